// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation): a snapshot of one conversation
// (target, latest message, unread count) as kept by RongIMClient.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), DISCUSSION("discussion"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String targetId;
    private final Message latest;
    private final int unreadMessageCount;
    private final String senderUserName;

    public Conversation(String targetId, Message latest, int unreadMessageCount, String senderUserName) {
        this.targetId = targetId;
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
        this.senderUserName = senderUserName;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Type name of the latest message body. */
    public String getObjectName() {
        // The SDK returns the body's object name tag here, but this stub returns the body's simple
        // Java class name.
        return latest == null ? "" : latest.getContent().getClass().getSimpleName();
    }

    public long getReceivedTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public String getSenderUserName() {
        return senderUserName;
    }
}
