package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Package (套餐) data as received, stored as JSON in content.
 */
@DatabaseTable
public class PackageOrgData {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;
}
