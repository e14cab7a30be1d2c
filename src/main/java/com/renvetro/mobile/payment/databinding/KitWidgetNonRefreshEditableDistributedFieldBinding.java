/*
 * Declares the view holder for the editable distributed-field layout. It has public final
 * references to the dividers, the title, the description EditText and its counter text, plus the
 * bindable uiModel slot. The static factories either inflate the layout or bind to an existing
 * root. The factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads name this layout's id so ViewDataBinding
 * returns the concrete binding. Subclasses supply setUiModel, and getUiModel returns the last
 * model stored.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshEditableDistributedField.EditableDistributedFieldUiModel;

public abstract class KitWidgetNonRefreshEditableDistributedFieldBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView descriptionCounter;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Stays null until setUiModel is called. getUiModel hands back this same reference.
   */
  @Bindable
  protected EditableDistributedFieldUiModel mUiModel;

  /**
   * Every view reference is assigned exactly once here. The other three arguments go straight to
   * ViewDataBinding.
   */
  protected KitWidgetNonRefreshEditableDistributedFieldBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Barrier barrier, View bottomDivider,
      TextView descriptionCounter, EditText edtDescription, Guideline guideline, TextView title,
      View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.descriptionCounter = descriptionCounter;
    this.edtDescription = edtDescription;
    this.guideline = guideline;
    this.title = title;
    this.topDivider = topDivider;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind. Null is allowed.
   */
  public abstract void setUiModel(@Nullable EditableDistributedFieldUiModel uiModel);

  @Nullable
  public EditableDistributedFieldUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitWidgetNonRefreshEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is defaulted. Whether the view is attached to root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller must place getRoot() into a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitWidgetNonRefreshEditableDistributedFieldBinding bind(@NonNull View view) {
    // The view should be the root inflated from this layout, since the result is cast to this
    // binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<KitWidgetNonRefreshEditableDistributedFieldBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_editable_distributed_field, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEditableDistributedFieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root together with false means the new view is not attached anywhere.
    return ViewDataBinding.<KitWidgetNonRefreshEditableDistributedFieldBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_editable_distributed_field, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitWidgetNonRefreshEditableDistributedFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds using this layout's id and casts the ViewDataBinding that comes back to this class.
    return (KitWidgetNonRefreshEditableDistributedFieldBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_widget_non_refresh_editable_distributed_field);
  }
}
