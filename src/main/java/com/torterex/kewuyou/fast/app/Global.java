/*
 * Builds menu lists from a fixed, ordered list of function names. The full menu is filtered by the
 * login's function list from ShopConfUtils, icons are chosen by name, and the quick menu comes
 * from a saved preference or else from the first menu items. Each call builds a new list, so
 * callers may change the result freely. isOfflineMode is a plain static flag shared by the whole
 * process.
 */
package com.torterex.kewuyou.fast.app;

import android.view.KeyEvent;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.MenuItem;
import com.torterex.kewuyou.fast.model.bean.PayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide state: the offline-mode flag, the function menu, the quick menu and the common pay
 * items of the keyboard pay screen.
 */
public class Global {

    /**
     * 离线模式（离线登录后为 true）
     */
    public static boolean isOfflineMode = false;

    /**
     * 功能菜单，按 MenuDialog / LeftSwitchFragment 处理的名称
     */
    private static final List<String> MENU_NAMES = Arrays.asList(
            "历史订单", "交接班", "会员管理", "待处理订单", "商品管理", "添加商品", "标签打印",
            "盘点", "订货申请", "调货", "进货", "退货", "沽清", "货流通知", "开钱箱", "备用金收支",
            "购物卡查询", "预包装", "条码秤", "AI秤设置", "打印机管理", "打印记录", "商家后台",
            "设置中心", "软件版本");

    /**
     * All function menu items. When the login's function list is not empty, only the items it
     * names are given.
     */
    public static List<MenuItem> getMenuItem() {
        // Menu order follows MENU_NAMES, not the function list; the function list only decides
        // which of the 25 names appear.
        List<String> functions = ShopConfUtils.get().getFunctionList();
        List<MenuItem> list = new ArrayList<>();
        for (String name : MENU_NAMES) {
            // An empty function list shows every item, while a list holding only 盘点 and 沽清 shows
            // just those two; names that are not in MENU_NAMES are ignored.
            if (functions.isEmpty() || functions.contains(name)) {
                list.add(new MenuItem(name, getIconByName(name)));
            }
        }
        return list;
    }

    /**
     * The quick menu saved by MenuDialog under SP_QUICK_MENU; until one is saved, the first four
     * function menu items.
     */
    public static List<MenuItem> getQuickMenuItem() {
        if (SPUtils.contains("SP_QUICK_MENU")) {
            List<MenuItem> saved = JsonUtil.fromJson(SPUtils.getString("SP_QUICK_MENU"), new TypeToken<ArrayList<MenuItem>>() {
            }.getType());
            // If the saved text parses to null, an empty list is returned, not the default four.
            return saved == null ? new ArrayList<>() : saved;
        }
        List<MenuItem> all = getMenuItem();
        // The subList is copied into its own list; with only two menu items the result holds two.
        return new ArrayList<>(all.subList(0, Math.min(4, all.size())));
    }

    public static int getIconByName(String name) {
        if (name == null) {
            // Null, and any name without a case below such as 交接班 or 条码秤, gets the default icon.
            return R.mipmap.img_def;
        }
        switch (name) {
            case "会员管理":
                return R.mipmap.ic_vip_new_blue;
            case "开钱箱":
                return R.mipmap.ic_cash_pay;
            case "备用金收支":
            case "购物卡查询":
                return R.mipmap.ic_wallet;
            case "历史订单":
                return R.mipmap.synchro_order;
            case "退货":
                return R.mipmap.rollback;
            case "待处理订单":
                return R.mipmap.ic_outside;
            case "打印机管理":
            case "打印记录":
            case "标签打印":
                return R.mipmap.printer_error;
            case "商品管理":
            case "添加商品":
            case "预包装":
                return R.mipmap.img_pro_def;
            case "盘点":
            case "订货申请":
            case "调货":
            case "进货":
            case "沽清":
            case "货流通知":
                return R.mipmap.ic_deposit;
            default:
                return R.mipmap.img_def;
        }
    }

    /**
     * 键盘收银的常用支付方式，F1~F6 选中
     */
    public static List<PayItem> getCommonPayList() {
        List<PayItem> list = new ArrayList<>();
        // Items come in F1 to F6 order, one key code each.
        list.add(new PayItem("现金支付", KeyEvent.KEYCODE_F1));
        list.add(new PayItem("刷码支付", KeyEvent.KEYCODE_F2));
        list.add(new PayItem("银行卡支付", KeyEvent.KEYCODE_F3));
        list.add(new PayItem("余额支付", KeyEvent.KEYCODE_F4));
        list.add(new PayItem("购物卡支付", KeyEvent.KEYCODE_F5));
        list.add(new PayItem("会员挂账", KeyEvent.KEYCODE_F6));
        return list;
    }
}
