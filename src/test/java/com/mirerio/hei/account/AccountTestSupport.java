package com.mirerio.hei.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.application.EightApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs A3-A4, B and C share: waiting for the stand-in, reading the screen, logging in. */
final class AccountTestSupport {
    private AccountTestSupport() {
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

    /** The text of the latest CustomToast (a Toast with the custom_toast view), or null. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = (TextView) toast.getView().findViewById(R.id.costom_toast);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for a toast with this text. */
    static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(toastText()));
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

    /** Taps the view showing this text in the latest dialog. */
    static void clickInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = findText(d.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The preferences that a sign-in writes (LoginActivityNew), for a user of the stand-in's store. */
    static void logIn(String farmerid) {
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

    static JsonObject user(String farmerid) {
        synchronized (Backend.store()) {
            return Backend.store().find("users", "farmerid", farmerid);
        }
    }

    /** Waits for the SMS code that the stand-in "sends" to the number, and returns it (what the user reads on the phone). */
    static String awaitSms(String tel) throws InterruptedException {
        idleUntil(() -> sentCode("smsCodes", tel) != null);
        return sentCode("smsCodes", tel);
    }

    /** Waits for the code sent to a number to bind (MyChangeTelActivity), and returns it. */
    static String awaitBindSms(String tel) throws InterruptedException {
        idleUntil(() -> sentCode("bindCodes", tel) != null);
        return sentCode("bindCodes", tel);
    }

    private static String sentCode(String table, String tel) {
        synchronized (Backend.store()) {
            for (JsonObject rec : Backend.store().where(table, r -> tel.equals(Store.str(r, "tel")))) {
                if (!"smsCodes".equals(table) || "1".equals(Store.str(rec, "sent"))) {
                    return Store.str(rec, "code");
                }
            }
            return null;
        }
    }

    /** The home screen (HomeActivity), switched to tab 3 (个人中心) by tapping it. */
    static HomeActivity myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_view_item_layout3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** B1's start: tab 3 logged out, the header tapped; the login screen that this opens. */
    static LoginActivityNew openLogin(HomeActivity home) {
        home.findViewById(R.id.personal_detail_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivityNew.class, next).setup().get();
    }

    /** The next activity that the screen started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // the system's permission screen
            next = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String sp(String key) {
        return EightApplication.sharedPreferences.getString(key, null);
    }
}
