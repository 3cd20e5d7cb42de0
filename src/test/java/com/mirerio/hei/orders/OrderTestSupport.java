package com.mirerio.hei.orders;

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
import com.mirerio.hei.application.EightApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs G and H share: the signed-in user, tab 3, waiting for the stand-in, rows, dialogs. */
final class OrderTestSupport {
    /** The seeded user whose orders, returns, collections and group buys these jobs show. */
    static final String USER = "40001";
    /** The seeded user whose mall orders the tests cancel, confirm, review and return (USER's stay as seeded). */
    static final String BUYER = "40002";

    private OrderTestSupport() {
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the backend stand-in's answer", condition.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    static int count(String table, Predicate<JsonObject> test) {
        return locked(s -> s.where(table, test).size());
    }

    /** The user's mall orders in this state. */
    static int orders(String user, String status) {
        return count("orders", o -> user.equals(Store.str(o, "userid")) && status.equals(Store.str(o, "orderstatus")));
    }

    /** The home screen (HomeActivity), switched to tab 3 (个人中心) by tapping it. */
    static HomeActivity myTab() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_view_item_layout3).performClick();
        idle();
        // the tab's menus and links are set up once the user's summary has come
        String name = Store.str(record("users", "farmerid", EightApplication.sharedPreferences.getString("userid", "")), "farmername");
        idleUntil(() -> name.equals(((TextView) home.findViewById(R.id.personal_nick_textview)).getText().toString()));
        return home;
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

    /** Taps the view that shows this text on the screen. */
    static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the screen", v);
        v.performClick();
        idle();
    }

    /** The next activity that the screen started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = nextIntent(from, type);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The latest activity started for this class (intents started before it, e.g. by the home screen at its start, are passed over). */
    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next;
        StringBuilder seen = new StringBuilder();
        while ((next = shadowOf(from).getNextStartedActivity()) != null
                || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            seen.append(' ').append(next);
        }
        throw new AssertionError("no " + type.getSimpleName() + " started;" + seen);
    }

    /** Lets the looper run until the screen has started this activity; returns its intent. */
    static Intent awaitIntent(Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while (found[0] == null && ((next = shadowOf(from).getNextStartedActivity()) != null
                    || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view with this id in the shown dialogs, the latest first. */
    static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no such view in the dialogs");
    }

    static int rows(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Row i of the list as the adapter draws it. */
    static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The row whose view with this id shows the text. */
    static View rowWith(AdapterView<?> list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            if (text.equals(text(r, id))) {
                return r;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\"");
    }

    /** The row whose views with these ids show these texts. */
    static View rowWith(AdapterView<?> list, int id, String text, int id2, String text2) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            if (text.equals(text(r, id)) && text2.equals(text(r, id2))) {
                return r;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\" and \"" + text2 + "\"");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps the view showing this text in the latest dialog. */
    static void clickInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        idle();
    }

    static String latestDialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /** A small picture file, as the camera or the gallery leaves it. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(f)) {
            javax.imageio.ImageIO.write(img, "png", out);
        }
        return f;
    }

    static List<JsonObject> rowsOf(String table, Predicate<JsonObject> test) {
        return locked(s -> s.where(table, test));
    }
}
