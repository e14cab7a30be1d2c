/*
 * Declares typed view handles and a bindable SIP amount-entry UI model for the amount entry
 * layout, plus static factories that inflate or bind it. The concrete subclass passes in every
 * view reference and implements setUiModel. getUiModel returns whatever that setter last stored,
 * which may be null. The short inflate and bind overloads fill in the default data binding
 * component and delegate to the deprecated overloads that take one.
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
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry;

public abstract class KitFragmentStandInPayAmountEntryBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout helper whose position follows the views it references; it has no content of
   * its own.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final WidgetDisclaimer kitWidgetDisclaimer;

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
   * Typed as a plain View, so only generic View calls apply; the same holds for the loading
   * overlay below.
   */
  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final View transparentOverlayLoading;

  @NonNull
  public final CitiErrorView utilErrorView;

  @Bindable
  protected SIPAmountEntryUiModel mUiModel;

  /**
   * Arguments after _localFieldCount follow the order in which the fields are declared.
   * _localFieldCount itself sizes the base class's observed-field table.
   */
  protected KitFragmentStandInPayAmountEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, WidgetDisclaimer kitWidgetDisclaimer,
      WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshAmountInput,
      WidgetNonRefreshAmountEntryHeader kitWidgetNonRefreshHeaderAccount,
      WidgetNonRefreshLcyAmountEntry kitWidgetNonRefreshLcyAmountInput,
      CitiNextButton kitWidgetNonRefreshNextArrowButton, ConstraintLayout kitWidgetNonRefreshParent,
      NestedScrollView scrollview, View shimmerLayout, View transparentOverlayLoading,
      CitiErrorView utilErrorView) {
    // The base class must be built before the final fields are assigned, because it owns the root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.kitWidgetDisclaimer = kitWidgetDisclaimer;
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
   * Implemented by the concrete binding. Callers use it rather than writing mUiModel directly.
   */
  public abstract void setUiModel(@Nullable SIPAmountEntryUiModel uiModel);

  @Nullable
  public SIPAmountEntryUiModel getUiModel() {
    // Returns null until a model has been set.
    return mUiModel;
  }

  @NonNull
  public static KitFragmentStandInPayAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentStandInPayAmountEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentStandInPayAmountEntryBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentStandInPayAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates kit_fragment_stand_in_pay_amount_entry and returns its binding. With attachToRoot
    // true the layout is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<KitFragmentStandInPayAmountEntryBinding>inflateInternal(inflater, R.layout.kit_fragment_stand_in_pay_amount_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentStandInPayAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root gets no layout parameters from a container, and the caller must
    // add it.
    return ViewDataBinding.<KitFragmentStandInPayAmountEntryBinding>inflateInternal(inflater, R.layout.kit_fragment_stand_in_pay_amount_entry, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentStandInPayAmountEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding class by this layout id, so the view must have been inflated from
    // this layout.
    return (KitFragmentStandInPayAmountEntryBinding)bind(component, view, R.layout.kit_fragment_stand_in_pay_amount_entry);
  }
}
