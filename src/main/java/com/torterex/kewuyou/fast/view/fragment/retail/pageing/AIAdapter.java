/*
 * A RecyclerView adapter that shows a list of Product rows, each with a picture, name,
 * price-per-unit text and bar code. Each bind loads the picture with Glide, fills the texts and
 * sends row or picture taps to OnShopInterface by position. When the list holds exactly one
 * product and the stored AI_SINGLE_PRO flag is true, the bind shows a ripple view and runs a scale
 * animation; when it ends, the product is passed to onSingle. A tap cancels that animation.
 * setData swaps the list and redraws every row.
 */
package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class AIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference: the constructor and setData assign the caller's list, and
     * getData hands back that same object.
     */
    protected List<Product> data = new ArrayList<>();
    private OnShopInterface mOnShopInterface;
    /**
     * Set only by the constructor and read only in isErrorImg, where true makes that method return
     * true for any URL.
     */
    private boolean isShowImg;

    public AIAdapter(Context context, List<Product> data, boolean isShowImg) {
        this.context = context;
        this.data = data;
        this.isShowImg = isShowImg;
    }

    public AIAdapter(Context context, boolean isShowImg) {
        this.context = context;
        this.data = new ArrayList<>();
        this.isShowImg = isShowImg;
    }

    /**
     * Replaces the list and rebinds every row, then returns this so calls can be chained.
     */
    public AIAdapter setData(List<Product> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public AIAdapter setmOnShopInterface(OnShopInterface mOnShopInterface) {
        this.mOnShopInterface = mOnShopInterface;
        return this;
    }

    public List<Product> getData() {
        return this.data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // layout params of the root are kept.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_ai_product_show, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        VH holder = (VH) holder1;
        Product product = data.get(position);
        String proid = product.getProid();
        String name = product.getName();
        String price = product.getPrice();
        String unit_name = product.getUnit_name();
        String stock_sum = product.getStock_sum();
        String pic_url = product.getPic_url();
        String bar_code = product.getBar_code();

        // The placeholder stays in the ImageView until the bitmap arrives, so a recycled row does
        // not keep showing the previous picture while loading.
        Glide.with(context).asBitmap()
                .load(ImageUtils.getPicUrl(pic_url))
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ai_pro_null))
                .into(holder.imgSpPic);

        // Text is set when the field is non-empty. An empty field clears the text, so a recycled
        // row shows nothing from before.
        if (!TextUtils.isEmpty(name)) {
            holder.tvShopName.setText(name);
        } else {
            holder.tvShopName.setText("");
        }

        // Builds the price line piece by piece, for example price "12.5" and unit "kg" give "¥
        // 12.5元/kg", while empty price and unit leave just "¥ ".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("¥ ");
        if (!TextUtils.isEmpty(price)) {
            stringBuilder.append(price + "元");
        }
        if (!TextUtils.isEmpty(unit_name)) {
            stringBuilder.append("/" + unit_name);
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            holder.tvShopPrice.setText(stringBuilder.toString());
        }

        // The else branch clears the bar code so a recycled row does not show another product's
        // code.
        if (!TextUtils.isEmpty(bar_code)) {
            holder.tvShopContent.setText(bar_code);
        } else {
            holder.tvShopContent.setText("");
        }

        product.getBonus_change();
        // Each pass of the animation lasts 500 ms.
        int time = 2 * 250;

        AnimatorSet mAnimatorSet = new AnimatorSet();

        // Animates from 0 to 20. With two repeats the animator runs three passes, about 1500 ms in
        // all before onAnimationEnd.
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 20);
        mAnimator.setDuration(time);
        mAnimator.setRepeatCount(2);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(valueAnimator -> {
            //执行放大
            float value = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
            // Scale is value / 12, so the ripple grows from 0 up to 20 / 12, about 1.67 times its
            // size.
            holder.rippleView.setScaleX(value / 12);
            holder.rippleView.setScaleY(value / 12);
            // Hides the ripple once the value reaches 20. The visibility check keeps later frames
            // from setting GONE again.
            if (value >= 20 && holder.rippleView.getVisibility() == View.VISIBLE) {
                holder.rippleView.setVisibility(View.GONE);
            }
        });

        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                holder.rippleView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.rippleView.setVisibility(View.GONE);
                if (mOnShopInterface != null) {
                    mOnShopInterface.onSingle(product);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        // Starts the ripple only when the list has exactly one item and the AI_SINGLE_PRO
        // preference is true. Every bind builds a new animator, so rebinding that row starts
        // another run.
        if (getItemCount() == 1) {
            boolean ai_single_pro = SPUtils.getBool("AI_SINGLE_PRO");
            if (ai_single_pro) {
                holder.rippleView.setVisibility(View.VISIBLE);
                mAnimatorSet.play(mAnimator);
                mAnimatorSet.start();
            }
        }

        // Both tap handlers report the position captured at bind time and cancel the animator
        // created by this bind if it is still going.
        holder.llParent.setOnClickListener(view -> {
            if (mOnShopInterface != null) {
                mOnShopInterface.onParent(position);
            }
            if (mAnimator != null && (mAnimator.isStarted() || mAnimator.isRunning())) {
                mAnimator.cancel();
            }
        });

        holder.imgSpPic.setOnClickListener(view -> {
            if (mOnShopInterface != null) {
                mOnShopInterface.onPic(position);
            }
            if (mAnimator != null && (mAnimator.isStarted() || mAnimator.isRunning())) {
                mAnimator.cancel();
            }
        });
    }

    /**
     * Returns true when isShowImg is set, when the URL is empty or ends with "/", or when it ends
     * with one of the three listed file names.
     */
    private boolean isErrorImg(String pic_url) {
        if (isShowImg || TextUtils.isEmpty(pic_url) || pic_url.endsWith("/") ||
                pic_url.endsWith("570f4605458e2.jpg") ||
                pic_url.endsWith("5a5d2032b.png") ||
                pic_url.endsWith("5c6e508c51113.jpg")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * onPic and onParent receive the bound row position, and onSingle receives the product once
     * the single-item animation ends.
     */
    public interface OnShopInterface {
        void onPic(int pos);

        void onParent(int pos);

        void onSingle(Product product);
    }

    /**
     * Looks up the row's views once per inflated view so each bind can reuse them.
     */
    class VH extends RecyclerView.ViewHolder {
        View rippleView;
        View llParent;
        ImageView imgSpPic;
        TextView tvShopName;
        TextView tvShopPrice;
        TextView tvShopContent;

        public VH(@NonNull View itemView) {
            super(itemView);
            rippleView = itemView.findViewById(R.id.ripple_view);
            llParent = itemView.findViewById(R.id.ll_parent);
            imgSpPic = itemView.findViewById(R.id.img_sp_pic);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvShopPrice = itemView.findViewById(R.id.tv_shop_price);
            tvShopContent = itemView.findViewById(R.id.tv_shop_content);
        }
    }
}
