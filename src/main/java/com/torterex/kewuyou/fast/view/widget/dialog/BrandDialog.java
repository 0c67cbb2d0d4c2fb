/*
 * Numeric keypad dialog for entering a custom number. Keys on MyKeyboardView append digits to
 * tvBrandInput through setText, delete removes the last character, and confirm passes a non-empty
 * value to the BrandNumber callback before closing. Only the BrandNumber constructor sets the
 * window features and the callback; with the other two constructors, confirm only closes the
 * dialog. The layout and listeners are set in onCreate, so the view fields stay null until the
 * dialog is created.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.MyKeyboardView;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

public class BrandDialog extends BaseLifeCycleDialog {
    private TextView tvBrandInput;
    private MyKeyboardView keyboard;
    private TextView tvBrandPlaceholder;
    private View mBtnCancel;
    private Context context;
    /**
     * Null unless the BrandNumber constructor was used; the confirm branch checks for that.
     */
    private BrandNumber mBrandNumber;

    protected BrandDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public BrandDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BrandDialog(Context context, BrandNumber brandNumber) {
        super(context);
        // Window features are set in the constructor, before onCreate calls setContentView,
        // because requestWindowFeature must come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        this.mBrandNumber = brandNumber;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_brand_set);
        this.bindView(this.getWindow().getDecorView());
        // Must follow bindView, since the listeners are attached through the keyboard field that
        // bindView assigns.
        this.bindClickListener();
    }

    private void bindClickListener() {
        // Each key gets its own stateless listener instance; onClick identifies the key by
        // comparing the view with the keyboard's fields.
        this.keyboard.tvPoint.setOnClickListener(new MyClickListener());
        this.keyboard.tvZero.setOnClickListener(new MyClickListener());
        this.keyboard.tvDoubleZero.setOnClickListener(new MyClickListener());
        this.keyboard.tvOne.setOnClickListener(new MyClickListener());
        this.keyboard.tvTwo.setOnClickListener(new MyClickListener());
        this.keyboard.tvThree.setOnClickListener(new MyClickListener());
        this.keyboard.tvFour.setOnClickListener(new MyClickListener());
        this.keyboard.tvFive.setOnClickListener(new MyClickListener());
        this.keyboard.tvSix.setOnClickListener(new MyClickListener());
        this.keyboard.tvSeven.setOnClickListener(new MyClickListener());
        this.keyboard.tvEight.setOnClickListener(new MyClickListener());
        this.keyboard.tvNine.setOnClickListener(new MyClickListener());
        this.keyboard.keyboardConfirm.setOnClickListener(new MyClickListener());
        this.keyboard.keyboardDelete.setOnClickListener(new MyClickListener());
    }

    private void bindView(View view) {
        this.tvBrandInput = view.findViewById(R.id.tv_brand_input);
        this.keyboard = view.findViewById(R.id.keyboard);
        this.tvBrandPlaceholder = view.findViewById(R.id.tv_brand_placeholder);
        this.mBtnCancel = view.findViewById(R.id.btn_cancel);
        // The cancel button closes the dialog without calling BrandNumber.
        this.mBtnCancel.setOnClickListener(view1 -> {
            this.onViewClicked();
        });
    }

    /**
     * Text is appended only while the current length is under 20. The placeholder is hidden once
     * input exists.
     */
    private void setText(String data) {
        if (this.tvBrandInput.getText().toString().length() < 20) {
            this.tvBrandPlaceholder.setVisibility(View.GONE);
            this.tvBrandInput.setText(this.tvBrandInput.getText().toString() + data);
        }

    }

    private void onViewClicked() {
        this.dismiss();
    }

    public interface BrandNumber {
        void getBrandNumber(String brandNumber);
    }

    /**
     * Branches are chosen by reference comparison against the keyboard fields; a view that matches
     * none of them does nothing.
     */
    class MyClickListener implements View.OnClickListener {
        MyClickListener() {
        }

        public void onClick(View v) {
            if (v == BrandDialog.this.keyboard.tvZero) {
                BrandDialog.this.setText("0");
            } else if (v == BrandDialog.this.keyboard.tvDoubleZero) {
                // Digit keys append their own text, so pressing "1" then "00" gives "100".
                BrandDialog.this.setText("00");
            } else if (v == BrandDialog.this.keyboard.tvOne) {
                BrandDialog.this.setText("1");
            } else if (v == BrandDialog.this.keyboard.tvTwo) {
                BrandDialog.this.setText("2");
            } else if (v == BrandDialog.this.keyboard.tvThree) {
                BrandDialog.this.setText("3");
            } else if (v == BrandDialog.this.keyboard.tvFour) {
                BrandDialog.this.setText("4");
            } else if (v == BrandDialog.this.keyboard.tvFive) {
                BrandDialog.this.setText("5");
            } else if (v == BrandDialog.this.keyboard.tvSix) {
                BrandDialog.this.setText("6");
            } else if (v == BrandDialog.this.keyboard.tvSeven) {
                BrandDialog.this.setText("7");
            } else if (v == BrandDialog.this.keyboard.tvEight) {
                BrandDialog.this.setText("8");
            } else if (v == BrandDialog.this.keyboard.tvNine) {
                BrandDialog.this.setText("9");
            } else if (v == BrandDialog.this.keyboard.keyboardConfirm) {
                // Confirm needs at least one character; empty input toasts a prompt and keeps the
                // dialog open.
                if (BrandDialog.this.tvBrandInput.getText().toString().length() > 0) {
                    if (BrandDialog.this.mBrandNumber != null) {
                        BrandDialog.this.mBrandNumber.getBrandNumber(BrandDialog.this.tvBrandInput.getText().toString());
                    }
                    BrandDialog.this.dismiss();
                } else {
                    MyToast.show(BrandDialog.this.context, "请输入自定义牌号", false);
                }
            } else if (v == BrandDialog.this.keyboard.keyboardDelete) {
                String str = BrandDialog.this.tvBrandInput.getText().toString();
                // Deleting from one character or none clears the text and shows the placeholder
                // again.
                if (str.length() <= 1) {
                    BrandDialog.this.tvBrandPlaceholder.setVisibility(View.VISIBLE);
                    BrandDialog.this.tvBrandInput.setText(null);
                } else {
                    // With more than one character, the last one is dropped, e.g. "123" becomes
                    // "12".
                    str = str.substring(0, str.length() - 1);
                    BrandDialog.this.tvBrandInput.setText(str);
                }
            }

        }
    }
}
