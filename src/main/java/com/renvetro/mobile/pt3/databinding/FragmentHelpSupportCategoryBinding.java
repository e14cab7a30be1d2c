/*
 * Declares the typed binding for the help category layout. It exposes each view the layout gives
 * an ID or binds, plus two bindable variables: a group item and a groups view model. Callers get
 * an instance from the static inflate or bind factories, which all go through the data binding
 * library with this layout's resource ID, and then set the variables.
 * FragmentHelpSupportCategoryBindingImpl implements the setters and turns the variables into view
 * text.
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
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;

import app.help.HelpGroupsViewModel;

public abstract class FragmentHelpSupportCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout HelpLicensing;

  @NonNull
  public final TextView HelpPrivacy;

  @NonNull
  public final TextView HelpPrivacy1;

  @NonNull
  public final TextView HelpPrivacy2;

  @NonNull
  public final RecyclerView HelpRCCategories;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView helpFaqBack;

  /**
   * Backing field for the group item variable, null until set. The subclass setter writes it, and
   * both getModelObject and the binding pass read it.
   */
  @Bindable
  protected HelpGroupItem mModelObject;

  @Bindable
  protected HelpGroupsViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable objects the binding can track at once. The subclass
   * passes 2, one for each nested content map it listens to.
   */
  protected FragmentHelpSupportCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout HelpLicensing, TextView HelpPrivacy,
      TextView HelpPrivacy1, TextView HelpPrivacy2, RecyclerView HelpRCCategories,
      LinearLayout bottomLayout, RelativeLayout header, ImageView helpFaqBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HelpLicensing = HelpLicensing;
    this.HelpPrivacy = HelpPrivacy;
    this.HelpPrivacy1 = HelpPrivacy1;
    this.HelpPrivacy2 = HelpPrivacy2;
    this.HelpRCCategories = HelpRCCategories;
    this.bottomLayout = bottomLayout;
    this.header = header;
    this.helpFaqBack = helpFaqBack;
  }

  public abstract void setModelObject(@Nullable HelpGroupItem modelObject);

  @Nullable
  public HelpGroupItem getModelObject() {
    return mModelObject;
  }

  public abstract void setViewmodel(@Nullable HelpGroupsViewModel viewmodel);

  @Nullable
  public HelpGroupsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentHelpSupportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one. The inflated view is
    // attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpSupportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpSupportCategoryBinding>inflateInternal(inflater, R.layout.fragment_help_support_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHelpSupportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root view comes back unattached and its layout parameters are
    // not resolved against a container.
    return ViewDataBinding.<FragmentHelpSupportCategoryBinding>inflateInternal(inflater, R.layout.fragment_help_support_category, null, false, component);
  }

  public static FragmentHelpSupportCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpSupportCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding type that the library's bind returns to this
    // binding.
    return (FragmentHelpSupportCategoryBinding)bind(component, view, R.layout.fragment_help_support_category);
  }
}
