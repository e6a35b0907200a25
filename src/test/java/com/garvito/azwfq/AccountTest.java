/*
 * Drives the account screens through Robolectric against a backend reached with backend(). Each
 * test checks the UI result (toasts, started activities, shown views) and also what the backend
 * and the stored preferences hold afterwards. Every test starts from empty preferences, no current
 * user and an empty SMS inbox. Tests that change a password first register a fresh number through
 * the backend, which leaves the shared MOBILE and PASSWORD account as it was. Two small content
 * providers answer for the SMS inbox and the media scanner on the screens that query them.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import app.util.ApiClient;
import app.util.PrefsUtils;
import com.garvito.azwfq.activity.AboutActivity;
import com.garvito.azwfq.activity.ChangePasswordActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MyCollectsActivity;
import com.garvito.azwfq.activity.PersonInfoActivity;
import com.garvito.azwfq.activity.SettingsActivity;
import com.garvito.azwfq.activity.UserCenterMeActivity;
import com.garvito.azwfq.activity.WelcomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

public class AccountTest extends AppTest {
    private static final String SMS_SENDER = "106550000000000000";
    private static final String HOST = "http://api.service.example";

    /** The SMS store as the phone's content://sms provider shows it. */
    public static class SmsProvider extends EmptyProvider {
        /**
         * Rows are {address, body}. The list is static, so every test shares it, and freshPrefs
         * empties it.
         */
        static final List<String[]> INBOX = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"body"});
            // Walks backwards so the newest message comes first. With no selection args every
            // message is returned; otherwise only those whose address equals args[0].
            for (int i = INBOX.size() - 1; i >= 0; i--) {
                if (args == null || INBOX.get(i)[0].equals(args[0])) {
                    c.addRow(new Object[] {INBOX.get(i)[1]});
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            INBOX.add(new String[] {values.getAsString("address"), values.getAsString("body")});
            // Tells observers of the URI about the new message, which is how a screen watching the
            // inbox learns of it.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }
    }

    /** The device's media scanner, which the system asks about a camera output file. */
    public static class MediaProvider extends EmptyProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // An empty result is enough for the call to succeed.
            return new Bundle();
        }
    }

    /** PrefsUtils keeps the first test's preferences for the whole JVM: a fresh start empties them. */
    @Before
    public void freshPrefs() {
        // Clearing the user and the inbox as well means no login or message carries over from an
        // earlier test.
        prefs().edit().clear().commit();
        app().currentUser = null;
        SmsProvider.INBOX.clear();
    }

    private static SharedPreferences prefs() {
        return PrefsUtils.getPrefs(app());
    }

    private static String newMobile() {
        // Prefix 139 plus the last eight digits of the microsecond clock. For example,
        // 1234567890123 µs gives 67890123 and so 13967890123, a number unlikely to be registered
        // already.
        return String.format("139%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    private static String sendCode(String mobile) throws Exception {
        // Asks the backend for a code directly, without the UI, and pulls the code out of the
        // reply.
        return code(backend("POST", HOST + "/message/sendSms?product=volume", "{\"phone\":\"" + mobile + "\"}", null));
    }

    private static String code(String text) {
        // Takes the first four digits in parentheses, e.g. "(4821)" gives 4821. If there are none,
        // the test fails with the text as its message.
        Matcher m = Pattern.compile("\\((\\d{4})\\)").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    /** A new account registered at the backend (so tests that change passwords leave the seed alone). */
    private static String newAccount(String password) throws Exception {
        String mobile = newMobile();
        String code = sendCode(mobile);
        // Registers with the code just sent to the same number. The reply is not checked here; a
        // failure shows up later when logging in.
        backend("POST", HOST + "/user/open/reg", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"authCode\":\"" + code + "\",\"product\":\"volume\"}", null);
        return mobile;
    }

    private static int loginCode(String mobile, String password) throws Exception {
        String s = backend("POST", HOST + "/user/open/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}", null);
        // Keeps the number after the first "code": key, e.g. {"code":400,...} gives 400. Without
        // such a key the text stays whole and parseInt throws.
        return Integer.parseInt(s.replaceAll("(?s).*?\"code\":(\\d+).*", "$1"));
    }

    private static void sms(String sender, String body) {
        app().getContentResolver().insert(Uri.parse("content://sms/inbox"), smsValues(sender, body));
        settle();
    }

    private static ContentValues smsValues(String sender, String body) {
        ContentValues v = new ContentValues();
        v.put("address", sender);
        v.put("body", body);
        return v;
    }

    private static MainActivity userTab() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_me);
        settle();
        return main;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        // Fails unless the activity just started from the screen is of the expected class, then
        // starts it for the next step.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    @Test
    public void appStartShowsGuideThenAutoLogsInToMain() {
        WelcomeActivity first = open(WelcomeActivity.class, null);
        // With empty preferences the guide shows; the pager is moved to index 3 before the start
        // button is tapped.
        assertTrue(first.findViewById(R.id.rl_guide).isShown());
        ((ViewPager) first.findViewById(R.id.adv_pager)).setCurrentItem(3);
        click(first, R.id.btn_start);
        waitFor("main after guide", first::isFinishing);
        assertEquals(MainActivity.class.getName(), next(first).getComponent().getClassName());
        // Storing the version code is what keeps the guide hidden on the second start below.
        assertEquals(app().versionCode, prefs().getInt("currentVersion", 0));

        // Saved credentials make the next start log in by itself and set the token header used by
        // later requests.
        prefs().edit().putString("login_username", MOBILE).putString("login_password", PASSWORD).commit();
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertFalse(welcome.findViewById(R.id.rl_guide).isShown());
        waitFor("auto-login", welcome::isFinishing);
        assertEquals(MOBILE, app().currentUser.getMobile());
        assertEquals(app().currentUser.getAccess_token(), ApiClient.commonHeaders.get("access_token"));
        MainActivity main = follow(welcome, MainActivity.class);
        click(main, R.id.rl_me);
        settle();
        assertTrue(texts(main), texts(main).contains(app().currentUser.getName()));
    }

    @Test
    public void appStartRules() throws Exception {
        // A matching version skips the guide, so only the failed auto-login is exercised;
        // personInfo is seeded to check that it gets cleared.
        prefs().edit().putInt("currentVersion", app().versionCode).putString("login_username", MOBILE)
                .putString("login_password", "wrong-password").putString("personInfo", "{\"id\":\"u1\"}").commit();
        WelcomeActivity wrong = open(WelcomeActivity.class, null);
        waitFor("main after failed auto-login", wrong::isFinishing);
        assertNull(app().currentUser);
        assertEquals("", prefs().getString("personInfo", null));
        assertFalse(ApiClient.isLoggedIn(app()));
        assertEquals(MainActivity.class.getName(), next(wrong).getComponent().getClassName());
        assertTrue(prefs().getBoolean("deviceUploaded", false));

        // Without a password no auto-login runs, which leaves the welcome screen up for the advert
        // tap.
        prefs().edit().remove("login_password").commit();
        WelcomeActivity advert = open(WelcomeActivity.class, null);
        click(advert, R.id.iv_adv);
        Intent h5 = next(advert);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        // The URL handed to H5Activity must be one that the advert list returns.
        assertTrue(backend("GET", HOST + "/message/advert/list/p/volume/get", null, null).contains(h5.getStringExtra("url")));
    }

    @Test
    public void loginFromUserTab() throws Exception {
        MainActivity main = userTab();
        // While logged out, the collects row leads to the login screen.
        click(main, R.id.rl_my_collect);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.b_login);
        waitFor("login", login::isFinishing);
        assertEquals(MOBILE, app().currentUser.getMobile());
        assertEquals(PASSWORD, prefs().getString("login_password", null));
        String token = prefs().getString("access_token", null);
        // The token saved on login must be accepted by the backend for the same number.
        assertTrue(backend("GET", HOST + "/user/open/get", null, token).contains(MOBILE));
    }

    @Test
    public void loginRules() {
        UserCenterMeActivity me = open(UserCenterMeActivity.class, null);
        // Opening the profile screen while logged out redirects to login straight away.
        assertEquals(LoginActivity.class.getName(), next(me).getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class, null);
        // Checks run in order: phone format, then an empty password, then the backend's refusal,
        // each shown as a toast.
        type(login, R.id.et_phone, "12345");
        click(login, R.id.b_login);
        assertEquals("请输入有效手机号码", toast());
        type(login, R.id.et_phone, MOBILE);
        click(login, R.id.b_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "bad-password");
        click(login, R.id.b_login);
        waitFor("refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(app().currentUser);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_register);
        PersonInfoActivity reg = follow(login, PersonInfoActivity.class);
        String mobile = newMobile();
        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.b_validcode);
        waitFor("code sent", () -> toast() != null && toast().startsWith("验证码已发送"));
        // Sends the code by SMS from SMS_SENDER; the screen is expected to read it and fill
        // et_validcode.
        sms(SMS_SENDER, "您的验证码是" + code(toast()) + "，5分钟内有效");
        assertEquals(code(toast()), text(reg, R.id.et_validcode));
        click(reg, R.id.b_submit);
        // Registration takes two steps: a right code reveals ll_password, and a second submit
        // creates the account.
        waitFor("step 2", () -> reg.findViewById(R.id.ll_password).isShown());
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_repeatpassword, "abc123");
        click(reg, R.id.b_submit);
        waitFor("registered", reg::isFinishing);
        assertEquals(MainActivity.class.getName(), next(reg).getComponent().getClassName());
        assertEquals(mobile, app().currentUser.getMobile());
        assertTrue(ApiClient.isLoggedIn(app()));
        // The new password must work at the backend, not just in the app.
        assertEquals(200, loginCode(mobile, "abc123"));
    }

    @Test
    public void registerRules() throws Exception {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        PersonInfoActivity reg = open(PersonInfoActivity.class, null);
        type(reg, R.id.et_phone, "1234");
        click(reg, R.id.b_validcode);
        assertEquals("请输入有效手机号码", toast());
        String mobile = newMobile();
        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.b_submit);
        assertEquals("请输入手机验证码", toast());
        click(reg, R.id.b_validcode);
        waitFor("code sent", () -> toast() != null && toast().startsWith("验证码已发送"));
        String code = code(toast());
        // A message from another sender is not used, so the code field stays empty.
        sms("10086", "验证码 987654");
        assertEquals("", text(reg, R.id.et_validcode));
        // Picks a wrong code that always differs from the real one.
        type(reg, R.id.et_validcode, code.equals("0000") ? "1111" : "0000");
        click(reg, R.id.b_submit);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        assertFalse(reg.findViewById(R.id.ll_password).isShown());
        type(reg, R.id.et_validcode, code);
        click(reg, R.id.b_submit);
        waitFor("step 2", () -> reg.findViewById(R.id.ll_password).isShown());
        // Five characters is below the six-character minimum; after that, a mismatched repeat is
        // refused.
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.b_submit);
        assertEquals("请输入6-20位的密码", toast());
        type(reg, R.id.et_password, "123456");
        type(reg, R.id.et_repeatpassword, "654321");
        click(reg, R.id.b_submit);
        assertEquals("两次密码不一致", toast());

        // The seed number is already registered, so the backend refuses at the last step and the
        // seed login still works.
        PersonInfoActivity again = open(PersonInfoActivity.class, null);
        type(again, R.id.et_phone, MOBILE);
        click(again, R.id.b_validcode);
        waitFor("code sent", () -> toast() != null && toast().startsWith("验证码已发送"));
        type(again, R.id.et_validcode, code(toast()));
        click(again, R.id.b_submit);
        waitFor("step 2", () -> again.findViewById(R.id.ll_password).isShown());
        type(again, R.id.et_password, "123456");
        type(again, R.id.et_repeatpassword, "123456");
        click(again, R.id.b_submit);
        waitFor("refusal", () -> "该手机号已注册".equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals(200, loginCode(MOBILE, PASSWORD));
    }

    @Test
    public void forgotPasswordBySms() throws Exception {
        String mobile = newAccount("first1");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forget);
        ChangePasswordActivity reset = follow(login, ChangePasswordActivity.class);
        // Reached from login, the form asks for phone and SMS code and hides the old-password row.
        assertFalse(reset.findViewById(R.id.ll_oldpassword).isShown());
        type(reset, R.id.et_phone, mobile);
        click(reset, R.id.b_validcode);
        waitFor("code sent", () -> toast() != null && toast().startsWith("验证码已发送"));
        type(reset, R.id.et_validcode, code(toast()));
        type(reset, R.id.et_newpassword, "second2");
        type(reset, R.id.et_repeatpassword, "second2");
        click(reset, R.id.ib_submit);
        waitFor("reset", reset::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(200, loginCode(mobile, "second2"));
        // After the reset the old password is refused with 400.
        assertEquals(400, loginCode(mobile, "first1"));
    }

    @Test
    public void forgotPasswordRules() throws Exception {
        String mobile = newAccount("first1");
        ChangePasswordActivity reset = open(ChangePasswordActivity.class, null);
        type(reset, R.id.et_phone, "1234");
        // Validation order on this form: phone format, then repeat mismatch, then the 6-20 length.
        click(reset, R.id.ib_submit);
        assertEquals("手机号码格式不对", toast());
        type(reset, R.id.et_phone, mobile);
        type(reset, R.id.et_newpassword, "second2");
        type(reset, R.id.et_repeatpassword, "second3");
        click(reset, R.id.ib_submit);
        assertEquals("两次密码不一致", toast());
        type(reset, R.id.et_newpassword, "abc");
        type(reset, R.id.et_repeatpassword, "abc");
        click(reset, R.id.ib_submit);
        assertEquals("请输入6-20位的新密码", toast());
        // Sent through the backend only so the number has a live code; the form is given a
        // different one.
        String code = sendCode(mobile);
        type(reset, R.id.et_validcode, code.equals("0000") ? "1111" : "0000");
        type(reset, R.id.et_newpassword, "second2");
        type(reset, R.id.et_repeatpassword, "second2");
        click(reset, R.id.ib_submit);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        assertFalse(reset.isFinishing());
        // The refused reset leaves the old password in force.
        assertEquals(200, loginCode(mobile, "first1"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String mobile = newAccount("first1");
        login(mobile, "first1");
        // Kept to show that the password change issues a new token.
        String oldToken = prefs().getString("access_token", null);
        MainActivity main = userTab();
        click(main, R.id.rl_setting);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        click(settings, R.id.rl_changepwd);
        ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
        // When logged in, the form hides the phone row and asks for the old password instead.
        assertFalse(change.findViewById(R.id.ll_phone).isShown());
        type(change, R.id.et_oldpassword, "first1");
        type(change, R.id.et_newpassword, "second2");
        type(change, R.id.et_repeatpassword, "second2");
        click(change, R.id.ib_submit);
        waitFor("changed", change::isFinishing);
        assertEquals("second2", prefs().getString("login_password", null));
        String token = prefs().getString("access_token", null);
        assertNotEquals(oldToken, token);
        // The new token is both saved and used for later requests, and the backend accepts it.
        assertEquals(token, ApiClient.commonHeaders.get("access_token"));
        assertTrue(backend("GET", HOST + "/user/open/get", null, token).contains("\"code\":200"));
        assertEquals(200, loginCode(mobile, "second2"));
    }

    @Test
    public void changePasswordRules() throws Exception {
        String mobile = newAccount("first1");
        login(mobile, "first1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        type(change, R.id.et_oldpassword, "first1");
        type(change, R.id.et_newpassword, "abc");
        // Here length is checked before the repeat, which is still empty.
        click(change, R.id.ib_submit);
        assertEquals("请输入6-20位的新密码", toast());
        type(change, R.id.et_newpassword, "second2");
        type(change, R.id.et_repeatpassword, "second3");
        click(change, R.id.ib_submit);
        assertEquals("两次密码不一致", toast());
        type(change, R.id.et_oldpassword, "wrong1");
        type(change, R.id.et_newpassword, "second2");
        type(change, R.id.et_repeatpassword, "second2");
        click(change, R.id.ib_submit);
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        // The stored password is only replaced on success.
        assertEquals("first1", prefs().getString("login_password", null));
        assertEquals(200, loginCode(mobile, "first1"));
    }

    @Test
    public void settingsPolicyAndLogout() throws Exception {
        login();
        String token = prefs().getString("access_token", null);
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.rl_policy);
        H5Activity policy = follow(settings, H5Activity.class);
        assertEquals("http://static.service.example/volumepolicy.html", policy.getIntent().getStringExtra("url"));
        click(settings, R.id.b_logout);
        waitFor("logged out", settings::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        assertNull(app().currentUser);
        assertFalse(ApiClient.isLoggedIn(app()));
        assertNull(prefs().getString("login_password", null));
        assertNull(ApiClient.commonHeaders.get("access_token"));
        // The old token must no longer work at the backend, which now answers 403.
        assertTrue(backend("GET", HOST + "/user/open/get", null, token).contains("\"code\":403"));
    }

    @Test
    public void logoutRefused() {
        // The backend rejects the stale token, so logout fails and nothing saved is cleared.
        prefs().edit().putString("access_token", "stale-token").putString("login_password", PASSWORD).commit();
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.b_logout);
        waitFor("refusal", () -> "授权获取失败".equals(toast()));
        assertFalse(settings.isFinishing());
        assertEquals("stale-token", prefs().getString("access_token", null));
        assertEquals(PASSWORD, prefs().getString("login_password", null));
    }

    @Test
    public void userCenterTab() {
        MainActivity out = userTab();
        assertTrue(texts(out).contains("您尚未登录"));
        login();
        MainActivity main = userTab();
        String shown = texts(main);
        assertTrue(shown, shown.contains(app().currentUser.getName()));
        // The mobile number is shown masked, with the middle four digits replaced by stars.
        assertTrue(shown, shown.contains("138****0001"));
        click(main, R.id.rl_my_collect);
        assertEquals(MyCollectsActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.iv_set);
        assertEquals(SettingsActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfileWithAvatar() throws Exception {
        // Mounted external storage and a media provider are in place for the camera flow; native
        // graphics mode makes compress write a real JPEG.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String mobile = newAccount("first1");
        login(mobile, "first1");
        MainActivity main = userTab();
        click(main, R.id.rl_me);
        UserCenterMeActivity me = follow(main, UserCenterMeActivity.class);
        // Only the length is compared because the new number differs; masking keeps it at 11
        // characters.
        assertEquals("138****0001".length(), text(me, R.id.et_phone).length());
        type(me, R.id.et_name, "新名字");
        click(me, R.id.rl_gender);
        // One tap on the gender row gives 女, which the backend later stores as sex 2.
        assertEquals("女", text(me, R.id.tv_gender));
        click(me, R.id.rl_head);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_photograph).performClick();
        Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The photo is written to the file the camera is expected to fill, before the result is
        // delivered.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "volume/avatar_camera.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);
        me.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor("saved", me::isFinishing);
        String token = prefs().getString("access_token", null);
        String stored = backend("GET", HOST + "/user/open/get", null, token);
        assertTrue(stored, stored.contains("新名字") && stored.contains("\"sex\":2"));
        String avatar = app().currentUser.getAvatar();
        // The saved avatar must be an http URL that the backend holds and that was also written to
        // personInfo.
        assertTrue(avatar, avatar.startsWith("http://") && stored.contains(avatar));
        assertTrue(prefs().getString("personInfo", "").contains(avatar));
    }

    @Test
    public void editProfileRefusedWithoutSession() {
        login();
        UserCenterMeActivity me = open(UserCenterMeActivity.class, null);
        // Replaced after the screen opens, so only the save request carries the stale token.
        ApiClient.commonHeaders.put("access_token", "stale-token");
        me.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor("refusal", () -> "请先登录".equals(toast()));
        assertFalse(me.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(me).getComponent().getClassName());
        // A refused save logs the user out locally and sends them to login.
        assertNull(app().currentUser);
    }

    @Test
    public void aboutFromSettings() {
        login();
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.rl_about);
        AboutActivity about = follow(settings, AboutActivity.class);
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
        // A long press, not a tap, opens an ACTION_VIEW link whose g_f parameter is checked.
        about.findViewById(R.id.iv_fzone).performLongClick();
        Intent link = next(about);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("991653", link.getData().getQueryParameter("g_f"));
    }
}
