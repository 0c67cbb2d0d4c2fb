/*
 * Runs the cash-register login screen. It asks the server for a QR code, draws it, and polls that
 * code's status every few seconds until the server reports it confirmed, activated, expired or
 * failed. It then shows a confirm panel, a success panel or a fresh code. Once external store and
 * user ids arrive, it logs in through the external-login task, may check whether the staff account
 * is already logged in elsewhere, runs the regular login task and opens the screen that matches
 * the returned industry. mQrId ties the polling chain together, and handleQueryInfo drops status
 * results whose code differs from it. The activity also sends an advertisement or a default
 * picture to the secondary screen.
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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.NetCheckUtils;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogAlertNetworkErrorBinding;
import com.torterex.kewuyou.fast.model.bean.SQBActivateInfo;
import com.torterex.kewuyou.fast.model.bean.SQBQrInfo;
import com.torterex.kewuyou.fast.model.bean.SQBQueryQrInfo;
import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckAlreadyLoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetStaffResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.NoticeResult;
import com.torterex.kewuyou.fast.model.db.dao.PracticeDao;
import com.torterex.kewuyou.fast.module.receiver.QTReceiver;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.CheckAlreadyLoginTask;
import com.torterex.kewuyou.fast.module.task.LoginTask;
import com.torterex.kewuyou.fast.module.task.OfflineLoginTask;
import com.torterex.kewuyou.fast.module.task.SQBActivateCodeCancelTask;
import com.torterex.kewuyou.fast.module.task.SQBActivateCodeTask;
import com.torterex.kewuyou.fast.module.task.SQBGenerateCodeTask;
import com.torterex.kewuyou.fast.module.task.SQBLoginInfoByExternalTask;
import com.torterex.kewuyou.fast.module.task.SQBQueryQrCodeTask;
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

//收钱吧2.0
public class SQB2LoginActivity extends BaseActivity implements IGetAdResult {
    /**
     * Static, so it outlives this activity and is shared by every instance; registerReceiver uses
     * its non-null value to skip registering again.
     */
    static BroadcastReceiver mReceiver;
    private RegisterPopupWindow mPopRegister;
    private IndustryListDialog mDialogIndustryList;
    /**
     * Starts false; once the user accepts the already-logged-in prompt it becomes true, and every
     * later login from this activity skips the elsewhere-login check.
     */
    private boolean mAllowDifPlaceLogin; //允许异地登录
    private final boolean isTg = false;

    private ImageView ivLoginQrcode;
    private RelativeLayout rlQrCode;
    private RelativeLayout rlQrActivity;
    private TextView tvCenter;
    private Button btnOk;
    private Button btnCancel;
    private RelativeLayout rlQrActivitySucc;
    private TextView tvShopInfo;
    private Button btnOkActivite;
    /**
     * Id of the QR code currently on screen; each getSQBCode success replaces it, and the poll and
     * button handlers act on it.
     */
    private String mQrId;
    /**
     * Set from status 3 or 4 poll results; the success panel's button logs in only when both
     * external ids are non-empty.
     */
    private String externalUserId;
    private String externalStoreId;
    /**
     * Industry sent with external and offline logins; initData turns this empty start value into
     * 零售.
     */
    private String mIndustry = "";
    private ViceScreenManager mViceScreenManager;
    private ArrayList<NoticeResult.Notice> mListNotice;
    private EditText mCurFocusedInput;
    /**
     * Original labels of the two action buttons, captured in initBind before the click handlers
     * overwrite them, so setDisplay can restore them.
     */
    private CharSequence mBtnOkText;
    private CharSequence mBtnOkActiviteText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqblogin2);
        initBind();
        // When this activity does not root its task, it closes at once, without registering the
        // receiver, requesting ads or fetching a code.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        initData();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On Android 11 and later without all-files access, the only path forward is the settings
        // screen; no code is fetched until access is granted and the activity resumes again.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
            new AlertDialog(this){
                @Override
                public void onConfirm() {
                    toast("请允许应用访问所有文件", true);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }.setHint("请授予应用管理文件权限，点击确认去设置。").setTitle("没有权限").show();
        }else{
            verifyPermissions(this);
            // Runs on every resume, so returning to the screen always replaces the code; the
            // earlier polling chain then stops because its id no longer matches mQrId.
            getSQBCode();
        }



    }

    private void getSQBCode() {

        // Without a network no task is queued and no polling starts; a later resume retries.
        if (!NetCheckUtils.isNetworkAvailable(this)){
            toast("网络不给力，请检查网络情况");
            return;
        }

        TaskManager.get().addTask(new SQBGenerateCodeTask() {

            @Override
            public void handleResult(SQBQrInfo item) {
                // Stored before polling starts so that handleQueryInfo accepts this code's
                // results.
                mQrId = item.getQr_id();
                Bitmap bitmap = Encode.encodeQR(new Encode.Builder(App.getContext())
                        .setColor(App.getContext().getResources()
                                .getColor(R.color.black))
                        .setContents(item.getQr_content())
                        .build());
                ivLoginQrcode.setImageBitmap(bitmap);
                // The first status query runs after a delay of 5 * 1000 = 5000 passed to
                // RxTimerUtil.timer; handleQueryInfo chains the later ones.
                RxTimerUtil.timer(5 * 1000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        getSQBQueryQrStatus(item.getQr_id());
                    }
                });
            }

            @Override
            public void onError(String error) {
                // Nothing is rescheduled on failure, so the screen keeps whatever image it had
                // until the next resume.
                toast(error);
            }
        });
    }

    /**
     * Sends one status query per call; repeated polling comes only from handleQueryInfo
     * rescheduling, or from the button and login paths calling this again.
     */
    private void getSQBQueryQrStatus(String qrId) {
        TaskManager.get().addTask(new SQBQueryQrCodeTask(qrId) {

            @Override
            public void handleQueryResult(SQBQueryQrInfo item) {
                handleQueryInfo(item, qrId);
            }

            @Override
            public void onError(String error) {
                toast(error);
            }
        });
    }

    private void getSQBActivate(String qrId) {
        TaskManager.get().addTask(new SQBActivateCodeTask(qrId) {

            @Override
            public void handleActivateResult(SQBActivateInfo item) {
                // Status 1 goes straight back to polling and lets handleQueryInfo pick the next
                // panel. Any other status shows the server message and returns to the QR panel,
                // while polling continues.
                if (1 == item.getStatus().byteValue()) {
                    getSQBQueryQrStatus(qrId);
                } else {
                    toast(item.getMessage());
                    setDisplay(0);
                    getSQBQueryQrStatus(qrId);
                }
            }

            @Override
            public void onError(String error) {
                toast(error);
                // On a request error the confirm panel is shown again with its button re-enabled,
                // so the user can retry the activation.
                setDisplay(1);
                getSQBQueryQrStatus(qrId);
            }
        });
    }

    private void getSQBActivateCancel(String qrId) {
        TaskManager.get().addTask(new SQBActivateCodeCancelTask(qrId) {

            @Override
            public void handleActivateCancelResult(SQBActivateInfo item) {
                // Status 1 drops the code: the QR panel returns and a new code is requested.
                // Otherwise polling of the current code resumes.
                if (1 == item.getStatus().byteValue()) {
                    setDisplay(0);
                    getSQBCode();
                } else {
                    toast(item.getMessage());
                    getSQBQueryQrStatus(mQrId);

                }
            }

            @Override
            public void onError(String error) {
                toast(error);
                getSQBQueryQrStatus(mQrId);
            }
        });
    }

    //轮询响应状态
    private void handleQueryInfo(SQBQueryQrInfo item, String qrId) {
        // Drops results for a code that is no longer current, for example a poll for an old id
        // that arrives after getSQBCode stored a new one. The old chain ends here because nothing
        // reschedules it.
        if (!TextUtils.equals(qrId, mQrId)) {
            return;
        }
        // Statuses 0 and 2 poll again after 5 * 1000; 1 asks the user to confirm; 3 logs in at
        // once; 4 shows the success panel and waits for its button; 5 and 6 start over with a new
        // code. Any other value reschedules nothing, which ends polling for this code.
        switch ((int) item.getStatus()) {
            case 0:
            case 2:
                RxTimerUtil.timer(5 * 1000, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        getSQBQueryQrStatus(qrId);
                    }
                });
                break;
            case 1:
                setDisplay(1);
                // Fills the qr_code string resource with the prompt, the store name and the
                // suffix, and renders the result as HTML.
                tvCenter.setText(Html.fromHtml(context.getResources().getString(R.string.qr_code, "是否确认激活", item.getStore_name(), "的收银机")));
                break;
            case 3:
                externalStoreId = item.getExternal_store_id();
                externalUserId = item.getExternal_user_id();
                // Status 3 logs in straight away without showing the success panel; the ids are
                // also kept in the fields.
                loginInfoByExternal(externalStoreId, externalUserId);

                break;
            case 4:
                // The ids are saved here, but login waits until the success button is tapped.
                setDisplay(2);
                String storeName = item.getStore_name();
                String crtStoreName = item.getCash_register_name();
                tvShopInfo.setText("所属门店：" + storeName + "\n收银机名称：" + crtStoreName);
                externalUserId = item.getExternal_user_id();
                externalStoreId = item.getExternal_store_id();
                break;
            case 5:
                toast("已过期，请重试");
                setDisplay(0);
                getSQBCode();
                break;
            case 6:
                toast("激活失败，请重试");
                setDisplay(0);
                getSQBCode();
                break;
        }
    }

    /**
     * 1 shows the confirm panel, 2 the success panel, and any other value the QR panel. Showing
     * panel 1 or 2 also restores its button's original label and clickability, undoing the
     * in-progress state the click handlers set.
     */
    private void setDisplay(int position) {
        if (1 == position) {
            rlQrCode.setVisibility(View.GONE);
            rlQrActivity.setVisibility(View.VISIBLE);
            rlQrActivitySucc.setVisibility(View.GONE);
            btnOk.setText(mBtnOkText);
            btnOk.setClickable(true);
        } else if (2 == position) {
            rlQrCode.setVisibility(View.GONE);
            rlQrActivity.setVisibility(View.GONE);
            rlQrActivitySucc.setVisibility(View.VISIBLE);
            btnOkActivite.setText(mBtnOkActiviteText);
            btnOkActivite.setClickable(true);
        } else {
            rlQrCode.setVisibility(View.VISIBLE);
            rlQrActivity.setVisibility(View.GONE);
            rlQrActivitySucc.setVisibility(View.GONE);
        }
    }


    private void initBind() {
        ivLoginQrcode = (ImageView) findViewById(R.id.iv_login_qrcode);
        rlQrCode = (RelativeLayout) findViewById(R.id.rl_qr_code);
        rlQrActivity = (RelativeLayout) findViewById(R.id.rl_qr_activity);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        btnOk = (Button) findViewById(R.id.btn_ok);
        mBtnOkText = btnOk.getText();
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabling the button stops a second activation request while one is pending;
                // setDisplay(1) re-enables it.
                getSQBActivate(mQrId);
                btnOk.setText("正在激活中...");
                btnOk.setClickable(false);
            }
        });
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSQBActivateCancel(mQrId);
            }
        });
        rlQrActivitySucc = (RelativeLayout) findViewById(R.id.rl_qr_activity_succ);
        tvShopInfo = (TextView) findViewById(R.id.tv_shop_info);
        // Closing the success panel returns to the QR panel and resumes polling the same code
        // instead of requesting a new one.
        findViewById(R.id.iv_activite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDisplay(0);
                getSQBQueryQrStatus(mQrId);
            }
        });
        btnOkActivite = (Button) findViewById(R.id.btn_ok_activite);
        mBtnOkActiviteText = btnOkActivite.getText();
        btnOkActivite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids must be non-empty; otherwise the flow returns to the QR panel and keeps
                // polling the current code.
                if (!TextUtils.isEmpty(externalUserId) && !TextUtils.isEmpty(externalStoreId)) {
                    btnOkActivite.setClickable(false);
                    btnOkActivite.setText("正在登录中...");
                    loginInfoByExternal(externalStoreId, externalUserId);
                } else {
                    toast("激活信息缺失，请联系技术");
                    setDisplay(0);
                    getSQBQueryQrStatus(mQrId);
                }
            }
        });
        findViewById(R.id.tv_offline_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline login needs the stored phone number, shop id and sign; if any of them is
                // empty it only shows a toast.
                String userName = SPUtils.getString("phone_number");
                String shopId = ShopConfUtils.get().getShopId();
                String sign = SPUtils.getString("SP_SIGN_");
                if (notEmpty(shopId) && notEmpty(userName) && notEmpty(sign)) {
                    offlineLogin(shopId, userName, sign);
                } else {
                    toast("上一次成功登录信息缺失，无法登陆");
                }
            }
        });

    }

    private void initData() {
        registerReceiver();
        IGetAdPresenter presenter = new GetAdPresenterImpl(this);
        // Mini devices skip the ad request, so no ad callback reaches the secondary screen on
        // them.
        if (!App.isMiniDevice()) {
            presenter.getAd();
        }
        mViceScreenManager = ViceScreenManager.getInstance();
        if (isEmpty(mIndustry)) {
            mIndustry = "零售";
        }
    }

    // 注册Broadcast
    private void registerReceiver() {
        // Registered once on the application context, so a login page created again adds no
        // second receiver.
        if (mReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alipay.iot.tinycommand.action.RECEIVER");
        mReceiver = new QTReceiver();
        // From Android O the receiver is registered with a broadcaster permission and a Handler
        // built on the calling thread's looper. Only senders holding that permission are
        // delivered, and onReceive runs on that thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Handler handler = new Handler();
            App.getContext().registerReceiver(mReceiver, filter,
                    "com.alipay.iot.tinycommand.permission.RECEIVER",
                    handler);
        } else {
            App.getContext().registerReceiver(mReceiver, filter);
        }
    }

    private void initView() {

        TextView tv_sn = findViewById(R.id.tv_sn);
        // Shows the app version and the device serial, separated by padding spaces.
        tv_sn.setText("v" + App.getVersionName() + "         SN:" + App.getSn());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the NFC tag from the new intent. An intent without a tag, or a tag without ISO-DEP
        // support (IsoDep.get returns null), ends in the failure toast.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        IsoDep isoDep = tag == null ? null : IsoDep.get(tag);

        if (isoDep == null) {
            toast("读取卡信息失败");
        } else {
            toast(isoDep.getTag().toString());
        }
    }

    public void onViewClicked(View view) {

    }


    @Override
    public void onAdLoading() {

    }

    @Override
    public void onAdLoadingSuccess(Ad ad) {
        // Ad callbacks can arrive after the activity is destroyed, and Glide.with rejects a
        // destroyed activity, so the result is dropped.
        if (isDestroyed())
            return;
        try {
            if (ad == null) {
                return;
            }
            ArrayList<String> pathList = new ArrayList<>();
            // The newer secondary-screen version takes the picture URL directly. Older ones need a
            // local file, so the image is downloaded and saved first.
            if (mViceScreenManager.isNewViceVersion()) {
                pathList.add(ad.getPic_url());
                mViceScreenManager.showPPT(pathList);
            } else {
                Glide.with(this).asBitmap().load(ad.getPic_url()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        String path = App.saveBitmap(resource);
                        if (notEmpty(path)) {
                            // is14 selects slideshow display with a one-item list; otherwise a
                            // single image is shown. An empty saved path shows nothing.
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
            // Any failure while handing the ad over is only printed; the secondary screen keeps
            // its current content.
            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoadingFailure(String error) {
        if (isDestroyed()) {
            return;
        }
        // Without an ad, a bundled default picture is saved to a file and shown the same way as a
        // downloaded ad.
        Bitmap bitmap = BitmapUtil.decodeRaw(this, R.raw.img_def_vice);
        String path = App.saveBitmap(bitmap);
        if (!TextUtils.isEmpty(path)) {
            if (mViceScreenManager.is14()) {
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                mViceScreenManager.showPPT(list);
            } else {
                mViceScreenManager.showImage(path);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void loginInfoByExternal(String externalStoreId, String externalUserId) {
        // Same all-files gate as onResume: without the permission no login is attempted and the
        // user is sent to settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
            new AlertDialog(this){
                @Override
                public void onConfirm() {
                    toast("请允许应用访问所有文件", true);
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }.setHint("请授予应用管理文件权限，点击确认去设置。").setTitle("没有权限").show();
        }else{
            loginInfoByExternal(externalStoreId, externalUserId, mIndustry);
        }

    }


    private void loginInfoByExternal(String externalStoreId, String externalUserId, String industry) {

        // Clears offline mode before the online login; offlineLogin sets it to true only on its
        // own success.
        showProgressDialog();
        Global.isOfflineMode = false;

        TaskManager.get().addTask(new SQBLoginInfoByExternalTask(externalStoreId, externalUserId, industry) {

            @Override
            public void onLoginSucceed(GetStaffResult.StaffLogin item, String sign) {
                loginAllow(item, sign);
            }

            @Override
            public void onLoginFail(String error) {
                // The failure UI is posted to the main thread. After returning to the QR panel,
                // polling of the current mQrId resumes after 5 * 1000.
                runOnMainThread(() -> {
                    toast(error);
                    dismissProgressDialog();
                    setDisplay(0);
                    RxTimerUtil.timer(5 * 1000, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            getSQBQueryQrStatus(mQrId);
                        }
                    });
                });
            }
        });
    }


    private void loginAllow(GetStaffResult.StaffLogin item, String sign) {
        // Once the user has accepted replacing another session, the check is skipped and login
        // runs directly.
        if (mAllowDifPlaceLogin) {
            login(item, sign);
        } else {
            showProgressDialog();
            TaskManager.get().addTask(new CheckAlreadyLoginTask(item.getShop_id(), item.getNo()) {
                @Override
                public void ok(CheckAlreadyLoginResult p) {
                    // Uses the server's login_msg when present and a default prompt otherwise;
                    // only the confirm choice continues the login.
                    if (p.already()) {
                        String msg = p.return_data.login_msg;
                        if (isEmpty(msg)) {
                            msg = "此帐号已在其他处登录，是否继续登录并顶替";
                        }
                        dismissProgressDialog();
                        alert(msg, "继续登录", new OnSimpleConfirmListener() {
                            @Override
                            public void ok() {
                                mAllowDifPlaceLogin = true;
                                login(item, sign);
                            }
                        });
                    } else {
                        login(item, sign);
                    }
                }

                @Override
                public void onError(String error) {
                    // A failed check does not block login; it proceeds as if no other session
                    // existed.
                    login(item, sign);
                }
            });
        }
    }

    private void login(GetStaffResult.StaffLogin item, String sign) {
        // Logs in with the shop id, staff number and pd from the external login, plus its sign.
        LoginTask task = new LoginTask(item.getShop_id(), item.getNo(), item.getPd(), sign) {
            @Override
            public void onLoginSucceed(String industry) {
                GotoMainActivity(industry);
            }

            @Override
            public void onOffline() {
                // When the login task reports offline, the network-error dialog offers an offline
                // login with this shop id, staff number and pd.
                dismissProgressDialog();
                showNetworkError(item.getShop_id(), item.getNo(), item.getPd());
            }
        };
        task.setListener(new TaskListener() {

            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String error) {
                toast(error);
                dismissProgressDialog();
            }
        });
        TaskManager.get().addTask(task);
    }


    private void GotoMainActivity(String industry) {
        // Initialises the practice DAO and runs its DeleteWeekAgoDate cleanup before leaving the
        // login screen.
        PracticeDao.getInstance();
        PracticeDao.DeleteWeekAgoDate();

        Intent intent = new Intent();
        // The retail screen is the default, or the older MainActivity when SP_OLD_RETAIL_UI is
        // set. 生鲜, 商超 and 自助 override that choice, and for the last two hshShopEnable picks the
        // Hsh variant. For example, 商超 with hshShopEnable true opens HshShoppingActivity, and 零售
        // with the flag set opens MainActivity.
        Class cls = RetailActivity.class;
        if (SPUtils.getBool("SP_OLD_RETAIL_UI")) {
            cls = MainActivity.class;
        }
        switch (industry) {
            case "生鲜":
                cls = FarmersMarketActivity.class;
                break;
            case "商超":
                cls = SupermarketActivity_v2.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    cls = HshShoppingActivity.class;
                }
                break;
            case "自助":
                cls = ShoppingActivity.class;
                if (ShopConfUtils.get().hshShopEnable()) {
                    cls = HshFFActivity.class;
                }
                break;
        }

        intent.setClass(this, cls);
        startActivity(intent);
        dismissProgressDialog();
        // Finishing removes the login screen from the back stack once the next screen is started.
        finish();
    }


    private void showNetworkError(String shopId, String userId, String userPsw) {
        // Shown when online login finds no network; it lets the user cancel or fall back to
        // offline login.
        new ComClickDialog(this, R.layout.dialog_alert_network_error) {
            DialogAlertNetworkErrorBinding binding;

            @Override
            public void initView() {
                binding = (DialogAlertNetworkErrorBinding) DataBindingUtil.bind(getContentView());
            }

            @Override
            public void initEvent() {
                binding.stvCancel.setOnClickListener(view -> {
                    dismiss();
                });
                // The dialog closes first, then offline login runs with the same credentials.
                binding.stvLogin.setOnClickListener(view -> {
                    dismiss();
                    offlineLogin(shopId, userId, userPsw);
                });
            }
        }.show();
    }

    private void offlineLogin(String shopId, String userId, String userPsw) {
        // Passes mIndustry (零售 after initData) as the requested industry; the industry handed to
        // onLoginSucceed decides the next screen.
        OfflineLoginTask loginTask = new OfflineLoginTask(shopId, userId, userPsw, mIndustry) {

            @Override
            public void onLoginSucceed(String industry) {
                // Offline mode is flagged before leaving, so later code that reads
                // Global.isOfflineMode sees it.
                Global.isOfflineMode = true;
                GotoMainActivity(industry);
            }
        };

        showProgressDialog();
        loginTask.setListener(new TaskListener() {

            @Override
            public void onSucceed() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(String err) {
                // On failure the progress dialog closes and the error is shown; the login screen
                // stays open for another attempt.
                dismissProgressDialog();
                toast(err);
            }
        });
        TaskManager.get().addTask(loginTask);
    }
}
