/*
 * Declares the view fields and the single model variable for the kit_fragment_paynow_amount_entry
 * layout, plus the static factories that create or attach a binding. The inflate overloads that
 * take no component fill in the default component. All of them reach inflateInternal with this
 * layout's resource id, and bind wraps a view tree inflated earlier from the same layout. The
 * subclass pulls each view out of its mapped array and hands it to the constructor, which just
 * keeps the references.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry;

public abstract class KitFragmentPaynowAmountEntryBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final WidgetManageLimit kitWidgetManageLimit;

  @NonNull
  public final WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshAmountInput;

  @NonNull
  public final WidgetNonRefreshAmountEntryHeader kitWidgetNonRefreshHeaderAccount;

  @NonNull
  public final WidgetNonRefreshLcyAmountEntry kitWidgetNonRefreshLcyAmountInput;

  @NonNull
  public final CitiNextButton kitWidgetNonRefreshNextArrowButton;

  /**
   * Receives slot 0 from the subclass, which is the root of the layout.
   */
  @NonNull
  public final ConstraintLayout kitWidgetNonRefreshParent;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * A plain View, receiving slot 2 without a narrower type.
   */
  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final View transparentOverlayLoading;

  @NonNull
  public final CitiErrorView utilErrorView;

  /**
   * Last model given to setUiModel. It is null until one is set, and getUiModel returns it
   * unchanged.
   */
  @Bindable
  protected FPSAmountEntryUiModel mUiModel;

  /**
   * The subclass passes 0 for _localFieldCount, meaning no observed fields. The view parameters
   * must be given in exactly this order.
   */
  protected KitFragmentPaynowAmountEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, WidgetManageLimit kitWidgetManageLimit,
      WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshAmountInput,
      WidgetNonRefreshAmountEntryHeader kitWidgetNonRefreshHeaderAccount,
      WidgetNonRefreshLcyAmountEntry kitWidgetNonRefreshLcyAmountInput,
      CitiNextButton kitWidgetNonRefreshNextArrowButton,
      ConstraintLayout kitWidgetNonRefreshParent, NestedScrollView scrollview, View shimmerLayout,
      View transparentOverlayLoading, CitiErrorView utilErrorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.kitWidgetManageLimit = kitWidgetManageLimit;
    this.kitWidgetNonRefreshAmountInput = kitWidgetNonRefreshAmountInput;
    this.kitWidgetNonRefreshHeaderAccount = kitWidgetNonRefreshHeaderAccount;
    this.kitWidgetNonRefreshLcyAmountInput = kitWidgetNonRefreshLcyAmountInput;
    this.kitWidgetNonRefreshNextArrowButton = kitWidgetNonRefreshNextArrowButton;
    this.kitWidgetNonRefreshParent = kitWidgetNonRefreshParent;
    this.scrollview = scrollview;
    this.shimmerLayout = shimmerLayout;
    this.transparentOverlayLoading = transparentOverlayLoading;
    this.utilErrorView = utilErrorView;
  }

  /**
   * The subclass implements this by assigning mUiModel.
   */
  public abstract void setUiModel(@Nullable FPSAmountEntryUiModel uiModel);

  @Nullable
  public FPSAmountEntryUiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Delegates to the two-argument overload with the default component: no parent, not attached.
   */
  @NonNull
  public static KitFragmentPaynowAmountEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default component and forwards to the four-argument overload. attachToRoot true adds
   * the new view to root.
   */
  @NonNull
  public static KitFragmentPaynowAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentPaynowAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding for its root, cast by the
    // explicit type argument.
    return ViewDataBinding.<KitFragmentPaynowAmountEntryBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_paynow_amount_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPaynowAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<KitFragmentPaynowAmountEntryBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_paynow_amount_entry, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout, supplying the default component.
   */
  public static KitFragmentPaynowAmountEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitFragmentPaynowAmountEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates or looks up the binding for view using this layout id, and the result
    // is cast to this type.
    return (KitFragmentPaynowAmountEntryBinding)bind(component, view, AppResources.layout.kit_fragment_paynow_amount_entry);
  }
}
