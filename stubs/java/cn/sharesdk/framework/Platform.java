// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): share() does not reach any service and
// reports completion to the PlatformActionListener on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    Platform() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only ever reports onComplete, with an empty map; the SDK can also report onError or
     * onCancel.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static class ShareParams {

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }
    }
}
