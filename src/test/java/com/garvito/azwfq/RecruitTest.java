/*
 * Exercises the model recruitment feed and detail screens, resume creation and completion,
 * applying and cancelling, reporting, photo sharing and contest sign-up under Robolectric. Tests
 * check what each screen shows and, where they can, what the backend stores afterwards. Stored
 * state is read back through backendList, dm and applyOf, which call the backend directly with the
 * session token. Preferences are cleared before every test, so tests that need a session log in
 * themselves. Image picking is simulated two ways: by returning a select_result list of file
 * paths, or by returning a content URI that the Pictures provider resolves to a temp PNG path.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import app.util.PrefsUtils;
import com.garvito.azwfq.activity.BeautyDetailActivity;
import com.garvito.azwfq.activity.BeautyImproveActivity;
import com.garvito.azwfq.activity.BeautyInsertActivity;
import com.garvito.azwfq.activity.BeautyIntroActivity;
import com.garvito.azwfq.activity.BeautyReportActivity;
import com.garvito.azwfq.activity.BeautyShareActivity;
import com.garvito.azwfq.activity.BeautySharedActivity;
import com.garvito.azwfq.activity.CityActivity;
import com.garvito.azwfq.activity.GirlsActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MyActivityActivity;
import com.garvito.azwfq.activity.MyBeautyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RecruitTest extends AppTest {
    /**
     * Base URL for direct reads and writes of recruitments, resumes, applications and reports. Two
     * tests also call other hosts.
     */
    private static final String API = "http://api.salon.example";

    @Before
    public void freshPreferences() {
        // commit() writes synchronously, so no token or city from an earlier test is visible when
        // the next test starts.
        PrefsUtils.getPrefs(app()).edit().clear().commit();
    }

    @Test
    public void feedListsRecruitmentsAndOpensDetail() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_beauty);
        // The feed loads after the tab switch, so the test waits for a known recruitment title to
        // appear anywhere in the window.
        waitFor("feed", () -> withText(main.getWindow().getDecorView(), "招募染发模特，补贴200元") != null);
        assertTrue(texts(main).contains("模特招募开启"));
        row(main, "招募染发模特，补贴200元");
        Intent intent = next(main);
        assertEquals(BeautyDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("strBean").contains("\"id\":\"dm2\""));
        // The detail intent must carry the recruitment JSON and a joined flag of 0. The default of
        // -1 makes a missing extra fail.
        assertEquals(0, intent.getIntExtra("joined", -1));
    }

    @Test
    public void detailShowsRecruitmentAndShares() throws Exception {
        // Opened with no token, as a visitor would see it.
        BeautyDetailActivity detail = openDetail("dm1", null);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("160cm+") && shown.contains("Tony") && shown.contains("静安旗舰店") && shown.contains("发长过肩"));
        click(detail, R.id.tv_report);
        assertEquals("dm1", next(detail).getStringExtra("dmid"));
        shadowOf(detail).clickMenuItem(R.id.action_one);
        // The menu action must bring up an alert dialog.
        assertNotNull(shadowOf(app()).getLatestAlertDialog());
    }

    // The resume form opens from its caller and saves
    @Test
    public void newUserWritesResumeAndApplies() throws Exception {
        login();
        String token = token();
        BeautyDetailActivity detail = openDetail("dm1", token);
        click(detail, R.id.tv_btn);
        Intent toIntro = next(detail);
        assertEquals("dm1", toIntro.getStringExtra("beautyId"));
        // Built with a controller so the intro screen can be paused and resumed after the resume
        // is saved, making it reload its resume list.
        ActivityController<BeautyIntroActivity> introC = Robolectric.buildActivity(BeautyIntroActivity.class, toIntro).setup();
        BeautyIntroActivity intro = introC.get();
        // A user with no resume is sent straight on to the resume form, without any tap.
        waitFor("create resume", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent toInsert = next(intro);
        assertEquals(BeautyInsertActivity.class.getName(), toInsert.getComponent().getClassName());
        BeautyInsertActivity insert = start(toInsert);
        type(insert, R.id.et_name, "李娜");
        type(insert, R.id.et_tall, "165");
        pickPicture(insert, R.id.iv_img1);
        click(insert, R.id.b_submit);
        waitFor("resume saved", insert::isFinishing);
        // The newest resume is read from the backend. Its name and its single image must match
        // what was entered.
        JsonObject cv = backendList("GET", API + "/activity/resume", token).get(0).getAsJsonObject();
        assertEquals("李娜", cv.get("realname").getAsString());
        assertEquals(1, cv.getAsJsonArray("images").size());

        introC.pause().resume();
        waitFor("resume listed", () -> withText(intro.getWindow().getDecorView(), "李娜") != null);
        click(intro, R.id.b_submit);
        // A successful application is signalled by a popup window. Its b_yes button leads to the
        // resume completion screen with the resume JSON.
        waitFor("applied", () -> shadowOf(app()).getLatestPopupWindow() != null);
        JsonObject apply = backendList("GET", API + "/activity/user/list?activityType=1&page=1", token).get(0).getAsJsonObject();
        assertEquals("dm1", apply.getAsJsonObject("designerModel").get("id").getAsString());
        // The stored application points at dm1 and has status 1.
        assertEquals(1, apply.get("status").getAsInt());
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.b_yes).performClick();
        Intent toImprove = next(intro);
        assertEquals(BeautyImproveActivity.class.getName(), toImprove.getComponent().getClassName());
        assertTrue(toImprove.getStringExtra("strResume").contains("李娜"));
    }

    @Test
    public void completeResumeSavesStylesSalaryAndTime() throws Exception {
        // This account already has a resume, which is passed to the completion screen as JSON.
        String token = login("13800000002", PASSWORD);
        JsonElement cv = backendList("GET", API + "/activity/resume", token).get(0);
        Bundle extras = new Bundle();
        extras.putString("strResume", cv.toString());
        BeautyImproveActivity improve = open(BeautyImproveActivity.class, extras);
        ((CompoundButton) improve.findViewById(R.id.cb_2)).setChecked(true);
        click(improve, R.id.rb_500);
        click(improve, R.id.b_ok);
        waitFor("saved", improve::isFinishing);
        JsonObject saved = backendList("GET", API + "/activity/resume", token).get(0).getAsJsonObject();
        // The stored salary and style tag are compared with the labels of the chosen button and
        // checkbox, not with fixed strings. Free time is asserted even though no time box is
        // touched here.
        assertEquals(text(improve, R.id.rb_500), saved.get("salary").getAsString());
        assertTrue(saved.getAsJsonArray("styleTags").toString().contains(text(improve, R.id.cb_2)));
        assertEquals("周末晚上", saved.get("freeTime").getAsString());
    }

    @Test
    public void cancelApplicationFromMyList() throws Exception {
        String token = login("13800000002", PASSWORD);
        // The application is created through the backend so its id is known in advance. The list
        // row must then pass that same id on.
        String applyId = JsonParser.parseString(backend("POST", API + "/activity/user/volume/i/dm1/join?resumeId=cv1", "{}", token))
                .getAsJsonObject().get("result").getAsString();
        MyBeautyActivity my = open(MyBeautyActivity.class, null);
        waitFor("list", () -> withText(my.getWindow().getDecorView(), "招募短发模特，免费剪发造型") != null);
        row(my, "招募短发模特，免费剪发造型");
        Intent toDetail = next(my);
        assertEquals(applyId, toDetail.getStringExtra("activityUserId"));
        BeautyDetailActivity detail = start(toDetail);
        // For a joined recruitment, the detail button shows the cancel label. Confirming ends with
        // status -3 in the backend.
        assertEquals("取消申请", text(detail, R.id.tv_btn));
        click(detail, R.id.tv_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("cancelled", detail::isFinishing);
        assertEquals("取消成功！", toast());
        assertEquals(-3, applyOf(token, applyId).get("status").getAsInt());
    }

    @Test
    public void reportRecruitment() throws Exception {
        login();
        String token = token();
        BeautyDetailActivity detail = openDetail("dm2", token);
        click(detail, R.id.tv_report);
        BeautyReportActivity report = start(next(detail));
        click(report, R.id.rb_3);
        type(report, R.id.et_signature, "联系不上");
        click(report, R.id.b_submit);
        waitFor("reported", () -> report.findViewById(R.id.ll_result).isShown());
        JsonObject saved = JsonParser.parseString(backend("GET", API + "/activity/designer/dm2/get", null, token))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("report");
        // The stored reason equals the label of the chosen radio button.
        assertEquals(text(report, R.id.rb_3), saved.get("reason").getAsString());
        assertEquals("联系不上", saved.get("detailReason").getAsString());
    }

    @Test
    public void myApplicationsListAndLike() throws Exception {
        String token = login("13800000002", PASSWORD);
        // The current like state decides which toast to expect. After the tap the backend value
        // must differ.
        int liked = dm("dm3", token).get("liked").getAsInt();
        MyBeautyActivity my = open(MyBeautyActivity.class, null);
        waitFor("list", () -> finished(my));
        assertTrue(texts(my).contains("简历1"));
        rowView(my, "招募男士造型模特").findViewById(R.id.tv_zan).performClick();
        String expected = liked == 0 ? "点赞成功" : "已取消";
        waitFor("liked", () -> expected.equals(toast()));
        assertNotEquals(liked, dm("dm3", token).get("liked").getAsInt());
    }

    @Test
    public void uploadShowPhotosForFinishedApplication() throws Exception {
        String token = login("13800000002", PASSWORD);
        MyBeautyActivity my = open(MyBeautyActivity.class, null);
        waitFor("list", () -> finished(my));
        rowView(my, "招募男士造型模特").findViewById(R.id.tv_share).performClick();
        Intent toShare = next(my);
        // The share button belongs to application au1, whose id must travel to the share screen.
        assertEquals("au1", toShare.getStringExtra("activityUserId"));
        BeautyShareActivity share = start(toShare);
        click(share, R.id.iv_img1);
        Intent pick = next(share);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture());
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        type(share, R.id.et_signature, "第一次当模特");
        click(share, R.id.b_submit);
        waitFor("shared", share::isFinishing);
        JsonObject photo = applyOf(token, "au1").getAsJsonObject("sharePhoto");
        assertEquals("第一次当模特", photo.get("content").getAsString());
        assertEquals(1, photo.getAsJsonArray("images").size());
    }

    @Test
    public void viewAndDeleteSharedPhotos() throws Exception {
        String token = login("13800000002", PASSWORD);
        // A shared photo is uploaded through the backend first, so the detail button opens the
        // shared-photo view instead of the share form.
        backend("POST", API + "/activity/share/au1/upload/", "{\"content\":\"秀一下\",\"images\":[{\"index\":\"0\",\"url\":\"k_8x8.png\"}]}", token);
        MyBeautyActivity my = open(MyBeautyActivity.class, null);
        waitFor("list", () -> finished(my));
        row(my, "招募男士造型模特");
        BeautyDetailActivity detail = start(next(my));
        click(detail, R.id.tv_btn);
        Intent toShared = next(detail);
        assertEquals(BeautySharedActivity.class.getName(), toShared.getComponent().getClassName());
        BeautySharedActivity shared = start(toShared);
        assertTrue(texts(shared).contains("秀一下"));
        assertEquals("分享", text(shared, R.id.b_submit));
        shadowOf(shared).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor("deleted", shared::isFinishing);
        // Passes when the sharePhoto member is missing or JSON null after deletion.
        assertFalse(applyOf(token, "au1").has("sharePhoto") && !applyOf(token, "au1").get("sharePhoto").isJsonNull());
    }

    @Test
    public void contestSignUp() throws Exception {
        login();
        String token = token();
        ActivityController<GirlsActivity> form = Robolectric.buildActivity(GirlsActivity.class).setup();
        GirlsActivity girls = form.get();
        assertEquals("小美", text(girls, R.id.et_name));
        pickCity(form, 1);
        assertEquals("北京市", text(girls, R.id.tv_city));
        type(girls, R.id.et_nickname, "小美美");
        click(girls, R.id.tv_birth);
        // Months passed to updateDate start at 0, so this sets 2 January 2000.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 0, 2);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        type(girls, R.id.et_addr, "朝阳区三里屯");
        type(girls, R.id.et_tall, "168");
        type(girls, R.id.et_heavy, "50");
        ((CompoundButton) girls.findViewById(R.id.cb_agree)).setChecked(true);
        click(girls, R.id.iv_img1);
        // The image button opens a popup; its album entry leads to the ACTION_PICK intent that
        // pickResult answers.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        pickResult(girls);
        click(girls, R.id.b_submit);
        waitFor("signed up", girls::isFinishing);
        Intent toH5 = next(girls);
        assertEquals("报名成功", toH5.getStringExtra("title"));
        // The sign-up is read from another host. Its h5Url must be the URL the success page was
        // opened with.
        JsonObject entry = backendList("GET", "http://api.service.example/activity/user/list?page=1", token).get(0).getAsJsonObject();
        assertEquals(toH5.getStringExtra("url"), entry.get("h5Url").getAsString());
        assertEquals("最美发型大赛", entry.getAsJsonObject("type").get("typeName").getAsString());
    }

    @Test
    public void myActivitiesFromUserTab() throws Exception {
        login();
        // An activity entry is created through the backend so the user's activity list has a row
        // to open.
        backend("POST", "https://api.app.example/activity/user/volume/join", "{\"realname\":\"小美\",\"mobile\":\"13800000001\"}", token());
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_me);
        settle();
        ((View) withText(main.getWindow().getDecorView(), "我的活动").getParent()).performClick();
        Intent toMine = next(main);
        assertEquals(MyActivityActivity.class.getName(), toMine.getComponent().getClassName());
        MyActivityActivity mine = start(toMine);
        waitFor("list", () -> withText(mine.getWindow().getDecorView(), "最美发型大赛") != null);
        View rowView = withText(mine.getWindow().getDecorView(), "最美发型大赛");
        // Walks up from the title to the row container rl_mess, which holds the click listener.
        while (rowView.getId() != R.id.rl_mess) {
            rowView = (View) rowView.getParent();
        }
        rowView.performClick();
        Intent toH5 = next(mine);
        assertEquals(H5Activity.class.getName(), toH5.getComponent().getClassName());
        assertEquals("最美发型大赛", toH5.getStringExtra("title"));
    }

    @Test
    public void reportRulesAndResult() {
        // Opened without a dmid, the report screen shows a toast and finishes.
        BeautyReportActivity none = open(BeautyReportActivity.class, null);
        assertEquals("参数异常", toast());
        assertTrue(none.isFinishing());

        Bundle extras = new Bundle();
        extras.putString("dmid", "dm3");
        BeautyReportActivity report = open(BeautyReportActivity.class, extras);
        click(report, R.id.b_submit);
        assertEquals("请选择原因", toast());
        click(report, R.id.rb_1);
        // new char[201] is all '\0', so replace yields 201 copies of one character, enough to trip
        // the length check.
        type(report, R.id.et_signature, new String(new char[201]).replace('\0', '长'));
        click(report, R.id.b_submit);
        assertEquals("举报内容字数太多，请删减", toast());

        extras = new Bundle();
        // When a report is passed in, the screen shows it read-only. An empty detailReason is
        // displayed as a fixed placeholder.
        extras.putString("report", "{\"reason\":\"虚假信息\",\"detailReason\":\"\",\"createDate\":1718000000000}");
        BeautyReportActivity done = open(BeautyReportActivity.class, extras);
        assertTrue(done.findViewById(R.id.ll_result).isShown());
        assertEquals("虚假信息", text(done, R.id.tv_reason));
        assertEquals("无", text(done, R.id.tv_detail));
    }

    @Test
    public void resumeFormRules() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("isResume", true);
        BeautyInsertActivity insert = open(BeautyInsertActivity.class, extras);
        // Checks fire in a fixed order: name, then height, then first image. Each submit fixes one
        // field and exposes the next message.
        type(insert, R.id.et_name, "");
        click(insert, R.id.b_submit);
        assertEquals("请输入姓名", toast());
        type(insert, R.id.et_name, "李娜");
        click(insert, R.id.b_submit);
        assertEquals("请输入身高", toast());
        type(insert, R.id.et_tall, "165");
        type(insert, R.id.et_phone, "13800000009");
        click(insert, R.id.b_submit);
        assertEquals("第一张图片必传", toast());

        extras = new Bundle();
        extras.putString("strResume", "{\"id\":\"cv1\",\"realname\":\"王杰\",\"salary\":\"面议\",\"freeTime\":\"周末\",\"styleTags\":[{\"name\":\"x\"}]}");
        // This resume's only style tag is "x", and the first save is refused for having no
        // accepted style.
        BeautyImproveActivity improve = open(BeautyImproveActivity.class, extras);
        click(improve, R.id.b_ok);
        assertEquals("请至少选择一项可接受造型", toast());
        ((CompoundButton) improve.findViewById(R.id.cb_1)).setChecked(true);
        ((CompoundButton) improve.findViewById(R.id.cb_weekend)).setChecked(false);
        click(improve, R.id.b_ok);
        assertEquals("请选择您可支配的空闲时段", toast());
        // After the refusals, the screen is still open.
        assertFalse(improve.isFinishing());
    }

    @Test
    public void applyRulesAndFailures() throws Exception {
        BeautyDetailActivity empty = open(BeautyDetailActivity.class, null);
        assertEquals("信息不完整", toast());
        assertTrue(empty.isFinishing());

        // A logged-out visit to the user's application list starts the login screen.
        MyBeautyActivity loggedOut = open(MyBeautyActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(loggedOut).getComponent().getClassName());

        String token = login("13800000002", PASSWORD);
        // Applying to dm2 beforehand makes the second application from the intro screen get
        // refused, and no popup appears.
        backend("POST", API + "/activity/user/volume/i/dm2/join?resumeId=cv1", "{}", token);
        Bundle extras = new Bundle();
        extras.putString("beautyId", "dm2");
        BeautyIntroActivity intro = open(BeautyIntroActivity.class, extras);
        waitFor("resumes", () -> withText(intro.getWindow().getDecorView(), "王杰") != null);
        click(intro, R.id.b_submit);
        waitFor("refused", () -> "您已报名该招募".equals(toast()));
        assertNull(shadowOf(app()).getLatestPopupWindow());

        BeautyShareActivity noId = open(BeautyShareActivity.class, null);
        assertEquals("参数异常，请稍后重试", toast());
        assertTrue(noId.isFinishing());
        extras = new Bundle();
        extras.putString("activityUserId", "au1");
        BeautyShareActivity share = open(BeautyShareActivity.class, extras);
        click(share, R.id.b_submit);
        assertEquals("请至少上传一张图片", toast());
    }

    @Test
    public void contestFormRules() {
        ActivityController<GirlsActivity> form = Robolectric.buildActivity(GirlsActivity.class).setup();
        GirlsActivity girls = form.get();
        click(girls, R.id.b_submit);
        // The agreement box is checked before any field, then the name length.
        assertEquals("您必须同意参赛协议", toast());
        ((CompoundButton) girls.findViewById(R.id.cb_agree)).setChecked(true);
        type(girls, R.id.et_name, "李");
        click(girls, R.id.b_submit);
        assertEquals("姓名在2-4字之间", toast());
        type(girls, R.id.et_name, "李娜");
        type(girls, R.id.et_nickname, "娜娜");
        ((TextView) girls.findViewById(R.id.tv_birth)).setText("2000-01-02");
        pickCity(form, 0);
        type(girls, R.id.et_addr, "静安区");
        type(girls, R.id.et_phone, "13800000009");
        type(girls, R.id.et_tall, "168");
        type(girls, R.id.et_heavy, "50");
        click(girls, R.id.b_submit);
        assertEquals("第一张图片必传", toast());
    }

    /**
     * Picks the hot city at position through a real CityActivity. No activity result is delivered;
     * the form is paused and resumed afterwards so it shows the stored choice.
     */
    private static void pickCity(ActivityController<GirlsActivity> form, int position) {
        click(form.get(), R.id.tv_city);
        CityActivity city = start(next(form.get()));
        ((GridView) city.findViewById(R.id.gridView1)).performItemClick(null, position, position);
        form.pause().resume();
    }

    private static JsonArray backendList(String method, String url, String token) throws Exception {
        // Returns the "result" array of a backend reply, sent with no body.
        return JsonParser.parseString(backend(method, url, null, token)).getAsJsonObject().getAsJsonArray("result");
    }

    private static JsonObject dm(String id, String token) throws Exception {
        // Returns the recruitment's "result" object, including its joined, liked and report
        // members.
        return JsonParser.parseString(backend("GET", API + "/activity/designer/" + id + "/get", null, token))
                .getAsJsonObject().getAsJsonObject("result");
    }

    private static JsonObject applyOf(String token, String id) throws Exception {
        // Searches only the first page of the user's applications, and fails the test if the id is
        // absent.
        for (JsonElement e : backendList("GET", API + "/activity/user/list?activityType=1&page=1", token)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no application " + id);
    }

    private static BeautyDetailActivity openDetail(String id, String token) throws Exception {
        // Builds the extras the way the feed does. The bean must carry a joined member, or
        // getAsInt fails.
        JsonObject bean = dm(id, token);
        Bundle extras = new Bundle();
        extras.putString("strBean", bean.toString());
        extras.putInt("joined", bean.get("joined").getAsInt());
        return open(BeautyDetailActivity.class, extras);
    }

    private static boolean finished(MyBeautyActivity my) {
        RecyclerView list = (RecyclerView) my.findViewById(R.id.rv_beauty);
        // Scrolls to the last item so that its row gets bound. Used as a waitFor condition, so the
        // scroll repeats on each poll until the named row exists.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return withText(list, "招募男士造型模特") != null;
    }

    private static View rowView(Activity activity, String text) {
        // The text must already be on screen. The walk stops at the row view whose parent is the
        // RecyclerView.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void row(Activity activity, String text) {
        rowView(activity, text).performClick();
    }

    private static String picture() throws Exception {
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        // Writes an 8×8 RGB PNG with the JVM's ImageIO. The file is deleted when the JVM exits.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    private static void pickPicture(Activity activity, int id) throws Exception {
        click(activity, id);
        pickResult(activity);
    }

    private static void pickResult(Activity activity) throws Exception {
        Intent pick = next(activity);
        // The started intent must be ACTION_PICK, and it is the one answered below.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The static path must be set before the URI is resolved, since the provider reads it on
        // every query.
        Pictures.path = picture();
        Robolectric.setupContentProvider(Pictures.class, "recruit.pictures");
        // Returns row 1 under the provider's authority; the screen resolves it to the temp file
        // through Pictures.query.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://recruit.pictures/1")));
    }

    /**
     * Test content provider behind the picked URI. Every query returns a one-row cursor whose DATA
     * column holds the shared static path, whatever the arguments.
     */
    public static class Pictures extends EmptyProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports PNG for every URI.
            return "image/png";
        }
    }
}
