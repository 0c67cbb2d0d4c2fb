/*
 * Binds a numeric keypad of ten digit keys, a clear key and a delete area, all under a
 * LinearLayout root. Either inflate overload builds the tree from the keypad layout and passes it
 * to bind. bind looks up all twelve children in a fixed order and builds the binding only when
 * each is present. The first absent child stops the search and becomes a NullPointerException
 * naming that id. Callers reach the keys through the public final fields and the root through
 * getRoot.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutKeyboardCodeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The delete control is a RelativeLayout, unlike the other keys, which are text views.
     */
    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final TextView tvClear;

    /**
     * Digit keys one to nine follow in ascending order; zero is held separately in tvZero.
     */
    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final TextView tvNum3;

    @NonNull
    public final TextView tvNum4;

    @NonNull
    public final TextView tvNum5;

    @NonNull
    public final TextView tvNum6;

    @NonNull
    public final TextView tvNum7;

    @NonNull
    public final TextView tvNum8;

    @NonNull
    public final TextView tvNum9;

    @NonNull
    public final TextView tvZero;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     */
    private LayoutKeyboardCodeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDelete, @NonNull TextView tvClear, @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7, @NonNull TextView tvNum8, @NonNull TextView tvNum9, @NonNull TextView tvZero) {
        this.rootView = rootView;
        this.rlDelete = rlDelete;
        this.tvClear = tvClear;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvNum7 = tvNum7;
        this.tvNum8 = tvNum8;
        this.tvNum9 = tvNum9;
        this.tvZero = tvZero;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKeyboardCodeBinding inflate(LayoutInflater from) {
        // Same as calling the three-argument form with no container and b set to false.
        return inflate(from, null, false);
    }

    @NonNull
    public static LayoutKeyboardCodeBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup container, boolean b) {
        // attachToRoot is always false here; b decides separately whether the view is added to
        // container, which must then be non-null.
        View root = from.inflate(R.layout.layout_keyboard_code, container, false);
        if (b) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKeyboardCodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // Lookups run delete, clear, one to nine, then zero, and this order decides which id
            // is reported when several views are absent.
            id = R.id.rl_delete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                // Leaves the labeled block and skips the constructor call.
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_num_1;
            TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum1 == null) {
                break missingId;
            }

            id = R.id.tv_num_2;
            TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum2 == null) {
                break missingId;
            }

            id = R.id.tv_num_3;
            TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum3 == null) {
                break missingId;
            }

            id = R.id.tv_num_4;
            TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum4 == null) {
                break missingId;
            }

            id = R.id.tv_num_5;
            TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum5 == null) {
                break missingId;
            }

            id = R.id.tv_num_6;
            TextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum6 == null) {
                break missingId;
            }

            id = R.id.tv_num_7;
            TextView tvNum7 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum7 == null) {
                break missingId;
            }

            id = R.id.tv_num_8;
            TextView tvNum8 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum8 == null) {
                break missingId;
            }

            id = R.id.tv_num_9;
            TextView tvNum9 = ViewBindings.findChildViewById(rootView, id);
            if (tvNum9 == null) {
                break missingId;
            }

            id = R.id.tv_zero;
            TextView tvZero = ViewBindings.findChildViewById(rootView, id);
            if (tvZero == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the root is another view type.
            return new LayoutKeyboardCodeBinding((LinearLayout) rootView, rlDelete, tvClear, tvNum1,
                    tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvZero);
        }
        // For example, with tv_num_5 missing, the first six lookups succeed, id ends as
        // R.id.tv_num_5, and getResourceName turns it into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
