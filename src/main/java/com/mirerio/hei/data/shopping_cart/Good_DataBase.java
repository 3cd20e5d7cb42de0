/*
 * Pairs each public field of a stored cart good with a KEY_ constant spelling that field's name,
 * under the table name in TABLE. Balance reads goodid to match goods and goodcount, as decimal
 * text, to add to their counts.
 */
package com.mirerio.hei.data.shopping_cart;

public class Good_DataBase {

    public static final String TABLE = "Good";

    /**
     * Only id is numeric; every other value, prices and counts included, is a string that must be
     * parsed before arithmetic.
     */
    public int id;
    public static final String KEY_ID = "id";
    public String shopid;
    public static final String KEY_shopID = "shopid";
    public String shopname;
    public static final String KEY_shopName = "shopname";
    public String goodid;
    public static final String KEY_goodID = "goodid";
    public String goodname;
    public static final String KEY_goodName = "goodname";
    public String goodprice;
    public static final String KEY_goodPrice = "goodprice";
    public String goodcount;
    public static final String KEY_goodCount = "goodcount";
    public String goodoriginalprice;
    public static final String KEY_goodOriginalPrice = "goodoriginalprice";
    public String goodproductdetailed;
    public static final String KEY_goodProductdetailed = "goodproductdetailed";
    public String goodcommissionerprice;
    public static final String KEY_goodCommissionerPrice = "goodcommissionerprice";
    public String userid;
    public static final String KEY_userID = "userid";
    public String type;
    public static final String KEY_type = "type";
    public String goodimagepath;
    public static final String KEY_goodImagePath = "goodimagepath";

}
