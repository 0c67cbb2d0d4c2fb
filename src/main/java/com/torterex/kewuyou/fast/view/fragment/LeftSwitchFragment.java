/*
 * Fills a panel with the shop name, version, industry and logo, a grid of quick-menu shortcuts,
 * fixed shortcut buttons, and two buttons that round off what is still due on the current order.
 * bindView looks up the views during onCreateView. onViewCreated then takes the order from
 * OrderManager, fills the views, builds the adapter, loads the menu and registers with
 * OrderEventHub until onDestroyView. Each quick-menu tap is dispatched on the item's display name
 * to an activity, a dialog or a hardware call, and some entries are gated by staff permissions or
 * stored passwords. The rounding buttons change the shared order and then notify the hub so other
 * watchers refresh.
 */
package com.torterex.kewuyou.fast.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogTextNoticeBinding;
import com.torterex.kewuyou.fast.model.bean.MenuItem;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CashBalanceResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.presenter.impl.UpdatePresenter;
import com.torterex.kewuyou.fast.view.activity.BarcodeScalesListActivity;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.activity.CheckV2Activity;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsManager3Activity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsRefundActivity;
import com.torterex.kewuyou.fast.view.activity.IndentActivity;
import com.torterex.kewuyou.fast.view.activity.LabelPrintActivity;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.activity.OrderInSuspenseActivity;
import com.torterex.kewuyou.fast.view.activity.PrePackActivity;
import com.torterex.kewuyou.fast.view.activity.PrintHistoryActivity;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;
import com.torterex.kewuyou.fast.view.activity.ShoppingCardDetailActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.CommonItemListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CashBalanceDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputPassWordDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ReturnGoodsMethodsDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as an OrderEventHub watcher for as long as its view exists; its own contribution to the hub
 * is the notifyForChanged call after rounding.
 */
public class LeftSwitchFragment extends BaseFragment implements OrderEventHub.EventWatcher{

    private TextView tvIndustry;
    private TextView tvShopName;
    private TextView tvShopNameN;
    private TextView tvVersion;
    private TextView tvVersionN;
    private RecyclerView rvQuickMenu;

    /**
     * Backing list shared by reference with mAdapterQuickMenu; refreshLeftQuickMenu replaces its
     * contents in place, so the adapter keeps pointing at the same list.
     */
    private final ArrayList<MenuItem> mListQuickMenu = new ArrayList<>();
    private SimpleRecycleViewAdapter<MenuItem> mAdapterQuickMenu;
    /**
     * Created on the first refund that needs a password and reused afterwards, so its isShowing
     * state can stop a second callback being attached while it is open.
     */
    private VerifyPswDialog mDialogVerifyPsw;

