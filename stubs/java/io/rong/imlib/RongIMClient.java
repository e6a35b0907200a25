// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): no IM server; the signed-in user's
// conversations and messages are kept in memory for the life of the process. Sending stores the
// message (read, so it adds no unread count) and hands it to the receive listener on the main looper;
// receiveMessage stores a message from the other side as unread and does the same (there is no server
// to deliver one, so tests call it in the peer's place).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class RongIMClient {

    public enum ErrorCode { }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    private static OnReceiveMessageListener receiveMessageListener;

    private static final class Chat {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Chat(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final String userId;
    // keyed by type name + "/" + target id; most recently active last
    private final LinkedHashMap<String, Chat> threads = new LinkedHashMap<>();

    public RongIMClient(String userId) {
        this.userId = userId;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Chat t : threads.values()) {
            total += t.unread;
        }
        return total;
    }

    /** The conversations of the given types (all types when none is given), most recent first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Chat t : threads.values()) {
            if (wanted.isEmpty() || wanted.contains(t.type)) {
                Message latest = t.messages.isEmpty() ? null : t.messages.get(t.messages.size() - 1);
                list.add(0, new Conversation(t.targetId, latest, t.unread, ""));
            }
        }
        return list;
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        Chat t = threads.get(type.getName() + "/" + targetId);
        return t == null ? new ArrayList<Message>() : new ArrayList<>(t.messages);
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Chat t = threads.get(type.getName() + "/" + targetId);
        if (t != null) {
            t.unread = 0;
        }
    }

    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        return store(new Message(type, targetId, userId, content, System.currentTimeMillis()), false);
    }

    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                  MessageContent content) {
        return store(new Message(type, targetId, senderUserId, content, System.currentTimeMillis()), true);
    }

    private Message store(final Message message, boolean unread) {
        synchronized (this) {
            String key = message.getConversationType().getName() + "/" + message.getTargetId();
            Chat t = threads.remove(key);
            if (t == null) {
                t = new Chat(message.getConversationType(), message.getTargetId());
            }
            t.messages.add(message);
            if (unread) {
                t.unread++;
            }
            threads.put(key, t);
        }
        final OnReceiveMessageListener l = receiveMessageListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onReceived(message, 0);
                }
            });
        }
        return message;
    }
}
