/*
 * Binds the message header layout: avatar, consultant name, separator and time, under a
 * ConstraintLayout root. It is used both on its own through inflate and as a nested binding, where
 * the consultant item bindings find the header's root view by id and pass it to bind. bind looks
 * up the four children by id in order and stops at the first missing one with a
 * NullPointerException naming it. The root is exposed twice, through getRoot and as
 * messageDetailsHeader.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.libraries.roundedimageview.RoundedImageView;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiChatMessageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView messageAvatar;

  @NonNull
  public final TypefaceTextView messageConsultantName;

  /**
   * Same object as rootView, because bind assigns the root to both, so changes through either
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout messageDetailsHeader;

  @NonNull
  public final TextView messageHeaderSeparator;

  @NonNull
  public final TypefaceTextView messageTime;

  private CitiChatMessageHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView messageAvatar, @NonNull TypefaceTextView messageConsultantName,
      @NonNull ConstraintLayout messageDetailsHeader, @NonNull TextView messageHeaderSeparator,
      @NonNull TypefaceTextView messageTime) {
    this.rootView = rootView;
    this.messageAvatar = messageAvatar;
    this.messageConsultantName = messageConsultantName;
    this.messageDetailsHeader = messageDetailsHeader;
    this.messageHeaderSeparator = messageHeaderSeparator;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params before the optional addView.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_header_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.message_avatar;
      RoundedImageView messageAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_consultant_name;
      TypefaceTextView messageConsultantName = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageConsultantName == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup; when nested, rootView is the view found under
      // message_details_header, so it must be a ConstraintLayout or this cast throws
      // ClassCastException.
      ConstraintLayout messageDetailsHeader = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.message_header_separator;
      // Typed as a plain TextView, unlike the TypefaceTextView neighbours, so any TextView
      // subclass satisfies this cast.
      TextView messageHeaderSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSeparator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_time;
      TypefaceTextView messageTime = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new CitiChatMessageHeaderLayoutBinding((ConstraintLayout) rootView, messageAvatar,
          messageConsultantName, messageDetailsHeader, messageHeaderSeparator, messageTime);
    }
    // Reports the header child's id, which is also what the caller of a nesting binding sees when
    // the header is incomplete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
