/*
 * Shows a prompt dialog titled "提示" whose body is the data text, and shows it at once from the
 * constructor. The OK button reports the data and style to the listener for the two known styles
 * and then dismisses the dialog. Cancel only dismisses.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

/**
 * 对话框用来显示提示语等
 */

public class RecycleDialog extends BaseLifeCycleDialog {

    /**
     * May be null; OK then just dismisses the dialog.
     */
    private OnCompleteListener onCompleteListener;
    public TextView title;

    private Button btOk;
    private Button btCancel;
    private RelativeLayout dialogContent;
    /**
     * Both styles build the same text body; any other style leaves the content empty, and OK then
     * skips the listener.
     */
    public final static int REPRINT_ALERT = 10;//重复打印标签
    public final static int ALERT = 9;//警告提示的窗口

    private int style;

    public RecycleDialog(final Context context, final int style, final OnCompleteListener onCompleteListener,
                         final String data) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.onCompleteListener = onCompleteListener;

        this.style = style;

        // The content view is set inside the constructor, so the findViewById calls below work at
        // once.
        setContentView(R.layout.dialog_print_setting);

        btOk = findViewById(R.id.dialog_btn_ok);
        btCancel = findViewById(R.id.dialog_btn_cancel);
        dialogContent = findViewById(R.id.dialog_content);
        title = findViewById(R.id.dialog_title);

        // The body is a text view built in code at 20 dip and added to the content area.
        final TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        switch (style) {

            case REPRINT_ALERT:// 重新打印标签警告
                title.setText("提示");
                textView.setText(data);
                dialogContent.addView(textView);
                break;

            case ALERT://显示警告对话
                title.setText("提示");
                textView.setText(data);
                dialogContent.addView(textView);
                break;
        }

        // Callers need not call show; the button listeners are attached right after the dialog is
        // shown.
        show();

        // 确定点击事件
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCompleteListener != null) {
                    // The listener is only called for REPRINT_ALERT and ALERT and gets back the
                    // original data string.
                    switch (style) {
                        case REPRINT_ALERT:
                        case ALERT:
                            onCompleteListener.OnComplete(data, style);
                            break;
                    }
                }
                dismiss();
            }
        });

        // 取消点击事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the dialog's data string and style when OK is pressed.
     */
    public interface OnCompleteListener {
        Object obj = null;

        void OnComplete(String data, int style);
    }
}
