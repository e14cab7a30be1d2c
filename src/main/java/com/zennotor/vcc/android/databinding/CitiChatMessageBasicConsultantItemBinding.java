/*
 * Binds the views of a consultant chat message row: inflate builds the layout and hands its root
 * to bind, which resolves the message text, its container and a header subtree. The header is not
 * stored as a plain view. bind locates the header's root by id and delegates to the header layout
 * binding, so the header's own required children are validated too, and a missing one there
 * surfaces as that binding's exception. Any missing id stops bind with a NullPointerException
 * naming it.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiChatMessageBasicConsultantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basicMessageRootContainer;

  @NonNull
  public final TypefaceTextView message;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final CitiChatMessageHeaderLayoutBinding messageDetailsHeader;

  private CitiChatMessageBasicConsultantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicMessageRootContainer, @NonNull TypefaceTextView message,
      @NonNull ConstraintLayout messageContainer,
      @NonNull CitiChatMessageHeaderLayoutBinding messageDetailsHeader) {
    this.rootView = rootView;
    this.basicMessageRootContainer = basicMessageRootContainer;
    this.message = message;
    this.messageContainer = messageContainer;
    this.messageDetailsHeader = messageDetailsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageBasicConsultantItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageBasicConsultantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent, if any, only shapes the root's layout params; the addView below
    // does the attaching.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_basic_consultant_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageBasicConsultantItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as this container, so both constructor arguments built from rootView are
      // the same object.
      ConstraintLayout basicMessageRootContainer = (ConstraintLayout) rootView;
      id = ResourceIds.ViewIds.message;
      TypefaceTextView message = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_container;
      ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.message_details_header;
      // Kept as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind below.
      View messageDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailsHeader == null) {
        break missingId;
      }
      // Must run after the null check; the nested bind casts this view to ConstraintLayout and
      // checks four more ids beneath it.
      CitiChatMessageHeaderLayoutBinding binding_messageDetailsHeader = CitiChatMessageHeaderLayoutBinding.bind(messageDetailsHeader);

      return new CitiChatMessageBasicConsultantItemBinding((ConstraintLayout) rootView,
          basicMessageRootContainer, message, messageContainer, binding_messageDetailsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
