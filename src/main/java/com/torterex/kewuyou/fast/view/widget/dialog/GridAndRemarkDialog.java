/*
 * An abstract dialog that shows a grid of choices built from the data list, a remark box and
 * close, cancel and confirm buttons. The constructor inflates the layout, binds the views and asks
 * the subclass for the grid's adapter through setupAdapter. The subclass records the chosen item
 * in selData. Confirm passes selData and the typed remark to onConfirm and dismisses only when it
 * returns true. Close and cancel both go to onClose, which dismisses.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

import java.util.List;

public abstract class GridAndRemarkDialog<T> extends BaseDialog {
    private ImageView ivCloseApplyAuth;
    private TextView tvTitleApplyAuth;
    private TextView tvSubtitleApplyAuth;
    private GridView gvPickDialog;
    private EditText etRemark;
    private TextView tvRemarkCount;
    private LinearLayout rfApplyAuth;
    private TextView tvCancelApplyAuth;
    private TextView tvConfirmApplyAuth;
    private LinearLayout rfBottomApplyAuth;
    private BaseAdapter adapter;
    private View mIvCloseApplyAuth;
    private View mTvConfirmApplyAuth;
    private View mTvCancelApplyAuth;


    /**
     * Package-visible so subclass adapters can read the items shown in the grid.
     */
    List<T> data;
    /**
     * Starts as null and stays null until a subclass sets it, so onConfirm can receive null when
     * nothing was picked.
     */
    protected T selData;


    public GridAndRemarkDialog(Context context, List<T> data) {
        super(context);
        this.data = data;
        // This runs inside the base constructor, so setupAdapter is called before a subclass's own
        // constructor body or field initializers have run.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_grid_and_remark);
        // Views are looked up on the decor view only after setContentView has inflated the layout
        // into it.
        bindView(getWindow().getDecorView());
        GridView gvView = (GridView) gvPickDialog;
        gvView.setAdapter(setupAdapter(gvView));
    }

    /**
     * Package-private, so only subclasses in this same package can implement it.
     */
    abstract BaseAdapter setupAdapter(GridView gridView);

    public GridAndRemarkDialog setTitle(String title) {
        tvTitleApplyAuth.setText(title);
        return this;
    }

    public GridAndRemarkDialog setDesc(String desc) {
        tvSubtitleApplyAuth.setText(desc);
        return this;
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_apply_auth:
            case R.id.tv_cancel_apply_auth:
                onClose();
                break;
            case R.id.tv_confirm_apply_auth:
                // The remark arrives as plain text, an empty string when nothing was typed.
                if (onConfirm(selData, etRemark.getText().toString()))
                    dismiss();
                break;
        }
    }

    /**
     * Return true to close the dialog; false keeps it open, for example to let the user fix the
     * choice.
     */
    protected abstract boolean onConfirm(T data, String remark);

    public void onClose() {
        dismiss();
    }

    private void bindView(View view) {
        ivCloseApplyAuth = (ImageView) view.findViewById(R.id.iv_close_apply_auth);
        tvTitleApplyAuth = (TextView) view.findViewById(R.id.tv_title_apply_auth);
        tvSubtitleApplyAuth = (TextView) view.findViewById(R.id.tv_subtitle_apply_auth);
        gvPickDialog = (GridView) view.findViewById(R.id.gv_pick_dialog);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvRemarkCount = (TextView) view.findViewById(R.id.tv_remark_count);
        rfApplyAuth = (LinearLayout) view.findViewById(R.id.rf_apply_auth);
        tvCancelApplyAuth = (TextView) view.findViewById(R.id.tv_cancel_apply_auth);
        tvConfirmApplyAuth = (TextView) view.findViewById(R.id.tv_confirm_apply_auth);
        rfBottomApplyAuth = (LinearLayout) view.findViewById(R.id.rf_bottom_apply_auth);
        // These are the same close, confirm and cancel views as above, found again as plain Views
        // to receive the click listeners.
        mIvCloseApplyAuth = (View) view.findViewById(R.id.iv_close_apply_auth);
        mTvConfirmApplyAuth = (View) view.findViewById(R.id.tv_confirm_apply_auth);
        mTvCancelApplyAuth = (View) view.findViewById(R.id.tv_cancel_apply_auth);
        mIvCloseApplyAuth.setOnClickListener(v -> onViewClicked(v));
        mTvConfirmApplyAuth.setOnClickListener(v -> onViewClicked(v));
        mTvCancelApplyAuth.setOnClickListener(v -> onViewClicked(v));
    }

}
