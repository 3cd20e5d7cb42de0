/*
 * Runs checkout for an order that already exists on the server. It loads the order named by the
 * intent's "orderId", builds a Balance of goods rows and per-shop sub-orders from it, shows the
 * delivery address, and lists the goods. HttpHelper responses all arrive in taskFinish, which
 * branches on a flag string. The order response builds the Balance and the adapter and then asks
 * for shipping fees. The fee response prices each row and repaints. The delivery-type response
 * supplies option names. Delivery choices come from an action sheet, while address and coupon
 * choices return through onActivityResult. Each of these sets changeFlag, which switches the shown
 * and submitted amount from the server's sellprice to the locally computed payActual. Submit sends
 * the adjusted order with getOrder2, and a successful reply opens the payment screen.
 */
package com.mirerio.hei.activity_mall;

import android.content.Intent;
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
import com.mirerio.hei.adapter.ViewHolder;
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
import com.mirerio.hei.data.shopping_cart.MallOrder;
import com.mirerio.hei.data.shopping_cart.ShopToJson;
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

import org.json.JSONObject;

/**
 * Each request is preceded by HttpHelper.getInstance(this), and its outcome is handled by flag in
 * taskFinish or taskError; view clicks for the header, address and submit are dispatched in
 * onClick.
 */
public class MallSettleAccountMineActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {

    private ImageView left_imageview;

    private TextView title_textview;
    private TextView balance_no_address_textview, balance_consignee_textview, balance_address_textview, balance_price_textview,
            balance_submit_textview;
    private RelativeLayout balance_address_layout;
    private ReformListView balance_goods_list;
    private CommonAdapter<BalanceGood> goodsAdapter;
    /**
     * Two %s slots, item count then price, wrapped in red font tags and rendered through
     * Html.fromHtml on each shop's bottom row.
     */
    private String STRING_FORMAT_COLLECT = "一共 <font color=\"#cc0000\" size=\"20px\">%s</font> 件商品   总价： <font color=\"#cc0000\" size=\"20px\">¥ %s</font>";

    private LoadingDialog mDialog;
    /**
     * Read from the "userid" preference with an empty default; sent with the shipping-fee request
     * and with the final order.
     */
    private String farmerId = "";
    /**
     * Set by the "getOrderData_success" response; its first record supplies the address, delivery
     * type, coupon and the sellprice shown while changeFlag is false.
     */
    private MallOrder mallOrder; // 从后台获取的订单
    /**
     * Built from mallOrder in taskFinish and null before that, so the adapter, fee request and
     * price math all depend on the order response having been handled.
     */
    private Balance balance;

    private AddressListGsonBean.DataBean.RecordsBean addressBean;
    /**
     * Maps shop id to fee; set only when a fee response has opflag true, and read by shop id taken
     * from arrayList at a row's position.
     */
    private JSONObject sentPriceJsonObject; // 配送价格
    /**
     * Sized to the delivery code list and refilled with its names each time a logistics row is
     * tapped.
     */
    private String[] deliveryTypeArray;
    /**
     * One SentPriceBean per goods row in the same order, so index i here matches row i in
     * balance.getGoods(); rebuilt by getSentPrice.
     */
    private ArrayList<SentPriceBean> arrayList;
    /**
     * Code value and name pairs; a row's sent type is matched against getCodevalue() as a string,
     * and type "1" is the only one that carries a fee.
     */
    private ArrayList<Codelist> deliveryList;

    /**
     * Request code for the address picker; its result is accepted only with result code 34.
     */
    private int REQUEST_CODE = 1;

