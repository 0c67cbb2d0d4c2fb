/*
 * Runs a checkout screen. Typed or scanned codes go to the product-list presenter, and its answer
 * returns through onGetProductListSuccess. The chosen product is then added to the shared order
 * held by OrderManager, and refreshUI redraws the cart rows, totals, member label, hang-up buttons
 * and the secondary display. Carts can be parked and brought back through HangUpManager. Server
 * pushes arrive over the websocket and LiveEventBus as NotifyEvent and trigger price, promotion,
 * stock-notice or catalogue-version refreshes. onCreate must call bindView before initData and
 * initView, because both use the bound widgets.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.LatestPrice;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LatestPromotionResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MisPosParamsResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProlistVerResult;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductListDao;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.websocket.Airfone;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.EditOrderEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.ProVersionUpdateEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.event.VIPLoginEvent;
import com.torterex.kewuyou.fast.module.event.WebsocketDataModel;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.presenter.impl.GetProductListPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetProductListPresenter;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.interfaces.IGetProductListResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceLooseProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CodeLessProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangUpListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangupMsgDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * Checkout activity. It is both the presenter's result sink (IGetProductListResult) and the scan
 * helper's listener, so search results and decoded barcodes both land here.
 */
@Deprecated
public class SupermarketActivity extends BaseActivity implements IGetProductListResult, ScanGunKeyEventHelper.OnScanListener {

    /**
     * Focus target for setFocusOnBtn. While it holds focus, editSearch is unfocused and
     * dispatchKeyEvent routes hardware keys through hardKeyBoardHandle.
     */
    private Button btn_request_focus;
    private EditText editSearch;
    private ImageView ivSearch;
    private ImageView ivClearKeyword;
    private TextView tvProductCount;//总件数
    private TextView tvTotalPrice;//总价
    private TextView tvReallyPay;//实收
    private TextView tvDiscount;//折扣
    private TextView tvVip;//会员登录- 点击跳转
    private TextView tvLogout;
    private TextView btn_hang_up;
    private TextView btn_hang_down;
    private TextView tv_hangup_count;

    private ListView lvPros;
    private TextView tvClearShopcart;
    /**
     * Same list object as mOrder.prolist, assigned once in initData. The adapter and refreshUI
     * read it directly, so changes made through OrderManager show up only after
     * notifyDataSetChanged in refreshUI.
     */
    private List<OrderPro> mListPro;
    private CommonAdapter mAdapterOrderPro;

    /**
     * Shared order from OrderManager; replace and recover reach it through
     * OrderManager.get().getOrder(). onDestroy clears it.
     */
    private Order mOrder;
    private IGetProductListPresenter mIGetProductListPresenter;
    /**
     * Secondary-screen banner URLs filled by refreshBanner. It stays null until that request
     * succeeds, and meanwhile refreshUI shows the welcome text with the shop name instead.
     */
    private List<String> pic_url_list;

    private ViceScreenManager mViceScreenManager;

    private MainReceiver mReceiver;

    /**
     * Built lazily on the first unknown product and then reused. While it is showing,
     * preAddProToShopCart refuses every new product.
     */
    private AlertDialog mDialogProNotFound;

