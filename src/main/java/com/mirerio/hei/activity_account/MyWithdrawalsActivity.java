/*
 * Lets the user withdraw balance to a bound bank card. onCreate registers with EventBus, reads the
 * user id and nickname from shared preferences, then loads account data. That data either shows
 * the first bound card or an add-card link, and puts the available amount in the input hint.
 * Submitting runs checkPrice and opens the password dialog, whose getPassword callback checks the
 * pay password on the server. Only when that check returns flag "1" is the withdrawal sent, and
 * its reply is toasted before the screen closes. Card picks from other screens arrive as EventBus
 * events in onEvent, and onDestroy unregisters.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_account.password.PayPasswordBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.password.CustomPasswordDialog;
import com.mirerio.hei.view.payment.CustomBankView;
import com.mirerio.hei.view.payment.CustomPayPopWindow;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * 提现
 */
public class MyWithdrawalsActivity extends ImmerseWhiteActivity implements View.OnClickListener,
        HttpHelper.TaskListener, CustomPayPopWindow.OnBankItemClickListener, CustomPasswordDialog.PasswordDialogListener, CustomHeader.HeaderListener {

  // 加载中Dialog
  private LoadingDialog mDialog;
  // 自定义头部
  private CustomHeader withdrawals_custom_header;
  // 自定义银行项
  private CustomBankView withdrawals_custom_bank;
  // 金额输入ET
  private EditText withdrawals_price_edittext;
  // 密码输入框
  private CustomPasswordDialog mPwdDialog;
  // 添加银行TV
  private TextView withdrawals_add_bank_textview, withdrawals_submit_textview;

  /**
   * User id and nickname from shared preferences; both are sent with the withdrawal request.
   */
  private String farmerId,farmerName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_withdrawals_activity);
    // Registering lets onEvent receive bank beans posted from other screens, such as the add-bank
    // screen; it is undone in onDestroy.
    EventBus.getDefault().register(this);

    farmerId = EightApplication.sharedPreferences.getString("userid", "");
    farmerName = EightApplication.sharedPreferences.getString("nickname", "");

    initView();
    initData();
  }

  // 初始化数据
  private void initData() {
    if (mDialog != null) {
      mDialog.show();
    }
    HttpHelper.getInstance(this);
    HttpHelper.getMyAccountData(farmerId, "3");
  }

  // 初始化控件
  private void initView() {
    // Dialog加载中
    mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

    withdrawals_custom_header = (CustomHeader) findViewById(R.id.withdrawals_custom_header);
    withdrawals_custom_bank = (CustomBankView) findViewById(R.id.withdrawals_custom_bank);
    withdrawals_price_edittext = (EditText) findViewById(R.id.withdrawals_price_edittext);
    withdrawals_submit_textview = (TextView) findViewById(R.id.withdrawals_submit_textview);
    withdrawals_add_bank_textview = (TextView) findViewById(R.id.withdrawals_add_bank_textview);

    withdrawals_custom_header.setHeaderListener(this);

    withdrawals_custom_bank.setOnClickListener(this);
    withdrawals_submit_textview.setOnClickListener(this);
    withdrawals_add_bank_textview.setOnClickListener(this);

    // 密码输入Dialog
    mPwdDialog = new CustomPasswordDialog(this,
            R.style.ActionSheetDialogStyle, this, "设置密码", "确认");
    mPwdDialog.setPasswordListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.left_imageview:
        SoftInputUtil.hideSoftInput(this, withdrawals_price_edittext);
        // 关闭软键盘后延时100ms关闭当前页面
        new Timer().schedule(new TimerTask() {
          @Override
          public void run() {
            finish();
          }
        }, 100);
        break;

      case R.id.withdrawals_custom_bank:
        // Passes the shown card's account id to the list screen; when the card view is hidden, the
        // extra is null instead.
        startActivity(new Intent(this, MyWithdrawalsBankListActivity.class).putExtra("bankNo", withdrawals_custom_bank.getVisibility() == View.VISIBLE
                ? withdrawals_custom_bank.getBankData().getBindBankAcctId() : null));
        break;

      case R.id.withdrawals_add_bank_textview:
        startActivity(new Intent(this, MyWithdrawalsAddBankActivity.class));
        break;

      case R.id.withdrawals_submit_textview:
        String price = withdrawals_price_edittext.getText().toString().trim();
        // The password dialog opens only for an amount that checkPrice accepts; the amount is read
        // from the field again when the withdrawal is sent.
        if (checkPrice(price)) {
          mPwdDialog.show();
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void taskFinish(String flag, String jsonString) {
    Log.e("####", "####tixian : " + jsonString);
    if ("getMyAccountData_success".equals(flag)) {
      MyAccountBean bean = new Gson().fromJson(jsonString, MyAccountBean.class);
      // The first bound card becomes the default. With no cards, or a reply whose opflag is false,
      // the add-card link shows and submit is disabled.
      if (bean.isOpflag() && bean.getBindCardInfoList().size() > 0) {
        bean.getBindCardInfoList().get(0).setChecked(true);
        withdrawals_custom_bank.setBankData(bean.getBindCardInfoList().get(0), R.drawable.right_arrow);
        withdrawals_submit_textview.setEnabled(true);
        withdrawals_add_bank_textview.setVisibility(View.GONE);
        withdrawals_custom_bank.setVisibility(View.VISIBLE);
      } else {
        withdrawals_add_bank_textview.setVisibility(View.VISIBLE);
        withdrawals_custom_bank.setVisibility(View.GONE);
        withdrawals_submit_textview.setEnabled(false);
      }
      // The available amount goes into the hint text and is also kept as the field's tag.
      withdrawals_price_edittext.setHint("可转出到卡" + bean.getIntegral() + "元");
      withdrawals_price_edittext.setTag(bean.getIntegral());

      if (mDialog != null) {
        mDialog.dismiss();
      }

    } else if ("checkPayPassword_success".equals(flag)) {
      PayPasswordBean payPwdBean = new Gson().fromJson(jsonString, PayPasswordBean.class);
      // Flag "1" means the password passed. The loading dialog stays up while the withdrawal
      // request runs and is dismissed on its reply or error.
      if ("1".equals(payPwdBean.getFlag())) {
        HttpHelper.getInstance(this);
        // Sends the amount, the selected card's bank number and account id, and the password held
        // by the dialog.
        HttpHelper.saveAddZlDrawingApply(farmerId,farmerName,withdrawals_price_edittext.getText().toString().trim(),
                withdrawals_custom_bank.getBankData().getBankNo(),withdrawals_custom_bank.getBankData().getBindBankAcctId(),
                mPwdDialog.getPassword());
      } else {
        withdrawals_submit_textview.setEnabled(true);
        CustomToast.show(this, payPwdBean.getOpmessage());
        if (mDialog != null) {
          mDialog.dismiss();
        }
      }
    } else if ("saveAddZlDrawingApply_success".equals(flag)) {
      OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
      CustomToast.show(this, opFlagGsonBean.getOpmessage());
      // The screen closes after any withdrawal reply, whatever its opflag; the toast carries the
      // server's message.
      finish();
      if (mDialog != null) {
        mDialog.dismiss();
      }
    }
  }

  @Override
  public void taskError(String flag, String customString) {
    if (mDialog != null) {
      mDialog.dismiss();
    }
    CustomToast.show(this, "网络请求失败，请稍后重试");
  }

  @Override
  public void onItemClick(View view, MyAccountBean.BindCardInfoListBean item) {

  }

  @Override
  public void getPassword(String password) {
    if (mDialog != null) {
      mDialog.show();
    }
    HttpHelper.getInstance(this);
    HttpHelper.checkPayPassword(farmerId, password);
  }

  @Override
  public void jumpActivity() {
    startActivity(new Intent(this, PayPasswordVerificationCodeActivity.class));
  }

  @Override
  public void close() {
    mPwdDialog.dismiss();
  }

  @Override
  public void leftOnClickListener() {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 接收订阅事件(用于选择银行卡页面选中)后进行处理
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onEvent(MyAccountBean.BindCardInfoListBean bank) {
    Log.e("####", "####bank : " + new Gson().toJson(bank));
    // A bean with an account id is a chosen card and is shown directly. Otherwise the card area is
    // hidden and account data is reloaded, so the default card is taken from the server again.
    if (bank.getBindBankAcctId() != null) {
      bank.setChecked(true);
      withdrawals_custom_bank.setBankData(bank, R.drawable.right_arrow);
      withdrawals_custom_bank.setVisibility(View.VISIBLE);
      withdrawals_add_bank_textview.setVisibility(View.GONE);
      if (mDialog != null) {
        mDialog.dismiss();
      }
    } else {
      withdrawals_add_bank_textview.setVisibility(View.VISIBLE);
      withdrawals_custom_bank.setVisibility(View.GONE);
      initData();
    }
  }

  /**
   * 转账金额验证
   */
  private boolean checkPrice(String price) {
    boolean flag = false;
    // The checks run in order and stop at the first failure, each with its own toast.
    if ("".equals(price)) {
      CustomToast.show(this, "请输入充值金额");
    } else if (!Pattern.compile("^([1-9]\\d{0,9}|0)([.]?|(\\.\\d{1,2})?)$").matcher(price).matches()) {   // 验证金额格式小数点前最多10位，后最多2位
      CustomToast.show(this, "金额格式错误");
    } else if (new BigDecimal(price).compareTo(new BigDecimal("0.01")) <= 0) {  // 如果金额小于等于1分钱
      CustomToast.show(this, "金额必须大于1分钱");
    } else {
      flag = true;
    }
    return flag;
  }
}
