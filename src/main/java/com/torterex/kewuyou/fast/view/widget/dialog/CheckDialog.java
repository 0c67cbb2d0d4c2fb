/*
 * Two-option radio dialog with confirm and cancel buttons. The constructor stores is14 and then
 * shows the dialog, which runs onCreate and inflates the layout. The setter methods can therefore
 * be chained right after construction and still find their views. Confirm passes the label of the
 * chosen option to the listener through the clicked view's tag.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

public class CheckDialog extends BaseLifeCycleDialog {

    /**
     * Decides which radio starts checked: true picks the first and false the second.
     */
    private boolean is14 = true;
    public RadioButton printerTest, pushTest;

    public CheckDialog(Context context, boolean is14) {
        super(context);
        // Must be assigned before show(), because onCreate reads it during the first show.
        this.is14 = is14;
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The order matches the strings array of setRadioButton: index 0 labels the first radio and
     * index 1 the second.
     */
    public int[] ids = {R.id.dialog_radio1,
            R.id.dialog_radio2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.setContentView(R.layout.dialog_check);
        printerTest = (RadioButton) findViewById(R.id.dialog_radio1);
        pushTest = (RadioButton) findViewById(R.id.dialog_radio2);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);
        // Neither outside taps nor the back key cancel the dialog, so only the two buttons close
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (is14) {
            printerTest.setChecked(true);
            pushTest.setChecked(false);
        } else {
            printerTest.setChecked(false);
            pushTest.setChecked(true);
        }

    }

    /**
     * Needs at least ids.length strings, which is two. Extra entries are ignored.
     */
    public CheckDialog setRadioButton(String[] strings) {
        for (int i = 0; i < ids.length; i++) {
            RadioButton rb = (RadioButton) findViewById(ids[i]);
            rb.setText(strings[i]);
        }
        return this;
    }

    public CheckDialog setConfirmButton(String text,
                                        final View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.dialog_btn_confirm);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onCreate always checks one of the two radios, so the group reports a checked id
                // and the lookup finds a button.
                RadioGroup rg = (RadioGroup) findViewById(R.id.dialog_radiogroup);
                int id = rg.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(id);
                String text = rb.getText().toString();
                // The listener reads the choice with v.getTag(). For example, labels {"A","B"}
                // with the second radio checked give the tag "B".
                v.setTag(text);
                if (listener != null)
                    listener.onClick(v);

                // The dismiss follows the listener call and also happens when the listener is
                // null.
                CheckDialog.this.dismiss();
            }
        });
        return this;
    }

    public CheckDialog setCancelButton(String text,
                                       final View.OnClickListener listener) {
        Button button = (Button) findViewById(R.id.dialog_btn_cancel);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
                CheckDialog.this.dismiss();
            }
        });
        return this;
    }
}
