/*
 * Binds the fragment_crb_adhoc_bank_list layout. It keeps final references to nine views, among
 * them the search view, the bank RecyclerView, the loader and overlay layouts and the empty and
 * error message layouts, plus a bindable BankListViewModel. Static inflate and bind factories load
 * or wrap the layout. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to deprecated twins that call ViewDataBinding with this layout id. The concrete subclass fills
 * the view fields and implements setViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;

import app.payee.BankListViewModel;

public abstract class FragmentCrbAdhocBankListBinding extends ViewDataBinding {

  public final CitiSearchView bankListSearchView;

  public final RecyclerView bankRecylerView;

  public final CitiHeaderView headerAdhocBanklist;

  public final RelativeLayout loaderLayout;

  public final RelativeLayout overlayLayout;

  public final FrameLayout parent;

  public final RelativeLayout rlPayeelistEmptyMessage;

  public final RelativeLayout rlPayeelistErrorMessage;

  public final RelativeLayout subLayout;

  /**
   * Null until setViewModel runs; getViewModel hands back whatever was stored.
   */
  @Bindable
  protected BankListViewModel mViewModel;

  /**
   * Views come in already cast from the subclass's bindings array. _localFieldCount is the number
   * of observables it tracks, which is zero in the concrete class.
   */
  protected FragmentCrbAdhocBankListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiSearchView bankListSearchView, RecyclerView bankRecylerView,
      CitiHeaderView headerAdhocBanklist, RelativeLayout loaderLayout, RelativeLayout overlayLayout,
      FrameLayout parent, RelativeLayout rlPayeelistEmptyMessage,
      RelativeLayout rlPayeelistErrorMessage, RelativeLayout subLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankListSearchView = bankListSearchView;
    this.bankRecylerView = bankRecylerView;
    this.headerAdhocBanklist = headerAdhocBanklist;
    this.loaderLayout = loaderLayout;
    this.overlayLayout = overlayLayout;
    this.parent = parent;
    this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
    this.rlPayeelistErrorMessage = rlPayeelistErrorMessage;
    this.subLayout = subLayout;
  }

  public abstract void setViewModel(BankListViewModel viewModel);

  public BankListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentCrbAdhocBankListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocBankListBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container
    // and its layout params are not taken from one.
    return ViewDataBinding.<FragmentCrbAdhocBankListBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_adhoc_bank_list, null, false, component);
  }

  public static FragmentCrbAdhocBankListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocBankListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<FragmentCrbAdhocBankListBinding>inflateInternal(inflater, AppResources.layout.fragment_crb_adhoc_bank_list, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from fragment_crb_adhoc_bank_list. The cast in the overload below
   * depends on the library producing this binding type for that layout id.
   */
  public static FragmentCrbAdhocBankListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCrbAdhocBankListBinding bind(View view,
      Object component) {
    return (FragmentCrbAdhocBankListBinding)bind(component, view, AppResources.layout.fragment_crb_adhoc_bank_list);
  }
}
