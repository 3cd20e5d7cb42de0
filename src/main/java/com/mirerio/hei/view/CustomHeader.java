package com.mirerio.hei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回按钮，中间标题（取布局里的android:text）。点返回时回调HeaderListener
 */
public class CustomHeader extends RelativeLayout {
    private HeaderListener headerListener;
    private TextView titleText;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence title = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));

        TextView leftText = new TextView(context);
        leftText.setText("〈");
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        leftText.setTextColor(Color.parseColor("#333333"));
        leftText.setGravity(Gravity.CENTER);
        leftText.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftText, leftParams);
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerListener != null) {
                    headerListener.leftOnClickListener();
                }
            }
        });

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        if (title != null) {
            titleText.setText(title);
        }
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public interface HeaderListener {
        /**
         * 点击左边的返回按钮
         */
        void leftOnClickListener();
    }
}
