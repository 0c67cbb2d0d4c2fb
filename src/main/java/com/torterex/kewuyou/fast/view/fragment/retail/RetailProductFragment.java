package com.torterex.kewuyou.fast.view.fragment.retail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shifang.cameralibrary.bean.SFCameraCropPoint;
import com.shifang.cameralibrary.camera.listener.SFCameraViewListener;
import com.shifang.cameralibrary.camera.view.SFCameraPointCropView;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.shifang.cameralibrary.config.SFCameraMethods;
import com.shifang.recognition.bean.CropPoints;
import com.shifang.recognition.bean.SFPointF;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.ArrayUtils;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ProListResult;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.db.dao.PackageDao;
import com.torterex.kewuyou.fast.model.db.dao.RetailProductJsonDao;
import com.torterex.kewuyou.fast.model.impl.MainNotifyImpl;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.interfaces.MainNotifyListener;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.OtherConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.ShoppingCartConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.ai.SfAI3;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.CateClickEvent;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.GoodsSortEvent;
import com.torterex.kewuyou.fast.module.event.MainCateClickEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.event.RetailProductNeedRefreshEvent;
import com.torterex.kewuyou.fast.module.event.ToastAIMsgEvent;
import com.torterex.kewuyou.fast.module.event.ToastVersionMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshBase;
import com.torterex.kewuyou.fast.module.pulltorefresh.PullToRefreshGridView;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.InitNormalShopDataTask;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.SearchRetailProTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.activity.PrintHistoryActivity;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailNoPicAdapter;
import com.torterex.kewuyou.fast.view.adapter.ProductRetailWithPicAdapter;
import com.torterex.kewuyou.fast.view.adapter.RetailGoodsComparator;
import com.torterex.kewuyou.fast.view.adapter.expandadapter.MainCateAdapter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.CodeLessProController;
import com.torterex.kewuyou.fast.view.widget.HangupController;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct;
import com.torterex.kewuyou.fast.view.widget.KeyboardForSearchProduct2;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AddOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputAndCardDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputFractionDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QuickCreateProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 收银界面商品列表
 */
public class RetailProductFragment extends BaseFragment implements OrderEventHub.EventWatcher, WeightParsedListener, ScanGunKeyEventHelper.OnScanListener {
    /**
     * Id of the selected category; it starts as "-1" and is reset to "-1" in onActivityCreated
     * because, being static, it outlives one view and is shared by every instance.
     */
    public static String mCurCateId = "-1";
    /**
     * Id of the last clicked main category; the MainCateClickEvent handler compares against it to
     * tell a repeat click from a switch, and the refresh event handler matches product categories
     * against it.
     */
    public static String mCurMainCateId = "-1";

    /**
     * Rebuilt by reloadShoppingCartData from the order lines and handed to the product adapter
     * through setCounter in refreshProAdapter.
     */
    public static HashMap<String, Float> mMapProCounter;// 商品计数 proid : cnt
    /**
     * Besides per-category sums it holds the total of all lines under the key "-1", written only
     * when that total is above zero.
     */
    public static HashMap<String, Float> mMapCateCounter;// 分类计数 cateid : cnt

    private View fragView;
    private ImageView ivSearch;
    private EditText etSearch;
    private ImageView ivSearchClean;
    private CheckBox cbKeyboardMode;// 软键盘显示切换
    private CheckBox cbKeyboardPrint;// 快捷键盘是否触发小票打印
    private RecyclerView rvCate;// 分类列表
    private PullToRefreshGridView gvProduct;//  商品列表
    private TextView tvWifiSignal;
    private ImageView ivWifiSignal;
    private TextView tvMsg;// 消息提示信息
    private HangupController hc;
    private CodeLessProController cc;
    private RelativeLayout rlMessage;

    private RelativeLayout rlDeliveryOrderNum; // 订单数量提示框
    private TextView tvDeliveryOrderNum;// 订单数量提示信息

    private RelativeLayout llPrintError;// 打印错误信息提示框
    private TextView tvPrintErrorCount;// 打印错误计数

    private TextView tvProgressDesc;
    private TextView tvProgressVersion;
    private TextView tvModel;
    private TextView tvSn;
    private TextView tvStaff;

    private KeyboardForSearchProduct kbSearch;
    private KeyboardForSearchProduct2 key_board2;


    private ArrayList<Cate> mListCate;       // 分类列表
    private List<MainCate> mListMainCate;    // 主分类列表
    private ArrayList<Product> mListProduct; // 所有商品（不含加料）
    private ArrayList<Product> mListCurProduct;     // 当前显示的商品列表
    /**
     * Built lazily by refreshProAdapter; the display-setting observers set it back to null so the
     * next refresh builds a new adapter with the current image and font options.
     */
    private ProductRetailAdapter mAdapter = null;

    /**
     * Reloaded in initData, onResume and on every aiEnable call, so later checks read the stored
     * weighing and AI flags.
     */
    private WeighConfig mWeighCfg = new WeighConfig();
    private OtherConfig mOtherCfg = new OtherConfig();

    /**
     * Maps a category id, main or sub, to its products; copied from the pool in setupListData and
     * read by selectCate, where a missing key leaves the grid empty.
     */
    private HashMap<String, ArrayList<Product>> mMapProOfCate;

    private OrderManager mOrderMng;
    private OrderEventHub mEventHub;
    private Order mOrder;
    /**
     * Line list taken from the order manager once in initData and read by reloadShoppingCartData
     * to rebuild the counters.
     */
    private ArrayList<OrderPro> mListOrderPro;
    /**
     * True while the search box holds text; set by the text watcher and used for the
     * keyboard-enter pick and for keeping focus after an add.
     */
    private boolean mIsSearchMode;

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private Button btnPrintLastOrder; // 打印最后一单
    /**
     * Latest scale weight in kilograms from onWeightParsed; quick weighing uses it as the quantity
     * source and addProToShoppingCart multiplies it by 1000 to get grams for AI marking.
     */
    private float mQuickWeight; // 快捷重量
    /**
     * Copy of the order last posted on the "LastOrder" channel, printed by the print-last-order
     * button.
     */
    private Order lastOrder;

    private HardKeyBoardHandle hardKeyBoardHandle;

    private VerifyPswDialog mDialogVerifyPsw;
    /**
     * Time in milliseconds of the last scan seen by onScanForBarCode, used to drop repeats within
     * 500 ms.
     */
    protected long mLastDownTime;
    /**
     * Current scan-pay collection task; toScanCodePay cancels the old one before replacing it, and
     * the dialog's cancel action cancels and removes it.
     */
    private Gather mGather;
    private QRCodePayDialog payDialog;
    /**
     * Counts loop queries of the running payment; reset to 0 on completion or error.
     */
    int mPayRetryCount = 0;

    private MainCateAdapter mAdapterMain;

    /**
     * Set when the grid shows AI match results; cleared by any search text change or by
     * clearKeyword, which puts the category list back.
     */
    private boolean mAiMode;
    /**
     * Chooses the scan-pay route: true sends a payment code to the pay activity, false collects it
     * here through toScanCodePay.
     */
    private boolean isOld = false;
    private FrameLayout flCamera;
    private SFCameraPointCropView sfCameraPointCropView;
    private SFCameraServicePreviewView sfCameraView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are looked up right after inflating because onActivityCreated, initView and the
        // observers all use the bound fields.
        View view = inflater.inflate(R.layout.fragment_retail_product, container, false);
        bindView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreatd 001");
        // The static ids are reset before initData so the first selection below doesn't carry a
        // stale id from an earlier view.
        mCurCateId = "-1";
        mCurMainCateId = "-1";


        // initData must run first: it allocates the lists and maps that initView, setupAdapter and
        // the observers below read.
        initData();
        initView();
        Log.i(TAG, "onActivityCreated 002");

