/*
 * Binds the client file message row, a FrameLayout root holding one custom file view. inflate
 * builds the tree from the layout resource and calls bind. bind looks up that file view by id,
 * casts it to CitiChatFileView and stores it beside the root; if the id is absent, bind throws a
 * NullPointerException naming it.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView;

public final class CitiChatMessageFileClientItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CitiChatFileView fileInfoLayout;

  private CitiChatMessageFileClientItemBinding(@NonNull FrameLayout rootView,
      @NonNull CitiChatFileView fileInfoLayout) {
    this.rootView = rootView;
    this.fileInfoLayout = fileInfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageFileClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageFileClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only provides layout params until the optional addView
    // attaches the root.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_file_client_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageFileClientItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.file_info_layout;
      CitiChatFileView fileInfoLayout = (CitiChatFileView) ViewBindings.findChildViewById(rootView, id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a root that contains the
      // file view but is of another type throws ClassCastException here instead of the
      // missing-view exception.
      return new CitiChatMessageFileClientItemBinding((FrameLayout) rootView, fileInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
