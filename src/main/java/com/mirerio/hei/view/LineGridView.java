package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带分隔线的GridView：每个格子的右边和下边画一条细线，测量时展开全部条目
 */
public class LineGridView extends GridView {
    private Paint linePaint;

    public LineGridView(Context context) {
        super(context);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        if (columns <= 0) {
            columns = 1;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 不是最后一列时画右边线
            if ((i + 1) % columns != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            }
            // 不是最后一行时画下边线
            if (i + columns < count) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            }
        }
    }
}
