/*
 * Inflates or wraps vice_video_layout and keeps typed references to its LinearLayout root, the
 * SurfaceView mPlayerView and the FrameLayout playerContainer. bind checks mPlayerView first and
 * playerContainer second, so when both are missing only mPlayerView is named in the exception. The
 * private constructor runs only after both lookups return non-null views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ViceVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast in bind; getRoot() returns the same object.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SurfaceView mPlayerView;

  /**
   * Typed as FrameLayout; a view with this id of another type makes the assignment in bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout playerContainer;

  private ViceVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull SurfaceView mPlayerView,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.mPlayerView = mPlayerView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViceVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViceVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vice_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViceVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Lookup order decides which id the error reports: with mPlayerView present and
    // playerContainer absent, id is R.id.playerContainer when the break is taken.
    missingId: {
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.mPlayerView;
      SurfaceView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      return new ViceVideoLayoutBinding((LinearLayout) rootView, llContainer, mPlayerView,
          playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
