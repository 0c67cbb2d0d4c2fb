/*
 * Abstract number-entry dialog whose on-screen keyboard writes into a display text view and, on
 * its confirm key, passes that text to the subclass's onConfirm. The dialog closes only when
 * onConfirm returns true, so a subclass can reject input and keep the dialog open, while the close
 * icon dismisses unconditionally.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

/**
 * @desc 数字输入弹窗 带标记功能
 */
public abstract class InputNumDialog extends BaseDialog {


    public InputNumDialog(Context context) {
        super(context);
        initView();
    }

    private TextView tvProNameIndentDialog;
    private TextView tvHintInputNumDialog;
    private TextView tvNumInputNumDialog;
    private KeyboardViewV2 keyboardInputNumDialog;
    private ImageView ivCloseInputDialog;

    private void initView() {
        setContentView(R.layout.dialog_input_num);
        bindView(getWindow().getDecorView());


        // The keyboard edits the number display directly, so the confirm handler reads the value
        // from it.
        keyboardInputNumDialog.setTextView(tvNumInputNumDialog);
        keyboardInputNumDialog.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            // The plain, mark and delete callbacks are left empty; only confirm has an effect
            // here.
            @Override
            public void onClick() {
            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickConfirm() {
                String input = tvNumInputNumDialog.getText().toString();
                if (onConfirm(input)) {
                    dismiss();
                }
            }

            @Override
            public void onClickDelete() {
            }
        });
    }

    /**
     * Return true to accept the text and dismiss; return false to keep the dialog showing.
     */
    public abstract boolean onConfirm(String input);


    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close_input_dialog) {
            dismiss();
        }
    }

    private void bindView(View view) {
        ivCloseInputDialog = (ImageView) view.findViewById(R.id.iv_close_input_dialog);
        tvProNameIndentDialog = (TextView) view.findViewById(R.id.tv_pro_name_indent_dialog);
        tvHintInputNumDialog = (TextView) view.findViewById(R.id.tv_hint_input_num_dialog);
        tvNumInputNumDialog = (TextView) view.findViewById(R.id.tv_num_input_num_dialog);
        keyboardInputNumDialog = (KeyboardViewV2) view.findViewById(R.id.keyboard_input_num_dialog);
        mIvCloseInputDialog = view.findViewById(R.id.iv_close_input_dialog);
        mIvCloseInputDialog.setOnClickListener(v -> onViewClicked(v));
    }

    private View mIvCloseInputDialog;
}
