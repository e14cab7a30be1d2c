/*
 * Gives typed references to the views of the citi_dialog_layout resource. `inflate` builds the
 * view tree without attaching it, adds it to a parent if asked, and passes it to `bind`. `bind`
 * looks up each required child by id in a fixed order. It either returns a binding whose fields
 * are all non-null or throws an exception that names the first id it could not find. The root must
 * be a ConstraintLayout, because `rootView` and `dialogRootView` are both filled by casting that
 * same root.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogAdditionalContent;

  @NonNull
  public final LinearLayout dialogButtons;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TypefaceTextView dialogMessage;

  @NonNull
  public final TypefaceButton dialogNegativeButton;

  @NonNull
  public final TypefaceButton dialogNeutralButton;

  @NonNull
  public final TypefaceButton dialogPositiveButton;

  /**
   * Holds the same object as `rootView`: `bind` fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRootView;

  @NonNull
  public final TypefaceTextView dialogTitle;

  private CitiDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogAdditionalContent, @NonNull LinearLayout dialogButtons,
      @NonNull ImageView dialogClose, @NonNull ConstraintLayout dialogContent,
      @NonNull ImageView dialogImage, @NonNull TypefaceTextView dialogMessage,
      @NonNull TypefaceButton dialogNegativeButton, @NonNull TypefaceButton dialogNeutralButton,
      @NonNull TypefaceButton dialogPositiveButton, @NonNull ConstraintLayout dialogRootView,
      @NonNull TypefaceTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogAdditionalContent = dialogAdditionalContent;
    this.dialogButtons = dialogButtons;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogImage = dialogImage;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogNeutralButton = dialogNeutralButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogRootView = dialogRootView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so the parent only supplies layout params; attaching happens
    // separately, which keeps `root` the layout's own root rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.citi_dialog_layout, parent, false);
    // Passing true requires a non-null parent, because `addView` is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If `bind` throws for a missing view, the root has already been added to the parent when
    // `attachToParent` was true.
    return bind(root);
  }

  @NonNull
  public static CitiDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // `id` is set before every lookup, so a break leaves it holding the view that failed. For
    // example, if dialog_close is absent, the break after that lookup runs with `id` equal to
    // dialog_close, even if later views are missing too.
    missingId: {
      id = ViewIds.dialog_additional_content;
      // `findChildViewById` searches below `rootView`, not the root itself. A found view of an
      // incompatible type fails with ClassCastException at this assignment.
      FrameLayout dialogAdditionalContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdditionalContent == null) {
        break missingId;
      }

      id = ViewIds.dialog_buttons;
      LinearLayout dialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtons == null) {
        break missingId;
      }

      id = ViewIds.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = ViewIds.dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ViewIds.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = ViewIds.dialog_message;
      TypefaceTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = ViewIds.dialog_negative_button;
      TypefaceButton dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = ViewIds.dialog_neutral_button;
      TypefaceButton dialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNeutralButton == null) {
        break missingId;
      }

      id = ViewIds.dialog_positive_button;
      TypefaceButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      ConstraintLayout dialogRootView = (ConstraintLayout) rootView;

      id = ViewIds.dialog_title;
      TypefaceTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order.
      return new CitiDialogLayoutBinding((ConstraintLayout) rootView, dialogAdditionalContent,
          dialogButtons, dialogClose, dialogContent, dialogImage, dialogMessage,
          dialogNegativeButton, dialogNeutralButton, dialogPositiveButton, dialogRootView,
          dialogTitle);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
