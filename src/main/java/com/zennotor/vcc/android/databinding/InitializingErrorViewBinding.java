/*
 * Wraps the initialization error layout. inflate builds the views from the layout resource, and
 * bind finds the close button, its enclosing layout, and the header and subheader texts under the
 * root. getRoot exposes the root RelativeLayout. bind checks each child in a fixed order and, at
 * the first one missing, throws a NullPointerException carrying that view's resource name. All
 * references are final and set once in the private constructor.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InitializingErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefaceButton initializingErrorCloseButton;

  @NonNull
  public final LinearLayout initializingErrorCloseLayout;

  @NonNull
  public final TypefaceTextView initializingErrorHeader;

  @NonNull
  public final TypefaceTextView initializingErrorSubheader;

  private InitializingErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceButton initializingErrorCloseButton,
      @NonNull LinearLayout initializingErrorCloseLayout,
      @NonNull TypefaceTextView initializingErrorHeader,
      @NonNull TypefaceTextView initializingErrorSubheader) {
    this.rootView = rootView;
    this.initializingErrorCloseButton = initializingErrorCloseButton;
    this.initializingErrorCloseLayout = initializingErrorCloseLayout;
    this.initializingErrorHeader = initializingErrorHeader;
    this.initializingErrorSubheader = initializingErrorSubheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitializingErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitializingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only provides layout params.
    // attachToParent true leads to addView and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.initializing_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitializingErrorViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The close button is searched first. If both the button and the subheader are missing, the
      // message names only the close button, because the block is left at the first null.
      id = ResourceIds.ViewIds.initializing_error_close_button;
      TypefaceButton initializingErrorCloseButton = (TypefaceButton) ViewBindings.findChildViewById(rootView, id);
      if (initializingErrorCloseButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.initializing_error_close_layout;
      // The close layout is looked up on its own under rootView, so the lookup does not depend on
      // whether the button found above sits inside it.
      LinearLayout initializingErrorCloseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (initializingErrorCloseLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.initializing_error_header;
      TypefaceTextView initializingErrorHeader = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (initializingErrorHeader == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.initializing_error_subheader;
      TypefaceTextView initializingErrorSubheader = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (initializingErrorSubheader == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed. A root of another
      // type fails with ClassCastException, and only when every child exists.
      return new InitializingErrorViewBinding((RelativeLayout) rootView,
          initializingErrorCloseButton, initializingErrorCloseLayout, initializingErrorHeader,
          initializingErrorSubheader);
    }
    // id still holds the last id searched, which is exactly the one that returned null.
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
