/*
 * Declares the two typed view handles of the fragment_transfer_type_selection layout, a header and
 * a RecyclerView, and the static factories that inflate that layout or bind an existing view to
 * it. Both fields are final and set once by the constructor. The overloads without a component
 * forward to the deprecated variants with DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentTransferTypeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerAdhocTransferType;

  @NonNull
  public final RecyclerView rvAdhocTransferType;

  /**
   * The subclass passes the resolved views in this order; _localFieldCount sets how many
   * observable slots the base binding allocates.
   */
  protected FragmentTransferTypeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView headerAdhocTransferType,
      RecyclerView rvAdhocTransferType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAdhocTransferType = headerAdhocTransferType;
    this.rvAdhocTransferType = rvAdhocTransferType;
  }

  /**
   * With attachToParent true the root is added to parent; otherwise parent may be null or may only
   * supply layout parameters.
   */
  @NonNull
  public static FragmentTransferTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_transfer_type_selection and returns the binding created
    // for it, cast to this type.
    return ViewDataBinding.<FragmentTransferTypeSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_transfer_type_selection, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentTransferTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferTypeSelectionBinding>inflateInternal(inflater, AppResources.layout.fragment_transfer_type_selection, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_transfer_type_selection, using the default
   * component.
   */
  @NonNull
  public static FragmentTransferTypeSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferTypeSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // component is handed to the created binding; the cast narrows the base type returned for this
    // layout.
    return (FragmentTransferTypeSelectionBinding)bind(component, view, AppResources.layout.fragment_transfer_type_selection);
  }
}
