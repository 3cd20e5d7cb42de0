package com.mirerio.hei.data.payment_records;

/**
 * One entry of a record's "buttonlist"; nothing reads its values.
 */
public class Buttonlist {

}
