/*
 * Response model wrapping a single QuickCreateProduct in its result field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;

public class QueryCloudProResult extends BaseResult{
	public QuickCreateProduct result;
}
