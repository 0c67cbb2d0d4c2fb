/*
 * RecyclerView adapter that shows each SubPro of a package group as a tile with its name and
 * price, and highlights one selected tile. setClickPosition records the highlighted row and
 * redraws every row. Taps on a tile go to the listener from setOnItemClickLitener, which must be
 * set before the first tap because onClick calls it without a null check. A tile with a positive
 * num shows that quantity next to its name and draws its text in red, whatever its selection
 * state.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Package;

import java.util.List;

public class AddGoodAdapter extends RecyclerView.Adapter<AddGoodAdapter.StyleViewHolder> {
    private static final String TAG = AddGoodAdapter.class.getName();
    private Context context;
    private LayoutInflater inflater;
    private List<Package.Group.SubPro> data;
    public int position = 0;
    /**
     * -1 means that no tile is highlighted.
     */
    private int clickPosition = -1;

    private OnItemClickLitener mOnItemClickLitener;

    public AddGoodAdapter(Context context, List<Package.Group.SubPro> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvPrice;
        RelativeLayout layoutContent;

        public StyleViewHolder(View view) {
            super(view);
            layoutContent = (RelativeLayout) view.findViewById(R.id.layout_content);
            tvName = (TextView) view.findViewById(R.id.item_tv_template_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);

        }

    }

    @Override
    public AddGoodAdapter.StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_good, parent, false);
        return new AddGoodAdapter.StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StyleViewHolder holder, final int position) {
        // The listener is attached again on every bind and captures the position at bind time,
        // which stays correct because updates go through notifyDataSetChanged.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        });
        Package.Group.SubPro bean = data.get(position);
        if (bean != null) {

            // The selected tile gets red text and the pressed background; every other tile gets
            // dark gray text and the normal background.
            if (clickPosition == position) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red));
                holder.layoutContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_pressed));

            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.layoutContent.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
            }
            float num = bean.num;
            // The red text set here overrides the selection colors above, so a counted but
            // unselected tile has red text on the normal background. The quantity is trimmed by
            // DecimalUtil.trim and ArithUtil.subZeroAndDot before it goes into the parentheses.
            if (num > 0) {
                //  如果为散称 则带小数
                holder.tvName.setText(bean.name + "(" + ArithUtil.subZeroAndDot("" + DecimalUtil.trim(num)) + ")");
                holder.tvName.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.tvName.setText(bean.name);
            }
            // The price line reads "¥" + trimmed price + "/" + unit name.
            holder.tvPrice.setText("¥" + DecimalUtil.trim2Str(bean.price) + "/" + bean.unit_name);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The whole list is refreshed so the old highlight is cleared along with drawing the new one.
     */
    public void setClickPosition(int position) {
        clickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
