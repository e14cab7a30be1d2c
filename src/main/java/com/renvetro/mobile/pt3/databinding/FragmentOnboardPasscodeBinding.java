/*
 * Base binding for the fragment_onboard_passcode layout. It exposes the back icon, cancel and skip
 * views, title, description, scroll container and a ViewSwitcher, plus two nested bindings for the
 * initial and confirm passcode layouts. It also holds an ObnezaOnboardingViewModel slot, read
 * through getViewmodel and written by the subclass's setViewmodel. The static factories resolve to
 * inflateInternal or to the view-based bind with this layout id, using the default component when
 * none is given.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_onboard_passcode: the views its screen reads and the view model it holds.
 */
public abstract class FragmentOnboardPasscodeBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.view.View llScrollView;

  /**
   * A binding in its own right rather than a view; FragmentOnboardPasscodeBindingImpl ties it to
   * this binding so that invalidation and rebinds reach it.
   */
  @NonNull
  public final PasscodeLayoutConfirmBinding passcodeConfirmLayout;

  @NonNull
  public final PasscodeLayoutInitialBinding passcodeInitialLayout;

  @NonNull
  public final android.view.View skip;

  @NonNull
  public final android.view.View title;

  @NonNull
  public final android.widget.TextView txtDesc;

  @NonNull
  public final android.widget.ViewSwitcher vsPasscode;

  /**
   * Null until setViewmodel stores a model; getViewmodel returns it as is.
   */
  @Bindable
  protected app.onboarding2.ObnezaOnboardingViewModel mViewmodel;

  /**
   * The parameter order differs from the slot order the subclass maps: cancel and llScrollView
   * come from slots 8 and 9 but are passed second and third.
   */
  protected FragmentOnboardPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.TextView cancel, android.view.View llScrollView, PasscodeLayoutConfirmBinding passcodeConfirmLayout, PasscodeLayoutInitialBinding passcodeInitialLayout, android.view.View skip, android.view.View title, android.widget.TextView txtDesc, android.widget.ViewSwitcher vsPasscode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.cancel = cancel;
    this.llScrollView = llScrollView;
    this.passcodeConfirmLayout = passcodeConfirmLayout;
    this.passcodeInitialLayout = passcodeInitialLayout;
    this.skip = skip;
    this.title = title;
    this.txtDesc = txtDesc;
    this.vsPasscode = vsPasscode;
  }

  public abstract void setViewmodel(@Nullable app.onboarding2.ObnezaOnboardingViewModel viewmodel);

  @Nullable
  public app.onboarding2.ObnezaOnboardingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentOnboardPasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardPasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument overload below, each with the
    // fragment_onboard_passcode layout id.
    return ViewDataBinding.<FragmentOnboardPasscodeBinding>inflateInternal(inflater, R.layout.fragment_onboard_passcode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardPasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardPasscodeBinding>inflateInternal(inflater, R.layout.fragment_onboard_passcode, null, false, component);
  }

  public static FragmentOnboardPasscodeBinding bind(@NonNull View view) {
    // Binds an existing root of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardPasscodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnboardPasscodeBinding) bind(component, view, R.layout.fragment_onboard_passcode);
  }
}
