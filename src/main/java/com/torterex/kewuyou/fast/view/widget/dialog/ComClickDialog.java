/*
 * Base dialog that inflates a layout passed by id into a view of its own and calls the subclass
 * hooks initView and initEvent from the constructor. That view is only attached to the window in
 * onCreate, when the dialog is first shown. Because the hooks run inside the superclass
 * constructor, they run before any field initializers declared in the subclass.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.torterex.kewuyou.fast.R;

public abstract class ComClickDialog extends AppCompatDialog {
    private View contentView;
    /**
     * Defaults to true; only the (context, layoutId, boolean) constructor changes it, and onCreate
     * applies it.
     */
    private boolean candismissout = true;

    public View getContentView() {
        return contentView;
    }

    public ComClickDialog(Context context, int layoutId) {
        super(context, R.style.loading_dialog_style);
        // Inflated with a null parent and not attached; getContentView returns it straight away,
        // so the hooks can look up child views before onCreate.
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView();
        initEvent();
    }

    public ComClickDialog(Context context, int layoutId, boolean candismissout) {
        super(context, R.style.loading_dialog_style);
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        this.candismissout = candismissout;
        initView();
        initEvent();
    }

    public ComClickDialog(Context context, int layoutId, int style) {
        super(context, style);
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView();
        initEvent();
    }

    public ComClickDialog(Context context, int layoutId, String animation) {
        super(context, R.style.Dialog_Transparent);
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView();
        initEvent();
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.getAttributes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // setCancelable must come after it for a false candismissout to take effect.
        setCanceledOnTouchOutside(true);
        setCancelable(candismissout);
        Window window = getWindow();
        window.setSoftInputMode(window.getAttributes().softInputMode);
    }

    public abstract void initView();

    public abstract void initEvent();

    /**
     * No-op hook; subclasses override it to take new data.
     */
    public void update(String data) {
    }
}
