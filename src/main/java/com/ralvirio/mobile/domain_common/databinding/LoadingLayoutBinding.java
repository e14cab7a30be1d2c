/*
 * Binds the loading layout: a FrameLayout root holding two LinearLayouts, loaderLL and
 * screenShotLl, and a ProgressBar named spinner. Because the root is a FrameLayout, getRoot
 * returns that type and bind casts to it. Both inflate overloads go through bind, which requires
 * all three children before it builds the holder.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loaderLL;

  @NonNull
  public final LinearLayout screenShotLl;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Private, so only bind constructs it, after every view has been found.
   */
  private LoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loaderLL,
      @NonNull LinearLayout screenShotLl, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.loaderLL = loaderLL;
    this.screenShotLl = screenShotLl;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added explicitly below, so bind works on the
    // layout root in both cases. Passing a non-null parent also lets the root's layout parameters
    // be built.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Checks run in the order loaderLL, screen_shot_ll, spinner, and the first absent view is the
    // one reported; a tree missing only the spinner produces a message naming spinner.
    missingId: {
      id = R.id.loaderLL;
      LinearLayout loaderLL = ViewBindings.findChildViewById(rootView, id);
      if (loaderLL == null) {
        break missingId;
      }

      id = R.id.screen_shot_ll;
      LinearLayout screenShotLl = ViewBindings.findChildViewById(rootView, id);
      if (screenShotLl == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException after all three
      // lookups have succeeded.
      return new LoadingLayoutBinding((FrameLayout) rootView, loaderLL, screenShotLl, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
