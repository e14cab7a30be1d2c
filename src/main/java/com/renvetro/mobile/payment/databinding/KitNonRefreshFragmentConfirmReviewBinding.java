/*
 * Base type for the regular review-and-confirm screen. It holds two nested bindings, the dashboard
 * and the bottom pay bar, alongside the header, details container, scroll view and loading
 * overlay. It declares no bindable variables, so a concrete subclass only has to resolve slots and
 * drive the child bindings. The static inflate and bind overloads fill in the default component
 * where none is given, resolve the kit_non_refresh_fragment_confirm_review layout through
 * ViewDataBinding, and cast the result to this type.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class KitNonRefreshFragmentConfirmReviewBinding extends ViewDataBinding {
  @NonNull
  public final WidgetReviewConfirmDashboardBinding confirmReviewDashboard;

  @NonNull
  public final CitiHeaderView headerConfirmReview;

  @NonNull
  public final LinearLayout llConfirmReviewDetails;

  /**
   * Typed as the binding of an included layout, not as a view, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final WidgetBottomPayButtonBinding llConfirmReviewPay;

  @NonNull
  public final ScrollView scrollViewConfirmReview;

  @NonNull
  public final View transparentOverlayLoading;

  /**
   * References are stored in parameter order, so a subclass must pass the two child bindings and
   * four views in exactly this sequence.
   */
  protected KitNonRefreshFragmentConfirmReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetReviewConfirmDashboardBinding confirmReviewDashboard,
      CitiHeaderView headerConfirmReview, LinearLayout llConfirmReviewDetails,
      WidgetBottomPayButtonBinding llConfirmReviewPay, ScrollView scrollViewConfirmReview,
      View transparentOverlayLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmReviewDashboard = confirmReviewDashboard;
    this.headerConfirmReview = headerConfirmReview;
    this.llConfirmReviewDetails = llConfirmReviewDetails;
    this.llConfirmReviewPay = llConfirmReviewPay;
    this.scrollViewConfirmReview = scrollViewConfirmReview;
    this.transparentOverlayLoading = transparentOverlayLoading;
  }

  public static KitNonRefreshFragmentConfirmReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Falls back to the default component installed through DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitNonRefreshFragmentConfirmReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflated without a parent, so the root comes back detached and the caller adds it to a
    // container.
    return (KitNonRefreshFragmentConfirmReviewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_confirm_review, null, false, bindingComponent);
  }

  @NonNull
  public static KitNonRefreshFragmentConfirmReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitNonRefreshFragmentConfirmReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Forwards the caller's parent and attach choice; when attachToRoot is false, root is only
    // used to build layout params.
    return (KitNonRefreshFragmentConfirmReviewBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_confirm_review, root, attachToRoot, bindingComponent);
  }

  public static KitNonRefreshFragmentConfirmReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitNonRefreshFragmentConfirmReviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Assumes the view came from this layout; the id lets the library pick the matching binding
    // class before the cast.
    return (KitNonRefreshFragmentConfirmReviewBinding)bind(bindingComponent, view, AppResources.layout.kit_non_refresh_fragment_confirm_review);
  }
}
