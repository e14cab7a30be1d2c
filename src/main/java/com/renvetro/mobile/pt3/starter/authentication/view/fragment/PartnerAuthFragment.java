/*
 * Runs a partner authorization screen opened from a deep link. It shows localized consent texts,
 * signs the user in if needed, gets an authorization code from the partner backend or from a
 * consent web page, and hands that code back through a redirect URI. newInstance supplies state,
 * client_id and redirect_uri, while the other deep-link values travel through the session settings
 * map and are read in onCreateView before onActivityCreated wires every observer. Users with a
 * ready session call loadPartnerAuth at once; others first sign in through a fingerprint flow or a
 * password dialog that drive the LoginFragment's view model. After that, the view model's
 * auth-response, consent, auth-code and error streams drive validation, the WebView, the redirect
 * and the localized error sheets, and each failure is also sent to analytics.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.zennovia.RoundedBorderSpan;

import app.bridge.StorageSession;

import app.mfa.MfaService;

import common.LiveEvent;

import app.auth.fingerprint.FingerprintAuthenticator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPartnerAuthBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthConsentData;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.DomainCommonConfig;

import app.login3.LoginNavigationControllerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import analytics.PartnerAuthAnalytics;

import app.device2.PreferenceUtils;

import app.logging2.Logger2;

import app.api.ServiceApi;

import app.timer.CountdownTimer;

import app.interdiction.ApiService2;

import app.analytics2.AnalyticsTracker;

import app.view.ContentScreen;

import auth.api.SessionState;

import navigation.DashboardNavigator;

import codec.TextCodec;

import digest.HashFunctions;

/**
 * The flow's values live only in instance fields, not in the fragment's arguments Bundle, so
 * newInstance has to fill them. The pre-login path needs the LoginFragment passed there, because
 * it reuses that fragment's view model, login flags, user id and activity.
 */
@SuppressLint("ValidFragment")
public class PartnerAuthFragment extends BaseBindingFragment<PartnerAuthViewModel, FragmentPartnerAuthBinding> {

    /**
     * Used only by getViewModel, together with this fragment, to obtain the PartnerAuthViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Reached only from enterVisitorMode, which clears its session and resets it when a pre-login
     * run is dropped back to visitor state.
     */
    @Inject
    ServiceApi visitorFlow;
    /**
     * Cancelled in enterVisitorMode. Despite its name, the only call on it in this class is
     * cancel.
     */
    @Inject
    CountdownTimer analyticsTracker;
    /**
     * Cleared with clearAll in enterVisitorMode.
     */
    @Inject
    ApiService2 userStateHelper;
    /**
     * Its clearSession is called when the user confirms leaving in the exit confirmation sheet.
     */
    @Inject
    MfaService loginNavigator;
    /**
     * Its progress is hidden in onDestroyView, so no indicator outlives the screen.
     */
    @Inject
    ContentScreen mainNavigator;
    /**
     * Its getSecureToken must return exactly "yes" before promptFingerprintOrPassword tries the
     * fingerprint path; any other value leads to the password dialog.
     */
    @Inject
    FingerprintAuthenticator appSettings;
    /**
     * Receives every analytics call here: the landing page, the consent step, the redirect and
     * each tracked error.
     */
    @Inject
    AnalyticsTracker eventLogger;
    @Inject
    PartnerAuthService partnerAuthService;
    /**
     * Supplies the attempt-based message for users who may not log in, and the message text for a
     * stripped password error code.
     */
    @Inject
    ErrorHandler errorHandler;
    /**
     * isReady decides whether the user counts as a customer. Its settings map carries the
     * deep-link values between this screen and the code that stored them.
     */
    @Inject
    StorageSession sessionManager;
    /**
     * When enabled, it is given the active user id before eligibility is checked, and its attempt
     * count picks the ineligibility message.
     */
    @Inject
    SessionState coprFlowHelper;

    /**
     * Marker placed in front of the terms header inside the disclaimer. indexOf finds it again to
     * place the clickable span, and its first three characters get the rounded border.
     */
    private final String pdfPrefix = "PDF ";
    private final String linkTncPlaceholder = "{Link_TNC}";
    private final String appNamePlaceholder = "{consumerAppName}";
    /**
     * Static, so it is shared by every instance. It is true from onCreateView until onDestroyView,
     * and DomainCommonConfig.isPartnerAuthFlow follows it.
     */
    public static boolean isPartnerAuthActive;
    public ArrayList<String> values = new ArrayList<>();
    /**
     * Gate for the header close icon. prepareConsent sets it to false and resetConsent sets it
     * back to true; while it is false, tapping the icon does nothing.
     */
    private boolean showExitConfirm = true;
    /**
     * Set when a touch-id error is a delete-token error. The next closing of the error sheet
     * consumes it and reopens the password dialog instead of closing the screen.
     */
    private boolean retryPassword = false;
    /**
     * Snapshot of sessionManager.isReady taken once in setupObservers. A login finished inside
     * this screen leaves it false, so the later observers still call enterVisitorMode to drop that
     * temporary session.
     */
    private boolean isCustomer;
    /**
     * When true, closing the error sheet only calls onPrepareUi and keeps the screen open; nothing
     * in this class sets it to true.
     */
    private boolean dismissToHome = false;
    /**
     * Remembers that onPause hid a showing error sheet, so onResume knows to bring it back.
     */
    private boolean errorSheetHiddenOnPause = false;

    /**
     * Filled in onCreateView with String.valueOf, so a missing settings key becomes the
     * four-letter text "null", not a null reference; the same holds for the next two fields.
     */
    private String consumerAppName;
    private String partnerOrgName;
    private String deepLinkRedirectUri;
    /**
     * Set only when the settings map holds a challenge code. It is hashed with the auth code in
     * handleRedirect.
     */
    private String challengeCode;
    /**
     * The "PartnerAuth_100" section of allTexts; screen labels and per-org keys are looked up in
     * it.
     */
    private ObservableMap<String, String> partnerAuthTexts;
    /**
     * The "PartnerAuth_900" section. It stays null until the texts load, and the error helpers
     * that check it show nothing until then.
     */
    private ObservableMap<String, String> errorTexts;
    /**
     * Receives every password-login error code except the one handled in place, for code outside
     * this class through getErrorEvent.
     */
    private LiveEvent<String> loginErrorEvent = new LiveEvent<>();
    /**
     * Set to true when an authorization attempt finishes, on the error paths as well as on
     * success, and exposed through getSuccessEvent.
     */
    private LiveEvent<Boolean> loginSuccessEvent = new LiveEvent<>();

