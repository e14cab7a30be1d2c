/*
 * Holds final references to the eight views of the card already registered layout, among them a
 * card container, a confirmation view and two header views, plus a PairedUserIdViewModel. The view
 * model lives in the protected field mViewModel. Subclasses write it through the abstract
 * setViewModel, and getViewModel reads it back. The inflate overloads create the layout together
 * with its binding, and bind overloads wrap an already inflated view. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones, which call into
 * ViewDataBinding.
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
 * Binding for R.layout.fragment_card_already_registered: the views its screen reads and the view model it holds.
 */
public abstract class FragmentCardAlreadyRegisteredBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView bankLogo;

  @NonNull
  public final android.widget.FrameLayout cardContainer;

  @NonNull
  public final android.widget.TextView cardNumber;

  /**
   * Custom views are stored by their exact type, so the subclass's cast fails if the layout puts a
   * different class at this id.
   */
  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiConfirmationView confirmationView;

  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiHeaderView header;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  /**
   * skipButton has the same header view type as header; both are found by their own ids.
   */
  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiHeaderView skipButton;

  @NonNull
  public final android.widget.TextView userId;

  @Bindable
  protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel mViewModel;

  /**
   * The views come in alphabetical order by name, and each is assigned once to a final field.
   */
  protected FragmentCardAlreadyRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bankLogo, android.widget.FrameLayout cardContainer, android.widget.TextView cardNumber, com.renvetro.mobile.framework.ui.views.CitiConfirmationView confirmationView, com.renvetro.mobile.framework.ui.views.CitiHeaderView header, android.widget.RelativeLayout rootLayout, com.renvetro.mobile.framework.ui.views.CitiHeaderView skipButton, android.widget.TextView userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankLogo = bankLogo;
    this.cardContainer = cardContainer;
    this.cardNumber = cardNumber;
    this.confirmationView = confirmationView;
    this.header = header;
    this.rootLayout = rootLayout;
    this.skipButton = skipButton;
    this.userId = userId;
  }

  /**
   * Subclasses decide how the value is kept; getViewModel reads it back from mViewModel.
   */
  public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the layout joins root; otherwise root only lends layout params.
   */
  @NonNull
  public static FragmentCardAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardAlreadyRegisteredBinding>inflateInternal(inflater, R.layout.fragment_card_already_registered, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  @Deprecated
  public static FragmentCardAlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardAlreadyRegisteredBinding>inflateInternal(inflater, R.layout.fragment_card_already_registered, null, false, component);
  }

  /**
   * Wraps a view inflated from this layout; the result is cast to this binding type.
   */
  public static FragmentCardAlreadyRegisteredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardAlreadyRegisteredBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardAlreadyRegisteredBinding) bind(component, view, R.layout.fragment_card_already_registered);
  }
}
