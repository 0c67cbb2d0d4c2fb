/*
 * Runs the main retail checkout screen: it hosts an order list or a stock-indent list on the left
 * and a product grid on the right, and decides which left fragment a scanned product goes to.
 * Scanner key events are captured in dispatchKeyEvent and come back through onScanForResult, which
 * adds to the order through an OrderSubjectImpl or to the indent fragment, depending on the static
 * leftOpMode. One daemon Timer carries every periodic job (order check, websocket ping, order
 * sync, product version query, optional Huibei check), and onDestroy cancels it together with the
 * receiver, scales and websocket. It also bridges scale weights to LiveEventBus, handles
 * member-login gifts, and loads advertising images for a secondary display, caching them after the
 * first load.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.BitmapUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.Debug;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Packages;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetAdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.impl.LoadDataImpl;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataListener;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.check.CheckOrderTask;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.EditOrderEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.event.RefreshOrderUiRequestEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.module.event.ScalesFailedEvent;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.BatchDownLoadVideoTask;
import com.torterex.kewuyou.fast.module.task.HbCheckTimerTask;
import com.torterex.kewuyou.fast.module.task.SyncOrderTimerTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.GetAdListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetAdListPresenter;
import com.torterex.kewuyou.fast.view.fragment.retail.LeftIndentFragment;
import com.torterex.kewuyou.fast.view.fragment.retail.LeftOrderFragment;
import com.torterex.kewuyou.fast.view.fragment.retail.RightProductFragment;
import com.torterex.kewuyou.fast.view.impl.ActivityResultSubjectImpl;
import com.torterex.kewuyou.fast.view.impl.OrderSubjectImpl;
import com.torterex.kewuyou.fast.view.interfaces.IActivityResultSubject;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdListResult;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * The activity is its own listener for scanner results, ad list results, brand package loading,
 * scale weights and member events, so most callbacks below arrive here rather than in the
 * fragments.
 */
public class MainActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener, IGetAdListResult, LeftOrderFragment.GetAdList, LoadDataListener<Packages>, WeightParsedListener, VipEventHub.Watcher {
    private static final String TAG = "com.torterex.kewuyou.fast.view.activity.MainActivity";
    /**
     * Stays -1 without extras, becomes 0 when extras lack the "from" key, because Bundle.getInt
     * defaults to 0; the value 259 changes startup, key handling and onResume.
     */
    private int from = -1;
    private FragmentTransaction leftTransaction;
    private FragmentTransaction rightTransaction;
    private FragmentManager fragmentManager;
    /**
     * The fragment that scanned products are added to while leftOpMode is 1; it is assigned in
     * onCreate in the branch matching the launch extras.
     */
    private LeftOrderFragment leftOrderFragment;
    public RightProductFragment rightProductFragment;
    /**
     * Created in onCreate but only added to the left container the first time setLeftMode switches
     * away from mode 1.
     */
    private LeftIndentFragment leftIndentFragment;
    private IGetAdListPresenter mIGetAdListPresenter;
    /**
     * Collects key events that DevicesUtil identifies as coming from a scan gun and reports the
     * result back through the OnScanListener callbacks.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    public Button btn_request_focus;
    /**
     * Filled with the half-screen picture URLs on the ad worker thread and handed to updateHalfPPT
     * whenever cached ads are shown again.
     */
    private List<String> pic_half_url_list;
    private String ad_path;

    private ViceScreenManager mViceScreenManager;
    /**
     * Once set, getAdList reuses this result instead of posting the ad request again.
     */
    private GetAdListResult adListResult;
    /**
     * A daemon timer, so it does not keep the process alive; all periodic tasks share its single
     * thread and all stop when it is cancelled in onDestroy.
     */
    private Timer mTimer;
    private MainReceiver mReceiver;

