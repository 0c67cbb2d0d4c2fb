/*
 * RecyclerView adapter for order-history rows. Each row shows the serial number, the price with a
 * 元 suffix and the creation time. The order type picks the color of a side strip and, for some
 * types, a tag icon, and a backpay order always shows the rollback icon. A row click passes the
 * order and its position to the optional action2 callback.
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

public class HistoryOrderAdapter_v2 extends BaseRecyclerViewAdapter<HistoryOrderAdapter_v2.ViewHolder, OnlineOrder> {

    private static final String TAG = HistoryOrderAdapter_v2.class.getCanonicalName();
    /**
     * Same list reference given to the base adapter, kept for direct lookups in onBindViewHolder.
     */
    private List<OnlineOrder> data;
    private Context context;
    private Action2<OnlineOrder, Integer> action2;

    public HistoryOrderAdapter_v2(Context context, List<OnlineOrder> data, Action2<OnlineOrder, Integer> action2) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.action2 = action2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_history_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OnlineOrder order = data.get(position);
        // A null entry returns early, so a reused holder keeps whatever it last showed.
        if (order == null) {
            return;
        }
        int dayOrder = order.getDay_serial_num();
        String serial_num = order.getSerial_no();
        String price = order.getPrice();
        String create_time = order.getCreate_time();
        String type = order.getType();
        // Empty fields leave the view's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(serial_num)) {
            holder.tvId.setText(serial_num);
        }
        if (!TextUtils.isEmpty(price)) {
            holder.tvPrice.setText(price + "元");
        }

        if (!TextUtils.isEmpty(create_time)) {
            holder.tvCreateTime.setText(create_time);
        }

        // 0 stands for no tag icon. A non-zero value is a mipmap resource id chosen below.
        int bgImg = 0;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "点餐单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.cate_bg));
                    break;
                // Only the two delivery types tested below set an icon and a strip color. Any
                // other delivery type leaves both unchanged.
                case "外送单":
                    String delivery = order.getDelivery_type();
                    if ("饿了么".equals(delivery)) {
                        bgImg = R.mipmap.ic_eleme;
                        holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.blue));
                    } else if ("美团".equals(delivery)) {
                        bgImg = R.mipmap.ic_meituan;
                        holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.cate_bg));
                    }
                    break;
                // This type sets neither the strip color nor an icon.
                case "店内单":
                    break;
                case "扫码单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.light_yellow));
                    break;
                // Shows the sync icon and replaces the id text set above with "No." before the
                // serial.
                case "未同步单":
                    bgImg = R.mipmap.synchro_order;
                    if (!TextUtils.isEmpty(serial_num)) {
                        holder.tvId.setText("No." + serial_num);
                    }
                    break;
                case "退货单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.deep_gray));
                    break;
                case "退款单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.deep_gray));
                    break;
                case "充值单":
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.red));
                    break;
                // Types not listed fall back to dark green, as does a missing type in the else
                // branch.
                default:
                    holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.dark_green));
                    break;
            }
        } else {
            holder.cateColor.setBackgroundColor(context.getResources().getColor(R.color.dark_green));

        }
        // Backpay is checked after the switch, so the rollback icon replaces any icon the type
        // chose. For example, a delivery order that is backpay shows rollback.
        if (order.isBackpay()) {
            bgImg = R.mipmap.rollback;
        }
        // Visibility is set both ways because holders are reused across orders.
        if (bgImg == 0) {
            holder.iv_tag.setVisibility(View.GONE);
        } else {
            holder.iv_tag.setVisibility(View.VISIBLE);
            holder.iv_tag.setImageResource(bgImg);
        }


        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action2 != null) {
                    // Passes the order and the position captured when this row was bound.
                    action2.invoke(order, position);
                }
            }
        });

    }


    /**
     * Looks up the row views once per holder so binding only sets values.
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
