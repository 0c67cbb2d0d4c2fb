/*
 * Stores operation-log rows and serves them for syncing. queryByDate picks unsent rows (state 0 or
 * below) in capped batches. updateState records the outcome for a flag_id. deleteByDateLt prunes
 * old rows and returns what it removed. Insert failures are reported through Logger and yield -1.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;

import java.sql.SQLException;
import java.util.List;

public class OpLogDao extends BaseDao<OpLogModel> {

    /**
     * Batch cap for queryByDate: at most 200 rows per call.
     */
    private long MAX_COMMIT_COUNT = 200;
    public static OpLogDao opLogDao;

    public static OpLogDao getInstance() {
        if (opLogDao == null) {
            synchronized (OpLogDao.class) {
                if (opLogDao == null) {
                    opLogDao = new OpLogDao();
                }
            }
        }
        return opLogDao;
    }

    @Override
    protected Class getTableClass() {
        return OpLogModel.class;
    }

    @Override
    public int add(OpLogModel object) {
        try {
            // Returns what create returns. Any exception, not only SQLException, is logged and
            // becomes -1.
            return dao.create(object);
        } catch (Exception e) {
            Logger.get().commit("order insert formatError", e);
            e.printStackTrace();
            return -1;
        }
    }

    public List<OpLogModel> queryByDate(String operate_time) {
        List<OpLogModel> list = null;
        try {
            QueryBuilder<OpLogModel, Integer> queryBuilder = dao.queryBuilder();
                // Newest operate_time first, up to MAX_COMMIT_COUNT rows whose state is at most 0
                // and whose operate_time contains the given text anywhere.
                queryBuilder
                    .orderBy("operate_time", false)
                    .limit(MAX_COMMIT_COUNT).where()
                    .le("state", 0)
                    .and().like("operate_time", "%" + operate_time + "%");
                list = queryBuilder
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 更新数据
     *
     * @param flag_id
     * @param state
     * @param sync_time
     */
    public int updateState(long flag_id, int state, String sync_time) {
        try {
            // Only the first row with this flag_id is changed. If none exists nothing is written,
            // and 0 is returned in every case.
            OpLogModel orderSync = dao.queryBuilder()
                    .where()
                    .eq("flag_id", flag_id)
                    .queryForFirst();
            if (orderSync != null) {
                orderSync.setState(state);
                orderSync.setSync_time(sync_time);
                dao.update(orderSync);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<OpLogModel> deleteByDateLt(long dateTimeLong) {
        List<OpLogModel> list = null;
        try {
            QueryBuilder<OpLogModel, Integer> queryBuilder = dao.queryBuilder();
                    // Rows are read before the delete so they can be returned. If this read fails
                    // the list is null, but the delete below still runs.
                    queryBuilder
                        .orderBy("operate_time", false).where()
                        .lt("flag_id", dateTimeLong);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //执行删除操作
        try {
            DeleteBuilder<OpLogModel, Integer> deleteBuilder = dao.deleteBuilder();
            // Uses the same flag_id below-threshold condition as the read, so the returned list
            // matches what is removed unless rows change in between.
            deleteBuilder
                    .where()
                    .lt("flag_id", dateTimeLong);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