    private FragmentPartnerAuthBinding binding;
    /**
     * Created on first use and reused, so each new error replaces the content of the same sheet.
     */
    private CitiBottomSheet errorSheet;
    private CitiBottomSheet confirmSheet;
    private PartnerAuthViewModel partnerViewModel;
    private LoginFragment loginFragment;
    private LoginFragmentViewModel loginViewModel;
    /**
     * Created once by showPasswordDialog and reused after that; closeFragment dismisses it and
     * sets it back to null.
     */
    private PartnerAuthPasswordFragment passwordDialog;
    private WebView webView;
    /**
     * Created lazily in loadConsentPage; destroyWebView clears it along with webView.
     */
    private PartnerAuthWebViewClient webViewClient;
    /**
     * Partner JWT from a successful auth response, or "" when the response has none. It is passed
     * on to validateAuthorization.
     */
    private String jwtToken;
    /**
     * state and clientId come from newInstance. state goes into the redirect query, and clientId
     * goes to the validation, auth-code and consent-header calls.
     */
    private String state;
    private String clientId;
    /**
     * Private "citiLaunch" preferences. promptFingerprintOrPassword reads a stored tag from it.
     */
    private SharedPreferences launchPrefs;
    /**
     * All text sections keyed by screen id. applyPartnerAuthTexts sets it, and the password dialog
     * and exit sheet read their own sections from it.
     */
    private ObservableMap<String, ObservableMap<String, String>> allTexts;

    private void initView() {

    }


    private String redirectUri;

    public PartnerAuthFragment() {

    }

    /**
     * extras must not be null, since its getters are called directly; a missing key leaves the
     * matching field null.
     */
    public static PartnerAuthFragment newInstance(LoginFragment loginFragment, Bundle extras) {
        PartnerAuthFragment fragment = new PartnerAuthFragment();
        fragment.loginFragment = loginFragment;
        fragment.state = extras.getString("state");
        fragment.clientId = extras.getString("client_id");
        fragment.redirectUri = extras.getString("redirect_uri");

        return fragment;
    }


    /**
     * Expects binding from onCreateView and partnerViewModel from getViewModel. It registers the
     * text listener, takes the customer snapshot, wires both buttons, picks the pre-login
     * observers when needed, and then subscribes to the view model's result streams.
     */
    private void setupObservers() {

        // Texts are applied only when this event reports true, so the labels stay as laid out
        // until the content has loaded.
        partnerViewModel.getTermsAccepted().observe(this, contentLoaded -> {
            if (contentLoaded) {
                applyPartnerAuthTexts();
            }
        });

        launchPrefs = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);

        // Taken before the button listeners and the branch below, both of which read it.
        isCustomer = sessionManager.isReady();

        Logger2.debug("AppLinkTest --- mSessionManager.isCustomer() --" + isCustomer);

