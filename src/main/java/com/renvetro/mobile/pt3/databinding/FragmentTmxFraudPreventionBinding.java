/*
 * Holds the fourteen views of layout fragment_tmx_fraud_prevention: eleven TextViews, a CheckBox
 * and two progress buttons. It also holds an AuthenticationViewModel field marked @Bindable. A
 * concrete subclass supplies setViewmodel, while getViewmodel returns whatever was last stored,
 * which is null until then. The static inflate and bind overloads create or wrap the view tree
 * through ViewDataBinding; those without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_tmx_fraud_prevention: the views its screen reads and the view model it holds.
 */
public abstract class FragmentTmxFraudPreventionBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvAmtChangedLbl;

  @NonNull
  public final android.widget.TextView tvAmtChanged;

  @NonNull
  public final android.widget.TextView tvMerchantLbl;

  @NonNull
  public final android.widget.TextView tvMerchant;

  @NonNull
  public final android.widget.TextView tvChangedToLbl;

  @NonNull
  public final android.widget.TextView tvCardEnding;

  @NonNull
  public final android.widget.TextView tvCardExp;

  @NonNull
  public final android.widget.TextView tvAlertMsg;

  @NonNull
  public final android.widget.TextView tvTerms;

  @NonNull
  public final android.widget.CheckBox cbTerms;

  @NonNull
  public final odyssey.citi.com.loading.CUCiruclarProgressButton continueButton;

  @NonNull
  public final odyssey.citi.com.loading.CUCiruclarProgressButton cancelButton;

  /**
   * Assigned by the subclass's setViewmodel and read by getViewmodel; it is null until a view
   * model is set.
   */
  @Bindable
  protected app.prelogin3.AuthenticationViewModel mViewmodel;

  /**
   * Eleven parameters share the TextView type, so passing two of them in the wrong order still
   * compiles and silently swaps the fields; callers must follow this parameter order exactly.
   */
  protected FragmentTmxFraudPreventionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvDescription, android.widget.TextView tvAmtChangedLbl, android.widget.TextView tvAmtChanged, android.widget.TextView tvMerchantLbl, android.widget.TextView tvMerchant, android.widget.TextView tvChangedToLbl, android.widget.TextView tvCardEnding, android.widget.TextView tvCardExp, android.widget.TextView tvAlertMsg, android.widget.TextView tvTerms, android.widget.CheckBox cbTerms, odyssey.citi.com.loading.CUCiruclarProgressButton continueButton, odyssey.citi.com.loading.CUCiruclarProgressButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvAmtChangedLbl = tvAmtChangedLbl;
    this.tvAmtChanged = tvAmtChanged;
    this.tvMerchantLbl = tvMerchantLbl;
    this.tvMerchant = tvMerchant;
    this.tvChangedToLbl = tvChangedToLbl;
    this.tvCardEnding = tvCardEnding;
    this.tvCardExp = tvCardExp;
    this.tvAlertMsg = tvAlertMsg;
    this.tvTerms = tvTerms;
    this.cbTerms = cbTerms;
    this.continueButton = continueButton;
    this.cancelButton = cancelButton;
  }

  /**
   * Left to the subclass, which decides whether setting the model also triggers a rebind.
   */
  public abstract void setViewmodel(@Nullable app.prelogin3.AuthenticationViewModel viewmodel);

  @Nullable
  public app.prelogin3.AuthenticationViewModel getViewmodel() {
    // Returns the stored reference, or null if setViewmodel has not been called or was given null.
    return mViewmodel;
  }

  @NonNull
  public static FragmentTmxFraudPreventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTmxFraudPreventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching the tree only when attachToRoot is true, and
    // returns its binding typed by the explicit type argument.
    return ViewDataBinding.<FragmentTmxFraudPreventionBinding>inflateInternal(inflater, R.layout.fragment_tmx_fraud_prevention, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTmxFraudPreventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTmxFraudPreventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the tree is returned unattached, for the caller to
    // place.
    return ViewDataBinding.<FragmentTmxFraudPreventionBinding>inflateInternal(inflater, R.layout.fragment_tmx_fraud_prevention, null, false, component);
  }

  public static FragmentTmxFraudPreventionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTmxFraudPreventionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for view under this layout id; the cast expects
    // view to be this layout's root.
    return (FragmentTmxFraudPreventionBinding) bind(component, view, R.layout.fragment_tmx_fraud_prevention);
  }
}
