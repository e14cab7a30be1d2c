/*
 * Declares the typed view holder for the password-changed layout. It holds final references to a
 * header view, a confirmation view and a user-id text view, plus a bindable CardViewModel. The
 * inflate and bind overloads without a component add DataBindingUtil's default one and delegate.
 * All paths end in the base class's inflateInternal or bind with fragment_password_changed. The
 * subclass provides setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;

public abstract class FragmentPasswordChangedBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final CitiConfirmationView imgTick;

  @NonNull
  public final TextView tvUserid;

  /**
   * Only the subclass's setViewmodel assigns this. getViewmodel returns it unchanged, or null
   * before any call.
   */
  @Bindable
  protected CardViewModel mViewmodel;

  /**
   * The subclass passes in views it has already resolved. _localFieldCount sets how many
   * observable slots the base class reserves.
   */
  protected FragmentPasswordChangedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView doneButton, CitiConfirmationView imgTick,
      TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.imgTick = imgTick;
    this.tvUserid = tvUserid;
  }

  public abstract void setViewmodel(@Nullable CardViewModel viewmodel);

  @Nullable
  public CardViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordChangedBinding>inflateInternal(inflater, R.layout.fragment_password_changed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentPasswordChangedBinding>inflateInternal(inflater, R.layout.fragment_password_changed, null, false, component);
  }

  @NonNull
  public static FragmentPasswordChangedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordChangedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of a fragment_password_changed hierarchy.
    return (FragmentPasswordChangedBinding)bind(component, view, R.layout.fragment_password_changed);
  }
}
