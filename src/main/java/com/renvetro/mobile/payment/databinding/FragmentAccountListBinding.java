/*
 * Gives callers typed, non-null references to the account picker's root layout, header,
 * description block and account list, plus static ways to inflate or bind it. The plain inflate
 * and bind calls supply DataBindingUtil's default component and pass the call to the deprecated
 * overloads. Those overloads give R.layout.fragment_account_list to ViewDataBinding. Unlike the
 * other fields, parent is the layout's root view itself. It is declared first but is the last
 * constructor argument.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_account_list, the source-account picker of PaymentAccountSelectionFragment: header, description and the account list.
 */
public abstract class FragmentAccountListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final CitiHeaderView header1;

  @NonNull
  public final LinearLayout llParentDescriptionTxt;

  @NonNull
  public final TextView descriptionTxtView;

  @NonNull
  public final RecyclerView cardsList;

  /**
   * Parameters are matched by position, not by name. A subclass must pass header, description
   * container, description text, list and root in exactly this order; otherwise each field gets
   * the wrong view, or a cast in the subclass fails first.
   */
  protected FragmentAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView header1, LinearLayout llParentDescriptionTxt, TextView descriptionTxtView, RecyclerView cardsList, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header1 = header1;
    this.llParentDescriptionTxt = llParentDescriptionTxt;
    this.descriptionTxtView = descriptionTxtView;
    this.cardsList = cardsList;
    this.parent = parent;
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, root is used only to resolve the
   * layout params of the layout's root element.
   */
  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountListBinding>inflateInternal(inflater, R.layout.fragment_account_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccountListBinding)bind(component, view, R.layout.fragment_account_list);
  }
}
