/*
 * Declares the typed view handles and the bindable ContentViewModel for the
 * fragment_card_only_available_credit layout, plus static factories that inflate that layout or
 * attach to an already inflated view. Each factory casts its result to this abstract type, so what
 * comes back is a concrete subclass. That subclass fills the final fields through the protected
 * constructor and implements setViewModel, whose value getViewModel reads back.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ContentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.progressbar.CitiArcProgressBar;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentCardOnlyAvailableCreditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availableCredit;

  @NonNull
  public final CitiArcProgressBar availableSpendArc;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final LinearLayout llAvailableCredit;

  @NonNull
  public final LinearLayout llAvailableSpend;

  @NonNull
  public final LinearLayout llTotalCreditLimit;

  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final TextView txtAvailableCredit;

  @NonNull
  public final TextView txtAvailableCreditAmount;

  @NonNull
  public final TextView txtTotalCreditLimit;

  @NonNull
  public final TextView txtTotalCreditLimitAmount;

  @Bindable
  protected ContentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The view arguments arrive
   * already looked up from the inflated layout, and each is stored once in a final field.
   */
  protected FragmentCardOnlyAvailableCreditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout availableCredit, CitiArcProgressBar availableSpendArc,
      CitiHeaderView headerView, LinearLayout llAvailableCredit, LinearLayout llAvailableSpend,
      LinearLayout llTotalCreditLimit, RelativeLayout rootlayout, TextView txtAvailableCredit,
      TextView txtAvailableCreditAmount, TextView txtTotalCreditLimit,
      TextView txtTotalCreditLimitAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableCredit = availableCredit;
    this.availableSpendArc = availableSpendArc;
    this.headerView = headerView;
    this.llAvailableCredit = llAvailableCredit;
    this.llAvailableSpend = llAvailableSpend;
    this.llTotalCreditLimit = llTotalCreditLimit;
    this.rootlayout = rootlayout;
    this.txtAvailableCredit = txtAvailableCredit;
    this.txtAvailableCreditAmount = txtAvailableCreditAmount;
    this.txtTotalCreditLimit = txtTotalCreditLimit;
    this.txtTotalCreditLimitAmount = txtTotalCreditLimitAmount;
  }

  public abstract void setViewModel(@Nullable ContentViewModel viewModel);

  @Nullable
  public ContentViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCardOnlyAvailableCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated layout is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOnlyAvailableCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout's resource id, so the binding always matches
    // fragment_card_only_available_credit.
    return ViewDataBinding.<FragmentCardOnlyAvailableCreditBinding>inflateInternal(inflater, R.layout.fragment_card_only_available_credit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardOnlyAvailableCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOnlyAvailableCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardOnlyAvailableCreditBinding>inflateInternal(inflater, R.layout.fragment_card_only_available_credit, null, false, component);
  }

  public static FragmentCardOnlyAvailableCreditBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardOnlyAvailableCreditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCardOnlyAvailableCreditBinding)bind(component, view, R.layout.fragment_card_only_available_credit);
  }
}
