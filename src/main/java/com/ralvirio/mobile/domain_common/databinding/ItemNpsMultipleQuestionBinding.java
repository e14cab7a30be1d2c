/*
 * Holds references to the views of a question item layout whose root is a LinearLayout: a
 * floating-label edit text, two LinearLayout containers and three text views. inflate builds the
 * tree and passes its root to bind. bind finds each child by id and returns an instance only when
 * all six are present; otherwise it throws with the name of the first missing id.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNpsMultipleQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CitiFloatingLabelEditText editTellUs;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout linearNpsChoice;

  @NonNull
  public final TextView npsQuestionTitle;

  @NonNull
  public final TextView tvNpsDisclaimer;

  @NonNull
  public final TextView tvNpsDocument;

  /**
   * Each argument is stored unchanged, and the constructor is private, so instances come only from
   * bind.
   */
  private ItemNpsMultipleQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull CitiFloatingLabelEditText editTellUs, @NonNull LinearLayout linearFooter,
      @NonNull LinearLayout linearNpsChoice, @NonNull TextView npsQuestionTitle,
      @NonNull TextView tvNpsDisclaimer, @NonNull TextView tvNpsDocument) {
    this.rootView = rootView;
    this.editTellUs = editTellUs;
    this.linearFooter = linearFooter;
    this.linearNpsChoice = linearNpsChoice;
    this.npsQuestionTitle = npsQuestionTitle;
    this.tvNpsDisclaimer = tvNpsDisclaimer;
    this.tvNpsDocument = tvNpsDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpsMultipleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpsMultipleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw a NullPointerException; the
    // one-argument inflate avoids this by passing null and false.
    View root = inflater.inflate(AppResources.layout.item_nps_multiple_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpsMultipleQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
    // none of these ids may sit on the root; if the root is not a ViewGroup, every lookup returns
    // null and edit_tell_us is the id reported.
    missingId: {
      id = AppResources.Ids.edit_tell_us;
      CitiFloatingLabelEditText editTellUs = ViewBindings.findChildViewById(rootView, id);
      if (editTellUs == null) {
        break missingId;
      }

      id = AppResources.Ids.linear_footer;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = AppResources.Ids.linear_nps_choice;
      LinearLayout linearNpsChoice = ViewBindings.findChildViewById(rootView, id);
      if (linearNpsChoice == null) {
        break missingId;
      }

      id = AppResources.Ids.nps_question_title;
      TextView npsQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (npsQuestionTitle == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_nps_disclaimer;
      TextView tvNpsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNpsDisclaimer == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_nps_document;
      TextView tvNpsDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvNpsDocument == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a root of another type that still holds all six
      // children fails with a ClassCastException instead of the missing-view message.
      return new ItemNpsMultipleQuestionBinding((LinearLayout) rootView, editTellUs, linearFooter,
          linearNpsChoice, npsQuestionTitle, tvNpsDisclaimer, tvNpsDocument);
    }
    // The message carries the resource name of the id that failed; for example, it ends in
    // id/tv_nps_document when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
