/*
 * Shows the details of one order. It reads the order type and id from the launching intent and
 * sets up the action button to match the type. It then requests the delivery-type codes and, only
 * once that reply succeeds, the order itself. The order's goods are flattened into rows for a list
 * adapter. HttpHelper replies come back through taskFinish, keyed by flag strings, and fill
 * deliveryList, bean and data, which the adapter's convert then reads. Confirming receipt goes
 * through AskDialog, then dialogConfirm, then another request whose reply also lands in
 * taskFinish.
 */
package com.mirerio.hei.activity_mall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.OrderDetailsGsonBean;
import com.mirerio.hei.data.settlement.Codelist;
import com.mirerio.hei.data.settlement.DeliveryTypeBean;
import com.mirerio.hei.data.shopping_cart.BalanceGood;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, HTTP task listener and dialog callback, so it passes
 * itself to HttpHelper.getInstance and AskDialog.setDialogInterface.
 */
public class OrderDetailsActivity extends ImmerseWhiteActivity
        implements View.OnClickListener, HttpHelper.TaskListener, DialogInterface {

    private ImageView left_imageview;
    private TextView title_textview;
    private TextView address_phone;
    private TextView order_address;
    private ListView listview;
    private TextView first_textview;
    private TextView second_textview;
    private TextView third_textview;
    private TextView fourth_textview;
    private TextView reality_textview;
    private TextView textview;
    private LoadingDialog loadingDialog;

    /**
     * Both come from intent extras; type decides the button label in init and the click behaviour
     * in onClick.
     */
    private String orderid;
    private String type;

    private CommonAdapter<BalanceGood> adapter;

    /**
     * This list is the one handed to the adapter, so rows appended in taskFinish appear after
     * notifyDataSetChanged.
     */
    private List<BalanceGood> data = new ArrayList<>();
    /**
     * Stays null until getDeliverType succeeds; convert checks for null before looking up the
     * delivery name.
     */
    private ArrayList<Codelist> deliveryList;
    /**
     * Holds the order response; convert reads the first record's delivery fields from it, and it
     * is null until the order loads.
     */
    private OrderDetailsGsonBean bean;

    /**
     * HTML template with two slots, the total item count and the total price, rendered through
     * Html.fromHtml in convert.
     */
    private String STRING_FORMAT_COLLECT = "一共 <font color=\"#cc0000\" size=\"20px\">%s</font> 件商品" +
            "   总价： <font color=\"#cc0000\" size=\"20px\">¥ %s</font>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_activity);

        // initView must run first, because init uses the views it looks up.
        initView();

        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        address_phone = (TextView) findViewById(R.id.address_phone);
        order_address = (TextView) findViewById(R.id.order_address);
        listview = (ListView) findViewById(R.id.listview);
        first_textview = (TextView) findViewById(R.id.first_textview);
        second_textview = (TextView) findViewById(R.id.second_textview);
        third_textview = (TextView) findViewById(R.id.third_textview);
        fourth_textview = (TextView) findViewById(R.id.fourth_textview);
        reality_textview = (TextView) findViewById(R.id.reality_textview);
        textview = (TextView) findViewById(R.id.textview);
    }

    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText("订单详情");
        textview.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        type = getIntent().getStringExtra("type");
        orderid = getIntent().getStringExtra("orderid");

        // The intent must carry a "type" extra; switching on a null String throws
        // NullPointerException.
        switch (type) {
            case "0":
                textview.setText("待支付");
                textview.setTextColor(getResources().getColor(R.color.gray));
                textview.setBackgroundResource(R.drawable.gray_empty);
                break;
            case "1":
                textview.setText("提醒商家发货");
                textview.setTextColor(getResources().getColor(R.color.red));
                textview.setBackgroundResource(R.drawable.red_empty);
                break;
            case "2":
                textview.setText("确认收货");
                textview.setTextColor(getResources().getColor(R.color.red));
                textview.setBackgroundResource(R.drawable.red_empty);
                break;
            case "3":
                textview.setText("已签收");
                textview.setTextColor(getResources().getColor(R.color.gray));
                textview.setBackgroundResource(R.drawable.gray_empty);
                break;
            // Any other type hides the button but keeps its space, since INVISIBLE still takes
            // part in layout.
            default:
                textview.setVisibility(View.INVISIBLE);
                break;
        }

        adapter = new CommonAdapter<BalanceGood>(this, data, R.layout.order_details_activity_item) {

            @Override
            public void convert(ViewHolder helper, final BalanceGood item, int position) {
                Glide.with(OrderDetailsActivity.this).load(item.getLogo()).error(R.drawable.activity_gray).into((ImageView) helper.getView(R.id.good_pic_imageview));
                helper.setText(R.id.good_title_textview, item.getName());
                // Shows the commissioner price or the regular price, depending on
                // PriceUtil.isCommissionerPrice.
                helper.setText(R.id.good_price_textview, "¥ " + StringTool.subZeroAndDot(PriceUtil.isCommissionerPrice() ? item.getCommissionerPrice() : item.getPrice()));
                helper.setText(R.id.good_original_count_textview, "x" + item.getCount());

                // Only the first row gets isTop set in taskFinish, so the shop header appears
                // once, above the first good.
                if (item.isTop()) {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                    helper.getView(R.id.good_shop_layout).setVisibility(View.VISIBLE);
                    helper.setText(R.id.good_shop_title_layout, item.getShopName());
                } else {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                    helper.getView(R.id.good_shop_layout).setVisibility(View.GONE);
                }

                // Only the last row is marked bottom, so the delivery, coupon and total block
                // shows once, under the final good.
                if (item.isBottom()) {
                    helper.getView(R.id.info_layout).setVisibility(View.VISIBLE);

                    String sentPriceName = "";
                    if (deliveryList != null){
                        for (int i = 0; i < deliveryList.size(); i++){
                            // sentType is an int, so it is turned into a string to compare with
                            // codevalue; sentType 1 matches codevalue "1", and no match leaves the
                            // name empty.
                            if((item.getSentType() + "").equals(deliveryList.get(i).getCodevalue())){
                                sentPriceName = deliveryList.get(i).getCodename();
                                break;
                            }
                        }
                    }
                    helper.setText(R.id.good_logistics_textview, sentPriceName);

                    if (bean != null){
                        // Shipping is shown only when the first record's delivergoodstype is "1";
                        // every other value shows "¥ 0".
                        if ("1".equals(bean.getData().getRecords().get(0).getDelivergoodstype())){
                            helper.setText(R.id.sentprice_textview, "¥ " + StringTool.subZeroAndDot(bean.getData().getRecords().get(0).getSentprice()));
                        }else {
                            helper.setText(R.id.sentprice_textview, "¥ " + 0);
                        }
                        TextView coupon_price_textview = (TextView) helper.getView(R.id.coupon_price_textview);
                        // Coupon text appears only when both the price and a non-empty name are
                        // present; a price of 5 and a name X give "省5元：X".
                        if (item.getCouponPrice() != null && item.getCouponName() != null && !"".equals(item.getCouponName())){
                            coupon_price_textview.setText("省" + StringTool.subZeroAndDot(item.getCouponPrice()) + "元：" + item.getCouponName());
                        }else {
                            coupon_price_textview.setText("");
                        }

                        // Adds count × commissioner price over every row, whatever the PriceUtil
                        // mode, then rounds up to 2 decimals with ROUND_CEILING; 3 × 9.995 =
                        // 29.985 becomes 29.99.
                        BigDecimal collectPrice = new BigDecimal("0");
                        for (int j = 0; j < data.size(); j++){
                            collectPrice = collectPrice.add(new BigDecimal(data.get(j).getCount()).multiply(new BigDecimal(data.get(j).getCommissionerPrice())));
                        }
                        TextView priceTv = (TextView) helper.getView(R.id.good_collect_price_textview);
                        priceTv.setText(Html.fromHtml(String.format(STRING_FORMAT_COLLECT, item.getCollectNum(), StringTool.subZeroAndDot(collectPrice.setScale(2, BigDecimal.ROUND_CEILING)))));
                    }else {
                        helper.setText(R.id.sentprice_textview, "");
                        helper.setText(R.id.coupon_price_textview, "");
                        helper.setText(R.id.good_collect_price_textview, "");
                    }
                }else {
                    helper.getView(R.id.info_layout).setVisibility(View.GONE);
                }

                // Tapping a good opens its commodity page, passing the good id as "goodsID".
                helper.getView(R.id.good_detail_layout).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                                intent.putExtra("goodsID", item.getGoodId());
                                startActivity(intent);
                            }
                        }
                );
            }
        };

        listview.setAdapter(adapter);

        // The delivery types are requested first; the order request is sent only from their
        // success reply, so deliveryList is filled before rows render.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpHelper.getInstance(this);
        HttpHelper.getDeliverType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview:
                // Types "0" and "3" do nothing, and "1" only shows a toast without sending a
                // request.
                switch (type) {
                    case "0":

                        break;
                    case "1":
                        CustomToast.show(this, "已提醒商家发货");
                        break;
                    case "2":
                        AskDialog.setDialogInterface(this);
                        // Tags the dialog "OrderDetailsActivity" and carries orderid as the extra
                        // message; dialogConfirm checks the tag and sends that id.
                        AskDialog.showDialog(false, false, "温馨提示", "您确认收货吗？", true, this, 0, "OrderDetailsActivity", orderid);
                        break;
                    case "3":

                        break;
                }
                break;
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    /**
     * Cancelling needs no action; the dialog handles its own dismissal.
     */
    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        // Only dialogs tagged by this screen trigger the confirm-receipt request.
        if ("OrderDetailsActivity".equals(type)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            HttpHelper.getInstance(this);
            // otherMessage is the orderid given to AskDialog.showDialog in onClick.
            HttpHelper.getConfirmGoods(otherMessage);

            alertDialog.dismiss();
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();

        // Each HttpHelper request reports back here with a flag naming the call and its outcome.
        if ("getDeliverType_success".equals(flag)) {
            // This local bean shadows the order field, so the field is left untouched.
            DeliveryTypeBean bean = new Gson().fromJson(jsonString, DeliveryTypeBean.class);
            // The order request goes out only when the delivery-type reply reports success.
            if (bean.getOpflag()) {
                deliveryList = new ArrayList<>();
                deliveryList.addAll(bean.getCodelist());

                HttpHelper.getInstance(this);
                HttpHelper.getOrderData(orderid);
            }
        } else if ("getOrderData_success".equals(flag)) {
            // Assigned to the field so that convert can read the first record's delivery fields.
            bean = gson.fromJson(jsonString, OrderDetailsGsonBean.class);

            if (bean.isOpflag()) {
                address_phone.setText("收货人： " + bean.getOrderaddress().getContactsuser() + "    " + bean.getOrderaddress().getContactstel());
                order_address.setText("收货地址： " + bean.getOrderaddress().getAddress());
                // All the header fields come from the first record of the reply.
                reality_textview.setText("¥ " + StringTool.subZeroAndDot(bean.getData().getRecords().get(0).getSellprice()));
                first_textview.setText(bean.getData().getRecords().get(0).getOrdernum());
                second_textview.setText(bean.getData().getRecords().get(0).getCreatetime());
                // Falls back to "暂未付款" when pricetime is null or empty; the send time below works
                // the same way with "暂未发货".
                third_textview.setText(bean.getData().getRecords().get(0).getPricetime() != null && !"".equals(bean.getData().getRecords().get(0).getPricetime()) ? bean.getData().getRecords().get(0).getPricetime() : "暂未付款");
                fourth_textview.setText(bean.getData().getRecords().get(0).getSendtime() != null && !"".equals(bean.getData().getRecords().get(0).getSendtime()) ? bean.getData().getRecords().get(0).getSendtime() : "暂未发货");

                // Running total of gcount over all goods; only the last row stores it, as
                // collectNum.
                BigDecimal collectNum = new BigDecimal(0);
                for (int i = 0; i < bean.getData().getRecords().get(0).getGoodorder().size(); i++) {
                    OrderDetailsGsonBean.DataBean.RecordsBean.GoodorderBean goodBean = bean.getData().getRecords().get(0).getGoodorder().get(i);
                    BalanceGood good = new BalanceGood(goodBean.getDiscountprice(), goodBean.getGcount(), goodBean.getDiscountprice(),
                            goodBean.getPrice(), goodBean.getShopid(), goodBean.getShopname(), goodBean.getGoodid(),
                            goodBean.getGoodname(), goodBean.getFeature(), goodBean.getImg());
                    BigDecimal num = new BigDecimal(goodBean.getGcount());
                    collectNum = collectNum.add(num);

                    // Marks the first good so that convert draws the shop header above it.
                    if (i == 0) {
                        good.setTop(true);
                    }
                    // Rows other than the last get empty coupon, zero shipping and sentType 0; the
                    // last row overwrites these below.
                    good.setCouponId("");
                    good.setCouponName("");
                    good.setCouponPrice(new BigDecimal("0"));
                    good.setSentType(0);
                    good.setSentPrice(new BigDecimal("0"));
                    // On the last row, the order-level coupon, delivery type and shipping price
                    // are copied in; gcounts of 2 and 3 give a collectNum of 5.
                    if (i == bean.getData().getRecords().get(0).getGoodorder().size() - 1){
                        good.setBottom(true);
                        good.setCollectNum(collectNum.intValue());
                        good.setCouponId("");
                        // The coupon name slot is filled from the record's couponid value.
                        good.setCouponName(bean.getData().getRecords().get(0).getCouponid());
                        good.setCouponPrice(new BigDecimal(bean.getData().getRecords().get(0).getCoupon()));
                        // A null or empty delivergoodstype falls back to "0"; any other value must
                        // be numeric, or parseInt throws NumberFormatException.
                        good.setSentType(Integer.parseInt(!"".equals(bean.getData().getRecords().get(0).getDelivergoodstype()) && bean.getData().getRecords().get(0).getDelivergoodstype() != null ? bean.getData().getRecords().get(0).getDelivergoodstype() : "0"));
                        good.setSentPrice(new BigDecimal(!"".equals(bean.getData().getRecords().get(0).getSentprice()) && bean.getData().getRecords().get(0).getSentprice() != null ? bean.getData().getRecords().get(0).getSentprice() : "0"));
                    }
                    data.add(good);
                }

                // Notified once, after every row is added, so the list redraws with the complete
                // data.
                adapter.notifyDataSetChanged();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        } else if ("getConfirmGoods_success".equals(flag)) {
            // The server message is shown whatever the outcome; the screen closes only when opflag
            // is true.
            OpFlagGsonBean bean = gson.fromJson(jsonString, OpFlagGsonBean.class);
            CustomToast.show(this, bean.getOpmessage());
            if (bean.isOpflag()){
                finish();
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
