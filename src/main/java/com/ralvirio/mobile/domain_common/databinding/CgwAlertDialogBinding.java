/*
 * Binds a dialog layout rooted in a ConstraintLayout: an inner container, close, primary and
 * secondary buttons, an icon, title and body texts, and a top line view. The inflate overloads
 * pass their result to bind, which searches for eight children beneath the root and takes the root
 * itself as dialogRoot. The binding is built only once all eight searched views are present; the
 * first missing one ends the search with an exception naming it.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class CgwAlertDialogBinding implements ViewBinding {
  /**
   * Same object as dialogRoot; getRoot returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout alertInnerCon;

  /**
   * Filled from the root view, not by a child lookup, so it can never be the cause of a
   * missing-view error.
   */
  public final ConstraintLayout dialogRoot;

  public final ImageButton inviewAlertDialogCloseImgBtn;

  public final ImageView inviewAlertDialogIconIv;

  public final Button inviewAlertDialogPrimaryBtn;

  public final Button inviewAlertDialogSecondaryBtn;

  public final TextView inviewAlertDialogTextTv;

  public final TextView inviewAlertDialogTitleTv;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  public final View inviewAlertDialogTopLineV;

  private CgwAlertDialogBinding(ConstraintLayout rootView,
      ConstraintLayout alertInnerCon, ConstraintLayout dialogRoot,
      ImageButton inviewAlertDialogCloseImgBtn, ImageView inviewAlertDialogIconIv,
      Button inviewAlertDialogPrimaryBtn, Button inviewAlertDialogSecondaryBtn,
      TextView inviewAlertDialogTextTv, TextView inviewAlertDialogTitleTv,
      View inviewAlertDialogTopLineV) {
    this.rootView = rootView;
    this.alertInnerCon = alertInnerCon;
    this.dialogRoot = dialogRoot;
    this.inviewAlertDialogCloseImgBtn = inviewAlertDialogCloseImgBtn;
    this.inviewAlertDialogIconIv = inviewAlertDialogIconIv;
    this.inviewAlertDialogPrimaryBtn = inviewAlertDialogPrimaryBtn;
    this.inviewAlertDialogSecondaryBtn = inviewAlertDialogSecondaryBtn;
    this.inviewAlertDialogTextTv = inviewAlertDialogTextTv;
    this.inviewAlertDialogTitleTv = inviewAlertDialogTitleTv;
    this.inviewAlertDialogTopLineV = inviewAlertDialogTopLineV;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the layout's root element have no container to be
   * resolved against.
   */
  public static CgwAlertDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent by hand only when attachToParent is
   * true, and that case needs a non-null parent.
   */
  public static CgwAlertDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cgw_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CgwAlertDialogBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.alert_inner_con;
      ConstraintLayout alertInnerCon = ViewBindings.findChildViewById(rootView, id);
      if (alertInnerCon == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException once
      // alert_inner_con has been found, before the remaining lookups run.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.inviewAlertDialogCloseImgBtn;
      ImageButton inviewAlertDialogCloseImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogCloseImgBtn == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogIconIv;
      ImageView inviewAlertDialogIconIv = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogIconIv == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogPrimaryBtn;
      Button inviewAlertDialogPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogSecondaryBtn;
      Button inviewAlertDialogSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogTextTv;
      TextView inviewAlertDialogTextTv = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogTextTv == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogTitleTv;
      TextView inviewAlertDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.inviewAlertDialogTopLineV;
      // Found with the plain View type, so any view class carrying this id satisfies the lookup.
      View inviewAlertDialogTopLineV = ViewBindings.findChildViewById(rootView, id);
      if (inviewAlertDialogTopLineV == null) {
        break missingId;
      }

      // Reaching here means all eight searched views exist; the root appears twice in the
      // arguments, as the private root and as dialogRoot.
      return new CgwAlertDialogBinding((ConstraintLayout) rootView, alertInnerCon, dialogRoot,
          inviewAlertDialogCloseImgBtn, inviewAlertDialogIconIv, inviewAlertDialogPrimaryBtn,
          inviewAlertDialogSecondaryBtn, inviewAlertDialogTextTv, inviewAlertDialogTitleTv,
          inviewAlertDialogTopLineV);
    }
    // For example, a layout without the top line makes the message end in
    // id/inviewAlertDialogTopLineV, since that id was the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
