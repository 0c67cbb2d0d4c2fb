/*
 * Shows a dialog that takes a coupon code for one order and hands back how it will be paid, in one
 * of three modes held in couponType: "common", "douyin" or "meituan". In common mode, confirm()
 * first runs queryCoupon(false) through a background SearchCouponTask. When that query succeeds it
 * calls confirm() again, which builds a voucher PayMethod and passes it to onConfirm. In the two
 * group-buy modes, queryTicket posts the code to the server and splits the reply into selectable
 * rows in rvInf; ticking a row adds its coupon to chooseData. confirmDYMT then checks the
 * selection against the order's lines and passes a price to onConfirmDYMT. Codes arrive from the
 * on-screen keyboard, the Enter key, a scan gun routed through dispatchKeyEvent, or the
 * SunmiScanner camera.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.TicketInf;
import com.torterex.kewuyou.fast.model.bean.TicketRelatedInf;
import com.torterex.kewuyou.fast.model.bean.Voucher;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryDyMtResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.coupon.CouponUtils;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.module.task.SearchCouponTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

import java.util.ArrayList;
import java.util.Iterator;

//输入券码弹窗（常用券、抖音、美团团购券）
public class InputCouponCodeDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {
    /**
     * The dialog has three modes, selected by couponType: common vouchers, and Douyin or Meituan
     * group-buy codes. Each mode uses its own input field and its own confirm path.
     */
    private ImageView image;
    private View mTvVerf;
    private View mTvConfirm;
    private View mIvClose;
    private View mLlDialogContent, mRlBackground;
    /**
     * Its scan listener is this dialog; dispatchKeyEvent feeds it scan-gun keys and onStop
     * releases it.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    /**
     * Set to true only when queryCoupon runs for a real confirm, not a verify check. While it is
     * true, dispatchKeyEvent stops handing scan-gun keys to the helper. It is cleared when the
     * code is empty, the query fails, or the voucher is missing or its combo product is not found.
     */
    private boolean mHold;
    private String mOrderNo;
    private Activity activity;
    private LinearLayout llDialog;
    private float mPriceUnpaid;
    private ImageView ivCloseInputDiscount;
    private TextView tvVerf;
    private EditText etCouponCode;
    private TextView tvConfirm;
    private RelativeLayout rlBackground;
    private KeyboardViewForPay keyboard;
    private SurfaceView surface_view;
    /**
     * Best voucher picked by the last successful queryCoupon; confirm only reads it while usable
     * is true.
     */
    private Voucher voucher;
    /**
     * mOrder and order point to the same Order; both names are used below.
     */
    private Order mOrder;
    private View btCancel;
    private View btConfirm;
    private EditText etInput;
    private View btVerify;
    private View imgView;
    private RecyclerView rvInf;

    private SunmiScanner sunmiScanner;       //t1mini扫码

    public ArrayList<OrderPro> ChooseProlist = new ArrayList<>();
    private Order order;    //订单
    private QueryDyMtResult.Result resultData;   //抖音返回Result
    private QueryDyMtResult.Result chooseData;   //被选择的对象
    /**
     * Replaced by a new adapter on every refreshUI call.
     */
    private SimpleRecycleViewAdapter<QueryDyMtResult.Result> mAdapterHangupOrder;  //recycleler的adapter

    private ArrayList<QueryDyMtResult.Result> listData = new ArrayList<>();   //用来显示的数组
    /**
     * Set true only after queryCoupon succeeds, and reset to false by any edit of etCouponCode, so
     * a changed code is always queried again before it is used.
     */
    private boolean usable; //券码可用
    private LinearLayout llCommon;
    private LinearLayout llDouyin;
    private TextView tvDouyin;
    private TextView tvCommon;
    private TextView tvMeituan;
    private TextView tvTips;
    /**
     * 输入的团购券码
     */
    private String inputCode = "";
    /**
     * Holds "common", "douyin" or "meituan"; onViewClicked sets it when a tab is chosen, and every
     * confirm and scan path branches on it.
     */
    private String couponType = "";   //用来判断当前点击的类型

    /**
     * order must not be null, because its number is read at once; init runs here, so the views are
     * bound before the caller can use the dialog.
     */
    public InputCouponCodeDialog(Activity activity, float priceUnpaid, Order order) {
        super(activity);
        this.activity = activity;
        this.mPriceUnpaid = priceUnpaid;
        this.mOrder = order;
        this.order = order;
        this.mOrderNo = order.getNo();
        init();
    }

    public void init() {
        couponType = "common";   //默认常用券
        setContentView(R.layout.dialog_input_coupon_code);
        bindView(getWindow().getDecorView());

        // Editing the common code clears usable, so the next confirm queries the new code and does
        // not reuse the voucher found for the old one.
        etCouponCode.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String newText) {
                usable = false;
                etCouponCode.setSelection(etCouponCode.getText().length());
            }
        });

        // Caps what the on-screen keyboard will type into the field at 20 characters.
        keyboard.setMaxLeng(20);
        keyboard.setTextView(etCouponCode);

        // The keyboard's extra key opens the system soft keyboard for the common field;
        // onViewClicked moves this key to etInput when a group-buy tab is chosen.
        keyboard.setRemark("系统输入法", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.showSoftKeyboard(etCouponCode, getContext());
            }
        });

        // With TYPE_NULL, focusing etInput does not bring up the system keyboard; text comes from
        // the on-screen keyboard, a scanner, or the extra key.
        etInput.setInputType(InputType.TYPE_NULL);

        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                // The keyboard's confirm key follows the active mode, in the same way as
                // tv_confirm in onViewClicked.
                if (couponType.equals("common")) {
                    confirm();
                } else {
                    confirmDYMT();
                }

            }
        });
        //扫码枪监听
        mScanGunKeyEventHelper.setOnScanListener(this);

        // The camera scanner is only created on devices that App reports as supporting it;
        // otherwise sunmiScanner stays null, and onStop checks for that.
        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(activity, new SunmiScanner.OnT1miniScanListener() {
                @Override
                public void onT1miniScanResult(String code) {
                    // Emptiness is read from the common code field before any text is replaced. In
                    // common mode a scan only auto-confirms when that field was empty beforehand;
                    // in the group-buy modes the scanned code is queried at once.
                    boolean isEmpty = TextUtils.isEmpty(etCouponCode.getText().toString());
                    if (couponType.equals("common")) {
                        etCouponCode.setText(code);
                    } else {
                        etInput.setText(code);
                        queryTicket();
                    }
                    if (isEmpty && couponType.equals("common")) {
                        onViewClicked(tvConfirm);
                    }
                }
            });
            sunmiScanner.onStart(surface_view);
        }
        //输入框监听
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //光标移到末尾
                etInput.setSelection(etInput.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //键盘监听
        etInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press of Enter sends one query and not a
                // second one on key-up; returning true keeps the Enter out of the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        queryTicket();
                        return true;
                    }
                }
                return false;
            }
        });
        // Covers keyboards that report Done or Enter as an editor action rather than a key event;
        // event may be null here, so it is checked before use.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) // 判断是否为Enter键
                ) {
                    queryTicket(); // 处理回车事件
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Empty in this class. confirm() calls it with the built PayMethod just before it dismisses,
     * so any use of the result has to come from an override.
     */
    public void onConfirm(PayMethod pm) {
    }

    //团购券确认（抖音、美团）
    public void onConfirmDYMT(QueryDyMtResult.Result chooseData, float price, String codeNumber, String couponType) {

    }

    /**
     * Works in two passes. While usable is false, it only starts queryCoupon(false), and the
     * success callback calls this method again. On the second pass, it turns the stored voucher
     * into a pay method.
     */
    private void confirm() {
        String code = etCouponCode.getText().toString();
        //查询券
        if (!usable) {
            // The code read above is not used here; queryCoupon reads the field again itself.
            queryCoupon(false);
        } else {

            if (voucher == null) {
                toast("错误的券");
                usable = false;
                mHold = false;
                return;
            }

            // Unless the combo branch below changes it, the pay method keeps the price that
            // newVoucherPayMethod gave it.
            PayMethod pm = PayMethod.newVoucherPayMethod(voucher, mOrderNo);
            String tv_type = voucher.type;
            String proid = voucher.package_proid;
            // A combo voucher needs a combo line in the order whose proid matches
            // voucher.package_proid; the first such line is used.
            if (!TextUtils.isEmpty(tv_type) && tv_type.equals("套餐券")) {

                OrderPro orderPro = null;
                for (OrderPro op : mOrder.prolist) {
                    if (op.proid.equals(proid) && op.isCombo()) {
                        orderPro = op;
                        break;
                    }
                }

                if (orderPro == null) {
                    toast("未找到套餐商品:" + voucher.name);
                    mHold = false;
                    return;
                }
                // 清除套餐商品的优惠后重算订单价格
                if (orderPro.hasDiscounts()) {
                    orderPro.setGift(false);
                    orderPro.setDiscountRate(10);
                    orderPro.promotion_plan_diff_price = 0;
                    orderPro.promotion_plan_no = "";
                    orderPro.promotion_staged_diff_price = 0;
                    orderPro.promotion_combo_diff_price = 0;
                    mOrder.recountDiscountPrice();
                }
                // The voucher pays exactly one unit of the combo, at its original price. This is
                // read after any discounts were cleared and the order total was recounted.
                pm.price = orderPro.getSingleOriginalPrice();
            }

            // Runs only on the second pass of confirm, so onConfirm always gets a non-null
            // voucher.
            onConfirm(pm);
            dismiss();
        }
    }

    /**
     * Needs at least one ticked coupon. Then it picks how to price the selection: cash vouchers,
     * vouchers with no linked products, or vouchers tied to products in the order.
     */
    private void confirmDYMT() {
        if (chooseData == null || chooseData.coupon_list == null || chooseData.coupon_list.size() == 0) {
            toast("请先选择券...", false);
            return;
        }
        // For a cash voucher the price is the sum of the ticked coupons, so ticking 30.0 and 20.0
        // gives 50.0.
        if (chooseData.type.equals("代金券")) {
            float getPrice = 0;
            for (TicketInf ticketInf : chooseData.coupon_list) {
                getPrice += ticketInf.price;
            }
            onConfirmDYMT(chooseData, getPrice, inputCode, couponType);
            dismiss();
        } else {
            // If the coupon lists no products, the staff pick order lines in
            // TuanGouProChooseDialog, and the price is the sum of the picked lines' price fields.
            if (chooseData.prolist.size() == 0) {
                new TuanGouProChooseDialog(mContext, new TuanGouProChooseDialog.onConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<OrderPro> prolist) {
                        float getPrice = 0;
                        for (OrderPro pro : prolist) {
                            getPrice += pro.price;
                        }

                        onConfirmDYMT(chooseData, getPrice, inputCode, couponType);
                        dismiss();
                    }
                }, order.prolist).show();
            } else {
                boolean canUse = true;
                // Each ticked coupon needs the full num of every linked product, so the units
                // needed are ticketRelatedInf.num times chooseNum.
                int chooseNum = chooseData.coupon_list.size();
                float getPrice = 0;
                //判断券或商品是否合法
                for (TicketRelatedInf ticketRelatedInf : chooseData.prolist) {
                    int useNum = 0;
                    float pricePro = 0;
                    boolean isHaveProid = false;
                    //循环订单商品
                    for (OrderPro orderProItem : order.prolist) {
                        // Only lines whose gift_from is "未赠送" count. Units from several matching
                        // lines add up, but pricePro keeps the price of the last matching line.
                        if (orderProItem.gift_from.equals("未赠送") && orderProItem.proid.equals(String.valueOf(ticketRelatedInf.proid))) {
                            useNum += orderProItem.num;
                            isHaveProid = true;
                            pricePro = (float) orderProItem.price;
                        }
                    }
                    // For example, with price 12.5, num 1 and 2 ticked coupons, 25.0 is added.
                    // This is added before the quantity check, but a failed check stops the
                    // confirm anyway.
                    getPrice += pricePro * (ticketRelatedInf.num * chooseNum);
                    // If the order has only 1 unit but 2 are needed, the loop ends at once and
                    // nothing is confirmed.
                    if (useNum < ticketRelatedInf.num * chooseNum) {
                        canUse = false;
                        break;
                    }
                    //订单中必须有该团购商品
                    if (!isHaveProid) {
                        canUse = false;
                    }
                    if (!canUse) {
                        break;
                    }
                }
                //能用的情况
                if (canUse) {
                    //美团需要合并相同的券
                    if (couponType.equals("meituan")) {
                        // The "meituan" mode sends a single coupon entry: the ticked entries are
                        // replaced by one copy of the first, with num set to how many were ticked,
                        // so 3 ticked rows become one entry with num 3.
                        TicketInf ticketInf = chooseData.coupon_list.get(0).copy();
                        int count = chooseData.coupon_list.size();
                        chooseData.coupon_list.clear();
                        chooseData.coupon_list.add(ticketInf);
                        chooseData.coupon_list.get(0).num = count;
                    }
                    onConfirmDYMT(chooseData, getPrice, inputCode, couponType);
                    dismiss();
                } else {
                    toast("该笔订单无法满足团购券的使用条件！", false);
                }
            }
        }
    }


    //根据code查询券
    private void queryTicket() {
        // The code is stored in inputCode so that the later confirm passes the code that was
        // queried, because refreshUI empties etInput afterwards.
        inputCode = etInput.getText().toString();
        String type = "";
        if (couponType.equals("douyin")) {
            type = "抖音";
        } else if (couponType.equals("meituan")) {
            type = "美团";
        }
        // An empty code sends no request and keeps the current list and selection.
        if (TextUtils.isEmpty(inputCode)) {
            toast("券码不能为空", false);
        } else {
            showLoadingDlg("正在查询券信息...", false);
            listData.clear();   //每次查询显示前需要先清空数组
            // With chooseData null, confirmDYMT turns down a confirm until the new reply arrives.
            chooseData = null;
            if (mAdapterHangupOrder != null) {
                mAdapterHangupOrder.notifyDataSetChanged();
            }
            // The type value depends on the mode; in "common" mode it is sent empty.
            ParamsMap paramsMap = new ParamsMap()
                    .add("shop_id", ShopConfUtils.get().getShopId())
                    .add("code", inputCode)
                    .add("type", type);
            HttpRequest.post(App.getTP5URL() + "/Coupon/prepareThirdCoupon", paramsMap, "YOUR_APP_SECRET", new CallbackPro<QueryDyMtResult>(QueryDyMtResult.class) {

                @Override
                public void success(QueryDyMtResult result) {

                    // A success with a null result only shows a toast, and the list stays empty
                    // from the clearing above.
                    if (result.isSucceed()) {
                        if (result.result == null) {
                            toast("查询错误，请检查券码");
                        } else {
                            //先赋值给resultData
                            resultData = result.result;
                            // The selection starts as a copy of the reply with no coupons in it;
                            // ticking rows fills its coupon_list.
                            chooseData = result.result.copy();
                            chooseData.coupon_list.clear();
                            Log.i("抖音返回值", JsonUtil.toJson(resultData));
                            //将列表拆分为每个一组，后期用于显示
                            if (couponType.equals("douyin")) {
                                //抖音处理(如果有多个优惠券)
                                int size = result.result.coupon_list.size();
                                // In "douyin" mode there is one row per returned coupon; each row
                                // is a copy of the reply holding only that coupon.
                                for (int i = 0; i < size; i++) {
                                    listData.add(resultData.copy());
                                    listData.get(i).coupon_list.clear();
                                    listData.get(i).coupon_list.add(result.result.coupon_list.get(i).copy());
                                }
                            } else {
                                //美团处理
                                //剩余的券张数
                                int remainNumber = result.result.coupon_list.get(0).max_num;
                                // In "meituan" mode the reply is turned into max_num rows, taken
                                // from the first coupon. Each row holds its own copy of that
                                // coupon, so a max_num of 3 shows three rows that can be ticked
                                // one by one.
                                for (int i = 0; i < remainNumber; i++) {
                                    listData.add(resultData.copy());
                                    //设置
                                    listData.get(i).coupon_list.clear();
                                    listData.get(i).coupon_list.add(result.result.coupon_list.get(0).copy());
                                }
                            }
                            Log.i("数组值", JsonUtil.toJson(listData));
                            //显示在UI上
                            refreshUI();
                        }
                    } else {
                        toast(result.getErrmsg());
                    }
                    // The loading dialog closes on every path through success.
                    dismissLoadingDlg();
                }
            });
        }
    }

    //UI处理
    private void refreshUI() {
        // Builds a new adapter over listData each time; each row shows the title and price of the
        // single coupon it holds.
        mAdapterHangupOrder = new SimpleRecycleViewAdapter<QueryDyMtResult.Result>(getContext(), listData, R.layout.item_douyin_list) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, final int position, final QueryDyMtResult.Result data) {
                int remainNumber = data.coupon_list.get(0).max_num;
                for (int i = 0; i < remainNumber; i++) {
                    //设置颜色
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
                    TextView tvName = (TextView) holder.findView(R.id.tv_name);
                    TextView tvPrice = (TextView) holder.findView(R.id.tv_price);
                    CheckBox cb_choose = (CheckBox) holder.findView(R.id.cb_choose);
                    RelativeLayout rl_all = (RelativeLayout) holder.findView(R.id.rl_all);
                    String type = data.coupon_list.get(0).title;
                    double price = data.coupon_list.get(0).price;
                    //设置显示
                    tvName.setText(type);
                    tvPrice.setText(String.valueOf(price));
                    //点击事件
                    rl_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping anywhere on the row flips the checkbox, and the
                            // checked-change listener below then updates the selection.
                            boolean checked = cb_choose.isChecked();
                            cb_choose.setChecked(!checked);

                        }
                    });

                    // The listener is removed first so that restoring the checked state of a
                    // reused view does not add or remove coupons in chooseData.
                    cb_choose.setOnCheckedChangeListener(null);
                    cb_choose.setChecked(chooseData.coupon_list.contains(data.coupon_list.get(0)));
                    //点击选择框
                    cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            //判断
                            if (isChecked) {
                                // The row's own coupon object is added and removed, so contains
                                // and remove match it by the list's equality check.
                                chooseData.coupon_list.add(data.coupon_list.get(0));
                            } else {
                                chooseData.coupon_list.remove(data.coupon_list.get(0));
                            }
                        }
                    });

                }

            }
        };
        rvInf.setAdapter(mAdapterHangupOrder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvInf.setLayoutManager(layoutManager);
        // Clears the code after every rebuild, so the next scan or typed code starts from an empty
        // field.
        etInput.setText("");
    }

    /**
     * 查询券
     *
     * @param isVerf：是否只查询券是否可用
     */
    private void queryCoupon(final boolean isVerf) {
        // Only a real confirm sets the hold; a check started from tv_verf never blocks scan-gun
        // input.
        if (!isVerf) {
            mHold = true;
        }
        //输入的券码
        String couponCode = etCouponCode.getText().toString();
        if (TextUtils.isEmpty(couponCode)) {
            toast("请先输入券码");
            mHold = false;
            return;
        }

        // Searches for the code against the order number; ok and onError are the only places the
        // outcome is handled.
        SearchCouponTask task = new SearchCouponTask(couponCode, mOrderNo) {
            @Override
            public void ok(ArrayList<Voucher> vouchers) {
                Order order = mOrder;

                try {
                    // GetBestOne picks one voucher from the results for this order. If it throws,
                    // the exception message is shown and usable keeps its old value.
                    voucher = CouponUtils.GetBestOne(vouchers, order);
                    usable = true;

                    if (isVerf) {
                        toast("该券可用");
                    } else {
                        // usable is already true here, so this second call of confirm goes
                        // straight to building the pay method.
                        confirm();
                    }
                } catch (Exception e) {
                    toast(e.getMessage());
                    mHold = false;
                }
            }

            @Override
            public void onError(String err) {
                toast(err);
                mHold = false;
            }
        };
        // Runs through TaskManager, so confirm returns before the result is known.
        TaskManager.get().addTask(task);
    }

    /**
     * Scan-gun keys are taken here, before normal dispatch, and returning false keeps the raw
     * characters out of the focused field. While mHold is set, they go through normal dispatch
     * instead.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //扫码枪事件处理(在这里已经处理了)
        if (DevicesUtil.isScanGun(event)) {
            if (!mHold) {
                //扫码枪信号
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * In "common" mode the scanned code is set before confirm; the change clears usable, so
     * confirm always queries it first.
     */
    @Override
    public void onScanForBarCode(String barCode) {
        if (couponType.equals("common")) {
            etCouponCode.setText(barCode);
            confirm();
        } else {
            etInput.setText(barCode);
            queryTicket();
        }

    }

    @Override
    public void onScanForResult(Product mProduct, String barCode) {
        //这里不需要做任何处理
    }

    /**
     * Stops the camera scanner and releases the scan-gun helper; sunmiScanner is set to null after
     * both.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (sunmiScanner != null) {
            sunmiScanner.onStop();
        }
        mScanGunKeyEventHelper.onDestroy();
        sunmiScanner = null;

    }

    /**
     * The soft keyboard is hidden while the window is still attached, before the dialog closes.
     */
    @Override
    public void dismiss() {
        //关闭前需要消失软键盘

        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        super.dismiss();
    }


    /**
     * Switching tabs changes which field the on-screen keyboard writes into and what its extra key
     * opens. Choosing "douyin" or "meituan" also empties the list shown.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            //常用点击事件
            case R.id.tv_title_common:
                //UI处理
                llDouyin.setVisibility(View.GONE);
                llCommon.setVisibility(View.VISIBLE);
                tvCommon.setTextColor(getContext().getColor(R.color.black));
                tvCommon.setTypeface(Typeface.DEFAULT_BOLD);
                tvDouyin.setTextColor(getContext().getColor(R.color.text_gray));
                tvDouyin.setTypeface(Typeface.DEFAULT);
                tvMeituan.setTextColor(getContext().getColor(R.color.text_gray));
                tvMeituan.setTypeface(Typeface.DEFAULT);
                //光标
                etCouponCode.requestFocus();
                //键盘处理
                keyboard.setTextView(etCouponCode);
                keyboard.setRemark("系统输入法", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtils.showSoftKeyboard(etCouponCode, getContext());
                    }
                });
                // couponType changes only after the views are switched, and every later confirm or
                // scan reads it.
                couponType = "common";
                break;
            //抖音点击事件
            case R.id.tv_title_douyin:
                //UI处理
                llCommon.setVisibility(View.GONE);
                llDouyin.setVisibility(View.VISIBLE);
                tvDouyin.setTextColor(getContext().getColor(R.color.black));
                tvDouyin.setTypeface(Typeface.DEFAULT_BOLD);
                tvCommon.setTextColor(getContext().getColor(R.color.text_gray));
                tvCommon.setTypeface(Typeface.DEFAULT);
                tvMeituan.setTextColor(getContext().getColor(R.color.text_gray));
                tvMeituan.setTypeface(Typeface.DEFAULT);
                image.setImageResource(R.mipmap.douyin);
                //光标
                etInput.requestFocus();
                //键盘处理
                keyboard.setTextView(etInput);
                keyboard.setRemark("系统输入法", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtils.showSoftKeyboard(etInput, getContext());
                    }
                });
                // Clearing listData and rebuilding leaves an empty list, so rows from the other
                // group-buy mode are not shown.
                listData.clear();
                refreshUI();
                tvTips.setText("请扫描或输入抖音团购券");
                couponType = "douyin";
                break;
            //美团点击事件
            case R.id.tv_title_meituan:
                //UI处理
                llCommon.setVisibility(View.GONE);
                llDouyin.setVisibility(View.VISIBLE);
                tvDouyin.setTextColor(getContext().getColor(R.color.text_gray));
                tvDouyin.setTypeface(Typeface.DEFAULT);
                tvMeituan.setTextColor(getContext().getColor(R.color.black));
                tvMeituan.setTypeface(Typeface.DEFAULT_BOLD);
                tvCommon.setTextColor(getContext().getColor(R.color.text_gray));
                tvCommon.setTypeface(Typeface.DEFAULT);
                image.setImageResource(R.mipmap.meituan);
                //光标
                etInput.requestFocus();
                //键盘处理
                keyboard.setTextView(etInput);
                keyboard.setRemark("系统输入法", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftKeyboardUtils.showSoftKeyboard(etInput, getContext());
                    }
                });
                listData.clear();
                refreshUI();
                tvTips.setText("请扫描或输入美团团购券");
                couponType = "meituan";
                break;
            //查询
            case R.id.bt_verify:
            case R.id.img_close:
                // Both ids start a group-buy query of whatever etInput holds.
                queryTicket();
                break;
            //关闭事件
            case R.id.rl_background:
            case R.id.iv_close:
                // Tapping the background or the close icon closes the dialog without calling
                // either confirm hook.
                dismiss();
                break;
            case R.id.tv_confirm:
                if (couponType.equals("common")) {
                    confirm();
                } else {
                    confirmDYMT();
                }
                break;
            case R.id.tv_verf:
                // A check only: on success it stores the voucher and sets usable, so the next
                // confirm skips the query.
                queryCoupon(true);
                break;
        }
    }

    /**
     * 绑定控件
     *
     * @param view
     */
    private void bindView(View view) {
        // Finds every view the dialog uses and sends their clicks to onViewClicked. Some views are
        // looked up twice under two field names.
        etInput = view.findViewById(R.id.et_input_no);
        surface_view = view.findViewById(R.id.surface_view);
        rvInf = view.findViewById(R.id.rv_inf);
        btCancel =  view.findViewById(R.id.bt_cancel);
        btConfirm =  view.findViewById(R.id.bt_confirm);
        btVerify =  view.findViewById(R.id.bt_verify);
        btVerify.setOnClickListener(v -> onViewClicked(v));
        ivCloseInputDiscount =  view.findViewById(R.id.iv_close);
        tvVerf =  view.findViewById(R.id.tv_verf);
        etCouponCode =  view.findViewById(R.id.et_coupon_code);
        tvConfirm =  view.findViewById(R.id.tv_confirm);
        rlBackground =  view.findViewById(R.id.rl_background);
        keyboard =  view.findViewById(R.id.keyboard);
        surface_view =  view.findViewById(R.id.surface_view);
        llDialog =  view.findViewById(R.id.ll_dialog_content);
        mIvClose =  view.findViewById(R.id.iv_close);
        mTvVerf =  view.findViewById(R.id.tv_verf);
        mTvConfirm =  view.findViewById(R.id.tv_confirm);
        mRlBackground =  view.findViewById(R.id.rl_background);
        mLlDialogContent =  view.findViewById(R.id.ll_dialog_content);
        tvCommon =  view.findViewById(R.id.tv_title_common);
        tvDouyin =  view.findViewById(R.id.tv_title_douyin);
        tvMeituan =  view.findViewById(R.id.tv_title_meituan);
        llCommon =  view.findViewById(R.id.ll_common);
        llDouyin =  view.findViewById(R.id.ll_douyin);
        tvTips =  view.findViewById(R.id.tv_tips);
        image =  view.findViewById(R.id.image);
        tvCommon.setOnClickListener(v -> onViewClicked(v));
        tvDouyin.setOnClickListener(v -> onViewClicked(v));
        tvMeituan.setOnClickListener(v -> onViewClicked(v));
        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvVerf.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mRlBackground.setOnClickListener(v -> onViewClicked(v));
        // The content area matches no case in onViewClicked. Its listener lets taps inside the
        // dialog be taken by the content area and not by rl_background, which would dismiss the
        // dialog.
        mLlDialogContent.setOnClickListener(v -> onViewClicked(v));


    };
}
