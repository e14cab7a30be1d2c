/*
 * Gives typed access to the views of the fragment_frequent_payment layout, with a
 * PaymentMenuViewModel as its bindable variable. The views are two RecyclerViews, four
 * RelativeLayouts, a tab layout, two TextViews and an image. Static bind and inflate methods
 * create instances. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated ones, which hand fragment_frequent_payment to ViewDataBinding and cast
 * the result. The constructor only stores views that the concrete subclass resolves.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.payment.AppResources;

import pay.menu.PaymentMenuViewModel;

public abstract class FragmentSylaVoBinding extends ViewDataBinding {
  @NonNull
  public final CitiTabLayout citiTabLayoutFP;

  @NonNull
  public final TextView headerAnticipatoryPayees;

  @NonNull
  public final RelativeLayout rlAnticipatoryHeader;

  @NonNull
  public final RelativeLayout rlAnticipatoryPayments;

  @NonNull
  public final RelativeLayout rlFp;

  @NonNull
  public final RelativeLayout rlFrequentPayments;

  @NonNull
  public final RecyclerView rvAnticipatoryPayments;

  @NonNull
  public final RecyclerView rvFrequentPayees;

  @NonNull
  public final ImageView tooltip;

  @NonNull
  public final TextView tvEmptyLists;

  /**
   * Null until a model is supplied through the subclass's setViewModel; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected PaymentMenuViewModel mViewModel;

  /**
   * Ten views arrive in a fixed argument order. Several share a type (four RelativeLayouts, two
   * RecyclerViews, two TextViews), so a swapped argument still compiles but wires the wrong view.
   */
  protected FragmentSylaVoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiTabLayout citiTabLayoutFP, TextView headerAnticipatoryPayees,
      RelativeLayout rlAnticipatoryHeader, RelativeLayout rlAnticipatoryPayments,
      RelativeLayout rlFp, RelativeLayout rlFrequentPayments,
      RecyclerView rvAnticipatoryPayments, RecyclerView rvFrequentPayees, ImageView tooltip,
      TextView tvEmptyLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiTabLayoutFP = citiTabLayoutFP;
    this.headerAnticipatoryPayees = headerAnticipatoryPayees;
    this.rlAnticipatoryHeader = rlAnticipatoryHeader;
    this.rlAnticipatoryPayments = rlAnticipatoryPayments;
    this.rlFp = rlFp;
    this.rlFrequentPayments = rlFrequentPayments;
    this.rvAnticipatoryPayments = rvAnticipatoryPayments;
    this.rvFrequentPayees = rvFrequentPayees;
    this.tooltip = tooltip;
    this.tvEmptyLists = tvEmptyLists;
  }

  @NonNull
  public static FragmentSylaVoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSylaVoBinding bind(@NonNull View view, @Nullable Object component) {
    // Every bind and inflate overload uses this same fragment_frequent_payment layout id, so all
    // entry points produce the same layout.
    return (FragmentSylaVoBinding)bind(component, view, AppResources.layout.fragment_frequent_payment);
  }

  @NonNull
  @Deprecated
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSylaVoBinding)inflateInternal(inflater, AppResources.layout.fragment_frequent_payment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSylaVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSylaVoBinding)inflateInternal(inflater, AppResources.layout.fragment_frequent_payment, null, false, component);
  }

  /**
   * Abstract here; the concrete binding decides how storing the model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable PaymentMenuViewModel viewModel);

  @Nullable
  public PaymentMenuViewModel getViewModel() {
    return mViewModel;
  }
}
