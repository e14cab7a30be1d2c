/*
 * Binds the citi_hold_view layout: a ConstraintLayout root with two required text views and a
 * round image view. `citiHoldViewContainer` and `rootView` are both the root cast to
 * ConstraintLayout, so they are one object. `inflate` creates the tree without attaching it,
 * optionally adds it to a parent, and passes it to `bind`. `bind` checks the three children in
 * order and throws naming the first missing id.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.widget.CitiWaveRoundImageView;

public final class CitiHoldViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as `getRoot()`.
   */
  @NonNull
  public final ConstraintLayout citiHoldViewContainer;

  @NonNull
  public final TypefaceTextView holdTextHeader;

  @NonNull
  public final TypefaceTextView holdTextSubheader;

  @NonNull
  public final CitiWaveRoundImageView rmAvatar;

  private CitiHoldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout citiHoldViewContainer, @NonNull TypefaceTextView holdTextHeader,
      @NonNull TypefaceTextView holdTextSubheader, @NonNull CitiWaveRoundImageView rmAvatar) {
    this.rootView = rootView;
    this.citiHoldViewContainer = citiHoldViewContainer;
    this.holdTextHeader = holdTextHeader;
    this.holdTextSubheader = holdTextSubheader;
    this.rmAvatar = rmAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiHoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiHoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params only; the returned view is always the hold view
    // root.
    View root = inflater.inflate(ResourceIds.layout.citi_hold_view, parent, false);
    if (attachToParent) {
      // `attachToParent` true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiHoldViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes first, before `id` is ever set. This still compiles because every break
      // follows an assignment to `id`. A non-ConstraintLayout root fails here with
      // ClassCastException before any lookup.
      ConstraintLayout citiHoldViewContainer = (ConstraintLayout) rootView;

      // From here each lookup records its id first, so the exception names the first absent child.
      // For example, if only rm_avatar is missing, `id` equals rm_avatar at the break.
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

      id = ViewIds.rm_avatar;
      // A view with this id that is not this image view type fails with ClassCastException here.
      CitiWaveRoundImageView rmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rmAvatar == null) {
        break missingId;
      }

      return new CitiHoldViewBinding((ConstraintLayout) rootView, citiHoldViewContainer,
          holdTextHeader, holdTextSubheader, rmAvatar);
    }
    // Reached only after a break, with `id` naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
