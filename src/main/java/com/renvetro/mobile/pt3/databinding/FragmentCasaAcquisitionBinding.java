/*
 * Gives typed access to the header and list views of the fragment_casa_acquisition layout, plus a
 * slot for the view model that layout uses. Callers either inflate the layout through the static
 * inflate methods or wrap an already inflated view through bind. The short forms fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. The base class then builds the concrete subclass, which passes the
 * views it finds into the protected constructor, and only that subclass decides what setting the
 * view model does.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.CasaOffersViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentCasaAcquisitionBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called on the concrete binding; getViewModel just returns it.
   */
  @Bindable
  protected CasaOffersViewModel mViewModel;

  protected FragmentCasaAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView headerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable CasaOffersViewModel viewModel);

  @Nullable
  public CasaOffersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCasaAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCasaAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCasaAcquisitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasaAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCasaAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_casa_acquisition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCasaAcquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCasaAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_casa_acquisition, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCasaAcquisitionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCasaAcquisitionBinding)bind(component, view, R.layout.fragment_casa_acquisition);
  }
}
