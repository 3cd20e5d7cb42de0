/*
 * Lets the user bind a bank card in two network steps. The commit button checks the agreement box
 * and each field, then calls checkBankCard; taskFinish opens VerifyCodeActivity on success, and a
 * later EventBus MessageEvent other than "onBackPressed" triggers commitBankcardData, whose
 * success posts a BindCardInfoListBean event and closes the screen. The camera button requests
 * permissions, captures a photo to a CropParams uri under request code 128, and hands a compressed
 * copy to Bank, whose handler messages fill in the card number. Name and ID number can arrive
 * locked from a payPwdBean extra.
 */
package com.mirerio.hei.activity_account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_account.alibank.AliBankBean;
import com.mirerio.hei.data.my_account.password.PayPasswordBean;
import com.mirerio.hei.http.Bank;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, DialogInterface, CustomHeader.HeaderListener {
    private CustomHeader bank_custom_header;
    private EditText bank_name_edittext;
    private EditText bank_bankAcctNo_edittext;
    private EditText bank_certNo_edittext;
    private ImageView bank_camera_imageview;
    private EditText bank_phone_edittext;
    private TextView bank_agree_textview;
    private CheckBox bank_agree_checkbox;
    private TextView commit_textview;
    private LoadingDialog loadingDialog;
    private PayPasswordBean payPwdBean;
    /**
     * The logged-in user id read from preferences in onCreate, or "" if absent; sent with both
     * network calls.
     */
    private String farmerId;
    /**
     * Created in init() on the main thread, so messages from Bank are handled where the views can
     * be updated.
     */
    private Handler handler;
    private AliBankBean bean;
    /**
     * Payment password cipher text from the launching intent; cleared to "" when a
     * checkPayPassword reply fails, and sent as it stands by onEvent.
     */
    private String payPwd;
    /**
     * Holds the capture uri between camera() and onActivityResult.
     */
    private CropParams mCropParams;

    /**
     * Fixed values sent unchanged with every request; the user can't pick another bank or card
     * type on this screen.
     */
    private String certType = "51";
    private String bankName = "华夏银行";
    private String bankNo = "304100040000";
    private String cardType = "0";//0--储蓄卡，1--信用卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only receives events while
        // this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.add_bank_activity);
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        initView();
        init();
        initData();
    }

    private void initView() {
        // Hides any keyboard left open so the form starts without it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软件盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        //标题栏
        bank_custom_header = (CustomHeader) findViewById(R.id.bank_custom_header);
        bank_name_edittext = (EditText) findViewById(R.id.bank_name_edittext);
        bank_bankAcctNo_edittext = (EditText) findViewById(R.id.bank_bankAcctNo_edittext);
        bank_certNo_edittext = (EditText) findViewById(R.id.bank_certNo_edittext);
        bank_camera_imageview = (ImageView) findViewById(R.id.bank_camera_imageview);
        bank_phone_edittext = (EditText) findViewById(R.id.bank_phone_edittext);
        bank_agree_textview = (TextView) findViewById(R.id.bank_agree_textview);
        bank_agree_checkbox = (CheckBox) findViewById(R.id.bank_agree_checkbox);
        commit_textview = (TextView) findViewById(R.id.commit_textview);

        bank_agree_textview.setOnClickListener(this);
    }


    private void init() {
        bank_custom_header.setHeaderListener(this);
        // Shown before each request and the card image upload; taskFinish, taskError, the handler
        // and onEvent dismiss it.
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        bank_camera_imageview.setOnClickListener(this);
        commit_textview.setOnClickListener(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every result dismisses the loading dialog shown in onActivityResult, whether or
                // not the number was read.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // arg1 1 carries a JSON reply in obj, and only status "0" with msg "ok" fills the
                // card number; any other status shows the failure toast. arg1 2 is treated as a
                // failed read, and other values are ignored.
                if (msg.arg1 == 1) {
                    bean = new Gson().fromJson(msg.obj.toString(), AliBankBean.class);
                    if ("0".equals(bean.getStatus()) && "ok".equals(bean.getMsg())) {
                        bank_bankAcctNo_edittext.setText(bean.getResult().getNumber());
                    } else {
                        CustomToast.show(AddBankActivity.this, "对不起，信息读取失败");
                    }
                } else if (msg.arg1 == 2) {
                    CustomToast.show(AddBankActivity.this, "对不起，信息读取失败");
                }
            }
        };
    }

    private void initData() {
        // Without a payPwdBean extra the fields stay editable and payPwd stays null.
        if (getIntent().getStringExtra("payPwdBean") != null) {
            payPwdBean = new Gson().fromJson(getIntent().getStringExtra("payPwdBean"), PayPasswordBean.class);
            // When the password record already holds an ID number, name and ID are filled from it
            // and disabled so the card is bound to that identity.
            if (payPwdBean.getUsersign().getCertNo() != null && !"".equals(payPwdBean.getUsersign().getCertNo())) {
                bank_name_edittext.setText("" + payPwdBean.getUsersign().getUserName());
                bank_certNo_edittext.setText("" + payPwdBean.getUsersign().getCertNo());
                bank_name_edittext.setEnabled(false);
                bank_certNo_edittext.setEnabled(false);
            }
            payPwd = getIntent().getStringExtra("payPwd") != null ? getIntent().getStringExtra("payPwd") : "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_camera_imageview: {
                applyJurisdiction();
                break;
            }
            case R.id.bank_agree_textview: {
                startActivity(new Intent(this, CookieWebViewActivity.class).putExtra("url", "https://app.example/html/payment_agreement.html").putExtra("title", "用户协议"));
                break;
            }
            case R.id.commit_textview: {
                // Checks run in a fixed order and stop at the first problem, e.g. an empty name
                // hides a bad phone number until the name is filled.
                if (!bank_agree_checkbox.isChecked()) {
                    CustomToast.show(this, "请阅读并接受 《用户协议》");
                } else {
                    if ("".equals(bank_name_edittext.getText().toString().trim())) {
                        CustomToast.show(this, "请输入持卡人姓名");
                    } else if ("".equals(bank_bankAcctNo_edittext.getText().toString().trim())) {
                        CustomToast.show(this, "请输入银行卡卡号");
                    } else {
                        // Either test failing shows the same toast.
                        if (!StringTool.validateIdCard(bank_certNo_edittext.getText().toString().trim()) || "".equals(bank_certNo_edittext.getText().toString().trim())) {
                            CustomToast.show(this, "请检查身份证号");
                        } else {
                            if ("".equals(bank_phone_edittext.getText().toString().trim())) {
                                CustomToast.show(this, "请填写手机号");
                            } else {
                                if (!StringTool.isMobileNumberNew(bank_phone_edittext.getText().toString().trim())) {
                                    CustomToast.show(this, "手机号格式不合法");
                                } else {
                                    SoftInputUtil.hideSoftInput(this, bank_name_edittext);

                                    // The dialog closes in taskFinish or taskError.
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }

                                    HttpHelper.getInstance(this);
                                    // Only verifies the card; the reply handled in taskFinish
                                    // opens VerifyCodeActivity, and binding happens later in
                                    // onEvent.
                                    HttpHelper.checkBankCard(
                                            farmerId, //String userId,
                                            bank_name_edittext.getText().toString().trim(), //String bankCustomerName,
                                            certType, //String certType,// 证件类型   身份证：51
                                            bank_certNo_edittext.getText().toString().trim(), //String certNo,
                                            cardType, //String cardType, 0-储蓄卡 1-信用卡
                                            bank_bankAcctNo_edittext.getText().toString().trim(), //String payBankCard,
                                            bank_phone_edittext.getText().toString().trim(), //payPhone,
                                            cardNature //String cardNature //0-个人卡;1-公司卡账户类型
                                    );
                                }
                            }
                        }
                    }
                }
                break;
            }
            case R.id.left_imageview: {
                SoftInputUtil.hideSoftInput(this, bank_name_edittext);
                // finish runs 100 ms later on the Timer's background thread, after the
                // keyboard-hide call has been made.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
                break;
            }
        }
    }

    /**
     * 动态权限申请
     */
    private void applyJurisdiction() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<>();
            // Storage read and write are requested as a pair when either is missing, and camera is
            // added separately, so an app holding all three opens the camera at once.
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (list != null && list.size() > 0) {
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i);
                }
                // Request code 1 is matched in onRequestPermissionsResult, which opens the camera
                // only if every requested permission was granted.
                ActivityCompat.requestPermissions(AddBankActivity.this, arr, 1);
            } else {
                camera();
            }
        } else {
            // Before API 23 permissions come from install time, so no request is made.
            camera();
        }
    }

    private void camera() {
        // A new CropParams per capture supplies the output uri that onActivityResult later reads.
        mCropParams = new CropParams();
        Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
        // 128 is the request code onActivityResult checks for.
        AddBankActivity.this.startActivityForResult(intent, 128);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1: {
                    if (grantResults != null) {
                        // Any single denial blocks the camera; an empty result array leaves the
                        // flag true and opens it.
                        boolean permissionFlag = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                permissionFlag = false;
                                break;
                            }
                        }
                        if (permissionFlag) {
                            camera();
                        } else {
                            AskDialog.setDialogInterface(this);
                            // The dialog's confirm only dismisses it and cancel does nothing, so
                            // the user stays on the form without the camera.
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限", false, this, 0, "AddBankActivity", "");
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dialogCancel(int position, String type, String customMessage) {
    }

    @Override
    public void dialogConfirm(AlertDialog dialog, int position, String type, String customMessage) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 128) {
            if (resultCode == Activity.RESULT_OK) {
                // Recreated if the field is null so the uri path below still resolves;
                // getBankNumber results arrive through handler.
                if (mCropParams == null)
                    mCropParams = new CropParams();
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                new Bank().getBankNumber(
                        BitmapUtil.creatFile(this, mCropParams.uri.getPath(), 10).getPath(),
                        handler);//压缩图片，拿到压缩后的路径

                // On API 24 and later the photo is read from the crop cache file on external
                // storage rather than the uri path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new Bank().getBankNumber(
                            BitmapUtil.creatFile(
                                    this,
                                    Environment.getExternalStorageDirectory() + File.separator + CropHelper.CROP_CACHE_FILE_NAME).getPath(), handler);
                } else {
                    new Bank().getBankNumber(BitmapUtil.creatFile(this, mCropParams.uri.getPath()).getPath(), handler);
                }
            }
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Log.e("####", "####" + jsonString);
        // Each branch below matches one request's success flag; the loading dialog is dismissed at
        // the end whichever flag arrived.
        if ("commitBankcardData_success".equals(flag)) {
            OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            CustomToast.show(this, bean.getOpmessage());
            if (bean.isOpflag()) {
                // Posted so other EventBus subscribers learn a card was bound, then this screen
                // closes.
                EventBus.getDefault().post(new MyAccountBean.BindCardInfoListBean());
                finish();
            }

        } else if ("checkPayPassword_success".equals(flag)) {
            try {
                JSONObject jObject = new JSONObject(jsonString);
                // A reply counts as passed only when opflag is true and flag is "1"; otherwise
                // payPwd is cleared and the server message is shown.
                if (!jObject.getBoolean("opflag") || !"1".equals(jObject.getString("flag"))) {
                    payPwd = "";
                    CustomToast.show(this, jObject.getString("opmessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("checkBankCard_success".equals(flag)) {
            try {
                JSONObject jObject = new JSONObject(jsonString);
                // Same success rule as above, e.g. opflag true with flag "0" shows opmessage and
                // stays on this screen.
                if (jObject.getBoolean("opflag") && "1".equals(jObject.getString("flag"))) {
                    // The trimmed phone and card number are handed on to the verification screen.
                    startActivity(new Intent(this, VerifyCodeActivity.class)
                            .putExtra("payPhone", bank_phone_edittext.getText().toString().trim())
                            .putExtra("payBankCard", bank_bankAcctNo_edittext.getText().toString().trim()));
                } else {
                    CustomToast.show(this, jObject.getString("opmessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only a failed commit shows a toast; a failed card check just closes the dialog.
        if ("commitBankcardData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void leftOnClickListener() {
        // The header's back button finishes at once, without the keyboard handling used for
        // left_imageview.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views and the dialog can be touched. "onBackPressed" closes
     * the screen; any other message submits the card with the fields as they stand and the payPwd
     * kept from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent message) {

        if ("onBackPressed".equals(message.getMessage())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            finish();
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            HttpHelper.getInstance(this);
            HttpHelper.commitBankcardData(
                    farmerId, //userId
                    bank_name_edittext.getText().toString().trim(), //bankCustomerName 持卡人姓名
                    certType,//certType 证件类型   身份证：51
                    bank_certNo_edittext.getText().toString(), // certNo  持卡人证件号
                    bankNo, // payBankNo 银行编号
                    bank_bankAcctNo_edittext.getText().toString(), // payBankCard 银行卡号
                    bank_phone_edittext.getText().toString(), // payPhone 银行预留手机号
                    payPwd, // 支付密码密文
                    bankName,// 支付银行
                    cardNature// 0-个人卡;1-公司卡账户类型
            );
        }
    }

    /**
     * Declared last but still initialised at construction, before onCreate runs, so it is "0" in
     * both requests.
     */
    private String cardNature = "0";//0-个人卡;1-公司卡账户类型
}
