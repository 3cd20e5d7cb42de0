package com.mirerio.hei.rong_cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.http.HttpHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 融云的各项回调，注册在 HomeActivity.initRongCloud 中
 */
public class RongCloudListener implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
        IUnReadMessageObserver, RongIMClient.ConnectionStatusListener,
        RongIM.ConversationListBehaviorListener, RongIM.ConversationBehaviorListener {

    /**
     * 用户的昵称和头像：向服务器请求，结果在 HomeActivity.taskFinish 中写入融云缓存
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        if (HomeActivity.mainActivity != null) {
            HttpHelper.getInstance(HomeActivity.mainActivity);
            HttpHelper.rongCloudGetNameAndHeadimg(userId, "", "1");
        }
        return null;
    }

    /**
     * 群组（联盟）的名称和头像：同上
     */
    @Override
    public Group getGroupInfo(String groupId) {
        if (HomeActivity.mainActivity != null) {
            HttpHelper.getInstance(HomeActivity.mainActivity);
            HttpHelper.rongCloudGetNameAndHeadimg("", groupId, "2");
        }
        return null;
    }

    /**
     * 未读消息数变化：记下并刷新底部的角标
     */
    @Override
    public void onCountChanged(int count) {
        HomeActivity.unReadMessageNum = count;
        if (HomeActivity.mainActivity != null) {
            HomeActivity.mainActivity.refreshUIWithMessage();
        }
    }

    /**
     * 连接状态变化：断开后 HomeActivity.onResume 会用保存的 token 重连
     */
    @Override
    public void onChanged(ConnectionStatus status) {
        HomeActivity.isRongCloudConnect = status == ConnectionStatus.CONNECTED;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    /**
     * 长按会话：询问后删除该会话和其中的消息
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, final UIConversation conversation) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"删除该聊天"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (HomeActivity.mainActivity != null) {
                            HomeActivity.mainActivity.delete(conversation);
                        }
                    }
                }).show();
        return true;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }
}
