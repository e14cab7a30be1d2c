/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, so the
 * binding's root is that parent rather than a view of its own. It exposes a text view and an image
 * view, found by ID beneath whatever root bind receives.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitiBackToInteractionButtonBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because the root is whatever parent the caller passed in.
   */
  private final View rootView;

  public final TypefaceTextView text;

  public final AppCompatImageView typeImage;

  private CitiBackToInteractionButtonBinding(View rootView,
      TypefaceTextView text, AppCompatImageView typeImage) {
    this.rootView = rootView;
    this.text = text;
    this.typeImage = typeImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CitiBackToInteractionButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected up front, since the content has nothing to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind runs on parent.
    // getRoot() therefore returns the caller's own parent.
    inflater.inflate(ResourceIds.layout.citi_back_to_interaction_button, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast, so any container that holds both IDs can be bound; if it holds
   * neither, the text lookup is the one reported.
   */
  public static CitiBackToInteractionButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.text;
      TypefaceTextView text = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.type_image;
      AppCompatImageView typeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      return new CitiBackToInteractionButtonBinding(rootView, text, typeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
