/*
 * Holds typed references to the scan-and-pay screen's header, tab layout and view pager, plus a
 * bindable ElvaVelTabViewUiModel. The static methods inflate layout kit_fragment_scan_pay or bind
 * an existing view, each through ViewDataBinding, which creates the concrete subclass registered
 * for that layout id. setUiModel is left to that subclass. getUiModel returns whatever it last
 * stored, or null before any call.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewUiModel;

public abstract class KitFragmentScanPayBinding extends ViewDataBinding {
  /**
   * The three view fields are set once by the constructor and never reassigned.
   */
  @NonNull
  public final CitiHeaderView headerScanpay;

  @NonNull
  public final CitiTabLayout tabLayout;

  @NonNull
  public final CitiViewPager viewPager;

  @Bindable
  protected ElvaVelTabViewUiModel mUiModel;

  /**
   * Called by the concrete subclass with the views it located in the inflated layout.
   */
  protected KitFragmentScanPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView headerScanpay, CitiTabLayout tabLayout, CitiViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerScanpay = headerScanpay;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the concrete subclass; the value passed may be null.
   */
  public abstract void setUiModel(@Nullable ElvaVelTabViewUiModel uiModel);

  @Nullable
  public ElvaVelTabViewUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitFragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentScanPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the new view to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<KitFragmentScanPayBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_scan_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and nothing attached.
    return ViewDataBinding.<KitFragmentScanPayBinding>inflateInternal(inflater, AppResources.layout.kit_fragment_scan_pay, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind looks up the binding class by this layout id.
    return (KitFragmentScanPayBinding)bind(component, view, AppResources.layout.kit_fragment_scan_pay);
  }
}
