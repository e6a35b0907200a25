/*
 * Drives the home, city picker, style library, custom finder, work viewer and history screens
 * under Robolectric. It checks what each screen shows, the intent it starts and the preferences it
 * writes. Each test opens activities through helpers inherited from AppTest and simulates taps and
 * typing. Where content arrives later, it polls with waitFor before asserting. Some expected
 * values come from the backend, queried directly through backend() and unwrapped by result().
 * Preferences such as city_code, access_token and urlWork carry state between screens, so tests
 * set them before opening a screen whose content depends on them.
 */
package com.garvito.azwfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import app.util.PrefsUtils;
import com.daimajia.slider.library.SliderLayout;
import com.garvito.azwfq.activity.CityActivity;
import com.garvito.azwfq.activity.ConsultActivity;
import com.garvito.azwfq.activity.CustomPickActivity;
import com.garvito.azwfq.activity.CustomResultActivity;
import com.garvito.azwfq.activity.H5Activity;
import com.garvito.azwfq.activity.HistoryLookedActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MenuActivity;
import com.garvito.azwfq.activity.ModuleActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.activity.WorkDetailActivity;
import com.garvito.azwfq.activity.WorkStepActivity;
import com.garvito.azwfq.bean.HistoryLooked;
import com.garvito.azwfq.widget.PagerSlidingTabStrip;
import com.garvito.azwfq.widget.SideBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import history.HistoryDbHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    /**
     * Base URL for direct backend queries: the activity type list in homePage and the collect list
     * in collected(), both read without going through the UI.
     */
    private static final String API = "http://api.app.example";

    @Test
    public void homePage() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_index);
        // Looked up only after the tab click; if no fragment carries the tag "tab4",
        // findFragmentByTag returns null and this line throws.
        View index = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        SliderLayout slider = (SliderLayout) index.findViewById(R.id.slider);
        // Banners arrive after the screen opens, so the test waits until the slider is visible and
        // has a current slide before reading its position.
        waitFor("banners", () -> slider.getVisibility() == View.VISIBLE && slider.getCurrentSlider() != null);
        // The location button must match the stored city_name. When the preference is unset, it
        // must match the same default that getStringOrDefault falls back to.
        assertEquals(PrefsUtils.getStringOrDefault("city_name", "上海市", main), ((TextView) index.findViewById(R.id.b_loc)).getText().toString());
        // The slide at the slider's current position is paired with the element at the same index
        // of the backend's type list. The test therefore expects banners in backend order, and
        // that element's h5Url must come back as the url extra of the tapped banner.
        JsonObject type = result(backend("GET", API + "/activity/types?product=volume", null, null)).getAsJsonArray()
                .get(slider.getCurrentPosition()).getAsJsonObject();
        slider.getCurrentSlider().getView().performClick();
        Intent h5 = next(main);
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(type.get("h5Url").getAsString(), h5.getStringExtra("url"));
        index.findViewById(R.id.ll_hair).performClick();
        // The started MenuActivity is brought up so that its tab strip and its own location button
        // can be inspected.
        MenuActivity menu = (MenuActivity) start(next(main));
        assertEquals("风格", tabTitle((PagerSlidingTabStrip) menu.findViewById(R.id.pager_tabstrip), 1));
        assertEquals("", text(menu, R.id.b_loc));
        index.findViewById(R.id.ll_advisory).performClick();
        assertEquals(ConsultActivity.class.getName(), next(main).getComponent().getClassName());
        index.findViewById(R.id.b_loc).performClick();
        assertEquals(CityActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void pickCity() {
        // Kept as a controller rather than opened through open(), so the same MainActivity can be
        // paused and resumed at the end to make it show the newly stored city.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        settle();
        click(main, R.id.b_loc);
        CityActivity city = (CityActivity) start(next(main));
        ListView list = (ListView) city.findViewById(R.id.country_lvcountry);
        // The city list must already hold more than 30 rows as soon as the screen starts, with no
        // waiting.
        assertTrue(list.getAdapter().getCount() > 30);
        waitFor("located city", () -> "上海市".equals(((TextView) city.findViewById(R.id.tv_dingwei)).getText().toString()));
        SideBar bar = (SideBar) city.findViewById(R.id.sidrbar);
        // Taps the vertical middle of band 19 of 28 equal bands on the index bar. On a 560-pixel
        // bar, y = 560 × 19.5 / 28 = 390. The wait below expects this band to be the S group.
        touch(bar, bar.getHeight() * (19 + 0.5f) / 28);
        // Requiring a first visible position above 1 proves the list really scrolled, instead of
        // the S check passing on the list's initial position.
        waitFor("list scrolled to S", () -> list.getFirstVisiblePosition() > 1
                && "S".equals(((com.garvito.azwfq.bean.City) list.getItemAtPosition(list.getFirstVisiblePosition())).getPyGroup()));
        // The filter takes effect on the search editor action. Exactly two matches must remain,
        // and the row at position 1 is the one picked.
        type(city, R.id.filter_edit, "wh");
        ((TextView) city.findViewById(R.id.filter_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        // Picking a row both finishes the screen and stores the city's name and code.
        assertTrue(city.isFinishing());
        assertEquals("武汉市", PrefsUtils.getStringOrDefault("city_name", "", city));
        assertEquals("420100", PrefsUtils.getStringOrDefault("city_code", "", city));
        // A fresh picker is used to show that tapping the located-city row overwrites city_code
        // with the located city's code.
        CityActivity again = open(CityActivity.class, null);
        waitFor("located city", () -> "上海市".equals(((TextView) again.findViewById(R.id.tv_dingwei)).getText().toString()));
        click(again, R.id.ll_dingwei);
        assertEquals("310000", PrefsUtils.getStringOrDefault("city_code", "", again));
        // The pause and resume cycle is what makes the home screen re-read city_name into its
        // location button.
        home.pause().resume();
        assertEquals("上海市", ((TextView) main.findViewById(R.id.b_loc)).getText().toString());
    }

    @Test
    public void browseLibraryByTag() {
        // Set before MainActivity opens so that the library grids load works for this city code.
        PrefsUtils.putString2("city_code", "310000", app());
        MainActivity main = open(MainActivity.class, null);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) main.findViewById(R.id.pager_tabstrip);
        assertEquals("发型", tabTitle(strip, 0));
        assertEquals("染色", tabTitle(strip, 2));
        GridView menu = (GridView) main.findViewById(R.id.gv_main_content);
        // The tag menu holds four entries, and the first must pass tagId "4" to the library
        // screen.
        assertEquals(4, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        Intent intent = next(main);
        assertEquals("4", intent.getStringExtra("tagId"));
        ModuleActivity module = (ModuleActivity) start(intent);
        // Page whose sortType argument is 3; the waits below treat it as the nearby works list.
        GridView nearby = grid(module, 3);
        waitFor("nearby works", () -> nearby.getAdapter().getCount() > 0);
        // One title must appear and another must not, so the listing is filtered and not just the
        // full catalogue.
        assertTrue(texts(module).contains("优雅大波浪"));
        assertFalse(texts(module).contains("复古华丽卷发"));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) module.findViewById(R.id.pager_tabstrip);
        assertEquals("最热", tabTitle(tabs, 0));
        tabs.getTabsLayout().getChildAt(0).performClick();
        // Page with sortType 1, filled after its tab is tapped; exactly two works are expected.
        GridView popular = grid(module, 1);
        waitFor("popular works", () -> popular.getAdapter().getCount() == 2);
        // The row is built with getView(0, null, popular) rather than taken from the grid's
        // children. Clicking it must still start ViewPicActivity.
        popular.getAdapter().getView(0, null, popular).performClick();
        Intent view = next(module);
        assertEquals(ViewPicActivity.class.getName(), view.getComponent().getClassName());
        // Either of the two popular works is accepted, since the test does not fix which one comes
        // first.
        assertTrue(view.getStringExtra("work").contains("\"id\":\"w4\"") || view.getStringExtra("work").contains("\"id\":\"w6\""));
    }

    @Test
    public void customFinder() throws Exception {
        // The custom finder is reached from the user tab and needs a signed-in session.
        login();
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_me);
        settle();
        click(main, R.id.rl_custom_hair);
        CustomPickActivity pick = (CustomPickActivity) start(next(main));
        // Tapping the add button starts a picker. Its result is delivered by hand below, paired
        // with that same intent.
        click(pick, R.id.ib_addpic);
        Intent gallery = next(pick);
        // A real 40×40 PNG is written so that the path handed back points to an image the screen
        // can decode.
        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result is a select_result list holding the single temp file path.
        shadowOf(pick).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        click(pick, R.id.tv_go);
        // The result screen is started only after the submitted photo is processed, so the test
        // waits for a started intent.
        waitFor("result screen", () -> shadowOf(pick).peekNextStartedActivity() != null);
        Intent result = next(pick);
        assertEquals("找定制", result.getStringExtra("tagName"));
        // Any of four colour ids is allowed. The extra is then overwritten with 201 so the result
        // screen's content does not depend on which one was chosen.
        assertTrue(Arrays.asList("200", "201", "202", "203").contains(result.getStringExtra("colorId")));
        result.putExtra("colorId", "201");
        CustomResultActivity custom = (CustomResultActivity) start(result);
        assertEquals("长发", tabTitle((PagerSlidingTabStrip) custom.findViewById(R.id.pager_tabstrip), 0));
        // The result pages carry no sortType argument, so grid() picks the first page by counting
        // argument-carrying fragments.
        GridView longHair = grid(custom, 0);
        waitFor("custom works", () -> longHair.getAdapter().getCount() == 1);
        View item = longHair.getAdapter().getView(0, null, longHair);
        assertEquals("优雅大波浪", ((TextView) item.findViewById(R.id.tv_work_title)).getText().toString());
    }

    @Test
    public void viewAndShareWork() {
        open(MainActivity.class, null);
        ViewPicActivity view = open(ViewPicActivity.class, extras("workid", "w1"));
        waitFor("work", () -> "清爽日系短发".equals(((TextView) view.findViewById(R.id.tv_title)).getText().toString()));
        // The counter shows the first of three images of work w1.
        assertEquals("1/3", ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        // Opening a work records it as the most recent history entry.
        assertEquals("w1", new HistoryDbHelper(app()).loadRecent().get(0).getWorkid());
        click(view, R.id.tv_share);
        // Chooses the first target in the share dialog; settle() lets the share finish before the
        // toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals("分享成功", toast());
        click(view, R.id.tv_reserve);
        // The reserve button passes the work's designer id and work id on to the next screen.
        Intent reserve = next(view);
        assertEquals("d1", reserve.getStringExtra("designerId"));
        assertEquals("w1", reserve.getStringExtra("workId"));
    }

    @Test
    public void collectWork() throws Exception {
        login();
        String token = PrefsUtils.getStringOrDefault("access_token", "", app());
        // The starting collect state is read from the backend, so the test works either way.
        // Toggling twice leaves the backend as it was found.
        boolean before = collected(token, "w5");
        ViewPicActivity view = open(ViewPicActivity.class, extras("workid", "w5"));
        waitFor("work", () -> ((TextView) view.findViewById(R.id.tv_title)).getText().length() > 0);
        // Reset to 0 so that reading 1 afterwards proves the collect action set the flag.
        PrefsUtils.putInt2("needRefreshWork", 0, view);
        click(view, R.id.tv_collect);
        waitFor("collect flipped", () -> collected(token, "w5") != before);
        settle();
        assertEquals(1, PrefsUtils.getInt2("needRefreshWork", 0, view));
        click(view, R.id.tv_collect);
        waitFor("collect restored", () -> collected(token, "w5") == before);
    }

    @Test
    public void detailsAndSteps() {
        ViewPicActivity view = open(ViewPicActivity.class, extras("workid", "w1"));
        waitFor("work", () -> ((TextView) view.findViewById(R.id.tv_title)).getText().length() > 0);
        // The title bar's right button opens the detail screen for the work being viewed.
        click(view, R.id.right_button);
        WorkDetailActivity detail = (WorkDetailActivity) start(next(view));
        String shown = texts(detail);
        // Each check passes the whole screen text as the failure message, so a mismatch shows what
        // was actually displayed.
        assertTrue(shown, shown.contains("静安旗舰店"));
        assertTrue(shown, shown.contains("188"));
        assertTrue(shown, shown.contains("268(元)"));
        assertTrue(shown, shown.contains("短发"));
        assertTrue(shown, shown.contains("自然色"));
        click(detail, R.id.rl_step);
        Intent steps = next(detail);
        assertEquals("w1", steps.getStringExtra("workId"));
        WorkStepActivity step = (WorkStepActivity) start(steps);
        ListView list = (ListView) step.findViewById(R.id.lv_work_step);
        // Work w1 is expected to have exactly three steps.
        waitFor("steps", () -> list.getAdapter().getCount() == 3);
        assertTrue(texts(step).contains("2. 后区推剪，打薄发量"));
    }

    @Test
    public void history() {
        // Viewing w3 first guarantees the history holds at least one entry.
        ViewPicActivity view = open(ViewPicActivity.class, extras("workid", "w3"));
        waitFor("work", () -> ((TextView) view.findViewById(R.id.tv_title)).getText().length() > 0);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ib_his);
        HistoryLookedActivity his = (HistoryLookedActivity) start(next(main));
        assertTrue(texts(his).contains("韩式空气卷"));
        ListView ruler = (ListView) his.findViewById(R.id.lv);
        // The history list must show exactly as many rows as the history database returns.
        assertEquals(new HistoryDbHelper(app()).loadRecent().size(), ruler.getAdapter().getCount());
        Gallery cover = (Gallery) his.findViewById(R.id.fancyCoverFlow);
        int pos = cover.getSelectedItemPosition();
        // Clicking the selected cover item must open the viewer for that item's work id.
        cover.performItemClick(cover.getSelectedView(), pos, pos);
        assertEquals(((HistoryLooked) cover.getAdapter().getItem(pos)).getWorkid(), next(his).getStringExtra("workid"));
        // Clearing from the menu needs the dialog's confirm button. Afterwards the empty label
        // shows and the database holds no entries.
        shadowOf(his).clickMenuItem(R.id.action_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(View.VISIBLE, his.findViewById(R.id.tv_empty_content).getVisibility());
        assertEquals(0, new HistoryDbHelper(app()).loadRecent().size());
    }

    @Test
    public void rulesOfTheLibraryAndCity() {
        // With this city code, tag 6 has no nearby works, so the grid stays empty and an
        // end-of-data message appears.
        PrefsUtils.putString2("city_code", "110000", app());
        Bundle args = extras("tagId", "6");
        args.putString("tagName", "短发");
        ModuleActivity module = open(ModuleActivity.class, args);
        GridView nearby = grid(module, 3);
        waitFor("no nearby works", () -> texts(module).contains("没有更多数据了!"));
        assertEquals(0, nearby.getAdapter().getCount());
        args = extras("tagId", "4");
        args.putString("colorId", "201");
        // Passing a colorId shows the ll_all block and narrows the popular page to one work.
        ModuleActivity colored = open(ModuleActivity.class, args);
        assertEquals(View.VISIBLE, colored.findViewById(R.id.ll_all).getVisibility());
        GridView popular = grid(colored, 1);
        waitFor("colored works", () -> popular.getAdapter().getCount() == 1);
        // Tapping rb_2 at this point is refused with a toast, and rb_1 stays checked.
        click(colored, R.id.rb_2);
        assertEquals("数据加载中，请稍后", toast());
        assertTrue(((RadioButton) colored.findViewById(R.id.rb_1)).isChecked());
        Bundle girls = new Bundle();
        // With fromGirls set, picking a hot city writes the girls_city_* keys and also city_code,
        // as the three checks below show.
        girls.putInt("fromGirls", 1);
        CityActivity city = open(CityActivity.class, girls);
        GridView hot = (GridView) city.findViewById(R.id.gridView1);
        hot.performItemClick(null, 1, 1);
        assertEquals("北京市", PrefsUtils.getStringOrDefault("girls_city_name", "", city));
        assertEquals("110000", PrefsUtils.getStringOrDefault("girls_city_code", "", city));
        assertEquals("110000", PrefsUtils.getStringOrDefault("city_code", "", city));
    }

    @Test
    public void rulesOfTheCustomFinder() {
        CustomPickActivity pick = open(CustomPickActivity.class, null);
        // The camera button under Robolectric ends in the camera-unavailable toast.
        click(pick, R.id.b_submit);
        assertEquals("相机无法启动，请开启相机权限或重新安装app！", toast());
        click(pick, R.id.tv_go);
        assertEquals("请拍照或选择一张照片", toast());
        click(pick, R.id.ib_addpic);
        // An empty selection list is rejected with its own toast.
        shadowOf(pick).receiveResult(next(pick), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<String>()));
        assertEquals("所选照片无效，请重新选择", toast());
    }

    @Test
    public void rulesOfTheWorkScreens() {
        // An empty token leaves the viewer logged out, so collecting must lead to the login
        // screen.
        PrefsUtils.putString2("access_token", "", app());
        // Without a workid the viewer shows a toast and finishes at once.
        ViewPicActivity none = open(ViewPicActivity.class, null);
        assertEquals("作品获取失败", toast());
        assertTrue(none.isFinishing());
        // An id the backend does not know produces a toast and hides the title.
        ViewPicActivity unknown = open(ViewPicActivity.class, extras("workid", "w999"));
        assertEquals("作品不存在", toast());
        assertEquals(View.GONE, unknown.findViewById(R.id.tv_title).getVisibility());
        // With urlWork empty, sharing fails with the share-failed string resource.
        PrefsUtils.putString2("urlWork", "", app());
        ViewPicActivity view = open(ViewPicActivity.class, extras("workid", "w2"));
        waitFor("work", () -> ((TextView) view.findViewById(R.id.tv_title)).getText().length() > 0);
        click(view, R.id.tv_share);
        assertEquals(view.getString(R.string.str_share_failed), toast());
        click(view, R.id.tv_collect);
        waitFor("login asked", () -> shadowOf(view).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(view).getComponent().getClassName());
        // A work JSON without images is refused, and the detail screen finishes.
        WorkDetailActivity noImages = open(WorkDetailActivity.class, extras("work", "{\"id\":\"w2\"}"));
        assertEquals("作品获取失败", toast());
        assertTrue(noImages.isFinishing());
        WorkDetailActivity free = open(WorkDetailActivity.class,
                extras("work", "{\"id\":\"w2\",\"price\":0,\"images\":[{\"type\":\"Front\",\"url\":\"http://img.example/a.png\"}]}"));
        // A price of 0 is shown as a fixed label instead of a number.
        assertEquals("面议", ((TextView) free.findViewById(R.id.tv_price1)).getText().toString());
        click(free, R.id.b_designer);
        assertEquals("没有发型师信息", toast());
        // Work w2 has no steps, so the step list stays empty and the empty label shows.
        WorkStepActivity steps = open(WorkStepActivity.class, extras("workId", "w2"));
        waitFor("empty steps", () -> steps.findViewById(R.id.tv_empty_content).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) steps.findViewById(R.id.lv_work_step)).getAdapter().getCount());
    }

    /**
     * Bundle holding one string extra; callers add more keys to it when needed.
     */
    private static Bundle extras(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    private static com.google.gson.JsonElement result(String json) {
        // Unwraps the "result" member of a backend reply. It throws if the reply is not a JSON
        // object, and returns null if the member is absent.
        return JsonParser.parseString(json).getAsJsonObject().get("result");
    }

    private static boolean collected(String token, String workId) throws Exception {
        // Scans only the first page of the user's collected works, and is true when any entry's id
        // equals workId.
        for (com.google.gson.JsonElement e : result(backend("GET", API + "/designer/work/collect/my?page=1&deviceType=3", null, token))
                .getAsJsonArray()) {
            if (workId.equals(e.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String tabTitle(PagerSlidingTabStrip strip, int i) {
        // Reads the tab_title text of the i-th tab view in the strip.
        return ((TextView) strip.getTabsLayout().getChildAt(i).findViewById(R.id.tab_title)).getText().toString();
    }

    /** The work grid of the screen's pager page whose "sortType" argument (or position, for the custom finder) is given. */
    private static GridView grid(FragmentActivity activity, int key) {
        // Counts the argument-carrying fragments that have no sortType, used when key is a
        // position rather than a sort type.
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Bundle args = f.getArguments();
            // i++ runs only for fragments with arguments but no sortType. With fragments [{}, {}]
            // and key 1, the first compares 0 == 1 and moves i to 1, and the second compares 1 ==
            // 1 and matches. A match whose view is null is skipped, but it has still advanced i.
            boolean match = args != null && (args.containsKey("sortType") ? args.getInt("sortType") == key : i++ == key);
            if (match && f.getView() != null) {
                return ((PullToRefreshGridView) f.getView().findViewById(R.id.prgv_list)).getRefreshableView();
            }
        }
        throw new AssertionError("no page " + key);
    }

    /**
     * Sends a down and an up event at the same point (x = 5) 10 ms apart, straight to the view, so
     * the bar sees a tap at height y.
     */
    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
    }
}
