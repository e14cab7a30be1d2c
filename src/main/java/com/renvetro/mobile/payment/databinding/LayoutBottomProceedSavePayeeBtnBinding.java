/*
 * Holds typed references to the bottom button bar of the payee screen: a parent linear layout with
 * a transfer button and a save-payee button. An instance comes from inflating the layout through
 * an inflate overload or from wrapping an inflated root with bind. The short overloads fill in the
 * app-wide default component and forward to the deprecated forms, which call the library with this
 * layout's resource id. The view fields are set once by the subclass constructor and stay final.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.AppResources;

public abstract class LayoutBottomProceedSavePayeeBtnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParentProceedSavePayeeBtn;

  @NonNull
  public final CitiButton makeTransferButton;

  @NonNull
  public final CitiButton savePayeeButton;

  /**
   * The subclass passes the views it found while scanning the tree; _localFieldCount goes to the
   * parent unchanged and sizes its observer table.
   */
  protected LayoutBottomProceedSavePayeeBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llParentProceedSavePayeeBtn, CitiButton makeTransferButton,
      CitiButton savePayeeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParentProceedSavePayeeBtn = llParentProceedSavePayeeBtn;
    this.makeTransferButton = makeTransferButton;
    this.savePayeeButton = savePayeeButton;
  }

  @NonNull
  public static LayoutBottomProceedSavePayeeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which stays null unless one was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBottomProceedSavePayeeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomProceedSavePayeeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomProceedSavePayeeBtnBinding>inflateInternal(inflater, AppResources.layout.layout_bottom_proceed_save_payee_btn, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBottomProceedSavePayeeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and layout
    // params from a parent are not applied.
    return ViewDataBinding.<LayoutBottomProceedSavePayeeBtnBinding>inflateInternal(inflater, AppResources.layout.layout_bottom_proceed_save_payee_btn, null, false, component);
  }

  public static LayoutBottomProceedSavePayeeBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomProceedSavePayeeBtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the library looks up the
    // binding by this layout id.
    return (LayoutBottomProceedSavePayeeBtnBinding)bind(component, view, AppResources.layout.layout_bottom_proceed_save_payee_btn);
  }
}
