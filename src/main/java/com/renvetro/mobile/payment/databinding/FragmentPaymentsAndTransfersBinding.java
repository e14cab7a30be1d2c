/*
 * Declares typed view handles and a view-model slot for the payments and transfers layout, plus
 * static factories. bind wraps a view that is already inflated, and inflate inflates
 * AppResources.layout.fragment_payments_and_transfers. Every factory without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes
 * one, so both paths end in the ViewDataBinding helpers and a cast to this type. The constructor
 * only stores views a subclass has already located. setViewmodel is abstract so the subclass can
 * record which bindings need refreshing, while getViewmodel reads the shared mViewmodel field
 * directly.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentPaymentsAndTransfersBinding extends ViewDataBinding {
  public final Button btnManagePayee;

  /**
   * The subclass fills this handle with the view registered under the container_frequent_payment
   * id, not an id matching the field name.
   */
  public final FrameLayout containerSylaVo;

  public final CitiFullScreenLoader fullScreenLoader;

  public final LinearLayout layoutSecItem1;

  public final LinearLayout layoutSecItem2;

  public final LinearLayout layoutSecItem3;

  public final LinearLayout llTertiary;

  public final RelativeLayout parent;

  public final RelativeLayout parentDashboard;

  public final CitiHeaderView paymentsTransfersHeader;

  public final RecyclerView paymentsTransfersRecyclerView;

  public final RelativeLayout pntSecondaryTransfer;

  public final RelativeLayout pntTertiaryTransfer;

  public final RelativeLayout relBottomWlFp;

  public final RecyclerView rvNewSecondaryItems;

  public final RecyclerView rvNewTertiaryItems;

  public final CitiBanner worldLinkBanner;

  /**
   * Written only by the subclass's setViewmodel, which also marks the bindings dirty; it stays
   * null until a view model is set, and getViewmodel returns it unchanged.
   */
  @Bindable
  protected PaymentsViewModel mViewmodel;

  protected FragmentPaymentsAndTransfersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnManagePayee, FrameLayout containerSylaVo,
      CitiFullScreenLoader fullScreenLoader, LinearLayout layoutSecItem1,
      LinearLayout layoutSecItem2, LinearLayout layoutSecItem3, LinearLayout llTertiary,
      RelativeLayout parent, RelativeLayout parentDashboard, CitiHeaderView paymentsTransfersHeader,
      RecyclerView paymentsTransfersRecyclerView, RelativeLayout pntSecondaryTransfer,
      RelativeLayout pntTertiaryTransfer, RelativeLayout relBottomWlFp,
      RecyclerView rvNewSecondaryItems, RecyclerView rvNewTertiaryItems,
      CitiBanner worldLinkBanner) {
    // _localFieldCount reserves observable slots in the base class; the subclass passes 2, one for
    // the outer content map and one for the nested menu map.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManagePayee = btnManagePayee;
    this.containerSylaVo = containerSylaVo;
    this.fullScreenLoader = fullScreenLoader;
    this.layoutSecItem1 = layoutSecItem1;
    this.layoutSecItem2 = layoutSecItem2;
    this.layoutSecItem3 = layoutSecItem3;
    this.llTertiary = llTertiary;
    this.parent = parent;
    this.parentDashboard = parentDashboard;
    this.paymentsTransfersHeader = paymentsTransfersHeader;
    this.paymentsTransfersRecyclerView = paymentsTransfersRecyclerView;
    this.pntSecondaryTransfer = pntSecondaryTransfer;
    this.pntTertiaryTransfer = pntTertiaryTransfer;
    this.relBottomWlFp = relBottomWlFp;
    this.rvNewSecondaryItems = rvNewSecondaryItems;
    this.rvNewTertiaryItems = rvNewTertiaryItems;
    this.worldLinkBanner = worldLinkBanner;
  }

  public abstract void setViewmodel(PaymentsViewModel viewmodel);

  public PaymentsViewModel getViewmodel() {
    return mViewmodel;
  }

  public static FragmentPaymentsAndTransfersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding that bind produces for this layout id is of this type; a view
   * inflated from another layout breaks that assumption.
   */
  @Deprecated
  public static FragmentPaymentsAndTransfersBinding bind(View view,
      Object component) {
    return (FragmentPaymentsAndTransfersBinding)bind(component, view, AppResources.layout.fragment_payments_and_transfers);
  }

  public static FragmentPaymentsAndTransfersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the root only supplies layout parameters and the caller adds the
   * returned view itself; with true it is attached immediately.
   */
  public static FragmentPaymentsAndTransfersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentsAndTransfersBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentPaymentsAndTransfersBinding)inflateInternal(inflater, AppResources.layout.fragment_payments_and_transfers, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the inflated view comes back detached and
   * without parent layout parameters.
   */
  @Deprecated
  public static FragmentPaymentsAndTransfersBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentPaymentsAndTransfersBinding)inflateInternal(inflater, AppResources.layout.fragment_payments_and_transfers, null, false, component);
  }
}
