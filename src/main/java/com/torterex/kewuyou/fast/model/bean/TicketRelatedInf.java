/*
 * Carries a product id, a whole-number quantity and a SKU number for one line; the fields are
 * public and also reachable through the getters and setters.
 */
package com.torterex.kewuyou.fast.model.bean;

/**厨房小票所需参数*/

public class TicketRelatedInf {
	public int proid;
	public int num;
	public String sku_no;
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getProid() {
		return proid;
	}
	public void setProid(int proid) {
		this.proid = proid;
	}
	public String getSku_no() {
		return sku_no;
	}
	public void setSku_no(String sku_no) {
		this.sku_no = sku_no;
	}
}
