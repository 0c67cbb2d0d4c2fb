/*
 * Shows the detail of one recharge, scan-code or refund order in a dialog. onCreate binds the
 * views and asks LoadDataImpl for the order, with this dialog as the listener. onLoadSuccess then
 * sets the title and builds name/value rows according to type: pay-method rows come first, then
 * the map rows. Only the recharge type wires up the print button and the refund button. The refund
 * button fetches the member over HTTP and then opens a RefundDialog. Once onStop has run, mStopped
 * makes later results be ignored.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.HistoryOrderDetail;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.NameValue;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.impl.LoadDataImpl;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataListener;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.CommonAdapter;
import com.torterex.kewuyou.fast.view.adapter.ViewHolder;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 充值单详情
 * 
 */
public class RechargeDialog extends BaseLifeCycleDialog implements LoadDataListener<HistoryOrderDetail> {
	private static final String TAG = RechargeDialog.class.getName();
	/**
	 * onLoadSuccess switches on these values; any other type leaves the title as the layout set it
	 * and shows an empty list.
	 */
	public static final int TYPE_RECHANGE = 1;
	public static final int TYPE_SCAN_ORDER = 2;
	public static final int TYPE_REFOUNDS = 3;//退款单
	private String orderNo = null;
	private int type = -1;
	private Activity activity;

	/**
	 * 充值单、扫码单或退款单详情
	 * @param activity
	 * @param orderNo 订单号
	 * @param type 类型 TYPE_RECHANGE|TYPE_SCAN_ORDER|TYPE_REFOUNDS 这三个常量之一
	 */
	public RechargeDialog(Activity activity, String orderNo, int type) {
		super(activity);
		this.activity = activity;
		this.orderNo = orderNo;
		this.type = type;

		// Window features are requested here, before onCreate sets the content view, because
		// Android requires that order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);

	}

