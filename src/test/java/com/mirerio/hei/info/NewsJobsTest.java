package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.CityPickerActivity;
import com.mirerio.hei.activity_new.ExhibitionActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.NewsDetailActivity;
import com.mirerio.hei.activity_new.WeatherActivity;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.fragment_new.FoodColumnFragment;
import com.mirerio.hei.fragment_new.HomeFragment5;
import com.mirerio.hei.fragment_new.NewsDetailCommendFragment;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs J1 (hot news: read, comment, reply, praise), J2 (banner article), J3 (exhibition news), J4 (weather); all from the home page's JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    @After
    public void tearDown() {
        System.clearProperty("fake.location");
    }

    private static List<View> commentRows(NewsDetailCommendFragment f) {
        LinearLayout content = f.getView().findViewById(R.id.linearlayout_content);
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 2; i < content.getChildCount(); i++) {
            rows.add(content.getChildAt(i));
        }
        return rows;
    }

    private static void commitInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.content_edittext)).setText(text);
        d.findViewById(R.id.commit_textview).performClick();
        idle();
    }

    /** J1: jumpHotDetail opens the news; the user comments (a too short one is refused), replies to a comment and praises one. */
    @Test
    public void j1_hotNewsCommentReplyPraise() throws Exception {
        logIn("20808");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homePageBridge(home).jumpHotDetail("东北地区春播进度过半", "101", "各地抓住有利时机抢墒播种。", "https://images.example/news/101.jpg");
        NewsDetailActivity news = next(home, NewsDetailActivity.class);
        ViewPager pager = news.findViewById(R.id.viewpager);
        idleUntil(() -> pager.getAdapter() != null && fragment(news, NewsDetailCommendFragment.class) != null
                && fragment(news, NewsDetailCommendFragment.class).getView() != null);
        NewsDetailCommendFragment comments = fragment(news, NewsDetailCommendFragment.class);
        int before = records("newsComments", c -> "101".equals(Store.str(c, "newsid"))).size();
        idleUntil(() -> commentRows(comments).size() == before);
        assertEquals("李四", text(commentRows(comments).get(1), R.id.item_name_textview));

        news.findViewById(R.id.commend_textview).performClick();
        // the box takes the focus and the keyboard comes up a moment later, on the main thread
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.content_edittext).isFocused());
        assertTrue(shadowOf((android.view.inputmethod.InputMethodManager) news.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        commitInLatestDialog("好");
        awaitToast("评论需10字以上");
        commitInLatestDialog("今年我们这里也是一次播种保全苗，很顺利");
        idleUntil(() -> commentRows(comments).size() == before + 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("今年我们这里也是一次播种保全苗，很顺利", text(commentRows(comments).get(0), R.id.item_content_textview));

        // reply to 李四's comment, then praise it
        View lisi = null;
        for (View r : commentRows(comments)) {
            if ("李四".equals(text(r, R.id.item_name_textview))) {
                lisi = r;
            }
        }
        lisi.findViewById(R.id.item_reply_textview).performClick();
        idle();
        commitInLatestDialog("请问你们用的什么品种的种子？");
        awaitToast("回复成功");
        List<JsonObject> replies = records("newsCommentReplies", r -> "20808".equals(Store.str(r, "farmerid")));
        assertEquals("7001", Store.str(replies.get(0), "commentid"));
        assertEquals("20801", Store.str(replies.get(0), "replyfarmerid"));

        View row = null;
        for (View r : commentRows(comments)) {
            if ("李四".equals(text(r, R.id.item_name_textview))) {
                row = r;
            }
        }
        String praise = text(row, R.id.item_praise_textview);
        row.findViewById(R.id.like_button).performClick();
        assertEquals("" + (Integer.parseInt(praise) + 1), text(row, R.id.item_praise_textview));
        idleUntil(() -> !records("newsCommentPraises", p -> "7001".equals(Store.str(p, "commentid")) && "20808".equals(Store.str(p, "farmerid"))).isEmpty());
    }

    /** J2: jumpBanner opens the banner's article page with a share button. */
    @Test
    public void j2_bannerArticle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "https://webapp.example/banner/article.jsp?id=1";
        homePageBridge(home).jumpBanner("春耕备耕专题", url, "春耕备耕专题", "春耕备耕", "https://images.example/banner/1.jpg");
        JavaScriptWebViewActivity page = next(home, JavaScriptWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, web.getUrl());
        assertEquals("春耕备耕专题", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        View share = page.findViewById(R.id.right_imageview);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        idle();
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** J3: jumpExhibition lists the exhibition news; a row opens the article page. */
    @Test
    public void j3_exhibitionNews() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homePageBridge(home).jumpExhibition();
        ExhibitionActivity exhibition = next(home, ExhibitionActivity.class);
        idleUntil(() -> fragment(exhibition, FoodColumnFragment.class) != null);
        ListView list = field(fragment(exhibition, FoodColumnFragment.class), "listView");
        int count = records("news", n -> "15".equals(Store.str(n, "categoryid"))).size();
        idleUntil(() -> list.getAdapter().getCount() == count);
        assertEquals("全国农业机械展览会开幕", text(row(list, 0), R.id.title));
        list.performItemClick(null, 0, 0);
        Intent article = nextIntent(exhibition, IndustryInformationItemWebActivity.class);
        assertEquals("1501", article.getStringExtra("newsId"));
        IndustryInformationItemWebActivity web = Robolectric.buildActivity(IndustryInformationItemWebActivity.class, article).setup().get();
        assertTrue(((WebView) web.findViewById(R.id.webview)).getUrl().endsWith("todetail.do?opid=1501"));
    }

    /** J4: with a located city, jumpWeather shows its 7-day and hourly weather and caches it; the city picker shows another city. */
    @Test
    public void j4_weather() throws Exception {
        System.setProperty("fake.location", "45.80,126.53,黑龙江省,哈尔滨市,中国黑龙江省哈尔滨市道里区");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JavaScriptObject js = homePageBridge(home);
        idleUntil(() -> "哈尔滨市".equals(field(fragment(home, HomeFragment5.class), "city")));
        js.jumpWeather();
        WeatherActivity weather = next(home, WeatherActivity.class);
        TextView temperature = weather.findViewById(R.id.top_temperature_textview);
        idleUntil(() -> "23°".equals(temperature.getText().toString()));
        assertEquals("哈尔滨市", ((TextView) weather.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("晴", ((TextView) weather.findViewById(R.id.top_weather_textview)).getText().toString());
        ListView days = weather.findViewById(R.id.reform_listview);
        assertEquals(6, days.getAdapter().getCount());
        List<?> hours = field(weather, "horizontal_listview_data");
        idleUntil(() -> hours.size() == 24);
        assertTrue(EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "").contains("哈尔滨"));
        assertFalse(EightApplication.sharedPreferences.getString("HomeRequestWeatherTime", "").isEmpty());

        weather.findViewById(R.id.title_textview).performClick();
        Intent picker = nextIntent(weather, CityPickerActivity.class);
        shadowOf(weather).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_city", "长春市"));
        idleUntil(() -> "24°".equals(temperature.getText().toString()));
        assertEquals("长春市", ((TextView) weather.findViewById(R.id.title_textview)).getText().toString());
        // the home city's weather stays cached
        assertTrue(EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "").contains("哈尔滨"));
    }

    /** J4 without a location: jumpWeather asks to turn location on instead. */
    @Test
    public void j4_weatherWithoutLocation() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homePageBridge(home).jumpWeather();
        idle();
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            assertFalse(i.getComponent() != null && WeatherActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定位服务尚未开启，无法查看天气情况，请开启定位服务"));
    }
}
