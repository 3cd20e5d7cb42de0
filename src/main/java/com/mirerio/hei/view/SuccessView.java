/*
 * Draws an animated badge in a square a quarter of the screen wide. Each onDraw fills more of a
 * pie in the theme colour, sweeping clockwise from the top. Once the pie is full, white strokes
 * grow a few pixels per frame to form either a tick or a two-stroke mark. onDraw drives the frame
 * loop itself through postInvalidateDelayed(10), and the loop stops when the chosen shape is
 * complete. setType picks the shape and calls refresh, which rewinds the shared progress and
 * stroke state so the animation can play again.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mirerio.hei.R;

/**
 * 成功或者失败动画
 *
 */
public class SuccessView extends View {
    /**
     * Inset in pixels between the view edge and the pie's bounding box.
     */
    public int padding = 5;

    /**
     * Pie completion in percent, raised by 1.5 per frame, so 67 frames take it past 100 (67 × 1.5
     * = 100.5).
     */
    private float progress = 0;
    /**
     * End offsets of the strokes relative to their start points, each moved by line_speed pixels
     * per frame.
     */
    private int line1_x = 0;
    private int line1_y = 0;
    private int line2_x = 0;
    private int line2_y = 0;
    private int line_speed = 6;
    /**
     * Stays true until the second stroke may start drawing.
     */
    private boolean flag = true;
    private int type = 0;
    private int width;

    public SuccessView(Context context) {
        super(context);
    }

    public SuccessView(Context context, AttributeSet atts) {
        super(context, atts);

    }

    public SuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * type = 0 不绘制 type = 1 显示成功动画 type = 2 显示失败动画
     */
    public void setType(int type) {
        this.type = type;
        refresh();
    }

    /**
     * 刷新画面
     */
    public void refresh() {
        progress = 0;

        line1_x = 0;
        line1_y = 0;
        line2_x = 0;
        line2_y = 0;

        flag = true;

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always square with a side of a quarter of
        // the display width, e.g. 270 px on a 1080 px wide screen. onDraw reads this width, so
        // drawing relies on measurement having run.
        width = getResources().getDisplayMetrics().widthPixels / 4;
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (type == 0) {
            return;
        }

        progress += 1.5;
        // Paint实例
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.theme_color));// 设置颜色
        // 抗锯齿
        paint.setAntiAlias(true);

        int w = width;
        RectF rectF = new RectF(padding, padding, w - padding, w - padding);

        paint.setColor(getResources().getColor(R.color.theme_color));// 设置颜色
        paint.setStrokeWidth(1);// 线条宽度

        // Degrees clockwise from 12 o'clock, e.g. progress 45 gives 162°.
        float sweepAngle = 360 * progress / 100;
        canvas.drawArc(rectF, 270, sweepAngle, true, paint);

        paint.setColor(getResources().getColor(R.color.white));// 设置颜色
        paint.setStrokeWidth(w / 20);// 线条宽度

        if (progress < 100) {
            postInvalidateDelayed(10);
        } else {
            if (type == 1) {
                // Tick with w = 270: the first stroke grows in 6 px steps until line1_x reaches
                // 72, the first value at or above 67. The second stroke then starts from that
                // point and rises 6 px for every 6 px right until line2_x passes 180, when the
                // loop stops.
                if (line1_x < w / 4) {
                    line1_x += line_speed;
                    line1_y += line_speed;
                }
                canvas.drawLine(w / 6, w / 2, line1_x + w / 6, w / 2 + line1_y,
                        paint);

                // This runs only once. It seeds the second stroke at the end of the first and
                // pushes the first one step further so the joint overlaps.
                if (line1_x >= w / 4 && flag) {
                    flag = false;
                    line2_x = line1_x;
                    line2_y = line1_y;
                    line1_x += line_speed;
                    line1_y += line_speed;
                }
                if (line1_x >= w / 4 && line2_x <= w * 2 / 3) {
                    line2_x += line_speed;
                    line2_y -= line_speed;
                }

                if (!flag) {
                    canvas.drawLine(line1_x - w / 32 + w / 6, w / 2 + line1_y,
                            line2_x + w / 6, w / 2 + line2_y, paint);
                }

                if (line2_x < w * 2 / 3) {
                    postInvalidateDelayed(10);
                }
            }
            if (type == 2) {
                // With w = 270 the vertical stroke needs 15 frames to reach 90 px. line2_x grows
                // every frame whatever flag is, so it reaches 48 after 8 frames and the horizontal
                // stroke appears at full length.
                if (line1_y < w / 3) {
                    line1_y += line_speed;
                }

                canvas.drawLine(w / 2, w / 6, w / 2, w / 6 + line1_y, paint);

                // Set once the vertical stroke has reached a third of the width, even if the last
                // step went past it.
                if (line1_y >= w / 3) {
                    flag = false;
                }

                if (line2_x < w / 6) {
                    line2_x += line_speed;
                }

                if (!flag) {
                    canvas.drawLine(w / 2 - w / 40, w / 2 , w / 2 + line2_x,
                            w / 2, paint);
                }

                // Keep animating while either stroke is still growing.
                if ((line1_y < w / 3 && flag) || (!flag && line2_x < w / 6)) {
                    postInvalidateDelayed(10);
                }
            }
        }
    }
}
