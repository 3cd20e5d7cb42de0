/*
 * Builds the checkout view of a cart as a flat list of display rows, one per good, plus per-shop
 * summaries and overall sale and original totals. Within each shop the first row is marked top,
 * and the last row is marked bottom and carries that shop's subtotals. One constructor parses a
 * JSON list of shops with their goods, can fold in extra counts from stored cart rows, and also
 * fills per-good submit entries. The other rebuilds the rows from the first record of an existing
 * mall order. All sums are BigDecimal, so amounts stay exact.
 */
package com.mirerio.hei.data.shopping_cart;

import com.mirerio.hei.tool.PriceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Balance {
    /**
     * Rows keep input order; shop boundaries are shown by each row's top and bottom flags, not by
     * nesting.
     */
    private List<BalanceGood> goods;
    private List<ShopToJson> shopList;
    /**
     * Grand totals, each grown by a shop's subtotal when that shop's bottom row is reached.
     */
    private BigDecimal totalPrice,OriginalPrice;
    private List<GoodToJson> goodsSubmitList;

    /**
     * carGoodList is read only when flag is true; then every row whose goodid equals a good's id
     * adds its goodcount, so two matching rows add twice. Prices and counts must be decimal text,
     * or BigDecimal throws NumberFormatException.
     */
    public Balance(String strJson, String farmerId , ArrayList<Good_DataBase> carGoodList , boolean flag) {
        ArrayList<Shopp> mGoodsList = new Gson().fromJson(strJson,
                new TypeToken<ArrayList<Shopp>>(){}.getType());
        goodsSubmitList = new ArrayList<>();
        shopList = new ArrayList<>();
        totalPrice = new BigDecimal(0);
        OriginalPrice=new BigDecimal(0);
        goods = new ArrayList<>();
        for (int i = 0; i < mGoodsList.size(); i++) {
            // Sums reset for each shop; a shop with no goods never reaches a bottom row, so it
            // adds no summary and nothing to the totals.
            BigDecimal collectPrice = new BigDecimal(0) ;
            BigDecimal collectOriginalPrice = new BigDecimal(0) ;
            BigDecimal collectNum =new BigDecimal(0) ;
            for (int j = 0; j < mGoodsList.get(i).getGoods().size(); j++) {
                Good temp = mGoodsList.get(i).getGoods().get(j);
                // Serializing the good to JSON and reading it back as a BalanceGood copies over
                // the fields whose names match.
                BalanceGood child = new Gson().fromJson(new Gson().toJson(mGoodsList.get(i).getGoods().get(j)),
                        BalanceGood.class);

                if(flag){
                    for (int x = 0; x < carGoodList.size(); x++) {
                        if(temp.getGoodId().equals(carGoodList.get(x).goodid)){
                            // The merged count goes into temp so the sums and submit entry below
                            // use it, and into child for display; e.g. "2" plus a stored "3" gives
                            // "5".
                            temp.setCount(new BigDecimal(temp.getCount()).
                                    add(new BigDecimal(carGoodList.get(x).goodcount)).toString());
                            child.setCount(temp.getCount());
                        }
                    }
                }

                BigDecimal price = new BigDecimal(temp.getPrice());
                BigDecimal OriginalPrice = new BigDecimal(temp.getOriginalPrice());
                // When the commissioner price applies it replaces the sale price in the sums; the
                // original price is unaffected.
                if(PriceUtil.isCommissionerPrice()){
                    price=new BigDecimal(temp.getCommissionerPrice());
                }
                BigDecimal num = new BigDecimal(temp.getCount());
                // For goods at 2.5 x 2 and 3 x 1, collectPrice becomes 5.0 then 8.0, and
                // collectNum becomes 3.
                collectPrice=collectPrice.add(price.multiply(num));
                collectOriginalPrice=collectOriginalPrice.add(OriginalPrice.multiply(num));
                collectNum=collectNum.add(num);
                if (j == 0) {
                    child.setTop(true);
                }
                child.setShopId(mGoodsList.get(i).getShopId());
                child.setShopName(mGoodsList.get(i).getName());
                if (j == mGoodsList.get(i).getGoods().size() - 1) {
                    child.setBottom(true);
                    // intValue drops any fraction, so a summed count of 2.5 is stored as 2.
                    child.setCollectNum(collectNum.intValue());
                    child.setCollectPrice(collectPrice);
                    child.setCollectOriginalPrice(collectOriginalPrice);
                    totalPrice =totalPrice.add(collectPrice);
                    // The this prefix is needed because the local OriginalPrice declared in the
                    // loop shadows the field.
                    this.OriginalPrice=this.OriginalPrice.add(collectOriginalPrice);
                    shopList.add(new ShopToJson(mGoodsList.get(i).getShopId()
                            , collectPrice.toString(),String.valueOf(collectNum.intValue())
                            , collectOriginalPrice.toString(), farmerId,"0"));

                }
                // Every row starts with empty coupon fields and a zero delivery type, coupon price
                // and sent price.
                child.setCouponId("");
                child.setCouponName("");
                child.setCouponPrice(new BigDecimal("0"));
                child.setSentType(0);
                child.setSentPrice(new BigDecimal(0));
                goods.add(child);
                // The original price goes in price and the sell price in discountprice.
                goodsSubmitList.add(new GoodToJson(mGoodsList.get(i).getShopId(),
                        temp.getOriginalPrice().toString(), temp.getCount(),
                        PriceUtil.isCommissionerPrice() ? temp.getCommissionerPrice() : temp.getPrice()
                        , temp.getGoodId(), "0", temp.getLogo(),
                        temp.getIsactivity()));
            }
        }
    }

    public Balance(MallOrder mallOrder, String farmerId) {
        // Only the first record is used; an empty record list throws IndexOutOfBoundsException.
        // Its goods form a single shop, and its shop id and name label every row.
        List<MallOrder.DataBean.RecordsBean.GoodorderBean> goodorder = mallOrder.getData().getRecords().get(0).getGoodorder();

        goodsSubmitList = new ArrayList<>();
        shopList = new ArrayList<>();
        totalPrice = new BigDecimal(0);
        goods = new ArrayList<>();
        OriginalPrice = new BigDecimal(0);
        // The sums live outside the loop because all goods belong to one shop.
        BigDecimal collectPrice = new BigDecimal(0);
        BigDecimal collectOriginalPrice = new BigDecimal(0);
        BigDecimal collectNum = new BigDecimal(0);
        for (int i = 0; i < goodorder.size(); i++) {
            MallOrder.DataBean.RecordsBean.GoodorderBean good = goodorder.get(i);
            BalanceGood child = new BalanceGood(good.getDiscountprice(), good.getGcount(), good.getDiscountprice(),
                    good.getPrice(), mallOrder.getData().getRecords().get(0).getShopid(),
                    mallOrder.getData().getRecords().get(0).getShopname(), good.getGoodid(),
                    good.getGoodname(), good.getFeature(), good.getImg());

            // Here discountprice is the sale price and price the original; the commissioner price
            // is not consulted.
            BigDecimal price = new BigDecimal(good.getDiscountprice());
            BigDecimal OriginalPrice = new BigDecimal(good.getPrice());
            BigDecimal num = new BigDecimal(good.getGcount());
            collectPrice = collectPrice.add(price.multiply(num));
            collectOriginalPrice = collectOriginalPrice.add(OriginalPrice.multiply(num));
            collectNum = collectNum.add(num);
            if (i == 0) {
                child.setTop(true);
            }
            child.setCouponId("");
            child.setCouponName("");
            child.setCouponPrice(new BigDecimal("0"));
            child.setSentType(0);
            child.setSentPrice(new BigDecimal("0"));
            // Only the last row gets the order's coupon, delivery type and sent price; the
            // delivery type must be integer text or Integer.parseInt throws. goodsSubmitList stays
            // empty on this path.
            if (i == goodorder.size() - 1) {
                child.setBottom(true);
                child.setCollectNum(collectNum.intValue());
                child.setCollectPrice(collectPrice);
                child.setCollectOriginalPrice(collectOriginalPrice);
                totalPrice = totalPrice.add(collectPrice);
                this.OriginalPrice = this.OriginalPrice.add(collectOriginalPrice);
                shopList.add(new ShopToJson(goodorder.get(i).getShopid(),
                        collectPrice.toString(), String.valueOf(collectNum.intValue()),
                        collectOriginalPrice.toString(), farmerId, "0"));

                child.setCouponId("");
                child.setCouponName(mallOrder.getData().getRecords().get(0).getCouponid());
                child.setCouponPrice(new BigDecimal(mallOrder.getData().getRecords().get(0).getCoupon()));
                child.setSentType(Integer.parseInt(mallOrder.getData().getRecords().get(0).getDelivergoodstype()));
                child.setSentPrice(new BigDecimal(mallOrder.getData().getRecords().get(0).getSentprice()));

            }
            goods.add(child);

        }
    }

    public BigDecimal getOriginalPrice() {
        return OriginalPrice;
    }

    /**
     * Setters replace a value outright; no other total or list is recomputed.
     */
    public void setOriginalPrice(BigDecimal originalPrice) {
        OriginalPrice = originalPrice;
    }

    public List<BalanceGood> getGoods() {
        return goods;
    }

    public void setGoods(List<BalanceGood> goods) {
        this.goods = goods;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ShopToJson> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopToJson> shopList) {
        this.shopList = shopList;
    }

    public List<GoodToJson> getGoodsSubmitList() {
        return goodsSubmitList;
    }

    public void setGoodsSubmitList(List<GoodToJson> goodsSubmitList) {
        this.goodsSubmitList = goodsSubmitList;
    }
}
