/*
 * Static helpers that start the app's screens with the extras each one needs, after running the
 * checks that must come first. Several choose the target class at runtime: the login screen from
 * AppUtil's variant checks, the pay screen from keyboard mode, and the history screen from the SXF
 * flags. The hand-over and pay helpers read shared state from OrderManager, ShopConfUtils,
 * HangUpManager and AuthManager, and may stop with a toast or dialog instead of navigating.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.view.activity.HandOverActivity;
import com.torterex.kewuyou.fast.view.activity.HistoryActivity_v2;
import com.torterex.kewuyou.fast.view.activity.HistoryActivity_v3;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.MemberSearchActivity;
import com.torterex.kewuyou.fast.view.activity.PayActivity;
import com.torterex.kewuyou.fast.view.activity.PayActivity2;
import com.torterex.kewuyou.fast.view.activity.SettingActivity;
import com.torterex.kewuyou.fast.view.activity.sqb.SQB2LoginActivity;
import com.torterex.kewuyou.fast.view.activity.sxf.SXFLoginActivity;
import com.torterex.kewuyou.fast.view.activity.xls.XlsLoginActivity;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OrderRollBackDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.qrcode.FullScreenQrCodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IntentUtil {

    public static void toLoginPage(Context context, boolean... autoLogin) {

        Intent intent = new Intent();
        if (autoLogin != null && autoLogin.length > 0 && autoLogin.length > 1) {
            intent.putExtra("PARAM_AUTO_LOGIN", true);
        }
        String pkgName = App.getApp().getPackageName();
        Log.e("TAG_", pkgName);

        // Each check overrides the one before it, so when several variant checks are true the last
        // one, isXCY, decides.
        Class cls = LoginActivity3.class;
        if (AppUtil.isSQB()) {
            cls = SQB2LoginActivity.class;
        }
        if (AppUtil.isSXF()) {
            cls = SXFLoginActivity.class;
        }
        if (AppUtil.isXCY()) {
            cls = XlsLoginActivity.class;
        }

        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    public static boolean toHangClass(Context context) {
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        if (!pros.isEmpty()) {
            MyToast.show(context, "\u8d2d\u7269\u8f66\u8fd8\u6709\u5546\u54c1,\u8bf7\u5148\u5904\u7406\u8d2d\u7269\u8f66\u5546\u54c1\u4e4b\u540e\u518d\u4ea4\u63a5\u73ed!");
            return false;
        }
        String allowHand = null;
        ShopConfList confList = ShopConfUtils.get().getConfList();
        if (confList != null) {
            allowHand = confList.allow_exit_when_has_hangup;
        }
        // Pending hang-ups block hand-over only when the config value contains this marker; with
        // no config list the value stays null and hang-ups are not checked.
        if (!TextUtils.isEmpty(allowHand) && allowHand.contains("\u5426") && HangUpManager.get().getSize() > 0) {
            MyToast.show(context, "\u5f53\u524d\u6709\u6302\u5355,\u8bf7\u5904\u7406\u597d\u6302\u5355\u4e4b\u540e\u518d\u4ea4\u63a5\u73ed!");
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(context, HandOverActivity.class);
        context.startActivity(intent);
        return false;
    }

    public static void toPayPageWithDialog(Activity from, int requestCode, HashMap<String, String> info, boolean canEB, OrderDetail od, Action<String> confirmRollBack) {
        OrderManager om = OrderManager.get();
        boolean empty = om.isEmpty();
        // An empty order stops here with a toast, before any request-code handling.
        if (empty) {
            MyToast.show(from, "\u8bf7\u5148\u9009\u62e9\u5546\u54c1", false);
            return;
        }

        ArrayList<OrderPro> pros =  om.getPros();
        // Code 259 with no products opens no screen; the callback, when given, receives the value
        // from ShopConfUtils refundOrderPsw.
        if (requestCode==259&&(pros == null || pros.isEmpty())) {
            String psw = ShopConfUtils.get().refundOrderPsw();

            if (confirmRollBack != null) {
                confirmRollBack.invoke(psw);
            }
            return;
        } else if (pros == null || pros.isEmpty()) {
            MyToast.show(from, "\u60a8\u672a\u9009\u4e2d\u4efb\u4f55\u5546\u54c1", false);
            return;
        }

        Intent intent = new Intent();
        // Chosen before the branch below, but only used on the normal pay path, since code 259
        // returns earlier in every case.
        intent.setClass(from, Config.KEYBOARD_MODE_ENABLE ? PayActivity2.class : PayActivity.class);

        Order order = om.getOrder();
        // Runs before both the rollback dialog and the pay screen, so each of them sees the
        // recounted amounts.
        order.recountDiscountPrice();//计算商品的折扣金额

        if (requestCode == 259) {

            //原单退货
            new OrderRollBackDialog(from, od, pros).show();
            return;

        } else {
            // Without this permission the user can ask for authorisation. Once it is accepted the
            // whole method runs again with the same arguments, repeating every check above, while
            // a refusal leaves the pay screen unopened.
            if (!AuthManager.get().able("\u7ed3\u8d26")) {
                new AlertDialog(from) {
                    @Override
                    public void onConfirm() {
                        new RequestAuthDialog(getContext(),
                                "\u7ed3\u8d26") {
                            @Override
                            public void onAccepted() {
                                toPayPageWithDialog(from, requestCode, info, canEB, od, confirmRollBack);
                            }

                            @Override
                            public void onRefused() {

                            }
                        }.show();
                    }
                }.setTitle("\u6743\u9650\u4e0d\u8db3")
                        .setHint("\u5f53\u524d\u5458\u5de5\u6ca1\u6709\u7ed3\u8d26\u6743\u9650\uff0c\u662f\u5426\u7533\u8bf7\u6388\u6743\uff1f")
                        .setConfirmText("\u662f")
                        .setCancelText("\u5426")
                        .show();
                return;
            }
            // Drops every payment method of this type from the current order's list, using the
            // iterator's remove so the list can change while it is being walked.
            Iterator<PayMethod> it = OrderManager.get().getOrder().paymethod_list.iterator();
            while (it.hasNext()) {
                PayMethod method = it.next();
                boolean zhifu = method.type.equals("\u652f\u4ed8");
                if (zhifu) {
                    it.remove();
                }
            }
        }

        // Each info entry becomes a string extra under its own key.
        if (info != null&&!info.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = info.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                intent.putExtra(next.getKey(), next.getValue());
            }
        }
        intent.putExtra("canEB", canEB);
        // The result comes back under request code 257 whatever requestCode was, so requestCode
        // only picks the path taken above.
        from.startActivityForResult(intent, 257);
    }

    public static void toSettingPage(Context context, Map<String, String> extra) {

        Intent intent = new Intent(context, SettingActivity.class);
        // A null or empty map sends no extras; otherwise each key becomes a string extra.
        if (extra != null && !extra.isEmpty()) {
            Set<String> keySet = extra.keySet();

            for (String s : keySet) {
                intent.putExtra(s, extra.get(s));
            }
        }
        context.startActivity(intent);
    }

    public static void toHistoryOrder(Context context) {

        // The v3 history screen is used when either SXF flag is set; App.isDirectSXF is unboxed
        // here.
        boolean b = (AppUtil.isSXF() || App.isDirectSXF.booleanValue());

        Log.i("toHistoryOrder", " AppUtil.isSXF() = " + AppUtil.isSXF());
        Log.i("toHistoryOrder", " App.isDirect = " + App.isDirectSXF);

        Class aClass = HistoryActivity_v2.class;
        if (b) {
            aClass = HistoryActivity_v3.class;
        }
        Intent intent = new Intent(context, aClass);
        context.startActivity(intent);
    }

    /*获取会员*/
    public static void memberObt(Context context, boolean memberDisCountPriceAble, float unpaidPrice, int requestCode) {
        Intent intent = new Intent(context, MemberSearchActivity.class);
        intent.putExtra("from", memberDisCountPriceAble);
        // A negative unpaid price leaves the extra out.
        if (unpaidPrice >= 0)
            intent.putExtra("PARAM_ORDER_UNPAID_PRICE", unpaidPrice);
        // A positive requestCode needs context to be an Activity, since it is cast to one to get a
        // result back; zero or less starts the screen without a result.
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void toFullScreenQrcodeDialog(Context context, String qrcode) {
        // The QR code text travels under the "much" extra.
        context.startActivity(new Intent(context, FullScreenQrCodeActivity.class).putExtra("much", qrcode));
    }
}
