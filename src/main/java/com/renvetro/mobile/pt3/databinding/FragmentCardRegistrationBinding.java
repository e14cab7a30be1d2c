/*
 * Declares the view fields and factory methods for the card registration layout, and leaves the
 * view model setter to a subclass. The constructor takes every view that was found and stores it
 * in a public final field, so callers reach the views directly. Each static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_card_registration. The shorter overloads only add DataBindingUtil's default
 * component. getViewModel returns whatever a subclass last stored in mViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;

/**
 * Abstract so a concrete subclass can supply setViewModel and the binding logic, while the fields
 * here are the view handles both share.
 */
public abstract class FragmentCardRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxTnc;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton1;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton2;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton3;

  @NonNull
  public final CitiSelectionButton creditCardDynamicButton4;

  @NonNull
  public final CitiHeaderView header;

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
  public final LinearLayout llIdType;

  @NonNull
  public final LinearLayout llTwPreLogin;

  @NonNull
  public final CitiNextButton nextBtn;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final RelativeLayout relativelayoutTnc;

  @NonNull
  public final RelativeLayout scrollViewRl;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView txtAuthenticate;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtIdType;

  @NonNull
  public final TextView txtNoCard;

  @NonNull
  public final RelativeLayout viewRl;

  @Bindable
  protected CardActivationViewModel2 mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view parameters
   * must arrive in exactly this order; several share a type, so a swap would compile but store the
   * wrong view.
   */
  protected FragmentCardRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxTnc, CitiSelectionButton creditCardDynamicButton1,
      CitiSelectionButton creditCardDynamicButton2, CitiSelectionButton creditCardDynamicButton3,
      CitiSelectionButton creditCardDynamicButton4, CitiHeaderView header,
      CitiFloatingLabelEditText inCardnumber, CitiFloatingLabelEditText inCvv,
      CitiFloatingLabelEditText inDob, CitiFloatingLabelEditText inExpDate, TextView inFieldSwitch,
      CitiFloatingLabelEditText inIcn, CitiFloatingLabelEditText inNationalId,
      CitiFloatingLabelEditText inPin, LinearLayout llCvv, LinearLayout llCvvCashpin,
      LinearLayout llIdType, LinearLayout llTwPreLogin, CitiNextButton nextBtn,
      TextView privacyContent, RelativeLayout relativelayoutTnc, RelativeLayout scrollViewRl,
      TextView tvTnc, TextView txtAuthenticate, TextView txtHeading, TextView txtIdType,
      TextView txtNoCard, RelativeLayout viewRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxTnc = checkBoxTnc;
    this.creditCardDynamicButton1 = creditCardDynamicButton1;
    this.creditCardDynamicButton2 = creditCardDynamicButton2;
    this.creditCardDynamicButton3 = creditCardDynamicButton3;
    this.creditCardDynamicButton4 = creditCardDynamicButton4;
    this.header = header;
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
    this.llIdType = llIdType;
    this.llTwPreLogin = llTwPreLogin;
    this.nextBtn = nextBtn;
    this.privacyContent = privacyContent;
    this.relativelayoutTnc = relativelayoutTnc;
    this.scrollViewRl = scrollViewRl;
    this.tvTnc = tvTnc;
    this.txtAuthenticate = txtAuthenticate;
    this.txtHeading = txtHeading;
    this.txtIdType = txtIdType;
    this.txtNoCard = txtNoCard;
    this.viewRl = viewRl;
  }

  /**
   * Left to the subclass so it can also mark the binding dirty and schedule a rebind; assigning
   * mViewModel alone would not refresh the views.
   */
  public abstract void setViewModel(@Nullable CardActivationViewModel2 viewModel);

  @Nullable
  public CardActivationViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardRegistrationBinding>inflateInternal(inflater, R.layout.fragment_card_registration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCardRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardRegistrationBinding>inflateInternal(inflater, R.layout.fragment_card_registration, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCardRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
    return (FragmentCardRegistrationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_card_registration);
  }
}
