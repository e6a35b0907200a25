/*
 * Holds image helpers used across the app. One group picks a decode sample size from a pixel
 * budget, rounding it to a power of two or a multiple of eight. Others read the EXIF rotation and
 * rotate a bitmap, draw a QR code into a bitmap, and load remote images with Picasso after
 * appending imageMogr2 resize or crop parameters to the url. decodeSampled ties the sample-size
 * helpers together: a bounds-only decode fills outWidth and outHeight, computeSampleSize turns
 * them into inSampleSize, and a second decode reads the reduced bitmap. The class also holds one
 * UploadManager, created when the class loads.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class BitmapUtils {

    /**
     * Created once in the static block and returned by getCache, so every caller shares this
     * instance.
     */
    private static UploadManager sharedCache;
    static {
        sharedCache = new UploadManager();
    }


    /**
     * Rounds the raw factor up to a power of two when it is at most 8, and up to a multiple of 8
     * above that: 3 becomes 4, 8 stays 8, 10 becomes 16.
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
     * The lower bound is the smallest factor that keeps width*height/factor² within
     * maxNumOfPixels; e.g. 4000x3000 with 544000 gives ceil(sqrt(22.06)) = 5. A minSideLength of
     * -1 means no side limit, and a maxNumOfPixels of -1 means no pixel limit; with both at -1 the
     * result is 1. When the side limit allows less reduction than the pixel budget needs, the
     * pixel budget wins.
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
     * Judge the rotate angle
     */
    public static int getRotationDegrees(String filePath) {
        // Only the three pure-rotation EXIF values map to degrees. Normal, flipped and transposed
        // orientations, a missing tag, and any exception while reading the file all give 0.
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return angle;
    }


    /**
     * Rotate A bitmap according to the photo's angle
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bm) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The rotated pixels come back as the result, filtered because the last argument is true;
        // for 90 or 270 degrees the width and height swap relative to the input.
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        return bm;
    }

    /**
     * Returns null if encoding throws WriterException. Each set bit of the matrix becomes an
     * opaque black pixel and every other bit an opaque white one, at the requested width and
     * height.
     */
    public static Bitmap createQrCode(String url, int width, int height) {
        Bitmap bit = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height);
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置生成QRCode的字符集
            // 生成二维码
            bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: index y*width+x holds column x of row y, matching the stride
            // passed to setPixels.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            // 生成二维码图片的格式
            bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bit.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e1) {
            e1.printStackTrace();
        }
        return bit;
    }


    /**
     * With mode true the budget is about 136000 pixels, with false about 544000; for a 4000x3000
     * photo that gives a sample size of 16 (raw 10) or 8 (raw 5). Returns null when the file
     * cannot be decoded or memory runs out, since both errors are swallowed.
     */
    public static Bitmap decodeSampled(String filePath,boolean mode) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are allocated; only outWidth and outHeight are filled
            // for the size calculation.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(filePath, options);
            if(mode)
                options.inSampleSize = computeSampleSize(options, -1, 136000);
            else
                options.inSampleSize = computeSampleSize(options, -1, 544000);
            // Must be cleared, or the second decode would also return no bitmap.
            options.inJustDecodeBounds = false;

            bm = BitmapFactory.decodeFile(filePath, options);
            if (bm == null) {
                bm = null;
            }
        }catch(OutOfMemoryError ooe){
        }catch(Exception e){
        }
        return bm;

    }

    public static UploadManager getCache() {
        return sharedCache;
    }

    /**
     * Appends imageMogr2 parameters naming a centred width x height crop, e.g. 200 and 100 give
     * url + "?imageMogr2/auto-orient/thumbnail/!200x100r/gravity/Center/crop/200x100/interlace/1".
     */
    public static String cropUrl(int width, int height, String url) {
        return url + "?imageMogr2/auto-orient/thumbnail/!" + String.valueOf(width) +
                "x" + String.valueOf(height) + "r/gravity/Center/crop/" + String.valueOf(width) + "x" + String.valueOf(height) + "/interlace/1";
    }

    /**
     * Width-only variant: 300 gives url + "?imageMogr2/auto-orient/thumbnail/300x/interlace/1".
     */
    public static String thumbnailUrl(int width, String url) {
        return url + "?imageMogr2/auto-orient/thumbnail/" + String.valueOf(width) + "x/interlace/1";
    }

    /**
     * A non-zero width with zero height requests a thumbnail, and a non-zero width and height
     * request a crop. A zero width leaves the url as is, whatever the height. An errorResource of
     * 0 means no placeholder and no error image.
     */
    public static void loadImage(Context context, String url, ImageView view, int width, int height, int errorResource, Callback callback) {
        if (width != 0 && height == 0) {
            url = thumbnailUrl(width, url);
        } else if (width != 0 && height != 0) {
            url = cropUrl(width, height, url);
        }

        Picasso creator = Picasso.with(context);

        if (errorResource == 0) {
            creator
                    .load(url)

                    .into(view, callback);
        } else {
            creator
                    .load(url)

                    .placeholder(errorResource)
                    .error(errorResource)
                    .into(view, callback);
        }

    }

}
