/*
 * Binds the views of fragment_lorvilin_payee_list, a payee list screen with a header, tab toggle,
 * search, add-payee control, list and loader, together with one LorviLinPayeeViewModel. The
 * constructor fills eight final view fields in a fixed order. The non-deprecated factories fill in
 * DataBindingUtil's default component and call the deprecated overloads. Those overloads pass this
 * layout's ID to ViewDataBinding to build the concrete subclass. The subclass decides how
 * setViewmodel stores the view model.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiPaymentAddPayee;
import com.renvetro.mobile.framework.ui.views.CitiTabLayoutToggle;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;

import app.lorvilin.payee.LorviLinPayeeViewModel;

/**
 * Holds the views with IDs in fragment_lorvilin_payee_list plus a view model named in lower case.
 * Its variable ID is BindingVariables.viewmodel, not viewModel.
 */
public abstract class FragmentLorvilinPayeeListBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final CitiPaymentAddPayee newPayee;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerViewContactList;

  @NonNull
  public final CitiSearchView searchView;

  @NonNull
  public final CitiTabLayoutToggle tabLayout;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View vvDisabled;

  /**
   * Stays null until setViewmodel is called. The subclass only stores it and never rebinds the
   * views for it.
   */
  @Bindable
  protected LorviLinPayeeViewModel mViewmodel;

  /**
   * The parameters must come in this order, because each one is stored straight into the field of
   * the same position.
   */
  protected FragmentLorvilinPayeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView headerView, RelativeLayout loaderLayout,
      CitiPaymentAddPayee newPayee, ConstraintLayout parent, RecyclerView recyclerViewContactList,
      CitiSearchView searchView, CitiTabLayoutToggle tabLayout, View vvDisabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.loaderLayout = loaderLayout;
    this.newPayee = newPayee;
    this.parent = parent;
    this.recyclerViewContactList = recyclerViewContactList;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.vvDisabled = vvDisabled;
  }

  /**
   * Both the setter and the getter use the lower-case viewmodel spelling.
   */
  public abstract void setViewmodel(@Nullable LorviLinPayeeViewModel viewmodel);

  @Nullable
  public LorviLinPayeeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and does not receive the
   * inflated view.
   */
  @NonNull
  public static FragmentLorvilinPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view's layout parameters are not resolved against
   * any parent.
   */
  @NonNull
  public static FragmentLorvilinPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLorvilinPayeeListBinding bind(@NonNull View view) {
    // view must be the root view inflated from fragment_lorvilin_payee_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLorvilinPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID passed here decides which concrete binding ViewDataBinding returns.
    return ViewDataBinding.<FragmentLorvilinPayeeListBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_lorvilin_payee_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLorvilinPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLorvilinPayeeListBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_lorvilin_payee_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLorvilinPayeeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes fragment_lorvilin_payee_list maps to this class.
    return (FragmentLorvilinPayeeListBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_lorvilin_payee_list);
  }
}
