/*
 * Binds the five views of the layout_item_selection layout to typed fields: a root FrameLayout, an
 * inner LinearLayout, a CitiHeaderView, a RecyclerView and a loading View, with no variables.
 * Every inflate and bind overload passes that layout's resource id to ViewDataBinding and falls
 * back to DataBindingUtil's default component. A subclass calls the constructor with views it
 * located in the inflated tree.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public abstract class LayoutItemSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final CitiHeaderView itemSelectionHeader;

  @NonNull
  public final RecyclerView itemSelectionRecyclerView;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final FrameLayout parentLayout;

  /**
   * Assigns the views in parameter order, so the subclass's casts must follow the same order.
   */
  protected LayoutItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout innerLayout, CitiHeaderView itemSelectionHeader,
      RecyclerView itemSelectionRecyclerView, View loadingLayout, FrameLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.innerLayout = innerLayout;
    this.itemSelectionHeader = itemSelectionHeader;
    this.itemSelectionRecyclerView = itemSelectionRecyclerView;
    this.loadingLayout = loadingLayout;
    this.parentLayout = parentLayout;
  }

  @NonNull
  public static LayoutItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the base-typed result of inflateInternal for this layout id to this type.
    return ((LayoutItemSelectionBinding)ViewDataBinding.<LayoutItemSelectionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_item_selection, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller places getRoot() itself.
    return ((LayoutItemSelectionBinding)ViewDataBinding.<LayoutItemSelectionBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_item_selection, null, false, component));
  }

  public static LayoutItemSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return (LayoutItemSelectionBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.layout_item_selection);
  }
}
