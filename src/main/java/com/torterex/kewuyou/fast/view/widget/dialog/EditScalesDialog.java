/*
 * Lets the user add or edit a barcode scale. The constructor takes an existing BarcodeScales or
 * null, and initView fills the fields from it. A confirm tap builds a new BarcodeScales from the
 * inputs and passes it to onConfirm before the dialog closes. The type is picked from a drop-down
 * popup, and the model row is shown for only one of the four types; that is also the only type
 * whose model must be filled in. bindView runs from initView and again in onCreate, so each pass
 * looks up the views and sets the click listeners anew.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.BarcodeScales;

import java.util.Arrays;

public class EditScalesDialog extends BaseDialog {
    private ImageView ivClose;
    private TextView tvTitle;
    private EditText etName;
    private EditText etIpScales;
    private TextView tvTypeScales;
    private RelativeLayout llTypeScales;
    private EditText etModel;
    private LinearLayout llModel;
    private TextView tvConfirm;
    /**
     * Scale being edited, or null when adding. It is only read: confirm builds a fresh object
     * instead of changing this one.
     */
    private final BarcodeScales mScales;
    private View mIvClose;
    private View mTvConfirm;
    private View mLlTypeScales;
    /**
     * 1 when an existing scale was passed in, 0 when adding.
     */
    private int op = 0;
    /**
     * Built on the first tap of the type row and reused after that.
     */
    private StringItemListPopupWindow mPopupWindowScalesType;

    public EditScalesDialog(Context context, BarcodeScales scales) {
        super(context);
        mScales = scales;
        op = scales != null ? 1 : 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindView(getWindow().getDecorView());
    }

    private void initView() {
        setContentView(R.layout.dialog_edit_barcode_scales);
        bindView(getWindow().getDecorView());
        // When adding (null), the fields keep their layout contents and the model row keeps its
        // layout visibility.
        if (mScales != null) {
            etIpScales.setText(mScales.getIp());
            etName.setText(mScales.name);
            etModel.setText(mScales.getModel());
            tvTypeScales.setText(mScales.type);
            tvTitle.setText("修改条码秤");
            // The model row shows only for the one type that uses a model, matching the check made
            // on confirm. mScales.type must not be null here, because equals is called on it.
            llModel.setVisibility(mScales.type.equals("托利多") ? View.VISIBLE
                    : View.GONE);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_type_scales:
                // The popup width is taken from the type row when the popup is first built, so it
                // matches the row it drops down from.
                if (mPopupWindowScalesType == null) {
                    (mPopupWindowScalesType = new StringItemListPopupWindow(
                            getContext(), llTypeScales.getWidth()) {
                        @Override
                        public void onItemSelected(String o) {
                            tvTypeScales.setText(o);
                            // Same visibility rule as initView, applied each time a type is
                            // chosen.
                            llModel.setVisibility(o.equals("托利多") ? View.VISIBLE
                                    : View.GONE);
                        }
                    }).setList(Arrays.asList("大华",  "顶尖", "托利多", "佰伦斯"));
                    mPopupWindowScalesType.setOutsideTouchable(true);
                    mPopupWindowScalesType
                            .setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Outside-touch cancelling of the dialog was turned off while
                                    // the popup showed. It is turned back on only 200 ms after the
                                    // popup closes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setCanceledOnTouchOutside(true);
                                        }
                                    }, 200);
                                }
                            });
                }
                // Showing the popup turns off the dialog's outside-touch cancelling, so a tap
                // outside the popup closes only the popup and not the dialog.
                if (!mPopupWindowScalesType.isShowing()) {
                    mPopupWindowScalesType.showAsDropDown(llTypeScales);
                    setCanceledOnTouchOutside(false);
                }
                break;
            case R.id.tv_confirm:
                // Keeping the edited scale's id lets the result stand for the same record. When
                // adding, the id stays at its default.
                BarcodeScales scales = new BarcodeScales();
                if (mScales != null) {
                    scales.id = mScales.id;
                }
                String name = etName.getText().toString();
                String ip = etIpScales.getText().toString();
                String type = tvTypeScales.getText().toString();
                String model = etModel.getText().toString();
                // && binds tighter than ||, so name, ip and type are always required but the model
                // only for the one type that uses it. For example, any other type with an empty
                // model passes.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ip) ||
                        TextUtils.isEmpty(type) || TextUtils.isEmpty(model) && type.equals("托利多")) {
                    toast("请输入完整");
                    return;
                }
                scales.name = name;
                scales.setIp(ip);
                scales.type = type;
                scales.setModel(model);
                // The callback runs before dismiss and receives the newly built object, not
                // mScales.
                onConfirm(scales);
                dismiss();
                break;
        }
    }

    /**
     * Empty hook; callers override it to receive the validated scale.
     */
    public void onConfirm(BarcodeScales scales) {

    }

    private void bindView(View holder) {
        ivClose = (ImageView) holder.findViewById(R.id.iv_close);
        tvTitle = (TextView) holder.findViewById(R.id.tv_title);
        etName = (EditText) holder.findViewById(R.id.tv_name);
        etIpScales = (EditText) holder.findViewById(R.id.tv_ip_scales);
        tvTypeScales = (TextView) holder.findViewById(R.id.tv_type_scales);
        llTypeScales = (RelativeLayout) holder.findViewById(R.id.ll_type_scales);
        etModel = (EditText) holder.findViewById(R.id.et_model);
        llModel = (LinearLayout) holder.findViewById(R.id.ll_model);
        tvConfirm = (TextView) holder.findViewById(R.id.tv_confirm);
        mIvClose = holder.findViewById(R.id.iv_close);
        mLlTypeScales = holder.findViewById(R.id.ll_type_scales);
        mTvConfirm = holder.findViewById(R.id.tv_confirm);
        // Each listener routes to onViewClicked, which switches on the view id.
        mIvClose.setOnClickListener(it -> onViewClicked(it));
        mLlTypeScales.setOnClickListener(it -> onViewClicked(it));
        mTvConfirm.setOnClickListener(it -> onViewClicked(it));
    }
}
