/*
 * Declares the typed handle for the layout R.layout.kit_base_fragment_summary. It exposes four
 * included child bindings as final fields and holds no direct view fields; the root stays
 * available through ViewDataBinding. Creation goes through the static inflate and bind methods.
 * The overloads that take no component add DataBindingUtil's default one and forward to the
 * deprecated overloads, which pass this layout id to ViewDataBinding's shared routines.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

public abstract class KitBaseFragmentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final KitNonRefreshFragmentSummaryBinding nonRefreshBaseSummary;

  @NonNull
  public final KitNonRefreshFragmentSummaryAngbaoBinding nonRefreshBaseSummaryAngbao;

  @NonNull
  public final KitNonRefreshFragmentSummaryDynamicBinding nonRefreshBaseSummaryDynamic;

  @NonNull
  public final KitRefreshFragmentSummaryBinding refreshBaseSummary;

  /**
   * A subclass passes in each child binding already resolved, plus the count of observable slots
   * it tracks for the base class.
   */
  protected KitBaseFragmentSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KitNonRefreshFragmentSummaryBinding nonRefreshBaseSummary,
      KitNonRefreshFragmentSummaryAngbaoBinding nonRefreshBaseSummaryAngbao,
      KitNonRefreshFragmentSummaryDynamicBinding nonRefreshBaseSummaryDynamic,
      KitRefreshFragmentSummaryBinding refreshBaseSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nonRefreshBaseSummary = nonRefreshBaseSummary;
    this.nonRefreshBaseSummaryAngbao = nonRefreshBaseSummaryAngbao;
    this.nonRefreshBaseSummaryDynamic = nonRefreshBaseSummaryDynamic;
    this.refreshBaseSummary = refreshBaseSummary;
  }

  @NonNull
  public static KitBaseFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component, so inflation uses a single path that names the
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentSummaryBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root. If it is false, a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<KitBaseFragmentSummaryBinding>inflateInternal(inflater, R.layout.kit_base_fragment_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's parent-dependent layout attributes unapplied, and the view
    // is not attached anywhere.
    return ViewDataBinding.<KitBaseFragmentSummaryBinding>inflateInternal(inflater, R.layout.kit_base_fragment_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the shared bind to this type.
    return (KitBaseFragmentSummaryBinding)bind(component, view, R.layout.kit_base_fragment_summary);
  }
}
