/*
 * Checkout screen for a mall order: it builds a Balance either from an existing order fetched by
 * the "orderId" extra or from the serialized "shops" extra plus the local cart goods. It then
 * fires freight, account-balance and address requests, and each reply comes back through
 * taskFinish under its own flag, so replies may land in any order. payment() turns the Balance
 * total, per-good freight and the coupon into payActual, and it runs again after every change the
 * user makes. Submit sends either getOrder or submitOrders, and a successful reply clears the
 * ordered goods from the local cart and opens the pay screen.
 */
package com.mirerio.hei.activity_mall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mirerio.hei.data.settlement.Settlement;
import com.mirerio.hei.data.shopping_cart.Balance;
import com.mirerio.hei.data.shopping_cart.BalanceGood;
import com.mirerio.hei.data.shopping_cart.GoodToJson;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.data.shopping_cart.MallOrder;
import com.mirerio.hei.data.shopping_cart.ShopToJson;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformListView;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商城订单结算
 */
public class MallOrderBalanceActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, TextWatcher {

    /**
     * onTextChanged uses this to cut input to two digits after the point, e.g. "12.345" becomes
     * "12.34".
     */
    private static final int DECIMAL_DIGITS = 2;//小数点后的位数

    private ImageView left_imageview;//返回
    private TextView title_textview;//标题

    private TextView balance_no_address_textview;//无地址时显示

    private TextView balance_consignee_textview;//收货人
    private TextView balance_tel_textview;//手机号
    private TextView balance_address_textview;//送货地址

    private RelativeLayout balance_address_layout;

    /**
     * The text watcher is attached only when the balance detail opens, so earlier programmatic
     * setText calls never reach afterTextChanged.
     */
    private EditText balance_user_use_edittext;//使用的余额

    private TextView balance_price_textview;//实付款

    private RelativeLayout balance_detail_layout;

    private TextView balance_rest_textview;
    private TextView balance_surplus_textview;
    private TextView balance_avl_textview;

    private ReformListView balance_goods_list;//订单商品

    private ImageView coupon_more_imageview;

    private RelativeLayout balance_coupon_layout;//优惠券

    private TextView balance_coupon_title;//优惠
    private TextView balance_coupon_textview;//优惠券

    private TextView balance_submit_textview;//立即下单

    private ScrollView balance_all_scrollview;

    /**
     * Filled in the adapter for the good that closes a shop's group, with the item count and the
     * group price; the HTML colours the numbers via Html.fromHtml.
     */
    private String STRING_FORMAT_COLLECT = "一共 <font color=\"#cc0000\" size=\"20px\">%s</font> 件商品   总价： <font color=\"#cc0000\" size=\"20px\">¥%s</font>";
    /**
     * Filled in payment() with payAddrBalance formatted by mDF.
     */
    private String STRING_FORMAT_BALANCE = "元,剩余%s元";
    /**
     * Shown only when the parsed payAddrAvl is greater than zero; otherwise the view is cleared.
     */
    private String STRING_FORMAT_AVLBALANCE = "定金%s元";

    /**
     * Request code for the address picker, although onActivityResult recognises the address reply
     * by resultCode 34, not by this code.
     */
    private int REQUEST_CODE = 1;

    /**
     * Holds the same BalanceGood objects as balance.getGoods(), because addAll copies references.
     * A sent-type change made through one list is therefore seen through the other, and positions
     * line up with arrayList.
     */
    private List<BalanceGood> goodsList = new ArrayList<>();//商品列表、用于展示
    private CommonAdapter<BalanceGood> goodsAdapter;//展示商品的adapter
    private String farmerId = "";//用户id

    /**
     * JSON of the "shops" extra, handed to the Balance constructor on the goods path.
     */
    private String strJson = "";

    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 12.50 prints as "12.5" and 3.00
     * as "3".
     */
    private DecimalFormat mDF = new DecimalFormat("#.##");

    /**
     * Set from the integral field of the getBalance reply. A value of zero or less blocks opening
     * the balance detail.
     */
    private BigDecimal payAccount = new BigDecimal(0);//  本次订单可用的余额
    /**
     * Coupon amount from CouponActivity. payment() subtracts it, and afterTextChanged uses it to
     * cap the balance input.
     */
    private BigDecimal payCoupon = new BigDecimal(0);// 本次订单所使用的优惠券
    /**
     * Parsed from the balance input in afterTextChanged and written back to the input through mDF.
     */
    private BigDecimal payBalance = new BigDecimal(0);//  本次订单所使用的余额
    /**
     * Recomputed by payment(); it is sent as the amount to pay and passed to the pay screen as
     * ORDER_SELL_PRICE.
     */
    private BigDecimal payActual = new BigDecimal(0);// 本次订单需要支付的金额

    private BigDecimal payAddrBalance = new BigDecimal(0);// 不同地区的余额
    private BigDecimal payAddrAvl = new BigDecimal(0);// 不同地区的可用余额


