/*
 * Lets the user bind a shopping card, by typed or scanned number, to a card id that has none yet,
 * and posts the pair to the server's bind endpoint. Both the confirm button and the scan gun lead
 * to bind(): a scanned code is first written into the field, so both send what the field shows.
 * bind() rejects a blank number, shows the progress dialog and waits for the reply. A successful
 * reply that carries a card goes to onBindSucceed; any other reply or a network failure is toasted
 * and the dialog stays open for another try.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.databinding.DialogBindCardBinding;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryShoppingCardByIdResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * Binds a physical card (its read id) to an existing shopping card: the card number is typed or
 * scanned, and on confirm the server links the two. The caller closes the dialog in
 * onBindSucceed.
 */
public abstract class BindShoppingCardDialog extends MultiFunctionDialog {
    /**
     * Id read from the physical card; sent as card_id with every bind request.
     */
    private final String mCardId;
    private DialogBindCardBinding binding;

    public BindShoppingCardDialog(Activity activity, String cardId) {
        super(activity);
        mCardId = cardId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBindCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        binding.tvHint.setText("该卡未绑定购物卡，请输入或扫描购物卡号绑定：" + mCardId);
        // The bind container is hidden; this dialog uses only the input field and the confirm
        // button.
        binding.llBindContainer.setVisibility(View.GONE);
        binding.tvConfirm.setText("绑定");
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> bind());
        initScanGun();
    }

    @Override
    public void onScanForBarCode(String barCode) {
        // Writing the code into the field makes bind() read it the same way as typed input, so a
        // blank scan is rejected by the same check.
        binding.etInput.setText(barCode);
        bind();
    }

    private void bind() {
        // Trimmed first, so input of only spaces counts as empty and no request is sent.
        String cardNo = binding.etInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            toast("卡号不能为空");
            return;
        }
        showProgressDialog();
        HttpRequest.post(App.getTP5URL() + "/shoppingCard/bindCard",
                map("card_id", mCardId).add("card_no", cardNo), "YOUR_SIGN_KEY",
                new CallbackPro<QueryShoppingCardByIdResult>(QueryShoppingCardByIdResult.class) {
                    @Override
                    public void success(QueryShoppingCardByIdResult result) {
                        // A reply that arrives after the dialog stopped is dropped without
                        // touching its views or calling back.
                        if (isStopped()) {
                            return;
                        }
                        dismissProgressDialog();
                        // The succeeded flag alone is not enough: the reply must also carry the
                        // card, or else its message is toasted and nothing is bound.
                        if (result.isSucceed() && result.result != null) {
                            toast("绑定成功");
                            onBindSucceed(result.result);
                        } else {
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        super.failure(type, code);
                        if (!isStopped()) {
                            dismissProgressDialog();
                            toast("网络不给力");
                        }
                    }
                });
    }

    public abstract void onBindSucceed(ShoppingCard card);
}
