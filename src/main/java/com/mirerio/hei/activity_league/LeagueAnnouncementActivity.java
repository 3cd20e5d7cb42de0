/*
 * Shows a league's profile and its latest announcements: name, head image, member count, topic
 * count, introduction, address, up to two announcement records and, when present, a contacts list.
 * init reads the alliance id, shows a loading dialog and requests the data, and taskFinish parses
 * the JSON reply into LeagueAnnouncementBean and fills the views. The reply also sets isAm, which
 * shows the edit icon here and is forwarded to the full announcement list. Returning from the edit
 * screen with result 101, or from the list screen with any result, repeats the same request so the
 * page reflects changes.
 */
package com.mirerio.hei.activity_league;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.adapter_league.LeagueAnnouncementAdapter;
import com.mirerio.hei.adapter_league.LeagueAnnouncementContactsAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.league.leagueannouncementactivity.LeagueAnnouncementBean;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LeagueAnnouncementActivity extends Activity implements View.OnClickListener, HttpHelper.TaskListener{

    private ImageView left_imageview, right_imageview;
    private TextView title_textview;
    private ScrollView scrollview;
    private CircleImageView heading_imageview;
    private TextView league_name_textview;
    private TextView number_textview;
    private TextView topic_textview;
    private TextView introduce_textview;
    private TextView more_textview;
    private ListView listview;
    private List<Records> data;
    private LeagueAnnouncementAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Taken from the launching intent in init, then sent with every data request and passed to
     * both child screens.
     */
    private String allianceid = "";
    private TextView address_textview;

    private LinearLayout contacts_layout;
    private ListView contacts_listivew;
    private LeagueAnnouncementContactsAdapter contacts_adapter;

    /**
     * Set from the reply's isAm field; it controls the edit icon and whether the list screen shows
     * its publish and delete controls.
     */
    private boolean isAm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leagueannouncementactivity);
        initView();
        init();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        right_imageview = (ImageView) findViewById(R.id.right_imageview);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        heading_imageview = (CircleImageView) findViewById(R.id.heading_imageview);
        league_name_textview = (TextView) findViewById(R.id.league_name_textview);
        number_textview = (TextView) findViewById(R.id.number_textview);
        topic_textview = (TextView) findViewById(R.id.topic_textview);
        introduce_textview = (TextView) findViewById(R.id.introduce_textview);
        listview = (ListView) findViewById(R.id.announcement_listview);
        more_textview = (TextView) findViewById(R.id.more_textview);
        address_textview = (TextView) findViewById(R.id.account_one_textview);
        contacts_layout = (LinearLayout) findViewById(R.id.contacts_layout);
        contacts_listivew = (ListView) findViewById(R.id.contacts_listivew);
    }

    private void init() {
        allianceid = getIntent().getStringExtra("allianceid");
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        left_imageview.setOnClickListener(this);
        more_textview.setOnClickListener(this);
        right_imageview.setOnClickListener(this);
        right_imageview.setImageResource(R.drawable.announcement_edit);

        data = new ArrayList<Records>();
        title_textview.setText("联盟公告");
        heading_imageview.setBorderColor(Color.TRANSPARENT);
        /**
         * 构造adapter传递1  判断Item布局显示条目
         */
        adapter = new LeagueAnnouncementAdapter(this, 1);
        listview.setAdapter(adapter);

        contacts_adapter = new LeagueAnnouncementContactsAdapter(this);
        contacts_listivew.setAdapter(contacts_adapter);

        if (dialog != null) {
            dialog.show();
        }
        // getInstance receives this activity, which implements TaskListener, before the static
        // request call is made; replies come back to taskFinish or taskError under flags named
        // after the request. The user id comes from shared preferences and is "" when none is
        // stored.
        HttpHelper.getInstance(this);
        HttpHelper.getLeagueAnnouncementData(allianceid, EightApplication.sharedPreferences.getString("userid", ""));
    }

    @Override
    public void onClick(View v) {
        // The list screen is opened with request code 1000 and the edit screen with 100;
        // onActivityResult uses these codes to decide when to reload.
        switch (v.getId()) {
            case R.id.more_textview:
                Intent intent1 = new Intent(this, LeagueAnnouncementListActivity.class);
                // The league name shown on this page becomes the list screen's title.
                intent1.putExtra("title", league_name_textview.getText().toString().trim());
                intent1.putExtra("allianceid", allianceid);
                intent1.putExtra("isAm", isAm);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                startActivityForResult(new Intent(this, LeagueAnnouncementModifyActivity.class)
                        .putExtra("allianceid", allianceid), 100);
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the announcement-data reply is parsed here, but the loading dialog below is
        // dismissed for any flag.
        if ("getLeagueAnnouncementData_success".equals(flag)) {
            Log.e("联盟公告", jsonString);
            Gson gson = new Gson();
            LeagueAnnouncementBean leagueAnnouncementBean = gson.fromJson(jsonString, LeagueAnnouncementBean.class);
            // When opflag is false the views are left as they are and the server's message is
            // shown instead.
            if (leagueAnnouncementBean.getOpflag()) {
                scrollview.setVisibility(View.VISIBLE);

                // isAm is true only for the exact string "1"; any other value, including null,
                // hides the edit icon.
                if ("1".equals(leagueAnnouncementBean.getIsAm())) {
                    isAm = true;
                    right_imageview.setVisibility(View.VISIBLE);
                } else {
                    isAm = false;
                    right_imageview.setVisibility(View.GONE);
                }

                // The placeholder drawable shows while the image loads, and the same drawable
                // replaces an image that fails to load.
                Glide.with(this).load(leagueAnnouncementBean.getNotice().getHeadimg())
                        .placeholder(R.drawable.league_heading)
                        .error(R.drawable.league_heading)
                        .into(heading_imageview);
                league_name_textview.setText(leagueAnnouncementBean.getNotice().getAlliancename());
                number_textview.setText(leagueAnnouncementBean.getNotice().getPnum());
                topic_textview.setText("话题：" + leagueAnnouncementBean.getNotice().getNoticecount());
                introduce_textview.setText(leagueAnnouncementBean.getNotice().getContent());

                // Clearing first keeps repeated loads from stacking new records on top of the
                // previous ones.
                data.clear();
                //遍历联盟公告记录，拿到前两条数据
                for (int i = 0; i < leagueAnnouncementBean.getRecords().size(); i++) {
                    if (i <= 1) {
                        data.add(leagueAnnouncementBean.getRecords().get(i));
                    }

                }
                adapter.setData(data);

                // The five address parts are joined with no separator, so the province, city,
                // county, town and village values appear as one continuous string.
                address_textview.setText(leagueAnnouncementBean.getNotice().getProvince() +
                        leagueAnnouncementBean.getNotice().getCity() +
                        leagueAnnouncementBean.getNotice().getCounty() +
                        leagueAnnouncementBean.getNotice().getTown() +
                        leagueAnnouncementBean.getNotice().getVillage());

                // The contacts section is shown only when the leader list exists and is non-empty;
                // otherwise the whole section is hidden.
                if(leagueAnnouncementBean.getLeaderlist()!=null && leagueAnnouncementBean.getLeaderlist().size()>0){
                    contacts_layout.setVisibility(View.VISIBLE);
                    contacts_adapter.setData(leagueAnnouncementBean.getLeaderlist());
                }else {
                    contacts_layout.setVisibility(View.GONE);
                }

            } else {
                CustomToast.show(this, leagueAnnouncementBean.getOpmessage());
            }
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // The dialog is dismissed before the flag is checked, so any failed request ends the
        // loading state.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if ("getLeagueAnnouncementData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Because && binds tighter than ||, this reads as (code 100 with result 101) or (code 1000
        // with any result). Returning from the list screen therefore always reloads, while the
        // edit screen reloads only on result 101.
        if (requestCode == 100 && resultCode == 101
                || requestCode == 1000) {
            if (dialog != null) {
                dialog.show();
            }
            HttpHelper.getInstance(this);
            HttpHelper.getLeagueAnnouncementData(allianceid, EightApplication.sharedPreferences.getString("userid", ""));
        }
    }
}
