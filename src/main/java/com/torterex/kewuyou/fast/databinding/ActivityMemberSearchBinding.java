/*
 * Gives typed access to the activity_member_search layout: a LinearLayout root with nine required
 * child views, including an EditText and a ListView. The inflate overloads create the tree and
 * pass its root to bind. bind checks each id in a fixed order and throws on the first one missing,
 * so a returned instance always has all nine fields set and non-null. getRoot returns the same
 * view that was passed to bind.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ActivityMemberSearchBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, returning it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivClearSearchKeyword;

  @NonNull
  public final ListView listVip;

  @NonNull
  public final RelativeLayout llBack;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvBack;

  /**
   * Reached only from bind, which has already rejected any null argument.
   */
  private ActivityMemberSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestFocus, @NonNull EditText editSearch, @NonNull ImageView imgBack,
      @NonNull ImageView imgSearch, @NonNull ImageView ivClearSearchKeyword,
      @NonNull ListView listVip, @NonNull RelativeLayout llBack, @NonNull TextView tvAddMember,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnRequestFocus = btnRequestFocus;
    this.editSearch = editSearch;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.ivClearSearchKeyword = ivClearSearchKeyword;
    this.listVip = listVip;
    this.llBack = llBack;
    this.tvAddMember = tvAddMember;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root's XML layout parameters
    // are then not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind must
    // receive. parent, if given, only determines the kind of layout parameters the root gets.
    View root = inflater.inflate(R.layout.activity_member_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this labeled block early with id holding the id that was not found,
    // skipping the constructor call.
    missingId: {
      id = R.id.btn_request_focus;
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_keyword;
      ImageView ivClearSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchKeyword == null) {
        break missingId;
      }

      id = R.id.list_vip;
      // The generic lookup result is cast to ListView on assignment, so a view with this id of
      // another type fails with ClassCastException instead of reaching the null check.
      ListView listVip = ViewBindings.findChildViewById(rootView, id);
      if (listVip == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      TextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityMemberSearchBinding((LinearLayout) rootView, btnRequestFocus, editSearch,
          imgBack, imgSearch, ivClearSearchKeyword, listVip, llBack, tvAddMember, tvBack);
    }
    // Example: if list_vip is absent, the five lookups before it succeed and the sixth breaks with
    // id equal to R.id.list_vip. The message then ends with its resource name, of the form
    // package:id/list_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
