package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Seckill;

import java.sql.SQLException;
import java.util.List;

public class SeckillDao extends BaseDao<Seckill> {

    public static SeckillDao mSeckillDao;
    public static SeckillDao getInstance(){
        if(mSeckillDao == null){
            synchronized (SeckillDao.class){
                if(mSeckillDao == null){
                    mSeckillDao = new SeckillDao();
                }
            }
        }
        return mSeckillDao;
    }

    private SeckillDao() {}

    @Override
    protected Class getTableClass() {
        return Seckill.class;
    }

    /**
     * True when a stored seckill of this product is on sale. The product's discount rate is set
     * from every such entry, so the last one wins. Returns false if the query fails.
     */
    public boolean containsPro(Product product) {
        boolean contains = false;
        try {
            List<Seckill> seckills = dao.queryForAll();
            for (Seckill s: seckills) {
                if (s.isOnSale() && TextUtils.equals(s.proId, product.getProid())) {
                    product.setDiscountRate(s.discountRate);
                    contains = true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contains;
    }

}
