/*
 * Expandable adapter over a list of MainCate groups that picks a row view by item class. A
 * MainCate gets type 0 and a MainCateItem, and a Cate gets type 1 and a CateItem.
 */
package com.torterex.kewuyou.fast.view.adapter.expandadapter;

import cn.ke51.view.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import cn.ke51.view.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.MainCate;

import java.util.List;

public class MainCateAdapter extends BaseExpandableAdapter {

    public MainCateAdapter(List<MainCate> itemList) {
        super(itemList);
    }


    @Override
    public AbstractAdapterItem<Object> getItemView(Object type) {
        int type_ = (int) type;
        switch (type_) {
            case 0:
                return new MainCateItem();
            case 1:
                return new CateItem();
        }
        return null;
    }

    @Override
    public Object getItemViewType(Object item) {
        // Any other item class keeps type -1, and getItemView returns null for it.
        int type = -1;
        if (item instanceof MainCate) {
            type = 0;
        } else if (item instanceof Cate) {
            type = 1;
        }
        return type;
    }

}
