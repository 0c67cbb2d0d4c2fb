/*
 * Row view for a child category in the expandable category list. The framework calls onBindViews
 * once to find the views and attach the click handler, then onUpdateViews for each bound Cate to
 * set the name with a leading dash, a count badge from RetailProductFragment.mMapCateCounter, and
 * the selected state. A click posts a CateClickEvent on LiveEventBus and toggles expansion.
 */
package com.torterex.kewuyou.fast.view.adapter.expandadapter;

import android.view.View;
import android.widget.TextView;

import cn.ke51.view.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.module.event.CateClickEvent;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment;

/***
 * 可展开的
 */
public class CateItem extends AbstractExpandableAdapterItem {

    private TextView tv_name, tv_count;
    private View rlRoot;
    /**
     * Holds the Cate from the latest onUpdateViews. It is null until the first bind, and a click
     * at that point only toggles expansion.
     */
    private Cate mDate;

    public int getLayoutResId() {
        return R.layout.item_cate_expand_2;
    }

    @Override
    public void onBindViews(View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mDate) {
                    LiveEventBus.get(CateClickEvent.class.getSimpleName()).post(new CateClickEvent(mDate));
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
        if (map instanceof Cate) {
            Cate cate = (Cate) map;
            mDate = cate;
            tv_name.setText(" - " + cate.getName());

            // The count is looked up by category id, and a missing entry, zero or a negative value
            // hides the badge. Values above 999 are clamped, so 1250 shows as 999 while 12 stays
            // 12.
            Float count = RetailProductFragment.mMapCateCounter.get(cate.getId());
            if (null != count && count > 0) {
                if (count <= 999) {

                } else {
                    count = 999F;
                }
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(DecimalUtil.subZeroAndDot("" + DecimalUtil.trim(count)));
            } else {
                tv_count.setVisibility(View.GONE);
            }

            // Highlights the row whose id equals the shared current child category id. getId()
            // must not be null here, or equals throws.
            rlRoot.setSelected(cate.getId().equals(RetailProductFragment.mCurCateId));
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onExpansionToggled(boolean expanded) {

    }
}
