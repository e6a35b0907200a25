/*
 * Small display helpers: converting dp to pixels, rendering distances and phone numbers as
 * Chinese-labelled text, filling TextViews with a fallback, and checking strings for emptiness or
 * a mobile-number shape. isEmpty is the shared emptiness test behind maskPhone and
 * setTextOrDefault, and it treats the literal text "null" as empty.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtils {
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5+0.5 = 5.
        return((int) (dp * metrics.density + 0.5f));
    }

    public static String formatDistance(double distance) {
        if (distance > 0) {
            // The input is in kilometres and is truncated to whole metres; zero or negative input
            // gives an empty string rather than the unknown label.
            int meters = (int) (distance * 1000);
            return formatDistanceMeters(meters);
        } else {
            return "";
        }
    }

    public static String formatDistanceMeters(final Integer distance) {
        String ret = "距离未知";
        if(distance == null) {
            return ret;
        }
        // Above 10000 m the label is capped, above 1000 m it shows kilometres with two decimals
        // (1500 becomes "1.50公里"), and otherwise it shows plain metres.
        if(distance > 10000) {
            ret = ">10公里";
        } else if(distance > 1000) {
            ret = String.format("%.2f", distance / 1000f) + "公里";
        } else {
            ret = distance + "米";
        }
        return ret;
    }

    public static String toStringOrEmpty(Object data) {
        // Only a String or null may be passed; any other type fails the cast.
        return data != null ? (String) data : "";
    }

    public static String maskPhone(String phoneNumber, String defaultPhoneNumber) {
        String maskedPhone = "";
        if(isEmpty(phoneNumber)) {
            maskedPhone = isEmpty(defaultPhoneNumber) ? "" : defaultPhoneNumber;
        } else if(phoneNumber.length() != 11) {
            maskedPhone = phoneNumber;
        } else {
            maskedPhone = phoneNumber.substring(0, 3) + "****"
                    + phoneNumber.substring(7, phoneNumber.length());
        }
        return maskedPhone;
    }

    public static void setTextOrUnknown(TextView view, String text) {
        setTextOrDefault(view, text, "未知");
    }

    public static void setTextOrDefault(TextView view, String text, String defaultText) {
        try {
            // A missing default becomes an empty string, and any non-empty text replaces it; a
            // text or default of "null" counts as missing.
            defaultText = isEmpty(defaultText) ? ("") : defaultText;
            if(!isEmpty(text)) {
                defaultText = text;
            }
            view.setText(defaultText);
        } catch(Exception e) {
            e.printStackTrace();
            view.setText(defaultText);
        }
    }

    public static boolean isEmpty(String data) {
        return data == null || "".equals(data.trim()) || "null".equalsIgnoreCase(data.trim());
    }

    public static boolean isValidMobile(String mobileNumber) {
        String pattern = "^[1][3458][0-9]{9}$";
        return Pattern.compile(pattern).matcher(mobileNumber).matches();
    }

    public static boolean isMobileNumber(String phoneNumber) {
        String pattern = "^((13[0-9]|15[012356789]|17[678]|18[0-9]|14[57]))\\d{8}$";
        // Both anchors are inside the pattern, so find still tests the whole string, accepting
        // only the listed three-digit prefixes followed by eight digits.
        return Pattern.compile(pattern).matcher(phoneNumber).find();
    }

    /**
     * Lower-case hex, two digits per byte: {0x0f, 0xa0} becomes "0fa0".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes to 0–255, so each byte prints as exactly two
            // digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
