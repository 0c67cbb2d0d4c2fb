/*
 * Renders a product as a picture grid cell showing image, name, price, unit, a low-stock note, the
 * selected count, a more-styles marker and a bonus price. It extends ProductRetailAdapter and
 * reads that class's data list, mCounter and mActionEdit; tapping the image calls mActionEdit with
 * the cell's position. Images are loaded with Glide, and empty URLs and a few listed file names
 * fall back to the img_pro_def resource. Cells are recycled through a Holder in the view tag, so
 * each bind sets or hides every field.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;
import com.torterex.kewuyou.fast.module.task.Action;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ProductRetailWithPicAdapter extends ProductRetailAdapter {

    private static final String TAG = ProductRetailWithPicAdapter.class.getCanonicalName();

    private String fontSizeTitle;
    private String fontSizePrice;

    public ProductRetailWithPicAdapter(Context context, List<Product> data) {
        super(context, data);
    }


    public ProductRetailWithPicAdapter(Context context, List<Product> data, String fontSizeTitle, String fontSizePrice) {
        super(context, data);
        this.fontSizeTitle = fontSizeTitle;
        this.fontSizePrice = fontSizePrice;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // item_product_retail_v2 is inflated and its children are cached only for a fresh cell; a
        // recycled cell reuses the Holder from its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_product_retail_v2, parent, false);
            holder = new Holder();
            holder.tvName = (TextView) view.findViewById(R.id.item_tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.item_tv_price);
            holder.tvPriceTag = (TextView) view.findViewById(R.id.tv_price_tag);
            holder.tv_unit_name = (TextView) view.findViewById(R.id.item_tv_unit);
            holder.tv_stock_sum = (TextView) view.findViewById(R.id.tv_stock);
            holder.tvCount = view.findViewById(R.id.tv_count);
            holder.ivPro = (ImageView) view.findViewById(R.id.item_iv);
            holder.flIvContainer = view.findViewById(R.id.item_fl_iv_container);
            holder.llMoreStyle = view.findViewById(R.id.ll_more_style);
            holder.llBonus = view.findViewById(R.id.ll_bonus);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();

        }

        // "大号" maps to dp_6, "小号" to dp_4, and anything else, including the null left by the
        // two-argument constructor, maps to dp_5; the price size below follows the same mapping
        // from fontSizePrice.
        if ("大号".equals(fontSizeTitle)) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        } else if ("小号".equals(fontSizeTitle)) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        } else {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        }

        if ("大号".equals(fontSizePrice)) {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_6));
        } else if ("小号".equals(fontSizePrice)) {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_4));
        } else {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.dp_5));
        }

        // An out-of-range position or a null product returns the cell with only its font sizes
        // updated.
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
        product.getNum();
        String stock_sum = product.getStock_sum();

        holder.flIvContainer.setVisibility(View.VISIBLE);
        // A new listener is set on every bind so that a recycled image reports its current
        // position and not the one it was first bound to; a null mActionEdit makes the tap do
        // nothing.
        holder.ivPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionEdit != null) {
                    mActionEdit.invoke(position);
                }
            }
        });
        String pic_url = product.getPic_url();
        // URLs that are empty, end in a slash, or end in one of the listed file names get the
        // default image without a Glide load.
        if (TextUtils.isEmpty(pic_url) || pic_url.endsWith("/") || pic_url.endsWith("570f4605458e2.jpg")
                || pic_url.endsWith("5a5d2032b.png") || pic_url.endsWith("5c6e508c51113.jpg")) {
            //设置默认图片
            Glide.with(context).clear(holder.ivPro);
            // This is set after the clear above, so a load still pending for a previous product on
            // this recycled ImageView cannot replace it.
            holder.ivPro.setImageResource(R.mipmap.img_pro_def);
        } else {
            // The placeholder and the error image are both the default picture, so a slow or
            // failed load still shows an image; fitCenter keeps the whole picture inside the view.
            RequestOptions options = new RequestOptions().fitCenter().placeholder(R.mipmap.img_pro_def)
                    .error(R.mipmap.img_pro_def);

            Glide.with(context)
                    .asBitmap()
                    .load(ImageUtils.getPicUrl(pic_url))
                    .apply(options)
                    .into(holder.ivPro);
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


        BonusTrade bonus_change = product.getBonus_change();

        if (!TextUtils.isEmpty(unit_name)) {
            holder.tv_unit_name.setText("元/" + unit_name);
        } else {
            holder.tv_unit_name.setText("");
        }
        // stock_sum must parse as a float. The threshold comes from SP_STOCK_ALARM_NUM with 20 as
        // the default, and only products without a style list show the note.
        float stockSum = Float.parseFloat(stock_sum);
        if (stockSum < DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM", "20"))
                && (style_list == null || style_list.size() < 1)) {
            holder.tv_stock_sum.setVisibility(View.VISIBLE);
            String tv_stock_str = "(剩余" + ArithUtil.subZeroAndDot(stock_sum) + unit_name + ")";
            holder.tv_stock_sum.setText(tv_stock_str);
            // The cell is enabled only while stock is positive, so 0 or less disables it; setting
            // the state in both branches clears any state a recycled cell carries over.
            view.setEnabled(stockSum > 0);
        } else {
            holder.tv_stock_sum.setVisibility(View.GONE);
            view.setEnabled(true);
        }

        // The badge appears only for a positive count stored under this product id.
        if (mCounter != null && mCounter.containsKey(proid)) {
            float amount = mCounter.get(proid);
            if (amount > 0) {
                holder.tvCount.setVisibility(View.VISIBLE);
                String showCountStr = "";
                // Any count above 999 shows as "999+", so 1200 becomes "999+"; otherwise weight
                // units use format3 and other units use trim2Str followed by subZeroAndDot.
                if (amount > 999) {
                    showCountStr = "999+";
                } else if (ProductUtils.isUnitOfWeight(product.getUnit_name())) {
                    showCountStr = DecimalUtil.format3(amount);
                } else {
                    showCountStr = ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(amount));
                }
                holder.tvCount.setText(showCountStr);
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
     * Child views are cached at inflate time; flIvContainer wraps the image and is set visible on
     * every bind.
     */
    public static class Holder {
        TextView tvName, tvPrice, tvPriceTag;
        View llMoreStyle, llBonus;
        TextView tvCount, tv_stock_sum;
        TextView tv_unit_name;
        View flIvContainer;
        ImageView ivPro;
    }
}
