/*
 * Saves a retail product list locally by splitting it into chunks of at most 500 products, each
 * stored as a JSON array in its own ProductJson row, with categories kept through CateDao.
 * save2Local replaces the contents of both, and getLocalData joins every row back into one
 * ProListResult.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.ProListResult;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductJson;

import java.util.ArrayList;
import java.util.List;

public class RetailProductJsonDao extends BaseDao<ProductJson> {

    private static final String TAG = RetailProductJsonDao.class.getCanonicalName();

    public static RetailProductJsonDao mProductJsonDao;

    public static RetailProductJsonDao getInstance() {
        if (mProductJsonDao == null) {
            synchronized (RetailProductJsonDao.class) {
                if (mProductJsonDao == null) {
                    mProductJsonDao = new RetailProductJsonDao();
                }
            }
        }
        return mProductJsonDao;
    }

    private RetailProductJsonDao() {}

    /**
     * Existing rows and categories are deleted before anything is checked, so an empty product
     * list leaves both empty and its categories unsaved.
     */
    public static void save2Local(ProListResult data) {
        RetailProductJsonDao productJsonDao = RetailProductJsonDao.getInstance();
        productJsonDao.deleteAll();
        CateDao cateDao = CateDao.getInstance();
        cateDao.deleteAll();
        List<Product> pros = data.prolist;
        int total = pros.size();
        if(total == 0) return;
        int item_count = 500;// 每个json放多少个商品
        // For 1200 products this gives 1200/500 + 1 = 3 chunks, [0,500), [500,1000) and
        // [1000,1200); for exactly 500 the decrement below brings the count down to 1.
        int json_count = (total / item_count) + 1;
        if (total == item_count) {
            json_count--;
        }
        List<ProductJson> jsonBeans = new ArrayList<>();
        for (int i = 0; i < json_count; i++) {
            int index_start = i * item_count;
            int index_end = index_start + item_count;
            if (index_end > total) {
                index_end = total;
            }
            // Handles the other exact multiples: for 1000 products the count is 3, but the third
            // chunk would start at 1000, so the loop stops after two.
            if (index_start >= index_end) {
                break;
            }
            //subList -- [startIndex, stopIndex)
            List<Product> proj = pros.subList(index_start, index_end);
            ProductJson jsonBean = new ProductJson();
            jsonBean.setContent( JsonUtil.toJson(proj));
            jsonBeans.add(jsonBean);
        }

        //每一条数据为一组料品的json数据
        productJsonDao.add(jsonBeans);
        //分类数据
        List<Cate> cates = data.catelist;
        if(cates != null) {
            cateDao.add(cates);
        }
    }

    /**
     * Products come back in the order queryAll returns the rows, and the category list is copied
     * from the CateDao queryAll result, which must not be null.
     */
    public ProListResult getLocalData() {
        ProListResult data = new ProListResult();
        data.prolist = new ArrayList<>();
        RetailProductJsonDao jsonDao = RetailProductJsonDao.getInstance();
        ArrayList<ProductJson> jsonBeanAll = jsonDao.queryAll();
        for (ProductJson productJson : jsonBeanAll) {
            List<Product> products = JsonUtil.fromJson(productJson.getContent(), new TypeToken<ArrayList<Product>>(){}.getType());
            data.prolist.addAll(products);
        }
        CateDao cateDao = CateDao.getInstance();
        ArrayList<Cate> cates = cateDao.queryAll();
        data.catelist = new ArrayList<>(cates);

        return data;
    }

    @Override
    protected Class getTableClass() {
        return ProductJson.class;
    }

}
