/*
 * Declares the seven typed view fields of the plain summary layout and the static entry points
 * that produce an instance. The layout has no bindable variables. The subclass passes views taken
 * from the inflated tree into the protected constructor, which stores each one in a final field.
 * The inflate overloads end in inflateInternal with this layout's resource id, bind wraps an
 * existing view, and overloads without a component argument use the library's default component.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class KitNonRefreshFragmentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerSummary;

  @NonNull
  public final ConstraintLayout nonRefreshSummaryParent;

  @NonNull
  public final NestedScrollView scrollViewSummary;

  @NonNull
  public final CitiConfirmationView summaryConfirmationView;

  @NonNull
  public final LinearLayout summaryDetails;

  @NonNull
  public final TextView summaryShare;

  @NonNull
  public final LinearLayout summaryShareLinearLayout;

  /**
   * Called only by the subclass; the views arrive already cast, and the fields never change after
   * construction.
   */
  protected KitNonRefreshFragmentSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView headerSummary, ConstraintLayout nonRefreshSummaryParent,
      NestedScrollView scrollViewSummary, CitiConfirmationView summaryConfirmationView,
      LinearLayout summaryDetails, TextView summaryShare, LinearLayout summaryShareLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerSummary = headerSummary;
    this.nonRefreshSummaryParent = nonRefreshSummaryParent;
    this.scrollViewSummary = scrollViewSummary;
    this.summaryConfirmationView = summaryConfirmationView;
    this.summaryDetails = summaryDetails;
    this.summaryShare = summaryShare;
    this.summaryShareLinearLayout = summaryShareLinearLayout;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static KitNonRefreshFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary, root, attachToRoot, component);
  }

  @NonNull
  public static KitNonRefreshFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller places the returned root view.
   */
  @NonNull
  @Deprecated
  public static KitNonRefreshFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitNonRefreshFragmentSummaryBinding>inflateInternal(inflater, AppResources.layout.kit_non_refresh_fragment_summary, null, false, component);
  }

  public static KitNonRefreshFragmentSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, as the result is cast to this type.
   */
  @Deprecated
  public static KitNonRefreshFragmentSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (KitNonRefreshFragmentSummaryBinding)bind(component, view, AppResources.layout.kit_non_refresh_fragment_summary);
  }
}
