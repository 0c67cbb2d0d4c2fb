/*
 * Shows the paid order's amounts and its payment lines, and closes by button, by scan gun or by a
 * countdown. The countdown checkbox shows the remaining seconds and also stores the auto-close
 * choice under SP_AUTO_DISMISS. Checking it schedules a TimerTask on mTimer that decrements
 * mCurCountDown once a second and calls onConfirm at zero. The timer runs on its own thread, so
 * text updates and the dismiss are posted to the Activity's UI thread, each guarded by
 * isDestroyed. onStop cancels the whole timer.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class PaySuccessDialogV2 extends BaseLifeCycleDialog {
	private Order mOrder;
	private ArrayList<PayMethod> mListPayMethod;
	private TextView tvTotalPrice;
	private TextView tvRealPrice;
	private TextView tvChangePrice;
	private LinearLayout llFraction;
	private CheckBox cbCountDown;
	private RecyclerView rvPay;
	private TextView tvConfirm;
	private TextView tvSavePrice;
	private boolean mAutoDismiss;
	private Timer mTimer;
	/**
	 * Countdown length in seconds: 3, or 5 when the shop industry is 商超; mCurCountDown restarts
	 * from this value.
	 */
	private int mDismissInterval = 3;
	private TimerTask mTaskDismiss;
	private int mCurCountDown = 0;
	private Activity mActivity;
	private ScanGunKeyEventHelper mScanGunKeyEventHelper;
	private View mTvConfirm;

	public PaySuccessDialogV2(Activity context, Order order) {
		super(context);
		mOrder = order;
		mActivity = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setWindowAnimations(R.style.DialogAnimStyle);
		// Content is set and bound in the constructor, so the views already exist when onCreate
		// reads them.
		setContentView(R.layout.dialog_pay_success_v2);
		bindView(getWindow().getDecorView());
		setCancelable(false);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.y = 100;
		window.setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String industry = ShopConfUtils.get().getIndustry();
		if(industry.equals("商超")){
			mDismissInterval = 5;
		}
		mCurCountDown = mDismissInterval;
		mAutoDismiss = SPUtils.getBool("SP_AUTO_DISMISS", true);
		mTimer = new Timer();
		// The box is unchecked before the listener is attached. The following
		// setChecked(mAutoDismiss) is then a real change when the stored value is true, which
		// fires the listener and starts the countdown; when the value is false, nothing fires.
		cbCountDown.setChecked(false);
		cbCountDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SPUtils.put("SP_AUTO_DISMISS", isChecked);
				// Cancelling before mAutoDismiss changes stops any running task, so toggling the
				// box never leaves two tasks counting.
				cancelDismissTask();
				mAutoDismiss = isChecked;
				if (isChecked) {
					setCurCountDownAndText(mDismissInterval);
					mTaskDismiss = new TimerTask() {
						@Override
						public void run() {
							// With an interval of 3, the first tick one second in leaves 2 and
							// shows it, the second leaves 1, and the third reaches 0 and calls
							// onConfirm.
							mCurCountDown--;
							if (mCurCountDown <= 0) {
								onConfirm();
							} else {
								setCurCountDownAndText(mCurCountDown);
							}
						}
					};
					mTimer.schedule(mTaskDismiss, 1000, 1000);
				}
			}
		});
		cbCountDown.setChecked(mAutoDismiss);
		setupAdapter();
		if (mOrder.change_price > 0) {
			llFraction.setVisibility(View.VISIBLE);
			tvChangePrice.setText(DecimalUtil.subZeroAndDot(mOrder.change_price));
		}
		// Starts from getPayTypePrice and adds change_price and save_price only when they are
		// positive: 48 with 2 change and 0.5 saved gives 50.5 before trim2Str formats it.
		float totalRealPrice = mOrder.getPayTypePrice();
		if (mOrder.change_price > 0) totalRealPrice += mOrder.change_price;
		if (mOrder.save_price > 0) {
			totalRealPrice += mOrder.save_price;
			tvSavePrice.setVisibility(View.VISIBLE);
			tvSavePrice.setText("会员存零:" + DecimalUtil.subZeroAndDot(mOrder.save_price));
		}
		tvRealPrice.setText(DecimalUtil.trim2Str(totalRealPrice));
		tvTotalPrice.setText(mOrder.getTotalPrice() + "");
	}

	private void setCurCountDownAndText(int curCountDown) {
		// Skips ticks that arrive after the Activity is destroyed. Inside the posted code, an
		// unchecked box turns the update into a no-op, so a late tick cannot overwrite the plain
		// label.
		if (mActivity.isDestroyed()) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!mAutoDismiss) {
					return;
				}
				mCurCountDown = curCountDown;
				cbCountDown.setText(" " + mCurCountDown + "秒后自动关闭");
			}
		});
	}

	private void cancelDismissTask() {
		if (mTaskDismiss != null) {
			mTaskDismiss.cancel();
			mTaskDismiss = null;
		}
		// Resets the count and the label even when no task was running.
		mCurCountDown = mDismissInterval;
		cbCountDown.setText(" 自动关闭");
	}

	private void setupAdapter() {
		mListPayMethod = new ArrayList<>();
		mListPayMethod.addAll(mOrder.paymethod_list);
		// Boolean.compare orders false before true, so entries whose type is 优惠 move to the end.
		// The sort is stable, so all other entries keep their order.
		Collections.sort(mListPayMethod, new Comparator<PayMethod>() {
			@Override
			public int compare(PayMethod o1, PayMethod o2) {
				return Boolean.compare("优惠".equals(o1.type), "优惠".equals(o2.type));
			}
		});
		rvPay.setAdapter(new SimpleRecycleViewAdapter<PayMethod>(getContext(), mListPayMethod, R.layout.item_pay) {
			@Override
			protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, PayMethod data) {
				TextView tvName = (TextView) holder.findView(R.id.tv_name);
				tvName.setText(data.name + ": " + DecimalUtil.subZeroAndDot(data.price));
				// Type 支付 is drawn blue and every other type orange.
				tvName.setTextColor(Color.parseColor(data.type.equals("支付") ? "#0F7DFF" : "#FF7D00"));
			}
		});
		rvPay.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mTimer != null) {
			// Timer.cancel discards every scheduled task and ends the timer thread.
			mTimer.cancel();
		}
		mTaskDismiss = null;
	}

	/**
	 * 扫码枪扫码时关闭弹窗并回调条码
	 *
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (DevicesUtil.isScanGun(this, event)) {
			if (mScanGunKeyEventHelper == null) {
				mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
				mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
					@Override
					public void onScanForBarCode(String barcode) {
						// Dismisses first, then hands the code to the onScanBarcode hook, which is
						// empty unless a subclass overrides it.
						dismiss();
						onScanBarcode(barcode);
					}
				});
			}
			mScanGunKeyEventHelper.analysisKeyEvent(event, null);
		}
		return super.dispatchKeyEvent(event);
	}

	public void onScanBarcode(String barCode) {
	}

	public void onConfirm() {
		// Called from the timer thread, so the dismiss is posted to the UI thread; nothing happens
		// once the Activity is destroyed.
		if (mActivity.isDestroyed()) {
			return;
		}
		try {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	private void onViewClicked() {
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onConfirm posts one more dismiss after the direct one.
		onConfirm();
	}

	private void bindView(View view) {
		tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
		tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
		tvChangePrice = (TextView) view.findViewById(R.id.tv_change_price);
		llFraction = (LinearLayout) view.findViewById(R.id.ll_fraction);
		cbCountDown = (CheckBox) view.findViewById(R.id.cb_count_down);
		rvPay = (RecyclerView) view.findViewById(R.id.rv_pay);
		tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		tvSavePrice = (TextView) view.findViewById(R.id.tv_save_price);
		mTvConfirm = view.findViewById(R.id.tv_confirm);
		mTvConfirm.setOnClickListener(view1 -> PaySuccessDialogV2.this.onViewClicked());

	}
}
