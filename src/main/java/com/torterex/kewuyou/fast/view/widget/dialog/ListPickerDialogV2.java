/*
 * Mirrors ListPickerDialog but is built on the dialog_list_picker_v2 layout with its title in
 * tv_title, and exposes its views and click handler to subclasses. Items of type T come from the
 * constructor or from replace, the subclass supplies the adapter through setupAdapter, search text
 * flows to the onTextChanged hook, and confirm passes mSelData to the listener. Unlike
 * ListPickerDialog, replace notifies the adapter only while the dialog is showing.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPickerDialogV2<T> extends BaseDialog {


    /**
     * Handed unchanged to the confirm listener on confirm; replace resets it to null when the new
     * list lacks it.
     */
    T mSelData;

    /**
     * The view fields are protected so subclasses can reach them; bindView fills all of them
     * during construction.
     */
    protected TextView tvTitle;

    protected ImageView ivCloseListPicker;

    protected RecyclerView rvListPicker;

    protected View mTvConfirmListPicker;

    protected TextView tvConfirmListPicker;

    protected RelativeLayout rlSearch;
    protected ImageView ivSearchClean;

    protected EditText etSearch;
    private View mIvCloseListPicker;
    private Handler mHandler;
    private RecyclerView.Adapter mAdapter;
    private OnListPickerConfirmListener<T> onListPickerConfirmListener;

    private View mIvSearchClean;
    List<T> mListAll;
    List<T> mListCurData = new ArrayList<>();

    /**
     * The adapter is created during this constructor, before any subclass fields are initialized,
     * so setupAdapter must not read them. mListCurData starts as a copy of data's items.
     */
    public ListPickerDialogV2(Context context, List<T> data, OnListPickerConfirmListener<T> onListPickerConfirmListener) {
        super(context);
        this.mListAll = data;
        this.mListCurData.addAll(data);
        this.onListPickerConfirmListener = onListPickerConfirmListener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_list_picker_v2);
        bindView(getWindow().getDecorView());

        mAdapter = setupAdapter(rvListPicker);
        rvListPicker.setAdapter(mAdapter);
        rvListPicker.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every change reaches onTextChanged, including a clear to empty; an empty query hides the
        // clear button and lets an outside touch cancel the dialog again.
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                boolean isEmpty = TextUtils.isEmpty(text);
                ivSearchClean.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ListPickerDialogV2.this.onTextChanged(text);
                setCanceledOnTouchOutside(isEmpty);
            }
        });

        // The flag update is posted 200 ms later through a Handler created on first use. Gaining
        // focus disables outside-touch cancelling and losing focus enables it, overriding whatever
        // the text listener set earlier.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCanceledOnTouchOutside(!hasFocus);
                    }
                }, 200);
            }
        });
    }

    public void onTextChanged(String search) {
    }

    /**
     * Protected so a subclass can override it. A search-clean click only empties the box, and the
     * text listener then hides the clear button and calls onTextChanged with an empty string.
     */
    protected void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close_list_picker) {
            onDismiss();


        } else if (viewId == R.id.iv_search_clean) {
            etSearch.setText("");

        } else if (viewId == R.id.tv_confirm_list_picker) {
            if (onListPickerConfirmListener != null && onListPickerConfirmListener.onConfirm(mSelData)) {
                dismiss();
            }
        }
    }

    /**
     * Called once during construction; replace notifies the adapter it returns.
     */
    abstract RecyclerView.Adapter setupAdapter(RecyclerView rv);

    public ListPickerDialogV2 setTitle(String title) {
        tvTitle.setText(title);

        return this;
    }

    public ListPickerDialogV2 setSearchable(boolean searchable) {
        rlSearch.setVisibility(searchable ? View.VISIBLE : View.GONE);

        return this;
    }

    public void onDismiss() {
        this.dismiss();
    }

    public void setOnListPickerConfirmListener(OnListPickerConfirmListener<T> onListPickerConfirmListener) {
        this.onListPickerConfirmListener = onListPickerConfirmListener;
    }

    /**
     * A touch-down that isShouldHideInput approves hides the soft input and drops search focus
     * before the event is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v);
                etSearch.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Refills mListCurData with every item of data, which drops any filter, and clears mSelData
     * when data no longer contains it by equals. If this is called while the dialog is hidden, the
     * adapter is not notified.
     */
    public void replace(List<T> data) {
        mListAll = data;
        mListCurData.clear();
        mListCurData.addAll(mListAll);
        if (mSelData != null && !mListAll.contains(mSelData)) {
            mSelData = null;
        }
        if (mAdapter != null && isShowing())
            mAdapter.notifyDataSetChanged();
    }


    private void bindView(View rootView) {

        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        ivCloseListPicker = (ImageView) rootView.findViewById(R.id.iv_close_list_picker);
        rvListPicker = (RecyclerView) rootView.findViewById(R.id.rv_list_picker);
        tvConfirmListPicker = (TextView) rootView.findViewById(R.id.tv_confirm_list_picker);
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        ivSearchClean = (ImageView) rootView.findViewById(R.id.iv_search_clean);
        rlSearch = (RelativeLayout) rootView.findViewById(R.id.rl_search);

        mIvCloseListPicker = rootView.findViewById(R.id.iv_close_list_picker);
        mTvConfirmListPicker = rootView.findViewById(R.id.tv_confirm_list_picker);
        mIvSearchClean = rootView.findViewById(R.id.iv_search_clean);


        mIvCloseListPicker.setOnClickListener(v -> onViewClicked(v));
        mTvConfirmListPicker.setOnClickListener(v -> onViewClicked(v));
        mIvSearchClean.setOnClickListener(v -> onViewClicked(v));
    }

}
