/*
 * Lets the user write and publish a league announcement. Tapping commit hides the keyboard,
 * rejects blank text, shows a loading dialog and sends the trimmed content together with the
 * stored user id and the alliance id from the intent. On a reply with opflag "true" the screen
 * returns result 201 and closes, and the list screen treats that result as the signal to reload
 * from page 1. Otherwise the screen stays open and shows the server's message.
 */
package com.mirerio.hei.activity_league;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueAnnouncementListIssueActivity extends ImmerseWhiteActivity implements View.OnClickListener,
        HttpHelper.TaskListener {

    private ImageView left_imageview;
    private TextView title_textview;
    private EditText content_edittext;
    private TextView commit_textview;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.league_announcement_list_issue_activity);
        initView();
        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        content_edittext = (EditText) findViewById(R.id.content_edittext);
        commit_textview = (TextView) findViewById(R.id.commit_textview);
    }

    private void init() {
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        left_imageview.setOnClickListener(this);
        title_textview.setText("发布公告");
        commit_textview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.commit_textview:
                SoftInputUtil.hideSoftInput(this, content_edittext);
                // Whitespace-only input counts as empty because the text is trimmed before this
                // check, and it is trimmed again before sending.
                if ("".equals(content_edittext.getText().toString().trim())) {
                    CustomToast.show(this, "请输入公告内容");
                } else {
                    if (dialog != null) {
                        dialog.show();
                    }
                    HttpHelper.getInstance(this);
                    // The alliance id is read from the launching intent when the request is sent;
                    // the user id is "" when none is stored.
                    HttpHelper.issueLeagueAnnouncement(EightApplication.sharedPreferences.getString("userid", ""),
                            getIntent().getStringExtra("allianceid"), content_edittext.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The dialog is dismissed for any reply flag, before the flag is checked.
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("issueLeagueAnnouncement_success".equals(flag)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                CustomToast.show(this, jsonObject.optString("opmessage"));
                // Only the exact string "true" closes the screen; a false opflag leaves the typed
                // text in place for another attempt, and a reply that is not valid JSON is only
                // logged.
                if ("true".equals(jsonObject.optString("opflag"))) {
                    setResult(201);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The error toast is shown only for this request's error flag; the dialog has already been
        // dismissed above.
        if ("issueLeagueAnnouncement_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }
}
