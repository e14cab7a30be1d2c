/*
 * Declares the typed view holder for the fragment_activate_card layout. It has ten final view
 * fields supplied by a subclass, plus a bindable view model slot with an abstract setter. The
 * inflate overloads lead to ViewDataBinding.inflateInternal with that layout id, and bind resolves
 * an existing view through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;

public abstract class FragmentActivateCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgCardart;

  @NonNull
  public final CitiButton activateButton;

  @NonNull
  public final RelativeLayout cardActivateLayout;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final CitiHeaderView closeButton;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CitiHeaderView skipButton;

  /**
   * Read by the subclass when it rebinds. It is null until setViewModel is called, and
   * getViewModel returns it as stored.
   */
  @Bindable
  protected ActivateNowViewModel mViewModel;

  /**
   * Arguments must follow this order, because the subclass passes views by position from its
   * bindings array. _localFieldCount tells the base class how many observables the subclass will
   * register.
   */
  protected FragmentActivateCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImgCardart, CitiButton activateButton,
      RelativeLayout cardActivateLayout, FrameLayout cardLayout, TextView cardNumber,
      CitiHeaderView closeButton, TextView desc1, TextView desc2, RelativeLayout rootLayout,
      CitiHeaderView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgCardart = ImgCardart;
    this.activateButton = activateButton;
    this.cardActivateLayout = cardActivateLayout;
    this.cardLayout = cardLayout;
    this.cardNumber = cardNumber;
    this.closeButton = closeButton;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.rootLayout = rootLayout;
    this.skipButton = skipButton;
  }

  /**
   * The implementation in this package stores the model, sets a dirty bit and requests a rebind;
   * null is accepted.
   */
  public abstract void setViewModel(@Nullable ActivateNowViewModel viewModel);

  @Nullable
  public ActivateNowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root must be non-null in this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout joins root. Otherwise root, which may be null
    // here, only supplies the layout parameters.
    return ViewDataBinding.<FragmentActivateCardBinding>inflateInternal(inflater, R.layout.fragment_activate_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActivateCardBinding>inflateInternal(inflater, R.layout.fragment_activate_card, null, false, component);
  }

  public static FragmentActivateCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivateCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view through this layout id and casts it to this type.
    return (FragmentActivateCardBinding)bind(component, view, R.layout.fragment_activate_card);
  }
}
