/*
 * Lists PayMethod names in a RecyclerView, one data-bound item_nr_input row per method. Tapping a
 * row's amount field passes the row position and that TextView to OnClickInput, so the caller can
 * fill in an amount. setmListPayMethod replaces the list and refreshes the view. Both setters
 * return this for chaining.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.databinding.ItemNrInputBinding;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;
import java.util.List;

public class NewRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setmListPayMethod is called.
     */
    private List<PayMethod> mListPayMethod=new ArrayList<>();
    private Context context;

    public NewRAdapter( Context context) {
        this.context = context;
    }

    private OnClickInput mOnClickInput;

    public NewRAdapter setmOnClickInput(OnClickInput mOnClickInput) {
        this.mOnClickInput = mOnClickInput;
        return this;
    }

    public NewRAdapter setmListPayMethod(List<PayMethod> mListPayMethod) {
        this.mListPayMethod = mListPayMethod;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_nr_input,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only VH instances.
        VH h= (VH) holder;
        h.binding.tvType.setText(mListPayMethod.get(position).name);
        // The listener field is read at click time, so a callback set after binding still receives
        // taps; the position is the one captured at this bind.
        h.binding.tvMuch.setOnClickListener(v -> {
            if (mOnClickInput!=null){
                mOnClickInput.onIt(position,h.binding.tvMuch);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListPayMethod.size();
    }
    public interface OnClickInput{
        public void onIt(int position,TextView tvMuch);

    }
    class VH extends RecyclerView.ViewHolder{
        ItemNrInputBinding binding;

        public VH(View itemView) {
            super(itemView);
            // Requires item_nr_input to be a data-binding layout.
            binding=DataBindingUtil.bind(itemView);
        }
    }
}
