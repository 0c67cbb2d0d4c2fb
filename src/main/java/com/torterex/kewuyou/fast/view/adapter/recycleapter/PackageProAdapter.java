/*
 * Lists the sub-products of a package group as rows of item_package_product, each with a name and
 * a "(count/max)" label. setClickPosition marks one row as active and rebinds all rows, so only
 * that row shows the add and minus buttons. Taps go to an OnItemClickLitener. A tap on the row's
 * description area passes the view and position. The add and minus buttons call methods with no
 * position, so the listener must know the target row from its own state. Label and background
 * colors follow the item's count and max, not the active row.
 */
package com.torterex.kewuyou.fast.view.adapter.recycleapter;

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
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Package;

import java.util.List;

/**
 * 套餐样式
 *
 */
public class PackageProAdapter extends RecyclerView.Adapter<PackageProAdapter.StyleViewHolder> {
    private static final String TAG = PackageProAdapter.class.getCanonicalName();
    public int position = 0;
    private LayoutInflater inflater;
    private List<Package.Group.SubPro> data;
    private Context context;
    /**
     * -1 means no row is active, as positions start at 0.
     */
    private int clickPosition = -1;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public PackageProAdapter(Context context, List<Package.Group.SubPro> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_package_product, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, final int position) {
        // Listeners are set again on each bind because the holder may be reused for another row;
        // the captured position is the one this bind received.
        holder.layout_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLitener) mOnItemClickLitener.onItemClick(v, position);
            }
        });
        holder.btn_add_good_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLitener) mOnItemClickLitener.onAddProduct();
            }
        });
        holder.btn_add_good_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickLitener) mOnItemClickLitener.onMinusProduct();
            }
        });
        Package.Group.SubPro subPro = data.get(position);
        if (subPro != null) {
            String countStr = subPro.num + "";
            if (TextUtils.isEmpty(countStr)) {
                countStr = "0";
            }
            // In effect this decides only button visibility: the count branch below sets both text
            // colors again in every case, overwriting the ones set here.
            if (clickPosition == position) {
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

            float count = Float.parseFloat(countStr);
            float max = subPro.max;
            // Red text and the pressed background appear only when both count and max are above 0.
            // With num 2 and max 3 the label is red and built from 2.0 and 3.0. With num 2 and max
            // 0, or with num 0, it stays dark gray on the normal background.
            if (count > 0) {
                if (max > 0) {
                    holder.tv_desc.setText(subPro.name);
                    holder.tv_desc.setTextColor(context.getResources().getColor(R.color.red));
                    // Float-to-String conversion gives text such as "2.0", which DecimalUtil.trim
                    // receives before it is placed between the parentheses.
                    holder.tv_count.setText("(" + DecimalUtil.trim(count + "") + "/" + DecimalUtil.trim(max + "") + ")");
                    holder.tv_count.setTextColor(context.getResources().getColor(R.color.red));
                    holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_pressed));
                } else {
                    holder.tv_desc.setText(subPro.name);
                    holder.tv_desc.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.tv_count.setText("(" + DecimalUtil.trim(count + "") + "/" + DecimalUtil.trim(max + "") + ")");
                    holder.tv_count.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
                }
            } else {
                holder.tv_desc.setText(subPro.name);
                holder.tv_desc.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.tv_count.setText("(" + DecimalUtil.trim(count + "") + "/" + DecimalUtil.trim(max + "") + ")");
                holder.tv_count.setTextColor(context.getResources().getColor(R.color.dark_gray));
                holder.layout_desc.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rectangle_shape_normal));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previous active row hides its buttons and the
     * new one shows them.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    /**
     * The position doubles as the id, so ids change when items move.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * onAddProduct and onMinusProduct take no arguments; only onItemClick reports which row was
     * tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onAddProduct();

        void onMinusProduct();
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    static class StyleViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout layoutContent;
        TextView tv_desc;
        ImageButton btn_add_good_minus;
        ImageButton btn_add_good_add;
        TextView tv_count;
        RelativeLayout layout_desc;

        public StyleViewHolder(View convertView) {
            super(convertView);
            layoutContent = convertView.findViewById(R.id.layout_flavor_content);
            tv_desc = convertView.findViewById(R.id.tv_desc);
            btn_add_good_minus = convertView.findViewById(R.id.btn_add_good_minus);
            btn_add_good_add = convertView.findViewById(R.id.btn_add_good_add);
            tv_count = convertView.findViewById(R.id.tv_count);
            layout_desc = convertView.findViewById(R.id.layout_desc);
        }

    }
}
