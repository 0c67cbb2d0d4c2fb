/*
 * A two-level category bar: a top list of main categories and a second list of sub categories.
 * Selecting a top category with no children empties the second list and reports that category's id
 * through cateId. A top category with children fills the second list instead, whose selected row
 * then reports its own id. Both adapters report selection while binding the selected row, so any
 * rebind of that row reports it again.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.databinding.ItemHomeTopBinding;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.task.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBar extends FrameLayout {

    /**
     * Kept for the color lookups done inside both inner adapters.
     */
    private Context context;

    public HomeBar(@NonNull Context context) {
        super(context);
        this.context=context;
        init();
    }

    public HomeBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public HomeBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }
    /**
     * setDates swaps in the caller's list reference and hands the same list to the top adapter.
     */
    private ArrayList<MainCate> cates=new ArrayList<>();
    private HashMap<String, ArrayList<Product>> mMap = new HashMap<>();

    private TopApt apt;
    private NextApt nApt;
    /**
     * Receives the id of each chosen leaf category. While it is null, selections are styled but
     * not reported.
     */
    public void setCateId(Action<String> cateId) {
        this.cateId = cateId;
    }

    private Action<String> cateId;

    /**
     * Because setCates rebinds every row and index starts at 0, loading data immediately selects
     * and reports the first top category. Example: for [A without children, B with b1 and b2], A
     * binds as selected, the second list is emptied and cateId receives A's id.
     */
    public void setDates(ArrayList<MainCate> cates,HashMap<String, ArrayList<Product>> mMap){
        this.cates=cates;
        this.mMap=mMap;
        if (apt!=null){
            apt.setCates(cates);
        }
        invalidate();
    }
    private void init(){
        View view = View.inflate(getContext(), R.layout.home_top_bar, this);
        RecyclerView top = view.findViewById(R.id.rv_top_bar);
        RecyclerView next = view.findViewById(R.id.rv_next_bar);
        apt = new TopApt();
        nApt = new NextApt();
        top.setAdapter(apt);
        next.setAdapter(nApt);
        // With no categories loaded yet, no rows bind, so this only fixes the first row as the
        // initial selection.
        apt.setIndex(0);
        // Runs for the selected top category each time its row binds.
        apt.setAction(cate->{
            if (cate.child==null||cate.child.isEmpty()){
                nApt.setChild(new ArrayList<>());
                if (cateId!=null){
                    cateId.invoke(cate.getId());
                }
            }else {
                nApt.setChild(cate.child);
            }
        });
        // Reports the selected sub category; it is set here, before any data can bind a row.
        nApt.setFunction(cate->{
            if (cateId!=null){
                cateId.invoke(cate.getId());
            }
        });
    }
    /**
     * The adapter for main categories, tracking one selected row by index.
     */
    class TopApt extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private ArrayList<MainCate> cates=new ArrayList<>();
        /**
         * The index of the selected row, starting at the first.
         */
        private int index=0;

        private Action<MainCate> action;

        public void setAction(Action<MainCate> action) {
            this.action = action;
        }

        /**
         * Replaces the list reference and rebinds every row, which also reports the selected
         * category again.
         */
        public TopApt setCates(ArrayList<MainCate> cates) {
            this.cates = cates;
            notifyDataSetChanged();
            return this;
        }

        public TopApt setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
            return this;
        }



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH h= (VH) holder;
            h.binding.stvPlus.setText(cates.get(position).getName());
            // The selected row gets white text on a blue fill, and the action fires from here,
            // once per bind of that row.
            if (index==position){
                h.binding.stvPlus.setTextColor(context.getResources().getColor(R.color.white));
                h.binding.stvPlus.setSolid(context.getResources().getColor(R.color.blue_ac));
                h.binding.stvPlus.setStrokeColor(context.getResources().getColor(R.color.transparent));//透明
                if (this.action!=null){
                    this.action.invoke(cates.get(index));
                }
            }else {
                h.binding.stvPlus.setTextColor(context.getResources().getColor(R.color.text_black));
                h.binding.stvPlus.setSolid(context.getResources().getColor(R.color.white));
                h.binding.stvPlus.setStrokeColor(context.getResources().getColor(R.color.transparent));
            }
            // setIndex rebinds the rows, and that rebind fires the action for the selected row.
            h.binding.stvPlus.setOnClickListener(v->{
                // position is the one captured at bind time, so the click selects the row as it
                // was bound.
                index=position;
                setIndex(index);
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the current list, so an empty list shows nothing and fires no
            // action.
            return cates.size();
        }

        /**
         * The row's data binding object is created once per holder and reused on every bind.
         */
        class VH extends RecyclerView.ViewHolder{

            ItemHomeTopBinding binding;

            public VH(@NonNull View itemView) {
                super(itemView);
                binding= DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * The adapter for the sub categories of the selected top category; it uses the same row layout
     * and prefixes names with " - ".
     */
    class NextApt extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<Cate> child = new ArrayList<>();
        /**
         * The selected child index. setChild does not change it, and setPos updates it.
         */
        private int pos=0;

        private Action<Cate> function;

        public void setFunction(Action<Cate> function) {
            this.function = function;
        }

        /**
         * Replaces the list reference and rebinds all rows.
         */
        public NextApt setChild(List<Cate> child) {
            this.child = child;
            notifyDataSetChanged();
            return this;
        }

        /**
         * Rebinds every row, so the newly selected child is styled and reported.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top,parent,false));
        }

        /**
         * Binding the selected row reports that child through function. A setChild call with pos 0
         * therefore reports the first child's id at once. function must be set before any row
         * binds.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemHomeTopBinding binding= ((VH)holder).binding;
            Cate cate = this.child.get(position);
            binding.stvPlus.setText(" - "+cate.getName());
            binding.stvPlus.setOnClickListener(v->{
                pos = position;
                setPos(pos);
            });
            // The selected child gets blue text with a blue outline; the others get a white
            // outline on white.
            if (pos==position){
                binding.stvPlus.setTextColor(context.getResources().getColor(R.color.blue_ac));
                binding.stvPlus.setSolid(context.getResources().getColor(R.color.white));
                binding.stvPlus.setStrokeColor(context.getResources().getColor(R.color.blue_ac));
                this.function.invoke(cate);
            }else {
                binding.stvPlus.setTextColor(context.getResources().getColor(R.color.text_black));
                binding.stvPlus.setSolid(context.getResources().getColor(R.color.white));
                binding.stvPlus.setStrokeColor(context.getResources().getColor(R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            // An empty child list, as set for top categories without children, shows no rows.
            return child.size();
        }

        class VH extends RecyclerView.ViewHolder{
            ItemHomeTopBinding binding;
            public VH(@NonNull View itemView) {
                super(itemView);
                binding= DataBindingUtil.bind(itemView);
            }
        }
    }
}
