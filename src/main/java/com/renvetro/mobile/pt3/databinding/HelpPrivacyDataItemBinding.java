/*
 * Declares the view handles of the help privacy list item layout and two bindable slots, one for
 * the item's data and one for a view model. It also provides static entry points that bind or
 * inflate help_privacy_data_item. Overloads without a component fetch the default binding
 * component and forward to deprecated overloads that call the base class and cast. Only
 * categoryItem and tvhyperLink are exposed as fields; the subclass keeps the header and
 * description text views itself and fills them from mGroupItem.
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

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem;

import app.help.HelpPrivacyViewModel;

public abstract class HelpPrivacyDataItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryItem;

  @NonNull
  public final TextView tvhyperLink;

  /**
   * Null until setGroupItem runs; the concrete setter also marks the binding dirty so the texts
   * refresh.
   */
  @Bindable
  @Nullable
  protected HelpPrivacyDataItem mGroupItem;

  /**
   * Exposed through getViewModel; its setter is abstract here.
   */
  @Bindable
  @Nullable
  protected HelpPrivacyViewModel mViewModel;

  /**
   * Only two views arrive as parameters; the layout's other bound views are held privately by the
   * subclass.
   */
  protected HelpPrivacyDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryItem, TextView tvhyperLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryItem = categoryItem;
    this.tvhyperLink = tvhyperLink;
  }

  @NonNull
  public static HelpPrivacyDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpPrivacyDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public HelpPrivacyDataItem getGroupItem() {
    return mGroupItem;
  }

  /**
   * Abstract so the subclass can pair the assignment with its dirty-flag and notification steps.
   */
  public abstract void setGroupItem(@Nullable HelpPrivacyDataItem groupItem);

  @Nullable
  public HelpPrivacyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HelpPrivacyViewModel viewModel);

  @Deprecated
  public static HelpPrivacyDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpPrivacyDataItemBinding)bind(component, view, R.layout.help_privacy_data_item);
  }

  @Deprecated
  public static HelpPrivacyDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HelpPrivacyDataItemBinding)inflateInternal(inflater, R.layout.help_privacy_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpPrivacyDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpPrivacyDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent; the caller attaches it.
    return (HelpPrivacyDataItemBinding)inflateInternal(inflater, R.layout.help_privacy_data_item, null, false, component);
  }
}
