/*
 * Declares typed handles for the card verification bottom sheet layout and the static entry points
 * that create them. The inflate overloads build the view tree from the layout resource, and the
 * bind overloads wrap a view tree already built from it. Both return the concrete subclass, whose
 * constructor fills every final field once. Callers then read the views directly from these
 * fields.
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

public abstract class BottomSheetVerifyCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnPositive;

  @NonNull
  public final OdysseyTextInputEditText etCardExpiryDate;

  @NonNull
  public final OdysseyTextInputEditText etCardNumber;

  @NonNull
  public final OdysseyTextInputEditText etCvv;

  @NonNull
  public final OdysseyTextInputEditText etDob;

  @NonNull
  public final OdysseyTextInputEditText etPin;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the layout's top-level view under the name root. The subclass fills it from slot 0 of
   * the mapped views, which is the same view it passes to the base class as _root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHeader;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; for this layout
   * the subclass passes 0.
   */
  protected BottomSheetVerifyCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton btnPositive, OdysseyTextInputEditText etCardExpiryDate,
      OdysseyTextInputEditText etCardNumber, OdysseyTextInputEditText etCvv,
      OdysseyTextInputEditText etDob, OdysseyTextInputEditText etPin, ImageView ivClose,
      LinearLayout root, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.etCardExpiryDate = etCardExpiryDate;
    this.etCardNumber = etCardNumber;
    this.etCvv = etCvv;
    this.etDob = etDob;
    this.etPin = etPin;
    this.ivClose = ivClose;
    this.root = root;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static BottomSheetVerifyCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, while the caller still chooses the parent
    // and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetVerifyCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetVerifyCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetVerifyCardInfoBinding>inflateInternal(inflater, R.layout.bottom_sheet_verify_card_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetVerifyCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the new view is not added anywhere and the
    // caller must attach it itself.
    return ViewDataBinding.<BottomSheetVerifyCardInfoBinding>inflateInternal(inflater, R.layout.bottom_sheet_verify_card_info, null, false, component);
  }

  public static BottomSheetVerifyCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetVerifyCardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one; the view must come from the
    // bottom_sheet_verify_card_info layout, whose id is what this call passes on.
    return (BottomSheetVerifyCardInfoBinding)bind(component, view, R.layout.bottom_sheet_verify_card_info);
  }
}
