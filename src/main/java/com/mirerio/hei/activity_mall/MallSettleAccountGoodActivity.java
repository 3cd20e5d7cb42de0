/*
 * Builds a checkout screen for goods passed in as a serialized "shops" extra. It wraps them,
 * together with the cart rows from the local database, in a Balance object that backs a list: one
 * row per good, with a shop header on the first row of each shop and a footer on the last. At
 * start it sends three HttpHelper requests (address list, delivery fee per shop, delivery type
 * codes). Their answers arrive in taskFinish, keyed by flag string, and fill the shared fields
 * addressBean, sentPriceJsonObject and deliveryList before the list and total are redrawn. Footer
 * rows let the user pick a delivery type or a coupon; both write into the BalanceGood at that
 * position and call refreshPrice. Submit needs an address with addressFlag set, folds fees and
 * coupons into each shop's prices, posts the order, and on success clears those cart rows and
 * opens PayActivity2.
 */
package com.mirerio.hei.activity_mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.AddressListActivity;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.CouponActivity;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.edit_order.AddressListGsonBean;
import com.mirerio.hei.data.settle_account.SentPriceBean;
import com.mirerio.hei.data.settlement.Codelist;
import com.mirerio.hei.data.settlement.DeliveryTypeBean;
import com.mirerio.hei.data.settlement.Settlement;
import com.mirerio.hei.data.shopping_cart.Balance;
import com.mirerio.hei.data.shopping_cart.BalanceGood;
import com.mirerio.hei.data.shopping_cart.CouponBean;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformListView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MallSettleAccountGoodActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {
    private LoadingDialog mDialog;
    private ImageView left_imageview;
    private TextView title_textview;
    /**
     * HTML template filled by String.format with the item count and the collected price, then
     * rendered through Html.fromHtml in footer rows only.
     */
    private String STRING_FORMAT_COLLECT = "一共 <font color=\"#cc0000\" size=\"20px\">%s</font> 件商品   总价： <font color=\"#cc0000\" size=\"20px\">¥ %s</font>";
    private TextView balance_no_address_textview, balance_consignee_textview,
            balance_address_textview, balance_price_textview, balance_submit_textview;
    private RelativeLayout balance_address_layout;
    private ReformListView balance_goods_list;
    /**
     * Request code for the address picker; onActivityResult accepts that answer only together with
     * result code 34 and a non-null NAME extra.
     */
    private int REQUEST_CODE = 1;
    /**
     * Built in init from the intent's shops and the cart rows. Its goods list backs the adapter
     * and its shop list is what gets submitted, so list positions, arrayList indexes and
     * getGoods() indexes all refer to the same good.
     */
    private Balance balance;
    private com.mirerio.hei.adapter.CommonAdapter<BalanceGood> goodsAdapter;
    /**
     * farmerId is the "userid" preference, or "" when absent; strJson is the shops extra
     * serialized back to JSON for Balance to parse.
     */
    private String farmerId = "", strJson = "";
    private AddressListGsonBean.DataBean.RecordsBean addressBean;
    /**
     * payActual is replaced by each payment() call and sent as the paid amount; payCoupon is
     * rebuilt on every submit as the sum of coupon prices on footer rows that carry a coupon id.
     */
    private BigDecimal payCoupon = new BigDecimal(0), payActual = new BigDecimal(0);
    /**
     * Holds one entry per footer row, "[couponId];" when a coupon is set or "0;" otherwise, built
     * during submit.
     */
    private String strCoupon = "0";
    private DataBaseUtil dataBaseUtil = new DataBaseUtil(this);
    private ArrayList<Good_DataBase> carGoodList = new ArrayList<>();
    /**
     * Set true only when the chosen or default address has a county code or county name; submit
     * stops with a toast while it is false.
     */
    private boolean addressFlag = false;
    /**
     * Shop id to delivery fee string, taken from the getSentPrice_success reply; stays null until
     * a reply with opflag true arrives, and the row and picker code check for that.
     */
    private JSONObject sentPriceJsonObject;
    /**
     * One SentPriceBean per good in getGoods() order, so arrayList.get(position) yields the shop
     * id for the list row at that position.
     */
    private ArrayList<SentPriceBean> arrayList;
    /**
     * Position of the footer row whose coupon picker was last opened; onActivityResult writes the
     * chosen coupon back into that good.
     */
    private int couponPosition;
    /**
     * deliveryTypeArray is sized to deliveryList and filled with its code names just before the
     * action sheet opens; a codevalue of "1" is treated as home delivery with a fee, any other
     * value as no fee.
     */
    private String[] deliveryTypeArray;
    private ArrayList<Codelist> deliveryList;
    /**
     * Sell and total price of each shop as first read, indexed like getShopList(); submit derives
     * the sent prices from these originals, so submitting twice does not add fees or subtract
     * coupons twice.
     */
    private ArrayList<BigDecimal> shopSellprices = new ArrayList<>(), shopTotalprices = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_settle_account_good_activity);
        // initView runs first because init sets the adapter on the list view that initView looks
        // up.
        initView();
        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        balance_no_address_textview = (TextView) findViewById(R.id.balance_no_address_textview);
        balance_consignee_textview = (TextView) findViewById(R.id.balance_consignee_textview);
        balance_address_textview = (TextView) findViewById(R.id.balance_address_textview);
        balance_price_textview = (TextView) findViewById(R.id.balance_price_textview);
        balance_address_layout = (RelativeLayout) findViewById(R.id.balance_address_layout);
        balance_goods_list = (ReformListView) findViewById(R.id.balance_goods_list);
        balance_submit_textview = (TextView) findViewById(R.id.balance_submit_textview);
        title_textview.setText("结算");

        left_imageview.setOnClickListener(this);
        balance_address_layout.setOnClickListener(this);
        balance_submit_textview.setOnClickListener(this);

    }

    private void init() {
        // When not logged in the login screen is started, but setup still continues with the
        // stored user id, which defaults to "".
        if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        mDialog = new LoadingDialog(this, "正在加载中...",
                R.anim.frame2);
        // Local cart rows are handed to Balance along with the shops JSON and the "flag" extra.
        carGoodList.addAll(dataBaseUtil.getGood_DataBaseObjectList());
        if (mDialog != null) {
            mDialog.show();
        }
        strJson = new Gson().toJson(getIntent()
                .getSerializableExtra("shops"));

        balance = new Balance(strJson, farmerId, carGoodList,
                getIntent().getBooleanExtra("flag", false));// balance对象
        // Snapshots each shop's sell and total price as BigDecimal before any fee or coupon is
        // applied.
        for (int i = 0; i < balance.getShopList().size(); i++) {
            shopSellprices.add(new BigDecimal(balance.getShopList().get(i).getSellprice()));
            shopTotalprices.add(new BigDecimal(balance.getShopList().get(i).getTotalprice()));
        }
        goodsAdapter = initGoodInfo();
        balance_goods_list.setAdapter(goodsAdapter);

        // Starting payable amount is the goods total alone; payment() replaces it once fees or
        // coupons change.
        payActual = balance.getTotalPrice();
        // The three requests can answer in any order, so row drawing and click handling tolerate a
        // null fee map or delivery list until their replies arrive.
        getSentPrice();
        HttpHelper.getInstance(this);
        // Asks for page 1 with up to 100 addresses; the default one is picked out in taskFinish.
        HttpHelper.getAddressList(farmerId, 1, 100);
        getDeliverType();
    }

    // 获取配送方式
    private void getDeliverType() {
        // getInstance is called with this activity, which implements the TaskListener callbacks,
        // before each static request call in this class.
        HttpHelper.getInstance(this);
        HttpHelper.getDeliverType();
    }

    /**
     * Adapter over balance.getGoods(). isTop decides whether a row shows the shop header, and
     * isBottom whether it shows the footer with delivery type, fee, coupon and subtotal, so one
     * shop's goods run from a top row to a bottom row.
     */
    private CommonAdapter initGoodInfo() {
        return new com.mirerio.hei.adapter.CommonAdapter<BalanceGood>(this,
                balance.getGoods(), R.layout.mall_settle_account_good_item) {

            @Override
            public void convert(com.mirerio.hei.adapter.ViewHolder helper,
                                final BalanceGood item, final int position) {
                Glide.with(MallSettleAccountGoodActivity.this)
                        .load(item.getLogo()).error(R.drawable.activity_gray)
                        .into((ImageView) helper.getView(R.id.good_pic_imageview));

                helper.setText(R.id.good_title_textview, item.getName());
                // The commissioner price is shown instead of the normal price when
                // PriceUtil.isCommissionerPrice() is true; the coupon request below makes the same
                // choice.
                helper.setText(
                        R.id.good_price_textview,
                        "¥ "
                                + StringTool.subZeroAndDot(PriceUtil
                                .isCommissionerPrice() == true ? item
                                .getCommissionerPrice() : item.getPrice()));
                helper.setText(R.id.good_original_count_textview,
                        "x" + item.getCount());

                RelativeLayout view = (RelativeLayout) helper.getView(R.id.good_bottom_layout);
                RelativeLayout layoutTop = (RelativeLayout) helper
                        .getView(R.id.good_shop_layout);
                RelativeLayout layoutLogistics = (RelativeLayout) helper.getView(R.id.good_logistics_layout);//配送方式布局
                RelativeLayout coupon_layout = (RelativeLayout) helper.getView(R.id.coupon_layout);
                TextView coupon_price_textview = (TextView) helper.getView(R.id.coupon_price_textview);
                // 设置配送方式的名称显示
                String sentPriceName = "";
                // The delivery name is found by comparing the good's sent type, as a string, with
                // each codevalue; for sent type 1 the row shows the codename of the code whose
                // codevalue is "1". It stays empty until deliveryList is loaded.
                if (deliveryList != null) {
                    for (int i = 0; i < deliveryList.size(); i++) {
                        if (("" + item.getSentType()).equals(deliveryList.get(i).getCodevalue())) {
                            sentPriceName = deliveryList.get(i).getCodename();
                            break;
                        }
                    }
                }
                helper.setText(R.id.good_logistics_textview, sentPriceName);

                // 设置配送费
                if (item.getSentType() == 1) {//送货上门
                    helper.setText(R.id.sentprice_textview, "¥ " + StringTool.subZeroAndDot((sentPriceJsonObject != null ? sentPriceJsonObject.optString(arrayList.get(position).getShopid()) : "")));
                } else {//上门自提
                    helper.setText(R.id.sentprice_textview, "¥ 0");
                }

                TextView priceTv = (TextView) helper
                        .getView(R.id.good_collect_price_textview);

                // Footer content is filled only for a shop's bottom row; other rows clear the
                // subtotal and hide the info layout.
                if (item.isBottom() == true) {
                    helper.getView(R.id.info_layout).setVisibility(
                            View.VISIBLE);
                    // The collected price is rounded up to two decimals before trailing zeros are
                    // trimmed, so 12.341 shows as 12.35.
                    priceTv.setText(Html.fromHtml(String.format(
                            STRING_FORMAT_COLLECT, item.getCollectNum(),
                            StringTool.subZeroAndDot(item.getCollectPrice()
                                    .setScale(2, BigDecimal.ROUND_CEILING)))));
                    // 配送方式选择的点击事件
                    try {
                        layoutLogistics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no fee map yet, a tap re-requests fees; with fees but no
                                // delivery types, it re-requests types. In both cases the picker
                                // opens only on a later tap after the reply.
                                if (sentPriceJsonObject != null) {
                                    if (deliveryList != null) {
                                        for (int i = 0; i < deliveryList.size(); i++) {
                                            deliveryTypeArray[i] = deliveryList.get(i).getCodename();
                                        }
                                        // The row position is passed so the chosen type is written
                                        // to this footer good and the shop of arrayList at the
                                        // same index.
                                        initRoller(deliveryTypeArray, position, balance.getGoods().get(position).getSentType());
                                    } else {
                                        getDeliverType();//获取配送方式
                                    }

                                } else {
                                    getSentPrice();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // 优惠券
                    if (item.getCouponId() != null && !"".equals(item.getCouponId())) {
                        coupon_price_textview.setText("省" + StringTool.subZeroAndDot(item.getCouponPrice()) + "元" + "：" + item.getCouponName());
                    } else {
                        coupon_price_textview.setText("");
                    }

                    coupon_layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            try {
                                //每个底部的position记录
                                Intent intent = new Intent(MallSettleAccountGoodActivity.this, CouponActivity.class);
                                intent.putExtra("num", 1);//订单结算设为1
                                // Collects every good of this row's shop as a CouponBean and sums
                                // count times unit price; for 3 goods at 5.00 plus 1 at 2.50,
                                // price becomes 17.50.
                                ArrayList<CouponBean> goods = new ArrayList<>();//商品原始数据
                                BigDecimal price = new BigDecimal("0");
                                for (BalanceGood good : balance.getGoods()) {
                                    if (good.getShopId().equals(item.getShopId())) {
                                        goods.add(new CouponBean(good.getOriginalPrice(),
                                                good.getGoodId(),
                                                good.getLogo(),
                                                PriceUtil.isCommissionerPrice() == true ?
                                                        good.getCommissionerPrice() : good.getPrice(),
                                                "0",
                                                good.getCount(),
                                                good.getShopId()));
                                        //单个的商品总价
                                        price = price.add(new BigDecimal(good.getCount()).multiply(new BigDecimal(PriceUtil.isCommissionerPrice() == true ?
                                                good.getCommissionerPrice() : good.getPrice())));
                                    }
                                }
                                // The goods JSON is lowercased before being handed to
                                // CouponActivity.
                                intent.putExtra("stringGoodJsonList", new Gson().toJson(goods).toLowerCase());
                                intent.putExtra("type", 1);//优惠券标志
                                intent.putExtra("price", price.toString());
                                intent.putExtra("shopId", item.getShopId());
                                // Passes the "id" field parsed from this row's coupon JSON, or ""
                                // when none is set.
                                intent.putExtra("id", item.getCouponId() != null && !"".equals(item.getCouponId()) ?
                                        new JSONObject(item.getCouponId()).optString("id") : "");
                                // Joins the coupon ids of all footer rows with commas and drops
                                // the trailing one; rows holding ids 7 and 9 give "7,9", and no
                                // coupons give "".
                                StringBuffer sb = new StringBuffer("");
                                for (int i = 0; i < balance.getGoods().size(); i++) {
                                    if (balance.getGoods().get(i).isBottom()) {
                                        sb.append(balance.getGoods().get(i).getCouponId() != null && !"".equals(balance.getGoods().get(i).getCouponId()) ?
                                                new JSONObject(balance.getGoods().get(i).getCouponId()).optString("id") + "," : "");
                                    }
                                }
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                intent.putExtra("ids", sb.toString());
                                // Remembered so the request-code-23 result is written back to this
                                // row.
                                couponPosition = position;
                                startActivityForResult(intent, 23);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    priceTv.setText("");
                    helper.getView(R.id.info_layout).setVisibility(
                            View.GONE);
                }

                // A shop's top row shows the separator view, the shop name and the header layout,
                // and hides the divider line; other rows do the reverse.
                if (item.isTop() == true) {
                    helper.getView(R.id.view).setVisibility(View.VISIBLE);
                    helper.setText(R.id.good_shop_title_layout,
                            item.getShopName());
                    layoutTop.setVisibility(View.VISIBLE);
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                    layoutTop.setVisibility(View.GONE);
                    helper.setText(R.id.good_shop_title_layout, "");
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                RelativeLayout good_detail_layout = (RelativeLayout) helper.getView(R.id.good_detail_layout);
                // Tapping the good opens its detail page with the good id, using the application
                // context.
                good_detail_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                EightApplication.getContext(),
                                CommodityDetailsActivityNew.class);
                        intent.putExtra("goodsID", item.getGoodId());
                        startActivity(intent);
                    }
                });

            }

        };
    }

    // 设置配送方式
    private void initRoller(String[] data, final int location, int sentType) {
        try {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                    .setTitle("请选择配送方式")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            for (int i = 0; i < data.length; i++) {
                actionSheetDialog.addSheetItem(data[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The code treats which as starting at 1, so subtracting one gives
                                // the deliveryList index: the first entry maps to
                                // deliveryList.get(0).
                                int choice = which - 1;
                                // Fee for this row's shop from the fee map, defaulting to "0" when
                                // the shop id has no entry.
                                BigDecimal price = new BigDecimal(sentPriceJsonObject.optString(arrayList.get(location).getShopid(), "0"));
                                try {
                                    balance.getGoods().get(location).setSentType(Integer.parseInt(deliveryList.get(choice).getCodevalue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only codevalue "1" carries the fee; any other choice sets the
                                // good's fee to zero.
                                if ("1".equals(deliveryList.get(choice).getCodevalue())) {
                                    balance.getGoods().get(location).setSentPrice(price);
                                } else {
                                    balance.getGoods().get(location).setSentPrice(new BigDecimal(0));
                                }
                                // The shop entry is matched by shop id. Its fee and
                                // delivergoodstype are set to match the choice, so the submitted
                                // shop list and later fee replies agree with the rows.
                                for (int i = 0; i < balance.getShopList().size(); i++) {
                                    if (balance.getShopList().get(i).getShopId().equals(arrayList.get(location).getShopid())) {
                                        if ("1".equals(deliveryList.get(choice).getCodevalue())) {
                                            balance.getShopList().get(i).setSentprice(price.toString());
                                        } else {
                                            balance.getShopList().get(i).setSentprice("0");
                                        }
                                        balance.getShopList().get(i).setDelivergoodstype(deliveryList.get(choice).getCodevalue());
                                        break;
                                    }
                                }
                                refreshPrice();
                            }
                        });
            }
            actionSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPrice() {
        // The list is redrawn before payment() recomputes the total; both read the same balance
        // goods.
        goodsAdapter.notifyDataSetChanged();
        payment(); // 刷新价格
    }

    // 计算价格
    private void payment() {
        // Total equals goods total plus the fee of each sent-type-1 good with a non-null fee,
        // minus every good's coupon price (null counts as 0). For a total of 100, one fee of 8 and
        // a coupon of 10, the result is 98.00.
        payActual = balance.getTotalPrice();// 价格————>total_pay_textview
        for (int i = 0; i < balance.getGoods().size(); i++) {
            if (balance.getGoods().get(i).getSentType() == 1 && balance.getGoods().get(i).getSentPrice() != null) {//判断配送方式为送货上门
                payActual = payActual.add(balance.getGoods().get(i).getSentPrice());
            }
            payActual = payActual.subtract(balance.getGoods().get(i).getCouponPrice() == null ? new BigDecimal("0") : balance.getGoods().get(i).getCouponPrice());
        }
        // An exact zero becomes 0.01; other values, including negatives, pass through unchanged.
        payActual = payActual.compareTo(new BigDecimal(0)) == 0 ? new BigDecimal("0.01") : payActual;
        // ROUND_CEILING rounds toward positive infinity, so 98.001 becomes 98.01.
        payActual = payActual.setScale(2, BigDecimal.ROUND_CEILING);//保留两位小数，向上取整
        balance_price_textview.setText("实付款: ¥ "
                + StringTool.subZeroAndDot(payActual));
    }

    // 获取配送费
    private void getSentPrice() {
        // Rebuilt in goods order on every call, both at start and after a new address is chosen.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        for (int i = 0; i < balance.getGoods().size(); i++) {
            // A good whose shop id is null takes the shop id of the entry before it.
            arrayList.add(new SentPriceBean(balance.getGoods().get(i).getShopId() == null ? arrayList.get(i - 1).getShopid() : balance.getGoods().get(i).getShopId(),
                    balance.getGoods().get(i).getCount(),
                    balance.getGoods().get(i).getGoodId()));
        }
        HttpHelper.getInstance(this);
        // Sends the user id and the JSON list; the reply is handled under getSentPrice_success in
        // taskFinish.
        HttpHelper.getSentPrice(farmerId, new Gson().toJson(arrayList));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_address_layout:
            // Both the address layout and the no-address prompt open the address picker with
            // REQUEST_CODE.
            case R.id.balance_no_address_textview: {
                startActivityForResult(
                        new Intent(this, AddressListActivity.class).putExtra(
                                "CLASS_TYPE",
                                "EditOrderActivityNewActivity"),
                        REQUEST_CODE);
                break;
            }
            case R.id.balance_submit_textview: {
                // Submit proceeds only with an address bean whose address is non-empty and with
                // addressFlag true; otherwise a toast is shown.
                if (!(addressBean == null || "".equals(addressBean
                        .getAddress()))) {
                    if (addressFlag == false) {
                        CustomToast.show(this, "请重新添加地址");
                        return;
                    }
                    //拿到每个店铺的订单
                    for (int i = 0; i < balance.getShopList().size(); i++) {
                        for (int j = 0; j < balance.getGoods().size(); j++) {
                            if (balance.getGoods().get(j).isBottom() && balance.getGoods().get(j).getShopId().equals(balance.getShopList().get(i).getShopId())) {
                                //每个店铺的总优惠：单个店铺的应付款
                                balance.getShopList().get(i).setSellprice(shopSellprices.get(i).add(balance.getGoods().get(j).getSentPrice()).subtract(balance.getGoods().get(j).getCouponPrice()).setScale(2, BigDecimal.ROUND_CEILING).toString());
                                balance.getShopList().get(i).setTotalprice(shopTotalprices.get(i).add(balance.getGoods().get(j).getSentPrice()).subtract(balance.getGoods().get(j).getCouponPrice()).setScale(2, BigDecimal.ROUND_CEILING).toString());
                                break;
                            }
                        }
                    }
                    // Walks the footer rows to sum fees and coupon prices and to build the
                    // comma-joined delivery types and the per-row coupon string.
                    BigDecimal sentPrice = new BigDecimal("0");
                    payCoupon = new BigDecimal(0);
                    StringBuffer delivergoodstype = new StringBuffer("");
                    StringBuffer couponidString = new StringBuffer("");//每个商品优惠券的id
                    //总的优惠
                    for (BalanceGood bean : balance.getGoods()) {
                        if (bean.isBottom()) {
                            sentPrice = sentPrice.add(bean.getSentPrice());
                            delivergoodstype.append(bean.getSentType() + ",");
                            if (bean.getCouponId() != null && !"".equals(bean.getCouponId())) {
                                //总的优惠
                                payCoupon = payCoupon.add(bean.getCouponPrice() == null ? new BigDecimal("0") : bean.getCouponPrice());
                                //要从商品中找每个优惠券的id
                                couponidString.append("[" + bean.getCouponId() + "];");
                            } else {
                                couponidString.append("0;");
                            }
                        }
                    }
                    // Drops the trailing comma from the delivery type list.
                    if (delivergoodstype.length() > 1) {
                        delivergoodstype.deleteCharAt(delivergoodstype.length() - 1);
                    }
                    strCoupon = couponidString.toString();
                    if (mDialog != null) {
                        mDialog.show();
                    }
                    HttpHelper.getInstance(this);
                    // payActual is passed as both paid amounts. The original-price argument is
                    // computed as the balance original price plus summed fees minus coupons, so
                    // 120 plus 8 minus 10 gives 118.
                    HttpHelper.submitOrders2(new Gson().toJson(balance.getShopList()).toString(),        //订单shops
                            new Gson().toJson(balance.getGoodsSubmitList()).toLowerCase(),//订单goods
                            strCoupon.replace("\\\\", ""),                    //订单couponIds
                            addressBean.getId(),                        //地址id
                            payActual.toString(),                    //实付款
                            balance.getOriginalPrice().add(sentPrice).subtract(payCoupon).toString(),//商品原价总计
                            payActual.toString(),                    //实付款
                            payCoupon.toString(), "0",        //商品折扣总价  订单优惠
                            strCoupon.replace("\\\\", ""),    //商品优惠券
                            farmerId,                                //用户id
                            balance.getOriginalPrice().add(sentPrice).subtract(payCoupon).toString(),//商品原价总计
                            "" + balance.getShopList().size());        //订单数量

                } else {
                    // Shown when no address is chosen or the chosen one has an empty address.
                    CustomToast.show(this, "请选择收货地址以确保商品准确到达");
                }
                break;
            }
            case R.id.left_imageview: {
                finish();
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result is rebuilt from the extras, reading the phone number from the "PHOME"
        // key. addressFlag comes from the result, and fees are requested again after the address
        // changes.
        if (requestCode == REQUEST_CODE && resultCode == 34 && data != null && data.getStringExtra("NAME") != null) {
            addressBean = new AddressListGsonBean.DataBean.RecordsBean();
            addressBean.setContactsuser(data.getStringExtra("NAME"));
            addressBean.setContactstel(data.getStringExtra("PHOME"));
            addressBean.setId(data.getStringExtra("ADDRESS_ID"));
            addressBean.setAddress(data.getStringExtra("ADDRESS"));
            addressFlag = data.getBooleanExtra("ADDRESS_FLAG", false);
            initAddress();
            getSentPrice();
        }
        //数据回传到列表位置
        if (requestCode == 23 && resultCode == 99 && data != null) {
            balance.getGoods().get(couponPosition)
                    .setCouponPrice(new BigDecimal("".equals(data
                            .getStringExtra("price")) ? "0" : data
                            .getStringExtra("price")));
            balance.getGoods().get(couponPosition)
                    .setCouponName(data
                            .getStringExtra("name"));
            balance.getGoods().get(couponPosition)
                    .setCouponId(data
                            .getStringExtra("couponids"));
            refreshPrice();
        }
    }

    public void initAddress() {
        // With an address id, the consignee line and the address line are filled; otherwise the
        // no-address prompt is shown and made clickable.
        if (addressBean != null && (!"".equals(addressBean.getId()))) {
            balance_no_address_textview.setVisibility(View.GONE);
            balance_consignee_textview.setText("收货人："
                    + addressBean.getContactsuser() + "  "
                    + addressBean.getContactstel());
            balance_address_textview.setText("收货地址："
                    + addressBean.getAddress());
        } else {
            balance_no_address_textview.setVisibility(View.VISIBLE);
            balance_no_address_textview.setOnClickListener(this);
        }
    }

    public void deleteCarGood() {
        // Removes each submitted good from the local cart table by its good id.
        for (int i = 0; i < balance.getGoodsSubmitList().size(); i++) {
            dataBaseUtil.deleteByGoodId(balance.getGoodsSubmitList().get(i)
                    .getGoodid());
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Any exception while handling a reply is printed, and execution still reaches the
        // dismissal of the loading dialog below.
        try {

            if (flag.equals("getAddressList_success")) {
                AddressListGsonBean addressListGsonBean = new Gson().fromJson(jsonString, AddressListGsonBean.class);
                if (addressListGsonBean.isOpflag() && addressListGsonBean.getData().getRecords().size() > 0) {
                    List<AddressListGsonBean.DataBean.RecordsBean> addressList = addressListGsonBean.getData().getRecords();
                    // The list is sorted in place, then searched for a probe with statue "1" using
                    // RecordsBean's own ordering; a negative index leaves addressBean null.
                    // getRecords() is read again for the result, which is the sorted list itself.
                    Collections.sort(addressList); // 地址数据排序
                    AddressListGsonBean.DataBean.RecordsBean recordsBeanFind = new AddressListGsonBean.DataBean.RecordsBean();
                    recordsBeanFind.setStatue("1");
                    int index = Collections.binarySearch(addressList, recordsBeanFind); // 查找默认地址的索引
                    addressBean = index >= 0 ? addressListGsonBean.getData().getRecords().get(index) : null;
                    // addressFlag becomes true when the default address has a county code or
                    // county name; this branch never sets it back to false.
                    if ((addressBean != null && addressBean.getCounty() != null && !"".equals(addressBean.getCounty())) || addressBean != null && addressBean.getCountyname() != null && !"".equals(addressBean.getCountyname())) {
                        addressFlag = true;
                    }
                    initAddress();
                }

            } else if (flag.equals("submitOrders_success")) {
                //成功提交需要清理购物车
                balance_submit_textview.setBackgroundColor(Color.parseColor("#FF0000"));
                Gson gson = new Gson();
                Settlement settlement = gson.fromJson(jsonString, Settlement.class);
                // When opflag is true, the submitted goods are removed from the cart and the pay
                // screen opens with the rounded paid amount and the order serial, then this screen
                // closes; otherwise the server message is shown.
                if (settlement.getOpflag() == true) {
                    deleteCarGood();
                    startActivity(new Intent(this, PayActivity2.class)
                            .putExtra("ORDER_SELL_PRICE",
                                    payActual.setScale(2, BigDecimal.ROUND_CEILING).toString())
                            .putExtra("ORDER_SERIAL",
                                    settlement.getData().getSerial()));
                    finish();
                } else {
                    CustomToast.show(this, settlement.getOpmessage());
                }

            } else if ("getSentPrice_success".equals(flag)) { // 获取配送费
                // The fee map is stored only when opflag is true. Each sent-type-1 good then gets
                // its shop's fee through arrayList at the same index and the other goods get zero,
                // and shops with delivergoodstype "1" get their fee string.
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optBoolean("opflag")) {
                    sentPriceJsonObject = jsonObject.optJSONObject("sentprice");
                }
                for (int i = 0; i < balance.getGoods().size(); i++) {
                    if (balance.getGoods().get(i).getSentType() == 1) {//送货上门
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(sentPriceJsonObject.optString(arrayList.get(i).getShopid())));
                    } else {//上门自提
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(0));
                    }
                }
                for (int i = 0; i < balance.getShopList().size(); i++) {
                    if ("1".equals(balance.getShopList().get(i).getDelivergoodstype())) {//送货上门
                        balance.getShopList().get(i).setSentprice(sentPriceJsonObject.optString(balance.getShopList().get(i).getShopId()));
                    }
                }
                refreshPrice();
            } else if ("getDeliverType_success".equals(flag)) {
                DeliveryTypeBean bean = new Gson().fromJson(jsonString, DeliveryTypeBean.class);
                if (bean.getOpflag()) {
                    // The name array is sized to the code list, and the list is redrawn so rows
                    // can show delivery names.
                    deliveryTypeArray = new String[bean.getCodelist().size()];
                    deliveryList = new ArrayList<>();
                    deliveryList.addAll(bean.getCodelist());
                    goodsAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed after every reply, including flags not handled above.
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        // On a failed request only the loading dialog is dismissed; no field changes.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
