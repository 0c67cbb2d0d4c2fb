/*
 * A popup that lists products in a vertical RecyclerView under a settable title. The adapter is
 * built over mListPro by reference, and setListPro refills that same list before notifying the
 * adapter. Item clicks go to whatever listener setClickListener hands to the adapter. An optional
 * text size is applied to each row as it is bound.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ProListPopupWindow extends BasePopupWindow {
    private final Context mContext;
    private RecyclerView lvPro;
    private TextView tvTitle;
    /**
     * Shared with mAdapter, so it has to be changed in place; assigning a new list would leave the
     * adapter on the old one.
     */
    private List<ProductItem> mListPro;
    SimpleRecycleViewAdapter<ProductItem> mAdapter;
    /**
     * The value 13 means "keep the layout's sizes"; any other value overrides them when rows are
     * bound.
     */
    private int mTextSize = 13;
    public ProListPopupWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }
    private void init() {
        mListPro = new ArrayList<>();
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_template_pro_list, null);
        tvTitle = v.findViewById(R.id.tv_title);
        lvPro = v.findViewById(R.id.rv_pro);
        mAdapter = new SimpleRecycleViewAdapter<ProductItem>(mContext, mListPro, R.layout.item_template_pro) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int pos, ProductItem proBean) {
                TextView name = (TextView) holder.findView(R.id.item_tv_name);
                TextView code = (TextView) holder.findView(R.id.item_tv_bar_code);

                name.setText(proBean.getName());
                code.setText(proBean.getBarcode());
                // Only a non-default size is applied: the name gets it and the barcode gets two
                // less, so 16 gives 16 and 14.
                if (mTextSize!=13){
                    name.setTextSize(mTextSize);
                    code.setTextSize(mTextSize-2);
                }

            }
        };
        lvPro.setAdapter(mAdapter);
        lvPro.setLayoutManager(new LinearLayoutManager(mContext));
        setContentView(v);

        setTouchable(true);
        setOutsideTouchable(true);
        baseInit();

    }

    public void setListPro(List<ProductItem> list) {
        // Clearing and refilling the same list keeps the adapter's reference valid before the full
        // refresh.
        mListPro.clear();
        mListPro.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setClickListener(SimpleRecycleViewAdapter.OnItemClickListener<ProductItem> mListener) {
        mAdapter.setOnItemClickListener(mListener);

    }

    public void setTvTitle(String s) {
        tvTitle.setText(s);
    }
    /**
     * This only takes effect as rows are bound, so set it before setListPro for it to reach every
     * row.
     */
    public void setTextSize(int textSize){
        this.mTextSize= textSize;
    }
}
