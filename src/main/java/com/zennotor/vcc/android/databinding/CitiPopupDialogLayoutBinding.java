/*
 * Binds the popup dialog layout, a LinearLayout root holding a title, a message and accept and
 * decline buttons. Both inflate overloads end in bind. bind finds the four children in order and
 * throws a NullPointerException naming the first missing id; otherwise it builds an instance whose
 * fields never change.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiPopupDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot returns the narrower type; bind casts the root, so a
   * root of another class raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceButton dialogAcceptButton;

  @NonNull
  public final TypefaceButton dialogDeclineButton;

  @NonNull
  public final TypefaceTextView dialogMessage;

  @NonNull
  public final TypefaceTextView dialogTitle;

  private CitiPopupDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceButton dialogAcceptButton, @NonNull TypefaceButton dialogDeclineButton,
      @NonNull TypefaceTextView dialogMessage, @NonNull TypefaceTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAcceptButton = dialogAcceptButton;
    this.dialogDeclineButton = dialogDeclineButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiPopupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: there is no parent, and the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiPopupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot stays false, so the inflater builds layout params from
    // parent without adding the view; attaching, if any, happens on the next line.
    View root = inflater.inflate(ResourceIds.layout.citi_popup_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiPopupDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break leaves id on the lookup that failed, so the throw below names that exact view;
    // lookups after it are skipped.
    missingId: {
      id = ResourceIds.ViewIds.dialog_accept_button;
      TypefaceButton dialogAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogAcceptButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_decline_button;
      TypefaceButton dialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeclineButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_message;
      TypefaceTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dialog_title;
      TypefaceTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new CitiPopupDialogLayoutBinding((LinearLayout) rootView, dialogAcceptButton,
          dialogDeclineButton, dialogMessage, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
