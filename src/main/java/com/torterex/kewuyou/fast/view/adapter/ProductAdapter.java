/*
 * Binds Product beans to list rows in a BaseAdapter without a view holder. Two display settings
 * are read in the constructor and again on every notifyDataSetChanged: whether to show product
 * images, and the low-stock threshold. A changed setting therefore applies on the next refresh.
 * getView fills in the name, price, unit, a low-stock hint, the quantity badge and a more-styles
 * marker, then depending on MainActivity.leftOpMode either a bonus exchange tag or an order sign
 * badge. Taps on the product image are forwarded with their position to an optional
 * OnClickListener.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;
import com.torterex.kewuyou.fast.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private static final String TAG = ProductAdapter.class.getCanonicalName();

    private Context context;
    private List<Product> data = new ArrayList<>();
    private LayoutInflater inflater;

    public ProductAdapter(Context context, List<Product> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default and is kept by reference, so changes the
        // caller makes to it appear after notifyDataSetChanged.
        this.data = data;

        mShowImg = ShopConfUtils.get().isShowProImg();
        // The stored threshold string defaults to "20" and is converted by DecimalUtil.trim;
        // products with stock below it get a stock hint.
        mAlarmNum = DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM","20"));
    }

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
        // Row ids are simply positions, so they are not stable when the list changes.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Product pro = data.get(position);
        // No holder is cached, so every bind looks up all child views again with findViewById.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_product, parent, false);
        }

        TextView name = (TextView) view.findViewById(R.id.item_tv_template_name);
        TextView price = (TextView) view.findViewById(R.id.tv_price);
        TextView tvPriceTag = view.findViewById(R.id.tv_price_tag);
        TextView unit_name = (TextView) view.findViewById(R.id.tv_unit_name);
        TextView stock_sum = (TextView) view.findViewById(R.id.tv_stock_sum);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        RelativeLayout right = (RelativeLayout) view.findViewById(R.id.rl_right);
        ImageView proImg = (ImageView) view.findViewById(R.id.iv_pro);
        ImageView ivMoreStyle = (ImageView) view.findViewById(R.id.iv_more_style);
        ImageView ivSign = view.findViewById(R.id.iv_sign);

        // A null product returns the view unchanged, so a recycled view keeps whatever it showed
        // before.
        if(pro == null){
            return view;
        }
        String name_val = pro.getName();
        String price_val = pro.getPrice();
        String unit_name_val = pro.getUnit_name();
        String iv_count_val = pro.getNum();
        String stock_sum_val = pro.getStock_sum();


        //设置图片
        if (mShowImg) {
            proImg.setVisibility(View.VISIBLE);
            proImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after rows are already
                    // bound.
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
            });

            // Empty URLs and URLs ending in any of the three listed file names get the bundled
            // default image. Clearing first cancels any Glide load still targeting this recycled
            // view, which could otherwise replace the default when it finishes.
            if (TextUtils.isEmpty(pro.getPic_url()) || pro.getPic_url().endsWith("570f4605458e2.jpg") || pro.getPic_url().endsWith("5a5d2032b.png") || pro.getPic_url().endsWith("5c6e508c51113.jpg")) {
                Glide.with(context).clear(proImg);
                proImg.setImageResource(R.mipmap.img_pro_def);
            } else {
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.mipmap.img_def)
                        .placeholder(R.mipmap.img_pro_def);

                // The placeholder shows while loading and the error image shows if the load fails.
                Glide.with(context).asBitmap().load(pro.getPic_url()).apply(options).into(proImg);
            }
        } else {
            proImg.setVisibility(View.GONE);
        }

        Collection<StyleList> style_list = pro.getStyle_list();


        if (!TextUtils.isEmpty(name_val)) {
            name.setText(name_val);
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(price_val)) {
            price.setText("¥" + price_val);
        } else {
            price.setText("");
        }

        //------- 积分
        BonusTrade bonus_change = pro.getBonus_change();

        //------- 单位
        if (!TextUtils.isEmpty(unit_name_val)) {
            unit_name.setText("/" + unit_name_val);
        } else {
            unit_name.setText("");
        }

        //------- 库存预警
        float stockSum = Float.parseFloat(stock_sum_val);
        // stock_sum must parse as a float. The hint shows only for products without styles whose
        // stock is below the threshold. For example, with a threshold of 20, a stock of 5 and no
        // styles shows the hint, while a stock of 20, or any product with styles, hides it.
        if(stockSum < mAlarmNum && (style_list == null || style_list.size() < 1)){
            stock_sum.setVisibility(View.VISIBLE);

            String stockSumtip = "(剩余" + ArithUtil.subZeroAndDot(stock_sum_val);

            stock_sum.setText(stockSumtip + unit_name_val + ")");
        }else {
            stock_sum.setVisibility(View.GONE);
        }


        //------- 商品数量
        float numF = DecimalUtil.parse(iv_count_val);
        // The quantity comes from DecimalUtil.parse; zero or negative values hide the badge.
        if (numF > 0) {
            tv_count.setText(DecimalUtil.format(numF));
            tv_count.setVisibility(View.VISIBLE);
        } else {
            tv_count.setVisibility(View.GONE);
        }



        if (style_list == null || style_list.size() <= 0) {
            ivMoreStyle.setVisibility(View.GONE);
        } else {
            ivMoreStyle.setVisibility(View.VISIBLE);
        }

        // The sign badge is hidden first so a recycled view does not keep a badge from an earlier
        // product.
        ivSign.setVisibility(View.GONE);
        // Mode 1 shows the bonus exchange tag when the product has one. Every other mode hides the
        // tag and the quantity badge, overriding what was set above, and may show the sign badge
        // instead.
        if(MainActivity.leftOpMode == 1){
            if (bonus_change != null) {
                tvPriceTag.setVisibility(View.VISIBLE);
                tvPriceTag.setText("可￥" + DecimalUtil.subZeroAndDot(bonus_change.reduce_price) + "+" + DecimalUtil.subZeroAndDot(bonus_change.trade_bonus) + "积分换购");
            } else {
                tvPriceTag.setVisibility(View.GONE);
            }
        }else{
            tv_count.setVisibility(View.GONE);
            tvPriceTag.setVisibility(View.GONE);

            // A nonzero indentSign shows a blue badge; only in modes 5 and 6 does a sign of 1 turn
            // it red.
            if(pro.indentSign != 0){
                ivSign.setBackgroundResource(R.drawable.shape_half_circle_blue);
                ivSign.setVisibility(View.VISIBLE);
                if(MainActivity.leftOpMode == 5 ||
                        MainActivity.leftOpMode == 6){
                    if(pro.indentSign == 1){
                        ivSign.setBackgroundResource(R.drawable.shape_half_circle_red);
                    }
                }
            }
        }

        return view;
    }


    @Override
    public void notifyDataSetChanged() {
        // The settings are reloaded before super, so the rebinds it triggers already use the new
        // values.
        mShowImg = ShopConfUtils.get().isShowProImg();
        mAlarmNum = DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM","20"));

        super.notifyDataSetChanged();
    }

    /**
     * These defaults are overwritten in the constructor before any bind.
     */
    private boolean mShowImg = true;
    private float mAlarmNum = 20f; //预警值
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
    private OnClickListener mListener;

    public interface OnClickListener {
        public void onClick(int pis);
    }
}
