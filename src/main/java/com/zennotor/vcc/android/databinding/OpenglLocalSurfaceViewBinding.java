/*
 * Wraps a layout whose only view is a SurfaceView root, so bind does no child lookups. It checks
 * that the given view is not null and casts it, and both surfaceViewCamera and getRoot refer to
 * that same object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class OpenglLocalSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  @NonNull
  public final SurfaceView surfaceViewCamera;

  private OpenglLocalSurfaceViewBinding(@NonNull SurfaceView rootView,
      @NonNull SurfaceView surfaceViewCamera) {
    this.rootView = rootView;
    this.surfaceViewCamera = surfaceViewCamera;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenglLocalSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenglLocalSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done separately by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.opengl_local_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenglLocalSurfaceViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so this check is what stops a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SurfaceView fails here with ClassCastException.
    SurfaceView surfaceViewCamera = (SurfaceView) rootView;

    return new OpenglLocalSurfaceViewBinding((SurfaceView) rootView, surfaceViewCamera);
  }
}
