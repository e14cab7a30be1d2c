/*
 * Binds the citi_file_dialog_row layout: a ConstraintLayout root with four required children, an
 * icon view, two text views and a ProgressBar. `inflate` creates the row without attaching it and
 * then calls `bind`. `bind` looks the children up in the order icon, name, progress, size and
 * stops at the first absent one. The caller then has direct, non-null handles to update each part
 * of the row without further id searches.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.widget.CitiFileIconImageView;

public final class CitiFileDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CitiFileIconImageView fileIcon;

  @NonNull
  public final TypefaceTextView fileName;

  @NonNull
  public final ProgressBar fileProgress;

  @NonNull
  public final TypefaceTextView fileSize;

  private CitiFileDialogRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CitiFileIconImageView fileIcon, @NonNull TypefaceTextView fileName,
      @NonNull ProgressBar fileProgress, @NonNull TypefaceTextView fileSize) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileProgress = fileProgress;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiFileDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiFileDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a parent can supply layout params while the returned view
    // stays the row root.
    View root = inflater.inflate(ResourceIds.layout.citi_file_dialog_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiFileDialogRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step writes `id` before searching, so the exception names exactly one view. For
    // example, if file_icon and file_name are present but file_progress is not, the break leaves
    // `id` equal to file_progress and file_size is never checked.
    missingId: {
      id = ViewIds.file_icon;
      CitiFileIconImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ViewIds.file_name;
      TypefaceTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ViewIds.file_progress;
      // A plain ProgressBar type here accepts any subclass the layout uses; an incompatible view
      // type fails with ClassCastException.
      ProgressBar fileProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileProgress == null) {
        break missingId;
      }

      id = ViewIds.file_size;
      TypefaceTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // The root is cast at construction; a non-ConstraintLayout root throws ClassCastException
      // only after all four lookups succeed.
      return new CitiFileDialogRowBinding((ConstraintLayout) rootView, fileIcon, fileName,
          fileProgress, fileSize);
    }
    // The resource name gives a readable id in the exception text in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
