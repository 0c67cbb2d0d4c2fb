/*
 * Payment response with order and pay numbers, shop, price, method and fee info.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.FeeInfo;

public class PayResult extends BaseResult{

	public String no;
	public String pay_no;
	public String shop_id;
	public String price;
	public String pay_method;
	public FeeInfo fee_info ;
	public int input_password;

	/**
	 * True only when input_password is 1; 0 or any other value gives false.
	 */
	public boolean getInputPasswordState(){
		return input_password == 1;
	}

}
