/*
 * A popup that lists suppliers under a default title, showing each supplier's name and id. The
 * list is copied once from ShopConfUtils into a new ArrayList when the window is built, and
 * nothing in this class refreshes it. Item clicks go to the listener set with setClickListener.
 * When shown as a drop-down, the popup takes its anchor's width.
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
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SupplierListPopupWindow extends BasePopupWindow {
    private final Context mContext;
    private RecyclerView rvSupplier;
    private TextView tvTitle;
    private List<Supplier> mListSupplier;
    SimpleRecycleViewAdapter<Supplier> mAdapter;
    private int mTextSize = 13;

    public SupplierListPopupWindow(Context mContext) {

        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        // The copy is taken once here, so later changes to the configured supplier list do not
        // show up in this window.
        mListSupplier = new ArrayList<>(ShopConfUtils.get().getSupplierList());

        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_cate_list, null);
        tvTitle = v.findViewById(R.id.tv_title);
        rvSupplier = v.findViewById(R.id.rv_cate);
        mAdapter = new SimpleRecycleViewAdapter<Supplier>(mContext, mListSupplier, R.layout.item_pop_cate) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int pos, Supplier cate) {
                TextView name = (TextView) holder.findView(R.id.item_tv_name);
                TextView code = (TextView) holder.findView(R.id.item_tv_id);

                name.setText(cate.name);
                code.setText(cate.id);
                // Same rule as elsewhere: 13 keeps the layout sizes, while for example 15 gives
                // the name 15 and the id 13.
                if (mTextSize!=13){
                    name.setTextSize(mTextSize);
                    code.setTextSize(mTextSize-2);
                }

            }
        };
        rvSupplier.setAdapter(mAdapter);
        rvSupplier.setLayoutManager(new LinearLayoutManager(mContext));
        setContentView(v);

        setTouchable(true);
        setOutsideTouchable(true);
        // This default title can be replaced by calling setTvTitle after construction.
        setTvTitle("供应商");
        baseInit();

    }

    public void setClickListener(SimpleRecycleViewAdapter.OnItemClickListener<Supplier> mListener) {
        mAdapter.setOnItemClickListener(mListener);

    }

    public void setTvTitle(String s) {
        tvTitle.setText(s);
    }

    public void setTextSize(int textSize){
        this.mTextSize= textSize;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The width must be set before showing, so the popup lines up exactly under the anchor;
        // only this overload does that.
        setWidth(anchor.getWidth());

        super.showAsDropDown(anchor);

    }

}
