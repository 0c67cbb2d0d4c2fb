/*
 * Resolves a list of barcodes to products from an in-memory pool and reports the matches in one
 * map. It chooses the supermarket or retail pool from the shop config and looks up each barcode
 * once it has been found. Each barcode that has no match is reported through onNotFound as it is
 * met. The full barcode-to-product map is then delivered through ok on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条码获取商品列表
 */
public abstract class FetchProByBarcodeTask extends Task {
    private List<String> barcodeList;

    public FetchProByBarcodeTask(List<String> barcodeList) {
        this.barcodeList = barcodeList;
    }

    /**
     * Receives only the found products, keyed by barcode; it may be empty.
     */
    public abstract void ok(Map<String, ProductItem> list);

    public abstract void onNotFound(String bcode);

    @Override
    public void exec() throws Exception {
        if (barcodeList == null || barcodeList.isEmpty()) {
            error("条码不能为空");
        }

        final Map<String, ProductItem> proList = new HashMap<>();
        boolean superMarket = ShopConfUtils.get().isSuperMarket();
        for (String bcode : barcodeList) {
            // Only barcodes already found are skipped, so a repeated unknown barcode triggers
            // onNotFound each time it appears.
            if (proList.containsKey(bcode)) {
                continue;
            }

            ProductItem pro = null;
            if (superMarket) {
                pro = ProPoolSuper.get().getProByBarcode(bcode);
            } else {
                pro = ProPoolRetail.get().getProByBarcode(bcode);
            }

            if (pro == null) {
                // Called directly from exec, not through runOnMainThread, unlike ok.
                onNotFound(bcode);
            } else {
                proList.put(bcode, pro);
            }
        }

        runOnMainThread(() -> {
            ok(proList);
        });
    }
}
