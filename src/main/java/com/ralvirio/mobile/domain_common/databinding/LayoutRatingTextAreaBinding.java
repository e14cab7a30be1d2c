/*
 * Holds the comment text-area layout, whose ConstraintLayout root contains one required
 * CUTextArea, ratingCommentsText. The inflate overloads build the tree and pass it to bind, which
 * checks the single ID and returns the holder.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.cpb.textarea.CUTextArea;
import com.ralvirio.mobile.domain_common.R;

public final class LayoutRatingTextAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CUTextArea ratingCommentsText;

  private LayoutRatingTextAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CUTextArea ratingCommentsText) {
    this.rootView = rootView;
    this.ratingCommentsText = ratingCommentsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingTextAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingTextAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root by hand afterwards, so bind always receives
    // the layout root rather than the parent; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rating_text_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingTextAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // With one lookup, id on the failure path can only be rating_comments_text, and its resource
    // name goes into the exception message.
    missingId: {
      id = R.id.rating_comments_text;
      CUTextArea ratingCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutRatingTextAreaBinding((ConstraintLayout) rootView, ratingCommentsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
