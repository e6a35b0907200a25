/*
 * Holds the image and page addresses for one promotional activity, each field starting with a
 * built-in default that a setter can replace. Getters return whatever was stored last, with no
 * checks applied.
 */
package com.garvito.azwfq.bean;

public class ActivityRes {
	private String mainAdvImage="http://m.hairshop.example/html/activity/beautyGirl/index.html";
	private String floatAdvImage="http://img1.hairshop.example/a_cent_shampoo_banner.jpg";
	private String activityImage="http://img1.hairshop.example/a_cent_shampoo_banner.jpg";
	private String lotterUrl="http://m.hairshop.example/html/activity/beautyGirl/award.html";
	/**
	 * The default share address is an OAuth2 authorize request whose redirect_uri and state are
	 * percent-encoded, so a replacement must keep that encoding to stay a single query value.
	 */
	private String shareUrl="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3A%2F%2Fm.hairshop.example%2FOAuthActivity&response_type=code&scope=snsapi_base&state=html%2Factivity%2FbeautyGirl%2Findex.html";

	public String getActivityImage() {
		return activityImage;
	}

	public String getFloatAdvImage() {
		return floatAdvImage;
	}

	public String getLotterUrl() {
		return lotterUrl;
	}

	public String getMainAdvImage() {
		return mainAdvImage;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setActivityImage(String activityImage) {
		this.activityImage = activityImage;
	}

	public void setFloatAdvImage(String floatAdvImage) {
		this.floatAdvImage = floatAdvImage;
	}

	public void setLotterUrl(String lotterUrl) {
		this.lotterUrl = lotterUrl;
	}

	public void setMainAdvImage(String mainAdvImage) {
		this.mainAdvImage = mainAdvImage;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