        // Both click channels end in selectCate; the post at the end of this method depends on
        // this MainCateClickEvent observer being registered already.
        LiveEventBus.get("MainCateClickEvent", MainCateClickEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("CateClickEvent", CateClickEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        // Print results are posted on LiveEventBus; they refresh the print-error banner.
        LiveEventBus.get("PrintCompletedEvent", PrintCompletedEvent.class).observe(getViewLifecycleOwner(), (event) -> {
            // Any exception while counting print failures hides the banner instead of leaving a
            // stale count on screen.
            try {
                onEventMainThread(event);
            } catch (Exception e) {
                llPrintError.setVisibility(View.GONE);
            }
        });

        // Re-sorts only the list currently on screen with the chosen index; the next category
        // change sorts again through replaceCur using the saved ShoppingCartConfig index.
        LiveEventBus.get("GoodsSortEvent", GoodsSortEvent.class).observe(getViewLifecycleOwner(), (event)->{
            int sort_index = event.sort_index;
            Collections.sort(mListCurProduct, new RetailGoodsComparator(sort_index));
            refreshUI();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });

        LiveEventBus.get("ToastAIMsgEvent", ToastAIMsgEvent.class).observe(getViewLifecycleOwner(),  (msg)-> {
            // AI status text is shown exactly as posted; the camera listener posts an empty
            // message on open and close to clear it.
            tvProgressDesc.setText(msg.message);
        });

        LiveEventBus.get("ToastVersionMsgEvent", ToastVersionMsgEvent.class).observe(getViewLifecycleOwner(), (msg)-> {
            // Version status text is likewise shown as posted with no filtering.
            tvProgressVersion.setText(msg.message);
        });

        LiveEventBus.get("NetCheckedEvent", NetCheckedEvent.class).observe(getViewLifecycleOwner(), (event) -> {
            // delayed_time is in milliseconds and is cut to whole seconds. 0 seconds shows "good".
            // 1 second or more shows "ordinary".
            int duration = (int)(event.delayed_time / 1000);
            // Blue is the default color for the connected, no-delay case; the other branches
            // replace it.
            int color = Color.parseColor("#0F7DFF");
            String text;
            int res;
            if (event.connected) {
                if (duration == 0) {
                    res = R.mipmap.ic_wifi_well;
                    text = "信号良好";
                } else {
                    res = R.mipmap.ic_wifi_delayed;
                    color = Color.parseColor("#FF7D00");
                    text = "信号普通";
                }
                ivWifiSignal.clearAnimation();
            } else {
                res = R.mipmap.ic_wifi_disconnect;
                color = Color.parseColor("#FE4141");
                text = "网络可能断开";
                // When disconnected the icon blinks until a later connected event calls
                // clearAnimation on it.
                blinkBlink(ivWifiSignal);
            }

            ivWifiSignal.setImageResource(res);
            tvWifiSignal.setText(text);
            tvWifiSignal.setTextColor(color);
        });

        LiveEventBus.get("MainNotifyResult", MainNotifyResult.class).observe(getViewLifecycleOwner(),   (event) -> {
            String order_num = event.getOrder_num();
            // The badge shows only when the order count parses above zero, e.g. "3" shows and
            // blinks it while "0" or an empty value hides it.
            if (DecimalUtil.trim(order_num) > 0) {
                tvDeliveryOrderNum.setText(order_num);
                rlDeliveryOrderNum.setVisibility(View.VISIBLE);
                blinkBlink(rlDeliveryOrderNum);
            } else {
                rlDeliveryOrderNum.setVisibility(View.GONE);
            }
        });

        // A notice to query (a new-order push, the order check's find) asks /mailNotify again.
        LiveEventBus.get("QueryNotify", QueryNotify.class).observe(getViewLifecycleOwner(), (event) -> mainNotify());

        // Observed with an empty handler, so posts on this channel change nothing on this screen.
        LiveEventBus.get("AIUpdateModel", MainNotifyResult.class).observe(getViewLifecycleOwner(),   (event) -> {
        });


        LiveEventBus.get("GoodsNoticeCountEvent", GoodsNoticeCountEvent.class).observe(getViewLifecycleOwner(),   (event)-> {
            try {
                // The count is stored on MenuDialog before the empty check, so the menu sees the
                // new value even when the badge is hidden.
                MenuDialog.indentCount = event.count;

                // 避免出现空情况不应该出现的通知水晶球情况
                if (isEmpty(event.count) || event.count.equals("0")) {
                    rlMessage.setVisibility(View.GONE);
                    return;
                }

                remindForGoodsNotice(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // AI matches and product refresh events go to the overloaded onEventMainThread handlers
        // further down.
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(getViewLifecycleOwner(),
                this::onEventMainThread);
        LiveEventBus.get("RetailProductNeedRefreshEvent", RetailProductNeedRefreshEvent.class).observe(getViewLifecycleOwner(),
                this::onEventMainThread);
        LiveEventBus.get("SFAiFreshParam", Boolean.class).observe(getViewLifecycleOwner(), res->{
            // When the AI parameters refresh, the full pool product list is passed to
            // setMatchBaseInfo through TaskManager.delay rather than inside this callback.
            if (res) {
                TaskManager.get().delay(()->setMatchBaseInfo(ProPoolRetail.get().getListPro()));
            }
        });

        // These three display settings are observed with the fragment, not the view lifecycle, as
        // owner; each drops the adapter so refreshProAdapter builds a new one with the current
        // picture setting, fonts and column count.
        LiveEventBus.get("SP_SHOW_PRO_IMG", Boolean.class).observe(
                this, (res)-> {
            mAdapter = null;
            refreshProAdapter();
        });

        LiveEventBus.get("SP_SHOW_PRO_TITLE_FONT", String.class).observe(
                this, (res)-> {
                    mAdapter = null;
                    refreshProAdapter();
                });

        LiveEventBus.get("SP_SHOW_PRO_PRICE_FONT", String.class).observe(
                this, (res)-> {
                    mAdapter = null;
                    refreshProAdapter();
                });

        // Selects the first main category at start by posting a click event, so the same path as a
        // user click fills the grid; with an empty list nothing is selected here.
        if (mListMainCate != null && mListMainCate.size() > 0) {
            LiveEventBus.get("MainCateClickEvent").post(new MainCateClickEvent(mListMainCate.get(0)));

        } else if (mListMainCate == null) {
            Log.i(TAG, "mListMainCate == null");
        }
    }


    private void initData() {
        // greenrobot EventBus throws when the same subscriber registers twice, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The lists and maps are created before setupListData, which only clears and refills them.
        mListMainCate = new ArrayList<>();
        mListCate = new ArrayList<>();
        mListProduct = new ArrayList<>();
        mListCurProduct = new ArrayList<>();
        mMapProOfCate = new HashMap<>();
        mMapProCounter = new HashMap<>();
        mMapCateCounter = new HashMap<>();

        Log.i(TAG, "initData 001");
        setupListData();
        Log.i(TAG, "initData 002");
        mWeighCfg = mWeighCfg.load();
        mOtherCfg = mOtherCfg.load();
        mOrderMng = OrderManager.get();
        // mOrder and mListOrderPro are captured once here; toScanCodePay later reassigns mOrder
        // from the manager.
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrderMng.getPros();
        mEventHub = OrderEventHub.get();
        // Registers for order change callbacks, each of which calls refreshUI; unregistered in
        // onDestroyView.
        mEventHub.register(this);

        // Scale readings arrive through onWeightParsed, onWeightKeep and onFloating once this
        // watcher is added.
        ScalesManager.get().addWatcher(this);

        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        // Scan gun keys fed to this helper in onKeyEvent come back as onScanForBarCode.
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    private void loadProList()  {
        // Reloads shop data through InitNormalShopDataTask; success rebuilds the lists from the
        // refreshed pool and reselects the current category, and both outcomes end the
        // pull-to-refresh state.
        TaskManager.get().addTask(new InitNormalShopDataTask(new TaskListener() {
            @Override
            public void onSucceed() {
                // The callback can arrive after the fragment is gone, so it returns without
                // touching views.
                if (isDestroyed()) return;

                setupListData();
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                selectCate(mCurCateId);
            }

            @Override
            public void onFailed(String error) {
                if (isDestroyed()) return;

                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                toast(error);
            }
        }));
    }

    /**
     * Rebuilds every list from the pool and stored main categories; clearing first keeps repeated
     * calls from duplicating entries.
     */
    private void setupListData() {
        mListMainCate.clear();
        mListCate.clear();
        mListProduct.clear();
        mListCurProduct.clear();
        mMapProOfCate.clear();

        ProPoolRetail retail = ProPoolRetail.get();

        // Main categories come from shared preferences rather than the pool; a null result leaves
        // the list empty.
        ArrayList<MainCate> mainCates = (ArrayList<MainCate>) SPUtils.getObj(Constant.SP_MAIN_CATE_LIST, new TypeToken<ArrayList<MainCate>>(){}.getType());

        if (mainCates != null) {
            mListMainCate.addAll(mainCates);
        }
        Log.i(TAG, "setupListData 001" + JsonUtil.toJson(mainCates));

        // With no stored main categories, the plain category list from the pool is used instead.
        if (mListMainCate.isEmpty()) {
            Cate cate = new Cate();
            cate.setName("全部");
            cate.setId("-1");
            mListCate.addAll(retail.getListCate());
        }


        mMapProOfCate.putAll(retail.getMapProOfCate());


        // A copy of the pool list, so removing add-on products below leaves the pool's own list
        // untouched.
        ArrayList<Product> products = new ArrayList<>(retail.getListPro());
        // 过滤掉加料一类
        ArrayUtils.iteration(products, (iterator, product) -> {
            String type = product.getType();
            if (!TextUtils.isEmpty(type) && type.equals("加料")) {
                iterator.remove();
            }
            return false;
        });

        mListProduct.addAll(products);

        for (Product product : products) {
        }

        // 移除没有商品的主分类及子分类
        if (mListMainCate.size() > 0) {
            Iterator<MainCate> iterator = mListMainCate.iterator();
            while (iterator.hasNext()) {

                MainCate mainCate = iterator.next();
                // A main category survives when its own id has products, or when at least one
                // child does. Example: main 10 without products, child 11 with three products and
                // child 12 with none: 12 is removed from 10, and 10 stays with only 11.
                boolean isDelete = true;
                ArrayList<Product> str_id_list = mMapProOfCate.get(mainCate.getId());
                if (str_id_list != null && str_id_list.size() > 0) {
                    // A main category with its own products is kept and its children are left as
                    // they are, even empty ones.
                    continue;
                } else {
                    // 判断子分类
                    if (mainCate.child != null) {
                        Collection<Cate> cate_list = mainCate.child;
                        for (Iterator<Cate> iterator2 = cate_list.iterator(); iterator2.hasNext(); ) {
                            Cate ca = iterator2.next();
                            ArrayList<Product> cate_proList = mMapProOfCate.get(ca.getId());
                            if (cate_proList != null && cate_proList.size() > 0) {
                                isDelete = false;
                                continue;
                            } else {
                                iterator2.remove();
                            }

                        }
                    }

                }
                if (isDelete) {
                    iterator.remove();
                }
            }
        }
    }

    private void initView() {
        Staff staff = ShopConfUtils.get().getStaffInfo();
        // Shows "--" when no staff info is stored.
        tvStaff.setText("收银员：" + (staff != null ? staff.no : "--"));
        tvModel.setText("型号：" + App.getModel());
        tvSn.setText("SN：" + App.getSn());
        // The quick-keyboard print option defaults to on and is saved the moment it is toggled.
        cbKeyboardPrint.setChecked(SPUtils.getBool("qt_print_tickets", true));
        cbKeyboardPrint.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put("qt_print_tickets", isChecked));

        try {
            // Runs the print-error check once at start so stored failures show before any new
            // print event arrives.
            onEventMainThread(new PrintCompletedEvent());
        } catch (Exception e) {
            llPrintError.setVisibility(View.GONE);
        }
        hc.setListener(new HangupController.Listener() {
            @Override
            public void onUp(Order order) {
                mEventHub.notifyForChanged();
            }

            @Override
            public void onFetch(Order order) {
                mEventHub.notifyForChanged();
            }
        });
        // The action given to cc adds the product straight to the order without the pickPro
        // checks, then clears the search box and focus.
        cc.setAction(pro -> {
            mOrderMng.addPro(pro);
            mEventHub.notifyForProAdded(pro);
            clearKeyword();
            clearFocus();
        });

        // With "IS_USE_MY_KEYBOARD" off the search box can't take focus, so text reaches it only
        // through the on-screen keyboards and onKeyEvent.
        if (!SPUtils.getBool("IS_USE_MY_KEYBOARD")) {
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(false);
        } else {
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
        }
        // Tapping the search box turns soft keyboard mode on; the checkbox listener then saves it
        // and shows both keyboards.
        etSearch.setOnClickListener(v -> {
            cbKeyboardMode.setChecked(true);
        });
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String content) {
                // Any text change ends AI mode, so the grid follows the search text or the
                // category again.
                if (mAiMode) {
                    mAiMode = false;
                }
                ivSearchClean.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
                mIsSearchMode = notEmpty(content);
                if (mIsSearchMode) {
                    // Each change starts a new search task whose result replaces the grid list,
                    // sorted by the saved index, when it completes.
                    TaskManager.get().addTask(new SearchRetailProTask(content) {
                        @Override
                        public void onCompleted(List<Product> result) {
                            replaceCur(result);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            toast(error);
                        }
                    });
                } else {
                    // 退出搜索，恢复当前分类的商品
                    selectCate(mCurCateId);
                }
            }
        });
        // Enter on the soft keyboard picks the first product of the current list, and only while
        // search text is present.
        kbSearch.attachTextView(etSearch, inputStr -> {
            if (mIsSearchMode && mListCurProduct.size() > 0) {

                Product pro = mListCurProduct.get(0);

                pickPro(pro);
                toast("已选择商品：" + pro.getName());
            }
        });
        // Restores the saved keyboard visibility; the listener writes every change back to
        // OtherConfig.
        cbKeyboardMode.setChecked(mOtherCfg.show_soft_keyboard);
        cbKeyboardMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOtherCfg.show_soft_keyboard = isChecked;
            mOtherCfg.save();
            kbSearch.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            key_board2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        kbSearch.setVisibility(cbKeyboardMode.isChecked() ? View.VISIBLE : View.GONE);
        key_board2.setVisibility(cbKeyboardMode.isChecked() ? View.VISIBLE : View.GONE);

        setupAdapter();

        // In offline mode with no products, a local load is tried after 200 ms; the delayed block
        // checks again and does nothing if the fragment is gone or products arrived meanwhile.
        if (Global.isOfflineMode && mListProduct.isEmpty()) {
            Log.d(TAG, "离线模式 尝试从本地数据库加载商品");
            delay(() -> {
                if (isDestroyed()) {
                    return;
                }
                if (!mListProduct.isEmpty()) {
                    return;
                }

                TaskManager.get().addTask(new Task(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        if (isDestroyed()) return;

                        setupListData();
                        // The first main category is used when one is left after setupListData.
                        if (!mListMainCate.isEmpty()) {
                            mCurCateId = mListMainCate.get(0).getId();
                        }
                        gvProduct.onRefreshComplete();
                        gvProduct.onReset();
                        selectCate(mCurCateId);
                    }

                    @Override
                    public void onFailed(String error) {
                        if (isDestroyed()) return;

                        gvProduct.onRefreshComplete();
                        gvProduct.onReset();
                        toast(error);
                    }
                }) {
                    @Override
                    public void exec() throws Exception {
                        long start = System.currentTimeMillis();

                        // Reads the stored product list and replaces the pool with it; onSucceed
                        // then rebuilds the screen lists from that pool.
                        ProListResult result = RetailProductJsonDao.getInstance().getLocalData();

                        if (result.prolist == null) {
                            error("找不到离线数据");
                        }

                        long end = System.currentTimeMillis();
                        Log.d(RetailProductFragment.this.TAG, "本地数据库加载商品" + result.prolist.size());

                        ProPoolRetail.get().replace(result);
                    }
                });
            }, 200);
        } else {
            Log.d(TAG, "在线模式 ");
        }
    }

