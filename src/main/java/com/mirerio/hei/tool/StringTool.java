package com.mirerio.hei.tool;

import android.content.Context;

import com.mirerio.hei.view.CustomToast;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串校验和格式化
 */
public class StringTool {

    // 手机号：1 开头，第二位 3-9，共 11 位数字
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 密码：6-20 位数字或数字字母组合
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,20}$");
    // 身份证前 17 位的加权因子和校验码
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 是否为手机号
     */
    public static boolean isMobileNumberNew(String mobiles) {
        return MOBILE.matcher(mobiles).matches();
    }

    /**
     * 身份证号校验：18 位（出生日期有效，最后一位校验码正确，X 大小写均可）或 15 位老号码
     */
    public static boolean validateIdCard(String idCard) {
        if (idCard.matches("^\\d{15}$")) {
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("^\\d{17}[0-9Xx]$") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHT[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return !format.parse(yyyyMMdd).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 银行卡号校验：16-19 位数字，并符合 Luhn 校验
     */
    public static boolean isBankCard(String cardNo) {
        if (!cardNo.matches("^\\d{16,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 "12.50" 为 "12.5"，"5.00" 为 "5"
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }

    public static String subZeroAndDot(BigDecimal b) {
        return subZeroAndDot(b.toPlainString());
    }

    /**
     * 数值加单位，空值显示为 0
     */
    public static String change(String num, String unit) {
        if (num == null || "".equals(num.trim())) {
            num = "0";
        }
        return num + unit;
    }

    /**
     * 距给定时间（yyyy-MM-dd HH:mm:ss）已过去的整小时数；时间无法解析时为 0
     */
    public static long calculationTimeDifference(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            return (System.currentTimeMillis() - date.getTime()) / (1000 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 验证码登录的输入校验，不通过时提示原因
     *
     * @param codePhoneNumber 获取验证码的手机号
     * @param inputCode       输入的验证码
     * @param sentCode        发送的验证码
     * @param inputPhoneNumber 当前输入的手机号
     */
    public static boolean loginCheck(String codePhoneNumber, String inputCode, String sentCode,
                                     String inputPhoneNumber, Context context) {
        if ("".equals(inputPhoneNumber)) {
            CustomToast.show(context, "请输入手机号");
            return false;
        }
        if (!isMobileNumberNew(inputPhoneNumber)) {
            CustomToast.show(context, "请检查手机号");
            return false;
        }
        if ("".equals(sentCode) || "".equals(codePhoneNumber)) {
            CustomToast.show(context, "请先获取验证码");
            return false;
        }
        if (!inputPhoneNumber.equals(codePhoneNumber)) {
            CustomToast.show(context, "手机号与获取验证码的手机号不一致");
            return false;
        }
        if ("".equals(inputCode)) {
            CustomToast.show(context, "请输入验证码");
            return false;
        }
        if (!inputCode.equals(sentCode)) {
            CustomToast.show(context, "验证码错误");
            return false;
        }
        return true;
    }

    /**
     * 重置密码的输入校验，不通过时提示原因
     *
     * @param newPassWord     新密码
     * @param confirmPassWord 确认密码
     * @param sentCode        发送的验证码
     * @param inputCode       输入的验证码
     */
    public static boolean ckeckResetPassWord(String newPassWord, String confirmPassWord, String sentCode,
                                             String inputCode, Context context) {
        if ("".equals(inputCode)) {
            CustomToast.show(context, "请输入验证码");
            return false;
        }
        if (!inputCode.equals(sentCode)) {
            CustomToast.show(context, "验证码错误");
            return false;
        }
        if ("".equals(newPassWord)) {
            CustomToast.show(context, "请您输入密码");
            return false;
        }
        if (!PASSWORD.matcher(newPassWord).matches()) {
            CustomToast.show(context, "密码为6-20位数字，或数字字母组合");
            return false;
        }
        if ("".equals(confirmPassWord)) {
            CustomToast.show(context, "请您输入 确认密码");
            return false;
        }
        if (!newPassWord.equals(confirmPassWord)) {
            CustomToast.show(context, "密码不一致，请您重新输入");
            return false;
        }
        return true;
    }
}
