/*
 * A wrap-content popup that shows one string in 20sp white text on black and dismisses itself
 * about 2.5 seconds after it is constructed. The timer starts in the constructor, not when the
 * popup is shown. It only auto-dismisses when the context is an Activity that has not been
 * destroyed; otherwise it stays up until something else dismisses it.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class RecyclePopWindow extends PopupWindow {
    private Context mContent;
    private String data;

    public RecyclePopWindow(final Context context, String data) {
        super(context);
        mContent = context;
        this.data = data;
        TextView textView = new TextView(context);
        textView.setText(data);
        textView.setBackgroundColor(0xff000000);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setTextSize(20f);
        textView.setTextColor(0xffffffff);


        setContentView(textView);

        // The delay is 500 * 5 = 2500 ms; the no-argument Handler binds to the constructing
        // thread's Looper, so that thread needs one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Activity mActivity = (Activity) context;

                    if (!mActivity.isDestroyed()) {
                        // The dismiss is posted to the Activity's UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();

                            }
                        });
                    }
                }

            }
        }, 500 * 5);
    }

}
