/*
 * Lists a member's outstanding credit orders and settles (writes off) selected ones through a
 * chosen payment method. getOrderList fills mListOrders, which the adapter displays. Ticking rows
 * (oneSelect) or select-all (doAllSelect) recomputes the selected count, the total and the
 * semicolon-joined order numbers into totalPriceStr and selectNos. The 销账 button, or a row's own
 * write-off button, copies the order numbers into nosStr and the amount into priceStr and opens
 * PayMethodDialog. Its callback, selectPayMethod, calls cleanDebt either at once or with a code
 * scanned in PayQRCodeDialog. A NEED_QUERY answer starts cleanDebtQuery polling, and success
 * clears the selection, reloads the list and sets isChanged for the back button.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CleanDebtResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DebtListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DebtOrder;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.PayMethodDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayQRCodeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class WriteOffActivity extends BaseActivity implements PayMethodDialog.OnSelectPayMethodListener {

    private TextView tvVipName;
    private TextView tvStatistical;
    private CheckBox cbSelectAll;
    private RecyclerView rvOrdersReturn;
    private TextView tvSelectAll;

    /**
     * Member number from the PARAM_VIP_NO extra, sent with both the list request and the write-off
     * requests.
     */
    private String vip_no;
    private PayQRCodeDialog payScanDialog;
    /**
     * Set after any successful write-off, so the back button then sets result code 262 for the
     * caller.
     */
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        // Views must be bound before initUI, which writes to them and attaches the adapter.
        bindView(getWindow().getDecorView());
        initUI();
    }

    private void initUI() {

        vip_no = getIntent().getStringExtra("PARAM_VIP_NO");
        String name = getIntent().getStringExtra("PARAM_VIP_NAME");

        tvVipName.setText("会员姓名：" + name);

        setupAdapter();
        getOrderList();
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAllSelect();
            }
        });
        tvStatistical.setText(Html.fromHtml("已选<font color='#FF6300'>0</font>单 / 共计<font color='#FF6300'>0.00</font>元"));

    }

    /**
     * 获取会员所有赊账订单
     */
    private void getOrderList() {

        // All orders are requested at once as page 1 with a page size of 1000; no further pages
        // are fetched.
        HttpRequest.post(App.getWWJURL() + "/debtDetailList",
                map("page", "1")
                        .add("page_size", "1000")
                        .add("vip_no", vip_no),
                new CallbackPro<DebtListResult>(DebtListResult.class) {
                    @Override
                    public void success(DebtListResult orders) {
                        if (orders.isSucceed()) {
                            // The list is refilled in place because the adapter was built around
                            // this same ArrayList object.
                            mListOrders.clear();
                            mListOrders.addAll(orders.list);
                            mAdapterOrders.notifyDataSetChanged();

                        } else {
                            toast(orders.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 赊账调账列表
     */
    private SimpleRecycleViewAdapter<DebtOrder> mAdapterOrders;
    /**
     * Order numbers of the pending write-off, set when the payment dialog opens: one order's
     * number from a row button, or the joined selection from 销账.
     */
    private String nosStr = "";
    private ArrayList<DebtOrder> mListOrders = new ArrayList<>();

    private void setupAdapter() {
        if (mAdapterOrders == null) {
            mAdapterOrders = new SimpleRecycleViewAdapter<DebtOrder>(this,
                    mListOrders, R.layout.item_write_off) {

                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, DebtOrder order) {
                    final DebtOrder data = order;
                    holder.setText(R.id.item_tv_order_time, data.create_time)
                            .setText(R.id.item_tv_order_no, data.no)
                            .setText(R.id.item_tv_order_price, Html.fromHtml("<font size='9'>￥</font>" + data.price));

                    final CheckBox cbSelect = (CheckBox) holder.findView(R.id.cb_select);
                    cbSelect.setChecked(data.isChecked);
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when this row was bound; oneSelect flips
                            // that order's flag and recounts the whole list.
                            oneSelect(position);
                        }
                    });
                    View viewWriteOff = holder.findView(R.id.item_tv_write_off);
                    if (viewWriteOff.getVisibility() != View.VISIBLE) {
                        viewWriteOff.setVisibility(View.VISIBLE);
                    }
                    // A row's write-off button settles only that order and ignores the checkboxes:
                    // it sets nosStr and priceStr to this row and titles the dialog with its
                    // price.
                    viewWriteOff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayMethodDialog mPayMethodDialog = new PayMethodDialog(WriteOffActivity.this,
                                    WriteOffActivity.this);
                            mPayMethodDialog.setTitle(data.price);
                            mPayMethodDialog.show();
                            nosStr = data.no;
                            priceStr = data.price;
                        }
                    });
                    // Even rows are white and odd rows use the gray color resource, so positions 0
                    // and 2 are white and positions 1 and 3 are gray.
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ?
                            Color.WHITE : context.getResources().getColor(R.color.gray));

                }
            };
            rvOrdersReturn.setAdapter(mAdapterOrders);
            rvOrdersReturn.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mAdapterOrders.notifyDataSetChanged();
        }
    }

    /**
     * 单选
     */
    private String totalPriceStr;
    private String priceStr;
    private String selectNos;

    private void oneSelect(int position) {
        DebtOrder debtOrder = mListOrders.get(position);
        // The checkbox view has already toggled itself on click; this flips the model to match, so
        // rebinding shows the same state.
        debtOrder.isChecked = !debtOrder.isChecked;
        BigDecimal totalPrice = BigDecimal.ZERO;
        int sum = 0;
        selectNos = "";
        for (DebtOrder order : mListOrders) {
            if (order.isChecked) {
                sum++;
                // Each price passes through float and back to text before BigDecimal, so "10"
                // becomes 10.0 and adding "2.5" gives 12.5. A price that is not a number makes
                // Float.parseFloat throw NumberFormatException.
                totalPrice = totalPrice.add(new BigDecimal(String.valueOf(Float.parseFloat(order.price))));

                // Numbers are joined with semicolons, so checked orders A then B give "A;B".
                if (selectNos.length() > 0) {
                    selectNos += ";" + order.no;
                } else {
                    selectNos = order.no;
                }
            }
        }

        totalPriceStr = totalPrice + "";
        // Select-all is shown checked only when every order in the list is checked.
        if (sum == mListOrders.size()) {
            cbSelectAll.setChecked(true);
            tvSelectAll.setText("取消全选");
        } else {
            cbSelectAll.setChecked(false);
            tvSelectAll.setText("全选");
        }
        tvStatistical.setText(Html.fromHtml("已选<font color='#FF6300'>" + sum + "</font>单 / 共计<font color='#FF6300'>" + totalPrice + "</font>元"));
    }

    /**
     * 选择全部
     */
    private void doAllSelect() {
        // Starts from the select-all checkbox's current state, already toggled by its own click or
        // set by the tv_select_all handler, and applies it to every order.
        if (cbSelectAll.isChecked()) {
            tvSelectAll.setText("取消全选");
        } else {
            tvSelectAll.setText("全选");
        }
        BigDecimal totalPrice = BigDecimal.ZERO;
        int sum = 0;
        selectNos = "";
        for (DebtOrder order : mListOrders) {
            order.isChecked = cbSelectAll.isChecked();
            if (order.isChecked) {
                sum++;
                totalPrice = totalPrice.add(new BigDecimal(String.valueOf(Float.parseFloat(order.price))));

                if (selectNos.length() > 0) {
                    selectNos += ";" + order.no;
                } else {
                    selectNos = order.no;
                }
            }
        }
        totalPriceStr = totalPrice + "";
        // Rebinds all rows so their checkboxes follow the model flags just set.
        mAdapterOrders.notifyDataSetChanged();
        tvStatistical.setText(Html.fromHtml("已选<font color='#FF6300'>" + sum + "</font>单 / 共计<font color='#FF6300'>" + totalPrice + "</font>元"));

    }

    private void cleanDebt(String nos, final String payMethod, String auth_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("vip_no", vip_no);
        map.put("nos", nos);
        map.put("pay_method", payMethod);
        // auth_code is sent only for a scanned payment; other methods pass null, and the key is
        // left out of the map.
        if (auth_code != null) {
            map.put("auth_code", auth_code);
        }
        HttpRequest.post(App.getWWJURL() + "/cleanDebt",
                map,
                new CallbackPro<CleanDebtResult>(CleanDebtResult.class) {
                    @Override
                    public void success(CleanDebtResult cleanDebtPro) {
                        if (cleanDebtPro.isSucceed()) {
                            if (payScanDialog != null) payScanDialog.dismiss();
                            isChanged = true;
                            toast("销账成功");
                            // Selection fields are reset before the reload so 销账 cannot reuse the
                            // numbers of orders that were just settled.
                            clearSelection();
                            getOrderList();

                        } else if (cleanDebtPro.getErrcode().equals("NEED_QUERY")) {
                            // NEED_QUERY means the payment result is not final yet; after 2000 ms
                            // the pay_no from this reply is checked through cleanDebtQuery.
                            delay(() -> cleanDebtQuery(cleanDebtPro.pay_no), 2000);
                        } else {
                            toast(cleanDebtPro.getErrmsg());
                        }
                    }
                });
    }

    /**
     * After a write-off nothing is selected any more, so 销账 asks for a new selection.
     */
    private void clearSelection() {
        cbSelectAll.setChecked(false);
        tvSelectAll.setText("全选");
        selectNos = "";
        totalPriceStr = null;
        tvStatistical.setText(Html.fromHtml("已选<font color='#FF6300'>0</font>单 / 共计<font color='#FF6300'>0.00</font>元"));
    }

    /**
     * Polls the payment result for pay_no and reschedules itself every 2000 ms for as long as the
     * server answers NEED_QUERY; success is handled the same way as in cleanDebt.
     */
    private void cleanDebtQuery(final String pay_no) {
        HttpRequest.post(App.getWWJURL() + "/cleanDebtQuery",
                map("pay_no", pay_no),
                new CallbackPro<CleanDebtResult>(CleanDebtResult.class) {
                    @Override
                    public void success(final CleanDebtResult cleanDebtPro) {
                        if (cleanDebtPro.isSucceed()) {
                            if (payScanDialog != null) payScanDialog.dismiss();

                            isChanged = true;
                            toast("销账成功");
                            clearSelection();
                            getOrderList();
                        } else if (cleanDebtPro.getErrcode().equals("NEED_QUERY")) {
                            //刷卡支付需要查询支付结果
                            delay(() -> cleanDebtQuery(pay_no), 2000);
                        } else {
                            toast(cleanDebtPro.getErrmsg());
                        }
                    }
                });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_charge_offs:
                //销账
                priceStr = totalPriceStr;
                if (priceStr != null && Float.parseFloat(priceStr) > 0) {
                    PayMethodDialog mPayMethodDialog = new PayMethodDialog(WriteOffActivity.this,
                            WriteOffActivity.this);
                    mPayMethodDialog.setTitle(priceStr);
                    mPayMethodDialog.show();
                    nosStr = selectNos;

                } else {
                    toast("请先选择订单");
                }
                break;
            case R.id.ll_back:
                if (isChanged) {
                    // Result code 262 is set only when a write-off succeeded on this screen.
                    setResult(262, new Intent());
                }
                finish();
                break;
            case R.id.tv_select_all:
                boolean isCheck;
                String sText = tvSelectAll.getText().toString();
                // The label decides the new state: "全选" selects all and any other text clears all,
                // then doAllSelect applies the checkbox state.
                isCheck = sText.equals("全选");
                cbSelectAll.setChecked(isCheck);
                doAllSelect();
                break;
        }
    }

    @Override
    public void selectPayMethod(String payMethod) {

        // Every method except "刷码支付" settles at once with no auth code; "刷码支付" opens a scan dialog
        // instead.
        if (!payMethod.equals("刷码支付")) {

            cleanDebt(nosStr, payMethod, null);
        } else {
            payScanDialog = new PayQRCodeDialog(context, 1001, "刷码支付" + priceStr + "元", new PayQRCodeDialog.PayQRCodeDialogListener() {
                @Override
                public void onClosePayQRCodeDialog() {

                }
            });

            payScanDialog.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                @Override
                public void onScanForBarCode(String barCode) {
                    App.log("======刷码支付扫描结果=====>" + barCode);
                    // Each non-empty scan sends a write-off request for the orders held in nosStr,
                    // with the scanned code as auth_code.
                    if (!TextUtils.isEmpty(barCode)) {
                        cleanDebt(nosStr, payMethod, barCode);
                    }
                }
            });
            payScanDialog.show();
        }
    }

    private void bindView(View view) {
        tvVipName = (TextView) view.findViewById(R.id.tv_vip_name);
        tvStatistical = (TextView) view.findViewById(R.id.tv_statistical);
        cbSelectAll = (CheckBox) view.findViewById(R.id.cb_select_all);
        rvOrdersReturn = (RecyclerView) view.findViewById(R.id.rv_orders_return);
        tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
        mLlBack = view.findViewById(R.id.ll_back);
        mTvChargeOffs = view.findViewById(R.id.tv_charge_offs);
        // mTvSelectAll is the same tv_select_all view as tvSelectAll: clicks go to onViewClicked
        // through this field, while tvSelectAll is used for its label.
        mTvSelectAll = view.findViewById(R.id.tv_select_all);

        mLlBack.setOnClickListener(view1 -> onViewClicked(view1));

        mTvChargeOffs.setOnClickListener(view1 -> onViewClicked(view1));

        mTvSelectAll.setOnClickListener(view1 -> onViewClicked(view1));
    }

    private View mLlBack;
    private View mTvChargeOffs;
    private View mTvSelectAll;
}
