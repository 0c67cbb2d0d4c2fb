// Stand-in for the expandable RecyclerView adapter library (cn.ke51.view.expandablerecycleradapter):
// shows the given list, and after each expanded ExpandableListItem its children. Subclasses name a
// type for each item and make the row for each type.
package cn.ke51.view.expandablerecycleradapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ke51.view.expandablerecycleradapter.model.ExpandableListItem;
import cn.ke51.view.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemViewHolder> {

    private final List<?> data;
    private final List<Object> visible = new ArrayList<>();
    private final List<Object> types = new ArrayList<>();

    public BaseExpandableAdapter(List<?> data) {
        this.data = data;
    }

    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    public abstract Object getItemViewType(Object item);

    public void collapseAllParents() {
        if (data != null) {
            for (Object o : data) {
                if (o instanceof ExpandableListItem) {
                    ((ExpandableListItem) o).setExpanded(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void rebuild() {
        visible.clear();
        if (data == null) {
            return;
        }
        for (Object o : data) {
            visible.add(o);
            if (o instanceof ExpandableListItem && ((ExpandableListItem) o).isExpanded()) {
                List<?> children = ((ExpandableListItem) o).getChildItemList();
                if (children != null) {
                    visible.addAll(children);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        rebuild();
        return visible.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(visible.get(position));
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(types.get(viewType));
        item.attachAdapter(this);
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.onBindViews(root);
        item.onSetViews();
        return new ItemViewHolder(root, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.item.onUpdateViews(visible.get(position), position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
