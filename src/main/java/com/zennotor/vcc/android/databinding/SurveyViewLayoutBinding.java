/*
 * Wraps the survey layout. inflate builds the view tree from ResourceIds.layout.survey_view_layout
 * and always ends in bind. bind looks up ten child views by id and stores them, with the root, in
 * final fields, so callers reach the question, disclaimer and thank-you views without repeated
 * lookups. bind either returns a binding with every field set or throws, so no field is null. The
 * root view must be a ConstraintLayout.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class SurveyViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout, and is not
   * looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TypefaceTextView questionCounter;

  @NonNull
  public final NestedScrollView questionLayout;

  @NonNull
  public final TypefaceTextView questionText;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final TypefaceTextView surveyDisclaimer;

  @NonNull
  public final LinearLayout surveyQuestionsLayout;

  @NonNull
  public final ImageView thankYouIcon;

  @NonNull
  public final ConstraintLayout thankYouLayout;

  @NonNull
  public final TypefaceTextView thankYouText;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private SurveyViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TypefaceTextView questionCounter,
      @NonNull NestedScrollView questionLayout, @NonNull TypefaceTextView questionText,
      @NonNull LinearLayout questions, @NonNull TypefaceTextView surveyDisclaimer,
      @NonNull LinearLayout surveyQuestionsLayout, @NonNull ImageView thankYouIcon,
      @NonNull ConstraintLayout thankYouLayout, @NonNull TypefaceTextView thankYouText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.questionCounter = questionCounter;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
    this.questions = questions;
    this.surveyDisclaimer = surveyDisclaimer;
    this.surveyQuestionsLayout = surveyQuestionsLayout;
    this.thankYouIcon = thankYouIcon;
    this.thankYouLayout = thankYouLayout;
    this.thankYouText = thankYouText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params, and attaching is left to the
    // next step. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(ResourceIds.layout.survey_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyViewLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before testing for null, so leaving the block carries the failing
    // id to the code below. Lookups run in field order, so the first missing view is the one
    // reported. If question_counter and thank_you_text are both absent, the message names
    // question_counter.
    missingId: {
      id = ResourceIds.ViewIds.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.question_counter;
      TypefaceTextView questionCounter = ViewBindings.findChildViewById(rootView, id);
      if (questionCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.question_layout;
      NestedScrollView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.question_text;
      TypefaceTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.survey_disclaimer;
      TypefaceTextView surveyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (surveyDisclaimer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.survey_questions_layout;
      LinearLayout surveyQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thank_you_icon;
      ImageView thankYouIcon = ViewBindings.findChildViewById(rootView, id);
      if (thankYouIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thank_you_layout;
      ConstraintLayout thankYouLayout = ViewBindings.findChildViewById(rootView, id);
      if (thankYouLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.thank_you_text;
      TypefaceTextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new SurveyViewLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          questionCounter, questionLayout, questionText, questions, surveyDisclaimer,
          surveyQuestionsLayout, thankYouIcon, thankYouLayout, thankYouText);
    }
    // getResourceName gives the id in package:type/entry form for the message. The String can
    // share the block label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
