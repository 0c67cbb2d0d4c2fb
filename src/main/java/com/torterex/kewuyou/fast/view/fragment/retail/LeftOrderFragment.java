/*
 * Drives the left-hand order panel. It mirrors the shared cart held by OrderManager into a
 * ListView and shows the item count, quantity, discount, amount due and logged-in member, plus
 * indicators for network, printer errors, pending order notices and goods notices. Cart changes
 * come in through the IOrderObserver callbacks, which change OrderManager and then call
 * updateOrder. updateOrder refills mListPro, refreshes the adapter, posts EditOrderEvent and calls
 * compute to redraw the totals and the second screen. Status changes arrive as greenrobot EventBus
 * or LiveEventBus events and are handled by the onEventMainThread overloads. When the arguments
 * carry from 259, the cart is cleared and refilled from the passed OrderDetail, and the pay button
 * opens a roll-back dialog or, with an empty cart, an order scrap that may need a password; a
 * daemon Timer runs CheckTimerTask until onDestroyView.
 */
package com.torterex.kewuyou.fast.view.fragment.retail;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.module.check.CheckTimerTask;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.EditOrderEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.HuibeiPostCheckEvent;
import com.torterex.kewuyou.fast.module.event.ManagerGoodEvent;
import com.torterex.kewuyou.fast.module.event.MemberChargedEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.OrderRefreshEvent;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.event.VIPLoginEvent;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.presenter.impl.MainNotifyPresenterImpl;
import com.torterex.kewuyou.fast.presenter.impl.OrderScrapPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IMainNotifyPresenter;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderScrapPresenter;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.activity.PayActivity;
import com.torterex.kewuyou.fast.view.activity.PrintHistoryActivity;
import com.torterex.kewuyou.fast.view.adapter.OrderAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.impl.OrderSubjectImpl;
import com.torterex.kewuyou.fast.view.interfaces.IActivityResultObserver;
import com.torterex.kewuyou.fast.view.interfaces.IMainNotifyResult;
import com.torterex.kewuyou.fast.view.interfaces.IOrderObserver;
import com.torterex.kewuyou.fast.view.interfaces.IOrderScrapResult;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OrderRollBackDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.RecycleDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The fragment is the observer attached to the OrderSubjectImpl that is passed to OrderAdapter,
 * and it also receives activity results, scrap results and notification results through the
 * implemented interfaces.
 */
public class LeftOrderFragment extends BaseFragment implements View.OnClickListener, IOrderObserver, IActivityResultObserver, IOrderScrapResult, IMainNotifyResult {
    /**
     * Built in onCreateView with the fragment found under the tag "LeftOrderFragment" attached to
     * it, then handed to the adapter the first time updateOrder runs.
     */
    private OrderSubjectImpl subject;
    /**
     * Read once in onCreate; member login and logout go through this reference, while totals and
     * pay methods are fetched again from OrderManager.get().getOrder() each time.
     */
    private Order mOrder;
    /**
     * Final because the adapter keeps this exact list; updateOrder clears and refills it in place
     * instead of assigning a new list, so the adapter always sees current rows.
     */
    private final ArrayList<OrderPro> mListPro = new ArrayList<>();
    private OrderAdapter mAdapterOrderPro;
    /**
     * Stays -1 unless the arguments set it; the only value the code tests is 259, which changes
     * onCreateView, openPayActivity and compute.
     */
    private int from = -1;
    /**
     * Set only when from is 259 and the arguments hold an OrderDetail; compute, openPayActivity
     * and revoke read it in that mode.
     */
    private OrderDetail orderDetail;
    private ImageView imgNotify;
    private ImageView imgPay;
    private ImageView imgNet;
    private ImageView imgPrintError;
    private TextView tvPrintErrorCount;

    private RelativeLayout layoutNotify;
    private RelativeLayout layoutPrintStatus;

    private RelativeLayout layoutPay;
    private RelativeLayout layoutBack;
    private RelativeLayout layoutGoodsNotice;

    private ListView lvOrderPro;

    private TextView tvNotifyCount;
    private TextView tvOrderCount;
    private TextView tvUnit;
    private TextView tvPaid;
    private TextView tvMemberLogin;
    private TextView tvMemberLogout;
    private TextView tvTitle;
    private TextView tv_discount;
    private TextView tvGoodsNoticeCount;

    /**
     * Created in onCreate, or again in onCreateView after onDestroyView has cancelled it and set
     * it to null.
     */
    private Timer mTimer;
    /**
     * Replaced by the description carried in each NetCheckEvent.
     */
    private String wrongDesc = "所有设备正常。";
    /**
     * Text shown when the network indicator is tapped; NetCheckedEvent and HuibeiPostCheckEvent
     * set it.
     */
    private String signalDes = "网络信号良好";

