/*
 * Gives typed references to the views of the initialization screen layout: the RelativeLayout root
 * plus six child views for error, interaction, progress, session, technical verification and
 * version debug display. Both inflate overloads produce a root and hand it to bind. bind resolves
 * every child by ID and builds the binding only after all six are found. Callers may also call
 * bind on a root inflated elsewhere. An instance holds nothing beyond these final references.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.initializing.CitiInteractionInitializationView;
import com.zennotor.vcc.android.activities.initializing.CitiSessionInitializationView;
import com.zennotor.vcc.android.activities.initializing.CitiTechnicalVerificationView;
import com.zennotor.vcc.android.activities.initializing.DemoInitializationErrorView;
import com.zennotor.vcc.android.view.debugview.LivebankVersionDebugView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVccInitializationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; both come from the single root cast in bind.
   */
  public final RelativeLayout activityVccInitializationMainLayout;

  public final DemoInitializationErrorView initializationErrorView;

  public final CitiInteractionInitializationView interactionInitializationView;

  public final FrameLayout progress;

  public final CitiSessionInitializationView sessionInitialization;

  public final CitiTechnicalVerificationView technicalVerificationView;

  public final LivebankVersionDebugView versionDebugView;

  private ActivityVccInitializationBinding(RelativeLayout rootView,
      RelativeLayout activityVccInitializationMainLayout,
      DemoInitializationErrorView initializationErrorView,
      CitiInteractionInitializationView interactionInitializationView,
      FrameLayout progress, CitiSessionInitializationView sessionInitialization,
      CitiTechnicalVerificationView technicalVerificationView,
      LivebankVersionDebugView versionDebugView) {
    this.rootView = rootView;
    this.activityVccInitializationMainLayout = activityVccInitializationMainLayout;
    this.initializationErrorView = initializationErrorView;
    this.interactionInitializationView = interactionInitializationView;
    this.progress = progress;
    this.sessionInitialization = sessionInitialization;
    this.technicalVerificationView = technicalVerificationView;
    this.versionDebugView = versionDebugView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that yields a detached root, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  public static ActivityVccInitializationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVccInitializationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done separately so that
    // bind always receives the inflated root; with attachToRoot true, LayoutInflater would return
    // the parent instead.
    View root = inflater.inflate(ResourceIds.layout.activity_vcc_initialization, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVccInitializationBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing-ID check can report anything.
      RelativeLayout activityVccInitializationMainLayout = (RelativeLayout) rootView;

      // Lookups run in field order. If several IDs are absent, only the first in this sequence is
      // reported.
      id = ResourceIds.ViewIds.initialization_error_view;
      DemoInitializationErrorView initializationErrorView = (DemoInitializationErrorView) ViewBindings.findChildViewById(rootView, id);
      if (initializationErrorView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.interaction_initialization_view;
      CitiInteractionInitializationView interactionInitializationView = (CitiInteractionInitializationView) ViewBindings.findChildViewById(rootView, id);
      if (interactionInitializationView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.session_initialization;
      CitiSessionInitializationView sessionInitialization = (CitiSessionInitializationView) ViewBindings.findChildViewById(rootView, id);
      if (sessionInitialization == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.technical_verification_view;
      CitiTechnicalVerificationView technicalVerificationView = (CitiTechnicalVerificationView) ViewBindings.findChildViewById(rootView, id);
      if (technicalVerificationView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.version_debug_view;
      // Each cast assumes the view found under the ID has this exact class; a view of a different
      // class throws ClassCastException rather than the missing-ID exception.
      LivebankVersionDebugView versionDebugView = (LivebankVersionDebugView) ViewBindings.findChildViewById(rootView, id);
      if (versionDebugView == null) {
        break missingId;
      }

      return new ActivityVccInitializationBinding((RelativeLayout) rootView,
          activityVccInitializationMainLayout, initializationErrorView, interactionInitializationView,
          progress, sessionInitialization, technicalVerificationView, versionDebugView);
    }
    // id still holds the ID whose lookup returned null. For example, if progress was found but
    // session_initialization was not, the message names session_initialization.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
