/*
 * Offers the inflate and bind factories for fragment_p2_padhoc_bank_list and nothing else: no view
 * fields and no variables. Public overloads supply the library's default binding component and
 * forward to deprecated overloads, which hand the layout id to ViewDataBinding and return
 * FragmentP2PadhocBankListBindingImpl. Anything inside the layout is reached through getRoot().
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_p2_padhoc_bank_list (the P2P ad-hoc bank list); no code reaches its views, the data-binding mapper only creates it.
 */
public abstract class FragmentP2PadhocBankListBinding extends ViewDataBinding {
  /**
   * Holds no views of its own; only the component, root and field count go to ViewDataBinding.
   */
  protected FragmentP2PadhocBankListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated root to root. The binding is returned in both cases.
   */
  @NonNull
  public static FragmentP2PadhocBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attaching, so placing getRoot() is up to the caller.
   */
  @NonNull
  public static FragmentP2PadhocBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new tree.
   */
  @NonNull
  public static FragmentP2PadhocBankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the next one. inflateInternal inflates
   * fragment_p2_padhoc_bank_list with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentP2PadhocBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentP2PadhocBankListBinding>inflateInternal(inflater, R.layout.fragment_p2_padhoc_bank_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentP2PadhocBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentP2PadhocBankListBinding>inflateInternal(inflater, R.layout.fragment_p2_padhoc_bank_list, null, false, component);
  }

  /**
   * Passes this layout's id to ViewDataBinding's static bind; the cast narrows the result to this
   * type.
   */
  @NonNull
  @Deprecated
  public static FragmentP2PadhocBankListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentP2PadhocBankListBinding)bind(component, view, R.layout.fragment_p2_padhoc_bank_list);
  }
}
