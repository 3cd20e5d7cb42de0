/*
 * Binds a new bank card for withdrawals. On create it reads the user id and builds a single-level
 * bank picker from a JSON list cached in shared preferences. Picking a bank writes its name into
 * the bank field's text and its code into the field's tag. Submit validates the holder name, bank,
 * card number and phone in that order, then sends the binding through HttpHelper. On a successful
 * reply it posts a bank bean on EventBus, which MyWithdrawalsActivity.onEvent handles, and closes.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_new.Banklist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 添加提现银行
 */
public class MyWithdrawalsAddBankActivity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener,CustomHeader.HeaderListener{

    //加载中Dialog
    private LoadingDialog mDialog;
    //自定义头部
    private CustomHeader bank_custom_header;
    //开户行编号
    private TextView bank_number_textview;
    //持卡人姓名、手机号、卡号
    private EditText bank_name_edittext,bank_phone_edittext,bank_card_edittext;
    //提交
    private TextView bank_submit_textview;

    // 开户行选择器
    private OptionsPickerView  pv_BankNo;

    /**
     * User id from shared preferences, defaulting to an empty string; it is sent with the binding
     * request.
     */
    private String farmerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdrawals_add_bank_activity);

        farmerId= EightApplication.sharedPreferences.getString("userid","");
        initView();
    }

    //初始化视图控件
    private void initView() {
        //加载中提示框
        mDialog=new LoadingDialog(this,"正在加载中...",R.anim.frame2);

        bank_custom_header=(CustomHeader)findViewById(R.id.bank_custom_header);
        bank_number_textview=(TextView)findViewById(R.id.bank_number_textview);
        bank_name_edittext=(EditText)findViewById(R.id.bank_name_edittext);
        bank_phone_edittext=(EditText)findViewById(R.id.bank_phone_edittext);
        bank_submit_textview=(TextView)findViewById(R.id.bank_submit_textview);
        bank_card_edittext=(EditText)findViewById(R.id.bank_card_edittext);

        bank_custom_header.setHeaderListener(this);

        bank_submit_textview.setOnClickListener(this);
        bank_number_textview.setOnClickListener(this);

        // The picker is built here so that it exists before the bank field can be tapped.
        showRegionPickerView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.bank_number_textview:
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the picker opens.
                m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);

                pv_BankNo.show();
                break;

            case R.id.bank_submit_textview:
                if ("".equals(bank_name_edittext.getText().toString().trim())) {
                    CustomToast.show(this, "请输入持卡人姓名");
                } else if (bank_number_textview.getTag() == null) {
                    CustomToast.show(this, "请选择开户行");
                }else if("".equals(bank_card_edittext.getText().toString().trim())){
                    CustomToast.show(this, "请输入银行卡卡号");
                } else if ("".equals(bank_phone_edittext.getText().toString().trim())) {
                    CustomToast.show(this, "请填写手机号");
                } else if (!StringTool.isMobileNumberNew(bank_phone_edittext.getText().toString().trim())){
                    CustomToast.show(this, "手机号格式不合法");
                } else {
                    if (mDialog!=null){
                        mDialog.show();
                    }
                    HttpHelper.getInstance(this);
                    // Sends the trimmed holder name, the bank code from the tag, the trimmed card
                    // number, the phone and the bank name shown in the field.
                    HttpHelper.bindTxBankCard(farmerId, bank_name_edittext.getText().toString().trim(),
                            bank_number_textview.getTag().toString(),bank_card_edittext.getText().toString().trim(),
                            bank_phone_edittext.getText().toString(),
                            bank_number_textview.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Log.e("####","####"+jsonString);
        // Only the binding reply is handled here; the dialog below is dismissed for every flag.
        if ("bindTxBankCard_success".equals(flag)){
            OpFlagGsonBean bean=new Gson().fromJson(jsonString,OpFlagGsonBean.class);
            CustomToast.show(this,bean.getOpmessage());
            // On a failed binding the server's message is still toasted, but the screen stays open
            // for another try.
            if (bean.isOpflag()){
                // The withdrawal screen shows a posted bean only when it has an account id;
                // otherwise it reloads account data, which is how the new card reaches that
                // screen.
                EventBus.getDefault().post(new MyAccountBean.BindCardInfoListBean());
                finish();
            }
        }
        if (mDialog!=null){
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog!=null){
            mDialog.dismiss();
        }
        // Network errors only dismiss the dialog and toast, leaving the entered fields in place
        // for a retry.
        CustomToast.show(this,"网络请求失败，请稍后重试");
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    // 初始化开户行选择器及其数据源
    private void showRegionPickerView() {
        String bankJson = EightApplication.sharedPreferences.getString("bankList", "");
        // The options come from whatever JSON was cached under bankList. options1Items is final so
        // that the selection callback can index into it.
        final List<Banklist> options1Items = new Gson().fromJson(bankJson, new TypeToken<List<Banklist>>() {
        }.getType());

        pv_BankNo = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        bank_number_textview.setText(""+options1Items.get(options1).getBankname());
                        bank_number_textview.setTag(""+options1Items.get(options1).getBankcode());
                    }})
                .build();
        // Sets the cached bank list as the picker's only level, in the same order that
        // options1Items is indexed by the callback.
        pv_BankNo.setPicker(options1Items);
    }
}
