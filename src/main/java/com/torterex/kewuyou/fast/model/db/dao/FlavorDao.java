/*
 * Table access for Flavor rows through one shared instance from getInstance, adding a lookup of
 * flavors by product ID.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.Flavor;

import java.sql.SQLException;
import java.util.ArrayList;

public class FlavorDao extends BaseDao<Flavor> {

    private static final String TAG = FlavorDao.class.getName();

    public static FlavorDao mFlavorDao;

    public static FlavorDao getInstance(){
        if (mFlavorDao == null) {
            synchronized (FlavorDao.class) {
                if (mFlavorDao == null) {
                    mFlavorDao = new FlavorDao();
                }
            }
        }
        return mFlavorDao;
    }

    private FlavorDao() {
        //不可被实例化
    }

    @Override
    protected Class getTableClass() {
        return Flavor.class;
    }

    /** 根据商品ID查询口味集合，ID为空时返回全部
     */
    public ArrayList<Flavor> queryByProductId(String productId){
        ArrayList<Flavor> flavors = new ArrayList<>();
        try {
            // TextUtils.isEmpty treats both null and empty text as missing, and either one returns
            // every flavor instead of filtering on the proid column.
            if(!TextUtils.isEmpty(productId)){//根据商品id查询口味
                flavors.addAll(dao.queryBuilder().where().eq("proid", productId).query());
            }else {
                // Replaces the local list with the result of queryAll; if the filtered query
                // throws instead, the empty list is returned, never null.
                flavors = queryAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return flavors;
    }


}
