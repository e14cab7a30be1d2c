/*
 * Binds the new video call screen: client and consultant surface views, host and guest consultant
 * avatars and headers, a header text, a record icon, a timer, camera, microphone, chat and
 * disconnect buttons, a camera swap control, two guidelines and two container layers. inflate
 * creates the tree from the video layout and passes it to bind. bind resolves nineteen children by
 * id and treats the ConstraintLayout root as videoContainer. Every field is filled before the
 * constructor runs, so code holding an instance can use any of them without null checks. A layout
 * missing any id produces no instance, only an exception.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.video.VideoClientSurfacesView;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.widget.CitiWaveRoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiVideoLayoutNewBinding implements ViewBinding {
  /**
   * The same object as videoContainer; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout additionalLayer;

  @NonNull
  public final LinearLayout bottomButtonsLayer;

  @NonNull
  public final TypefaceTextView buttonInfo;

  @NonNull
  public final AppCompatImageButton chatButton;

  /**
   * Custom surface views from the video activity package. findChildViewById returns a generic
   * type, so a view with this id but another class fails with ClassCastException at the
   * assignment, not with a missing-id error.
   */
  @NonNull
  public final VideoClientSurfacesView clientSurfaces;

  @NonNull
  public final ImageView clientSwapCamera;

  /**
   * Guideline is a ConstraintLayout helper that only positions other children, yet bind still
   * requires it, so removing it from the layout breaks binding even if nothing reads this field.
   */
  @NonNull
  public final Guideline consultantAvatarGuideline;

  @NonNull
  public final CitiWaveRoundImageView consultantGuestAvatar;

  @NonNull
  public final TypefaceTextView consultantGuestHeader;

  @NonNull
  public final Guideline consultantHeadersGuideline;

  @NonNull
  public final CitiWaveRoundImageView consultantHostAvatar;

  @NonNull
  public final TypefaceTextView consultantHostHeader;

  @NonNull
  public final VideoConsultantSurfacesView consultantSurfaces;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final AppCompatImageButton videoCameraButton;

  /**
   * Not looked up by id: bind assigns the root itself here, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final AppCompatImageButton videoDisconnectButton;

  @NonNull
  public final AppCompatImageButton videoMicrophoneButton;

  @NonNull
  public final TypefaceTextView videoTimer;

  /**
   * Takes every view as an argument in field order; only bind calls it, and each argument has
   * already passed a null check.
   */
  private CitiVideoLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalLayer, @NonNull LinearLayout bottomButtonsLayer,
      @NonNull TypefaceTextView buttonInfo, @NonNull AppCompatImageButton chatButton,
      @NonNull VideoClientSurfacesView clientSurfaces, @NonNull ImageView clientSwapCamera,
      @NonNull Guideline consultantAvatarGuideline,
      @NonNull CitiWaveRoundImageView consultantGuestAvatar,
      @NonNull TypefaceTextView consultantGuestHeader,
      @NonNull Guideline consultantHeadersGuideline,
      @NonNull CitiWaveRoundImageView consultantHostAvatar,
      @NonNull TypefaceTextView consultantHostHeader,
      @NonNull VideoConsultantSurfacesView consultantSurfaces, @NonNull TextView headerText,
      @NonNull AppCompatImageView recordIcon, @NonNull AppCompatImageButton videoCameraButton,
      @NonNull ConstraintLayout videoContainer,
      @NonNull AppCompatImageButton videoDisconnectButton,
      @NonNull AppCompatImageButton videoMicrophoneButton,
      @NonNull TypefaceTextView videoTimer) {
    this.rootView = rootView;
    this.additionalLayer = additionalLayer;
    this.bottomButtonsLayer = bottomButtonsLayer;
    this.buttonInfo = buttonInfo;
    this.chatButton = chatButton;
    this.clientSurfaces = clientSurfaces;
    this.clientSwapCamera = clientSwapCamera;
    this.consultantAvatarGuideline = consultantAvatarGuideline;
    this.consultantGuestAvatar = consultantGuestAvatar;
    this.consultantGuestHeader = consultantGuestHeader;
    this.consultantHeadersGuideline = consultantHeadersGuideline;
    this.consultantHostAvatar = consultantHostAvatar;
    this.consultantHostHeader = consultantHostHeader;
    this.consultantSurfaces = consultantSurfaces;
    this.headerText = headerText;
    this.recordIcon = recordIcon;
    this.videoCameraButton = videoCameraButton;
    this.videoContainer = videoContainer;
    this.videoDisconnectButton = videoDisconnectButton;
    this.videoMicrophoneButton = videoMicrophoneButton;
    this.videoTimer = videoTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiVideoLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is created detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiVideoLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.citi_video_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiVideoLayoutNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the throw below it holds the id that failed; for example,
    // if chat_button is absent, the first three lookups pass and the message names chat_button.
    int id;
    // Labeled block: any failed lookup breaks out to the error path, while success returns from
    // inside, so code after the block runs only on failure.
    missingId: {
      id = ResourceIds.ViewIds.additional_layer;
      ConstraintLayout additionalLayer = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottom_buttons_layer;
      LinearLayout bottomButtonsLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.button_info;
      TypefaceTextView buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.chat_button;
      AppCompatImageButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.client_surfaces;
      // Lookups run in the alphabetical order of the ids, which is also field order; the order
      // only decides which id is reported when several are missing.
      VideoClientSurfacesView clientSurfaces = ViewBindings.findChildViewById(rootView, id);
      if (clientSurfaces == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.client_swap_camera;
      ImageView clientSwapCamera = ViewBindings.findChildViewById(rootView, id);
      if (clientSwapCamera == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_avatar_guideline;
      Guideline consultantAvatarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (consultantAvatarGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_guest_avatar;
      // Host and guest avatars share one class, so swapping their ids in the layout would still
      // bind without error and simply exchange the two fields.
      CitiWaveRoundImageView consultantGuestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (consultantGuestAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_guest_header;
      TypefaceTextView consultantGuestHeader = ViewBindings.findChildViewById(rootView, id);
      if (consultantGuestHeader == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_headers_guideline;
      Guideline consultantHeadersGuideline = ViewBindings.findChildViewById(rootView, id);
      if (consultantHeadersGuideline == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_host_avatar;
      CitiWaveRoundImageView consultantHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (consultantHostAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_host_header;
      TypefaceTextView consultantHostHeader = ViewBindings.findChildViewById(rootView, id);
      if (consultantHostHeader == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_surfaces;
      VideoConsultantSurfacesView consultantSurfaces = ViewBindings.findChildViewById(rootView, id);
      if (consultantSurfaces == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.header_text;
      // Declared as plain TextView, so any TextView subclass under this id binds; the
      // TypefaceTextView fields accept only that class or its subclasses.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.record_icon;
      AppCompatImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_camera_button;
      AppCompatImageButton videoCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraButton == null) {
        break missingId;
      }

      // The root cast sits between video_camera_button and video_disconnect_button, so a root of
      // the wrong type throws ClassCastException after sixteen successful lookups and before the
      // last three are tried.
      ConstraintLayout videoContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.video_disconnect_button;
      AppCompatImageButton videoDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDisconnectButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_microphone_button;
      AppCompatImageButton videoMicrophoneButton = ViewBindings.findChildViewById(rootView, id);
      if (videoMicrophoneButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.video_timer;
      TypefaceTextView videoTimer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimer == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as videoContainer.
      return new CitiVideoLayoutNewBinding((ConstraintLayout) rootView, additionalLayer,
          bottomButtonsLayer, buttonInfo, chatButton, clientSurfaces, clientSwapCamera,
          consultantAvatarGuideline, consultantGuestAvatar, consultantGuestHeader,
          consultantHeadersGuideline, consultantHostAvatar, consultantHostHeader, consultantSurfaces,
          headerText, recordIcon, videoCameraButton, videoContainer, videoDisconnectButton,
          videoMicrophoneButton, videoTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the full resource name of the id,
    // ending in id/video_timer when the timer is the view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
