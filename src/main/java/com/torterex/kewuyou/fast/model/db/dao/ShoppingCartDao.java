/*
 * Keeps each staff member's shopping cart as a row in an ORMLite table, with the cart's OrderPro
 * list serialized into one JSON string. updateByStaffNo builds that row with genModel and looks up
 * rows with the same staff_no. It either rewrites the first match or, after clearByStaffNo removes
 * duplicates, stores a new row. queryMapByStaffNo reads the first match back. SQL errors are
 * printed and not thrown, so callers get no signal that a write failed.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.ShoppingCartProTableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartDao extends BaseDao<ShoppingCartProTableModel> {
    @Override
    protected Class getTableClass() {
        return ShoppingCartProTableModel.class;
    }

    /**
     * 根据员工号删除该员工的购物车商品
     *
     * @param staff_no 员工号
     */
    public void clearByStaffNo(String staff_no) {
        try {
            DeleteBuilder<ShoppingCartProTableModel, Integer> deleteBuilder = dao.deleteBuilder();
            // Matches every row with this staff number, so all duplicates go in one delete.
            deleteBuilder.where().eq("staff_no", staff_no);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     *
     * @param staff_no 员工号
     * @param models   购物车商品
     */
    public void updateByStaffNo(String staff_no, ArrayList<OrderPro> models) {
        ShoppingCartProTableModel model = genModel(staff_no, models);
        try {
            List<ShoppingCartProTableModel> modelList = dao.queryBuilder().where().eq("staff_no",
                    model.staff_no).query();
            // Afterwards one row for this staff holds the new JSON. Two or more matches count as
            // none once clearByStaffNo() has run, so a fresh row is created.
            int size = modelList.size();
            if (size > 1) {
                clearByStaffNo(model.staff_no);
                size = 0;
            }
            if (size == 0) {
                dao.createOrUpdate(model);
            } else {
                // Reusing the row that was read keeps its identity, so createOrUpdate rewrites it
                // and does not add a second row for the same staff.
                ShoppingCartProTableModel tableModel = modelList.get(0);
                tableModel.content_json = model.content_json;
                dao.createOrUpdate(tableModel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成数据
     *
     * @return 购物车表记录
     */
    private ShoppingCartProTableModel genModel(String staff_no, ArrayList<OrderPro> models) {
        // The whole list becomes one string, so the cart is always replaced as a unit and never
        // edited line by line.
        String json_content_json = JsonUtil.toJson(models);
        return new ShoppingCartProTableModel(staff_no, json_content_json);
    }


    /**
     * 根据员工号查询当前员工的购物车商品
     *
     * @param staff_no 员工号
     * @return 查询失败或无记录时为null
     */
    public ShoppingCartProTableModel queryMapByStaffNo(String staff_no) {
        ShoppingCartProTableModel model = null;
        try {
            model = dao.queryBuilder().where().eq("staff_no", staff_no).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