    private OrderEventHub mEventHub;
    private OrderManager mOrderMng;
    /**
     * Order taken from OrderManager in initData; the rounding buttons read and adjust this same
     * instance.
     */
    private Order mOrder;
    private ImageView imgView;
    /**
     * Kept in a field so the close button inside the dialog's own initEvent can dismiss it.
     */
    private ComClickDialog noticeDialog;
    private Button btFive;
    private Button btYuan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_switch, container, false);
        // Views and click listeners are wired here, before onViewCreated uses any of them.
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView reads the bound views, so bindView must already have run. mEventHub must be set
        // here because onDestroyView unregisters through it and the rounding buttons notify
        // through it.
        initData();
        initView();
        mEventHub = OrderEventHub.get();
        mEventHub.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the hub no longer holds this fragment once its view is gone; registration
        // happens again if the view is recreated.
        mEventHub.unRegister(this);
    }

    private void initData() {
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
    }

    private void initView() {
        // Only SQB builds get the Glide-loaded logo and the tap-for-login-details notice.
        if(AppUtil.isSQB()) {

            Glide.with(getContext()).load(R.mipmap.ic_launcher_sqb).into(imgView);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog = new ComClickDialog(context, R.layout.dialog_text_notice) {
                        DialogTextNoticeBinding binding;
                        @Override
                        public void initView() {
                            binding = DataBindingUtil.bind(getContentView());
                            // The notice shows the shop id from ShopConfUtils and the stored
                            // phone_number as the staff login number; if nothing was stored, the
                            // number part is an empty string.
                            String body = ShopConfUtils.get().getShopId();
                            String number = String.valueOf(SPUtils.get("phone_number",""));
                            binding.tvContent.setText("店铺编号："+ body+"\n"+
                                    "登录员工编号："+number+"\n"+
                                    "员工登录默认密码：123456（默认）\n" +
                                    "如已修改密码请自行记录。");
                        }

                        @Override
                        public void initEvent() {
                            binding.imgClose.setOnClickListener(view -> noticeDialog.dismiss());
                        }
                    };
                    noticeDialog.show();
                }
            });
        }

        // The black view shows only for XCY or XLS builds and is removed from the layout
        // otherwise.
        black.setVisibility((AppUtil.isXCY() || AppUtil.isXLS()) ? View.VISIBLE :  View.GONE);

        // Runs after the SQB branch, so KYD or SXF builds get a fixed logo resource; any other
        // build keeps the image from the layout or from Glide.
        if(AppUtil.isKYD()){
            imgView.setImageResource(R.mipmap.ic_launcher_kyd);
        }else if(AppUtil.isSXF()){
            imgView.setImageResource(R.mipmap.ic_launcher_sxf);
        }

        // Shop name and version are each written to two text views with identical values.
        tvShopName.setText(ShopConfUtils.get().getShopName());
        tvShopNameN.setText(ShopConfUtils.get().getShopName());
        tvVersion.setText("v" + App.getVersionName());
        tvVersionN.setText("v" + App.getVersionName());
        tvIndustry.setText(ShopConfUtils.get().getIndustry());

        // Both rounding buttons are hidden unless the shop configuration enables openMolin; their
        // click handling stays bound either way.
        if(!ShopConfUtils.get().openMolin()){
            btFive.setVisibility(View.GONE);
            btYuan.setVisibility(View.GONE);
        }

        // setupAdapter must run before refreshLeftQuickMenu, which calls notifyDataSetChanged on
        // the adapter and would hit a null adapter otherwise.
        setupAdapter();
        refreshLeftQuickMenu();
    }

    private void setupAdapter() {
        // The adapter is built once; later calls only replace the item click listener below.
        if (mAdapterQuickMenu == null) {
            mAdapterQuickMenu = new SimpleRecycleViewAdapter<MenuItem>(getActivity(), mListQuickMenu, R.layout.item_quick_menu) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, MenuItem item) {
                    holder.setText(R.id.item_tv_quick_menu, item.getName());
                    ImageView imageView = holder.findView(R.id.item_iv_quick_menu);
                    // The icon is looked up from the item's name, so names must be ones
                    // Global.getIconByName knows.
                    imageView.setImageResource(Global.getIconByName(item.getName()));
                }
            };
            rvQuickMenu.setAdapter(mAdapterQuickMenu);
        }

        // Dispatch is by display name, so a case label must match the name from
        // Global.getQuickMenuItem exactly; a name with no case does nothing, because the switch
        // has no default.
        mAdapterQuickMenu.setOnItemClickListener((item, position) -> {
            String name = item.getName();

            // Empty or null names are dropped before the switch, which would otherwise throw on a
            // null string.
            if (TextUtils.isEmpty(name)) {
                return;
            }

            Intent intent = new Intent();

            switch (name) {
                case "购物卡查询":
                    intent.setClass(context, ShoppingCardDetailActivity.class);
                    // Request code 272 is also used by the 添加商品 entry, so a result handler in the
                    // host activity sees both under one code.
                    context.startActivityForResult(intent, 272);
                    break;
                case "打印记录":
                    context.startActivity(new Intent(context, PrintHistoryActivity.class));
                    break;
                case "打印机管理":
                    // When a print-settings password is enabled, the typed text must equal
                    // CF_PRINT_PASSWORD before the settings open; a mismatch only shows a toast.
                    // The tv_print button repeats the same check, so the two copies need to change
                    // together.
                    if ((boolean) SPUtils.get("CF_PRINT_SET_PASSWORD", false)) {
                        new InputPassWordDialog(context, s -> {
                            if (((String) SPUtils.get("CF_PRINT_PASSWORD", "")).equals(s)) {
                                context.startActivity(new Intent(context, PrintSettingActivity.class));
                            } else {
                                App.toast("打印机设置密码输入错误");
                            }
                        }).show();
                    } else {
                        context.startActivity(new Intent(context, PrintSettingActivity.class));
                    }
                    break;
                case "历史订单":
                    IntentUtil.toHistoryOrder(getContext());
                    break;
                case "商家后台":
                    // SXF builds open a fixed back-office page without parameters and skip the
                    // permission check.
                    if (AppUtil.isSXF()) {
                        App.openBrowser(getContext(), "https://mch-web.tianquetech.com/login#/", null);
                        break;
                    }

                    // The return exits only this click lambda, with the same effect as break.
                    if (AuthManager.get().unable("打开商家后台")) {
                        Toast.makeText(getContext(),
                                "当前员工没有打开商家后台权限",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String url = ShopConfUtils.get().getAdminUrl();
                    if (TextUtils.isEmpty(url)) {
                        toast("后台管理地址有误");
                    } else {
                        // The back-office page is opened with the shop id, the MD5 password from
                        // ShopConfUtils and the stored phone number as the name.
                        ParamsMap params = new ParamsMap()
                                .add("shop_id", ShopConfUtils.get().getShopId())
                                .add("password", ShopConfUtils.get().getMD5Password())
                                .add("name", SPUtils.getString("phone_number"));
                        App.openBrowser(getContext(), url, params);
                    }
                    break;
                case "交接班":
                    IntentUtil.toHangClass(context);
                    break;
                case "会员管理":
                    IntentUtil.memberObt(getActivity(), true, -1, 0);
                    break;
                case "商品管理":
                    intent.setClass(context, GoodsManager3Activity.class);
                    context.startActivity(intent);
                    break;
                case "设置中心":
                    IntentUtil.toSettingPage(getContext(), null);
                    break;
                case "软件版本":
                    new UpdatePresenter().checkUpdate(context);
                    break;
                case "开钱箱":
                    // Without the cash-drawer permission nothing is opened; with it the drawer
                    // opens, the manual opening is reported and OsdManager is told about it.
                    if (AuthManager.get().able("开钱箱")) {
                        CashBoxManager.openDrawer();
                        Reporter.get().openCashBoxManual();
                        OsdManager.get().openCash(true);
                    } else {
                        Toast.makeText(getContext(),
                                "当前员工没有开钱箱权限",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "进货":
                    // Inside MainActivity the panel mode switches in place, while any other
                    // BaseActivity starts the indent activity with the same mode number, 4 here. A
                    // context of neither type does nothing.
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.setLeftMode(4);
                        break;
                    } else if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.startIndentActivity(4);
                    }
                    break;
                case "沽清":
                    // Same dispatch as the 进货 entry, with mode 6.
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.setLeftMode(6);
                        break;
                    } else if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.startIndentActivity(6);
                    }
                    break;
                case "订货申请":
                    Intent intentIndent = new Intent(context, IndentActivity.class);
                    // Request code 265 is used only by this entry in this fragment.
                    context.startActivityForResult(intentIndent, 265);
                    break;
                case "添加商品":
                    intent.setClass(context, CreateGoodsActivity.class);
                    context.startActivityForResult(intent, 272);
                    break;
                case "调货":

                    // Same dispatch as the 进货 entry, with mode 3.
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.setLeftMode(3);
                        break;
                    } else if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.startIndentActivity(3);
                    }
                    break;
                case "货流通知":
                    Intent intentGoods = new Intent(context, GoodsNoticeActivity.class);
                    context.startActivity(intentGoods);
                    break;
                case "退货":
                    // Staff without refund permission get an alert offering to request
                    // authorisation. Confirming shows RequestAuthDialog for 退货, and no refund
                    // starts from this branch.
                    if (!AuthManager.get().able("退货")) {
                        AlertDialog dialog = new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                RequestAuthDialog authDialog = new RequestAuthDialog(getContext(), "退货") {
                                    @Override
                                    public void onAccepted() {

                                    }

                                    @Override
                                    public void onRefused() {

                                    }
                                };
                                authDialog.show();
                            }
                        };
                        dialog.setTitle("权限不足")
                                .setHint("当前员工没有退货权限，是否申请授权？")
                                .setConfirmText("是")
                                .setCancelText("否")
                                .show();
                        break;
                    }
                    // An empty refund password skips verification and calls refund directly.
                    String psw = ShopConfUtils.get().refundOrderPsw();
                    if (!TextUtils.isEmpty(psw)) {
                        if (mDialogVerifyPsw == null) {
                            mDialogVerifyPsw = new VerifyPswDialog(getContext()).setHint("输入密码以继续操作");
                        }
                        // While the shared dialog is already open, a second tap neither replaces
                        // its callback nor shows it again.
                        if (!mDialogVerifyPsw.isShowing()) {
                            mDialogVerifyPsw.setCallBack(new VerifyPswDialog.CallBack() {
                                @Override
                                public boolean onConfirm(String s) {
                                    // The callback starts refund and returns true only when the
                                    // typed text equals the configured password; a wrong entry
                                    // shows a toast and returns false.
                                    if (psw.equals(s)) {
                                        refund();
                                        return true;
                                    } else {
                                        MyToast.show(getContext(), "密码错误");
                                        return false;
                                    }
                                }
                            });
                            mDialogVerifyPsw.show();
                            mDialogVerifyPsw.setDefValue("");
                        }
                    } else {
                        refund();
                    }
                    break;
                case "预包装":
                    intent.setClass(getContext(), PrePackActivity.class);
                    startActivity(intent);
                    break;
                case "AI秤设置":
                    // Brand 1 gets a popup of three targets, and the chosen label is passed to
                    // startSetActivity; every other brand opens it with an empty label.
                    if(AIScalesUtils.get().getAiBrand() == 1) {
                        CommonItemListPopupWindow window = new CommonItemListPopupWindow(getContext());
                        window.setWidth(DensityUtils.dp2px(160));
                        List<String> list = Arrays.asList("设置页面", "学习模式", "商品管理");
                        window.replace(list);
                        window.setClickListener((s, index) -> {
                            window.dismiss();
                            AIScalesUtils.get().startSetActivity(getContext(),s);
                        });

                        if (!window.isShowing()) {
                            // The popup is anchored to the fragment's root view and placed at its
                            // right edge: x is the view's x plus its width, and y is the view's y.
                            window.showAtLocation(getView(), Gravity.LEFT,(int) getView().getX()+getView().getWidth(), (int) getView().getY());
                        }
                    }else{
                        AIScalesUtils.get().startSetActivity(getContext(),"");
                    }
                    break;
                case "标签打印":
                    intent.setClass(getContext(), LabelPrintActivity.class);
                    startActivity(intent);
                    break;
                case "盘点":
                    // Inside MainActivity this switches the panel to mode 5; otherwise it starts
                    // CheckV2Activity through the context cast to BaseActivity.
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.setLeftMode(5);
                        break;
                    };

                    Intent checkIntent = new Intent(getContext(), CheckV2Activity.class);
                    ((BaseActivity)context).startActivity(checkIntent);
                    break;
                case "条码秤":
                    intent.setClass(getContext(), BarcodeScalesListActivity.class);
                    context.startActivity(intent);
                    break;
                case "备用金收支":
                    // The dialog supplies a signed amount and a remark; a positive amount is
                    // labelled income, and zero or negative is labelled expense.
                    new CashBalanceDialog(getContext()) {
                        @Override
                        public void onConfirm(float price, String remark) {

                            HttpRequest.post("https://www.shop-backend.example/FastCashAccount/addItem",
                                    map("remark", remark).add("price", price),
                                    new CallbackPro<CashBalanceResult>(CashBalanceResult.class) {
                                        @Override
                                        public void success(CashBalanceResult result) {
                                            if (result.isSucceed()) {
                                                // The balance returned by the server is stored under
                                                // SP_CUR_CASH before the message is built.
                                                SPUtils.put("SP_CUR_CASH",result.curr_cash);
                                                // For a price of -50 the message reads as an expense
                                                // of 50, formatted by DecimalUtil, followed by the
                                                // balance; the sign only picks the label.
                                                String msg = (price > 0 ? "收入" : "支出") + ":" + DecimalUtil.format(Math.abs(price)) +
                                                        "，钱箱余额：" + result.curr_cash;
                                                toast(msg);
                                                Reporter.get().cashBalance(msg, remark);
                                                // After a successful entry the drawer opens only for
                                                // staff with cash-drawer permission. A failed entry
                                                // shows the server's message, and a network failure
                                                // shows a fixed toast.
                                                if (AuthManager.get().able("开钱箱")) {
                                                    CashBoxManager.openDrawer();
                                                }
                                            }else{
                                                String errmsg = result.getErrmsg();
                                                toast(errmsg);
                                            }
                                        }

                                        @Override
                                        public void failure(ErrorType type, int code) {
                                            toast("网络不给力");
                                        }
                                    });
                        }
                    }.show();
                    break;
                case "待处理订单":
                    intent.setClass(getContext(), OrderInSuspenseActivity.class);
                    context.startActivity(intent);
                    break;
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
            case R.id.tv_more:
                // Both the menu row and the more link open MenuDialog; confirming it reloads the
                // quick menu.
                new MenuDialog(getActivity(), true) {
                    @Override
                    public void onConfirm() {
                        refreshLeftQuickMenu();
                    }
                }.show();
                break;
            case R.id.tv_order:
                IntentUtil.toHistoryOrder(getContext());
                break;
            case R.id.tv_change:
                IntentUtil.toHangClass(getContext());
                break;
            case R.id.tv_shop:
                context.startActivity(new Intent(getContext(), GoodsManager3Activity.class));
                break;
            case R.id.tv_setting:
                IntentUtil.toSettingPage(getContext(), null);
                break;
            case R.id.tv_print:
                if ((boolean) SPUtils.get("CF_PRINT_SET_PASSWORD", false)) {
                    new InputPassWordDialog(context, s -> {
                        if (((String) SPUtils.get("CF_PRINT_PASSWORD", "")).equals(s)) {
                            context.startActivity(new Intent(context, PrintSettingActivity.class));
                        } else {
                            App.toast("打印机设置密码输入错误");
                        }
                    }).show();
                } else {
                    context.startActivity(new Intent(context, PrintSettingActivity.class));
                }
                break;
            case R.id.bt_five:
                // drop the part of the fraction above half a unit
                float dueAmount = mOrder.getTotalPrice() - mOrder.getPaidPrice();
                // The (int) cast drops the whole part, so five is the fraction of the amount still
                // due. For a total of 32.70 with 20.00 paid, dueAmount is 12.70, five is 0.70, and
                // 0.20 goes to fraction, which leaves 12.50 due. A fraction of 0.50 or less is
                // left untouched.
                float five  = dueAmount - (int) dueAmount;
                // When more has been paid than the total, the due amount is negative and so is
                // five, so nothing changes; exactly 0.50 is also left alone. After fraction is
                // applied the hub is notified so watchers see the new amount.
                if (five>0.5){
                    mOrder.fraction((float) (five-0.5));
                    mEventHub.notifyForChanged();
                }
                break;

            case R.id.bt_yuan:
                // drop the whole fractional part
                float last = mOrder.getTotalPrice() - mOrder.getPaidPrice();
                // The cast truncates toward zero, so with 12.70 still due yuan is 0.70 and 12.00
                // remains. A whole amount gives 0 and a negative due gives a negative value, and
                // neither changes the order.
                float yuan =   last - (int) last;
                if (yuan>0){
                    mOrder.fraction(yuan);
                    mEventHub.notifyForChanged();
                }
                break;
        }
    }

    /**
     * Replaces the list contents with the currently configured items and redraws; it relies on
     * setupAdapter having already created the adapter.
     */
    public void refreshLeftQuickMenu() {
        mListQuickMenu.clear();
        mListQuickMenu.addAll(Global.getQuickMenuItem());
        mAdapterQuickMenu.notifyDataSetChanged();
    }

    //退货
    private void refund() {
        // Choice 1 opens GoodsRefundActivity. Any other choice switches MainActivity to mode 7,
        // or, in another activity, casts context to BaseActivity and starts the indent activity
        // with 7. The dialog dismisses itself after any choice.
        ReturnGoodsMethodsDialog returnGoodsMethodsDialog = new ReturnGoodsMethodsDialog(context) {
            @Override
            public void onConfirm(int m) {
                if (m == 1) {
                    Intent intent = new Intent(LeftSwitchFragment.this.context, GoodsRefundActivity.class);
                    LeftSwitchFragment.this.context.startActivity(intent);
                } else if (LeftSwitchFragment.this.context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) LeftSwitchFragment.this.context;
                    mainActivity.setLeftMode(7);
                } else {
                    BaseActivity baseActivity = (BaseActivity) LeftSwitchFragment.this.context;
                    baseActivity.startIndentActivity(7);
                }
                dismiss();
            }
        };
        returnGoodsMethodsDialog.show();
    }

    @Override
    public void onOrderClear() {

    }

    @Override
    public void onGather(Order order, List<PayMethod> paymethods) {

    }

    @Override
    public void onProEdited(OrderPro pro) {

    }

    @Override
    public void onProAdded(OrderPro pro) {
    }

    @Override
    public void onProDeleted(OrderPro pro) {

    }

    @Override
    public void onOrderChanged() {

    }

    @Override
    public void onOrderFinish() {

    }

    @Override
    public void onPreFinish(Order order) {

    }

    private View black;
    /**
     * Called from onCreateView; every view that initView or the click handler touches is found
     * here. All fixed buttons share onViewClicked, which branches on the view id.
     */
    private void bindView(View view) {
        tvIndustry = view.findViewById(R.id.tv_industry);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvShopNameN = view.findViewById(R.id.tv_shop_name_n);
        tvVersion = view.findViewById(R.id.tv_version);
        tvVersionN = view.findViewById(R.id.tv_version_n);
        rvQuickMenu = view.findViewById(R.id.rv_quick_menu);
        imgView = view.findViewById(R.id.img_view);
        btFive = view.findViewById(R.id.bt_five);
        btYuan = view.findViewById(R.id.bt_yuan);
        View lMenu = view.findViewById(R.id.ll_menu);
        black = view.findViewById(R.id.black);
        lMenu.setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_shop).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_order).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_change).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_setting).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_print).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.tv_more).setOnClickListener(this::onViewClicked);
        // The rounding buttons are wired even when initView hides them.
        btFive.setOnClickListener(this::onViewClicked);
        btYuan.setOnClickListener(this::onViewClicked);
    }
}
