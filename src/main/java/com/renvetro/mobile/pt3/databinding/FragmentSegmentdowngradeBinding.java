/*
 * Binds R.layout.fragment_segmentdowngrade, which gives the binding no view fields and no
 * variables. The inflate overloads either supply DataBindingUtil's default component or take one,
 * and all end in ViewDataBinding.inflateInternal with this layout's id. The bind overloads wrap a
 * tree that is already inflated, so callers reach the views only through the binding's root.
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
 * Binding for R.layout.fragment_segmentdowngrade: the views its screen reads.
 */
public abstract class FragmentSegmentdowngradeBinding extends ViewDataBinding {

  /**
   * No view fields to fill; _localFieldCount is passed on, and the shown subclass gives 0.
   */
  protected FragmentSegmentdowngradeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Defers with the default component; root and attachToRoot pass through unchanged.
   */
  @NonNull
  public static FragmentSegmentdowngradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSegmentdowngradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSegmentdowngradeBinding>inflateInternal(inflater, R.layout.fragment_segmentdowngrade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static FragmentSegmentdowngradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands inflateInternal a null parent and false for attachToRoot.
   */
  @NonNull
  @Deprecated
  public static FragmentSegmentdowngradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSegmentdowngradeBinding>inflateInternal(inflater, R.layout.fragment_segmentdowngrade, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentSegmentdowngradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the fixed layout id and casts it to this type.
   */
  @Deprecated
  public static FragmentSegmentdowngradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSegmentdowngradeBinding) bind(component, view, R.layout.fragment_segmentdowngrade);
  }
}
