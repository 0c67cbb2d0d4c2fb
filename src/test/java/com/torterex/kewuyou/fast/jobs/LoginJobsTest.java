/*
 * Robolectric tests that drive the app's login screens, offline login, login-page extras,
 * re-login, merchant back office, software version, remote authorization, expiry reminder and two
 * background order jobs against a local HTTP backend. Before each test the backend starts from its
 * default seed, and a test that needs other data calls restart with a Consumer that edits the seed
 * JSON before the server comes up. The shared port field ties that backend to the post helper,
 * which lets a test call the API directly to set up a second register or check server-side state.
 * Waits are polling loops around AppTestSupport.idle that stop once a dialog, started intent,
 * toast or database row appears, or a time limit passes. Timed RxJava work runs on a TestScheduler
 * installed through RxJavaPlugins and is reset in a finally block.
 */
package com.torterex.kewuyou.fast.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.module.service.MainActivityServiceToDeliveryOrder;
import com.torterex.kewuyou.fast.view.activity.FarmersMarketActivity;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.MemberSearchActivity;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.activity.SupermarketActivity_v2;
import com.torterex.kewuyou.fast.view.widget.dialog.NoticeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RegisterPopupWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ReturnGoodsMethodsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/** Jobs 1-4, 57-60 and the background work that starts by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LoginJobsTest {
    /**
     * Port of the backend started most recently. The post helper, the admin URL assertion and the
     * server restart in the failed-status-query test all read it, so start must reassign it on
     * every backend start.
     */
    private int port;

    /**
     * The empty consumer leaves the default seed untouched. A test that needs other data restarts
     * on top of this start, so such a test starts the server twice.
     */
    @Before
    public void setUp() throws Exception {
        start(seed -> { });
    }

    /**
     * Stops the server and clears the stubs.server.data system property. The property lives as
     * long as the JVM, so without this step it would carry into the next test.
     */
    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("stubs.server.data");
    }

    // ------------------------------------------------------------------ job 1: staff login

    @Test
    public void staffLoginOpensRetailScreenWithGoods() throws Exception {
        // loginToMain runs the whole login with shop 10001, staff 01 and password 123456, and
        // returns the screen that opens afterwards.
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        assertEquals(RetailActivity.class, main.getClass());
        // The assertions show that visibleTexts gives entries of the form "viewIdName: text". The
        // flattened string is also the failure message, so a mismatch prints everything on screen.
        String texts = String.valueOf(AppTestSupport.visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("tv_shop_name: 示例便利店") && texts.contains("收银员：01"));
        assertTrue(texts, texts.contains("item_tv_name: 矿泉水550ml") && texts.contains("tv_cate: 零食"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        // fillLogin only fills the fields. The test clicks login itself so that it controls when
        // the request goes out.
        Activity login = AppTestSupport.fillLogin("10001", "01", "000000");
        login.findViewById(R.id.btn_login).performClick();
        // Gives the login request 3 s to come back before the toast is read.
        AppTestSupport.idle(3000);
        assertEquals("账号或密码错误", AppTestSupport.lastToast());
        // After a refusal the login button must be enabled again so that the user can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // startedScreen skips intents without a component, so null here means no screen of the app
        // was started.
        assertNull(startedScreen(login));
    }

    @Test
    public void loginOnSecondRegisterAsksBeforeDisplacingTheFirst() throws Exception {
        // Logs the same staff in through the raw API as register R2 first, so the app's own login
        // finds that staff already active elsewhere. The hint is expected to name R2.
        String otherSession = otherRegisterLogin("01", "123456");
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        login.findViewById(R.id.btn_login).performClick();
        // awaitDialog returns the latest showing dialog once it contains the confirm view, and
        // fails after 15 s with the last toast in the message.
        Dialog ask = awaitDialog(R.id.tv_confirm_alert);
        assertEquals("继续登录", text(ask, R.id.tv_confirm_alert));
        assertTrue(text(ask, R.id.tv_hint_alert).contains("R2"));
        ask.findViewById(R.id.tv_confirm_alert).performClick();
        assertEquals(RetailActivity.class, AppTestSupport.awaitNext(login, 30000).getClass());
        // the other register's session has ended
        assertTrue(post("/FastApi/catelist", "sessionid=" + otherSession).contains("SESSIONID_EXPIRE"));
    }

    @Test
    public void chosenIndustryDecidesTheMainScreen() throws Exception {
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        login.findViewById(R.id.rl_select_industry).performClick();
        // The industry picker is the latest dialog shown. Clicking the supermarket row closes the
        // choice and updates tv_industry.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_industry_supermarket).performClick();
        assertEquals("超市版", ((TextView) login.findViewById(R.id.tv_industry)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppTestSupport.awaitNext(login, 30000);
        assertEquals(SupermarketActivity_v2.class, main.getClass());
        // The saved industry value differs from the label shown on the login page: SP_INDUSTRY
        // holds 商超 while tv_industry shows 超市版.
        assertEquals("商超", SPUtils.getString(SPUtils.SP_INDUSTRY));

        // A second login page is filled for the same staff and given the farmers-market choice, so
        // the main screen class is checked for a second industry.
        login = AppTestSupport.fillLogin("10001", "01", "123456");
        login.findViewById(R.id.rl_select_industry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_industry_market).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(FarmersMarketActivity.class, AppTestSupport.awaitNext(login, 30000).getClass());
    }

    @Test
    public void selfServiceIndustryNeedsItsRight() throws Exception {
        // Staff 02 with password 888888 comes from the default seed. The test waits 4 s, then
        // checks the refusal toast and that no screen started.
        Activity login = AppTestSupport.fillLogin("10001", "02", "888888");
        login.findViewById(R.id.rl_select_industry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_industry_self_service).performClick();
        login.findViewById(R.id.btn_login).performClick();
        AppTestSupport.idle(4000);
        assertEquals("该员工没有开启自助版本的权限", AppTestSupport.lastToast());
        assertNull(startedScreen(login));
    }

    // ------------------------------------------------------------------ job 2: offline login

    @Test
    public void offlineLoginFromTheNetworkErrorDialogUsesTheSavedLoginAndGoods() throws Exception {
        // Logs in online first so the app holds a saved login and goods. Stopping the backend then
        // makes the second login fail on the network.
        AppTestSupport.loginToMain("10001", "01", "123456");
        BackendServer.stop();
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        login.findViewById(R.id.btn_login).performClick();
        // stv_login is the offline-login button inside the network-error dialog, and awaitDialog
        // finds that dialog by this view.
        awaitDialog(R.id.stv_login).findViewById(R.id.stv_login).performClick();
        Activity main = AppTestSupport.awaitNext(login, 10000);
        assertEquals(RetailActivity.class, main.getClass());
        // Global.isOfflineMode is static app state, and here it must be set by the offline path.
        assertTrue(Global.isOfflineMode);
        String texts = String.valueOf(AppTestSupport.visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("item_tv_name: 矿泉水550ml"));
    }

    @Test
    public void offlineLoginWithoutAnEarlierOnlineLoginIsRefused() throws Exception {
        // No online login has happened in this test, so the offline-login link has no saved record
        // to use and must refuse.
        BackendServer.stop();
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        login.findViewById(R.id.ll_offline_login).performClick();
        AppTestSupport.idle(1000);
        assertEquals("没有该账号的登录记录，请联网登录", AppTestSupport.lastToast());
        assertNull(startedScreen(login));
    }

    // ------------------------------------------------------------------ job 3: login-page extras

    @Test
    public void newNoticesOpenTheNoticeDialogOnceThenOnlyTheDot() throws Exception {
        // notices(9) gives ids 9 and 8, so the notice dialog opens and 9 is stored as the last
        // notice id seen.
        restart(seed -> seed.add("notices", notices(9)));
        Activity login = AppTestSupport.fillLogin("", "", "");
        AppTestSupport.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
        assertTrue(String.valueOf(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView())).contains("系统通知9"));
        assertEquals(9, SPUtils.get(SPUtils.SP_LAST_NOTICE_ID, -1));
        dialog.dismiss();
        // Only the backend restarts below, and the stored SP_LAST_NOTICE_ID of 9 stays in place
        // for the second page.
        login.finish();

        // fewer than five newer notices: only the dot on the notice button
        restart(seed -> seed.add("notices", notices(11)));
        // With notices(11) the ids are 11 and 10, so two notices are newer than the stored 9.
        login = AppTestSupport.fillLogin("", "", "");
        AppTestSupport.idle(1500);
        // getLatestDialog can still return the NoticeDialog dismissed above, so the check allows a
        // NoticeDialog that is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_dot_notice).getVisibility());
    }

    @Test
    public void registerPopupAndHiddenEnvironmentSwitch() throws Exception {
        // Only the shop field is filled. The register popup and the environment switch need no
        // login.
        Activity login = AppTestSupport.fillLogin("654321", "", "");
        login.findViewById(R.id.ll_register).performClick();
        // Robolectric records popups on the application's shadow, so the latest popup window is
        // read from there.
        PopupWindow popup = shadowOf(App.getApp()).getLatestPopupWindow();
        assertTrue(popup instanceof RegisterPopupWindow && popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.iv_register_qr_code));

        // A long press on the notice button asks whether to switch environment, and the hint names
        // the current one.
        login.findViewById(R.id.rl_notice).performLongClick();
        Dialog ask = awaitDialog(R.id.tv_confirm_alert);
        assertEquals("当前为正式环境，是否切换", text(ask, R.id.tv_hint_alert));
        ask.findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(500);
        // After confirming, SP_DEBUG_ENV is true and the login activity is started again, as the
        // next started intent shows.
        assertTrue(SPUtils.getBool("SP_DEBUG_ENV"));
        Intent restart = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(LoginActivity3.class.getName(), restart.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ job 4: re-login

    @Test
    public void expiredSessionLeadsBackToTheLoginPage() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        // The same staff logs in again from register R2 through the API, so the session this app
        // holds should expire on its next server call.
        otherRegisterLogin("01", "123456");
        AppTestSupport.openMenu(main, "会员管理");
        Activity members = AppTestSupport.awaitNext(main, 5000);
        assertEquals(MemberSearchActivity.class, members.getClass());
        ((EditText) members.findViewById(R.id.edit_search)).setText("139");
        AppTestSupport.idle(2000);
        assertEquals("登录已过期，请重新登录", AppTestSupport.lastToast());
        // Both the member screen and the main screen below it must be finishing, not only the top
        // one.
        assertTrue(members.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity3.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forceLogoutPushOverTheWebsocketClosesTheScreensAndOpensLogin() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        JsonObject push = new JsonObject();
        push.addProperty("title", "账号已被停用");
        Intent next = null;
        // the websocket address comes from T /CashApi/getWsUrl at login; push until it is connected
        // (a first connect made before that answer is retried after 10-40 s)
        for (int i = 0; i < 100 && next == null; i++) {
            BackendServer.push("ForceUserLogout", push);
            AppTestSupport.idle(500);
            next = shadowOf(App.getApp()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity3.class.getName(), next.getComponent().getClassName());
        // The force-logout push must also finish the main screen, and it must show the pushed
        // title as a toast.
        assertTrue(main.isFinishing());
        assertEquals("账号已被停用", AppTestSupport.lastToast());
    }

    // ------------------------------------------------------------------ jobs 57-59

    @Test
    public void merchantBackOfficeOpensTheAdminUrlWithShopAndStaff() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "商家后台");
        // The back-office menu item starts an ACTION_VIEW intent from the application context, so
        // the intent is read from the application's shadow.
        Intent browser = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri uri = browser.getData();
        // Compares the URL without its query and then each parameter on its own, so the order of
        // the parameters does not matter.
        assertEquals("http://127.0.0.1:" + port + "/admin", uri.buildUpon().clearQuery().build().toString());
        assertEquals("10001", uri.getQueryParameter("shop_id"));
        assertEquals("01", uri.getQueryParameter("name"));
        // The password travels as the MD5 of what was typed, as MD5.md5 computes it.
        assertEquals(MD5.md5("123456"), uri.getQueryParameter("password"));
    }

    @Test
    public void merchantBackOfficeIsRefusedWithoutTheRight() throws Exception {
        // staff returns the staff object that lives inside the seed, so replacing its
        // function_list with an empty array strips staff 02 of every right.
        restart(seed -> staff(seed, "02").add("function_list", new JsonArray()));
        Activity main = AppTestSupport.loginToMain("10001", "02", "888888");
        AppTestSupport.openMenu(main, "商家后台");
        assertEquals("当前员工没有打开商家后台权限", AppTestSupport.lastToast());
        // Nothing may be started at all, neither a browser nor a screen.
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
    }

    @Test
    public void softwareVersionSaysNothingNew() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "软件版本");
        // The version check is a server call, so the test idles 1.5 s before reading the toast.
        AppTestSupport.idle(1500);
        assertEquals("当前已是最新版本", AppTestSupport.lastToast());
    }

    @Test
    public void remoteAuthorizationGrantsTheMissingRightForAWhile() throws Exception {
        restart(seed -> staff(seed, "02").add("function_list", new JsonArray()));
        Activity main = AppTestSupport.loginToMain("10001", "02", "888888");
        AppTestSupport.openMenu(main, "退货");
        // Without the return right, the menu item asks whether to request authorization instead of
        // opening the return choice.
        Dialog ask = awaitDialog(R.id.tv_confirm_alert);
        assertEquals("当前员工没有退货权限，是否申请授权？", text(ask, R.id.tv_hint_alert));
        ask.findViewById(R.id.tv_confirm_alert).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof RequestAuthDialog);
        // Chooses the request option, then confirms. The dialog then shows a waiting status until
        // the approver answers.
        auth.findViewById(R.id.ll_request_auth).performClick();
        auth.findViewById(R.id.tv_confirm_apply_auth).performClick();
        AppTestSupport.idle(1000);
        assertEquals("授权人确认中..", text(auth, R.id.tv_status));

        BackendServer.answerAuthorization("1", true); // 店长 agrees in their own app
        // 4 s of idling lets the dialog's status queries pick up the grant made on the server.
        AppTestSupport.idle(4000);
        assertEquals("授权成功", text(auth, R.id.tv_status));
        // AuthManager keeps rights by name, and the grant must show up there for 退货.
        assertTrue(AuthManager.get().able("退货"));
        // with the grant the menu item now leads to the refund choice
        AppTestSupport.idle(2500);
        AppTestSupport.openMenu(main, "退货");
        // With the granted right, the same menu item now opens ReturnGoodsMethodsDialog where it
        // used to ask.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReturnGoodsMethodsDialog);
    }

    // ------------------------------------------------------------------ job 60: expiry reminder

    @Test
    public void expiryReminderShowsOncePerDayWithinFiveDays() throws Exception {
        // inDays(2) puts the expiry two days ahead, inside the five-day window, so the reminder
        // fragment should be added.
        restart(seed -> seed.getAsJsonObject("shop_expire").addProperty("expire_time", inDays(2)));
        FragmentActivity main = (FragmentActivity) AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.idle(1000);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("vipReminderFragment"));

        // A second login on the same day must not show the reminder again, which keeps it to once
        // per day.
        main.finish();
        main = (FragmentActivity) AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.idle(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("vipReminderFragment"));
    }

    @Test
    public void expiredShopGetsNoReminderAndIsNotBlocked() throws Exception {
        // inDays(-1) puts the expiry one day in the past: no reminder appears, and the main screen
        // is not finished.
        restart(seed -> seed.getAsJsonObject("shop_expire").addProperty("expire_time", inDays(-1)));
        FragmentActivity main = (FragmentActivity) AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.idle(1000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("vipReminderFragment"));
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ background work

    @Test
    public void checkOrderTimerUploadsOrdersLeftUnsynced() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        // an order whose upload failed in the last run, as OrderFinishTask leaves it
        String no = "T" + System.currentTimeMillis();
        String unix = String.valueOf(System.currentTimeMillis() / 1000);
        OrderPaySync row = new OrderPaySync();
        row.setOrder_no(no);
        row.setOrder_no_origin(no);
        row.setCreate_time(unix);
        row.setOrder_type("支付单");
        // dateTimeLong takes the same seconds value as create_time.
        row.setDateTimeLong(Long.parseLong(unix));
        // The content is one paid order of 3.5: one cash payment and one line of product 1002 at
        // 3.50 × 1. The product name is what the server-side check looks for later.
        row.setContent("[{\"order_info\":{\"no\":\"" + no + "\",\"create_time\":\"" + unix + "\",\"finish_time\":\"" + unix
                + "\",\"price\":3.5,\"original_price\":3.5,\"staff_id\":\"1\",\"order_type\":\"支付订单\"},"
                + "\"order_pay\":[{\"name\":\"现金支付\",\"type\":\"现金\",\"price\":3.5}],"
                + "\"order_pro\":[{\"proid\":\"1002\",\"name\":\"可乐330ml\",\"price\":\"3.50\",\"original_price\":\"3.50\",\"num\":\"1\"}]}]");
        // State -1 marks this row as left unsynced, and the loop below waits for state 1.
        row.setState(-1);
        OrderPaySyncDao.getInstance().addOrUpdate(row);
        // Finishing the main screen and logging in again opens a new main screen whose timer picks
        // up the row.
        main.finish();

        // next start: the main screen's CheckOrderTask runs 5 s after it opens
        AppTestSupport.loginToMain("10001", "01", "123456");
        // Polls the row for up to 15 s of wall time, idling 500 ms between checks.
        long end = System.currentTimeMillis() + 15000;
        while (OrderPaySyncDao.getInstance().queryByOrderNo(no).getState() != 1 && System.currentTimeMillis() < end) {
            AppTestSupport.idle(500);
        }
        assertEquals(1, OrderPaySyncDao.getInstance().queryByOrderNo(no).getState());
        // Confirms on the server through the raw API with the app's own session id that the order
        // arrived with its product.
        String detail = post("/FastApi/historyOrderDetail", "no=" + no + "&sessionid=" + SPUtils.getString("sessionid"));
        assertTrue(detail, detail.contains("可乐330ml"));
    }

    @Test
    public void deliveryOrderJobConfirmsNewPlatformOrdersAndPrintsThem() throws Exception {
        JsonObject order = deliveryOrderD1001();
        // print_data is a list of [text, size] pairs, and the test later looks for the first text
        // in the printed output.
        order.add("print_data", JsonParser.parseString("[[\"美团外卖 #3\",\"MAX\"],[\"D1001\",\"MIN\"]]"));
        restart(seed -> seed.getAsJsonArray("delivery_orders").add(order));
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            // Set before login so that the delivery job sees automatic acceptance turned on.
            SPUtils.put("CF_ORDER_OUTSIDE", true); // 自动接单 of outside orders (AutoAcceptSetFragment)
            // NetPrinterStub(0) binds a free port, which addNetPrinter enters as the printer's
            // port in the print settings.
            addNetPrinter(AppTestSupport.loginToMain("10001", "01", "123456"), printer.getPort());
            // Login must have scheduled a job under id 111 whose service is
            // MainActivityServiceToDeliveryOrder.
            JobInfo job = App.getApp().getSystemService(JobScheduler.class).getPendingJob(111);
            assertEquals(MainActivityServiceToDeliveryOrder.class.getName(), job.getService().getClassName());

            // the system runs the job; its 4-minute poll and 6-second print ticks pass on a virtual clock
            TestScheduler clock = new TestScheduler();
            // Every computation scheduler requested from here on is the virtual clock. The finally
            // block resets the plugins so later tests get real schedulers.
            RxJavaPlugins.setComputationSchedulerHandler(sch -> clock);
            try {
                // The test starts the job directly, as the system would, with null parameters.
                Robolectric.setupService(MainActivityServiceToDeliveryOrder.class).onStartJob(null);
                // Advancing 240 s fires the 4-minute poll once. The wait that follows is real
                // time, for up to 10 s, until the accepted order is stored locally.
                clock.advanceTimeBy(240, TimeUnit.SECONDS);
                long end = System.currentTimeMillis() + 10000;
                while (DaoManager.get().getOrderDeliverySyncDao().queryByOrderNo("D1001") == null && System.currentTimeMillis() < end) {
                    AppTestSupport.idle(200);
                }
                // The server must now list D1001 as 制作中 instead of the seeded 待确认.
                assertTrue(post("/FastApi/orderDetail", "no=D1001&sessionid=" + SPUtils.getString("sessionid")).contains("制作中"));
                // 6 s more fires one print tick, and the printer stub must then receive a job
                // containing the first print line.
                clock.advanceTimeBy(6, TimeUnit.SECONDS);
                AppTestSupport.idle(300);
                assertTrue(printer.waitForJob(0, 5000).text.contains("美团外卖 #3"));
                // Gives the local delivery row up to 2 s to reach state 1 after printing.
                for (int i = 0; i < 20 && DaoManager.get().getOrderDeliverySyncDao().queryByOrderNo("D1001").getState() != 1; i++) {
                    AppTestSupport.idle(100);
                }
                assertEquals(1, DaoManager.get().getOrderDeliverySyncDao().queryByOrderNo("D1001").getState());
            } finally {
                RxJavaPlugins.reset();
            }
        }
    }

    /** A 美团 delivery order D1001 of 9.50, waiting to be confirmed (待确认). */
    private static JsonObject deliveryOrderD1001() {
        // Each call builds a new object, because tests add it to their seed and one of them also
        // adds print_data.
        JsonObject order = new JsonObject();
        order.addProperty("id", "1");
        order.addProperty("no", "D1001");
        order.addProperty("type", "外卖订单");
        order.addProperty("third_type", "美团");
        order.addProperty("status", "待确认");
        order.addProperty("price", "9.50");
        order.addProperty("day_serial_num", "3");
        order.addProperty("create_time", "2024-05-01 10:00:00");
        return order;
    }

    // ------------------------------------------------------------------ helpers

    private void start(Consumer<JsonObject> edit) throws Exception {
        // restartBackend receives the seed edit and returns the port it listens on.
        port = AppTestSupport.restartBackend(edit);
    }

    /**
     * Stops the server setUp started before starting one with the edited seed.
     */
    private void restart(Consumer<JsonObject> edit) throws Exception {
        BackendServer.stop();
        start(edit);
    }

    /** 打印 on the left bar: a network printer at 127.0.0.1:port (前台, auto print), saved. */
    private static void addNetPrinter(Activity main, int port) {
        // Opens the print settings from the main screen, adds a network printer and fills its IP
        // and port rows before saving.
        main.findViewById(R.id.tv_print).performClick();
        Activity ps = AppTestSupport.awaitNext(main, 3000);
        ps.findViewById(R.id.tv_add_net_print).performClick();
        AppTestSupport.idle(500);
        setRow(ps, R.id.rl_print_ip, "127.0.0.1");
        // Waits up to 3 s for any toast, which the comment ties to the ping of the entered IP,
        // before the port is set.
        for (int i = 0; i < 30 && AppTestSupport.lastToast() == null; i++) AppTestSupport.idle(100); // the ping's answer
        setRow(ps, R.id.rl_print_port, String.valueOf(port));
        ps.findViewById(R.id.tv_print_save).performClick();
        AppTestSupport.idle(300);
    }

    /**
     * Both the IP row and the port row open an input dialog whose field is tv_print_ip_setting.
     * The value is typed there and confirmed with the OK button.
     */
    private static void setRow(Activity ps, int row, String text) {
        ps.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_print_ip_setting)).setText(text);
        d.findViewById(R.id.dialog_btn_ok).performClick();
    }

    /**
     * Linear search of the seed's staff array by "no". It returns the live object so that callers
     * can edit the seed, and it throws AssertionError naming the number when no staff matches.
     */
    private static JsonObject staff(JsonObject seed, String no) {
        for (int i = 0; i < seed.getAsJsonArray("staff").size(); i++) {
            JsonObject st = seed.getAsJsonArray("staff").get(i).getAsJsonObject();
            if (no.equals(st.get("no").getAsString())) return st;
        }
        throw new AssertionError(no);
    }

    /**
     * Builds two notices with ids lastId and lastId - 1, newest first, so notices(9) gives 9 and
     * 8.
     */
    private static JsonArray notices(int lastId) {
        JsonArray list = new JsonArray();
        for (int id = lastId; id > lastId - 2; id--) {
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(id));
            n.addProperty("title", "系统通知" + id);
            n.addProperty("description", "门店收银系统将于今晚升级");
            n.addProperty("create_time", "2024-05-01 10:00:00");
            n.addProperty("type", "system");
            list.add(n);
        }
        return list;
    }

    /**
     * days * 86400000L is a long product, so large day counts cannot overflow int. It is formatted
     * in the default time zone, for example inDays(-1) gives this moment yesterday.
     */
    private static String inDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Staff logs in on another register (sn R2) against the stand-in; returns that session id. */
    private String otherRegisterLogin(String staff, String psw) throws Exception {
        // Logs in as the app does, with the MD5 password and retail industry, but with sn R2, and
        // returns the session id from the JSON answer.
        String out = post("/FastApi/loginCompany", "shop_id=10001&name=" + staff + "&password=" + MD5.md5(psw) + "&industry=零售&sn=R2");
        return JsonParser.parseString(out).getAsJsonObject().get("sessionid").getAsString();
    }

    /**
     * POSTs a form encoded in UTF-8 to the current backend port and returns the body.
     * HttpURLConnection throws on error statuses when the stream is read, so such a call fails the
     * test.
     */
    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Polls every 200 ms for up to 15 s for a showing latest dialog that contains viewId.
     */
    private static Dialog awaitDialog(int viewId) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null) return d;
            AppTestSupport.idle(200);
        }
        throw new AssertionError("no dialog; last toast: " + AppTestSupport.lastToast());
    }

    /** The screen of the app that from has started (runtime-permission requests passed over), or null. */
    private static Intent startedScreen(Activity from) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null) {
            // the permission request of LoginActivity3.verifyPermissions
        }
        return next;
    }

    /**
     * Reads the text of a TextView found by id in a dialog.
     */
    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ register picture, newer build and service contact

    /** Job 3: the register popup shows the picture the server sends for its QR image (a plain grey one here). */
    @Test
    public void registerPopupShowsTheServersPicture() throws Exception {
        // With all fields empty, the login page is open only for the register popup.
        Activity login = AppTestSupport.fillLogin("", "", "");
        login.findViewById(R.id.ll_register).performClick();
        android.widget.ImageView qr = shadowOf(App.getApp()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_register_qr_code);
        // The picture arrives from the server later, so the loop polls up to 5 s for a drawable.
        for (int i = 0; i < 50 && qr.getDrawable() == null; i++) AppTestSupport.idle(100);
        assertNotNull(qr.getDrawable());
        // Checks one pixel against the colour of the picture the server serves, which shows the
        // server's picture replaced any placeholder.
        assertEquals(0xFFDDDDDD, ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap().getPixel(1, 1));
    }

    /** Job 58: with a newer build at the backend, 软件版本 offers it. */
    @Test
    public void softwareVersionOffersTheBackendsNewerBuild() throws Exception {
        // Raises the server's software version code and name so the menu offers an update.
        restart(seed -> {
            seed.getAsJsonObject("software").addProperty("version_code", "941");
            seed.getAsJsonObject("software").addProperty("version_name", "3.7.4.76");
        });
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "软件版本");
        Dialog offer = awaitDialog(R.id.tv_confirm_alert);
        assertEquals("更新", text(offer, R.id.tv_confirm_alert));
        assertTrue(text(offer, R.id.tv_hint_alert), text(offer, R.id.tv_hint_alert).startsWith("最新版本：3.7.4.76"));

        offer.findViewById(R.id.tv_confirm_alert).performClick();   // 更新: downloads the build, then the system installer
        Intent install = null;
        // Polls up to 10 s for the installer intent, since it follows a download.
        for (int i = 0; i < 100 && (install = shadowOf(main).getNextStartedActivity()) == null; i++) AppTestSupport.idle(100);
        assertNotNull("no installer; last toast: " + AppTestSupport.lastToast(), install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.torterex.kewuyou.fast.fileprovider", install.getData().getAuthority());
        // The downloaded file must hold exactly the bytes of the placeholder APK the server
        // serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs", "server", "placeholder.apk")),
                Files.readAllBytes(new File(Constant.getDownloadDirectory(), "Download_Fast/fast-3.7.4.75.apk").toPath()));
    }

    /** Job 60: the expiry reminder names the service contact and phone. */
    @Test
    public void expiryReminderNamesTheServiceContact() throws Exception {
        restart(seed -> seed.getAsJsonObject("shop_expire").addProperty("expire_time", inDays(2)));
        FragmentActivity main = (FragmentActivity) AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.idle(1000);
        // Collects the texts of the reminder fragment's own view rather than the whole window.
        String texts = String.valueOf(AppTestSupport.visibleTexts(main.getSupportFragmentManager().findFragmentByTag("vipReminderFragment").getView()));
        assertTrue(texts, texts.contains("联  系  人：王经理") && texts.contains("联系电话：400-800-0001"));
    }

    // ------------------------------------------------------------------ login page words and a missing download

    @Test
    public void loginPageShowsTheAppsOwnWords() throws Exception {
        // launch only opens the login page, whose fixed labels are read from the window.
        Activity login = AppTestSupport.launch();
        String shown = String.valueOf(AppTestSupport.visibleTexts(login.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("tv_remember_pwd: 记住密码") && shown.contains("注册") && shown.contains("离线登录"));
    }

    /** Job 58: when the offered build's download is missing at the server (404), 更新 says so and opens no installer. */
    @Test
    public void softwareVersionReportsAMissingDownload() throws Exception {
        restart(seed -> {
            seed.getAsJsonObject("software").addProperty("version_code", "941");
            seed.getAsJsonObject("software").addProperty("version_name", "3.7.4.76");
            // Points the offered build at a download address that answers 404.
            seed.getAsJsonObject("software").addProperty("download_url", "http://downloads.example/fast-3.7.4.76.apk");
        });
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "软件版本");
        awaitDialog(R.id.tv_confirm_alert).findViewById(R.id.tv_confirm_alert).performClick();
        // Waits up to 5 s for a toast that starts with 下载失败 and then expects the exact 404
        // wording.
        for (int i = 0; i < 50 && !String.valueOf(AppTestSupport.lastToast()).startsWith("下载失败"); i++) AppTestSupport.idle(100);
        assertEquals("下载失败：HTTP 404", AppTestSupport.lastToast());
        // Drains every intent the main screen started, and none may be an ACTION_VIEW installer.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    /** Job 59: a status query that finds no server is asked again, and the refusal given meanwhile still arrives. */
    @Test
    public void remoteAuthorizationKeepsAskingAfterAFailedStatusQuery() throws Exception {
        Dialog auth = askForTheReturnRight();
        auth.findViewById(R.id.ll_request_auth).performClick();
        auth.findViewById(R.id.tv_confirm_apply_auth).performClick();
        AppTestSupport.idle(1000);
        assertEquals("授权人确认中..", text(auth, R.id.tv_status));

        // Saves the server's static state before stopping it and restores it after the restart, so
        // the pending authorization request is still known.
        Object state = ReflectionHelpers.getStaticField(BackendServer.class, "state");
        BackendServer.stop();   // the next status query gets no answer
        AppTestSupport.idle(3000);
        // Restarts on the same port so that the app's base address still reaches the server.
        BackendServer.start(port);
        ReflectionHelpers.setStaticField(BackendServer.class, "state", state);
        // A refusal made after the failed query must still reach the dialog, as 授权失败.
        BackendServer.answerAuthorization("1", false);
        AppTestSupport.idle(4000);
        assertEquals("授权失败", text(auth, R.id.tv_status));
    }

    /** Staff 02, who has no rights, presses 退货 and asks for the right: the authorisation dialog that opens. */
    private Dialog askForTheReturnRight() throws Exception {
        // Strips staff 02 of every right, logs in, presses 退货 and confirms the request, returning
        // the authorization dialog.
        restart(seed -> staff(seed, "02").add("function_list", new JsonArray()));
        Activity main = AppTestSupport.loginToMain("10001", "02", "888888");
        AppTestSupport.openMenu(main, "退货");
        awaitDialog(R.id.tv_confirm_alert).findViewById(R.id.tv_confirm_alert).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Job 25: once the system stops the delivery-order job, its timers confirm and print no more orders. */
    @Test
    public void job25_stoppedDeliveryOrderJobConfirmsNoMoreOrders() throws Exception {
        JsonObject order = deliveryOrderD1001();
        restart(seed -> seed.getAsJsonArray("delivery_orders").add(order));
        SPUtils.put("CF_ORDER_OUTSIDE", true);
        AppTestSupport.loginToMain("10001", "01", "123456");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(sch -> clock);
        try {
            // Starts the job and stops it at once. A 240 s advance of the virtual clock then must
            // neither accept nor print the seeded order.
            MainActivityServiceToDeliveryOrder job = Robolectric.setupService(MainActivityServiceToDeliveryOrder.class);
            job.onStartJob(null);
            job.onStopJob(null);
            clock.advanceTimeBy(240, TimeUnit.SECONDS);
            AppTestSupport.idle(2000);
            // No local delivery row may exist, and the server must still list D1001 as 待确认.
            assertNull(DaoManager.get().getOrderDeliverySyncDao().queryByOrderNo("D1001"));
            assertTrue(post("/FastApi/orderDetail", "no=D1001&sessionid=" + SPUtils.getString("sessionid")).contains("待确认"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Job 59: a dialog closed while its status query is on the way asks no more, so a later grant of its QR code gives no right. */
    @Test
    public void job59_remoteAuthorizationClosedDuringAQueryAsksNoMore() throws Exception {
        Dialog auth = askForTheReturnRight();
        // Holds the monitor of the backend's state object for 3.5 s so that the comment's late
        // answer is still outstanding when the close button is pressed.
        synchronized (ReflectionHelpers.getStaticField(BackendServer.class, "state")) { // the backend answers late
            AppTestSupport.idle(3500);   // the first status query has gone out
            auth.findViewById(R.id.iv_close_apply_auth).performClick();   // the QR view closes at once
        }
        AppTestSupport.idle(1000);
        // The dialog must be closed right away, without waiting for the outstanding query.
        assertFalse(auth.isShowing());

        // the 店长 scans the QR code shown before and grants it in their own app
        String serial = ReflectionHelpers.getField(auth, "serial_number");
        // Grants the request on the server with the dialog's serial number, approver 1 and the
        // right's number from AuthManager.name2no, as the approver's app would.
        post("/FastApi/addKwyModuleAuthorization", "serial_number=" + serial + "&authorization_staff_id=1&no="
                + AuthManager.get().name2no("退货") + "&sessionid=" + SPUtils.getString("sessionid"));
        BackendServer.answerAuthorization("1", true);
        AppTestSupport.idle(4000);
        // Since the closed dialog asks no more, the grant never reaches AuthManager and 退货 stays
        // unavailable.
        assertFalse(AuthManager.get().able("退货"));
    }
}
