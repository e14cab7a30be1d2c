/*
 * Wraps a layout made of a single TypefaceTextView. bind checks that the given view is not null
 * and casts it, and getRoot returns it. The binding has no other view fields, so callers reach the
 * text view only through getRoot.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;

public final class OnScreenDebugEntryBinding implements ViewBinding {
  @NonNull
  private final TypefaceTextView rootView;

  private OnScreenDebugEntryBinding(@NonNull TypefaceTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnScreenDebugEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnScreenDebugEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. When attachToParent is true, addView attaches the text
    // view and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.on_screen_debug_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnScreenDebugEntryBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnScreenDebugEntryBinding((TypefaceTextView) rootView);
  }
}
