/*
 * Static helpers that show a custom toast layout through one shared Toast, plus a route that posts
 * the message on an event bus instead. show() and showTop() inflate a fresh view on each call and
 * set it on the shared Toast, so a new message replaces the one on screen. Whichever of the two
 * runs first creates the Toast, and only show() wraps it in ToastCompat on API level 25.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.view.widget.compattaost.ToastCompat;

/**
 * Description:自定义toast
 */
public class MyToast {

    /**
     * Created lazily and kept afterwards; its gravity, duration and view are set again on every
     * call.
     */
    private static Toast toast;


    public static void show(Context context, String msg, boolean duration) {
        View layout = LayoutInflater.from( App.getContext() ).inflate( R.layout.toast_layout, null );
        TextView text = (TextView) layout.findViewById( R.id.toast_text );
        // An empty or null message keeps whatever text the layout gives toast_text.
        if (!TextUtils.isEmpty( msg )) {
            text.setText( msg );
        }
        if (toast == null) {
            Toast baseToast = new Toast( App.getContext() );
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
                toast = new ToastCompat(App.getContext(),baseToast);
            }else{
                toast = baseToast;
            }
        }
        toast.setGravity( Gravity.CENTER, 0, 0 );
        // true shows LENGTH_LONG, false LENGTH_SHORT.
        toast.setDuration( duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT );
        toast.setView( layout );
        toast.show();
    }

    public static void show(Context context, String msg) {
        show(context,msg,false);
    }

    public static void showTop(Context context, String msg, boolean duration) {
        View layout = LayoutInflater.from( App.getContext() ).inflate( R.layout.toast_layout, null );
        TextView text = (TextView) layout.findViewById( R.id.toast_text );
        text.setText( msg);
        if (toast == null) {
            toast = new Toast( App.getContext() );
        }
        // Offsets are in pixels from the center, 830 right and 380 up; show() resets them to 0 on
        // its next call.
        toast.setGravity( Gravity.CENTER, 830, -380 );
        toast.setDuration( duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT );
        toast.setView( layout );
        toast.show();
    }
    /**
     * Touches no Toast and needs no Context, so callers without one can use it.
     */
    public static void toast(String msg){
        // Posts on the "ToastMsgEvent" key; BaseActivity shows it on the screens that are open.
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(msg));
    }
}
