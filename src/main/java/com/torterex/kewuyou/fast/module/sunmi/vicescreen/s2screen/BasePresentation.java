/*
 * Shows an app-themed window on a secondary display and keeps a shared BasePresentationHelper
 * informed of its state. Each instance registers with the helper on construction and keeps the
 * returned index, which show() passes back after the window is sized to the display's real pixel
 * size. The isShow flag is set only at the end of a successful show() and cleared by hide(),
 * dismiss() and onStop(). isShowing() combines that flag with the framework's own state, except on
 * face-pay devices.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;

public class BasePresentation extends Presentation {
    private static final String TAG = "BasePresentation";
    public BasePresentationHelper helper;
    /**
     * Becomes true only when show() reaches its end without an exception; isShowing() reads it.
     */
    public boolean isShow;
    /**
     * Slot number returned by helper.add(this) in the constructor and handed back to helper.show
     * on each successful show().
     */
    protected int index;

    public BasePresentation(Context outerContext, Display display) {
        super(outerContext, display, R.style.Base_Theme_AppCompat_Light);
        helper = BasePresentationHelper.getInstance();
        index = helper.add(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void hide() {
        super.hide();
        helper.hide(this);
        isShow = false;
        Log.i(TAG, "hide");
    }

    @Override
    public void show() {
        try {
            // With this scheme on, show() returns at once: the window is never shown, the helper
            // is not told, and isShow keeps its old value.
            if(Config.IOT_VICE_SCHEME) {
                return;
            }
            if (!App.isSupportWxFacePay() && !App.isDJDevice()) {
                this.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
            // On Android 11 this overrides any TYPE_PHONE set just above; the type is set before
            // super.show() so it applies when the window is added.
            if (Config.ANDROID11) {
                this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                super.show();
            } else {
                super.show();
            }

            Log.i(TAG, "show");
            // getRealSize includes system decorations, so on a 1920x1080 landscape display this
            // yields x=1920, y=1080 and calls scale(1080, 1920), height first.
            Display display = getDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            //按实际的像素位置摆放
            scale(outPoint.y, outPoint.x);
            helper.show(index);
            isShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            isShow = false;
            Log.i(TAG, "dismiss");
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShow = false;
        Log.i(TAG, "onStop");
    }

    /**
     * Gives the window an exact pixel height and width and removes decor padding so the content
     * fills that whole area.
     */
    protected void scale(int height, int width) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = height;
        layoutParams.width = width;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * On face-pay devices only the local flag counts; elsewhere the flag and the framework's
     * showing state must both be true.
     */
    public boolean isShowing() {
        if (App.isSupportWxFacePay()) {
            return isShow;
        } else {
            return isShow && super.isShowing();
        }
    }


    protected void scale(int height, int width, View content) {

    }
}
