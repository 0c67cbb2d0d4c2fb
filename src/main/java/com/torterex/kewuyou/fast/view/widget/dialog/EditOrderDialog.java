/*
 * Edits one order line in a dialog: quantity, unit price, per-item discount or surcharge rate,
 * gift flag, add-ons, flavors, remark, points redemption and sale staff. The constructor copies
 * the passed OrderPro into currentProduct, restores add-on counts, fills the views through initUI,
 * shows itself and wires the number keyboard, text watchers and, for weighed goods, the scale.
 * Every edit goes to currentProduct, and the subtotal is redrawn by calculateSubtotal from its
 * quantity, the discount field and the add-on list. The keyboard's confirm key checks permissions,
 * cost price and integer counts, writes the result back into the original object and hands
 * currentProduct to the listener. Scale readings flow onWeightParsed, then onEventMainThread, then
 * setNum.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.FlavorName;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Staff;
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
import com.torterex.kewuyou.fast.view.widget.DividerGridItemDecoration;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForEditOrder;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives scan-gun results through ScanGunKeyEventHelper and scale readings through
 * WeightParsedListener. The flags isSelectedPrice and isSelectedDiscount choose which field the
 * number keyboard writes to and which recalculation its keys trigger.
 */
public class EditOrderDialog extends BaseLifeCycleDialog implements ScanGunKeyEventHelper.OnScanListener, WeightParsedListener, LifecycleObserver {
    private TextView tvName;
    private TextView tvCount;
    private TextView tvSubName;
    private TextView tvPrice;
    private TextView tvUnit;
    private TextView tvTotalPrice;
    private KeyboardViewForEditOrder keyboard;
    private EditText editRemark;
    private String remark;
    private LinearLayout layoutRemark;
    private Button btn_request_focus;
    private ListView lvNoteSet;
    /**
     * Replaced by load() in the constructor and again after each scale event; only its enable flag
     * is read here.
     */
    private WeighConfig mWeighCfg = new WeighConfig();
    private RelativeLayout layout_open_digital_scales;//是否开启电子称
    private SwitchButton btn_open_digital_scales;
    private RecyclerView recycler_product;
    private TextView tv_add_good_count;
    private LinearLayout layout_aad_good;
    private TextView tv_add_good;
    private TextView tv_do_discount;
    private TextView tv_discount_percent;
    private TextView tvTrade;
    private RelativeLayout layout_discount_percent;
    private TextView tv_total_price_label;
    private TextView tv_old_total_price;
    private RelativeLayout layout_old_total_price;
    private RecyclerView recyclerFlavor;

    /**
     * Unit price text from initUI, parsed into price; only feeds the plain price-times-quantity
     * total.
     */
    private String priceStr = "0";
    /**
     * Quantity as text. setNum rewrites it from the parsed float, so "3" becomes "3.0"; confirm
     * trims it to 3 decimals into mOriginalPro.num.
     */
    private String numStr = "0";
    /**
     * Unit price used only for total; the shown subtotal comes from the single original price in
     * calculateSubtotal.
     */
    private float price = 0;

    /**
     * Current quantity; setNum copies it into currentProduct.num after add-on counts have been
     * rescaled from the old value.
     */
    private float num = 0;
    /**
     * price * num rounded to 2 decimals; shown briefly, then overwritten by calculateSubtotal
     * inside setNum.
     */
    private float total = 0;
    //上一次输入数量
    private String preCount = "0";

    /**
     * Recreated on every initUI call, together with its item-click listener.
     */
    private AddGoodAdapter addGoodAdapter;
    private FlavorAdapter flavorAdapter;
    /**
     * Fed only key events that DevicesUtil.isScanGun accepts, in dispatchKeyEvent; its results
     * arrive in onScanForResult.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();

    /**
     * Called on confirm, on each scan result and in onStop without a null check, so the
     * constructor needs a non-null listener.
     */
    private OnEditOrderListener mOnEditOrderListener;
    //是否使用电子称
    private boolean isUseDigitalScales = false;


    //是否从电子称里获取的重量信息，比如dialog弹出的时候，阻止是否获取电子称重量
    private boolean okWeight = true;

    /**
     * Returns this for chaining. The flag is read only in the constructor, where it is combined
     * with the scale config into isUseDigitalScales.
     */
    public EditOrderDialog setOkWeight(boolean okWeight) {
        this.okWeight = okWeight;
        return this;
    }

    //记录相同重量出现的次数
    private int calculate_count = 0;

    //是否单品折扣
    private boolean isSelectedDiscount = false;
    //是否单品改价
    private boolean isSelectedPrice = false;
    //播放声音的频率
    private int vpt = App.isS2Device() ? 6 : 2;
    private LinearLayout llAddSaleStaff;
    private TextView tvSaleStaff;
    /**
     * Working copy of the line being edited; all UI changes land here, and the original object is
     * written only by the confirm handler.
     */
    private OrderPro currentProduct;
    /**
     * The object passed in. Confirm sets its remark and num, then calls trans(currentProduct) on
     * it and, for an existing line with a rate of 10 or more, its rate and price.
     */
    private OrderPro mOriginalPro;//原始的订单数据
    private Context context;
    /**
     * Flavor groups shown in the flavor grid; either a new list built from the product's own
     * groups or rows loaded from FlavorDao. Written to both products on confirm.
     */
    private ArrayList<Flavor> flavors;
    private ImageView img_gift;
    /**
     * Every add-on the shop offers, from ProductDao. Counts are changed in place, every entry is
     * summed into the subtotal, and the whole list becomes the product's sub-product list on
     * confirm.
     */
    private ArrayList<SubPro> addProductList = new ArrayList<>();//加料的菜品列表
    /**
     * Add-on last tapped in the grid; the plus and minus add-on buttons act only on it and show a
     * prompt while it is null.
     */
    private SubPro currentAddProduct;//用于记录当前加料的选项,方便改变selected选项
    /**
     * Last count given to the selected add-on, for instance product count times (ratio + 1) after
     * a plus tap.
     */
    private float add_count = 0;//当前加料数量
    private TextView tv_stock_sum;
    private TextView tv_gift;
    private TextView tvScalesZero;
    private TextView tvScalesTare;
    /**
     * Upper bound for the discount field: 10 means no more than full price, and 50 (set when
     * isBoTingEnable) allows rates above 10 that raise the price.
     */
    private int mMaxDiscount = 10;
    /**
     * True for a new line: the quantity starts at 1 and no add-on counts are restored from the
     * original.
     */
    private boolean isAddOrder;

    /**
     * Implemented by the caller to receive the edited line and to learn when the dialog stops.
     */
    public interface OnEditOrderListener {
        /**
         * 编辑商品
         *
         * @param pro
         */
        void onEditOrder(OrderPro pro);

        /**
         * Called from onStop, so it fires however the dialog closes, confirm and cancel included.
         */
        void onEditDialogDismiss();
    }


