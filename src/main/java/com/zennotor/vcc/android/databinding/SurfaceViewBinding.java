/*
 * Wraps a SurfaceView that the surface_view layout places into a caller's container. inflate
 * attaches the layout's views directly to parent and binds parent itself, so getRoot returns that
 * container. bind throws with the id's resource name when no surface_view child is found.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurfaceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private SurfaceViewBinding(@NonNull View rootView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root and receives the inflated views, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.surface_view, parent);
    // Binding parent rather than an inflated view works because the two-argument inflate attached
    // the views to it.
    return SurfaceViewBinding.bind(parent);
  }

  @NonNull
  public static SurfaceViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      return new SurfaceViewBinding(rootView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
