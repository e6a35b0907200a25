/*
 * Receives requests from WeChat through ShareSDK's handler activity. An app-extend message has its
 * extInfo shown as a toast. A "get message" request brings this app back to the front through its
 * own launch intent.
 */
package com.garvito.azwfq.activity.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage){
		// Any message that is null, has no media object, or carries a different media type is
		// ignored silently.
		if(wxMediaMessage!=null&&wxMediaMessage.mediaObject!=null&&(wxMediaMessage.mediaObject instanceof WXAppExtendObject)){
			WXAppExtendObject myObject=(WXAppExtendObject)wxMediaMessage.mediaObject;
			Toast.makeText(this, myObject.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// The package manager's launch intent for this package starts the app's main entry
		// activity.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}
}
