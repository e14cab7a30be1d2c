/*
 * Binds a layout whose only tracked view is its LinearLayout root. getRoot and popuplayout both
 * refer to that same object, and bind does no child lookup, so it cannot fail with a missing-view
 * error.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;

public final class KeyboardwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popuplayout;

  private KeyboardwindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popuplayout) {
    this.rootView = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.keyboardwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardwindowBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // popuplayout is the root itself, not a child; a root of another type throws a
    // ClassCastException here.
    LinearLayout popuplayout = (LinearLayout) rootView;

    return new KeyboardwindowBinding((LinearLayout) rootView, popuplayout);
  }
}
