/*
 * Holds typed references to the eleven views of the fragment_prominent_disclosure layout, plus a
 * slot for a PreloginViewModel, and creates instances of itself from that layout. The public
 * inflate and bind overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads that take an explicit component. Those overloads hand
 * R.layout.fragment_prominent_disclosure to ViewDataBinding, and the library builds the concrete
 * subclass for that layout id. Subclasses must implement setViewmodel, which decides how the
 * view-model reference is stored.
 */
package com.renvetro.mobile.pt3.databinding;

import app.prelogin2.PreloginViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentProminentDisclosureBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton agreeButton;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final CitiButton exitButton;

  @NonNull
  public final ImageView imgErrorIcon;

  @NonNull
  public final ImageView ivCitiLogoBlue;

  @NonNull
  public final RelativeLayout mainLL;

  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final ScrollView scview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PreloginViewModel mViewmodel;

  /**
   * Called only by a subclass, which passes views already found in the inflated tree, in this
   * fixed parameter order. Passing views in a different order would bind fields to the wrong
   * widgets, or fail at the subclass's casts.
   */
  protected FragmentProminentDisclosureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton agreeButton, RelativeLayout btnLayout,
      CitiButton exitButton, ImageView imgErrorIcon, ImageView ivCitiLogoBlue,
      RelativeLayout mainLL, RelativeLayout parentRl, ScrollView scview, TextView tvDesc,
      TextView tvSubDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.btnLayout = btnLayout;
    this.exitButton = exitButton;
    this.imgErrorIcon = imgErrorIcon;
    this.ivCitiLogoBlue = ivCitiLogoBlue;
    this.mainLL = mainLL;
    this.parentRl = parentRl;
    this.scview = scview;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the concrete binding controls storage and any rebind logic. getViewmodel
   * simply returns whatever was last stored here, or null if nothing was stored.
   */
  public abstract void setViewmodel(@Nullable PreloginViewModel viewmodel);

  @Nullable
  public PreloginViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Follows LayoutInflater semantics: when attachToRoot is true the inflated tree is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view that is already inflated from this layout; it wraps the existing views and does not
   * inflate new ones.
   */
  @NonNull
  public static FragmentProminentDisclosureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation paths end here or in the two-argument overload below. The layout id tells the
   * library which binding class to build.
   */
  @NonNull
  @Deprecated
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProminentDisclosureBinding>inflateInternal(inflater, R.layout.fragment_prominent_disclosure, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProminentDisclosureBinding>inflateInternal(inflater, R.layout.fragment_prominent_disclosure, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProminentDisclosureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type. The layout id selects
    // which subclass the library creates for the view.
    return (FragmentProminentDisclosureBinding)bind(component, view, R.layout.fragment_prominent_disclosure);
  }
}
