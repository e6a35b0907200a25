/*
 * Turns the outcome of a ShareSDK share into user feedback. Each of the three callbacks shows a
 * toast, and only a completed share also records analytics event "1008".
 */
package com.garvito.azwfq.activity.wxapi;

import android.content.Context;

import app.util.ActivityNavigator;
import app.util.AppLog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import analytics.EventTracker;

import java.util.HashMap;

/**
 * The constructor stores the context used by every callback, along with a type and an id.
 */
public class OneKeyShareCallback implements PlatformActionListener {
    private Context ctx;
    private int type;
    private String id;


    public OneKeyShareCallback(Context ctx, int type, String id) {
        this.ctx = ctx;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ActivityNavigator.showToast(ctx,"取消分享");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ActivityNavigator.showToast(ctx,"分享成功");
        // The event is sent only after the success toast, so cancelled and failed shares are never
        // counted.
        EventTracker.track(ctx, "1008");

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        ActivityNavigator.showToast(ctx,"分享失败");
        // The error message goes to the app log after the failure toast is shown.
        AppLog.error(throwable.getMessage());
    }
}
