package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.webview.WebViewPro;

/**
 * Binding for R.layout.layout_notice_detail. Instances come only from bind, so every public field
 * is non-null once constructed.
 */
public final class LayoutNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the layout's root doubles as this named view.
   */
  @NonNull
  public final RelativeLayout layoutNoticeDetail;

  @NonNull
  public final LinearLayout llBackNoticeDetail;

  @NonNull
  public final TextView tvTitleNoticeDetail;

  @NonNull
  public final WebViewPro wvNoticeDetail;

  private LayoutNoticeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoticeDetail, @NonNull LinearLayout llBackNoticeDetail,
      @NonNull TextView tvTitleNoticeDetail, @NonNull WebViewPro wvNoticeDetail) {
    this.rootView = rootView;
    this.layoutNoticeDetail = layoutNoticeDetail;
    this.llBackNoticeDetail = llBackNoticeDetail;
    this.tvTitleNoticeDetail = tvTitleNoticeDetail;
    this.wvNoticeDetail = wvNoticeDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching is done by addView below.
   * Passing attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeDetailBinding bind(@NonNull View rootView) {
    // The root is taken by cast, not by lookup. A root that is not a RelativeLayout throws
    // ClassCastException before any child is checked.
    RelativeLayout layoutNoticeDetail = (RelativeLayout) rootView;
    int id;
    // id is set before each lookup, so on break it names the first missing view in this order.
    missingId: {
      id = R.id.ll_back_notice_detail;
      LinearLayout llBackNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBackNoticeDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_notice_detail;
      TextView tvTitleNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoticeDetail == null) {
        break missingId;
      }

      id = R.id.wv_notice_detail;
      WebViewPro wvNoticeDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvNoticeDetail == null) {
        break missingId;
      }

      return new LayoutNoticeDetailBinding((RelativeLayout) rootView, layoutNoticeDetail,
          llBackNoticeDetail, tvTitleNoticeDetail, wvNoticeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
