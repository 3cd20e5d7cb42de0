/*
 * A compact row that shows one payment method: a logo, a label and an always-visible check icon.
 * setBankData stores the entry, and initData picks the label and logo from the bank name. The two
 * wallet names get local drawables and titles from ConstantPay. The balance entry shows its amount
 * and is disabled when it is less than price. Any other name shows the bank, card type and last
 * four digits, with a logo fetched by bank number. price is read only inside initData, so it must
 * be set before setBankData to affect the balance check.
 */
package com.mirerio.hei.view.payment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.tool.ConstantPay;

import java.math.BigDecimal;

public class CustomBankMiniView extends RelativeLayout {
    private ImageView custom_bank_logo_imagview;
    private ImageView custom_bank_check_imageview;
    private TextView custom_bank_name_textview;
    private MyAccountBean.BindCardInfoListBean bankData;//银行卡信息
    /**
     * %s is filled with the bank number to form the logo URL.
     */
    private String logoPath = "https://images.example/bada/upload/bankimg/%s.png";

    private Context context;

    // 需支付的金额
    private BigDecimal price;

    public CustomBankMiniView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomBankMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Passing -1 as rightImgResId selects the default check drawable.
     */
    public CustomBankMiniView(Context context, MyAccountBean.BindCardInfoListBean bankData, int rightImgResId) {
        super(context);
        this.context = context;
        initView();
        setBankData(bankData, rightImgResId);
    }

    public CustomBankMiniView(Context context, MyAccountBean.BindCardInfoListBean bankData, int rightImgResId, BigDecimal price) {
        super(context);
        this.context = context;
        // Assigned before setBankData so initData's balance comparison can see it.
        this.price = price;
        initView();
        setBankData(bankData, rightImgResId);
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its children.
        final View mView = inflate(context, R.layout.view_custom_pay_bank_mini_item, this);
        custom_bank_logo_imagview = (ImageView) mView.findViewById(R.id.custom_bank_logo_imagview);
        custom_bank_check_imageview = (ImageView) mView.findViewById(R.id.custom_bank_check_imageview);
        custom_bank_name_textview = (TextView) mView.findViewById(R.id.custom_bank_name_textview);
    }

    //设置银行卡数据
    public void setBankData(MyAccountBean.BindCardInfoListBean bankData, int rightImgResId) {
        this.bankData = bankData;
        initData(rightImgResId);
    }
    //数据初始化

    public void initData(int rightImgResId) {
        // bankData must be set first, which setBankData does before calling here.
        String card = bankData.getBankAcctNo();

        // The bank name must not be null, since switching on a null String throws
        // NullPointerException.
        switch (bankData.getBankName()) {
            case "支付宝":
                custom_bank_name_textview.setText(ConstantPay.PayTitle.PAY_TITLE_ALIPAY.getTitle());
                Glide.with(context)
                        .load(R.drawable.bank_zhifubao)
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            case "微信":
                custom_bank_name_textview.setText(ConstantPay.PayTitle.PAY_TITLE_WXAPI.getTitle());
                Glide.with(context)
                        .load(R.drawable.bank_weixin)
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            case "余额":
                // The balance string is parsed as a BigDecimal, and a non-numeric value throws
                // NumberFormatException. Example: balance "50.00" against price 80 compares as -1,
                // so the shortfall label shows and the row is disabled; an equal balance passes.
                if (price != null && new BigDecimal(bankData.getBankBalance()).compareTo(price) < 0) {
                    custom_bank_name_textview.setText(bankData.getBankName() + "不足 (剩余¥" + bankData.getBankBalance() + ")");
                    // Goes through the overridden setEnabled below, which greys the label.
                    this.setEnabled(false);
                } else {
                    custom_bank_name_textview.setText(bankData.getBankName() + " (¥" + bankData.getBankBalance() + ")");
                }
                Glide.with(context)
                        .load(String.format(logoPath, bankData.getBankNo()))
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            default:
                // An account number longer than four characters shows "name type (last four)",
                // e.g. "6222001234" ends in (1234); a shorter or null number shows only the name.
                custom_bank_name_textview.setText(card != null && card.length() > 4 ?
                        (bankData.getBankName() + " " + bankData.getCardNatureName() + " (" + card.substring(card.length() - 4) + ")") : bankData.getBankName());
                Glide.with(context)
                        .load(String.format(logoPath, bankData.getBankNo()))
                        .fitCenter()
                        .error(R.drawable.view_logo)
                        .into(custom_bank_logo_imagview);

        }
        // -1 is the sentinel for using the default check drawable.
        if (-1 != rightImgResId) {
            custom_bank_check_imageview.setImageResource(rightImgResId);
        } else {
            custom_bank_check_imageview.setImageResource(R.drawable.check);
        }
        // Unlike CustomBankView, the check icon is shown here whatever the checked state is.
        custom_bank_check_imageview.setVisibility(VISIBLE);

    }

    public MyAccountBean.BindCardInfoListBean getBankData() {
        return bankData;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            custom_bank_name_textview.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        } else {
            custom_bank_name_textview.setTextColor(ContextCompat.getColor(context, R.color.black_70));
        }
    }

    /**
     * Affects only later initData calls; the label already shown is not redrawn.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
