/*
 * Binds the typing indicator row, which has no child views looked up by id. inflate builds the
 * tree from the layout resource and passes its root to bind. bind only checks the root for null
 * and wraps it, so it never raises the missing-view exception the other bindings use.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennotor.vcc.android.ResourceIds;

public final class CitiChatMessageIsTypingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basicMessageRootContainer;

  private CitiChatMessageIsTypingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicMessageRootContainer) {
    this.rootView = rootView;
    this.basicMessageRootContainer = basicMessageRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageIsTypingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageIsTypingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params before the optional addView.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_is_typing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageIsTypingItemBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the id lookups: a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so both fields reference the same view; a root that is not
    // a ConstraintLayout throws ClassCastException.
    ConstraintLayout basicMessageRootContainer = (ConstraintLayout) rootView;

    return new CitiChatMessageIsTypingItemBinding((ConstraintLayout) rootView,
        basicMessageRootContainer);
  }
}
