/*
 * Shows each label of the home_tab string array as a tappable button and passes the tapped label
 * to an Action. The row labelled "挂单" also shows a count badge while gdNum is above zero.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.databinding.ItemHomeFucBinding;
import com.torterex.kewuyou.fast.module.task.Action;

public class NewLonblogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] arrays = new String[0];
    private Action<String> action;
    private int gdNum = 0;

    public NewLonblogAdapter(Context context) {
        // The labels are read once here, so the item count stays fixed at the array length.
        arrays = context.getResources().getStringArray(R.array.home_tab);
    }

    /**
     * Sets the badge count and rebinds all rows. A value of zero or below hides the badge.
     */
    public void setGd(int num) {
        this.gdNum = num;
        notifyDataSetChanged();
    }

    public NewLonblogAdapter setAction(Action<String> action) {
        this.action = action;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fuc, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        VH holder = (VH) holder1;
        holder.binding.stvPlus.setText(arrays[position]);

        // Only the row whose label equals "挂单" can show the badge. The else branch hides it on
        // every other row, including recycled ones.
        if (arrays[position].equals("挂单") && gdNum > 0) {
            holder.binding.stvGdNum.setVisibility(View.VISIBLE);
            // Turns the int into text, for example 3 becomes "3".
            holder.binding.stvGdNum.setText("" + gdNum);
        } else {
            holder.binding.stvGdNum.setVisibility(View.GONE);
        }

        holder.binding.stvPlus.setOnClickListener(v -> {
            if (action != null) {
                action.invoke(arrays[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrays.length;
    }

    class VH extends RecyclerView.ViewHolder {
        ItemHomeFucBinding binding;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Binds the generated binding to the view already inflated in onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
