package com.mirerio.hei.data.my_account.withdrawals_records;

/**
 * The "putMoneyList" block of MyPutMoney; nothing reads its values.
 */
public class PutMoneyList {

}
