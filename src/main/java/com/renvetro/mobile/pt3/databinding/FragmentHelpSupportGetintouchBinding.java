/*
 * Declares the typed binding for the get-in-touch help layout. It holds references to the header,
 * scroll area, list, contact text views and footer text views, plus one bindable variable, the
 * get-in-touch view model. Instances come from the static inflate and bind factories, which pass
 * this layout's resource ID to the data binding library. FragmentHelpSupportGetintouchBindingImpl
 * supplies the concrete class, fills the view fields from its mapped array and implements
 * setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;

import app.help.GetInTouch210ViewModel;

public abstract class FragmentHelpSupportGetintouchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout HelpGetintouchRL;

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
  public final TextView helpGetintouchAddress;

  @NonNull
  public final TextView helpGetintouchBankname;

  @NonNull
  public final TextView helpGetintouchPhoneno;

  @NonNull
  public final LinearLayout llGetintouchBottomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView txtGeneralEntry;

  /**
   * Holds the view model last passed to setViewmodel, or null. The subclass reads it on each
   * binding pass.
   */
  @Bindable
  protected GetInTouch210ViewModel mViewmodel;

  /**
   * Views arrive already cast by the subclass, in this parameter order. Where neighbouring
   * parameters share a type, a mismatch there would put views in the wrong fields without a
   * compile error.
   */
  protected FragmentHelpSupportGetintouchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout HelpGetintouchRL, LinearLayout HelpLicensing,
      TextView HelpPrivacy, TextView HelpPrivacy1, TextView HelpPrivacy2, RelativeLayout header,
      TextView headerText, ImageView helpFaqBack, TextView helpGetintouchAddress,
      TextView helpGetintouchBankname, TextView helpGetintouchPhoneno,
      LinearLayout llGetintouchBottomView, RecyclerView recyclerView, ScrollView scrollview,
      TextView txtGeneralEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HelpGetintouchRL = HelpGetintouchRL;
    this.HelpLicensing = HelpLicensing;
    this.HelpPrivacy = HelpPrivacy;
    this.HelpPrivacy1 = HelpPrivacy1;
    this.HelpPrivacy2 = HelpPrivacy2;
    this.header = header;
    this.headerText = headerText;
    this.helpFaqBack = helpFaqBack;
    this.helpGetintouchAddress = helpGetintouchAddress;
    this.helpGetintouchBankname = helpGetintouchBankname;
    this.helpGetintouchPhoneno = helpGetintouchPhoneno;
    this.llGetintouchBottomView = llGetintouchBottomView;
    this.recyclerView = recyclerView;
    this.scrollview = scrollview;
    this.txtGeneralEntry = txtGeneralEntry;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so text changes appear on
   * the next binding pass rather than immediately.
   */
  public abstract void setViewmodel(@Nullable GetInTouch210ViewModel viewmodel);

  @Nullable
  public GetInTouch210ViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentHelpSupportGetintouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpSupportGetintouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportGetintouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the library creates for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentHelpSupportGetintouchBinding>inflateInternal(inflater, R.layout.fragment_help_support_getintouch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportGetintouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view hierarchy comes back detached, for callers that
    // add it themselves.
    return ViewDataBinding.<FragmentHelpSupportGetintouchBinding>inflateInternal(inflater, R.layout.fragment_help_support_getintouch, null, false, component);
  }

  public static FragmentHelpSupportGetintouchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSupportGetintouchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout. The cast narrows the library's base
    // return type.
    return (FragmentHelpSupportGetintouchBinding)bind(component, view, R.layout.fragment_help_support_getintouch);
  }
}
