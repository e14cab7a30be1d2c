/*
 * Wraps a page layout whose root is itself a ScrollView, so there are no child lookups. bind only
 * casts the view it is given, and both content and getRoot refer to that same object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class FragmentScreenSlidePageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView content;

  private FragmentScreenSlidePageBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated ScrollView; attaching happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check is what stops a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScrollView content = (ScrollView) rootView;

    return new FragmentScreenSlidePageBinding((ScrollView) rootView, content);
  }
}
