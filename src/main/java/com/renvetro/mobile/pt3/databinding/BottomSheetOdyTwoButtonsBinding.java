/*
 * Exposes the views of the bottom_sheet_ody_two_buttons layout: a negative and a positive progress
 * button, a close image, three texts and the container. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or the base bind with this layout id. DataBindingUtil's
 * default component is used when the caller supplies none. The protected constructor receives the
 * views from the generated subclass and assigns each final field once.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetOdyTwoButtonsBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnNegative;

  @NonNull
  public final CUCiruclarProgressButton btnPositive;

  /**
   * In the subclass this container is slot 0, the root of the inflated layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvHeader;

  /**
   * Arguments arrive in field order; the subclass maps each from its slot in the bound array.
   */
  protected BottomSheetOdyTwoButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnNegative,
      CUCiruclarProgressButton btnPositive, LinearLayout container, ImageView ivClose,
      TextView tvDesc, TextView tvDesc2, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.container = container;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static BottomSheetOdyTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with a null parent and attachToRoot false, so the caller must
    // attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetOdyTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only provides layout parameters; with true the tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetOdyTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout resource through inflateInternal and returns the binding created for
    // it.
    return ViewDataBinding.<BottomSheetOdyTwoButtonsBinding>inflateInternal(inflater, R.layout.bottom_sheet_ody_two_buttons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetOdyTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form without a parent or attachment.
    return ViewDataBinding.<BottomSheetOdyTwoButtonsBinding>inflateInternal(inflater, R.layout.bottom_sheet_ody_two_buttons, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it is expected to be that layout's root.
   */
  public static BottomSheetOdyTwoButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetOdyTwoButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id; the cast narrows its base return type.
    return (BottomSheetOdyTwoButtonsBinding)bind(component, view, R.layout.bottom_sheet_ody_two_buttons);
  }
}
