/*
 * Runs the login screen: it fills the shop id, phone number and password fields from saved
 * preferences and lets the user type into them with an on-screen numeric keyboard, a Tab hot key
 * or, on a second tap, the system keyboard. The chosen industry decides which screen opens next. A
 * login first checks all-files access and the network, then, unless already allowed, asks the
 * server whether the account is in use elsewhere, and then queues a LoginTask on TaskManager;
 * offline login queues an OfflineLoginTask instead. On success GotoMainActivity opens the
 * industry's screen and closes this one. Alongside, it fetches notices for a popup or red dot and
 * an ad image for the secondary screen.
 */
package com.torterex.kewuyou.fast.view.activity.sqb;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.NetCheckUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertNetworkErrorBinding;
import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckAlreadyLoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.NoticeResult;
import com.torterex.kewuyou.fast.model.db.dao.PracticeDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.receiver.QTReceiver;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.CheckAlreadyLoginTask;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.module.task.LoginTask;
import com.torterex.kewuyou.fast.module.task.OfflineLoginTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.GetAdPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetAdPresenter;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.FarmersMarketActivity;
import com.torterex.kewuyou.fast.view.activity.HshFFActivity;
import com.torterex.kewuyou.fast.view.activity.HshShoppingActivity;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.activity.ShoppingActivity;
import com.torterex.kewuyou.fast.view.activity.SupermarketActivity_v2;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdResult;
import com.torterex.kewuyou.fast.view.widget.KeyboardForLoginView;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSQBLoginView;
import com.torterex.kewuyou.fast.view.widget.OnDialogConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.IndustryListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.NoticeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RegisterPopupWindow;
import com.torterex.kewuyou.fast.view.widget.webview.MyWebViewClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 登录界面
 */
public class SQBLoginActivity extends BaseActivity implements IGetAdResult {
    /**
     * Saved shop id and phone number read in initData; name is overwritten with the typed staff
     * number on each online login attempt, so autoLogin reuses the last attempted number.
     */
    private String shopId, name;
    EditText etNo;
    EditText etPsw;
    Button btnLogin;
    KeyboardForSQBLoginView keyboard;
    TextView tvIndustry;
    RelativeLayout rlSelectIndustry, rlBackground, rlNotice;
    LinearLayout llRegister;
    CheckBox cb_forget;
    SwitchButton sb_rem;
    /**
     * Industry sent with every login; comes from preferences, the industry dialog or the
     * auto-login extra, and defaults to 零售 when none is saved.
     */
    private String mIndustry = "";
    private RegisterPopupWindow mPopRegister;
    /**
     * Starts false so the first login asks the server about a login elsewhere; once the user
     * agrees to take over, it stays true and later logins in this activity skip that check.
     */
    private boolean mAllowDifPlaceLogin;
    private final boolean isTg = false;
    private IndustryListDialog mDialogIndustryList;
    EditText etShopId;
    /**
     * The input field that last gained focus; the numeric keyboard, the Tab hot key and the
     * soft-keyboard button all act on it.
     */
    private EditText mCurFocusedInput;
    ImageView ivDotNotice;
    /**
     * Null until the notice request succeeds; index 0 is treated as the newest notice.
     */
    private ArrayList<NoticeResult.Notice> mListNotice;
    private ViceScreenManager mViceScreenManager;
    /**
     * Static so one receiver is shared by every instance of this page and outlives a recreated
     * activity.
     */
    static BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBind runs before the task-root check, so the views are bound even when this instance
        // closes at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqblogin);
        initBind();
        // When another activity already sits below this one in its task, this copy finishes
        // without registering receivers, hot keys or requests.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        initData();

        initView();

        verifyPermissions(this);

