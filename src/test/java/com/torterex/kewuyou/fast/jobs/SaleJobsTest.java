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
import android.os.SystemClock;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torterex.kewuyou.fast.AppTestSupport;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.ViceMenuDisplay;
import com.torterex.kewuyou.fast.view.activity.HshFFActivity;
import com.torterex.kewuyou.fast.view.activity.PrePackActivity;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.NewRetailActivity;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.NewRetailAdapter;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingProductFragment;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.PagingProductsAdapter;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.RetailPagingActivity;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct3;
import com.torterex.kewuyou.fast.view.widget.LastInputEditText;
import com.torterex.kewuyou.fast.view.widget.dialog.InputNumDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.SyncGoodsGuideDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WeighDialogV2;
import com.torterex.kewuyou.fast.view.widget.popupwindow.WaterMarkBg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.internal.DisplayConfig;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import stubs.server.BackendServer;

/**
 * Jobs 5-15: selling at the main screen, from finding goods to practice mode,
 * plus the price rules of promotions and the permission gates of editing a cart line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SaleJobsTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = BackendServer.start(0);
        AppTestSupport.pointAt("http://127.0.0.1:" + port);
        // the cart and the customer display are process-wide singletons; a new process starts without them
        OrderManager.get().getOrder().clear();
        ReflectionHelpers.setStaticField(ViceScreenManager.class, "mViceScreenManager", null);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void job05_findAndAddProductsByGridCategorySearchAndScanGun() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "矿泉水550ml");
        click(textView(main.getWindow().getDecorView(), "零食"));
        pickFromGrid(main, "薯片70g");
        ((EditText) main.findViewById(R.id.et_search)).setText("kl");
        AppTestSupport.idle(500);
        pickFromGrid(main, "可乐330ml");
        scan(main, "6901234500059");
        String cart = AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).toString();
        for (String name : new String[]{"矿泉水550ml", "薯片70g", "可乐330ml", "巧克力"}) {
            assertTrue(name + " in " + cart, cart.contains(name));
        }
        assertEquals("¥24.80", text(main, R.id.tv_real_total_price));
    }

    @Test
    public void job05_supermarketScanAsksTheBackendForGoodsItDoesNotHave() throws Exception {
        Activity main = login("01", "123456", R.id.ll_industry_supermarket).get();
        createProductAtAnotherTill("6909876543210", "进口饼干", "15.5");
        scan(main, "6909876543210");
        AppTestSupport.idle(1500);
        assertTrue(AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order_pro)).contains("item_tv_pro_name: 1.进口饼干"));
        assertEquals("15.5", text(main, R.id.tv_order_total_price));
    }

    @Test
    public void job06_weighedItemWithoutScaleTakesTypedWeight() throws Exception {
        WeighConfig cfg = (WeighConfig) new WeighConfig().load(); // 称重设置: 启用电子秤
        cfg.enable = true;
        cfg.save();
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        assertTrue(main.findViewById(R.id.ll_weigh_bar).isShown());
        assertEquals("", text(main, R.id.tv_weigh)); // no scale answers, so no weight is shown
        click(textView(main.getWindow().getDecorView(), "生鲜"));
        pickFromGrid(main, "苹果");
        Dialog weigh = dialog();
        type(weigh.getWindow().getDecorView(), "0.5");
        click(weigh.findViewById(R.id.keyboard_confirm));
        assertTrue(AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).contains("tv_count: 0.5"));
        assertEquals("¥4.90", text(main, R.id.tv_real_total_price));
    }

    @Test
    public void job07_codelessItemAndQuickCreatedBarcode() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(main.findViewById(R.id.cc));
        Dialog codeless = dialog();
        type(codeless.getWindow().getDecorView(), "5");
        click(codeless.findViewById(R.id.keyboard_confirm));
        assertEquals("¥5.00", text(main, R.id.tv_real_total_price));
        scan(main, "6909999999994");
        AppTestSupport.idle(1000);
        Dialog create = dialog();
        assertEquals("6909999999994", ((TextView) create.findViewById(R.id.tv_barcode)).getText().toString());
        ((EditText) create.findViewById(R.id.et_name)).setText("手工饼干");
        click(create.findViewById(R.id.tv_price));
        type(create.getWindow().getDecorView(), "8.8");
        click(create.findViewById(R.id.keyboard_confirm));
        AppTestSupport.idle(1500);
        String cart = AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).toString();
        assertTrue(cart, cart.contains("无码商品") && cart.contains("手工饼干"));
        assertEquals("¥13.80", text(main, R.id.tv_real_total_price));
        // the new product now exists at the backend, so the next till finds it
        assertEquals("手工饼干", HttpRequest.syncPost(App.getTP5URL() + "/Product/getProductInfoByBarCode",
                map("bar_code", "6909999999994"), JsonObject.class).getAsJsonObject("result").getAsJsonObject("pro").get("name").getAsString());
    }

    /** 可乐330ml into the cart, then its cart line tapped: returns the line edit dialog. */
    private static Dialog editCola(Activity main) {
        pickFromGrid(main, "可乐330ml");
        click(textView(main.findViewById(R.id.lv_order), "可乐330ml"));
        return dialog();
    }

    @Test
    public void job08_editCartLineQuantityAndPrice() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        Dialog edit = editCola(main);
        click(edit.findViewById(R.id.btn_add));
        click(edit.findViewById(R.id.btn_add));
        click(edit.findViewById(R.id.tv_price));
        type(edit.getWindow().getDecorView(), "3");
        click(edit.findViewById(R.id.keyboard_confirm));
        assertTrue(AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).contains("tv_count: 3"));
        assertEquals("¥9.00", text(main, R.id.tv_real_total_price));
        assertEquals("优惠 ¥1.50", text(main, R.id.tv_total_discount));
    }

    @Test
    public void editLineAsksForAuthorisationWhenTheStaffLacksTheRight() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "02", "888888"); // no 单品打折, no 赠品
        Dialog edit = editCola(main);
        click(edit.findViewById(R.id.tv_gift));
        assertEquals("当前员工没有赠送权限，是否申请授权？", text(dialog(), R.id.tv_hint_alert));
        click(dialog().findViewById(R.id.tv_cancel_alert));
        click(edit.findViewById(R.id.tv_price));
        assertEquals("当前员工没有单品打折权限，是否申请授权？", text(dialog(), R.id.tv_hint_alert));
        click(dialog().findViewById(R.id.tv_cancel_alert));
        click(edit.findViewById(R.id.keyboard_confirm));
        assertEquals("¥3.50", text(main, R.id.tv_real_total_price));
    }

    @Test
    public void job09_wholeOrderRoundingDropsTheFraction() throws Exception {
        SPUtils.put("SP_OPEN_MAIN_MOLIN", true); // 收银设置: 主界面抹零
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(textView(main.getWindow().getDecorView(), "零食"));
        pickFromGrid(main, "巧克力");
        click(main.findViewById(R.id.bt_five));
        assertEquals("¥12.50", text(main, R.id.tv_real_total_price));
        click(main.findViewById(R.id.bt_yuan));
        assertEquals("¥12.00", text(main, R.id.tv_real_total_price));
        assertEquals("优惠 ¥0.80", text(main, R.id.tv_total_discount));
    }

    @Test
    public void job10_hangUpAndRecallOrder() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "可乐330ml");
        pickFromGrid(main, "绿茶500ml");
        click(main.findViewById(R.id.hc));
        assertEquals("¥0.00", text(main, R.id.tv_real_total_price));
        assertEquals(Arrays.asList("tv: 恢复", "tv_count: 1"), AppTestSupport.visibleTexts(main.findViewById(R.id.hc)));
        pickFromGrid(main, "矿泉水550ml");
        click(main.findViewById(R.id.hc));
        click(main.findViewById(R.id.hc));
        Dialog held = dialog();
        click(textView(held.getWindow().getDecorView(), "序号：1，可乐330ml，绿茶500ml"));
        assertEquals("¥6.50", text(main, R.id.tv_real_total_price));
        assertEquals(Arrays.asList("tv: 挂起", "tv_count: 1"), AppTestSupport.visibleTexts(main.findViewById(R.id.hc)));
    }

    @Test
    public void job11_memberLoggedInOnOrder() throws Exception {
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        pickFromGrid(main, "可乐330ml");
        click(main.findViewById(R.id.ll_member));
        mainScreen.pause();
        Activity search = next(main).get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("13900000001");
        AppTestSupport.idle(1500);
        ListView found = search.findViewById(R.id.list_vip);
        assertEquals("张三", text(found.getChildAt(0), R.id.item_tv_template_name));
        found.performItemClick(found.getChildAt(0), 0, 0);
        AppTestSupport.idle(1500);
        assertTrue(search.isFinishing());
        mainScreen.resume();
        AppTestSupport.idle(300);
        assertEquals("13900000001", text(main, R.id.tv_member_tel));
        assertEquals("88000001", OrderManager.get().getOrder().mMember.getCard_no());
    }

    @Test
    public void job12_promotionDiscountsTheCart() throws Exception {
        withPromotions(DISCOUNT_COLA_80);
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "可乐330ml");
        pickFromGrid(main, "矿泉水550ml");
        assertTrue(AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).contains("tv_discount: 8折"));
        assertEquals("¥4.80", text(main, R.id.tv_real_total_price));
        assertEquals("优惠 ¥0.70", text(main, R.id.tv_total_discount));
    }

    @Test
    public void promotionLimitPerOrderSellsTheRestAtFullPrice() throws Exception {
        withPromotions(DISCOUNT_COLA_80.replace("\"per_order_limit\":0", "\"per_order_limit\":2"));
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        for (int i = 0; i < 3; i++) pickFromGrid(main, "可乐330ml");
        assertEquals("¥9.10", text(main, R.id.tv_real_total_price)); // 2 x 2.80 + 3.50
    }

    @Test
    public void promotionSecondItemAtHalfPriceCountsPairs() throws Exception {
        withPromotions("{\"id\":\"502\",\"template_type\":\"第二件打折\",\"activity_name\":\"绿茶第二件半价\",\"condition_type\":\"product\","
                + "\"result_pro\":\"Y\",\"pro_result\":[{\"proid\":\"1003\",\"sku_no\":\"\",\"discount\":\"0.5\"}]," + ALWAYS + "}");
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "绿茶500ml");
        assertEquals("¥3.00", text(main, R.id.tv_real_total_price));
        pickFromGrid(main, "绿茶500ml");
        pickFromGrid(main, "绿茶500ml");
        assertEquals("¥7.50", text(main, R.id.tv_real_total_price)); // 3.00 + 1.50 + 3.00
    }

    @Test
    public void promotionMoneyOffStartsAtItsThreshold() throws Exception {
        withPromotions("{\"id\":\"503\",\"template_type\":\"满减活动\",\"activity_name\":\"满20减5\",\"condition_type\":\"all\","
                + "\"rule_type\":\"full_amount\",\"full_fold\":[{\"count\":20,\"amount\":20,\"rate\":5}]," + ALWAYS + "}");
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(textView(main.getWindow().getDecorView(), "零食"));
        pickFromGrid(main, "巧克力");
        pickFromGrid(main, "薯片70g");
        assertEquals("¥19.30", text(main, R.id.tv_real_total_price));
        pickFromGrid(main, "薯片70g");
        assertEquals("¥20.80", text(main, R.id.tv_real_total_price)); // 25.80 - 5
        assertEquals("优惠 ¥5.00", text(main, R.id.tv_total_discount));
    }

    @Test
    public void job13_customerDisplayShowsTheCart() throws Exception {
        customerDisplay();
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "可乐330ml");
        pickFromGrid(main, "可乐330ml");
        Dialog display = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ViceMenuDisplay) display = d;
        assertNotNull("no order menu for the customer display", display);
        assertEquals("￥7.00", text(display, R.id.tv_real_price));
    }

    @Test
    public void job14_selfServiceShopperPaysByScanningTheirCode() throws Exception {
        Activity shop = login("01", "123456", R.id.ll_industry_self_service).get();
        PullToRefreshGridView goods = shop.findViewById(R.id.gv_pros);
        pickFrom(goods.getRefreshableView(), "可乐330ml");
        String no = OrderManager.get().getOrder().getNo();
        assertEquals("支付 ¥3.5元", text(shop, R.id.tv_paid));
        click(shop.findViewById(R.id.ll_pay));
        Dialog pay = dialog();
        for (char c : "134567890123456789\n".toCharArray()) { // the shopper's WeChat pay code at the scanner
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        JsonObject order = null;
        for (long end = System.currentTimeMillis() + 10000; order == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.idle(200);
            order = orderAtBackend(no);
        }
        assertNotNull("order " + no + " not at the backend", order);
        assertEquals("3.50", order.get("payed_price").getAsString());
        for (long end = System.currentTimeMillis() + 10000; pay.isShowing() && System.currentTimeMillis() < end; ) AppTestSupport.idle(200);
        assertFalse(pay.isShowing());
        // the cart pane the next shopper sees: no goods rows, 购物车暂无商品, nothing to pay
        assertEquals(0, ((ViewGroup) shop.findViewById(R.id.rv_prolist_shopping)).getChildCount());
        assertTrue(shop.findViewById(R.id.tv_empty_pro).isShown());
        assertEquals("支付 ¥0.0元", text(shop, R.id.tv_paid));
    }

    @Test
    public void job14_freshMarketStallJoinsGoodsAndTakesCash() throws Exception {
        Activity stall = login("01", "123456", R.id.ll_industry_market).get();
        PullToRefreshGridView goods = stall.findViewById(R.id.gv_pros);
        pickFrom(goods.getRefreshableView(), "可乐330ml");
        pickFrom(goods.getRefreshableView(), "可乐330ml");
        click(stall.findViewById(R.id.keyboard_join));
        String no = OrderManager.get().getOrder().getNo();
        click(stall.findViewById(R.id.ll_cash_pay));
        JsonObject order = null;
        for (long end = System.currentTimeMillis() + 10000; order == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.idle(200);
            order = orderAtBackend(no);
        }
        assertNotNull("order " + no + " not at the backend", order);
        assertEquals("7.00", order.get("payed_price").getAsString());
    }

    @Test
    public void job15_practiceOrderIsKeptOnTheTillOnly() throws Exception {
        SPUtils.put("CF_QRCODE_PRINT_TRY", true); // 打印设置: 练习模式
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        assertTrue(main.findViewById(R.id.lv_order).getBackground() instanceof WaterMarkBg);
        pickFromGrid(main, "可乐330ml");
        String no = OrderManager.get().getOrder().getNo();
        click(main.findViewById(R.id.ll_pay));
        Activity pay = next(main).get();
        click(pay.findViewById(R.id.keyboard_confirm)); // cash, the whole amount
        for (long end = System.currentTimeMillis() + 10000; DaoManager.get().getPracticeDao().queryAll().isEmpty() && System.currentTimeMillis() < end; ) {
            AppTestSupport.idle(200);
        }
        assertTrue(DaoManager.get().getPracticeDao().queryAll().get(0).getContent().contains(no));
        AppTestSupport.idle(1000);
        assertNull(orderAtBackend(no));
    }

    // ------------------------------------------------------------------ helpers

    /** Valid at any time of any day. */
    private static final String ALWAYS = "\"only_vip\":\"N\",\"timelimit\":{\"start_time\":0,\"end_time\":4102444800,\"cycle_type\":\"day\"}";
    /** 打折促销: 可乐 at 8折. */
    private static final String DISCOUNT_COLA_80 = "{\"id\":\"501\",\"template_type\":\"打折促销\",\"activity_name\":\"可乐8折\",\"condition_type\":\"product\","
            + "\"result_pro\":\"Y\",\"pro_result\":[{\"proid\":\"1002\",\"sku_no\":\"\",\"discount\":\"0.8\",\"per_order_limit\":0}]," + ALWAYS + "}";

    /** Plugs in a customer display: a second, external screen that takes presentations. */
    private static void customerDisplay() {
        int display = ShadowDisplayManager.addDisplay("w800dp-h480dp");
        Consumer<DisplayConfig> external = c -> {
            c.type = Display.TYPE_EXTERNAL;
            c.flags = Display.FLAG_PRESENTATION;
        };
        ReflectionHelpers.callStaticMethod(ShadowDisplayManager.class, "changeDisplay",
                ReflectionHelpers.ClassParameter.from(int.class, display), ReflectionHelpers.ClassParameter.from(Consumer.class, external));
    }

    private static HashMap<String, String> map(String k, String v) {
        HashMap<String, String> m = new HashMap<>();
        m.put(k, v);
        return m;
    }

    /** Restarts the backend stand-in with these promotions set up at the shop's backend (its seed's "promotions"). */
    private void withPromotions(String... promotions) throws Exception {
        JsonArray list = new JsonArray();
        for (String p : promotions) list.add(JsonParser.parseString(p));
        port = AppTestSupport.restartBackend(data -> data.add("promotions", list));
    }

    /** Logs in on the login form (after choosing an industry when industryItem is not 0) and builds the screen it opens. */
    private static ActivityController<? extends Activity> login(String staff, String psw, int industryItem) throws Exception {
        Activity login = AppTestSupport.fillLogin("10001", staff, psw);
        if (industryItem != 0) {
            click(login.findViewById(R.id.rl_select_industry));
            click(dialog().findViewById(industryItem));
        }
        click(login.findViewById(R.id.btn_login));
        return next(login);
    }

    /** Waits for the screen that from starts and builds it (create, start, resume). */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        Intent intent = null;
        for (long end = System.currentTimeMillis() + 30000; intent == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.idle(100);
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) intent = null; // a permission request
        }
        assertNotNull("no screen started; toast " + ShadowToast.getTextOfLatestToast(), intent);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        AppTestSupport.idle(1000);
        return c;
    }

    /** Another till of the shop creates a product at the backend (T /ProductV2/initProductFromCashier), in this login's session. */
    private void createProductAtAnotherTill(String barcode, String name, String price) throws Exception {
        String data = "{\"bar_code\":\"" + barcode + "\",\"name\":\"" + name + "\",\"price\":" + price + ",\"unit_name\":\"盒\",\"cate_id\":\"2\"}";
        String form = "action=custom&sessionid=" + URLEncoder.encode(SPUtils.getString("sessionid"), "UTF-8")
                + "&data=" + URLEncoder.encode(data, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/ProductV2/initProductFromCashier").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"errcode\":\"0\""));
    }

    /** Logs in as 01 after choosing the industry (the item id of the industry dialog) on the login form. */
    private static Activity loginAs(int industryItem) throws Exception {
        Activity login = AppTestSupport.fillLogin("10001", "01", "123456");
        click(login.findViewById(R.id.rl_select_industry));
        click(dialog().findViewById(industryItem));
        click(login.findViewById(R.id.btn_login));
        return AppTestSupport.awaitNext(login, 30000);
    }

    /** Types digits and dots on the number keyboard under root (keys tv_zero..tv_nine, tv_point). */
    private static void type(View root, String keys) {
        int[] digits = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five,
                R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};
        for (char c : keys.toCharArray()) {
            click(root.findViewById(c == '.' ? R.id.tv_point : digits[c - '0']));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The order as the backend's order history gives it (W /historyOrderDetail), or null if it has none. */
    private static JsonObject orderAtBackend(String no) {
        JsonObject r = HttpRequest.syncPost(App.getWWJURL() + "/historyOrderDetail", map("no", no), JsonObject.class);
        return r != null && "0".equals(r.get("errcode").getAsString()) ? r.getAsJsonObject("order") : null;
    }

    /** Clicks the product with this name in the goods grid of the main screen (as shown now). */
    private static void pickFromGrid(Activity main, String name) {
        PullToRefreshGridView gv = main.findViewById(R.id.gv_product);
        pickFrom(gv.getRefreshableView(), name);
    }

    private static void pickFrom(AdapterView<?> grid, String name) {
        View item = cell(grid, name);
        int pos = grid.getPositionForView(item);
        grid.performItemClick(item, pos, grid.getItemIdAtPosition(pos));
        AppTestSupport.idle(300);
    }

    /** The cell of the grid (as shown now) that shows this name. */
    private static View cell(AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (textView(grid.getChildAt(i), name) != null) return grid.getChildAt(i);
        }
        throw new AssertionError(name + " not in the grid: " + AppTestSupport.visibleTexts(grid));
    }

    /** The shown views under root with this id. */
    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** A finger's tap at the middle of v, as the window under it receives it. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        AppTestSupport.idle(300);
    }

    /** A scan gun (an input device named "Scanner") types the code and Enter as key events into the window. */
    private static void scan(Window.Callback a, String code) {
        InputDevice scanner = ShadowInputDevice.makeInputDeviceNamed("Scanner");
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                long t = SystemClock.uptimeMillis();
                KeyEvent e = new KeyEvent(t, t, action, key, 0);
                ((ShadowInputEvent) Shadow.extract(e)).setDevice(scanner);
                a.dispatchKeyEvent(e);
            }
        }
        AppTestSupport.idle(300);
    }

    /** The shown TextView under root whose text is exactly t, or null. */
    private static TextView textView(View root, String t) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && t.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = textView(g.getChildAt(i), t);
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

    /** The dialog on top: the last shown one that is still showing (progress dialogs aside). */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) return d;
        }
        throw new AssertionError("no dialog is showing");
    }

    // ------------------------------------------------------------------ quick-created goods category

    @Test
    public void job07_quickCreatedGoodsAreListedUnderTheChosenCategory() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        scan(main, "6909999999987");
        AppTestSupport.idle(1000);
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.et_name)).setText("纸杯");
        click(create.findViewById(R.id.et_cate));
        click(textView(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), "日用品"));
        click(create.findViewById(R.id.tv_price));
        type(create.getWindow().getDecorView(), "3");
        click(create.findViewById(R.id.keyboard_confirm));
        AppTestSupport.idle(1500);
        assertEquals("4", HttpRequest.syncPost(App.getTP5URL() + "/Product/getProductInfoByBarCode",
                map("bar_code", "6909999999987"), JsonObject.class).getAsJsonObject("result").getAsJsonObject("pro").get("cate_id").getAsString());
        click(textView(main.getWindow().getDecorView(), "日用品"));
        pickFromGrid(main, "纸杯");
    }

    // ------------------------------------------------------------------ discount panel and search keyboard

    @Test
    public void job08_discountPanelOpensOnTheFirstTapOfTheDiscountButton() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        Dialog edit = editCola(main);
        assertTrue(!edit.findViewById(R.id.layout_discount_percent).isShown());
        click(edit.findViewById(R.id.tv_do_discount));   // 单品折扣
        assertTrue(edit.findViewById(R.id.layout_discount_percent).isShown());
        assertEquals("取消折扣", text(edit, R.id.tv_do_discount));
        type(edit.getWindow().getDecorView(), "8");
        click(edit.findViewById(R.id.keyboard_confirm));
        assertEquals("¥2.80", text(main, R.id.tv_real_total_price));
    }

    @Test
    public void retailSearchKeyboardStartsWithItsLetterPanelOnly() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        View keys = main.findViewById(R.id.key_board2);
        assertTrue(keys.isShown() && keys.findViewById(R.id.ll_keyboard).isShown());
        assertTrue(!keys.findViewById(R.id.ll_num).isShown() && !main.findViewById(R.id.kb_search).isShown());
        click(keys.findViewById(R.id.stv_change));   // 数字
        assertTrue(keys.findViewById(R.id.ll_num).isShown() && !keys.findViewById(R.id.ll_keyboard).isShown());
    }

    // ------------------------------------------------------------------ scan gun on the old and fresh-market screens

    @Test
    public void job05_oldScreenScanGunAddsGoodsOrFillsTheTransfer() throws Exception {
        SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        Activity main = login("01", "123456", 0).get();
        scan(main, "6901234500042");
        scan(main, "6901234500042");
        List<String> cart = AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order));
        assertTrue(cart.toString(), cart.contains("item_tv_template_name: 薯片70g") && cart.contains("tv_count: ¥6.5 X 2"));
        scan(main, "6909999999994");   // goods the shop does not have
        assertEquals("未找到商品，请检查条码是否正确： 6909999999994", text(dialog(), R.id.tv_hint_alert));
        click(dialog().findViewById(R.id.tv_confirm_alert));
        AppTestSupport.openMenu(main, R.id.layout_menu, "调货");
        scan(main, "6901234500042");
        assertEquals("请填写您要调货的数量", text(dialog(), R.id.tv_hint_indent));
        assertTrue(text(dialog(), R.id.tv_pro_name_indent_dialog).startsWith("薯片70g"));
    }

    @Test
    public void job14_freshMarketScanOfAScaleLabelJoinsTheCart() throws Exception {
        Activity stall = login("01", "123456", R.id.ll_industry_market).get();
        scan(stall, "2000001019603");   // a barcode scale's label: 苹果 (2000001) for 19.60 元
        List<String> cart = AppTestSupport.visibleTexts(stall.findViewById(R.id.rv_orderpro));
        assertTrue(cart.toString(), cart.contains("item_tv_orderpro_name: 1.苹果") && cart.contains("item_tv_orderpro_num: 2.0kg"));
        assertEquals("实收19.6元", text(stall, R.id.tv_total_price));
    }

    // ------------------------------------------------------------------ goods grid, fresh market, guide, member price and promotions

    /** The goods grid fills most of the goods pane; its cells sit side by side, each name, price and barcode on one readable line. */
    @Test
    public void job05_goodsGridShowsEachCellReadablySideBySide() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        GridView grid = ((PullToRefreshGridView) main.findViewById(R.id.gv_product)).getRefreshableView();
        assertTrue("the grid takes most of the goods pane", grid.getWidth() * 2 > main.findViewById(R.id.fl_container_product).getWidth());
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        int top = cell(grid, "矿泉水550ml").getTop();
        for (String name : new String[]{"矿泉水550ml", "可乐330ml", "绿茶500ml"}) {
            View cell = cell(grid, name);
            assertEquals(name + " beside the others", top, cell.getTop());
            for (int id : new int[]{R.id.item_tv_name, R.id.item_tv_price, R.id.item_tv_barcode}) {
                TextView line = cell.findViewById(id);
                assertEquals(line.getText() + " on one line", 1, line.getLineCount());
                assertTrue(line.getText() + " readable", line.getTextSize() >= 11 * sp);
            }
        }
    }

    /** The fresh-market cart offers 清空 once, in its header, and that empties the cart; its lines offer none. */
    @Test
    public void job14_freshMarketCartIsClearedFromItsHeader() throws Exception {
        Activity stall = login("01", "123456", R.id.ll_industry_market).get();
        PullToRefreshGridView goods = stall.findViewById(R.id.gv_pros);
        for (String name : new String[]{"可乐330ml", "矿泉水550ml"}) {
            pickFrom(goods.getRefreshableView(), name);
            click(stall.findViewById(R.id.keyboard_join));
            AppTestSupport.idle(1000); // 加入 takes one press a second
        }
        ViewGroup cart = stall.findViewById(R.id.rv_orderpro);
        assertEquals(2, cart.getChildCount());
        List<View> clears = shown(stall.getWindow().getDecorView(), R.id.item_tv_orderpro_clear);
        assertEquals(Arrays.asList(stall.findViewById(R.id.rf_orderpro_pro_title).findViewById(R.id.item_tv_orderpro_clear)), clears);
        click(clears.get(0));
        assertEquals(0, cart.getChildCount());
        assertTrue(OrderManager.get().getOrder().prolist.isEmpty());
    }

    /** A supermarket that has not synced the standard goods library gets the guide: it says what to do, and a tap on 关闭 closes it. */
    @Test
    public void supermarketGuideToTheGoodsLibrarySaysWhatToDoAndCloses() throws Exception {
        port = AppTestSupport.restartBackend(data -> data.getAsJsonObject("login").addProperty("sync_flag", true));
        login("01", "123456", R.id.ll_industry_supermarket);
        Dialog guide = dialog();
        assertTrue(guide instanceof SyncGoodsGuideDialog);
        assertEquals(Arrays.asList("扫码同步标准商品库", "关闭"), AppTestSupport.visibleTexts(guide.getWindow().getDecorView()));
        tap(textView(guide.getWindow().getDecorView(), "关闭"));
        assertTrue(!guide.isShowing());
    }

    /** The shop gives members their member price but no member discount: a line whose price was cut keeps it when a member logs in. */
    @Test
    public void job11_memberPriceIsNotPutOnALineWhosePriceWasCut() throws Exception {
        port = AppTestSupport.restartBackend(SaleJobsTest::colaMemberPrices);
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        Dialog edit = editCola(main);
        click(edit.findViewById(R.id.tv_price));
        type(edit.getWindow().getDecorView(), "3");
        click(edit.findViewById(R.id.keyboard_confirm));
        assertEquals("¥3.00", text(main, R.id.tv_real_total_price));
        logInZhangSan(mainScreen);   // 张三, 金卡会员: member price 2
        assertEquals("13900000001", text(main, R.id.tv_member_tel));
        assertEquals("¥3.00", text(main, R.id.tv_real_total_price));
    }

    /** Job 5 on the old UI: a search by name lists the goods it matches while the shop also has goods without a barcode (抽纸). */
    @Test
    public void job05_oldScreenSearchByNameWithCodelessGoodsInTheShop() throws Exception {
        port = AppTestSupport.restartBackend(data -> data.getAsJsonArray("products").get(7).getAsJsonObject().add("bar_code", JsonNull.INSTANCE));
        SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        Activity main = login("01", "123456", 0).get();
        ((EditText) main.findViewById(R.id.edit_search)).setText("可乐");
        AppTestSupport.idle(500);
        String shown = AppTestSupport.visibleTexts(main.findViewById(R.id.gridview_product)).toString();
        assertTrue(shown, shown.contains("可乐330ml") && !shown.contains("矿泉水550ml"));
    }

    /** 第二件特价 on a line of 5: two pairs, so 2 units at the special price and 3 at the full one. */
    @Test
    public void promotionSecondItemSpecialPriceGoesToHalfALine() throws Exception {
        withPromotions("{\"id\":\"504\",\"template_type\":\"第二件特价\",\"activity_name\":\"绿茶第二件1.5元\",\"condition_type\":\"product\","
                + "\"result_pro\":\"Y\",\"pro_result\":[{\"proid\":\"1003\",\"sku_no\":\"\"}],"
                + "\"condition_pro\":\"Y\",\"pro_condition\":[{\"proid\":\"1003\",\"sku_no\":\"\",\"price\":\"1.5\"}]," + ALWAYS + "}");
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "绿茶500ml");
        click(textView(main.findViewById(R.id.lv_order), "绿茶500ml"));
        Dialog edit = dialog();
        for (int i = 0; i < 4; i++) click(edit.findViewById(R.id.btn_add));
        click(edit.findViewById(R.id.keyboard_confirm));
        assertEquals("¥12.00", text(main, R.id.tv_real_total_price)); // 3 x 3.00 + 2 x 1.50
    }

    /** 搭赠促销 (2 可乐 give 1 矿泉水) for an order with a member on it: the gift comes as it does without one. */
    @Test
    public void promotionGiftAlsoForAMemberOrder() throws Exception {
        withPromotions("{\"id\":\"505\",\"template_type\":\"搭赠促销\",\"activity_name\":\"买2可乐送水\",\"condition_type\":\"product\","
                + "\"condition_pro\":\"Y\",\"pro_condition\":[{\"proid\":\"1002\",\"sku_no\":\"\",\"num\":2,\"group_id\":\"1\"}],"
                + "\"result_pro\":\"Y\",\"pro_result\":[{\"proid\":\"1001\",\"sku_no\":\"\",\"bar_code\":\"6901234500011\",\"num\":1,\"group_id\":\"1\"}]," + ALWAYS + "}");
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        logInZhangSan(mainScreen);
        assertEquals("88000001", OrderManager.get().getOrder().mMember.getCard_no());
        pickFromGrid(main, "可乐330ml");
        pickFromGrid(main, "可乐330ml");
        String cart = AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).toString();
        assertTrue(cart, cart.contains("矿泉水550ml"));
    }

    /** In the fresh-market drawer, opened by a swipe rather than its button, 刷脸输入 switches the face-pay input screen. */
    @Test
    public void job14_freshMarketFacePayInputSwitchesInASwipedOpenDrawer() throws Exception {
        Activity stall = login("01", "123456", R.id.ll_industry_market).get();
        ((DrawerLayout) stall.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        boolean vice = new PayConfig().<PayConfig>load().vice;
        TextView item = stall.findViewById(R.id.tv_set_input_screen);
        click(item);
        assertEquals(!vice, new PayConfig().<PayConfig>load().vice);
        assertEquals("刷脸输入：" + (vice ? "主屏" : "副屏"), item.getText().toString());
    }

    /** Logs member 张三 (13900000001) onto the order through 会员 on the main screen, as a cashier does. */
    private void logInZhangSan(ActivityController<? extends Activity> mainScreen) throws Exception {
        Activity main = mainScreen.get();
        click(main.findViewById(R.id.ll_member));
        mainScreen.pause();
        Activity search = next(main).get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("13900000001");
        AppTestSupport.idle(1500);
        ListView found = search.findViewById(R.id.list_vip);
        found.performItemClick(found.getChildAt(0), 0, 0);
        AppTestSupport.idle(1500);
        mainScreen.resume();
        AppTestSupport.idle(300);
    }

    // ------------------------------------------------------------------ keyboard search, style discount and codeless count

    /** On a hardware keyboard the cashier types a search and presses Enter: the first match, not the shop's first goods, joins the cart. */
    @Test
    public void job05_hardwareKeyboardEnterAddsTheFirstSearchMatch() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        assertTrue(((android.widget.CheckBox) main.findViewById(R.id.cb_keyboard_mode)).isChecked());
        InputDevice keyboard = ShadowInputDevice.makeInputDeviceNamed("Virtual");
        for (int key : new int[]{KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_ENTER}) {
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                long t = SystemClock.uptimeMillis();
                KeyEvent e = new KeyEvent(t, t, action, key, 0);
                ((ShadowInputEvent) Shadow.extract(e)).setDevice(keyboard);
                main.dispatchKeyEvent(e);
            }
            AppTestSupport.idle(500);
        }
        String cart = AppTestSupport.visibleTexts(main.findViewById(R.id.lv_order)).toString();
        assertTrue(cart, cart.contains("巧克力") && !cart.contains("矿泉水550ml"));
        assertEquals("¥12.80", text(main, R.id.tv_real_total_price));
    }

    /** A product sold in styles: 单品折扣 8折 on the style picked, then 取消折扣: the line goes in at the full price. */
    @Test
    public void job08_cancelledDiscountOnAStyleLeavesTheFullPrice() throws Exception {
        port = AppTestSupport.restartBackend(data -> data.getAsJsonArray("products").get(1).getAsJsonObject().add("style_list", JsonParser.parseString(
                "[{\"name\":\"原味\",\"sku_no\":\"S1\",\"price\":\"3.50\",\"bar_code\":\"6901234500028\",\"stock_sum\":\"80\"}]")));
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        pickFromGrid(main, "可乐330ml");
        Dialog styles = dialog();
        click(styles.findViewById(R.id.tv_do_discount));   // 单品折扣
        type(styles.getWindow().getDecorView(), "8");
        click(styles.findViewById(R.id.tv_do_discount));   // 取消折扣
        click(styles.findViewById(R.id.keyboard_confirm));
        assertEquals("¥3.50", text(main, R.id.tv_real_total_price));
    }

    /** 无码商品 at 5元, then its count (1) picked and ".5" typed onto it: 1.5 of them go in. */
    @Test
    public void job07_codelessCountTakesADotTypedOntoIt() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(main.findViewById(R.id.cc));
        Dialog codeless = dialog();
        type(codeless.getWindow().getDecorView(), "5");
        click(codeless.findViewById(R.id.tv_num));
        type(codeless.getWindow().getDecorView(), ".5");
        click(codeless.findViewById(R.id.keyboard_confirm));
        assertEquals("¥7.50", text(main, R.id.tv_real_total_price));
    }

    /** 组合特价 (可乐 with 矿泉水) that does not share member prices: 可乐 alone misses the combo and keeps the member price; with 矿泉水 the combo prices apply. */
    @Test
    public void promotionComboPriceNotMetLeavesTheMemberPrice() throws Exception {
        port = AppTestSupport.restartBackend(data -> {
            colaMemberPrices(data);
            data.add("promotions", JsonParser.parseString("[{\"id\":\"506\",\"template_type\":\"组合特价活动\",\"activity_name\":\"可乐配水\","
                    + "\"condition_type\":\"product\",\"shared_vip_discount\":\"N\",\"product_list\":["
                    + "{\"proid\":\"1002\",\"sku_no\":\"\",\"team\":\"1\",\"need_num\":\"1\",\"special_price\":\"2.50\"},"
                    + "{\"proid\":\"1001\",\"sku_no\":\"\",\"team\":\"2\",\"need_num\":\"1\",\"special_price\":\"1.50\"}]," + ALWAYS + "}]"));
        });
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        logInZhangSan(mainScreen);   // 张三, 金卡会员: member price 2
        pickFromGrid(main, "可乐330ml");
        assertEquals("¥3.00", text(main, R.id.tv_real_total_price));
        pickFromGrid(main, "矿泉水550ml");
        assertEquals("¥4.00", text(main, R.id.tv_real_total_price));
    }

    /** A cart line's member price as text: none for a line without member prices or before a member logs in, the member's price after. */
    @Test
    public void job11_cartLineMemberPriceTextOnlyOnceAMemberIsOn() throws Exception {
        port = AppTestSupport.restartBackend(SaleJobsTest::colaMemberPrices);
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        pickFromGrid(main, "矿泉水550ml");
        pickFromGrid(main, "可乐330ml");
        for (String name : new String[]{"矿泉水550ml", "可乐330ml"}) assertEquals(name, "", line(name).getVipPriceStr());
        logInZhangSan(mainScreen);   // 张三, 金卡会员: member price 2
        assertEquals("3.0", line("可乐330ml").getVipPriceStr());
    }

    /** The shop gives members their member price, and 可乐330ml (3.50) has member prices 3.20 and 3.00. */
    private static void colaMemberPrices(JsonObject data) {
        data.getAsJsonObject("shop_conf").add("vip_discount", JsonParser.parseString("[\"vip_price\"]"));
        for (JsonElement p : data.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("proid").getAsString().equals("1002")) {
                p.getAsJsonObject().add("vip_price", JsonParser.parseString("[{\"index\":1,\"price\":\"3.20\"},{\"index\":2,\"price\":\"3.00\"}]"));
            }
        }
    }

    private static OrderPro line(String name) {
        for (OrderPro pro : OrderManager.get().getPros()) if (name.equals(pro.name)) return pro;
        throw new AssertionError("no cart line " + name);
    }

    /** 第二件半价 that does not share member prices: a single 绿茶 keeps the member price; a pair takes the promotion at full prices. */
    @Test
    public void promotionSecondItemNotMetLeavesTheMemberPrice() throws Exception {
        port = AppTestSupport.restartBackend(data -> {
            data.getAsJsonObject("shop_conf").add("vip_discount", JsonParser.parseString("[\"vip_price\"]"));
            data.getAsJsonArray("products").get(2).getAsJsonObject().add("vip_price",   // 绿茶500ml 3.00
                    JsonParser.parseString("[{\"index\":1,\"price\":\"2.80\"},{\"index\":2,\"price\":\"2.60\"}]"));
            data.add("promotions", JsonParser.parseString("[{\"id\":\"502\",\"template_type\":\"第二件打折\",\"activity_name\":\"绿茶第二件半价\",\"condition_type\":\"product\","
                    + "\"shared_vip_discount\":\"N\",\"result_pro\":\"Y\",\"pro_result\":[{\"proid\":\"1003\",\"sku_no\":\"\",\"discount\":\"0.5\"}]," + ALWAYS + "}]"));
        });
        ActivityController<? extends Activity> mainScreen = login("01", "123456", 0);
        Activity main = mainScreen.get();
        logInZhangSan(mainScreen);   // 张三, 金卡会员: member price 2
        pickFromGrid(main, "绿茶500ml");
        assertEquals("¥2.60", text(main, R.id.tv_real_total_price));
        pickFromGrid(main, "绿茶500ml");
        assertEquals("¥4.50", text(main, R.id.tv_real_total_price)); // 3.00 + 1.50
    }

    /** The supermarket's weigh dialog, opened by hand on an empty scale, stays open when the scale settles at zero. */
    @Test
    public void job06_weighDialogOpenedByHandStaysOpenOnAnEmptyScale() throws Exception {
        WeighConfig cfg = (WeighConfig) new WeighConfig().load(); // 称重设置: 启用电子秤
        cfg.enable = true;
        cfg.save();
        Activity main = login("01", "123456", R.id.ll_industry_supermarket).get();
        click(main.findViewById(R.id.ll_weigh));
        Dialog weigh = dialog();
        assertTrue(weigh instanceof WeighDialogV2);
        List<WeightParsedListener> watchers = ReflectionHelpers.getField(ScalesManager.get(), "mWatcherList");
        for (WeightParsedListener w : new ArrayList<>(watchers)) w.onWeightKeep(0);   // the scale settles, empty
        AppTestSupport.idle(300);
        assertTrue(weigh.isShowing());
    }

    /** A code scanned while a number dialog is open goes to its scan handling, not into its input or its confirm key. */
    @Test
    public void job11_scanInANumberDialogTypesNothingIntoItsInput() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        List<String> confirmed = new ArrayList<>();
        List<String> scanned = new ArrayList<>();
        InputNumDialogV2 number = new InputNumDialogV2(main) {
            @Override
            public void onConfirm(String text) {
                confirmed.add(text);
            }

            @Override
            public void onScanForBarCode(String code) {
                scanned.add(code);
            }
        };
        number.show();
        AppTestSupport.idle(300);
        scan(number, "88000001");
        AppTestSupport.idle(700);
        assertEquals(Arrays.asList("88000001"), scanned);
        assertEquals("", text(number, R.id.tv_input));
        assertEquals(new ArrayList<String>(), confirmed);
    }

    /** On the number panel of the search keypad the point key types nothing into the search field. */
    @Test
    public void job05_searchKeypadPointKeyTypesNothing() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        KeyboardForSearchProduct3 keys = new KeyboardForSearchProduct3(main);
        EditText search = new EditText(main);
        keys.bindTextView(search);
        click(keys.findViewById(R.id.stv_change));   // 数字
        click(keys.findViewById(R.id.stv_point));
        assertEquals("", search.getText().toString());
    }

    /** A tap in the middle of the text of a focused search bar leaves the cursor at the end. */
    @Test
    public void job05_searchBarKeepsTheCursorAtTheEndOfTheText() throws Exception {
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        LastInputEditText field = new LastInputEditText(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(field);
        field.setText("6901234");
        field.requestFocus();
        assertTrue(field.hasFocus());
        field.setSelection(3);   // where the tap puts the cursor
        assertEquals(7, field.getSelectionStart());
    }

    /** The paged retail grid shows 60 goods 25 at a time: each load-more adds the next page, up to all 60. */
    @Test
    public void job05_pagedRetailGridLoadMoreShowsTheNextPage() throws Exception {
        List<Product> goods = new ArrayList<>();
        for (int i = 0; i < 60; i++) goods.add(new Product());
        NewRetailAdapter grid = new NewRetailAdapter(AppTestSupport.context()).setData(goods);
        assertEquals(25, grid.getItemCount());
        assertEquals(50, grid.addNext().getItemCount());
        assertEquals(60, grid.addNext().getItemCount());
    }

    /** The paged retail screen, once closed, is no longer told of order, member or scale events. */
    @Test
    public void job05_closedPagedRetailScreenLeavesTheOrderMemberAndScaleEvents() throws Exception {
        AppTestSupport.loginToMain("10001", "01", "123456");
        ActivityController<NewRetailActivity> c = Robolectric.buildActivity(NewRetailActivity.class).setup();
        AppTestSupport.idle(500);
        NewRetailActivity retail = c.get();
        assertTrue(watchers(OrderEventHub.get(), "mListWatcher").contains(retail));
        c.pause().stop().destroy();
        assertFalse(watchers(OrderEventHub.get(), "mListWatcher").contains(retail));
        assertFalse(watchers(VipEventHub.get(), "mListWatcher").contains(retail));
        assertFalse(watchers(ScalesManager.get(), "mWatcherList").contains(retail));
    }

    /** The left menu of a closed sale screen is no longer told of order events. */
    @Test
    public void job09_closedSaleScreenLeftMenuLeavesTheOrderEvents() throws Exception {
        ActivityController<? extends Activity> c = login("01", "123456", R.id.ll_industry_supermarket);
        Object left = ((androidx.fragment.app.FragmentActivity) c.get()).getSupportFragmentManager().findFragmentById(R.id.fl_container_left_switch);
        assertTrue(watchers(OrderEventHub.get(), "mListWatcher").contains(left));
        c.pause().stop().destroy();
        assertFalse(watchers(OrderEventHub.get(), "mListWatcher").contains(left));
    }


    /** The paged retail screen opens on a drinks category whose first sub-category (果汁) has no goods yet: the grid is empty. */
    @Test
    public void job05_pagedRetailScreenShowsASubCategoryWithoutGoodsAsEmpty() throws Exception {
        port = AppTestSupport.restartBackend(data -> {
            data.getAsJsonArray("categories").add(JsonParser.parseString("{\"id\":\"5\",\"name\":\"果汁\",\"pid\":\"1\"}"));
            data.getAsJsonArray("categories").add(JsonParser.parseString("{\"id\":\"6\",\"name\":\"碳酸饮料\",\"pid\":\"1\"}"));
            data.getAsJsonArray("products").get(1).getAsJsonObject().addProperty("cate_id", "6");
        });
        AppTestSupport.loginToMain("10001", "01", "123456");
        NewRetailActivity retail = Robolectric.buildActivity(NewRetailActivity.class).setup().get();
        AppTestSupport.idle(500);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) retail.findViewById(R.id.gv_product)).getAdapter().getItemCount());
    }

    /** Old UI: 零食 keeps its own goods when 饮料 is tapped and 零食 again before 饮料's goods arrive. */
    @Test
    public void job05_oldScreenCategoryKeepsItsGoodsWhenTappedBeforeTheLastReply() throws Exception {
        SPUtils.put("SP_OLD_RETAIL_UI", true);   // 购物车设置 → 旧版界面
        Activity main = login("01", "123456", 0).get();
        GridView cates = main.findViewById(R.id.gridview_categroy);
        pickFrom(cates, "零食");
        for (String name : new String[]{"饮料", "零食"}) {   // two quick taps: no reply comes in between
            View item = cell(cates, name);
            cates.performItemClick(item, cates.getPositionForView(item), 0);
        }
        AppTestSupport.idle(300);   // 饮料's goods arrive
        pickFrom(cates, "零食");
        String shown = AppTestSupport.visibleTexts(main.findViewById(R.id.gridview_product)).toString();
        assertTrue(shown, shown.contains("薯片70g") && !shown.contains("可乐330ml"));
    }

    /** The pre-pack screen, once closed, is no longer told of the scale's weights. */
    @Test
    public void job14_closedPrePackScreenLeavesTheScale() throws Exception {
        AppTestSupport.loginToMain("10001", "01", "123456");
        ActivityController<PrePackActivity> c = Robolectric.buildActivity(PrePackActivity.class).setup();
        AppTestSupport.idle(500);
        Object parser = ReflectionHelpers.getField(c.get().getSupportFragmentManager().findFragmentById(R.id.fl_container_order), "mParser");
        assertTrue(watchers(ScalesManager.get(), "mWatcherList").contains(parser));
        c.pause().stop().destroy();
        assertFalse(watchers(ScalesManager.get(), "mWatcherList").contains(parser));
    }

    /** The self-service cart, its view built anew (taken off the screen and put back), still lists the goods in the cart. */
    @Test
    public void job14_selfServiceCartListsItsGoodsWhenItsViewIsBuiltAgain() throws Exception {
        Activity shop = login("01", "123456", R.id.ll_industry_self_service).get();
        PullToRefreshGridView goods = shop.findViewById(R.id.gv_pros);
        pickFrom(goods.getRefreshableView(), "可乐330ml");
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) shop).getSupportFragmentManager();
        androidx.fragment.app.Fragment cart = fm.findFragmentById(R.id.fl_shopcart);
        fm.beginTransaction().detach(cart).commitNow();
        fm.beginTransaction().attach(cart).commitNow();
        AppTestSupport.idle(300);
        List<String> rows = AppTestSupport.visibleTexts(shop.findViewById(R.id.rv_prolist_shopping));
        assertTrue(rows.toString(), rows.contains("item_tv_orderpro_name: 1. 可乐330ml"));
    }

    /** The line edit dialog of a weighed good, opened with the scale on and then closed, is no longer told of the scale's weights. */
    @Test
    public void job08_closedLineEditOfAWeighedGoodLeavesTheScale() throws Exception {
        WeighConfig cfg = (WeighConfig) new WeighConfig().load(); // 称重设置: 启用电子秤
        cfg.enable = true;
        cfg.save();
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(textView(main.getWindow().getDecorView(), "生鲜"));
        pickFromGrid(main, "苹果");
        Dialog weigh = dialog();
        type(weigh.getWindow().getDecorView(), "0.5");
        click(weigh.findViewById(R.id.keyboard_confirm));
        click(textView(main.findViewById(R.id.lv_order), "苹果"));
        Dialog edit = dialog();
        assertTrue(watchers(ScalesManager.get(), "mWatcherList").contains(edit));
        click(edit.findViewById(R.id.btn_cancel));
        assertFalse(edit.isShowing());
        assertFalse("the closed dialog still watches the scale", watchers(ScalesManager.get(), "mWatcherList").contains(edit));
    }

    /** The watchers that a hub (or the scale manager) keeps in its list field. */
    private static List<?> watchers(Object hub, String field) {
        List<?> list = ReflectionHelpers.getField(hub, field);
        return list == null ? new ArrayList<>() : list;
    }

    /** 第二件特价 on the 零食 category at one price for all its goods (5.00): a pair of 薯片70g (6.50) costs 6.50 + 5.00. */
    @Test
    public void promotionSecondItemSpecialPriceOnACategoryTakesItsUniformPrice() throws Exception {
        withPromotions("{\"id\":\"507\",\"template_type\":\"第二件特价\",\"activity_name\":\"零食第二件5元\",\"condition_type\":\"category\","
                + "\"condition_list\":[{\"id\":\"2\"}],\"all_pro_special_price\":5," + ALWAYS + "}");
        Activity main = AppTestSupport.loginToMain("10001", "01", "123456");
        click(textView(main.getWindow().getDecorView(), "零食"));
        pickFromGrid(main, "薯片70g");
        pickFromGrid(main, "薯片70g");
        assertEquals("¥11.50", text(main, R.id.tv_real_total_price));
    }

    /** Job 14: a shopper scans the same 可乐330ml twice at the self-service till: one cart line of 2, not two weighed-style lines. */
    @Test
    public void job14_selfServiceScanOfAnOrdinaryCodeTwiceMakesOneLine() throws Exception {
        Activity shop = login("01", "123456", R.id.ll_industry_self_service).get();
        scan(shop, "6901234500028");
        scan(shop, "6901234500028");
        assertEquals("(1)", text(shop, R.id.tv_pro_count));
        assertEquals("支付 ¥7.0元", text(shop, R.id.tv_paid));
    }

    /** Job 14: the Hsh self-service till, once closed, is no longer told of members logging in. */
    @Test
    public void job14_closedHshSelfServiceTillLeavesTheMemberHub() throws Exception {
        ActivityController<? extends Activity> c = hshTill();
        assertEquals(HshFFActivity.class, c.get().getClass());
        assertTrue(watchers(VipEventHub.get(), "mListWatcher").contains(c.get()));
        c.pause().stop().destroy();
        assertFalse("the closed till still watches members", watchers(VipEventHub.get(), "mListWatcher").contains(c.get()));
    }

    /** Job 14: the goods of the Hsh self-service till, their view taken off the screen, are no longer told of the scale's weights. */
    @Test
    public void job14_hshGoodsTakenOffTheScreenLeaveTheScale() throws Exception {
        Activity till = hshTill().get();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) till).getSupportFragmentManager();
        androidx.fragment.app.Fragment goods = fm.findFragmentById(R.id.fl_container_product);
        assertTrue(watchers(ScalesManager.get(), "mWatcherList").contains(goods));
        fm.beginTransaction().detach(goods).commitNow();
        assertFalse("the goods without a view still watch the scale", watchers(ScalesManager.get(), "mWatcherList").contains(goods));
    }

    /** Job 14: the cart of the Hsh self-service till, its view taken off the screen, is no longer told of the scale's weights. */
    @Test
    public void job14_hshCartTakenOffTheScreenLeavesTheScale() throws Exception {
        Activity till = hshTill().get();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) till).getSupportFragmentManager();
        androidx.fragment.app.Fragment cart = fm.findFragmentById(R.id.fl_container_order);
        Object parser = ReflectionHelpers.getField(cart, "mParser");
        assertTrue(watchers(ScalesManager.get(), "mWatcherList").contains(parser));
        fm.beginTransaction().detach(cart).commitNow();
        assertFalse("the cart without a view still watches the scale", watchers(ScalesManager.get(), "mWatcherList").contains(parser));
    }

    /** With 显示商品图片 on (购物车设置), the paged goods pane shows the shop's goods in its grid as picture cards, 3 to a row. */
    @Test
    public void job05_pagedGoodsGridShowsPictureCardsWhenImagesAreOn() throws Exception {
        SPUtils.put("SP_SHOW_PRO_IMG", true);   // 购物车设置 → 显示商品图片
        AppTestSupport.loginToMain("10001", "01", "123456");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PagingProductFragment()).commitNow();
        AppTestSupport.idle(500);
        androidx.recyclerview.widget.RecyclerView grid = host.findViewById(R.id.gv_product);
        showsPictureCards(grid);
    }

    /** The older paged retail screen with 显示商品图片 on (购物车设置) shows the shop's goods in its grid as picture cards, 3 to a row. */
    @Test
    public void job05_olderPagedRetailScreenShowsPictureCardsWhenImagesAreOn() throws Exception {
        SPUtils.put("SP_SHOW_PRO_IMG", true);   // 购物车设置 → 显示商品图片
        AppTestSupport.loginToMain("10001", "01", "123456");
        Activity retail = Robolectric.buildActivity(RetailPagingActivity.class).setup().get();
        AppTestSupport.idle(500);
        androidx.recyclerview.widget.RecyclerView grid = retail.findViewById(R.id.gv_product);
        showsPictureCards(grid);
    }

    /** A shop with hsh_shop_enable on: the 自助 login opens its Hsh self-service till. */
    private ActivityController<? extends Activity> hshTill() throws Exception {
        port = AppTestSupport.restartBackend(data -> data.getAsJsonObject("shop_conf").addProperty("hsh_shop_enable", "Y"));
        return login("01", "123456", R.id.ll_industry_self_service);
    }

    /** Gives the paged grid the shop's goods and checks that it shows them as picture cards, 3 to a row. */
    private static void showsPictureCards(androidx.recyclerview.widget.RecyclerView grid) {
        ((PagingProductsAdapter) grid.getAdapter()).setData(ProPoolRetail.get().getListPro());
        AppTestSupport.idle(500);
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View cell = grid.getChildAt(0);
        assertTrue("picture card shown", cell.findViewById(R.id.parent_l).isShown());
        assertFalse("text card shown", cell.findViewById(R.id.parent_r).isShown());
    }
}