    private CheckOrderTask checkOrderTask;
    private SyncOrderTimerTask syncOrderTimerTask;
    private HbCheckTimerTask mTaskHbCheck;
    /**
     * Built once on the first unknown barcode and reused; while it is showing, further scans are
     * refused.
     */
    private AlertDialog mDialogProNotFound;

    /**
     * Remote ad URLs, used only for secondary displays that report isNewViceVersion.
     */
    private ArrayList<String> mAdUrlList = new ArrayList<>();
    /**
     * Local file paths of downloaded ad bitmaps; while both lists are empty the next ad result
     * triggers a full download.
     */
    private ArrayList<String> mAdPathList = new ArrayList<>();
    /**
     * 5 * 60 * 1000 = 300000 ms, used as both the first delay and the period of the product
     * version query.
     */
    private static final int mIntervalQueryProVer = 5 * 60 * 1000;
    private OrderSubjectImpl subject;
    /**
     * Static, so the mode is shared by every instance and outlives a recreated activity; 1 sends
     * scans to the order list, any other value sends them to the indent fragment, and
     * onIndentCommitSucceed maps 2 to 7 to its toast texts.
     */
    public static int leftOpMode = 1;
    /**
     * Created lazily by loadPackages and reused, so repeated calls share one loader.
     */
    private LoadDataImpl mLoadDataImpl;

    /**
     * Builds the two fragment panes, wires scanner, presenter and event observers, then starts
     * every periodic task on mTimer; the timer must exist before initHuibeiCheckTask runs, because
     * that method schedules on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btn_request_focus = findViewById(R.id.btn_request_focus);
        btn_request_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The package list is requested before the UI is built; the answer arrives asynchronously
        // in onLoadSuccess.
        loadPackages();

        leftIndentFragment = new LeftIndentFragment();
        fragmentManager = getSupportFragmentManager();
        leftTransaction = fragmentManager.beginTransaction();//开启事务，用来管理Fragment
        initReceiver();
        // Extras are read after initReceiver, so the receiver is registered whichever startup
        // branch is taken.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
        }
        // With 259 the left fragment is created with the passed OrderDetail; if the extra is
        // missing or not an OrderDetail, neither fragment is created in this branch.
        if (from == 259) {
            if (null != bundle) {
                Serializable serializable = bundle.getSerializable("order_detail");
                // instanceof is also false for a null extra, so a missing order_detail skips the
                // whole fragment setup.
                if (serializable instanceof OrderDetail) {
                    OrderDetail orderDetail = (OrderDetail) serializable;
                    leftOrderFragment = LeftOrderFragment.newInstance(from, orderDetail, this);
                    leftTransaction = fragmentManager.beginTransaction();//开启事务，用来管理Fragment
                    leftTransaction.replace(R.id.layout_left_order_list, leftOrderFragment, "LeftOrderFragment");
                    leftTransaction.commit();//提交事务
                    rightProductFragment = RightProductFragment.newInstance(from);
                    rightTransaction = fragmentManager.beginTransaction();
                    rightTransaction.replace(R.id.layout_right_product_list, rightProductFragment, "RightProductFragment");
                    rightTransaction.commit();
                }
            }
        } else {
            leftOrderFragment = LeftOrderFragment.newInstance(this);
            leftTransaction.replace(R.id.layout_left_order_list, leftOrderFragment, "LeftOrderFragment");
            leftTransaction.commit();//提交事务
            //右边的Fragment
            rightProductFragment = RightProductFragment.newInstance();
            rightTransaction = fragmentManager.beginTransaction();
            rightTransaction.replace(R.id.layout_right_product_list, rightProductFragment, "RightProductFragment");
            rightTransaction.commit();
        }

        // The subject is the path by which scans, temporary-price dialogs and member gifts add to
        // or refresh the order fragment.
        subject = new OrderSubjectImpl();
        subject.attach(leftOrderFragment);

        mViceScreenManager = ViceScreenManager.getInstance();
        mScanGunKeyEventHelper.setOnScanListener(this);
        mIGetAdListPresenter = new GetAdListPresenterImpl(this);

        // Posts a QueryNotify of type "query" once at startup to whatever observes that key on
        // LiveEventBus.
        QueryNotify queryNotify = new QueryNotify();
        queryNotify.setType("query");
        LiveEventBus.get("QueryNotify").post(queryNotify);

        mTimer = new Timer(true);
        checkOrderTask = new CheckOrderTask();
        // First order check after 5 seconds, then every 45 seconds.
        mTimer.schedule(checkOrderTask, 5000, 45 * 1000);
        // Registers for onWeightParsed and onWeightKeep; removed again in onDestroy.
        ScalesManager.get().addWatcher(this);

        // 定时ping ws
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                EchoWebSocketManager.get().ping();
            }
        }, 30 * 1000, 30 * 1000);

        // 补偿同步订单
        syncOrderTimerTask = new SyncOrderTimerTask() {
            @Override
            public boolean Break() {
                return !mIsVisual;
            }
        };
        // First compensating order sync after 1 second, then every 300000 ms.
        mTimer.schedule(syncOrderTimerTask, 1000, 5 * 60 * 1000L);
        //跟新pos商品库存数据
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Queries product and promotion versions with false, first after 5 minutes and
                // then every 5 minutes.
                RetailProductEditedHandler.INSTANCE.queryProAndPromotionVer(false);
            }
        }, mIntervalQueryProVer, mIntervalQueryProVer);

        initHuibeiCheckTask();
        Debug.afterLogin(this);
        AIScalesUtils.get().initAsync();

        enableMallCheckTask();
        // Member login, consume and logout events are delivered to the onVip methods at the end of
        // this class.
        VipEventHub.get().register(this);
        // Observers are tied to this activity as lifecycle owner, so they are set up after subject
        // exists, which the refresh observer uses.
        onLive();
    }

    /**
     * Schedules the Huibei check only when the shop enables it; it runs every 5 seconds after a 5
     * second delay, but does its work only while mIsVisual is true, and it stops with mTimer in
     * onDestroy.
     */
    private void initHuibeiCheckTask() {
        if (ShopConfUtils.get().HuiBeiShopEnable()) {
            mTaskHbCheck = new HbCheckTimerTask() {
                @Override
                public void run() {
                    if (mIsVisual) {
                        super.run();
                    }
                }
            };
            mTimer.schedule(mTaskHbCheck, 5000, 5000);
        }
    }

