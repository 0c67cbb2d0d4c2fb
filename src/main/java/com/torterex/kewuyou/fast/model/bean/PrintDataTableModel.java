/*
 * ORMLite entity for the "print_data" table, linking an orderId to a printer name under a
 * generated id.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 打印中的订单表
 */
@DatabaseTable(tableName = "print_data")
public class PrintDataTableModel {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String printer;

    @DatabaseField
    public String orderId;

    /**
     * ORMLite needs a no-argument constructor to build rows when reading them.
     */
    public PrintDataTableModel() {

    }

    public PrintDataTableModel(String orderId, String printer) {
        this.orderId = orderId;
        this.printer = printer;
    }

    public PrintDataTableModel(String printer) {
        this.printer = printer;
    }
}
