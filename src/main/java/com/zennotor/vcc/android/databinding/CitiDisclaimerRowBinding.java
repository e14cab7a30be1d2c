/*
 * Gives typed access to the citi_disclaimer_row layout: a LinearLayout root holding one required
 * text view with id message. `inflate` builds the row without attaching it, optionally adds it to
 * a parent, and hands it to `bind`. `bind` checks for the message view before constructing the
 * binding; if it is missing, a NullPointerException names its resource.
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
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiDisclaimerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView message;

  private CitiDisclaimerRowBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiDisclaimerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiDisclaimerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, so the returned view is always the row
    // root.
    View root = inflater.inflate(ResourceIds.layout.citi_disclaimer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiDisclaimerRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.message;
      // This searches only the root's descendants, so a root that itself had the message id would
      // not satisfy this lookup.
      TypefaceTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new CitiDisclaimerRowBinding((LinearLayout) rootView, message);
    }
    // This is reached only when `message` was not found; `id` still holds the message id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
