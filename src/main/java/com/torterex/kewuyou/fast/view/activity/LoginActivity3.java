/*
 * Login screen for the default flavor of the app. The user enters a shop id, staff number and
 * password through an on-screen numeric keypad, the Tab hot key or the system keyboard. The screen
 * then logs in online or offline and opens a main screen chosen from the returned shop type.
 * onCreate binds the views, then initData loads the saved credentials and industry, registers a
 * broadcast receiver and a hot key, and requests notices and an ad for the secondary screen;
 * initView then wires focus, touch and keypad handling. login() asks for all-files access on
 * Android 11 and later, offers offline login when there is no network, and checks for a session
 * open elsewhere before queuing LoginTask on TaskManager. The other flavors are sent to their own
 * login activities by toLoginPage.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.MMKVUtil;
import com.torterex.kewuyou.fast.app.utils.NetCheckUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertNetworkErrorBinding;
import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckAlreadyLoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.NoticeResult;
import com.torterex.kewuyou.fast.model.db.dao.OrderDeliverySyncDao;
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
import com.torterex.kewuyou.fast.view.activity.sqb.SQB2LoginActivity;
import com.torterex.kewuyou.fast.view.activity.sxf.SXFLoginActivity;
import com.torterex.kewuyou.fast.view.activity.xls.XlsLoginActivity;
import com.torterex.kewuyou.fast.view.fragment.retail.pageing.NewRetailActivity;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdResult;
import com.torterex.kewuyou.fast.view.widget.KeyboardForLoginView;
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

public class LoginActivity3 extends BaseActivity implements IGetAdResult {

    /**
     * Saved credentials read in initData and reused by initView and autoLogin; name is also
     * overwritten by login(String, String, String, String).
     */
    private String psw;
    private String name;
    private String shopId;
    private String mIndustry = "";   // 行业版本
    /**
     * Notice list from the last successful RequestNotice; showNoticeDialog returns early while it
     * is null or empty.
     */
    private ArrayList<NoticeResult.Notice> mListNotice;

    /**
     * Secondary-screen manager used by the ad callbacks to show a slide list or a single image.
     */
    private ViceScreenManager mViceScreenManager;
    private boolean isTg = false;

    private RelativeLayout rlBackground;
    private ImageView ivLogo;
    private EditText etShopId;
    private EditText etNo;
    private EditText etPsw;
    private TextView tvIndustry;
    private Button btnLogin;
    private LinearLayout llRegister;
    private RelativeLayout rlSelectIndustry, rlNotice;
    /**
     * On-screen numeric keypad; its callbacks edit whichever field mCurFocusedInput records.
     */
    private KeyboardForLoginView keyboard;
    private ImageView ivDotNotice;

    // 版本选择
    private IndustryListDialog mDialogIndustryList;

    /**
     * The varargs flag controls the launch: a true first value adds CLEAR_TOP and NEW_TASK, and
     * any second value, even false, adds the auto-login extra. For example, toLoginPage(ctx,
     * false, false) still asks for auto login, while toLoginPage(ctx) adds nothing.
     */
    public static void toLoginPage(Context context, boolean... restart) {
        Intent intent = new Intent();
        if (restart != null && restart.length > 0) {
            if (restart[0]) {    // 如果是重启，需要做以下处理
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (restart.length > 1) { // 启动以后自动登录
                intent.putExtra("PARAM_AUTO_LOGIN", true);
            }
        }
        String packageName = App.getApp().getPackageName();
        Log.e("TAG_", packageName);

        Class target = LoginActivity3.class;

        // The checks run in sequence, and a later match overwrites an earlier one, so SXF takes
        // precedence if several flavor checks are true.
        if (AppUtil.isSQB()) {
            target = SQB2LoginActivity.class;
        }
        if (AppUtil.isXCY()) {
            target = XlsLoginActivity.class;
        }
        if (AppUtil.isSXF()) {
            target = SXFLoginActivity.class;
        }

        intent.setClass(context, target);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other flavors are redirected with a single false flag, so no flags or auto-login extra
        // are added, and this instance finishes before any setup runs.
        if (AppUtil.isSQB() || AppUtil.isXCY() || AppUtil.isSXF()) {
            toLoginPage(this, false);
            this.finish();
            return;
        }


        setContentView(R.layout.activity_login3);


        bindView(getWindow().getDecorView());

        // bindView has already run, but a non-root instance finishes here before any receiver, hot
        // key or network request is set up.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initData();
        initView();

        verifyPermissions(this);
        // Auto login only proceeds when all four stored values are non-empty. The industry from
        // ShopConfUtils replaces the one initData loaded, and the stored token goes into the
        // password field before login() runs.
        if (getBooleanExtra("PARAM_AUTO_LOGIN", false)) {
            String staffId = SPUtils.getString("phone_number");
            String shopId = ShopConfUtils.get().getShopId();
            String industry = ShopConfUtils.get().getIndustry();
            String staffToken = SPUtils.getString("SP_SIGN_");
            if (notEmpty(shopId) && notEmpty(staffId) && notEmpty(staffToken) && notEmpty(industry)) {
                mIndustry = industry;
                etShopId.setText(shopId);
                etNo.setText(staffId);
                etPsw.setText(staffToken);
                login();
            }
        }
        if (isTg) {
            tvIndustry.setText("零售版");
        }
    }

    private boolean onAutoLoginLongClick(View view) {
        autoLogin();

        return false;
    }

    /**
     * Must run after bindView, because it writes to tvIndustry, rlSelectIndustry and the logo
     * views.
     */
    private void initData() {
        registerReceiver();
        IGetAdPresenter adPresenter = new GetAdPresenterImpl(this);
        // mini设备不请求广告
        if (!App.isMiniDevice()) {
            adPresenter.getAd();
        }
        shopId = SPUtils.getString("my_shop_id");
        name = SPUtils.getString("phone_number");
        psw = SPUtils.getString("my_shop_pwd");

        mViceScreenManager = ViceScreenManager.getInstance();
        RequestNotice();

        mIndustry = SPUtils.getString(SPUtils.SP_INDUSTRY);
        // With no stored industry the default is used and the selector stays visible; with a
        // stored one the selector is hidden until the shop id text changes.
        if (isEmpty(mIndustry)) {
            mIndustry = "零售";
        } else {   //已有行业，隐藏行业选择
            rlSelectIndustry.setVisibility(View.INVISIBLE);
        }
        // Only the label is remapped ("商超" is shown as "超市"); mIndustry keeps the stored value
        // that is sent with the login.
        String show_industry = mIndustry;
        if (mIndustry.equals("商超")) {
            show_industry = "超市";
        }
        tvIndustry.setText(show_industry + "版");

        initWxFacePay();
        registerHotKey();
        if (AppUtil.isKYD()) {
            ivLogo.setImageResource(R.mipmap.ic_logo_kyd);

            rlBackground.setBackgroundResource(R.mipmap.bg_login_kyd);
        }
    }


    static BroadcastReceiver mReceiver;

    private void registerReceiver() {
        // Registered once on the application context and kept after this page closes, so a
        // login page created again adds no second receiver.
        if (mReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // On Android O and later the receiver is registered with a permission, so only
        // broadcasters holding that permission can deliver this action to it. The Handler is
        // created on the calling thread's looper.
        intentFilter.addAction("com.alipay.iot.tinycommand.action.RECEIVER");
        mReceiver = new QTReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Handler handler = new Handler();
            String mRegisterPermission = "com.alipay.iot.tinycommand.permission.RECEIVER";
            App.getContext().registerReceiver(mReceiver, intentFilter, mRegisterPermission, handler);
        } else {
            App.getContext().registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Tab cycles focus through shop id, staff number and password, then back to shop id. It then
     * hides the soft keyboard for the field recorded in mCurFocusedInput.
     */
    private void registerHotKey() {
        HashMap<Integer, HotKeyAction> map = new HashMap<>();
        map.put(KeyEvent.KEYCODE_TAB, new HotKeyAction() {
            @Override
            public boolean invoke() {

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                if (etShopId.hasFocus()) {
                    etNo.requestFocus();
                } else if (etNo.hasFocus()) {
                    etPsw.requestFocus();
                } else {
                    etShopId.requestFocus();
                }

                hideSoftInput(mCurFocusedInput);
                return true;
            }
        });

        HotKeyManager.get().register(this, map);
    }

    // 当前焦点所在的输入框
    private EditText mCurFocusedInput;

    private void initView() {
        TextView tvSn = findViewById(R.id.tv_sn);
        tvSn.setText("SN:" + App.getSn());
        // A long press on the version label swaps in a longer build label that includes the
        // version code.
        tvVersion.setText("v" + App.getVersionName());
        tvVersion.setOnLongClickListener(v -> {
            tvVersion.setText("release_lingshou_20240320185818_" + App.getVersionCode() + "   v" + App.getVersionName());
            return false;
        });

        // The remember-password switch is stored under my_shop_pwd_is_remember, with true as the
        // default when nothing is stored. The label colour follows the switch, both on change and
        // at start-up.
        sbPwdRemember.setOnCheckedChangeListener((view, checked) -> {
            SPUtils.put("my_shop_pwd_is_remember", sbPwdRemember.isChecked());
            tvRememberPwd.setTextColor(sbPwdRemember.isChecked() ? getResources().getColor(R.color.blue_main, null) : getResources().getColor(R.color.dark_gray, null));
        });
        sbPwdRemember.setChecked(SPUtils.getBool("my_shop_pwd_is_remember", true));
        tvRememberPwd.setTextColor(SPUtils.getBool("my_shop_pwd_is_remember", true) ? getResources().getColor(R.color.blue_main, null) : getResources().getColor(R.color.dark_gray, null));
        // Gaining focus records the field and selects all its text, so typed input replaces it.
        // The keypad's onClickNum appends to the whole text whatever the selection.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText editText = (EditText) v;
                    mCurFocusedInput = editText;
                    mCurFocusedInput.selectAll();
                }

            }
        };

        // The first tap on a field other than the current one turns the soft keyboard off for that
        // field, so focus moves without popping it up. A second tap on the already focused field
        // turns it on for all three fields. The listener returns false, so the EditText still
        // handles the touch normally.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mCurFocusedInput != null && mCurFocusedInput == v) {
                        setShowSoftOnFocus(etShopId, true);
                        setShowSoftOnFocus(etNo, true);
                        setShowSoftOnFocus(etPsw, true);
                    } else {
                        setShowSoftOnFocus(v, false);
                    }
                }
                return false;
            }
        };

        etShopId.setOnFocusChangeListener(focusChangeListener);
        etNo.setOnFocusChangeListener(focusChangeListener);
        etPsw.setOnFocusChangeListener(focusChangeListener);
        etShopId.setOnTouchListener(onTouchListener);
        etNo.setOnTouchListener(onTouchListener);
        etPsw.setOnTouchListener(onTouchListener);


        // Saved credentials are shown only when both shop id and staff number exist, and focus
        // then goes to the password field; otherwise focus starts on the shop id.
        if (notEmpty(shopId) && notEmpty(name)) {
            etShopId.setText(shopId);
            etNo.setText(name);
            etPsw.setText(psw);
            mCurFocusedInput = etPsw;
            setFocus(etPsw);
            setShowSoftOnFocus(etPsw, false);
        } else {
            setShowSoftOnFocus(etShopId, false);
            setFocus(etShopId);
        }

        // This listener is added after the prefill above, so filling in saved values keeps the
        // selector hidden. Any later change to the shop id, including the auto-login fill in
        // onCreate, shows it again.
        etShopId.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                rlSelectIndustry.setVisibility(View.VISIBLE);

            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardForLoginView.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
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
                    int length = text.length();
                    // Removes the last character and puts the cursor at the end; for example
                    // "1234" becomes "123" with the selection at 3. An empty field is left alone.
                    if (length > 0) {
                        mCurFocusedInput.setText(text.substring(0, length - 1));
                        mCurFocusedInput.setSelection(length - 1);
                    }
                }

            }

            @Override
            public void onClickNum(String num) {
                // Every keypad handler acts only when the recorded field still has focus, so keys
                // pressed while focus is elsewhere are ignored.
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    String text = mCurFocusedInput.getText().toString();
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

        // 指定门店长按通知可切换预发/正式环境
        rlNotice.setOnLongClickListener(v -> {
            // The switch is offered only when the shop id field exactly matches a listed id.
            // Confirming stores the opposite of Config.ENABLE_PRE_ENV and restarts the app after
            // 300 ms. Returning true consumes the long press, so the click handler for rl_notice
            // does not also run.
            List<String> adminShops = Arrays.asList("654321");
            if (adminShops.contains(etShopId.getText().toString())) {
                boolean debugEnv = Config.ENABLE_PRE_ENV;
                alert("当前为" + (debugEnv ? "预发" : "正式") + "环境，是否切换", new OnDialogConfirmListener() {
                    @Override
                    public void ok() {
                        SPUtils.put("SP_DEBUG_ENV", !debugEnv);
                        rlNotice.postDelayed(App::restartApp, 300);
                    }

                    @Override
                    public void cancel() {
                    }
                });

            }

            return true;
        });


    }

    /**
     * Each call also forces the window's soft input state to always hidden. The reflective lookup
     * finds TextView's public setShowSoftInputOnFocus through EditText; any failure is only
     * printed, and the field then keeps its current behaviour.
     */
    private void setShowSoftOnFocus(View view, boolean flag) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);

        try {
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(view, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void RequestNotice() {
        // Posts with no body. Results are ignored once the activity is destroyed, and also when
        // the list is empty.
        HttpRequest.post(App.getWWJURL() + "/notice", null, new CallbackPro<NoticeResult>(NoticeResult.class) {
            @Override
            public void success(NoticeResult bean) {

                if (bean.isSucceed()) {
                    if (isDestroyed()) {
                        return;
                    }
                    mListNotice = bean.list;
                    if (isEmpty(mListNotice)) {
                        return;
                    }

                    // The decision compares the first notice's id with the last id seen, which
                    // defaults to -1. The dialog opens when the id is at least 5 ahead, and a red
                    // dot appears when it is only 1 to 4 ahead. For example, with last = 10, id 15
                    // opens the dialog, id 12 shows the dot and id 10 does nothing. When nothing
                    // is stored yet, id 4 opens the dialog because 4 - 5 = -1 >= -1.
                    int lastNoticeId = (int) SPUtils.get(SPUtils.SP_LAST_NOTICE_ID, -1);
                    int curNoticeId = DecimalUtil.parseInt(mListNotice.get(0).id);
                    if (curNoticeId - 5 >= lastNoticeId) {
                        showNoticeDialog();
                    } else if (curNoticeId > lastNoticeId) {
                        ivDotNotice.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void failure(ErrorType error, int errorCode) {
                if (isDestroyed()) {
                    return;
                }
                //登录页 接口没通
            }
        });
    }

    private void showNoticeDialog() {
        if (isEmpty(mListNotice)) {
            return;
        }

        NoticeDialog dialog = new NoticeDialog(this, new MyWebViewClient.WebViewClientListener() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        dialog.show();
        dialog.setData(mListNotice);

        // Storing the first id as seen means a later fetch with the same list triggers neither the
        // dialog nor the dot.
        int curNoticeId = DecimalUtil.parseInt(mListNotice.get(0).id);
        SPUtils.put(SPUtils.SP_LAST_NOTICE_ID, curNoticeId);
        ivDotNotice.setVisibility(View.GONE);
    }

    private void initWxFacePay() {
        App.isSupportWxFacePay();
    }

    /**
     * Handles a re-delivered intent as an NFC tag read. IsoDep.get returns null when the tag does
     * not support IsoDep; otherwise the tag's description is only shown as a toast.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        final IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            LoginActivity3.this.toast("读取卡信息失败");
            return;
        }
        LoginActivity3.this.toast(isoDep.getTag().toString());

    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_industry:   //select version
                if (isTg) {
                    return;
                }
                // The industry dialog is created once and reused. Confirming updates both
                // mIndustry, which is sent with the next login, and the label, using the same "商超"
                // remapping as initData.
                if (mDialogIndustryList == null) {
                    mDialogIndustryList = new IndustryListDialog(this) {
                        @Override
                        public void onConfirm(String name) {
                            super.onConfirm(name);
                            LoginActivity3.this.mIndustry = name;

                            String showIndustry = name.equals("商超") ? "超市" : name;
                            tvIndustry.setText(showIndustry + "版");
                        }
                    };
                }
                if (!mDialogIndustryList.isShowing()) {
                    mDialogIndustryList.setDefValue(mIndustry).show();
                }
                break;
            case R.id.rl_notice:   //点击通知
                showNoticeDialog();
                break;
            case R.id.ll_register:
                // The register popup is also created once. It drops down to the right of the
                // register row, offset by the row width plus 20 dp, and 50 dp upward.
                if (mPopRegister == null) {
                    mPopRegister = new RegisterPopupWindow(this);
                }
                mPopRegister.showAsDropDown(llRegister, llRegister.getMeasuredWidth() + DensityUtils.dp2px(20), DensityUtils.dp2px(-50));
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.ll_offline_login:  //离线登陆
                // Offline login uses the field contents directly and skips the network and
                // already-logged-in checks that login() does.
                showProgressDialog();
                offlineLogin(etShopId.getText().toString(), etNo.getText().toString(), etPsw.getText().toString());
                break;
            case R.id.iv_soft_keyboard:
                if (mCurFocusedInput != null) {
                    showSoftInput(mCurFocusedInput);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Becomes true once the user agrees to take over a session open elsewhere. It is never reset,
     * so later attempts from this instance skip CheckAlreadyLoginTask.
     */
    private boolean mAllowDifPlaceLogin;

    private void login() {

        // Without all-files access, the dialog only opens the system settings page and returns.
        // Login does not resume by itself; the user has to press login again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            AlertDialog alertDialog = new AlertDialog(this) {
                @Override
                public void onConfirm() {
                    toast("请允许应用访问所有文件", true);
                    //申请所有文件访问权限，该项为特殊权限，所以单独申请
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", LoginActivity3.this.getPackageName(), null));
                    LoginActivity3.this.startActivity(intent);


                }
            };
            alertDialog.setHint("请授予应用管理文件权限，点击确认去设置。").setTitle("没有权限").show();
            return;
        }

        MMKVUtil.initConfig(this);
        String shopId = etShopId.getText().toString();
        String psw = etPsw.getText().toString();
        String staffId = etNo.getText().toString();

        // With no network the online flow is skipped entirely and the network dialog offers an
        // offline login with the same three values.
        if(!NetCheckUtils.isNetworkAvailable(this)){
            showNetworkError(shopId, staffId, psw);
            return;
        }

        if (mAllowDifPlaceLogin) {
            login(shopId, staffId, psw, mIndustry);
        } else {//第一次尝试
            showProgressDialog();
            // The progress dialog stays up across the check and the login that follows. It is
            // dismissed only before the takeover prompt. If that prompt is cancelled, nothing
            // further happens; if the check itself fails, the login proceeds as if no other
            // session existed.
            TaskManager.get().addTask(new CheckAlreadyLoginTask(shopId, staffId) {
                @Override
                public void ok(CheckAlreadyLoginResult result) {
                    if (result.already()) {
                        String msg = result.return_data.login_msg;
                        if (isEmpty(msg)) {
                            msg = "此帐号已在其他处登录，是否继续登录并顶替";
                        }

                        LoginActivity3.this.dismissProgressDialog();

                        LoginActivity3.this.alert(msg, "继续登录", new OnSimpleConfirmListener() {
                            @Override
                            public void ok() {
                                LoginActivity3.this.mAllowDifPlaceLogin = true;
                                LoginActivity3.this.login(shopId, staffId, psw, LoginActivity3.this.mIndustry);
                            }
                        });
                    } else {
                        LoginActivity3.this.login(shopId, staffId, psw, LoginActivity3.this.mIndustry);
                    }


                }

                @Override
                public void onError(String msg) {
                    LoginActivity3.this.login(shopId, staffId, psw, LoginActivity3.this.mIndustry);
                }
            });


        }


    }

    /**
     * The dialog captures the three values, so its login button runs offlineLogin with exactly
     * what was typed when the online attempt was made.
     */
    private void showNetworkError(String shopId, String staffId, String staffToken) {
        ComClickDialog dialog = new ComClickDialog(this, R.layout.dialog_alert_network_error) {
            DialogAlertNetworkErrorBinding binding;

            @Override
            public void initView() {
                binding = DataBindingUtil.bind(getContentView());
            }

            @Override
            public void initEvent() {
                binding.stvCancel.setOnClickListener(view -> {
                    dismiss();
                });

                binding.stvLogin.setOnClickListener(view -> {
                    dismiss();
                    LoginActivity3.this.offlineLogin(shopId, staffId, staffToken);
                });

            }
        };
        dialog.show();
    }

    /**
     * The mIndustry parameter shadows the field. The button stays disabled until a failure or
     * offline callback re-enables it; on success GotoMainActivity finishes the activity instead.
     */
    private void login(String shopId, String staffId, String staffToken, String mIndustry) {
        name = staffId;
        Global.isOfflineMode = false;
        btnLogin.setEnabled(false);

        showProgressDialog();

        LoginTask loginTask = new LoginTask(shopId, name, staffToken, mIndustry) {
            @Override
            public void onLoginSucceed(String shopType) {

                GotoMainActivity(shopType);
            }

            // When LoginTask reports the server unreachable, the UI is restored and the same
            // credentials are offered for offline login.
            @Override
            public void onOffline() {
                btnLogin.setEnabled(true);
                dismissProgressDialog();

                showNetworkError(shopId, staffId, staffToken);
            }
        };
        loginTask.setListener(new TaskListener() {
            @Override
            public void onFailed(String msg) {
                toast(msg);
                btnLogin.setEnabled(true);
                dismissProgressDialog();

            }

            @Override
            public void onSucceed() {

            }
        });
        TaskManager.get().addTask(loginTask);
    }

    private void offlineLogin(String shopId, String staffId, String staffToken) {
        // The offline mode flag is set only on success, just before navigating, so a failed
        // offline attempt leaves the value set by the last online attempt.
        OfflineLoginTask loginTask = new OfflineLoginTask(shopId, staffId, staffToken, mIndustry) {
            @Override
            public void onLoginSucceed(String shopType) {
                Global.isOfflineMode = true;
                GotoMainActivity(shopType);
            }
        };
        showProgressDialog();
        loginTask.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        });
        TaskManager.get().addTask(loginTask);
    }

    /**
     * Old practice data and past delivery-sync rows are deleted before the main screen opens.
     */
    private void GotoMainActivity(String shopType) {
        dismissProgressDialog();
        PracticeDao.DeleteWeekAgoDate();
        OrderDeliverySyncDao.getInstance().deleteByNowTime();
        Intent intent = new Intent();
        // The choice is applied in layers. RetailActivity is the default, XLS switches to
        // NewRetailActivity, and the old-UI preference overrides both. A shop type of "商超", "自助"
        // or "生鲜" then overrides everything, with the Hsh variants used when ShopConfUtils enables
        // them. For example, "商超" with Hsh enabled opens HshShoppingActivity even when old UI is
        // set.
        Class target = RetailActivity.class;


        if (AppUtil.isXLS()) {
            target = NewRetailActivity.class;
        }
        boolean useOldUI = SPUtils.getBool("SP_OLD_RETAIL_UI");
        if (useOldUI) {
            target = MainActivity.class;
        }

        if (shopType.equals("商超")) {
            target = SupermarketActivity_v2.class;

            if (ShopConfUtils.get().hshShopEnable()) {
                target = HshShoppingActivity.class;
            }
        } else if (shopType.equals("自助")) {
            target = ShoppingActivity.class;
            if (ShopConfUtils.get().hshShopEnable()) {
                target = HshFFActivity.class;
            }
        } else if (shopType.equals("生鲜")) {
            target = FarmersMarketActivity.class;
        }
        intent.setClass(this, target);
        startActivity(intent);
        finish();
    }

    /**
     * Refills the fields from the values saved in initData and routes through onViewClicked, so it
     * behaves exactly like pressing the login button.
     */
    private void autoLogin() {
        etShopId.setText(shopId);
        etNo.setText(name);
        etPsw.setText(psw);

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

        // A newer secondary screen receives the image URL directly. Otherwise Glide downloads the
        // bitmap, App.saveBitmap writes it to a file, and the file path is shown either as a
        // one-item slide list on version 14 or as a single image. Nothing is shown when saving
        // returns an empty path.
        if (ad != null) {
            try {
                ArrayList<String> imgList = new ArrayList<>();
                if (mViceScreenManager.isNewViceVersion()) {
                    imgList.add(ad.getPic_url());
                    mViceScreenManager.showPPT(imgList);

                } else {
                    Glide.with(this).asBitmap().load(ad.getPic_url())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    String path = App.saveBitmap(resource);
                                    if (notEmpty(path)) {
                                        //副屏 sdk 14 版本使用 PPT 接口
                                        if (mViceScreenManager.is14()) {
                                            imgList.add(path);
                                            mViceScreenManager.showPPT(imgList);
                                        } else {
                                            mViceScreenManager.showImage(path);
                                        }

                                    }

                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public void onAdLoadingFailure(String msg) {
        if (isDestroyed()) {
            return;
        }
        // On failure the bundled default image is saved and shown through the same version-14 or
        // single-image branch as a successful ad.
        Bitmap bitmap = BitmapUtil.decodeRaw(this, R.raw.img_def_vice);
        String savePath = App.saveBitmap(bitmap);
        if (!TextUtils.isEmpty(savePath)) {
            //副屏 sdk 14 版本使用 PPT 接口
            if (mViceScreenManager.is14()) {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(savePath);
                mViceScreenManager.showPPT(imgList);
            } else {
                mViceScreenManager.showImage(savePath);
            }
        }

    }


    @Override
    protected void onDestroy() {

        // Drops the background drawable before the activity goes away, so the view no longer holds
        // the image.
        if (rlBackground != null) {
            rlBackground.setBackground(null);
        }

        super.onDestroy();
    }

    /**
     * These plain View references point at the same ids as several typed fields; bindView attaches
     * the click handlers through them.
     */
    private View mIvSoftKeyboard;
    private View mBtnLogin;
    private View mRlNotice;
    private View mLlRegister;
    private RegisterPopupWindow mPopRegister;
    private View mLlOfflineLogin;
    private SwitchButton sbPwdRemember;
    private TextView tvVersion;
    private TextView tvRememberPwd;

    private void bindView(View view) {
        ivDotNotice = view.findViewById(R.id.iv_dot_notice);
        etShopId = view.findViewById(R.id.et_shop_id);
        etNo = view.findViewById(R.id.et_no);
        etPsw = view.findViewById(R.id.et_psw);
        keyboard = view.findViewById(R.id.keyboard);
        tvIndustry = view.findViewById(R.id.tv_industry);
        btnLogin = view.findViewById(R.id.btn_login);
        llRegister = view.findViewById(R.id.ll_register);
        rlSelectIndustry = view.findViewById(R.id.rl_select_industry);
        rlBackground = view.findViewById(R.id.rl_background);
        rlNotice = view.findViewById(R.id.rl_notice);

        mRlNotice = view.findViewById(R.id.rl_notice);
        mLlRegister = view.findViewById(R.id.ll_register);
        mBtnLogin = view.findViewById(R.id.btn_login);
        mLlOfflineLogin = view.findViewById(R.id.ll_offline_login);
        mIvSoftKeyboard = view.findViewById(R.id.iv_soft_keyboard);
        sbPwdRemember = view.findViewById(R.id.sb_pwd_remember);
        tvVersion = view.findViewById(R.id.tv_version);
        tvRememberPwd = view.findViewById(R.id.tv_remember_pwd);
        ivLogo = view.findViewById(R.id.iv_logo);

        // Every click handler forwards to onViewClicked, which chooses the action by view id.
        rlSelectIndustry.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });
        mRlNotice.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });
        mLlRegister.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });
        mBtnLogin.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });
        mLlOfflineLogin.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });

        mIvSoftKeyboard.setOnClickListener((v) -> {
            LoginActivity3.this.onViewClicked(v);
        });

    }
}
