/*
 * Binds mfa_hrt_layout: a RelativeLayout root holding a header icon, a LinearLayout content area,
 * a continue button, a bordered edit text and a title TextView. The inflate overloads build the
 * tree and delegate to bind, which looks up five child IDs in order. hrtContainer is the root
 * itself rather than a looked-up child, so it and getRoot return the same object.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.weltetec.view.CitiBorderEditText;

public final class MfaHrtLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  /**
   * Filled from the root in bind, not from a lookup, so it is always the same RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout hrtContainer;

  @NonNull
  public final LinearLayout hrtContent;

  @NonNull
  public final CitiButton hrtContinueBtn;

  @NonNull
  public final CitiBorderEditText hrtPasswordField;

  @NonNull
  public final TextView titleHeader;

  private MfaHrtLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headerIcon,
      @NonNull RelativeLayout hrtContainer, @NonNull LinearLayout hrtContent,
      @NonNull CitiButton hrtContinueBtn, @NonNull CitiBorderEditText hrtPasswordField,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.hrtContainer = hrtContainer;
    this.hrtContent = hrtContent;
    this.hrtContinueBtn = hrtContinueBtn;
    this.hrtPasswordField = hrtPasswordField;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaHrtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaHrtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root explicitly afterwards, so bind receives the
    // layout root; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.mfa_hrt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaHrtLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id holds the pending lookup's ID, so a break leaves it naming the first absent view. For
    // example, if headerIcon and hrtContinueBtn are both missing, only headerIcon is reported.
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // The root serves as the container, so this step can never be the missing ID and leaves id
      // unchanged. If the root is not a RelativeLayout, ClassCastException is raised here, after
      // headerIcon is found but before hrt_content is searched.
      RelativeLayout hrtContainer = (RelativeLayout) rootView;

      id = R.id.hrt_content;
      LinearLayout hrtContent = ViewBindings.findChildViewById(rootView, id);
      if (hrtContent == null) {
        break missingId;
      }

      id = R.id.hrtContinueBtn;
      CitiButton hrtContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (hrtContinueBtn == null) {
        break missingId;
      }

      id = R.id.hrtPasswordField;
      CitiBorderEditText hrtPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (hrtPasswordField == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new MfaHrtLayoutBinding((RelativeLayout) rootView, headerIcon, hrtContainer,
          hrtContent, hrtContinueBtn, hrtPasswordField, titleHeader);
    }
    // getResourceName turns the int ID into its package:type/name form; a missing
    // hrtPasswordField, for example, gives a message ending in id/hrtPasswordField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
