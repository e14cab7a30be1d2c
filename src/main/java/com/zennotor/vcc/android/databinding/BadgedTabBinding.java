/*
 * Binds the badged tab layout: a ConstraintLayout root holding a badge text, an indicator image,
 * an inner ConstraintLayout and a second text view. inflate builds the root and forwards it to
 * bind. bind resolves the four children by ID in order and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BadgedTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView badge;

  public final ImageView indicator;

  /**
   * A child found by ID and separate from rootView. The cast in bind requires it to be a
   * ConstraintLayout.
   */
  public final ConstraintLayout linearLayout;

  public final TextView text1;

  private BadgedTabBinding(ConstraintLayout rootView, TextView badge,
      ImageView indicator, ConstraintLayout linearLayout,
      TextView text1) {
    this.rootView = rootView;
    this.badge = badge;
    this.indicator = indicator;
    this.linearLayout = linearLayout;
    this.text1 = text1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BadgedTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BadgedTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching, if requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.badged_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BadgedTabBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break the code below names the view that was
    // being looked up.
    missingId: {
      id = ResourceIds.ViewIds.badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.indicator;
      ImageView indicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.linearLayout;
      ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even
      // when the root has the wrong type.
      return new BadgedTabBinding((ConstraintLayout) rootView, badge, indicator, linearLayout,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
