/*
 * BaseResult carrying a wanyou_no string and a pay_url string.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

public class GetWanyouCodeResult extends BaseResult {
    public String wanyou_no;
    public String pay_url;
}
