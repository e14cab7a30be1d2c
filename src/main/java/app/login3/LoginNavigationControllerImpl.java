package app.login3;

import com.renvetro.mobile.pt3.R;
import ixtenex.IxteNexManager;

import dialoglistener.LinkDialogListener;

import events.BusEvent;
import events.EventBus;

import linkdialog.LinkDialog;

import app.logging2.Logger2;

import loginfeatures.LoginFeatureFlags;

import loginnavigator.LoginNavigator;

import rules.RulesManager;

import secureprefs.access.SecurePrefsReader;

import app.bridge.StorageSession;
import app.remote.Readiness;
import features.FeatureFlags;
import fragments.BindingFragmentProvider;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppValidationFragment;
import com.renvetro.mobile.pt3.FcmJobWorker;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAOnBoardingFragment;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyBiometricUserRegistrationBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardAuthVerificationBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardTypeVerificationBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginCreateUserBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetCreateUser;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetNric;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetResetPassword;
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment;
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.NGAResetCipherFragment;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIAFragment;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment;
import com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeRateViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.AccessibilityDialog;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.AccountUnlockSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardActivatedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardPinFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationForCFCAFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationTNCFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CreateNewPasswordFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DifferentUserIdFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadCameraFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FingerprintDialogFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashAccountLockFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashRegisterSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashResetPasswordSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordForCFCAFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ImportantNoticeFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.IntroductionFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LanguageSwitchFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LearnMoreFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.NextGenHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordChangedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PreLoginTermsFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanPasswordConfirmFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QrLoginSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.RootedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SavedUserIdFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ScanPayPreloginFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordChangedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordHelpFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TransmitAuthSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegisterSuccessFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegistrationFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.FingerAuthDialogFragment;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.UniversalMFADialogFragment;
import com.renvetro.mobile.pt3.starter.cfca.view.CreateNewSecureTxtForCFCAFragment;
import com.renvetro.mobile.pt3.starter.cfca.view.UserRegistrationForCFCAFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.disclosure.view.fragment.ProminentDisclosureFragment;
import com.renvetro.mobile.pt3.starter.exchange_rate.view.ForeignExchangeRateFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICSiteFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.FingerPrintAllowDialogFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardLearnMoreFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardPasscodeFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSetupFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSuccessfulFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSummaryFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardTermsFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.PushNotificationDialogFragment;
import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;
import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentDowngradeFragment;
import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeFragment;
import com.renvetro.mobile.pt3.tellus.view.TellUsFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the login navigator and a fragment host. getContainerId reports R.id.llSkip, the
 * same container that the in-container transactions here use.
 */
public class LoginNavigationControllerImpl extends BaseNavigationControllerImpl implements LoginNavigator, BindingFragmentProvider, navigation2.FragmentHost {

    /**
     * Holds four animation resource ids in the order that FragmentTransaction.setCustomAnimations
     * takes them: enter, exit, popEnter, popExit. A 0 in a slot means no animation for that phase.
     * Because it is a non-static inner class, each instance is tied to a controller instance, and
     * it is only created inside instance methods.
     */
    public class AnimationSet {
        public int enter;
        public int exit;
        public int popEnter;
        public int popExit;

        public AnimationSet(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }
    }


    /**
     * The owning activity. It supplies the fragment manager, the view models, loading indicators,
     * startActivity/finish and the deep-link hooks used below.
     */
    private final LoginActivity activity;
    /**
     * Fetched once in the constructor, so every transaction, dialog show and pop in this class
     * goes through the same manager for the activity's lifetime.
     */
    private final FragmentManager fragmentManager;

    @Inject
    AppFlowPerfLogger perfLogger;

    /**
     * Gives access to the global and session key-value stores. Flags such as
     * "isCardOnlyCustNativeDashboard", "angularLoaded", "qrString" and "ElderlyModeClicked" are
     * written and read through it.
     */
    private StorageSession storageManager;

    private Gson gson;
    /**
     * Cached legacy login screen. It is null until launchLogin (non-next-gen path) or
     * setLoginFragment runs, and null again after clearLoginFragment. backToLogin,
     * handleIxteNexRulesForHomePage and isElderlyModeApplicable branch on it, while
     * openScanPayFromPrelogin dereferences it directly.
     */
    private LoginFragment loginFragment;

    /**
     * Feature-flag source for two decisions here: whether next-gen login is on (isNextGenLogin)
     * and whether the enhanced ElvaVel link type is chosen in handleIxteNexRules.
     */
    LoginFeatureFlags scanPayHelper;

    private FeatureFlags appConfig;
    /**
     * Read only by logLoginScreenVariant, through SecurePrefsReader, for the "staffIndFlag" value.
     */
    SharedPreferences prefs;

    public LoginNavigationControllerImpl(LoginActivity activity, IxteNexManager navigationState,
                                         ErrorHandler errorHandler,
                                         IKeyValueStore keyValueStore, RulesManager rulesManager,
                                         Gson gson,
                                         StorageSession storageManager,
                                         FeatureFlags appConfig,
                                         Readiness ixteNexManager, AppFlowPerfLogger perfLogger, LoginFeatureFlags scanPayHelper, SharedPreferences sharedPreference) {
        // The base class receives the shared collaborators. The mErrorHandler, mIKeyValueStore,
        // mIxteNexManager and mRulesManager fields used throughout this class belong to it.
        super(activity, navigationState, errorHandler, keyValueStore, appConfig, ixteNexManager, perfLogger);
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        // Initializes the link view model during construction, so it is ready before
        // observeIxteNexLink subscribes to its show-dialog stream.
        activity.getLoginViewModel().getLinkViewModel().initialize();
        this.gson = gson;
        this.storageManager = storageManager;
        // Hands the rules manager to the base class. Every RuleUtils.isFeatureRuleEnable check in
        // this class reads the base field mRulesManager.
        super.setRulesManager(rulesManager);
        initM63Keyboard = false;
        this.appConfig = appConfig;
        // Assigned explicitly even though the field is also marked @Inject, so the logger is
        // available without field injection having run.
        this.perfLogger = perfLogger;
        this.scanPayHelper = scanPayHelper;
        this.prefs = sharedPreference;

    }

    /**
     * Subscribes with the activity as lifecycle owner, so updates arrive only while the activity
     * is active and stop when it is destroyed. Each call registers one more observer.
     */
    private void observeRegexValidation() {
        activity.getLoginViewModel().getRegexValidation().observe(activity, response -> {
            openRegistrationIfValid(response);
        });
    }

    /**
     * Opens the create-user sheet only for a non-null response with at least one credential
     * validation; a null response or an empty list does nothing. The sheet receives a freshly
     * constructed, empty NGAUserRegistrationResponse under "ngaCardAuth" and the validation result
     * under "ngaCardRegex".
     */
    private void openRegistrationIfValid(NGARegexValidationResponse response) {
        if (response != null && response.getCredentialsValidations().size() > 0) {
            NGAUserRegistrationResponse registrationResponse = new NGAUserRegistrationResponse();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ngaCardAuth", registrationResponse);
            bundle.putParcelable("ngaCardRegex", response);
            showPreLoginCreateUser(bundle);
        }
    }

    public void openPostLoginTerms(Bundle bundle) {
        // The bundle is passed to newInstance and then set again as the arguments inside
        // navigateTo, so the screen ends up with exactly this bundle as its arguments.
        navigateTo(bundle, PostLoginTermsFragment.newInstance(bundle), PostLoginTermsFragment.class);
    }

    public void openPdfUrl(Bundle bundle) {
        Fragment fragment = PDFUrlFragment.newInstance(bundle);
        // Added on top of the current screen, tagged with the simple class name, and recorded as
        // an unnamed back stack entry, so a plain popBackStack removes it.
        fragmentManager.beginTransaction().add(R.id.llSkip, fragment, PDFUrlFragment.class.getSimpleName()).setCustomAnimations(2130772039, 2130772040).addToBackStack(null).commit();
    }

    @Override
    public <T extends CommonBaseBindingFragment> T getLoginFragment() {
        // Unchecked cast to whatever type the caller expects. It returns null before a login
        // fragment is cached or after clearLoginFragment, and a caller expecting a type other than
        // LoginFragment gets a ClassCastException at its own assignment.
        return (T) loginFragment;
    }

    @Override
    public void onError(BaseException baseException, boolean cancelable) {
        // The error handler needs the activity to show its dialog. The cancelable flag is passed
        // through unchanged.
        if (activity != null) {
            mErrorHandler.handleError(activity, baseException, cancelable);
        }
    }

    public void addDashboardFragment(boolean from) {
        // With next-gen login on, no dashboard fragment is added to the login container.
        if (isNextGenLogin())
            return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.llSkip, DashboardFragment.newInstance(), DashboardFragment.class.getSimpleName());
        // The back stack name equals the tag "DashboardFragment". That is what lets popDashboard
        // pop it by name and isDashboardInStack find it by tag.
        fragmentTransaction.addToBackStack(DashboardFragment.class.getSimpleName());
        // Committing after the activity's state is saved throws IllegalStateException, so while
        // the activity reports being in the background the transaction is committed allowing state
        // loss.
        if (activity != null && activity.isInBackground()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }

    public void onFlashStatusChanged(String refId, boolean isSuccess) {


    }

    public void openPreLoginTerms(Bundle bundle) {
        navigateTo(bundle, PreLoginTermsFragment.newInstance(), PreLoginTermsFragment.class);


    }

