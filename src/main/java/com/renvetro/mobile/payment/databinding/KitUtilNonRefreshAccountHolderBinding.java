/*
 * Holds typed references to five views of kit_util_non_refresh_account_holder, plus two bound
 * models from WidgetNonRefreshAmountEntryHeader: a UiModel and an AccessibilityModel. Both setters
 * are abstract, so a concrete subclass decides how each model's values reach the views. The
 * getters only return the protected fields. As elsewhere, the inflate and bind overloads without a
 * component use DataBindingUtil's default one and forward the layout id to ViewDataBinding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of kit_util_non_refresh_account_holder, the source-account header of the kit amount entry: account number, available balance and its label.
 */
public abstract class KitUtilNonRefreshAccountHolderBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from a view the subclass has already found
   * and cast.
   */
  @NonNull
  public final TextView utilAccountNumberField;

  @NonNull
  public final TextView utilAvailableBalanceField;

  @NonNull
  public final TextView utilAvailableBalanceLabel;

  @NonNull
  public final TextView utilFromAccountLabel;

  /**
   * The only field typed as ConstraintLayout; the rest are TextViews.
   */
  @NonNull
  public final ConstraintLayout utilFromAccountParent;

  /**
   * Kept apart from mUiModel with its own setter, so either model can be replaced without the
   * other. Both are null by default.
   */
  @Bindable
  protected WidgetNonRefreshAmountEntryHeader.AccessibilityModel mAccessibilityModel;

  @Bindable
  protected WidgetNonRefreshAmountEntryHeader.UiModel mUiModel;

  /**
   * Stores the five views in parameter order; swapping two TextView arguments would compile but
   * wire the wrong views.
   */
  protected KitUtilNonRefreshAccountHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView utilAccountNumberField,
      TextView utilAvailableBalanceField,
      TextView utilAvailableBalanceLabel,
      TextView utilFromAccountLabel,
      ConstraintLayout utilFromAccountParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.utilAccountNumberField = utilAccountNumberField;
    this.utilAvailableBalanceField = utilAvailableBalanceField;
    this.utilAvailableBalanceLabel = utilAvailableBalanceLabel;
    this.utilFromAccountLabel = utilFromAccountLabel;
    this.utilFromAccountParent = utilFromAccountParent;
  }

  /**
   * The subclass implements this. getAccessibilityModel then reports whatever the subclass stored
   * in mAccessibilityModel.
   */
  public abstract void setAccessibilityModel(@Nullable WidgetNonRefreshAmountEntryHeader.AccessibilityModel accessibilityModel);

  @Nullable
  public WidgetNonRefreshAmountEntryHeader.AccessibilityModel getAccessibilityModel() {
    return mAccessibilityModel;
  }

  /**
   * Abstract like setAccessibilityModel. getUiModel returns whatever the subclass stored in
   * mUiModel, null by default.
   */
  public abstract void setUiModel(@Nullable WidgetNonRefreshAmountEntryHeader.UiModel uiModel);

  @Nullable
  public WidgetNonRefreshAmountEntryHeader.UiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitUtilNonRefreshAccountHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitUtilNonRefreshAccountHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitUtilNonRefreshAccountHolderBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitUtilNonRefreshAccountHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<KitUtilNonRefreshAccountHolderBinding>inflateInternal(inflater, R.layout.kit_util_non_refresh_account_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitUtilNonRefreshAccountHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitUtilNonRefreshAccountHolderBinding>inflateInternal(inflater, R.layout.kit_util_non_refresh_account_holder, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitUtilNonRefreshAccountHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is a root of kit_util_non_refresh_account_holder.
    return (KitUtilNonRefreshAccountHolderBinding)bind(component, view, R.layout.kit_util_non_refresh_account_holder);
  }
}
