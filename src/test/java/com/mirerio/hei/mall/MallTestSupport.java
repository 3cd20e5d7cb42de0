package com.mirerio.hei.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.tool.DataBaseUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs D, E and F share: the buyer, the home page's bridge, waiting, rows, the cart. */
final class MallTestSupport {
    /** The seeded buyer (seed-mall.json): an address, coupons, a balance of 500.00 and pay password 135790. */
    static final String BUYER = "30901";
    static final String PAY_PASSWORD = "135790";

    private MallTestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(5);
        }
        idle();
        assertTrue("timed out waiting for the backend stand-in's answer", condition.getAsBoolean());
    }

    /** The text of the latest CustomToast (a Toast with the custom_toast view), or null. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = (TextView) toast.getView().findViewById(R.id.costom_toast);
        return text == null ? null : text.getText().toString();
    }

    static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(toastText()));
    }

    /** The preferences that a sign-in writes (LoginActivityNew), for a user of the stand-in's store. */
    static void logIn(String farmerid) {
        JsonObject u = locked(s -> s.find("users", "farmerid", farmerid));
        EightApplication.editor.putString("userid", farmerid);
        EightApplication.editor.putString("account", Store.str(u, "account"));
        EightApplication.editor.putString("tel", Store.str(u, "tel"));
        EightApplication.editor.putString("nickname", Store.str(u, "farmername"));
        EightApplication.editor.putString("headimg", Store.str(u, "headimg"));
        EightApplication.editor.putString("village", Store.str(u, "village"));
        EightApplication.editor.putString("cardId", Store.str(u, "cardid"));
        EightApplication.editor.putString("RongCloudToken", Store.str(u, "easemobid"));
        EightApplication.editor.putString("commissionerFlag", Store.str(u, "iszlCommissioner"));
        EightApplication.editor.putBoolean("hasLogined", true);
        EightApplication.editor.commit();
    }

    interface StoreCall<T> {
        T on(Store store);
    }

    static <T> T locked(StoreCall<T> call) {
        synchronized (Backend.store()) {
            return call.on(Backend.store());
        }
    }

    /** A copy of the first record of the table whose field has the value, or null. */
    static JsonObject record(String table, String field, String value) {
        return locked(s -> {
            JsonObject o = s.find(table, field, value);
            return o == null ? null : o.deepCopy();
        });
    }

    static List<JsonObject> records(String table, Predicate<JsonObject> test) {
        return locked(s -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where(table, test)) {
                list.add(o.deepCopy());
            }
            return list;
        });
    }

    /** The home screen with tab 0's page loaded; the bridge object the page calls ("android"). */
    static JavaScriptObject homePageBridge(HomeActivity home) {
        WebView web = (WebView) home.findViewById(R.id.webview);
        assertNotNull("no web view on tab 0", web);
        return (JavaScriptObject) web.getJavascriptInterface("android");
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** The next activity that the screen started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** The next started activity's intent, past the system's permission requests (HomeActivity asks for some). */
    static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Waits until the screen has started an activity (after the stand-in's answer), and returns its intent. */
    static Intent awaitNext(Activity from, Class<?> type) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        Intent next = nextStarted(from);
        while (next == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(5);
            next = nextStarted(from);
        }
        assertNotNull("timed out waiting for the backend stand-in's answer", next);
        assertNotNull("started " + next, next.getComponent());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertNotNull("no activity started", next);
        assertNotNull("started " + next, next.getComponent());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static int rows(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Row i of the list as the adapter draws it. */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The first view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The local cart's rows (SQLite table Good). */
    static List<Good_DataBase> cart() {
        return new DataBaseUtil(RuntimeEnvironment.getApplication()).getGood_DataBaseObjectList();
    }

    /** Puts a goods of the store in the user's local cart, as the detail screen's 加入购物车 does. */
    static void putInCart(String userid, String goodsid, int count) {
        JsonObject g = record("goods", "goodsid", goodsid);
        Good_DataBase row = new Good_DataBase();
        row.userid = userid;
        row.shopid = Store.str(g, "shopid");
        row.shopname = Store.str(g, "shopname");
        row.goodid = goodsid;
        row.goodimagepath = Store.str(g, "img");
        row.goodname = Store.str(g, "goodname");
        row.goodproductdetailed = Store.str(g, "feature");
        row.goodprice = Store.str(g, "discountprice");
        row.goodoriginalprice = Store.str(g, "price");
        row.goodcount = String.valueOf(count);
        row.type = "0";
        row.goodcommissionerprice = Store.str(g, "commissionerprice");
        new DataBaseUtil(RuntimeEnvironment.getApplication()).insert(row);
    }
}
