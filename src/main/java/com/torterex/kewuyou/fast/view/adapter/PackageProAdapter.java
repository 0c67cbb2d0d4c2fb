/*
 * A RecyclerView adapter that lists package products, each with its name and a "(num/max)" count.
 * Only the row at clickPosition shows its add and minus buttons. A tap on a row's description area
 * reports its position through OnItemClickLitener.onItemClick. The add and minus callbacks carry
 * no position, so the caller must track which row is selected; setClickPosition records that
 * choice and rebinds every row. The adapter holds the caller's list directly, so changes to it
 * need a notify call to appear.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

public class PackageProAdapter extends RecyclerView.Adapter<PackageProAdapter.StyleViewHolder> {
    private static final String TAG = PackageProAdapter.class.getName();


    private Context context;
    /**
     * This is the caller's list itself, not a copy.
     */
    private List<Product> data;
    private LayoutInflater inflater;
    public int position = 0;
    /**
     * A value of -1 means no row is selected, because no adapter position equals it.
     */
    private int clickPosition = -1;

    public PackageProAdapter(Context context, List<Product> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * All three click handlers call this listener without a null check, so it must be set before
     * the user can tap a row.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        StyleViewHolder viewHolder = new StyleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_package_product, parent,
                false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final StyleViewHolder holder, final int position) {
        // Each handler captures the position passed to this bind; the position is correct only
        // until the list changes and is rebound.
        holder.layout_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
        holder.btn_add_good_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onAddProduct();
            }
        });

        holder.btn_add_good_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onMinusProduct();
            }
        });

        // A null product leaves the row's texts and colours as they were from its last bind; only
        // the click handlers above are replaced.
        Product product = data.get(position);
        if (product != null) {
            String num = product.getNum();
            // An empty or null count is treated as "0", so the row reads "(0/max)" instead of
            // failing in Float.parseFloat below. Any other text that is not a number still makes
            // parsing throw.
            if (TextUtils.isEmpty(num)) {
                num = "0";
            }

            if (clickPosition == position) {
                // Only the selected row shows the add and minus buttons; every other row hides
                // them, which also resets recycled holders.
                holder.btn_add_good_add.setVisibility(View.VISIBLE);
                holder.btn_add_good_minus.setVisibility(View.VISIBLE);
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.red));
                holder.tv_count.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.btn_add_good_add.setVisibility(View.GONE);
                holder.btn_add_good_minus.setVisibility(View.GONE);
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.tv_count.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            // The float is turned back into text such as "2.0" before App.subZeroAndDot formats it
            // for the count label.
            float iNum = Float.parseFloat(num);
            float max = product.max;

            // The red text and pressed background need both a positive count and a positive max.
            // For example, num 1 with max 0 falls to the grey, normal branch.
            if (iNum > 0) {
                if (max > 0) {

                    holder.tv_desc.setText(product.getName());
                    holder.tv_desc.setTextColor(context.getResources().getColor(R.color.red));
                    holder.tv_count.setText("(" + App.subZeroAndDot(iNum + "") + "/" + App.subZeroAndDot(max + "") + ")");
                    holder.tv_count.setTextColor(context.getResources().getColor(R.color.red));
                    holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_pressed));

                } else {
                    holder.tv_desc.setText(product.getName());
                    holder.tv_desc.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.tv_count.setText("(" + App.subZeroAndDot(iNum + "") + "/" + App.subZeroAndDot(max + "") + ")");
                    holder.tv_count.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
                }
            } else {
                holder.tv_desc.setText(product.getName());
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.tv_count.setText("(" + App.subZeroAndDot(iNum + "") + "/" + App.subZeroAndDot(max + "") + ")");
                holder.tv_count.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
            }
        }


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutContent;
        TextView tv_desc;
        ImageButton btn_add_good_minus;
        ImageButton btn_add_good_add;
        TextView tv_count;
        RelativeLayout layout_desc;

        /**
         * Caches the row's child views once when the holder is created.
         */
        public StyleViewHolder(View itemView) {
            super(itemView);

            layoutContent = itemView.findViewById(R.id.layout_flavor_content);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            btn_add_good_minus = itemView.findViewById(R.id.btn_add_good_minus);
            btn_add_good_add = itemView.findViewById(R.id.btn_add_good_add);
            tv_count = itemView.findViewById(R.id.tv_count);
            layout_desc = itemView.findViewById(R.id.layout_desc);
        }
    }

    /**
     * Rebinds every row, not just the new one, so that the previously selected row hides its
     * buttons again.
     */
    public void setClickPosition(int position) {
        clickPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onAddProduct();
        void onMinusProduct();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
