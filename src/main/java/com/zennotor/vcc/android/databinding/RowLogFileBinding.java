/*
 * Gives typed access to the check icon and to the name and size texts of one log-file row whose
 * root is a RelativeLayout. Both inflate overloads create the row detached and hand it to bind,
 * which checks the three views in order before wrapping them.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowLogFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fileCheck;

  @NonNull
  public final TypefaceTextView fileName;

  @NonNull
  public final TypefaceTextView fileSize;

  private RowLogFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fileCheck,
      @NonNull TypefaceTextView fileName, @NonNull TypefaceTextView fileSize) {
    this.rootView = rootView;
    this.fileCheck = fileCheck;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLogFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(ResourceIds.layout.row_log_file, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLogFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.fileCheck;
      ImageView fileCheck = ViewBindings.findChildViewById(rootView, id);
      if (fileCheck == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileName;
      TypefaceTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileSize;
      TypefaceTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new RowLogFileBinding((RelativeLayout) rootView, fileCheck, fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
