// Stand-in for the expandable RecyclerView adapter library (cn.ke51.view.expandablerecycleradapter):
// a row whose item can be expanded or collapsed; doExpandOrUnexpand() toggles the bound item and
// has the adapter show or hide its children.
package cn.ke51.view.expandablerecycleradapter.viewholder;

import cn.ke51.view.expandablerecycleradapter.model.ExpandableListItem;

public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    public abstract void onExpansionToggled(boolean expanded);

    protected void doExpandOrUnexpand() {
        if (!(model instanceof ExpandableListItem)) {
            return;
        }
        ExpandableListItem item = (ExpandableListItem) model;
        boolean expanded = !item.isExpanded();
        item.setExpanded(expanded);
        onExpansionToggled(expanded);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
