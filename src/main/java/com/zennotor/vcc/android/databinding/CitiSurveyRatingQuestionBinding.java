/*
 * Holds typed references to the question text and rating bar of a survey rating row, resolved once
 * from an inflated or supplied view tree. The inflate overloads create the tree from the
 * rating-question layout and delegate to bind. bind looks the two children up by id in a fixed
 * order and fails on the first one absent. The root LinearLayout is exposed both through getRoot
 * and as surveyRatingContainer.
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
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiSurveyRatingQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView question;

  @NonNull
  public final LivebankRatingBar rating;

  @NonNull
  public final LinearLayout surveyRatingContainer;

  private CitiSurveyRatingQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView question, @NonNull LivebankRatingBar rating,
      @NonNull LinearLayout surveyRatingContainer) {
    this.rootView = rootView;
    this.question = question;
    this.rating = rating;
    this.surveyRatingContainer = surveyRatingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiSurveyRatingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiSurveyRatingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.citi_survey_rating_question, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it;
    // with false it may be null, as the one-argument inflate passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiSurveyRatingQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first missing view; for example,
    // if question is found but rating is absent, it holds the rating id for the error message.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.question;
      TypefaceTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rating;
      LivebankRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      LinearLayout surveyRatingContainer = (LinearLayout) rootView;

      return new CitiSurveyRatingQuestionBinding((LinearLayout) rootView, question, rating,
          surveyRatingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
