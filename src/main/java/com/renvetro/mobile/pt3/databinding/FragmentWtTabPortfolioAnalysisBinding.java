/*
 * Declares the typed view handles for the portfolio analysis tab layout and the static entry
 * points that produce a binding for it. Each bind or inflate overload without a component argument
 * looks up the default binding component. It then forwards to the deprecated overload that takes
 * one, which asks the base class to bind or inflate R.layout.fragment_wt_tab_portfolio_analysis
 * and casts the result to this type. The view fields are final and are set once in the constructor
 * from views the concrete subclass has already located.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiErrorWithRetryView;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentWtTabPortfolioAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout investPortfolioAnalysisLayout;

  @NonNull
  public final NestedScrollView portfolioAnalysisNestedAnalysis;

  @NonNull
  public final CitiShimmerLayout portfolioAnalysisShimmer;

  @NonNull
  public final RecyclerView recyclerViewPortfolioAnalysis;

  @NonNull
  public final CitiErrorWithRetryView retryErrorView;

  /**
   * _localFieldCount goes straight to the base class; the concrete subclass passes 0, as it
   * observes no fields.
   */
  protected FragmentWtTabPortfolioAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout investPortfolioAnalysisLayout,
      NestedScrollView portfolioAnalysisNestedAnalysis, CitiShimmerLayout portfolioAnalysisShimmer,
      RecyclerView recyclerViewPortfolioAnalysis, CitiErrorWithRetryView retryErrorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.investPortfolioAnalysisLayout = investPortfolioAnalysisLayout;
    this.portfolioAnalysisNestedAnalysis = portfolioAnalysisNestedAnalysis;
    this.portfolioAnalysisShimmer = portfolioAnalysisShimmer;
    this.recyclerViewPortfolioAnalysis = recyclerViewPortfolioAnalysis;
    this.retryErrorView = retryErrorView;
  }

  @NonNull
  public static FragmentWtTabPortfolioAnalysisBinding bind(@NonNull View view) {
    // Uses the process-wide default component; callers that need a specific component must use the
    // deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWtTabPortfolioAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWtTabPortfolioAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the base class returned a binding made for this layout id.
    return (FragmentWtTabPortfolioAnalysisBinding)bind(component, view, R.layout.fragment_wt_tab_portfolio_analysis);
  }

  @Deprecated
  public static FragmentWtTabPortfolioAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters
    // and, when attachToRoot is true, becomes the parent of the inflated tree.
    return (FragmentWtTabPortfolioAnalysisBinding)inflateInternal(inflater, R.layout.fragment_wt_tab_portfolio_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWtTabPortfolioAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWtTabPortfolioAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach return a tree with no parent, which the caller adds itself.
    return (FragmentWtTabPortfolioAnalysisBinding)inflateInternal(inflater, R.layout.fragment_wt_tab_portfolio_analysis, null, false, component);
  }
}
