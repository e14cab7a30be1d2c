/*
 * Gives typed access to the three views of the amount-entry disclaimer layout: an info icon, a
 * text view and the linear layout that encloses them. Callers get an instance either by inflating
 * the layout through an inflate overload or by wrapping an already inflated root through bind.
 * Every overload ends in the library's inflateInternal or bind with the same layout resource id.
 * The concrete subclass fills the view fields once in its constructor, and they are final
 * afterward.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public abstract class LayoutAmountEntryDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInfoDisclaimer;

  @NonNull
  public final LinearLayout llDisclaimerAmountEntry;

  @NonNull
  public final TextView txtInfo;

  /**
   * Receives views the subclass has already found in the tree; _localFieldCount sizes the
   * library's table of observed fields and goes straight to the parent.
   */
  protected LayoutAmountEntryDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInfoDisclaimer, LinearLayout llDisclaimerAmountEntry,
      TextView txtInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfoDisclaimer = ivInfoDisclaimer;
    this.llDisclaimerAmountEntry = llDisclaimerAmountEntry;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public static LayoutAmountEntryDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set app-wide, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAmountEntryDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAmountEntryDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAmountEntryDisclaimerBinding>inflateInternal(inflater, AppResources.layout.layout_amount_entry_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAmountEntryDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view standalone, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<LayoutAmountEntryDisclaimerBinding>inflateInternal(inflater, AppResources.layout.layout_amount_entry_disclaimer, null, false, component);
  }

  public static LayoutAmountEntryDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAmountEntryDisclaimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the binding class from the layout id; the cast assumes view is the root
    // of this layout.
    return (LayoutAmountEntryDisclaimerBinding)bind(component, view, AppResources.layout.layout_amount_entry_disclaimer);
  }
}
