/*
 * Binds the rounded progress layout to typed fields. inflate adds the layout to a required parent
 * and then binds that parent. bind looks up the progress and track ImageViews by ID and fails with
 * the name of the first ID it cannot find.
 */
package com.zennotor.vcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennotor.vcc.SharedResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundedProgressBinding implements ViewBinding {
  private final View rootView;

  public final ImageView progressDrawableImageView;

  public final ImageView trackImageView;

  private RoundedProgressBinding(View rootView,
      ImageView progressDrawableImageView, ImageView trackImageView) {
    this.rootView = rootView;
    this.progressDrawableImageView = progressDrawableImageView;
    this.trackImageView = trackImageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RoundedProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the parent, not the inflated
    // layout, becomes the binding's root view.
    inflater.inflate(SharedResources.layout.rounded_progress, parent);
    return bind(parent);
  }

  public static RoundedProgressBinding bind(View rootView) {
    int id;
    // The labelled block lets either lookup jump straight to the error path. id holds the ID tried
    // last, so a missing track view reports the resource name of
    // SharedResources.id.track_image_view.
    missingId: {
      id = SharedResources.id.progress_drawable_image_view;
      ImageView progressDrawableImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressDrawableImageView == null) {
        break missingId;
      }

      id = SharedResources.id.track_image_view;
      ImageView trackImageView = ViewBindings.findChildViewById(rootView, id);
      if (trackImageView == null) {
        break missingId;
      }

      return new RoundedProgressBinding(rootView, progressDrawableImageView, trackImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
