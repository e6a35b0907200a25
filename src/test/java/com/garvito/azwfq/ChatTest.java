/*
 * Drives the app's chat, notice, feedback, web-page and photo screens from start to finish under
 * Robolectric, using AppTest's helpers to log in, start screens and pump the looper against the
 * shared backend store. Messages enter in one of two ways: through the IM client's receiveMessage,
 * or through the conversation screen's send button. Each test then checks the views, the intents
 * the screens start and, for feedback, what the backend stored. Private chats open through
 * ChatHelper; its intent must resolve to ConversationActivity before the test starts it. Most
 * tests log in first, while h5LinksAndBadUrl and photoViewerRules run logged out, and
 * feedbackRules checks the logged-out path before logging in.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.util.ApiClient;
import app.util.ChatHelper;
import app.util.PrefsUtils;
import cn.jpush.android.api.JPushInterface;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.garvito.azwfq.activity.ContentActivity;
import com.garvito.azwfq.activity.ConversationActivity;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.FeedbackActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MapLocationActivity;
import com.garvito.azwfq.activity.MapLocationActivity1;
import com.garvito.azwfq.activity.MessActivity;
import com.garvito.azwfq.activity.PushActivity;
import com.garvito.azwfq.activity.ReserveDateActivity;
import com.garvito.azwfq.activity.SettingsActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.activity.ViewPicActivity1;
import com.garvito.azwfq.activity.WelcomeActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.notification.PushNotificationMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ChatTest extends AppTest {

    /**
     * Climbs parent links until the parent is an instance of listType, so the result is the list's
     * direct child, the row that holds the view. The view must sit inside such a list. Otherwise
     * the climb runs past the top of the hierarchy and throws, and it also throws when withText
     * found nothing and passed null.
     */
    private static View row(View view, Class<?> listType) {
        while (!listType.isInstance(view.getParent())) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first pre-order search that returns the first view of the type, root included, or
     * null. Unlike withText it ignores visibility, so a hidden view can match.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The IM client that the tests use to inject received messages and to read stored history.
     */
    private static RongIMClient im() {
        return RongIM.getInstance().getRongIMClient();
    }

    /**
     * Opens a private chat the way the app does. The intent ChatHelper starts must resolve through
     * the package manager to ConversationActivity. It is then started with setClass, which keeps
     * its data, including the targetId and title query parameters that chatList reads. The tests
     * pass a null or empty title and then wait for the peer's name to show.
     */
    private static ConversationActivity chat(Activity from, String targetId, String title) {
        ChatHelper.getInstance().openPrivateChat(from, targetId, title);
        Intent intent = next(from);
        assertEquals(ConversationActivity.class.getName(),
                app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return start(intent.setClass(app(), ConversationActivity.class));
    }

    /**
     * Finds the shown text, climbs to its ListView row and fires the list's item click at that
     * row's position, as a tap would. It serves both chat messages and the notice list.
     */
    private static void clickMessage(Activity chat, String text) {
        View item = row(withText(chat.getWindow().getDecorView(), text), ListView.class);
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
    }

    /**
     * Feeds a URL to the page's WebViewClient as if the page navigated there, and asserts that the
     * client claims it by returning true. Returns the next screen the H5 activity started, or null
     * when the link started none. Reading it also consumes it, so each call sees only its own
     * link's screen.
     */
    private static Intent clickLink(H5Activity h5, String url) {
        WebView web = first(h5.findViewById(R.id.showWV), WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, url));
        return shadowOf(h5).getNextStartedActivity();
    }

    /**
     * A message received before the main screen opens must show in the chat tab's RecyclerView
     * row. The peer name arrives later, so it is awaited separately. Tapping the row must start a
     * chat whose data carries d1 and that name.
     */
    @Test
    public void chatList() {
        login();
        // The nanoTime suffix keeps the text unique within the store shared by all tests, so a row
        // left by an earlier test cannot satisfy the wait.
        String text = "在吗" + System.nanoTime();
        im().receiveMessage(Conversation.ConversationType.PRIVATE, "d1", "d1", TextMessage.obtain(text));
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_chat);
        View root = main.getWindow().getDecorView();
        waitFor("chat row", () -> withText(root, text) != null);
        View item = row(withText(root, text), RecyclerView.class);
        waitFor("peer name", () -> withText(item, "Tony") != null);
        item.performClick();
        Intent intent = next(main);
        assertEquals("d1", intent.getData().getQueryParameter("targetId"));
        assertEquals("Tony", intent.getData().getQueryParameter("title"));
    }

    /**
     * Sends from the chat screen and checks three places: the list shows the text with the user's
     * own prefix, the IM history ends with it, and the booking button passes the designer's id and
     * name on to ReserveDateActivity.
     */
    @Test
    public void conversation() {
        login();
        ConversationActivity chat = chat(open(MainActivity.class, null), "d2", null);
        View root = chat.getWindow().getDecorView();
        waitFor("designer name", () -> withText(root, "Lily") != null);
        String text = "明天有空吗" + System.nanoTime();
        first(root, EditText.class).setText(text);
        withText(root, "发送").performClick();
        // Lets the send and the list refresh run before the row is looked up.
        settle();
        assertNotNull(withText(root, "我: " + text));
        List<Message> history = im().getHistoryMessages(Conversation.ConversationType.PRIVATE, "d2");
        // The last history entry must be this text. A send that only updated the screen, without
        // reaching the IM store, fails here.
        assertEquals(text, ((TextMessage) history.get(history.size() - 1).getContent()).getContent());
        click(chat, R.id.tv_yy);
        Intent reserve = next(chat);
        assertEquals(ReserveDateActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("d2", reserve.getStringExtra("designerId"));
        assertEquals("Lily", reserve.getStringExtra("designerName"));
    }

    // The chat list after a message sent through the IM stand-in, and refreshed by one received while shown
    @Test
    public void chatListFollowsIm() {
        login();
        ConversationActivity chat = chat(open(MainActivity.class, null), "d3", "");
        String mine = "我到店了" + System.nanoTime();
        first(chat.getWindow().getDecorView(), EditText.class).setText(mine);
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        // A new MainActivity is opened, so the chat list is built after the send and must already
        // include it.
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_chat);
        View root = main.getWindow().getDecorView();
        waitFor("sent message listed", () -> withText(root, mine) != null);
        String reply = "好的" + System.nanoTime();
        // This reply arrives while the list is shown, so it checks a live refresh rather than a
        // fresh build.
        im().receiveMessage(Conversation.ConversationType.PRIVATE, "d3", "d3", TextMessage.obtain(reply));
        waitFor("reply listed", () -> withText(root, reply) != null);
        // The sent text must now be gone from the whole screen: d3's row shows only the latest
        // message.
        assertNull(withText(root, mine));
    }

    // A chat with a plain user (no booking) and a chat address without target
    @Test
    public void conversationRules() {
        login();
        // u2 is a plain user. Once that user's name shows, the booking button must be hidden.
        ConversationActivity chat = chat(open(MainActivity.class, null), "u2", null);
        waitFor("user name", () -> withText(chat.getWindow().getDecorView(), "阿杰") != null);
        assertEquals(View.GONE, chat.findViewById(R.id.tv_yy).getVisibility());
        // A conversation address with no targetId query must close the screen at once and show the
        // data-error toast.
        ConversationActivity bad = start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://" + app().getPackageName() + "/conversation/private")).setClass(app(), ConversationActivity.class));
        assertTrue(bad.isFinishing());
        assertEquals("数据异常，请稍后重试", toast());
    }

    @Test
    public void location() {
        // Picks the second nearby place and confirms with the menu action. The chat must then list
        // the place title as the user's location message. Tapping it opens MapLocationActivity1
        // centred on the sent coordinates, with linearLayout1 hidden.
        login();
        ConversationActivity chat = chat(open(MainActivity.class, null), "d1", "Tony");
        withText(chat.getWindow().getDecorView(), "位置").performClick();
        Intent pick = next(chat);
        assertEquals(MapLocationActivity.class.getName(), pick.getComponent().getClassName());
        MapLocationActivity map = start(pick);
        ListView places = (ListView) map.findViewById(R.id.lv_list);
        // More than one entry is needed because position 1 is clicked next.
        waitFor("places nearby", () -> places.getAdapter().getCount() > 1);
        places.performItemClick(places.getChildAt(1), 1, 1);
        // The title is read from the adapter's PoiItem so the expected chat text matches whatever
        // place the search returned.
        String poi = ((com.amap.api.services.core.PoiItem) places.getItemAtPosition(1)).getTitle();
        shadowOf(map).clickMenuItem(R.id.action_one);
        assertTrue(map.isFinishing());
        settle();
        View root = chat.getWindow().getDecorView();
        assertNotNull(withText(root, "我: [位置] " + poi));
        clickMessage(chat, "我: [位置] " + poi);
        Intent view = next(chat);
        assertEquals(MapLocationActivity1.class.getName(), view.getComponent().getClassName());
        LocationMessage sent = view.getParcelableExtra("location");
        MapLocationActivity1 shown = start(view);
        assertEquals(View.GONE, shown.findViewById(R.id.linearLayout1).getVisibility());
        LatLng target = ((MapView) shown.findViewById(R.id.map)).getMap().getCameraPosition().target;
        // A 1e-9 tolerance means the camera target must equal the message's coordinates, not
        // merely lie near them.
        assertEquals(sent.getLat(), target.latitude, 1e-9);
        assertEquals(sent.getLng(), target.longitude, 1e-9);
    }

    /** Logs in and opens 我的 → 我的消息, as a user does; waits for the seed notices. */
    private static MessActivity notices() {
        login();
        MainActivity main = open(MainActivity.class, null);
        // Two clicks: the me tab first, then its messages row, which starts MessActivity as a
        // separate screen.
        click(main, R.id.rl_me);
        click(main, R.id.rl_mess);
        Intent intent = next(main);
        assertEquals(MessActivity.class.getName(), intent.getComponent().getClassName());
        MessActivity mess = start(intent);
        // Waiting on the seed notice's title also proves that the list loaded from the backend.
        waitFor("notices", () -> withText(mess.getWindow().getDecorView(), "预约提醒") != null);
        return mess;
    }

    @Test
    public void noticeList() {
        MessActivity mess = notices();
        // The seed notice's body must show alongside its title.
        assertNotNull(withText(mess.getWindow().getDecorView(), "您有一个预约即将开始，请准时到店。"));
    }

    @Test
    public void feedback() throws Exception {
        // Feedback needs a logged-in token, both for the screen and for the backend check at the
        // end.
        login();
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.rl_feedback);
        FeedbackActivity feedback = start(next(settings));
        View root = feedback.getWindow().getDecorView();
        // The greeting must show before anything is sent.
        waitFor("greeting", () -> withText(root, "您好，我是产品经理，欢迎您给我们的产品提出使用的感受和建议！") != null);
        String text = "希望增加夜间模式" + System.nanoTime();
        type(feedback, R.id.et_content, text);
        click(feedback, R.id.btn_send);
        // After a send, the confirmation text appears, the input is cleared and the sent text is
        // listed.
        waitFor("sent", () -> withText(root, "您好，您的反馈已经提交，请稍后。") != null);
        assertEquals("", ((TextView) feedback.findViewById(R.id.et_content)).getText().toString());
        assertNotNull(withText(root, text));
        // Reads the feedback list straight from the backend with the app's token, so the check
        // does not rest on the screen's own copy.
        assertTrue(backend("GET", "http://api.service.example/message/feedback/get?product=volume", null,
                ApiClient.commonHeaders.get("access_token")).contains(text));
    }

    // The rules of feedback
    @Test
    public void feedbackRules() {
        // Opened before any login, the feedback screen must start LoginActivity.
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.rl_feedback);
        FeedbackActivity out = start(next(settings));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        login();
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // An empty send must be refused with the fill-in toast.
        click(feedback, R.id.btn_send);
        assertEquals("请填写内容！", toast());
        // 121 copies of one character must be refused as too long. Whether a shorter text passes
        // is not checked here.
        type(feedback, R.id.et_content, TextUtils.join("", java.util.Collections.nCopies(121, "长")));
        click(feedback, R.id.btn_send);
        assertEquals("内容过长！", toast());
    }

    @Test
    public void h5Page() {
        // The policy page must load its HTML path with the user's access token and appType=android
        // as query parameters.
        login();
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, R.id.rl_policy);
        Intent intent = next(settings);
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        H5Activity h5 = start(intent);
        WebView web = first(h5.findViewById(R.id.showWV), WebView.class);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/volumepolicy.html", url.getPath());
        assertEquals(ApiClient.commonHeaders.get("access_token"), url.getQueryParameter("accessToken"));
        assertEquals("android", url.getQueryParameter("appType"));
        Intent designer = clickLink(h5, "boka://user/designer/id=d1");
        assertEquals(DesignerDetailActivity.class.getName(), designer.getComponent().getClassName());
        assertEquals("d1", designer.getStringExtra("designerId"));
    }

    // The links an H5 page hands to the app, and a bad address
    @Test
    public void h5LinksAndBadUrl() {
        // Runs without login. The extras give the page its URL and the designer that the booking
        // link passes on.
        Bundle extras = new Bundle();
        extras.putString("url", "http://m.hairapp.example/designer/d2.html");
        extras.putString("designerId", "d2");
        extras.putString("designerName", "Lily");
        H5Activity h5 = open(H5Activity.class, extras);
        // A works link must open ViewPicActivity with the id after id= as workid, here w1.
        Intent work = clickLink(h5, "boka://user/works/id=w1");
        assertEquals(ViewPicActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("w1", work.getStringExtra("workid"));
        Intent reserve = clickLink(h5, "boka://user/appointment");
        assertEquals(ReserveDateActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("d2", reserve.getStringExtra("designerId"));
        assertEquals("Lily", reserve.getStringExtra("designerName"));
        // The share link starts nothing and shows the share-failed toast.
        assertNull(clickLink(h5, "boka://user/share"));
        assertEquals(app().getString(R.string.str_share_failed), toast());
        WebView web = first(h5.findViewById(R.id.showWV), WebView.class);
        // A plain http link is also claimed, but it is loaded in the same WebView instead of
        // starting a screen.
        assertNull(clickLink(h5, "http://m.hairapp.example/designer/d3.html"));
        assertEquals("http://m.hairapp.example/designer/d3.html", shadowOf(web).getLastLoadedUrl());
        // The login link starts LoginActivity and closes the page.
        assertEquals(LoginActivity.class.getName(), clickLink(h5, "boka://user/login").getComponent().getClassName());
        assertTrue(h5.isFinishing());
        // Reuses the extras with only the url changed. An ftp address must make the screen close
        // itself with the URL-error toast.
        extras.putString("url", "ftp://m.hairapp.example/x.html");
        H5Activity bad = open(H5Activity.class, extras);
        assertTrue(bad.isFinishing());
        assertEquals(app().getString(R.string.str_webview_url_error), toast());
    }

    @Test
    public void photoViewer() {
        login();
        // The _300x400 suffix is part of the URL the viewer must receive unchanged as its only
        // entry.
        String url = "http://img1.hairshop.example/chat" + System.nanoTime() + "_300x400.png";
        im().receiveMessage(Conversation.ConversationType.PRIVATE, "d4", "d4", ImageMessage.obtain(null, Uri.parse(url)));
        ConversationActivity chat = chat(open(MainActivity.class, null), "d4", null);
        // An image message is listed as a placeholder text, and the row is found by that text.
        clickMessage(chat, "[图片]");
        Intent intent = next(chat);
        assertEquals(ViewPicActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringArrayListExtra("imgList").get(0));
        ViewPicActivity1 pics = start(intent);
        // A single photo gives one page, and the dot row viewGroup is hidden.
        assertEquals(1, ((ViewPager) pics.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, pics.findViewById(R.id.viewGroup).getVisibility());
    }

    // Several photos open at the given one with a dot each; no list only tells so
    @Test
    public void photoViewerRules() {
        // Three URLs with itemIndex 2 must open on the third page, with three children in
        // viewGroup, one per photo.
        Bundle extras = new Bundle();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            urls.add("http://img1.hairshop.example/w" + i + "_600x800.png");
        }
        extras.putStringArrayList("imgList", urls);
        extras.putInt("itemIndex", 2);
        ViewPicActivity1 pics = open(ViewPicActivity1.class, extras);
        assertEquals(2, ((ViewPager) pics.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(3, ((ViewGroup) pics.findViewById(R.id.viewGroup)).getChildCount());
        // With no extras at all, the screen shows the list-failed toast. The returned activity is
        // not checked.
        open(ViewPicActivity1.class, null);
        assertEquals("图片列表获取失败，请稍后重试", toast());
    }

    @Test
    public void pushNotification() {
        login();
        // An IM push from Tony must post notification id 0. Its text must name the sender, and its
        // tap intent must start WelcomeActivity.
        RongIM.receivePushMessage(new PushNotificationMessage("Tony"));
        settle();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("Tony发来消息", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, null);
        assertNotNull(withText(main.getWindow().getDecorView(), "我的消息"));
        // After the main screen opens, the fromNotice preference must still read the default 0.
        assertEquals(0, PrefsUtils.getInt2("fromNotice", 0, app()));
        // The opened-notification broadcast, addressed by the package category, carries a title
        // and an alert. PushActivity must show both in one line.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "预约提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "您的预约已确认"));
        settle();
        // The started screen is read from the application's shadow, since no activity in this test
        // started it.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), opened.getComponent().getClassName());
        PushActivity push = start(opened);
        assertNotNull(withText(push.getWindow().getDecorView(), "Title : 预约提醒  Content : 您的预约已确认"));
    }

    // A notice opens as a content page
    @Test
    public void contentPage() {
        // Tapping a notice row must start ContentActivity showing the notice title and body. The
        // body is trimmed, so padding around it is allowed.
        MessActivity mess = notices();
        clickMessage(mess, "预约提醒");
        Intent intent = next(mess);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        ContentActivity page = start(intent);
        assertEquals("您有一个预约即将开始，请准时到店。", text(page, R.id.tv_content).trim());
        assertNotNull(withText(page.getWindow().getDecorView(), "预约提醒"));
    }
}
