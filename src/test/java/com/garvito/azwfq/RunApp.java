package com.garvito.azwfq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Run the app": starts the stand-in backend, launches the manifest's launcher activity and follows the
 * activities it starts (welcome -> main), idling the main looper (with the clock moving) so network answers
 * and timers arrive; prints each screen's visible texts and, with -Dshot=file.png, saves a screenshot of the
 * last one. Run with `mvn -q test -Dtest=RunApp [-Dshot=target/screen.png]`.
 * Options: -Dguide=true shows the first-run guide (default: a returning user, guide skipped);
 * -Dlogin=mobile:password for the auto-login (default: the seed account 13800000001:123456; empty = logged out);
 * -Dsteps=N screens to follow (default 3); -Dqualifiers=... Robolectric qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
  /** Entry point for exec:java with the test class path. */
  public static void main(String[] args) {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    Result result = JUnitCore.runClasses(RunApp.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void run() throws Exception {
    System.out.println("== stub server on 127.0.0.1:" + TestServer.start());
    String qualifiers = System.getProperty("qualifiers");
    if (qualifiers != null && !qualifiers.isEmpty()) {
      RuntimeEnvironment.setQualifiers(qualifiers);
    }
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences.Editor prefs = app.getSharedPreferences("app_pref_data", Context.MODE_PRIVATE).edit();
    if (!Boolean.getBoolean("guide")) {
      prefs.putInt("currentVersion", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
    }
    String login = System.getProperty("login", "13800000001:123456");
    if (login.contains(":")) {
      prefs.putString("login_username", login.substring(0, login.indexOf(':')));
      prefs.putString("login_password", login.substring(login.indexOf(':') + 1));
    }
    prefs.commit();

    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = null;
    for (int step = 0, steps = Integer.getInteger("steps", 3); step < steps && intent != null; step++) {
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      activity = Robolectric.buildActivity(cls, intent).setup().get();
      intent = settle(activity);
      View root = activity.getWindow().getDecorView();
      System.out.println("== " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight()
          + ", title \"" + activity.getTitle() + "\")");
      dump(root);
    }

    String shot = System.getProperty("shot");
    if (activity != null && shot != null && !shot.isEmpty()) {
      View root = activity.getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(shot)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("== screenshot: " + shot);
    }
  }

  /**
   * Lets real time pass for network answers (Volley and Picasso deliver on the main looper) while moving the
   * looper's clock for timers; returns the next activity the screen starts, or null when none within ~6 s.
   */
  static Intent settle(Activity activity) throws InterruptedException {
    for (int i = 0; i < Integer.getInteger("wait", 120); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        shadowOf(Looper.getMainLooper()).idle();
        return next.getComponent() == null ? null : next;
      }
    }
    return null;
  }

  private static void dump(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      int[] xy = new int[2];
      view.getLocationInWindow(xy);
      System.out.println("  [" + xy[0] + "," + xy[1] + "] " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i));
      }
    }
  }
}
