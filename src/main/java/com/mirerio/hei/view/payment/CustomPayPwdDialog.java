/*
 * A full-screen payment dialog where the user picks a pay source, either the account balance entry
 * or a bound card, and types a password. Once the password is six characters long, the chosen
 * source and the password go to a PayBankInfoListener. The constructor builds every row up front.
 * The cash entry is added first, so it is always index 0 of mBankList. The dialog switches between
 * a detail pane (selected source plus password) and a list pane (all sources). After each switch,
 * showAddBankLayout decides whether the password field is shown.
 */
package com.mirerio.hei.view.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.tool.ConstantPay;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.password.CustomPasswordView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CustomPayPwdDialog extends Dialog implements CustomPasswordView.TextChangedListener, View.OnClickListener {
    /**
     * Kept for building row views and dividers, and for getting the input method service in
     * dismiss.
     */
    private Context context;
    /**
     * The selected source in the detail pane; its getBankData is what gets reported together with
     * the password.
     */
    private CustomBankMiniView custom_bank_view;
    private CustomPasswordView custom_password_view;
    private LinearLayout custom_bank_list_layout;
    private TextView custom_title_textview;
    private ImageView custom_close_imageview;
    private PayBankInfoListener payBankInfoListener;
    private LinearLayout custom_pay_detail_layout;
    private ScrollView custom_bank_list_scrollview;
    private TextView custom_bank_add_textview;
    private TextView custom_good_price_textview;
    /**
     * Both amounts must be non-null: mBalance.compareTo(mPrice) throws on either being null.
     */
    private BigDecimal mPrice;
    /**
     * Every row added through addBankView, in display order: cash first, then the cards. Its size
     * is 1 when no card is bound.
     */
    private List<MyAccountBean.BindCardInfoListBean> mBankList = new ArrayList<>();
    private BigDecimal mBalance;

    /**
     * Price and balance are assigned before initView because initView writes the price text.
     * initCashView runs before initBankView so that cash sits at index 0. The card list must be
     * non-null, since initBankView iterates it.
     */
    public CustomPayPwdDialog(Context context, int theme, List<MyAccountBean.BindCardInfoListBean> data, BigDecimal balance, BigDecimal price, PayBankInfoListener payBankInfoListener) {
        super(context, theme);
        this.context = context;
        mBalance = balance;
        mPrice = price;
        this.payBankInfoListener = payBankInfoListener;
        initView();
        initCashView();
        initBankView(data);
        showAddBankLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        setContentView(R.layout.view_custom_pay_pwd_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        custom_bank_view = (CustomBankMiniView) findViewById(R.id.custom_bank_view);
        custom_bank_list_layout = (LinearLayout) findViewById(R.id.custom_bank_list_layout);
        custom_password_view = (CustomPasswordView) findViewById(R.id.custom_password_view);
        custom_title_textview = (TextView) findViewById(R.id.custom_title_textview);
        custom_close_imageview = (ImageView) findViewById(R.id.custom_close_imageview);
        custom_pay_detail_layout = findViewById(R.id.custom_pay_detail_layout);
        custom_bank_list_scrollview = findViewById(R.id.custom_bank_list_scrollview);
        custom_bank_add_textview = findViewById(R.id.custom_bank_add_textview);
        custom_good_price_textview = findViewById(R.id.custom_good_price_textview);

        custom_close_imageview.setOnClickListener(this);
        custom_bank_view.setOnClickListener(this);
        custom_password_view.setTextChangedListener(this);
        custom_password_view.setTextChangedListener(this);

        // Shows the price after a yuan sign, e.g. a price of 12.50 displays "¥12.50".
        custom_good_price_textview.setText("¥" + mPrice);
        // Back press cannot close the dialog, so the close image is the only way out.
        setCancelable(false);
    }

    private void initBankView(List<MyAccountBean.BindCardInfoListBean> data) {
        for (MyAccountBean.BindCardInfoListBean bean : data) {
            // Cards are tagged pay type 2; the cash entry built in initCashView uses 3.
            bean.setPayType(2);
            addBankView(bean, true);
            View vline = new View(context);
            vline.setBackgroundColor(Color.parseColor("#DDDDDD"));
            // A one-pixel grey divider follows each card row.
            custom_bank_list_layout.addView(vline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Balance below price with at least one card preselects the first card; a balance that
        // covers the price preselects the cash entry.
        if (mBalance.compareTo(mPrice) < 0 && data.size() > 0) {
            // The balance cannot cover the price, so the first card is preselected.
            custom_bank_view.setBankData(data.get(0), R.drawable.main_banner_button);
        } else if (mBalance.compareTo(mPrice) >= 0) {
            // Index 0 is the cash entry. For example, a balance of 100 against a price of 80
            // preselects cash.
            custom_bank_view.setBankData(mBankList.get(0), R.drawable.main_banner_button);
            custom_bank_view.setEnabled(true);
        } else {
            // Reached only when the balance is below the price and no card is bound: cash is shown
            // but disabled.
            custom_bank_view.setPrice(mPrice);
            custom_bank_view.setBankData(mBankList.get(0), R.drawable.main_banner_button);
            custom_bank_view.setEnabled(false);
        }
    }

    @Override
    public void textChangedListener() {
        // Runs on every text change but reports only when the password is exactly six characters,
        // and only if a listener was given.
        if (custom_password_view.getPassword().length() == 6) {
            if (payBankInfoListener != null) {
                payBankInfoListener.getPayBankInfo(custom_bank_view.getBankData(), custom_password_view.getPassword());
            }
        }
    }

    @Override
    public void show() {
        // Each time the dialog is shown it resets to the detail pane, even if it was last closed
        // while the list was open.
        super.show();
        dismissBankListLayout();
        showAddBankLayout();
    }

    private void dismissBankListLayout() {
        custom_bank_list_layout.setVisibility(View.GONE);
        custom_bank_list_scrollview.setVisibility(View.GONE);
        custom_pay_detail_layout.setVisibility(View.VISIBLE);
        custom_title_textview.setText("请输入支付密码");
        custom_close_imageview.setImageResource(R.drawable.close_light);
    }

    private void showBankListLayout() {
        custom_bank_list_scrollview.setVisibility(View.VISIBLE);
        custom_bank_list_layout.setVisibility(View.VISIBLE);
        custom_pay_detail_layout.setVisibility(View.GONE);
        custom_title_textview.setText("选择支付方式");
        custom_close_imageview.setImageResource(R.drawable.back_black);
    }

    private void showAddBankLayout() {
        // With too little balance and only the cash entry to choose from, there is nothing usable
        // to pay with, so password entry is hidden. Otherwise, in the detail pane the password
        // shows and the add-card text hides; in the list pane nothing changes.
        if (mBalance.compareTo(mPrice) < 0 && mBankList.size() == 1 && custom_pay_detail_layout.getVisibility() == View.VISIBLE) {
            custom_password_view.setVisibility(View.GONE);
        } else {
            if (custom_pay_detail_layout.getVisibility() == View.VISIBLE) {
                custom_password_view.setVisibility(View.VISIBLE);
                custom_bank_add_textview.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_bank_view:
                showBankListLayout();
                showAddBankLayout();
                break;
            case R.id.custom_close_imageview:
                // The close image acts as "back" while the list is open. From the detail pane it
                // dismisses the dialog and then notifies the listener.
                if (custom_bank_list_layout.getVisibility() == View.VISIBLE) {
                    dismissBankListLayout();
                    showAddBankLayout();
                } else {
                    dismiss();
                    if (payBankInfoListener != null) {
                        payBankInfoListener.dismiss();
                    }
                }
                break;
            case R.id.custom_bank_add_textview:
                CustomToast.show(context, "此功能即将开放，敬请期待！");
                break;
        }
    }

    private void initCashView() {
        // The cash entry carries the current balance as its amount and pay type 3.
        MyAccountBean.BindCardInfoListBean cashBean = new MyAccountBean.BindCardInfoListBean(ConstantPay.PayTitle.PAY_TITLE_CASH.getTitle(), "38250", String.valueOf(mBalance), 3);
        // Cash can only be picked when the balance covers the price.
        addBankView(cashBean, mBalance.compareTo(mPrice) >= 0);
        View vline = new View(context);
        vline.setBackgroundColor(Color.parseColor("#DDDDDD"));
        custom_bank_list_layout.addView(vline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Appends to mBankList and to the layout together, so list order matches row order. Each row's
     * click handler holds its own bean.
     */
    private void addBankView(MyAccountBean.BindCardInfoListBean bean, Boolean enable) {
        mBankList.add(bean);
        CustomBankMiniView bankView = new CustomBankMiniView(context, bean, R.drawable.right_arrow, mPrice);
        bankView.setOnClickListener(new MyOnClickListener(bean));
        bankView.setPadding(0, 5, 12, 5);
        bankView.setEnabled(enable);
        custom_bank_list_layout.addView(bankView);
    }

    public String getPassword() {
        return custom_password_view.getPassword();
    }

    public void clear() {
        custom_password_view.clear();
    }

    @Override
    public void dismiss() {
        // 关闭键盘
        try {
            // The keyboard is hidden using the password view's window token. Any exception is
            // swallowed so that super.dismiss still runs.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(custom_password_view.getWindowToken(), 0);
        } catch (Exception e) {
        }
        super.dismiss();
    }

    /**
     * getPayBankInfo gets the selected source and the six-character password; dismiss is called
     * after the user closes from the detail pane.
     */
    public interface PayBankInfoListener {
        void getPayBankInfo(MyAccountBean.BindCardInfoListBean bankInfo, String password);

        void dismiss();
    }

    /**
     * Binds one row to its bean. A tap goes back to the detail pane, makes the bean the enabled
     * selection and clears the password, so text typed for the previous source is dropped.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private MyAccountBean.BindCardInfoListBean bean;

        public MyOnClickListener(MyAccountBean.BindCardInfoListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            dismissBankListLayout();
            showAddBankLayout();
            custom_bank_view.setBankData(bean, R.drawable.right_arrow);
            custom_bank_view.setEnabled(true);
            custom_password_view.clear();
        }
    }
}
