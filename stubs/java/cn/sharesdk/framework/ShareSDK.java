// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): no share service; hands out platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
