/*
 * Wraps a layout whose only view is a GlYuvSurfaceView root, so bind does no child lookups. It
 * checks that the given view is not null and casts it, and both videoSurface and getRoot return
 * that same object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView;

import androidx.viewbinding.ViewBinding;

public final class OpenglSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final GlYuvSurfaceView rootView;

  @NonNull
  public final GlYuvSurfaceView videoSurface;

  private OpenglSurfaceViewBinding(@NonNull GlYuvSurfaceView rootView,
      @NonNull GlYuvSurfaceView videoSurface) {
    this.rootView = rootView;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public GlYuvSurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenglSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenglSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens through addView and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.opengl_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenglSurfaceViewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast silently, so this explicit check makes bind fail at once
    // instead of returning a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GlYuvSurfaceView throws ClassCastException here.
    GlYuvSurfaceView videoSurface = (GlYuvSurfaceView) rootView;

    return new OpenglSurfaceViewBinding((GlYuvSurfaceView) rootView, videoSurface);
  }
}
