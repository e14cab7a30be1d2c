/*
 * Binds the views of a client chat message row to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by id, casts
 * it to its widget type and stores it in a new instance. The first lookup that fails stops bind
 * with a NullPointerException naming that id, so callers get either a fully populated binding or
 * an exception.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiChatMessageBasicClientItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basicMessageRootContainer;

  @NonNull
  public final TypefaceTextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final AppCompatImageView messageDelivered;

  @NonNull
  public final AppCompatImageView messageSent;

  @NonNull
  public final TypefaceTextView messageTime;

  private CitiChatMessageBasicClientItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicMessageRootContainer, @NonNull TypefaceTextView message,
      @NonNull ConstraintLayout messageContainer, @NonNull AppCompatImageView messageDelivered,
      @NonNull AppCompatImageView messageSent, @NonNull TypefaceTextView messageTime) {
    this.rootView = rootView;
    this.basicMessageRootContainer = basicMessageRootContainer;
    this.message = message;
    this.messageContainer = messageContainer;
    this.messageDelivered = messageDelivered;
    this.messageSent = messageSent;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageBasicClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageBasicClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a given parent only supplies layout params to the root; attaching
    // happens solely through the explicit addView below.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_basic_client_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageBasicClientItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup here because the root itself serves as this container, so this field and
      // rootView are one object; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout basicMessageRootContainer = (ConstraintLayout) rootView;
      id = ResourceIds.ViewIds.message;
      // Lookups search beneath rootView in a fixed order, and the first null decides which id is
      // reported; if both message_sent and message_time were absent, message_sent is named.
      TypefaceTextView message = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_container;
      ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_delivered;
      AppCompatImageView messageDelivered = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageDelivered == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_sent;
      AppCompatImageView messageSent = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageSent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_time;
      TypefaceTextView messageTime = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      return new CitiChatMessageBasicClientItemBinding((ConstraintLayout) rootView,
          basicMessageRootContainer, message, messageContainer, messageDelivered, messageSent,
          messageTime);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
