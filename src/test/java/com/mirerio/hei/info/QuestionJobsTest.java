package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.Online_Question_Home_Activity;
import com.mirerio.hei.activity_new.Online_Question_NetFriend_Activity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.fragment_new.NewestFragment;
import com.mirerio.hei.fragment_new.RecommendFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs I1 (question feed), I2 (filters, my questions), I3 (like), I4 (read and answer a thread). */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    /** I1: tab 1 shows the newest questions, then the recommended (hot) ones; "more" opens I2. The first page is cached. */
    @Test
    public void i1_browseQuestionFeed() throws Exception {
        logIn("10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_view_item_layout1).performClick();
        idleUntil(() -> fragment(home, NewestFragment.class) != null);
        NewestFragment newest = fragment(home, NewestFragment.class);
        ListView list = field(newest, "listview");
        int all = records("questions", q -> true).size();
        idleUntil(() -> list.getAdapter().getCount() == all);
        // newest first, with the asker's name and the place
        String latest = "";
        for (com.google.gson.JsonObject q : records("questions", q -> true)) {
            if (Store.str(q, "asktime").compareTo(latest) > 0) {
                latest = Store.str(q, "asktime");
            }
        }
        assertEquals(latest, text(row(list, 0), R.id.time_textview));
        int pos = -1;
        for (int i = 0; i < all; i++) {
            if ("406".equals(((com.mirerio.hei.data.onlinequestion.Records) list.getAdapter().getItem(i)).getQuestionid())) {
                pos = i;
            }
        }
        assertEquals("稻田里出现稻飞虱，用什么药效果好？", text(row(list, pos), R.id.ask_textview));
        assertEquals("张三", text(row(list, pos), R.id.name_textview));
        assertEquals("黑龙江省-哈尔滨市-道里区", text(row(list, pos), R.id.address_textview));

        home.findViewById(R.id.newest_textview).performClick();
        idleUntil(() -> fragment(home, RecommendFragment.class) != null);
        RecommendFragment recommend = fragment(home, RecommendFragment.class);
        ListView hot = field(recommend, "listview");
        int hotCount = records("questions", q -> "1".equals(Store.str(q, "hotquestion"))).size();
        idleUntil(() -> hot.getAdapter().getCount() == hotCount);
        assertEquals("玉米播种后出苗不齐是什么原因？", text(row(hot, 0), R.id.ask_textview));

        recommend.getView().findViewById(R.id.question_more_layout).performClick();
        nextIntent(home, Online_Question_Home_Activity.class);
    }

    /** I2: filter by category (水稻) and by the user's own questions (tab 3 互动: myAsk). */
    @Test
    public void i2_filterAndMyQuestions() throws Exception {
        logIn("10001");
        Online_Question_Home_Activity a = Robolectric.buildActivity(Online_Question_Home_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        int all = records("questions", q -> true).size();
        idleUntil(() -> list.getAdapter().getCount() == all && field(a, "typeDataBean") != null);
        assertEquals("互动交流", ((TextView) a.findViewById(R.id.title_textview)).getText().toString());

        a.findViewById(R.id.classify_layout).performClick();
        ListView categories = field(a, "first_listview");
        assertEquals("不限", categories.getAdapter().getItem(0));
        assertEquals("水稻", categories.getAdapter().getItem(2));
        categories.performItemClick(null, 2, 2);
        int rice = records("questions", q -> "2".equals(Store.str(q, "category"))).size();
        idleUntil(() -> list.getAdapter().getCount() == rice);
        assertEquals("水稻", ((TextView) a.findViewById(R.id.classify_textview)).getText().toString());
        for (int i = 0; i < rice; i++) {
            String memo = text(row(list, i), R.id.ask_textview);
            assertTrue(memo, memo.contains("稻"));
        }

        Intent mine = new Intent(a, Online_Question_Home_Activity.class).putExtra("myAsk", "myAsk");
        Online_Question_Home_Activity my = Robolectric.buildActivity(Online_Question_Home_Activity.class, mine).setup().get();
        ListView myList = my.findViewById(R.id.listview);
        int own = records("questions", q -> "10001".equals(Store.str(q, "askerid"))).size();
        idleUntil(() -> myList.getAdapter().getCount() == own);
        assertEquals("互动", ((TextView) my.findViewById(R.id.title_textview)).getText().toString());
        for (int i = 0; i < own; i++) {
            assertEquals("张三", text(row(myList, i), R.id.name_textview));
        }
    }

    /** I3: a like counts once in the store and on the row; a share to WeChat counts too; logged out, the like asks to log in. */
    @Test
    public void i3_likeQuestion() throws Exception {
        logIn("20805");
        Online_Question_Home_Activity a = Robolectric.buildActivity(Online_Question_Home_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getCount() > 1);
        String id = ((com.mirerio.hei.data.onlinequestion.Records) list.getAdapter().getItem(1)).getQuestionid();
        int before = records("questionLikes", l -> id.equals(Store.str(l, "questionid"))).size();
        assertEquals("赞  " + before, text(row(list, 1), R.id.collect_textview));
        row(list, 1).findViewById(R.id.collect_layout).performClick();
        idleUntil(() -> text(row(list, 1), R.id.collect_textview).equals("赞  " + (before + 1)));
        assertEquals(1, records("questionLikes", l -> id.equals(Store.str(l, "questionid")) && "20805".equals(Store.str(l, "farmerid"))).size());
        int shares = Integer.parseInt(field("questions", "questionid", id, "sharenum"));
        row(list, 1).findViewById(R.id.share_layout).performClick();
        GridView sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        sheet.performItemClick(sheet.getAdapter().getView(0, null, sheet), 0, 0);
        awaitToast("分享成功");
        idleUntil(() -> ("" + (shares + 1)).equals(field("questions", "questionid", id, "sharenum")));

        EightApplication.editor.putBoolean("hasLogined", false).commit();
        row(list, 0).findViewById(R.id.collect_layout).performClick();
        nextIntent(a, LoginActivityNew.class);
    }

    /** I4: tapping a question opens its thread; a too short answer is refused, a good one is listed and stored. */
    @Test
    public void i4_readAndAnswerThread() throws Exception {
        logIn("20806");
        Online_Question_Home_Activity a = Robolectric.buildActivity(Online_Question_Home_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        int pos = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("401".equals(((com.mirerio.hei.data.onlinequestion.Records) list.getAdapter().getItem(i)).getQuestionid())) {
                pos = i;
            }
        }
        row(list, pos).findViewById(R.id.layout).performClick();
        Online_Question_NetFriend_Activity thread = next(a, Online_Question_NetFriend_Activity.class);
        int answers = records("answers", x -> "401".equals(Store.str(x, "questionid"))).size();
        TextView count = thread.findViewById(R.id.comment_text);
        idleUntil(() -> (answers + "条回答").equals(count.getText().toString()));
        ListView answerList = thread.findViewById(R.id.listview);
        assertEquals(answers, answerList.getAdapter().getCount());
        assertTrue(text(row(answerList, 0), R.id.nickname).contains("八达嗨专家"));

        EditText edit = thread.findViewById(R.id.editText);
        edit.setText("要喷锌肥");
        thread.findViewById(R.id.send_text).performClick();
        awaitToast("评论需10字以上");
        assertEquals(answers, records("answers", x -> "401".equals(Store.str(x, "questionid"))).size());

        edit.setText("我这里也出现了黄色条纹，按专家说的试试");
        thread.findViewById(R.id.send_text).performClick();
        idleUntil(() -> ((answers + 1) + "条回答").equals(count.getText().toString()));
        assertEquals("回复成功", toastText());
        assertFalse(records("answers", x -> "20806".equals(Store.str(x, "farmerid"))
                && Store.str(x, "answermome").startsWith("我这里也出现了黄色条纹")).isEmpty());
    }
}
