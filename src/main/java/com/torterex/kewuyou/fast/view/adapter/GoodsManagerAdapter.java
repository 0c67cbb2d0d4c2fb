/*
 * ListView adapter for a product SKU list. Each row shows barcode, name, style, price and stock,
 * plus an optional selection checkbox and print-label count. Tapping the barcode, price or stock
 * cell first checks the edit permission through AuthManager. If editing is not allowed, a dialog
 * offers to request authorization. Otherwise a KeyboardPopWindow opens on that cell's text, the
 * Sku and the shared mIClick callback. Changing a row's selection updates the Sku and posts a
 * ProductManagerEvent on LiveEventBus.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.module.event.ProductManagerEvent;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;

import java.util.List;

public class GoodsManagerAdapter extends BaseAdapter {

    private Context mContext;
    private List<Sku> mData;
    /**
     * Read on every getView call. It shows or hides the checkbox column and the print-count column
     * together.
     */
    public boolean is_checked_visible = false;
    /**
     * Shared across all rows. It holds only the value from the most recent row-area toggle.
     */
    private boolean checked_flag = false;
    /**
     * Only the barcode popup is kept here, for getmInputBarCodePopWindow. The price, stock and
     * print-count popups are not stored.
     */
    private KeyboardPopWindow mInputBarCodePopWindow;
    private KeyboardPopWindow.IClick mIClick;

    public GoodsManagerAdapter(Context mContext, List<Sku> mData, KeyboardPopWindow.IClick iClick) {
        this.mContext = mContext;
        this.mData = mData;
        this.mIClick = iClick;
    }

    @Override
    public int getCount() {
        // mData must be non-null, since its size is read directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView. Each row therefore gets fresh
        // views and listeners, and no listener from an earlier row stays attached.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_goods_manager, parent, false);
        TextView tv_code = (TextView) item.findViewById(R.id.tv_goods_code);
        TextView tv_name = (TextView) item.findViewById(R.id.tv_goods_name);
        TextView tv_style = (TextView) item.findViewById(R.id.tv_goods_style);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_goods_price);
        TextView tv_stock_count = (TextView) item.findViewById(R.id.tv_goods_count);
        TextView tv_print_label_count = (TextView) item.findViewById(R.id.tv_goods_print_count);
        RelativeLayout rl_code = (RelativeLayout) item.findViewById(R.id.rl_goods_code);
        RelativeLayout rl_price = (RelativeLayout) item.findViewById(R.id.rl_goods_price);
        RelativeLayout rl_stock_count = (RelativeLayout) item.findViewById(R.id.rl_goods_count);
        RelativeLayout rl_print_label_count = (RelativeLayout) item.findViewById(R.id.rl_goods_print_count);
        RelativeLayout rl_checked = (RelativeLayout) item.findViewById(R.id.rl_checked);
        CheckBox checkBox = (android.widget.CheckBox) item.findViewById(R.id.checked);
        if (is_checked_visible) {
            rl_checked.setVisibility(View.VISIBLE);
            rl_print_label_count.setVisibility(View.VISIBLE);
        } else {
            rl_checked.setVisibility(View.GONE);
            rl_print_label_count.setVisibility(View.GONE);
        }
        final Sku sku = mData.get(position);
        if (sku != null) {
            tv_code.setText(sku.getBar_code());
            tv_name.setText(sku.getProduct_name());
            tv_style.setText(sku.getStyle_name());
            tv_price.setText(sku.getPrice());
            tv_stock_count.setText(sku.getStock_sum());
            // Concatenating with an empty string passes the count to setText as text.
            tv_print_label_count.setText(sku.getLabelPrintCount() + "");
            // Set before any listener is attached, so restoring the saved state does not post an
            // event.
            checkBox.setChecked(sku.is_checked());
            rl_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the edit permission is missing, show the request dialog and skip
                    // editing.
                    if (AuthManager.get().unable("修改商品数据")) {
                        requestAuth();
                        return;
                    }

                    // Items whose type is "加料" are not allowed to change their barcode. A toast is
                    // shown instead of the keyboard.
                    if ("加料".equals(sku.getType())) {
                        MyToast.show(mContext, "料品不能修改条码", false);
                        return;
                    }

                    // v is the clicked cell, so this finds the text view inside it. That view is
                    // focused before the popup opens on it.
                    TextView tv = (TextView) v.findViewById(R.id.tv_goods_code);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    tv.findFocus();
                    // The trailing number tells the popup which field is being edited: 0 here for
                    // barcode, 1 price, 2 stock and 3 print count. mIClick receives the result.
                    mInputBarCodePopWindow = new KeyboardPopWindow(mContext, tv, false, true, sku, mIClick, 0);
                }
            });
            rl_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AuthManager.get().unable("修改商品数据")) {
                        requestAuth();
                        return;
                    }

                    TextView tv = (TextView) v.findViewById(R.id.tv_goods_price);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    tv.findFocus();
                    new KeyboardPopWindow(mContext, tv, true, false, sku, mIClick, 1);
                }
            });
            rl_stock_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AuthManager.get().unable("修改商品数据")) {
                        requestAuth();
                        return;
                    }

                    TextView tv = (TextView) v.findViewById(R.id.tv_goods_count);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    tv.findFocus();
                    new KeyboardPopWindow(mContext, tv, true, false, sku, mIClick, 2);
                }
            });
            // Unlike the other three cells, the print-count cell has no permission check.
            rl_print_label_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_goods_print_count);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    tv.findFocus();
                    new KeyboardPopWindow(mContext, tv, false, false, sku, mIClick, 3);
                }
            });


            rl_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle this row's own state
                    checked_flag = !sku.is_checked();
                    sku.setIs_checked(checked_flag);
                    // The box changes state here, so its change listener below also runs. It
                    // writes the same value and posts another event.
                    checkBox.setChecked(checked_flag);
                    LiveEventBus.get(ProductManagerEvent.class.getSimpleName()).post(new ProductManagerEvent());
                }
            });

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                sku.setIs_checked(isChecked);
                // Setting the value the box already has does not fire the listener again, so this
                // does not recurse.
                checkBox.setChecked(isChecked);
                LiveEventBus.get(ProductManagerEvent.class.getSimpleName()).post(new ProductManagerEvent());
            });
        }
        return item;
    }

    /**
     * Asks whether to request authorization. On confirm it opens a RequestAuthDialog for the same
     * permission name whose accept and refuse callbacks do nothing here.
     */
    private void requestAuth() {
        final AlertDialog alertDialog = new AlertDialog(mContext) {
            @Override
            public void onConfirm() {
                RequestAuthDialog requestAuthDialog = new RequestAuthDialog(getContext(), "修改商品数据") {
                    @Override
                    public void onAccepted() {
                    }

                    @Override
                    public void onRefused() {
                    }
                };
                requestAuthDialog.show();
            }
        };
        alertDialog.setTitle("权限不足").setHint("当前员工没有修改商品权限，是否申请授权？").setConfirmText("是").setCancelText("否").show();
    }

    /**
     * Returns the popup from the most recent barcode tap, or null if there has been none.
     */
    public KeyboardPopWindow getmInputBarCodePopWindow() {
        return mInputBarCodePopWindow;
    }
}
