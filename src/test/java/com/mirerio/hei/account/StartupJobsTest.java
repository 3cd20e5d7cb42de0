package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.homePageBridge;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.activity_webview.PrefectureActivity;
import com.mirerio.hei.tool.DownLoadAPKService;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.backend.Backend;

/** Jobs A3 (update from the home tab) and A4 (the home campaign pop-up). */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    /**
     * A3: a newer version in the store → tab 0 shows the update dialog → 立即更新 → the service
     * downloads the stand-in's file and asks to install it through the FileProvider.
     */
    @Test
    public void a3_updateFromHomeTab() throws Exception {
        JsonObject version = Backend.store().one("apkVersion");
        String oldCode = version.get("newAPKCode").getAsString();
        synchronized (Backend.store()) {
            version.addProperty("newAPKCode", "2");
        }
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // a package installer on the phone
            ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallActivity");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("application/vnd.android.package-archive");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, filter);

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), version.get("newAPKContent").getAsString()) != null);
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新细节：");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownLoadAPKService.class.getName(), service.getComponent().getClassName());

            while (shadowOf(home).getNextStartedActivity() != null) {
                // the screens started before (permission request)
            }
            Robolectric.buildService(DownLoadAPKService.class, service).create().startCommand(0, 1);
            idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.mirerio.hei.fileProvider", install.getData().getAuthority());
            File apk = new File(Environment.getExternalStorageDirectory(), "com.mirerio.hei/app-release.apk");
            assertEquals(32 * 1024, apk.length());
            assertFalse(home.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("is_notifi", true));
        } finally {
            synchronized (Backend.store()) {
                version.addProperty("newAPKCode", oldCode);
            }
        }
    }

    /** A4: tab 0 shows the running campaign once; the page's JS closes it, or jumps to the interim page. */
    @Test
    public void a4_homeCampaignPopUp() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        android.webkit.WebView page = (android.webkit.WebView) pop.getContentView().findViewById(R.id.context);
        assertEquals("https://webapp.example/activity/1.html", shadowOf(page).getLastLoadedUrl());
        String campaign = page(shadowOf(page).getLastLoadedUrl());
        assertTrue(campaign.contains("<title>春耕备耕</title>") && campaign.contains("android.closeHomePageActivity()"));
        assertEquals("1", home.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("last_activity_code", ""));

        // the pop-up page's 关闭 calls closeHomePageActivity
        ((JavaScriptObject) shadowOf(page).getJavascriptInterface("android")).closeHomePageActivity();
        idleUntil(() -> !pop.isShowing());

        // the home page's JS jumps to the interim page
        homePageBridge(home).jumpInterimPage();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PrefectureActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A4 rule: a campaign already shown (same id) does not pop up again. */
    @Test
    public void a4_campaignShowsOncePerId() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .edit().putString("last_activity_code", "1").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> home.getSharedPreferences("ZHILIANG_MALL", Context.MODE_PRIVATE).contains("getHomeActivity_success"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNotNull(home);
    }
}