    private IOrderScrapPresenter mIOrderScrapPresenter;
    private IMainNotifyPresenter mIMainNotifyPresenter;
    private LinearLayout layoutMemberLoginAndClearOrders;
    private TextView tvEmpty;
    private View divider;
    private ImageView ivGoodsNotice;
    private VerifyPswDialog mDialogVerifyPsw;

    /**
     * Static, so every newInstance call overwrites it and compute always calls the callback passed
     * to the most recent instance.
     */
    private static GetAdList mGetAdList;

    /**
     * One instance is shared by imgNet and layoutPrintStatus. It is built only on the first call
     * to myAlphaAnimation, so its duration is 610 or 600 ms depending on which handler creates it
     * first; later handlers just restart it.
     */
    private AlphaAnimation alphaAnimation;

    /**
     * Starts true. While it is false, NetCheckedEvent instances without isHbEvent are ignored, so
     * routine network checks cannot replace the face device's disconnected state on the indicator.
     */
    private boolean huibeiPosOk = true;

    /**
     * No arguments Bundle is set, so from stays -1 and the panel works on the live cart.
     */
    public static LeftOrderFragment newInstance(GetAdList getAdList) {
        LeftOrderFragment fragment = new LeftOrderFragment();
        mGetAdList = getAdList;
        return fragment;
    }

    /**
     * from and orderDetail travel in the arguments Bundle and are read back in onCreateView; the
     * callback is kept in the static field.
     */
    public static LeftOrderFragment newInstance(int from, OrderDetail orderDetail, GetAdList getAdList) {
        LeftOrderFragment fragment = new LeftOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("order_detail", orderDetail);
        fragment.setArguments(bundle);
        mGetAdList = getAdList;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles the order scrap request started by revoke; results come back through
        // onOrderScrapSuccess.
        mIOrderScrapPresenter = new OrderScrapPresenterImpl(getContext(), this);
        // Daemon timer, so it does not keep the process alive.
        mTimer = new Timer(true);
        // CheckTimerTask first runs 5 seconds after creation and then every 10 seconds.
        mTimer.schedule(new CheckTimerTask(), 5000, 10000L);
        mOrder = OrderManager.get().getOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_left_order_list, container, false);
        // onCreate does not run again when only the view is recreated, so the timer that
        // onDestroyView cancelled is rebuilt here.
        if (mTimer == null) {
            mTimer = new Timer(true);
            mTimer.schedule(new CheckTimerTask(), 5000, 10000L);
        }

        RelativeLayout layoutMenu = rootView.findViewById(R.id.layout_menu);
        layoutNotify = rootView.findViewById(R.id.layout_notify);
        tvNotifyCount = rootView.findViewById(R.id.tv_notify_count);
        imgNotify = rootView.findViewById(R.id.img_notify);

        RelativeLayout layoutNet = rootView.findViewById(R.id.layout_net);
        imgNet = rootView.findViewById(R.id.img_net);

