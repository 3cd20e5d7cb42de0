package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.FieldManagementActivity;
import com.mirerio.hei.activity_new.IntelligentSelection_Home_Activity;
import com.mirerio.hei.activity_new.IntelligentSelection_Recommend_Activity;
import com.mirerio.hei.activity_new.NewsActivity;
import com.mirerio.hei.activity_new.SearchNewsActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.fragment_new.FieldManagementFragment;
import com.mirerio.hei.fragment_new.IndustryInformationFragment;
import com.mirerio.hei.fragment_new.InstantNewsFragment2;
import com.mirerio.hei.fragment_new.NewsFragment;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;
import stub.backend.Store;

/**
 * Jobs J5 (industry news centre), J6 (search news), J7 (field management), J8 (seed selection):
 * screens that no click of the app reaches, started from their own intents.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCentreTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    /** J5: NewsActivity shows the category tabs; the first (即时资讯) puts three news in the carousel and lists the rest; a row opens the article. */
    @Test
    public void j5_newsCentre() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        idleUntil(() -> fragment(news, InstantNewsFragment2.class) != null);
        InstantNewsFragment2 instant = fragment(news, InstantNewsFragment2.class);
        List<Records> list = field(instant, "list");
        int count = records("news", n -> "1".equals(Store.str(n, "categoryid"))).size();
        idleUntil(() -> list.size() == count - 3);
        List<Records> carousel = field(instant, "totalCarouselList");
        assertEquals(3, carousel.size());
        assertEquals("东北地区春播进度过半", carousel.get(0).getNewstitle());
        ListView listView = field(instant, "listView");
        listView.performItemClick(null, 1, 1);
        Intent article = nextIntent(news, IndustryInformationItemWebActivity.class);
        assertEquals(list.get(0).getNewsid(), article.getStringExtra("newsId"));
    }

    /** J5: the fourth category (政策追踪) shows the banner above its news; the banner and the first row open their own articles. */
    @Test
    public void j5_categoryPageWithBanner() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        idleUntil(() -> fragment(news, IndustryInformationFragment.class) != null);
        idleUntil(() -> IndustryInformationFragment.viewPager.getAdapter() != null && IndustryInformationFragment.viewPager.getAdapter().getCount() == 4);
        IndustryInformationFragment.viewPager.setCurrentItem(3);
        idleUntil(() -> fragment(news, NewsFragment.class) != null);
        NewsFragment policy = fragment(news, NewsFragment.class);
        List<Records> list = field(policy, "list");
        idleUntil(() -> list.size() == records("news", n -> "4".equals(Store.str(n, "categoryid"))).size());
        ListView listView = field(policy, "listView");
        View banner = field(policy, "topView");
        idleUntil(() -> banner.findViewById(R.id.policy_top_imageview).hasOnClickListeners());
        assertSame(banner, listView.getAdapter().getView(0, null, listView));
        banner.findViewById(R.id.policy_top_imageview).performClick();
        assertEquals("https://webapp.example/banner/article.jsp?id=1", nextIntent(news, IndustryInformationItemWebActivity.class).getStringExtra("url"));
        listView.performItemClick(null, 1, 1);
        assertEquals(list.get(0).getNewsid(), nextIntent(news, IndustryInformationItemWebActivity.class).getStringExtra("newsId"));
    }

    /** J5: the news centre rebuilt (the phone turned) holds one news page, which loads again. */
    @Test
    public void j5_newsCentreRecreated() throws Exception {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        idleUntil(() -> fragment(controller.get(), InstantNewsFragment2.class) != null);
        controller.recreate();
        NewsActivity news = controller.get();
        idleUntil(() -> fragment(news, InstantNewsFragment2.class) != null);
        int pages = 0;
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            pages += f instanceof IndustryInformationFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** J6: in the column (粮食专栏), the news whose title holds the words; an empty search is refused. */
    @Test
    public void j6_searchNews() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchNewsActivity.class)
                .putExtra("title", "").putExtra("comefrom", "粮食专栏");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.search_news_listview);

        search.findViewById(R.id.search_text).performClick();
        awaitToast("搜索内容不能为空");
        ((EditText) search.findViewById(R.id.search_edit)).setText("玉米");
        search.findViewById(R.id.search_text).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("玉米市场价格周评", ((Records) list.getAdapter().getItem(0)).getNewstitle());
        ((EditText) search.findViewById(R.id.search_edit)).setText("收购");
        search.findViewById(R.id.search_text).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 1 && "大豆收购行情观察".equals(((Records) list.getAdapter().getItem(0)).getNewstitle()));
    }

    /** J7: field management lists the corn articles of the first category; a row opens its page in the web view. */
    @Test
    public void j7_fieldManagement() throws Exception {
        FieldManagementActivity field = Robolectric.buildActivity(FieldManagementActivity.class).setup().get();
        idleUntil(() -> fragment(field, FieldManagementFragment.class) != null);
        FieldManagementFragment first = fragment(field, FieldManagementFragment.class);
        List<com.mirerio.hei.data.field_management_new.Records> list = field(first, "list");
        int corn = records("news", n -> "21".equals(Store.str(n, "categoryid")) && "0".equals(Store.str(n, "graintype"))).size();
        idleUntil(() -> list.size() == corn);
        ListView listView = field(first, "listView");
        listView.performItemClick(null, 0, 0);
        Intent page = nextIntent(field, JavaScriptWebViewActivity.class);
        assertEquals("田间管理", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("isUrl").endsWith("fieldManagement_detail.jsp?newsid=" + list.get(0).getNewsid()));
    }

    private static IntelligentSelection_Home_Activity openSeedSelection() {
        logIn("10001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IntelligentSelection_Home_Activity.class)
                .putExtra("lat", "45.80").putExtra("lon", "126.53").putExtra("address", "哈尔滨市道里区")
                .putExtra("province", "黑龙江省").putExtra("price", "45");
        return Robolectric.buildActivity(IntelligentSelection_Home_Activity.class, intent).setup().get();
    }

    /** J8: the place's land area and the seeds it allows; "more" lists the crop's recommended seeds; a seed opens its page. */
    @Test
    public void j8_seedSelection() throws Exception {
        IntelligentSelection_Home_Activity home = openSeedSelection();
        ListView list = field(home, "listview");
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("龙单58", text(row(list, 0), R.id.item_title_textview));
        assertEquals("2500°C-2700°C", ((TextView) field(home, "selection_comment_second_textview")).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent detail = nextIntent(home, AdvertisementWebActivity.class);
        assertTrue(detail.getStringExtra("url").contains("seedid=801"));

        home.findViewById(R.id.more_layout).performClick();
        IntelligentSelection_Recommend_Activity more = next(home, IntelligentSelection_Recommend_Activity.class);
        ListView seeds = more.findViewById(R.id.listview);
        idleUntil(() -> seeds.getAdapter().getCount() == 2);
        assertEquals("德美亚3号", text(row(seeds, 1), R.id.item_title_textview));
    }

    /** J8: the first request failed (never sent, its error reported as the network would): the pickers have nothing to offer and stay shut. */
    @Test
    public void j8_pickersAfterAFailedRequest() throws Exception {
        IntelligentSelection_Home_Activity home;
        EightApplication.getVolleyRequestQueue().stop();
        try {
            home = openSeedSelection();
            EightApplication.getVolleyRequestQueue().cancelAll("getIntelligentSelectionData");
        } finally {
            EightApplication.getVolleyRequestQueue().start();
        }
        home.taskError("getIntelligentSelectionData_error", "getIntelligentSelectionData_error");
        awaitToast("网络请求失败，请稍后重试");
        home.findViewById(R.id.foodtype_layout).performClick();
        home.findViewById(R.id.first_layout).performClick();
        assertNull(field(home, "alertDialog"));
    }
}
