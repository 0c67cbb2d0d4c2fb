/*
 * Lets a cashier set up one product line before it joins an order. The cashier picks a style, sets
 * the quantity by keypad, the +/- buttons or a connected scale, can apply a per-item discount or
 * mark the item as a gift, and can attach flavors, add-on items, a remark and a sales staff
 * member. The constructor loads add-ons and flavors (initData), then expands the product's style
 * list into one Product copy per style (initUI); a product with no styles is handed straight to
 * the listener and the dialog is dismissed. The field currentProduct is the line being edited, and
 * setNum and calculateSubtotal keep its num, price and discount rate in step with the on-screen
 * totals. The keypad's confirm builds an OrderPro from currentProduct plus the shared flavor,
 * add-on and staff state and passes it to OnAddOrderByStyleListener, while scan-gun keys and scale
 * readings feed the same paths.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.FlavorName;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.db.dao.FlavorDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.adapter.AddGoodAdapter;
import com.torterex.kewuyou.fast.view.adapter.FlavorAdapter;
import com.torterex.kewuyou.fast.view.adapter.RemarkAdapter;
import com.torterex.kewuyou.fast.view.adapter.SectionedSpanSizeLookup;
import com.torterex.kewuyou.fast.view.adapter.StyleAdapter;
import com.torterex.kewuyou.fast.view.widget.DividerGridItemDecoration;
import com.torterex.kewuyou.fast.view.widget.DividerItemDecoration;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Implements the scan listener so dispatchKeyEvent can route scanned products into
 * onScanForResult, and WeightParsedListener so the constructor can register the dialog as a scale
 * watcher.
 */
public class AddOrderDialog extends BaseLifeCycleDialog implements ScanGunKeyEventHelper.OnScanListener, WeightParsedListener, LifecycleObserver {

    private final Context context;
    /**
     * One Product per style of the product being edited, rebuilt in place by initUI. StyleAdapter
     * is built on this same list, so clearing and refilling it keeps the adapter's data current.
     * Its size also decides whether the constructor shows the dialog and opens the scale.
     */
    private final List<Product> products = new ArrayList<>();

    private TextView tvName;
    private TextView tvPrice;
    private TextView tv_unit_name;
    private TextView tvTotalPrice;
    private TextView tv_stock_sum;
    private KeyboardViewForEditOrder keyboard;
    private TextView tvCount;
    private EditText editRemark;
    private LinearLayout layoutRemark;
    private final OnAddOrderByStyleListener mOnAddOrderByStyleListener;
    private Button btn_request_focus;
    private StyleAdapter mAdapterStyle;
    private RecyclerView recyclerStyle;
    /**
     * The style entry being edited; before initUI picks a style it is the product passed to the
     * constructor. Most click handlers only show a toast while it is null.
     */
    private Product currentProduct;
    private ListView lvNoteSet;
    /**
     * Copied onto every style entry and scanned product; when false the scale stays off whatever
     * WeighConfig says.
     */
    private final boolean isAddOrder;

    private RelativeLayout layout_open_digital_scales;
    private SwitchButton btn_open_digital_scales;
    private RecyclerView recycler_product;

    /**
     * Flavors of the product, filled by initData. The same list is given to FlavorAdapter and
     * attached to the OrderPro on confirm.
     */
    private final ArrayList<Flavor> mListFlavor = new ArrayList<>();
    private RecyclerView recyclerFlavor;
    private FlavorAdapter mAdapterFlavor;
    private TextView tv_add_good;
    private LinearLayout layout_aad_good;
    private TextView tv_discount_percent;
    private TextView tv_do_discount;
    private TextView tv_old_total_price;
    private RelativeLayout layout_old_total_price;
    /**
     * playVoice beeps once the same weight has repeated this many times in a row, so a reading
     * must stay stable longer on S2 devices before the beep.
     */
    private final int vpt = App.isS2Device() ? 6 : 2; //相同声音的最大次数
    private RelativeLayout layout_discount_percent;
    private LinearLayout layout_add_flavor;
    private ImageView img_gift;
    private TextView tv_gift;
    private TextView tvScalesZero;
    private TextView tvTrade;
    private AddGoodAdapter mAdapterExtraPro;
    private TextView tv_add_good_count;
    private TextView tv_total_price_label;

    /**
     * Every add-on item from ProductDao. Each entry's num is rescaled by calculateChild whenever
     * the main quantity changes, and the whole list is attached to the OrderPro on confirm.
     */
    private final ArrayList<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> addProductList = new ArrayList<>();
    /**
     * Add-on picked in the grid; the +/- add-on buttons act only on it, and setCurrentProduct
     * clears it.
     */
    private com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro currentAddProduct;
    private final ScanGunKeyEventHelper mScanGunKeyEventHelper;

    /**
     * Gates onEventMainThread. It starts from WeighConfig, is forced false when not adding an
     * order, and the switch can toggle it afterwards.
     */
    private boolean isUseDigitalScales = false;
    private final ScalesManager mScale;
    /**
     * Last weight seen by playVoice; 0 means no earlier reading to compare with.
     */
    private float last_weight = 0;
    /**
     * Consecutive identical readings counted by playVoice; it stops growing one past vpt.
     */
    private int calculate_count = 0;
    /**
     * True while the keypad is editing the discount field rather than the quantity, which tells
     * the keypad callbacks whether to recompute the discount or call setNum.
     */
    private boolean isSelectedDiscount = false;
    /**
     * Last non-empty quantity text, restored when an entry goes over 9999.
     */
    private String preCount = "0";

    /**
     * Latest add-on quantity worked out by the add-on buttons or the add-on grid click.
     */
    private double add_count = 0;

    //商品销售员
    private TextView tvSaleStaff;
    private LinearLayout llAddSaleStaff;
    private SaleStaffListPopupWindow mPopWindowStaff;
    /**
     * Staff member chosen from the popup; attached to the OrderPro both on confirm and in initUI's
     * no-style path.
     */
    private Staff mCurSaleStaff;
    /**
     * Upper bound on the discount rate. Rates count in tenths, so 10 is full price and 8 is 80%.
     * The bound rises to 50 when ShopConfUtils.isBoTingEnable() is true, and the confirm step then
     * recomputes the price for rates above 10.
     */
    private int mMaxDiscount = 10;

