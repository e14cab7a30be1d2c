/*
 * Typed binding for the learn more screen. It exposes a header view used as the done button, the
 * root layout, a scroll view and three text views. It holds a bindable PasswordLearnMoreViewModel
 * under the accessors setViewmodel and getViewmodel. The concrete binding fills the title and the
 * second content text from that view model's content map. All static inflate and bind overloads
 * end in ViewDataBinding helpers keyed by R.layout.fragment_learn_more, and the ones without a
 * component pass the default component.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView svPreLoginTermsAndCond;

  @NonNull
  public final TextView tvLearnMoreTitle;

  @NonNull
  public final TextView tvPreLoginTermsContent1;

  @NonNull
  public final TextView tvPreLoginTermsContent2;

  /**
   * The field is named mViewmodel, so its accessors are setViewmodel and getViewmodel rather than
   * setViewModel.
   */
  @Bindable
  protected PasswordLearnMoreViewModel mViewmodel;

  /**
   * The subclass passes 2 for _localFieldCount, one for each observable map it watches.
   */
  protected FragmentLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView doneButton, RelativeLayout rootLayout, ScrollView svPreLoginTermsAndCond,
      TextView tvLearnMoreTitle, TextView tvPreLoginTermsContent1,
      TextView tvPreLoginTermsContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.rootLayout = rootLayout;
    this.svPreLoginTermsAndCond = svPreLoginTermsAndCond;
    this.tvLearnMoreTitle = tvLearnMoreTitle;
    this.tvPreLoginTermsContent1 = tvPreLoginTermsContent1;
    this.tvPreLoginTermsContent2 = tvPreLoginTermsContent2;
  }

  /**
   * The concrete version stores the model, sets a dirty bit and requests a rebind, so the texts
   * refresh on the next binding pass.
   */
  public abstract void setViewmodel(@Nullable PasswordLearnMoreViewModel viewmodel);

  @Nullable
  public PasswordLearnMoreViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_learn_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<FragmentLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_learn_more, null, false, component);
  }

  public static FragmentLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLearnMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_learn_more layout.
    return (FragmentLearnMoreBinding)bind(component, view, R.layout.fragment_learn_more);
  }
}
