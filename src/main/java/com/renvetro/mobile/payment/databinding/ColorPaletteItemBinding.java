/*
 * Gives typed access to the one circular image view of the color palette item layout and builds
 * the binding by inflating that layout or by wrapping an existing view. Each overload ends in the
 * ViewDataBinding inflateInternal or bind helper with the item layout's resource id. Overloads
 * without a component argument use DataBindingUtil's default one.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.circulars.CircleImageView;

public abstract class ColorPaletteItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivPaletteColor;

  /**
   * Stores the single view in a final field. A subclass must pass the view found in the item
   * layout, because callers use ivPaletteColor directly.
   */
  protected ColorPaletteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivPaletteColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPaletteColor = ivPaletteColor;
  }

  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and defers to the four-argument overload. The new view joins
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout into root, or detached when root is null, and
    // returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ColorPaletteItemBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.color_palette_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ColorPaletteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated item without a parent, so the caller must attach
    // the root view itself.
    return ViewDataBinding.<ColorPaletteItemBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.color_palette_item, null, false, component);
  }

  public static ColorPaletteItemBinding bind(@NonNull View view) {
    // Uses the same default component as the short inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorPaletteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the color palette item layout. The layout id tells bind
    // which binding to create.
    return (ColorPaletteItemBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.color_palette_item);
  }
}
