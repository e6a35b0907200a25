// Stand-in for the RongCloud IM SDK (io.rong.message.PublicServiceRichContentMessage): a message body type; this stand-in
// never creates one (the app only tests for it).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class PublicServiceRichContentMessage extends MessageContent {

    private PublicServiceRichContentMessage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
