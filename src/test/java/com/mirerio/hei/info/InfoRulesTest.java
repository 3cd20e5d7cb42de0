package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.CityPickerActivity;
import com.mirerio.hei.activity_new.NewsDetailActivity;
import com.mirerio.hei.activity_new.Online_Question_Home_Activity;
import com.mirerio.hei.activity_new.ProfessorHomePageActivity;
import com.mirerio.hei.activity_new.WeatherActivity;
import com.mirerio.hei.fragment_new.NewsDetailCommendFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** The rules and error paths that jobs I, J and K rest on. */
@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    /** J1: a complaint about a comment is taken once per user; the second is refused. */
    @Test
    public void complaintOncePerUser() throws Exception {
        logIn("20804");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", "101");
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        idleUntil(() -> fragment(news, NewsDetailCommendFragment.class) != null && fragment(news, NewsDetailCommendFragment.class).getView() != null);
        NewsDetailCommendFragment f = fragment(news, NewsDetailCommendFragment.class);
        LinearLayout content = f.getView().findViewById(R.id.linearlayout_content);
        idleUntil(() -> content.getChildCount() > 2);
        for (int round = 0; round < 2; round++) {
            View row = null;
            for (int i = 2; i < content.getChildCount(); i++) {
                if ("王五".equals(text(content.getChildAt(i), R.id.item_name_textview))) {
                    row = content.getChildAt(i);
                }
            }
            row.findViewById(R.id.item_content_textview).performClick();
            AbsListView menu = field(field(f, "pw"), "listView");
            menu.performItemClick(null, 1, 1); // 投诉
            idle();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.content_edittext)).setText("这条评论内容与新闻无关，属于广告");
            d.findViewById(R.id.commit_textview).performClick();
            awaitToast(round == 0 ? "投诉成功" : "您已投诉过该评论");
            resetToast();
        }
        assertEquals(1, records("newsComplaints", c -> "7002".equals(Store.str(c, "commentid")) && "20804".equals(Store.str(c, "farmerid"))).size());
    }

    /** J4: a city that the weather service doesn't know ends in the network failure toast. */
    @Test
    public void weatherOfUnknownCity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class).putExtra("city", "哈尔滨市").putExtra("weather", "");
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        TextView temperature = weather.findViewById(R.id.top_temperature_textview);
        idleUntil(() -> "23°".equals(temperature.getText().toString()));
        weather.findViewById(R.id.title_textview).performClick();
        Intent picker = nextIntent(weather, CityPickerActivity.class);
        shadowOf(weather).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("picked_city", "拉萨市"));
        awaitToast("网络请求失败，请稍后重试");
    }

    /** I2 with I7: the questions asked to one professor (askProfessor) are those forwarded to them. */
    @Test
    public void questionsToAProfessor() throws Exception {
        logIn("30001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Online_Question_Home_Activity.class)
                .putExtra("myAsk", "askProfessor").putExtra("forwardprofessorid", "30001");
        Online_Question_Home_Activity a = Robolectric.buildActivity(Online_Question_Home_Activity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.listview);
        int forwarded = records("questions", q -> "30001".equals(Store.str(q, "forwardprofessorid"))).size();
        idleUntil(() -> list.getAdapter().getCount() == forwarded);
        assertEquals("向我提问", ((TextView) a.findViewById(R.id.title_textview)).getText().toString());
        assertEquals("玉米播种后出苗不齐是什么原因？", text(row(list, 0), R.id.ask_textview));
    }

    /** I7: a professor already praised by the user shows the count without a way to praise again. */
    @Test
    public void praiseOnlyOnce() throws Exception {
        logIn("20801");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfessorHomePageActivity.class)
                .putExtra("professorid", "502").putExtra("farmerid", "30002");
        ProfessorHomePageActivity page = Robolectric.buildActivity(ProfessorHomePageActivity.class, intent).setup().get();
        TextView praise = page.findViewById(R.id.professor_praise_textview);
        idleUntil(() -> "陈秀英".equals(((TextView) page.findViewById(R.id.professor_professorname_textview)).getText().toString()));
        String count = praise.getText().toString();
        praise.performClick();
        idle();
        assertEquals(count, praise.getText().toString());
        assertEquals(1, records("professorPraises", p -> "502".equals(Store.str(p, "professorid")) && "20801".equals(Store.str(p, "userid"))).size());
    }
}
