/*
 * Grid picker of label templates that starts with the saved template selected and tracks the
 * user's current choice in selData.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;
import com.torterex.kewuyou.fast.view.adapter.gridadapter.LabelTempLateListAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

/**
 *
 * 标签列表弹窗
 */
public class LabelTemplateListDialog extends GridPickerDialog<LabelTicketTemplate> {

    public LabelTemplateListDialog(Context context, List<LabelTicketTemplate> listData, OnListPickerConfirmListener<LabelTicketTemplate> listener) {
        super(context, listData, listener);
    }

    @Override
    BaseAdapter setupAdapter(GridView gridView) {
        LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        LabelTempLateListAdapter adapter = new LabelTempLateListAdapter(getContext(), data);
        // For a non-empty list the first template is the default, and the one whose id matches the
        // saved selected_template_id replaces it. An empty list leaves selData and the selected
        // position unset.
        if (data.size() > 0) {
            adapter.selectPosition = 0;
            selData = data.get(0);
            for (LabelTicketTemplate item : data) {
                if (config.selected_template_id.equals(item.id)) {
                    adapter.selectPosition = data.indexOf(item);
                    selData = item;
                    break;
                }
            }
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Each tap moves both selData and the highlighted position, then redraws the grid.
                selData = data.get(pos);
                adapter.selectPosition = pos;
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;

    }
}
