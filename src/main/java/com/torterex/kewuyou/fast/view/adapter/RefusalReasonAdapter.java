/*
 * Shows refusal reasons as a single-choice list. Each row is a non-clickable check box that
 * reflects the reason's seleted flag. A tap on a row clears the flag on every reason in the shared
 * list, sets it on the tapped one, reports that reason to the listener and redraws, so after any
 * tap exactly one box is checked. The list is held by reference, so the caller that passed it in
 * sees the flags set here.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RefusalReason;

import java.util.List;

/**
 * Title: RefusalReasonAdapter
 * Description: 拒绝原因适配器
 */
public class RefusalReasonAdapter extends BaseAdapter {

    private static final String TAG = RefusalReasonAdapter.class.getName();
    private List<RefusalReason> data;
    private LayoutInflater inflater;
    private Context context;
    private ReasonSeletedListener reasonSeletedListener;

    /**
     * The listener may be null; taps then only update the flags and redraw.
     */
    public RefusalReasonAdapter(Context context, List<RefusalReason> datas, ReasonSeletedListener
            reasonSeletedListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = datas;
        this.reasonSeletedListener = reasonSeletedListener;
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
        final RefusalReason reason = data.get(position);
        // A fresh row is inflated on every call and convertView is not reused, so nothing from
        // another position carries over.
        convertView = inflater.inflate(R.layout.list_item_range, parent, false);
        CheckBox checkBox = convertView.findViewById(R.id.rb_food_range);
        checkBox.setText(reason.reason);
        // With the box non-clickable, the tap reaches the row's listener, which owns the selection
        // logic.
        checkBox.setClickable(false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RefusalReason refusalReason : data
                        ) {
                    refusalReason.seleted = false;
                }
                reason.seleted = true;
                if (reasonSeletedListener != null) {
                    reasonSeletedListener.onReasonSelected(reason);
                }
                // The redraw makes every row re-read its flag, which unchecks the previously
                // chosen one.
                RefusalReasonAdapter.this.notifyDataSetChanged();

            }
        });
        checkBox.setChecked(reason.seleted);

        return convertView;
    }

    /**
     * Called with the reason just chosen, after its flag has been set.
     */
    public interface ReasonSeletedListener {
        void onReasonSelected(RefusalReason reason);
    }
}
