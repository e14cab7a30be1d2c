package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel;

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

import com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentLanguageSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final CitiSelectableTransButton languageButtonContainer;

  @NonNull
  public final LinearLayout languageSwitchLl;

  @NonNull
  public final RelativeLayout languageSwitchRl;

  /**
   * Held as a plain View, like testing below, so any call specific to a layout type needs a cast
   * by the caller.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout seperator;

  @NonNull
  public final View testing;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCopyrightMessage;

  /**
   * Written by the concrete setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected ContentSetupViewModel mViewModel;

  /**
   * The parameters follow the fields in alphabetical order, while the subclass takes each view
   * from its mapped array by slot, so parameter positions and slot numbers differ.
   */
  protected FragmentLanguageSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, CitiSelectableTransButton languageButtonContainer, LinearLayout languageSwitchLl,
      RelativeLayout languageSwitchRl, View overlay, RelativeLayout seperator, View testing,
      TextView title, TextView txtCopyrightMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.languageButtonContainer = languageButtonContainer;
    this.languageSwitchLl = languageSwitchLl;
    this.languageSwitchRl = languageSwitchRl;
    this.overlay = overlay;
    this.seperator = seperator;
    this.testing = testing;
    this.title = title;
    this.txtCopyrightMessage = txtCopyrightMessage;
  }

  /**
   * The concrete binding only stores the model; it sets no dirty bit and requests no rebind.
   */
  public abstract void setViewModel(@Nullable ContentSetupViewModel viewModel);

  @Nullable
  public ContentSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<FragmentLanguageSwitchBinding>inflateInternal(inflater, R.layout.fragment_language_switch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<FragmentLanguageSwitchBinding>inflateInternal(inflater, R.layout.fragment_language_switch, null, false, component);
  }

  public static FragmentLanguageSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_language_switch layout.
    return (FragmentLanguageSwitchBinding)bind(component, view, R.layout.fragment_language_switch);
  }
}
