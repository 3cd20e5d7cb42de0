package com.mirerio.hei.view.datepicker.calendars;

import com.mirerio.hei.view.datepicker.util.DataUtils;

import java.util.Calendar;

/**
 * 月历数据：按周日开头的6行7列排出一个月的日期
 */
public class DPCNCalendar {

    /**
     * @param year  年
     * @param month 月（1-12）
     * @return 6行7列，每格是日期数字，不属于本月的格子是空字符串
     */
    public String[][] buildMonthG(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // 本月第一天是星期几，周日为0
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] cells = new String[42];
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            cells[i] = (day >= 1 && day <= days) ? String.valueOf(day) : "";
        }
        return DataUtils.arraysConvert(cells, 6, 7);
    }
}
