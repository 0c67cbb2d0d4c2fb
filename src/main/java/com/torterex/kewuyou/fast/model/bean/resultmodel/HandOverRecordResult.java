/*
 * A reply with the list of HandOverRecord entries. The sample shows cash sent as a decimal string,
 * and record_type and sync_status as numbers.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.HandOverRecord;

import java.util.List;

public class HandOverRecordResult extends BaseResult {

    /**
     * list : [{"shop_id":"10151782","record_type":0,"last_print_time":"2019-03-29 21:24:37","sync_code":"","sync_status":0,"no":"20190329212430318472","cash":"0.10","id":8}]
     */

    public List<HandOverRecord> list;
}
