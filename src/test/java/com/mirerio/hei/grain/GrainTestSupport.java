package com.mirerio.hei.grain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs O and P share: waiting for the stand-in, rows, texts, the login. */
final class GrainTestSupport {
    /** The seeded grain seller (seed-grain.json): three grain-sale orders. */
    static final String SELLER = "50001";
    /** Harbin, where the depots of the seed are. */
    static final String LAT = "45.75";
    static final String LON = "126.63";

    private GrainTestSupport() {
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

    /** A field of the first record of the table whose field has the value ("" when none). */
    static String field(String table, String key, String value, String field) {
        return locked(s -> Store.str(s.find(table, key, value), field));
    }

    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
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

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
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

    static View findText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }
}