    private boolean isEdit = false;

    /**
     * JSON array text of the chosen coupon ids; it starts as an empty array and is replaced by
     * "couponids" from the coupon result.
     */
    private String strCoupon = "[]";//当前订单使用的优惠券id
    /**
     * Set by getOrderData_success. Submit uses the getOrder path only when this has at least one
     * record.
     */
    private MallOrder mallOrder;
    /**
     * Comes from one of three places: the default entry of the address list reply, the address
     * picker result, or the first record of a loaded order.
     */
    private AddressListGsonBean.DataBean.RecordsBean addressBean;//接受回传的地址

    private DataBaseUtil dataBaseUtil = new DataBaseUtil(this);//购物车操作
    /**
     * Rows from the local cart database, passed into Balance on the goods path. It stays empty
     * when the tag extra is "shopCar".
     */
    private ArrayList<Good_DataBase> carGoodList = new ArrayList<>();//所有商品
    private Balance balance;
    private boolean firstFlag = false;

    /**
     * Becomes true when the address has a non-empty county or county name, or when the picker
     * returns ADDRESS_FLAG. Submit and the balance toggle both refuse while it is false.
     */
    private boolean addressFlag = false;//当前订单使用的收货地址合法性

    /**
     * Receives the message posted 500 ms after the balance detail opens, then focuses the balance
     * input and raises the soft keyboard; the message content is ignored.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            balance_user_use_edittext.setFocusable(true);
            balance_user_use_edittext.setFocusableInTouchMode(true);
            balance_user_use_edittext.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) balance_user_use_edittext.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(balance_user_use_edittext, 0);
        }

    };

    /**
     * Only read in the getBalance branch, where it gates writing the server's showmsg into the
     * coupon text.
     */
    private boolean setShowMessageFlag = true;

