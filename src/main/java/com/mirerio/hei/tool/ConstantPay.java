package com.mirerio.hei.tool;

/**
 * 支付相关常量
 */
public class ConstantPay {

    /**
     * 支付方式的显示名称
     */
    public enum PayTitle {
        PAY_TITLE_ALIPAY("支付宝"),
        PAY_TITLE_WXAPI("微信"),
        PAY_TITLE_CASH("余额");

        private final String title;

        PayTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
