/*
 * Product sync progress response read through isOk and getProcess.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class SyncGoodsProcessResult extends BaseResult {

    public SyncDetail result;

    /**
     * True only with a result whose status is the fixed completion text.
     */
    public boolean isOk() {
        return result != null && result.status.equals("已完成");
    }

    /**
     * Returns the succeeded share, e.g. 30 of 120 gives 0.25; a null result or total 0 returns 0,
     * avoiding NaN from 0/0.
     */
    public float getProcess() {
        if (result == null) return 0;
        if (result.total_num == 0) return 0;
        return (float) result.succ_num / (float) result.total_num;
    }

    public static class SyncDetail {
        public int total_num;
        public int succ_num;
        public String status;
    }
}
