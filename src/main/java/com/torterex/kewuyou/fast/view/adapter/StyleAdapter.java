/*
 * Shows product styles as radio buttons in a RecyclerView, with the stock count appended in
 * brackets when it is above zero. Selection is held in clickPosition, not in the buttons. A click
 * only reports its position to the listener. The highlight changes only when setClickPosition is
 * called, which redraws every row: the chosen one turns red with the pressed background and the
 * rest return to dark gray.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
    private static final String TAG = StyleAdapter.class.getName();
    private List<Product> data;
    private Context context;
    private LayoutInflater inflater;
    public int position = 0;
    /**
     * -1 means no style is highlighted.
     */
    private int clickPosition = -1;

    public StyleAdapter(Context context, List<Product> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = datas;
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before any button is clicked, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StyleViewHolder holder = new StyleViewHolder(LayoutInflater.from(context).inflate(R
                .layout.item_style, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final StyleViewHolder holder, final int position) {
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time, so a row bound before an insert or
                // removal reports its old position until it is rebound.
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
        final Product product = data.get(position);
        if (product != null) {
            String style_count = product.getNum();
            if (TextUtils.isEmpty(style_count)) {
                // A missing count counts as zero, so only the style name is shown.
                style_count = "0";
            }
            // Example: num "2" parses to 2.0, and the label becomes the style name followed by
            // "(", the result of subZeroAndDot("2.0"), and ")".
            double count = Double.parseDouble(style_count);
            if (count > 0) {
                holder.mRadioButton.setText(product.getStyle_name() + "(" + ArithUtil
                        .subZeroAndDot(count + "") + ")");
            } else {
                holder.mRadioButton.setText(product.getStyle_name());
            }
            // Both branches set the text color and the background, so a recycled holder never
            // keeps the look of the row it showed before.
            if (clickPosition == position) {//被选中
                holder.mRadioButton.setTextColor(context.getResources().getColor(R.color
                        .red));
                holder.mRadioButton.setBackgroundDrawable(context.getResources().getDrawable(R
                        .drawable.rectangle_shape_pressed));
            } else {//未选中
                holder.mRadioButton.setTextColor(context.getResources().getColor(R.color
                        .dark_gray));
                holder.mRadioButton.setBackgroundDrawable(context.getResources().getDrawable(R
                        .drawable.rectangle_shape_normal));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {
        RadioButton mRadioButton;

        public StyleViewHolder(View itemView) {
            super(itemView);
            mRadioButton = (RadioButton) itemView.findViewById(R.id.rbtn_style);

        }
    }

    /**
     * All rows are redrawn because the previously highlighted row also has to revert.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
