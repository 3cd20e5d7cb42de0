package com.mirerio.hei.activity;

import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.fragment.home_page_activity.ShoppingCartFragmentNew2;
import com.mirerio.hei.fragment_league.PersonalFragment;
import com.mirerio.hei.fragment_new.HomeFragment5;
import com.mirerio.hei.fragment_new.QuestionFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Jobs A1 (accept the privacy terms) and A2 (the launch ad and its countdown), from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    /** Runs the main looper on the clock until the condition holds (replies and timers), for 20 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    @Test
    public void firstRunAgreeThenAdCountdownThenHomeTabs() throws Exception {
        Activity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView msg = dialog.getWindow().findViewById(R.id.tv_msg);
        assertTrue(msg.getText().toString().contains("《用户协议与隐私权政策》"));
        msg.performClick();
        assertTrue(page(shadowOf(welcome).getNextStartedActivity().getStringExtra("url")).contains("<title>用户协议与隐私权政策</title>"));

        dialog.getWindow().findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(EightApplication.sharedPreferences.contains("hasAgreeMent"));

        // the ad from the stand-in shows (its reply comes within the 2 s wait), then its countdown with the skip button
        View countdown = welcome.findViewById(R.id.welcome_time_layout);
        assertEquals(View.GONE, countdown.getVisibility());
        idleUntil(() -> ((String) field(welcome, "adPath")).startsWith("http"));
        runUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        Intent next = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("the countdown ends in HomeActivity", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("visitUrl"));
        // the page that a tap on the ad opens
        assertTrue(page(field(welcome, "visitPath")).contains("<title>夏季农资优惠</title>"));

        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Class<?>[] tabs = {HomeFragment5.class, QuestionFragment.class, ShoppingCartFragmentNew2.class, PersonalFragment.class};
        for (Class<?> tab : tabs) {
            boolean found = false;
            for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                found |= tab.isInstance(f);
            }
            assertTrue(tab.getSimpleName(), found);
        }
    }

    @Test
    public void secondLaunchShowsNoDialog() {
        EightApplication.editor.putString("hasAgreeMent", "").commit();
        EightApplication.editor.putString("version", "1").commit();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void refusingClosesTheApp() {
        Activity welcome = launch();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_deny).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(EightApplication.sharedPreferences.contains("hasAgreeMent"));
    }
}
