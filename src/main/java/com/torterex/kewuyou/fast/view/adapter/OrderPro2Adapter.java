/*
 * Binds a list of ProItem wrappers to order rows inflated from item_order_2. Each row shows the
 * product's name, flavor, remark, count, unit and line price, an optional points cost, any package
 * sub-items and a discount summary. getView reuses rows through a ViewHolder kept in the view tag,
 * so every branch sets visibility both ways and the sub-item container is emptied before it is
 * refilled. Taps, long-presses and the plus and minus icons change nothing here; they pass the
 * bound OrderPro to the Listener, which owns changing quantities and removing items.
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
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package;
import com.torterex.kewuyou.fast.view.widget.ClickImageView;

import java.util.List;

public class OrderPro2Adapter extends BaseAdapter {

    private final static String TAG = OrderPro2Adapter.class.getName();

    /**
     * Shared with the caller by reference; getCount, getItem and getView read it directly, so it
     * must not be null.
     */
    private List<ProItem> data;
    private Context context;
    private LayoutInflater inflater;
    private Listener mListener;


    public OrderPro2Adapter(Context context, List<ProItem> data, Listener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.data = data;
    }


    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged afterwards for
     * the rows to redraw.
     */
    public void setData(List<ProItem> orderPros) {
        data = orderPros;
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
        // Row ids are positions, so they shift whenever items are inserted or removed ahead of a
        // row.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        App.log("exec getView()");
        ViewHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // child views are looked up and cached in the holder; recycled rows skip these lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_2, viewGroup, false);
            holder = new ViewHolder();

            holder.tvName = view.findViewById(R.id.item_tv_template_name);
            holder.iv_discount = view.findViewById(R.id.iv_discount);
            holder.img_gift = view.findViewById(R.id.img_gift);
            holder.tv_remark = view.findViewById(R.id.tv_remark);
            holder.tvCount = view.findViewById(R.id.tv_count);
            holder.tvUnitPrice = view.findViewById(R.id.tv_unit_price);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            holder.tvBonus = view.findViewById(R.id.tv_bonus);
            holder.llItem = view.findViewById(R.id.layout_item);
            holder.llSubPro = view.findViewById(R.id.layout_sub_pro);
            holder.ivAdd = view.findViewById(R.id.iv_add);
            holder.ivMinus = view.findViewById(R.id.iv_minus);
            holder.tv_discount = view.findViewById(R.id.tv_discount);
            holder.tv_old_price = view.findViewById(R.id.tv_old_price);
            holder.tv_flavor = view.findViewById(R.id.tv_flavor);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With no OrderPro the row is returned without binding, so it keeps whatever the inflated
        // or recycled view already shows.
        final OrderPro orderPro= data.get(position).getOrderPro();
        if ( (orderPro == null)) {
            return view;
        }
        boolean isCurrAdd=data.get(position).isCurrAdd;

        // Listeners are set again on every bind so that a recycled row reports the item now at
        // this position, not the one it showed before.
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

        float price=orderPro.getSingleOriginalPrice();
        boolean has_vip_price=orderPro.useVipPrice();
        // The line total before discounts is count times original single price, e.g. 3 × 12.5 =
        // 37.5; weighed items may replace it below.
        float totalPrice = orderPro.num * price;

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

        float num;
        // Weighed or loose items cannot be stepped by one, so the plus and minus icons are made
        // INVISIBLE, which keeps their space. The count is trimmed with a precision of 5 rather
        // than 3 and gets the wider dp_30 field.
        if (ProductUtils.isUnitOfWeight(orderPro.getUnitName()) ||  orderPro.is_loose) {//称重
            holder.ivMinus.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            num = DecimalUtil.trimByStrValue(orderPro.num, 5);
            holder.tvCount.setText(App.subZeroAndDot(num + ""));
            holder.tvCount.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_30));
            // When the item has the loose rounding flag and carries a positive loose total, that
            // stored total is shown instead of count × price; a zero or negative stored total
            // keeps the computed one.
            if(orderPro.isEraserLoose &&  orderPro.priceLooseTotal>0) {
                totalPrice = orderPro.priceLooseTotal;
            }
        } else {

            // Counted items get the icons back because a recycled row may have had them hidden.
            holder.ivMinus.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            num = DecimalUtil.trimByStrValue(orderPro.num, 3);
            holder.tvCount.setText(App.subZeroAndDot(num + ""));
            holder.tvCount.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_20));
        }

        // The total is trimmed to 2 places before display and is reused below as the
        // struck-through old price.
        totalPrice = DecimalUtil.trimByStrValue(totalPrice, 2);
        holder.tvUnitPrice.setText("单价：¥"+DecimalUtil.format(price));
        holder.tvPrice.setText("¥" + DecimalUtil.format(totalPrice));

        // The points line appears only when the item both carries a positive trade_bonus and
        // useBonus says the bonus applies.
        if (orderPro.trade_bonus > 0 && orderPro.useBonus()) {
            holder.tvBonus.setVisibility(View.VISIBLE);
            holder.tvBonus.setText("消耗" + orderPro.getTradeBonus() + "积分");
        } else {
            holder.tvBonus.setVisibility(View.GONE);
        }

        holder.ivMinus.setOnClickListener(v -> mListener.minus(orderPro));

        holder.ivAdd.setOnClickListener(v -> mListener.added(orderPro));

        //动态添加子菜单视图
        holder.llSubPro.removeAllViews();
        // The container was emptied first because recycled rows still hold the previous item's
        // sub-item views.
        List<Package.Group.SubPro> subPros = orderPro.getSubProList();
        if ( subPros != null) {
            for (Package.Group.SubPro subPro : subPros) {
                String numStr = subPro.num + "";
                if (TextUtils.isEmpty(numStr)) {
                    continue;
                }
                float itemNum = Float.parseFloat(numStr);
                // The negated test also skips a count that parses as NaN, since NaN > 0 is false;
                // zero and negative counts are skipped too.
                if (!(itemNum > 0)) {
                    continue;
                }
                View addGoodView = inflater.inflate(R.layout.view_add_good_item, viewGroup, false);
                RelativeLayout layoutAddGood = addGoodView.findViewById(R.id.layout_add_good);
                TextView tvName = addGoodView.findViewById(R.id.item_tv_template_name);
                TextView tvCount = addGoodView.findViewById(R.id.tv_count);
                TextView tvPrice = addGoodView.findViewById(R.id.tv_price);

                tvName.setText(subPro.name);
                // Each sub-item line shows unit price times count and then their product, e.g. 3.5
                // × 2 gives 7.
                float subProPrice = DecimalUtil.trimByStrValue(subPro.price, 2);
                tvCount.setText("¥"+DecimalUtil.format(subProPrice+"") + " x " + ArithUtil.subZeroAndDot(numStr));
                tvPrice.setText("¥" + DecimalUtil.format(subProPrice * itemNum));
                holder.llSubPro.addView(layoutAddGood);
            }
        }


        /**
         * trade_price 积分换购价
         */
        boolean discounted = orderPro.discounted();
        float trade_price = orderPro.trade_price;
        boolean hasDiscount=orderPro.hasDiscounts();
        // hasDiscounts gates the whole summary. Inside it, the rate, member price and points parts
        // are each added only when their own condition holds, joined with "/" and with no leading
        // separator when an earlier part is missing.
        if (hasDiscount) {
            float discountRate = DecimalUtil.trimByStrValue(orderPro.getDiscountRate(), 2);
            holder.iv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.setVisibility(View.VISIBLE);
            holder.tv_discount.setVisibility(View.VISIBLE);
            holder.tv_old_price.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags, so strike-through and anti-alias are set
            // together.
            holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tv_old_price.setText("¥" + App.subZeroAndDot(totalPrice + ""));

            String discountText = "";
            if (discounted  ) {
                discountText += App.subZeroAndDot(discountRate + "")+"折";
            }
            if (has_vip_price) {
                String vipStr= "会员价:"+DecimalUtil.subZeroAndDot(orderPro.getVipPrice());
                if (TextUtils.isEmpty(discountText)) {
                    discountText =  vipStr;

                } else {
                    discountText += "/" + vipStr;
                }
            }
            if (orderPro.useBonus() && trade_price > 0) {
                // The points-exchange amount is per-unit trade_price times the displayed count,
                // e.g. 2 × 3 = 6.
                String bonus="积分换购:"+DecimalUtil.subZeroAndDot(trade_price * num);
                if (TextUtils.isEmpty(discountText)) {

                    discountText = bonus;
                } else {
                    discountText += "/" + bonus;
                }
            }
            holder.tv_discount.setText(discountText);
            // This overwrites the total set earlier, so a discounted row shows the real price next
            // to the struck-through original.
            holder.tvPrice.setText("¥" +ArithUtil.subZeroAndDot(orderPro.getRealPrice()+""));
        } else {
            // All three discount views are hidden explicitly so a recycled row does not keep a
            // previous item's discount.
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
     * Callbacks receive the OrderPro bound to the row; this adapter changes no item data itself.
     */
    public interface Listener {
        void added(OrderPro productPO);

        void minus(OrderPro productPO);

        void delete(OrderPro productPO);

        void onClick(OrderPro productPO);
    }

    /**
     * Caches one row's child views so that recycled rows need no findViewById calls.
     */
    public static class ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView tvUnitPrice;
        TextView tvPrice;
        TextView tvBonus;
        LinearLayout llItem;
        LinearLayout llSubPro;
        ClickImageView ivAdd;
        ClickImageView ivMinus;
        ImageView img_gift;
        TextView tv_remark;
        TextView tv_flavor;
        TextView tv_old_price;
        TextView tv_discount;
        ImageView iv_discount;
    }
    /**
     * Pairs an OrderPro with an isCurrAdd flag, which stays false unless the two-argument
     * constructor or setCurrAdd sets it; getView reads the flag for each row.
     */
    public static class ProItem{
        OrderPro orderPro;
        boolean isCurrAdd=false;

        public ProItem(OrderPro orderPro){
            this.orderPro=orderPro;
            this.isCurrAdd=false;
        }

        public ProItem(OrderPro orderPro,boolean currAdd){
            this.orderPro=orderPro;
            this.isCurrAdd=currAdd;
        }

        public OrderPro getOrderPro() {
            return orderPro;
        }

        public void setOrderPro(OrderPro orderPro) {
            this.orderPro = orderPro;
        }

        public boolean isCurrAdd() {
            return isCurrAdd;
        }

        public void setCurrAdd(boolean currAdd) {
            isCurrAdd = currAdd;
        }
    }

}
