/*
 * Declares the abstract binding for a help enquiry row: two text views for numbers plus a contact
 * entry and a view model as bindable variables. It also declares the static inflate and bind entry
 * points for this layout. The getters read the protected fields directly, and a subclass provides
 * the setters that flag changes. The static forms without a component pass DataBindingUtil's
 * default component to the deprecated forms, which use this layout's resource id.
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
import com.renvetro.mobile.pt3.starter.help_support.model.ContactEntry;
import app.help.HelpSupportViewModel3;

/**
 * Binding of layout help_support_enquiry_item: its views by id and its bindable variables.
 */
public abstract class HelpSupportEnquiryItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass from the entry's dial number.
   */
  @NonNull
  public final TextView firstNumber;

  /**
   * No variable writes to this view in the subclass; callers set it through this field.
   */
  @NonNull
  public final TextView secondNumber;

  /**
   * Holds the entry last set; null until a setter runs.
   */
  @Bindable
  @Nullable
  protected ContactEntry mEnquiryItem;

  @Bindable
  @Nullable
  protected HelpSupportViewModel3 mViewmodel;

  /**
   * Both TextViews arrive already cast from the subclass's mapped array.
   */
  protected HelpSupportEnquiryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstNumber, TextView secondNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNumber = firstNumber;
    this.secondNumber = secondNumber;
  }

  @Nullable
  public ContactEntry getEnquiryItem() {
    return mEnquiryItem;
  }

  public abstract void setEnquiryItem(@Nullable ContactEntry enquiryItem);

  @Nullable
  public HelpSupportViewModel3 getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable HelpSupportViewModel3 viewmodel);

  @NonNull
  public static HelpSupportEnquiryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportEnquiryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false lets root size the row without adding it.
    return (HelpSupportEnquiryItemBinding)inflateInternal(inflater, R.layout.help_support_enquiry_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSupportEnquiryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportEnquiryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root inflated from help_support_enquiry_item for the cast to hold.
    return (HelpSupportEnquiryItemBinding)bind(component, view, R.layout.help_support_enquiry_item);
  }
}
