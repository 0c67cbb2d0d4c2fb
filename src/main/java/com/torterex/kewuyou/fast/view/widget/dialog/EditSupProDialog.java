/*
 * Edits one order line's quantity, discount, unit price, total price and gift flag on a copy of
 * the OrderPro, so nothing reaches the original until confirm. Tapping a number field opens a
 * SupermarketKeyboard. Its confirm callback validates the entry and turns price edits at or below
 * the original price into a discount rate. It then checks staff rights, the minimum discount and
 * the shop's below-cost rule, and redraws with refreshUI. Confirm writes price, quantity, gift
 * flag and discount rate back into the original object and hands it to the abstract ok.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ListUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;

public abstract class EditSupProDialog extends BaseDialog {
    /**
     * The caller's line; only confirm changes it, in place.
     */
    private OrderPro mProOriginal;
    /**
     * Working copy that every edit and refreshUI use.
     */
    private OrderPro mProCopy;
    private TextView tvBarcode;
    private TextView tvName;
    private TextView tvUnitName;
    private TextView tvOriginalPrice;
    private ImageView ivClose;
    private TextView tvNum;
    private TextView tvDiscount;
    private TextView tvFinalSinglePrice;
    private TextView tvFinalTotalPrice;
    private TextView tvCancel;
    private TextView tvConfirm;
    private LinearLayout llGift;
    private SmoothCheckBox cbGift;
    private OrderManager mOrderMng;

    public EditSupProDialog(Context context, OrderPro pro) {
        super(context);
        mProOriginal = pro;
        // The copy must exist before init, because initView and refreshUI read it.
        mProCopy = mProOriginal.copy();
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_change_pro_price);
        bindView(getWindow().getDecorView());
        mOrderMng = OrderManager.get();
        initView();
    }

    private void initView() {
        cbGift.setChecked(mProCopy.isGift());
        // Without the gift right, turning gift on is reverted at once. The revert re-enters this
        // listener with false and is ignored too, so the copy never changes while the right is
        // missing.
        cbGift.setOnCheckedChangeListener((box, checked) -> {
            boolean unable = AuthManager.get().unable("赠品");
            if (checked) {
                if (unable) {
                    cbGift.setChecked(false);
                    toast("当前员工没有赠送权限");
                }
            }
            if (unable) return;
            mProCopy.setGift(checked);
            // Either toggle resets the rate to 10, which the discount field shows as 100.
            mProCopy.setDiscountRate(10);  //切换到赠送的时候，需把折扣率设置成原来值
            refreshUI();
        });
        refreshUI();

    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_gift:
                // Tapping the row flips the checkbox, which runs the listener above.
                cbGift.setChecked(!cbGift.isChecked());
                break;
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_num:
            case R.id.tv_discount:
            case R.id.tv_final_single_price:
            case R.id.tv_final_total_price:
                boolean isPriceChange = ListUtil.contains(view, tvFinalSinglePrice, tvFinalTotalPrice);
                boolean isDiscount = view == tvDiscount;
                SupermarketKeyboard keyboard = new SupermarketKeyboard(getContext(), (TextView) view, true, isPriceChange, isDiscount, new SupermarketKeyboard.IClick() {
                    @Override
                    public void onClickConfirm(String value) {
                        // From here on, fValue is meant to end as a rate on the 0–10 scale, unless
                        // canDiscount is turned off.
                        float fValue = DecimalUtil.trim(value, 6);
                        // Saved so the blocking below-cost cases can restore the price that the
                        // price branch resets.
                        float price = mProCopy.price;
                        //原价
                        float original_price = mProCopy.original_price;
                        boolean isSinglePrice = view == tvFinalSinglePrice;
                        boolean isTotalPrice = view == tvFinalTotalPrice;
                        boolean canDiscount = true;
                        // A quantity change never touches the discount.
                        if (view == tvNum) {
                            if (fValue <= 0) {
                                toast("商品数量不能为零");
                                return;
                            }
                            mProCopy.num = fValue;
                            canDiscount = false;
                        } else if (view == tvDiscount) {
                            // The discount is typed as a percent. Entries above 100 or at most 0.1
                            // are rejected, and an entry of 85 becomes a rate of 8.5.
                            if (fValue > 100 || fValue <= 0.1) {
                                toast("错误的折扣率");
                                return;
                            }
                            //折扣需除10,单位是折
                            fValue = DecimalUtil.trim(fValue / 10);
                        } else {
                            if (fValue <= 0) {
                                toast("商品金额不能为零");
                                return;
                            }
                            mProCopy.price = original_price;
                            //设置原价，不能用初始价，改变价格应该按照原价和金额计算
                            if (isSinglePrice || isTotalPrice) {
                                if (isSinglePrice) {
                                    //单价
                                    Log.i("单改价格", "onClickConfirm: " + fValue);
                                    // saleBelow selects the below-cost rule: 0 warns but goes on,
                                    // 1 skips the check, and 2 shows a dialog, restores the saved
                                    // price and stops. For example, with cost 8 and a typed price
                                    // of 6, rule 2 leaves the price as it was.
                                    if (ShopConfUtils.get().saleBelow() == 0 && DecimalUtil.trim(mProCopy.getCost_price()) > fValue) {
                                        new AlertDialog(mContext) {
                                            @Override
                                            public void onConfirm() {
                                                dismiss();
                                            }
                                        }.setTitle("提示").setHint("注意！！！商品售价低于进价").setConfirmText("确定").show();
                                    } else if (ShopConfUtils.get().saleBelow() == 1) {

                                    } else if (ShopConfUtils.get().saleBelow() == 2 && DecimalUtil.trim(mProCopy.getCost_price()) > fValue) {
                                        new AlertDialog(mContext) {
                                            @Override
                                            public void onConfirm() {
                                                dismiss();
                                            }
                                        }.setTitle("提示").setHint("商品售价不允许低于进价").setConfirmText("确定").show();
                                        mProCopy.price = price;
                                        return;
                                    }

                                } else if (isTotalPrice) {
                                    //总价
                                    fValue = DecimalUtil.trim(fValue / mProCopy.num, 5);
                                }

                                // By here fValue is a unit price; a typed total was divided by
                                // num, so 30 over 2 gives 15. Above the original price it becomes
                                // the new price and the copy's rate is left as it was. Otherwise
                                // it becomes a rate: 15 against an original of 20 gives 7.5.
                                if (original_price < fValue) {
                                    mProCopy.price = fValue;
                                    canDiscount = false;
                                } else {
                                    //改变后的价格不高于商品原价则是折扣
                                    float discount = DecimalUtil.trim(fValue / original_price * 10, 7);
                                    fValue = discount;
                                    //是折扣
                                }
                            } else {
                                fValue = 10;
                            }
                        }
                        //判断是否是修改折扣
                        if (canDiscount) {
                            //修改折扣，需要判断是否有打折权限
                            if (AuthManager.get().unable("单品打折")) {
                                canDiscount = false;
                                toast("当前员工没有单品打折权限");
                            }

                            // Checks the discounted unit price against cost; price 20 at rate 7.5
                            // gives 15. The same three saleBelow rules apply, and these checks run
                            // even when the discount right is missing.
                            float realPrice = mProCopy.price * fValue / 10;
                            Log.i("折扣", "onClickConfirm: " + realPrice + "\n" + mProCopy.getCost_price());
                            if (ShopConfUtils.get().saleBelow() == 0 && DecimalUtil.trim(mProCopy.getCost_price()) > realPrice) {
                                new AlertDialog(mContext) {
                                    @Override
                                    public void onConfirm() {
                                        dismiss();
                                    }
                                }.setTitle("提示").setHint("注意！！！商品售价低于进价").setConfirmText("确定").show();
                            } else if (ShopConfUtils.get().saleBelow() == 1) {

                            } else if (ShopConfUtils.get().saleBelow() == 2 && DecimalUtil.trim(mProCopy.getCost_price()) > realPrice) {
                                new AlertDialog(mContext) {
                                    @Override
                                    public void onConfirm() {
                                        dismiss();
                                    }
                                }.setTitle("提示").setHint("商品售价不允许低于进价").setConfirmText("确定").show();
                                mProCopy.price = price;
                                return;
                            }

                            // A rate below the cashier's minimum is not applied. The toast shows
                            // the minimum in the same 0–10 units.
                            float minDiscount = AuthManager.get().getMinDiscount();
                            if (fValue < minDiscount) {
                                canDiscount = false;
                                toast("当前收银员最低折扣为" + minDiscount + "折");
                            }
                        }
                        // Only a rate that passed every check is stored, but the fields are
                        // redrawn from the copy either way.
                        if (canDiscount) {
                            mProCopy.setDiscountRate(fValue);
                        }
                        refreshUI();
                    }

                    @Override
                    public void onClickDismiss() {
                        // Closing the keyboard redraws every field from the copy, so unapplied
                        // typing does not stay on screen.
                        refreshUI();
                    }
                }) {
                    @Override
                    public int backgroundId() {
                        // Only the two price fields get the selector background; the others get 0.
                        return ListUtil.contains(view, tvFinalSinglePrice, tvFinalTotalPrice) ? R.drawable.selector_normal : 0;
                    }
                };
                if (isDiscount) {
                    // The discount keyboard allows values up to 100, the largest percent the
                    // discount branch accepts.
                    keyboard.setMaxDiscountValue(100);
                }
                keyboard.setMaxDecimalPlace(2);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws every field from the copy, showing the discount as the rate times 10 (7.5 shows as
     * 75). For a gift, the total shows 0 and the discount and both price fields are disabled,
     * while the quantity stays editable.
     */
    private void refreshUI() {
        OrderPro pro = mProCopy;
        tvBarcode.setText(pro.bar_code);
        tvName.setText(pro.name);
        tvUnitName.setText(pro.unit_name);
        tvOriginalPrice.setText(DecimalUtil.format(pro.original_price));
        boolean gift = pro.isGift();
        tvNum.setText(DecimalUtil.subZeroAndDot(pro.num));
        tvDiscount.setText(DecimalUtil.subZeroAndDot(pro.getDiscountRate() * 10));
        float singleRealPrice = pro.getSingleRealPrice();
        tvFinalSinglePrice.setText(DecimalUtil.format(singleRealPrice));
        float price = pro.getRealPrice();
        price = gift ? 0 : price;
        tvFinalTotalPrice.setText(DecimalUtil.format(price));
        tvDiscount.setEnabled(!gift);
        tvFinalSinglePrice.setEnabled(!gift);
        tvFinalTotalPrice.setEnabled(!gift);
    }

    /**
     * Copies the edited values into the caller's object in place, forcing the rate to 10 for a
     * gift, then closes and passes that same object to ok.
     */
    private void confirm() {
        OrderPro pro = mProOriginal;
        OrderPro copy = mProCopy;
        pro.price = copy.price;
        pro.num = copy.num;
        boolean gift = copy.isGift();
        pro.setGift(gift);
        float discountRate = copy.getDiscountRate();
        discountRate = gift ? 10 : discountRate;
        pro.setDiscountRate(discountRate);
        dismiss();
        ok(mProOriginal);

    }

    /**
     * Receives the updated original OrderPro after the dialog has been dismissed.
     */
    public abstract void ok(OrderPro pro);

    private void bindView(View mContainerView) {
        ivClose = (ImageView) mContainerView.findViewById(R.id.iv_close);
        tvBarcode = (TextView) mContainerView.findViewById(R.id.tv_barcode);
        tvName = (TextView) mContainerView.findViewById(R.id.tv_name);
        tvUnitName = (TextView) mContainerView.findViewById(R.id.tv_unit_name);
        tvOriginalPrice = (TextView) mContainerView.findViewById(R.id.tv_original_price);
        tvNum = (TextView) mContainerView.findViewById(R.id.tv_num);
        tvDiscount = (TextView) mContainerView.findViewById(R.id.tv_discount);
        tvFinalSinglePrice = (TextView) mContainerView.findViewById(R.id.tv_final_single_price);
        tvFinalTotalPrice = (TextView) mContainerView.findViewById(R.id.tv_final_total_price);
        tvCancel = (TextView) mContainerView.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) mContainerView.findViewById(R.id.tv_confirm);
        llGift = (LinearLayout) mContainerView.findViewById(R.id.ll_gift);
        cbGift = (SmoothCheckBox) mContainerView.findViewById(R.id.cb_gift);

        // Each listener routes to onClick; the gift checkbox itself reacts through its
        // checked-change listener instead.
        ivClose.setOnClickListener(it -> onClick(it));
        tvNum.setOnClickListener(it -> onClick(it));
        tvDiscount.setOnClickListener(it -> onClick(it));
        tvFinalSinglePrice.setOnClickListener(it -> onClick(it));
        tvFinalTotalPrice.setOnClickListener(it -> onClick(it));
        tvCancel.setOnClickListener(it -> onClick(it));
        tvConfirm.setOnClickListener(it -> onClick(it));
        llGift.setOnClickListener(it -> onClick(it));

    }
}
