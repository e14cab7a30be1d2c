/*
 * Declares the abstract binding for a help category row: one text view plus two bindable
 * variables, a group item and a view model. It also declares the static inflate and bind entry
 * points for this layout. Getters read the protected fields directly, while the setters are left
 * to a subclass, which records which variable changed. The static forms without a component pass
 * DataBindingUtil's default component to the deprecated forms with this layout's id.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import app.help.HelpGroupsViewModel;

/**
 * Binding of layout help_support_category_item: its views by id and its bindable variables.
 */
public abstract class HelpSupportCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryItem;

  /**
   * Set by the subclass setter; the getter returns it as last stored, null before any set.
   */
  @Bindable
  @Nullable
  protected HelpGroupItem mGroupItem;

  /**
   * Stored alongside the item; the getter returns the last value set.
   */
  @Bindable
  @Nullable
  protected HelpGroupsViewModel mViewModel;

  /**
   * The text view comes from the subclass's mapped array; _localFieldCount is its number of
   * watched observables.
   */
  protected HelpSupportCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryItem = categoryItem;
  }

  @Nullable
  public HelpGroupItem getGroupItem() {
    return mGroupItem;
  }

  public abstract void setGroupItem(@Nullable HelpGroupItem groupItem);

  @Nullable
  public HelpGroupsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HelpGroupsViewModel viewModel);

  @NonNull
  public static HelpSupportCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so it builds the same binding as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated row.
    return (HelpSupportCategoryItemBinding)inflateInternal(inflater, R.layout.help_support_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSupportCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being a root inflated from help_support_category_item.
    return (HelpSupportCategoryItemBinding)bind(component, view, R.layout.help_support_category_item);
  }
}
