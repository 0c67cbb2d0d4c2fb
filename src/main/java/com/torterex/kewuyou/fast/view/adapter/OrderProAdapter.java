/*
 * Binds a list of OrderPro items to rows inflated from item_order. Each row shows the name,
 * flavor, remark, unit price times count, line total, an optional points cost, package sub-items
 * and a discount summary. Rows are recycled through a ViewHolder stored in the view tag, so every
 * visibility is set both ways and sub-item views are cleared before each bind. Clicks,
 * long-presses and the delete and minus areas pass the bound OrderPro to the Listener, which owns
 * the data changes.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.iot.bpaas.api.log.Log;
import com.google.gson.Gson;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package;

import java.util.List;

public class OrderProAdapter extends BaseAdapter {

    private final static String TAG = OrderProAdapter.class.getName();

    /**
     * Shared with the caller by reference; with no setter, rows change only through edits to this
     * same list object followed by notifyDataSetChanged.
     */
    private List<OrderPro> data;
    private Context context;
    private LayoutInflater inflater;
    private Listener mListener;


    public OrderProAdapter(Context context, List<OrderPro> data, Listener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        App.log("exec getView()");
        ViewHolder holder = null;
        View view;
        // Only when no recycled row is supplied is item_order inflated and its children cached;
        // otherwise the holder comes from the recycled view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder();

            holder.tvName = view.findViewById(R.id.item_tv_template_name);
            holder.iv_discount = view.findViewById(R.id.iv_discount);
            holder.img_gift = view.findViewById(R.id.img_gift);
            holder.tv_remark = view.findViewById(R.id.tv_remark);
            holder.tvCount = view.findViewById(R.id.tv_count);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            holder.tvBonus = view.findViewById(R.id.tv_bonus);
            holder.llItem = view.findViewById(R.id.layout_item);
            holder.llSubPro = view.findViewById(R.id.layout_sub_pro);
            holder.layoutDelete = view.findViewById(R.id.layout_delete);
            holder.layoutMinus = view.findViewById(R.id.layout_minus);
            holder.tv_discount = view.findViewById(R.id.tv_discount);
            holder.tv_old_price = view.findViewById(R.id.tv_old_price);
            holder.tv_flavor = view.findViewById(R.id.tv_flavor);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final OrderPro orderPro = data.get(position);
        // The item is serialized to JSON with Gson and logged on every bind, before the null check
        // below.
        Log.d("TAG_", new Gson().toJson(orderPro));
        // A null item leaves the row unbound, exactly as inflated or recycled.
        if (orderPro == null) {
            return view;
        }

        // Long-press and the delete area below both call delete, so either gesture removes the
        // item through the listener.
        holder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mListener.delete(orderPro);
                return true;
            }
        });


        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(orderPro);
            }
        });

        // The count is trimmed to 3 places for display and for the points amount later. The total
        // is count × original price trimmed to 2 places, e.g. 4 × 2.5 = 10.
        float num = DecimalUtil.trimByStrValue(orderPro.num, 3);
        float price = orderPro.getSingleOriginalPrice();
        boolean  has_vip_price=orderPro.useVipPrice();
        float totalPrice = DecimalUtil.trimByStrValue(orderPro.num * price, 2);

        holder.tvName.setText(orderPro.getName());

        //口味
        String flavor = orderPro.getFlavor();
        if (flavor == null || flavor.isEmpty()) {
            holder.tv_flavor.setVisibility(View.GONE);
        } else {
            holder.tv_flavor.setVisibility(View.VISIBLE);
            holder.tv_flavor.setText(flavor);

        }

        //备注
        String remark = orderPro.remark;
        if (!TextUtils.isEmpty(remark)) {
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText("(备注：" + remark + ")");
        } else {
            holder.tv_remark.setVisibility(View.GONE);
        }

        // Unit price and count share one field here, e.g. a price of 12.5 and a count of 2 give a
        // "12.5 x 2" line.
        holder.tvCount.setText("¥" + DecimalUtil.format(price) + " x " + App.subZeroAndDot(num + ""));

        holder.tvPrice.setText("¥" + DecimalUtil.format(totalPrice));

        if (orderPro.trade_bonus > 0 && orderPro.useBonus()) {
            holder.tvBonus.setVisibility(View.VISIBLE);
            holder.tvBonus.setText("消耗" + orderPro.getTradeBonus() + "积分");
        } else {
            holder.tvBonus.setVisibility(View.GONE);
        }

        // Minus is hidden for loose items, for units equal to "kg" or containing 斤, and for counts
        // of 1 or less, e.g. a count of 2 shows it and a count of 1 does not. is_loose is tested
        // first, so a loose item's unit name is never read.
        if (orderPro.is_loose || orderPro.unit_name.equals("kg") || orderPro.unit_name.contains("斤") || num <= 1) {
            holder.layoutMinus.setVisibility(View.GONE);
        } else {
            holder.layoutMinus.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind so a recycled row acts on its current item.
        holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delete(orderPro);
            }
        });

        holder.layoutMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.minus(orderPro);
            }
        });

        //动态添加子菜单视图
        holder.llSubPro.removeAllViews();
        // Recycled rows still hold earlier sub-item views, which is why removeAllViews runs first.
        List<Package.Group.SubPro> subPros = orderPro.getSubProList();
        if (subPros != null) {
            for (Package.Group.SubPro subPro : subPros) {
                String numStr = subPro.num + "";
                if (TextUtils.isEmpty(numStr)) {
                    continue;
                }
                float itemNum = Float.parseFloat(numStr);
                // Counts of zero, negative or NaN fail the > 0 test and add no sub-item row.
                if (!(itemNum > 0)) {
                    continue;
                }
                View addGoodView = inflater.inflate(R.layout.view_add_good_item, parent, false);
                RelativeLayout layoutAddGood = addGoodView.findViewById(R.id.layout_add_good);
                TextView tvName = addGoodView.findViewById(R.id.item_tv_template_name);
                TextView tvCount = addGoodView.findViewById(R.id.tv_count);
                TextView tvPrice = addGoodView.findViewById(R.id.tv_price);

                tvName.setText(subPro.name);
                // Sub-item lines show price × count and then their product, e.g. 3.5 × 2 gives 7.
                float subProPrice = DecimalUtil.trimByStrValue(subPro.price, 2);
                tvCount.setText("¥" + DecimalUtil.format(subProPrice + "") + " x " + ArithUtil.subZeroAndDot(numStr));
                tvPrice.setText("¥" + DecimalUtil.format(subProPrice * itemNum));
                holder.llSubPro.addView(layoutAddGood);
            }
        }


        /**
         * trade_price 积分换购价
         */
        boolean discounted = orderPro.discounted();
        float trade_price = orderPro.trade_price;
        boolean hasDiscount = orderPro.hasDiscounts();

        // The summary joins the rate, member price and points parts with "/", each present only
        // when its own condition holds. The old-price view shows the undiscounted total struck
        // through.
        if (hasDiscount) {
            float discountRate = DecimalUtil.trimByStrValue(orderPro.getDiscountRate(), 2);
            holder.iv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.getPaint().setAntiAlias(true);
            // setFlags replaces the paint's flags, so anti-aliasing is passed again together with
            // strike-through.
            holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_old_price.setText("¥" + App.subZeroAndDot(totalPrice + ""));

            String discountText = "";
            if (discounted) {
                discountText += App.subZeroAndDot(discountRate + "") + "折";
            }
            if (has_vip_price) {
                String vipStr = "会员价:" + DecimalUtil.subZeroAndDot(orderPro.getVipPrice());
                if (TextUtils.isEmpty(discountText)) {
                    discountText = vipStr;

                } else {
                    discountText += "/" + vipStr;
                }
            }
            if (orderPro.useBonus() && trade_price > 0) {
                // The points amount is per-unit trade_price times count, e.g. 2 × 3 = 6.
                String bonus = "积分换购:" + DecimalUtil.subZeroAndDot(trade_price * num);
                if (TextUtils.isEmpty(discountText)) {

                    discountText = bonus;
                } else {
                    discountText += "/" + bonus;
                }
            }
            holder.tv_discount.setText(discountText);
            // Replaces the undiscounted total shown earlier with the real price.
            holder.tvPrice.setText("¥" + ArithUtil.subZeroAndDot(orderPro.getRealPrice() + ""));
        } else {
            // Explicit hiding keeps a recycled row from showing the previous item's discount.
            holder.iv_discount.setVisibility(View.GONE);
            holder.tv_old_price.setVisibility(View.GONE);
            holder.tv_discount.setVisibility(View.GONE);
        }
        if (orderPro.isGift()) {
            holder.img_gift.setVisibility(View.VISIBLE);
        } else {
            holder.img_gift.setVisibility(View.GONE);
        }

        getCount();
        return view;
    }

    /**
     * Callbacks receive the OrderPro bound to the tapped row.
     */
    public interface Listener {
        void added(OrderPro productPO);

        void minus(OrderPro productPO);

        void delete(OrderPro productPO);

        void onClick(OrderPro productPO);
    }

    /**
     * Caches the child views of one item_order row and is stored in that row's tag.
     */
    public static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView tvPrice;
        TextView tvBonus;
        LinearLayout llItem;
        LinearLayout llSubPro;
        RelativeLayout layoutDelete;
        RelativeLayout layoutMinus;
        ImageView img_gift;
        TextView tv_remark;
        TextView tv_flavor;
        TextView tv_old_price;
        TextView tv_discount;
        ImageView iv_discount;
    }

}
