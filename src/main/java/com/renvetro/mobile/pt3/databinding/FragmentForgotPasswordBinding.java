/*
 * Holds typed references to the views of the forgot-password layout and a bindable view model
 * slot, so a fragment can reach those views without looking them up. Every static inflate and bind
 * method ends in the layout resource fragment_forgot_password. They either inflate that layout
 * fresh or wrap a view tree that is already inflated. The concrete subclass decides how the view
 * model fills the views. This type only declares setViewmodel and returns the stored model from
 * getViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.CitiSelectionButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView closeButton;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton1;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton2;

  /**
   * The account number, card number, CVV, date of birth, expiry, IC, national id and PIN inputs
   * are floating-label edit fields. The concrete binding writes their label text, and all but the
   * IC field also get hint text from the view model content.
   */
  @NonNull
  public final CitiFloatingLabelEditText inAccountNo;

  @NonNull
  public final CitiFloatingLabelEditText inCardnumber;

  @NonNull
  public final CitiFloatingLabelEditText inCvv;

  @NonNull
  public final CitiFloatingLabelEditText inDob;

  @NonNull
  public final CitiFloatingLabelEditText inExpDate;

  @NonNull
  public final TextView inFieldSwitch;

  @NonNull
  public final CitiFloatingLabelEditText inIcn;

  @NonNull
  public final CitiFloatingLabelEditText inNationalId;

  @NonNull
  public final CitiFloatingLabelEditText inPin;

  @NonNull
  public final LinearLayout llCvv;

  @NonNull
  public final LinearLayout llCvvCashpin;

  @NonNull
  public final CitiNextButton nextBtn;

  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final RelativeLayout scrollViewRl;

  @NonNull
  public final TextView txtAuthenticate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFlexiAccountHolder;

  @NonNull
  public final TextView txtNoCard;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout viewRl;

  @Bindable
  protected ForgotPasswordViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will listen to. The
   * view arguments are stored as passed, so a caller must give them in exactly this parameter
   * order or fields will point at the wrong views.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView closeButton, CitiSelectionButton creditCardDynamicButton1,
      CitiSelectionButton creditCardDynamicButton2, CitiFloatingLabelEditText inAccountNo,
      CitiFloatingLabelEditText inCardnumber, CitiFloatingLabelEditText inCvv,
      CitiFloatingLabelEditText inDob, CitiFloatingLabelEditText inExpDate, TextView inFieldSwitch,
      CitiFloatingLabelEditText inIcn, CitiFloatingLabelEditText inNationalId,
      CitiFloatingLabelEditText inPin, LinearLayout llCvv, LinearLayout llCvvCashpin,
      CitiNextButton nextBtn, RelativeLayout rootlayout, RelativeLayout scrollViewRl,
      TextView txtAuthenticate, TextView txtDesc, TextView txtFlexiAccountHolder,
      TextView txtNoCard, TextView txtTitle, RelativeLayout viewRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.creditCardDynamicButton1 = creditCardDynamicButton1;
    this.creditCardDynamicButton2 = creditCardDynamicButton2;
    this.inAccountNo = inAccountNo;
    this.inCardnumber = inCardnumber;
    this.inCvv = inCvv;
    this.inDob = inDob;
    this.inExpDate = inExpDate;
    this.inFieldSwitch = inFieldSwitch;
    this.inIcn = inIcn;
    this.inNationalId = inNationalId;
    this.inPin = inPin;
    this.llCvv = llCvv;
    this.llCvvCashpin = llCvvCashpin;
    this.nextBtn = nextBtn;
    this.rootlayout = rootlayout;
    this.scrollViewRl = scrollViewRl;
    this.txtAuthenticate = txtAuthenticate;
    this.txtDesc = txtDesc;
    this.txtFlexiAccountHolder = txtFlexiAccountHolder;
    this.txtNoCard = txtNoCard;
    this.txtTitle = txtTitle;
    this.viewRl = viewRl;
  }

  public abstract void setViewmodel(@Nullable ForgotPasswordViewModel viewmodel);

  @Nullable
  public ForgotPasswordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, so any component set there as the
    // default applies to this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to fragment_forgot_password. root and attachToRoot act as
    // they do in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with a null parent and no attaching.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_forgot_password. The cast assumes that
    // view's layout belongs to this binding.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