    /**
     * Maps shop id to freight text from the getSentPrice reply. It stays null until the first
     * reply with opflag true, and until then freight is shown as empty.
     */
    private JSONObject sentPriceJsonObject;
    private WheelView wheelView;
    private AlertDialog alertDialog;
    /**
     * One SentPriceBean per entry of goodsList at the same index; getSentPrice rebuilds it on
     * every call.
     */
    private ArrayList<SentPriceBean> arrayList;
    /**
     * Shown while loading and on submit, and dismissed after every taskFinish or taskError.
     */
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_order_balance_activity);
        // A missing login only opens the login screen; this screen keeps going, and farmerId falls
        // back to "".
        if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
        farmerId = EightApplication.sharedPreferences.getString("userid", "");

        initViews();

        // A "shopCar" tag skips reading the cart database; any other tag loads every cart row for
        // Balance.
        if (!"shopCar".equals(getIntent().getStringExtra("tag"))) {
            carGoodList.addAll(dataBaseUtil.getGood_DataBaseObjectList());
        }

        if (mDialog != null) {
            mDialog.show();
        }

        // Order path: nothing else is built until getOrderData_success arrives, and that handler
        // then repeats the setup that the goods path does here.
        if (getIntent().getStringExtra("orderId") != null) {//订单合入
            firstFlag = true;
            HttpHelper.getInstance(this);
            HttpHelper.getOrderData(getIntent().getStringExtra("orderId"));
        } else if (getIntent().getSerializableExtra("shops") != null) {//商品合入
            // Goods path: Balance is built right away, then freight, account balance and addresses
            // are requested in parallel.
            strJson = new Gson().toJson(getIntent().getSerializableExtra("shops"));
            balance = new Balance(strJson, farmerId, carGoodList, true);
            goodsList.addAll(balance.getGoods());
            goodsAdapter = initGoodInfo();
            balance_goods_list.setAdapter(goodsAdapter);
            // This is only a starting value; payment() below recomputes payActual at once.
            payActual = balance.getTotalPrice();
            payment();
            // payBalance is still zero here, and no watcher is attached yet, so this does not
            // trigger afterTextChanged.
            balance_user_use_edittext.setText(mDF.format(payBalance));
            getSentPrice();
            // Every request in this class is preceded by HttpHelper.getInstance(this). Replies
            // reach taskFinish with a flag such as "getBalance_success".
            HttpHelper.getInstance(this);
            HttpHelper.getBalance(farmerId, balance.getTotalPrice().toString());
            HttpHelper.getInstance(this);
            // Requests page 1 with up to 100 addresses; the reply picks the default address.
            HttpHelper.getAddressList(farmerId, 1, 100);//获取地址信息
        }
    }

    /**
     * 获取每个单品对应的运费
     */
    private void getSentPrice() {
        // A good whose shop id is null takes the shop id of the entry before it. The first good is
        // expected to carry its own, because index -1 has no entry.
        arrayList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            arrayList.add(new SentPriceBean(goodsList.get(i).getShopId() == null ? arrayList.get(i - 1).getShopid() : goodsList.get(i).getShopId(), goodsList.get(i).getCount(), goodsList.get(i).getGoodId()));
        }
        HttpHelper.getInstance(this);
        // The reply is a map keyed by shop id, which is why lookups go through arrayList at the
        // good's position.
        HttpHelper.getSentPrice(farmerId, new Gson().toJson(arrayList));
    }

    private void initViews() {
        // Created here, so mDialog is non-null for the rest of the activity.
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);

        balance_no_address_textview = (TextView) findViewById(R.id.balance_no_address_textview);

        balance_consignee_textview = (TextView) findViewById(R.id.balance_consignee_textview);
        balance_tel_textview = (TextView) findViewById(R.id.balance_tel_textview);
        balance_address_textview = (TextView) findViewById(R.id.balance_address_textview);

        balance_price_textview = (TextView) findViewById(R.id.balance_price_textview);

        balance_address_layout = (RelativeLayout) findViewById(R.id.balance_address_layout);
        balance_detail_layout = (RelativeLayout) findViewById(R.id.balance_detail_layout);

        balance_rest_textview = (TextView) findViewById(R.id.balance_rest_textview);

        balance_user_use_edittext = (EditText) findViewById(R.id.balance_user_use_edittext);

        balance_surplus_textview = (TextView) findViewById(R.id.balance_surplus_textview);

        balance_avl_textview = (TextView) findViewById(R.id.balance_avl_textview);

        balance_goods_list = (ReformListView) findViewById(R.id.balance_goods_list);

        balance_coupon_layout = (RelativeLayout) findViewById(R.id.balance_coupon_layout);

        balance_coupon_title = (TextView) findViewById(R.id.balance_coupon_title);

        balance_coupon_textview = (TextView) findViewById(R.id.balance_coupon_textview);

        coupon_more_imageview = (ImageView) findViewById(R.id.coupon_more_imageview);

        balance_submit_textview = (TextView) findViewById(R.id.balance_submit_textview);

        balance_all_scrollview = (ScrollView) findViewById(R.id.balance_all_scrollview);

        title_textview.setText("结算");
        // The no-address prompt gets its click listener later, in initAddress, and only when it is
        // shown.
        balance_surplus_textview.setOnClickListener(this);
        left_imageview.setOnClickListener(this);
        balance_address_layout.setOnClickListener(this);
        balance_coupon_layout.setOnClickListener(this);
        balance_submit_textview.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_submit_textview://立即下单
                // Submit needs an address with a non-empty street line and a valid county
                // (addressFlag) before anything is sent.
                if (addressBean == null || "".equals(addressBean.getAddress())) {//收货地址合法性检验
                    CustomToast.show(this, "请选择收货地址以确保商品准确到达");
                    return;
                }
                if (!addressFlag) {
                    CustomToast.show(this, "请重新添加地址");
                    return;
                }
                // Joins the sent types of each good that closes a shop group, e.g. self-pickup and
                // delivery shops give "0,1," before trimming.
                StringBuilder delivergoodstype = new StringBuilder();
                for (BalanceGood bean : goodsList) {
                    if (bean.isBottom()) {
                        delivergoodstype.append(bean.getSentType() + ",");
                    }
                }
                // Drops the trailing comma, e.g. "0,1," becomes "0,1". Any appended entry adds at
                // least two characters, and an empty builder is left alone.
                if (delivergoodstype.length() > 1) {
                    delivergoodstype.deleteCharAt(delivergoodstype.length() - 1);
                }

                // The existing-order call needs a non-empty orderId and a loaded order with
                // records; otherwise the shops extra decides. If neither holds, nothing is sent
                // and no dialog appears.
                if (getIntent().getStringExtra("orderId") != null && !"".equals(getIntent().getStringExtra("orderId")) && mallOrder != null && mallOrder.getData() != null && mallOrder.getData().getRecords().size() >= 1) {
                    mDialog.show();
                    HttpHelper.getInstance(this);
                    // payActual is sent as both the final and the original amount to pay. The
                    // balance comes from the input text, the freight from the last good in
                    // goodsList, and the address id is passed twice.
                    HttpHelper.getOrder(
                            getIntent().getStringExtra("orderId"),//订单id（必填）
                            getIntent().getStringExtra("serial"),//订单号（必填）
                            addressBean.getId(),//地址id(必填)
                            payActual.toString(),//本次订单最终需要支付金额（必填）
                            balance.getTotalPrice().toString(),//原订单总金额
                            payActual.toString(),//原订单所需支付
                            payCoupon.toString(),//原订单优惠券金额
                            "" + mDF.format(new BigDecimal(balance_user_use_edittext.getText().toString())),//原订单所需余额(必填)
                            strCoupon.replace("\\\\", ""),//原订单使用优惠券id（必填）
                            farmerId,
                            balance.getOriginalPrice().toString(),
                            balance.getShopList().size() + "",
                            delivergoodstype.toString(),
                            goodsList.get(goodsList.size() - 1).getSentPrice().toString(),
                            addressBean.getId()
                    );
                } else if (getIntent().getSerializableExtra("shops") != null) {
                    mDialog.show();
                    HttpHelper.getInstance(this);
                    // The whole goods JSON is lowercased, keys and values alike, before sending.
                    // The coupon id string is sent twice.
                    HttpHelper.submitOrders(
                            new Gson().toJson(balance.getShopList()).toString(),//订单实体类列表
                            new Gson().toJson(balance.getGoodsSubmitList()).toLowerCase(),//订单商品实体列表
                            strCoupon.replace("\\\\", ""),//订单使用优惠券(必填)
                            addressBean.getId() + "",//地址id（必填）
                            payActual.toString(),//本次订单最终需要支付金额（必填）,
                            balance.getTotalPrice().toString(),
                            payActual.toString(),
                            payCoupon.toString(),
                            "" + mDF.format(new BigDecimal(balance_user_use_edittext.getText().toString())),
                            strCoupon.replace("\\\\", ""),//原订单使用优惠券id（必填）
                            farmerId,
                            balance.getOriginalPrice().toString(),
                            balance.getShopList().size() + ""
                    );
                }


                break;
            case R.id.balance_coupon_layout://优惠券选择
                if (balance == null) {
                    break;
                }
                // Hands the coupon screen the lowercased goods JSON and the total price; its reply
                // comes back with resultCode 99.
                Intent intent = new Intent();
                intent.putExtra("num", 1);
                intent.putExtra("stringGoodJsonList", new Gson().toJson(balance.getGoods()).toLowerCase());
                intent.setClass(this, CouponActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("price", balance.getTotalPrice().toString());
                startActivityForResult(intent, 23);
                break;
            case R.id.balance_surplus_textview:
                // Opening the balance detail needs a contact phone and name, a valid county, and a
                // positive account balance.
                if (addressBean == null || "".equals(addressBean.getContactstel()) || "".equals(addressBean.getContactsuser())) {
                    CustomToast.show(this, "请选择收货地址以确保商品准确到达");
                    return;
                }
                if (!addressFlag) {
                    CustomToast.show(this, "请重新添加地址");
                    return;
                }
                if (payAccount.compareTo(new BigDecimal(0)) <= 0) {
                    CustomToast.show(this, "您没有可用余额");
                    return;
                }
                // Toggles the detail panel and swaps the arrow icon between down and right.
                if (balance_detail_layout.getVisibility() == View.GONE) {
                    balance_detail_layout.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.back_down);
                    // setCompoundDrawables draws a drawable only within the bounds already set on
                    // it, so the bounds must be sized first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//非常重要
                    balance_surplus_textview.setCompoundDrawables(null, null, drawable, null);
                    payment();
                    balance_user_use_edittext.setText(mDF.format(payBalance));
                    // Attached after setText so that writing payBalance does not re-enter
                    // afterTextChanged.
                    balance_user_use_edittext.addTextChangedListener(this);
                    balance_user_use_edittext.setSelection(balance_user_use_edittext.getText().length());
                    // The delay lets the panel become visible before focus and the keyboard are
                    // requested.
                    hander.sendEmptyMessageDelayed(0, 500);
                } else {
                    balance_detail_layout.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.right_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//非常重要
                    balance_surplus_textview.setCompoundDrawables(null, null, drawable, null);
                }

                break;
            case R.id.balance_address_layout://地址选择
            case R.id.balance_no_address_textview://地址选择
                // The picker's reply is handled in onActivityResult by resultCode 34.
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("CLASS_TYPE", "EditOrderActivityNewActivity"), REQUEST_CODE);
                break;
            case R.id.left_imageview:
                finish();
                break;

            default:
                break;
        }
    }

    private CommonAdapter initGoodInfo() {
        return new CommonAdapter<BalanceGood>(this, goodsList, R.layout.mall_order_balance_good_item) {
            @Override
            public void convert(ViewHolder helper, final BalanceGood item, final int position) {
                Glide.with(MallOrderBalanceActivity.this).load(item.getLogo()).error(R.drawable.activity_gray).into((ImageView) helper.getView(R.id.good_pic_imageview));
                helper.setText(R.id.good_title_textview, item.getName());
                // Shows the commissioner price when PriceUtil says so, otherwise the normal price;
                // both are strings parsed as BigDecimal.
                helper.setText(R.id.good_price_textview, "¥" + mDF.format(new BigDecimal(PriceUtil.isCommissionerPrice() ? item.getCommissionerPrice() : item.getPrice())));
                helper.setText(R.id.good_original_price_textview, "¥" + mDF.format(new BigDecimal(item.getOriginalPrice())));
                helper.setText(R.id.good_original_count_textview, "×" + item.getCount());
                final RelativeLayout layoutBottom = (RelativeLayout) helper.getView(R.id.good_bottom_layout);
                final RelativeLayout layoutTop = (RelativeLayout) helper.getView(R.id.good_shop_layout);
                final RelativeLayout layoutLogistics = (RelativeLayout) helper.getView(R.id.good_logistics_layout);
                // Sent type 0 means self pickup and 1 means freight. Freight is looked up by the
                // shop id at this position and is blank until a freight reply exists.
                if (item.getSentType() == 0) {//自取
                    helper.setText(R.id.good_logistics_textview, "自取");
                } else if (item.getSentType() == 1) {
                    helper.setText(R.id.good_logistics_textview, "运费：¥" + (sentPriceJsonObject == null ? "" : sentPriceJsonObject.optString(arrayList.get(position).getShopid())));
                }
                final TextView priceTv = (TextView) helper.getView(R.id.good_collect_price_textview);
                // Only the good that closes a shop group shows the footer. The group price
                // includes this good's freight when its sent type is 1 and freight is known, e.g.
                // collect price 100 plus freight 8 gives "¥108".
                if (item.isBottom()) {//初始化最后一个 加载基本数据
                    priceTv.setText(Html.fromHtml(String.format(STRING_FORMAT_COLLECT, item.getCollectNum(), balance.getGoods().get(position).getSentPrice() != null && balance.getGoods().get(position).getSentType() == 1 ? mDF.format(item.getCollectPrice().add(balance.getGoods().get(position).getSentPrice())) : mDF.format(item.getCollectPrice()))));
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutLogistics.setVisibility(View.VISIBLE);
                    try {
                        // Tapping the logistics row opens the wheel with index 0 for self pickup
                        // and 1 for freight, preselected with the current sent type.
                        layoutLogistics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initRoller(new String[]{"自取", "运费：¥" + (sentPriceJsonObject == null ? "" : sentPriceJsonObject.optString(arrayList.get(position).getShopid()))}, position, balance.getGoods().get(position).getSentType());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//否则初始化数据为空
                    priceTv.setText("");
                    layoutLogistics.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                }


                // Only the first good of a shop group shows the shop header.
                if (item.isTop()) {//初始化 加载基本数据
                    helper.setText(R.id.good_shop_title_layout, item.getShopName());
                    layoutTop.setVisibility(View.VISIBLE);
                } else {//否则初始化数据为空
                    layoutTop.setVisibility(View.GONE);
                    helper.setText(R.id.good_shop_title_layout, "");
                }

                RelativeLayout good_detail_layout = (RelativeLayout) helper.getView(R.id.good_detail_layout);
                // Opens the product detail screen for this good's id.
                good_detail_layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                        intent.putExtra("goodsID", item.getGoodId());
                        startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * 配送方式选择弹窗
     *
     * @param data     可选的配送方式
     * @param location 商品所在位置
     * @param p        当前选中的配送方式
     */
    private void initRoller(String[] data, final int location, int p) {
        // The wheel's item index is used directly as the new sent type, so the order of data must
        // stay self pickup then freight.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        wheelView = (WheelView) view.findViewById(R.id.timeWheel);
        wheelView.setAdapter(new StrericWheelAdapter(data));
        wheelView.setCurrentItem(p);
        wheelView.setCyclic(false);//不可循环滚动
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());//滚动动画
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    int choice = Integer.valueOf(wheelView.getCurrentItem());
                    // The freight price is parsed before any change is made; if no freight reply
                    // has arrived yet the choice is dropped.
                    String sent = sentPriceJsonObject == null ? "" : sentPriceJsonObject.optString(arrayList.get(location).getShopid());
                    BigDecimal price;
                    try {
                        price = new BigDecimal(sent);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The good is updated first, then the first shop entry whose id matches this
                    // good's shop id gets the same freight and delivery type as strings.
                    goodsList.get(location).setSentType(choice);
                    if (choice == 0) {
                        goodsList.get(location).setSentPrice(new BigDecimal(0));
                    } else if (choice == 1) {
                        goodsList.get(location).setSentPrice(price);
                    }
                    for (int i = 0; i < balance.getShopList().size(); i++) {
                        if (balance.getShopList().get(i).getShopId().equals(arrayList.get(location).getShopid())) {
                            if (choice == 0) {
                                balance.getShopList().get(i).setSentprice("0");
                            } else if (choice == 1) {
                                balance.getShopList().get(i).setSentprice(price.toString());
                            }
                            balance.getShopList().get(i).setDelivergoodstype("" + choice);
                            break;
                        }
                    }
                    // Re-renders the footers and recomputes payActual with the new freight.
                    refreshPrice();

                }
            }
        });
        // The content view and window size are applied after show(), because AlertDialog installs
        // its own layout when first shown. The result is a full-width, wrap-height sheet at the
        // bottom.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = getWindowManager().getDefaultDisplay().getWidth();//设置宽度
        int height = getWindowManager().getDefaultDisplay().getHeight();

        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度
        params.gravity = Gravity.BOTTOM;
        Window window = alertDialog.getWindow();
        window.setAttributes(params);
        window.setContentView(view);
        alertDialog.getWindow().setContentView(view);
    }

    /**
     * 刷新数据，计算价格
     */
    private void refreshPrice() {
        // Redraws the list so footers pick up new freight, then recomputes the amount to pay.
        goodsAdapter.notifyDataSetChanged();
        payment();
    }

    //这里接收页面传过来的结果，并更新显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker reply. The watcher is detached so later setText calls don't feed
        // afterTextChanged, and freight is requested again.
        if (resultCode == 34 && data != null && data.getStringExtra("NAME") != null) {
            balance_user_use_edittext.removeTextChangedListener(this);
            addressBean = new AddressListGsonBean.DataBean.RecordsBean();
            addressBean.setContactsuser(data.getStringExtra("NAME"));
            addressBean.setContactstel(data.getStringExtra("PHOME"));
            addressBean.setId(data.getStringExtra("ADDRESS_ID"));
            addressBean.setAddress(data.getStringExtra("ADDRESS"));
            addressFlag = data.getBooleanExtra("ADDRESS_FLAG", false);
            initAddress();
            getSentPrice();
        }
        if (resultCode == 99 && data != null) {
            // A coupon is accepted only when its amount does not exceed the total, e.g. total 50
            // with coupon 60 is rejected with a toast.
            if (new BigDecimal(data.getStringExtra("price")).compareTo(balance.getTotalPrice()) <= 0) {
                payCoupon = new BigDecimal(data.getStringExtra("price"));
                balance_coupon_textview.setText(data.getStringExtra("name"));
                balance_coupon_title.setText("八达嗨优惠券:" + payCoupon + "元");
                coupon_more_imageview.setVisibility(View.VISIBLE);
                payment();
                balance_user_use_edittext.setText(mDF.format(payBalance));
                // Stored last, after the display and amount have been updated from the same reply.
                strCoupon = data.getStringExtra("couponids");
            } else {
                CustomToast.show(this, "商品总价小于优惠券价格，请重新选择！");
            }

        }
    }

    /**
     * 计算金额
     */
    private void payment() {
        // payActual = total + freight of each good with sent type 1 and known freight − coupon.
        // E.g. 100 + 8 − 20 = 88. An exact zero becomes 0.01, e.g. total 20 with coupon 20 and no
        // freight.
        payActual = balance.getTotalPrice();
        for (int i = 0; i < balance.getGoods().size(); i++) {
            if (balance.getGoods().get(i).getSentType() == 1 && balance.getGoods().get(i).getSentPrice() != null) {
                payActual = payActual.add(balance.getGoods().get(i).getSentPrice());
            }

        }
        payActual = payActual.subtract(payCoupon);
        payActual = payActual.compareTo(new BigDecimal(0)) == 0 ? new BigDecimal("0.01") : payActual;
        balance_price_textview.setText("实付款: ¥" + mDF.format(payActual));
        balance_rest_textview.setText(String.format(STRING_FORMAT_BALANCE, mDF.format(payAddrBalance)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /*
        * 判断是否有小数点
        */
        if (s.toString().contains(".")) {
            // More than two digits after the point are cut. For "12.345" the point is at index 2,
            // so subSequence(0, 5) gives "12.34"; the setText call re-enters this watcher.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                balance_user_use_edittext.setText(s);
                balance_user_use_edittext.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            balance_user_use_edittext.setText(s);
            balance_user_use_edittext.setSelection(2);
        }

        // A leading zero not followed by a point collapses to "0", e.g. "05" becomes "0".
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                balance_user_use_edittext.setText(s.subSequence(0, 1));
                balance_user_use_edittext.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Accepts empty text, positive integers without a leading zero, or numbers with one or two
        // decimals. Text such as "0" or "12." does not match and leaves payBalance unchanged.
        if ("".equals("" + s) || Pattern.compile("^([1-9]\\d*|\\d+\\.\\d{1,2})$").matcher(s.toString().trim()).matches()) {
            // The input is capped at total minus coupon, e.g. total 100 and coupon 20 reject 90
            // with a toast and reset the input to "0".
            if (!"".equals("" + s) && new BigDecimal(s.toString()).compareTo(balance.getTotalPrice().subtract(payCoupon)) > 0) {
                CustomToast.show(this, "不可超过" + mDF.format(balance.getTotalPrice().subtract(payCoupon)) + "元");
                balance_user_use_edittext.setText("0");
            } else {
                // Empty text counts as zero balance.
                payBalance = new BigDecimal("".equals("" + s) ? "0" : "" + s);
                isEdit = true;
                payment();
            }

        }
    }

    /**
     * 展示地址信息
     */
    public void initAddress() {
        // Without an address id the prompt is shown and made clickable to open the picker.
        if (addressBean == null || "".equals(addressBean.getId())) {
            balance_no_address_textview.setVisibility(View.VISIBLE);
            balance_no_address_textview.setOnClickListener(this);
        } else {
            balance_no_address_textview.setVisibility(View.GONE);
            balance_consignee_textview.setText("收货人:" + addressBean.getContactsuser());
            balance_tel_textview.setText(addressBean.getContactstel());
            balance_address_textview.setText("收货地址:" + addressBean.getAddress());
        }
    }

    /**
     * Called only after the server accepts the order; it removes each submitted good id from the
     * local cart database.
     */
    public void deleteCarGood() {
        for (int i = 0; i < balance.getGoodsSubmitList().size(); i++) {
            dataBaseUtil.deleteByGoodId(balance.getGoodsSubmitList().get(i).getGoodid());
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Any exception in these branches is only printed, and the loading dialog below is still
        // dismissed.
        try {
            if (flag.equals("getAddressList_success")) {
                Gson gson = new Gson();
                AddressListGsonBean addressListGsonBean = gson.fromJson(jsonString, AddressListGsonBean.class);
                if (addressListGsonBean.isOpflag() && addressListGsonBean.getData().getRecords().size() > 0) {
                    List<AddressListGsonBean.DataBean.RecordsBean> addressList = addressListGsonBean.getData().getRecords();
                    // Sorts with the records' own ordering, then binary-searches for a probe whose
                    // statue is "1". A hit becomes the address, and a miss sets it to null.
                    Collections.sort(addressList);
                    AddressListGsonBean.DataBean.RecordsBean recordsBeanFind = new AddressListGsonBean.DataBean.RecordsBean();
                    recordsBeanFind.setStatue("1");
                    int index = Collections.binarySearch(addressList, recordsBeanFind);
                    addressBean = index >= 0 ? addressListGsonBean.getData().getRecords().get(index) : null;
                    // Only sets the flag to true; a default address without a county leaves it as
                    // it was.
                    if ((addressBean != null && addressBean.getCounty() != null && !"".equals(addressBean.getCounty())) || (addressBean != null && addressBean.getCountyname() != null && !"".equals(addressBean.getCountyname()))) {
                        addressFlag = true;
                    }
                    initAddress();
                }
            } else if (flag.equals("getBalance_success")) {
                Gson gson = HttpHelper.getGsonInstance();
                com.mirerio.hei.data.balance.Balance balanceObject = gson.fromJson(jsonString, com.mirerio.hei.data.balance.Balance.class);
                if (balanceObject.getOpflag()) {
                    // The account balance is read from the integral field and gates the balance
                    // detail.
                    payAccount = new BigDecimal(balanceObject.getZlshopuser().getIntegral());
                }
                if (balanceObject.getOpflag() && setShowMessageFlag) {
                    balance_coupon_textview.setText(balanceObject.getShowmsg());
                }

            } else if (flag.equals("getZlAgriMeansOrderByNameAndTel_success")) {
                // On opflag with a positive account balance, the detail panel opens the same way
                // as the toggle click, and the reply's flag field is shown as payAddrAvl when
                // positive.
                JSONObject jObject = new JSONObject(jsonString);
                if (jObject.getBoolean("opflag")) {
                    if (payAccount.compareTo(new BigDecimal(0)) <= 0) {//没有可用余额
                        return;
                    }
                    balance_detail_layout.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.back_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//非常重要
                    balance_surplus_textview.setCompoundDrawables(null, null, drawable, null);
                    payAddrAvl = new BigDecimal(jObject.getString("flag"));
                    if (payAddrAvl.compareTo(new BigDecimal(0)) > 0)
                        balance_avl_textview.setText(String.format(STRING_FORMAT_AVLBALANCE, payAddrAvl));
                    else balance_avl_textview.setText("");
                    payment();
                    balance_user_use_edittext.setText(mDF.format(payBalance));
                    balance_user_use_edittext.addTextChangedListener(this);
                    balance_user_use_edittext.setSelection(balance_user_use_edittext.getText().length());
                    hander.sendEmptyMessageDelayed(0, 500);
                }
            } else if (flag.equals("submitOrders_success")) {//下单完成
                // The button turns red once any submit reply arrives, whatever its outcome.
                balance_submit_textview.setBackgroundColor(Color.parseColor("#FF0000"));
                Gson gson = new Gson();
                Settlement settlement = gson.fromJson(jsonString, Settlement.class);
                // Success opens the pay screen with the amount and serial and closes this one;
                // failure shows the server message.
                if (settlement.getOpflag()) {
                    deleteCarGood();
                    startActivity(new Intent(this, PayActivity2.class).putExtra("ORDER_SELL_PRICE", mDF.format(payActual)).putExtra("ORDER_SERIAL", settlement.getData().getSerial()));
                    finish();
                } else {
                    CustomToast.show(this, settlement.getOpmessage());
                }
            } else if (flag.equals("getOrderData_success")) {
                mallOrder = new Gson().fromJson(jsonString, MallOrder.class);
                // The address and county come from the first order record, so addressFlag follows
                // the order's county name.
                addressBean = new AddressListGsonBean.DataBean.RecordsBean(mallOrder.getData().getRecords().get(0).getOrderaddress(), mallOrder.getData().getRecords().get(0).getContactsuser(), mallOrder.getData().getRecords().get(0).getAddress(), mallOrder.getData().getRecords().get(0).getContactstel());
                addressBean.setProvincename(mallOrder.getData().getRecords().get(0).getProvince());
                addressBean.setCityname(mallOrder.getData().getRecords().get(0).getCity());
                addressBean.setCountyname(mallOrder.getData().getRecords().get(0).getCounty());
                if ((addressBean != null && addressBean.getCounty() != null && !"".equals(addressBean.getCounty())) || (addressBean != null && addressBean.getCountyname() != null && !"".equals(addressBean.getCountyname()))) {
                    addressFlag = true;
                }
                initAddress();
                balance = new Balance(mallOrder, farmerId);
                try {
                    // The order's delivery type is applied to the last good and the last shop
                    // only. A non-numeric value leaves both as Balance built them.
                    balance.getGoods().get(balance.getGoods().size() - 1).setSentType(Integer.parseInt(mallOrder.getData().getRecords().get(0).getDelivergoodstype()));
                    balance.getShopList().get(balance.getShopList().size() - 1).setDelivergoodstype(mallOrder.getData().getRecords().get(0).getDelivergoodstype());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                payActual = balance.getTotalPrice();
                goodsList.addAll(balance.getGoods());
                goodsAdapter = initGoodInfo();
                balance_goods_list.setAdapter(goodsAdapter);
                payment();
                balance_user_use_edittext.setText(mDF.format(payBalance));

                try {
                    // Backslashes are stripped before parsing the stored coupon ids. A non-empty
                    // array triggers another price pass, while a parse error is only printed.
                    if (new JSONArray(mallOrder.getData().getRecords().get(0).getCouponid().replaceAll("\\\\", "")).length() > 0) {
                        payment();
                        balance_user_use_edittext.setText(mDF.format(payBalance));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Requests that the goods path sends in onCreate are sent here, once the order has
                // been turned into a Balance.
                getSentPrice();
                HttpHelper.getInstance(this);
                HttpHelper.getBalance(farmerId, balance.getTotalPrice().toString());

            } else if ("getOrder_success".equals(flag)) {

                Gson gson = new Gson();
                Settlement settlement = gson.fromJson(jsonString, Settlement.class);
                // Same flow as submitOrders_success, except that a failed reply shows no message.
                if (settlement.getOpflag()) {
                    deleteCarGood();
                    Intent intent2 = new Intent();
                    intent2.putExtra("ORDER_SELL_PRICE", mDF.format(payActual));
                    intent2.putExtra("ORDER_SERIAL", settlement.getData().getSerial());
                    intent2.setClass(this, PayActivity2.class);
                    startActivity(intent2);
                    finish();
                }
            } else if ("getSentPrice_success".equals(flag)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.optBoolean("opflag")) {
                    // The map is replaced only when opflag is true. The loops below read it for
                    // goods and shops on freight delivery.
                    sentPriceJsonObject = jsonObject.optJSONObject("sentprice");
                }
                // Goods on freight get the price of their shop, looked up by the same index in
                // arrayList; every other good gets zero.
                for (int i = 0; i < balance.getGoods().size(); i++) {
                    if (balance.getGoods().get(i).getSentType() == 1) {
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(sentPriceJsonObject.optString(arrayList.get(i).getShopid())));
                    } else {
                        balance.getGoods().get(i).setSentPrice(new BigDecimal(0));
                    }
                }
                for (int i = 0; i < balance.getShopList().size(); i++) {
                    // Shop entries hold freight as strings and are updated only when their
                    // delivery type is "1".
                    if ("1".equals(balance.getShopList().get(i).getDelivergoodstype())) {
                        balance.getShopList().get(i).setSentprice(sentPriceJsonObject.optString(balance.getShopList().get(i).getShopId()));
                    }
                }

                // goodsList holds the same objects as balance.getGoods(), so this pass sets the
                // same freight again.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getSentType() == 1) {
                        goodsList.get(i).setSentPrice(new BigDecimal(sentPriceJsonObject.optString(arrayList.get(i).getShopid())));
                    }
                }
                refreshPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every reply, whatever flag it carries.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Errors only close the loading dialog, and the screen keeps whatever state it had.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
