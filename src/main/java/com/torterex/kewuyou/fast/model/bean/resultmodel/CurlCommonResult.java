/*
 * A generic reply whose result flag is kept as a string, such as false, rather than a boolean.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class CurlCommonResult extends BaseResult {

    /**
     * result : false
     */

    public String result;
}
