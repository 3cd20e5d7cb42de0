package com.mirerio.hei.rong_cloud;

import com.mirerio.hei.activity_new.HomeActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 收到消息时刷新首页的消息显示；返回 false，通知仍由融云处理
 */
public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {
        if (HomeActivity.mainActivity != null) {
            HomeActivity.mainActivity.refreshUIWithMessage();
        }
        return false;
    }
}
