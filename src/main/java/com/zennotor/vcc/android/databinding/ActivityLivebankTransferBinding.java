/*
 * Binds the activity_livebank_transfer layout, a ConstraintLayout, to typed fields for two header
 * texts and a rounded avatar image. inflate() creates the view tree and bind() resolves the three
 * children by id, building the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.libraries.roundedimageview.RoundedImageView;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLivebankTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView holdTextHeader;

  @NonNull
  public final TypefaceTextView holdTextSubheader;

  /**
   * Set from the root by a cast in bind(), so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout livebankTransferMainLayout;

  @NonNull
  public final RoundedImageView rmAvatar;

  private ActivityLivebankTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView holdTextHeader, @NonNull TypefaceTextView holdTextSubheader,
      @NonNull ConstraintLayout livebankTransferMainLayout,
      @NonNull RoundedImageView rmAvatar) {
    this.rootView = rootView;
    this.holdTextHeader = holdTextHeader;
    this.holdTextSubheader = holdTextSubheader;
    this.livebankTransferMainLayout = livebankTransferMainLayout;
    this.rmAvatar = rmAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivebankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent afterwards only if attachToParent is true,
   * in which case parent must not be null.
   */
  @NonNull
  public static ActivityLivebankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_livebank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivebankTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last attempted lookup, so after a break it identifies the missing view; with
    // hold_text_header and rm_avatar both absent, the message names hold_text_header.
    missingId: {
      id = ViewIds.hold_text_header;
      TypefaceTextView holdTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (holdTextHeader == null) {
        break missingId;
      }

      id = ViewIds.hold_text_subheader;
      TypefaceTextView holdTextSubheader = ViewBindings.findChildViewById(rootView, id);
      if (holdTextSubheader == null) {
        break missingId;
      }

      // The root cast comes after the two header lookups, so a missing header is reported before a
      // root of the wrong type.
      ConstraintLayout livebankTransferMainLayout = (ConstraintLayout) rootView;

      id = ViewIds.rm_avatar;
      // RoundedImageView comes from a separate library package; a view with rm_avatar of another
      // type throws ClassCastException at this assignment.
      RoundedImageView rmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rmAvatar == null) {
        break missingId;
      }

      return new ActivityLivebankTransferBinding((ConstraintLayout) rootView, holdTextHeader,
          holdTextSubheader, livebankTransferMainLayout, rmAvatar);
    }
    // Converts the failing id to its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
