/*
 * An abstract grid-picking dialog whose title, hint, description and confirm label can be set by
 * chained calls. The constructor stores the list and listener, inflates the layout and asks the
 * subclass for the grid adapter through setupAdapter. The subclass keeps the chosen item in
 * selData. Confirm hands selData to the OnListPickerConfirmListener and dismisses only when the
 * listener returns true. The close icon dismisses at once.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.List;

public abstract class GridPickerDialog<T> extends BaseDialog {

    private ImageView ivCloseGridPick;
    private TextView tvTitleGridPick;
    private GridView gvPickDialog;
    private TextView tvHintGridPick;
    private TextView tvDescGridPick;
    private LinearLayout rfRemark;
    private TextView tvConfirmGridPick;
    private BaseAdapter adapter;
    private View mIvCloseGridPick;
    private View mTvConfirmGridPick;


    List<T> data;
    private String shopId;
    /**
     * May be null; confirm then never closes the dialog.
     */
    private OnListPickerConfirmListener<T> onListPickerConfirmListener;
    protected T selData;


    public GridPickerDialog(Context context, List<T> data, OnListPickerConfirmListener<T> onListPickerConfirmListener) {
        super(context);
        this.data = data;

        this.onListPickerConfirmListener = onListPickerConfirmListener;

        // Called from the constructor, so setupAdapter runs before any subclass constructor body
        // has assigned its own fields.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_grid_pick);
        bindView(getWindow().getDecorView());
        GridView gvView = (GridView) gvPickDialog;
        gvView.setAdapter(setupAdapter(gvView));
    }

    abstract BaseAdapter setupAdapter(GridView gridView);

    /**
     * Overloads Dialog.setTitle with a String version that writes the layout's own title view and
     * returns this for chaining.
     */
    public GridPickerDialog setTitle(String title) {
        tvTitleGridPick.setText(title);
        return this;
    }

    public GridPickerDialog setHint(String hint) {
        tvHintGridPick.setText(hint);
        return this;
    }

    public GridPickerDialog setDesc(String desc) {
        tvDescGridPick.setText(desc);
        return this;
    }

    public GridPickerDialog setConfirmText(String desc) {
        tvConfirmGridPick.setText(desc);
        return this;
    }

    /**
     * Only the close icon and the confirm button have this listener, so only these two ids reach
     * the switch.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_grid_pick:
                onClose();
                break;
            case R.id.tv_confirm_grid_pick:
                onConfirm();
                break;
        }
    }

    public void onConfirm() {
        // The dialog stays open when there is no listener or the listener returns false, for
        // example when selData is still null.
        if (onListPickerConfirmListener != null && onListPickerConfirmListener.onConfirm(selData))
            dismiss();

    }

    /**
     * Wraps setCancelable, which returns nothing, so the call can sit in a chain of setters.
     */
    public GridPickerDialog setSelfCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public void onClose() {
        dismiss();
    }

    private void bindView(View view) {
        ivCloseGridPick = (ImageView) view.findViewById(R.id.iv_close_grid_pick);
        tvTitleGridPick = (TextView) view.findViewById(R.id.tv_title_grid_pick);
        gvPickDialog = (GridView) view.findViewById(R.id.gv_pick_dialog);
        tvHintGridPick = (TextView) view.findViewById(R.id.tv_hint_grid_pick);
        tvDescGridPick = (TextView) view.findViewById(R.id.tv_desc_grid_pick);
        rfRemark = (LinearLayout) view.findViewById(R.id.rf_remark);
        tvConfirmGridPick = (TextView) view.findViewById(R.id.tv_confirm_grid_pick);
        mIvCloseGridPick = (View) view.findViewById(R.id.iv_close_grid_pick);
        mTvConfirmGridPick = (View) view.findViewById(R.id.tv_confirm_grid_pick);
        mIvCloseGridPick.setOnClickListener(v -> onViewClicked(v));
        mTvConfirmGridPick.setOnClickListener(v -> onViewClicked(v));
    }

}
