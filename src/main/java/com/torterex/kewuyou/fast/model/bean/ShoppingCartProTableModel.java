package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shopping_cart_pro")
public class ShoppingCartProTableModel {

    /**
     * 主键自增长
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String staff_no;

    @DatabaseField
    public String content_json;

    public ShoppingCartProTableModel(String staffNo, String content_json) {
        super();
        this.staff_no = staffNo;
        this.content_json = content_json;
    }

    /**
     * ORMLite needs this no-argument constructor to build the objects it reads back from the
     * table.
     */
    public ShoppingCartProTableModel() {
        super();
    }
}
