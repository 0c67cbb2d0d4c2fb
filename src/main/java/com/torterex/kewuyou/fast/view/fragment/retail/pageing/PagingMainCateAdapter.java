/*
 * Shows the paging screen's top-level categories as a list, with each row holding a nested list of
 * its child categories. Selection lives in clickPos. The first bind with no selection picks row 0
 * and reports it through OnItemClick: as a parent when it has no children, otherwise as its first
 * child. A row click moves clickPos and redraws every row, so only the selected row keeps its
 * child list open. Optional count badges come from mMapCateCounter, keyed by category id.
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
import com.torterex.kewuyou.fast.databinding.ItemPagingMcBinding;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分页  一级分类适配器
 */
public class PagingMainCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private HashMap<String, ArrayList<Product>> map = new HashMap<>();
    private ArrayList<MainCate> list = new ArrayList<>();
    private PagingMainCateAdapter.OnItemClick onItemClick;

    private HashMap<String, Float> mMapCateCounter = new HashMap<>(); // 侧边栏数量左上角显示  分类ID：这个分类所有商品数量

    /**
     * Stores both references as given, without copying, and redraws every row, so later edits by
     * the caller to these objects appear on the next bind.
     */
    public PagingMainCateAdapter setDatas(HashMap<String, ArrayList<Product>> map, ArrayList<MainCate> list) {
        this.map = map;
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Drops any product map in favour of an empty one and redraws with the new category list.
     */
    public PagingMainCateAdapter setDatas(ArrayList<MainCate> list) {
        this.map = new HashMap<>();
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    public PagingMainCateAdapter setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    /**
     * Starts with empty collections, so getItemCount returns 0 until setDatas is called.
     */
    public PagingMainCateAdapter(Context context) {
        this.context = context;
        map = new HashMap<>();
        list = new ArrayList<>();
    }

    public PagingMainCateAdapter(Context context, HashMap<String, ArrayList<Product>> map, ArrayList<MainCate> list) {
        this.context = context;
        this.map = map;
        this.list = list;
    }

    //当前选中的分类
    private int clickPos = -1;
    /**
     * 设置选中的position
     */
    public PagingMainCateAdapter setClickPos(int clickPos) {
        // Passing -1 re-arms the automatic first selection in onBindViewHolder, and the redraw
        // makes that happen at once.
        this.clickPos = clickPos;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_paging_mc, parent, false);
        return new VH(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        MainCate mainCate = list.get(position);

        vh.binding.tvCate.setText(mainCate.getName());

        /*
         * 只需控制接口的控件合集来点击时状态的变换就可以了
         */
        // The first bind after the selection is -1 sets it to 0 and fires the callback once, using
        // the row being bound. It runs again only after setClickPos(-1).
        if (clickPos == -1) {
            if (list != null && list.size() > 0) {
                // clickPos is set before the callback, so only the first row bound while it was -1
                // reports a selection.
                clickPos = 0;
                //判断有没有子数据
                if (mainCate.child == null || mainCate.child.isEmpty()) {
                    if (onItemClick != null) {
                        onItemClick.onClickParent(position, mainCate.getId());
                    }
                } else {
                    if (onItemClick != null) {
                        // Reports child position 0 and the first child's id, not the parent, when
                        // the category has children.
                        onItemClick.onClickChild(0, 0, mainCate.getId(), mainCate.child.get(0).getId());
                    }
                }
            }
        }
        // Only the row whose position equals clickPos is marked selected, and every other row is
        // cleared.
        vh.binding.rlContainer.setSelected(position == clickPos);

        // A fresh child adapter is built on each bind, tied to this category's id and fed its
        // child list when there is one.
        PagingMainSonCateAdapter adapter = new PagingMainSonCateAdapter(context, mainCate.id);
        if (mainCate.child != null && mainCate.child.size() > 0) {
            adapter.setChild(mainCate.child);
        }
        // The child's reported main id is not used; the row's own position and category id go to
        // onClickChild instead.
        adapter.setmInterfaceSonClick((mainId, sonPos, sonId) -> {
            if (onItemClick != null) {
                onItemClick.onClickChild(position, sonPos, mainCate.getId(), sonId);
            }
        });
        vh.binding.rlSon.setAdapter(adapter);
        // Unselected rows hide the list; the selected row shows it when it has children.
        if (clickPos != position) {
            vh.binding.rlSon.setVisibility(View.GONE);
        } else if (mainCate.child != null && mainCate.child.size() > 0) {
            vh.binding.rlSon.setVisibility(View.VISIBLE);
        }
        // Clicking stores this row as the selection and then redraws all rows, which collapses the
        // child list of the row that was selected before.
        vh.binding.rlContainer.setOnClickListener(v -> {
            clickPos = position;
            if (mainCate.child != null && mainCate.child.size() > 0) {
                vh.binding.rlSon.setVisibility(View.VISIBLE);
                // For a category with children, the first child is marked selected and no
                // OnItemClick callback fires here.
                adapter.setcPos(0);
            } else {
                if (onItemClick != null) {
                    onItemClick.onClickParent(position, mainCate.getId());
                }
            }
            notifyDataSetChanged();
        });


        // With no counts at all, bind stops here and the badge's visibility is left as it was.
        if (mMapCateCounter.isEmpty()) {
            return;
        }
        Float aFloat = mMapCateCounter.get(mainCate.getId());
        if (aFloat != null && aFloat > 0) {
            // Counts are capped for display: a total of 1250 shows as 999.
            if (aFloat > 999) aFloat = 999f;
            vh.binding.tvCount.setVisibility(View.VISIBLE);
            vh.binding.tvCount.setText(DecimalUtil.subZeroAndDot("" + DecimalUtil.trim(aFloat)));
        } else {
            vh.binding.tvCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ItemPagingMcBinding binding;

        public VH(View inflate) {
            super(inflate);
            binding = DataBindingUtil.bind(inflate);
        }
    }

    /**
     * onClickParent reports a category that has no children; onClickChild carries both the main
     * and child positions and both ids.
     */
    public interface OnItemClick {
        void onClickParent(int pos, String cateId);

        void onClickChild(int mainPos, int childPos, String cateId, String sonCateId);
    }
}
