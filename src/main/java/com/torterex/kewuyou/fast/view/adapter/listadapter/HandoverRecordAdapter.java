/*
 * Binds each HandOverRecord to a row of item_handover_record and fills in only its create-time
 * text. The row layout and view recycling come from CommonAdapter.
 */
package com.torterex.kewuyou.fast.view.adapter.listadapter;

import android.content.Context;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.HandOverRecord;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;

import java.util.List;

/**
 * Past handovers by time; tapping a row reprints it (handled by the popup).
 */
public class HandoverRecordAdapter extends CommonAdapter<HandOverRecord> {

    public HandoverRecordAdapter(List<HandOverRecord> data, Context context) {
        // The base constructor takes context before data, the reverse of this constructor's
        // parameter order.
        super(context, data, R.layout.item_handover_record);
    }

    @Override
    public void convert(ViewHolder holder, HandOverRecord record, int position) {
        // create_time is shown exactly as stored, with no formatting.
        holder.setText(R.id.tv_create_time, record.create_time);
    }
}
