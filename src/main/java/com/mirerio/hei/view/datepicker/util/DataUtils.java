/*
 * Two static helpers: one splits a flat string array into a row-by-column table, and the other
 * parses a yyyy-MM-dd string into a Calendar.
 */
package com.mirerio.hei.view.datepicker.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {
    /**
     * @param sources
     * @param row
     * @param column
     * @return String[][]
     * @description 将数组转成二维数组
     */
    public static String[][] arraysConvert(String[] sources, int row, int column) {
        String[][] result = new String[row][column];
        for (int i = 0; i < row; i++) {
            result[i] = new String[column];
            // Row i takes sources[i*column] through sources[i*column+column-1], so sources needs
            // at least row*column items or arraycopy throws.
            System.arraycopy(sources, i * column, result[i], 0, column);
        }
        return result;
    }

    /**
     * @param date
     * @return Calendar
     */
    public static Calendar formatDateTime(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dateTemp = sdf.parse(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateTemp);

            return calendar;
        } catch (Exception e) {
        }

        // Any exception from parsing ends here, so callers get null instead of an error.
        return null;
    }
}
