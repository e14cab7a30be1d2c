/*
 * Exposes the views of the bottom_sheet_nga_reset_cipher layout as typed final fields, so callers
 * reach them without looking views up by id. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with this one layout id. Where the caller
 * passes no component, DataBindingUtil's default component is filled in. The generated subclass
 * maps the inflated tree to an array and passes each entry to the protected constructor, which
 * stores each view exactly once.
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

import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetNgaResetCipherBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnContinue;

  @NonNull
  public final OdysseyTextInputEditText etPwd;

  @NonNull
  public final OdysseyTextInputEditText etReenterPwd;

  @NonNull
  public final ImageView ivClose;

  /**
   * This LinearLayout field is separate from the base class's root view passed as _root, although
   * in the subclass both come from slot 0 of the mapped array.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdSubtitle;

  @NonNull
  public final TextView tvValidation;

  @NonNull
  public final LinearLayout userIdLayout;

  /**
   * Only the generated subclass calls this, with the views in field order; _localFieldCount is the
   * number of observable fields the base class tracks, which the subclass passes as 0.
   */
  protected BottomSheetNgaResetCipherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton btnContinue, OdysseyTextInputEditText etPwd,
      OdysseyTextInputEditText etReenterPwd, ImageView ivClose, LinearLayout root, TextView tvDesc,
      TextView tvHeader, TextView tvUserId, TextView tvUserIdSubtitle, TextView tvValidation,
      LinearLayout userIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.etPwd = etPwd;
    this.etReenterPwd = etReenterPwd;
    this.ivClose = ivClose;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvUserId = tvUserId;
    this.tvUserIdSubtitle = tvUserIdSubtitle;
    this.tvValidation = tvValidation;
    this.userIdLayout = userIdLayout;
  }

  @NonNull
  public static BottomSheetNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which passes a null parent and attachToRoot
    // false, so the returned tree has no parent until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters, and a null root gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it; the
    // explicit type argument gives the result this class's type.
    return ViewDataBinding.<BottomSheetNgaResetCipherBinding>inflateInternal(inflater, R.layout.bottom_sheet_nga_reset_cipher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<BottomSheetNgaResetCipherBinding>inflateInternal(inflater, R.layout.bottom_sheet_nga_reset_cipher, null, false, component);
  }

  /**
   * Binds to a view that was already inflated elsewhere; the view is expected to be the root of
   * this layout.
   */
  public static BottomSheetNgaResetCipherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNgaResetCipherBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id and returns a ViewDataBinding, hence the
    // cast.
    return (BottomSheetNgaResetCipherBinding)bind(component, view, R.layout.bottom_sheet_nga_reset_cipher);
  }
}
