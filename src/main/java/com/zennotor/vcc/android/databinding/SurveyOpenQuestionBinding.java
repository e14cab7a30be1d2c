/*
 * Gives typed access to the text field of an open survey question, inside a FrameLayout root.
 * inflate builds the layout detached and adds it to parent only on request. bind requires the
 * open_question_edit_text view and throws with its resource name if that view is absent.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TypefaceEditText openQuestionEditText;

  private SurveyOpenQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceEditText openQuestionEditText) {
    this.rootView = rootView;
    this.openQuestionEditText = openQuestionEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.survey_open_question, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyOpenQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.open_question_edit_text;
      // The edit text is looked up among the views inside rootView, not as rootView itself.
      TypefaceEditText openQuestionEditText = ViewBindings.findChildViewById(rootView, id);
      if (openQuestionEditText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new SurveyOpenQuestionBinding((FrameLayout) rootView, openQuestionEditText);
    }
    // id can only be open_question_edit_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
