/*
 * Wraps a layout whose root is itself a TypefaceRadioButton, with no child views to look up.
 * inflate creates the button detached and optionally adds it to parent, while bind only rejects
 * null and casts the view.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceRadioButton;

import androidx.viewbinding.ViewBinding;

public final class SurveyHorizontalRadioButtonBinding implements ViewBinding {
  @NonNull
  private final TypefaceRadioButton rootView;

  private SurveyHorizontalRadioButtonBinding(@NonNull TypefaceRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TypefaceRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyHorizontalRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the button is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyHorizontalRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.survey_horizontal_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyHorizontalRadioButtonBinding bind(@NonNull View rootView) {
 // No ids are checked here, so a null root is the only failure this method reports by name.
 if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TypefaceRadioButton fails this cast with ClassCastException.
    return new SurveyHorizontalRadioButtonBinding((TypefaceRadioButton) rootView);
  }
}
