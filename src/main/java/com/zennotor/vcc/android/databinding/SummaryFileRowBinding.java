/*
 * Gives typed access to the icon, name, sent-time and size views of one summary file row rooted in
 * a RelativeLayout. inflate always creates the row detached, adds it to parent only when asked,
 * and passes it to bind. bind finds the four children in a fixed order and builds the binding once
 * all are present.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.widget.CitiFileIconImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryFileRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CitiFileIconImageView fileIcon;

  @NonNull
  public final TypefaceTextView fileName;

  @NonNull
  public final TypefaceTextView fileSentTime;

  @NonNull
  public final TypefaceTextView fileSize;

  private SummaryFileRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CitiFileIconImageView fileIcon, @NonNull TypefaceTextView fileName,
      @NonNull TypefaceTextView fileSentTime, @NonNull TypefaceTextView fileSize) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSentTime = fileSentTime;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the row is returned unattached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's type decide the root's layout
    // params, while the add is left to the caller's flag.
    View root = inflater.inflate(ResourceIds.layout.summary_file_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryFileRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookups run icon, name, sent time, size; if several are missing, only the first in
      // this order is reported.
      id = ResourceIds.ViewIds.file_icon;
      CitiFileIconImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_name;
      TypefaceTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_sent_time;
      TypefaceTextView fileSentTime = ViewBindings.findChildViewById(rootView, id);
      if (fileSentTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_size;
      TypefaceTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new SummaryFileRowBinding((RelativeLayout) rootView, fileIcon, fileName, fileSentTime,
          fileSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
