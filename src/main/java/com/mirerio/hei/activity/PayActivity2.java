/*
 * An Android payment screen that takes an order serial and price from its launching intent, lets
 * the user pick one of three payment methods, and runs the matching server round-trip. Pressing
 * pay disables the button and asks HttpHelper either for a pre-payment signature (Alipay or WeChat
 * Pay) or for the account data behind the in-app balance and bank-card option. Every reply arrives
 * in taskFinish or taskError, keyed by a flag string. Third-party results come back through
 * paymentState for Alipay and through an EventBus WXPayEvent for WeChat. On success, notify_local
 * reports the payment and routes the user according to orderType, which the intent's "flag" extra
 * fixes in onCreate.
 */
package com.mirerio.hei.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.GroupGoodMyResultActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.alipay.AlipayGsonBean;
import com.mirerio.hei.alipay.PayDemoActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.AgriPayEvent;
import com.mirerio.hei.data.eventbus.FinancePayEvent;
import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_account.password.PayPasswordBean;
import com.mirerio.hei.data.my_account.pay.PayBalanceBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.NetWorkUtil;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.password.CustomPasswordDialog;
import com.mirerio.hei.view.payment.CustomPayPwdDialog;
import com.mirerio.hei.wechat.WeChat_Pay;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements several callback interfaces so that HttpHelper, the Alipay helper, AskDialog and both
 * password dialogs all call back into this single instance.
 */
