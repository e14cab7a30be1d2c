/*
 * Base type for the Angbao review-and-confirm screen. It holds the nested dashboard binding, the
 * header, background container, pay button and overlay views, plus two bindable variables for the
 * image and rule models. The setters are abstract so the concrete binding decides how a new value
 * is recorded, while the getters just return the protected fields. The static inflate and bind
 * methods resolve the kit_non_refresh_fragment_confirm_review_angbao layout through
 * ViewDataBinding and cast the result back to this type.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel;

public abstract class KitNonRefreshFragmentConfirmReviewAngbaoBinding extends ViewDataBinding {
  /**
   * A child binding for an included layout, not a plain view, so its own variables and pending
   * state belong to that child.
   */
  @NonNull
  public final WidgetReviewConfirmDashboardAngbaoBinding confirmReviewDashboard;

  @NonNull
  public final View fillerView;

  @NonNull
  public final CitiHeaderView headerConfirmReview;

  @NonNull
  public final LinearLayout llConfirmReviewBg;

  @NonNull
  public final CitiButton payButton;

  @NonNull
  public final View transparentOverlayLoading;

  @Bindable
  protected AngbaoImageUiModel mImageUiModel;

  @Bindable
  protected PKPayNowReviewConfirmRuleUiModel mRuleUiModel;

  /**
   * Values are stored in parameter order, so the subclass passes the child binding first and the
   * overlay view last, matching its slot casts.
   */
  protected KitNonRefreshFragmentConfirmReviewAngbaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetReviewConfirmDashboardAngbaoBinding confirmReviewDashboard,
      View fillerView, CitiHeaderView headerConfirmReview, LinearLayout llConfirmReviewBg,
      CitiButton payButton, View transparentOverlayLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmReviewDashboard = confirmReviewDashboard;
    this.fillerView = fillerView;
    this.headerConfirmReview = headerConfirmReview;
    this.llConfirmReviewBg = llConfirmReviewBg;
    this.payButton = payButton;
    this.transparentOverlayLoading = transparentOverlayLoading;
  }

  /**
   * Each implementation decides whether a new value raises a dirty bit; the getter below returns
   * whatever was last stored, including null.
   */
  public abstract void setImageUiModel(@Nullable AngbaoImageUiModel imageUiModel);

  @Nullable
  public AngbaoImageUiModel getImageUiModel() {
    return mImageUiModel;
  }

  public abstract void setRuleUiModel(@Nullable
      PKPayNowReviewConfirmRuleUiModel ruleUiModel);

  @Nullable
  public PKPayNowReviewConfirmRuleUiModel getRuleUiModel() {
    return mRuleUiModel;
  }

  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and casts the binding that the library created for this layout id.
    return (KitNonRefreshFragmentConfirmReviewAngbaoBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_confirm_review_angbao, null, false, bindingComponent);
  }

  @NonNull
  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Same path as the overload above, with the caller's parent and attach choice forwarded
    // unchanged.
    return (KitNonRefreshFragmentConfirmReviewAngbaoBinding)ViewDataBinding.inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_confirm_review_angbao, root, attachToRoot, bindingComponent);
  }

  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitNonRefreshFragmentConfirmReviewAngbaoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Expects a view inflated from this layout; the id lets the library pick the matching binding
    // class before the cast.
    return (KitNonRefreshFragmentConfirmReviewAngbaoBinding)bind(bindingComponent, view, AppResources.layout.kit_non_refresh_fragment_confirm_review_angbao);
  }
}
