/*
 * Declares typed handles for the PayNow contact list layout and a PayNowViewModel slot, together
 * with bind and inflate factories for AppResources.layout.fragment_paynow_contact_list. The
 * handles cover the header, search view, contact recycler view, footer, error view, loading and
 * overlay containers, disclaimer text and a plain View. The constructor stores views a subclass
 * has already located. setViewmodel is abstract so the subclass decides how a new view model is
 * recorded and rebound, while getViewmodel reads mViewmodel directly. Factories without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that
 * do the work.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

import paynow.viewmodel.PayNowViewModel;

public abstract class FragmentPaynowContactListBinding extends ViewDataBinding {
  public final CitiHeaderView citiHeaderPaynow;

  public final CitiSearchView citiSearchViewPayNowContact;

  public final RelativeLayout contactListFooterLayout;

  public final TextView emptySearch;

  public final CitiErrorView errorView;

  public final FrameLayout overlayLayout;

  public final RecyclerView payNowContactList;

  public final LinearLayout payNowContactListView;

  public final CitiButton paynowLink;

  public final RelativeLayout rlParentLayout;

  public final RelativeLayout transparentLoading;

  public final TextView tvNfiDisclaimer;

  /**
   * Typed only as View, so code that needs a specific widget API must cast it.
   */
  public final View vvDisabled;

  /**
   * Null until the subclass's setViewmodel stores a value; getViewmodel returns it unchanged.
   */
  @Bindable
  protected PayNowViewModel mViewmodel;

  protected FragmentPaynowContactListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView citiHeaderPaynow,
      CitiSearchView citiSearchViewPayNowContact, RelativeLayout contactListFooterLayout,
      TextView emptySearch, CitiErrorView errorView, FrameLayout overlayLayout,
      RecyclerView payNowContactList, LinearLayout payNowContactListView, CitiButton paynowLink,
      RelativeLayout rlParentLayout, RelativeLayout transparentLoading, TextView tvNfiDisclaimer,
      View vvDisabled) {
    // Each handle is final, so it is assigned once here, in the order the subclass passes the
    // views, and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.citiHeaderPaynow = citiHeaderPaynow;
    this.citiSearchViewPayNowContact = citiSearchViewPayNowContact;
    this.contactListFooterLayout = contactListFooterLayout;
    this.emptySearch = emptySearch;
    this.errorView = errorView;
    this.overlayLayout = overlayLayout;
    this.payNowContactList = payNowContactList;
    this.payNowContactListView = payNowContactListView;
    this.paynowLink = paynowLink;
    this.rlParentLayout = rlParentLayout;
    this.transparentLoading = transparentLoading;
    this.tvNfiDisclaimer = tvNfiDisclaimer;
    this.vvDisabled = vvDisabled;
  }

  public abstract void setViewmodel(PayNowViewModel viewmodel);

  public PayNowViewModel getViewmodel() {
    return mViewmodel;
  }

  public static FragmentPaynowContactListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding produced for fragment_paynow_contact_list is of this type.
   */
  @Deprecated
  public static FragmentPaynowContactListBinding bind(View view,
      Object component) {
    return (FragmentPaynowContactListBinding)bind(component, view, AppResources.layout.fragment_paynow_contact_list);
  }

  public static FragmentPaynowContactListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the caller adds the returned view to root, which still supplies layout
   * parameters when non-null.
   */
  public static FragmentPaynowContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaynowContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentPaynowContactListBinding)inflateInternal(inflater, AppResources.layout.fragment_paynow_contact_list, root, attachToRoot, component);
  }

  /**
   * A null parent with attachToRoot false gives a detached view with no parent layout parameters.
   */
  @Deprecated
  public static FragmentPaynowContactListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentPaynowContactListBinding)inflateInternal(inflater, AppResources.layout.fragment_paynow_contact_list, null, false, component);
  }
}
