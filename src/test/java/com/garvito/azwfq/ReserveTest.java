/*
 * Robolectric tests that drive the app's reservation, order, payment, collection and score screens
 * and then query the backend to confirm what the server stored. Most tests register a fresh
 * account with newUser, log in, and seed server state through backend calls before opening
 * screens. The UI is then driven with clicks, taps and waits until an expected text, toast or next
 * intent appears. The @Before hook clears stored preferences and the current user, so every test
 * starts logged out; the checks that an unauthenticated screen redirects to LoginActivity depend
 * on that.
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
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import app.util.ApiClient;
import app.util.DateUtils;
import app.util.PrefsUtils;
import com.garvito.azwfq.activity.AliPayActivity;
import com.garvito.azwfq.activity.DesignerDetailActivity;
import com.garvito.azwfq.activity.FashionInsertActivity;
import com.garvito.azwfq.activity.LoginActivity;
import com.garvito.azwfq.activity.MainActivity;
import com.garvito.azwfq.activity.MyCollectsActivity;
import com.garvito.azwfq.activity.MyOrderActivity;
import com.garvito.azwfq.activity.MyReserveActivity;
import com.garvito.azwfq.activity.MyScoreActivity;
import com.garvito.azwfq.activity.ReserveDateActivity;
import com.garvito.azwfq.activity.ViewPicActivity;
import com.garvito.azwfq.activity.WXPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReserveTest extends AppTest {
    /**
     * Shared by every newUser call; the draw ranges over 0 to 99999999, so mobiles span
     * 13700000000 to 13799999999.
     */
    private static final Random RND = new Random();

    /** PrefsUtils keeps its SharedPreferences in a static field: a session from an earlier test would survive. */
    @Before
    public void loggedOut() {
        // commit() writes synchronously, unlike apply(), so the cleared state is in place before
        // the test's first read.
        PrefsUtils.getPrefs(app()).edit().clear().commit();
        app().currentUser = null;
    }

    /** Registers a fresh account at the backend (SMS code, then registration); returns its mobile. */
    private static String newUser() throws Exception {
        // %08d zero-pads the draw, e.g. 42 becomes "00000042" and the mobile "13700000042", so the
        // number always has 11 digits.
        String mobile = "137" + String.format("%08d", RND.nextInt(100000000));
        String sms = backend("POST", "http://api.sms-service.example/message/sendSms?product=volume", "{\"phone\":\"" + mobile + "\"}", null);
        // Takes the first four digits wrapped in parentheses from the SMS reply, e.g.
        // "...(1234)..." yields "1234", and sends them as authCode.
        Matcher m = Pattern.compile("\\((\\d{4})\\)").matcher(sms);
        // The whole reply is the failure message, so a missing code shows what the service
        // actually returned.
        assertTrue(sms, m.find());
        // The registration reply is not checked; a failed registration surfaces later when login
        // is attempted with this mobile.
        backend("POST", "http://api.service.example/user/open/reg",
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PASSWORD + "\",\"authCode\":\"" + m.group(1) + "\"}", null);
        return mobile;
    }

    /** Logs in through the login screen; returns the access token the app now sends. */
    /** Main screen, tab "我的", then the given row of the user center; returns the screen it starts. */
    private static <T extends Activity> T fromUserCenter(int row) {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_me);
        settle();
        // The user center row is clicked only after settle() has let the "me" tab finish
        // switching; next(main) then picks up the intent that click fired.
        click(main, row);
        return start(next(main));
    }

    /** The list row (child of an AdapterView) showing the given text, waited for. */
    private static View row(Activity activity, String text) {
        // The decor view is searched again after the wait because the lambda's result is not kept.
        waitFor("row " + text, () -> withText(activity.getWindow().getDecorView(), text) != null);
        View v = withText(activity.getWindow().getDecorView(), text);
        // Climbs until the view is a direct child of the AdapterView, so findViewById on the
        // result can reach every button of that row; the text must therefore lie inside an
        // AdapterView.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void tap(View view) {
        // isShown() also requires every ancestor to be visible, so tapping a hidden button fails
        // the test instead of clicking silently.
        assertTrue(view.isShown());
        view.performClick();
        // Runs the tasks the click posted to the main looper, so callers can assert on their
        // effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonArray list(String url, String token) throws Exception {
        // Expects a top-level object whose "result" member is an array.
        return JsonParser.parseString(backend("GET", url, null, token)).getAsJsonObject().getAsJsonArray("result");
    }

    private static JsonObject first(String url, String token) throws Exception {
        // JsonArray.get(0) throws IndexOutOfBoundsException when "result" is empty.
        return list(url, token).get(0).getAsJsonObject();
    }

    /** Books the designer's first free slot at the backend; returns the reservation id. */
    private static String reserveAtBackend(String token, String designerId) throws Exception {
        // The path uses -1 for the shop and asks for this designer's slots; the first entry's
        // first "times" value becomes the reservation date.
        long time = first("https://api.salon.example/reserve/date/s/-1/d/" + designerId, null).getAsJsonArray("times").get(0).getAsLong();
        String res = backend("POST", "https://api.salon.example/reserve/add",
                "{\"designerId\":\"" + designerId + "\",\"reserveDate\":" + time + ",\"source\":\"volume\"}", token);
        return JsonParser.parseString(res).getAsJsonObject().get("result").getAsString();
    }

    private static String order(String token, String id) throws Exception {
        // Looks only at page 1 of the order list; returns the payStatus as a string, or null when
        // the id is not there.
        for (JsonElement e : list("https://api.service.example/order/list/get?page=1", token)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("id").getAsString())) {
                return o.get("payStatus").getAsString();
            }
        }
        return null;
    }

    @Test
    public void reserveDesignerAtDateAndTime() throws Exception {
        String token = login(newUser(), PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("designerId", "d2");
        DesignerDetailActivity detail = open(DesignerDetailActivity.class, extras);
        waitFor("designer", () -> texts(detail).contains("Lily"));
        click(detail, R.id.tv_reserve);
        // The booking screen is started from the intent the reserve button fired, not opened
        // directly, so it receives the extras the detail screen passes on.
        ReserveDateActivity reserve = start(next(detail));
        String date = text(reserve, R.id.tv_show_date);
        String time = text(reserve, R.id.tv_show_time);
        assertFalse(time.isEmpty());
        type(reserve, R.id.et_ask, "发尾修短一点");
        click(reserve, R.id.btn_choose);
        waitFor("booked", reserve::isFinishing);
        assertEquals("预约成功，请到预约查询预约详情", toast());
        JsonObject r = first("http://api.appserver.example/reserve/user/get/s/-1?page=1", token);
        assertEquals("d2", r.get("designerId").getAsString());
        assertEquals("发尾修短一点", r.get("otherContent").getAsString());
        // The newest reservation on page 1 must be this one, and its stored date, formatted as
        // "MM-dd HH:mm", must equal the date and time the screen preselected, so the screen sends
        // its default slot unchanged.
        assertEquals(date + " " + time, DateUtils.formatDate(r.get("reserveDate").getAsLong(), "MM-dd HH:mm"));
    }

    @Test
    public void reserveRefusals() throws Exception {
        // No one is logged in yet (see loggedOut), so the screen must hand off to login and finish
        // itself.
        ReserveDateActivity out = open(ReserveDateActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        assertTrue(out.isFinishing());

        String token = login(newUser(), PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("designerId", "d3");
        DesignerDetailActivity closed = open(DesignerDetailActivity.class, extras);
        waitFor("designer", () -> texts(closed).contains("Kevin"));
        click(closed, R.id.tv_reserve);
        assertEquals("该发型师暂时不可预约", toast());
        assertNull(shadowOf(closed).getNextStartedActivity());
        // The same Bundle is reused; open receives whatever it holds at call time, here an id with
        // no free times.
        extras.putString("designerId", "nobody");
        ReserveDateActivity none = open(ReserveDateActivity.class, extras);
        assertEquals("暂无可预约时间", toast());
        assertFalse(none.findViewById(R.id.btn_choose).isEnabled());

        // A shop-only booking with no designer id; the shop name is passed alongside.
        Bundle shop = new Bundle();
        shop.putString("shopId", "s3");
        shop.putString("shopName", "徐家汇店");
        ReserveDateActivity reserve = open(ReserveDateActivity.class, shop);
        String date = text(reserve, R.id.tv_show_date), time = text(reserve, R.id.tv_show_time);
        long slot = 0;
        // Finds the slot whose formatted value equals the screen's shown date and time; if none
        // matches, slot stays 0.
        for (JsonElement t : first("https://api.salon.example/reserve/date/s/s3/d/-1", null).getAsJsonArray("times")) {
            if ((date + " " + time).equals(DateUtils.formatDate(t.getAsLong(), "MM-dd HH:mm"))) {
                slot = t.getAsLong();
            }
        }
        // The same user books that slot at the backend first, so when the screen then submits it
        // the server must refuse and the screen must stay open.
        backend("POST", "https://api.salon.example/reserve/add", "{\"shopId\":\"s3\",\"reserveDate\":" + slot + "}", token);
        click(reserve, R.id.btn_choose);
        waitFor("refused", () -> "该时间已被预约，请选择其他时间".equals(toast()));
        assertFalse(reserve.isFinishing());
    }

    @Test
    public void myReservationsFinishShareAndBookAgain() throws Exception {
        // A fixed account whose data must already hold a pending "韩式空气卷" reservation with Lily; it
        // is not registered here.
        String token = login("13800000002", PASSWORD);
        MyReserveActivity mine = fromUserCenter(R.id.rl_my_reserve);
        View row = row(mine, "韩式空气卷");
        assertNotNull(withText(row, "Lily"));
        assertNotNull(withText(row, "待服务"));
        tap(row.findViewById(R.id.tv_finish));
        // The row is looked up again after each action instead of reusing the earlier view, since
        // the list can redraw its rows.
        waitFor("finished", () -> row(mine, "韩式空气卷").findViewById(R.id.tv_share).isShown());
        assertFalse(row(mine, "韩式空气卷").findViewById(R.id.tv_finish).isShown());
        // After finishing, the first reservation under the status-5 filter must report status "5".
        assertEquals("5", first("http://api.appserver.example/reserve/user/get/s/5?page=1", token).get("status").getAsString());
        tap(row(mine, "韩式空气卷").findViewById(R.id.tv_share));
        assertEquals(FashionInsertActivity.class.getName(), next(mine).getComponent().getClassName());
        tap(row(mine, "韩式空气卷").findViewById(R.id.tv_again));
        Intent again = next(mine);
        assertEquals(ReserveDateActivity.class.getName(), again.getComponent().getClassName());
        // Booking again must carry the designer, shop and work of the finished reservation into
        // the new booking screen.
        assertEquals("d2", again.getStringExtra("designerId"));
        assertEquals("s1", again.getStringExtra("shopId"));
        assertEquals("w3", again.getStringExtra("workId"));
    }

    @Test
    public void myReservationsCancelAndRefusals() throws Exception {
        MyReserveActivity out = open(MyReserveActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        assertTrue(out.isFinishing());

        String token = login(newUser(), PASSWORD);
        // Amy's reservation id (d4) is kept so it can be cancelled behind the screen's back later.
        String stale = reserveAtBackend(token, "d4");
        reserveAtBackend(token, "d3");
        MyReserveActivity mine = fromUserCenter(R.id.rl_my_reserve);
        View kevin = row(mine, "Kevin");
        assertNotNull(withText(kevin, "待确认"));
        // A pending reservation shows no finish button.
        assertFalse(row(mine, "Amy").findViewById(R.id.tv_finish).isShown());
        tap(kevin.findViewById(R.id.tv_cancel));
        waitFor("cancelled", () -> withText(row(mine, "Kevin"), "已取消") != null);
        assertTrue(row(mine, "Kevin").findViewById(R.id.tv_again).isShown());
        // The cancelled reservation must now come first under the status-3 filter.
        assertEquals("Kevin", first("http://api.appserver.example/reserve/user/get/s/3?page=1", token).getAsJsonObject("designer").get("name").getAsString());

        // Cancelled at the backend only, so the screen still offers cancel for Amy; tapping it
        // must yield the server's refusal toast.
        backend("POST", "http://service.sample.example/reserve/cancel", "{\"id\":\"" + stale + "\"}", token);
        tap(row(mine, "Amy").findViewById(R.id.tv_cancel));
        waitFor("refused", () -> "当前状态不能取消".equals(toast()));
    }

    @Test
    public void myOrdersListAndCancel() throws Exception {
        String token = login(newUser(), PASSWORD);
        String id = JsonParser.parseString(backend("POST", "http://api.app.example/order/add",
                "{\"amount\":30,\"quantity\":3,\"content\":\"会员3个月\"}", token)).getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        MyOrderActivity orders = fromUserCenter(R.id.rl_my_order);
        View row = row(orders, id);
        assertNotNull(withText(row, "3 个月"));
        // The amount 30 is shown as "30.0 元", and quantity 3 as "3 个月".
        assertNotNull(withText(row, "30.0 元"));
        assertNotNull(withText(row, "未支付"));
        tap(row.findViewById(R.id.tv_cancel));
        waitFor("cancelled", () -> withText(row(orders, id), "已取消") != null);
        assertFalse(row(orders, id).findViewById(R.id.tv_pay).isShown());
        // payStatus "2" is what the backend reports for the order cancelled through the screen.
        assertEquals("2", order(token, id));
    }

    @Test
    public void myOrdersRefusals() throws Exception {
        MyOrderActivity out = open(MyOrderActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        assertTrue(out.isFinishing());

        String token = login(newUser(), PASSWORD);
        MyOrderActivity empty = fromUserCenter(R.id.rl_my_order);
        // A new account has no orders, so the list shows only its end-of-data text.
        waitFor("empty", () -> texts(empty).contains("没有更多数据了!"));

        String id = JsonParser.parseString(backend("POST", "http://api.app.example/order/add", "{\"amount\":12}", token))
                .getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        // A fresh screen is opened because the earlier one loaded before this order existed.
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        View row = row(orders, id);
        // The order is cancelled at the backend while the row still offers cancel, so the screen's
        // cancel must be refused.
        backend("POST", "https://api.service.example/order/pay/cancel/" + id, null, token);
        tap(row.findViewById(R.id.tv_cancel));
        waitFor("refused", () -> "订单当前状态不能取消".equals(toast()));
        // After the refusal the row keeps its old "未支付" label.
        assertNotNull(withText(row(orders, id), "未支付"));
    }

    @Test
    public void payWeChatUnpaidThenAliPayPage() throws Exception {
        String token = login(newUser(), PASSWORD);
        WXPayActivity pay = open(WXPayActivity.class, null);
        // The WeChat pay button must only show its toast and start no activity; the order it
        // leaves behind is then read back as the newest on page 1 with payStatus "0".
        click(pay, R.id.b_wxpay);
        waitFor("pay request", () -> "正常调起支付".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        JsonObject o = first("https://api.service.example/order/list/get?page=1", token);
        String id = o.get("id").getAsString();
        assertEquals("0", o.get("payStatus").getAsString());

        MyOrderActivity orders = fromUserCenter(R.id.rl_my_order);
        tap(row(orders, id).findViewById(R.id.tv_pay));
        waitFor("alipay", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent alipay = next(orders);
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        assertEquals(id, alipay.getStringExtra("order_no"));
        // The pay button passes the order id and the description "下单" to the AliPay screen.
        assertEquals("下单", alipay.getStringExtra("order_desc"));
        AliPayActivity page = start(alipay);
        // The WebView's last loaded URL must be the payment gateway request built from this order.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_alipay)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mapi.alipay.com/gateway.do?"));
        String shown = backend("GET", url, null, null);
        // Fetching that URL must show the order with the amount 0.01 and an unpaid state.
        assertTrue(shown, shown.contains("订单 " + id + "：下单，金额 ￥0.01，未支付"));
        // Changing total_fee to 0.00 in the same URL must make the gateway reject the request.
        assertTrue(backend("GET", url.replace("total_fee=0.01", "total_fee=0.00"), null, null).contains("支付请求无效"));
        // Viewing the payment page does not change the order: payStatus stays "0".
        assertEquals("0", order(token, id));
    }

    @Test
    public void myCollections() throws Exception {
        String token = login(newUser(), PASSWORD);
        // One work, one shop and one designer are collected at the backend so each tab of the
        // screen has a single row.
        backend("POST", "http://api.app.example/designer/work/collect", "{\"id\":\"w5\"}", token);
        backend("POST", "http://api.salon.example/shop/collect", "{\"id\":\"s2\"}", token);
        backend("POST", "http://api.salonapp.example/user/designer/collect/d1", null, token);
        MyCollectsActivity mine = fromUserCenter(R.id.rl_my_collect);
        tap(row(mine, "雾霾蓝潮色"));
        Intent work = next(mine);
        assertEquals(ViewPicActivity.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getStringExtra("work").contains("\"id\":\"w5\""));
        // The work row opens the picture viewer with the work as JSON and marks it as already
        // collected.
        assertTrue(work.getBooleanExtra("collected", false));
        tap(withText(mine.getWindow().getDecorView(), "店铺"));
        // In the shop tab the click goes to the shop's head image, not the row.
        tap(row(mine, "三里屯店").findViewById(R.id.iv_shop_head));
        assertEquals("s2", next(mine).getStringExtra("shopId"));
        tap(withText(mine.getWindow().getDecorView(), "发型师"));
        tap(row(mine, "Tony"));
        assertEquals("d1", next(mine).getStringExtra("designerId"));
    }

    @Test
    public void myCollectionsEmptyAndRefreshOnReturn() throws Exception {
        String token = login(newUser(), PASSWORD);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rl_me);
        click(main, R.id.rl_my_collect);
        // An ActivityController is used instead of open so the test can drive the screen's
        // lifecycle by hand below.
        ActivityController<MyCollectsActivity> c = Robolectric.buildActivity(MyCollectsActivity.class, next(main)).setup();
        MyCollectsActivity mine = c.get();
        waitFor("empty", () -> texts(mine).contains("没有更多数据了!"));
        backend("POST", "http://api.app.example/designer/work/collect", "{\"id\":\"w5\"}", token);
        // Raising needRefreshWork before returning to the screen must make it reload; the new row
        // appears and the flag is reset to 0.
        PrefsUtils.putInt2("needRefreshWork", 1, mine);
        // Runs the screen through pause, stop, restart, start and resume, as when the user leaves
        // and returns.
        c.pause().stop().restart().start().resume();
        row(mine, "雾霾蓝潮色");
        assertEquals(0, PrefsUtils.getInt2("needRefreshWork", 0, mine));

        // Both the request header and the stored token are dropped, so a freshly opened screen
        // must redirect to login.
        ApiClient.commonHeaders.remove("access_token");
        PrefsUtils.putString2("access_token", "", mine);
        MyCollectsActivity out = open(MyCollectsActivity.class, null);
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
    }

    @Test
    public void walletScoreAndDailySignIn() throws Exception {
        String token = login(newUser(), PASSWORD);
        MyScoreActivity score = fromUserCenter(R.id.rl_score);
        // A new account starts at "0天".
        waitFor("stats", () -> "0天".equals(text(score, R.id.tv_day)));
        click(score, R.id.ll_sign);
        waitFor("signed", () -> "今日已签".equals(text(score, R.id.tv_sign)));
        assertEquals("1天", text(score, R.id.tv_day));
        // One sign-in gives one day and 5 points, matched by the wallet score and the top history
        // reason at the backend.
        assertEquals("5积分", text(score, R.id.tv_score2));
        assertTrue(texts(score).contains("每日签到"));
        assertEquals("5", JsonParser.parseString(backend("GET", "http://api.example/wallet/me", null, token))
                .getAsJsonObject().getAsJsonObject("result").get("score").getAsString());
        assertEquals("每日签到", first("http://api.example/wallet/score?page=1", token).get("reason").getAsString());
    }

    @Test
    public void signInRules() throws Exception {
        String token = login(newUser(), PASSWORD);
        // The preference key is per user: "myscore" followed by the current user's id.
        String key = "myscore" + app().currentUser.getId();
        // Signing in at the backend first makes the screen's sign-in a repeat, which must be
        // refused with a "签过到" toast.
        backend("POST", "http://api.example/wallet/score/sign/volume", null, token);
        MyScoreActivity score = open(MyScoreActivity.class, null);
        click(score, R.id.ll_sign);
        waitFor("already", () -> toast() != null && toast().contains("签过到"));
        assertEquals("今日已签", text(score, R.id.tv_sign));
        // Even after the refusal the stored value must start with today's date as yyyyMMdd
        // followed by "::2".
        assertTrue(PrefsUtils.getStringOrDefault(key, "", score).startsWith(DateUtils.formatNow("yyyyMMdd") + "::2"));

        MyScoreActivity again = open(MyScoreActivity.class, null);
        // A new screen must show "今日已签" right away.
        assertEquals("今日已签", text(again, R.id.tv_sign));
        // The stored value is then cleared so the next screen shows sign-in as not yet done.
        PrefsUtils.putString2(key, "", again);

        MyScoreActivity stale = open(MyScoreActivity.class, null);
        // An invalid token makes the sign-in request fail; the screen must then finish, ask for
        // login, open LoginActivity and clear the current user.
        ApiClient.commonHeaders.put("access_token", "expired");
        click(stale, R.id.ll_sign);
        waitFor("login", stale::isFinishing);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), next(stale).getComponent().getClassName());
        assertNull(app().currentUser);
    }
}
