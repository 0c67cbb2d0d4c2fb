/*
 * Table access for Cate rows through one shared instance that getInstance creates with
 * double-checked locking. The private constructor still runs the base constructor, so the database
 * is chosen from the preferences stored at first use.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.Cate;

public class CateDao extends BaseDao<Cate> {

    private static final String TAG = CateDao.class.getName();

    public static CateDao mCateDao;

    public static CateDao getInstance(){
        if (mCateDao == null) {
            synchronized (CateDao.class) {
                if (mCateDao == null) {
                    mCateDao = new CateDao();
                }
            }
        }
        return mCateDao;
    }
    private CateDao() {
        //不可被实例化
    }

    @Override
    protected Class getTableClass() {
        return Cate.class;
    }

}
