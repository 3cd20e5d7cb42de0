package com.mirerio.hei.member;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.pick;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.JobTestSupport.user;
import static com.mirerio.hei.member.MemberTestSupport.count;
import static com.mirerio.hei.member.MemberTestSupport.enterPayPassword;
import static com.mirerio.hei.member.MemberTestSupport.next;
import static com.mirerio.hei.member.MemberTestSupport.open;
import static com.mirerio.hei.member.MemberTestSupport.rowText;
import static com.mirerio.hei.member.MemberTestSupport.rows;
import static com.mirerio.hei.member.MemberTestSupport.sentCode;
import static com.mirerio.hei.member.MemberTestSupport.start;
import static com.mirerio.hei.member.MemberTestSupport.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_account.AddBankActivity;
import com.mirerio.hei.activity_account.MyAccountActivity;
import com.mirerio.hei.activity_account.MyRechargeActivity;
import com.mirerio.hei.activity_account.MyRechargeRecordsActivity;
import com.mirerio.hei.activity_account.MyTradeRecordsActivity;
import com.mirerio.hei.activity_account.MyWithdrawalsActivity;
import com.mirerio.hei.activity_account.MyWithdrawalsAddBankActivity;
import com.mirerio.hei.activity_account.MyWithdrawalsBankListActivity;
import com.mirerio.hei.activity_account.MyWithdrawalsRecordsActivity;
import com.mirerio.hei.activity_account.PayPasswordVerificationCodeActivity;
import com.mirerio.hei.activity_account.VerifyCodeActivity;
import com.mirerio.hei.activity_account.VerifyPasswordActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.mirerio.hei.view.payment.CustomBankView;

import java.util.List;

