package com.mirerio.hei.view.like_button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞按钮：画一颗心，点赞后变成实心的红色并弹跳一下。点击时在赞和取消赞之间切换
 */
public class LikeButton extends View implements View.OnClickListener {
    private boolean liked = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public LikeButton(Context context) {
        super(context);
        init();
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        super.setOnClickListener(this);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    /**
     * 切换赞的状态，并播放弹跳动画
     */
    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (liked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) * 0.9f;
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        path.reset();
        path.moveTo(left + size / 2, top + size * 0.95f);
        path.cubicTo(left - size * 0.2f, top + size * 0.45f, left + size * 0.15f, top - size * 0.1f,
                left + size / 2, top + size * 0.25f);
        path.cubicTo(left + size * 0.85f, top - size * 0.1f, left + size * 1.2f, top + size * 0.45f,
                left + size / 2, top + size * 0.95f);
        path.close();
        if (liked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#FF4F4F"));
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#999999"));
        }
        canvas.drawPath(path, paint);
    }
}
