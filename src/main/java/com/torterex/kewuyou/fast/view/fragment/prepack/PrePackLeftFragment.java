/*
 * Drives the left pane of the pre-pack label screen: the operator picks a product through
 * onProSelected, adjusts quantity and price, and prints labels. Text watchers on the quantity and
 * price fields recompute the total and a discount hint. They share mHoldEdit so that their own
 * text changes do not re-enter them. A scale parser is registered with the shared ScalesManager
 * while the view exists; it writes the live weight and the stability state, and for weighed
 * products it also fills the quantity. Printing reads the current fields, checks the label printer
 * settings and hands a PrePackPrintData to PrintManager.
 */
package com.torterex.kewuyou.fast.view.fragment.prepack;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.PrePackPrintData;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.LabelPrintSetFragment;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;

import java.util.Calendar;

public class PrePackLeftFragment extends BaseFragment implements PrePackEventAction {

    private TextView tvEmpty;
    private EditText etNum;
    private EditText etPrice;
    private TextView tvName;
    private TextView tvUnit;
    private TextView tvUnitPrice;
    private TextView tvHintDiscount;
    private TextView tvRealPrice;
    private TextView tvPrintNum;
    private ImageView ivAdd;
    private ImageView ivMinus;
    private EditText etQgp;
    private TextView tvWeigh;
    private TextView tvWeighStatus;

    private TextView tvDate;
    private SwitchButton sbPackageTime;
    private View mLayoutShowDate;

    private View mTvZero;
    private View mIvAdd;
    private View mIvMinus;
    private View mTvPrint;

    /**
     * Re-entrancy guard shared by the quantity and price watchers. It is set while a watcher
     * computes or rewrites text, so the change events raised by its own setText return at once.
     */
    private boolean mHoldEdit;

    /**
     * True when the selected product is sold by weight; only then do scale readings overwrite the
     * quantity field. It is not reset when the product becomes null.
     */
    private boolean mUnitOfWeight;
    /**
     * Product being packed; null until onProSelected runs, and print refuses to run without it.
     */
    private ProductItem mPro;

    /**
     * Labels per print job, starting at 1.
     */
    private int mPrintNum = 1;