import de.greenrobot.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs M1-M6: the wallet and bank cards, started by their own intents (nothing in the app reaches them). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    @After
    public void closeScreens() {
        MemberTestSupport.closeAll();
    }

    private static String balance(String farmerid) {
        return field("users", "farmerid", farmerid, "balance");
    }

    /** The view of the latest popup window. */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", w);
        return w.getContentView();
    }

    /** M1: the balance and the bound cards show; a long press unbinds a card. */
    @Test
    public void m1_balanceCardsUnbind() throws Exception {
        logIn("50001");
        MyAccountActivity account = open(MyAccountActivity.class);
        idleUntil(() -> count(account, R.id.listivew) == 2);
        assertEquals(balance("50001"), text(account, R.id.price_textview));
        assertEquals("中国建设银行", rowText(account, R.id.listivew, 1, R.id.bankname_textview));
        assertEquals("****  ****  ****  8907", rowText(account, R.id.listivew, 1, R.id.bankno_textview));
        ListView list = (ListView) account.findViewById(R.id.listivew);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        clickInLatestDialog("确定");
        awaitToast("解绑成功");
        idleUntil(() -> count(account, R.id.listivew) == 1);
        assertEquals(null, find("51502"));
    }

    private static JsonObject find(String cardId) {
        return record("bankCards", "bindBankAcctId", cardId);
    }

    /** M2: a user without a pay password is asked to set one, twice; a mismatch is refused. */
    @Test
    public void m2_setPayPassword() throws Exception {
        logIn("50002");
        MyAccountActivity account = open(MyAccountActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        enterPayPassword("135792");
        enterPayPassword("135790");
        assertEquals("密码不一致请重新输入", toastText());
        enterPayPassword("135792");
        awaitToast("支付密码设置成功");
        assertEquals("135792", field("users", "farmerid", "50002", "paypassword"));
    }

    /** M2: 找回支付密码 from the menu: the SMS code to the user's number (a wrong one first), then the new password twice. */
    @Test
    public void m2_resetPayPassword() throws Exception {
        logIn("50004");
        MyAccountActivity account = open(MyAccountActivity.class);
        idleUntil(() -> "20.00".equals(text(account, R.id.price_textview)));
        click(account, R.id.right_imageview);
        ListView menu = (ListView) popup();
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        idleUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent next = nextIntent(account, PayPasswordVerificationCodeActivity.class);
        assertEquals("13900005004", next.getStringExtra("phone"));
        PayPasswordVerificationCodeActivity verify = start(PayPasswordVerificationCodeActivity.class, next);
        click(verify, R.id.verify_code_btn);
        awaitToast("验证码已发送");
        String code = sentCode("50004", "paypass");
        type(verify, R.id.verify_code_edittext, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(verify, R.id.verify_submit_btn);
        awaitToast("验证码错误");
        type(verify, R.id.verify_code_edittext, code);
        click(verify, R.id.verify_submit_btn);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        enterPayPassword("864209");
        enterPayPassword("864209");
        awaitToast("支付密码设置成功");
        assertTrue(verify.isFinishing());
        assertEquals("864209", field("users", "farmerid", "50004", "paypassword"));
    }

    /** M3: a recharge from the bound card: no amount, then a wrong pay password, then done: the money moves from the card to the balance. */
    @Test
    public void m3_rechargeFromCard() throws Exception {
        logIn("50001");
        MyAccountActivity account = open(MyAccountActivity.class);
        idleUntil(() -> count(account, R.id.listivew) > 0);
        click(account, R.id.recharge_layout);
        MyRechargeActivity recharge = next(account, MyRechargeActivity.class);
        idleUntil(() -> ((CustomBankView) recharge.findViewById(R.id.recharge_bank_info_cbv)).getBankData() != null);
        click(recharge, R.id.recharge_submit_textview);
        assertEquals("请输入充值金额", toastText());
        String before = balance("50001");
        String onCard = field("bankCards", "bindBankAcctId", "51501", "bankBalance");
        type(recharge, R.id.price_edittext, "200");
        click(recharge, R.id.recharge_submit_textview);
        enterPayPassword("111111");
        awaitToast("支付密码错误");
        enterPayPassword("246810");
        awaitToast("充值成功");
        assertTrue(recharge.isFinishing());
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("200")).setScale(2).toPlainString(), balance("50001"));
        assertEquals(new java.math.BigDecimal(onCard).subtract(new java.math.BigDecimal("200")).setScale(2).toPlainString(),
                field("bankCards", "bindBankAcctId", "51501", "bankBalance"));
    }

    /** Picks the way to pay in the recharge screen's popup by its name. */
    private static void pickWay(MyRechargeActivity recharge, String name) {
        click(recharge, R.id.recharge_bank_info_cbv);
        View way = findText(popup(), name);
        assertNotNull(way);
        while (!(way instanceof CustomBankView)) {
            way = (View) way.getParent();
        }
        way.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** M3: Alipay answers unpaid: the balance stays and the recharge stays unpaid. */
    @Test
    public void m3_rechargeAlipayUnpaid() throws Exception {
        logIn("50001");
        MyRechargeActivity recharge = open(MyRechargeActivity.class);
        idleUntil(() -> ((CustomBankView) recharge.findViewById(R.id.recharge_bank_info_cbv)).getBankData() != null);
        pickWay(recharge, "支付宝");
        String before = balance("50001");
        int recharges = rows("recharges", "farmerid", "50001").size();
        type(recharge, R.id.price_edittext, "50");
        click(recharge, R.id.recharge_submit_textview);
        awaitToast("充值失败");
        List<JsonObject> mine = rows("recharges", "farmerid", "50001");
        assertEquals(recharges + 1, mine.size());
        JsonObject r = mine.get(mine.size() - 1);
        assertEquals("0", Store.str(r, "paytype"));
        assertEquals("0", Store.str(r, "paystatus"));
        assertEquals("0", field("payments", "serial", Store.str(r, "serial"), "paid"));
        assertEquals(before, balance("50001"));
    }

    /** M3: WeChat Pay, paid by the test's own call (the billing service's part): the app's notice credits the balance. */
    @Test
    public void m3_rechargeWeChatPaidByTest() throws Exception {
        logIn("50003");
        MyRechargeActivity recharge = open(MyRechargeActivity.class);
        idleUntil(() -> ((CustomBankView) recharge.findViewById(R.id.recharge_bank_info_cbv)).getBankData() != null);
        pickWay(recharge, "微信");
        String before = balance("50003");
        type(recharge, R.id.price_edittext, "30");
        click(recharge, R.id.recharge_submit_textview);
        idleUntil(() -> !rows("recharges", "farmerid", "50003").isEmpty());
        String serial = Store.str(rows("recharges", "farmerid", "50003").get(0), "serial");
        // the app has taken that serial for its notice (MyRechargeActivity keeps it in a static, which an earlier recharge set too)
        idleUntil(() -> serial.equals(field(recharge, "mSerial")));
        // WeChat's part: the payment of the serial is paid (the prepay record, where the app got that far, or a new one)
        synchronized (Backend.store()) {
            JsonObject payment = Backend.store().find("payments", "serial", serial);
            if (payment == null) {
                payment = new JsonObject();
                payment.addProperty("serial", serial);
                payment.addProperty("channel", "wechat");
                payment.addProperty("amount", "30.00");
                Backend.store().insert("payments", payment);
            }
            payment.addProperty("paid", "1");
        }
        EventBus.getDefault().post(new WXPayEvent(0, "支付成功"));
        idleUntil(recharge::isFinishing);
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("30")).setScale(2).toPlainString(), balance("50003"));
        assertEquals("1", field("recharges", "serial", serial, "paystatus"));
    }

    /** M4: a withdrawal: an amount of 0 is refused, then 30 goes to the card, frozen until paid. */
    @Test
    public void m4_withdraw() throws Exception {
        logIn("50003");
        MyWithdrawalsActivity withdraw = open(MyWithdrawalsActivity.class);
        idleUntil(() -> ((CustomBankView) withdraw.findViewById(R.id.withdrawals_custom_bank)).getBankData() != null);
        type(withdraw, R.id.withdrawals_price_edittext, "0");
        click(withdraw, R.id.withdrawals_submit_textview);
        assertEquals("金额必须大于1分钱", toastText());
        String before = balance("50003");
        int drawings = rows("drawings", "farmerid", "50003").size();
        type(withdraw, R.id.withdrawals_price_edittext, "30");
        click(withdraw, R.id.withdrawals_submit_textview);
        enterPayPassword("112233");
        awaitToast("提现申请已提交");
        List<JsonObject> mine = rows("drawings", "farmerid", "50003");
        assertEquals(drawings + 1, mine.size());
        assertEquals("30.00", Store.str(mine.get(mine.size() - 1), "amount"));
        assertEquals("6222020012345678903", Store.str(mine.get(mine.size() - 1), "bankcard"));
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("30")).setScale(2).toPlainString(), balance("50003"));
    }

    /** M4: the card list of the withdrawal; a card added there (a bad number first) is bound at once. */
    @Test
    public void m4_addWithdrawalCard() throws Exception {
        logIn("50003");
        EightApplication.editor.putString("bankList", "[{\"bankcode\":\"102\",\"bankname\":\"中国工商银行\"},{\"bankcode\":\"103\",\"bankname\":\"中国农业银行\"}]").commit();
        MyWithdrawalsActivity withdraw = open(MyWithdrawalsActivity.class);
        idleUntil(() -> ((CustomBankView) withdraw.findViewById(R.id.withdrawals_custom_bank)).getBankData() != null);
        click(withdraw, R.id.withdrawals_custom_bank);
        MyWithdrawalsBankListActivity banks = next(withdraw, MyWithdrawalsBankListActivity.class);
        int cards = rows("bankCards", "farmerid", "50003").size();
        idleUntil(() -> count(banks, R.id.withdrawals_bank_listview) == cards);
        click(banks, R.id.withdrawals_add_bank_textview);
        MyWithdrawalsAddBankActivity add = next(banks, MyWithdrawalsAddBankActivity.class);
        type(add, R.id.bank_name_edittext, "林芳");
        click(add, R.id.bank_number_textview);
        pick(1);
        assertEquals("中国农业银行", text(add, R.id.bank_number_textview));
        type(add, R.id.bank_card_edittext, "6228480012345678903");
        type(add, R.id.bank_phone_edittext, "1390000");
        click(add, R.id.bank_submit_textview);
        assertEquals("手机号格式不合法", toastText());
        type(add, R.id.bank_phone_edittext, "13900005003");
        click(add, R.id.bank_submit_textview);
        awaitToast("绑定成功");
        assertEquals(cards + 1, rows("bankCards", "farmerid", "50003").size());
        assertEquals("103", Store.str(rows("bankCards", "bankAcctNo", "6228480012345678903").stream()
                .filter(c -> "50003".equals(Store.str(c, "farmerid"))).findFirst().get(), "bankNo"));
    }

    /** M3, M4 rules: a card recharge above the card's money and a withdrawal above the balance are refused; nothing moves. */
    @Test
    public void m3m4_limits() throws Exception {
        logIn("50006");
        String before = balance("50006");
        MyRechargeActivity recharge = open(MyRechargeActivity.class);
        idleUntil(() -> ((CustomBankView) recharge.findViewById(R.id.recharge_bank_info_cbv)).getBankData() != null);
        type(recharge, R.id.price_edittext, "150");
        click(recharge, R.id.recharge_submit_textview);
        enterPayPassword("271828");
        awaitToast("银行卡余额不足");
        assertTrue(recharge.findViewById(R.id.recharge_submit_textview).isEnabled());

        MyWithdrawalsActivity withdraw = open(MyWithdrawalsActivity.class);
        idleUntil(() -> ((CustomBankView) withdraw.findViewById(R.id.withdrawals_custom_bank)).getBankData() != null);
        type(withdraw, R.id.withdrawals_price_edittext, "500");
        click(withdraw, R.id.withdrawals_submit_textview);
        enterPayPassword("271828");
        awaitToast("余额不足");
        assertEquals(before, balance("50006"));
        assertEquals("100.00", field("bankCards", "bindBankAcctId", "51504", "bankBalance"));
        assertEquals(1, rows("drawings", "farmerid", "50006").size());
    }

    /** M5: binding a card: the pay password (a wrong one first), the card's checks, the SMS code to the card's phone, then bound. */
    @Test
    public void m5_bindCard() throws Exception {
        logIn("50005");
        VerifyPasswordActivity verify = open(VerifyPasswordActivity.class);
        typePassword(verify.getWindow().getDecorView(), "000000");
        click(verify, R.id.verify_submit_btn);
        awaitToast("支付密码错误");
        typePassword(verify.getWindow().getDecorView(), "314159");
        click(verify, R.id.verify_submit_btn);
        idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        AddBankActivity add = next(verify, AddBankActivity.class);
        type(add, R.id.bank_name_edittext, "孙丽");
        type(add, R.id.bank_certNo_edittext, "230102197811110047");
        type(add, R.id.bank_bankAcctNo_edittext, "6230580012345678908");
        type(add, R.id.bank_phone_edittext, "13900005005");
        click(add, R.id.commit_textview);
        assertEquals("请阅读并接受 《用户协议》", toastText());
        ((android.widget.CheckBox) add.findViewById(R.id.bank_agree_checkbox)).setChecked(true);
        click(add, R.id.commit_textview);
        idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        VerifyCodeActivity code = next(add, VerifyCodeActivity.class);
        click(code, R.id.verify_code_btn);
        idleUntil(() -> sentCode("50005", "bankbind") != null);
        type(code, R.id.verify_code_edittext, sentCode("50005", "bankbind"));
        click(code, R.id.verify_submit_btn);
        awaitToast("绑定成功");
        assertTrue(add.isFinishing());
        assertEquals(1, rows("bankCards", "farmerid", "50005").size());
        assertEquals("6230580012345678908", Store.str(rows("bankCards", "farmerid", "50005").get(0), "bankAcctNo"));
    }

    /** M6: the recharge, trade and withdrawal records list the user's balance changes, newest first. */
    @Test
    public void m6_records() throws Exception {
        logIn("50006");
        MyRechargeRecordsActivity recharges = open(MyRechargeRecordsActivity.class);
        AdapterView<?> list = (AdapterView<?>) recharges.findViewById(R.id.view_listview);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("支付宝充值", rowText(list, 0, R.id.my_money_title_textview));
        assertEquals("100.00", rowText(list, 0, R.id.my_money_amt_textview));
        assertEquals("中国银行充值", rowText(list, 1, R.id.my_money_title_textview));

        MyTradeRecordsActivity trades = open(MyTradeRecordsActivity.class);
        AdapterView<?> tradeList = (AdapterView<?>) trades.findViewById(R.id.view_listview);
        idleUntil(() -> tradeList.getAdapter().getCount() == 4);
        assertEquals("提现", rowText(tradeList, 0, R.id.balance_status_textview));
        assertTrue(rowText(tradeList, 0, R.id.balance_price_textview).startsWith("发生金额(元):"));
        assertEquals("350.00", rowText(tradeList, 0, R.id.balance_usablebalanceAft_textview));
        assertEquals("消费", rowText(tradeList, 1, R.id.balance_status_textview));

        MyWithdrawalsRecordsActivity drawings = open(MyWithdrawalsRecordsActivity.class);
        AdapterView<?> drawList = (AdapterView<?>) drawings.findViewById(R.id.view_listview);
        idleUntil(() -> drawList.getAdapter().getCount() == 1);
        assertEquals("30.00", rowText(drawList, 0, R.id.my_money_amt_textview));
        assertEquals("审核中", rowText(drawList, 0, R.id.my_money_type_textview));
    }
}