        lvOrderPro = rootView.findViewById(R.id.lv_order);
        LinearLayout layoutLogin = rootView.findViewById(R.id.layout_member_login);
        RelativeLayout layoutClearOrders = rootView.findViewById(R.id.layout_clear_orders);
        tvOrderCount = rootView.findViewById(R.id.tv_clear_orders);
        tvUnit = rootView.findViewById(R.id.tv_unit);
        tvPaid = rootView.findViewById(R.id.tv_paid);
        imgPay = rootView.findViewById(R.id.img_pay);
        layoutPay = rootView.findViewById(R.id.layout_pay);
        tvMemberLogin = rootView.findViewById(R.id.tv_member_login);
        tvMemberLogout = rootView.findViewById(R.id.tv_member_logout);
        layoutBack = rootView.findViewById(R.id.ll_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tv_discount = rootView.findViewById(R.id.tv_discount);
        layoutMemberLoginAndClearOrders = rootView.findViewById(R.id.layout_member_login_and_clear_orders);
        tvEmpty = rootView.findViewById(R.id.tv_empty_order_pro);
        divider = rootView.findViewById(R.id.divider);

        // Registers with greenrobot EventBus, which delivers posted events on the main thread to
        // the onEventMainThread overload whose parameter type matches, for example NetCheckEvent
        // or NetCheckedEvent.
        EventBus.getDefault().register(this);
        layoutMenu.setOnClickListener(this);
        layoutNotify.setOnClickListener(this);
        layoutNet.setOnClickListener(this);
        layoutLogin.setOnClickListener(this);
        layoutClearOrders.setOnClickListener(this);
        imgPay.setOnClickListener(this);
        layoutPay.setOnClickListener(this);
        layoutBack.setOnClickListener(this);

        // The fragment attached to the subject is looked up by tag instead of using this, so the
        // observer is whatever the fragment manager holds under "LeftOrderFragment".
        LeftOrderFragment fragment = (LeftOrderFragment) this.getFragmentManager().findFragmentByTag("LeftOrderFragment");
        subject = new OrderSubjectImpl();
        subject.attach(fragment);

        // A fragment made with the one-argument newInstance has no arguments, so this whole block
        // is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt("from");
            if (from == 259) {
                //清空购物车
                OrderManager.get().clear();
                // The style list rows for the shopping cart are removed together with the cart,
                // before the order detail is loaded in.
                StyleListDao.getInstance().deleteByShoppingCartId();

                Serializable serializable = bundle.getSerializable("order_detail");
                if (serializable != null && serializable instanceof OrderDetail) {
                    orderDetail = (OrderDetail) serializable;
                    List<Product> prolist = orderDetail.getProlist();
                    if (prolist != null) {
                        // needAddForMenuPromotion becomes true only on the last product; with
                        // three products, count reaches 3 on the third pass and only that addOrder
                        // call gets true.
                        boolean needAddForMenuPromotion = false;
                        int count = 0;
                        for (Product product : prolist) {
                            count++;
                            if (count == prolist.size()) {
                                needAddForMenuPromotion = true;
                            }
                            // The rate is ten times the trimmed discount; for example, a discount
                            // that trims to 0.85 gives a rate of 8.5.
                            product.setDiscountRate(DecimalUtil.trim(product.getDiscount()) * 10);
                            OrderPro orderPro = new OrderPro(product);
                            // Package contents are turned into Package.Group.SubPro entries, each
                            // with its quantity trimmed from the sub product, and attached to the
                            // new OrderPro.
                            List<Product> sub_prolist = product.getSub_prolist();
                            if (sub_prolist != null) {
                                ArrayList<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> subPros = new ArrayList<>();
                                for (Product subProduct : sub_prolist) {
                                    com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro = new com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro(subProduct);
                                    subPro.num = DecimalUtil.trim(subProduct.getNum());
                                    subPros.add(subPro);
                                }
                                orderPro.setSubProList(subPros);
                            }
                            // Each addOrder call runs updateOrder, so the list and totals are
                            // recomputed once per product while the order detail is loaded.
                            addOrder(orderPro, needAddForMenuPromotion);
                        }
                    }
                }
                // In this mode the header shows a back button and a title in place of the menu,
                // and the member login / clear-cart bar and divider are hidden.
                layoutBack.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);

                layoutMenu.setVisibility(View.GONE);
                layoutMemberLoginAndClearOrders.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
        // Must run before the next line, because the PrintCompletedEvent handler uses
        // layoutPrintStatus and tvPrintErrorCount, which are assigned in bindView.
        bindView(rootView);
        // Syncs the print error badge with the print history database when the view is created,
        // without waiting for a posted event.
        onEventMainThread(new PrintCompletedEvent());
        return rootView;
    }

    /**
     * Fades the view from almost transparent to opaque and back, repeating forever.
     */
    private void myAlphaAnimation(View view, long duration) {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0.01f, 1.0f);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.getFillAfter();
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Empties the cart, then redraws the list and totals.
            case R.id.layout_clear_orders:
                OrderManager.get().clear();
                updateOrder();
                setFocusOnBtn();
                break;

            case R.id.layout_member_login:
                /*已登录则退出会员，否则查找会员并登录*/
                if (mOrder.isLogined()) {
                    mOrder.logoutMember();
                    refresh();
                    return;
                } else {
                    // The member is logged into the order only after the search callback delivers
                    // one, and the panel is refreshed inside the callback.
                    VipBsHandler.searchMember(getContext(), member -> {
                        toast("会员：" + member.getName() + " 已登录");
                        mOrder.loginMember(member);
                        updateOrder();
                    });
                }

                setFocusOnBtn();
                break;

            case R.id.layout_menu:
                if (getActivity() != null) {
                    new MenuDialog(context).show();
                }
                setFocusOnBtn();
                break;

            // Both the pay area and its icon open checkout with no extra Intent extras.
            case R.id.layout_pay:
            case R.id.img_pay:
                openPayActivity(null);
                setFocusOnBtn();
                break;

            // The notice badge stays hidden until the next mainNotify result with a positive count
            // shows it again.
            case R.id.layout_notify:
                Intent intent = new Intent();
                intent.setClass(context, OrderInSuspenseActivity.class);
                context.startActivity(intent);

                layoutNotify.setVisibility(View.GONE);
                setFocusOnBtn();
                break;

