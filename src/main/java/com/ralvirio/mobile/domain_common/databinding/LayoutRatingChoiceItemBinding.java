/*
 * Wraps a rating choice item layout: a ConstraintLayout root with a text view, a toggle button and
 * two LinearLayout containers. inflate inflates the item and passes it to bind. bind returns an
 * instance only when all four children are found and otherwise throws naming the first missing id.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.cpb.CuToggleButtonExtended;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRatingChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView choiceItemText;

  /**
   * The lookup result is cast to this toggle type when assigned, so a view with this id but an
   * unrelated class throws a ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final CuToggleButtonExtended choiceToggleButton;

  @NonNull
  public final LinearLayout llChoicesItem;

  @NonNull
  public final LinearLayout llRightToggleButton;

  private LayoutRatingChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView choiceItemText, @NonNull CuToggleButtonExtended choiceToggleButton,
      @NonNull LinearLayout llChoicesItem, @NonNull LinearLayout llRightToggleButton) {
    this.rootView = rootView;
    this.choiceItemText = choiceItemText;
    this.choiceToggleButton = choiceToggleButton;
    this.llChoicesItem = llChoicesItem;
    this.llRightToggleButton = llRightToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the future parent with false gives the item layout params from it without adding it;
    // the true branch adds it and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_rating_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingChoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup runs choice_item_text, choice_toggle_button, ll_choices_item,
      // ll_right_toggle_button, and only the first missing one is reported.
      id = AppResources.Ids.choice_item_text;
      TextView choiceItemText = ViewBindings.findChildViewById(rootView, id);
      if (choiceItemText == null) {
        break missingId;
      }

      id = AppResources.Ids.choice_toggle_button;
      CuToggleButtonExtended choiceToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceToggleButton == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_choices_item;
      LinearLayout llChoicesItem = ViewBindings.findChildViewById(rootView, id);
      if (llChoicesItem == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_right_toggle_button;
      LinearLayout llRightToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (llRightToggleButton == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a ConstraintLayout but holds
      // all four children throws a ClassCastException here.
      return new LayoutRatingChoiceItemBinding((ConstraintLayout) rootView, choiceItemText,
          choiceToggleButton, llChoicesItem, llRightToggleButton);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id,
    // and that exception then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
