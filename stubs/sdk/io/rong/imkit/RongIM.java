// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
// connect() reports onSuccess (the token stands for the user) or, for an empty token,
// onTokenIncorrect. There is no server: a message sent while connected is reported sent, and
// clearing or removing a conversation succeeds; every callback comes on the main looper. The
// chat screens do not exist: startPrivateChat/startGroupChat only ask for one with an ACTION_VIEW
// intent rong://<package>/conversation/<private|group>?targetId=..&title=.. that no screen answers.
package io.rong.imkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    /** Gives the name and picture of a user id. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Gives the name and picture of a group id. */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Taps on rows of the conversation list; true means handled. */
    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }

    /** Taps inside a conversation; true means handled. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);
    }

    private static final RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean connected;

    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private final Map<String, Group> groupInfoCache = new HashMap<String, Group>();
    private final List<IUnReadMessageObserver> unReadObservers = new ArrayList<IUnReadMessageObserver>();
    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;
    private ConversationBehaviorListener conversationBehaviorListener;
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    private RongIM() {
    }

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    connected = false;
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                connected = true;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public void disconnect() {
        connected = false;
    }

    public void logout() {
        connected = false;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startChat(context, "private", targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startChat(context, "group", targetGroupId, title);
    }

    private static void startChat(Context context, String type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation").appendPath(type)
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no chat screen
        }
    }

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (connected) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
                }
            }
        });
    }

    public void clearMessages(Conversation.ConversationType conversationType, String targetId,
                              RongIMClient.ResultCallback<Boolean> callback) {
        succeed(callback);
    }

    public void removeConversation(Conversation.ConversationType conversationType, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        succeed(callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groupInfoCache.put(group.getId(), group);
        }
    }

    /** Reports the unread count (always 0: no message ever arrives) to the new observer. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        if (observer == null) {
            return;
        }
        unReadObservers.add(observer);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (unReadObservers.contains(observer)) {
                    observer.onCountChanged(0);
                }
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unReadObservers.remove(observer);
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        this.connectionStatusListener = listener;
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        this.conversationListBehaviorListener = listener;
    }

    public void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        this.conversationBehaviorListener = listener;
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        this.onReceiveMessageListener = listener;
    }

    public void enableNewComingMessageIcon(boolean state) {
    }

    public void enableUnreadMessageIcon(boolean state) {
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static void succeed(final RongIMClient.ResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(true);
            }
        });
    }
}
