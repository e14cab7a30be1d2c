/*
 * Binds the view more button layout: a FrameLayout root holding one AppCompatImageView. The root
 * doubles as rippleContainer, so that field and getRoot() return the same view. Only the icon is
 * looked up by id.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

public final class ViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rippleContainer;

  @NonNull
  public final AppCompatImageView rippleIconImage;

  private ViewMoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rippleContainer, @NonNull AppCompatImageView rippleIconImage) {
    this.rootView = rootView;
    this.rippleContainer = rippleContainer;
    this.rippleIconImage = rippleIconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.view_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast from the root rather than looked up, since findChildViewById searches only below
      // rootView. A root that is not a FrameLayout throws ClassCastException here, before the icon
      // lookup.
      FrameLayout rippleContainer = (FrameLayout) rootView;

      // ripple_icon_image is the only id that can be reported as missing.
      id = ResourceIds.ViewIds.ripple_icon_image;
      AppCompatImageView rippleIconImage = ViewBindings.findChildViewById(rootView, id);
      if (rippleIconImage == null) {
        break missingId;
      }

      return new ViewMoreButtonBinding((FrameLayout) rootView, rippleContainer, rippleIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
