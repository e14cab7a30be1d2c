/*
 * Holds final references to seven views of R.layout.fragment_tboa and the TboaContactsViewModel
 * bound to it. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. DataBindingUtil's default component is filled in when the caller gives
 * none. A concrete subclass passes the looked-up views through the protected constructor and
 * implements the abstract setViewModel; getViewModel only reads mViewModel back.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.payments.tboa.TboaContactsViewModel;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_tboa, the own-account list of CMTboaFragment: header, account list, and the empty and error messages.
 */
public abstract class FragmentTboaBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final RelativeLayout rlEmptyMessage;

  @NonNull
  public final RelativeLayout rlErrorMessage;

  @NonNull
  public final RecyclerView tboaList;

  @NonNull
  public final TextView tboaListHeaderText;

  @NonNull
  public final TextView txtNoAccountAvailable;

  @NonNull
  public final TextView txtNoAccountAvailableSubheader;

  /**
   * Null by default. getViewModel returns exactly this field, so it shows whatever the subclass's
   * setViewModel last stored here.
   */
  @Bindable
  protected TboaContactsViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass and are stored once in final fields.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentTboaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout parentContainer,
      RelativeLayout rlEmptyMessage,
      RelativeLayout rlErrorMessage,
      RecyclerView tboaList,
      TextView tboaListHeaderText,
      TextView txtNoAccountAvailable,
      TextView txtNoAccountAvailableSubheader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentContainer = parentContainer;
    this.rlEmptyMessage = rlEmptyMessage;
    this.rlErrorMessage = rlErrorMessage;
    this.tboaList = tboaList;
    this.tboaListHeaderText = tboaListHeaderText;
    this.txtNoAccountAvailable = txtNoAccountAvailable;
    this.txtNoAccountAvailableSubheader = txtNoAccountAvailableSubheader;
  }

  public abstract void setViewModel(@Nullable TboaContactsViewModel viewModel);

  @Nullable
  public TboaContactsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentTboaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentTboaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_tboa; forwards with the default component.
   */
  @NonNull
  public static FragmentTboaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the layout id decides which binding
    // inflateInternal builds.
    return ViewDataBinding.<FragmentTboaBinding>inflateInternal(inflater, R.layout.fragment_tboa, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTboaBinding>inflateInternal(inflater, R.layout.fragment_tboa, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_tboa, because the layout id selects
    // the binding class that bind returns.
    return (FragmentTboaBinding)bind(component, view, R.layout.fragment_tboa);
  }
}