    private void replaceCur(List<Product> result) {
        // Fills the grid list from the given result and sorts it by the index stored in
        // ShoppingCartConfig, so category, search and multi-barcode results share one order.
        mListCurProduct.clear();
        mListCurProduct.addAll(result);

         ShoppingCartConfig config = (ShoppingCartConfig)new ShoppingCartConfig().load();
         Collections.sort(mListCurProduct, new RetailGoodsComparator(config.sort_index));
    }

    private void setupAdapter() {
        // The category adapter holds mListMainCate itself, so setupListData's clear and refill
        // show up after a notify.
        mAdapterMain = new MainCateAdapter(mListMainCate);
        rvCate.setAdapter(mAdapterMain);
        rvCate.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        HashMap<String, Integer> map = new HashMap<>();
        // Adds a 2 dp gap below each category row.
        map.put("bottom_decoration", DensityUtils.dp2px(2));
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(map);
        rvCate.addItemDecoration(decoration);

        refreshProAdapter();
    }

    private void refreshProAdapter() {
        // Only when no adapter exists is one built; with pictures the grid uses 3 columns, without
        // pictures 4.
        if (mAdapter == null) {
            boolean showProImg = ShopConfUtils.get().isShowProImg();
            String titleFont = ShopConfUtils.get().showProTitleFont();
            String priceFont = ShopConfUtils.get().showProPriceFont();
            if (showProImg) {
                mAdapter = new ProductRetailWithPicAdapter(getContext(), mListCurProduct, titleFont, priceFont);
                gvProduct.setNumColumns(3);
            } else {
                mAdapter = new ProductRetailNoPicAdapter(getContext(), mListCurProduct, titleFont, priceFont);
                gvProduct.setNumColumns(4);
            }

            mAdapter.setCounter(mMapProCounter);
            // Only pulling from the start of the grid is enabled, and it reloads the product
            // library.
            gvProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            gvProduct.setAdapter(mAdapter);
            gvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks at or past the adapter's getMaxCount are ignored.
                    if (position >= mAdapter.getMaxCount()) {
                        return;
                    }
                    Product pro = (Product) mAdapter.getItem(position);
                    // The product's copy() goes down the pick path rather than the object held in
                    // the grid list.
                    pickPro(pro.copy());
                }
            });
            gvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                    // Offline there is no server to reload from, so the pull just ends with a
                    // toast.
                    if (Global.isOfflineMode) {
                        toast("离线模式，无法更新商品库");
                        gvProduct.onRefreshComplete();
                        gvProduct.onReset();
                        return;
                    }
                    loadProList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                    // Pull-up loads nothing; the refresh indicator is reset after 1.5 seconds.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        gvProduct.onRefreshComplete();
                        gvProduct.onReset();
                    }, 1500);

                }
            });
        } else {
            // An existing adapter with an empty list triggers a rebuild from the pool and a
            // reselect of the current category before the redraw.
            if (mListCurProduct == null || mListCurProduct.size() == 0) {
                Log.i(TAG, "mCurCateId = " + mCurCateId);
                setupListData();
                gvProduct.onRefreshComplete();
                gvProduct.onReset();
                selectCate(mCurCateId);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void selectCate(String cateId) {
        // Shows the products of the given category id; an id not in mMapProOfCate leaves the grid
        // empty. Both adapters are notified so grid and category list redraw together.
        mCurCateId = cateId;
        mListCurProduct.clear();
        if (mMapProOfCate.containsKey(mCurCateId)) {
            replaceCur(mMapProOfCate.get(mCurCateId));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapterMain != null) {
            mAdapterMain.notifyDataSetChanged();
        }
    }

    private AlphaAnimation mAnimBlink;

    private void blinkBlink(View v) {
        // One animation instance is built once and started on every view that blinks: alpha from
        // 0.01 to 1 over 600 ms, reversing forever until clearAnimation.
        if (mAnimBlink == null) {
            mAnimBlink = new AlphaAnimation(0.01f, 1.0f);
            mAnimBlink.setDuration(600);
            mAnimBlink.getFillAfter();
            mAnimBlink.setRepeatCount(Animation.INFINITE);
            mAnimBlink.setRepeatMode(Animation.REVERSE);
        }
        v.startAnimation(mAnimBlink);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops order change callbacks once the view is gone.
        mEventHub.unRegister(RetailProductFragment.this);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_print_last_order:
                // The reprint uses lastOrder from the "LastOrder" channel; with none yet only a
                // toast shows, and the return skips the focus clearing below.
                if (lastOrder == null) {
                    Toast.makeText(getActivity(), "没有订单可打印！", Toast.LENGTH_LONG).show();
                    return;
                }
                PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_DINNER, new OrderDetail(lastOrder), "前台", null, true, true);
                break;
            case R.id.hc: {
                float proCount = mOrder.getProCount();
                // The order is printed first only when hangup printing is enabled and it has at
                // least one item; hc.call is reached either way.
                if (ShopConfUtils.get().hangupPrint() && proCount > 0) {
                    PrintManager.getInstance().hangupPrintManager(context, mOrder, "挂单");
                }
                hc.call(mOrder);
                break;
            }
            case R.id.iv_search_clean:
                // Clearing the text runs the search watcher, which leaves search mode and
                // reselects the current category.
                etSearch.setText("");
                hideSoftInput(view);
                break;
            case R.id.ll_print_error:
                // 跳转异常页面
                startActivity(new Intent(getContext(), PrintHistoryActivity.class));
                break;
            case R.id.rl_delivery_order_num:
                // 跳转到 挂单列表
                startActivity(new Intent(getContext(), OrderInSuspenseActivity.class));
                break;
            case R.id.rl_message:
                // 跳转到 码单页面
                startActivity(new Intent(getContext(), GoodsNoticeActivity.class));
                break;
            case R.id.iv_wifi_signal:
            case R.id.tv_wifi_signal:
                // Only in offline mode does tapping the signal indicator offer logout and a return
                // to the login page; the case has no break, so the default branch's soft input
                // hiding runs as well.
                if (Global.isOfflineMode) {
                    alert("当前为离线登录状态,是否退出并重新登录", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            Reporter.get().logout();
                            OsdManager.get().exitSDK();
                            LoginActivity3.toLoginPage(getContext(), false);
                            getActivity().finish();
                        }
                    });
                }
            default:
                hideSoftInput(view);
                break;
        }
        // Every path that reaches the end posts a ClearFocusEvent.
        RetailProductFragment.this.clearFocus();
    }

    public void verifyPsw(VerifyPswDialog.CallBack cb) {
        // One dialog is built and reused; while it is showing, a second call is ignored and the
        // first callback stays in place. The input is emptied after each show.
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext())
                    .setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(cb);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    private void pickPro(Product pro) {
        // Plain pick without edit mode, used by taps, keyboard enter and single barcode matches.
        pickPro(pro, false);
    }

    /**
     * 选定商品，临期或过期时先提示
     */
    private void pickPro(Product product, boolean edit) {
        // Any exception in these checks, such as missing config or an unparsable date, skips them
        // and adds the product directly.
        try {
            ShopConfList shopConfList = ShopConfUtils.get().getConfList();
            int expiredDayP = shopConfList.getExpiredDayP();
            if (!TextUtils.isEmpty(product.expire_date)) {
                Calendar calendar = Calendar.getInstance();
                // The expiry date parses as local midnight while m1 is the current time, so
                // interval runs from now to the start of the expiry day.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(product.expire_date);
                long m1 = calendar.getTimeInMillis();
                calendar.setTime(date);
                long m2 = calendar.getTimeInMillis();
                long interval = m2 - m1;

                if (expiredDayP > 0) {
                    // Whole days are cut down by integer division. Example: at 10:00 with expiry
                    // tomorrow, interval is 14 hours, 0 days, so a threshold of 1 or more shows
                    // "还有0天到期".
                    if (interval > 0 && (interval / (24 * 60 * 60 * 1000)) <= expiredDayP) {
                        ToastUtils.showShort(String.format("商品%s还有%d天到期", product.getName(), interval / (24 * 60 * 60 * 1000)));
                    } else if (interval <= 0 && interval + 24 * 60 * 60 * 1000 > 0) {
                        ToastUtils.showShort(String.format("商品%s今天到期", product.getName()));
                    }
                }
                // Once the expiry day has begun, today included, a non-empty sales_expired_goods
                // value requires the card dialog to succeed before adding; an empty value lets the
                // sale go on.
                if (interval < 0) {
                    String card = shopConfList.getSales_expired_goods();
                    if (!TextUtils.isEmpty(card)) {
                        InputAndCardDialog dialog = new InputAndCardDialog(getContext(), card, shopConfList.isCanSaleExpiredGoodsToCard());
                        dialog.setOnCardResult(new InputAndCardDialog.OnCardResult() {
                            @Override
                            public void onSuccess() {
                                addPro(product, edit);
                            }

                            @Override
                            public void onError() {
                                ToastUtils.showShort("不允许售卖");
                            }
                        }).show();
                        return;
                    }
                }
            }
            addPro(product, edit);
        } catch (Exception e) {
            addPro(product, edit);
        }
    }

    private void addPro(Product product, boolean edit) {
        // saleBelow decides how a cost price above the sale price is handled: 0 warns and still
        // adds, 1 ignores it, 2 refuses. Example: cost 5.00, price 4.50 is added after a warning
        // under 0 and blocked under 2.
        if (ShopConfUtils.get().saleBelow() == 0 && DecimalUtil.trim(product.getCost_price()) > DecimalUtil.trim(product.getPrice())) {
            AlertDialog alertDialog = new AlertDialog(context) {
                @Override
                public void onConfirm() {
                    dismiss();
                }
            };
            alertDialog.setTitle("提示").setHint("注意！！！商品售价低于进价").setConfirmText("确定").show();
        } else if (ShopConfUtils.get().saleBelow() == 1) {

        } else if (ShopConfUtils.get().saleBelow() == 2 && DecimalUtil.trim(product.getCost_price()) > DecimalUtil.trim(product.getPrice())) {

            AlertDialog alertDialog = new AlertDialog(context) {
                @Override
                public void onConfirm() {
                    dismiss();
                }
            };
            alertDialog.setTitle("提示").setHint("商品售价不允许低于进价").setConfirmText("确定").show();
            return;
        }

        // A price of zero or less asks for a temporary price first, and smartAdd is then told to
        // skip its own floating-price dialog.
        if (Float.parseFloat(product.getPrice()) <= 0) {
            new AddTempPriceProDialog(getContext(), product) {
                @Override
                public boolean onConfirm(Product newPro) {
                    smartAdd(newPro, edit, true);
                    return true;
                }
            }.show();
        } else {
            smartAdd(product, edit, false);
        }
    }

    /**
     * 智能选定方式：浮动价、规格、多选规格、加料数量、重、电子称快速模式
     *
     * @param product       pro
     * @param edit          是否编辑
     * @param noTmpPriceDlg 不检查浮动价
     */

    private void smartAdd(Product product, boolean edit, boolean noTmpPriceDlg) {
        // A floating-price product without styles asks for a price and goes straight to the cart,
        // skipping weighing and the dialogs below; with styles it falls through so the style
        // dialog handles it.
        if (product.isAllow_fluctuation_price()) {
            // 有浮动价，规格优先
            if ((product.getStyle_list() == null || product.getStyle_list().size() == 0) && !noTmpPriceDlg) {
                new AddTempPriceProDialog(getContext(), product) {
                    @Override
                    public boolean onConfirm(Product newPro) {
                        addProToShoppingCart(new OrderPro(newPro));
                        return true;
                    }
                }.show();
                return;
            }
        }
        // Quick weighing: with weighing and quick mode on, a weight-unit product and a positive
        // scale weight, a product without styles gets the scale weight as its quantity with no
        // dialog. Example: 0.535 kg becomes 535 g, converted to the line's unit and trimmed to 5
        // places.
        if (!edit && mWeighCfg.enable && mWeighCfg.quick_mode && product.isUnitOfWeight() && mQuickWeight > 0) {
            if (product.getStyle_list() == null || product.getStyle_list().size() == 0) {
                OrderPro pro = new OrderPro(product);
                String unitName = pro.unit_name;
                pro.num = DecimalUtil.trim(ScalesManager.getWeightByUnit(mQuickWeight * 1000, unitName), 5);
                addProToShoppingCart(pro);
                return;
            }
        }
        final Product pro = product;
        String unitName = product.getUnit_name() == null ? "" : product.getUnit_name();
        Collection<StyleList> styles = product.getStyle_list();
        String proType = product.getType();
        OrderPro orderPro = new OrderPro(pro);
        // A package needs its detail record; without it a toast shows and nothing is added.
        if ("套餐".equals(proType)) {
            com.torterex.kewuyou.fast.model.bean.Package packages = PackageDao.getInstance().getPackageDetail(orderPro.proid);
            if (packages == null) {
                toast("套餐数据有误");
                return;
            }
            orderPro.setPackage(packages);
            // The package dialog is only constructed here; its confirm adds the chosen line.
            new PackageDialogV2(context, orderPro) {
                @Override
                public boolean onConfirm(OrderPro selectedOrderPro) {
                    addProToShoppingCart(selectedOrderPro);
                    return true;
                }
            };
        } else if (isEmpty(styles)) {
            // 称量、修改、有口味或单位为串时弹出编辑框，否则直接加入购物车
            if (product.isUnitOfWeight() || edit || (product.getFlavor() != null && product.getFlavor().size() > 0) || unitName.equals("串")) {
                // The edited line gets the product's member prices before it is added.
                new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                    @Override
                    public void onEditOrder(OrderPro pro) {
                        pro.setVipPrices(product.getVip_price());
                        addProToShoppingCart(pro);
                    }

                    @Override
                    public void onEditDialogDismiss() {
                    }
                }, new OrderPro(product), true) {
                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                };
            } else {
                // 快速添加
                addProToShoppingCart(orderPro);
            }
        } else {
            // Products with styles go through the style dialog, and its selection is added.
            new AddOrderDialog(context, (selectedPro, isEdit) -> addProToShoppingCart(selectedPro), product, true) {
                @Override
                public void onStop() {
                    super.onStop();
                }
            };
        }
    }


    private void addProToShoppingCart(final OrderPro trueOrderPro) {
        // Last gate before the order: a non-positive quantity or price stops with a toast.
        if (trueOrderPro.num <= 0) {
            // 数量有误
            toast("商品数量有误");
            return;
        }

        if (trueOrderPro.price <= 0) {
            // 防止零元商品加入购物车
            toast("禁止零元商品加入购物车!");
            return;
        }

        // 记录加入前点餐列表是否为空
        boolean isOnly = mOrderMng.getOrder().prolist.size() == 0;
        // Scale weight in whole grams; AI marking needs at least 10 g and AI enabled, e.g. 0.0095
        // kg casts to 9 and skips marking.
        int weight = (int) (mQuickWeight * 1000);

        if (weight >= 10 && aiEnable()) {
            AIScalesUtils.get().aiMark(trueOrderPro, weight, mAiMode);
        }
        // Promotions are applied unless the line is flagged to bypass them.
        if (!trueOrderPro.intercept_promotion) {
            PromotionUtils.get().setIfOnSale(trueOrderPro);
        }
        AIScalesUtils.get().skipCurAround();

        // isSplit supplies addPro's second argument: true for weighed or loose lines, or for every
        // line when the shop's split setting is on.
        mOrderMng.addPro(trueOrderPro, isSplit(trueOrderPro)); // 称量商品单独处理
        mEventHub.notifyForProAdded(trueOrderPro);

        if (isOnly) {
            if (mOrderMng.getOrder().prolist.size() > 0) {

            }
        }

        // With stay-after-search on, a pick made while searching keeps focus in the search box and
        // reopens the soft input; otherwise the box and focus are cleared.
        if (mIsSearchMode && SPUtils.getBool("SP_STAY_AFTER_SEARCH", false)) {
            // 搜索后停留：不清除焦点，重新聚焦搜索框
           clearKeyword(false);
            delayRequestSearchBarFocus();
        } else {
            clearKeyword(true);
        }
    }

    private boolean isSplit(OrderPro aPro) {
        return ProductUtils.isUnitOfWeight(aPro) || aPro.is_loose || ShopConfUtils.get().isSplitPro();
    }

    private void delayRequestSearchBarFocus() {
        // Runs later through TaskManager so the focus request comes after the clearing above;
        // skipped when the fragment has been destroyed.
        TaskManager.get().delay(() -> {
            if (isDestroyed()) {
                return;
            }
            etSearch.requestFocus();
            showSoftInput(etSearch);
        });
    }

    public void clearKeyword(boolean clearFocus) {
        // Emptying the text runs the watcher, which ends search and AI mode and reselects the
        // category.
        if (etSearch.length() > 0) {
            etSearch.setText("");
        }
        // 未开启软键盘模式时隐藏键盘
        if (! cbKeyboardMode.isChecked()) {
            kbSearch.setVisibility(View.GONE);
            key_board2.setVisibility(View.GONE);
        }
        // In AI mode with an already empty box the watcher never fires, so this branch resets the
        // grid itself: clean button click, adapter reset and category reselect.
        if (mAiMode) {
            ivSearchClean.callOnClick();
            if (mAdapter != null) {
                gvProduct.setAdapter(mAdapter);
            }
            selectCate(mCurCateId);
            mAiMode = false;
        }

        if (clearFocus) {
            RetailProductFragment.this.clearFocus();
        }
    }

    public void clearKeyword() {
        // Clears focus only when isShouldHideInput finds text in a visible fragment; an empty box
        // keeps focus.
        clearKeyword(isShouldHideInput());
    }

    public boolean isShouldHideInput() {
        return isAdded() && isVisible() && etSearch.getText().toString().length() > 0;
    }

    @Override
    public void onProAdded(OrderPro aPro) {
        // Every order change callback ends in refreshUI, which only updates the hangup state;
        // counters are rebuilt in onResumeRefreshUI.
        refreshUI();
    }

    @Override
    public void onProDeleted(OrderPro aPro) {
        refreshUI();
    }

    @Override
    public void onOrderClear() {
        refreshUI();
    }

    @Override
    public void onProEdited(OrderPro aPro) {
        refreshUI();
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }

    /**
     * Payment and finish callbacks need no work on this screen.
     */
    @Override
    public void onGather(Order order, List<PayMethod> pms) {
    }

    @Override
    public void onOrderFinish() {
    }

    @Override
    public void onPreFinish(Order order) {
    }

    public void refreshUI() {
        refreshHangupButton();
    }

    public void onResumeRefreshUI() {
        // Fuller than refreshUI: it also rebuilds the counters from the order lines and redraws
        // both lists.
        refreshHangupButton();
        reloadShoppingCartData();
        Log.d("TAG", "refreshUI() called >>>>>>>");
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapterMain != null) {
            mAdapterMain.notifyDataSetChanged();
        }
    }

    private void reloadShoppingCartData() {
        // Example: lines A (cate 5, num 1), A (cate 5, num 0.5) and B (cate 5, num 2) give A 1.5,
        // B 2, cate 5 3.5 and "-1" 3.5.
        mMapCateCounter.clear();
        mMapProCounter.clear();

        float countAll = 0;
        for (OrderPro aPro : mListOrderPro) {
            String cate_id = aPro.cate_id;
            String proid = aPro.proid;
            if (!mMapCateCounter.containsKey(cate_id)) {
                mMapCateCounter.put(cate_id, 0f);
            }
            if (!mMapProCounter.containsKey(proid)) {
                mMapProCounter.put(proid, 0f);
            }
            float num = aPro.num;
            //分类商品数量
            countAll += num;
            if (mMapCateCounter != null) {
                mMapCateCounter.put(cate_id, mMapCateCounter.get(cate_id) + num);
                mMapProCounter.put(proid, mMapProCounter.get(proid) + num);
            }
        }

        //所有商品总数
        if (countAll > 0) {
            // With a zero total the "-1" key is simply absent after the clear.
            mMapCateCounter.put("-1", countAll);
        }
    }

    public void refreshHangupButton() {
        hc.setOrder(mOrder);
    }

    public void replace(final HangupOrder hangupOrder) {
        // Hangs the current order up first, then loads the held order's lines and member into the
        // current order.
        HangUpManager.get().hangUp(mOrder);
        OrderManager.get().clear();
        OrderManager.get().addPro(hangupOrder.getProlist());
        // The current member is logged out before the held order's member is logged in.
        mOrder.logoutMember();
        mOrder.loginMember(hangupOrder.getMember());
        mEventHub.notifyForChanged();
    }

    public void cover(final HangupOrder hangupOrder) {
        // Same load as replace, but the current lines are discarded instead of hung up.
        mOrderMng.clear();
        mOrderMng.addPro(hangupOrder.getProlist());
        mOrder.logoutMember();
        mOrder.loginMember(hangupOrder.getMember());
        mEventHub.notifyForChanged();
    }

    public void clearFocus() {
        // Focus is cleared by posting ClearFocusEvent; observers of that channel do the view work.
        LiveEventBus.get("ClearFocusEvent").post(new ClearFocusEvent());
    }

    public boolean onKeyEvent(KeyEvent event) {
        // A key counts as external keyboard input only when a nonzero device id is configured and
        // equals the event's device id.
        boolean isExternalKeyboard = Config.EXTERNAL_KEYBOARD_DEVICE_ID != 0
                && Config.EXTERNAL_KEYBOARD_DEVICE_ID == event.getDeviceId();


        // Scan gun keys from other devices go to the scan helper, which reports complete codes
        // through onScanForBarCode; the event is consumed.
        if (!isExternalKeyboard && DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }

        // With soft keyboard mode off, all remaining non-external keys also go to the scan helper,
        // so typed text reaches the search box only from the external keyboard or with the mode
        // on.
        if (!isExternalKeyboard && !cbKeyboardMode.isChecked()) {//只处理外部手输的
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }

        // The handler is built once and reused; it edits the search box text directly, which runs
        // the search watcher.
        if (hardKeyBoardHandle == null) {
            hardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {
                @Override
                public void onEnter(KeyEvent event) {
                    // Enter picks the first product of the current list, the first search result.
                    // The soft keyboard enter above uses the current list as well.
                    if (mListCurProduct != null && mListCurProduct.size() > 0) {
                        pickPro(mListCurProduct.get(0).copy());
                        clearKeyword();
                    }
                }

                @Override
                public void onDel() {
                    String content = etSearch.getText().toString();
                    int i = content.length();
                    // An empty box is left unchanged on delete.
                    if (i > 0) {
                        etSearch.setText(content.substring(0, i - 1));
                    }
                }

                @Override
                public void onInput(String input) {
                    String content = etSearch.getText().toString();
                    etSearch.setText(content + input);
                }
            });
        }
        return hardKeyBoardHandle.handle(event);//软键盘或者外部键盘输入
    }

    //打印结果监听回调
    public void onEventMainThread(PrintCompletedEvent event) throws Exception {
        // Reads the failure count from print history on each call; nonzero shows, counts and
        // blinks the banner.
        int count = PrintHistoryDBHelper.getInstance(getContext()).getErrorCount();
        if (count != 0) {
            llPrintError.setVisibility(View.VISIBLE);
            tvPrintErrorCount.setText(count + "");
            blinkBlink(llPrintError);
        } else {
            llPrintError.setVisibility(View.GONE);
        }
    }

    //商品通知提醒，抖动显示消息数量
    private void remindForGoodsNotice(GoodsNoticeCountEvent event) {
        rlMessage.setVisibility(View.VISIBLE);
        // Shakes the badge 5 dp each way, 300 ms per pass, in 5 passes (the first plus 4 repeats),
        // reversing direction each pass.
        Animation animation = new TranslateAnimation(dp2px(-5), dp2px(5), 0, 0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(300);
        animation.setRepeatCount(4);
        rlMessage.startAnimation(animation);
        tvMsg.setText(event.count);
    }

    @Override
    public void onResume() {
        Logger.log("RetailProductFragment <<<<");
        super.onResume();
        // Reloads weighing config so flags changed on other screens apply before the camera checks
        // below.
        mWeighCfg = mWeighCfg.load();
        Logger.log("RetailProductFragment 001");
        refreshUI();
        Logger.log("RetailProductFragment 002");
        // Print errors are rechecked only while the banner shows, so it can go away once failures
        // are cleared.
        if (llPrintError.getVisibility() == View.VISIBLE) {
            try {
                onEventMainThread(new PrintCompletedEvent());
            } catch (Exception e) {
                llPrintError.setVisibility(View.GONE);
            }
        }
        Logger.log("RetailProductFragment 003");
        // Rebuilds the grid when it is empty and redraws it.
        refreshProAdapter();

        // The camera frame follows ai_recognize_check; INVISIBLE keeps its layout space while
        // hidden.
        flCamera.setVisibility(mWeighCfg.ai_recognize_check ? View.VISIBLE : View.INVISIBLE);
        // The camera view is handed to SfAI3 again on every resume while AI is enabled.
        if (sfCameraView != null && mWeighCfg.ai_enable) {
            SfAI3.setSfCameraView(sfCameraView);
        }
        mainNotify();
        Logger.log("RetailProductFragment >>>>");
    }

    /** Asks /mailNotify, as the old sale screen does; MainNotifyImpl hands the answer on as "MainNotifyResult". */
    private void mainNotify() {
        // The listener's callbacks are left empty, so loading and failure show nothing on this
        // screen.
        new MainNotifyImpl().mainNotify(new MainNotifyListener() {
            @Override
            public void onMainNotifyLoading() {
            }

            @Override
            public void onMainNotifySuccess(MainNotifyResult result) {
            }

            @Override
            public void onMainNotifyFailure(String msg) {
            }
        });
    }

    public void onEventMainThread(AIScaleMatchEvent evt) {
        // Ignored when AI is off or the fragment is hidden, so a background screen keeps its grid.
        if (!aiEnable() || !isVisible() || !getUserVisibleHint()) {
            return;
        }
        if (evt.suc) {
            // A clear request only resets search and AI state.
            if (evt.clear) {
                clearKeyword();
                return;
            }


            List<String> proIDS = evt.item;
            List<Product> pros = new ArrayList<>();

            if (proIDS != null && proIDS.size() > 0) {
                // Ids are resolved through the pool and unknown ids dropped; when none resolve the
                // event is treated as no match.
                for (String proID : proIDS) {
                    Product product = ProPoolRetail.get().getProByProId(proID);
                    if (product != null) {
                        pros.add(product);
                    }
                }
            }


            if (!pros.isEmpty()) {
                if (mWeighCfg.ai_beep)
                    SpeechUtils.get().beep();

                // AI mode is set before the list is replaced, so a later clearKeyword restores the
                // category view; matches are shown in match order, not the saved sort.
                mAiMode = true;

                mListCurProduct.clear();
                mListCurProduct.addAll(pros);

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (evt.needAlert) {
                    toast("未识别商品，请手动选择商品帮助AI学习");
                }
                clearKeyword();
            }
        } else {
            if (evt.needAlert) {
                toast("未识别商品，请手动选择商品帮助AI学习");
            }
            clearKeyword();
        }
    }

    private void bindView(View view) {
        ivSearch = view.findViewById(R.id.iv_search);
        etSearch = view.findViewById(R.id.et_search);
        ivSearchClean = view.findViewById(R.id.iv_search_clean);
        cbKeyboardMode = view.findViewById(R.id.cb_keyboard_mode);
        cbKeyboardPrint = view.findViewById(R.id.cb_keyboard_print);
        rvCate = view.findViewById(R.id.rv_cate);
        gvProduct = view.findViewById(R.id.gv_product);
        ivWifiSignal = view.findViewById(R.id.iv_wifi_signal);
        tvWifiSignal = view.findViewById(R.id.tv_wifi_signal);
        tvProgressDesc = view.findViewById(R.id.tv_progress_desc);
        tvProgressVersion = view.findViewById(R.id.tv_progress_version);
        tvMsg = view.findViewById(R.id.tv_msg);
        rlMessage = view.findViewById(R.id.rl_message);
        tvDeliveryOrderNum = view.findViewById(R.id.tv_delivery_order_num);
        rlDeliveryOrderNum = view.findViewById(R.id.rl_delivery_order_num);
        tvPrintErrorCount = view.findViewById(R.id.tv_print_error_count);
        llPrintError = view.findViewById(R.id.ll_print_error);
        tvStaff = view.findViewById(R.id.tv_staff);
        tvModel = view.findViewById(R.id.et_model);
        tvSn = view.findViewById(R.id.tv_sn);
        hc = view.findViewById(R.id.hc);
        cc = view.findViewById(R.id.cc);
        kbSearch = view.findViewById(R.id.kb_search);
        key_board2 = view.findViewById(R.id.key_board2);
        // The second keyboard writes into the same search box.
        key_board2.bindTextView(etSearch);
        btnPrintLastOrder = view.findViewById(R.id.btn_print_last_order);
        fragView = view.findViewById(R.id.retail_view);
        // The listener's four callbacks are empty, so these key presses trigger nothing here.
        key_board2.setOnKeyboardClick(new KeyboardForSearchProduct2.OnKeyboardClick() {
            @Override
            public void input(String content) {
            }

            @Override
            public void del(String content) {
            }

            @Override
            public void clean() {
            }

            @Override
            public void enter() {
            }
        });

        // All clickable views share onViewClicked, which switches on the view id.
        fragView.setOnClickListener(this::onViewClicked);
        ivSearchClean.setOnClickListener(this::onViewClicked);
        rlDeliveryOrderNum.setOnClickListener(this::onViewClicked);//订单数量提示
        llPrintError.setOnClickListener(this::onViewClicked);       //打印错误消息提示
        rlMessage.setOnClickListener(this::onViewClicked);          // 推送消息提示
        hc.setOnClickListener(this::onViewClicked);                 //挂单
        btnPrintLastOrder.setOnClickListener(this::onViewClicked);
        ivWifiSignal.setOnClickListener(this::onViewClicked);
        tvWifiSignal.setOnClickListener(this::onViewClicked);


        // Stores a copy of each posted order for reprinting; observed with the fragment as owner,
        // as it is registered before the view lifecycle starts.
        LiveEventBus.get("LastOrder", Order.class).observe(this, new Observer<Order>() {
            @Override
            public void onChanged(Order order) {
                lastOrder = order.copy();
            }
        });

        // The camera views are bound last, after the other fields.
        bindSFCamera(view);
    }

    private boolean aiEnable() {
        // Reloads the weighing config on every call, so each check reads the saved AI switch, and
        // mWeighCfg is refreshed as a side effect.
        mWeighCfg = mWeighCfg.load();
        return mWeighCfg.ai_enable;
    }

    @Override
    public void onWeightParsed(float grams) {
        // Grams to kilograms, e.g. 1250 g gives 1.25.
        mQuickWeight = grams / 1000f;
    }

    private boolean isWeightKeep = false;

    @Override
    public void onWeightKeep(float grams) {
        if (mAiMode) {
            // In AI mode a stable reading under 0.010 kg counts as an empty scale and clears the
            // AI results; clearKeyword touches views, so it is posted to the UI thread.
            if (mQuickWeight < 0.010) {
                // 将界面提交到UI线程
                runOnUiThread(RetailProductFragment.this::clearKeyword);
            }
            isWeightKeep = true;
        }
    }

    @Override
    public void onFloating() {
        // A floating reading ends the stable state.
        isWeightKeep = false;
    }

    private void fraction() {
        // Without the rounding permission, an authorization request is offered; acceptance runs
        // this method again from the start.
        boolean able = AuthManager.get().able("抹零");
        if (!able) {
            new AlertDialog(getContext()) {
                @Override
                public void onConfirm() {
                    new RequestAuthDialog(getContext(), "抹零") {
                        @Override
                        public void onAccepted() {
                            fraction();
                        }

                        @Override
                        public void onRefused() {
                        }
                    }.show();
                }
            }.setTitle("权限不足").setHint("当前员工没有抹零权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
            return;
        }
        float unpaidPrice = mOrder.getUnpaidPrice();//抹零只能发生在待支付的基础上
        // Example: unpaid 10.00, limit 5.00 and 1.00 already rounded give fractionR 4.00 and
        // maxFraction min(9.99, 4.00) = 4.00; unpaid 0.02 gives at most 0.01 and is refused.
        float fractionR = AuthManager.get().getMaxFraction() - mOrder.getFractionPrice();
        float maxFraction = Math.min(unpaidPrice - 0.01f, fractionR);
        if (maxFraction <= 0.01 || fractionR <= 0.01) {
            toast("超出抹零限制");
            return;
        }
        InputFractionDialog fractionDialog = new InputFractionDialog(getContext(), maxFraction, mOrder) {
            @Override
            public void onConfirm(float price) {
                mOrder.fraction(price);
                refreshUI();
            }
        };
        fractionDialog.show(1, 1);
    }


    @Override
    public void onScanForBarCode(String barcode) {
        Log.i("TAG_", "扫码枪识别:" + barcode);

        // Scans are ignored while a scan-pay dialog is open.
        if (payDialog != null && payDialog.isShowing()) return;
        // The left side reads the old time before the assignment stores the new one. Example: last
        // at 10000 ms, now 10300: 10500 > 10300 is ignored and 10300 stored; a scan every 300 ms
        // keeps being ignored. With quick scan on, the time is never updated.
        if (!ShopConfUtils.get().quickScanQrCode() && mLastDownTime + 500 > (mLastDownTime = System.currentTimeMillis())) {
            // 500ms 内的重复扫码忽略
            return;
        }

        // Payment codes pay only when quick scan pay is enabled; any other code, or a payment code
        // with it off, is looked up as a product barcode.
        if (Utils.INSTANCE.isPayAuthCode(barcode) && ShopConfUtils.get().quickScanPayEnable()) {
            if(isOld) {
                startPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan").add("PARAM_BAR_CODE", barcode));
            }else{
            toScanCodePay(barcode);}
        } else {
            List<Product> pros = ProPoolRetail.get().getProByBarcodeV2(barcode);
            if (!pros.isEmpty()) {
                if (pros.size() == 1) {
                    Product pro = pros.get(0);

                    // Loose products go straight into the cart, skipping the expiry and price
                    // checks of pickPro.
                    if (pro.is_loose) {
                        OrderPro new_pro = new OrderPro(pro);
                        addProToShoppingCart(new_pro);
                    } else {
                        pickPro(pro);
                    }

                } else {
                    // Several matches: the barcode goes into the search box, whose watcher starts
                    // a search task, while the matches are shown at once.
                    etSearch.setText(barcode);

                    replaceCur(pros);

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An unknown barcode offers to create the product.
                showQuickCreateDialog(barcode);
            }
        }
    }

    private void showQuickCreateDialog(String barcode) {
        QuickCreateProDialog dlg = new QuickCreateProDialog(getContext(), barcode) {
            @Override
            public void ok(SuperProduct pro) {
                // The new line is flagged as quick-created and carries a "tip" value before it is
                // added.
                OrderPro orderPro = new OrderPro(pro);
                orderPro.quick_create_flag = true;
                orderPro.putAttachValue("tip", "新建商品");
                addProToShoppingCart(orderPro);
            }
        };
        dlg.show();
    }



    /**
     * synchronized serializes calls on this fragment so two scans don't build payments at once.
     */
    private synchronized void toScanCodePay(String auth_code) {
        // Auto rounding may add a rounding payment before the amount is read; mOrder is reassigned
        // to the manager's current order here.
        mOrder = autoFraction(mOrderMng.getOrder(), "scan");
        if (mOrder == null) {
            return;
        }

        float unpaidPrice = mOrder.getUnpaidPrice();//抹零只能发生在待支付的基础上
        // Only a positive unpaid amount starts a payment; otherwise the order is logged.
        if (unpaidPrice > 0) {
            float finalPrice = DecimalUtil.trim(unpaidPrice);
            payDialog = new QRCodePayDialog(context, DecimalUtil.format(finalPrice), "刷码支付", () -> {
                // Cancelling a running collection first cancels the order, then the task is
                // cancelled and removed, and the dialog closes on the UI thread.
                if (mGather != null) {
                    mGather.cancelOrder(new Action() {
                        @Override
                        public void invoke(Object arg) {
                            mGather.cancel();
                            TaskManager.get().removeTask(mGather);
                            runOnUiThread(() -> {
                                payDialog.dismiss();
                                if (AppUtil.isIOT()) {
                                    BpsUtils.get().showProMenu(mOrder);
                                }
                            });
                        }
                    });
                } else {
                    payDialog.dismiss();
                    if (AppUtil.isIOT()) {
                        BpsUtils.get().showProMenu(mOrder);
                    }
                }
            });
            PayConfig cfg = (PayConfig) new PayConfig().load();
            // On IoT devices with face pay as default, face pay starts alongside the scan; failure
            // shows its message in the dialog and success passes the transaction id on.
            if (AppUtil.isIOT() && cfg.def_face_pay) {
                Action4<Boolean, String, String, String> onFacePayCallback = (succeed, dataInfo, bitmapPath, transactionId) -> {
                    Logger.FLog("QT_CALL_BACK:%s,%s,%s,%s", succeed, dataInfo, bitmapPath, transactionId);
                    if (!succeed) {
                        BpsUtils.get().reportTradeFail(mOrder, dataInfo);
                        SpeechUtils.get().error();
                        if (TextUtils.isEmpty(dataInfo)) {
                            Logger.get().commit("支付失败，但没有错误提示");
                            dataInfo = "支付失败，请重试";
                        }
                        payDialog.setPayStatus(dataInfo);
                    } else {
                        payDialog.onScanSucceed(transactionId);
                    }
                };
                BpsUtils.get().callFacePay(DecimalUtil.format(unpaidPrice), onFacePayCallback);
            }

            PayMethod pm = new PayMethod("刷码支付", finalPrice);
            pm.auth_code = auth_code;

            // An earlier collection task is cancelled before a new one replaces it.
            if (mGather != null) {
                mGather.cancel();
            }

            mGather = new Gather(mOrder, pm, new GatherListener() {
                @Override
                public void onPayComplete(Order order, ArrayList<PayMethod> payMethods) {
                    if (AppUtil.isIOT()) {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                    }
                    mPayRetryCount = 0;
                    runOnUiThread(() -> {
                        // Payments are added on the UI thread; a fully paid order is finished, a
                        // partly paid one only refreshes.
                        order.addPay(payMethods);
                        if (order.isPayup()) {
                            OrderFinish(order, finalPrice);
                        } else {
                            refreshUI();
                        }
                    });
                }

                @Override
                public void onPayError(String errorReason) {
                    Log.i("linePay", "<<< onPayError " + errorReason);
                    mPayRetryCount = 0;
                    if (AppUtil.isIOT()) {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                    }
                    try {
                        // An empty reason falls back to a generic message; the dialog status is
                        // set even after destruction, but the alert only while the fragment lives.
                        if (TextUtils.isEmpty(errorReason)) {
                            Logger.get().commit("支付失败，但没有错误提示");
                            errorReason = "支付失败，请重试";
                        }
                        String finalErrorReason = errorReason;
                        runOnUiThread(() -> {
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.setPayStatus(finalErrorReason);
                            }
                            if (isDestroyed()) {
                                return;
                            }
                            dismissLoadingDialog();
                            dismissProgressDialog();
                            new AlertDialog(getContext())
                                    .setTitle("提示")
                                    .setHint(finalErrorReason)
                                    .setHintTextSize(16)
                                    .setConfirmText("确定").show();
                        });
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPayLoopQuery(String errorReason) {
                    mPayRetryCount++;
                    // The voice prompt plays once, on the third loop query. The counter is reset
                    // when payment completes or fails.
                    if (mPayRetryCount == 3) {
                        // 播放提示
                        SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755031"));
                    }
                }

                @Override
                public void onPayAdded(PayMethod pm, boolean isMoneyOrIntegralOrReduce) {
                }

                @Override
                public void onChangeToWalletSucceed() {
                }
            }, getContext());
            // The dialog watches the task's events; the task is then queued and the dialog shown
            // in paying state.
            mGather.addEventWatcher(payDialog);

            TaskManager.get().addTask(mGather);
            if (!payDialog.isShowing()) {
                payDialog.show();
            }
            payDialog.setPaying();
            payDialog.setPayStatus("正在支付中...");
        } else {
            Log.e("TAG_", "订单错误 ->" + mOrder.toString());
        }
    }

    /**
     * 自动抹零: 配置优先
     */
    private Order autoFraction(Order order, String payName) {
        // Each setting is read fresh; any gate below returns the order unchanged.
        boolean autoFraction = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        int selectEraseChangeCode = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        boolean autoFractionByDiscount = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        AutoEraseConfig autoEraseConfig = (AutoEraseConfig) new AutoEraseConfig().load();
        boolean autoFractionByUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        if (!autoFraction) {
            return order;
        }
        if (!AuthManager.get().able("抹零")) {
            return order;
        }
        if (selectEraseChangeCode == -1) {
            return order;
        }
        //优先级低于加入购物车的抹零操作设置
        if (autoEraseConfig.add_shopping_cart_erase) {
            return order;
        } else {
            // Both flags allow scan and cash, one flag allows only its own method, no flag allows
            // every method. Example: cash only with payName "scan" returns early.
            if (autoEraseConfig.erase_only_cash && autoEraseConfig.erase_only_mobile) {
                if (!"scan".equals(payName) && !"cash".equals(payName)) {
                    Logger.log("PayActivity autoFraction false 0 ");
                    return order;
                }
            } else if (autoEraseConfig.erase_only_cash && !autoEraseConfig.erase_only_mobile) {
                if (!"cash".equals(payName)) {
                    Logger.log("PayActivity autoFraction false 1 ");
                    return order;
                }
            } else if (!autoEraseConfig.erase_only_cash && autoEraseConfig.erase_only_mobile) {
                if (!"scan".equals(payName)) {
                    Logger.log("PayActivity autoFraction false 2 ");
                    return order;
                }
            } else {
            }
        }

        // With discount-only rounding on, an order without a discount payment is not rounded.
        if (autoFractionByDiscount) {
            if (!order.containPay("打折")) {
                return order;
            }
        }
        // A manual rounding already present stops auto rounding; an earlier automatic one is
        // removed so the amount is recomputed from the full unpaid price.
        PayMethod pmFirst = order.getPayByName("抹零");
        if (pmFirst != null) {
            if (!pmFirst.is_auto) {
                return order;//已有手动抹零
            } else {
                order.removePay(pmFirst);//移除已有的自动抹零
            }
        }


        // Code 0 gives index 1 and unit 0.1; code 1 gives index 0 and unit 1; code 2 gives index
        // -1 and unit 10.
        int index = 3 - selectEraseChangeCode - 2;
        float divisor = selectEraseChangeCode == 0
                ? 0.1f
                : selectEraseChangeCode == 1 ? 1f : 10f;

        float unpaidPrice = order.getUnpaidPrice();//抹零只能发生在待支付的基础上

        // Amounts at or below the unit stay whole, e.g. 0.08 with unit 0.1.
        if (unpaidPrice <= divisor) {
            return order;
        }

        // Rounding up takes the gap between the price and trimByStrValue at index; otherwise
        // ArithUtil.divideAndRemainder of price by unit, both passed as strings.
        float result = autoFractionByUp ?
                DecimalUtil.trim(unpaidPrice - DecimalUtil.trimByStrValue(unpaidPrice, index), 2) : ArithUtil.divideAndRemainder(unpaidPrice + "", divisor + "");

        float fractionPrice = DecimalUtil.trimByStrValue(result, 2);
        // A zero result adds no rounding payment.
        if (fractionPrice != 0) {
            order.fraction(fractionPrice, true, false); //自动抹零
        }
        return order;
    }

    private void OrderFinish(Order order, float finalPrice) {
        Task task;
        // CF_QRCODE_PRINT_TRY picks the practice finish task instead of the normal one.
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            task = new PracticeOrderFinishTask(order);
        } else {
            task = new OrderFinishTask(order);
        }
        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                Log.e("TAG_", "OrderFinishTask_onSucceed");
                RetailProductFragment.this.dismissLoadingDialog();
                RetailProductFragment.this.dismissProgressDialog();
                // The serial number is saved before the order is cleared below.
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }

                // Clearing the order starts the next sale.
                mOrderMng.clear();

                // The paid amount is posted on "LiveBean" after 500 ms.
                LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(finalPrice)), 500);
            }

            @Override
            public void onFailed(String string) {
                Log.e("TAG_", "OrderFinishTask_onFailed");
                if (isDestroyed()) {
                    return;
                }
                RetailProductFragment.this.dismissLoadingDialog();
                RetailProductFragment.this.dismissProgressDialog();
                RetailProductFragment.this.toast(string, true);
                refreshUI();
            }
        });
        TaskManager.get().addTask(task);
    }

    private void startPayActivity(HashMap<String, String> params) {
        // Only a RetailActivity host can open the pay screen; any other host does nothing.
        if (getActivity() instanceof RetailActivity) {
            ((RetailActivity) getActivity()).startPayActivity(params);
        }
    }


    private AlertDialog mDialogProNotFound;

    private void initProNotFoundDialog() {
        // Hot keys are tried on key down; other keys go to onKeyEvent so scanning and typing keep
        // working while the dialog is open, and false is returned without calling super.
        mDialogProNotFound = new AlertDialog(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (HotKeyManager.get().handle(mDialogProNotFound, event.getKeyCode())) {
                        return true;
                    }
                }
                onKeyEvent(event);
                return false;
            }
        }

                .setTitle("找不到商品")
                .setCancelText("去添加");
    }

    private void showNotFoundDialog(String msg, final String inputCode) {
        // The dialog is built once and reused.
        if (mDialogProNotFound == null) {
            initProNotFoundDialog();
        }
        // With keyboard mode on, Enter and numpad Enter press confirm and Escape closes.
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> hotKey = new HashMap<>();
            hotKey.put(KeyEvent.KEYCODE_ENTER, R.id.tv_confirm_alert);
            hotKey.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.tv_confirm_alert);
            hotKey.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(hotKey, mDialogProNotFound);
        }
        mDialogProNotFound.setHint(msg);
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // The "去添加" button opens product creation, passing the code when one was given.
                Intent intent = new Intent(getContext(), CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(inputCode)) {
                    intent.putExtra("PARAM_BAR_CODE", inputCode);
                }
                startActivity(intent);
            }
        });
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    /**
     * 商品信息更新，需同步更新UI
     */

    public void onEventMainThread(RetailProductNeedRefreshEvent event) {
            // Redraws when a changed product is visible; a visible product in the current category
            // or main category triggers a full reselect instead.
            boolean refresh = false;
            out: if (event.products != null) {
                // Ids are joined as ",12,3," so contains(",3,") matches whole ids only; ",1," does
                // not match inside "12".
                String ids = ",";
                for(Product product: event.products) {
                    ids += product.getProId() + ",";
                }
                for(Product product: mListCurProduct) {
                    String key = "," + product.getProId() + ",";

                    String cateID = product.getCate_id();
                    // selectCate clears and refills the list being iterated, so the labeled break
                    // leaves the loop at once and skips the notify.
                    if (mCurCateId.equals(cateID) || mCurMainCateId.equals(cateID)) {
                        selectCate(mCurCateId);
                        break out;
                    }

                    if (ids.contains(key)) {
                        refresh = true;
                        break;
                    }
                }
            }

            if (refresh) {
                mAdapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onScanForResult(Product pro, String length) {

    }
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 530 is handled; its barcode extra is processed as if just scanned.
        if (resultCode == 530) {
            String barcode = data.getStringExtra("PARAM_BAR_CODE");
            if (!TextUtils.isEmpty(barcode)) {
                onScanForBarCode(barcode);
            }
        }
    }

    public void onEventMainThread(MainCateClickEvent evt) {
        Log.i(TAG, "onEventMainThread <<< event = " + JsonUtil.toJson(evt));
        String cid = evt.data.getId();
        Log.i(TAG, "onEventMainThread event 001 mCurMainCateId = " + mCurMainCateId + " id = " + cid);
        // A repeat click on the same main category only reselects it; a new one is stored, all
        // groups are collapsed and it is selected.
        if (mCurMainCateId.equals(cid)) {
            selectCate(cid);
        } else {
            Log.i(TAG, "onEventMainThread event 002 mCurMainCateId = " + mCurMainCateId + " id = " + cid);
            mCurMainCateId = cid;
            mAdapterMain.collapseAllParents();//通知折叠所有分类
            selectCate(cid);
        }
    }


    public void onEventMainThread(CateClickEvent evt) {
        // A subcategory click selects it but leaves mCurMainCateId unchanged.
        String cid = evt.data.getId();
        selectCate(cid);
    }

    private void bindSFCamera(View view)
    {

        flCamera = (FrameLayout)view.findViewById(R.id.fl_camera);
        sfCameraPointCropView = (SFCameraPointCropView)view.findViewById(R.id.ar_civ_view);
        sfCameraPointCropView.attachSharedPreferenceKey("camera_service_view");
        // The crop view stays disabled until the camera reports a successful open.
        sfCameraPointCropView.setEnable(false);

        sfCameraView = (SFCameraServicePreviewView) view.findViewById(R.id.ar_sv_camera);
        sfCameraView.setAppAuth("YOUR_SF_CAMERA_APP_AUTH");
        sfCameraView.attachCameraCropView(sfCameraPointCropView);
        sfCameraView.setCameraStatusListener(cameraViewListener);
        sfCameraView.setRestartOnError(true,-1);

        // The camera view goes to SfAI3 only while AI is enabled; onResume repeats this.
        if(aiEnable()) {
           SfAI3.setSfCameraView(sfCameraView);
        }
    }
    /**
     * Every callback returns at once when AI is disabled, checked by reloading the config each
     * time.
     */
    private final SFCameraViewListener cameraViewListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {
            if (!aiEnable()) return;
            sfCameraPointCropView.setEnable(true);
            updateTips("打开成功");
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("", 0));
        }

        @Override
        public void onCloseSuccess() {
            if (!aiEnable()) return;
            sfCameraPointCropView.setEnable(false);
            updateTips("关闭成功");
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("", 0));
        }

        @Override
        public void onOpenFailed(String msg) {
            if (!aiEnable()) return;
            updateTips("打开失败:" + msg);
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("相机出错:" + msg, 0));
        }

        @Override
        public void onCameraError(String msg) {
            if (!aiEnable()) return;
            updateTips("相机出错:" + msg);
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("相机出错:" + msg, 0));
        }

        @Override
        public void onCropRectError(String msg) {
            if (!aiEnable()) return;
            updateTips("检测框出错:" + msg);
        }

        @Override
        public void onCropRectUpdate(Rect cropRect) {
            if (!aiEnable()) return;
            // Crop rectangle updates are only logged, after conversion with SFCameraMethods.
            updateTips("检测框更新:" + SFCameraMethods.convertToAlgoRect(cropRect));
        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint points) {
            if (!aiEnable()) return;
            updateTips("检测框更新-Point:" + points);
            // Copies the four camera corner points into recognition CropPoints and hands them to
            // AIScalesUtils; a non-empty message it returns is shown as a toast.
            CropPoints cropPoints = new CropPoints();
            cropPoints.leftTopPoint = new SFPointF(points.leftTopPoint.x, points.leftTopPoint.y);
            cropPoints.leftBottomPoint = new SFPointF(points.leftBottomPoint.x, points.leftBottomPoint.y);
            cropPoints.rightTopPoint = new SFPointF(points.rightTopPoint.x, points.rightTopPoint.y);
            cropPoints.rightBottomPoint = new SFPointF(points.rightBottomPoint.x, points.rightBottomPoint.y);
            String msg = AIScalesUtils.get().setCropPoints(cropPoints);
            Log.i(RetailProductFragment.this.TAG, "aiSetting tip = " + msg);
            if (!TextUtils.isEmpty(msg)) {
                toast(msg);
            }
        }
    };

    private void updateTips(String msg) {
        // Tips only go to the log, not to the screen.
        Log.i(TAG, "updateTips = " + msg);
    }
}
