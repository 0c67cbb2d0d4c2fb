/*
 * Drives the staff login screen. It fills the shop id, staff number and password fields from
 * stored values, and takes input from an on-screen numeric keypad, a Tab hot key or the system
 * keyboard. A login first asks whether the account is already signed in elsewhere, then runs the
 * online login task; when that task reports offline, it offers an offline login with the same
 * values. Any successful login picks the next activity from the returned industry and closes this
 * screen. Alongside, it shows an advert or a default picture on the secondary screen, fetches
 * notices to choose between a popup and a badge, and registers a process-wide broadcast receiver
 * once.
 */
package com.torterex.kewuyou.fast.view.activity.xls;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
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
import com.torterex.kewuyou.fast.view.widget.dialog.IndustryListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.NoticeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RegisterPopupWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IGetAdResult so the ad presenter created in initData reports its results to the
 * onAdLoading callbacks here.
 */
public class XlsLoginActivity extends BaseActivity implements IGetAdResult {

    /**
     * Starts as the stored phone number and is replaced by the staff number at each online login
     * attempt; autoLogin writes it back into the staff field.
     */
    private String name;

    private EditText etShopId;
    private EditText etNo;
    private EditText etPsw;
    private KeyboardForSQBLoginView keyboard;
    private Button btnLogin;
    private LinearLayout llRegister;
    private RelativeLayout rlSelectIndustry;
    private RelativeLayout rlBackground;
    private RelativeLayout rlNotice;
    private ImageView ivDotNotice;

    private TextView tvIndustry;
    /**
     * The input that the on-screen keypad writes into; set by the focus listener, and by initView
     * when the password field gets the first focus.
     */
    private EditText mCurFocusedInput;
    private ArrayList<NoticeResult.Notice> mListNotice;
    private ViceScreenManager mViceScreenManager;
    private RegisterPopupWindow mPopRegister;
    private IndustryListDialog mDialogIndustryList;


