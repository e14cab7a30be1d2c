/*
 * Declares typed access to the pay-amount layout: a final field for each view with an id, stored
 * once from the subclass constructor, plus the bound view model. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_paybase_prepolated_amount. The bind overloads wrap a view
 * that is already inflated. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.pt3.R;

/**
 * Binding for the `fragment_paybase_prepolated_amount` layout: holds the views with ids and the
 * bound view model. Instances come from the `inflate()` or `bind()` methods.
 */
public abstract class FragmentPaybasePrepolatedAmountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountHolderView;

  @NonNull
  public final View disableViewHolder;

  @NonNull
  public final RecyclerView enteramountList;

  @NonNull
  public final CitiHeaderView header1;

  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final CitiNextButton paynowNextArrowButton;

  /**
   * Returned by getViewModel; stays null until it is written.
   */
  @Bindable
  protected PayBaseEnterAmountViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep. The views arrive
   * already cast from the subclass's bindings array and are stored once.
   */
  protected FragmentPaybasePrepolatedAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountHolderView, View disableViewHolder,
      RecyclerView enteramountList, CitiHeaderView header1, RelativeLayout parentPanel,
      CitiNextButton paynowNextArrowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHolderView = accountHolderView;
    this.disableViewHolder = disableViewHolder;
    this.enteramountList = enteramountList;
    this.header1 = header1;
    this.parentPanel = parentPanel;
    this.paynowNextArrowButton = paynowNextArrowButton;
  }

  /**
   * Implemented by the subclass, which also accepts BR.viewModel in setVariable and routes it
   * here.
   */
  public abstract void setViewModel(@Nullable PayBaseEnterAmountViewModel viewModel);

  @Nullable
  public PayBaseEnterAmountViewModel getViewModel() {
    // Returns the stored field as it is, which is null until a value is written.
    return mViewModel;
  }

  @NonNull
  public static FragmentPaybasePrepolatedAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, and that overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaybasePrepolatedAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaybasePrepolatedAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root. Either way the returned
    // binding wraps the new layout.
    return ViewDataBinding.<FragmentPaybasePrepolatedAmountBinding>inflateInternal(inflater, R.layout.fragment_paybase_prepolated_amount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaybasePrepolatedAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's layout parameters from XML are not applied until the
    // caller attaches it.
    return ViewDataBinding.<FragmentPaybasePrepolatedAmountBinding>inflateInternal(inflater, R.layout.fragment_paybase_prepolated_amount, null, false, component);
  }

  public static FragmentPaybasePrepolatedAmountBinding bind(@NonNull View view) {
    // Expects the root of a fragment_paybase_prepolated_amount layout, and casts the result to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaybasePrepolatedAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaybasePrepolatedAmountBinding)bind(component, view, R.layout.fragment_paybase_prepolated_amount);
  }
}