        // With showExitConfirm false the tap is ignored. Otherwise the sheet's yes action destroys
        // the WebView and closes the screen, and "no" only closes the sheet.
        binding.aastockAuthHeader.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showExitConfirm) {
                    showConfirmSheet(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            destroyWebView();
                            closeFragment();

                        }
                    }, null, "");
                }
            }
        });

        // Saves state and client id into the settings before either branch, so the values are
        // there whichever flow follows.
        binding.aastockAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sessionManager.getSettings().put("partnerAuthDeepLinkState", state);
                sessionManager.getSettings().put("partnerAuthDeepLinkClientId", clientId);
                // Check if customer is logged in and trigger appropriate flow
                if (isCustomer) {
                    // In this class onPrepareUi is called when loading starts and onSessionStart
                    // when it stops, as the getIsLoading observer pairs them.
                    getBaseActivity().onPrepareUi();
                    partnerViewModel.loadPartnerAuth();
                } else {
                    //Copr changes
                    if (coprFlowHelper.isEnabled()) {
                        // Hands the active user id over before the eligibility check, so
                        // getAttempts below refers to this user.
                        coprFlowHelper.setValue(loginFragment.activeUserId);
                    }
                    // An ineligible user gets an attempt-based message, but only once the error
                    // texts have loaded; otherwise the tap does nothing.
                    if (!loginFragment.isUserEligibleToLogin()) {
                        if (errorTexts != null) {
                            showErrorSheet(
                                    "",
                                    errorHandler.getCOPRFlowErrorMessage(coprFlowHelper.getAttempts()),
                                    "", errorTexts.get("Btn_Close"));
                        }
                    } else {
                        // An eligible pre-login user goes to the fingerprint-or-password choice.
                        promptFingerprintOrPassword();
                    }
                }
            }
        });

        if (isCustomer) {
            setupLoggedInView();
        } else {
            setupPreLoginObservers();
        }

        // Listen for partner auth token and authorize result
        partnerViewModel.getErrorMessage().observe(this, status -> {
            // Loading stops for every status. "Error" finishes the attempt and shows the 401
            // validation texts, "MfaSkip" only finishes it, and any other status ends after the
            // visitor-mode step.
            getBaseActivity().onSessionStart();
            if (!isCustomer) {
                enterVisitorMode();
            }
            if (status.equals("Error")) {
                loginSuccessEvent.setValue(true);
                showHttpError(401);
            } else if (status.equals("MfaSkip")) {
                loginSuccessEvent.setValue(true);
            }
        });

        // Success needs both errorCode "0000" and status "success". Anything else stops loading
        // and maps the code to an error sheet.
        partnerViewModel.getAuthResponse().observe(this, response -> {
            if (!isCustomer) {
                enterVisitorMode();
            }
            if (!TextUtils.isEmpty(response.getErrorCode()) && !TextUtils.isEmpty(response.getStatus()) &&
                    "0000".equals(response.getErrorCode()) && "success".equals(response.getStatus())) {
                loginSuccessEvent.setValue(true);
                jwtToken = response.getPartnerAuthJWTToken() != null ? response.getPartnerAuthJWTToken() : "";

                // These three values were stored in the settings map by the deep-link handling and
                // are sent unchanged with the validation request.
                String bizToken = (String) sessionManager.getSettings().get("partnerAuthDeepLinkBizToken");
                String countryCode = (String) sessionManager.getSettings().get("partnerAuthDeepLinkCountryCode");
                String businessCode = (String) sessionManager.getSettings().get("partnerAuthDeepLinkBusinessCode");

                getBaseActivity().onPrepareUi();
                // Starts loading and asks the view model to validate the JWT. The result comes
                // back through the consent, status-code or auth-code streams.
                partnerViewModel.validateAuthorization("https://gateway.example/gcb/api/mobile/authCode/oauth2/jwt/authorize", countryCode, businessCode, "MBK", jwtToken, bizToken, clientId);
            } else {
                getBaseActivity().onSessionStart();
                loginSuccessEvent.setValue(true);
                // Concatenating with "" turns a null error code into "null", which falls through
                // to the generic branch of showErrorByCode.
                String errorCode = "" + response.getErrorCode();
                showErrorByCode(errorCode);
            }
        });

        // Null consent data only stops loading. When PISP is enabled the role decides the path;
        // otherwise the consent page always opens in the WebView.
        partnerViewModel.getConsentData().observe(this, consentData -> {
            getBaseActivity().onSessionStart();
            if (consentData == null) {
                return;
            }

            if (partnerViewModel.isPispEnabled()) {
                handleConsentData(consentData);
            } else {
                loadConsentPage(consentData);
            }
        });

        // Stream of numeric result codes; each one stops loading and is shown through the
        // validation error texts.
        partnerViewModel.getStatusCode().observe(this, resultCode -> {
            getBaseActivity().onSessionStart();
            showHttpError(resultCode);
        });

        partnerViewModel.getAuthCode().observe(this, this::handleAuthCode);
    }

    /**
     * Builds the redirect as if the WebView had navigated to it, so handleRedirect applies the
     * same checks and the same launch. With redirect URI R, code abc and state s1 the result is
     * R?code=abc&state=s1. An empty code shows the generic error.
     */
    private void handleAuthCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            handleRedirect(Uri.parse(deepLinkRedirectUri + "?code=" + code + "&state=" + state));
        } else {
            showGenericError();
        }
    }

    private void setupLoggedInView() {

    }

    /**
     * Without a LoginFragment no login observers are registered and loginViewModel stays null.
     * Partner-auth mode switched on here is switched off again in onDestroyView.
     */
    private void setupPreLoginObservers() {
        if (loginFragment == null) {
            return;
        }

        loginViewModel = loginFragment.getViewModel();
        loginViewModel.getPartnerAuthMode().setValue(true);

        // Only starts the loading indicator; it is stopped through getIsLoading, the dismiss event
        // or an error sheet.
        loginViewModel.getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showSpinner) {
                if (showSpinner) {
                    getBaseActivity().onPrepareUi();
                }
            }
        });


        // The static isShowing flag keeps a second login request from stacking another dialog.
        // This class only sets the flag; it never clears it.
        loginViewModel.getDoLogin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isDoLogin) {
                if (isDoLogin && !PartnerAuthPasswordFragment.isShowing) {
                    showPasswordDialog();
                    PartnerAuthPasswordFragment.isShowing = true;
                }
            }
        });

        // A successful in-screen login continues the same way as a logged-in tap: loading the
        // partner authorization.
        loginViewModel.getLoginSuccess().observe(this, showStatus -> {
            if (showStatus) {
                partnerViewModel.loadPartnerAuth();
            }
        });

        // Null or false is ignored; true closes the password dialog and stops loading.
        loginViewModel.getDismissPasswordDialog().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }
                    if (getBaseActivity() != null) {
                        getBaseActivity().onSessionStart();
                    }
                }
            }
        });

        // Maps true to onPrepareUi and false to onSessionStart, and ignores null.
        loginViewModel.getIsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    if (getBaseActivity() != null) {
                        if (aBoolean) {
                            getBaseActivity().onPrepareUi();
                        } else {
                            getBaseActivity().onSessionStart();
                        }
                    }
                }
            }
        });

        loginViewModel.getMfaSkip().observe(this, isMFASkip -> {
            if (isMFASkip) {
                Logger2.debug(" AppLinkTest --PreLogin mfa skip--");
            }
        });

        loginViewModel.getPartnerAuthPasswordEvent().observe(this, show -> {
            if (show) {
                showPasswordDialog();
            }
        });

        // Every password login error goes through one handler, which decides between an in-place
        // sheet and the error event.
        loginViewModel.getPasswordLoginError().observe(this, resultCode -> {
            handlePasswordLoginError(resultCode);

        });

        // A delete-token error sets retryPassword before the sheet appears, so closing the sheet
        // reopens the password dialog. The sheet needs the error texts to be loaded.
        loginViewModel.getTouchIdError().observe(this, touchIdErrorCode -> {
            getBaseActivity().onSessionStart();
            Logger2.debug(" AppLinkTest --touchid errorcode--" + touchIdErrorCode.getCode());
            if (loginFragment.isDeleteTokenError(touchIdErrorCode.getCode())) {
                retryPassword = true;
            }

            if (errorTexts != null) {
                showErrorSheet(touchIdErrorCode.getTitle(), touchIdErrorCode.getContent(), "", errorTexts.get("Btn_Close"));

            }
        });

    }

    /**
     * Tries fingerprint login only if all of these hold: biometrics are available, no CVV is
     * required, an active user id exists, and the secure token is "yes". Every other case opens
     * the password dialog.
     */
    private void promptFingerprintOrPassword() {
        loginFragment.biometricEnabled = loginViewModel.isBiometricAvailable(getActivity());

        if (loginFragment.biometricEnabled && !loginFragment.cvvRequired) {
            FingerprintDBHelper fingerprintDBHelper = new FingerprintDBHelper(getContext());
            if (!loginFragment.activeUserId.isEmpty()) {
                if ("yes".equals(appSettings.getSecureToken(getContext()))) {
                    // Number of fingerprint tokens stored on the device; a positive count with no
                    // tag means the migration path.
                    int count = fingerprintDBHelper.checkAndroidFPToken();
                    String TAG_KEY = "d034cac1253c4850843c7cbabbef169g";
                    // Reads a stored tag, with "" as the default. Its presence tells the current
                    // biometric path apart from the migration path.
                    String Tag = PreferenceUtils.getString(launchPrefs, TAG_KEY, "");

                    // A biometric token plus a stored tag means an already migrated user:
                    // migration is stored as "false" and the flags passed are false, true, false.
                    if (loginFragment.biometricToken != null && !TextUtils.isEmpty(loginFragment.biometricToken) && !Tag.isEmpty()) {
                        loginViewModel.storeFingerprintMigration("false");
                        loginFragment.applyLoginFlags(false, true, false);
                    } else if (count > 0 && Tag.isEmpty()) {
                        loginViewModel.storeFingerprintMigration("true");
                        loginFragment.applyLoginFlags(true, true, false);
                    } else {
                        showPasswordDialog();
                    }
                } else {
                    showPasswordDialog();
                }
            } else {
                showPasswordDialog();
            }
        } else {
            showPasswordDialog();
        }
    }

    /**
     * A null code is turned into "" first. Only "EOS00_SOPW001" is shown here, after the dialog
     * closes; every other code goes to loginErrorEvent. Each code except "REC00_15508" is tracked
     * after its prefix is removed, so "EOS00_SOPW001" is looked up as "SOPW001".
     */
    private void handlePasswordLoginError(String resultCode) {
        Logger2.debug("AppLinkTest-- getpasswordLoginError--resultCode--" + resultCode);
        resultCode = resultCode == null ? "" : resultCode;
        if ("EOS00_SOPW001".equals(resultCode)) {

            if (passwordDialog != null) {
                passwordDialog.dismiss();
            }

            if (errorTexts != null) {
                showErrorSheet("", loginFragment.getLocalizedString(resultCode), "", errorTexts.get("Btn_Close"));
            }

        } else {
            loginErrorEvent.setValue(resultCode);
        }

        if (!"REC00_15508".equals(resultCode)) {
            trackError(errorHandler.getErrorMessage(stripPrefix(resultCode)));
        }

    }

    /**
     * Does nothing until the view model's content map exists. After that it takes the error and
     * screen sections and fills the header, the two descriptions, the disclaimer and the button;
     * each text whose key is missing leaves its view unchanged.
     */
    private void applyPartnerAuthTexts() {
        ObservableMap<String, ObservableMap<String, String>> texts = partnerViewModel.content;

        if (texts == null) {
            return;
        }
        allTexts = texts;

        errorTexts = allTexts.get("PartnerAuth_900");
        partnerAuthTexts = allTexts.get("PartnerAuth_100");

        if (partnerAuthTexts != null) {
            // Set header text (this remains static as it's not partner-specific)
            String headerText = partnerAuthTexts.get("Hdr_PartnerAuth_100");
            if (headerText != null) {
                binding.aastockBodyHeader.setText(headerText);
            }
            // An org name containing "test" in any letter case is replaced with a fixed org name,
            // so the keys below are those of that org.
            if (partnerOrgName.toLowerCase().contains("test"))
                partnerOrgName = "HKGCGAASTOCK";
            // Build dynamic keys based on the partner org name
            String desc1Key = "Txt_" + partnerOrgName + "_Desc1";
            // Keys are built from the org name: for org X they are Txt_X_Desc1, Txt_X_Desc2 and
            // Disc_X.
            String desc2Key = "Txt_" + partnerOrgName + "_Desc2";
            String buttonText = partnerAuthTexts.get("Btn_Authorize");
            String disclaimerKey = "Disc_" + partnerOrgName;

            // Update UI with available data
            // Set first description
            String desc1 = partnerAuthTexts.get(desc1Key);
            if (desc1 != null) {
                // Replace {consumerAppName} placeholder with actual app name
                desc1 = desc1.replace(appNamePlaceholder, consumerAppName);
                binding.aastockTvContent.setText(desc1);
            }

            // Set second description
            String desc2 = partnerAuthTexts.get(desc2Key);
            if (desc2 != null) {
                // Replace {consumerAppName} placeholder with actual app name
                desc2 = desc2.replace(appNamePlaceholder, consumerAppName);
                binding.aastockTvDescribe.setText(desc2);
            }


            // Set disclaimer text
            String disclaimer = partnerAuthTexts.get(disclaimerKey);
            if (disclaimer != null) {
                try {
                    // tncText is "PDF " followed by the terms header, or just "PDF " when the
                    // header is missing. Both branches below put tncText into the disclaimer, so
                    // the indexOf that follows never returns -1.
                    String tncText = partnerAuthTexts.get("Hdr_PartnerAuthTNC") == null ? pdfPrefix : pdfPrefix + (String) partnerAuthTexts.get("Hdr_PartnerAuthTNC");
                    // Replace {consumerAppName} placeholder with actual app name in disclaimer
                    disclaimer = disclaimer.replace(appNamePlaceholder, consumerAppName);
                    // Replace {Link_TNC} placeholder with tncText in disclaimer
                    if (disclaimer.contains(linkTncPlaceholder)) {
                        disclaimer = disclaimer.replace(linkTncPlaceholder, tncText);
                    } else {
                        disclaimer += tncText;
                    }
                    // Takes the first "PDF " in the text. For "Read {Link_TNC}." with header
                    // "Terms", the disclaimer becomes "Read PDF Terms.", index is 5 and the span
                    // covers 5 to 14, which is "PDF Terms".
                    int index = disclaimer.indexOf(pdfPrefix);
                    SpannableString ss = createTermsSpan(disclaimer, index, index + tncText.length());
                    binding.aastockTvTerms.setText(ss);
                    binding.aastockTvTerms.setHighlightColor(getResources().getColor(android.R.color.transparent)); // to disable clickable word has background color
                    // Without this movement method a ClickableSpan in a TextView does not react to
                    // taps.
                    binding.aastockTvTerms.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    // If building the span throws, the disclaimer is still shown as plain text.
                    binding.aastockTvTerms.setText(disclaimer);
                    Logger2.error(e.getLocalizedMessage());
                }
            }

            // Set button text
            if (buttonText != null) {
                binding.aastockAuth.setButtonText(buttonText);
            }
        }
    }

    /**
     * Without an activity no span is added and the text comes back unstyled. Otherwise the
     * start-to-end range becomes a bold, non-underlined link, and its first three characters get a
     * rounded border.
     */
    private SpannableString createTermsSpan(String text, int start, int end) {
        SpannableString ss = new SpannableString(text);

        if (getBaseActivity() != null) {
            int resourceCitiBlue = ContextCompat.getColor(getBaseActivity(), R.color.citi_blue);

            ClickableSpan clickableText = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    //redirect to T&C page
                    String spanUrl = String.format("%s%s", "Link_", partnerOrgName);
                    // The PDF name is read from the key "Link_" plus the org name. A missing key
                    // leaves the tap with no effect.
                    if (partnerAuthTexts != null && partnerAuthTexts.get(spanUrl) != null) {
                        String url = "https://docs.example/m63/assets/pdf/" + partnerAuthTexts.get(spanUrl);

                        Bundle args = new Bundle();
                        args.putString("title", partnerAuthTexts.get("Hdr_PartnerAuthTNC"));
                        args.putString("documentUrl", url);
                        args.putString("documentTitle", partnerAuthTexts.get("Hdr_PartnerAuthTNC"));
                        args.putString("doneButtonText", partnerAuthTexts.get("Btn_done"));
                        args.putBoolean("fromNative", true);

                        BaseNavigationControllerImpl navigationController = getBaseActivity().getNavigationController();
                        // Only the login and dashboard navigation controllers can open the PDF;
                        // with any other controller the tap does nothing.
                        if (navigationController instanceof LoginNavigationControllerImpl) {
                            ((LoginNavigationControllerImpl) navigationController).openPdfUrl(args);
                        } else if (navigationController instanceof DashboardNavigator) {
                            ((DashboardNavigator) navigationController).showPdfUrl(args);
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(resourceCitiBlue);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setUnderlineText(false);
                }
            };

            ss.setSpan(clickableText, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int count = 3; // the "PDF" characters of pdfPrefix are shown as an icon

            // icon has higher boundary, use roundBorder to keep lower boundary
            RoundedBorderSpan roundSpan = new RoundedBorderSpan(getBaseActivity(), resourceCitiBlue);
            ss.setSpan(roundSpan, start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * "101" is returned unchanged. Otherwise everything up to the first underscore is dropped, so
     * "PAERR_0001" becomes "0001" and "A_B_C" becomes "B_C", and a code without an underscore
     * comes back as it is. The argument must not be null.
     */
    private String stripPrefix(String errorCode) {
        if (!errorCode.equals("101")) {
            String[] parts = errorCode.split("_", 2);
            if (parts.length > 1) {
                errorCode = parts[1];
            }
        }
        return errorCode;
    }

    /**
     * Maps backend error codes to header and text keys in errorTexts; the PAERR_4xx and 500 codes
     * use the Auth_ keys. Before the texts load, errorTexts is null and the exception is caught,
     * so no sheet appears and only the exception message is tracked.
     */
    private void showErrorByCode(String resultCode) {
        try {
            // Show error based on the mapped message code
            switch (resultCode) {
                case "PAERR_0001":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_0001"), errorTexts.get("Txt_PAERR_0001"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_0001"));
                    break;

                case "PAERR_0002":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_0002"), errorTexts.get("Txt_PAERR_0002"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_0002"));
                    break;

                case "PAERR_0004":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_0004"), errorTexts.get("Txt_PAERR_0004"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_0004"));
                    break;

                case "PAERR_400":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_Auth_400"), errorTexts.get("Txt_PAERR_Auth_400"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_Auth_400"));
                    break;

                case "PAERR_401":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_Auth_401"), errorTexts.get("Txt_PAERR_Auth_401"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_Auth_401"));
                    break;

                case "PAERR_403":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_Auth_403"), errorTexts.get("Txt_PAERR_Auth_403"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_Auth_403"));
                    break;

                case "PAERR_500":
                    showErrorSheet(errorTexts.get("Hdr_PAERR_Auth_500"), errorTexts.get("Txt_PAERR_Auth_500"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_Auth_500"));
                    break;

                default: // Generic Error
                    showErrorSheet(errorTexts.get("Hdr_PAERR_ERROR"), errorTexts.get("Txt_PAERR_ERROR"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_ERROR"));
                    break;
            }
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
            trackError(e.getMessage());
        }
    }

    /**
     * Role "P" opens the consent page. Role "A" pulls the token that follows "bizToken=", so "
     * bizToken=abc " gives "abc", and asks the view model for an auth code. Any other role, or an
     * empty consent URL, does nothing.
     */
    private void handleConsentData(PartnerAuthConsentData consentData) {
        if (consentData == null || TextUtils.isEmpty(consentData.getConsentUrl())) {
            return;
        }

        String consentUrl = consentData.getConsentUrl();

        if (TextUtils.equals("P", consentData.getRole())) {
            loadConsentPage(consentData);
        } else if (TextUtils.equals("A", consentData.getRole())) {
            String token;
            try {
                token = consentData.getBizToken().split("bizToken=")[1].trim();
            } catch (Exception e) {
                token = "";
                Logger2.error("partnerAuth AISP flow unable to get bizToken");
            }
            partnerViewModel.fetchAuthCode(consentUrl, token, clientId);
        }
    }

    /**
     * Opens the consent URL in the layout's WebView with JavaScript and DOM storage turned on,
     * after replacing the cookies with the biz token cookie for the consent host. It then starts
     * loading and makes the WebView visible.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadConsentPage(PartnerAuthConsentData consentData) {
        getBaseActivity().onSessionStart();
        WebSettings webSettings = (webView = binding.webPartner).getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Proper Cookie setup
        String partnerAuthUrl = Uri.parse(consentData.getConsentUrl()).getHost();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // CookieManager is shared by every WebView in the app, so this removes the cookies of all
        // sites, not only the partner host.
        cookieManager.removeAllCookies(null);
        cookieManager.removeSessionCookies(null);
        cookieManager.setCookie(partnerAuthUrl, consentData.getBizToken());
        // Flush writes the cookie change to storage before the page load starts.
        cookieManager.flush();

        if (webViewClient == null) {
            webViewClient = new PartnerAuthWebViewClient();
        }
        webView.setWebViewClient(webViewClient);
        // Only PISP with role "P" sends client_id and bizToken as request headers as well as the
        // cookie.
        if (partnerViewModel.isPispEnabled() && TextUtils.equals("P", consentData.getRole())) {
            Map<String, String> headers = new HashMap<>();
            headers.put("client_id", clientId);
            headers.put("bizToken", consentData.getBizToken());
            webView.loadUrl(consentData.getConsentUrl(), headers);
        } else {
            webView.loadUrl(consentData.getConsentUrl());
        }
        getBaseActivity().onPrepareUi();
        webView.setVisibility(View.VISIBLE);
        // Records the consent step; the landing page was recorded in onCreateView.
        eventLogger.trackLinkWithData(PartnerAuthAnalytics.grantAccessPageName, PartnerAuthAnalytics.getInstance().buildStepTwoMap());
    }

    /**
     * Returns true when the URL was handled here, so the WebView does not load it, and false to
     * let loading go on. A URL under the redirect URI that carries both code and state is handed
     * to an external app; the listed gateway, cancel and error-redirect forms close the WebView
     * and show an error sheet.
     */
    private boolean handleRedirect(Uri url) {
        String authCode = url.getQueryParameter("code");
        String authState = url.getQueryParameter("state");
        String error = url.getQueryParameter("error");
        String statusCode = url.getQueryParameter("statusCode");

        String currentUrl = url.toString();

        if (deepLinkRedirectUri != null && currentUrl.startsWith(deepLinkRedirectUri) && (authCode != null) && (authState != null)) {
            eventLogger.trackStateWithData(PartnerAuthAnalytics.authoriseLabel, PartnerAuthAnalytics.getInstance().buildGrantAccessMap(PartnerAuthAnalytics.grantAccessPageName));
            try {
                String verifierCodeStaticTxt = "00000";
                // Appends a hash of challengeCode, the fixed text "00000" and the auth code,
                // encoded by TextCodec. If this throws, the -200 error sheet is shown, but the
                // redirect below still goes ahead without the extra parameter.
                currentUrl += "&convertedChallengeCode=" + new String(TextCodec.encode(HashFunctions.hash(challengeCode + verifierCodeStaticTxt + authCode)));

            } catch (Exception e) {
                showHttpError(-200);
            }

            // NEW_TASK lets the activity context start the receiving app in its own task. The
            // intent is started only when some app resolves it, but the WebView and the screen
            // close either way.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (getBaseActivity() != null) {
                getBaseActivity().onSessionStart();
                if (browserIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                    startActivity(browserIntent);
                }
                destroyWebView();
                closeFragment();
                // Clears the stored challenge code, so a later run does not reuse it.
                sessionManager.getSettings().put("partnerAuthDeepLinkChallengeCode", "");
            }
            return true;
        } else if (
                (currentUrl.startsWith("https://gateway.example/gcb/api") && (error != null) && (statusCode != null)) ||
                        (currentUrl.startsWith("https://gateway.example/gcb/api") && ("access_denied".equals(error)) && (authState != null)) ||
                        currentUrl.endsWith("/authCode/oauth2/consentCancel") ||
                        currentUrl.endsWith("/authCode/oauth2/error-redirect") ||
                        currentUrl.startsWith(deepLinkRedirectUri) && (error != null) && (authState != null)
        ) {
            //Show custom error message to user and Redirect back to previous screen.
            try {
                destroyWebView();

                if (errorTexts != null) {
                    getBaseActivity().onSessionStart();
                    // Error plus statusCode shows the generic texts; every other error form, such
                    // as a consent cancel, shows the PAERR_0005 texts.
                    if (error != null && statusCode != null) {
                        showErrorSheet(errorTexts.get("Hdr_PAERR_ERROR"), errorTexts.get("Txt_PAERR_ERROR"), "", errorTexts.get("Btn_Close"));
                        trackError(errorTexts.get("Txt_PAERR_ERROR"));
                    } else {
                        showErrorSheet(errorTexts.get("Hdr_PAERR_0005"), errorTexts.get("Txt_PAERR_0005"), "", errorTexts.get("Btn_Close"));
                        trackError(errorTexts.get("Txt_PAERR_0005"));
                    }
                } else {
                    showGenericError();
                }
            } catch (Exception e) {
                showGenericError();
            }
            return true;
        }
        return false;
    }

    /**
     * The dialog is created only once, so its texts are taken from allTexts at that moment; if the
     * texts load later, that dialog is left without them. Request code 272 ties its results to
     * onActivityResult, and it is shown on the LoginFragment's activity.
     */
    private void showPasswordDialog() {
        if (passwordDialog == null) {
            // Create new instance
            passwordDialog = PartnerAuthPasswordFragment.newInstance(loginFragment);
            passwordDialog.setTargetFragment(this, 272);

            if (allTexts != null && allTexts.get("PartnerAuth_200") != null) {
                ObservableMap<String, String> dialogTexts = allTexts.get("PartnerAuth_200");
                passwordDialog.setContentMap(dialogTexts);
            }
        }

        passwordDialog.show(loginFragment.getActivity().getSupportFragmentManager(), "password_dialog");

    }

    /**
     * Does nothing for customers. For a pre-login run it switches the session back to "VISITOR"
     * and clears the helper, timer and visitor-flow state, so the login made on this screen does
     * not stay active.
     */
    private void enterVisitorMode() {
        if (isCustomer) {
            return;
        }
        sessionManager.select("VISITOR");

        userStateHelper.clearAll();

        analyticsTracker.cancel();
        visitorFlow.clearSession();
        visitorFlow.reset();

        // Reads loginViewModel, which is set only in setupPreLoginObservers.
        loginViewModel.setLoggedIn(false);

    }

    /**
     * Maps HTTP-style codes, plus -200 for a failed challenge-code hash, to the VAL_ error texts.
     * If errorTexts is missing, the exception goes to showGenericError, which also needs those
     * texts.
     */
    private void showHttpError(int resultCode) {
        try {
            switch (resultCode) {
                case -200:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_VAL_0006"), errorTexts.get("Txt_PAERR_VAL_0006"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_VAL_0006"));

                    break;
                case 403:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_VAL_403"), errorTexts.get("Txt_PAERR_VAL_403"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_VAL_403"));
                    break;
                case 500:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_VAL_500"), errorTexts.get("Txt_PAERR_VAL_500"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_VAL_500"));
                    break;
                case 400:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_VAL_400"), errorTexts.get("Txt_PAERR_VAL_400"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_VAL_400"));
                    break;
                case 401:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_VAL_401"), errorTexts.get("Txt_PAERR_VAL_401"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_VAL_401"));
                    break;
                default:
                    showErrorSheet(errorTexts.get("Hdr_PAERR_ERROR"), errorTexts.get("Txt_PAERR_ERROR"), "", errorTexts.get("Btn_Close"));
                    trackError(errorTexts.get("Txt_PAERR_ERROR"));
                    break;

            }
        } catch (Exception e) {
            showGenericError();
            trackError(e.getMessage());
        }
    }

    /**
     * Stops loading, then shows the sheet so that it can be closed only by its button, which runs
     * onErrorSheetDismissed. The empty secondary text passed by every caller leaves only the
     * dismiss label.
     */
    private void showErrorSheet(String headerText, String messageText, String secondaryText, String dismissLabel) {
        getBaseActivity().onSessionStart();
        if (errorSheet == null) {
            errorSheet = new CitiBottomSheet(getContext());
        }

        errorSheet.createBottomSheet("QUESTION", headerText, messageText, 2131231983, secondaryText, dismissLabel);
        errorSheet.show();
        errorSheet.setCancelable(false);
        errorSheet.setCanceledOnTouchOutside(false);

        errorSheet.setSecondaryButtonClickListener(this::onErrorSheetDismissed);
    }

    /**
     * Acts only while the sheet is showing. A pending retry reopens the password dialog, the home
     * flag keeps the screen open, and otherwise the WebView is destroyed and the screen closes.
     */
    private void onErrorSheetDismissed(View v) {
        if (errorSheet != null && errorSheet.isShowing()) {
            errorSheet.dismiss();

            if (retryPassword) {
                retryPassword = false;
                showPasswordDialog();

            } else if (dismissToHome) {
                getBaseActivity().onPrepareUi();
            } else {
                destroyWebView();
                closeFragment();

            }
        }
    }

    /**
     * Also keeps the view model in partnerViewModel. binding.setViewModel and every observer read
     * that field, so this call has to come before them.
     */
    @Override
    protected PartnerAuthViewModel getViewModel() {
        partnerViewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(PartnerAuthViewModel.class);

        return partnerViewModel;
    }

    /**
     * Runs after onCreateView, so binding and the deep-link values are ready when the observers
     * are wired.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setupObservers();
    }

    /**
     * Reads the app name, org name, redirect URI and challenge code from the session settings,
     * raises both partner-auth flags, and records the landing page as pre-login or post-login.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partner_auth, container, false);
        binding.setViewModel(partnerViewModel);

        consumerAppName = String.valueOf(sessionManager.getSettings().get("partnerAuthDeepLinkAppname"));
        partnerOrgName = String.valueOf(sessionManager.getSettings().get("partnerAuthDeepLinkOrgName"));
        deepLinkRedirectUri = String.valueOf(sessionManager.getSettings().get("partnerAuthDeepLinkRedirectUri"));

        Object challengeCodeObj = sessionManager.getSettings().get("partnerAuthDeepLinkChallengeCode");
        if (challengeCodeObj != null) {
            challengeCode = String.valueOf(challengeCodeObj);
        }


        isPartnerAuthActive = true;
        DomainCommonConfig.isPartnerAuthFlow = true;

        eventLogger.trackLinkWithData(PartnerAuthAnalytics.landingPageName, PartnerAuthAnalytics.getInstance().buildContentPageMap(sessionManager.isReady() ? "post-login" : "pre-login"));

        return binding.getRoot();
    }

    /**
     * Lowers both flags and hides progress. A pre-login run also turns partner-auth mode off on
     * the login view model.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPartnerAuthActive = false;
        DomainCommonConfig.isPartnerAuthFlow = false;
        mainNavigator.hideProgress();
        if (!isCustomer && loginViewModel != null) {
            loginViewModel.getPartnerAuthMode().setValue(false);
        }
    }

    /**
     * Routes every main-frame navigation through handleRedirect and ties page loading to the
     * loading indicator; it also logs errors and requests.
     */
    private class PartnerAuthWebViewClient extends WebViewClient {

        /**
         * The request-based overload below is the one that checks redirects; this one lets the
         * WebView load every URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

            Uri url = request.getUrl();
            // The query may carry the authorization code, so it is left out of the log
            Logger2.debug("shouldOverrideUrlLoading   request--------------------" + url.buildUpon().clearQuery().build());
            // When handleRedirect returns true the navigation is consumed; otherwise the base
            // class decides.
            boolean shouldRedirect = handleRedirect(url);
            return shouldRedirect || super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        /**
         * Only main-frame failures stop loading and show the generic error; failures of
         * sub-resources are only logged.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);

            if (request.isForMainFrame()) {
                if (getBaseActivity() != null) {
                    getBaseActivity().onSessionStart();
                }
                showGenericError();
            }
            Logger2.debug("AppLinkTest -- webview load error " + error.getDescription());
        }

        /**
         * Logs the error, then leaves it to the base class, whose default is to cancel the load.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            Logger2.debug("AppLinkTest -- webview load error " + error.toString());
            super.onReceivedSslError(webView, handler, error);
        }


        /**
         * Each page start turns the indicator on and each finish below turns it off, so redirects
         * inside the consent page keep it in step.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getBaseActivity() != null) {
                getBaseActivity().onPrepareUi();
            }
            Logger2.debug("onPageStarted--------------------" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getBaseActivity() != null) {
                getBaseActivity().onSessionStart();
            }
            Logger2.debug("onPageFinished--------------------" + url);

        }

        /**
         * Logs each request and lets the WebView fetch it normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Logger2.debug("shouldInterceptRequest--------------------" + request.getUrl());
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Closes the password dialog first and forgets it. It then removes this fragment; because
     * commit is asynchronous, the fragment may still be listed right after it, in which case the
     * back stack is popped as well. A dashboard host shows its bottom navigation again, and any
     * exception is only logged.
     */
    public void closeFragment() {
        try {
            if (passwordDialog != null) {
                passwordDialog.dismiss();
                passwordDialog = null;
            }
            FragmentManager fragmentManager = this.getBaseActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(this).commit();
            if (fragmentManager.getFragments().contains(this)) {
                fragmentManager.popBackStack();
            }

            if (getBaseActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) getBaseActivity()).showBottomNavigationView();
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Returns at once when there is no WebView. The WebView is stopped, cleared and detached from
     * its parent before destroy, and both fields are set to null so a second call does nothing.
     */
    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webViewClient = null;
            webView = null;
        } catch (Exception e) {
        }

    }

    /**
     * Texts come from the "PartnerAuth_500" section. A null messageText uses that section's
     * template with the app name filled in; any other value is shown as given. If the section is
     * missing, the exception leads to showGenericError.
     */
    public void showConfirmSheet(View.OnClickListener yesClickListener, View.OnClickListener cancelClickListener, String messageText) {
        getBaseActivity().onSessionStart();

        ObservableMap<String, String> progressTexts = allTexts != null ? allTexts.get("PartnerAuth_500") : null;

        if (confirmSheet == null) {
            confirmSheet = new CitiBottomSheet(getContext());
        }

        try {
            String message;
            if (messageText == null) {
                message = ((String) progressTexts.get("Txt_PartnerAuth_500")).replace(appNamePlaceholder, consumerAppName);
            } else {
                message = messageText;
            }

            confirmSheet.createBottomSheet("QUESTION", (String) progressTexts.get("Hdr_PartnerAuth_500"), message, 2131231983, (String) progressTexts.get("Lbl_Yes"), (String) progressTexts.get("Lbl_No"));
            confirmSheet.show();
            confirmSheet.setCancelable(false);
            confirmSheet.setCanceledOnTouchOutside(false);

            // Yes closes the confirm sheet, the password dialog and the error sheet, clears the
            // login session, returns a pre-login user to visitor mode, and only then runs the
            // caller's yes action.
            confirmSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmSheet != null && confirmSheet.isShowing()) {
                        confirmSheet.dismiss();
                    }
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }
                    if (errorSheet != null && errorSheet.isShowing()) {
                        errorSheet.dismiss();
                    }
                    loginNavigator.clearSession();
                    if (!isCustomer) {
                        enterVisitorMode();
                    }
                    if (yesClickListener != null) {
                        yesClickListener.onClick(v);
                    }

                }
            });

            // No only closes the sheet and runs the caller's cancel action, if there is one.
            confirmSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmSheet != null && confirmSheet.isShowing()) {
                        confirmSheet.dismiss();
                    }
                    if (cancelClickListener != null) {
                        cancelClickListener.onClick(v);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.debug(e.getLocalizedMessage());
            showGenericError();
        }


    }

    /**
     * Shows nothing until the error texts have loaded.
     */
    private void showGenericError() {
        if (errorTexts != null) {
            showErrorSheet(errorTexts.get("Hdr_PAERR_ERROR"), errorTexts.get("Txt_PAERR_ERROR"), "", errorTexts.get("Btn_Close"));
        }
    }

    /**
     * Sends the message under the authorise-error label, tied to the landing page.
     */
    public void trackError(String errorMsg) {
        eventLogger.trackStateWithData(PartnerAuthAnalytics.authoriseErrorLabel, PartnerAuthAnalytics.getInstance().buildAuthoriseErrorMap(errorMsg, PartnerAuthAnalytics.landingPageName));
    }

    /**
     * Handles only request code 272 from the password dialog. "cancelled" closes the dialog,
     * "initError" shows the generic error, and "forgot" pops the login screen off the back stack
     * and marks a version event. A result without data cannot be handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 272:
                if (data.hasExtra("cancelled")) {
                    if (passwordDialog != null) {
                        passwordDialog.dismiss();
                    }
                } else if (data.hasExtra("initError")) {
                    showGenericError();
                } else if (data.hasExtra("forgot")) {
                    Logger2.debug("--onActivityResult --forgot received--");
                    // Pop back loginfragment from back stack
                    loginFragment.getActivity().getSupportFragmentManager().popBackStack();
                    loginViewModel.markVersionEvent();

                }
                break;
        }
    }

    /**
     * Closes the dialog but keeps the instance, so the next showPasswordDialog reuses it.
     */
    public void dismissPasswordDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    public LiveEvent<String> getErrorEvent() {
        return loginErrorEvent;
    }

    public LiveEvent<Boolean> getSuccessEvent() {
        return loginSuccessEvent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide keeps the sheet and its content alive, so onResume can show it again; dismiss would
        // end it.
        if (errorSheet != null && errorSheet.isShowing()) {
            errorSheet.hide();
            errorSheetHiddenOnPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared on every resume, so the sheet comes back only after a pause that
        // actually hid it.
        if (errorSheet != null && errorSheetHiddenOnPause) {
            errorSheet.show();
        }
        errorSheetHiddenOnPause = false;

    }



    /**
     * While the screen is shown, the status bar is translucent with the navy background colour.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.citi_navy_solid_background), false);

    }

    /**
     * On exit, the status bar colour returns to the theme's colorPrimaryDark.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimaryDark), true);

    }

    /** Readies the screen for the consent question a partner deep link asks: no exit confirmation meanwhile. */
    public void prepareConsent() {
        // The header close icon checks this flag, so a tap on it does nothing until resetConsent.
        showExitConfirm = false;
    }

    /** Closes what the consent question left open: the password dialog and the error sheet. */
    public void dismissConsentDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if (errorSheet != null && errorSheet.isShowing()) {
            errorSheet.dismiss();
        }
    }

    /** Back to the first state: the exit confirmation shows again and no password retry is pending. */
    public void resetConsent() {
        showExitConfirm = true;
        // With retryPassword cleared, the next closing of the error sheet takes the home or close
        // branch instead of reopening the password dialog.
        retryPassword = false;
    }
}
