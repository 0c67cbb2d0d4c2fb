/*
 * Runs a market checkout screen. The cashier picks or scans a product, sets its quantity from a
 * scale reading or the keypad, and adds it to the current order. A product list fragment sits on
 * the left and a cart-and-keypad fragment on the right. Selection, joins and order edits go
 * through MarketOrderEventHub, where this activity and both fragments are registered, and come
 * back as the watcher callbacks that redraw the header and the optional second display. Scale
 * readings from ScalesManager enter at onWeightParsed, are reposted on LiveEventBus in kilograms,
 * and end in onEventMainThread, which turns them into the selected product's quantity. Card swipes
 * look up a member over HTTP, and scan-gun keys become product selections or quick-pay requests.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MarketOrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.model.bean.Goods;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.EditProPriceEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.MarketDisplay;
import com.torterex.kewuyou.fast.view.fragment.market.MarketProsFragment;
import com.torterex.kewuyou.fast.view.fragment.market.MarketShopCartFragment;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForMarket;
import com.torterex.kewuyou.fast.view.widget.dialog.DiscountDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MemberDetailMarketDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;

import de.greenrobot.event.EventBus;

/**
 * One activity serves as the watcher for order events, scan-gun results, card reads and scale
 * readings. Most of these paths meet at mCurOpPro, the product being weighed or keyed before the
 * keypad's confirm adds it to the order.
 */
public class FarmersMarketActivity extends BaseActivity implements MarketOrderEventHub.MarketOrderOpWatcher, ScanGunKeyEventHelper.OnScanListener, IReaderListener, WeightParsedListener {
    MarketOrderEventHub mEventHub;
    private TextView tvNameCurPro, tvNumCurPro, tvPriceCurPro,
            tvTotalPriceCurPro, tvBoothName, tvSetInputScreen,
            tvSetPrintOrder, tvSetGatherVoice,
            tvHistoryOrder, tvSetting,tvVersionInfo,tvLogout,tvWeighStatus;
    private View flWeighBar;
    private FrameLayout flContainerLeft;
    private FrameLayout flContainerRight;
    private DrawerLayout drawer;
    private MarketDisplay mViceDisplay;
    private MarketShopCartFragment mFragmentShopCart;
    private MarketProsFragment mFragmentPros;
    private LinearLayout llSet;
    private FragmentManager mFragmentManager;
    /**
     * The product shown in the header. onSelect sets it and onJoin clears it. While it is null,
     * scale readings only update the raw kilogram display and keypad actions toast or do nothing.
     */
    private OrderPro mCurOpPro;
    /**
     * Taken once from OrderManager in initData. Discounts, erasing and member login change this
     * object in place.
     */
    private Order mOrder;
    private OrderManager mOrderManager;
    private Handler mHandler;
    private MemberDetailMarketDialog mDialogMemberDetail;//会员信息弹窗
    private ICCardManager mICMng;//读卡器
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;//扫码枪
    private boolean mAiMode;
    private boolean mScalesHold;
    /**
     * Latest and previous scale reading in kilograms. onEventMainThread compares them to skip a
     * reading equal to the one before, and onSelect resets them to 1 and 0.
     */
    private float mCurWeight;
    private float mLastWeight;

    private View mTvSetInputScreen;

    private View mTvSetPrintOrder;

    private View mTvSetGatherVoice;

    private View mTvHistoryOrder;

    private View mTvSetting;

    private View mTvMenu;

    private View mTvLogout;

    private View mLlSetButton;

    /**
     * Face-pay setting whose vice flag chooses the main or the second screen for face input. It is
     * reloaded whenever the settings button is pressed and saved when toggled.
     */
    private PayConfig mFacePayCfg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. bindView must come first because initData hands
        // tvPriceCurPro to the cart fragment. initData must come before initView because initView
        // adds the fragments that initData creates or finds. The LiveEventBus observers below are
        // bound to this activity's lifecycle, so they stop receiving once it is destroyed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmers_market);
        bindView(getWindow().getDecorView());
        initData();
        initView();

