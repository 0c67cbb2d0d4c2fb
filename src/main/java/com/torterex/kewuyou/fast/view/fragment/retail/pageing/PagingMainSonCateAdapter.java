/*
 * Lists one category's child categories inside a top-level category row and tracks which child is
 * selected in cPos. Clicking a child row makes it the selected one and redraws the list.
 * mMapCateCounter can add a capped count badge per child id.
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
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.databinding.ItemPagingMcSonBinding;
import com.torterex.kewuyou.fast.model.bean.Cate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分页  子分类适配器
 */
public class PagingMainSonCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Cate> child = new ArrayList<>();
    private PagingMainSonCateAdapter.InterfaceSonClick mInterfaceSonClick; //接口回调事件
    /**
     * Starts at 0, so the first child shows as selected until another is picked.
     */
    private int cPos = 0;
    /**
     * Only the (Context, String) constructor sets this; the list constructor leaves it null.
     */
    private String mainId;

    private HashMap<String, Float> mMapCateCounter = new HashMap<>(); // 侧边栏数量左上角显示  分类ID：这个分类所有商品数量

    /**
     * Redraws every row, so the old selection is cleared and the new one is marked.
     */
    public PagingMainSonCateAdapter setcPos(int cPos) {
        this.cPos = cPos;
        notifyDataSetChanged();
        return this;
    }

    public PagingMainSonCateAdapter setmInterfaceSonClick(PagingMainSonCateAdapter.InterfaceSonClick mInterfaceSonClick) {
        this.mInterfaceSonClick = mInterfaceSonClick;
        return this;
    }

    /**
     * Keeps the caller's list by reference; getItemCount reads its size on each layout.
     */
    public PagingMainSonCateAdapter setChild(List<Cate> child) {
        this.child = child;
        notifyDataSetChanged();
        return this;
    }

    public PagingMainSonCateAdapter(Context context, String mainId) {
        this.context = context;
        this.mainId = mainId;
    }

    public PagingMainSonCateAdapter(Context context, List<Cate> child) {
        this.context = context;
        this.child = child;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_paging_mc_son, parent, false);
        return new VH(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;

        Cate cate = child.get(position);
        // The dash prefix sets child names apart from the top-level category names.
        vh.binding.tvCate.setText(" - " + cate.getName());

        /*
         * 只需控制接口的控件合集来点击时状态的变换就可以了
         */
        vh.binding.rlContainer.setSelected(cPos == position);
        // The position is captured at bind time, and a click passes it to setcPos, which redraws
        // the list.
        vh.binding.rlContainer.setOnClickListener(v -> setcPos(position));


        if (mMapCateCounter == null) return;
        Float aFloat = mMapCateCounter.get(cate.getId());
        if (aFloat != null && aFloat > 0) {
            // Values above 999 display as 999, so 1500 shows 999.
            if (aFloat > 999) aFloat = 999f;
            vh.binding.tvCount.setVisibility(View.VISIBLE);
            vh.binding.tvCount.setText(DecimalUtil.subZeroAndDot("" + DecimalUtil.trim(aFloat)));
        } else {
            vh.binding.tvCount.setVisibility(View.GONE);
        }
    }

    public String getMainId() {
        return mainId;
    }

    @Override
    public int getItemCount() {
        return child.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ItemPagingMcSonBinding binding;

        public VH(View inflate) {
            super(inflate);
            binding = DataBindingUtil.bind(inflate);
        }
    }

    /**
     * 子项的点击事件接口
     */
    public interface InterfaceSonClick {
        /**
         * Carries the main category id, the child's position and the child's id.
         */
        void onClickSon(String cateId, int position, String sonId);
    }

    public int getcPos() {
        return cPos;
    }

}
