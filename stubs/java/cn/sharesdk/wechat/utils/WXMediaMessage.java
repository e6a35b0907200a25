// Stand-in for ShareSDK (cn.sharesdk.wechat.utils.WXMediaMessage): a message from WeChat and its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
