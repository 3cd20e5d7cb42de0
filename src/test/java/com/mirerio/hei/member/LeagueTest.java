package com.mirerio.hei.member;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.member.MemberTestSupport.count;
import static com.mirerio.hei.member.MemberTestSupport.next;
import static com.mirerio.hei.member.MemberTestSupport.rowText;
import static com.mirerio.hei.member.MemberTestSupport.rows;
import static com.mirerio.hei.member.MemberTestSupport.start;
import static com.mirerio.hei.member.MemberTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import android.support.v4.view.ViewPager;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.GroupInfoActivity2;
import com.mirerio.hei.activity_league.GroupMoreInfoActivity;
import com.mirerio.hei.activity_league.LeagueActivity;
import com.mirerio.hei.activity_league.LeagueAnnouncementActivity;
import com.mirerio.hei.activity_league.LeagueAnnouncementListActivity;
import com.mirerio.hei.activity_league.LeagueAnnouncementListIssueActivity;
import com.mirerio.hei.activity_league.LeagueAnnouncementModifyActivity;
import com.mirerio.hei.activity_league.LeagueGroupActivity;
import com.mirerio.hei.activity_league.LeagueHomeActivity;
import com.mirerio.hei.activity_league.LeagueListActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.choice_photo.ImageSelectorActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** Jobs L1-L5: the alliance (联盟) screens, started by their own intents (nothing in the app reaches them). */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {
    private static final String MY_ALLIANCE = "230102100201";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    @After
    public void closeScreens() {
        MemberTestSupport.closeAll();
    }

    private static Intent league(Class<?> type, String allianceid) {
        return new Intent().setClassName("com.mirerio.hei", type.getName()).putExtra("allianceid", allianceid);
    }

    /** L1: the home shows the totals, the user's alliance and the star list; 明星榜 lists them all; another's alliance opens its notices. */
    @Test
    public void l1_leagueHomeAndRankings() throws Exception {
        logIn("50001");
        LeagueHomeActivity home = start(LeagueHomeActivity.class, new Intent());
        idleUntil(() -> count(home, R.id.mingxing_listview) > 0);
        assertEquals("新农村联盟", text(home, R.id.item_title_textview));
        assertEquals("话题:3", text(home, R.id.item_topic_textview));
        assertEquals(View.VISIBLE, home.findViewById(R.id.wode_layout).getVisibility());
        assertEquals(2, count(home, R.id.mingxing_listview));
        assertEquals("新农村联盟", rowText(home, R.id.mingxing_listview, 0, R.id.item_title_textview));
        assertEquals("太平村联盟", rowText(home, R.id.mingxing_listview, 1, R.id.item_title_textview));
        assertEquals(3, count(home, R.id.third_gridview));

        click(home, R.id.mingxing_textview);
        LeagueListActivity list = next(home, LeagueListActivity.class);
        assertEquals("明星联盟", text(list, R.id.title_textview));
        idleUntil(() -> count(list, R.id.listview) == 2);
        tapRow(list, R.id.listview, 1);
        Intent other = nextIntent(list, LeagueAnnouncementActivity.class);
        assertEquals("230102101201", other.getStringExtra("allianceid"));
        tapRow(list, R.id.listview, 0);
        assertEquals(MY_ALLIANCE, nextIntent(list, LeagueActivity.class).getStringExtra("allianceid"));
    }

    /** L1: a town of the organisation grid lists that town's alliances. */
    @Test
    public void l1_townAlliances() throws Exception {
        logIn("50001");
        LeagueHomeActivity home = start(LeagueHomeActivity.class, new Intent());
        idleUntil(() -> count(home, R.id.third_gridview) == 3);
        tapRow(home, R.id.third_gridview, 0);
        Intent town = nextIntent(home, LeagueListActivity.class);
        assertEquals("230102100", town.getStringExtra("codevalue"));
        LeagueListActivity list = start(LeagueListActivity.class, town);
        assertEquals("新农镇", text(list, R.id.title_textview));
        idleUntil(() -> count(list, R.id.listview) == 2);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(rowText(list, R.id.listview, i, R.id.item_title_textview));
        }
        assertEquals(Set.of("新农村联盟", "红旗村联盟"), names);
    }

    /**
     * L2: my alliance's tabs (LeagueActivity is a TabActivity, whose child screens Robolectric does
     * not host: each tab's screen is started by the intent that its tab holds): the group buys in
     * progress and past, and the 3 web pages with the user's cookies.
     */
    @Test
    public void l2_viewAlliance() throws Exception {
        logIn("50001");
        LeagueActivity tabs = start(LeagueActivity.class, league(LeagueActivity.class, MY_ALLIANCE));
        click(tabs, R.id.tab2_imageview);
        assertEquals(1, tabs.getTabHost().getCurrentTab());

        LeagueGroupActivity groups = start(LeagueGroupActivity.class, league(LeagueGroupActivity.class, MY_ALLIANCE));
        ViewPager groupPager = (ViewPager) groups.findViewById(R.id.viewpager);
        idleUntil(() -> groupPager.getChildCount() > 0 && ((AdapterView<?>) groupPager.getChildAt(0).findViewById(R.id.gridview)).getAdapter().getCount() > 0);
        AdapterView<?> doing = (AdapterView<?>) groupPager.getChildAt(0).findViewById(R.id.gridview);
        int open = 0;
        synchronized (Backend.store()) {
            for (com.google.gson.JsonObject g : Backend.store().rows("groupGoods")) {
                open += stub.backend.Store.str(g, "endtime").compareTo(java.time.LocalDate.now().toString()) >= 0 ? 1 : 0;
            }
        }
        assertEquals(open, doing.getAdapter().getCount());
        int taken = 0;
        for (com.google.gson.JsonObject o : rows("groupOrders", "groupid", "40201")) {
            if (MY_ALLIANCE.equals(stub.backend.Store.str(o, "allianceid")) && !"-1".equals(stub.backend.Store.str(o, "orderstatus"))) {
                taken += Integer.parseInt(stub.backend.Store.str(o, "count"));
            }
        }
        assertEquals("已团购" + taken + "件 ", rowText(doing, 0, R.id.group_good_item_count_tv));

        GroupMoreInfoActivity more = start(GroupMoreInfoActivity.class, league(GroupMoreInfoActivity.class, MY_ALLIANCE));
        ViewPager pager = (ViewPager) more.findViewById(R.id.group_info_viewpager);
        Set<String> urls = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof WebView) {
                    urls.add(shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl());
                }
            }
        }
        assertEquals(Set.of("https://app.example/bada/rapast/weixin/jsp/land_transaction_allianceid_list_forapp.jsp",
                "https://app.example/bada/rapast/appHtml/contract_agriculture_order_list.jsp",
                "https://app.example/bada/rapast/appHtml/uav_order_list.jsp"), urls);
        String cookie = CookieManager.getInstance().getCookie("https://app.example/bada/rapast/appHtml/uav_order_list.jsp");
        assertTrue(cookie, cookie.contains("userid=50001") && cookie.contains("allianceid=" + MY_ALLIANCE));
    }

    /** L3: a leader reads the notices, publishes one (after an empty try) and deletes another. */
    @Test
    public void l3_readPublishDeleteNotices() throws Exception {
        logIn("50001");
        LeagueAnnouncementActivity notice = start(LeagueAnnouncementActivity.class, league(LeagueAnnouncementActivity.class, MY_ALLIANCE));
        idleUntil(() -> "新农村联盟".equals(text(notice, R.id.league_name_textview)));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.right_imageview).getVisibility());
        assertEquals(2, count(notice, R.id.announcement_listview));
        assertEquals("秋收粮食收购价", rowText(notice, R.id.announcement_listview, 0, R.id.item_content_textview));

        click(notice, R.id.more_textview);
        LeagueAnnouncementListActivity list = next(notice, LeagueAnnouncementListActivity.class);
        idleUntil(() -> count(list, R.id.listview) == 3);
        assertEquals("发布", text(list, R.id.right_textview));

        click(list, R.id.right_textview);
        LeagueAnnouncementListIssueActivity issue = next(list, LeagueAnnouncementListIssueActivity.class);
        click(issue, R.id.commit_textview);
        assertEquals("请输入公告内容", toastText());
        type(issue, R.id.content_edittext, "玉米烘干\n下周一起开放烘干塔");
        click(issue, R.id.commit_textview);
        awaitToast("发布成功");
        assertEquals(201, shadowOf(issue).getResultCode());
        assertEquals(4, rows("allianceNotices", "allianceid", MY_ALLIANCE).size());

        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 201, null);
        idleUntil(() -> count(list, R.id.listview) == 4);
        assertEquals("下周一起开放烘干塔", rowText(list, R.id.listview, 0, R.id.item_content_textview).split("\n")[1]);
        ListView lv = (ListView) list.findViewById(R.id.listview);
        View row = lv.getAdapter().getView(3, null, lv);
        row.findViewById(R.id.item_layout).performLongClick();
        clickInLatestDialog("删除");
        awaitToast("删除成功");
        assertEquals(null, record("allianceNotices", "noticeid", "51001"));
        idleUntil(() -> count(list, R.id.listview) == 3);
    }

    /** L3 rule: a member who is no leader sees no edit button and cannot publish. */
    @Test
    public void l3_memberIsNoLeader() throws Exception {
        logIn("20803");
        LeagueAnnouncementActivity notice = start(LeagueAnnouncementActivity.class, league(LeagueAnnouncementActivity.class, MY_ALLIANCE));
        idleUntil(() -> "新农村联盟".equals(text(notice, R.id.league_name_textview)));
        assertEquals(View.GONE, notice.findViewById(R.id.right_imageview).getVisibility());
        click(notice, R.id.more_textview);
        LeagueAnnouncementListActivity list = next(notice, LeagueAnnouncementListActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.right_textview).getVisibility());
    }

    /** L4: the leader edits the alliance's picture (picked from the album and uploaded) and introduction. */
    @Test
    public void l4_editAlliance() throws Exception {
        logIn("50001");
        LeagueAnnouncementActivity notice = start(LeagueAnnouncementActivity.class, league(LeagueAnnouncementActivity.class, MY_ALLIANCE));
        idleUntil(() -> notice.findViewById(R.id.right_imageview).getVisibility() == View.VISIBLE);
        click(notice, R.id.right_imageview);
        LeagueAnnouncementModifyActivity modify = next(notice, LeagueAnnouncementModifyActivity.class);
        idleUntil(() -> "新农村联盟".equals(text(modify, R.id.name_textview)));
        assertEquals("新农村种植户联盟，统一采购农资，共享农机。", text(modify, R.id.intro_edittext));
        shadowOf(modify.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(modify, R.id.headimg_layout);
        clickInLatestDialog("从相册选择");
        Intent pickIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), pickIntent.getComponent().getClassName());
        java.io.File photo = new java.io.File(modify.getCacheDir(), "alliance.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int uploads = rows("uploads", "folder", "AndroidYJMLPhoto").size();
        shadowOf(modify).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", photo.getPath()));
        idleUntil(() -> rows("uploads", "folder", "AndroidYJMLPhoto").size() == uploads + 1);
        java.util.List<com.google.gson.JsonObject> up = rows("uploads", "folder", "AndroidYJMLPhoto");
        String picture = stub.backend.Store.str(up.get(up.size() - 1), "filepath");
        type(modify, R.id.intro_edittext, "新农村联盟：农资统购、农机共享、粮食统销。");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        click(modify, R.id.commit_textview);
        awaitToast("修改成功");
        assertEquals(picture, field("alliances", "allianceid", MY_ALLIANCE, "headimg"));
        assertEquals(101, shadowOf(modify).getResultCode());
        assertEquals("新农村联盟：农资统购、农机共享、粮食统销。", field("alliances", "allianceid", MY_ALLIANCE, "content"));
    }

    /** L5: from the chat tab, the alliance's group chat and a private chat with a member; not with oneself. */
    @Test
    public void l5_chats() throws Exception {
        logIn("50001");
        start(HomeActivity.class, new Intent());
        idleUntil(() -> HomeActivity.isRongCloudConnect);
        GroupInfoActivity2 info = start(GroupInfoActivity2.class, new Intent());
        int members = rows("users", "village", MY_ALLIANCE).size();
        idleUntil(() -> count(info, R.id.group_user_gridview) == Math.min(20, members));
        int me = -1;
        for (int i = 0; i < count(info, R.id.group_user_gridview); i++) {
            if ("周明".equals(rowText(info, R.id.group_user_gridview, i, R.id.group_nickname_textview))) {
                me = i;
            }
        }
        assertEquals("新农村联盟", text(info, R.id.group_title_textview));
        assertEquals("周明", text(info, R.id.group_nickname_textview));
        assertEquals(View.VISIBLE, info.findViewById(R.id.group_chat_textview).getVisibility());

        click(info, R.id.group_chat_textview);
        Uri group = shadowOf(info).getNextStartedActivity().getData();
        assertEquals("rong://com.mirerio.hei/conversation/group", group.getScheme() + "://" + group.getHost() + group.getPath());
        assertEquals("group-230102100201", group.getQueryParameter("targetId"));
        assertEquals("新农村联盟", group.getQueryParameter("title"));

        assertTrue(me >= 0);
        while (shadowOf(info).getNextStartedActivity() != null) {
            // the home screen's own requests
        }
        tapRow(info, R.id.group_user_gridview, me);
        assertEquals("不允许与自己聊天！", toastText());
        assertEquals(null, shadowOf(info).getNextStartedActivity());

        assertEquals("李四", rowText(info, R.id.group_user_gridview, 0, R.id.group_nickname_textview));
        tapRow(info, R.id.group_user_gridview, 0);
        Uri chat = shadowOf(info).getNextStartedActivity().getData();
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("20801", chat.getQueryParameter("targetId"));
        assertEquals("李四", chat.getQueryParameter("title"));
    }
}
