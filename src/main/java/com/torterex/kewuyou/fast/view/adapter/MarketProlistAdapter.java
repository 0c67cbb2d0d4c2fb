/*
 * Feeds a ListView with Product tiles that show an image, the name, a selection highlight and a
 * "已选" count badge. The constructor removes every product whose type is "加料" from the list it is
 * given, so the caller's list shrinks too. getView loads the picture with Glide unless the URL is
 * empty or ends with one of three listed file names, in which case the gray default image is set.
 * The highlight follows setSelProId, and the badge comes from the product's num string unless
 * setCounter supplied a map keyed by product id, which then decides both visibility and number.
 * The setters do not refresh the list; the caller has to call notifyDataSetChanged.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MarketProlistAdapter extends BaseAdapter {
    /**
     * The empty list is replaced in the constructor.
     */
    private List<Product> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private boolean mShowImg = true;
    private String mSelProId = "";
    /**
     * While null, the badge is driven by each product's num field.
     */
    private HashMap<String, Float> mCounter;
    private static final String TAG = MarketProlistAdapter.class.getName();

    public MarketProlistAdapter(Context context, List<Product> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // Removing through the iterator avoids the ConcurrentModificationException a for-each loop
        // with list.remove would throw.
        Iterator<Product> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getType().equals("加料")) {
                iterator.remove();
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
        ViewHolder viewHolder = null;
        Product product = data.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pro_market, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null product returns the recycled view without rebinding it.
        if (product == null) {
            return convertView;
        }
        String info = product.getName();
        product.getPrice();
        product.getUnit_name();
        String counter = product.getNum();
        product.getStock_sum();

        String url = product.getPic_url();
        // URLs with these three endings are treated the same as an empty URL and get the default
        // image.
        if (!TextUtils.isEmpty(url) && !url.endsWith("570f4605458e2.jpg") && !product.getPic_url().endsWith("5a5d2032b.png") && !product.getPic_url().endsWith("5c6e508c51113.jpg")) {
            // The gray image shows while loading and stays if the load fails.
            RequestOptions options = new RequestOptions().fitCenter().error(R.mipmap.img_def_pro_market_gray).placeholder(R.mipmap.img_def_pro_market_gray);
            Glide.with(context).asBitmap().load(product.getPic_url()).apply(options).into(viewHolder.ivPro);
        } else {
            // Clearing cancels any pending Glide request on this recycled ImageView, so an older
            // load cannot overwrite the default image afterwards.
            Glide.with(context).clear(viewHolder.ivPro);
            viewHolder.ivPro.setImageResource(R.mipmap.img_def_pro_market_gray);
        }

        viewHolder.tvName.setText(info);
        // An empty mSelProId highlights no tile; the matching tile gets a fixed background colour
        // with white text.
        if (!TextUtils.isEmpty(mSelProId) && mSelProId.equals(product.getProid())) {
            viewHolder.rlName.setBackgroundColor(0xffEAA844);
            viewHolder.tvName.setTextColor(0xffffffff);
        } else {
            viewHolder.rlName.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.tvName.setTextColor(Color.DKGRAY);
        }
        // A count of exactly 1 shows "已选" alone; any other positive count is appended in
        // parentheses, e.g. 3.5f becomes the text "3.5" passed to subZeroAndDot.
        float shopCount = DecimalUtil.parse(counter);
        if (shopCount > 0) {
            viewHolder.llCount.setVisibility(View.VISIBLE);
            String countStr = shopCount == 1f ? "已选"
                    : "已选" + "("
                    + ArithUtil.subZeroAndDot(shopCount + "") + ")";
            viewHolder.tvCount.setText(countStr);
        } else {
            viewHolder.llCount.setVisibility(View.GONE);
        }
        // 计数表存在时以其中的数量为准
        if (mCounter != null) {
            // Membership of the product id decides visibility even when the num field gave a
            // positive count, and a present key shows its number in parentheses even for 1.
            if (mCounter.containsKey(product.getProid())) {
                viewHolder.llCount.setVisibility(View.VISIBLE);
                String countStr = "已选("
                        + ArithUtil
                        .subZeroAndDot(DecimalUtil.trim2Str(mCounter
                                .get(product.getProid())))
                        + ")";
                viewHolder.tvCount.setText(countStr);
            } else {
                viewHolder.llCount.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Stores the map reference; later changes to the map show up at the next refresh.
     */
    public void setCounter(HashMap<String, Float> counter) {
        this.mCounter = counter;
    }

    public void setSelProId(String mSelProId) {
        this.mSelProId = mSelProId;
    }

    public static class ViewHolder {
        RelativeLayout rlName;
        TextView tvName;
        LinearLayout llCount;
        TextView tvCount;
        ImageView ivPro;

        public ViewHolder(View view) {
            rlName = (RelativeLayout) view.findViewById(R.id.item_rl_pro_name);
            tvName = (TextView) view.findViewById(R.id.item_tv_pro_name);
            llCount = (LinearLayout) view.findViewById(R.id.item_ll_count);
            tvCount = (TextView) view.findViewById(R.id.item_tv_pro_count);
            ivPro = (ImageView) view.findViewById(R.id.item_iv_pro_pic);
        }
    }
}
