/*
 * Holds direct references to the views of the policy_tnc_alert layout, whose root is a
 * LinearLayout rather than a FrameLayout. The inflate methods inflate the layout and pass the root
 * to bind, which looks up the two CUCiruclarProgressButton buttons, the two text views and
 * successLayout in that order. bind throws on the first one that is missing, so a returned
 * instance has every field set.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.AppResources;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public final class PolicyTncAlertBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given root to LinearLayout, so this binding cannot
   * wrap a root of another class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptBtn and declineBtn share the same button class; they are told apart only by their ids.
   */
  @NonNull
  public final CUCiruclarProgressButton acceptBtn;

  @NonNull
  public final CUCiruclarProgressButton declineBtn;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances, and it does so only after each view has passed its
   * null check.
   */
  private PolicyTncAlertBinding(@NonNull LinearLayout rootView,
      @NonNull CUCiruclarProgressButton acceptBtn, @NonNull CUCiruclarProgressButton declineBtn,
      @NonNull TextView descText, @NonNull RelativeLayout successLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
    this.descText = descText;
    this.successLayout = successLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyTncAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides layout attribute resolution; addView attaches the root afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static PolicyTncAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.policy_tnc_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LinearLayout root containing all five ids; a missing id throws NullPointerException
   * naming it, and a root of another class throws ClassCastException at the cast.
   */
  @NonNull
  public static PolicyTncAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, with id left holding the id that failed,
    // so if both buttons are absent the message names acceptBtn.
    missingId: {
      id = AppResources.Ids.acceptBtn;
      CUCiruclarProgressButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.declineBtn;
      CUCiruclarProgressButton declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = AppResources.Ids.success_layout;
      RelativeLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = AppResources.Ids.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new PolicyTncAlertBinding((LinearLayout) rootView, acceptBtn, declineBtn, descText,
          successLayout, titleText);
    }
    // getResourceName turns the failed id into its package:type/name form for the message, and the
    // throw keeps bind from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
