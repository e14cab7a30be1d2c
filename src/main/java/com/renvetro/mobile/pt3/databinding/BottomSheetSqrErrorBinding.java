/*
 * Holds typed references to the seven views of the bottom_sheet_sqr_error layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * plain bind and inflate overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which do the work through ViewDataBinding. Each view field is final and
 * set once in the constructor, so callers read views from the fields instead of looking them up.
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

/**
 * Every factory returns this abstract type; the object actually built is the Impl subclass, which
 * supplies the rebind logic.
 */
public abstract class BottomSheetSqrErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CUCiruclarProgressButton sqrCancel;

  @NonNull
  public final CUCiruclarProgressButton sqrProceed;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvHeader;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks. The view
   * arguments come in field-name order, so a new view must be slotted into that same order here
   * and in the subclass call.
   */
  protected BottomSheetSqrErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView ivClose, CUCiruclarProgressButton sqrCancel,
      CUCiruclarProgressButton sqrProceed, TextView tvDesc, TextView tvDesc1, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.sqrCancel = sqrCancel;
    this.sqrProceed = sqrProceed;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static BottomSheetSqrErrorBinding bind(@NonNull View view) {
    // Forwards with the default component; the view is expected to come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSqrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSqrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind building the binding that belongs to the layout id
    // given here.
    return (BottomSheetSqrErrorBinding)bind(component, view, R.layout.bottom_sheet_sqr_error);
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; with attachToRoot
    // true the new view is added to root.
    return (BottomSheetSqrErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_sqr_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false.
    return (BottomSheetSqrErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_sqr_error, null, false, component);
  }
}
