/*
 * Drives the app's order screens end to end under Robolectric, then checks what the backend keeps,
 * what the network printer receives and which toasts appear. Every test first logs in through
 * login, which sets the shared main activity and registers the printer, and most then make sales
 * through sell before clicking through the history, refund, handover or waiting-order screens.
 * Views are reached by their visible text: findText searches the view tree, row climbs to the list
 * item, and await, latest and dialog run the main looper until asynchronous work has shown its
 * result. Backend state is read back with blocking posts in backendOrder, detail and
 * deliveryOrder, and ticket text comes from findJob over the printer's recorded jobs. setUp starts
 * a fresh backend and printer for each test, and tearDown empties the cart singleton before
 * closing both.
 */
package com.torterex.kewuyou.fast.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RefusalReason;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.db.dao.PrintDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.GoodsRefundActivity;
import com.torterex.kewuyou.fast.view.activity.HandOverActivity;
import com.torterex.kewuyou.fast.view.activity.HistoryActivity_v2;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.activity.SupermarketIndentActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.HistoryDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.NewRefundConfirmDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OrderRefundDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OrderRollBackDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SuspenseOrderDetailDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/**
 * Jobs 21-26, 54 and 56: order history and the actions on an order (reprint,
 * void, reverse checkout, call), refunds with and without a receipt, online orders, the upload of
 * orders sold offline, the shift handover and the daily statistics. Sales are made the app's way:
 * goods tapped into the cart, paid in cash and finished by OrderFinishTask, which stores the order
 * and syncs it to the backend stand-in (W /synchroOrder); receipts go to the network printer
 * stand-in, set up as the print settings screen stores a network printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class OrdersJobsTest {
    /**
     * The network printer the app prints to. It is created with port 0 and asked for its port
     * through getPort, so login registers the port it actually listens on, and findJob reads its
     * recorded jobs to recover each ticket's text.
     */
    private NetPrinterStub printer;
    /**
     * The retail main screen returned by the latest login. It is null until login runs, so every
     * helper that clicks on it (tap, openHistory, sell, the handover steps) must come after a
     * login.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // BackendServer.start returns the port it listens on, and that port is joined into the
        // base URL the app's HTTP client is pointed at. Tests that need other seed data replace
        // this server later through AppTestSupport.restartBackend.
        AppTestSupport.pointAt("http://127.0.0.1:" + BackendServer.start(0));
        printer = new NetPrinterStub(0);
    }

    @After
    public void tearDown() throws Exception {
        OrderManager.get().clear();   // the cart is a process-wide singleton; a new run starts with an empty one
        printer.close();
        BackendServer.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job21_historyListsTheDaysOrdersAndTheDetailShowsItsGoods() throws Exception {
        // Staff "01" is the account that may void, refund and see the accounts, unlike the "02"
        // account used in the rights test.
        login("01", "123456");
        // Two 矿泉水550ml at 2.00 and one 可乐330ml at 3.50 give 2 × 2.00 + 3.50 = 7.50. The later
        // steps find the order in the history by that total.
        sell("矿泉水550ml", 2, "可乐330ml", 1);
        Activity hist = openHistory();
        // texts returns one entry per visible text view, in the form resource name, colon, text,
        // so each check names the label it expects.
        assertTrue(texts(hist).contains("tv_order_count: 总共1单"));
        List<String> detail = texts(openOrder(hist, "7.50元"));
        // The list itself is the assertion message, so a failure shows everything the detail
        // dialog displayed.
        assertTrue(detail.toString(), detail.contains("item_tv_template_name: 矿泉水550ml") && detail.contains("item_tv_template_name: 可乐330ml"));
        assertTrue(detail.contains("tv_total: 7.50元"));
        // The payment detail shows the cash amount unformatted as 7.5 with a trailing space,
        // unlike the two-decimal totals above it.
        assertTrue(detail.contains("tv_pay_methods: 支付明细：现金支付：7.5 "));
    }

    @Test
    public void job22_reprintSendsTheReceiptAgainToTheNetworkPrinter() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        // btn_print on the history detail sends the stored order to the printer again.
        openOrder(openHistory(), "7.50元").findViewById(R.id.btn_print).performClick();
        // Only a job marked （重打单） is taken, so the original receipt that sell already waited for
        // is not matched.
        String ticket = printed("（重打单）");
        // line returns the first line holding the name. The 可乐330ml line must end with its
        // subtotal of 3.50 for the one can.
        assertTrue(ticket, ticket.contains("订单号：" + no) && line(ticket, "可乐330ml").endsWith("3.50"));
        // 合计 and 实收 are printed on one line, so the pattern covers the whole trimmed line with
        // both amounts.
        assertTrue(ticket, line(ticket, "实收：").matches("合计：\\s+7.50\\s+实收：\\s+7.50\\s*"));
    }

    @Test
    public void job22_voidScrapsTheStoredOrderAndPrintsARefundTicket() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        openOrder(openHistory(), "7.50元").findViewById(R.id.btn_delete_order).performClick();
        // The void goes through only after the confirmation dialog's OK, hence the second click.
        latest().findViewById(R.id.dialog_btn_ok).performClick();   // 确定要撤销订单？
        await(() -> "撤单成功".equals(AppTestSupport.lastToast()));
        // The void is checked on the backend, not just in the app, by reading the order back
        // through /historyOrderDetail.
        assertEquals("已撤单", backendOrder(no).getStatus());
        // The void prints a ticket headed 退货单 that names the original order number and refunds the
        // whole 7.50.
        String ticket = printed("退货单");
        assertTrue(ticket, ticket.contains("原单号：" + no) && line(ticket, "退款").matches("退款\\s+7.50\\s*"));
    }

    @Test
    public void job22_reverseCheckoutResendsTheCorrectedOrder() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        Activity hist = openHistory();
        openOrder(hist, "7.50元").findViewById(R.id.btn_edit_order).performClick();
        // awaitNext waits up to 5000 ms for an activity started from hist. The edit reopens
        // MainActivity with the order's goods, which the next assertion checks.
        Activity edit = AppTestSupport.awaitNext(hist, 5000);   // the order back in the cart
        assertEquals(MainActivity.class, edit.getClass());
        // layout_minus takes one 矿泉水550ml away. The cart drops from 7.50 to 5.50, so the reverse
        // checkout has 2.00 to give back.
        row(edit.findViewById(R.id.layout_left_order_list), "矿泉水550ml").findViewById(R.id.layout_minus).performClick();
        edit.findViewById(R.id.layout_pay).performClick();
        Dialog rollBack = dialog(OrderRollBackDialog.class);
        // The payment rows load asynchronously, so the test waits for the 现金支付 row to show before
        // reading or typing.
        await(() -> findText(rollBack.getWindow().getDecorView(), "现金支付") != null);
        // The dialog shows the difference 5.50 − 7.50 = −2.0 as the amount to settle.
        assertTrue(texts(rollBack).contains("tv_rollback_price: -2.0元"));
        ((EditText) row(rollBack.getWindow().getDecorView(), "现金支付").findViewById(R.id.tv_new_price)).setText("-2");
        // After −2 is typed on the cash row, the payments cover exactly the −2.0 difference, so
        // confirm accepts. The refusal test types −1 instead and is turned down.
        rollBack.findViewById(R.id.btn_confirm).performClick();
        // The backend price changes to the corrected 5.50 first. The toast and the result code are
        // checked after it.
        await(() -> "5.50".equals(backendOrder(no).getPrice()));
        await(() -> "反结账成功".equals(AppTestSupport.lastToast()));
        // The edit screen sets result code 260 once the reverse checkout has gone through, while
        // the refusal test checks that the screen stays open.
        assertEquals(260, shadowOf(edit).getResultCode());
        // After this reverse checkout the backend reports allow_backpay as false for the order.
        assertFalse(backendOrder(no).allow_backpay);
        // The job is matched by both the order number and the new total, so the earlier 7.50
        // receipt carrying the same number is skipped.
        String ticket = printed("订单号：" + no, "5.50");   // the corrected receipt
        // The water line now shows the one remaining bottle, 1瓶, with its subtotal of 2.00.
        assertTrue(ticket, line(ticket, "矿泉水550ml").matches("矿泉水550ml\\s+2\\s+1瓶\\s+2.00"));
        assertTrue(ticket, line(ticket, "实收：").matches("合计：\\s+5.50\\s+实收：\\s+5.50\\s*"));
    }

    @Test
    public void job22_callCustomerAnnouncesTheOrdersNumber() throws Exception {
        login("01", "123456");
        sell("矿泉水550ml", 1);
        // The template holds the 【牌号】 placeholder. The call replaces it with the order's number, 1
        // for the day's first sale, which gives 请1号取货.
        SPUtils.put("SP_CALL_NUMBER_CONTENT", "请【牌号】取货");   // as the 叫号 settings screen saves it
        Dialog detail = openOrder(openHistory(), "2.00元");
        detail.findViewById(R.id.btn_call_guest).performClick();
        await(() -> "已呼叫1号".equals(AppTestSupport.lastToast()));
        // SpeechUtils keeps its TextToSpeech in the private mTts field. Reflection reaches that
        // field so the Robolectric shadow can report the last text spoken.
        Field tts = SpeechUtils.class.getDeclaredField("mTts");
        tts.setAccessible(true);
        assertEquals("请1号取货", shadowOf((TextToSpeech) tts.get(SpeechUtils.get())).getLastSpokenText());
    }

    @Test
    public void job23_refundWithAReceiptReturnsTheTickedGoodsInCash() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        // openMenu picks 退货 from the main menu. The chooser dialog then offers a refund by order
        // (tv_return_for_order) or by goods.
        AppTestSupport.openMenu(main, "退货");
        latest().findViewById(R.id.tv_return_for_order).performClick();
        Activity refund = AppTestSupport.awaitNext(main, 5000);
        assertEquals(GoodsRefundActivity.class, refund.getClass());
        // The refund screen loads its order list asynchronously, so the test waits until the row
        // with the order number appears.
        await(() -> findText(refund.getWindow().getDecorView(), no) != null);
        // item_tv_type on that order's row opens the goods dialog in which the returned goods are
        // ticked.
        row(refund.getWindow().getDecorView(), no).findViewById(R.id.item_tv_type).performClick();
        Dialog goods = dialog(OrderRefundDialog.class);
        ((CheckBox) row(goods.getWindow().getDecorView(), "矿泉水550ml").findViewById(R.id.item_cb_pro_selector)).performClick();
        // Ticking 矿泉水550ml selects the whole bought quantity: 2 × 2.00 = 4.0 for one kind of
        // goods.
        assertTrue(texts(goods).contains("tv_count_return_goods: 1款商品 / 共计4.0元"));
        // tv_confirm_return_cash moves on to the amount keyboard, where the refund is split over
        // the payment methods.
        goods.findViewById(R.id.tv_confirm_return_cash).performClick();
        Dialog amount = latest();
        // The test picks the cash row and types 4 to enter the refund amount. The amount must
        // equal the 4.0 of the ticked goods, since the refusal test shows 3 being rejected.
        row(amount.getWindow().getDecorView(), "现金支付").performClick();
        amount.findViewById(R.id.tv_four).performClick();
        amount.findViewById(R.id.keyboard_confirm).performClick();
        // tv_confirm_alert answers the last 是否确认退货？ prompt, and only then is the refund sent.
        latest().findViewById(R.id.tv_confirm_alert).performClick();   // 是否确认退货？
        await(() -> "退货成功".equals(AppTestSupport.lastToast()));
        // Only part of the order was returned, so the backend marks it 部分退货 rather than as fully
        // refunded.
        assertEquals("部分退货", backendOrder(no).getStatus());
        String ticket = printed("原单号：" + no);
        // The refund ticket carries the returned line, 2瓶 for 4.00, and the cash refund of 4.00元.
        assertTrue(ticket, line(ticket, "矿泉水550ml").matches("矿泉水550ml\\s+2\\s+2瓶\\s+4.00") && ticket.contains("现金支付:4.00元"));
        // The cola was not ticked, so it must be missing from the refund ticket altogether.
        assertFalse(ticket, ticket.contains("可乐330ml"));
    }

    @Test
    public void job24_returnWithoutAReceiptRefundsTheTypedGoods() throws Exception {
        login("01", "123456");
        AppTestSupport.openMenu(main, "退货");
        latest().findViewById(R.id.tv_return_for_goods).performClick();
        Activity ret = AppTestSupport.awaitNext(main, 5000);   // mode 7
        assertEquals(SupermarketIndentActivity.class, ret.getClass());
        EditText search = ret.findViewById(R.id.edit_search);
        search.setText("可乐");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key does. Matches appear in a
        // popup window rather than a dialog, so the popup is taken from the application's shadow.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shadowOf((Application) AppTestSupport.context()).getLatestPopupWindow() != null);
        PopupWindow found = shadowOf((Application) AppTestSupport.context()).getLatestPopupWindow();
        row(found.getContentView(), "可乐330ml").performClick();
        // Picking a product opens a quantity keyboard, recognised by keyboard_add_indent_pro. Each
        // latest call here idles 300 ms, which adds to the polling time.
        await(() -> latest() != null && latest().findViewById(R.id.keyboard_add_indent_pro) != null);
        Dialog num = latest();
        num.findViewById(R.id.tv_two).performClick();
        num.findViewById(R.id.keyboard_confirm).performClick();
        // Two cans at 3.5 each give the row total 2 × 3.5 = 7.0.
        await(() -> texts(ret).contains("item_tv_indent_pro_total: 7.0"));
        ret.findViewById(R.id.rl_next_indent).performClick();
        latest().findViewById(R.id.keyboard_confirm).performClick();   // 总计金额 7.0元, 现金支付
        latest().findViewById(R.id.tv_confirm_alert).performClick();
        await(() -> "完成退货".equals(AppTestSupport.lastToast()));
        String ticket = printed("退货单");
        // The return ticket shows the unit price 3.5 as the product has it, 2罐, and the subtotal
        // 7.00, refunded in cash.
        assertTrue(ticket, line(ticket, "可乐330ml").matches("可乐330ml\\s+3.5\\s+2罐\\s+7.00") && ticket.contains("现金支付:7.00元"));
    }

    @Test
    public void job25_pendingDeliveryOrderIsAcceptedAndItsTicketPrinted() throws Exception {
        login("01", "123456");
        AppTestSupport.openMenu(main, "待处理订单");
        Activity online = AppTestSupport.awaitNext(main, 5000);
        assertEquals(OrderInSuspenseActivity.class, online.getClass());
        // 13.00元 is the seeded waiting delivery order. clickRow is used because this list reacts
        // to item clicks, not to clicks on the row view.
        await(() -> findText(online.getWindow().getDecorView(), "13.00元") != null);
        clickRow(row(online.getWindow().getDecorView(), "13.00元"));
        Dialog detail = dialog(SuspenseOrderDetailDialog.class);
        List<String> shown = texts(detail);
        // The detail shows the receiver's name and the order's goods before anything is accepted.
        assertTrue(shown.toString(), shown.contains("tv_suspense_receivers_name: 王五") && shown.contains("item_tv_template_name: 薯片70g"));
        detail.findViewById(R.id.tv_print_and_accept).performClick();   // 接单并打印
        await(() -> "接单成功".equals(AppTestSupport.lastToast()));
        // The receiver line marks the delivery ticket, and the order number and product are
        // checked on it next.
        String ticket = printed("收货人：王五");
        assertTrue(ticket, ticket.contains("订单号：D202401010001") && ticket.contains("薯片70g"));
        // Selecting the 待确认 tab reloads it. The accepted order is no longer waiting, so its row
        // goes away.
        online.findViewById(R.id.ll_order_suspense).performClick();   // the 待确认 tab is empty now
        await(() -> findText(online.getWindow().getDecorView(), "13.00元") == null);
    }

    @Test
    public void job26_orderSoldWhileOfflineIsUploadedAtTheHandover() throws Exception {
        login("01", "123456");
        // The working base URL is kept so it can be restored once the offline sale is done.
        String server = App.getServerBase();
        AppTestSupport.pointAt("http://127.0.0.1:9");   // the network is down
        // The sale still completes locally and prints, because the printer does not go through the
        // backend. sell's wait on OrderPaySyncDao ends once the row's state has left 0, whichever
        // way the upload went.
        String no = sell("可乐330ml", 2);
        AppTestSupport.pointAt(server);
        Activity hist = openHistory();
        // The history's sync button counts the one order that is not yet uploaded.
        assertTrue(texts(hist).contains("btn_synchro_order: 同步订单(1)"));
        assertTrue(texts(hist).contains("tv_id: No.1"));   // 未同步单
        // The history is finished so that the main screen's handover button is the one clicked
        // next.
        hist.finish();
        // tv_change opens the handover screen, and the pending upload runs on the way there, as
        // the awaited toast announces.
        main.findViewById(R.id.tv_change).performClick();
        Activity handover = AppTestSupport.awaitNext(main, 5000);
        await(() -> "订单同步完成".equals(AppTestSupport.lastToast()));
        // Once uploaded, the backend holds the offline order at 2 × 3.50 = 7.00.
        assertEquals("7.00", backendOrder(no).getPrice());
        await(() -> texts(handover).contains("tv_total_sale: 7.00"));
    }

    @Test
    public void job54_handoverPrintsTheShiftReportAndLogsOut() throws Exception {
        login("01", "123456");
        sell("矿泉水550ml", 2, "可乐330ml", 1);
        main.findViewById(R.id.tv_change).performClick();
        Activity handover = AppTestSupport.awaitNext(main, 5000);
        assertEquals(HandOverActivity.class, handover.getClass());
        // The shift totals load asynchronously, so the sales figure is polled before the other
        // labels are read.
        await(() -> texts(handover).contains("tv_total_sale: 7.50"));
        assertTrue(texts(handover).contains("tv_total_documents: 1"));
        // Staff "01" is shown under the role name 店长 on the handover screen and on the printed
        // report.
        assertTrue(texts(handover).contains("tv_account: 收银员：店长"));
        // btn_signout prints the shift report, ends the session and starts the login screen, which
        // the following checks cover in that order.
        handover.findViewById(R.id.btn_signout).performClick();
        String report = printed("交班报表");
        assertTrue(report, report.contains("收银员：店长") && line(report, "订单数").matches("订单数\\s+1\\s*"));
        // 应有现金 equals the 7.50 taken, since the one sale was paid entirely in cash.
        assertTrue(report, line(report, "销售额").matches("销售额\\s+7.50\\s*") && line(report, "应有现金").matches("应有现金\\s+7.50\\s*"));
        await(() -> handover.isFinishing());
        assertEquals("交班成功，已退出登录", AppTestSupport.lastToast());
        assertEquals(LoginActivity3.class.getName(), shadowOf(handover).getNextStartedActivity().getComponent().getClassName());
        // Any order number will do here, because only the error code for the ended session is
        // checked.
        assertEquals("SESSIONID_EXPIRE", detail("x").getErrcode());   // the backend ended the session
    }

    @Test
    public void job56_dailyStatisticsShowTheDaysTakings() throws Exception {
        login("01", "123456");
        sell("矿泉水550ml", 2, "可乐330ml", 1);
        // The second sale adds 3.50, so the day's takings are 7.50 + 3.50 = 11.00.
        sell("可乐330ml", 1);
        Activity hist = openHistory();
        List<String> days = AppTestSupport.visibleTexts(hist.findViewById(R.id.list_everyday_stat));
        // The expected date uses the same yyyy-MM-dd pattern as the statistics row, in the JVM's
        // default time zone.
        assertTrue(days.toString(), days.contains("tv_date: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(days.contains("tv_stat: 11.00"));
        List<String> byPay = AppTestSupport.visibleTexts(hist.findViewById(R.id.gridview_stat_list));
        // Both sales were paid in cash, so the cash entry of the by-payment grid carries the whole
        // 11.00.
        assertTrue(byPay.toString(), byPay.contains("tv_stat_name: 现金支付") && byPay.contains("tv_stat_count: 11.00"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void staffWithoutRightsIsRefusedVoidAndRefundAndSeesNoAccounts() throws Exception {
        login("02", "888888");   // 收银员小李: no 撤单, 退货, 查看账目表
        String no = sell("可乐330ml", 1);
        Activity hist = openHistory();
        // Without the right to view accounts, the statistics panel is hidden entirely.
        assertEquals(View.GONE, hist.findViewById(R.id.ll_stat_list).getVisibility());
        Dialog detail = openOrder(hist, "3.50元");
        detail.findViewById(R.id.btn_delete_order).performClick();
        // Without the void right, the button asks whether to request authorisation instead of
        // voiding.
        assertTrue(texts(latest()).contains("tv_hint_alert: 当前员工没有撤单权限，是否申请授权？"));
        // Cancelling the prompt leaves the detail dialog open, so the refund button can be tried
        // next.
        latest().findViewById(R.id.tv_cancel_alert).performClick();
        detail.findViewById(R.id.btn_refund_order).performClick();
        assertTrue(texts(latest()).contains("tv_hint_alert: 当前员工没有退货权限，是否申请授权？"));
        // Neither refused action reached the backend, so the order is still 已完成 there.
        assertEquals("已完成", backendOrder(no).getStatus());
    }

    @Test
    public void voidingAVoidedOrderShowsTheBackendsRefusal() throws Exception {
        login("01", "123456");
        sell("可乐330ml", 1);
        Activity hist = openHistory();
        openOrder(hist, "3.50元").findViewById(R.id.btn_delete_order).performClick();
        latest().findViewById(R.id.dialog_btn_ok).performClick();
        await(() -> "撤单成功".equals(AppTestSupport.lastToast()));
        // The 3.50元 row is still listed after the void, so the test can open and void it a second
        // time. The backend's refusal text then becomes the toast.
        openOrder(hist, "3.50元").findViewById(R.id.btn_delete_order).performClick();
        latest().findViewById(R.id.dialog_btn_ok).performClick();
        await(() -> "订单已撤单，不能撤单".equals(AppTestSupport.lastToast()));
    }

    @Test
    public void refundIsRefusedUnlessTheAmountMatchesTheReturnedGoods() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        openOrder(openHistory(), "7.50元").findViewById(R.id.btn_refund_order).performClick();
        Dialog goods = dialog(OrderRefundDialog.class);
        // Confirming with no goods ticked only toasts and opens nothing.
        goods.findViewById(R.id.tv_confirm_return).performClick();
        assertEquals("请先选择商品", AppTestSupport.lastToast());
        row(goods.getWindow().getDecorView(), "矿泉水550ml").findViewById(R.id.item_iv_minus_return_num).performClick();   // 1 of the 2
        // One of the two bottles selected: 1 × 2.00 = 2.0.
        assertTrue(texts(goods).contains("tv_count_return_goods: 1款商品 / 共计2.0元"));
        row(goods.getWindow().getDecorView(), "矿泉水550ml").findViewById(R.id.item_iv_add_return_num).performClick();
        assertTrue(texts(goods).contains("tv_count_return_goods: 1款商品 / 共计4.0元"));
        // At the bought quantity of 2 the plus button is disabled, so a return can never exceed
        // the sale.
        assertFalse(row(goods.getWindow().getDecorView(), "矿泉水550ml").findViewById(R.id.item_iv_add_return_num).isEnabled());   // not more than bought
        goods.findViewById(R.id.tv_confirm_return).performClick();
        Dialog amount = latest();
        row(amount.getWindow().getDecorView(), "现金支付").performClick();
        // Typing 3 against a due refund of 4.00 is refused, with a toast that names the due
        // amount. The backend order stays 已完成.
        amount.findViewById(R.id.tv_three).performClick();
        amount.findViewById(R.id.keyboard_confirm).performClick();
        assertEquals("应退金额为：4.00，如需少退请修改退货数量", AppTestSupport.lastToast());
        assertEquals("已完成", backendOrder(no).getStatus());
    }

    @Test
    public void reverseCheckoutIsRefusedWhenThePaymentsDoNotCoverTheDifference() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        // The helper leaves the roll-back dialog open with a −2.0 difference, the same as in the
        // accepted reverse checkout.
        Activity edit = payEditedWithOneWaterLess();
        Dialog rollBack = dialog(OrderRollBackDialog.class);
        await(() -> findText(rollBack.getWindow().getDecorView(), "现金支付") != null);
        ((EditText) row(rollBack.getWindow().getDecorView(), "现金支付").findViewById(R.id.tv_new_price)).setText("-1");
        // −1 does not cover the −2.0 difference, so confirm is refused with a toast.
        rollBack.findViewById(R.id.btn_confirm).performClick();
        assertEquals("反结账金额不正确", AppTestSupport.lastToast());
        // The edit screen stays open and the backend keeps the original 7.50, so nothing was sent.
        assertFalse(edit.isFinishing());
        assertEquals("7.50", backendOrder(no).getPrice());
    }

    /** Opens the 7.50元 order from the history in the cart, takes one 矿泉水550ml off and pays the edit. */
    private Activity payEditedWithOneWaterLess() {
        Activity hist = openHistory();
        openOrder(hist, "7.50元").findViewById(R.id.btn_edit_order).performClick();
        Activity edit = AppTestSupport.awaitNext(hist, 5000);
        row(edit.findViewById(R.id.layout_left_order_list), "矿泉水550ml").findViewById(R.id.layout_minus).performClick();
        edit.findViewById(R.id.layout_pay).performClick();
        return edit;
    }

    @Test
    public void handoverIsRefusedWhileTheCartHoldsGoods() throws Exception {
        login("01", "123456");
        // One product in the cart is enough to block the handover.
        tap("可乐330ml");
        main.findViewById(R.id.tv_change).performClick();
        // A fixed idle stands in for polling here, because the refusal shows only a toast and
        // nothing to wait for.
        AppTestSupport.idle(300);
        assertEquals("购物车还有商品,请先处理购物车商品之后再交接班!", AppTestSupport.lastToast());
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        // Another activity, or none, may have been started; only the handover screen is ruled out.
        assertTrue(next == null || !HandOverActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in to the retail main screen and adds the network printer as the print settings screen stores it. */
    private void login(String staff, String psw) throws Exception {
        // The returned screen is stored in main, which the other helpers rely on, and the printer
        // is added afterwards on the port it really listens on.
        main = AppTestSupport.loginToMain("10001", staff, psw);
        AppTestSupport.addNetPrinter(printer.getPort());
    }

    /** Taps a product of the main screen's goods grid into the cart. */
    private void tap(String name) {
        // The search is limited to gv_product, so the name is not matched where it also appears in
        // the cart list.
        View cell = findText(main.findViewById(R.id.gv_product), name);
        assertNotNull(name, cell);
        // The grid cells react through the grid's item click listener, so clickRow is used rather
        // than a plain click.
        clickRow(row(cell, name));
        // The idle lets the cart take the product before the next tap.
        AppTestSupport.idle(200);
    }

    /**
     * Sells the goods (name, count, ...): taps them into the cart, pays the total in cash and
     * finishes the order with OrderFinishTask, which stores it locally and syncs it to the
     * backend, as the pay screen does. Returns the order number; waits for the backend to have
     * it when the backend is reachable.
     */
    private String sell(Object... goods) {
        // The goods come in pairs of a name and an Integer count. For example ("矿泉水550ml", 2,
        // "可乐330ml", 1) taps the water twice and the cola once.
        for (int i = 0; i < goods.length; i += 2) {
            for (int k = 0; k < (Integer) goods[i + 1]; k++) tap((String) goods[i]);
        }
        // The order is read from the cart singleton after the taps. Its number is kept now because
        // onSucceed clears the cart.
        Order order = OrderManager.get().getOrder();
        String no = order.getNo();
        // Paying exactly the unpaid price in cash leaves nothing due, which is what a cash payment
        // of the total does.
        order.addPay(new PayMethod("现金支付", order.getUnpaidPrice()));
        OrderFinishTask finish = new OrderFinishTask(order);
        finish.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                // As on success of the pay screen, the serial number is saved and the cart
                // emptied, so the next sell starts a new order and the first sale of a run is
                // numbered 1.
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                OrderManager.get().clear();
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        // The task runs asynchronously, so the waits below are what make sell return a finished
        // order.
        TaskManager.get().addTask(finish);
        await(() -> findJob("订单号：" + no) != null);   // the receipt
        // The sale only counts once its sync row exists and its state has moved off 0.
        await(() -> OrderPaySyncDao.getInstance().queryByOrderNo(no) != null && OrderPaySyncDao.getInstance().queryByOrderNo(no).getState() != 0);   // synced, or failed
        return no;
    }

    private Activity openHistory() {
        // tv_order on the main screen opens the order history.
        main.findViewById(R.id.tv_order).performClick();
        Activity hist = AppTestSupport.awaitNext(main, 5000);
        assertEquals(HistoryActivity_v2.class, hist.getClass());
        // The fixed 1 s idle lets the list load before tests read labels, such as tv_order_count,
        // that no poll waits for.
        AppTestSupport.idle(1000);
        return hist;
    }

    /** Clicks the history row showing price and returns the detail dialog once its goods are loaded. */
    private Dialog openOrder(Activity hist, String price) {
        // The row is found by its price text, and rl_item inside it is the view that opens the
        // detail.
        await(() -> findText(hist.getWindow().getDecorView(), price) != null);
        row(hist.getWindow().getDecorView(), price).findViewById(R.id.rl_item).performClick();
        Dialog d = dialog(HistoryDialog.class);
        // The total ends in 元 only once the detail has loaded the order, so the dialog is returned
        // only after that.
        await(() -> texts(d).stream().anyMatch(t -> t.startsWith("tv_total: ") && t.endsWith("元")));
        return d;
    }

    /** Sells 2 矿泉水550ml and 1 可乐330ml, opens that order in the history and taps 换货; returns the goods dialog. */
    private Dialog exchangeOfASoldOrder() throws Exception {
        login("01", "123456");
        sell("矿泉水550ml", 2, "可乐330ml", 1);
        // btn_barter starts an exchange on the sold order, which reuses the goods dialog of the
        // refund.
        openOrder(openHistory(), "7.50元").findViewById(R.id.btn_barter).performClick();   // 换货
        return dialog(OrderRefundDialog.class);
    }

    /** The order as the backend keeps it (W /historyOrderDetail through the app's HTTP client). */
    private static OrderDetail backendOrder(String no) {
        // The backend's errmsg is the assertion message, so a failed lookup fails the test with
        // the backend's reason.
        OrderDetailResult r = detail(no);
        assertTrue(r.getErrmsg(), r.isSucceed());
        return r.getOrder();
    }

    private static OrderDetailResult detail(String no) {
        HashMap<String, String> map = new HashMap<>();
        map.put("no", no);
        // syncPost blocks until the backend answers and parses the reply into OrderDetailResult
        // under the app's configured base URL.
        return HttpRequest.syncPost(App.getWWJURL() + "/historyOrderDetail", map, OrderDetailResult.class);
    }

    /** Waits (up to 10 s) for a print job holding all the parts; returns its text. */
    private String printed(String... parts) {
        // The same search runs inside the poll and again for the return value.
        await(() -> findJob(parts) != null);
        return findJob(parts);
    }

    /** The line of a printed text that holds part, trimmed. */
    private static String line(String text, String part) {
        // Lines are split on \n, and the first line holding part is returned trimmed. "" comes
        // back when none matches, so a later matches() fails with the ticket as its message.
        for (String l : text.split("\n")) if (l.contains(part)) return l.trim();
        return "";
    }

    private String findJob(String... parts) {
        for (NetPrinterStub.Job job : printer.jobs()) {
            boolean all = true;
            // Every part must be in the job. With no parts at all, the first recorded job matches.
            for (String part : parts) all &= job.text.contains(part);
            if (all) return job.text;
        }
        return null;
    }

    private static void await(BooleanSupplier done) {
        // The deadline is 10 s of wall-clock time. Each idle of 100 ms runs the main looper, so
        // posted UI work progresses between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The last toast goes into the failure, since it usually shows why the app stopped.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + AppTestSupport.lastToast());
            AppTestSupport.idle(100);
        }
    }

    private static Dialog latest() {
        // The 300 ms idle lets a dialog opened by posted work appear first. What comes back is
        // simply the last dialog Robolectric saw, which can be an older one if nothing new opened.
        AppTestSupport.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        // Both the type and the showing state are required, so an earlier dismissed dialog of the
        // same class is not taken.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Activity a) {
        return AppTestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    private static List<String> texts(Dialog d) {
        return AppTestSupport.visibleTexts(d.getWindow().getDecorView());
    }

    private static View findText(View root, String text) {
        // Only shown text views count, and the match is on a substring. The search is depth-first,
        // so the first match in child order wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView or AdapterView) under root that shows text. */
    private static View row(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text + " not in " + AppTestSupport.visibleTexts(root), v);
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks a row of an AdapterView (its item click), as a tap on it does. */
    private static void clickRow(View row) {
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // getPositionForView maps the row to its adapter position. performItemClick then calls the
        // list's item click listener, as a real tap on the row does.
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    // ------------------------------------------------------------------ handover counting and print

    @Test
    public void job54_countedCashIsHandedToTheBlindHandover() throws Exception {
        login("01", "123456");
        Activity handover = blindHandoverCounting();
        Dialog count = latest();
        count.findViewById(R.id.tv_two).performClick();   // 2 × 100元
        // bt_save keeps the counted amount for the blind handover.
        count.findViewById(R.id.bt_save).performClick();
        handover.findViewById(R.id.btn_signout).performClick();
        // Sign-out opens the blind amount dialog already filled with the 2 × 100 = 200.00 that was
        // counted.
        assertEquals("200.00", ((TextView) latest().findViewById(R.id.tv_input)).getText().toString());
    }

    /** 交班 with the shop's 盲交 on, then 点钞 on the handover screen, which is returned. */
    private Activity blindHandoverCounting() {
        // The flag is set on ShopConfUtils' in-memory configuration, so no backend change is
        // needed for this run.
        ShopConfUtils.get().getConfList().blind_handover = "是";   // the shop's 盲交 setting
        main.findViewById(R.id.tv_change).performClick();
        Activity handover = AppTestSupport.awaitNext(main, 5000);
        // btn_counting opens the counting dialog, which callers fetch with latest.
        handover.findViewById(R.id.btn_counting).performClick();   // 点钞
        return handover;
    }

    @Test
    public void job54_handoverPrintFeedsThePrintersExtraLines() throws Exception {
        login("01", "123456");
        // The first stored printer is the network printer that login added.
        Printer net = new PrintDao().queryAll().get(0);
        net.feedLineCount = 3;   // 打印后额外换行
        // The changed feed count is written back through PrintDao so the handover print picks it
        // up.
        new PrintDao().update(net);
        main.findViewById(R.id.tv_change).performClick();
        Activity handover = AppTestSupport.awaitNext(main, 5000);
        await(() -> texts(handover).contains("tv_account: 收银员：店长"));
        handover.findViewById(R.id.btn_signout).performClick();
        String report = printed("交班报表");
        // the last row's line end, the 3 extra lines, then the closing feed and the cut's own
        assertTrue(report, report.matches("(?s).*[^\\n]\\n{6}"));
    }

    // ------------------------------------------------------------------ cancelling a delivery order

    @Test
    public void job25_pendingDeliveryOrderIsCancelledAndRefundedWithTheTypedReason() throws Exception {
        Dialog detail = cancelReasons();
        ((EditText) detail.findViewById(R.id.edit_reason)).setText("商品缺货");
        // The typed reason is what the backend stores as op_reason.
        assertEquals("商品缺货", cancelled(detail).get("op_reason").getAsString());
    }

    @Test
    public void job25_cancelListsTheSeededReasonsAndStoresThePickedOne() throws Exception {
        Dialog detail = cancelReasons();
        GridView grid = detail.findViewById(R.id.gv_refusal_reason);
        List<String> listed = new ArrayList<>();
        // The adapter items are RefusalReason objects, so all four reasons are read, including any
        // that are scrolled out of view.
        for (int i = 0; i < grid.getCount(); i++) listed.add(((RefusalReason) grid.getItemAtPosition(i)).reason);
        assertEquals(List.of("商品已售完", "店铺太忙", "超出配送范围", "顾客要求取消"), listed);
        // setSelection scrolls the third reason into view, because row finds only shown text.
        grid.setSelection(2);   // scrolled down to the third reason
        AppTestSupport.idle(300);
        // Clicking the reason's cell picks it, and cancelled then sends it as op_reason.
        row(grid, "超出配送范围").performClick();
        assertEquals("超出配送范围", cancelled(detail).get("op_reason").getAsString());
    }

    /** 待处理订单 after a login, once the order whose row shows price is listed. */
    private Activity waitingOrders(String price) throws Exception {
        login("01", "123456");
        AppTestSupport.openMenu(main, "待处理订单");
        Activity online = AppTestSupport.awaitNext(main, 5000);
        // The waiting list loads asynchronously, so the test waits for the row with the given
        // price.
        await(() -> findText(online.getWindow().getDecorView(), price) != null);
        return online;
    }

    /** 待处理订单 after a login: the detail dialog of the order whose row shows price. */
    private Dialog waitingOrderDetail(String price) throws Exception {
        // waitingOrders logs in, so callers must not log in first.
        clickRow(row(waitingOrders(price).getWindow().getDecorView(), price));
        return dialog(SuspenseOrderDetailDialog.class);
    }

    /** 待处理订单, the seeded delivery order of 13.00元, 取消并退款: its detail dialog, showing the reasons. */
    private Dialog cancelReasons() throws Exception {
        Dialog detail = waitingOrderDetail("13.00元");
        detail.findViewById(R.id.tv_cancel_and_refund).performClick();   // 取消并退款: the reasons
        return detail;
    }

    /** 确定 on the reasons: the order, cancelled, as the backend keeps it (W /orderDetail). */
    private static JsonObject cancelled(Dialog detail) {
        detail.findViewById(R.id.tv_print_and_accept).performClick();   // 确定
        await(() -> "取消成功，已退款".equals(AppTestSupport.lastToast()));
        // The cancellation is checked on the backend, where the order must now be 已取消.
        JsonObject order = deliveryOrder("D202401010001");
        assertEquals("已取消", order.get("status").getAsString());
        return order;
    }

    // ------------------------------------------------------------------ blind handover and exchange

    @Test
    public void job54_blindHandoverTakesATypedAmountAndCountingCashAddsTheRows() throws Exception {
        login("01", "123456");
        sell("可乐330ml", 1);
        Activity handover = blindHandoverCounting();
        Dialog count = latest();
        count.findViewById(R.id.tv_two).performClick();   // 2 × 100元
        // Focus moves to the 5元 row, so the next digit counts 5元 notes.
        count.findViewById(R.id.tv_num_5).requestFocus();
        count.findViewById(R.id.tv_three).performClick();   // 3 × 5元
        // 2 × 100 + 3 × 5 = 215.00 in 2 + 3 = 5 notes.
        assertTrue(texts(count).toString(), texts(count).contains("tv_num_total: 5") && texts(count).contains("tv_price_total: 215.00"));
        // bt_cancel throws the count away, so sign-out then asks for a typed amount instead of
        // filling one in.
        count.findViewById(R.id.bt_cancel).performClick();
        handover.findViewById(R.id.btn_signout).performClick();
        Dialog blind = latest();
        assertTrue(texts(blind).contains("tv_hint: 请输入现金交班金额！！！"));
        blind.findViewById(R.id.tv_three).performClick();
        blind.findViewById(R.id.tv_point).performClick();
        blind.findViewById(R.id.tv_five).performClick();
        // Typing 3, the point and 5 gives 3.5, the cash handed over.
        blind.findViewById(R.id.keyboard_confirm).performClick();
        String report = printed("交班报表");
        // 应有现金 is the 3.50 of the single cola sale, whatever amount was typed.
        assertTrue(report, line(report, "应有现金").matches("应有现金\\s+3.50\\s*"));
        await(() -> handover.isFinishing());
        // Any order number will do here, because only the error code for the ended session is
        // checked.
        assertEquals("SESSIONID_EXPIRE", detail("x").getErrcode());   // handed over and logged out
    }

    @Test
    public void job22_exchangeListsTheOrdersGoodsAndOpensTheGoodsSearch() throws Exception {
        Dialog goods = exchangeOfASoldOrder();
        // The goods dialog is the refund one, titled for an exchange.
        assertTrue(texts(goods).contains("tv_title: 请勾选要换货的商品"));
        ((CheckBox) row(goods.getWindow().getDecorView(), "可乐330ml").findViewById(R.id.item_cb_pro_selector)).performClick();
        goods.findViewById(R.id.tv_confirm_return).performClick();
        Dialog search = latest();
        // Ticking a product and confirming opens SearchProductDialog for picking the replacement.
        assertTrue(search instanceof com.torterex.kewuyou.fast.view.widget.dialog.SearchProductDialog);
        assertTrue(search.isShowing() && texts(search).contains("tv_title: 换货商品"));
    }

    // ------------------------------------------------------------------ waiting-orders badge

    @Test
    public void job25_waitingOrdersBadgeShowsTheirCountAndGoesWhenTheyAreAccepted() throws Exception {
        AppTestSupport.restartBackend(seed -> {   // a dine-in order waits besides the seed's delivery order
            // The copy is deep, so changing its number and type leaves the seeded order as it was.
            JsonObject dinner = seed.getAsJsonArray("delivery_orders").get(0).getAsJsonObject().deepCopy();
            dinner.addProperty("no", "D202401010002");
            dinner.addProperty("type", "店内订单");
            seed.getAsJsonArray("delivery_orders").add(dinner);
        });
        SPUtils.put("CF_ORDER_OUTSIDE", true);   // 自动接单设置: web orders on
        login("01", "123456");
        // The badge is looked up inside retail_view, the goods pane, so another view with the same
        // id is not taken.
        View badge = main.findViewById(R.id.retail_view).findViewById(R.id.rl_delivery_order_num);   // the goods pane's
        // A push only reaches connected clients, so the test waits for one before pushing.
        await(() -> BackendServer.pushClients() > 0);
        JsonObject order = new JsonObject();
        order.addProperty("no", "D202401010002");
        BackendServer.push("dinner", order);   // the new-order push
        // The seeded delivery order and the dine-in copy make 2.
        await(() -> badge.isShown() && AppTestSupport.visibleTexts(badge).contains("tv_delivery_order_num: 2"));

        // The private controller field of main's shadow yields its ActivityController, so the test
        // can pause and resume the sale screen as leaving it and coming back would.
        ActivityController<?> sale = ReflectionHelpers.getField(shadowOf(main), "controller");
        badge.performClick();
        // The sale screen is paused as the waiting-orders screen starts.
        sale.pause();
        Activity online = AppTestSupport.awaitNext(main, 5000);
        assertEquals(OrderInSuspenseActivity.class, online.getClass());
        await(() -> findText(online.getWindow().getDecorView(), "13.00元") != null);
        online.findViewById(R.id.tv_all_cook).performClick();   // 全部接单
        latest().findViewById(R.id.dialog_btn_ok).performClick();
        // Both orders must be 制作中 on the backend after 全部接单.
        await(() -> "制作中".equals(deliveryOrder("D202401010002").get("status").getAsString())
                && "制作中".equals(deliveryOrder("D202401010001").get("status").getAsString()));
        online.finish();
        // Resuming the sale screen makes it check again, and with nothing waiting the badge hides.
        sale.resume();   // back on the sale screen
        await(() -> badge.getVisibility() == View.GONE);
    }

    // ------------------------------------------------------------------ old screen badge and in-store orders

    @Test
    public void job25_oldScreenBadgeCountsAThirdWaitingOrderAtTheNextOrderCheck() throws Exception {
        // The seed now holds two waiting orders, the delivery order and an in-store copy.
        AppTestSupport.restartBackend(seed -> seed.getAsJsonArray("delivery_orders").add(waiting(seed, "D202401010002")));
        SPUtils.put("CF_ORDER_OUTSIDE", true);   // 自动接单设置: web orders on
        SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        login("01", "123456");
        assertEquals(MainActivity.class, main.getClass());
        View badge = main.findViewById(R.id.layout_notify);
        // The old screen's layout_notify badge shows the two waiting orders once its first check
        // has run.
        await(() -> badge.isShown() && AppTestSupport.visibleTexts(badge).contains("tv_notify_count: 2"));   // the two waiting
        Object state = ReflectionHelpers.getStaticField(BackendServer.class, "state");
        // The server's seed is changed while this thread holds the monitor of the server's state
        // object.
        synchronized (state) {   // a third order comes in
            JsonObject seed = ReflectionHelpers.getField(state, "seed");
            seed.getAsJsonArray("delivery_orders").add(waiting(seed, "D202401010003"));
        }
        // One run of checkOrderTask is made on its own thread, and join waits for it, so the count
        // has been fetched before polling.
        Thread tick = new Thread((Runnable) ReflectionHelpers.getField(main, "checkOrderTask"));   // its next tick, off the main thread as its timer runs it
        tick.start();
        tick.join();
        // The third order shows up in the badge after that single check.
        await(() -> AppTestSupport.visibleTexts(badge).contains("tv_notify_count: 3"));
    }

    @Test
    public void job25_inStoreOrderOpensWithItsGoodsTotalAndNumberAndIsAccepted() throws Exception {
        AppTestSupport.restartBackend(seed -> {   // 牌号 8: 3 × 薯片70g, 19.50元
            JsonObject inStore = waiting(seed, "D202401010002");
            inStore.addProperty("day_serial_num", "8");
            inStore.addProperty("price", "19.50");
            inStore.addProperty("original_price", "19.50");
            // 3 × 6.5 = 19.50, matching the price and payment set above, with 6.5 the unit price
            // of 薯片70g as printed in the 全部接单 test.
            inStore.getAsJsonArray("product_list").get(0).getAsJsonObject().addProperty("num", "3");
            inStore.getAsJsonArray("pay_detail").get(0).getAsJsonObject().addProperty("price", "19.50");
            seed.getAsJsonArray("delivery_orders").add(inStore);
        });
        Dialog detail = waitingOrderDetail("19.50元");
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("tv_suspense_id: 牌号：8") && shown.contains("tv_total: 19.50元"));
        // The quantity appears as 3.0 because product_list's num is shown as a decimal.
        assertTrue(shown.toString(), shown.contains("item_tv_template_name: 薯片70g") && shown.contains("tv_count: 3.0"));
        detail.findViewById(R.id.tv_print_and_accept).performClick();   // 接单并打印
        await(() -> "接单成功".equals(AppTestSupport.lastToast()));
        // Accepting moves the in-store order to 制作中 on the backend.
        assertEquals("制作中", deliveryOrder("D202401010002").get("status").getAsString());
    }

    /** Another waiting in-store order (店内订单), a copy of the seed's delivery order with the number no. */
    private static JsonObject waiting(JsonObject seed, String no) {
        // A deep copy keeps the seeded order unchanged while the copy's fields are set.
        JsonObject o = seed.getAsJsonArray("delivery_orders").get(0).getAsJsonObject().deepCopy();
        o.addProperty("no", no);
        o.addProperty("type", "店内订单");
        // Marking the copy 待确认 places it among the waiting orders, whatever status the seed order
        // had.
        o.addProperty("status", "待确认");
        return o;
    }

    // ------------------------------------------------------------------ a waiting order's actions

    /** A delivery order waiting for 接单 offers 取消并退款 and 接单并打印 only: no 完成配送, no 开始配送 before it is accepted. */
    @Test
    public void job25_waitingOrderOffersOnlyAcceptAndCancel() throws Exception {
        Dialog detail = waitingOrderDetail("13.00元");
        List<String> shown = texts(detail);
        // A waiting order shows both of these actions.
        assertTrue(shown.toString(), shown.contains("tv_print_and_accept: 接单并打印") && shown.contains("tv_cancel_and_refund: 取消并退款"));
        // Neither delivery action may show before the order is accepted.
        assertFalse(shown.toString(), shown.contains("tv_order_completed: 完成配送") || shown.contains("tv_order_delivery: 开始配送"));
    }

    // ------------------------------------------------------------------ more order cases

    /** 全部接单 prints a waiting in-store order's 前台 ticket; in 制作中, its detail's 完成配送 then finishes it. */
    @Test
    public void job25_inStoreOrderAcceptedWithAllPrintsItsFrontTicketAndIsFinished() throws Exception {
        // set(0, ...) replaces the seeded delivery order with an in-store copy, so that one order
        // is waiting.
        AppTestSupport.restartBackend(seed -> seed.getAsJsonArray("delivery_orders").set(0, waiting(seed, "D202401010002")));
        Activity online = waitingOrders("13.00元");
        online.findViewById(R.id.tv_all_cook).performClick();   // 全部接单
        latest().findViewById(R.id.dialog_btn_ok).performClick();
        String ticket = printed("订单号：D202401010002");
        // The front ticket shows the order time and 2 × 6.5 = 13.00 for 2袋.
        assertTrue(ticket, ticket.contains("下单时间：") && line(ticket, "薯片70g").matches("薯片70g\\s+6.5\\s+2袋\\s+13.00"));
        // ll_order_making switches to the 制作中 tab, where accepted orders are listed.
        online.findViewById(R.id.ll_order_making).performClick();   // 制作中
        await(() -> findText(online.getWindow().getDecorView(), "13.00元") != null);
        clickRow(row(online.getWindow().getDecorView(), "13.00元"));
        dialog(SuspenseOrderDetailDialog.class).findViewById(R.id.tv_order_completed).performClick();   // 完成配送
        await(() -> "完成配送".equals(AppTestSupport.lastToast()));
        // 完成配送 moves the order to 已完成 on the backend.
        assertEquals("已完成", deliveryOrder("D202401010002").get("status").getAsString());
    }

    /** An online order as the backend has it (W /orderDetail). */
    private static JsonObject deliveryOrder(String no) {
        HashMap<String, String> map = new HashMap<>();
        map.put("no", no);
        // The reply's order object is returned, with its status read as a string by the callers.
        return HttpRequest.syncPost(App.getWWJURL() + "/orderDetail", map, JsonObject.class).getAsJsonObject("order");
    }

    /** A mall order that the backend sends without a delivery type is listed in 待处理订单 as a 商城订单. */
    @Test
    public void job25_mallOrderWithoutADeliveryTypeIsListed() throws Exception {
        AppTestSupport.restartBackend(seed -> {
            JsonObject mall = waiting(seed, "D202401010002");
            mall.addProperty("type", "线上商城订单");
            // Without delivery_type the order must still be listed, under the mall label checked
            // below.
            mall.remove("delivery_type");
            mall.addProperty("price", "21.00");
            seed.getAsJsonArray("delivery_orders").add(mall);
        });
        Activity online = waitingOrders("21.00元");
        // The row's tv_id label reads 商城订单 for this order type.
        assertTrue(texts(online).toString(), texts(online).contains("tv_id: 商城订单"));
    }

    /** Job 23: clearing the search box of 退货 lists all the orders again. */
    @Test
    public void job23_clearingTheRefundSearchListsAllOrdersAgain() throws Exception {
        login("01", "123456");
        String first = sell("矿泉水550ml", 1);
        // Two separate sales give two order numbers to filter between.
        String second = sell("可乐330ml", 1);
        AppTestSupport.openMenu(main, "退货");
        latest().findViewById(R.id.tv_return_for_order).performClick();
        Activity refund = AppTestSupport.awaitNext(main, 5000);
        View shown = refund.getWindow().getDecorView();
        // The screen loads its list asynchronously, so the test waits until both orders are
        // listed.
        await(() -> findText(shown, first) != null && findText(shown, second) != null);
        ((EditText) refund.findViewById(R.id.et_search_order)).setText(second);
        // Typing the second order's number filters the first one out.
        await(() -> findText(shown, first) == null);
        // iv_clean_search empties the box, after which both orders must come back.
        refund.findViewById(R.id.iv_clean_search).performClick();
        await(() -> findText(shown, first) != null && findText(shown, second) != null);
    }

    /** Job 25: the refresh icon of 待处理订单 lists an order that came in after the screen opened. */
    @Test
    public void job25_refreshIconListsAnOrderThatCameInMeanwhile() throws Exception {
        Activity online = waitingOrders("13.00元");
        GridView grid = online.findViewById(R.id.gridview_suspense_orders);
        // The count before the refresh is kept so the refresh must add exactly one order.
        int before = grid.getAdapter().getCount();
        Object state = ReflectionHelpers.getStaticField(BackendServer.class, "state");
        synchronized (state) {   // a new order comes in
            JsonObject seed = ReflectionHelpers.getField(state, "seed");
            seed.getAsJsonArray("delivery_orders").add(waiting(seed, "D202401010002"));
        }
        online.findViewById(R.id.iv_suspense_refresh).performClick();
        // Polled, because the refresh loads from the backend asynchronously.
        await(() -> grid.getAdapter().getCount() == before + 1);
    }

    /** Job 22: a reverse checkout whose difference is split over three payment rows in decimals is accepted. */
    @Test
    public void job22_reverseCheckoutSplitOverThreeRowsIsAccepted() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2, "可乐330ml", 1);
        Activity edit = payEditedWithOneWaterLess();
        Dialog rollBack = dialog(OrderRollBackDialog.class);
        View rows = rollBack.getWindow().getDecorView();
        // The dialog lists the order's payment rows, 现金支付, 银行卡支付 and 转账, and the test waits for
        // the 转账 row to show.
        await(() -> findText(rows, "转账") != null);
        ((EditText) row(rows, "现金支付").findViewById(R.id.tv_new_price)).setText("-1.3");
        ((EditText) row(rows, "银行卡支付").findViewById(R.id.tv_new_price)).setText("-0.3");
        ((EditText) row(rows, "转账").findViewById(R.id.tv_new_price)).setText("-0.4");
        // −1.3 − 0.3 − 0.4 = −2.0, which covers the difference spread across the three rows.
        rollBack.findViewById(R.id.btn_confirm).performClick();
        // No refusal toast appears, and the backend then shows the corrected 5.50.
        assertFalse("反结账金额不正确".equals(AppTestSupport.lastToast()));
        await(() -> "5.50".equals(backendOrder(no).getPrice()));
        assertEquals(260, shadowOf(edit).getResultCode());
    }

    /** Job 23: the refund confirmation for an order shows the amount to refund and a row for each of the order's payments. */
    @Test
    public void job23_refundConfirmationShowsTheAmountAndTheOrdersPayments() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2);
        // The dialog is built directly with the backend order, and the "4" passed in shows as 总计金额
        // 4元. onConfirm is empty because this test only reads what is shown.
        NewRefundConfirmDialog confirm = new NewRefundConfirmDialog(main, backendOrder(no), 2, "4") {
            @Override
            public void onConfirm(ArrayList<PayMethod> newList) {
            }
        };
        confirm.show();
        AppTestSupport.idle(300);
        List<String> shown = texts(confirm);
        // The order was paid in cash, so the confirmation lists a 现金支付 row.
        assertTrue(shown.toString(), shown.contains("tv_return_price: 总计金额 4元") && shown.contains("tv_type: 现金支付"));
    }

    /** Job 23: the amount typed on the cash row of the refund confirmation is what gets refunded, in cash. */
    @Test
    public void job23_refundConfirmationRefundsTheAmountTypedOnAPaymentRow() throws Exception {
        login("01", "123456");
        String no = sell("矿泉水550ml", 2);
        List<PayMethod> refunded = new ArrayList<>();
        NewRefundConfirmDialog confirm = new NewRefundConfirmDialog(main, backendOrder(no), 2, "4") {
            @Override
            public void onConfirm(ArrayList<PayMethod> newList) {
                // The payments handed to onConfirm are collected so the refunded amount can be
                // checked after the final confirmation.
                refunded.addAll(newList);
            }
        };
        confirm.show();
        AppTestSupport.idle(300);
        // tv_much on the cash row selects that row for the typed amount.
        row(confirm.getWindow().getDecorView(), "现金支付").findViewById(R.id.tv_much).performClick();
        confirm.findViewById(R.id.tv_four).performClick();
        confirm.findViewById(R.id.keyboard_confirm).performClick();
        Dialog sure = latest();   // 是否确认退货？
        // If the latest dialog is still the confirmation, the amount was refused, and the message
        // names the toast.
        assertTrue("not asked to confirm; toast " + AppTestSupport.lastToast(), sure != confirm);
        sure.findViewById(R.id.tv_confirm_alert).performClick();
        assertEquals(1, refunded.size());
        assertEquals("现金支付", refunded.get(0).name);
        // Compared within 0.001, since price is a float.
        assertEquals(4f, refunded.get(0).price, 0.001f);
    }

    /** Job 22: the goods search of an exchange, on words that several goods match, offers those goods to choose from. */
    @Test
    public void job22_exchangeGoodsSearchOffersTheGoodsThatMatch() throws Exception {
        Dialog goods = exchangeOfASoldOrder();
        ((CheckBox) row(goods.getWindow().getDecorView(), "可乐330ml").findViewById(R.id.item_cb_pro_selector)).performClick();
        goods.findViewById(R.id.tv_confirm_return).performClick();
        Dialog search = latest();
        ((EditText) search.findViewById(R.id.et_search)).setText("ml");
        search.findViewById(R.id.iv_search).performClick();
        await(() -> {
            PopupWindow found = shadowOf((Application) AppTestSupport.context()).getLatestPopupWindow();
            // The poll waits for the popup to show 绿茶500ml, a product that is not in the order,
            // which proves the search results have loaded.
            return found != null && found.isShowing() && findText(found.getContentView(), "绿茶500ml") != null;
        });
        List<String> found = AppTestSupport.visibleTexts(shadowOf((Application) AppTestSupport.context()).getLatestPopupWindow().getContentView());
        // The sold goods matching "ml" are offered too.
        assertTrue(found.toString(), found.contains("item_tv_name: 矿泉水550ml") && found.contains("item_tv_name: 可乐330ml"));
    }
}
