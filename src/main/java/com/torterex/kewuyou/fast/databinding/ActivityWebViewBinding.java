/*
 * Binds the activity_web_view layout, whose single looked-up view is a WebViewPro under a
 * RelativeLayout root. inflate inflates without attaching and optionally adds the root to the
 * parent. bind then finds the view and throws a NullPointerException naming webview if it is
 * absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.webview.WebViewPro;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebViewPro webview;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebViewPro webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view. A true
    // attachToParent with a null parent throws on the next line.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked, so a break always reports webview.
    missingId: {
      id = R.id.webview;
      WebViewPro webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new ActivityWebViewBinding((RelativeLayout) rootView, webview);
    }
    // Yields the full resource name, e.g. "com.torterex.kewuyou.fast:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
