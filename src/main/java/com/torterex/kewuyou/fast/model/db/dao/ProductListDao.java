/*
 * Binds BaseDao to the ProductList table behind a lazily created single instance; it adds no
 * queries, so every read and write goes through the inherited BaseDao methods.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.ProductList;

public class ProductListDao extends BaseDao {

    private static final String TAG = ProductListDao.class.getCanonicalName();

    public static ProductListDao mProductListDao;

    public static ProductListDao getInstance() {
        if (mProductListDao == null) {
            synchronized (ProductListDao.class) {
                if (mProductListDao == null) {
                    mProductListDao = new ProductListDao();
                }
            }
        }
        return mProductListDao;
    }

    private ProductListDao() {}

    @Override
    protected Class getTableClass() {
        return ProductList.class;
    }

}
