/*
 * Shows a list of Cate items as rows of item_cate_hsh, each with the category name and an optional
 * count badge. setCounter supplies counts keyed by category id, and setSelectedPosition supplies
 * the highlighted row. getView reads both on each redraw, so a change appears only once the list
 * redraws, for example after notifyDataSetChanged.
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

public class CateHshAdapter extends BaseAdapter {

    private List<Cate> mData;

    private Context mContext;
    /**
     * Held by reference, so later edits to the map show on the next redraw; null hides every
     * badge.
     */
    private HashMap<String, Float> mMapCateCounter;//分类counter
    /**
     * -1 matches no row, since positions start at 0.
     */
    private int mSelectedPosition = -1;


    public CateHshAdapter(List<Cate> data, Context context) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_hsh, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_cate);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.rlRoot = convertView.findViewById(R.id.rl_container);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder kept in the tag, which skips the findViewById
            // lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Cate cate = mData.get(position);
        viewHolder.tv_name.setText(cate.getName());
        String cateId = cate.getId();
        // Set to true or false on every bind, so a recycled row drops the highlight of its
        // previous item.
        boolean selected = position == mSelectedPosition;
        viewHolder.tv_name.setSelected(selected);
        viewHolder.tv_count.setSelected(selected);
        viewHolder.rlRoot.setSelected(selected);

        // 显示分类数量的角标
        if (mMapCateCounter != null && mMapCateCounter.containsKey(cateId)) {
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            Float cateCount = mMapCateCounter.get(cateId);
            String cateCountStr = DecimalUtil.subZeroAndDot(cateCount);

            // Caps the badge: 1200 shows "999+", while exactly 999 keeps the formatted value.
            if (cateCount > 999) {
                cateCountStr = "999+";
            }

            viewHolder.tv_count.setText(cateCountStr);
        } else {
            // Must be reset because a recycled row may have shown a badge; GONE also frees the
            // badge's space.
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
