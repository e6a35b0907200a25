/*
 * Drives the consultation (question and answer) screens and the fashion-feed screens under
 * Robolectric against the backend at API, and checks results both on screen and in stored records.
 * Helpers seed data directly through the backend: they log in an account, post a question with an
 * optional answer from another account, or post a share. Tests then open screens, wait for text to
 * appear in the visible view tree, click whole RecyclerView items and follow the intents each
 * screen starts. Image picks are simulated by writing small PNGs to the cache directory and
 * returning their paths as the selector's result. Preferences are wiped before each test, so each
 * test starts with no stored login, version or draft values.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.PrefsUtils;
import com.garvito.azwfq.activity.ConsultActivity;
import com.garvito.azwfq.activity.ConsultDetailActivity;
import com.garvito.azwfq.activity.ConsultNewActivity;
import com.garvito.azwfq.activity.ConsultNoticeActivity;
import com.garvito.azwfq.activity.FashionActivity;
import com.garvito.azwfq.activity.FashionDetailActivity;
import com.garvito.azwfq.activity.FashionInsertActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.WelcomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class ConsultFashionTest extends AppTest {
    /**
     * Base URL for every direct backend call made through call(); paths are appended as they are,
     * so each must begin with a slash.
     */
    private static final String API = "http://api.shop.example";

    /**
     * Clearing and committing synchronously keeps values from one test out of the next. Tests that
     * need a session call login() or seed the preferences themselves.
     */
    @Before
    public void freshInstall() {
        PrefsUtils.getPrefs(app()).edit().clear().commit();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search for the first visible TextView whose text contains part; returns null
     * when nothing matches. A view that is not shown stops the search at once, so the text of
     * hidden rows or their descendants never matches.
     */
    private static TextView containing(View view, String part) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until text containing part is visible anywhere in the window, passing part itself as
     * the label given to waitFor.
     */
    private static void shown(Activity activity, String part) {
        waitFor(part, () -> containing(root(activity), part) != null);
    }

    /**
     * Climbs from the matching text up to the direct child of a RecyclerView, which is the whole
     * list item, so clicks and findViewById act on the item rather than on one label inside it.
     * Callers must pass text that is visible and sits inside a RecyclerView item; the assertion
     * fails when the text is not shown.
     */
    private static View row(Activity activity, String part) {
        View row = containing(root(activity), part);
        assertNotNull(part, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void clickRow(Activity activity, String part) {
        row(activity, part).performClick();
        settle();
    }

    /**
     * Appends path to API, sends json as the body (null for GETs) with the optional token, and
     * parses the reply as a JSON object.
     */
    private static JsonObject call(String method, String path, String json, String token) throws Exception {
        return JsonParser.parseString(backend(method, API + path, json, token)).getAsJsonObject();
    }

    /**
     * Logs the given number in through the open login endpoint with the shared test password and
     * returns result.access_token. It is separate from the inherited no-argument token(), which
     * the tests use for the account that login() signs in.
     */
    private static String token(String mobile) throws Exception {
        return call("POST", "/user/open/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}", null)
                .getAsJsonObject("result").get("access_token").getAsString();
    }

    /**
     * Appends the last six digits of System.nanoTime() so repeated runs create distinguishable
     * records. For example, a nanoTime ending in 123456 gives prefix123456. Remainders below
     * 100000 yield fewer digits.
     */
    private static String uniq(String prefix) {
        return prefix + System.nanoTime() % 1000000;
    }

    /**
     * Creates a question as the token's owner and returns the id from result. When an answer is
     * given, the other account posts it as a comment. If token is the current session's token, the
     * answer comes from 13800000002; otherwise it comes from MOBILE. Values are spliced into JSON
     * unescaped, so they must not contain quotes or backslashes.
     */
    private static String question(String token, String desc, String answer) throws Exception {
        String id = call("POST", "/advisory/add", "{\"desc\":\"" + desc + "\"}", token).get("result").getAsString();
        if (answer != null) {
            call("POST", "/advisory/add/comment", "{\"advisoryId\":\"" + id + "\",\"content\":\"" + answer + "\"}",
                    token(token.equals(token()) ? "13800000002" : MOBILE));
        }
        return id;
    }

    /**
     * The add reply is ignored, and the id is found by scanning page 1 of the public list for
     * exactly this content. Content must therefore be unique, and a new share must appear on page
     * 1; otherwise AssertionError is thrown.
     */
    private static String share(String token, String content) throws Exception {
        call("POST", "/activity/share/add", "{\"content\":\"" + content + "\"}", token);
        for (JsonElement e : call("GET", "/activity/share?page=1", null, null).getAsJsonArray("result")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("share not stored");
    }

    /**
     * Writes an all-black 60x40 RGB PNG with the given name into the cache directory and returns
     * its absolute path. askQuestion expects this 60x40 size in the stored image URL.
     */
    private static String picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Must follow a click that opens the image selector. It asserts that the next started intent
     * targets MultiImageSelectorActivity, creates one PNG per name, and delivers their paths as a
     * RESULT_OK result to the activity.
     */
    private static void pick(Activity activity, String... names) throws Exception {
        Intent picker = next(activity);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(picture(name));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        settle();
    }

    /**
     * Takes the next intent the activity started, checks that it targets cls, and launches it,
     * returning the new activity.
     */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /**
     * Switches MainActivity to the home tab with rl_index, then clicks the entry inside the
     * fragment tagged tab4. That fragment must already have its view when the click returns.
     */
    private static <T extends Activity> T fromHome(int entry, Class<T> cls) {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_index);
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(entry).performClick();
        return started(main, cls);
    }

    /**
     * Relies on this question and answer already existing on the backend. Both texts must appear
     * in the list row and again in the detail screen opened from it.
     */
    @Test
    public void consultList() {
        ConsultActivity list = fromHome(R.id.ll_advisory, ConsultActivity.class);
        shown(list, "脸型偏圆适合什么短发？");
        shown(list, "推荐侧分的锁骨短发，可以修饰脸型。");
        clickRow(list, "脸型偏圆适合什么短发？");
        ConsultDetailActivity detail = started(list, ConsultDetailActivity.class);
        shown(detail, "脸型偏圆适合什么短发？");
        shown(detail, "推荐侧分的锁骨短发，可以修饰脸型。");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void askQuestion() throws Exception {
        login();
        ConsultActivity list = open(ConsultActivity.class, null);
        click(list, R.id.ll_new);
        ConsultNewActivity ask = started(list, ConsultNewActivity.class);
        // Before typing, the counter shows 0 of a 140-character limit.
        assertEquals("0/140", text(ask, R.id.tv_count));
        String desc = uniq("染发后怎么护色");
        type(ask, R.id.et_signature, desc);
        // The location checkbox is toggled before submitting because the stored record is later
        // expected to carry a city and an address.
        click(ask, R.id.cb_shareloc);
        settle();
        click(ask, R.id.iv_img1);
        pick(ask, "a.png", "b.png");
        click(ask, R.id.b_submit);
        waitFor("question saved", ask::isFinishing);
        assertEquals("保存成功", toast());
        // Takes the first entry on page 1 of the region list and expects it to be this question,
        // so no other question may land there in between.
        JsonObject q = call("GET", "/advisory/c/310000/list/get?page=1", null, token()).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(desc, q.get("desc").getAsString());
        assertEquals("上海市", q.getAsJsonObject("region").get("cityName").getAsString());
        assertTrue(q.get("address").getAsString().startsWith("上海市静安区"));
        assertEquals(2, q.getAsJsonArray("images").size());
        String url = q.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
        // The stored file name must be 32 lowercase hex digits followed by the 60x40 size that
        // picture() wrote.
        assertTrue(url, url.matches("http://.+/[0-9a-f]{32}_60x40\\.png"));
        File served = new File(app().getCacheDir(), "served.png");
        // Downloads the served copy and compares it byte for byte with a.png, the first of the two
        // picks. The upload must therefore keep the file unchanged and keep the pick order.
        try (java.io.InputStream in = new URL(url).openStream()) {
            Files.copy(in, served.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(new File(app().getCacheDir(), "a.png").toPath()), Files.readAllBytes(served.toPath()));
        ConsultActivity again = open(ConsultActivity.class, null);
        shown(again, desc);
    }

    @Test
    public void consultDetailCommentAndReply() throws Exception {
        login();
        String answer = uniq("建议用护色洗发水");
        String id = question(token(), uniq("漂发后发黄怎么办"), answer);
        // Built through a controller so that the same list instance can be paused and resumed
        // later. The test expects resuming to refresh the row's comment count from 1 to 2.
        ActivityController<ConsultActivity> back = Robolectric.buildActivity(ConsultActivity.class).setup();
        ConsultActivity list = back.get();
        shown(list, answer);
        // The seeded answer is the question's first comment, so the row count starts at 1.
        assertEquals("1", ((TextView) row(list, answer).findViewById(R.id.tv_mess_count)).getText().toString());
        clickRow(list, answer);
        ConsultDetailActivity detail = started(list, ConsultDetailActivity.class);
        shown(detail, answer);
        type(detail, R.id.et_comment, "谢谢，还有别的办法吗");
        click(detail, R.id.btn_send);
        waitFor("comment", () -> "评论成功！".equals(toast()));
        back.pause().resume();
        settle();
        assertEquals("2", ((TextView) row(list, answer).findViewById(R.id.tv_mess_count)).getText().toString());
        assertNotNull(containing(row(list, answer), "谢谢，还有别的办法吗"));
        // Clicking the answer row inside the detail screen switches the input to reply mode. The
        // hint then names the answer's author.
        clickRow(detail, answer);
        assertEquals("回复 @阿杰：", ((TextView) detail.findViewById(R.id.et_comment)).getHint().toString());
        type(detail, R.id.et_comment, "好的我试试");
        click(detail, R.id.btn_send);
        waitFor("reply", () -> "回复成功！".equals(toast()));
        // The stored question must contain the new comment and a non-empty replies array that
        // holds the reply.
        String stored = call("GET", "/advisory/get/" + id + "?page=1", null, token()).toString();
        assertTrue(stored, stored.contains("谢谢，还有别的办法吗"));
        assertTrue(stored, stored.contains("\"replies\":[{") && stored.contains("好的我试试"));
    }

    @Test
    public void unreadReplies() throws Exception {
        String answer = uniq("可以试试空气刘海");
        // The question is asked as MOBILE with no answer, then answered separately by the other
        // account. This leaves an unread reply for MOBILE.
        String id = question(token(MOBILE), uniq("额头高怎么遮"), null);
        call("POST", "/advisory/add/comment", "{\"advisoryId\":\"" + id + "\",\"content\":\"" + answer + "\"}",
                token("13800000002"));
        // Seeds the current version code and saved credentials. The test expects the welcome
        // screen to finish and start MainActivity with MOBILE signed in.
        PrefsUtils.getPrefs(app()).edit().putInt("currentVersion", app().versionCode)
                .putString("login_username", MOBILE).putString("login_password", PASSWORD).commit();
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        waitFor("start", welcome::isFinishing);
        MainActivity main = started(welcome, MainActivity.class);
        click(main, R.id.rl_index);
        View home = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        assertTrue(home.findViewById(R.id.iv_hint_consult).isShown());
        home.findViewById(R.id.ll_advisory).performClick();
        ConsultActivity list = started(main, ConsultActivity.class);
        // The list's menu item opens the notice screen of unread replies.
        shadowOf(list).clickMenuItem(R.id.action_one);
        ConsultNoticeActivity notice = started(list, ConsultNoticeActivity.class);
        shown(notice, answer);
        clickRow(notice, answer);
        // The intent from the notice row must carry the question id as consultId; it is only
        // inspected, not launched.
        Intent intent = next(notice);
        assertEquals(id, intent.getStringExtra("consultId"));
        // After the reply was opened from the notices, a new home screen must no longer show the
        // unread hint.
        MainActivity back = open(MainActivity.class, null);
        click(back, R.id.rl_index);
        assertFalse(back.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.iv_hint_consult).isShown());
    }

    @Test
    public void fashionFeed() throws Exception {
        String content = uniq("周末去做了羊毛卷");
        // The other account posts the share before login, so the logged-in user likes someone
        // else's post.
        String id = share(token("13800000002"), content);
        login();
        FashionActivity feed = fromHome(R.id.ll_fashion_square, FashionActivity.class);
        shown(feed, content);
        View row = row(feed, content);
        row.findViewById(R.id.tv_zan).performClick();
        waitFor("like", () -> "赞成功".equals(toast()));
        // The row is looked up again after the like, and its count is expected to go from 0 to 1.
        assertEquals("1", ((TextView) row(feed, content).findViewById(R.id.tv_zan)).getText().toString());
        JsonObject stored = call("GET", "/activity/share/" + id + "/get", null, token()).getAsJsonObject("result");
        assertEquals(1, stored.get("liked").getAsInt());
        assertEquals(1, stored.get("visitCount").getAsInt());
        // Clicking the row starts the detail screen with the share serialized into strBean, which
        // must include the content.
        row(feed, content).performClick();
        Intent intent = next(feed);
        assertEquals(FashionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("strBean").contains(content));
    }

    @Test
    public void fashionDetailComment() throws Exception {
        String content = uniq("新染的雾霾蓝");
        String id = share(token("13800000002"), content);
        // One comment exists before the user comments, so commentCount is expected to reach 2.
        call("POST", "/activity/share/" + id + "/comment/add", "{\"content\":\"颜色好正\"}", token("13800000002"));
        login();
        FashionActivity feed = open(FashionActivity.class, null);
        shown(feed, content);
        row(feed, content).findViewById(R.id.tv_comment).performClick();
        FashionDetailActivity detail = started(feed, FashionDetailActivity.class);
        shown(detail, content);
        shown(detail, "颜色好正");
        type(detail, R.id.et_comment, "求发型师");
        click(detail, R.id.btn_send);
        waitFor("comment", () -> "评论成功！".equals(toast()));
        // The detail screen stores the commented share id under comment_fashion and its new
        // comment count under commentCount.
        assertEquals(id, PrefsUtils.getStringOrDefault("comment_fashion", "", detail));
        assertEquals(2, PrefsUtils.getInt2("commentCount", 0, detail));
        String stored = call("GET", "/activity/share/" + id + "/comment?page=1", null, null).toString();
        assertTrue(stored, stored.contains("求发型师"));
    }

    @Test
    public void postToFashionSquare() throws Exception {
        login();
        FashionActivity feed = open(FashionActivity.class, null);
        shadowOf(feed).clickMenuItem(R.id.action_one);
        FashionInsertActivity post = started(feed, FashionInsertActivity.class);
        assertEquals("0/200", text(post, R.id.tv_count));
        String content = uniq("今天的新发型");
        type(post, R.id.et_signature, content);
        click(post, R.id.iv_img1);
        pick(post, "c.png", "d.png", "e.png");
        click(post, R.id.b_submit);
        waitFor("posted", post::isFinishing);
        assertEquals("保存成功", toast());
        // A successful post leaves refresh_fashion set to 1.
        assertEquals(1, PrefsUtils.getInt2("refresh_fashion", 0, post));
        // The new share is expected first on page 1 with all three pictures.
        JsonObject sp = call("GET", "/activity/share?page=1", null, null).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(content, sp.get("content").getAsString());
        assertEquals(3, sp.getAsJsonArray("images").size());
        FashionActivity again = open(FashionActivity.class, null);
        shown(again, content);
    }

    /**
     * Builds n copies of one CJK character. Called with 141 and 201, it goes one over the 140- and
     * 200-character limits.
     */
    private static String repeat(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('长');
        }
        return sb.toString();
    }

    /**
     * Wraps a single string extra for open().
     */
    private static android.os.Bundle extra(String key, String value) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString(key, value);
        return extras;
    }

    @Test
    public void askQuestionChecksTextPhotosAndLogin() throws Exception {
        // Submit validates in order: empty text, more than 140 characters, no picture, and only
        // then the login check. The login check saves the typed text under consult_signature and
        // starts LoginActivity.
        ConsultNewActivity ask = open(ConsultNewActivity.class, null);
        click(ask, R.id.b_submit);
        assertEquals("请您输入内容", toast());
        type(ask, R.id.et_signature, repeat(141));
        click(ask, R.id.b_submit);
        assertEquals("您输入的内容太多了，请删减", toast());
        type(ask, R.id.et_signature, "头发稀少适合什么发型");
        click(ask, R.id.b_submit);
        assertEquals("请上传图片", toast());
        click(ask, R.id.iv_img1);
        pick(ask, "f.png");
        click(ask, R.id.b_submit);
        waitFor("login asked", () -> "请先登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), next(ask).getComponent().getClassName());
        assertEquals("头发稀少适合什么发型", PrefsUtils.getStringOrDefault("consult_signature", "", ask));
    }

    @Test
    public void consultDetailChecksIdOwnerAndComment() throws Exception {
        // With no extras the screen finishes at once. With extras lacking consultId it toasts and
        // finishes. An unknown id only shows a not-found toast.
        ConsultDetailActivity none = open(ConsultDetailActivity.class, null);
        assertTrue(none.isFinishing());
        ConsultDetailActivity noId = open(ConsultDetailActivity.class, extra("other", "q1"));
        assertEquals("数据获取失败，请返回重试", toast());
        assertTrue(noId.isFinishing());
        open(ConsultDetailActivity.class, extra("consultId", "gone"));
        assertEquals("问题不存在或已删除", toast());
        login();
        String answer = uniq("可以做个蓬松烫");
        // On a question owned by the other account, the input bar stays hidden, and clicking the
        // answer leaves the plain comment hint.
        ConsultDetailActivity others = open(ConsultDetailActivity.class, extra("consultId", question(token("13800000002"), uniq("头顶扁塌"), answer)));
        shown(others, answer);
        assertFalse(others.findViewById(R.id.ll_bottom).isShown());
        clickRow(others, answer);
        assertEquals("写评论", ((TextView) others.findViewById(R.id.et_comment)).getHint().toString());
        ConsultDetailActivity mine = open(ConsultDetailActivity.class, extra("consultId", question(token(), uniq("分叉怎么办"), null)));
        // On the user's own question the input bar appears after loading. Sending then checks for
        // empty text and the 140-character limit.
        waitFor("input bar", () -> mine.findViewById(R.id.ll_bottom).isShown());
        click(mine, R.id.btn_send);
        assertEquals("请输入内容", toast());
        type(mine, R.id.et_comment, repeat(141));
        click(mine, R.id.btn_send);
        assertEquals("输入内容不可超过140字", toast());
    }

    @Test
    public void noticeListWithoutUnread() {
        // An empty strBean array means nothing is unread, so the notice screen toasts and closes.
        ConsultNoticeActivity notice = open(ConsultNoticeActivity.class, extra("strBean", "[]"));
        assertEquals("没有未读消息", toast());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void fashionLikeNeedsLoginAndPostChecksText() throws Exception {
        String content = uniq("挑染了几缕");
        share(token("13800000002"), content);
        FashionActivity feed = open(FashionActivity.class, null);
        shown(feed, content);
        // Liking while logged out asks for login and starts LoginActivity.
        row(feed, content).findViewById(R.id.tv_zan).performClick();
        waitFor("login asked", () -> "请先登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), next(feed).getComponent().getClassName());
        // The post screen rejects empty text and text over 200 characters before anything else.
        FashionInsertActivity post = open(FashionInsertActivity.class, null);
        click(post, R.id.b_submit);
        assertEquals("请您输入内容", toast());
        type(post, R.id.et_signature, repeat(201));
        click(post, R.id.b_submit);
        assertEquals("您输入的内容太多了，请删减", toast());
        FashionDetailActivity detail = open(FashionDetailActivity.class, null);
        assertEquals("数据获取失败，请返回重试", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fashionDetailDeletesOwnCommentAndPost() throws Exception {
        login();
        String content = uniq("自己剪的刘海");
        String id = share(token(), content);
        FashionActivity feed = open(FashionActivity.class, null);
        shown(feed, content);
        clickRow(feed, content);
        FashionDetailActivity detail = started(feed, FashionDetailActivity.class);
        shown(detail, content);
        type(detail, R.id.et_comment, "补一张侧面");
        click(detail, R.id.btn_send);
        waitFor("comment", () -> "评论成功！".equals(toast()));
        shown(detail, "补一张侧面");
        // Each comment row has its own delete control. The wait ends only when the toast shows and
        // the comment text has left the view.
        row(detail, "补一张侧面").findViewById(R.id.tv_delete_c).performClick();
        waitFor("comment deleted", () -> "删除成功".equals(toast()) && containing(root(detail), "补一张侧面") == null);
        assertEquals(0, call("GET", "/activity/share/" + id + "/comment?page=1", null, null).getAsJsonArray("result").size());
        // Deleting the post asks for confirmation in an AlertDialog, and the positive button
        // confirms.
        click(detail, R.id.tv_delete);
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("post deleted", detail::isFinishing);
        // The deleted id is recorded under delete_fashion, and the backend then answers code 400
        // for that share.
        assertEquals(id, PrefsUtils.getStringOrDefault("delete_fashion", "", detail));
        assertEquals(400, call("GET", "/activity/share/" + id + "/get", null, null).get("code").getAsInt());
    }
}
