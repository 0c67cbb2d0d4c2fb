/*
 * Reads and writes the Sku table and turns a Sku into a Product for sale. Lookups go by bar code,
 * category, sku_id or keyword. queryByBarCode also decodes loose codes and fills the Product from
 * the Sku, the first Product row with the same proid and that product's style list. Stock changes
 * run from updateStockSum through querySku and updateBySkuId, which write the Sku row and then
 * push the same column values to the product or style row. In supermarket mode only the in-memory
 * ProPoolSuper entry changes. SQL failures in lookups are printed and give null or an empty list.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuDao extends BaseDao<Sku> {
    /**
     * Holds the instance that getInstance creates on its first call.
     */
    public static SkuDao mPromotionPlanDao;
    private static final String TAG = "com.torterex.kewuyou.fast.model.db.dao.SkuDao";

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static SkuDao getInstance() {
        if (mPromotionPlanDao == null) {
            synchronized (SkuDao.class) {
                if (mPromotionPlanDao == null)
                    mPromotionPlanDao = new SkuDao();
            }
        }
        return mPromotionPlanDao;
    }

    @Override
    protected Class getTableClass() {
        return Sku.class;
    }

    /**
     * 根据条码查询
     *
     * @param barcode 条码
     * @return 查询失败或无记录时为null
     */

    public Sku querySkuByBarCode(String barcode) {
        Sku sku = null;
        try {
            sku = dao.queryBuilder().where().eq("bar_code", barcode).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sku;
    }

    /**
     * 根据条码查询
     *
     * @param barcode 条码，为空时取全部数据的第一条
     * @return 查询失败或无记录时为null
     */

    public Product queryByBarCode(String barcode) {
        Product product = null;
        try {
            List<Sku> datas = null;
            boolean findLoose = false;
            double loose_num = 1;
            if (TextUtils.isEmpty(barcode)) {
                datas = queryAll();//查询所有数据
            } else {
                // The bar code carries no % wildcards, so LIKE matches it almost exactly; only a _
                // or % inside the code itself acts as a wildcard.
                datas = dao.queryBuilder().where().like("bar_code", barcode).query();
                //如果查不到，并且是称重码，截取前7位在查询一次
                if ((datas == null || datas.size() == 0) && ProPoolSuper.get().isLooseCode(barcode)) {
                    // If the 7-character prefix finds nothing, datas stays empty and the method
                    // returns null.
                    int c_index = 7;//截取商品码长度
                    String bar_code = barcode.substring(0, c_index);
                    datas = dao.queryBuilder().where().like("bar_code", bar_code).query();
                    if (datas != null && datas.size() > 0) {
                        Sku sku_done = datas.get(0);
                        // The code needs at least 12 characters. Characters 7 to 11 are read as a
                        // number in hundredths, e.g. "01250" gives 12.5.
                        String weight_str = barcode.substring(c_index, c_index + 5);
                        float weight = Float.parseFloat(weight_str);
                        weight = weight / 100;
                        weight = DecimalUtil.trim(weight);
                        float price = DecimalUtil.trim(sku_done.getPrice());
                        // With a price of 5 and a weight of 12.5, loose_num is 2.5. A zero price
                        // leaves loose_num at 1 to avoid dividing by zero, yet findLoose still
                        // becomes true.
                        if (price != 0) {
                            loose_num = DecimalUtil.trim(weight / price, 4);
                        }
                        findLoose = true;
                    }
                }
            }
            // In the loose case datas holds the rows for the prefix, and the first of them is
            // used.
            if (datas != null && datas.size() > 0) {
                Sku sku = datas.get(0);
                if (sku != null) {
                    product = new Product();
                    product.setName(sku.getProduct_name());
                    product.setOriginal_price(sku.getPrice());
                    product.setPrice(sku.getPrice());
                    product.setCate_id(sku.getCate_id());
                    product.setCn_py(sku.getCn_py());
                    product.setProid(sku.getProid());
                    product.setStock_sum(sku.getStock_sum());
                    product.setStyle_id(sku.getStyle_id());
                    product.setStyle_name(sku.getStyle_name());
                    product.setUnit_name(sku.getUnit_name());
                    product.setBar_code(sku.getBar_code());
                    product.setType(sku.getType());
                    product.setLabel_print(sku.label_print);
                    product.setDescription(sku.getDescription());
                    product.setAllow_fluctuation_price(sku.allow_fluctuation_price ? "Y" : "N");
                    product.bonus_change_json = sku.bonus_change_json;
                    product.sku_no = sku.getSkuNo();
                    float discount_rate = sku.getDiscount_rate();
                    // Only a rate strictly between 0 and 10 is applied, e.g. 8.5. A rate of 0 or
                    // 10 leaves the product without a discount, and so does product.isUndiscount()
                    // reporting true.
                    if (discount_rate > 0 && discount_rate < 10 && !product.isUndiscount()) {
                        product.setDiscountRate(discount_rate);
                        product.setIs_discount(true);
                        product.setDiscount(discount_rate + "");
                    }

                    // The minimum discount rate and the VIP price come from the first Product row
                    // with this proid, not from the Sku. With no such row they stay unset.
                    List<Product> products = ProductDao.getInstance().queryProductByProid(sku.getProid());
                    if (products.size() > 0) {
                        Product product_temp = products.get(0);
                        product.setMin_discount_rate(product_temp.getMin_discount_rate());
                        product.setVip_price(product_temp.getVip_price());
                    }

                    product.setStyle_list(StyleListDao.getInstance().queryByProductId(sku.getProid()));
                    // num is stored as text: 2.5 becomes "2.5", and the default 1 becomes "1.0".
                    product.setNum(loose_num + "");
                    product.is_loose = findLoose;
                    return product;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----查询Sku失败----->" + e.getMessage());
        }
        return null;
    }

    //根据类别查找
    public List<Sku> querySkuByCateId(String cate_id) {
        List<Sku> datas = null;
        try {
            // cate_id must be non-null because equals is called on it. The marker
            // query_all_product selects every row.
            if (cate_id.equals("query_all_product")) {//全部
                datas = queryAll();
            } else {
                datas = dao.queryBuilder().where().eq("cate_id", cate_id).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按类别查找Sku失败----->" + e.getMessage());
        }
        return datas;
    }

    //根据sku_id 查询， 类型是 proid+style_id
    public Sku querySku(String sku_id) {
        List<Sku> skus = new ArrayList<>();
        try {
            // Only the first of any rows sharing this sku_id is returned. A failed query leaves
            // the list empty, so the result is null.
            skus = dao.queryBuilder().where().eq("sku_id", sku_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (skus != null && skus.size() > 0) {
            return skus.get(0);
        }
        return null;
    }

    //根据库存id查找
    public List<Sku> querySkuBySkuId(String sku_id) {
        List<Sku> datas = new ArrayList<>();
        try {
            // On failure the empty list is returned, never null.
            datas = dao.queryBuilder().where().eq("sku_id", sku_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按库存ID查找Sku失败----->" + e.getMessage());
        }
        return datas;
    }

    //按条码、商品名或拼音模糊查找
    public List<Sku> querySkuByKeywords(String barcode) {
        List<Sku> datas = null;
        try {
            // Each of the three columns matches by substring, e.g. "123" finds bar code "6901234".
            // A null argument becomes the text "%null%".
            String value = "%" + barcode + "%";
            datas = dao.queryBuilder().where().like("bar_code", value).or().like("product_name",
                    value).or().like("cn_py", value).query();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按关键字查找Sku失败----->" + e.getMessage());
        }
        return datas;
    }

    //更新SKU中库存
    public void updateBySkuId(Sku sku, HashMap<String, String> params) {
        try {
            UpdateBuilder<Sku, Integer> updateBuilder = dao.updateBuilder();
            // Every row with this sku_id gets each entry of params, with the key as the column
            // name and the value as the new value.
            updateBuilder.where().eq("sku_id", sku.getSku_id());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                updateBuilder.updateColumnValue(entry.getKey(), entry.getValue());
            }
            updateBuilder.update();
            String style_id = sku.getStyle_id();
            String proid = sku.getProid();
            // A style_id of "0" sends the same params to the product row by proid. Any other
            // style_id updates the style row with that id and proid.
            if ("0".equals(style_id)) {
                ProductDao.getInstance().updateByProid(proid, params);
            } else {
                StyleListDao.getInstance().updateByStyleId(sku.getStyle_id(), proid, params);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //销售完成后扣减库存
    // 超市版本更新 ProPoolSuper 中的库存
    // 否则更新本地sku信息，以及 ProductDao、StyleListDao 中的库存
    public synchronized void updateStockSum(Order order) {
        // The method is synchronized, so two sales on this instance cannot interleave their read,
        // subtract and write on the same stock.
        try {
            List<OrderPro> prolist = order.prolist;
            if (prolist == null || prolist.isEmpty()) {
                return;
            }

            boolean isSuper = ShopConfUtils.get().isSuperMarket();
            for (OrderPro p : prolist) {
                try {
                String proid = p.proid;
                String style_id = p.style_id;

                if (isSuper) {
                    //超市版本只走 ProPoolSuper
                    SuperProduct superProduct = ProPoolSuper.get().getProByBarcode(p.getBarcode());
                    if (superProduct == null) {
                        continue;
                    }

                    // For example, stock "10" minus num 2.5 gives 7.5, kept to 4 decimals. Only
                    // the pool object changes, and nothing is written to the Sku table.
                    String stock_old = superProduct.stock_sum;
                    float oldFloat = Float.parseFloat(stock_old);
                    float stock_sum = oldFloat - p.num;

                    superProduct.stock_sum = DecimalUtil.trim2Str(stock_sum, 4);
                } else {
                    // The key is proid followed by style_id, the same form querySku expects for
                    // sku_id.
                    Sku sku = querySku(proid + style_id);
                    if (sku != null) {
                        float stock_sum = Float.parseFloat(sku.getStock_sum()) - p.num;
                        // Rounded to 2 decimals here, while the supermarket branch keeps 4.
                        stock_sum = DecimalUtil.trimByStrValue(stock_sum, 2);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("stock_sum", stock_sum + "");
                        // updateBySkuId also writes the product or style row chosen by the Sku's
                        // own style_id. The loop below writes again, choosing the row by the order
                        // line's style_id and each product's style list.
                        updateBySkuId(sku, params);

                        List<Product> products = ProductDao.getInstance().queryProductByProid(proid);
                        // A product with styles gets the new stock on the style row with this
                        // style_id and proid. A product without styles gets it on its own row.
                        for (Product product : products) {
                            Collection<StyleList> styles = product.getStyle_list();
                            if (styles != null && styles.size() > 0) {
                                StyleListDao.getInstance().updateByStyleId(style_id, proid, params);
                            } else {
                                ProductDao.getInstance().updateByProid(proid, params);
                            }
                        }
                    }
                }

                } catch (Exception e) {
                    // A failing line is skipped and the loop goes on with the next one.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