public class PayActivity2 extends ImmerseWhiteActivity implements
        View.OnClickListener, HttpHelper.TaskListener,
        PayDemoActivity.PaymentState, DialogInterface,
        CustomPasswordDialog.PasswordDialogListener,
        CustomPayPwdDialog.PayBankInfoListener {

    private ImageView back_image;
    private TextView pay;
    /**
     * Each row layout and its checkbox share one click handler, so tapping either one selects the
     * same payment method.
     */
    private ProportionRelativeLayout alipay_layout, wxpay_layout, zlpay_layout;
    private CheckBox zhiliang_checkbox, wechat_checkbox, alipay_checkbox;
    private View v;
    private LoadingDialog mLoadingDialog;
    /**
     * Static, so it is shared by every instance of this class; onCreate overwrites it, and all
     * later requests and the group result page read it.
     */
    public static String serial;
    /**
     * The decimal amount string exactly as received; it is sent unchanged to Alipay, balance and
     * bank-card requests and parsed into a BigDecimal for the pay dialog.
     */
    public static String sellPrice;
    private String sellPrice_wechat;
    /**
     * Captured just before the Alipay pre-request and reused when payV2 is launched, so both calls
     * carry the same timestamp.
     */
    public static String time;
    private String ip;
    /**
     * The code also uses 3 for the in-app account option; the default 0 means Alipay is used if
     * the user never taps a method.
     */
    private int pay_type = 0; //支付方式  "0":支付宝支付   "1":微信支付
    private String farmerId;//用户id
    private MyAccountBean myAccountBean;
    /**
     * Card chosen in the pay dialog; it is read only when the password check succeeds, and its
     * payType decides between bank-card and balance payment.
     */
    private MyAccountBean.BindCardInfoListBean mBankInfo;
    private CustomPayPwdDialog mPayPwdDialog; //输入支付密码确认支付
    private CustomPasswordDialog mPwdDialog; //设置支付密码
    private int orderType = 0;//0.普通订单 1.农资社订单 2.优购拼团订单 3.取货码庄家付款 4.植保飞防订单 5.金服 6.智粮农服饭前 7.智粮农服饭后
    /**
     * Holds the first entry of the two-step password setup; an empty value means the next entry is
     * the first one.
     */
    private String mPwdStr = "";
    /**
     * Set true once the pay dialog submits a card and password; the password-check reply proceeds
     * to payment only while it is true.
     */
    private boolean mIsBankCodeVeri = false;
    /**
     * True from the launch of an Alipay or WeChat payment until its result arrives; while true,
     * pressing pay only shows a toast.
     */
    private boolean waitPayResultFlag = false;//等待支付结果标签


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity2);

        // farmerId becomes an empty string when no user id is stored, and that value is still sent
        // with account and password requests.
        SharedPreferences sharedPreferences = EightApplication.sharedPreferences;
        farmerId = sharedPreferences.getString("userid", "");

        // Registration lets onEvent receive WXPayEvent on the main thread; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        initView();
        initClick();

        // Shown before each request and dismissed first thing in taskFinish and taskError, so one
        // reply always closes it.
        mLoadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        Intent intent = getIntent();

        serial = intent.getStringExtra("ORDER_SERIAL");
        sellPrice = intent.getStringExtra("ORDER_SELL_PRICE");
        // 微信支付金额以分为单位
        sellPrice_wechat = "" + (int) Math.round(Double.parseDouble(sellPrice) * 100.0);
        // Any missing or unmatched flag falls through to 0; only the literal string "7" selects
        // orderType 7.
        if (intent.hasExtra("flag") && "group".equals(intent.getStringExtra("flag"))) {
            orderType = 2;
        } else if (intent.hasExtra("flag") && "agentproduct".equals(intent.getStringExtra("flag"))) {
            orderType = 1;
        } else if (intent.hasExtra("flag") && "agentphone".equals(intent.getStringExtra("flag"))) {
            orderType = 3;
        } else if (intent.hasExtra("flag") && "UAVPay".equals(intent.getStringExtra("flag"))) {
            orderType = 4;
        } else if (intent.hasExtra("flag") && "JinFuPay".equals(intent.getStringExtra("flag"))) {
            orderType = 5;
        } else if (intent.hasExtra("flag") && "zlAgriPay".equals(intent.getStringExtra("flag"))) {
            orderType = 6;
        } else if (intent.hasExtra("flag") && String.valueOf(7).equals(intent.getStringExtra("flag"))) {
            orderType = 7;
        } else {
            orderType = 0;//0:普通订单
        }

    }

    /**
     * The password dialog built here starts in set-password mode; getPassword and close later
     * replace it with fresh instances.
     */
    private void initView() {
        back_image = (ImageView) findViewById(R.id.back_image);
        alipay_checkbox = (CheckBox) findViewById(R.id.alipay_checkbox);
        wechat_checkbox = (CheckBox) findViewById(R.id.wechat_checkbox);
        zhiliang_checkbox = (CheckBox) findViewById(R.id.zhiliang_checkbox);
        zlpay_layout = (ProportionRelativeLayout) findViewById(R.id.pay_zlpay_layout);
        wxpay_layout = (ProportionRelativeLayout) findViewById(R.id.pay_wxpay_layout);
        alipay_layout = (ProportionRelativeLayout) findViewById(R.id.pay_alipay_layout);
        pay = (TextView) findViewById(R.id.pay);

        String tip = "设置支付密码";
        String confirm = "确认";
        // The dialog reports back through getPassword, jumpActivity and close.
        mPwdDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, tip, confirm, false);
        mPwdDialog.setPasswordListener(this);
    }

    private void initClick() {
        back_image.setOnClickListener(this);
        alipay_checkbox.setOnClickListener(this);
        wechat_checkbox.setOnClickListener(this);
        zhiliang_checkbox.setOnClickListener(this);
        zlpay_layout.setOnClickListener(this);
        wxpay_layout.setOnClickListener(this);
        alipay_layout.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choosing a method only records pay_type and updates the checkboxes; nothing is sent
        // until the pay button is pressed.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.pay_alipay_layout:
            case R.id.alipay_checkbox:
                setCheckBoxChecked(alipay_checkbox);
                pay_type = 0;
                break;
            case R.id.pay_wxpay_layout:
            case R.id.wechat_checkbox:
                setCheckBoxChecked(wechat_checkbox);
                pay_type = 1;
                break;
            case R.id.pay_zlpay_layout:
            case R.id.zhiliang_checkbox:
                setCheckBoxChecked(zhiliang_checkbox);
                // The account option stores 3, and getPayIdentification reports it as 2.
                pay_type = 3;
                break;

            case R.id.pay:

                // Blocks a second third-party payment while the previous one has not reported
                // back.
                if (waitPayResultFlag) {
                    CustomToast.show(PayActivity2.this, "请检查订单状态");
                    return;
                }
                String app_name = getResources().getString(R.string.app_name);
                boolean net_flag = NetWorkUtil.checkEnable(PayActivity2.this);
                // With no network nothing is sent and pay stays clickable; otherwise it is
                // disabled after the request below.
                if (net_flag) {
                    switch (pay_type) {
                        case 0:
                            if (mLoadingDialog != null) {
                                mLoadingDialog.show();
                            }
                            time = getTime();
                            // getInstance with this activity precedes every HttpHelper request in
                            // this class.
                            HttpHelper.getInstance(PayActivity2.this);
                            // The final argument combines orderType and the reported pay type; for
                            // example, a group order (2) paid by WeChat (1) yields "21", and an
                            // ordinary order paid from the account yields "02".
                            HttpHelper.getAlipayBefore(app_name + "商品", app_name + "订单", serial,sellPrice, time, getPayIdentification());
                            // The clicked view is kept because payV2 needs it when the signature
                            // reply arrives.
                            this.v = v;
                            break;
                        case 1:
                            if (mLoadingDialog != null) {
                                mLoadingDialog.show();
                            }
                            ip = NetWorkUtil.getHostIP();
                            HttpHelper.getInstance(PayActivity2.this);
                            HttpHelper.getWeChatBefore(app_name + "商品", serial, ip, sellPrice_wechat, getPayIdentification());
                            break;

                        case 3:
                            if (mLoadingDialog != null) {
                                mLoadingDialog.show();
                            }
                            HttpHelper.getInstance(PayActivity2.this);
                            HttpHelper.getMyAccountData(farmerId, "1"); // 0 则是未绑定的  , 1 是已经绑定的
                            break;

                        default:
                            break;
                    }
                    // Pay stays disabled until a failure reply, an error, a dialog dismissal, the
                    // payment result handlers or onRestart make it clickable again.
                    pay.setClickable(false);
                } else {
                    CustomToast.show(PayActivity2.this, "无可用网络连接,请检查网络");
                }
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity, such as the external payment app, makes pay clickable
        // again.
        pay.setClickable(true);
    }

    /**
     * 设置只有一个支付方式可以被选中
     *
     * @param checkBox
     */
    private void setCheckBoxChecked(CheckBox checkBox) {
        // Clears all three boxes and then checks the given one, so exactly one method appears
        // selected.
        CheckBox check_boxs[] = {alipay_checkbox, wechat_checkbox, zhiliang_checkbox};

        for (CheckBox ch : check_boxs) {
            ch.setChecked(false);
        }
        checkBox.setChecked(true);
    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            Log.e("####", "####" + flag + " : " + jsonString);

            // Dismissed for every reply, including ones that start another request, such as the
            // password check.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }


            Gson gson = new Gson();

            if (flag.equals("getAlipayBefore_success")) {//获取支付宝支付签名之前信息
                try {
                    AlipayGsonBean alipayGsonBean = gson.fromJson(jsonString, AlipayGsonBean.class);
                    if (alipayGsonBean.getOpflag()) {
                        // Set before launching, so a second tap cannot start another payment while
                        // this one runs.
                        waitPayResultFlag = true;
                        // The server signature and the saved time are handed to the Alipay helper,
                        // which reports back through paymentState.
                        PayDemoActivity payDemoActivity = new PayDemoActivity(this, this, alipayGsonBean.getSign(), time);
                        payDemoActivity.payV2(v, getResources().getString(R.string.app_name), getPayIdentification(), sellPrice, serial);
                    } else {
                        CustomToast.show(PayActivity2.this, alipayGsonBean.getOpmessage());
                        // On a refused pre-request the server message is shown and pay is
                        // re-enabled so the user can retry.
                        pay.setClickable(true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("getWeChatBefore_success".equals(flag)) {//获取微信支付之前的获取签名的信息接口
                try {
                    // The weixinPost payload is passed as-is to WeChat_Pay; the outcome returns
                    // later as a WXPayEvent.
                    WXBean bean = gson.fromJson(jsonString, WXBean.class);

                    if (bean.getOpflag()) {
                        waitPayResultFlag = true;
                        new WeChat_Pay().pay_new(this, bean.getWeixinPost());
                    } else {
                        CustomToast.show(PayActivity2.this, bean.getOpmessage());
                        pay.setClickable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if ("getAlipayOrWeChatAfter_success".equals(flag)) {//支付宝支付或微信支付成功之后同志服务端接口
                //有返回，但此处不处理

            } else if ("getPayIntegral_success".equals(flag)) {
                try {
                    //integarltag: 是否有获取积分机会   true:有   false:无获取积分机会
                    //opflag: 数据库操作情况  true:数据库操作成功,连接正常   false:数据库出错,无法更新操作
                    //integral:  "0" 表示无获取积分机会
                    JSONObject jsonObject = new JSONObject(jsonString);

                    // Navigation does not depend on the reply's content: ordinary orders open
                    // PayResultActivity, orderType 4 opens the crop-protection order page, and
                    // every type then finishes.
                    switch (orderType) {
                        case 0://普通订单
                            startActivity(new Intent(PayActivity2.this, PayResultActivity.class).putExtra("price", sellPrice));
                            break;
                        case 4://植保飞防订单
                            startActivity(new Intent(PayActivity2.this, JavaScriptWebViewActivity.class).putExtra("title", "植保飞防").putExtra("isUrl", "https://pay-server.example/bada/rapast/appHtml/uav_myorder_list.jsp"));
                            break;
                    }

                    // Both integral branches are empty, so the integral value currently changes
                    // nothing.
                    if (jsonObject.getBoolean("opflag") && jsonObject.getBoolean("integarltag")) {
                        String integral = jsonObject.getString("integral");
                        if ("0".equals(integral)) {//0:表示无获取积分机会 不需做处理
                        } else {//此时有获取积分机会

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the JSON fails to parse, because it sits after the inner try.
                finish();
            } else if ("getMyAccountData_success".equals(flag)) {
                myAccountBean = gson.fromJson(jsonString, MyAccountBean.class);
                if (myAccountBean.isOpflag()) {
                    // The server sends the password-set flag as the string "false" rather than a
                    // boolean; in that case the two-step password setup begins instead of payment.
                    if (myAccountBean.getSetPayPassFlag().equals("false")) {
                        //没有设置密码过，就去设置密码
                        mPwdDialog.show();

                    } else {
                        //进行支付
                        mPayPwdDialog = new CustomPayPwdDialog(this, R.style.ActionSheetDialogStyle, myAccountBean.getBindCardInfoList(), new BigDecimal(myAccountBean.getIntegral()),new BigDecimal(sellPrice), this);
                        // The dialog receives the bound cards, the account integral and the price
                        // as BigDecimals, and it answers through getPayBankInfo or dismiss.
                        mPayPwdDialog.show();
                    }

                } else {
                    CustomToast.show(PayActivity2.this, myAccountBean.getOpmessage());
                    pay.setClickable(true);
                }

            } else if ("checkPayPassword_success".equals(flag)) {
                PayPasswordBean payPwdBean = new Gson().fromJson(jsonString, PayPasswordBean.class);

                // Flag "1" means the password matched; payType 2 pays by bank card and 3 pays from
                // the balance, and any other payType sends nothing.
                if ("1".equals(payPwdBean.getFlag())) {//密码校验成功
                    if (mIsBankCodeVeri) {
                        if (mBankInfo != null) {
                            switch (mBankInfo.getPayType()) {
                                case 2://农商行快捷银行卡支付
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    HttpHelper.getInstance(PayActivity2.this);
                                    // The password is read again from the pay dialog, so that
                                    // dialog must still exist here.
                                    HttpHelper.useTradeOfESB(farmerId, sellPrice,mPayPwdDialog.getPassword(), mBankInfo.getBindBankAcctId());
                                    break;
                                case 3://余额支付
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    HttpHelper.getInstance(PayActivity2.this);
                                    HttpHelper.useBalance(farmerId, sellPrice,mPayPwdDialog.getPassword(), serial,getPayIdentification());
                                    break;
                            }
                        }
                    }
                } else {
                    // On a wrong password the input is cleared so the user can retype it in the
                    // same dialog.
                    mPayPwdDialog.clear();
                    CustomToast.show(PayActivity2.this, payPwdBean.getOpmessage());
                }

            } else if ("useTradeOfESB_success".equals(flag)) {
                mPayPwdDialog.dismiss();
                OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
                CustomToast.show(PayActivity2.this, bean.getOpmessage());
                // The order is reported only when the bank trade succeeded; otherwise only the
                // server message appears.
                if (bean.isOpflag()) {
                    notify_local();
                }
            } else if ("useBalance_success".equals(flag)) {
                mPayPwdDialog.dismiss();
                PayBalanceBean bean = new Gson().fromJson(jsonString, PayBalanceBean.class);
                CustomToast.show(PayActivity2.this, bean.getOpmessage());
                if (bean.isOpflag()) {
                    // A balance payment counts only when both opflag is true and the flag equals
                    // 1.
                    if (1 == bean.getFlag()) {
                        notify_local();
                    }
                }
            } else if ("setUserPayPas_success".equals(flag)) {
                OpFlagGsonBean opFlagGsonBean = gson.fromJson(jsonString, OpFlagGsonBean.class);
                CustomToast.show(this, opFlagGsonBean.getOpmessage());
                if (opFlagGsonBean.isOpflag()) {
                    // On failure the setup dialog stays open, so the user can try again.
                    mPwdDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson target for the WeChat pre-request reply; the serialized name ties weixinPost to the
     * JSON key of the same name.
     */
    class WXBean {
        private boolean opflag;
        private String opmessage;
        @SerializedName("weixinPost")
        private String weixinPost;

        public boolean getOpflag() {
            return opflag;
        }

        public void setOpflag(boolean opflag) {
            this.opflag = opflag;
        }

        public String getOpmessage() {
            return opmessage;
        }

        public void setOpmessage(String opmessage) {
            this.opmessage = opmessage;
        }

        public String getWeixinPost() {
            return weixinPost;
        }

        public void setWeixinPost(String weixinPost) {
            this.weixinPost = weixinPost;
        }
    }

    @Override
    public void getPassword(String password) {//设置支付密码成功
        // The first entry is stored and the dialog is replaced by a confirm-password one; the
        // second entry is compared with it. After a mismatch mPwdStr is kept, so later entries are
        // still compared with the first.
        if ("".equals(mPwdStr)) {
            mPwdStr = password;
            mPwdDialog.dismiss();
            String tip = "确认支付密码";
            String confirm = "确认";
            mPwdDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, tip, confirm, false);
            mPwdDialog.show();
        } else {
            if (mPwdStr.equals(password)) {//一致
                pay.setClickable(true);
                HttpHelper.getInstance(PayActivity2.this);
                // The server reply arrives in taskFinish as setUserPayPas_success.
                HttpHelper.setUserPayPas(farmerId, password);
            } else {
                pay.setClickable(true);
                CustomToast.show(PayActivity2.this, "密码不一致请重新输入");
            }
        }
    }

    @Override
    public void jumpActivity() {//设置密码 跳转
        Log.e("###", "jumpActivity");
        pay.setClickable(true);
    }

    @Override
    public void close() {//密码设置对话框,关闭
        Log.e("###", "close");
        mPwdDialog.dismiss();
        mPwdDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, "设置支付密码", "确认", false);
        mPwdStr = "";
        pay.setClickable(true);
    }

    @Override
    public void getPayBankInfo(MyAccountBean.BindCardInfoListBean bean, String payPwd) {//银行卡信息以及输入的密码。
        mIsBankCodeVeri = true;
        mBankInfo = bean;
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        HttpHelper.getInstance(PayActivity2.this);
        HttpHelper.checkPayPassword(farmerId, payPwd);

    }

    @Override
    public void dismiss() {//支付密码输入对话框关闭
        pay.setClickable(true);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        alertDialog.dismiss();
    }

    @Override
    public void taskError(String flag, String customString) {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        pay.setClickable(true);
        // An integral error routes the same way as a success, so a failed integral lookup never
        // blocks the user.
        if ("getPayIntegral_error".equals(flag)) {
            switch (orderType) {
                case 0://普通订单
                    startActivity(new Intent(PayActivity2.this, PayResultActivity.class).putExtra("price", sellPrice));
                    break;
                case 4://植保飞防订单
                    startActivity(new Intent(PayActivity2.this, JavaScriptWebViewActivity.class).putExtra("title", "植保飞防").putExtra("isUrl", "https://pay-server.example/bada/rapast/appHtml/uav_myorder_list.jsp"));
                    break;
            }
            finish();
        }

        // Closes the pay dialog, if it is showing, and reports a network failure for the bank
        // trade.
        if ("useTradeOfESB_error".equals(flag)) {
            if (mPayPwdDialog.isShowing()) {
                mPayPwdDialog.dismiss();
            }
            CustomToast.show(PayActivity2.this,"网络原因操作失败！");
        }

    }

    private static String getTime() {
        // Builds a new formatter on every call and formats the device's local time.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = formater.format(new Date());
        return now;
    }

    /**
     * WeChat result codes: 0 counts as success and reports the order, while -1 and -2 are handled
     * identically; any other code only shows the message dialog.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(WXPayEvent payEvent) {
        //标志订单状态
        waitPayResultFlag = false;

        AskDialog.setDialogInterface(this);
        // The result message is shown for every code, before the switch decides what follows.
        AskDialog.showDialog(false, false, "支付结果", payEvent.getResultMsg(), false, this, 0, "PayActivity2", null);

        switch (payEvent.getResult()) {
            case -2:

                pay.setClickable(true);
                // For group orders a failure still opens the group result page, with orderState
                // false.
                if (orderType == 2) {
                    goPayResultActivity(false);
                }
                break;
            case -1:
                pay.setClickable(true);
                if (orderType == 2) {
                    goPayResultActivity(false);
                }
                break;
            case 0:
                notify_local();
                break;
        }
    }

    //支付宝支付结果
    @Override
    public void paymentState(int flag) {
        //标志订单状态
        waitPayResultFlag = false;
        // Only flag 1 counts as success; every other value is treated as failure.
        if (flag == 1) {
            // 判定支付成功
            AskDialog.setDialogInterface(this);
            AskDialog.showDialog(false, false, "提示", "支付成功", false, this, 0, "PayActivity2", null);
            notify_local();

        } else {

            pay.setClickable(true);
            // Group orders go straight to the result page on failure, without the failure dialog.
            if (orderType == 2) {
                goPayResultActivity(false);
            }else {
                AskDialog.setDialogInterface(this);
                AskDialog.showDialog(false, false, "支付结果", "支付失败", false, this, 0, "PayActivity2", null);
            }

        }
    }

    /**
     * 通知服务器更改订单状态
     */
    private void notify_local(){
        // Each branch reports serial and pay identification through getAlipayOrWeChatAfter, whose
        // reply taskFinish ignores, and then routes by orderType. Type 0 opens the result page but
        // keeps this screen open, and type 4 neither navigates nor finishes. Types 5 to 7 also
        // post EventBus events for other screens, with 6 and 7 posting before the request.
        switch (orderType) {
            case 0://普通订单
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/", serial, getPayIdentification());
                startActivity(new Intent(PayActivity2.this, PayResultActivity.class).putExtra("price", sellPrice));
                break;
            case 1://农资社订单
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/agent/", serial, getPayIdentification());
                finish();
                break;
            case 2://优购拼团订单
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/",serial, getPayIdentification());
                goPayResultActivity(true);
                finish();
                break;
            case 3://取货码,庄家代付
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/agent/", serial, getPayIdentification());
                startActivity(new Intent(PayActivity2.this, PayResultActivity.class).putExtra("price", sellPrice));
                finish();
                break;
            case 4://植保飞防订单
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/", serial, getPayIdentification());
                break;
            case 5://金服
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/", serial, getPayIdentification());
                EventBus.getDefault().post(new FinancePayEvent(true));
                finish();
                break;
            case 6://智粮农服饭前
                EventBus.getDefault().post(new AgriPayEvent("zlAgriPay", 6));
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/", serial, getPayIdentification());
                finish();
                break;
            case 7://智粮农服饭后
                EventBus.getDefault().post(new AgriPayEvent("zlAgriFinalPay", 7));
                HttpHelper.getInstance(PayActivity2.this);
                HttpHelper.getAlipayOrWeChatAfter("https://pay-server.example/badamall/", serial, getPayIdentification());
                finish();
                break;
        }
    }

    /**
     * 跳转到优购拼团支付结果页面
     */
    private void goPayResultActivity(boolean orderState) {
        // Forwards the group details from the launching intent; extras that were not supplied
        // arrive as null.
        startActivity(new Intent(PayActivity2.this, GroupGoodMyResultActivity.class)
                .putExtra("orderId", getIntent().getStringExtra("orderId"))
                .putExtra("groupId", getIntent().getStringExtra("groupId"))
                .putExtra("allianceId", getIntent().getStringExtra("allianceId"))
                .putExtra("orderDate", getIntent().getStringExtra("orderDate"))
                .putExtra("orderNum", getIntent().getStringExtra("orderNum"))//总件数
                .putExtra("serial", serial)//订单号
                .putExtra("orderState", orderState)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so destroyed instances stop receiving payment
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open pay dialog and re-enables pay, then performs the normal back
        // action.
        if (mPayPwdDialog != null && mPayPwdDialog.isShowing()) {
            pay.setClickable(true);
            mPayPwdDialog.dismiss();
        }
        super.onBackPressed();
    }


    /**
     * 根据订单类型、支付类型生成支付标识
     */
    private String getPayIdentification() {
        // pay_type 为 3 时标识中记为 2
        return orderType + "" + (pay_type == 3 ? 2 : pay_type);
    }

}
