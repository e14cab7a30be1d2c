/*
 * Declares typed references to the views of the get-more offers layout and a bindable cross-sell
 * view model slot. The static inflate and bind methods create or attach a binding for
 * fragment_get_more. They use the default binding component unless a caller passes one. How the
 * view model's content reaches the views is left to the concrete subclass through setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CrossSellAcquisitionViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public abstract class FragmentGetMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyOfferDesc;

  @NonNull
  public final RelativeLayout emptyOfferLayout;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final RecyclerView loansRecycler;

  @NonNull
  public final WebView loansWebview;

  @NonNull
  public final NestedScrollView nsvOffers;

  @NonNull
  public final ImageView offerImage;

  @Bindable
  protected CrossSellAcquisitionViewModel mViewModel;

  /**
   * The view arguments are stored as passed, so the caller's order must match this parameter list.
   * _localFieldCount is the number of observables the subclass listens to.
   */
  protected FragmentGetMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyOfferDesc, RelativeLayout emptyOfferLayout, TextView errorView,
      RelativeLayout headerLayout, CitiHeaderView headerView, RecyclerView loansRecycler,
      WebView loansWebview, NestedScrollView nsvOffers, ImageView offerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyOfferDesc = emptyOfferDesc;
    this.emptyOfferLayout = emptyOfferLayout;
    this.errorView = errorView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.loansRecycler = loansRecycler;
    this.loansWebview = loansWebview;
    this.nsvOffers = nsvOffers;
    this.offerImage = offerImage;
  }

  public abstract void setViewModel(@Nullable CrossSellAcquisitionViewModel viewModel);

  @Nullable
  public CrossSellAcquisitionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_get_more. root and attachToRoot act as they do
    // in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentGetMoreBinding>inflateInternal(inflater, R.layout.fragment_get_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGetMoreBinding>inflateInternal(inflater, R.layout.fragment_get_more, null, false, component);
  }

  public static FragmentGetMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_get_more. The cast assumes that view's layout
    // belongs to this binding.
    return (FragmentGetMoreBinding)bind(component, view, R.layout.fragment_get_more);
  }
}
