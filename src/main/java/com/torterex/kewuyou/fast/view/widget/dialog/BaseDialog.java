/*
 * The abstract base of the app's dialogs. The constructor applies the dialog theme and fade
 * animation, puts its own lifecycle in CREATED, and, when the context is a LifecycleOwner,
 * destroys that lifecycle and releases hot keys when the activity is destroyed. onStart and onStop
 * move the lifecycle between STARTED and CREATED, keep mStopped in step, apply full-screen mode
 * and close any progress or loading dialog. The rest are helpers for subclasses: toasts and
 * alerts, the two progress indicators, sizing the window after show, the soft keyboard, and
 * Enter/Esc hot keys, which HotKeyManager handles in onKeyDown.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.HashMap;

/**
 * Base of the app's dialogs: no title, transparent background, fade animation. Offers toasts,
 * alerts, progress and loading dialogs, sizing, soft keyboard helpers and keyboard-mode hot keys.
 * It is a LifecycleOwner: started while showing, stopped when closed, destroyed with its activity.
 */
public abstract class BaseDialog extends Dialog implements LifecycleOwner {

    /**
     * The context passed in, kept for subclasses to use.
     */
    protected Context mContext;
    /**
     * Shown full screen (no status and navigation bars).
     */
    protected boolean fullScreen;
    /**
     * Starts as true because the dialog has not been shown yet.
     */
    private boolean mStopped = true;
    /**
     * Created on first use and reused after that.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Replaced by a new instance each time a loading dialog is shown while none is visible.
     */
    private Dialog mLoadingDialog;
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public BaseDialog(Context context) {
        // Defaults to the loading_dialog_style theme.
        this(context, R.style.loading_dialog_style);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The dialog counts as CREATED from construction until it is shown.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        }
        // With a context that is not a LifecycleOwner, the lifecycle never reaches DESTROYED and
        // registered hot keys are not released here.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Hot keys are unregistered before the lifecycle is marked destroyed.
                    HotKeyManager.get().unRegister(BaseDialog.this);
                    mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
                }
            });
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStopped = false;
        // Keeps a destroyed dialog destroyed if it is shown again after its activity has ended.
        if (mLifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        }
        if (fullScreen && getWindow() != null) {
            // Applied on every start, so setFullScreen has to be called before show() to take
            // effect.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onStop() {
        mStopped = true;
        // Closes the progress and loading dialogs so they do not stay on screen after this dialog
        // closes.
        dismissProgressDialog();
        dismissLoadingDlg();
        // Back to CREATED while hidden, unless already destroyed.
        if (mLifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
            mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        super.onStop();
    }

    /**
     * True while the dialog is not showing (before the first show and after it is closed).
     */
    public boolean isStopped() {
        return mStopped;
    }

    public BaseDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Shows the dialog at the given share of the screen's width and height (1, 1 = full screen).
     */
    public void show(float widthScale, float heightScale) {
        // show() runs first, and the size is set on the window afterwards. Example: on a 1080×1920
        // screen, show(0.5f, 0.8f) gives a 540×1536 window.
        show();
        if (getWindow() == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * widthScale);
        lp.height = (int) (dm.heightPixels * heightScale);
        getWindow().setAttributes(lp);
    }

    public void show(int widthScale, int heightScale) {
        // The int version suits whole shares, such as 1, 1 for full screen.
        show((float) widthScale, (float) heightScale);
    }

    /**
     * No window animation.
     */
    public void cancelAnim() {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(0);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.runMainThread(runnable);
    }

    //region 提示
    public void toast(String message) {
        // Toasts go through runOnUiThread.
        runOnUiThread(() -> MyToast.show(getContext(), message));
    }

    public void toast(String message, boolean isLong) {
        runOnUiThread(() -> MyToast.show(getContext(), message, isLong));
    }

    public void toast(BaseResult result) {
        // A null result shows an empty message.
        toast(result == null ? "" : result.getErrmsg());
    }

    public void toast(BaseResult result, String defaultMsg) {
        // Example: when the result is null or its errmsg is empty, defaultMsg is shown instead.
        String msg = result == null ? null : result.getErrmsg();
        toast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
    }

    public void alert(String message, Act ok) {
        alert(null, message, null, null, ok, null);
    }

    public void alert(String message, Act ok, String title) {
        alert(title, message, null, null, ok, null);
    }

    /**
     * A blank title, cancel or ok text is replaced with the default text.
     */
    public void alert(String title, String message, Act cancel, String cancelText, Act ok, String okText) {
        // Each call builds a new AlertDialog, and a null ok or cancel action makes that button
        // just close it.
        new AlertDialog(getContext()) {
            @Override
            public void onConfirm() {
                if (ok != null) ok.invoke();
            }

            @Override
            public void onCancel() {
                if (cancel != null) cancel.invoke();
            }
        }
                .setTitle(TextUtils.isEmpty(title) ? "提示" : title)
                .setCancelText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText)
                .setConfirmText(TextUtils.isEmpty(okText) ? "确定" : okText)
                .setHint(message)
                .show();
    }
    //endregion

    //region 进度与加载
    public void showProgressDialog() {
        showProgressDialog("请稍后...");
    }

    public void showProgressDialog(String text) {
        showProgressDialog(text, true);
    }

    public void showProgressDialog(String text, boolean cancelable) {
        // Reuses one ProgressDialog, updating its text and cancel setting on every call but
        // showing it only if it is not already visible.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        mProgressDialog.setMessage(text);
        mProgressDialog.setCancelable(cancelable);
        // Touching outside never closes it; only back does, and only when cancelable is true.
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showLoadingDlg(String text, boolean cancelable) {
        // While a loading dialog is showing, the call does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = LoadingDialog.getDialog(getContext(), cancelable);
        mLoadingDialog.show();
    }

    public void dismissLoadingDlg() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    //endregion

    public ParamsMap map(String k, String v) {
        return ParamsMaker.get().make(k, v);
    }

    //region 软键盘与焦点
    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the input service or the view is missing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when v is an input and the touch is outside it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // The input's position in the window is compared with the event's coordinates, so
            // those must be window-relative; a touch exactly on the border counts as outside.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }
    //endregion

    //region 热键（键盘模式）
    public void registerKeyboardEnterEvent(HotKeyAction action) {
        // Registers nothing unless keyboard mode is enabled.
        if (!Config.KEYBOARD_MODE_ENABLE) return;
        HashMap<Integer, HotKeyAction> map = new HashMap<>();
        // The main Enter key and the numpad Enter run the same action.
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

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Registered hot keys take priority; a handled key is consumed and never reaches the
        // default handling.
        if (HotKeyManager.get().handle(this, keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //endregion
}
