/*
 * Response model wrapping one MisPosParams object in its result field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.MisPosParams;

public class MisPosParamsResult extends BaseResult {

    public MisPosParams result;
}
