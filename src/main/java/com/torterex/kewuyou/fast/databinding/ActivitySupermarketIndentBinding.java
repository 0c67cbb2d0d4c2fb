/*
 * Binds the views of the activity_supermarket_indent layout, whose product list is a RecyclerView,
 * to typed final fields. inflate builds the tree from the layout and passes it to bind; bind also
 * works on a tree inflated elsewhere. bind resolves each required id in a fixed order and builds
 * the object only once all are found, throwing a NullPointerException that names the first id it
 * cannot find. The root has to be a LinearLayout and is reachable both as getRoot and as
 * activitySupermarket.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Instances exist only through bind, since the constructor is private, so each public field refers
 * to a view that was actually found in the bound tree.
 */
public final class ActivitySupermarketIndentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the very object stored in rootView, since bind uses the cast root for both fields.
   */
  @NonNull
  public final LinearLayout activitySupermarket;

  @NonNull
  public final Button btnRequestFocus;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivClearSearchKeyword;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RelativeLayout layoutSearchCover;

  @NonNull
  public final LinearLayout layoutTableTitle;

  @NonNull
  public final RelativeLayout layoutTopbar;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlNextIndent;

  @NonNull
  public final RecyclerView rvIndentPro;

  @NonNull
  public final TextView tvBackIndentSupermarket;

  @NonNull
  public final TextView tvClearIndent;

  @NonNull
  public final TextView tvCountAndNum;

  @NonNull
  public final TextView tvListTitleStock;

  @NonNull
  public final TextView tvNextIndent;

  @NonNull
  public final TextView tvTitleTotal;

  /**
   * Stores its arguments in declaration order without any check; the ordering in bind's
   * constructor call is the only thing that pairs each view with its field.
   */
  private ActivitySupermarketIndentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySupermarket, @NonNull Button btnRequestFocus,
      @NonNull View divider4, @NonNull EditText editSearch, @NonNull ImageView imgSearch,
      @NonNull ImageView ivClearSearchKeyword, @NonNull RelativeLayout layoutMenu,
      @NonNull RelativeLayout layoutSearch, @NonNull RelativeLayout layoutSearchCover,
      @NonNull LinearLayout layoutTableTitle, @NonNull RelativeLayout layoutTopbar,
      @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlNextIndent,
      @NonNull RecyclerView rvIndentPro, @NonNull TextView tvBackIndentSupermarket,
      @NonNull TextView tvClearIndent, @NonNull TextView tvCountAndNum,
      @NonNull TextView tvListTitleStock, @NonNull TextView tvNextIndent,
      @NonNull TextView tvTitleTotal) {
    this.rootView = rootView;
    this.activitySupermarket = activitySupermarket;
    this.btnRequestFocus = btnRequestFocus;
    this.divider4 = divider4;
    this.editSearch = editSearch;
    this.imgSearch = imgSearch;
    this.ivClearSearchKeyword = ivClearSearchKeyword;
    this.layoutMenu = layoutMenu;
    this.layoutSearch = layoutSearch;
    this.layoutSearchCover = layoutSearchCover;
    this.layoutTableTitle = layoutTableTitle;
    this.layoutTopbar = layoutTopbar;
    this.rlEmptyView = rlEmptyView;
    this.rlNextIndent = rlNextIndent;
    this.rvIndentPro = rvIndentPro;
    this.tvBackIndentSupermarket = tvBackIndentSupermarket;
    this.tvClearIndent = tvClearIndent;
    this.tvCountAndNum = tvCountAndNum;
    this.tvListTitleStock = tvListTitleStock;
    this.tvNextIndent = tvNextIndent;
    this.tvTitleTotal = tvTitleTotal;
  }

  /**
   * Returns LinearLayout rather than plain View, matching the cast bind performs on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is inflated detached and without parent-derived layout params;
   * attaching the returned root is left to the caller.
   */
  @NonNull
  public static ActivitySupermarketIndentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static ActivitySupermarketIndentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout's own root, which bind needs, not the
    // parent it may later be added to.
    View root = inflater.inflate(R.layout.activity_supermarket_indent, parent, false);
    // The root is added to parent before bind checks it, so a bind failure leaves the incomplete
    // tree attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException at the cast below, ahead of
   * every id lookup and so without the missing-id message.
   */
  @NonNull
  public static ActivitySupermarketIndentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error report,
    // carrying the id last assigned.
    missingId: {
      // The root is cast rather than searched for, because it is the activity_supermarket view
      // itself.
      LinearLayout activitySupermarket = (LinearLayout) rootView;

      // Setting id before each lookup keeps it equal to the id being searched for, which the error
      // report depends on.
      id = R.id.btn_request_focus;
      // The result type is inferred from the variable, so finding this id on a view that is not a
      // Button ends in ClassCastException at this line.
      Button btnRequestFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestFocus == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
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

      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_cover;
      RelativeLayout layoutSearchCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchCover == null) {
        break missingId;
      }

      id = R.id.layout_table_title;
      LinearLayout layoutTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableTitle == null) {
        break missingId;
      }

      id = R.id.layout_topbar;
      RelativeLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rl_next_indent;
      RelativeLayout rlNextIndent = ViewBindings.findChildViewById(rootView, id);
      if (rlNextIndent == null) {
        break missingId;
      }

      // The list is bound as a RecyclerView; a view with this id of another class, such as a
      // ListView, would fail the cast here.
      id = R.id.rv_indent_pro;
      RecyclerView rvIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (rvIndentPro == null) {
        break missingId;
      }

      id = R.id.tv_back_indent_supermarket;
      TextView tvBackIndentSupermarket = ViewBindings.findChildViewById(rootView, id);
      if (tvBackIndentSupermarket == null) {
        break missingId;
      }

      id = R.id.tv_clear_indent;
      TextView tvClearIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvClearIndent == null) {
        break missingId;
      }

      id = R.id.tv_count_and_num;
      TextView tvCountAndNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAndNum == null) {
        break missingId;
      }

      id = R.id.tv_list_title_stock;
      TextView tvListTitleStock = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitleStock == null) {
        break missingId;
      }

      id = R.id.tv_next_indent;
      TextView tvNextIndent = ViewBindings.findChildViewById(rootView, id);
      if (tvNextIndent == null) {
        break missingId;
      }

      id = R.id.tv_title_total;
      TextView tvTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotal == null) {
        break missingId;
      }

      // Runs only after every lookup in the block found its view; the root is cast once more for
      // the private rootView field.
      return new ActivitySupermarketIndentBinding((LinearLayout) rootView, activitySupermarket,
          btnRequestFocus, divider4, editSearch, imgSearch, ivClearSearchKeyword, layoutMenu,
          layoutSearch, layoutSearchCover, layoutTableTitle, layoutTopbar, rlEmptyView,
          rlNextIndent, rvIndentPro, tvBackIndentSupermarket, tvClearIndent, tvCountAndNum,
          tvListTitleStock, tvNextIndent, tvTitleTotal);
    }
    // id here is the first one not found, for example R.id.rv_indent_pro if every earlier lookup
    // succeeded, and getResourceName expands it to its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with nulls, means a successful bind always
    // yields every field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
