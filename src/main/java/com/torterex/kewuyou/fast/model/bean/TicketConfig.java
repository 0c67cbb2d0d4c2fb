/*
 * Holds receipt-printing settings as strings with plain getters and setters. Three image and text
 * fields are private and reached only through accessors; the rest are public. Flags are kept as
 * the raw strings the field comments describe, such as 1 or 0 and Y or N, so reading them means
 * comparing strings; no boolean conversion happens here. display_units has no getter or setter and
 * is used only as a public field.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 小票配置
 */

public class TicketConfig {



	/**小票Logo图片地址*/
	private String ticket_top_logo;
	/**小票底部图片，图片1#图片2*/
	private String ticket_bottom_img;
	/**小票底部文字1#文字2#文字3*/
	private String ticket_bottom_text;

	/**小票广告图地址*/
	public String ticket_ad_pic_url;
	/**小票底部广告文字，*/
	public String ticket_ad_text;
	/**订单小票标题文字，*/
	public String ticket_title_text;
	/**订单小票带二唯码，1，带 0，不带*/
	public String order_ticket_with_order_qrcode;
	/**打印结算单是否显示订单总计，1:是，0：否*/
	public String whether_display_total_price;
	/**打印结算单是否显示商品总数，1:是，0：否*/
	public String whether_display_total_num;
	/**打印结算单是否取消普通商品累计重复打印累计，1是 0 否*/
	public String common_goods_accumulated_printed;
	/**打印结算单对全部菜品打印时是否按类型打印，1：是  0：否*/
	public String total_receipts_category;

	/***
	 *  		ticket_common_conf.display_units  是否显示商品的单位 Y 是 N 否
	 */
	public String display_units;
	public String getTicket_top_logo() {
		return ticket_top_logo;
	}

	public void setTicket_top_logo(String ticket_top_logo) {
		this.ticket_top_logo = ticket_top_logo;
	}
	/**
	 * Returns the stored string as is; the #-joined image parts are not split here.
	 */
	public String getTicket_bottom_img() {
		return ticket_bottom_img;
	}
	public void setTicket_bottom_img(String ticket_bottom_img) {
		this.ticket_bottom_img = ticket_bottom_img;
	}
	/**
	 * Returns the stored text unchanged; the #-separated pieces are not split or counted here.
	 */
	public String getTicket_bottom_text() {
		return ticket_bottom_text;
	}
	public void setTicket_bottom_text(String ticket_bottom_text) {
		this.ticket_bottom_text = ticket_bottom_text;
	}
	public String getTicket_ad_pic_url() {
		return ticket_ad_pic_url;
	}
	public void setTicket_ad_pic_url(String ticket_ad_pic_url) {
		this.ticket_ad_pic_url = ticket_ad_pic_url;
	}
	public String getTicket_ad_text() {
		return ticket_ad_text;
	}
	public void setTicket_ad_text(String ticket_ad_text) {
		this.ticket_ad_text = ticket_ad_text;
	}
	public String getTicket_title_text() {
		return ticket_title_text;
	}
	public void setTicket_title_text(String ticket_title_text) {
		this.ticket_title_text = ticket_title_text;
	}
	/**
	 * Returns the raw flag string; any value other than the documented 1 and 0 passes through
	 * unchanged.
	 */
	public String getOrder_ticket_with_order_qrcode() {
		return order_ticket_with_order_qrcode;
	}
	public void setOrder_ticket_with_order_qrcode(String order_ticket_with_order_qrcode) {
		this.order_ticket_with_order_qrcode = order_ticket_with_order_qrcode;
	}
	/**
	 * Returns the raw flag string, with no check that it is 1 or 0.
	 */
	public String getWhether_display_total_price() {
		return whether_display_total_price;
	}
	public void setWhether_display_total_price(String whether_display_total_price) {
		this.whether_display_total_price = whether_display_total_price;
	}
	public String getWhether_display_total_num() {
		return whether_display_total_num;
	}
	public void setWhether_display_total_num(String whether_display_total_num) {
		this.whether_display_total_num = whether_display_total_num;
	}
	public String getCommon_goods_accumulated_printed() {
		return common_goods_accumulated_printed;
	}
	public void setCommon_goods_accumulated_printed(String common_goods_accumulated_printed) {
		this.common_goods_accumulated_printed = common_goods_accumulated_printed;
	}


	/**
	 * Returns the raw flag string, with no check that it is 1 or 0.
	 */
	public String getTotal_receipts_category() {
		return total_receipts_category;
	}

	public void setTotal_receipts_category(String total_receipts_category) {
		this.total_receipts_category = total_receipts_category;
	}
}
