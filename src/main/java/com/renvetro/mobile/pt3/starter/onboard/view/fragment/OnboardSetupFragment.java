/*
 * Runs the onboarding screen that offers the enrollments the view model reports as pending
 * (fingerprint, push notifications, mobile token) and walks the user through them in a chain.
 * onCreateView binds the layout and obtains the view model. onActivityCreated then reads the
 * arguments, requests content, shows the pending rows and registers observers. Get Started runs
 * startOnboardingFlow, which leads to a fingerprint step, then enrollNotificationsOrNavigate for
 * push consent, and finally navigateNext. Most progress arrives as LiveData callbacks, and the
 * onboardingFlowActive flag tells them whether an enrollment restart is under way or the chain
 * should move on.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import app.onboarding2.OnboardingViewModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.auth.api.AuthSessionState;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import analytics.perf.TransmitErrorUtils;
import rules.RulesManager;
import app.servicing.ServicingEventRepository;
import auth.api.SessionState;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardSetupBinding;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationEnrollmentStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The biometric-skip and education dialogs it creates get this fragment as their listener, so
 * their buttons come back here as onContinue, onCancel, onRetry, onDismiss2 or onComplete2.
 */
public class OnboardSetupFragment extends
		BaseBindingFragment<OnboardingViewModel, FragmentOnboardSetupBinding>
		implements ContinueCancelListener, SecureActionListener {
	/**
	 * These flags are static, so the values set in initViews are shared by every instance of the
	 * fragment. They decide which steps startLoginActivityFlow, enrollNotificationsOrNavigate and
	 * navigateNext take.
	 */
	private static boolean androidFpEnabled;
	private static boolean notificationEnabled;
	private static boolean mobileTokenEnabled;
	/**
	 * Holds the device token received in onEnrollmentTokenReceived. onInitSuccess copies it into
	 * the init response before push enrollment, so it must be set before that result arrives.
	 */
	private String enrollmentToken = "";
	/**
	 * Comes from the "UserIdPaired" argument and defaults to "". It is used as the key for the
	 * saved fingerprint user, passed to enrollFingerprint, put in place of "<<user-id>>" in the
	 * MRC header and shown on the card activation sheet.
	 */
	private String pairedUserId;
	private EduIntroBottomSheetDialog enrollmentEducationDialog;
	private BiometricSkipBottomSheetDialog biometricSkipDialog;
	private boolean isCardHolder;
	@Inject
	ErrorHandler errorHandler;
	private String fingerprintToken = "";
	private String zurichPrompt;
	private String zurichTitle;
	private String zurichDesc;

	/**
	 * The popup opens only when this argument is true and the view model also reports MRC content
	 * as available.
	 */
	private boolean mrcPopupEnabled;
	private boolean isCreditCard;
	private String loginDrawerScreenFlow,closeLabel, successLabel, userIdLabel;
	@Inject
	@Named("FRAGMENT")
	ViewModelProvider.Factory viewModelFactory;
	@Inject
	LoginNavigationControllerImpl navigator;
	@Inject
	FingerprintAuthenticator activityStatusChecker;
	@Inject
	AnalyticsTracker analytics;
	@Inject
	PreLoginQuaviTroHelper analyticsParamsBuilder;
	@Inject
	StorageSession sessionStore;
	@Inject
	IKeyValueStore keyValueStore;
	@Inject
	RulesManager featureRuleStore;
	@Inject
	IdentityServiceApi appSettings;
	@Inject
	SessionState sessionManager;
	@Inject
	AppFlowPerfLogger perfLogger;
	@Inject ServicingEventRepository deviceCapabilities;
	@Inject
	ErrorDialogUtil errorDialogUtil;
	@Inject
	AuthSessionState loginStateChecker;
	/**
	 * True while an enrollment restart started from this screen is in progress. The migration,
	 * lock and flow-check callbacks only continue to the notification step when it is false, and
	 * some of them reset it afterwards.
	 */
	private boolean onboardingFlowActive = false;
	private FragmentOnboardSetupBinding binding;
	private OnboardingViewModel viewModel;
	private Bundle arguments;
	private CitiFullScreenLoader loader;
	private TextView fingerprintDescView;
	private TextView notificationsDescView;
	private TextView cmtDescView;
	private TextView notificationsDisclaimerView;
	/**
	 * Debounce flags for the learn-more link and the terms link. Each is set on an accepted tap
	 * and cleared by a delayed Handler post.
	 */
	private boolean learnMoreDebounced = false;
	private boolean tncDebounced = false;

	public static OnboardSetupFragment newInstance() {
		return new OnboardSetupFragment();
	}

	@Override
	protected OnboardingViewModel getViewModel() {
		// Assigning the field here is a side effect of the call. Because onCreateView calls this
		// method, viewModel is non-null by the time onActivityCreated and the observers use it.
		return viewModel = ViewModelProviders.of(this, viewModelFactory).get(OnboardingViewModel.class);
	}

	@Override
	public void onRetry() {
		// When the login state checker is enabled and re-enrollment is required, the screen-lock
		// anti-phishing sheet with a continue button is shown instead of retrying. Otherwise
		// enrollment restarts with the flow marked active.
		if (loginStateChecker.isEnabled() && appSettings.isReEnrollRequired()) {
			showAntiPhishingSheet(true);
		} else {
			viewModel.fetchErrorContent();
			onboardingFlowActive = true;
			binding.getstartedButton.setLoading(true);
			// Marks the single-pass origin as "onboarding". onOnboardingStatusChanged checks for
			// this marker to treat the next status signal as part of this restart.
			if (getActivity() instanceof BaseActivity) {
				((BaseActivity) getActivity()).setSinglePassPassedBy("onboarding");
			}
			viewModel.startEnrollment();
		}
	}

	@Override
	public void onDismiss2() {
		// Same as onRetry, except that the "onboarding" pass-by marker is set only during the card
		// activation flow.
		if (loginStateChecker.isEnabled() && appSettings.isReEnrollRequired()) {
			showAntiPhishingSheet(true);
		} else {
			viewModel.fetchErrorContent();
			onboardingFlowActive = true;
			binding.getstartedButton.setLoading(true);
			if (appSettings.isCardActivationFlow() && (getActivity() instanceof BaseActivity)) {
				((BaseActivity) getActivity()).setSinglePassPassedBy("onboarding");
			}
			viewModel.startEnrollment();
		}
	}

	@Override
	public void onComplete2() {
		// The education dialog is closed first. The force-logout anti-phishing sheet (no continue
		// button) follows only when a screen lock is required.
		if (enrollmentEducationDialog != null) {
			enrollmentEducationDialog.dismiss();
		}
		if(appSettings.isScreenLockRequired()) {
			showAntiPhishingSheet(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any argument that is missing keeps its default. If the bundle itself is null, every one
		// of these fields stays unset.
		arguments = getArguments();
		if (arguments != null) {
			pairedUserId = arguments.getString("UserIdPaired", "");
			isCardHolder = arguments.getBoolean("IsCardHolder");
			loginDrawerScreenFlow = arguments.getString("LoginDrawerScreenFlow", "");
			closeLabel =  arguments.getString("close", "");
			successLabel = arguments.getString("success", "");
			userIdLabel =  arguments.getString("userIDLabel", "");
			mrcPopupEnabled = arguments.getBoolean("mrcPopup", false);
			// The Zurich texts are read only when the feature rule is on. Otherwise they stay null
			// and isCreditCard stays false, which also keeps showCardActivationSheet from binding
			// them.
			if( RuleUtils.isFeatureRuleEnable("isPreloginCardActivationZurichEntryEnabled", featureRuleStore)) {
				zurichPrompt = arguments.getString("zurichPrompt", "");
	            zurichTitle = arguments.getString("zurichTitle", "");
	            zurichDesc = arguments.getString("zurichDesc", "");
	            isCreditCard = arguments.getBoolean("isCreditCard");

	        }
		}

		// Content is requested before initViews registers its observers. LiveData hands the latest
		// value to an observer when it registers, so content that arrives early is not lost.
		viewModel.fetchErrorContent();
		viewModel.fetchPreloginContent();
		initViews();
		// The card activation success sheet opens right away only when the screen was reached from
		// the registration flow value.
		if(loginDrawerScreenFlow.equals("UserRegisteration")){
			showCardActivationSheet();
		}
		// Observers and click handlers are wired only after the views exist, because they touch
		// binding views and the loader.
		setupObservers();
		analytics.trackLinkWithData("onboard_setup", null);

		// An empty string is written under "newusercheck". The call is subscribed to without
		// waiting for a result.
		keyValueStore.storeItem("newusercheck", "").subscribe();

	}

	@Override
	public void onCancel() {
		// Cancelling leaves the fingerprint step. The user state is refreshed, the flow is marked
		// inactive and the chain moves on to push consent or navigation.
		viewModel.refreshUserState();
		onboardingFlowActive = false;
		enrollNotificationsOrNavigate();
	}

	@Override
	public void onContinue() {
		viewModel.startAuthentication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The binding is created here and kept in a field. Every later view access goes through
		// it, so nothing may touch it before this runs.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_setup, container, false);
		binding.setViewmodel(getViewModel());
		return binding.getRoot();
	}

	@Override
	protected void setStatusBarColorWhenEnter() {
		super.setStatusBarColorWhenEnter();
		setLightStatusBar(getResources().getColor(R.color.white));
	}

	public void showCancelBiometricPopup(){
		biometricSkipDialog = new BiometricSkipBottomSheetDialog(getActivity(),  viewModel.preloginContent.get("Biometricskip_200"),this);
		biometricSkipDialog.setCancelable(false);
		biometricSkipDialog.show();

	}
	private void initViews() {
		// getView() is non-null here only because onCreateView has already returned the binding
		// root. The loader is made clickable so it takes taps while it is showing.
		loader = getView().findViewById(R.id.gr_fullscreen_loading);
		loader.setClickable(true);
		// These pending states are read once, here. Later changes in the view model do not update
		// the static flags or the row visibility.
		androidFpEnabled = viewModel.isPendingFingerprintEnrolment();
		notificationEnabled = viewModel.isPendingPushNotificationEnrolment();
		mobileTokenEnabled = viewModel.isPendingMobileTokenEnrolment();
		binding.itemAndroidFp.setVisibility(androidFpEnabled ? View.VISIBLE : View.GONE);
		// The notification row needs a pending enrollment and servicing to be disabled.
		// enrollNotificationsOrNavigate uses the same condition, so the row shows exactly when the
		// push step will run.
		binding.itemNotification.setVisibility(notificationEnabled && !deviceCapabilities.isServicingEnabled()? View.VISIBLE: View.GONE);
		binding.itemMobileToken.setVisibility(mobileTokenEnabled ? View.VISIBLE : View.GONE);
		fingerprintDescView = binding.txtAndroidfpDesc;
		notificationsDescView = binding.txtNotificationsDesc;
		cmtDescView = binding.txtCmtDesc;
		notificationsDisclaimerView = binding.txtNotificationsDisclaimer;

		viewModel.getOnboardingContent().observe(this, new Observer<OnboardingViewModel.OnboardingContent>() {
			@Override
			public void onChanged(OnboardingViewModel.OnboardingContent onboardingContent) {
				if(onboardingContent != null) {
					binding.txtCmt.setText(onboardingContent.cmtText);
					binding.txtNotifications.setText(onboardingContent.notificationsText);
					binding.tvOnboardingTitle.setText(onboardingContent.title);
					binding.txtAndroidfp.setText(onboardingContent.fingerprintText);
					binding.onboardingLearnMoreLink.setText(onboardingContent.learnMoreText);
					binding.getstartedButton.setText(onboardingContent.primaryButton);
					binding.onBoardDesc.setText(onboardingContent.description);

					// With accessibility on, the root announces the title, the description becomes
					// focusable and both buttons get the role text from "Onboarding_710".
					if(mAccessibilityManager.isEnabled()){
						binding.rootLayout.setContentDescription(onboardingContent.title);
						binding.onBoardDesc.setFocusable(true);
						AccessibilityManager.addAccessInfoRoleDesc(binding.onboardingLearnMoreLink, viewModel.contentMap.get("Onboarding_710").get("Txt_Button"));
                        AccessibilityManager.addAccessInfoRoleDesc(binding.getstartedButton,viewModel.contentMap.get("Onboarding_710").get("Txt_Button"));
						binding.txtCmt.setContentDescription(onboardingContent.voiceOverText);
					}
				}
			}
		});
		viewModel.getOnboarding800Content().observe(this, new Observer<OnboardingViewModel.Onboarding800Content>() {
			@Override
			public void onChanged(OnboardingViewModel.Onboarding800Content onboarding800Content) {
				// Empty defaults mean that null content fails the check below, so the description
				// views keep their layout visibility.
				String fpdesc = "", notificationDesc = "", cmtDesc = "", pnDisclaimerText = "";
				if(null != onboarding800Content)
				{
					fpdesc = onboarding800Content.desc1;
					notificationDesc = onboarding800Content.desc2;
					cmtDesc = onboarding800Content.desc3;
					pnDisclaimerText = onboarding800Content.desc4;
				}
				// All three step descriptions must be present before any of them is shown. When
				// they are shown, the learn-more link is hidden.
				if(!TextUtils.isEmpty(fpdesc) && !TextUtils.isEmpty(notificationDesc) && !TextUtils.isEmpty(cmtDesc)) {
					fingerprintDescView.setVisibility(View.VISIBLE);
					fingerprintDescView.setText(fpdesc);
					notificationsDescView.setVisibility(View.VISIBLE);
					notificationsDescView.setText(notificationDesc);
					cmtDescView.setVisibility(View.VISIBLE);
					cmtDescView.setText(cmtDesc);
					binding.onboardingLearnMoreLink.setVisibility(View.GONE);
				}
				// The push disclaimer needs both the "isPNMandatePermissionPopup" rule and
				// non-empty text. In every other case it is hidden, including when content is
				// null.
				if(RuleUtils.isFeatureRuleEnable("isPNMandatePermissionPopup", featureRuleStore) && !TextUtils.isEmpty(pnDisclaimerText)) {
					notificationsDisclaimerView.setText(pnDisclaimerText);
					notificationsDisclaimerView.setVisibility(View.VISIBLE);
				} else {
					notificationsDisclaimerView.setVisibility(View.GONE);
				}
			}
		});
		// Records that onboarding was shown. This happens each time the views are initialized.
		viewModel.setUserSeenOnBoarding("true");
        if(viewModel.isMrcPopupAvailable() && mrcPopupEnabled ){
			showMrcPopup();
		}

        // The onboarding status comes from the hosting activity's view model, not this fragment's
        // view model, so getBaseActivity() must return a live activity here.
        getBaseActivity().getViewModel8().getOnboardingStatusSignal().observe(this, this::onOnboardingStatusChanged);
		viewModel.getPreloginLoaded().observe(this, this::onEmbargoCheck);
		viewModel.getApplicationErrorSignal().observe(this,this::onOldDeviceAuthError);
		// Each time error content loads, another observer is added to the access-blocked error.
		// That observer only reports NGA errors once error content has arrived.
		viewModel.getErrorContentLoaded().observe(this, this::observeNgaError);
	}

	/**
	 * Used on the fingerprint path. A non-empty token saves the paired user, clears the pending
	 * flag and records analytics. An empty token skips those steps, and the chain moves to
	 * notifications either way.
	 */
	private void onFingerprintResult(String token) {
		if (!TextUtils.isEmpty(token)) {
			saveFingerprintUser(pairedUserId);
			viewModel.setPendingFingerprintEnrolment(false);
			analytics.trackStateWithData("Onboard Fingerprint Enrolled",
					this.analyticsParamsBuilder.buildAnalyticsParams(false, "Touch ID"));
		}

		enrollNotificationsOrNavigate();
	}

	private void onFingerprintCancelled(Boolean b) {
		showCancelBiometricPopup();
	}

	/**
	 * Same as onFingerprintResult, except that the token is also decrypted with
	 * RSAPlugin.decryptAesData and stored through the view model.
	 */
	private void onFingerprintTokenReceived(String token) {
		fingerprintToken = token;
		if (!TextUtils.isEmpty(token)) {
			saveFingerprintUser(pairedUserId);
			viewModel.storeFingerprintToken(RSAPlugin.decryptAesData(token));
			viewModel.setPendingFingerprintEnrolment(false);
			analytics.trackStateWithData("Onboard Fingerprint Enrolled",
					this.analyticsParamsBuilder.buildAnalyticsParams(false, "Touch ID"));
		}

		enrollNotificationsOrNavigate();
	}

	/**
	 * Receives the activity's fingerprint consent. On true, the token observer is registered
	 * before enrollFingerprint starts so that the result reaches onFingerprintTokenReceived. On
	 * false, the chain goes straight to push consent.
	 */
	private void onEnrollFingerprintRequested(Boolean signal) {
		if (signal) {
			loader.showTransparentLoading();
			binding.getstartedButton.setLoading(true);
			viewModel.getTouchIdToken().observe(this, this::onFingerprintTokenReceived);
			TransmitErrorUtils.logLegacyUriError(perfLogger, "/GMP/TID/flow.action", "OnboardSetupFragment.java", "enrollFingerprint");
			viewModel.enrollFingerprint(1, pairedUserId);
			loader.showTransparentLoading();
			binding.getstartedButton.setLoading(true);
		} else {
			enrollNotificationsOrNavigate();
		}

	}

	/**
	 * An empty token skips push setup and navigates on. Otherwise the account is verified when
	 * servicing is available, or the push init request starts.
	 */
	private void onEnrollmentTokenReceived(String token) {
		enrollmentToken = token;
		if (!TextUtils.isEmpty(token)) {
			if(deviceCapabilities.isServicingAvailable()){
				viewModel.verifyAccount(enrollmentToken);
			} else {
				viewModel.initPushNotification(enrollmentToken);
			}
		} else {
			navigateNext();
		}

	}

	/**
	 * Receives push consent from the activity. Consent starts the device token request, and a
	 * refusal goes straight to the next screen.
	 */
	private void onNotificationEnrollRequested(Boolean signal) {
		if (signal) {
			loader.showTransparentLoading();
			binding.getstartedButton.setLoading(true);
			viewModel.getDeviceToken().observe(this, this::onEnrollmentTokenReceived);
		} else {
			navigateNext();
		}

	}

	/**
	 * A true status continues onboarding, and a false status ends the wait. If the "onboarding"
	 * marker was recorded, the flow counts as a restart and enrollment starts again. Otherwise the
	 * full flow starts from the beginning.
	 */
	private void onOnboardingStatusChanged(Boolean requested) {
		if (requested) {
			if (getBaseActivity().getViewModel8().getOblavoPassedBy(sessionStore).contains("onboarding")) {
				onboardingFlowActive = true;
			}

			if(!onboardingFlowActive) {
				startOnboardingFlow();
			} else {
				onboardingFlowActive = true;
				binding.getstartedButton.setLoading(true);
				viewModel.startEnrollment();
			}
		} else {
			// A status failure after Get Started was tapped is sent on as a generic error, which
			// onDeviceLockChecked handles. Before that, only the open dialog is closed, with the
			// skip dialog taking precedence, and the spinner stops.
			if (getStartedClicked) {
				viewModel.getGenericErrorSignal().setValue(true);
			} else {
				if (biometricSkipDialog != null) {
					biometricSkipDialog.dismiss();
				} else if (enrollmentEducationDialog != null) {
					enrollmentEducationDialog.dismiss();
				}
				binding.getstartedButton.setLoading(false);
			}
		}
	}

	/**
	 * Runs whenever prelogin content loads. Nothing happens while the flow is blocked.
	 */
	private void onEmbargoCheck(Boolean s){
		if(!appSettings.isFlowBlocked()) {
			// The sheet needs all of these: the user is ready for enrollment, the modality map has
			// no NONE entry, biometrics are enabled, and either the login state checker is off or
			// re-enrollment is required.
			if (viewModel.isReadyForEnrollment() && !viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName()) && viewModel.isBiometricEnabled() &&
					(!loginStateChecker.isEnabled() || appSettings.isReEnrollRequired())) {
				if (appSettings.isNewDeviceEmbargo()) {
					EmbargoNewDeviceBottomSheet embargoNewDeviceBottomSheet = EmbargoNewDeviceBottomSheet.newInstance();
					embargoNewDeviceBottomSheet.show(getChildFragmentManager(), EmbargoNewDeviceBottomSheet.class.getSimpleName());
					// The embargo sheet gets a callback that reports back to this fragment. Both
					// of the callback's outcomes end in onDismiss2.
					embargoNewDeviceBottomSheet.setEmbargoCallback(new EmbargoCallback(this));
				} else {
					showEducationSheet();
				}
			}
		}
	}

	private void onOldDeviceAuthError(ApplicationException applicationException) {
		// Error code "34" resets the session and asks the activity for the login bottom sheet. Any
		// other code sets the control-flow and embargo-education flags and restarts enrollment
		// through onDismiss2.
		if("34".equals(applicationException.getCode())) {
			sessionManager.reset();
			getBaseActivity().showMessage("SHOW_LOGIN_BOTTOM_SHEET", "oldDeviceAuthErrorLogout");
		} else {
			sessionStore.getStore().setValue("CONTROL_FLOW_ID_REQUIRED", true);
			sessionStore.getStore().setValue("embargoEduShow", appSettings.isEmbargoEduShown());
			onDismiss2();
		}
	}

	private void showEducationSheet(){
		Context context = getContext();
		if(context != null && !appSettings.isFlowBlocked()) {
			// The dialog is built only when the session holds a LoginResponse under "ProfileData",
			// because it needs the device-porting status. Without one, nothing is shown.
			Object o = sessionStore.getStore().getValue("ProfileData");
			if(o instanceof LoginResponse) {
				LoginResponse loginResponse = (LoginResponse) o;
				enrollmentEducationDialog = new EduIntroBottomSheetDialog(context,viewModel.preloginContent,this, getReEnrolmentStatus(), loginResponse.isDevicePortingStatus(), RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", featureRuleStore), perfLogger,featureRuleStore);
				enrollmentEducationDialog.setNonCancelable(true);
				enrollmentEducationDialog.show();
			}
		}
	}

	private void onNgaError(NGAErrorCode code) {
		binding.getstartedButton.setLoading(false);
		// When a screen lock is required and there is no session token, the force-logout sheet
		// replaces the mapped error message.
		if (appSettings.isScreenLockRequired() && !viewModel.hasSessionToken()) {
			showAntiPhishingSheet(false);
		} else {
			showErrorSheet(errorHandler.getNgaErrorMessage(code));
		}
	}

	private void observeNgaError(Boolean b) {
		viewModel.getAccessBlockedError().observe(this, this::onNgaError);
	}

	/**
	 * Set on the first Get Started tap and never cleared. After that, a false onboarding status
	 * raises the generic error instead of only closing dialogs.
	 */
	private boolean getStartedClicked = false;

	private void onGetStartedClicked(View v) {
		getStartedClicked = true;
		// The "INITIATE" ID-verification status is stored before the flow starts whenever ID
		// verification or card activation applies.
		if (appSettings.isIdVerificationRequired() || appSettings.isCardActivationFlow()) {
			sessionStore.getStore().setValue("idVerificationStatus", "INITIATE");
		}
		startOnboardingFlow();
	}

	private void bindGetStartedClick() {
		binding.getstartedButton.setOnClickListener(this::onGetStartedClicked);
	}

	private void clearLearnMoreDebounce() {
		learnMoreDebounced = false;
	}

	private void onLearnMoreClicked(View v) {
		// ignore repeated taps until the flag is cleared a second later
		if (!learnMoreDebounced) {
			learnMoreDebounced = true;
			navigator.openOnboardLearnMore();
		}
		// A tap that is ignored still posts its own clear. The clear posted by the accepted tap
		// runs first, so taps are blocked for about one second after the accepted one.
		new Handler().postDelayed(this::clearLearnMoreDebounce, 1000);
	}

	private void bindLearnMoreClick() {
		binding.onboardingLearnMoreLink.setOnClickListener(this::onLearnMoreClicked);
	}

	private void onTncAccessibilityClicked(View v) {
		// With accessibility on, a tap on the whole terms view goes through the view model's terms
		// signal, so it shares the debounce in onTncTriggered.
		viewModel.onTermsClicked();
	}

	private void clearTncDebounce() {
		tncDebounced = false;
	}

	private void onTncTriggered(Boolean b) {
		if (!tncDebounced) {
			tncDebounced = true;
			navigator.openOnboardTerms();
		}
		new Handler().postDelayed(this::clearTncDebounce, 1000);
	}

	private void bindTncLink(TextView tncView, OnboardingViewModel.TermsContent t) {
		String desc = t.description;
		String tncLink = t.tncText;
		if (!TextUtils.isEmpty(tncLink) && desc.contains(tncLink)) {
			// Every period in the description is removed, not only the final one. The link text is
			// removed as well, so the second replace in the next line finds nothing to change.
			final String before = desc.replace(tncLink, "").replace(".", "");
			final String text = before.replace(tncLink, " ") + tncLink;
			tncView.setText(viewModel.createClickableTermsText(text,
					getResources().getDimensionPixelSize(R.dimen.font_size_13),
					getResources().getColor(R.color.light_blue_text),
					before.length(),
					text.length()));
			if (mAccessibilityManager.isEnabled()) {
				AccessibilityManager.addAccessInfoRoleDesc(tncView, viewModel.contentMap.get("Onboarding_710").get("Txt_Button"));
			}
		} else {
			// If the link text is empty or missing from the description, the plain description is
			// shown with nothing clickable.
			tncView.setText(desc);
		}
		// LinkMovementMethod makes the clickable span respond to taps. A transparent highlight
		// hides the selection colour when it is pressed.
		tncView.setMovementMethod(LinkMovementMethod.getInstance());
		tncView.setHighlightColor(Color.TRANSPARENT);
	}

	private void bindTncView() {
		final TextView tncView = binding.onboardingtncLink;
		// The view is cleared first so old text does not show until terms content arrives.
		tncView.setText("");
		if (mAccessibilityManager.isEnabled()) {
			tncView.setOnClickListener(this::onTncAccessibilityClicked);
		}
		viewModel.getTermsClicked().observe(this, this::onTncTriggered);
		viewModel.getTermsContent().observe(this, (t) -> bindTncLink(tncView, t));
	}

	private void requestFingerprintSetupIfNeeded() {
		// Push registration starts only when the view model reports Play Services as available for
		// this activity.
		if (viewModel.isPlayServicesAvailable(getActivity())) {
			viewModel.registerPushNotification(getActivity());
		}
	}

	private void navigateNext() {
		// Chooses the last destination. A pending mobile token leads to the passcode screen, using
		// the arguments saved in onActivityCreated. A flow started from settings leads to the
		// success screen, and any other case leads to the summary.
		if (mobileTokenEnabled) {
			navigator.openOnboardPasscode(arguments);
		} else if (viewModel.isFromSettings()) {
			navigator.openOnboardSuccessful(this.getArguments());
		} else {
			navigator.openOnboardSummary(this.getArguments());
		}
	}

	private void onNotificationEnrolled(OnboardingResponse response) {
		Logger2.debug("enroll() Success = " + response.toString());
		viewModel.setPendingPushNotificationEnrolment(false);
		// The enrollment result is stored as 0 on success. The error path stores 1, and both
		// continue to navigateNext.
		viewModel.storePushNotificationEnrolled(0);
		loader.hideLoading();
		binding.getstartedButton.setLoading(false);
		analytics.trackStateWithData("Onboard Notification Enrolled",
				this.analyticsParamsBuilder.buildAnalyticsParams(false, "Push Notification"));
		navigateNext();
	}

	private void onNotificationEnrollError(BaseException apiError) {
		Logger2.debug("enroll() Error = " + apiError);
		viewModel.storePushNotificationEnrolled(1);
		loader.hideLoading();
		binding.getstartedButton.setLoading(false);
		navigateNext();
	}

	private void observeNotificationResults() {
		viewModel.getEnrollPushResult().observe(this, this::onNotificationEnrolled);
		viewModel.getEnrollPushError().observe(this, this::onNotificationEnrollError);
	}

	private void showAntiPhishingSheet(boolean showContinueBtn) {

		navigator.attachFragment(BottomSheetHolderFragment.newInstance(
				showContinueBtn ? "ANTI_PHISHING_NO_SCREEN_LOCK" : "ANTI_PHISHING_FORCE_LOGOUT"));
	}

	private void showErrorSheet(String message) {
		final CitiBottomSheet sheet = new CitiBottomSheet(getActivity());
		// A non-cancelable error sheet whose only action is the secondary close button.
		sheet.createBottomSheet("ERROR", "", message, 2131231983, null, "close");
		sheet.setSecondaryButtonClickListener(v -> onErrorSheetClosed(sheet, v));
		sheet.setCancelable(false);
		sheet.show();
	}

	private void onErrorSheetClosed(CitiBottomSheet b, View v) {
		b.dismiss();
		// Closing the sheet raises the auth error signal, so onMigrationStatus decides what
		// happens next.
		viewModel.getAuthError().setValue(true);
	}

	private void onInitSuccess(OnboardingResponse response) {
		Logger2.debug("init() Success = " + response.toString());
		// The init response is sent back for enrollment with the device token received earlier, so
		// enrollmentToken must already hold it.
		response.setDeviceToken(enrollmentToken);
		viewModel.enrollPushNotification(response);
	}

	/**
	 * A failed init stops the loaders and skips push enrollment, and the user still moves to the
	 * next screen.
	 */
	private void onInitError(BaseException apiError) {
		Logger2.debug("init() Error = " + apiError);
		loader.hideLoading();
		binding.getstartedButton.setLoading(false);
		navigateNext();
	}

	private void observeInitResults() {
		viewModel.getInitPushResult().observe(this, this::onInitSuccess);
		viewModel.getInitPushError().observe(this, this::onInitError);
	}

	private void onNotificationStatus(PushNotificationEnrollmentStatusResponse response) {
		Logger2.debug("enroll() Success = " + response.toString());
		viewModel.setPendingPushNotificationEnrolment(false);
		viewModel.storePushNotificationEnrolled(0);
		loader.hideLoading();
		binding.getstartedButton.setLoading(false);
		analytics.trackStateWithData("Onboard Notification Enrolled",
				this.analyticsParamsBuilder.buildAnalyticsParams(false, "Push Notification"));
		navigateNext();
	}

	private void observeNotificationStatus() {
		viewModel.getEnrollmentStatusResponse().observe(this, this::onNotificationStatus);
	}

	private void saveFingerprintUser(String userId) {
		// A new helper is created on every save, and the paired user id is stored with the value
		// "true".
		FingerprintUsersDBHelper fingerprintUsersDBHelper = new FingerprintUsersDBHelper(getContext());
		fingerprintUsersDBHelper.insertAndroidFPUsersDetails(userId, "true");
	}

	private void onFingerprintStepSkipped(Boolean signal)
	{
		// Null or false signals are ignored. Only a true signal stops loading and moves the chain
		// on.
		if(signal != null && signal)
		{
			loader.hideLoading();
			binding.getstartedButton.setLoading(false);
			enrollNotificationsOrNavigate();
		}
	}

	private void onNotificationStepSkipped(Boolean signal)
	{
		if(signal != null && signal)
		{
			loader.hideLoading();
			binding.getstartedButton.setLoading(false);
			navigateNext();
		}
	}

	/**
	 * Returns false so that the touch is not consumed, and views under the root still handle it
	 * after the keyboard closes.
	 */
	private static boolean hideKeyboardOnTouch(View v, MotionEvent e) {
		KeyboardListener.forceCloseKeyboard(v);
		return false;
	}

	private void setupObservers() {
		// Push registration is requested before any observer is registered.
		requestFingerprintSetupIfNeeded();
		bindGetStartedClick();
		bindLearnMoreClick();
		bindTncView();
		observeInitResults();
		observeNotificationResults();
		observeNotificationStatus();
		viewModel.getOnboardingSuccess().observe(this, this::onMigrationCheck);
		viewModel.getScreenLockMessage().observe(this, this::showTransmitError);
		viewModel.getAuthError().observe(this, this::onMigrationStatus);
		viewModel.getGenericErrorSignal().observe(this, this::onDeviceLockChecked);
		viewModel.getJwtCancelSignal().observe(this, this::onFlowCheckResult);
		viewModel.getFingerprintSkippedSignal().observe(this, this::onFingerprintStepSkipped);
		viewModel.getNotificationSkippedSignal().observe(this, this::onNotificationStepSkipped);
		binding.rootLayout.setOnTouchListener(OnboardSetupFragment::hideKeyboardOnTouch);
		// This observer alone is tied to the view lifecycle owner. The others use the fragment, so
		// they stay registered until the fragment itself is destroyed.
		viewModel.getEnrollmentReady().observe(getViewLifecycleOwner(), this::advanceToNextStep);
	}

	private void advanceToNextStep(Boolean b) {
		navigateNext();
	}

	private void showTransmitError(String errorCode) {
		// The message is looked up even for a null code, but a sheet is shown only when the code
		// is non-null.
		String errorMessage = errorHandler.getTransmitErrorMessage(errorCode);
		if (errorCode != null) {
			showErrorSheet(errorMessage);
		}
	}

	/**
	 * On success, the chain continues only if no restart is active, the migration-started marker
	 * is stored and the education dialog closes. On failure, the education sheet is shown again
	 * once prelogin content loads.
	 */
	private void onMigrationCheck(Boolean success) {
		binding.getstartedButton.setLoading(false);
		if (success){
			if (!onboardingFlowActive) {
				binding.getstartedButton.setLoading(true);
				enrollNotificationsOrNavigate();
			}
			keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationStarted").subscribe();

			if(enrollmentEducationDialog != null) {
				enrollmentEducationDialog.dismiss();
			}
		}
		else{
			// A new observer is added on each failure. If prelogin content has already loaded,
			// LiveData delivers it at once and the sheet reopens immediately.
			viewModel.getPreloginLoaded().observe(this, this::showEducationSheetAgain);
		}
	}

	private void showEducationSheetAgain(Boolean s) {
		showEducationSheet();
	}

	private void onMigrationStatus(Boolean success) {
		// The migration marker is stored only when the user is ready for enrollment and already
		// holds a session token.
		if(viewModel.isReadyForEnrollment() && viewModel.hasSessionToken()) {
			keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationStarted").subscribe();
		}
		if (biometricSkipDialog != null) {
			biometricSkipDialog.dismiss();
		} else if (enrollmentEducationDialog != null) {
			enrollmentEducationDialog.dismiss();
		}
		// During an active restart, only the spinner stops. Otherwise the chain continues, and
		// onboardingFlowActive is left unchanged here.
		if (onboardingFlowActive) {
			binding.getstartedButton.setLoading(false);
		} else {
			binding.getstartedButton.setLoading(true);		
			enrollNotificationsOrNavigate();
		}
	}

	private void onDeviceLockChecked(Boolean b) {
		binding.getstartedButton.setLoading(false);
		if (biometricSkipDialog != null) {
			biometricSkipDialog.dismiss();
		}
		// When a screen lock is required and there is no session token, the force-logout sheet is
		// shown and the flag is not touched. In every other case the chain continues if idle, and
		// the flag is reset to false.
		if (appSettings.isScreenLockRequired() && !viewModel.hasSessionToken()) {
			showAntiPhishingSheet(false);
		} else {
			if (!onboardingFlowActive) {
				binding.getstartedButton.setLoading(true);
				enrollNotificationsOrNavigate();
			}
			onboardingFlowActive = false;
		}
	}

	private void onFlowCheckResult(Boolean b) {
		binding.getstartedButton.setLoading(false);
		if (biometricSkipDialog != null) {
			biometricSkipDialog.dismiss();
		}
		// When re-enrollment is required, the education sheet reopens and the flag stays as it is.
		// Otherwise this behaves like onDeviceLockChecked.
		if (appSettings.isReEnrollRequired()) {
			showEducationSheet();
		} else {
			if (!onboardingFlowActive) {
				binding.getstartedButton.setLoading(true);
				enrollNotificationsOrNavigate();
			}
			onboardingFlowActive = false;
		}
	}

	private void startOnboardingFlow(){
		// A user who is ready for enrollment with biometrics enabled goes through the fingerprint
		// flow with the restart flag cleared. Any other user takes the login-activity path, which
		// uses the static fingerprint flag.
		if(viewModel.isReadyForEnrollment() && viewModel.isBiometricEnabled()) {
			onboardingFlowActive = false;
			checkAndStartFingerprintFlow();
		} else {
			startLoginActivityFlow();
		}
		// With accessibility on and "Onboarding_710" content present, the loader gets its loading
		// announcement text.
		if(mAccessibilityManager.isEnabled() && viewModel != null && viewModel.contentMap!=null && viewModel.contentMap.containsKey("Onboarding_710"))
			loader.setShowLoadingAnnouncementString(viewModel.contentMap.get("Onboarding_710").get("Txt_ButtonLoader"));
	}

	private void checkAndStartFingerprintFlow() {
		// Fingerprint setup goes ahead only when a screen lock is available and the flow is not
		// blocked. Otherwise the chain moves straight to notifications.
		if (!EnhancedFPUtil.getScreenLockNotAvailableCheck(getContext(), viewModel.isReadyForEnrollment()) && !appSettings.isFlowBlocked()) {
			// A secure-token value of "yes" leads to authentication. Any other value means there
			// is no usable token yet, so enrollment starts when no session token exists.
			if (activityStatusChecker.getSecureToken(getActivity()).equals("yes")) {
				loader.showTransparentLoading();
				binding.getstartedButton.setLoading(true);
				viewModel.getTouchIdToken().observe(this, this::onFingerprintResult);

				// If fingerprint is already in the modality map, authentication is skipped. The
				// token observer registered above still stays attached.
				if (viewModel.isReadyForEnrollment() && viewModel.getModalityMap().containsKey(Modality.FINGERPRINT.getJwtName())) {
					enrollNotificationsOrNavigate();
				} else {
					viewModel.startAuthentication();
				}

				viewModel.getUserCanceled().observe(this, this::onFingerprintCancelled);
			} else {
				if (!viewModel.hasSessionToken()) {
					binding.getstartedButton.setLoading(true);
					// In the card activation flow, the pass-by marker is set to "getStarted". That
					// value does not contain "onboarding", so the next status signal does not
					// count as a restart.
					if(appSettings.isCardActivationFlow() && getActivity() instanceof BaseActivity) {
						((BaseActivity)getActivity()).setSinglePassPassedBy("getStarted");
					}
					viewModel.startEnrollment();
				} else {
					enrollNotificationsOrNavigate();
				}
			}
		} else {
			enrollNotificationsOrNavigate();
		}
	}

	private void startLoginActivityFlow() {
		// Observes fingerprint consent on the activity's view model, then opens the allow dialog
		// that produces it. This path casts the host to LoginActivity.
		if (androidFpEnabled) {
			((LoginActivity) getActivity()).getViewModel8().getFingerprintConsent().observe(this, this::onEnrollFingerprintRequested);
			navigator.showFingerPrintAllowDialog();
		} else {
			enrollNotificationsOrNavigate();
		}
	}

	private void enrollNotificationsOrNavigate() {
		// Push consent is requested only when notifications are pending and servicing is disabled.
		// Otherwise the chain goes straight to navigateNext.
		if (notificationEnabled && !deviceCapabilities.isServicingEnabled()) {
			((LoginActivity) getActivity()).getViewModel8().getPushConsent().observe(this, this::onNotificationEnrollRequested);
			navigator.openPushNotificationDialog(null);
		} else {
			navigateNext();
		}
	}

	private String getReEnrolmentStatus() {
		// Reads the stored value and blocks until it is available. Null or empty gives
		// "migrationStarted". Otherwise the store is read again and that second value is returned.
		String status = keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		if (status == null || status.isEmpty()) {
			return "migrationStarted";
		} else {
			return keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		}
	}

	private void showMrcPopup() {
		viewModel.getMrcContent().observe(this, new Observer<OnboardingViewModel.MrcContent>() {
            @Override
            public void onChanged(OnboardingViewModel.MrcContent mrcContent) {
                final CitiBottomSheet b = new CitiBottomSheet(getActivity());
                View mrcInfo =  getLayoutInflater().inflate(R.layout.mrc_confirmation_popup, null);
                TextView header = mrcInfo.findViewById(R.id.mrcHeader);
                TextView description = mrcInfo.findViewById(R.id.mrcDescription);

				// "<<user-id>>" in the header is replaced with the paired user id, so "Welcome
				// <<user-id>>" becomes "Welcome ab12" when pairedUserId is "ab12". The sheet opens
				// only if both header and description are non-empty.
				String headerText = mrcContent.header.replace("<<user-id>>", pairedUserId);
				if(!TextUtils.isEmpty(headerText) && !TextUtils.isEmpty(mrcContent.description)){
					header.setText(headerText);
					description.setText(mrcContent.description);
					// The sheet cannot be dismissed by touching outside it or with back. Its OK
					// button is the only way to close it.
					b.createBottomSheet("ERROR", null, mrcInfo, -1, mrcContent.okButton, "");
					b.setCanceledOnTouchOutside(false);
					b.setCancelable(false);
					b.show();

					b.setPrimaryButtonClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							b.dismiss();
						}
					});
				}

            }
        });
	}
	private void showCardActivationSheet() {
		// The keyboard is closed first so it does not cover the sheet. The sheet shows the success
		// and user-id labels from the arguments, with the paired user id below them.
		KeyboardListener.forceCloseKeyboard(binding.rootLayout);
		final CitiBottomSheet b = new CitiBottomSheet(getActivity());
		View successLayout = getLayoutInflater().inflate(R.layout.login_authentication_success, null);
		b.createBottomSheet("ERROR", "",
				successLayout, -1, "", closeLabel);
		b.show();
		final CitiConfirmationView ccv = successLayout.findViewById(R.id.credentialdeliverysuccess);
		ccv.setTitleText(successLabel);
		ccv.setBodyText(userIdLabel);
		((TextView)successLayout.findViewById(R.id.registeredUserMsg)).setText(pairedUserId);
		
		// Checks the same rule as onActivityCreated, plus the credit-card argument, so the Zurich
		// fields are bound only when they were read.
		if(RuleUtils.isFeatureRuleEnable("isPreloginCardActivationZurichEntryEnabled", featureRuleStore) && isCreditCard) {
		bindZurichFields(successLayout);
		} 
		b.setSecondaryButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				b.dismiss();
			}
		});
	}
	
	/**
	 * Fills the Zurich texts, makes the layout visible and makes the whole layout clickable.
	 */
	private void bindZurichFields(View view) {
		TextView promptView = view.findViewById(R.id.txtLayoutPrompt);
		TextView titleView = view.findViewById(R.id.txtLayoutTitle);
		TextView layoutDescription = view.findViewById(R.id.txtLayoutBody);
		promptView.setText(zurichPrompt);
		titleView.setText(zurichTitle);
		layoutDescription.setText(zurichDesc);
		view.findViewById(R.id.zurichLayout).setVisibility(View.VISIBLE);
		view.findViewById(R.id.zurichLayout).setOnClickListener(this::onZurichLayoutClicked);
	}
	
	private void onZurichLayoutClicked(View v) {
		openZurichLayout();
	}
	
	private void openZurichLayout() {
		// Records the tap in the session store as the string "true", then sets navigator swiping
		// from the card-holder argument.
		sessionStore.getStore().setValue("zurichLayoutClicked", "true");
		navigator.setSwipeEnabled(isCardHolder);
	}
}
