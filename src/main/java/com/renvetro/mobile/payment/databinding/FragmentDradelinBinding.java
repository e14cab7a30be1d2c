/*
 * Gives callers typed, non-null references to the card screen's list container, outer container,
 * empty-state panel, error panel and card list, together with a DradeLinContactsViewModel slot.
 * The static inflate and bind methods supply DataBindingUtil's default component and pass the call
 * to the deprecated overloads. Those overloads give R.layout.fragment_dradelin to ViewDataBinding
 * to build the concrete binding. Setting the view model is abstract, so any reaction to a new
 * model lives in the subclass; the getter here only reads the shared protected field.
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

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.payments.viewmodel.DradeLinContactsViewModel;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_dradelin, the card list of DradeLinFragment: the cards, and the empty and error messages.
 */
public abstract class FragmentDradelinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParentList;

  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final RelativeLayout rlEmptyList;

  @NonNull
  public final RelativeLayout rlErrorMessage;

  @NonNull
  public final RecyclerView rvDradelin;

  @Bindable
  protected DradeLinContactsViewModel mViewModel;

  protected FragmentDradelinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParentList,
      RelativeLayout parentContainer,
      RelativeLayout rlEmptyList,
      RelativeLayout rlErrorMessage,
      RecyclerView rvDradelin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParentList = llParentList;
    this.parentContainer = parentContainer;
    this.rlEmptyList = rlEmptyList;
    this.rlErrorMessage = rlErrorMessage;
    this.rvDradelin = rvDradelin;
  }

  /**
   * Declared abstract: the subclass decides whether storing the model also requests a rebind.
   */
  public abstract void setViewModel(@Nullable DradeLinContactsViewModel viewModel);

  /**
   * Returns mViewModel as it stands, without triggering a rebind. It is null before any model has
   * been set.
   */
  @Nullable
  public DradeLinContactsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the tree to root at once. With false, adding the view is left to the
   * caller, and root is used only for layout params.
   */
  @NonNull
  public static FragmentDradelinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDradelinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDradelinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDradelinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDradelinBinding>inflateInternal(inflater, R.layout.fragment_dradelin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDradelinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDradelinBinding>inflateInternal(inflater, R.layout.fragment_dradelin, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDradelinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDradelinBinding)bind(component, view, R.layout.fragment_dradelin);
  }
}
