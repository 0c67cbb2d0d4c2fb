/*
 * Response type with no fields of its own beyond those inherited from BaseResult.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class OrderCallResult extends BaseResult{
}