    private String shopId;
    /**
     * Industry sent with every login; comes from stored settings with 零售 as the fallback, and
     * changes through the industry dialog or the auto-login values.
     */
    private String mIndustry = "";
    /**
     * Once the user agrees to replace another session it stays true, so later attempts on this
     * screen skip the already-logged-in check.
     */
    private boolean mAllowDifPlaceLogin;//允许异地登录
    /**
     * Fixed when the activity is constructed; when true, the label is forced to 零售版 and the
     * industry dialog never opens.
     */
    private boolean isTg = AppUtil.isXLS() || AppUtil.isXCY();//是否要涂改行业

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xls_login);
        // Must run before initData and initView, which both use the bound views.
        bindView(getWindow().getDecorView());
        // A login screen started on top of an existing task closes at once, so only the task's
        // root copy runs setup and login.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        initData();
        initView();
        verifyPermissions(this);

        //自动登录
        if (getBooleanExtra("PARAM_AUTO_LOGIN", false)) {
            String phone = SPUtils.getString("phone_number");
            String login_shop_id = ShopConfUtils.get().getShopId();
            String login_industry = ShopConfUtils.get().getIndustry();
            String password = SPUtils.getString("SP_SIGN_");
            // Auto-login runs only when all four stored values are present; otherwise the screen
            // waits for manual entry with whatever initView prefilled.
            if (notEmpty(login_shop_id) && notEmpty(phone) && notEmpty(password) && notEmpty(login_industry)) {
                mIndustry = login_industry;
                etShopId.setText(login_shop_id);
                etNo.setText(phone);
                etPsw.setText(password);
                login();
            }
        }
        // Overrides the label that initData set, whatever industry was stored.
        if (isTg) {
            tvIndustry.setText("零售版");
        }
    }

    private boolean onLongClickAutoLogin(View v) {
        autoLogin();
        return false;
    }

    private void initData() {
        registerReceiver();
        // Adverts are requested only on devices where App.isMiniDevice() is false.
        IGetAdPresenter mAdPresenter = new GetAdPresenterImpl(this);
        if (!App.isMiniDevice()) {
            mAdPresenter.getAd();
        }

        // The stored shop id and phone number prefill the fields in initView and are reused by
        // autoLogin.
        shopId = SPUtils.getString("my_shop_id");
        name = SPUtils.getString("phone_number");
        mViceScreenManager = ViceScreenManager.getInstance();
        RequestNotice();

        mIndustry = SPUtils.getString(SPUtils.SP_INDUSTRY);
        // A stored industry hides the selector with INVISIBLE, which keeps its space in the
        // layout; editing the shop id shows it again.
        if (isEmpty(mIndustry)) {
            mIndustry = "零售";
        } else {
            rlSelectIndustry.setVisibility(View.INVISIBLE);
        }

        // The value 商超 is labelled 超市 and every other value is shown as is, so 生鲜 becomes 生鲜版.
        String industryName = mIndustry.equals("商超") ? "超市" : mIndustry;
        tvIndustry.setText(industryName + "版");

        initWxFacePay();
        registerHotKey();
    }


    private void registerReceiver() {
        // Registered once on the application context, so a login page created again adds no
        // second receiver.
        if (mReceiver != null) {
            return;
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.alipay.iot.tinycommand.action.RECEIVER");
        mReceiver = new QTReceiver();
        // From API 26 the receiver is registered with a permission the sender must hold and with a
        // Handler on the calling thread's looper, so onReceive runs on that thread.
        if (Build.VERSION.SDK_INT >= 26) {
            App.getContext().registerReceiver(mReceiver, intent,"com.alipay.iot.tinycommand.permission.RECEIVER",new Handler());
        } else {
            App.getContext().registerReceiver(mReceiver, intent);
        }
    }

    /**
     * Static, so the registration outlives this activity and the null check in registerReceiver
     * holds for the whole process.
     */
    static BroadcastReceiver mReceiver;

    private void registerHotKey() {
        HashMap<Integer, HotKeyAction> hotKeys = new HashMap<>();
        // Tab moves focus from shop id to staff number to password and back to shop id; any other
        // focus state also goes to shop id.
        hotKeys.put(KeyEvent.KEYCODE_TAB, new HotKeyAction() {
            @Override
            public boolean invoke() {
                // Keeps the window from resizing for a keyboard while the focus moves.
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
        HotKeyManager.get().register(this, hotKeys);
    }

    @Override
    public void onAdLoading() {
    }

    @Override
    public void onAdLoadingSuccess(Ad ad) {
        // The callback can arrive after the screen is gone, and a null ad has nothing to show.
        if (isDestroyed() || ad == null) {
            return;
        }
        try {
            ArrayList<String> pathList = new ArrayList<>();
            // Newer secondary screens take the image URL directly; older ones need the picture
            // downloaded and saved to a local file first.
            if (mViceScreenManager.isNewViceVersion()) {
                pathList.add(ad.getPic_url());
                mViceScreenManager.showPPT(pathList);
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(ad.getPic_url())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                String filename = App.saveBitmap(resource);
                                if (notEmpty(filename)) {
                                    // Screens where is14() is true take a slideshow list; the
                                    // others take a single image path.
                                    if (mViceScreenManager.is14()) {
                                        pathList.add(filename);
                                        mViceScreenManager.showPPT(pathList);
                                    } else {
                                        mViceScreenManager.showImage(filename);
                                    }
                                }
                            }
                        });
            }

        } catch (Exception e) {
            // Exceptions from the secondary screen or from Glide are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoadingFailure(String msg) {
        if (isDestroyed()) {
            return;
        }
        String path;
        // With no advert, a bundled default picture is decoded, saved to a file and shown the same
        // way as a downloaded one; an empty path shows nothing.
        Bitmap bmp = BitmapUtil.decodeRaw(this, R.raw.img_def_vice);
        path = App.saveBitmap(bmp);
        if (!TextUtils.isEmpty(path)) {
            if (mViceScreenManager.is14()) {
                ArrayList<String> pathList = new ArrayList<>();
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
            // Releases the view's reference to its background drawable before the activity is torn
            // down.
            rlBackground.setBackground(null);
        }
        super.onDestroy();
    }


    private void initView() {
        TextView tv_sn = (TextView) findViewById(R.id.tv_sn);
        tv_sn.setText("SN:" + App.getSn());

        // Tracks which input the keypad writes to and selects all of its text, so hardware typing
        // replaces the old value.
        View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCurFocusedInput = (EditText) v;
                    mCurFocusedInput.selectAll();
                }
            }
        };
        // A first tap on a field focuses it without the system keyboard. A second tap on the field
        // that already has focus lets the system keyboard open for all three fields. Returning
        // false lets the EditText handle the touch as usual.
        View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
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
        etShopId.setOnFocusChangeListener(mFocusChangeListener);
        etNo.setOnFocusChangeListener(mFocusChangeListener);
        etPsw.setOnFocusChangeListener(mFocusChangeListener);

        etShopId.setOnTouchListener(mOnTouchListener);
        etNo.setOnTouchListener(mOnTouchListener);
        etPsw.setOnTouchListener(mOnTouchListener);

        // With a stored shop id and phone number, only the password is left to enter, so focus
        // starts there.
        if (notEmpty(shopId) && notEmpty(name)) {
            etShopId.setText(shopId);
            etNo.setText(name);
            mCurFocusedInput = etPsw;
            setFocus(mCurFocusedInput);
            setShowSoftOnFocus(etPsw, false);
        } else {
            setShowSoftOnFocus(etShopId, false);
            setFocus(etShopId);
        }

        // Added after the prefill above, so prefilled text does not show the industry selector
        // again; any later change does.
        etShopId.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                rlSelectIndustry.setVisibility(View.VISIBLE);
            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardForLoginView.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Confirm acts as Enter: it moves to the next field, and on the focused password
                // field it starts the login.
                if (mCurFocusedInput != null) {
                    if (mCurFocusedInput == etShopId) {
                        setFocus(etNo);
                    } else if (mCurFocusedInput == etNo) {
                        setFocus(etPsw);
                    } else if (mCurFocusedInput == etPsw) {
                        if (mCurFocusedInput.hasFocus()) {
                            login();
                        }
                    }
                }
            }


            @Override
            public void onClickBackspace() {
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    String input = mCurFocusedInput.getText().toString();
                    int sz = input.length();
                    if (sz > 0) {
                        // Removes the last character and puts the cursor at the end, so 1234
                        // becomes 123; an empty field is left alone.
                        input = input.substring(0, sz - 1);
                        mCurFocusedInput.setText(input);
                        mCurFocusedInput.setSelection(input.length());
                    }
                }
            }

            @Override
            public void onClickNum(String key) {
                if (mCurFocusedInput != null && mCurFocusedInput.hasFocus()) {
                    String input = mCurFocusedInput.getText().toString();
                    // Keys are always appended at the end, wherever the cursor is.
                    input += key;
                    mCurFocusedInput.setText(input);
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
        // A long press on the notice area offers to switch between the pre-release and production
        // environments, but only while the shop id field holds the value in this list.
        rlNotice.setOnLongClickListener(v ->
        {
            List<String> hotKey = Arrays.asList("654321");
            if (hotKey.contains(etShopId.getText().toString())) {
                boolean ENABLE_PRE_ENV = Config.ENABLE_PRE_ENV;
                alert(String.format("当前为%s环境，是否切换", ENABLE_PRE_ENV ? "预发" : "正式"), new OnDialogConfirmListener() {

                    @Override
                    public void ok() {
                        // Stores the opposite of the current flag, then restarts the app after 300
                        // ms.
                        SPUtils.put("SP_DEBUG_ENV", !ENABLE_PRE_ENV);
                        rlNotice.postDelayed(App::restartApp, 300);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            // Returning true consumes the long press, so the notice click handler does not also
            // run.
            return true;
        });
    }

    /**
     * Sets the window's soft input state to always hidden, then calls setShowSoftInputOnFocus on v
     * through reflection; any failure is printed and ignored. The focus argument decides whether
     * focusing v may open the system keyboard.
     */
    private void setShowSoftOnFocus(View v, boolean focus) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(v, focus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void RequestNotice() {
        // No request body is sent; the callback drops the result if the screen was destroyed in
        // the meantime.
        HttpRequest.post(App.getWWJURL() + "/notice", null, new CallbackPro<NoticeResult>(NoticeResult.class) {
            @Override
            public void success(NoticeResult result) {
                if (result.isSucceed() && !isDestroyed()) {
                    mListNotice = result.list;
                    if (!isEmpty(mListNotice)) {
                        int last_notice_id = (int) SPUtils.get(SPUtils.SP_LAST_NOTICE_ID, -1);
                        // The first notice's id is taken as the newest. With nothing stored, the
                        // last id is -1, so a newest id of 4 gives 4 - 5 = -1 >= -1 and opens the
                        // popup; a last id of 10 and a newest id of 12 only shows the badge.
                        int latestNoticeId = DecimalUtil.parseInt(mListNotice.get(0).id);
                        //最新通知比上次提醒的通知id大5及以上，则显示弹窗
                        if (latestNoticeId - 5 >= last_notice_id) {
                            showNoticeDialog();
                        } else if (latestNoticeId > last_notice_id) { //有新通知但差小于5，则显示角标
                            ivDotNotice.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void failure(ErrorType type, int code) {
                if (!isDestroyed())
                    toast("获取通知列表失败");
            }
        });
    }

    private void showNoticeDialog() {
        // Skipped when AppUtil.isXCY() is true. Showing the dialog stores the newest id as seen,
        // so the next check counts from it, and it hides the badge.
        if (mListNotice != null && !mListNotice.isEmpty() && !AppUtil.isXCY()) {
            NoticeDialog dialog = new NoticeDialog(XlsLoginActivity.this, false);
            dialog.show();
            dialog.setData(mListNotice);
            SPUtils.put(SPUtils.SP_LAST_NOTICE_ID, DecimalUtil.parseInt(mListNotice.get(0).id));
            ivDotNotice.setVisibility(View.GONE);
        }
    }

    private void initWxFacePay() {
        App.isSupportWxFacePay();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads an NFC tag delivered to this activity. A missing tag or one without IsoDep support
        // is reported as a read failure; otherwise the tag's description is shown.
        Tag mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = mTag == null ? null : IsoDep.get(mTag);
        if (isoDep == null) {
            toast("读取卡信息失败");
            return;
        }
        toast(isoDep.getTag().toString());
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_soft_keyboard:
                if (mCurFocusedInput != null) {
                    showSoftInput(mCurFocusedInput);
                }
                break;
            case R.id.btn_login: // 登录
                login();
                break;
            case R.id.ll_offline_login: // 离线登录
                // Offline login uses the typed values directly, without the already-logged-in
                // check.
                showProgressDialog();
                offlineLogin(etShopId.getText().toString(), etNo.getText()
                        .toString(), etPsw.getText().toString());
                break;
            case R.id.ll_register: // 注册
                if (mPopRegister == null) {
                    mPopRegister = new RegisterPopupWindow(this);
                }
                // The popup opens 20 dp beyond the right edge of the register area and 50 dp above
                // its bottom edge.
                mPopRegister.showAsDropDown(llRegister, llRegister.getMeasuredWidth() + DensityUtils.dp2px(20), DensityUtils.dp2px(-50));
                break;
            case R.id.rl_select_industry:
                if (isTg) return;
                // Created once and reused; confirming a choice updates mIndustry for the next
                // login and the label.
                if (mDialogIndustryList == null) {
                    mDialogIndustryList = new IndustryListDialog(XlsLoginActivity.this) {
                        @Override
                        public void onConfirm(String result) {
                            super.onConfirm(result);
                            mIndustry = result;
                            String industryName = result.equals("商超") ? "超市" : result;
                            tvIndustry.setText(industryName + "版");
                        }
                    };
                }
                if (!mDialogIndustryList.isShowing()) {
                    mDialogIndustryList.setDefValue(mIndustry).show();
                }
                break;
            case R.id.rl_notice:
                showNoticeDialog();
                break;
        }
    }


    private void login() {
        // From Android 11, login needs all-files access; without it, a dialog leads to this app's
        // system settings page and the login stops here.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R&&!Environment.isExternalStorageManager()) {
            AlertDialog dialog = new AlertDialog(this) {
                @Override
                public void onConfirm() {
                    toast("请允许应用访问所有文件", true);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", XlsLoginActivity.this.getPackageName(), null));
                    XlsLoginActivity.this.startActivity(intent);
                }

            };
            dialog.setHint("请授予应用管理文件权限，点击确认去设置。")
                    .setTitle("没有权限")
                    .show();
            return;
        }
        final String shopId = etShopId.getText().toString();
        final String psw = etPsw.getText().toString();
        final String staffNo = etNo.getText().toString();
        // Once the user has accepted replacing another session, the check is skipped.
        if (mAllowDifPlaceLogin) {
            login(shopId, staffNo, psw, mIndustry);
        } else {
            showProgressDialog();
            TaskManager.get().addTask(new CheckAlreadyLoginTask(shopId, staffNo) {
                @Override
                public void ok(CheckAlreadyLoginResult result) {
                    // An account already signed in elsewhere needs confirmation, with the server's
                    // message or a default text; the progress dialog closes so the prompt can be
                    // used.
                    if (result.already()) {
                        String login_msg = result.return_data.login_msg;
                        if (isEmpty(login_msg)) {
                            login_msg = "此帐号已在其他处登录，是否继续登录并顶替";
                        }
                        dismissProgressDialog();
                        alert(login_msg, "继续登录", new OnSimpleConfirmListener() {
                            @Override
                            public void ok() {
                                mAllowDifPlaceLogin = true;
                                login(shopId, staffNo, psw, mIndustry);
                            }
                        });
                    } else {
                        login(shopId, staffNo, psw, mIndustry);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // If the check itself fails, the login goes ahead anyway.
                    login(shopId, staffNo, psw, mIndustry);
                }
            });
        }
    }

    private void login(final String shopId, final String staffId, final String password, String industry) {
        // name takes the staff number so autoLogin reuses it.
        name = staffId;
        // Cleared here; only a successful offline login sets it.
        Global.isOfflineMode = false;
        // The button stays disabled until the task ends: onOffline and onFailed enable it again,
        // and success leaves this screen.
        btnLogin.setEnabled(false);
        showProgressDialog();
        LoginTask loginTask = new LoginTask(shopId, name, password, industry) {
            @Override
            public void onLoginSucceed(String currentIndustry) {
                XlsLoginActivity.this.GotoMainActivity(currentIndustry);
            }

            @Override
            public void onOffline() {
                btnLogin.setEnabled(true);
                dismissProgressDialog();
                alert("登录失败，是否离线登录", "离线登录", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        XlsLoginActivity.this.offlineLogin(shopId, staffId, password);
                    }
                });
            }
        };
        loginTask.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String error) {
                toast(error);
                btnLogin.setEnabled(true);
                dismissProgressDialog();
            }
        });
        TaskManager.get().addTask(loginTask);
    }

    private void offlineLogin(String shopId, String staffId, String password) {
        // Uses the current mIndustry rather than a parameter; success sets offline mode before the
        // next screen opens.
        OfflineLoginTask offlineLoginTask = new OfflineLoginTask(shopId, staffId, password, mIndustry) {
            @Override
            public void onLoginSucceed(String currentIndustry) {
                Global.isOfflineMode = true;
                XlsLoginActivity.this.GotoMainActivity(currentIndustry);
            }
        };
        showProgressDialog();
        offlineLoginTask.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(String error) {
                dismissProgressDialog();
                toast(error);
            }
        });
        TaskManager.get().addTask(offlineLoginTask);
    }

    private void GotoMainActivity(String currentIndustry) {
        dismissProgressDialog();
        PracticeDao.DeleteWeekAgoDate();
        Intent intent = new Intent();
        // The default is RetailActivity, or MainActivity when SP_OLD_RETAIL_UI is set. The
        // industries 商超, 自助 and 生鲜 override it, and the first two switch to the Hsh screens when
        // hshShopEnable() is true; for example, 商超 with hshShopEnable gives HshShoppingActivity.
        Class clazz = RetailActivity.class;
        if (SPUtils.getBool("SP_OLD_RETAIL_UI")) {
            clazz = MainActivity.class;
        }
        if (currentIndustry.equals("商超")) {
            clazz = SupermarketActivity_v2.class;
            if (ShopConfUtils.get().hshShopEnable()) {
                clazz = HshShoppingActivity.class;
            }
        } else if (currentIndustry.equals("自助")) {
            clazz = ShoppingActivity.class;
            if (ShopConfUtils.get().hshShopEnable()) {
                clazz = HshFFActivity.class;
            }
        } else if (currentIndustry.equals("生鲜")) {
            clazz = FarmersMarketActivity.class;
        }
        intent.setClass(this, clazz);
        startActivity(intent);
        // The login screen finishes, so pressing back does not return to it.
        finish();
    }

    private void autoLogin() {
        // Refills the fields from the values loaded in initData and the stored password, then
        // takes the same path as a tap on the login button.
        etShopId.setText(shopId);
        etNo.setText(name);
        etPsw.setText(SPUtils.getString("SP_SIGN_"));
        onViewClicked(btnLogin);
    }

    private void bindView(View view) {
        ivDotNotice = view.findViewById(R.id.iv_dot_notice);
        etShopId = (EditText) view.findViewById(R.id.et_shop_id);
        etNo = (EditText) view.findViewById(R.id.et_no);
        etPsw = (EditText) view.findViewById(R.id.et_psw);
        keyboard = (KeyboardForSQBLoginView) view.findViewById(R.id.keyboard);
        tvIndustry = (TextView) view.findViewById(R.id.tv_industry);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        llRegister = (LinearLayout) view.findViewById(R.id.ll_register);
        rlSelectIndustry = view.findViewById(R.id.rl_select_industry);
        rlBackground = view.findViewById(R.id.rl_background);
        rlNotice = view.findViewById(R.id.rl_notice);

        View llOfflineLogin = view.findViewById(R.id.ll_offline_login);
        View ivSoftKeyboard = view.findViewById(R.id.iv_soft_keyboard);


        // All clickable views share onViewClicked, which picks its action by view id.
        rlSelectIndustry.setOnClickListener(this::onViewClicked);
        rlNotice.setOnClickListener(this::onViewClicked);
        llRegister.setOnClickListener(this::onViewClicked);
        btnLogin.setOnClickListener(this::onViewClicked);
        llOfflineLogin.setOnClickListener(this::onViewClicked);
        ivSoftKeyboard.setOnClickListener(this::onViewClicked);
    }

}
