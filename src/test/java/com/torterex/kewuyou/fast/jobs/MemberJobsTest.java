package com.torterex.kewuyou.fast.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/**
 * Members and cards (jobs 27-36): search, add, detail and edit, recharge, recharge refund, count cards,
 * stored goods, debt write-off, PLUS membership and shopping cards, reached from 更多 → 会员管理 /
 * 购物卡查询 on the main screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MemberJobsTest {
    private int port;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        port = BackendServer.start(0);
        AppTestSupport.pointAt("http://127.0.0.1:" + port);
        main = AppTestSupport.loginToMain("10001", "01", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    // ------------------------------------------------------------------ jobs

    /** Job 27: 会员管理 (in the left quick menu) lists the shop's members; a phone number narrows the list. */
    @Test
    public void searchMembersByPhone() {
        clickText(main.getWindow().getDecorView(), "会员管理");
        Activity search = next(main).get();
        shows(search, "item_tv_template_name: 张三");
        type(search, "13900000002");
        shows(search, "item_tv_template_name: 李四");
        showsNot(search, "item_tv_template_name: 张三");
        shows(search, "tv_wallet: 余额：¥0.00");
    }

    /** Job 28: 添加会员 creates the member on the backend (with a generated card number); it can then be found. */
    @Test
    public void addMemberThenFindIt() {
        Activity search = openMemberSearch();
        click(search, R.id.tv_add_member);
        Activity add = next(search).get();
        click(add, R.id.tv_auto_create_card_no);
        shows(add, "edt_code: 88000004");
        ((EditText) add.findViewById(R.id.edt_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.edt_tel)).setText("13900000009");
        click(add, R.id.tv_member_add);
        toastIs("会员添加成功");
        Activity charge = next(add).get();
        assertEquals("88000004", ((TextView) charge.findViewById(R.id.tv_vip_code)).getText().toString());

        type(search, "13900000009");
        shows(search, "item_tv_template_name: 王小明");
    }

    /** Job 29: the detail screen shows the member from the backend; an edit is saved there and shown in the list. */
    @Test
    public void editMemberDetail() {
        Activity search = openMemberSearch();
        Activity detail = openDetail(search, "张三").get();
        shows(detail, "tv_balance_price: 120.00");
        shows(detail, "tv_grade: 金卡会员");
        shows(detail, "edt_oncredit: 500");
        shows(detail, "tv_limited_card_num: 1张");

        ((EditText) detail.findViewById(R.id.edt_name)).setText("张三丰");
        ((EditText) detail.findViewById(R.id.edt_discount)).setText("9");
        click(detail, R.id.tv_save);
        toastIs("会员资料已保存");

        type(search, "13900000001");
        shows(search, "item_tv_template_name: 张三丰");
        Activity again = openDetail(search, "张三丰").get();
        shows(again, "edt_discount: 9");
    }

    /**
     * Job 30: 充值 with the preset 充100/实得110 paid in cash: the backend credits 100 + 10 gift, a recharge slip
     * is printed, the detail shows the new balance and the consumption list shows the recharge.
     */
    @Test
    public void rechargeWithPresetInCash() throws Exception {
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            AppTestSupport.addNetPrinter(printer.getPort());
            Activity search = openMemberSearch();
            ActivityController<? extends Activity> detail = openDetail(search, "张三");
            Activity charge = rechargePreset(detail.get(), "充100");
            shows(charge, "tv_get_price: 110.0");
            shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_content: 充值成功");
            String slip = printer.waitForJob(0, 5000).text;
            assertTrue(slip, slip.matches("(?s).*充值金额：\\s+110\\.00.*会员卡号：\\s+88000001.*现金支付\\s+100\\.00.*"));

            detail.pause().resume();
            AppTestSupport.idle(800);
            shows(detail.get(), "tv_balance_price: 230.00");
            click(detail.get(), R.id.tv_charge_differs);
            Activity ledger = next(detail.get()).get();
            List<String> lines = texts(ledger);
            assertTrue(lines.toString(), lines.contains("tv_type: 充值") && lines.contains("tv_xf: 110.00"));
        }
    }

    /** Job 31: a recharge is refunded from 退款: the balance it credited comes off the member's card. */
    @Test
    public void refundARecharge() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        rechargePreset(detail.get(), "充100");
        detail.pause().resume();
        AppTestSupport.idle(800);

        click(detail.get(), R.id.tv_refund);
        Activity refund = next(detail.get()).get();
        shows(refund, "tv_balance: 余额：230.00");
        refundTheRecharge(refund);
        toastIs("充值退款成功");
        shows(refund, "tv_balance: 余额：120.0");

        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_balance_price: 120.00");
    }

    /** On 退款, refunds the listed recharge: 100 of the 110 it credited. */
    private static void refundTheRecharge(Activity refund) {
        refund.findViewById(R.id.list_recharge).findViewById(R.id.btn_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_price)).setText("100");
        ((EditText) dialog.findViewById(R.id.edit_original_price)).setText("110");
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
    }

    /** Job 32: a count card is bought in cash and then one use of it is consumed. */
    @Test
    public void buyAndUseACountCard() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_limited_card_buy);
        Activity buy = next(detail.get()).get();
        clickText(buy.getWindow().getDecorView(), "洗车10次卡");
        shows(buy, "tv_selected_card: 已选择：洗车10次卡  10次");
        click(buy, R.id.tv_confirm);
        AppTestSupport.idle(800);
        waitFor(buy::isFinishing);

        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_limited_card_num: 1张");
        click(detail.get(), R.id.btn_limited_card_check);
        Activity cards = next(detail.get()).get();
        shows(cards, "item_tv_limited_card_num: 10");
        cards.findViewById(R.id.rv_limited_card).findViewById(R.id.item_tv_limited_card_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(800);
        waitFor(cards::isFinishing);

        click(detail.get(), R.id.btn_limited_card_check);
        Activity after = next(detail.get()).get();
        shows(after, "item_tv_limited_card_num: 9");
    }

    /** Job 33: two bottles are stored for the member (寄存), then one is fetched (取货). */
    @Test
    public void storeGoodsAndFetchOne() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        click(detail.get(), R.id.btn_deposit);
        Dialog store = ShadowDialog.getLatestDialog();
        ((EditText) store.findViewById(R.id.et_search)).setText("6901234500011");
        store.findViewById(R.id.iv_enter).performClick();
        assertEquals("矿泉水550ml", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
        store.findViewById(R.id.iv_add).performClick();
        store.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(800);
        toastIs("提交成功");
        shows(detail.get(), "tv_deposit_num: 1件");

        click(detail.get(), R.id.btn_fetch);
        Activity fetch = next(detail.get()).get();
        shows(fetch, "item_tv_num: 2");
        fetch.findViewById(R.id.rv_deposit_pro).findViewById(R.id.iv_add).performClick();
        click(fetch, R.id.tv_fetch);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(800);
        toastIs("取货成功");
        shows(fetch, "item_tv_num: 1");

        fetch.findViewById(R.id.rv_deposit_pro).findViewById(R.id.item_tv_record).performClick();   // 存取记录
        Dialog records = ShadowDialog.getLatestDialog();
        shows(records.getWindow().getDecorView(), "tv_title: 矿泉水550ml 寄存记录");
        shows(records.getWindow().getDecorView(), "tv_count: 共2条记录");
        android.widget.ImageView op = records.findViewById(R.id.rv_record).findViewById(R.id.item_iv_op);   // the first row, the deposit
        assertEquals(R.mipmap.ic_deposit, shadowOf(op.getDrawable()).getCreatedFromResId());
        shows(records.getWindow().getDecorView(), "item_tv_surplus_num: 2.0");   // 剩余 after the deposit
        shows(records.getWindow().getDecorView(), "item_tv_surplus_num: 1.0");   // and after the fetch
        records.dismiss();

        shows(fetch, "item_tv_fetch_num: 0");   // the amount to take now, not what was taken before
        fetch.findViewById(R.id.rv_deposit_pro).findViewById(R.id.iv_add).performClick();
        click(fetch, R.id.tv_fetch);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(800);
        toastIs("列表为空");
        detail.pause().resume();
        shows(detail.get(), "tv_deposit_num: 0件");   // the fetched-out product no longer counts
    }

    /** Job 34: both credit orders of a member are selected and written off in cash; the debt is cleared. */
    @Test
    public void writeOffDebtsInCash() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "王五");
        shows(detail.get(), "tv_credit_num: 35.50");
        click(detail.get(), R.id.tv_charge_offs);
        Activity writeOff = next(detail.get()).get();
        shows(writeOff, "item_tv_order_no: S0001");
        click(writeOff, R.id.tv_select_all);
        shows(writeOff, "tv_statistical: 已选2单 / 共计35.5元");
        click(writeOff, R.id.tv_charge_offs);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cash).performClick();
        AppTestSupport.idle(800);
        toastIs("销账成功");
        showsNot(writeOff, "item_tv_order_no: S0001");
        click(writeOff, R.id.tv_charge_offs);   // 销账 again: nothing is selected any more
        toastIs("请先选择订单");

        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_credit_num: 0.00");
    }

    /** Job 35: a PLUS year card is opened for a member, paid in cash; the member gets the PLUS grade. */
    @Test
    public void openPlusMembershipInCash() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        shows(detail.get(), "tv_grade: 普通会员");
        click(detail.get(), R.id.stv_plus_vip);
        Activity plus = next(detail.get()).get();
        clickText(plus.getWindow().getDecorView(), "PLUS年卡");
        shows(plus, "tv_charge_value: 99.00");
        click(plus, R.id.stv_plus);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruch).performClick();
        AppTestSupport.idle(800);
        toastIs("支付完成!");

        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_grade: 金卡会员");
    }

    /** Job 36: 购物卡查询 finds a card by its number and recharges it with 50 in cash. */
    @Test
    public void queryAndRechargeShoppingCard() {
        AppTestSupport.openMenu(main, "购物卡查询");
        Activity cards = next(main).get();
        Dialog scan = ShadowDialog.getLatestDialog();
        scan.findViewById(R.id.tv_input_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_edit_content)).setText("A1B2C3D4");
        input.findViewById(R.id.bt_confirm).performClick();
        AppTestSupport.idle(1000);
        shows(cards, "tv_card_no: SC0001");
        shows(cards, "tv_balance_price: 100.00");

        click(cards, R.id.tv_recharge);
        Dialog recharge = ShadowDialog.getLatestDialog();
        recharge.findViewById(R.id.tv_pay_method_cash).performClick();
        recharge.findViewById(R.id.tv_five).performClick();
        recharge.findViewById(R.id.tv_zero).performClick();
        recharge.findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(1000);
        toastIs("充值成功");
        shows(cards, "tv_balance_price: 150.00");
    }

    // ------------------------------------------------------------------ rules, gates, errors

    /** A cashier without 会员充值 gets no recharge entry, and without the PLUS right no PLUS entry. */
    @Test
    public void cashierWithoutRightsSeesNoRechargeOrPlus() throws Exception {
        main = AppTestSupport.loginToMain("10001", "02", "888888");
        Activity search = openMemberSearch();
        assertEquals(View.GONE, search.findViewById(R.id.list_vip).findViewById(R.id.tv_recharge).getVisibility());
        Activity detail = openDetail(search, "张三").get();
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_goto_recharge).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_plus).getVisibility());
    }

    /**
     * Recharge amounts: 实得 below 充值 is refused; at the tender, less than the total is refused and more gives
     * change; a custom amount goes to the backend with recharge_id 0.
     */
    @Test
    public void rechargeAmountRules() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_goto_recharge);
        Activity value = next(detail.get()).get();
        click(value, R.id.ll_charge_value);
        keys(value, R.id.tv_one, R.id.tv_two, R.id.tv_zero);
        click(value, R.id.ll_actual_value);
        keys(value, R.id.tv_one, R.id.tv_zero, R.id.tv_zero);
        click(value, R.id.keyboard_confirm);
        toastIs("实得金额不能小于充值金额");
        assertNull(shadowOf(value).getNextStartedActivity());

        click(value, R.id.ll_charge_value);
        keys(value, R.id.tv_five, R.id.tv_zero);
        AppTestSupport.idle(1100);
        click(value, R.id.keyboard_confirm);
        Activity charge = next(value).get();
        keys(charge, R.id.tv_four, R.id.tv_zero);
        click(charge, R.id.keyboard_confirm);
        toastIs("实收金额不能小于总额");
        keys(charge, R.id.keyboard_delete, R.id.keyboard_delete, R.id.tv_one, R.id.tv_zero, R.id.tv_zero);
        shows(charge, "tv_give_change: 50.00");
        AppTestSupport.idle(1100);
        click(charge, R.id.keyboard_confirm);
        AppTestSupport.idle(800);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_content: 充值成功");
        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_balance_price: 100.00");
    }

    /**
     * Recharge by scanning the customer's payment code: a code that is no payment code is refused and shown;
     * a WeChat code pays, and the backend books the recharge as 微信支付.
     */
    @Test
    public void rechargeByScanningThePaymentCode() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_goto_recharge);
        Activity value = next(detail.get()).get();
        clickText(value.getWindow().getDecorView(), "充200");
        click(value, R.id.keyboard_confirm);
        Activity charge = next(value).get();
        click(charge, R.id.rb_pay_type_qr_code);
        scan(ShadowDialog.getLatestDialog(), "123456");
        toastIs("付款码无效");

        click(charge, R.id.rb_pay_type_qr_code);
        scan(ShadowDialog.getLatestDialog(), "134567890123456789");
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_content: 充值成功");
        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_balance_price: 230.00");
        click(detail.get(), R.id.tv_refund);
        shows(next(detail.get()).get(), "tv_pay_type: 微信支付");
    }

    /** A recharge refund can't exceed what was paid: the dialog caps the amount and sends nothing. */
    @Test
    public void refundAboveWhatWasPaidIsCapped() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        rechargePreset(detail.get(), "充100");
        click(detail.get(), R.id.tv_refund);
        Activity refund = next(detail.get()).get();
        refund.findViewById(R.id.list_recharge).findViewById(R.id.btn_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.edit_price);
        price.setText("150");
        ((EditText) dialog.findViewById(R.id.edit_original_price)).setText("110");
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        AppTestSupport.idle(500);
        toastIs("最大可退金额为：100.0");
        assertEquals("100.0", price.getText().toString());
        assertTrue(dialog.isShowing());
    }

    /** Backend refusals reach the user: a phone number already registered, a count card used beyond what is left. */
    @Test
    public void refusalsAreShown() {
        Activity search = openMemberSearch();
        click(search, R.id.tv_add_member);
        Activity add = next(search).get();
        ((EditText) add.findViewById(R.id.edt_name)).setText("重复");
        ((EditText) add.findViewById(R.id.edt_tel)).setText("13900000001");
        click(add, R.id.tv_member_add);
        toastIs("手机号已注册");
        assertTrue(add.findViewById(R.id.tv_member_add).isEnabled());
        assertFalse(add.isFinishing());

        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        click(detail.get(), R.id.btn_limited_card_check);
        Activity cards = next(detail.get()).get();
        cards.findViewById(R.id.rv_limited_card).findViewById(R.id.item_tv_limited_card_price).performClick();
        Dialog num = ShadowDialog.getLatestDialog();
        ((EditText) num.findViewById(R.id.et_num)).setText("12");
        num.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(500);
        toastIs("剩余次数：8");
        assertFalse(cards.isFinishing());
    }

    /** No card reader is attached: writing a member card reports it on the add-member screen. */
    @Test
    public void writingAMemberCardReportsNoReader() {
        Activity search = openMemberSearch();
        click(search, R.id.tv_add_member);
        Activity add = next(search).get();
        ((EditText) add.findViewById(R.id.edt_code)).setText("66000001");
        click(add, R.id.btn_rewrite);
        AppTestSupport.idle(800);
        shows(add, "tv_write_status_msg: 未检测到读卡器");
    }

    /** A session that the backend no longer knows sends the cashier from the member search back to login. */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        Activity search = openMemberSearch();
        BackendServer.stop();
        BackendServer.start(port);
        type(search, "139");
        toastIs("登录已过期，请重新登录");
        Intent login = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginActivity3.class.getName(), login.getComponent().getClassName());
        waitFor(search::isFinishing);
    }

    // ------------------------------------------------------------------ helpers

    private Activity openMemberSearch() {
        AppTestSupport.openMenu(main, "会员管理");
        Activity search = next(main).get();
        AppTestSupport.idle(800);
        return search;
    }

    /** Types a keyword into the member search field and waits for the list. */
    private static void type(Activity search, String keyword) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        AppTestSupport.idle(1000);
    }

    /** Clicks the member row that shows name and returns the detail screen it opens. */
    private ActivityController<? extends Activity> openDetail(Activity search, String name) {
        type(search, "");
        clickText(search.getWindow().getDecorView(), name);
        return next(search);
    }

    /** From the member's detail: 充值 → preset → confirm → cash tender → confirm. Returns the tender screen. */
    private Activity rechargePreset(Activity detail, String preset) {
        Activity charge = openTender(detail, preset);
        click(charge, R.id.keyboard_confirm);
        AppTestSupport.idle(1000);
        return charge;
    }

    /** From the member's detail: 充值 → preset → confirm. Returns the tender screen. */
    private Activity openTender(Activity detail, String preset) {
        click(detail, R.id.btn_goto_recharge);
        Activity value = next(detail).get();
        clickText(value.getWindow().getDecorView(), preset);
        click(value, R.id.keyboard_confirm);
        return next(value).get();
    }

    /** A scan gun types code and Enter into the dialog. */
    private static void scan(Dialog dialog, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        AppTestSupport.idle(1000);
    }

    /** Waits for from to start a screen and builds it (create, start, resume). */
    private static ActivityController<? extends Activity> next(Activity from) {
        long end = System.currentTimeMillis() + 5000;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no screen started from " + from + "; toast " + toast());
            AppTestSupport.idle(100);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent).setup();
            AppTestSupport.idle(800);
            return ctl;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppTestSupport.idle(600);
    }

    private static void keys(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
        AppTestSupport.idle(100);
    }

    /** Clicks the shown view with exactly this text: its clickable parent, or its row in a list. */
    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                AppTestSupport.idle(600);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        AppTestSupport.idle(600);
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits (up to 5 s) until the screen (an Activity or a View) shows text. */
    private static void shows(Object screen, String text) {
        List<String> shown = until(screen, true, text);
        assertTrue(text + " not in " + shown, shown.contains(text));
    }

    private static void showsNot(Object screen, String text) {
        List<String> shown = until(screen, false, text);
        assertFalse(text + " in " + shown, shown.contains(text));
    }

    private static List<String> until(Object screen, boolean present, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            List<String> shown = screen instanceof Activity ? texts((Activity) screen) : texts((View) screen);
            if (shown.contains(text) == present || System.currentTimeMillis() > end) return shown;
            AppTestSupport.idle(100);
        }
    }

    /** 购物卡查询: finds card SC0001 by its code, opens 充值 and types a cash recharge of 50. */
    private static Dialog cashRechargeOf50(Activity cards) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_edit_content)).setText("A1B2C3D4");
        input.findViewById(R.id.bt_confirm).performClick();
        shows(cards, "tv_card_no: SC0001");
        click(cards, R.id.tv_recharge);
        Dialog recharge = ShadowDialog.getLatestDialog();
        recharge.findViewById(R.id.tv_pay_method_cash).performClick();
        recharge.findViewById(R.id.tv_five).performClick();
        recharge.findViewById(R.id.tv_zero).performClick();
        return recharge;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) AppTestSupport.idle(100);
        assertTrue(condition.getAsBoolean());
    }

    /** Waits (up to 5 s) for the toast with this text. */
    private static void toastIs(String expected) {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(toast()) && System.currentTimeMillis() < end) AppTestSupport.idle(100);
        assertEquals(expected, toast());
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        return AppTestSupport.visibleTexts(root);
    }

    private static String toast() {
        return AppTestSupport.lastToast();
    }

    // ------------------------------------------------------------------ more member and card cases

    /** Job 36: a card recharge with a gift prints how it was paid; its record row shows the type, the gift and the balance. */
    @Test
    public void shoppingCardRechargeSlipAndRecordRow() throws Exception {
        try (NetPrinterStub printer = new NetPrinterStub(0)) {
            AppTestSupport.addNetPrinter(printer.getPort());
            AppTestSupport.openMenu(main, "购物卡查询");
            Activity cards = next(main).get();
            Dialog recharge = cashRechargeOf50(cards);
            recharge.findViewById(R.id.rl_recharge_gift_price).performClick();
            recharge.findViewById(R.id.tv_five).performClick();
            recharge.findViewById(R.id.keyboard_confirm).performClick();
            toastIs("充值成功");
            String slip = printer.waitForJob(0, 5000).text;
            assertTrue(slip, slip.matches("(?s).*赠送金额：\\s+5\\.00.*现金支付\\s+50\\.00.*"));
            View row = cards.findViewById(R.id.rv_shopping_card_record);
            shows(row, "item_tv_type: 充值");
            shows(row, "item_tv_gift_price: 5.00");
            shows(row, "item_tv_balance_price: 150.00");
        }
    }

    /** Job 30: at self-service, 余额 → 登录 takes the SMS code the backend sent (its log shows it); then 充值 offers the QR. */
    @Test
    public void selfServiceMemberLogsInWithTheSmsCodeAndGetsTheRechargeQr() throws Exception {
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        click(login, R.id.rl_select_industry);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_industry_self_service).performClick();
        login.findViewById(R.id.btn_login).performClick();
        Activity shop = AppTestSupport.awaitNext(login, 30000);
        clickText(shop.getWindow().getDecorView(), "可乐330ml");
        click(shop, R.id.ll_pay);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ll_pay_wallet).performClick();
        pay.findViewById(R.id.tv_recharge).performClick();   // 登录
        AppTestSupport.idle(300);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((TextView) sms.findViewById(R.id.tv_tel)).setText("13900000001");
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true, "UTF-8"));
        try {
            sms.findViewById(R.id.bt_get_verf_code).performClick();
            waitFor(() -> log.toString().contains("SMS code"));
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("SMS code (\\d+) sent to 13900000001").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        ((TextView) sms.findViewById(R.id.tv_verf_code)).setText(code.group(1));
        sms.findViewById(R.id.keyboard_member_login_dlg).findViewById(R.id.keyboard_confirm).performClick();
        shows(pay.getWindow().getDecorView(), "tv_bottom_desc: 余额120.00元");
        pay.findViewById(R.id.tv_recharge).performClick();   // 充值
        AppTestSupport.idle(500);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tv_desc: 会员充值");
    }

    /** Job 32: 确认 tapped twice in quick succession (cash) buys the count card only once. */
    @Test
    public void aQuickSecondConfirmBuysTheCountCardOnce() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_limited_card_buy);
        Activity buy = next(detail.get()).get();
        clickText(buy.getWindow().getDecorView(), "洗车10次卡");
        buy.findViewById(R.id.tv_confirm).performClick();
        buy.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(800);
        waitFor(buy::isFinishing);

        detail.pause().resume();
        AppTestSupport.idle(800);
        shows(detail.get(), "tv_limited_card_num: 1张");
    }

    /** Job 30: with 扫码 saved as the default pay method, the recharge screen opens the scan dialog at once. */
    @Test
    public void rechargeWithScanAsTheSavedPayMethodOpensTheScanAtOnce() {
        AppTestSupport.context().getSharedPreferences("SP_CF_SETTING", android.content.Context.MODE_PRIVATE)
                .edit().putInt("CF_PAY_METHOD", 2).commit();
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_goto_recharge);
        Activity value = next(detail.get()).get();
        clickText(value.getWindow().getDecorView(), "充200");
        click(value, R.id.keyboard_confirm);
        next(value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        scan(dialog, "134567890123456789");
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_content: 充值成功");
    }

    /** Job 27: a member card scanned while the search field still holds typed text opens that member's detail. */
    @Test
    public void scannedMemberCodeReplacesTheTypedText() {
        Activity search = openMemberSearch();
        type(search, "139");
        for (char c : "88000002\n".toCharArray()) {   // the scan gun
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        AppTestSupport.idle(1000);
        shows(next(search).get(), "edt_name: 李四");
    }

    /** Job 32: the 返回 button at the foot of a member's count cards closes the list. */
    @Test
    public void countCardListClosesOnItsReturnButton() {
        Activity detail = openDetail(openMemberSearch(), "张三").get();
        click(detail, R.id.btn_limited_card_check);
        Activity cards = next(detail).get();
        click(cards, R.id.tv_return);
        waitFor(cards::isFinishing);
    }

    /** Job 36: a cash card recharge whose received amount is typed after tapping that field twice gives change and goes through. */
    @Test
    public void shoppingCardCashRechargeWithMoreReceivedGivesChange() {
        AppTestSupport.openMenu(main, "购物卡查询");
        Activity cards = next(main).get();
        Dialog recharge = cashRechargeOf50(cards);
        recharge.findViewById(R.id.rl_real_price).performClick();
        recharge.findViewById(R.id.rl_real_price).performClick();
        recharge.findViewById(R.id.tv_one).performClick();
        recharge.findViewById(R.id.tv_zero).performClick();
        recharge.findViewById(R.id.tv_zero).performClick();
        shows(recharge.getWindow().getDecorView(), "tv_real_price: 100");
        recharge.findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(1000);
        toastIs("充值成功");
        shows(cards, "tv_balance_price: 150.00");
    }

    /** Job 30: a typed recharge amount is corrected by tapping its field again and adding a point and a decimal. */
    @Test
    public void rechargeAmountRetypedWithAPointKeepsTheWholePart() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        click(detail.get(), R.id.btn_goto_recharge);
        Activity value = next(detail.get()).get();
        click(value, R.id.ll_charge_value);
        keys(value, R.id.tv_one, R.id.tv_zero, R.id.tv_zero);
        click(value, R.id.ll_actual_value);
        keys(value, R.id.tv_one, R.id.tv_two, R.id.tv_zero);
        click(value, R.id.ll_charge_value);
        keys(value, R.id.tv_point, R.id.tv_five);
        shows(value, "tv_charge_value: 100.5");
    }

    /** Job 31: a refunded recharge opens the cash drawer; 退款 tapped on it again is refused and leaves the drawer shut and the balance shown. */
    @Test
    public void refusedRechargeRefundOpensNoDrawerAndKeepsTheBalance() {
        ShadowBuild.setModel("TP650");   // a till whose drawer opens on a broadcast
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        rechargePreset(detail.get(), "充100");
        detail.pause().resume();
        AppTestSupport.idle(800);
        click(detail.get(), R.id.tv_refund);
        Activity refund = next(detail.get()).get();
        for (String answer : new String[]{"充值退款成功", "充值单已退款"}) {
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            refundTheRecharge(refund);
            toastIs(answer);
            AppTestSupport.idle(500);
            shows(refund, "tv_balance: 余额：120.0");
            boolean opened = false;
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                opened |= "android.intent.action.CASHBOX".equals(sent.getAction());
            }
            assertEquals("drawer opened after " + answer, "充值退款成功".equals(answer), opened);
        }
    }

    /** Job 29: a pull-to-refresh of the consumption list that gets no answer still ends its busy header. */
    @Test
    public void consumptionListRefreshWithoutAnAnswerEndsTheBusyHeader() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "张三");
        click(detail.get(), R.id.tv_charge_differs);
        Activity ledger = next(detail.get()).get();
        BackendServer.stop();
        ((SmartRefreshLayout) ledger.findViewById(R.id.srf)).autoRefresh();
        toastIs("会员消费明细获取失败");
        AppTestSupport.idle(500);
        assertEquals(0f, ledger.findViewById(R.id.rv_list).getTranslationY(), 0f);
    }

    /** Job 29: 上拉 on a member's consumption list of 60 rows (one page) adds no row twice. */
    @Test
    public void job29_consumptionListLoadMoreShowsNoRowTwice() throws Exception {
        AppTestSupport.restartBackend(data -> {
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            for (int i = 1; i <= 60; i++) rows.add(com.google.gson.JsonParser.parseString("{\"title\":\"充值\",\"no\":\"C" + i
                    + "\",\"price\":\"1.00\",\"present_price\":\"0.00\",\"create_time\":\"2024-01-01 10:00:00\"}"));
            data.getAsJsonArray("members").get(0).getAsJsonObject().add("ledger", rows);
        });
        main = AppTestSupport.loginToMain("10001", "01", "123456");
        ActivityController<? extends Activity> detail = openDetail(openMemberSearch(), "张三");
        click(detail.get(), R.id.tv_charge_differs);
        Activity ledger = next(detail.get()).get();
        androidx.recyclerview.widget.RecyclerView list = ledger.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 60);
        list.scrollToPosition(59);
        AppTestSupport.idle(300);
        View srf = ledger.findViewById(R.id.srf);
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 600}, {android.view.MotionEvent.ACTION_MOVE, 500},
                {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}}) {
            srf.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, step[0], 300, step[1], 0));
        }
        AppTestSupport.idle(1500);
        assertEquals(60, list.getAdapter().getItemCount());
    }

    /** Job 30: the shop's custom pay method picked on the recharge screen stays selected and books the recharge. */
    @Test
    public void rechargeByTheShopsCustomPayMethod() {
        Activity search = openMemberSearch();
        ActivityController<? extends Activity> detail = openDetail(search, "李四");
        Activity charge = openTender(detail.get(), "充200");
        click(charge, R.id.rb_pay_type_other);   // 转账, and the picker of the shop's custom methods
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支票");
        assertTrue(((android.widget.RadioButton) charge.findViewById(R.id.rb_pay_type_other)).isChecked());
        shows(charge, "tv_real_in_money_label: (支票)");
        click(charge, R.id.keyboard_confirm);
        AppTestSupport.idle(800);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog_content: 充值成功");
        detail.pause().resume();
        AppTestSupport.idle(800);
        click(detail.get(), R.id.tv_refund);
        shows(next(detail.get()).get(), "tv_pay_type: 支票");
    }
}
