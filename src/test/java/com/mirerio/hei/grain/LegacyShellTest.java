package com.mirerio.hei.grain;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.fragment;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.grain.GrainTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.EditOrderActivity;
import com.mirerio.hei.activity.EditOrderActivityNewActivity;
import com.mirerio.hei.activity.ForgetPassWordActivity;
import com.mirerio.hei.activity.MainActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity.RegisterActivity;
import com.mirerio.hei.activity.SettlementInputPriceActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.fragment.home_page_activity.HomePageFragment;
import com.mirerio.hei.tool.DataBaseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs P1-P4: the old mall home, register, forgot password, the old checkout. */
@RunWith(RobolectricTestRunner.class)
public class LegacyShellTest {
    /** seed-orders.json: orders to pay (2), to deliver (2), to receive (1), to review (1). */
    private static final String BUYER_WITH_ORDERS = "40001";
    /** seed-mall.json: an address, a balance of 500.00. */
    private static final String BUYER_WITH_BALANCE = "30901";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        forgetEarlierTests();
        EightApplication.editor.clear().commit();
    }

    /** The SMS code that the stand-in "sent" to the number. */
    private static String smsCode(String tel) {
        return field("smsCodes", "tel", tel, "code");
    }

    private static void cartRow(String userid, String goodid, String count) {
        Good_DataBase row = new Good_DataBase();
        row.userid = userid;
        row.shopid = "30201";
        row.shopname = "北大荒农资旗舰店";
        row.goodid = goodid;
        row.goodname = goodid;
        row.goodprice = "1.00";
        row.goodoriginalprice = "1.00";
        row.goodcount = count;
        row.type = "0";
        new DataBaseUtil(EightApplication.getContext()).insert(row);
    }

    /** P1: the old mall's four tabs: the home page's markets and shops, the cart badge, "mine" with the order counts. */
    @Test
    public void p1_oldMallHome() throws Exception {
        logIn(BUYER_WITH_ORDERS);
        cartRow(BUYER_WITH_ORDERS, "30301", "3");
        cartRow(BUYER_WITH_ORDERS, "30303", "4");
        cartRow(BUYER_WITH_BALANCE, "30302", "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the cart badge counts this user's rows of the SQLite cart
        assertEquals("7", text(main, R.id.number_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.number_layout).getVisibility());

        // the cart tab's fragment, made with the others, asks last and so takes the home page's
        // first answers (HttpHelper has one listener); "mine" first, then home again loads it
        click(main, R.id.bottom_view_item_layout3);
        idleUntil(() -> "王五".equals(text(main, R.id.nike_name)));
        assertEquals("2", text(main, R.id.pending_payment_num));
        assertEquals("2", text(main, R.id.pending_deliver_num));
        assertEquals("1", text(main, R.id.pending_goods_receipt_num));
        assertEquals("1", text(main, R.id.pending_evaluate_num));

        click(main, R.id.bottom_view_item_layout0);
        idleUntil(() -> main.findViewById(R.id.all_layout).getVisibility() == View.VISIBLE);
        GridView markets = (GridView) main.findViewById(R.id.market_gridview);
        assertEquals(2, rows(markets));
        // the grid is drawn with its rows once the page shows
        idleUntil(() -> markets.getChildCount() == 2);
        assertEquals("肥料农药", text(row(markets, 0), R.id.item_textview));
        GridView shops = (GridView) main.findViewById(R.id.shop_recommended);
        assertEquals(1, rows(shops));
        assertEquals("北大荒农资旗舰店", text(row(shops, 0), R.id.shop_recommended_title));
        assertEquals("有3种商品正在热销", text(row(shops, 0), R.id.shop_recommended_msg));
        // no flash sale is running (the old home asks for isstart "1")
        assertEquals("活动尚未开启", text(main, R.id.activity));
        GridView popular = (GridView) main.findViewById(R.id.item_select_grid);
        idleUntil(() -> rows(popular) == 5);
    }

    /** P1: one of the home page's requests fails (dropped, its error reported as the network would): the page still shows what did come. */
    @Test
    public void p1_oldMallHomeWithAFailedRequest() throws Exception {
        logIn(BUYER_WITH_ORDERS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bottom_view_item_layout3);
        idleUntil(() -> "王五".equals(text(main, R.id.nike_name)));
        main.findViewById(R.id.bottom_view_item_layout0).performClick();
        EightApplication.getVolleyRequestQueue().cancelAll("getShopRecommended");
        fragment(main, HomePageFragment.class).taskError("getShopRecommended_error", "getShopRecommended_error");
        idleUntil(() -> main.findViewById(R.id.all_layout).getVisibility() == View.VISIBLE);
        assertEquals(2, rows((GridView) main.findViewById(R.id.market_gridview)));
    }

    /** P2: a new account by phone number, SMS code and password; a wrong code first. */
    @Test
    public void p2_register() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.get_identifying_code_text);
        awaitToast("请输入手机号");

        // a number that has an account already
        type(register, R.id.phone_number_edit, "13800000001");
        click(register, R.id.get_identifying_code_text);
        awaitToast("该手机号已注册");

        String tel = "13900005555";
        type(register, R.id.phone_number_edit, tel);
        click(register, R.id.get_identifying_code_text);
        awaitToast("发送成功");
        String code = smsCode(tel);
        assertEquals(6, code.length());

        type(register, R.id.pass_word_edit, "fresh2020");
        type(register, R.id.input_identifying_code_edit, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.register_text);
        awaitToast("验证码错误");

        type(register, R.id.input_identifying_code_edit, code);
        click(register, R.id.register_text);
        idleUntil(register::isFinishing);
        assertEquals(1, shadowOf(register).getResultCode());
        assertEquals(tel, shadowOf(register).getResultIntent().getStringExtra("PHONE_NUM"));
        assertEquals("fresh2020", field("users", "tel", tel, "password"));
    }

    /** P3: a new password for a registered number, with the SMS code. */
    @Test
    public void p3_forgotPassword() throws Exception {
        String tel = "13900005001";
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        type(forget, R.id.phone_number_edit, "13900009999");
        click(forget, R.id.get_identifying_code_text);
        awaitToast("该手机号未注册");

        type(forget, R.id.phone_number_edit, tel);
        click(forget, R.id.get_identifying_code_text);
        awaitToast("发送成功");
        type(forget, R.id.input_identifying_code_edit, smsCode(tel));
        type(forget, R.id.pass_word_edit, "123");
        click(forget, R.id.upload_text);
        awaitToast("请输入6~20位密码");

        type(forget, R.id.pass_word_edit, "harvest2021");
        click(forget, R.id.upload_text);
        idleUntil(forget::isFinishing);
        assertEquals(2, shadowOf(forget).getResultCode());
        assertEquals("harvest2021", field("users", "farmerid", "50001", "password"));
    }

    private static Good good(String id, String name, String price, String original, String count) {
        Good g = new Good();
        g.setGoodId(id);
        g.setName(name);
        g.setMemo(name);
        g.setLogo("https://images.example/goods/" + id + ".png");
        g.setPrice(price);
        g.setOriginalPrice(original);
        g.setCount(count);
        return g;
    }

    /** P4: the old checkout: the default address, part of the price from the balance, the order, on to payment. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void p4_oldCheckout() throws Exception {
        logIn(BUYER_WITH_BALANCE);
        // the oldest screen shows the first address
        EditOrderActivity old = Robolectric.buildActivity(EditOrderActivity.class).setup().get();
        idleUntil(() -> text(old, R.id.address_phone).contains("孙七"));
        assertEquals(View.VISIBLE, old.findViewById(R.id.has_address_layout).getVisibility());

        // the new screen: a default address that is not the first record is the one the order takes
        String defaultId = locked(s -> {
            JsonObject first = s.find("addresses", "userid", BUYER_WITH_BALANCE);
            JsonObject other = first.deepCopy();
            first.addProperty("statue", "0");
            other.addProperty("id", s.nextId());
            return Store.str(s.insert("addresses", other), "id");
        });
        Shopp shop = new Shopp();
        shop.setShopId("30201");
        shop.setName("北大荒农资旗舰店");
        shop.setGoods(new ArrayList<>(Arrays.asList(good("30302", "尿素 46% 40kg", "110.00", "120.00", "2"),
                good("30303", "草甘膦除草剂 1L", "39.90", "45.00", "1"))));
        Intent intent = new Intent(EightApplication.getContext(), EditOrderActivityNewActivity.class);
        intent.putExtra("shops", new ArrayList<>(Arrays.asList(shop)));
        intent.putExtra("from", "ShoppingCartFragmentNew2");
        intent.putExtra("price", "259.90");
        intent.putExtra("originalprice", "285.00");
        EditOrderActivityNewActivity edit = Robolectric.buildActivity(EditOrderActivityNewActivity.class, intent).setup().get();
        idleUntil(() -> text(edit, R.id.balance).startsWith("现有余额:"));
        assertEquals("收货人： 孙七    13900000901", text(edit, R.id.address_phone));
        assertEquals("现有余额:500.00元", text(edit, R.id.balance));

        // pay 50 of it from the balance
        click(edit, R.id.balance_layout);
        Intent toInput = nextIntent(edit, SettlementInputPriceActivity.class);
        SettlementInputPriceActivity input = Robolectric.buildActivity(SettlementInputPriceActivity.class, toInput).setup().get();
        assertEquals("259.9", text(input, R.id.edittext));
        type(input, R.id.edittext, "0");
        click(input, R.id.keep);
        awaitToast("金额必须大于0");
        type(input, R.id.edittext, "600");
        click(input, R.id.keep);
        awaitToast("不能大于现有金额");
        type(input, R.id.edittext, "50");
        click(input, R.id.keep);
        assertEquals(1000, shadowOf(input).getResultCode());
        shadowOf(edit).receiveResult(toInput, 1000, shadowOf(input).getResultIntent());
        // (the shop's footer in the list has a view of the same id "price")
        assertEquals(View.VISIBLE, findText(edit, "实付款： ¥209.90").getVisibility());
        assertEquals("使用余额：50.0元", text(edit, R.id.intput_price));

        click(edit, R.id.commit_order);
        idleUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent toPay = nextIntent(edit, PayActivity2.class);
        assertEquals("209.90", toPay.getStringExtra("ORDER_SELL_PRICE"));
        String serial = toPay.getStringExtra("ORDER_SERIAL");
        assertNotNull(serial);
        JsonObject order = locked(s -> {
            JsonObject o = s.find("orders", "serial", serial);
            return o == null ? null : o.deepCopy();
        });
        assertNotNull("no order with serial " + serial, order);
        assertEquals(BUYER_WITH_BALANCE, Store.str(order, "userid"));
        assertEquals("0", Store.str(order, "orderstatus"));
        // the order is built from the rows the list draws: both goods must be on the screen
        assertEquals(2, order.getAsJsonArray("goodorder").size());
        assertEquals(defaultId, Store.str(order, "orderaddress"));
        // the balance's part is taken from it and off the serial's orders: the rest is what is due
        BigDecimal due = BigDecimal.ZERO;
        for (JsonObject o : records("orders", o -> serial.equals(Store.str(o, "serial")))) {
            due = due.add(new BigDecimal(Store.str(o, "sellprice")));
        }
        assertEquals("209.90", due.toPlainString());
        assertEquals("450.00", field("users", "farmerid", BUYER_WITH_BALANCE, "balance"));
    }
}
