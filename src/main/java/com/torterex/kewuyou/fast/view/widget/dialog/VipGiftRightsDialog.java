/*
 * Lets the user pick one gift product group from a member's rights and passes the choice to the
 * subclass through ok(). Each group row shows a checkbox, its name and a nested list of products
 * with their gift quantities, looked up in the supplied map. mSelGroup holds the single selection,
 * and each change to it rebinds all rows with notifyDataSetChanged, so only that row's box is
 * checked. Closing asks for confirmation; confirming needs a selection, dismisses the dialog and
 * then calls ok.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.RightsProductGroup;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

import java.util.List;
import java.util.Map;

public abstract class VipGiftRightsDialog extends BaseDialog {
    private final Member mMember;
    private final List<RightsProductGroup> mList;
    /**
     * Gift quantity per product, keyed by group id and barcode joined with "_"; keys not present
     * count as 0.
     */
    private final Map<String, Float> mapGiftNum;
    private SimpleRecycleViewAdapter<RightsProductGroup> mAdapter;
    /**
     * The one chosen group, or null; compared by reference with each bound group.
     */
    private RightsProductGroup mSelGroup;


    public VipGiftRightsDialog(Context context, Member member, List<RightsProductGroup> list, Map<String, Float> rightsGiftNumMap) {
        super(context);
        this.mMember = member;
        this.mList = list;
        this.mapGiftNum = rightsGiftNumMap;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_vip_rights_gift_pro);
        bindView(getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        Member member = mMember;
        // The describe line is filled only when the member's right is valid; otherwise it keeps
        // its layout text.
        if (member.rightIsValid()) {
            tvDescribe.setText(String.format("会员充值赠送权益：剩余%s次 （%s）", member.getRightRuleNum(), member.right_rule_period));
        }
        tvVipNo.setText("会员卡号：" + member.getCard_no());
        tvVipName.setText("会员姓名：" + member.getName());
        setupAdapter();
    }

    private void setupAdapter() {
        mAdapter = new SimpleRecycleViewAdapter<RightsProductGroup>(getContext(), mList, R.layout.item_rights_product_group) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, final RightsProductGroup group) {
                // Even positions are white and odd ones use the #F2F5F8 tint, e.g. rows 0, 2 and 4
                // are white.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
                TextView tvGroupName = (TextView) holder.findView(R.id.tv_group_name);
                SmoothCheckBox cb = (SmoothCheckBox) holder.findView(R.id.cb);
                cb.setChecked(group == mSelGroup);
                cb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        // Checking a box selects its group and unchecking clears the selection;
                        // the full refresh then unchecks every other row.
                        mSelGroup = isChecked ? group : null;
                        mAdapter.notifyDataSetChanged();
                    }
                });
                tvGroupName.setText(group.name);
                RecyclerView rv = (RecyclerView) holder.findView(R.id.rv_list);

                // The nested adapter is built only the first time a row view is bound, for the
                // group bound then; later binds only refresh it.
                if (rv.getAdapter() == null) {
                    SimpleRecycleViewAdapter<ProductItem> adapter = new SimpleRecycleViewAdapter<ProductItem>(VipGiftRightsDialog.this.getContext(),
                            group.proList, R.layout.item_rights_product) {
                        @Override
                        protected void setup(SimpleRecyclerHolder holder, int position, ProductItem item) {
                            TextView tvName = (TextView) holder.findView(R.id.tv_name);
                            TextView tvBarcode = (TextView) holder.findView(R.id.tv_barcode);
                            TextView tvUnitName = (TextView) holder.findView(R.id.tv_unit_name);
                            TextView tvGiftNum = (TextView) holder.findView(R.id.tv_gift_num);
                            tvName.setText(item.getName());
                            tvBarcode.setText(item.getBarcode());
                            tvUnitName.setText(item.getUnitName());
                            float giftNum = 0f;
                            // e.g. group id 3 and barcode 6901 give the key "3_6901"; a missing
                            // key leaves 0 as the shown quantity.
                            final String key = group.id + "_" + item.getBarcode();
                            if (mapGiftNum.containsKey(key)) {
                                giftNum = mapGiftNum.get(key);
                            }
                            tvGiftNum.setText(DecimalUtil.subZeroAndDot(giftNum));
                        }
                    };
                    rv.setAdapter(adapter);
                    // Tapping any product selects the group that owns it.
                    adapter.setOnItemClickListener((proItem, position1) -> {
                        mSelGroup = group;
                        mAdapter.notifyDataSetChanged();
                    });
                    // Keeps no spare views of type 0 in the pool, so row views are not reused from
                    // it.
                    rv.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    rv.setLayoutManager(new LinearLayoutManager(VipGiftRightsDialog.this.getContext()));
                    rv.setHasFixedSize(true);
                }
                rv.getAdapter().notifyDataSetChanged();

                rv.setClickable(false);
            }
        };

        // Tapping a group row selects it, just as checking its box does.
        mAdapter.setOnItemClickListener((group, position) -> {
            mSelGroup = group;
            mAdapter.notifyDataSetChanged();
        });
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Passes dismiss as the alert's action.
                alert("确定不享受会员商品权益", this::dismiss);
                break;
            case R.id.tv_confirm:
                RightsProductGroup group = mSelGroup;
                // Without a selection, confirm shows a prompt and leaves the dialog open.
                if (group == null) {
                    toast("请先选择赠送商品组合");
                    return;
                }
                // The dialog is dismissed before ok() runs, so the subclass acts after it has
                // closed.
                dismiss();
                ok(group);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen group, never null, once confirm passes the selection check.
     */
    public abstract void ok(RightsProductGroup group);

    private RecyclerView rv;
    private TextView tvDescribe;
    private TextView tvVipNo;
    private TextView tvVipName;

    private void bindView(View view) {
        rv = view.findViewById(R.id.rv);
        tvDescribe = view.findViewById(R.id.tv_describe);
        tvVipNo = view.findViewById(R.id.tv_vip_no);
        tvVipName = view.findViewById(R.id.tv_vip_name);

        mIvClose = view.findViewById(R.id.iv_close);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
    }

    private View mIvClose;
    private View mTvConfirm;
}
