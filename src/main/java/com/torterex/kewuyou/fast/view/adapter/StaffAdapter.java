/*
 * Shows staff names in a list using a row layout chosen by the caller, and binds each row through
 * a holder kept in the view's tag. The given layout must contain a text view with id
 * item_tv_staff_name, because the holder looks it up on first inflate.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Staff;

import java.util.List;

/**
 * Title: StaffAdapter
 * Description: 员工适配器
 */
public class StaffAdapter extends BaseAdapter {

    private List<Staff> mData;
    private Context mContext;
    private int mLayoutId;

    public StaffAdapter(List<Staff> mData, Context mContext, int mLayoutId) {
        this.mData = mData;
        this.mContext = mContext;
        this.mLayoutId = mLayoutId;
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
        ViewHolder holder;
        // Recycled rows arrive with their holder in the tag, so only new rows are inflated and
        // searched.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder();
            holder.tvStaffName = (TextView) convertView.findViewById(R.id.item_tv_staff_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Staff staff = mData.get(position);
        // The name is set on every bind, so a recycled row never shows the previous staff member.
        holder.tvStaffName.setText(staff.getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tvStaffName;
    }

}