    /**
     * Builds the link-out payload for the saved-offers inbox and sends it on the
     * "angular:m63Dashboard" route. If a put fails, the error is logged and the payload is still
     * sent with whatever keys were set before the failure.
     */
    public void linkOutToSavedOffers() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", true);
            payload.put("isDVP", false);
            payload.put("isPrelogin", true);
            payload.put("isOdysseyLinkout", true);
            payload.put("deepLinkKey", "ODYSSEY_PN_PRELOGIN_INBOX");
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", payload, activity);
    }

    public void openDifferentUserId(Bundle bundle) {
        navigateTo(bundle, DifferentUserIdFragment.newInstance(), DifferentUserIdFragment.class);
    }

    public void showProminentDisclosure(Bundle bundle) {
        // Skipped when the manager is destroyed. It is also skipped when the top fragment in the
        // container is already a disclosure screen, so repeated calls do not stack duplicates.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.llSkip);
            if (!(fragment instanceof ProminentDisclosureFragment)) {
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // findFragmentById returns the fragment most recently added to the container,
                    // so only the top of the stack is compared, not deeper entries.
                    fragmentTransaction.add(R.id.llSkip, ProminentDisclosureFragment.newInstance(bundle), ProminentDisclosureFragment.class.getSimpleName());
                    fragmentTransaction.addToBackStack(ProminentDisclosureFragment.class.getSimpleName());
                    // The back stack name matches the tag. Committing with state loss allowed lets
                    // this warning be added even after the activity has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public void observeIxteNexLink(String errorMsg) {
        // The message is captured when this is called. Every later emission of the show flag
        // passes it to showLinkDialogIfNeeded, which opens a dialog only for true.
        activity.getLoginViewModel().getLinkViewModel().getShowLinkDialog().observe(activity, (show) -> showLinkDialogIfNeeded(errorMsg, show));
    }

    public void openPushNotificationDialog(Bundle bundle) {
        Fragment fragment = PushNotificationDialogFragment.newInstance();
        // Enter and popEnter share one animation, and exit and popExit share another.
        AnimationSet animationSet = new AnimationSet(2130771991, 2130771985,
                2130771991, 2130771985);
        // Goes through the private addFragment, which records an unnamed back stack entry and does
        // not remove an earlier copy of this screen.
        addFragment(bundle, fragment, PushNotificationDialogFragment.class, animationSet);
    }

    public void openQrLoginSuccess(Bundle bundle) {
        navigateTo(bundle, QrLoginSuccessFragment.newInstance(), QrLoginSuccessFragment.class);
    }

    /**
     * The passed fragment is cast to LoginFragment for the QR screen's constructor. Passing any
     * other binding fragment throws ClassCastException before the transaction is committed.
     */
    public <T extends CommonBaseBindingFragment> void openQrScanAuthenticate(T loginFragment) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        fragmentTransaction.add(R.id.llSkip,
                QRScanAuthenticateFragment.newInstance((LoginFragment) loginFragment),
                QRScanAuthenticateFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openStoLink(Bundle bundle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Keeps a single site screen. If none is tagged yet, one is added under the back stack
        // name "STOLink". Otherwise the stack is popped back to that entry, and the bundle is not
        // used.
        if (fragmentManager.findFragmentByTag(STOSiteFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip, STOSiteFragment.newInstance(bundle, "STOLink"), STOSiteFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("STOLink");
            fragmentTransaction.commit();
        } else {
            try {
                // Flags 0 pop every entry above the most recent "STOLink" entry but keep that
                // entry, which brings the existing site screen back to the top.
                fragmentManager.popBackStack("STOLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openDocumentUploadCamera(Bundle bundle) {
        navigateTo(bundle, DocumentUploadCameraFragment.newInstance(), DocumentUploadCameraFragment.class);
    }

    public <T extends CommonBaseBindingFragment> void openQrScanPasswordConfirm(Fragment fragment
            , T loginFragment, int targetRequestCode) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        Fragment qrScanPasswordConfirmFragment =
                QRScanPasswordConfirmFragment.newInstance((LoginFragment) loginFragment);
        // The confirm screen gets the calling fragment as its target, along with the request code,
        // so it can deliver its result back to the caller.
        qrScanPasswordConfirmFragment.setTargetFragment(fragment, targetRequestCode);
        fragmentTransaction
                .add(R.id.llSkip, qrScanPasswordConfirmFragment,
                        QRScanPasswordConfirmFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public <T extends CommonBaseBindingFragment> void openScanPayPrelogin(T fragment) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        // As in openQrScanAuthenticate, the argument must be a LoginFragment or the cast throws.
        fragmentTransaction.add(R.id.llSkip, ScanPayPreloginFragment.newInstance((LoginFragment) fragment), ScanPayPreloginFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void onFlashStatusUpdated(String refId, boolean isSuccess) {

    }

    public void openDocumentUpload(Bundle bundle) {
        navigateTo(bundle, DocumentUploadFragment.newInstance(), DocumentUploadFragment.class);
    }


    public void openRootedWarning(Bundle args) {
        // Guarded like the disclosure screen: nothing is added while a RootedFragment is already
        // on top of the container.
        Fragment target = fragmentManager.findFragmentById(R.id.llSkip);
        if (!(target instanceof RootedFragment)) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Only entering and popEnter use the first animation. The exit slot is 0, so the
            // screen underneath leaves without animation, while a pop uses the second animation.
            ft.setCustomAnimations(2130771991, 0, 2130771991, 2130771985);
            // Tagged with the canonical, package-qualified name rather than the simple name used
            // elsewhere, so findFragmentByTag with the simple name will not find this screen.
            ft.add(R.id.llSkip, RootedFragment.newInstance(args), RootedFragment.class.getCanonicalName());
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    public void openTelleTro(String entryPoint) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("entryPoint", entryPoint);
            // Set before handing off the route, so the tab bar is shown when the user comes back.
            // If building the payload fails, the exception is swallowed and nothing opens.
            setDisplayTabbarOnReturn(true);
            notifyCordovaWithoutSplash("angular:telletro", payload, activity);
        } catch (JSONException e) {
            /*NO-OP*/
        }
    }

    public void openFcoCordova(String applicationId, String countrySpecificLocaleId, String isDvpControlFlowId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final Bundle bundle = new Bundle();
        bundle.putString("applicationId", applicationId);
        bundle.putString("countrySpecificLocaleId", countrySpecificLocaleId);
        // The session-cookie flag is always true for this entry. The other three values are passed
        // through as given, including nulls.
        bundle.putBoolean("isSessionCookieSet", true);
        bundle.putString("isDvpControlFlowId", isDvpControlFlowId);
        final Fragment cordovaTransparent = FCOCordovaFragment.newInstance(bundle);
        fragmentTransaction.add(R.id.llSkip, cordovaTransparent, FCOCordovaFragment.class.getSimpleName());
        // The back stack name is the fully qualified class name from getName, while the tag is the
        // simple name. A pop by name must use the former.
        fragmentTransaction.addToBackStack(cordovaTransparent.getClass().getName());
        fragmentTransaction.commit();
    }

    public void openSavedUserId(Bundle bundle) {
        navigateTo(bundle, SavedUserIdFragment.newInstance(), SavedUserIdFragment.class);
    }

    /**
     * A null fragment does nothing. DialogFragment.show(transaction, tag) commits the transaction
     * itself, and because it was put on the back stack, a back press pops the dialog away.
     */
    public <T extends CommonBaseBindingDialogFragment> void showUniversalMfa(T fragment) {
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.addToBackStack(null);
            // The tag is always UniversalMFADialogFragment's simple name, whatever concrete type T
            // the caller passes.
            fragment.show(ft, UniversalMFADialogFragment.class.getSimpleName());
        }
    }

    public void openSegmentDowngrade(Bundle bundle) {
        navigateTo(bundle, SegmentDowngradeFragment.newInstance(bundle), SegmentDowngradeFragment.class);
    }

    public void onLoginComplete() {
        // Starts the fetch first and then subscribes, and the subscription opens the create-user
        // sheet once a non-empty validation result arrives.
        activity.getLoginViewModel().fetchRegexValidations();
        observeRegexValidation();
    }

    /** Shows a sheet or dialog fragment over the current screen, tagged with its class name. */
    public void showFragment(DialogFragment fragment) {
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

    public void showFingerPrintAllowDialog() {
        // A new dialog instance is shown on every call, with no check for one that is already
        // showing.
        FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment = new FingerPrintAllowDialogFragment();
        fingerPrintAllowDialogFragment.show(fragmentManager, FingerPrintAllowDialogFragment.class.getSimpleName());
    }

    public void openSegmentUpgrade(Bundle bundle) {
        navigateTo(bundle, SegmentUpgradeFragment.newInstance(bundle), SegmentUpgradeFragment.class);
    }

    /** The segment upgrade screen after a login that reported "UPGRADE". */
    public void noOpEvent(String customerSegment, boolean isCardHolder) {
        // The key "IsCardHolder" (capital I) is the same key that navigateWithArguments reads back
        // at the end of the flow.
        Bundle bundle = new Bundle();
        bundle.putString("customerSegment", customerSegment);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        openSegmentUpgrade(bundle);
    }

    /** The segment downgrade screen after a login that reported "DOWNGRADE". */
    public void noOpStatus(String customerSegment, boolean isCardHolder) {
        Bundle bundle = new Bundle();
        bundle.putString("customerSegment", customerSegment);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        openSegmentDowngrade(bundle);
    }

    /**
     * All twelve strings go straight to the web view factory. The screen is added without custom
     * animations and with an unnamed back stack entry.
     */
    public void openWebviewFull(String title, String native_bridge, String local_url, String bridge_url, String js_injection, String lang, String fade, String zoom_ctrl, String show_loading, String show_toolbar, String progress_color, String back_color) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.llSkip, WebviewFragment.newWithAllLinks(title, native_bridge, local_url, bridge_url, js_injection, lang, fade, zoom_ctrl, show_loading, show_toolbar, progress_color, back_color), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openTellUs(Bundle bundle) {
        navigateTo(bundle, TellUsFragment.newInstance(), TellUsFragment.class);
    }

    public void openWebviewWithArgs(String title, String url, boolean showTitle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Entering and popEnter share one animation, and exit and popExit share another. The same
        // four values appear in the other web view, exchange rate and notice screens.
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989,
                2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, WebviewFragment.newWithColorChange(title, url, showTitle), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showFingerprintDialog(LoginFragment loginFragment, String cUid, String hasASecondaryAuth,
                                      boolean fpFromOnboard, boolean fpFromLogin, boolean autoAuthFlow, boolean isLogin,
                                      LoginFragmentViewModel.ApplicationInfo2 fpCallback) {
        // The dialog receives the activity, the login fragment and a callback. It is shown
        // directly on the manager and never recorded on the back stack, so it is dismissed rather
        // than popped.
        FingerprintDialogFragment dialog = FingerprintDialogFragment.newInstance(loginFragment, activity, cUid,
                hasASecondaryAuth, fpFromOnboard, fpFromLogin, autoAuthFlow, isLogin, fpCallback);
        dialog.show(fragmentManager, FingerprintDialogFragment.class.getSimpleName());
    }

    public void openTempPasswordChanged(Bundle bundle) {
        Fragment fragment = TempPasswordChangedFragment.newInstance();
        // Enter slots are 0, so the new screen appears without animation. Only the screen it
        // covers animates out, and the popped screen leaves with the same animation.
        AnimationSet animationSet = new AnimationSet(0, 2130771984,
                0, 2130771984);
        addFragment(bundle, fragment, PasswordChangedFragment.class, animationSet);
    }

    public void openWebviewWithFlags(String title, String url, boolean isPartnerWallet, boolean isToolbarTitle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989,
                2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, WebviewFragment.newWithCloseOption(title, url, isPartnerWallet, isToolbarTitle),
                WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Typed generically for callers, but the argument must be a ForeignExchangeRateViewDataModel.
     * Any other type throws ClassCastException at the cast, and null passes through to
     * newInstance.
     */
    public <T> void openForeignExchangeRate(T foreignExchangeRateViewDataModel) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989,
                2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip,
                ForeignExchangeRateFragment.newInstance((ForeignExchangeRateViewDataModel) foreignExchangeRateViewDataModel),
                ForeignExchangeRateFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openTempPassword(Bundle bundle) {
        Fragment fragment = TempPasswordFragment.newInstance();
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        addFragment(bundle, fragment, TempPasswordFragment.class, animationSet);
    }

    public void addFragmentWithAnimation(Bundle bundle, Fragment fragment) {
        // A null bundle keeps whatever arguments the fragment already has, because setArguments is
        // called only for a non-null bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The two-argument form sets only enter and exit, so popping this entry runs without
        // custom animations.
        ft.setCustomAnimations(2130771990, 2130771984);
        ft.add(R.id.llSkip, fragment, fragment.getClass().getSimpleName());
        // The back stack name is the simple class name, so popBackStackTo with that name can later
        // pop back past this screen.
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commit();
    }

    /** Adds the fragment over the current one, as addFragmentWithAnimation does. */
    public void addFragment(Bundle bundle, Fragment fragment) {
        addFragmentWithAnimation(bundle, fragment);
    }

    public void openTempPasswordHelp() {
        Fragment fragment = TempPasswordHelpFragment.newInstance();
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        // No arguments are passed, so the help screen keeps the arguments from its own
        // newInstance.
        addFragment(null, fragment, TempPasswordHelpFragment.class, animationSet);
    }

    public void openTransmitAuthSuccess() {
        Fragment fragment = TransmitAuthSuccessFragment.newInstance();
        // Goes through navigateTo, which first removes any earlier TransmitAuthSuccessFragment and
        // records a back stack entry named after the class.
        navigateTo(null, fragment, TransmitAuthSuccessFragment.class);

    }

    public void handleIxteNexRules(IxteNexRules ixteNexRule, Bundle bundle) {
        // Maps a rule to a link type string and stores it with the bundle as a pending native link
        // in the deep-link manager. Rules not listed in the switch store nothing. A null rule
        // throws NullPointerException, because switching on a null enum is not allowed.
        String deeplinkTypeId;
        switch (ixteNexRule) {
            case DD_DUITNOW_CORE:
                deeplinkTypeId = "DUITNOWNATIVE";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
            case DD_ELVAVEL_CORE_FEATURE:
                // The only case that depends on a flag. For example, with the enhanced ElvaVel
                // flag on, the stored type is "ENHANCED_ELVAVEL"; with it off, it is
                // "SCANPAYNATIVE".
                if (scanPayHelper.isEnhancedElvaVelEnabled())
                    deeplinkTypeId = "ENHANCED_ELVAVEL";
                else
                    deeplinkTypeId = "SCANPAYNATIVE";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
            case DD_ELVAVEL_ID:
                deeplinkTypeId = "QRIS";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
            case DD_ELVAVEL_HYBRID:
                deeplinkTypeId = "SCANPAY_HYBRID";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
            case PL_ELVAVEL_HYBRID:
                deeplinkTypeId = "SCANPAY_HYBRID_PL";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;

            case PL_SNPPREDP_HYBRID:
                deeplinkTypeId = "SNPPREDP_HYBRID_PL";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
            case DD_ELVAVEL_CORE_PRELOGIN:
                deeplinkTypeId = "SCANPAY_CORE_PRELOGIN";
                mIxteNexManager.setNativeLink(deeplinkTypeId, bundle);
                break;
        }
    }

    public void showUsbDebuggingWarning(Bundle bundle) {
        // Same duplicate guard as showProminentDisclosure: no second warning is stacked while one
        // is on top, and nothing is done once the manager is destroyed.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.llSkip);
            if (!(fragment instanceof USBDebuggingWarningFragment)) {
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.llSkip, USBDebuggingWarningFragment.newInstance(bundle),
                            USBDebuggingWarningFragment.class.getSimpleName());
                    fragmentTransaction.addToBackStack(USBDebuggingWarningFragment.class.getSimpleName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    public void popDashboard() {
        try {
            // Popping by name with POP_BACK_STACK_INCLUSIVE removes the dashboard entry and
            // everything above it. The pop runs only when a fragment tagged "DashboardFragment" is
            // currently added, and any exception from the manager is logged rather than thrown.
            if (isDashboardInStack()) {
                fragmentManager.popBackStack(DashboardFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack" + e.getMessage());
        }
    }

    public void openUserRegisterSuccess() {
        // Identical enter/exit and pop animations wrap the success screen, which is a new instance
        // with no arguments and an unnamed back stack entry.
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        fragmentTransaction.add(R.id.llSkip,
                new UserRegisterSuccessFragment(),
                UserRegisterSuccessFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void handleIxteNexOnStart() {
        // Hybrid custom link: before the link is cleared, the web layer gets the link title as its
        // route and the link arguments converted to JSON, and a Telletro page check runs.
        if (mIxteNexManager.hasDeepLink() && mIxteNexManager.isCustomLink() &&
                !mIxteNexManager.isNative()) {
            LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
            Logger2.debug("Deeplink found - prelogin - hybrid - " + linkDetails.title);
            handleIxteNexTelletro(linkDetails);
            notifyCordovaWithoutSplash(linkDetails.title, mIxteNexManager.bundleToJson(linkDetails.arguments), activity);
            // Cleared after dispatch so the same link is not processed again on the next start.
            mIxteNexManager.clear();
        } else if (mIxteNexManager.hasDeepLink() && mIxteNexManager.isCustomLink() &&
                mIxteNexManager.isNative()) {
            // Native custom link. Three paths follow, in priority order: a ready activity opens
            // the link itself, an enabled "flash" link opens the flash flow, or else a fragment
            // preset on the link is navigated to.
            LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
            if (linkDetails != null) {
                Logger2.debug("Deeplink found - prelogin - native - " + linkDetails.title);
                // In this path the link is not cleared here. Clearing is left to the activity's
                // own handling.
                if (isActivityReady())
                    openIxteNexFromBundle(linkDetails.arguments);
                else if ("flash".equalsIgnoreCase(linkDetails.title) && linkDetails.isEnabled) {
                    activity.openFlashLink(linkDetails.arguments);
                    mIxteNexManager.clear();
                } else {
                    Fragment fragment = linkDetails.fragment;
                    // With no preset fragment and an activity that is not ready, nothing is opened
                    // and the link stays pending for a later call.
                    if (fragment != null) {
                        navigateTo(linkDetails.arguments, fragment, fragment.getClass());
                        mIxteNexManager.clear();
                    }
                }
            }
        }
    }

    public <T> void openUserRegistration(boolean fromHome, T cardValidationResponse) {
        // The rule picks between the secure-keyboard variant and the regular registration screen.
        // Both get the same animations and an unnamed back stack entry. A null response, as sent
        // by showRegistration, passes through the cast unchanged.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", mRulesManager)) {
            Fragment fragment = UserRegistrationForCFCAFragment.newInstance(fromHome, (ValidateCardResponse) cardValidationResponse);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(2130771990, 0, 2130771990, 2130771984);
            ft.add(R.id.llSkip, fragment, UserRegistrationForCFCAFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        } else {
            Fragment fragment = UserRegistrationFragment.newInstance(fromHome, (ValidateCardResponse) cardValidationResponse);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(2130771990, 0, 2130771990, 2130771984);
            ft.add(R.id.llSkip, fragment, UserRegistrationFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void openImportantNotice() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        ft.add(R.id.llSkip, ImportantNoticeFragment.newInstance(), ImportantNoticeFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openActivateCard(String userName) {
        Bundle bundle = new Bundle();
        // The user name goes into the bundle only when present. The holder screen then receives
        // either an empty bundle or one with "NON_ENCRYPTED_USER_NAME".
        if (userName != null) {
            bundle.putString("NON_ENCRYPTED_USER_NAME", userName);
        }
        BottomSheetHolderFragment fragment = BottomSheetHolderFragment.newInstanceWithArguments("ActivateCardFlow", bundle);
        // Debounced: a second activation request within one second of the previous accepted add is
        // dropped.
        addFragmentDebounced(fragment);

    }

    public void clearLoginFragment() {
        // After this, backToLogin falls back to adding LoginHomeFragment, and
        // handleIxteNexRulesForHomePage routes rules directly instead of through the login view
        // model.
        loginFragment = null;
    }

    public void handleNotification(Bundle data) {
        // A null payload is ignored entirely: no notification is cancelled and no event is posted.
        if (data == null)
            return;
        EventBus bus = EventBus.getInstance();
        Map<String, String> payloadArgs = new HashMap<>();
        // Each missing key becomes an empty string, so the event data always carries all six
        // entries. "isAppForeground" is fixed to "N".
        payloadArgs.put("notificationMessage", data.getString("message", ""));
        payloadArgs.put("notificationUid", data.getString("uid", ""));
        payloadArgs.put("notificationTitle", data.getString("alerttitle", ""));
        payloadArgs.put("isAppForeground", "N");
        payloadArgs.put("ticketId", data.getString("ticketId", ""));
        payloadArgs.put("alertCode", data.getString("alertCode", ""));

        // With pending ids recorded, each non-null one is cancelled and both the id list and the
        // ticket ids are cleared. With none recorded, only the id stored under "notificationUid"
        // is cancelled, and a missing key reads as 0.
        if (FcmJobWorker.pendingNotificationIds.size() > 0) {
            for (Integer notificationId: FcmJobWorker.pendingNotificationIds) {
                if (notificationId != null) {
                    FcmJobWorker.cancelNotification(activity, notificationId);
                }
            }
            FcmJobWorker.pendingNotificationIds.clear();
            FcmJobWorker.clearTicketIds();
        } else {
            FcmJobWorker.cancelNotification(activity, data.getInt("notificationUid", 0));
        }

        // The data map is attached to the event before posting, so subscribers of this event
        // receive the notification fields.
        BusEvent notification = new BusEvent("auto_auth_flow_event", 998);
        notification.setData(payloadArgs);

        bus.post(notification);

    }

    /**
     * Matches by simple class name, so a same-named class from another package is also removed.
     * Each match is removed in its own transaction committed allowing state loss.
     */
    public void removeFragmentsOfClass(Class classToRemove) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Null entries from the fragment list are skipped.
                if (fragment != null && TextUtils.equals(fragment.getClass().getSimpleName(), classToRemove.getSimpleName())) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Same link-out flags as the other prelogin payloads, plus three identifiers for the card chat
     * flow. With org.json, putting a null value removes the key, so a null id simply leaves that
     * key out.
     */
    public JSONObject buildPayload(String applicationId, String controlFlowId, String productType) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", true);
            payload.put("isDVP", false);
            payload.put("isPrelogin", true);
            payload.put("isOdysseyLinkout", true);
            payload.put("deepLinkKey", "ODYSSEY_CASACARDCHATFLOW");
            payload.put("applicationId", applicationId);
            payload.put("controlFlowId", controlFlowId);
            payload.put("productType", productType);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return payload;
    }

    public void openForgotPassword(Bundle bundle) {
        // Unlike addForgotPassword, this replaces the container contents without a back stack
        // entry, so popBackStack cannot bring the previous screen back. The rule chooses the
        // secure-keyboard variant.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", mRulesManager)) {
            Fragment fragment = ForgotPasswordForCFCAFragment.newInstance();
            // The exit slot is 0: the replaced screens vanish without animation, while a later pop
            // would animate with the second id.
            AnimationSet animationSet = new AnimationSet(2130771990, 0,
                    2130771990, 2130771984);
            replaceFragment(bundle, fragment, ForgotPasswordForCFCAFragment.class, animationSet);
        } else {
            Fragment fragment = ForgotPasswordFragment.newInstance();
            AnimationSet animationSet = new AnimationSet(2130771990, 0,
                    2130771990, 2130771984);
            replaceFragment(bundle, fragment, ForgotPasswordFragment.class, animationSet);
        }
    }

    public void openIntroduction() {
        Fragment fragment = IntroductionFragment.newInstance();
        // Its own animation pair, used for both the forward and the pop phases.
        AnimationSet animationSet = new AnimationSet(2130771987, 2130771988,
                2130771987, 2130771988);
        addFragment(null, fragment, IntroductionFragment.class, animationSet);
    }

    /**
     * Sends the account-opening link-out key on the dashboard route. The four delegates
     * openAccountOpening, openBankAccount and continueApplication all end here.
     */
    public void linkOutRao() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", true);
            payload.put("isDVP", false);
            payload.put("isPrelogin", true);
            payload.put("isOdysseyLinkout", true);
            payload.put("deepLinkKey", "ODYSSEY_ACQ_RAO");
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", payload, activity);
    }

    public void onLoginSetup(boolean isJustLoggedIn) {
        // blockingGet waits on the calling thread until the store returns the value. A missing
        // entry reads as the string "false".
        String isCardOnlyCustomer = (String) mIKeyValueStore.retrieveString("isCardOnly", "false").blockingGet();
        boolean isCardOnly = false;

        try {
            Logger2.debug("isCardOnlyCustomer type is " + isCardOnlyCustomer);
            // parseBoolean never throws. It returns true only for "true" in any letter case, so
            // "TRUE" gives true while "yes" or null gives false.
            isCardOnly = Boolean.parseBoolean(isCardOnlyCustomer);
        } catch (Exception e) {
            Logger2.error("Couldnt determine isCardOnlyCustomer from sharedpref");
        }

        // Records an error-log entry for the web view load before the layout is set up, using the
        // same module and page names as the reload check.
        logError("WebView_Load", "LoginNavigationControllerImpl", "Cordova fragment added");
        super.setupLayout(isCardOnly);
        // After a fresh sign-in nothing more happens. Otherwise the login screen is relaunched
        // with "isLaunchAfterSignout" set to true in its arguments.
        if (!isJustLoggedIn) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLaunchAfterSignout", true);
            launchLogin(bundle);
        }
    }

    public void restartLoginForProfileSwitch() {
        // The theme is stored before the restart so the new activity starts with it.
        if (!ThemeManager.isBlueTheme(activity)) {
            ThemeManager.setTheme(activity, "THEME_CITI_BLUE_NO_ACTTIONBAR");
        }

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isFromProfileSwitchRestart", true);
        // NEW_TASK together with CLEAR_TASK clears the task, so the restarted LoginActivity is the
        // only activity left, and finish ends this instance explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void restartLoginForCardActivation() {

        Intent intent = new Intent(activity, LoginActivity.class);
        // The card-activation marker is deleted before restarting, so the new LoginActivity does
        // not start down the card activation path again.
        mIKeyValueStore.deleteItem("isFromMASCardActivation");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void openCardActivation() {
        JSONObject payload = new JSONObject();
        try {
            // The payload carries the current isOdyssey value from the feature flags. If a put
            // fails, the error is logged and the route is still notified.
            payload.put("isOdyssey", appConfig.isOdyssey());
            payload.put("deepLinkKey", "ODYSSEY_TW_CARDACTIVATION");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", payload, activity);
    }

    public void openLanguageSwitch(Bundle bundle) {
        navigateTo(bundle, LanguageSwitchFragment.newInstance(), LanguageSwitchFragment.class);
    }


    private void showLinkDialogIfNeeded(String linkDetails, Boolean shouldShow) {

        // Unboxes the Boolean flag. A true value opens the dialog; false does nothing.
        if (shouldShow)
            showLinkDialog(linkDetails);
    }

    private void showLinkDialog(String message) {
        // The dialog content comes from the link view model's dialog data plus the message given
        // to observeIxteNexLink.
        LinkDialog dialog = new LinkDialog(activity, activity.getLoginViewModel().getLinkViewModel().linkDialogData, message);
        dialog.setListener(new LinkDialogListener() {
            @Override
            public void onClose() {
                // Acts only while the dialog is still showing, so a late callback after dismissal
                // does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLinkSelected(String url) {
                if (dialog.isShowing()) {
                    Intent intent = new Intent();
                    // A browsable VIEW intent for the chosen URL. It is started only if some
                    // activity can resolve it, and the dialog is dismissed either way.
                    intent.setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                    dialog.dismiss();
                }
            }
        });
        // Touching outside cannot close it; the user must use the dialog's own actions.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onAccountErrorDismiss(BaseException baseException, View view) {
        // Runs as the OK action from showError. For the five lock codes, matched ignoring case,
        // the screen that raised the error is popped; any other code or a null code leaves the
        // stack as is.
        if (baseException.getCode() != null) {
            if (baseException.getCode().equalsIgnoreCase("accountLocked") ||
                    baseException.getCode().equalsIgnoreCase("accountLockedFor24Hrs") ||
                    baseException.getCode().equalsIgnoreCase("AccessBolocked") ||
                    baseException.getCode().equalsIgnoreCase("UREG_ACCT_SOFTLOCKED") ||
                    baseException.getCode().equalsIgnoreCase("ACT_PIN_ZERO")) {
                popBackStack();
            }
        }
    }

    private static CharSequence formatLogEntry(Map.Entry entry) {
        // Formats one map entry as "key : value", for example "LoginScreenVariant :
        // LoginFragment".
        return entry.getKey() + " : " + entry.getValue();
    }

    private void logLoginScreenVariant() {
        // The variant name mirrors the branch navigateToLoginHome and launchLogin take.
        String loginScreen = isNextGenLogin() ? "NextGenHomeFragment" : "LoginFragment";
        // String.valueOf turns a missing rule into the text "null" instead of throwing.
        String isNextGenLogin = String.valueOf(mRulesManager.getRule("isNextGenLogin"));
        String adUserId = SecurePrefsReader.getString(prefs, "staffIndFlag", "");
        // LinkedHashMap keeps insertion order, so the three entries are logged as variant, flag
        // and staff indicator. convertToString joins them with " | ", each formatted by
        // formatLogEntry.
        Map<String, String> prelogKpiLogs = new LinkedHashMap<>();
        prelogKpiLogs.put("LoginScreenVariant", loginScreen);
        prelogKpiLogs.put("isNextGenLoginEnabled", isNextGenLogin);
        prelogKpiLogs.put("StaffIndicator", adUserId);
        String messageForAppFlow = GMExtensions.convertToString(prelogKpiLogs, " | ", entry -> formatLogEntry(entry));

        GMExtensions.recordAndPushLog(perfLogger, "PreLogin", "LoginFlow", messageForAppFlow, false);
    }

    private static void invokeClickListeners(View.OnClickListener listener, View.OnClickListener listener1) {
        // The first listener is always invoked, with a null view, and must be non-null. The second
        // runs afterwards only when given.
        listener.onClick(null);
        if (listener1 != null) {
            listener1.onClick(null);
        }
    }

    public void handleActivityAction(String action, String type) {
        activity.handleAction(action, type);
    }


    /**
     * Despite the parameter name, the value is treated as a URI. Null or empty input is ignored,
     * and the intent starts only if an activity resolves it.
     */
    @Override
    public void openExternalUrl(String planId) {
        try {
            if (!TextUtils.isEmpty(planId)) {
                Intent AIALink = new Intent(Intent.ACTION_VIEW);
                AIALink.setData(Uri.parse(planId));
                // NEW_TASK lets the external app open in its own task.
                AIALink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if ((AIALink.resolveActivity(activity.getPackageManager()) != null))
                    activity.startActivity(AIALink);
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void addForgotPassword(Bundle bundle) {
        // Same rule and screens as openForgotPassword, but added on top with an unnamed back stack
        // entry, so a pop returns to the previous screen.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", mRulesManager)) {
            Fragment fragment = ForgotPasswordForCFCAFragment.newInstance();
            AnimationSet animationSet = new AnimationSet(2130771990, 0,
                    2130771990, 2130771984);
            addFragment(bundle, fragment, ForgotPasswordForCFCAFragment.class, animationSet);
        } else {
            Fragment fragment = ForgotPasswordFragment.newInstance();
            AnimationSet animationSet = new AnimationSet(2130771990, 0,
                    2130771990, 2130771984);
            addFragment(bundle, fragment, ForgotPasswordFragment.class, animationSet);
        }
    }

    @Override
    public void openCardRegistration(boolean isCardOnly) {
        // The secure-keyboard variant is added through addCardRegistrationFragment. Both variants
        // end up tagged "CardRegistrationFragment", so a lookup by that tag finds either one.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", mRulesManager)) {
            addCardRegistrationFragment(CardRegistrationForCFCAFragment.newInstance(isCardOnly));
        } else {
            Fragment fragment = CardRegistrationFragment.newInstance(isCardOnly);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(2130771990, 0, 2130771990, 2130771984);
            ft.add(R.id.llSkip, fragment, CardRegistrationFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void openCardRegistration(boolean isFromHome, boolean isCardOnly) {
        // Two-flag version of the same choice. Both flags are passed to whichever variant the rule
        // selects.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", mRulesManager)) {
            addCardRegistrationFragment(CardRegistrationForCFCAFragment.newInstance(isFromHome, isCardOnly));
        } else {
            Fragment fragment = CardRegistrationFragment.newInstance(isFromHome, isCardOnly);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(2130771990, 0, 2130771990, 2130771984);
            ft.add(R.id.llSkip, fragment, CardRegistrationFragment.class.getSimpleName());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void openCordovaPage(String url) {
        // Routes to the given web page with no payload.
        notifyCordovaWithoutSplash(url, null, activity);
    }

    private void addCardRegistrationFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771990, 0, 2130771990, 2130771984);
        // The tag is CardRegistrationFragment's simple name even for the secure-keyboard variant,
        // matching the tag of the non-secure path.
        ft.add(R.id.llSkip, fragment, CardRegistrationFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void navigateToLoginHome() {
        // Unlike launchLogin, this neither caches the new login screen in loginFragment nor
        // processes a pending deep link.
        logLoginScreenVariant();
        if (isNextGenLogin()) {
            navigateTo(null, NextGenHomeFragment.newInstance(), NextGenHomeFragment.class);
        } else {
            navigateTo(null, LoginFragment.newInstance(), LoginFragment.class);
        }
    }

    private boolean isNextGenLogin() {
        return scanPayHelper.isNextGenLoginEnabled();
    }

    private void navigateTo(Bundle bundle, Fragment fragment, Class klass) {
        // fragment.toString() is evaluated for the debug log, so the fragment must be non-null.
        Logger2.debug("AppLinkTest--fragment--" + fragment.toString());
        // Arguments are set even when the manager check below fails, in which case the fragment is
        // never shown.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        boolean shouldExecuteImmediate = false;

        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Earlier instances of the same class are removed first, so only one copy of the
            // screen remains. These removals are committed before the add below, so they run
            // first.
            removeFragmentsOfClass(klass);

            String className = klass.getSimpleName();
            switch (className) {
                case "LoginFragment":
                    // The login screen's transaction is flushed right after commit, so the
                    // fragment is attached before launchLogin caches it and processes a pending
                    // deep link.
                    shouldExecuteImmediate = true;
                    break;
                case "PartnerAuthFragment":
                    // Only the partner authentication screen gets custom animations on this path.
                    // Other classes are added without them.
                    AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                            2130771990, 2130771984);
                    fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                            animationSet.popEnter, animationSet.popExit);
                    break;
            }

            fragmentTransaction.add(R.id.llSkip, fragment, klass.getSimpleName());
            // The tag and back stack name are both the simple class name. Example: navigateTo(b,
            // LoginFragment, LoginFragment.class) removes an old LoginFragment, adds the new one
            // tagged "LoginFragment", names the back stack entry "LoginFragment", and executes it
            // immediately.
            fragmentTransaction.addToBackStack(klass.getSimpleName());
            fragmentTransaction.commit();

            // The login screen transaction is executed right away
            if (shouldExecuteImmediate) {
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Lighter than navigateTo: it never removes an earlier copy, animations are optional, and the
     * back stack entry is unnamed, so the screen can only be popped in order.
     */
    private void addFragment(Bundle bundle, Fragment fragment, Class klass, AnimationSet animationSet) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animationSet != null) {
            fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                    animationSet.popEnter, animationSet.popExit);
        }
        fragmentTransaction.add(R.id.llSkip, fragment, klass.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * replace removes every fragment currently in the container. With no addToBackStack,
     * popBackStack cannot undo it.
     */
    private void replaceFragment(Bundle bundle, Fragment fragment, Class klass, AnimationSet animationSet) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animationSet != null) {
            fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                    animationSet.popEnter, animationSet.popExit);
        }
        fragmentTransaction.replace(R.id.llSkip, fragment, klass.getSimpleName());
        fragmentTransaction.commit();
    }

    private void applyIxteNexFlags(Intent intent) {
        LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
        // Applies only when all of the following hold: a native deep link is pending, its details
        // exist, the APP_TO_APP rule is on, an intent was given, and the title equals
        // "DEEP_DROP_FPS_MERCHANT_TO_APP", compared with case.
        if (mIxteNexManager.hasDeepLink() && mIxteNexManager.isNative() && linkDetails != null &&
                RuleUtils.isFeatureRuleEnable("APP_TO_APP", mRulesManager) && intent != null && TextUtils.equals(linkDetails.title, "DEEP_DROP_FPS_MERCHANT_TO_APP")) {
            // setFlags replaces any flags already on the intent. FORWARD_RESULT passes the started
            // activity's result on to whoever started this activity, which matters because the
            // callers finish this activity right after starting the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
    }

    private boolean isActivityReady() {
        return activity.isReady();
    }

    private void openIxteNexFromBundle(Bundle bundle) {
        // The activity decides in order: if it cannot open links now, stop; if it consumes the
        // bundle itself, stop; otherwise it opens the link generically.
        if (!activity.canOpenIxteNex()) {
            return;
        }
        if (activity.handleIxteNexBundle(bundle)) {
            return;
        }
        activity.openIxteNex(bundle);
    }

    private boolean isElderlyModeApplicable(boolean skipDashboard) {
        // True only if four things hold: the rule is on, a Boolean true is stored for the popup
        // flag, the login view model reports the elderly-mode click, and skipDashboard is true.
        boolean featureRuleEnable = RuleUtils.isFeatureRuleEnable("elderlyModeLogin", mRulesManager);
        if (featureRuleEnable) {
            // A missing entry or a non-Boolean value, such as the string "true", counts as false.
            boolean isPopupShown = storageManager.getGlobalStore().get("isShownElderlyModePopup") instanceof Boolean
                    ? ((Boolean) storageManager.getGlobalStore().get("isShownElderlyModePopup")).booleanValue() : false;
            try {
                // If no login fragment is cached, or the cached one throws while being read, the
                // exception is logged and the answer is false.
                return ((LoginFragment) getLoginFragment()).getViewModel().isElderlyModeClicked() && skipDashboard && isPopupShown;
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                return false;
            }
        }
        return false;
    }

    private boolean isOdysseyIxteNex(LinkDetails linkDetails) {
        // Exact, case-sensitive match of the link title against a fixed list. A null link or null
        // title gives false.
        if (linkDetails != null) {
            String linkKey = linkDetails.title;
            if (linkKey != null) {
                switch (linkKey) {
                    case "angular:EPP":
                    case "angular:LOP":
                    case "angular:UPLXSELL":
                    case "ODYSSEY_GENERIC_QUICKCASH":
                    case "angular:CREDITLIMITINCREASE":
                    case "anglar:BALANCETRANSFER":
                    case "angular:LIMITINCREASE":
                    case "ODYSSEY_GENERIC_PAYLATER_CC":
                    case "ODYSSEY_GENERIC_PAYLATER_RC":
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * Timestamp of the last accepted debounced add, shared by every caller of
     * addFragmentDebounced. Starting at 0 makes the first call always pass.
     */
    private long lastActionTime = 0;

    // Ignores repeated requests within one second
    @Override
    public void addFragmentDebounced(Fragment fragment) {
        // Strictly greater than 1000 ms. For example, an add accepted at t=5000 drops calls at
        // 5800 and at exactly 6000, and accepts the next one at 6001.
        if (System.currentTimeMillis() - lastActionTime > 1000) {
            lastActionTime =  System.currentTimeMillis();
            // Added without extra arguments, using the enter/exit animations and a back stack
            // entry named after the class.
            addFragmentWithAnimation(null, fragment);
        }

    }

    /** Shows a sheet or dialog fragment as a dialog; adds any other fragment like addFragmentWithAnimation. */
    public void attachFragment(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(fragmentManager, fragment.getClass().getSimpleName());
        } else {
            addFragmentWithAnimation(null, fragment);
        }
    }

    private void logError(String errorSource, String errorRoutine, String errorMsg) {
        // The module and page are always set. The error message is set only when non-empty, and
        // the record-and-push runs in every case.
        perfLogger.setErrorModuleName(errorSource);
        perfLogger.setErrorPageName(errorRoutine);
        if (!TextUtils.isEmpty(errorMsg))
            perfLogger.setError(errorMsg);
        perfLogger.recordTheErrorLog();
        // Pushes the recorded logs to the server right away, passing true.
        perfLogger.pushLogsToServer(true);
    }

    private void scheduleWebViewReloadCheck() {

        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one the
            // constructor throws, which the catch below logs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ten seconds after scheduling, a missing or false "angularLoaded" triggers a
                    // web view reload and one more check.
                    Object angularLoaded = storageManager.getSessionStore().get("angularLoaded");
                    if (angularLoaded == null || !(Boolean) angularLoaded) {
                        Logger2.debug("reloadWebviewIfNotLoaded ......... Reloading webview");
                        AppLevelCordovaWebViewCreator.reloadWebView(true);
                        logError("WebView_Load", "LoginNavigationControllerImpl", "Web view reloaded");
                        // The second wait length comes from the "webViewLoaderTimeout" rule in
                        // milliseconds. this::checkAngularLoadedOrLogout refers to the anonymous
                        // Runnable's own private method.
                        long guardTime = mRulesManager.getIntegerRule("webViewLoaderTimeout").intValue();
                        new Handler().postDelayed(this::checkAngularLoadedOrLogout, guardTime);
                    }
                }

                private void checkAngularLoadedOrLogout() {
                    Object angularLoaded1 = storageManager.getSessionStore().get("angularLoaded");
                    // If the page still has not reported loaded after the reload and the rule
                    // timeout, the only further step is the logout event.
                    if (angularLoaded1 == null || !(Boolean) angularLoaded1) {
                        // Request an automatic logout
                        EventBus.getInstance().post(new BusEvent("auto_logout", 2029));
                    }
                }
            }, 10 * 1000);
        } catch (Exception e) {
            Logger2.debug("reloadWebviewIfNotLoaded Error " + e.getMessage());
        }
    }

    /**
     * Only a payload whose "page" is exactly "TELLETRO" triggers the callback. A missing "page"
     * makes getString throw JSONException, which is caught and printed, so no callback happens.
     */
    private void handleIxteNexTelletro(LinkDetails linkDetails) {
        try {
            JSONObject dict = mIxteNexManager.bundleToJson(linkDetails.arguments);
            if (dict != null && !TextUtils.isEmpty(dict.getString("page")) && TextUtils.equals(dict.getString("page"), "TELLETRO")) {
                activity.onTelleTroIxteNex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCardOnlyDashboard(boolean isLaunchAfterSignout) {
        // The global flag is set to true before starting the dashboard so that it can pick the
        // card-only variant. The other dashboard openers set it to false.
        storageManager.getGlobalStore().put("isCardOnlyCustNativeDashboard", true);
        Intent i = DashboardTabbarActivity.createIntent(activity);
        // Reaches here with skipDashboard true from navigateAfterLogin, so the "IsCardHolder"
        // extra is true in those calls.
        i.putExtra("IsCardHolder", isLaunchAfterSignout);
        applyIxteNexFlags(i);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Checks tags of fragments currently added to the manager, not back stack names, and stops at
     * the first fragment tagged "DashboardFragment".
     */
    public boolean isDashboardInStack() {
        boolean isPresent = false;
        if (fragmentManager != null) {

            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if ((fragment != null) && TextUtils.equals(fragment.getTag(), DashboardFragment.class.getSimpleName())) {
                        isPresent = true;
                        break;
                    }
                }
            }
        }
        return isPresent;
    }

    @Override
    public void addFragmentFrmDashboard(Bundle bundle, Fragment fragment, Class klass,
                                        String addToBackStackKey) {
        // Arguments are replaced only for a non-null bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984);
        fragmentTransaction.add(R.id.llSkip, fragment, klass.getSimpleName());
        // The caller chooses the back stack name, so popBackStackTo with the same key can later
        // pop back to or past this screen.
        fragmentTransaction.addToBackStack(addToBackStackKey);
        fragmentTransaction.commit();
    }

    @Override
    public void showObneZaNotEnrolledError() {
        if (activity != null) {
            // The module error's action pops the back stack when chosen, and the dialog is shown
            // as non-cancelable.
            mErrorHandler.handleError(activity,
                    CMUtils.getModuleError("ObneZaNotEnrolled", () -> {
                        popBackStack();
                    }), false);
        }
    }

    public void openLearnMore() {
        Fragment fragment = LearnMoreFragment.newInstance();
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        addFragment(null, fragment, LearnMoreFragment.class, animationSet);
    }

    public <T extends CommonBaseBindingFragment> void setLoginFragment(T loginFragment) {
        // Casts to LoginFragment, so any other binding fragment throws ClassCastException here.
        // Null is stored as is.
        this.loginFragment = (LoginFragment) loginFragment;
    }

    @Override
    public void navigateAfterLogin(boolean skipDashboard) {
        // When elderly mode applies, an event is posted and navigation stops there. Otherwise the
        // session marker "ElderlyModeClicked" is deleted.
        if (isElderlyModeApplicable(skipDashboard)) {
            EventBus bus = EventBus.getInstance();
            BusEvent notification = new BusEvent("eldely_mode_applicable", 7001);
            bus.post(notification);
            return;
        } else {
            storageManager.getSessionStore().deleteItem("ElderlyModeClicked");
        }

        if (isElderlyModeApplicable(skipDashboard)) {
            EventBus bus = EventBus.getInstance();
            BusEvent notification = new BusEvent("eldely_mode_applicable", 7001);
            bus.post(notification);
            return;
        } else {
            storageManager.getSessionStore().deleteItem("ElderlyModeClicked");
        }

        // In the Odyssey configuration, a dashboard fragment is added under the login container
        // unless one is already tagged there. With next-gen login on, addDashboardFragment does
        // nothing.
        if (appConfig.isOdyssey() && !isDashboardInStack()) {
            addDashboardFragment(false);
        }
        if (activity != null) {
            if (activity != null) {
                activity.setScreenName("Dashboard");
                activity.setPageName("Dashboard");
            }
            // The dashboard mode is updated from skipDashboard before any route is chosen.
            activity.updateDashboardMode(skipDashboard);
        }

        // Computed once here from the base class's logic and used by several branches below.
        boolean isCardOnlyCustNativeDashboard = isDisplayNativeCardsDashboard(gson);

        // skipDashboard false always ends in openDashboard. Only true goes through the deep-link
        // and card-only choices.
        if (skipDashboard) {

            // A hybrid link for a CO customer is sent to the web layer when two things hold: the
            // card-only native dashboard is not in use, and the base class's Odyssey manager
            // reports false.
            if (!isCardOnlyCustNativeDashboard && mIxteNexManager.hasDeepLink() &&
                    mIxteNexManager.isForCustomer(LinkDetails.CustomerType.CO) && mIxteNexManager.getLinkType() == LinkDetails.LinkType.HYBRID && !mOdysseyManager.isOdyssey()) {

                scheduleWebViewReloadCheck();
                LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
                Logger2.debug("Deeplink found - postlogin - CO - hybrid - " + linkDetails.title);
                notifyCordovaWithoutSplash(linkDetails.title, mIxteNexManager.bundleToJson(linkDetails.arguments), activity);
                // Cleared after dispatch so the hybrid link is handled only once.
                mIxteNexManager.clear();
            } else if (mIxteNexManager.hasDeepLink() && mIxteNexManager.isForCustomer(LinkDetails.CustomerType.CO) && mIxteNexManager.getLinkType() == LinkDetails.LinkType.DYNAMIC) {

                // A dynamic link for a CO customer. It first schedules the web view load check,
                // then decides between the card-only dashboard, the cards dashboard, the Odyssey
                // dashboard and the web route.
                scheduleWebViewReloadCheck();

                if (isCardOnlyCustNativeDashboard) {
                    // Card-only customers go to the native card dashboard, and the link stays
                    // pending in the manager.
                    openCardOnlyDashboard(skipDashboard);
                } else {
                    LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
                    Logger2.debug("Deeplink found - postlogin - CO - hybrid - " + linkDetails.title);
                    // The title match ignores case: "CARDSDASHBOARD" or "cardsDashboard" both open
                    // the native-or-web dashboard.
                    if (linkDetails.title.equalsIgnoreCase("CARDSDASHBOARD")) {
                        openNativeDashboardOrWeb();
                    } else if (appConfig.isOdyssey() && isOdysseyIxteNex(linkDetails)) {
                        // Odyssey links on the Odyssey configuration open the tab bar dashboard.
                        // The link is not cleared here, so the dashboard side can still read it.
                        openDashboard();
                    } else {
                        // Any other dynamic link goes to the web layer as its own route with JSON
                        // arguments, and is then cleared.
                        notifyCordovaWithoutSplash(linkDetails.title, mIxteNexManager.bundleToJson(linkDetails.arguments), activity);
                        mIxteNexManager.clear();
                    }
                }

            } else if (appConfig.isOdyssey()) {
                // With no matching link, the Odyssey configuration goes straight to the tab bar
                // dashboard.
                openDashboard();
            } else if (isCardOnlyCustNativeDashboard) {
                // Card-only customers without a matching link get the native card dashboard.
                openCardOnlyDashboard(skipDashboard);
            } else {
                // Everyone else gets the native-or-web dashboard, which depends on the Odyssey
                // configuration.
                openNativeDashboardOrWeb();
            }
        } else {
            // Without skipDashboard, the tab bar dashboard opens directly, and any pending link is
            // left in the manager.
            openDashboard();
        }
    }

    public <T> void showResetPasswordSheet(boolean isFromForget, String flashUserName,
                                           T cardValidationResponse, Bundle bundle) {
        OdysseyPreLoginFlashBottomSheetResetPassword nricSheet = OdysseyPreLoginFlashBottomSheetResetPassword.newInstance();
        // When the caller passes a bundle, that same object is filled with the three extra keys. A
        // null bundle gets a new one.
        Bundle args = bundle != null ? bundle : new Bundle();
        // Typed generically for callers, but the value must be an NGARegexValidationResponse or
        // null, or the cast throws.
        args.putParcelable("ngaCardRegex", (NGARegexValidationResponse) cardValidationResponse);
        args.putBoolean("addBnplFuipFlag", isFromForget);
        args.putString("flashUserID", flashUserName);
        nricSheet.setArguments(args);
        nricSheet.setWindowStyleAnimation(2132017417);
        // getTag() on a sheet that has not yet been added returns null, so it is shown without a
        // tag and cannot be found by tag later.
        nricSheet.show(fragmentManager, nricSheet.getTag());
    }

    public void showResetPasswordSheet(Bundle bundle) {
        OdysseyPreLoginFlashBottomSheetResetPassword resetSheet = OdysseyPreLoginFlashBottomSheetResetPassword.newInstance();
        // A null bundle leaves the sheet with the arguments from newInstance. Otherwise the
        // caller's bundle is used as is.
        if (bundle != null) {
            resetSheet.setArguments(bundle);
        }
        resetSheet.setWindowStyleAnimation(2132017417);
        resetSheet.show(fragmentManager, resetSheet.getTag());
    }

    public void navigateToCredReset(Bundle bundle, NGARegexValidationResponse ngaRegexValidationResponse) {
        // The validation response goes to the reset screen's factory. The bundle, if any, replaces
        // the arguments afterwards in addFragment.
        Fragment fragment = NGAResetCipherFragment.newInstance(ngaRegexValidationResponse);
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        addFragment(bundle, fragment, NGAResetCipherFragment.class, animationSet);
    }

    public void popBackStackTo(String tag) {
        try {
            if (fragmentManager != null) {
                // Flags value 1 is POP_BACK_STACK_INCLUSIVE, so the named entry is popped together
                // with everything above it. A null manager does nothing, and failures are logged.
                fragmentManager.popBackStack(tag, 1);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void showError(BaseException baseException, final View.OnClickListener listener) {
        // Code "101", matched ignoring case, gets its content from a string resource. "UREG1404",
        // matched exactly, gets the handler's message for that code.
        if (baseException.getCode() != null && baseException.getCode().equalsIgnoreCase("101")) {
            baseException.setContent(activity.getString(2131952109));
        }
        if (baseException.getCode() != null && baseException.getCode().equals("UREG1404")) {
            baseException.setContent(mErrorHandler.getErrorMessage(baseException.getCode()));
        }
        // The OK action first runs the lock-code pop in onAccountErrorDismiss, then the caller's
        // listener if one was given.
        View.OnClickListener onDialogClick =
                view -> onAccountErrorDismiss(baseException, view);
        List<ErrorAction> dialogActions = new ArrayList<>();
        dialogActions.add(new ErrorAction("OK",
                () -> invokeClickListeners(onDialogClick, listener)));
        // Replaces any handlers on the exception with this single OK action.
        baseException.setHandlers(dialogActions);
        if (mErrorHandler != null) {
            // The five lock codes show a non-cancelable dialog, so the user must press OK and
            // trigger the pop. Every other error is cancelable.
            if (baseException.getCode() != null && (baseException.getCode().equalsIgnoreCase("accountLocked") ||
                    baseException.getCode().equalsIgnoreCase("accountLockedFor24Hrs") ||
                    baseException.getCode().equalsIgnoreCase("AccessBolocked") ||
                    baseException.getCode().equalsIgnoreCase("UREG_ACCT_SOFTLOCKED") ||
                    baseException.getCode().equalsIgnoreCase("ACT_PIN_ZERO"))) {
                mErrorHandler.handleError(activity, baseException, false);
            } else {
                mErrorHandler.handleError(activity, baseException, true);
            }
        }
    }

    public void openFlashAccountLock() {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        // The lock screen is a new instance with no arguments, added above the current screen with
        // an unnamed back stack entry.
        fragmentTransaction.add(R.id.llSkip,
                new FlashAccountLockFragment(),
                FlashAccountLockFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /** The binding fragment on top of the login container, if the top one is one. */
    @Override
    public CommonBaseBindingFragment getCurrentBindingFragment() {
        Fragment top = fragmentManager.findFragmentById(getContainerId());
        return top instanceof CommonBaseBindingFragment ? (CommonBaseBindingFragment) top : null;
    }

    @Override
    protected int getContainerId() {
        // The one container id used by every in-container transaction in this class and by
        // getCurrentBindingFragment.
        return R.id.llSkip;
    }

    public void openOtaIntro(Bundle args) {
        // Goes through navigateTo, which removes an earlier intro screen and names the back stack
        // entry after the class.
        navigateTo(args, OdysseyOTAIntroFragment.newInstance(), OdysseyOTAIntroFragment.class);
    }

    public void showCreateUserSheet(Bundle bundle) {
        OdysseyPreLoginFlashBottomSheetCreateUser nricSheet = OdysseyPreLoginFlashBottomSheetCreateUser.newInstance();
        // A null bundle leaves the sheet's own arguments. Otherwise the given bundle becomes its
        // arguments.
        if (bundle != null) {
            nricSheet.setArguments(bundle);
        }
        nricSheet.setWindowStyleAnimation(2132017417);
        nricSheet.show(fragmentManager, nricSheet.getTag());
    }

    public void showNricSheetWithFlags(boolean fromForget, boolean fromLogin, Bundle extras) {
        OdysseyPreLoginFlashBottomSheetNric nricSheet = OdysseyPreLoginFlashBottomSheetNric.newInstance();
        // Reuses the caller's extras object when given, adding "flashFromForget" and
        // "flashFromLogin" to it.
        Bundle args = extras != null ? extras : new Bundle();
        args.putBoolean("flashFromForget", fromForget);
        args.putBoolean("flashFromLogin", fromLogin);
        nricSheet.setArguments(args);
        nricSheet.setWindowStyleAnimation(2132017417);
        nricSheet.show(fragmentManager, nricSheet.getTag());
    }

    @Override
    public void finishWithResult(int resultCode) {
        // The result intent carries a fixed action string. The result is set before finish so the
        // caller of this activity receives it.
        Intent intent = new Intent("hk.com.hkicl");
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    public void openAiaFragment(Bundle bundle) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Shares the back stack name "appLink" with openAiaFragmentWithObject and openAiaSite.
        // Only one AIAFragment is added; a repeat call pops back instead and ignores the bundle.
        if (fragmentManager.findFragmentByTag(AIAFragment.class.getSimpleName()) == null) {
            ft.add(R.id.llSkip, AIAFragment.newInstance(bundle), AIAFragment.class.getSimpleName());
            ft.addToBackStack("appLink");
            ft.commit();
        } else {
            try {
                // Flags 0 pop to the most recent "appLink" entry and keep it. If an
                // AIASiteFragment was added under "appLink" after the AIAFragment, the pop stops
                // at the site screen.
                fragmentManager.popBackStack("appLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openOtaOnboarding(Bundle bundle) {
        // Goes through navigateTo, so an earlier onboarding instance is removed before the new one
        // is added.
        navigateTo(bundle, OdysseyOTAOnBoardingFragment.newInstance(), OdysseyOTAOnBoardingFragment.class);
    }

    public void openAiaFragmentWithObject(JSONObject articleBodyContentObject) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Same single-instance rule as openAiaFragment, but the screen is built from a JSON
        // article object.
        if (fragmentManager.findFragmentByTag(AIAFragment.class.getSimpleName()) == null) {
            ft.add(R.id.llSkip, AIAFragment.newInstanceFromJson(articleBodyContentObject), AIAFragment.class.getSimpleName());
            ft.addToBackStack("appLink");
            ft.commit();
        } else {
            try {
                fragmentManager.popBackStack("appLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openFlashRegisterSuccess(Bundle bundle) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        Fragment fragment = new FlashRegisterSuccessFragment();
        // A null bundle leaves the success screen without arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragmentTransaction.add(R.id.llSkip,
                fragment,
                FlashRegisterSuccessFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openFpsMerchant(Bundle bundle) {
        // Goes through navigateTo, removing any earlier validation screen first.
        navigateTo(bundle, FPSMerchantToAppValidationFragment.newInstance(), FPSMerchantToAppValidationFragment.class);
    }

    public void openOnboardLearnMore() {
        Fragment fragment = OnboardLearnMoreFragment.newInstance();
        // The same enter/exit pair as the push notification dialog, for both forward and pop.
        AnimationSet animationSet = new AnimationSet(2130771991, 2130771985,
                2130771991, 2130771985);
        addFragment(null, fragment, OnboardLearnMoreFragment.class, animationSet);
    }

    public void openAiaSite(Bundle bundle, String url) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Single-instance rule as for the AIA screens. The URL and the back stack name "appLink"
        // go to the site screen itself.
        if (fragmentManager.findFragmentByTag(AIASiteFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip,
                    AIASiteFragment.newInstance(bundle, url, "appLink"),
                    AIASiteFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("appLink");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("appLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openFlashResetPasswordSuccess(boolean isFromForget, Bundle bundle) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        // Like showResetPasswordSheet, this writes "addBnplFuipFlag" into the caller's bundle when
        // one is passed.
        Bundle args = bundle != null ? bundle : new Bundle();
        args.putBoolean("addBnplFuipFlag", isFromForget);
        fragmentTransaction.add(R.id.llSkip,
                FlashResetPasswordSuccessFragment.newInstance(args),
                FlashResetPasswordSuccessFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openOnboardPasscode(Bundle bundle) {
        navigateTo(bundle, OnboardPasscodeFragment.newInstance(), OnboardPasscodeFragment.class);
    }

    public void openLocationUtilities() {
        // Routes to the location utilities web page with no payload.
        notifyCordovaWithoutSplash("gm:locationUtilities", null, activity);
    }

    public <T> void showBiometricRegistration(T ngaUserRegistrationResponse) {
        OdysseyBiometricUserRegistrationBottomSheet bottomsheet = OdysseyBiometricUserRegistrationBottomSheet.newInstance();
        Bundle bundle = new Bundle();
        // Typed generically for callers, but the value must be an NGAUserRegistrationResponse or
        // null.
        bundle.putParcelable("ngaCardAuth", (NGAUserRegistrationResponse) ngaUserRegistrationResponse);
        bottomsheet.setArguments(bundle);
        bottomsheet.setWindowStyleAnimation(2132017417);
        bottomsheet.show(fragmentManager, bottomsheet.getTag());
    }

    @Override
    public void openPdfViewer(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PDFViewActivity.class);
        intent.setData(Uri.parse(bundle.getString("uri")));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void openOnboardSetup(Bundle bundle) {
        navigateTo(bundle, OnboardSetupFragment.newInstance(), OnboardSetupFragment.class);
    }

    public <T extends CommonBaseBindingDialogFragment> void showFingerAuthDialog(T fragment) {
        // Same pattern as showUniversalMfa: a null fragment does nothing, and the tag is
        // FingerAuthDialogFragment's name whatever T is.
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.addToBackStack(null);
            fragment.show(ft, FingerAuthDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void removeTellUsWebViewFragment() {
        Fragment tellUsFragment = fragmentManager.findFragmentByTag(TellUsFragment.class.getSimpleName());
        // Removes the screen only when it is found by tag and currently visible. A hidden or
        // detached instance stays.
        if (tellUsFragment != null && tellUsFragment.isVisible()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(tellUsFragment);
            transaction.commit();
        }
    }

    public void openOnboardSummary(Bundle bundle) {
        navigateTo(bundle, OnboardSummaryFragment.newInstance(), OnboardSummaryFragment.class);
    }

    /**
     * Both branches store false for the card-only native flag. The Odyssey configuration replaces
     * this activity with the tab bar dashboard; otherwise the dashboard route is sent to the web
     * layer and this activity stays.
     */
    public void openNativeDashboardOrWeb() {
        // The load check is scheduled before either branch, so it runs even when this activity
        // finishes right after.
        scheduleWebViewReloadCheck();
        if (appConfig.isOdyssey()) {
            storageManager.getGlobalStore().put("isCardOnlyCustNativeDashboard", false);
            Intent i = DashboardTabbarActivity.createIntent(activity);
            applyIxteNexFlags(i);
            activity.startActivity(i);
            activity.finish();
        } else {
            storageManager.getGlobalStore().put("isCardOnlyCustNativeDashboard", false);
            notifyCordovaWithoutSplash("angular:m63Dashboard", null, activity);
        }
    }

    @Override
    public void openHelpSupport() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Commits allowing state loss, so help can be opened even after the activity has saved its
        // state.
        ft.add(R.id.llSkip, HelpSupportFragment.newInstance(Boolean.FALSE), HelpSupportFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public <T> void openCardActivatedWithResponse(boolean isFromHome, T cardValidationResponse) {
        // The response must be a ValidateCardResponse or null. The screen is added without
        // animation and with an unnamed back stack entry.
        CardActivatedFragment fragment = CardActivatedFragment.newInstance(isFromHome, (ValidateCardResponse) cardValidationResponse);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.llSkip, fragment, CardActivatedFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openCardActivated(boolean isFromHome) {
        CardActivatedFragment fragment = CardActivatedFragment.newInstance(isFromHome);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.llSkip, fragment, CardActivatedFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openDashboard() {
        // Unlike openNativeDashboardOrWeb, this starts the tab bar dashboard whatever the Odyssey
        // configuration, after clearing the card-only flag.
        scheduleWebViewReloadCheck();
        storageManager.getGlobalStore().put("isCardOnlyCustNativeDashboard", false);
        Intent i = DashboardTabbarActivity.createIntent(activity);
        applyIxteNexFlags(i);
        activity.startActivity(i);
        activity.finish();
    }

    /** The end of onboarding with its arguments: the dashboard for the card-holder flag they carry. */
    public void navigateWithArguments(Bundle args) {
        // args must be non-null. A missing "IsCardHolder" reads as false, which leads to
        // openDashboard; true leads to openNativeDashboardOrWeb.
        setSwipeEnabled(args.getBoolean("IsCardHolder"));
    }

    /**
     * The last step of a login side flow: card holders go to the native-or-web dashboard, the
     * others to the tab bar dashboard (as the segment screens choose).
     */
    public void setSwipeEnabled(boolean isCardHolder) {
        if (isCardHolder) {
            openNativeDashboardOrWeb();
        } else {
            openDashboard();
        }
    }

    @Override
    public void showCardTypeVerification() {
        OdysseyCardTypeVerificationBottomSheet cardTypeVerifySheet =
                OdysseyCardTypeVerificationBottomSheet.newInstance();
        cardTypeVerifySheet.setWindowStyleAnimation(2132017417);
        cardTypeVerifySheet.show(fragmentManager, cardTypeVerifySheet.getTag());
    }

    @Override
    public void launchLogin(Bundle bundle) {
        // Order matters. The variant is logged, then the login screen is added, which the legacy
        // screen executes at once, then the legacy screen is cached, and only then is a pending
        // deep link processed against the attached screen.
        logLoginScreenVariant();
        if (isNextGenLogin()) {
            // With next-gen login, loginFragment is not updated and keeps its previous value,
            // possibly null.
            navigateTo(bundle, NextGenHomeFragment.newInstance(), NextGenHomeFragment.class);
        } else {
            LoginFragment loginFragment = LoginFragment.newInstance();

            navigateTo(bundle, loginFragment, LoginFragment.class);
            setLoginFragment(loginFragment);
        }

        handleIxteNexOnStart();
    }

    public void openOnboardTerms() {
        Fragment fragment = OnboardTermsFragment.newInstance();
        AnimationSet animationSet = new AnimationSet(2130771991, 2130771985,
                2130771991, 2130771985);
        // Uses the same animation pair as the onboarding learn-more screen.
        addFragment(null, fragment, OnboardLearnMoreFragment.class, animationSet);
    }

    @Override
    public void openScanPayFromPrelogin(String qrSelectedPage) {
        // A cached login fragment is required: its view model supplies the three card flags, and a
        // null loginFragment throws here.
        Bundle qrScanBundle = new Bundle();
        // The scan content is a single space, not empty. The selected page comes from the caller.
        qrScanBundle.putString("qr_scan_content", " ");
        qrScanBundle.putString("qr_scan_selected_page", qrSelectedPage);
        qrScanBundle.putBoolean("is_from_prelogin", true);
        qrScanBundle.putBoolean("isCardOnly",
                loginFragment.getViewModel().isCardOnly());
        qrScanBundle.putBoolean("isEligibleForPayCard",
                loginFragment.getViewModel().isEligibleForPayCard());
        qrScanBundle.putBoolean("userNavigatingThroughCards",
                loginFragment.getViewModel().isNavigatingThroughCards());
        // No extra map is given, so no "qrString" is stored. With the login fragment cached, the
        // rule is routed through its view model.
        handleIxteNexRulesForHomePage(IxteNexRules.DD_ELVAVEL_CORE_FEATURE, qrScanBundle, null);
        // Return to the login screen
        popBackStack();
        // Runs after the pop. With the legacy login fragment cached, it shows the login home
        // inside that fragment.
        backToLogin();
    }

    public <T> void openCardPin(boolean isFromHome, T cardValidationResponse) {
        // The response must be a ValidateCardResponse or null. The PIN screen is added without
        // animations.
        CardPinFragment fragment = CardPinFragment.newInstance(isFromHome, (ValidateCardResponse) cardValidationResponse);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.llSkip, fragment, CardPinFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openPfm(Bundle bundle) {
        // The bundle goes both to the PFM factory and, through navigateTo, to the screen's
        // arguments.
        navigateTo(bundle, PFMFragment.newInstance(bundle), PFMFragment.class);
    }

    public void notifyCordovaTabbarHidden(String url, JSONObject jsonObject) {
        // The tab bar is marked to stay hidden on return before handing off, the opposite of
        // openTelleTro.
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash(url, jsonObject, activity);
    }

    @Override
    public void popBackStack() {
        try {
            // Asynchronous pop of the top entry. It is queued and runs later, and errors are
            // logged instead of thrown.
            fragmentManager.popBackStack();

        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    @Override
    public void popBackStackImmediately() {
        try {
            if (fragmentManager != null) {
                // Pops synchronously, so the stack has changed by the time this returns. A null
                // manager is skipped.
                fragmentManager.popBackStackImmediate();
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void openContactUs() {
        // Routes to the contact-us web page with no payload.
        notifyCordovaWithoutSplash("gm:contactus", null, activity);
    }

    public void openCardRegistrationTnc() {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        // The terms screen is a new instance with no arguments.
        fragmentTransaction.add(R.id.llSkip, new CardRegistrationTNCFragment(), CardRegistrationTNCFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openPartnerAuth() {
        // Runs only while the activity flags a partner auth request and a link is pending. The
        // flag is reset first, so a second call does nothing.
        if (activity.hasPartnerAuthRequest()) {
            LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
            if (linkDetails != null) {
                activity.setPartnerAuthRequest(false);
                Fragment fragment = PartnerAuthFragment.newInstance((LoginFragment) getLoginFragment(), linkDetails.arguments);
                // The new screen is stored on the link details before navigation. navigateTo then
                // gives PartnerAuthFragment its custom animations, and the link is cleared.
                linkDetails.fragment = fragment;
                navigateTo(linkDetails.arguments, fragment, fragment.getClass());
                mIxteNexManager.clear();
            }
        }
    }

    public void notifyDashboardLink(String applicationId, String controlFlowId, String productType) {
        // Sends the card chat payload from buildPayload on the dashboard route.
        notifyCordovaWithoutSplash("angular:m63Dashboard", buildPayload(applicationId, controlFlowId, productType), activity);
    }

    public void showAccessibilityDialog(String title, String description, String distBtnText, String takeMeThereText) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(2130771991, 0, 2130771991, 2130771985);
        // Added without a container id, so the dialog gets no slot in llSkip. It is still recorded
        // on the back stack and committed allowing state loss.
        ft.add(AccessibilityDialog.newInstance(title, description, distBtnText, takeMeThereText), AccessibilityDialog.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void openDigitalSignScan() {
        setDisplayTabbarOnReturn(true);
        // With the rule on, the Odyssey dashboard route is used with the e-sign scan key. With it
        // off, a separate web route is used, and the payload is null.
        if (RuleUtils.isFeatureRuleEnable("enable_gmref_cfca", mRulesManager)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("isOdyssey", appConfig.isOdyssey());
                payload.put("deepLinkKey", "ODYSSEY_CFCA_eSignQRScan");
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
            notifyCordovaWithoutSplash("angular:m63Dashboard", payload, activity);
        } else {
            notifyCordovaWithoutSplash("gm:digitaleSignScan", null, activity);
        }
    }


    public void openPasswordChanged(Bundle bundle) {
        Fragment fragment = PasswordChangedFragment.newInstance();
        // Enter slots are 0, as in the other completion screens, so only the covered screen
        // animates.
        AnimationSet animationSet = new AnimationSet(0, 2130771984,
                0, 2130771984);
        addFragment(bundle, fragment, PasswordChangedFragment.class, animationSet);
    }

    public void openCreatePassword(Bundle bundle) {
        // Chooses by the login keyboard rule, unlike the forgot-password screens, which use the
        // CVV rule.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", mRulesManager)) {
            Fragment fragment = CreateNewSecureTxtForCFCAFragment.newInstance();
            AnimationSet animationSet = new AnimationSet(0, 2130771984,
                    0, 2130771984);
            addFragment(bundle, fragment, CreateNewSecureTxtForCFCAFragment.class, animationSet);
        } else {
            Fragment fragment = CreateNewPasswordFragment.newInstance();
            AnimationSet animationSet = new AnimationSet(0, 2130771984,
                    0, 2130771984);
            addFragment(bundle, fragment, CreateNewPasswordFragment.class, animationSet);
        }
    }

    public void showCardAuthVerification(NGAUserRegistrationResponse ngaUserRegistrationResponse) {
        OdysseyCardAuthVerificationBottomSheet bottomsheet = OdysseyCardAuthVerificationBottomSheet.newInstance();
        Bundle bundle = new Bundle();
        // The registration response goes under the key "ngaCardType".
        bundle.putParcelable("ngaCardType", ngaUserRegistrationResponse);
        bottomsheet.setArguments(bundle);
        bottomsheet.setWindowStyleAnimation(2132017417);
        bottomsheet.show(fragmentManager, bottomsheet.getTag());
    }

    @Override
    public void backToLogin() {
        // With the legacy login screen cached, it switches to its home state in place. Otherwise
        // LoginHomeFragment is added through the debounce, so two calls within one second add only
        // one.
        if (loginFragment != null) {
            loginFragment.showLoginHome();
        } else {
            addFragmentDebounced(LoginHomeFragment.newInstance());
        }
    }

    public void openAccountUnlockSuccess(Bundle bundle) {
        AccountUnlockSuccessFragment fragment = AccountUnlockSuccessFragment.newInstance();
        // Enter slots are 0, so only the covered screen animates out.
        AnimationSet animationSet = new AnimationSet(0, 2130771984,
                0, 2130771984);
        addFragment(bundle, fragment, AccountUnlockSuccessFragment.class, animationSet);
    }

    public void openWebviewPlain(Bundle bundle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        // The whole bundle is handed to the web view factory.
        fragmentTransaction.add(R.id.llSkip, WebviewFragment.newWithArguments(bundle), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openWebview2(String title, String url) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        // Builds the web view through the push-notification factory, with only a title and URL.
        fragmentTransaction.add(R.id.llSkip, WebviewFragment.newFromPushNotification(title, url), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openFlashRegisterSuccessWithBind(String flashUserID, String bindToken, boolean flashSensitiveFieldLess) {
        AnimationSet animationSet = new AnimationSet(2130771990, 2130771984,
                2130771990, 2130771984);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(animationSet.enter, animationSet.exit,
                animationSet.popEnter, animationSet.popExit);
        Fragment fragment = new FlashRegisterSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flashUserID", flashUserID);
        // "regNgaSuccess" is always true on this path, unlike openFlashRegisterSuccess, which
        // passes the caller's bundle through.
        bundle.putBoolean("regNgaSuccess", true);
        bundle.putString("bindToken", bindToken);
        bundle.putBoolean("flashSensitiveFieldLess", flashSensitiveFieldLess);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.llSkip,
                fragment,
                FlashRegisterSuccessFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showPreLoginCreateUser(Bundle nricBundle) {
        OdysseyPreLoginCreateUserBottomSheet nricSheet = OdysseyPreLoginCreateUserBottomSheet.newInstance();
        // The bundle is set as given, null included.
        nricSheet.setArguments(nricBundle);
        nricSheet.setWindowStyleAnimation(2132017417);
        nricSheet.show(fragmentManager, nricSheet.getTag());
    }

    public void openOnboardSuccessful(Bundle bundle) {
        // Goes through navigateTo, removing any earlier success screen first.
        navigateTo(bundle, OnboardSuccessfulFragment.newInstance(), OnboardSuccessfulFragment.class);
    }

    public void openIcSite(Bundle bundle, String url) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Shares the back stack name "ICLink" with openIcLink. Only one site screen is added, and
        // a repeat call pops back to the most recent "ICLink" entry.
        if (fragmentManager.findFragmentByTag(ICSiteFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip,
                    ICSiteFragment.newInstance(bundle, url, "ICLink"),
                    ICSiteFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("ICLink");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("ICLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void showNricSheet(boolean isFromForget) {
        OdysseyPreLoginFlashBottomSheetNric nricSheet = OdysseyPreLoginFlashBottomSheetNric.newInstance();
        Bundle nricBundle = new Bundle();
        // Here the forget flag is stored under "addBnplFuipFlag", the key the reset-password
        // sheets use, not the "flashFromForget" key of showNricSheetWithFlags.
        nricBundle.putBoolean("addBnplFuipFlag", isFromForget);
        nricSheet.setArguments(nricBundle);
        nricSheet.setWindowStyleAnimation(2132017417);
        nricSheet.show(fragmentManager, nricSheet.getTag());
    }

    public void openIcLink(JSONObject articleBodyContentObject) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Same single-instance rule as openIcSite, but the screen is built from a JSON article
        // object.
        if (fragmentManager.findFragmentByTag(ICFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip,
                    ICFragment.newInstanceFromJson(articleBodyContentObject),
                    ICFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("ICLink");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("ICLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    @Override
    public void handleIxteNexRulesForHomePage(IxteNexRules ixteNexRule, Bundle bundle,
                                               HashMap<String, Object> stringObjectHashMap) {
        // "qrString" is stored only for a non-empty map. If that key is absent from the map, null
        // is stored.
        if (stringObjectHashMap != null && !stringObjectHashMap.isEmpty()) {
            storageManager.getSessionStore().put("qrString",
                    stringObjectHashMap.get("qrString"));
        }
        // With a cached login fragment, routing goes through its view model. Without one, the rule
        // is stored directly as a native link.
        if (loginFragment != null) {
            loginFragment.getViewModel().routeIxteNexWithBundle(ixteNexRule, bundle);
        } else {
            handleIxteNexRules(ixteNexRule, bundle);
        }
    }

    @Override
    public void showError(BaseException exception, boolean bottomsheetInvisible) {
        // The second argument becomes the cancelable flag of onError.
        onError(exception, bottomsheetInvisible);
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void handleIxteNexRules(IxteNexRules rules, Bundle bundle, HashMap<String, Object> map) {
        // The extra map is ignored; only the rule and bundle are used.
        handleIxteNexRules(rules, bundle);
    }

    @Override
    public void openWebPage(String data) {
        // Same handling as openExternalUrl: blank input is ignored and unresolved links do
        // nothing.
        openExternalUrl(data);
    }

    @Override
    public void startActivityWithBundle(Activity context, Bundle bundle) {
        // Starts a new LoginActivity from the given activity with the bundle's extras. The current
        // activity is not finished here.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void finishFlow() {
        activity.finish();
    }

    @Override
    public void showFragmentWithArgs(Bundle bundle) {
        // Goes through openForgotPassword, which replaces the container contents without a back
        // stack entry.
        openForgotPassword(bundle);
    }

    @Override
    public void clearStack() {
        // A null name with the inclusive flag pops every back stack entry. The pop is
        // asynchronous.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void openDeepLinkUrl(String link) {
        openExternalUrl(link);
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void showToast(String message) {
        // Shown for the short duration, using the activity as context.
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Has no effect in this controller.
     */
    @Override
    public void setViewVisibility(boolean isAnimated, boolean animated) {
    }

    @Override
    public void setBottomNavVisible(boolean animated) {
    }

    @Override
    public void saveArguments(Bundle extras) {
    }

    @Override
    public void setTabIndex(int tab) {
    }

    @Override
    public void showErrorScreen() {
        // Shows a generic error built from empty strings, as a cancelable dialog.
        onError(new ApplicationException("", "", ""), true);
    }

    /**
     * Both flags are ignored, and the same card activation link-out runs as for the no-argument
     * version.
     */
    public void openCardActivation(boolean isFromHome, boolean isCardOnly) {
        openCardActivation();
    }

    public void openDebitCardActivation() {
        openCardActivation();
    }

    public void showCardActivation(boolean isFromHome) {
        openCardActivation();
    }

    public void openAccountOpening(boolean fromLogin) {
        linkOutRao();
    }

    public void openBankAccount(Bundle extras) {
        linkOutRao();
    }

    /**
     * Passes a null response, which the cast in openUserRegistration accepts.
     */
    public void showRegistration(boolean fromHome) {
        openUserRegistration(fromHome, null);
    }

    public void resetLoginFlow() {
        backToLogin();
    }

    public void resetNavigation() {
        // Delegates to the base class's resetBackStack with false.
        resetBackStack(false);
    }

    public void openRecoveryFlow() {
        // A null bundle means replaceFragment keeps the arguments from newInstance.
        openForgotPassword(null);
    }

    public void closeLoginFlow(boolean finish) {
        // Only finishes the activity when asked to; false does nothing.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Flags recorded by setSegmentScreenShown and setVerificationPending. No other method in this
     * class reads them.
     */
    private boolean segmentScreenShown;
    private boolean verificationPending;

    public void continueAfterJwsCheck(Bundle extras) {
        // The extras become the login screen's arguments through launchLogin, and the pending deep
        // link is processed afterwards.
        launchLogin(extras);
    }

    public void continueApplication() {
        linkOutRao();
    }

    public void handleRestrictedUser() {
        backToLogin();
    }

    public void launchBiometricLogin(LoginFragment loginFragment) {
        // The fragment argument is ignored, and the allow dialog is shown as in
        // launchBiometricRegistration.
        showFingerPrintAllowDialog();
    }

    public void launchBiometricRegistration() {
        showFingerPrintAllowDialog();
    }

    public void linkOutToPushInbox() {
    }

    public void navigateToVerification(boolean fromForget, boolean fromLogin, Bundle extras) {
        // Passes its arguments straight to showNricSheetWithFlags, so the extras object receives
        // both flags.
        showNricSheetWithFlags(fromForget, fromLogin, extras);
    }

    public void openOnboarding(Bundle bundle) {
        openOnboardSetup(bundle);
    }

    public void openScanner(String source, String pin, String controlFlowId) {
        // Only the source becomes the selected page; the pin and control flow id are ignored.
        openScanPayFromPrelogin(source);
    }

    public void openScreen(String screen) {
        // Only the exact, case-sensitive value "tnc" opens the onboarding terms. Putting the
        // literal first makes a null screen do nothing.
        if ("tnc".equals(screen)) {
            openOnboardTerms();
        }
    }

    public void setSegmentScreenShown(boolean shown) {
        segmentScreenShown = shown;
    }

    public void setVerificationPending(boolean pending) {
        verificationPending = pending;
    }

    public void showRegistrationOptions() {
        showCardTypeVerification();
    }

    public void showSegmentSplash() {
        // An empty bundle means the upgrade screen gets no "customerSegment", and "IsCardHolder"
        // is absent.
        openSegmentUpgrade(new Bundle());
    }

    public void switchElderlyMode(String mode) {
    }

    /**
     * Has no effect. It is a separate overload from the private navigateTo(Bundle, Fragment,
     * Class) because the parameter types differ.
     */
    public void navigateTo(String lang, String languageCode, String action) {
    }
}
