/*
 * Declares the view fields and the bindable view-model slot for the fragment_nga_reset_cipher
 * layout, along with the static factories that produce a binding for it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default
 * component. A subclass supplies the views through the protected constructor and implements
 * setViewmodel, while getViewmodel returns whatever was last stored in mViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import app.registration.viewmodel.RegistrationTooltipViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentNgaResetCipherBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnContinue;

  @NonNull
  public final CitiBorderLabelEditText etConfirmPwd;

  @NonNull
  public final CitiBorderLabelEditText etNewPwd;

  @NonNull
  public final CitiHeaderView ivClose;

  /**
   * Named root, but it is not the _root view passed to the constructor, nor the parent ViewGroup
   * parameter of inflate. The Impl passes the top-level ConstraintLayout, mapped to slot 0, here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdSubtitle;

  @NonNull
  public final TextView tvValidation;

  @NonNull
  public final LinearLayout userIdLayout;

  /**
   * Holds the last value given to setViewmodel. It stays null until one is set.
   */
  @Bindable
  protected RegistrationTooltipViewModel mViewmodel;

  /**
   * The views arrive already cast from the mapped bindings array. _localFieldCount is the number
   * of observable fields the subclass can register; the Impl passes 0.
   */
  protected FragmentNgaResetCipherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton btnContinue, CitiBorderLabelEditText etConfirmPwd,
      CitiBorderLabelEditText etNewPwd, CitiHeaderView ivClose, ConstraintLayout root,
      NestedScrollView scrollview, TextView tvDesc, TextView tvHeader, TextView tvUserId,
      TextView tvUserIdSubtitle, TextView tvValidation, LinearLayout userIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.ivClose = ivClose;
    this.root = root;
    this.scrollview = scrollview;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvUserId = tvUserId;
    this.tvUserIdSubtitle = tvUserIdSubtitle;
    this.tvValidation = tvValidation;
    this.userIdLayout = userIdLayout;
  }

  public abstract void setViewmodel(@Nullable RegistrationTooltipViewModel viewmodel);

  @Nullable
  public RegistrationTooltipViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Here root is the optional parent. When attachToRoot is true, the inflated layout is added to
   * it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component supplies binding adapters to the new binding; null is accepted.
    return ViewDataBinding.<FragmentNgaResetCipherBinding>inflateInternal(inflater, R.layout.fragment_nga_reset_cipher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNgaResetCipherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNgaResetCipherBinding>inflateInternal(inflater, R.layout.fragment_nga_reset_cipher, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from fragment_nga_reset_cipher, because the
   * result is cast to this binding type.
   */
  public static FragmentNgaResetCipherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNgaResetCipherBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNgaResetCipherBinding)bind(component, view, R.layout.fragment_nga_reset_cipher);
  }
}
