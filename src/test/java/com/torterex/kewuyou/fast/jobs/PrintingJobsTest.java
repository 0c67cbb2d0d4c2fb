/*
 * Robolectric tests that drive the app's screens the way a cashier would, then check what reaches
 * the printers, the stored settings and the operation log. Each test starts with its own local
 * backend and network printer listener, created in setUp and closed in tearDown. Tests that need
 * other backend data restart it with a changed seed before they log in. Private helpers click
 * through login, print settings, the settings centre, barcode scanning and cash payment, and job()
 * waits for a given print job to reach the printer listener. USB label printers are modelled by a
 * shadow of UsbDeviceConnection that keeps every bulk transfer, so label tests read the
 * GBK-decoded TSPL from it.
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
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.peltevio.android.bean.PrinterDevices;
import com.peltevio.android.io.BleBlueToothPort;
import com.peltevio.android.utils.CallbackListener;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;
import com.sun.net.httpserver.HttpServer;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.PrintDao;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.model.setting.QuickProConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.activity.AiSettingActivity;
import com.torterex.kewuyou.fast.view.activity.LabelPrintActivity;
import com.torterex.kewuyou.fast.view.activity.PayActivity2;
import com.torterex.kewuyou.fast.view.activity.PrintHistoryActivity;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/** Jobs 45-53: printers, receipts, print history, labels, settings and devices. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PrintingJobsTest {
    /**
     * The network printer listener for the current test. It is created in setUp and closed in
     * tearDown. The offline test replaces it with a new one on the old port, and because that one
     * is put back into this field, tearDown closes it too.
     */
    private NetPrinterStub printer;

    @Before
    public void setUp() throws Exception {
        // The number returned by BackendServer.start(0) is used as the port in the app's base URL,
        // so every call the app makes goes to this test's server.
        AppTestSupport.pointAt("http://127.0.0.1:" + BackendServer.start(0));
        // Every network printer the tests add points at this listener's port (printer.getPort()),
        // so its job list holds what the app printed.
        printer = new NetPrinterStub(0);
    }

    @After
    public void tearDown() throws Exception {
        // The printer is closed before the backend is stopped. Each test thus leaves no socket
        // open for the next one.
        printer.close();
        BackendServer.stop();
        // System properties and static fields live for the whole JVM, not for one test. They are
        // reset here so that a later test starts from defaults.
        System.clearProperty("stubs.server.data");
        Config.KEYBOARD_MODE_ENABLE = false;
    }

    // ------------------------------------------------------------------ how a cashier gets there

    private static Activity main() throws Exception {
        // Logs in as staff 01 of shop 10001 and returns the main sale screen. Most tests begin
        // here.
        return AppTestSupport.loginToMain("10001", "01", "123456");
    }

    /** 打印 on the main screen's left bar; opens the print settings unless a password is asked. */
    private static Activity openPrintSettings(Activity main) {
        // When a print password is set, this click opens a password dialog instead, and awaitNext
        // would find no new activity. Only the password test goes that way, and it clicks the
        // button itself.
        main.findViewById(R.id.tv_print).performClick();
        // Waits up to 3000 ms for the activity that the click started.
        return AppTestSupport.awaitNext(main, 3000);
    }

    /** Types text into the PrintSettingDialog that the row opens and confirms it. */
    private static void setRow(Activity ps, int row, String text) {
        // Each row opens the same dialog layout, so the ip, port and name rows are all typed into
        // the same field id, tv_print_ip_setting.
        ps.findViewById(row).performClick();
        // The dialog just opened by the row click is the latest one, so no id lookup of the dialog
        // is needed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_print_ip_setting)).setText(text);
        d.findViewById(R.id.dialog_btn_ok).performClick();
    }

    /** Adds a network printer at 127.0.0.1:<stand-in port> of the given note type (前台/后厨) and saves it. */
    private void addNetPrinter(Activity ps, String noteType) {
        // Passing a null name leaves the printer name at whatever the add screen fills in.
        addNetPrinter(ps, noteType, null);
    }

    private void addNetPrinter(Activity ps, String noteType, String name) {
        // Opens a blank printer form. The save button and detail rows only show after this click
        // (see job45_printerDetailsAndSave...).
        ps.findViewById(R.id.tv_add_net_print).performClick();
        AppTestSupport.idle(500); // the switches of the new printer slide on
        // The name is set before the ip, so the toast count taken next covers only the ping
        // answer.
        if (name != null) setRow(ps, R.id.rl_print_name, name);
        // The toast count is taken before the ip is typed, so the loop below can tell the ping's
        // toast from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        setRow(ps, R.id.rl_print_ip, "127.0.0.1");
        // the address is pinged and the answer shown (该ip地址可用 or 无法连接至…)
        for (int i = 0; i < 30 && ShadowToast.shownToastCount() == toasts; i++) AppTestSupport.idle(100);
        setRow(ps, R.id.rl_print_port, String.valueOf(printer.getPort()));
        // Only 后厨 changes the note type. Any other value keeps the form's default, which the tests
        // expect to be 前台.
        if (noteType.equals("后厨")) {
            ps.findViewById(R.id.rl_print_notetype).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            // dialog_radio2 is the second choice in the note type dialog, which these tests use
            // for 后厨.
            d.findViewById(R.id.dialog_radio2).performClick();
            d.findViewById(R.id.dialog_btn_ok).performClick();
        }
        ps.findViewById(R.id.tv_print_save).performClick();
        // Gives the save time to finish, including its toast, before the caller reads lastToast or
        // the DAO.
        AppTestSupport.idle(300);
    }

    /** A scan gun types the barcode and Enter on the sale screen. */
    private static void scan(Activity main, String barcode) {
        // A newline is added so the code ends with Enter. Only digits and the newline are mapped:
        // '6' becomes KEYCODE_0 + 6, which is KEYCODE_6.
        for (char c : (barcode + "\n").toCharArray()) {
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            // Both a down and an up event are sent for each key, as a scan gun does. They go
            // through the activity so that its key handling collects the code.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Lets the product lookup and cart update run before the caller goes on.
        AppTestSupport.idle(300);
    }

    /** 收款 on the sale screen, cash, the given keys on the pay keyboard, confirm. */
    private static void payCash(Activity main, int... keys) {
        // Opens the pay screen from the sale screen's 收款 control.
        main.findViewById(R.id.ll_pay).performClick();
        Activity pay = AppTestSupport.awaitNext(main, 3000);
        pay.findViewById(R.id.cb_pay_method_cash).performClick();
        // Each id is a key of the pay keyboard. With no keys the amount is left as the screen
        // shows it, and the 2.0 item in job47 is paid that way.
        for (int key : keys) pay.findViewById(key).performClick();
        pay.findViewById(R.id.keyboard_confirm).performClick();
        // Gives the payment and the print it starts time to run. job() still waits on its own for
        // the printer.
        AppTestSupport.idle(1500);
    }

    /** 设置 on the left bar, then the settings page with this title. */
    private static Activity openSettingPage(Activity main, String title) {
        // Returns the settings activity itself, not a page object. Callers look up the page's
        // views on it.
        main.findViewById(R.id.tv_setting).performClick();
        Activity set = AppTestSupport.awaitNext(main, 3000);
        ListView pages = set.findViewById(R.id.lv_setting);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // The adapter's items are compared with equals to the title, so an item must be
            // exactly that string.
            if (title.equals(pages.getAdapter().getItem(i))) {
                // The list itself is passed as the view, with position and id both set to i.
                pages.performItemClick(pages, i, i);
                AppTestSupport.idle(300);
                return set;
            }
        }
        // A missing title fails the test at once instead of looking up views on the wrong page.
        throw new AssertionError("no settings page " + title);
    }

    /** A tap on a SwitchButton, and the time for it to slide. */
    private static void tap(SwitchButton sb) {
        // toggle() changes the switch as a tap would. The 500 ms idle lets the slide animation end
        // before the caller reads the switch or the saved config.
        sb.toggle();
        AppTestSupport.idle(500);
    }

    /** Taps the row at position of a RecyclerView (laid out first if it has not been yet). */
    private static void clickRow(RecyclerView rv, int position) {
        // A RecyclerView that has not been laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            // Measuring and laying out at 1000 by 1000 pixels binds the rows that fit in that
            // square. A row beyond it still has no holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 1000);
        }
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.idle(300);
    }

    /** Taps the row of a RecyclerView that shows text. */
    private static void clickRow(RecyclerView rv, String text) {
        // Every row is checked. So a row is clicked for each row that shows the text, which may be
        // more than one.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            clickRowIfShows(rv, i, text);
        }
    }

    private static void clickRowIfShows(RecyclerView rv, int position, String text) {
        // The same layout step as clickRow(rv, position), so rows of a list that was never drawn
        // can be searched.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 1000);
        }
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The row is clicked only when it or a view below it shows the exact text.
        if (shows(row, text)) {
            row.performClick();
            AppTestSupport.idle(300);
        }
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text in a TextView
        // still matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches the child views depth first, and stops at the first match.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private String job(int index) throws InterruptedException {
        // Waits up to 5 s for the job with this index; index 0 is the first job the listener got.
        // On timeout the assertion below fails with the index in its message.
        NetPrinterStub.Job job = printer.waitForJob(index, 5000);
        assertNotNull("print job " + index + " reached the printer", job);
        return job.text;
    }

    // ------------------------------------------------------------------ 45 printer management

    @Test
    public void job45_addNetworkPrinterFromThePrintButton_isStoredForTheShop() throws Exception {
        // Opening print settings also shows that no print password is set by default, since a
        // PrintSettingActivity starts.
        Activity ps = openPrintSettings(main());
        assertEquals(PrintSettingActivity.class, ps.getClass());
        addNetPrinter(ps, "前台");

        assertEquals("添加打印机成功", AppTestSupport.lastToast());
        // Printers are read back through PrintDao, so this checks what was stored and not only
        // what the screen shows.
        List<Printer> saved = new PrintDao().getPrintersByType("网络打印机");
        assertEquals(1, saved.size());
        assertEquals("127.0.0.1", saved.get(0).ip);
        // The port is stored as a String, so it is compared with the String of the listener's
        // port.
        assertEquals(String.valueOf(printer.getPort()), saved.get(0).port);
        assertEquals("前台", saved.get(0).notetype);
        RecyclerView list = ps.findViewById(R.id.rv_net_print);
        // The list of network printers on the screen shows the new printer as its only row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void printerSettings_secondPrinterOnTheSameAddressIsRefused() throws Exception {
        Activity ps = openPrintSettings(main());
        addNetPrinter(ps, "前台");
        addNetPrinter(ps, "后厨", "后厨打印机");

        assertEquals("不能重复添加相同ip的打印机", AppTestSupport.lastToast());
        // queryAll counts printers of every type. So the refused printer was not stored under any
        // type.
        assertEquals(1, new PrintDao().queryAll().size());
    }

    @Test
    public void printerSettingsPassword_setInSettings_guardsThePrintButton() throws Exception {
        Activity main = main();
        Activity set = openSettingPage(main, "打印机密码设置");
        // Turns on the print password switch before typing the two matching password fields. The
        // save gives 保存成功 only with both set.
        tap(set.findViewById(R.id.sb_print_password_open));
        ((EditText) set.findViewById(R.id.edit_first_password)).setText("1234");
        ((EditText) set.findViewById(R.id.edit_confirm_password)).setText("1234");
        set.findViewById(R.id.tv_setting_save).performClick();
        assertEquals("保存成功", AppTestSupport.lastToast());
        // Closes the settings so that main is again the screen whose print button is clicked.
        set.finish();

        main.findViewById(R.id.tv_print).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_print_password)).setText("0000");
        ask.findViewById(R.id.btn_input_confirm).performClick();
        AppTestSupport.idle(200);
        assertEquals("打印机设置密码输入错误", AppTestSupport.lastToast());
        // The wrong password starts no activity: the next started activity of main is null.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.tv_print).performClick();
        ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_print_password)).setText("1234");
        ask.findViewById(R.id.btn_input_confirm).performClick();
        // With the right password the print settings open as they do without a password.
        assertEquals(PrintSettingActivity.class, AppTestSupport.awaitNext(main, 3000).getClass());
    }

    // ------------------------------------------------------------------ 46 receipts and tickets

    @Test
    public void job46_cashSale_printsTheFrontReceiptWithLinesAndTotals() throws Exception {
        Activity main = main();
        // The printer is added before the sale, so the sale prints to it.
        addNetPrinter(openPrintSettings(main), "前台");
        scan(main, "6901234500011");
        // Pays 5 with cash for one item of 2.0, so the receipt should show 5.00 paid and 5.00 -
        // 2.00 = 3.00 change.
        payCash(main, R.id.tv_five);

        String receipt = job(0);
        assertTrue(receipt, receipt.contains("示例便利店 #1"));
        // (?s) lets .* cross line breaks. The middle requires one line with the numbered item,
        // then 2.0, 1.0瓶 and 2.0, split by whitespace and ended by a newline.
        assertTrue(receipt, receipt.matches("(?s).*1\\.矿泉水550ml\\s+2\\.0\\s+1\\.0瓶\\s+2\\.0\n.*"));
        assertTrue(receipt, receipt.matches("(?s).*实收：\\s+5\\.00\n.*"));
        assertTrue(receipt, receipt.matches("(?s).*找零：\\s+3\\.00\n.*"));
        assertTrue(receipt, receipt.contains("收银员：01"));
        // The cash line shows 2.0, the sale amount, and not the 5.00 handed over.
        assertTrue(receipt, receipt.contains("现金支付:2.0"));
    }

    @Test
    public void kitchenPrinter_getsTheKitchenTicketOfTheSale() throws Exception {
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "后厨");
        // The same code is scanned twice, so the cart holds two of one item before payment.
        scan(main, "6901234500028");
        scan(main, "6901234500028");
        payCash(main);

        String ticket = job(0);
        assertTrue(ticket, ticket.contains("可乐330ml"));
        // Only a kitchen printer is set up, so job 0 must be the kitchen ticket. It must not
        // contain the 实收 line of a customer receipt.
        assertFalse("a kitchen printer gets no customer receipt", ticket.contains("实收"));
    }

    // ------------------------------------------------------------------ 47 print history and reprint

    @Test
    public void job47_printHistory_reprintsAReceiptWithTheReprintMark() throws Exception {
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "前台");
        scan(main, "6901234500011");
        payCash(main);
        // Keeps the first receipt so the reprint can be compared with it.
        String first = job(0);
        // Gives the app time to store the print record before the history is opened.
        AppTestSupport.idle(500);

        AppTestSupport.openMenu(main, "打印记录");
        Activity history = AppTestSupport.awaitNext(main, 3000);
        assertEquals(PrintHistoryActivity.class, history.getClass());
        AppTestSupport.idle(500);
        RecyclerView records = history.findViewById(R.id.rv_print_history_list);
        // Clicking the record opens the reprint dialog, which is confirmed further down.
        clickRow(records, 0);
        // The row is looked up again after the click, because the click can cause the rows to be
        // bound again.
        TextView title = ((RecyclerView) history.findViewById(R.id.rv_print_history_list))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_print_history_title);
        // The title begins with the shop name, its number and the amount ￥2.0 of the sale.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("示例便利店   #1 ￥2.0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        String again = job(1);
        // A reprint starts with the （重打单） mark.
        assertTrue(again, again.startsWith("（重打单）"));
        // The reprint ends with the first receipt's full text, so the reprint is that receipt with
        // the mark put before it.
        assertTrue(again, again.endsWith(first));
    }

    /** A network printer for noteType is added, then switched off, and 可乐330ml is sold in cash; returns its port. */
    private int sellWithPrinterOff(Activity main, String noteType) throws Exception {
        addNetPrinter(openPrintSettings(main), noteType);
        // The port is read before close so that the caller can open a new listener on the same
        // address later.
        int port = printer.getPort();
        // Closing the listener makes the app's connection fail for the sale that follows.
        printer.close();
        scan(main, "6901234500028");
        payCash(main);
        return port;
    }

    @Test
    public void kitchenPrinterOffline_failureIsFlaggedOnTheSaleScreenAndReprintedFromHistory() throws Exception {
        Activity main = main();
        // The kitchen printer is off during the sale, so its ticket fails.
        int port = sellWithPrinterOff(main, "后厨");

        View banner = null;
        // Polls up to 50 times 100 ms. The sale screen is looked up anew each time, and a null
        // banner counts as not yet shown.
        for (int i = 0; i < 50 && (banner == null || banner.getVisibility() != View.VISIBLE); i++) {
            AppTestSupport.idle(100);
            banner = saleScreen(main).findViewById(R.id.ll_print_error);
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One failed ticket gives a count of 1 on the banner.
        assertEquals("1", ((TextView) saleScreen(main).findViewById(R.id.tv_print_error_count)).getText().toString());

        // A tap on the banner opens the print history.
        banner.performClick();
        Activity history = AppTestSupport.awaitNext(main, 3000);
        AppTestSupport.idle(500);
        RecyclerView records = history.findViewById(R.id.rv_print_history_list);
        clickRow(records, 0);
        // The failed ticket's record shows 失败 as its status.
        assertEquals("失败", ((TextView) records.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_print_history_status)).getText().toString());
        // The listener is opened again on the old port before the reprint is confirmed, so the
        // reprint reaches it. It is a new listener, so its first job is index 0.
        printer = new NetPrinterStub(port); // switched on again
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // The first job on the new listener is the reprinted kitchen ticket.
        String ticket = job(0);
        assertTrue(ticket, ticket.startsWith("（重打单）"));
        assertTrue(ticket, ticket.contains("可乐330ml"));
        // Waits up to 3 s for the banner to go once the reprint has succeeded.
        for (int i = 0; i < 30 && banner.getVisibility() == View.VISIBLE; i++) AppTestSupport.idle(100);
        assertEquals("the banner goes once the ticket is printed", View.GONE, banner.getVisibility());
    }

    /** The view of the sale screen's product side (RetailProductFragment), where the print-error banner is. */
    private static View saleScreen(Activity main) {
        // Walks the support fragments of main and takes the view of the first
        // RetailProductFragment. Only that view holds the error banner.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment) return f.getView();
        }
        // Fails when main has no such fragment, for example if main is not the sale screen.
        throw new AssertionError("no sale screen");
    }

    // ------------------------------------------------------------------ 48 label printing

    /** A USB label printer plugged in: what the app sends over the bulk OUT endpoint is kept. */
    @Implements(UsbDeviceConnection.class)
    public static class UsbLabelPrinter extends ShadowUsbDeviceConnection {
        /**
         * A static buffer, so it is shared by every connection and every test in this JVM.
         * plugIn() resets it, and so each label test must call plugIn before it prints.
         */
        static final ByteArrayOutputStream RECEIVED = new ByteArrayOutputStream();
        /**
         * The product id of the label printer. The label tests expect it back as device_pid
         * "4660".
         */
        static final int PRODUCT_ID = 4660;

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            // Writes and reads lock the same buffer, so text() never sees a partly written
            // transfer when the app sends from another thread.
            synchronized (RECEIVED) {
                RECEIVED.write(buffer, 0, length);
            }
            return length;
        }

        static void plugIn() {
            RECEIVED.reset();
            // Interface class 7 is the USB printer class.
            plugInUsb("标签打印机", PRODUCT_ID, 7);
        }

        static String text() {
            synchronized (RECEIVED) {
                // The bytes are decoded as GBK. The tests can then look for the Chinese product
                // names in the TSPL text.
                return new String(RECEIVED.toByteArray(), Charset.forName("GBK"));
            }
        }
    }

    /** Plugs in a USB device with one interface of the given class and a bulk OUT endpoint. */
    private static void plugInUsb(String name, int productId, int interfaceClass) {
        // One interface, given the name and class the caller passes in. A null name gives a device
        // without a name, as labelPrinterChoice_takesAUsbPrinterWithoutAName uses.
        UsbInterface usbInterface = new UsbInterface(0, 0, name, interfaceClass, 1, 2);
        // Endpoint address 0x01 has the direction bit 0x80 clear, so it is an OUT endpoint.
        // Attributes 2 make it a bulk endpoint, with 64-byte packets.
        usbInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, 2, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "cfg", 0, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        // The device path and serial number both include the product id, so two devices plugged in
        // one test differ in both.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/" + productId, 0x1fc9, productId, 0, 0, 0,
                "Maker", name, "1.0", new UsbConfiguration[]{configuration}, "SN" + productId,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    // The serial reader returns the same serial that was given to the builder.
                    @Override
                    public String getSerial(String packageName) {
                        return "SN" + productId;
                    }
                });
        UsbManager usb = (UsbManager) AppTestSupport.context().getSystemService(Context.USB_SERVICE);
        // The true argument gives the app permission for the device, so no permission request
        // stands between the device list and the test.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
    }

    /** 设置 → 标签打印设置: label printing on, the plugged-in USB label printer chosen. */
    private static void chooseLabelPrinter(Activity main) {
        Activity set = openSettingPage(main, "标签打印设置");
        // Label printing must be on before the USB device row shows (see
        // job48_labelPrintingIsTurnedOn...).
        tap(set.findViewById(R.id.sb_label_print_open));
        set.findViewById(R.id.rl_print_usb_devicename).performClick();
        Dialog devices = ShadowDialog.getLatestDialog();
        // Picks the device by the name shown in the dialog's list, which is the name given to
        // plugInUsb.
        clickRow(devices.findViewById(R.id.rv_device), "标签打印机");
        devices.findViewById(R.id.tv_confirm).performClick();
        // Closes the settings so that main is again the screen on top for the next menu.
        set.finish();
    }

    /** 标签打印: finds goods by keyword, ticks the first one, 确认 and prints with the template at position. */
    private static void printLabels(Activity main, String keyword, int template) {
        AppTestSupport.openMenu(main, "标签打印");
        Activity labels = AppTestSupport.awaitNext(main, 3000);
        assertEquals(LabelPrintActivity.class, labels.getClass());
        ((EditText) labels.findViewById(R.id.et_search)).setText(keyword);
        // The search opens a dialog with the results, rather than filtering the page.
        labels.findViewById(R.id.tv_search).performClick();
        AppTestSupport.idle(500);
        Dialog search = ShadowDialog.getLatestDialog();
        // Ticks the first result only. With keyword 可乐 that is the cola product the tests check
        // for.
        clickRow(search.findViewById(R.id.rv_pro_result), 0);
        // The search dialog is dismissed so that the template dialog opened by 确认 becomes the
        // latest one.
        search.dismiss();
        labels.findViewById(R.id.tv_confirm).performClick();
        Dialog templates = ShadowDialog.getLatestDialog();
        android.widget.GridView grid = templates.findViewById(R.id.gv_pick_dialog);
        // A view is built for the template's position and passed with the position as its id, as a
        // tap on that cell would.
        grid.performItemClick(grid.getAdapter().getView(template, null, grid), template, template);
        templates.findViewById(R.id.tv_confirm_grid_pick).performClick();
        // Waits up to 5 s for a TSPL PRINT 1 command to reach the USB shadow.
        for (int i = 0; i < 50 && !UsbLabelPrinter.text().contains("PRINT 1"); i++) AppTestSupport.idle(100);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = UsbLabelPrinter.class)
    public void job48_labelPrint_sendsTsplLabelsToTheUsbLabelPrinter() throws Exception {
        // The printer is plugged in before login, so it is in the device list when the settings
        // open.
        UsbLabelPrinter.plugIn();
        Activity main = main();
        chooseLabelPrinter(main);
        // The chosen printer is stored by its product id as a String in LabelPrintConfig.
        assertEquals(String.valueOf(UsbLabelPrinter.PRODUCT_ID), ((LabelPrintConfig) new LabelPrintConfig().load()).device_pid);

        printLabels(main, "可乐", 0);
        String tspl = UsbLabelPrinter.text();
        // The first built-in template prints 40 mm by 30 mm labels.
        assertTrue(tspl, tspl.contains("SIZE 40 mm,30 mm"));
        assertTrue(tspl, tspl.contains("可乐330ml"));
        assertTrue(tspl, tspl.contains("6901234500028"));
        assertTrue(tspl, tspl.contains("PRINT 1"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = UsbLabelPrinter.class)
    public void labelPrint_shopTemplateFromTheBackend_givesItsSizeAndBarcode() throws Exception {
        // Seeds one shop template of 50 by 30 with a name field and a barcode field. The restart
        // happens before login, so the app loads it.
        AppTestSupport.restartBackend(seed -> seed.add("label_templates", JsonParser.parseString("[{\"id\":\"t1\",\"name\":\"价签50x30\","
                + "\"config\":{\"width\":\"50\",\"height\":\"30\"},\"android_config_value\":["
                + "{\"key\":\"{$name}\",\"x\":2,\"y\":2,\"font\":12},"
                + "{\"key\":\"{$bar_code}\",\"x\":2,\"y\":15,\"width\":\"180\",\"height\":\"40\"}]}]")));
        UsbLabelPrinter.plugIn();
        Activity main = main();
        chooseLabelPrinter(main);

        // Position 1 is the shop's template, because the built-in style is at position 0.
        printLabels(main, "可乐", 1); // after 默认样式1 comes the shop's template
        String tspl = UsbLabelPrinter.text();
        assertTrue(tspl, tspl.contains("SIZE 50 mm,30 mm"));
        // Matches a TSPL BARCODE command: x and y, code type "128", then five numbers and the
        // product's barcode as content.
        assertTrue(tspl, tspl.matches("(?s).*BARCODE \\d+,\\d+,\"128\",\\d+,\\d+,\\d+,\\d+,\\d+,\"6901234500028\".*"));
        assertTrue(tspl, tspl.contains("PRINT 1"));
    }

    @Test
    public void labelPrint_withoutALabelPrinter_sendsTheCashierToTheSettings() throws Exception {
        List<String> reported = new ArrayList<>();
        // Collects the message of each ToastMsgEvent posted while the screen is used.
        Observer<ToastMsgEvent> observer = e -> reported.add(e.message);
        // observeForever gets events without a lifecycle owner, so it needs the removeObserver in
        // finally.
        LiveEventBus.get("ToastMsgEvent", ToastMsgEvent.class).observeForever(observer);
        try {
            printLabelsWithoutALabelPrinter();
        } finally {
            // Removed even when the flow throws, so a later test does not get events into this
            // list.
            LiveEventBus.get("ToastMsgEvent", ToastMsgEvent.class).removeObserver(observer);
        }
        // Exactly one event with this message, and no other toast event came during the flow.
        assertEquals(Collections.singletonList("请去设置中心配置标签打印机"), reported);
    }

    private void printLabelsWithoutALabelPrinter() throws Exception {
        Activity main = main();
        AppTestSupport.openMenu(main, "标签打印");
        Activity labels = AppTestSupport.awaitNext(main, 3000);
        // Searches with an empty field and takes the first result, since any product will do when
        // no label printer is set.
        labels.findViewById(R.id.tv_search).performClick();
        AppTestSupport.idle(500);
        Dialog search = ShadowDialog.getLatestDialog();
        clickRow(search.findViewById(R.id.rv_pro_result), 0);
        search.dismiss();
        labels.findViewById(R.id.tv_confirm).performClick();
        // Confirms the template dialog without picking a template. The message checked is about
        // the missing printer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_grid_pick).performClick();
        AppTestSupport.idle(500);
    }

    // ------------------------------------------------------------------ 49 settings centre

    @Test
    public void job49_markSettings_serialNumberOff_isLeftOffTheReceipt() throws Exception {
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "前台");
        Activity set = openSettingPage(main, "号牌设置");
        // Turns the serial number print switch off; the receipt in job46 shows it as #1.
        tap(set.findViewById(R.id.sb_serial_no_print));
        set.finish();

        scan(main, "6901234500011");
        payCash(main);
        String receipt = job(0);
        assertTrue(receipt, receipt.contains("示例便利店"));
        // With the serial number off, no # is left anywhere in the receipt text.
        assertFalse(receipt, receipt.contains("#"));
    }

    @Test
    public void job49_memberSettings_chosenSwipeDeviceIsKept() throws Exception {
        // Interface class 3 is the USB HID class, and the device is named 会员读卡器 so it can be
        // picked by that name.
        plugInUsb("会员读卡器", 4097, 3);
        Activity main = main();
        Activity set = openSettingPage(main, "会员设置");
        set.findViewById(R.id.rl_ic_reader_device).performClick();
        Dialog devices = ShadowDialog.getLatestDialog();
        clickRow(devices.findViewById(R.id.rv_device), "会员读卡器");
        // Confirms the chosen device; the page is then closed and opened again.
        devices.findViewById(R.id.tv_confirm).performClick();
        set.finish();

        Activity again = openSettingPage(main, "会员设置");
        // Reopening reads the setting back, so the name shown shows that it was stored.
        assertEquals("会员读卡器", ((TextView) again.findViewById(R.id.tv_swipe_device)).getText().toString());
    }

    // ------------------------------------------------------------------ 50 cash drawer

    @Test
    public void job50_openCashDrawer_noDrawerDevice_isLoggedAsAManualOpening() throws Exception {
        Activity main = main();
        // No drawer device is set up here, so only the operation log and the toasts show what
        // happened.
        AppTestSupport.openMenu(main, "开钱箱");

        List<OpLogModel> log = new ArrayList<>();
        // Polls up to 30 times 100 ms until a drawer row appears, since the log may be written
        // after the menu returns.
        for (int i = 0; i < 30 && log.isEmpty(); i++) {
            AppTestSupport.idle(100);
            log = drawerLog();
        }
        assertEquals(1, log.size());
        assertEquals("非交易开钱箱", log.get(0).operate_type);
        assertEquals("手动开钱箱", log.get(0).operate_detail);
        // lastToast is null, so no toast at all came in this test.
        assertNull("no message about a drawer", AppTestSupport.lastToast());
    }

    @Test
    public void openCashDrawer_staffWithoutTheRight_isRefused() throws Exception {
        AppTestSupport.restartBackend(seed -> {
            // Walks all staff in the seed. For staff 02 only, it sets authority "N" on the 开钱箱
            // right.
            for (int i = 0; i < seed.getAsJsonArray("staff").size(); i++) {
                JsonObject st = seed.getAsJsonArray("staff").get(i).getAsJsonObject();
                if (!"02".equals(st.get("no").getAsString())) continue;
                for (int j = 0; j < st.getAsJsonArray("process_auth_list").size(); j++) {
                    JsonObject auth = st.getAsJsonArray("process_auth_list").get(j).getAsJsonObject();
                    if ("开钱箱".equals(auth.get("name").getAsString())) auth.addProperty("authority", "N");
                }
            }
        });
        // Logs in as staff 02, the one whose right was taken away.
        Activity main = AppTestSupport.loginToMain("10001", "02", "888888");
        AppTestSupport.openMenu(main, "开钱箱");

        assertEquals("当前员工没有开钱箱权限", AppTestSupport.lastToast());
        AppTestSupport.idle(300);
        // The refused opening writes no drawer row to the operation log.
        assertTrue(drawerLog().isEmpty());
    }

    /** The operation log's rows about opening the drawer outside a sale. */
    private static List<OpLogModel> drawerLog() {
        List<OpLogModel> rows = new ArrayList<>();
        // Reads the operation log through the DAO and keeps the rows whose operate_type is 非交易开钱箱.
        for (OpLogModel row : DaoManager.get().getOpLogDao().queryByDate("")) {
            if (row.operate_type.equals("非交易开钱箱")) rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ 51 surveillance OSD

    @Test
    public void job51_osd_manualDrawerOpeningIsWrittenOnTheCameraPicture() throws Exception {
        List<String> osd = new ArrayList<>();
        // A small HTTP server on the loopback address with port 0, so the system picks a free
        // port. It stands for the camera the app sends its text to.
        HttpServer camera = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each request body is kept as UTF-8 text. The list is locked because the server's handler
        // thread adds to it while the test thread reads it.
        camera.createContext("/", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                synchronized (osd) {
                    osd.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // Answers every request with status 200 and the same small JSON body.
            byte[] ok = "{\"error_code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        camera.start();
        try {
            int port = camera.getAddress().getPort();
            // Points the shop's cash_ip setting at this server, then restarts the backend before
            // login so the app reads it.
            AppTestSupport.restartBackend(seed -> seed.getAsJsonObject("set_config").addProperty("cash_ip", "127.0.0.1:" + port));
            Activity main = main();
            AppTestSupport.openMenu(main, "开钱箱");

            String label = null;
            // Polls up to 5 s. Each pass scans every kept body and takes the osd_label string of
            // any body whose osd_watermark has one.
            for (int i = 0; i < 50 && label == null; i++) {
                AppTestSupport.idle(100);
                synchronized (osd) {
                    for (String body : osd) {
                        JsonObject w = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("osd_watermark");
                        if (w.has("osd_label")) label = w.getAsJsonObject("osd_label").get("string").getAsString();
                    }
                }
            }
            assertNotNull("the camera got a label", label);
            // The label starts with the kind of opening and the cashier number 01.
            assertTrue(label, label.startsWith("手动开钱箱 收银员:01"));
        } finally {
            // Stops the server even when an assertion fails, so its thread and port do not outlive
            // the test.
            camera.stop(0);
        }
    }

    // ------------------------------------------------------------------ 52 AI scale settings

    @Test
    public void job52_aiScaleActivation_isRefusedByTheLicenceCheck() throws Exception {
        Activity main = main();
        AppTestSupport.openMenu(main, "AI秤设置");
        // The AI scale menu opens a popup window rather than an activity. Its list is found in the
        // latest popup's content view.
        RecyclerView choices = shadowOf((android.app.Application) AppTestSupport.context()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // The first choice in the popup opens the AI scale settings.
        clickRow(choices, 0);
        Activity ai = AppTestSupport.awaitNext(main, 3000);
        assertEquals(AiSettingActivity.class, ai.getClass());

        ((EditText) ai.findViewById(R.id.et_store_no)).setText("10001");
        ((EditText) ai.findViewById(R.id.et_code)).setText("abcd-1234");
        ai.findViewById(R.id.tv_action).performClick();
        // Gives the licence check 1.5 s to answer before the status is read.
        AppTestSupport.idle(1500);

        // The status stays 未激活 and the action still reads 确认激活, so the activation was refused.
        assertEquals("未激活", ((TextView) ai.findViewById(R.id.tv_active_status)).getText().toString());
        assertEquals("确认激活", ((TextView) ai.findViewById(R.id.tv_action)).getText().toString());
    }

    // ------------------------------------------------------------------ 53 keyboard hot keys

    @Test
    public void job53_keyboardMode_paysWithHotKeysOnPayActivity2() throws Exception {
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "前台");
        Activity set = openSettingPage(main, "外接设备设置");
        // Turns keyboard mode on, which leads 收款 to PayActivity2. tearDown puts
        // Config.KEYBOARD_MODE_ENABLE back to false afterwards.
        tap(set.findViewById(R.id.sb_keyboard_mode_enable));
        set.finish();

        scan(main, "6901234500011");
        main.findViewById(R.id.ll_pay).performClick();
        Activity pay = AppTestSupport.awaitNext(main, 3000);
        assertEquals(PayActivity2.class, pay.getClass());
        // F1, then the keys 1 and 0 type 10, and Enter confirms. The 2.0 item leaves 10 - 2.00 =
        // 8.00 change, and the cash line on the receipt shows that F1 chose cash.
        for (int key : new int[]{KeyEvent.KEYCODE_F1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_ENTER}) {
            pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            AppTestSupport.idle(200);
        }
        // Gives the payment and the print time to run after the last key.
        AppTestSupport.idle(1000);

        String receipt = job(0);
        assertTrue(receipt, receipt.contains("现金支付:2.0"));
        assertTrue(receipt, receipt.matches("(?s).*找零：\\s+8\\.00\n.*"));
    }

    // ------------------------------------------------------------------ printer failure and cloud MIS ids

    @Test
    public void job46_networkPrinterOff_theFailureShowsOnTheSaleScreen() throws Exception {
        Activity main = main();
        // The 前台 printer is off when the sale is paid, so the receipt cannot be sent.
        int port = sellWithPrinterOff(main, "前台");
        // String.valueOf turns a null lastToast into "null", so the loop keeps waiting instead of
        // failing before any toast. It waits up to 5 s.
        for (int i = 0; i < 50 && !String.valueOf(AppTestSupport.lastToast()).contains("连接失败"); i++) AppTestSupport.idle(100);
        // The toast names the ip and port that could not be reached.
        assertEquals("网络打印机连接失败：127.0.0.1:" + port, AppTestSupport.lastToast());
    }

    @Test
    public void job49_cloudMisIds_showAgainOnReopening() throws Exception {
        // Makes bindService fail for that service action, so turning the option on cannot bind the
        // outside service during the test.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.zenridex.boc.cloudmis.service");   // no cloud MIS app here
        Activity main = main();
        Activity set = openSettingPage(main, "外接设备设置");
        // The ids can be typed only once the cloud MIS switch is on.
        tap(set.findViewById(R.id.sb_cloud_mis_enable));
        ((EditText) set.findViewById(R.id.et_cloud_mis_mid)).setText("898310058120001");
        ((EditText) set.findViewById(R.id.et_cloud_mis_uid)).setText("00000001");
        // Saves both ids before the page is closed.
        set.findViewById(R.id.tv_setting_save).performClick();
        set.finish();

        Activity again = openSettingPage(main, "外接设备设置");
        // On reopening, the fields show the saved ids as typed.
        assertEquals("898310058120001", ((EditText) again.findViewById(R.id.et_cloud_mis_mid)).getText().toString());
        assertEquals("00000001", ((EditText) again.findViewById(R.id.et_cloud_mis_uid)).getText().toString());
        // Saving again with the shown ids still gives 保存成功.
        again.findViewById(R.id.tv_setting_save).performClick();
        assertEquals("保存成功", AppTestSupport.lastToast());
    }

    // ------------------------------------------------------------------ printer details and label settings page

    @Test
    public void job45_printerDetailsAndSaveShowOnlyOnceAPrinterIsChosen() throws Exception {
        Activity ps = openPrintSettings(main());
        // Before any printer is chosen, the save button and the ip row are hidden.
        assertFalse(ps.findViewById(R.id.tv_print_save).isShown());
        assertFalse(ps.findViewById(R.id.rl_print_ip).isShown());
        ps.findViewById(R.id.tv_add_net_print).performClick();
        AppTestSupport.idle(300);
        // Adding a new network printer shows both, and the page title reads 添加打印机.
        assertTrue(ps.findViewById(R.id.tv_print_save).isShown() && ps.findViewById(R.id.rl_print_ip).isShown());
        assertEquals("添加打印机", ((TextView) ps.findViewById(R.id.tv_print_setting)).getText().toString());
    }

    @Test
    public void job48_labelPrintingIsTurnedOnFromItsOwnSettingsPage() throws Exception {
        Activity set = openSettingPage(main(), "标签打印设置");
        SwitchButton open = set.findViewById(R.id.sb_label_print_open);
        assertTrue(open.isShown());
        // With label printing off, the device row is hidden.
        assertFalse(set.findViewById(R.id.rl_print_usb_devicename).isShown());
        tap(open);
        // The switch alone stores enable = true in LabelPrintConfig, without a save button.
        assertTrue(((LabelPrintConfig) new LabelPrintConfig().load()).enable);
        assertTrue(set.findViewById(R.id.rl_print_usb_devicename).isShown());
    }

    // ------------------------------------------------------------------ IP check and label contents

    @Test
    public void job45_netPrinterAtLoopback_passesTheIpCheck() throws Exception {
        Activity ps = openPrintSettings(main());
        ps.findViewById(R.id.tv_add_net_print).performClick();
        AppTestSupport.idle(500);
        // The toast count is taken before the ip is typed, so the loop waits for the ping's answer
        // and not an older toast.
        int toasts = ShadowToast.shownToastCount();
        setRow(ps, R.id.rl_print_ip, "127.0.0.1");   // the printer stand-in listens there
        // Waits up to 5 s for that answer.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == toasts; i++) AppTestSupport.idle(100);
        assertEquals("该ip地址可用", AppTestSupport.lastToast());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = UsbLabelPrinter.class)
    public void job48_prePackLabels_twoCopiesOfALooseProduct_carryTheSameEan13() throws Exception {
        // Seeds a loose product sold by kg with bar_code 2000003 and price 9.80. The printer is
        // plugged in and chosen before the test opens 预包装.
        Activity main = withProductAndLabelPrinter(
                "{\"proid\":\"1009\",\"name\":\"散装红枣\",\"price\":\"9.80\",\"cate_id\":\"3\",\"bar_code\":\"2000003\","
                + "\"unit_name\":\"kg\",\"stock_sum\":\"20\",\"no\":\"1009\",\"type\":\"散称\",\"is_loose\":true,\"status\":\"上架\"}");
        AppTestSupport.openMenu(main, "预包装");
        Activity prePack = AppTestSupport.awaitNext(main, 3000);
        AppTestSupport.idle(500);
        android.widget.GridView grid = ((com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView)
                prePack.findViewById(R.id.gv_product)).getRefreshableView();
        // Finds the seeded product in the grid by its name and clicks its cell with a freshly
        // built view.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("散装红枣".equals(((com.torterex.kewuyou.fast.model.bean.ProductItem) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        prePack.findViewById(R.id.iv_add).performClick();   // two copies
        prePack.findViewById(R.id.tv_print).performClick();
        // Waits up to 5 s until splitting the text on PRINT 1 gives at least three pieces, which
        // needs two PRINT 1 commands.
        for (int i = 0; i < 50 && UsbLabelPrinter.text().split("PRINT 1").length < 3; i++) AppTestSupport.idle(100);

        // [^\n]* is greedy, so on each line after "EAN13", the group takes the last quoted digits
        // on that line, which is the barcode content.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"EAN13\",[^\n]*\"(\\d+)\"").matcher(UsbLabelPrinter.text());
        List<String> codes = new ArrayList<>();
        while (m.find()) codes.add(m.group(1));
        // Exactly two EAN13 codes, one per copy.
        assertEquals(UsbLabelPrinter.text(), 2, codes.size());
        // The code is the seeded bar_code 2000003, then 00980, then one more digit.
        assertTrue(codes.get(0), codes.get(0).matches("200000300980\\d"));
        // Both copies carry the same code.
        assertEquals(codes.get(0), codes.get(1));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = UsbLabelPrinter.class)
    public void job48_labelPrint_nameOfFifteenLatinLettersIsOnTheLabel() throws Exception {
        // "Lemon Tea 500ml" is fifteen characters with its spaces, and its bar_code is
        // 6901234500073.
        Activity main = withProductAndLabelPrinter(
                "{\"proid\":\"1010\",\"name\":\"Lemon Tea 500ml\",\"price\":\"4.50\",\"cate_id\":\"1\",\"bar_code\":\"6901234500073\","
                + "\"unit_name\":\"瓶\",\"stock_sum\":\"20\",\"no\":\"1010\",\"type\":\"普通\",\"status\":\"上架\"}");

        printLabels(main, "Lemon", 0);
        String tspl = UsbLabelPrinter.text();
        assertTrue(tspl, tspl.contains("6901234500073"));
        // The full name between quotes is on the label, so it is not cut short.
        assertTrue(tspl, tspl.contains("\"Lemon Tea 500ml\""));
    }

    /** Adds the product to the backend's seed, plugs in the USB label printer and picks it in the settings. */
    private Activity withProductAndLabelPrinter(String product) throws Exception {
        // Appends the product to the seed's products before the restart, so the app loads it at
        // login.
        AppTestSupport.restartBackend(seed -> seed.getAsJsonArray("products").add(JsonParser.parseString(product)));
        UsbLabelPrinter.plugIn();
        Activity main = main();
        // Label printing is turned on and the USB printer chosen, so the returned screen can print
        // labels.
        chooseLabelPrinter(main);
        return main;
    }

    // ------------------------------------------------------------------ quick products, scale brand, held orders and a nameless USB printer

    @Test
    public void job49_quickProductSlot_touchedAndRetyped_takesTheNewProductOnce() throws Exception {
        Activity set = openSettingPage(main(), "购物车设置");
        EditText slot = set.findViewById(R.id.et_pro_info_1);
        // Starts editing quick product slot 1 before its code is typed.
        set.findViewById(R.id.tv_op_1).performClick();
        typeInSlot(set, slot, "6901234500011");
        // Enter stores the barcode in QuickProConfig at once, without a separate save.
        assertEquals("6901234500011", ((QuickProConfig) new QuickProConfig().load()).quick_pro1.barcode);

        int toasts = ShadowToast.shownToastCount();
        // Focus on the field stands for a touch on it, which shows the first product in the field.
        slot.requestFocus();   // a touch on the field, which shows the first product
        // append adds the code to whatever the field shows. The checks below require that the new
        // product is stored in the end.
        typeInSlot(set, slot, "6901234500028");
        assertEquals("6901234500028", ((QuickProConfig) new QuickProConfig().load()).quick_pro1.barcode);
        assertEquals("可乐330ml 已添加", AppTestSupport.lastToast());
        // The retyped slot shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount() - toasts);
    }

    @Test
    public void job49_weighSettings_chosenScaleBrandSurvivesTheWeighingSwitch() throws Exception {
        Activity main = main();
        Activity set = openSettingPage(main, "称重设置");
        // Weighing is turned on before a brand can be picked.
        tap(set.findViewById(R.id.sb_weigh_set));
        pick(set.findViewById(R.id.sp_devices_brand), "中崎");
        set.finish();

        set = openSettingPage(main, "称重设置");
        pick(set.findViewById(R.id.sp_devices_brand), "大华");
        // Turns weighing off and on again. The brand picked just before must stay in both the
        // stored config and the spinner.
        tap(set.findViewById(R.id.sb_weigh_set));
        tap(set.findViewById(R.id.sb_weigh_set));
        assertEquals("大华", ((WeighConfig) new WeighConfig().load()).scale_brand);
        assertEquals("大华", ((Spinner) set.findViewById(R.id.sp_devices_brand)).getSelectedItem());
    }

    /** Types code into a quick product slot of the shopping cart settings and presses Enter. */
    private static void typeInSlot(Activity set, EditText slot, String code) {
        // append adds to the field's text rather than replacing it.
        slot.append(code);
        // Enter goes through the activity so that its key handling gets it, as it would from a
        // hardware keyboard or scanner.
        set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Gives the product lookup and the save 1 s.
        AppTestSupport.idle(1000);
    }

    /** Chooses the entry item in a spinner's list. */
    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared with equals, so an item must be exactly the string given.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                AppTestSupport.idle(300);
                return;
            }
        }
        // A missing item fails the test instead of leaving the old choice.
        throw new AssertionError("no " + item + " to choose");
    }

    /** With the cart password and 删除挂单打印 set for the shop, clearing the held orders with the password prints a slip. */
    @Test
    public void heldOrdersClearedWithTheCartPassword_printASlip() throws Exception {
        // Seeds the shop with a cart password and turns on the slip for clearing held orders,
        // before login.
        AppTestSupport.restartBackend(data -> {
            JsonObject conf = data.getAsJsonObject("shop_config_list");
            conf.addProperty("pos_edit_shopping_cart_password", "8888");
            conf.addProperty("del_hanging_order_printing_receipt", "是");
        });
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "前台");
        // Starts at the view R.id.hc and walks up its parents to the first one with a click
        // listener, which is the control that takes the taps.
        View hangUp = main.findViewById(R.id.hc);
        while (!hangUp.hasOnClickListeners()) hangUp = (View) hangUp.getParent();
        // Each product is scanned and hung up on its own, so two orders are held.
        for (String barcode : new String[]{"6901234500028", "6901234500011"}) {
            scan(main, barcode);
            hangUp.performClick();   // 挂起
            AppTestSupport.idle(300);
        }
        // With the cart empty the same control opens the held orders.
        hangUp.performClick();   // the held orders
        AppTestSupport.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_clear_hangup_order).performClick();
        Dialog psw = ShadowDialog.getLatestDialog();
        ((EditText) psw.findViewById(R.id.dialog_edit_content)).setText("8888");
        psw.findViewById(R.id.bt_confirm).performClick();

        // The first job on the printer is the slip for clearing the held orders.
        String slip = job(0);
        assertTrue(slip, slip.contains("清空挂单"));
    }

    /** Job 48: a USB printer that reports no product name is listed as 未知设备名 and can be chosen as the label printer. */
    @Test
    public void labelPrinterChoice_takesAUsbPrinterWithoutAName() throws Exception {
        // A null name leaves both the product name and the interface name empty. Interface class 7
        // is the USB printer class.
        plugInUsb(null, 4661, 7);
        Activity set = openSettingPage(main(), "标签打印设置");
        tap(set.findViewById(R.id.sb_label_print_open));
        set.findViewById(R.id.rl_print_usb_devicename).performClick();
        Dialog devices = ShadowDialog.getLatestDialog();
        // The device without a name is listed as 未知设备名 and chosen by that text.
        clickRow(devices.findViewById(R.id.rv_device), "未知设备名");
        devices.findViewById(R.id.tv_confirm).performClick();
        // The choice is stored by product id, here "4661".
        assertEquals("4661", ((LabelPrintConfig) new LabelPrintConfig().load()).device_pid);
    }

    /** Job 46: a kitchen ticket lists each sub-product of a package line with a style list once, under the line. */
    @Test
    public void kitchenTicket_packageLineWithAStyleList_listsEachSubProductOnce() throws Exception {
        Activity main = main();
        addNetPrinter(openPrintSettings(main), "后厨");
        // One package line with an empty style_list and one sub-product of 2 bags.
        OrderDetail order = JsonUtil.fromJson("{\"no\": \"D202401010002\", \"day_serial_num\": \"8\", \"create_time\": \"2024-01-01 11:00:00\","
                + " \"price\": \"13.00\", \"prolist\": [{\"proid\": \"1009\", \"cate_id\": \"2\", \"name\": \"零食套餐\", \"num\": \"1\","
                + " \"price\": \"13.00\", \"unit_name\": \"份\", \"style_list\": [],"
                + " \"sub_prolist\": [{\"proid\": \"1004\", \"name\": \"薯片70g\", \"num\": \"2\", \"price\": \"6.50\", \"unit_name\": \"袋\"}]}]}",
                OrderDetail.class);
        // Calls the print manager directly with the kitchen type, so no sale screen is involved.
        PrintManager.getInstance().print(main, PrintManager.TYPE_DINNER, order, "后厨", null, false, false);   // as 接单并打印 does for an in-store order

        String ticket = job(0);
        assertTrue(ticket, ticket.contains("零食套餐"));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
        // times the name occurs, even at the end. A ticket holding 薯片70g once splits into 2
        // pieces, which gives 1.
        assertEquals(ticket, 1, ticket.split("薯片70g", -1).length - 1);
    }

    /** A Bluetooth LE colour printer asked to connect while Bluetooth is switched off reports a failed connection. */
    @Test
    public void colourPrinterOverBle_bluetoothSwitchedOff_connectingFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Declares BLE support and switches the adapter off, so the adapter's state is the only
        // thing keeping the port from connecting.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        List<String> events = new ArrayList<>();
        // A dynamic proxy for CallbackListener that records the name of each callback in order and
        // returns null.
        CallbackListener listener = (CallbackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallbackListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
        // Builds the printer description with the application context and the recording listener.
        PrinterDevices devices = new PrinterDevices.Build().setContext(context).setCallbackListener(listener).build();

        // openPort returns false when Bluetooth is off.
        assertFalse(new BleBlueToothPort(devices).openPort());
        // Exactly two callbacks in this order: onConnecting, then onFailure.
        assertEquals(Arrays.asList("onConnecting", "onFailure"), events);
    }
}
