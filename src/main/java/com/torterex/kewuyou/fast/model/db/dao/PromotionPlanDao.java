/*
 * Keeps the full list of promotion plans as one JSON string in a single PromotionPlanTableModel
 * row. updatePromotion serialises the list through genModel and overwrites that row, and
 * getPromotionPlanList parses the first row back; both report failures through Logger.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.PromotionPlan;
import com.torterex.kewuyou.fast.model.bean.PromotionPlanTableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PromotionPlanDao extends BaseDao<PromotionPlanTableModel> {
    public static PromotionPlanDao mPromotionPlanDao;

    public static PromotionPlanDao getInstance() {
        if(mPromotionPlanDao == null) {
            synchronized (PromotionPlanDao.class) {
                if(mPromotionPlanDao == null) {
                    mPromotionPlanDao = new PromotionPlanDao();
                }
            }
        }
        return mPromotionPlanDao;
    }

    @Override
    protected Class getTableClass() {
        return PromotionPlanTableModel.class;
    }

    /**
     * With one stored row, its content_json is replaced and the row is saved again under its own
     * id, so createOrUpdate updates it in place; with no rows, or after the table is cleared
     * because there were, say, three, the new model is created as a fresh row.
     */
    public void updatePromotion(List<PromotionPlan> promotionPlans) {
        PromotionPlanTableModel tableModel = genModel(promotionPlans);

        try {
            List<PromotionPlanTableModel> promotionPlanTableModelList = this.queryAll();

            // only one row is kept; more than one means the table is cleared first
            int SIZE = promotionPlanTableModelList.size();
            if (SIZE > 1) {
                this.deleteAll();
                SIZE = 0;
            }

            if (SIZE == 0) {
                dao.createOrUpdate(tableModel);
            } else {
                PromotionPlanTableModel tableModelLocal = promotionPlanTableModelList.get(0);
                tableModelLocal.content_json = tableModel.content_json;
                dao.createOrUpdate(tableModelLocal);
            }
        } catch (SQLException e) {
            Logger.get().commitErr(e);
            e.printStackTrace();
        }
    }

    private PromotionPlanTableModel genModel(List<PromotionPlan> promotionPlans) {
        String plansJson = JsonUtil.toJson(promotionPlans);
        return new PromotionPlanTableModel(plansJson);
    }

    /**
     * Returns null when no row exists or anything fails, including malformed JSON, since every
     * Exception is caught here.
     */
    public List<PromotionPlan> getPromotionPlanList() {
        try {
            PromotionPlanTableModel tableModel = this.queryFirst();
            if (null != tableModel) {
                return JsonUtil.fromJson(tableModel.content_json, new TypeToken<ArrayList<PromotionPlan>>() {
                }.getType());
            }
        } catch (Exception e) {
            Logger.get().commitErr(e);
            e.printStackTrace();
        }

        return null;
    }
}
