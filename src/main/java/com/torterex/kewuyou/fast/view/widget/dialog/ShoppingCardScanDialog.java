package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.databinding.DialogShoppingCardPayBinding;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryShoppingCardByIdResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * Waits for a shopping card: read by the IC reader, read by NFC (the activity passes it to
 * onScanForBarCode), scanned by the scan gun or typed in. The card is looked up; the dialog then
 * closes and reports the card, or, when no card has that id, the id itself.
 */
public abstract class ShoppingCardScanDialog extends MultiFunctionDialog {
    private DialogShoppingCardPayBinding binding;
    private boolean mQuerying;

    public ShoppingCardScanDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogShoppingCardPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.ivLoading.setVisibility(View.GONE);
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvInputCode.setOnClickListener(v -> new InputDialog(getContext(), this::query)
                .setHint("请输入购物卡号").show());
        initScanGun();
        initICReader();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (binding != null) {
            binding.tvTitle.setText(title);
        }
    }

    @Override
    public void onScanForBarCode(String barCode) {
        query(barCode);
    }

    @Override
    public void onReadSuccess(String code) {
        query(code);
    }

    private void query(String cardId) {
        if (TextUtils.isEmpty(cardId) || mQuerying) {
            return;
        }
        mQuerying = true;
        binding.ivLoading.setVisibility(View.VISIBLE);
        HttpRequest.post(App.getTP5URL() + "/shoppingCard/getCardById", map("card_id", cardId), "YOUR_SIGN_KEY",
                new CallbackPro<QueryShoppingCardByIdResult>(QueryShoppingCardByIdResult.class) {
                    @Override
                    public void success(QueryShoppingCardByIdResult result) {
                        mQuerying = false;
                        if (isStopped()) {
                            return;
                        }
                        binding.ivLoading.setVisibility(View.GONE);
                        if (result.isSucceed() && result.result != null) {
                            dismiss();
                            onLoadSucceed(result.result);
                        } else if (result.notFound()) {
                            dismiss();
                            onNotFound(cardId);
                        } else {
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        super.failure(type, code);
                        mQuerying = false;
                        if (!isStopped()) {
                            binding.ivLoading.setVisibility(View.GONE);
                            toast("网络不给力");
                        }
                    }
                });
    }

    /**
     * The card was found; the dialog is already closed.
     */
    public abstract void onLoadSucceed(ShoppingCard card);

    /**
     * No card has this id yet (it can be bound to one); the dialog is already closed.
     */
    public abstract void onNotFound(String cardId);
}
