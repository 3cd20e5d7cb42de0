package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.deliver;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTab;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.user;
import static com.mirerio.hei.account.AccountTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.SettingActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.application.EightApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs A3 (检查更新 in the settings), B7 (log out), C6 (clear the cache): tab 3's gear. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static SettingActivity openSettings(HomeActivity home) {
        click(home, R.id.right_imageview);
        return next(home, SettingActivity.class);
    }

    /** A3: 检查更新 when the store's version is not newer than the app's: up to date. */
    @Test
    public void a3_checkUpdateUpToDate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = openSettings(myTab());
        click(settings, R.id.check_update_layout);
        awaitToast("已是最新版本！");
    }

    /** B7: 退出登录 → 确定: preferences cleared but for the version, push id dropped, chat logged out, the running home brought back (singleTask). */
    @Test
    public void b7_logOut() throws Exception {
        locked(s -> {
            s.find("users", "farmerid", "20806").addProperty("pushid", "push-20806");
            return null;
        });
        logIn("20806");
        ActivityController<HomeActivity> homes = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homes.get();
        click(home, R.id.bottom_view_item_layout3);
        idleUntil(() -> HomeActivity.isRongCloudConnect && home.findViewById(R.id.right_imageview).hasOnClickListeners());
        SettingActivity settings = openSettings(home);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_out).getVisibility());
        click(settings, R.id.login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> !EightApplication.sharedPreferences.getBoolean("hasLogined", false));
        assertNull(sp("userid"));
        assertNull(sp("RongCloudToken"));
        assertEquals("1", sp("version"));
        assertFalse(HomeActivity.isRongCloudConnect);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertSame(home, deliver(homes, restart));
        idleUntil(() -> Store.str(user("20806"), "pushid").isEmpty());
    }

    /** B7 branch: logged out, the settings offer no 退出登录. */
    @Test
    public void b7_noLogOutWhenLoggedOut() throws Exception {
        SettingActivity settings = openSettings(myTab());
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
    }

    /** C6: 清除缓存 empties the cache folder. */
    @Test
    public void c6_clearCache() throws Exception {
        SettingActivity settings = openSettings(myTab());
        File cached = new File(settings.getCacheDir(), "img/cached.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(settings, R.id.cache_layout);
        assertEquals("清理成功", toastText());
        assertFalse(cached.exists());
        assertTrue(settings.getCacheDir().list() == null || settings.getCacheDir().list().length == 0);
    }
}
