/*
 * Binds the presentation screen layout: a ConstraintLayout root holding a screen sharing view,
 * tool buttons such as cursor, highlighter and eraser, call control buttons, a timer, a record
 * icon and tooltip containers. inflate inflates the layout detached, optionally adds it to a
 * parent, and hands it to bind. bind resolves eighteen children by id in a fixed order and stops
 * at the first absent one, throwing a NullPointerException that names it. Otherwise it passes
 * them, together with the root, to the private constructor. Every field is final, so the binding
 * is a fixed snapshot of the hierarchy as it was at bind time.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.shared.media.screen.ScreenSharingView;

public final class CitiPresentationViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that callers of getRoot get the layout type without a cast of
   * their own.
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

  @NonNull
  public final AppCompatImageButton cursor;

  @NonNull
  public final AppCompatImageButton eraser;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatImageButton highlighter;

  @NonNull
  public final AppCompatImageButton presentationDisconnectButton;

  @NonNull
  public final AppCompatImageButton presentationLoudspeakerButton;

  @NonNull
  public final AppCompatImageButton presentationMicrophoneButton;

  @NonNull
  public final TypefaceTextView presentationTimer;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout presentationViewParentLayout;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final AppCompatImageButton rotateButton;

  @NonNull
  public final ScreenSharingView screenSharingView;

  @NonNull
  public final LinearLayout tooltipButtons;

  @NonNull
  public final ConstraintLayout tooltipButtonsLayout;

  @NonNull
  public final TypefaceTextView tvEditorButtonInfo;

  /**
   * Argument order must match the call at the end of bind. There are eight AppCompatImageButton
   * and three TypefaceTextView parameters, so two swapped arguments of the same type would still
   * compile and bind the wrong views.
   */
  private CitiPresentationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout additionalLayer, @NonNull LinearLayout bottomButtonsLayer,
      @NonNull TypefaceTextView buttonInfo, @NonNull AppCompatImageButton chatButton,
      @NonNull AppCompatImageButton cursor, @NonNull AppCompatImageButton eraser,
      @NonNull TextView headerText, @NonNull AppCompatImageButton highlighter,
      @NonNull AppCompatImageButton presentationDisconnectButton,
      @NonNull AppCompatImageButton presentationLoudspeakerButton,
      @NonNull AppCompatImageButton presentationMicrophoneButton,
      @NonNull TypefaceTextView presentationTimer,
      @NonNull ConstraintLayout presentationViewParentLayout,
      @NonNull AppCompatImageView recordIcon, @NonNull AppCompatImageButton rotateButton,
      @NonNull ScreenSharingView screenSharingView, @NonNull LinearLayout tooltipButtons,
      @NonNull ConstraintLayout tooltipButtonsLayout,
      @NonNull TypefaceTextView tvEditorButtonInfo) {
    this.rootView = rootView;
    this.additionalLayer = additionalLayer;
    this.bottomButtonsLayer = bottomButtonsLayer;
    this.buttonInfo = buttonInfo;
    this.chatButton = chatButton;
    this.cursor = cursor;
    this.eraser = eraser;
    this.headerText = headerText;
    this.highlighter = highlighter;
    this.presentationDisconnectButton = presentationDisconnectButton;
    this.presentationLoudspeakerButton = presentationLoudspeakerButton;
    this.presentationMicrophoneButton = presentationMicrophoneButton;
    this.presentationTimer = presentationTimer;
    this.presentationViewParentLayout = presentationViewParentLayout;
    this.recordIcon = recordIcon;
    this.rotateButton = rotateButton;
    this.screenSharingView = screenSharingView;
    this.tooltipButtons = tooltipButtons;
    this.tooltipButtonsLayout = tooltipButtonsLayout;
    this.tvEditorButtonInfo = tvEditorButtonInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiPresentationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiPresentationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can create layout params for the root; attachToRoot is
    // false, so adding is left to the next step.
    View root = inflater.inflate(ResourceIds.layout.citi_presentation_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiPresentationViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break leaves id on the view that failed. For example, if cursor is found but eraser is
    // absent, id holds the eraser id, the remaining lookups are skipped, and the message names
    // eraser.
    missingId: {
      id = ResourceIds.ViewIds.additional_layer;
      // The generic lookup casts to the declared type on assignment, so a view with this id but of
      // an unrelated class throws ClassCastException instead of counting as missing.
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

      id = ResourceIds.ViewIds.cursor;
      AppCompatImageButton cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.eraser;
      AppCompatImageButton eraser = ViewBindings.findChildViewById(rootView, id);
      if (eraser == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.highlighter;
      AppCompatImageButton highlighter = ViewBindings.findChildViewById(rootView, id);
      if (highlighter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.presentation_disconnect_button;
      AppCompatImageButton presentationDisconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (presentationDisconnectButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.presentation_loudspeaker_button;
      AppCompatImageButton presentationLoudspeakerButton = ViewBindings.findChildViewById(rootView, id);
      if (presentationLoudspeakerButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.presentation_microphone_button;
      AppCompatImageButton presentationMicrophoneButton = ViewBindings.findChildViewById(rootView, id);
      if (presentationMicrophoneButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.presentation_timer;
      TypefaceTextView presentationTimer = ViewBindings.findChildViewById(rootView, id);
      if (presentationTimer == null) {
        break missingId;
      }

      // No lookup happens for this field: the root itself is cast and used. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the record_icon and later lookups
      // run.
      ConstraintLayout presentationViewParentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.record_icon;
      AppCompatImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rotate_button;
      AppCompatImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.screen_sharing_view;
      ScreenSharingView screenSharingView = ViewBindings.findChildViewById(rootView, id);
      if (screenSharingView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tooltip_buttons;
      LinearLayout tooltipButtons = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButtons == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tooltip_buttons_layout;
      ConstraintLayout tooltipButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButtonsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_editor_button_info;
      TypefaceTextView tvEditorButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorButtonInfo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the root is cast again for the
      // rootView field, the same object as presentationViewParentLayout.
      return new CitiPresentationViewBinding((ConstraintLayout) rootView, additionalLayer,
          bottomButtonsLayer, buttonInfo, chatButton, cursor, eraser, headerText, highlighter,
          presentationDisconnectButton, presentationLoudspeakerButton, presentationMicrophoneButton,
          presentationTimer, presentationViewParentLayout, recordIcon, rotateButton,
          screenSharingView, tooltipButtons, tooltipButtonsLayout, tvEditorButtonInfo);
    }
    // Only a break reaches here, with id set to the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
