/*
 * A dialog that takes a third-party coupon code, typed or scanned, and asks the server what the
 * code covers. It then lists each returned coupon as its own checkable row. Ticked coupons are
 * gathered into chooseData, and confirm() checks them against the current order before passing the
 * selection, a total and the code to onConfirm(), which subclasses override. Scan input arrives
 * through a scan-gun key helper, or through a built-in scanner when the device supports one.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.TicketInf;
import com.torterex.kewuyou.fast.model.bean.TicketRelatedInf;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryDyMtResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;

public class DouYinDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener
{

    public ArrayList<OrderPro> ChooseProlist = new ArrayList<>();//选择商品
    /**
     * One row per returned coupon: each entry is a copy of the whole result whose coupon_list
     * holds just that coupon.
     */
    private ArrayList<QueryDyMtResult.Result> listData = new ArrayList<>();

    private SimpleRecycleViewAdapter<QueryDyMtResult.Result> mAdapterHangupOrder;
    private QueryDyMtResult.Result resultData;
    /**
     * Working selection: starts as a copy of the result with an emptied coupon_list that the row
     * checkboxes add to and remove from. It is null until a query succeeds.
     */
    private QueryDyMtResult.Result chooseData;
    private EditText etInput;  //  输入券号
    private View imgView;
    private View btCancel;  //  返回
    private View btConfirm;  //  确定
    private View btVerify;  //  验证
    private RecyclerView rvInf;  // 券信息
    private SurfaceView surface_view;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    private SunmiScanner sunmiScanner;
    private Order order;
    /**
     * Code captured when the query was sent, so onConfirm still gets it after refreshUI() clears
     * the input field.
     */
    private String inputCode = "";

    private Activity activity;

    public DouYinDialog(Activity context, Order order) {
        super(context);
        this.activity=context;
        this.order=order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_douyin);
        initView();
    }

    public  void initView() {

        bindView(getWindow().getDecorView());

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the caret at the end, so text set by a scan or by the keyboard is appended
                // rather than inserted.
                etInput.setSelection(etInput.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //实体键盘
        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of ENTER queries; otherwise the matching key-up would
                // send a second request.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        queryTicket();
                        return true;
                    }
                }
                return false;
            }
        });
        //移动设备软键盘
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME "done" action or an ENTER key event; a null event with
                // any other action is left to the default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                queryTicket();
                return true;
            }
        });

        mScanGunKeyEventHelper.setOnScanListener(this);

        // The built-in scanner renders into surface_view and is stopped and released in onStop().
        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(activity, new SunmiScanner.OnT1miniScanListener() {
                @Override
                public void onT1miniScanResult(String code) {

                    // Emptiness must be read before setText overwrites the field. The query step
                    // runs only when the field was empty before this scan.
                    boolean b = TextUtils.isEmpty(etInput.getText().toString());
                    etInput.setText(code);
                    if (b) {
                        onViewClicked(btVerify);
                    }
                }
            });
            sunmiScanner.onStart(surface_view);
        }
    }

    /**
     * Shared click handler for the four buttons bound in bindView(), dispatching on view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.bt_cancel:
                this.dismiss();
                break;
            case R.id.bt_verify:
                queryTicket();
                break;
            case R.id.bt_confirm:
                confirm();
                break;
        }
    }

    /**
     * Sends the field's code to the coupon endpoint. The list and selection are emptied before the
     * request, so rows from an earlier code cannot be confirmed while the new query is loading.
     */
    private void queryTicket() {
        String text = etInput.getText().toString();
        inputCode = text;
        if (TextUtils.isEmpty(text)) {//不能为空
            toast("券码不能为空", false);
        } else {

            showLoadingDlg("正在查询券信息...", false);
            listData.clear();
            chooseData = null;
            if (mAdapterHangupOrder != null) {
                mAdapterHangupOrder.notifyDataSetChanged();
            }
            ParamsMap paramsMap = new ParamsMap()
                    .add("shop_id", ShopConfUtils.get().getShopId())
                    .add("code", text)
                    .add("type", "抖音");//抖音
            HttpRequest.post(App.getTP5URL() + "/Coupon/prepareThirdCoupon", paramsMap, "YOUR_API_KEY", new CallbackPro<QueryDyMtResult>(QueryDyMtResult.class) {
                @Override
                public void success(QueryDyMtResult data) {
                    if (data.isSucceed()) {
                        if (data.result == null) {
                            toast("查询错误，请检查券码");
                        } else {
                            resultData = data.result;
                            // The selection keeps the result's other fields, such as type and
                            // prolist, which confirm() reads, but begins with no coupons chosen.
                            chooseData = data.result.copy();
                            chooseData.coupon_list.clear();
                            Log.i("抖音返回值", JsonUtil.toJson(resultData));

                            // Example: a result with 3 coupons yields 3 rows; row i copies the
                            // result and replaces its coupon_list with a copy of coupon i alone.
                            int size = data.result.coupon_list.size();
                            for (int i = 0; i < size; i++) {
                                listData.add(resultData.copy());
                                listData.get(i).coupon_list.clear();
                                listData.get(i).coupon_list.add(data.result.coupon_list.get(i).copy());

                            }

                            Log.i("数组值", JsonUtil.toJson(listData));
                            refreshUI();
                        }
                    } else {
                        toast(data.getErrmsg());
                    }
                    // The loading dialog is closed on both success and error replies.
                    dismissLoadingDlg();
                }
            });
        }
    }

    /**
     * Confirms the ticked coupons in one of three ways: voucher type sums coupon prices; a coupon
     * with required products checks them against the order; otherwise the user picks products in a
     * further dialog.
     */
    private void confirm() {
        if (chooseData == null || chooseData.coupon_list == null || chooseData.coupon_list.size() == 0) {
            toast("请先选择券...", false);
            return;
        }

        if (chooseData.type.equals("代金券")) {
            // Example: two ticked vouchers priced 20 and 30 give a total of 50.
            float total = 0;
            for (TicketInf coupon_list : chooseData.coupon_list) {
                total += coupon_list.price;
            }
            onConfirm(chooseData, total, inputCode);
            this.dismiss();
        } else {

            // Each required product must match an order line marked "未赠送" by proid, and that
            // line's quantity must cover pro.num for every ticked coupon.
            if (chooseData.prolist.size() != 0) {
                int couponNumber = chooseData.coupon_list.size();//券的数量

                float total = 0;
                boolean isProduct = true;//包含商品要足够
                for (TicketRelatedInf pro : chooseData.prolist) {
                    boolean isfind = false;
                    for (OrderPro orderPro : order.prolist) {
                        if (orderPro.gift_from.equals("未赠送")) {
                            if (orderPro.proid.equals(String.valueOf(pro.proid))) {
                                // The total adds the full price times quantity of each matching
                                // line, not just the share the coupons use.
                                total += orderPro.price * orderPro.num;
                                isfind = true;
                                // Example: 2 ticked coupons needing 1 unit each require num >= 2;
                                // an order line with num 1 fails.
                                if (orderPro.num < (pro.num * (couponNumber))) {
                                    isProduct = false;
                                    // This break leaves only the inner loop; the outer loop stops
                                    // at the !isProduct check below.
                                    break;
                                }
                            }
                        }
                    }

                    if (!isfind) {//跳出循环后判断是否合法
                        isProduct = false;
                    }
                    if (!isProduct) {
                        break;
                    }
                }

                if (isProduct) {
                    onConfirm(chooseData, total, inputCode);
                    this.dismiss();
                } else {
                    toast("该笔订单无法满足团购券的使用条件！", false);
                }

            } else {
                //需要选择商品且占用。此功能必须有商品
                int size = 0;
                for (TicketInf ticketInf : chooseData.coupon_list) {
                    size = ticketInf.max_num;
                }
                // The chooser is given the order's lines, and the total is the sum of the chosen
                // products' prices, without multiplying by quantity.
                TuanGouProChooseDialog proChooseDialog = new TuanGouProChooseDialog(mContext, new TuanGouProChooseDialog.onConfirmListener() {
                    @Override
                    public void onConfirm(ArrayList<OrderPro> pro) {

                        float totalPrice = 0;
                        for (OrderPro orderPro : pro) {
                            totalPrice += orderPro.price;
                        }
                        DouYinDialog.this.onConfirm(chooseData, totalPrice, inputCode);
                        DouYinDialog.this.dismiss();
                    }
                }, order.prolist);
                proChooseDialog.show();
            }
        }
    }

    /**
     * Builds a new adapter over listData on each successful query. Each row shows the title and
     * price of its single coupon.
     */
    private void refreshUI() {

        mAdapterHangupOrder = new SimpleRecycleViewAdapter<QueryDyMtResult.Result>(getContext(), listData, R.layout.item_douyin_list) {

            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, QueryDyMtResult.Result data) {

                // Alternates white and light-grey backgrounds by row position.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
                TextView tv_name = holder.findView(R.id.tv_name);
                TextView tv_price = holder.findView(R.id.tv_price);
                CheckBox cb_choose = holder.findView(R.id.cb_choose);
                RelativeLayout rl = holder.findView(R.id.rl_all);

                String name = data.coupon_list.get(0).title;
                double price = data.coupon_list.get(0).price;
                tv_name.setText(name);
                tv_price.setText(String.valueOf(price));

                // Tapping anywhere on the row toggles the checkbox, which then runs the change
                // listener below.
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean b = cb_choose.isChecked();
                        cb_choose.setChecked(!b);
                    }
                });

                // The listener is detached before the state is restored, so re-binding a recycled
                // row does not add or remove coupons by accident.
                cb_choose.setOnCheckedChangeListener(null);
                // The checkbox state is restored from the selection, using the same coupon object
                // that the listener adds.
                cb_choose.setChecked(chooseData.coupon_list.contains(data.coupon_list.get(0)));
                cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            chooseData.coupon_list.add(data.coupon_list.get(0));
                        } else {
                            chooseData.coupon_list.remove(data.coupon_list.get(0));
                        }
                    }
                });
            }
        };
        rvInf.setAdapter(mAdapterHangupOrder);
        rvInf.setLayoutManager(new LinearLayoutManager(getContext()));


        // Clears the field, so the next built-in scan finds it empty and starts a query
        // automatically.
        etInput.setText("");

    }

    /**
     * Stops the built-in scanner and the scan-gun helper when the dialog stops. The scanner is
     * nulled so it is not stopped twice.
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun key events go only to the helper and not to super, so the focused field does
        // not also receive the keystrokes; the helper reports the finished code through
        // onScanForBarCode().
        if (DevicesUtil.isScanGun(event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void bindView(View view) {
        etInput = (EditText) view.findViewById(R.id.et_input_no);
        surface_view = view.findViewById(R.id.surface_view);
        rvInf = (RecyclerView) view.findViewById(R.id.rv_inf);
        imgView = view.findViewById(R.id.img_close);
        btCancel = view.findViewById(R.id.bt_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm);
        btVerify = view.findViewById(R.id.bt_verify);

        imgView.setOnClickListener(view1 -> onViewClicked(view1));
        btCancel.setOnClickListener(view1 -> onViewClicked(view1));
        btConfirm.setOnClickListener(view1 -> onViewClicked(view1));
        btVerify.setOnClickListener(view1 -> onViewClicked(view1));
    }

    @Override
    public void onScanForBarCode(String barcode) {
        etInput.setText(barcode);
        queryTicket();
    }

    @Override
    public void onScanForResult(Product product, String barcode) {
    }

    /**
     * Empty hook that confirm() calls just before dismissing. Subclasses override it to receive
     * the chosen result, the computed total and the queried code.
     */
    public void onConfirm(QueryDyMtResult.Result result, float totalprice, String code) {
    }


}
