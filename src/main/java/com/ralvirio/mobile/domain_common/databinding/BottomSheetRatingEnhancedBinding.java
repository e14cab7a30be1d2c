/*
 * Binds the views of a LinearLayout-rooted rating sheet: a description text, two image views, five
 * image buttons and a layout container. Both inflate overloads end in bind, which finds each
 * required child once in a fixed order and fails on the first one absent. Otherwise it passes all
 * of them to the private constructor, which only stores them.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class BottomSheetRatingEnhancedBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, since no public field is filled from the root view.
   */
  private final LinearLayout rootView;

  public final TextView descriptionTextView;

  public final ImageView imageComment;

  public final ImageView imageView;

  /**
   * imageView1 through imageView5 are five separate image buttons found by their own ids; no state
   * is shared between them here.
   */
  public final ImageButton imageView1;

  public final ImageButton imageView2;

  public final ImageButton imageView3;

  public final ImageButton imageView4;

  public final ImageButton imageView5;

  public final LinearLayout imgLyt;

  private BottomSheetRatingEnhancedBinding(LinearLayout rootView,
      TextView descriptionTextView, ImageView imageComment,
      ImageView imageView, ImageButton imageView1,
      ImageButton imageView2, ImageButton imageView3,
      ImageButton imageView4, ImageButton imageView5,
      LinearLayout imgLyt) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.imageComment = imageComment;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgLyt = imgLyt;
  }

  /**
   * Narrows the return type to LinearLayout so callers can use layout-specific methods on the root
   * without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetRatingEnhancedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the root is not attached during inflation and the inflated
   * view itself is returned, then attaches it by hand when asked; attachToParent true with a null
   * parent fails at addView.
   */
  public static BottomSheetRatingEnhancedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_rating_enhanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetRatingEnhancedBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // With descriptionTextView present but imageView missing, id moves from descriptionTextView
    // through imageComment to imageView before the break, so the message names imageView.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageComment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageButton imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageButton imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageButton imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageButton imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageButton imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgLyt;
      LinearLayout imgLyt = ViewBindings.findChildViewById(rootView, id);
      if (imgLyt == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child was found, so a wrong root
      // type surfaces as ClassCastException instead of the missing-view error.
      return new BottomSheetRatingEnhancedBinding((LinearLayout) rootView, descriptionTextView,
          imageComment, imageView, imageView1, imageView2, imageView3, imageView4, imageView5,
          imgLyt);
    }
    // getResourceName gives the package:type/entry form of the failed id, for example a name
    // ending in id/imgLyt when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
