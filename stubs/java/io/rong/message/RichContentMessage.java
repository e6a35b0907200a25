// Stand-in for the RongCloud IM SDK (io.rong.message.RichContentMessage): a rich (link card) message
// body; this stand-in never creates one.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

    private String extra;

    private RichContentMessage() {
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
    }
}
