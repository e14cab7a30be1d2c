/*
 * Wraps the cgw_progress_dialog layout, whose binding exposes only its ConstraintLayout root and
 * no child views, so bind performs no lookups and just checks and casts the root that inflate
 * produced.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;

public final class CgwProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CgwProgressDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgwProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgwProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.cgw_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgwProgressDialogBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null root fails here with the message
    // rootView; a non-null root that is not a ConstraintLayout throws ClassCastException at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CgwProgressDialogBinding((ConstraintLayout) rootView);
  }
}
