/*
 * Gives typed access to the citi_border_editextt layout: inflate builds the tree, bind looks up
 * five children by ID, and the constructor stores them along with the root. If any of the five
 * lookups returns null, bind throws before an object is made, so every public field of a returned
 * binding is non-null. The root is exposed twice, once through getRoot and once as the rootLayout
 * field.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText;
import com.ralvirio.mobile.domain_common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiBorderEditexttBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout borderLL;

  @NonNull
  public final CitiMenuDisabledEditText editText;

  @NonNull
  public final TextInputLayout editTextInputLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView hrterrorTextView;

  /**
   * Refers to the same LinearLayout object as rootView; bind fills it with the root view itself
   * rather than through a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private CitiBorderEditexttBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout borderLL,
      @NonNull CitiMenuDisabledEditText editText, @NonNull TextInputLayout editTextInputLayout,
      @NonNull TextView errorMsg, @NonNull TextView hrterrorTextView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.borderLL = borderLL;
    this.editText = editText;
    this.editTextInputLayout = editTextInputLayout;
    this.errorMsg = errorMsg;
    this.hrterrorTextView = hrterrorTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiBorderEditexttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiBorderEditexttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root; attaching, when
    // requested, happens next with addView and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.citi_border_editextt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiBorderEditexttBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Five lookups run in the order borderLL, editText, editTextInputLayout, errorMsg,
    // hrterrorTextView; the first null breaks out with id set to that ID, and the later lookups
    // are skipped.
    missingId: {
      id = AppResources.ViewIds.borderLL;
      LinearLayout borderLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (borderLL == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editText;
      CitiMenuDisabledEditText editText = (CitiMenuDisabledEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editTextInputLayout;
      TextInputLayout editTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorMsg;
      TextView errorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hrterrorTextView;
      TextView hrterrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hrterrorTextView == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout, because the root is reused, and findChildViewById
      // searches only descendants and would not return the root.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new CitiBorderEditexttBinding((LinearLayout) rootView, borderLL, editText,
          editTextInputLayout, errorMsg, hrterrorTextView, rootLayout);
    }
    // Reached only through a break, so the lookup order decides which ID is named when several are
    // missing; for example, with both errorMsg and editText absent, the message names editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
