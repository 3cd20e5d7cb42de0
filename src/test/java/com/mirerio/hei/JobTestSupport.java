package com.mirerio.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.mirerio.hei.activity.EditOrderActivityNewActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.fragment_new.HomeFragment5;
import com.mirerio.hei.view.CustomToast;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/**
 * What the job tests of every area share: a clean start of each test, waiting for the backend
 * stand-in, reading the screen (toasts, texts, rows, the next activity), tapping and typing, logging
 * in, and the stand-in's store.
 */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    // ---- each test from a clean start

    /** The Volley queue of the test before (EightApplication makes one per application, so one per test). */
    private static RequestQueue lastQueue;

    /**
     * Forgets what the earlier tests of this JVM left in the app's process-wide statics, as a new
     * process would start: CustomToast's one Toast (made with an earlier test's activity), the
     * requests that the test before left on their way (their replies would go to HttpHelper's one
     * static listener, this test's screen), the EventBus default bus (whose subscribers are earlier
     * tests' screens and views, which would answer this test's events, e.g. a view uploading the
     * "login" message and toasting its failure), the chat connection flag of HomeActivity, the cart
     * that the old checkout empties (an earlier test's cart screen) and the FileProvider's cached
     * paths (an earlier test's storage folders). Call it before each test (@Before).
     */
    public static void forgetEarlierTests() {
        resetToast();
        if (lastQueue != null && lastQueue != EightApplication.queue) {
            lastQueue.cancelAll(request -> true);
            lastQueue.stop();
        }
        lastQueue = EightApplication.queue;
        clearStatic(EventBus.class, "defaultInstance");
        HomeActivity.isRongCloudConnect = false;
        clearStatic(EditOrderActivityNewActivity.class, "dsCart");
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the toast that CustomToast keeps from an earlier test's activity. */
    public static void resetToast() {
        clearStatic(CustomToast.class, "toast");
    }

    private static void clearStatic(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- waiting

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run until the condition holds (10 s at most, on the real clock, a few ms
     * between idles for the stand-in's replies). A condition that throws while the screen is not yet
     * there counts as not holding; at the end it is asked once more, after a last idle.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!holds(condition) && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(5);
        }
        idle();
        assertTrue("timed out waiting for the backend stand-in's answer (last toast: " + toastText() + ")",
                condition.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- toasts

    /** The text of the latest CustomToast (a Toast with the custom_toast view), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = (TextView) toast.getView().findViewById(R.id.costom_toast);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(toastText()));
    }

    // ---- the next screen

    /** The next started activity's intent, past the system's permission requests (HomeActivity asks for some). */
    public static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** The intent of the activity that the screen started next, which must be of this class. */
    public static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertNotNull("no activity started", next);
        assertNotNull("started " + next, next.getComponent());
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next activity that the screen started, built and set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** Waits until the screen has started an activity (after the stand-in's answer), and returns its intent. */
    public static Intent awaitNext(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> next[0] != null || (next[0] = nextStarted(from)) != null);
        assertNotNull("started " + next[0], next[0].getComponent());
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Starts the intent as Android does with the running screen of its class: a singleTask (or
     * singleInstance) one by the manifest gets it in onNewIntent, else a new screen is made of it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T deliver(ActivityController<T> running, Intent intent) throws Exception {
        assertEquals(running.get().getClass().getName(), intent.getComponent().getClassName());
        if (running.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode < ActivityInfo.LAUNCH_SINGLE_TASK) {
            return Robolectric.buildActivity((Class<T>) running.get().getClass(), intent).setup().get();
        }
        running.newIntent(intent);
        idle();
        return running.get();
    }

    /** The home screen (HomeActivity), switched to tab 3 (个人中心) by tapping it. */
    public static HomeActivity myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_view_item_layout3).performClick();
        idle();
        return home;
    }

    /** Tab 3 of the logged-in user, once the user's summary has come (the tab's menus and links are set up then). */
    public static HomeActivity myTabLoaded() throws InterruptedException {
        HomeActivity home = myTab();
        String name = Store.str(user(EightApplication.sharedPreferences.getString("userid", "")), "farmername");
        idleUntil(() -> name.equals(text(home, R.id.personal_nick_textview)));
        return home;
    }

    /** The home tab's page bridge: the JavaScriptObject that HomeFragment5 added to its WebView as "android". */
    public static JavaScriptObject homePageBridge(HomeActivity home) throws InterruptedException {
        idleUntil(() -> fragment(home, HomeFragment5.class) != null && fragment(home, HomeFragment5.class).getView() != null);
        WebView web = fragment(home, HomeFragment5.class).getView().findViewById(R.id.webview);
        assertNotNull("no web view on tab 0", web);
        assertTrue(web.getUrl().startsWith("https://shop.example/mall/index/index.jsp"));
        return (JavaScriptObject) web.getJavascriptInterface("android");
    }

    /** The web page at the URL as the stand-in serves it (read over its plain HTTP port). */
    public static String page(String url) throws Exception {
        java.net.URLConnection c = new java.net.URL(url.replace("https://", "http://")).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The first fragment of this type in the activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /** Looks through the fragments of the manager and, depth first, those of their child managers. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    // ---- reading and using the screen

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static int rows(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Row i of the list as the adapter draws it (the row's own click listeners are set). */
    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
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

    /** The first view under root of this type, or null. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = firstOf(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The latest shown dialog with a number picker (a picker dialog, e.g. OptionsPickerView), or null. */
    public static Dialog pickerDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && firstOf(d.getWindow().getDecorView(), NumberPicker.class) != null) {
                found = d;
            }
        }
        return found;
    }

    /** Sets the number picker of the picker dialog on screen to the row, and taps the dialog's 确定. */
    public static void pick(int row) throws InterruptedException {
        idleUntil(() -> pickerDialog() != null);
        View root = pickerDialog().getWindow().getDecorView();
        firstOf(root, NumberPicker.class).setValue(row);
        View ok = findText(root, "确定");
        assertNotNull("no \"确定\" in the picker", ok);
        ok.performClick();
        idle();
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void clickInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        idle();
    }

    // ---- the user

    /** The preferences that a sign-in writes (LoginActivityNew), for a user of the stand-in's store. */
    public static void logIn(String farmerid) {
        JsonObject u = user(farmerid);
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

    // ---- the stand-in's store (the stand-in's threads change it: read it under its lock)

    public interface StoreCall<T> {
        T on(Store store);
    }

    public static <T> T locked(StoreCall<T> call) {
        synchronized (Backend.store()) {
            return call.on(Backend.store());
        }
    }

    /** A copy of the first record of the table whose field has the value, or null. */
    public static JsonObject record(String table, String field, String value) {
        return locked(s -> {
            JsonObject o = s.find(table, field, value);
            return o == null ? null : o.deepCopy();
        });
    }

    /** Copies of the records of the table that pass the test. */
    public static List<JsonObject> records(String table, Predicate<JsonObject> test) {
        return locked(s -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.where(table, test)) {
                list.add(o.deepCopy());
            }
            return list;
        });
    }

    /** A field of the first record of the table whose key has the value ("" when none). */
    public static String field(String table, String key, String value, String field) {
        return Store.str(record(table, key, value), field);
    }

    public static JsonObject user(String farmerid) {
        return record("users", "farmerid", farmerid);
    }

    // ---- the app's own state

    /** A private field of an app object or of its class (the view a screen keeps, e.g. a popup's list). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            Class<?> c = o.getClass();
            while (c != null) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
