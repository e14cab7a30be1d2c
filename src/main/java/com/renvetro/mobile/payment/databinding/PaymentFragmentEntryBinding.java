/*
 * Abstract binding for payment_fragment_entry that exposes its single FragmentContainerView as the
 * container field. It offers static factories that inflate the layout or bind an existing view.
 * The short inflate and bind overloads supply the default data binding component and defer to the
 * deprecated overloads. Those pass the layout ID to ViewDataBinding, which builds the concrete
 * binding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class PaymentFragmentEntryBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  /**
   * Called by subclasses, which pass the container view they located; the field is set once here.
   */
  protected PaymentFragmentEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static PaymentFragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentFragmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentFragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates payment_fragment_entry and returns the binding generated for that layout.
    return ViewDataBinding.<PaymentFragmentEntryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_fragment_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentFragmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentFragmentEntryBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.payment_fragment_entry, null, false, component);
  }

  public static PaymentFragmentEntryBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentFragmentEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from payment_fragment_entry.
    return (PaymentFragmentEntryBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.payment_fragment_entry);
  }
}
