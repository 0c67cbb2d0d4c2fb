/*
 * RecyclerView adapter for a member's coupons. Each coupon is wrapped in an ItemCoupon that
 * carries a selection flag. Binding fills in the name, a "满limit减price" description, the status
 * text and a usable or unusable label. Selected cards are blue with white text, and the others are
 * white with black text. A tap passes the voucher and its position to OnViewCheckedListener. The
 * adapter never changes isSel itself, so a new selection shows only after setSel is called and the
 * list is refreshed.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.VoucherByMember;

import java.util.List;

public class CouponCardListAdapter extends BaseRecyclerViewAdapter<CouponCardListAdapter.CouponCardHolder, CouponCardListAdapter.ItemCoupon> {

    private OnViewCheckedListener onViewCheckedListener;

    public CouponCardListAdapter(Context context, List<ItemCoupon> data, OnViewCheckedListener onViewCheckedListener) {
        super(context, data);
        this.context = context;
        this.onViewCheckedListener = onViewCheckedListener;
    }

    @Override
    public CouponCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_card,parent,false);
        return new CouponCardHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponCardHolder holder, final int position) {
        ItemCoupon item = data.get(position);
        // A null item or voucher returns early, so the recycled holder keeps its previous texts,
        // colors and click listener.
        if(item==null){
            return;
        }
        final VoucherByMember voucher = item.getVoucher();
        if(voucher==null){
            return;
        }
        holder.name.setText(voucher.name);

        String desc = "满"+ DecimalUtil.format(voucher.limit)+"减"+DecimalUtil.format(voucher.price);
        holder.desc.setText(desc);
        holder.state.setText(voucher.status);
        // isUseAble picks between "可用" (usable) and "不可用" (unusable).
        holder.useState.setText(voucher.isUseAble?"可用":"不可用");

        // The null check allows the adapter to be built without a listener. The captured position
        // is the one in effect at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewCheckedListener!=null){
                    onViewCheckedListener.onViewChecked(voucher, position);
                }
            }
        });

        if(item.isSel()){
            // Resources.getColor(int, Theme) requires API level 23 or higher.
            holder.rlItem.setBackgroundColor(getContext().getResources().getColor(R.color.blue_main, null));

            holder.name.setTextColor(getContext().getResources().getColor(R.color.white, null));
            holder.desc.setTextColor(getContext().getResources().getColor(R.color.white, null));
            holder.state.setTextColor(getContext().getResources().getColor(R.color.white, null));
            holder.useState.setTextColor(getContext().getResources().getColor(R.color.white, null));
        }else{
            holder.rlItem.setBackgroundColor(getContext().getResources().getColor(R.color.white, null));
            holder.name.setTextColor(getContext().getResources().getColor(R.color.text_black, null));
            holder.desc.setTextColor(getContext().getResources().getColor(R.color.text_black, null));
            holder.state.setTextColor(getContext().getResources().getColor(R.color.text_black, null));
            holder.useState.setTextColor(getContext().getResources().getColor(R.color.text_black, null));
        }
    }


    public interface OnViewCheckedListener {
        /**
         * 点击某张券时回调
         */
        void onViewChecked(VoucherByMember voucher, int position);
    }

    public static class ItemCoupon{
        private VoucherByMember voucher;
        private boolean isSel;

        /**
         * A coupon built with this constructor starts unselected.
         */
        public ItemCoupon(VoucherByMember voucher) {
            this.voucher = voucher;
            this.isSel = false;
        }

        public ItemCoupon(VoucherByMember voucher, boolean isSel) {
            this.voucher = voucher;
            this.isSel = isSel;
        }

        public VoucherByMember getVoucher() {
            return voucher;
        }

        public void setVoucher(VoucherByMember voucher) {
            this.voucher = voucher;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }
    }

    public static class CouponCardHolder extends RecyclerHolder{
        public TextView name;
        public TextView desc;
        public TextView state;
        public TextView useState;
        public RelativeLayout rlItem;

        public CouponCardHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            desc = (TextView) view.findViewById(R.id.tv_desc);
            state = (TextView) view.findViewById(R.id.tv_state);
            useState = (TextView) view.findViewById(R.id.tv_state_use);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }


}
