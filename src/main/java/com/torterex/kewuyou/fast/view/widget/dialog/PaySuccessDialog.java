/*
 * Shows a payment success message, displayed straight from its constructor, and finishes through
 * OnCompleteListener. Construction also posts an EditOrderEvent on the LiveEventBus channel of
 * that name. Outside supermarket mode the dialog completes itself after three seconds. In
 * supermarket mode it stays up, and a scan gun code closes it instead, passing the code to
 * onScanBarcode. The OK button completes it in either mode.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.module.event.EditOrderEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

public class PaySuccessDialog extends BaseLifeCycleDialog {
	private final boolean mAutoDismiss;
	private Handler handler = null;
	private Runnable runnable = null;
	public TextView title;
	private TextView tvHint;
	private TextView dialogContent;
	private Button btOk;
	private OnCompleteListener onCompleteListener;
	private ScanGunKeyEventHelper mScanGunKeyEventHelper;


	public PaySuccessDialog(Context context, OnCompleteListener onCompleteListener,
	                        final String content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setWindowAnimations(R.style.DialogAnimStyle);
		this.onCompleteListener = onCompleteListener;
		setContentView(R.layout.dialog_pay_success);
		title = (TextView) findViewById(R.id.dialog_title);
		dialogContent = (TextView) findViewById(R.id.dialog_content);
		tvHint = (TextView) findViewById(R.id.dialog_hint);
		btOk = (Button) findViewById(R.id.dialog_btn_ok);
		dialogContent.setText(content);
		setCancelable(false);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Moves the window 100 pixels along the y axis from the position its gravity gives it.
		params.y = 100;
		window.setAttributes(params);
		try {
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		EditOrderEvent event = new EditOrderEvent();
		LiveEventBus.get("EditOrderEvent").post(event);
		// Fixed at construction: true when App.IS_SUPERMARKET is false. It also decides whether
		// dispatchKeyEvent parses scan gun input.
		mAutoDismiss = !App.IS_SUPERMARKET;
		if (mAutoDismiss) {
			if (handler == null) {
				handler = MainThreadExecutor.getHandler();
			}
			if (runnable == null) {
				runnable = new Runnable() {
					@Override
					public void run() {
						// Runs 3000 ms after construction on the main thread handler; if the
						// listener or the content is null, nothing happens and the dialog stays
						// open.
						if (onCompleteListener != null && content != null) {
							try {
								onCompleteListener.onComplete(content);
								dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};
			}
			handler.postDelayed(runnable, 3 * 1000);
		}

		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCompleteListener != null) {
					onCompleteListener.onComplete(content);
					dismiss();
				}
			}
		});

	}

	public void setHint(String hint) {
		tvHint.setText(hint);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes the pending auto-complete so onComplete cannot run after the dialog has stopped,
		// for example after OK was tapped within the three seconds.
		if (handler != null && runnable != null) handler.removeCallbacks(runnable);
		handler = null;
		runnable = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With auto-dismiss on, scan gun input is not parsed at all. In supermarket mode the
		// helper is created on the first scan gun key.
		if (mAutoDismiss) {
			return super.dispatchKeyEvent(event);
		}
		else if (DevicesUtil.isScanGun(event)) {
			if (mScanGunKeyEventHelper == null) {
				mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
				mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
					@Override
					public void onScanForBarCode(String barcode) {
						onScanBarcode(barcode);

						dismiss();
					}
				});
			}
			mScanGunKeyEventHelper.analysisKeyEvent(event, null);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Empty; a subclass overrides it to receive the scanned code, which is delivered just before
	 * the dialog is dismissed.
	 */
	public void onScanBarcode(String barCode) {
	}


	public interface OnCompleteListener {
		void onComplete(String content);
	}
}
