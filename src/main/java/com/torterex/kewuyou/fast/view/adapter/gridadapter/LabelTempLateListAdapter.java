/*
 * BaseAdapter that lists LabelTicketTemplate names in item_grid_normal cells, marking the cell at
 * selectPosition as selected. The adapter reads the stored list directly on each call, so its size
 * and contents decide the rows shown.
 */
package com.torterex.kewuyou.fast.view.adapter.gridadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;

import java.util.List;

public class LabelTempLateListAdapter extends BaseAdapter {

    private static final String TAG = LabelTempLateListAdapter.class.getName();

    private Context context;
    private LayoutInflater inflater;

    private List<LabelTicketTemplate> data;

    public LabelTempLateListAdapter(Context context, List<LabelTicketTemplate> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = list;
    }

    /**
     * Position of the highlighted template. It starts at -1, which matches no position and leaves
     * all cells unselected until a caller sets it.
     */
    public int selectPosition = -1;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not tied to a template.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LabelTicketTemplate template = data.get(position);

        View view;
        // A view is inflated only when no recycled one is given. Name and selection are then
        // rewritten either way, so stale values never remain.
        if (null == convertView) {
            view = inflater.inflate(R.layout.item_grid_normal, parent, false);
        } else {
            view = convertView;
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_content_grid_pick);
        textView.setText(template.name);
        view.findViewById(R.id.tv_content_grid_pick).setSelected(position == selectPosition ? true : false);
        return view;
    }


}
