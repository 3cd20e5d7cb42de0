/*
 * Alliance group screen on a plain Activity: shows up to twenty members in a grid with the group
 * name, description and the user's saved nickname, and offers group chat, all members, clearing
 * the chat history and back. onCreate handles the API 26+ translucent-window orientation case,
 * inflates the layout and calls initView, which shows a loading dialog, wires the adapter and
 * listeners, and requests members by the stored "village" preference. taskFinish parses the reply
 * into lists, the header texts and groupID, which the later button actions read. taskError only
 * dismisses the dialog and shows a failure toast.
 */
package com.mirerio.hei.activity_league;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_farmer.FarmerBean;
import com.mirerio.hei.data.group_farmer.Farmerlist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomGridView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity2 extends Activity implements View.OnClickListener, HttpHelper.TaskListener {
    /**
     * Loading indicator shown in initView and dismissed by taskFinish or taskError.
     */
    private LoadingDialog dialog;
    private TextView title_textview, group_more_tv, group_title_tv, group_clear_tv, group_chat_tv, group_info_tv, group_nickname_tv, group_title_title_tv,
            group_nickname_title_tv, group_info_title_tv;
    private ImageView left_imageview; // 返回
    private CustomGridView gridView;
    private CommonAdapter<Farmerlist> adapter;
    /**
     * Items the grid adapter shows; taskFinish is the only place that adds to it.
     */
    private List<Farmerlist> lists = new ArrayList<>();
    /**
     * Group id from the reply's alliance info; stays null until a successful reply sets it.
     */
    private String groupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and above, a translucent or floating window goes through
        // UiUtils.fixOrientation before super.onCreate.
        if (Build.VERSION.SDK_INT >= 26) {
            if (UiUtils.isTranslucentOrFloating(this)) {
                UiUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);
        initView();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Under the same API 26+ translucent or floating condition, orientation requests are
        // dropped, since Android 8.0 throws when such an activity asks for a fixed orientation.
        if (Build.VERSION.SDK_INT < 26 || !UiUtils.isTranslucentOrFloating(this)) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private void initView() {
        // Opened before the request below so the user sees progress until a callback dismisses it.
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        dialog.show();
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        group_more_tv = (TextView) findViewById(R.id.group_more_textview);
        group_title_tv = (TextView) findViewById(R.id.group_title_textview);
        group_info_tv = (TextView) findViewById(R.id.group_info_textview);
        group_nickname_tv = (TextView) findViewById(R.id.group_nickname_textview);
        group_clear_tv = (TextView) findViewById(R.id.group_clear_textview);
        group_chat_tv = (TextView) findViewById(R.id.group_chat_textview);
        group_nickname_title_tv = (TextView) findViewById(R.id.group_nickname_title_textview);
        group_info_title_tv = (TextView) findViewById(R.id.group_info_title_textview);
        group_title_title_tv = (TextView) findViewById(R.id.group_title_title_textview);
        gridView = (CustomGridView) findViewById(R.id.group_user_gridview);

        title_textview.setText("成员管理");
        group_chat_tv.setText("进入群聊天");
        group_nickname_title_tv.setText("我的昵称");
        group_info_title_tv.setText("群简介");
        group_title_title_tv.setText("群名称");
        group_more_tv.setText("查看更多" + getString(R.string.league) + "成员 >>");
        group_clear_tv.setText("清空聊天记录");

        left_imageview.setOnClickListener(this);
        group_chat_tv.setOnClickListener(this);
        group_more_tv.setOnClickListener(this);
        group_clear_tv.setOnClickListener(this);

        // Each cell loads the avatar through the app's image loader and labels it with the name,
        // or with the phone number when the name is null or empty.
        adapter = new CommonAdapter<Farmerlist>(this, lists, R.layout.group_user_list_item) {
            @Override
            public void convert(ViewHolder helper, Farmerlist item, int position) {

                CircleImageView head_imageview = (CircleImageView) helper.getView(R.id.group_img_imageview);
                EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());

                helper.setText(R.id.group_nickname_textview, "" + ((item.getFarmername() != null && !item.getFarmername().equals("")) ?
                        item.getFarmername() : item.getTel()));
            }
        };
        gridView.setAdapter(adapter);

        // This activity is the HttpHelper.TaskListener, and taskFinish reacts only to the
        // "getAlliancePersonById_success" flag.
        HttpHelper.getInstance(this);
        // 请求成员列表
        HttpHelper.getAlliancePersonById(EightApplication.sharedPreferences.getString("village", ""));

        gridView.setOnItemClickListener(new mOnItemClickListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The next screen gets groupID under the "allianceid" key together with the shown
            // group name.
            case R.id.group_more_textview:
                // 全部联盟成员
                startActivity(new Intent(this, GroupAllUserActivity.class)
                        .putExtra("allianceid", groupID).putExtra("groupName", group_title_tv.getText().toString().trim()));
                break;
            case R.id.group_clear_textview:
                // 清除聊天室的消息记录
                dialogDeleteConversation();
                break;
            case R.id.group_chat_textview:
                // 进入群聊天
                if (HomeActivity.isRongCloudConnect) {
                    RongIM.getInstance().startGroupChat(GroupInfoActivity2.this, groupID, group_title_tv.getText().toString().trim());
                }
                break;
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if (flag.equalsIgnoreCase("getAlliancePersonById_success")) {
                FarmerBean farmerBean = new Gson().fromJson(jsonString, FarmerBean.class);
                if (farmerBean.getOpflag()) {
                    if (farmerBean.getFarmerlist().size() > 0) {
                        // More than twenty members shows the "more" link and cuts the list back to
                        // twenty: for 32 members, item is 12, and removing index 20 twelve times
                        // leaves the first twenty.
                        if (farmerBean.getFarmerlist().size() > 20) {
                            group_more_tv.setVisibility(View.VISIBLE);
                            int item = farmerBean.getFarmerlist().size() - 20;
                            for (int i = 0; i < item; i++) {
                                farmerBean.getFarmerlist().remove(20);
                            }
                        }
                        lists.addAll(farmerBean.getFarmerlist());
                        adapter.notifyDataSetChanged();
                    } else {
                        // No members hides the "more" link, but the group name, description and
                        // nickname are still set.
                        group_more_tv.setVisibility(View.GONE);
                    }
                    group_title_tv.setText(farmerBean.getAnllianceinfo().getAlliancename());
                    group_info_tv.setText(farmerBean.getAnllianceinfo().getDescription());
                    group_nickname_tv.setText(EightApplication.sharedPreferences.getString("nickname", ""));
                    groupID = farmerBean.getAnllianceinfo().getAlliancegroupid();

                    // A null or empty group id leaves the chat entry in its layout visibility.
                    if (groupID != null && groupID.length() != 0) {
                        group_chat_tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GroupInfoActivity", "解析异常" + e.getMessage());
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // The toast depends on the dialog existing, so it appears only together with dismissing
        // it.
        if (dialog != null) {
            dialog.dismiss();
            CustomToast.show(this, "网络请求失败");
        }
    }

    /**
     * Routes a member tap: logged-out users go to login, tapping one's own id gives a toast, and
     * otherwise, while RongCloud is connected, a private chat opens titled with the member's name
     * or "匿名好友".
     */
    class mOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            final Farmerlist farmer = lists.get(position);
            if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                startActivity(new Intent(GroupInfoActivity2.this, LoginActivityNew.class));
            } else if (farmer.getFarmerid().equals(EightApplication.sharedPreferences.getString("userid", ""))) {
                CustomToast.show(GroupInfoActivity2.this, "不允许与自己聊天！");
            } else {
                if (HomeActivity.isRongCloudConnect) {
                    String userName = "匿名好友";
                    if (farmer.getFarmername() != null && farmer.getFarmername().length() != 0) {
                        userName = farmer.getFarmername();
                    }
                    RongIM.getInstance().startPrivateChat(GroupInfoActivity2.this, farmer.getFarmerid(), userName);
                }
            }
        }
    }

    // 删除聊天室的消息（条目）
    private void dialogDeleteConversation() {
        // Confirmation dialog; the cancel button's handler has no body.
        MyAlertDialog dialog = new MyAlertDialog(this).builder(false).setTitle("提示").setMsg("是否清空聊天记录").setView(null).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group conversation cleared is identified by the alliance group id.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupID,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // Only success gives feedback; onError is empty.
                                CustomToast.show(GroupInfoActivity2.this, "清除成功");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
            }
        });
        dialog.show();
    }
}
