/*
 * Declares typed fields for the views of R.layout.fragment_webview and a bindable
 * RewardsContentViewModel, along with static factories that inflate that layout or bind a view
 * that already exists. A subclass supplies the views once through the protected constructor and
 * implements setViewModel. getViewModel returns whatever that setter stored, and null before any
 * call. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to their deprecated counterparts.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  /**
   * citiwebview and webview are separate views; FragmentWebviewBindingImpl takes them from
   * different slots, 5 and 1.
   */
  @NonNull
  public final CitiWebView citiwebview;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final CitiHeaderView webViewHeaderHelp;

  @NonNull
  public final CitiHeaderView webViewHeaderRewards;

  @NonNull
  public final WebView webview;

  @Bindable
  protected RewardsContentViewModel mViewModel;

  /**
   * Each view is stored exactly as passed; _localFieldCount is the number of observable sources
   * the subclass may register.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiWebView citiwebview, RelativeLayout layout, View loadingLayout,
      CitiHeaderView webViewHeaderHelp, CitiHeaderView webViewHeaderRewards, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiwebview = citiwebview;
    this.layout = layout;
    this.loadingLayout = loadingLayout;
    this.webViewHeaderHelp = webViewHeaderHelp;
    this.webViewHeaderRewards = webViewHeaderRewards;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable RewardsContentViewModel viewModel);

  @Nullable
  public RewardsContentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflateInternal, so whether the view is attached
    // follows the caller's choice.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes that view is the root of a fragment_webview layout, and casts the result to this
    // type.
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
