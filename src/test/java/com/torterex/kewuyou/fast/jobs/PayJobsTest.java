/*
 * Drives the till's pay screens and payment engine end to end under Robolectric at a fixed
 * landscape size. Each test gets a fresh local backend. Most tests log a staff member in, scan
 * barcodes into the retail screen, open the pay screen through openPay and press its views. They
 * then poll with until() for the activity to finish and read back what the backend recorded
 * through orderDetail, paysOf and member. The engine tests skip the screen: they queue a Gather,
 * or run a MicroPayTask, and collect its callbacks in a Recorder or a list. OrderManager's current
 * order is shared by all helpers, so login empties it first, and device or POS flags a test
 * switches on are switched back off in finally blocks.
 */
package com.torterex.kewuyou.fast.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.module.pay.EPayType;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.MicroPayResultListener;
import com.torterex.kewuyou.fast.module.task.MicroPayTask;
import com.torterex.kewuyou.fast.view.activity.PayActivity;
import com.torterex.kewuyou.fast.view.activity.PayActivity2;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.qrcode.FullScreenQrCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/**
 * Jobs 16-20 and 55: the pay screen, scan pay, the other tenders, discounts at pay, finishing an order
 * (saved, synced to the backend stand-in, receipt printed) and float cash in/out; plus the rules of
 * the payment engine (Gather) and of the pay screen's checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PayJobsTest {
    /**
     * The totals asserted below are sums of these prices: WATER plus COLA is 2.00 + 3.50 = 5.5,
     * and four CHOCOLATE are 4 × 12.80 = 51.2.
     */
    private static final String WATER = "6901234500011";   // 矿泉水550ml 2.00
    private static final String COLA = "6901234500028";    // 可乐330ml 3.50
    private static final String CHOCOLATE = "6901234500059"; // 巧克力 12.80
    /**
     * A digits-only payment code, which scanGun needs because it turns each character into a digit
     * key.
     */
    private static final String WECHAT_CODE = "134567890123456789";

    @Before
    public void setUp() throws Exception {
        // The server is asked for port 0 and reports the port it actually bound, so the app is
        // pointed at that returned port rather than a fixed one.
        int port = BackendServer.start(0);
        // The helpers below build their backend URLs from App.getWWJURL and App.getTP5URL, so they
        // talk to the server started just above.
        AppTestSupport.pointAt("http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() {
        // Stopping after every test means the next setUp starts its own server.
        BackendServer.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job16_payScreenOpensFromTheCartWithItsTotal() throws Exception {
        // Cash is the tender selected when the screen opens, so its price equals the whole 5.5
        // until something else is chosen, and with no card swiped the member name reads 未登录.
        PayActivity pay = openPay(login("01", "123456"), WATER, COLA);
        assertEquals("5.5", text(pay, R.id.tv_total_original_price));
        assertEquals("现金支付", text(pay, R.id.tv_pay_method_1_label));
        assertEquals("5.5", text(pay, R.id.tv_pay_method_1_price));
        assertEquals("未登录", text(pay, R.id.tv_vip_name));
    }

    @Test
    public void job16_keyboardModeUsesTheKeyboardPayScreen() throws Exception {
        // Keyboard mode is saved before the pay button is pressed, because that saved flag is what
        // makes the cart open PayActivity2 instead of PayActivity.
        Activity main = login("01", "123456");
        ExternalDeviceConfig devices = new ExternalDeviceConfig().load();
        devices.keyboard_mode_enable = true;
        devices.save();
        // The finally block switches the flag back off so that later tests, which cast to
        // PayActivity in openPay, still get the usual screen.
        try {
            scan(main, COLA);
            // The order number is read before paying, because orderDetail later looks the order up
            // by it.
            String no = OrderManager.get().getOrder().getNo();
            main.findViewById(R.id.ll_pay).performClick();
            Activity pay = AppTestSupport.awaitNext(main, 5000);
            assertEquals(PayActivity2.class, pay.getClass());
            assertEquals("现金支付", text(pay, R.id.tv_cur_pay_method));
            // Confirming with no amount typed pays exactly what is due, which is why the backend
            // records 3.50 in cash.
            pay.findViewById(R.id.keyboard_confirm).performClick();
            until(pay::isFinishing, 10000);
            assertEquals("3.50", paysOf(until(() -> orderDetail(no), 10000)).get("现金支付").getAsString());
        } finally {
            devices.keyboard_mode_enable = false;
            devices.save();
        }
    }

    @Test
    public void job16_staffWithoutCheckoutRightIsAskedForAuthorisation() throws Exception {
        // Staff 03 lacks the checkout right, so pressing pay only shows a dialog and no pay
        // activity is started.
        Activity main = login("03", "666666");
        scan(main, WATER);
        main.findViewById(R.id.ll_pay).performClick();
        AppTestSupport.idle(300);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("当前员工没有结账权限"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void job17_scanPayIsPaidByTheBackendAndTheOrderFinishes() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER);
        String no = OrderManager.get().getOrder().getNo();
        // Choosing the scan tender opens a dialog that waits for a scanner gun, and the latest
        // dialog is taken as that one.
        pay.findViewById(R.id.cb_pay_method_scan).performClick();
        AppTestSupport.idle(300);
        Dialog scanDialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.visibleTexts(scanDialog.getWindow().getDecorView()).contains("tv_title: 刷码支付"));
        // A Dialog is a Window.Callback, so the key events go straight to the scan dialog.
        scanGun(scanDialog, WECHAT_CODE);
        until(pay::isFinishing, 10000);
        // This is the same result code the shopping-card test asserts after its pay finishes.
        assertEquals(257, shadowOf(pay).getResultCode());
        JsonObject pays = paysOf(until(() -> orderDetail(no), 10000));
        assertEquals("2.00", pays.get("微信支付").getAsString());
    }

    @Test
    public void job17_customerScreenQrPayIsPaidFromTheCustomersPhone() throws Exception {
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            Activity main = login("01", "123456");
            AppTestSupport.addNetPrinter(printer.getPort());
            PayActivity pay = openPay(main, WATER);
            pay.findViewById(R.id.btn_pay_screen_qr_code).performClick();   // the order takes a new number here
            String no = OrderManager.get().getOrder().getNo();
            until(() -> dialogTexts().contains("tv_content: 等待用户支付..."), 5000);
            AppTestSupport.idle(9000);   // the dialog has asked twice and still waits for the customer
            assertTrue(dialogTexts().contains("tv_content: 等待用户支付..."));
            // The QR dialog keeps its link in the private field mUrl. Reading it by reflection and
            // sending a GET plays the customer paying from a phone.
            String url = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mUrl");
            HttpURLConnection phone = (HttpURLConnection) new URL(url).openConnection();   // the customer's phone opens the QR
            assertEquals(200, phone.getResponseCode());
            until(pay::isFinishing, 10000);
            // The first print job on the network printer is the receipt, and it must name the
            // product sold.
            assertTrue(printer.waitForJob(0, 10000).text.contains("矿泉水550ml"));
            assertEquals("2.00", paysOf(until(() -> orderDetail(no), 10000)).get("微信支付").getAsString());
        }
    }

    @Test
    public void job18_cashIsPaidWithChange() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER, COLA);
        String no = OrderManager.get().getOrder().getNo();
        // Typing 1 then 0 enters 10 against 5.5 due, so the change shown is 10 − 5.5 = 4.5.
        pay.findViewById(R.id.tv_one).performClick();
        pay.findViewById(R.id.tv_zero).performClick();
        assertEquals("4.5", text(pay, R.id.tv_change_price));
        pay.findViewById(R.id.keyboard_confirm).performClick();
        until(pay::isFinishing, 10000);
        JsonObject pays = paysOf(until(() -> orderDetail(no), 10000));
        // The recorded cash is the 5.50 due, not the 10 tendered.
        assertEquals("5.50", pays.get("现金支付").getAsString());
    }

    @Test
    public void job18_memberWalletAndMemberDebt() throws Exception {
        Activity main = login("01", "123456");
        PayActivity pay = openPay(main, WATER, COLA);
        // The card read logs the member in, and the shown name then begins with "(139".
        swipeMemberCard(pay, "88000001");
        assertTrue(text(pay, R.id.tv_vip_name).startsWith("(139"));
        pay.findViewById(R.id.cb_pay_method_wallet).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        until(pay::isFinishing, 10000);
        // A 5.50 wallet pay leaves 114.50. The split test's 117.00 after 3 and the password test's
        // 118.00 after 2 both point to the same 120.00 before any pay.
        assertEquals("114.50", member("88000001").get("wallet").getAsString());

        // A second order on the same retail screen starts without a member, so the card is swiped
        // again before choosing member debt.
        pay = openPay(main, WATER);
        String no = OrderManager.get().getOrder().getNo();
        swipeMemberCard(pay, "88000001");
        pay.findViewById(R.id.cb_pay_method_debt).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        until(pay::isFinishing, 10000);
        until(() -> orderDetail(no), 10000);
        // The debt equals the single WATER price of 2.00 put on account.
        assertEquals("2.00", member("88000001").get("debt").getAsString());
    }

    @Test
    public void job18_bankPosWithoutATerminalIsReportedUnavailable() throws Exception {
        Activity main = login("01", "123456");
        // With the bank POS enabled but no terminal attached, pressing the POS button ends in an
        // error dialog. The screen stays open with the full 2.0 still due.
        PosConfig pos = new PosConfig().load();
        pos.s70_enable = true;
        pos.save();
        try {
            PayActivity pay = openPay(main, WATER);
            pay.findViewById(R.id.btn_pay_pos).performClick();
            until(() -> dialogTexts().toString().contains("未找到pos设备"), 10000);
            assertFalse(pay.isFinishing());
            assertEquals("2.0", text(pay, R.id.tv_pay_method_1_price));
        } finally {
            pos.s70_enable = false;
            pos.save();
        }
    }

    @Test
    public void job18_shoppingCardPays() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER);
        pay.findViewById(R.id.ll_pay_shopping_card).performClick();
        AppTestSupport.idle(300);
        ((com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardScanDialog) ShadowDialog.getLatestDialog()).onReadSuccess("A1B2C3D4");
        // onReadSuccess on the dialog plays the card reader. The card-number view only appears
        // once the card has been looked up, so its presence is what the test waits for.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_no) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(pay::isFinishing, 10000);
        assertEquals(257, shadowOf(pay).getResultCode());
    }

    @Test
    public void job18_customTenderFromTheShopsList() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), COLA);
        String no = OrderManager.get().getOrder().getNo();
        // The first custom tender comes from the shop's own list, and selecting it relabels the
        // first pay line as 转账.
        pay.findViewById(R.id.cb_pay_method_other_1).performClick();
        assertEquals("转账", text(pay, R.id.tv_pay_method_1_label));
        pay.findViewById(R.id.keyboard_confirm).performClick();
        until(pay::isFinishing, 10000);
        assertEquals("3.50", paysOf(until(() -> orderDetail(no), 10000)).get("转账").getAsString());
    }

    @Test
    public void job19_memberCouponAndPointsReduceWhatIsLeftToPay() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE, CHOCOLATE, CHOCOLATE, CHOCOLATE);
        swipeMemberCard(pay, "88000001");
        // Four CHOCOLATE give 51.2. Coupon CP0001 then takes 10 off to 41.2, and spending points
        // takes 2 more off to 39.2.
        assertEquals("51.2", text(pay, R.id.tv_pay_method_1_price));
        pay.findViewById(R.id.stv_yhq).performClick();
        AppTestSupport.idle(300);
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((TextView) coupon.findViewById(R.id.et_coupon_code)).setText("CP0001");
        coupon.findViewById(R.id.tv_confirm).performClick();
        until(() -> "41.2".equals(text(pay, R.id.tv_pay_method_1_price)), 10000);

        pay.findViewById(R.id.stv_jf).performClick();
        AppTestSupport.idle(300);
        // Confirming the points dialog spends the member's whole bonus, which the backend then
        // shows as 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        until(() -> "39.2".equals(text(pay, R.id.tv_pay_method_1_price)), 10000);
        assertEquals(0, member("88000001").get("bonus").getAsDouble(), 1e-9);

        pay.findViewById(R.id.keyboard_confirm).performClick();
        until(pay::isFinishing, 10000);
        // Asking for the coupon again after the order is paid returns 优惠券已使用, which proves the pay
        // consumed it.
        JsonObject used = HttpRequest.syncPost(App.getTP5URL() + "/CouponV2/getCouponByNoCpt", map("no", "CP0001"), JsonObject.class);
        assertEquals("优惠券已使用", used.get("errmsg").getAsString());
    }

    /** 优惠券 > 抖音 on the pay screen, the code typed and 验证 pressed; returns the coupon dialog. */
    private static Dialog douyinCode(PayActivity pay, String code) {
        pay.findViewById(R.id.stv_yhq).performClick();
        AppTestSupport.idle(300);
        Dialog coupon = ShadowDialog.getLatestDialog();
        // The voucher-channel tab is chosen before the code goes into et_input_no. The method
        // returns as soon as verify is pressed, so callers poll for the answer themselves.
        coupon.findViewById(R.id.tv_title_douyin).performClick();
        ((TextView) coupon.findViewById(R.id.et_input_no)).setText(code);
        coupon.findViewById(R.id.bt_verify).performClick();
        return coupon;
    }

    @Test
    public void job19_thirdPartyVoucherRefusedByTheBackendIsShown() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER);
        douyinCode(pay, "DY123456789");
        // The backend refuses the code, and the amount due stays at the WATER price of 2.0.
        until(() -> "券码无效或已核销".equals(AppTestSupport.lastToast()), 10000);
        assertEquals("2.0", text(pay, R.id.tv_pay_method_1_price));
    }

    @Test
    public void job20_finishedOrderIsSavedSyncedAndItsReceiptPrinted() throws Exception {
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            Activity main = login("01", "123456");
            AppTestSupport.addNetPrinter(printer.getPort());
            PayActivity pay = openPay(main, WATER, COLA);
            String no = OrderManager.get().getOrder().getNo();
            // Confirming with nothing typed pays the whole 5.50 in cash, which drives the save,
            // sync and print that the rest of the test checks.
            pay.findViewById(R.id.keyboard_confirm).performClick();
            until(pay::isFinishing, 10000);

            JsonObject order = until(() -> orderDetail(no), 10000);
            assertEquals("5.50", order.get("price").getAsString());
            // The local OrderPaySyncDao must hold a row for this order number whose state has
            // become 1, in addition to the backend knowing the order.
            until(() -> OrderPaySyncDao.getInstance().queryAll().stream()
                    .anyMatch(s -> no.equals(s.getOrder_no()) && s.getState() == 1), 10000);
            String receipt = printer.waitForJob(0, 10000).text;
            // The receipt must list both products and the 5.5 total.
            assertTrue(receipt, receipt.contains("矿泉水550ml") && receipt.contains("可乐330ml") && receipt.contains("5.5"));
        }
    }

    @Test
    public void job55_floatCashInAndOut() throws Exception {
        Activity main = login("01", "123456");
        AppTestSupport.openMenu(main, "备用金收支");
        Dialog in = ShadowDialog.getLatestDialog();
        // Keys 5 and 0 take 50 into the cash box, so the balance goes from 0 to 50.0.
        in.findViewById(R.id.tv_five).performClick();
        in.findViewById(R.id.tv_zero).performClick();
        in.findViewById(R.id.keyboard_confirm).performClick();
        until(() -> String.valueOf(AppTestSupport.lastToast()).startsWith("收入:50.00"), 10000);
        assertEquals("收入:50.00，钱箱余额：50.0", AppTestSupport.lastToast());

        AppTestSupport.openMenu(main, "备用金收支");
        Dialog out = ShadowDialog.getLatestDialog();
        // tv_output switches the same dialog to paying out. Taking 20 out then leaves 50 − 20 =
        // 30.0.
        out.findViewById(R.id.tv_output).performClick();
        out.findViewById(R.id.tv_two).performClick();
        out.findViewById(R.id.tv_zero).performClick();
        out.findViewById(R.id.keyboard_confirm).performClick();
        until(() -> String.valueOf(AppTestSupport.lastToast()).startsWith("支出:20.00"), 10000);
        assertEquals("支出:20.00，钱箱余额：30.0", AppTestSupport.lastToast());
    }

    // ------------------------------------------------------------------ rules of the engine and the screen

    @Test
    public void gather_splitTendersAreCollectedInTurn() throws Exception {
        // cartWithMember attaches member 88000001 to the order directly, so no pay screen is open
        // while Gather runs.
        Order order = cartWithMember(login("01", "123456"), WATER, COLA);
        // The 5.5 due is split into 3 from the wallet and 2.5 in cash, collected in that order.
        // The wallet drops from 120.00 to 117.00.
        Recorder rec = gather(order, pay("余额支付", 3f), pay("现金支付", 2.5f));
        assertEquals(Arrays.asList("余额支付", "现金支付"), rec.completed);
        assertNull(rec.error);
        assertEquals("117.00", member("88000001").get("wallet").getAsString());
    }

    @Test
    public void gather_aFailingTenderAfterACollectedOneKeepsTheCollectedOne() throws Exception {
        Order order = cartWithMember(login("01", "123456"), WATER, COLA);
        PayMethod scan = pay("刷码支付", 2.5f);
        // The backend rejects this auth code. The 3 already taken from the wallet is kept, so the
        // wallet still reads 117.00 and only the wallet tender was reported as added.
        scan.auth_code = "999999";
        Recorder rec = gather(order, pay("余额支付", 3f), scan);
        assertEquals("付款码无效", rec.error);
        assertEquals(Arrays.asList("余额支付"), rec.added);
        // completed stays null because a failed run reports through onPayError and never through
        // onPayComplete.
        assertNull(rec.completed);
        assertEquals("117.00", member("88000001").get("wallet").getAsString());
    }

    @Test
    public void gather_memberTendersNeedALoggedInMemberAndTheBackendsConsent() throws Exception {
        scan(login("01", "123456"), WATER);
        // No member is on the order yet, so a wallet tender fails before anything is charged.
        assertEquals("请先登录会员", gather(OrderManager.get().getOrder(), pay("余额支付", 2f)).error);
        // Member 88000002 is refused debt by the backend and has too little in the wallet for 2.
        OrderManager.get().getOrder().loginMember(findMember("88000002"));
        assertEquals("该会员不允许挂账", gather(OrderManager.get().getOrder(), pay("会员挂账", 2f)).error);
        assertEquals("会员余额不足", gather(OrderManager.get().getOrder(), pay("余额支付", 2f)).error);
    }

    @Test
    public void microPay_aCodeAwaitingThePayersPasswordIsQueriedUntilPaid() throws Exception {
        login("01", "123456");
        List<String> events = new ArrayList<>();
        // The order number carries the current time so each run asks the backend about a new
        // order.
        MicroPayTask task = new MicroPayTask("NQ" + System.currentTimeMillis(), 1200f, WECHAT_CODE, EPayType.MICRO_PAY);
        task.setListener(new MicroPayResultListener() {
            @Override
            public void onSucceed(PayMethod m) {
                events.add("paid " + m.name + " " + m.price + " " + (m.pay_no != null));
            }

            @Override
            public void onQuery(String msg) {
                events.add("query " + msg);
            }

            @Override
            public void onError(String msg) {
                events.add("error " + msg);
            }
        });
        // The events are asserted straight after exec, so the test relies on exec delivering the
        // query callback and then the success callback before it returns.
        task.exec();
        // The success must carry a pay_no, and the 1200 amount comes back unchanged.
        assertEquals(Arrays.asList("query 等待用户输入支付密码", "paid 微信支付 1200.0 true"), events);
    }

    @Test
    public void payScreen_refusesTooLittleAndOffersRechargeWhenTheWalletIsShort() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER, COLA);
        // Typing 1 against 5.5 due is refused with a toast, and the screen stays open.
        pay.findViewById(R.id.tv_one).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(300);
        assertEquals("支付金额不足", AppTestSupport.lastToast());
        assertFalse(pay.isFinishing());

        swipeMemberCard(pay, "88000002");
        AppTestSupport.idle(1000); // the pay keyboard takes one confirm a second
        pay.findViewById(R.id.cb_pay_method_wallet).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(300);
        // Member 88000002's wallet is short, so the screen offers a recharge instead of paying.
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("余额不足以支付，是否充值？"));
        assertFalse(pay.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in to the retail screen; a cart left over from an earlier test in this JVM is emptied. */
    private static Activity login(String staff, String psw) throws Exception {
        // Every test logs in to shop 10001 through AppTestSupport.
        Activity main = AppTestSupport.loginToMain("10001", staff, psw);
        // OrderManager holds one current order for the whole JVM, so it is emptied here before the
        // test scans anything.
        OrderManager.get().clear();
        AppTestSupport.idle(200);
        return main;
    }

    /** Products come in through the scanner on the retail screen. */
    private static void scan(Activity main, String... barcodes) {
        // Each barcode goes to every RetailProductFragment on the screen. The 600 ms idle after
        // each one lets its lookup land before the next is sent.
        for (String code : barcodes) {
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f instanceof RetailProductFragment) ((RetailProductFragment) f).onScanForBarCode(code);
            }
            AppTestSupport.idle(600);
        }
    }

    private static PayActivity openPay(Activity main, String... barcodes) {
        scan(main, barcodes);
        main.findViewById(R.id.ll_pay).performClick();
        // The cast means this only works while keyboard mode is off. The keyboard-mode tests open
        // PayActivity2 themselves.
        PayActivity pay = (PayActivity) AppTestSupport.awaitNext(main, 5000);
        AppTestSupport.idle(500);
        return pay;
    }

    /** A member card read by the card reader while the pay screen is open. */
    private static void swipeMemberCard(PayActivity pay, String cardNo) {
        // The card read is delivered straight to the activity. The wait ends once the member name
        // no longer reads 未登录.
        pay.onReadSuccess(cardNo);
        until(() -> !"未登录".equals(text(pay, R.id.tv_vip_name)), 10000);
    }

    /** A scanner gun types the code into the focused dialog or screen and ends it with Enter. */
    private static void scanGun(android.view.Window.Callback window, String code) {
        // A trailing newline is added so the code ends with Enter, the way a scanner gun finishes
        // its input.
        for (char c : (code + "\n").toCharArray()) {
            // Only digits work here, since KEYCODE_0 to KEYCODE_9 are consecutive. For example,
            // '7' gives KEYCODE_0 + 7, which is KEYCODE_7. Each key is sent as a down event and
            // then an up event.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    private static String text(Activity a, int id) {
        // The view must exist and be a TextView, or this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog, or one already dismissed, the result is an empty list, so text checks
        // fail instead of throwing.
        return d == null || !d.isShowing() ? new ArrayList<>() : AppTestSupport.visibleTexts(d.getWindow().getDecorView());
    }

    private static void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polling goes through AppTestSupport.idle, so queued work keeps running while the test
        // waits.
        while (!condition.getAsBoolean()) {
            // The timeout message carries the last toast, which is usually the app's own
            // explanation of what went wrong.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + AppTestSupport.lastToast());
            AppTestSupport.idle(100);
        }
    }

    private static <T> T until(java.util.function.Supplier<T> value, long millis) {
        // A lambda cannot assign a local variable, so the value goes into a one-element array. The
        // first non-null value is returned.
        Object[] out = new Object[1];
        until(() -> (out[0] = value.get()) != null, millis);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Keys and values alternate; an odd count throws at the last key.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The order as the backend's order history gives it (W /historyOrderDetail), or null if it has none. */
    private static JsonObject orderDetail(String no) {
        JsonObject r = HttpRequest.syncPost(App.getWWJURL() + "/historyOrderDetail", map("no", no), JsonObject.class);
        // A null answer, or any errcode other than "0", gives null. This lets until() keep polling
        // until the backend has the order.
        return r != null && "0".equals(r.get("errcode").getAsString()) ? r.getAsJsonObject("order") : null;
    }

    private static JsonObject paysOf(JsonObject order) {
        JsonObject out = new JsonObject();
        // Each tender becomes a name → price entry, and a second tender with the same name
        // replaces the first.
        for (JsonElement e : order.getAsJsonArray("paymethod_list")) {
            out.add(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("price"));
        }
        return out;
    }

    /** The member as the backend keeps it (W /getVipDetail). */
    private static JsonObject member(String cardNo) {
        // Only the vip object of the answer is returned.
        return HttpRequest.syncPost(App.getWWJURL() + "/getVipDetail", map("vip_no", cardNo), JsonObject.class).getAsJsonObject("vip");
    }

    private static Member findMember(String cardNo) {
        Member[] found = new Member[1];
        // The member lookup is queued on TaskManager, and its ok callback fills the one-element
        // slot. If ok is never called, until times out with an AssertionError.
        com.torterex.kewuyou.fast.module.task.TaskManager.get().addTask(new com.torterex.kewuyou.fast.module.task.QueryMemberTask(cardNo) {
            @Override
            public void ok(Member member) {
                found[0] = member;
            }
        });
        return until(() -> found[0], 10000);
    }

    private static Order cartWithMember(Activity main, String... barcodes) {
        scan(main, barcodes);
        // The order is taken after scanning, so the member is attached to the cart that holds the
        // scanned items.
        Order order = OrderManager.get().getOrder();
        order.loginMember(findMember("88000001"));
        return order;
    }

    private static PayMethod pay(String name, float price) {
        return new PayMethod(name, price);
    }

    /** What a Gather reports to its listener (on the main thread). */
    private static final class Recorder implements GatherListener {
        /**
         * completed stays null until onPayComplete fires and then holds the tender names in the
         * order reported.
         */
        List<String> completed;
        /**
         * added collects each tender that was taken, and it can be filled even when the run ends
         * in an error.
         */
        final List<String> added = new ArrayList<>();
        String error;
        /**
         * done is set by either of the two final callbacks, and gather polls it.
         */
        boolean done;

        @Override
        public void onPayComplete(Order order, ArrayList<PayMethod> payMethods) {
            completed = new ArrayList<>();
            for (PayMethod p : payMethods) completed.add(p.name);
            done = true;
        }

        @Override
        public void onPayAdded(PayMethod payMethod, boolean needPassProduct) {
            added.add(payMethod.name);
        }

        @Override
        public void onPayError(String errMsg) {
            error = errMsg;
            done = true;
        }

        @Override
        public void onPayLoopQuery(String msg) {
        }

        @Override
        public void onChangeToWalletSucceed() {
        }
    }

    private static Recorder gather(Order order, PayMethod... pays) {
        Recorder rec = new Recorder();
        // Gather is queued on TaskManager like any other task. The varargs are copied into an
        // ArrayList because that is the type Gather takes.
        com.torterex.kewuyou.fast.module.task.TaskManager.get().addTask(
                new Gather(order, new ArrayList<>(Arrays.asList(pays)), rec, AppTestSupport.context()));
        // The wait is 15 s, longer than elsewhere, because one run can make several backend calls
        // in turn.
        until(() -> rec.done, 15000);
        return rec;
    }

    // ------------------------------------------------------------------ third-party vouchers

    /** A seeded 抖音 voucher pays part of the order and is used up; leaving the pay screen gives it back. */
    @Test
    public void job19_thirdPartyVoucherIsVerifiedAndGivenBackWhenThePayIsLeft() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE);
        Dialog coupon = douyinCode(pay, "DY20240001");
        until(() -> coupon.findViewById(R.id.rl_all) != null, 10000);
        coupon.findViewById(R.id.rl_all).performClick();
        coupon.findViewById(R.id.tv_confirm).performClick();
        until(() -> "2.8".equals(text(pay, R.id.tv_pay_method_1_price)), 10000);   // 12.80 - 10 (9.5 paid by 抖音, 0.5 off)
        // Looking the code up again after confirming gives the refusal text, which shows the
        // voucher was used up.
        assertEquals("券码无效或已核销", thirdCoupon("DY20240001").get("errmsg").getAsString());

        // Closing the pay screen asks for confirmation. Once confirmed, the voucher is given back
        // and its lookup returns errcode "0" again.
        pay.findViewById(R.id.tv_close_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();   // 退出将原路退回
        until(() -> "0".equals(thirdCoupon("DY20240001").get("errcode").getAsString()), 10000);
    }

    private static JsonObject thirdCoupon(String code) {
        return HttpRequest.syncPost(App.getTP5URL() + "/Coupon/prepareThirdCoupon", map("code", code, "type", "抖音"), JsonObject.class);
    }

    // ------------------------------------------------------------------ member password

    /** With the shop's 会员余额支付验证 on, a wallet pay waits for the member's password, which the backend keeps as the app checks it. */
    @Test
    public void job18_walletPayTakesTheMembersPassword() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER);
        // The setting is written after the screen opens but before confirming, because the
        // password is asked for at confirm time.
        com.torterex.kewuyou.fast.app.utils.SPUtils.put("CF_CHECK_VIP_SMSCODE", "Y");
        swipeMemberCard(pay, "88000001");
        pay.findViewById(R.id.cb_pay_method_wallet).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.edit_verification_code)).setText("123456");
        // With the password accepted, 2.00 is taken from the wallet: 120.00 − 2 = 118.00.
        ask.findViewById(R.id.btn_input_confirm).performClick();
        until(pay::isFinishing, 10000);
        assertEquals("118.00", member("88000001").get("wallet").getAsString());
    }

    // ------------------------------------------------------------------ pay screen layout and category coupons

    /** At the till's size the pay screen shows the amount due, the tenders, the keypad, 关闭 and 挂单 without scrolling; 挂单 holds the order. */
    @Test
    public void job16_payScreenShowsItsWholeFormWithoutScrolling() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), WATER, COLA);
        // The number of held orders is noted first, so the hold can be checked as exactly one
        // more.
        int held = HangUpManager.get().getSize();
        View window = pay.getWindow().getDecorView();
        for (int id : new int[]{R.id.tv_real_price, R.id.cb_pay_method_cash, R.id.cb_pay_method_scan, R.id.cb_pay_method_wallet,
                R.id.tv_one, R.id.keyboard_confirm, R.id.tv_close_pay, R.id.tv_hangup}) {
            View v = pay.findViewById(id);
            Rect seen = new Rect();
            // A view counts as fully on screen only if its visible rectangle has the view's own
            // width and height and ends within the window's height.
            assertTrue(pay.getResources().getResourceEntryName(id) + " on screen", v.isShown() && v.getGlobalVisibleRect(seen)
                    && seen.width() == v.getWidth() && seen.height() == v.getHeight() && seen.bottom <= window.getHeight());
        }
        assertEquals("5.5", text(pay, R.id.tv_real_price));
        pay.findViewById(R.id.tv_hangup).performClick();
        until(pay::isFinishing, 5000);
        // A hold finishes the screen with this code rather than the one a pay gives.
        assertEquals(264, shadowOf(pay).getResultCode());
        assertEquals(held + 1, HangUpManager.get().getSize());
    }

    /** Job 19: a coupon that leaves out the categories "12,4" still takes its 10 off goods of category 2 (巧克力). */
    @Test
    public void job19_couponExcludingOtherCategoriesTakesItsFullValue() throws Exception {
        // The backend is restarted with its first coupon excluding categories 12 and 4.
        AppTestSupport.restartBackend(data -> data.getAsJsonArray("coupons").get(0).getAsJsonObject().addProperty("except_cate_id", "12,4"));
        // The cart holds 4 × 12.80 of CHOCOLATE, category 2 per the method's note, plus COLA. The
        // coupon's 10 off should apply in full.
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE, CHOCOLATE, CHOCOLATE, CHOCOLATE, COLA);
        swipeMemberCard(pay, "88000001");
        // The amount due is read after the member swipe, so only the coupon's effect is compared.
        float before = Float.parseFloat(text(pay, R.id.tv_pay_method_1_price));
        pay.findViewById(R.id.stv_yhq).performClick();
        AppTestSupport.idle(300);
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((TextView) coupon.findViewById(R.id.et_coupon_code)).setText("CP0001");
        coupon.findViewById(R.id.tv_confirm).performClick();
        until(() -> !coupon.isShowing(), 10000);
        AppTestSupport.idle(500);
        assertEquals(before - 10, Float.parseFloat(text(pay, R.id.tv_pay_method_1_price)), 0.001);
    }

    // ------------------------------------------------------------------ face pay, keyboard pay and vouchers

    /** Job 18: with 组合支付 on, 刷脸 first asks whether to go on; going on carries on to face pay (here: what it lacks). */
    @Test
    public void job18_facePayInGroupPayGoesOnWhenTheCashierConfirms() throws Exception {
        // The login answer gets an extra flag set to true, and the test then expects
        // btn_pay_ali_face to show once group pay is ticked.
        AppTestSupport.restartBackend(data -> data.getAsJsonObject("login").addProperty("sunmi", true));
        PayActivity pay = openPay(login("01", "123456"), WATER);
        pay.findViewById(R.id.cb_group_pay).performClick();
        assertTrue(pay.findViewById(R.id.btn_pay_ali_face).isShown());
        pay.findViewById(R.id.btn_pay_ali_face).performClick();
        AppTestSupport.idle(300);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("刷脸支付暂不支持组合方式"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(300);
        // After the cashier confirms, the screen goes on to face pay, which stops with a toast
        // about the missing component.
        assertEquals("缺少人脸支付所需组件，请前往商米收银台更新", AppTestSupport.lastToast());
    }

    /** Job 16, keyboard pay screen: cash typed too high and then corrected to the exact amount gives no change, on screen or receipt. */
    @Test
    public void job16_keyboardPayCorrectedToTheExactAmountGivesNoChange() throws Exception {
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            Activity main = login("01", "123456");
            AppTestSupport.addNetPrinter(printer.getPort());
            ExternalDeviceConfig devices = new ExternalDeviceConfig().load();
            devices.keyboard_mode_enable = true;
            devices.save();
            try {
                scan(main, COLA);
                main.findViewById(R.id.ll_pay).performClick();
                Activity pay = AppTestSupport.awaitNext(main, 5000);
                AppTestSupport.idle(500);
                // Typing 10 against 3.50 shows 10 − 3.50 = 6.50 change.
                for (int key : new int[]{R.id.tv_one, R.id.tv_zero}) pay.findViewById(key).performClick();
                assertEquals("6.50", text(pay, R.id.tv_change_price));
                // Two backs clear both typed digits, and 3.5 is typed in their place, so the
                // change becomes 0.00.
                for (int key : new int[]{R.id.tv_back, R.id.tv_back, R.id.tv_three, R.id.tv_point, R.id.tv_five}) pay.findViewById(key).performClick();
                assertEquals(3.5f, Float.parseFloat(text(pay, R.id.tv_input_price)), 0.001f);
                assertEquals("0.00", text(pay, R.id.tv_change_price));
                pay.findViewById(R.id.keyboard_confirm).performClick();
                until(pay::isFinishing, 10000);
                String receipt = printer.waitForJob(0, 10000).text;
                assertTrue(receipt, receipt.contains("可乐330ml"));
                // With no change due, the receipt prints no change line.
                assertFalse(receipt, receipt.contains("找零"));
            } finally {
                devices.keyboard_mode_enable = false;
                devices.save();
            }
        }
    }

    /** Job 19: a 抖音 code ticked, then another code that the backend refuses: the ticked voucher is dropped, so nothing is paid with it. */
    @Test
    public void job19_refusedSecondVoucherCodeDropsTheFirstCodesTick() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE);
        Dialog coupon = douyinCode(pay, "DY20240001");
        until(() -> coupon.findViewById(R.id.rl_all) != null, 10000);
        // The first code is ticked before the second code is typed into the same field and
        // verified.
        coupon.findViewById(R.id.rl_all).performClick();
        ((TextView) coupon.findViewById(R.id.et_input_no)).setText("DY123456789");
        coupon.findViewById(R.id.bt_verify).performClick();
        until(() -> "券码无效或已核销".equals(AppTestSupport.lastToast()), 10000);
        coupon.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(1000);
        // Because the tick was dropped, confirming reports that no voucher is selected. The full
        // 12.8 stays due, and the first code is still unused at the backend.
        assertEquals("请先选择券...", AppTestSupport.lastToast());
        assertEquals("12.8", text(pay, R.id.tv_pay_method_1_price));
        assertEquals("0", thirdCoupon("DY20240001").get("errcode").getAsString());
    }

    /** Job 19 with the member's vouchers listed first: when the order already has a discount that 张三's only voucher does not share, no empty list comes up, and the code entry opens. */
    @Test
    public void job19_memberWithoutAUsableVoucherGetsNoEmptyVoucherList() throws Exception {
        PayConfig config = new PayConfig().load();
        // This setting makes the coupon button list the member's vouchers first. It is saved
        // before the pay screen opens.
        config.pay_coupon_list_display = true;
        config.save();
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE);
        Dialog douyin = douyinCode(pay, "DY20240001");
        until(() -> douyin.findViewById(R.id.rl_all) != null, 10000);
        douyin.findViewById(R.id.rl_all).performClick();
        douyin.findViewById(R.id.tv_confirm).performClick();
        // The voucher pays 10 of the 12.80, leaving 2.8, before the member is logged in.
        until(() -> "2.8".equals(text(pay, R.id.tv_pay_method_1_price)), 10000);
        swipeMemberCard(pay, "88000001");
        pay.findViewById(R.id.stv_yhq).performClick();
        AppTestSupport.idle(1500);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("an empty voucher list is shown", shown.isShowing() && shown.findViewById(R.id.rv_coupon) == null);
        // The code-entry field being present shows that the entry screen opened in place of a
        // list.
        assertNotNull(shown.findViewById(R.id.et_coupon_code));
    }

    /** Job 19: a 抖音 voucher used up at another till after it was looked up here is refused at verification; the pays stay as they were. */
    @Test
    public void job19_voucherRefusedAtVerificationKeepsThePays() throws Exception {
        PayActivity pay = openPay(login("01", "123456"), CHOCOLATE);
        Dialog coupon = douyinCode(pay, "DY20240001");
        until(() -> coupon.findViewById(R.id.rl_all) != null, 10000);
        coupon.findViewById(R.id.rl_all).performClick();
        // Another order, OTHER0001, verifies the same code first, so this till's confirm reaches a
        // code that is already used up.
        HttpRequest.syncPost(App.getTP5URL() + "/Coupon/verifyThirdCoupon",
                map("no", "OTHER0001", "coupon", "{\"coupon_list\":[{\"code\":\"DY20240001\",\"num\":1}]}"), JsonObject.class);
        coupon.findViewById(R.id.tv_confirm).performClick();
        until(() -> "券码无效或已核销".equals(AppTestSupport.lastToast()), 10000);
        AppTestSupport.idle(500);
        // After the refusal the amount due is still the full 12.8.
        assertEquals("12.8", text(pay, R.id.tv_pay_method_1_price));
    }

    /** Job 19, HB channel: a code the backend finds usable is verified, then confirmed onto the pay screen. */
    @Test
    public void job19_hbCouponVerifiedIsAppliedOnConfirm() throws Exception {
        AppTestSupport.restartBackend(data -> {
            // The backend is restarted with the HB channel turned on and HB0001 listed as a usable
            // code.
            data.getAsJsonObject("shop_conf").addProperty("is_hb_channel", "是");
            data.add("hb_coupons", com.google.gson.JsonParser.parseString("[{\"code\": \"HB0001\"}]"));
        });
        PayActivity pay = openPay(login("01", "123456"), WATER);
        // The add-discounts dialog comes first, and its HB entry opens the code dialog.
        pay.findViewById(R.id.ll_add_discounts).performClick();
        AppTestSupport.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_hb_coupon).performClick();
        AppTestSupport.idle(300);
        Dialog hb = ShadowDialog.getLatestDialog();
        ((TextView) hb.findViewById(R.id.et_coupon_code)).setText("HB0001");
        hb.findViewById(R.id.tv_verf).performClick();
        until(() -> "优惠券可用".equals(AppTestSupport.lastToast()), 10000);
        hb.findViewById(R.id.tv_confirm).performClick();
        until(() -> !hb.isShowing(), 10000);
        // Once confirmed, the code shows as its own pay line under item_hb_coupon.
        assertTrue(pay.findViewById(R.id.item_hb_coupon).isShown());
        assertEquals("HB0001", text(pay, R.id.item_tv_paymethod_name));
    }

    /** Job 17, full-screen scan pay: after a scan the wait counter counts the seconds, and once the screen is closed it stops. */
    @Test
    public void job17_fullScreenScanPayWaitCounterStopsWhenTheScreenIsClosed() throws Exception {
        Activity main = login("01", "123456");
        scan(main, WATER);
        // btn_hide starts the full-screen QR activity, and Robolectric only records that start.
        main.findViewById(R.id.btn_hide).performClick();
        android.content.Intent next;
        // Recorded intents without a component are skipped. The loop stops at the first one that
        // has a component, or at null when none is left.
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        org.robolectric.android.controller.ActivityController<FullScreenQrCodeActivity> screen =
                org.robolectric.Robolectric.buildActivity(FullScreenQrCodeActivity.class, next).setup();
        FullScreenQrCodeActivity qr = screen.get();
        AppTestSupport.idle(600);
        scanGun(qr, WECHAT_CODE);
        until(() -> qr.findViewById(R.id.ll_zf_failed).isShown() || qr.findViewById(R.id.ll_zf_succeed).isShown(), 10000);
        // The counter must read 支付等待中, then a number of one or more seconds without a leading
        // zero, then S, for example 支付等待中3S.
        until(() -> text(qr, R.id.tv_second).matches("支付等待中[1-9]\\d*S"), 5000);   // the wait counter counts the seconds
        qr.findViewById(R.id.img_close).performClick();
        assertTrue(qr.isFinishing());
        // The lifecycle is run through to destroy before the counter text is captured. Three
        // seconds later it must be unchanged.
        screen.pause().stop().destroy();
        String counter = text(qr, R.id.tv_second);
        AppTestSupport.idle(3000);
        assertEquals("the closed screen's wait counter still ticks", counter, text(qr, R.id.tv_second));
    }
}
