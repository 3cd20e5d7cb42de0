/*
 * Holds an account reply: an integral value, withdrawnbalance, frozenbalance, a pay-pass flag and
 * a list of bound cards, all on top of whatever OpFlagGsonBean holds. The balances are Strings, so
 * arithmetic needs parsing first. The nested BindCardInfoListBean works as a parsed card entry,
 * and it can also be built in code through constructors that set bankName and payType, with a
 * checked flag for selection.
 */
package com.mirerio.hei.data.my_account.account;

import com.mirerio.hei.http.OpFlagGsonBean;

public class MyAccountBean extends OpFlagGsonBean{

    private String integral;
    private String withdrawnbalance;
    private String frozenbalance;
    /**
     * The field name begins with "set", so its accessors read getSetPayPassFlag and
     * setSetPayPassFlag. Renaming the field changes both method names.
     */
    private String setPayPassFlag;

    public String getSetPayPassFlag() {
        return setPayPassFlag;
    }

    public void setSetPayPassFlag(String setPayPassFlag) {
        this.setPayPassFlag = setPayPassFlag;
    }

    /**
     * The type is written as java.util.List because this package has its own class named List, and
     * the short name here would resolve to that card class. The field name also starts with a
     * capital letter.
     */
    private java.util.List<BindCardInfoListBean> BindCardInfoList;

    public java.util.List<BindCardInfoListBean> getBindCardInfoList() {
        return BindCardInfoList;
    }

    public void setBindCardInfoList(java.util.List<BindCardInfoListBean> bindCardInfoList) {
        BindCardInfoList = bindCardInfoList;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getWithdrawnbalance() {
        return withdrawnbalance;
    }

    public void setWithdrawnbalance(String withdrawnbalance) {
        this.withdrawnbalance = withdrawnbalance;
    }

    public String getFrozenbalance() {
        return frozenbalance;
    }

    public void setFrozenbalance(String frozenbalance) {
        this.frozenbalance = frozenbalance;
    }

    public static class BindCardInfoListBean {
        /**
         * bindBankAcctId : 汇金支付绑定的id
         * bankAcctNo : 银行卡号
         * bankName : 所属银行
         * cardNature : 1是储蓄卡，2是信用卡
         * cardNatureName : 银行卡类型
         */

        private String bindBankAcctId;
        private String bankAcctNo;
        private String bankName;
        private String cardNature;
        private String cardNatureName;
        /**
         * isChecked starts false, and only setChecked changes it; no constructor touches it.
         */
        private boolean isChecked = false;
        /**
         * payType starts at 3. The no-arg constructor keeps that value, while the other two
         * constructors overwrite it with their argument.
         */
        private int payType =3;//0余额支付,1微信支付,2支付宝,3银行卡

        private String bankBalance;
        public String getBindBankAcctId() {
            return bindBankAcctId;
        }

        public void setBindBankAcctId(String bindBankAcctId) {
            this.bindBankAcctId = bindBankAcctId;
        }

        public String getBankAcctNo() {
            return bankAcctNo;
        }

        public void setBankAcctNo(String bankAcctNo) {
            this.bankAcctNo = bankAcctNo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNature() {
            return cardNature;
        }

        public void setCardNature(String cardNature) {
            this.cardNature = cardNature;
        }

        public String getCardNatureName() {
            return cardNatureName;
        }

        public void setCardNatureName(String cardNatureName) {
            this.cardNatureName = cardNatureName;
        }
        public BindCardInfoListBean() {
        }


        /**
         * 有无卡余额支付
         */
        public BindCardInfoListBean(String bankName, int payType) {
            // Sets only bankName and payType. Every other field stays null, so code showing a mix
            // of these objects and parsed cards must tolerate null card numbers.
            this.bankName = bankName;
            this.payType = payType;
        }

        public BindCardInfoListBean(String bankName, String bankNo, String bankBalance, int payType) {
            this.bankName = bankName;
            // The number goes into bankNo, a field separate from bankAcctNo, so getBankAcctNo
            // still returns null for objects built this way.
            this.bankNo = bankNo;
            this.payType = payType;
            this.bankBalance = bankBalance;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * This field is declared after methods that use it, which Java allows because fields are
         * visible throughout the class whatever their order.
         */
        private String bankNo;

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getBankAcctName() {
            return bankAcctName;
        }

        public void setBankAcctName(String bankAcctName) {
            this.bankAcctName = bankAcctName;
        }

        /**
         * No constructor sets bankAcctName; only setBankAcctName fills it.
         */
        private String bankAcctName;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getBankBalance() {
            return bankBalance;
        }

        public void setBankBalance(String bankBalance) {
            this.bankBalance = bankBalance;
        }

    }
}
