/*
 * Shows a grid of group members, each with an avatar and a name, loaded from the server, and lets
 * a logged-in user open a private chat with one through RongIM. initView builds the adapter over
 * lists and asks for members by the stored "village" value. taskFinish appends the parsed members
 * to that same list and refreshes the grid. Item taps read the member at the tapped position from
 * lists, so the list and the adapter must stay in step. The "allianceid" extra is used only as the
 * group chat id.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_farmer.FarmerBean;
import com.mirerio.hei.data.group_farmer.Farmerlist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomGridView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class GroupAllUserActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {
    private ImageView left_imageview;

    private String allianceid;
    private CustomGridView gridView;
    private TextView title_textview;
    private LoadingDialog dialog;
    private CommonAdapter<Farmerlist> adapter;
    /**
     * The adapter is built over this list, so adding to it and calling notifyDataSetChanged is
     * enough to refresh the grid.
     */
    private List<Farmerlist> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_all_user_activity);
        allianceid = getIntent().getStringExtra("allianceid");
        initView();

    }

    private void initView() {
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        // Shown before the request is sent and dismissed in taskFinish or taskError.
        dialog.show();
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        gridView = (CustomGridView) findViewById(R.id.group_user_gridview);

        title_textview.setText("成员管理");
        left_imageview.setOnClickListener(this);


        adapter = new CommonAdapter<Farmerlist>(this, lists,
                R.layout.group_user_list_item) {
            @Override
            public void convert(ViewHolder helper, Farmerlist item, int postion) {


                CircleImageView head_imageview = helper.getView(R.id.group_img_imageview);

                // The avatar is loaded through the application's shared image loader with its mine
                // display options.
                EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());

                // Concatenating with an empty string turns a null name into the text "null".
                helper.setText(R.id.group_nickname_textview, "" + item.getFarmername());


            }
        };
        gridView.setAdapter(adapter);
        HttpHelper.getInstance(this);
        // The member query is keyed by the stored "village" value, which defaults to an empty
        // string, not by allianceid.
        HttpHelper.getAlliancePersonById(EightApplication.sharedPreferences.getString("village", ""));

        gridView.setOnItemClickListener(new mOnItemClickListener());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_chat_textview:
                // When RongCloud is not connected the tap does nothing.
                if (HomeActivity.isRongCloudConnect)
                    RongIM.getInstance().startGroupChat(this, allianceid, getIntent().getStringExtra("groupName"));
                break;
            case R.id.left_imageview:  //返回按键
                finish();
                break;

        }

    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if (flag.equalsIgnoreCase("getAlliancePersonById_success")) {
                FarmerBean farmerBean = new Gson().fromJson(jsonString, FarmerBean.class);
                // Members are added only when opflag is true and the list is non-empty; each
                // success appends and nothing clears the list first.
                if (farmerBean.getOpflag() && (farmerBean.getFarmerlist().size() > 0)) {
                    lists.addAll(farmerBean.getFarmerlist());
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            // A parse error is only logged, and the loading dialog below is still dismissed.
            e.printStackTrace();
            Log.e("GroupInfoActivity", "解析异常" + e.getMessage());
        }
        if (dialog != null)
            dialog.dismiss();

    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
            // The toast is shown only when the dialog exists, which initView always ensures.
            CustomToast.show(GroupAllUserActivity.this, "网络请求失败");

        }
    }

    class mOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight into lists, which matches the adapter's rows.
            Farmerlist farmer = lists.get(position);
            if (EightApplication.sharedPreferences.getBoolean(
                    "hasLogined", false) == false) {// 如果没有登陆
                // A user who is not logged in is sent to the login screen instead of a chat.
                startActivity(new Intent(GroupAllUserActivity.this, LoginActivityNew.class));

            } else {
                // The member id is compared with the stored user id to block chatting with
                // oneself.
                if (farmer.getFarmerid().equals(EightApplication.sharedPreferences.getString(
                        "userid", ""))) {// 自己和自己聊
                    CustomToast.show(GroupAllUserActivity.this, "不允许与自己聊天！");
                } else {// 和菜农聊天
                    // A private chat opens only while RongCloud is connected; otherwise the tap is
                    // ignored.
                    if (HomeActivity.isRongCloudConnect) {
                        // Used when the member's name is null or empty.
                        String farmerName = "匿名好友";
                        if (farmer.getFarmername() != null && farmer.getFarmername().length() != 0) {
                            farmerName = farmer.getFarmername();
                        }
                        RongIM.getInstance().startPrivateChat(GroupAllUserActivity.this, farmer.getFarmerid(), farmerName);

                    }
                }
            }

        }
    }
}
