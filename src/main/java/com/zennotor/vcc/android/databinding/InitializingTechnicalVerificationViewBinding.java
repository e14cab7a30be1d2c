/*
 * Wraps the technical verification layout. inflate builds the views from the layout resource, and
 * bind finds the progress wheel and the header text under the root. getRoot returns the root
 * RelativeLayout. The first child not found stops bind, and its id is reported by resource name in
 * a NullPointerException.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.initializing.ProgressWheel;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InitializingTechnicalVerificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final TypefaceTextView technicalVerificationHeaderText;

  private InitializingTechnicalVerificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel progress,
      @NonNull TypefaceTextView technicalVerificationHeaderText) {
    this.rootView = rootView;
    this.progress = progress;
    this.technicalVerificationHeaderText = technicalVerificationHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitializingTechnicalVerificationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitializingTechnicalVerificationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching is done by addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.initializing_technical_verification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitializingTechnicalVerificationViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // progress is checked before the header text. If both are missing, the exception names
      // progress.
      id = ResourceIds.ViewIds.progress;
      ProgressWheel progress = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.technical_verification_header_text;
      // A view found under this id that is not a TypefaceTextView fails the cast with
      // ClassCastException, not the missing-view error.
      TypefaceTextView technicalVerificationHeaderText = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (technicalVerificationHeaderText == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed.
      return new InitializingTechnicalVerificationViewBinding((RelativeLayout) rootView, progress,
          technicalVerificationHeaderText);
    }
    // getResourceName turns the id that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
