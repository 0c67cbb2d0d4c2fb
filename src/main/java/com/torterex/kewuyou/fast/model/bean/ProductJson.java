/*
 * Stores a product list as one JSON text column in an ORMLite table. The row id is assigned on
 * insert, and content is written and read whole through its accessors.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A product list stored as JSON in content.
 */
@DatabaseTable
public class ProductJson {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;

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
