/*
 * Wraps a popup layout whose root is itself a LinearLayout, so bind does no child lookups. It
 * casts the given view, and both popuplayout and getRoot refer to that same object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class KeyboardMeasurePopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popuplayout;

  private KeyboardMeasurePopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popuplayout) {
    this.rootView = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardMeasurePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardMeasurePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params. It is attached to only through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.keyboard_measure_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardMeasurePopupWindowBinding bind(@NonNull View rootView) {
    // A cast of null would succeed in Java, so this check is what keeps a null root from yielding
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout popuplayout = (LinearLayout) rootView;

    return new KeyboardMeasurePopupWindowBinding((LinearLayout) rootView, popuplayout);
  }
}
