/*
 * Row view for a top-level category group. onBindViews runs first to look up the views and set the
 * click handler, and onUpdateViews then fills them for each bound MainCate. The name gets a "+ "
 * prefix when the group has children, the badge shows a counter total from
 * RetailProductFragment.mMapCateCounter, and the row is selected when its id equals
 * mCurMainCateId. A click posts a MainCateClickEvent carrying the bound group and toggles
 * expansion.
 */
package com.torterex.kewuyou.fast.view.adapter.expandadapter;

import android.view.View;
import android.widget.TextView;

import cn.ke51.view.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.module.event.MainCateClickEvent;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment;

import java.util.ArrayList;
import java.util.List;

/***
 * 可展开的
 */
public class MainCateItem extends AbstractExpandableAdapterItem {

    private TextView tv_name, tv_count;
    private View rlRoot;
    /**
     * Holds the group from the latest onUpdateViews. It is null before the first bind, and a click
     * at that point only toggles expansion.
     */
    private MainCate mDate;

    public int getLayoutResId() {
        return R.layout.item_cate_expand;
    }



    @Override
    public void onBindViews(View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDate) {
                    LiveEventBus.get(MainCateClickEvent.class.getSimpleName()).post(new MainCateClickEvent(mDate));
                }
                doExpandOrUnexpand();
            }
        });

        tv_name = (TextView) root.findViewById(R.id.tv_cate);
        tv_count = (TextView) root.findViewById(R.id.tv_count);
        rlRoot = root.findViewById(R.id.rl_container);
    }

    @Override
    public void onUpdateViews(Object map, int position) {
        super.onUpdateViews(map, position);

        if (map instanceof MainCate) {
            MainCate cate = (MainCate) map;
            mDate = cate;
            String name = cate.getName();

            // With children, the badge sums the counters of every child id. Without children, it
            // uses the group's own id. For example, children counting 3 and 4.5 give 7.5, and ids
            // missing from the map add nothing.
            List<String> cateIdList = new ArrayList<>();
            if (null != cate.child && cate.child.size() > 0) {//存在分类
                for (Cate childCate : cate.child) {
                    cateIdList.add(childCate.getId());
                }
                name = "+ " + name;
            } else {
                cateIdList.add(cate.getId());
            }

            float allCount = 0;
            for (String id : cateIdList) {
                Float count = RetailProductFragment.mMapCateCounter.get(id);
                id.equals("-1");
                if (null != count) {
                    allCount += count;
                }

            }

            tv_name.setText(name);
            // Totals above 999 are capped at 999 before formatting, and a total of zero or less
            // hides the badge.
            if (allCount > 0) {
                if (allCount <= 999) {

                } else {
                    allCount = 999;
                }
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(DecimalUtil.subZeroAndDot("" + DecimalUtil.trim(allCount)));
            } else {
                tv_count.setVisibility(View.GONE);
            }

            rlRoot.setSelected(cate.getId().equals(RetailProductFragment.mCurMainCateId));
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onExpansionToggled(boolean expanded) {

    }


}
