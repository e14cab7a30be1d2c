/*
 * Defines the abstract binding for the prelogin scan-and-pay layout, exposing its header, tab
 * layout and view pager and holding the ui model that a subclass binds. The inflate overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and end in inflateInternal
 * with R.layout.layout_fragment_prelogin_scan_pay. bind does the same for a view that is already
 * inflated. setUiModel is left abstract, so the subclass decides how the model reaches the views.
 */
package com.renvetro.mobile.pt3.databinding;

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
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel;

public abstract class LayoutFragmentPreloginScanPayBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerScanpay;

  @NonNull
  public final CitiTabLayout tabLayout;

  @NonNull
  public final CitiViewPager viewPager;

  /**
   * Holds the model last given to setUiModel, and getUiModel returns null until one is set.
   */
  @Bindable
  protected PreLoginElvaVelTabViewUiModel mUiModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will use. The three views are
   * taken from the subclass's bindings array.
   */
  protected LayoutFragmentPreloginScanPayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView headerScanpay, CitiTabLayout tabLayout,
      CitiViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerScanpay = headerScanpay;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setUiModel(@Nullable PreLoginElvaVelTabViewUiModel uiModel);

  @Nullable
  public PreLoginElvaVelTabViewUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static LayoutFragmentPreloginScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but it uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFragmentPreloginScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentPreloginScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it. The
    // cast relies on this layout mapping to this binding type.
    return (LayoutFragmentPreloginScanPayBinding)ViewDataBinding.<LayoutFragmentPreloginScanPayBinding>inflateInternal(inflater, R.layout.layout_fragment_prelogin_scan_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentPreloginScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller gets a detached root.
    return (LayoutFragmentPreloginScanPayBinding)ViewDataBinding.<LayoutFragmentPreloginScanPayBinding>inflateInternal(inflater, R.layout.layout_fragment_prelogin_scan_pay, null, false, component);
  }

  public static LayoutFragmentPreloginScanPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentPreloginScanPayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind builds the binding for an already inflated view of this layout rather than inflating a
    // new one.
    return (LayoutFragmentPreloginScanPayBinding)bind(component, view, R.layout.layout_fragment_prelogin_scan_pay);
  }
}