    //地磅
    private WeighConfig mWeighCfg = new WeighConfig();
    /**
     * Scale readings arrive through these callbacks and are posted to the UI thread; each one is
     * dropped while the fragment is not visible.
     */
    private WeightParsedListener mParser = new WeightParser("克") {
        @Override
        public void onParsed(float weight) {
            if (!isVisible()) return;
            runOnUiThread(() -> {
                // The reading is divided by 1000 for the kg display, so 1250 becomes 1.25 before
                // formatting.
                tvWeigh.setText(DecimalUtil.format3(weight / 1000) + "kg");
                // For weighed products the reading is converted to the product's own unit and
                // written into the quantity field, which fires the total recalculation.
                if (mUnitOfWeight && mPro != null) {
                    float num = ProductUtils.getWeightByUnit(weight, mPro.getUnitName());
                    etNum.setText(DecimalUtil.format3(num));
                }
            });
        }

        @Override
        public void onWeightKeep(float weight) {
            if (!isVisible()) return;
            runOnUiThread(() -> {
                // Stable and floating states only change the status label.
                tvWeighStatus.setText("稳定");
            });
        }

        @Override
        public void onFloating() {
            if (!isVisible()) return;
            runOnUiThread(() -> {
                tvWeighStatus.setText("未稳定");
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepack_left, container, false);
        // Views are bound before onViewCreated because initView and the scale callbacks use them.
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Weighing settings load before the views are configured, and the scale watcher is added
        // last so no reading reaches half-configured views.
        initData();
        initView();
        ScalesManager.get().addWatcher(mParser);
    }

    @Override
    public void onDestroyView() {
        // The parser registered in onViewCreated leaves the shared scales manager with the view.
        ScalesManager.get().removeWatcher(mParser);
        super.onDestroyView();
    }

    private void initData() {
        mWeighCfg = mWeighCfg.load();
    }

    private void initView() {
        // Recomputes the total as quantity (trimmed to 3 decimals) times price, e.g. 1.5 at 12
        // gives 18. The same instance is attached to both fields.
        SimpleTextChangedListener calcWatcher = new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                if (mHoldEdit) return;
                mHoldEdit = true;

                float num = DecimalUtil.trim(etNum.getText().toString(), 3);
                float price = DecimalUtil.trim(etPrice.getText().toString());
                float realPrice = num * price;
                tvRealPrice.setText(DecimalUtil.format(realPrice) + "元");

                mHoldEdit = false;
            }
        };
        // For products not sold by weight, forces the quantity to a whole number (2.7 becomes 2)
        // and moves the cursor to the end. This watcher is registered before calcWatcher, so both
        // ignore the nested setText through mHoldEdit. calcWatcher then runs for the original
        // change and reads the already-truncated text.
        etNum.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                if (mPro == null) return;
                if (mHoldEdit) return;
                mHoldEdit = true;

                if (!ProductUtils.isUnitOfWeight(mPro)) {
                    etNum.setText((int) DecimalUtil.trim(s) + "");
                    etNum.setSelection(etNum.length());
                }

                mHoldEdit = false;
            }
        });
        etNum.addTextChangedListener(calcWatcher);
        etPrice.addTextChangedListener(calcWatcher);
        // Shows a discount hint when the typed price differs from the product's list price, e.g.
        // list 10 and typed 8 gives 80%. A list price of 0 keeps the hint hidden, which also
        // avoids dividing by zero.
        etPrice.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                ProductItem item = mPro;
                tvHintDiscount.setVisibility(View.GONE);
                if (item != null) {
                    float price = DecimalUtil.trim(item.getPrice());
                    float newPrice = DecimalUtil.trim(s);
                    if (price != newPrice && price != 0) {
                        tvHintDiscount.setVisibility(View.VISIBLE);
                        String tip1 = DecimalUtil.format(price) + "元" + "/" + item.getUnitName();
                        String tip2 = DecimalUtil.subZeroAndDot(newPrice / price * 100) + "%";
                        tvHintDiscount.setText(String.format("原价%s，折扣%s", tip1, tip2));
                    }
                }
            }
        });

        // Toggling stores the choice, then either fills the current date and makes the date row
        // tappable, or clears the date so the label gets an empty package date.
        sbPackageTime.setOnCheckedChangeListener((view1, isChecked) -> {
            SPUtils.put("print_pre_package_time", sbPackageTime.isChecked());

            if (sbPackageTime.isChecked()) {
                tvDate.setText(DateUtil.getCurDate());
                mLayoutShowDate.setClickable(true);
            } else {
                tvDate.setText("");
                mLayoutShowDate.setClickable(false);
            }
        });

        // Restores the stored choice, true when nothing is stored; the block below applies the
        // date state directly, whether or not setChecked fires the listener.
        sbPackageTime.setChecked(SPUtils.getBool("print_pre_package_time", true));

        if (sbPackageTime.isChecked()) {
            tvDate.setText(DateUtil.getCurDate());
            mLayoutShowDate.setClickable(true);
        } else {
            tvDate.setText("");
            mLayoutShowDate.setClickable(false);
        }
    }

    /**
     * Single click handler for the date row and the zero, plus, minus and print buttons;
     * onKeyboardClickConfirm also enters here.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_show_date:
                pickTime();
                break;
            case R.id.tv_zero:
                ScalesManager.get().zero();
                break;
            case R.id.iv_add:
                setPrintNum(mPrintNum + 1);
                break;
            case R.id.iv_minus:
                setPrintNum(mPrintNum - 1);
                break;
            case R.id.tv_print:
                print();
                break;
            default:
                break;
        }
    }

    private void pickTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DATE);

        // The picker's month is zero-based, hence the +1. Month and day are zero-padded, so month
        // index 2 and day 5 give year/03/05. The result replaces the shown date, which is also the
        // date that gets printed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.dialog_date, (DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) -> {
            StringBuilder sb = new StringBuilder();
            sb.append(pickedYear);
            sb.append("/");
            if (pickedMonth + 1 < 10) {
                sb.append("0").append(pickedMonth + 1);
            } else {
                sb.append(pickedMonth + 1);
            }
            sb.append("/");
            if (pickedDay < 10) {
                sb.append("0").append(pickedDay);
            } else {
                sb.append(pickedDay);
            }
            tvDate.setText(sb);
        }, year, month, day);
        datePickerDialog.show();
    }

    //按钮打印
    private void print() {
        ProductItem pro = mPro;
        // Without a selected product nothing is printed.
        if (isEmpty(pro)) {
            toast("请先选中商品");
            return;
        }

        float num = DecimalUtil.trim(etNum.getText().toString(), 3);
        float originPrice = DecimalUtil.trim(etPrice.getText().toString());
        // Only weighed products are capped at 999.99; counted items pass at any total.
        float realPrice = DecimalUtil.trim(originPrice * num);
        if (ProductUtils.isUnitOfWeight(pro) && realPrice > 999.99) {
            toast("暂不支持金额大于999");
            return;
        }

        // Printer settings are loaded on every print, so changes made on the settings page apply
        // without reopening this screen.
        LabelPrintConfig cfg = (LabelPrintConfig) new LabelPrintConfig().load();

        // A disabled printer, or one with no device id, stops printing and offers to open the
        // label printer settings page instead.
        if (!cfg.enable || TextUtils.isEmpty(cfg.device_pid)) {
            alert("未设置或开启标签打印机，是否前往设置？", new OnSimpleConfirmListener() {
                @Override
                public void ok() {
                    IntentUtil.toSettingPage(getContext(), map("PARAM_ROUTER", LabelPrintSetFragment.class.getName()));
                }
            });
            return;
        }

        // Snapshot of the form: quantity and total as computed above, price re-read from its
        // field, and the qgp and date text as shown.
        PrePackPrintData printData = new PrePackPrintData();
        printData.pro = pro;
        printData.printNum = mPrintNum;
        printData.originPrice = DecimalUtil.trim(etPrice.getText().toString());
        printData.num = num;
        printData.realPrice = realPrice;
        printData.qgp = etQgp.getText().toString();
        printData.packageDate = tvDate.getText().toString();

        PrintManager.getInstance().printLabel(getContext(), printData);
    }

    //设置打印数量
    private void setPrintNum(int printNum) {
        mPrintNum = printNum;
        // Disabling minus at 1 keeps the buttons from taking the count to 0 or below.
        ivMinus.setEnabled(printNum > 1);
        tvPrintNum.setText(printNum + "");
    }

    public void refreshUI() {
        ProductItem bean = mPro;

        // With no product, shows the empty hint, a placeholder name and kg as the unit.
        tvEmpty.setVisibility(isEmpty(bean) ? View.VISIBLE : View.GONE);

        String name = "未选择";
        String unit = "kg";
        if (bean != null) {
            name = bean.getName();
            // mUnitOfWeight is refreshed only when a product exists.
            mUnitOfWeight = ProductUtils.isUnitOfWeight(bean);
            unit = bean.getUnitName();
        }
        tvName.setText(name);
        tvUnit.setText(unit);
        tvUnitPrice.setText("元/" + unit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the product labels each time the fragment resumes.
        refreshUI();
    }

    public void clearFocus() {
        // Broadcasts a ClearFocusEvent on LiveEventBus, keyed by the event class's simple name, to
        // whatever subscribes to that key.
        LiveEventBus.get(ClearFocusEvent.class.getSimpleName()).post(new ClearFocusEvent());
    }

    @Override
    public void onProSelected(ProductItem bean) {
        // mPro is set before the fields change so that the watchers fired by setText see the new
        // product. Quantity is checked against the new product's unit, and the discount hint
        // compares against its own price, so the hint stays hidden. bean must not be null, since
        // getPrice is called on it.
        mPro = bean;
        mUnitOfWeight = ProductUtils.isUnitOfWeight(bean);
        etNum.setText("1");
        etPrice.setText(DecimalUtil.format(bean.getPrice()));
        refreshUI();
    }

    @Override
    public void onKeyboardClickConfirm() {
        // Follows the same path as a tap on the print button.
        onViewClicked(fvb(R.id.tv_print));
    }

    private void bindView(View view) {
        tvEmpty = view.findViewById(R.id.tv_empty);
        etNum = view.findViewById(R.id.et_num);
        etPrice = view.findViewById(R.id.et_price);
        tvName = view.findViewById(R.id.tv_name);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvUnitPrice = view.findViewById(R.id.tv_unit_price);
        tvHintDiscount = view.findViewById(R.id.tv_hint_discount);
        tvRealPrice = view.findViewById(R.id.tv_real_price);
        tvPrintNum = view.findViewById(R.id.tv_print_num);
        ivAdd = view.findViewById(R.id.iv_add);
        ivMinus = view.findViewById(R.id.iv_minus);
        etQgp = view.findViewById(R.id.et_qgp);
        tvWeigh = view.findViewById(R.id.tv_weigh);
        tvWeighStatus = view.findViewById(R.id.tv_weigh_status);

        tvDate = view.findViewById(R.id.tv_date);
        sbPackageTime = view.findViewById(R.id.sb_packge_time);
        mLayoutShowDate = view.findViewById(R.id.layout_show_date);

        mTvZero = view.findViewById(R.id.tv_zero);
        mIvAdd = view.findViewById(R.id.iv_add);
        mIvMinus = view.findViewById(R.id.iv_minus);
        mTvPrint = view.findViewById(R.id.tv_print);

        // All tappable views share onViewClicked, which dispatches by view id.
        mLayoutShowDate.setOnClickListener(this::onViewClicked);
        mTvZero.setOnClickListener(this::onViewClicked);
        mIvAdd.setOnClickListener(this::onViewClicked);
        mIvMinus.setOnClickListener(this::onViewClicked);
        mTvPrint.setOnClickListener(this::onViewClicked);
    }
}
