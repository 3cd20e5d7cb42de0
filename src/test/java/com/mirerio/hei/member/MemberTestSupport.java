package com.mirerio.hei.member;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.view.password.CustomPasswordView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs L, M and N share: waiting for the stand-in, reading rows, logging in, typing a pay password. */
final class MemberTestSupport {
    private MemberTestSupport() {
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

    static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(toastText()));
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
        return find("users", "farmerid", farmerid);
    }

    static JsonObject find(String table, String field, String value) {
        synchronized (Backend.store()) {
            return Backend.store().find(table, field, value);
        }
    }

    static List<JsonObject> rows(String table, String field, String value) {
        synchronized (Backend.store()) {
            return Backend.store().where(table, r -> value.equals(Store.str(r, field)));
        }
    }

    static String field(String table, String key, String value, String field) {
        synchronized (Backend.store()) {
            return Store.str(Backend.store().find(table, key, value), field);
        }
    }

    /** The SMS code that the stand-in "sent" for this purpose (what the user reads on the phone). */
    static String sentCode(String farmerid, String purpose) {
        synchronized (Backend.store()) {
            for (JsonObject c : Backend.store().where("payCodes", c -> farmerid.equals(Store.str(c, "farmerid"))
                    && purpose.equals(Store.str(c, "purpose")))) {
                return Store.str(c, "code");
            }
            return null;
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** The screen that the intent names, built and set up (and destroyed by closeAll after the test). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /** The next activity that the screen started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, nextIntent(from, type));
    }

    /** Destroys the screens of the test, so that none of them hears the next test's events (EventBus) or replies. */
    static void closeAll() {
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextIntent(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int listId) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The text of the view textId in row position of the list (the row as its adapter makes it). */
    static String rowText(AdapterView<?> list, int position, int textId) {
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    static String rowText(Activity a, int listId, int position, int textId) {
        return rowText((AdapterView<?>) a.findViewById(listId), position, textId);
    }

    /** A tap on a row of the list. */
    static void tapRow(Activity a, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Types the six digits into the password boxes under root (a CustomPasswordView). */
    static void typePassword(View root, String digits) throws InterruptedException {
        CustomPasswordView view = (CustomPasswordView) root.findViewById(R.id.custom_password);
        if (view == null) {
            view = (CustomPasswordView) root.findViewById(R.id.verify_custom_password);
        }
        final CustomPasswordView pwd = view;
        assertNotNull("no password view", pwd);
        idleUntil(() -> pwd.pwdEtArr != null);
        for (int i = 0; i < digits.length(); i++) {
            pwd.pwdEtArr[i].setText(String.valueOf(digits.charAt(i)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog passwordDialog() {
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.custom_password) != null) {
                d = shown;
            }
        }
        return d;
    }

    /** Types the pay password into the password dialog on screen (CustomPasswordDialog) and taps its button. */
    static void enterPayPassword(String digits) throws InterruptedException {
        idleUntil(() -> passwordDialog() != null);
        Dialog d = passwordDialog();
        View root = d.getWindow().getDecorView();
        typePassword(root, digits);
        View submit = root.findViewById(R.id.custom_submit_btn);
        assertTrue("the dialog's button is off", submit.isEnabled());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
