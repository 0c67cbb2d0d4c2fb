/*
 * Forwards a WebView's page-start, page-finish and error callbacks to one optional listener, after
 * the platform's default handling runs. The listener can be set or replaced at any time. While it
 * is null, the events are dropped.
 */
package com.torterex.kewuyou.fast.view.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the web view and reports page start, finish and errors to the listener.
 */
public class MyWebViewClient extends WebViewClient {
    private WebViewClientListener mListener;

    public void setListener(WebViewClientListener listener) {
        mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load the URL itself rather than handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The super call comes first, so the listener sees each event only after the default
        // handling.
        super.onPageStarted(view, url, favicon);
        if (mListener != null) {
            mListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mListener != null) {
            mListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Each method gets the same arguments as the matching overridden callback, passed on
     * unchanged.
     */
    public interface WebViewClientListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
}
