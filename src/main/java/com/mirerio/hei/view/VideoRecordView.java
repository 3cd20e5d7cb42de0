/*
 * Draws a circular record button and runs its press, hold and release cycle. A touch-down starts a
 * Timer task that, every 10 ms, grows the grey outer circle and shrinks the white inner one. Once
 * the circles are fully grown, the task calls listener.startRecord and sweeps a green ring
 * clockwise from the top until the ring completes or the finger lifts. over() then runs a second
 * task that shrinks the circles back and, if the grow phase had finished, reports endRecord or
 * shows a too-short toast. The timer threads only change the radii and angle and send messages;
 * the Handler rebuilds the rectangles and redraws.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.mirerio.hei.tool.DimenUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制按钮
 *
 */
public class VideoRecordView extends View {
    private boolean prelude = false; // 标记按下后外圆是否已扩展完成(之前和之后放手都会回归初始状态)
    /**
     * Duration of the full ring. At 10 ms per tick the angle step is 360 / (10000 / 10) = 0.36°,
     * so the ring completes after 1000 ticks.
     */
    private float record_total_time = 10 * 1000; // 录制总时长(毫秒)
    /**
     * All radii are in the units passed to DimenUtil.dp2px and are measured from a centre at
     * (radius_big, radius_big).
     */
    private int radius_big = 55; // 外圆最大半径
    private int radius_small = 15; // 外圆覆盖时内圆半径

    private Paint paint;
    private float radius_outside = 40, radius_inside = 30;
    /**
     * With the defaults, j1 = 55 − 40 = 15, j2 = 30 − 15 = 15 and i2 = 15 / (15 / 0.5) = 0.5. Both
     * circles therefore change by the same amount per tick and reach their limits on the same
     * tick.
     */
    private float j1 = radius_big - radius_outside;
    private float j2 = radius_inside - radius_small;
    private float i1 = (float) (0.5); // 外圆变化逐步节奏
    private float i2 = j2 / (j1 / i1); // 内圆变化逐步节奏
    private RectF rectF_outside, rectF_inside, rectF_green;
    private TimerTask timerTask; // 计时器
    private Context context;
    /**
     * angle is the green sweep in degrees, measured clockwise from the top.
     */
    private float angle = 0, angle2; // angle2 为松手时的角度

    private Handler handler;
    private int time = 10; // 计时器的间隔(毫秒)
    private int green_line_width = 5; //绿线条的粗细
    private int color_inside = 0xffffffff; //内圆颜色
    private int color_outside = 0xffdddddd; //初始外圆颜色
    private Listener listener;

    public interface Listener {
        public void startRecord();

        public void endRecord();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public VideoRecordView(Context context) {
        this(context, null);
    }

    public VideoRecordView(Context contex, AttributeSet attrs) {
        this(contex, attrs, 0);
    }

