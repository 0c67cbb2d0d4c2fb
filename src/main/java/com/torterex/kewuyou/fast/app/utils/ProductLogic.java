/*
 * Bridges the two catalogue modes: supermarket shops keep products in ProPoolSuper, others use
 * ProPoolRetail plus the Sku table. Lookups and local updates check ShopConfUtils.isSuperMarket
 * and write to whichever store that mode uses. A stock change also updates the passed item,
 * according to its runtime type.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.InitProduct;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 非超市‘商品’和超市商品合并时的转换逻辑
 */
public class ProductLogic {

    /**
     * InitProduct -> SuperProduct 信息的拷贝
     */
    public static SuperProduct product2Super(InitProduct product) {
        // Field-by-field copy; stock is formatted to four decimals, and fields not set here keep
        // their SuperProduct defaults.
        SuperProduct superProduct = new SuperProduct();
        superProduct.name = product.getName();
        superProduct.proid = product.getProId();
        superProduct.price = product.getPrice();
        superProduct.cost_price = product.getCost_price();
        superProduct.cate_id = product.getCateId();
        superProduct.unit_name = product.getUnit_name();
        superProduct.stock_sum = DecimalUtil.trim2Str(product.getStockNum(), 4);
        superProduct.sku_no = product.getSkuNo();
        superProduct.no = product.getNo();
        superProduct.bar_code = product.getBarcode();
        superProduct.cn_py = product.getCnPy();
        superProduct.type = product.getType();
        superProduct.pic_url = product.getPic_url();
        superProduct.spe = product.getSpe();
        superProduct.supplier_id = product.getSupplierId();
        // vip_price is always a new list, empty when the source has none or null, so the result
        // never shares the source's collection.
        ArrayList<VipPrice> list = new ArrayList<>();
        Collection<VipPrice> vipPrice = product.getVipPrice();
        if (null != vipPrice && !vipPrice.isEmpty()) {
            list.addAll(vipPrice);
        }
        superProduct.vip_price = list;
        return superProduct;
    }

    public static ProductItem getProductByBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) return null;
        // Supermarket lookups return a copy from the pool that understands loose codes; other
        // shops query the Sku table by barcode.
        if (!ShopConfUtils.get().isSuperMarket()) {
            //非超市版本
            return DaoManager.get().getSkuDao().querySkuByBarCode(barcode);

        } else {
            //超市版本
            return ProPoolSuper.get().getProduct(barcode);
        }
    }

    public static void replaceLocal(ProductItem productItem, InitProduct newProduct) {
        if (null == newProduct) return;

        // The barcode is read before productItem.replace so the pool lookup uses the old barcode
        // even if the new data changes it.
        if (ShopConfUtils.get().isSuperMarket()) {
            String barcode = productItem.getBarcode();

            productItem.replace(newProduct);
            SuperProduct proByBarcode = ProPoolSuper.get().getProByBarcode(barcode);
            // An existing pool entry is updated in place; otherwise a converted copy is added so
            // later lookups find it.
            if (null != proByBarcode) {
                proByBarcode.replace(newProduct);
            } else {
                // 新数据, 可能不在商品池，要添加进去
                SuperProduct superProduct = product2Super(newProduct);
                ProPoolSuper.get().replace(superProduct);
            }

        } else {
            // RetailList
            Product retailPro = ProPoolRetail.get().getProByProId(newProduct.getProId());
            if (retailPro != null) {
                retailPro.replace(newProduct);
            }

            // Sku 要单独更新
            String proId = productItem.getProId();
            String styleId = productItem.getStyleId();
            // An empty style id becomes "0" so the Sku key is proId + "0", e.g. proId "123" gives
            // "1230".
            if (TextUtils.isEmpty(styleId)) {
                styleId = "0";
            }
            if (productItem instanceof Sku) {
                Sku sku = (Sku) productItem;

                String sku_key = proId + styleId;
                Sku skuD = DaoManager.get().getSkuDao().querySku(sku_key);
                if (null != skuD) {
                    // 保留原规格ID
                    String storeId = sku.getStyle_id();

                    // Both the stored row and the passed Sku get the new data but keep the passed
                    // Sku's own style id, which replace might overwrite.
                    skuD.replace(newProduct);
                    skuD.setStyle_id(storeId);
                    DaoManager.get().getSkuDao().update(skuD);

                    sku.replace(newProduct);
                    sku.setStyle_id(storeId);
                }

            }

        }
    }
    /**
     * 本地只修改库存
     */
    public static void replaceLocalStock(ProductItem productItem, float newStock) {

        // Retail->Sku->productitem 都改掉
        String stock_sumStr = "" + DecimalUtil.trim(newStock, 4);//保留四位小数
        // The new stock is trimmed to four decimals and stored as a string, updating the pool
        // entry or the retail product and Sku row, then the passed item itself according to its
        // type.
        if (ShopConfUtils.get().isSuperMarket()) {
            String barcode = productItem.getBarcode();
            SuperProduct superProduct = ProPoolSuper.get().getProByBarcode(barcode);
            if (superProduct != null) superProduct.stock_sum = stock_sumStr;

        } else {
            // RetailList
            Product retailPro = ProPoolRetail.get().getProByProId(productItem.getProId());
            if (retailPro != null) {
                retailPro.setStock_sum(stock_sumStr);
            }

            // Sku
            String proId = productItem.getProId();
            String styleId = productItem.getStyleId();
            if (TextUtils.isEmpty(styleId)) {
                styleId = "0";
            }
            if (productItem instanceof Sku) {
                String sku_key = proId + styleId;
                Sku skuDB = DaoManager.get().getSkuDao().querySku(sku_key);
                if (null != skuDB) {
                    skuDB.setStock_sum(stock_sumStr);
                    DaoManager.get().getSkuDao().update(skuDB);
                }

            }

        }

        // 商品库存更新
        if (productItem instanceof SuperProduct) {
            //超市版本
            ((SuperProduct) productItem).stock_sum = stock_sumStr;

        } else if (productItem instanceof Sku) {
            ((Sku) productItem).setStock_sum(stock_sumStr);

        } else if (productItem instanceof Product) {
            ((Product) productItem).setStock_sum(stock_sumStr);
        }
    }
}
