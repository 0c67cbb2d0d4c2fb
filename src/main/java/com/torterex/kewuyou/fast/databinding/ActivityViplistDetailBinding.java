/*
 * Declares the nine views of activity_viplist_detail as public final fields for a data-binding
 * class. Its static inflate and bind methods only add the layout id and a component. They fall
 * back to DataBindingUtil's default component when none is given and hand the work to
 * ViewDataBinding's inflateInternal and bind. The class is abstract, so the object those calls
 * return is a concrete subclass that fills these fields through the protected constructor.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torterex.kewuyou.fast.R;

public abstract class ActivityViplistDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layoutBanner;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srf;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed on to
   * ViewDataBinding. The subclass in this document passes 0.
   */
  protected ActivityViplistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, RelativeLayout layoutBanner, RelativeLayout llBack, RecyclerView rvList,
      SmartRefreshLayout srf, TextView tvBalance, TextView tvCardNo, TextView tvName,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.layoutBanner = layoutBanner;
    this.llBack = llBack;
    this.rvList = rvList;
    this.srf = srf;
    this.tvBalance = tvBalance;
    this.tvCardNo = tvCardNo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityViplistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set globally on DataBindingUtil, which may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViplistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViplistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id, parent and attachToRoot go to the library unchanged. Attaching to root is
    // left to the inflater rather than done here.
    return ViewDataBinding.<ActivityViplistDetailBinding>inflateInternal(inflater, R.layout.activity_viplist_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityViplistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViplistDetailBinding>inflateInternal(inflater, R.layout.activity_viplist_detail, null, false, component);
  }

  public static ActivityViplistDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViplistDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout id and casts the result to this type.
    return (ActivityViplistDetailBinding)bind(component, view, R.layout.activity_viplist_detail);
  }
}
