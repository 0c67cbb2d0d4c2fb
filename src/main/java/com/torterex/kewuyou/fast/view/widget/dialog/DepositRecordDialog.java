/*
 * Shows, in a dialog, the deposit and withdrawal history of one product (the proid and sku_no of
 * the given DepositPro) for one member number. onCreate inflates the layout, binds views, creates
 * the backing list, builds the adapter over that list and only then posts the request. The
 * callback refills that same list object in place and notifies the adapter, so the list must exist
 * before setupAdapter runs and must never be replaced. Rows alternate between white and a light
 * gray, and both the close area and the confirm button only dismiss.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.DepositPro;
import com.torterex.kewuyou.fast.model.bean.DepositRecord;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetDepositRecordListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepositRecordDialog extends BaseDialog {
    private final String mVipNo;
    private final DepositPro mPro;
    private SimpleRecycleViewAdapter<DepositRecord> mAdapter;

    public DepositRecordDialog(Context context, String vipNo, DepositPro pro) {
        super(context);
        this.mVipNo = vipNo;
        this.mPro = pro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView reads views that bindView sets, and setupAdapter hands
        // mListRecord to the adapter by reference, so initData must create it first.
        setContentView(R.layout.dialog_deposit_record);
        bindView(getWindow().getDecorView());
        initData();
        initView();
        loadData();
    }

    private void loadData(){
        // The request is keyed by member number plus the product's proid and sku_no, so each
        // dialog lists records for exactly one product.
        ParamsMap params = map("vip_no",mVipNo).add("proid",mPro.proid).add("sku_no",mPro.sku_no);
        HttpRequest.post(App.getTP5URL() + "/Vip/getDepositRecord", params, "A1Ox2FWERdEbWVslzAWcf8txm3xUnRTi", new CallbackPro<GetDepositRecordListResult>(GetDepositRecordListResult.class) {
            @Override
            public void success(GetDepositRecordListResult result) {
                // isStopped keeps a late response from touching views after the dialog has
                // stopped; a failed result shows its own message and ends here.
                if(isStopped()) return;
                if(!result.isSucceed()){
                    toast(result);
                    return;
                }
                // A null record list returns early, so the previous rows and count text stay as
                // they were.
                if(result.result==null){
                    return;
                }
                // The list is cleared and refilled rather than reassigned because the adapter
                // holds this exact object; for example, 3 records give the count text 共3条记录.
                mListRecord.clear();
                mListRecord.addAll(result.result);
                tvCount.setText("共"+mListRecord.size()+"条记录");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(ErrorType errorType, int code) {
                if(isStopped()) return;
                toast("网络不给力");
            }
        });
    }

    /**
     * Background for odd-position rows, parsed once in initData and read by every bind.
     */
    private int mColorGray;

    private void initData() {
        mColorGray = Color.parseColor("#F2F5F8");
        mListRecord = new ArrayList<>();
    }

    private void initView() {
        // In the dialog's own layout the op icon is hidden and the op text label is shown instead.
        this.itemIvOp.setVisibility(View.GONE);
        this.itemTvOp.setVisibility(View.VISIBLE);
        setupAdapter();
    }

    private void setupAdapter() {
        tvTitle.setText(mPro.name+" 寄存记录");
        mAdapter = new SimpleRecycleViewAdapter<DepositRecord>(getContext(), mListRecord, R.layout.item_deposit_record) {

            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, DepositRecord r) {
                // Position 0 is white, 1 gray, 2 white, and so on.
                holder.getRootView().setBackgroundColor((position % 2 == 0) ? Color.WHITE : mColorGray);
                ImageView itemIvOp = (ImageView) holder.findView(R.id.item_iv_op);
                TextView itemTvNum = (TextView) holder.findView(R.id.item_tv_num);
                TextView itemTvSurplusNum = (TextView) holder.findView(R.id.item_tv_surplus_num);
                TextView itemTvTime = (TextView) holder.findView(R.id.item_tv_time);
                String opType = r.type;
                // Only the exact type 存 gets the deposit icon and label; an empty, null or any
                // other type is drawn as a fetch with the label 取.
                itemIvOp.setImageResource(TextUtils.isEmpty(opType) ? R.mipmap.ic_fetch : opType.equals("存") ? R.mipmap.ic_deposit : R.mipmap.ic_fetch);
                ((TextView) holder.findView(R.id.item_tv_op)).setText("存".equals(opType) ? "存" : "取");
                itemTvNum.setText(r.num);
                String surplusNum = r.surplus_num;
                // An empty or null remaining count shows as blank text.
                itemTvSurplusNum.setText(TextUtils.isEmpty(surplusNum) ? "" : surplusNum);
                itemTvTime.setText(r.create_time);
            }
        };
        rvRecord.setAdapter(mAdapter);
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private TextView tvTitle;

    private void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the close area and the confirm button just dismiss; there is nothing to
            // confirm.
            case R.id.layout_cancel:
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    private RelativeLayout layoutCancel;
    private TextView itemTvOp;
    private ImageView itemIvOp;
    private RecyclerView rvRecord;
    private List<DepositRecord> mListRecord;
    private TextView tvCount;
    private TextView tvConfirm;
    private View mLayoutCancel;
    private View mTvConfirm;

    private void bindView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        layoutCancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        itemTvOp = (TextView) view.findViewById(R.id.item_tv_op);
        itemIvOp = (ImageView) view.findViewById(R.id.item_iv_op);
        rvRecord = (RecyclerView) view.findViewById(R.id.rv_record);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mLayoutCancel = view.findViewById(R.id.layout_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mLayoutCancel.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
    }
}
