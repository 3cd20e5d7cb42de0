/*
 * A full-screen popup that lists the given payment entries plus two wallet entries, each drawn as
 * a CustomBankView followed by a 1 px divider. Tapping a row passes that row's entry to
 * OnBankItemClickListener and then dismisses the popup, and the close icon only dismisses. The
 * listener is read at click time, so it can be set after construction. showPopupWindow places the
 * popup at the bottom of the parent's window.
 */
package com.mirerio.hei.view.payment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mirerio.hei.R;
import com.mirerio.hei.data.my_account.account.MyAccountBean;

import java.util.List;

/**
 * 支付方式选择弹窗
 */
public class CustomPayPopWindow extends PopupWindow {

    private String COLOR_LINE = "#DDDDDD";

    private LinearLayout custom_pay_bank_layout;//银行卡数据
    private ImageView custom_bank_close;//关闭按钮
    private View conentView;
    private OnBankItemClickListener onItemClickListener;

    public interface OnBankItemClickListener {
        void onItemClick(View v, MyAccountBean.BindCardInfoListBean bankData);
    }

    /**
     * The caller's list is changed: two wallet entries are appended, so it must be mutable, and
     * passing the same list again adds them twice.
     */
    public CustomPayPopWindow(final Activity context, final List<MyAccountBean.BindCardInfoListBean> bankList) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.view_custom_pay_window, null);
        custom_pay_bank_layout = (LinearLayout) conentView.findViewById(R.id.custom_pay_bank_layout);

        bankList.add(new MyAccountBean.BindCardInfoListBean("支付宝", 0));
        bankList.add(new MyAccountBean.BindCardInfoListBean("微信", 1));

        for (int i = 0; i < bankList.size(); i++) {
            final MyAccountBean.BindCardInfoListBean bean = bankList.get(i);
            CustomBankView bankView = new CustomBankView(context);
            // Every row gets the check drawable; whether it is visible still depends on each
            // entry's checked flag.
            bankView.setBankData(bean, R.drawable.check);
            bankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup is dismissed after each tap, whether or not a listener is set.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, bean);
                    }
                    CustomPayPopWindow.this.dismiss();
                }
            });
            custom_pay_bank_layout.addView(bankView);
            View vline = new View(context);
            vline.setBackgroundColor(Color.parseColor(COLOR_LINE));
            // A 1 px full-width divider follows each row, including the last one.
            custom_pay_bank_layout.addView(vline, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }


        custom_bank_close = (ImageView) conentView.findViewById(R.id.custom_pay_close_textview);
        custom_bank_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomPayPopWindow.this.dismiss();
            }
        });
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        this.setContentView(conentView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take the back key and touch input while it is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

    }

    public void showPopupWindow(View parent) {
        // The window is anchored to the parent view's window at the bottom.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    public void setOnBankItemClickListener(OnBankItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
