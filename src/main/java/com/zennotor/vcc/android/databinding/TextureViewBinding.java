/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes its
 * single TextureView. The root this binding reports is that parent, not a view from the layout.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

public final class TextureViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextureView textureView;

  private TextureViewBinding(@NonNull View rootView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite @NonNull, because the views are attached to parent and bind then
    // treats parent as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument LayoutInflater overload attaches the inflated views
    // to parent.
    inflater.inflate(ResourceIds.layout.texture_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextureViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.texture_view;
      // The search starts from parent, so it can also match a texture_view that was already inside
      // parent.
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new TextureViewBinding(rootView, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
