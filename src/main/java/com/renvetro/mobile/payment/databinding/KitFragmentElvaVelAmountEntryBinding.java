/*
 * Holds typed references to the views of the amount-entry screen and provides the static entry
 * points that create them. Callers either inflate layout kit_fragment_scan_and_pay_amount_entry or
 * bind a view already inflated from it. Every path goes through ViewDataBinding, which creates the
 * concrete subclass registered for that layout id and fills the public fields through the
 * protected constructor. The layout has no bindable variables, so the view fields are all that
 * callers use.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry;

public abstract class KitFragmentElvaVelAmountEntryBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is final, so it keeps pointing at the
   * same view for the life of the binding.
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
   * The shimmer and overlay views are typed as plain View, so only View methods such as
   * setVisibility can be called on them without a cast.
   */
  @NonNull
  public final View shimmerLayout;

  @NonNull
  public final View transparentOverlayLoading;

  @NonNull
  public final CitiErrorView utilErrorView;

  /**
   * Called by the concrete subclass, which passes the views it located by id. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected KitFragmentElvaVelAmountEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, WidgetDisclaimer kitWidgetDisclaimer,
      WidgetNonRefreshFXAmountEntry kitWidgetNonRefreshAmountInput,
      WidgetNonRefreshAmountEntryHeader kitWidgetNonRefreshHeaderAccount,
      WidgetNonRefreshLcyAmountEntry kitWidgetNonRefreshLcyAmountInput,
      CitiNextButton kitWidgetNonRefreshNextArrowButton,
      ConstraintLayout kitWidgetNonRefreshParent, NestedScrollView scrollview, View shimmerLayout,
      View transparentOverlayLoading, CitiErrorView utilErrorView) {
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
   * Uses the component registered with DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static KitFragmentElvaVelAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static KitFragmentElvaVelAmountEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree, whose root must come from the same layout for the binding class
   * lookup to produce this type.
   */
  @NonNull
  public static KitFragmentElvaVelAmountEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentElvaVelAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to the inflater. When attachToRoot is true,
    // the new view is added to root.
    return ViewDataBinding.<KitFragmentElvaVelAmountEntryBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_scan_and_pay_amount_entry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentElvaVelAmountEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<KitFragmentElvaVelAmountEntryBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_scan_and_pay_amount_entry, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentElvaVelAmountEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base bind looks up the binding class by this layout id.
    return (KitFragmentElvaVelAmountEntryBinding)bind(component, view, AppResources.layout.kit_fragment_scan_and_pay_amount_entry);
  }
}
