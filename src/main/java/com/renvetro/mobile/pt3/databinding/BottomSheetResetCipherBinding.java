/*
 * Exposes the views of the bottom_sheet_reset_cipher layout as typed final fields: two text
 * inputs, a close image, a positive button, a header and description, an important-info text and
 * nine info texts. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or the base bind with this layout id. Where no component is given, DataBindingUtil's default
 * component is used. The generated subclass passes every view through the protected constructor,
 * which assigns each field once.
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

public abstract class BottomSheetResetCipherBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnPositive;

  @NonNull
  public final OdysseyTextInputEditText etPwd;

  @NonNull
  public final OdysseyTextInputEditText etReenterPwd;

  @NonNull
  public final ImageView ivClose;

  /**
   * This LinearLayout is slot 0 in the subclass, the same view as the base class's root, but held
   * here as its own typed field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  /**
   * In the subclass tvImportantInfo takes slot 15, after the nine info texts, although as a field
   * it comes before them.
   */
  @NonNull
  public final TextView tvImportantInfo;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvInfo6;

  @NonNull
  public final TextView tvInfo7;

  @NonNull
  public final TextView tvInfo8;

  @NonNull
  public final TextView tvInfo9;

  /**
   * Parameters follow field order, not layout order, so the subclass must map each slot to the
   * right position, for example tvImportantInfo before tvInfo1.
   */
  protected BottomSheetResetCipherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnPositive,
      OdysseyTextInputEditText etPwd, OdysseyTextInputEditText etReenterPwd, ImageView ivClose,
      LinearLayout root, TextView tvDesc, TextView tvHeader, TextView tvImportantInfo,
      TextView tvInfo1, TextView tvInfo2, TextView tvInfo3, TextView tvInfo4, TextView tvInfo5,
      TextView tvInfo6, TextView tvInfo7, TextView tvInfo8, TextView tvInfo9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.etPwd = etPwd;
    this.etReenterPwd = etReenterPwd;
    this.ivClose = ivClose;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvImportantInfo = tvImportantInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInfo6 = tvInfo6;
    this.tvInfo7 = tvInfo7;
    this.tvInfo8 = tvInfo8;
    this.tvInfo9 = tvInfo9;
  }

  @NonNull
  public static BottomSheetResetCipherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, which passes a null parent and attachToRoot false, so the tree
    // is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated layout joins root; if false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<BottomSheetResetCipherBinding>inflateInternal(inflater, R.layout.bottom_sheet_reset_cipher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<BottomSheetResetCipherBinding>inflateInternal(inflater, R.layout.bottom_sheet_reset_cipher, null, false, component);
  }

  /**
   * For a view inflated elsewhere, which is expected to be this layout's root.
   */
  public static BottomSheetResetCipherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetResetCipherBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by layout id and returns the base type, so it is cast here.
    return (BottomSheetResetCipherBinding)bind(component, view, R.layout.bottom_sheet_reset_cipher);
  }
}
