// Stand-in for the RongCloud IM SDK (io.rong.notification.PushNotificationMessage): a push about a chat
// message; this stand-in has no push service (tests deliver one with RongIM.receivePushMessage).
package io.rong.notification;

public class PushNotificationMessage {

    private final String senderName;

    public PushNotificationMessage(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }
}
