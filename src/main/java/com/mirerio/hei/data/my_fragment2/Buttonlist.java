package com.mirerio.hei.data.my_fragment2;

/**
 * One entry of a record's "buttonlist"; nothing reads its values.
 */
public class Buttonlist {

}
