/*
 * Gives typed access to the item_menu_item layout, a RelativeLayout root holding an icon image, a
 * notice count text, a LinearLayout and a pay type text. inflate creates the layout and calls
 * bind. bind finds the four children by ID and throws a NullPointerException with the resource
 * name of the first one missing.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewPayTypeIcon;

  @NonNull
  public final TextView itemTvGoodsNoticeCount;

  /**
   * Found by the ID linearLayout2 and kept under that name. bind fails without it even though it
   * is typed only as a LinearLayout container.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvPayType;

  private ItemMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewPayTypeIcon, @NonNull TextView itemTvGoodsNoticeCount,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.imageViewPayTypeIcon = imageViewPayTypeIcon;
    this.itemTvGoodsNoticeCount = itemTvGoodsNoticeCount;
    this.linearLayout2 = linearLayout2;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the item root as the value passed to bind. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // Lookups follow field order, so imageView_pay_type_icon is checked first and is the name
      // reported if it and any later view are both missing.
      id = R.id.imageView_pay_type_icon;
      ImageView imageViewPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPayTypeIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_goods_notice_count;
      TextView itemTvGoodsNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvGoodsNoticeCount == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new ItemMenuItemBinding((RelativeLayout) rootView, imageViewPayTypeIcon,
          itemTvGoodsNoticeCount, linearLayout2, tvPayType);
    }
    // Only reached by a break; id still holds the lookup that returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
