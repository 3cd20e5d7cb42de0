package com.mirerio.hei.mall;

import static com.mirerio.hei.JobTestSupport.awaitNext;
import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.mall.MallTestSupport.BUYER;
import static com.mirerio.hei.mall.MallTestSupport.cart;
import static com.mirerio.hei.mall.MallTestSupport.home;
import static com.mirerio.hei.mall.MallTestSupport.openDetail;
import static com.mirerio.hei.mall.MallTestSupport.putInCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.CouponActivity;
import com.mirerio.hei.activity.ExchangeCouponActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_mall.MallOrderBalanceActivity;
import com.mirerio.hei.activity_mall.MallSettleAccountGoodActivity;
import com.mirerio.hei.activity_mall.MallSettleAccountMineActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs E1-E6: adding to the cart, the cart tab, checking out, buying now, paying a pending order, coupons. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        forgetEarlierTests();
        EightApplication.editor.clear().commit();
    }

    private static EditText count(CommodityDetailsActivityNew detail) {
        return (EditText) detail.getSupportFragmentManager().findFragmentById(R.id.top_fragment).getView().findViewById(R.id.count);
    }

    private static Good_DataBase inCart(String goodsid) {
        for (Good_DataBase g : cart()) {
            if (goodsid.equals(g.goodid)) {
                return g;
            }
        }
        return null;
    }


    private static List<JsonObject> ordersOf(String serial) {
        return records("orders", o -> serial.equals(Store.str(o, "serial")));
    }

    /** E1: 加入购物车 on the detail: logged out asks for the login; a wrong count is refused; twice adds up in the local cart. */
    @Test
    public void e1_addToCart() throws Exception {
        CommodityDetailsActivityNew out = openDetail("30303");
        click(out, R.id.add_shopping_cart);
        nextIntent(out, LoginActivityNew.class);

        logIn(BUYER);
        CommodityDetailsActivityNew detail = openDetail("30303");
        count(detail).setText("0");
        click(detail, R.id.add_shopping_cart);
        awaitToast("请输入正确数量");
        assertEquals(0, cart().size());

        count(detail).setText("2");
        click(detail, R.id.add_shopping_cart);
        count(detail).setText("3");
        click(detail, R.id.add_shopping_cart);
        assertEquals(1, cart().size());
        assertEquals("5", inCart("30303").goodcount);
        assertEquals(BUYER, inCart("30303").userid);
        assertEquals("5", text(detail, R.id.count_number_text));
    }

    /** E2 + E3: tab 2 shows the cart by shop and the recommended goods; 去结算 needs a choice; the order is made and leaves the cart. */
    @Test
    public void e2_e3_cartAndCheckout() throws Exception {
        HomeActivity home = cartOfTwoGoods();
        AdapterView<?> recommended = (AdapterView<?>) findCart(home).findViewById(R.id.gridview);
        idleUntil(() -> rows(recommended) == 3);
        assertNotNull(findText(findCart(home), "北大荒农资旗舰店"));
        assertNotNull(findText(findCart(home), "黑土地种业"));

        findCart(home).findViewById(R.id.go_settlement_text).performClick();
        awaitToast("您未选择任何商品，无法结算");
        chooseAll(home);
        findCart(home).findViewById(R.id.go_settlement_text).performClick();
        Intent go = nextIntent(home, MallOrderBalanceActivity.class);
        assertEquals("272.00", go.getStringExtra("price"));

        MallOrderBalanceActivity balance = Robolectric.buildActivity(MallOrderBalanceActivity.class, go).setup().get();
        idleUntil(() -> "收货人:孙七".equals(text(balance, R.id.balance_consignee_textview)));
        assertEquals(2, rows((AdapterView<?>) balance.findViewById(R.id.balance_goods_list)));
        assertEquals("实付款: ¥272", text(balance, R.id.balance_price_textview));
        // the buyer has a balance: 使用余额 opens the panel to spend some of it
        idleUntil(() -> text(balance, R.id.balance_coupon_textview).contains("优惠券"));
        click(balance, R.id.balance_surplus_textview);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.balance_detail_layout).getVisibility());

        click(balance, R.id.balance_submit_textview);
        Intent pay = awaitNext(balance, PayActivity2.class);
        assertEquals("272", pay.getStringExtra("ORDER_SELL_PRICE"));
        List<JsonObject> orders = ordersOf(pay.getStringExtra("ORDER_SERIAL"));
        assertEquals(2, orders.size());
        for (JsonObject o : orders) {
            assertEquals(BUYER, Store.str(o, "userid"));
            assertEquals("0", Store.str(o, "orderstatus"));
        }
        assertEquals(null, inCart("30302"));
        assertEquals(null, inCart("30305"));
        assertEquals("3", Store.str(record("goods", "goodsid", "30302"), "lastcount"));
    }

    /** The buyer, logged in with two goods of two shops in the cart, on the cart tab. */
    private static HomeActivity cartOfTwoGoods() {
        logIn(BUYER);
        putInCart(BUYER, "30302", 2);
        putInCart(BUYER, "30305", 1);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_view_item_layout2).performClick();
        idle();
        return home;
    }

    private static View findCart(HomeActivity home) {
        return home.findViewById(R.id.go_settlement_text).getRootView();
    }

    /** The cart's 全选, tapped by the user (the box acts on a pressed tap). */
    private static void chooseAll(HomeActivity home) {
        CheckBox all = (CheckBox) findCart(home).findViewById(R.id.go_settlement_select);
        all.setPressed(true);
        all.performClick();
        all.setPressed(false);
        idle();
    }

    /** E2: 移入收藏 with all goods chosen, then nothing chosen and 删除: nothing leaves the cart. */
    @Test
    public void e2_deleteWithNothingChosenKeepsCart() throws Exception {
        HomeActivity home = cartOfTwoGoods();
        findCart(home).findViewById(R.id.edit).performClick();
        chooseAll(home);
        findCart(home).findViewById(R.id.collection).performClick();
        awaitToast("收藏商品成功");
        chooseAll(home);
        findCart(home).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(2, cart().size());
    }

    /** E4 + E5: 立即购买 on the detail goes to its own checkout and pays; the order, left unpaid, is paid again from 待付款. */
    @Test
    public void e4_e5_buyNowThenPayPendingOrder() throws Exception {
        logIn(BUYER);
        CommodityDetailsActivityNew detail = openDetail("30303");
        count(detail).setText("2");
        click(detail, R.id.immediately_buy);
        MallSettleAccountGoodActivity settle = next(detail, MallSettleAccountGoodActivity.class);
        idleUntil(() -> "收货人：孙七  13900000901".equals(text(settle, R.id.balance_consignee_textview)));
        click(settle, R.id.balance_submit_textview);
        Intent pay = awaitNext(settle, PayActivity2.class);
        assertEquals("79.80", pay.getStringExtra("ORDER_SELL_PRICE"));
        String serial = pay.getStringExtra("ORDER_SERIAL");
        JsonObject order = ordersOf(serial).get(0);
        assertEquals("79.80", Store.str(order, "sellprice"));
        assertEquals("2", Store.str(order.getAsJsonArray("goodorder").get(0).getAsJsonObject(), "gcount"));

        // E5: 待付款's "pay" on this order (PendingPaymentFragment puts its serial and id)
        Intent again = new Intent(EightApplication.getContext(), MallSettleAccountMineActivity.class)
                .putExtra("serial", serial).putExtra("orderId", Store.str(order, "orderid"));
        MallSettleAccountMineActivity mine = Robolectric.buildActivity(MallSettleAccountMineActivity.class, again).setup().get();
        idleUntil(() -> rows((AdapterView<?>) mine.findViewById(R.id.balance_goods_list)) == 1);
        click(mine, R.id.balance_submit_textview);
        Intent payAgain = awaitNext(mine, PayActivity2.class);
        assertEquals(serial, payAgain.getStringExtra("ORDER_SERIAL"));
        assertEquals("79.80", payAgain.getStringExtra("ORDER_SELL_PRICE"));
    }

    /** E6: 优惠券 at checkout lists the usable coupon; picking it lowers the sum and the order uses it up. */
    @Test
    public void e6_chooseCouponAtCheckout() throws Exception {
        logIn(BUYER);
        putInCart(BUYER, "30304", 2);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_view_item_layout2).performClick();
        idle();
        chooseAll(home);
        findCart(home).findViewById(R.id.go_settlement_text).performClick();
        MallOrderBalanceActivity balance = next(home, MallOrderBalanceActivity.class);
        idleUntil(() -> "收货人:孙七".equals(text(balance, R.id.balance_consignee_textview)));
        assertEquals("实付款: ¥176", text(balance, R.id.balance_price_textview));

        click(balance, R.id.balance_coupon_layout);
        Intent pick = nextIntent(balance, CouponActivity.class);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.coupon_main_listview);
        idleUntil(() -> rows(list) >= 1);
        int pos = -1;
        for (int i = 0; i < rows(list); i++) {
            if ("满100减10元".equals(text(row(list, i), R.id.name_textview))) {
                pos = i;
            }
        }
        assertTrue("the 10-yuan coupon is not offered", pos >= 0);
        list.performItemClick(row(list, pos), pos, pos);
        idleUntil(coupons::isFinishing);
        assertEquals(99, shadowOf(coupons).getResultCode());
        Intent chosen = shadowOf(coupons).getResultIntent();
        assertEquals("10", chosen.getStringExtra("price"));

        shadowOf(balance).receiveResult(pick, 99, chosen);
        idle();
        assertEquals("实付款: ¥166", text(balance, R.id.balance_price_textview));
        click(balance, R.id.balance_submit_textview);
        Intent pay = awaitNext(balance, PayActivity2.class);
        JsonObject order = ordersOf(pay.getStringExtra("ORDER_SERIAL")).get(0);
        assertEquals("10.00", Store.str(order, "coupon"));
        assertEquals("166.00", Store.str(order, "sellprice"));
        assertEquals("1", Store.str(record("coupons", "id", "30701"), "status"));
    }

    /** E6: tab 3 优惠券 lists my coupons; 兑换优惠券 refuses an empty or unknown code and adds the coupon of a good one. */
    @Test
    public void e6_listAndRedeemCoupons() throws Exception {
        logIn(BUYER);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_view_item_layout3).performClick();
        idleUntil(() -> findText(home.getWindow().getDecorView(), "优惠券") != null);
        findText(home.getWindow().getDecorView(), "优惠券").performClick();
        CouponActivity coupons = next(home, CouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.coupon_main_listview);
        int before = records("coupons", c -> BUYER.equals(Store.str(c, "userid")) && "0".equals(Store.str(c, "status"))).size();
        idleUntil(() -> rows(list) == before);

        click(coupons, R.id.coupon_commit_textview);
        ExchangeCouponActivity exchange = next(coupons, ExchangeCouponActivity.class);
        click(exchange, R.id.exchange);
        awaitToast("请输入优惠券编码");
        ((EditText) exchange.findViewById(R.id.edittext)).setText("NOPE99");
        click(exchange, R.id.exchange);
        awaitToast("优惠券编码不存在");
        ((EditText) exchange.findViewById(R.id.edittext)).setText("SPRING20");
        click(exchange, R.id.exchange);
        awaitToast("兑换成功");
        assertTrue(exchange.isFinishing());
        assertEquals(1, records("coupons", c -> BUYER.equals(Store.str(c, "userid")) && "SPRING20".equals(Store.str(c, "couponnum"))).size());

        CouponActivity again = Robolectric.buildActivity(CouponActivity.class, new Intent(EightApplication.getContext(), CouponActivity.class).putExtra("type", 2)).setup().get();
        ListView list2 = (ListView) again.findViewById(R.id.coupon_main_listview);
        idleUntil(() -> rows(list2) == before + 1);
    }
}
