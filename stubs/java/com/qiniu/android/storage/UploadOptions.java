// Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.UploadOptions): extra upload settings;
// only the MIME type is used (the body's Content-Type), the rest is ignored.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         Object progressHandler, Object cancellationSignal) {
        this.mimeType = mimeType;
    }
}
