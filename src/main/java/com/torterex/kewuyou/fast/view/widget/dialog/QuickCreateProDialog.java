/*
 * Shows a dialog for creating or editing a product by barcode, with fields for name, category,
 * supplier and price. It has two entry paths. Given a barcode, it runs a cloud lookup and fills
 * the fields from the result. Given an existing product, it edits that product. initData runs
 * before initView, so any category or supplier found from the product's ids is applied over the
 * default labels. The on-screen keyboard's confirm key drives the checks in onConfirm, then commit
 * posts the product and, on success, passes the returned product to ok.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.resultmodel.FindProByBarCodeResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.task.QueryCloudProductTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.CateListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.SupplierListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.enhancedEditText.EnhancedEditText;

public class QuickCreateProDialog extends BaseDialog {
	/**
	 * commit maps these modes to the action strings "custom", "create" and "edit".
	 */
	private static final int ACTION_CUSTOM = 0;
	private static final int ACTION_CLOUD = 1;
	private static final int ACTION_EDIT = 2;

	private ImageView ivClose;
	private TextView tvBarcode;
	private TextView tvHint;
	private EnhancedEditText etName;
	private EditText etCate;
	private EditText etSupplier;
	private TextView tvPrice;
	private KeyboardViewV2 keyboard;

	/**
	 * Read only by the barcode constructor's path, for the cloud lookup and as the barcode shown
	 * until a product arrives.
	 */
	private String mBarcode;
	QuickCreateProduct mPro;
	private CateListPopupWindow mPopupWindowCateList;
	private Cate mSelCate;
	private Supplier mSelSupplier;
	private SupplierListPopupWindow mPopupWindowSupplierList;
	/**
	 * The cloud price as received, compared in onConfirm to decide whether a price change must be
	 * confirmed first.
	 */
	private float mCloudOriginPrice;
	/**
	 * Starts at ACTION_CUSTOM (0), so a barcode dialog whose lookup fails stays in custom mode.
	 */
	private int mActionMode;
	private View mIvClose;
	private View mEtCate;
	private View mEtSupplier;

	public QuickCreateProDialog(Context mContext, String barcode) {
		super(mContext);
		mBarcode = barcode;
	}

	public QuickCreateProDialog(Context context, QuickCreateProduct proP) {
		super(context);
		mPro = proP;
		// Edit mode is fixed here, so initData skips the cloud lookup because mPro is already set.
		mActionMode = ACTION_EDIT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first: in edit mode it resolves mSelCate and mSelSupplier, and
		// initView then writes their names into the fields.
		initData();
		initView();
	}

	private void initData() {
		if (mPro == null) {
			showProgressDialog("请稍后", false);
			TaskManager.get().addTask(new QueryCloudProductTask(mBarcode) {
				@Override
				public void ok(QuickCreateProduct proNew) {
					dismissProgressDialog();
					mActionMode = ACTION_CLOUD;
					mCloudOriginPrice = DecimalUtil.trim(proNew.price);
					tvHint.setText("该条码未建档，已智能同步云商品数据，请确认商品信息并且建档");
					apply(proNew);
				}

				@Override
				public void onError(String errorHint) {
					dismissProgressDialog();
					toast(errorHint);
					// With an empty product, onConfirm no longer returns early, and commit sends
					// it with the "custom" action.
					mPro = new QuickCreateProduct();
				}
			});
		} else {
			// An id of 0 is treated as no selection, so the default labels set in apply remain.
			int sid = mPro.supplier_id;
			int cid = mPro.category_id;
			if (cid != 0) {
				mSelCate = ShopConfUtils.get().getCaterById(cid + "");
			}
			if (sid != 0) {
				mSelSupplier = ShopConfUtils.get().getSupplierById(sid + "");
			}
		}
	}

	/**
	 * Replaces the current product and shows its fields; a different product clears any category
	 * or supplier selection back to the default labels. Null input changes nothing.
	 */
	private void apply(QuickCreateProduct proNew) {
		if (proNew == null) {
			return;
		}
		// This is an identity check. Re-applying the same object (the edit path in initView) keeps
		// the selections resolved in initData, while a cloud result discards them.
		if (proNew != mPro) {
			mSelCate = null;
			mSelSupplier = null;
		}
		mPro = proNew;
		tvBarcode.setText(proNew.bar_code);
		etName.setText(proNew.name);
		etCate.setText("未分类");
		etSupplier.setText("自采供应商");
		tvPrice.setText(DecimalUtil.format(proNew.price));
		// Rebinding the keyboard makes its input edit the price view again after the price text
		// has been replaced.
		keyboard.setTextView(tvPrice);
	}

	private void initView() {
		setContentView(R.layout.dialog_quick_create_pro);
		bindView(getWindow().getDecorView());

		setCanceledOnTouchOutside(false);
		tvPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvPrice.getPaint().setAntiAlias(true);

		if (mPro != null) {
			apply(mPro);
		} else {
			tvBarcode.setText(mBarcode);
		}

		// These run after apply so that resolved names overwrite the "未分类" and "自采供应商" defaults.
		if (mSelSupplier != null) {
			etSupplier.setText(mSelSupplier.name);
		}
		if (mSelCate != null) {
			etCate.setText(mSelCate.getName());
		}

		Rect r = new Rect();
		// The shared arrow drawable is sized to 20dp by 20dp, because setCompoundDrawables uses
		// the drawable's bounds as given.
		r.set(0, 0, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
		Drawable arrowBottom = getContext().getResources().getDrawable(R.mipmap.ic_arrow_bottom);
		arrowBottom.setBounds(r);
		etCate.setCompoundDrawables(null, null, arrowBottom, null);
		etSupplier.setCompoundDrawables(null, null, arrowBottom, null);

		keyboard.setTextView(tvPrice);
		// Limits the price text typed through the keyboard to 8 characters.
		keyboard.setMaxLength(8);
		keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
			@Override
			public void onClick() {

			}

			@Override
			public void onClickConfirm() {
				onConfirm();
			}

			@Override
			public void onClickDelete() {

			}

			@Override
			public void onClickMark() {

			}
		});
	}

	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.et_cate:
			// Each popup is built lazily once and then reused. Picking an item stores the
			// selection, updates the field and closes the popup.
			if (mPopupWindowCateList == null) {
				mPopupWindowCateList = new CateListPopupWindow(getContext());
				mPopupWindowCateList.setClickListener((cate, position) -> {
					mSelCate = cate;
					etCate.setText(mSelCate.getName());
					mPopupWindowCateList.dismiss();
				});
			}
			if (!mPopupWindowCateList.isShowing()) {
				View parent = (View) etCate.getParent();
				mPopupWindowCateList.showAsDropDown(parent);
			}
			break;
		case R.id.et_supplier:
			if (mPopupWindowSupplierList == null) {
				mPopupWindowSupplierList = new SupplierListPopupWindow(getContext());
				mPopupWindowSupplierList.setClickListener((supplier, position) -> {
					mSelSupplier = supplier;
					etSupplier.setText(mSelSupplier.name);
					mPopupWindowSupplierList.dismiss();
				});
			}
			if (!mPopupWindowSupplierList.isShowing()) {
				View parent = (View) etSupplier.getParent();
				mPopupWindowSupplierList.showAsDropDown(parent);
			}
			break;
		}
	}

	private void onConfirm() {
		// In barcode mode this stays null until the cloud lookup either succeeds or fails, so
		// confirming earlier does nothing.
		if (mPro == null) {
			return;
		}

		float price = DecimalUtil.trim(tvPrice);
		// Rejects zero and negative prices. For example, a price of 0 shows a toast and nothing is
		// sent.
		if (price <= 0) {
			toast("请输入正确的金额");
			return;
		}

		if (TextUtils.isEmpty(etName.getText().toString())) {
			// A blank name is replaced in the field itself, so commit reads the substituted name.
			etName.setText("未命名商品");
		}

		// Only cloud-created products whose price was edited go through the confirmation dialog.
		// For example, a cloud price of 12.5 edited to 13 asks the user before committing, and
		// cancelling leaves the dialog open.
		if (mActionMode == ACTION_CLOUD && (mCloudOriginPrice != price)) {
			AlertDialog dialog = new AlertDialog(getContext())
					.setTitle("确认价格")
					.setHint(String.format("确认修改价格为 %s ", DecimalUtil.format(price)));
			dialog.setListener(new AlertDialog.Listener() {
				@Override
				public void onConfirm() {
					commit();
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
		} else {
			commit();
		}
	}

	private void commit() {
		String action = null;
		if (mActionMode == ACTION_EDIT) {
			action = "edit";
		} else if (mActionMode == ACTION_CLOUD) {
			action = "create";
		} else {
			action = "custom";
		}

		// Product ids change only when the user or initData picked something. Otherwise the
		// product's existing ids are sent unchanged.
		if (mSelCate != null) {
			mPro.category_id = DecimalUtil.parseInt(mSelCate.getId());
		}
		if (mSelSupplier != null) {
			mPro.supplier_id = DecimalUtil.parseInt(mSelSupplier.id);
		}
		mPro.bar_code = tvBarcode.getText().toString();
		mPro.name = etName.getText().toString();
		// The price is read again from the view here rather than taken from onConfirm, because
		// commit can also run later from the confirmation dialog.
		mPro.price = DecimalUtil.trim(tvPrice);

		ParamsMap map = map("action", action)
				.add("data", JsonUtil.toJson(mPro));
		showProgressDialog();
		HttpRequest.post(App.getTP5URL() + "/ProductV2/initProductFromCashier", map,
				"YOUR_API_SECRET", new CallbackPro<FindProByBarCodeResult>(FindProByBarCodeResult.class) {
					@Override
					public void success(FindProByBarCodeResult obj) {
						dismissProgressDialog();
						FindProByBarCodeResult.Result result = obj.result;
						// The dialog closes and ok is called only when the request succeeded and
						// returned a product. Any other reply is shown as a toast, and the dialog
						// stays open for retry.
						if (obj.isSucceed() && result != null) {
							if (result.pro != null) {
								dismiss();
								ok(result.pro);
								return;
							}
						}
						toast(obj);
					}

					@Override
					public void failure(ErrorType type, int code) {
						// On failure the progress dialog is hidden and nothing else is shown.
						dismissProgressDialog();
					}
				});
	}

	private void bindView(View root) {
		ivClose = root.findViewById(R.id.iv_close);
		tvBarcode = root.findViewById(R.id.tv_barcode);
		tvHint = root.findViewById(R.id.tv_hint);
		etName = root.findViewById(R.id.et_name);
		etCate = root.findViewById(R.id.et_cate);
		etSupplier = root.findViewById(R.id.et_supplier);
		tvPrice = root.findViewById(R.id.tv_price);
		keyboard = root.findViewById(R.id.keyboard);

		// These look up the same ids as ivClose, etCate and etSupplier, so the click handlers are
		// attached to those same views.
		mIvClose = root.findViewById(R.id.iv_close);
		mEtCate = root.findViewById(R.id.et_cate);
		mEtSupplier = root.findViewById(R.id.et_supplier);

		mIvClose.setOnClickListener(v -> onClick(v));
		mEtCate.setOnClickListener(v -> onClick(v));
		mEtSupplier.setOnClickListener(v -> onClick(v));
	}

	/**
	 * Called with the saved product after a successful commit. It does nothing here, so a subclass
	 * or anonymous subclass must override it to act on the result.
	 */
	public void ok(SuperProduct pro) {
	}
}
