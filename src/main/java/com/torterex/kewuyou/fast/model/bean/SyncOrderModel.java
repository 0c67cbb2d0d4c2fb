/*
 * Turns a checked-out Order into the payload that is synced. The constructor copies the order
 * header into OrderInfo, each product line into Pro (recursing into package sub-items), each
 * payment into Pay, and member details into VipInfo when the member qualifies. When
 * Config.IOT_VICE_SCHEME_V2 is on, it also derives IotParams from the payment list. Construction
 * writes back into the Order it reads: lines without a sale staff take the order-level staff, and
 * each line's discount rate is capped at 10. print_data and bonus_info are not derived from the
 * order and are filled only through their setters after construction.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.alipay.iot.sdk.APIManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.requestmodel.VipPayInfoRequest;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同步订单实体
 */

public class SyncOrderModel {

	/**
	 * Null unless Config.IOT_VICE_SCHEME_V2 was true when the constructor ran.
	 */
	public IotParams iot_params;

	//接口需要的参数
	private OrderInfo  order_info;
	/**
	 * 非会员商品没有 vip_info
	 */
	private VipInfo vip_info;
	/**
	 * 支付信息
	 */
	private ArrayList<Pay> order_pay = new ArrayList<>();
	/**
	 * 商品信息
	 */
	private ArrayList<Pro> order_pro = new ArrayList<>();
	/**
	 * Not set by the constructor; stays null until setPrint_data is called.
	 */
	private String		   print_data;
	/**
	 * Set only through setUpdateBonusInfo and null otherwise.
	 */
	private VipPayInfoRequest bonus_info;
	/**
	 * Holds the same HomeDeliveryInfo object as the source order, not a copy.
	 */
	private HomeDeliveryInfo home_delivery_info;

	/**
	 * Returns the live list, so adding or removing entries changes what this model carries.
	 */
	public ArrayList<Pay> getOrderPay() {
		return order_pay;
	}

	public SyncOrderModel(Order order) {
		Staff sale_staff = order.getSale_staff();
		// The order-level staff is applied only to lines with no staff of their own, and it is
		// written into the Order's own lines. This must run before the Pro copies below so that
		// their sale_staff_id picks it up.
		if (sale_staff != null){
			List<OrderPro> prolist = order.prolist;
			for (OrderPro orderPro : prolist) {
				if (orderPro.sale_staff == null){
					orderPro.sale_staff = sale_staff;
				}
			}
		}

		this.order_info = new OrderInfo(order);
		// 已登录会员、非外部会员且非zx会员时,添加vip_info节点
		if (order.isLogined() && ShopConfUtils.get().isOutMember()==false
				&& order.mMember.isZxMember == false) {
			this.vip_info = new VipInfo(order.mMember);
		}
		// order_pro and order_pay keep the order of order.prolist and order.paymethod_list.
		for (OrderPro pro : order.prolist) {
			this.order_pro.add(new Pro(pro));
		}
		for (PayMethod pay : order.paymethod_list) {
			this.order_pay.add(new Pay(pay));
		}
		if (Config.IOT_VICE_SCHEME_V2) {
			IotParams iotParams = new IotParams();
			int payNum = order.paymethod_list.size();
			String pay_no = "";
			String openId = "";
			String trade_source = "";

			// Walks payments from last to first. An Alipay entry always overwrites, so the
			// lowest-index Alipay wins, while a WeChat entry fills only while pay_no is still
			// empty. Example: [WeChat A, Alipay B, WeChat C] visits C (takes C), then B
			// (overwrites with B), then A (skipped), giving B. openId follows whichever entry won,
			// so it can be a WeChat openid.
			for(int i = payNum - 1; i >= 0; i--){
				PayMethod pay_method = order.paymethod_list.get(i);
				String name = pay_method.name;
				if(!TextUtils.isEmpty(name)){
					if(name.equals("支付宝支付")) {
						openId = pay_method.openid;
						pay_no = pay_method.pay_no;
					}else if(name.equals("微信支付") && TextUtils.isEmpty(pay_no)) {
						openId = pay_method.openid;
						pay_no = pay_method.pay_no;
					}
				}
				// type must be non-null here. Because later visits overwrite, the lowest-index
				// entry of type 支付 decides trade_source; if there is none, iotParams.trade_source
				// stays null.
				if(pay_method.type.equals("支付")){
					if(pay_method.is_face_pay)
						trade_source = "face";
					else if(pay_method.is_barcode_pay)
						trade_source = "barcode";
					else
						trade_source = "other";
					iotParams.trade_source = trade_source;
				}
			}
				String orderNo = order.getNo();
				// no is the value BpsUtils maps the order number to, not the raw order number.
				iotParams.no = BpsUtils.get().getTradeNoPayOrderNo(orderNo);
				iotParams.pay_no = pay_no;
				// Any Throwable from the device lookup is printed and swallowed, leaving biz_tid
				// null so that the rest of the model is still built.
				try {
					iotParams.biz_tid = APIManager.getInstance().getDeviceAPI().getDeviceId();
				} catch (Throwable e) {
					e.printStackTrace();
				}

				// pay_status is fixed at success and is not computed from the payments.
				iotParams.pay_status = "success";
				iotParams.shop_id = ShopConfUtils.get().getShopId();
				// Left null when the winning payment carried no openid.
				if(!TextUtils.isEmpty(openId)){
					iotParams.ali_customer_id = openId;
				}

				iotParams.change_price = order.change_price;
				iotParams.save_price = order.save_price;

			this.iot_params = iotParams;
		}


		if (order.home_delivery_info  != null ){
			home_delivery_info  =  order.home_delivery_info;
		}

	}

