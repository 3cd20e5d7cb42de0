package com.mirerio.hei.orders;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.fragment;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTabLoaded;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.orders.OrderTestSupport.BUYER;
import static com.mirerio.hei.orders.OrderTestSupport.USER;
import static com.mirerio.hei.orders.OrderTestSupport.count;
import static com.mirerio.hei.orders.OrderTestSupport.orders;
import static com.mirerio.hei.orders.OrderTestSupport.rowWith;
import static com.mirerio.hei.orders.OrderTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_mall.OrderDetailsActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.fragment.my_fragment.PendingGoodsReceiptFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs G1-G4: my mall orders by state, cancelling, confirming receipt, an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    /** Tab 3 of the signed-in user, an order icon tapped: the order screen it opens. */
    private static CommodityOrderActivity openOrders(String user, String label) throws InterruptedException {
        return openOrdersScreen(user, label).get();
    }

    private static ActivityController<CommodityOrderActivity> openOrdersScreen(String user, String label) throws InterruptedException {
        logIn(user);
        HomeActivity home = myTabLoaded();
        tapText(home, label);
        return Robolectric.buildActivity(CommodityOrderActivity.class, nextIntent(home, CommodityOrderActivity.class)).setup();
    }

    /** Tab 3 of the signed-in user, 我的订单 tapped: all orders. */
    private static CommodityOrderActivity openAllOrders() throws InterruptedException {
        logIn(USER);
        HomeActivity home = myTabLoaded();
        click(home.getWindow().getDecorView(), R.id.personal_order_textview);
        return next(home, CommodityOrderActivity.class);
    }

    /** G1: the state icon 待收货 opens its tab with the orders on their way; 我的订单 opens all of them. */
    @Test
    public void g1_browseMyOrdersByState() throws Exception {
        CommodityOrderActivity receipt = openOrders(USER, "待收货");
        assertEquals(3, receipt.viewPager.getCurrentItem());
        ListView list = (ListView) receipt.findViewById(R.id.pending_goods_receipt_list_view);
        int onTheWay = orders(USER, "2");
        assertTrue(onTheWay > 0);
        idleUntil(() -> rows(list) == onTheWay);
        View first = row(list, 0);
        assertEquals("待收货", text(first, R.id.order_state));
        assertEquals("北大荒农资旗舰店", text(first, R.id.shop_name));

        CommodityOrderActivity all = openAllOrders();
        ListView allList = (ListView) all.findViewById(R.id.all_list_view);
        int mine = count("orders", o -> USER.equals(Store.str(o, "userid")));
        idleUntil(() -> rows(allList) == mine);
        Set<String> states = new HashSet<>();
        for (int i = 0; i < mine; i++) {
            states.add(text(row(allList, i), R.id.order_state));
        }
        assertTrue(states.toString(), states.contains("待付款") && states.contains("待发货") && states.contains("已退货"));
    }

    /** G2: 待付款 → 取消订单; once declined in the dialog, then confirmed: the order leaves the store and the list. */
    @Test
    public void g2_cancelAnOrder() throws Exception {
        CommodityOrderActivity pay = openOrders(BUYER, "待付款");
        ListView list = (ListView) pay.findViewById(R.id.pending_payment_list_view);
        int before = orders(BUYER, "0");
        assertTrue(before >= 2);
        idleUntil(() -> rows(list) == before);
        View first = row(list, 0);
        String orderId = "40111";
        assertEquals("¥ 418", text(first, R.id.all_price));

        click(first, R.id.cancel_order);
        clickInLatestDialog("取消");
        assertTrue(record("orders", "orderid", orderId) != null);

        click(first, R.id.cancel_order);
        clickInLatestDialog("确定");
        idleUntil(() -> rows(list) == before - 1);
        assertNull(record("orders", "orderid", orderId));
        assertEquals(before - 1, orders(BUYER, "0"));
    }

    /** G3: 待收货 → 确认收货 → confirmed: the order is to be reviewed and leaves the list. */
    @Test
    public void g3_confirmReceipt() throws Exception {
        ActivityController<CommodityOrderActivity> screen = openOrdersScreen(BUYER, "待收货");
        CommodityOrderActivity receipt = screen.get();
        ListView list = (ListView) receipt.findViewById(R.id.pending_goods_receipt_list_view);
        int before = orders(BUYER, "2");
        idleUntil(() -> rows(list) == before);
        View row = row(list, 0);
        click(row, R.id.deliver_btn);
        clickInLatestDialog("确定");
        idleUntil(() -> orders(BUYER, "2") == before - 1);
        assertEquals("3", Store.str(record("orders", "orderid", "40113"), "orderstatus"));
        assertEquals("待评价", Store.str(record("orders", "orderid", "40113"), "orderstatusname"));
        idleUntil(() -> rows(list) == before - 1);

        // none left on the way: the empty picture; an order that the shop ships next shows when the user comes back to the screen
        View page = fragment(receipt, PendingGoodsReceiptFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_order).getVisibility());
        locked(s -> {
            JsonObject shipped = s.find("orders", "orderid", "40113").deepCopy();
            shipped.addProperty("orderid", "40199");
            shipped.addProperty("orderstatus", "2");
            shipped.addProperty("orderstatusname", "待收货");
            s.insert("orders", shipped);
            return null;
        });
        try {
            screen.pause().stop().restart().start().resume();
            idleUntil(() -> rows(list) == 1);
            assertEquals(View.VISIBLE, page.findViewById(R.id.pending_goods_receipt_refresh).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.no_order).getVisibility());
        } finally {
            locked(s -> s.remove("orders", s.find("orders", "orderid", "40199")));
        }
    }

    /** G4: 全部 → a paid order's 订单详情: the detail shows the address, number and times; 提醒商家发货 only toasts. */
    @Test
    public void g4_viewOrderDetail() throws Exception {
        CommodityOrderActivity all = openAllOrders();
        ListView list = (ListView) all.findViewById(R.id.all_list_view);
        idleUntil(() -> rows(list) > 0);
        View paid = rowWith(list, R.id.order_state, "待发货");
        click(paid, R.id.delete_btn);
        Intent intent = nextIntent(all, OrderDetailsActivity.class);
        assertEquals("40102", intent.getStringExtra("orderid"));
        assertEquals("1", intent.getStringExtra("type"));

        OrderDetailsActivity detail = org.robolectric.Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(detail, R.id.first_textview).equals("DD202040102"));
        assertEquals("收货人： 王五    13900000401", text(detail, R.id.address_phone));
        assertEquals("收货地址： 黑龙江省哈尔滨市道里区新农镇新农村5组8号", text(detail, R.id.order_address));
        assertEquals("2020-06-08 10:05:00", text(detail, R.id.third_textview));
        assertEquals("暂未发货", text(detail, R.id.fourth_textview));
        assertEquals(1, rows((ListView) detail.findViewById(R.id.listview)));

        assertEquals("提醒商家发货", text(detail, R.id.textview));
        click(detail.getWindow().getDecorView(), R.id.textview);
        awaitToast("已提醒商家发货");
    }
}
