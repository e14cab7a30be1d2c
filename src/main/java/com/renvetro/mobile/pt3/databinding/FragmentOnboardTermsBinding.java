/*
 * Declares the typed view holder for the onboarding terms layout. It keeps final references to a
 * header view, the root RelativeLayout, a scroll view and the title and body text views, along
 * with the bindable TermsViewModel. Callers get an instance from inflate or bind. The overloads
 * without a component add DataBindingUtil's default one, and every path ends in the base class's
 * inflateInternal or bind with the fragment_onboard_terms layout. The subclass implements
 * setViewmodel and fills the views.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.TermsViewModel;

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

public abstract class FragmentOnboardTermsBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView svTermsAndCondPre;

  @NonNull
  public final TextView tvTermsAndCondContent;

  @NonNull
  public final TextView tvTermsAndCondTitle;

  /**
   * Only the subclass's setViewmodel assigns this. getViewmodel returns it as is, so it stays null
   * until a model is set.
   */
  @Bindable
  protected TermsViewModel mViewmodel;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observable slots to reserve for change listeners.
   */
  protected FragmentOnboardTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView doneButton, RelativeLayout rootLayout, ScrollView svTermsAndCondPre,
      TextView tvTermsAndCondContent, TextView tvTermsAndCondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.rootLayout = rootLayout;
    this.svTermsAndCondPre = svTermsAndCondPre;
    this.tvTermsAndCondContent = tvTermsAndCondContent;
    this.tvTermsAndCondTitle = tvTermsAndCondTitle;
  }

  public abstract void setViewmodel(@Nullable TermsViewModel viewmodel);

  @Nullable
  public TermsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentOnboardTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Both overloads without a component pass DataBindingUtil's default component, so they share
    // the code path of the deprecated overloads that take a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardTermsBinding>inflateInternal(inflater, R.layout.fragment_onboard_terms, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout detached, so the caller must add the returned
    // root view to a hierarchy itself.
    return ViewDataBinding.<FragmentOnboardTermsBinding>inflateInternal(inflater, R.layout.fragment_onboard_terms, null, false, component);
  }

  @NonNull
  public static FragmentOnboardTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds a general binding for the fragment_onboard_terms layout id. The cast
    // expects view to be the root of that layout.
    return (FragmentOnboardTermsBinding)bind(component, view, R.layout.fragment_onboard_terms);
  }
}
