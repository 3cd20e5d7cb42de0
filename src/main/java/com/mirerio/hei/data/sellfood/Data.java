package com.mirerio.hei.data.sellfood;

/**
 * The "data" block of SellFoodBean; nothing reads its values.
 */
public class Data {

}
