package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 闪光文字：一道亮光从左到右不停地扫过文字
 */
public class FlashTextView extends TextView {
    private LinearGradient gradient;
    private Matrix matrix = new Matrix();
    private int viewWidth = 0;
    private int translate = 0;

    public FlashTextView(Context context) {
        super(context);
    }

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置显示的文字
     */
    public void setShowText(String text) {
        setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        if (viewWidth > 0) {
            int color = getCurrentTextColor();
            gradient = new LinearGradient(-viewWidth, 0, 0, 0,
                    new int[]{color, 0xFFFFFFFF, color}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null && isShown() && getText().length() > 0) {
            translate += viewWidth / 10;
            if (translate > 2 * viewWidth) {
                translate = 0;
            }
            matrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(100);
        }
    }
}
