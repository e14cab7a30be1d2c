/*
 * Declares the views and the bindable model for the pay-now account selection layout. A subclass
 * locates the views and passes them to the protected constructor, which keeps them in public final
 * fields. The static inflate and bind methods create or attach a binding for this one layout
 * resource. The short forms fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take the component explicitly.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel;

public abstract class KitFragmentPayNowAccountSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutAccountSelection;

  @NonNull
  public final CitiHeaderView headerAccountSelection;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout parentAccountSelection;

  @NonNull
  public final RecyclerView recyclerviewAccountSelection;

  @Bindable
  protected AccountSelectionUiModel mUiModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view parameters follow field order, so a subclass must pass them in exactly that order.
   */
  protected KitFragmentPayNowAccountSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutAccountSelection,
      CitiHeaderView headerAccountSelection, TextView infoText,
      ConstraintLayout parentAccountSelection, RecyclerView recyclerviewAccountSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutAccountSelection = frameLayoutAccountSelection;
    this.headerAccountSelection = headerAccountSelection;
    this.infoText = infoText;
    this.parentAccountSelection = parentAccountSelection;
    this.recyclerviewAccountSelection = recyclerviewAccountSelection;
  }

  /**
   * The implementing subclass decides whether setting the model also marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setUiModel(@Nullable AccountSelectionUiModel uiModel);

  @Nullable
  public AccountSelectionUiModel getUiModel() {
    return mUiModel;
  }

  /**
   * root may be null; as with LayoutInflater, attachToRoot decides whether the inflated view is
   * added to it.
   */
  @NonNull
  public static KitFragmentPayNowAccountSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentPayNowAccountSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentPayNowAccountSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed kit_fragment_pay_now_account_selection resource and
    // returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<KitFragmentPayNowAccountSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_pay_now_account_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPayNowAccountSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without being attached anywhere.
    return ViewDataBinding.<KitFragmentPayNowAccountSelectionBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_pay_now_account_selection, null, false, component);
  }

  /**
   * For a view already inflated from this layout, instead of inflating a new one.
   */
  public static KitFragmentPayNowAccountSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitFragmentPayNowAccountSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under this fixed layout id and narrows the ViewDataBinding
    // result to this type with a cast.
    return (KitFragmentPayNowAccountSelectionBinding)bind(component, view, AppResources.layout.kit_fragment_pay_now_account_selection);
  }
}
