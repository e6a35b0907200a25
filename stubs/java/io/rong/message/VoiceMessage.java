// Stand-in for the RongCloud IM SDK (io.rong.message.VoiceMessage): a message body type; this stand-in
// never creates one (the app only tests for it).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {

    private VoiceMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
