package com.torterex.kewuyou.fast.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.activity.BarcodeScalesListActivity;
import com.torterex.kewuyou.fast.view.activity.CheckV2Activity;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsManager3Activity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.IndentActivity;
import com.torterex.kewuyou.fast.view.activity.SupermarketIndentActivity;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.QuickCreateProDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.printer.NetPrinterStub;
import stubs.server.BackendServer;

/** Goods and stock jobs (37-44): goods management, barcode scales, catalogue refresh, stock documents, notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GoodsJobsTest {
    private NetPrinterStub printer;

    @Before
    public void setUp() throws Exception {
        int port = BackendServer.start(0);
        AppTestSupport.pointAt("http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
        if (printer != null) printer.close();
    }

    // ------------------------------------------------------------------ jobs

    /** Job 37: 商品管理 lists the goods; a sale price typed into a cell is saved on the server and shown. */
    @Test
    public void job37_editGoods_salePriceSavedAndShown() throws Exception {
        Activity goods = openGoodsManager("01", "123456");
        String stock = cell(goods, "矿泉水550ml", R.id.tv_stock_num);
        editCell(goods, "矿泉水550ml", R.id.tv_sale_price, "2.50");

        assertEquals("修改成功", toast());
        assertEquals("2.50", cell(goods, "矿泉水550ml", R.id.tv_sale_price));
        assertEquals(stock, cell(goods, "矿泉水550ml", R.id.tv_stock_num));
        assertEquals("2.50", backendProduct("6901234500011").get("price").getAsString());
    }

    /** Job 38: 添加商品 creates a product on the server, and the sale screen sells it right after. */
    @Test
    public void job38_createGoods_newProductCanBeSold() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "添加商品");
        Activity create = AppTestSupport.awaitNext(main, 3000);
        assertEquals(CreateGoodsActivity.class, create.getClass());
        fill(create, R.id.et_name_create_goods, "冰红茶");
        fill(create, R.id.et_barcode_create_goods, "6901234500073");
        fill(create, R.id.et_price_create_goods, "3.80");
        fill(create, R.id.et_stock_num_create_goods, "30");
        create.findViewById(R.id.tv_confirm_create_goods).performClick();
        AppTestSupport.idle(3000);

        assertEquals("添加成功", toast());
        assertTrue(create.isFinishing());
        JsonObject pro = backendProduct("6901234500073");
        assertEquals("冰红茶", pro.get("name").getAsString());
        assertEquals("30", pro.get("stock_sum").getAsString());
        float before = cartTotal(main);
        scan(main, "6901234500073");
        assertEquals(3.80f, cartTotal(main) - before, 0.001f);
    }

    /** Job 38: an unknown barcode scanned at the till is filed with QuickCreateProDialog and goes into the cart. */
    @Test
    public void job38_quickCreateUnknownBarcode_filedAndInCart() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        float before = cartTotal(main);
        scan(main, "6901234599990");
        Dialog quick = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof QuickCreateProDialog) quick = d;
        assertEquals("6901234599990", ((TextView) quick.findViewById(R.id.tv_barcode)).getText().toString());
        ((EditText) quick.findViewById(R.id.et_name)).setText("散装瓜子");
        keys(quick.findViewById(R.id.keyboard), "5");
        quick.findViewById(R.id.keyboard).findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(1500);

        assertFalse(quick.isShowing());
        assertEquals(5f, cartTotal(main) - before, 0.001f);
        JsonObject pro = backendProduct("6901234599990");
        assertEquals("散装瓜子", pro.get("name").getAsString());
        assertEquals(5.0, pro.get("price").getAsDouble(), 0.001);
    }

    /** Job 39: 条码秤 adds and renames a scale; a PLU sync to it reports the missing scale; it can be deleted. */
    @Test
    public void job39_barcodeScales_addEditSyncFailsDelete() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "条码秤");
        Activity scales = AppTestSupport.awaitNext(main, 3000);
        assertEquals(BarcodeScalesListActivity.class, scales.getClass());

        Dialog edit = newScale(scales, "生鲜秤", "大华");
        edit.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(1500);
        View row = row(scales.findViewById(R.id.rv_scales), "生鲜秤");
        assertEquals("大华", ((TextView) row.findViewById(R.id.item_tv_type)).getText().toString());

        row.findViewById(R.id.item_tv_op).performClick();
        AppTestSupport.idle(300);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改"));
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tv_name)).setText("水果秤");
        edit.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(1500);
        row = row(scales.findViewById(R.id.rv_scales), "水果秤");

        row.findViewById(R.id.rl_sync).performClick();
        AppTestSupport.idle(2000);
        row = row(scales.findViewById(R.id.rv_scales), "水果秤");
        String status = ((TextView) row.findViewById(R.id.item_tv_status)).getText().toString();
        assertTrue(status, status.startsWith("同步失败：") && status.contains("127.0.0.1"));
        JsonObject stored = backendResult("/Product/electronicScaleList").getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(stored.get("remark").getAsString().contains("未连接到条码秤"));

        row.findViewById(R.id.item_tv_op).performClick();
        AppTestSupport.idle(300);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(1500);
        assertNull(findText(scales.findViewById(R.id.rv_scales), "水果秤"));
        assertEquals(0, backendResult("/Product/electronicScaleList").getAsJsonObject().getAsJsonArray("data").size());
    }

    /** Job 40: a price changed in the back office reaches the till by itself (push, version check, diff). */
    @Test
    public void job40_catalogueRefresh_backOfficePriceReachesTheTill() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        // the till's push connection, made at login
        for (int i = 0; i < 150 && BackendServer.pushClients() == 0; i++) AppTestSupport.idle(100);
        backendResult("/CashApi/editProduct", "goods", "{\"proid\":\"1002\",\"price\":\"4.00\"}");
        AppTestSupport.idle(4000);

        float before = cartTotal(main);
        scan(main, "6901234500028");
        assertEquals(4f, cartTotal(main) - before, 0.001f);
    }

    /** Job 41: 订货申请 starts a new order request, which is sent, printed and then listed with its goods. */
    @Test
    public void job41_orderRequest_sentPrintedListed() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        addPrinter();
        AppTestSupport.openMenu(main, "订货申请");
        Activity indent = AppTestSupport.awaitNext(main, 3000);
        assertEquals(IndentActivity.class, indent.getClass());
        indent.findViewById(R.id.tv_create_indent).performClick();
        shadowOf(main).receiveResult(indent.getIntent(), 521, null);
        Activity doc = AppTestSupport.awaitNext(main, 3000);
        assertEquals(SupermarketIndentActivity.class, doc.getClass());

        addLine(doc, "6901234500011", "6");
        doc.findViewById(R.id.rl_next_indent).performClick();
        AppTestSupport.idle(300);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("周末补货");
        remark.findViewById(R.id.tv_confirm_remark).performClick();
        AppTestSupport.idle(1500);
        assertEquals("订货成功", toast());
        assertTrue(printer.waitForJob(0, 5000).text.contains("订货申请单"));

        AppTestSupport.openMenu(main, "订货申请");
        Activity list = AppTestSupport.awaitNext(main, 3000);
        AppTestSupport.idle(1000);
        assertEquals("周末补货", ((TextView) list.findViewById(R.id.tv_remark_indent)).getText().toString());
        View line = row(list.findViewById(R.id.rv_prolist_indent), "矿泉水550ml");
        assertEquals("6.0", ((TextView) line.findViewById(R.id.item_tv_pro_num_indent)).getText().toString());
    }

    /** Job 42: 进货 with a supplier and a prepayment adds the goods to stock on the server and here, and prints. */
    @Test
    public void job42_purchase_stockAddedAndPrinted() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        addPrinter();
        AppTestSupport.openMenu(main, "进货");
        Activity doc = AppTestSupport.awaitNext(main, 3000);
        addLine(doc, "6901234500011", "10");
        doc.findViewById(R.id.rl_next_indent).performClick();
        AppTestSupport.idle(300);
        Dialog supplier = ShadowDialog.getLatestDialog();
        pickInGrid(supplier.findViewById(R.id.gv_pick_dialog), "示例食品供应商");
        supplier.findViewById(R.id.tv_confirm_apply_auth).performClick();
        AppTestSupport.idle(300);
        Dialog prepay = ShadowDialog.getLatestDialog();
        keys(prepay.findViewById(R.id.keyboard_input_num_dialog), "50");
        prepay.findViewById(R.id.keyboard_input_num_dialog).findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(1500);

        assertEquals("进货成功", toast());
        assertEquals("130", backendProduct("6901234500011").get("stock_sum").getAsString());
        assertEquals(130f, Float.parseFloat(new SkuDao().querySkuByBarCode("6901234500011").getStock_sum()), 0.001f);
        String text = printer.waitForJob(0, 5000).text;
        assertTrue(text, text.contains("进货单") && text.contains("示例食品供应商"));
    }

    /** Job 43: 盘点 counts a product; the count becomes its stock on the server, and the sheet is printed. */
    @Test
    public void job43_stocktake_countBecomesStock() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        addPrinter();
        AppTestSupport.openMenu(main, "盘点");
        Activity check = AppTestSupport.awaitNext(main, 3000);
        assertEquals(CheckV2Activity.class, check.getClass());
        scan(check, "6901234500042");
        AppTestSupport.idle(500);
        PopupWindow keyboard = latestPopup();
        keys(keyboard.getContentView(), "35");
        keyboard.getContentView().findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(300);
        assertEquals("35.000", ((TextView) check.findViewById(R.id.tv_count)).getText().toString());
        check.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(1500);

        assertEquals("提交盘点单成功", toast());
        assertEquals("35", backendProduct("6901234500042").get("stock_sum").getAsString());
        assertTrue(printer.waitForJob(0, 5000).text.contains("盘点单"));
    }

    /** Job 44: the badge leads to 货流通知; confirming an incoming transfer adds its goods to stock, and it prints. */
    @Test
    public void job44_goodsNotice_confirmAddsStockAndPrints() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        addPrinter();
        View products = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof RetailProductFragment) products = f.getView();
        }
        View badge = products.findViewById(R.id.rl_message);
        assertEquals("1", ((TextView) products.findViewById(R.id.tv_msg)).getText().toString());
        badge.performClick();
        Activity notices = AppTestSupport.awaitNext(main, 3000);
        assertEquals(GoodsNoticeActivity.class, notices.getClass());
        AppTestSupport.idle(1000);
        assertNotNull(row(notices.findViewById(R.id.rv_prolist_goods_notice), "可乐330ml"));

        notices.findViewById(R.id.tv_confirm_goods_notice).performClick();
        AppTestSupport.idle(1500);
        assertEquals("确认成功", toast());
        assertFalse(notices.findViewById(R.id.tv_confirm_goods_notice).isEnabled());
        assertEquals("144", backendProduct("6901234500011").get("stock_sum").getAsString());
        assertEquals("92", backendProduct("6901234500028").get("stock_sum").getAsString());
        assertEquals(144f, Float.parseFloat(new SkuDao().querySkuByBarCode("6901234500011").getStock_sum()), 0.001f);

        notices.findViewById(R.id.tv_print_goods_notice).performClick();
        String text = printer.waitForJob(0, 5000).text;
        assertTrue(text, text.contains("调货入库单") && text.contains("T0001"));
    }

    // ------------------------------------------------------------------ rules and error paths

    /** 修改商品数据: a cashier without the right gets the server's refusal, and nothing changes. */
    @Test
    public void editGoods_withoutRight_refusedAndUnchanged() throws Exception {
        Activity goods = openGoodsManager("02", "888888");
        editCell(goods, "矿泉水550ml", R.id.tv_sale_price, "0.50");

        assertEquals("该员工没有修改商品权限", toast());
        assertEquals("2.00", cell(goods, "矿泉水550ml", R.id.tv_sale_price));
        assertEquals("2.00", backendProduct("6901234500011").get("price").getAsString());
    }

    /** A new product with a barcode another product has is refused with the server's message; the form stays. */
    @Test
    public void createGoods_duplicateBarcode_refused() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "添加商品");
        Activity create = AppTestSupport.awaitNext(main, 3000);
        fill(create, R.id.et_name_create_goods, "矿泉水大瓶");
        fill(create, R.id.et_barcode_create_goods, "6901234500011");
        fill(create, R.id.et_price_create_goods, "3.00");
        create.findViewById(R.id.tv_confirm_create_goods).performClick();
        AppTestSupport.idle(1500);

        assertEquals("条码已存在", toast());
        assertFalse(create.isFinishing());
        assertEquals("矿泉水550ml", backendProduct("6901234500011").get("name").getAsString());
    }

    /** 调货 sends goods to another shop (stock goes down); 沽清 sets the stock to the amount entered. */
    @Test
    public void stockDocuments_transferTakesAway_sellOutSetsStock() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "调货");
        Activity transfer = AppTestSupport.awaitNext(main, 3000);
        addLine(transfer, "6901234500035", "5");
        transfer.findViewById(R.id.rl_next_indent).performClick();
        AppTestSupport.idle(300);
        Dialog shops = ShadowDialog.getLatestDialog();
        pickInGrid(shops.findViewById(R.id.gv_pick_dialog), "示例二店");
        shops.findViewById(R.id.tv_confirm_grid_pick).performClick();
        AppTestSupport.idle(1500);
        assertEquals("调货成功", toast());
        assertEquals("55", backendProduct("6901234500035").get("stock_sum").getAsString());

        AppTestSupport.openMenu(main, "沽清");
        Activity sellOut = AppTestSupport.awaitNext(main, 3000);
        addLine(sellOut, "6901234500059", "3");
        sellOut.findViewById(R.id.rl_next_indent).performClick();
        AppTestSupport.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();
        AppTestSupport.idle(1500);
        assertEquals("完成沽清", toast());
        assertEquals("3", backendProduct("6901234500059").get("stock_sum").getAsString());
        assertEquals(3f, Float.parseFloat(new SkuDao().querySkuByBarCode("6901234500059").getStock_sum()), 0.001f);
    }

    /** Refusing a goods notice changes no stock, and a handled notice can't be handled again. */
    @Test
    public void goodsNotice_refused_noStockChange() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "货流通知");
        Activity notices = AppTestSupport.awaitNext(main, 3000);
        AppTestSupport.idle(1000);
        notices.findViewById(R.id.tv_refuse_goods_notice).performClick();
        AppTestSupport.idle(1500);

        assertEquals("拒绝成功", toast());
        assertFalse(notices.findViewById(R.id.tv_refuse_goods_notice).isEnabled());
        assertEquals("120", backendProduct("6901234500011").get("stock_sum").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    private static Activity openGoodsManager(String staff, String psw) throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", staff, psw);
        main.findViewById(R.id.tv_shop).performClick();
        Activity goods = AppTestSupport.awaitNext(main, 3000);
        assertEquals(GoodsManager3Activity.class, goods.getClass());
        return goods;
    }

    /** Clicks the cell of the goods row named name and types value into the edit dialog. */
    private static void editCell(Activity goods, String name, int cellId, String value) {
        row(goods.findViewById(R.id.rv), name).findViewById(cellId).performClick();
        AppTestSupport.idle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_value)).setText(value);
        d.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(1500);
    }

    private static String cell(Activity goods, String name, int cellId) {
        return ((TextView) row(goods.findViewById(R.id.rv), name).findViewById(cellId)).getText().toString();
    }

    /** On a stock document screen: scans the barcode and enters the amount in the quantity dialog. */
    private static void addLine(Activity doc, String barcode, String amount) {
        scan(doc, barcode);
        AppTestSupport.idle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        keys(d.findViewById(R.id.keyboard_add_indent_pro), amount);
        d.findViewById(R.id.keyboard_add_indent_pro).findViewById(R.id.keyboard_confirm).performClick();
        AppTestSupport.idle(300);
    }

    /** 条码秤's 添加: the scale's name, 127.0.0.1 and the type chosen from its list; returns the dialog, not yet confirmed. */
    private static Dialog newScale(Activity scales, String name, String type) {
        scales.findViewById(R.id.tv_add).performClick();
        AppTestSupport.idle(300);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tv_name)).setText(name);
        ((EditText) edit.findViewById(R.id.tv_ip_scales)).setText("127.0.0.1");
        edit.findViewById(R.id.ll_type_scales).performClick();
        AppTestSupport.idle(300);
        click(findText(latestPopup().getContentView(), type));
        return edit;
    }

    /** A network receipt printer (前台) stored the way the print settings store one. */
    private void addPrinter() throws Exception {
        printer = new NetPrinterStub(0);
        AppTestSupport.addNetPrinter(printer.getPort());
    }

    /** A scan gun types the code and Enter as key events into the window. */
    private static void scan(Activity a, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        AppTestSupport.idle(500);
    }

    /** The amount due that the sale screen shows (¥x.xx). */
    private static float cartTotal(Activity main) {
        return Float.parseFloat(((TextView) main.findViewById(R.id.tv_real_total_price)).getText().toString().substring(1));
    }

    /** Presses the digit keys of an on-screen keyboard under root. */
    private static void keys(View root, String digits) {
        int[] ids = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five,
                R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};
        for (char c : digits.toCharArray()) {
            root.findViewById(c == '.' ? R.id.tv_point : ids[c - '0']).performClick();
        }
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pickInGrid(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_content_grid_pick)).getText())) {
                grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + name + " in the grid");
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row (direct child of the list) that shows the text; fails if none does. */
    private static View row(View list, String text) {
        View v = findText(list, text);
        assertNotNull(text + " not in " + AppTestSupport.visibleTexts(list), v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    private static TextView findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks v, or the nearest parent that listens for clicks. */
    private static void click(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        AppTestSupport.idle(300);
    }

    /** The text of the latest toast (the app's own toasts carry it in their view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return v == null ? ShadowToast.getTextOfLatestToast() : v.getText().toString();
    }

    /** The product with this barcode as the backend has it (T /CashApi/getSearchProduct, with the app's session). */
    private static JsonObject backendProduct(String barcode) {
        for (JsonElement e : backendResult("/CashApi/getSearchProduct", "blurry_value", barcode).getAsJsonArray()) {
            if (barcode.equals(e.getAsJsonObject().get("bar_code").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no product " + barcode + " on the backend");
    }

    /** The result of a T endpoint of the backend, called with the app's session. */
    private static JsonElement backendResult(String path, String... kv) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        JsonObject r = HttpRequest.syncPost(App.getTP5URL() + path, params, JsonObject.class);
        assertEquals(String.valueOf(r), "0", r.get("errcode").getAsString());
        return r.get("result");
    }

    // ------------------------------------------------------------------ old UI goods list and 托利多 scale sync

    /** Jobs 5 and 42 on the old UI (设置中心 > 购物车设置 > 旧版界面): the goods are listed after login, and 调货 opens. */
    @Test
    public void job42_oldUi_listsTheGoodsAfterLoginAndOpensTransfer() throws Exception {
        Activity retail = AppTestSupport.loginToMain("10001", "01", "123456");
        retail.findViewById(R.id.tv_setting).performClick();
        Activity set = AppTestSupport.awaitNext(retail, 3000);
        android.widget.ListView pages = set.findViewById(R.id.lv_setting);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if ("购物车设置".equals(pages.getAdapter().getItem(i))) pages.performItemClick(pages, i, i);
        }
        AppTestSupport.idle(300);
        ((com.suke.widget.SwitchButton) set.findViewById(R.id.sb_old_retail_ui)).toggle();
        AppTestSupport.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_alert).performClick();   // 重启
        Activity main = AppTestSupport.awaitNext(AppTestSupport.awaitNext(set, 3000), 30000);
        assertEquals(com.torterex.kewuyou.fast.view.activity.MainActivity.class, main.getClass());
        for (int i = 0; i < 50 && findText(main.findViewById(R.id.gridview_product), "矿泉水550ml") == null; i++) AppTestSupport.idle(100);
        assertNotNull(findText(main.findViewById(R.id.gridview_product), "矿泉水550ml"));

        AppTestSupport.openMenu(main, R.id.layout_menu, "调货");   // the old UI's 菜单
        assertEquals("调货", ((TextView) main.findViewById(R.id.tv_back_indent)).getText().toString());
    }

    /** Job 39: a 托利多 scale, stored with the model typed for it (bPlus), is synced by the 托利多 tool. */
    @Test
    public void job39_toledoBPlusScale_reachesTheToledoSync() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "条码秤");
        Activity scales = AppTestSupport.awaitNext(main, 3000);
        Dialog edit = newScale(scales, "托利多秤", "托利多");
        ((EditText) edit.findViewById(R.id.et_model)).setText("bPlus");
        edit.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idle(1500);

        row(scales.findViewById(R.id.rv_scales), "托利多秤").findViewById(R.id.rl_sync).performClick();
        AppTestSupport.idle(2000);
        String status = ((TextView) row(scales.findViewById(R.id.rv_scales), "托利多秤").findViewById(R.id.item_tv_status)).getText().toString();
        assertEquals("同步失败：未连接到条码秤：托利多 127.0.0.1", status);
    }

    // ------------------------------------------------------------------ goods notice amounts

    /** Job 44: a notice confirmed with a changed amount keeps that amount in its detail and on the reprint. */
    @Test
    public void job44_goodsNotice_handledAmountsAreKept() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        addPrinter();
        Activity notices = confirmTwentyOfTheTwentyFourBottles(main);
        assertEquals("140", backendProduct("6901234500011").get("stock_sum").getAsString());
        View water = row(notices.findViewById(R.id.rv_prolist_goods_notice), "矿泉水550ml");
        assertEquals("20.0", ((TextView) water.findViewById(R.id.item_tv_pro_num_indent)).getText().toString());

        notices.findViewById(R.id.tv_print_goods_notice).performClick();
        String text = printer.waitForJob(0, 5000).text;
        assertTrue(text, text.contains("20.0瓶") && text.contains("共2款32.0件"));
    }

    /** Opens 货流通知 and confirms its notice with 20 of the 24 bottles of 矿泉水550ml arrived. */
    private static Activity confirmTwentyOfTheTwentyFourBottles(Activity main) {
        AppTestSupport.openMenu(main, "货流通知");
        Activity notices = AppTestSupport.awaitNext(main, 3000);
        AppTestSupport.idle(1000);
        for (int i = 0; i < 4; i++) {   // 24 bottles came, 20 arrived
            row(notices.findViewById(R.id.rv_prolist_goods_notice), "矿泉水550ml").findViewById(R.id.item_iv_minus_return_num).performClick();
            AppTestSupport.idle(100);
        }
        notices.findViewById(R.id.tv_confirm_goods_notice).performClick();
        AppTestSupport.idle(1500);
        return notices;
    }

    // ------------------------------------------------------------------ old UI returns and the optional goods fields

    /** Jobs 42/24 in the old UI (旧版界面): 退货 → 按商品退货 turns the left pane into the return list with its 小计 column. */
    @Test
    public void oldUi_returnByGoodsOpensTheReturnList() throws Exception {
        com.torterex.kewuyou.fast.app.utils.SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        assertEquals(com.torterex.kewuyou.fast.view.activity.MainActivity.class, main.getClass());
        AppTestSupport.openMenu(main, R.id.layout_menu, "退货");   // the old UI's 菜单
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_return_for_goods).performClick();
        AppTestSupport.idle(500);
        java.util.List<String> shown = AppTestSupport.visibleTexts(main.findViewById(R.id.layout_left_order_list));
        assertTrue(shown.toString(), shown.contains("tv_back_indent: 退货") && shown.contains("item_tv_pro_price_indent_main: 小计"));
        assertTrue(shown.toString(), shown.contains("tv_next_indent: 退货/共0件 0.0元"));
    }

    /** Job 38: the 更多信息 switch of 添加商品 stays reachable and opens the optional fields. */
    @Test
    public void job38_createGoods_extraSwitchOpensTheOptionalFields() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "添加商品");
        Activity create = AppTestSupport.awaitNext(main, 3000);
        com.suke.widget.SwitchButton extra = create.findViewById(R.id.sb_extra_create_goods);
        assertTrue(extra.isShown() && !create.findViewById(R.id.et_supplier_create_goods).isShown());
        extra.toggle();
        AppTestSupport.idle(300);
        assertTrue(create.findViewById(R.id.et_supplier_create_goods).isShown());
    }

    // ------------------------------------------------------------------ transfer amount dialog

    /** In 调货 the amount dialog asks for the amount alone: no cost row, no 恢复售卖 and no scale switch. */
    @Test
    public void stockDocuments_transferAmountDialogAsksForTheAmountAlone() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, "调货");
        Activity transfer = AppTestSupport.awaitNext(main, 3000);
        scan(transfer, "6901234500035");
        AppTestSupport.idle(1000);
        View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = AppTestSupport.visibleTexts(amount).toString();
        assertTrue(shown, shown.contains("请填写您要调货的数量") && amount.findViewById(R.id.keyboard_add_indent_pro).isShown());
        for (String word : new String[]{"成本价", "恢复售卖", "开启电子秤"}) assertFalse(shown, shown.contains(word));
        assertFalse(amount.findViewById(R.id.btn_open_digital_scales).isShown());
    }

    // ------------------------------------------------------------------ old UI transfer pane

    /** Job 42 on the old UI: the first 调货 shows the stock pane alone (the order pane is hidden); 调货's back brings the order pane back. */
    @Test
    public void oldUi_firstTransferHidesTheOrderPane() throws Exception {
        com.torterex.kewuyou.fast.app.utils.SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        AppTestSupport.openMenu(main, R.id.layout_menu, "调货");   // the old UI's 菜单
        AppTestSupport.idle(500);
        java.util.List<String> shown = AppTestSupport.visibleTexts(main.findViewById(R.id.layout_left_order_list));
        assertTrue(shown.toString(), shown.contains("tv_back_indent: 调货"));
        assertFalse(shown.toString(), main.findViewById(R.id.tv_member_login).isShown());
        main.findViewById(R.id.tv_back_indent).performClick();
        AppTestSupport.idle(500);
        assertTrue(main.findViewById(R.id.tv_member_login).isShown() && !main.findViewById(R.id.tv_back_indent).isShown());
    }

    /** Job 44: a notice confirmed with a changed amount adds that amount, not the notice's, to the local stock. */
    @Test
    public void job44_goodsNotice_confirmedAmountGoesToLocalStock() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        confirmTwentyOfTheTwentyFourBottles(main);
        assertEquals("确认成功", toast());
        assertEquals(140f, Float.parseFloat(new SkuDao().querySkuByBarCode("6901234500011").getStock_sum()), 0.001f);
    }
}
