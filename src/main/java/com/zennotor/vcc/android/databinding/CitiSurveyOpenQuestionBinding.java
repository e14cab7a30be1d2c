/*
 * Binds the views of the open-question survey layout to typed fields so callers reach the text
 * field without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind, which checks that the required child exists and then builds the instance. bind can also be
 * called directly on a tree inflated elsewhere. The root view doubles as the textInputLayout
 * field, so those two fields always refer to the same object.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextInputEditText;
import com.zennotor.vcc.android.widget.CitiTextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiSurveyOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final CitiTextInputLayout rootView;

  @NonNull
  public final TypefaceTextInputEditText textInputEditText;

  /**
   * Same instance as rootView; bind casts the root itself rather than looking this view up by id.
   */
  @NonNull
  public final CitiTextInputLayout textInputLayout;

  private CitiSurveyOpenQuestionBinding(@NonNull CitiTextInputLayout rootView,
      @NonNull TypefaceTextInputEditText textInputEditText,
      @NonNull CitiTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public CitiTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiSurveyOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiSurveyOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // parameters; attaching is done by the explicit addView below.
    View root = inflater.inflate(ResourceIds.layout.citi_survey_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiSurveyOpenQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.text_input_edit_text;
      TypefaceTextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      CitiTextInputLayout textInputLayout = (CitiTextInputLayout) rootView;

      return new CitiSurveyOpenQuestionBinding((CitiTextInputLayout) rootView, textInputEditText,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
