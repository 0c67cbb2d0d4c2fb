/*
 * Flash-sale record for one product, stored by ORMLite with a generated id, start and end times,
 * and a discount rate that defaults to 10.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

/**
 * 秒杀
 */
@DatabaseTable
@Deprecated
public class Seckill extends BaseResult {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String proId;
    @DatabaseField
    public long startTime;
    @DatabaseField
    public long endTime;
    @DatabaseField
    public float discountRate = 10;

    /**
     * Compares against System.currentTimeMillis, so the times are epoch milliseconds. Both bounds
     * are exclusive, so the exact start or end instant does not count as on sale.
     */
    public boolean isOnSale() {
        long time = System.currentTimeMillis();
        return time > startTime && time < endTime;
    }
}