    /**
     * Public so the package list can be reloaded; the result goes to onLoadSuccess or
     * onLoadFailure because this activity is passed as the listener.
     */
    public void loadPackages() {
        if (mLoadDataImpl == null) {
            mLoadDataImpl = new LoadDataImpl<>();
        }
        mLoadDataImpl.groupProlist(this, Packages.class);
    }

    /**
     * Registers one receiver for USB attach, detach and permission actions and for finished
     * downloads.
     */
    private void initReceiver() {
        mReceiver = new MainReceiver();
        IntentFilter intentFilter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        intentFilter.addAction("com.android.example.USB_PERMISSION");
        intentFilter.addAction("com.be.print.USB_PERMISSION");
        intentFilter.addAction("com.android.example.LABEL_USB_PERMISSION");
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // If registration throws, the receiver is unregistered (ignoring IllegalArgumentException
        // when it was never registered) and registered once more; a second failure is not caught.
        try {
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            try {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * Forwards every result to both fragments, found by their transaction tags, before handling
     * the request codes this activity owns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LeftOrderFragment left = (LeftOrderFragment) fragmentManager.findFragmentByTag("LeftOrderFragment");

        IActivityResultSubject leftSubject = new ActivityResultSubjectImpl();
        leftSubject.attach(left);
        leftSubject.onActivityResults(requestCode, resultCode, data);

        RightProductFragment right = (RightProductFragment) fragmentManager.findFragmentByTag("RightProductFragment");
        IActivityResultSubject rightSubject = new ActivityResultSubjectImpl();
        rightSubject.attach(right);
        rightSubject.onActivityResults(requestCode, resultCode, data);

        // For request code 260 the same code is passed back as this activity's result and the
        // activity closes.
        if (requestCode == 260) {
            setResult(260);
            finish();
        }

        if (requestCode == 265) {
            // Result codes 521 and 529 both switch the left pane to mode 2; 529 also carries a
            // PARAM_INDENT JSON whose product list is pre-filled into the indent fragment.
            if (resultCode == 521) {
                setLeftMode(2);
            } else if (resultCode == 529) {
                setLeftMode(2);
                IndentOrderDetailResult.Detail result = JsonUtil.fromJson(
                        data.getStringExtra("PARAM_INDENT"),
                        IndentOrderDetailResult.Detail.class
                );
                // A JSON string that does not parse leaves result null and shows a toast instead
                // of adding products.
                if (result != null) {
                    leftIndentFragment.addPro(result.prolist);
                } else {
                    toast("数据错误，请手动选择进货商品");
                }
            }
        }
    }

    /**
     * The right fragment can veto hiding the soft keyboard on touch; otherwise the base activity
     * decides.
     */
    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (rightProductFragment.isShouldHideInput()) {
            return false;
        } else {
            return super.isShouldHideInput(v, event);
        }
    }

    /**
     * Checks handlers in a fixed order: the visible right fragment first, then the 259 launch
     * mode, the back key, the scan gun, and finally the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (rightProductFragment != null && rightProductFragment.isAdded() && rightProductFragment
                .isVisible()) {
            // 先验证事件是否由右侧frame 处理
            if (rightProductFragment.onKeyEvent(event)) {
                // Returning false without calling super means the event is not dispatched to the
                // focused view once the right fragment has taken it.
                return false;
            }
        }
        // When launched with 259, the back key and scan-gun routing below are skipped, so back
        // behaves normally.
        if (from == 259) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Requiring ACTION_UP and repeat count 0 opens the hand-over screen once per
            // press. The down event is also consumed by the return below, so the back key never
            // reaches super.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, HandOverActivity.class);
                startActivity(intent);
            }
            return false;
        }

        // Scan-gun keys are fed to the helper and not passed to super, so scanned digits are not
        // typed into a focused field.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String main) {

    }

    /**
     * Decides where a scanned product goes: a payment code opens payment, an unknown code shows
     * the not-found dialog, and a known product goes to the indent fragment or the order, the
     * latter directly, through a price dialog, or through weighing.
     */
    @Override
    public void onScanForResult(final Product product, final String bar_code) {
        if (mDialogProNotFound != null && mDialogProNotFound.isShowing()) {
            toast("请确认后再继续操作");
            return;
        }

        // Only when quick scan payment is enabled is a payment auth code sent to the order
        // fragment's payment screen with method "scan" and the code.
        if (Utils.INSTANCE.isPayAuthCode(bar_code) && ShopConfUtils.get().quickScanPayEnable()) {
            leftOrderFragment.openPayActivity(
                    map("PARAM_QUICK_PAY_METHOD", "scan")
                            .add("PARAM_BAR_CODE", bar_code)
            );
            return;
        }


        if (product == null) {
            // 商品不存在
            if (mDialogProNotFound == null) {
                mDialogProNotFound = new AlertDialog(this)
                        .setTitle("找不到商品")
                        .setHint("未找到商品，请检查条码是否正确")
                        .setCancelText("去添加");

            }
            // The hint is rewritten on every scan so the dialog shows the latest barcode; an empty
            // barcode keeps the previous hint.
            if (!TextUtils.isEmpty(bar_code)) {
                mDialogProNotFound
                        .setHint("未找到商品，请检查条码是否正确： " + bar_code);
            }
            // The listener is replaced on every scan so that onCancel uses the current bar_code;
            // staff without product editing permission only get a toast.
            mDialogProNotFound.setListener(new AlertDialog.Listener() {
                @Override
                public void onCancel() {
                    if (AuthManager.get().unable("修改商品数据")) {
                        toast("该员工没有修改商品权限");
                        return;
                    }
                    Intent intent = new Intent(MainActivity.this, CreateGoodsActivity.class);
                    if (!TextUtils.isEmpty(bar_code)) {
                        intent.putExtra("PARAM_BAR_CODE", bar_code);
                    }
                    startActivity(intent);
                }

                @Override
                public void onConfirm() {
                }
            });

            if (!mDialogProNotFound.isShowing()) {
                mDialogProNotFound.show();
            }
            return;
        }

        // 尝试获取规格
        if (!TextUtils.isEmpty(product.getStyle_id()) && product.getStyle_list() != null) {
            for (StyleList style : product.getStyle_list()) {
                if (product.getStyle_id().equals(style.getId())) {
                    product.style = style;
                    break;
                }
            }
        }

        // Indent mode is checked before the price and weight rules, so in any mode other than 1
        // the product goes to the indent list as scanned.
        if (leftOpMode != 1) {
            addIndentPro(product); // 若是在进货模式
            return;
        }

        //扫码录入 临时售价商品
        if (product.isAllow_fluctuation_price() && (product.getStyle_list() == null || product
                .getStyle_list().size() == 0)) {
            new AddTempPriceProDialog(this, product) {
                @Override
                public boolean onConfirm(Product product) {
                    product.setAddOrder(true);
                    subject.addOrder(new OrderPro(product), true);
                    return true;
                }
            }.show();
            // 若是计量单元资料
        } else if (product.isUnitOfWeight() && rightProductFragment
                .weightEnable() && !product.is_loose) {
            rightProductFragment.pickPro(-1, product, true);
        } else {
            subject.addOrder(new OrderPro(product), true);
        }
    }

    /**
     * With 259 the scale is not opened and notices are not counted; otherwise the scale opens each
     * time the saved WeighConfig is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (from == 259) {
            return;
        }

        if (((WeighConfig) new WeighConfig().load()).enable) {
            ScalesManager.get().open();
        }
        computeUnDealNum();
    }

    /**
     * Persists across resumes, so notice counting is throttled over the activity's whole life.
     */
    private int goodNoticeCounter = 0;

    /**
     * Fetches the first page of 20 goods notices and counts those whose status is "未处理"; notices
     * beyond the first 20 are not counted. With 3 such notices the fragment receives the event
     * text "3".
     */
    private void computeUnDealNum() {
        // The counter is tested and then incremented on every call, so a call goes on to the
        // request only while the counter was a multiple of 5. The first call passes with 0 and
        // leaves the counter at 1.
        if (goodNoticeCounter++ % 5 != 0) {
            return;
        }

        String url = App.getWWJURL() + "/goodsNoticeList";
        HttpRequest.post(url, map("page", "1").add("page_size", "20"), new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {
            @Override
            public void success(GoodsNoticeListResult obj) {
                if (obj.isSucceed() && obj.list != null) {
                    int unDeal = 0;
                    for (GoodsNotice notice : obj.list) {
                        if (notice.status.equals("未处理")) {
                            unDeal++;
                        }
                    }
                    leftOrderFragment.onEventMainThread(new GoodsNoticeCountEvent("" + unDeal));
                }
            }

            // Failures are ignored, so the count shown keeps its last value.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    private void onLive() {
        // Each push notification is passed both to dealPushMsg and to RetailProductEditedHandler.
        LiveEventBus.get(NotifyEvent.class.getSimpleName(), NotifyEvent.class).observe(this, notifyEvent -> {
            dealPushMsg(notifyEvent);
            RetailProductEditedHandler.INSTANCE.onEventMainThread(notifyEvent);
        });

        LiveEventBus.get(RefreshOrderUiRequestEvent.class.getSimpleName(), RefreshOrderUiRequestEvent.class).observe(this, refreshOrderUiRequestEvent -> {
            subject.refresh();
        });

        // After a scale failure the scale is reopened 5 seconds later unless the activity has been
        // destroyed by then.
        LiveEventBus.get(ScalesFailedEvent.class.getSimpleName(), ScalesFailedEvent.class).observe(this, scalesFailedEvent -> {
            // 5s后重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 再次尝试建立连接
                    if (!isDestroyed()) ScalesManager.get().open();
                }
            }, 5 * 1000);
        });

        LiveEventBus.get(ActivityManagerEvent.class.getSimpleName(), ActivityManagerEvent.class).observe(this, activityManagerEvent -> {
            // Finish types 1 and -1 both close this screen; other values are ignored.
            if (activityManagerEvent.getFinishType() == 1 || activityManagerEvent.getFinishType() == -1) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears the current order and announces it with an EditOrderEvent before stopping hardware
     * and tasks; cancelling mTimer also ends the ping, product version and Huibei tasks that have
     * no field of their own.
     */
    @Override
    public void onDestroy() {
        OrderManager.get().clear();

        EditOrderEvent editOrderEvent = new EditOrderEvent();
        LiveEventBus.get(EditOrderEvent.class.getSimpleName()).post(editOrderEvent);

        ScalesManager.get().removeWatcher(this);

        if (checkOrderTask != null) {
            checkOrderTask.cancel();
            checkOrderTask = null;
        }

        if (syncOrderTimerTask != null) {
            syncOrderTimerTask.cancel();
            syncOrderTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        EchoWebSocketManager.get().disconnect();
        AIScalesUtils.get().unInitAsync();
        ScalesManager.get().destroy();
        // super.onDestroy runs last, after every resource this activity started has been released.
        super.onDestroy();
    }

    @Override
    public void onAdListLoading() {

    }

    @Override
    public void onAdListLoadingSuccess(AdListResult adListResult) {

    }

    /**
     * Falls back to the bundled default picture: it is saved to a file, then shown as a one-slide
     * PPT on a 14-inch secondary display or as a single image otherwise; if saving gives an empty
     * path, only a log line is written.
     */
    @Override
    public void onAdListLoadingFailure(String msg) {
        Bitmap bmp = BitmapUtil.decodeRaw(context, R.raw.img_def_vice);
        String path = App.saveBitmap(bmp);
        if (!TextUtils.isEmpty(path) && mViceScreenManager != null) {
            if (mViceScreenManager.is14()) {
                ArrayList<String> tmp = new ArrayList<>();
                tmp.add(path);
                mViceScreenManager.showPPT(tmp, this);
            } else {
                //如果不是14寸的副屏, 则还是直接调用渲染 bitmap的接口
                mViceScreenManager.showImage(path);
            }
        } else {
            App.log("========广告图片找不到========");
        }
    }

    /**
     * Returns without loading for IoT secondary-display setups, single-screen devices, shops where
     * showViceScreen is true, and mini devices; a cached result is redisplayed without a request.
     */
    @Override
    public void getAdList() {
        if (Config.IOT_VICE_SCHEME) {// 物联副屏场景
            return;
        }

        if (App.isSingleScreen()) { // 单屏
            return;
        }

        if (ShopConfUtils.get().showViceScreen()) {
            return;
        }

        if (App.isMiniDevice()) {
            return; //小型设备，没有副屏
        }

        if (adListResult != null) {
            // adListResult is declared as GetAdListResult, so this call resolves to the overload
            // that takes a GetAdListResult, not the empty AdListResult callback.
            onAdListLoadingSuccess(adListResult);
            return;
        }

        HttpRequest.post(
                App.getTP5URL() + "/Ad/getCashRegisterAdList",
                map("appid", "YOUR_APP_ID")
                        .add("appName", AppUtil.isSXF() ? "SXF" : ""),
                "YOUR_APP_SECRET", new CallbackPro<GetAdListResult>(GetAdListResult.class) {
                    @Override
                    public void success(GetAdListResult localObj) {
                        // A response that is not marked succeeded is dropped, so adListResult
                        // stays null and the next call requests again.
                        if (localObj.isSucceed()) {
                            onAdListLoadingSuccess(localObj);
                        }
                    }
                });
    }

    /**
     * Caches the result and shows it: the first time (both lists empty) it downloads everything on
     * a worker thread and then calls itself again, and that second call takes the cached branch
     * and displays the ads.
     */
    public void onAdListLoadingSuccess(GetAdListResult localObj) {
        if (localObj == null || localObj.result == null) {
            return;
        }
        if (mViceScreenManager == null) {
            return;
        }

        adListResult = localObj;

        // The result is cached before this check, so ads switched off later still skip the network
        // request.
        if (!App.is_show_ad) {
            return;
        }

        if (isEmpty(adListResult.result.pic) || isDestroyed()) {
            return;
        }

        if (mAdUrlList.size() <= 0 && mAdPathList.size() <= 0) {
            /**
             * 1、先下载网络文件到本地；2、判断型号，显示到对应的屏幕上
             * 针对新的广告视频
             */

            BatchDownLoadVideoTask batchDownLoadVideoTask = new BatchDownLoadVideoTask(adListResult.result.movie, false, "download_ke51", false, null);
            TaskManager.get().addTask(batchDownLoadVideoTask);

            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        // The cache folder is emptied before new bitmaps are saved; a failure is
                        // printed and loading continues.
                        File fileDir = new File(Constant.getCacheDirectory(), "KeWuYouFast");
                        App.deleteFilesInDir(fileDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ArrayList<String> pic_url_list = new ArrayList<>(adListResult.result.pic);
                    pic_half_url_list = new ArrayList<>(adListResult.result.half_screen_pic);

                    // Any half-screen pictures switch the secondary display to its old type before
                    // images are sent.
                    if (pic_half_url_list.size() > 0) {
                        ViceScreenManager.getInstance().setViceOldType();
                    }

                    // Newer secondary displays get the picture URLs directly; older ones get
                    // locally saved bitmaps, all of them for 14-inch screens and only the first
                    // for others.
                    if (mViceScreenManager.isNewViceVersion()) {
                        mAdUrlList.clear();
                        mAdUrlList.addAll(adListResult.result.pic);
                        mViceScreenManager.showPPT(mAdUrlList);
                    } else {
                        if (mViceScreenManager.is14()) {
                            //14寸提交广告图片
                            for (int i = 0; i < pic_url_list.size(); i++) {
                                String url = pic_url_list.get(i);
                                Bitmap bmp = App.getBitmap(url);
                                String path;
                                if (i == 0) {
                                    path = App.saveMoreBitmap(bmp, false);
                                } else {
                                    path = App.saveMoreBitmap(bmp, false);
                                }
                                mAdPathList.add(path);
                            }
                        } else {
                            //非14寸只取第一张图片
                            if (pic_url_list.size() > 0) {
                                String url = pic_url_list.get(0);
                                Bitmap bmp = App.getBitmap(url);
                                String path = App.saveBitmap(bmp);
                                mAdPathList.add(path);
                            }
                        }
                    }

                    // The recursive call runs on this worker thread; since pic was checked
                    // non-empty, one of the lists is filled by now, so it goes to the cached
                    // branch.
                    onAdListLoadingSuccess(adListResult);
                }
            }.start();
        } else {
            //  有缓存的广告图片,直接显示到屏幕
            if (mViceScreenManager.isNewViceVersion() && mAdUrlList.size() > 0) {
                mViceScreenManager.showPPT(mAdUrlList);
                mViceScreenManager.updateHalfPPT(pic_half_url_list);
            } else if (mAdPathList.size() > 0) {
                if (mViceScreenManager.is14()) { //14寸
                    mViceScreenManager.showPPT(mAdPathList);
                } else {
                    mViceScreenManager.showImage(mAdPathList.get(0));
                }
            }
        }
    }

    //==============品牌包加载使用============
    @Override
    public void onFloating() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(Packages localObj) {
        // A null package result is ignored, keeping whatever was stored before.
        if (localObj != null) {
            // The package list is kept as JSON under "SP_PACKAGES", where PackageDao reads it.
            SPUtils.put("SP_PACKAGES", JsonUtil.toJson(localObj));
        }
    }

    @Override
    public void onLoadFailure(String msg) {

    }

    /**
     * Leaving indent mode always returns to mode 1, the normal order list.
     */
    public void onIndentBack() {
        setLeftMode(1);
    }

    public void addIndentPro(Product product) {
        leftIndentFragment.addPro(product);
    }

    /**
     * Both left fragments share one container and are hidden or shown rather than replaced, so
     * each keeps its state; the indent fragment is added on first use.
     */
    public void setLeftMode(int mode) {
        leftOpMode = mode;
        FragmentTransaction trans = fragmentManager.beginTransaction();
        if (leftOpMode != 1) {
            trans.hide(leftOrderFragment);
            if (!leftIndentFragment.isAdded()) {
                trans.add(R.id.layout_left_order_list, leftIndentFragment).show(leftIndentFragment);
            } else {
                trans.show(leftIndentFragment);
            }
        } else {
            trans.hide(leftIndentFragment);
            trans.show(leftOrderFragment);
        }
        trans.commit();
        // commit() only schedules the transaction, so refreshUI runs before the hide and show take
        // effect; any exception from it is printed and ignored.
        try {
            leftIndentFragment.refreshUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The right product list is refreshed so it can reflect the new mode.
        rightProductFragment.notifyDataSetChanged();
    }

    /**
     * Modes 2 to 7 each have a success text; for any other mode an empty string is toasted. The
     * left pane then always returns to mode 1.
     */
    public void onIndentCommitSucceed() {
        String msg = "";
        if (leftOpMode == 2) {
            msg = "订货成功";
        } else if (leftOpMode == 3) {
            msg = "调货成功";
        } else if (leftOpMode == 4) {
            msg = "进货成功";
        } else if (leftOpMode == 5) {
            msg = "完成盘点";
        } else if (leftOpMode == 6) {
            msg = "完成沽清";
        } else if (leftOpMode == 7) {
            msg = "退货成功";
        }
        toast(msg);
        setLeftMode(1);
    }

    /**
     * The parsed value is divided by 1000 before posting, so 1250 becomes 1.25 in the
     * SerialPortEvent.
     */
    @Override
    public void onWeightParsed(float weight) {
        SerialPortEvent serialPortEvent = new SerialPortEvent();
        serialPortEvent.setWeight(weight / 1000f);
        LiveEventBus.get(SerialPortEvent.class.getSimpleName()).post(serialPortEvent);
    }
    ////////////////////////////////////////////////////////////
    //////                                                //////
    //////                    会员登录处理                  ////
    //////                                                /////
    ///////////////////////////////////////////////////////////

    @Override
    public void onWeightKeep(float weight) {

    }

    /**
     * Waits 400 ms, then applies member gift rights only if the screen is still visible and the
     * member's rights are valid; on success the order is refreshed to show the gifted items,
     * otherwise the handler's message is toasted.
     */
    @Override
    public void onVipLogin(Member vip) {
        delay(() -> {
            if (!isVisible()) {
                return;
            }

            if (!vip.rightIsValid()) {
                return;
            }
            VipBsHandler.vipGiftRights(vip, this, (succ, msg) -> {
                if (succ) {
                    toast("赠送商品已添加到购物车");
                    subject.refresh();
                } else {
                    toast(msg);
                }
            });
        }, 400);
    }

    @Override
    public void onVipConsume(Member vip) {

    }

    @Override
    public void onVipLogout(Member vip) {

    }
}
