/*
 * Declares the seven view fields of the Pay All sheet layout and its viewModel variable. Every
 * factory is funneled into ViewDataBinding, which inflates or binds
 * R.layout.layout_payall_bottomsheet and returns the concrete subclass. The non-deprecated inflate
 * and bind overloads only add DataBindingUtil's default component. Callers then set a
 * PayAllViewModel through setViewModel, whose body the subclass supplies.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.payment.viewmodel.PayAllViewModel;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of layout_payall_bottomsheet, the Pay All sheet of PayAllBottomSheetFragment: header, scrolling content, terms links and the pay button.
 */
public abstract class LayoutPayallBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView rightArrowHeader;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView txtRecive;

  @NonNull
  public final TextView txtTnc;

  @NonNull
  public final Button payButton;

  /**
   * Each view arrives already resolved and cast by the subclass, so the fields are final and set
   * once. _localFieldCount is the number of observable fields the subclass watches.
   */
  protected LayoutPayallBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView rightArrowHeader, ScrollView scrollview, LinearLayout innerLayout, LinearLayout layoutContent, TextView txtRecive, TextView txtTnc, Button payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightArrowHeader = rightArrowHeader;
    this.scrollview = scrollview;
    this.innerLayout = innerLayout;
    this.layoutContent = layoutContent;
    this.txtRecive = txtRecive;
    this.txtTnc = txtTnc;
    this.payButton = payButton;
  }

  @Bindable
  protected PayAllViewModel mViewModel;

  public abstract void setViewModel(@Nullable PayAllViewModel viewModel);

  @Nullable
  public PayAllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPayallBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPayallBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is not attached, so the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPayallBottomsheetBinding bind(@NonNull View view) {
    // The view must be the root of a layout_payall_bottomsheet tree, since ViewDataBinding.bind
    // picks the binding class by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPayallBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout params and, if attachToRoot is true, also receives the
    // inflated view.
    return ViewDataBinding.<LayoutPayallBottomsheetBinding>inflateInternal(inflater, R.layout.layout_payall_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPayallBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPayallBottomsheetBinding>inflateInternal(inflater, R.layout.layout_payall_bottomsheet, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPayallBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPayallBottomsheetBinding)bind(component, view, R.layout.layout_payall_bottomsheet);
  }
}
