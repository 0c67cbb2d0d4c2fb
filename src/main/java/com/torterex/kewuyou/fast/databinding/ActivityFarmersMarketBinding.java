/*
 * Gives typed access to the activity_farmers_market layout, whose root is a DrawerLayout and which
 * has no other bound views. Both inflate overloads pass the inflated tree to bind. bind casts the
 * root once and stores that one object in both rootView and drawerLayout, so getRoot() and
 * drawerLayout return the same view.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.torterex.kewuyou.fast.R;

public final class ActivityFarmersMarketBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    private ActivityFarmersMarketBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFarmersMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFarmersMarketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never allowed to attach, and attachment happens only through addView
        // below. The value inflated here is therefore the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_farmers_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFarmersMarketBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        return new ActivityFarmersMarketBinding((DrawerLayout) rootView, drawerLayout);
    }
}
