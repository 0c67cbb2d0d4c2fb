/*
 * Keeps direct references to the close button and the two image views of the
 * R.layout.dialog_sync_goods_guide layout, with a RelativeLayout as root. inflate builds the tree
 * and hands its root to bind; bind finds the three views by id and stops with an error naming the
 * first one that is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Instances come only from bind, so all three image fields are non-null once an object exists.
 */
public final class DialogSyncGoodsGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final ImageView ivWechatQr;


    private DialogSyncGoodsGuideBinding(@NonNull
                                        RelativeLayout rootView, @NonNull
                                        ImageView ivClose, @NonNull
                                        ImageView ivQrcode, @NonNull
                                        ImageView ivWechatQr) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQrcode = ivQrcode;
        this.ivWechatQr = ivWechatQr;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSyncGoodsGuideBinding inflate(@NonNull
                                                      LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSyncGoodsGuideBinding inflate(@NonNull
                                                      LayoutInflater inflater, @Nullable
                                                      ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root that bind expects; when
        // attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sync_goods_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSyncGoodsGuideBinding bind(@NonNull
                                                   View rootView) {
        // Looks up each required view; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.iv_wechat_qr;
            ImageView ivWechatQr = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatQr == null) {
                break missingId;
            }

            // The cast requires the root element to be a RelativeLayout; any other root class
            // throws ClassCastException here.
            return new DialogSyncGoodsGuideBinding((RelativeLayout) rootView, ivClose, ivQrcode,
                    ivWechatQr);
        }
        // id still holds the id of the failed lookup, for example R.id.iv_qrcode if only the
        // second view is absent, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
