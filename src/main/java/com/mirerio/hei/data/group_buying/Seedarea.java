package com.mirerio.hei.data.group_buying;

/**
 * One goods entry of the seed zone; it has the same fields as the fertilizer zone's entries.
 */
public class Seedarea extends Chemicaarea {

}
