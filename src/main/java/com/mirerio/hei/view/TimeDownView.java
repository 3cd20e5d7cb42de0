/*
 * Shows a day/hour/minute/second countdown, with tens and ones digits in separate TextViews
 * inflated from a layout. setTimes loads the start values. run() renders one tick, takes one
 * second off the time and posts itself again a second later on the view's message queue. When the
 * reduced time reaches zero, run() writes zeros, clears the running flag and calls
 * HomePageFragment.close_activity instead of posting again.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.fragment.home_page_activity.HomePageFragment;

/**
 * 倒计时
 */
public class TimeDownView extends RelativeLayout implements Runnable {

    /**
     * Tens-digit fields; the four fields below without the suffix hold the ones digits.
     */
    private TextView timedown_day_oneString;
    private TextView timedown_hourOneString;
    private TextView timedown_minOneString;
    private TextView timedown_secondOneString;
    private TextView timedown_day;
    private TextView timedown_hour;
    private TextView timedown_min;
    private TextView timedown_second;

    private long mday;
    private long mhour;
    private long mmin;
    private long msecond;// 天，小时，分钟，秒
    /**
     * The same array passed to setTimes, handed back unchanged by getTimes.
     */
    private int[] times; // 上一次设置的时间

    /**
     * Only read through isRun. run() never checks it, so setting it false doesn't stop ticks
     * already posted.
     */
    private boolean run = false; // 是否启动了倒计时

    private Paint mPaint = null;


    public TimeDownView(Context context) {
        super(context);
        initView(context);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.timedown_layout2, this);

        timedown_day_oneString = (TextView) findViewById(R.id.timedown_day_one);
        timedown_hourOneString = (TextView) findViewById(R.id.timedown_hour_one);
        timedown_minOneString = (TextView) findViewById(R.id.timedown_min_one);
        timedown_secondOneString = (TextView) findViewById(R.id.timedown_second_one);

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
     * Expects at least four entries in day, hour, minute, second order; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTimes(int[] mtime) {
        times = mtime;
        mday = mtime[0];
        mhour = mtime[1];
        mmin = mtime[2];
        msecond = mtime[3];
    }

    /**
     * Takes one second off, borrowing from each larger unit, e.g. 1 d 0 h 0 m 0 s becomes 0 d 23 h
     * 59 m 59 s. Days are not clamped at zero.
     */
    private void ComputeTime() {
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    mhour = 23;
                    mday--;
                }
            }
        }
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean isRun) {
        run = isRun;
    }

    @Override
    public void run() {
        String day = "";
        String hour = "";
        String min = "";
        String second = "";// 天，小时，分钟，秒

        // Single-digit values get a leading zero so the substrings below can split tens and ones,
        // e.g. 7 becomes "07". Values with more than two digits show only their first two.
        if (String.valueOf(mday).length() == 1) {
            day = "0" + mday;
        } else {
            day = String.valueOf(mday);
        }
        if (String.valueOf(mhour).length() == 1) {
            hour = "0" + mhour;
        } else {
            hour = String.valueOf(mhour);
        }
        if (String.valueOf(mmin).length() == 1) {
            min = "0" + mmin;
        } else {
            min = String.valueOf(mmin);
        }
        if (String.valueOf(msecond).length() == 1) {
            second = "0" + msecond;
        } else {
            second = String.valueOf(msecond);
        }

        run = true;

        // The strings above were built before this step, so this tick shows the earlier time while
        // the zero test below sees the reduced one. E.g. from 0 0 0 2 the first tick shows 02 s
        // and leaves 1; the next tick reduces it to 0 and takes the finish branch.
        ComputeTime();

        String strTime = "还剩" + mday + "天" + mhour + "小时" + mmin + "分钟"
                + msecond + "秒";
        if (mday <= 0 && mhour == 0 && mmin == 0 && msecond == 0) {
            timedown_day.setText("0");
            timedown_hour.setText("0");
            timedown_min.setText("0");
            timedown_second.setText("0");
            run = false;
            // 关闭当前页面
            HomePageFragment.close_activity();
        } else {
            timedown_day_oneString.setText(day.substring(0, 1));
            timedown_hourOneString.setText(hour.substring(0, 1));
            timedown_minOneString.setText(min.substring(0, 1));
            timedown_secondOneString.setText(second.substring(0, 1));

            timedown_day.setText(day.substring(1, 2));
            timedown_hour.setText(hour.substring(1, 2));
            timedown_min.setText(min.substring(1, 2));
            timedown_second.setText(second.substring(1, 2));

            // Schedules the next tick on this view's queue one second later.
            postDelayed(this, 1000);
        }
    }

}
