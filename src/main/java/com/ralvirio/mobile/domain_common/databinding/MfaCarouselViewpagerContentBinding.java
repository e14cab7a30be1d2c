/*
 * Holds one carousel content card: a CardView root with an image and two text views. Either
 * inflate overload inflates a new tree and hands it to bind, which checks content_image,
 * description and header in that order before casting the root. Each call returns a new holder
 * bound to its own tree.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.R;

public final class MfaCarouselViewpagerContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  private MfaCarouselViewpagerContentBinding(@NonNull CardView rootView,
      @NonNull ImageView contentImage, @NonNull TextView description, @NonNull TextView header) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.description = description;
    this.header = header;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaCarouselViewpagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaCarouselViewpagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the card's layout parameters are built from it even though it is not
    // attached here; attaching is done below only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.mfa_carousel_viewpager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaCarouselViewpagerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first absent view; if
    // header is missing but the other two are found, id is R.id.header.
    missingId: {
      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout with a different root type throws
      // ClassCastException here.
      return new MfaCarouselViewpagerContentBinding((CardView) rootView, contentImage, description,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
