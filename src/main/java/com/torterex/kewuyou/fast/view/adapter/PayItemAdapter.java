/*
 * Lists payment options, each row showing its name and the label of its hardware key code, with
 * one current option highlighted in blue and the others in grey. The first item is preselected
 * when the adapter is built, without calling the listener. selectItem and selectItemForName change
 * the current option, rebind the rows and then report the new option to OnSelectedPayItemListener.
 * The highlight is decided by reference equality with the current item.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.PayItem;

import java.util.ArrayList;
import java.util.List;

public class PayItemAdapter extends BaseAdapter {
    private static final String TAG = PayItemAdapter.class.getName();

    private LayoutInflater inflater;
    private List<PayItem> data = new ArrayList<>();
    /**
     * Compared by reference in getView, so an equal but separate PayItem instance is not
     * highlighted.
     */
    private PayItem mCurItem;
    private Context context;
    private boolean mShowImg = true;
    private OnSelectedPayItemListener onSelectedPayItemListener;

    public PayItemAdapter(Context context, List<PayItem> data, OnSelectedPayItemListener onSelectedPayItemListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept as is, not copied.
        this.data = data;
        // With an empty list, mCurItem stays null and no row is highlighted.
        if (data.size() > 0){
            mCurItem = data.get(0);
        }
        this.onSelectedPayItemListener = onSelectedPayItemListener;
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
        PayItem entry = data.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pay_item_pay2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // A null entry gets the row view back with whatever it last displayed.
        if (entry == null) {
            return convertView;
        }

        holder = (ViewHolder) convertView.getTag();
        String name = entry.name;
        // The Android key name loses its "KEYCODE_" prefix, so KEYCODE_F1 is shown as "F1".
        String keyStr = KeyEvent.keyCodeToString(entry.keycode).replace("KEYCODE_", "");
        holder.tvName.setText(name);
        holder.tvKeyStr.setText(keyStr);
        if (mCurItem != null && mCurItem == entry){
            holder.tvKeyStr.setBackgroundColor(0xFF0F7DFF);
            holder.tvKeyStr.setTextColor(0xFFFFFFFF);
            holder.tvName.setTextColor(0xFF108EE9);
            holder.rootView.setBackgroundResource(R.drawable.shape_border_blue);
        }else {
            holder.tvKeyStr.setBackgroundColor(0xFFeeeeee);
            holder.tvKeyStr.setTextColor(0xFF555555);
            holder.tvName.setTextColor(0xFF444444);
            holder.rootView.setBackgroundResource(R.drawable.shape_border_gray);
        }
        return convertView;
    }

    /**
     * The rows are refreshed before the listener runs. Passing null clears the highlight, and null
     * is still passed on to the listener.
     */
    public void selectItem(PayItem item){
        mCurItem = item;
        notifyDataSetChanged();
        if (onSelectedPayItemListener !=null){
            onSelectedPayItemListener.onPayItemSelected(mCurItem);
        }
    }

    /**
     * Only the first item whose name matches is selected; with no match, nothing changes and the
     * listener is not called. Each item's name must be non-null, or the equals call throws.
     */
    public void selectItemForName(String name){
        for (PayItem item:data) {
            if (item.name.equals(name)){
                selectItem(item);
                break;
            }
        }
    }


    public static class ViewHolder {
        private final View rootView;
        TextView tvKeyStr ;
        TextView tvName;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvKeyStr = (TextView) rootView.findViewById(R.id.item_tv_key_str);
            this.tvName = (TextView) rootView.findViewById(R.id.item_tv_name);
        }
    }

    public interface OnSelectedPayItemListener{

        void onPayItemSelected(PayItem item);
    }
}
