/*
 * Declares the typed holder for the scan-and-pay screen. It holds six view references, including a
 * header, a tab layout with its view pager and a progress bar, plus a nullable
 * ScanPayFeatureViewModel. Callers obtain it through bind or inflate. The plain overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.fragment_scan_pay to ViewDataBinding and cast the result.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.scan.ScanPayFeatureViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.renvetro.mobile.payment.R;

public abstract class FragmentScanPayBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView citiHeaderScanpay;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout overlayScanFragment;

  @NonNull
  public final CitiTabLayout spTabLayout;

  @NonNull
  public final CitiViewPager spViewPager;

  @Bindable
  protected ScanPayFeatureViewModel mViewModel;

  /**
   * Stores each view passed by the subclass after handing the component, root and observable-field
   * count to ViewDataBinding; the fields are final and set only here.
   */
  protected FragmentScanPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView citiHeaderScanpay, ImageView imageTitle, ProgressBar loading,
      RelativeLayout overlayScanFragment, CitiTabLayout spTabLayout, CitiViewPager spViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiHeaderScanpay = citiHeaderScanpay;
    this.imageTitle = imageTitle;
    this.loading = loading;
    this.overlayScanFragment = overlayScanFragment;
    this.spTabLayout = spTabLayout;
    this.spViewPager = spViewPager;
  }

  @NonNull
  public static FragmentScanPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. The returned binding still
   * refers to the layout's own root view.
   */
  @NonNull
  public static FragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The subclass only stores the model, and no view of this layout reads from it during binding.
   */
  public abstract void setViewModel(@Nullable ScanPayFeatureViewModel viewModel);

  @Nullable
  public ScanPayFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentScanPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_scan_pay; a view from another
    // layout yields a different binding class.
    return (FragmentScanPayBinding)bind(component, view, R.layout.fragment_scan_pay);
  }

  @Deprecated
  @NonNull
  public static FragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanPayBinding)inflateInternal(inflater, R.layout.fragment_scan_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentScanPayBinding)inflateInternal(inflater, R.layout.fragment_scan_pay, null, false, component);
  }
}
