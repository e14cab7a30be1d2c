/*
 * Binds the star header layout: five ImageButtons, imageView1 to imageView5, plus the ratingLL
 * LinearLayout under a ConstraintLayout root. The inflate overloads build the tree and delegate to
 * bind, which checks the six IDs one after another and only then constructs the holder. Every
 * field is final, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class LayoutRatingStarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageView1;

  @NonNull
  public final ImageButton imageView2;

  @NonNull
  public final ImageButton imageView3;

  @NonNull
  public final ImageButton imageView4;

  @NonNull
  public final ImageButton imageView5;

  @NonNull
  public final LinearLayout ratingLL;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is therefore non-null
   * once constructed.
   */
  private LayoutRatingStarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageView1, @NonNull ImageButton imageView2,
      @NonNull ImageButton imageView3, @NonNull ImageButton imageView4,
      @NonNull ImageButton imageView5, @NonNull LinearLayout ratingLL) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ratingLL = ratingLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingStarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's XML layout attributes are not applied until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingStarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root afterwards, so bind sees the layout
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_rating_star_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingStarHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The six lookups stop at the first failure. For example, if imageView3 is absent, id holds
    // R.id.imageView3 at the break, imageView4 onward are never searched, and the message ends
    // with imageView3's resource name.
    missingId: {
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

      id = R.id.ratingLL;
      LinearLayout ratingLL = ViewBindings.findChildViewById(rootView, id);
      if (ratingLL == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new LayoutRatingStarHeaderBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageView5, ratingLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
