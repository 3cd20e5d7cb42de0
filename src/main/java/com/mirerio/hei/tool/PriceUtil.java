/*
 * Chooses between the commissioner price and the normal price from the login state in shared
 * preferences, and writes the result into TextViews. Price strings are parsed with BigDecimal only
 * to compare the current and original prices, so they must be plain decimals unless they contain
 * "客服".
 */
package com.mirerio.hei.tool;

import android.graphics.Paint;
import android.widget.TextView;

import com.mirerio.hei.application.EightApplication;

import java.math.BigDecimal;

public class PriceUtil {

    /**
     * True only when hasLogined is true and commissionerFlag is stored as the string "1"; a
     * missing key, any other value or a logged-out user gives false.
     */
    public static boolean isCommissionerPrice(){
        if(EightApplication.sharedPreferences.getBoolean("hasLogined",false)
                && EightApplication.sharedPreferences.contains("commissionerFlag")
                && "1".equals(EightApplication.sharedPreferences.getString("commissionerFlag",""))){
            return true;
        }else{
            return false;
        }
    }

    public static void setPrice(TextView currentPriceTextview,TextView originalPriceTextview,String commissionerPrice,String price,String originalPrice,boolean showUnitFlag,boolean isBB){
        try {
            StringBuffer currentPriceStringBuffer = new StringBuffer("");
            StringBuffer originalPriceStringBuffer = new StringBuffer("");
            boolean isCommissionerPriceFlag = false;
            String priceStr = "";
            if(isCommissionerPrice()){
                isCommissionerPriceFlag = true;
                priceStr = commissionerPrice;
            }else{
                priceStr = price;
            }
            String originalPriceStr = originalPrice;
            // With showUnitFlag set, both texts start with the yen sign and a space.
            if(showUnitFlag){
                currentPriceStringBuffer.append("\u00A5 ");
                originalPriceStringBuffer.append("\u00A5 ");
            }

            // Example with the unit on: price "9.90" and original "12.00" give "¥ 9.90" and a
            // struck "¥ 12.00", while an original of "9.90" or lower clears the original view. A
            // price that is empty or contains "客服" is shown as it is, without the sign, and the
            // original is cleared.
            if(priceStr!=null && !"".equals(priceStr) && !priceStr.contains("客服") ){
                currentPriceStringBuffer.append(priceStr);
                if(originalPriceStr!=null && !"".equals(originalPriceStr) && !originalPriceStr.contains("客服")
                        && (new BigDecimal(originalPriceStr)).compareTo(new BigDecimal(priceStr))>0){// 原价需要有值，并且高于现价才能显示原价
                    originalPriceStringBuffer.append(originalPriceStr);
                }else{
                    originalPriceStringBuffer = new StringBuffer("");
                }
            }else{
                // A null price makes this constructor throw, so the catch leaves both views
                // unchanged. A non-numeric original price throws in the comparison above with the
                // same result.
                currentPriceStringBuffer = new StringBuffer(priceStr);
                originalPriceStringBuffer = new StringBuffer("");
            }

            currentPriceTextview.setText(currentPriceStringBuffer.toString());
            originalPriceTextview.setText(originalPriceStringBuffer.toString());
            // The strikethrough is set even when the original text is empty.
            originalPriceTextview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间线
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Single-view form with the same price choice and sign rules, and no original price.
     */
    public static void setPrice(TextView currentPriceTextview,String commissionerPrice,String price,boolean showUnitFlag,boolean isBB){
        try {
            StringBuffer currentPriceStringBuffer = new StringBuffer("");
            boolean isCommissionerPriceFlag = false;
            String priceStr = "";
            if(isCommissionerPrice()){
                isCommissionerPriceFlag = true;
                priceStr = commissionerPrice;
            }else{
                priceStr = price;
            }
            if(showUnitFlag){
                currentPriceStringBuffer.append("\u00A5 ");
            }

            if(priceStr!=null && !"".equals(priceStr) && !priceStr.contains("客服")){
                currentPriceStringBuffer.append(priceStr);
            }else{
                currentPriceStringBuffer = new StringBuffer(priceStr);
            }
            currentPriceTextview.setText(currentPriceStringBuffer.toString());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
