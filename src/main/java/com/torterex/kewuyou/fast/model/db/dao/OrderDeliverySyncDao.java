/*
 * Tracks delivery-sync rows keyed by the no column, and lookups use only the first match. add
 * inserts only when no row with that number exists. update and updateState change the state of the
 * existing row. deleteByNowTime prunes rows older than two days. SQL errors are printed, and the
 * methods fall back to null or 0.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.j256.ormlite.stmt.QueryBuilder;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OrderDeliverySync;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDeliverySyncDao extends BaseDao<OrderDeliverySync> {

    private static final String TAG = OrderDeliverySync.class.getName();
    public static OrderDeliverySyncDao orderDeliverySyncDao;

    /**
     * Lazily created once. The inner null check under the class lock keeps two racing first calls
     * from each creating an instance.
     */
    public static OrderDeliverySyncDao getInstance() {
        if (orderDeliverySyncDao == null) {
            synchronized (OrderDeliverySyncDao.class) {
                if (orderDeliverySyncDao == null) {
                    orderDeliverySyncDao = new OrderDeliverySyncDao();
                }
            }
        }
        return orderDeliverySyncDao;
    }

    @Override
    protected Class getTableClass() {
        return OrderDeliverySync.class;
    }

    public OrderDeliverySync queryByOrderNo(String order_no) {
        OrderDeliverySync orderDeliverySync = null;
        try {
            orderDeliverySync = dao.queryBuilder()
                    .where()
                    .eq("no", order_no)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return orderDeliverySync;
    }

    public List<OrderDeliverySync> queryAllState(int state) {
        List<OrderDeliverySync> list = null;
        try {
            QueryBuilder<OrderDeliverySync, Integer> queryBuilder = dao.queryBuilder();
            // Returns every row whose state equals the argument, or null when the query fails.
            list = queryBuilder.where()
                    .eq("state", state)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (ArrayList<OrderDeliverySync>) list;
    }

    @Override
    public int add(OrderDeliverySync orderDeliverySync) {
        try {
            OrderDeliverySync order = dao.queryBuilder()
                    .where()
                    .eq("no", orderDeliverySync.getNo())
                    .queryForFirst();
            // A stored row with an empty no counts as absent, so a new row is created beside it.
            // Otherwise nothing is inserted and 0 is returned.
            if (order == null || StringUtils.isEmpty(order.getNo())) {
                return dao.create(orderDeliverySync);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int update(OrderDeliverySync orderDeliverySync) {
        try {
            OrderDeliverySync order = dao.queryBuilder()
                    .where()
                    .eq("no", orderDeliverySync.getNo())
                    .queryForFirst();
            // A missing row is created from the whole argument. An existing row takes over only
            // the new state; the argument's other fields are ignored.
            if (order == null || StringUtils.isEmpty(order.getNo())) {
                return dao.create(orderDeliverySync);
            } else {
                order.setState(orderDeliverySync.getState());
                dao.update(order);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int updateState(String no, int state) {
        try {
            OrderDeliverySync order = dao.queryBuilder()
                    .where()
                    .eq("no", no)
                    .queryForFirst();
            Log.i("更新", JsonUtil.toJson(order));
            // Unlike update, a missing row is never created here. The lookup result is logged as
            // JSON before this check.
            if (!(order == null || StringUtils.isEmpty(order.getNo()))) {
                order.setState(state);
                dao.update(order);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }



    public void deleteByNowTime(){
        try {
            Calendar beforeTime = Calendar.getInstance();
            beforeTime.add(Calendar.DATE, -2);// 2天之前的时间
            Date beforeD = beforeTime.getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The cutoff is passed as a yyyy-MM-dd HH:mm:ss string. The comparison with
            // create_time orders correctly only when create_time uses the same zero-padded
            // pattern.
            String create_time =  df.format(beforeD);
            List<OrderDeliverySync> list = dao.queryBuilder().where().lt("create_time", create_time).query();
            if (list != null) {
                // Rows are deleted one at a time through the entity, iterating over a copy of the
                // result list.
                for (OrderDeliverySync sync : new ArrayList<>(list)) {
                    dao.delete(sync);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
