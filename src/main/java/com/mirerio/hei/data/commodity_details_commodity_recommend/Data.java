package com.mirerio.hei.data.commodity_details_commodity_recommend;

/**
 * One recommended goods entry; it carries the same goods fields as the goods detail data.
 */
public class Data extends com.mirerio.hei.data.commodity_details_top.Data {

}
