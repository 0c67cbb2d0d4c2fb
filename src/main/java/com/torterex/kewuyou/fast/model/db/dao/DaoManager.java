/*
 * Keeps one instance of each DAO per manager, created on first request by reflection and cached by
 * class name, plus a PrintDao held in its own field. Typed getters such as getSkuDao only call
 * getDaoByCls with their class. setEmpty drops the manager and every cached DAO, so the next get
 * builds fresh ones whose constructors read the preferences stored at that time.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.db.table.PrintDataDao;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Dao管理器，直接使用getDaoByCls方法，传Dao类Class类型，自动单例管理
 */
public class DaoManager {

    private static DaoManager instance;

    private Context context;
    private PrintDao mPrinterDao;
    private Map<String, BaseDao<?>> mDaoMap = new HashMap<>();

    public static DaoManager get() {

        // Created on the first call, using the application context from App.
        if (instance == null) {
            instance = new DaoManager(App.getContext());
        }

        return instance;
    }

    private DaoManager(Context context) {
        this.context = context;
    }

    public PrintDao getPrinterDao() {

        if (mPrinterDao == null) {
            mPrinterDao = new PrintDao();
        }

        return mPrinterDao;
    }
    public PromotionsDao getPromotionDao(){
        return getDaoByCls(PromotionsDao.class);
    }
    public SkuDao getSkuDao(){
        return getDaoByCls(SkuDao.class);
    }
    public PromotionPlanDao getPromotionPlanDao(){
        return getDaoByCls(PromotionPlanDao.class);
    }
    public ProductDao getProductDao(){
        return getDaoByCls(ProductDao.class);
    }
    public HangupOrderDao getHangupOrderDao(){return getDaoByCls(HangupOrderDao.class);}
    public ShoppingCartDao getShoppingCartDao(){return getDaoByCls(ShoppingCartDao.class);}
    public OpLogDao getOpLogDao(){return getDaoByCls(OpLogDao.class);}
    public TableGroupDao getTableGroupDao(){return getDaoByCls(TableGroupDao.class);}
    public KvDao getKvDao(){return getDaoByCls(KvDao.class);}
    public PracticeDao getPracticeDao(){return getDaoByCls(PracticeDao.class);}
    public OrderPaySyncDao getOrderPaySyncDao(){return getDaoByCls(OrderPaySyncDao.class);}
    public OrderDeliverySyncDao getOrderDeliverySyncDao(){return getDaoByCls(OrderDeliverySyncDao.class);}
    public PrintDataDao getPrintDataDao(){return getDaoByCls(PrintDataDao.class);}

    /**
     * 获得Dao实例，单例管理
     */
    public <T extends BaseDao<?>> T getDaoByCls(Class<? extends BaseDao<?>> cls) {

        T daoInstance = null;

        String daoName = cls.getName();

        BaseDao<?> d = mDaoMap.get(daoName);

        if (d == null) {

            try {

                // Uses the declared no-argument constructor and makes it accessible, so private
                // constructors work too; a class without one throws, the error is printed and null
                // is returned.
                Constructor<?> c = cls.getDeclaredConstructor();

                c.setAccessible(true);

                daoInstance = (T) c.newInstance();

                // Only a successfully built instance is cached, so a class that failed is tried
                // again on the next call.
                mDaoMap.put(daoName, daoInstance);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The unchecked cast trusts the caller's target type; assigning the result to a
            // different DAO type fails with ClassCastException at the call site.
            daoInstance = (T) d;
        }

        return daoInstance;

    }

    /**
     * 清空所有Dao实例
     */
    public static void setEmpty() {

        // Clears the cache before dropping the manager; DAOs still held by callers keep working
        // but are no longer handed out.
        if (instance != null) {
            instance.mPrinterDao = null;
            instance.mDaoMap.clear();
        }

        instance = null;

    }
}