        // Auto-login only proceeds when the saved shop id, phone number, password and industry are
        // all non-empty; any missing value leaves the screen filled as initView set it, with no
        // login.
        if (getBooleanExtra("PARAM_AUTO_LOGIN", false)) {

            String phone = SPUtils.getString("phone_number");
            String sp_staff_id = ShopConfUtils.get().getShopId();
            String industry = ShopConfUtils.get().getIndustry();

            String sqb_pwd = SPUtils.getString("SP_SIGN_");
            if (notEmpty(sp_staff_id) && notEmpty(phone) && notEmpty(sqb_pwd) && notEmpty(industry)) {
                // Overrides the industry initData read, so the login uses the industry stored in
                // the shop configuration.
                mIndustry = industry;
                etShopId.setText(sp_staff_id);
                etNo.setText(phone);
                etPsw.setText(sqb_pwd);
                login();
            }
        }
    }

    private boolean onLoginLongClick(View v) {
        autoLogin();
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private void initBind() {
        ivDotNotice = findViewById(R.id.iv_dot_notice);
        etShopId = findViewById(R.id.et_shop_id);
        etNo = findViewById(R.id.et_no);
        etPsw = findViewById(R.id.et_psw);
        keyboard = findViewById(R.id.keyboard);
        tvIndustry = findViewById(R.id.tv_industry);
        btnLogin = findViewById(R.id.btn_login);
        llRegister = findViewById(R.id.ll_register);
        rlSelectIndustry = findViewById(R.id.rl_select_industry);
        rlBackground = findViewById(R.id.rl_background);
        rlNotice = findViewById(R.id.rl_notice);
        cb_forget = findViewById(R.id.cb_forget);
        sb_rem = findViewById(R.id.sb_rem);
        findViewById(R.id.rl_select_industry).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_notice).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_register).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_offline_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_soft_keyboard).setOnClickListener(this::onViewClicked);
        // Both the check box and the switch read and write the same preference, but changing one
        // does not move the other on screen.
        cb_forget.setChecked(SPUtils.getBool("SQB_REMEMBER_PSW"));
        cb_forget.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put("SQB_REMEMBER_PSW", isChecked));
        sb_rem.setChecked(SPUtils.getBool("SQB_REMEMBER_PSW"));
        sb_rem.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("SQB_REMEMBER_PSW", isChecked));

        // The stored password is shown only when remembering is on; otherwise the field is
        // cleared.
        if (SPUtils.getBool("SQB_REMEMBER_PSW")) {
            etPsw.setText(SPUtils.getString("SQB_LOGIN_PSW"));
        } else {
            etPsw.setText("");
        }
    }


    private void initData() {
        //注册广播接收者
        registerReceiver();
        IGetAdPresenter iGetAdPresenter = new GetAdPresenterImpl(this);
        //获取广告
        if (!App.isMiniDevice()) {
            // Ads are requested only on devices that are not mini devices; the result arrives in
            // onAdLoadingSuccess or onAdLoadingFailure.
            iGetAdPresenter.getAd();
        }
        shopId = SPUtils.getString("my_shop_id");
        name = SPUtils.getString("phone_number");

        mViceScreenManager = ViceScreenManager.getInstance();

        RequestNotice();

        mIndustry = SPUtils.getString(SPUtils.SP_INDUSTRY);
        // With no saved industry the default is used and the selector row stays visible; with one
        // saved, the row is hidden until the shop id text changes.
        if (isEmpty(mIndustry)) {
            mIndustry = "零售";
        } else {
            rlSelectIndustry.setVisibility(View.INVISIBLE);
        }
        String industry = mIndustry;
        // The industry value 商超 is kept in mIndustry but shown as 超市 in the label; every other
        // value is shown as is.
        if ("商超".equals(mIndustry)) {
            industry = "超市";
        }
        tvIndustry.setText(industry + "版");

        registerHotKey();

    }

    private void registerReceiver() {
        // Registered once on the application context, so a login page created again adds no
        // second receiver.
        if (mReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alipay.iot.tinycommand.action.RECEIVER");
        mReceiver = new QTReceiver();
        // From API 26 the receiver is registered with a permission, so only broadcasters holding
        // it are delivered, and a Handler on this thread's looper.
        if (Build.VERSION.SDK_INT >= 26) {
            Handler handler = new Handler();
            App.getContext().registerReceiver(mReceiver, filter, "com.alipay.iot.tinycommand.permission.RECEIVER", handler);
        } else {
            App.getContext().registerReceiver(mReceiver, filter);
        }
    }

    private void registerHotKey() {
        HashMap<Integer, HotKeyAction> map = new HashMap<>();
        // Tab cycles focus shop id, then phone number, then password, then back to shop id; any
        // other focus state also jumps to shop id.
        map.put(KeyEvent.KEYCODE_TAB, () -> {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            if (etShopId.hasFocus()) {
                etNo.requestFocus();

            } else if (etNo.hasFocus()) {
                etPsw.requestFocus();
            } else {
                etShopId.requestFocus();
            }
            hideSoftInput(mCurFocusedInput);
            // Returning true marks the Tab key as handled.
            return true;
        });
        HotKeyManager.get().register(this, map);
    }


    private void initView() {
        ((TextView) findViewById(R.id.tv_sn)).setText("SN:" + App.getSn());

        // Selecting all text on focus lets the first typed digit replace the old value instead of
        // adding to it.
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCurFocusedInput = (EditText) v;
                    mCurFocusedInput.selectAll();
                }
            }
        };

        // The first tap on a field focuses it with the system keyboard turned off, so the
        // on-screen numeric keyboard is used; a second tap on the field already focused turns the
        // system keyboard on for all three fields. Returning false keeps normal touch handling, so
        // focus still moves.
        View.OnTouchListener onTouchListener = (v, event) -> {

            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                if (mCurFocusedInput != null && mCurFocusedInput == v) {
                    setShowSoftOnFocus(etShopId, true);
                    setShowSoftOnFocus(etNo, true);
                    setShowSoftOnFocus(etPsw, true);
                } else {
                    setShowSoftOnFocus(v, false);
                }
            }

            return false;
        };
        etShopId.setOnFocusChangeListener(listener);
        etNo.setOnFocusChangeListener(listener);
        etPsw.setOnFocusChangeListener(listener);

        etShopId.setOnTouchListener(onTouchListener);
        etNo.setOnTouchListener(onTouchListener);
        etPsw.setOnTouchListener(onTouchListener);

        // With both a saved shop id and a phone number only the password is left to type, so focus
        // starts there; otherwise it starts at the shop id.
        if (notEmpty(shopId) && notEmpty(name)) {
            etShopId.setText(shopId);
            etNo.setText(name);
            setFocus(mCurFocusedInput = etPsw);
            setShowSoftOnFocus(etPsw, false);
        } else {
            setShowSoftOnFocus(etShopId, false);
            setFocus(etShopId);
        }
        // Added after the fields are pre-filled, so only later edits of the shop id make the
        // industry selector visible again.
        etShopId.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                rlSelectIndustry.setVisibility(View.VISIBLE);
            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardForLoginView.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Confirm walks shop id, then phone number, then password, and only on a focused
                // password field starts the login.
                if (mCurFocusedInput != null) {
                    if (mCurFocusedInput == etShopId) {
                        setFocus(etNo);
                    } else if (mCurFocusedInput == etNo) {
                        setFocus(etPsw);
                    } else if (mCurFocusedInput == etPsw && mCurFocusedInput.hasFocus()) {
                        login();
                    }
                }
            }

            @Override
            public void onClickBackspace() {
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    String text = mCurFocusedInput.getText().toString();
                    int len = text.length();
                    // Example: "123" has length 3, becomes "12" and the cursor goes to position 2,
                    // the new end; an empty field is left alone.
                    if (len > 0) {
                        mCurFocusedInput.setText(text.substring(0, len - 1));
                        mCurFocusedInput.setSelection(len - 1);
                    }

                }
            }

            @Override
            public void onClickNum(String num) {
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    String text = mCurFocusedInput.getText().toString();
                    // Digits are always appended at the end of the text, whatever the cursor or
                    // selection, and the cursor is then moved to the end.
                    text += num;
                    mCurFocusedInput.setText(text);
                    mCurFocusedInput.setSelection(mCurFocusedInput.getText().length());
                }
            }

            @Override
            public void onClear() {
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    mCurFocusedInput.setText("");
                }
            }
        });

        rlNotice.setOnLongClickListener(v -> {
            // The environment switch is offered only when the shop id field holds this exact
            // listed value.
            List<String> listDebug = Arrays.asList("654321");
            if (listDebug.contains(etShopId.getText().toString())) {
                boolean debugEnv = Config.ENABLE_PRE_ENV;
                String msg = String.format("当前为%s环境，是否切换", debugEnv ? "预发" : "正式");
                alert(msg, new OnDialogConfirmListener() {
                    @Override
                    public void ok() {
                        // Stores the opposite of the current environment flag and restarts the app
                        // after 300 ms so the new setting takes effect.
                        SPUtils.put("SP_DEBUG_ENV", !debugEnv);
                        rlNotice.postDelayed(App::restartApp, 300);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            // Returning true consumes the long press.
            return true;
        });


    }

    private void setShowSoftOnFocus(View v, boolean isShowSoft) {
        // Every call also forces the window's soft-input state to hidden before the per-field
        // setting is applied.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // setShowSoftInputOnFocus is called by reflection; any failure is only printed and
            // leaves the field's keyboard behaviour unchanged.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(v, isShowSoft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RequestNotice() {
        HttpRequest.post(App.getWWJURL() + "/notice", null,
                new CallbackPro<NoticeResult>(NoticeResult.class) {
                    @Override
                    public void success(NoticeResult data) {
                        // A response that reports failure, or one arriving after the activity is
                        // destroyed, is ignored.
                        if (!data.isSucceed() || SQBLoginActivity.this.isDestroyed()) {
                            return;
                        }
                        mListNotice = data.list;

                        if (isEmpty(mListNotice)) {
                            return;
                        }
                        // The stored id defaults to -1. A jump of 5 or more over the last shown id
                        // opens the dialog; a smaller rise shows only the dot. Example: stored 10,
                        // new 15 gives 10 >= 10, so the dialog opens; new 12 gives 7 < 10 but 12 >
                        // 10, so the dot shows; stored -1 and new 3 gives -2 < -1, so the dot
                        // shows.
                        int noticeId = (int) SPUtils.get(SPUtils.SP_LAST_NOTICE_ID, -1);
                        int newNoticeId = DecimalUtil.parseInt(mListNotice.get(0).id);
                        if (newNoticeId - 5 >= noticeId) {
                            showNoticeDialog();
                        } else if (newNoticeId > noticeId) {
                            ivDotNotice.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int code) {
                        if (SQBLoginActivity.this.isDestroyed()) {
                            return;
                        }
                        toast("获取通知列表失败");
                    }
                });
    }

    private void showNoticeDialog() {
        if (mListNotice != null && !mListNotice.isEmpty()) {
            NoticeDialog noticeDialog = new NoticeDialog(this, new MyWebViewClient.WebViewClientListener() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }
            });
            noticeDialog.show();
            noticeDialog.setData(mListNotice);
            // Records the newest id as seen, so the next request compares against it and the dot
            // is hidden.
            SPUtils.put(SPUtils.SP_LAST_NOTICE_ID, DecimalUtil.parseInt(mListNotice.get(0).id));

            ivDotNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the NFC tag delivered with a new intent; when it supports IsoDep its description
        // is shown, otherwise a read failure is shown.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep != null) {
            toast((isoDep.getTag().toString()));
        } else {
            toast("读取卡信息失败");
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                showNoticeDialog();
                break;

            case R.id.ll_offline_login:
                showProgressDialog();
                // Offline login uses the raw field text with the current mIndustry, without the
                // storage permission or network checks.
                offlineLogin(etShopId.getText().toString(),
                        etNo.getText().toString(), etPsw.getText().toString());
                break;
            case R.id.rl_select_industry:
                if (mDialogIndustryList == null) {
                    // Created once and reused; confirming updates mIndustry and the label with the
                    // same 商超-to-超市 display rule as initData.
                    mDialogIndustryList = new IndustryListDialog(this) {
                        @Override
                        public void onConfirm(String industry) {
                            super.onConfirm(industry);
                            mIndustry = industry;
                            if ("商超".equals(industry)) {
                                industry = "超市";
                            }
                            tvIndustry.setText(industry + "版");
                        }
                    };
                }

                if (!mDialogIndustryList.isShowing()) {
                    mDialogIndustryList.setDefValue(mIndustry).show();
                }

                break;
            case R.id.btn_login:
                login();

                break;
            case R.id.ll_register:
                if (mPopRegister == null) {
                    mPopRegister = new RegisterPopupWindow(this);
                }
                // The popup opens to the right of the register row, offset by the row's measured
                // width plus 20 dp, and 50 dp above it.
                mPopRegister.showAsDropDown(llRegister, llRegister.getMeasuredWidth() + DensityUtils.dp2px(20), DensityUtils.dp2px(-50));
                break;
            case R.id.iv_soft_keyboard:
                if (mCurFocusedInput != null) {
                    showSoftInput(mCurFocusedInput);
                }

                break;
            default:
        }
    }

    private void login() {
        // On Android 11 and later, login stops until all-files access is granted; confirming the
        // dialog opens the system settings page for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        toast("请允许应用访问所有文件", true);

                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }
                        .setHint("请授予应用管理文件权限，点击确认去设置。")
                        .setTitle("没有权限")
                        .show();
                return;
            }
        }

        // The values are captured once so every later callback logs in with what was typed at the
        // time of the tap.
        final String shopId = etShopId.getText().toString(),
                psw = etPsw.getText().toString(),
                staff_id = etNo.getText().toString();

        // With no network the user is offered offline login instead of an online attempt.
        if (!NetCheckUtils.isNetworkAvailable(this)) {
            showNetworkError(shopId, staff_id, psw);

            return;
        }
        if (mAllowDifPlaceLogin) {
            login(shopId, staff_id, psw, mIndustry);
        } else {
            showProgressDialog();
            TaskManager.get().addTask(new CheckAlreadyLoginTask(shopId, staff_id) {
                @Override
                public void ok(CheckAlreadyLoginResult result) {
                    // When the server reports the account is logged in elsewhere, the progress
                    // dialog closes and the user must confirm; confirming sets mAllowDifPlaceLogin
                    // so the check is not repeated.
                    if (result.already()) {
                        String desc = result.return_data.login_msg;
                        if (isEmpty(desc)) {
                            desc = "此帐号已在其他处登录，是否继续登录并顶替";
                        }
                        dismissProgressDialog();
                        alert(desc, "继续登录", new OnSimpleConfirmListener() {
                            @Override
                            public void ok() {
                                mAllowDifPlaceLogin = true;
                                login(shopId, staff_id, psw, mIndustry);
                            }
                        });
                    } else {
                        login(shopId, staff_id, psw, mIndustry);

                    }

                }

                @Override
                public void onError(String errorMsg) {
                    // A failed check does not block login; it continues as if no other login
                    // existed.
                    login(shopId, staff_id, psw, mIndustry);

                }
            });
        }


    }

    private void login(String shopId, String staff_id, String psw, String industry) {
        name = staff_id;
        // Cleared here and set again only by a successful offline login, so the mode always
        // matches the path that led to the next screen.
        Global.isOfflineMode = false;
        // The button stays disabled until the task reports offline or failure; on success the
        // activity finishes instead.
        btnLogin.setEnabled(false);
        showProgressDialog();
        LoginTask task = new LoginTask(shopId, name, psw, industry) {
            @Override
            public void onLoginSucceed(String industry) {
                GotoMainActivity(industry);
            }

            @Override
            public void onOffline() {
                // The server could not be reached, so the button and progress are reset and
                // offline login is offered with the same credentials.
                btnLogin.setEnabled(true);
                dismissProgressDialog();
                alert("登录失败，是否离线登录", "离线登录", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        offlineLogin(shopId, staff_id, psw);
                    }
                });
            }

        };
        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(String errorMsg) {
                toast(errorMsg);

                btnLogin.setEnabled(true);
                dismissProgressDialog();
            }
        });
        TaskManager.get().addTask(task);
    }

    private void showNetworkError(String shopId, String staffNo, String psw) {
        new ComClickDialog(this, R.layout.dialog_alert_network_error) {
            DialogAlertNetworkErrorBinding binding;

            @Override
            public void initView() {
                binding = DataBindingUtil.bind(getContentView());
            }

            @Override
            public void initEvent() {
                binding.stvCancel.setOnClickListener(v -> dismiss());
                binding.stvLogin.setOnClickListener(v -> {
                    dismiss();
                    offlineLogin(shopId, staffNo, psw);
                });
            }
        }.show();
    }

    private void offlineLogin(String shopId, String staffNo, String psw) {
        OfflineLoginTask task = new OfflineLoginTask(shopId,
                staffNo, psw, mIndustry) {
            @Override
            public void onLoginSucceed(String industry) {
                // Offline mode is set before the next screen opens, so that screen already sees
                // it.
                Global.isOfflineMode = true;
                GotoMainActivity(industry);
            }
        };
        showProgressDialog();

        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {

                dismissLoadingDialog();
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgressDialog();
                toast(errorMsg);
            }
        });
        TaskManager.get().addTask(task);
    }

    private void GotoMainActivity(String industry) {
        dismissProgressDialog();
        // Practice data is cleaned through the DAO on every successful login, online or offline,
        // before the next screen starts.
        PracticeDao.getInstance();
        PracticeDao.DeleteWeekAgoDate();
        Intent intent = new Intent();
        // SP_OLD_RETAIL_UI 为 true 时进入旧零售界面
        Class target = SPUtils.getBool("SP_OLD_RETAIL_UI") ? MainActivity.class : RetailActivity.class;
        // Other industry values keep the retail default. 商超 and 自助 each switch to a second screen
        // when the shop's hsh flag is enabled.
        switch (industry) {
            case "商超":
                target = SupermarketActivity_v2.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    target = HshShoppingActivity.class;
                }
                break;
            case "生鲜":
                target = FarmersMarketActivity.class;
                break;
            case "自助":
                target = ShoppingActivity.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    target = HshFFActivity.class;
                }
                break;
        }


        intent.setClass(this, target);
        startActivity(intent);
        // Finishing removes the login screen, so going back from the next screen does not return
        // here.
        finish();
    }

    private void autoLogin() {
        etShopId.setText(shopId);
        etNo.setText(name);
        etPsw.setText(SPUtils.getString("SQB_LOGIN_PSW"));
        // Goes through the same click path as the login button, including the permission, network
        // and already-logged-in checks.
        onViewClicked(btnLogin);
    }

    @Override
    public void onAdLoading() {
    }

    @Override
    public void onAdLoadingSuccess(Ad ad) {
        if (isDestroyed()) {
            return;
        }
        try {
            if (ad == null) {
                return;
            }

            final ArrayList<String> pathList = new ArrayList<>();
            // Newer secondary screens take the picture URL directly; older ones need the image
            // downloaded with Glide and saved to a local file first.
            if (mViceScreenManager.isNewViceVersion()) {
                pathList.add(ad.getPic_url());
                mViceScreenManager.showPPT(pathList);
            } else {
                Glide.with(this).asBitmap().load(ad.getPic_url()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                        // If saving gives no path, nothing is shown; otherwise the path goes to a
                        // slideshow on is14 screens and to a single image on the others.
                        String path = App.saveBitmap(resource);
                        if (notEmpty(path)) {
                            if (mViceScreenManager.is14()) {
                                pathList.add(path);
                                mViceScreenManager.showPPT(pathList);
                            } else {
                                mViceScreenManager.showImage(path);

                            }
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while showing the ad is printed and ignored, leaving the secondary
            // screen as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoadingFailure(String failureStr) {
        if (isDestroyed()) {
            return;
        }
        // Without an ad, the bundled default image is saved to a file and shown with the same is14
        // slideshow-or-image choice.
        Bitmap bmp = BitmapUtil.decodeRaw(this, R.raw.img_def_vice);

        String path = App.saveBitmap(bmp);
        if (!TextUtils.isEmpty(path)) {
            if (mViceScreenManager.is14()) {
                final ArrayList<String> pathList = new ArrayList<>();
                pathList.add(path);
                mViceScreenManager.showPPT(pathList);
            } else {

                mViceScreenManager.showImage(path);

            }

        }
    }

    @Override
    protected void onDestroy() {
        if (rlBackground != null) {
            // Drops the background drawable before the rest of the teardown runs.
            rlBackground.setBackground(null);
        }
        super.onDestroy();
    }

}
