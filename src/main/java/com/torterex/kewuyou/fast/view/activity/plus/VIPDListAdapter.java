/*
 * RecyclerView adapter for a list of XfBean.ListBean records, each bound through
 * ItemVipDetailsBinding on the item_vip_details layout. setIt either replaces the list or appends
 * to it, then refreshes the whole list. Each row shows a 1-based index, the order number, the time
 * and the title. It also shows the sum of price and present price, and the two remaining amounts.
 */
package com.torterex.kewuyou.fast.view.activity.plus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.databinding.ItemVipDetailsBinding;
import com.torterex.kewuyou.fast.model.bean.XfBean;

import java.util.ArrayList;
import java.util.List;

public class VIPDListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<XfBean.ListBean> items = new ArrayList<>();
    private Context context;

    public VIPDListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Mode 1 starts a fresh list, and any other mode appends. For example, 10 items with mode 1
     * and then 10 more with mode 2 leave 20 rows. The caller's list is copied rather than kept,
     * and the adapter is returned so calls can be chained.
     */
    public VIPDListAdapter setIt(List<XfBean.ListBean> items,int mode) {
        if (mode == 1){
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new VIPDListAdapter.VH(LayoutInflater.from(context).inflate(R.layout.item_vip_details, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VH holder = (VH) viewHolder;
        XfBean.ListBean bean = items.get(i);
        // Positions are shown from 1, so position 0 appears as "1.".
        holder.binding.tvXh.setText(String.format("%d.", i+1));
        holder.binding.tvDdh.setText(bean.getNo() + "");
        holder.binding.tvTime.setText(bean.getCreate_time() + "");
        holder.binding.tvType.setText(bean.getTitle());
        // Both prices are strings and are parsed before adding; for example, "10.00" and "2.50"
        // show as 12.5 after formatting. Float.parseFloat throws on null or non-numeric text.
        float xf = Float.parseFloat(bean.getPrice()) + Float.parseFloat(bean.getPresent_price());
        holder.binding.tvXf.setText(DecimalUtil.format(xf));
        holder.binding.tvCz.setText(DecimalUtil.format(bean.getLeft_amount()));
        holder.binding.tvZs.setText(DecimalUtil.format(bean.getLeft_present_amount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This holder ignores the view it is passed and inflates item_new_shop_car itself, with no
     * parent.
     */
    class NullViewHolder extends RecyclerView.ViewHolder {
        public NullViewHolder(View itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_new_shop_car, null, false));
        }
    }

    class VH extends RecyclerView.ViewHolder {
        ItemVipDetailsBinding binding;

        public VH(View itemView) {
            super(itemView);
            // The binding is attached to the inflated row once, so onBindViewHolder can set fields
            // without looking up views.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
