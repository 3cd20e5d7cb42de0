package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.nextIntent;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.application.EightApplication;

import org.robolectric.Robolectric;

import stub.backend.Backend;
import stub.backend.Store;

/** What the tests of jobs A3-A4, B and C share beyond JobTestSupport: the login screen, the SMS codes, the preferences. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** B1's start: tab 3 logged out, the header tapped; the login screen that this opens. */
    static LoginActivityNew openLogin(HomeActivity home) {
        home.findViewById(R.id.personal_detail_layout).performClick();
        return Robolectric.buildActivity(LoginActivityNew.class, nextIntent(home, LoginActivityNew.class)).setup().get();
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

    static String sp(String key) {
        return EightApplication.sharedPreferences.getString(key, null);
    }
}
