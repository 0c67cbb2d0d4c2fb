/*
 * Response listing products for a voucher: result maps a key to lists of entries, each with
 * group_id, handsel_num, proid and bar_code, all strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;
import java.util.Map;

//查询兑换券返回的商品
public class QueryRightsProductResult extends BaseResult {

    /**
     * result : {"product_group":[{"group_id":"1429","handsel_num":"1","proid":"51112","bar_code":"6920257502341"},{"group_id":"1429","handsel_num":"1","proid":"51637","bar_code":"6921734921928"}]}
     * errcode : 0
     */

    public Map<String,List<Result>> result;

    /**
     * In the sample, every entry sits under the product_group key of result, and several entries
     * share one group_id.
     */
    public static class Result {
        public String group_id;
        public String handsel_num;
        public String proid;
        public String bar_code;
    }
}