        //关闭页面消息
        LiveEventBus.get(ActivityManagerEvent.class.getSimpleName(), ActivityManagerEvent.class)
                .observe(this, (event) -> {
                    // Only finish types 1 and -1 close this screen; any other type is ignored.
                    if (event.getFinishType() == 1 || event.getFinishType() == -1) finish();
                });

        //服务端推送消息总线
        LiveEventBus.get(NotifyEvent.class.getSimpleName(), NotifyEvent.class).observe(this, this::dealPushMsg);
        //电子秤重量消息
        LiveEventBus.get(SerialPortEvent.class.getSimpleName(), SerialPortEvent.class).observe(this, this::onEventMainThread);
    }

    private void initData() {
        mHandler = new Handler();
        mOrderManager = OrderManager.get();
        mOrder = mOrderManager.getOrder();
        // The isRegistered guard matters because greenrobot EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Keypad callbacks, handed to the cart fragment below. Most of them act on mCurOpPro and
        // stop early when nothing is selected.
        KeyboardViewForMarket.KeyboardOnClickListener keyboardListener = new KeyboardViewForMarket.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                if (mCurOpPro == null) return;
                // A quantity of zero or less is refused. Otherwise the product is added with the
                // split flag from isSplit, and the hub is notified of the join. Its registered
                // watchers include this activity, whose onJoin clears the selection and the price
                // field.
                if (mCurOpPro.num <= 0) {
                    FarmersMarketActivity.this.toast("商品数量不能为零");
                    return;
                }
                mOrderManager.addPro(mCurOpPro, isSplit(mCurOpPro));
                mEventHub.notifyForJoin(mCurOpPro);
            }

            @Override
            public void onReset() {
                // Reset is limited to S2 devices; elsewhere the cashier is told to use the
                // external scale. Both reset and tare send zero first, then tare.
                if (!App.isS2Device()) {
                    FarmersMarketActivity.this.toast("非S2设备不支持该功能，请在外接电子秤上操作");
                    return;
                }
                ScalesManager.get().zero();
                ScalesManager.get().tare();
            }

            @Override
            public void onTare() {
                // Unlike reset, tare has no device check.
                ScalesManager.get().zero();
                ScalesManager.get().tare();
            }

            //键盘修改
            @Override
            public void onTextChangedByActive(String str) {
                // With no selection the price field is blanked, and the entered text is not used.
                if (mCurOpPro == null) {
                    tvPriceCurPro.setText("");
                    return;
                }
                float priceTemp = DecimalUtil.trim(str);
                // An entry that trims to 0 sends keep to the scale. Other values are not acted on
                // here.
                if (priceTemp == 0) {
                    ScalesManager.get().keep();
                }
            }

            @Override
            public void onFraction() {
                showDiscountDialog(DiscountDialog.TYPE_FRACTION);
            }

            @Override
            public void onDiscount() {
                showDiscountDialog(DiscountDialog.TYPE_DISCOUNT);
            }

            @Override
            public void onCashPay() {
                // The cash key goes straight to the cart fragment's quick pay with the cash label.
                mFragmentShopCart.quickPay("现金支付");
            }

            @Override
            public void onModifyPrice() {
                if (mCurOpPro == null) {
                    FarmersMarketActivity.this.toast("未选中商品");
                    return;
                }
                // Only a negative price is refused, so a price of 0 can still be sent.
                if (mCurOpPro.price < 0) {
                    FarmersMarketActivity.this.toast("价格不合法");
                    return;
                }
                // Sends the selected product's id, barcode and price, formatted by trim2Str, as
                // JSON under the key goods to editProduct. The progress dialog stays up until one
                // of the two callbacks dismisses it.
                FarmersMarketActivity.this.showProgressDialog();
                Goods goods = new Goods();
                goods.proid = mCurOpPro.proid;
                goods.bar_code = mCurOpPro.getBarcode();
                goods.price = DecimalUtil.trim2Str(mCurOpPro.price);
                String url = App.getTP5URL() + "/CashApi/editProduct";
                HttpRequest.post(url, FarmersMarketActivity.this.map("goods", JsonUtil.toJson(goods)), new CallbackPro<BaseResult>(BaseResult.class) {
                    @Override
                    public void success(BaseResult result) {
                        FarmersMarketActivity.this.dismissProgressDialog();
                        if (result.isSucceed()) {
                            FarmersMarketActivity.this.toast(mCurOpPro.name + "价格已修改");
                            // On success an EditProPriceEvent carrying the same id and price
                            // string is posted on LiveEventBus for any observers of that event.
                            EditProPriceEvent event = new EditProPriceEvent(mCurOpPro.proid, DecimalUtil.trim2Str(mCurOpPro.price));
                            LiveEventBus.get(EditProPriceEvent.class.getSimpleName()).post(event);
                        } else {
                            FarmersMarketActivity.this.toast(result);
                        }
                    }

                    @Override
                    public void failure(CallbackPro.ErrorType errorType, int errcode) {
                        FarmersMarketActivity.this.dismissProgressDialog();
                        FarmersMarketActivity.this.toast("网络不给力");
                    }
                });
            }
        };

        //初始化左右子fragment
        mFragmentManager = getSupportFragmentManager();
        // Fragments already attached to the containers, for example after the activity is
        // recreated from saved state, are reused. Only freshly created instances are added later
        // in initView.
        Fragment cart = mFragmentManager.findFragmentById(R.id.fl_container_right);
        Fragment pros = mFragmentManager.findFragmentById(R.id.fl_container_left);
        mFragmentShopCart = cart instanceof MarketShopCartFragment ? (MarketShopCartFragment) cart : new MarketShopCartFragment();
        mFragmentShopCart.setKeyboardListener(keyboardListener);
        mFragmentShopCart.setNumTextView(tvPriceCurPro);
        mFragmentPros = pros instanceof MarketProsFragment ? (MarketProsFragment) pros : new MarketProsFragment();
        //订单事件联动
        mEventHub = MarketOrderEventHub.get();
        // Clearing the hub first leaves exactly this activity and the two fragments as its
        // watchers.
        mEventHub.unRegisterAll();
        mEventHub.register(this, mFragmentPros, mFragmentShopCart);
        // The activity always watches the scale, but the scale port is opened only when the weigh
        // setting is enabled.
        ScalesManager.get().addWatcher(this);
        //打开电子秤
        WeighConfig weighConfig = new WeighConfig().load();
        if (weighConfig.enable) {
            ScalesManager.get().open();
        }
        // 扫码枪监听
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        // 读卡器
        initICReader();
        mFacePayCfg = new PayConfig().load();
        AIScalesUtils.get().initAsync();
        enableMallCheckTask();
    }

    private boolean isSplit(OrderPro pro) {
        // True for products sold by weight, for loose products, or for every product when the shop
        // setting enables splitting. The result becomes addPro's second argument.
        return ProductUtils.isUnitOfWeight(pro) || pro.is_loose || ShopConfUtils.get().isSplitPro();
    }


    /**
     * 初始化读卡器
     */
    private void initICReader() {
        // The reader is opened once here. onResume and onPause call keep and pause on it, and
        // onDestroy shuts it.
        mICMng = ICCardManager.get();
        mICMng.open();
        mICMng.addWatcher(this);
    }

    //刷卡
    @Override
    public void onReadSuccess(String rfid) {
        // Empty reads are dropped. Otherwise the card number is used as the member number for the
        // lookup.
        if (TextUtils.isEmpty(rfid)) return;
        loginMemberByCardNo(rfid);
    }

    @Override
    public void onReadFailed(String msg) {
    }

    /**
     * 刷卡后通过卡号登录会员
     */
    private void loginMemberByCardNo(String vip_no) {
        // The first successful lookup creates the member dialog, and later swipes refresh that
        // same dialog, so only one instance exists. Confirming the dialog logs the member into
        // mOrder and tells the hub about the login.
        String url = App.getWWJURL() + "/getVipDetail";
        HttpRequest.post(url, map("vip_no", vip_no), new CallbackPro<VipDetailResult>(VipDetailResult.class) {
            @Override
            public void success(VipDetailResult result) {
                FarmersMarketActivity.this.dismissLoadingDialog();
                if (result.isSucceed()) {
                    Member member = new Member(result.vip);
                    if (mDialogMemberDetail == null) {
                        mDialogMemberDetail = new MemberDetailMarketDialog(FarmersMarketActivity.this, member) {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                mOrder.loginMember(member);
                                mEventHub.notifyForLogin(member);
                            }
                        };
                    } else {
                        mDialogMemberDetail.refresh(member);
                    }
                    // A swipe while the dialog is already open only updates what it shows.
                    if (!mDialogMemberDetail.isShowing()) mDialogMemberDetail.show();
                } else {
                    FarmersMarketActivity.this.toast(result.getErrmsg());
                }
            }

            @Override
            public void failure(CallbackPro.ErrorType errorType, int errcode) {
                // Failures are left to CallbackPro's default handling.
                super.failure(errorType, errcode);
            }
        });
    }

    private void initView() {
        // While the drawer slides, the settings button's left margin is 200dp × slideOffset −
        // 50dp. It therefore moves from −50dp when closed to 150dp when fully open, following the
        // drawer's edge. The transparent scrim keeps the main screen undimmed.
        final int drawerLayoutWidth = DensityUtils.dp2px(200);
        final int offset = DensityUtils.dp2px(-50);
        drawer.setScrimColor(Color.TRANSPARENT);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSet.getLayoutParams();
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //设置主界面滑动
                layoutParams.setMargins((int) (drawerLayoutWidth * slideOffset) + offset, 0, 10, 10);
                llSet.setLayoutParams(layoutParams);
                llSet.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both fragments are added in one transaction, and only when neither is attached yet.
        if (!mFragmentPros.isAdded() && !mFragmentShopCart.isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_container_left, mFragmentPros)
                    .add(R.id.fl_container_right, mFragmentShopCart)
                    .commit();
        }
        // Changes in the price field write mCurOpPro.price, trimmed to three decimals, and redraw
        // both headers. The watcher does nothing with no selection or while isHold() is true, and
        // it sets that hold state itself on the first change it handles.
        tvPriceCurPro.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mCurOpPro == null || isHold()) return;
                setHold(true);
                mCurOpPro.price = DecimalUtil.trim(price, 3);
                refreshHead();
                refreshViceHead();
                if(price==0)mScalesHold = false;
            }
        });
        // 初始化副屏
        DisplayManager systemService = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (systemService != null) {
            Display[] displays = systemService.getDisplays();
            if (displays.length > 1) {
                mViceDisplay = new MarketDisplay(context, displays[1]);
            }
        }
        refreshViceScreen();
        tvBoothName.setText(ShopConfUtils.get().getShopName());
        //版本显示
        tvVersionInfo.setText("客无忧快销 v" + App.getVersionName());
    }


    /**
     * 弹出折扣弹窗
     */
    private void showDiscountDialog(int discountType) {
        // Discounts and erasing both need at least one item in the order.
        if (mOrder.prolist.size() == 0) {
            toast("请先选购商品");
            return;
        }
        DiscountDialog dialog = new DiscountDialog(this, mOrder, discountType) {
            @Override
            public void discount(float amount) {
                // After the discount, any amount other than 10 triggers the automatic erase. The
                // hub is then told about the edit with null as the product.
                mOrder.discount(amount,true);
                if(amount != 10){
                    autoEraseAfterDiscount();
                }
                mEventHub.notifyForEdit(null);
            }

            @Override
            public void fraction(float amount) {
                // A non-negative amount is erased directly through fraction. A negative one is a
                // step code for erase: -1 gives 0.1, -2 gives 1, and anything else gives 10.
                if(amount >= 0)
                    mOrder.fraction(amount, true);
                else
                    erase((int)amount);
                mEventHub.notifyForEdit(null);
            }
        };
        dialog.show(1.0f, 1.0f);
    }

    /**
     * 刷新主屏头部
     */
    private void refreshHead() {
        // Empty strings blank the header when nothing is selected. Otherwise it shows the quantity
        // to three decimals followed by the unit name, and getRealPrice as the total.
        String name = "", numStr = "", priceStr = "";
        if (mCurOpPro != null) {
            name = mCurOpPro.name;
            mCurOpPro.getSingleOriginalPrice();
            numStr = DecimalUtil.trim2Str(mCurOpPro.num, 3) + mCurOpPro.unit_name;
            priceStr = mCurOpPro.getRealPrice() + "";
        }
        tvNameCurPro.setText(name);
        tvNumCurPro.setText(numStr);
        tvTotalPriceCurPro.setText(priceStr);
    }

    private void refreshViceScreen() {
        refreshViceHead();
        refreshViceOrder();
    }



    /**
     * 刷新副屏头部
     */
    private void refreshViceHead() {
        // Shows the display on first use and redraws the order as well as the header, so this call
        // alone keeps the second screen complete.
        if (mViceDisplay != null) {
            if (!mViceDisplay.isShowing())
                mViceDisplay.show();
            mViceDisplay.refreshHead(mCurOpPro);
            mViceDisplay.refreshOrder(mOrder);
        }
    }

    /**
     * 刷新副屏订单
     */
    private void refreshViceOrder() {
        // With a second display the order goes there. Without one it falls back to
        // BpsUtils.showProMenu.
        if (mViceDisplay != null) {
            if (!mViceDisplay.isShowing())
                mViceDisplay.show();
            mViceDisplay.refreshOrder(mOrder);
            return;
        }
        BpsUtils.get().showProMenu(mOrder);
    }

    @Override
    public void onResume() {
        // The card reader's keep and pause follow the screen's resume and pause.
        mICMng.keep(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mICMng.pause(this);
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 点击返回键返回进入的类
     */
    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it goes through IntentUtil.toHangClass instead.
        IntentUtil.toHangClass(this);
    }

    private void erase(int bit) {

        Order mOrder = this.mOrder;

        // Any payment entry named 抹零 is removed before the unpaid amount is read, so the erase is
        // computed on the price without it.
        mOrder.removePay("抹零");
        float realPrice = mOrder.getUnpaidPrice(); //应收金额
        float amount = 0;//抹零金额
        float erasePrice = 0;
        if (bit == -1)
            amount = .1f;
        else if (bit == -2)
            amount = 1.f;
        else
            amount = 10.f;

        erasePrice = realPrice;
        // Amounts at or below the step are left as they are. For example, an unpaid 0.80 with step
        // 1 returns here without erasing.
        if (realPrice <= amount) {
            return;
        }

        // The erased amount is ArithUtil.divideAndRemainder of the unpaid price and the step,
        // passed as strings and trimmed to two decimals. A result of 0 erases nothing.
        erasePrice = DecimalUtil.trimByStrValue(ArithUtil.divideAndRemainder(erasePrice + "", amount + ""), 2);

        if (erasePrice != 0)
            mOrder.fraction(erasePrice);
    }

    /**
     * 自动抹零
     */
    private void autoEraseAfterDiscount() {
        AutoEraseConfig config = new AutoEraseConfig();
        // Settings are read from SPUtils on every call, so changes apply at the next discount. The
        // unit code maps 0 to 0.1, 1 to 1, and anything else, including the default -1, to 10.
        config.enable = (boolean) SPUtils.get("SP_IS_AUTO_ROUND",false);
        config.fraction_unit = (int) (SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1) );
        config.erase_after_discount = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        config.round = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        Order mOrder = this.mOrder;
        if (!config.enable)
            return;
        int bit = config.fraction_unit;
        mOrder.removePay("抹零");
        float realPrice = mOrder.getUnpaidPrice(); //应收金额
        float amount = 0;//抹零金额
        float erasePrice = 0;
        if (bit == 0)
            amount = .1f;
        else if (bit == 1)
            amount = 1.f;
        else
            amount = 10.f;

        if (realPrice <= amount) {
            return;
        }
        // When rounding, the price is trimmed to 3 − bit − 2 places (1 place for code 0, 0 places
        // for code 1). The difference from the unpaid price, trimmed to two decimals, is erased.
        // Without rounding, the same remainder step as erase is used.
        if (config.round) {//四舍五入
            //抹去
            float erase = DecimalUtil.trim(realPrice - DecimalUtil.trimByStrValue(realPrice, 3 - bit - 2), 2);
            erasePrice = DecimalUtil.trimByStrValue(erase, 2);
        } else {
            erasePrice = realPrice;
            erasePrice = DecimalUtil.trimByStrValue(ArithUtil.divideAndRemainder(erasePrice + "", amount + ""), 2);
        }
        if (erasePrice != 0)
            mOrder.fraction(erasePrice);
    }

    private void hideBottomBtn() {
        // Below API 19 only the navigation bar is hidden. From 19 on, immersive sticky mode with
        // fullscreen is used, so a swipe shows the bars only for a moment.
        if (Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideNavigationBar() {
        Window window = getWindow();
        // The flags are applied twice, once to the window attributes and once to the decor view.
        // API 19 and above adds immersive sticky and stable layout, while older versions use low
        // profile.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE //防止点击屏幕时，自动显示导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);
        int uiOptions;
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //隐藏导航栏，同时需要设置 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN才有效
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //防止点击屏幕时，自动显示导航栏
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN     //设置全屏：隐藏状态栏并不占用空间
                    | View.SYSTEM_UI_FLAG_FULLSCREEN     //全屏：隐藏状态栏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            ;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onEdit(OrderPro pro) {
        // Order edits, clears and changes only need the second screen's order redrawn; the main
        // screen's cart is handled by the fragments.
        refreshViceOrder();
    }

    @Override
    public void onJoin(OrderPro pro) {
        // After a join the selection is cleared. The header goes blank and scale readings return
        // to the raw kilogram display.
        mCurOpPro = null;
        refreshHead();
        refreshViceScreen();
        tvPriceCurPro.setText("");
    }

    @Override
    public void onSelect(OrderPro pro) {
        // Picking the same product again adds 1 when it is not sold by weight, so a 2-unit item
        // becomes 3. Any other pick replaces the selection.
        if (mCurOpPro != null && mCurOpPro.proid.equals(pro.proid) && !mCurOpPro.isUnitOfWeight()) {
            mCurOpPro.num += 1;
        } else {
            mCurOpPro = pro;
        }
        // With these values the next scale reading is applied unless it equals 1.
        mCurWeight = 1;
        mLastWeight = 0;
        refreshHead();
        refreshViceHead();
        // Writing the unit price into the price field triggers the watcher from initView, which
        // copies it into mCurOpPro.price.
        tvPriceCurPro.setText(mCurOpPro.getSingleOriginalPrice() + "");
    }

    @Override
    public void onClear() {
        refreshViceOrder();
    }

    @Override
    public void onOrderChanged() {
        refreshViceOrder();
    }

    @Override
    public void onLogin(Member member) {
    }

    //使用秤后响应
    public void onEventMainThread(SerialPortEvent event) {
        // Event weights are in kilograms, because onWeightParsed divides the raw reading by 1000.
        // The previous reading is stored before the unit check, so readings are tracked even for
        // items not sold by weight, though only weighed items get a new quantity. The method name
        // also fits greenrobot EventBus 2's main-thread handler naming, and the activity is
        // registered there too.
        if (mCurOpPro == null || event == null)
            return;
        float weighWeight = event.getWeight();
        mLastWeight = mCurWeight;
        mCurWeight = weighWeight;

        if (weighWeight == mLastWeight)
            return;
        if (!mCurOpPro.isUnitOfWeight())
            return;

        // Converts kilograms to the product's unit: 斤 ×2, 两 ×20, 克 or g ×1000, and any other unit
        // unchanged. For example, a raw 1500 becomes 1.5 kg, which is 3 for 斤, stored as num
        // trimmed to three decimals.
        String unitName = mCurOpPro.unit_name;
        if ("斤".equals(unitName)) {
            weighWeight *= 2;
        } else if ("两".equals(unitName)) {
            weighWeight *= 20;
        } else if ("克".equals(unitName) || "g".equalsIgnoreCase(unitName)) {
            weighWeight *= 1000;
        }
        mCurOpPro.num = DecimalUtil.trim(weighWeight, 3);
        refreshHead();
        refreshViceHead();
    }

    /**
     * 点击事件集中处理
     *
     * @param view view
     */
    private void onViewClicked(View view) {
        // Items that open another page close the drawer after 500 ms, the menu dialog after 200
        // ms, and logout closes it at once.
        switch (view.getId()) {
            // 设置收银语音
            case R.id.tv_set_gather_voice:
                // The voice item only redraws the face-input label.
                refreshSetMenu();
                break;
            // 收银设置
            case R.id.tv_setting:
                closeDrawer(500);
                IntentUtil.toSettingPage(this, null);
                break;
            // 菜单
            case R.id.tv_menu:
                closeDrawer(200);
                new MenuDialog(this).show();
                break;
            case R.id.tv_logout:
                closeDrawer();
                onBackPressed();
                break;
            case R.id.tv_set_print_order:
                closeDrawer(500);
                goToActivity(PrintSettingActivity.class);
                break;
            // 历史订单
            case R.id.tv_history_order:
                closeDrawer(500);
                IntentUtil.toHistoryOrder(this);
                break;
            // 刷脸输入屏切换
            case R.id.tv_set_input_screen:
                // mFacePayCfg is loaded at start and reloaded in the ll_set_button branch.
                mFacePayCfg.vice = !mFacePayCfg.vice;
                // Saves the flipped choice before the label is redrawn from the same object.
                mFacePayCfg.save();
                refreshSetMenu();
                break;
            case R.id.ll_set_button:
                // The settings button toggles the drawer and reloads the face-pay config, so the
                // label shows the stored value.
                if(drawer.isDrawerOpen(Gravity.START)){
                    drawer.closeDrawer(GravityCompat.START);
                }else{
                    drawer.openDrawer(GravityCompat.START);
                }
                mFacePayCfg = new PayConfig().load();
                refreshSetMenu();
                break;
            default:
                break;
        }
    }

    /**
     * A delay of zero or less closes at once; a positive one posts the close on mHandler.
     */
    private void closeDrawer(int timeDelay) {
        if (timeDelay <= 0) {
            closeDrawer();
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // closeDrawer() checks the drawer state again when the delayed call runs, so a
                    // drawer already closed is left alone.
                    closeDrawer();
                }
            }, timeDelay);
        }
    }
    private void closeDrawer() {
        boolean result = drawer.isDrawerOpen(Gravity.START);
        if (result)
            drawer.closeDrawer(Gravity.START );
    }

    private void refreshSetMenu(){
        tvSetInputScreen.setText("刷脸输入：" + (mFacePayCfg.vice ? "副屏" : "主屏"));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back with the drawer open is consumed to close it. Otherwise only the release of a
        // non-repeated back press calls onBackPressed, so holding the key does not fire it
        // repeatedly, and the press itself falls through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
        }
        // Scan-gun keys go only to the helper. Returning false without calling super keeps them
        // from reaching the focused view.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Teardown unregisters from EventBus, destroys the scale manager, stops the AI scale work
        // and shuts the card reader.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ScalesManager.get().destroy();
        AIScalesUtils.get().unInitAsync();
        mICMng.shut();
    }

    /**
     * 扫码枪监听
     */
    @Override
    public void onScanForResult(Product product, String code) {
        // An unknown code opens the cart's pay activity with method scan and the code, but only if
        // it is a payment auth code and quick scan pay is enabled. Otherwise the code is dropped.
        if (product == null) {
            if(Utils.INSTANCE.isPayAuthCode(code) && ShopConfUtils.get().quickScanPayEnable()){
                mFragmentShopCart.openPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan")
                        .add("PARAM_BAR_CODE", code));
            }
            return;
        }
        OrderPro pro = new OrderPro(product);
        // Loose products join the order at once as split. Others are sent as a selection, which
        // reaches onSelect so they can be weighed or keyed.
        if (pro.is_loose) {
            mOrderManager.addPro(pro, true);
            MarketOrderEventHub.get().notifyForJoin(pro);
        } else {
            MarketOrderEventHub.get().notifyForSelect(pro);
        }
    }

    @Override
    public void onScanForBarCode(String code) {
    }

    @Override
    public void onWeightParsed(final float weight) {
        // The raw reading divided by 1000 is posted, so subscribers such as onEventMainThread
        // receive kilograms; 1500 becomes 1.5.
        SerialPortEvent event = new SerialPortEvent();
        event.setWeight(weight / 1000f);
        LiveEventBus.get(SerialPortEvent.class.getSimpleName()).post(event);

        // With nothing selected the quantity field shows the kilograms to three decimals. The
        // check is repeated inside the UI-thread runnable because a product may be selected before
        // it runs.
        if (mCurOpPro == null) {
            runOnUiThread(() -> {
                if (mCurOpPro == null)
                    tvNumCurPro.setText(DecimalUtil.format3(weight / 1000) + "kg");
            });
        }
    }

    @Override
    public void onWeightKeep(float weight) {
        // The stable and unstable status label and bar background change only while the screen is
        // visible.
        if (!isVisible()) return;
        runOnUiThread(() -> {
            tvWeighStatus.setText("稳定");
            flWeighBar.setBackgroundResource(R.drawable.bg_market_cur_pro);
        });
    }

    @Override
    public void onFloating() {
        if (!isVisible()) return;
        runOnUiThread(() -> {
            tvWeighStatus.setText("未稳定");
            flWeighBar.setBackgroundResource(R.drawable.bg_market_weigh_float);
        });
    }

    private void bindView (View view) {
        // Several ids are looked up twice, once into a typed field and once into a plain View
        // field. Every clickable item, including tv_menu, routes to onViewClicked.
        tvNameCurPro = (TextView) view.findViewById(R.id.tv_name_cur_pro);
        tvNumCurPro = (TextView) view.findViewById(R.id.tv_num_cur_pro);
        tvPriceCurPro = (TextView) view.findViewById(R.id.tv_price_cur_pro);
        tvTotalPriceCurPro = (TextView) view.findViewById(R.id.tv_total_price_cur_pro);
        flContainerLeft = (FrameLayout) view.findViewById(R.id.fl_container_left);
        flContainerRight = (FrameLayout) view.findViewById(R.id.fl_container_right);
        drawer = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        tvBoothName = (TextView) view.findViewById(R.id.tv_booth_name);
        tvSetInputScreen = (TextView) view.findViewById(R.id.tv_set_input_screen);
        tvSetPrintOrder = (TextView) view.findViewById(R.id.tv_set_print_order);
        tvSetGatherVoice = (TextView) view.findViewById(R.id.tv_set_gather_voice);
        tvHistoryOrder = (TextView) view.findViewById(R.id.tv_history_order);
        tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        tvVersionInfo = (TextView) view.findViewById(R.id.tv_version_info);
        tvLogout = (TextView) view.findViewById(R.id.tv_logout);
        llSet = (LinearLayout) view.findViewById(R.id.ll_set_button);
        tvWeighStatus = (TextView) view.findViewById(R.id.tv_weigh_status);
        flWeighBar = view.findViewById(R.id.fl_weight_bar);
        mTvSetInputScreen = view.findViewById(R.id.tv_set_input_screen);
        mTvSetPrintOrder = view.findViewById(R.id.tv_set_print_order);
        mTvSetGatherVoice = view.findViewById(R.id.tv_set_gather_voice);
        mTvHistoryOrder = view.findViewById(R.id.tv_history_order);
        mTvSetting = view.findViewById(R.id.tv_setting);
        mTvMenu = view.findViewById(R.id.tv_menu);
        mTvLogout = view.findViewById(R.id.tv_logout);
        mLlSetButton = view.findViewById(R.id.ll_set_button);
        mTvSetInputScreen.setOnClickListener(v -> onViewClicked(v));
        mTvSetPrintOrder.setOnClickListener(v -> onViewClicked(v));
        mTvSetGatherVoice.setOnClickListener(v -> onViewClicked(v));
        mTvHistoryOrder.setOnClickListener(v -> onViewClicked(v));
        mTvSetting.setOnClickListener(v -> onViewClicked(v));
        mTvMenu.setOnClickListener(v -> onViewClicked(v));
        mTvLogout.setOnClickListener(v -> onViewClicked(v));
        mLlSetButton.setOnClickListener(v -> onViewClicked(v));
    }
}
