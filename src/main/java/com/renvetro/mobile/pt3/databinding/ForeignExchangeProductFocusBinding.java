/*
 * Gives typed access to the two LinearLayouts of the foreign_exchange_product_focus layout and the
 * static ways to get that binding. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), and the rest pass this layout id to ViewDataBinding,
 * which builds the concrete subclass. No binding variable is declared, so the class carries only
 * views.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ForeignExchangeProductFocusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llForeignExchange;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The two layouts are stored unchanged. llTop receives the root view in the concrete subclass.
   */
  protected ForeignExchangeProductFocusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llForeignExchange, LinearLayout llTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llForeignExchange = llForeignExchange;
    this.llTop = llTop;
  }

  @NonNull
  public static ForeignExchangeProductFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForeignExchangeProductFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both what is inflated and which binding type comes back.
    return ViewDataBinding.<ForeignExchangeProductFocusBinding>inflateInternal(inflater, R.layout.foreign_exchange_product_focus, root, attachToRoot, component);
  }

  @NonNull
  public static ForeignExchangeProductFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForeignExchangeProductFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForeignExchangeProductFocusBinding>inflateInternal(inflater, R.layout.foreign_exchange_product_focus, null, false, component);
  }

  public static ForeignExchangeProductFocusBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForeignExchangeProductFocusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view coming from foreign_exchange_product_focus.
    return (ForeignExchangeProductFocusBinding)bind(component, view, R.layout.foreign_exchange_product_focus);
  }
}
