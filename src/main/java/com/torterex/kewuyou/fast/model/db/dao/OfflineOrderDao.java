/*
 * Hands out one lazily created data-access object for the OfflineOrder table. It adds no
 * operations of its own, and getTableClass tells BaseDao which entity it serves.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.OfflineOrder;

public class OfflineOrderDao extends BaseDao<OfflineOrder> {
    private static final String TAG = OfflineOrderDao.class.getName();

    public static OfflineOrderDao mOfflineOrderDao;

    public static OfflineOrderDao getInstance() {
        if (mOfflineOrderDao == null) {
            synchronized (OfflineOrderDao.class) {
                if (mOfflineOrderDao == null) {
                    mOfflineOrderDao = new OfflineOrderDao();
                }
            }
        }
        return mOfflineOrderDao;
    }

    @Override
    protected Class getTableClass() {
        return OfflineOrder.class;
    }
}
