/*
 * Declares the eight typed view fields of the dynamic summary layout and the static entry points
 * that produce an instance. Three of the fields are LinearLayouts for the header, body and bottom
 * order sections. There are no bindable variables, and a subclass fills the final fields through
 * the protected constructor. Each inflate overload reaches inflateInternal with this layout's
 * resource id, bind wraps an existing view, and overloads without a component argument supply the
 * library's default component.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class KitNonRefreshFragmentSummaryDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bodyOrderLayout;

  @NonNull
  public final LinearLayout bottomOrderLayout;

  @NonNull
  public final CitiConfirmationView confirmationView;

  @NonNull
  public final LinearLayout headerOrderLayout;

  @NonNull
  public final CitiHeaderView headerSummary;

  @NonNull
  public final ConstraintLayout nonRefreshSummaryParent;

  @NonNull
  public final NestedScrollView scrollViewSummary;

  @NonNull
  public final LinearLayout summaryShareLinearLayout;

  /**
   * Stores views already taken from the inflated tree; only a subclass can call it, and the fields
   * stay fixed after construction.
   */
  protected KitNonRefreshFragmentSummaryDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bodyOrderLayout, LinearLayout bottomOrderLayout,
      CitiConfirmationView confirmationView, LinearLayout headerOrderLayout,
      CitiHeaderView headerSummary, ConstraintLayout nonRefreshSummaryParent,
      NestedScrollView scrollViewSummary, LinearLayout summaryShareLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyOrderLayout = bodyOrderLayout;
    this.bottomOrderLayout = bottomOrderLayout;
    this.confirmationView = confirmationView;
    this.headerOrderLayout = headerOrderLayout;
    this.headerSummary = headerSummary;
    this.nonRefreshSummaryParent = nonRefreshSummaryParent;
    this.scrollViewSummary = scrollViewSummary;
    this.summaryShareLinearLayout = summaryShareLinearLayout;
  }

  /**
   * With attachToRoot true the new layout is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static KitNonRefreshFragmentSummaryDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryDynamicBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static KitNonRefreshFragmentSummaryDynamicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached and without parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryDynamicBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary_dynamic, null, false, component);
  }

  public static KitNonRefreshFragmentSummaryDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of this layout; the returned binding is cast to this type.
   */
  @Deprecated
  public static KitNonRefreshFragmentSummaryDynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitNonRefreshFragmentSummaryDynamicBinding)bind(component, view, AppResources.layout.kit_non_refresh_fragment_summary_dynamic);
  }
}