	public String getPrint_data() {
		return print_data;
	}

	public void setPrint_data(String print_data) {
		this.print_data = print_data;
	}

	public OrderInfo getOrderInfo() {
		return order_info;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.order_info = orderInfo;
	}

	public void setUpdateBonusInfo(VipPayInfoRequest vipPayInfoRequest) {
		this.bonus_info = vipPayInfoRequest;

	}

	/**
	 * 同步支付实体
	 */
	public static class Pay {

		/* 以下是同步上去的字段 */
		public String type;
		public String name;
		public String order_no;
		public float fee;
		public float price;
		public float fee_back_price;
		public String create_time;
		/**
		 * 渠道 auto:自动支付，code：二维码支付
		 */
		public String pay_channel;
		/**
		 * 是否是第三方平台的券
		 */
		public boolean is_coupon;
		/**
		 * 支付凭证号
		 */
		public String pay_no;

		/**
		 * micro_pay,face_pay
		 */
		public String pay_type;

		/**
		 * 可选参数--::账户号
		 */
		public String openid;
		/**
		 * 可选参数--::凭证号
		 */
		public String sn;

		/**
		 * 可选参数--::条码支付，刷卡支付
		 */
		public String auth_code;
		/**
		 * 支付场景
		 */
		public String pay_scene;

		/**
		 * Copies the PayMethod fields one by one. pay_no is copied only when non-empty, so an
		 * empty source gives null. pay_type is set only when both pay_no and auth_code are
		 * non-empty: face_pay if is_face_pay, else micro_pay. Example: pay_no set and auth_code
		 * empty gives pay_no with a null pay_type.
		 */
		public Pay(PayMethod pay) {
			this.fee = pay.fee;
			this.fee_back_price = pay.fee_back_price;
			this.type = pay.type;
			this.name = pay.name;
			this.price = pay.price;
			this.order_no = pay.order_no;
			this.create_time = pay.create_time;
			this.pay_channel = pay.pay_channel;
			this.is_coupon = pay.is_coupon;
			if (!TextUtils.isEmpty(pay.pay_no)){
				this.pay_no = pay.pay_no;

				if (!TextUtils.isEmpty(pay.auth_code)){
					this.pay_type = pay.is_face_pay?"face_pay":"micro_pay";
				}
			}

			this.openid = pay.openid;
			this.sn = pay.sn;
			this.auth_code = pay.auth_code;
			// transaction_id comes from transactionId and third_no from refundNo.
			this.transaction_id = pay.transactionId;
			this.third_no = pay.refundNo;

		}

		public String third_no;
		public String transaction_id;

	}

	/**
	 * 同步商品实体
	 */
	public static class Pro {

		/* 以下是接口需要的参数 */
		// 商品id,商品类型id，商品样式id;商品类型；商品名字;商品价格；
		// 商品数量；商品备注；选中的口味；附属商品
		public String proid;
		public String cate_id;
		public String style_id;
		public String type;
		public String name;
		public String price;

		public String original_price;

		public String selected_flavor;

		public ArrayList<Pro> sub_prolist;

		public String num;

		public String unit_name;

		public String return_rate;

		/**
		 * 商品备注，非必填
		 */
		public String remark = "";
		/**
		 * 营销活动id
		 */
		public String activity_id = "";

		/**
		 * 营销活动编号
		 */
		public String promotion_no = "";

		public String bar_code;

		public String sale_staff_id;

		// 是否为赠品
		public String is_present;
		//打折的折扣
		public float discount_percent ;

