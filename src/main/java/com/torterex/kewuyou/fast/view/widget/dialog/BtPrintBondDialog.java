/*
 * Dialog that loads the print-setting frame and inflates the food-sort layout into its
 * dialog_content container, all in the constructor, so it is ready to show once built.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

public class BtPrintBondDialog extends BaseLifeCycleDialog {

    private RelativeLayout dialogContent;

    public BtPrintBondDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * requestWindowFeature must come before setContentView. Passing dialogContent as the root to
     * inflate attaches the inner layout to that container.
     */
    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_print_setting);

        dialogContent =  findViewById(R.id.dialog_content);

        View.inflate(getContext(),R.layout.dialog_inner_food_sort,dialogContent);
    }
}
