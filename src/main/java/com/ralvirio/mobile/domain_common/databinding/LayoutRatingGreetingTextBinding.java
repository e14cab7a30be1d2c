/*
 * Wraps the greeting layout, holding its ConstraintLayout root and the single required TextView so
 * callers reach that view without their own lookups. Either inflate overload builds the view tree
 * and hands it to bind, which checks it; bind can also be called directly on a tree inflated
 * elsewhere.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class LayoutRatingGreetingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView greetingTxt;

  private LayoutRatingGreetingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView greetingTxt) {
    this.rootView = rootView;
    this.greetingTxt = greetingTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingGreetingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingGreetingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be built from it, but attaching
    // happens below only on request; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.layout_rating_greeting_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingGreetingTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before the lookup, so after a break it still names the absent view, and its
    // resource name goes into the exception message.
    missingId: {
      id = R.id.greetingTxt;
      TextView greetingTxt = ViewBindings.findChildViewById(rootView, id);
      if (greetingTxt == null) {
        break missingId;
      }

      return new LayoutRatingGreetingTextBinding((ConstraintLayout) rootView, greetingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
