package com.mirerio.hei.tool;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 公历转农历，toString 为农历月日，如 "腊月初八"、"闰四月十五"
 */
public class SolarCalendarToChineseCalendar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int month;// 0-11
    private final boolean leapMonth;
    private final int day;// 1-30

    public SolarCalendarToChineseCalendar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        month = chinese.get(ChineseCalendar.MONTH);
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }

    @Override
    public String toString() {
        return (leapMonth ? "闰" : "") + MONTHS[month] + dayName(day);
    }
}
