/*
 * Stores held orders per staff number as one row whose content is the whole HangupOrder map
 * serialized to JSON. updateByStaffNo writes that map and keeps one row per staff number,
 * queryMapByStaffNo reads the row back, and clearByStaffNo deletes it. It has no getInstance and
 * is obtained through DaoManager.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.HangupOrderTableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 挂单表
 */
public class HangupOrderDao extends BaseDao<HangupOrderTableModel> {
    @Override
    protected Class getTableClass() {
        return HangupOrderTableModel.class;
    }

    public void clearByStaffNo(String staffNo) {
        try {
            DeleteBuilder<HangupOrderTableModel, Integer> db = dao.deleteBuilder();
            Where<HangupOrderTableModel, Integer> where = db.where();
            where.eq("staff_no", staffNo);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateByStaffNo(String staffNo, Map<String, HangupOrder> map) {
        HangupOrderTableModel tableModel = genModel(staffNo, map);
        try {
            List<HangupOrderTableModel> list = dao.queryBuilder().where().eq("staff_no", tableModel.staff_no).query();
            // Duplicate rows for one staff number are collapsed: all are deleted and the map is
            // written as a new row, so one row is left.
            if (list.size() > 1) {
                clearByStaffNo(tableModel.staff_no);
                list = new ArrayList<>();
            }

            if (list.size() == 0) {
                dao.createOrUpdate(tableModel);
            } else {
                // With exactly one row, its id is kept and only content_json is replaced, so
                // createOrUpdate updates that row in place.
                HangupOrderTableModel newTableModel = list.get(0);
                newTableModel.content_json = tableModel.content_json;
                dao.createOrUpdate(newTableModel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public HangupOrderTableModel queryMapByStaffNo(String staffNo) {
        HangupOrderTableModel model = null;
        try {
            // Returns the first matching row, or null when none exists or the query fails.
            model = dao.queryBuilder().where().eq("staff_no", staffNo).queryForFirst();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    private HangupOrderTableModel genModel(String userNo, Map<String, HangupOrder> map) {
        return new HangupOrderTableModel(userNo, JsonUtil.toJson(map));
    }

}
