/*
 * ListView adapter that lists recharge options. Each row shows "充" + price and "实得" + original
 * price. The public position field marks the selected option, which gets a red bordered background
 * and red text; every other row is gray. Changing position does not redraw anything by itself, so
 * the new look appears the next time getView runs.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Charge;

import java.util.ArrayList;

public class ChargeAdapter extends BaseAdapter {
    private ArrayList<Charge> mData;
    private Context mContext = null;
    /**
     * -1 means that no option is selected.
     */
    public int position=-1;

    public ChargeAdapter(ArrayList<Charge> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A holder is made once per inflated row and stored as the view's tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_charge, parent, false);
            holder = new ViewHolder();

            holder.txt_set = (TextView) convertView.findViewById(R.id.tv_set_value);
            holder.txt_get = (TextView) convertView.findViewById(R.id.tv_get_value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_set.setText("充"+mData.get(position).getPrice());
        holder.txt_get.setText("实得"+mData.get(position).getOriginal_price());


        // Colors are set again on every call because a recycled row may still carry the look of
        // the row that was selected before.
        setColor(position, convertView, holder.txt_set, holder.txt_get);
        return convertView;
    }

    static class ViewHolder {
        TextView txt_set, txt_get;
    }

    private void setColor(int position, View convertView, TextView txt_set, TextView txt_get) {
        if (position == this.position) {
            convertView.setBackground(convertView.getResources().getDrawable(R.drawable.border_red_corner_shape));
            txt_set.setTextColor(convertView.getResources().getColor(R.color.red));
            txt_get.setTextColor(convertView.getResources().getColor(R.color.red));

        } else {
            convertView.setBackground(convertView.getResources().getDrawable(R.drawable.border_gray_corner_shape));
            txt_set.setTextColor(convertView.getResources().getColor(R.color.text_gray));
            txt_get.setTextColor(convertView.getResources().getColor(R.color.text_gray));
        }
    }
}
