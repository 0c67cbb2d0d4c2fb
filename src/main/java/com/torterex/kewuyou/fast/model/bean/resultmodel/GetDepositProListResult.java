/*
 * A reply with the deposited products in result. The sample shows quantities such as product_num
 * sent as decimal strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.DepositPro;

import java.util.List;

public class GetDepositProListResult extends BaseResult {

    /**
     * result : [{"product_unit":"瓶","product_name":"石磨面粉","create_time":"2018-07-20 16:46:31","product_id":"1672560","product_num":"10.00","id":5}]
     */

    public List<DepositPro> result;

}
