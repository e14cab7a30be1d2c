/*
 * Declares typed fields for the views of R.layout.fragment_webview_ng: a CUWebView, two progress
 * bars, navigation, close, save and share buttons, and a shimmerLayout view. It also declares two
 * bindable variables, a ProgressValue and a WebviewContentNGViewModel. A subclass supplies the
 * views once through the protected constructor and must implement both setters, while each getter
 * returns what its setter stored, or null before any call. The static inflate and bind factories
 * create or wrap the binding, and the overloads without a component use DataBindingUtil's default
 * one.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.webview.CUWebView;
import com.renvetro.mobile.pt3.starter.rewards.data.model.ProgressValue;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.WebviewContentNGViewModel;

public abstract class FragmentWebviewNgBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final CUWebView cuwebview;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final RelativeLayout navigatePanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarHeart;

  @NonNull
  public final Button rewardsNavLeft;

  @NonNull
  public final Button rewardsNavRight;

  @NonNull
  public final Button rewardsSaveBtn;

  @NonNull
  public final Button rewardsShareBtn;

  @NonNull
  public final View shimmerLayout;

  /**
   * Held separately from mViewModel, with its own abstract setter and plain getter.
   */
  @Bindable
  protected ProgressValue mProgressValue;

  @Bindable
  protected WebviewContentNGViewModel mViewModel;

  /**
   * The parameters arrive in alphabetical order and are stored unchanged; _localFieldCount is the
   * number of observable sources a subclass may register.
   */
  protected FragmentWebviewNgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, CUWebView cuwebview, LinearLayout frameLayout,
      RelativeLayout navigatePanel, ProgressBar progressBar, ProgressBar progressBarHeart,
      Button rewardsNavLeft, Button rewardsNavRight, Button rewardsSaveBtn, Button rewardsShareBtn,
      View shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.cuwebview = cuwebview;
    this.frameLayout = frameLayout;
    this.navigatePanel = navigatePanel;
    this.progressBar = progressBar;
    this.progressBarHeart = progressBarHeart;
    this.rewardsNavLeft = rewardsNavLeft;
    this.rewardsNavRight = rewardsNavRight;
    this.rewardsSaveBtn = rewardsSaveBtn;
    this.rewardsShareBtn = rewardsShareBtn;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Abstract, so the subclass decides how a new progress value reaches the views; getProgressValue
   * returns the stored value unchanged.
   */
  public abstract void setProgressValue(@Nullable ProgressValue progressValue);

  @Nullable
  public ProgressValue getProgressValue() {
    return mProgressValue;
  }

  public abstract void setViewModel(@Nullable WebviewContentNGViewModel viewModel);

  @Nullable
  public WebviewContentNGViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWebviewNgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentWebviewNgBinding>inflateInternal(inflater, R.layout.fragment_webview_ng, null, false, component);
  }

  @NonNull
  public static FragmentWebviewNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewNgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<FragmentWebviewNgBinding>inflateInternal(inflater, R.layout.fragment_webview_ng, root, attachToRoot, component);
  }

  public static FragmentWebviewNgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewNgBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_webview_ng layout, and casts the result to this
    // type.
    return (FragmentWebviewNgBinding)bind(component, view, R.layout.fragment_webview_ng);
  }
}
