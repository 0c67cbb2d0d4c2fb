/*
 * Shows a member's name, phone, card number and balance, and lists the member's recharge records
 * fetched from the server. Each row has a button that opens a refund dialog. The member comes from
 * the intent extra PARAM_VIP_BEAN; when it is null the screen shows no data. A refund finished in
 * the dialog reports the new balance, which updates both the balance text and the wallet value
 * given to later dialogs.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeList;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.widget.dialog.RefundDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 退款
 */

public class RefundActivity extends BaseActivity {
    private RelativeLayout layoutBack;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCardNo;
    private ListView listRecharge;
    private Member member;
    private CommonAdapter adapter;
    private TextView tvBalance;
    /**
     * Balance as text, taken from the member at first and later from refund dialogs; it is read
     * each time a dialog opens.
     */
    private String wallet;
    /**
     * Converted to text once at creation and not changed after a refund.
     */
    private String bonus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        bindView(getWindow().getDecorView());

        // Reads the extras bundle directly, so the activity expects to be started with extras.
        member = (Member) getIntent().getExtras().get("PARAM_VIP_BEAN");

        if (member != null) {
            final String vip_no = member.getCard_no();
            final String name = member.getName();
            final String phone = member.getTel();
            wallet = member.getWallet();
            bonus = String.valueOf(member.getBonus());
            tvName.setText(name);
            tvPhone.setText("手机：" + phone);
            tvCardNo.setText("卡号：" + vip_no);
            tvBalance.setText("余额：" + wallet);

            // Without a card number no request is sent and the list stays empty.
            if (!TextUtils.isEmpty(vip_no)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("vip_no", vip_no);
                params.put("page", "1");
                // Page 1 with a page size of 10000 asks for up to 10000 records in a single
                // response.
                params.put("page_size", "10000");
                HttpRequest.post(App.getWWJURL() + "/vipRechargeList", params, new CallbackPro<RechargeList>(RechargeList.class) {
                    @Override
                    public void success(RechargeList obj) {
                        if (obj != null) {
                            final ArrayList<RechargeList.RecharList> mlist = obj.list;
                            if (mlist != null) {
                                // The adapter is created only when both the response and its list
                                // are non-null; otherwise the list view gets no adapter.
                                adapter = new CommonAdapter<RechargeList.RecharList>(context, mlist, R.layout.item_recharge) {

                                    @Override
                                    public void convert(ViewHolder viewHolder, final RechargeList.RecharList rechargeInfo, int position) {
                                        viewHolder.setText(R.id.tv_recharge_price, rechargeInfo.original_price);
                                        viewHolder.setText(R.id.tv_really_price, rechargeInfo.price);
                                        viewHolder.setText(R.id.tv_pay_type, rechargeInfo.pay_method);
                                        viewHolder.setText(R.id.tv_order_no, rechargeInfo.no);
                                        viewHolder.setText(R.id.tv_pay_time, rechargeInfo.create_time);
                                        viewHolder.getView(R.id.btn_option).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The wallet argument reads the activity field when
                                                // the button is clicked, so a dialog opened after an
                                                // earlier refund starts from the updated balance.
                                                new RefundDialog(RefundActivity.this, rechargeInfo, vip_no, phone, name, wallet, bonus) {
                                                    @Override
                                                    public void refreshWallet(String wallet) {
                                                        tvBalance.setText("余额：" + wallet);
                                                        // The parameter shadows the field, so the assignment
                                                        // uses the qualified name.
                                                        RefundActivity.this.wallet = wallet;
                                                    }
                                                }.show();
                                            }
                                        });
                                    }
                                };
                                listRecharge.setAdapter(adapter);
                            }
                        }
                    }

                    // A failed request is left to the base callback, and the list is not touched.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                    }

                });
            }
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private View mLlBack;

    /**
     * layoutBack and mLlBack both refer to the back view; only mLlBack gets the click listener.
     */
    private void bindView(View view) {
        layoutBack = (RelativeLayout) view.findViewById(R.id.ll_back);
        tvName = (TextView) view.findViewById(R.id.item_tv_template_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        listRecharge = (ListView) view.findViewById(R.id.list_recharge);
        mLlBack = view.findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(this::onViewClicked);
    }
}
