package com.mirerio.hei.data.my_account.recharge_records;

/**
 * The "inMoneyList" block of MyYinMoney; nothing reads its values.
 */
public class Inmoneylist {

}
