/*
 * Reads and writes Product rows through the ORMLite dao inherited from BaseDao, and keeps the
 * in-memory catalogue in App.productListBean in step when prices, stock or barcodes change. Most
 * list queries attach each product's style list from StyleListDao, one extra query per product,
 * while the single-product lookups by proid return rows without it. Barcode search skips the
 * database and reads the App.barcode_product map instead. A second storage path serialises
 * products as JSON into ProductJson rows through ProductJsonDao. The mLoaded and
 * uploadAiPluAfterLoaded flags let add and setUploadAiPluAfterLoaded be called in either order and
 * still send products to the AI scale once both have happened.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductJson;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductDao extends BaseDao<Product> {
    private static final String TAG = ProductDao.class.getCanonicalName();

    /**
     * Holds the instance built by getInstance; it stays null until the first call.
     */
    public static ProductDao mProductDao;

    /**
     * Lazily builds the one instance; the constructor is private, so code outside this class gets
     * the dao only through here.
     */
    public static ProductDao getInstance() {
        if(mProductDao == null) {
            synchronized(ProductDao.class) {
                if(mProductDao == null) {
                    mProductDao = new ProductDao();
                }
            }
        }
        return mProductDao;
    }

    private ProductDao() {}

    @Override
    protected Class getTableClass() {
        return Product.class;
    }

    /**
     * Becomes true after the first add and is never reset; setUploadAiPluAfterLoaded reads it to
     * decide whether products already exist to upload.
     */
    private boolean mLoaded;
    /**
     * Once set, every later add also uploads the batch it has just stored to the AI scale.
     */
    private boolean uploadAiPluAfterLoaded;

    /**
     * Collects the VipPrice entries of the whole batch into one list and writes them with a single
     * add after the products themselves, so a batch where no product has member prices makes no
     * VipPrice write.
     */
    @Override
    public void add(List<Product> obj) {
        VipPriceDao vipPriceDao = new VipPriceDao();
        List<VipPrice> vipPriceList = new ArrayList<>();
        for(Product product : obj) {
            if(product.getVip_price() != null) {
                for(VipPrice vip_price : product.getVip_price()) {
                    // Sets the back-reference the stored VipPrice row uses to point at its
                    // product.
                    vip_price.product = product;
                    vipPriceList.add(vip_price);
                }
            }
            if (product.getBonus_change() != null) {
                product.bonus_change_json = JsonUtil.toJson(product.getBonus_change());//用于保存到db
            }
        }

        super.add(obj);
        if(vipPriceList.size() > 0) {
            vipPriceDao.add(vipPriceList);
        }

        mLoaded = true;
        if (uploadAiPluAfterLoaded) {
            // Uploads only this batch, not the whole table; setUploadAiPluAfterLoaded uploads
            // everything when it is called after loading.
            AIScalesUtils.get().uploadItemData(obj);
        }
    }


    /**
     * Loads every row, then fills each product's style list with one StyleListDao query per
     * product; a null from queryAll is passed back unchanged.
     */
    public ArrayList<Product> queryAllProduct() {
        ArrayList<Product> objs = queryAll();
        if(objs != null){
            for(Product product : objs) {
                product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
            }
        }
        return objs;
    }

    /**
     * Exact match on cate_id with style lists attached; returns null, not an empty list, when the
     * query throws.
     */
    public List<Product> queryProductByCateId(String cate_id) {
        List<Product> products = null;
        try {
            products = dao.queryBuilder().where().eq("cate_id", cate_id).query();
            for(Product product : products) {
                product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按类别查找Product失败----->" + e.getMessage());
        }
        return products;
    }

    /**
     * Same as the category lookup but on the type column, also returning null on failure.
     */
    public List<Product> queryProductByType(String type) {
        List<Product> products = null;
        try {
            products = dao.queryBuilder().where().eq("type", type).query();
            for(Product product : products) {
                product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----料品查询失败----->" + e.getMessage());
        }
        return products;
    }


    /**
     * Wraps every product whose type is the literal 加料 as a SubPro after attaching its style list;
     * on a failure the list built so far is returned, which may be empty.
     */
    public ArrayList<SubPro> querySubPro() {
        ArrayList<SubPro> subpros = new ArrayList<>();
        try {
            List<Product> products = dao.queryBuilder().where().eq("type", "加料").query();
            for(Product product : products) {
                product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
                SubPro subPro = new SubPro(product);
                subpros.add(subPro);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----料品查询失败----->" + e.getMessage());
        }
        return subpros;
    }

    /**
     * In barcode mode the keyword must equal a key of App.barcode_product exactly, the database is
     * not touched and no style list is attached, giving zero or one product. Otherwise the keyword
     * becomes a substring pattern matched against bar_code, name, no or cn_py; for example 12
     * becomes %12% and matches a product named A120 or one whose barcode contains 12.
     */
    public List<Product> queryProductByKeywords(boolean isbarcode, String keywords) {
        List<Product> products = null;
        if (isbarcode) {
            //条码完全一致点菜
            Product temp = App.barcode_product.get(keywords);
            products = new ArrayList<>();
            if (temp != null) products.add(temp);
        } else
            try {
                keywords = "%" + keywords + "%";
                Where where = dao.queryBuilder().where().like("bar_code", keywords).or().like("name", keywords)
                        .or().like("no", keywords).or().like("cn_py", keywords);
                products = where.query();
                for(Product product : products) {
                    product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
                }
            } catch (SQLException e) {
                e.printStackTrace();
                App.log("----按关键字查找Product失败----->" + e.getMessage());
            }
        return products;
    }


    /**
     * key is used directly as the column name, so it must be a column of the Product table;
     * returns null when the query throws.
     */
    public List<Product> queryProductByKeyValue(String key, String value) {
        List<Product> products = null;
        try {
            products = dao.queryBuilder().where().eq(key, value).query();
            for(Product product : products) {
                product.setStyle_list(StyleListDao.getInstance().queryByProductId(product.getProid()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----精确查找----->" + e.getMessage());
        }
        return products;
    }

    /**
     * Returns all rows with this proid, without style lists; if the query throws, the empty list
     * created first is returned instead of null.
     */
    public List<Product> queryProductByProid(String proid) {
        List<Product> products = new ArrayList<>();
        try {
            products = dao.queryBuilder().where().eq("proid", proid).query();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按proid查找Product失败----->" + e.getMessage());
        }
        return products;
    }

    /**
     * First row with this proid, or null when none matches or the query fails; the style list is
     * not attached.
     */
    public Product queryByProId(String proid) {
        try {
            return dao.queryBuilder().where().eq("proid", proid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----按proid查找Product失败----->" + e.getMessage());
        }
        return null;
    }

    /**
     * Every entry is written as a column name and value to all rows with this proid, but only
     * price, stock_sum and bar_code are copied into the matching products of App.productListBean;
     * any other key changes the database alone. A failed update throws before the in-memory copy
     * is reached, so that list is left unchanged.
     */
    public void updateByProid(String proid, HashMap<String, String> updateFields) {
        try {
            UpdateBuilder<Product, Integer> ub = dao.updateBuilder();
            ub.where().eq("proid", proid);
            for(Map.Entry<String, String> entry : updateFields.entrySet()) {
                ub.updateColumnValue(entry.getKey(), entry.getValue());
            }
            ub.update();
            ProductList productListBean = App.productListBean;
            if (productListBean != null) {
                Collection<Product> objs = productListBean.getProlist();
                if (objs != null) {
                    for (Product product : objs) {
                        if (proid.equals(product.getProid())) {
                            for(Map.Entry<String, String> entry : updateFields.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                switch (key) {
                                    case "price":
                                        product.setPrice(value);
                                        break;
                                    case "stock_sum":
                                        product.setStock_sum(value);
                                        break;
                                    case "bar_code":
                                        product.setBar_code(value);
                                        break;
                                }

                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * With data4json true the Product table is not touched: the price changes only in
     * App.productListBean and the whole list is re-serialised into the first ProductJson row, and
     * nothing happens when that list or its prolist is null. Otherwise the first Product row with
     * this proid is updated and every matching in-memory product gets the same price.
     */
    public void updateByProId(boolean data4json, String proid, String price) {
        if (data4json) {
            ProductList productListBean = App.productListBean;
            if (productListBean != null) {
                Collection<Product> objs = productListBean.getProlist();
                if (objs != null) {
                    for (Product product : objs) {
                        if (proid.equals(product.getProid())) {
                            product.setPrice(price);
                        }
                    }
                    App.productListBean = productListBean;

                    ProductJsonDao productJsonDao = ProductJsonDao.getInstance();
                    ArrayList<ProductJson> productJsonBeans = productJsonDao.queryAll();
                    // Only the first stored ProductJson row is rewritten, the same row
                    // storeProductListBean reads the list back from.
                    if (productJsonBeans != null && productJsonBeans.size() > 0) {
                        ProductJson productJsonBean = productJsonBeans.get(0);
                        if (productJsonBean != null) {
                            String obj_json = JsonUtil.toJson(App.productListBean);
                            productJsonDao.updateById(productJsonBean.getId(), obj_json);
                        }
                    }
                }
            }
        } else {
            try {
                Product product = dao.queryBuilder().where().eq("proid", proid).queryForFirst();
                if (product != null) {
                    product.setPrice(price);
                    dao.update(product);
                }

                // The in-memory list is updated even when no database row matched the proid.
                ProductList productListBean = App.productListBean;
                if (productListBean != null) {
                    Collection<Product> objs = productListBean.getProlist();
                    if (objs != null) {
                        for (Product _product : objs) {
                            if (proid.equals(_product.getProid())) {
                                _product.setPrice(price);
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Treats each ProductJson row as a JSON array of SuperProduct, removes the first entry with
     * this barcode, writes that row back and stops, so later rows and later duplicates in the same
     * row keep their entries. Rows with empty content are skipped, and nothing is written when no
     * entry matches.
     */
    public void deleteByBarcode(String barcode) {
        ProductJsonDao productJsonDao = ProductJsonDao.getInstance();
        List<Integer> ids = productJsonDao.getAllIds();
        if (ids == null) return;

        List<Integer> copy = new ArrayList<>(ids);
        for (Integer id : copy) {
            String content = productJsonDao.getContentById(id);
            if (TextUtils.isEmpty(content)) continue;
            Type type = new TypeToken<ArrayList<SuperProduct>>() {
            }.getType();
            ArrayList<SuperProduct> superProducts = JsonUtil.fromJson(content, type);
            boolean isSuccess = false;
            // The iterator's remove lets the entry be dropped from the list during the walk
            // without a ConcurrentModificationException.
            for (Iterator<SuperProduct> it = superProducts.iterator(); it.hasNext(); ) {
                SuperProduct superProduct = it.next();
                if (superProduct != null && barcode.equals(superProduct.bar_code)) {
                    it.remove();
                    content = JsonUtil.toJson(superProducts);
                    productJsonDao.updateById(id, content);
                    isSuccess = true;
                    break;
                }
            }
            if (isSuccess) break;
        }
    }

    /**
     * An empty list writes nothing; otherwise every product is converted with replaceV2 and all
     * are stored as one JSON array in a new ProductJson row, added beside any existing rows.
     */
    public void addProductJson(List<Product> objects) {
        if(objects.size() == 0) return;
        ProductJsonDao productJsonDao = ProductJsonDao.getInstance();
        List<SuperProduct> superProducts = new ArrayList<>();
        for (Product product : objects) {
            SuperProduct superProduct = new SuperProduct();
            superProduct.replaceV2(product);
            superProducts.add(superProduct);
        }
        ProductJson productJsonBean = new ProductJson();
        productJsonBean.setContent(JsonUtil.toJson(superProducts));
        productJsonDao.add(productJsonBean);
    }
    /**
     * Turns promotion items into order items: each proid is looked up and unknown ones are
     * skipped, the style is loaded by sku number unless it is "0" or the product has no style
     * list, and the quantity is trimmed by DecimalUtil.trim2Str before the product is wrapped in
     * an OrderPro.
     */
    public ArrayList<OrderPro> trans(ArrayList<PromotionPro> promotionProArrayList) {
        ArrayList<OrderPro> proList = new ArrayList<>();
        for (PromotionPro pm : promotionProArrayList) {
            Product product = this.queryByProId(pm.proid);
            if (product != null) {
                if (!pm.getSkuNo().equals("0") && product.getStyle_list() != null) {
                    product.style = StyleListDao.getInstance().queryById(pm.getSkuNo());
                }
                product.setNum(DecimalUtil.trim2Str(pm.num));
                proList.add(new OrderPro(product));
            }
        }
        return proList;
    }

    /**
     * Sets the flag for future adds and, if products were already added, uploads the whole table
     * with style lists at once, since the earlier adds may have run without uploading.
     */
    public void setUploadAiPluAfterLoaded() {
        this.uploadAiPluAfterLoaded = true;
        if (mLoaded) AIScalesUtils.get().uploadItemData(queryAllProduct());
    }
}
