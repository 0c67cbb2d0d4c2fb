/*
 * Base class for ORMLite table access: each subclass names its table class, and the constructor
 * picks a database helper from stored preferences and opens a Dao for that table. Most methods
 * catch every exception, print it and return a fallback such as -1, null or an empty list, so
 * callers learn of failures only through those values. When no helper is found, dao stays null and
 * the methods fall back the same way.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.DatabaseConnection;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.db.helper.BaseSqliteHelper;
import com.torterex.kewuyou.fast.model.db.helper.DatabaseHelper;
import com.torterex.kewuyou.fast.model.db.helper.SDCardSqliteHelper;

import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    private static final String TAG = BaseDao.class.getName();

    protected Dao<T, Integer> dao;

    protected BaseSqliteHelper helper;

    public BaseDao() {
        // Both keys default to empty text; a phone_number of "A" and a shop ID of "B" give the
        // name "AB".
        String phoneNumber = (String) SPUtils.get("phone_number", "");
        String myShopId = (String) SPUtils.get("my_shop_id", "");
        String dbName = phoneNumber + myShopId;
        // In this mode the database is named db_ plus the shop ID alone, so every phone number on
        // one shop gets the same name; otherwise the phone number is part of the name.
        if (App.IS_SUPERMARKET) {
            helper = SDCardSqliteHelper.getInstance(App.getContext(), "db_" + myShopId);
        } else {
            helper = DatabaseHelper.getInstance(App.getContext(), dbName);
        }

        // getTableClass runs here, inside the base constructor and before the subclass's own field
        // initializers, so it must only return a constant class.
        if (helper != null)
            dao = helper.getDao(getTableClass());
    }

    /**
     * 插入一条数据，返回其id，失败返回-1
     */
    public int add(T t) {
        try {
            // A failed insert is logged and -1 is returned.
            dao.create(t);
        } catch (Exception e) {
            Logger.get().commit("order insert formatError", e);
            e.printStackTrace();
            return -1;
        }
        try {
            return dao.extractId(t);
        } catch (Exception e) {
            Logger.get().commit("order insert formatError", e);
            e.printStackTrace();
        }

        // -1 is also returned when the id cannot be read.
        return -1;
    }

    /**
     * 批量插入商品表 事务
     *
     * @param list 商品集合
     */
    public void add(List<T> list) {
        // The whole batch runs on one thread connection under a savepoint: every row is created
        // first, then all are committed together.
        if (dao != null) {
            DatabaseConnection conn = null;
            Savepoint savepoint = null;
            try {
                conn = dao.startThreadConnection();
                savepoint = conn.setSavePoint(null);
                for (T t : list) {
                    dao.create(t);
                }
                conn.commit(savepoint);
                // Cleared only after a successful commit, so the catch block rolls back only when
                // creation or the commit itself failed.
                savepoint = null;

            } catch (Exception e) {
                e.printStackTrace();
                // A failure before the savepoint exists leaves nothing to roll back; after a
                // failed row, the rows already created in this batch are undone, and the error is
                // printed, not rethrown.
                if (conn != null && savepoint != null) {
                    try {
                        conn.rollback(savepoint);
                    } catch (Exception re) {
                        re.printStackTrace();
                    }
                }
            } finally {
                if (conn != null) {
                    try {
                        dao.endThreadConnection(conn);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * 清空表里面所有的数据
     */
    public void deleteAll() {
        if (dao != null) {
            try {
                // A delete builder with no where clause removes every row of the table.
                dao.deleteBuilder().delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据id删除数据
     */
    public void deleteById(int id) {
        if (dao != null) {
            try {
                dao.deleteById(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void delete(T t) {
        if (dao != null) {
            try {
                dao.delete(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据
     */
    public int update(T t) {
        if (dao != null) {
            try {
                return dao.update(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // -1 means dao is null or the update threw; otherwise ORMLite's row count is returned,
        // which is 0 when no row has the object's id.
        return -1;
    }

    /**
     * 根据id查询数据
     */
    public T queryById(int id) {
        // Returns null both when no row has this id and when the query fails or dao is null, so
        // callers cannot tell these apart.
        T t = null;
        try {
            t = dao.queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 查询所有数据
     */
    public ArrayList<T> queryAll() {
        // Starts as an empty list so that a failed query yields an empty result instead of null.
        List<T> list = new ArrayList<>();
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<T>) list;
    }

    public ArrayList<T> queryLimit(long limit) {
        List<T> list = new ArrayList<>();
        try {
            // Returns at most limit rows, in whatever order the database yields them, since no
            // ordering is set.
            list = dao.queryBuilder().limit(limit).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ArrayList<T>) list;
    }

    /**
     * 返回查询结果中的第一条数据
     */
    public T queryFirst() {
        try {
            List<T> list = dao.queryForAll();
            if (list != null) {
                if (!list.isEmpty()) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步所有数据
     */
    public void sync(List<T> list) {
        // The table is emptied first, so afterwards it holds only the rows in list. Both run in one
        // transaction: when a row fails, add rolls its batch back, so the delete is not committed
        // either and the table keeps its old rows.
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
                deleteAll();
                add(list);
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     */
    public void update(List<T> list) {
        // Each row is updated on its own; a failure is printed and the loop goes on, so only part
        // of the list may be updated.
        for (T t : list) {
            try {
                dao.update(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据
     */
    public void update(T... list) {
        for (T t : list) {
            try {
                dao.update(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除数据
     */
    public void delete(List<T> list) {
        // As with update, rows are deleted one by one, and a failed row does not stop the rest.
        for (T t : list) {
            try {
                dao.delete(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract Class getTableClass();
}
