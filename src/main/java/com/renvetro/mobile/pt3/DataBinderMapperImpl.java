/*
 * Maps this module's layout resource ids to their data-binding classes and answers the reverse and
 * name lookups the androidx DataBinderMapper contract asks for. A resource id is first turned into
 * a dense internal number from 1 to 223 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * sends that number to one of three switch helpers. Each helper checks the root view's tag against
 * the string layout/<name>_0 and, on a match, builds the binding for that layout. getLayoutId goes
 * the other way, from such a tag back to the resource id, and convertBrIdToString turns a
 * bindable-property number into its name. The constants, the id table, the switch cases and the
 * tag map must list the same layouts; a layout missing from one of them makes getDataBinder return
 * null or getLayoutId return 0.
 */
package com.renvetro.mobile.pt3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.databinding.AccountTransactionDetailsFragmentBindingImpl;
import com.renvetro.mobile.pt3.databinding.ActivityCardregistrationBindingImpl;
import com.renvetro.mobile.pt3.databinding.ActivityCreatepinBindingImpl;
import com.renvetro.mobile.pt3.databinding.ActivityHelpSupportBindingImpl;
import com.renvetro.mobile.pt3.databinding.ActivityLoginBindingImpl;
import com.renvetro.mobile.pt3.databinding.ActivityUserRegisterationBindingImpl;
import com.renvetro.mobile.pt3.databinding.AppDiagnosticsFragmentBindingImpl;
import com.renvetro.mobile.pt3.databinding.BiometricLoginBodyBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetAtmPinCardsBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetAtmPinValidationBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetBlockDetailBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetEfrFvBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetEmbargoNewDeviceBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetEmergencyCenterBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetFaceConsentBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetNgaResetCipherBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetNoScreenLockBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetOdyTwoButtonsBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetResetCipherBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetSelfieCaptureBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetSignpassCancelBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetOblavoSfvBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetOblavoSfvWarningBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetSqrErrorBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetSqrSelectionBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetTransmitEduIntroBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetUnblockTnxBindingImpl;
import com.renvetro.mobile.pt3.databinding.BottomSheetVerifyCardInfoBindingImpl;
import com.renvetro.mobile.pt3.databinding.CardRegistrationTncBindingImpl;
import com.renvetro.mobile.pt3.databinding.CheckImageScanLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.ContactListFooterLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.DefaultLoginBodyBindingImpl;
import com.renvetro.mobile.pt3.databinding.DefaultLogoGreetLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.DialogPartnerAuthPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.DialogQrScanLoginBindingImpl;
import com.renvetro.mobile.pt3.databinding.ForeignExchangeProductFocusBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAccountUnlockSuccessBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentActivateCardBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAddSelfieBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAiaSiteBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentMivaDexBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentApplinkLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAspireWebviewBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAuthConfirmationBottomSheetBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAuthDialogBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAuthPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentAuthUniversalMfaBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCameraDocumentUploadBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardActivatedBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardAlreadyRegisteredBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardOnlyAvailableCreditBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardPinBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardRegistrationBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardsAcquisitionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyDashboardBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyQuickCashSubItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCasaAcquisitionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCitiGoldPrivilegesBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentClientAdvisorWarningBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentCreateNewPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcTpBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcTpMultipleBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardMfOrderDetailsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardOverviewBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardRejectedTransactionsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentEnhancedSecurityLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentFingerAuthBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentFingerPrintAllowDialogBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentFingerprintDialogBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentFlashOnboardSetupBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentForeignExchangeRateBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentForgotPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentGetMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentGwAccountCurrencySelectionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentGwAddCurrencyBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentGwVideoPlayerBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportAnswerBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportCategoryBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportGetintouchBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportGetintouchCustomersBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportLiveBankTcBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportPrivacydataBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportQuestionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentIcLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentIcSiteBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentIdPaybillAdhocBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentImportantNoticeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentImprovedAuthResultBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentIncomeDocumentUploadBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentInvestMenuBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentKillSwitchSuccessBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLanguageSwitchBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLearnMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLmfOtpBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSelneToBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTelnoRexBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLocationDetailsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLoginHomeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentLoginIntroductionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentManagePushOtpBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentMicrositeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentNgaResetCipherBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentNgaResetUnlockBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentNotificationEnrollBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardLearnMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardPasscodeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSetupBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSuccessfulBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSummaryBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardTermsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPartnerAuthBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPasswordChangedBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPasswordGoodNewsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPaybasePrepolatedAmountBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPaynowBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPfmBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPfmCarouselBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPortfolioTradeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPostLoginTermsAndConditionsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPostLoginTermsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPreLoginMyQrBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPreLoginTermsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentProductFocusBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentProminentDisclosureBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentPushNotificationDialogBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRegResetBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsCardBenefitsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsNgBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsOffersDetailBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentRootedBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSavedUserIdBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentScanAuthenticateBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentScanPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentScannpayPreloginContainerBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentEvnorenLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentdowngradeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradeBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradebenefitBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradecardBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradeintroBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSelfieProfileBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsMenuBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsSubMenuBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentOblavoErrorBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSplashBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSqrErrorBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentStoSiteBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordChangedBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordHelpBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentThankYouAcquisitionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTmxFraudPreventionBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTelletroProgressviewBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTelletroSuccessfulBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthSuccessBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentSyroTraErrorBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentTransparentBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentUnableToProceedBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentUsbdebuggingWarningBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentUserRegisterSuccessBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentUserRegistrationBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewNgBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWebviewOffersBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtCdiDisclaimerBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtDataCitiDiversificationIndexBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtDataDisclaimerBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtDepositsCurrenciesBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtInvestPortfolioBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtRelationshipAccountListBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabAllHoldingsBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabAnyProductBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabPortfolioAnalysisBindingImpl;
import com.renvetro.mobile.pt3.databinding.FragmentWtWealthDashboardBindingImpl;
import com.renvetro.mobile.pt3.databinding.HelpPrivacyDataItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.HelpSupportAnswerItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.HelpSupportCategoryItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.HelpSupportEnquiryItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.HelpSupportQuestionItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.ItemAccountsDashboardBindingImpl;
import com.renvetro.mobile.pt3.databinding.ItemMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.ItemWealthFooterBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutCreateNewAndConfirmSecureTxtBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutFragmentEduIntroBottomSheetBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutFragmentPreloginScanPayBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutFragmentPreloginScanQrCodeBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutHelpLicensingBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutHelpPrivacyBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutLearnMoreLinkBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutMfOrderdetailItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutMultiuserLoginBodyBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutOdysseyMultiuserLoginBodyBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutRegisterInputSpittextBindingImpl;
import com.renvetro.mobile.pt3.databinding.LayoutRewardsTermsBindingImpl;
import com.renvetro.mobile.pt3.databinding.LoginIntroductionCarousel2BindingImpl;
import com.renvetro.mobile.pt3.databinding.LoginIntroductionCarouselBindingImpl;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.OdysseyBottomSheetLoginNew24BindingImpl;
import com.renvetro.mobile.pt3.databinding.OdysseyBsBiometricUserRegistrationBindingImpl;
import com.renvetro.mobile.pt3.databinding.OdysseyLoginLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.OtaIntroLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.OtaOnBoardingLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.PasscodeLayoutConfirmBindingImpl;
import com.renvetro.mobile.pt3.databinding.PasscodeLayoutInitialBindingImpl;
import com.renvetro.mobile.pt3.databinding.ProfileFragmentBindingImpl;
import com.renvetro.mobile.pt3.databinding.RewardsViewpagerItemBindingImpl;
import com.renvetro.mobile.pt3.databinding.SampleDashboardOverviewLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.SectionItemMoreBindingImpl;
import com.renvetro.mobile.pt3.databinding.SettingsCardErrorBindingImpl;
import com.renvetro.mobile.pt3.databinding.SettingsCardHeaderBindingImpl;
import com.renvetro.mobile.pt3.databinding.SettingsCardItemsBindingImpl;
import com.renvetro.mobile.pt3.databinding.SettingsFooterBindingImpl;
import com.renvetro.mobile.pt3.databinding.SettingsProfileHeaderBindingImpl;
import com.renvetro.mobile.pt3.databinding.TopErrorBarLayoutBindingImpl;
import com.renvetro.mobile.pt3.databinding.UtilPreloginScanOverlayLayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override is answered from static tables that are filled once per class, not per instance,
 * so separate instances of this mapper hold no state of their own and give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold; getDataBinder reads 0 as "layout not listed here", so no real layout may be given 0.
   */
  private static final int LAYOUT_ACCOUNTTRANSACTIONDETAILSFRAGMENT = 1;

  /**
   * The numbers are consecutive and follow the order of the static block and of the switch cases;
   * the switch cases and the range checks in getDataBinder compare against these values, so
   * renumbering one constant moves its layout to another case or even another helper.
   */
  private static final int LAYOUT_ACTIVITYCARDREGISTRATION = 2;

  private static final int LAYOUT_ACTIVITYCREATEPIN = 3;

  private static final int LAYOUT_ACTIVITYHELPSUPPORT = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYUSERREGISTERATION = 6;

  private static final int LAYOUT_APPDIAGNOSTICSFRAGMENT = 7;

  private static final int LAYOUT_BIOMETRICLOGINBODY = 8;

  private static final int LAYOUT_BOTTOMSHEETATMPINCARDS = 9;

  private static final int LAYOUT_BOTTOMSHEETATMPINVALIDATION = 10;

  private static final int LAYOUT_BOTTOMSHEETBLOCKDETAIL = 11;

  private static final int LAYOUT_BOTTOMSHEETEFRFV = 12;

  private static final int LAYOUT_BOTTOMSHEETEMBARGONEWDEVICE = 13;

  private static final int LAYOUT_BOTTOMSHEETEMERGENCYCENTER = 14;

  private static final int LAYOUT_BOTTOMSHEETFACECONSENT = 15;

  private static final int LAYOUT_BOTTOMSHEETNGARESETCIPHER = 16;

  private static final int LAYOUT_BOTTOMSHEETNOSCREENLOCK = 17;

  private static final int LAYOUT_BOTTOMSHEETODYTWOBUTTONS = 18;

  private static final int LAYOUT_BOTTOMSHEETRESETCIPHER = 19;

  private static final int LAYOUT_BOTTOMSHEETSELFIECAPTURE = 20;

  private static final int LAYOUT_BOTTOMSHEETSIGNPASSCANCEL = 21;

  /**
   * The name of this constant and the layout it is paired with in the static block,
   * bottom_sheet_oblavo_sfv, do not match; only the number 22 links the constant, the table entry
   * and the switch case, so the name is no guide to the layout.
   */
  private static final int LAYOUT_BOTTOMSHEETSINGPASSSFV = 22;

  /**
   * Paired with bottom_sheet_oblavo_sfv_warning, again under a constant whose name differs from
   * the layout's; 23 is the only link.
   */
  private static final int LAYOUT_BOTTOMSHEETSINGPASSSFVWARNING = 23;

  private static final int LAYOUT_BOTTOMSHEETSQRERROR = 24;

  private static final int LAYOUT_BOTTOMSHEETSQRSELECTION = 25;

  private static final int LAYOUT_BOTTOMSHEETTRANSMITEDUINTRO = 26;

  private static final int LAYOUT_BOTTOMSHEETUNBLOCKTNX = 27;

  private static final int LAYOUT_BOTTOMSHEETVERIFYCARDINFO = 28;

  private static final int LAYOUT_CARDREGISTRATIONTNC = 29;

  private static final int LAYOUT_CHECKIMAGESCANLAYOUT = 30;

  private static final int LAYOUT_CONTACTLISTFOOTERLAYOUT = 31;

  private static final int LAYOUT_DEFAULTLOGINBODY = 32;

  private static final int LAYOUT_DEFAULTLOGOGREETLAYOUT = 33;

  private static final int LAYOUT_DIALOGPARTNERAUTHPASSWORD = 34;

  private static final int LAYOUT_DIALOGQRSCANLOGIN = 35;

  private static final int LAYOUT_FOREIGNEXCHANGEPRODUCTFOCUS = 36;

  private static final int LAYOUT_FRAGMENTACCOUNTUNLOCKSUCCESS = 37;

  private static final int LAYOUT_FRAGMENTACTIVATECARD = 38;

  private static final int LAYOUT_FRAGMENTADDSELFIE = 39;

  private static final int LAYOUT_FRAGMENTAIASITE = 40;

  /**
   * Paired with fragment_angular_upgrade, whose case builds FragmentMivaDexBindingImpl, a class
   * not named after the layout; 41 is the key the table, the constant and the case share.
   */
  private static final int LAYOUT_FRAGMENTANGULARUPGRADE = 41;

  private static final int LAYOUT_FRAGMENTAPPLINKLAYOUT = 42;

  private static final int LAYOUT_FRAGMENTASPIREWEBVIEW = 43;

  private static final int LAYOUT_FRAGMENTAUTHCONFIRMATIONBOTTOMSHEET = 44;

  private static final int LAYOUT_FRAGMENTAUTHDIALOG = 45;

  private static final int LAYOUT_FRAGMENTAUTHPASSWORD = 46;

  private static final int LAYOUT_FRAGMENTAUTHUNIVERSALMFA = 47;

  private static final int LAYOUT_FRAGMENTCAMERADOCUMENTUPLOAD = 48;

  private static final int LAYOUT_FRAGMENTCARDACTIVATED = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, and getDataBinder uses this constant
   * as the boundary. Inserting a layout before it shifts every later number, so the boundary must
   * still fall on the last case of the first helper.
   */
  private static final int LAYOUT_FRAGMENTCARDALREADYREGISTERED = 50;

  /**
   * 51 opens the block handled by internalGetViewDataBinding1, which runs up to
   * LAYOUT_FRAGMENTTEMPPASSWORD at 155.
   */
  private static final int LAYOUT_FRAGMENTCARDONLYAVAILABLECREDIT = 51;

  private static final int LAYOUT_FRAGMENTCARDPIN = 52;

  private static final int LAYOUT_FRAGMENTCARDREGISTRATION = 53;

  private static final int LAYOUT_FRAGMENTCARDSACQUISITION = 54;

  private static final int LAYOUT_FRAGMENTCARDSONLYDASHBOARD = 55;

  private static final int LAYOUT_FRAGMENTCARDSONLYQUICKCASHSUBITEM = 56;

  private static final int LAYOUT_FRAGMENTCASAACQUISITION = 57;

  private static final int LAYOUT_FRAGMENTCITIGOLDPRIVILEGES = 58;

  private static final int LAYOUT_FRAGMENTCLIENTADVISORWARNING = 59;

  private static final int LAYOUT_FRAGMENTCREATENEWPASSWORD = 60;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 61;

  private static final int LAYOUT_FRAGMENTDASHBOARDACDETAILS = 62;

  private static final int LAYOUT_FRAGMENTDASHBOARDACDETAILSSAMPLE = 63;

  private static final int LAYOUT_FRAGMENTDASHBOARDACTP = 64;

  private static final int LAYOUT_FRAGMENTDASHBOARDACTPMULTIPLE = 65;

  private static final int LAYOUT_FRAGMENTDASHBOARDMFORDERDETAILS = 66;

  private static final int LAYOUT_FRAGMENTDASHBOARDOVERVIEW = 67;

  private static final int LAYOUT_FRAGMENTDASHBOARDREJECTEDTRANSACTIONS = 68;

  private static final int LAYOUT_FRAGMENTENHANCEDSECURITYLAYOUT = 69;

  private static final int LAYOUT_FRAGMENTFINGERAUTH = 70;

  private static final int LAYOUT_FRAGMENTFINGERPRINTALLOWDIALOG = 71;

  private static final int LAYOUT_FRAGMENTFINGERPRINTDIALOG = 72;

  private static final int LAYOUT_FRAGMENTFLASHONBOARDSETUP = 73;

  private static final int LAYOUT_FRAGMENTFOREIGNEXCHANGERATE = 74;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 75;

  private static final int LAYOUT_FRAGMENTGETMORE = 76;

  private static final int LAYOUT_FRAGMENTGWACCOUNTCURRENCYSELECTION = 77;

  private static final int LAYOUT_FRAGMENTGWADDCURRENCY = 78;

  private static final int LAYOUT_FRAGMENTGWVIDEOPLAYER = 79;

  private static final int LAYOUT_FRAGMENTHELPSUPPORT = 80;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTANSWER = 81;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTCATEGORY = 82;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCH = 83;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCHCUSTOMERS = 84;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTLIVEBANKTC = 85;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTPRIVACYDATA = 86;

  private static final int LAYOUT_FRAGMENTHELPSUPPORTQUESTION = 87;

  private static final int LAYOUT_FRAGMENTICLAYOUT = 88;

  private static final int LAYOUT_FRAGMENTICSITE = 89;

  private static final int LAYOUT_FRAGMENTIDPAYBILLADHOC = 90;

  private static final int LAYOUT_FRAGMENTIMPORTANTNOTICE = 91;

  private static final int LAYOUT_FRAGMENTIMPROVEDAUTHRESULT = 92;

  private static final int LAYOUT_FRAGMENTINCOMEDOCUMENTUPLOAD = 93;

  private static final int LAYOUT_FRAGMENTINVESTMENU = 94;

  private static final int LAYOUT_FRAGMENTKILLSWITCHSUCCESS = 95;

  private static final int LAYOUT_FRAGMENTLANGUAGESWITCH = 96;

  private static final int LAYOUT_FRAGMENTLEARNMORE = 97;

  private static final int LAYOUT_FRAGMENTLMFOTP = 98;

  /**
   * Paired with fragment_local_fund, whose case in the second helper builds
   * FragmentSelneToBindingImpl; 99 is the key they share.
   */
  private static final int LAYOUT_FRAGMENTLOCALFUND = 99;

  /**
   * Paired with fragment_locate_us, whose case builds FragmentTelnoRexBindingImpl; 100 is the key
   * they share.
   */
  private static final int LAYOUT_FRAGMENTLOCATEUS = 100;

  private static final int LAYOUT_FRAGMENTLOCATIONDETAILS = 101;

  private static final int LAYOUT_FRAGMENTLOGINHOME = 102;

  private static final int LAYOUT_FRAGMENTLOGININTRODUCTION = 103;

  private static final int LAYOUT_FRAGMENTMANAGEPUSHOTP = 104;

  private static final int LAYOUT_FRAGMENTMICROSITE = 105;

  private static final int LAYOUT_FRAGMENTMORE = 106;

  private static final int LAYOUT_FRAGMENTNGARESETCIPHER = 107;

  private static final int LAYOUT_FRAGMENTNGARESETUNLOCK = 108;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONENROLL = 109;

  private static final int LAYOUT_FRAGMENTONBOARDLEARNMORE = 110;

  private static final int LAYOUT_FRAGMENTONBOARDPASSCODE = 111;

  private static final int LAYOUT_FRAGMENTONBOARDSETUP = 112;

  private static final int LAYOUT_FRAGMENTONBOARDSUCCESSFUL = 113;

  private static final int LAYOUT_FRAGMENTONBOARDSUMMARY = 114;

  private static final int LAYOUT_FRAGMENTONBOARDTERMS = 115;

  private static final int LAYOUT_FRAGMENTPARTNERAUTH = 116;

  private static final int LAYOUT_FRAGMENTPASSWORDCHANGED = 117;

  private static final int LAYOUT_FRAGMENTPASSWORDGOODNEWS = 118;

  private static final int LAYOUT_FRAGMENTPAYBASEPREPOLATEDAMOUNT = 119;

  private static final int LAYOUT_FRAGMENTPAYNOW = 120;

  private static final int LAYOUT_FRAGMENTPFM = 121;

  private static final int LAYOUT_FRAGMENTPFMCAROUSEL = 122;

  private static final int LAYOUT_FRAGMENTPORTFOLIOTRADE = 123;

  private static final int LAYOUT_FRAGMENTPOSTLOGINTERMS = 124;

  private static final int LAYOUT_FRAGMENTPOSTLOGINTERMSANDCONDITIONS = 125;

  private static final int LAYOUT_FRAGMENTPRELOGINMYQR = 126;

  private static final int LAYOUT_FRAGMENTPRELOGINTERMS = 127;

  private static final int LAYOUT_FRAGMENTPRODUCTFOCUS = 128;

  private static final int LAYOUT_FRAGMENTPROMINENTDISCLOSURE = 129;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONDIALOG = 130;

  private static final int LAYOUT_FRAGMENTREGRESET = 131;

  private static final int LAYOUT_FRAGMENTREWARDS = 132;

  private static final int LAYOUT_FRAGMENTREWARDSCARDBENEFITS = 133;

  private static final int LAYOUT_FRAGMENTREWARDSNG = 134;

  private static final int LAYOUT_FRAGMENTREWARDSOFFERSDETAIL = 135;

  private static final int LAYOUT_FRAGMENTROOTED = 136;

  private static final int LAYOUT_FRAGMENTSAVEDUSERID = 137;

  private static final int LAYOUT_FRAGMENTSCANAUTHENTICATE = 138;

  private static final int LAYOUT_FRAGMENTSCANPASSWORD = 139;

  private static final int LAYOUT_FRAGMENTSCANNPAYPRELOGINCONTAINER = 140;

  /**
   * Paired with fragment_evnoren_layout although the constant's name says something else; the
   * switch case for 141 expects the tag layout/fragment_evnoren_layout_0.
   */
  private static final int LAYOUT_FRAGMENTSECURITYSWITCHLAYOUT = 141;

  private static final int LAYOUT_FRAGMENTSEGMENTDOWNGRADE = 142;

  private static final int LAYOUT_FRAGMENTSEGMENTUPGRADE = 143;

  private static final int LAYOUT_FRAGMENTSEGMENTUPGRADEBENEFIT = 144;

  private static final int LAYOUT_FRAGMENTSEGMENTUPGRADECARD = 145;

  private static final int LAYOUT_FRAGMENTSEGMENTUPGRADEINTRO = 146;

  private static final int LAYOUT_FRAGMENTSELFIEPROFILE = 147;

  private static final int LAYOUT_FRAGMENTSETTINGS = 148;

  private static final int LAYOUT_FRAGMENTSETTINGSMENU = 149;

  private static final int LAYOUT_FRAGMENTSETTINGSSUBMENU = 150;

  /**
   * Paired with fragment_oblavo_error; the case for 151 builds FragmentOblavoErrorBindingImpl and
   * checks for the tag layout/fragment_oblavo_error_0.
   */
  private static final int LAYOUT_FRAGMENTSINGPASSERROR = 151;

  private static final int LAYOUT_FRAGMENTSPLASH = 152;

  private static final int LAYOUT_FRAGMENTSQRERROR = 153;

  private static final int LAYOUT_FRAGMENTSTOSITE = 154;

  /**
   * 155 is the upper bound of the second helper. getDataBinder compares against this constant, so
   * ids 51 to 155 go to internalGetViewDataBinding1 and every id above it goes to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTTEMPPASSWORD = 155;

  /**
   * 156 is the first id of the third helper, which takes every remaining id up to 223.
   */
  private static final int LAYOUT_FRAGMENTTEMPPASSWORDCHANGED = 156;

  private static final int LAYOUT_FRAGMENTTEMPPASSWORDHELP = 157;

  private static final int LAYOUT_FRAGMENTTHANKYOUACQUISITION = 158;

  private static final int LAYOUT_FRAGMENTTMXFRAUDPREVENTION = 159;

  /**
   * Paired with fragment_telletro_progressview in the table and the switch, despite the different
   * constant name; 160 is the shared key.
   */
  private static final int LAYOUT_FRAGMENTTRADELINKPROGRESSVIEW = 160;

  /**
   * Paired with fragment_telletro_successful; 161 is the shared key.
   */
  private static final int LAYOUT_FRAGMENTTRADELINKSUCCESSFUL = 161;

  private static final int LAYOUT_FRAGMENTTRANSMITAUTH = 162;

  private static final int LAYOUT_FRAGMENTTRANSMITAUTHSUCCESS = 163;

  /**
   * Paired with fragment_transmit_efr_error, whose case builds FragmentSyroTraErrorBindingImpl;
   * 164 is the key the three share.
   */
  private static final int LAYOUT_FRAGMENTTRANSMITEFRERROR = 164;

  private static final int LAYOUT_FRAGMENTTRANSPARENT = 165;

  private static final int LAYOUT_FRAGMENTUNABLETOPROCEED = 166;

  private static final int LAYOUT_FRAGMENTUSBDEBUGGINGWARNING = 167;

  private static final int LAYOUT_FRAGMENTUSERREGISTERSUCCESS = 168;

  private static final int LAYOUT_FRAGMENTUSERREGISTRATION = 169;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 170;

  private static final int LAYOUT_FRAGMENTWEBVIEWNG = 171;

  private static final int LAYOUT_FRAGMENTWEBVIEWOFFERS = 172;

  private static final int LAYOUT_FRAGMENTWTCDIDISCLAIMER = 173;

  private static final int LAYOUT_FRAGMENTWTDATACITIDIVERSIFICATIONINDEX = 174;

  private static final int LAYOUT_FRAGMENTWTDATADISCLAIMER = 175;

  private static final int LAYOUT_FRAGMENTWTDEPOSITSCURRENCIES = 176;

  private static final int LAYOUT_FRAGMENTWTINVESTPORTFOLIO = 177;

  private static final int LAYOUT_FRAGMENTWTRELATIONSHIPACCOUNTLIST = 178;

  private static final int LAYOUT_FRAGMENTWTTABALLHOLDINGS = 179;

  private static final int LAYOUT_FRAGMENTWTTABANYPRODUCT = 180;

  private static final int LAYOUT_FRAGMENTWTTABPORTFOLIOANALYSIS = 181;

  private static final int LAYOUT_FRAGMENTWTWEALTHDASHBOARD = 182;

  private static final int LAYOUT_HELPPRIVACYDATAITEM = 183;

  private static final int LAYOUT_HELPSUPPORTANSWERITEM = 184;

  private static final int LAYOUT_HELPSUPPORTCATEGORYITEM = 185;

  private static final int LAYOUT_HELPSUPPORTENQUIRYITEM = 186;

  private static final int LAYOUT_HELPSUPPORTQUESTIONITEM = 187;

  private static final int LAYOUT_ITEMACCOUNTSDASHBOARD = 188;

  private static final int LAYOUT_ITEMMORE = 189;

  private static final int LAYOUT_ITEMWEALTHFOOTER = 190;

  private static final int LAYOUT_LAYOUTCREATENEWANDCONFIRMSECURETXT = 191;

  private static final int LAYOUT_LAYOUTFRAGMENTEDUINTROBOTTOMSHEET = 192;

  private static final int LAYOUT_LAYOUTFRAGMENTPRELOGINSCANPAY = 193;

  private static final int LAYOUT_LAYOUTFRAGMENTPRELOGINSCANQRCODE = 194;

  private static final int LAYOUT_LAYOUTHELPLICENSING = 195;

  private static final int LAYOUT_LAYOUTHELPPRIVACY = 196;

  private static final int LAYOUT_LAYOUTLEARNMORELINK = 197;

  private static final int LAYOUT_LAYOUTMFORDERDETAILITEM = 198;

  private static final int LAYOUT_LAYOUTMULTIUSERLOGINBODY = 199;

  private static final int LAYOUT_LAYOUTODYSSEYMULTIUSERLOGINBODY = 200;

  private static final int LAYOUT_LAYOUTREGISTERINPUTSPITTEXT = 201;

  private static final int LAYOUT_LAYOUTREWARDSTERMS = 202;

  private static final int LAYOUT_LOGININTRODUCTIONCAROUSEL = 203;

  /**
   * The trailing 2 belongs to the layout name login_introduction_carousel_2, so its tag, checked
   * in the third helper, is layout/login_introduction_carousel_2_0 and does not clash with the 203
   * entry.
   */
  private static final int LAYOUT_LOGININTRODUCTIONCAROUSEL2 = 204;

  private static final int LAYOUT_LOGINSCREENLAYOUT = 205;

  private static final int LAYOUT_ODYSSEYBOTTOMSHEETLOGINNEW24 = 206;

  private static final int LAYOUT_ODYSSEYBSBIOMETRICUSERREGISTRATION = 207;

  private static final int LAYOUT_ODYSSEYLOGINLAYOUT = 208;

  private static final int LAYOUT_OTAINTROLAYOUT = 209;

  private static final int LAYOUT_OTAONBOARDINGLAYOUT = 210;

  private static final int LAYOUT_PASSCODELAYOUTCONFIRM = 211;

  private static final int LAYOUT_PASSCODELAYOUTINITIAL = 212;

  private static final int LAYOUT_PROFILEFRAGMENT = 213;

  private static final int LAYOUT_REWARDSVIEWPAGERITEM = 214;

  private static final int LAYOUT_SAMPLEDASHBOARDOVERVIEWLAYOUT = 215;

  private static final int LAYOUT_SECTIONITEMMORE = 216;

  private static final int LAYOUT_SETTINGSCARDERROR = 217;

  private static final int LAYOUT_SETTINGSCARDHEADER = 218;

  private static final int LAYOUT_SETTINGSCARDITEMS = 219;

  private static final int LAYOUT_SETTINGSFOOTER = 220;

  private static final int LAYOUT_SETTINGSPROFILEHEADER = 221;

  private static final int LAYOUT_TOPERRORBARLAYOUT = 222;

  /**
   * 223 is the highest id and equals the number of layouts listed; it matches the initial capacity
   * of INTERNAL_LAYOUT_ID_LOOKUP and of the tag map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_UTILPRELOGINSCANOVERLAYLAYER = 223;

  /**
   * Keys are the program's R.layout resource ids; values are the dense numbers 1 to 223 above.
   * With a capacity of 223 the static block can fill it without the backing arrays growing. A
   * resource id that has no entry reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(223);

  static {
    // Runs once, during class initialisation, before any method can read the table. Each put pairs
    // one R.layout id with its internal number; each layout resource has its own id, so no put
    // overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_transaction_details_fragment, LAYOUT_ACCOUNTTRANSACTIONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cardregistration, LAYOUT_ACTIVITYCARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_createpin, LAYOUT_ACTIVITYCREATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_support, LAYOUT_ACTIVITYHELPSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_registeration, LAYOUT_ACTIVITYUSERREGISTERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_diagnostics_fragment, LAYOUT_APPDIAGNOSTICSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biometric_login_body, LAYOUT_BIOMETRICLOGINBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_atm_pin_cards, LAYOUT_BOTTOMSHEETATMPINCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_atm_pin_validation, LAYOUT_BOTTOMSHEETATMPINVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_block_detail, LAYOUT_BOTTOMSHEETBLOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_efr_fv, LAYOUT_BOTTOMSHEETEFRFV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_embargo_new_device, LAYOUT_BOTTOMSHEETEMBARGONEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_emergency_center, LAYOUT_BOTTOMSHEETEMERGENCYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_face_consent, LAYOUT_BOTTOMSHEETFACECONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_nga_reset_cipher, LAYOUT_BOTTOMSHEETNGARESETCIPHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_no_screen_lock, LAYOUT_BOTTOMSHEETNOSCREENLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ody_two_buttons, LAYOUT_BOTTOMSHEETODYTWOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_reset_cipher, LAYOUT_BOTTOMSHEETRESETCIPHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_selfie_capture, LAYOUT_BOTTOMSHEETSELFIECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_signpass_cancel, LAYOUT_BOTTOMSHEETSIGNPASSCANCEL);
    // Stored under 22, which is at most 50, so getDataBinder sends it to
    // internalGetViewDataBinding0, where the case expects the tag
    // layout/bottom_sheet_oblavo_sfv_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_oblavo_sfv, LAYOUT_BOTTOMSHEETSINGPASSSFV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_oblavo_sfv_warning, LAYOUT_BOTTOMSHEETSINGPASSSFVWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sqr_error, LAYOUT_BOTTOMSHEETSQRERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_sqr_selection, LAYOUT_BOTTOMSHEETSQRSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_transmit_edu_intro, LAYOUT_BOTTOMSHEETTRANSMITEDUINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_unblock_tnx, LAYOUT_BOTTOMSHEETUNBLOCKTNX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_verify_card_info, LAYOUT_BOTTOMSHEETVERIFYCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_registration_tnc, LAYOUT_CARDREGISTRATIONTNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_image_scan_layout, LAYOUT_CHECKIMAGESCANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_footer_layout, LAYOUT_CONTACTLISTFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_login_body, LAYOUT_DEFAULTLOGINBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_logo_greet_layout, LAYOUT_DEFAULTLOGOGREETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_partner_auth_password, LAYOUT_DIALOGPARTNERAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_scan_login, LAYOUT_DIALOGQRSCANLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreign_exchange_product_focus, LAYOUT_FOREIGNEXCHANGEPRODUCTFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_unlock_success, LAYOUT_FRAGMENTACCOUNTUNLOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activate_card, LAYOUT_FRAGMENTACTIVATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_selfie, LAYOUT_FRAGMENTADDSELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aia_site, LAYOUT_FRAGMENTAIASITE);
    // R.layout.fragment_angular_upgrade becomes 41; since 41 is at most 50, getDataBinder resolves
    // it in the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_angular_upgrade, LAYOUT_FRAGMENTANGULARUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_applink_layout, LAYOUT_FRAGMENTAPPLINKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aspire_webview, LAYOUT_FRAGMENTASPIREWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_confirmation_bottom_sheet, LAYOUT_FRAGMENTAUTHCONFIRMATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_dialog, LAYOUT_FRAGMENTAUTHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_password, LAYOUT_FRAGMENTAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_universal_mfa, LAYOUT_FRAGMENTAUTHUNIVERSALMFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_document_upload, LAYOUT_FRAGMENTCAMERADOCUMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_activated, LAYOUT_FRAGMENTCARDACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_already_registered, LAYOUT_FRAGMENTCARDALREADYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_only_available_credit, LAYOUT_FRAGMENTCARDONLYAVAILABLECREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_pin, LAYOUT_FRAGMENTCARDPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_registration, LAYOUT_FRAGMENTCARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cards_acquisition, LAYOUT_FRAGMENTCARDSACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cards_only_dashboard, LAYOUT_FRAGMENTCARDSONLYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cards_only_quick_cash_sub_item, LAYOUT_FRAGMENTCARDSONLYQUICKCASHSUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_casa_acquisition, LAYOUT_FRAGMENTCASAACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_citi_gold_privileges, LAYOUT_FRAGMENTCITIGOLDPRIVILEGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_advisor_warning, LAYOUT_FRAGMENTCLIENTADVISORWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_password, LAYOUT_FRAGMENTCREATENEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_ac_details, LAYOUT_FRAGMENTDASHBOARDACDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_ac_details_sample, LAYOUT_FRAGMENTDASHBOARDACDETAILSSAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_ac_tp, LAYOUT_FRAGMENTDASHBOARDACTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_ac_tp_multiple, LAYOUT_FRAGMENTDASHBOARDACTPMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_mf_order_details, LAYOUT_FRAGMENTDASHBOARDMFORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_overview, LAYOUT_FRAGMENTDASHBOARDOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_rejected_transactions, LAYOUT_FRAGMENTDASHBOARDREJECTEDTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enhanced_security_layout, LAYOUT_FRAGMENTENHANCEDSECURITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finger_auth, LAYOUT_FRAGMENTFINGERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finger_print_allow_dialog, LAYOUT_FRAGMENTFINGERPRINTALLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fingerprint_dialog, LAYOUT_FRAGMENTFINGERPRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash_onboard_setup, LAYOUT_FRAGMENTFLASHONBOARDSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_foreign_exchange_rate, LAYOUT_FRAGMENTFOREIGNEXCHANGERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_more, LAYOUT_FRAGMENTGETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gw_account_currency_selection, LAYOUT_FRAGMENTGWACCOUNTCURRENCYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gw_add_currency, LAYOUT_FRAGMENTGWADDCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gw_video_player, LAYOUT_FRAGMENTGWVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support, LAYOUT_FRAGMENTHELPSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_answer, LAYOUT_FRAGMENTHELPSUPPORTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_category, LAYOUT_FRAGMENTHELPSUPPORTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_getintouch, LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_getintouch_customers, LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCHCUSTOMERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_live_bank_tc, LAYOUT_FRAGMENTHELPSUPPORTLIVEBANKTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_privacydata, LAYOUT_FRAGMENTHELPSUPPORTPRIVACYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_support_question, LAYOUT_FRAGMENTHELPSUPPORTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ic_layout, LAYOUT_FRAGMENTICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ic_site, LAYOUT_FRAGMENTICSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_id_paybill_adhoc, LAYOUT_FRAGMENTIDPAYBILLADHOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_important_notice, LAYOUT_FRAGMENTIMPORTANTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_improved_auth_result, LAYOUT_FRAGMENTIMPROVEDAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income_document_upload, LAYOUT_FRAGMENTINCOMEDOCUMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invest_menu, LAYOUT_FRAGMENTINVESTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kill_switch_success, LAYOUT_FRAGMENTKILLSWITCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_switch, LAYOUT_FRAGMENTLANGUAGESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_more, LAYOUT_FRAGMENTLEARNMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lmf_otp, LAYOUT_FRAGMENTLMFOTP);
    // fragment_local_fund becomes 99, which lies between 51 and 155, so it is resolved in the
    // second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_fund, LAYOUT_FRAGMENTLOCALFUND);
    // fragment_locate_us becomes 100, also in the second helper's range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_locate_us, LAYOUT_FRAGMENTLOCATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_details, LAYOUT_FRAGMENTLOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_home, LAYOUT_FRAGMENTLOGINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_introduction, LAYOUT_FRAGMENTLOGININTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_push_otp, LAYOUT_FRAGMENTMANAGEPUSHOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_microsite, LAYOUT_FRAGMENTMICROSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nga_reset_cipher, LAYOUT_FRAGMENTNGARESETCIPHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nga_reset_unlock, LAYOUT_FRAGMENTNGARESETUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_enroll, LAYOUT_FRAGMENTNOTIFICATIONENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_learn_more, LAYOUT_FRAGMENTONBOARDLEARNMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_passcode, LAYOUT_FRAGMENTONBOARDPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_setup, LAYOUT_FRAGMENTONBOARDSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_successful, LAYOUT_FRAGMENTONBOARDSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_summary, LAYOUT_FRAGMENTONBOARDSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_terms, LAYOUT_FRAGMENTONBOARDTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_auth, LAYOUT_FRAGMENTPARTNERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_changed, LAYOUT_FRAGMENTPASSWORDCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_good_news, LAYOUT_FRAGMENTPASSWORDGOODNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paybase_prepolated_amount, LAYOUT_FRAGMENTPAYBASEPREPOLATEDAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paynow, LAYOUT_FRAGMENTPAYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pfm, LAYOUT_FRAGMENTPFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pfm_carousel, LAYOUT_FRAGMENTPFMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portfolio_trade, LAYOUT_FRAGMENTPORTFOLIOTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_login_terms, LAYOUT_FRAGMENTPOSTLOGINTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_login_terms_and_conditions, LAYOUT_FRAGMENTPOSTLOGINTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_login_my_qr, LAYOUT_FRAGMENTPRELOGINMYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pre_login_terms, LAYOUT_FRAGMENTPRELOGINTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_focus, LAYOUT_FRAGMENTPRODUCTFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prominent_disclosure, LAYOUT_FRAGMENTPROMINENTDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification_dialog, LAYOUT_FRAGMENTPUSHNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reg_reset, LAYOUT_FRAGMENTREGRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards, LAYOUT_FRAGMENTREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards_card_benefits, LAYOUT_FRAGMENTREWARDSCARDBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards_ng, LAYOUT_FRAGMENTREWARDSNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards_offers_detail, LAYOUT_FRAGMENTREWARDSOFFERSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rooted, LAYOUT_FRAGMENTROOTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_user_id, LAYOUT_FRAGMENTSAVEDUSERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_authenticate, LAYOUT_FRAGMENTSCANAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_password, LAYOUT_FRAGMENTSCANPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scannpay_prelogin_container, LAYOUT_FRAGMENTSCANNPAYPRELOGINCONTAINER);
    // fragment_evnoren_layout is stored under 141; getDataBinder routes it to the second helper,
    // whose case for 141 expects the tag layout/fragment_evnoren_layout_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evnoren_layout, LAYOUT_FRAGMENTSECURITYSWITCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segmentdowngrade, LAYOUT_FRAGMENTSEGMENTDOWNGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segmentupgrade, LAYOUT_FRAGMENTSEGMENTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segmentupgradebenefit, LAYOUT_FRAGMENTSEGMENTUPGRADEBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segmentupgradecard, LAYOUT_FRAGMENTSEGMENTUPGRADECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_segmentupgradeintro, LAYOUT_FRAGMENTSEGMENTUPGRADEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selfie_profile, LAYOUT_FRAGMENTSELFIEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_menu, LAYOUT_FRAGMENTSETTINGSMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_sub_menu, LAYOUT_FRAGMENTSETTINGSSUBMENU);
    // fragment_oblavo_error becomes 151, just below the 155 boundary, so it stays in the second
    // helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oblavo_error, LAYOUT_FRAGMENTSINGPASSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sqr_error, LAYOUT_FRAGMENTSQRERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sto_site, LAYOUT_FRAGMENTSTOSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_password, LAYOUT_FRAGMENTTEMPPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_password_changed, LAYOUT_FRAGMENTTEMPPASSWORDCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_password_help, LAYOUT_FRAGMENTTEMPPASSWORDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thank_you_acquisition, LAYOUT_FRAGMENTTHANKYOUACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tmx_fraud_prevention, LAYOUT_FRAGMENTTMXFRAUDPREVENTION);
    // fragment_telletro_progressview becomes 160, above 155, so the third helper resolves it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_telletro_progressview, LAYOUT_FRAGMENTTRADELINKPROGRESSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_telletro_successful, LAYOUT_FRAGMENTTRADELINKSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transmit_auth, LAYOUT_FRAGMENTTRANSMITAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transmit_auth_success, LAYOUT_FRAGMENTTRANSMITAUTHSUCCESS);
    // fragment_transmit_efr_error becomes 164 and is resolved in the third helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transmit_efr_error, LAYOUT_FRAGMENTTRANSMITEFRERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transparent, LAYOUT_FRAGMENTTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unable_to_proceed, LAYOUT_FRAGMENTUNABLETOPROCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usbdebugging_warning, LAYOUT_FRAGMENTUSBDEBUGGINGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_register_success, LAYOUT_FRAGMENTUSERREGISTERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_registration, LAYOUT_FRAGMENTUSERREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_ng, LAYOUT_FRAGMENTWEBVIEWNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_offers, LAYOUT_FRAGMENTWEBVIEWOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_cdi_disclaimer, LAYOUT_FRAGMENTWTCDIDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_data_citi_diversification_index, LAYOUT_FRAGMENTWTDATACITIDIVERSIFICATIONINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_data_disclaimer, LAYOUT_FRAGMENTWTDATADISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_deposits_currencies, LAYOUT_FRAGMENTWTDEPOSITSCURRENCIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_invest_portfolio, LAYOUT_FRAGMENTWTINVESTPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_relationship_account_list, LAYOUT_FRAGMENTWTRELATIONSHIPACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_tab_all_holdings, LAYOUT_FRAGMENTWTTABALLHOLDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_tab_any_product, LAYOUT_FRAGMENTWTTABANYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_tab_portfolio_analysis, LAYOUT_FRAGMENTWTTABPORTFOLIOANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wt_wealth_dashboard, LAYOUT_FRAGMENTWTWEALTHDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_privacy_data_item, LAYOUT_HELPPRIVACYDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_support_answer_item, LAYOUT_HELPSUPPORTANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_support_category_item, LAYOUT_HELPSUPPORTCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_support_enquiry_item, LAYOUT_HELPSUPPORTENQUIRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_support_question_item, LAYOUT_HELPSUPPORTQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_accounts_dashboard, LAYOUT_ITEMACCOUNTSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more, LAYOUT_ITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wealth_footer, LAYOUT_ITEMWEALTHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_new_and_confirm_secure_txt, LAYOUT_LAYOUTCREATENEWANDCONFIRMSECURETXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_edu_intro_bottom_sheet, LAYOUT_LAYOUTFRAGMENTEDUINTROBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_prelogin_scan_pay, LAYOUT_LAYOUTFRAGMENTPRELOGINSCANPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_prelogin_scan_qr_code, LAYOUT_LAYOUTFRAGMENTPRELOGINSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_licensing, LAYOUT_LAYOUTHELPLICENSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_privacy, LAYOUT_LAYOUTHELPPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_learn_more_link, LAYOUT_LAYOUTLEARNMORELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mf_orderdetail_item, LAYOUT_LAYOUTMFORDERDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multiuser_login_body, LAYOUT_LAYOUTMULTIUSERLOGINBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_odyssey_multiuser_login_body, LAYOUT_LAYOUTODYSSEYMULTIUSERLOGINBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_register_input_spittext, LAYOUT_LAYOUTREGISTERINPUTSPITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rewards_terms, LAYOUT_LAYOUTREWARDSTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_introduction_carousel, LAYOUT_LOGININTRODUCTIONCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_introduction_carousel_2, LAYOUT_LOGININTRODUCTIONCAROUSEL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loginscreen_layout, LAYOUT_LOGINSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odyssey_bottom_sheet_login_new_24, LAYOUT_ODYSSEYBOTTOMSHEETLOGINNEW24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odyssey_bs_biometric_user_registration, LAYOUT_ODYSSEYBSBIOMETRICUSERREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.odyssey_login_layout, LAYOUT_ODYSSEYLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ota_intro_layout, LAYOUT_OTAINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ota_on_boarding_layout, LAYOUT_OTAONBOARDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passcode_layout_confirm, LAYOUT_PASSCODELAYOUTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passcode_layout_initial, LAYOUT_PASSCODELAYOUTINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_viewpager_item, LAYOUT_REWARDSVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sample_dashboard_overview_layout, LAYOUT_SAMPLEDASHBOARDOVERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_item_more, LAYOUT_SECTIONITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_card_error, LAYOUT_SETTINGSCARDERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_card_header, LAYOUT_SETTINGSCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_card_items, LAYOUT_SETTINGSCARDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_footer, LAYOUT_SETTINGSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_profile_header, LAYOUT_SETTINGSPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_error_bar_layout, LAYOUT_TOPERRORBARLAYOUT);
    // Last of the 223 entries. A new layout needs a line here, a constant, a switch case and a tag
    // entry in InnerLayoutIdLookup; without the line here getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.util_prelogin_scan_overlay_layer, LAYOUT_UTILPRELOGINSCANOVERLAYLAYER);
  }

  /**
   * Builds bindings for internal ids 1 to 50. component and view are passed unchanged to the
   * binding constructor. tag is the root view's tag, which getDataBinder has already checked is
   * not null. For an id it handles, the method either returns a new binding or throws, so no case
   * falls through into the next.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case accepts exactly one tag: the layout name wrapped as layout/<name>_0. The test
    // calls String.equals on the literal, so a tag of another type, or a String with a different
    // suffix, fails the check.
    switch(internalId) {
      case  LAYOUT_ACCOUNTTRANSACTIONDETAILSFRAGMENT: {
          // Worked case: a root view whose tag is layout/account_transaction_details_fragment_0
          // matches here and yields the binding; a tag such as
          // layout/account_transaction_details_fragment_1 does not match and falls to the throw
          // below.
          if ("layout/account_transaction_details_fragment_0".equals(tag)) {
            return new AccountTransactionDetailsFragmentBindingImpl(component, view);
          }
          // The message adds the received tag by string concatenation, so a tag that is not a
          // String appears through its toString. The exception propagates out of getDataBinder to
          // its caller.
          throw new IllegalArgumentException("The tag for account_transaction_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDREGISTRATION: {
          if ("layout/activity_cardregistration_0".equals(tag)) {
            return new ActivityCardregistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cardregistration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPIN: {
          if ("layout/activity_createpin_0".equals(tag)) {
            return new ActivityCreatepinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_createpin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPSUPPORT: {
          if ("layout/activity_help_support_0".equals(tag)) {
            return new ActivityHelpSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERREGISTERATION: {
          if ("layout/activity_user_registeration_0".equals(tag)) {
            return new ActivityUserRegisterationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_registeration is invalid. Received: " + tag);
      }
      case  LAYOUT_APPDIAGNOSTICSFRAGMENT: {
          if ("layout/app_diagnostics_fragment_0".equals(tag)) {
            return new AppDiagnosticsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_diagnostics_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIOMETRICLOGINBODY: {
          if ("layout/biometric_login_body_0".equals(tag)) {
            return new BiometricLoginBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biometric_login_body is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETATMPINCARDS: {
          if ("layout/bottom_sheet_atm_pin_cards_0".equals(tag)) {
            return new BottomSheetAtmPinCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_atm_pin_cards is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETATMPINVALIDATION: {
          if ("layout/bottom_sheet_atm_pin_validation_0".equals(tag)) {
            return new BottomSheetAtmPinValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_atm_pin_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETBLOCKDETAIL: {
          if ("layout/bottom_sheet_block_detail_0".equals(tag)) {
            return new BottomSheetBlockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_block_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETEFRFV: {
          if ("layout/bottom_sheet_efr_fv_0".equals(tag)) {
            return new BottomSheetEfrFvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_efr_fv is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETEMBARGONEWDEVICE: {
          if ("layout/bottom_sheet_embargo_new_device_0".equals(tag)) {
            return new BottomSheetEmbargoNewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_embargo_new_device is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETEMERGENCYCENTER: {
          if ("layout/bottom_sheet_emergency_center_0".equals(tag)) {
            return new BottomSheetEmergencyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_emergency_center is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFACECONSENT: {
          if ("layout/bottom_sheet_face_consent_0".equals(tag)) {
            return new BottomSheetFaceConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_face_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETNGARESETCIPHER: {
          if ("layout/bottom_sheet_nga_reset_cipher_0".equals(tag)) {
            return new BottomSheetNgaResetCipherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_nga_reset_cipher is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETNOSCREENLOCK: {
          if ("layout/bottom_sheet_no_screen_lock_0".equals(tag)) {
            return new BottomSheetNoScreenLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_no_screen_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETODYTWOBUTTONS: {
          if ("layout/bottom_sheet_ody_two_buttons_0".equals(tag)) {
            return new BottomSheetOdyTwoButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_ody_two_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETRESETCIPHER: {
          if ("layout/bottom_sheet_reset_cipher_0".equals(tag)) {
            return new BottomSheetResetCipherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_reset_cipher is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSELFIECAPTURE: {
          if ("layout/bottom_sheet_selfie_capture_0".equals(tag)) {
            return new BottomSheetSelfieCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_selfie_capture is invalid. Received: " + tag);
      }
      // The tag for id 21 contains signpass and is unrelated to the oblavo tags of ids 22 and 23;
      // each case tests only its own literal.
      case  LAYOUT_BOTTOMSHEETSIGNPASSCANCEL: {
          if ("layout/bottom_sheet_signpass_cancel_0".equals(tag)) {
            return new BottomSheetSignpassCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_signpass_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSINGPASSSFV: {
          if ("layout/bottom_sheet_oblavo_sfv_0".equals(tag)) {
            return new BottomSheetOblavoSfvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_oblavo_sfv is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSINGPASSSFVWARNING: {
          if ("layout/bottom_sheet_oblavo_sfv_warning_0".equals(tag)) {
            return new BottomSheetOblavoSfvWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_oblavo_sfv_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSQRERROR: {
          if ("layout/bottom_sheet_sqr_error_0".equals(tag)) {
            return new BottomSheetSqrErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_sqr_error is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSQRSELECTION: {
          if ("layout/bottom_sheet_sqr_selection_0".equals(tag)) {
            return new BottomSheetSqrSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_sqr_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETTRANSMITEDUINTRO: {
          if ("layout/bottom_sheet_transmit_edu_intro_0".equals(tag)) {
            return new BottomSheetTransmitEduIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_transmit_edu_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUNBLOCKTNX: {
          if ("layout/bottom_sheet_unblock_tnx_0".equals(tag)) {
            return new BottomSheetUnblockTnxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_unblock_tnx is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETVERIFYCARDINFO: {
          if ("layout/bottom_sheet_verify_card_info_0".equals(tag)) {
            return new BottomSheetVerifyCardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_verify_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDREGISTRATIONTNC: {
          if ("layout/card_registration_tnc_0".equals(tag)) {
            return new CardRegistrationTncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_registration_tnc is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKIMAGESCANLAYOUT: {
          if ("layout/check_image_scan_layout_0".equals(tag)) {
            return new CheckImageScanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_image_scan_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTLISTFOOTERLAYOUT: {
          if ("layout/contact_list_footer_layout_0".equals(tag)) {
            return new ContactListFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_footer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTLOGINBODY: {
          if ("layout/default_login_body_0".equals(tag)) {
            return new DefaultLoginBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_login_body is invalid. Received: " + tag);
      }
      case  LAYOUT_DEFAULTLOGOGREETLAYOUT: {
          if ("layout/default_logo_greet_layout_0".equals(tag)) {
            return new DefaultLogoGreetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_logo_greet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPARTNERAUTHPASSWORD: {
          if ("layout/dialog_partner_auth_password_0".equals(tag)) {
            return new DialogPartnerAuthPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_partner_auth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQRSCANLOGIN: {
          if ("layout/dialog_qr_scan_login_0".equals(tag)) {
            return new DialogQrScanLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qr_scan_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FOREIGNEXCHANGEPRODUCTFOCUS: {
          if ("layout/foreign_exchange_product_focus_0".equals(tag)) {
            return new ForeignExchangeProductFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreign_exchange_product_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTUNLOCKSUCCESS: {
          if ("layout/fragment_account_unlock_success_0".equals(tag)) {
            return new FragmentAccountUnlockSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_unlock_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVATECARD: {
          if ("layout/fragment_activate_card_0".equals(tag)) {
            return new FragmentActivateCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDSELFIE: {
          if ("layout/fragment_add_selfie_0".equals(tag)) {
            return new FragmentAddSelfieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_selfie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIASITE: {
          if ("layout/fragment_aia_site_0".equals(tag)) {
            return new FragmentAiaSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aia_site is invalid. Received: " + tag);
      }
      // For id 41 the tag is checked against fragment_angular_upgrade while the object built is
      // FragmentMivaDexBindingImpl. The error text names the layout, not the class.
      case  LAYOUT_FRAGMENTANGULARUPGRADE: {
          if ("layout/fragment_angular_upgrade_0".equals(tag)) {
            return new FragmentMivaDexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_angular_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLINKLAYOUT: {
          if ("layout/fragment_applink_layout_0".equals(tag)) {
            return new FragmentApplinkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applink_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASPIREWEBVIEW: {
          if ("layout/fragment_aspire_webview_0".equals(tag)) {
            return new FragmentAspireWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aspire_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHCONFIRMATIONBOTTOMSHEET: {
          if ("layout/fragment_auth_confirmation_bottom_sheet_0".equals(tag)) {
            return new FragmentAuthConfirmationBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_confirmation_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHDIALOG: {
          if ("layout/fragment_auth_dialog_0".equals(tag)) {
            return new FragmentAuthDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHPASSWORD: {
          if ("layout/fragment_auth_password_0".equals(tag)) {
            return new FragmentAuthPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHUNIVERSALMFA: {
          if ("layout/fragment_auth_universal_mfa_0".equals(tag)) {
            return new FragmentAuthUniversalMfaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_universal_mfa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERADOCUMENTUPLOAD: {
          if ("layout/fragment_camera_document_upload_0".equals(tag)) {
            return new FragmentCameraDocumentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_document_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDACTIVATED: {
          if ("layout/fragment_card_activated_0".equals(tag)) {
            return new FragmentCardActivatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_activated is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDALREADYREGISTERED: {
          if ("layout/fragment_card_already_registered_0".equals(tag)) {
            return new FragmentCardAlreadyRegisteredBindingImpl(component, view);
          }
          // Id 50 is the last case here, matching the upper bound that getDataBinder uses to pick
          // this helper.
          throw new IllegalArgumentException("The tag for fragment_card_already_registered is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only ids 1 to 50 here, and each of those has a case above, so this
    // return is reached only by an id that has no case.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 155 in the same way as the first helper: an exact tag
   * match returns a new binding and any other tag throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The ids here run from LAYOUT_FRAGMENTCARDONLYAVAILABLECREDIT to LAYOUT_FRAGMENTTEMPPASSWORD,
    // the range getDataBinder uses to choose this helper.
    switch(internalId) {
      case  LAYOUT_FRAGMENTCARDONLYAVAILABLECREDIT: {
          if ("layout/fragment_card_only_available_credit_0".equals(tag)) {
            return new FragmentCardOnlyAvailableCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_only_available_credit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDPIN: {
          if ("layout/fragment_card_pin_0".equals(tag)) {
            return new FragmentCardPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDREGISTRATION: {
          if ("layout/fragment_card_registration_0".equals(tag)) {
            return new FragmentCardRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDSACQUISITION: {
          if ("layout/fragment_cards_acquisition_0".equals(tag)) {
            return new FragmentCardsAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDSONLYDASHBOARD: {
          if ("layout/fragment_cards_only_dashboard_0".equals(tag)) {
            return new FragmentCardsOnlyDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards_only_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDSONLYQUICKCASHSUBITEM: {
          if ("layout/fragment_cards_only_quick_cash_sub_item_0".equals(tag)) {
            return new FragmentCardsOnlyQuickCashSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards_only_quick_cash_sub_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASAACQUISITION: {
          if ("layout/fragment_casa_acquisition_0".equals(tag)) {
            return new FragmentCasaAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_casa_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITIGOLDPRIVILEGES: {
          if ("layout/fragment_citi_gold_privileges_0".equals(tag)) {
            return new FragmentCitiGoldPrivilegesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_citi_gold_privileges is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTADVISORWARNING: {
          if ("layout/fragment_client_advisor_warning_0".equals(tag)) {
            return new FragmentClientAdvisorWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_advisor_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATENEWPASSWORD: {
          if ("layout/fragment_create_new_password_0".equals(tag)) {
            return new FragmentCreateNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDACDETAILS: {
          if ("layout/fragment_dashboard_ac_details_0".equals(tag)) {
            return new FragmentDashboardAcDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_ac_details is invalid. Received: " + tag);
      }
      // The match is exact, not a prefix test: the tag layout/fragment_dashboard_ac_details_0
      // fails this case and succeeds only in the case for id 62 above.
      case  LAYOUT_FRAGMENTDASHBOARDACDETAILSSAMPLE: {
          if ("layout/fragment_dashboard_ac_details_sample_0".equals(tag)) {
            return new FragmentDashboardAcDetailsSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_ac_details_sample is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDACTP: {
          if ("layout/fragment_dashboard_ac_tp_0".equals(tag)) {
            return new FragmentDashboardAcTpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_ac_tp is invalid. Received: " + tag);
      }
      // For the same reason, layout/fragment_dashboard_ac_tp_0 does not satisfy this case for id
      // 65; only the tag with _multiple before _0 does.
      case  LAYOUT_FRAGMENTDASHBOARDACTPMULTIPLE: {
          if ("layout/fragment_dashboard_ac_tp_multiple_0".equals(tag)) {
            return new FragmentDashboardAcTpMultipleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_ac_tp_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDMFORDERDETAILS: {
          if ("layout/fragment_dashboard_mf_order_details_0".equals(tag)) {
            return new FragmentDashboardMfOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_mf_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDOVERVIEW: {
          if ("layout/fragment_dashboard_overview_0".equals(tag)) {
            return new FragmentDashboardOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDREJECTEDTRANSACTIONS: {
          if ("layout/fragment_dashboard_rejected_transactions_0".equals(tag)) {
            return new FragmentDashboardRejectedTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_rejected_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENHANCEDSECURITYLAYOUT: {
          if ("layout/fragment_enhanced_security_layout_0".equals(tag)) {
            return new FragmentEnhancedSecurityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enhanced_security_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINGERAUTH: {
          if ("layout/fragment_finger_auth_0".equals(tag)) {
            return new FragmentFingerAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finger_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINGERPRINTALLOWDIALOG: {
          if ("layout/fragment_finger_print_allow_dialog_0".equals(tag)) {
            return new FragmentFingerPrintAllowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finger_print_allow_dialog is invalid. Received: " + tag);
      }
      // fragment_fingerprint_dialog (72) and fragment_finger_print_allow_dialog (71) are spelled
      // differently; because equals is exact, each tag matches only its own case.
      case  LAYOUT_FRAGMENTFINGERPRINTDIALOG: {
          if ("layout/fragment_fingerprint_dialog_0".equals(tag)) {
            return new FragmentFingerprintDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fingerprint_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLASHONBOARDSETUP: {
          if ("layout/fragment_flash_onboard_setup_0".equals(tag)) {
            return new FragmentFlashOnboardSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flash_onboard_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOREIGNEXCHANGERATE: {
          if ("layout/fragment_foreign_exchange_rate_0".equals(tag)) {
            return new FragmentForeignExchangeRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_foreign_exchange_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETMORE: {
          if ("layout/fragment_get_more_0".equals(tag)) {
            return new FragmentGetMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGWACCOUNTCURRENCYSELECTION: {
          if ("layout/fragment_gw_account_currency_selection_0".equals(tag)) {
            return new FragmentGwAccountCurrencySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gw_account_currency_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGWADDCURRENCY: {
          if ("layout/fragment_gw_add_currency_0".equals(tag)) {
            return new FragmentGwAddCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gw_add_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGWVIDEOPLAYER: {
          if ("layout/fragment_gw_video_player_0".equals(tag)) {
            return new FragmentGwVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gw_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORT: {
          // The tag differs from that of activity_help_support (id 4, first helper) only in its
          // prefix, and each builds a different binding class.
          if ("layout/fragment_help_support_0".equals(tag)) {
            return new FragmentHelpSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTANSWER: {
          if ("layout/fragment_help_support_answer_0".equals(tag)) {
            return new FragmentHelpSupportAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTCATEGORY: {
          if ("layout/fragment_help_support_category_0".equals(tag)) {
            return new FragmentHelpSupportCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCH: {
          if ("layout/fragment_help_support_getintouch_0".equals(tag)) {
            return new FragmentHelpSupportGetintouchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_getintouch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTGETINTOUCHCUSTOMERS: {
          if ("layout/fragment_help_support_getintouch_customers_0".equals(tag)) {
            return new FragmentHelpSupportGetintouchCustomersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_getintouch_customers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTLIVEBANKTC: {
          if ("layout/fragment_help_support_live_bank_tc_0".equals(tag)) {
            return new FragmentHelpSupportLiveBankTcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_live_bank_tc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTPRIVACYDATA: {
          if ("layout/fragment_help_support_privacydata_0".equals(tag)) {
            return new FragmentHelpSupportPrivacydataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_privacydata is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPSUPPORTQUESTION: {
          if ("layout/fragment_help_support_question_0".equals(tag)) {
            return new FragmentHelpSupportQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_support_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICLAYOUT: {
          if ("layout/fragment_ic_layout_0".equals(tag)) {
            return new FragmentIcLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTICSITE: {
          if ("layout/fragment_ic_site_0".equals(tag)) {
            return new FragmentIcSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ic_site is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIDPAYBILLADHOC: {
          if ("layout/fragment_id_paybill_adhoc_0".equals(tag)) {
            return new FragmentIdPaybillAdhocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_id_paybill_adhoc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPORTANTNOTICE: {
          if ("layout/fragment_important_notice_0".equals(tag)) {
            return new FragmentImportantNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_important_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPROVEDAUTHRESULT: {
          if ("layout/fragment_improved_auth_result_0".equals(tag)) {
            return new FragmentImprovedAuthResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_improved_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOMEDOCUMENTUPLOAD: {
          if ("layout/fragment_income_document_upload_0".equals(tag)) {
            return new FragmentIncomeDocumentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income_document_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVESTMENU: {
          if ("layout/fragment_invest_menu_0".equals(tag)) {
            return new FragmentInvestMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invest_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKILLSWITCHSUCCESS: {
          if ("layout/fragment_kill_switch_success_0".equals(tag)) {
            return new FragmentKillSwitchSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kill_switch_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGESWITCH: {
          if ("layout/fragment_language_switch_0".equals(tag)) {
            return new FragmentLanguageSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNMORE: {
          if ("layout/fragment_learn_more_0".equals(tag)) {
            return new FragmentLearnMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learn_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLMFOTP: {
          if ("layout/fragment_lmf_otp_0".equals(tag)) {
            return new FragmentLmfOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lmf_otp is invalid. Received: " + tag);
      }
      // For id 99 the tag names fragment_local_fund while the binding built is
      // FragmentSelneToBindingImpl.
      case  LAYOUT_FRAGMENTLOCALFUND: {
          if ("layout/fragment_local_fund_0".equals(tag)) {
            return new FragmentSelneToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_fund is invalid. Received: " + tag);
      }
      // For id 100 the tag names fragment_locate_us while the binding built is
      // FragmentTelnoRexBindingImpl.
      case  LAYOUT_FRAGMENTLOCATEUS: {
          if ("layout/fragment_locate_us_0".equals(tag)) {
            return new FragmentTelnoRexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_locate_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONDETAILS: {
          if ("layout/fragment_location_details_0".equals(tag)) {
            return new FragmentLocationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINHOME: {
          if ("layout/fragment_login_home_0".equals(tag)) {
            return new FragmentLoginHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGININTRODUCTION: {
          if ("layout/fragment_login_introduction_0".equals(tag)) {
            return new FragmentLoginIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEPUSHOTP: {
          if ("layout/fragment_manage_push_otp_0".equals(tag)) {
            return new FragmentManagePushOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_push_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMICROSITE: {
          if ("layout/fragment_microsite_0".equals(tag)) {
            return new FragmentMicrositeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_microsite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNGARESETCIPHER: {
          if ("layout/fragment_nga_reset_cipher_0".equals(tag)) {
            // fragment_nga_reset_cipher (107) and bottom_sheet_nga_reset_cipher (16) differ only
            // in prefix; they sit in different helpers and build different classes.
            return new FragmentNgaResetCipherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nga_reset_cipher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNGARESETUNLOCK: {
          if ("layout/fragment_nga_reset_unlock_0".equals(tag)) {
            return new FragmentNgaResetUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nga_reset_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONENROLL: {
          if ("layout/fragment_notification_enroll_0".equals(tag)) {
            return new FragmentNotificationEnrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_enroll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDLEARNMORE: {
          if ("layout/fragment_onboard_learn_more_0".equals(tag)) {
            return new FragmentOnboardLearnMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_learn_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDPASSCODE: {
          if ("layout/fragment_onboard_passcode_0".equals(tag)) {
            return new FragmentOnboardPasscodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_passcode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDSETUP: {
          if ("layout/fragment_onboard_setup_0".equals(tag)) {
            return new FragmentOnboardSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDSUCCESSFUL: {
          if ("layout/fragment_onboard_successful_0".equals(tag)) {
            return new FragmentOnboardSuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_successful is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDSUMMARY: {
          if ("layout/fragment_onboard_summary_0".equals(tag)) {
            return new FragmentOnboardSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDTERMS: {
          if ("layout/fragment_onboard_terms_0".equals(tag)) {
            return new FragmentOnboardTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERAUTH: {
          if ("layout/fragment_partner_auth_0".equals(tag)) {
            return new FragmentPartnerAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partner_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDCHANGED: {
          if ("layout/fragment_password_changed_0".equals(tag)) {
            return new FragmentPasswordChangedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_changed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDGOODNEWS: {
          if ("layout/fragment_password_good_news_0".equals(tag)) {
            return new FragmentPasswordGoodNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_good_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYBASEPREPOLATEDAMOUNT: {
          if ("layout/fragment_paybase_prepolated_amount_0".equals(tag)) {
            return new FragmentPaybasePrepolatedAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paybase_prepolated_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYNOW: {
          if ("layout/fragment_paynow_0".equals(tag)) {
            return new FragmentPaynowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paynow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFM: {
          if ("layout/fragment_pfm_0".equals(tag)) {
            return new FragmentPfmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pfm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPFMCAROUSEL: {
          if ("layout/fragment_pfm_carousel_0".equals(tag)) {
            return new FragmentPfmCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pfm_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPORTFOLIOTRADE: {
          if ("layout/fragment_portfolio_trade_0".equals(tag)) {
            return new FragmentPortfolioTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portfolio_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTLOGINTERMS: {
          if ("layout/fragment_post_login_terms_0".equals(tag)) {
            return new FragmentPostLoginTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_login_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTLOGINTERMSANDCONDITIONS: {
          if ("layout/fragment_post_login_terms_and_conditions_0".equals(tag)) {
            return new FragmentPostLoginTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_login_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRELOGINMYQR: {
          if ("layout/fragment_pre_login_my_qr_0".equals(tag)) {
            return new FragmentPreLoginMyQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_login_my_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRELOGINTERMS: {
          if ("layout/fragment_pre_login_terms_0".equals(tag)) {
            return new FragmentPreLoginTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_login_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTFOCUS: {
          if ("layout/fragment_product_focus_0".equals(tag)) {
            return new FragmentProductFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROMINENTDISCLOSURE: {
          if ("layout/fragment_prominent_disclosure_0".equals(tag)) {
            return new FragmentProminentDisclosureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prominent_disclosure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHNOTIFICATIONDIALOG: {
          if ("layout/fragment_push_notification_dialog_0".equals(tag)) {
            return new FragmentPushNotificationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_notification_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGRESET: {
          if ("layout/fragment_reg_reset_0".equals(tag)) {
            return new FragmentRegResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reg_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDS: {
          if ("layout/fragment_rewards_0".equals(tag)) {
            return new FragmentRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDSCARDBENEFITS: {
          if ("layout/fragment_rewards_card_benefits_0".equals(tag)) {
            return new FragmentRewardsCardBenefitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards_card_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDSNG: {
          if ("layout/fragment_rewards_ng_0".equals(tag)) {
            return new FragmentRewardsNgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards_ng is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDSOFFERSDETAIL: {
          if ("layout/fragment_rewards_offers_detail_0".equals(tag)) {
            return new FragmentRewardsOffersDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards_offers_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOTED: {
          if ("layout/fragment_rooted_0".equals(tag)) {
            return new FragmentRootedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rooted is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDUSERID: {
          if ("layout/fragment_saved_user_id_0".equals(tag)) {
            return new FragmentSavedUserIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_user_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANAUTHENTICATE: {
          if ("layout/fragment_scan_authenticate_0".equals(tag)) {
            return new FragmentScanAuthenticateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_authenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANPASSWORD: {
          if ("layout/fragment_scan_password_0".equals(tag)) {
            return new FragmentScanPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANNPAYPRELOGINCONTAINER: {
          if ("layout/fragment_scannpay_prelogin_container_0".equals(tag)) {
            return new FragmentScannpayPreloginContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scannpay_prelogin_container is invalid. Received: " + tag);
      }
      // Id 141 is named after one thing and checks a tag for another; the error text repeats the
      // layout name fragment_evnoren_layout.
      case  LAYOUT_FRAGMENTSECURITYSWITCHLAYOUT: {
          if ("layout/fragment_evnoren_layout_0".equals(tag)) {
            return new FragmentEvnorenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evnoren_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEGMENTDOWNGRADE: {
          if ("layout/fragment_segmentdowngrade_0".equals(tag)) {
            return new FragmentSegmentdowngradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segmentdowngrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEGMENTUPGRADE: {
          if ("layout/fragment_segmentupgrade_0".equals(tag)) {
            return new FragmentSegmentupgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segmentupgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEGMENTUPGRADEBENEFIT: {
          if ("layout/fragment_segmentupgradebenefit_0".equals(tag)) {
            return new FragmentSegmentupgradebenefitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segmentupgradebenefit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEGMENTUPGRADECARD: {
          if ("layout/fragment_segmentupgradecard_0".equals(tag)) {
            return new FragmentSegmentupgradecardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segmentupgradecard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEGMENTUPGRADEINTRO: {
          if ("layout/fragment_segmentupgradeintro_0".equals(tag)) {
            return new FragmentSegmentupgradeintroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_segmentupgradeintro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELFIEPROFILE: {
          if ("layout/fragment_selfie_profile_0".equals(tag)) {
            return new FragmentSelfieProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selfie_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSMENU: {
          if ("layout/fragment_settings_menu_0".equals(tag)) {
            return new FragmentSettingsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSSUBMENU: {
          if ("layout/fragment_settings_sub_menu_0".equals(tag)) {
            return new FragmentSettingsSubMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_sub_menu is invalid. Received: " + tag);
      }
      // Id 151 checks for layout/fragment_oblavo_error_0 and builds
      // FragmentOblavoErrorBindingImpl.
      case  LAYOUT_FRAGMENTSINGPASSERROR: {
          if ("layout/fragment_oblavo_error_0".equals(tag)) {
            return new FragmentOblavoErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oblavo_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSQRERROR: {
          if ("layout/fragment_sqr_error_0".equals(tag)) {
            return new FragmentSqrErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sqr_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOSITE: {
          if ("layout/fragment_sto_site_0".equals(tag)) {
            return new FragmentStoSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sto_site is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPPASSWORD: {
          if ("layout/fragment_temp_password_0".equals(tag)) {
            return new FragmentTempPasswordBindingImpl(component, view);
          }
          // Id 155 is the last case here; it is also the bound that getDataBinder compares
          // against.
          throw new IllegalArgumentException("The tag for fragment_temp_password is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only ids 51 to 155 here, and each has a case, so this return is reached
    // only by an id that has no case.
    return null;
  }

  /**
   * Builds bindings for internal ids 156 to 223. getDataBinder applies no upper limit before
   * calling it, so this helper also receives any id above 223; such an id matches no case and
   * yields null.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases run from LAYOUT_FRAGMENTTEMPPASSWORDCHANGED (156) to
    // LAYOUT_UTILPRELOGINSCANOVERLAYLAYER (223).
    switch(internalId) {
      // fragment_temp_password_changed is 156, one past the second helper's bound, so it opens
      // this switch even though fragment_temp_password is resolved in the previous helper.
      case  LAYOUT_FRAGMENTTEMPPASSWORDCHANGED: {
          if ("layout/fragment_temp_password_changed_0".equals(tag)) {
            return new FragmentTempPasswordChangedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_password_changed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPPASSWORDHELP: {
          if ("layout/fragment_temp_password_help_0".equals(tag)) {
            return new FragmentTempPasswordHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_password_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHANKYOUACQUISITION: {
          if ("layout/fragment_thank_you_acquisition_0".equals(tag)) {
            return new FragmentThankYouAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thank_you_acquisition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTMXFRAUDPREVENTION: {
          if ("layout/fragment_tmx_fraud_prevention_0".equals(tag)) {
            return new FragmentTmxFraudPreventionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tmx_fraud_prevention is invalid. Received: " + tag);
      }
      // Id 160 checks for the tag layout/fragment_telletro_progressview_0 and builds the matching
      // class.
      case  LAYOUT_FRAGMENTTRADELINKPROGRESSVIEW: {
          if ("layout/fragment_telletro_progressview_0".equals(tag)) {
            return new FragmentTelletroProgressviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_telletro_progressview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRADELINKSUCCESSFUL: {
          if ("layout/fragment_telletro_successful_0".equals(tag)) {
            return new FragmentTelletroSuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_telletro_successful is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSMITAUTH: {
          if ("layout/fragment_transmit_auth_0".equals(tag)) {
            return new FragmentTransmitAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transmit_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSMITAUTHSUCCESS: {
          if ("layout/fragment_transmit_auth_success_0".equals(tag)) {
            return new FragmentTransmitAuthSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transmit_auth_success is invalid. Received: " + tag);
      }
      // For id 164 the tag names fragment_transmit_efr_error while the binding built is
      // FragmentSyroTraErrorBindingImpl.
      case  LAYOUT_FRAGMENTTRANSMITEFRERROR: {
          if ("layout/fragment_transmit_efr_error_0".equals(tag)) {
            return new FragmentSyroTraErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transmit_efr_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSPARENT: {
          if ("layout/fragment_transparent_0".equals(tag)) {
            return new FragmentTransparentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNABLETOPROCEED: {
          if ("layout/fragment_unable_to_proceed_0".equals(tag)) {
            return new FragmentUnableToProceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unable_to_proceed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSBDEBUGGINGWARNING: {
          if ("layout/fragment_usbdebugging_warning_0".equals(tag)) {
            return new FragmentUsbdebuggingWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usbdebugging_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERREGISTERSUCCESS: {
          if ("layout/fragment_user_register_success_0".equals(tag)) {
            return new FragmentUserRegisterSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_register_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERREGISTRATION: {
          if ("layout/fragment_user_registration_0".equals(tag)) {
            return new FragmentUserRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEWNG: {
          if ("layout/fragment_webview_ng_0".equals(tag)) {
            return new FragmentWebviewNgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_ng is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEWOFFERS: {
          if ("layout/fragment_webview_offers_0".equals(tag)) {
            return new FragmentWebviewOffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTCDIDISCLAIMER: {
          if ("layout/fragment_wt_cdi_disclaimer_0".equals(tag)) {
            return new FragmentWtCdiDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_cdi_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTDATACITIDIVERSIFICATIONINDEX: {
          if ("layout/fragment_wt_data_citi_diversification_index_0".equals(tag)) {
            return new FragmentWtDataCitiDiversificationIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_data_citi_diversification_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTDATADISCLAIMER: {
          if ("layout/fragment_wt_data_disclaimer_0".equals(tag)) {
            return new FragmentWtDataDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_data_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTDEPOSITSCURRENCIES: {
          if ("layout/fragment_wt_deposits_currencies_0".equals(tag)) {
            return new FragmentWtDepositsCurrenciesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_deposits_currencies is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTINVESTPORTFOLIO: {
          if ("layout/fragment_wt_invest_portfolio_0".equals(tag)) {
            return new FragmentWtInvestPortfolioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_invest_portfolio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTRELATIONSHIPACCOUNTLIST: {
          if ("layout/fragment_wt_relationship_account_list_0".equals(tag)) {
            return new FragmentWtRelationshipAccountListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_relationship_account_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTTABALLHOLDINGS: {
          if ("layout/fragment_wt_tab_all_holdings_0".equals(tag)) {
            return new FragmentWtTabAllHoldingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_tab_all_holdings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTTABANYPRODUCT: {
          if ("layout/fragment_wt_tab_any_product_0".equals(tag)) {
            return new FragmentWtTabAnyProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_tab_any_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTTABPORTFOLIOANALYSIS: {
          if ("layout/fragment_wt_tab_portfolio_analysis_0".equals(tag)) {
            return new FragmentWtTabPortfolioAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_tab_portfolio_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWTWEALTHDASHBOARD: {
          if ("layout/fragment_wt_wealth_dashboard_0".equals(tag)) {
            return new FragmentWtWealthDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wt_wealth_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPPRIVACYDATAITEM: {
          if ("layout/help_privacy_data_item_0".equals(tag)) {
            return new HelpPrivacyDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_privacy_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPSUPPORTANSWERITEM: {
          if ("layout/help_support_answer_item_0".equals(tag)) {
            return new HelpSupportAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_support_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPSUPPORTCATEGORYITEM: {
          if ("layout/help_support_category_item_0".equals(tag)) {
            return new HelpSupportCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_support_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPSUPPORTENQUIRYITEM: {
          if ("layout/help_support_enquiry_item_0".equals(tag)) {
            return new HelpSupportEnquiryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_support_enquiry_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPSUPPORTQUESTIONITEM: {
          if ("layout/help_support_question_item_0".equals(tag)) {
            return new HelpSupportQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_support_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTSDASHBOARD: {
          if ("layout/item_accounts_dashboard_0".equals(tag)) {
            return new ItemAccountsDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_accounts_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMORE: {
          // item_more (189), fragment_more (106) and section_item_more (216) are three separate
          // layouts; each case accepts only its own tag.
          if ("layout/item_more_0".equals(tag)) {
            return new ItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEALTHFOOTER: {
          if ("layout/item_wealth_footer_0".equals(tag)) {
            return new ItemWealthFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wealth_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCREATENEWANDCONFIRMSECURETXT: {
          if ("layout/layout_create_new_and_confirm_secure_txt_0".equals(tag)) {
            return new LayoutCreateNewAndConfirmSecureTxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_new_and_confirm_secure_txt is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFRAGMENTEDUINTROBOTTOMSHEET: {
          if ("layout/layout_fragment_edu_intro_bottom_sheet_0".equals(tag)) {
            return new LayoutFragmentEduIntroBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_edu_intro_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFRAGMENTPRELOGINSCANPAY: {
          if ("layout/layout_fragment_prelogin_scan_pay_0".equals(tag)) {
            return new LayoutFragmentPreloginScanPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_prelogin_scan_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFRAGMENTPRELOGINSCANQRCODE: {
          if ("layout/layout_fragment_prelogin_scan_qr_code_0".equals(tag)) {
            return new LayoutFragmentPreloginScanQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_prelogin_scan_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPLICENSING: {
          if ("layout/layout_help_licensing_0".equals(tag)) {
            return new LayoutHelpLicensingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_licensing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPPRIVACY: {
          if ("layout/layout_help_privacy_0".equals(tag)) {
            return new LayoutHelpPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_help_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEARNMORELINK: {
          if ("layout/layout_learn_more_link_0".equals(tag)) {
            return new LayoutLearnMoreLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_learn_more_link is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMFORDERDETAILITEM: {
          if ("layout/layout_mf_orderdetail_item_0".equals(tag)) {
            return new LayoutMfOrderdetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mf_orderdetail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMULTIUSERLOGINBODY: {
          if ("layout/layout_multiuser_login_body_0".equals(tag)) {
            return new LayoutMultiuserLoginBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multiuser_login_body is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTODYSSEYMULTIUSERLOGINBODY: {
          if ("layout/layout_odyssey_multiuser_login_body_0".equals(tag)) {
            return new LayoutOdysseyMultiuserLoginBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_odyssey_multiuser_login_body is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREGISTERINPUTSPITTEXT: {
          if ("layout/layout_register_input_spittext_0".equals(tag)) {
            return new LayoutRegisterInputSpittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_register_input_spittext is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREWARDSTERMS: {
          if ("layout/layout_rewards_terms_0".equals(tag)) {
            return new LayoutRewardsTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rewards_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGININTRODUCTIONCAROUSEL: {
          if ("layout/login_introduction_carousel_0".equals(tag)) {
            return new LoginIntroductionCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_introduction_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGININTRODUCTIONCAROUSEL2: {
          // The expected tag is layout/login_introduction_carousel_2_0: the _2 is part of the name
          // and _0 is the suffix that every tag ends with.
          if ("layout/login_introduction_carousel_2_0".equals(tag)) {
            return new LoginIntroductionCarousel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_introduction_carousel_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSCREENLAYOUT: {
          if ("layout/loginscreen_layout_0".equals(tag)) {
            return new LoginscreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loginscreen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ODYSSEYBOTTOMSHEETLOGINNEW24: {
          // Likewise the _24 is part of the layout name, so the tag ends in _24_0.
          if ("layout/odyssey_bottom_sheet_login_new_24_0".equals(tag)) {
            return new OdysseyBottomSheetLoginNew24BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odyssey_bottom_sheet_login_new_24 is invalid. Received: " + tag);
      }
      case  LAYOUT_ODYSSEYBSBIOMETRICUSERREGISTRATION: {
          if ("layout/odyssey_bs_biometric_user_registration_0".equals(tag)) {
            return new OdysseyBsBiometricUserRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odyssey_bs_biometric_user_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ODYSSEYLOGINLAYOUT: {
          if ("layout/odyssey_login_layout_0".equals(tag)) {
            return new OdysseyLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for odyssey_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OTAINTROLAYOUT: {
          if ("layout/ota_intro_layout_0".equals(tag)) {
            return new OtaIntroLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ota_intro_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OTAONBOARDINGLAYOUT: {
          if ("layout/ota_on_boarding_layout_0".equals(tag)) {
            return new OtaOnBoardingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ota_on_boarding_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSCODELAYOUTCONFIRM: {
          if ("layout/passcode_layout_confirm_0".equals(tag)) {
            return new PasscodeLayoutConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passcode_layout_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSCODELAYOUTINITIAL: {
          if ("layout/passcode_layout_initial_0".equals(tag)) {
            return new PasscodeLayoutInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passcode_layout_initial is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REWARDSVIEWPAGERITEM: {
          if ("layout/rewards_viewpager_item_0".equals(tag)) {
            return new RewardsViewpagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SAMPLEDASHBOARDOVERVIEWLAYOUT: {
          // sample_dashboard_overview_layout (215) and fragment_dashboard_overview (67) are
          // different layouts with different tags and classes.
          if ("layout/sample_dashboard_overview_layout_0".equals(tag)) {
            return new SampleDashboardOverviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sample_dashboard_overview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONITEMMORE: {
          if ("layout/section_item_more_0".equals(tag)) {
            return new SectionItemMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_item_more is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCARDERROR: {
          if ("layout/settings_card_error_0".equals(tag)) {
            return new SettingsCardErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_error is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCARDHEADER: {
          if ("layout/settings_card_header_0".equals(tag)) {
            return new SettingsCardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCARDITEMS: {
          if ("layout/settings_card_items_0".equals(tag)) {
            return new SettingsCardItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_items is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFOOTER: {
          if ("layout/settings_footer_0".equals(tag)) {
            return new SettingsFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSPROFILEHEADER: {
          if ("layout/settings_profile_header_0".equals(tag)) {
            return new SettingsProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPERRORBARLAYOUT: {
          if ("layout/top_error_bar_layout_0".equals(tag)) {
            return new TopErrorBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_error_bar_layout is invalid. Received: " + tag);
      }
      // Id 223, the highest number in the table and the last case of the last helper.
      case  LAYOUT_UTILPRELOGINSCANOVERLAYLAYER: {
          if ("layout/util_prelogin_scan_overlay_layer_0".equals(tag)) {
            return new UtilPreloginScanOverlayLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for util_prelogin_scan_overlay_layer is invalid. Received: " + tag);
      }
    }
    // Ids 156 to 223 all have cases above, so this null comes back only for an id beyond that
    // range.
    return null;
  }

  /**
   * Receives a layout resource id and the root view inflated from it. Returns a new binding for
   * layouts listed in INTERNAL_LAYOUT_ID_LOOKUP and null for any other id. Worked trace: for
   * R.layout.fragment_splash the table gives 152; that is above 50 and at most 155, so
   * internalGetViewDataBinding1 checks for the tag layout/fragment_splash_0 and returns a
   * FragmentSplashBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Stays null when the id is not in the table; that null is the result for every layout this
    // module does not list.
    ViewDataBinding binding = null;
    // A missing key yields 0, so an unknown resource id fails the next test without the view being
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real entries; the constants start at 1 for this reason.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so for an unknown id
      // even a null view returns null without an exception.
      final Object tag = view.getTag();
      // A null tag fails here, before any helper runs, with RuntimeException; a non-null tag of
      // the wrong value fails inside a helper with IllegalArgumentException. The second is a
      // subclass of the first, so a handler for RuntimeException catches both.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a contiguous block of internal layout ids.
      if (localizedLayoutId <= LAYOUT_FRAGMENTCARDALREADYREGISTERED) {
        // Ids 1 to 50, up to and including fragment_card_already_registered.
        binding = internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      } else if (localizedLayoutId <= LAYOUT_FRAGMENTTEMPPASSWORD) {
        // Ids 51 to 155; for example, fragment_settings is 148 and is resolved here.
        binding = internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      } else {
        // Ids 156 to 223. The table holds no larger value, so this branch never receives an id the
        // third helper lacks a case for.
        binding = internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Either a new binding or null for an unlisted id; a listed id with a wrong tag never reaches
    // this line, because the helper throws first.
    return binding;
  }

  /**
   * Overload for a layout whose root is given as several views. Every path that does not throw
   * returns null. For a listed layout it first requires the first view to carry a tag, and throws
   * RuntimeException if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so the views[0] access below
    // never goes out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id to internal-number lookup as the single-view overload; 0 means the
    // layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined and the other elements are not read; a null element
      // at index 0 raises NullPointerException on this line.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch is consulted in this overload, so a listed id with a valid tag and an unlisted id
    // both end here with null.
    return null;
  }

  /**
   * The reverse of the tag checks: takes a tag of the form layout/<name>_0 and returns the
   * R.layout id, with 0 meaning not found. Example: layout/fragment_splash_0 returns
   * R.layout.fragment_splash, while layout/fragment_splash without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, so its class initialisation, and with it
    // the building of the 223-entry map, happens on the first call to this method rather than when
    // the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its variable name through InnerBrLookup. Numbers 0 to 27
   * are known; for example, 26 gives viewModel and 27 gives viewmodel.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a number with no entry, so 28 or -1 give null. That null is
    // passed back as is, unlike getLayoutId, which turns a miss into 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so the data-binding runtime can consult them too. The list
   * is rebuilt on every call, and each entry is a new instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base-adapters mapper comes first; the three mappers from other packages of the
    // program follow in the order they are added.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvetro.mobile.framework.DataBinderMapperImpl());
    result.add(new com.renvetro.mobile.payment.DataBinderMapperImpl());
    result.add(new com.ralvirio.mobile.domain_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table. As a nested static class it is initialised only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 28 covers keys 0 through 27 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Key 0 is _all, the data-binding library's id that stands for every property. All 28 names
      // are stored in character-code order, each with the next consecutive key.
      sKeys.put(0, "_all");
      sKeys.put(1, "accessibilityModel");
      sKeys.put(2, "cardModel");
      // cardModel (2) and cardmodel (3) differ only in case; they are separate names with separate
      // numbers, so the lookup keeps them apart.
      sKeys.put(3, "cardmodel");
      sKeys.put(4, "childviewModel");
      sKeys.put(5, "enquiryItem");
      sKeys.put(6, "errorContent");
      sKeys.put(7, "fragment");
      sKeys.put(8, "groupItem");
      sKeys.put(9, "handler");
      sKeys.put(10, "imageUiModel");
      sKeys.put(11, "item");
      sKeys.put(12, "loginResponse");
      sKeys.put(13, "model");
      sKeys.put(14, "modelObject");
      sKeys.put(15, "object");
      sKeys.put(16, "pfmCorouselModel");
      sKeys.put(17, "pfmViewModel");
      sKeys.put(18, "progressValue");
      sKeys.put(19, "questionItem");
      sKeys.put(20, "receiverAccount");
      sKeys.put(21, "ruleUiModel");
      sKeys.put(22, "senderAccount");
      sKeys.put(23, "transferFromClickEnable");
      sKeys.put(24, "uiModel");
      sKeys.put(25, "value");
      // viewModel (26) and viewmodel (27) are likewise two distinct entries.
      sKeys.put(26, "viewModel");
      sKeys.put(27, "viewmodel");
    }
  }

  /**
   * Holds the tag-to-resource map that getLayoutId uses. Being a nested static class, it is built
   * the first time getLayoutId touches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 223 equals the number of entries. Every key is a tag in exactly the form
     * that the helper switches test for.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(223);

    static {
      // Each key is layout/ followed by the layout name and _0, the same literal the matching
      // switch case compares with. The value is the R.layout id, not the internal number, so this
      // map and INTERNAL_LAYOUT_ID_LOOKUP together turn a tag into an internal number in two
      // steps.
      sKeys.put("layout/account_transaction_details_fragment_0", R.layout.account_transaction_details_fragment);
      sKeys.put("layout/activity_cardregistration_0", R.layout.activity_cardregistration);
      sKeys.put("layout/activity_createpin_0", R.layout.activity_createpin);
      sKeys.put("layout/activity_help_support_0", R.layout.activity_help_support);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_user_registeration_0", R.layout.activity_user_registeration);
      sKeys.put("layout/app_diagnostics_fragment_0", R.layout.app_diagnostics_fragment);
      sKeys.put("layout/biometric_login_body_0", R.layout.biometric_login_body);
      sKeys.put("layout/bottom_sheet_atm_pin_cards_0", R.layout.bottom_sheet_atm_pin_cards);
      sKeys.put("layout/bottom_sheet_atm_pin_validation_0", R.layout.bottom_sheet_atm_pin_validation);
      sKeys.put("layout/bottom_sheet_block_detail_0", R.layout.bottom_sheet_block_detail);
      sKeys.put("layout/bottom_sheet_efr_fv_0", R.layout.bottom_sheet_efr_fv);
      sKeys.put("layout/bottom_sheet_embargo_new_device_0", R.layout.bottom_sheet_embargo_new_device);
      sKeys.put("layout/bottom_sheet_emergency_center_0", R.layout.bottom_sheet_emergency_center);
      sKeys.put("layout/bottom_sheet_face_consent_0", R.layout.bottom_sheet_face_consent);
      sKeys.put("layout/bottom_sheet_nga_reset_cipher_0", R.layout.bottom_sheet_nga_reset_cipher);
      sKeys.put("layout/bottom_sheet_no_screen_lock_0", R.layout.bottom_sheet_no_screen_lock);
      sKeys.put("layout/bottom_sheet_ody_two_buttons_0", R.layout.bottom_sheet_ody_two_buttons);
      sKeys.put("layout/bottom_sheet_reset_cipher_0", R.layout.bottom_sheet_reset_cipher);
      sKeys.put("layout/bottom_sheet_selfie_capture_0", R.layout.bottom_sheet_selfie_capture);
      sKeys.put("layout/bottom_sheet_signpass_cancel_0", R.layout.bottom_sheet_signpass_cancel);
      // Key and resource name agree here even though the constant used for this layout elsewhere
      // does not; this map never refers to the LAYOUT_ constants.
      sKeys.put("layout/bottom_sheet_oblavo_sfv_0", R.layout.bottom_sheet_oblavo_sfv);
      sKeys.put("layout/bottom_sheet_oblavo_sfv_warning_0", R.layout.bottom_sheet_oblavo_sfv_warning);
      sKeys.put("layout/bottom_sheet_sqr_error_0", R.layout.bottom_sheet_sqr_error);
      sKeys.put("layout/bottom_sheet_sqr_selection_0", R.layout.bottom_sheet_sqr_selection);
      sKeys.put("layout/bottom_sheet_transmit_edu_intro_0", R.layout.bottom_sheet_transmit_edu_intro);
      sKeys.put("layout/bottom_sheet_unblock_tnx_0", R.layout.bottom_sheet_unblock_tnx);
      sKeys.put("layout/bottom_sheet_verify_card_info_0", R.layout.bottom_sheet_verify_card_info);
      sKeys.put("layout/card_registration_tnc_0", R.layout.card_registration_tnc);
      sKeys.put("layout/check_image_scan_layout_0", R.layout.check_image_scan_layout);
      sKeys.put("layout/contact_list_footer_layout_0", R.layout.contact_list_footer_layout);
      sKeys.put("layout/default_login_body_0", R.layout.default_login_body);
      sKeys.put("layout/default_logo_greet_layout_0", R.layout.default_logo_greet_layout);
      sKeys.put("layout/dialog_partner_auth_password_0", R.layout.dialog_partner_auth_password);
      sKeys.put("layout/dialog_qr_scan_login_0", R.layout.dialog_qr_scan_login);
      sKeys.put("layout/foreign_exchange_product_focus_0", R.layout.foreign_exchange_product_focus);
      sKeys.put("layout/fragment_account_unlock_success_0", R.layout.fragment_account_unlock_success);
      sKeys.put("layout/fragment_activate_card_0", R.layout.fragment_activate_card);
      sKeys.put("layout/fragment_add_selfie_0", R.layout.fragment_add_selfie);
      sKeys.put("layout/fragment_aia_site_0", R.layout.fragment_aia_site);
      // Maps the fragment_angular_upgrade tag to its resource id; the class that getDataBinder
      // later builds for it has no part in this map.
      sKeys.put("layout/fragment_angular_upgrade_0", R.layout.fragment_angular_upgrade);
      sKeys.put("layout/fragment_applink_layout_0", R.layout.fragment_applink_layout);
      sKeys.put("layout/fragment_aspire_webview_0", R.layout.fragment_aspire_webview);
      sKeys.put("layout/fragment_auth_confirmation_bottom_sheet_0", R.layout.fragment_auth_confirmation_bottom_sheet);
      sKeys.put("layout/fragment_auth_dialog_0", R.layout.fragment_auth_dialog);
      sKeys.put("layout/fragment_auth_password_0", R.layout.fragment_auth_password);
      sKeys.put("layout/fragment_auth_universal_mfa_0", R.layout.fragment_auth_universal_mfa);
      sKeys.put("layout/fragment_camera_document_upload_0", R.layout.fragment_camera_document_upload);
      sKeys.put("layout/fragment_card_activated_0", R.layout.fragment_card_activated);
      sKeys.put("layout/fragment_card_already_registered_0", R.layout.fragment_card_already_registered);
      sKeys.put("layout/fragment_card_only_available_credit_0", R.layout.fragment_card_only_available_credit);
      sKeys.put("layout/fragment_card_pin_0", R.layout.fragment_card_pin);
      sKeys.put("layout/fragment_card_registration_0", R.layout.fragment_card_registration);
      sKeys.put("layout/fragment_cards_acquisition_0", R.layout.fragment_cards_acquisition);
      sKeys.put("layout/fragment_cards_only_dashboard_0", R.layout.fragment_cards_only_dashboard);
      sKeys.put("layout/fragment_cards_only_quick_cash_sub_item_0", R.layout.fragment_cards_only_quick_cash_sub_item);
      sKeys.put("layout/fragment_casa_acquisition_0", R.layout.fragment_casa_acquisition);
      sKeys.put("layout/fragment_citi_gold_privileges_0", R.layout.fragment_citi_gold_privileges);
      sKeys.put("layout/fragment_client_advisor_warning_0", R.layout.fragment_client_advisor_warning);
      sKeys.put("layout/fragment_create_new_password_0", R.layout.fragment_create_new_password);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_ac_details_0", R.layout.fragment_dashboard_ac_details);
      sKeys.put("layout/fragment_dashboard_ac_details_sample_0", R.layout.fragment_dashboard_ac_details_sample);
      sKeys.put("layout/fragment_dashboard_ac_tp_0", R.layout.fragment_dashboard_ac_tp);
      sKeys.put("layout/fragment_dashboard_ac_tp_multiple_0", R.layout.fragment_dashboard_ac_tp_multiple);
      sKeys.put("layout/fragment_dashboard_mf_order_details_0", R.layout.fragment_dashboard_mf_order_details);
      sKeys.put("layout/fragment_dashboard_overview_0", R.layout.fragment_dashboard_overview);
      sKeys.put("layout/fragment_dashboard_rejected_transactions_0", R.layout.fragment_dashboard_rejected_transactions);
      sKeys.put("layout/fragment_enhanced_security_layout_0", R.layout.fragment_enhanced_security_layout);
      sKeys.put("layout/fragment_finger_auth_0", R.layout.fragment_finger_auth);
      sKeys.put("layout/fragment_finger_print_allow_dialog_0", R.layout.fragment_finger_print_allow_dialog);
      sKeys.put("layout/fragment_fingerprint_dialog_0", R.layout.fragment_fingerprint_dialog);
      sKeys.put("layout/fragment_flash_onboard_setup_0", R.layout.fragment_flash_onboard_setup);
      sKeys.put("layout/fragment_foreign_exchange_rate_0", R.layout.fragment_foreign_exchange_rate);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_get_more_0", R.layout.fragment_get_more);
      sKeys.put("layout/fragment_gw_account_currency_selection_0", R.layout.fragment_gw_account_currency_selection);
      sKeys.put("layout/fragment_gw_add_currency_0", R.layout.fragment_gw_add_currency);
      sKeys.put("layout/fragment_gw_video_player_0", R.layout.fragment_gw_video_player);
      sKeys.put("layout/fragment_help_support_0", R.layout.fragment_help_support);
      sKeys.put("layout/fragment_help_support_answer_0", R.layout.fragment_help_support_answer);
      sKeys.put("layout/fragment_help_support_category_0", R.layout.fragment_help_support_category);
      sKeys.put("layout/fragment_help_support_getintouch_0", R.layout.fragment_help_support_getintouch);
      sKeys.put("layout/fragment_help_support_getintouch_customers_0", R.layout.fragment_help_support_getintouch_customers);
      sKeys.put("layout/fragment_help_support_live_bank_tc_0", R.layout.fragment_help_support_live_bank_tc);
      sKeys.put("layout/fragment_help_support_privacydata_0", R.layout.fragment_help_support_privacydata);
      sKeys.put("layout/fragment_help_support_question_0", R.layout.fragment_help_support_question);
      sKeys.put("layout/fragment_ic_layout_0", R.layout.fragment_ic_layout);
      sKeys.put("layout/fragment_ic_site_0", R.layout.fragment_ic_site);
      sKeys.put("layout/fragment_id_paybill_adhoc_0", R.layout.fragment_id_paybill_adhoc);
      sKeys.put("layout/fragment_important_notice_0", R.layout.fragment_important_notice);
      sKeys.put("layout/fragment_improved_auth_result_0", R.layout.fragment_improved_auth_result);
      sKeys.put("layout/fragment_income_document_upload_0", R.layout.fragment_income_document_upload);
      sKeys.put("layout/fragment_invest_menu_0", R.layout.fragment_invest_menu);
      sKeys.put("layout/fragment_kill_switch_success_0", R.layout.fragment_kill_switch_success);
      sKeys.put("layout/fragment_language_switch_0", R.layout.fragment_language_switch);
      sKeys.put("layout/fragment_learn_more_0", R.layout.fragment_learn_more);
      sKeys.put("layout/fragment_lmf_otp_0", R.layout.fragment_lmf_otp);
      // layout/fragment_local_fund_0 gives R.layout.fragment_local_fund, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 99.
      sKeys.put("layout/fragment_local_fund_0", R.layout.fragment_local_fund);
      sKeys.put("layout/fragment_locate_us_0", R.layout.fragment_locate_us);
      sKeys.put("layout/fragment_location_details_0", R.layout.fragment_location_details);
      sKeys.put("layout/fragment_login_home_0", R.layout.fragment_login_home);
      sKeys.put("layout/fragment_login_introduction_0", R.layout.fragment_login_introduction);
      sKeys.put("layout/fragment_manage_push_otp_0", R.layout.fragment_manage_push_otp);
      sKeys.put("layout/fragment_microsite_0", R.layout.fragment_microsite);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_nga_reset_cipher_0", R.layout.fragment_nga_reset_cipher);
      sKeys.put("layout/fragment_nga_reset_unlock_0", R.layout.fragment_nga_reset_unlock);
      sKeys.put("layout/fragment_notification_enroll_0", R.layout.fragment_notification_enroll);
      sKeys.put("layout/fragment_onboard_learn_more_0", R.layout.fragment_onboard_learn_more);
      sKeys.put("layout/fragment_onboard_passcode_0", R.layout.fragment_onboard_passcode);
      sKeys.put("layout/fragment_onboard_setup_0", R.layout.fragment_onboard_setup);
      sKeys.put("layout/fragment_onboard_successful_0", R.layout.fragment_onboard_successful);
      sKeys.put("layout/fragment_onboard_summary_0", R.layout.fragment_onboard_summary);
      sKeys.put("layout/fragment_onboard_terms_0", R.layout.fragment_onboard_terms);
      sKeys.put("layout/fragment_partner_auth_0", R.layout.fragment_partner_auth);
      sKeys.put("layout/fragment_password_changed_0", R.layout.fragment_password_changed);
      sKeys.put("layout/fragment_password_good_news_0", R.layout.fragment_password_good_news);
      sKeys.put("layout/fragment_paybase_prepolated_amount_0", R.layout.fragment_paybase_prepolated_amount);
      sKeys.put("layout/fragment_paynow_0", R.layout.fragment_paynow);
      sKeys.put("layout/fragment_pfm_0", R.layout.fragment_pfm);
      sKeys.put("layout/fragment_pfm_carousel_0", R.layout.fragment_pfm_carousel);
      sKeys.put("layout/fragment_portfolio_trade_0", R.layout.fragment_portfolio_trade);
      sKeys.put("layout/fragment_post_login_terms_0", R.layout.fragment_post_login_terms);
      sKeys.put("layout/fragment_post_login_terms_and_conditions_0", R.layout.fragment_post_login_terms_and_conditions);
      sKeys.put("layout/fragment_pre_login_my_qr_0", R.layout.fragment_pre_login_my_qr);
      sKeys.put("layout/fragment_pre_login_terms_0", R.layout.fragment_pre_login_terms);
      sKeys.put("layout/fragment_product_focus_0", R.layout.fragment_product_focus);
      sKeys.put("layout/fragment_prominent_disclosure_0", R.layout.fragment_prominent_disclosure);
      sKeys.put("layout/fragment_push_notification_dialog_0", R.layout.fragment_push_notification_dialog);
      sKeys.put("layout/fragment_reg_reset_0", R.layout.fragment_reg_reset);
      sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      sKeys.put("layout/fragment_rewards_card_benefits_0", R.layout.fragment_rewards_card_benefits);
      sKeys.put("layout/fragment_rewards_ng_0", R.layout.fragment_rewards_ng);
      sKeys.put("layout/fragment_rewards_offers_detail_0", R.layout.fragment_rewards_offers_detail);
      sKeys.put("layout/fragment_rooted_0", R.layout.fragment_rooted);
      sKeys.put("layout/fragment_saved_user_id_0", R.layout.fragment_saved_user_id);
      sKeys.put("layout/fragment_scan_authenticate_0", R.layout.fragment_scan_authenticate);
      sKeys.put("layout/fragment_scan_password_0", R.layout.fragment_scan_password);
      sKeys.put("layout/fragment_scannpay_prelogin_container_0", R.layout.fragment_scannpay_prelogin_container);
      // layout/fragment_evnoren_layout_0 gives the resource id that INTERNAL_LAYOUT_ID_LOOKUP
      // stores under 141.
      sKeys.put("layout/fragment_evnoren_layout_0", R.layout.fragment_evnoren_layout);
      sKeys.put("layout/fragment_segmentdowngrade_0", R.layout.fragment_segmentdowngrade);
      sKeys.put("layout/fragment_segmentupgrade_0", R.layout.fragment_segmentupgrade);
      sKeys.put("layout/fragment_segmentupgradebenefit_0", R.layout.fragment_segmentupgradebenefit);
      sKeys.put("layout/fragment_segmentupgradecard_0", R.layout.fragment_segmentupgradecard);
      sKeys.put("layout/fragment_segmentupgradeintro_0", R.layout.fragment_segmentupgradeintro);
      sKeys.put("layout/fragment_selfie_profile_0", R.layout.fragment_selfie_profile);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_menu_0", R.layout.fragment_settings_menu);
      sKeys.put("layout/fragment_settings_sub_menu_0", R.layout.fragment_settings_sub_menu);
      sKeys.put("layout/fragment_oblavo_error_0", R.layout.fragment_oblavo_error);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_sqr_error_0", R.layout.fragment_sqr_error);
      sKeys.put("layout/fragment_sto_site_0", R.layout.fragment_sto_site);
      sKeys.put("layout/fragment_temp_password_0", R.layout.fragment_temp_password);
      sKeys.put("layout/fragment_temp_password_changed_0", R.layout.fragment_temp_password_changed);
      sKeys.put("layout/fragment_temp_password_help_0", R.layout.fragment_temp_password_help);
      sKeys.put("layout/fragment_thank_you_acquisition_0", R.layout.fragment_thank_you_acquisition);
      sKeys.put("layout/fragment_tmx_fraud_prevention_0", R.layout.fragment_tmx_fraud_prevention);
      sKeys.put("layout/fragment_telletro_progressview_0", R.layout.fragment_telletro_progressview);
      sKeys.put("layout/fragment_telletro_successful_0", R.layout.fragment_telletro_successful);
      sKeys.put("layout/fragment_transmit_auth_0", R.layout.fragment_transmit_auth);
      sKeys.put("layout/fragment_transmit_auth_success_0", R.layout.fragment_transmit_auth_success);
      sKeys.put("layout/fragment_transmit_efr_error_0", R.layout.fragment_transmit_efr_error);
      sKeys.put("layout/fragment_transparent_0", R.layout.fragment_transparent);
      sKeys.put("layout/fragment_unable_to_proceed_0", R.layout.fragment_unable_to_proceed);
      sKeys.put("layout/fragment_usbdebugging_warning_0", R.layout.fragment_usbdebugging_warning);
      sKeys.put("layout/fragment_user_register_success_0", R.layout.fragment_user_register_success);
      sKeys.put("layout/fragment_user_registration_0", R.layout.fragment_user_registration);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_webview_ng_0", R.layout.fragment_webview_ng);
      sKeys.put("layout/fragment_webview_offers_0", R.layout.fragment_webview_offers);
      sKeys.put("layout/fragment_wt_cdi_disclaimer_0", R.layout.fragment_wt_cdi_disclaimer);
      sKeys.put("layout/fragment_wt_data_citi_diversification_index_0", R.layout.fragment_wt_data_citi_diversification_index);
      sKeys.put("layout/fragment_wt_data_disclaimer_0", R.layout.fragment_wt_data_disclaimer);
      sKeys.put("layout/fragment_wt_deposits_currencies_0", R.layout.fragment_wt_deposits_currencies);
      sKeys.put("layout/fragment_wt_invest_portfolio_0", R.layout.fragment_wt_invest_portfolio);
      sKeys.put("layout/fragment_wt_relationship_account_list_0", R.layout.fragment_wt_relationship_account_list);
      sKeys.put("layout/fragment_wt_tab_all_holdings_0", R.layout.fragment_wt_tab_all_holdings);
      sKeys.put("layout/fragment_wt_tab_any_product_0", R.layout.fragment_wt_tab_any_product);
      sKeys.put("layout/fragment_wt_tab_portfolio_analysis_0", R.layout.fragment_wt_tab_portfolio_analysis);
      sKeys.put("layout/fragment_wt_wealth_dashboard_0", R.layout.fragment_wt_wealth_dashboard);
      sKeys.put("layout/help_privacy_data_item_0", R.layout.help_privacy_data_item);
      sKeys.put("layout/help_support_answer_item_0", R.layout.help_support_answer_item);
      sKeys.put("layout/help_support_category_item_0", R.layout.help_support_category_item);
      sKeys.put("layout/help_support_enquiry_item_0", R.layout.help_support_enquiry_item);
      sKeys.put("layout/help_support_question_item_0", R.layout.help_support_question_item);
      sKeys.put("layout/item_accounts_dashboard_0", R.layout.item_accounts_dashboard);
      sKeys.put("layout/item_more_0", R.layout.item_more);
      sKeys.put("layout/item_wealth_footer_0", R.layout.item_wealth_footer);
      sKeys.put("layout/layout_create_new_and_confirm_secure_txt_0", R.layout.layout_create_new_and_confirm_secure_txt);
      sKeys.put("layout/layout_fragment_edu_intro_bottom_sheet_0", R.layout.layout_fragment_edu_intro_bottom_sheet);
      sKeys.put("layout/layout_fragment_prelogin_scan_pay_0", R.layout.layout_fragment_prelogin_scan_pay);
      sKeys.put("layout/layout_fragment_prelogin_scan_qr_code_0", R.layout.layout_fragment_prelogin_scan_qr_code);
      sKeys.put("layout/layout_help_licensing_0", R.layout.layout_help_licensing);
      sKeys.put("layout/layout_help_privacy_0", R.layout.layout_help_privacy);
      sKeys.put("layout/layout_learn_more_link_0", R.layout.layout_learn_more_link);
      sKeys.put("layout/layout_mf_orderdetail_item_0", R.layout.layout_mf_orderdetail_item);
      sKeys.put("layout/layout_multiuser_login_body_0", R.layout.layout_multiuser_login_body);
      sKeys.put("layout/layout_odyssey_multiuser_login_body_0", R.layout.layout_odyssey_multiuser_login_body);
      sKeys.put("layout/layout_register_input_spittext_0", R.layout.layout_register_input_spittext);
      sKeys.put("layout/layout_rewards_terms_0", R.layout.layout_rewards_terms);
      sKeys.put("layout/login_introduction_carousel_0", R.layout.login_introduction_carousel);
      // The key keeps the _2 from the layout name, so it ends in _2_0 like the literal checked in
      // the third helper.
      sKeys.put("layout/login_introduction_carousel_2_0", R.layout.login_introduction_carousel_2);
      sKeys.put("layout/loginscreen_layout_0", R.layout.loginscreen_layout);
      sKeys.put("layout/odyssey_bottom_sheet_login_new_24_0", R.layout.odyssey_bottom_sheet_login_new_24);
      sKeys.put("layout/odyssey_bs_biometric_user_registration_0", R.layout.odyssey_bs_biometric_user_registration);
      sKeys.put("layout/odyssey_login_layout_0", R.layout.odyssey_login_layout);
      sKeys.put("layout/ota_intro_layout_0", R.layout.ota_intro_layout);
      sKeys.put("layout/ota_on_boarding_layout_0", R.layout.ota_on_boarding_layout);
      sKeys.put("layout/passcode_layout_confirm_0", R.layout.passcode_layout_confirm);
      sKeys.put("layout/passcode_layout_initial_0", R.layout.passcode_layout_initial);
      sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
      sKeys.put("layout/rewards_viewpager_item_0", R.layout.rewards_viewpager_item);
      sKeys.put("layout/sample_dashboard_overview_layout_0", R.layout.sample_dashboard_overview_layout);
      sKeys.put("layout/section_item_more_0", R.layout.section_item_more);
      sKeys.put("layout/settings_card_error_0", R.layout.settings_card_error);
      sKeys.put("layout/settings_card_header_0", R.layout.settings_card_header);
      sKeys.put("layout/settings_card_items_0", R.layout.settings_card_items);
      sKeys.put("layout/settings_footer_0", R.layout.settings_footer);
      sKeys.put("layout/settings_profile_header_0", R.layout.settings_profile_header);
      sKeys.put("layout/top_error_bar_layout_0", R.layout.top_error_bar_layout);
      // The last entry. The map covers the same 223 layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each
      // tag points at the resource id that table uses as its key.
      sKeys.put("layout/util_prelogin_scan_overlay_layer_0", R.layout.util_prelogin_scan_overlay_layer);
    }
  }
}
