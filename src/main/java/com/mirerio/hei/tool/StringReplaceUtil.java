/*
 * Masks a bank card number for display.
 */
package com.mirerio.hei.tool;

public class StringReplaceUtil {

    /**
     * 隐藏银行卡的中间数字，保留前三位和后四位
     */
    public static String bankCardReplaceWithStar(String bankCard){
        String afterBankCard=null;
        if(bankCard!=null&&!bankCard.isEmpty()){
            // Each digit with three digits before it and four after becomes "*", e.g.
            // "1234567890123456" gives "123*********3456". Null or empty input returns null, and
            // non-digits such as spaces break the digit runs that the lookarounds need.
            String regular="(?<=\\d{3})\\d(?=\\d{4})";
            afterBankCard=replaceAction(bankCard,regular);

        }
        return afterBankCard;
    }

    private static String replaceAction(String username, String regular) {
        String afterReplace=username.replaceAll(regular,"*");
        return afterReplace;
    }


}
