/*
 * Switches the launcher entry between two activity components by enabling one and disabling the
 * other through PackageManager. canChange decides from the login state and today's date whether
 * the special entry applies, and normalEnable and specialEnable perform the switch. DONT_KILL_APP
 * keeps the running process alive while a component's state changes.
 */
package com.mirerio.hei.tool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.Calendar;

/*动态修改图标*/
public class IconUtil {

    /*判断当前日期是否在修改图标的时间段内*/
    public static boolean canChange(boolean isLogined){
        // Stays false unless the user is logged in and the device date falls inside one fixed
        // year's window, which spans two month ranges. Calendar.MONTH counts from 0, so each month
        // number in the test is one less than the calendar month.
        boolean can = false;
        if(isLogined){
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if((year == 2018 && month == 1 && (day >=15 && day <=28))
                    ||(year == 2018 && month == 2 && (day >=1 && day <=2))){
                can = true;
            }
        }
        return can;
    }

    /**
     * 正常模式图标
     *
     * @param activity
     */
    public static void normalEnable(Activity activity) {

        ComponentName normal = new ComponentName(activity.getBaseContext(), "com.mirerio.hei.activity.WelcomeActivity");
        ComponentName special = new ComponentName(activity.getBaseContext(), "com.mirerio.hei.activity");
        disableComponent(activity, special);
        enableComponent(activity, normal);
    }

    /**
     * 特殊模式图标
     *
     * @param activity
     */
    public static void specialEnable(Activity activity) {

        ComponentName normal = new ComponentName(activity.getBaseContext(), "com.mirerio.hei.activity.WelcomeActivity");
        ComponentName special = new ComponentName(activity.getBaseContext(), "com.mirerio.hei.activity");
        disableComponent(activity, normal);
        enableComponent(activity, special);
    }

    /**
     * 启用组件
     *
     * @param activity
     * @param componentName
     */
    public static void enableComponent(Activity activity, ComponentName componentName) {

        // The state is read first so that setComponentEnabledSetting is skipped when the component
        // is already enabled. A component still at its manifest default reports
        // COMPONENT_ENABLED_STATE_DEFAULT, so it gets set explicitly.
        int state = activity.getApplicationContext().getPackageManager().getComponentEnabledSetting(componentName);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) { // 不在最终显示状态
            activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public static void disableComponent(Activity activity, ComponentName componentName) {

        // Mirrors enableComponent: the write happens unless the component is already explicitly
        // disabled, so a default-state component is disabled too.
        int state = activity.getApplicationContext().getPackageManager().getComponentEnabledSetting(componentName);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) { // 不在最终禁用状态
            activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
