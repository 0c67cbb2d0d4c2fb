/*
 * ORMLite table row that stores one order payload as a string under an integer id generated by the
 * database.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An order list (JSON) waiting to be synced to the server.
 */
@DatabaseTable
public class OfflineOrder {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;

    /**
     * ORMLite needs this no-argument constructor to create objects when reading rows.
     */
    public OfflineOrder() {
    }

    public OfflineOrder(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
