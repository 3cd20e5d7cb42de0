package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按宽高比确定高度的RelativeLayout：设置了比例（宽/高）后，高度 = 宽度 / 比例；
 * 没有设置比例时和普通RelativeLayout一样
 */
public class ProportionRelativeLayout extends RelativeLayout {
    private float scale = 0;

    public ProportionRelativeLayout(Context context) {
        super(context);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param scale 宽和高的比例，1表示正方形
     */
    public void setWidthAndHeightScale(float scale) {
        this.scale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / scale);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
