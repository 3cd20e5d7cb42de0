package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.VideoRecordActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.ProfessorHomePageActivity;
import com.mirerio.hei.activity_new.ProfessorListActivity;
import com.mirerio.hei.activity_new.ReleaseAskingQuestionsActivity;
import com.mirerio.hei.choice_photo.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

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

/** Jobs I5 (ask with photos), I6 (ask with a video), I7 (find a professor, praise, ask). */
@RunWith(RobolectricTestRunner.class)
public class QuestionAskTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    private static ReleaseAskingQuestionsActivity openAsk(HomeActivity home, int item) {
        home.findViewById(R.id.middle_imageview).performClick();
        idle();
        android.widget.PopupWindow window = field(home, "mMoreWindow");
        window.getContentView().findViewById(item).performClick();
        idle();
        return next(home, ReleaseAskingQuestionsActivity.class);
    }

    /** I5: middle button → 图文提问; empty text refused; a photo from the gallery is uploaded; the question is stored with it. */
    @Test
    public void i5_askWithPhotos() throws Exception {
        logIn("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReleaseAskingQuestionsActivity ask = openAsk(home, R.id.more_window_local);
        idleUntil(() -> "玉米".equals(((TextView) ask.findViewById(R.id.crop_text)).getText().toString()));

        ask.findViewById(R.id.confirm_text).performClick();
        awaitToast("请您输入问题内容");

        // the add tile → 从相册选择 → the picker returns a picture file
        GridView grid = ask.findViewById(R.id.gridview);
        row(grid, 0).findViewById(R.id.add_image).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        idle();
        Intent pick = nextIntent(ask, ImageSelectorActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", photo.getAbsolutePath()));
        List<String> paths = field(ask, "picPaths");
        idleUntil(() -> paths.size() == 2 && paths.get(0).startsWith("http"));

        ((EditText) ask.findViewById(R.id.edit_text)).setText("玉米叶子卷起来了，是不是缺水？");
        ask.findViewById(R.id.confirm_text).performClick();
        awaitToast("发布成功！");
        assertTrue(ask.isFinishing());
        assertEquals(1001, shadowOf(ask).getResultCode());
        List<JsonObject> mine = records("questions", q -> "玉米叶子卷起来了，是不是缺水？".equals(Store.str(q, "questionmemo")));
        assertEquals(1, mine.size());
        assertEquals(paths.get(0), Store.str(mine.get(0), "imageone"));
        assertEquals("1", Store.str(mine.get(0), "videoorimg"));
        assertEquals("10001", Store.str(mine.get(0), "askerid"));
    }

    /** I6: middle button → 视频提问 (permissions given) → the recorder → the question is stored with its video. */
    @Test
    public void i6_askWithVideo() throws Exception {
        logIn("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ReleaseAskingQuestionsActivity ask = openAsk(home, R.id.more_window_online);
        Intent record = nextIntent(ask, VideoRecordActivity.class);
        // the phone's back camera
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_LOW,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, android.media.CamcorderProfile.QUALITY_LOW,
                        android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264, 192000, 15,
                        176, 144, android.media.MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup().get();
        recorder.startRecord();
        idle();
        String videoPath = field(recorder, "videoPath");
        assertTrue("recording did not start (finishing: " + recorder.isFinishing() + ")", videoPath != null);
        // what the camera records
        try (FileOutputStream out = new FileOutputStream(videoPath)) {
            out.write("stand-in video bytes".getBytes("UTF-8"));
        }
        recorder.endRecord();
        idle();
        assertEquals(2001, shadowOf(recorder).getResultCode());
        shadowOf(ask).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        idle();

        ((EditText) ask.findViewById(R.id.edit_text)).setText("这段视频里的玉米是什么病？");
        ask.findViewById(R.id.confirm_text).performClick();
        awaitToast("发布成功！");
        List<JsonObject> mine = records("questions", q -> "这段视频里的玉米是什么病？".equals(Store.str(q, "questionmemo")));
        assertEquals(1, mine.size());
        assertEquals("2", Store.str(mine.get(0), "videoorimg"));
        String id = Store.str(mine.get(0), "questionid");
        JsonObject media = record("questionVideos", "questionid", id);
        assertEquals("stand-in video bytes", new String(java.util.Base64.getMimeDecoder().decode(Store.str(media, "video")), "UTF-8"));
        assertTrue(Store.str(mine.get(0), "videopath").contains("questionid=" + id));
    }

    /** I7: the professor list (search), a professor's page, a praise once, and asking that professor. */
    @Test
    public void i7_professorPraiseAndAsk() throws Exception {
        logIn("20807");
        ProfessorListActivity list = Robolectric.buildActivity(ProfessorListActivity.class).setup().get();
        ListView professors = field(list, "professor_listview");
        int all = records("professors", p -> true).size();
        idleUntil(() -> professors.getAdapter().getCount() == all);
        professors.performItemClick(null, 0, 0);
        ProfessorHomePageActivity page = next(list, ProfessorHomePageActivity.class);
        TextView praise = page.findViewById(R.id.professor_praise_textview);
        idleUntil(() -> "刘振华".equals(((TextView) page.findViewById(R.id.professor_professorname_textview)).getText().toString()));
        int before = Integer.parseInt(praise.getText().toString());
        praise.performClick();
        idleUntil(() -> ("" + (before + 1)).equals(praise.getText().toString()));
        assertEquals(1, records("professorPraises", p -> "501".equals(Store.str(p, "professorid")) && "20807".equals(Store.str(p, "userid"))).size());
        ListView asked = page.findViewById(R.id.professor_question_listview);
        idleUntil(() -> asked.getAdapter().getCount() > 0);
        assertTrue(text(row(asked, 0), R.id.ask_textview).startsWith("【作物 玉米】"));

        page.findViewById(R.id.professor_ask_textview).performClick();
        Intent askIntent = nextIntent(page, ReleaseAskingQuestionsActivity.class);
        assertEquals("501", askIntent.getStringExtra("professorid"));
        ReleaseAskingQuestionsActivity ask = Robolectric.buildActivity(ReleaseAskingQuestionsActivity.class, askIntent).setup().get();
        idleUntil(() -> "玉米".equals(((TextView) ask.findViewById(R.id.crop_text)).getText().toString()));
        ((EditText) ask.findViewById(R.id.edit_text)).setText("刘老师，黑土地玉米怎么轮作好？");
        ask.findViewById(R.id.confirm_text).performClick();
        awaitToast("发布成功！");
        List<JsonObject> q = records("questions", x -> "刘老师，黑土地玉米怎么轮作好？".equals(Store.str(x, "questionmemo")));
        assertEquals("30001", Store.str(q.get(0), "forwardprofessorid"));
        Intent back = nextIntent(ask, ProfessorHomePageActivity.class);
        assertEquals("501", back.getStringExtra("professorid"));
    }
}
