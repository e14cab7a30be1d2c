/*
 * Gives typed access to the five views of the color palette bottom sheet layout and builds that
 * access either by inflating the layout or by wrapping a view that is already inflated. Every
 * inflate and bind overload ends in a ViewDataBinding helper that is given the layout's resource
 * id. Overloads without a component argument fetch DataBindingUtil's default component first. A
 * subclass supplies the five views through the protected constructor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;

public abstract class ColorPaletteBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnCancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final RecyclerView rvColorPalette;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored once in a final field. Callers read the fields straight after inflate or
   * bind return, so a subclass must pass every view the layout holds.
   */
  protected ColorPaletteBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton btnCancel, ConstraintLayout container, ImageView ivLeftIcon,
      RecyclerView rvColorPalette, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.container = container;
    this.ivLeftIcon = ivLeftIcon;
    this.rvColorPalette = rvColorPalette;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ColorPaletteBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and defers to the four-argument overload, which attaches the
    // new views to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColorPaletteBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorPaletteBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, or leaves it detached when root is null. The
    // explicit type argument types the returned binding without a cast.
    return ViewDataBinding.<ColorPaletteBottomsheetBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.color_palette_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ColorPaletteBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false leaves the inflated tree without a parent, so the caller
    // must add the binding's root view to a container.
    return ViewDataBinding.<ColorPaletteBottomsheetBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.color_palette_bottomsheet, null, false, component);
  }

  public static ColorPaletteBottomsheetBinding bind(@NonNull View view) {
    // Uses the default component, the same one the short inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorPaletteBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the color palette bottom sheet layout. The
    // layout id passed here selects which binding is built for it.
    return (ColorPaletteBottomsheetBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.color_palette_bottomsheet);
  }
}
