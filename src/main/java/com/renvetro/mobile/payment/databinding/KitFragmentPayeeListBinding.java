/*
 * Declares the nine views of the kit_fragment_payee_list layout, with no bindable variable. A
 * subclass locates the views and passes them to the protected constructor, which stores them in
 * public final fields. The static inflate methods inflate the layout and return its binding, and
 * bind attaches to an existing view. The short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated forms that take it explicitly.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

public abstract class KitFragmentPayeeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final CitiErrorView errorView;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final TextView noListFoundView;

  /**
   * The list is held directly here; this layout declares no separate wrapping layout field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchOverlay;

  @NonNull
  public final CitiSearchView searchView;

  @NonNull
  public final CitiButton shareLink;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View transparentOverlayLoading;

  /**
   * Parameters follow field order, which is alphabetical by name. A subclass must keep this order:
   * disclaimerText and noListFoundView are both TextView, so a swap would compile and bind the
   * wrong views.
   */
  protected KitFragmentPayeeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView disclaimerText, CitiErrorView errorView,
      CitiHeaderView headerView, TextView noListFoundView, RecyclerView recyclerView,
      FrameLayout searchOverlay, CitiSearchView searchView, CitiButton shareLink,
      View transparentOverlayLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerText = disclaimerText;
    this.errorView = errorView;
    this.headerView = headerView;
    this.noListFoundView = noListFoundView;
    this.recyclerView = recyclerView;
    this.searchOverlay = searchOverlay;
    this.searchView = searchView;
    this.shareLink = shareLink;
    this.transparentOverlayLoading = transparentOverlayLoading;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to it, as with
   * LayoutInflater.
   */
  @NonNull
  public static KitFragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the view detached.
   */
  @NonNull
  public static KitFragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed kit_fragment_payee_list resource and returns its binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<KitFragmentPayeeListBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_payee_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return ViewDataBinding.<KitFragmentPayeeListBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_payee_list, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static KitFragmentPayeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KitFragmentPayeeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding under the fixed layout id and narrows the ViewDataBinding result with a
    // cast.
    return (KitFragmentPayeeListBinding)bind(component, view, AppResources.layout.kit_fragment_payee_list);
  }
}
