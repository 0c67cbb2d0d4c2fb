/*
 * Response model that adds a single refund number string to the inherited fields.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class OrderScrapResult extends BaseResult{

	public String refund_no;
}
