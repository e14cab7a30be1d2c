/*
 * Holds the question-set layout: a ConstraintLayout root with a RecyclerView of choices, a
 * LinearLayout and a TextView. Callers inflate through either overload, which passes the new tree
 * to bind, or call bind on a tree they already have. Both paths return a binding only when all
 * three views are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class LayoutRatingQuestionSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView choicesRecyclerView;

  @NonNull
  public final LinearLayout llQuestionSet;

  @NonNull
  public final TextView tellusTxt;

  private LayoutRatingQuestionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView choicesRecyclerView, @NonNull LinearLayout llQuestionSet,
      @NonNull TextView tellusTxt) {
    this.rootView = rootView;
    this.choicesRecyclerView = choicesRecyclerView;
    this.llQuestionSet = llQuestionSet;
    this.tellusTxt = tellusTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingQuestionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own XML layout attributes are not applied until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingQuestionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added explicitly afterwards, so bind always receives
    // the layout root itself, not the parent. The parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_rating_question_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingQuestionSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the order choicesRecyclerView, ll_question_set, tellusTxt, and only the first
    // absent one is reported; if both ll_question_set and tellusTxt are missing, the message names
    // ll_question_set.
    missingId: {
      id = R.id.choicesRecyclerView;
      RecyclerView choicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (choicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_question_set;
      LinearLayout llQuestionSet = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionSet == null) {
        break missingId;
      }

      id = R.id.tellusTxt;
      TextView tellusTxt = ViewBindings.findChildViewById(rootView, id);
      if (tellusTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type ends in a
      // ClassCastException after all three lookups succeed.
      return new LayoutRatingQuestionSetBinding((ConstraintLayout) rootView, choicesRecyclerView,
          llQuestionSet, tellusTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
