/*
 * Dialog that takes a coupon code from the on-screen pay keyboard, the system keyboard, a scan gun
 * or, where supported, a built-in camera scanner, checks it against the server, and hands a
 * voucher payment method to onConfirm. confirm() and queryCoupon() call each other through the
 * usable flag: confirm() runs a lookup while the code is not yet validated, and a lookup that
 * passes in confirming mode calls confirm() again to build the payment. Any text change clears
 * usable, so an edited code is always checked again. mHold is set while a confirming lookup runs
 * and is cleared on each rejection path, and scan-gun keys skip the scan helper while it is set.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Voucher;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryCouponResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

import java.util.Calendar;
import java.util.Date;

/**
 * The chosen payment is delivered by overriding onConfirm, which does nothing in this class.
 */
public class InputCouponCodeDialogbackup extends BaseDialog implements
        ScanGunKeyEventHelper.OnScanListener {

    private SurfaceView surfaceView;
    private SunmiScanner sunmiScanner;
    private TextView tvConfirm;
    private TextView tvVerf;
    private RelativeLayout rlBackground;
    private EditText etCouponCode;
    private ImageView ivCloseInputDiscount;
    private LinearLayout llDialog;
    private         KeyboardViewForPay keyboard ;

    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();

    /**
     * Host activity, needed by the camera scanner that init() creates.
     */
    private Activity activity;
    private Order mOrder;
    private float mPriceUnpaid;
    private String mOrderNo;
    /**
     * Last voucher returned by the server. It is kept even when a later check rejects it, so
     * confirm() relies on usable as well.
     */
    private Voucher voucher;
    /**
     * True only after the current code passed every check in queryCoupon, and reset by any change
     * to the text.
     */
    private boolean usable;

    /**
     * True while a confirming lookup is pending, so scan-gun key events are not turned into
     * another lookup.
     */
    private boolean mHold;

    private View mIvClose;
    private View mTvVerf;
    private View mTvConfirm;
    private View mRlBackground;
    private View mLlDialogContent;

    /**
     * order must be non-null because its number is read at once; init() runs last so its listeners
     * find every field set.
     */
    public InputCouponCodeDialogbackup(Activity activity, float priceUnpaid, Order order) {
        super(activity);
        this.activity = activity;
        mPriceUnpaid = priceUnpaid;
        mOrder = order;
        mOrderNo = order.getNo();
        init();
    }

    public void init() {

        setContentView(R.layout.dialog_input_coupon_code);
        bindView(getWindow().getDecorView());
        // Clearing usable here means a code that passed a check and was then edited must be looked
        // up again before payment; the cursor is kept at the end so keyboard input appends.
        etCouponCode.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                usable = false;
                etCouponCode.setSelection(etCouponCode.getText().length());
            }
        });

        // The pay keyboard writes at most 20 characters straight into the code field.
        keyboard.setMaxLeng(20);
        keyboard.setTextView(etCouponCode);
        // The remark button opens the system soft keyboard for input the pay keyboard cannot give.
        keyboard.setRemark("系统输入法", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.showSoftKeyboard(etCouponCode, getContext());
            }
        });
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                confirm();
            }
        });
        mScanGunKeyEventHelper.setOnScanListener(this);
        // The camera scanner is only created on supported devices and renders into surfaceView.
        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(activity, new SunmiScanner.OnT1miniScanListener() {
                @Override
                public void onT1miniScanResult(String barcode) {
                    boolean isEmpty = TextUtils.isEmpty(etCouponCode.getText().toString());
                    etCouponCode.setText(barcode);
                    // A scan only confirms on its own when the field was empty before; a scan over
                    // an existing code just replaces the text.
                    if (isEmpty == true)
                        onViewClicked(tvConfirm);
                }
            });
            sunmiScanner.onStart(surfaceView);
        }
    }

    /**
     * Two-stage: while usable is false this only starts a confirming lookup, whose success calls
     * back here with usable true to build the payment.
     */
    private void confirm() {
        String discountCode = etCouponCode.getText().toString();
        if (!usable) {
            queryCoupon(false);
        } else {

            // Guards against a null voucher even though usable is true; resets both flags so the
            // next attempt queries again.
            if (voucher == null) {
                toast("错误的券");
                usable = false;
                mHold = false;
                return;
            }

            PayMethod payMethod = PayMethod.newVoucherPayMethod(voucher, mOrderNo);
            String voucherType = voucher.type;
            String packageProid = voucher.package_proid;
            // For a package voucher the first combo line with the voucher's package product id is
            // the target. Any discount, gift flag or promotion difference on that line is reset
            // and the order totals recounted, then the payment is priced at the line's single
            // original price.
            if (!TextUtils.isEmpty(voucherType) && voucherType.equals("套餐券")) {
                OrderPro targetComboPro = null;
                for (OrderPro pro : mOrder.prolist) {
                    if (pro.proid.equals(packageProid) && pro.isCombo()) {
                        targetComboPro = pro;
                        break;
                    }
                }

                if (targetComboPro == null) {
                    toast("未找到套餐商品:" + voucher.name);
                    mHold = false;
                    return;
                }

                if (targetComboPro.hasDiscounts()) {
                    targetComboPro.setGift(false);
                    targetComboPro.setDiscountRate(10f);
                    targetComboPro.promotion_plan_diff_price = 0f;
                    targetComboPro.promotion_staged_diff_price = 0f;
                    mOrder.recountDiscountPrice();
                }
                payMethod.price = targetComboPro.getSingleOriginalPrice();
            }

            // Hands the payment to the override before closing the dialog.
            onConfirm(payMethod);
            dismiss();
        }
    }

    /**
     * Close and background dismiss; the verify button runs a check-only lookup; the confirm button
     * follows the two-stage confirm.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.rl_background:
                dismiss();
                break;
            case R.id.tv_verf:
                queryCoupon(true);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * isExamine true only reports whether the code would be accepted; false also applies it
     * through confirm(). mHold is raised only in the second case.
     */
    private void queryCoupon(boolean isExamine) {
        if (!isExamine) mHold = true;
        String code = etCouponCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请先输入券码");
            mHold = false;
            return;
        }
        // The lookup sends the code, the unpaid amount given at construction and the order number.
        ParamsMap params = new ParamsMap()
                .add("no", code)
                .add("pay_price", mPriceUnpaid)
                .add("order_no", mOrderNo)
                .add("appid", "YOUR_APP_ID");

        // Each rejection inside success shows a message and clears mHold so scanning works again.
        HttpRequest.post(App.getTP5URL() + "/CouponV2/getCouponByNoCpt",
                params, "YOUR_APP_SECRET", new CallbackPro<QueryCouponResult>
                        (QueryCouponResult.class) {
                    @Override
                    public void success(QueryCouponResult result) {
                        if (result.isSucceed() && result.result != null) {
                            voucher = result.result;
                            String status = voucher.status;
                            // Only an empty status or the unused status passes; any other status
                            // is shown to the user.
                            if (!TextUtils.isEmpty(status) && !status.equals("未使用")) {
                                toast("该券" + status);
                                mHold = false;
                                return;
                            }
                            String weekDays = voucher.week_days;

                            if (!TextUtils.isEmpty(weekDays)) {
                                Date d = new Date(System.currentTimeMillis());
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(d);
                                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                                // Calendar counts Sunday as 1 through Saturday as 7; this maps it
                                // to Monday 1 through Sunday 7, so Sunday 1 becomes 7 and
                                // Wednesday 4 becomes 3. week_days is matched by substring, e.g.
                                // "135" allows Monday, Wednesday and Friday.
                                int myWeekDay = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
                                if (!weekDays.contains("" + myWeekDay)) {
                                    toast("该券在当前时间不可用");
                                    mHold = false;
                                    return;
                                }
                            }

                            // When the voucher forbids other discounts, any existing payment of
                            // the discount type rejects it.
                            if (!TextUtils.isEmpty(voucher.allow_other_discount) && voucher
                                    .allow_other_discount.equals("否")) {
                                boolean hasOtherDiscounts = false;
                                for (PayMethod pm : mOrder.paymethod_list) {
                                    if (pm.type.equals("优惠")) {
                                        hasOtherDiscounts = true;
                                        break;
                                    }
                                }

                                if (hasOtherDiscounts) {
                                    toast("该券不与其它优惠共享");
                                    mHold = false;
                                    return;
                                }
                            }

                            int stackNum = voucher.stack_num;
                            // A stack_num of 0 means no limit. Otherwise discount payments whose
                            // card number starts with SV or sv are counted; e.g. stack_num 2 with
                            // two such payments already present rejects a third.
                            if (stackNum != 0) {
                                int svNum = 0;
                                for (PayMethod pm : mOrder.paymethod_list) {
                                    if (pm.type.equals("优惠") && (pm
                                            .card_no.startsWith("SV") || pm.card_no.startsWith
                                            ("sv"))) {
                                        svNum++;
                                    }
                                }

                                if (stackNum <= svNum) {
                                    toast("该类型券最多可用" + voucher.stack_num + "张");
                                    mHold = false;
                                    return;
                                }
                            }

                            float couponPrice = DecimalUtil.parse(voucher.price);
                            float limit = DecimalUtil.parse(voucher.limit);
                            float excludeCategorysPrice = 0f;

                            String cateIds = voucher.except_cate_id;
                            // Sums the real price of lines whose cate_id is not listed in
                            // except_cate_id. A line is skipped when its cate_id matches a whole
                            // entry of the comma-separated list.
                            if (!TextUtils.isEmpty(cateIds)) {
                                for (OrderPro pro : mOrder.prolist) {
                                    if (("," + cateIds + ",").contains("," + pro.cate_id + ",")) {
                                        continue;
                                    }
                                    excludeCategorysPrice += pro.getRealPrice();
                                }
                            }

                            String voucherType = voucher.type;
                            // A package voucher is worth the combo line's single original price
                            // rather than the server's price.
                            if (!TextUtils.isEmpty(voucherType) && voucherType.equals("套餐券")) {
                                OrderPro targetComboPro = null;
                                for (OrderPro pro : mOrder.prolist) {
                                    if (pro.proid.equals(voucher.package_proid) && pro
                                            .isCombo()) {
                                        targetComboPro = pro;
                                        break;
                                    }
                                }

                                if (targetComboPro == null) {
                                    toast("未找到套餐商品:" + voucher.name);
                                    mHold = false;
                                    return;
                                }
                                couponPrice = targetComboPro.getSingleOriginalPrice();
                            }

                            float orderPrice = mOrder.getUnpaidPrice();
                            // The non-excluded subtotal replaces the unpaid amount only when it is
                            // nonzero and not larger: unpaid 80 and subtotal 50 gives 50, while
                            // subtotal 0 keeps 80.
                            if (excludeCategorysPrice != 0f && excludeCategorysPrice <=
                                    orderPrice) {
                                orderPrice = excludeCategorysPrice;
                            }
                            // An empty overlay or the no-overlay value leaves discounted, gift and
                            // promotion-reduced lines out of the threshold sum below.
                            String overlay = voucher.overlay;
                            boolean unOverlay = true;
                            if (!TextUtils.isEmpty(overlay) && !overlay.equals("不叠加")) {
                                unOverlay = false;
                            }

                            String exCates = voucher.range_except_categorys;
                            String exPros = voucher.range_except_pros;
                            // Wrapping lists and ids in commas makes contains() match whole
                            // entries: ",12,5," contains ",5," but not ",1,".
                            if (!TextUtils.isEmpty(exCates)) {
                                exCates = "," + exCates + ",";
                            }
                            if (!TextUtils.isEmpty(exPros)) {
                                exPros = "," + exPros + ",";
                            }

                            String rangeType = voucher.range_type;
                            String rangeList = voucher.range_list;

                            String cates = "";
                            String pros = "";

                            // A range type mentioning category restricts by cate_id, one
                            // mentioning product restricts by proid; with neither, or an empty
                            // list, every line is in range.
                            if (!TextUtils.isEmpty(rangeType) && !TextUtils.isEmpty(rangeList)) {
                                rangeList = "," + rangeList + ",";
                                if (rangeType.contains("分类")) {
                                    cates = rangeList;
                                } else if (rangeType.contains("商品")) {
                                    pros = rangeList;
                                }
                            }

                            float considerPrice = 0;
                            // Sums the real price of lines in range and not excluded; this sum is
                            // compared only with the threshold, not with the coupon value.
                            for (OrderPro pro : mOrder.prolist) {
                                if (unOverlay && (pro.discounted() || pro.isGift() || pro
                                        .hasReduceOfPromotion())) {
                                    continue;
                                }
                                String cateId = "," + pro.cate_id + ",";
                                String proid = "," + pro.proid + ",";
                                if (
                                        (!TextUtils.isEmpty(exCates) && exCates.contains(cateId))
                                                || (!TextUtils.isEmpty(exPros) && exPros.contains
                                                (proid))
                                                || (!TextUtils.isEmpty(cates) && !cates.contains
                                                (cateId))
                                                || (!TextUtils.isEmpty(pros) && !pros.contains
                                                (proid))
                                        ) {
                                    continue;
                                }

                                considerPrice += pro.getRealPrice();
                            }
                            // E.g. a limit of 100 with 99.5 of eligible lines fails.
                            if (considerPrice < limit) {
                                toast("不满足优惠门槛");
                                mHold = false;
                                return;
                            }

                            // E.g. a 30 coupon against an order price of 20 fails, so the voucher
                            // never exceeds what it can cover.
                            if (couponPrice > orderPrice) {
                                toast("不满足优惠金额");
                                mHold = false;
                                return;
                            }
                            // With usable now true, confirm() takes its payment branch.
                            usable = true;
                            if (isExamine) {
                                toast("该券可用");
                            } else {
                                confirm();
                            }
                        } else {
                            toast(result, "该券码不可用");
                            mHold = false;
                        }
                    }

                    @Override
                    public void failure(CallbackPro.ErrorType errorType, int httpCode) {
                        super.failure(errorType, httpCode);
                        toast("网络不给力，请重试");
                        mHold = false;
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun events go to the helper and are reported as unhandled only while no confirming
        // lookup is pending; during one they take the normal dispatch path.
        if (DevicesUtil.isScanGun(event) && !mHold) { // 扫描枪
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onScanForBarCode(String barCode) {
        // Setting the text clears usable, so confirm() always starts a fresh lookup for the
        // scanned code.
        etCouponCode.setText(barCode);
        confirm();
    }

    /**
     * Stops both scanners when the dialog leaves the screen; the camera scanner is dropped so it
     * is not stopped twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (sunmiScanner != null)
            sunmiScanner.onStop();
        mScanGunKeyEventHelper.onDestroy();
        sunmiScanner = null;
    }

    @Override
    public void onScanForResult(Product product, String scanCode) {

    }

    @Override
    public void dismiss() {
        // Hides the system keyboard first so it does not stay open after the dialog closes.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        super.dismiss();
    }

    /**
     * Looks up each control twice, once as its typed field and once as a plain View for the click
     * listeners.
     */
    private void bindView(View mRootView) {
        ivCloseInputDiscount = mRootView.findViewById(R.id.iv_close);
        tvVerf = mRootView.findViewById(R.id.tv_verf);
        etCouponCode = mRootView.findViewById(R.id.et_coupon_code);
        tvConfirm = mRootView.findViewById(R.id.tv_confirm);
        rlBackground = mRootView.findViewById(R.id.rl_background);
        keyboard = mRootView.findViewById(R.id.keyboard);
        surfaceView = mRootView.findViewById(R.id.surface_view);
        llDialog = mRootView.findViewById(R.id.ll_dialog_content);

        //设置事件监听
        mIvClose = mRootView.findViewById(R.id.iv_close);
        mTvVerf = mRootView.findViewById(R.id.tv_verf);
        mTvConfirm = mRootView.findViewById(R.id.tv_confirm);
        mRlBackground = mRootView.findViewById(R.id.rl_background);
        mLlDialogContent = mRootView.findViewById(R.id.ll_dialog_content);

        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvVerf.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mRlBackground.setOnClickListener(v -> onViewClicked(v));
        // ll_dialog_content matches no case in onViewClicked, so its clicks are consumed without
        // effect.
        mLlDialogContent.setOnClickListener(v -> onViewClicked(v));
    }

    public void onConfirm(PayMethod payMethod) {

    }
}
