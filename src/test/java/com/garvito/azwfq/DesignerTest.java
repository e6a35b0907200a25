/*
 * Exercises the designer, salon and map screens under Robolectric against the backend at API. It
 * covers the star listing, search by phone, designer details with works and comments, collecting
 * and liking, commenting with a photo, shop details and routing to a shop. Each test opens a
 * screen with string extras, waits for backend-loaded text or a toast, and usually inspects the
 * next started intent rather than launching it. The toggle tests read the account's current state
 * from the backend first, so they hold whichever state the account starts in. The rule tests cover
 * missing extras, unknown ids, invalid input and logged-out use.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import app.util.PrefsUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.garvito.azwfq.activity.DesignerCommentActivity;
import com.garvito.azwfq.activity.DesignerCommentInsertActivity;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.DesignerSearchActivity;
import com.garvito.azwfq.activity.DesignerStarActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MapActivity;
import com.garvito.azwfq.activity.ReserveDateActivity;
import com.garvito.azwfq.activity.ShopActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class DesignerTest extends AppTest {

    private static final String API = "http://api.salonapp.example";

    /**
     * Reads kv as alternating key and value pairs into string extras. For example,
     * extras("userId", "d2", "commentCount", "1条)") gives two entries. An odd count makes kv[i +
     * 1] throw ArrayIndexOutOfBoundsException.
     */
    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /**
     * getComponent() is null for an implicit intent, so this only suits explicit intents.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Returns only once the name field is filled, which shows that the designer data has arrived.
     */
    private static DesignerDetailActivity detail(Bundle extras) {
        DesignerDetailActivity d = open(DesignerDetailActivity.class, extras);
        waitFor("designer", () -> text(d, R.id.tv_realname).length() > 0);
        return d;
    }

    /**
     * Plain substring match on the raw JSON, so it depends on no spaces around the colon.
     * Including the closing quote stops an id such as d31 from matching d3.
     */
    private static boolean contains(String json, String id) {
        return json.contains("\"id\":\"" + id + "\"");
    }

    /**
     * Fetches the designer's raw JSON with the session token.
     */
    private static String designer(String id) throws Exception {
        return backend("GET", API + "/user/designer/get/" + id, null, token());
    }

    /**
     * Returns the first likeCount value, for example 12 from "likeCount":12, and fails the test
     * when the field is absent.
     */
    private static int likeCount(String json) {
        Matcher m = Pattern.compile("\"likeCount\":(\\d+)").matcher(json);
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    private static void waitToast(String text) {
        waitFor(text, () -> text.equals(toast()));
    }

    @Test
    public void starDesigners() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_index);
        settle();
        click(main, R.id.ll_design);
        DesignerStarActivity star = start(next(main));
        waitFor("cards", () -> withText(star.getWindow().getDecorView(), "Tony") != null);
        assertTrue(texts(star).contains("326人预约"));
        assertTrue(texts(star).contains("静安旗舰店"));
        // The booking button found here must belong to d1, whose id travels as designerId to
        // ReserveDateActivity.
        withText(star.getWindow().getDecorView(), "预约").performClick();
        Intent reserve = next(star);
        assertEquals(ReserveDateActivity.class.getName(), screen(reserve));
        assertEquals("d1", reserve.getStringExtra("designerId"));
        shadowOf(star).clickMenuItem(R.id.action_search);
        assertEquals(DesignerSearchActivity.class.getName(), screen(next(star)));
    }

    @Test
    public void findDesigner() {
        DesignerSearchActivity search = open(DesignerSearchActivity.class, null);
        type(search, R.id.et_phone, "13900000002");
        click(search, R.id.tv_search);
        // peekNextStartedActivity polls without removing the intent, so next() can still read it
        // afterwards.
        waitFor("designer found", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent detail = next(search);
        assertEquals(DesignerDetailActivity.class.getName(), screen(detail));
        assertEquals("d2", detail.getStringExtra("designerId"));
    }

    @Test
    public void designerDetail() {
        DesignerDetailActivity d = detail(extras("designerId", "d1"));
        waitFor("price list", () -> withText(d.getWindow().getDecorView(), "洗剪吹") != null);
        assertEquals("Tony", text(d, R.id.tv_realname));
        assertEquals("静安旗舰店", text(d, R.id.tv_salonName));
        assertEquals("上海市 静安区", text(d, R.id.tv_city));
        assertEquals("188", text(d, R.id.tv_price_jian));
        assertEquals("全国排名", text(d, R.id.tv_rank_name));
        assertTrue(text(d, R.id.tv_visitCount).matches("\\d+"));
        assertTrue(texts(d).contains("剪得很满意，很耐心！"));
        // rb_work switches to the works grid, which must fill from the backend. rl_shop then opens
        // the designer's shop, s1.
        click(d, R.id.rb_work);
        waitFor("works", () -> ((AdapterView<?>) d.findViewById(R.id.gv_work)).getChildCount() > 0);
        click(d, R.id.rl_shop);
        Intent shop = next(d);
        assertEquals(ShopActivity.class.getName(), screen(shop));
        assertEquals("s1", shop.getStringExtra("shopId"));
    }

    @Test
    public void collectDesigner() throws Exception {
        login();
        DesignerDetailActivity d = detail(extras("designerId", "d3"));
        // Presses the toggle twice and checks the collection list after each press, ending in the
        // starting state. For example, if d3 is not collected, the first press shows the collect
        // toast and adds it, and the second press removes it.
        boolean before = contains(backend("GET", API + "/user/designer/collect/my", null, token()), "d3");
        click(d, R.id.iv_collect);
        waitToast(before ? "已取消" : "收藏成功");
        assertEquals(!before, contains(backend("GET", API + "/user/designer/collect/my", null, token()), "d3"));
        click(d, R.id.iv_collect);
        waitToast(before ? "收藏成功" : "已取消");
        assertEquals(before, contains(backend("GET", API + "/user/designer/collect/my", null, token()), "d3"));
    }

    @Test
    public void likeDesigner() throws Exception {
        login();
        DesignerDetailActivity d = detail(extras("designerId", "d4"));
        String before = designer("d4");
        // A single press flips liked and moves likeCount by one. Starting from liked 0 and
        // likeCount 5, the result is liked 1 and 6; starting from liked 1 and 5, the result is
        // liked 0 and 4.
        boolean liked = before.contains("\"liked\":1");
        click(d, R.id.iv_zan);
        waitToast(liked ? "已取消" : "点赞成功");
        String after = designer("d4");
        assertEquals(!liked, after.contains("\"liked\":1"));
        assertEquals(likeCount(before) + (liked ? -1 : 1), likeCount(after));
    }

    @Test
    public void readComments() {
        DesignerDetailActivity d = detail(extras("designerId", "d1"));
        waitFor("comments", () -> d.findViewById(R.id.ll_ping).isShown());
        click(d, R.id.ll_ping);
        DesignerCommentActivity c = start(next(d));
        waitFor("list", () -> withText(c.getWindow().getDecorView(), "剪得很满意，很耐心！") != null);
        // The count view holds only the number and its closing text, such as 3条), while the
        // heading text starts with 全部评论(.
        assertTrue(text(c, R.id.tv_count_comment).matches("\\d+条\\)"));
        assertNotNull(withText(c.getWindow().getDecorView(), "全部评论("));
        assertTrue(texts(c).contains("技术好，环境也不错。"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writeComment() throws Exception {
        login();
        // commentCount is passed in the same form as the count view text, and userId names the
        // designer.
        DesignerCommentActivity c = open(DesignerCommentActivity.class, extras("userId", "d2", "commentCount", "1条)"));
        click(c, R.id.ll_comment);
        DesignerCommentInsertActivity w = start(next(c));
        String content = "Comment " + System.nanoTime();
        type(w, R.id.et_content, content);
        click(w, R.id.iv_img1);
        Intent pick = next(w);
        assertEquals(MultiImageSelectorActivity.class.getName(), screen(pick));
        // The picked photo is a temp file that holds the comment text rather than image data, so
        // its uploaded copy can be matched by content.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        click(w, R.id.b_submit);
        waitFor("saved", w::isFinishing);
        assertEquals("保存成功", toast());
        String list = backend("GET", API + "/reserve/comment/designer/d2?page=1", null, null);
        // Captures the first image URL that follows this comment's content in the designer's
        // comment list.
        Matcher m = Pattern.compile(Pattern.quote(content) + "\",\"images\":\\[\\{\"url\":\"([^\"]+)\"").matcher(list);
        assertTrue(list, m.find());
        String url = m.group(1);
        // The served file is polled until its body equals the text written into the photo.
        waitFor("upload", () -> content.equals(backend("GET", url, null, null)));
    }

    @Test
    public void shopDetail() {
        ShopActivity s = open(ShopActivity.class, extras("shopId", "s1"));
        waitFor("staff", () -> withText(s.getWindow().getDecorView(), "Tony") != null);
        String shown = texts(s);
        assertTrue(shown.contains("静安旗舰店"));
        assertTrue(shown.contains("上海市静安区南京西路1266号"));
        assertTrue(shown.contains("021-62880001"));
        assertTrue(shown.contains("10:00-22:00"));
        // The works strip must have items, and the first head in the staff strip must open d1's
        // details.
        assertTrue(((RecyclerView) s.findViewById(R.id.hlv_work)).getAdapter().getItemCount() > 0);
        ((RecyclerView) s.findViewById(R.id.hlv_head)).getChildAt(0).performClick();
        Intent designer = next(s);
        assertEquals(DesignerDetailActivity.class.getName(), screen(designer));
        assertEquals("d1", designer.getStringExtra("designerId"));
    }

    @Test
    public void collectShop() throws Exception {
        login();
        ShopActivity s = open(ShopActivity.class, extras("shopId", "s2"));
        boolean before = contains(backend("GET", API + "/shop/collect/my", null, token()), "s2");
        click(s, R.id.tv_collect);
        // Waits on the backend collection list rather than on a toast. settle() runs pending work
        // before the second press. needRefreshShop is expected to be 1 at the end.
        waitFor("collect", () -> before != contains(backend("GET", API + "/shop/collect/my", null, token()), "s2"));
        settle();
        click(s, R.id.tv_collect);
        waitFor("uncollect", () -> before == contains(backend("GET", API + "/shop/collect/my", null, token()), "s2"));
        assertEquals(1, PrefsUtils.getInt2("needRefreshShop", 0, app()));
    }

    // Routes to the shop; 公交 is refused with the fix in another city
    @Test
    public void routeToShop() {
        ShopActivity s = open(ShopActivity.class, extras("shopId", "s1"));
        click(s, R.id.rl_shop);
        Intent map = next(s);
        assertEquals(MapActivity.class.getName(), screen(map));
        assertEquals(31.2235, map.getDoubleExtra("lat", 0), 1e-6);
        MapActivity m = start(map);
        // The progress dialog closing marks that locating and routing are done.
        waitFor("route", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(app().currentLocation);
        assertNull(toast());
        // the route runs from the place at the located address (梅龙镇广场) to the shop; the map spans it
        AMap shown = ((MapView) m.findViewById(R.id.map)).getMap();
        // The expected camera centre is the midpoint of the two fixed coordinates: latitude
        // (31.2262 + 31.2235) / 2 = 31.22485 and longitude (121.4503 + 121.4452) / 2 = 121.44775.
        LatLng middle = new LatLng((31.2262 + 31.2235) / 2, (121.4503 + 121.4452) / 2);
        assertEquals(middle.latitude, shown.getCameraPosition().target.latitude, 1e-6);
        assertEquals(middle.longitude, shown.getCameraPosition().target.longitude, 1e-6);
        // Moving the camera to (0, 0) first means the later check passes only if choosing the car
        // route recentres the map.
        shown.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10f));
        click(m, R.id.tv_bycar);
        settle();
        assertNull(toast());
        assertEquals(middle.latitude, shown.getCameraPosition().target.latitude, 1e-6);
        assertEquals(middle.longitude, shown.getCameraPosition().target.longitude, 1e-6);
        // 公交 runs when the fix's city code is the shop's city (both Shanghai)
        shown.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10f));
        click(m, R.id.tv_bybus);
        settle();
        assertNull(toast());
        assertEquals(middle.latitude, shown.getCameraPosition().target.latitude, 1e-6);
        assertEquals(middle.longitude, shown.getCameraPosition().target.longitude, 1e-6);
        // with the fix in Beijing, 公交 is refused and nothing is drawn
        System.setProperty("amap.citycode", "010");
        try {
            MapActivity away = start(map);
            waitFor("route", () -> !ShadowDialog.getLatestDialog().isShowing());
            AMap awayMap = ((MapView) away.findViewById(R.id.map)).getMap();
            awayMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10f));
            click(away, R.id.tv_bybus);
            settle();
            assertEquals("仅支持本市的公交路线", toast());
            // The camera staying at latitude 0 shows that no bus route was drawn.
            assertEquals(0, awayMap.getCameraPosition().target.latitude, 1e-6);
        } finally {
            System.clearProperty("amap.citycode");
        }
    }

    // Empty input, unknown number, not a designer
    @Test
    public void searchRules() {
        DesignerSearchActivity search = open(DesignerSearchActivity.class, null);
        // Blank input is rejected with a toast. An unknown number toasts and starts no screen.
        type(search, R.id.et_phone, "  ");
        click(search, R.id.tv_search);
        assertEquals("请输入手机号或发型师号", toast());
        type(search, R.id.et_phone, "13911112222");
        click(search, R.id.tv_search);
        waitToast("没有发型师信息");
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    // By designer number only, no ids, unknown designer; the comment count after each comment
    @Test
    public void detailRules() {
        // empId alone is enough to load a designer.
        DesignerDetailActivity byEmp = detail(extras("empId", "2001"));
        assertEquals("Kevin", text(byEmp, R.id.tv_realname));
        DesignerDetailActivity byId = detail(extras("designerId", "d3"));
        waitFor("rank", () -> text(byId, R.id.tv_rank_num).matches("\\d+"));
        // Expects d3's rank to match the rank shown for number 2001.
        waitFor("rank by number", () -> text(byId, R.id.tv_rank_num).equals(text(byEmp, R.id.tv_rank_num)));
        ActivityController<DesignerDetailActivity> c = Robolectric.buildActivity(DesignerDetailActivity.class,
                new Intent(app(), DesignerDetailActivity.class).putExtras(extras("designerId", "d2"))).setup();
        DesignerDetailActivity d = c.get();
        waitFor("designer", () -> text(d, R.id.tv_pingCount).length() > 0);
        // Strips every non-digit, so "(7)" gives 7.
        int count = Integer.parseInt(text(d, R.id.tv_pingCount).replaceAll("\\D", ""));
        // Each pass sets commentRefresh and runs the lifecycle through restart. The count must
        // grow by one per pass, for example from (7) to (8) and then (9).
        for (int posted = 1; posted <= 2; posted++) {
            PrefsUtils.putBoolean2("commentRefresh", true, d);
            c.pause().stop().restart().start().resume();
            assertEquals("(" + (count + posted) + ")", text(d, R.id.tv_pingCount));
        }
        DesignerDetailActivity none = open(DesignerDetailActivity.class, null);
        assertEquals("此人很懒，信息不完整", toast());
        assertTrue(none.isFinishing());
        DesignerDetailActivity unknown = open(DesignerDetailActivity.class, extras("designerId", "d999"));
        waitFor("closed", unknown::isFinishing);
        assertEquals("发型师不存在", toast());
    }

    // Logged out
    @Test
    public void loggedOutCollectAndLike() throws Exception {
        DesignerDetailActivity d = detail(extras("designerId", "d2"));
        int likes = likeCount(designer("d2"));
        click(d, R.id.iv_zan);
        waitToast("请先登录");
        assertEquals(LoginActivity.class.getName(), screen(next(d)));
        // A like attempted while logged out leaves the backend count unchanged.
        assertEquals(likes, likeCount(designer("d2")));
        click(d, R.id.iv_collect);
        // Collecting while logged out also leads to LoginActivity; no toast is checked here.
        waitFor("login asked", () -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(next(d)));
        ShopActivity s = open(ShopActivity.class, extras("shopId", "s3"));
        click(s, R.id.tv_collect);
        waitFor("login asked", () -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen(next(s)));
    }

    // No designer, empty and too long text, logged out
    @Test
    public void commentRules() {
        DesignerCommentActivity none = open(DesignerCommentActivity.class, null);
        assertEquals("作品编码获取失败，请返回重试", toast());
        assertTrue(none.isFinishing());
        DesignerCommentInsertActivity w = open(DesignerCommentInsertActivity.class, extras("designerId", "d2"));
        click(w, R.id.b_submit);
        assertEquals("请您输入内容", toast());
        // 201 characters make the counter read 201/200, and submit is refused.
        type(w, R.id.et_content, new String(new char[201]).replace('\0', 'x'));
        assertEquals("201/200", text(w, R.id.tv_count));
        click(w, R.id.b_submit);
        assertEquals("您输入的内容太多了，请删减", toast());
        type(w, R.id.et_content, "logged out");
        click(w, R.id.b_submit);
        waitToast("请先登录");
        // The screen stays open while it sends the user to log in.
        assertFalse(w.isFinishing());
        assertEquals(LoginActivity.class.getName(), screen(next(w)));
    }

    // No shop, unknown shop, no address, no coordinates
    @Test
    public void shopAndMapRules() {
        ShopActivity none = open(ShopActivity.class, null);
        assertEquals("门店信息不完整", toast());
        assertTrue(none.isFinishing());
        ShopActivity unknown = open(ShopActivity.class, extras("shopId", "s999"));
        waitFor("closed", unknown::isFinishing);
        assertEquals("门店不存在或已关闭！", toast());
        MapActivity noAddr = open(MapActivity.class, null);
        assertEquals("没有获取到门店地址", toast());
        assertTrue(noAddr.isFinishing());
        // With an address but no coordinates, the map screen searches the address, and here it
        // ends in the search-failure toast.
        open(MapActivity.class, extras("shopaddr", "上海市浦东新区世纪大道100号"));
        waitToast("门店地址搜索失败！");
    }
}