		/**
		 * Builds one synced line from an OrderPro, using the package sub-item constructor for each
		 * getSubProList entry.
		 */
		public Pro(OrderPro pro) {
			this.proid = pro.proid;
			this.cate_id = pro.cate_id;
			this.style_id = pro.style_id;
			this.type = pro.type;
			this.name = pro.name;
			this.is_present = pro.isGift() ? "Y" : "N";
			this.bar_code = pro.bar_code;

			//会员打折
			if (pro.getDiscountRate() >10f ){
				pro.setDiscountRate(10f);
			}

			this.price = pro.getSingleRealPrice() +"";//传真实的价格
			this.discount_percent = pro.getDiscountRate();


			// 称重秤的商品,数量可以为小数
			boolean is_loose = pro.is_loose;
			// num is trimmed with 5 as the second argument, while package sub-items use 4.
			this.num =  DecimalUtil.trim2Str(pro.num,5);
			this.unit_name = pro.unit_name;
			this.original_price = DecimalUtil.trim2Str(pro.getSingleOriginalPrice());
			this.return_rate = pro.return_rate;

			if (pro.sale_staff != null){
				this.sale_staff_id = pro.sale_staff.id;
			}

			this.selected_flavor = pro.getFlavor();
			ArrayList<Package.Group.SubPro> subProList = pro.getSubProList();
			// sub_prolist stays null, not empty, when there are no sub-items.
			if (subProList != null && subProList.size() > 0){
				this.sub_prolist = new ArrayList<>();
				for (Iterator<Package.Group.SubPro> iterator = subProList.iterator(); iterator.hasNext();) {
					Package.Group.SubPro next = iterator.next();
					this.sub_prolist.add(new Pro(next));
				}
			}
			// remark, activity_id and promotion_no keep their empty-string defaults when the
			// source value is null or empty.
			if (!TextUtils.isEmpty(pro.remark)) {
				this.remark = pro.remark;
			}
			if (pro.sale_staff != null) {
				this.sale_staff_id = pro.sale_staff.id;
			}
			if (!TextUtils.isEmpty(pro.activity_id)) {
				this.activity_id = pro.activity_id;
			}
			if (!TextUtils.isEmpty(pro.promotion_plan_no)) {
				this.promotion_no = pro.promotion_plan_no;
			}

		}

		/**
		 * Package sub-items get the fixed type 普通 and carry no discount, bar_code, staff, flavor,
		 * remark or nested sub-items.
		 */
		public Pro(Package.Group.SubPro pro) {
			this.proid = pro.proid;
			this.cate_id = pro.cate_id;
			this.style_id = pro.style_id;
			this.type = "普通";
			this.name = pro.name;
			this.price = pro.price+"";
			this.num =DecimalUtil.trim2Str(pro.num,4);
			this.unit_name = pro.unit_name;
			this.original_price = DecimalUtil.trim2Str(pro.original_price);

		}

	}

	public static class OrderInfo {

		// 开始时间,结束时间，优惠后金额,原价金额，
		// 流水单号，会员号，营业员，备注,order_type(支付订单，挂单)
		// 单号
		public OrderInfo(Order order) {
			this.create_time = order.create_time;
			this.finish_time = order.finish_time;
			this.original_price = order.getProOriginalPrice();
			this.price = order.getPayTypePrice();
			this.serial_no = order.getSerialNoStr();

			if (order.isLogined())
				this.vip_no = order.mMember.getCard_no();
			if (order.staff != null)
				this.staff_id = order.staff.id;
			this.remark = order.remark;
			this.no = order.getNo();
		}

		public String create_time;
		// 结算时间,优惠后金额,原价金额,流水单号,
		public String finish_time;
		public float price;
		public float original_price;
		public String serial_no;
		// 会员id,营业员id,订单备注
		public String vip_no;
		public String staff_id;
		public String remark;
		// 支付订单，挂单
		public String order_type = "支付订单";

		public String no;

	}

	/**
	 * vip 信息
	 */
	private static class VipInfo {
		/**
		 * member must be non-null. This is built only for logged-in members who are neither
		 * external nor zx members.
		 */
		public VipInfo(Member member) {
			this.vip_no = member.getCard_no();
			this.name = member.getName();
			this.tel = member.getTel();
			this.bt_no = member.getBt_no();
		}

		// 会员编号
		public String vip_no;
		public String name;
		public String tel;

		//卡劵编号
		public String bt_no;
	}

	/**
	 * smid and pid are not assigned in this class; the SyncOrderModel constructor fills the other
	 * fields.
	 */
	public static class IotParams{
		public String smid;
		public String pid;
		public String shop_id;
		public String pay_no;
		public String no;
		public String biz_tid;
		public String pay_status;
		public String ali_customer_id;
		public float change_price;
		public float save_price;
		public String trade_source;
	}
}
