package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.enhancedEditText.EnhancedEditText;

/**
 * A view Binding class for the layout: layout_create_goods_base
 */
public final class LayoutCreateGoodsBaseBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final LinearLayout rootView;

    /**
     * Reference to the field: {@code et_barcode_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_barcode_create_goods}.
     */
    public final EnhancedEditText etBarcodeCreateGoods;

    /**
     * Reference to the field: {@code et_cate_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_cate_create_goods}.
     */
    public final EnhancedEditText etCateCreateGoods;

    /**
     * Reference to the field: {@code et_cost_price_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_cost_price_create_goods}.
     */
    public final EnhancedEditText etCostPriceCreateGoods;

    /**
     * Reference to the field: {@code et_name_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_name_create_goods}.
     */
    public final EnhancedEditText etNameCreateGoods;

    /**
     * Reference to the field: {@code et_price_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_price_create_goods}.
     */
    public final EnhancedEditText etPriceCreateGoods;

    /**
     * Reference to the field: {@code et_stock_num_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.et_stock_num_create_goods}.
     */
    public final EnhancedEditText etStockNumCreateGoods;

    /**
     * Reference to the field: {@code iv_pro_img}<br>
     * <p>
     * Resource identifier: {@code R.id.iv_pro_img}.
     */
    public final ImageView ivProImg;

    /**
     * Reference to the field: {@code ll_cate_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.ll_cate_create_goods}.
     */
    public final LinearLayout llCateCreateGoods;

    /**
     * Reference to the field: {@code ll_pro_img}<br>
     * <p>
     * Resource identifier: {@code R.id.ll_pro_img}.
     */
    public final LinearLayout llProImg;

    /**
     * Reference to the field: {@code tv_generate_code_create_goods}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_generate_code_create_goods}.
     */
    public final TextView tvGenerateCodeCreateGoods;

    private LayoutCreateGoodsBaseBinding(
            LinearLayout rootView,
            EnhancedEditText etBarcodeCreateGoods,

            EnhancedEditText etCateCreateGoods,

            EnhancedEditText etCostPriceCreateGoods,

            EnhancedEditText etNameCreateGoods,

            EnhancedEditText etPriceCreateGoods,

            EnhancedEditText etStockNumCreateGoods,

            ImageView ivProImg,

            LinearLayout llCateCreateGoods,

            LinearLayout llProImg,

            TextView tvGenerateCodeCreateGoods
    ) {
        this.rootView = rootView;

        this.etBarcodeCreateGoods = etBarcodeCreateGoods;

        this.etCateCreateGoods = etCateCreateGoods;

        this.etCostPriceCreateGoods = etCostPriceCreateGoods;

        this.etNameCreateGoods = etNameCreateGoods;

        this.etPriceCreateGoods = etPriceCreateGoods;

        this.etStockNumCreateGoods = etStockNumCreateGoods;

        this.ivProImg = ivProImg;

        this.llCateCreateGoods = llCateCreateGoods;

        this.llProImg = llProImg;

        this.tvGenerateCodeCreateGoods = tvGenerateCodeCreateGoods;
    }

    /**
     * Get the root view: {@link #rootView}.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate {@link #rootView}.
     */
    public static LayoutCreateGoodsBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static LayoutCreateGoodsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated detached so bind receives the layout root. parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.layout_create_goods_base, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link LayoutCreateGoodsBaseBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static LayoutCreateGoodsBaseBinding bind(View root) {
        // id always holds the last id tried, so the exception after the block names the first view
        // that was not found.
        int id;
        missingId:
        {
            // The ten lookups run in this fixed order and stop at the first null. With several
            // views missing, only the earliest is reported and the rest are never searched.
            id = R.id.et_barcode_create_goods;
            // The lookup is generic and the type comes from the assignment. A view with this id of
            // another class throws ClassCastException here instead of reaching the missing-view
            // message.
            EnhancedEditText etBarcodeCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etBarcodeCreateGoods == null) {
                break missingId;
            }

            id = R.id.et_cate_create_goods;
            EnhancedEditText etCateCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etCateCreateGoods == null) {
                break missingId;
            }

            id = R.id.et_cost_price_create_goods;
            EnhancedEditText etCostPriceCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etCostPriceCreateGoods == null) {
                break missingId;
            }

            id = R.id.et_name_create_goods;
            EnhancedEditText etNameCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etNameCreateGoods == null) {
                break missingId;
            }

            id = R.id.et_price_create_goods;
            EnhancedEditText etPriceCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etPriceCreateGoods == null) {
                break missingId;
            }

            id = R.id.et_stock_num_create_goods;
            EnhancedEditText etStockNumCreateGoods = ViewBindings.findChildViewById(root, id);
            if (etStockNumCreateGoods == null) {
                break missingId;
            }

            id = R.id.iv_pro_img;
            ImageView ivProImg = ViewBindings.findChildViewById(root, id);
            if (ivProImg == null) {
                break missingId;
            }

            // Both containers are looked up by id like the other views. Neither is the root.
            id = R.id.ll_cate_create_goods;
            LinearLayout llCateCreateGoods = ViewBindings.findChildViewById(root, id);
            if (llCateCreateGoods == null) {
                break missingId;
            }

            id = R.id.ll_pro_img;
            LinearLayout llProImg = ViewBindings.findChildViewById(root, id);
            if (llProImg == null) {
                break missingId;
            }

            id = R.id.tv_generate_code_create_goods;
            TextView tvGenerateCodeCreateGoods = ViewBindings.findChildViewById(root, id);
            if (tvGenerateCodeCreateGoods == null) {
                break missingId;
            }

            // Reached only when all ten views exist. The arguments must follow the constructor's
            // parameter order exactly, since several share the EnhancedEditText type and a swap
            // would still compile. root must be a LinearLayout.
            return new LayoutCreateGoodsBaseBinding((LinearLayout) root, etBarcodeCreateGoods, etCateCreateGoods, etCostPriceCreateGoods, etNameCreateGoods, etPriceCreateGoods, etStockNumCreateGoods, ivProImg, llCateCreateGoods, llProImg, tvGenerateCodeCreateGoods);
        }
        // Resolves the numeric id to its resource name for the error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
