/*
 * Binds Cate rows of item_cate_retail, each with a name and a count badge fed from a map of id to
 * count. setCounter and setSelectedPosition only store values that getView reads on the next
 * redraw. getSelectedCateId maps the stored position back to a category id.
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

/**
 * 分类
 */
public class CateRetailAdapter extends BaseAdapter {

    private List<Cate> mData;

    private Context mContext;
    /**
     * Read by reference on each bind; null means no badges.
     */
    private HashMap<String, Float> mMapCateCounter;//分类counter
    private int mSelectedPosition = -1;

    public CateRetailAdapter(List<Cate> data, Context context) {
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
            // Only rows without a view to reuse are inflated; their looked-up children go into the
            // tag for later binds.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_retail, parent, false);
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
        // Recomputed on each bind, so reused rows lose any earlier highlight.
        boolean selected = position == mSelectedPosition;
        viewHolder.tv_name.setSelected(selected);
        viewHolder.tv_count.setSelected(selected);
        viewHolder.rlRoot.setSelected(selected);
        // 显示角标
        if (mMapCateCounter != null && mMapCateCounter.containsKey(cateId)) {
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            Float cateCount = mMapCateCounter.get(cateId);
            String cateCountStr = DecimalUtil.subZeroAndDot(cateCount);

            // Values over 999 collapse to "999+": 5000 shows "999+", and 42 shows its formatted
            // value.
            if (cateCount > 999) {
                cateCountStr = "999+";
            }

            viewHolder.tv_count.setText(cateCountStr);
        } else {
            // Reset needed for reused rows that last showed a badge.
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

    public String getSelectedCateId() {
        // Returns "0" only when there is no list. Otherwise the stored position must be a valid
        // index, since the initial -1 makes get throw IndexOutOfBoundsException.
        return mData == null ? "0" : mData.get(mSelectedPosition).getId();
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_count;
        View rlRoot;
    }

}
