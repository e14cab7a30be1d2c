/*
 * Binds the upgrade prompt's views: accept and deny buttons, a rounded avatar image, and title and
 * subtitle texts. Unlike the other bindings here, it has no standalone inflate. The layout is
 * inflated straight into a required parent, and bind runs against that parent, so getRoot returns
 * the caller's container rather than a new view. bind resolves the five children by id in field
 * order and throws on the first one missing.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotor.libraries.roundedimageview.RoundedImageView;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.RippleImageButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiUpgradeViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts it; after inflate it is the parent that was
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RippleImageButton acceptButton;

  @NonNull
  public final RoundedImageView consultantAvatar;

  @NonNull
  public final RippleImageButton denyButton;

  @NonNull
  public final TypefaceTextView upgradeSubtitle;

  @NonNull
  public final TypefaceTextView upgradeTitle;

  private CitiUpgradeViewBinding(@NonNull View rootView, @NonNull RippleImageButton acceptButton,
      @NonNull RoundedImageView consultantAvatar, @NonNull RippleImageButton denyButton,
      @NonNull TypefaceTextView upgradeSubtitle, @NonNull TypefaceTextView upgradeTitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.consultantAvatar = consultantAvatar;
    this.denyButton = denyButton;
    this.upgradeSubtitle = upgradeSubtitle;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard despite the annotation, since @NonNull is not enforced at run time; a null
    // parent fails here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is not
    // kept, because bind looks the children up from parent itself.
    inflater.inflate(ResourceIds.layout.citi_upgrade_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CitiUpgradeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.accept_button;
      RippleImageButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.consultant_avatar;
      RoundedImageView consultantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (consultantAvatar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.deny_button;
      RippleImageButton denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.upgrade_subtitle;
      TypefaceTextView upgradeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.upgrade_title;
      TypefaceTextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      return new CitiUpgradeViewBinding(rootView, acceptButton, consultantAvatar, denyButton,
          upgradeSubtitle, upgradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
