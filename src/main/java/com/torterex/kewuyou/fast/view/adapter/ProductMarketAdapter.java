/*
 * Binds Product beans to product cells, caching child views in a Holder stored in each view's tag.
 * The constructor removes products whose type is the add-on string from the caller's list itself,
 * so that list shrinks as well. getView shows the image, name, formatted price and unit, plus a
 * low-stock hint with a fixed threshold of 10, disabling the cell when stock is zero or less. It
 * also highlights the product whose id was given to setSelProId, shows the quantity from the map
 * passed to setCounter, and marks products that have styles or a bonus exchange. The counter and
 * selection are read on each bind, so callers set them and then call notifyDataSetChanged, which
 * also re-reads the image-display setting.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ProductMarketAdapter extends BaseAdapter {
    private static final String TAG = ProductMarketAdapter.class.getCanonicalName();
    public static class Holder {
        TextView tvName;
        TextView tvPrice;
        TextView tvPriceTag;
        TextView tv_unit_name;
        TextView tv_stock_sum;
        TextView tvCount;
        ImageView ivPro;
        View llContainer;
        View llMoreStyle;
        View llBonus;
        View ivContainer;
    }
    private Context context;
    private LayoutInflater inflater;

    public ProductMarketAdapter(Context context, List<Product> hanged_list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so the removal below changes the caller's list
        // too.
        this.data = hanged_list;

        //tip:去除加料
        for (Iterator<Product> iterator = this.data.iterator(); iterator.hasNext(); ) {
            final Product product = iterator.next();
            String type = product.getType();
            if(type.equals("加料")){
                iterator.remove();
            }
        }

        mShowImg = ShopConfUtils.get().isShowProImg();
    }

    /**
     * This field is declared after the constructor, but its initializer runs before the
     * constructor body, so the constructor's assignment wins.
     */
    private List<Product> data = new ArrayList<>();
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup container) {
        final Holder holder;
        View view = v;

        // New views get a Holder in their tag and recycled ones reuse it, so convertView must have
        // been created by this adapter.
        if (v == null) {
            view = inflater.inflate(R.layout.item_product_market_v2, container, false);
            holder = new Holder();

            holder.tvName = (TextView) view.findViewById(R.id.item_tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.item_tv_price);
            holder.tvPriceTag = (TextView) view.findViewById(R.id.tv_price_tag);
            holder.tv_unit_name = (TextView) view.findViewById(R.id.item_tv_unit);
            holder.tv_stock_sum = (TextView) view.findViewById(R.id.tv_stock);
            holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
            holder.ivPro = (ImageView) view.findViewById(R.id.item_iv);
            holder.ivContainer = view.findViewById(R.id.iv_container);
            holder.llMoreStyle = view.findViewById(R.id.ll_more_style);
            holder.llBonus = view.findViewById(R.id.ll_bonus);
            holder.llContainer = view.findViewById(R.id.item_container);

            view.setTag(holder);
        }
        else {
            holder = (Holder) v.getTag();
        }

        // A position past the end of the list returns the view untouched.
        if(data.size() <= i){
            return view;
        }

        final Product product = data.get(i);
        if(product == null){
            return view;
        }

        String proid = product.getProid();
        String name_val = product.getName();
        String price_val = product.getPrice();
        String unit_name_val = product.getUnit_name();
        String iv_count_val = product.getNum();
        String stock_sum_val = product.getStock_sum();


        //------- 图片
        if (mShowImg){
            holder.ivContainer.setVisibility(View.VISIBLE);
            String pic = product.getPic_url();
            // Also covers URLs ending in "/", which name no file; these, like empty URLs and the
            // three listed file names, get the default image after any pending Glide load is
            // cleared.
            if (TextUtils.isEmpty(pic) || pic.endsWith("/") || pic.endsWith("570f4605458e2.jpg") || pic.endsWith("5a5d2032b.png") || pic.endsWith("5c6e508c51113.jpg")) {
                Glide.with(context).clear(holder.ivPro);
                holder.ivPro.setImageResource(R.mipmap.img_pro_def);
            } else {
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.img_pro_def);

                // Unlike ProductAdapter, the URL goes through ImageUtils.getPicUrl first and no
                // error image is set, so a failed load leaves the placeholder.
                Glide.with(context).asBitmap().load(ImageUtils.getPicUrl(pic)).apply(options).into(holder.ivPro);
            }
        }
        else {
            holder.ivContainer.setVisibility(View.GONE);
        }

        Collection<StyleList> style_list = product.getStyle_list();

        //------- 名称
        if (!TextUtils.isEmpty(name_val)){
            holder.tvName.setText(name_val);
        }else{
            holder.tvName.setText("");
        }

        //------- 价格
        if (!TextUtils.isEmpty(price_val)){
            holder.tvPrice.setText("¥" + DecimalUtil.format(price_val));
        }else{
            holder.tvPrice.setText("");
        }

        //------- 积分
        BonusTrade bonus_change = product.getBonus_change();

        //------- 单位
        if (!TextUtils.isEmpty(unit_name_val))
            holder.tv_unit_name.setText("元/"+unit_name_val);
        else
            holder.tv_unit_name.setText("");

        //------- 库存预警
        float stockNum = Float.parseFloat(stock_sum_val);
        String stockSumtip;

        // With no styles, a stock of 3 shows the hint and a stock of 0 also disables the cell. A
        // stock of 10 or more, or any product with styles, hides the hint and enables the cell.
        if(stockNum < 10 && (style_list == null || style_list.size() < 1)){
            holder.tv_stock_sum.setVisibility(View.VISIBLE);
            stockSumtip = "(剩余" + ArithUtil.subZeroAndDot(stock_sum_val);

            holder.tv_stock_sum.setText(stockSumtip + unit_name_val + ")");
            if(stockNum <= 0){ //库存置灰禁用
                // setEnabled is called in every branch because a recycled view may still be
                // disabled from an earlier product.
                view.setEnabled(false);
            }else{
                view.setEnabled(true);
            }
        }else {
            holder.tv_stock_sum.setVisibility(View.GONE);
            view.setEnabled(true);
        }
        // Only the product whose id matches mSelProId gets the highlight color; every other cell
        // is set back to 0, clearing the highlight from recycled views.
        if(!TextUtils.isEmpty(mSelProId) && mSelProId.equals(proid)){
            holder.llContainer.setBackgroundColor(0x22689432);
        }else{
            holder.llContainer.setBackgroundColor(0);
        }

        //------- 商品数量
        if(mCounter != null && mCounter.containsKey(proid)){
            float fNum = mCounter.get(proid);
            if(fNum > 0){
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(fNum)));
            }else{
                holder.tvCount.setVisibility(View.GONE);
            }
        }else{
            holder.tvCount.setVisibility(View.GONE);
        }


        if(style_list == null || style_list.size() <= 0){
            holder.llMoreStyle.setVisibility(View.GONE);
        }else{
            holder.llMoreStyle.setVisibility(View.VISIBLE);
        }

        // The tag shows the reduced price and the bonus points needed; products without a bonus
        // exchange hide the whole bonus block.
        if(bonus_change != null){
            holder.llBonus.setVisibility(View.VISIBLE);
            holder.tvPriceTag.setText("￥" +  DecimalUtil.subZeroAndDot(bonus_change.reduce_price) + "+" + DecimalUtil.format(bonus_change.trade_bonus));
        }else{
            holder.llBonus.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Maps product id to the selected quantity; the map is held by reference and read on every
     * bind.
     */
    private HashMap<String, Float> mCounter;
    public void setCounter(HashMap<String,Float> counter){
        mCounter = counter;
    }

    @Override
    public void notifyDataSetChanged() {
        mShowImg = ShopConfUtils.get().isShowProImg();
        super.notifyDataSetChanged();
    }

    private boolean mShowImg = true;
    /**
     * An empty id means no selection, because the highlight check needs a non-empty id.
     */
    private String mSelProId = "";
    public void setSelProId(String proId){
        this.mSelProId = proId;
    }

}
