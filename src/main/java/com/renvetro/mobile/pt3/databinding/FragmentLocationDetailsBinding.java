/*
 * Typed handle on the fragment_location_details layout: it exposes nine child views as final
 * fields and a bindable view model reference. The subclass constructor takes each view from the
 * library's mapped bindings array and passes it here, where it is stored once and never changes.
 * The inflate and bind overloads route to the library with this layout id, the shorter ones
 * supplying the default component. setViewModel is left to the subclass, while getViewModel reads
 * the protected field that the subclass writes.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.zalrotec.ZalroTecViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentLocationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnGetDirections;

  @NonNull
  public final CitiHeaderView headerViewBackbtn;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RelativeLayout listView;

  @NonNull
  public final LinearLayout llLocationName;

  @NonNull
  public final RelativeLayout mainMapView;

  @NonNull
  public final RelativeLayout mapRl;

  @NonNull
  public final TextView tvLocationDistance;

  @NonNull
  public final TextView tvLocationName;

  /**
   * Written by the subclass in setViewModel and read by getViewModel; null until a view model is
   * set.
   */
  @Bindable
  protected ZalroTecViewModel mViewModel;

  /**
   * Each view argument goes into the field of the same name. The subclass picks the views out of
   * the bindings array by slot, so the argument order must match this parameter list exactly.
   */
  protected FragmentLocationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnGetDirections,
      CitiHeaderView headerViewBackbtn, RecyclerView listRecyclerView, RelativeLayout listView,
      LinearLayout llLocationName, RelativeLayout mainMapView, RelativeLayout mapRl,
      TextView tvLocationDistance, TextView tvLocationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetDirections = btnGetDirections;
    this.headerViewBackbtn = headerViewBackbtn;
    this.listRecyclerView = listRecyclerView;
    this.listView = listView;
    this.llLocationName = llLocationName;
    this.mainMapView = mainMapView;
    this.mapRl = mapRl;
    this.tvLocationDistance = tvLocationDistance;
    this.tvLocationName = tvLocationName;
  }

  /**
   * The subclass stores the reference here and also reaches this method from setVariable when
   * given the viewModel binding id.
   */
  public abstract void setViewModel(@Nullable ZalroTecViewModel viewModel);

  @Nullable
  public ZalroTecViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form using the default binding component; the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_location_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationDetailsBinding>inflateInternal(inflater, R.layout.fragment_location_details, null, false, component);
  }

  public static FragmentLocationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the same layout id that the inflate calls use.
    return (FragmentLocationDetailsBinding)bind(component, view, R.layout.fragment_location_details);
  }
}
