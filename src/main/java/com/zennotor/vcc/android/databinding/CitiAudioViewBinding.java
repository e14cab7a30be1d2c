/*
 * Gives typed references to the audio call layout: header and timer texts, a bottom row of chat,
 * disconnect, loudspeaker and microphone buttons, two wave avatars with a container, consultant
 * surfaces, a record icon and a tooltip. inflate produces the ConstraintLayout root and passes it
 * to bind. bind runs thirteen child lookups in a fixed order, each followed by a null check that
 * jumps to a single error exit. The binding is constructed only once every lookup has succeeded,
 * so no field of an instance is null.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.video.VideoConsultantSurfacesView;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.widget.CitiWaveRoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiAudioViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TypefaceTextView audioHeader;

  public final TypefaceTextView audioTimer;

  public final LinearLayout bottomButtonsLayer;

  public final AppCompatImageButton chatButton;

  /**
   * The same object as rootView. It is taken by casting the root partway through bind rather than
   * by an ID lookup.
   */
  public final ConstraintLayout citiAudioView;

  /**
   * Consultant avatar and guest avatar share the CitiWaveRoundImageView type but are resolved from
   * separate IDs, so swapping them in the layout would not be detected here.
   */
  public final CitiWaveRoundImageView consultantAvatar;

  public final ConstraintLayout consultantAvatarContainer;

  public final CitiWaveRoundImageView consultantGuestAvatar;

  public final VideoConsultantSurfacesView consultantSurfaces;

  public final AppCompatImageButton disconnectButton;

  public final AppCompatImageButton loudspeakerButton;

  public final AppCompatImageButton microphoneButton;

  public final AppCompatImageView recordIcon;

  public final TypefaceTextView tooltip;

  /**
   * Being private, this constructor is reached only from bind, which passes it views it has
   * already checked for null.
   */
  private CitiAudioViewBinding(ConstraintLayout rootView,
      TypefaceTextView audioHeader, TypefaceTextView audioTimer,
      LinearLayout bottomButtonsLayer, AppCompatImageButton chatButton,
      ConstraintLayout citiAudioView, CitiWaveRoundImageView consultantAvatar,
      ConstraintLayout consultantAvatarContainer,
      CitiWaveRoundImageView consultantGuestAvatar,
      VideoConsultantSurfacesView consultantSurfaces,
      AppCompatImageButton disconnectButton,
      AppCompatImageButton loudspeakerButton,
      AppCompatImageButton microphoneButton, AppCompatImageView recordIcon,
      TypefaceTextView tooltip) {
    this.rootView = rootView;
    this.audioHeader = audioHeader;
    this.audioTimer = audioTimer;
    this.bottomButtonsLayer = bottomButtonsLayer;
    this.chatButton = chatButton;
    this.citiAudioView = citiAudioView;
    this.consultantAvatar = consultantAvatar;
    this.consultantAvatarContainer = consultantAvatarContainer;
    this.consultantGuestAvatar = consultantGuestAvatar;
    this.consultantSurfaces = consultantSurfaces;
    this.disconnectButton = disconnectButton;
    this.loudspeakerButton = loudspeakerButton;
    this.microphoneButton = microphoneButton;
    this.recordIcon = recordIcon;
    this.tooltip = tooltip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a root with no parent, whose layout_ attributes are therefore not turned into layout
   * params until the caller attaches it.
   */
  public static CitiAudioViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CitiAudioViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself, which is what bind
    // expects; parent only supplies layout params.
    View root = inflater.inflate(ResourceIds.layout.citi_audio_view, parent, false);
    // Attaching here with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitiAudioViewBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup leave with one break; id keeps the ID that failed,
    // so the single exit after the block can build the message.
    missingId: {
      id = ResourceIds.ViewIds.audio_header;
      TypefaceTextView audioHeader = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (audioHeader == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.audio_timer;
      TypefaceTextView audioTimer = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (audioTimer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottom_buttons_layer;
      LinearLayout bottomButtonsLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.chat_button;
      AppCompatImageButton chatButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      // This root cast sits between the chat button and avatar lookups. A wrong root type is
      // reported as ClassCastException only if the first four lookups succeed; otherwise the
      // missing-ID exception wins.
      ConstraintLayout citiAudioView = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.consultant_avatar;
      CitiWaveRoundImageView consultantAvatar = (CitiWaveRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (consultantAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_avatar_container;
      ConstraintLayout consultantAvatarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consultantAvatarContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_guest_avatar;
      CitiWaveRoundImageView consultantGuestAvatar = (CitiWaveRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (consultantGuestAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_surfaces;
      // Any view found here must be a VideoConsultantSurfacesView, or the cast throws
      // ClassCastException.
      VideoConsultantSurfacesView consultantSurfaces = (VideoConsultantSurfacesView) ViewBindings.findChildViewById(rootView, id);
      if (consultantSurfaces == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.disconnect_button;
      AppCompatImageButton disconnectButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loudspeaker_button;
      AppCompatImageButton loudspeakerButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (loudspeakerButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.microphone_button;
      AppCompatImageButton microphoneButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (microphoneButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.record_icon;
      AppCompatImageView recordIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tooltip;
      TypefaceTextView tooltip = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in citiAudioView.
      return new CitiAudioViewBinding((ConstraintLayout) rootView, audioHeader, audioTimer,
          bottomButtonsLayer, chatButton, citiAudioView, consultantAvatar,
          consultantAvatarContainer, consultantGuestAvatar, consultantSurfaces, disconnectButton,
          loudspeakerButton, microphoneButton, recordIcon, tooltip);
    }
    // For example, if every lookup up to loudspeaker_button succeeded but microphone_button
    // failed, id holds microphone_button and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
