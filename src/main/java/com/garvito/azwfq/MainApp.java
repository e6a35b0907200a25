/*
 * Sets up per-process state when the app starts: device facts, the push and analytics libraries,
 * and the user saved in preferences. In the main process and the IM push process only, it also
 * sets up the RongIM kit with its providers and listeners. Public fields hold state kept on the
 * application object, such as the current user, the pending location callback and the main-screen
 * handlers. Both the user-info provider and portrait clicks fetch a designer record over HTTP
 * through ApiClient and parse it into ResultTO<User>. Incoming chat messages update the unread
 * count and signal mainHandlers[0], while push messages become a system notification that opens
 * WelcomeActivity.
 */
package com.garvito.azwfq;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;

import config.StyleConfig;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.MapLocationActivity;
import com.garvito.azwfq.activity.MapLocationActivity1;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.activity.WelcomeActivity;
import com.garvito.azwfq.bean.ConsultTO;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.Type;
import com.garvito.azwfq.bean.User;

import analytics.EventTracker;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MainApp
 * @Description: application主体类
 */
public class MainApp extends Application {
    public String channel;
    public String deviceId;
    public int versionCode;
    public User currentUser;
    public Type currentType;
    public AMapLocation currentLocation;
    public ConsultTO consult;
    /**
     * Set by the location provider each time IMKit asks for a location; a later request replaces
     * the earlier callback.
     */
    public RongIM.LocationProvider.LocationCallback locationCallback;
    public boolean isForeground = false;
    /**
     * Total IM unread count, refreshed only when a message arrives while isMainShown is true.
     */
    public int unreadCount = 0;
    public boolean isDebugMode;
    /**
     * Static pixel size filled in onCreate from ActivityNavigator.getScreenSize, with index 0 as
     * width and index 1 as height.
     */
    public static int screenWidth, screenHeight;
    /**
     * Created lazily on the first call to getRequestQueue.
     */
    private RequestQueue requestQueue;
    public static int pendingCount = 0;
    String messageClickTag = "rongyun_message_click";

    /**
     * Two handler slots; the receive listener uses only slot 0, sending it message 1 when unread
     * messages exist, and does nothing while that slot is null.
     */
    public Handler[] mainHandlers = new Handler[2];
    public boolean isDesignerMode = false;
    /**
     * Gates the unread-count update in the receive listener; while false, incoming messages leave
     * unreadCount unchanged.
     */
    public boolean isMainShown = false;

