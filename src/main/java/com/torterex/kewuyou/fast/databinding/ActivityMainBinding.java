/*
 * Binds the activity_main layout, a LinearLayout root with three required children, to typed
 * fields. inflate creates the tree and bind looks up all three ids, throwing on the first one
 * missing before the private constructor can run.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by bind and non-null afterwards, as are the two FrameLayout fields below.
   */
  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final FrameLayout layoutLeftOrderList;

  @NonNull
  public final FrameLayout layoutRightProductList;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnRequestFocus,
      @NonNull FrameLayout layoutLeftOrderList, @NonNull FrameLayout layoutRightProductList) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.layoutLeftOrderList = layoutLeftOrderList;
    this.layoutRightProductList = layoutRightProductList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root; attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order, and the first one that fails leaves its id in id
    // before breaking out.
    missingId: {
      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.layout_left_order_list;
      FrameLayout layoutLeftOrderList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftOrderList == null) {
        break missingId;
      }

      id = R.id.layout_right_product_list;
      FrameLayout layoutRightProductList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightProductList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, btnRequestFocus, layoutLeftOrderList,
          layoutRightProductList);
    }
    // Example: if only layout_right_product_list is missing, the first two lookups succeed, and id
    // is R.id.layout_right_product_list when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
