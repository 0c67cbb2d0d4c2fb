/*
 * Response to a payment cancellation with order and pay numbers, shop, price, method, status and
 * fee details.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.FeeInfo;

public class PayCancelResult extends BaseResult{

	public String no;
	public String pay_no;
	public String shop_id;
	public String price;
	public String pay_method;
	public String status;
	public FeeInfo fee_info;  //手续费
	
}
