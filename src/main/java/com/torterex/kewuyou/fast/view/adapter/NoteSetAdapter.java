/*
 * Feeds a ListView with note strings, each shown underlined in an item_note_set row. Long-pressing
 * a note calls LongClickListener.removeNote with that row's position. The adapter holds the
 * caller's ArrayList and does not change it itself, so removing the entry and refreshing the list
 * are up to the listener.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

/**
 * 设置备注适配器
 */
public class NoteSetAdapter extends BaseAdapter {
    private ArrayList<String> mData;
    private Context mContext;
    private LongClickListener mListener;

    public NoteSetAdapter(ArrayList<String> mData, Context mContext, LongClickListener mListener) {
        this.mData = mData;
        this.mContext = mContext;
        this.mListener = mListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_note_set, parent, false);
            holder = new ViewHolder();
            holder.txt_note = convertView.findViewById(R.id.item_tv_note);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_note.setText(mData.get(position).toString());
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        holder.txt_note.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The position is captured per bind; mListener is used without a null check, so the
        // constructor needs a non-null listener.
        holder.txt_note.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mListener.removeNote(position);
                // Returning false leaves the long click unconsumed, so other long-click handling
                // can still run.
                return false;
            }
        });

        return convertView;
    }


    static class ViewHolder {
        TextView txt_note;
    }

    // 清理备注
    public interface LongClickListener {
        void removeNote(int position);
    }
}
