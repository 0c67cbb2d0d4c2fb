/*
 * Renders Cate items as rows of item_cate_market_v2: a name, plus a count badge when the counter
 * map holds the item's id. The counter map and the selected position are plain fields. setCounter
 * and setSelectedPosition set them, and getView reads them. Callers must trigger a redraw, such as
 * notifyDataSetChanged, for a new value to show.
 */
package com.torterex.kewuyou.fast.view.adapter.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.HashMap;
import java.util.List;

public class CateMarketAdapter extends BaseAdapter {

    private List<Cate> mData;

    private Context mContext;
    /**
     * Category id to count; null leaves every badge hidden.
     */
    private HashMap<String, Float> mMapCateCounter;//分类counter
    /**
     * Starts at -1 so that no row is highlighted.
     */
    private int mSelectedPosition = -1;

    public CateMarketAdapter(List<Cate> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            // New rows are inflated once, and their child views are cached in a ViewHolder stored
            // as the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_market_v2, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_cate);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.rlRoot = convertView.findViewById(R.id.rl_container);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Cate cate = mData.get(position);
        viewHolder.tv_name.setText(cate.getName());
        String cateId = cate.getId();
        boolean selected = position == mSelectedPosition;
        viewHolder.tv_name.setSelected(selected);
        viewHolder.tv_count.setSelected(selected);
        // Both outcomes of the comparison set the state, so reused rows never keep a stale
        // highlight.
        viewHolder.rlRoot.setSelected(selected);

        //显示角标
        if (mMapCateCounter != null && mMapCateCounter.containsKey(cateId)) {
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            Float cateCount = mMapCateCounter.get(cateId);
            String cateCountStr = DecimalUtil.subZeroAndDot(cateCount);

            // A count of 1000 or 999.5 is over 999 and shows "999+"; 999 itself is formatted
            // normally.
            if (cateCount > 999) {
                cateCountStr = "999+";
            }

            viewHolder.tv_count.setText(cateCountStr);
        } else {
            // Hidden explicitly, since the recycled row may still show the badge of an earlier
            // item.
            viewHolder.tv_count.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setCounter(HashMap<String, Float> map) {
        mMapCateCounter = map;
    }

    public void setSelectedPosition(int pos) {
        mSelectedPosition = pos;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_count;
        View rlRoot;
    }

}
