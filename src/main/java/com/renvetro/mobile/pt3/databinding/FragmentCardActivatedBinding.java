/*
 * Holds the three text views of the card activated layout and a CardActivatedViewModel, with
 * static factories to inflate the layout or wrap an existing view. The view model lives in the
 * protected field mViewModel. The subclass writes it through the abstract setViewModel, and
 * getViewModel reads it back. The factories without a component forward DataBindingUtil's default
 * component to the deprecated overloads, which call into ViewDataBinding.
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
 * Binding for R.layout.fragment_card_activated: the views its screen reads and the view model it holds.
 */
public abstract class FragmentCardActivatedBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView createnowButton;

  @NonNull
  public final android.widget.TextView desc1;

  @NonNull
  public final android.widget.TextView desc2;

  @Bindable
  protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel mViewModel;

  /**
   * Stores the views in the order the subclass found them, slots 1 to 3.
   */
  protected FragmentCardActivatedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView createnowButton, android.widget.TextView desc1, android.widget.TextView desc2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createnowButton = createnowButton;
    this.desc1 = desc1;
    this.desc2 = desc2;
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the root
   * view.
   */
  @NonNull
  public static FragmentCardActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardActivatedBinding>inflateInternal(inflater, R.layout.fragment_card_activated, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardActivatedBinding>inflateInternal(inflater, R.layout.fragment_card_activated, null, false, component);
  }

  /**
   * Wraps a view inflated from this layout; the result is cast to this binding type.
   */
  public static FragmentCardActivatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardActivatedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardActivatedBinding) bind(component, view, R.layout.fragment_card_activated);
  }
}
