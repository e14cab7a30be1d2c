/*
 * Binds the consultant file message row: inflate builds the layout and passes its root to bind,
 * which resolves the file view and a header subtree by id. The header root is handed to the header
 * layout binding's bind, so the header's own required children are checked in the same call. The
 * result holds that nested binding rather than a raw view. The first missing id ends bind with a
 * NullPointerException naming it.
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
import com.zennotor.vcc.android.view.chat.delegates.file.CitiChatFileView;

public final class CitiChatMessageFileConsultantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CitiChatFileView fileInfoLayout;

  @NonNull
  public final ConstraintLayout fileRootLayout;

  @NonNull
  public final CitiChatMessageHeaderLayoutBinding messageDetailsHeader;

  private CitiChatMessageFileConsultantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CitiChatFileView fileInfoLayout, @NonNull ConstraintLayout fileRootLayout,
      @NonNull CitiChatMessageHeaderLayoutBinding messageDetailsHeader) {
    this.rootView = rootView;
    this.fileInfoLayout = fileInfoLayout;
    this.fileRootLayout = fileRootLayout;
    this.messageDetailsHeader = messageDetailsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageFileConsultantItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageFileConsultantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only provides layout params before the optional addView.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_file_consultant_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageFileConsultantItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.file_info_layout;
      CitiChatFileView fileInfoLayout = (CitiChatFileView) ViewBindings.findChildViewById(rootView, id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      // The root itself is the file root layout, so fileRootLayout and rootView reference one
      // object; because this cast comes after the file view check, a missing file view is reported
      // before a wrongly typed root.
      ConstraintLayout fileRootLayout = (ConstraintLayout) rootView;
      id = ResourceIds.ViewIds.message_details_header;
      View messageDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailsHeader == null) {
        break missingId;
      }
      // If a header child is missing, the nested bind throws with that child's id, not
      // message_details_header, since this view itself was found.
      CitiChatMessageHeaderLayoutBinding binding_messageDetailsHeader = CitiChatMessageHeaderLayoutBinding.bind(messageDetailsHeader);

      return new CitiChatMessageFileConsultantItemBinding((ConstraintLayout) rootView,
          fileInfoLayout, fileRootLayout, binding_messageDetailsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
