/*
 * Declares the typed binding for the get-in-touch customers layout. It exposes the footer text
 * views, body text, a custom header view and a list, with one bindable variable of type
 * HelpSupportViewModel3. The static inflate and bind factories hand this layout's resource ID to
 * the data binding library. setViewmodel is abstract, so a concrete subclass supplies the update
 * logic.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

import app.help.HelpSupportViewModel3;

public abstract class FragmentHelpSupportGetintouchCustomersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout HelpLicensing;

  @NonNull
  public final TextView HelpPrivacy;

  @NonNull
  public final TextView HelpPrivacy1;

  @NonNull
  public final TextView HelpPrivacy2;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout bodyTextLayout;

  @NonNull
  public final CitiHeaderView headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewmodel is called on the concrete binding.
   */
  @Bindable
  protected HelpSupportViewModel3 mViewmodel;

  /**
   * _localFieldCount comes from the concrete subclass and sizes the table of observables the base
   * class can track.
   */
  protected FragmentHelpSupportGetintouchCustomersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout HelpLicensing, TextView HelpPrivacy,
      TextView HelpPrivacy1, TextView HelpPrivacy2, TextView bodyText, LinearLayout bodyTextLayout,
      CitiHeaderView headerTextView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HelpLicensing = HelpLicensing;
    this.HelpPrivacy = HelpPrivacy;
    this.HelpPrivacy1 = HelpPrivacy1;
    this.HelpPrivacy2 = HelpPrivacy2;
    this.bodyText = bodyText;
    this.bodyTextLayout = bodyTextLayout;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract because dirty-state tracking and rebinding live in the concrete binding class.
   */
  public abstract void setViewmodel(@Nullable HelpSupportViewModel3 viewmodel);

  @Nullable
  public HelpSupportViewModel3 getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentHelpSupportGetintouchCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpSupportGetintouchCustomersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportGetintouchCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout through the library, attaching it to root only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<FragmentHelpSupportGetintouchCustomersBinding>inflateInternal(inflater, R.layout.fragment_help_support_getintouch_customers, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportGetintouchCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached hierarchy. With no parent, the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<FragmentHelpSupportGetintouchCustomersBinding>inflateInternal(inflater, R.layout.fragment_help_support_getintouch_customers, null, false, component);
  }

  public static FragmentHelpSupportGetintouchCustomersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSupportGetintouchCustomersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base binding type that the library returns to this layout's binding.
    return (FragmentHelpSupportGetintouchCustomersBinding)bind(component, view, R.layout.fragment_help_support_getintouch_customers);
  }
}
