package com.mirerio.hei.data.group_buying;

/**
 * One goods entry of the pesticide zone; it has the same fields as the fertilizer zone's entries.
 */
public class Pesticidearea extends Chemicaarea {

}
