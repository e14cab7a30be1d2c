/*
 * Gives typed access to the currency-selection screen's nine views: header, search view, recycler
 * view, inner layout, loading view, no-country text, overlay, disclaimer text and the frame layout
 * that is the root. Beside the views it holds one variable, a payment view model, which the
 * subclass stores and getViewModel returns. Instances come from the inflate overloads, which end
 * in the library's inflateInternal with this layout id, or from bind on an inflated root. The view
 * fields are set once by the subclass constructor; only mViewModel changes after that.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;

public abstract class LayoutCurrencySelectionBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView currencySelectionHeader;

  @NonNull
  public final RecyclerView currencySelectionRecyclerView;

  @NonNull
  public final CitiSearchView currencySelectionSearchView;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * Typed as a plain View, so any view class may back the loading indicator; it comes from slot 1
   * of the scanned views.
   */
  @NonNull
  public final View loadingLayout;

  @NonNull
  public final TextView noCountry;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView tvBillTypeDisclaimer;

  /**
   * Written only by the subclass's setViewModel and null until that is called; the annotation
   * marks it as a bindable property.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order after scanning the tree;
   * _localFieldCount goes to the parent and sizes its observed-field table.
   */
  protected LayoutCurrencySelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView currencySelectionHeader,
      RecyclerView currencySelectionRecyclerView, CitiSearchView currencySelectionSearchView,
      LinearLayout innerLayout, View loadingLayout, TextView noCountry,
      RelativeLayout overlayLayout, FrameLayout parentLayout, TextView tvBillTypeDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencySelectionHeader = currencySelectionHeader;
    this.currencySelectionRecyclerView = currencySelectionRecyclerView;
    this.currencySelectionSearchView = currencySelectionSearchView;
    this.innerLayout = innerLayout;
    this.loadingLayout = loadingLayout;
    this.noCountry = noCountry;
    this.overlayLayout = overlayLayout;
    this.parentLayout = parentLayout;
    this.tvBillTypeDisclaimer = tvBillTypeDisclaimer;
  }

  @NonNull
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCurrencySelectionBinding>inflateInternal(inflater, AppResources.layout.layout_currency_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<LayoutCurrencySelectionBinding>inflateInternal(inflater, AppResources.layout.layout_currency_selection, null, false, component);
  }

  public static LayoutCurrencySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCurrencySelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by this layout id; the cast requires view to be this
    // layout's root.
    return (LayoutCurrencySelectionBinding)bind(component, view, AppResources.layout.layout_currency_selection);
  }

  /**
   * The concrete subclass stores the value in mViewModel; setVariable also routes here when its id
   * is the viewModel variable.
   */
  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }
}