    /**
     * payActual is recomputed by payment() from the balance total, fees and coupons; payCoupon is
     * summed over bottom rows on submit.
     */
    private BigDecimal payCoupon = new BigDecimal(0), payActual = new BigDecimal(0);
    private String strCoupon = 0 + "";
    /**
     * Snapshot of each shop's sellprice and totalprice taken on the first submit, so that a later
     * submit adds fees and coupons to the original values rather than to already adjusted ones.
     */
    private String[] shopSellprices, shopTotalprices;
    private DataBaseUtil dataBaseUtil = new DataBaseUtil(MallSettleAccountMineActivity.this);
    private ArrayList<Good_DataBase> carGoodList = new ArrayList<>();
    /**
     * Submit requires it; set when the order's address has a county or county name, or taken from
     * the picker's ADDRESS_FLAG extra.
     */
    private boolean addressFlag = false;
    /**
     * Turned false when the server order already carries a coupon id; rows then show that coupon
     * and open no coupon picker.
     */
    private boolean couponClickFlag = true;
    /**
     * Set by a delivery change, a new address or a new coupon; while false, the server's sellprice
     * is shown and submitted instead of payActual.
     */
    private boolean changeFlag = false;
    /**
     * Adapter position of the bottom row whose coupon area was tapped; the coupon result in
     * onActivityResult is written to the row at this index.
     */
    private int couponPosition; // 优惠券的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_settle_account_good_activity);
        // Views are bound before init() because the network callbacks write into them.
        initView();
        init();
    }

    private void initView() {
        left_imageview = findViewById(R.id.left_imageview);
        title_textview = findViewById(R.id.title_textview);

        balance_no_address_textview = findViewById(R.id.balance_no_address_textview);
        balance_consignee_textview = findViewById(R.id.balance_consignee_textview);
        balance_address_textview = findViewById(R.id.balance_address_textview);
        balance_price_textview = findViewById(R.id.balance_price_textview);
        balance_address_layout = findViewById(R.id.balance_address_layout);
        balance_goods_list = findViewById(R.id.balance_goods_list);
        balance_submit_textview = findViewById(R.id.balance_submit_textview);

        title_textview.setText("结算");

        left_imageview.setOnClickListener(this);
        balance_address_layout.setOnClickListener(this);
        balance_submit_textview.setOnClickListener(this);
    }

    /**
     * When hasLogined is false the login screen is started, but loading here still continues, with
     * farmerId possibly empty.
     */
    private void init() {
        if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
        farmerId = EightApplication.sharedPreferences.getString("userid", "");

        // Shown until taskFinish or taskError dismisses it.
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        if (mDialog != null) {
            mDialog.show();
        }

        HttpHelper.getInstance(this);
        // The order id comes from the launching intent; its response arrives as
        // "getOrderData_success".
        HttpHelper.getOrderData(getIntent().getStringExtra("orderId"));
        getDeliverType();
    }

    /**
     * The reply arrives as "getDeliverType_success"; the logistics click also calls this when the
     * codes are still missing.
     */
    private void getDeliverType() {
        HttpHelper.getInstance(this);
        HttpHelper.getDeliverType();

    }

    /**
     * Each goods row renders one BalanceGood. isTop rows add the shop header, and isBottom rows
     * add the shop summary, delivery and coupon controls. Those controls read the shared balance,
     * deliveryList, sentPriceJsonObject and arrayList fields at draw time, which is why
     * refreshPrice and the delivery-type response repaint the list.
     */
    private CommonAdapter initGoodInfo() {
        return new CommonAdapter<BalanceGood>(MallSettleAccountMineActivity.this,
                balance.getGoods(), R.layout.mall_settle_account_good_item) {
            @Override
            public void convert(ViewHolder helper, BalanceGood item,int position) {
                Glide.with(MallSettleAccountMineActivity.this).load(item.getLogo()).error(R.drawable.activity_gray).into((ImageView) helper.getView(R.id.good_pic_imageview));
                helper.setText(R.id.good_title_textview, item.getName());
                // Shows the commissioner price when PriceUtil.isCommissionerPrice() is true and
                // the ordinary price otherwise; the coupon total below uses the same choice.
                helper.setText(R.id.good_price_textview, "¥ " + StringTool.subZeroAndDot(PriceUtil.isCommissionerPrice() ? item.getCommissionerPrice() : item.getPrice()));
                helper.setText(R.id.good_original_count_textview, "x" + item.getCount());

                RelativeLayout view = helper.getView(R.id.good_bottom_layout);
                RelativeLayout layoutTop = helper.getView(R.id.good_shop_layout);
                RelativeLayout layoutLogistics = helper.getView(R.id.good_logistics_layout);
                RelativeLayout coupon_layout = helper.getView(R.id.coupon_layout);
                TextView coupon_price_textview = helper.getView(R.id.coupon_price_textview);

                // Stays empty until the delivery codes load, so a row's delivery name appears only
                // after the list is repainted.
                String sentPriceName = "";
                if (deliveryList != null) {
                    for (int i = 0; i < deliveryList.size(); i++) {
                        if (("" + item.getSentType()).equals(deliveryList.get(i).getCodevalue())) {
                            sentPriceName = deliveryList.get(i).getCodename();
                            break;
                        }
                    }
                }

                helper.setText(R.id.good_logistics_textview, sentPriceName);
                // Only sent type 1 shows a fee, looked up by the shop id at the same index in
                // arrayList; before fees load, an empty string is formatted instead.
                if (item.getSentType() == 1) {
                    helper.setText(R.id.sentprice_textview, "¥ " + StringTool.subZeroAndDot(sentPriceJsonObject != null ? sentPriceJsonObject.optString(arrayList.get(position).getShopid()) : ""));
                } else {
                    helper.setText(R.id.sentprice_textview, "¥ " + 0);
                }

                TextView priceTv = helper.getView(R.id.good_collect_price_textview);

                // The collected price is rounded up to two places, so 12.341 is shown as 12.35.
                if (item.isBottom()) {
                    helper.getView(R.id.info_layout).setVisibility(View.VISIBLE);
                    priceTv.setText(Html.fromHtml(String.format(STRING_FORMAT_COLLECT,
                            item.getCollectNum(),
                            StringTool.subZeroAndDot(
                                    item.getCollectPrice().setScale(2, BigDecimal.ROUND_CEILING)
                            )
                    )));

                    // A tap first ensures fees are loaded, then delivery codes, and only with both
                    // present opens the sheet. Each missing piece triggers its request, and the
                    // user taps again once it arrives.
                    try {
                        layoutLogistics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (sentPriceJsonObject != null) {
                                    if (deliveryList != null) {
                                        for (int i = 0; i < deliveryList.size(); i++) {
                                            deliveryTypeArray[i] = deliveryList.get(i).getCodename();
                                        }
                                        initRoller(deliveryTypeArray, position, balance.getGoods().get(position).getSentType());
                                    } else {
                                        getDeliverType();
                                    }
                                } else {
                                    getSentPrice();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // While coupons can still be chosen, the row shows the saved amount and coupon
                    // name if one is picked, and opens CouponActivity on tap.
                    if (couponClickFlag) {
                        if (item.getCouponId() != null && !"".equals(item.getCouponId())) {
                            coupon_price_textview.setText("省" + StringTool.subZeroAndDot(item.getCouponPrice()) + "元：" + item.getCouponName());
                        } else {
                            coupon_price_textview.setText("");
                        }

                        coupon_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(MallSettleAccountMineActivity.this, CouponActivity.class);
                                    // Gathers every row of this shop as CouponBean entries and
                                    // sums count times unit price; for example, two at 9.5 plus
                                    // one at 3 gives a price of 22.
                                    intent.putExtra("num", 1);

                                    /**
                                     * 拿到同一商家的所有商品
                                     */
                                    ArrayList<CouponBean> goods = new ArrayList<>();
                                    BigDecimal price = new BigDecimal("0");
                                    for (BalanceGood good: balance.getGoods()) {
                                        if (good.getShopId().equals(item.getShopId())) {
                                            goods.add(new CouponBean(good.getOriginalPrice(), good.getGoodId(), good.getLogo(),
                                                    PriceUtil.isCommissionerPrice() ? good.getCommissionerPrice() : good.getPrice(),
                                                    "0", good.getCount(), good.getShopId()));
                                            price = price.add(new BigDecimal(good.getCount())
                                                    .multiply(new BigDecimal(PriceUtil.isCommissionerPrice() ?
                                                            good.getCommissionerPrice() : good.getPrice())));
                                        }
                                    }
                                    // The whole JSON text, keys and values alike, is lowercased
                                    // before it is passed on.
                                    intent.putExtra("stringGoodJsonList", new Gson().toJson(goods).toLowerCase());
                                    intent.putExtra("type", 1);
                                    intent.putExtra("price", price.toString());
                                    intent.putExtra("shopId", item.getShopId());

                                    // A row's coupon id holds a JSON object, and its "id" field is
                                    // passed as the currently chosen coupon.
                                    intent.putExtra("id", item.getCouponId() != null && !"".equals(item.getCouponId()) ?
                                            new JSONObject(item.getCouponId()).optString("id") : "");

                                    // Collects the chosen coupon ids of every shop's bottom row,
                                    // comma-joined with the trailing comma dropped, for example
                                    // "5,8".
                                    StringBuffer sb = new StringBuffer("");
                                    for (int i = 0; i < balance.getGoods().size(); i++) {
                                        if (balance.getGoods().get(i).isBottom()) {
                                            sb.append( balance.getGoods().get(i).getCouponId() != null &&  !"".equals( balance.getGoods().get(i).getCouponId()) ?
                                                    new JSONObject( balance.getGoods().get(i).getCouponId()).optString("id") + "," : "");
                                        }
                                    }
                                    if (sb.length() > 0) {
                                        sb.deleteCharAt(sb.length() - 1);
                                    }

                                    /**
                                     * 已选优惠券的所有id
                                     */
                                    intent.putExtra("ids", sb.toString());

                                    // Saved so the returned coupon lands on this row in
                                    // onActivityResult.
                                    couponPosition = position;

                                    // Request code 23 is answered with result code 99 in
                                    // onActivityResult.
                                    startActivityForResult(intent, 23);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A coupon fixed by the server order shows its amount and id from the
                        // order's first record, and the arrow is hidden.
                        coupon_price_textview.setText("省" + mallOrder.getData().getRecords().get(0).getCoupon() +
                                "元：" + mallOrder.getData().getRecords().get(0).getCouponid());
                        helper.getView(R.id.coupon_more_imageview).setVisibility(View.INVISIBLE);
                    }
                } else {
                    priceTv.setText("");
                    helper.getView(R.id.info_layout).setVisibility(View.GONE);
                }

                // Top rows show the shop name and header and hide the separator line; other rows
                // do the reverse, because the views are recycled.
                if (item.isTop()) {
                    helper.getView(R.id.view).setVisibility(View.VISIBLE);
                    helper.setText(R.id.good_shop_title_layout, item.getShopName());
                    layoutTop.setVisibility(View.VISIBLE);
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                    layoutTop.setVisibility(View.GONE);
                    helper.setText(R.id.good_shop_title_layout, "");
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                // Opens the product detail screen for this row's goods id.
                RelativeLayout good_detail_layout = helper.getView(R.id.good_detail_layout);
                good_detail_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳到单个的商品
                        Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                        intent.putExtra("goodsID", item.getGoodId());
                        startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * Lists the delivery names and applies the choice to the bottom row at location, to the
     * matching shop sub-order, and then to the total.
     */
    private void initRoller(String[] data, final int location, int p) {
        try {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(MallSettleAccountMineActivity.this).builder()
                    .setTitle("请选择配送方式").setCancelable(true)
                    .setCanceledOnTouchOutside(true);

            for (int i = 0; i < data.length; i++) {
                actionSheetDialog.addSheetItem(data[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Any choice, even the current one, switches the shown total to
                                // payActual.
                                changeFlag = true;
                                // which is taken to count from one, so one is subtracted to index
                                // deliveryList in the same order as data.
                                int choice = which - 1;
                                // The shop's fee is read before the choice is applied. A shop
                                // with no entry counts as a zero fee.
                                BigDecimal price = new BigDecimal(sentPriceJsonObject.optString(arrayList.get(location).getShopid(), "0"));

                                try {
                                    // If the code value does not parse, the row keeps its old
                                    // type, but the fee below is still set from the chosen code.
                                    balance.getGoods().get(location).setSentType(Integer.parseInt(deliveryList.get(choice).getCodevalue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Code "1" applies the shop's fee; every other code sets the fee
                                // to zero.
                                if ("1".equals(deliveryList.get(choice).getCodevalue())) {
                                    balance.getGoods().get(location).setSentPrice(price);
                                } else {
                                    balance.getGoods().get(location).setSentPrice(new BigDecimal(0));
                                }

                                // The first sub-order with the same shop id gets the fee as a
                                // string and the chosen code as delivergoodstype, which submit
                                // later sends.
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
                                // Repaints the rows and recomputes the payable amount.
                                refreshPrice();
                            }
                        });
            }
            actionSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints first so the rows show new fees and coupons, then updates the total line.
     */
    private void refreshPrice() {
        goodsAdapter.notifyDataSetChanged();
        payment();
    }

    /**
     * 计算支付的最后价格
     */
    private void payment() {
        // Adds fees for sent-type-1 rows to the balance total and subtracts every row's coupon;
        // for example, 100 plus 8 minus 10 gives 98.00. A result of exactly zero becomes 0.01, and
        // the amount is rounded up to two places.
        payActual = balance.getTotalPrice();
        for (int i = 0; i < balance.getGoods().size(); i++) {
            if (balance.getGoods().get(i).getSentType() == 1 && balance.getGoods().get(i).getSentPrice() != null) {
                payActual = payActual.add(balance.getGoods().get(i).getSentPrice());
            }
            payActual = payActual.subtract(balance.getGoods().get(i).getCouponPrice() == null ? new BigDecimal("0") : balance.getGoods().get(i).getCouponPrice());
        }
        payActual = payActual.compareTo(new BigDecimal(0)) == 0 ? new BigDecimal("0.01") : payActual; //为0时支付1分钱
        payActual = payActual.setScale(2, BigDecimal.ROUND_CEILING);
        // Until changeFlag is set, the server's sellprice is shown instead of the computed amount.
        balance_price_textview.setText("实付款: ¥ " + (StringTool.subZeroAndDot(changeFlag ? payActual.toString() : mallOrder.getData().getRecords().get(0).getSellprice())));
    }

    /**
     * Builds one request entry per goods row with shop id, count and goods id. A row without a
     * shop id takes the previous entry's shop id, which keeps index i aligned with row i. The
     * reply arrives as "getSentPrice_success".
     */
    private void getSentPrice() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        for (int i = 0; i < balance.getGoods().size(); i++) {
            arrayList.add(new SentPriceBean(balance.getGoods().get(i).getShopId() == null ? arrayList.get(i - 1).getShopid() : balance.getGoods().get(i).getShopId(),
                    balance.getGoods().get(i).getCount(), balance.getGoods().get(i).getGoodId()));
        }

        HttpHelper.getInstance(MallSettleAccountMineActivity.this);
        HttpHelper.getSentPrice(farmerId, new Gson().toJson(arrayList));
    }

    @Override
    public void onClick(View v) {
        // The no-address prompt is routed here by initAddress, and it opens the same picker as the
        // address area.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.balance_address_layout:
            case R.id.balance_no_address_textview:
                startActivityForResult(new Intent(this, AddressListActivity.class)
                        .putExtra("CLASS_TYPE", "EditOrderActivityNewActivity"), REQUEST_CODE);
                break;
            case R.id.balance_submit_textview:
                // An empty address is checked first, then addressFlag, which marks an address as
                // usable.
                if (addressBean == null || "".equals(addressBean.getAddress())) {
                    CustomToast.show(this, "请选择收货地址以确保商品准确到达");
                } else if (!addressFlag) {
                    CustomToast.show(this, "请重新添加地址");
                } else {
                    // Adds each shop's fee and subtracts its coupon, taken from the shop's bottom
                    // row, into its sellprice and totalprice. The break stops after the first
                    // matching bottom row. Each submit starts from the shop prices stored before
                    // the first submit.
                    if (shopSellprices == null) {
                        // Filled only once per screen, so repeated submits recompute from the
                        // first-submit prices.
                        shopSellprices = new String[balance.getShopList().size()];
                        shopTotalprices = new String[balance.getShopList().size()];
                        for (int k = 0; k < balance.getShopList().size(); k++) {
                            shopSellprices[k] = balance.getShopList().get(k).getSellprice();
                            shopTotalprices[k] = balance.getShopList().get(k).getTotalprice();
                        }
                    }
                    for (int i = 0; i < balance.getShopList().size(); i++) {
                        for (int j = 0; j < balance.getGoods().size(); j++) {
                            if (balance.getGoods().get(j).isBottom()) { // 子产品
                                if (balance.getGoods().get(j).getShopId().equals(balance.getShopList().get(i).getShopId())) {
                                    // For example, a shop sellprice of 50 with a fee of 8 and a
                                    // coupon of 5 becomes 53.00; totalprice is adjusted the same
                                    // way.
                                    balance.getShopList().get(i).setSellprice(
                                            new BigDecimal(shopSellprices[i])
                                                    .add(balance.getGoods().get(j).getSentPrice())
                                                    .subtract(balance.getGoods().get(j).getCouponPrice())
                                                    .setScale(2, BigDecimal.ROUND_CEILING).toString()
                                    );

                                    balance.getShopList().get(i).setTotalprice(
                                            new BigDecimal(shopTotalprices[i])
                                                    .add(balance.getGoods().get(j).getSentPrice())
                                                    .subtract(balance.getGoods().get(j).getCouponPrice())
                                                    .setScale(2, BigDecimal.ROUND_CEILING).toString()
                                    );
                                    break;
                                }
                            }
                        }
                    }

                    // Summed over bottom rows only, one per shop: total fee, comma-joined delivery
                    // types such as "1,2", and coupon ids as "[json]" or "0" joined with no
                    // separator.
                    BigDecimal sentPrice = new BigDecimal("0");
                    payCoupon = new BigDecimal(0);
                    StringBuffer delivergoodstype = new StringBuffer("");
                    StringBuffer couponidString = new StringBuffer("");

                    for (BalanceGood bean: balance.getGoods()) {
                        if (bean.isBottom()) {
                            sentPrice = sentPrice.add(bean.getSentPrice());
                            delivergoodstype.append(bean.getSentType() + ",");
                            if (bean.getCouponId() != null && !"".equals(bean.getCouponId())) {
                                couponidString.append("[" + bean.getCouponId() + "]");
                            } else {
                                couponidString.append("0");
                            }
                            // payCoupon is reset at the start of each submit.
                            payCoupon = payCoupon.add(bean.getCouponPrice() == null ? new BigDecimal("0") : bean.getCouponPrice());
                        }
                    }

                    // Drops the trailing comma left by the loop; with no bottom rows the string
                    // stays empty.
                    if (delivergoodstype.toString().endsWith(",")) {
                        delivergoodstype.deleteCharAt(delivergoodstype.length() - 1);
                    }
                    // 优惠券ID的json列表
                    strCoupon = couponidString.toString();

                    if (mDialog != null) {
                        mDialog.show();
                    }
                    HttpHelper.getInstance(MallSettleAccountMineActivity.this);
                    // The pay amount follows changeFlag like the display, and the original price
                    // plus fees minus coupons is sent twice; for example, 120 plus 8 minus 10
                    // gives 118. The reply arrives as "getOrder_success".
                    HttpHelper.getOrder2(
                            getIntent().getStringExtra("orderId"), //订单Id
                            getIntent().getStringExtra("serial"),  //订单号
                            addressBean.getId(),   //addressId
                            changeFlag ? payActual.toString() : mallOrder.getData().getRecords().get(0).getSellprice(),
                            balance.getOriginalPrice().add(sentPrice).subtract(payCoupon).toString(),
                            changeFlag ? payActual.toString() : mallOrder.getData().getRecords().get(0).getSellprice(),
                            payCoupon.toString(),
                            0 + "",
                            strCoupon.replace("\\\\", ""),  //优惠券id，json
                            farmerId,
                            balance.getOriginalPrice().add(sentPrice).subtract(payCoupon).toString(),
                            balance.getShopList().size() + "",    //子订单个数
                            delivergoodstype.toString(),  //配送方式，以,连接
                            balance.getGoods().get(balance.getGoods().size() - 1).getSentPrice().toString(), //最后一个商品的配送价格
                            addressBean.getId()   //addressId
                    );
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is accepted only when the NAME extra is present, and the address is
        // rebuilt from its extras under the keys it uses.
        if (requestCode == REQUEST_CODE && resultCode == 34) {
            if (data != null && data.getStringExtra("NAME") != null) {
                changeFlag = true;
                addressBean = new AddressListGsonBean.DataBean.RecordsBean();
                addressBean.setContactsuser(data.getStringExtra("NAME"));
                addressBean.setContactstel(data.getStringExtra("PHOME"));
                addressBean.setId(data.getStringExtra("ADDRESS_ID"));
                addressBean.setAddress(data.getStringExtra("ADDRESS"));
                addressFlag = data.getBooleanExtra("ADDRESS_FLAG", false);
                // Updates the header, then requests fees again; the fee response reprices every
                // row and repaints.
                initAddress();

                getSentPrice();
            }
        }
        if (requestCode == 23 && resultCode == 99) {
            if (data != null) {
                changeFlag = true;
                // An empty price becomes zero. The coupon's name and id JSON are stored on the row
                // at couponPosition, and then the total is recomputed.
                balance.getGoods().get(couponPosition).setCouponPrice(new BigDecimal("".equals(data.getStringExtra("price")) ? "0" : data.getStringExtra("price")));
                balance.getGoods().get(couponPosition).setCouponName(data.getStringExtra("name"));
                balance.getGoods().get(couponPosition).setCouponId(data.getStringExtra("couponids"));
                refreshPrice();
            }
        }
    }

    /**
     * Without an address id the prompt is shown and made clickable, and onClick routes it to the
     * address picker; otherwise the name, phone and address are shown.
     */
    public void initAddress() {
        if (addressBean == null || "".equals(addressBean.getId())) {
            balance_no_address_textview.setVisibility(View.VISIBLE);
            balance_no_address_textview.setOnClickListener(this);
        } else {
            balance_no_address_textview.setVisibility(View.GONE);
            balance_consignee_textview.setText("收货人：" + addressBean.getContactsuser() + "  " + addressBean.getContactstel());
            balance_address_textview.setText("收货地址：" + addressBean.getAddress());
        }
    }

    /**
     * All branches share one try, so a parse or lookup error ends the branch early; the dialog is
     * still dismissed below.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if ("getOrderData_success".equals(flag)) {
                // The delivery address is built from the order's first record.
                mallOrder = new Gson().fromJson(jsonString, MallOrder.class);
                /**
                 * 地址的初始化
                 */
                addressBean = new AddressListGsonBean.DataBean.RecordsBean(mallOrder.getData().getRecords().get(0).getOrderaddress(),
                        mallOrder.getData().getRecords().get(0).getContactsuser(), mallOrder.getData().getRecords().get(0).getAddress(),
                        mallOrder.getData().getRecords().get(0).getContactstel());
                addressBean.setProvincename(mallOrder.getData().getRecords().get(0).getProvince());
                addressBean.setCityname(mallOrder.getData().getRecords().get(0).getCity());
                addressBean.setCountyname(mallOrder.getData().getRecords().get(0).getCounty());
                // addressFlag is set when either the county or the county name is non-empty;
                // otherwise it keeps its current value.
                if ((addressBean != null && addressBean.getCounty() != null && !"".equals(addressBean.getCounty())) ||
                        (addressBean != null && addressBean.getCountyname() != null && !"".equals(addressBean.getCountyname()))) {
                    addressFlag = true;
                }
                initAddress();

                // Only the last goods row and the last sub-order receive the order's delivery
                // type; a non-numeric type leaves the defaults from Balance.
                balance = new Balance(mallOrder, farmerId);
                try {
                    balance.getGoods().get(balance.getGoods().size() - 1).setSentType(Integer.parseInt(mallOrder.getData().getRecords().get(0).getDelivergoodstype()));
                    balance.getShopList().get(balance.getShopList().size() - 1).setDelivergoodstype(mallOrder.getData().getRecords().get(0).getDelivergoodstype());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A non-empty server coupon id locks the coupon rows and shows that coupon
                // instead.
                if (mallOrder.getData().getRecords().get(0).getCouponid() != null &&
                        !"".equals(mallOrder.getData().getRecords().get(0).getCouponid()) &&
                        mallOrder.getData().getRecords().get(0).getCouponid().length() > 0) {
                    couponClickFlag = false;
                }

                // The adapter is created only here, once balance exists, and fees are requested
                // right after.
                payActual = balance.getTotalPrice();
                goodsAdapter = initGoodInfo();
                balance_goods_list.setAdapter(goodsAdapter);
                getSentPrice();
            } else if ("getSentPrice_success".equals(flag)) {//获取配送价格，sentprice 以商家id为键
                // When opflag is false, the previous fee map, possibly null, stays in use.
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optBoolean("opflag")) {
                    sentPriceJsonObject = jsonObject.optJSONObject("sentprice");
                }
                // Each sent-type-1 row takes its shop's fee by the shop id at the same index in
                // arrayList, and every other row gets zero.
                for (int i = 0; i < balance.getGoods().size(); i++) {
                    if (balance.getGoods().get(i).getSentType() == 1) {
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(sentPriceJsonObject.optString(arrayList.get(i).getShopid())));
                    } else {
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(0));
                    }
                }

                /**
                 * 更新子订单的配送价格
                 */
                for (int i = 0; i < balance.getShopList().size(); i++) {
                    // Only sub-orders whose delivery type is "1" get a fee here; the others keep
                    // their current value.
                    if ("1".equals(balance.getShopList().get(i).getDelivergoodstype())) {
                        balance.getShopList().get(i).setSentprice(sentPriceJsonObject.optString(balance.getShopList().get(i).getShopId()));
                    }
                }
                refreshPrice();
            } else if ("getDeliverType_success".equals(flag)) {
                DeliveryTypeBean bean = new Gson().fromJson(jsonString, DeliveryTypeBean.class);
                // The names array and the code list are rebuilt together, and the rows are
                // repainted so their delivery names appear.
                if (bean.getOpflag()) {
                    deliveryTypeArray = new String[bean.getCodelist().size()];
                    deliveryList = new ArrayList<>();
                    deliveryList.addAll(bean.getCodelist());
                    /**
                     * 刷新列表以显示配送方式名称
                     */
                    goodsAdapter.notifyDataSetChanged();
                }
            } else if ("getOrder_success".equals(flag)) {
                Gson gson = new Gson();
                Settlement settlement = gson.fromJson(jsonString, Settlement.class);
                // On success the sell price and serial go to PayActivity2 and this screen closes;
                // when opflag is false the screen stays open.
                if (settlement.getOpflag()) {
                    Intent intent = new Intent();
                    intent.putExtra("ORDER_SELL_PRICE", settlement.getData().getSellprice());
                    intent.putExtra("ORDER_SERIAL", settlement.getData().getSerial());
                    intent.setClass(this, PayActivity2.class);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after every flag, including unknown ones and failed branches, so each request's
        // dialog is closed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * A failed request only closes the dialog; no state changes and no message is shown.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
