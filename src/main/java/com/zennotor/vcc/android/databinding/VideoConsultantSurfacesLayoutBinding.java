/*
 * Binds the consultant video layout. It exposes a GL YUV surface, two WebRTC renderers marked
 * guest and host, a split guideline, two on-screen debug views, a zoomable container and the root
 * ConstraintLayout. inflate always ends in bind, which looks up each child by id in a fixed order
 * and throws with the first absent one, so every returned field is non-null. The root is held
 * twice: as the private value behind getRoot and as the public videoConsultantSurfaces field.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayout;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView;
import com.zennotor.vcc.android.view.debugview.ScreenDebugView;

import org.webrtc.SurfaceViewRenderer;

public final class VideoConsultantSurfacesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlYuvSurfaceView consultantVideoSurfaceNew;

  @NonNull
  public final SurfaceViewRenderer consultantVideoSurfaceWebrtcGuestNew;

  @NonNull
  public final SurfaceViewRenderer consultantVideoSurfaceWebrtcHostNew;

  @NonNull
  public final Guideline splitGuideline;

  @NonNull
  public final ScreenDebugView videoAgentGuestOnscreenDebugView;

  @NonNull
  public final ScreenDebugView videoAgentHostOnscreenDebugView;

  /**
   * The same object that getRoot() returns; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout videoConsultantSurfaces;

  @NonNull
  public final ZoomableLayout zoomableContainer;

  /**
   * Private so that only bind creates instances, after all lookups have succeeded.
   */
  private VideoConsultantSurfacesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlYuvSurfaceView consultantVideoSurfaceNew,
      @NonNull SurfaceViewRenderer consultantVideoSurfaceWebrtcGuestNew,
      @NonNull SurfaceViewRenderer consultantVideoSurfaceWebrtcHostNew,
      @NonNull Guideline splitGuideline,
      @NonNull ScreenDebugView videoAgentGuestOnscreenDebugView,
      @NonNull ScreenDebugView videoAgentHostOnscreenDebugView,
      @NonNull ConstraintLayout videoConsultantSurfaces, @NonNull ZoomableLayout zoomableContainer) {
    this.rootView = rootView;
    this.consultantVideoSurfaceNew = consultantVideoSurfaceNew;
    this.consultantVideoSurfaceWebrtcGuestNew = consultantVideoSurfaceWebrtcGuestNew;
    this.consultantVideoSurfaceWebrtcHostNew = consultantVideoSurfaceWebrtcHostNew;
    this.splitGuideline = splitGuideline;
    this.videoAgentGuestOnscreenDebugView = videoAgentGuestOnscreenDebugView;
    this.videoAgentHostOnscreenDebugView = videoAgentHostOnscreenDebugView;
    this.videoConsultantSurfaces = videoConsultantSurfaces;
    this.zoomableContainer = zoomableContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoConsultantSurfacesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoConsultantSurfacesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it. Attaching
    // as a separate step keeps the inflater from returning parent in place of the layout root.
    View root = inflater.inflate(ResourceIds.layout.video_consultant_surfaces_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoConsultantSurfacesLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Lookups follow field order. If split_guideline and zoomable_container are both absent, id
    // holds split_guideline when the block is left, and that is the name in the message.
    missingId: {
      id = ResourceIds.ViewIds.consultant_video_surface_new;
      GlYuvSurfaceView consultantVideoSurfaceNew = ViewBindings.findChildViewById(rootView, id);
      if (consultantVideoSurfaceNew == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_video_surface_webrtc_guest_new;
      SurfaceViewRenderer consultantVideoSurfaceWebrtcGuestNew = ViewBindings.findChildViewById(rootView, id);
      if (consultantVideoSurfaceWebrtcGuestNew == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_video_surface_webrtc_host_new;
      SurfaceViewRenderer consultantVideoSurfaceWebrtcHostNew = ViewBindings.findChildViewById(rootView, id);
      if (consultantVideoSurfaceWebrtcHostNew == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.split_guideline;
      Guideline splitGuideline = ViewBindings.findChildViewById(rootView, id);
      if (splitGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_agent_guest_onscreen_debug_view;
      ScreenDebugView videoAgentGuestOnscreenDebugView = ViewBindings.findChildViewById(rootView, id);
      if (videoAgentGuestOnscreenDebugView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_agent_host_onscreen_debug_view;
      ScreenDebugView videoAgentHostOnscreenDebugView = ViewBindings.findChildViewById(rootView, id);
      if (videoAgentHostOnscreenDebugView == null) {
        break missingId;
      }

      // Taken by cast rather than by id, since findChildViewById searches below rootView and would
      // not match the root itself. The cast runs before the zoomable_container lookup, so a root
      // that is not a ConstraintLayout throws ClassCastException before a missing container could
      // be reported.
      ConstraintLayout videoConsultantSurfaces = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.zoomable_container;
      ZoomableLayout zoomableContainer = ViewBindings.findChildViewById(rootView, id);
      if (zoomableContainer == null) {
        break missingId;
      }

      // Reached only after all seven child lookups have succeeded.
      return new VideoConsultantSurfacesLayoutBinding((ConstraintLayout) rootView,
          consultantVideoSurfaceNew, consultantVideoSurfaceWebrtcGuestNew,
          consultantVideoSurfaceWebrtcHostNew, splitGuideline, videoAgentGuestOnscreenDebugView,
          videoAgentHostOnscreenDebugView, videoConsultantSurfaces, zoomableContainer);
    }
    // getResourceName turns the stored int into its package:type/entry name. The String and the
    // block label can both be called missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
