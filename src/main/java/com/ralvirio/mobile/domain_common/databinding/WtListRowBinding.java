/*
 * Binds the wt_list_row resource, rooted in a RelativeLayout, to five typed child views. The
 * inflate overloads build the tree and hand its root to bind. bind looks up ContentLL,
 * contact_tick, headline, rightLL and separator in that order and stops at the first one that is
 * absent, throwing a NullPointerException with its resource name. Otherwise it passes all five
 * views to the private constructor.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.AppResources;

public final class WtListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ContentLL;

  @NonNull
  public final ImageView contactTick;

  @NonNull
  public final TextView headline;

  /**
   * Typed as FrameLayout, so the view under the rightLL ID must be a FrameLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rightLL;

  @NonNull
  public final View separator;

  private WtListRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ContentLL,
      @NonNull ImageView contactTick, @NonNull TextView headline, @NonNull FrameLayout rightLL,
      @NonNull View separator) {
    this.rootView = rootView;
    this.ContentLL = ContentLL;
    this.contactTick = contactTick;
    this.headline = headline;
    this.rightLL = rightLL;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for building layout parameters; attachment happens below so that
    // the returned binding wraps the row's own root, not the parent.
    View root = inflater.inflate(AppResources.layout.wt_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root has already been added to parent before binding, and the
    // binding still refers to the row root.
    return bind(root);
  }

  @NonNull
  public static WtListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.ContentLL;
      LinearLayout ContentLL = ViewBindings.findChildViewById(rootView, id);
      if (ContentLL == null) {
        break missingId;
      }

      id = AppResources.id.contact_tick;
      ImageView contactTick = ViewBindings.findChildViewById(rootView, id);
      if (contactTick == null) {
        break missingId;
      }

      id = AppResources.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = AppResources.id.rightLL;
      FrameLayout rightLL = ViewBindings.findChildViewById(rootView, id);
      if (rightLL == null) {
        break missingId;
      }

      id = AppResources.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a RelativeLayout, and it runs only after all
      // five lookups have succeeded.
      return new WtListRowBinding((RelativeLayout) rootView, ContentLL, contactTick, headline,
          rightLL, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here, so the message names the ID whose lookup returned null, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
