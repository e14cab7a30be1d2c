/*
 * Gives typed access to the citi_files_dialog layout. Its ConstraintLayout root holds a top bar
 * with close and header text, a RecyclerView, and a group of views under the files_no_items ids.
 * `inflate` creates the tree without attaching it and optionally adds it to a parent. `bind` then
 * resolves eight required children in a fixed order and throws naming the first missing one. Both
 * `rootView` and `mainLayout` are filled by casting the same root, so they are one object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiFilesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView filesClose;

  @NonNull
  public final TextView filesHeader;

  @NonNull
  public final TypefaceTextView filesNoItemsHeader;

  @NonNull
  public final ImageView filesNoItemsImage;

  /**
   * The no-items header, image and text are bound separately from this container, so each is a
   * distinct required id.
   */
  @NonNull
  public final ConstraintLayout filesNoItemsLayout;

  @NonNull
  public final TypefaceTextView filesNoItemsText;

  @NonNull
  public final RecyclerView filesRecycler;

  /**
   * Same instance as `getRoot()`: `bind` fills it by casting the root, not by searching its
   * children.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout topBar;

  private CitiFilesDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filesClose,
      @NonNull TextView filesHeader, @NonNull TypefaceTextView filesNoItemsHeader,
      @NonNull ImageView filesNoItemsImage, @NonNull ConstraintLayout filesNoItemsLayout,
      @NonNull TypefaceTextView filesNoItemsText, @NonNull RecyclerView filesRecycler,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.filesClose = filesClose;
    this.filesHeader = filesHeader;
    this.filesNoItemsHeader = filesNoItemsHeader;
    this.filesNoItemsImage = filesNoItemsImage;
    this.filesNoItemsLayout = filesNoItemsLayout;
    this.filesNoItemsText = filesNoItemsText;
    this.filesRecycler = filesRecycler;
    this.mainLayout = mainLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so a given parent contributes only layout params here.
    View root = inflater.inflate(ResourceIds.layout.citi_files_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiFilesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A break leaves `id` set to the lookup that failed. For example, if files_recycler is absent,
    // the break after that lookup runs with `id` equal to files_recycler, and top_bar is never
    // checked.
    missingId: {
      id = ViewIds.files_close;
      TextView filesClose = ViewBindings.findChildViewById(rootView, id);
      if (filesClose == null) {
        break missingId;
      }

      id = ViewIds.files_header;
      TextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = ViewIds.files_no_items_header;
      TypefaceTextView filesNoItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesNoItemsHeader == null) {
        break missingId;
      }

      id = ViewIds.files_no_items_image;
      ImageView filesNoItemsImage = ViewBindings.findChildViewById(rootView, id);
      if (filesNoItemsImage == null) {
        break missingId;
      }

      id = ViewIds.files_no_items_layout;
      ConstraintLayout filesNoItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filesNoItemsLayout == null) {
        break missingId;
      }

      id = ViewIds.files_no_items_text;
      TypefaceTextView filesNoItemsText = ViewBindings.findChildViewById(rootView, id);
      if (filesNoItemsText == null) {
        break missingId;
      }

      id = ViewIds.files_recycler;
      // A view with this id that is not a RecyclerView fails with ClassCastException here, not
      // with the missing-view exception.
      RecyclerView filesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filesRecycler == null) {
        break missingId;
      }

      // The cast runs mid-sequence, so a non-ConstraintLayout root throws ClassCastException only
      // after the first seven lookups succeed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = ViewIds.top_bar;
      // top_bar is looked up as a descendant of the root, so it must be a child, not the root
      // itself.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new CitiFilesDialogBinding((ConstraintLayout) rootView, filesClose, filesHeader,
          filesNoItemsHeader, filesNoItemsImage, filesNoItemsLayout, filesNoItemsText,
          filesRecycler, mainLayout, topBar);
    }
    // Turns the id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
