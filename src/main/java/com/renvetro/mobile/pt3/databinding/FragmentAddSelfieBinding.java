/*
 * Declares the typed view holder for the fragment_add_selfie layout, with five final view fields
 * and no bindable variable. Its inflate overloads reach ViewDataBinding.inflateInternal with that
 * layout id, and bind resolves an inflated view through ViewDataBinding.bind. Where no component
 * is passed, they use DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentAddSelfieBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CUCiruclarProgressButton continueButton;

  @NonNull
  public final ImageView ivLockImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSuccess;

  /**
   * A subclass supplies the views already located in the inflated tree. With no variable here, the
   * count of observed objects it passes can be zero.
   */
  protected FragmentAddSelfieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, CUCiruclarProgressButton continueButton, ImageView ivLockImage,
      TextView tvDesc, TextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.continueButton = continueButton;
    this.ivLockImage = ivLockImage;
    this.tvDesc = tvDesc;
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public static FragmentAddSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root must be non-null in this overload; the deprecated four-argument one also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAddSelfieBinding>inflateInternal(inflater, R.layout.fragment_add_selfie, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddSelfieBinding>inflateInternal(inflater, R.layout.fragment_add_selfie, null, false, component);
  }

  public static FragmentAddSelfieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddSelfieBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for the view under this layout id.
    return (FragmentAddSelfieBinding)bind(component, view, R.layout.fragment_add_selfie);
  }
}
