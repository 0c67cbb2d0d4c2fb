/*
 * Shows a list of T items in a RecyclerView under a title, with a search box, a close button and a
 * confirm button, and hands the selected item to a confirm listener. The constructor binds the
 * views and gets the adapter from the subclass through setupAdapter. Search text goes to the
 * onTextChanged hook, while text and focus changes decide whether a touch outside the dialog
 * cancels it. replace swaps in new data and refreshes the adapter.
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

public abstract class ListPickerDialog<T> extends BaseDialog {


    /**
     * Passed as is, possibly null, to the confirm listener; within this class it is only ever
     * cleared, by replace.
     */
    T mSelData;
    private View mIvCloseListPicker;
    private View mTvConfirmListPicker;
    private Handler mHandler;
    private RecyclerView.Adapter mAdapter;
    private OnListPickerConfirmListener<T> onListPickerConfirmListener;
    private View mIvSearchClean;
    /**
     * Holds the caller's list itself, not a copy; mListCurData is a separate list of the items to
     * display, which replace refills from it.
     */
    List<T> mListAll;
    List<T> mListCurData = new ArrayList<>();

    /**
     * initView runs inside this constructor, so setupAdapter is called before a subclass's field
     * initializers and constructor body have run; an override must not rely on them.
     */
    public ListPickerDialog(Context context, List<T> data, OnListPickerConfirmListener<T> onListPickerConfirmListener) {
        super(context);
        this.mListAll = data;
        this.mListCurData.addAll(data);
        this.onListPickerConfirmListener = onListPickerConfirmListener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_list_picker);
        bindView(getWindow().getDecorView());

        mAdapter = setupAdapter(rvListPicker);
        rvListPicker.setAdapter(mAdapter);
        rvListPicker.setLayoutManager(new LinearLayoutManager(getContext()));
        // The clear button shows only while there is text, and a non-empty query turns off
        // cancelling on an outside touch.
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                boolean isEmpty = TextUtils.isEmpty(text);
                ivSearchClean.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                ListPickerDialog.this.onTextChanged(text);
                setCanceledOnTouchOutside(isEmpty);
            }
        });

        // 200 ms after each focus change, outside-touch cancelling is turned off if the box gained
        // focus and on if it lost it. This listener and the text listener write the same flag, so
        // the later write wins: typing 'a' turns it off, yet losing focus afterwards turns it on
        // again.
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
     * Confirm dismisses only when a listener is set and its onConfirm returns true; a false return
     * keeps the dialog open, and with no listener confirm does nothing.
     */
    private void onViewClicked(View view) {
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

    abstract RecyclerView.Adapter setupAdapter(RecyclerView rv);

    public ListPickerDialog setTitle(String title) {
        tvTitleListPicker.setText(title);

        return this;
    }

    public ListPickerDialog setSearchable(boolean searchable) {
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
     * On each touch-down, if isShouldHideInput accepts the focused view and the event, the soft
     * input is hidden and the search box loses focus, which also triggers the focus listener's
     * delayed update. The event always goes on to the superclass.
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
     * Any filter is reset, because every new item is shown again. The selection is cleared when
     * the new list no longer contains it, compared by equals. The adapter is refreshed every time,
     * whether or not the dialog is showing.
     */
    public void replace(List<T> data) {
        mListAll = data;
        mListCurData.clear();
        mListCurData.addAll(mListAll);
        if (mSelData != null && !mListAll.contains(mSelData)) {
            mSelData = null;
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    protected TextView tvTitleListPicker;
    private ImageView ivCloseListPicker;
    private RecyclerView rvListPicker;
    protected TextView tvConfirmListPicker;
    protected RelativeLayout rlSearch;
    protected ImageView ivSearchClean;
    protected EditText etSearch;


    /**
     * The close, confirm and clean views are looked up twice; the second lookups, into plain View
     * fields, carry the click listeners, all of which route to onViewClicked.
     */
    private void bindView(View rootView) {

        tvTitleListPicker = (TextView) rootView.findViewById(R.id.tv_title_list_picker);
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
