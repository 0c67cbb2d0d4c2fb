/*
 * Gives TableGroup rows a DAO that adds nothing beyond naming its table class.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.model.bean.TableGroup;

public class TableGroupDao extends BaseDao<TableGroup> {

    @Override
    protected Class getTableClass() {
        return TableGroup.class;
    }
}