    /**
     * Carries a single delayed catalogue-version check; onDestroy cancels it.
     */
    private Timer mTimer;

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    private PromotionUtils mPromotionUtils;
    private ImageView ivGoodsNotice;
    private TextView tvGoodsNoticeCount;
    private RelativeLayout layoutGoodsNotice;
    /**
     * Created on the first key event that arrives while the search box is not focused, then kept
     * for the life of the screen.
     */
    private HardKeyBoardHandle hardKeyBoardHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermarket);
        bindView(getWindow().getDecorView());
        initData();
        initView();

        // Observers are bound to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        LiveEventBus
                .get("VIPLoginEvent", VIPLoginEvent.class)
                .observe(this, message -> {
                    if (message != null) {
                        // A member chosen on the member screen comes back here and is attached to
                        // the order. Member prices can change, so the totals are redrawn.
                        mOrder.loginMember(message.getMember());
                        refreshUI();
                    }
                });
        LiveEventBus
                .get("ActivityManagerEvent", ActivityManagerEvent.class)
                .observe(this, message -> {
                    // Finish types 1 and -1 both close this screen; any other value is ignored.
                    if (message.getFinishType() == 1 || message.getFinishType() == -1) {
                        finish();
                    }
                });
        LiveEventBus
                .get("EditOrderEvent", EditOrderEvent.class)
                .observe(this, message -> {
                    if (message != null) {
                        refreshUI();
                    }
                });
        // These two handlers also follow greenrobot EventBus's onEventMainThread naming. After the
        // registration in initData, events posted on that bus reach them as well.
        LiveEventBus
                .get("NotifyEvent", NotifyEvent.class)
                .observe(this, this::onEventMainThread);
        LiveEventBus
                .get("GoodsNoticeCountEvent", GoodsNoticeCountEvent.class)
                .observe(this, this::onEventMainThread);
    }

    private void initData() {
        // java.util.Timer runs its task on its own background thread, so queryProVer(false) starts
        // off the main thread, 2 × 60 × 1000 = 120000 ms after creation. It runs once only, not
        // repeatedly.
        mTimer = new Timer();
        //两分钟后查询一次商品库版本
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryProVer(false);
            }
        }, 2 * 60 * 1000);

        mOrder = OrderManager.get().getOrder();
        mListPro = mOrder.prolist;

        mPromotionUtils = PromotionUtils.get();

        // The local category, product-list, product and style tables are emptied each time this
        // screen is created, before the product list load below begins.
        CateDao.getInstance().deleteAll();
        ProductListDao.getInstance().deleteAll();
        ProductDao.getInstance().deleteAll();
        StyleListDao.getInstance().deleteAll();

        // 加载内置打印机
        DaoManager.get().getPrinterDao().initInnerPrinter();

        // The guard keeps register from being called twice for the same subscriber; greenrobot
        // EventBus throws when a subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshHangupButton();
        // 初始化扫码枪
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);

        // The presenter reports back through this activity's IGetProductListResult methods. The
        // loading dialog opened here is closed in onGetProductListSuccess or
        // onGetProductListFailure.
        mIGetProductListPresenter = new GetProductListPresenterImpl(this);
        LoadingDialog.showDialog(this);
        // The initial full load runs on a plain thread so the loading dialog can be drawn while it
        // works.
        new Thread() {
            @Override
            public void run() {
                super.run();
                mIGetProductListPresenter.getProductList(true);
            }
        }.start();

        //促销数据
        refreshPromotions();

        mViceScreenManager = ViceScreenManager.getInstance();

        // websocket 连接
        EchoWebSocketManager.get().disconnect();
        EchoWebSocketManager.get().connect();
        EchoWebSocketManager.get().setAirfone(new Airfone() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Each push is JSON whose msg field holds a second JSON string. That string is
                // parsed into a NotifyEvent and reposted, together with a QueryNotify of the same
                // type. Any parse failure, including a missing msg, is printed and the message is
                // dropped.
                try {
                    WebsocketDataModel obj = JsonUtil.fromJson(text, WebsocketDataModel.class);
                    NotifyEvent model = JsonUtil.fromJson(obj.msg, NotifyEvent.class);
                    LiveEventBus
                            .get("NotifyEvent")
                            .post(model);
                    QueryNotify query = new QueryNotify();
                    query.setType(model.getType());
                    LiveEventBus
                            .get("QueryNotify")
                            .post(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 查询 MisPos 支付参数
        MisPosManager.get().setEmpty();
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_MISPOS_APP_ID");
        HttpRequest.post(App.getTP5URL() + "/MisPos/get_pay_params", params, "YOUR_MISPOS_SECRET", new CallbackPro<MisPosParamsResult>(MisPosParamsResult.class) {
            @Override
            public void success(MisPosParamsResult t) {
                if (t.isSucceed() && t.result != null) {
                    MisPosManager.get().save(t.result);
                }
            }
        });

        // 注册系统广播
        initReceiver();
    }

    /**
     * An errcode of "0" means success. A null or empty list keeps the promotions already loaded;
     * any other errcode shows the server's message.
     */
    private void refreshPromotions() {
        Map<String, String> params = new HashMap<>();
        HttpRequest.post(App.getWWJURL() + "/getSalePromotionList", params, new CallbackPro<LatestPromotionResult>(LatestPromotionResult.class) {
            @Override
            public void success(LatestPromotionResult t) {
                if (t.getErrcode().equals("0")) {
                    if (t.list != null && t.list.size() > 0) {
                        mPromotionUtils.replace(t.list);
                    }
                } else {
                    MyToast.show(SupermarketActivity.this, t.getErrmsg());
                }
            }
        });
    }

    private void initView() {
        // Row binder for cart lines. Each row shows the single and line prices, a combined
        // discount label and an editable quantity.
        mAdapterOrderPro = new CommonAdapter<OrderPro>(this, mListPro, R.layout.item_supermarket_product) {
            @Override
            public void convert(ViewHolder holder, final OrderPro data, int pos) {
                holder.setText(R.id.tv_bar_code, data.bar_code);
                holder.setText(R.id.tv_goods_name, data.getName());
                holder.setText(R.id.tv_goods_price, "" + data.getSingleRealPrice());
                // The label builds up as parts are found. A rate below 10 gets the 折 suffix, then
                // time-limited and member-price flags are appended with "/". With no rate, no
                // flags and a rate of 10 or more, it stays "无".
                String discount = "无";
                if (data.getDiscountRate() < 10) {
                    discount = DecimalUtil.subZeroAndDot(data.getDiscountRate()) + "折";
                }
                if (data.price_off) {//限时优惠
                    if (discount.equals("无")) {
                        discount = "限时优惠";
                    } else {
                        discount = discount + "/" + "限时优惠";
                    }
                }
                //设置会员价
                if (data.useVipPrice()) {
                    if (discount.equals("无")) {
                        discount = "会员价";
                    } else {
                        discount = discount + "/" + "会员价";
                    }
                }
                holder.setText(R.id.tv_goods_discount, discount);
                holder.setText(R.id.tv_goods_total, "" + data.getRealPrice());
                holder.setText(R.id.tv_goods_count, "" + DecimalUtil.trim(data.num, 2));
                final TextView tvCount = holder.getView(R.id.tv_goods_count);
                // Tapping the quantity cell opens a keypad bound to tvCount. The confirmed value
                // is written both to the row text and to the OrderPro.
                holder.getView(R.id.rl_goods_count).setOnClickListener(v -> {
                    SupermarketKeyboard keyboard = new SupermarketKeyboard(SupermarketActivity.this, tvCount, true, false, false, new SupermarketKeyboard.IClick() {
                        @Override
                        public void onClickConfirm(String content) {
                            float count = DecimalUtil.trim(content);
                            // A quantity of zero is forced to 1 with a warning, so confirming "0"
                            // leaves the line at 1.
                            if (count == 0) {
                                count = 1;
                                MyToast.show(SupermarketActivity.this, "商品数量不能为零");
                            }
                            tvCount.setText("" + count);
                            data.num = count;
                            // 如果数量有改变, 重新计算优惠
                            if (data.hasDiscounts()) {
                                mOrder.recountDiscountPrice();
                            }

                            PromotionManager.get().setup(data, mOrder.mMember);
                            refreshUI();
                        }

                        @Override
                        public void onClickDismiss() {
                        }
                    });
                });
            }
        };
        lvPros.setAdapter(mAdapterOrderPro);

        // A long press deletes that row's product through OrderManager and redraws. Returning
        // false lets the event go on to normal item-click handling.
        lvPros.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id) {
                OrderManager.get().delPro(mListPro.get(position));
                toast("删除成功");
                refreshUI();
                return false;
            }
        });

        // onResume makes the box unfocusable so hardware keys go to hardKeyBoardHandle. Tapping it
        // makes it focusable again, gives it focus and opens the soft keyboard.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setFocusable(true);
                editSearch.setFocusableInTouchMode(true);
                editSearch.requestFocus();
                editSearch.findFocus();
                showSoftInput(v);
            }

        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly when the box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClearKeyword.setVisibility(View.GONE);
                } else {
                    ivClearKeyword.setVisibility(View.VISIBLE);
                }
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // This applies only while the box has focus and the key comes from the device
                // named "Virtual". Enter passes the whole typed text to the scan helper. Returning
                // false leaves the key to normal handling.
                if (editSearch.hasFocus() && "Virtual".equals(keyEvent.getDevice().getName())) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {// 识别扫码枪的回车码
                        mScanGunKeyEventHelper.analysisKeyEvent(keyEvent, editSearch.getText().toString());
                    }
                }
                return false;
            }
        });

        // A View keeps one click listener, so this one replaces the onViewClicked listener set on
        // ivClearKeyword in bindView. It empties the box, hides the keyboard and moves focus back
        // to the focus button.
        ivClearKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearch.setText("");
                hideSoftInput(v);
                setFocusOnBtn();
            }
        });

        refreshBanner();
    }

    /**
     * Listens for USB accessory attach, device detach, three custom USB permission actions and
     * download completion.
     */
    private void initReceiver() {
        //注册系统广播
        mReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction("com.be.print.USB_PERMISSION");
        filter.addAction("com.android.example.LABEL_USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // If registration throws, any earlier registration is removed (a not-registered error is
        // ignored) and registration is tried once more. A second failure propagates.
        try {
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            try {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Both the badge and the restore button follow the number of parked orders. With 3 parked, the
     * badge reads "3" and the button uses the pressed background; with none, the badge is hidden
     * and the button looks disabled.
     */
    public void refreshHangupButton() {
        Map<String, HangupOrder> map = HangUpManager.get().getMap();
        int count = map.size();
        if (count > 0) {
            tv_hangup_count.setVisibility(View.VISIBLE);
            tv_hangup_count.setText("" + count);

            btn_hang_down.setBackgroundResource(R.drawable.btn_super_hangup_right_shape_pressed);
        } else {
            tv_hangup_count.setVisibility(View.GONE);
            btn_hang_down.setBackgroundResource(R.drawable.btn_super_hangup_right_shape_disabled);
        }
    }

    @Override
    public void onScanForBarCode(String code) {
        // A decoded barcode is searched exactly as if it had been typed and searched.
        searchOrder(code);
    }

    @Override
    public void onScanForResult(Product product, String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return from other screens, such as payment. It then takes focus away from the
        // search box so hardware keys edit it through hardKeyBoardHandle, and re-counts unhandled
        // stock notices.
        refreshUI();
        editSearch.setFocusable(false);
        setFocusOnBtn();

        computeUndealNum();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the box is focused, keys from any device other than "Virtual" also go to the scan
        // helper, with no text passed. The event still continues down this method.
        if (editSearch.hasFocus() && !"Virtual".equals(event.getDevice().getName())) {
            // 非虚拟键盘的输入交给扫码枪解析
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }

        // While the box is not focused, hardware keys edit it indirectly. Enter runs the search as
        // if the search icon were tapped, Del drops the last character, and other input is
        // appended with the cursor moved to the end, so "69" plus "1" gives "691". A key the
        // handle consumes stops here.
        if (!editSearch.hasFocus()) {
            if (hardKeyBoardHandle == null) {
                hardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {
                    @Override
                    public void onEnter(KeyEvent event) {
                        onViewClicked(ivSearch);
                    }

                    @Override
                    public void onDel() {
                        String keywords = editSearch.getText().toString();
                        int len = keywords.length();
                        if (len > 0) {
                            editSearch.setText(keywords.substring(0, len - 1));
                        }
                    }

                    @Override
                    public void onInput(String input) {
                        String keywords = editSearch.getText().toString();
                        editSearch.setText(keywords + input);
                        editSearch.setSelection(editSearch.length());
                    }
                });
            }
            if (hardKeyBoardHandle.handle(event)) {
                return true;
            }
        }

        // Back never closes this screen. A release with no repeat opens HandOverActivity, and both
        // press and release return false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键

            if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getRepeatCount() == 0)) {
                Intent intent = new Intent();
                intent.setClass(this, HandOverActivity.class);
                startActivity(intent);
            }

            return false;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are checked first and request codes second; both switches run for every
        // result. 257 empties the cart after payment, and 530 searches the barcode returned by a
        // QR scan.
        switch (resultCode) {
            case 257://支付成功
                mOrder.clear();
                refreshUI();
                break;
            case 530:// 二维码扫码后数据返回
                String barCode = data.getStringExtra("PARAM_BAR_CODE");
                searchOrder(barCode);
                break;
        }
        switch (requestCode) {

            // For request 265, result 521 opens the indent screen in mode 2, and result 529 does
            // the same while also passing the returned PARAM_INDENT.
            case 265:
                if (resultCode == 521) {
                    startIndentActivity(2);
                } else if (resultCode == 529) {
                    startIndentActivity(2, data.getStringExtra("PARAM_INDENT"));
                }
                break;

        }
    }

    /**
     * Single click dispatcher for the views wired in bindView, and also for hardware Enter through
     * the search icon. Ids without a case fall to default and do nothing.
     */
    private void onViewClicked(View view) {
        String searchKeyword;
        switch (view.getId()) {
            case R.id.rl_code_less_pro: {
                // Adds a product entered by hand, without a barcode, straight to the order.
                CodeLessProDialog dialog = new CodeLessProDialog(this) {
                    @Override
                    public void onConfirm(OrderPro pro) {
                        OrderManager.get().addPro(pro);
                        refreshUI();
                    }
                };
                dialog.show();
                break;
            }
            case R.id.layout_goods_notice: {
                startActivity(new Intent(this, GoodsNoticeActivity.class));
                break;
            }
            case R.id.btn_hang_up: {
                // Parks the cart only when it has products. The posted EditOrderEvent also reaches
                // the observer in onCreate, which redraws again.
                if (notEmpty(mOrder.prolist)) {
                    HangUpManager.get().hangUp(mOrder);
                    mOrder.clear();
                    setFocusOnBtn();
                    LiveEventBus
                            .get("EditOrderEvent")
                            .post(new EditOrderEvent());
                    refreshUI();
                }
                break;
            }
            case R.id.btn_hang_down: {
                Map<String, HangupOrder> map = HangUpManager.get().getMap();
                int count = map.size();
                // With several parked orders, the list dialog lets the user pick one to swap in or
                // restore. Clearing parked orders redraws the screen and the restore button.
                if (count > 1) {
                    new HangUpListDialog(context, new HangUpListDialog.HangupListener() {
                        @Override
                        public void onReplace(HangupOrder order) {
                            replace(order);
                        }

                        @Override
                        public void onRecover(HangupOrder order) {
                            recover(order);
                        }

                        @Override
                        public void onClear() {
                            refreshUI();
                            refreshHangupButton();
                        }
                    }).show();
                } else if (count == 1) { // 直接操作挂单
                    // With exactly one parked order, its key is the map's first and only entry.
                    String key = null;
                    Iterator<Map.Entry<String, HangupOrder>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, HangupOrder> entry = it.next();
                        key = entry.getKey();
                        break;
                    }

                    // If the current cart is not empty, a HangupMsgDialog is built whose replace
                    // choice parks the current cart first and whose cover choice discards it. If
                    // the cart is empty, the parked order is restored directly.
                    if (!OrderManager.get().isEmpty()) {
                        final String finalKey = key;
                        new HangupMsgDialog(context, new HangupMsgDialog.HangupRecoveryListener() {
                            @Override
                            public void onReplace() {
                                replace(HangUpManager.get().fetch(finalKey));
                            }

                            @Override
                            public void onCover() {
                                recover(HangUpManager.get().fetch(finalKey));
                            }
                        });
                    } else {
                        recover(HangUpManager.get().fetch(key));
                    }
                }
                setFocusOnBtn();
                break;
            }
            case R.id.layout_vip: {
                // Works as a toggle. A logged-in member is logged out and the method returns
                // early, skipping setFocusOnBtn. Otherwise the member screen opens, and its choice
                // comes back as VIPLoginEvent.
                if (mOrder.isLogined()) {
                    mOrder.logoutMember();
                    refreshUI();
                    return;
                }
                IntentUtil.memberObt(this, false, -1, 0);
                setFocusOnBtn();
                break;
            }
            case R.id.tv_clear_shopcart:
                mOrder.clear();
                refreshUI();
                break;
            case R.id.img_search:
                // A blank keyword only shows a warning; anything else goes through searchOrder.
                searchKeyword = editSearch.getText().toString();
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchOrder(searchKeyword);
                } else {
                    toast("搜索内容不能为空");
                }
                break;
            case R.id.layout_pay_action:
                openPayActivity();
                break;
            case R.id.layout_menu: {
                new MenuDialog(context, true).show();
                setFocusOnBtn();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Swaps carts. The current cart is parked first, then its products are replaced by the parked
     * order's products. logoutMember runs before loginMember, so the current member is dropped
     * before the parked order's member is applied.
     */
    public void replace(HangupOrder hangupOrder) {
        Order curCart = OrderManager.get().getOrder();
        HangUpManager.get().hangUp(curCart);

        curCart.clear();
        OrderManager.get().addPro(hangupOrder.getProlist());
        curCart.logoutMember();
        curCart.loginMember(hangupOrder.getMember());

        refreshUI();
    }

    /**
     * Same as replace, except that the current cart is discarded instead of being parked.
     */
    public void recover(HangupOrder hangupOrder) {
        Order curCart = OrderManager.get().getOrder();
        curCart.clear();
        OrderManager.get().addPro(hangupOrder.getProlist());
        curCart.logoutMember();
        curCart.loginMember(hangupOrder.getMember());

        refreshUI();
    }

    /**
     * Single redraw point for everything that depends on the order. It is called after every cart,
     * member or parked-order change.
     */
    private void refreshUI() {
        if (mAdapterOrderPro != null) {
            mAdapterOrderPro.notifyDataSetChanged();
        }
        refreshHangupButton();
        // count is the number of rows. It drives the clear label, the hang-up button look and the
        // secondary-screen mode.
        int count = 0;
        if (mListPro != null) {
            count = mListPro.size();
        }
        tvClearShopcart.setText("清空(" + count + ")");
        // 会员登录
        boolean isMemberLogined = mOrder.isLogined();
        tvVip.setText(isMemberLogined ? mOrder.mMember.getTel() : "会员登录");
        tvLogout.setVisibility(isMemberLogined ? View.VISIBLE : View.GONE);
        btn_hang_up.setBackgroundResource(count > 0 ? R.drawable.btn_super_hangup_left_shape_pressed : R.drawable.btn_super_hangup_left_shape_disabled);
        // The product total sums quantities, not rows. Rows of 2 and 0.5 give 2.5 items, while the
        // clear label shows 2.
        float totalCount = 0F;
        for (OrderPro curPro : mListPro) {
            totalCount += curPro.num;
        }
        tvProductCount.setText(DecimalUtil.subZeroAndDot(totalCount));
        tvTotalPrice.setText("" + (mOrder.getTotalPrice()));//原价
        // The amount to collect is the order's unpaid price; the original total and the discount
        // total are shown beside it.
        float subtractPrice = mOrder.getUnpaidPrice();
        tvReallyPay.setText("¥" + subtractPrice);//实收
        tvDiscount.setText("¥" + mOrder.getDiscountsPrice());//总折扣

        // With items in the cart, the secondary screen shows the order itself when is14 is true,
        // and otherwise the amount due as text. An empty cart shows the banner, as a slideshow on
        // newer versions or as the first image on older ones. Without banner URLs it shows a
        // welcome line with the shop name.
        if (mViceScreenManager != null) {
            if (count > 0) {//购物车列表页面
                if (mViceScreenManager.is14()) {
                    mViceScreenManager.showMenuT1(mOrder);
                } else {
                    mViceScreenManager.showText("应付：", "¥" + subtractPrice);
                }
            } else {//默认页面
                if (notEmpty(pic_url_list)) {
                    if (mViceScreenManager.isNewViceVersion()) {
                        mViceScreenManager.showPPT(pic_url_list);
                    } else {
                        mViceScreenManager.showImage(pic_url_list.get(0));
                    }
                } else {
                    mViceScreenManager.showText("欢迎光临", ShopConfUtils.get().getShopName());
                }
            }
        }

    }

    private void openPayActivity() {
        // Request code 258 identifies this launch; a payment result of 257 empties the cart in
        // onActivityResult.
        IntentUtil.toPayPageWithDialog(this, 258, null, true, null, null);
    }

    @Override
    public void onGetProductListSuccess(ProductList obj) {
        // The loading dialog opened in initData is closed on every result, including results of
        // later searches.
        LoadingDialog.dismissDialog();

        if (obj != null) {
            int queryType = obj.getQueryType();

            String searchKeyword = editSearch.getText().toString();
            if (TextUtils.isEmpty(searchKeyword)) {
                ivClearKeyword.setVisibility(View.GONE);
            } else {
                ivClearKeyword.setVisibility(View.VISIBLE);
            }

            Collection<Product> productListCollection = obj.getProlist();
            // A result without a product collection changes only the clear icon.
            if (productListCollection == null) {
                return;
            }
            List<Product> productList = new ArrayList<>(productListCollection);
            // Only query types 2 and 6 add a product, and only the first match is used. The box is
            // emptied and focus moved back first, so the next scan starts clean. Any other type
            // updates only the clear icon.
            switch (queryType) {
                case 2:
                    if (productList.size() > 0) {
                        editSearch.setText("");
                        hideSoftInput(ivClearKeyword);
                        setFocusOnBtn();
                        preAddProToShopCart(productList.get(0), obj.getKeyword());
                    }
                    break;
                case 6:
                    if (productList.size() > 0) {
                        editSearch.setText("");
                        hideSoftInput(ivClearKeyword);
                        setFocusOnBtn();
                        // 按条形码查询的结果, 默认只可能有1条
                        Product curProduct = productList.get(0);
                        // A price-variable product without styles asks for a temporary loose
                        // price. The confirmed line is turned back into a Product and added
                        // directly, skipping preAddProToShopCart.
                        if (curProduct.isAllow_fluctuation_price() && (curProduct.getStyle_list() == null || curProduct.getStyle_list().size() == 0)) {
                            AddTempPriceLooseProDialog looseProDialog = new AddTempPriceLooseProDialog(SupermarketActivity.this, new OrderPro(curProduct)) {
                                @Override
                                public boolean onConfirm(OrderPro pro) {
                                    addProductToShopCart(new Product(pro));
                                    return true;
                                }
                            };
                            looseProDialog.show();
                            return;
                        }
                        preAddProToShopCart(curProduct, obj.getKeyword());
                    }
                    break;
            }

        }
    }

    /**
     * Decides how a search hit enters the cart. A null product shows the not-found dialog, a
     * price-variable product without styles asks for a price, and anything else is added at once.
     */
    private void preAddProToShopCart(Product product, String barcode) {
        if (mDialogProNotFound != null && mDialogProNotFound.isShowing()) {
            toast("请确认后再继续操作");
            return;
        }

        if (product == null) {
            // The dialog is built once. Its hint gets the barcode appended whenever one is known.
            if (mDialogProNotFound == null) {
                mDialogProNotFound = new AlertDialog(this)
                        .setTitle("找不到商品")
                        .setHint("未找到商品，请检查条码是否正确")
                        .setCancelText("去添加");
            }

            if (!TextUtils.isEmpty(barcode)) {
                mDialogProNotFound.setHint("未找到商品，请检查条码是否正确： " + barcode);
            }

            mDialogProNotFound.setListener(new AlertDialog.Listener() {

                @Override
                public void onConfirm() {
                }

                // The cancel button opens product creation, with the barcode prefilled when known,
                // but only for staff with the product-editing permission. Confirm simply closes.
                @Override
                public void onCancel() {
                    if (AuthManager.get().unable("修改商品数据")) {
                        toast("该员工没有修改商品权限");
                        return;
                    }
                    Intent intent = new Intent(SupermarketActivity.this, CreateGoodsActivity.class);
                    if (!TextUtils.isEmpty(barcode)) {
                        intent.putExtra("PARAM_BAR_CODE", barcode);
                    }
                    startActivity(intent);
                }
            });
            if (!mDialogProNotFound.isShowing()) {
                mDialogProNotFound.show();
            }
            return;
        }

        if (product.isAllow_fluctuation_price() && (product.getStyle_list() == null || product.getStyle_list().size() == 0)) {
            AddTempPriceProDialog dialog = new AddTempPriceProDialog(SupermarketActivity.this, product) {
                @Override
                public boolean onConfirm(Product product) {
                    // The temporary-price product is flagged with setAddOrder(true) before it is
                    // added.
                    product.setAddOrder(true);
                    addProductToShopCart(product);
                    return true;
                }
            };
            dialog.show();
            return;
        }

        addProductToShopCart(product);
    }

    private void addProductToShopCart(Product product) {
        if (product == null) {
            MyToast.show(this, "找不到该商品", true);
            return;
        }

        // A line built with a quantity of 0 starts at 1.
        OrderPro orderPro = new OrderPro(product);
        if (orderPro.num == 0) {
            orderPro.num = 1;
        }
        //设置临促／会员价
        mPromotionUtils.onSale(product, orderPro);
        boolean isSplit = ShopConfUtils.get().isSplitPro();
        // Loose products are always added as separate lines whatever the shop setting, so a
        // setting of false with is_loose true still gives isSplit true.
        isSplit = !product.is_loose ? isSplit : true;
        OrderManager.get().addPro(orderPro, isSplit);
        // The product's own count is reset to "0" after orderPro has been built from it.
        product.setNum("0");
        refreshUI();
    }

    /**
     * Moving focus here takes it from editSearch, which switches dispatchKeyEvent into
     * hardware-keyboard mode.
     */
    public void setFocusOnBtn() {
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
    }

    @Override
    public void onGetProductListFailure(String error) {
        LoadingDialog.dismissDialog();
        MyToast.show(this, "" + error, true);
    }

    @Override
    public void onGetProductListLoading() {

    }

    /**
     * Routes pushes by type. priceAlter updates local prices, salePromotion reloads promotions,
     * types starting with goodsNotice alert staff and publish the unhandled count, proEditNotify
     * forces a catalogue-version check, and anything else goes to dealPushMsg.
     */
    public void onEventMainThread(NotifyEvent message) {
        if (message.getType().equals("priceAlter")) {
            Map<String, String> params = new HashMap<>();
            params.put("no", message.no);
            HttpRequest.post(App.getWWJURL() + "/getPriceAlterationDetail", params, new CallbackPro<LatestPrice>(LatestPrice.class) {
                @Override
                public void success(LatestPrice t) {
                    // Each changed price is written to the local product table. The server is then
                    // told the change was applied, keyed by the alteration number. The reply's
                    // body is closed, and a failed reply is ignored.
                    if (t.getErrcode().equals("0")) {
                        for (LatestPrice.Detail detail : t.detail) {
                            ProductDao.getInstance().updateByProId(true, detail.product_id, detail.new_price);
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("type", "alterPrice");
                        params.put("no", t.no);
                        //改价成功通知
                        HttpRequest.post(App.getWWJURL() + "/successReply", params, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                response.close();
                            }
                        });
                    } else {
                        MyToast.show(SupermarketActivity.this, t.getErrmsg());
                    }
                }
            });
        } else if (message.getType().equals("salePromotion")) {
            refreshPromotions();
        } else if (message.getType().startsWith("goodsNotice")) { // 备货单提醒
            // The alert is a toast plus a notice sound. The badge count is posted only when the
            // push carries a non-empty unhandled number.
            toast(message.getTitle(), true);
            SpeechUtils.get().playVoice(R.raw.notice);
            if (notEmpty(message.getUndeal_num())) {
                LiveEventBus
                        .get("GoodsNoticeCountEvent")
                        .post(new GoodsNoticeCountEvent(message.getUndeal_num()));
            }
        } else if (message.getType().equals("proEditNotify")) { // 商品信息更新了
            queryProVer(true);
        } else {
            dealPushMsg(message);
        }
    }

    /**
     * Sends the stored catalogue version id. must is true only for push-triggered checks, so the
     * timed check fails silently.
     */
    private void queryProVer(boolean must) {
        final String old_prolist_ver = ShopConfUtils.get().getProListVerId();
        Map<String, String> params = map("pro_version_id", old_prolist_ver);
        HttpRequest.post(App.getWWJURL() + "/productUpdateVersion", params, new CallbackPro<QueryProlistVerResult>(QueryProlistVerResult.class) {
            @Override
            public void success(QueryProlistVerResult t) {
                if (t.isSucceed()) {
                    String latest_version_id = t.latest_version_id;
                    // When the server's id differs, listeners get the old and new ids, the new id
                    // is stored, and each changed barcode is dropped from App.barcode_product. An
                    // unchanged id does nothing.
                    if (!old_prolist_ver.equals(latest_version_id)) {
                        LiveEventBus
                                .get("ProVersionUpdateEvent")
                                .post(new ProVersionUpdateEvent(old_prolist_ver, latest_version_id));
                        SPUtils.put("SP_PRO_LIST_VER_ID", latest_version_id);
                        if (t.prolist != null) {
                            for (QueryProlistVerResult.PatchPro proModel : t.prolist) {
                                if (!TextUtils.isEmpty(proModel.bar_code)) {
                                    App.barcode_product.remove(proModel.bar_code);
                                }
                            }
                        }
                    }
                    return;
                }
                if (must) {
                    toast("商品库更新失败：" + t.getErrmsg(), true);
                }
            }

            @Override
            public void failure(ErrorType errorType, int code) {
                if (must) {
                    toast("商品库更新失败", true);
                }
            }
        });
    }

    /**
     * Empty text is ignored. A 13-character code that is not in App.barcode_product and starts
     * with "2", "300" or "10" is looked up by inner code; every other case is a keyword search. So
     * "2001234567890" goes by inner code unless it is already in the map, in which case it goes by
     * keyword.
     */
    private void searchOrder(String searchKeyword) {
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (searchKeyword.length() == 13 && App.barcode_product != null && !App.barcode_product.containsKey(searchKeyword)) { // 根据前缀识别扫码
                if (searchKeyword.startsWith("2") || searchKeyword.startsWith("300") || searchKeyword.startsWith("10")) {
                    mIGetProductListPresenter.getProductListByInnerCode(searchKeyword);
                } else {
                    mIGetProductListPresenter.getProductListByKeywords(true, searchKeyword);
                }
            } else {
                mIGetProductListPresenter.getProductListByKeywords(true, searchKeyword);
            }
        }
    }

    @Override
    public void startIndentActivity(int pageCode, String indent) {
        Intent intent = new Intent(this, SupermarketIndentActivity.class);
        intent.putExtra("PARAM_INDENT_MODE", pageCode);
        if (!TextUtils.isEmpty(indent)) {
            intent.putExtra("PARAM_INDENT", indent);
        }
        startActivity(intent);
    }

    @Override
    public void startIndentActivity(int pageCode) {
        startIndentActivity(pageCode, null);
    }

    /**
     * The count is always copied to MenuDialog.indentCount, even when it is "0". An empty or "0"
     * count hides the badge; any other count shows it and shakes the icon. Exceptions are printed
     * rather than thrown.
     */
    public void onEventMainThread(GoodsNoticeCountEvent event) {
        try {
            MenuDialog.indentCount = event.count;

            if (isEmpty(event.count) || event.count.equals("0")) {
                layoutGoodsNotice.setVisibility(View.GONE);
                return;
            }
            remindForGoodsNotice(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void remindForGoodsNotice(GoodsNoticeCountEvent event) {
        layoutGoodsNotice.setVisibility(View.VISIBLE);
        // 摇晃动画
        TranslateAnimation animation = new TranslateAnimation(dp2px(-8), dp2px(8), 0, 0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(300);
        animation.setRepeatCount(4);
        ivGoodsNotice.startAnimation(animation);
        tvGoodsNoticeCount.setText(event.count);
    }

    private void computeUndealNum() {
        // Only the first page of 20 notices is examined. Those with status "未处理" are counted, so 3
        // unhandled among them publish "3". A failed request leaves the badge unchanged.
        Map<String, String> params = map("page", "1").add("page_size", "20");
        HttpRequest.post(App.getWWJURL() + "/goodsNoticeList", params, new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {
            @Override
            public void success(GoodsNoticeListResult t) {
                if (t.isSucceed() && t.list != null) {
                    int count = 0;
                    for (GoodsNotice notice : t.list) {
                        if (notice.status.equals("未处理")) {
                            count++;
                        }
                    }
                    onEventMainThread(new GoodsNoticeCountEvent("" + count));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

        });
    }

    private void refreshBanner() {
        // Stores the ad URLs for later use by refreshUI. They are shown at once only when the
        // activity is still alive and the list is not empty.
        HttpRequest.post(App.getWWJURL() + "/backScreenAdList", null, new CallbackPro<AdListResult>(AdListResult.class) {
            @Override
            public void success(AdListResult t) {
                if (t.isSucceed()) {
                    pic_url_list = t.getPic_url_list();
                    if (!isDestroyed() && !isEmpty(pic_url_list)) {
                        if (mViceScreenManager.isNewViceVersion()) {
                            mViceScreenManager.showPPT(pic_url_list);
                        } else {
                            mViceScreenManager.showImage(pic_url_list.get(0));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The teardown mirrors initData. It stops the websocket and the pending version check,
        // clears the shared order and unregisters the receiver.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EchoWebSocketManager.get().disconnect();

        mTimer.cancel();
        mOrder.clear();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Looks up every widget used elsewhere and points the clickable ones at onViewClicked.
     * layout_search has no case there, so its clicks fall to default.
     */
    private void bindView(View view) {
        btn_request_focus = (Button) view.findViewById(R.id.btn_request_focus);
        ivClearKeyword = (ImageView) view.findViewById(R.id.iv_clear_search_keyword);
        editSearch = (EditText) view.findViewById(R.id.edit_search);
        ivSearch = (ImageView) view.findViewById(R.id.img_search);
        lvPros = view.findViewById(R.id.list_pay_product);
        tvProductCount = view.findViewById(R.id.tv_product_count);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvClearShopcart = view.findViewById(R.id.tv_clear_shopcart);
        tvReallyPay = view.findViewById(R.id.tv_really_pay);
        tvVip = view.findViewById(R.id.tv_vip);
        tvLogout = view.findViewById(R.id.tv_member_logout);
        btn_hang_up = view.findViewById(R.id.btn_hang_up);
        btn_hang_down = view.findViewById(R.id.btn_hang_down);
        tv_hangup_count = view.findViewById(R.id.tv_hangup_count);
        ivGoodsNotice = view.findViewById(R.id.iv_goods_notice);
        tvGoodsNoticeCount = view.findViewById(R.id.tv_goods_notice_count);
        layoutGoodsNotice = view.findViewById(R.id.layout_goods_notice);

        View layoutMenu = view.findViewById(R.id.layout_menu);
        View layoutSearch = view.findViewById(R.id.layout_search);
        View layoutPayAction = view.findViewById(R.id.layout_pay_action);
        View layoutVip = view.findViewById(R.id.layout_vip);
        View rlCodeLessPro = view.findViewById(R.id.rl_code_less_pro);

        layoutMenu.setOnClickListener(this::onViewClicked);
        ivClearKeyword.setOnClickListener(this::onViewClicked);
        layoutSearch.setOnClickListener(this::onViewClicked);
        layoutPayAction.setOnClickListener(this::onViewClicked);
        layoutVip.setOnClickListener(this::onViewClicked);
        tvClearShopcart.setOnClickListener(this::onViewClicked);
        ivSearch.setOnClickListener(this::onViewClicked);
        btn_hang_up.setOnClickListener(this::onViewClicked);
        btn_hang_down.setOnClickListener(this::onViewClicked);
        layoutGoodsNotice.setOnClickListener(this::onViewClicked);
        rlCodeLessPro.setOnClickListener(this::onViewClicked);
    }

}
