/*
 * Binds the nps_fragment layout, whose root FrameLayout is the only view it exposes. No child is
 * looked up, so bind succeeds for any FrameLayout, and both inflate methods simply inflate the
 * layout and wrap its root.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvirio.mobile.domain_common.AppResources;

public final class NpsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NpsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.nps_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard, and the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new NpsFragmentBinding((FrameLayout) rootView);
  }
}
