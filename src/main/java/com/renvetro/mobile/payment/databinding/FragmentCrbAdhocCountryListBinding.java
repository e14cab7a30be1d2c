/*
 * Binds the fragment_crb_adhoc_country_list layout, holding final references to six views such as
 * the country search view, the country RecyclerView and the overlay layout. It declares no view
 * model field. The no-component inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins that call ViewDataBinding with this
 * layout id. The concrete subclass supplies the views.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentCrbAdhocCountryListBinding extends ViewDataBinding {

  public final CitiSearchView countryListSearchView;

  public final RecyclerView countryRecylerView;

  public final CitiHeaderView headerAdhocCountryList;

  public final RelativeLayout overlayLayout;

  public final FrameLayout parentLayout;

  public final RelativeLayout rlSubParentLayout;

  /**
   * The views arrive already cast from the subclass's bindings array. _localFieldCount counts
   * tracked observables, and the concrete class passes zero.
   */
  protected FragmentCrbAdhocCountryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiSearchView countryListSearchView, RecyclerView countryRecylerView,
      CitiHeaderView headerAdhocCountryList, RelativeLayout overlayLayout,
      FrameLayout parentLayout, RelativeLayout rlSubParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryListSearchView = countryListSearchView;
    this.countryRecylerView = countryRecylerView;
    this.headerAdhocCountryList = headerAdhocCountryList;
    this.overlayLayout = overlayLayout;
    this.parentLayout = parentLayout;
    this.rlSubParentLayout = rlSubParentLayout;
  }

  public static FragmentCrbAdhocCountryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocCountryListBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is not attached and has no parent, so the caller adds the root view and its layout
    // params are not resolved from a container.
    return ViewDataBinding.<FragmentCrbAdhocCountryListBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_adhoc_country_list, null, false, component);
  }

  public static FragmentCrbAdhocCountryListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocCountryListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentCrbAdhocCountryListBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_adhoc_country_list, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from fragment_crb_adhoc_country_list. The cast below relies on the
   * library returning this binding type for that layout id.
   */
  public static FragmentCrbAdhocCountryListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocCountryListBinding bind(View view,
      Object component) {
    return (FragmentCrbAdhocCountryListBinding)bind(component, view, AppResources.layout.fragment_crb_adhoc_country_list);
  }
}
