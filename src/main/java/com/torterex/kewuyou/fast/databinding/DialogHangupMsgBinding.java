/*
 * Holds typed references to the dialog_hangup_msg layout: an inner content LinearLayout, a cancel
 * RelativeLayout and two TextViews under a LinearLayout root. inflate builds the tree and passes
 * the root to bind. bind looks up the four views in order and throws a NullPointerException naming
 * the first id that is not present; otherwise it returns an instance holding them.
 */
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

public final class DialogHangupMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvUp;

  private DialogHangupMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContent, @NonNull RelativeLayout layoutCancel,
      @NonNull TextView tvDown, @NonNull TextView tvUp) {
    // bind is the only caller, and it has already checked each view for null.
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.layoutCancel = layoutCancel;
    this.tvDown = tvDown;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHangupMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHangupMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back rather than the parent. It is added
    // afterwards if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hangup_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHangupMsgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // dialog_content is checked first, so it is the id reported if it and any later view are
      // both absent.
      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DialogHangupMsgBinding((LinearLayout) rootView, dialogContent, layoutCancel, tvDown,
          tvUp);
    }
    // The id left from the failed lookup is turned into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
