/*
 * Binds BaseDao to the PromotionBean table behind a lazily created shared instance; no queries are
 * added, so all access uses the inherited BaseDao methods.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.module.promotion.PromotionBean;

@SuppressWarnings("Duplicates")
public class PromotionsDao extends BaseDao<PromotionBean> {
    public static PromotionsDao mPromotionPlanDao;

    public static PromotionsDao getInstance() {
        if(mPromotionPlanDao == null) {
            synchronized (PromotionsDao.class) {
                if(mPromotionPlanDao == null) {
                    mPromotionPlanDao = new PromotionsDao();
                }
            }
        }
        return mPromotionPlanDao;
    }

    @Override
    protected Class getTableClass() {
        return PromotionBean.class;
    }
}
