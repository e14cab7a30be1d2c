/*
 * Holds typed references to the eleven views of the bottom_sheet_transmit_edu_intro layout: a
 * title and description, a RecyclerView with its own header and holder, two progress buttons, a
 * close icon and a NestedScrollView. Static factories inflate the layout or attach to an inflated
 * view of it. The plain overloads use DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding. Every field is final and set once by the
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Factories return this abstract type; the object built is the Impl subclass, which supplies the
 * rebind behaviour.
 */
public abstract class BottomSheetTransmitEduIntroBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnSignpass;

  /**
   * Unlike the other sheets, container here is an inner layout with its own id, not the top view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CUCiruclarProgressButton eduIntroContinueButton;

  @NonNull
  public final TextView eduIntroDescriptionTextView;

  @NonNull
  public final TextView eduIntroTitleTextView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmbargoMain;

  /**
   * The top LinearLayout of the layout; the name is shared with the ViewGroup parameter of the
   * inflate methods, which is a different object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvEmbargo;

  @NonNull
  public final NestedScrollView scrollviewMain;

  @NonNull
  public final TextView tvRecyclerHeaderEmbargo;

  /**
   * Parameters are in field-name order, from btnSignpass to tvRecyclerHeaderEmbargo; the subclass
   * passes its slots in the same order, so both lists must change together.
   */
  protected BottomSheetTransmitEduIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnSignpass, LinearLayout container,
      CUCiruclarProgressButton eduIntroContinueButton, TextView eduIntroDescriptionTextView,
      TextView eduIntroTitleTextView, ImageView ivClose, LinearLayout llEmbargoMain,
      LinearLayout root, RecyclerView rvEmbargo, NestedScrollView scrollviewMain,
      TextView tvRecyclerHeaderEmbargo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignpass = btnSignpass;
    this.container = container;
    this.eduIntroContinueButton = eduIntroContinueButton;
    this.eduIntroDescriptionTextView = eduIntroDescriptionTextView;
    this.eduIntroTitleTextView = eduIntroTitleTextView;
    this.ivClose = ivClose;
    this.llEmbargoMain = llEmbargoMain;
    this.root = root;
    this.rvEmbargo = rvEmbargo;
    this.scrollviewMain = scrollviewMain;
    this.tvRecyclerHeaderEmbargo = tvRecyclerHeaderEmbargo;
  }

  @NonNull
  public static BottomSheetTransmitEduIntroBinding bind(@NonNull View view) {
    // Forwards with the default component; the view is expected to come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetTransmitEduIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root is the parent ViewGroup, not the root field; with attachToRoot true the new view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetTransmitEduIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTransmitEduIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind builds the binding registered for this layout
    // id.
    return (BottomSheetTransmitEduIntroBinding)bind(component, view, R.layout.bottom_sheet_transmit_edu_intro);
  }

  @Deprecated
  @NonNull
  public static BottomSheetTransmitEduIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it in one call.
    return (BottomSheetTransmitEduIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_transmit_edu_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetTransmitEduIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null parent and attachToRoot false.
    return (BottomSheetTransmitEduIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_transmit_edu_intro, null, false, component);
  }
}
