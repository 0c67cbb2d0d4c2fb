package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding class for the layout: item_vip
 */
public final class ItemVipBinding implements ViewBinding {

    /**
     * The root view, which is equivalent to the entry point {@link #getRoot()}.
     */
    private final LinearLayout rootView;

    /**
     * Reference to the field: {@code item_tv_template_name}<br>
     * <p>
     * Resource identifier: {@code R.id.item_tv_template_name}.
     */
    public final TextView itemTvTemplateName;

    /**
     * Reference to the field: {@code tv_bonus}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_bonus}.
     */
    public final TextView tvBonus;

    /**
     * Reference to the field: {@code tv_card_no}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_card_no}.
     */
    public final TextView tvCardNo;

    /**
     * Reference to the field: {@code tv_recharge}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_recharge}.
     */
    public final TextView tvRecharge;

    /**
     * Reference to the field: {@code tv_recharge_record}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_recharge_record}.
     */
    public final TextView tvRechargeRecord;

    /**
     * Reference to the field: {@code tv_tel}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_tel}.
     */
    public final TextView tvTel;

    /**
     * Reference to the field: {@code tv_wallet}<br>
     * <p>
     * Resource identifier: {@code R.id.tv_wallet}.
     */
    public final TextView tvWallet;

    private ItemVipBinding(
            LinearLayout rootView,
            TextView itemTvTemplateName,

            TextView tvBonus,

            TextView tvCardNo,

            TextView tvRecharge,

            TextView tvRechargeRecord,

            TextView tvTel,

            TextView tvWallet
    ) {
        this.rootView = rootView;

        this.itemTvTemplateName = itemTvTemplateName;

        this.tvBonus = tvBonus;

        this.tvCardNo = tvCardNo;

        this.tvRecharge = tvRecharge;

        this.tvRechargeRecord = tvRechargeRecord;

        this.tvTel = tvTel;

        this.tvWallet = tvWallet;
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
    public static ItemVipBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's own layout_ params are not applied until some container
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate {@link #rootView}.
     * <p>
     * If {@code attachToRoot} is {@code true}, adds the inflated view to {@code parent}.
     */
    public static ItemVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates with attachToRoot false so the parent only supplies layout params. The view is
        // attached by hand below, so bind always receives the inflated root and never the parent.
        View root = inflater.inflate(R.layout.item_vip, parent, false);
        if (attachToRoot) {
            // When attachToRoot is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind {@link ItemVipBinding} to the {@link View} which is the root view of {@link #rootView}.
     */
    public static ItemVipBinding bind(View root) {
        // id always holds the last id looked up, so the error below the block can name the view
        // that was not found.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first missing view, so only that one is
            // reported. Any later views are never searched.
            id = R.id.item_tv_template_name;
            TextView itemTvTemplateName = ViewBindings.findChildViewById(root, id);
            if (itemTvTemplateName == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(root, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_card_no;
            TextView tvCardNo = ViewBindings.findChildViewById(root, id);
            if (tvCardNo == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(root, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_recharge_record;
            TextView tvRechargeRecord = ViewBindings.findChildViewById(root, id);
            if (tvRechargeRecord == null) {
                break missingId;
            }

            id = R.id.tv_tel;
            TextView tvTel = ViewBindings.findChildViewById(root, id);
            if (tvTel == null) {
                break missingId;
            }

            id = R.id.tv_wallet;
            TextView tvWallet = ViewBindings.findChildViewById(root, id);
            if (tvWallet == null) {
                break missingId;
            }

            // Reached only when all seven views were found. root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new ItemVipBinding((LinearLayout) root, itemTvTemplateName, tvBonus, tvCardNo, tvRecharge, tvRechargeRecord, tvTel, tvWallet);
        }
        // Turns the numeric id into its resource name for the message, so a missing tv_tel reports
        // its name rather than a number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
