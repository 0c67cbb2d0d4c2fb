/*
 * Binds OnlineOrder entries into item_history_order rows of a RecyclerView, showing the serial
 * number, the price with a "元" suffix and the creation time, colouring a category strip by order
 * type and showing an optional tag icon. onCreateViewHolder inflates the layout with the inherited
 * inflater, and ViewHolder looks up the subviews once per row view. onBindViewHolder reads each
 * order from the list given to the constructor, which is also handed to the base class. A tap on a
 * row passes the order and its position to the Action2 callback.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.module.task.Action2;

import java.util.List;

/**
 * 历史订单列表适配器
 */
public class HistoryOrderAdapter_v3 extends BaseRecyclerViewAdapter<HistoryOrderAdapter_v3.ViewHolder, OnlineOrder> {

    private static final String TAG = HistoryOrderAdapter_v3.class.getName();
    /**
     * Held here for lookups in onBindViewHolder; the same reference is also passed to the base
     * constructor.
     */
    private List<OnlineOrder> data;
    private Context context;
    /**
     * May be null; the click handler checks it before invoking.
     */
    private com.torterex.kewuyou.fast.module.task.Action2 action2;

    public HistoryOrderAdapter_v3(Context context, List<OnlineOrder> data, Action2<OnlineOrder, Integer> action2) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.action2 = action2;
    }

    @Override
    public HistoryOrderAdapter_v3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_history_order, parent, false);
        return new HistoryOrderAdapter_v3.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryOrderAdapter_v3.ViewHolder holder, final int position) {
        final OnlineOrder order = data.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps whatever it
        // last displayed.
        if (order == null) {
            return;
        }
        order.getDay_serial_num();
        String serial_no = order.getSerial_no();
        String price = order.getPrice();
        String create_time = order.getCreate_time();
        String type = order.getType();
        // Zero means "no tag icon"; some type cases set a drawable here, and isBackpay below can
        // override it.
        int tagRes = 0;
        // Empty fields skip setText rather than clearing it, so the view keeps its previous text.
        if (!TextUtils.isEmpty(serial_no)) {
            holder.tvId.setText(serial_no);
        }
        if (!TextUtils.isEmpty(price)) {
            holder.tvPrice.setText(price + "元");
        }
        if (!TextUtils.isEmpty(create_time)) {
            holder.tvCreateTime.setText(create_time);
        }
        if (!TextUtils.isEmpty(type)) {
            // Each order type string picks a strip colour; "店内单" leaves the colour as it was, and
            // any unlisted type falls to dark_green.
            switch (type) {
                case "扫码单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.light_yellow));
                    break;
                case "点餐单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.cate_bg));
                    break;
                // Tags the row and rewrites the id text with a prefix, e.g. serial "123" shows
                // "No.123"; the strip colour is not set in this case.
                case "支付订单":
                    tagRes = R.mipmap.synchro_order;
                    if (!TextUtils.isEmpty(serial_no)) {
                        holder.tvId.setText("No." + serial_no);
                    }
                    break;
                case "外送单":
                    // Only the two listed delivery_type values choose a tag and colour; any other
                    // value sets neither.
                    String delivery_type = order.getDelivery_type();
                    if ("饿了么".equals(delivery_type)) {
                        tagRes = R.mipmap.ic_eleme;
                        holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    } else if ("美团".equals(delivery_type)) {
                        tagRes = R.mipmap.ic_meituan;
                        holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.cate_bg));
                    }
                    break;
                case "充值单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.red));
                    break;
                case "退货单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.deep_gray));
                    break;
                case "退款单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.deep_gray));
                    break;
                case "店内单":
                    break;
                default:
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
                    break;
            }
        } else {
            // An empty type gets the same dark_green as an unlisted type.
            holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
        }
        // Backpay wins over any tag chosen by the type switch above.
        if (order.isBackpay()) {
            tagRes = R.mipmap.rollback;
        }
        // The icon is hidden when no tag was chosen, so a recycled row does not show an old icon.
        if (tagRes == 0) {
            holder.iv_tag.setVisibility(View.GONE);
        } else {
            holder.iv_tag.setVisibility(View.VISIBLE);
            holder.iv_tag.setImageResource(tagRes);
        }
        // A new listener is set on every bind and captures the order and position of this bind.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action2 != null) {
                    action2.invoke(order, position);
                }
            }
        });
    }

    /**
     * Caches the row's subviews so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerHolder {
        RelativeLayout rlItem;
        TextView tvId;
        TextView tvPrice;
        TextView tvCreateTime;
        ImageView iv_tag;
        View cateColor;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tvId = (TextView) itemView.findViewById(R.id.tv_id);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            cateColor = itemView.findViewById(R.id.cate_color);
        }
    }
}
