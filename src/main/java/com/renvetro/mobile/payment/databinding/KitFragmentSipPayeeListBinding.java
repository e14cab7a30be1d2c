/*
 * Holds typed references to the views of the SIP payee list layout, and offers static factories
 * that inflate that layout or bind an existing view of it. No bindable variable is declared, so
 * callers drive these views directly through the public fields. The concrete subclass supplies
 * every reference from the array it builds while mapping the layout. The short overloads fill in
 * the default data binding component and delegate to the deprecated overloads that take a
 * component.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

public abstract class KitFragmentSipPayeeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final CitiErrorView errorView;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final ImageView imgNoPayees;

  @NonNull
  public final TextView noListFoundView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPayeelistEmptyMessage;

  @NonNull
  public final FrameLayout searchOverlay;

  @NonNull
  public final CitiSearchView searchView;

  @NonNull
  public final CitiButton shareLink;

  /**
   * Typed as a plain View, so only generic View calls are available on it.
   */
  @NonNull
  public final View transparentOverlayLoading;

  @NonNull
  public final TextView tvNopayee;

  @NonNull
  public final TextView tvNopayeeDesc;

  /**
   * _localFieldCount goes straight to the base class. The view references arrive in the same order
   * in which the fields are declared above.
   */
  protected KitFragmentSipPayeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView disclaimerText, CitiErrorView errorView,
      CitiHeaderView headerView, ImageView imgNoPayees, TextView noListFoundView,
      RecyclerView recyclerView, RelativeLayout rlPayeelistEmptyMessage, FrameLayout searchOverlay,
      CitiSearchView searchView, CitiButton shareLink, View transparentOverlayLoading,
      TextView tvNopayee, TextView tvNopayeeDesc) {
    // The base class must be set up first, because it owns the root view and the observed-field
    // table.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerText = disclaimerText;
    this.errorView = errorView;
    this.headerView = headerView;
    this.imgNoPayees = imgNoPayees;
    this.noListFoundView = noListFoundView;
    this.recyclerView = recyclerView;
    this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
    this.searchOverlay = searchOverlay;
    this.searchView = searchView;
    this.shareLink = shareLink;
    this.transparentOverlayLoading = transparentOverlayLoading;
    this.tvNopayee = tvNopayee;
    this.tvNopayeeDesc = tvNopayeeDesc;
  }

  @NonNull
  public static KitFragmentSipPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentSipPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentSipPayeeListBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentSipPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates kit_fragment_sip_payee_list and returns its binding. When attachToRoot is true the
    // inflated layout is added to root; when false, root only supplies layout parameters.
    return ViewDataBinding.<KitFragmentSipPayeeListBinding>inflateInternal(inflater, R.layout.kit_fragment_sip_payee_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentSipPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the caller must add the returned root view itself.
    return ViewDataBinding.<KitFragmentSipPayeeListBinding>inflateInternal(inflater, R.layout.kit_fragment_sip_payee_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentSipPayeeListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by this layout id, so the view must have been inflated from
    // kit_fragment_sip_payee_list for the cast to hold.
    return (KitFragmentSipPayeeListBinding)bind(component, view, R.layout.kit_fragment_sip_payee_list);
  }
}
