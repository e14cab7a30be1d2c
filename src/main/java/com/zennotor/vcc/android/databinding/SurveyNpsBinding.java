/*
 * Gives typed access to an NPS survey layout under a LinearLayout root: eleven TypefaceRadioButton
 * fields, npsButton0 to npsButton10, and two ConstraintLayout containers for the first and second
 * line. inflate builds the layout detached, adds it to parent only when asked, and passes it to
 * bind. bind finds each of the thirteen children in a fixed order and then constructs the binding.
 * The field list, the constructor and the call in bind share one order, in which npsButton10
 * follows npsButton1.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurveyNpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstLineLayout;

  @NonNull
  public final TypefaceRadioButton npsButton0;

  @NonNull
  public final TypefaceRadioButton npsButton1;

  /**
   * npsButton10 is placed after npsButton1 rather than after npsButton9, and the constructor
   * parameters and the call in bind use the same order.
   */
  @NonNull
  public final TypefaceRadioButton npsButton10;

  @NonNull
  public final TypefaceRadioButton npsButton2;

  @NonNull
  public final TypefaceRadioButton npsButton3;

  @NonNull
  public final TypefaceRadioButton npsButton4;

  @NonNull
  public final TypefaceRadioButton npsButton5;

  @NonNull
  public final TypefaceRadioButton npsButton6;

  @NonNull
  public final TypefaceRadioButton npsButton7;

  @NonNull
  public final TypefaceRadioButton npsButton8;

  @NonNull
  public final TypefaceRadioButton npsButton9;

  @NonNull
  public final ConstraintLayout secondLineLayout;

  /**
   * Arguments are positional and most share the type TypefaceRadioButton, so a swap in the call
   * below would compile and bind the wrong buttons; for example, the third argument must be
   * npsButton10, not npsButton2.
   */
  private SurveyNpsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstLineLayout, @NonNull TypefaceRadioButton npsButton0,
      @NonNull TypefaceRadioButton npsButton1, @NonNull TypefaceRadioButton npsButton10,
      @NonNull TypefaceRadioButton npsButton2, @NonNull TypefaceRadioButton npsButton3,
      @NonNull TypefaceRadioButton npsButton4, @NonNull TypefaceRadioButton npsButton5,
      @NonNull TypefaceRadioButton npsButton6, @NonNull TypefaceRadioButton npsButton7,
      @NonNull TypefaceRadioButton npsButton8, @NonNull TypefaceRadioButton npsButton9,
      @NonNull ConstraintLayout secondLineLayout) {
    this.rootView = rootView;
    this.firstLineLayout = firstLineLayout;
    this.npsButton0 = npsButton0;
    this.npsButton1 = npsButton1;
    this.npsButton10 = npsButton10;
    this.npsButton2 = npsButton2;
    this.npsButton3 = npsButton3;
    this.npsButton4 = npsButton4;
    this.npsButton5 = npsButton5;
    this.npsButton6 = npsButton6;
    this.npsButton7 = npsButton7;
    this.npsButton8 = npsButton8;
    this.npsButton9 = npsButton9;
    this.secondLineLayout = secondLineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching is left to the flag below.
    View root = inflater.inflate(ResourceIds.layout.survey_nps, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyNpsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After each failed lookup the block is left with id naming that view; if nps_button_10 and
    // nps_button_2 were both absent, nps_button_10 is reported because it is checked third among
    // the buttons, before nps_button_2.
    missingId: {
      id = ResourceIds.ViewIds.first_line_layout;
      ConstraintLayout firstLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLineLayout == null) {
        break missingId;
      }

      // Button lookups follow the field order 0, 1, 10, then 2 through 9, not numeric order.
      id = ResourceIds.ViewIds.nps_button_0;
      TypefaceRadioButton npsButton0 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton0 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_1;
      TypefaceRadioButton npsButton1 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_10;
      TypefaceRadioButton npsButton10 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton10 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_2;
      TypefaceRadioButton npsButton2 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_3;
      TypefaceRadioButton npsButton3 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton3 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_4;
      TypefaceRadioButton npsButton4 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton4 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_5;
      TypefaceRadioButton npsButton5 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_6;
      TypefaceRadioButton npsButton6 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton6 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_7;
      TypefaceRadioButton npsButton7 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton7 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_8;
      TypefaceRadioButton npsButton8 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton8 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nps_button_9;
      TypefaceRadioButton npsButton9 = ViewBindings.findChildViewById(rootView, id);
      if (npsButton9 == null) {
        break missingId;
      }

      // The second container is checked last, after all eleven buttons.
      id = ResourceIds.ViewIds.second_line_layout;
      ConstraintLayout secondLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLineLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the button arguments follow the same 0,
      // 1, 10, 2 to 9 order as the constructor.
      return new SurveyNpsBinding((LinearLayout) rootView, firstLineLayout, npsButton0, npsButton1,
          npsButton10, npsButton2, npsButton3, npsButton4, npsButton5, npsButton6, npsButton7,
          npsButton8, npsButton9, secondLineLayout);
    }
    // Turns the id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