    /**
     * Read from SharedPreferences as the constructor's last step; when true, onWeightParsed
     * ignores every scale reading.
     */
    private final boolean mOldRetailUI;

    @Override
    public void onWeightParsed(float weight) {
        if (mOldRetailUI) return;
        TaskManager.get().post(() -> {
            if (isShowing()) {
                SerialPortEvent evt = new SerialPortEvent();
                evt.setWeight(weight / 1000f);
                onEventMainThread(evt);
            }
        });
    }

    /**
     * Receives the finished order line. isScan is true from confirm and from scans; initUI passes
     * its isInit flag for products without styles.
     */
    public interface OnAddOrderByStyleListener {
        void onAddOrderByStyle(OrderPro orderPro, boolean isScan);
    }

    /**
     * Must run right after setContentView, before any view field is used. All clickable views
     * share onViewClicked, which switches on the view id.
     */
    private void bindView(View v) {

        tvName = v.findViewById(R.id.item_tv_template_name);
        tvPrice = v.findViewById(R.id.tv_price);
        tv_unit_name = v.findViewById(R.id.tv_unit_name);
        tv_stock_sum = v.findViewById(R.id.tv_stock_sum);
        tvTotalPrice = v.findViewById(R.id.tv_total_price);
        keyboard = v.findViewById(R.id.keyboard);
        TextView tvSubName = v.findViewById(R.id.tv_sub_name);
        tvCount = v.findViewById(R.id.tv_count);
        editRemark = v.findViewById(R.id.edit_remark);
        layoutRemark = v.findViewById(R.id.layout_remark);
        recyclerStyle = v.findViewById(R.id.recycler_style);
        btn_request_focus = v.findViewById(R.id.btn_request_focus);
        lvNoteSet = v.findViewById(R.id.lv_note_set);
        layout_open_digital_scales = v.findViewById(R.id.layout_open_digital_scales);
        btn_open_digital_scales = v.findViewById(R.id.btn_open_digital_scales);
        recycler_product = v.findViewById(R.id.recycler_product);
        tv_add_good_count = v.findViewById(R.id.tv_add_good_count);
        layout_aad_good = v.findViewById(R.id.layout_aad_good);
        tv_add_good = v.findViewById(R.id.tv_add_good);
        tv_do_discount = v.findViewById(R.id.tv_do_discount);
        tv_discount_percent = v.findViewById(R.id.tv_discount_percent);
        tvTrade = v.findViewById(R.id.tv_trade);
        layout_discount_percent = v.findViewById(R.id.layout_discount_percent);
        tv_total_price_label = v.findViewById(R.id.tv_total_price_label);
        tv_old_total_price = v.findViewById(R.id.tv_old_total_price);
        layout_old_total_price = v.findViewById(R.id.layout_old_total_price);
        recyclerFlavor = v.findViewById(R.id.recycler_flavor);
        layout_add_flavor = v.findViewById(R.id.layout_add_flavor);
        img_gift = v.findViewById(R.id.img_gift);
        tv_gift = v.findViewById(R.id.tv_gift);
        tvScalesZero = v.findViewById(R.id.tv_scales_zero);

        //商品销售员
        tvSaleStaff = v.findViewById(R.id.tv_sale_staff);
        llAddSaleStaff = v.findViewById(R.id.ll_add_sale_staff);

        View btn_minus = v.findViewById(R.id.btn_minus);
        View btn_add = v.findViewById(R.id.btn_add);
        View btn_add_good_add = v.findViewById(R.id.btn_add_good_add);
        View btn_add_good_minus = v.findViewById(R.id.btn_add_good_minus);
        View tvRemark = v.findViewById(R.id.tv_remark);
        View btn_cancel = v.findViewById(R.id.btn_cancel);
        btn_minus.setOnClickListener(this::onViewClicked);
        btn_add.setOnClickListener(this::onViewClicked);
        btn_add_good_add.setOnClickListener(this::onViewClicked);
        btn_add_good_minus.setOnClickListener(this::onViewClicked);
        tv_add_good.setOnClickListener(this::onViewClicked);
        tvScalesZero.setOnClickListener(this::onViewClicked);
        tvRemark.setOnClickListener(this::onViewClicked);
        btn_cancel.setOnClickListener(this::onViewClicked);
        tv_do_discount.setOnClickListener(this::onViewClicked);
        tv_discount_percent.setOnClickListener(this::onViewClicked);
        tvTrade.setOnClickListener(this::onViewClicked);
        tvCount.setOnClickListener(this::onViewClicked);
        tv_gift.setOnClickListener(this::onViewClicked);
        llAddSaleStaff.setOnClickListener(this::onViewClicked);
    }

