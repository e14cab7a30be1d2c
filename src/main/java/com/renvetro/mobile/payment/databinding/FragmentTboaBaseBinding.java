package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.CitiTabLayoutToggle;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.renvetro.mobile.payment.R;
import app.payment.viewmodel.P2pTransferViewModel;

/**
 * Typed holder for the views of fragment_tboa_base (the own-account/someone-else tabs of CMTboaBaseFragment). Every field except the model is final and set
 * once, in the constructor.
 */
public abstract class FragmentTboaBaseBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView citiHeaderPay;

  @NonNull
  public final CitiTabLayout citiTabLayoutPay;

  @NonNull
  public final CitiTabLayoutToggle citiTabLayoutPayToggle;

  @NonNull
  public final RecyclerView citiTabLayoutShimmer;

  @NonNull
  public final CitiViewPager citiViewPager;

  @NonNull
  public final LinearLayout llTabHolder;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Written only through setViewModel. It stays null until that is called, and getViewModel can
   * return null.
   */
  @Bindable
  protected P2pTransferViewModel mViewModel;

  protected FragmentTboaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView citiHeaderPay, CitiTabLayout citiTabLayoutPay,
      CitiTabLayoutToggle citiTabLayoutPayToggle, RecyclerView citiTabLayoutShimmer,
      CitiViewPager citiViewPager,
      LinearLayout llTabHolder, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiHeaderPay = citiHeaderPay;
    this.citiTabLayoutPay = citiTabLayoutPay;
    this.citiTabLayoutPayToggle = citiTabLayoutPayToggle;
    this.citiTabLayoutShimmer = citiTabLayoutShimmer;
    this.citiViewPager = citiViewPager;
    this.llTabHolder = llTabHolder;
    this.parent = parent;
  }

  public abstract void setViewModel(@Nullable P2pTransferViewModel viewModel);

  @Nullable
  public P2pTransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTboaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points all delegate with DataBindingUtil's default component.
    // Behaviour changes made there apply to every overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTboaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTboaBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTboaBaseBinding>inflateInternal(inflater, R.layout.fragment_tboa_base, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller owns attaching the root and
    // applying layout params.
    return ViewDataBinding.<FragmentTboaBaseBinding>inflateInternal(inflater, R.layout.fragment_tboa_base, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTboaBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_tboa_base. The cast relies on the layout id
    // matching.
    return (FragmentTboaBaseBinding)bind(component, view, R.layout.fragment_tboa_base);
  }
}
