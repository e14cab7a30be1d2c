/*
 * Wraps a loader layout with a ConstraintLayout root and two children, a ProgressBar and a dynamic
 * loader view. inflate inflates the layout and delegates to bind. bind succeeds only when both
 * children are found and otherwise throws naming the missing id.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDynamic;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFullScreenLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both loader views are kept, and the binding sets no visibility on either, so callers decide
   * which one shows.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CitiFullScreenLoaderDynamic loadingLayoutdynamic;

  private LayoutFullScreenLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading,
      @NonNull CitiFullScreenLoaderDynamic loadingLayoutdynamic) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingLayoutdynamic = loadingLayoutdynamic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; otherwise addView is called on
    // null.
    View root = inflater.inflate(AppResources.layout.layout_full_screen_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenLoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // loading is checked before loadingLayoutdynamic, so if both are missing the message names
      // loading.
      id = AppResources.Ids.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.Ids.loadingLayoutdynamic;
      CitiFullScreenLoaderDynamic loadingLayoutdynamic = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutdynamic == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows both lookups, so a wrong root type shows up as a
      // ClassCastException only when both children exist.
      return new LayoutFullScreenLoaderBinding((ConstraintLayout) rootView, loading,
          loadingLayoutdynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
