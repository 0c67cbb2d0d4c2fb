/*
 * Shows a list of FiltCate entries as checkboxes in a RecyclerView and keeps each entry's selected
 * flag in step with its checkbox. The same list from the base adapter holds all state. getIds
 * turns the current selection into a comma-joined id string, and clearIds resets it.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.FiltCate;

import java.util.List;

public class FiltCateAdapter extends BaseRecyclerViewAdapter<FiltCateAdapter.FoodSortHolder, FiltCate> {

    public FiltCateAdapter(Context context, List<FiltCate> data) {
        super(context, data);
    }

    public static class FoodSortHolder extends RecyclerHolder {
        public CheckBox checkBox;

        public FoodSortHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.rb_food_range);
        }
    }

    @Override
    public FoodSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_range, parent, false);
        FoodSortHolder foodSortHolder = new FoodSortHolder(view);
        return foodSortHolder;
    }

    @Override
    public void onBindViewHolder(FoodSortHolder holder, int position) {
        // Detach the listener of a recycled holder so setChecked doesn't update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.get(position).isSelected());
        holder.checkBox.setText(data.get(position).getDecs());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the box state back into the entry at the position captured when the row
                // was bound.
                data.get(position).setSelected(isChecked);
            }
        });
    }

    /**
     * Joins the ids of selected entries in list order. For example, with 3 and 7 selected the loop
     * builds "3,7," and the trim returns "3,7". With nothing selected it returns an empty string.
     */
    public String getIds() {
        String ids = "";
        for (FiltCate filtCate : data) {
            if (filtCate.isSelected()) {
                ids += filtCate.getId() + ",";
            }
        }
        // Drops the trailing comma. A single selection such as "5," has length 2 and becomes "5".
        if (ids.length() > 1) {
            return ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Changes only the model flags and does not notify the adapter, so the checkboxes show the
     * change only after the rows are bound again.
     */
    public void clearIds() {
        for (FiltCate filtCate : data) {
            filtCate.setSelected(false);
        }
    }

    public List<FiltCate> getData() {
        return data;
    }
}
