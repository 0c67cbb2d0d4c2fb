/*
 * Binds supermarket order lines (OrderPro) into list rows showing a reverse-numbered name,
 * barcode, unit and total price, optional bonus, tip and discount tags, and quantity controls. The
 * adapter keeps its own list of references, which is replaced only through
 * notifyDataSetChanged(List), so edits to the caller's list do not show until then. Clicks on the
 * quantity, minus and add controls are passed to the EventListener with the row's OrderPro; the
 * adapter never changes the data itself. When quick product creation is enabled in the shop
 * config, quick-created rows are tinted and can trigger a popup tip that appears once per staff
 * number.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.view.widget.popupwindow.TextPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OrderProSuperMarketAdapter extends BaseAdapter {
    private static final String TAG = OrderProSuperMarketAdapter.class.getName();
    /**
     * Filled by copying references from the caller's list, so later additions or removals in that
     * list are ignored until notifyDataSetChanged(List) is called.
     */
    private List<OrderPro> mListData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public OrderProSuperMarketAdapter(Context context, List<OrderPro> data) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mListData.addAll(data);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final OrderPro data = mListData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_pro_supermarket, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering counts down from the list size, so with 3 lines position 0 shows "3." and
        // position 2 shows "1.".
        holder.tvName.setText((mListData.size() - position) + "." + data.name);
        holder.tvBarcode.setText(data.bar_code);
        holder.tvPrice.setText("￥" + DecimalUtil.format(data.getSingleOriginalPrice()));
        // A gift line always shows a total of 0, whatever its real price is.
        float realPrice = data.getRealPrice();
        if (data.isGift()) {
            realPrice = 0;
        }

        holder.tvTotalPrice.setText("￥" + DecimalUtil.format(realPrice));
        // The background is set only while this shop option is on; when it is off, this method
        // leaves the row background unchanged.
        if (ShopConfUtils.get().getConfList().enableQuickCreatePro()) {
            if (data.quick_create_flag)
            {
                // The tip is shown at most once for each staff number (see showQuickCreateProTip),
                // even though every quick-created row reaches this call.
                showQuickCreateProTip(convertView, holder.tvName);
                convertView.setBackgroundColor(Color.parseColor("#f8f3ba"));
            }
            else {
                convertView.setBackgroundResource(R.color.transparent);
            }
        }

        // Every branch sets the visibility explicitly so that a recycled row never keeps the bonus
        // tag of a previous line.
        if (data.useBonus()) {
            float bonus = data.getTradeBonus();
            float totalPrice = data.getTradePrice();
            holder.tvPriceTag.setVisibility(View.VISIBLE);
            // The tag reads "+N积分", where N is the trade bonus formatted by
            // DecimalUtil.subZeroAndDot.
            holder.tvPriceTag.setText(String.format("+%s积分", DecimalUtil.subZeroAndDot(bonus)));
        } else {
            holder.tvPriceTag.setVisibility(View.GONE);
        }
        // The tip is an optional attached value shown through toString(); without it the tag is
        // hidden.
        Object tip = data.getAttachValue("tip");
        if (tip != null) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(tip.toString());
        } else if (holder.tvTag.getVisibility() != View.GONE) {
            holder.tvTag.setVisibility(View.GONE);
        }

        if (data.hasDiscounts()) {
            // The saving is per unit: a single original price of 10 and a single real price of 8.5
            // give a difference of 1.5, formatted by DecimalUtil.trim2Str.
            holder.tvDiscountPrice.setText("优惠 ￥" + DecimalUtil.trim2Str(data.getSingleOriginalPrice() - data.getSingleRealPrice()));
            holder.tvDiscountPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvDiscountPrice.setVisibility(View.GONE);
        }

        // Loose lines cannot have their quantity changed from the row: minus, add and the number
        // field are all disabled.
        holder.ivMinus.setEnabled(!data.is_loose);
        holder.ivAdd.setEnabled(!data.is_loose);
        holder.tvNum.setEnabled(!data.is_loose);
        holder.tvNum.setText(DecimalUtil.subZeroAndDot(data.num, 3));
        // Listeners are rebuilt on every bind so that they capture this row's OrderPro; a recycled
        // view would otherwise report the line it showed before.
        holder.tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onNumClick(view, data);
            }
        });

        // This narrows the is_loose setting made above. Minus also needs num >= 1, so a num
        // of 0.5 disables it even for non-loose lines.
        holder.ivMinus.setEnabled(!data.is_loose && data.num >= 1);
        // With no listener set, clicks are ignored.
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onMinusClick(view, data);
            }
        });

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onAddClick(data);
            }
        });

        return convertView;
    }

    /**
     * 新建商品单出现提示
     */
    private void showQuickCreateProTip(View activity, View anchor) {
        // The once-only flag is keyed by the staff number. With no staff, the key carries no
        // prefix.
        Staff staff = ShopConfUtils.get().getStaffInfo();
        String staffNo = "";
        if (staff != null) {
            staffNo = staff.no;
        }
        String bannerInterval = staffNo + "SP_BANNER_INTERVAL";
        // The default of true lets the tip show the first time. The flag is set to false before
        // the popup opens, so later calls with the same key do nothing.
        boolean showTip = SPUtils.getBool(bannerInterval, true);
        if (showTip) {
            SPUtils.put(bannerInterval, false);
            final TextPopupWindow textPopupWindow = new TextPopupWindow(mContext, "新建商品单击可再次修改商品信息");
            textPopupWindow.showAsDropDown(anchor);
            // The popup is dismissed after 3000 ms by a task posted on the row view. The isShowing
            // check and the catch keep a popup whose window has already closed from raising an
            // error.
            activity.postDelayed(() -> {
                try {
                    if (textPopupWindow.isShowing()) {
                        textPopupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 3000);
        }
    }

    /**
     * Replaces the whole content with the given list and then asks the list view to rebind.
     */
    public void notifyDataSetChanged(List<OrderPro> data) {
        mListData.clear();
        mListData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the child views once per inflated row and is stored in the row's tag, so getView
     * can reuse it on recycling.
     */
    public static class ViewHolder {
        TextView tvName;
        TextView tvBarcode;
        TextView tvPrice;
        TextView tvDiscountPrice;
        TextView tvTotalPrice;
        TextView tvNum;
        ImageView ivMinus;
        ImageView ivAdd;
        TextView tvTag;
        TextView tvPriceTag;

        public ViewHolder(View convertView) {
            this.tvName = (TextView) convertView.findViewById(R.id.item_tv_pro_name);
            this.tvBarcode = (TextView) convertView.findViewById(R.id.item_tv_pro_bar_code);
            this.tvPrice = (TextView) convertView.findViewById(R.id.item_tv_pro_price);
            this.tvDiscountPrice = (TextView) convertView.findViewById(R.id.item_tv_pro_discount_price);
            this.tvTotalPrice = (TextView) convertView.findViewById(R.id.item_tv_pro_total_price);
            this.tvNum = (TextView) convertView.findViewById(R.id.item_tv_pro_num);
            this.ivMinus = (ImageView) convertView.findViewById(R.id.item_iv_minus);
            this.ivAdd = (ImageView) convertView.findViewById(R.id.item_iv_add);
            this.tvTag = (TextView) convertView.findViewById(R.id.item_tv_tag);
            this.tvPriceTag = (TextView) convertView.findViewById(R.id.item_tv_price_tag);
        }
    }

    /**
     * Clicks are silently dropped while this is null.
     */
    public EventListener mListener;

    public void setListener(EventListener listener) {
        this.mListener = listener;
    }

    public interface EventListener {
        void onNumClick(View view, OrderPro data);

        void onMinusClick(View view, OrderPro data);

        void onAddClick(OrderPro data);
    }

}
