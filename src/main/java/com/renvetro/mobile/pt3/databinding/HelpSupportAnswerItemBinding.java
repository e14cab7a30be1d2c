/*
 * Declares the binding type for the help support answer item layout. It exposes no view fields,
 * only a bindable HelpQuestionItem in mModel, read through getModel and set through the abstract
 * setModel. The bind and inflate overloads without a component fetch the default binding
 * component. They then forward to deprecated overloads that call the base class with
 * help_support_answer_item and cast the result.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

public abstract class HelpSupportAnswerItemBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected HelpQuestionItem mModel;

  /**
   * Takes no view arguments, as the class declares no view fields.
   */
  protected HelpSupportAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HelpSupportAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpSupportAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public HelpQuestionItem getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable HelpQuestionItem model);

  @Deprecated
  public static HelpSupportAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base class returns a binding made for this layout.
    return (HelpSupportAnswerItemBinding)bind(component, view, R.layout.help_support_answer_item);
  }

  @Deprecated
  public static HelpSupportAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HelpSupportAnswerItemBinding)inflateInternal(inflater, R.layout.help_support_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSupportAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent; the caller attaches it.
    return (HelpSupportAnswerItemBinding)inflateInternal(inflater, R.layout.help_support_answer_item, null, false, component);
  }
}
