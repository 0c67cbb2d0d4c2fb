/*
 * Keeps, for each owner object such as an Activity, Fragment or Dialog, a table from key codes to
 * actions, and runs the matching action when handle is called with that owner and a code. Actions
 * are either lambdas given directly or generated ones that click a view found by id under a root
 * view. The take overloads wire up particular screens, but only while keyboard mode is on. Owners
 * stay registered until unRegister removes them.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.view.activity.HandOverActivity;
import com.torterex.kewuyou.fast.view.activity.SupermarketActivity_v2;
import com.torterex.kewuyou.fast.view.fragment.LeftSwitchFragment;
import com.torterex.kewuyou.fast.view.fragment.supermarket.SupermarketOrderFragment;

import java.util.HashMap;
import java.util.Map;

public class HotKeyManager {
    /**
     * Created lazily on the first call to get and reused afterwards.
     */
    private static HotKeyManager instance;

    /**
     * The outer key is the owner object as passed in, so lookups go by its equals and hashCode.
     */
    private Map<Object, Map<Integer, HotKeyAction>> mMap = new HashMap<>();

    public static HotKeyManager get() {
        if (instance == null)
            instance = new HotKeyManager();
        return instance;
    }

    public void register(Object owner, Map<Integer, HotKeyAction> keyActionMap) {
        // For a known owner the new entries are merged in, and a key already present takes the new
        // action. On a first registration the caller's own map is stored, so later merges for that
        // owner write into that same map object.
        if (mMap.containsKey(owner))
            mMap.get(owner).putAll(keyActionMap);
        else mMap.put(owner, keyActionMap);
    }

    public void registerAndBindViewClickEvent(Map<Integer, Integer> keyViewMap, View root, Object owner) {
        Map<Integer, HotKeyAction> keyAction = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : keyViewMap.entrySet()) {
            // The view is looked up at each key press rather than now, so it finds whatever view
            // carries that id under root at that moment. The key counts as handled even when no
            // such view exists.
            HotKeyAction action = () -> {
                View view = root.findViewById(entry.getValue());
                if (view != null) {
                    view.callOnClick();
                }
                return true;
            };
            keyAction.put(entry.getKey(), action);
        }
        register(owner, keyAction);
    }

    public void registerAndBindViewClickEvent(Map<Integer, Integer> keyViewMap, Dialog dialog) {
        registerAndBindViewClickEvent(keyViewMap, dialog.getWindow().getDecorView(), dialog);
    }

    public void registerAndBindViewClickEvent(Map<Integer, Integer> keyViewMap, Activity activity) {
        registerAndBindViewClickEvent(keyViewMap, activity.getWindow().getDecorView(), activity);
    }

    public void registerAndBindViewClickEvent(Map<Integer, Integer> keyViewMap, Fragment fragment) {
        // The fragment's root view is captured now, so this has to run after the fragment's view
        // has been created.
        registerAndBindViewClickEvent(keyViewMap, fragment.getView(), fragment);
    }

    public void unRegister(Object owner) {
        mMap.remove(owner);
    }

    /**
     * Returns false when the owner was never registered or has no action for keyCode; otherwise it
     * returns the action's result, where true means the key was consumed.
     */
    public boolean handle(Object owner, int keyCode) {
        Map<Object, Map<Integer, HotKeyAction>> map = mMap;
        if (map.containsKey(owner)) {
            Map<Integer, HotKeyAction> keyHotKeyActionMap = map.get(owner);
            if (!keyHotKeyActionMap.containsKey(keyCode))
                return false;
            return keyHotKeyActionMap.get(keyCode).invoke();
        }
        return false;
    }

    public Map<Integer, HotKeyAction> getMapByOwner(Object owner) {
        // Returns the live table, so changes to it change what handle does; null for an unknown
        // owner.
        return mMap.get(owner);
    }

    public void take(SupermarketOrderFragment target) {
        // Outside keyboard mode nothing is relabelled or registered, so handle finds no table for
        // this fragment.
        if (!keyboardMode())
            return;
        ((TextView) target.fvb(R.id.tv_pay)).setText("\u6536\u6b3e(+)");
        ((TextView) target.fvb(R.id.tv_hang_up)).setText("\u6302\u8d77(H)");
        ((TextView) target.fvb(R.id.tv_hang_down)).setText("\u6062\u590d(F)");
        ((TextView) target.fvb(R.id.tv_clear)).setText("\u6e05\u7a7a(C)");
        Map<Integer, HotKeyAction> keyActionMap = new HashMap<>();
        // The arrow keys only pull focus into the order list and return false, so handle reports
        // them as not consumed.
        keyActionMap.put(KeyEvent.KEYCODE_DPAD_UP, () -> {
            ListView lvOrder = (ListView) target.fvb(R.id.lv_order_pro);
            if (!lvOrder.hasFocus()) {
                lvOrder.requestFocus();
            }
            return false;
        });
        keyActionMap.put(KeyEvent.KEYCODE_DPAD_DOWN, () -> {
            ListView lvOrder = (ListView) target.fvb(R.id.lv_order_pro);
            if (!lvOrder.hasFocus()) {
                lvOrder.requestFocus();
            }
            return false;
        });
        // Without list focus there is no selection to act on, so an alert is shown instead. With
        // focus, the adapter item at the selected position goes to askForDel only when it is an
        // OrderPro. Both branches consume the key.
        keyActionMap.put(KeyEvent.KEYCODE_U, () -> {
            ListView lvOrder = (ListView) target.fvb(R.id.lv_order_pro);
            if (!lvOrder.hasFocus()) {
                target.alert("\u8bf7\u5148\u9009\u4e2d\u8981\u5220\u9664\u7684\u5546\u54c1");
                return true;
            }
            int sel = lvOrder.getSelectedItemPosition();
            Object obj = lvOrder.getAdapter().getItem(sel);
            if (obj instanceof OrderPro) {
                OrderPro orderPro = (OrderPro) obj;
                target.askForDel(orderPro);
            }
            return true;
        });
        // Asks for the hand-over screen only when the fragment sits in SupermarketActivity_v2, and
        // consumes the key even when it does nothing.
        keyActionMap.put(KeyEvent.KEYCODE_ESCAPE, () -> {
            FragmentActivity act = target.getActivity();
            if (act instanceof SupermarketActivity_v2)
                IntentUtil.toHangClass(act);
            return true;
        });
        register(target, keyActionMap);
        // Same owner as above, so register merges these click bindings into the table just built.
        Map<Integer, Integer> keyViewMap = new HashMap<>();
        keyViewMap.put(KeyEvent.KEYCODE_M, R.id.ll_member);
        keyViewMap.put(KeyEvent.KEYCODE_NUMPAD_ADD, R.id.ll_pay);
        keyViewMap.put(KeyEvent.KEYCODE_C, R.id.ll_clear);
        keyViewMap.put(KeyEvent.KEYCODE_H, R.id.tv_hang_up);
        keyViewMap.put(KeyEvent.KEYCODE_F, R.id.tv_hang_down);
        registerAndBindViewClickEvent(keyViewMap, target);
    }

    public void take(LeftSwitchFragment target) {
        if (!keyboardMode())
            return;
    }

    public void take(HandOverActivity target) {
        if (!keyboardMode())
            return;
        // The button views are fetched through fvb at each key press, not once here.
        Map<Integer, HotKeyAction> keyActionMap = new HashMap<>();
        ((TextView) target.fvb(R.id.btn_signout_direct)).setText("\u76f4\u63a5\u9000\u51fa(Q)");
        keyActionMap.put(KeyEvent.KEYCODE_Q, () -> {
            target.fvb(R.id.btn_signout_direct).callOnClick();
            return true;
        });
        ((TextView) target.fvb(R.id.btn_signout)).setText("\u4ea4\u63a5\u73ed\u5e76\u9000\u51fa(E)");
        keyActionMap.put(KeyEvent.KEYCODE_E, () -> {
            target.fvb(R.id.btn_signout).callOnClick();
            return true;
        });
        register(target, keyActionMap);
    }

    public boolean keyboardMode() {
        // Read on every call, so a change to the flag affects later take calls but not tables
        // already registered.
        return Config.KEYBOARD_MODE_ENABLE;
    }
}
