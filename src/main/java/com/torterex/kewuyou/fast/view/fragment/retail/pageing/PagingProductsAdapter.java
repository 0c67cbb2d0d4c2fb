/*
 * Binds products in a grid in one of two layouts, chosen by showProImg: an image card, or a text
 * row with barcode, package marker and alternating background. Both halves come from one item
 * layout, and bind shows one and hides the other. Each row shows name, price, unit, a low-stock
 * hint, a count badge from mCounter, a style marker and a bonus tag. Clicks are posted on the
 * "PagingLivedata" LiveEventBus channel with the bound product and a flag that tells the card area
 * from the image or left area.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.databinding.ItemProductRetailAllBinding;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc  : 商品分类中商品的适配器
 * </pre>
 */
public class PagingProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * addData appends to whatever list is held, which may be the caller's own list from setData or
     * the constructor.
     */
    protected List<Product> data = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    /**
     * index counts pages from 1; setData and the list constructor reset it.
     */
    private int pageNum = 15; // 单页数量
    private int index = 1;

    private boolean showProImg = false;//设置显示图片模式 true显示图片  false不显示图片

    public PagingProductsAdapter setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        return this;
    }

    public PagingProductsAdapter setData(List<Product> data) {
        // A null list is ignored, and the current data and page index are kept.
        if (data == null) return this;
        this.data = data;
        index = 1;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Takes a non-null list; items are appended to the current list before a full redraw.
     */
    public PagingProductsAdapter addData(List<Product> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Only moves the page counter forward; no data changes and nothing is redrawn.
     */
    public PagingProductsAdapter addNextPageData() {
        index++;
        return this;
    }

    /**
     * Redraws all rows, since each bind picks its layout half from this flag.
     */
    public PagingProductsAdapter setShowProImg(boolean showProImg) {
        this.showProImg = showProImg;
        notifyDataSetChanged();
        return this;
    }

    /**
     * 浮层显示商品选中以及数量的hashMap
     */
    protected HashMap<String, Float> mCounter;

    //hashmap 的key 是每个商品的商品id 值是这个商品的数量
    public PagingProductsAdapter setCounter(HashMap<String, Float> counter) {
        // Keeps the caller's map by reference; when it is null, no count badges are shown.
        this.mCounter = counter;
        notifyDataSetChanged();
        return this;
    }

    private Context context;

    public PagingProductsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public PagingProductsAdapter(Context context, List<Product> data) {
        this.context = context;
        this.data = data;
        this.index = 1;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_product_retail_all, parent, false);
        return new PagingProductsAdapter.AllVH(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PagingProductsAdapter.AllVH vh = (PagingProductsAdapter.AllVH) holder;

        // Both halves live in the same item view, so exactly one is made visible on every bind.
        vh.binding.parentR.setVisibility(showProImg ? View.GONE : View.VISIBLE);
        vh.binding.parentL.setVisibility(showProImg ? View.VISIBLE : View.GONE);

        if (showProImg) {
            // The card click posts with flag false and the product at the position captured at
            // bind time.
            vh.binding.cardPro.setOnClickListener(v -> {
                LiveEventBus.get("PagingLivedata").post(new PagingLivedata(false, data.get(position)));
            });
        } else {
            vh.binding.cardPro.setOnClickListener(v -> {
                LiveEventBus.get("PagingLivedata").post(new PagingLivedata(false, data.get(position)));
            });
        }

        Product pro = data.get(position);
        String pid = pro.getProid();
        String name = pro.getName();
        String price = pro.getPrice();
        String unitName = pro.getUnit_name();
        String stockCounts = pro.getStock_sum();

        if (showProImg) {
            vh.binding.itemFlIvContainerL.setVisibility(View.VISIBLE);
            vh.binding.itemIvL.setOnClickListener(v -> {
                // A click on the image posts the same product with flag true.
                LiveEventBus.get("PagingLivedata").post(new PagingLivedata(true, data.get(position)));
            });
            String proImgUrl = pro.getPic_url();
            // Products without a usable picture URL load the bundled default image, which is also
            // the placeholder while a real picture loads.
            Glide.with(context).asBitmap()
                    .load((isErrorImg(proImgUrl)) ? R.mipmap.img_pro_def : ImageUtils.getPicUrl(proImgUrl))
                    .apply(new RequestOptions().fitCenter()
                            .placeholder(R.mipmap.img_pro_def)) // 设置了加载失败显示的图片
                    .into(vh.binding.itemIvL);

            Collection<StyleList> styles = pro.getStyle_list();
            if (!TextUtils.isEmpty(name)) {
                vh.binding.itemTvNameL.setText(name);
            } else {
                vh.binding.itemTvNameL.setText("");
            }
            if (!TextUtils.isEmpty(price)) {
                vh.binding.itemTvPriceL.setText(String.format("¥%s", DecimalUtil.format(price)));
            } else {
                vh.binding.itemTvPriceL.setText("");
            }

            BonusTrade bonusTrade = pro.getBonus_change();

            if (!TextUtils.isEmpty(unitName)) {
                vh.binding.itemTvUnitL.setText("元/" + unitName);
            } else {
                vh.binding.itemTvUnitL.setText("");
            }
            // Low-stock hint: stock_sum must parse as a float, or parseFloat throws. The threshold
            // comes from SharedPreferences, with a default of 20, so stock 5 shows the remaining
            // amount and stock 25 hides it. Products with styles never show it.
            if (Float.parseFloat(stockCounts) < DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM", "20"))) {
                if (styles == null || styles.size() < 1) {
                    vh.binding.tvStockL.setVisibility(View.VISIBLE);
                    vh.binding.tvStockL.setText("(剩余" + ArithUtil.subZeroAndDot(stockCounts) + unitName + ")");
                } else {
                    vh.binding.tvStockL.setVisibility(View.GONE);
                }
            } else {
                vh.binding.tvStockL.setVisibility(View.GONE);
            }

            if (mCounter != null && mCounter.containsKey(pid)) {
                // Unboxing assumes the map never holds a null value for a present key.
                float proNum = mCounter.get(pid);
                // A count of zero or less hides the badge.
                if (proNum > 0) {
                    vh.binding.tvCountL.setVisibility(View.VISIBLE);
                    // At 1000 or more the badge reads "999+", while 999 still shows its own
                    // number.
                    if (proNum > 999) {
                        vh.binding.tvCountL.setText("999+");
                    } else {
                        String numStr;
                        // Weight units show the count through format3, while other units lose
                        // trailing zeros after trim2Str.
                        if (ProductUtils.isUnitOfWeight(pro.getUnit_name())) {//是单位是重量类型的
                            numStr = DecimalUtil.format3(proNum);
                            vh.binding.tvCountL.setText(numStr);
                        } else {
                            //过滤小数点后面多余的0
                            numStr = ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(proNum));
                            vh.binding.tvCountL.setText(numStr);
                        }
                    }
                } else {
                    vh.binding.tvCountL.setVisibility(View.GONE);
                }
            } else {
                vh.binding.tvCountL.setVisibility(View.GONE);
            }

            // The more-styles marker appears only when the product has at least one style.
            vh.binding.llMoreStyleL.setVisibility((styles != null && styles.size() > 0) ? View.VISIBLE : View.GONE);

            if (bonusTrade != null) {
                vh.binding.llBonusL.setVisibility(View.VISIBLE);
                // The tag joins the formatted reduce_price and trade_bonus with a plus sign.
                vh.binding.tvPriceTagL.setText("￥" + DecimalUtil.format(bonusTrade.reduce_price) + "+" + DecimalUtil.trim2Str(bonusTrade.trade_bonus));
            } else {
                vh.binding.llBonusL.setVisibility(View.GONE);
            }
        } else {
            // The shade changes every four items, which matches the 4-column grid used without
            // images: positions 0 to 3 are white, 4 to 7 light blue and 8 to 11 white again.
            vh.binding.parentR.setBackgroundResource((position / 4) % 2 == 0? R.drawable.shape_white_radius3 : R.drawable.shape_thin_blue_radius3);

            // In text mode the left area posts with flag true, and the card posts with flag false.
            vh.binding.viewLeftR.setOnClickListener(v -> {
                LiveEventBus.get("PagingLivedata").post(new PagingLivedata(true, data.get(position)));
            });
            Collection<StyleList> styles = pro.getStyle_list();
            if (!TextUtils.isEmpty(name)) {
                vh.binding.itemTvNameR.setText(name);
            } else {
                vh.binding.itemTvNameR.setText("");
            }
            if (!TextUtils.isEmpty(price)) {
                vh.binding.itemTvPriceR.setText("¥" + DecimalUtil.format(price));
            } else {
                vh.binding.itemTvPriceR.setText("");
            }

            String barCode = pro.getBar_code();
            // The barcode line is shown only in text mode, and only when the product has one.
            if (TextUtils.isEmpty(barCode)) {
                vh.binding.itemTvBarcodeR.setVisibility(View.GONE);
            } else {
                vh.binding.itemTvBarcodeR.setText(barCode);
                vh.binding.itemTvBarcodeR.setVisibility(View.VISIBLE);
            }
            BonusTrade bonusTrade = pro.getBonus_change();
            if (!TextUtils.isEmpty(unitName)) {
                vh.binding.itemTvUnitR.setText("元/" + unitName);
            } else {
                vh.binding.itemTvUnitR.setText("");
            }
            // Same low-stock rule as the image layout: stock_sum must parse, and the hint shows
            // only below the stored threshold and only for products without styles.
            if (Float.parseFloat(stockCounts) < DecimalUtil.trim(SPUtils.getString("SP_STOCK_ALARM_NUM", "20"))) {
                if (styles == null||styles.size()<1) {
                    vh.binding.tvStockR.setVisibility(View.VISIBLE);
                    vh.binding.tvStockR.setText("(剩余" + ArithUtil.subZeroAndDot(stockCounts) + unitName + ")");
                } else {
                    vh.binding.tvStockR.setVisibility(View.GONE);
                }
            } else {
                vh.binding.tvStockR.setVisibility(View.GONE);
            }

            if (mCounter != null && mCounter.containsKey(pid)) {
                float proNum = mCounter.get(pid);
                // Unlike the image layout there is no 999 cap here, so a count of 1500 shows in
                // full.
                if (proNum > 0) {
                    vh.binding.tvCountR.setVisibility(View.VISIBLE);
                    String numStr;
                    if (ProductUtils.isUnitOfWeight(pro.getUnit_name())) {//是单位是重量类型的
                        numStr = DecimalUtil.format3(proNum);
                        vh.binding.tvCountR.setText(numStr);
                    } else {
                        //过滤小数点后面多余的0
                        numStr = ArithUtil.subZeroAndDot(DecimalUtil.trim2Str(proNum));
                        vh.binding.tvCountR.setText(numStr);
                    }
                } else {
                    vh.binding.tvCountR.setVisibility(View.GONE);
                }
            } else {
                vh.binding.tvCountR.setVisibility(View.GONE);
            }

            if (styles != null && styles.size() > 0) {
                vh.binding.llMoreStyleR.setVisibility(View.VISIBLE);
            } else {
                vh.binding.llMoreStyleR.setVisibility(View.GONE);
            }

            //商品类型为套餐
            String type = pro.getType();
            // The package marker appears only when the type equals the package label exactly.
            if (!TextUtils.isEmpty(type) && type.equals("套餐")) {
                vh.binding.llPackageTipR.setVisibility(View.VISIBLE);
            } else {
                vh.binding.llPackageTipR.setVisibility(View.GONE);
            }

            if (bonusTrade != null) {
                vh.binding.llBonusR.setVisibility(View.VISIBLE);
                vh.binding.tvPriceTagR.setText("￥" + DecimalUtil.format(bonusTrade.reduce_price) + "+" + DecimalUtil.trim2Str(bonusTrade.trade_bonus));
            } else {
                vh.binding.llBonusR.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 商品列表item
     */
    class AllVH extends RecyclerView.ViewHolder {
        ItemProductRetailAllBinding binding;

        public AllVH(View inflate) {
            super(inflate);
            binding = DataBindingUtil.bind(inflate);
        }
    }

    public interface ItemClickListener {
        void left(int position, Product pro);
        void getPro(int position, Product pro);
    }

    /**
     * Returns true for null or empty URLs, for URLs ending in a slash, and for three fixed
     * file-name endings; these get the default image in place of a network load.
     */
    private boolean isErrorImg(String imgUrl) {
        boolean is = false;
        if (TextUtils.isEmpty(imgUrl)) {
            return true;
        }
        if (imgUrl != null && (imgUrl.endsWith("570f4605458e2.jpg")
                || imgUrl.endsWith("5a5d2032b.png")
                || imgUrl.endsWith("5c6e508c51113.jpg")
                || imgUrl.endsWith("/"))
        ) {
            is = true;
        }
        return is;
    }
}
