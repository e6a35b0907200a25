// Stand-in for ShareSDK (cn.sharesdk.wechat.utils.WechatHandlerActivity): the activity WeChat calls
// back; with no WeChat here it only closes, and the two hooks are for subclasses.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
