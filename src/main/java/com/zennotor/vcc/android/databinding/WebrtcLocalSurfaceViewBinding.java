/*
 * Binds a layout made of a single WebRTC SurfaceViewRenderer, which is both the root and the
 * localVideoTrackSurface field. No child lookup happens, so bind fails only for a null root or one
 * of the wrong type.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennotor.vcc.android.ResourceIds;

import org.webrtc.SurfaceViewRenderer;

public final class WebrtcLocalSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceViewRenderer rootView;

  @NonNull
  public final SurfaceViewRenderer localVideoTrackSurface;

  private WebrtcLocalSurfaceViewBinding(@NonNull SurfaceViewRenderer rootView,
      @NonNull SurfaceViewRenderer localVideoTrackSurface) {
    this.rootView = rootView;
    this.localVideoTrackSurface = localVideoTrackSurface;
  }

  @Override
  @NonNull
  public SurfaceViewRenderer getRoot() {
    return rootView;
  }

  @NonNull
  public static WebrtcLocalSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebrtcLocalSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.webrtc_local_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebrtcLocalSurfaceViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding holding null, so a null root is rejected here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is a SurfaceViewRenderer. Both
    // constructor arguments are then the same object.
    SurfaceViewRenderer localVideoTrackSurface = (SurfaceViewRenderer) rootView;
    return new WebrtcLocalSurfaceViewBinding((SurfaceViewRenderer) rootView, localVideoTrackSurface
        );
  }
}
