/*
 * Binds each OrderPro in the current order list to an item_order row: its name, flavour, remark,
 * unit price times quantity, bonus points, add-on sub-products, discount summary and gift mark.
 * The list is held by reference, so the caller changes it and refreshes the adapter. Views are
 * recycled through the ViewHolder kept in each row's tag. Delete, minus and click actions are
 * passed back to the OrderSubjectImpl, which acts on the list.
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

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package.Group;
import com.torterex.kewuyou.fast.view.impl.OrderSubjectImpl;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private static final String TAG = OrderAdapter.class.getName();
    private Context context;
    private LayoutInflater inflater;
    private List<OrderPro> data = new ArrayList<>();

    /**
     * Gets every row action (delete on long press or delete button, click, minus); the adapter
     * itself never changes the list.
     */
    private OrderSubjectImpl subject;

    public OrderAdapter(Context context, List<OrderPro> data, OrderSubjectImpl subject) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.subject = subject;
        // Replaces the empty default list with the caller's list itself, not a copy, so getCount
        // and getView always read the caller's current contents.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        App.log("exec getView()");
        View view;
        OrderAdapter.ViewHolder holder;
        // A new row is inflated only when the ListView offers no recycled view; otherwise the
        // ViewHolder saved with setTag is reused, skipping the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_order, parent, false);
            holder = new OrderAdapter.ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.item_tv_template_name);
            holder.iv_discount = (ImageView) view.findViewById(R.id.iv_discount);
            holder.img_gift = (ImageView) view.findViewById(R.id.img_gift);
            holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvBonus = (TextView) view.findViewById(R.id.tv_bonus);
            holder.llItem = (LinearLayout) view.findViewById(R.id.layout_item);
            holder.llSubPro = (LinearLayout) view.findViewById(R.id.layout_sub_pro);
            holder.layoutDelete = (RelativeLayout) view.findViewById(R.id.layout_delete);
            holder.layoutMinus = (RelativeLayout) view.findViewById(R.id.layout_minus);
            holder.tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            holder.tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
            holder.tv_flavor = (TextView) view.findViewById(R.id.tv_flavor);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OrderAdapter.ViewHolder) convertView.getTag();
        }
        final OrderPro orderPro = data.get(position);
        // A null entry returns the view as it is, so a recycled row still shows the data and
        // listeners of whatever item it last displayed.
        if (orderPro == null) return view;
        // Listeners are set again on every bind because a recycled row may have served another
        // position; each closure captures this call's orderPro.
        holder.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                subject.deleteOrder(orderPro);
                return true;
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject.clickOrder(orderPro);
            }
        });
        /** 原价单价 */
        float num = DecimalUtil.trimByStrValue(orderPro.num, 3);
        // The line total is the unit original price times the quantity, e.g. 2 × 12.5 = 25;
        // tvPrice shows this unless the discount branch below replaces it.
        float pro_single_price = orderPro.getSingleOriginalPrice();
        boolean useVipPrice = orderPro.useVipPrice();
        float pro_total_payable_price = DecimalUtil.trimByStrValue(num * pro_single_price, 2);
        holder.tvName.setText(orderPro.getName());
        String selected_flavor = orderPro.getFlavor();
        if (selected_flavor != null && !selected_flavor.isEmpty()) {
            holder.tv_flavor.setVisibility(View.VISIBLE);
            holder.tv_flavor.setText(selected_flavor);
        } else {
            holder.tv_flavor.setVisibility(View.GONE);
        }
        String remark = orderPro.remark;
        if (!TextUtils.isEmpty(remark)) {
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText("(备注：" + remark + ")");
        } else {
            holder.tv_remark.setVisibility(View.GONE);
        }
        // Shows the unit price and the quantity, e.g. "¥12.5 X 2".
        holder.tvCount.setText("¥" +App.subZeroAndDot(""+pro_single_price) + " X " + App.subZeroAndDot(""+num));
        holder.tvPrice.setText("¥" + App.subZeroAndDot(pro_total_payable_price+""));
        /** 兑换的产品 若消耗积分则进行显示 */
        if(orderPro.trade_bonus > 0 && orderPro.useBonus()) {
            // The points line appears only when trade_bonus is positive and the item is set to use
            // bonus; in every other case it is hidden, so a recycled row never keeps a stale
            // value.
            holder.tvBonus.setVisibility(View.VISIBLE);
            holder.tvBonus.setText("消耗" + orderPro.getTradeBonus() + "积分");
        }else{
            holder.tvBonus.setVisibility(View.GONE);
        }
        /**数量大于1才显示减号按钮*/
        if(num>1) holder.layoutMinus.setVisibility(View.VISIBLE);
        else  holder.layoutMinus.setVisibility(View.GONE);

        // The delete button and a long press on the row both call deleteOrder with the same item.
        holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject.deleteOrder(orderPro);
            }
        });
        holder.layoutMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus also passes the position; the button is visible only when the quantity is
                // above 1.
                subject.minusOrder(position, orderPro);
            }
        });
        // Clears sub-product rows added by an earlier bind of this recycled view; without this
        // they would pile up.
        holder.llSubPro.removeAllViews();
        List<Group.SubPro> subProList = orderPro.getSubProList();
        if (subProList != null) {
            for (Group.SubPro subPro : subProList) {
                String subNum = subPro.num + "";
                if (TextUtils.isEmpty(subNum)) continue;
                float subProNumber = Float.parseFloat(subNum);
                // Sub-products with a zero or negative quantity get no row.
                if (subProNumber <= 0) continue;
                // A sub-product row is inflated anew on each bind, since the old ones were removed
                // above.
                View child = inflater.inflate(R.layout.view_add_good_item, parent, false);
                RelativeLayout layoutAddGood = (RelativeLayout) child.findViewById(R.id.layout_add_good);
                TextView tvName = (TextView) child.findViewById(R.id.item_tv_template_name);
                TextView tvCount = (TextView) child.findViewById(R.id.tv_count);
                TextView tvPrice = (TextView) child.findViewById(R.id.tv_price);
                tvName.setText(subPro.name);
                float subProPrice = DecimalUtil.trimByStrValue(subPro.price, 2);
                tvCount.setText("¥" + ArithUtil.subZeroAndDot("" + subProPrice) + " X " + ArithUtil.subZeroAndDot(subNum));
                // The sub line total is price times quantity, e.g. 3 × 2 = 6.
                tvPrice.setText("¥" +DecimalUtil.trimByStrValue(subProPrice * subProNumber, 2));
                holder.llSubPro.addView(layoutAddGood);
            }
        }
        /**折扣、会员价及各项优惠显示*/
        boolean orderDiscount = orderPro.discounted();
        float proDiffPrice = orderPro.promotion_staged_diff_price;
        float combDiffPrice = orderPro.promotion_combo_diff_price;
        float exchangePrice = orderPro.trade_price;
        // With any discount, the struck-through old price shows the undiscounted line total and
        // tvPrice is overwritten with getRealPrice(); tv_discount lists each offer in turn, joined
        // with "/".
        if (orderPro.hasDiscounts()) {
            float discountRate = DecimalUtil.trimByStrValue(orderPro.getDiscountRate(), 2);
            holder.iv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.getPaint().setAntiAlias(true);
            // setFlags replaces every paint flag, so anti-aliasing is set again here together with
            // the strike-through.
            holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_old_price.setText("¥" + App.subZeroAndDot("" + pro_total_payable_price));
            // The rate segment appears only when discounted() holds; otherwise the label starts
            // empty and the first later segment goes in without a leading "/".
            String vipStr = orderDiscount ? App.subZeroAndDot("" + discountRate) +"折" : "";
            //使用会员价
            if (useVipPrice) {
                String vip = "会员价:";
                vip += DecimalUtil.subZeroAndDot(orderPro.getVipPrice());
                // For example, a rate of 8.5 and a member price of 20 give "8.5折/会员价:20".
                vipStr = TextUtils.isEmpty(vipStr) ? vip : vipStr + "/" + vip;
            }

            if (orderPro.useBonus() && exchangePrice > 0) {
                /** 积分换购金额：换购单价乘以数量 * */
                String extract = "积分换购:";
                // The exchange amount is the unit exchange price times the quantity, e.g. 3 × 2 =
                // 6.
                extract += DecimalUtil.subZeroAndDot(num*exchangePrice);
                vipStr = TextUtils.isEmpty(vipStr) ? extract : vipStr + "/" + extract;
            }
            /** 满件优惠 优惠金额为 单件差价*数量 */
            if (proDiffPrice > 0) {
                String proOrderDesc = "满件优惠:";
                // Like the combo offer below, the value is the per-unit difference times the
                // quantity, e.g. 1.5 × 4 = 6.
                proOrderDesc += DecimalUtil.subZeroAndDot(proDiffPrice*num);
                vipStr = TextUtils.isEmpty(vipStr) ? proOrderDesc : vipStr + "/" + proOrderDesc;
            }
            /** 组合优惠 优惠金额为 单件差价*数量 */
            if (combDiffPrice > 0) {
                String combOrderDesc = "组合优惠:";
                combOrderDesc += DecimalUtil.subZeroAndDot(combDiffPrice*num);
                vipStr = TextUtils.isEmpty(vipStr) ? combOrderDesc : vipStr + "/" + combOrderDesc;
            }
            holder.tv_discount.setText(vipStr);
            // Replaces the undiscounted total set earlier with the item's real price.
            holder.tvPrice.setText("¥" + ArithUtil.subZeroAndDot(orderPro.getRealPrice() + ""));
        } else {
            // Without discounts, tvPrice keeps the undiscounted line total set above.
            holder.iv_discount.setVisibility(View.GONE);
            holder.tv_old_price.setVisibility(View.GONE);
            holder.tv_discount.setVisibility(View.GONE);
        }
        //标记赠菜
        if (orderPro.isGift()) {
            holder.img_gift.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the gift icon's space, so the row layout stays the same whether or
            // not the item is a gift.
            holder.img_gift.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Cached child views of one item_order row, stored as the row's tag so recycled rows skip the
     * lookups.
     */
    public static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView tvPrice;
        TextView tvBonus;
        LinearLayout llSubPro;
        RelativeLayout layoutDelete;
        RelativeLayout layoutMinus;
        LinearLayout llItem;
        ImageView img_gift;
        ImageView iv_discount;
        TextView tv_remark;
        TextView tv_discount;
        TextView tv_old_price;
        TextView tv_flavor;
    }
}
