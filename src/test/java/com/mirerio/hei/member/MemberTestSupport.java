package com.mirerio.hei.member;

import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.mirerio.hei.JobTestSupport;
import com.mirerio.hei.R;
import com.mirerio.hei.view.password.CustomPasswordView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs L, M and N share beyond JobTestSupport: the screens they close, rows, SMS codes, a pay password. */
final class MemberTestSupport {
    private MemberTestSupport() {
    }

    static List<JsonObject> rows(String table, String field, String value) {
        return records(table, r -> value.equals(Store.str(r, field)));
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

    /** The screen started by its class alone, as these jobs' screens are (nothing in the app reaches them). */
    static <T extends Activity> T open(Class<T> type) {
        return start(type, new Intent());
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
        idle();
    }

    static int count(Activity a, int listId) {
        return JobTestSupport.rows((AdapterView<?>) a.findViewById(listId));
    }

    /** The text of the view textId in row position of the list (the row as its adapter makes it). */
    static String rowText(AdapterView<?> list, int position, int textId) {
        return text(row(list, position), textId);
    }

    static String rowText(Activity a, int listId, int position, int textId) {
        return rowText((AdapterView<?>) a.findViewById(listId), position, textId);
    }

    /** A tap on a row of the list. */
    static void tapRow(Activity a, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        list.performItemClick(row(list, position), position, position);
        idle();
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
        idle();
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
        idle();
    }
}