    /**
     * Finds this process's name by matching its pid against ActivityManager's running processes,
     * and returns null when no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        String processName = null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * 获取设计师信息并刷新会话用户缓存
     */
    private void loadDesignerInfo(String id) {
        String url = "http://api.designer-service.example/user/designer/get/" + id;
        // The raw Listener receives an Object, so onResponse casts it to String before parsing. A
        // failed request reaches the empty error listener and leaves the placeholder user info
        // unchanged.
        ApiClient.get(MainApp.this, url, new Response.Listener() {
            public void handleResponse(String response) {
                java.lang.reflect.Type type = new TypeToken<ResultTO<User>>() {
                }.getType();
                ResultTO<User> result = JsonUtils.getInstance().fromJsonType(response, type);
                // A null parse result maps to 0, which matches no case, so only code 200 has any
                // effect; a body with code 500, for example, is ignored.
                switch (result == null ? 0 : result.code) {
                    case 200:
                        User u = result.result;
                        if (u != null) {
                            // Pushes the loaded name and avatar into IMKit's user cache, replacing
                            // the blank placeholder; a null avatar string gives a null portrait
                            // URI instead of being parsed.
                            RongIM.getInstance()
                                    .refreshUserInfoCache(new UserInfo(u.getId(), u.getName(),
                                            u.getAvatar() == null ? null : Uri.parse(u.getAvatar())));
                        }
                        break;
                }
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, null, null, null);

    }

    /**
     * 初始化会话默认用户信息
     */
    private void initUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {

                // The request runs asynchronously, so the real name and avatar arrive later
                // through the cache refresh in loadDesignerInfo.
                loadDesignerInfo(s);

                // Returns at once with the id, an empty name and no portrait, so the conversation
                // can render before the request completes.
                return new UserInfo(s, "", null);
            }
        }, false);
    }


    /**
     * 打开设计师详情页
     */
    private void openDesignerDetail(String uid) {
        String url = "http://api.designer-service.example/user/designer/get/" + uid;
        // Uses the same request and parsing path as loadDesignerInfo, but acts on the result by
        // navigating instead of caching.
        ApiClient.get(MainApp.this, url, new Response.Listener() {
            public void handleResponse(String response) {
                java.lang.reflect.Type type = new TypeToken<ResultTO<User>>() {
                }.getType();
                ResultTO<User> result = JsonUtils.getInstance().fromJsonType(response, type);
                switch (result == null ? 0 : result.code) {
                    case 200:
                        User u = result.result;
                        // Opens the detail screen only when the product field equals "fzone"; any
                        // other user, a null user or a non-200 code does nothing.
                        if (u != null && "fzone".equals(u.getProduct())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("designerId", u.getId());
                                Intent intent = new Intent(getApplicationContext(), DesignerDetailActivity.class);
                                intent.putExtras(bundle);
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MainApp.this.startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, null, null, null);

    }

    /**
     * 初始化会话地理位置确定方法
     */
    private void initLocationProvider() {
        RongIM.setLocationProvider(new RongIM.LocationProvider() {
            @Override
            public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
                // Kept on the application so the callback outlives this call. The map screen is
                // started in a new task because the given context may not be an Activity.
                MainApp.this.locationCallback = locationCallback;
                Intent intent = new Intent(context, MapLocationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 初始化会话界面点击事件
     */
    private void initConversationListener() {
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // Blank or missing user ids skip the request, and returning true reports the click
                // as handled either way.
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
                    openDesignerDetail(userInfo.getUserId());
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Only location and image messages open a screen; the rich-content and
                // public-service types are just logged.
                if (message.getContent() instanceof LocationMessage) {
                    Intent intent = new Intent(context, MapLocationActivity1.class);
                    // The location content object itself goes into the intent under the key
                    // "location".
                    intent.putExtra("location", message.getContent());
                    context.startActivity(intent);
                } else if (message.getContent() instanceof RichContentMessage) {
                    Log.d("Begavior", "extra:" + ((RichContentMessage) message.getContent()).getExtra());
                    Log.e(messageClickTag, "----RichContentMessage-------");
                } else if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    Intent intent = new Intent(context, ViewPicActivity1.class);
                    ArrayList<String> list = new ArrayList<>();

                    // Prefers the local copy of the image and falls back to the remote URI, then
                    // sends a one-element list under imgList.
                    list.add((imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri()).toString());
                    intent.putStringArrayListExtra("imgList", list);
                    Log.d("ispic", imageMessage.getRemoteUri() + "---" + imageMessage.getLocalUri());
                    context.startActivity(intent);
                } else if (message.getContent() instanceof PublicServiceMultiRichContentMessage) {
                    Log.e(messageClickTag, "----PublicServiceMultiRichContentMessage-------");
                } else if (message.getContent() instanceof PublicServiceRichContentMessage) {
                    Log.e(messageClickTag, "----PublicServiceRichContentMessage-------");
                }
                // Every branch returns false, so no message click is reported as handled here.
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 初始化消息接收事件监听
     */
    private void initReceiveMessageListener() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                Log.d("isReceived", "true");
                // Each level is null-checked before the total unread count is read, so a missing
                // client skips the update without failing.
                if (RongIM.getInstance() != null) {
                    if (RongIM.getInstance().getRongIMClient() != null) {
                        if (isMainShown) {
                            unreadCount = RongIM.getInstance().getRongIMClient().getTotalUnreadCount();
                            Log.d("isReceived", "isMainShow" + unreadCount);
                            // A zero count sends nothing, so the main handler is signalled only
                            // when at least one message is unread.
                            if (unreadCount > 0 && mainHandlers[0] != null) {
                                mainHandlers[0].sendEmptyMessage(1);
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * 收到推送消息时显示系统通知
     */
    private void initPushMessageListener() {
        RongIM.setOnReceivePushMessageListener(new RongIMClient.OnReceivePushMessageListener() {
            @Override
            public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage) {
                Log.d("isreceivePush", "shoudao");
                /**
                 * 获取系统服务NotificationManager
                 */
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
                // Title and text both come from the sender name. Tapping opens WelcomeActivity
                // through createPendingIntent, and auto-cancel removes the notification after the
                // tap.
                builder.setContentTitle(pushNotificationMessage.getSenderName())
                        .setContentText(pushNotificationMessage.getSenderName() + "发来消息").setContentIntent(createPendingIntent(16))
                        .setTicker("您有新的聊天消息")
                        .setWhen(System
                                .currentTimeMillis())
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_launcher1);

                // Every push uses id 0, so a new chat notification replaces the previous one
                // instead of stacking.
                manager.notify(0, builder.build());

                return true;
            }
        });
    }

    public PendingIntent createPendingIntent(int piority) {
        // Stores fromNotice = 1 in preferences as soon as the intent is built, before the user
        // taps anything.
        PrefsUtils.putInt2("fromNotice", 1, MainApp.this.getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
        // The request code is always 0, and the piority argument is passed through unchanged as
        // the flags value.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, piority);

        return pendingIntent;
    }

    public RequestQueue getRequestQueue() {
        // Built on the application context, so one queue is shared by every caller in this
        // process.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @SuppressLint("NewApi")
    @TargetApi(9)
    @Override
    public void onCreate() {
        // The framework requires super.onCreate to run before any other setup in this override.
        super.onCreate();

        StyleConfig.resolveFilesDir(this);

        versionCode = NetworkUtils.getVersionCode(this);
        // The push and analytics libraries start in every process, unlike IMKit below, and push
        // debug logging is turned off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        EventTracker.init(this);

        final int[] screenSize = ActivityNavigator.getScreenSize(this);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        channel = NetworkUtils.getChannel(this);
        deviceId = NetworkUtils.getDeviceId(this);
        // Restores the logged-in user from the JSON saved under personInfo; an empty string leaves
        // currentUser null.
        if (currentUser == null) {
            String userStr = PrefsUtils.getString2("personInfo", getApplicationContext());
            if (!StringUtils.isEmpty(userStr)) {
                currentUser = JsonUtils.getInstance().fromJson(userStr, User.class);
            }
        }
        /**
         * 仅在主进程和融云推送进程中初始化 IMKit
         */
        if (getApplicationInfo().packageName.equals(getProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getProcessName(getApplicationContext()))) {
            // Application.onCreate runs once in each of the app's processes. The providers and
            // listeners are registered right after init inside the same check, so they exist only
            // in these two processes, and any other process skips IMKit entirely.
            RongIM.init(this);
            initUserInfoProvider();
            initLocationProvider();
            initConversationListener();
            initReceiveMessageListener();
            initPushMessageListener();
        }
    }
}
