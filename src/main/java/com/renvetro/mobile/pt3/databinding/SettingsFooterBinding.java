/*
 * Exposes typed references to the views of the settings_footer layout, plus two bindable
 * variables, a LoginResponse and a ProfileSettingsViewModel, on the AndroidX ViewDataBinding base.
 * A subclass passes every view to the protected constructor and implements the two abstract
 * setters. Callers then reach the rows and labels through the public final fields and read the
 * variables back through the getters. The inflate overloads create the layout with or without a
 * parent, and bind wraps an existing tree. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileSettingsViewModel;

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

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public abstract class SettingsFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LayoutDebitCardSettings;

  @NonNull
  public final RelativeLayout LayoutDigitaleSignature;

  @NonNull
  public final LinearLayout LayoutGenMobileToken;

  @NonNull
  public final RelativeLayout LayoutSettingsAccountLinkage;

  @NonNull
  public final RelativeLayout LayoutSettingsAccountReactivation;

  @NonNull
  public final RelativeLayout LayoutSettingsActivationOverseasUsage;

  @NonNull
  public final RelativeLayout LayoutSettingsAlertsNotification;

  @NonNull
  public final RelativeLayout LayoutSettingsAppDiagnostics;

  @NonNull
  public final RelativeLayout LayoutSettingsFingerprint;

  @NonNull
  public final LinearLayout LayoutSettingsInvestmentDeclarations;

  @NonNull
  public final RelativeLayout LayoutSettingsInvestmentProfile;

  @NonNull
  public final RelativeLayout LayoutSettingsInvestmentknowledge;

  @NonNull
  public final RelativeLayout LayoutSettingsKnowledgeAssessment;

  @NonNull
  public final RelativeLayout LayoutSettingsManageMobileToken;

  @NonNull
  public final RelativeLayout LayoutSettingsOpenType2;

  @NonNull
  public final RelativeLayout LayoutSettingsOpenType3;

  @NonNull
  public final RelativeLayout LayoutSettingsPaymentsPayees;

  @NonNull
  public final RelativeLayout LayoutSettingsRebindType1;

  @NonNull
  public final RelativeLayout LayoutSettingsResetPIN;

  @NonNull
  public final LinearLayout LayoutSettingsType2AccountMgmt;

  @NonNull
  public final RelativeLayout LayoutSettingsUpdateRiskProfile;

  @NonNull
  public final RelativeLayout LayoutSettingsViewType2;

  @NonNull
  public final TextView LblDebitCardSettings;

  @NonNull
  public final TextView LblSettingsAccountManagement;

  @NonNull
  public final TextView LblSettingsActivationOverseasUsage;

  @NonNull
  public final TextView LblSettingsApp;

  @NonNull
  public final TextView LblSettingsGenOTP;

  @NonNull
  public final TextView LblSettingsInvestmentDeclarations;

  @NonNull
  public final TextView LblSettingsPaymentManagement;

  @NonNull
  public final TextView LblSettingsSecurity;

  @NonNull
  public final TextView LblSettingsType2AccountMgmt;

  @NonNull
  public final TextView TxtSettingsLastLogin;

  @NonNull
  public final TextView TxtSettingsSetUpOTPGenDesc;

  @NonNull
  public final ImageView imgSettingsGenOTP;

  @NonNull
  public final LinearLayout llSettingsGenOTP;

  @NonNull
  public final View view;

  @Bindable
  protected LoginResponse mLoginResponse;

  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  /**
   * The argument order must match the subclass's call, because each view is taken by position.
   * Many parameters share the RelativeLayout or TextView type, so swapped arguments still compile
   * but bind the wrong view.
   */
  protected SettingsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayoutDebitCardSettings, RelativeLayout LayoutDigitaleSignature,
      LinearLayout LayoutGenMobileToken, RelativeLayout LayoutSettingsAccountLinkage,
      RelativeLayout LayoutSettingsAccountReactivation,
      RelativeLayout LayoutSettingsActivationOverseasUsage,
      RelativeLayout LayoutSettingsAlertsNotification, RelativeLayout LayoutSettingsAppDiagnostics,
      RelativeLayout LayoutSettingsFingerprint,
      LinearLayout LayoutSettingsInvestmentDeclarations,
      RelativeLayout LayoutSettingsInvestmentProfile, RelativeLayout LayoutSettingsInvestmentknowledge,
      RelativeLayout LayoutSettingsKnowledgeAssessment,
      RelativeLayout LayoutSettingsManageMobileToken, RelativeLayout LayoutSettingsOpenType2,
      RelativeLayout LayoutSettingsOpenType3, RelativeLayout LayoutSettingsPaymentsPayees,
      RelativeLayout LayoutSettingsRebindType1, RelativeLayout LayoutSettingsResetPIN,
      LinearLayout LayoutSettingsType2AccountMgmt,
      RelativeLayout LayoutSettingsUpdateRiskProfile, RelativeLayout LayoutSettingsViewType2,
      TextView LblDebitCardSettings, TextView LblSettingsAccountManagement,
      TextView LblSettingsActivationOverseasUsage, TextView LblSettingsApp,
      TextView LblSettingsGenOTP, TextView LblSettingsInvestmentDeclarations,
      TextView LblSettingsPaymentManagement, TextView LblSettingsSecurity,
      TextView LblSettingsType2AccountMgmt, TextView TxtSettingsLastLogin,
      TextView TxtSettingsSetUpOTPGenDesc, ImageView imgSettingsGenOTP,
      LinearLayout llSettingsGenOTP, View view) {
    // _localFieldCount tells the base class how many observable fields it tracks; the card
    // bindings in this package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.LayoutDebitCardSettings = LayoutDebitCardSettings;
    this.LayoutDigitaleSignature = LayoutDigitaleSignature;
    this.LayoutGenMobileToken = LayoutGenMobileToken;
    this.LayoutSettingsAccountLinkage = LayoutSettingsAccountLinkage;
    this.LayoutSettingsAccountReactivation = LayoutSettingsAccountReactivation;
    this.LayoutSettingsActivationOverseasUsage = LayoutSettingsActivationOverseasUsage;
    this.LayoutSettingsAlertsNotification = LayoutSettingsAlertsNotification;
    this.LayoutSettingsAppDiagnostics = LayoutSettingsAppDiagnostics;
    this.LayoutSettingsFingerprint = LayoutSettingsFingerprint;
    this.LayoutSettingsInvestmentDeclarations = LayoutSettingsInvestmentDeclarations;
    this.LayoutSettingsInvestmentProfile = LayoutSettingsInvestmentProfile;
    this.LayoutSettingsInvestmentknowledge = LayoutSettingsInvestmentknowledge;
    this.LayoutSettingsKnowledgeAssessment = LayoutSettingsKnowledgeAssessment;
    this.LayoutSettingsManageMobileToken = LayoutSettingsManageMobileToken;
    this.LayoutSettingsOpenType2 = LayoutSettingsOpenType2;
    this.LayoutSettingsOpenType3 = LayoutSettingsOpenType3;
    this.LayoutSettingsPaymentsPayees = LayoutSettingsPaymentsPayees;
    this.LayoutSettingsRebindType1 = LayoutSettingsRebindType1;
    this.LayoutSettingsResetPIN = LayoutSettingsResetPIN;
    this.LayoutSettingsType2AccountMgmt = LayoutSettingsType2AccountMgmt;
    this.LayoutSettingsUpdateRiskProfile = LayoutSettingsUpdateRiskProfile;
    this.LayoutSettingsViewType2 = LayoutSettingsViewType2;
    this.LblDebitCardSettings = LblDebitCardSettings;
    this.LblSettingsAccountManagement = LblSettingsAccountManagement;
    this.LblSettingsActivationOverseasUsage = LblSettingsActivationOverseasUsage;
    this.LblSettingsApp = LblSettingsApp;
    this.LblSettingsGenOTP = LblSettingsGenOTP;
    this.LblSettingsInvestmentDeclarations = LblSettingsInvestmentDeclarations;
    this.LblSettingsPaymentManagement = LblSettingsPaymentManagement;
    this.LblSettingsSecurity = LblSettingsSecurity;
    this.LblSettingsType2AccountMgmt = LblSettingsType2AccountMgmt;
    this.TxtSettingsLastLogin = TxtSettingsLastLogin;
    this.TxtSettingsSetUpOTPGenDesc = TxtSettingsSetUpOTPGenDesc;
    this.imgSettingsGenOTP = imgSettingsGenOTP;
    this.llSettingsGenOTP = llSettingsGenOTP;
    this.view = view;
  }

  /**
   * The subclass decides whether storing the response also marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setLoginResponse(@Nullable LoginResponse loginResponse);

  @Nullable
  public LoginResponse getLoginResponse() {
    return mLoginResponse;
  }

  /**
   * As with the card binding, the subclass decides whether this setter queues a rebind or only
   * stores the value.
   */
  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null; with a null root the tree comes back
    // unattached.
    return ViewDataBinding.<SettingsFooterBinding>inflateInternal(inflater, R.layout.settings_footer, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the binding's root to a container
    // itself.
    return ViewDataBinding.<SettingsFooterBinding>inflateInternal(inflater, R.layout.settings_footer, null, false, component);
  }

  public static SettingsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from settings_footer, the layout id passed
    // to the base bind.
    return (SettingsFooterBinding)bind(component, view, R.layout.settings_footer);
  }
}