            case R.id.layout_net:
                MyToast.show(getContext(), signalDes, false);
                break;
            case R.id.ll_back:
                //返回
                context.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 检测是否有新的消息需要处理
     */
    public void onEventMainThread(QueryNotify event) {
        // Only the types "dinner", "delivery" and "query" start a notification count request; any
        // other type is ignored.
        if (event != null) {
            String type = event.getType();
            if (type.equals("dinner") || type.equals("delivery")
                    || type.equals("query")) {
                // A new presenter is created for each request; its result comes back through
                // onMainNotifySuccess.
                mIMainNotifyPresenter = new MainNotifyPresenterImpl(this);
                mIMainNotifyPresenter.mainNotify();
            }
        }
    }

    /**
     * 检测本地硬件设备是否异常
     */
    public void onEventMainThread(NetCheckEvent e) {
        // 0 shows the normal icon and stops blinking, 1 shows the printer error icon, 2 and 3 show
        // the network error icon, and any other value keeps the current icon.
        int flag = e.getType();
        wrongDesc = e.wrongDesc;
        switch (flag) {
            case 0:
                imgNet.setImageResource(R.mipmap.net_ok);
                imgNet.clearAnimation();
                break;
            case 1:
                imgNet.setImageResource(R.mipmap.printer_error);
                break;
            case 2:
            case 3:
                imgNet.setImageResource(R.mipmap.net_error);
                break;
            default:
                break;
        }
        // Every nonzero flag starts the blink, including values the switch did not match.
        if (flag != 0) {   // 正常的时候不需要做动画
            if (alphaAnimation == null) {
                myAlphaAnimation(imgNet, 610);
            } else {
                imgNet.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * 打印失败时，在首页中显示失败数量
     *
     */
    public void onEventMainThread(PrintCompletedEvent e) {
        // The badge count comes straight from the print history database, so any
        // PrintCompletedEvent re-reads the current error total.
        int printErrorCount = PrintHistoryDBHelper.getInstance(getContext()).getErrorCount();
        if (printErrorCount != 0) {
            layoutPrintStatus.setVisibility(View.VISIBLE);
            tvPrintErrorCount.setText(printErrorCount + "");
            if (alphaAnimation == null) {
                myAlphaAnimation(layoutPrintStatus, 600);
            } else {
                layoutPrintStatus.startAnimation(alphaAnimation);
            }
        } else {
            // Stops the blink before hiding the badge.
            layoutPrintStatus.clearAnimation();
            layoutPrintStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 检测网络连接是否正常
     */
    public void onEventMainThread(NetCheckedEvent e) {
        // 刷脸设备断开时，只响应刷脸设备的事件
        if (!e.isHbEvent && !huibeiPosOk) {
            // Returns while the face device is disconnected, unless the event came from the face
            // device handler.
            return;
        }
        // The delay in milliseconds is cut down to whole seconds; for example, 2500 ms becomes 2
        // and shows the normal-signal icon. A delay of 10 s or more matches no case, so the icon
        // and text stay as they were.
        int time = (int) (e.delayed_time / 1000);
        if (e.connected) {
            switch (time) {
                case 0:
                    imgNet.setImageResource(R.mipmap.net_ok);
                    imgNet.clearAnimation();
                    signalDes = "网络信号良好";
                    break;
                case 1:
                case 2:
                    imgNet.setImageResource(R.mipmap.netlevel2);
                    imgNet.clearAnimation();
                    signalDes = "网络信号普通";
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    imgNet.setImageResource(R.mipmap.netlevel1);
                    imgNet.clearAnimation();
                    signalDes = "网络信号弱";
                    break;
                default:
                    break;
            }
        } else {
            // A lost connection always shows the error icon and blinks it, whatever the delay.
            imgNet.setImageResource(R.mipmap.net_error);
            signalDes = "网络信号异常";
            if (alphaAnimation == null) {
                myAlphaAnimation(imgNet, 600);
            } else {
                imgNet.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * 显示刷脸设备是否连接的情况
     */
    public void onEventMainThread(HuibeiPostCheckEvent e) {
        // Acts only when the reported state differs from the stored one, so repeated reports of
        // the same state neither toast nor speak again.
        if (huibeiPosOk == e.isSuccess) {
            return;
        }
        // Updated before the synthetic NetCheckedEvent is dispatched, so on reconnect the gate in
        // that handler already sees true.
        huibeiPosOk = e.isSuccess;
        try {
            if (huibeiPosOk) {
                // A delay of 100 ms becomes 0 seconds, so the indicator returns to the normal
                // icon; signalDes is then replaced with the face device message.
                NetCheckedEvent event = new NetCheckedEvent(true, 100);
                event.isHbEvent = true;
                onEventMainThread(event);
                signalDes = "刷脸设备已链接";
                toast("刷脸设备已链接", true);
            } else {
                // connected is false here, so the handler takes the error branch and blinks; the
                // delay value is not used on that path.
                NetCheckedEvent event = new NetCheckedEvent(false, 10000);
                event.isHbEvent = true;
                onEventMainThread(event);

                signalDes = "刷脸设备断开，请检查连接是否正常";
                SpeechUtils.get().error();
                toast(signalDes, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes it asks again for the pending order count and redraws the
        // cart.
        super.onResume();
        mIMainNotifyPresenter = new MainNotifyPresenterImpl(this);
        mIMainNotifyPresenter.mainNotify();
        updateOrder();
    }

    @Override
    public void onActivityResults(int requestCode, int resultCode, Intent data) {
        // Only result codes 257 and 264 cause a redraw; any other result leaves the panel as it
        // was.
        if (resultCode == 257 || resultCode == 264) {
            updateOrder();
        }
    }

    @Override
    public void refresh() {
        updateOrder();
    }

    @Override
    public void recoveryHangUp(OrderPro pro, boolean lastPro) {
        addOrder(pro, lastPro);
        updateOrder();
    }

    public void onEventMainThread(ManagerGoodEvent event) {
        updateOrder();
    }

    @Override
    public void clickOrder(OrderPro pro) {
        // isEditable returns whether the item may be changed and, if not, the message to show.
        Pair<Boolean, String> editable = pro.isEditable();
        if (!editable.first) {
            toast(editable.second);
            return;
        }
        // Package items open the package dialog; its confirm passes the fragment's own pro to
        // editOrder and returns true.
        if (pro.isCombo()) {
            new PackageDialogV2(context, pro) {
                @Override
                public boolean onConfirm(OrderPro pack) {
                    editOrder(pro, true);
                    return true;
                }
            };
        } else {
            // Other items open the edit dialog; the last argument false is passed on as it stands.
            new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                @Override
                public void onEditOrder(OrderPro pro) {
                    editOrder(pro, true);
                }

                // Dismissing the dialog redraws the list even when nothing was edited.
                @Override
                public void onEditDialogDismiss() {
                    updateOrder();
                }
            }, pro, false);
        }
        setFocusOnBtn();
    }

    @Override
    public void clearShoppingCart() {
        OrderManager.get().clear();
        updateOrder();
    }

    @Override
    public void addOrder(OrderPro pro, boolean smoothScrollToPosition) {
        setFocusOnBtn();
        // A positive quantity is marked for sale status and added; zero or a negative quantity
        // goes to deleteOrder, which redraws too, so the list is drawn twice on that path.
        if (pro.num > 0) {// 数量不大于0时删除该商品
            PromotionUtils.get().setIfOnSale(pro);
            OrderManager.get().addPro(pro);
        } else {
            deleteOrder(pro);
        }
        updateOrder();
        // 如果订单大于8个，则需要滚动到最后一个
        if (mListPro.size() > 8) {
            lvOrderPro.setSelection(mListPro.size() - 1);
        }
    }

    @Override
    public void editOrder(OrderPro pro, boolean update) {
        // A quantity of zero or less removes the item; otherwise promotions are set up for it
        // again. Both paths recount the order discount before redrawing.
        if (pro.num <= 0) {
            OrderManager.get().delPro(pro);
        } else {
            PromotionManager.get().setup(pro);
        }
        OrderManager.get().getOrder().recountDiscountPrice();
        updateOrder();
    }

    @Override
    public void deleteOrder(OrderPro pro) {
        // Gifts whose gift_from is the promotion-gift label are refused with a toast; other gifts
        // and ordinary items are removed.
        if (pro.isGift() && pro.gift_from.equals("促销搭赠")) {
            toast("搭赠促销商品不可直接删除");
            return;
        }
        OrderManager.get().delPro(pro);
        OrderManager.get().getOrder().recountDiscountPrice();
        updateOrder();
    }

    @Override
    public void minusOrder(int position, OrderPro pro) {
        // Items that may not be edited are refused with their own message before the quantity is
        // lowered.
        Pair<Boolean, String> editable = pro.isEditable();
        if (!editable.first) {
            toast(editable.second);
            return;
        }
        OrderManager.get().minusNum(pro);
        updateOrder();
    }

    @Override
    public void onOrderScrapLoading() {
    }

    /**
     * 撤销已支付订单
     */
    @Override
    public void onOrderScrapSuccess(OrderScrapResult result) {
        // The server's errmsg is shown for any non-null result. Errcode "0" closes the activity;
        // "SESSIONID_EXPIRE" also posts ActivityManagerEvent(1), opens the login page and closes
        // the activity; other codes only show the message.
        LoadingDialog.dismissDialog();
        if (result != null) {
            String message = result.getErrmsg();
            MyToast.show(context, message, false);
            String errCode = result.getErrcode();
            if (errCode.equals("0")) {
                context.finish();
            } else if (errCode.equals("SESSIONID_EXPIRE")) {
                MyToast.show(context, message, false);
                LiveEventBus.get("ActivityManagerEvent").post(new ActivityManagerEvent(1));
                LoginActivity3.toLoginPage(context, false);
                context.finish();
            }
        }
    }

    @Override
    public void onOrderScrapFailure(String msg) {
    }

    @Override
    public void onMainNotifyLoading() {
    }

    /**
     * 服务端推送订单通知
     */
    @Override
    public void onMainNotifySuccess(MainNotifyResult result) {
        // order_num is parsed as an int. A positive value shows the badge and starts its frame
        // animation; zero or less hides the badge; an empty value leaves it as it was. A
        // non-numeric value makes parseInt throw NumberFormatException.
        if (result != null) {
            String orderNum = result.getOrder_num();
            if (!TextUtils.isEmpty(orderNum)) {
                if (Integer.parseInt(orderNum) > 0) {
                    tvNotifyCount.setText(orderNum);
                    layoutNotify.setVisibility(View.VISIBLE);
                    // The cast needs img_notify's drawable to be an AnimationDrawable.
                    AnimationDrawable anim = (AnimationDrawable) imgNotify.getDrawable();
                    anim.start();
                } else {
                    tvNotifyCount.setText(orderNum);
                    layoutNotify.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onMainNotifyFailure(String msg) {
    }

    private void updateOrder() {
        // Refills the list the adapter holds from the current cart in OrderManager.
        mListPro.clear();
        mListPro.addAll(OrderManager.get().getPros());
        // The adapter is built on the first redraw and only notified after that.
        if (mAdapterOrderPro == null) {
            mAdapterOrderPro = new OrderAdapter(context, mListPro, subject);
            lvOrderPro.setAdapter(mAdapterOrderPro);
        } else {
            mAdapterOrderPro.notifyDataSetChanged();
        }
        // A logged-in member's phone number is masked when it has 11 or more characters;
        // "13812345678" becomes "138****5678", and characters past the eleventh are dropped.
        if (mOrder.isLogined()) {
            String tel = mOrder.mMember.getTel();
            if (tel.length() >= 11) {
                tel = tel.substring(0, 3) + "****" + tel.substring(7, 11);
            }
            tvMemberLogin.setText(tel);
            tvMemberLogout.setVisibility(View.VISIBLE);
        } else {
            tvMemberLogin.setText("点击登录会员");
            tvMemberLogout.setVisibility(View.GONE);
        }
        // The empty-cart hint shows only when the list has no rows.
        tvEmpty.setVisibility(mListPro.size() > 0 ? View.GONE : View.VISIBLE);
        // EditOrderEvent is posted on every redraw, whatever changed.
        LiveEventBus.get("EditOrderEvent").post(new EditOrderEvent());
        compute();
    }

    /**
     * 打开结账页面
     */
    public void openPayActivity(HashMap<String, String> hashMap) {
        // The branch depends on whether the cart has rows and on whether from is 259; hashMap
        // entries, when given, become string extras on the PayActivity Intent.
        if (mListPro != null && mListPro.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(context, PayActivity.class);
            // The order discount is recounted before either the roll-back dialog or checkout
            // opens.
            OrderManager.get().getOrder().recountDiscountPrice();
            if (from == 259) {
                new OrderRollBackDialog(context, orderDetail, mListPro).show();
            } else {
                // Without the checkout permission, the else branch offers to request it instead of
                // opening PayActivity.
                if (AuthManager.get().able("结账")) {
                    //支付
                    for (Iterator<PayMethod> iterator = OrderManager.get().getOrder().paymethod_list.iterator(); iterator.hasNext(); ) {
                        PayMethod payMethod = iterator.next();
                        if (payMethod.type.equals("支付")) {
                            iterator.remove();
                        }
                    }

                    if (hashMap != null) {
                        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                            intent.putExtra(entry.getKey(), entry.getValue());
                        }
                    }
                    // The host activity starts PayActivity with request code 257, so the result is
                    // delivered to the activity, not to this fragment's onActivityResult.
                    this.getActivity().startActivityForResult(intent, 257);
                } else {
                    // Confirming opens a permission request dialog; if it is accepted,
                    // openPayActivity runs again and checks the permission again.
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "结账") {
                                @Override
                                public void onAccepted() {
                                    openPayActivity(null);
                                }

                                @Override
                                public void onRefused() {
                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有结账权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                }
            }
        } else {
            // An empty cart in from-259 mode leads to revoking the order; in other modes it only
            // shows a toast.
            if (from == 259) {
                //撤销订单
                String refundPsw = ShopConfUtils.get().refundOrderPsw();
                if (notEmpty(refundPsw)) {
                    verifyPsw(obj -> {
                        if (refundPsw.equals(obj)) {
                            revoke();
                        } else {
                            toast("密码错误");
                            return false;
                        }
                        return true;
                    });
                } else {
                    revoke();
                }
            } else {
                MyToast.show(context, "您未选中任何商品", false);
            }
        }
    }

    /**
     * Builds the confirmation dialog; its callback scraps the order only when orderDetail is set,
     * showing the loading dialog until onOrderScrapSuccess dismisses it.
     */
    private void revoke() {
        RecycleDialog confirmDialog = new RecycleDialog(context, 9, (content, position) -> {
            if (orderDetail != null) {
                LoadingDialog.showDialog(context);
                mIOrderScrapPresenter.orderScrap(orderDetail);
            }
        }, "您未选择任何商品，确定要撤销订单？撤单后所有支付的款项将退还给客人，包括移动支付和会员支付");
    }

    /**
     * 总价计算
     */
    private void compute() {
        // proCount is the number of cart rows, while goodCount below is the total quantity across
        // them; three rows of two each show (3) and 6 pieces.
        int proCount = OrderManager.get().getPros().size();
        // Despite its name, paidPrice holds the unpaid amount from OrderManager, rounded to two
        // places next.
        float paidPrice = OrderManager.get().getUnpaidPrice();

        tvOrderCount.setText("(" + proCount + ")");
        paidPrice = DecimalUtil.trimByStrValue(paidPrice, 2);
        float goodCount = OrderManager.get().getOrder().getProCount();
        String goodCountStr = "" + DecimalUtil.trimByStrValue(goodCount, 2);
        tvUnit.setText("共" + ArithUtil.subZeroAndDot(goodCountStr) + "件");

        // The discount line appears only for a positive discount; zero or less hides it.
        float discountPrice = OrderManager.get().getDiscountsPrice();
        if (discountPrice > 0) {
            tv_discount.setVisibility(View.VISIBLE);
            float discountPriceTrimmed = DecimalUtil.trimByStrValue(discountPrice, 2);
            tv_discount.setText("优惠 ¥" + discountPriceTrimmed);
        } else {
            tv_discount.setVisibility(View.GONE);
        }

        // In from-259 mode, each pay method named with the rounding-off label lowers paidPrice by
        // its price; for example, 100.00 with an entry of 0.50 gives 99.5. A price that is not a
        // number makes parseFloat throw.
        if (from == 259) {
            ArrayList<OrderDetail.PayMethod> paymethodList = orderDetail.paymethod_list;
            if (paymethodList != null) {
                for (OrderDetail.PayMethod payMethod : paymethodList) {
                    if ("抹零".equals(payMethod.getName())) {
                        paidPrice -= Float.parseFloat(payMethod.getPrice());
                        paidPrice = DecimalUtil.trimByStrValue(paidPrice, 2);
                    }
                }
            }
        }

        // In from-259 mode the label shows the order detail's own price, and the pay button always
        // shows the confirm icon on red.
        if (from == 259) {
            tvPaid.setText(String.format("实收 ¥%s", orderDetail.getPrice()));
            imgPay.setImageDrawable(getResources().getDrawable(R.mipmap.edit_confirm, null));
            layoutPay.setBackgroundColor(getResources().getColor(R.color.red, null));
        } else {
            tvPaid.setText(String.format("实收 ¥%s", paidPrice));
            // Otherwise the button is red with the pay icon only when the cart has rows, and gray
            // when it is empty.
            if (proCount > 0) {
                imgPay.setImageDrawable(getResources().getDrawable(R.mipmap.pay, null));
                layoutPay.setBackgroundColor(getResources().getColor(R.color.red, null));
            } else {
                imgPay.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal, null));
                layoutPay.setBackgroundColor(getResources().getColor(R.color.menu_gray, null));
            }
        }
        //副屏
        if (ViceScreenManager.getInstance().is14()) {
            ViceScreenManager.getInstance().showMenuT1(OrderManager.get().getOrder());
        }
        // A non-empty cart turns off the ad flag and, on other devices, shows the amount due on
        // the second screen.
        if (mListPro.size() > 0) {
            App.is_show_ad = false;
            //副屏
            if (ViceScreenManager.getInstance().is14()) {
                ViceScreenManager.getInstance().showMenuT1(OrderManager.get().getOrder());
            } else {
                ViceScreenManager.getInstance().showText("应付：", "¥" + paidPrice);
            }
        } else {
            // With an empty cart, ads are requested unless all three hold: single screen, second
            // screen shown in the shop settings, and mini device.
            if (!App.isSingleScreen() || !ShopConfUtils.get().showViceScreen() || !App.isMiniDevice()) {
                App.is_show_ad = true;
                //副屏
                mGetAdList.getAdList();
            }
        }
    }

    /**
     * The count is stored on MenuDialog first. A null, empty or "0" count hides the goods notice;
     * any other value shows it with a shake; exceptions are printed and dropped.
     */
    public void onEventMainThread(GoodsNoticeCountEvent event) {
        try {
            MenuDialog.indentCount = event.count;
            if (isEmpty(event.count) || event.count.equals("0")){
                layoutGoodsNotice.setVisibility(View.GONE);
            }else {
                remindForGoodsNotice(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the logged-in member's wallet is updated, and only when their card number matches the
     * one charged.
     */
    public void onEventMainThread(MemberChargedEvent event) {
        if (OrderManager.get().getOrder().isLogined()) {
            Member member = OrderManager.get().getOrder().mMember;
            if (member.getCard_no().equals(event.vip.card_no)) {
                member.setWallet(event.vip.wallet);
            }
        }
    }

    private void remindForGoodsNotice(GoodsNoticeCountEvent event) {
        layoutGoodsNotice.setVisibility(View.VISIBLE);
        // Shakes the icon from -8 dp to 8 dp; 300 ms with 4 reversed repeats gives five passes,
        // about 1.5 s.
        Animation animation = new TranslateAnimation(dp2px(-8), dp2px(8), 0, 0);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        animation.setDuration(300);
        animation.setRepeatCount(4);
        ivGoodsNotice.startAnimation(animation);
        tvGoodsNoticeCount.setText(event.count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels CheckTimerTask along with the view; onCreateView starts a new timer when the
        // view is recreated.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Handles taps on the goods notice and print status areas that bindView connects.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_goods_notice:
                startActivity(new Intent(getContext(), GoodsNoticeActivity.class));
                break;
            case R.id.layout_print_status:
                startActivity(new Intent(getContext(), PrintHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The LiveEventBus observers are tied to the view's lifecycle owner, so they stop when the
     * view is destroyed and are added again by the next onCreateView.
     */
    private void bindView(View rootView) {
        imgPrintError = rootView.findViewById(R.id.img_print_error);
        tvPrintErrorCount = rootView.findViewById(R.id.tv_print_error_count);
        layoutPrintStatus = (RelativeLayout) rootView.findViewById(R.id.layout_print_status);

        ivGoodsNotice = (ImageView) rootView.findViewById(R.id.iv_goods_notice);
        tvGoodsNoticeCount = (TextView) rootView.findViewById(R.id.tv_goods_notice_count);
        layoutGoodsNotice = (RelativeLayout) rootView.findViewById(R.id.layout_goods_notice);

        layoutPrintStatus.setOnClickListener(this::onViewClicked);
        layoutGoodsNotice.setOnClickListener(this::onViewClicked);

        LiveEventBus.get("QueryNotify", QueryNotify.class).observe(getViewLifecycleOwner(),
                this::onEventMainThread);
        LiveEventBus.get("HuibeiPostCheckEvent", HuibeiPostCheckEvent.class).observe(getViewLifecycleOwner(),
                this::onEventMainThread);
        LiveEventBus.get("ManagerGoodEvent", ManagerGoodEvent.class).observe(getViewLifecycleOwner(),
                this::onEventMainThread);

        // A non-null VIP login event redraws the cart so the member line shows the new login.
        LiveEventBus.get("VIPLoginEvent", VIPLoginEvent.class).observe(getViewLifecycleOwner(), (event) -> {
            if (event != null) {
                updateOrder();
            }
        });
        LiveEventBus.get("OrderRefreshEvent", OrderRefreshEvent.class).observe(getViewLifecycleOwner(), event -> {
            updateOrder();
        });

        LiveEventBus.get("GoodsNoticeCountEvent",GoodsNoticeCountEvent.class).observe(getViewLifecycleOwner(),this::onEventMainThread);
        LiveEventBus.get("MemberChargedEvent",MemberChargedEvent.class).observe(getViewLifecycleOwner(),this::onEventMainThread);
    }

    /**
     * Supplied through newInstance and called by compute to load ads when the cart is empty.
     */
    public interface GetAdList {
        public void getAdList();
    }

    /**
     * One password dialog is created and reused. While it is showing, a new request is ignored
     * along with its callback; otherwise the callback is replaced, the dialog is shown and its
     * input is reset to empty.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callBack) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext())
                    .setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callBack);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }
}
