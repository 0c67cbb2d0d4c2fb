/*
 * Lists Printer entries by name in a RecyclerView and keeps one row highlighted as the current
 * choice through View.setSelected. mSelectedPosition records the chosen index (0 at first), and
 * mSelectedView records the view currently marked, so selectView can unmark it before marking
 * another. The hosting Context must implement OnViewCheckedListener and be a PrintHistoryActivity,
 * because the constructor and the click handler cast it. A click stores the position, highlights
 * the row, notifies the listener and sets the activity's mCurPrt to that printer.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.view.activity.PrintHistoryActivity;

import java.util.List;

public class HistoryPrintListAdapter extends BaseRecyclerViewAdapter<HistoryPrintListAdapter.PriterListHolder, Printer> {

    /**
     * The view that currently carries the selected state, or null when that view has been rebound
     * to another row.
     */
    private View mSelectedView;
    private int mSelectedPosition = 0;
    private HistoryPrintListAdapter.OnViewCheckedListener onViewCheckedListener;

    public HistoryPrintListAdapter(Context context, List<Printer> data) {
        super(context, data);
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement the
        // interface.
        this.onViewCheckedListener = (HistoryPrintListAdapter.OnViewCheckedListener) context;
    }

    @Override
    public HistoryPrintListAdapter.PriterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_print_list_history, parent, false);
        return new HistoryPrintListAdapter.PriterListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HistoryPrintListAdapter.PriterListHolder holder, final int position) {
        // The stored selected row (row 0 at first) is re-highlighted when bound; other rows are cleared.
        if (position == mSelectedPosition) {
            selectView(holder.itemView);
        } else {
            holder.itemView.setSelected(false);
            // A recycled view that held the highlight now shows another row; dropping the
            // reference stops selectView from later unmarking a row that is no longer the selected
            // one.
            if (mSelectedView == holder.itemView) {
                mSelectedView = null;
            }
        }

        holder.printName.setText("" + data.get(position).name.toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and it is what a later rebind
                // compares against.
                mSelectedPosition = position;
                selectView(holder.itemView);
                onViewCheckedListener.onViewChecked(data.get(position));
                ((PrintHistoryActivity) context).mCurPrt = data.get(position);
            }
        });
    }

    /**
     * Unmarks the previously tracked view first, so at most one tracked view is selected at a
     * time.
     */
    public void selectView(View view) {
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
        mSelectedView = view;
        mSelectedView.setSelected(true);
    }

    public interface OnViewCheckedListener {
        void onViewChecked(Printer printer);
    }


    public static class PriterListHolder extends RecyclerHolder {

        public TextView printName;

        public PriterListHolder(View itemView) {
            super(itemView);
            printName = (TextView) itemView.findViewById(R.id.tv_print_name_item);
        }
    }
}
