/*
 * Response for a product difference query: a list of proid and bar_code pairs plus an update time
 * and two version identifiers.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.ArrayList;
import java.util.List;

//查询云端商品差异化接口
public class QueryProlistVerResult extends BaseResult {

    public String pro_update_time;
    /**
     * Starts as an empty list rather than null.
     */
    public List<PatchPro> prolist = new ArrayList<>();
    public String latest_version_id;
    public String promotion_version_id;

    public static class PatchPro {
        public String proid;
        public String bar_code;
    }
}
