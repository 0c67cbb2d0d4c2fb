/*
 * ListView adapter for a daily statistics table, with one row per EverydayStat that shows its time
 * and price text. Rows at even positions get a gray background, which gives alternating stripes.
 * Instead of recycling convertView, the adapter builds each position's row once, keeps it in
 * viewHashMap, and refreshes its texts on later calls.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.EverydayStat;

import java.util.HashMap;
import java.util.List;

public class EverydayStatAdapter_v2 extends BaseAdapter {
    private static final String TAG = EverydayStatAdapter_v2.class.getName();
    private Context context;
    private List<EverydayStat> data;
    /**
     * Keeps one view per position for the adapter's lifetime and ignores convertView. Memory grows
     * with the row count; a cached view gets the current date and price on every call.
     */
    HashMap<Integer, View> viewHashMap = new HashMap();
    private LayoutInflater inflater;

    public EverydayStatAdapter_v2(Context context, List<EverydayStat> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EverydayStat everydayStat = data.get(position);
        View itemView = null;
        // 每个位置的视图只创建一次并缓存
        if (viewHashMap.get(position) == null) {
            itemView = inflater.inflate(R.layout.item_everyday_stat, parent, false);
            TextView tv_date = itemView.findViewById(R.id.tv_date);
            TextView tv_stat = itemView.findViewById(R.id.tv_stat);
            // The stripe is set only when the row is created, which is enough because a cached row
            // always stays with the same position. Odd rows keep the layout's default background.
            if (position % 2 == 0) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.gray));
            }
            // A null entry leaves a new row with the layout's default texts.
            if (everydayStat != null) {
                tv_date.setText(everydayStat.getTime());
                tv_stat.setText(everydayStat.getPrice());
            }
            viewHashMap.put(position, itemView);
        }else{
            itemView = viewHashMap.get(position);
            // A null entry leaves the cached row showing whatever data it displayed last.
            if (everydayStat != null) {
                ((TextView) itemView.findViewById(R.id.tv_date)).setText(everydayStat.getTime());
                ((TextView) itemView.findViewById(R.id.tv_stat)).setText(everydayStat.getPrice());
            }
        }

        return itemView;
    }
}
