/*
 * Keeps payment-sync rows keyed by order_no and answers the sync job's queries. The writers differ
 * on an existing order: add skips it, and addOrUpdate deletes and re-inserts it. updateOrderState
 * and updateOrderRefund copy one field onto the first match, and updateState stamps state and
 * sync_time on every match. Readers return the newest create_time first, and the state queries are
 * capped at 20 rows. SQL errors are printed and turned into null or 0.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.util.Log;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;

import java.sql.SQLException;
import java.util.List;

public class OrderPaySyncDao extends BaseDao<OrderPaySync> {

    private static final String TAG = OrderPaySyncDao.class.getName();
    public static OrderPaySyncDao orderPaySyncDao;

    /**
     * Lazy double-checked creation. The inner check under the class lock stops racing first
     * callers from each making an instance.
     */
    public static OrderPaySyncDao getInstance() {
        if (orderPaySyncDao == null) {
            synchronized (OrderPaySyncDao.class) {
                if (orderPaySyncDao == null) {
                    orderPaySyncDao = new OrderPaySyncDao();
                }
            }
        }
        return orderPaySyncDao;
    }

    @Override
    protected Class getTableClass() {
        return OrderPaySync.class;
    }

    public List<OrderPaySync> queryByDate(String date_time) {
        List<OrderPaySync> list = null;
        try {
            QueryBuilder<OrderPaySync, Integer> queryBuilder = dao.queryBuilder();
                    // Exact match on date_time, not a substring, with the newest create_time
                    // first.
                    queryBuilder
                        .orderBy("create_time", false)
                        .where()
                        .eq("date_time", date_time);
            list = queryBuilder
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<OrderPaySync> queryOrderByState(String order_type, int state) {
        List<OrderPaySync> list = null;
        try {
            QueryBuilder<OrderPaySync, Integer> queryBuilder = dao.queryBuilder();
            // Returns at most 20 rows, newest first, of the given order_type with state less than
            // or equal to the argument. For example, state 0 selects rows at 0 or below.
            queryBuilder
                    .limit(20L)
                    .orderBy("create_time", false)
                    .where()
                    .eq("order_type", order_type)
                    .and()
                    .le("state", state);
            list = queryBuilder
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<OrderPaySync> queryOrderRefundByState(String order_type, int state,int isRefund) {
        List<OrderPaySync> list = null;
        try {
            QueryBuilder<OrderPaySync, Integer> queryBuilder = dao.queryBuilder();
            // Same filter as queryOrderByState, plus an exact match of isRefundAll against
            // isRefund.
            queryBuilder
                    .limit(20L)
                    .orderBy("create_time", false)
                    .where()
                    .eq("order_type", order_type)
                    .and()
                    .le("state", state)
                    .and()
                    .eq("isRefundAll",isRefund);
            list = queryBuilder
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<OrderPaySync> deleteByDateLt(long dateTimeLong) {
        List<OrderPaySync> list = null;
        try {
            QueryBuilder<OrderPaySync, Integer> queryBuilder = dao.queryBuilder();
                    // Each row is read and logged as JSON before the delete, so the caller
                    // receives the removed rows. A failed read leaves the list null, but the
                    // delete below still runs.
                    queryBuilder
                        .orderBy("create_time", false)
                        .where()
                        .lt("date_time_long", dateTimeLong);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(list!=null){
            for(int i = 0;i<list.size();i++){
                    Log.i(TAG,"i = "+i+"  item = "+JsonUtil.toJson(list.get(i)));
            }
        }
        //执行删除操作
        try {
            DeleteBuilder<OrderPaySync, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder
                    .where()
                    .lt("date_time_long", dateTimeLong);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteOrder(OrderPaySync orderNew) {
        try {
            DeleteBuilder<OrderPaySync, Integer> deleteBuilder = dao.deleteBuilder();
            // Deletes every row with this order_no, not only the passed object.
            deleteBuilder
                    .where()
                    .eq("order_no", orderNew.getOrder_no());
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public OrderPaySync queryByOrderNo(String order_no) {
        OrderPaySync orderPaySync = null;
        try {
            List<OrderPaySync> list = dao.queryBuilder()
                    .where()
                    .eq("order_no", order_no)
                    .query();
            // Returns only the first of possibly several rows with this order_no, and null when
            // there are none or the query fails.
            if (list != null && list.size() != 0)
                orderPaySync = list.get(0);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderPaySync;
    }


    // 订单号不存在时才插入
    @Override
    public int add(OrderPaySync orderNew) {
        // Returns the create count when inserting, and 0 when the order already exists or the
        // query fails.
        try {
            List<OrderPaySync> list = dao.queryBuilder()
                    .where()
                    .eq("order_no", orderNew.getOrder_no())
                    .query();
            if (list == null || list.size() == 0) {
                return dao.create(orderNew);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int addOrUpdate(OrderPaySync orderNew) {
        int retValue = 0;
        List<OrderPaySync> list;
        try {
            // Every stored row with this order_no is removed first, so the following add sees no
            // match and inserts. The method itself returns 0 regardless.
            list = dao.queryBuilder()
                    .where()
                    .eq("order_no", orderNew.getOrder_no())
                    .query();
            if (list != null && list.size() > 0) {
                for (OrderPaySync order : list) {
                    // deleteOrder removes all rows with this order_no, so only the first iteration
                    // deletes anything.
                    deleteOrder(order);
                }
            }
            add(orderNew);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    public int updateOrderState(OrderPaySync orderNew) {
        try {
            List<OrderPaySync> list = dao.queryBuilder()
                    .where()
                    .eq("order_no", orderNew.getOrder_no())
                    .query();
            // A missing order is inserted whole. An existing one keeps all its fields except
            // state, which is copied from the argument onto the first match only.
            if (list == null || list.size() == 0) {
                return dao.create(orderNew);
            }else {
                OrderPaySync orderOld = list.get(0);
                orderOld.setState(orderNew.getState());
                dao.update(orderOld);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int updateOrderRefund(OrderPaySync orderNew) {
        try {
            List<OrderPaySync> list = dao.queryBuilder()
                    .where()
                    .eq("order_no", orderNew.getOrder_no())
                    .query();
            // Mirrors updateOrderState, but copies only isRefund.
            if (list == null || list.size() == 0) {
                return dao.create(orderNew);
            }else {
                OrderPaySync orderOld = list.get(0);
                orderOld.setIsRefund(orderNew.getIsRefund());
                dao.update(orderOld);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int updateState(String order_no, int state, String sync_time) {
        try {
            List<OrderPaySync> list = dao.queryBuilder()
                    .where()
                    .eq("order_no", order_no)
                    .query();
            // Unlike updateOrderState, every row with this order_no is updated, and a missing
            // order is not created.
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    OrderPaySync orderPaySync = list.get(i);
                    orderPaySync.setState(state);
                    orderPaySync.setSync_time(sync_time);
                    dao.update(orderPaySync);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
