/*
 * Gives typed access to the single text view of a summary link row, whose root is a FrameLayout.
 * inflate creates the row detached and adds it to parent only when asked. bind then checks that
 * the link_url view exists before wrapping it.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryLinkRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TypefaceTextView linkUrl;

  private SummaryLinkRowBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceTextView linkUrl) {
    this.rootView = rootView;
    this.linkUrl = linkUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.summary_link_row, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryLinkRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.link_url;
      TypefaceTextView linkUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkUrl == null) {
        break missingId;
      }

      // Only link_url is required; the cast fails if the layout's root is not a FrameLayout.
      return new SummaryLinkRowBinding((FrameLayout) rootView, linkUrl);
    }
    // id is link_url here, the only id this block looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