    /**
     * The order of steps matters: views are bound first, the copy is made before initUI reads it,
     * and initUI runs before show. The keyboard, watchers and scale are wired after the dialog is
     * already visible.
     */
    public EditOrderDialog(final Context context, OnEditOrderListener listener, OrderPro pro, boolean isAddOrder) {
        super(context, R.style.loading_dialog_style);
        //取消自带的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the system keyboard hidden; quantity, price and discount are typed on the
        // in-dialog KeyboardViewForEditOrder.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_edit_order);
        // Must run before any view field is used; every later step dereferences those fields.
        bindView(getWindow().getDecorView());
        // Gives initial focus to this button rather than to the remark EditText.
        btn_request_focus.setFocusable(true);
        btn_request_focus.setFocusableInTouchMode(true);
        btn_request_focus.requestFocus();
        btn_request_focus.findFocus();
        mScanGunKeyEventHelper.setOnScanListener(this);
        this.context = context;
        this.mOriginalPro = pro;
        // Editing a copy means a cancelled dialog leaves pro unchanged; only onClickConfirm writes
        // back into mOriginalPro.
        this.currentProduct = pro.copy();
        this.mOnEditOrderListener = listener;
        this.isAddOrder = isAddOrder;
        // A rate above 10 means a surcharge. The price is reset to original_price so the price
        // field starts from the base price, while initUI shows the rate separately, e.g. rate 12
        // on original 10 shows price 10 and rate 12.
        if (currentProduct.getDiscountRate() > 10) {
            currentProduct.price = currentProduct.original_price;
        }
        // Loaded fresh, so counts start from whatever the DAO returns and are then overwritten
        // from the original line below.
        this.addProductList = ProductDao.getInstance().querySubPro();
        // Shops with this option may enter rates up to 50, i.e. up to five times the original
        // price.
        if (ShopConfUtils.get().isBoTingEnable()) {
            mMaxDiscount = 50;
        }

        // A new line always starts with a quantity of 1, whatever the passed object held.
        if (isAddOrder) {
            currentProduct.num = 1;
        } else {
            // Round-trips the original's sub-products through JSON to get objects separate from
            // the original, so matching and copying counts cannot change it.
            ArrayList<SubPro> subProList = (ArrayList<SubPro>) JsonUtil.fromJson(
                    JsonUtil.toJson(mOriginalPro.getSubProList()),
                    new TypeToken<ArrayList<SubPro>>() {
                    }.getType());
            if (subProList != null && addProductList != null) {
                //恢复原始加料选择
                for (SubPro p : addProductList) {
                    for (SubPro p2 : subProList) {
                        // An add-on matches only when both proid and style_id are equal; the first
                        // match supplies the count. Offered add-ons with no match keep their DAO
                        // counts.
                        if (p2.proid.equals(p.proid) && p2.style_id.equals(p.style_id)) {
                            p.num = p2.num;
                            break;
                        }
                    }
                }
            }
        }
        // Fills names, quantity, price, remark, add-on grid, discount state and staff before the
        // dialog is shown. The tvPrice watcher is not attached yet, so this first setText does not
        // recompute the rate.
        initUI(currentProduct);
        //弹出对话框
        this.show();

        // Flavor grid with three columns; the span lookup lets the adapter give some rows a
        // different width.
        flavorAdapter = new FlavorAdapter(context);
        GridLayoutManager manager2 = new GridLayoutManager(context, 3);
        manager2.setSpanSizeLookup(new SectionedSpanSizeLookup(flavorAdapter, manager2));
        recyclerFlavor.setLayoutManager(manager2);
        recyclerFlavor.setAdapter(flavorAdapter);

        // Flavors already on the line win; otherwise they are loaded for the product id.
        flavors = currentProduct.flavors;
        if (flavors == null || flavors.size() <= 0) {
            // Each loaded Flavor stores its option names as a JSON array of strings, turned below
            // into FlavorName objects. A group whose JSON does not parse keeps no FlavorName list.
            flavors = FlavorDao.getInstance().queryByProductId(currentProduct.proid);
            if (flavors != null) {
                for (Flavor f : flavors) {
                    List<String> strs = (List<String>) JsonUtil.fromJson(f.getFlavor_names(), new TypeToken<List<String>>() {
                    }.getType());
                    List<FlavorName> flavorNames = new ArrayList<>();
                    if (strs != null) {
                        for (String str : strs) {
                            FlavorName flavorName = new FlavorName();
                            flavorName.setName(str);
                            flavorNames.add(flavorName);
                        }

                        f.setFlavorNames(flavorNames);
                    }
                }
            }
        } else {
            // New list object so adding or removing groups here does not change the list held by
            // currentProduct; the elements themselves are shared.
            flavors = new ArrayList<>(flavors);
        }

        // The flavor section is shown only when at least one group exists.
        if (flavors != null && flavors.size() > 0) {
            layout_add_flavor.setVisibility(View.VISIBLE);
            flavorAdapter.setData(flavors);
        } else {
            layout_add_flavor.setVisibility(View.GONE);
        }


        // Add-on grid with two columns; its adapter is attached in initUI.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recycler_product.setLayoutManager(manager);
        recycler_product.addItemDecoration(new DividerGridItemDecoration(2, 20, true));

        // 设置赠送暂显示
        if (currentProduct.isGift()) {
            // Gift state is shown by the gift icon's visibility; the gift and discount handlers
            // read that visibility to tell which state is active.
            img_gift.setVisibility(View.VISIBLE);
            tv_gift.setText("取消赠送");
        } else {
            img_gift.setVisibility(View.INVISIBLE);
            tv_gift.setText("赠送商品");
        }

        // The keyboard starts in quantity mode, writing into tvCount, which is highlighted blue.
        keyboard.setTextView(tvCount);
        tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
        tvCount.setTextColor(context.getResources().getColor(R.color.white));
        keyboard.setKeyboardOnClickListener(new KeyboardViewForEditOrder.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String str) {
                // Price mode returns here because the tvPrice watcher already recomputes the rate
                // and subtotal. In discount mode the subtotal is read from the discount field.
                // Otherwise str is the new count text, already shown, hence isSetCount false.
                if (isSelectedPrice) {
                    return;
                }
                if (isSelectedDiscount) {
                    calculateSubtotal();
                } else {
                    setNum(str, false);
                }
            }

            @Override
            public void onClickDelete(String str) {
                // Same routing as onClickNum, for the delete key.
                if (isSelectedPrice) {
                    return;
                }
                if (isSelectedDiscount) {
                    calculateSubtotal();
                } else {
                    setNum(str, false);
                }
            }

            @Override
            public void onClickConfirm() {
                // Cost-price and minimum-discount checks apply only when the staff member holds
                // the single-item discount right; without it they are skipped.
                if (AuthManager.get().able("单品打折")) {
                    float minDiscount = AuthManager.get().getMinDiscount();
                    float discount = getfloat(tv_discount_percent);
                    // Unit selling price after discount; a field of 0 counts as 10, full price.
                    // Example: discount 8 on single original 25 gives 8 * 25 / 10 = 20.
                    float currentDiscount = (discount == 0 ? 10 : discount) * currentProduct.getSingleOriginalPrice() / 10;
                    Log.i("当前商品价格", "onClickConfirm: " + currentDiscount);
                    // saleBelow 0 warns that the price is under cost but still saves; saleBelow 2
                    // blocks saving; any other value skips the check. Example: cost 22 against 20
                    // shows the warning in mode 0.
                    if (ShopConfUtils.get().saleBelow() == 0 && DecimalUtil.trim(pro.getCost_price()) > currentDiscount) {
                        new AlertDialog(context) {
                            @Override
                            public void onConfirm() {
                                dismiss();
                            }
                        }.setTitle("提示").setHint("注意！！！商品售价低于进价").setConfirmText("确定").show();
                        MyToast.show(context, "售价低于进价!", false);
                    } else if (ShopConfUtils.get().saleBelow() != 1 && ShopConfUtils.get().saleBelow() == 2
                            && DecimalUtil.trim(pro.getCost_price()) > currentDiscount) {
                        // Mode 2 returns before anything is written back, leaving the dialog open.
                        new AlertDialog(context) {
                            @Override
                            public void onConfirm() {
                                dismiss();
                            }
                        }.setTitle("提示").setHint("商品售价不允许低于进价").setConfirmText("确定").show();
                        return;
                    }


                    // 0 means no discount and is always allowed. Example: minimum 8, field 7.5 is
                    // refused; field 8 passes.
                    if (discount < minDiscount && discount != 0) {
                        MyToast.show(context, "当前收银员最低折扣为" + minDiscount + "折", false);
                        return;
                    }
                }

                //非散称商品修改数量验证方式
                boolean isLoose = currentProduct.is_loose;//是否散称
                // Goods that are neither loose nor sold by a weight unit must have a whole-number
                // count, so "1.5" is refused.
                String unit = currentProduct.unit_name;
                boolean isUnitOfWeight = ProductUtils.isUnitOfWeight(unit);//是否是称重单位
                if (!isLoose && !isUnitOfWeight) {//验证普通商品修改数量
                    String countStr = tvCount.getText().toString();
                    boolean isDecimal = DecimalUtil.isDecimal(countStr);
                    if (isDecimal) {
                        MyToast.show(context, "普通商品修改数量只能是整数");
                        return;
                    }
                }

                // Remark and quantity go onto mOriginalPro before trans copies from
                // currentProduct; the useBonus, add-on and flavor values are set on currentProduct
                // first so trans can carry them over.
                remark = editRemark.getText().toString();
                mOriginalPro.remark = remark;
                mOriginalPro.num = DecimalUtil.trim(numStr, 3);
                // The redemption label is the only record of the toggle; the cancel-redemption
                // text means points are used.
                currentProduct.setUseBonus(tvTrade.getText().equals("取消换购"));
                // The full add-on list is attached, including add-ons whose count is 0.
                currentProduct.setSubProList(addProductList);
                mOriginalPro.trans(currentProduct);
                mOriginalPro.setFlavors(flavors);
                currentProduct.setFlavors(flavors);
                if (isAddOrder) {
                    currentProduct.remark = editRemark.getText().toString();
                }

                float discountRate = currentProduct.getDiscountRate();
                // Only when rates above 10 are allowed: price becomes rate * 0.1 * original_price,
                // e.g. 12 on 10 gives 12. A new line updates the copy; an existing line updates
                // the original's rate and price.
                if (discountRate >= 10 && mMaxDiscount > 10) {//允许折扣率超过10的情况
                    if (isAddOrder) {
                        currentProduct.price = DecimalUtil.trim(discountRate * 0.1f * currentProduct.original_price);
                    } else {
                        mOriginalPro.setDiscountRate(discountRate);
                        mOriginalPro.price = DecimalUtil.trim(discountRate * 0.1f * currentProduct.original_price);
                    }
                }

                // The listener receives the edited copy, not mOriginalPro.
                mOnEditOrderListener.onEditOrder(currentProduct);
                dismiss();
            }
        });

        // Guards the quantity field against values above 9999.
        tvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the text before each change so an overflowing entry can be put back.
                if (!TextUtils.isEmpty(s)) {
                    preCount = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Example: going from 1000 to 10000 puts "1000" back. That setText runs this
                    // watcher again with a value within range, which passes.
                    boolean b = 9999 < Float.parseFloat(s.toString());
                    if (b) {
                        tvCount.setText(preCount);
                        MyToast.show(context, "超出最大输入数量", false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Turns a typed unit price into a discount rate and subtotal. It fires for every text
        // change, setText calls included, such as initUI after a scan.
        tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Text that is not a number makes parseFloat throw; the field is fed by the
                    // number keyboard.
                    float price = Float.parseFloat(s.toString());
                    float originalPrice = currentProduct.getSingleOriginalPrice();
                    // Skipped when the original price is 0, which would otherwise be a division by
                    // zero.
                    if (originalPrice == 0) {
                        return;
                    }
                    // Rate on a 0 to 10 scale. Example: price 7.5 on original 10 gives 7.5; price
                    // 12 gives 12.
                    price = price / originalPrice * 10;
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    float finalPrice = Float.parseFloat(decimalFormat.format(price));
                    // The product keeps the unrounded rate while the field shows one decimal, so
                    // 7.46 is stored but "7.5" is displayed.
                    currentProduct.setDiscountRate(price);
                    tv_discount_percent.setText(String.valueOf(finalPrice));
                    calculateSubtotalByPrice(price);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //判断是否是开启了电子称功能
        mWeighCfg = mWeighCfg.load();
        // Both the shop's scale setting and okWeight must be on.
        isUseDigitalScales = mWeighCfg.enable && okWeight;
        //电子称功能开启且是称重商品时，打开串口设备监听电子秤重量变化
        if (isUseDigitalScales && pro.isUnitOfWeight()) {
            // Opened only for products sold by weight; the dialog registers itself as a weight
            // watcher and shows the scale switch.
            ScalesManager.get().open();
            ScalesManager.get().addWatcher(this);
            layout_open_digital_scales.setVisibility(View.VISIBLE);
            //电子称状态回显
            btn_open_digital_scales.setChecked(isUseDigitalScales);

            // Zero and tare buttons appear only on S2 devices.
            if (App.isS2Device()) {
                tvScalesZero.setVisibility(View.VISIBLE);
                tvScalesTare.setVisibility(View.VISIBLE);
            }
        }

        // Turning the switch off leaves the scale open and watched; onEventMainThread simply
        // ignores readings while the flag is false.
        btn_open_digital_scales.setOnCheckedChangeListener((view, isChecked) -> {
            isUseDigitalScales = isChecked;
        });

        // When set, onWeightParsed drops every reading, so only events from LiveEventBus update
        // the weight.
        mOldRetailUI = SPUtils.getBool("SP_OLD_RETAIL_UI", false);
        // SerialPortEvent posts are delivered to onEventMainThread while this dialog, as the
        // LifecycleOwner, is active.
        LiveEventBus.get("SerialPortEvent", SerialPortEvent.class).observe(this, this::onEventMainThread);
    }

    /**
     * Assigned once in the constructor before the LiveEventBus observer is attached.
     */
    private final boolean mOldRetailUI;

    /**
     * Looks up the views once. Several ids are found again below as plain View fields that only
     * receive click listeners.
     */
    private void bindView(View contentView) {
        tvName = (TextView) contentView.findViewById(R.id.item_tv_template_name);
        tv_stock_sum = (TextView) contentView.findViewById(R.id.tv_stock_sum);
        tvPrice = (TextView) contentView.findViewById(R.id.tv_price);
        tvUnit = (TextView) contentView.findViewById(R.id.tv_unit);
        tvTotalPrice = (TextView) contentView.findViewById(R.id.tv_total_price);
        keyboard = (KeyboardViewForEditOrder) contentView.findViewById(R.id.keyboard);
        tvSubName = (TextView) contentView.findViewById(R.id.tv_sub_name);
        tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        editRemark = (EditText) contentView.findViewById(R.id.edit_remark);
        layoutRemark = (LinearLayout) contentView.findViewById(R.id.layout_remark);
        btn_request_focus = (Button) contentView.findViewById(R.id.btn_request_focus);
        lvNoteSet = (ListView) contentView.findViewById(R.id.lv_note_set);
        layout_open_digital_scales = (RelativeLayout) contentView.findViewById(R.id.layout_open_digital_scales);
        btn_open_digital_scales = (SwitchButton) contentView.findViewById(R.id.btn_open_digital_scales);
        recycler_product = (RecyclerView) contentView.findViewById(R.id.recycler_product);
        tv_add_good_count = (TextView) contentView.findViewById(R.id.tv_add_good_count);
        layout_aad_good = (LinearLayout) contentView.findViewById(R.id.layout_aad_good);
        tv_add_good = (TextView) contentView.findViewById(R.id.tv_add_good);
        tv_do_discount = (TextView) contentView.findViewById(R.id.tv_do_discount);
        tv_discount_percent = (TextView) contentView.findViewById(R.id.tv_discount_percent);
        tvTrade = (TextView) contentView.findViewById(R.id.tv_trade);
        layout_discount_percent = (RelativeLayout) contentView.findViewById(R.id.layout_discount_percent);
        tv_total_price_label = (TextView) contentView.findViewById(R.id.tv_total_price_label);
        tv_old_total_price = (TextView) contentView.findViewById(R.id.tv_old_total_price);
        layout_old_total_price = (RelativeLayout) contentView.findViewById(R.id.layout_old_total_price);
        recyclerFlavor = (RecyclerView) contentView.findViewById(R.id.recycler_flavor);
        layout_add_flavor = (LinearLayout) contentView.findViewById(R.id.layout_add_flavor);
        img_gift = (ImageView) contentView.findViewById(R.id.img_gift);
        tv_gift = (TextView) contentView.findViewById(R.id.tv_gift);
        tvScalesZero = (TextView) contentView.findViewById(R.id.tv_scales_zero);
        tvScalesTare = (TextView) contentView.findViewById(R.id.tv_scales_tare);
        tvSaleStaff = (TextView) contentView.findViewById(R.id.tv_sale_staff);
        llAddSaleStaff = (LinearLayout) contentView.findViewById(R.id.ll_add_sale_staff);


        // Each of these views sends its click to onViewClicked, which dispatches by view id.
        mBtnMinus = contentView.findViewById(R.id.btn_minus);
        mBtnAdd = contentView.findViewById(R.id.btn_add);
        mBtnAddGoodAdd = contentView.findViewById(R.id.btn_add_good_add);
        mBtnAddGoodMinus = contentView.findViewById(R.id.btn_add_good_minus);
        mTvAddGood = contentView.findViewById(R.id.tv_add_good);
        mTvScalesZero = contentView.findViewById(R.id.tv_scales_zero);
        mTvRemark = contentView.findViewById(R.id.tv_remark);
        mBtnCancel = contentView.findViewById(R.id.btn_cancel);
        mTvDoDiscount = contentView.findViewById(R.id.tv_do_discount);
        mTvDiscountPercent = contentView.findViewById(R.id.tv_discount_percent);
        mTvTrade = contentView.findViewById(R.id.tv_trade);
        mTvScalesTare = contentView.findViewById(R.id.tv_scales_tare);
        mTvCount = contentView.findViewById(R.id.tv_count);
        mTvGift = contentView.findViewById(R.id.tv_gift);
        mTvPrice = contentView.findViewById(R.id.tv_price);
        mLlAddSaleStaff = contentView.findViewById(R.id.ll_add_sale_staff);
        mBtnMinus.setOnClickListener(v -> onViewClicked(v));
        mBtnAdd.setOnClickListener(v -> onViewClicked(v));
        mBtnAddGoodAdd.setOnClickListener(v -> onViewClicked(v));
        mBtnAddGoodMinus.setOnClickListener(v -> onViewClicked(v));
        mTvAddGood.setOnClickListener(v -> onViewClicked(v));
        mTvScalesZero.setOnClickListener(v -> onViewClicked(v));
        mTvRemark.setOnClickListener(v -> onViewClicked(v));
        mBtnCancel.setOnClickListener(v -> onViewClicked(v));
        mTvDoDiscount.setOnClickListener(v -> onViewClicked(v));
        mTvDiscountPercent.setOnClickListener(v -> onViewClicked(v));
        mTvTrade.setOnClickListener(v -> onViewClicked(v));
        mTvScalesTare.setOnClickListener(v -> onViewClicked(v));
        mTvCount.setOnClickListener(v -> onViewClicked(v));
        mTvGift.setOnClickListener(v -> onViewClicked(v));
        mLlAddSaleStaff.setOnClickListener(v -> onViewClicked(v));
        mTvPrice.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Steady-weight notifications are not used; only onWeightParsed updates the quantity.
     */
    @Override
    public void onWeightKeep(float weight) {
    }

    @Override
    public void onWeightParsed(float weight) {
        // Readings are ignored entirely in the old retail UI mode.
        if(mOldRetailUI){
            return;
        }
        // Posted as a task; the isShowing check drops readings that arrive after the dialog has
        // closed.
        TaskManager.get().post(() -> {
            if(isShowing()){
                SerialPortEvent event = new SerialPortEvent();
                // Divided by 1000 because onEventMainThread treats the event weight as kilograms,
                // e.g. 1250 becomes 1.25.
                event.setWeight(weight / 1000);
                onEventMainThread(event);
            }
        });
    }

    /**
     * Converts a kilogram reading into the product's unit and sets it as the quantity, updating
     * the count field.
     */
    public void onEventMainThread(SerialPortEvent event) {
        if (currentProduct == null) {
            return;
        }
        // Readings are applied only while the scale switch is on.
        if (isUseDigitalScales && event != null) {
            float floatNumValue = event.getWeight();
            String unit = currentProduct.unit_name;
            // Example with 1.25 kg: jin gives 2.5, liang gives 25, grams give 1250, kilograms give
            // 1.25, each trimmed to 3 decimals. Any other unit leaves the quantity unchanged.
            if ("斤".equals(unit)) {
                setNum("" + DecimalUtil.trimByStrValue(floatNumValue * 2, 3), true);
            } else if ("两".equals(unit)) {
                setNum("" + DecimalUtil.trimByStrValue(floatNumValue * 20, 3), true);
            } else if ("克".equals(unit) || "g".equalsIgnoreCase(unit)) {
                setNum("" + DecimalUtil.trimByStrValue(floatNumValue * 1000, 3), true);
            } else if ("千克".equals(unit) || "公斤".equals(unit) || "kg".equalsIgnoreCase(unit)) {
                setNum("" + DecimalUtil.trimByStrValue(floatNumValue, 3), true);
            }
            //重新加载重量信息
            mWeighCfg = mWeighCfg.load();
        }
    }

    /**
     * 接受硬件按键事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断是否是扫描枪发出的键盘事件
        if (DevicesUtil.isScanGun(event)) {
            // Scanner keystrokes are collected by the helper but still passed to the normal
            // dispatch below.
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }
        // Every key event, scanner or not, still reaches the standard dialog handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 扫描播报
     *
     * @param proResult
     */
    @Override
    public void onScanForResult(Product proResult, String bc) {
        // A scanned product is sent to the listener as a new line at once, and this dialog is
        // then redrawn for the line being edited. A null result does nothing.
        if (proResult == null) {
            return;
        }
        //开始添加
        mOnEditOrderListener.onEditOrder(new OrderPro(proResult));
        //恢复UI
        initUI(currentProduct);
    }

    /**
     * 获取条形码
     *
     * @param bc
     */
    @Override
    public void onScanForBarCode(String bc) {
    }

    /**
     * Required by the listener interface; nothing happens here.
     */
    @Override
    public void onFloating() {
    }

    /**
     * Plain View references kept only to attach click listeners; the typed fields above hold the
     * same views for display work.
     */
    private View mBtnMinus;
    private View mBtnAdd;
    private View mBtnAddGoodAdd;
    private View mBtnAddGoodMinus;
    private View mTvAddGood;
    private View mTvScalesZero;
    private View mTvRemark;
    private View mBtnCancel;
    private View mTvDoDiscount;
    private View mTvDiscountPercent;
    private View mTvTrade;
    private View mTvScalesTare;
    private View mTvCount;
    private View mTvGift;
    private View mTvPrice;
    private View mLlAddSaleStaff;


    /**
     * Handles every button and tappable field. Quantity, price and discount clicks set the two
     * mode flags and point the keyboard at one field; other clicks change add-ons, gift,
     * redemption, remark, scale or staff.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_minus:
                // Minus and plus switch back to quantity mode before changing the count.
                isSelectedDiscount = false;
                isSelectedPrice = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tvCount);

                // Takes off one unit but never goes below 0, e.g. 2.5 becomes 1.5 and 0.4 becomes
                // 0.
                if (num >= 1) {
                    num -= 1;
                } else {
                    num = 0;
                }
                setNum("" + num, true);
                break;
            case R.id.btn_add:

                isSelectedDiscount = false;
                isSelectedPrice = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                keyboard.setTextView(tvCount);

                num += 1;
                setNum("" + num, true);
                break;
            case R.id.btn_add_good_add:
                // Plus for the selected add-on: n is add-on units per product unit, and one more
                // unit per product is added. Example: product 3, add-on 6 gives n = 2 and a new
                // count of 9.
                if (currentAddProduct != null) {
                    // A zero product count would divide by zero, so the tap is refused with a
                    // prompt.
                    float pro_count = currentProduct.num;
                    if (pro_count == 0) {
                        MyToast.show(context, "商品数量不能为零", false);
                    } else {
                        float n = currentAddProduct.num / pro_count;
                        add_count = pro_count * (n + 1);
                        currentAddProduct.num = add_count;
                        tv_add_good_count.setText(DecimalUtil.trim2Str(add_count));
                        addGoodAdapter.notifyDataSetChanged();
                        calculateSubtotal();
                    }

                } else {
                    tv_add_good_count.setText("0");
                    MyToast.show(context, "请先选择料品", false);
                }
                break;
            case R.id.btn_add_good_minus:
                if (currentAddProduct != null) {
                    // n is add-on units per product unit, so each tap takes the product quantity
                    // off the add-on. Below one step it drops to 0. Starting from 0 it stays 0.
                    float number = currentAddProduct.num == 0 ? 1 : currentAddProduct.num;
                    float divisor = currentProduct.num == 0 ? 1 : currentProduct.num;
                    float n = number / divisor;
                    add_count = divisor * ((n < 1 ? 1 : n) - 1);
                    // The subtotal is recomputed with the new count, since every add-on's num *
                    // price is summed in.
                    currentAddProduct.num = add_count;
                    tv_add_good_count.setText(DecimalUtil.trim2Str(add_count));
                    addGoodAdapter.notifyDataSetChanged();
                    calculateSubtotal();
                } else {
                    tv_add_good_count.setText("0");
                    MyToast.show(context, "请先选择料品", false);
                }
                break;
            case R.id.btn_cancel:
                // Closes without writing anything back; onStop still notifies the listener.
                dismiss();
                break;
            case R.id.tv_add_good:
                if (currentProduct != null) {
                    // Toggles the add-on panel open or closed.
                    if (layout_aad_good.getVisibility() != View.VISIBLE) {
                        layout_aad_good.setVisibility(View.VISIBLE);
                    } else {
                        layout_aad_good.setVisibility(View.GONE);
                    }
                } else {
                    tvCount.setText("0");
                    MyToast.show(context, "请先选择款式/规格", false);
                }
                break;

            case R.id.tv_price:
                // Price editing needs a quantity of at least 0.001.
                if (DecimalUtil.parse(tvCount.getText().toString()) < 0.001f) {
                    MyToast.show(context, "商品数量为0，无法改价", false);
                    return;
                }
                // Products flagged as not discountable cannot have their price changed.
                if (currentProduct.isUnDiscount()) {
                    MyToast.show(context, "该商品属于强制不打折商品", false);
                    return;
                }
                // Without the discount right the user is offered an authorisation request; its
                // callbacks here take no further action.
                if (!AuthManager.get().able("单品打折")) {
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
                } else {
                    // Price mode: keys edit tvPrice, whose watcher updates the rate and subtotal.
                    isSelectedDiscount = false;
                    isSelectedPrice = true;
                    layout_discount_percent.setVisibility(View.VISIBLE);
                    tvCount.setBackgroundColor(context.getResources().getColor(R.color.white));
                    tvCount.setTextColor(context.getResources().getColor(R.color.black));

                    tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                    tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                    tvPrice.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    tvPrice.setTextColor(context.getResources().getColor(R.color.white));

                    keyboard.setTextView(tvPrice);
                    // Starts the rate from the current price. Example: price 7.5 on single
                    // original 10 gives 7.5, shown through the "#.#" pattern.
                    float originalPrice = currentProduct.getSingleOriginalPrice();
                    float currentPrice = getfloat(tvPrice);
                    float discountNum = currentPrice / originalPrice * 10;
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    float finalRate = Float.parseFloat(decimalFormat.format(discountNum));
                    currentProduct.setDiscountRate(finalRate);
                    String result = decimalFormat.format(finalRate);
                    tv_discount_percent.setText(result);

                    tv_do_discount.setText("取消折扣");
                    // A gifted line loses its gift flag because gifts cannot be discounted, and
                    // the gift button is hidden while the discount is active.
                    if (img_gift.getVisibility() == View.VISIBLE) {
                        img_gift.setVisibility(View.INVISIBLE);
                        tv_gift.setText("赠送商品");
                        if (currentProduct != null) {
                            currentProduct.setGift(false);
                        }
                        MyToast.show(context, "赠品不能参与打折", false);
                    }
                    tv_gift.setVisibility(View.GONE);
                    calculateSubtotal();
                }
                break;
            case R.id.tv_do_discount:
                // Discounting needs a quantity of at least 0.001.
                if (DecimalUtil.parse(tvCount.getText().toString()) < 0.001f) {
                    MyToast.show(context, "商品数量为0，无法打折", false);
                } else {
                    // The discount panel's visibility says whether a discount is active, so this
                    // button toggles between opening and cancelling it.
                    if (layout_discount_percent.getVisibility() != View.VISIBLE) {
                        //打开折扣百分比
                        if (currentProduct.isUnDiscount()) {
                            MyToast.show(context, "该商品属于强制不打折商品", false);
                        } else {
                            if (!AuthManager.get().able("单品打折")) {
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
                            } else {
                                // Discount mode: keys edit tv_discount_percent, and each key press
                                // recomputes the subtotal from it. Opening the panel does not
                                // recalculate until a key is pressed.
                                isSelectedDiscount = true;
                                isSelectedPrice = false;
                                layout_discount_percent.setVisibility(View.VISIBLE);
                                tvCount.setBackgroundColor(context.getResources().getColor(R.color.white));
                                tvCount.setTextColor(context.getResources().getColor(R.color.black));

                                tvPrice.setBackgroundColor(context.getResources().getColor(R.color.white));
                                tvPrice.setTextColor(context.getResources().getColor(R.color.black));

                                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.blue));
                                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.white));

                                // From here the keyboard writes into the discount field, not the
                                // quantity.
                                keyboard.setTextView(tv_discount_percent);

                                tv_do_discount.setText("取消折扣");
                                if (img_gift.getVisibility() == View.VISIBLE) {
                                    img_gift.setVisibility(View.INVISIBLE);
                                    tv_gift.setText("赠送商品");
                                    if (currentProduct != null) {
                                        currentProduct.setGift(false);
                                    }
                                    MyToast.show(context, "赠品不能参与打折", false);
                                }
                                tv_gift.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        //取消打折
                        isSelectedDiscount = false;
                        // Cancelling returns to quantity mode and resets the rate to 10, i.e. full
                        // price.
                        isSelectedPrice = false;
                        tv_do_discount.setText("单品折扣");
                        layout_discount_percent.setVisibility(View.GONE);
                        tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                        tvCount.setTextColor(context.getResources().getColor(R.color.white));
                        tvPrice.setBackgroundColor(context.getResources().getColor(R.color.white));
                        tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                        keyboard.setTextView(tvCount);
                        // subZeroAndDot turns "10.0" into "10" for display; the subtotal then
                        // drops the struck-through original price.
                        currentProduct.setDiscountRate(10);
                        tv_discount_percent.setText(App.subZeroAndDot(currentProduct.getDiscountRate() + ""));
                        calculateSubtotal();
                        tv_gift.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_gift:
                // Gifting needs a quantity of at least 0.001.
                if (DecimalUtil.parse(tvCount.getText().toString()) < 0.001f) {
                    MyToast.show(context, "商品数量为0，无法赠品", false);
                } else {
                    // An invisible gift icon means the line is not a gift yet, so this branch
                    // turns gifting on.
                    if (img_gift.getVisibility() == View.INVISIBLE) {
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
                        } else {
                            img_gift.setVisibility(View.VISIBLE);
                            tv_gift.setText("取消赠送");
                            if (currentProduct != null) {
                                currentProduct.setGift(true);
                                // Turning gifting on also cancels an open discount panel.
                                if (layout_discount_percent.getVisibility() == View.VISIBLE) {
                                    isSelectedDiscount = false;
                                    isSelectedPrice = false;
                                    tv_do_discount.setText("单品折扣");
                                    layout_discount_percent.setVisibility(View.GONE);
                                    tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.white));
                                    tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                                    tvCount.setTextColor(context.getResources().getColor(R.color.white));
                                    keyboard.setTextView(tvCount);
                                    // A field of "0" counts as no discount in calculateSubtotal,
                                    // which stores rate 0 and shows the plain subtotal.
                                    tv_discount_percent.setText("0");
                                    calculateSubtotal();
                                    MyToast.show(context, "赠品不能参与打折", false);
                                }
                            }
                        }
                    } else {
                        img_gift.setVisibility(View.INVISIBLE);
                        tv_gift.setText("赠送商品");
                        if (currentProduct != null) {
                            currentProduct.setGift(false);
                        }
                    }
                }
                break;
            case R.id.tv_count:

                // Quantity mode: quantity highlighted, price and discount fields greyed or white.
                isSelectedDiscount = false;
                isSelectedPrice = false;
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tvCount.setTextColor(context.getResources().getColor(R.color.white));
                tvPrice.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                keyboard.setTextView(tvCount);
                break;
            case R.id.tv_discount_percent:

                // Discount mode without the permission check done by the discount button.
                isSelectedDiscount = true;
                isSelectedPrice = false;
                tvCount.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvCount.setTextColor(context.getResources().getColor(R.color.black));
                tvPrice.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.blue));
                tv_discount_percent.setTextColor(context.getResources().getColor(R.color.white));

                keyboard.setTextView(tv_discount_percent);
                break;
            case R.id.tv_trade:
                // Flips the label between redemption and cancel-redemption; confirm turns the
                // label into useBonus.
                if (tvTrade.getText().toString().equals("积分换购")) {
                    tvTrade.setText("取消换购");
                } else {
                    tvTrade.setText("积分换购");
                }
                break;
            case R.id.tv_remark:
                // Opening the remark panel restores the last saved remark if there is one.
                if (layoutRemark.getVisibility() != View.VISIBLE) {
                    layoutRemark.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(remark)) {
                        editRemark.setText(remark);
                    }
                } else {
                    layoutRemark.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_scales_zero:
                // Sends zero and tare commands to the scale; new readings arrive through
                // onWeightParsed.
                ScalesManager.get().zero();
                break;
            case R.id.tv_scales_tare:
                ScalesManager.get().tare();
                break;
            case R.id.ll_add_sale_staff:
                //导购员
                ArrayList<Staff> staffList = ShopConfUtils.get().getStaffList();
                // With no staff configured, only a toast is shown.
                if (staffList.isEmpty()) {
                    Toast.makeText(getContext(), "暂无员工", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When authorisation is granted, onAccepted calls this handler again with the same
                // view, so the popup then opens.
                if (!AuthManager.get().able("选择销售员")) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "选择销售员") {
                                @Override
                                public void onAccepted() {
                                    // Re-entry re-checks the permission before showing the staff
                                    // list.
                                    EditOrderDialog.this.onViewClicked(llAddSaleStaff);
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
                // Created once and reused, so it keeps the staff list read on the first tap.
                if (mPopWindowStaff == null) {
                    mPopWindowStaff = new SaleStaffListPopupWindow(getContext(), staffList) {
                        @Override
                        public void onStaffSelected(Staff sale_staff) {
                            // Only the working copy gets the staff; it reaches the caller through
                            // confirm.
                            currentProduct.sale_staff = sale_staff;
                            tvSaleStaff.setText("导购员 " + sale_staff.name);
                        }
                    };
                }
                mPopWindowStaff.showAsDropDown(view);
                break;
        }
    }

    /**
     * Lazily created staff picker shown under the staff row.
     */
    private SaleStaffListPopupWindow mPopWindowStaff;

    /**
     * 设置菜品的数量
     *
     * @param numStr
     * @param isSetCount 是否设置文本为当前最新的数量
     *                   因为在文本框中输入后点击确认不用在设置，以免触发多次
     */
    private void setNum(String numStr, boolean isSetCount) {

        // Empty text means a quantity of 0. Text that is not a number makes parseFloat throw.
        if (!TextUtils.isEmpty(numStr)) {
            this.numStr = numStr;
            num = Float.parseFloat(numStr);
        } else {
            this.numStr = "0";
            num = 0;
        }
        // Normalises the text through the float, e.g. "3" becomes "3.0"; subZeroAndDot shows it as
        // "3".
        this.numStr = num + "";
        // Example: price 12.5 and num 3 give 37.5, soon replaced by calculateSubtotal's text.
        total = DecimalUtil.trimByStrValue(price * num, 2);

        tv_total_price_label.setText("小计:");
        tvTotalPrice.setText("¥" + total);
        if (isSetCount) {
            String number = ArithUtil.subZeroAndDot("" + this.numStr);
            tvCount.setText(number);
        }
        //加料数量计算与更新
        calculateChild(currentProduct, num);
        // Must come after calculateChild, which takes the old currentProduct.num as the base for
        // rescaling add-ons. Example: 2 to 3 scales an add-on count of 4 to 6.
        currentProduct.num = num;
        // Redraws the shown subtotal with the new quantity, the discount field and the add-ons.
        calculateSubtotal();
    }

    /**
     * Same as calculateSubtotal except the rate comes from the argument, the unrounded value from
     * the price watcher, rather than the discount field text.
     */
    private void calculateSubtotalByPrice(Float discountPrice) {
        float discount = discountPrice;
        // Base amount at original price; the discount is applied to it below.
        float sumTotalPrice = currentProduct.num * currentProduct.getSingleOriginalPrice();
        float sumAddGoodPrice = 0;
        //折扣不能大于最大折扣率
        if (discount > mMaxDiscount) {
            // A rate above the cap is clamped and written back to the field, e.g. 60 with a cap of
            // 50 becomes 50.
            MyToast.show(context, "折扣率不能大于" + mMaxDiscount, false);
            discount = mMaxDiscount;
            tv_discount_percent.setText(discount + "");
        }
        if (layout_discount_percent.getVisibility() == View.VISIBLE) {
            tv_gift.setVisibility(View.GONE);
        } else {
            tv_gift.setVisibility(View.VISIBLE);
        }

        // 0 and 10 both mean no discount: the rate is stored as given, with no struck-through
        // original.
        if (discount == 0 || discount == 10) {
            layout_old_total_price.setVisibility(View.GONE);
            currentProduct.setDiscountRate(discount);
            tv_total_price_label.setText("小计:");
        } else {
            currentProduct.setDiscountRate(discount);
            layout_old_total_price.setVisibility(View.VISIBLE);
            tv_old_total_price.setText("原价: ¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(sumTotalPrice, 2)));
            //折后价
            sumTotalPrice = sumTotalPrice * discount * 0.1f;
            tv_old_total_price.getPaint().setAntiAlias(true);//设置抗锯齿
            tv_old_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
            tv_total_price_label.setText("折后价:");
        }

        // Add-ons are added at full price whatever the discount. Example: num 2, original 15, rate
        // 8 gives 24, plus 2 add-ons at 3 gives ¥30.
        for (SubPro s : addProductList) {
            sumAddGoodPrice += s.num * s.price;
        }

        // Shows a number rounded to 2 decimals with trailing zeros removed.
        tvTotalPrice.setText("¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(sumTotalPrice + sumAddGoodPrice, 2)));
    }

    /**
     * Recomputes the shown subtotal from currentProduct.num, the single original price, the
     * discount field and every add-on's num * price, and stores the field's rate on
     * currentProduct.
     */
    private void calculateSubtotal() {
        float sumTotalPrice = currentProduct.num * currentProduct.getSingleOriginalPrice();
        // An empty or unparsable field counts as 0, i.e. no discount.
        float discount = getfloat(tv_discount_percent);
        float sumAddGoodPrice = 0;
        //折扣不能大于最大折扣率
        if (discount > mMaxDiscount) {
            MyToast.show(context, "折扣率不能大于" + mMaxDiscount, false);
            discount = mMaxDiscount;
            tv_discount_percent.setText(discount + "");
        }
        if (layout_discount_percent.getVisibility() == View.VISIBLE) {
            tv_gift.setVisibility(View.GONE);
        } else {
            tv_gift.setVisibility(View.VISIBLE);
        }

        // Rates above 10, allowed when mMaxDiscount is 50, raise the total, e.g. 12 makes 20 into
        // 24.
        if (discount == 0 || discount == 10) {
            layout_old_total_price.setVisibility(View.GONE);
            currentProduct.setDiscountRate(discount);
            tv_total_price_label.setText("小计:");
        } else {
            currentProduct.setDiscountRate(discount);
            layout_old_total_price.setVisibility(View.VISIBLE);
            tv_old_total_price.setText("原价: ¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(sumTotalPrice, 2)));
            //折后价
            sumTotalPrice = sumTotalPrice * discount * 0.1f;
            tv_old_total_price.getPaint().setAntiAlias(true);//设置抗锯齿
            tv_old_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
            tv_total_price_label.setText("折后价:");
        }

        // Add-ons are summed after the discount, so they are never discounted.
        for (SubPro s : addProductList) {
            sumAddGoodPrice += s.num * s.price;
        }

        tvTotalPrice.setText("¥" + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(sumTotalPrice + sumAddGoodPrice, 2)));
    }

    /**
     * 获取当前称的重量
     */
    private float current_weight = 0f;

    /**
     * Beeps once the same nonzero weight repeats vpt times (6 on S2 devices, else 2). With vpt 2,
     * readings 1.2, 1.2, 1.2 count 1 then 2 and beep on the third; a different reading resets the
     * count.
     */
    private void playVoice(float floatNumValue) {
        // While the stored weight is 0, the reading is only remembered.
        if (current_weight != 0) {
            if (current_weight == floatNumValue) {
                calculate_count++;
                if (calculate_count == vpt) {
                    //播放提示音
                    SpeechUtils.get().beep();
                }
            } else {
                calculate_count = 0;
            }
        }
        current_weight = floatNumValue;
    }

    /**
     * Fills every view from pro and rebuilds the add-on adapter; it runs from the constructor and
     * again after each scan.
     */
    private void initUI(OrderPro pro) {
        if (pro == null) {
            return;
        }
        String name = pro.getName();
        String unit = pro.unit_name;
        String stockSum = pro.stock_num + "";
        //商品条码
        String bar_code = pro.bar_code;
        // Price and quantity text come from the product, the quantity kept to 3 decimals.
        this.priceStr = DecimalUtil.trim2Str(pro.price);
        this.numStr = DecimalUtil.trim2Str(pro.num, 3);
        remark = pro.remark;
        // The quantity parsed here decides the default below.
        if (!TextUtils.isEmpty(this.numStr)) {
            this.num = Float.parseFloat(this.numStr);
        }
        float num_sum = 0f;
        if (!TextUtils.isEmpty(stockSum)) {
            num_sum = Float.parseFloat(stockSum);
        }
        //如果没设置默认数量,设置默认数量
        if (this.num == 0) {
            // A missing quantity defaults to 1, or to the stock itself when the stock is 1 or
            // less, e.g. stock 0.5 gives 0.5 and stock 0 gives 0.
            if (num_sum > 1) {
                this.num = 1;
                this.numStr = "1";
            } else {
                this.num = num_sum;
                this.numStr = stockSum;
            }

        }
        // Parsed from the trimmed price text and used for the plain total.
        this.price = Float.parseFloat(this.priceStr);
        //精度处理
        total = DecimalUtil.trimByStrValue(this.price * this.num, 2);
        tvName.setText(name);
        if (!TextUtils.isEmpty(remark)) {
            editRemark.setText(remark);
            layoutRemark.setVisibility(View.VISIBLE);
        }
        // Stock is shown only when under 10 units, e.g. 3 shows the remaining stock with its unit.
        if (!TextUtils.isEmpty(stockSum) && !TextUtils.isEmpty(unit)) {
            float stock_num = Float.parseFloat(stockSum);
            if (stock_num < 10) {
                tv_stock_sum.setVisibility(View.VISIBLE);
                tv_stock_sum.setText("剩余" + ArithUtil.subZeroAndDot(stockSum) + unit);
            } else {
                tv_stock_sum.setVisibility(View.GONE);
            }
        }
        // A negative quantity is shown and used as 0.
        if (this.num < 0) {
            this.num = 0;
        }

        // Displayed with 2 decimals; setNum below rewrites the same field.
        tvCount.setText(ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(this.num, 2)));

        tvPrice.setText(priceStr);
        tvUnit.setText("/" + unit);

        tv_total_price_label.setText("小计:");
        tvTotalPrice.setText("¥" + total);

        //备注UI

        initRemarks();
        // 加料菜品

        if (this.addProductList == null || this.addProductList.isEmpty()) {
            // Reloaded only when the list is missing or empty, so counts set during editing
            // survive a scan.
            this.addProductList = ProductDao.getInstance().querySubPro();
        }
        if (this.addProductList != null) {
            // A fresh adapter each call; the previous one and its listener are replaced.
            addGoodAdapter = new AddGoodAdapter(context, this.addProductList);
            recycler_product.setAdapter(addGoodAdapter);
            addGoodAdapter.setOnItemClickLitener(new AddGoodAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int pos) {
                    addGoodAdapter.setClickPosition(pos);
                    currentAddProduct = addProductList.get(pos);
                    // Selecting an add-on sets its count to the product count cut to a whole
                    // number, or 1 when the count is 0, e.g. 2.7 gives 2.
                    add_count = currentProduct.num == 0 ? 1 : (int) currentProduct.num;
                    tv_add_good_count.setText(DecimalUtil.trim2Str(add_count));
                    currentAddProduct.num = add_count;
                    addGoodAdapter.notifyDataSetChanged();
                    calculateSubtotal();
                }
            });
        }

        // The add-on button is hidden when the shop has no add-ons.
        if (this.addProductList == null || this.addProductList.isEmpty()) {
            tv_add_good.setVisibility(View.GONE);
        } else {
            tv_add_good.setVisibility(View.VISIBLE);
            // onViewClicked toggles, so this opens the panel when hidden and hides it when already
            // open.
            onViewClicked(tv_add_good);
        }
        // An existing discount or surcharge reopens the discount panel with the stored rate
        // rounded to 2 decimals.
        if (pro.discounted() || pro.getDiscountRate() > 10) {
            isSelectedDiscount = false;
            isSelectedPrice = false;
            layout_discount_percent.setVisibility(View.VISIBLE);
            tv_discount_percent.setBackgroundColor(context.getResources().getColor(R.color.discount_gray));
            tv_discount_percent.setTextColor(context.getResources().getColor(R.color.red));

            tv_do_discount.setText("取消折扣");
            // The rate goes through a string only to become a float for rounding.
            float f = Float.parseFloat("" + pro.getDiscountRate());
            tv_discount_percent.setText(ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(f, 2)));
            calculateSubtotal();
        }


        //计算子商品的小计
        setNum("" + this.num, true);
        // Shows the chosen staff name, or the bare label when none is set.
        if (pro.sale_staff != null) {
            tvSaleStaff.setText("导购员 " + pro.sale_staff.name);
        } else {
            tvSaleStaff.setText("导购员");
        }
        // Redemption is offered only for products with a points price.
        if (pro.trade_price > 0) {
            tvTrade.setVisibility(View.VISIBLE);
            tvTrade.setText(pro.useBonus() ? "取消换购" : "积分换购");
        } else {
            tvTrade.setVisibility(View.GONE);
        }
    }

    /**
     * Loads preset remark tags and makes each tap toggle that tag in the remark text.
     */
    private void initRemarks() {
        ArrayList mData = new ArrayList();
        SharedPreferences preferencesCF = context.getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE);
        // Presets are stored as one string under CF_NOTE_DEFAULT; with none, the tag list is
        // empty.
        String noteCacheDefaultSetting = preferencesCF.getString("CF_NOTE_DEFAULT", null);
        if (!TextUtils.isEmpty(noteCacheDefaultSetting)) {
            mData.clear();
            // Tags are separated by the literal "<fast>" marker.
            String[] nodeDefaultArray = noteCacheDefaultSetting.split("<fast>");
            for (int i = 0; i < nodeDefaultArray.length; i++) {
                mData.add(nodeDefaultArray[i]);
            }
        }
        RemarkAdapter noteSetAdapter = new RemarkAdapter(mData, context);
        lvNoteSet.setAdapter(noteSetAdapter);
        //备注标签点击事件
        lvNoteSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String result;
                String note = (String) mData.get(position);
                String purse = editRemark.getText().toString();
                // A tag already in the text is removed, otherwise it is appended.
                if (purse.contains(note)) {
                    result = purse.replace(note, "");
                } else {
                    result = purse + "  " + note;
                }
                // Rejoins the words with two spaces after each. Example: "hot" plus tag "mild"
                // gives "hot    mild", then "hot  mild  ".
                String[] resultArray = result.split("\\s+");
                //将所有连续的空白统一为两个空格分隔输出
                if (resultArray != null) {
                    StringBuffer sb = new StringBuffer();
                    for (String ab : resultArray) {
                        sb.append(ab.trim());//去掉所有首尾空格
                        sb.append("  ");
                    }
                    result = sb.toString();
                }
                //更新对应的textView内容
                editRemark.setText(result);
                //光标显示在末尾
                editRemark.setSelection(result.length());
            }
        });
    }

    /**
     * Runs when the dialog stops, after either confirm or cancel.
     */
    @Override
    public void onStop() {
        // Tells the caller first, then detaches from EventBus and the scale so no more readings
        // arrive.
        mOnEditOrderListener.onEditDialogDismiss();
        EventBus.getDefault().unregister(this);
        ScalesManager.get().removeWatcher(this);
        super.onStop();
    }

    /**
     * 根据商品数量的变化按比例调整加料商品数量
     *
     * @param product
     * @param currentNum
     */
    private void calculateChild(OrderPro product, float currentNum) {
        if (addProductList == null) {
            return;
        }
        // The old quantity, taken before setNum updates it, is the base for scaling. A base of 0
        // takes the new value, giving a ratio of 1.
        float num = product.num;
        //原数量为0时取当前数量
        num = num == 0 ? currentNum : num;
        // Both ratios give the same new count, e.g. 4 to 2 divides an add-on count of 6 by 2 to
        // get 3; 2 to 3 multiplies 4 by 1.5.
        float chaNum = currentNum / num;//倍数，用于增加
        float chushu = num / currentNum;//除数，用于减少
        boolean add = currentNum > num;//判断数量是增加还是减少
        for (SubPro sp : addProductList) {
            float addNum = sp.num;
            if (add) {
                addNum = addNum * chaNum;
            } else {
                // Going down to 0 leaves add-on counts as they were, avoiding division by a zero
                // quantity.
                if (currentNum > 0) {

                    addNum = addNum / chushu;
                }
            }
            // Each count is trimmed by DecimalUtil.trim after scaling.
            sp.num = DecimalUtil.trim(addNum);
        }
        if (addGoodAdapter != null) {
            addGoodAdapter.notifyDataSetChanged();
        }
        //更新当前选中加料文本
        if (currentAddProduct != null) {
            tv_add_good_count.setText(ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(currentAddProduct.num)));
        }
    }

    /**
     * 文本框转换为float类型
     *
     * @param tv
     * @return
     */
    private float getfloat(TextView tv) {
        // Returns 0 for an empty field and for text that does not parse; the error is only
        // printed.
        String text = String.valueOf(tv.getText());
        float str = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                str = Float.parseFloat(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    @Override
    public void dismiss() {
        //强制隐藏软键盘
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        // Hides any soft keyboard opened by the remark field before the window closes.
        super.dismiss();
    }

    /**
     * Flavor section, shown only when flavors exist; assigned in bindView.
     */
    private LinearLayout layout_add_flavor;

    /**
     * Hides the discount and gift buttons. Later subtotal recalculations set the gift button's
     * visibility again from the discount panel state.
     */
    public void setNotAllowDiscount() {
        tv_do_discount.setVisibility(View.GONE);
        tv_gift.setVisibility(View.GONE);
    }
}
