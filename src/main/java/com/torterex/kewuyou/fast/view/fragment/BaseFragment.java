/*
 * Base class for fragments. It passes loading dialogs, progress dialogs and UI-thread work to the
 * host activity, casting the host to BaseActivity, and adds toast, alert, parameter-map and
 * emptiness helpers. onAttach stores the host activity in context, and the soft-input and focus
 * helpers read that field, so they only work after attach. mIsVisual is true between onResume and
 * onPause. mDestroyed is cleared in onViewCreated and set in onDestroy. Teardown removes the
 * fragment from EventBus in onDestroyView and in onDestroy, and removes its hotkeys from
 * HotKeyManager only in onDestroy.
 */
package com.torterex.kewuyou.fast.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class BaseFragment extends Fragment {

    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than
     * "BaseFragment".
     */
    protected String   TAG = getClass().getSimpleName();
    /**
     * Null until onAttach runs. showSoftInput, hideSoftInput and setFocusOnBtn depend on it.
     */
    public    Activity context;
    protected boolean mIsVisual;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores getActivity() instead of the Context argument, so the field is typed as an
        // Activity.
        this.context = getActivity();
    }

    public void showSoftInput(View view) {
        // If context is still null because the fragment is not attached yet, this line throws a
        // NullPointerException.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftInput(View view) {
        // A null view is ignored, so callers may pass the result of a failed lookup.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Not wrapped in a try block, unlike the other dialog helpers, so a host that is not a
     * BaseActivity makes this throw.
     */
    public void showLoadingDialog() {
        ((BaseActivity) getActivity()).showLoadingDialog();
    }


    public void dismissLoadingDialog() {
        // A ClassCastException from a host that is not a BaseActivity, or a NullPointerException
        // after detach, is caught and only printed.
        try {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressDialog() {
        showProgressDialog("请稍后...");
    }

    public void showProgressDialog(String text) {
        // Progress dialogs default to cancelable. The no-argument overload also supplies the
        // default text.
        showProgressDialog(text, true);
    }

    public void showProgressDialog(String text, boolean cancelable) {
        try {
            ((BaseActivity) getActivity()).showProgressDialog(text, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check lets fragments that never registered pass through. onDestroy
        // repeats the check, so the second unregister is skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 设置 主界面失去焦点
     */
    public void setFocusOnBtn() {
        // Does nothing unless the host is MainActivity. Giving focus to its btn_request_focus
        // pulls focus away from whatever field had it.
        if (context instanceof MainActivity) {
            ((MainActivity) context).btn_request_focus.setFocusable(true);
            ((MainActivity) context).btn_request_focus.setFocusableInTouchMode(true);
            ((MainActivity) context).btn_request_focus.requestFocus();
            ((MainActivity) context).btn_request_focus.findFocus();
        }
    }


    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
    }


    public void toast(String message) {
        MyToast.show(getContext(), message);
    }

    public void toast(String message, boolean isOpenCtrlA) {
        MyToast.show(getContext(), message, isOpenCtrlA);
    }


    public void toast(BaseResult result) {
        MyToast.show(getContext(), result.getErrmsg());
    }


    @Override
    public void onResume() {
        super.onResume();
        // mIsVisual tracks only the resumed state, not whether the view is actually on screen.
        mIsVisual = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisual = false;
    }

    protected void runOnUiThread(Runnable runnable) {
        try {
            // After detach, getActivity() returns null. The resulting exception is caught and the
            // runnable is silently dropped.
            getActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void toast(BaseResult result, String defaultMsg) {
        String toastMsg = result.getErrmsg();
        // For example, an errmsg of "" or null shows defaultMsg instead.
        if (TextUtils.isEmpty(toastMsg)) {
            toastMsg = defaultMsg;
        }
        MyToast.show(getContext(), toastMsg);
    }


    /**
     * Does nothing here.
     */
    public void setMatchBaseInfo(ArrayList<Product> products) {

    }

    public void alert(String message) {
        alert(null, message, null, null, null);
    }

    public void alert(String message, OnSimpleConfirmListener listener) {
        alert(null, message, null, null, listener);
    }

    public void alert(String message, String ok, OnSimpleConfirmListener listener) {
        alert(null, message, null, ok, listener);
    }

    public void alert(String title, String message, String cancel, String ok,
                      final OnSimpleConfirmListener listener) {
        // Blank values fall back to defaults. For example, alert("x") shows title 提示 with the
        // buttons 取消 and 确定.
        if (isEmpty(title)) title = "提示";
        if (isEmpty(cancel)) cancel = "取消";
        if (isEmpty(ok)) ok = "确定";
        new AlertDialog(getContext()) {
            @Override
            public void onConfirm() {
                // Only the confirm action reaches the listener. A null listener is allowed.
                if (listener != null) listener.ok();
            }
        }
                .setTitle(title)
                .setConfirmText(ok)
                .setCancelText(cancel)
                .setHint(message)
                .show();

    }

    public ParamsMap map() {
        // Each call asks the ParamsMaker singleton for a map.
        return ParamsMaker.get().make();
    }

    public ParamsMap map(String k, String v) {
        return ParamsMaker.get().make(k, v);
    }

    protected boolean isNull(Object obj) {
        return null == obj;
    }

    protected boolean notNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Returns true for null, an empty String or an empty Collection. Every other type, including
     * an empty Map or array, counts as not empty.
     */
    public boolean isEmpty(Object obj) {
        if (null == obj) {
            return true;
        }

        if (obj instanceof String) {
            return TextUtils.isEmpty((String) obj);
        }

        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        return false;
    }

    public boolean notEmpty(Object obj) {
        return !isEmpty(obj);
    }

    protected int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /**
     * Only meaningful after onViewCreated. It stays false if that callback never ran.
     */
    private boolean mDestroyed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared here so that a fragment whose view is created again reports that it is not
        // destroyed.
        mDestroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Hotkeys are released only here, not in onDestroyView, so a fragment whose view is
        // destroyed while the fragment lives keeps its key bindings.
        HotKeyManager.get().unRegister(this);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }


    protected boolean keyboardMode() {
        return Config.KEYBOARD_MODE_ENABLE;
    }

    public <T extends View> T fvb(int resId) {
        // Searches the activity's whole view tree, not just this fragment's view. It throws if the
        // fragment is detached and returns null if the id is not found.
        return getActivity().findViewById(resId);
    }

    public void registerKeyboardEnterEvent(HotKeyAction action) {
        // When keyboard mode is off, nothing is registered and the action never fires.
        if (!Config.KEYBOARD_MODE_ENABLE) return;
        HashMap<Integer, HotKeyAction> map = new HashMap<>();
        // Both the main Enter key and the numpad Enter key map to the same action.
        map.put(KeyEvent.KEYCODE_ENTER, action);
        map.put(KeyEvent.KEYCODE_NUMPAD_ENTER, action);
        HotKeyManager.get().register(this, map);
    }

    public void registerKeyboardEscEvent(HotKeyAction action) {
        if (!Config.KEYBOARD_MODE_ENABLE) return;
        HashMap<Integer, HotKeyAction> map = new HashMap<>();
        map.put(KeyEvent.KEYCODE_ESCAPE, action);
        HotKeyManager.get().register(this, map);
    }

    protected void delay(Runnable runnable, int delayMills) {
        TaskManager.get().delay(runnable, delayMills);
    }
    protected void post(Runnable runnable) {
        // Uses the single-argument delay overload of TaskManager with no explicit delay.
        TaskManager.get().delay(runnable);
    }

}
