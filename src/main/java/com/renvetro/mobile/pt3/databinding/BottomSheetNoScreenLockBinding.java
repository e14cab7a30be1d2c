/*
 * Exposes the views of the bottom_sheet_no_screen_lock layout as typed final fields: three
 * progress buttons, a close image, two texts and a container. Every static inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or the base bind with this layout id. Where
 * the caller gives no component, DataBindingUtil's default component is used. The generated
 * subclass supplies the views through the protected constructor, which assigns each field once.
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

public abstract class BottomSheetNoScreenLockBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnClose;

  @NonNull
  public final CUCiruclarProgressButton btnContinue;

  @NonNull
  public final CUCiruclarProgressButton btnForgotPw;

  /**
   * In the subclass this container is slot 1, an inner view, not the root, which is a separate
   * CoordinatorLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  /**
   * Parameters follow the alphabetical field order rather than the layout order, so the subclass
   * must pass its slots in this sequence.
   */
  protected BottomSheetNoScreenLockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnClose, CUCiruclarProgressButton btnContinue,
      CUCiruclarProgressButton btnForgotPw, LinearLayout container, ImageView ivClose,
      TextView tvDescription, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnForgotPw = btnForgotPw;
    this.container = container;
    this.ivClose = ivClose;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static BottomSheetNoScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and attachToRoot false,
    // leaving the returned tree detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetNoScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false a non-null root only lends layout parameters; with true the tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNoScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<BottomSheetNoScreenLockBinding>inflateInternal(inflater, R.layout.bottom_sheet_no_screen_lock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetNoScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment.
    return ViewDataBinding.<BottomSheetNoScreenLockBinding>inflateInternal(inflater, R.layout.bottom_sheet_no_screen_lock, null, false, component);
  }

  /**
   * For a view inflated elsewhere; it is expected to be the root of this layout.
   */
  public static BottomSheetNoScreenLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNoScreenLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by layout id and returns the base type, hence the cast.
    return (BottomSheetNoScreenLockBinding)bind(component, view, R.layout.bottom_sheet_no_screen_lock);
  }
}
