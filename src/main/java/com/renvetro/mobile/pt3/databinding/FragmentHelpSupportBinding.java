/*
 * Holds typed, final references to the views of the fragment_help_support layout, plus a bindable
 * HelpSupportViewModel2, so a fragment can reach those views without id lookups. Every static
 * inflate or bind method here ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * passing R.layout.fragment_help_support. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must pass the views through the
 * protected constructor and implement setViewmodel.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.contact.photo.CitiContactPhoto;
import com.renvetro.mobile.framework.ui.views.notifications.CUNotificationBadgeView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.pt3.R;

import app.help.HelpSupportViewModel2;

public abstract class FragmentHelpSupportBinding extends ViewDataBinding {
  /**
   * Fields are declared in the same order as the constructor parameters. A new view needs a field,
   * a parameter at the matching position and an assignment.
   */
  @NonNull
  public final LinearLayout HelpLicensing;

  /**
   * HelpPrivacy, HelpPrivacy1 and HelpPrivacy2 share one type. If their constructor arguments are
   * swapped, the code still compiles but the fields point to the wrong views.
   */
  @NonNull
  public final TextView HelpPrivacy;

  @NonNull
  public final TextView HelpPrivacy1;

  @NonNull
  public final TextView HelpPrivacy2;

  @NonNull
  public final LinearLayout HelpQuestions1;

  /**
   * Typed as RecyclerView, so callers can attach an adapter and a layout manager without a cast.
   */
  @NonNull
  public final RecyclerView HelpRCQuestions;

  @NonNull
  public final TextView LnkMobileSecurityNotice;

  @NonNull
  public final TextView LnkPersonalInfoProtect;

  @NonNull
  public final LinearLayout SubListLL;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final RelativeLayout appversionRL;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bookappointmentLayout;

  @NonNull
  public final CitiSearchView citiSearchViewHelpSupport;

  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final ImageView feebackArrow;

  @NonNull
  public final CitiHeaderView header;

  /**
   * Rows such as this one come in pairs: a RelativeLayout and a companion field typed only as
   * View. Callers get just the View API on the companion unless they cast it.
   */
  @NonNull
  public final RelativeLayout helpApplyCovidRL;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available here without
   * a cast.
   */
  @NonNull
  public final View helpApplyCovidView;

  @NonNull
  public final RelativeLayout helpAuthorizationCorner;

  @NonNull
  public final View helpAuthorizationCornerView;

  @NonNull
  public final RelativeLayout helpCashlessCardWithdrawal;

  @NonNull
  public final View helpCashlessCardWithdrawalView;

  /**
   * The only CardView field in the class, so card-specific calls on it need no cast.
   */
  @NonNull
  public final CardView helpChatRmDetails;

  @NonNull
  public final RelativeLayout helpEChat;

  @NonNull
  public final View helpEChatView;

  @NonNull
  public final RelativeLayout helpEazypayEnquiry;

  @NonNull
  public final View helpEazypayEnquiryView;

  @NonNull
  public final RelativeLayout helpEventBookingRL;

  @NonNull
  public final View helpEventBookingView;

  @NonNull
  public final TextView helpFaqTitle;

  @NonNull
  public final View helpFeedBackView;

  @NonNull
  public final RelativeLayout helpFxRates;

  @NonNull
  public final View helpFxRatesView;

  @NonNull
  public final RelativeLayout helpGetintouchRL;

  @NonNull
  public final View helpGetintouchView;

  @NonNull
  public final RelativeLayout helpLiveChat;

  @NonNull
  public final RelativeLayout helpLiveChatNew;

  @NonNull
  public final View helpLiveChatView;

  @NonNull
  public final TextView helpLivechatBookappointment;

  @NonNull
  public final View helpLivechatBookappointmentView;

  @NonNull
  public final CUNotificationBadgeView helpLivechatIcon;

  @NonNull
  public final TextView helpLivechatNew;

  @NonNull
  public final CitiContactPhoto helpLivechatRmFirstname;

  @NonNull
  public final RelativeLayout helpLocateAtm;

  @NonNull
  public final View helpLocateAtmView;

  @NonNull
  public final RelativeLayout helpLocatePrivacy;

  @NonNull
  public final View helpLocatePrivacyView;

  @NonNull
  public final RelativeLayout helpMarketInsight;

  @NonNull
  public final TextView helpMarketInsightTitle;

  @NonNull
  public final View helpMarketInsightView;

  @NonNull
  public final RelativeLayout helpMortgageCalculator;

  @NonNull
  public final TextView helpMortgageCalculatorTitle;

  @NonNull
  public final View helpMortgageCalculatorView;

  @NonNull
  public final RelativeLayout helpOrderForeignCurrencyBanknote;

  @NonNull
  public final TextView helpOrderForeignCurrencyBanknoteTitle;

  @NonNull
  public final View helpOrderForeignCurrencyBanknoteView;

  @NonNull
  public final RelativeLayout helpPropertyValuation;

  @NonNull
  public final TextView helpPropertyValuationTitle;

  @NonNull
  public final View helpPropertyValuationView;

  /**
   * Typed as NestedScrollView, so scroll position calls are available directly on this field.
   */
  @NonNull
  public final NestedScrollView helpQuestionSection;

  @NonNull
  public final TextView helpRateApp;

  @NonNull
  public final TextView helpRateAppCopyText;

  @NonNull
  public final RelativeLayout helpRmDetails;

  @NonNull
  public final RelativeLayout helpRmIcon;

  @NonNull
  public final RelativeLayout helpRmInfo;

  @NonNull
  public final TextView helpRmName;

  @NonNull
  public final TextView helpRmStatus;

  @NonNull
  public final View helpSectionDivider;

  @NonNull
  public final RelativeLayout helpShareFeedback;

  @NonNull
  public final TextView helpShareFeedbackCopyText;

  @NonNull
  public final RelativeLayout helpTravelInsurance;

  @NonNull
  public final TextView helpTravelInsuranceTitle;

  @NonNull
  public final View helpTravelInsuranceView;

  @NonNull
  public final LinearLayout helpUserDetails;

  @NonNull
  public final TextView helpUserName;

  @NonNull
  public final TextView helpUserName1;

  @NonNull
  public final View liveBankLongDivider;

  @NonNull
  public final ImageView liveChatArrow;

  @NonNull
  public final ImageView livebankBookappointmentIcon;

  @NonNull
  public final RelativeLayout livebankRmDetails;

  @NonNull
  public final LinearLayout livechatLayout;

  @NonNull
  public final LinearLayout llHelpRateApp;

  @NonNull
  public final View separatorAppVersion;

  @NonNull
  public final TextView txtCitiService;

  @NonNull
  public final TextView txtHelpFeedback;

  @NonNull
  public final TextView txtHelpGetintouchRL;

  @NonNull
  public final TextView txtHelpLocateAtm;

  @NonNull
  public final TextView txtHelpLocatePrivacy;

  @NonNull
  public final TextView txtNoResult;

  @NonNull
  public final LinearLayout viewTopStackMenu;

  @NonNull
  public final LinearLayout viewallCategoryLL;

  @Bindable
  protected HelpSupportViewModel2 mViewmodel;

  /**
   * Arguments are positional. A subclass must pass each view in exactly this order, and views of
   * the same type can be mixed up without any compile error.
   */
  protected FragmentHelpSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout HelpLicensing, TextView HelpPrivacy, TextView HelpPrivacy1,
      TextView HelpPrivacy2, LinearLayout HelpQuestions1, RecyclerView HelpRCQuestions,
      TextView LnkMobileSecurityNotice, TextView LnkPersonalInfoProtect,
      LinearLayout SubListLL, TextView appVersion, RelativeLayout appversionRL,
      ImageView bannerImage, LinearLayout bookappointmentLayout,
      CitiSearchView citiSearchViewHelpSupport, RelativeLayout coordinator,
      ImageView feebackArrow, CitiHeaderView header, RelativeLayout helpApplyCovidRL,
      View helpApplyCovidView, RelativeLayout helpAuthorizationCorner,
      View helpAuthorizationCornerView, RelativeLayout helpCashlessCardWithdrawal,
      View helpCashlessCardWithdrawalView, CardView helpChatRmDetails,
      RelativeLayout helpEChat, View helpEChatView, RelativeLayout helpEazypayEnquiry,
      View helpEazypayEnquiryView, RelativeLayout helpEventBookingRL,
      View helpEventBookingView, TextView helpFaqTitle, View helpFeedBackView,
      RelativeLayout helpFxRates, View helpFxRatesView, RelativeLayout helpGetintouchRL,
      View helpGetintouchView, RelativeLayout helpLiveChat, RelativeLayout helpLiveChatNew,
      View helpLiveChatView, TextView helpLivechatBookappointment,
      View helpLivechatBookappointmentView, CUNotificationBadgeView helpLivechatIcon,
      TextView helpLivechatNew, CitiContactPhoto helpLivechatRmFirstname,
      RelativeLayout helpLocateAtm, View helpLocateAtmView, RelativeLayout helpLocatePrivacy,
      View helpLocatePrivacyView, RelativeLayout helpMarketInsight,
      TextView helpMarketInsightTitle, View helpMarketInsightView,
      RelativeLayout helpMortgageCalculator, TextView helpMortgageCalculatorTitle,
      View helpMortgageCalculatorView, RelativeLayout helpOrderForeignCurrencyBanknote,
      TextView helpOrderForeignCurrencyBanknoteTitle,
      View helpOrderForeignCurrencyBanknoteView, RelativeLayout helpPropertyValuation,
      TextView helpPropertyValuationTitle, View helpPropertyValuationView,
      NestedScrollView helpQuestionSection, TextView helpRateApp, TextView helpRateAppCopyText,
      RelativeLayout helpRmDetails, RelativeLayout helpRmIcon, RelativeLayout helpRmInfo,
      TextView helpRmName, TextView helpRmStatus, View helpSectionDivider,
      RelativeLayout helpShareFeedback, TextView helpShareFeedbackCopyText,
      RelativeLayout helpTravelInsurance, TextView helpTravelInsuranceTitle,
      View helpTravelInsuranceView, LinearLayout helpUserDetails, TextView helpUserName,
      TextView helpUserName1, View liveBankLongDivider, ImageView liveChatArrow,
      ImageView livebankBookappointmentIcon, RelativeLayout livebankRmDetails,
      LinearLayout livechatLayout, LinearLayout llHelpRateApp, View separatorAppVersion,
      TextView txtCitiService, TextView txtHelpFeedback, TextView txtHelpGetintouchRL,
      TextView txtHelpLocateAtm, TextView txtHelpLocatePrivacy, TextView txtNoResult,
      LinearLayout viewTopStackMenu, LinearLayout viewallCategoryLL) {
    // _localFieldCount goes to ViewDataBinding, where it sets how many observable slots a subclass
    // can use with updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here; leaving one out or assigning one twice
    // fails to compile.
    this.HelpLicensing = HelpLicensing;
    this.HelpPrivacy = HelpPrivacy;
    this.HelpPrivacy1 = HelpPrivacy1;
    this.HelpPrivacy2 = HelpPrivacy2;
    this.HelpQuestions1 = HelpQuestions1;
    this.HelpRCQuestions = HelpRCQuestions;
    this.LnkMobileSecurityNotice = LnkMobileSecurityNotice;
    this.LnkPersonalInfoProtect = LnkPersonalInfoProtect;
    this.SubListLL = SubListLL;
    this.appVersion = appVersion;
    this.appversionRL = appversionRL;
    this.bannerImage = bannerImage;
    this.bookappointmentLayout = bookappointmentLayout;
    this.citiSearchViewHelpSupport = citiSearchViewHelpSupport;
    this.coordinator = coordinator;
    this.feebackArrow = feebackArrow;
    this.header = header;
    this.helpApplyCovidRL = helpApplyCovidRL;
    this.helpApplyCovidView = helpApplyCovidView;
    this.helpAuthorizationCorner = helpAuthorizationCorner;
    this.helpAuthorizationCornerView = helpAuthorizationCornerView;
    this.helpCashlessCardWithdrawal = helpCashlessCardWithdrawal;
    this.helpCashlessCardWithdrawalView = helpCashlessCardWithdrawalView;
    this.helpChatRmDetails = helpChatRmDetails;
    this.helpEChat = helpEChat;
    this.helpEChatView = helpEChatView;
    this.helpEazypayEnquiry = helpEazypayEnquiry;
    this.helpEazypayEnquiryView = helpEazypayEnquiryView;
    this.helpEventBookingRL = helpEventBookingRL;
    this.helpEventBookingView = helpEventBookingView;
    this.helpFaqTitle = helpFaqTitle;
    this.helpFeedBackView = helpFeedBackView;
    this.helpFxRates = helpFxRates;
    this.helpFxRatesView = helpFxRatesView;
    this.helpGetintouchRL = helpGetintouchRL;
    this.helpGetintouchView = helpGetintouchView;
    this.helpLiveChat = helpLiveChat;
    this.helpLiveChatNew = helpLiveChatNew;
    this.helpLiveChatView = helpLiveChatView;
    this.helpLivechatBookappointment = helpLivechatBookappointment;
    this.helpLivechatBookappointmentView = helpLivechatBookappointmentView;
    this.helpLivechatIcon = helpLivechatIcon;
    this.helpLivechatNew = helpLivechatNew;
    this.helpLivechatRmFirstname = helpLivechatRmFirstname;
    this.helpLocateAtm = helpLocateAtm;
    this.helpLocateAtmView = helpLocateAtmView;
    this.helpLocatePrivacy = helpLocatePrivacy;
    this.helpLocatePrivacyView = helpLocatePrivacyView;
    this.helpMarketInsight = helpMarketInsight;
    this.helpMarketInsightTitle = helpMarketInsightTitle;
    this.helpMarketInsightView = helpMarketInsightView;
    this.helpMortgageCalculator = helpMortgageCalculator;
    this.helpMortgageCalculatorTitle = helpMortgageCalculatorTitle;
    this.helpMortgageCalculatorView = helpMortgageCalculatorView;
    this.helpOrderForeignCurrencyBanknote = helpOrderForeignCurrencyBanknote;
    this.helpOrderForeignCurrencyBanknoteTitle = helpOrderForeignCurrencyBanknoteTitle;
    this.helpOrderForeignCurrencyBanknoteView = helpOrderForeignCurrencyBanknoteView;
    this.helpPropertyValuation = helpPropertyValuation;
    this.helpPropertyValuationTitle = helpPropertyValuationTitle;
    this.helpPropertyValuationView = helpPropertyValuationView;
    this.helpQuestionSection = helpQuestionSection;
    this.helpRateApp = helpRateApp;
    this.helpRateAppCopyText = helpRateAppCopyText;
    this.helpRmDetails = helpRmDetails;
    this.helpRmIcon = helpRmIcon;
    this.helpRmInfo = helpRmInfo;
    this.helpRmName = helpRmName;
    this.helpRmStatus = helpRmStatus;
    this.helpSectionDivider = helpSectionDivider;
    this.helpShareFeedback = helpShareFeedback;
    this.helpShareFeedbackCopyText = helpShareFeedbackCopyText;
    this.helpTravelInsurance = helpTravelInsurance;
    this.helpTravelInsuranceTitle = helpTravelInsuranceTitle;
    this.helpTravelInsuranceView = helpTravelInsuranceView;
    this.helpUserDetails = helpUserDetails;
    this.helpUserName = helpUserName;
    this.helpUserName1 = helpUserName1;
    this.liveBankLongDivider = liveBankLongDivider;
    this.liveChatArrow = liveChatArrow;
    this.livebankBookappointmentIcon = livebankBookappointmentIcon;
    this.livebankRmDetails = livebankRmDetails;
    this.livechatLayout = livechatLayout;
    this.llHelpRateApp = llHelpRateApp;
    this.separatorAppVersion = separatorAppVersion;
    this.txtCitiService = txtCitiService;
    this.txtHelpFeedback = txtHelpFeedback;
    this.txtHelpGetintouchRL = txtHelpGetintouchRL;
    this.txtHelpLocateAtm = txtHelpLocateAtm;
    this.txtHelpLocatePrivacy = txtHelpLocatePrivacy;
    this.txtNoResult = txtNoResult;
    this.viewTopStackMenu = viewTopStackMenu;
    this.viewallCategoryLL = viewallCategoryLL;
  }

  /**
   * An implementation is expected to store the value in mViewmodel so that getViewmodel returns
   * it.
   */
  public abstract void setViewmodel(@Nullable HelpSupportViewModel2 viewmodel);

  /**
   * Returns whatever setViewmodel last stored, which may be null, including before any call.
   */
  @Nullable
  public HelpSupportViewModel2 getViewmodel() {
    return mViewmodel;
  }

  /**
   * root and attachToRoot are passed through unchanged to inflateInternal together with the
   * default component.
   */
  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reaches the deprecated two-argument overload, which passes a null root and false for
   * attachToRoot, so the inflated view is not attached anywhere.
   */
  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. The view given here should be the root of a fragment_help_support
   * layout.
   */
  @NonNull
  public static FragmentHelpSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed to inflateInternal unchanged, along with the fixed
   * fragment_help_support layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpSupportBinding>inflateInternal(inflater, R.layout.fragment_help_support, root, attachToRoot, component);
  }

  /**
   * Always passes a null root and false, so the caller must add the returned binding's root view
   * to a parent.
   */
  @Deprecated
  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpSupportBinding>inflateInternal(inflater, R.layout.fragment_help_support, null, false, component);
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type, using the fixed fragment_help_support
   * layout id.
   */
  @Deprecated
  public static FragmentHelpSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHelpSupportBinding)bind(component, view, R.layout.fragment_help_support);
  }
}
