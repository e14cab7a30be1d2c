/*
 * Declares typed handles for the 23 views of the fragment_transfer_mode layout, plus a bindable
 * view model slot and the static factories that inflate or bind that layout. Most views come as a
 * plain and a Refresh variant for two transfer rows, together with a header, a divider, a parent
 * frame and a next button. Each handle is final and set once by the constructor. The subclass
 * fills mViewModel through setViewModel and watches its content maps, and getViewModel returns
 * whatever was last stored. The inflate and bind overloads without a component forward to the
 * deprecated variants with DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

import crb.viewmodel.CrbTransferModeViewModel;

public abstract class FragmentTransferModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView citiGlobalTrasferTextView;

  @NonNull
  public final TextView citiGlobalTrasferTextViewRefresh;

  @NonNull
  public final TextView globalConversionRateTextView;

  @NonNull
  public final TextView globalConversionRateTextViewRefresh;

  @NonNull
  public final TextView globalTransferStringTextView;

  @NonNull
  public final TextView globalTransferStringTextViewRefresh;

  @NonNull
  public final CitiHeaderView headerLayout;

  @NonNull
  public final LinearLayout instantLinearLayout;

  @NonNull
  public final LinearLayout instantLinearLayoutRefresh;

  /**
   * Only the Refresh rows carry a selector image; the plain rows have none.
   */
  @NonNull
  public final ImageView instantLinearLayoutRefreshSelectorImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View marginDivider;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView swiftConversionRateTextView;

  @NonNull
  public final TextView swiftConversionRateTextViewRefresh;

  @NonNull
  public final LinearLayout swiftLinearLayout;

  @NonNull
  public final LinearLayout swiftLinearLayoutRefresh;

  @NonNull
  public final ImageView swiftLinearLayoutRefreshSelectorImage;

  @NonNull
  public final TextView swiftTransferStringTextView;

  @NonNull
  public final TextView swiftTransferStringTextViewRefresh;

  @NonNull
  public final TextView swiftTransferTextView;

  @NonNull
  public final TextView swiftTransferTextViewRefresh;

  @NonNull
  public final LinearLayout transferModeLinearLayout;

  @NonNull
  public final CitiNextButton transferModeNextArrow;

  @Bindable
  protected CrbTransferModeViewModel mViewModel;

  /**
   * The 23 view parameters follow the alphabetical order of the field names, not layout order;
   * many share the TextView or LinearLayout type, so a misordered caller still compiles.
   */
  protected FragmentTransferModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView citiGlobalTrasferTextView, TextView citiGlobalTrasferTextViewRefresh,
      TextView globalConversionRateTextView, TextView globalConversionRateTextViewRefresh,
      TextView globalTransferStringTextView, TextView globalTransferStringTextViewRefresh,
      CitiHeaderView headerLayout, LinearLayout instantLinearLayout,
      LinearLayout instantLinearLayoutRefresh, ImageView instantLinearLayoutRefreshSelectorImage,
      View marginDivider, FrameLayout parentLayout, TextView swiftConversionRateTextView,
      TextView swiftConversionRateTextViewRefresh, LinearLayout swiftLinearLayout,
      LinearLayout swiftLinearLayoutRefresh, ImageView swiftLinearLayoutRefreshSelectorImage,
      TextView swiftTransferStringTextView, TextView swiftTransferStringTextViewRefresh,
      TextView swiftTransferTextView, TextView swiftTransferTextViewRefresh,
      LinearLayout transferModeLinearLayout, CitiNextButton transferModeNextArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiGlobalTrasferTextView = citiGlobalTrasferTextView;
    this.citiGlobalTrasferTextViewRefresh = citiGlobalTrasferTextViewRefresh;
    this.globalConversionRateTextView = globalConversionRateTextView;
    this.globalConversionRateTextViewRefresh = globalConversionRateTextViewRefresh;
    this.globalTransferStringTextView = globalTransferStringTextView;
    this.globalTransferStringTextViewRefresh = globalTransferStringTextViewRefresh;
    this.headerLayout = headerLayout;
    this.instantLinearLayout = instantLinearLayout;
    this.instantLinearLayoutRefresh = instantLinearLayoutRefresh;
    this.instantLinearLayoutRefreshSelectorImage = instantLinearLayoutRefreshSelectorImage;
    this.marginDivider = marginDivider;
    this.parentLayout = parentLayout;
    this.swiftConversionRateTextView = swiftConversionRateTextView;
    this.swiftConversionRateTextViewRefresh = swiftConversionRateTextViewRefresh;
    this.swiftLinearLayout = swiftLinearLayout;
    this.swiftLinearLayoutRefresh = swiftLinearLayoutRefresh;
    this.swiftLinearLayoutRefreshSelectorImage = swiftLinearLayoutRefreshSelectorImage;
    this.swiftTransferStringTextView = swiftTransferStringTextView;
    this.swiftTransferStringTextViewRefresh = swiftTransferStringTextViewRefresh;
    this.swiftTransferTextView = swiftTransferTextView;
    this.swiftTransferTextViewRefresh = swiftTransferTextViewRefresh;
    this.transferModeLinearLayout = transferModeLinearLayout;
    this.transferModeNextArrow = transferModeNextArrow;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CrbTransferModeViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, or null before any call or after null was set.
   */
  @Nullable
  public CrbTransferModeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; with attachToParent true the inflated root is added to parent,
   * otherwise parent only provides layout parameters.
   */
  @NonNull
  public static FragmentTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout resource fragment_transfer_mode and returns the binding created for it;
    // component is passed on to that binding.
    return ViewDataBinding.<FragmentTransferModeBinding>inflateInternal(inflater, AppResources.layout.fragment_transfer_mode, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragmentTransferModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferModeBinding>inflateInternal(inflater, AppResources.layout.fragment_transfer_mode, null, false, component);
  }

  /**
   * Wraps an existing view inflated from fragment_transfer_mode, using the default component.
   */
  @NonNull
  public static FragmentTransferModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link ViewDataBinding#bind(Object, View, int)} 
   */
  @NonNull
  @Deprecated
  public static FragmentTransferModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned for this layout id.
    return (FragmentTransferModeBinding)bind(component, view, AppResources.layout.fragment_transfer_mode);
  }
}
