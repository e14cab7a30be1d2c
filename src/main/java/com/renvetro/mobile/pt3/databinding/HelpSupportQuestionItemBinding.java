/*
 * Declares the abstract binding for a help question row: a question TextView, a divider view and
 * one bindable question item. It also declares the static inflate and bind entry points for this
 * layout. The getter reads the protected field, and a subclass supplies the setter. The static
 * forms without a component pass DataBindingUtil's default component to the deprecated forms,
 * which use this layout's resource id.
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
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

/**
 * Binding of layout help_support_question_item: its views by id and its bindable variables.
 */
public abstract class HelpSupportQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionId;

  /**
   * Typed as a plain View; callers change it, for example its visibility, through this field.
   */
  @NonNull
  public final View helpQuestionDivider;

  /**
   * Holds the item last set; null until the setter runs.
   */
  @Bindable
  @Nullable
  protected HelpQuestionItem mQuestionItem;

  /**
   * The views arrive already cast from the subclass's mapped array, text view first.
   */
  protected HelpSupportQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView questionId, View helpQuestionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionId = questionId;
    this.helpQuestionDivider = helpQuestionDivider;
  }

  @Nullable
  public HelpQuestionItem getQuestionItem() {
    return mQuestionItem;
  }

  public abstract void setQuestionItem(@Nullable HelpQuestionItem questionItem);

  @NonNull
  public static HelpSupportQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, matching the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return (HelpSupportQuestionItemBinding)inflateInternal(inflater, R.layout.help_support_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static HelpSupportQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpSupportQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated help_support_question_item.
    return (HelpSupportQuestionItemBinding)bind(component, view, R.layout.help_support_question_item);
  }
}
