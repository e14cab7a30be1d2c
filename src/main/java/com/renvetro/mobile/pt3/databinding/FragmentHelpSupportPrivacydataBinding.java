/*
 * Abstract binding for the fragment_help_support_privacydata layout: it holds final references to
 * nine views and a @Bindable HelpPrivacyViewModel, while a subclass supplies setViewmodel and the
 * actual binding. Static inflate and bind overloads create or attach a binding for that layout
 * through ViewDataBinding and cast the result to this type. When no component is given they use
 * the default DataBindingComponent.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;

import app.help.HelpPrivacyViewModel;

public abstract class FragmentHelpSupportPrivacydataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout HelpLicensing;

  @NonNull
  public final TextView HelpPrivacy;

  @NonNull
  public final TextView HelpPrivacy1;

  @NonNull
  public final TextView HelpPrivacy2;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView helpFaqBack;

  @NonNull
  public final LinearLayout llGetintouchBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HelpPrivacyViewModel mViewmodel;

  /**
   * Views arrive already located; _localFieldCount tells ViewDataBinding how many observable slots
   * to reserve.
   */
  protected FragmentHelpSupportPrivacydataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout HelpLicensing, TextView HelpPrivacy, TextView HelpPrivacy1,
      TextView HelpPrivacy2, RelativeLayout header, TextView headerText, ImageView helpFaqBack,
      LinearLayout llGetintouchBottomView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HelpLicensing = HelpLicensing;
    this.HelpPrivacy = HelpPrivacy;
    this.HelpPrivacy1 = HelpPrivacy1;
    this.HelpPrivacy2 = HelpPrivacy2;
    this.header = header;
    this.headerText = headerText;
    this.helpFaqBack = helpFaqBack;
    this.llGetintouchBottomView = llGetintouchBottomView;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass implementation stores the value, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable HelpPrivacyViewModel viewmodel);

  @Nullable
  public HelpPrivacyViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static FragmentHelpSupportPrivacydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpSupportPrivacydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding type that belongs to this layout id.
    return (FragmentHelpSupportPrivacydataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_privacydata, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpSupportPrivacydataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpSupportPrivacydataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the root view itself.
    return (FragmentHelpSupportPrivacydataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_privacydata, null, false, component);
  }

  @NonNull
  public static FragmentHelpSupportPrivacydataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentHelpSupportPrivacydataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view of this layout; the method is declared @Nullable, so
    // callers should handle a null result.
    return (FragmentHelpSupportPrivacydataBinding)ViewDataBinding.bind(component, view, R.layout.fragment_help_support_privacydata);
  }
}
