/*
 * Feeds a ListView with StatList entries shown as name and price pairs in item_history_stat rows.
 * getView reuses convertView and keeps a ViewHolder in the view's tag. addList appends to the
 * current list and returns this for chaining, and setData swaps the list reference. Neither calls
 * notifyDataSetChanged, so the caller must refresh the list afterwards. getCount and getItem treat
 * a null list as empty.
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
import com.torterex.kewuyou.fast.model.bean.resultmodel.StatList;

import java.util.HashMap;
import java.util.List;

public class HistoryStatAdapter extends BaseAdapter {
    private static final String TAG = HistoryStatAdapter.class.getName();
    private List<StatList> data;
    private LayoutInflater inflater;
    private Context context;
    public int position = 0;
    HashMap<Integer, View> viewHashMap = new HashMap<Integer, View>();

    public HistoryStatAdapter(Context context, List<StatList> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }


    /**
     * Appends into the list object passed to the constructor or setData, so the caller's own list
     * grows too.
     */
    public HistoryStatAdapter addList(List<StatList> data){
        this.data.addAll(data);
        return this;
    }

    public void setData(List<StatList> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        StatList statList = data.get(position);
        // Inflates and tags a new row only when there is no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_stat, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty name or price clears that TextView.
        if (statList != null) {
            // A null entry skips both setText calls, so the recycled row keeps its old text.
            String new_code = statList.getName();
            String price = statList.getPrice();
            viewHolder.tvStatName.setText(TextUtils.isEmpty(new_code) ? "" : new_code);
            viewHolder.tvStatCount.setText(TextUtils.isEmpty(price) ? "" : price);
        }
        return convertView;
    }

    public static class ViewHolder {
        TextView tvStatName;
        TextView tvStatCount;

        public ViewHolder(View view) {
            tvStatName = (TextView) view.findViewById(R.id.tv_stat_name);
            tvStatCount = (TextView) view.findViewById(R.id.tv_stat_count);
        }
    }
}
