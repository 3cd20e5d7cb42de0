/*
 * Runs a top-up screen. It loads the user's bound payment items, checks the entered amount, and
 * pays by the route that the selected item's pay type picks. Pay type 3 goes through a password
 * dialog, a password check and a direct recharge request. Types 0 and 1 first ask the server for
 * an order serial and time, then make a pre-payment request for the Alipay or WeChat client; that
 * client's outcome comes back through paymentState or a WXPayEvent, and notify_local reports
 * success to the server. Every network reply arrives in taskFinish or taskError keyed by a flag
 * string, and the fields price, ctime and mSerial carry values from one step to the next.
 */
package com.mirerio.hei.activity_account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.alipay.AlipayGsonBean;
import com.mirerio.hei.alipay.PayDemoActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_account.password.PayPasswordBean;
import com.mirerio.hei.data.my_account.pay.PayWeiXinBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.NetWorkUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.password.CustomPasswordDialog;
import com.mirerio.hei.view.payment.CustomBankView;
import com.mirerio.hei.view.payment.CustomPayPopWindow;
import com.mirerio.hei.wechat.WeChat_Pay;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class MyRechargeActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, CustomHeader.HeaderListener, CustomPayPopWindow.OnBankItemClickListener, CustomPasswordDialog.PasswordDialogListener, DialogInterface,PayDemoActivity.PaymentState {

    private CustomHeader recharge_custom_header;
    private TextView recharge_add_bank_textview;
    private CustomBankView recharge_bank_info_cbv;
    private TextView recharge_submit_textview;
    private CustomPayPopWindow payPopWindow;
    private CustomPasswordDialog passwordDialog;
    /**
     * Read in onCreate from shared preferences under "userid"; when absent it is an empty string,
     * and that value is still sent with every request.
     */
    private String farmerId;
    /**
     * Set at submit only after checkPrice passes; reused later by the password route's recharge
     * request and by the Alipay payV2 call.
     */
    private String price;
    private MyAccountBean bean;
    private LoadingDialog mDialog;
    private EditText recharge_price_edittext;
    /**
     * Order serial taken from the order reply; static, so it is shared by every instance of this
     * activity; read by both pre-payment requests and by notify_local.
     */
    private static String mSerial;
    /**
     * Order time from the same reply, handed to PayDemoActivity together with the signature.
     */
    private String ctime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_recharge_activity);
        // Pairs with unregister in onDestroy; while registered, the two onEvent methods receive
        // bank selections and WeChat payment results.
        EventBus.getDefault().register(this);
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        initView();
        initData();
    }

    private void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        recharge_custom_header = (CustomHeader) findViewById(R.id.recharge_custom_header);
        recharge_add_bank_textview = (TextView) findViewById(R.id.recharge_add_bank_textview);
        recharge_bank_info_cbv = (CustomBankView) findViewById(R.id.recharge_bank_info_cbv);
        recharge_submit_textview = (TextView) findViewById(R.id.recharge_submit_textview);
        recharge_price_edittext = (EditText) findViewById(R.id.price_edittext);
        recharge_submit_textview.setOnClickListener(this);
        recharge_custom_header.setHeaderListener(this);
        recharge_bank_info_cbv.setOnClickListener(this);
        recharge_add_bank_textview.setOnClickListener(this);
        // Built once and shown only for pay type 3; this activity receives its getPassword,
        // jumpActivity and close callbacks.
        passwordDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, "请输入密码", "确认");
        passwordDialog.setPasswordListener(this);

    }

    private void initData() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Every request in this class is preceded by getInstance(this); its reply returns to
        // taskFinish or taskError with a flag such as "getMyAccountData_success".
        HttpHelper.getInstance(this);
        HttpHelper.getMyAccountData(farmerId, "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                SoftInputUtil.hideSoftInput(this,recharge_price_edittext);
                // The keyboard-hide request is made first, and finish then runs 100 ms later on
                // the Timer's own thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
                break;
            case R.id.recharge_bank_info_cbv://点击银行卡位置弹出
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(recharge_price_edittext.getWindowToken(), 0);
                // payPopWindow is only created once the account data has arrived; a tap before
                // that does nothing.
                if (payPopWindow != null) {
                    payPopWindow.showPopupWindow(recharge_bank_info_cbv);
                }
                break;
            case R.id.recharge_add_bank_textview://点击文字弹出
                // Opens the same popup as a tap on the bank view and anchors it to that view.
                if (payPopWindow != null) {
                    payPopWindow.showPopupWindow(recharge_bank_info_cbv);
                }
                break;
            case R.id.recharge_submit_textview://充值
                // A failed check only shows a toast; the button stays enabled and no request is
                // sent.
                if (checkPrice(recharge_price_edittext.getText().toString().trim())) {
                    price = recharge_price_edittext.getText().toString().trim();
                    if (mDialog != null) {
                        mDialog.show();
                    }
                    // Types 0 and 1 both request an order and pass the type on; type 3 only opens
                    // the password dialog, and the server call waits for getPassword; any other
                    // type sends nothing here.
                    switch (recharge_bank_info_cbv.getBankData().getPayType()) {
                        case 0:    //支付宝支付
                            //获取微信或者支付宝订单号和时间戳
                            HttpHelper.getInstance(this);
                            HttpHelper.getWxOrAlipayRecharge(farmerId, price, 0);
                            break;
                        case 1:   //微信支付
                            //获取微信或者支付宝订单号和时间戳
                            HttpHelper.getInstance(this);
                            HttpHelper.getWxOrAlipayRecharge(farmerId, price, 1);
                            break;
                        case 3: //输入支付密码
                            passwordDialog.show();
                            break;
                    }
                    // Reached for every pay type once the amount is valid; a disabled view fires
                    // no clicks, so further taps do nothing until a later callback enables it
                    // again.
                    recharge_submit_textview.setEnabled(false);

                }
                break;
        }
    }

    /**
     * 检验充值金额
     *
     * @param price 输入的充值金额
     */
    private boolean checkPrice(String price) {
        boolean flag = false;
        if ("".equals(price)) {
            CustomToast.show(this, "请输入充值金额");
        } else if (!Pattern.compile("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$").matcher(price).matches()) {
            CustomToast.show(this, "金额格式错误");
        } else if (new BigDecimal(price).compareTo(new BigDecimal("0.01")) < 0) {
            CustomToast.show(this, "金额必须大于1分钱");
        } else {
            flag = true;
        }
        return flag;

    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if ("getMyAccountData_success".equals(flag)) {
                bean = new Gson().fromJson(jsonString, MyAccountBean.class);
                // When opflag is false nothing on screen changes, but the loading dialog below is
                // still dismissed.
                if (bean.isOpflag()) {
                    if (bean.getBindCardInfoList().size() > 0) {
                        // The first bound item is pre-selected and shown, and the popup is built
                        // from the full list.
                        bean.getBindCardInfoList().get(0).setChecked(true);
                        recharge_bank_info_cbv.setBankData(bean.getBindCardInfoList().get(0), R.drawable.right_arrow);
                        payPopWindow = new CustomPayPopWindow(this, bean.getBindCardInfoList());
                        payPopWindow.setOnBankItemClickListener(this);
                        recharge_add_bank_textview.setVisibility(View.GONE);
                        recharge_bank_info_cbv.setVisibility(View.VISIBLE);
                        recharge_submit_textview.setEnabled(true);
                    } else {
                        recharge_bank_info_cbv.setVisibility(View.GONE);
                        recharge_add_bank_textview.setVisibility(View.VISIBLE);
                        recharge_add_bank_textview.setText("请选择支付方式");
                        recharge_submit_textview.setEnabled(false);
                        // An empty popup is still created so that payPopWindow is non-null for the
                        // add-text tap; submit stays disabled until onItemClick or a bank event
                        // selects an item.
                        payPopWindow = new CustomPayPopWindow(this, new ArrayList<MyAccountBean.BindCardInfoListBean>());
                        payPopWindow.setOnBankItemClickListener(this);
                    }
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else if ("checkPayPassword_success".equals(flag)) {
                PayPasswordBean payPwdBean = new Gson().fromJson(jsonString, PayPasswordBean.class);
                // A flag of "1" means the password was accepted, and the recharge is sent with the
                // selected item's bind account id and the saved price.
                if ("1".equals(payPwdBean.getFlag())) {
                    if (mDialog != null) {
                        mDialog.show();
                    }
                    //充值
                    HttpHelper.getInstance(this);
                    HttpHelper.getRecharge(farmerId, recharge_bank_info_cbv.getBankData().getBindBankAcctId(), price);
                    passwordDialog.dismiss();
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    recharge_submit_textview.setEnabled(true);
                    CustomToast.show(this, payPwdBean.getOpmessage());
                }
            } else if ("getRecharge_success".equals(flag)) {//充值接口
                try {
                    JSONObject result = new JSONObject(jsonString);
                    CustomToast.show(this, result.getString("opmessage"));
                    // The server message is shown in either case. Success needs both opflag true
                    // and flag "1"; it closes the screen, and anything else re-enables submit.
                    if (!result.getBoolean("opflag") || !"1".equals(result.getString("flag"))) {
                        recharge_submit_textview.setEnabled(true);
                    }else{
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }else if("getWxOrAlipayRecharge_success".equals(flag)){//微信或者支付宝充值订单号
                PayWeiXinBean payWeiXinBean=new Gson().fromJson(jsonString,PayWeiXinBean.class);
                // An empty paytype, a missing entity or opflag false all end here with submit
                // re-enabled and the loading dialog dismissed.
                if(payWeiXinBean.isOpflag()&&payWeiXinBean.getEntity()!=null&&!"".equals(payWeiXinBean.getEntity().getPaytype())){
                    String mAppName = getResources().getString(R.string.app_name);
                    String mPrice = payWeiXinBean.getEntity().getPayamount();
                    String mTime = payWeiXinBean.getEntity().getCtime();
                    // Kept in fields because the Alipay step and notify_local run later, in
                    // separate callbacks.
                    ctime=mTime;
                    mSerial = payWeiXinBean.getEntity().getSerial();
                    // The route is chosen by the paytype in the reply, not by the type picked on
                    // screen; values other than 0 and 1 start no further request.
                    switch (Integer.parseInt(payWeiXinBean.getEntity().getPaytype())) {
                        case 0:     //支付宝
                            //获取支付宝客户端预先支付订单串
                            HttpHelper.getInstance(this);
                            HttpHelper.getAlipayBefore(mAppName + "商品", mAppName + "订单", mSerial, mPrice,mTime,"8");
                            break;
                        case 1:     //微信
                            //生成预先微信支付订单
                            HttpHelper.getInstance(this);
                            // The amount is converted to whole cents. For example, "12.5" times
                            // 100 gives 1250 and is sent as "1250"; intValue drops any fraction
                            // smaller than a cent.
                            HttpHelper.getWeChatBefore(mAppName + "商品", mSerial, NetWorkUtil.getHostIP(), String.valueOf(new BigDecimal(mPrice).multiply(new BigDecimal("100")).intValue()),"8");
                            break;
                    }

                }else{
                    recharge_submit_textview.setEnabled(true);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }

            }else if ("getWeChatBefore_success".equals(flag)) {
                WeChat_Pay weChatPay;
                // A JSONException thrown by getBoolean or getString here is caught by the outer
                // catch and only printed.
                JSONObject wxBean = new JSONObject(jsonString);
                if (wxBean.getBoolean("opflag")) {
                    weChatPay = new WeChat_Pay();
                    // The outcome of this call comes back later as a WXPayEvent in onEvent.
                    weChatPay.pay_new(this, wxBean.getString("weixinPost"));
                } else {
                    recharge_submit_textview.setEnabled(true);
                    CustomToast.show(this, wxBean.getString("opmessage"));
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
            else if (flag.equals("getAlipayBefore_success")) {
                try {
                    AlipayGsonBean alipayGsonBean=new Gson().fromJson(jsonString,AlipayGsonBean.class);
                    if (alipayGsonBean.getOpflag()) {
                        // This activity is passed as the PaymentState, so the client's outcome
                        // returns through paymentState.
                        PayDemoActivity payDemoActivity=new PayDemoActivity(this,this,alipayGsonBean.getSign(),ctime);
                        payDemoActivity.payV2(recharge_submit_textview, getResources().getString(R.string.app_name), "8",price, mSerial);
                    } else {
                        CustomToast.show(this, alipayGsonBean.getOpmessage());
                    }
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if("getAlipayOrWeChatAfter_success".equals(flag)){//微信或者支付宝充值
                // Reached after notify_local's success notice; the screen closes without reading
                // the reply.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A failed success notice also closes the screen, so once the client reports a successful
        // payment the screen closes whether or not the notice reached the server.
        if("getAlipayOrWeChatAfter_error".equals(flag)){//微信或者支付宝充值
            if (mDialog != null) {
                mDialog.dismiss();
            }
            finish();
        }else {
            CustomToast.show(this, "网络请求失败，请稍后重试");
            // A failed account-data load leaves the submit button as it is; every other failed
            // request re-enables it.
            if (!flag.startsWith("getMyAccountData")) {
                recharge_submit_textview.setEnabled(true);
            }
        }

    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void onItemClick(View view, MyAccountBean.BindCardInfoListBean data) {
        //支付方式暂未开放时提示，否则选中该支付方式
        if (data.getPayType()==-1){
            CustomToast.show(this,"此功能即将开放，敬请期待！");
        }else {
            data.setChecked(true);
            recharge_bank_info_cbv.setBankData(data, R.drawable.right_arrow);
            recharge_bank_info_cbv.setVisibility(View.VISIBLE);
            recharge_add_bank_textview.setVisibility(View.GONE);
            recharge_submit_textview.setEnabled(true);
        }
    }

    @Override
    public void getPassword(String password) {
        // An empty password is ignored: no request is sent and the dialog stays open.
        if (!"".equals(password)) {
            if (mDialog != null) {
                mDialog.show();
            }
            HttpHelper.getInstance(this);
            HttpHelper.checkPayPassword(farmerId, password);
        }
    }

    @Override
    public void jumpActivity() {
        // Opens PayPasswordVerificationCodeActivity from the password dialog.
        startActivity(new Intent(this, PayPasswordVerificationCodeActivity.class));
    }

    @Override
    public void close() {
        // Closing the password dialog undoes the submit lock set in onClick and hides the loading
        // dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        passwordDialog.dismiss();
        recharge_submit_textview.setEnabled(true);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        alertDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MyAccountBean.BindCardInfoListBean bank) {
        // Posted bank items with an account id become the selection; an item without one switches
        // back to the add-text view and reloads account data, which rebuilds the popup.
        if (bank.getBindBankAcctId() != null) {
            bank.setChecked(true);
            recharge_bank_info_cbv.setBankData(bank, R.drawable.right_arrow);
        } else {
            recharge_add_bank_textview.setVisibility(View.VISIBLE);
            recharge_bank_info_cbv.setVisibility(View.GONE);
            initData();
        }
    }

    @Override
    public void paymentState(int flag) {
        // Receives the Alipay client's outcome code and handles it the same way as the WeChat
        // route.
        notify_local(flag);
    }

    /**
     * 通知服务器
     *
     * @param flag 1 表示支付成功
     */
    public void notify_local(int flag) {
        // The toast shows success only for 1. Success sends the stored serial to the server, and
        // any other code re-enables submit.
        CustomToast.show(this, flag == 1 ? "充值成功" : "充值失败");
        if (flag == 1) {
            HttpHelper.getInstance(this);
            HttpHelper.getAlipayOrWeChatAfter("https://shop.example/api/", mSerial, "8");
        } else {
            recharge_submit_textview.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(WXPayEvent payEvent) {
        // The result dialog with the event's message is shown before the result code is handled.
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false, false, "支付结果", payEvent.getResultMsg(), false, this, 0, "", null);
        // Code 0 is treated as success; -1 and -2 re-enable submit; any other code only shows the
        // dialog.
        switch (payEvent.getResult()) {
            case 0:
                notify_local(1);
                break;
            case -1:
                recharge_submit_textview.setEnabled(true);
                break;
            case -2:
                recharge_submit_textview.setEnabled(true);
                break;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
