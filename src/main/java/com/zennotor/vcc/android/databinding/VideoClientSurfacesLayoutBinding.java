/*
 * Binds the client surfaces layout: a ConstraintLayout root holding a plain SurfaceView and a
 * WebRTC SurfaceViewRenderer, each found by id. inflate hands off to bind, which either returns a
 * binding with both surfaces set or throws, naming the first absent id.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

import org.webrtc.SurfaceViewRenderer;

public final class VideoClientSurfacesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView clientCameraSurfaceNew;

  /**
   * Both surfaces are required; bind never returns a binding in which either one is null.
   */
  @NonNull
  public final SurfaceViewRenderer clientCameraSurfaceWebrtcNew;

  private VideoClientSurfacesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView clientCameraSurfaceNew,
      @NonNull SurfaceViewRenderer clientCameraSurfaceWebrtcNew) {
    this.rootView = rootView;
    this.clientCameraSurfaceNew = clientCameraSurfaceNew;
    this.clientCameraSurfaceWebrtcNew = clientCameraSurfaceWebrtcNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoClientSurfacesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoClientSurfacesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.video_client_surfaces_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoClientSurfacesLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // client_camera_surface_new is checked before the WebRTC renderer, so if both are absent the
    // message names the plain surface.
    missingId: {
      id = ResourceIds.ViewIds.client_camera_surface_new;
      SurfaceView clientCameraSurfaceNew = ViewBindings.findChildViewById(rootView, id);
      if (clientCameraSurfaceNew == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.client_camera_surface_webrtc_new;
      SurfaceViewRenderer clientCameraSurfaceWebrtcNew = ViewBindings.findChildViewById(rootView, id);
      if (clientCameraSurfaceWebrtcNew == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new VideoClientSurfacesLayoutBinding((ConstraintLayout) rootView,
          clientCameraSurfaceNew, clientCameraSurfaceWebrtcNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