    @SuppressWarnings("static-access")
    public VideoRecordView(final Context contex, AttributeSet attrs,
                           int defStyleAttr) {
        super(contex, attrs, defStyleAttr);
        context = contex;
        paint = new Paint();
        paint.setAntiAlias(true);

        // Both fields start as one RectF inset by green_line_width. Message 0 later replaces
        // rectF_outside, which leaves rectF_green as the fixed inner edge of the green ring.
        rectF_outside = rectF_green = new RectF(DimenUtil.dp2px(context, green_line_width),
                DimenUtil.dp2px(context, green_line_width), DimenUtil.dp2px(context, radius_big * 2 - green_line_width),
                DimenUtil.dp2px(context, radius_big * 2 - green_line_width));

        rectF_inside = new RectF(DimenUtil.dp2px(context, (radius_big - radius_inside)),
                DimenUtil.dp2px(context, radius_big - radius_inside), DimenUtil.dp2px(context, radius_big + radius_inside),
                DimenUtil.dp2px(context, radius_big + radius_inside));

        // The Handler is created on the thread that builds the view, so handleMessage runs there
        // while Timer tasks only post to it. Message 0 rebuilds both rectangles from the current
        // radii and redraws, 1 reports endRecord and 2 shows the short-recording toast.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // invalidate()实际上间接调用了OnDraw()
                        rectF_outside = new RectF(DimenUtil.dp2px(context, radius_big - radius_outside),
                                DimenUtil.dp2px(context, radius_big - radius_outside), DimenUtil.dp2px(
                                context, radius_big + radius_outside), DimenUtil.dp2px(context, radius_big + radius_outside));
                        rectF_inside = new RectF(DimenUtil.dp2px(context, (radius_big - radius_inside)),
                                DimenUtil.dp2px(context, radius_big - radius_inside), DimenUtil.dp2px(
                                context, radius_big + radius_inside), DimenUtil.dp2px(context, radius_big + radius_inside));
                        invalidate();
                        break;
                    case 1:
                        listener.endRecord();
                        break;
                    case 2:
                        Toast.makeText(contex, "录制时间太短", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Builds the rectangles at the initial radii before the first draw.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color_outside);
        if (canvas != null) {
            canvas.drawArc(rectF_outside, 270, 360, true, paint);
        }
        // While recording, a green wedge of angle degrees goes over the full grey circle. A grey
        // disc over rectF_green then covers all of it except a ring green_line_width wide.
        if (prelude) {
            paint.setColor(0xff00ff00);
            if (canvas != null) {
                canvas.drawArc(rectF_outside, 270, angle, true, paint);
            }
            paint.setColor(color_outside);
            if (canvas != null) {
                canvas.drawArc(rectF_green, 270, 360, true, paint);
            }
        }
        paint.setColor(color_inside);
        if (canvas != null) {
            canvas.drawArc(rectF_inside, 270, 360, true, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes ACTION_DOWN, so the view also receives the matching ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (!prelude) {
                            // With the defaults, radius_outside goes 40, 40.5 and so on, first
                            // passing 55 on the 31st tick. The task then clamps it to 55 and the
                            // inner radius to 15, sets prelude and calls startRecord on the Timer
                            // thread, not through the handler.
                            if (radius_outside > radius_big) {
                                radius_outside = radius_big;
                                radius_inside = radius_small;
                                prelude = true;
                                handler.sendEmptyMessage(0);
                                if (listener != null)
                                    listener.startRecord();
                            } else {
                                radius_outside += i1;
                                radius_inside -= i2;
                                prelude = false;
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            // angle rises 0.36° per tick, and reaching 360 ends the recording just
                            // as a release does.
                            if (angle < 360) {
                                angle += (float) (360 / (record_total_time / time));
                                handler.sendEmptyMessage(0);
                            } else if (angle >= 360) {
                                over();
                            }
                        }
                    }
                };
                // Each press starts a new Timer running a fresh task every time milliseconds.
                new Timer().schedule(timerTask, 0, time);
                break;
            case MotionEvent.ACTION_UP:
                over();
                break;
        }
        return true;
    }

    /**
     * Stops the current task and saves the reached angle in angle2. It then starts a shrink task
     * that moves both radii back at twice the grow step until the outer radius is back at
     * radius_big − j1.
     */
    private void over() {
        timerTask.cancel();
        angle2 = angle;
        angle = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // radius_big − j1 and radius_small + j2 equal the starting 40 and 30, so clamping
                // restores the initial size exactly.
                if (radius_outside <= (radius_big - j1)) {
                    radius_outside = radius_big - j1;
                    radius_inside = radius_small + j2;
                    handler.sendEmptyMessage(0);
                    cancel();
                    // Only a press that finished the grow phase reports anything; an earlier
                    // release just shrinks the circles back. The threshold 360 / (10000 / 1000) =
                    // 36° equals one second of ring. An angle2 above 36 sends endRecord, and
                    // anything up to 36 shows the toast.
                    if (prelude && listener != null && handler != null) {
                        if (angle2 > (360 / (record_total_time / 1000))) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                    prelude = false;
                } else {
                    radius_outside -= i1 * 2;
                    radius_inside += i2 * 2;
                    handler.sendEmptyMessage(0);
                }
            }
        };
        new Timer().schedule(timerTask, 0, time);
    }
}