	private View mImgBack;
	private TextView tvTitle;
	private ListView listDetail;
	private Button btnPrint, btnRefund;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_recharge);
		// The lookups go through the decor view, so they must run after setContentView.
		bindView(getWindow().getDecorView());

		// Each onCreate fires one request; the result arrives in onLoadSuccess, and onLoading and
		// onLoadFailure do nothing.
		mLoadDataImpl.historyOrderDetail(orderNo, this, HistoryOrderDetail.class);
	}

	private void onClick(View view) {
		if (view.getId() == R.id.img_back) {
			cancel();
		}
	}

	@Override
	public void onLoadSuccess(final HistoryOrderDetail result) {
		// Drops a result that arrives after the dialog has stopped, so the views of a closed
		// dialog are not filled.
		if(this.isStopped()){
			return;
		}
		// With a null result or order nothing is shown: the title keeps its layout text and no
		// adapter is set.
		if (result != null && result.order != null) {
			final HistoryOrderDetail.HistoryOrder order = result.order;
			String name = order.name;
			String price = order.price;
			String time = order.finish_time;//充值时间
			String tel = order.tel;
			final String card_no = order.card_no;
			String no = order.no;

			// A LinkedHashMap keeps the rows in the order they are put. Pay methods are added to
			// the list directly, so two pay methods with the same name stay as separate rows.
			List<NameValue> list = new ArrayList<>();
			Map<String, String> map = new LinkedHashMap<>();
			switch (type) {
				case TYPE_RECHANGE:
					tvTitle.setText("充值详情");
					map.put("姓名：", name);
					map.put("充值金额：", price);
					map.put("时间：", time);
					map.put("手机：", tel);
					map.put("会员卡号：", card_no);
					map.put("订单号：", no);

					// Only the recharge type makes the print button visible.
					btnPrint.setVisibility(View.VISIBLE);
					btnPrint.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								// Throwing here sends a missing detail into the same toast as
								// print errors, which shows "订单打印失败，订单为空".
								if (order.recharge_detail == null) {
									throw new Exception("订单为空");
								}
								RechargeResult rs = new RechargeResult();
								rs.shop_name = order.shop_name;
								rs.order_detail = order.recharge_detail;
								PrintManager.getInstance().printRecharge(getContext(), rs);
							}catch (Exception e){
								e.printStackTrace();
								MyToast.toast("订单打印失败，"+e.getMessage());
							}
						}
					});

					// When the parsed price is below 0.01 (for instance 0), the refund button is
					// made INVISIBLE, so it still takes layout space.
					float price1 = DecimalUtil.trim(price);
					if (price1 < 0.01F) {
						btnRefund.setVisibility(View.INVISIBLE);
					} else {
						btnRefund.setVisibility(View.VISIBLE);
					}
					//退款
					btnRefund.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A refund needs the member's wallet and bonus, so the click first
							// looks up the member by card number.
							getMemberInfo(card_no, order);
						}
					});

					break;
				case TYPE_SCAN_ORDER:
					tvTitle.setText("扫码单详情");
					// The pay-method rows go into the list before the map loop runs, so they
					// appear above the time and order number.
					ArrayList<HistoryOrderDetail.HistoryOrder.PayMethod> paymethodList = order.paymethod_list;
					if(paymethodList!=null){
						for(HistoryOrderDetail.HistoryOrder.PayMethod paymethod : paymethodList){
							addRow(list, paymethod.name + "：", paymethod.price);
						}
					}
					map.put("时间：", time);
					map.put("订单号：", no);
					break;
				case TYPE_REFOUNDS:
					tvTitle.setText("退款单详情");
					paymethodList = order.paymethod_list;
					if(paymethodList!=null){
						for(HistoryOrderDetail.HistoryOrder.PayMethod paymethod : paymethodList){
							addRow(list, paymethod.name + "：", paymethod.price);
						}
					}
					map.put("时间：", time);
					map.put("订单号：", no);
					break;

			}

			// The map rows are appended after any pay-method rows already in the list.
			Set<Map.Entry<String, String>> entrySet = map.entrySet();
			for(Map.Entry<String, String> entry : entrySet){
				addRow(list, entry.getKey(), entry.getValue());
			}

			// Each NameValue fills the name and value text views of one list item.
			CommonAdapter<NameValue> adapter = new CommonAdapter<NameValue>(activity, list, R.layout.item_history_order_detail_v2) {
				@Override
				public void convert(ViewHolder viewHolder, NameValue nameValue, int pos) {
					viewHolder.setText(R.id.item_tv_template_name, nameValue.getName());
					viewHolder.setText(R.id.tv_value, nameValue.getValue());

				}
			};
			listDetail.setAdapter(adapter);

		}
	}

	/**
	 * 获取会员信息
	 *
	 * @param vip_no 卡号
	 */
	private void getMemberInfo(final String vip_no, final HistoryOrderDetail.HistoryOrder order) {
		// Posts the card number to getVipDetail. On success it copies the order's number, prices
		// and first pay method into a RecharList and opens a RefundDialog with the member's data.
		Map<String, String> map = new HashMap<>();
		map.put("vip_no", vip_no);

		HttpRequest.post(App.getWWJURL() + "/getVipDetail", map, new CallbackPro<VipDetailResult>(
				VipDetailResult.class) {
			@Override
			public void success(VipDetailResult info) {
				LoadingDialog.dismissDialog();
				// An unsuccessful result only dismisses the loading dialog; no refund dialog
				// opens.
				if (info.isSucceed()) {
					Member member = new Member(info.vip);
					RechargeList.RecharList recharList = new RechargeList.RecharList();
					recharList.no = order.no;
					recharList.price = order.price;
					recharList.original_price = order.original_price;
					// Uses the name of the first pay method, or "现金支付" when the list is null or
					// empty.
					recharList.pay_method = order.paymethod_list != null && order.paymethod_list.size() > 0? order.paymethod_list.get(0).name : "现金支付";

					new RefundDialog(RechargeDialog.this.getContext(), recharList, member.getCard_no(), member.getTel(),
							member.getName(), member.getWallet(), member.getBonus() +"") {
						@Override
						public void refreshWallet(String vipNo) {

						}
					}.show();
				}
			}

			@Override
			public void failure(ErrorType type, int code) {
				super.failure(type, code);
				// Runs the base failure handling first, then dismisses the loading dialog.
				LoadingDialog.dismissDialog();
			}
		});
	}

	private LoadDataImpl mLoadDataImpl = new LoadDataImpl();
	private boolean mStopped;

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is never reset, so once stopped, this dialog ignores every later load result.
		mStopped = true;
	}

	public boolean isStopped() {
		return mStopped;
	}

	/** Adds one name/value row for the adapter. */
	private static void addRow(List<NameValue> list, String name, String value) {
		NameValue nv = new NameValue();
		nv.setName(name);
		nv.setValue(value);
		list.add(nv);
	}

	private void bindView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		listDetail = (ListView) view.findViewById(R.id.list_detail);
		btnPrint = (Button) view.findViewById(R.id.btn_print);
		btnRefund = (Button) view.findViewById(R.id.btn_refund);
		mImgBack = view.findViewById(R.id.img_back);

		// The back image cancels the dialog.
		mImgBack.setOnClickListener(v -> onClick(v));
	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onLoadFailure(String error) {

	}
}
