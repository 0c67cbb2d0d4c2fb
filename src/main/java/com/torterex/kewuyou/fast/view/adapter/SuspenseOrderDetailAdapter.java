/*
 * Builds the rows of a suspended order's product list, showing product name, unit price, quantity
 * and line total. As in the order list adapter, each position's row is inflated and filled only
 * once and then kept in a map keyed by position. Later calls return the row from that map, and the
 * recycled view passed in is ignored.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;

import java.util.HashMap;
import java.util.List;

public class SuspenseOrderDetailAdapter extends BaseAdapter {
    HashMap<Integer, View> viewHashMap = new HashMap<>();
    private static final String TAG = SuspenseOrderDetailAdapter.class
            .getName();
    private Context context;
    private List<SuspenseOrderDetail.Order.ProductList> data;
    private LayoutInflater inflater;

    public SuspenseOrderDetailAdapter(Context context, List<SuspenseOrderDetail.Order.ProductList> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        SuspenseOrderDetail.Order.ProductList productList = data.get(position);


        // A position is built only on its first request, so later changes to that item's data do
        // not reach the stored row.
        if (viewHashMap.get(position) == null) {

            itemView = inflater.inflate(R.layout.item_history_order_detail, viewGroup, false);
            TextView productName = itemView.findViewById(R.id.item_tv_template_name);
            TextView tvCount = itemView.findViewById(R.id.tv_count);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            TextView tvTotalPrice = itemView.findViewById(R.id.tv_total_price);

            // Count and price stay 0 when the item is null, but in that case no text is set and
            // the row keeps its layout defaults.
            float count = 0;
            float price = 0;

            if (productList != null) {
                count = DecimalUtil.trim(productList.num);
                price = DecimalUtil.trim(productList.price);
                productName.setText(productList.product_name);
                tvPrice.setText(DecimalUtil.trim(price)+"");
                tvCount.setText(DecimalUtil.trim(count)+"");
                // The total is the trimmed price times the trimmed count, formatted with two
                // decimals in the default locale; for example, price 12.5 and count 3 give ¥37.50.
                tvTotalPrice.setText( "¥" + String.format("%.2f",price*count));
            }

            viewHashMap.put(position, itemView);

        } else {
            itemView = viewHashMap.get(position);
        }
        return itemView;
    }


}
