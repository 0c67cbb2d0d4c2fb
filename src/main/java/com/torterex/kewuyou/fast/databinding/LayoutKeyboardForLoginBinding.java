/*
 * Binds a login keypad held in a LinearLayout. It has ten digit keys whose fields are named by
 * words, a backspace area with its own text view, and a confirm key. Inflation runs through
 * inflate to bind, which looks up each of the thirteen children by id. bind returns a binding only
 * when all thirteen are present. A missing child aborts the lookup and raises a
 * NullPointerException that names its id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutKeyboardForLoginBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Backspace is split into this LinearLayout and the TextView tvBackspace, and bind requires
     * both.
     */
    @NonNull
    public final LinearLayout llBackspace;

    @NonNull
    public final TextView tvBackspace;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Digit fields are ordered alphabetically by name rather than in keypad order; the constructor
     * and bind follow the same order.
     */
    @NonNull
    public final TextView tvEight;

    @NonNull
    public final TextView tvFive;

    @NonNull
    public final TextView tvFour;

    @NonNull
    public final TextView tvNine;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvSeven;

    @NonNull
    public final TextView tvSix;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvZero;

    /**
     * Argument order must match the field order, because every parameter after llBackspace is a
     * TextView and a swap would still compile.
     */
    private LayoutKeyboardForLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBackspace, @NonNull TextView tvBackspace, @NonNull TextView tvConfirm, @NonNull TextView tvEight, @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvNine, @NonNull TextView tvOne, @NonNull TextView tvSeven, @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo, @NonNull TextView tvZero) {
        this.rootView = rootView;
        this.llBackspace = llBackspace;
        this.tvBackspace = tvBackspace;
        this.tvConfirm = tvConfirm;
        this.tvEight = tvEight;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvNine = tvNine;
        this.tvOne = tvOne;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
        this.tvZero = tvZero;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKeyboardForLoginBinding inflate(LayoutInflater from) {
        // Builds a detached root that the caller adds to a parent through getRoot().
        return inflate(from, null, false);
    }

    @NonNull
    public static LayoutKeyboardForLoginBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup container, boolean b) {
        // Inflates without attaching so that the addView below is the only attach step; a true b
        // with a null container fails at addView.
        View root = from.inflate(R.layout.layout_keyboard_for_login, container, false);
        if (b) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKeyboardForLoginBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // Lookups go through the backspace container, the backspace text and confirm, then the
            // digits alphabetically from eight to zero.
            id = R.id.ll_backspace;
            LinearLayout llBackspace = ViewBindings.findChildViewById(rootView, id);
            if (llBackspace == null) {
                break missingId;
            }

            id = R.id.tv_backspace;
            TextView tvBackspace = ViewBindings.findChildViewById(rootView, id);
            if (tvBackspace == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Because the digits are looked up alphabetically, if both tv_one and tv_two are
            // missing the error names tv_one.
            id = R.id.tv_eight;
            TextView tvEight = ViewBindings.findChildViewById(rootView, id);
            if (tvEight == null) {
                break missingId;
            }

            id = R.id.tv_five;
            TextView tvFive = ViewBindings.findChildViewById(rootView, id);
            if (tvFive == null) {
                break missingId;
            }

            id = R.id.tv_four;
            TextView tvFour = ViewBindings.findChildViewById(rootView, id);
            if (tvFour == null) {
                break missingId;
            }

            id = R.id.tv_nine;
            TextView tvNine = ViewBindings.findChildViewById(rootView, id);
            if (tvNine == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_seven;
            TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvSeven == null) {
                break missingId;
            }

            id = R.id.tv_six;
            TextView tvSix = ViewBindings.findChildViewById(rootView, id);
            if (tvSix == null) {
                break missingId;
            }

            id = R.id.tv_three;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tv_zero;
            TextView tvZero = ViewBindings.findChildViewById(rootView, id);
            if (tvZero == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new LayoutKeyboardForLoginBinding((LinearLayout) rootView, llBackspace, tvBackspace,
                    tvConfirm, tvEight, tvFive, tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree,
                    tvTwo, tvZero);
        }
        // id still holds the lookup that failed, so getResourceName reports exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
