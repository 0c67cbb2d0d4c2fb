/*
 * Payment response holding a nested result with order, status and amount strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class MicroPayResult extends BaseResult{
	
	public Result result;

	public static class Result{
		public String no;
		public String auth_code;
		public String pay_status;
		public String fee;
		public String price;
		public String pay_method;
		public String remark;
	}

	/**
	 * Asks for another query only while result exists and pay_status equals "支付中".
	 */
	@Override
	public boolean needQuery(){
		return result != null && result.pay_status.equals("支付中");
	}
}
