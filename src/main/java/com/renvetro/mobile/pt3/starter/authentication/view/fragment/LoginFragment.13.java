package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.notifications.CitiNotificationBanner;
import com.renvetro.mobile.framework.ui.views.notifications.model.CitiNotificationModel;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import validation.DobValidator;
import validation.ExpiryValidator;

import app.login3.LoginNavigationControllerImpl;

import app.ui.adapters.FooterButtonAdapter;
import app.analytics2.AnalyticsTracker;
import config.OdysseyConfig;
import logging.Logger;
import permission.AppPermission;
import app.analytics4.LoginPresenter;
import app.analytics4.PreLoginQuaviTroHelper;
import auth.api.SessionState;
import app.bridge.StorageSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import app.device2.PreferenceUtils;

/**
 * Login screen fragment; it also serves as the expiry and date-of-birth validator and the
 * secure-action and continue/cancel listener.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    private LoginscreenLayoutBinding binding;

    private Bundle extras;
    private boolean hasShortBanner = false;
    public String activeUserId = "";
    private boolean cardActivationPrompted = false;
    public boolean cvvRequired = false;
    public boolean autoAuthEnabled = false;
    private ArrayList<String> accountList = new ArrayList<>();
    private boolean hasProductAccess = false;
    private boolean isAngbaoEnabled = false;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private boolean isFcoPending = false;
    private OdysseyFcoBottomSheet fcoBottomSheet;

    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    SessionState analyticsTracker;
    @Inject
    AnalyticsTracker analytics;

    @Inject
    AppPermission biometricManager;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    StorageSession dataStore;
    @Inject
    OdysseyConfig odysseyConfig;
    @Inject
    PreLoginQuaviTroHelper analyticsEvents;
    @Inject
    IKeyValueStore keyValueStore;


    private IxteNexRules ixteNexRules;
    private LoginFragmentViewModel viewModel;



    private FragmentManager fragmentManager;

    private boolean biometricLoginAvailable;

    private SharedPreferences sharedPreferences;

    String tellUsTitle, tellUsSubtitle;
    private String flashCvvPrimaryId;

    private SelectCardTypeBottomSheetDialogDataModel cardTypeModel;
    private FxRateFavoritesDataModel fxRateFavorites;

    private TextView disclaimerTextView;
    private FooterButtonAdapter accountAdapter;

    private boolean isCardHolder;

    private String lastDisclaimer, staffIndFlag, lastSessionId;

    private CitiEditTextLogin userIdEditText;
    LoginResponse loginResponse;
    OtpGeneratorAlertDialog otpDialog;


    private final LoginPresenter bannerPresenter;
    private LoginPresenter loginPresenter;
    private LoginPresenter secondaryLoginPresenter;

    /**
     * Shows or hides the "not you" prompt by Odyssey mode, tell-us setting, staff flag, biometric
     * availability and screen size.
     */
    private void renderLoginState(LoginFragmentViewModel.DeviceIdentity deviceIdentity) {
        LoginFragment.this.tellUsTitle = deviceIdentity.title;
        LoginFragment.this.tellUsSubtitle = deviceIdentity.subtitle;
        // Read on every render, so a changed stored flag applies at the next render; the default
        // "" counts as not staff.
        LoginFragment.this.staffIndFlag = PreferenceUtils.getString(sharedPreferences, "staffIndFlag", "");

        if (odysseyConfig.isOdysseyEnabled()) {
            binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
            binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
            double screenInches = LoginFragment.this.getScreenSizeInches();
            if (screenInches < 5.5) {
                // The cast requires tellUsLL to sit in a ConstraintLayout; any other parent throws
                // ClassCastException. On screens under 5.5 inches its margins are cleared.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.defaultLogoGreetLayout.tellUsLL.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                binding.defaultLogoGreetLayout.tellUsLL.setLayoutParams(params);
            }

            if (LoginFragment.this.viewModel.isTellUsEnabled()) {
                // Only an exact, case-sensitive "Y" shows the tell-us prompt; any other value
                // hides it in this mode.
                if (LoginFragment.this.staffIndFlag != null && LoginFragment.this.staffIndFlag.equals("Y")) {
                    // With biometric login available the prompt moves into the short disclaimer
                    // banner instead of the tell-us views, and hasShortBanner is set before
                    // updateLabels runs.
                    if (LoginFragment.this.biometricLoginAvailable) {
                        binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                        binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                        LoginFragment.this.disclaimerTextView.setVisibility(View.VISIBLE);
                        LoginFragment.this.disclaimerTextView.setText(LoginFragment.this.tellUsTitle);
                        LoginFragment.this.hasShortBanner = true;
                        LoginFragment.this.updateLabels();
                        LoginFragment.this.disclaimerTextView.setOnClickListener(view -> onNotYouClicked(view));
                    } else {

                        binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.VISIBLE);
                        // Four or more footer entries switch to the horizontal text variant; with
                        // three or fewer, or no adapter, the CTA button is used.
                        if (LoginFragment.this.accountAdapter != null && LoginFragment.this.accountAdapter.getCount() > 3) {
                            binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setVisibility(View.VISIBLE);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setText(tellUsTitle);
                            binding.defaultLogoGreetLayout.tellusHorizontal.setOnTouchListener(new FirstTouchListener(LoginFragment.this));
                        } else {
                            binding.defaultLogoGreetLayout.tellus.setVisibility(View.VISIBLE);
                            binding.defaultLogoGreetLayout.tellus.setCTAIcon(getResources().getDrawable(R.drawable.ic_odyssey_this_is_not_you));
                            binding.defaultLogoGreetLayout.tellus.setCTATitleText(tellUsTitle);
                        }

                        binding.defaultLogoGreetLayout.tellUsLL.bringToFront();
                        if (hasOdysseyTheme()) {
                            binding.defaultLogoGreetLayout.tellus.setCTATitlecolor(ContextCompat.getColor(getContext(), R.color.bluecitiblue_odyssey));
                            binding.defaultLogoGreetLayout.tellus.setCTABackgroundColor(ContextCompat.getDrawable(getContext(), R.drawable.button_rounded_model_odyssey));
                        }
                        binding.defaultLogoGreetLayout.tellus.setOnClickListener(new ActionClickListener(LoginFragment.this));
                    }
                } else {
                    binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                    binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                    if (LoginFragment.this.biometricLoginAvailable) {
                        LoginFragment.this.disclaimerTextView.setVisibility(View.GONE);
                        LoginFragment.this.hasShortBanner = false;
                        LoginFragment.this.updateLabels();
                    }
                }
            } else {
                binding.defaultLogoGreetLayout.tellUsLL.setVisibility(View.GONE);
                binding.defaultLogoGreetLayout.tellus.setVisibility(View.GONE);
                if (LoginFragment.this.biometricLoginAvailable) {
                    LoginFragment.this.disclaimerTextView.setVisibility(View.GONE);
                    LoginFragment.this.hasShortBanner = false;
                    LoginFragment.this.updateLabels();
                }
            }
        } else {
            if (LoginFragment.this.viewModel.isTellUsEnabled()) {
                // Outside Odyssey a flag other than "Y", or tell-us being off, leaves the tell-us
                // views as they are.
                if (LoginFragment.this.staffIndFlag != null && LoginFragment.this.staffIndFlag.equals("Y")) {
                    // The prompt is hidden only when biometric login is available and its link is
                    // visible.
                    if (LoginFragment.this.biometricLoginAvailable && binding.defaultLoginBody.fingerprintLoginLink.getVisibility() == View.VISIBLE) {
                        binding.tellus.setVisibility(View.GONE);
                    } else {

                        double screenInches = LoginFragment.this.getScreenSizeInches();
                        // Below 4.5 inches title and subtitle share one line; larger screens use
                        // the button. In both cases they are joined with a single space.
                        if (screenInches < 4.5) {
                            binding.tellus.setVisibility(View.VISIBLE);
                            binding.tellusRel.setVisibility(View.GONE);
                            binding.tellusSingleLine.setVisibility(View.VISIBLE);
                            binding.tellusSingleimg.setImageResource(R.drawable.ic_odyssey_this_is_not_you);
                            binding.tellusSingletext.setText(tellUsTitle + " " + tellUsSubtitle);
                            binding.tellus.bringToFront();
                            binding.tellusSingleLine.setOnTouchListener(new SecondTouchListener(LoginFragment.this));
                        } else {
                            binding.tellus.setVisibility(View.VISIBLE);
                            binding.tellusBtn.setVisibility(View.VISIBLE);
                            binding.tellusBtn.setCTAIcon(getResources().getDrawable(R.drawable.ic_odyssey_this_is_not_you));
                            binding.tellusBtn.setCTATitleText(tellUsTitle + " " + tellUsSubtitle);
                            binding.tellus.bringToFront();
                            binding.tellusBtn.setOnTouchListener(new ThirdTouchListener(LoginFragment.this));
                        }
                    }
                }
            }
        }
    }

    private void saveCredentialsAndLogin(String username, String password) {
        // Username and password are set on the view model before the login activity is notified
        // and prepareCredentials runs.
        viewModel.username.set(username);
        viewModel.password.set(password);
        LoginFragment.this.notifyLoginActivity();
        viewModel.prepareCredentials();

        analytics.trackLinkWithData("login_default", analyticsEvents.buildLinkData(false));
    }

    private void startDelayedLogin() {
        // The bottom navigation is made visible only once per fragment instance; the clear is
        // still scheduled on every call, 1000 ms later.
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            navigator.setBottomNavVisible(true);
        }
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler();

        Runnable delayToClearNavigation = () -> clearNavigationFlag();

        handler.postDelayed(delayToClearNavigation, 1000);
    }

    private void loginWithCardAuth(String deviceId) {
        // extras must already be non-null; the flag is written before the sheet is shown.
        extras.putBoolean("cardAuthenticationRequired", true);
        showOdysseyLoginSheet(deviceId);
    }

    /**
     * Static helpers that let code outside this class read or act on private state of a given
     * fragment.
     */
    static boolean getFcoPending(LoginFragment fragment) {
        return fragment.isFcoPending;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show up here.
     */
    static void setAccountList(LoginFragment fragment, ArrayList list) {
        fragment.accountList = list;
    }

    static void proceedAfterLogin(LoginFragment fragment) {
        fragment.reportFcoDownloadSuccess();
    }

    private void showOtpDialog() {
        otpDialog = OtpGeneratorAlertDialog.newInstance();
        // Uses the activity's fragment manager, not the child one, so getActivity() must be
        // non-null here.
        otpDialog.setContentView(getActivity().getSupportFragmentManager(), getContext());
        otpDialog.setWindowStyleAnimation(R.style.dialogAnimation);
        otpDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        otpDialog.setCancelable(true);
        otpDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void notifyLoginActivity() {
        // Does nothing unless the host is a LoginActivity.
        if (LoginFragment.this.getActivity() != null && LoginFragment.this.getActivity() instanceof LoginActivity) {
            ((LoginActivity) LoginFragment.this.getActivity()).notifyLoginComplete();
        }
    }

    private void handleInitObserverResult(Boolean isBiometricReady) {
        // The identity flag is cleared before either path; a migrated user goes straight on,
        // others start the education journey.
        LoginFragment.this.saveIdentityFlag(false);
        if (viewModel.isBiometricMigrated()) {
            LoginFragment.this.onNextClicked();
        } else {
            LoginFragment.this.initiateEduJourney(viewModel.fingerprintEnabled);
        }
    }

    private void handleMigrationResult(Boolean migrationStarted) {
        // migrationStarted is unboxed here, so a null value throws instead of falling through to
        // the later branches.
        if (migrationStarted) {
            // This branch runs only when migrationStarted is true, so the stored value is always
            // "migrationStarted".
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", migrationStarted ? "migrationStarted" : "migrationEnd").commit();
            LoginFragment.this.saveIdentityFlag(true);
            LoginFragment.this.onNextClicked();
        } else if (LoginFragment.this.isOfferEligible()) {
            LoginFragment.this.viewModel.getMigrationLive().p(Boolean.FALSE);
        } else if (viewModel.isBiometricEventActive() && LoginFragment.this.viewModel.getModalityMap() != null && LoginFragment.this.viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {
            // This branch is reached only when migrationStarted is false, so the stored value is
            // always "migrationEnd".
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", migrationStarted ? "migrationStarted" : "migrationEnd").commit();
            LoginFragment.this.saveIdentityFlag(true);
            LoginFragment.this.onNextClicked();
        } else {
            LoginFragment.this.initiateEduJourney(viewModel.fingerprintEnabled);
        }
    }

    private void openPrivacyPolicyPdf(String str) {
        // Nothing opens when privacyContent is null or empty. Every string is read from the
        // PrivacyPolicy100 entry, which must then be present.
        if(LoginFragment.this.viewModel.privacyContent != null && !LoginFragment.this.viewModel.privacyContent.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("header", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
            bundle.putString("progress", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
            bundle.putString("fileDownloadSuccessToast", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
            bundle.putString("fileDownloadErrToast", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
            bundle.putString("downloadSpeedbumpHeader", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            bundle.putString("downloadSpeedbumpText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            bundle.putString("downloadSpeedbumpOKText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
            bundle.putString("downloadSpeedbumpCancelText", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
            bundle.putString("deniedTitle", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
            bundle.putString("deniedMessage", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
            bundle.putString("deniedCancel", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
            bundle.putString("deniedSettings", LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));

            // A missing filename value is appended as the text "null" by string concatenation.
            String uri = "https://mobile.bank.example/m63/assets/pdf/" + LoginFragment.this.viewModel.privacyContent.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            bundle.putBoolean("forM63", false);
            bundle.putString("uri", uri);
            bundle.putBoolean("isNPS", false);
            bundle.putBoolean("hideFooter", true);

            // The PDF is added over R.id.container rather than replacing it, and put on the back
            // stack so Back removes it; with no fragment manager nothing opens.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
                transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    /**
     * Records the login, stores the user id and token, then picks the next step from the pre-login
     * state and lastSessionId.
     */
    private void onLoginSuccess(LoginActivity.LoginSuccessState successState) {
        Logger.debug("Login Success");
        // The session watcher is reset only for a fresh login, not for a resumed or silent one.
        if(!LoginFragment.this.viewModel.isResumedLogin() && !LoginFragment.this.viewModel.isSilentLogin()) {
            LoginFragment.this.getBaseActivity().sessionWatcher.invalidate();
        }

        //Saving login flow type
        keyValueStore.storeItem("LOGIN_FLOW", "Password_Login").commit();
        if (odysseyConfig.isOdysseyEnabled()) {
            analyticsTracker.setEnabled(true);
            analytics.trackStateWithData("Log in",analyticsEvents.buildStateData("success"));
        }
        // fuipLoginNow acts as a one-shot flag and is cleared at the first successful login after
        // it was set.
        if (sharedPreferences.getBoolean("fuipLoginNow", false)) {
            SharedPreferences.Editor edit_data = sharedPreferences.edit();
            edit_data.putBoolean("fuipLoginNow", false);
            edit_data.apply();
        }

        // The paired user id is stored only when no active user id is known yet, so a later
        // success in the same fragment keeps the first id.
        if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
            // The edit text is read even when Odyssey is on, so userIdEditText must be set in both
            // modes; the Odyssey username then replaces the value.
            LoginFragment.this.activeUserId = LoginFragment.this.userIdEditText.getText().toString();
            if (odysseyConfig.isOdysseyEnabled()) {
                LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
            }
            viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
        }

        // Recomputed on every success; the card-only flow runs only when that flow is also
        // enabled.
        isCardHolder = (successState == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);

        if (isCardHolder && viewModel.isCardOnlyFlowEnabled()) {
            handleCardOnlyCustomer();
        }

        // lastDisclaimer is decrypted before it is stored as the fingerprint token; when it is
        // null no token is written.
        if (lastDisclaimer!=null) {
            LoginFragment.this.viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(String.valueOf(lastDisclaimer)));

        }

        dismissDialog();
        // In the pre-login flow the method returns here, so none of the lastSessionId handling
        // below runs and no sheet is dismissed.
        if (isPreLoginFlowActive()) {
            if (LoginFragment.this.viewModel.isActivationPending() && LoginFragment.this.viewModel.isBiometricReady()) {
                LoginFragment.this.viewModel.setAuthInProgress(true);
                LoginFragment.this.viewModel.clearCvvVerification();
            } else {
                navigator.setSwipeEnabled(isCardHolder);
            }
            return;
        }

        // Nothing below runs when lastSessionId is null. Branch order matters: offer eligibility
        // wins over the auth-select state, which wins over the session flag, and only then is
        // lastSessionId matched as a string, each match ignoring case.
        if (lastSessionId != null ) {
            if (LoginFragment.this.isOfferEligible()) {
                LoginFragment.this.viewModel.getLoginSuccessLive().p(loginResponse);
            } else if (LoginFragment.this.viewModel.getAuthSelectLiveData().getValue() != null && LoginFragment.this.viewModel.getAuthSelectLiveData().getValue()) {
                if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
                    LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
                    viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
                    LoginFragment.this.viewModel.getLoginState().observe(LoginFragment.this.getViewLifecycleOwner(), new LoadingStateObserver(LoginFragment.this));
                    LoginFragment.this.viewModel.prepareLogin();
                } else {
                    Logger.debug("TestL--qrScanLoginTouchIDStateChange--" + LoginFragment.this.cvvRequired);
                    // Automatic authentication is turned on only when a CVV is required and a
                    // disclaimer value is present.
                    if (LoginFragment.this.cvvRequired && LoginFragment.this.lastDisclaimer != null) {
                        LoginFragment.this.autoAuthEnabled = true;
                    }
                }
                LoginFragment.this.viewModel.getResetUnlockLive().p(loginResponse);
            } else if (LoginFragment.this.isSessionFlagSet()) {
                if (TextUtils.isEmpty(LoginFragment.this.activeUserId)) {
                    LoginFragment.this.activeUserId = LoginFragment.this.viewModel.username.get();
                    viewModel.storePairedUserIdAndCheck(LoginFragment.this.activeUserId, LoginFragment.this.getContext(), false, false);
                }
                LoginFragment.this.viewModel.prepareLogin();
                LoginFragment.this.viewModel.getLoginState().observe(LoginFragment.this.getViewLifecycleOwner(), new RetryStateObserver(LoginFragment.this));
                // The concurrent-login case is handled here as well as in the string chain below;
                // only this path also posts TRUE to the concurrent-login live data.
                if (LoginFragment.this.lastSessionId.equalsIgnoreCase("CONCURRENTLOGINERROR")) {
                    LoginFragment.this.viewModel.getConcurrentLoginLive().p(Boolean.TRUE);
                    showConcurrentLoginError(false);
                } else {
                    LoginFragment.this.viewModel.getUserIdErrorLive().p(Boolean.TRUE);
                }
            } else {
                if (lastSessionId.equalsIgnoreCase("enhancedTouchidMigration")) {
                    showFlashVerifyDialog();
                } else if (lastSessionId.equalsIgnoreCase("TidActivated")) {
                    handleStateChange("StateChnage");
                } else if (lastSessionId.equalsIgnoreCase("termsAndConditions")) {
                    navigateToOnboarding();
                } else if (lastSessionId.equalsIgnoreCase("tempPasswordReset")) {
                    handlePasswordReset(false);
                } else if (lastSessionId.equalsIgnoreCase("corePasswordExpired")) {
                    handlePasswordReset(true);
                } else if (lastSessionId.equalsIgnoreCase("CONCURRENTLOGINERROR")) {
                    showConcurrentLoginError(false);
                } else if (LoginFragment.this.viewModel.isHkFcoFlow()) {
                    reportFcoDownloadSuccess();
                    viewModel.saveFcoFlow(false);
                    handleFlowCompletion("HKFCOLoginFlow");
                } else if (isAngbaoEnabled) {
                    // With Angbao enabled, an active biometric event or a matching DP device id
                    // completes the HKJetcoQR flow; otherwise the ordinary login flow starts.
                    if (viewModel.isBiometricEventActive() || isDpDeviceIdMatch(loginResponse)) {
                        setTidMigrationFlag();
                        handleFlowCompletion("HKJetcoQR");
                    } else {
                        startLoginFlow();
                    }
                } else if (ixteNexRules != null && IxteNexRules.DD_PAYID_CORE.getValue().equals(ixteNexRules.getValue())) {
                    handleFlowCompletion("payID");
                }else if (checkCvvVerification()) {
                    handleFlowCompletion("flashCVVVerificationNTB");
                } else {
                    startLoginFlow();
                }
                // The sheets are dismissed only when the final branch is taken; odysseyLoginSheet
                // is also cleared, while fcoBottomSheet keeps its reference.
                if (odysseyLoginSheet != null) {
                    odysseyLoginSheet.dismiss();
                    odysseyLoginSheet = null;
                }
                if (fcoBottomSheet != null) {
                    fcoBottomSheet.dismiss();
                }
            }
        }
    }

    /**
     * Turns each announcement into a banner entry, shows the banner, then hides it after the
     * banner duration.
     */
    private void showAnnouncementBanner(CitiNotificationBanner citiNotificationBanner, AnnouncementResponseModel announcementResponseModel) {
        final List<Announcement> announcements = announcementResponseModel.getAnnouncements();
        final ArrayList<CitiNotificationModel> citiNotificationModelList = new ArrayList<>();
        // A null or empty announcement list leaves the banner untouched; announcementResponseModel
        // itself must be non-null.
        if (announcements != null && announcements.size() > 0) {
            for (Announcement announcement : announcements){
                citiNotificationModelList.add(new CitiNotificationModel(announcement.getAnnouncement().getTitle(),
                        announcement.getAnnouncement().getBody(),
                        "",
                        ContextCompat.getDrawable(LoginFragment.this.getContext(), R.drawable.background_rounded_error),
                        (int) TimeUnit.MILLISECONDS.toSeconds(viewModel.getBannerDuration())));
            }
            notifyLoginActivity();
            citiNotificationBanner.setDataList(citiNotificationModelList);
            citiNotificationBanner.setVisibility(View.VISIBLE);
            bringViewToFront(citiNotificationBanner);
            Handler handler = new Handler();

            // The hide is posted after the full getBannerDuration in milliseconds, but each model
            // gets the duration cut to whole seconds, so 4500 ms passes 4 to the model while the
            // banner stays up for 4.5 s.
            handler.postDelayed(this::updateAnnouncementVisibility, viewModel.getBannerDuration());
        }
    }

}
