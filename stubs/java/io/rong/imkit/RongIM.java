// Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM): no IM server. connect() accepts any
// non-empty token (the user id is the token's text before its first ':', or the whole token) and
// reports on the main looper; an empty token is reported as incorrect. Each user's conversations stay
// in memory (RongIMClient) until the process ends; disconnect/logout only detach them.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    private static RongIM instance;
    private static final Map<String, RongIMClient> clients = new HashMap<>();
    private static RongIMClient connected;
    private static UserInfoProvider userInfoProvider;
    private static LocationProvider locationProvider;
    private static ConversationBehaviorListener behaviorListener;
    private static RongIMClient.OnReceivePushMessageListener pushMessageListener;
    private final Map<String, UserInfo> userCache = new HashMap<>();

    private RongIM() {
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.trim().isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                int colon = token.indexOf(':');
                String userId = colon > 0 ? token.substring(0, colon) : token;
                RongIMClient client = clients.get(userId);
                if (client == null) {
                    client = new RongIMClient(userId);
                    clients.put(userId, client);
                }
                connected = client;
                callback.onSuccess(userId);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        pushMessageListener = listener;
    }

    /** There is no push service: a test hands a push to the app's listener (on the main looper) in its place. */
    public static void receivePushMessage(final PushNotificationMessage message) {
        final RongIMClient.OnReceivePushMessageListener l = pushMessageListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onReceivePushMessage(message);
                }
            });
        }
    }

    public RongIMClient getRongIMClient() {
        return connected;
    }

    public void disconnect() {
        connected = null;
    }

    public void logout() {
        connected = null;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
    }

    /** The cached user, else the one the app's provider answers (cached when it has a name). */
    public UserInfo getUserInfo(String userId) {
        UserInfo user = userCache.get(userId);
        if (user == null && userInfoProvider != null) {
            user = userInfoProvider.getUserInfo(userId);
            if (user != null && user.getName() != null && !user.getName().isEmpty()) {
                userCache.put(userId, user);
            }
        }
        return user;
    }

    /** Opens the app's conversation screen: VIEW rong://<package>/conversation/private?targetId=..&title=.. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId);
        if (title != null && !title.isEmpty()) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
