/*
 * Builds the refund form, one row per payment method, showing its original amount, an adjustment
 * field and the amount after adjustment. Typed adjustments are written back to the payment method
 * through setEdit_price. They are also remembered per payment-method object, so a row that is
 * inflated again shows what was typed before. Rows are rebuilt on every getView, and each new
 * field gets its own watcher tied to that row's item.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Title: RollBackAdapter
 * Description: 退款适配器
 */
public class RollBackAdapter extends BaseAdapter {
    private static final String TAG = RollBackAdapter.class.getName();
    private ArrayList<OrderDetail.PayMethod> data;
    private LayoutInflater inflater;
    private Context context;
    public int position = 0;
    /**
     * Keyed by object identity, not equals, so two payment methods with equal fields keep separate
     * text; it holds the raw text, including an empty field or a lone "-".
     */
    private final IdentityHashMap<OrderDetail.PayMethod, String> enteredText = new IdentityHashMap<>();


    public RollBackAdapter(Context context, ArrayList<OrderDetail.PayMethod> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderDetail.PayMethod item = data.get(position);
        // convertView is ignored, so every field is new and carries only the watcher added below
        // for this item.
        convertView = inflater.inflate(R.layout.item_pay_method, parent, false);
        TextView tvPayMethod = convertView.findViewById(R.id.tv_pay_name);
        final TextView tvOldPrice = convertView.findViewById(R.id.tv_old_price);
        EditText tvNewPrice = convertView.findViewById(R.id.tv_new_price);
        final TextView tv_after_rollback_price = (TextView) convertView.findViewById(R.id.tv_after_rollback_price);
        if (item != null) {
            tvPayMethod.setText(item.name);
            tvOldPrice.setText(item.price);
            tv_after_rollback_price.setText(item.price);
            // A payment method whose name contains any of the three listed names cannot be
            // adjusted; every other one can.
            if (item.name.contains("余额支付") || item.name.contains("微信支付") || item.name
                    .contains("支付宝支付")) {
                tvNewPrice.setEnabled(false);
            } else {
                tvNewPrice.setEnabled(true);
            }
            tvNewPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    CharSequence edit_append_cost = s;
                    CharSequence cs = edit_append_cost.toString();
                    // The raw text is saved before the empty or "-" check, so the exact input
                    // comes back on redraw.
                    enteredText.put(item, cs.toString());
                    // An empty field, or a lone minus sign typed on the way to a negative number,
                    // counts as 0, so the result shows the original amount.
                    if (TextUtils.isEmpty(cs) || "-".equals(cs)) {
                        cs = "0";
                    }
                    try {
                        float old_roll_back_cost = Float.parseFloat(item.price);
                        float append_cost_edit = Float.parseFloat(cs.toString());
                        // Example: price "10.00" and input "-3" give 7.0 shown as the after-refund
                        // amount and "-3.0" stored as the edit price.
                        float after_roll_back_cost = DecimalUtil.trimByStrValue(old_roll_back_cost +
                                append_cost_edit, 2);
                        tv_after_rollback_price.setText(after_roll_back_cost + "");
                        item.setEdit_price(append_cost_edit + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Restoring the text after the watcher is attached makes the watcher fire, so the
            // after-refund label and edit price are recomputed from the saved text.
            String savedText = enteredText.get(item);
            if (savedText != null) {
                tvNewPrice.setText(savedText);
            }

        }
        return convertView;
    }

}
