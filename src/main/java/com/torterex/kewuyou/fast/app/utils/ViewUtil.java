/*
 * Static helpers for views: make edit boxes read-only, show a confirm dialog with default texts,
 * and add an overscroll bounce to scrolling views. The dialog helper wraps the app's AlertDialog
 * so its two buttons run optional callbacks. The overscroll helper checks the view's concrete type
 * and hands it to the library setup call for that type.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ViewUtil {

    /**
     * Clearing the movement method stops cursor movement and selection, and clearing the key
     * listener stops typing, so the text can only be set from code.
     */
    public static void setEditNotClickable(EditText... ets) {
        for (EditText et : ets) {
            et.setMovementMethod(null);
            et.setKeyListener(null);
        }
    }

    /**
     * Either callback may be null, and that button then just closes the dialog. An empty title or
     * confirm label gets a default text. A null hint becomes "". The cancel label is set only when
     * one is given, so otherwise the dialog keeps its own cancel text.
     */
    public static void alert(Context context, String title, String hint, final Act ok, String ok_name, final Act cancel, String cancel_name) {
        AlertDialog alertDialog = new AlertDialog(context) {
            @Override
            public void onConfirm() {
                if (ok != null) {
                    ok.invoke();
                }
            }

            @Override
            public void onCancel() {
                if (cancel != null) {
                    cancel.invoke();
                }
            }
        };

        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        if (TextUtils.isEmpty(ok_name)) {
            ok_name = "确定";
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
        if (!TextUtils.isEmpty(cancel_name)) {
            alertDialog.setCancelText(cancel_name);
        }

        alertDialog.setTitle(title).setConfirmText(ok_name);
        alertDialog.setHint(hint).show();
    }

    /**
     * 为可滚动控件添加过度滚动效果
     * @param view
     */
    public static void setOverScroll(View view) {
        // RecyclerView is set up for vertical bounce only. Views of any type not listed here are
        // left unchanged.
        if (view instanceof RecyclerView) {
            OverScrollDecoratorHelper.setUpOverScroll((RecyclerView)view, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        }
        else if (view instanceof ScrollView) {
            OverScrollDecoratorHelper.setUpOverScroll((ScrollView)view);
        }
        else if (view instanceof ListView) {
            OverScrollDecoratorHelper.setUpOverScroll((ListView)view);
        }
        else if (view instanceof GridView) {
            OverScrollDecoratorHelper.setUpOverScroll((GridView)view);
        }
        else if (view instanceof HorizontalScrollView) {
            OverScrollDecoratorHelper.setUpOverScroll((HorizontalScrollView)view);
        }
    }
}
