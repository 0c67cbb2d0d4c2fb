/*
 * The base class of the app's screens. onCreate stores the activity in context and subscribes to
 * ToastMsgEvent on LiveEventBus, tied to this screen's lifecycle, so other code can make live
 * screens show a toast. onResume and onPause keep mIsVisual current. onDestroy cancels the
 * mall-order timer, closes both dialogs, drops the hot keys and leaves EventBus. Key presses go to
 * HotKeyManager before the default handling. Pushed messages reach dealPushMsg through
 * onEventMainThread, but only for screens that registered themselves on EventBus; that
 * registration happens outside this class.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UnDiscountListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.check.CheckMallOrderTimerTask;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.OnDialogConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: loading and progress dialogs, toasts and alerts, extras and
 * ParamsMap helpers, soft keyboard and focus helpers, permissions, hot keys, the handling of
 * pushed messages and the mall-order print check.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    /**
     * The same object as this, set in onCreate.
     */
    public Activity context;
    /**
     * True between onResume and onPause.
     */
    protected boolean mIsVisual;
    protected ProgressDialog mProgressDialog;
    /**
     * At most one loading dialog is shown at a time. A new dialog is created only after the
     * previous one stopped showing.
     */
    private Dialog mLoadingDialog;
    /**
     * Alert that screens may prepare for pushed notices (see dealPushMsg).
     */
    protected AlertDialog notice;
    /**
     * Created by addHideView and null until then.
     */
    private View mHideView;
    /**
     * Non-null only while the mall-order check is scheduled.
     */
    private Timer mMallCheckTimer;

    /**
     * The request code passed with the permission request, so the result callback can tell this
     * request apart from others.
     */
    private static final int REQUEST_PERMISSIONS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // observe(this) ties the subscription to this activity's lifecycle, so no manual removal
        // is needed in onDestroy.
        LiveEventBus.get("ToastMsgEvent", ToastMsgEvent.class).observe(this, event -> toast(event.message));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsVisual = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsVisual = false;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so CheckMallOrderTimerTask stops running. A Timer's thread
        // keeps going after its screen is gone unless it is cancelled.
        if (mMallCheckTimer != null) {
            mMallCheckTimer.cancel();
            mMallCheckTimer = null;
        }
        dismissProgressDialog();
        dismissLoadingDialog();
        HotKeyManager.get().unRegister(this);
        // Only screens that registered have to unregister. The check lets every screen share this
        // path.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public boolean isVisible() {
        return mIsVisual;
    }

    //region 热键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key handled by a registered hot key is consumed and never reaches the default
        // handling.
        if (HotKeyManager.get().handle(this, keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Esc runs action, through the same hot-key map that onKeyDown consults. */
    protected void registerKeyboardEscEvent(HotKeyAction action) {
        Map<Integer, HotKeyAction> map = new HashMap<>();
        map.put(KeyEvent.KEYCODE_ESCAPE, action);
        HotKeyManager.get().register(this, map);
    }
    //endregion

    //region 对话框
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        // Nothing is shown while the screen is finishing or while a loading dialog is already
        // showing, so repeated calls do not stack dialogs.
        if (isFinishing() || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            return;
        }
        mLoadingDialog = LoadingDialog.getDialog(this, cancelable);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        showProgressDialog("请稍后...");
    }

    public void showProgressDialog(String text) {
        showProgressDialog(text, true);
    }

    public void showProgressDialog(String text, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        // One ProgressDialog is created lazily and then reused. Calling this while it is showing
        // only updates the text and the cancelable flag.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(text);
        mProgressDialog.setCancelable(cancelable);
        // A touch outside never closes it, even when it is cancelable; then only the back key
        // cancels it.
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

    public void alert(String message, OnDialogConfirmListener listener) {
        alert(null, message, null, null, listener);
    }

    public void alert(String message, String ok, OnDialogConfirmListener listener) {
        alert(null, message, null, ok, listener);
    }

    /**
     * A blank title, cancel or ok text is replaced with the default text.
     */
    public void alert(String title, String message, String cancel, String ok, OnDialogConfirmListener listener) {
        // With a null listener, neither button runs any extra code.
        new AlertDialog(this) {
            @Override
            public void onConfirm() {
                if (listener != null) listener.ok();
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.cancel();
            }
        }
                .setTitle(isEmpty(title) ? "提示" : title)
                .setConfirmText(isEmpty(ok) ? "确定" : ok)
                .setCancelText(isEmpty(cancel) ? "取消" : cancel)
                .setHint(message)
                .show();
    }
    //endregion

    //region 提示
    public void toast(String message) {
        // runOnUiThread lets toast be called from any thread.
        runOnUiThread(() -> MyToast.show(this, message));
    }

    public void toast(String message, boolean isLong) {
        runOnUiThread(() -> MyToast.show(this, message, isLong));
    }

    public void toast(BaseResult result) {
        toast(result == null ? "" : result.getErrmsg());
    }

    public void toast(BaseResult result, String defaultMsg) {
        String msg = result == null ? null : result.getErrmsg();
        // Falls back to defaultMsg when the result is null or its errmsg is blank.
        toast(TextUtils.isEmpty(msg) ? defaultMsg : msg);
    }

    public void showToast0(String message) {
        toast(message);
    }
    //endregion

    //region 参数与跳转
    public ParamsMap map() {
        return ParamsMaker.get().make();
    }

    public ParamsMap map(String k, String v) {
        return ParamsMaker.get().make(k, v);
    }

    public ParamsMap map(String k, Object v) {
        // Any value passes through String.valueOf: 12 becomes "12" and null becomes "null".
        return ParamsMaker.get().make(k, String.valueOf(v));
    }

    public String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    public boolean getBooleanExtra(String key, boolean def) {
        return getIntent().getBooleanExtra(key, def);
    }

    public void goToActivity(Class<?> clazz) {
        goToActivity(clazz, null);
    }

    public void goToActivity(Class<?> clazz, Map<String, String> extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            // Only String extras are put here, so the target screen reads them with
            // getStringExtra.
            for (Map.Entry<String, String> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        startActivity(intent);
    }

    /**
     * 进货/调货/盘点/沽清/退货等单据页面
     *
     * @param mode PARAM_INDENT_MODE
     */
    public void startIndentActivity(int mode) {
        startIndentActivity(mode, null);
    }

    public void startIndentActivity(int mode, String indent) {
        Intent intent = new Intent(this, SupermarketIndentActivity.class);
        // The mode is always sent. The indent is added only when it is not empty, so the target
        // sees it as missing rather than blank.
        intent.putExtra("PARAM_INDENT_MODE", mode);
        if (!TextUtils.isEmpty(indent)) {
            intent.putExtra("PARAM_INDENT", indent);
        }
        startActivity(intent);
    }
    //endregion

    //region 判空
    /**
     * True only for null, an empty String or an empty Collection.
     */
    public boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof String) {
            return TextUtils.isEmpty((String) obj);
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        // Every other type counts as not empty, including an empty Map or the number 0.
        return false;
    }

    public boolean notEmpty(Object obj) {
        return !isEmpty(obj);
    }
    //endregion

    //region 软键盘与焦点
    public int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public <T extends View> T fvb(int id) {
        return findViewById(id);
    }

    public void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method manager nothing happens; the view does not even receive focus.
        if (imm != null) {
            view.requestFocus();
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Adds an invisible focusable view, which takes the focus away from inputs in cancelFocus().
     */
    public void addHideView() {
        ViewGroup content = findViewById(android.R.id.content);
        // Added at most once, and only after the content view exists.
        if (content == null || mHideView != null) {
            return;
        }
        mHideView = new View(this);
        mHideView.setFocusable(true);
        mHideView.setFocusableInTouchMode(true);
        // Its 0×0 size takes no space on screen but still lets it hold focus.
        content.addView(mHideView, new ViewGroup.LayoutParams(0, 0));
    }

    public void cancelFocus() {
        // Moving focus to the hidden view takes it away from the inputs. Without that view, the
        // focused view just clears its own focus.
        if (mHideView != null) {
            mHideView.requestFocus();
        } else {
            View focus = getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
        }
    }

    /**
     * A touch outside the focused input hides the soft keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, once per gesture. The event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when v is an input and the touch is outside it.
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Compares the input's window position with the touch point. Example: an input with
            // left 100 and width 200 treats x = 150 as inside and x = 350 as outside. Because the
            // comparisons are strict, a touch exactly on the edge counts as outside.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        // If the focus is not on an EditText, or nothing has focus, the keyboard is never hidden
        // by a touch.
        return false;
    }
    //endregion

    //region 任务
    protected void delay(Runnable runnable) {
        TaskManager.get().delay(runnable);
    }

    protected void delay(Runnable runnable, int delayMills) {
        TaskManager.get().delay(runnable, delayMills);
    }

    /**
     * 商城订单自动打印：定时拉取未打印的商城订单
     */
    public void enableMallCheckTask() {
        // At most one timer per screen; later calls do nothing while it exists.
        if (mMallCheckTimer != null) {
            return;
        }
        mMallCheckTimer = new Timer();
        // The first check runs after 5 seconds, then every 30 seconds, on the Timer's own thread.
        mMallCheckTimer.schedule(new CheckMallOrderTimerTask(), 5 * 1000, 30 * 1000);
    }
    //endregion

    //region 权限
    /**
     * Asks for the storage and phone permissions the app needs, if not yet granted.
     */
    public void verifyPermissions(Activity activity) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. When all are granted, no prompt
            // appears.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }
    //endregion

    //region 推送
    /**
     * Handles a pushed message (websocket). Product, price and promotion changes are handled by
     * the screens themselves.
     */
    public void onEventMainThread(NotifyEvent event) {
        // The EventBus subscriber method of every screen; screens such as SupermarketActivity_v2
        // register on EventBus without one of their own.
        dealPushMsg(event);
    }

    public void dealPushMsg(NotifyEvent event) {
        if (event == null || event.getType() == null) {
            return;
        }
        String type = event.getType();
        if (type.equals(NotifyEvent.PUSH_TYPE_FORCE_USER_LOGOUT)) {//用户被停用或被删除，强制下线
            // The toast is shown first; then every screen closes and the login page opens from the
            // app context.
            toast(event.getTitle(), true);
            ActivityManager.get().finishAll();
            LoginActivity3.toLoginPage(App.getContext(), true);
        } else if (type.equals(NotifyEvent.PUSH_TYPE_ALLOW_DISCOUNT)) {//禁止打折商品列表变化
            // Fetches the whole list again. It is stored in ShopConfUtils only when the reply
            // succeeded and contains the list; otherwise the old list stays.
            HttpRequest.post(App.getTP5URL() + "/Product/getUnDiscountProductList", map(), "YOUR_APP_SECRET",
                    new CallbackPro<UnDiscountListResult>(UnDiscountListResult.class) {
                        @Override
                        public void success(UnDiscountListResult data) {
                            if (data.isSucceed() && data.result != null && data.result.undiscount_pro != null) {
                                ShopConfUtils.get().setUndiscount_pro(data.result.undiscount_pro);
                            }
                        }
                    });
        } else if (type.equals(NotifyEvent.PUSH_TYPE_SYNC_STOCK)) {//同步库存：直接设为推送的数量
            StockUtils.getInstance().updateStockSum(event.prolist, 5);
        } else if (type.startsWith(NotifyEvent.PUSH_TYPE_GOODS_NOTICE)) {//货流通知
            toast(event.getTitle(), true);
            SpeechUtils.get().playVoice(R.raw.notice);
            if (notEmpty(event.getUndeal_num())) {
                LiveEventBus.get("GoodsNoticeCountEvent").post(new GoodsNoticeCountEvent(event.getUndeal_num()));
            }
        } else if (type.equals(NotifyEvent.PUSH_TYPE_DELIVERY_MALL) || type.equals(NotifyEvent.PUSH_TYPE_NOTICE_PAY)) {//商城订单、支付通知
            SpeechUtils.get().playVoice(R.raw.notice);
            // Uses the screen's prepared notice alert while the screen is not finishing; otherwise
            // a long toast. Push types not matched above are ignored.
            if (notice != null && !isFinishing()) {
                notice.setHint(event.getTitle()).show();
            } else {
                toast(event.getTitle(), true);
            }
        }
    }
    //endregion
}
