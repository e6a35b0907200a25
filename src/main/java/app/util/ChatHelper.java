/*
 * Manages the chat session through RongIM as a lazily created single instance. connect opens the
 * session with a token. If the service reports the token as incorrect, fetchToken requests a new
 * one through ApiClient, saves it under the "rongyun_token" preference and calls connect again, so
 * each rejection starts another fetch. openPrivateChat and isLoggedIn gate chat on that saved
 * token and open LoginActivity when it is absent. disconnect ends the session.
 */
package app.util;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.bean.ResultTO;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;

public class ChatHelper {
    private static ChatHelper instance = null;

    private ChatHelper() {
        // Do nothing
    }

    public static ChatHelper getInstance() {
        if(instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    public void connect(final Context context, String token) {
        try {
            // Success and general errors are ignored here; only an incorrect token triggers a
            // fresh fetch.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

                @Override
                public void onTokenIncorrect() {
                    fetchToken(context);
                }

            });
        } catch (Exception e) {
            // Exceptions thrown while starting the connection are only printed, so the caller gets
            // no signal of failure.
            e.printStackTrace();
        }
    }

    public void openPrivateChat(Context context, String targetUserId, String targetUserName) {
        if (isLoggedIn(context)) {
            // Without a live RongIM instance the call does nothing, even for a logged-in user.
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().startPrivateChat(context, targetUserId, targetUserName);
            }
        }
    }

    public boolean isLoggedIn(Context context) {
        // A token that StringUtils.isEmpty rejects (null, blank or the text "null") counts as
        // logged out, and every such check shows the toast and starts LoginActivity.
        if(StringUtils.isEmpty(PrefsUtils.getStringOrDefault("rongyun_token", "", context))) {
        	ActivityNavigator.showToast(context, "聊天服务您需要登录后才可以聊天");
            ActivityNavigator.startActivity(context, LoginActivity.class);
            return false;
        }
        else{
            return true;
        }
    }

    public void disconnect() {
        // Disconnect and logout are wrapped separately, so a failure in the first still lets the
        // second run.
        try {
            RongIM.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RongIM.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchToken(final Context context) {
        ApiClient.get(context, "http://api.example/message/chat/rongcloud/token/get",
                new Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String jsonString = (String) result;
                        // The anonymous TypeToken subclass captures the generic type
                        // ResultTO<String>, so parsing fills result as a String.
                        Type type = new TypeToken<ResultTO<String>>(){}.getType();
                        ResultTO<String> responseDto = JsonUtils.getInstance().fromJsonType(jsonString, type);
                        // Only a parsed body with code 200 counts as success; a null parse result
                        // or any other code shows the same toast as a network error.
                        if(responseDto != null && responseDto.code == 200) {
                            String token = responseDto.result;
                            // Saved before reconnecting, so isLoggedIn already sees the new token.
                            PrefsUtils.putString2("rongyun_token", token, context);
                            connect(context, token);
                        } else {
                        	ActivityNavigator.showToast(context, "聊天服务连接失败，请退出重试");
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ActivityNavigator.showToast(context, "聊天服务连接失败，请退出重试");
                    }
                }, null, null, null);
    }
}
