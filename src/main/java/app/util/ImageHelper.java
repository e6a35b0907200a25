/*
 * Decodes images into bitmaps using less memory and loads images into ImageViews through a Picasso
 * instance bound to the application context. The sample-size pair computes inSampleSize from a
 * pixel budget exactly as BitmapUtils does, and decodeSampledFile uses it with a 300000-pixel
 * budget. loadResized picks the requested size by network type, then builds the same imageMogr2
 * thumbnail or crop url that BitmapUtils builds.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.garvito.azwfq.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageHelper {



    /**
     * Same rounding as BitmapUtils: up to a power of two for factors up to 8, otherwise up to a
     * multiple of 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Same bounds as in BitmapUtils; e.g. 4000x3000 under 300000 pixels gives ceil(sqrt(40)) = 7,
     * which computeSampleSize rounds to 8.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = (double) options.outWidth;
        double height = (double) options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / (double) maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(width / (double) minSideLength), Math.floor(height / (double) minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        } else {
            return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? lowerBound : upperBound);
        }
    }

    /**
     * RGB_565 uses two bytes per pixel instead of the four of ARGB_8888 and drops alpha. The
     * stream is closed in finally even if decoding throws, and a failure to close is ignored.
     */
    public static Bitmap decodeRawResource(Context context, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Two-pass decode as in BitmapUtils.decodeSampled, with a 300000-pixel budget. Returns null if
     * the file cannot be decoded or memory runs out.
     */
    public static Bitmap decodeSampledFile(String filePath) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = computeSampleSize(options, -1, 300000);
            options.inJustDecodeBounds = false;
            bm = BitmapFactory.decodeFile(filePath, options);
            if (bm == null) {
                bm = null;
            }
        } catch (OutOfMemoryError ooe) {
        } catch (Exception e) {
        }
        return bm;

    }

    /**
     * Every loader here goes through this, passing the application context rather than the
     * caller's.
     */
    public static Picasso imageLoader(Context context) {
        return Picasso.with(context.getApplicationContext());
    }

    public static String cropUrl(int width, int height, String url) {
        return url + "?imageMogr2/auto-orient/thumbnail/!" + String.valueOf(width) +
                "x" + String.valueOf(height) + "r/gravity/Center/crop/" + String.valueOf(width) + "x" + String.valueOf(height) + "/interlace/1";
    }

    public static String thumbnailUrl(int width, String url) {
        return url + "?imageMogr2/auto-orient/thumbnail/" + String.valueOf(width) + "x/interlace/1";
    }

    /**
     * Scaled to exactly 200x200 pixels whatever the source aspect, with no callback.
     */
    public static void loadResource(Context context, int resourceId, ImageView view, int errorResource) {
        imageLoader(context).load(resourceId).error(errorResource).resize(200, 200).into(view, null);
    }

    /**
     * Scaled to exactly 300x400 pixels; the callback hears of success or failure.
     */
    public static void loadFile(Context context, File file, ImageView view, int errorResource, Callback callback) {
        imageLoader(context).load(file).error(errorResource).resize(300, 400).into(view, callback);
    }

    /**
     * The same icon_nopic drawable serves as both placeholder and error image.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView tapImage) {
        imageLoader(context).load(url)

                .placeholder(R.drawable.icon_nopic)
                .error(R.drawable.icon_nopic)
                .into(tapImage, null);
    }

    /**
     * E.g. 400x300 off Wi-Fi becomes 200x150; integer halving turns 1 into 0, which skips the
     * resize parameters. A zero horizontal size leaves the url unchanged, and a zero vertical size
     * asks only for a width thumbnail. An errorResourceId of 0 means no placeholder and no error
     * image.
     */
    public static void loadResized(Context context, String url, ImageView tapImage, int hreslution, int vreslution, int errorResourceId, Callback callback) {
        // off Wi-Fi the requested thumbnail size is halved
        boolean wifi = NetworkUtils.isWifi(context);
        int thumbhWidth = wifi ? hreslution : hreslution / 2;
        int thumbvWidth = wifi ? vreslution : vreslution / 2;
        if (thumbhWidth != 0) {
            if (thumbvWidth == 0) {
                url = ImageHelper.thumbnailUrl(thumbhWidth, url);
            } else {
                url = ImageHelper.cropUrl(thumbhWidth, thumbvWidth, url);
            }
        }

        Picasso creator = imageLoader(context);

        if (errorResourceId == 0) {
            creator
                    .load(url)

                    .into(tapImage, callback);
        } else {
            creator
                    .load(url)

                    .placeholder(errorResourceId)
                    .error(errorResourceId)
                    .into(tapImage, callback);
        }

    }
}
