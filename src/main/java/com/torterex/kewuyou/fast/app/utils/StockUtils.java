/*
 * Changes stock counts after an order according to an operation code, then posts a
 * ManagerGoodEvent so listeners can refresh. For one industry value it edits in-memory products
 * found by barcode, using ProPoolSuper when that pool is non-empty and App.barcode_product
 * otherwise. For every other industry it writes to the Sku table and then to the matching product
 * or style row. transform() fills in style, stock and barcode from the Sku table. Both methods
 * build the Sku key as proid followed by the style id, with "0" standing for no style.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.module.event.ManagerGoodEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockUtils {
    private static final StockUtils ourInstance = new StockUtils();

    public static StockUtils getInstance() {
        return ourInstance;
    }

    private StockUtils() {
    }

    /**
     * 更新库存数量
     *
     * @param pros   商品
     * @param liveOp 操作类型：2 不更新；5、6 直接设为商品数量；3 扣减；4、7 增加
     */
    public void updateStockSum(List<IndentPro> pros, int liveOp) {
        // Operation 2 returns at once, and no event is posted.
        if (liveOp == 2)
            return;
        // A null or empty list changes nothing and posts no event.
        if (pros != null && !pros.isEmpty()) {
            // Compares the shop industry with a fixed string. This branch edits only the in-memory
            // product objects and writes nothing to the database.
            if (ShopConfUtils.get().getIndustry().equals("\u5546\u8d85")) {
                for (IndentPro pro : pros) {
                    // Both in-memory sources are looked up by barcode, so items without a barcode
                    // are skipped.
                    if (TextUtils.isEmpty(pro.barCode)) {
                        continue;
                    }
                    ProPoolSuper super_PP = ProPoolSuper.get();
                    // When the pool has any entries it is used alone: a barcode missing from it is
                    // not looked up in App.barcode_product.
                    if (!super_PP.getProMap().isEmpty()) {
                        boolean proIsExist = super_PP.contains(pro.barCode);
                        if (proIsExist) {
                            SuperProduct superProduct = super_PP.getProduct(pro.barCode);
                            final float stock_sum = DecimalUtil.parse(superProduct.stock_sum);
                            final float pro_amount = pro.amount;
                            // stock starts as the current value, so an operation code not listed
                            // in the switch, such as 1 or 8, writes back the current stock.
                            float stock = DecimalUtil.trimByStrValue(stock_sum, 2);
                            switch (liveOp) {
                                // Example: with stock 10 and an ordered amount of 3, operations 5
                                // and 6 give 3, operation 3 gives 7, and operations 4 and 7 give
                                // 13.
                                case 5:
                                case 6:
                                    stock = DecimalUtil.trim(pro_amount);
                                    break;
                                case 3:
                                    stock = DecimalUtil.trimByStrValue(stock_sum - pro_amount, 2);
                                    break;
                                case 4:
                                case 7:
                                    stock = DecimalUtil.trimByStrValue(stock_sum + pro_amount, 2);
                                    break;
                            }
                            // The write goes into the shared pool object, so later lookups of this
                            // barcode see the new stock.
                            superProduct.stock_sum = DecimalUtil.trim2Str(stock);
                        }
                    } else {
                        if (App.barcode_product.containsKey(pro.barCode)) {
                            Product product = App.barcode_product.get(pro.barCode);
                            // Float.parseFloat throws NullPointerException on a null stock string
                            // and NumberFormatException on text that is not a number. Either one
                            // aborts the whole update.
                            final float stock_sum = Float.parseFloat(product.getStock_sum());
                            final float pro_amount = pro.amount;
                            float stock = DecimalUtil.trimByStrValue(stock_sum, 2);
                            switch (liveOp) {
                                case 5:
                                case 6:
                                    stock = DecimalUtil.trim(pro_amount);
                                    break;
                                case 3:
                                    stock = DecimalUtil.trimByStrValue(stock_sum - pro_amount, 2);
                                    break;
                                case 4:
                                case 7:
                                    stock = DecimalUtil.trimByStrValue(stock_sum + pro_amount, 2);
                                    break;
                            }
                            product.setStock_sum(DecimalUtil.trim2Str(stock));
                        }
                    }
                }
            } else {
                SkuDao skuDao = new SkuDao();
                for (IndentPro pro : pros) {
                    final String pro_id = pro.proid;
                    // An empty style id becomes "0", so proid "123" with no style is looked up
                    // under the key "1230".
                    final String styleId = TextUtils.isEmpty(pro.style_id) ? "0" : pro.style_id;
                    Sku sku = skuDao.querySku(pro_id + styleId);
                    // Without a Sku row the item is skipped, and its product and style rows are
                    // left unchanged.
                    if (sku == null) continue;
                    final float stock_sum = Float.parseFloat(sku.getStock_sum());
                    final float pro_amount = pro.amount;
                    float stock = DecimalUtil.trimByStrValue(stock_sum, 2);
                    switch (liveOp) {
                        case 5:
                        case 6:
                            stock = DecimalUtil.trimByStrValue(pro_amount, 2);
                            break;
                        case 3:
                            stock = DecimalUtil.trimByStrValue(stock_sum - pro_amount, 2);
                            break;
                        case 4:
                        case 7:
                            stock = DecimalUtil.trimByStrValue(stock_sum + pro_amount, 2);
                            break;
                    }
                    HashMap map = new HashMap<>();
                    // The float is turned into text by concatenation, so a stock of 7 is stored as
                    // "7.0".
                    map.put("stock_sum", stock + "");
                    skuDao.updateBySkuId(sku, map);
                    // 产品表里也需要更新库存
                    ProductDao productDao = ProductDao.getInstance();
                    List<Product> mProducts = productDao.queryProductByProid(pro_id);
                    // Only rows whose proid equals the ordered one are updated, and every matching
                    // row triggers the same write.
                    for (Product product : mProducts) {
                        if (product.getProid().equals(pro_id)) {
                            // A product with styles has the stock written to its style row by
                            // styleId and proid; otherwise the product row itself is updated.
                            if (product.getStyle_list() != null && product.getStyle_list().size() > 0) {
                                StyleListDao styleListDao = StyleListDao.getInstance();
                                styleListDao.updateByStyleId(styleId, pro_id, map);
                            } else {
                                productDao.updateByProid(pro_id, map);
                            }
                        }
                    }
                }
            }
            // Posted once after all items are handled, in either branch, even if no item was
            // found.
            LiveEventBus.get("ManagerGoodEvent").post(new ManagerGoodEvent());
        }
    }

    /**
     * 补全商品的规格、库存和条码
     *
     * @param pros 转换界面商品
     * @return 补全后的商品列表
     */
    public ArrayList<IndentPro> transform(List<IndentPro> pros) {
        // The passed IndentPro objects are changed in place. The returned list is new but holds
        // the same references, and a null input throws NullPointerException in the loop.
        SkuDao skuDao = new SkuDao();
        ArrayList<IndentPro> mIndentPros = new ArrayList<>();
        for (IndentPro pro : pros) {
            if (!TextUtils.isEmpty(pro.style_id)) {
                StyleListDao styleListDao = StyleListDao.getInstance();
                // The style record is loaded by id, and its vip price is cleared on the loaded
                // object.
                pro.selStyle = styleListDao.queryById(pro.style_id);
                if (pro.selStyle != null) {
                    // 清除规格的会员价
                    pro.selStyle.setVip_price(null);
                }
            } else {
                // Setting "0" on the item itself makes the key below match the one updateStockSum
                // builds.
                pro.style_id = "0";
            }
            // The query runs even when a style id was given but no style record was found.
            Sku sku = skuDao.querySku(pro.proid + pro.style_id);
            // When no Sku row exists, stock_num and barCode keep whatever values the item already
            // had.
            if (sku != null) {
                pro.stock_num = sku.getStock_sum();
                pro.barCode = sku.getBar_code();
            }
            mIndentPros.add(pro);
        }
        return mIndentPros;
    }

}
