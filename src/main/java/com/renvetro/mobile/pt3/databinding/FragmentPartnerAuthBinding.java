/*
 * Declares the typed view holder for the partner authentication layout. It exposes final
 * references to one button, a header view, four text views, an image view, two RelativeLayouts, a
 * scroll view, a plain View and a WebView, plus a bindable PartnerAuthViewModel. Instances come
 * from inflate or bind. The overloads without a component supply DataBindingUtil's default
 * component and forward to the overloads that take one, which call the base class with the
 * fragment_partner_auth layout. The subclass implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel;

public abstract class FragmentPartnerAuthBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton aastockAuth;

  @NonNull
  public final CitiHeaderView aastockAuthHeader;

  @NonNull
  public final TextView aastockBodyHeader;

  @NonNull
  public final ImageView aastockIconLock;

  @NonNull
  public final RelativeLayout aastockRelaParent;

  @NonNull
  public final TextView aastockTvContent;

  @NonNull
  public final TextView aastockTvDescribe;

  @NonNull
  public final TextView aastockTvTerms;

  @NonNull
  public final RelativeLayout ast;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View view;

  @NonNull
  public final WebView webPartner;

  /**
   * Only the subclass assigns this. getViewModel returns the last value set, or null before any.
   */
  @Bindable
  protected PartnerAuthViewModel mViewModel;

  /**
   * The views arrive already resolved by the subclass. The base class receives only the component,
   * the root view and the number of observable slots to reserve.
   */
  protected FragmentPartnerAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton aastockAuth, CitiHeaderView aastockAuthHeader, TextView aastockBodyHeader,
      ImageView aastockIconLock, RelativeLayout aastockRelaParent, TextView aastockTvContent,
      TextView aastockTvDescribe, TextView aastockTvTerms, RelativeLayout ast,
      ScrollView scrollView, View view, WebView webPartner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aastockAuth = aastockAuth;
    this.aastockAuthHeader = aastockAuthHeader;
    this.aastockBodyHeader = aastockBodyHeader;
    this.aastockIconLock = aastockIconLock;
    this.aastockRelaParent = aastockRelaParent;
    this.aastockTvContent = aastockTvContent;
    this.aastockTvDescribe = aastockTvDescribe;
    this.aastockTvTerms = aastockTvTerms;
    this.ast = ast;
    this.scrollView = scrollView;
    this.view = view;
    this.webPartner = webPartner;
  }

  public abstract void setViewModel(@Nullable PartnerAuthViewModel viewModel);

  @Nullable
  public PartnerAuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPartnerAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPartnerAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartnerAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches the base class's inflateInternal with the
    // fragment_partner_auth layout id here or in the overload below.
    return ViewDataBinding.<FragmentPartnerAuthBinding>inflateInternal(inflater, R.layout.fragment_partner_auth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPartnerAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no parent layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentPartnerAuthBinding>inflateInternal(inflater, R.layout.fragment_partner_auth, null, false, component);
  }

  @NonNull
  public static FragmentPartnerAuthBinding bind(@NonNull View view) {
    // Adds the default component before casting in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartnerAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_partner_auth hierarchy.
    return (FragmentPartnerAuthBinding)bind(component, view, R.layout.fragment_partner_auth);
  }
}
