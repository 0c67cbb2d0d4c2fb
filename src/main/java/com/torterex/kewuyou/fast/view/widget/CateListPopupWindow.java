/*
 * Shows the shop's category list, copied from ShopConfUtils when the popup is built, as a vertical
 * RecyclerView under a title, with each row showing a category's name and id. Callers attach a row
 * click listener, may set the title and a text size, and then show it below an anchor view whose
 * width the popup takes.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CateListPopupWindow extends BasePopupWindow {
    private final Context mContext;
    private List<Cate> mListCate;
    private int mTextSize = 13;

    private TextView tvTitle;
    private RecyclerView rvCate;
    SimpleRecycleViewAdapter<Cate> mAdapter;

    public CateListPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Wrapping the configured list in a new ArrayList gives the adapter its own list object,
        // separate from the one ShopConfUtils returns.
        mListCate = new ArrayList<>(ShopConfUtils.get().getCateList());
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_cate_list, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        rvCate = (RecyclerView) rootView.findViewById(R.id.rv_cate);
        mAdapter = new SimpleRecycleViewAdapter<Cate>(mContext, mListCate, R.layout.item_pop_cate) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, Cate item) {
                TextView tvName = (TextView) holder.findView(R.id.item_tv_name);
                TextView tvId = (TextView) holder.findView(R.id.item_tv_id);
                tvName.setText(item.getName());
                tvId.setText(item.getId());
                // Size 13 counts as "leave the layout's size"; any other value is applied with the
                // id two units smaller, e.g. 16 gives a name of 16sp and an id of 14sp.
                if (CateListPopupWindow.this.mTextSize != 13) {
                    tvName.setTextSize(CateListPopupWindow.this.mTextSize);
                    tvId.setTextSize(CateListPopupWindow.this.mTextSize - 2);
                }
            }
        };
        rvCate.setAdapter(mAdapter);
        rvCate.setLayoutManager(new LinearLayoutManager(mContext));
        setContentView(rootView);
        setTouchable(true);
        setOutsideTouchable(true);
        // Called last, once the content view and touch settings are in place.
        baseInit();
    }

    public void setClickListener(SimpleRecycleViewAdapter.OnItemClickListener<Cate> onItemClickListener) {
        // The adapter is created in init from the constructor, so it exists before any caller can
        // reach this.
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTextSize(int textSize) {
        // Only read when rows are bound in setup, so rows already bound keep their size until they
        // are bound again.
        this.mTextSize = textSize;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The width is set before showing so the list lines up exactly under the anchor.
        setWidth(anchor.getWidth());
        super.showAsDropDown(anchor);
    }
}
