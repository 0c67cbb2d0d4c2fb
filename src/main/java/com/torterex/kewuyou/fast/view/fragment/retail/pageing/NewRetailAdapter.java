/*
 * A paged product grid. setData keeps the full list in data and exposes only the first 25 items
 * through pageList; each addNext call appends the next 25. getItemCount reports pageList's size,
 * while onBindViewHolder reads data by position. This works because pageList is always the leading
 * part of data in the same order. Each row shows the name, price, bar code and unit, plus a
 * low-stock note, a multi-style marker, a package tip and a bonus price tag. Taps report the
 * position and product, with isStyle true only for the left view.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewRetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClick mItemClickListener;
    private List<Product> data = new ArrayList<>();
    private List<Product> pageList = new ArrayList<>();

    /**
     * pageNum is the page size and page is the index of the last page copied into pageList.
     */
    private int pageNum = 25;
    private int page = 0;

    public NewRetailAdapter(Context context) {
        this.context = context;
    }

    public NewRetailAdapter setOnItemClick(OnItemClick listener){
        this.mItemClickListener = listener;
        return this;
    }
    /**
     * A null list becomes an empty one. With 60 items, pageList gets items 0–24 and page is reset
     * to 0. With fewer than 25 items, pageList is the same list object as data.
     */
    public NewRetailAdapter setData(List<Product> data) {
        this.data = data == null ? new ArrayList<>() : data;
        pageList = new ArrayList<>();
        page = 0;
        if (this.data.size() >= pageNum){
            for (int i = 0; i < pageNum; i++) {
                pageList.add(this.data.get(i));
            }
        } else {
            pageList = this.data;
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Example with 60 items after setData: the first call sets page 1 and copies items 25–49, and
     * the second sets page 2 and copies 50–59, capped by min(75, 60). A third call finds no
     * difference in size, so it adds nothing and does not notify, though page still rises.
     */
    public NewRetailAdapter addNext(){
        page = page + 1;
        if ((data.size() - pageList.size()) > 0){
            int start = page * pageNum;
            for (int i = start; i < Math.min(start + pageNum, data.size()); i++) {
                pageList.add(this.data.get(i));
            }
            notifyDataSetChanged();
        }

        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_retail, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        VH holder = (VH) holder1;
        // The listeners capture the bound position and look up data.get(position) when tapped.
        holder.parentR.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.itProduct(position, data.get(position), false);
            }
        });
        Product product = data.get(position);
        String proid = product.getProid();
        String name = product.getName();
        String price = product.getPrice();
        String unit_name = product.getUnit_name();
        String stock_sum = product.getStock_sum();
        // Shades rows in bands of three: positions 0–2 get shape_white_radius3, 3–5 get
        // shape_thin_blue_radius3, 6–8 the first again, and so on.
        holder.parentR.setBackgroundResource(((position / 3) % 2) == 0 ? R.drawable.shape_white_radius3 : R.drawable.shape_thin_blue_radius3);
        holder.viewLeftR.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.itProduct(position, data.get(position), true);
            }
        });

        Collection<StyleList> style_list = product.getStyle_list();
        if (!TextUtils.isEmpty(name)) {
            holder.itemTvNameR.setText(name);
        } else {
            holder.itemTvNameR.setText("");
        }
        if (!TextUtils.isEmpty(price)) {
            holder.itemTvPriceR.setText("¥" + DecimalUtil.format(price));
        } else {
            holder.itemTvPriceR.setText("");
        }
        String bar_code = product.getBar_code();
        // Hides the bar code view when the code is empty and shows it again otherwise, so recycled
        // rows are reset both ways.
        if (TextUtils.isEmpty(bar_code)) {
            holder.itemTvBarcodeR.setVisibility(View.GONE);
        } else {
            holder.itemTvBarcodeR.setText(bar_code);
            holder.itemTvBarcodeR.setVisibility(View.VISIBLE);
        }
        BonusTrade bonusChange = product.getBonus_change(); //积分
        if (!TextUtils.isEmpty(unit_name)) {
            holder.itemTvUnitR.setText("元/" + unit_name);
        } else {
            holder.itemTvUnitR.setText("");
        }
        // stock_sum must parse as a float, or parseFloat throws. The note shows when stock is
        // below the threshold stored under SP_STOCK_ALARM_NUM, default "20", and the product has
        // no styles. For example, stock "5" against 20 with no styles shows the remaining-stock
        // note with the unit.
        if (Float.parseFloat(stock_sum) < DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM", "20")) && (style_list == null || style_list.size() < 1)) {
            holder.tvStockR.setVisibility(View.VISIBLE);
            holder.tvStockR.setText("(剩余" + ArithUtil.subZeroAndDot(stock_sum) + unit_name + ")");
        } else {
            holder.tvStockR.setVisibility(View.GONE);
        }

        // The multi-style marker appears when style_list has at least one entry.
        if (style_list != null && style_list.size() > 0) {
            holder.llMoreStyleR.setVisibility(View.VISIBLE);
        } else {
            holder.llMoreStyleR.setVisibility(View.GONE);
        }
        String type = product.getType();
        // The package tip shows only when type equals "套餐" exactly.
        if (!TextUtils.isEmpty(type) && type.equals("套餐")) {
            holder.llPackageTipR.setVisibility(View.VISIBLE);
        } else {
            holder.llPackageTipR.setVisibility(View.GONE);
        }

        if (bonusChange != null) {
            holder.llBonusR.setVisibility(View.VISIBLE);
            // The tag is "￥" plus the formatted reduce_price, then "+" and the formatted
            // trade_bonus. The whole bonus row is hidden when bonus_change is null.
            holder.tvPriceTagR.setText("￥"+DecimalUtil.format(bonusChange.reduce_price)+"+"+DecimalUtil.trim2Str(bonusChange.trade_bonus));
        } else {
            holder.llBonusR.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return pageList.size();
    }

    /**
     * isStyle is true when the left view is tapped and false when the row itself is tapped.
     */
    public interface OnItemClick{
        void itProduct(int pos, Product product, boolean isStyle);
    }

    class VH extends RecyclerView.ViewHolder {

        View parentR;
        View viewLeftR;
        View llMoreStyleR;
        View llBonusR;
        View llPackageTipR;
        TextView itemTvNameR;
        TextView itemTvPriceR;
        TextView itemTvBarcodeR;
        TextView itemTvUnitR;
        TextView tvCountR;
        TextView tvStockR;
        TextView tvPriceTagR;

        public VH(@NonNull View itemView) {
            super(itemView);
            parentR = itemView.findViewById(R.id.parent_r);
            viewLeftR = itemView.findViewById(R.id.view_leftR);
            llMoreStyleR = itemView.findViewById(R.id.ll_more_style_r);
            llBonusR = itemView.findViewById(R.id.ll_bonus_r);
            llPackageTipR = itemView.findViewById(R.id.ll_package_tip_r);
            itemTvNameR = itemView.findViewById(R.id.item_tv_name_r);
            itemTvPriceR = itemView.findViewById(R.id.item_tv_price_r);
            itemTvBarcodeR = itemView.findViewById(R.id.item_tv_barcode_r);
            itemTvUnitR = itemView.findViewById(R.id.item_tv_unit_r);
            tvCountR = itemView.findViewById(R.id.tv_count_r);
            tvStockR = itemView.findViewById(R.id.tv_stock_r);
            tvPriceTagR = itemView.findViewById(R.id.tv_price_tag_r);
        }
    }
}
