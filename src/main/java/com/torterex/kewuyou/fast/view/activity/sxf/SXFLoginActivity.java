/*
 * Login screen that pairs the device with a merchant staff account by QR code and then opens the
 * cashier screen for the chosen industry. On creation it registers a broadcast receiver and
 * requests a QR id for the app id picked from the stored industry. It renders that id as a QR code
 * and polls its status on a timer; a successful scan result is stored and later used by the login
 * button. Login goes through an external-info task, an optional already-logged-in check and then
 * the account login task. If that task reports offline, a dialog offers offline login. The
 * secondary screen shows either an ad picture or a bundled default image.
 */
package com.torterex.kewuyou.fast.view.activity.sxf;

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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertNetworkErrorBinding;
import com.torterex.kewuyou.fast.databinding.DialogAlertNoticeOkBinding;
import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckAlreadyLoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetStaffResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.NoticeResult;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFCodeStatus;
import com.torterex.kewuyou.fast.model.db.dao.PracticeDao;
import com.torterex.kewuyou.fast.module.receiver.QTReceiver;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.CheckAlreadyLoginTask;
import com.torterex.kewuyou.fast.module.task.LoginTask;
import com.torterex.kewuyou.fast.module.task.OfflineLoginTask;
import com.torterex.kewuyou.fast.module.task.SXFGenerateCodeTask;
import com.torterex.kewuyou.fast.module.task.SXFLoginInfoByExternalTask;
import com.torterex.kewuyou.fast.module.task.SXFQueryQrCodeTask;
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
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.IndustryListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RegisterPopupWindow;

import java.util.ArrayList;

public class SXFLoginActivity extends BaseActivity implements IGetAdResult {

    private final boolean isTg = false;
    /**
     * Singleton taken in initData; every secondary-display call in this class goes through it.
     */
    private ViceScreenManager mViceScreenManager;

    private ImageView ivLoginQrcode;
    private RelativeLayout rlQrCode;
    private RelativeLayout rlQrScan;
    private RelativeLayout rlQrActivitySucc;
    private TextView tvShopInfo;
    private Button btnOkActivite;
    /**
     * Industry label chosen in the dialog or read from preferences; it decides mAppId and is
     * passed to the external-info login and to offline login.
     */
    private String mIndustry = "";
    /**
     * App id sent to the QR generation task; set in initData and again when an industry is picked,
     * with one value for "零售" and another for every other industry.
     */
    private String mAppId;
    private IndustryListDialog mDialogIndustryList;
    private RelativeLayout rlSelectIndustry;
    private TextView tvIndustry;
    private ComClickDialog noticeDialog;
    private SXFCodeStatus mSXFCodeStatus;  // 扫码出来的信息
    /**
     * Scan result handed to loginInfoByExternal; LoginTask's success handler reads its terminal
     * key, terminal number and mno after the later async steps finish.
     */
    private SXFCodeStatus mLoginCodeStatus;
    /**
     * Id of the latest generated QR code; each status query reads the value current when it runs.
     */
    private String mQrId;

    /**
     * Once the user agrees to take over a session held elsewhere, this stays true for the
     * activity's life, so later logins skip the already-logged-in check.
     */
    private boolean mAllowDifPlaceLogin;

    private EditText mCurFocusedInput;
    IGetAdPresenter mIGetAdPresenter;
    private ArrayList<NoticeResult.Notice> mListNotice;
    /**
     * Static so it outlives this activity instance; registerReceiver checks it to register only
     * once per process.
     */
    static BroadcastReceiver mReceiver;

