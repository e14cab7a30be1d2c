/*
 * Declares the typed binding for fragment_selfie_profile: fourteen final view references, handed
 * in once through the constructor by a concrete subclass, plus an EnrollmentCheckViewModel
 * variable. The inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, filling in DataBindingUtil's default component when
 * none is given, and cast the result to this type. Callers obtain the binding from a factory and
 * then set the view model through setViewmodel, which subclasses implement. getViewmodel returns
 * whatever was last stored, or null.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.telletro.viewmodel.EnrollmentCheckViewModel;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Base binding for R.layout.fragment_selfie_profile: the selfie profile's header, labels and
 * buttons, and the EnrollmentCheckViewModel whose content fills the labels.
 */
public abstract class FragmentSelfieProfileBinding extends ViewDataBinding {
  /**
   * This and continueButton share the same progress button type. Like every view field here, each
   * is final and assigned once in the constructor.
   */
  @NonNull
  public final CUCiruclarProgressButton addSelfieButton;

  @NonNull
  public final RelativeLayout cardViewHeader;

  @NonNull
  public final CUCiruclarProgressButton continueButton;

  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final ImageView lavaHeaderImg;

  @NonNull
  public final LinearLayout lytSelfieExist;

  @NonNull
  public final RelativeLayout viewFragmentSelfieProfile12;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLastUpdate;

  @NonNull
  public final TextView tvNoSelfieCaptured;

  @NonNull
  public final TextView tvSelfieDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The BR id derived from this field's name is viewmodel, in lower case, unlike the viewModel id
   * used by the dashboard and settings bindings. Code calling setVariable must use the lower-case
   * id.
   */
  @Bindable
  protected EnrollmentCheckViewModel mViewmodel;

  /**
   * Arguments are stored exactly as passed, in this parameter order. If a subclass swapped two of
   * the same type, such as tvDesc and tvTitle, the fields would point at the wrong labels with no
   * error.
   */
  protected FragmentSelfieProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton addSelfieButton, RelativeLayout cardViewHeader,
      CUCiruclarProgressButton continueButton, CitiHeaderView header, ImageView lavaHeaderImg,
      LinearLayout lytSelfieExist, RelativeLayout viewFragmentSelfieProfile12, TextView tvCardTitle,
      TextView tvDesc, TextView tvLastUpdate, TextView tvNoSelfieCaptured, TextView tvSelfieDetail,
      TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSelfieButton = addSelfieButton;
    this.cardViewHeader = cardViewHeader;
    this.continueButton = continueButton;
    this.header = header;
    this.lavaHeaderImg = lavaHeaderImg;
    this.lytSelfieExist = lytSelfieExist;
    this.viewFragmentSelfieProfile12 = viewFragmentSelfieProfile12;
    this.tvCardTitle = tvCardTitle;
    this.tvDesc = tvDesc;
    this.tvLastUpdate = tvLastUpdate;
    this.tvNoSelfieCaptured = tvNoSelfieCaptured;
    this.tvSelfieDetail = tvSelfieDetail;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the concrete binding decides whether storing a new view model also schedules
   * a rebind.
   */
  public abstract void setViewmodel(@Nullable EnrollmentCheckViewModel viewmodel);

  @Nullable
  public EnrollmentCheckViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentSelfieProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is false,
    // the caller must add the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelfieProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the binding keeps it for use by binding adapters.
    return ViewDataBinding.<FragmentSelfieProfileBinding>inflateInternal(inflater, R.layout.fragment_selfie_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attaching, so the returned root is detached.
    return ViewDataBinding.<FragmentSelfieProfileBinding>inflateInternal(inflater, R.layout.fragment_selfie_profile, null, false, component);
  }

  /**
   * Only for a view inflated from fragment_selfie_profile. The layout id lets the base bind pick
   * this binding type, and the cast fails for any other.
   */
  public static FragmentSelfieProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfieProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelfieProfileBinding)bind(component, view, R.layout.fragment_selfie_profile);
  }
}
