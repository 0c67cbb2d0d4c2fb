package com.torterex.kewuyou.fast.model.db.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Key/value row of KvDao. The key is the id, so createOrUpdate replaces the row of that key.
 */
@DatabaseTable(tableName = "kv")
public class Kv {

    @DatabaseField(id = true, columnName = "key")
    public String key;

    @DatabaseField(columnName = "value")
    public String value;

    public Kv() {
    }
}
