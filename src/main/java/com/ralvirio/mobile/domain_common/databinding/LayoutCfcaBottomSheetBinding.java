/*
 * Wraps a bottom-sheet layout with a LinearLayout root that holds two buttons, an icon and two
 * text views. inflate produces the tree and hands it to bind. bind looks up the five children by
 * id and builds the binding only when all five are found; otherwise it throws naming the first
 * missing id.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCfcaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CitiButton btnEnrollNow;

  @NonNull
  public final CitiButton btnRemindLater;

  @NonNull
  public final ImageView ivLeftIcon;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than by looking up an id.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReminderMsg;

  private LayoutCfcaBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CitiButton btnEnrollNow, @NonNull CitiButton btnRemindLater,
      @NonNull ImageView ivLeftIcon, @NonNull LinearLayout llParent, @NonNull TextView tvReminder,
      @NonNull TextView tvReminderMsg) {
    this.rootView = rootView;
    this.btnEnrollNow = btnEnrollNow;
    this.btnRemindLater = btnRemindLater;
    this.ivLeftIcon = ivLeftIcon;
    this.llParent = llParent;
    this.tvReminder = tvReminder;
    this.tvReminderMsg = tvReminderMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCfcaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCfcaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(AppResources.layout.layout_cfca_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCfcaBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is btn_enrollNow, btn_remindLater, iv_left_icon, tv_reminder,
      // tv_reminder_msg, and the first absent one is the id reported.
      id = AppResources.Ids.btn_enrollNow;
      CitiButton btnEnrollNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollNow == null) {
        break missingId;
      }

      id = AppResources.Ids.btn_remindLater;
      CitiButton btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = AppResources.Ids.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this container, which is the root, is
      // taken with a cast; a root that is not a LinearLayout throws a ClassCastException here,
      // before the two text views are checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = AppResources.Ids.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_reminder_msg;
      TextView tvReminderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderMsg == null) {
        break missingId;
      }

      return new LayoutCfcaBottomSheetBinding((LinearLayout) rootView, btnEnrollNow, btnRemindLater,
          ivLeftIcon, llParent, tvReminder, tvReminderMsg);
    }
    // id still holds the value that caused the break, so the name resolved here belongs to the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
