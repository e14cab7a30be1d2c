/*
 * Binds the activity_livebank_summary layout to typed fields for its app bar, the close text, the
 * resources view and the survey header, view and send button. inflate() builds the tree and calls
 * bind(). bind() checks six children in a fixed order, casts the ConstraintLayout root, and
 * creates the binding only when all are present. If one is absent it throws a NullPointerException
 * with that view's resource name, so a returned binding never has a null field.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView;
import com.zennotor.vcc.android.widget.CitiSurveyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLivebankSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TypefaceTextView closeBottom;

  /**
   * Same object as rootView: bind() casts the root into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout livebankSummaryMainLayout;

  @NonNull
  public final CitiResourcesView resourcesView;

  @NonNull
  public final TypefaceButton sendSurveyButton;

  @NonNull
  public final TypefaceTextView surveyHeader;

  @NonNull
  public final CitiSurveyView surveyView;

  /**
   * Private, so bind() is the only way in; it relies on bind() having checked every argument, as
   * the constructor itself does no checks.
   */
  private ActivityLivebankSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TypefaceTextView closeBottom,
      @NonNull ConstraintLayout livebankSummaryMainLayout,
      @NonNull CitiResourcesView resourcesView, @NonNull TypefaceButton sendSurveyButton,
      @NonNull TypefaceTextView surveyHeader, @NonNull CitiSurveyView surveyView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeBottom = closeBottom;
    this.livebankSummaryMainLayout = livebankSummaryMainLayout;
    this.resourcesView = resourcesView;
    this.sendSurveyButton = sendSurveyButton;
    this.surveyHeader = surveyHeader;
    this.surveyView = surveyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivebankSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, letting parent supply layout params, then adds the root only when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityLivebankSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_livebank_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivebankSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id names the first view that was not found. Order matters: if resources_view and
    // survey_view are both missing, the error reports resources_view.
    missingId: {
      id = ViewIds.app_bar;
      // AppBarLayout comes from the Material library; a view with app_bar that is another type
      // fails with ClassCastException at this assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.close_bottom;
      TypefaceTextView closeBottom = ViewBindings.findChildViewById(rootView, id);
      if (closeBottom == null) {
        break missingId;
      }

      // This cast follows the app_bar and close_bottom lookups, so a missing app bar is reported
      // before a wrong root type would be.
      ConstraintLayout livebankSummaryMainLayout = (ConstraintLayout) rootView;

      id = ViewIds.resources_view;
      CitiResourcesView resourcesView = ViewBindings.findChildViewById(rootView, id);
      if (resourcesView == null) {
        break missingId;
      }

      id = ViewIds.send_survey_button;
      TypefaceButton sendSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSurveyButton == null) {
        break missingId;
      }

      id = ViewIds.survey_header;
      TypefaceTextView surveyHeader = ViewBindings.findChildViewById(rootView, id);
      if (surveyHeader == null) {
        break missingId;
      }

      // Final lookup; passing it means all six children exist and the binding can be built.
      id = ViewIds.survey_view;
      CitiSurveyView surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      return new ActivityLivebankSummaryBinding((ConstraintLayout) rootView, appBar, closeBottom,
          livebankSummaryMainLayout, resourcesView, sendSurveyButton, surveyHeader, surveyView);
    }
    // getResourceName turns the failing id into a readable package:type/entry name used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
