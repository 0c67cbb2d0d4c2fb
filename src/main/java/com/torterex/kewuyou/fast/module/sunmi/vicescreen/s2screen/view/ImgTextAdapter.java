/*
 * A list adapter that feeds each row's column strings into the ImgItemTwoView of an inflated
 * item_imgtext layout.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

/**
 * 副屏购物清单：每行一个商品的各栏文字
 */
public class ImgTextAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<ArrayList<String>> mData;

    public ImgTextAdapter(Context context, ArrayList<ArrayList<String>> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Replaces the whole list reference and then refreshes; the old list is not modified.
     */
    public void notifyDataSetChanged(ArrayList<ArrayList<String>> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ArrayList<String> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false attaches the row to the list only through the adapter, while the
            // parent still supplies layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imgtext, parent, false);
        }
        // The item layout must contain an ImgItemTwoView with id imgitemview; recycled rows have
        // their cells rebuilt each time.
        ImgItemTwoView itemView = convertView.findViewById(R.id.imgitemview);
        itemView.refreshView(getItem(position));
        return convertView;
    }
}
