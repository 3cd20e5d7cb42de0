package com.mirerio.hei.data.settlement;

/**
 * One delivery type: the value sent back and the name shown, as in the other code lists.
 */
public class Codelist extends com.mirerio.hei.data.codelist.Codelist {

}
