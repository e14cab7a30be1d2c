/*
 * Binds a single dialog list row: a ConstraintLayout root holding one label text view. inflate
 * creates the row from the dialog list row layout, and bind checks that the label exists before
 * building the binding. A returned instance therefore always has a non-null dialogRowLabel.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView dialogRowLabel;

  private DialogListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView dialogRowLabel) {
    this.rootView = rootView;
    this.dialogRowLabel = dialogRowLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the row take layout parameters suited to the
    // parent type while leaving attachment to the addView below, or to the caller when
    // attachToParent is false.
    View root = inflater.inflate(ResourceIds.layout.dialog_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.dialog_row_label;
      TypefaceTextView dialogRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRowLabel == null) {
        break missingId;
      }

      // The root cast happens only after the label is found, so a wrong root type never masks a
      // missing label.
      return new DialogListRowBinding((ConstraintLayout) rootView, dialogRowLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
