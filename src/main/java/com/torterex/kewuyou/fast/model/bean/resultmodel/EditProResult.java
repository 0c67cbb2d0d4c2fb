/*
 * A reply to editing a product, which returns the product as an InitProduct in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.InitProduct;

public class EditProResult extends BaseResult {

    public InitProduct result;
}
