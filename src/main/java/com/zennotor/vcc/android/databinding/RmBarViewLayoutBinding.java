/*
 * Gives typed access to six views of the bar layout: a back button, a title, a files-manager icon
 * and three consultant views for name, title and status. Unlike the row bindings, inflate adds the
 * layout's views straight into the caller's parent and then binds that parent. As a result,
 * getRoot returns the parent rather than a view created from the layout. bind looks up the six
 * views by id in a fixed order before building the binding.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RmBarViewLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, which may
   * also contain views other than this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TypefaceTextView consultantName;

  @NonNull
  public final ImageView consultantStatus;

  @NonNull
  public final TypefaceTextView consultantTitle;

  @NonNull
  public final ImageView filesManager;

  @NonNull
  public final TypefaceTextView title;

  private RmBarViewLayoutBinding(@NonNull View rootView, @NonNull ImageView buttonBack,
      @NonNull TypefaceTextView consultantName, @NonNull ImageView consultantStatus,
      @NonNull TypefaceTextView consultantTitle, @NonNull ImageView filesManager,
      @NonNull TypefaceTextView title) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.consultantName = consultantName;
    this.consultantStatus = consultantStatus;
    this.consultantTitle = consultantTitle;
    this.filesManager = filesManager;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RmBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the root, so it cannot be null;
    // checking first means nothing is inflated when it is missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is why bind can find them
    // inside parent.
    inflater.inflate(ResourceIds.layout.rm_bar_view_layout, parent);
    return RmBarViewLayoutBinding.bind(parent);
  }

  @NonNull
  public static RmBarViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_name;
      TypefaceTextView consultantName = ViewBindings.findChildViewById(rootView, id);
      if (consultantName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_status;
      ImageView consultantStatus = ViewBindings.findChildViewById(rootView, id);
      if (consultantStatus == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_title;
      TypefaceTextView consultantTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultantTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.files_manager;
      ImageView filesManager = ViewBindings.findChildViewById(rootView, id);
      if (filesManager == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RmBarViewLayoutBinding(rootView, buttonBack, consultantName, consultantStatus,
          consultantTitle, filesManager, title);
    }
    // id still holds the id being looked up when the block was left, so the message names the
    // absent view, for example consultant_title when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
