/*
 * Gives row-level access to ProductJson rows, whose content column holds a JSON string, and
 * rebuilds the product catalogue from them. storeProductListBean parses only the first row into a
 * ProductList; storeProductList and storeCateList copy its lists out, and the three map builders
 * index a product list by barcode or proid. updateById, getContentById and getAllIds are the calls
 * ProductDao uses to read and rewrite single rows.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductJson;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.StyleList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProductJsonDao extends BaseDao<ProductJson> {

    private static final String TAG = ProductJsonDao.class.getCanonicalName();

    public static ProductJsonDao mProductJsonDao;

    /**
     * Lazily builds the one instance behind the private constructor.
     */
    public static ProductJsonDao getInstance() {
        if (mProductJsonDao == null) {
            synchronized (ProductJsonDao.class) {
                if (mProductJsonDao == null) {
                    mProductJsonDao = new ProductJsonDao();
                }
            }
        }
        return mProductJsonDao;
    }

    private ProductJsonDao() {}


    /**
     * Replaces only the content column of the row with this id; an unknown id updates nothing and
     * a failure is only printed.
     */
    public void updateById(int id, String obj_json) {
        try {

            UpdateBuilder<ProductJson, Integer> ub = dao.updateBuilder();
            ub.where().eq("id", id);
            ub.updateColumnValue("content", obj_json);
            ub.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the row is missing, its content is null, or the query fails.
     */
    public String getContentById(int id) {
        String result = null;
        try {
            ProductJson productJson = dao.queryForId(id);
            if (productJson != null) {
                result = productJson.getContent();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads ids with raw SQL against the productjson table and parses each first column as an int;
     * on a query failure the empty list is returned, so callers never get null.
     */
    public List<Integer> getAllIds() {
        List<Integer> result = null;
        try {
            GenericRawResults<String[]> results = dao.queryRaw("SELECT id FROM productjson");
            List<String[]> list = results.getResults();
            if (list != null) {
                result = new ArrayList<>();
                for (String[] values: list) {
                    result.add(Integer.parseInt(values[0]));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result == null ? Collections.<Integer>emptyList() : result;
    }

    @Override
    protected Class getTableClass() {
        return ProductJson.class;
    }

    /**
     * Only the first row from queryAll is read; null when there are no rows, its content is empty,
     * or parsing yields null.
     */
    public ProductList storeProductListBean() {
        ArrayList<ProductJson> productJsonBeans = this.queryAll();
        if (productJsonBeans != null && productJsonBeans.size() > 0) {
            ProductJson productJsonBean = productJsonBeans.get(0);
            if (productJsonBean != null) {
                String productListBean_json = productJsonBean.getContent();
                if (!TextUtils.isEmpty(productListBean_json)) {
                    ProductList productListBean = JsonUtil.fromJson(productListBean_json, ProductList.class);
                    if (productListBean != null) {
                        return productListBean;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Copies prolist into a new list, so removing items from the result leaves the bean's list
     * alone; the bean and its prolist must not be null.
     */
    public ArrayList<Product> storeProductList(ProductList productListBean) {
        ArrayList<Product> productList = new ArrayList<>(productListBean.getProlist());
        return productList;
    }

    /**
     * Same copy for catelist, with the same non-null requirement.
     */
    public ArrayList<Cate> storeCateList(ProductList productListBean) {
        ArrayList<Cate> cateList = new ArrayList<Cate>(productListBean.getCatelist());
        return cateList;
    }

    /**
     * Products without a barcode are left out, and when two share a barcode the later one in the
     * list wins.
     */
    public HashMap<String, Product> storeProductByBarcode(ArrayList<Product> productList) {
        HashMap<String, Product> result = new HashMap<>();
        if (productList != null) {
            for (Product product : productList) {
                String bar_code = product.getBar_code();
                if (!TextUtils.isEmpty(bar_code)) {
                    result.put(bar_code, product);
                }
            }
        }
        return result;
    }

    /**
     * Keyed by proid, skipping empty ones; a later product with the same proid replaces the
     * earlier entry, and each product's flavor list must be non-null for the copy.
     */
    public HashMap<String, ArrayList<Flavor>> storeFlavorByProid(ArrayList<Product> productList) {
        HashMap<String, ArrayList<Flavor>> result = new HashMap<>();
        if (productList != null) {
            for (Product product : productList) {
                String proid = product.getProid();
                if (!TextUtils.isEmpty(proid)) {
                    ArrayList<Flavor> flavors = new ArrayList<Flavor>(product.getFlavor());
                    result.put(proid, flavors);
                }
            }
        }
        return result;
    }

    /**
     * Same rules as the flavor map, applied to style lists.
     */
    public HashMap<String, ArrayList<StyleList>> storeStyleListByProid(ArrayList<Product> productList) {
        HashMap<String, ArrayList<StyleList>> result = new HashMap<>();
        if (productList != null) {
            for (Product product : productList) {
                String proid = product.getProid();
                if (!TextUtils.isEmpty(proid)) {
                    ArrayList<StyleList> stylelist = new ArrayList<StyleList>(product.getStyle_list());
                    result.put(proid, stylelist);
                }
            }
        }
        return result;
    }
}
