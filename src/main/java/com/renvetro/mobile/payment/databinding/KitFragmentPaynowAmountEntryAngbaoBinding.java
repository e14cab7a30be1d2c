/*
 * Declares the view fields and the single model variable for the
 * kit_fragment_paynow_amount_entry_angbao layout, plus the static entry points that produce a
 * binding for it. Each inflate overload supplies a default component where none is given and ends
 * in inflateInternal with this layout's resource id. bind attaches to a view tree already inflated
 * from that layout. The constructor only stores the views that the subclass casts out of its
 * bindings array.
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

public abstract class KitFragmentPaynowAmountEntryAngbaoBinding extends ViewDataBinding {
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

  @NonNull
  public final ConstraintLayout kitWidgetNonRefreshParent;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * A plain View: the subclass passes slot 2 here without a narrower type.
   */
  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final View transparentOverlayLoading;

  @NonNull
  public final CitiErrorView utilErrorView;

  /**
   * Holds the model last passed to setUiModel. It stays null until then, and getUiModel returns it
   * as is.
   */
  @Bindable
  protected FPSAmountEntryUiModel mUiModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 0.
   * Each view argument arrives already cast from the subclass's bindings array, in this parameter
   * order.
   */
  protected KitFragmentPaynowAmountEntryAngbaoBinding(Object _bindingComponent, View _root,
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
   * Implemented by the subclass, which stores the model in mUiModel.
   */
  public abstract void setUiModel(@Nullable FPSAmountEntryUiModel uiModel);

  @Nullable
  public FPSAmountEntryUiModel getUiModel() {
    return mUiModel;
  }

  /**
   * Routes through the two-argument overload with the default component, so the view is inflated
   * with no parent and is not attached.
   */
  @NonNull
  public static KitFragmentPaynowAmountEntryAngbaoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the default component to the four-argument overload. With attachToRoot true, the
   * inflated view is added to root.
   */
  @NonNull
  public static KitFragmentPaynowAmountEntryAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentPaynowAmountEntryAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for its root, typed by
    // the explicit type argument.
    return ViewDataBinding.<KitFragmentPaynowAmountEntryAngbaoBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_paynow_amount_entry_angbao, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPaynowAmountEntryAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<KitFragmentPaynowAmountEntryAngbaoBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_paynow_amount_entry_angbao, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; the default component is filled in the same
   * way as for inflate.
   */
  public static KitFragmentPaynowAmountEntryAngbaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitFragmentPaynowAmountEntryAngbaoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates or finds the binding for view under this layout id; the cast relies on
    // that id producing this type.
    return (KitFragmentPaynowAmountEntryAngbaoBinding)bind(component, view, AppResources.layout.kit_fragment_paynow_amount_entry_angbao);
  }
}
