/*
 * Binds a layout whose root is a single WebRTC SurfaceViewRenderer, exposed both through getRoot
 * and as webRtcVideoSurface. inflate hands off to bind, which only null-checks and casts the root.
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

public final class WebrtcSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceViewRenderer rootView;

  @NonNull
  public final SurfaceViewRenderer webRtcVideoSurface;

  private WebrtcSurfaceViewBinding(@NonNull SurfaceViewRenderer rootView,
      @NonNull SurfaceViewRenderer webRtcVideoSurface) {
    this.rootView = rootView;
    this.webRtcVideoSurface = webRtcVideoSurface;
  }

  @Override
  @NonNull
  public SurfaceViewRenderer getRoot() {
    return rootView;
  }

  @NonNull
  public static WebrtcSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebrtcSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.webrtc_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebrtcSurfaceViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because a cast of null succeeds and would leave a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a SurfaceViewRenderer; the field and the root
    // are one object.
    SurfaceViewRenderer webRtcVideoSurface = (SurfaceViewRenderer) rootView;
    return new WebrtcSurfaceViewBinding((SurfaceViewRenderer) rootView, webRtcVideoSurface);
  }
}
