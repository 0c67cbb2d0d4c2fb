/*
 * Manages the StyleList table through a lazily created shared instance. add walks the styles
 * before saving them: it links each VIP price back to its style, gathers them into one list and
 * stores each style's bonus_change as JSON. It then saves the styles through the base class and
 * the gathered VipPrice rows through a new VipPriceDao. Lookups go by proid or id. Updates write
 * the given column values by style id, limited to one proid when one is given.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.text.TextUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.VipPrice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleListDao extends BaseDao<StyleList> {
    public static StyleListDao mStyleListDao;
    private static final String TAG = "com.torterex.kewuyou.fast.model.db.dao.StyleListDao";

    public static StyleListDao getInstance() {
        if (mStyleListDao == null) {
            synchronized (StyleListDao.class) {
                if (mStyleListDao == null)
                    mStyleListDao = new StyleListDao();
            }
        }
        return mStyleListDao;
    }

    /**
     * The private constructor means instances come only from getInstance.
     */
    private StyleListDao() {

    }

    @Override
    protected Class getTableClass() {
        return StyleList.class;
    }

    @Override
    public void add(List data) {
        VipPriceDao vipPriceDao = new VipPriceDao();
        List<VipPrice> vip_prices = new ArrayList<>();
        for (Object obj : data) {
            // Every element must be a StyleList, or the cast throws ClassCastException.
            StyleList styleList = (StyleList) obj;
            if (styleList.getVip_price() != null) {
                for (VipPrice vipPrice : styleList.getVip_price()) {
                    vipPrice.styleList = styleList;
                    vip_prices.add(vipPrice);
                }
            }
            if (styleList.getBonus_change() != null) {
                // The JSON is set before super.add, so the saved row already carries it.
                styleList.bonus_change_json = JsonUtil.toJson(styleList.getBonus_change());
            }
        }
        super.add(data);
        // No VipPrice insert is made when no style had VIP prices.
        if (vip_prices.size() > 0) {
            vipPriceDao.add(vip_prices);
        }
    }

    public void deleteByShoppingCartId() {
        try {
            DeleteBuilder<StyleList, Integer> deleteBuilder = dao.deleteBuilder();
            // Deletes every style row whose shoppingCart_id is set. Rows where it is null are
            // kept.
            deleteBuilder.where().isNotNull("shoppingCart_id");
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据proid查找
    public List<StyleList> queryByProductId(String proid) {
        List<StyleList> datas = null;
        try {
            // A null or empty proid falls back to every row, not to none.
            if (!TextUtils.isEmpty(proid))
                datas = dao.queryBuilder().where().eq("proid", proid).query();
            else
                datas = queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----查询StyleList失败----->" + e.getMessage());
        }
        return datas;
    }

    /**
     * 只按规格id更新，不限定proid
     *
     * @param styleId 规格id
     * @param params  列名与新值
     */
    public void updateByStyleId(String styleId, HashMap<String, String> params) {
        // Passing an empty proid makes the three-argument version match by id alone.
        updateByStyleId(styleId, "", params);
    }

    //更新库存
    public void updateByStyleId(String styleId, String proid, HashMap<String, String> params) {
        try {
            UpdateBuilder<StyleList, Integer> updateBuilder = dao.updateBuilder();
            if (TextUtils.isEmpty(proid)) {
                updateBuilder.where().eq("id", styleId);
            } else {
                // Both conditions must hold, so a style id under another proid is left untouched.
                updateBuilder.where().eq("id", styleId).and().eq("proid", proid);
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                updateBuilder.updateColumnValue(entry.getKey(), entry.getValue());
            }
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public StyleList queryById(String id) {
        StyleList styleList = null;
        try {
            // Returns null both when nothing matches and when the query fails.
            styleList = dao.queryBuilder().where().eq("id", id).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return styleList;
    }
}
