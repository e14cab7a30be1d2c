/*
 * Gives typed access to the LivebankRatingBar of a survey rating layout whose root is a
 * LinearLayout. inflate produces the layout detached and adds it to parent only on request. bind
 * checks that the rating_bar view exists and throws with its resource name otherwise.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.LivebankRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LivebankRatingBar ratingBar;

  private SurveyRatingBarBinding(@NonNull LinearLayout rootView,
      @NonNull LivebankRatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.survey_rating_bar, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails on this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyRatingBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.rating_bar;
      LivebankRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SurveyRatingBarBinding((LinearLayout) rootView, ratingBar);
    }
    // id is rating_bar, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
