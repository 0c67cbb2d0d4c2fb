/*
 * A WebView that sets itself up the same way from each constructor and exposes two hooks. Page
 * events flow through its own MyWebViewClient to the client listener. Script calls arrive on
 * Bridge, which posts them to the view's thread before handing them to the invoked listener. Both
 * listeners may be null or replaced later.
 */
package com.torterex.kewuyou.fast.view.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript on, links kept inside (MyWebViewClient), and a bridge named "android":
 * the page calls android.invoke(type, info) and the listener set by setInvokedListener gets it on
 * the main thread.
 */
public class WebViewPro extends WebView {
    /**
     * This client is installed once in init. setClientListener only swaps its listener, so calling
     * setWebViewClient elsewhere would stop those listener calls.
     */
    private final MyWebViewClient mClient = new MyWebViewClient();
    private OnInvokedListener mInvokedListener;

    public WebViewPro(Context context) {
        super(context);
        init();
    }

    public WebViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewPro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its viewport width and zooms out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(mClient);
        addJavascriptInterface(new Bridge(), "android");
    }

    public void setClientListener(MyWebViewClient.WebViewClientListener listener) {
        mClient.setListener(listener);
    }

    public void setInvokedListener(OnInvokedListener listener) {
        mInvokedListener = listener;
    }

    public interface OnInvokedListener {
        /**
         * info is typed Object, but Bridge always passes the String it got from the script.
         */
        void onInvoked(int type, Object info);
    }

    private class Bridge {
        @JavascriptInterface
        public void invoke(int type, String info) {
            // Script calls come in on a WebView background thread, so post moves the listener call
            // onto the UI thread. The listener is read when the message runs, not when the call
            // arrives.
            post(() -> {
                if (mInvokedListener != null) {
                    mInvokedListener.onInvoked(type, info);
                }
            });
        }
    }
}
