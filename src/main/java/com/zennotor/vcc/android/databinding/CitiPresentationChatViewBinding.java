/*
 * Binds the chat presentation layout, a ConstraintLayout holding a chat button, the consultant
 * video surfaces and a record icon. Callers inflate it detached or attached to a parent, and
 * either path ends in bind. bind looks up the three children in order and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;

public final class CitiPresentationChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton chatButton;

  @NonNull
  public final VideoConsultantSurfacesView consultantSurfaces;

  @NonNull
  public final AppCompatImageView recordIcon;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private CitiPresentationChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton chatButton,
      @NonNull VideoConsultantSurfacesView consultantSurfaces,
      @NonNull AppCompatImageView recordIcon) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.consultantSurfaces = consultantSurfaces;
    this.recordIcon = recordIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiPresentationChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiPresentationChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the false argument keeps the inflater from adding
    // the view, which the next lines do when asked.
    View root = inflater.inflate(ResourceIds.layout.citi_presentation_chat_view, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiPresentationChatViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Example: if chat_button and consultant_surfaces resolve but record_icon does not, the break
    // leaves id at record_icon and that name is reported.
    missingId: {
      id = ResourceIds.ViewIds.chat_button;
      AppCompatImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_surfaces;
      VideoConsultantSurfacesView consultantSurfaces = ViewBindings.findChildViewById(rootView, id);
      if (consultantSurfaces == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.record_icon;
      AppCompatImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new CitiPresentationChatViewBinding((ConstraintLayout) rootView, chatButton,
          consultantSurfaces, recordIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
