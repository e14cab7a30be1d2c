/*
 * Gives typed access to the views of the fragment_cross_border_eneter_amount layout: two frame
 * containers, a next-arrow button, a plain view and the binding of an included bottom button
 * layout. Callers get an instance through the static bind or inflate methods. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() on to a deprecated
 * overload. That overload hands the layout id to ViewDataBinding and casts the result to this
 * type. The constructor only stores the views it is given, so a concrete subclass decides which
 * resolved view fills which field.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentCrossBorderEneterAmountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adhocFragContainer;

  @NonNull
  public final CitiNextButton crbCrossBorderNextArrow;

  @NonNull
  public final View disableViewHolderCrossBorder;

  @NonNull
  public final FrameLayout enterAmountFragContainer;

  /**
   * Held as the binding of the included bottom layout rather than as a raw view, so that layout's
   * own views and pending bindings are reached through it.
   */
  @NonNull
  public final LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register;
   * the remaining arguments are views the subclass has already resolved from the inflated tree.
   */
  protected FragmentCrossBorderEneterAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adhocFragContainer,
      CitiNextButton crbCrossBorderNextArrow, View disableViewHolderCrossBorder,
      FrameLayout enterAmountFragContainer,
      LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adhocFragContainer = adhocFragContainer;
    this.crbCrossBorderNextArrow = crbCrossBorderNextArrow;
    this.disableViewHolderCrossBorder = disableViewHolderCrossBorder;
    this.enterAmountFragContainer = enterAmountFragContainer;
    this.llProceedSavePayeeBtn = llProceedSavePayeeBtn;
  }

  @NonNull
  public static FragmentCrossBorderEneterAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrossBorderEneterAmountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCrossBorderEneterAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCrossBorderEneterAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCrossBorderEneterAmountBinding)bind(component, view, AppResources.layout.fragment_cross_border_eneter_amount);
  }

  @NonNull
  @Deprecated
  public static FragmentCrossBorderEneterAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentCrossBorderEneterAmountBinding)inflateInternal(inflater, AppResources.layout.fragment_cross_border_eneter_amount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCrossBorderEneterAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached with no parent layout
    // params, so the caller must add it to a container itself.
    return (FragmentCrossBorderEneterAmountBinding)inflateInternal(inflater, AppResources.layout.fragment_cross_border_eneter_amount, null, false, component);
  }
}
