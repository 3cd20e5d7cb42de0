package com.mirerio.hei.tool;

/**
 * 常量
 */
public class Constant {

    // 贷款列表页（首页弹窗跳转的过渡页面）
    public static final String WEB_URL_LOAN = "https://portal.example/bada/rapast/appHtml/loan_list.jsp";

    /**
     * 地址各级的键：编码和名称，DETAIL 为详细地址
     */
    public enum ADDRESS_TYPE {
        PROVINCE, PROVINCE_NAME,
        CITY, CITY_NAME,
        DISTRICT, DISTRICT_NAME,
        COUNTY, COUNTY_NAME,
        VILLAGE, VILLAGE_NAME,
        DETAIL
    }
}
