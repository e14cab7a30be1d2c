/*
 * Holds typed references to the nine views of the bottom_sheet_sqr_selection layout, including a
 * RecyclerView for the item list and separate row containers for the return-to-login link and the
 * cancel button. Static factories either inflate the layout or attach to a view already inflated
 * from it. The plain overloads supply DataBindingUtil's default component and hand off to the
 * deprecated overloads, which call into ViewDataBinding. The fields are final and filled once by
 * the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;

/**
 * Callers get this abstract type from the factories; the instance is the Impl subclass, which runs
 * the rebind cycle.
 */
public abstract class BottomSheetSqrSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton cancelBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCancelBtn;

  @NonNull
  public final LinearLayout llReturnLogin;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReturnLogin;

  /**
   * Parameters follow field-name order (cancelBtn first, tvReturnLogin last); the subclass passes
   * its lookup slots in that same order, so adding a view means changing both lists together.
   */
  protected BottomSheetSqrSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton cancelBtn, LinearLayout container, ImageView ivClose,
      LinearLayout llCancelBtn, LinearLayout llReturnLogin, RecyclerView rvItems, TextView tvDesc,
      TextView tvHeader, TextView tvReturnLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.container = container;
    this.ivClose = ivClose;
    this.llCancelBtn = llCancelBtn;
    this.llReturnLogin = llReturnLogin;
    this.rvItems = rvItems;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvReturnLogin = tvReturnLogin;
  }

  @NonNull
  public static BottomSheetSqrSelectionBinding bind(@NonNull View view) {
    // Forwards with the default component; the view is expected to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSqrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; whether the new view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetSqrSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the layout id given, which makes this cast hold.
    return (BottomSheetSqrSelectionBinding)bind(component, view, R.layout.bottom_sheet_sqr_selection);
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bottom_sheet_sqr_selection and creates its binding together.
    return (BottomSheetSqrSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_sqr_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetSqrSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (BottomSheetSqrSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_sqr_selection, null, false, component);
  }
}