    /**
     * Converts a kilogram weight into the product's unit and feeds it to setNum with
     * isDigitalScales true, so tvCount is rewritten. For 1.25 kg: 斤 gives 2.5, 两 gives 25, 克 or g
     * gives 1250, and kilogram units keep 1.25. Any other unit ignores the reading. Reached
     * through the LiveEventBus subscription in initData and directly from onWeightParsed.
     */
    public void onEventMainThread(SerialPortEvent evt) {

        // Readings are dropped until a style is selected and the scale switch is on.
        if (currentProduct != null && isUseDigitalScales && null != evt) {

            final float weight = evt.getWeight();
            final String unit = currentProduct.getUnit_name();

            if ("斤".equals(unit)) {
                float e = weight * 2;
                setNum("" + DecimalUtil.trimByStrValue(e, 3), true);
                playVoice(e);
            } else if ("两".equals(unit)) {
                float e = weight * 20;
                setNum("" + DecimalUtil.trimByStrValue(e, 3), true);
                playVoice(e);
            } else if ("克".equals(unit) || "g".equalsIgnoreCase(unit)) {
                float e = weight * 1000;
                setNum("" + DecimalUtil.trimByStrValue(e, 3), true);
                playVoice(e);
            } else if ("千克".equals(unit) || "公斤".equals(unit) || "kg".equalsIgnoreCase(unit)) {
                setNum("" + DecimalUtil.trimByStrValue(weight, 3), true);
                playVoice(weight);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only scan-gun events go to the helper; every event still reaches super so the rest of
        // the dialog keeps its key handling.
        if (DevicesUtil.isScanGun(event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String barCode) {
    }

    @Override
    public void onScanForResult(Product product, String ret_code) {
        if (product == null || !isShowing()) {
            return;
        }
        product.setAddOrder(isAddOrder);
        if (product.getStyle_list() != null && product.getStyle_list().size() > 0) {
            mOnAddOrderByStyleListener.onAddOrderByStyle(new OrderPro(product), true);
        }
        currentProduct = product;
        initUI(product, true, true);
    }

    @Override
    public void onFloating() {

    }

    @Override
    public void onWeightKeep(float weight) {
    }

    /**
     * Dispatches every click wired in bindView. tv_add_good and ll_add_sale_staff are also invoked
     * programmatically, from initUI and from the staff auth callback.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scales_zero:
                ScalesManager.get().tare();
                break;
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            // Leaves discount mode and points the keypad back at the quantity, then adds one to
            // the parsed count: "2.5" becomes 3.5 and an empty field counts as 0.
            case R.id.btn_add: {
                isSelectedDiscount = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tvCount);
                double tvCountStr = 0;
                String text = tvCount.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    tvCountStr = Double.parseDouble(text);
                }
                tvCountStr = tvCountStr + 1;
                setNum("" + tvCountStr, true);
                break;
            }
            // Subtracts one only when the count is at least 1, so 0.5 stays 0.5 and the quantity
            // never goes negative.
            case R.id.btn_minus: {
                isSelectedDiscount = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tvCount);
                double tvCountStr = 0;
                String text = tvCount.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    tvCountStr = Double.parseDouble(text);
                }
                if (tvCountStr >= 1) {
                    tvCountStr = tvCountStr - 1;
                }
                setNum("" + tvCountStr, true);
                break;
            }
            // Steps the add-on quantity by one multiple of the main quantity. With main 2 and
            // add-on 2 the multiple is 2/2+1 = 2, giving 4; an add-on of 0 counts as 1, giving
            // 1/2+1 = 1.5, which is 3. An empty main quantity counts as 1, and 0 stops with a
            // toast.
            case R.id.btn_add_good_add: {

                if (currentAddProduct != null) {
                    double Addnum = this.currentAddProduct.num == 0 ? 1 : this.currentAddProduct.num;
                    String str = currentProduct.getNum();
                    if (TextUtils.isEmpty(str)) {
                        str = "" + 1;
                    }
                    double ProductNum = Double.parseDouble(str);
                    if (ProductNum == 0) {
                        MyToast.show(context, "商品数量不能为零", false);
                        return;
                    }
                    double addMultiple = Addnum / ProductNum + 1;
                    add_count = addMultiple * ProductNum;
                    currentAddProduct.num = (float) (add_count);
                    tv_add_good_count.setText(ArithUtil.subZeroAndDot("" + add_count));
                    mAdapterExtraPro.notifyDataSetChanged();
                    calculateSubtotal();
                } else {
                    tv_add_good_count.setText("" + 0);
                    MyToast.show(context, "请先选择料品", false);
                }

                break;
            }
            // Steps down by one multiple of the main quantity, with the multiple clamped to at
            // least 1 before subtracting. With main 2: add-on 4 becomes 2, add-on 2 becomes 0, and
            // add-on 1 (0.5 clamped to 1) becomes 0.
            case R.id.btn_add_good_minus: {

                if (currentAddProduct != null) {
                    double Addnum = this.currentAddProduct.num == 0 ? 1 : this.currentAddProduct.num;
                    String str = currentProduct.getNum();
                    if (TextUtils.isEmpty(str)) {
                        str = "" + 1;
                    }
                    double ProductNum = Double.parseDouble(str);
                    if (ProductNum == 0) {
                        MyToast.show(context, "商品数量不能为零", false);
                        return;
                    }

                    double addMultiple = Addnum / ProductNum;
                    if (addMultiple < 1) {
                        addMultiple = 1;
                    }
                    addMultiple--;
                    add_count = addMultiple * ProductNum;
                    currentAddProduct.num = (float) add_count;
                    tv_add_good_count.setText(ArithUtil.subZeroAndDot("" + add_count));
                    mAdapterExtraPro.notifyDataSetChanged();
                    calculateSubtotal();
                } else {
                    tv_add_good_count.setText("" + 0);
                    MyToast.show(context, "请先选择料品", false);
                }
                break;
            }
            // Only moves keypad input back to the quantity field; the value is unchanged.
            case R.id.tv_count: {
                isSelectedDiscount = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tvCount);
                break;
            }
            // Toggles the add-on panel. initUI calls this once when add-ons exist, so the panel
            // flips from whatever state it was in.
            case R.id.tv_add_good: {
                if (currentProduct != null) {
                    if (layout_aad_good.getVisibility() != View.VISIBLE) {
                        layout_aad_good.setVisibility(View.VISIBLE);
                    } else {
                        layout_aad_good.setVisibility(View.GONE);
                    }
                } else {
                    tvCount.setText("" + 0);
                    MyToast.show(context, "请先选择款式/规格", false);
                }
                break;
            }
            // Opening the discount panel requires a product that is not marked no-discount and the
            // 单品打折 permission. Opening also cancels a gift, restoring the original price, and
            // hides the gift button. Closing resets the rate to 0 and recomputes the subtotal.
            case R.id.tv_do_discount: {

                if (currentProduct == null) {
                    MyToast.show(context, "请先选择款式/规格", false);
                    return;
                }
                if (layout_discount_percent.getVisibility() != View.VISIBLE) {

                    if (currentProduct.isUndiscount()) {
                        MyToast.show(context, "该商品属于强制不打折商品", false);
                        return;
                    }

                    if (!AuthManager.get().able("单品打折")) {
                        // Both auth callbacks are empty, so after authorisation the cashier has to
                        // tap the discount button again.
                        new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                new RequestAuthDialog(getContext(), "打折") {
                                    @Override
                                    public void onAccepted() {
                                    }

                                    @Override
                                    public void onRefused() {
                                    }
                                }.show();
                            }
                        }.setTitle("权限不足")
                                .setHint("当前员工没有单品打折权限，是否申请授权？")
                                .setConfirmText("是")
                                .setCancelText("否")
                                .show();

                        return;
                    }

                    isSelectedDiscount = true;
                    layout_discount_percent.setVisibility(View.VISIBLE);
                    tvCount.setBackgroundColor(context.getResources().getColor(R.color.white));
                    tvCount.setTextColor(context.getResources().getColor(R.color.black));
                    tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    tv_discount_percent.setTextColor(context.getResources().getColor(R.color.white));
                    keyboard.setTextView(tv_discount_percent);
                    tv_do_discount.setText("取消折扣");
                    // A rate of 0 means no discount in calculateSubtotal, so the panel opens with
                    // the line still at full price.
                    tv_discount_percent.setText("" + 0);
                    if (img_gift.getVisibility() == View.VISIBLE) {
                        img_gift.setVisibility(View.INVISIBLE);
                        tv_gift.setText("赠送商品");
                        if (currentProduct != null) {
                            currentProduct.is_gift = "N";
                            currentProduct.setPrice(currentProduct.getOriginal_price());
                        }
                        MyToast.show(context, "赠品不能参与打折", false);
                    }
                    tv_gift.setVisibility(View.GONE);
                } else {
                    isSelectedDiscount = false;
                    tv_do_discount.setText("单品折扣");
                    layout_discount_percent.setVisibility(View.GONE);
                    tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.white));
                    tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    tvCount.setTextColor(context.getResources().getColor(R.color.white));
                    keyboard.setTextView(tvCount);
                    tv_discount_percent.setText("" + 0);
                    calculateSubtotal();
                    tv_gift.setVisibility(View.VISIBLE);
                }

                break;
            }
            // Points the keypad at the discount field without opening or closing the panel.
            case R.id.tv_discount_percent: {
                isSelectedDiscount = true;
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvCount.setTextColor(context.getResources().getColor(R.color.black));
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tv_discount_percent);
                break;
            }
            // Only flips the label. Confirm reads it back: if it still shows 积分换购, the product's
            // bonus change is cleared before the OrderPro is built.
            case R.id.tv_trade: {

                if (tvTrade.getText().toString().equals("积分换购")) {
                    tvTrade.setText("取消换购");
                } else {
                    tvTrade.setText("积分换购");
                }

                break;
            }
            // Makes the item a gift by setting is_gift to Y and the price to "0", or restores N
            // and the original price. Turning a gift on closes an open discount panel, because
            // gifts cannot also be discounted.
            case R.id.tv_gift: {
                if (currentProduct == null) {
                    tvCount.setText("" + 0);
                    MyToast.show(context, "请先选择款式/规格", false);
                    return;
                }
                if (img_gift.getVisibility() == View.INVISIBLE) {
                    // Same permission flow as the discount button; the empty callbacks mean the
                    // tap must be repeated after authorisation.
                    if (!AuthManager.get().able("赠品")) {
                        new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                new RequestAuthDialog(getContext(), "赠品") {
                                    @Override
                                    public void onAccepted() {
                                    }

                                    @Override
                                    public void onRefused() {
                                    }
                                }.show();
                            }
                        }.setTitle("权限不足")
                                .setHint("当前员工没有赠送权限，是否申请授权？")
                                .setConfirmText("是")
                                .setCancelText("否")
                                .show();

                        return;
                    }
                    img_gift.setVisibility(View.VISIBLE);
                    tv_gift.setText("取消赠送");
                    if (currentProduct != null) {
                        currentProduct.is_gift = "Y";
                        currentProduct.setPrice("0");
                        if (layout_discount_percent.getVisibility() == View.VISIBLE) {
                            isSelectedDiscount = false;
                            tv_do_discount.setText("单品折扣");
                            layout_discount_percent.setVisibility(View.GONE);
                            tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.white));
                            tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                            tvCount.setTextColor(context.getResources().getColor(R.color.white));
                            keyboard.setTextView(tvCount);
                            tv_discount_percent.setText("" + 0);
                            calculateSubtotal();
                            MyToast.show(context, "赠品不能参与打折", false);
                        }
                    }
                } else {
                    img_gift.setVisibility(View.INVISIBLE);
                    tv_gift.setText("赠送商品");
                    if (currentProduct != null) {
                        currentProduct.is_gift = "N";
                        currentProduct.setPrice(currentProduct.getOriginal_price());
                    }
                }
                break;

            }

            // Rebuilds the preset list on every open so it reflects the current stored presets,
            // and preloads the product's saved remark.
            case R.id.tv_remark: {
                if (currentProduct != null) {
                    if (layoutRemark.getVisibility() != View.VISIBLE) {
                        initRemarks();
                        layoutRemark.setVisibility(View.VISIBLE);
                        String remark = currentProduct.getRemark();
                        if (!TextUtils.isEmpty(remark)) {
                            editRemark.setText(remark);
                        }
                    } else {
                        layoutRemark.setVisibility(View.GONE);
                    }
                } else {
                    tvCount.setText("" + 0);
                    MyToast.show(context, "请先选择款式/规格", false);
                }

                break;
            }
            // An empty staff list stops with a toast. Without the permission, an accepted
            // RequestAuthDialog calls this handler again with llAddSaleStaff, resuming the flow.
            case R.id.ll_add_sale_staff: {

                ArrayList<Staff> staffList = ShopConfUtils.get().getStaffList();
                if (staffList.isEmpty()) {
                    Toast.makeText(getContext(), "暂无员工", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AuthManager.get().able("选择销售员")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "选择销售员") {
                                @Override
                                public void onAccepted() {
                                    AddOrderDialog.this.onViewClicked(llAddSaleStaff);
                                }

                                @Override
                                public void onRefused() {
                                }
                            }.show();
                        }
                    }.setTitle("权限不足")
                            .setHint("当前员工没有选择导购员权限，是否申请授权？")
                            .setConfirmText("是")
                            .setCancelText("否")
                            .show();
                    return;
                }

                // The popup is built once, with the staff list from the first tap, and reused
                // afterwards.
                if (mPopWindowStaff == null) {
                    mPopWindowStaff = new SaleStaffListPopupWindow(getContext(), staffList) {
                        @Override
                        public void onStaffSelected(Staff staff) {
                            mCurSaleStaff = staff;
                            tvSaleStaff.setText("导购员 " + mCurSaleStaff.name);
                        }
                    };
                }

                mPopWindowStaff.showAsDropDown(view);

                break;
            }
        }
    }

    /**
     * Parses the quantity, clamps negatives to 0, rescales add-ons, stores the new num and
     * refreshes price, unit and low-stock text. The keypad passes isDigitalScales false because it
     * has already written tvCount itself; the buttons, scale and style selection pass true so
     * tvCount gets the formatted value. Without a selected style it resets tvCount to 0 and shows
     * a toast.
     */
    private void setNum(String str, boolean isDigitalScales) {
        if (currentProduct != null) {

            final String currentStock = currentProduct.getStock_sum();
            float num = DecimalUtil.parse(str);
            num = num < 0 ? 0 : num;
            // Must run before setNum on the product: calculateChild uses the previously stored num
            // as the base of its ratio.
            calculateChild(currentProduct, num);
            currentProduct.setNum("" + num);
            String Price = currentProduct.getPrice();
            String unitName = currentProduct.getUnit_name();

            // Price is the current unit price, which is 0 for gifts or the discounted price. For
            // example 3 × 2.5 gives 7.5.
            float sumPrice = num * Float.parseFloat(Price);
            sumPrice = DecimalUtil.trimByStrValue(sumPrice, 2);
            tvPrice.setText("¥" + Price);
            if (!TextUtils.isEmpty(unitName)) {
                tv_unit_name.setText("/" + unitName);
            }

            if (!TextUtils.isEmpty(currentStock)) {
                float sum = Float.parseFloat(currentStock);
                // Remaining stock is shown only below 10 units; an empty stock string leaves the
                // label as it was.
                if (sum < 10) {
                    tv_stock_sum.setVisibility(View.VISIBLE);
                    tv_stock_sum.setText("(剩余" + ArithUtil.subZeroAndDot("" + sum) + unitName + ")");
                } else {
                    tv_stock_sum.setVisibility(View.GONE);
                }
            }
            // Provisional total; calculateSubtotal below replaces it with one based on the
            // original price and the discount.
            tvTotalPrice.setText("¥" + sumPrice);
            if (isDigitalScales) {
                tvCount.setText(ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(num < 0 ? 0 : num, 2)));
            }
            if (mAdapterStyle != null) {
                mAdapterStyle.notifyDataSetChanged();
            }
            calculateSubtotal();
        } else {
            tvCount.setText("" + 0);
            MyToast.show(context, "请先选择款式/规格", false);
        }
    }

    /**
     * Works the line total out from original_price, not the current price, so repeated calls do
     * not compound the discount. With num 2, original 15 and rate 8: 30 × 8 × 0.1 = 24, the unit
     * price becomes 12, and "原价: ¥30" is shown struck through. Rates of 0 and 10 both mean
     * undiscounted and store 10 on the product. Child style products in child_id are then added at
     * num × price each.
     */
    private void calculateSubtotal() {
        if (currentProduct == null) {
            return;
        }

        String num = currentProduct.getNum();
        String price = currentProduct.getOriginal_price();
        float calculate = Float.parseFloat(num) * Float.parseFloat(price);
        float discountRate = getDouble(tv_discount_percent);
        // Clamps the entered rate and writes the clamped value back, so with the usual bound an
        // entry of 12 becomes 10.
        if (discountRate > mMaxDiscount) {
            MyToast.show(context, "折扣率不能大于" + mMaxDiscount, false);
            discountRate = mMaxDiscount;
            tv_discount_percent.setText("" + discountRate);
        }
        // The gift button shows only while the discount panel is hidden, keeping gift and discount
        // exclusive.
        if (layout_discount_percent.getVisibility() == View.VISIBLE) {
            tv_gift.setVisibility(View.GONE);
        } else {
            tv_gift.setVisibility(View.VISIBLE);
        }

        String price_label = "小计:";
        if ((discountRate != 0 && discountRate != 10)) {
            calculate = calculate * discountRate * 0.1f;
            price_label = "折后价:";
            currentProduct.setDiscountRate(discountRate);
            // The discounted unit price is kept to three decimals; the shown totals are trimmed to
            // two.
            currentProduct.setPrice("" + DecimalUtil.trimByStrValue(Float.parseFloat(price) * discountRate * 0.1f, 3));
            layout_old_total_price.setVisibility(View.VISIBLE);
            tv_old_total_price.setText("原价: ¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(Float.parseFloat(num) * Float.parseFloat(price), 2)));
            tv_old_total_price.getPaint().setAntiAlias(true);//抗锯齿
            tv_old_total_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            layout_old_total_price.setVisibility(View.GONE);
            currentProduct.setDiscountRate(10);
            // A gift keeps its zero price even when no discount applies.
            if (!"Y".equals(currentProduct.is_gift)) {
                currentProduct.setPrice(price);
            }
        }
        float stylecalculate = 0;
        // child_id holds a JSON map of Product keyed by string; when it does not parse to a map,
        // nothing is added.
        Map<String, Product> map = JsonUtil.fromJson(currentProduct.getChild_id(), new TypeToken<Map<String, Product>>() {
        }.getType());
        if (map != null) {
            for (Map.Entry<String, Product> entry : map.entrySet()) {
                Product product = entry.getValue();
                String num1 = product.getNum();
                String price1 = product.getPrice();
                stylecalculate += Double.parseDouble(num1) * Double.parseDouble(price1);
            }
        }
        calculate += stylecalculate;
        tv_total_price_label.setText(price_label);
        tvTotalPrice.setText("¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(calculate, 2)));
    }

    /**
     * Beeps once when a weight has repeated vpt times in a row. With vpt 2 the readings 1.2, 1.2,
     * 1.2 count 1 then 2, and the beep comes on the third; further 1.2 readings push the count to
     * 3 and stop, so there is no second beep. Any change resets the count, and when the last
     * weight was 0 the reading is only stored.
     */
    private void playVoice(float weight) {
        if (last_weight != 0) {
            if (last_weight == weight) {
                if (calculate_count <= vpt) {
                    calculate_count++;
                }
                if (calculate_count == vpt) {
                    SpeechUtils.get().beep();
                }

            } else {
                calculate_count = 0;
            }
        }
        last_weight = weight;
    }

    /**
     * Binds views before anything else, keeps the soft keyboard hidden and puts focus on
     * btn_request_focus. context, the listener and currentProduct are assigned before initData and
     * initUI because both use them, and initUI may report a style-less product and dismiss at
     * once. The keypad and watchers are attached after that, and the scale is set up last.
     */
    public AddOrderDialog(Context context, OnAddOrderByStyleListener onAddOrderByStyleListener, Product product, boolean isAddOrder) {
        super(context, R.style.loading_dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_add_order);
        bindView(getWindow().getDecorView());

        mScale = ScalesManager.get();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerStyle.setLayoutManager(linearLayoutManager);
        recyclerStyle.addItemDecoration(new DividerItemDecoration(context, 0));
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        this.context = context;
        this.mOnAddOrderByStyleListener = onAddOrderByStyleListener;
        this.isAddOrder = isAddOrder;

        // Raises the discount ceiling from 10 to 50 when this shop setting is on.
        if (ShopConfUtils.get().isBoTingEnable()) {
            this.mMaxDiscount = 50;
        }
        currentProduct = product;
        initData();
        initUI(product, false, true);
        // The dialog shows itself at the end of construction when there are styles to pick.
        if (products.size() > 0) {
            show();
        }

        keyboard.setTextView(tvCount);
        tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
        tvCount.setTextColor(context.getResources().getColor(R.color.white));
        // Digit and delete keys either recompute the discount, while the discount field is the
        // target, or push the typed quantity through setNum.
        keyboard.setKeyboardOnClickListener(new KeyboardViewForEditOrder.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String num) {
                if (isSelectedDiscount) {
                    calculateSubtotal();
                } else {
                    setNum(num, false);
                }
            }

            @Override
            public void onClickDelete(String num) {
                if (isSelectedDiscount) {
                    calculateSubtotal();
                } else {
                    setNum(num, false);
                }
            }

            @Override
            public void onClickConfirm() {

                if(AuthManager.get().able("单品打折")) {
                    float minDiscount = AuthManager.get().getMinDiscount();
                    float disCount = getDouble(tv_discount_percent);
                    if (disCount < minDiscount && disCount != 0) {
                        MyToast.show(context, "当前收银员最低折扣为" + minDiscount +"折", false);
                        return;
                    }
                }
                if(currentProduct == null){
                    return;
                }
                // The label still offers 积分换购, meaning points redemption was not chosen, so the
                // bonus change is dropped from the product.
                if(tvTrade.getText().toString().equals("积分换购")) {
                    currentProduct.setBonus_change(null);
                }
                OrderPro orderPro = new OrderPro(currentProduct);
                orderPro.setDiscountRate(currentProduct.getDiscountRate());
                orderPro.setFlavors(mListFlavor);
                orderPro.setSubProList(addProductList);
                orderPro.sale_staff = mCurSaleStaff;

                // Rates above 10 raise the price over the original, for example rate 12 on an
                // original price of 10 gives 12.
                if (orderPro.getDiscountRate() > 10) {
                    orderPro.price = DecimalUtil.trim(orderPro.getDiscountRate() * 0.1f * orderPro.original_price);
                }

                if (DecimalUtil.parse(currentProduct.getNum()) > 0) {
                    mOnAddOrderByStyleListener.onAddOrderByStyle(orderPro, true);
                }
                dismiss();
            }
        });

        // Caps typed quantities at 9999 by restoring preCount, the text captured just before the
        // change.
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    preCount = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    float num = Float.parseFloat(s.toString());
                    if (num > 9999) {
                        tvCount.setText(preCount);
                        MyToast.show(context, "超出最大输入数量", false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit is stored on the current style entry, so switching styles keeps each
                // entry's own remark.
                if (currentProduct != null) {
                    currentProduct.setRemark(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The scale is opened and this dialog registered as a watcher only when weighing is
        // enabled, the line is being added to an order, the product is sold by weight and styles
        // exist. S2 devices also get the tare button. The switch afterwards only flips the flag;
        // the scale stays open.
        WeighConfig weighConfig = new WeighConfig().load();
        isUseDigitalScales = weighConfig.enable;
        if (!isAddOrder) {
            isUseDigitalScales = false;
        }
        if (isUseDigitalScales && currentProduct != null && currentProduct.isUnitOfWeight() && products.size() > 0) {
            mScale.open();
            mScale.addWatcher(this);
            layout_open_digital_scales.setVisibility(View.VISIBLE);
            btn_open_digital_scales.setChecked(isUseDigitalScales);
            if (App.isS2Device()) {
                tvScalesZero.setVisibility(View.VISIBLE);
            }
        }
        // Turning the switch off makes onEventMainThread drop readings.
        btn_open_digital_scales.setOnCheckedChangeListener((view, isChecked) -> isUseDigitalScales = isChecked);
        mOldRetailUI = SPUtils.getBool("SP_OLD_RETAIL_UI", false);
    }

    /**
     * Loads all add-ons and the product's flavors. When the product carries none, they come from
     * FlavorDao by proid, and each flavor's JSON name list is turned into FlavorName objects. The
     * result is stored back on the product. Ends by subscribing to the LiveEventBus
     * SerialPortEvent channel with the dialog as lifecycle owner.
     */
    private void initData() {
        addProductList.clear();
        addProductList.addAll(ProductDao.getInstance().querySubPro());
        mListFlavor.clear();
        Collection<Flavor> flavor = currentProduct.getFlavor();

        if (flavor == null || flavor.size() == 0) {
            flavor = FlavorDao.getInstance().queryByProductId(currentProduct.getProid());
            if (flavor != null) {
                for (Flavor f : flavor) {
                    List<String> list = JsonUtil.fromJson(f.getFlavor_names(), new TypeToken<List<String>>() {
                    }.getType());
                    ArrayList<FlavorName> flavorNames = new ArrayList<>();
                    if (list != null) {
                        for (String s : list) {
                            FlavorName flavorName = new FlavorName();
                            flavorName.setName(s);
                            flavorNames.add(flavorName);
                        }
                        f.setFlavorNames(flavorNames);
                    }
                }
            }
        }
        if (flavor != null && flavor.size() > 0) {
            mListFlavor.addAll(flavor);
            currentProduct.setFlavor(mListFlavor);
        }
        LiveEventBus.get("SerialPortEvent", SerialPortEvent.class).observe(this, this::onEventMainThread);
    }

    /**
     * Adapters are created only on the first call. Each style becomes a Product copy named like
     * "Tea[Large]" (the plain name when the style has none), priced from the style with that price
     * as original price and a discount of 10. With no styles the product is reported and the
     * dialog dismissed. Otherwise the first style is selected, or with fromScan the one matching
     * the scanned style id.
     */
    private void initUI(Product product, boolean fromScan, boolean isInit) {
        setupAdapter();
        products.clear();
        if (product != null) {
            Collection<StyleList> styles = product.getStyle_list();
            if (styles != null && styles.size() > 0) {
                for (StyleList style : styles) {
                    Product tmp = new Product();
                    tmp.setName(product.getName());
                    if (!TextUtils.isEmpty(style.getName())) {
                        tmp.setName(product.getName() + "[" + style.getName() + "]");
                    }
                    tmp.setId(product.getId());
                    tmp.setCate_id(product.getCate_id());
                    tmp.setCn_py(product.getCn_py());
                    tmp.setProid(product.getProid());
                    tmp.setStock_sum(style.getStock_sum());
                    tmp.setStyle_list(product.getStyle_list());
                    tmp.setUnit_name(product.getUnit_name());
                    tmp.setStyle_name(style.getName());
                    tmp.setStyle_id(style.sku_no);
                    tmp.setPrice(style.getPrice());
                    tmp.setBar_code(style.getBar_code());
                    tmp.setOriginal_price(style.getPrice());
                    tmp.style = style;
                    tmp.setLabel_print(product.getLabel_print());
                    tmp.setAddOrder(isAddOrder);
                    tmp.setDiscountRate(10);
                    tmp.setDiscount("10");
                    tmp.setVip_price(style.getVip_price());
                    tmp.setBonus_change(style.getBonus_change());
                    tmp.supplier_id = product.supplier_id;//供应商

                    products.add(tmp);
                }
            } else {
                product.setAddOrder(isAddOrder);
                OrderPro orderPro = new OrderPro(product);
                orderPro.sale_staff = mCurSaleStaff;
                mOnAddOrderByStyleListener.onAddOrderByStyle(orderPro, isInit);
                dismiss();
            }
            if (products.size() > 0) {
                setCurrentProduct(0);
            }
            if (fromScan) {
                for (int i = 0; i < products.size(); i++) {
                    Product tmp = products.get(i);
                    if (tmp != null && !TextUtils.isEmpty(tmp.getStyle_id())) {
                        String style_id = tmp.getStyle_id();
                        // Compares against the style id of the scanned product, not of the copy.
                        if (product.getStyle_id().equals(style_id)) {
                            setCurrentProduct(i);
                        }
                    }
                }
            }
            tvName.setText(product.getName());
        }
        // When add-ons exist, the toggle in onViewClicked opens their panel as the dialog is set
        // up.
        if (addProductList != null && addProductList.size() > 0) {
            tv_add_good.setVisibility(View.VISIBLE);
            onViewClicked(tv_add_good);
        } else {
            tv_add_good.setVisibility(View.GONE);
        }
        if (product.getBonus_change() != null) {
            tvTrade.setVisibility(View.VISIBLE);
        } else {
            tvTrade.setVisibility(View.GONE);
        }
        // A product that arrives already discounted gets its panel opened with the stored rate,
        // trimmed to two decimals (e.g. 8.5), while the keypad stays on the quantity.
        if (product.getIs_discount()) {
            if (products.size() > 0) {
                setCurrentProduct(0);
            }
            isSelectedDiscount = false;
            layout_discount_percent.setVisibility(View.VISIBLE);
            tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
            tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
            tv_do_discount.setText("取消折扣");
            tv_discount_percent.setText(ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(Float.parseFloat("" + product.getDiscountRate()), 2)));
            calculateSubtotal();
        }
        if (mListFlavor != null && mListFlavor.size() > 0) {
            if (mAdapterFlavor != null) {
                mAdapterFlavor.setData(mListFlavor);
                layout_add_flavor.setVisibility(View.VISIBLE);
            }
            layout_add_flavor.setVisibility(View.VISIBLE);
        } else {
            layout_add_flavor.setVisibility(View.GONE);
        }
    }

    /**
     * Each adapter is created once and reused on later initUI calls. The add-on grid uses two
     * columns and the flavor grid three, with SectionedSpanSizeLookup deciding each cell's span.
     */
    private void setupAdapter() {
        if (mAdapterStyle == null) {
            mAdapterStyle = new StyleAdapter(context, products);
            mAdapterStyle.setOnItemClickLitener(new StyleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    setCurrentProduct(position);
                }
            });
            recyclerStyle.setAdapter(mAdapterStyle);
        }
        if (mAdapterExtraPro == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recycler_product.setLayoutManager(gridLayoutManager);
            recycler_product.addItemDecoration(new DividerGridItemDecoration(2, 20, true));
            mAdapterExtraPro = new AddGoodAdapter(context, addProductList);
            recycler_product.setAdapter(mAdapterExtraPro);
            mAdapterExtraPro.setOnItemClickLitener(new AddGoodAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Selecting an add-on sets its quantity equal to the main quantity, using 1
                    // when that is empty, and refreshes the subtotal.
                    mAdapterExtraPro.setClickPosition(position);
                    currentAddProduct = addProductList.get(position);
                    String num = TextUtils.isEmpty(currentProduct.getNum()) ? "1" : currentProduct.getNum();
                    if (TextUtils.isEmpty(num)) {
                        num = "1";
                    }
                    add_count = Double.parseDouble(num);
                    tv_add_good_count.setText(ArithUtil.subZeroAndDot("" + add_count));
                    currentAddProduct.num = (float) add_count;
                    mAdapterExtraPro.notifyDataSetChanged();
                    calculateSubtotal();
                }
            });
        }
        if (mAdapterFlavor == null) {
            mAdapterFlavor = new FlavorAdapter(context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(mAdapterFlavor, gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(lookup);
            recyclerFlavor.setLayoutManager(gridLayoutManager);
            recyclerFlavor.setAdapter(mAdapterFlavor);
        }
    }

    /**
     * Every style's num is reset to "0", so only the selected one carries a quantity. The selected
     * num then reads "0" and is raised to 1, so every selection starts at quantity 1. Because the
     * old num is 0, calculateChild uses a ratio of 1 and add-on quantities are left as they are.
     * Add-on choice and gift state are cleared, and the original price is restored.
     */
    private void setCurrentProduct(int position) {
        for (Product product : products) {
            product.setNum("0");
        }
        mAdapterStyle.notifyDataSetChanged();
        currentAddProduct = null;
        tv_add_good_count.setText("0");
        currentProduct = products.get(position);
        if (currentProduct.getBonus_change() != null) {
            tvTrade.setVisibility(View.VISIBLE);
        } else {
            tvTrade.setVisibility(View.GONE);
        }
        currentProduct.is_gift = "N";
        currentProduct.setPrice(currentProduct.getOriginal_price());
        img_gift.setVisibility(View.INVISIBLE);
        tv_gift.setText("赠送商品");
        String num = currentProduct.getNum() == null ? "1" : currentProduct.getNum();
        if (TextUtils.isEmpty(num)) {
            num = "1";
        }
        double num1 = Double.parseDouble(num);
        if (num1 == 0) {
            num1 = 1;
        }
        setNum("" + num1, true);
        mAdapterStyle.setClickPosition(position);
        // A saved remark also opens the remark panel; an empty one only clears the field.
        String remark = currentProduct.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            editRemark.setText(remark);
            layoutRemark.setVisibility(View.VISIBLE);
        } else {
            editRemark.setText("");
        }
        if (mListFlavor != null && mListFlavor.size() > 0) {
            mAdapterFlavor.notifyDataSetChanged();
        }
        if (addProductList != null && addProductList.size() > 0) {
            mAdapterExtraPro.notifyDataSetChanged();
        }
    }

    /**
     * Presets come from the CF_NOTE_DEFAULT string in SP_CF_SETTING, separated by "<fast>".
     * Tapping a preset removes it if the remark already contains it as a substring, or appends it
     * otherwise. "hot" added to an empty remark gives "  hot", which the rejoin below turns into "
     * hot  ".
     */
    private void initRemarks() {
        ArrayList<String> mData = new ArrayList<>();

        SharedPreferences sp = context.getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE);
        String str = sp.getString("CF_NOTE_DEFAULT", null);
        if (!TextUtils.isEmpty(str)) {
            mData.clear();
            String[] temp = str.split("<fast>");
            for (int i = 0; i < temp.length; i++) {
                mData.add(temp[i]);
            }
        }
        RemarkAdapter adapter = new RemarkAdapter(mData, context);
        lvNoteSet.setAdapter(adapter);
        lvNoteSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = mData.get(position);
                String remarkStr = editRemark.getText().toString();
                if (remarkStr.contains(item)) {
                    remarkStr = remarkStr.replace(item, "");
                } else {
                    remarkStr += ("  " + item);
                }

                // 按空白切分备注，再用两个空格重新拼接
                String[] strings = remarkStr.split("\\s+");
                if (strings != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String str_split : strings) {
                        stringBuffer.append(str_split.trim());
                        stringBuffer.append("  ");
                    }
                    remarkStr = stringBuffer.toString();
                }

                editRemark.setText(remarkStr);
                editRemark.setSelection((remarkStr.length()));
            }
        });
    }

    /**
     * Removes the scale watcher so no readings arrive once the dialog stops; the LiveEventBus
     * observer is bound to this lifecycle.
     */
    @Override
    public void onStop() {
        mScale.removeWatcher(this);
        EventBus.getDefault().unregister(this);
        ScalesManager.get().removeWatcher(this);
    }

    /**
     * Rescales every add-on by the ratio of the new main quantity to the stored one. With stored 2
     * and add-on 4: new 3 gives 6, new 1 gives 4 / (2/1) = 2, and new 0 gives 0. When the stored
     * quantity is 0 or empty the ratio is 1 and nothing changes.
     */
    private void calculateChild(Product product, float num) {
        if (addProductList == null) {
            return;
        }
        String str = product.getNum();
        float ProductNum;
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        ProductNum = DecimalUtil.trim(str);
        if (ProductNum == 0) {
            ProductNum = num;
        }
        float addMultiple = num / ProductNum;
        float addMultiple1 = ProductNum / num;

        boolean isAdd = num > ProductNum;

        for (com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro : addProductList) {
            float addnum = subPro.num;
            if (isAdd) {
                addnum = addnum * addMultiple;
            } else if (num > 0) {
                addnum = addnum / addMultiple1;
            } else {
                addnum = 0;
            }
            subPro.num = addnum;

        }
        if (mAdapterExtraPro != null) {
            mAdapterExtraPro.notifyDataSetChanged();
        }
        if (currentAddProduct != null) {
            tv_add_good_count.setText(ArithUtil.subZeroAndDot("" + currentAddProduct.num));
        }
    }

    /**
     * Returns 0 for an empty field or text that does not parse as a number, printing the stack
     * trace in the latter case.
     */
    private float getDouble(TextView view) {
        float number = 0;
        String text = String.valueOf(view.getText());
        if (!TextUtils.isEmpty(text)) {
            try {
                number = Float.parseFloat(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return number;
    }

    /**
     * Lets the caller hide the discount and gift buttons; a discount or gift already applied is
     * left unchanged.
     */
    public void setNotAllowDiscount() {
        tv_do_discount.setVisibility(View.GONE);
        tv_gift.setVisibility(View.GONE);
    }
}
