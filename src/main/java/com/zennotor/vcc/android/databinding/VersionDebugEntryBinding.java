/*
 * Binds a layout whose root is itself a TypefaceTextView with no named children, so the binding
 * holds only that root.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class VersionDebugEntryBinding implements ViewBinding {
  @NonNull
  private final TypefaceTextView rootView;

  private VersionDebugEntryBinding(@NonNull TypefaceTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDebugEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDebugEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.version_debug_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDebugEntryBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave a binding holding null, so null is rejected here. The
    // cast below throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VersionDebugEntryBinding((TypefaceTextView) rootView);
  }
}
