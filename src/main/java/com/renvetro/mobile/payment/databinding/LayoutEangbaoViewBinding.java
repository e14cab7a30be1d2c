/*
 * Binds the four views of the layout_eangbao_view layout, a ConstraintLayout container, two
 * ImageViews and a filler View, to typed fields, and the binding has no variables. The static
 * inflate and bind overloads all pass that layout's resource id to ViewDataBinding, and they use
 * DataBindingUtil's default component when none is given. A subclass calls the constructor with
 * views it has already found in the inflated tree.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEangbaoViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivRedpacketBg;

  @NonNull
  public final ImageView ivRedpacketDragon;

  @NonNull
  public final View redpacketBgFillerView;

  /**
   * Keeps each view as passed, so the subclass must supply the arguments in this order; both
   * ImageViews share a type, so swapping them would still compile.
   */
  protected LayoutEangbaoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView ivRedpacketBg, ImageView ivRedpacketDragon,
      View redpacketBgFillerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivRedpacketBg = ivRedpacketBg;
    this.ivRedpacketDragon = ivRedpacketDragon;
    this.redpacketBgFillerView = redpacketBgFillerView;
  }

  @NonNull
  public static LayoutEangbaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEangbaoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutEangbaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((LayoutEangbaoViewBinding)ViewDataBinding.<LayoutEangbaoViewBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_eangbao_view, root, attachToRoot, component));
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static LayoutEangbaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds getRoot() to a hierarchy itself.
    return ((LayoutEangbaoViewBinding)ViewDataBinding.<LayoutEangbaoViewBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.layout_eangbao_view, null, false, component));
  }

  public static LayoutEangbaoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEangbaoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating another one.
    return (LayoutEangbaoViewBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.layout_eangbao_view);
  }
}
