/*
 * Holds a member's detail record as a Serializable bean with plain getters and setters, plus two
 * Serializable nested types for per-barcode remaining activity quantities and for joined
 * activities. Java serialization of the whole object also needs the list objects stored in
 * activity_product_left_num and join_activity_data to be serializable. Amounts are typed unevenly:
 * wallet and cash_balance are double, present_wallet is int, and bonus, debt and discount_rate are
 * Strings, so numeric use of those needs parsing. No getter reads another field; each returns
 * exactly what was stored.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 *         会员详细信息
 */
public class VipDetailInfo implements Serializable{
	/**
	 * vip_no, card_no and biz_card_no are three separate fields; none is derived from another.
	 */
	private String vip_no;
	private String name;
	private String id_card;
	private String land_line;
	private String tel;
	private String biz_card_no;
	private String address;


	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	/**
	 * One remaining quantity per bar_code and activity_id. left_num is a float, so fractional
	 * quantities fit.
	 */
	public static class ActivityProductLeftNum implements Serializable{
		private String bar_code;
		private float left_num;
		private String activity_id;


		public String getActivity_id() {
			return activity_id;
		}

		public void setActivity_id(String activity_id) {
			this.activity_id = activity_id;
		}



		public String getBar_code() {
			return bar_code;
		}

		public void setBar_code(String bar_code) {
			this.bar_code = bar_code;
		}

		public float getLeft_num() {
			return left_num;
		}

		public void setLeft_num(float left_num) {
			this.left_num = left_num;
		}


	}

	/**
	 * finish_time is kept as a String, and no date parsing happens here.
	 */
	public static class JoinActivityData implements Serializable{
		private String activity_id;
		private String finish_time;

		public String getActivity_id() {
			return activity_id;
		}

		public void setActivity_id(String activity_id) {
			this.activity_id = activity_id;
		}

		public String getFinish_time() {
			return finish_time;
		}

		public void setFinish_time(String finish_time) {
			this.finish_time = finish_time;
		}
	}

	/**
	 * Returns the stored list itself, or null if it was never set, so changes to it change this
	 * object.
	 */
	public List<ActivityProductLeftNum> getActivity_product_left_num() {
		return activity_product_left_num;
	}

	public void setActivity_product_left_num(List<ActivityProductLeftNum> activity_product_left_num) {
		this.activity_product_left_num = activity_product_left_num;
	}

	private List<ActivityProductLeftNum> activity_product_left_num;
	private List<JoinActivityData> join_activity_data;


	/**
	 * Same as the other list getter: the stored list is returned, not a copy.
	 */
	public List<JoinActivityData> getJoin_activity_data() {
		return join_activity_data;
	}

	public void setJoin_activity_data(List<JoinActivityData> join_activity_data) {
		this.join_activity_data = join_activity_data;
	}



	private int login_times;
	private String    sex;
	private String    birthday;
	/**
	 * wallet is double while present_wallet is int, so a fractional present amount cannot be held.
	 */
	private double    wallet;
	private String bonus;

	/**
	 * debt is a String, unlike the double wallet, so arithmetic on it needs parsing first.
	 */
	public String getDebt() {
		return debt;
	}

	public void setDebt(String debt) {
		this.debt = debt;
	}

	private String    debt;
	//欠款期限
	private String    debt_limit;
	private int    present_wallet;
	private String    password;
	private String    p_vip_no;
	/**
	 * discount_rate is a String; nothing here checks its range or format.
	 */
	private String    discount_rate;
	private String    grade_id;
	private String    vip_shop_group_id;
	private String    vip_price_index;
	private String    status;
	private String    staff_id;
	private String    create_time;
	private String    channel;
	private String    avatarUrl;
	private String    loginInfo;
	private String    shop_id;
	private String    buyer_id;
	private String    bind_time;
	private String    card_no;
	private double    cash_balance;
	private String    company_id;

	public String getVip_no() {
		return vip_no;
	}

	public void setVip_no(String vip_no) {
		this.vip_no = vip_no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getLand_line() {
		return land_line;
	}

	public void setLand_line(String land_line) {
		this.land_line = land_line;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Birthday is returned as stored, with no format enforced.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public double getWallet() {
		return wallet;
	}

	public void setWallet(double wallet) {
		this.wallet = wallet;
	}

	/**
	 * Whole-number amount, as the int field allows.
	 */
	public int getPresent_wallet() {
		return present_wallet;
	}

	public void setPresent_wallet(int present_wallet) {
		this.present_wallet = present_wallet;
	}

	public String getP_vip_no() {
		return p_vip_no;
	}

	public void setP_vip_no(String p_vip_no) {
		this.p_vip_no = p_vip_no;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	/**
	 * 获得 欠款期限
	 * @return  欠款期限
	 */
	public String getDebt_limit() {
		return debt_limit;
	}

	/**
	 * 设置 欠款期限
	 * @param debt_limit 欠款期限
	 */
	public void setDebt_limit(String debt_limit) {
		this.debt_limit = debt_limit;
	}

	public String getDiscount_rate() {
		return discount_rate;
	}

	public void setDiscount_rate(String discount_rate) {
		this.discount_rate = discount_rate;
	}

	public String getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(String grade_id) {
		this.grade_id = grade_id;
	}

	public String getVip_shop_group_id() {
		return vip_shop_group_id;
	}

	public void setVip_shop_group_id(String vip_shop_group_id) {
		this.vip_shop_group_id = vip_shop_group_id;
	}

	public String getVip_price_index() {
		return vip_price_index;
	}

	public void setVip_price_index(String vip_price_index) {
		this.vip_price_index = vip_price_index;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(String loginInfo) {
		this.loginInfo = loginInfo;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getBuyer_id() {
		return buyer_id;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public String getBiz_card_no() {
		return biz_card_no;
	}

	public void setBiz_card_no(String biz_card_no) {
		this.biz_card_no = biz_card_no;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBind_time() {
		return bind_time;
	}

	public void setBind_time(String bind_time) {
		this.bind_time = bind_time;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	/**
	 * A double like wallet; no rounding is applied on set or get.
	 */
	public double getCash_balance() {
		return cash_balance;
	}

	public void setCash_balance(double cash_balance) {
		this.cash_balance = cash_balance;
	}

	public int getLogin_times() {
		return login_times;
	}

	public void setLogin_times(int login_times) {
		this.login_times = login_times;
	}

}
