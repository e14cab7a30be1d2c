/*
 * Binds the file attachment layout: an icon, a name, a progress bar and two labels under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and calls bind. bind
 * finds each of the five children by id in a fixed order, casts each to its widget type and stores
 * them in a new instance. The first absent child ends bind with a NullPointerException naming its
 * id, so a returned binding always holds all five views.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiChatMessageFileLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TypefaceTextView fileName;

  @NonNull
  public final ProgressBar fileProgress;

  @NonNull
  public final TypefaceTextView labelLower;

  @NonNull
  public final TypefaceTextView labelUpper;

  private CitiChatMessageFileLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TypefaceTextView fileName,
      @NonNull ProgressBar fileProgress, @NonNull TypefaceTextView labelLower,
      @NonNull TypefaceTextView labelUpper) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileProgress = fileProgress;
    this.labelLower = labelLower;
    this.labelUpper = labelUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiChatMessageFileLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiChatMessageFileLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only supplies layout params to the root.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_message_file_layout_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiChatMessageFileLayoutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.file_icon;
      // The order of lookups decides the reported id: with both file_progress and label_upper
      // absent, the exception names file_progress because its check runs first.
      ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_name;
      TypefaceTextView fileName = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_progress;
      ProgressBar fileProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fileProgress == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_lower;
      TypefaceTextView labelLower = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLower == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.label_upper;
      TypefaceTextView labelUpper = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelUpper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type that still
      // contains all five children throws ClassCastException at this point.
      return new CitiChatMessageFileLayoutNewBinding((ConstraintLayout) rootView, fileIcon, fileName,
          fileProgress, labelLower, labelUpper);
    }
    // getResourceName gives the full package:type/entry name, which makes the message point at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
