package com.mirerio.hei.mall;

import static com.mirerio.hei.JobTestSupport.awaitNext;
import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.mall.MallTestSupport.BUYER;
import static com.mirerio.hei.mall.MallTestSupport.PAY_PASSWORD;
import static com.mirerio.hei.mall.MallTestSupport.latestDialog;
import static com.mirerio.hei.mall.MallTestSupport.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity.PayResultActivity;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_mall.MallSettleAccountGoodActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.mirerio.hei.view.password.CustomPasswordView;

import java.math.BigDecimal;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs F1-F2: paying an order from the balance, by Alipay and by WeChat Pay; the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void buyer() {
        forgetEarlierTests();
        EightApplication.editor.clear().commit();
        logIn(BUYER);
    }

    /** E4's path to F1: 立即购买 on a detail, the order placed; the pay screen it opens. */
    private static PayActivity2 orderAndOpenPay(String goodsid) throws Exception {
        CommodityDetailsActivityNew detail = openDetail(goodsid);
        click(detail, R.id.immediately_buy);
        MallSettleAccountGoodActivity settle = next(detail, MallSettleAccountGoodActivity.class);
        idleUntil(() -> text(settle, R.id.balance_consignee_textview).startsWith("收货人：孙七"));
        click(settle, R.id.balance_submit_textview);
        return Robolectric.buildActivity(PayActivity2.class, awaitNext(settle, PayActivity2.class)).setup().get();
    }

    private static String serial(PayActivity2 pay) {
        return pay.getIntent().getStringExtra("ORDER_SERIAL");
    }

    private static List<JsonObject> orders(String serial) {
        return records("orders", o -> serial.equals(Store.str(o, "serial")));
    }

    private static BigDecimal balance() {
        return new BigDecimal(Store.str(record("users", "farmerid", BUYER), "balance"));
    }

    private static void typePassword(Dialog dialog, String digits) throws Exception {
        CustomPasswordView view = (CustomPasswordView) dialog.findViewById(R.id.custom_password_view);
        idleUntil(() -> view.pwdEtArr != null);
        for (int i = 0; i < digits.length(); i++) {
            EditText box = view.pwdEtArr[i];
            box.setText(String.valueOf(digits.charAt(i)));
        }
        idle();
    }

    /** F1 (置粮 balance): the pay password dialog; a wrong password is refused; the right one pays from the balance. */
    @Test
    public void f1_payFromBalance() throws Exception {
        PayActivity2 pay = orderAndOpenPay("30303");
        String serial = serial(pay);
        BigDecimal before = balance();

        click(pay, R.id.zhiliang_checkbox);
        click(pay, R.id.pay);
        idleUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.custom_password_view) != null);
        Dialog dialog = latestDialog();
        assertEquals("¥39.90", text(dialog.getWindow().getDecorView(), R.id.custom_good_price_textview));

        typePassword(dialog, "111111");
        awaitToast("支付密码错误");
        assertEquals("0", Store.str(orders(serial).get(0), "orderstatus"));

        typePassword(dialog, PAY_PASSWORD);
        awaitToast("支付成功");
        Intent result = nextIntent(pay, PayResultActivity.class);
        assertEquals("39.90", result.getStringExtra("price"));
        assertEquals(0, before.subtract(new BigDecimal("39.90")).compareTo(balance()));
        idleUntil(() -> "1".equals(Store.str(orders(serial).get(0), "orderstatus")));
        assertEquals("待发货", Store.str(orders(serial).get(0), "orderstatusname"));
    }

    /** F1 (置粮 balance): a balance that just covers the amount is offered for the payment. */
    @Test
    public void f1_balanceJustCoversTheAmount() throws Exception {
        PayActivity2 pay = orderAndOpenPay("30303");
        String before = Store.str(record("users", "farmerid", BUYER), "balance");
        locked(s -> { s.find("users", "farmerid", BUYER).addProperty("balance", "39.90"); return null; });
        try {
            click(pay, R.id.zhiliang_checkbox);
            click(pay, R.id.pay);
            idleUntil(() -> latestDialog() != null && latestDialog().isShowing()
                    && latestDialog().findViewById(R.id.custom_password_view) != null);
            assertTrue(latestDialog().findViewById(R.id.custom_bank_view).isEnabled());
        } finally {
            locked(s -> { s.find("users", "farmerid", BUYER).addProperty("balance", before); return null; });
        }
    }

    /** F1 (Alipay): the SDK stand-in answers unpaid and the order stays unpaid; once the test sets the payment paid, the app's notice marks it paid. */
    @Test
    public void f1_payByAlipay() throws Exception {
        PayActivity2 pay = orderAndOpenPay("30305");
        String serial = serial(pay);
        click(pay, R.id.pay);
        idleUntil(() -> latestDialog() != null && findText(latestDialog().getWindow().getDecorView(), "支付失败") != null);
        JsonObject payment = records("payments", p -> serial.equals(Store.str(p, "serial"))).get(0);
        assertEquals("alipay", Store.str(payment, "channel"));
        assertEquals("0", Store.str(payment, "paid"));
        assertEquals("0", Store.str(orders(serial).get(0), "orderstatus"));

        // the test's own call: Alipay reports the payment paid
        locked(s -> {
            s.find("payments", "serial", serial).addProperty("paid", "1");
            return null;
        });
        pay.paymentState(1);
        nextIntent(pay, PayResultActivity.class);
        idleUntil(() -> "1".equals(Store.str(orders(serial).get(0), "orderstatus")));
        assertEquals("alipay", Store.str(orders(serial).get(0), "paytype"));
    }

    /**
     * F1 (WeChat Pay): WeChat's answer "paid" alone leaves the order unpaid (the app's notice is
     * refused); once the test records the WeChat payment paid, the notice marks the order paid.
     * (The prepay request, HH.getWeChatBefore, sends the device's IP from NetWorkUtil.getHostIP,
     * which is null when the device has only a loopback interface, as in this test's network.)
     */
    @Test
    public void f1_payByWeChat() throws Exception {
        PayActivity2 pay = orderAndOpenPay("30304");
        String serial = serial(pay);
        click(pay, R.id.wechat_checkbox);
        click(pay, R.id.pay);

        EventBus.getDefault().post(new WXPayEvent(0, "支付成功"));
        idle();
        nextIntent(pay, PayResultActivity.class);
        Thread.sleep(300);
        idle();
        assertEquals("0", Store.str(orders(serial).get(0), "orderstatus"));

        // the test's own call: WeChat Pay reports the payment paid
        locked(s -> {
            JsonObject p = new JsonObject();
            p.addProperty("serial", serial);
            p.addProperty("channel", "wechat");
            p.addProperty("amount", "88.00");
            p.addProperty("paid", "1");
            return s.insert("payments", p);
        });
        EventBus.getDefault().post(new WXPayEvent(0, "支付成功"));
        idleUntil(() -> "1".equals(Store.str(orders(serial).get(0), "orderstatus")));
        assertEquals("wechat", Store.str(orders(serial).get(0), "paytype"));
    }

    /** F1 (WeChat Pay): the amount is asked of WeChat in whole fen: 16.90 is 1690, not 1689. */
    @Test
    public void f1_weChatAmountInFen() throws Exception {
        PayActivity2 first = orderAndOpenPay("30303");
        PayActivity2 pay = Robolectric.buildActivity(PayActivity2.class,
                new Intent(first.getIntent()).putExtra("ORDER_SELL_PRICE", "16.90")).setup().get();
        assertEquals("1690", field(pay, "sellPrice_wechat"));
    }

    /** F2: the result screen shows the sum and recommended goods; 查看订单 and 回首页. */
    @Test
    public void f2_payResult() throws Exception {
        Intent intent = new Intent(EightApplication.getContext(), PayResultActivity.class).putExtra("price", "39.90");
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertEquals("¥ 39.90", text(result, R.id.price_textview));
        AdapterView<?> grid = (AdapterView<?>) result.findViewById(R.id.main_gridview);
        idleUntil(() -> rows(grid) == 3);
        click(result, R.id.review_order_textview);
        assertEquals(0, nextIntent(result, CommodityOrderActivity.class).getIntExtra("index", -1));

        PayResultActivity again = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        click(again, R.id.back_homepage_textview);
        assertEquals("PayResultActivity", nextIntent(again, HomeActivity.class).getStringExtra("flag"));
    }
}
