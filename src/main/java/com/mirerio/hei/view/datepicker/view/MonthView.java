/*
 * Builds a month calendar view entirely in code, stacked top to bottom: previous, current and next
 * month labels; a divider; a seven-column weekday header; another divider; and a seven-column grid
 * of day cells that does not scroll. setMonthData refills the shared mDays list from
 * DPCNCalendar's grid for a given year and month, updates the month label, and tells DateAdapter
 * to redraw. Clicks on the three month labels go to an optional OnMonthClickListener, and each
 * rendered day cell is handed to an optional OnDateLoadingListener after its default styling. The
 * grid is empty until setMonthData is first called, because mDays starts empty.
 */
package com.mirerio.hei.view.datepicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.view.datepicker.calendars.DPCNCalendar;
import com.mirerio.hei.view.datepicker.util.MeasureUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends LinearLayout implements View.OnTouchListener {
    private Context context;
    /**
     * Header labels in display order; there are seven to match the grid's column count, and
     * indexes 0 and 6 line up with the columns buildMonthG marks as holidays.
     */
    private String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private String COLOR_DAY = "#474747";
    private String COLOR_HOLIDAY = "#FF0000";
    private String COLOR_LINE = "#C6C6C6";

    private LinearLayout llParent;
    private TextView mPreMonth;
    private TextView mMonth;
    private TextView mNextMonth;

    /**
     * Supplies the per-month grid of day strings that buildMonthG turns into Day entries.
     */
    private DPCNCalendar calendar = new DPCNCalendar();

    private OnMonthClickListener onMonthClickListener;

    /**
     * This is the same list instance handed to DateAdapter in setDate; buildMonthG clears and
     * refills it in place so the adapter sees the new days, and assigning a new list here would
     * leave the grid showing the old one.
     */
    private List<Day> mDays = new ArrayList<>();
    private DateAdapter mAdapter;

    public MonthView(Context context) {
        this(context, null);
    }

    /**
     * All child views and the adapter are created here; the single-argument constructor delegates
     * to this one.
     */
    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LinearLayout llMonth = new LinearLayout(context);
        llMonth.setOrientation(HORIZONTAL);
        llMonth.setGravity(Gravity.CENTER);

        mPreMonth = new TextView(context);
        mPreMonth.setGravity(Gravity.CENTER);
        mPreMonth.setTextColor(Color.parseColor(COLOR_DAY));
        mPreMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mPreMonth.setPadding(MeasureUtil.dp2px(context, 5), 0, MeasureUtil.dp2px(context, 5), 0);
        // Each month label forwards its click only when a listener has been set; earlier clicks
        // are dropped.
        mPreMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMonthClickListener != null) {
                    onMonthClickListener.onPreMonthClickListener(v);
                }
            }
        });
        LinearLayout.LayoutParams lpPre = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        llMonth.addView(mPreMonth, lpPre);

        mMonth = new TextView(context);
        mMonth.setGravity(Gravity.CENTER);
        mMonth.setTextColor(Color.parseColor(COLOR_DAY));
        mMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMonthClickListener != null) {
                    onMonthClickListener.onMonthClickListener(v);
                }
            }
        });
        LinearLayout.LayoutParams lpDate = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        llMonth.addView(mMonth, lpDate);

        mNextMonth = new TextView(context);
        mNextMonth.setGravity(Gravity.CENTER);
        mNextMonth.setTextColor(Color.parseColor(COLOR_DAY));
        mNextMonth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mNextMonth.setPadding(MeasureUtil.dp2px(context, 5), 0, MeasureUtil.dp2px(context, 5), 0);
        mNextMonth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMonthClickListener != null) {
                    onMonthClickListener.onNextMonthClickListener(v);
                }
            }
        });
        LinearLayout.LayoutParams lpNext = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        llMonth.addView(mNextMonth, lpNext);

        LinearLayout.LayoutParams lpMonth = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MeasureUtil.dp2px(context, 45));
        addView(llMonth, lpMonth);

        View vline = new View(context);
        vline.setBackgroundColor(Color.parseColor(COLOR_LINE));
        LinearLayout.LayoutParams lpVline = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MeasureUtil.dp2px(context, 1));
        addView(vline, lpVline);

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout llWeek = new LinearLayout(context);
        llWeek.setOrientation(HORIZONTAL);
        int llWeekPadding = MeasureUtil.dp2px(context, 10);
        llWeek.setPadding(0, llWeekPadding, 0, llWeekPadding);
        LinearLayout.LayoutParams lpWeek = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on each of the seven labels splits the row evenly, so the headers line up with
        // the grid's stretched columns.
        lpWeek.weight = 1;
        for (int i = 0; i < WEEK.length; i++) {
            TextView tvWeek = new TextView(context);
            tvWeek.setText(WEEK[i]);
            tvWeek.setGravity(Gravity.CENTER);
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvWeek.setTextColor(Color.parseColor(COLOR_DAY));
            llWeek.addView(tvWeek, lpWeek);
        }
        addView(llWeek, llParams);

        View vline1 = new View(context);
        vline1.setBackgroundColor(Color.parseColor(COLOR_LINE));
        LinearLayout.LayoutParams lpVline1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MeasureUtil.dp2px(context, 1));
        addView(vline1, lpVline1);

        llParent = new LinearLayout(context);
        LinearLayout.LayoutParams lpParent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(llParent, lpParent);

        // Must run after llParent is created above, because setDate adds the grid into it.
        setDate();
    }

    /**
     * @param year
     * @param month
     * @description 生成指定年月的日期列表
     */
    public void buildMonthG(int year, int month) {
        if (null != mDays || mDays.size() > 0) {
            mDays.clear();
        }
        String[][] date = calendar.buildMonthG(year, month);
        for (int i = 0; i < date.length; i++) {
            for (int j = 0; j < date[i].length; j++) {
                String temp;
                // Blank cells come back as empty strings and keep an empty date; other cells
                // become yyyy-MM-dd with month and day zero-padded, e.g. year 2024, month 3, cell
                // "5" gives "2024-03-05".
                if (date[i][j].equals("")) {
                    temp = "";
                } else
                    temp = String.format("%s-%s-%s", "" + year, month < 10 ? "0" + month : "" + month, Integer.parseInt(date[i][j]) < 10 ? "0" + date[i][j] : "" + date[i][j]);

                Day day = new Day();
                day.setDay("" + date[i][j]);
                // Columns 0 and 6 are the first and last weekday headers; they are flagged as
                // holidays even when the cell is blank.
                day.setHoliday(j == 6 || j == 0);
                day.setDate(temp);
                mDays.add(day);
            }
        }
    }

    private OnDateLoadingListener onDateLoadingListener;

    private void setDate() {
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setVerticalScrollBarEnabled(false);
        grid.setCacheColorHint(Color.TRANSPARENT);
        grid.setGravity(Gravity.CENTER);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setOverScrollMode(OVER_SCROLL_NEVER);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setOnTouchListener(this);
        // The adapter wraps mDays directly, so it renders whatever buildMonthG last put there;
        // getView inflates the same simple_spinner_item layout itself.
        mAdapter = new DateAdapter(context, android.R.layout.simple_spinner_item, mDays);
        grid.setAdapter(mAdapter);
        llParent.addView(grid, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming only move events stops the grid from scrolling, while taps and other events
        // still reach it.
        return MotionEvent.ACTION_MOVE == event.getAction();
    }

    public class Day {
        String day;
        /**
         * buildMonthG never sets this, so it stays false unless a caller sets it, for example from
         * the date-loading listener.
         */
        boolean sign;
        String date;
        boolean holiday;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isHoliday() {
            return holiday;
        }

        public void setHoliday(boolean holiday) {
            this.holiday = holiday;
        }
    }

    class DateAdapter extends ArrayAdapter<Day> {
        LayoutInflater mLayoutInflater;

        public DateAdapter(Context context, int resourceId, List<Day> days) {
            super(context, resourceId, days);
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused and only new ones are inflated; the cast below relies on
            // the inflated root being a TextView.
            if (null == convertView) {
                convertView = mLayoutInflater.inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            Day day = getItem(position);

            TextView title = (TextView) convertView;
            title.setText(day.getDay());
            title.setGravity(Gravity.CENTER);
            // The color is set in both branches so a recycled cell never keeps the previous cell's
            // color.
            if (day.isHoliday()) {
                title.setTextColor(Color.parseColor(COLOR_HOLIDAY));
            } else {
                title.setTextColor(Color.parseColor(COLOR_DAY));
            }
            // Called last so the listener can override the text and color; it also receives blank
            // cells, whose Day has an empty date.
            if (null != onDateLoadingListener) {
                onDateLoadingListener.onDateLoadingListener(convertView, day);
            }
            return convertView;
        }
    }

    public TextView getPreMonth() {
        return mPreMonth;
    }

    public TextView getNextMonth() {
        return mNextMonth;
    }

    /**
     * Refill, relabel, then notify; the label shows the month unpadded, e.g. 2024年3月, while Day
     * dates use the padded form.
     */
    public void setMonthData(int year, int month) {
        buildMonthG(year, month);
        mMonth.setText(year + "年" + month + "月");
        mAdapter.notifyDataSetChanged();
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        this.onMonthClickListener = onMonthClickListener;
    }

    public interface OnMonthClickListener {
        void onNextMonthClickListener(View pView);

        void onMonthClickListener(View pView);

        void onPreMonthClickListener(View pView);
    }

    public interface OnDateLoadingListener {
        void onDateLoadingListener(View pView, Day day);
    }

    /**
     * 日期加载事件监听接口
     *
     * @param onDateLoadingListener
     */
    public void setOnDateLoadingListener(OnDateLoadingListener onDateLoadingListener) {
        this.onDateLoadingListener = onDateLoadingListener;
    }
}
