/*
 * Renders a product as a text-only grid cell showing name, price, optional barcode, unit, a
 * low-stock note, the selected count, and markers for more styles, combo type and bonus price. It
 * extends ProductRetailAdapter and reads that class's data list, mCounter map and context. The two
 * font-size strings given at construction set the name and price text size on every bind. Cells
 * are recycled through a Holder kept in the view tag, so each field is either set or hidden on
 * every call and no value from a previous product can remain.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;
import com.torterex.kewuyou.fast.module.task.Action;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ProductRetailNoPicAdapter extends ProductRetailAdapter {

    private static final String TAG = ProductRetailNoPicAdapter.class.getCanonicalName();
    /**
     * Font choice for the name: "大号" maps to dp_6, "小号" to dp_4, and anything else, including the
     * null left by the two-argument constructor, maps to dp_5.
     */
    private String fontSizeTitle;
    private String fontSizePrice;

    public ProductRetailNoPicAdapter(Context context, List<Product> data) {
        super(context, data);
    }

    public ProductRetailNoPicAdapter(Context context, List<Product> data, String fontSizeTitle, String fontSizePrice) {
        super(context, data);
        this.fontSizeTitle = fontSizeTitle;
        this.fontSizePrice = fontSizePrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        Holder holder;
        // Child views are inflated and looked up only for a fresh cell; a recycled cell brings its
        // Holder back from the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_product_retail_no_pic, parent, false);
            holder = new Holder();
            holder.tvName = (TextView) view.findViewById(R.id.item_tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.item_tv_price);
            holder.tvPriceTag = (TextView) view.findViewById(R.id.tv_price_tag);
            holder.tvBarcode = (TextView) view.findViewById(R.id.item_tv_barcode);
            holder.tv_unit = (TextView) view.findViewById(R.id.item_tv_unit);
            holder.tv_stock_sum = (TextView) view.findViewById(R.id.tv_stock);
            holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
            holder.llMoreStyle = view.findViewById(R.id.ll_more_style);
            holder.llCombo = view.findViewById(R.id.ll_package_tip);
            holder.llBonus = view.findViewById(R.id.ll_bonus);
            holder.left = view.findViewById(R.id.view_left);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }


        if ("大号".equals(fontSizeTitle)) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        } else if ("小号".equals(fontSizeTitle)) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        } else {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        }

        // Price text uses the same mapping, driven by fontSizePrice.
        if ("大号".equals(fontSizePrice)) {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        } else if ("小号".equals(fontSizePrice)) {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        } else {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        }

        // An out-of-range position or a null product returns the cell with only its font sizes
        // updated, so it keeps its old contents.
        if (data.size() <= position) {
            return view;
        }

        Product product = data.get(position);
        if (product == null) {
            return view;
        }

        String proid = product.getProid();
        String name = product.getName();
        String price = product.getPrice();
        String unit_name = product.getUnit_name();
        String stock_sum = product.getStock_sum();

        // background alternates every row of four items
        int num = position / 4;

        // Example: positions 0–3 give num 0 and a white background, 4–7 give 1 and a blue
        // background, and 8–11 give 2, which is white again.
        if (num % 2 == 0) {
            view.setBackgroundResource(R.drawable.shape_white_radius3);
        } else {
            view.setBackgroundResource(R.drawable.shape_thin_blue_radius3);
        }

        Collection<StyleList> style_list = product.getStyle_list();

        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }

        if (!TextUtils.isEmpty(price)) {
            holder.tvPrice.setText("¥" + DecimalUtil.format(price));
        } else {
            holder.tvPrice.setText("");
        }

        String bar_code = product.getBar_code();
        // The barcode view is set to GONE rather than emptied, so it takes no space when there is
        // no code.
        if (TextUtils.isEmpty(bar_code)) {
            holder.tvBarcode.setVisibility(View.GONE);
        } else {
            holder.tvBarcode.setText(bar_code);
            holder.tvBarcode.setVisibility(View.VISIBLE);
        }

        BonusTrade bonus_change = product.getBonus_change();

        if (!TextUtils.isEmpty(unit_name)) {
            holder.tv_unit.setText("元/" + unit_name);
        } else {
            holder.tv_unit.setText("");
        }
        // stock_sum must parse as a float here, because there is no fallback for null or
        // non-numeric text.
        float stockSum = Float.parseFloat(stock_sum);
        // The threshold comes from SP_STOCK_ALARM_NUM with 20 as the default, and the note appears
        // only for products without a style list. Example: stock "5" with the default gives 5 <
        // 20, so the note shows (剩余5 followed by the unit name).
        if (stockSum < DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM", "20")) && (style_list == null || style_list.size() < 1)) {
            holder.tv_stock_sum.setVisibility(View.VISIBLE);
            String tv_stock_str = "(剩余" + ArithUtil.subZeroAndDot(stock_sum) + unit_name + ")";
            holder.tv_stock_sum.setText(tv_stock_str);
            // Both branches set the enabled state because a recycled cell may still carry the
            // disabled state of a product with no stock left.
            if (stockSum <= 0) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
        } else {
            holder.tv_stock_sum.setVisibility(View.GONE);
            view.setEnabled(true);
        }

        float count = 0;
        // The count badge appears only when mCounter holds a positive entry for this product id; a
        // zero or missing entry hides it.
        if (mCounter != null && mCounter.containsKey(proid)) {
            count = mCounter.get(proid).floatValue();
            if (count > 0) {
                holder.tvCount.setVisibility(View.VISIBLE);
                // Weight units are formatted with format3; other units go through trim2Str and
                // then subZeroAndDot.
                if (ProductUtils.isUnitOfWeight(product.getUnit_name())) {
                    holder.tvCount.setText(DecimalUtil.format3(count));
                } else {
                    holder.tvCount.setText(ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(count)));
                }
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }

        if (style_list != null && style_list.size() > 0) {
            holder.llMoreStyle.setVisibility(View.VISIBLE);
        } else {
            holder.llMoreStyle.setVisibility(View.GONE);
        }

        String type = product.getType();
        // The combo marker appears only when the type is exactly "套餐".
        if (TextUtils.isEmpty(type) || !type.equals("套餐")) {
            holder.llCombo.setVisibility(View.GONE);
        } else {
            holder.llCombo.setVisibility(View.VISIBLE);
        }

        // The bonus text is the formatted reduce_price with a currency sign, a plus sign, and
        // trade_bonus passed through trim2Str.
        if (bonus_change != null) {
            holder.llBonus.setVisibility(View.VISIBLE);
            holder.tvPriceTag.setText("￥" + DecimalUtil.format(bonus_change.reduce_price) + "+" + DecimalUtil.trim2Str(bonus_change.trade_bonus));
        } else {
            holder.llBonus.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setCounter(HashMap<String, Float> counter) {
        mCounter = counter;
    }

    @Override
    public void setActionEdit(Action<Integer> action) {
        mActionEdit = action;
    }

    /**
     * Child views are found once at inflate time and cached here, so later binds skip
     * findViewById.
     */
    public static class Holder {
        TextView tvName, tvPrice, tvBarcode, tvPriceTag;
        TextView tvCount, tv_stock_sum;
        View llCombo, llBonus, llMoreStyle; //套餐标记,积分价,多规格
        TextView tv_unit;
        View left;
    }
}