    private RegisterPopupWindow mPopRegister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxf_login);

        // initBind must run before initData, which writes to tvIndustry found here.
        initBind();
        // When this activity is not the root of its task, it closes right after binding views,
        // skipping receiver registration, ad loading and the QR request.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initData();
        initView();
        verifyPermissions(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Android 11 and later all-files access is required; without it a dialog sends the user
        // to the settings page and the secondary screen is left unchanged until a later resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        toast("请允许应用访问所有文件", true);
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.fromParts("package", SXFLoginActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        SXFLoginActivity.this.startActivity(intent);
                    }
                }.setHint("请授予应用管理文件权限，点击确认去设置。").setTitle("没有权限").show();
                return;
            }
        }
        // The default image is decoded from raw resources and saved to a file because the
        // secondary-screen calls here take file paths; an empty path skips the display.
        Bitmap bmp = BitmapUtil.decodeRaw(this, R.raw.img_def_vice_sxf);
        String path_ = App.saveBitmap(bmp);
        if (!TextUtils.isEmpty(path_)) {
            // Devices where is14() holds get a one-item slideshow list; others get a single image.
            if (mViceScreenManager.is14()) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path_);
                mViceScreenManager.showPPT(paths);
            } else {
                mViceScreenManager.showImage(path_);
            }
        }
    }

    /**
     * Asks the server for a new QR id for the given app id, renders it in black and starts polling
     * its status three seconds later. Errors are only logged, so no code appears and no polling
     * starts.
     */
    private void getSXFCode(String appId) {
        SXFGenerateCodeTask task = new SXFGenerateCodeTask(appId) {
            @Override
            public void handleResult(String qrId) {
                // Saved before polling starts, since getSXFQueryQrStatus reads mQrId rather than
                // taking it as an argument.
                mQrId = qrId;
                Bitmap imageBitmap = Encode.encodeQR(new Encode.Builder(App.getContext())
                        .setColor(SXFLoginActivity.this.getResources().getColor(R.color.black))
                        .setContents(qrId)
                        .build());
                if (imageBitmap != null) {
                    ivLoginQrcode.setImageBitmap(imageBitmap);
                }
                // One 3000 ms delay before the first query; later queries are scheduled by
                // handleQueryInfo at 5000 ms.
                RxTimerUtil.timer(3000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        getSXFQueryQrStatus();
                    }
                });
            }

            @Override
            public void onError(String message) {
                Log.i("SXFGenerateCodeTask", message);
            }
        };
        TaskManager.get().addTask(task);
    }

    /**
     * Queries the status of the id in mQrId; a failed query is only logged and schedules nothing,
     * so polling stops there.
     */
    private void getSXFQueryQrStatus() {
        SXFQueryQrCodeTask task = new SXFQueryQrCodeTask(mQrId) {
            @Override
            public void handleQueryResult(SXFCodeStatus result) {
                handleQueryInfo(result);
            }

            @Override
            public void onError(String message) {
                Log.i("getSXFQueryQrStatus", message);
            }
        };
        TaskManager.get().addTask(task);
    }

    /**
     * Each result either ends polling or schedules the next query in 5 seconds. "00" stores the
     * result, shows the success panel with shop and staff names, and stops. "02" and "03" clear
     * the result, show a notice whose button fetches a fresh code, and stop. "04" switches to the
     * scan panel and keeps polling. "01" and any other code just keep polling.
     */
    private void handleQueryInfo(SXFCodeStatus result) {
        String qrcodeStatus = result.getQrcodeStatus();
        if ("00".equals(qrcodeStatus)) {
            setDisplay(2);
            String merchantName = result.getMerchantName();
            String roleName = result.getRoleName();
            tvShopInfo.setText("所属门店：" + merchantName + "\n员工名称：" + roleName);
            mSXFCodeStatus = result;
            return;
        } else if ("01".equals(qrcodeStatus)) {
        } else if ("02".equals(qrcodeStatus)) {
            mSXFCodeStatus = null;
            noticeDialogShow("验证失败，请重新扫码验证！");
            return;
        } else if ("03".equals(qrcodeStatus)) {
            mSXFCodeStatus = null;
            noticeDialogShow("验证码失效，请重新刷新扫码验证！");
            return;
        } else if ("04".equals(qrcodeStatus)) {
            setDisplay(1);
        }
        // Clears any earlier result, so the login button, which passes mSXFCodeStatus, does
        // nothing until a new "00" arrives.
        mSXFCodeStatus = null;
        RxTimerUtil.timer(5000, number -> {
                    getSXFQueryQrStatus();
                });
    }


    /**
     * Shows a one-button notice only when none exists. While noticeDialog is non-null, further
     * calls are ignored and the first tip stays. Its button dismisses the dialog, nulls the field
     * so the next call builds a fresh one, and requests a new QR code.
     */
    private void noticeDialogShow(String tip) {
        if (noticeDialog == null) {
            noticeDialog = new ComClickDialog(this, R.layout.dialog_alert_notice_ok) {
                DialogAlertNoticeOkBinding mBinding;

                @Override
                public void initView() {
                    mBinding = DataBindingUtil.bind(getContentView());
                    mBinding.tvTips.setText(tip);
                    // Hides the cancel button, leaving only the one that restarts the QR flow.
                    mBinding.stvCancel.setVisibility(View.GONE);
                }

                @Override
                public void initEvent() {
                    mBinding.stvLogin.setOnClickListener(v -> {
                        dismiss();
                        noticeDialog = null;
                        mSXFCodeStatus = null;
                        getSXFCode(mAppId);
                    });
                }

                @Override
                public void update(String tips) {
                    mBinding.tvTips.setText(tips);
                }
            };
            if (noticeDialog.isShowing()) {
                noticeDialog.update(tip);
            } else {
                noticeDialog.show();
            }
        }
    }

    /**
     * Switches among three panels. 1 shows the scan panel. 2 shows the success panel, re-enables
     * the login button and resets its label. Any other value shows the QR code panel; for example,
     * setDisplay(0) from the close buttons brings the code back.
     */
    private void setDisplay(int which) {
        if (1 == which) {
            rlQrCode.setVisibility(View.GONE);
            rlQrScan.setVisibility(View.VISIBLE);
            rlQrActivitySucc.setVisibility(View.GONE);
        } else if (2 == which) {
            rlQrCode.setVisibility(View.GONE);
            rlQrScan.setVisibility(View.GONE);
            rlQrActivitySucc.setVisibility(View.VISIBLE);
            btnOkActivite.setText("登录");
            btnOkActivite.setClickable(true);
        } else {
            rlQrCode.setVisibility(View.VISIBLE);
            rlQrScan.setVisibility(View.GONE);
            rlQrActivitySucc.setVisibility(View.GONE);
        }
    }

    private void initBind() {
        ivLoginQrcode = findViewById(R.id.iv_login_qrcode);
        rlQrCode = findViewById(R.id.rl_qr_code);
        rlQrScan = findViewById(R.id.rl_qr_scan);
        // Closing the scan panel returns to the code panel and requests a new code, whose polling
        // starts after 3 seconds.
        findViewById(R.id.iv_scan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisplay(0);
                getSXFCode(mAppId);
            }
        });
        rlQrActivitySucc = findViewById(R.id.rl_qr_activity_succ);
        tvShopInfo = findViewById(R.id.tv_shop_info);
        btnOkActivite = findViewById(R.id.btn_ok_activite);
        btnOkActivite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and relabeled right after the login call so repeated taps
                // don't start a second attempt. setDisplay(2) enables it again when the
                // external-info login fails.
                login(mSXFCodeStatus);
                btnOkActivite.setClickable(false);
                btnOkActivite.setText("正在登录中...");
            }
        });
        findViewById(R.id.iv_activite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisplay(0);
                getSXFCode(mAppId);
            }
        });

        tvIndustry = findViewById(R.id.tv_industry);

        rlSelectIndustry = findViewById(R.id.rl_select_industry);
        rlSelectIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused; setDefValue preselects the current industry
                // each time it opens.
                if (mDialogIndustryList == null) {
                    mDialogIndustryList = new IndustryListDialog(SXFLoginActivity.this, "suixingfu") {
                        @Override
                        public void onConfirm(String selectedIndustry) {
                            super.onConfirm(selectedIndustry);
                            SXFLoginActivity.this.mIndustry = selectedIndustry;
                            String showIndustry = selectedIndustry;
                            // "商超" is displayed as "超市", so the label reads "超市版".
                            if (selectedIndustry.equals("商超")) {
                                showIndustry = "超市";
                            }
                            ShopConfUtils.get().setIndustry(SXFLoginActivity.this.mIndustry);
                            tvIndustry.setText(showIndustry + "版");
                            // 请求二维码
                            if (!"零售".equals(SXFLoginActivity.this.mIndustry)) {
                                mAppId = "227001";
                            } else {
                                mAppId = "227002";
                            }
                            getSXFCode(mAppId);
                        }
                    };
                }
                mDialogIndustryList.setDefValue(mIndustry).show();
            }
        });
    }

    /**
     * Needs a scan result; null, meaning no "00" status has been stored, returns at once. On
     * Android 11 and later it stops at the same all-files permission dialog as onResume. Otherwise
     * it hands off to loginInfoByExternal with the current industry.
     */
    private void login(SXFCodeStatus status) {
        if (status==null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        toast("请允许应用访问所有文件", true);
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.fromParts("package", SXFLoginActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        SXFLoginActivity.this.startActivity(intent);
                    }
                }.setHint("请授予应用管理文件权限，点击确认去设置。").setTitle("没有权限").show();
                return;
            }
        }
        loginInfoByExternal(status, mIndustry);
    }

    /**
     * Exchanges the scanned merchant number, user id and role type plus the industry for staff
     * login data; status must be non-null, which login(SXFCodeStatus) checks. Offline mode is
     * cleared first. A failure is shown on the main thread and returns to the success panel, so
     * the login button can be tapped again.
     */
    private void loginInfoByExternal(SXFCodeStatus status, String industry) {
        showProgressDialog();
        mLoginCodeStatus = status;
        Global.isOfflineMode = false;
        SXFLoginInfoByExternalTask task = new SXFLoginInfoByExternalTask(status.getMno(), status.getUserId(), status.getRoleType(), industry) {
            @Override
            public void onLoginSucceed(GetStaffResult.StaffLogin staffLogin, String industry) {
                loginAllow(staffLogin, industry);
            }

            @Override
            public void onLoginFail(String message) {
                runOnMainThread(() -> {
                    toast(message);
                    dismissProgressDialog();
                    setDisplay(2);
                });
            }
        };
        TaskManager.get().addTask(task);
    }

    /**
     * Unless the user has already agreed to take over, asks the server whether this staff number
     * is logged in elsewhere. If so, it shows the server message or a default prompt and logs in
     * only after confirmation. If not, or if the check errors, it logs in directly.
     */
    private void loginAllow(GetStaffResult.StaffLogin staffLogin, String industry) {
        if (mAllowDifPlaceLogin) {
            login(staffLogin, industry);
        } else {
            showProgressDialog();
            TaskManager.get().addTask(new CheckAlreadyLoginTask(staffLogin.getShop_id(), staffLogin.getNo()) {
                @Override
                public void ok(CheckAlreadyLoginResult result) {
                    if (result.already()) {
                        String msg = result.return_data.login_msg;
                        msg = isEmpty(msg) ? "此帐号已在其他处登录，是否继续登录并顶替" : msg;
                        dismissProgressDialog();
                        alert(msg, "继续登录", new OnSimpleConfirmListener() {
                            @Override
                            public void ok() {
                                mAllowDifPlaceLogin = true;
                                login(staffLogin, industry);
                            }
                        });
                    } else {
                        login(staffLogin, industry);
                    }
                }

                @Override
                public void onError(String tips) {
                    login(staffLogin, industry);
                }
            });
        }

    }

    /**
     * Logs in with the shop id, staff number and password from the staff data. Success saves
     * terminal data and opens the industry screen. An offline result hides progress and offers
     * offline login with the same credentials. A failure shows the message.
     */
    private void login(GetStaffResult.StaffLogin staffLogin, String industry) {
        LoginTask task = new LoginTask(staffLogin.getShop_id(), staffLogin.getNo(), staffLogin.getPd(), industry) {
            @Override
            public void onLoginSucceed(String industry) {
                // Terminal data is saved per shop, with the shop id read after login succeeds. For
                // shop id 1001, the key is "sp_sxf_terminal_key_1001". The values come from the
                // scan result this login started from.
                String shopId = SPUtils.getString("my_shop_id");
                SPUtils.put("sp_sxf_terminal_key_" + shopId, mLoginCodeStatus.getTerminalKey());
                SPUtils.put("sp_sxf_terminal_no_" + shopId, mLoginCodeStatus.getTerminalNo());
                SPUtils.put("sp_sxf_terminal_mno_" + shopId, mLoginCodeStatus.getMno());
                GotoMainActivity(industry);
            }

            @Override
            public void onOffline() {
                dismissProgressDialog();
                showNetworkError(staffLogin.getShop_id(), staffLogin.getNo(), staffLogin.getPd());
            }
        };
        // Nothing is done on success here; navigation happens in onLoginSucceed.
        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
                dismissProgressDialog();
            }
        });
        TaskManager.get().addTask(task);
    }

    /**
     * Cancel only closes the dialog, and progress was already hidden by onOffline; confirm starts
     * offline login with the same shop id, staff number and password.
     */
    private void showNetworkError(String shop_id, String staff_id, String pwd) {
        new ComClickDialog(SXFLoginActivity.this, R.layout.dialog_alert_network_error) {
            DialogAlertNetworkErrorBinding mBinding;

            @Override
            public void initView() {
                mBinding = DataBindingUtil.bind(getContentView());
            }

            @Override
            public void initEvent() {
                mBinding.stvCancel.setOnClickListener(v -> {
                    dismiss();
                });

                mBinding.stvLogin.setOnClickListener(v -> {
                    dismiss();
                    offlineLogin(shop_id, staff_id, pwd);
                });
            }
        }.show();
    }

    /**
     * Logs in against local data using mIndustry as the industry; success sets offline mode before
     * routing to the industry screen.
     */
    private void offlineLogin(String shopId, String staffId, String password) {
        OfflineLoginTask task = new OfflineLoginTask(shopId, staffId, password, mIndustry) {
            @Override
            public void onLoginSucceed(String industry) {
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
            public void onFailed(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        });
        TaskManager.get().addTask(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

    }

    /**
     * Registers the receiver, sets up the secondary-screen manager and ad presenter, shows the
     * device SN, and restores the industry, defaulting to "零售" when none is stored. The app id
     * follows the same rule as the industry dialog, and the first QR code is requested.
     */
    private void initData() {
        registerReceiver();
        mViceScreenManager = ViceScreenManager.getInstance();
        mIGetAdPresenter = new GetAdPresenterImpl(SXFLoginActivity.this, "SXF");
        // Ads are fetched except on mini devices; without a fetch, the secondary screen gets only
        // the default image from onResume.
        if (!App.isMiniDevice()) {
            mIGetAdPresenter.getAd();
        }
        ((TextView) findViewById(R.id.tv_sn)).setText("SN:" + App.getSn());
        String industry = SPUtils.getString(SPUtils.SP_INDUSTRY, "零售");
        mIndustry = industry;
        String showIndustry = industry;
        if (industry.equals("商超")) {
            showIndustry = "超市";
        }
        tvIndustry.setText(showIndustry + "版");
        // 请求二维码
        if (!"零售".equals(mIndustry)) {
            mAppId = "227001";
        } else {
            mAppId = "227002";
        }
        getSXFCode(mAppId);
    }


    private void registerReceiver() {
        // Registered once on the application context, so a login page created again adds no
        // second receiver.
        if (mReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.iot.tinycommand.action.RECEIVER");
        mReceiver = new QTReceiver();
        // From Android 8 on, registration names a permission that senders must hold, and delivery
        // goes to a Handler created on this thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Handler handler = new Handler();
            App.getContext().registerReceiver(mReceiver, intentFilter, "com.alipay.iot.tinycommand.permission.RECEIVER", handler);
        } else {
            App.getContext().registerReceiver(mReceiver, intentFilter);
        }
    }


    /**
     * Reads an NFC tag from the intent and toasts either the tag's description or a failure text
     * when IsoDep.get returns null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        IsoDep isoDep = IsoDep.get(tag);
        String states = "";
        if (isoDep == null) {
            states = "读取卡信息失败";
        } else {
            states = isoDep.getTag().toString();
        }
        toast(states);
    }


    /**
     * Hides progress, runs PracticeDao's DeleteWeekAgoDate, then picks the screen by industry.
     * Retail uses RetailActivity, or MainActivity when SP_OLD_RETAIL_UI is set. "商超" and "自助" open
     * their screens, or the Hsh variants when hshShopEnable() holds; for example, "商超" with it
     * enabled opens HshShoppingActivity. "生鲜" opens FarmersMarketActivity. Any other industry
     * keeps the retail choice. Finishing removes the login page from the back stack.
     */
    private void GotoMainActivity(String industry) {
        dismissProgressDialog();
        PracticeDao.getInstance().DeleteWeekAgoDate();
        Intent intent = new Intent();
        Class clzz;
        clzz = RetailActivity.class;
        if (SPUtils.getBool("SP_OLD_RETAIL_UI")) {
            clzz = MainActivity.class;
        }
        switch (industry) {
            case "零售":
                break;
            case "商超":
                clzz = SupermarketActivity_v2.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    clzz = HshShoppingActivity.class;
                }
                break;
            case "自助":
                clzz = ShoppingActivity.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    clzz = HshFFActivity.class;
                }
                break;
            case "生鲜":
                clzz = FarmersMarketActivity.class;
                break;
        }
        intent.setClass(this, clzz);
        startActivity(intent);
        finish();
    }

    public void onViewClicked(View view) {
    }


    @Override
    public void onAdLoading() {

    }

    /**
     * Ignored after destruction or for a null ad. Newer secondary screens show the ad picture URL
     * as a one-item slideshow; older ones get the bundled default image as in onResume. Any
     * exception is printed and swallowed, leaving the screen as it was.
     */
    @Override
    public void onAdLoadingSuccess(Ad ad) {
        if (isDestroyed()) {
            return;
        }
        if (ad == null) {
            return;
        }
        try {
            ArrayList<String> paths = new ArrayList<>();
            if (mViceScreenManager.isNewViceVersion()) {
                paths.add(ad.getPic_url());
                mViceScreenManager.showPPT(paths);
            } else {
                Bitmap bmp = BitmapUtil.decodeRaw(this, R.raw.img_def_vice_sxf);
                String path_ = App.saveBitmap(bmp);
                if (!TextUtils.isEmpty(path_)) {
                    if (mViceScreenManager.is14()) {
                        ArrayList<String> paths1 = new ArrayList<>();
                        paths1.add(path_);
                        mViceScreenManager.showPPT(paths1);
                    } else {
                        mViceScreenManager.showImage(path_);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure, the secondary screen gets the bundled default image, as in onResume, unless the
     * activity is already destroyed.
     */
    @Override
    public void onAdLoadingFailure(String msg) {
        if (isDestroyed()) {
            return;
        }
        Bitmap bmp = BitmapUtil.decodeRaw(this, R.raw.img_def_vice_sxf);
        String path_ = App.saveBitmap(bmp);
        if (!TextUtils.isEmpty(path_)) {
            if (mViceScreenManager.is14()) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path_);
                mViceScreenManager.showPPT(paths);
            } else {
                mViceScreenManager.showImage(path_);
            }
        }
    }
}
