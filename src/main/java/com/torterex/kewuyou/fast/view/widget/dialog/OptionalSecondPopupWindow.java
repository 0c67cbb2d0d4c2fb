/*
 * Shows a two-level tree of OptionalSecond items in a popup with an ExpandableListView and reports
 * the picked item through onListenItemChildClick. setData builds parallel lists: mListPro holds
 * the groups, and mListPro2 at the same index holds that group's children. The adapter is given
 * both list instances, so setData changes them in place and then notifies it. A child tap reports
 * the child. A group tap reports the group at once if it has no children, otherwise only through
 * its choice button.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ke51.pos.module.common.itfc.OptionalSecond;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.adapter.MyExpandableAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OptionalSecondPopupWindow<T extends OptionalSecond> extends BasePopupWindow {
    private final Context mContext;

    private int mTextSize = 13;

    private TextView tvTitle;
    private ExpandableListView exListView;
    private List<T> mListPro;
    private List<List<T>> mListPro2;
    private MyExpandableAdapter myExpandableAdapter;

    public OptionalSecondPopupWindow(Context context) {
        super(context);
        mContext = context;

        // mContext is assigned before init because init inflates the layout with it.
        init();
    }

    private void init() {
        mListPro = new ArrayList<>();
        mListPro2 = new ArrayList<>();

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_optional_second_list, null);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        // The adapter keeps these two list references, so they must never be replaced, only
        // mutated.
        myExpandableAdapter = new MyExpandableAdapter(mContext, mListPro, mListPro2);

        exListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        exListView.setOnChildClickListener(new ChildClickListener());
        exListView.setOnGroupClickListener(new GroupClickListener());
        exListView.setAdapter(myExpandableAdapter);

        setContentView(view);
        setTouchable(true);
        // 设置点击外部可消失
        setOutsideTouchable(true);
        baseInit();
    }

    private class ChildClickListener implements ExpandableListView.OnChildClickListener {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (onListenItemChildClick != null) {
                    // groupPosition indexes mListPro2, and childPosition indexes that group's
                    // child list. Returning true marks the click as handled.
                    onListenItemChildClick.onItemChildClick(mListPro2.get(groupPosition).get(childPosition));
                }
                return true;
            }
        }

    private class GroupClickListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
            // 没有子项的分组直接选中，有子项的分组通过选择按钮选中
            if (mListPro2.get(groupPosition).size() == 0) {
                if (onListenItemChildClick != null) {
                    onListenItemChildClick.onItemChildClick(mListPro.get(groupPosition));
                }
            } else {
                // The listener is attached to the group's row view only when the group is tapped,
                // so its choice button reports nothing until that first tap.
                v.findViewById(R.id.tv_group_choice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onListenItemChildClick != null) {
                            onListenItemChildClick.onItemChildClick(mListPro.get(groupPosition));
                        }
                    }
                });
            }
            // Returning false leaves the ExpandableListView's default group handling in place.
            return false;
        }
    }

    /**
     * 设置需要显示的数据
     */
    public void setData(List<T> listPro, String itemId) {
        mListPro.clear();
        mListPro2.clear();
        for (int i = 0; i < listPro.size(); i++) {
            T pro1 = listPro.get(i);
            // Only non-null entries whose parent id equals itemId become groups. For example, with
            // itemId "5", every entry whose parent id is "5" becomes a group, in input order. A
            // null itemId matches nothing.
            if (pro1 != null && !StringUtils.isEmpty(pro1.getParentId()) && pro1.getParentId().equals(itemId)) {
                mListPro.add(pro1);
            }
        }

        // Scans the whole input once per group, so the cost is groups × entries.
        for (int m = 0; m < mListPro.size(); m++) {
            T pro1 = mListPro.get(m);
            List<T> listPro2 = new ArrayList<>();
            for (int n = 0; n < listPro.size(); n++) {
                T pro2 = listPro.get(n);
                // A child also needs a non-empty item id of its own.
                if (pro2 != null && !StringUtils.isEmpty(pro2.getItemId()) && !StringUtils.isEmpty(pro2.getParentId())
                        && pro2.getParentId().equals(pro1.getItemId())) {
                    listPro2.add(pro2);
                }
            }
            // An empty child list is still added so that index i in mListPro2 always belongs to
            // group i.
            mListPro2.add(listPro2);
        }

        myExpandableAdapter.notifyDataSetChanged();
    }

    /**
     * 设置标题
     */
    public void setTvTitle(String tvTitleStr) {
        tvTitle.setText(tvTitleStr);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    /**
     * 监听点击条目事件
     */
    OnListenItemChildClick onListenItemChildClick;

    public interface OnListenItemChildClick<T> {
        void onItemClick(T proclass);

        void onItemChildClick(T pro);
    }

    /**
     * A null listener is allowed; clicks are then silently ignored.
     */
    public void setOnListenItemChildClick(OnListenItemChildClick onListenItemChildClick) {
        this.onListenItemChildClick = onListenItemChildClick;

    }
}
