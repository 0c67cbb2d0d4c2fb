/*
 * Collects a new product's fields from two bindings, the activity layout and the base section
 * bound from its included view, and posts them to the create-product endpoint. The category and
 * supplier popups are built on first use and reused, and their click handlers store the picked
 * object in mSelCate and mSelSupplier, which commit later reads. Barcode generation and commit
 * each show a progress dialog, then dismiss it in both success and failure, skipping all UI work
 * if the activity is already destroyed. After a successful create it refreshes product and
 * promotion versions, sets RESULT_OK and finishes.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.BsDataProvider;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.databinding.ActivityCreateGoodsBinding;
import com.torterex.kewuyou.fast.databinding.LayoutCreateGoodsBaseBinding;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.resultmodel.EditProResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GenBarcodeResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.view.widget.CateListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.SupplierListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.StringItemsDialogV2;

/**
 * 添加商品: a new product with its barcode (typed, scanned, passed in as PARAM_BAR_CODE or
 * generated), name, price, cost, stock and category, and optionally (extra switch) description,
 * flavour, supplier, unit and member price; also whether it is enabled, weighed, and whether the
 * price may be changed at the till. On success the local goods are refreshed from the server.
 */
public class CreateGoodsActivity extends BaseActivity {

    private ActivityCreateGoodsBinding binding;
    /**
     * Holds the barcode, name, price, cost, stock and category fields; it is bound to an existing
     * view, not inflated, so it only works after setContentView.
     */
    private LayoutCreateGoodsBaseBinding base;
    /**
     * Null until a category is picked in the popup; commit then sends an empty cate_id.
     */
    private Cate mSelCate;
    private Supplier mSelSupplier;
    /**
     * Created lazily by chooseCate and chooseSupplier and kept, so each popup and its listener
     * exist at most once.
     */
    private CateListPopupWindow mPopupWindowCate;
    private SupplierListPopupWindow mPopupWindowSupplier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must come after setContentView, because findViewById searches the content view set just
        // above.
        base = LayoutCreateGoodsBaseBinding.bind(findViewById(R.id.ll_base_create_goods));

        // A missing or empty extra leaves the barcode field blank for typing, scanning or
        // generating.
        String barcode = getStringExtra("PARAM_BAR_CODE");
        if (!TextUtils.isEmpty(barcode)) {
            base.etBarcodeCreateGoods.setText(barcode);
        }

        // The switch listener only runs on a change, so the starting visibility is set here.
        binding.llExtraCreateGoods.setVisibility(View.GONE);
        binding.sbExtraCreateGoods.setOnCheckedChangeListener((view, isChecked) ->
                binding.llExtraCreateGoods.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Checked before its listener is attached, so the label is set by hand; a new product is
        // therefore enabled unless the user turns it off, giving status "1".
        binding.sbEnableCreateGoods.setChecked(true);
        binding.tvEnableStatusCreateGoods.setText("启用");
        binding.sbEnableCreateGoods.setOnCheckedChangeListener((view, isChecked) ->
                binding.tvEnableStatusCreateGoods.setText(isChecked ? "启用" : "停用"));

        // The field and its whole row open the same popup.
        base.etCateCreateGoods.setOnClickSelectListener(v -> chooseCate());
        base.llCateCreateGoods.setOnClickListener(v -> chooseCate());
        binding.etSupplierCreateGoods.setOnClickSelectListener(v -> chooseSupplier());
        binding.etUnitNameCreateGoods.setOnClickSelectListener(v -> chooseUnit());
        base.tvGenerateCodeCreateGoods.setOnClickListener(v -> generateBarcode());
        binding.tvBackCreateGoods.setOnClickListener(v -> finish());
        binding.tvCancelCreateGoods.setOnClickListener(v -> finish());
        binding.tvConfirmCreateGoods.setOnClickListener(v -> commit());
    }

    private void chooseCate() {
        if (mPopupWindowCate == null) {
            mPopupWindowCate = new CateListPopupWindow(this);
            mPopupWindowCate.setClickListener((cate, position) -> {
                mSelCate = cate;
                base.etCateCreateGoods.setText(cate.getName());
                mPopupWindowCate.dismiss();
            });
        }
        // Guards against showing the popup again while it is already open.
        if (!mPopupWindowCate.isShowing()) {
            mPopupWindowCate.showAsDropDown(base.etCateCreateGoods);
        }
    }

