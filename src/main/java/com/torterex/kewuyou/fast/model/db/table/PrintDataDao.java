/*
 * ORMLite access for PrintDataTableModel rows; inserting reports failure as -1 instead of
 * throwing.
 */
package com.torterex.kewuyou.fast.model.db.table;

import com.torterex.kewuyou.fast.model.bean.PrintDataTableModel;
import com.torterex.kewuyou.fast.model.db.dao.BaseDao;

public class PrintDataDao extends BaseDao<PrintDataTableModel> {
    @Override
    protected Class getTableClass() {
        return PrintDataTableModel.class;
    }

    @Override
    public int add(PrintDataTableModel printDataTableModel) {
        try {
            // Returns what dao.create reports; any exception becomes -1.
            return dao.create(printDataTableModel);
        } catch (Exception e) {
            return -1;
        }
    }
}
