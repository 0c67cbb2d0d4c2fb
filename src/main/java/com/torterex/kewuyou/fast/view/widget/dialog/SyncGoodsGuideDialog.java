package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;

import com.torterex.kewuyou.fast.databinding.DialogSyncGoodsGuideBinding;

/**
 * Shown on the sale screen while the shop has not synced the standard goods library yet: the
 * layout's QR codes lead to where the sync is done; the dialog only closes.
 */
public class SyncGoodsGuideDialog extends BaseDialog {

    public SyncGoodsGuideDialog(Context context) {
        super(context);
        DialogSyncGoodsGuideBinding binding = DialogSyncGoodsGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> dismiss());
    }
}
