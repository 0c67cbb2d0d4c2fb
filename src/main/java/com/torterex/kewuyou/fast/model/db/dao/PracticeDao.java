/*
 * Holds practice orders through a shared BaseDao instance and prunes those older than seven days.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.PracticeOrder;

import java.util.Date;
import java.util.List;

public class PracticeDao extends BaseDao<PracticeOrder> {
    public static PracticeDao mSeckillDao;

    @Override
    protected Class getTableClass() {
        return PracticeOrder.class;
    }

    public static PracticeDao getInstance() {
        if (mSeckillDao == null) {
            synchronized (SeckillDao.class) {
                if (mSeckillDao == null) {
                    mSeckillDao = new PracticeDao();
                }
            }
        }
        return mSeckillDao;
    }


    public static void DeleteWeekAgoDate() {
        List<PracticeOrder> items = DaoManager.get().getPracticeDao().queryAll();
        if (!items.isEmpty()) {
            for (PracticeOrder po : items) {
                // 7 * 24 * 3600 * 1000L is 604,800,000 ms, one week; the int product 604,800 stays
                // in range before widening to long. Each old row is deleted by id through
                // DaoManager's practice dao. queryAll must not return null here.
                if (new Date().getTime() - po.getTimeMillion() >= 7 * 24 * 3600 * 1000L) {
                    DaoManager.get().getPracticeDao().deleteById(po.getId());
                }
            }
        }
    }
}
