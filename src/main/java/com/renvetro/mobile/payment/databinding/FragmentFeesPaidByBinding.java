/*
 * Gives typed access to the views of the fragment_fees_paid_by layout: a header, a search view, a
 * list and three layout containers. It also holds a bindable CrossBorderDefaults view model.
 * Static bind and inflate methods create instances; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Those give the layout id to
 * ViewDataBinding and cast the result. Subclasses supply setViewModel, while getViewModel only
 * returns the stored field.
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
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;

import crb.viewmodel.CrossBorderDefaults;

public abstract class FragmentFeesPaidByBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView feesPaidByHeader;

  @NonNull
  public final RecyclerView feesPaidByRecyclerView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final CitiSearchView purposeCodeListSearchView;

  /**
   * Null until setViewModel or setVariable with the viewModel id supplies a model; getViewModel
   * hands it back as is.
   */
  @Bindable
  protected CrossBorderDefaults mViewModel;

  /**
   * Stores the resolved views exactly as given; the subclass chooses which mapped slot fills which
   * field.
   */
  protected FragmentFeesPaidByBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView feesPaidByHeader, RecyclerView feesPaidByRecyclerView,
      LinearLayout innerLayout, LinearLayout overlayLayout, FrameLayout parentLayout,
      CitiSearchView purposeCodeListSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feesPaidByHeader = feesPaidByHeader;
    this.feesPaidByRecyclerView = feesPaidByRecyclerView;
    this.innerLayout = innerLayout;
    this.overlayLayout = overlayLayout;
    this.parentLayout = parentLayout;
    this.purposeCodeListSearchView = purposeCodeListSearchView;
  }

  @NonNull
  public static FragmentFeesPaidByBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeesPaidByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeesPaidByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeesPaidByBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeesPaidByBinding)bind(component, view, AppResources.layout.fragment_fees_paid_by);
  }

  @NonNull
  @Deprecated
  public static FragmentFeesPaidByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root, and
    // with a null root no parent layout params are applied.
    return (FragmentFeesPaidByBinding)inflateInternal(inflater, AppResources.layout.fragment_fees_paid_by, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeesPaidByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFeesPaidByBinding)inflateInternal(inflater, AppResources.layout.fragment_fees_paid_by, null, false, component);
  }

  /**
   * Implemented by the concrete binding; callers can also reach it through setVariable with the
   * viewModel id.
   */
  public abstract void setViewModel(@Nullable CrossBorderDefaults viewModel);

  @Nullable
  public CrossBorderDefaults getViewModel() {
    return mViewModel;
  }
}
