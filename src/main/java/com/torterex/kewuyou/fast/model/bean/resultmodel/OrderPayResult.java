/*
 * Response model carrying a fail_nos list of strings, which stays null until set.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class OrderPayResult extends BaseResult {

    public List<String> fail_nos;

}
