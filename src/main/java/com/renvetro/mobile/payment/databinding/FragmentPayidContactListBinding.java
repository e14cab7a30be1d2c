/*
 * Declares typed view handles and a PayIdViewModel slot for the PayID contact list layout, plus
 * static inflate and bind entry points that all resolve to the fragment_payid_contact_list layout
 * resource. A concrete subclass implements setViewmodel and fills the final view fields through
 * the protected constructor. The overloads without a component forward to the deprecated ones,
 * passing DataBindingUtil's default component, so callers normally use inflate(inflater, parent,
 * attach) or bind(view).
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
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

import payid.PayIdViewModel;

public abstract class FragmentPayidContactListBinding extends ViewDataBinding {
  public final CitiHeaderView citiHeaderView;

  public final CitiSearchView citiSearchViewPayIdContact;

  public final RelativeLayout contactErrorLayout;

  public final TextView emptyContactView;

  public final CitiErrorView errorView;

  public final FrameLayout overlayLayout;

  public final CitiButton paynowLink;

  public final RecyclerView recyclerViewContactList;

  public final LinearLayout recyclerViewContactListView;

  public final RelativeLayout transparentLoading;

  public final TextView tvPhoneNumberHint;

  public final View vvDisabled;

  /**
   * Marked bindable so a setter can notify listeners under the viewmodel property id. getViewmodel
   * returns whatever was last stored, or null before any set.
   */
  @Bindable
  protected PayIdViewModel mViewmodel;

  /**
   * Each view argument is stored unchanged in the matching public final field, so the handles stay
   * fixed for the life of the binding. _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected FragmentPayidContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView citiHeaderView, CitiSearchView citiSearchViewPayIdContact,
      RelativeLayout contactErrorLayout, TextView emptyContactView, CitiErrorView errorView,
      FrameLayout overlayLayout, CitiButton paynowLink, RecyclerView recyclerViewContactList,
      LinearLayout recyclerViewContactListView, RelativeLayout transparentLoading,
      TextView tvPhoneNumberHint, View vvDisabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiHeaderView = citiHeaderView;
    this.citiSearchViewPayIdContact = citiSearchViewPayIdContact;
    this.contactErrorLayout = contactErrorLayout;
    this.emptyContactView = emptyContactView;
    this.errorView = errorView;
    this.overlayLayout = overlayLayout;
    this.paynowLink = paynowLink;
    this.recyclerViewContactList = recyclerViewContactList;
    this.recyclerViewContactListView = recyclerViewContactListView;
    this.transparentLoading = transparentLoading;
    this.tvPhoneNumberHint = tvPhoneNumberHint;
    this.vvDisabled = vvDisabled;
  }

  public abstract void setViewmodel(PayIdViewModel viewmodel);

  public PayIdViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  public static FragmentPayidContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayidContactListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPayidContactListBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payid_contact_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and gets no layout parameters from a
   * parent.
   */
  public static FragmentPayidContactListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayidContactListBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPayidContactListBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_payid_contact_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast in the
   * two-argument overload relies on the view coming from fragment_payid_contact_list.
   */
  public static FragmentPayidContactListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayidContactListBinding bind(View view, Object component) {
    return (FragmentPayidContactListBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_payid_contact_list);
  }
}
