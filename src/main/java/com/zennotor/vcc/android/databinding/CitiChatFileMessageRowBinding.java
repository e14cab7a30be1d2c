/*
 * Binds a chat file message row: a LinearLayout root with one required TypefaceTextView. inflate
 * produces the root and hands it to bind. bind performs the single lookup inline, throwing
 * NullPointerException with the resource name if the view is absent, and otherwise wraps both
 * views.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiChatFileMessageRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TypefaceTextView message;

  private CitiChatFileMessageRowBinding(LinearLayout rootView,
      TypefaceTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CitiChatFileMessageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CitiChatFileMessageRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is attached afterwards through addView
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.citi_chat_file_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitiChatFileMessageRowBinding bind(View rootView) {
    int id = ResourceIds.ViewIds.message;
    // A view found under this ID that is not a TypefaceTextView throws ClassCastException here
    // rather than the missing-ID exception.
    TypefaceTextView message = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs only after the message view is found, so a root that is not a
    // LinearLayout fails here with ClassCastException.
    return new CitiChatFileMessageRowBinding((LinearLayout) rootView, message);
  }
}
