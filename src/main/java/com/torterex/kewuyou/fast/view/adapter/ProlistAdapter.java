/*
 * Binds products into item_pro_shopping cells for a plain list showing picture, name, the raw
 * price string, unit and a selected-count label. Like the retail base class, its constructor
 * removes products of type "加料" from the passed list in place. It keeps no holder, so each getView
 * call looks up its child views again. The selected label is first built from the product's own
 * num field, and when a counter map has been set through setCounter, the map's entry for the
 * product id replaces it.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProlistAdapter extends BaseAdapter {
    private static final String TAG = ProlistAdapter.class.getCanonicalName();
    private Context context;
    private LayoutInflater inflater;
    private List<Product> data = new ArrayList<>();
    private HashMap<String, Float> mCounter;
    /**
     * Decides whether the picture view is shown; it starts as true.
     */
    private boolean mShowImg = true;

    public ProlistAdapter(Context context, List<Product> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        // getType() is called directly, so every product needs a non-null type; removing through
        // the iterator avoids a ConcurrentModificationException.
        for (Iterator<Product> it = data.iterator(); it.hasNext(); ) {
            Product pro = it.next();
            String type = pro.getType();
            if (type.equals("加料")) {
                it.remove();
            }
        }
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
        // A null entry leaves the cell showing whatever a recycled view last held, because every
        // setter below sits inside the null check.
        Product product = data.get(position);

        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_pro_shopping, parent, false);
        } else {
            view = convertView;
        }
        // These lookups run on every call because this adapter keeps no holder.
        TextView tvProName = (TextView) view.findViewById(R.id.item_tv_pro_name);
        TextView tvProPrice = (TextView) view.findViewById(R.id.item_tv_pro_price);
        TextView tvUnitName = (TextView) view.findViewById(R.id.item_tv_unit_name);
        LinearLayout llCount = (LinearLayout) view.findViewById(R.id.item_ll_count);
        TextView tvProCount = (TextView) view.findViewById(R.id.item_tv_pro_count);
        ImageView ivProPic = (ImageView) view.findViewById(R.id.item_iv_pro_pic);
        if (product != null) {
            String name = product.getName();
            String price = product.getPrice();
            String unit_name = product.getUnit_name();
            String num = product.getNum();
            String stock_sum = product.getStock_sum();

            if (mShowImg) {
                ivProPic.setVisibility(View.VISIBLE);

                // Empty URLs, and URLs ending in one of the listed file names, get the default
                // image after any pending Glide load is cleared. Unlike the retail adapters, a
                // trailing slash is not checked and the URL is loaded exactly as given.
                if (TextUtils.isEmpty(product.getPic_url()) || product.getPic_url().endsWith("570f4605458e2.jpg")
                        || product.getPic_url().endsWith("5a5d2032b.png") || product.getPic_url().endsWith("5c6e508c51113.jpg")) {
                    //设置默认图片
                    Glide.with(context).clear(ivProPic);
                    ivProPic.setImageResource(R.mipmap.img_pro_def);
                } else {

                    RequestOptions options = new RequestOptions().fitCenter().placeholder(R.mipmap.img_pro_def);

                    Glide.with(context)
                            .asBitmap()
                            .load(product.getPic_url())
                            .apply(options)
                            .into(ivProPic);
                }
            } else {
                ivProPic.setVisibility(View.GONE);
            }
            Collection<StyleList> style_list = product.getStyle_list();

            if (!TextUtils.isEmpty(name)) {
                tvProName.setText(name);
            } else {
                tvProName.setText("");
            }

            if (!TextUtils.isEmpty(price)) {
                // The price is shown as stored, with no DecimalUtil formatting and no currency
                // sign.
                tvProPrice.setText(price);
            } else {
                tvProPrice.setText("");
            }


            if (!TextUtils.isEmpty(unit_name)) {
                tvUnitName.setText("元/" + unit_name);
            } else {
                tvUnitName.setText("");
            }
            // A null or non-numeric stock_sum is read as 0.
            float stockSum = 0;
            try {
                stockSum = Float.parseFloat(stock_sum);
            } catch (NumberFormatException | NullPointerException e) {
                stockSum = 0;
            }
            if (stockSum < 10 && (style_list != null && style_list.size() < 1)) {

            }

            // Example: a num of 1 shows 已选 alone, a num of 3 shows 已选 followed by the count in
            // brackets, and a num of 0 or less hides llCount.
            float count = DecimalUtil.parse(num);
            if (count > 0) {
                llCount.setVisibility(View.VISIBLE);
                if (count == 1) {
                    tvProCount.setText("已选");
                } else {
                    tvProCount.setText("已选(" + ArithUtil.subZeroAndDot(count + "") + ")");
                }
            } else {
                llCount.setVisibility(View.GONE);
            }


            if (style_list != null && style_list.size() > 0) {
            }

            // A set counter map overrides the num-based label above. A product id present in the
            // map shows 已选 with the map's value, even when that value is 0, and an absent id hides
            // the label.
            if (mCounter != null) {
                if (mCounter.containsKey(product.getProid())) {
                    llCount.setVisibility(View.VISIBLE);
                    tvProCount.setText("已选(" + ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(mCounter.get(product.getProid()))) + ")");
                } else {
                    llCount.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * New counts appear the next time getView runs, for example after notifyDataSetChanged.
     */
    public void setCounter(HashMap<String, Float> counter) {
        mCounter = counter;
    }
}
