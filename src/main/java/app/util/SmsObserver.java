package app.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store. On every change it reads the newest inbox message from the given sender
 * and sends the verification code in it (the first run of 4 to 8 digits) to the handler as
 * what = 1, obj = code.
 */
public class SmsObserver extends ContentObserver {
    private Context context;
    private Handler handler;
    private String sender;

    public SmsObserver(Context context, Handler handler, String sender) {
        super(handler);
        this.context = context;
        this.handler = handler;
        this.sender = sender;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[] { "body" }, "address = ?", new String[] { sender }, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                Matcher matcher = Pattern.compile("\\d{4,8}").matcher(body == null ? "" : body);
                if (matcher.find()) {
                    handler.obtainMessage(1, matcher.group()).sendToTarget();
                }
            }
        } catch (Exception e) {
            // Without the SMS permission the query throws; the code is then typed by hand.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
