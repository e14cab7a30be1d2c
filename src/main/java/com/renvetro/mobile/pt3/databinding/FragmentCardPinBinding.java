/*
 * Declares the typed view handles and the bindable CardActivationViewModel for the
 * fragment_card_pin layout, with static factories that inflate that layout or attach to an
 * existing view. Each factory casts its result to this abstract type, so a concrete subclass is
 * returned. That subclass fills the final fields, including the two passcode views, the view
 * flipper and the progress bar, through the protected constructor. It also implements
 * setViewModel, whose value getViewModel returns.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;

public abstract class FragmentCardPinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgCardart;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView creatingPin;

  @NonNull
  public final LinearLayout creatingPinLayout;

  @NonNull
  public final LinearLayout passcodeConfirmLayout;

  @NonNull
  public final LinearLayout passcodeCreateLayout;

  @NonNull
  public final CitiPasscodeView passcodeViewConfirm;

  @NonNull
  public final CitiPasscodeView passcodeViewCreate;

  @NonNull
  public final TextView privacyDesc;

  @NonNull
  public final TextView privacyDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CitiHeaderView title;

  @NonNull
  public final CitiHeaderView txtButtonLeft;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView whySetupAtm;

  @NonNull
  public final TextView whySetupAtmPin;

  @Bindable
  protected CardActivationViewModel mViewModel;

  /**
   * The subclass passes every view already resolved from the inflated layout, and each is assigned
   * once here. _localFieldCount is how many observables it tracks.
   */
  protected FragmentCardPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImgCardart, FrameLayout cardLayout, TextView cardNumber, TextView creatingPin,
      LinearLayout creatingPinLayout, LinearLayout passcodeConfirmLayout,
      LinearLayout passcodeCreateLayout, CitiPasscodeView passcodeViewConfirm,
      CitiPasscodeView passcodeViewCreate, TextView privacyDesc, TextView privacyDescription,
      ProgressBar progressBar, CitiHeaderView title, CitiHeaderView txtButtonLeft,
      ViewFlipper viewFlipper, TextView whySetupAtm, TextView whySetupAtmPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgCardart = ImgCardart;
    this.cardLayout = cardLayout;
    this.cardNumber = cardNumber;
    this.creatingPin = creatingPin;
    this.creatingPinLayout = creatingPinLayout;
    this.passcodeConfirmLayout = passcodeConfirmLayout;
    this.passcodeCreateLayout = passcodeCreateLayout;
    this.passcodeViewConfirm = passcodeViewConfirm;
    this.passcodeViewCreate = passcodeViewCreate;
    this.privacyDesc = privacyDesc;
    this.privacyDescription = privacyDescription;
    this.progressBar = progressBar;
    this.title = title;
    this.txtButtonLeft = txtButtonLeft;
    this.viewFlipper = viewFlipper;
    this.whySetupAtm = whySetupAtm;
    this.whySetupAtmPin = whySetupAtmPin;
  }

  public abstract void setViewModel(@Nullable CardActivationViewModel viewModel);

  @Nullable
  public CardActivationViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. With attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with fragment_card_pin, so the result always belongs to this
    // layout.
    return ViewDataBinding.<FragmentCardPinBinding>inflateInternal(inflater, R.layout.fragment_card_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root view must be added to a hierarchy by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardPinBinding>inflateInternal(inflater, R.layout.fragment_card_pin, null, false, component);
  }

  public static FragmentCardPinBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_card_pin, this attaches a binding using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardPinBinding)bind(component, view, R.layout.fragment_card_pin);
  }
}
