/*
 * Provides a lazily created shared DAO for VipPrice rows. StyleListDao.add fills this table with
 * each style's VIP prices, through its own new VipPriceDao.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.VipPrice;

public class VipPriceDao extends BaseDao<VipPrice> {
    public static VipPriceDao mVipPriceDao;

    public static VipPriceDao getInstance() {
        if (mVipPriceDao == null) {
            synchronized (ProductDao.class) {
                if (mVipPriceDao == null)
                    mVipPriceDao = new VipPriceDao();
            }
        }
        return mVipPriceDao;
    }

    @Override
    protected Class getTableClass() {
        return VipPrice.class;
    }
}