    private void chooseSupplier() {
        if (mPopupWindowSupplier == null) {
            mPopupWindowSupplier = new SupplierListPopupWindow(this);
            mPopupWindowSupplier.setClickListener((supplier, position) -> {
                mSelSupplier = supplier;
                binding.etSupplierCreateGoods.setText(supplier.name);
                mPopupWindowSupplier.dismiss();
            });
        }
        if (!mPopupWindowSupplier.isShowing()) {
            mPopupWindowSupplier.showAsDropDown(binding.etSupplierCreateGoods);
        }
    }

    private void chooseUnit() {
        // The unit list arrives in a callback; an empty list shows a hint to add units in the back
        // office and opens no dialog.
        BsDataProvider.get().getUnitNameList(list -> {
            if (isEmpty(list)) {
                toast("暂无数据，请先去后台添加");
                return;
            }
            new StringItemsDialogV2(this, list, s -> {
                binding.etUnitNameCreateGoods.setText(s);
                return true;
            }).setTitle("选择单位").show();
        });
    }

    private void generateBarcode() {
        showProgressDialog();
        HttpRequest.post(ApiClient.GEN_BARCODE, map(), new CallbackPro<GenBarcodeResult>(GenBarcodeResult.class) {
            @Override
            public void success(GenBarcodeResult result) {
                // The reply can arrive after the activity has closed; returning early keeps it
                // from touching views and the dialog of a destroyed activity.
                if (isDestroyed()) return;
                dismissProgressDialog();
                // A succeeded reply with an empty barcode is treated like a failure and its
                // message is shown.
                if (result.isSucceed() && !TextUtils.isEmpty(result.result)) {
                    base.etBarcodeCreateGoods.setText(result.result);
                } else {
                    toast(result);
                }
            }

            @Override
            public void failure(ErrorType type, int code) {
                // The base handling runs first, then the same destroyed check as in success.
                super.failure(type, code);
                if (isDestroyed()) return;
                dismissProgressDialog();
                toast("网络不给力");
            }
        });
    }

    /**
     * Trimmed, so a name of only spaces counts as empty.
     */
    private static String text(EditText et) {
        return et.getText().toString().trim();
    }

    private void commit() {
        String name = text(base.etNameCreateGoods);
        String price = text(base.etPriceCreateGoods);
        if (TextUtils.isEmpty(name)) {
            toast("请输入商品名称");
            return;
        }
        // The price must be present and parse to zero or more: "0" passes, "-1" is rejected with a
        // toast.
        if (TextUtils.isEmpty(price) || DecimalUtil.parse(price) < 0) {
            toast("请输入正确的金额");
            return;
        }
        // Every other field is sent as typed, even when empty or when the extra section is hidden;
        // switches become "1" or "0", e.g. enabled on and weighed off give status "1" and is_loose
        // "0".
        ParamsMap params = map("name", name)
                .add("bar_code", text(base.etBarcodeCreateGoods))
                .add("price", price)
                .add("cost_price", text(base.etCostPriceCreateGoods))
                .add("stock_sum", text(base.etStockNumCreateGoods))
                .add("cate_id", mSelCate == null ? "" : mSelCate.getId())
                .add("supplier_id", mSelSupplier == null ? "" : mSelSupplier.id)
                .add("unit_name", text(binding.etUnitNameCreateGoods))
                .add("vip_price", text(binding.etVipPriceCreateGoods))
                .add("description", text(binding.etDescCreateGoods))
                .add("flavor", text(binding.etFlavorCreateGoods))
                .add("status", binding.sbEnableCreateGoods.isChecked() ? "1" : "0")
                .add("is_loose", binding.sbLoosePro.isChecked() ? "1" : "0")
                .add("is_current_prices", binding.sbAllowChangePrice.isChecked() ? "1" : "0");
        // The dialog appears only once validation has passed, so a rejected form never leaves it
        // open.
        showProgressDialog();
        HttpRequest.post(ApiClient.CREATE_PRODUCT, params, new CallbackPro<EditProResult>(EditProResult.class) {
            @Override
            public void success(EditProResult result) {
                if (isDestroyed()) return;
                dismissProgressDialog();
                if (result.isSucceed()) {
                    toast("添加成功");
                    // Refreshes the local product and promotion data so the new item shows up
                    // elsewhere in the app.
                    RetailProductEditedHandler.INSTANCE.queryProAndPromotionVer(true);
                    // Tells the calling screen that a product was created, so it can reload.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(result);
                }
            }

            @Override
            public void failure(ErrorType type, int code) {
                super.failure(type, code);
                if (isDestroyed()) return;
                dismissProgressDialog();
                toast("网络不给力");
            }
        });
    }
}
