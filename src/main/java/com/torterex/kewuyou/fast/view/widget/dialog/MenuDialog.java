/*
 * Shows a function-menu dialog with a grid of items loaded from Global. In normal mode a tap
 * launches a feature; in custom mode it picks up to four quick-menu entries instead. A normal tap
 * reads the tapped cell's label and dispatches on it: some entries start an activity, some switch
 * the host MainActivity through setLeftMode, and others first pass a staff-permission check or a
 * stored password. Custom mode shares one selection list between the grid adapter, which
 * highlights chosen cells, and a horizontal RecyclerView preview. Confirming saves that list as
 * JSON under "SP_QUICK_MENU" and calls the onConfirm hook. Most branches dismiss the dialog after
 * acting, and callbacks that outlast it still start screens through the host Activity.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.MenuItem;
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
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.CommonItemListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class MenuDialog extends BaseLifeCycleDialog implements AdapterView.OnItemClickListener {

    private CommonAdapter mAdapterMenu;

    /**
     * Set only by the constructor; when true, initView makes the custom-mode toggle visible,
     * otherwise the toggle keeps the visibility the layout gives it.
     */
    private boolean custom_enable;
    /**
     * Flipped by the toggle in onViewClicked; while true, onItemClick edits the selection instead
     * of launching anything.
     */
    private boolean is_custom_mode; // 是否自定义菜单模式

    /**
     * Filled in onCreate and indexed by grid position in custom mode, so its order must stay the
     * same as the grid adapter's.
     */
    private ArrayList<MenuItem> mListMenuItem = new ArrayList<>();
    /**
     * Selection shared by both adapters; contains and remove rely on MenuItem.equals, and
     * onItemClick caps its size at MAX_CUSTOM_SIZE.
     */
    private ArrayList<MenuItem> mListCustomMenuItem = new ArrayList<>();

    private GridView gridMenuItem;
    private TextView tvCustomMode;
    private TextView tvShopName;
    private TextView tvCustomCount;
    private TextView tvConfirm;
    private LinearLayout llBottom;
    private RecyclerView rvCustomList;
    private SimpleRecycleViewAdapter<MenuItem> mAdapterCustomMenuItem;
    /**
     * Kept as an Activity rather than the dialog's own context because startActivityForResult and
     * the MainActivity/BaseActivity casts need one.
     */
    private Activity context;

    /**
     * Used both for the add check and for the "n/4" counter text; the limit toast states the count
     * in words, so the two change together.
     */
    private int MAX_CUSTOM_SIZE = 4;
    /**
     * Created on the first password-protected refund and then reused, so repeated taps do not
     * stack new dialogs.
     */
    private VerifyPswDialog mDialogVerifyPsw;

    public MenuDialog(Activity context) {
        this(context, false);
    }

    public MenuDialog(Activity context, boolean custom_enable) {
        super(context);
        this.context = context;
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor ahead of onCreate's setContentView; Android throws if a feature is requested
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.custom_enable = custom_enable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_function_menu);
        // Views are bound before initView, which dereferences all of them, so these two steps
        // cannot be swapped.
        bindView(getWindow().getDecorView());

        // Appends to the field's list; the grid adapter built in initView wraps this same list
        // object.
        mListMenuItem.addAll(Global.getMenuItem());

        initView();
    }

    /**
     * Public and static, so one value is shared by every MenuDialog and is read whenever a grid
     * cell is drawn.
     */
    public static String indentCount = "0";

    private void initView() {
        mAdapterMenu = new CommonAdapter<MenuItem>(context, mListMenuItem, R.layout.item_menu_item) {
            @Override
            public void convert(ViewHolder holder, MenuItem item, int position) {
                holder.setImageResource(R.id.imageView_pay_type_icon, item.getDrawableId());
                holder.setText(R.id.tv_pay_type, item.getName());
                // Highlights cells whose item is in the custom selection; this is redrawn whenever
                // custom mode toggles or the selection changes.
                holder.getConvertView().setBackgroundResource(mListCustomMenuItem.contains(item) ? R.drawable.bg_menu_selected : R.color.transparent);

                TextView item_tv_goods_notice_count = (TextView) holder.getView(R.id.item_tv_goods_notice_count);

                // The count badge appears only on the "货流通知" entry and only while indentCount is
                // not exactly "0"; with "3" the cell shows a badge reading 3.
                if(item.getName().equals("货流通知") && !indentCount.equals("0")) {
                    item_tv_goods_notice_count.setVisibility(View.VISIBLE);
                    item_tv_goods_notice_count.setText(indentCount);
                } else {
                    item_tv_goods_notice_count.setVisibility(View.GONE);
                }

            }
        };

        // The shop name is wrapped in parentheses; when it is empty or absent, the label keeps its
        // layout text.
        String shopName = SPUtils.getString("my_shop_name");
        if (!TextUtils.isEmpty(shopName)){
            tvShopName.setText("("+shopName+")");
        }

        gridMenuItem.setAdapter(mAdapterMenu);
        gridMenuItem.setOnItemClickListener(this);

        // Preview strip of the chosen quick-menu items, built on the same list as the grid
        // highlight, so both adapters must be notified together.
        mAdapterCustomMenuItem = new SimpleRecycleViewAdapter<MenuItem>(getContext(), mListCustomMenuItem, R.layout.item_custom_menu_item) {
            @Override
            protected void setup(final SimpleRecyclerHolder holder, int position, final MenuItem item) {
                holder.setText(R.id.item_tv_menu_name, item.getName());
                ((ImageView) holder.findView(R.id.item_iv_menu_icon)).setImageResource(item.getDrawableId());
            }
        };
        rvCustomList.setAdapter(mAdapterCustomMenuItem);
        rvCustomList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        if (custom_enable) {
            tvCustomMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public no-op that the confirm click calls after saving the selection; an override can react
     * to the saved quick menu.
     */
    public void onConfirm() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Created up front for the branches that use setClass; several other branches replace it
        // with a new Intent.
        Intent intent = new Intent();
        // 自定义菜单
        if (is_custom_mode) {
            // Custom mode indexes the backing list directly, and entries with an empty name are
            // ignored so they can never be selected.
            MenuItem item = mListMenuItem.get(position);
            if (TextUtils.isEmpty(item.getName())) {
                return;
            }
            // Tapping a selected item deselects it; adding is refused at the cap, so with four
            // selected a fifth tap only shows the toast and leaves both adapters unchanged.
            if (mListCustomMenuItem.contains(item)) {
                mListCustomMenuItem.remove(item);
            } else {
                if (mListCustomMenuItem.size() >= MAX_CUSTOM_SIZE) {
                    MyToast.show(getContext(), "最多可选四个快捷菜单");
                    return;
                } else {
                    mListCustomMenuItem.add(item);
                }
            }

            mAdapterMenu.notifyDataSetChanged();
            mAdapterCustomMenuItem.notifyDataSetChanged();
            // Counter reads selected over maximum, e.g. "2/4" after two picks.
            tvCustomCount.setText(mListCustomMenuItem.size() + "/" + MAX_CUSTOM_SIZE);
            return;
        }

        // 普通菜单
        String nameofItem = ((TextView) view.findViewById(R.id.tv_pay_type)).getText().toString();
        if (TextUtils.isEmpty(nameofItem)) {
            return;
        }

        switch (nameofItem) {
            case "会员管理":
                IntentUtil.memberObt(context, true, -1, 0);
                dismiss();
                break;
            case "待处理订单":
                intent.setClass(context, OrderInSuspenseActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "商品管理":
                intent.setClass(context, GoodsManager3Activity.class);
                // The request code comes back to the host activity's onActivityResult once the
                // launched screen finishes.
                context.startActivityForResult(intent, 263);
                dismiss();
                break;
            case "标签打印":
                intent.setClass(getContext(), LabelPrintActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "添加商品":
                intent.setClass(context, CreateGoodsActivity.class);
                context.startActivityForResult(intent, 272);
                dismiss();
                break;
            case "盘点":
                // In MainActivity this entry calls setLeftMode(5) in place; any other host starts
                // CheckV2Activity instead.
                if(context instanceof MainActivity){
                    ((MainActivity)context).setLeftMode(5);
                } else {
                    getContext().startActivity(new Intent(getContext(), CheckV2Activity.class));
                }
                dismiss();
                break;
            case "打印机管理":
                // When the stored flag is set, the settings screen opens only if the entered text
                // equals the stored print password. The menu is dismissed right away, and the
                // password callback later starts the screen through the host Activity.
                final boolean pwd = (Boolean) SPUtils.get("CF_PRINT_SET_PASSWORD",false);
                if (pwd){
                    new InputPassWordDialog(context, psw -> {
                        String pswInput = (String) SPUtils.get("CF_PRINT_PASSWORD","");
                        if (pswInput.equals(psw)){
                            context.startActivity(new Intent(context, PrintSettingActivity.class));
                        }else{
                            App.toast("打印机设置密码输入错误");
                        }
                    }).show();
                }else{
                    context.startActivity(new Intent(context, PrintSettingActivity.class));
                }
                dismiss();
                break;
            case "订货申请":
                intent = new Intent(context, IndentActivity.class);
                context.startActivityForResult(intent, 265);
                dismiss();
                break;
            case "调货":
                // Hosts that are neither MainActivity nor BaseActivity get no action here, but the
                // menu still closes.
                if(context instanceof MainActivity){
                    ((MainActivity)context).setLeftMode(3);
                } else if(context instanceof BaseActivity){
                    ((BaseActivity)context).startIndentActivity(3);
                }
                dismiss();
                break;
            case "进货":
                if(context instanceof MainActivity){
                    ((MainActivity)context).setLeftMode(4);
                } else if(context instanceof BaseActivity){
                    ((BaseActivity)context).startIndentActivity(4);
                }
                dismiss();
                break;
            case "退货":
                // Without return permission the menu stays open and an alert offers to request
                // authorization; the RequestAuthDialog callbacks are empty, so nothing here
                // follows its outcome.
                if(!AuthManager.get().able("退货")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "退货") {
                                @Override
                                public void onAccepted() {}
                                @Override
                                public void onRefused() {}
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有退货权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
                    return;
                }

                // An empty configured refund password skips verification entirely.
                final String psw = ShopConfUtils.get().refundOrderPsw();

                if(TextUtils.isEmpty(psw)) {
                    refund();
                } else {
                    // The password dialog is built once, and its callback is replaced each time it
                    // is shown, so it compares against the password read on this tap.
                    if(mDialogVerifyPsw == null)
                    mDialogVerifyPsw = new VerifyPswDialog(getContext()).setHint("输入密码以继续操作");

                    // Skipped while the dialog is already visible, so the callback is not swapped
                    // mid-entry.
                    if(!mDialogVerifyPsw.isShowing()) {
                        mDialogVerifyPsw.setCallBack(new VerifyPswDialog.CallBack() {
                            @Override
                            public boolean onConfirm(String str) {
                                // Returns true after starting the refund flow on a match, and
                                // false with a toast on a mismatch.
                                if(psw.equals(str)) {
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
                }
                // This branch does not dismiss the menu; refund's method dialog closes it once a
                // method is chosen.
                break;
            case "货流通知":
                intent = new Intent(context, GoodsNoticeActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "开钱箱":
                // Opening the drawer, the manual-open report and the display notification happen
                // together, and only with permission; the menu closes either way.
                if(AuthManager.get().able("开钱箱")) {
                    CashBoxManager.openDrawer();
                    Reporter.get().openCashBoxManual();
                    OsdManager.get().openCash(true);
                } else {
                    Toast.makeText(getContext(), "当前员工没有开钱箱权限", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case "交接班":
                IntentUtil.toHangClass(context);
                dismiss();
                break;
            case "预包装":
                intent.setClass(getContext(), PrePackActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "设置中心":
                IntentUtil.toSettingPage(context, null);
                dismiss();
                break;
            case "打印记录":
                intent = new Intent(context, PrintHistoryActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "历史订单":
                IntentUtil.toHistoryOrder(context);
                dismiss();
                break;
            case "沽清":
                if(context instanceof MainActivity){
                    ((MainActivity)context).setLeftMode(6);
                } else if(context instanceof BaseActivity){
                    ((BaseActivity)context).startIndentActivity(6);
                }
                dismiss();
                break;
            case "商家后台":

                // When AppUtil.isSXF() is true, a fixed merchant page opens without the permission
                // check and the menu stays open.
                if(AppUtil.isSXF()){
                    App.openBrowser(getContext(),"https://mch-web.tianquetech.com/login#/",null);
                    return;
                }

                // Both this refusal and the opened browser leave the menu showing, since this case
                // never calls dismiss.
                if(AuthManager.get().unable("打开商家后台")) {
                    Toast.makeText(getContext(), "当前员工没有打开商家后台权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                String admin_url = ShopConfUtils.get().getAdminUrl();
                if(TextUtils.isEmpty(admin_url)) {
                    MyToast.show(getContext(), "后台管理地址有误");
                } else {
                    // The shop id, the MD5 password from shop config and the stored phone number
                    // go to App.openBrowser along with the configured admin URL.
                    ParamsMap params = new ParamsMap()
                            .add("shop_id", ShopConfUtils.get().getShopId())
                            .add("password", ShopConfUtils.get().getMD5Password())
                            .add("name", SPUtils.getString("phone_number"));
                    App.openBrowser(getContext(), admin_url, params);
                }

                break;
            case "备用金收支":
                // The balance dialog is shown and the menu dismissed at once; the request and its
                // callbacks live on the balance dialog.
                CashBalanceDialog cashBalanceDialog = new CashBalanceDialog(getContext()) {
                    @Override
                    public void onConfirm(final float diff, final String remark) {
                        // diff is signed: a positive value records income, and anything else,
                        // including zero, is labelled as an expense.
                        HttpRequest.post("https://www.pos-vendor.example/FastCashAccount/addItem", map("remark", remark).add("price", diff), new CallbackPro<CashBalanceResult>(CashBalanceResult.class) {
                            @Override
                            public void success(CashBalanceResult result) {
                                if (result.isSucceed()){
                                    // The server's current cash replaces the locally cached
                                    // balance before the message is built.
                                    SPUtils.put("SP_CUR_CASH",result.curr_cash);

                                    // Example: a diff of -50 picks the expense label, Math.abs
                                    // turns it into 50 for formatting, and the returned drawer
                                    // balance follows.
                                    String str = (diff > 0 ? "收入" : "支出") + ":" + DecimalUtil.format(Math.abs(diff)) + "，钱箱余额：" + result.curr_cash;
                                    toast(str);
                                    Reporter.get().cashBalance(str, remark);
                                    // The drawer opens only with cash-box permission, but the
                                    // balance record is reported regardless.
                                    if(AuthManager.get().able("开钱箱")) {
                                        CashBoxManager.openDrawer(); // 开钱箱
                                    }
                                }else {
                                    String msg = result.getErrmsg();
                                    toast(msg);
                                }
                            }

                            @Override
                            public void failure(ErrorType errorType, int errorCode) {
                                // Any transport failure shows the same network toast and leaves
                                // the cached balance untouched.
                                toast("网络不给力");
                            }
                        });
                    }
                };
                cashBalanceDialog.show();
                dismiss();
                break;
            case "购物卡查询":
                intent.setClass(context, ShoppingCardDetailActivity.class);
                context.startActivityForResult(intent, 272);
                dismiss();
                break;
            case "条码秤":
                intent.setClass(getContext(), BarcodeScalesListActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case "AI秤设置":
                // Brand 1 gets a three-option dropdown; any other brand goes straight to the
                // settings activity with an empty option.
                if(AIScalesUtils.get().getAiBrand() == 1) {
                    final CommonItemListPopupWindow dropdown = new CommonItemListPopupWindow(getContext());
                    dropdown.setWidth(DensityUtils.dp2px(160));
                    dropdown.replace(Arrays.asList("设置页面", "学习模式", "商品管理"));
                    // Picking an option closes the dropdown, opens that option's screen, then
                    // closes the menu.
                    dropdown.setClickListener((item, itemPosition) -> {
                        dropdown.dismiss();
                        AIScalesUtils.get().startSetActivity(getContext(), item);
                        dismiss();
                    });

                    if(!dropdown.isShowing()) {
                        // Placed against the dialog's decor view just right of the tapped cell,
                        // using the cell's x plus its width and its y; a cell at x=200 and 150
                        // wide puts the dropdown at x=350.
                        dropdown.showAtLocation(getWindow().getDecorView(), Gravity.LEFT, (int)view.getX() + view.getWidth(), (int)view.getY());
                    }

                } else {
                    AIScalesUtils.get().startSetActivity(getContext(), "");
                    dismiss();
                }
                break;
            case "软件版本":
                // The menu is dismissed before the update check starts, and the check runs with
                // the host Activity rather than the dialog.
                dismiss();
                new UpdatePresenter().checkUpdate(context);
                break;
            // Unmatched labels do nothing and leave the menu open.
            default:
                break;
        }
    }

    /**
     * Asks for a return method: type 1 opens GoodsRefundActivity. Any other type calls
     * setLeftMode(7) on MainActivity, or on other hosts casts to BaseActivity and calls
     * startIndentActivity(7).
     */
    private void refund() {
        new ReturnGoodsMethodsDialog(context) {
            @Override
            public void onConfirm(int type) {
                if(type == 1) {
                    MenuDialog.this.context.startActivity(new Intent(MenuDialog.this.context, GoodsRefundActivity.class));
                } else {
                    if(MenuDialog.this.context instanceof MainActivity){
                        ((MainActivity)MenuDialog.this.context).setLeftMode(7);
                    } else{
                        ((BaseActivity)MenuDialog.this.context).startIndentActivity(7);
                    }
                }

                // The unqualified dismiss closes the method dialog itself, so the menu needs the
                // explicit MenuDialog.this.
                dismiss();
                MenuDialog.this.dismiss();
            }
        }.show();
    }

    private View mLayoutCancel;
    private View mTvCustomMode;
    private View mTvConfirm;

    /**
     * Routes clicks from the cancel area, the custom-mode toggle and confirm by view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.tv_custom_mode:
                // Leaving custom mode discards the unconfirmed selection and resets the counter to
                // "0/4". The grid is redrawn in both directions so the highlights follow.
                is_custom_mode = !is_custom_mode;
                llBottom.setVisibility(is_custom_mode ? View.VISIBLE : View.GONE);
                tvCustomMode.setText(is_custom_mode ? "退出自定义" : "自定义菜单");
                mAdapterMenu.notifyDataSetChanged();
                if (is_custom_mode) {
                    mAdapterCustomMenuItem.notifyDataSetChanged();
                } else {
                    mListCustomMenuItem.clear();
                    tvCustomCount.setText(mListCustomMenuItem.size() + "/" + MAX_CUSTOM_SIZE);
                }
                break;
            case R.id.tv_confirm:
                // The selection is saved as JSON, even when empty, before onConfirm runs, so an
                // overriding hook can read the stored quick menu.
                SPUtils.put("SP_QUICK_MENU", JsonUtil.toJson(mListCustomMenuItem));
                onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * tv_custom_mode and tv_confirm are each looked up into two fields; the plain View fields
     * carry the click listeners, which all route to onViewClicked.
     */
    private void bindView(View view) {
        gridMenuItem = (GridView) view.findViewById(R.id.grid_menu_item);
        tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        tvCustomMode = (TextView) view.findViewById(R.id.tv_custom_mode);
        tvCustomCount = (TextView) view.findViewById(R.id.tv_custom_count);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        rvCustomList = (RecyclerView) view.findViewById(R.id.rv_custom_list);
        mLayoutCancel = view.findViewById(R.id.layout_cancel);
        mTvCustomMode = view.findViewById(R.id.tv_custom_mode);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mLayoutCancel.setOnClickListener(view1 -> onViewClicked(view1));
        mTvCustomMode.setOnClickListener(view1 -> onViewClicked(view1));
        mTvConfirm.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
