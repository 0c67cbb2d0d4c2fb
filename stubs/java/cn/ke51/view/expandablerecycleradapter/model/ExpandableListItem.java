// Stand-in for the expandable RecyclerView adapter library (cn.ke51.view.expandablerecycleradapter):
// a parent row that can be expanded to show its children.
package cn.ke51.view.expandablerecycleradapter.model;

import java.util.List;

public interface ExpandableListItem {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
