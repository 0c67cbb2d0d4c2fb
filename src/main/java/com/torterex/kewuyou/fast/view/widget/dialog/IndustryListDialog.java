/*
 * Lets the user pick one industry from a dialog: one of four (零售, 商超, 自助, 生鲜), or only the first
 * two when from is "suixingfu". The layout and mListView are built in onCreate, which Dialog runs
 * on first show. The overridden show then clears all rows and highlights the row at mIdx, which
 * setDefValue derives from mListIndustry. Clicking a row passes its label to onConfirm and
 * dismisses the dialog; onConfirm here only dismisses, and subclasses can override it to receive
 * the label.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torterex.kewuyou.fast.R;

import java.util.Arrays;
import java.util.List;

public class IndustryListDialog extends BaseDialog {
    /**
     * Only the value "suixingfu" changes behaviour; null or any other value shows all four rows.
     */
    private String from;

    //零售、商超、自助、生鲜
    private LinearLayout llIndustryRetail;

    private LinearLayout llIndustrySupermarket;

    private LinearLayout llIndustrySelfService;

    private LinearLayout llIndustryMarket;

    /**
     * Defaults to 0, so the first row is highlighted when no default is set or the given label is
     * unknown.
     */
    private int mIdx;
    /**
     * Holds the visible rows in the same order as mListIndustry, so one index selects both a label
     * and its row.
     */
    private List<LinearLayout> mListView;

    private View mLlIndustryRetail;
    private View mLlIndustrySupermarket;
    private View mLlIndustrySelfService;
    private View mLlIndustryMarket;
    private View mTvCancel;

    public IndustryListDialog(Context context) {
        super(context);
    }

    public IndustryListDialog(Context context, String from) {
        super(context);
        this.from = from;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    /**
     * The order must match the row order in mListView, because mIdx indexes both lists.
     */
    private List<String> mListIndustry = Arrays.asList("零售", "商超", "自助", "生鲜");

    private void initView() {
        setContentView(R.layout.dialog_select_industry);
        bindView(getWindow().getDecorView());

        // Hides the self-service and market rows; mListView then has only two entries, so an mIdx
        // of 2 or 3 highlights nothing.
        if ("suixingfu".equals(from)) {
            llIndustrySelfService.setVisibility(View.GONE);
            llIndustryMarket.setVisibility(View.GONE);
            mListView = Arrays.asList(llIndustryRetail, llIndustrySupermarket);
        } else {
            mListView = Arrays.asList(llIndustryRetail, llIndustrySupermarket, llIndustrySelfService, llIndustryMarket);
        }
    }

    /**
     * Maps a label to its index and keeps the current index for unknown labels. For example, "商超"
     * gives 1, while a label not in the list gives -1 and leaves mIdx as it was. Returns this so
     * it can be chained before show.
     */
    public IndustryListDialog setDefValue(String industry) {
        int idx = mListIndustry.indexOf(industry);
        if (idx >= 0) {
            mIdx = idx;
        }
        return this;
    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_industry_retail:
                onConfirm("零售");
                dismiss();
                break;
            case R.id.ll_industry_supermarket:
                onConfirm("商超");
                dismiss();
                break;
            case R.id.ll_industry_self_service:
                onConfirm("自助");
                dismiss();
                break;
            case R.id.ll_industry_market:
                onConfirm("生鲜");
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen label; this version ignores it and only dismisses the dialog.
     */
    public void onConfirm(String industry) {
        dismiss();
    }


    @Override
    public void show() {
        // super.show() must come first, because on the first display it runs onCreate, which fills
        // mListView; iterating before it would hit a null list.
        super.show();
        for (LinearLayout textView : mListView) {
            textView.setSelected(false);
        }
        // 隐藏的选项不在列表中，不做选中
        if (mIdx >= 0 && mIdx < mListView.size()) {
            mListView.get(mIdx).setSelected(true);
        }
    }


    /**
     * Each row is looked up twice, once as a LinearLayout for the selection state and once as a
     * View for the click listener; both fields refer to the same view.
     */
    private void bindView(View parent) {
        llIndustryRetail = parent.findViewById(R.id.ll_industry_retail);
        llIndustrySupermarket = parent.findViewById(R.id.ll_industry_supermarket);
        llIndustrySelfService = parent.findViewById(R.id.ll_industry_self_service);
        llIndustryMarket = parent.findViewById(R.id.ll_industry_market);
        mLlIndustryRetail = parent.findViewById(R.id.ll_industry_retail);
        mLlIndustrySupermarket = parent.findViewById(R.id.ll_industry_supermarket);
        mLlIndustrySelfService = parent.findViewById(R.id.ll_industry_self_service);
        mLlIndustryMarket = parent.findViewById(R.id.ll_industry_market);
        mTvCancel = parent.findViewById(R.id.tv_cancel);

        mLlIndustryRetail.setOnClickListener(view -> onViewClicked(view));
        mLlIndustrySupermarket.setOnClickListener(view -> onViewClicked(view));
        mLlIndustrySelfService.setOnClickListener(view -> onViewClicked(view));
        mLlIndustryMarket.setOnClickListener(view -> onViewClicked(view));
        mTvCancel.setOnClickListener(view -> onViewClicked(view));
    }

    private void initData() {

    }
}
