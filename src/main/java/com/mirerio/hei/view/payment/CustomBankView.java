/*
 * A row view for one entry in the payment picker, showing a logo, the name, the last digits of the
 * card and a check icon. setBankData stores the entry and calls initData. initData fills the
 * texts, shows the check only when the entry is checked, and picks the logo by name. Wallet and
 * add-card names use local drawables, and any other name loads a remote logo by bank number, with
 * a fallback image.
 */
package com.mirerio.hei.view.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.data.my_account.account.MyAccountBean;

public class CustomBankView extends RelativeLayout {
    private ImageView custom_bank_logo_imagview;//银行卡logo
    private ImageView custom_bank_check_imageview;//是否选中按钮
    private TextView custom_bank_code_textview;//银行卡号
    private TextView custom_bank_name_textview;//银行卡名称

    private MyAccountBean.BindCardInfoListBean bankData;//银行卡信息
    /**
     * %s is filled with the bank number to form the logo URL.
     */
    private String logoPath = "https://images.example/bada/upload/bankimg/%s.png";


    private Context context;

    public CustomBankView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        final View mView = inflate(context, R.layout.view_custom_pay_bank_item, this);
        custom_bank_logo_imagview = (ImageView) mView.findViewById(R.id.custom_bank_logo_imagview);
        custom_bank_check_imageview = (ImageView) mView.findViewById(R.id.custom_bank_check_imageview);
        custom_bank_code_textview = (TextView) mView.findViewById(R.id.custom_bank_code_textview);
        custom_bank_name_textview = (TextView) mView.findViewById(R.id.custom_bank_name_textview);

    }

    //设置银行卡数据
    public void setBankData(MyAccountBean.BindCardInfoListBean bankData, int rightImgResId) {
        this.bankData = bankData;
        initData(rightImgResId);
    }
    //数据初始化

    public void initData(int rightImgResId) {
        // bankData must already be set; setBankData assigns it just before calling here.
        String card = bankData.getBankAcctNo();
        // Example: "6222001234" shows "尾号1234" with no padding on the name; a null or
        // four-character number blanks the tail text and gives the name 10 px of top padding.
        if (card != null && card.length() > 4) {
            custom_bank_code_textview.setText("尾号" + card.substring(card.length() - 4));
            custom_bank_name_textview.setPadding(0, 0, 0, 0);
        } else {
            custom_bank_code_textview.setText("");
            custom_bank_name_textview.setPadding(0, 10, 0, 0);
        }
        custom_bank_name_textview.setText(bankData.getBankName());
        // The checked flag decides visibility; rightImgResId only chooses the image shown.
        custom_bank_check_imageview.setVisibility(bankData.isChecked() ? VISIBLE : GONE);

        // The bank name must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (bankData.getBankName()) {
            case "支付宝":
                Glide.with(context)
                        .load(R.drawable.bank_zhifubao)
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            case "微信":
                Glide.with(context)
                        .load(R.drawable.bank_weixin)
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            case "添加银行卡":
                Glide.with(context)
                        .load(R.drawable.card_icon)
                        .fitCenter()
                        .into(custom_bank_logo_imagview);
                break;
            default:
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
    }

    public MyAccountBean.BindCardInfoListBean getBankData() {
        return bankData;
    }
}
