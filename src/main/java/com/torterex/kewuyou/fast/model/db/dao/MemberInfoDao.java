/*
 * Keeps member records in one shared data-access object keyed by member_no. addOrUpdate replaces a
 * member by deleting its stored rows and passing the new object to add. queryMemberListByKey
 * searches three columns by substring. SQL errors are printed and swallowed, so callers get 0 or
 * null instead of an exception.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.torterex.kewuyou.fast.model.bean.MemberInfoTableModel;

import java.sql.SQLException;
import java.util.List;

public class MemberInfoDao extends BaseDao<MemberInfoTableModel> {

    public static MemberInfoDao memberInfoDao;

    @Override
    protected Class getTableClass() {
        return MemberInfoTableModel.class;
    }

    /**
     * Created lazily on first call. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static MemberInfoDao getInstance() {
        if (memberInfoDao == null) {
            synchronized (MemberInfoDao.class) {
                if (memberInfoDao == null) {
                    memberInfoDao = new MemberInfoDao();
                }
            }
        }
        return memberInfoDao;
    }

    //添加或更新，判断是否存在
    public int addOrUpdate(MemberInfoTableModel object) {
        // This stays 0 on every path; the result of add is not passed back.
        int retValue = 0;
        List<MemberInfoTableModel> list;
        try {
            list = dao.queryBuilder()
                    .where()
                    .eq("member_no", object.getMember_no())
                    .query();
            if (list != null && list.size() > 0) {
                for (MemberInfoTableModel order : list) {
                    // deleteOrder removes every row with this member_no, so later iterations
                    // delete nothing.
                    deleteOrder(order);
                }
            }
            add(object);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    public void deleteOrder(MemberInfoTableModel info) {
        try {
            DeleteBuilder<MemberInfoTableModel, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("member_no", info.getMember_no());
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public List<MemberInfoTableModel> queryMemberListByKey(String key) {
        List<MemberInfoTableModel> list = null;
        try {
            Where<MemberInfoTableModel, Integer> query = dao.queryBuilder()
                    .where();
            // The key is wrapped in % wildcards, so any % or _ inside it also acts as a wildcard.
            // An empty key matches every row with a non-null value in one of the three columns.
            query.like("member_no", "%" + key + "%").or().like("member_name", "%" + key + "%").or().like("member_tel", "%" + key + "%");
            list = query.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
