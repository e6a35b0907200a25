// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): base of every message body;
// Parcelable so a body can travel in an Intent.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
