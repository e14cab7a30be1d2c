/*
 * Gives typed access to the twelve views of the fragment_client_advisor_warning layout, among them
 * a warning icon, title and description text, a terms checkbox with its text, and cancel and
 * continue buttons. Unlike the other bindings in this package it carries no view model or other
 * variable, so the view fields are its whole surface. The static inflate and bind methods fill in
 * DataBindingUtil's default component where omitted and forward to the deprecated overloads, which
 * give this layout's id to ViewDataBinding so it can inflate or wrap the views and build the
 * concrete subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentClientAdvisorWarningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final CUCiruclarProgressButton cancelButton;

  @NonNull
  public final CheckBox cbTerms;

  /**
   * Also the layout's root view: the concrete subclass fills it from slot 0 and clears its tag.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CUCiruclarProgressButton continueButton;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final LinearLayout llCbTerms;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * Parameters arrive in alphabetical order of field name, which the subclass must match when
   * pulling views out of its slot array.
   */
  protected FragmentClientAdvisorWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSection, CUCiruclarProgressButton cancelButton,
      CheckBox cbTerms, RelativeLayout container, CUCiruclarProgressButton continueButton,
      ImageView ivWarningIcon, LinearLayout llCbTerms, ScrollView scrollView, TextView tvDescription,
      TextView tvTerms, TextView tvTitle, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.cancelButton = cancelButton;
    this.cbTerms = cbTerms;
    this.container = container;
    this.continueButton = continueButton;
    this.ivWarningIcon = ivWarningIcon;
    this.llCbTerms = llCbTerms;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @NonNull
  public static FragmentClientAdvisorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientAdvisorWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientAdvisorWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClientAdvisorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientAdvisorWarningBinding>inflateInternal(inflater, R.layout.fragment_client_advisor_warning, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentClientAdvisorWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a hierarchy itself.
    return ViewDataBinding.<FragmentClientAdvisorWarningBinding>inflateInternal(inflater, R.layout.fragment_client_advisor_warning, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentClientAdvisorWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view inflated from this layout instead of inflating a new one; the cast
    // relies on the layout id matching.
    return (FragmentClientAdvisorWarningBinding)bind(component, view, R.layout.fragment_client_advisor_warning);
  }
}
