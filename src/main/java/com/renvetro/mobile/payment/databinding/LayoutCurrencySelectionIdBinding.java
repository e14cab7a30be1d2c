/*
 * Binds the views of the layout_currency_selection_id layout to typed fields and holds a
 * BillPayViewModelAlt slot for that layout. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. When the
 * caller gives no component, the overloads use DataBindingUtil's default one. A subclass fills the
 * six view fields through the constructor and supplies setViewModel, so a caller inflates or binds
 * first and then sets the view model.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import app.payments.BillPayViewModelAlt;

public abstract class LayoutCurrencySelectionIdBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView currencySelectionHeader;

  @NonNull
  public final RecyclerView currencySelectionRecyclerView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final CitiHeaderView rightArrowHeader;

  @NonNull
  public final View separator;

  /**
   * Written only through the subclass's setViewModel and null until then; getViewModel returns it
   * as is.
   */
  @Bindable
  protected BillPayViewModelAlt mViewModel;

  /**
   * Stores each view exactly as passed, so each field is right only if the subclass passes the
   * views in this parameter order; _localFieldCount goes to the base class as the number of
   * observed fields.
   */
  protected LayoutCurrencySelectionIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView currencySelectionHeader, RecyclerView currencySelectionRecyclerView,
      LinearLayout innerLayout, FrameLayout parentLayout, CitiHeaderView rightArrowHeader,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencySelectionHeader = currencySelectionHeader;
    this.currencySelectionRecyclerView = currencySelectionRecyclerView;
    this.innerLayout = innerLayout;
    this.parentLayout = parentLayout;
    this.rightArrowHeader = rightArrowHeader;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable BillPayViewModelAlt viewModel);

  @Nullable
  public BillPayViewModelAlt getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCurrencySelectionIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCurrencySelectionIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutCurrencySelectionIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a base-typed binding for the layout id, and the cast holds because
    // that id maps to this binding type.
    return ((LayoutCurrencySelectionIdBinding)ViewDataBinding.<LayoutCurrencySelectionIdBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_currency_selection_id, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutCurrencySelectionIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ((LayoutCurrencySelectionIdBinding)ViewDataBinding.<LayoutCurrencySelectionIdBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_currency_selection_id, null, false, component));
  }

  public static LayoutCurrencySelectionIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCurrencySelectionIdBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LayoutCurrencySelectionIdBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.layout_currency_selection_id);
  }
}
