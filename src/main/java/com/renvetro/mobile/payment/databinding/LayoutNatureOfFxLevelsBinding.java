/*
 * Exposes four views of layout_nature_of_fx_levels as final fields: the RecyclerView, the
 * CitiHeaderView, the title TextView and a plain View named headerLine. No bound variables are
 * declared, so content reaches these views only through the fields. The inflate and bind overloads
 * without a component add DataBindingUtil's default component and pass the layout id to
 * ViewDataBinding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of layout_nature_of_fx_levels, the nature-of-FX level picker of
 * NFXSecondaryResponseSelectionFragment: a header, a title and the list of choices.
 */
public abstract class LayoutNatureOfFxLevelsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CitiHeaderView selectionHeader;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed as a plain View, so only generic View calls such as visibility apply to it.
   */
  @NonNull
  public final View headerLine;

  /**
   * The four views arrive already found and cast, and each is stored once in its final field.
   */
  protected LayoutNatureOfFxLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CitiHeaderView selectionHeader, TextView titleTextView, View headerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectionHeader = selectionHeader;
    this.titleTextView = titleTextView;
    this.headerLine = headerLine;
  }

  @NonNull
  public static LayoutNatureOfFxLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNatureOfFxLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNatureOfFxLevelsBinding bind(@NonNull View view) {
    // For a view already inflated from layout_nature_of_fx_levels.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNatureOfFxLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutNatureOfFxLevelsBinding>inflateInternal(inflater, R.layout.layout_nature_of_fx_levels, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNatureOfFxLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNatureOfFxLevelsBinding>inflateInternal(inflater, R.layout.layout_nature_of_fx_levels, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNatureOfFxLevelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root of this layout, since the layout id chooses the binding
    // class.
    return (LayoutNatureOfFxLevelsBinding)bind(component, view, R.layout.layout_nature_of_fx_levels);
  }
}
