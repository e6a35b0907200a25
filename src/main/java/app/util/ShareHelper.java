package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.garvito.azwfq.R;
import com.garvito.azwfq.activity.wxapi.OneKeyShareCallback;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a web page to WeChat friends or moments through ShareSDK. The user picks the target in a
 * dialog; the picture of the given ImageView, when it holds a bitmap, goes along as the image.
 * kind (1 work/beauty page, 2 designer, 3 shop) and id name what is shared; the outcome is shown by
 * OneKeyShareCallback. imageUrl is not passed on: the ShareSDK calls used here take a local path.
 */
public class ShareHelper {
    private static ShareHelper instance;

    public static void init() {
        getInstance();
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Shares with the app name as the title.
     */
    public static void share(Context context, int kind, String id, String text, String url, String imageUrl,
            ImageView image) {
        getInstance().share(context, context.getString(R.string.app_name), text, kind, id, url, imageUrl, image);
    }

    public void share(final Context context, final String title, final String text, final int kind,
            final String id, final String url, String imageUrl, ImageView image) {
        final String imagePath = saveImage(context, image);
        new AlertDialog.Builder(context)
                .setItems(new String[] { "微信好友", "微信朋友圈" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String platformName = which == 0 ? Wechat.NAME : WechatMoments.NAME;
                        ShareSDK.initSDK(context);
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setUrl(url);
                        sp.setShareType(4);
                        if (imagePath != null) {
                            sp.setImagePath(imagePath);
                        }
                        // Moments shows only the title, so it gets the text there.
                        sp.setTitle(WechatMoments.NAME.equals(platformName) ? text : title);
                        sp.setText(text);
                        Platform platform = ShareSDK.getPlatform(platformName);
                        platform.setPlatformActionListener(new OneKeyShareCallback(context, kind, id));
                        platform.share(sp);
                    }
                }).show();
    }

    /**
     * Writes the bitmap of the view to the cache and returns the file path, or null when there is
     * no bitmap.
     */
    private String saveImage(Context context, ImageView image) {
        if (image == null) {
            return null;
        }
        Drawable drawable = image.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
