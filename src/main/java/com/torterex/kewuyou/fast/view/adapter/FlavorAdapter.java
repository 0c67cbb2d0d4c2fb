/*
 * Renders flavor groups as sections of a sectioned RecyclerView, each with a title header and its
 * flavor-name items and no footer. setData copies the incoming list and refreshes the view. A
 * section shows at most 8 items unless its entry in mBooleanMap is true. Tapping an item makes it
 * the only selected one in its section, or clears it if it was already selected. Every row is then
 * rebound so the red and gray styling matches the flags.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.FlavorName;
import com.torterex.kewuyou.fast.view.widget.DescHolder;
import com.torterex.kewuyou.fast.view.widget.HeaderHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Describe:一个section分为头部、内容部分
 */

public class FlavorAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Per-section flag keyed by section index. A missing key reads as false, so a section starts
     * capped at 8 items.
     */
    private SparseBooleanArray mBooleanMap;
    public List<Flavor> allTagList;

    public FlavorAdapter(Context mContext) {
        this.context = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    //更新所有集合
    public void setData(List<Flavor> allTagList) {
        // Shallow copy. Later changes to the caller's list don't alter the sections, but the
        // Flavor objects are shared, so selection flags set here show up in the caller's objects
        // too.
        this.allTagList = new ArrayList<>(allTagList);
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null or empty list gives zero sections, so the per-section callbacks that index
        // allTagList are not asked for anything.
        return isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        List<FlavorName> flavorNames = allTagList.get(section).getFlavorNames();
        if (flavorNames!=null){
            // Caps the item count unless the section is expanded. With 12 names the count is 8
            // when collapsed and 12 when expanded. With 5 names it is 5 either way.
            return flavorNames.size() < 8 || mBooleanMap.get(section) ? flavorNames.size() : 8;
        }else {
            return 0;
        }

    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(mInflater.inflate(R.layout.item_flavor_title, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null because hasFooterInSection reports no footer for any section.
        return null;

    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(mInflater.inflate(R.layout.item_flavor, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        holder.titleView.setText(allTagList.get(section).getTitle());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, int section, int position) {
        final Flavor flavor = allTagList.get(section);
        if (flavor!=null){
            final List<FlavorName> flavor_names = flavor.getFlavorNames();
            // Guards the lookup so a position past the end of the list binds nothing.
            if (flavor_names!=null && flavor_names.size()>position){
                final FlavorName flavorName = flavor_names.get(position);
                holder.descView.setText(flavorName.getName());
                holder.layout_flavor_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every other name in this section first, which makes selection
                        // single-choice within the section. Other sections are untouched.
                        for (int i = 0; i < flavor_names.size(); i++) {
                            if (position != i) {
                                FlavorName info = flavor_names.get(i);
                                info.setIs_selected(false);
                            }
                        }

                        // Toggles the tapped name after the others are cleared, so tapping the
                        // selected item leaves the section with nothing selected.
                        flavorName.setIs_selected(!flavorName.is_selected());
                        // Rebinds everything because the clicked row and its cleared siblings all
                        // need new colors.
                        notifyDataSetChanged();
                    }
                });
                // Both branches set text color and background, since a reused holder may still
                // carry the other state.
                if (flavorName.is_selected()) {
                    holder.descView.setTextColor(context.getResources().getColor(R.color.red));
                    holder.layout_flavor_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_pressed));
                } else {
                    holder.descView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.layout_flavor_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
                }
            }
        }

    }

    /**
     * Treats null and empty alike so callers need only one check.
     */
    public static <D> boolean isEmpty(Collection<D> collection) {
        if (collection == null || collection.isEmpty())
            return true;
        else
            return false;
    }
}
