/*
 * Shows a list of products, each with an image, name, price and unit text, while the stock, count,
 * style and bonus parts of the row layout are always hidden. The constructor removes every item of
 * type "加料" from the list it is given; because that list is stored directly, the caller's list
 * shrinks too. Images are loaded through Glide from ImageUtils.getPicUrl. Empty URLs, URLs ending
 * in "/" and URLs ending in any of three listed file names get the built-in default image instead.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArrayUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.List;

public class PrePackageProductAdapter extends BaseAdapter {

    private static final String TAG = PrePackageProductAdapter.class.getName();

    protected Context context;
    protected LayoutInflater inflater;

    protected List<ProductItem> data;

    public static class Holder {
        TextView tv_unit_name;
        TextView tvCount;
        TextView tvName;
        TextView tvPrice;
        TextView tvPriceTag;
        TextView tv_stock_sum;
        View llBonus;
        View llMoreStyle;
        ImageView ivPro;
        View flIvContainer;
    }

    public PrePackageProductAdapter(Context context, List<ProductItem> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Items are removed in place through the iterator, which keeps the walk valid while it
        // changes the list. Every item's getType() must be non-null, or equals throws.
        ArrayUtils.iteration(this.data, (iterator, item) -> {
            if (item.getType().equals("加料")) {
                iterator.remove();
            }
            return false;
        });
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
        Holder holder = null;
        // The holder is built only when a new row is inflated; recycled rows read it back from
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_retail_v2, parent, false);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.item_tv_price);
            holder.tvPriceTag = (TextView) convertView.findViewById(R.id.tv_price_tag);
            holder.tv_unit_name = (TextView) convertView.findViewById(R.id.item_tv_unit);
            holder.tv_stock_sum = (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.ivPro = (ImageView) convertView.findViewById(R.id.item_iv);
            holder.flIvContainer = convertView.findViewById(R.id.item_fl_iv_container);
            holder.llMoreStyle = convertView.findViewById(R.id.ll_more_style);
            holder.llBonus = convertView.findViewById(R.id.ll_bonus);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A position past the end of the list, for example after the list has shrunk, returns the
        // row without binding it.
        if (data.size() <= position) {
            return convertView;
        }

        ProductItem entry = data.get(position);
        if (entry == null) {
            return convertView;
        }

        String name = entry.getName();
        String price = entry.getPrice();
        String unitName = entry.getUnitName();

        holder.flIvContainer.setVisibility(View.VISIBLE);
        String picUrl = entry.getPic_url();
        // Only URLs that are not empty, do not end with "/" and do not end with the listed file
        // names are fetched; all others use the default image below.
        if (!TextUtils.isEmpty(picUrl) && !picUrl.endsWith("/") && !picUrl.endsWith("570f4605458e2.jpg")
                && !picUrl.endsWith("5a5d2032b.png") && !picUrl.endsWith("5c6e508c51113.jpg")) {
            // The image is fitted inside the view, with the default product image shown as a
            // placeholder while it loads.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.img_pro_def);
            Glide.with(context)
                    .asBitmap()
                    .load(ImageUtils.getPicUrl(picUrl))
                    .apply(options)
                    .into(holder.ivPro);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // product's image cannot replace the default image afterwards.
            Glide.with(context).clear(holder.ivPro);
            holder.ivPro.setImageResource(R.mipmap.img_pro_def);
        }
        // Name, price and unit are set when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        if (!TextUtils.isEmpty(price)) {
            // The price string is formatted by DecimalUtil.format and given a "¥" prefix.
            holder.tvPrice.setText("¥" + DecimalUtil.format(price));
        } else {
            holder.tvPrice.setText("");
        }
        if (!TextUtils.isEmpty(unitName)) {
            // For example, a unit of "kg" is shown as "元/kg".
            holder.tv_unit_name.setText("元/" + unitName);
        } else {
            holder.tv_unit_name.setText("");
        }

        // These parts are hidden on every bind, whatever the product holds.
        holder.tv_stock_sum.setVisibility(View.GONE);
        holder.tvCount.setVisibility(View.GONE);
        holder.llMoreStyle.setVisibility(View.GONE);
        holder.llBonus.setVisibility(View.GONE);
        return convertView;
    }

}
