package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载提示：一排彩色圆点，依次放大缩小
 */
public class MonIndicator extends View {
    private int[] colors = {0xFF94D669, 0xFF57BB8C, 0xFF1FEC89, 0xFF000000, 0xFF3A9349};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step = 0;

    public MonIndicator(Context context) {
        super(context);
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置每个圆点的颜色，圆点个数等于颜色个数
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (colors.length * 16 * density), widthMeasureSpec);
        int h = resolveSize((int) (16 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null || colors.length == 0) {
            return;
        }
        float cell = getWidth() / (float) colors.length;
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // 当前的圆点最大，其余的小一些
            float radius = (i == step % colors.length) ? maxRadius : maxRadius * 0.6f;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, paint);
        }
        if (isShown()) {
            step++;
            postInvalidateDelayed(150);
        }
    }
}
