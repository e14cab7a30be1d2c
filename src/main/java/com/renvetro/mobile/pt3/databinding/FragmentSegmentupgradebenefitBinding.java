/*
 * Declares the typed binding for layout fragment_segmentupgradebenefit, whose only state is a
 * DashboardViewModel variable. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and casts the
 * result to this type. When the caller passes no component, DataBindingUtil's default component is
 * used. Storing the view model is left to the concrete subclass through setViewModel, and
 * getViewModel reads the field back.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_segmentupgradebenefit: the views its screen reads and the view model it holds.
 */
public abstract class FragmentSegmentupgradebenefitBinding extends ViewDataBinding {

  @Bindable
  protected dashboard.DashboardViewModel mViewModel;

  /**
   * The local field count sizes the base class's table of observed fields. The implementation
   * passes 0 because nothing here is observed.
   */
  protected FragmentSegmentupgradebenefitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable dashboard.DashboardViewModel viewModel);

  @Nullable
  public dashboard.DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSegmentupgradebenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the one the caller did not supply. Because root may be
    // null, the inflated view then gets no layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSegmentupgradebenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the binding keeps it for any binding adapters it uses.
    return ViewDataBinding.<FragmentSegmentupgradebenefitBinding>inflateInternal(inflater, R.layout.fragment_segmentupgradebenefit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSegmentupgradebenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSegmentupgradebenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentSegmentupgradebenefitBinding>inflateInternal(inflater, R.layout.fragment_segmentupgradebenefit, null, false, component);
  }

  /**
   * Only for a view already inflated from fragment_segmentupgradebenefit. The layout id in the
   * two-argument form lets the base bind choose this binding type before the cast.
   */
  public static FragmentSegmentupgradebenefitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSegmentupgradebenefitBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSegmentupgradebenefitBinding) bind(component, view, R.layout.fragment_segmentupgradebenefit);
  }
}
