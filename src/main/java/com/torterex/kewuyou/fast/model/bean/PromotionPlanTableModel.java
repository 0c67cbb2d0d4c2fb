/*
 * Caches promotion plan data as a JSON string in the ORMLite table promotion_plan, one string per
 * row with a generated id.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 促销计划数据缓存，内容以json保存
 */
@DatabaseTable(tableName = "promotion_plan")
public class PromotionPlanTableModel {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String content_json;

    public PromotionPlanTableModel(String json) {
        this.content_json = json;
    }

    /**
     * ORMLite needs this no-argument constructor to build rows it reads back.
     */
    public PromotionPlanTableModel() {

    }
}
