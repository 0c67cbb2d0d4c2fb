/*
 * Backs an expandable list with two parallel lists: groups, and children, where children.get(i)
 * holds the children of groups.get(i). Row views are inflated through view binding, or rebound
 * from the recycled convert view, and show each item's name and id. Both lists are kept as passed,
 * so the adapter shows whatever they hold when the list view asks.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ke51.pos.module.common.itfc.OptionalSecond;
import com.torterex.kewuyou.fast.databinding.ItemGroupBinding;
import com.torterex.kewuyou.fast.databinding.ItemGroupChildBinding;

import java.util.List;

/**
 * Two-level list: groups[i] has the children children[i]. A group with children shows its choice
 * button, so the group itself can be picked as well as its children.
 */
public class MyExpandableAdapter<T extends OptionalSecond> extends BaseExpandableListAdapter {
    private Context context;
    private List<T> groups;
    private List<List<T>> children;

    public MyExpandableAdapter(Context context, List<T> groups, List<List<T>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs one child list for every group; an empty list gives zero children and hides that
        // group's choice button.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is rebound rather than inflated again; this assumes it was made from the
        // item_group layout.
        ItemGroupBinding binding = convertView == null
                ? ItemGroupBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGroupBinding.bind(convertView);
        T item = groups.get(groupPosition);
        binding.tvGroup.setText(item.getItemName());
        binding.tvGroupId.setText(item.getItemId());
        // Shown only when the group has at least one child, e.g. a group with 3 children shows it
        // and one with none hides it.
        binding.tvGroupChoice.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemGroupChildBinding binding = convertView == null
                ? ItemGroupChildBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGroupChildBinding.bind(convertView);
        // Same parallel lookup as getChild: group first, then the child within it.
        T item = children.get(groupPosition).get(childPosition);
        binding.tvChild.setText(item.getItemName());
        binding.tvChildId.setText(item.getItemId());
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked.
        return true;
    }
}
