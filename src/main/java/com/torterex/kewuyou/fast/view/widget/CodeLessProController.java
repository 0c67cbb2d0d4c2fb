/*
 * A FrameLayout that inflates its own layout and, on each tap, opens a new CodeLessProDialog. The
 * OrderPro that the dialog confirms goes to the Action set through setAction, and with no action
 * set the confirmation is dropped. The two shorter constructors chain to the three-argument one,
 * so init runs once per instance.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.view.widget.dialog.CodeLessProDialog;

public class CodeLessProController extends FrameLayout {

    private Action<OrderPro> action;

    public CodeLessProController(Context context) {
        this(context, null);
    }

    public CodeLessProController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeLessProController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_code_less_controller, this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action field is read at confirm time, not when the dialog opens, so an
                // action set while the dialog is showing is still used.
                new CodeLessProDialog(CodeLessProController.this.getContext()) {
                    @Override
                    public void onConfirm(OrderPro orderPro) {
                        if (CodeLessProController.this.action != null) {
                            CodeLessProController.this.action.invoke(orderPro);
                        }
                    }
                }.show();
            }
        });
    }

    /**
     * Passing null stops confirmed orders from being delivered.
     */
    public void setAction(Action<OrderPro> action) {
        this.action = action;
    }
}
