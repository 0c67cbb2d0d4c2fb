/*
 * Lists plain note strings, one text row per entry, and reuses recycled rows through a holder
 * stored in the view's tag. The list is held by reference, so callers change it and then notify
 * the adapter to refresh.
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

import java.util.ArrayList;

public class RemarkAdapter extends BaseAdapter {

    private ArrayList<String> mData;
    private Context mContext;

    public RemarkAdapter(ArrayList<String> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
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
        // On first use a row is inflated and its text view cached in a holder; later calls read
        // the holder back from the tag instead of searching the layout again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_remark, parent, false);
            holder.txt_note = convertView.findViewById(R.id.item_tv_note);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String note = mData.get(position);
        // A null or empty note clears the text, so a reused row does not keep the note last
        // bound to it.
        if (!TextUtils.isEmpty(note)) {
            holder.txt_note.setText(note);
        } else {
            holder.txt_note.setText("");
        }
        return convertView;
    }


    /**
     * Keeps the row's text view so a recycled row needs no findViewById.
     */
    static class ViewHolder {
        private TextView txt_note;
    }

}
