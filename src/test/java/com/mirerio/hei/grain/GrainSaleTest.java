package com.mirerio.hei.grain;

import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.grain.GrainTestSupport.LAT;
import static com.mirerio.hei.grain.GrainTestSupport.LON;
import static com.mirerio.hei.grain.GrainTestSupport.SELLER;
import static com.mirerio.hei.grain.GrainTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MySellFoodListActivity;
import com.mirerio.hei.activity_new.SellFood_Depot_Activity;
import com.mirerio.hei.activity_new.SellFood_Depot_BaiDuMap_Activity;
import com.mirerio.hei.activity_new.SellFood_Home_Activity;
import com.mirerio.hei.activity_new.SellFood_Success_Activity;
import com.mirerio.hei.application.EightApplication;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/** Jobs O1 (track and cancel grain-sale orders) and O2 (depot prices and map). */
@RunWith(RobolectricTestRunner.class)
public class GrainSaleTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        forgetEarlierTests();
        EightApplication.editor.clear().commit();
    }

    /** The grain-sale home, opened as the farmer home's 卖粮 entry opens it (HomeFragment4). */
    private static SellFood_Home_Activity sellFoodHome() {
        Intent intent = new Intent(EightApplication.getContext(), SellFood_Home_Activity.class);
        intent.putExtra("price", "0.93 元/斤");
        intent.putExtra("up_or_down", "up");
        intent.putExtra("lat", LAT);
        intent.putExtra("lon", LON);
        intent.putExtra("depotid", "d01");
        intent.putExtra("sort", "哈尔滨道里粮库");
        intent.putExtra("sf", "≤14.0%");
        intent.putExtra("mb", "≤2.0%");
        intent.putExtra("address", "黑龙江省哈尔滨市道里区");
        return Robolectric.buildActivity(SellFood_Home_Activity.class, intent).setup().get();
    }

    /** O1: the seller's orders, newest first; cancelling the one still waiting; its steps and QR code. */
    @Test
    public void o1_trackAndCancelOrders() throws Exception {
        // not signed in: the orders entry asks for the login first
        SellFood_Home_Activity home = sellFoodHome();
        findText(home, "我的卖粮订单  >").performClick();
        nextIntent(home, LoginActivityNew.class);

        logIn(SELLER);
        findText(home, "我的卖粮订单  >").performClick();
        MySellFoodListActivity orders = Robolectric.buildActivity(MySellFoodListActivity.class,
                nextIntent(home, MySellFoodListActivity.class)).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.listview);
        idleUntil(() -> rows(list) == 3);
        View first = row(list, 0);
        assertEquals("订单号: MS202010080001", text(first, R.id.ordernum_textview));
        assertEquals("预售价格: 0.93元/斤", text(first, R.id.price_textview));
        assertEquals("待确认", text(first, R.id.status_textview));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cancel_textview).getVisibility());
        View second = row(list, 1);
        assertEquals("预售价格: 暂无", text(second, R.id.price_textview));
        assertEquals("收粮中", text(second, R.id.status_textview));
        assertEquals(View.GONE, second.findViewById(R.id.cancel_textview).getVisibility());
        assertEquals("交易完成", text(row(list, 2), R.id.status_textview));

        // cancel the order that waits for confirmation, and confirm in the dialog
        first.findViewById(R.id.cancel_textview).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> rows(list) == 3 && "已取消".equals(text(row(list, 0), R.id.status_textview)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cancel_textview).getVisibility());
        assertEquals("-1", field("sellFoodOrders", "orderid", "sf5001", "orderstatus"));

        // the order that is being collected: its details
        list.performItemClick(row(list, 1), 1, 1);
        Intent detail = nextIntent(orders, SellFood_Success_Activity.class);
        assertEquals("sf5002", detail.getStringExtra("orderid"));
        SellFood_Success_Activity success = Robolectric.buildActivity(SellFood_Success_Activity.class, detail).setup().get();
        assertEquals("订单号:MS202009200002", text(success, R.id.orderid_textview));
        ImageView qr = (ImageView) success.findViewById(R.id.code_imageview);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        ListView steps = (ListView) success.findViewById(R.id.listview);
        idleUntil(() -> rows(steps) == 4);
        assertEquals("上门收粮", text(row(steps, 2), R.id.title_textview));
        int theme = success.getResources().getColor(R.color.theme_color);
        assertEquals(theme, ((android.widget.TextView) row(steps, 2).findViewById(R.id.title_textview)).getCurrentTextColor());
        assertTrue(theme != ((android.widget.TextView) row(steps, 0).findViewById(R.id.title_textview)).getCurrentTextColor());
    }

    /** O1, after a one-click sale (sellType "1"): the nearest depot to bring the grain to. */
    @Test
    public void o1_afterSaleShowsNearestDepot() throws Exception {
        Intent intent = new Intent(EightApplication.getContext(), SellFood_Success_Activity.class);
        intent.putExtra("from", "SellFood");
        intent.putExtra("sellType", "1");
        intent.putExtra("orderid", "sf5001");
        intent.putExtra("ordernum", "MS202010080001");
        intent.putExtra("lat", LAT);
        intent.putExtra("lon", LON);
        SellFood_Success_Activity success = Robolectric.buildActivity(SellFood_Success_Activity.class, intent).setup().get();
        idleUntil(() -> text(success, R.id.info_textview).contains("请自送到"));
        String info = text(success, R.id.info_textview);
        assertTrue(info, info.contains("请自送到哈尔滨道里粮库，距离您的位置大约有7.74公里，粮库电话0451-80000001"));
        assertEquals("一键卖粮", text(success, R.id.title_textView));
    }

    /** O2: the depots that price maize, nearest first; the map with a marker per depot. */
    @Test
    public void o2_depotPricesAndMap() throws Exception {
        SellFood_Home_Activity home = sellFoodHome();
        assertNotNull(findText(home, "最近粮库：哈尔滨道里粮库"));
        findText(home, "粮库报价  >").performClick();
        Intent toDepots = nextIntent(home, SellFood_Depot_Activity.class);
        assertEquals("0", toDepots.getStringExtra("graintype"));
        SellFood_Depot_Activity depots = Robolectric.buildActivity(SellFood_Depot_Activity.class, toDepots).setup().get();
        ListView list = (ListView) depots.findViewById(R.id.news_listview);
        idleUntil(() -> rows(list) == 4);
        View first = row(list, 0);
        assertEquals("哈尔滨道里粮库", text(first, R.id.name_textview));
        assertEquals("7.74km", text(first, R.id.distance_textview));
        assertEquals("0.93", text(first, R.id.price_textview));
        assertEquals("元/斤", text(first, R.id.unit_textview));
        assertEquals("黑龙江省哈尔滨市道里区新农镇粮库路1号", text(first, R.id.depot_location_textview));
        assertEquals("15.87km", text(row(list, 1), R.id.distance_textview));
        View last = row(list, 3);
        assertEquals("面议", text(last, R.id.price_textview));
        assertEquals(View.GONE, last.findViewById(R.id.unit_textview).getVisibility());

        depots.findViewById(R.id.right_imageview).performClick();
        SellFood_Depot_BaiDuMap_Activity map = Robolectric.buildActivity(SellFood_Depot_BaiDuMap_Activity.class,
                nextIntent(depots, SellFood_Depot_BaiDuMap_Activity.class)).setup().get();
        assertEquals("哈尔滨道里粮库 距离7.74km", text(map, R.id.depot_location_textview));
        assertEquals("水份 ≤14.0%", text(map, R.id.second_textview));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        List<Overlay> markers = baiduMap.getOverlays();
        assertEquals(5, markers.size());
        assertEquals(45.89, ((Marker) markers.get(2)).getPosition().latitude, 1e-9);

        baiduMap.performMarkerClick((Marker) markers.get(2));
        idle();
        assertEquals("哈尔滨呼兰粮库 距离15.87km", text(map, R.id.depot_location_textview));
        assertEquals("0451-80000002", text(map, R.id.depot_tel_textview));
        assertEquals("0.91", text(map, R.id.price_textview));
        assertNotNull(findText(map, "0451-80000002"));

        // a price that is not a number shows 暂无
        baiduMap.performMarkerClick((Marker) markers.get(4));
        idle();
        assertEquals("暂无", text(map, R.id.price_textview));
        assertEquals(View.GONE, map.findViewById(R.id.unit_textview).getVisibility());

        // my own position
        baiduMap.performMarkerClick((Marker) markers.get(0));
        idle();
        assertEquals("", text(map, R.id.depot_location_textview));
        assertEquals("", text(map, R.id.second_textview));
    }

    /** O2 for rice: only the depots that price the asked grain are listed. */
    @Test
    public void o2_riceListsOnlyDepotsPricingIt() throws Exception {
        Intent intent = new Intent(EightApplication.getContext(), SellFood_Depot_Activity.class);
        intent.putExtra("graintype", "2");
        intent.putExtra("lat", LAT);
        intent.putExtra("lon", LON);
        SellFood_Depot_Activity rice = Robolectric.buildActivity(SellFood_Depot_Activity.class, intent).setup().get();
        ListView list = (ListView) rice.findViewById(R.id.news_listview);
        idleUntil(() -> rows(list) == 2);
        assertEquals("1.35", text(row(list, 0), R.id.price_textview));
        assertEquals("双城国家粮食储备库", text(row(list, 1), R.id.name_textview));
    }
}
