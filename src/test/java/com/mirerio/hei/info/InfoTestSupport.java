package com.mirerio.hei.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs I, J and K share: waiting for the stand-in, reading the screen, logging in. */
final class InfoTestSupport {
    private InfoTestSupport() {
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!safe(condition) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the backend stand-in's answer (last toast: " + toastText() + ")", safe(condition));
    }

    private static boolean safe(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Forgets the toast that CustomToast keeps from an earlier test's application. */
    static void resetToast() {
        try {
            Field f = com.mirerio.hei.view.CustomToast.class.getDeclaredField("toast");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        JsonObject u;
        synchronized (Backend.store()) {
            u = Backend.store().find("users", "farmerid", farmerid);
        }
        EightApplication.editor.putString("userid", farmerid);
        EightApplication.editor.putString("tel", Store.str(u, "tel"));
        EightApplication.editor.putString("nickname", Store.str(u, "farmername"));
        EightApplication.editor.putString("headimg", Store.str(u, "headimg"));
        EightApplication.editor.putString("RongCloudToken", Store.str(u, "easemobid"));
        EightApplication.editor.putString("commissionerFlag", Store.str(u, "iszlCommissioner"));
        EightApplication.editor.putBoolean("hasLogined", true);
        EightApplication.editor.commit();
    }

    /** The records of a table that pass the test, read under the store's lock. */
    static List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        synchronized (Backend.store()) {
            return Backend.store().where(table, test);
        }
    }

    static JsonObject find(String table, String field, String value) {
        synchronized (Backend.store()) {
            return Backend.store().find(table, field, value);
        }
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

    /** Row i of a list as its adapter draws it (the row's own click listeners are set). */
    static View row(android.widget.AdapterView<? extends ListAdapter> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity that the screen started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = nextIntent(from, type);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The first fragment of this type in the activity. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** A private field of an app object (the view a screen keeps, e.g. a popup's list). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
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
