/*
 * Declares the view handles and a view model slot for the card registration terms layout, plus
 * inflate and bind entry points that return the concrete subclass. The view model sits in a
 * bindable protected field and is written through an abstract setter. The subclass implements that
 * setter so that setting the model can mark bindings dirty and schedule a pass. getViewModel
 * returns the stored reference, which is null until the setter runs.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel;

public abstract class CardRegistrationTncBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardRegisterTncDrawerClose;

  @NonNull
  public final TextView cardRegisterTncError;

  @NonNull
  public final LinearLayout cardRegisterTncLinear;

  @NonNull
  public final TextView cardRegisterTncTitle;

  @NonNull
  public final WebView cardRegisterTncWebview;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * The subclass passes 4 here, one slot for each observable map it watches.
   */
  protected CardRegistrationTncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardRegisterTncDrawerClose, TextView cardRegisterTncError,
      LinearLayout cardRegisterTncLinear, TextView cardRegisterTncTitle,
      WebView cardRegisterTncWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRegisterTncDrawerClose = cardRegisterTncDrawerClose;
    this.cardRegisterTncError = cardRegisterTncError;
    this.cardRegisterTncLinear = cardRegisterTncLinear;
    this.cardRegisterTncTitle = cardRegisterTncTitle;
    this.cardRegisterTncWebview = cardRegisterTncWebview;
  }

  @NonNull
  public static CardRegistrationTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardRegistrationTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRegistrationTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_registration_tnc under the given parent and adds the result to that parent
    // only when attachToRoot is true.
    return ViewDataBinding.<CardRegistrationTncBinding>inflateInternal(inflater, R.layout.card_registration_tnc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CardRegistrationTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardRegistrationTncBinding>inflateInternal(inflater, R.layout.card_registration_tnc, null, false, component);
  }

  public static CardRegistrationTncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardRegistrationTncBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from card_registration_tnc instead of creating a new one.
    return (CardRegistrationTncBinding)bind(component, view, R.layout.card_registration_tnc);
  }

  /**
   * The implementation records the model, sets a dirty bit, notifies property 26 and requests a
   * rebind, so writing the field directly would skip those steps.
   */
  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }
}
