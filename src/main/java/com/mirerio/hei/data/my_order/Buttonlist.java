package com.mirerio.hei.data.my_order;

/**
 * One entry of a record's "buttonlist"; nothing reads its values.
 */
public class Buttonlist {

}
