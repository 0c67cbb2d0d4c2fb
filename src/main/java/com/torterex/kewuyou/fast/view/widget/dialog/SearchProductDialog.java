/*
 * Dialog that searches products by a typed code and keeps a count for each chosen product, then
 * passes the non-zero counts to onConfirm. Each search runs as a SearchProTask through
 * TaskManager. A single hit is counted at once. Any other number of hits, including none, is shown
 * in a ProListPopupWindow under the search field, and clicking one of its items counts that
 * product. mListPro feeds the RecyclerView adapter and mMapCounter holds the counts; preAddPro
 * keeps the two in step.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.module.task.SearchProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchProductDialog extends BaseDialog {

    private TextView tvTitle;
    private EditText etSearch;
    private RecyclerView rvPro;
    private TextView tvDesc;
    private TextView tvConfirm;
    private CheckBox itemCbSelector;
    private ImageView itemIvMinus;
    private TextView itemTvNum;
    private ImageView itemIvAdd;
    private TextView itemTvTotal;
    /**
     * Handed to the adapter in setupAdapter; preAddPro appends to this same instance and then
     * notifies the adapter.
     */
    private ArrayList<ProductItem> mListPro;
    /**
     * Count per product; values start at 1.0 and only grow in this class.
     */
    private HashMap<ProductItem, Float> mMapCounter;
    private View mIvClose;
    private View mIvSearch;
    private View mTvConfirm;
    private SimpleRecycleViewAdapter<ProductItem> mAdapter;
    /**
     * Created on the first search that does not return exactly one product, then reused by later
     * searches.
     */
    private ProListPopupWindow mPopWindowProList;
    private ProListDialog mDialogProList;

    public SearchProductDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because setupAdapter hands mListPro to the adapter; in the other
        // order the adapter would get null.
        initData();
        initView();
    }

    private void initData() {
        mListPro = new ArrayList<>();
        mMapCounter = new HashMap<>();
    }

    private void initView() {
        setContentView(R.layout.dialog_search_product);
        // bindView looks views up in the decor view, so it must follow setContentView or every
        // lookup returns null.
        bindView(getWindow().getDecorView());
        setupAdapter();
        itemIvMinus.setVisibility(View.GONE);
        itemIvAdd.setVisibility(View.GONE);
    }

    /**
     * The null check makes calls before onCreate, when no views are bound, do nothing; setTitle
     * and setDesc have no such check.
     */
    public void title(String msg) {
        if (tvTitle != null) {
            tvTitle.setText(msg);
        }
    }

    public void setOkText(String s) {
        if (tvConfirm != null) {
            tvConfirm.setText(s);
        }
    }

    private void setupAdapter() {
        mAdapter = new SimpleRecycleViewAdapter<ProductItem>(getContext(), mListPro, R.layout.item_search_product) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, final ProductItem item) {
            }
        };
        rvPro.setAdapter(mAdapter);
        rvPro.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                search(etSearch.getText().toString());
                break;
            case R.id.tv_confirm:
                // A copy is filtered so counts of zero or less are dropped only from what is
                // passed on, while mMapCounter keeps them; for example {A=2.0, B=0.0} passes on
                // {A=2.0}.
                HashMap<ProductItem, Float> tmpMap = new HashMap<>(mMapCounter);
                Iterator<Map.Entry<ProductItem, Float>> iterator = tmpMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<ProductItem, Float> next = iterator.next();
                    Float value = next.getValue();
                    if (value <= 0) {
                        iterator.remove();
                    }
                }
                // With nothing left, a toast is shown and the dialog stays open.
                if (tmpMap.isEmpty()) {
                    toast("未选择商品");
                    return;
                }
                // onConfirm gets the filtered copy before the dialog closes.
                onConfirm(tmpMap);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void search(String code) {
        TaskManager.get().addTask(new SearchProTask(code) {
            @Override
            public void onCompleted(List<ProductItem> list) {
                //找到了唯一的
                if (list.size() == 1) {
                    preAddPro(list.get(0));
                } else {
                    // The popup and its click listener are built once; later searches only swap
                    // its list and show it again under the search field.
                    if (null == mPopWindowProList) {
                        mPopWindowProList = new ProListPopupWindow(getContext());
                        mPopWindowProList.setClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<ProductItem>() {
                            @Override
                            public void onItemClick(ProductItem item, int position) {
                                preAddPro(item);
                            }
                        });
                    }
                    mPopWindowProList.setListPro(list);
                    mPopWindowProList.showAsDropDown(etSearch);
                }
            }


        });
    }

    /**
     * Adds 1 to the count of the key equal to item, for example a count of 2.0 becomes 3.0. Items
     * that are not yet keys are added with a count of 1.
     */
    private void preAddPro(ProductItem item) {
        Set<ProductItem> productItems = mMapCounter.keySet();
        Iterator<ProductItem> it = productItems.iterator();
        boolean found = false;
        while (it.hasNext()) {
            ProductItem next = it.next();
            // The key matched by equals is reused for the put, so the instance already in the map
            // stays as the key.
            if (next.equals(item)) {
                mMapCounter.put(next, mMapCounter.get(next) + 1.0f);
                found = true;
                break;
            }
        }
        if (!found) {
            mMapCounter.put(item, 1.0f);
            // Only a product seen for the first time is appended, so each product has one row
            // however often it is added.
            mListPro.add(item);
        }

        // mAdapter is set only in setupAdapter, so the refresh is skipped if that has not run,
        // while the map and list still change.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Besides binding views, routes clicks on close, search and confirm to onViewClicked, which
     * chooses the action by view id.
     */
    private void bindView(View view) {

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        itemIvMinus = (ImageView) view.findViewById(R.id.item_iv_minus);
        itemTvNum = (TextView) view.findViewById(R.id.item_tv_num);
        itemIvAdd = (ImageView) view.findViewById(R.id.item_iv_add);
        itemTvTotal = (TextView) view.findViewById(R.id.item_tv_total);
        rvPro = (RecyclerView) view.findViewById(R.id.rv_pro);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        itemCbSelector = (CheckBox) view.findViewById(R.id.item_cb_selector);

        mIvClose = view.findViewById(R.id.iv_close);
        mIvSearch = view.findViewById(R.id.iv_search);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mIvSearch.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Does nothing here; the confirmed map reaches a caller only by overriding this method.
     */
    public void onConfirm(Map<ProductItem, Float> proItem) {

    }


}
