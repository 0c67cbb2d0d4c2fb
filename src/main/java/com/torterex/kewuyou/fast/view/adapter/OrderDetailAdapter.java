/*
 * Shows the products of a placed order read-only, one item_history_order_detail row each: name
 * (marked if a gift), unit price, quantity, flavour, remark and line total. Rows are built once
 * per position and then cached in a map, so the ListView's convertView is never used. When
 * fromHistory is set, a higher original price is shown next to the charged price.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.HashMap;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter{
    private static final String TAG = OrderDetailAdapter.class.getName();
    private Context context;
    private LayoutInflater inflater;
    private List<Product> data;

    /**
     * Controls only whether the original price is appended to the price text.
     */
    private boolean fromHistory = false;
    public OrderDetailAdapter(Context context, List<Product> data,boolean fromHistory) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.fromHistory = fromHistory;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if(data == null) return 0;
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

    /**
     * Maps each position to the view first built for it; nothing in this class removes entries.
     */
    HashMap<Integer,View> viewHashMap = new HashMap<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        final Product product  = data.get(position);
        // A position's content is bound only once, so later calls return the cached view unchanged
        // even if the product there has changed.
        if (viewHashMap.get(position) == null) {// 如果缓存里没有，就创建新的view
            view  =  inflater.inflate(R.layout.item_history_order_detail, parent, false);// 获取布局view
            TextView tvName = (TextView) view
                    .findViewById(R.id.item_tv_template_name);
            TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            TextView tvFlavor = (TextView) view.findViewById(R.id.tv_flavor);
            if(product!=null){
                String name = product.getName();
                String price = product.getPrice();
                String original_price = product.getOriginal_price();
                // For example, with fromHistory set, price "18" and original "20", the text
                // becomes "18  原:20"; an equal or lower original is not shown.
                if(fromHistory && !TextUtils.isEmpty(original_price) && DecimalUtil.parse(original_price)>DecimalUtil.parse(price)){
                    price = new StringBuilder(price).append("  原:").append(original_price).toString();
                }
                tvPrice.setText(price);
                String num = product.getNum();
                String remark = product.getRemark();
                // Products of type "赠菜" get a "(赠)" prefix on the name.
                if ("赠菜".equals(product.getType())) {
                    tvName.setText("(赠)" + name);
                } else {
                    tvName.setText(name);
                }
                tvCount.setText(DecimalUtil.parse(num)+"");
                String selected_flavor = product.getSelected_flavor();
                if (!TextUtils.isEmpty(selected_flavor)) {
                    tvFlavor.setVisibility(View.VISIBLE);
                    tvFlavor.setText(selected_flavor);
                    product.setSelected_flavor(selected_flavor);
                } else {
                    tvFlavor.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(remark)) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText("(备注：" + remark + ")");
                }
                // Float.parseFloat throws on a null or non-numeric num or price, so getView fails
                // for such a product.
                float productTotalPrice = Float.parseFloat(num) * Float.parseFloat(product.getPrice());
                String total_receivable_amount = product.total_receivable_amount;
                // A non-empty total_receivable_amount takes priority; otherwise the total is
                // quantity times price, e.g. 2 × 9.5 = 19, in both cases passed through
                // trimByStrValue with 2.
                float total_amount = DecimalUtil.trimByStrValue(!TextUtils.isEmpty(total_receivable_amount)?DecimalUtil.trim(total_receivable_amount):productTotalPrice, 2);
                tvTotalPrice.setText("¥" + total_amount);
            }
            // Cached even when the product is null, so that position stays an empty row.
            viewHashMap.put(position, view);
        }else {
            view = viewHashMap.get(position);//获取缓存的view进行复用
        }
        return view;
    }
}
