/*
 * Declares the views and the view-model variable of the fragment_save_payee_confirmation layout,
 * plus static helpers that inflate or bind it. Callers obtain a binding through those helpers and
 * then hand a view model to setViewModel. The concrete subclass implements setViewModel to store
 * the model in mViewModel and schedule a rebind, and getViewModel reads that field back. The bind
 * and inflate overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which pass the fixed layout id to ViewDataBinding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

import app.payment.p2p.AddPayeeConfirmationViewModel;

/**
 * Abstract so the subclass can supply view lookup, change tracking and the setViewModel behaviour.
 */
public abstract class FragmentSavePayeeConfirmationBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once in the constructor.
   */
  @NonNull
  public final View belowTransferLine;

  @NonNull
  public final CitiButton btnMakeATransfer;

  @NonNull
  public final CitiConfirmationView confirmationView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout contentHolder;

  /**
   * Typed as plain View, so callers get no layout-specific members from it.
   */
  @NonNull
  public final View errorInclude;

  @NonNull
  public final CitiHeaderView headerLayout;

  @NonNull
  public final LinearLayout llSubContentHolder;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout ruleOrderBasedLyt;

  @Bindable
  protected AddPayeeConfirmationViewModel mViewModel;

  /**
   * Views arrive in field order. _localFieldCount tells ViewDataBinding how many observable slots
   * to reserve, and the subclass passes 2.
   */
  protected FragmentSavePayeeConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View belowTransferLine, CitiButton btnMakeATransfer,
      CitiConfirmationView confirmationView, ScrollView container, LinearLayout contentHolder,
      View errorInclude, CitiHeaderView headerLayout, LinearLayout llSubContentHolder,
      ConstraintLayout parentLayout, LinearLayout ruleOrderBasedLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowTransferLine = belowTransferLine;
    this.btnMakeATransfer = btnMakeATransfer;
    this.confirmationView = confirmationView;
    this.container = container;
    this.contentHolder = contentHolder;
    this.errorInclude = errorInclude;
    this.headerLayout = headerLayout;
    this.llSubContentHolder = llSubContentHolder;
    this.parentLayout = parentLayout;
    this.ruleOrderBasedLyt = ruleOrderBasedLyt;
  }

  /**
   * Binds an existing view of this layout using the default component from DataBindingUtil.
   */
  @NonNull
  public static FragmentSavePayeeConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentSavePayeeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the inflated root is detached.
   */
  @NonNull
  public static FragmentSavePayeeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null argument is allowed and leaves the bound button text null on the next pass.
   */
  public abstract void setViewModel(@Nullable AddPayeeConfirmationViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null before any call.
   */
  @Nullable
  public AddPayeeConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the component and the fixed layout id to ViewDataBinding.bind, then casts the result to
   * this type.
   */
  @Deprecated
  public static FragmentSavePayeeConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSavePayeeConfirmationBinding)bind(component, view, AppResources.layout.fragment_save_payee_confirmation);
  }

  /**
   * inflateInternal inflates fragment_save_payee_confirmation and creates its binding in one step.
   */
  @Deprecated
  @NonNull
  public static FragmentSavePayeeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSavePayeeConfirmationBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_save_payee_confirmation, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentSavePayeeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSavePayeeConfirmationBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_save_payee_confirmation, null, false, component);
  }
}
