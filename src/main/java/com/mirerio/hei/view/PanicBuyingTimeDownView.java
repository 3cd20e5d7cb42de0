/*
 * A countdown view showing days, hours, minutes and seconds in four text fields. setTimes loads
 * the start values, and run then loops on its own. Each run shows the current values, subtracts
 * one second and reposts itself after 1000 ms. Once the count reaches zero it shows zeros and
 * calls the IOver listener instead of reposting.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * 用于秒杀的时间控件
 */
public class PanicBuyingTimeDownView extends RelativeLayout implements
        Runnable {
    private TextView timedown_day;
    private TextView timedown_hour;
    private TextView timedown_min;
    private TextView timedown_second;
    private TextView timedown_day_oneString;
    private TextView timedown_hourOneString;
    private TextView timedown_minOneString;
    private TextView timedown_secondOneString;
    /**
     * ComputeTime keeps hours in 0–23 and minutes and seconds in 0–59 by borrowing, provided
     * setTimes gave values in those ranges.
     */
    private long mday, mhour, mmin, msecond;//天，小时，分钟，秒
    private boolean run = false; //是否启动了
    private int[] times;
    private Paint mPaint;

    public PanicBuyingTimeDownView(Context context) {
        super(context);
        initView(context);
    }

    public PanicBuyingTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PanicBuyingTimeDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.timedown_layout3, this);
        timedown_day = (TextView) findViewById(R.id.timedown_day);
        timedown_hour = (TextView) findViewById(R.id.timedown_hour);
        timedown_min = (TextView) findViewById(R.id.timedown_min);
        timedown_second = (TextView) findViewById(R.id.timedown_second);

        mPaint = new Paint();
    }

    public int[] getTimes() {
        return times;
    }

    /**
     * Expects at least four entries, in the order day, hour, minute, second.
     */
    public void setTimes(int[] times) {
        this.times = times;
        mday = times[0];
        mhour = times[1];
        mmin = times[2];
        msecond = times[3];
    }

    /*
    * 数字自减，判断并转换是否成为时，分，秒
     */
    private void ComputeTime() {
        // Borrow example: 1 day 0:00:00 → second -1 becomes 59, minute becomes 59, hour becomes 23
        // and day 0, giving 0 days 23:59:59.
        msecond--;
        if (msecond < 0) {
            mmin -= 1;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour = mhour - 1;
                if (mhour < 0) {
                    mhour = 23;
                    mday = mday - 1;
                }
            }
        }
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    private IOver iOver;

    @Override
    public void run() {
        String dayStr, hourStr, minStr, secondStr;

        // Values below 10 get a leading zero, e.g. 7 → "07".
        if (String.valueOf(mday).length() == 1) {
            dayStr = "0" + mday;
        } else {
            dayStr = String.valueOf(mday);
        }

        if (String.valueOf(mhour).length() == 1) {
            hourStr = "0" + mhour;
        } else {
            hourStr = String.valueOf(mhour);
        }
        if (String.valueOf(mmin).length() == 1) {
            minStr = "0" + mmin;
        } else {
            minStr = String.valueOf(mmin);
        }
        if (String.valueOf(msecond).length() == 1) {
            secondStr = "0" + msecond;
        } else {
            secondStr = String.valueOf(msecond);
        }
        run = true;

        // The strings were built before this decrement, but the end test below sees the value
        // after it. At 0:00:02 the screen shows 02 and the count drops to 1; on the next run it
        // drops to 0, so zeros appear at once and over is called.
        ComputeTime();

        String timeMsg = "还剩" + mday + "天" + mhour + "小时" + mmin + "分钟"
                + msecond + "秒";

        if ((mday <= 0) && (mhour == 0) && (mmin == 0) && (msecond == 0)) {
            timedown_day.setText("0");
            timedown_hour.setText("00");
            timedown_min.setText("00");
            timedown_second.setText("00");
            if (iOver != null) {
                iOver.over();
            }
        } else {
            timedown_day.setText(dayStr);
            timedown_hour.setText(hourStr);
            timedown_min.setText(minStr);
            timedown_second.setText(secondStr);
            // Each tick reposts this same Runnable on the view's queue, so calling run again while
            // a loop is active starts a second loop counting down the same fields.
            postDelayed(this, 1000);
        }
    }

    public IOver getiOver() {
        return iOver;
    }

    public void setiOver(IOver iOver) {
        this.iOver = iOver;
    }

    public interface IOver {
        public void over();
    }


}
