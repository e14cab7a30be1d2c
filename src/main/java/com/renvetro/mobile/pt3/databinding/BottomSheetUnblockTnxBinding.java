/*
 * Holds typed references to the eight views of the bottom_sheet_unblock_tnx layout: header,
 * description and subtitle texts, a RecyclerView, a close icon and a primary and a secondary
 * button. Static factories either inflate the layout or attach to a view inflated from it. The
 * plain overloads fill in DataBindingUtil's default component and forward to the deprecated ones,
 * which call ViewDataBinding. The fields are final and set once in the constructor.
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
 * The factories return this abstract type; the instance is the Impl subclass, which carries the
 * rebind logic.
 */
public abstract class BottomSheetUnblockTnxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CitiButton primaryButton;

  /**
   * The top LinearLayout of the sheet, kept apart from the ViewGroup parameter of the same name in
   * inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CitiButton secondaryButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Parameters follow field-name order, from ivClose to tvSubTitle; the subclass passes its slots
   * in that order, so adding a view changes both places.
   */
  protected BottomSheetUnblockTnxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, CitiButton primaryButton, LinearLayout root,
      RecyclerView rvItems, CitiButton secondaryButton, TextView tvDesc, TextView tvHeader,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.primaryButton = primaryButton;
    this.root = root;
    this.rvItems = rvItems;
    this.secondaryButton = secondaryButton;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static BottomSheetUnblockTnxBinding bind(@NonNull View view) {
    // Forwards with the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetUnblockTnxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root here is the parent ViewGroup; attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetUnblockTnxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUnblockTnxBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id, which the cast depends on.
    return (BottomSheetUnblockTnxBinding)bind(component, view, R.layout.bottom_sheet_unblock_tnx);
  }

  @Deprecated
  @NonNull
  public static BottomSheetUnblockTnxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one call.
    return (BottomSheetUnblockTnxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_unblock_tnx, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetUnblockTnxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null parent and attachToRoot false.
    return (BottomSheetUnblockTnxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_unblock_tnx, null, false, component);
  }
}
