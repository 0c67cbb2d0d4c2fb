/*
 * Binds the print history layout to typed references: a LinearLayout root, a close button, two
 * RecyclerViews and two TextViews. inflate creates the tree from the layout resource and hands it
 * to bind. bind resolves each child by id in a fixed order and either returns a filled holder or
 * throws, naming the first missing id. The root is exposed twice, through getRoot and as
 * activityPrintHistory.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityPrintHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to fill both fields, so no child lookup is made
   * for it.
   */
  @NonNull
  public final LinearLayout activityPrintHistory;

  @NonNull
  public final Button btPrintHistoryClose;

  @NonNull
  public final RecyclerView rvPrintHistoryList;

  @NonNull
  public final RecyclerView rvPrintList;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvIsempty;

  private ActivityPrintHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPrintHistory, @NonNull Button btPrintHistoryClose,
      @NonNull RecyclerView rvPrintHistoryList, @NonNull RecyclerView rvPrintList,
      @NonNull TextView textView2, @NonNull TextView tvIsempty) {
    this.rootView = rootView;
    this.activityPrintHistory = activityPrintHistory;
    this.btPrintHistoryClose = btPrintHistoryClose;
    this.rvPrintHistoryList = rvPrintHistoryList;
    this.rvPrintList = rvPrintList;
    this.textView2 = textView2;
    this.tvIsempty = tvIsempty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters. addView below
    // does the attach, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_print_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, never with the missing-view error.
      LinearLayout activityPrintHistory = (LinearLayout) rootView;

      id = R.id.bt_print_history_close;
      Button btPrintHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (btPrintHistoryClose == null) {
        break missingId;
      }

      id = R.id.rv_print_history_list;
      RecyclerView rvPrintHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrintHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_print_list;
      RecyclerView rvPrintList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrintList == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_isempty;
      TextView tvIsempty = ViewBindings.findChildViewById(rootView, id);
      if (tvIsempty == null) {
        break missingId;
      }

      return new ActivityPrintHistoryBinding((LinearLayout) rootView, activityPrintHistory,
          btPrintHistoryClose, rvPrintHistoryList, rvPrintList, textView2, tvIsempty);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // tv_isempty yields "Missing required view with ID: " followed by that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
