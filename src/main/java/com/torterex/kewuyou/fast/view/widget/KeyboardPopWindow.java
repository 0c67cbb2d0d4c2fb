/*
 * Shows a numeric keypad popup just below a TextView, highlights that TextView while the popup is
 * open, and turns the confirmed text into an update of a Sku. initView does the whole setup and
 * also shows the popup, so building the object is enough to display it. On confirm, mGoodType
 * decides which Sku field gets the text, then the IClick callback is told and the popup dismisses.
 * Key events on the TextView are passed to a scan-gun helper, and in type 0 a scanned barcode is
 * confirmed the same way as a typed one.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

public class KeyboardPopWindow extends BasePopupWindow implements ScanGunKeyEventHelper.OnScanListener {

    private GoodManagerKeyboardView keyboard;
    private TextView textView;
    /**
     * Selects both where the popup appears and which Sku field a confirm writes.
     */
    private int mGoodType;         //商品管理
    private IClick mIClick;
    private Sku sku;

    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    private String originText = "";
    private SkuDao skuDao = new SkuDao();

    /**
     * Leaves sku and mIClick null, so only the layout, highlighting and scan wiring from initView
     * apply.
     */
    public KeyboardPopWindow(Context context, TextView tv, boolean isPoint, int goodType, boolean isZOView) {
        super(context);
        textView = tv;
        mGoodType = goodType;
        initView(context, tv, isPoint, isZOView);
    }

    /**
     * Constructing either way shows the popup at once, because initView ends by calling
     * showAtLocation.
     */
    public KeyboardPopWindow(Context context, TextView textView, boolean isPoint, boolean isZeroOC, final Sku sku, IClick iClick, int goodType) {
        super(context);
        this.sku = sku;
        this.mIClick = iClick;
        this.textView = textView;
        mGoodType = goodType;
        initView(context, textView, isPoint, isZeroOC);
    }

    private void initView(final Context context, final TextView tv, boolean isPoint, boolean isZeroOC) {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_window_keyboard_input, null);
        setContentView(mView);
        keyboard = mView.findViewById(R.id.keyboard_code);
        keyboard.isDotEnable(isPoint);
        keyboard.setType(mGoodType);
        keyboard.isDoubleZeroEnable(isZeroOC);
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setBackgroundColor(context.getResources().getColor(R.color.blue));
        keyboard.setTextView(tv);
        originText = tv.getText().toString();
        setBackgroundDrawable( new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
        baseInit();

        int x = 0;
        int y = 0;
        int[] location = new int[2];
        tv.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        int width = tv.getWidth() / 2;

        // The y position is always 5px below the TextView. Type 11 shifts the popup so the
        // TextView's horizontal center sits 185dp (via DensityUtils) right of the popup's left
        // edge. Type 0 starts 150px right of the TextView and other types 660px left of it.
        if (mGoodType == 0) {
            showAtLocation(tv, Gravity.NO_GRAVITY, x + 150, y + tv.getHeight() + 5);

        } else if (mGoodType == 11){
            showAtLocation(tv, Gravity.NO_GRAVITY, (x - DensityUtils.dp2px(185) + width), y + tv.getHeight() + 5);
        } else {
            showAtLocation(tv, Gravity.NO_GRAVITY, x - 660, y + tv.getHeight() + 5);
        }

        // Undoes the white-on-blue highlight set above and removes the key listener, so scans stop
        // reaching this popup once it closes.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mIClick != null) {
                    mIClick.onClickDismiss();
                }
                tv.setTextColor(context.getResources().getColor(R.color.black));
                tv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                tv.setOnKeyListener(null);
            }
        });

        keyboard.setKeyboardOnClickListener(new GoodManagerKeyboardView.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String s) {

            }

            @Override
            public void onClickConfirm() {
                // Types 0–2 only set a field on the Sku in memory. Type 3 also saves the Sku
                // through SkuDao, and type 11 hands the parsed number to onConfirm. Any other type
                // writes nothing but still notifies and dismisses.
                switch (mGoodType) {
                    case 0:
                        sku.setBar_code(tv.getText().toString());
                        break;
                    case 1:
                        sku.setPrice(tv.getText().toString());
                        break;
                    case 2:
                        sku.setStock_sum(tv.getText().toString());
                        break;
                    case 11:
                        onConfirm(DecimalUtil.parse(tv.getText().toString()));
                        break;
                    case 3:
                        // Empty text skips the update, and the count is capped, so "150" is stored
                        // as 99.
                        String count = tv.getText().toString();
                        if (!TextUtils.isEmpty(count)) {
                            int i = Integer.parseInt(count);
                            if (i > 99) {
                                i = 99;
                            }
                            sku.setLabelPrintCount(i);
                            skuDao.update(sku);
                        }
                        break;
                }
                // The callback runs before dismiss(), so it is followed by onClickDismiss from the
                // dismiss listener.
                if (mIClick != null) {
                    mIClick.onClickConfirm(sku, mGoodType);
                }
                dismiss();
            }

            @Override
            public void onClickDelete(String s) {

            }
        });

        // Returns false so the key is not consumed and the TextView still handles it normally.
        tv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return false;
            }
        });
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    public void setMaxDiscountValue(float value) {
        keyboard.setMaxDiscountValue(value);
    }

    @Override
    public void onScanForResult(Product product, String code) {

    }

    /**
     * Other types ignore scans. For type 0 the barcode takes the place of the typed text and
     * confirms straight away.
     */
    @Override
    public void onScanForBarCode(String barcode) {
        if (mGoodType == 0) {
            sku.setBar_code(barcode);
            if (mIClick != null) {
                mIClick.onClickConfirm(sku, mGoodType);
            }
            dismiss();
        }
    }

    /**
     * Does nothing here; type 11 confirms pass it the parsed text.
     */
    public void onConfirm(float value) {

    }

    /**
     * On a confirm, onClickConfirm is called first and onClickDismiss follows. On any other close,
     * only onClickDismiss runs.
     */
    public interface IClick {
        void onClickConfirm(Sku sku, int goodType);

        void onClickDismiss();
    }
}
