/*
 * Runs the screen that approves a pending transaction with a six-digit PIN typed on an on-screen
 * keypad, a universal MFA dialog or a fingerprint dialog, and reports each result through the view
 * model. A completed PIN is turned into signing data by the login service. That data is signed
 * together with the fed challenge code read from session data and passed to startAuthFlow, while
 * the fingerprint path signs the stored fingerprint token instead. View-model events drive the UI:
 * each outcome opens a bottom sheet whose integer code later decides what its primary click and
 * its dismissal do. Static fields share the current sheet and flow flags with other classes, and
 * every handler reaches the views through the binding created in onCreateView.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.view;

import app.analytics.auth.AuthAnalyticsTracker;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.fingerprint.AutoAuthViewModel;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.security.codes.AutoAuthManager;
import navigation.DashboardNavigator;
import login.service.LoginService;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.ui.utils.OnPinRestarted;
import com.renvetro.mobile.framework.ui.utils.onPinCompleted;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentAuthPasswordBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AuthenticationContentData;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthVerifyResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthSignatureHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PIN view's listener: onDone receives a completed code and restartedToType runs when
 * typing starts again. The three status values are passed to submitUpdate, while the nine sheet
 * codes stay inside this class and only pair each bottom sheet with its click and dismiss
 * handling.
 */
@SuppressLint("ValidFragment")
public class AutoAuthFlowFragment extends BaseDialogFragment<AutoAuthViewModel>
		implements onPinCompleted, OnPinRestarted {

	/**
	 * Used only by getViewModel to obtain the AutoAuthViewModel.
	 */
	@Inject
	@Named("FRAGMENT")
	ViewModelProvider.Factory viewModelFactory;
	/**
	 * Assigned in getViewModel. onCreateView binds it to the layout and every handler reads it, so
	 * it must be set before the view is created.
	 */
	AutoAuthViewModel viewModel;
	@Inject
	LoginService loginService;
	@Inject
	AnalyticsTracker analyticsTracker;
	@Inject
	SecureStorageManager secureStorageManager;
	@Inject
	FingerprintAuthenticator fingerprintAuthenticator;
	@Inject
	ErrorHandler errorHandler;
	/**
	 * Created in onCreateView. initView, initListener and all event handlers reach the views
	 * through it, so none of them may run before inflation.
	 */
	private FragmentAuthPasswordBinding binding;

	/**
	 * initView sets at most one of loginNavigation and dashboardNavigator, depending on the host
	 * activity. The MFA and fingerprint dialogs are shown only through them.
	 */
	private LoginNavigationControllerImpl loginNavigation;

	private DashboardNavigator dashboardNavigator;


	/**
	 * Cleared by a primary button click and restored to true at the end of every sheet dismissal.
	 * A cancel sheet dismissed while it is false submits the resume status and slides the screen
	 * out. The secondary button leaves it true, so that button only closes the sheet.
	 */
	private boolean resumeOnDismiss = true;
	/**
	 * Set once the immediate-timeout event fires true and never cleared in this class. While it is
	 * set, the header close icon no longer opens the cancel sheet.
	 */
	private boolean headerBlocked = false;
	/**
	 * True when the cancel sheet was raised because the MFA dialog was cancelled. A dismissal that
	 * still sees it true reopens the MFA dialog instead of ending the flow, and a primary click
	 * clears it first.
	 */
	private boolean mfaCancelled = false;

	/**
	 * Set when a sheet other than cancel or obneza is shown. It is cleared when a timeout,
	 * generic, source-cancelled, SMS switch, locked or error sheet is dismissed.
	 */
	public static boolean bottomSheetVisible;
	/**
	 * True from onAttach until onDestroy. Because it is static, the value reflects the latest
	 * instance that ran either callback.
	 */
	public static boolean attached;
	/**
	 * Set when the session-expired event arrives; nothing in this class clears it.
	 */
	public static boolean transactionExpired;
	/**
	 * Holds the sheet currently owned by the flow. showBottomSheet replaces it on every call, so
	 * other code reading it sees the most recent sheet.
	 */
	public static CitiBottomSheet bottomSheet;
	/** Set by AutoAuthManager just before it opens the pending transactions. */
	public static boolean transactionsShown;
	/** While true, AutoAuthManager resumes the forced flow after a short delay (it clears it). */
	public static boolean delayRouting;

	/**
	 * Display strings filled by bindContentData. Each falls back to the missing-content
	 * placeholder when its content field is null.
	 */
	private String headerTitle;
	private String doneText;
	private String progressText;
	private String successText;
	private String instructionText;
	private String unlockCodeText;
	private String smsSwitchText;
	private String proceedText;
	private String cancelText;
	private String yesText;
	private String noText;
	private String errorMsg;
	/**
	 * Status values sent with the transaction reference to submitUpdate: 5 on signing or flow
	 * errors, 6 when a confirmed cancel sheet closes, and 7 when switching to SMS.
	 */
	private final int statusError = 5;
	private final int statusResume = 6;
	private final int statusSmsSwitch = 7;

	/**
	 * Sheet codes passed to showBottomSheet and handed back to onSheetPrimaryClick and
	 * onSheetDismissed to pick the follow-up action.
	 */
	private final int codeTimeout = 201;
	private final int codeSmsSwitch = 202;
	private final int codeGenericError = 203;
	private final int codeError = 204;
	private final int codeLocked = 205;
	private final int codeCancel = 206;
	private final int codeSourceCancelled = 207;
	private final int codeObneza = 208;
	private final int codeAuthFailed = 209;


	/**
	 * Dialog instances reused across shows. dismissSheets and the token-cleared handler drop them,
	 * so the next show creates a fresh one.
	 */
	private UniversalMFADialogFragment mfaDialog;
	private FingerAuthDialogFragment fingerAuthDialog;


	/**
	 * errorText is errorMsg and invalidOtpText joined by a space and is shown in the PIN view and
	 * the MFA dialog. errorCode holds the latest verify response's error code for extractCode.
	 */
	private String errorText;
	private String errorCode;
	private String tidChangeTitle;
	private String tidChangeMessage;
	private String touchIdErrorMessage;
	private String touchIdErrorTitle;
	private String errorButton;
	private String cancelHeader;
	private String cancelBody;
	private String sessionExpiredHeader;
	private String sessionExpiredBody;
	private String switchSmsHeader;
	private String switchSmsBody;
	private String accountLockHeader;
	private String accountLockBody;
	private String errorHeader;
	private String errorBody;


	private String verifyCancelHeader;
	private String cancelBodyAlt;
	private String invalidOtpText;
	private String defaultErrorMessage;
	/**
	 * Set by the retry event just before the slide-out and read when the slide-out animation ends
	 * to decide whether to open the 3DS URL. It is cleared only inside that branch.
	 */
	private boolean redirectPending = false;

	/**
	 * Created in initListener. canUseFingerprint, validateTouchId and the token events read and
	 * change the stored fingerprint token through it.
	 */
	private FingerprintDBHelper fingerprintDbHelper;

	/**
	 * fedChallengeCode comes from the session's init data in initListener and keeps its initial
	 * value if that JSON cannot be read. The other three are written by the signing callbacks and
	 * read by startFlowIfSigned.
	 */
	private String fedChallengeCode = "";
	private String signatureTimestamp = "";
	private String signatureValue = "";
	private String signingData = "";

	/**
	 * Common failure path for PIN signing. It reports the error status for the current
	 * transaction, clears the stored transactions and shows the error sheet, whose dismissal
	 * clears them again and requests flow event 0.
	 */
	private void handleUpdateError() {
		viewModel.submitUpdate(viewModel.txnRefNoField.get(), statusError);
		viewModel.clearUserTransactions();
		showBottomSheet(errorHeader, errorBody, errorButton, "", codeError);
	}

	public AutoAuthFlowFragment() {
	}

	/**
	 * Copies each content string into its field, using the missing-content placeholder for any
	 * null, so later sheet and dialog calls never receive null from content; it then pushes the
	 * strings to the views. The error header, body and button come from the enhanced messages when
	 * the view model enables the enhancement, otherwise from the generic ones.
	 */
	private void bindContentData(AuthenticationContentData content) {
		headerTitle = content.getAuthenticationCitiMobileToken() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationCitiMobileToken();

		doneText = content.getAuthenticationDoneMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationDoneMsg();

		unlockCodeText = content.getEnterUnlockCodeMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getEnterUnlockCodeMsg();

		smsSwitchText = content.getSmsSwitchMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getSmsSwitchMsg();

		yesText = content.getAuthenticationYesMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationYesMsg();

		noText = content.getAuthenticationNoMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationNoMsg();

		errorMsg = content.getAuthenticationErrorMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationErrorMsg();

		cancelHeader = content.getAuthenticationCancelHeaderMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationCancelHeaderMsg();

		sessionExpiredHeader = content.getAuthenticationSessionExpiredHeaderMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSessionExpiredHeaderMsg();

		switchSmsHeader = content.getAuthenticationSwitchSmsHeaderMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSwitchSmsHeaderMsg();

		switchSmsBody = content.getAuthenticationSwitchSmsBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSwitchSmsBodyMsg();

		tidChangeTitle = content.getAuthTidStateChangeTipTitle() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthTidStateChangeTipTitle();

		tidChangeMessage = content.getAuthTidStateChangeTipMessage() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthTidStateChangeTipMessage();

		touchIdErrorTitle = content.getUniversalTouchIDErrorTitle() == null ? Constants.UiStringConstants.missingContent :
				content.getUniversalTouchIDErrorTitle();

		touchIdErrorMessage = content.getUniversalTouchIDErrorMessage() == null ? Constants.UiStringConstants.missingContent :
				content.getUniversalTouchIDErrorMessage();

		proceedText = content.getUniversalProceedText() == null ? Constants.UiStringConstants.missingContent :
				content.getUniversalProceedText();

		cancelText = content.getUniversalCancelText() == null ? Constants.UiStringConstants.missingContent :
				content.getUniversalCancelText();

		switchSmsBody = content.getAuthenticationSwitchSmsBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSwitchSmsBodyMsg();

		accountLockHeader = content.getAuthenticationAccountLockHeaderMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationAccountLockHeaderMsg();

		accountLockBody = content.getAuthenticationAccountLockBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationAccountLockBodyMsg();

		if (viewModel.isAutoAuthEnhancementEnabled()) {
			errorHeader = content.getAuthenticationEnhanceErrorHeaderMsg() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationEnhanceErrorHeaderMsg();
			errorBody = content.getAuthenticationEnhanceErrorBodyMsg() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationEnhanceErrorBodyMsg();
			errorButton = content.getAuthenticationEnhanceErrorButton() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationEnhanceErrorButton();
		} else {
			errorHeader = content.getAuthenticationGenericErrorHeaderMsg() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationGenericErrorHeaderMsg();
			errorBody = content.getAuthenticationGenericErrorBodyMsg() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationGenericErrorBodyMsg();
			errorButton = content.getAuthenticationCloseMsg() == null ? Constants.UiStringConstants.missingContent : content.getAuthenticationCloseMsg();
		}

		verifyCancelHeader = content.getAuthenticationVerifyCancelHeaderMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationVerifyCancelHeaderMsg();

		invalidOtpText = content.getAuthenticationErrorInvalidOtpMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationErrorInvalidOtpMsg();

		progressText = content.getAuthenticationProgressMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationProgressMsg();

		successText = content.getAuthenticationSuccessfulMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSuccessfulMsg();

		instructionText = content.getAuthenticationInstructionMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationInstructionMsg();

		cancelBody = content.getAuthenticationCancelBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationCancelBodyMsg();

		sessionExpiredBody = content.getAuthenticationSessionExpiredBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationSessionExpiredBodyMsg();

		cancelBodyAlt = content.getAuthenticationCancelBodyMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getAuthenticationCancelBodyMsg();

		defaultErrorMessage = content.getDefaultErrorMsg() == null ? Constants.UiStringConstants.missingContent :
				content.getDefaultErrorMsg();

		// Example: an error message of "Wrong code." and an invalid-OTP text of "Try again." give
		// "Wrong code. Try again."; a missing part shows the placeholder in its place.
		errorText = errorMsg + " " + invalidOtpText;

		// Needs binding, which already exists because this runs from the content observer
		// registered after inflation.
		applyContentToViews();
	}

	public static AutoAuthFlowFragment newInstance() {
		return new AutoAuthFlowFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Public static flag that other classes can read to learn whether a flow screen is
		// attached; onDestroy resets it.
		attached = true;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the root is returned so the fragment can
		// attach it.
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_auth_password, container, false);
		// viewModel must already have been set through getViewModel at this point.
		binding.setViewModel(viewModel);
		// Starts the analytics tracking that the authenticating event later completes under the
		// same link name.
		analyticsTracker.trackLinkWithData("transaction_authentication", AuthAnalyticsTracker.getInstance().startTracking());
		// initView picks the navigator used by the dialog helpers; initListener then registers
		// every observer and click handler on the inflated views.
		initView();
		initListener();
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the manager's token lookup flag together with attached when this screen is
		// destroyed.
		AutoAuthManager.skipTokenLookup = false;
		attached = false;
	}

	/**
	 * True only when a paired user exists, at least one fingerprint token is stored and the
	 * authenticator's secure-token value reads "yes". Any failing check sends the proceed button
	 * to the MFA dialog.
	 */
	private boolean canUseFingerprint() {
		return !TextUtils.isEmpty(viewModel.getPairedUserId()) && fingerprintDbHelper.checkAndroidFPToken() > 0
				&& fingerprintAuthenticator.getSecureToken(getContext()).equals("yes");
	}

	@Override
	public void onDone(String code, PinCodeRoundView pinCodeRoundView) {
		// Switches to the cancel-button state and hides the header close icon while the code is
		// processed.
		viewModel.showPrimary.set(false);
		viewModel.showCancelButton.set(true);
		binding.authHeader.setHeaderRightActionIconID(0);
		// Slides the keypad down by its own full height (Y from 0 to 1.0 of itself) over 150 ms
		// without keeping the end position. The timer below uses this same duration, so the two
		// stay equal if the duration changes.
		Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideDown.setDuration(150);
		slideDown.setFillAfter(false);
		binding.authViewKeyboard.startAnimation(slideDown);
		// Continue with the entered code once the keyboard has slid away
		viewModel.getCompositeDisposable().add(
				Observable.timer(slideDown.getDuration()
						, TimeUnit.MILLISECONDS
				).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(delay -> onPinDelayed(code, delay)));

	}

	/**
	 * Runs on the main thread once the timer fires. It clears the keypad animation and then
	 * submits the code.
	 */
	private void onPinDelayed(String code, Long aLong) throws Throwable {
		if (binding.authViewKeyboard != null)
			binding.authViewKeyboard.clearAnimation();
		authenticate(code);
	}

	/**
	 * Chooses the signing source by the challenge code. With none stored, loadUnlockCode(code,
	 * false) derives the signing data from the PIN. Once a verify response with status 3 has
	 * stored a challenge code, generateVascoOtp uses the PIN and the challenge together. Both
	 * results go to callbacks that sign them and start the flow.
	 */
	private void authenticate(String code) {

		if (viewModel.challengeCodeField.get() == null
				|| TextUtils.isEmpty(viewModel.challengeCodeField.get())) {
			loginService.loadUnlockCode(code, false)
					.subscribe(this::onSignedWithDevice, this::onSignedWithDeviceError);
		} else {
			String challengCode = viewModel.challengeCodeField.get();
			loginService.generateVascoOtp(code, challengCode)
					.subscribe(this::onSignedWithToken, this::onSignedWithTokenError);
		}
	}

	/**
	 * The flow starts only when both the signing data and the signature fields are non-empty.
	 * The signing callbacks call this once they have written these fields, and an empty value
	 * reports the error status instead.
	 */
	private void startFlowIfSigned() {
		if (signingData == null || TextUtils.isEmpty(signingData)
				|| signatureValue == null || TextUtils.isEmpty(signatureValue)) {
			handleUpdateError();
		} else {
			viewModel.startAuthFlow(viewModel.txnRefNoField.get(), "", "", signingData, signatureValue, signatureTimestamp);
		}
	}

	/**
	 * Keeps the OTP as signing data and signs it with the fed challenge code. The helper's map
	 * must hold exactly two entries, the signature and its timestamp, or the error path runs.
	 * Example: a map with only the signature has size 1 and goes to handleUpdateError.
	 */
	private void onSignedWithToken(String str) throws Throwable {
		signingData = str;
		if (signingData != null && fedChallengeCode != null) {
			Map<String, String> signatureMap = AutoAuthSignatureHelper.getInstance().getSignature(signingData, fedChallengeCode, secureStorageManager);
			if (signatureMap != null && signatureMap.size() == 2) {
				signatureValue = signatureMap.get("autoAuthSignature");
				signatureTimestamp = signatureMap.get("autoAuthSignatureTimeStamp");
				startFlowIfSigned();
			} else {
				handleUpdateError();
			}
		} else {
			handleUpdateError();
		}
	}

	/**
	 * Any error from OTP generation ends in the same error status and sheet.
	 */
	private void onSignedWithTokenError(Throwable throwable) throws Throwable {
		handleUpdateError();
	}

	/**
	 * Same signing steps as onSignedWithToken, applied to the signing data from loadUnlockCode.
	 */
	private void onSignedWithDevice(String str) throws Throwable {
		signingData = str;
		if (signingData != null && fedChallengeCode != null) {
			Map<String, String> signatureMap = AutoAuthSignatureHelper.getInstance().getSignature(signingData, fedChallengeCode, secureStorageManager);
			if (signatureMap != null && signatureMap.size() == 2) {
				signatureValue = signatureMap.get("autoAuthSignature");
				signatureTimestamp = signatureMap.get("autoAuthSignatureTimeStamp");
				startFlowIfSigned();
			} else {
				handleUpdateError();
			}
		} else {
			handleUpdateError();
		}
	}

	/**
	 * Failures in loading the unlock code take the common error path.
	 */
	private void onSignedWithDeviceError(Throwable throwable) throws Throwable {
		handleUpdateError();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected AutoAuthViewModel getViewModel() {
		// Assigns the field as well as returning it, so code that reads viewModel directly depends
		// on this call having run.
		viewModel = P.a(this, viewModelFactory).get(AutoAuthViewModel.class);
		return viewModel;
	}

	/**
	 * Handles the first button of any sheet. Both flags are set before the sheet is dismissed, so
	 * onSheetDismissed, run by that dismissal, sees them; a cancel sheet then submits the resume
	 * status and slides out instead of reopening the MFA dialog.
	 */
	private void onSheetPrimaryClick(int i, View view) {
		// Only the cancel sheet's primary click is logged as leaving with true; the secondary
		// button logs false.
		if (i == codeCancel)
			analyticsTracker.trackStateWithData("AutoAuth Transaction Leave Now", AuthAnalyticsTracker.getInstance().leaveNowTracking(true));
		resumeOnDismiss = false;
		mfaCancelled = false;
		if (bottomSheet != null && bottomSheet.isShowing()) {
			bottomSheet.dismiss();
		}

		// When the manager has been reinitialized while the user is logged in, the flag is
		// consumed once and a session-timeout message is shown.
		if (AutoAuthManager.reinitialized && viewModel.getStorage().isLoggedIn()) {
			AutoAuthManager.reinitialized = false;
			if (getBaseActivity() != null) {
				getBaseActivity().showMessage("sessionTimedOut", "");
			}
		}
	}

	/**
	 * The code passed to showBottomSheet selects what the dismissal does. Timeout, generic,
	 * source-cancelled and SMS switch recheck pending transactions. Locked and error clear the
	 * transactions first. Obneza and auth-failed reopen the MFA dialog without an error.
	 */
	private void onSheetDismissed(int i, DialogInterface dialogInterface) {
		switch (i) {
			case codeTimeout:
			case codeGenericError:
			case codeSourceCancelled:
			case codeSmsSwitch:
				bottomSheetVisible = false;
				viewModel.checkPendingTransactions();
				break;
			case codeLocked:
			case codeError:
				viewModel.clearUserTransactions();
				viewModel.requestAuthFlowEvent(0);
				bottomSheetVisible = false;
				break;
			// A primary click ends the flow with the resume status. The secondary button leaves
			// resumeOnDismiss true, so nothing more happens unless the sheet came from an MFA
			// cancel, which reopens that dialog.
			case codeCancel:
				if (mfaCancelled) {
					mfaCancelled = false;
					showUniversalMfa(viewModel.getSmsPromptEvent().f() != null ? viewModel.getSmsPromptEvent().f() : false);
				} else {
					if (!resumeOnDismiss) {
						viewModel.submitUpdate(viewModel.txnRefNoField.get(), statusResume);
						slideOutAndRedirect();
					}
				}
				break;
			case codeObneza:
			case codeAuthFailed:
				showUniversalMfa(false);
				break;
		}
		// Restored after every dismissal, so the next sheet starts from the default whatever its
		// code.
		resumeOnDismiss = true;
	}

	/**
	 * Raises the source-cancelled sheet, using the alternative cancel body.
	 */
	private void onVerifyCancelled(Boolean b) {
		if (b)
			showBottomSheet(verifyCancelHeader, cancelBodyAlt, errorButton, "", codeSourceCancelled);
	}

	/**
	 * Callers post this to the scroll view's queue, so it runs after the pending layout and
	 * reaches the real bottom.
	 */
	private void scrollToBottom() {
		binding.authScrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private void scrollToBottomOnRestart() {
		binding.authScrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	/**
	 * With the newer auth resource, the screen returns to its proceed state (progress hidden;
	 * proceed, cancel and auth container shown) and the MFA dialog reopens with its error.
	 * Otherwise the error text is shown on the PIN view and the header close icon comes back.
	 */
	private void onInvalidOtp(Boolean b) {
		if (b) {
			analyticsTracker.trackStateWithData("AutoAuth Transaction OTP Invalid", AuthAnalyticsTracker.getInstance().errorTracking("INVALID_OTP","Invalid_OTP"));
			if (viewModel.isNewAuthResource()) {
				binding.authHeader.setHeaderRightActionIconID(R.drawable.ic_close);
				binding.authLinearProgress.setVisibility(View.INVISIBLE);
				binding.authTextProceed.setVisibility(View.VISIBLE);
				binding.authCancelTransaction.setVisibility(View.VISIBLE);
				binding.universalAuthContainer.setVisibility(View.VISIBLE);
				showUniversalMfa(true);
			} else {
				binding.authViewPassword.setError(errorText);
				binding.authHeader.setHeaderRightActionIconID(R.drawable.ic_close);
				binding.authScrollView.post(this::scrollToBottom);
			}
		}
	}

	/**
	 * Marks the transaction as expired for other classes before showing the session-expired sheet,
	 * whose dismissal rechecks pending transactions.
	 */
	private void onTimeoutEvent(Boolean b) {
		if (b) {
			transactionExpired = true;
			showBottomSheet(sessionExpiredHeader, sessionExpiredBody, errorButton, "", codeTimeout);
		}
	}

	/**
	 * Registered for the view model's locked event. It shows the error sheet, whose dismissal
	 * clears the transactions and requests flow event 0.
	 */
	private void onGenericErrorEvent(Boolean b) {
		if (b) {
			showBottomSheet(errorHeader, errorBody, errorButton, "", codeError);
		}
	}

	@Override
	public void restartedToType() {
		viewModel.showSmsSwitch.set(false);
		viewModel.showHint.set(false);
		binding.authScrollView.post(this::scrollToBottomOnRestart);
	}

	/**
	 * Must run after binding exists. Reads the fed challenge code, subscribes to the event bus and
	 * registers every view-model observer with this fragment as lifecycle owner, so the observers
	 * are removed when the fragment is destroyed.
	 */
	private void initListener() {
		fingerprintDbHelper = new FingerprintDBHelper(getContext());
		// String.valueOf turns a missing entry into the text "null", which fails to parse as an
		// object. That failure, or a missing key, is only logged and leaves fedChallengeCode at
		// its default.
		String dataObj = String.valueOf(viewModel.getStorage().getSessionData().get("InitDataString"));
		try {
			JSONObject jSONObject = new JSONObject(dataObj);
			fedChallengeCode = jSONObject.getString("decrypt_fedChallengeCode");
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
		}
		// Bus events with code 994 act according to the flow step. Step 4 shows the full-screen
		// loader if it is hidden and slides out; step 1 opens the cancel sheet unless one is
		// already showing; other steps are ignored. Events are handled on the main thread because
		// the handlers touch views, and the subscription ends with the view model's disposables.
		viewModel.getCompositeDisposable().add(EventBus.getInstance().listen(BusEvent.class)
				.subscribeOn(SchedulerProvider.io())
				.observeOn(SchedulerProvider.mainThread())
				.filter(busEvent -> busEvent.getCode() == 994)
				.subscribe(busEvent -> {
					switch (viewModel.getFlowStep()) {
						case 4:
							if (AutoAuthManager.fullScreenLoader != null && !AutoAuthManager.fullScreenLoader.isShown()) {
								AutoAuthManager.fullScreenLoader.showLoading();
							}
							slideOutAndRedirect();
							break;
						case 1:
							if (bottomSheet == null || !bottomSheet.isShowing()) {
								showBottomSheet(cancelHeader, cancelBody, yesText, noText, codeCancel);
							}
							break;
						default:
							break;
					}
				}));

		binding.authViewPassword.setPinRestartedListener(this);
		binding.authViewPassword.setonCompletedListener(this, binding.authViewKeyboard);
		// Ignored once the immediate-timeout event has blocked the header.
		binding.authHeader.setRightIconOnClickListener(view -> {
			if (!headerBlocked) {
				showBottomSheet(cancelHeader, cancelBody, yesText, noText, codeCancel);
			}
		});
		// Each content emission rebinds all strings and views.
		viewModel.getContentData().observe(this, new Observer<AuthenticationContentData>() {
			@Override
			public void onChanged(AuthenticationContentData content) {
				bindContentData(content);
			}
		});
		// Only a positive expiry schedules the automatic step; null or 0 is ignored.
		viewModel.expiryTime.observe(this, new Observer<Long>() {
			@Override
			public void onChanged(Long expiry) {
				if (expiry != null && expiry > 0) {
					viewModel.scheduleAutoAuth(expiry);
				}
			}
		});

		// On a true value, hides the progress bar and completes the analytics tracking begun in
		// onCreateView.
		viewModel.getAuthenticatingEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean authenticating) {
				if (authenticating) {
					binding.authLinearProgress.setVisibility(View.INVISIBLE);
					analyticsTracker.trackLinkWithData("transaction_authentication", AuthAnalyticsTracker.getInstance().completeTracking());
				}

			}
		});
		// Runs on every emission, whatever its value.
		viewModel.getTransactionMissing().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean missing) {
				analyticsTracker.trackStateWithData("AutoAuth Transaction Error", AuthAnalyticsTracker.getInstance().errorTracking("ERROR", "Generic Error"));
				// defaultErrorMessage is null only before content has been bound; after that it
				// holds the text or the placeholder.
				final String message = defaultErrorMessage == null ? errorBody : defaultErrorMessage;
				showBottomSheet(errorHeader, message, errorButton, "", codeGenericError);
			}
		});
		viewModel.getSessionExpiredEvent().observe(this, this::onTimeoutEvent);
		// Only a true value sets headerBlocked; false leaves it as it was.
		viewModel.getTimeoutImmediateEvent().observe(this, timeout -> {
			if (timeout) {
				headerBlocked = timeout;
			}
		});
		// redirectPending must be set before slideOutAndRedirect, so the animation end can open
		// the 3DS URL 200 ms later.
		viewModel.getRetryRequestedEvent().observe(this, event -> {
			redirectPending = true;
			slideOutAndRedirect();
			if (AutoAuthManager.reinitialized && viewModel.getStorage().isLoggedIn()) {
				AutoAuthManager.reinitialized = false;
				getBaseActivity().showMessage("sessionTimedOut", "");
			}
		});
		// Reports the SMS switch status, shows the switch-to-SMS sheet and logs the click; the
		// emitted value is not read.
		viewModel.getCancelRequestedEvent().observe(this, cancelled -> {
			viewModel.submitUpdate(viewModel.txnRefNoField.get(), statusSmsSwitch);
			showBottomSheet(switchSmsHeader, switchSmsBody, errorButton, "", codeSmsSwitch);
			analyticsTracker.trackStateWithData("AutoAuth Transaction Click Switch SMS", AuthAnalyticsTracker.getInstance().switchToSmsTracking());
		});
		// A true value opens the account-locked sheet, which clears the transactions when it is
		// dismissed.
		viewModel.getSmsSwitchEvent().observe(this, locked -> {
			if (locked) {
				showBottomSheet(accountLockHeader, accountLockBody, errorButton, "", codeLocked);
			}
		});
		viewModel.getLockedEvent().observe(this, this::onGenericErrorEvent);
		// Deletes the stored auto-auth token from the local database when the event reports true.
		viewModel.getTokenRemovedEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean removed) {
				if (removed) {
					AutoAuthDBHelper helper = new AutoAuthDBHelper(getContext());
					helper.deleteAutoAuthToken();
				}
			}
		});
		viewModel.getInvalidStatusEvent().observe(this, this::onVerifyCancelled);
		viewModel.getSmsPromptEvent().observe(this, this::onInvalidOtp);
		// Keeps the latest error code for the fingerprint error sheet. Status 3 with a challenge
		// code stores that code, which moves the next authenticate call to the OTP branch.
		viewModel.getVerifyResponse().observe(this, new Observer<AutoAuthVerifyResponse>() {
			@Override
			public void onChanged(AutoAuthVerifyResponse response) {
				errorCode = response.getErrorCode();
				if (response.getAuthenticationStatus() == 3 && response.getChallengeCode() != null) {
					viewModel.challengeCodeField.set(response.getChallengeCode());
				}
			}
		});

		// The MFA dialog is used when fingerprint cannot be used or the user is already logged in.
		// A stored token without available fingerprint hardware shows the obneza sheet.
		// Otherwise the fingerprint dialog opens.
		binding.authTextProceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows the button's loading state before any dialog opens.
				binding.authTextProceed.setLoading(true);
				if (!canUseFingerprint() || viewModel.getStorage().isLoggedIn()) {
					showUniversalMfa(false);
				} else {
					if (!fingerprintAuthenticator.isAvailable()) {
						showBottomSheet(errorHeader, tidChangeMessage, yesText, noText, codeObneza);
					} else {
						showFingerAuth();
					}
				}
			}
		});

		binding.authCancelTransaction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBottomSheet(cancelHeader, cancelBody, yesText, noText, codeCancel);
			}
		});

		// A true value opens the touch ID error sheet with the auth-failed code, whose dismissal
		// reopens the MFA dialog.
		viewModel.getRestartEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean expired) {
				if (expired) {
					showBottomSheet(touchIdErrorTitle, touchIdErrorMessage, errorButton, "", codeAuthFailed);
				}
			}
		});

		// Moves from fingerprint to the MFA dialog. It first shows the auth container, hides
		// progress and restores the close icon.
		viewModel.getFallbackEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean fallback) {
				if (fallback) {
					binding.universalAuthContainer.setVisibility(View.VISIBLE);
					binding.authLinearProgress.setVisibility(View.GONE);
					binding.authHeader.setHeaderRightActionIconID(R.drawable.ic_close);
					showUniversalMfa(false);
				}
			}
		});

		// Decrypts the received token and stores it as the fingerprint token that
		// canUseFingerprint and validateTouchId read.
		viewModel.getEnhancedTokenEvent().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String token) {
				fingerprintDbHelper.insertAndroidFPToken(RSAPlugin.decryptAesData(token), true);
			}
		});

		// Deletes the stored fingerprint token, so canUseFingerprint turns false. It then shows
		// the error handler's message for the code extracted from the latest verify response.
		viewModel.getErrorCodeEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean error) {
				if (error) {
					fingerprintDbHelper.deleteAndroidFPToken();
					showBottomSheet(touchIdErrorTitle, errorHandler.getErrorMessage(extractCode(errorCode)), errorButton, "", codeAuthFailed);
				}
			}
		});
		viewModel.getSuccessEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean success) {
				if (success) {
					binding.authLinearProgress.setVisibility(View.GONE);
				}
			}
		});

		// A token from the view model goes through the same signing path as a typed PIN, and the
		// screen switches to progress.
		viewModel.getMessageEvent2().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String token) {
				authenticate(token);
				showProgress();
			}
		});

		// The MFA dialog was cancelled. The reference is dropped so the next show builds a new
		// dialog, and the flag makes the following cancel sheet reopen MFA unless the user
		// confirms.
		viewModel.getTokenClearedEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean cleared) {
				if (cleared) {
					Logger2.debug("TestUnivesal-----Mfa cancel");
					mfaCancelled = true;
					mfaDialog = null;
					showBottomSheet(cancelHeader, cancelBody, yesText, noText, codeCancel);
				}
			}
		});
		// A rejected transaction reopens the MFA dialog without an error.
		viewModel.getTxnRejectedEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean rejected) {
				if (rejected) {
					showUniversalMfa(false);
				}
			}
		});
		// Any approval emission, whatever its value, runs the fingerprint validation.
		viewModel.getApprovedEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean approved) {
				validateTouchId();
			}
		});
	}

	/**
	 * Reuses one dialog instance and refreshes its error flag and texts on every call, so it
	 * always shows the latest content. With neither navigator set, the dialog is configured but
	 * not shown.
	 */
	private void showUniversalMfa(boolean showError) {
		if (mfaDialog == null) {
			mfaDialog = UniversalMFADialogFragment.newInstance(this);
		}
		mfaDialog.setShowError(showError);
		mfaDialog.setErrorMessage(errorText);
		mfaDialog.setTitleText(headerTitle);
		mfaDialog.setContentText(unlockCodeText);
		mfaDialog.setSmsMessageText(smsSwitchText);
		if (loginNavigation != null) {
			loginNavigation.showUniversalMfa(mfaDialog);
		} else if (dashboardNavigator != null) {
			dashboardNavigator.showUniversalMfaDialog(mfaDialog);
		}
	}

	/**
	 * The fingerprint dialog is shown only through the login navigator; under the dashboard
	 * activity the instance is created but nothing appears.
	 */
	private void showFingerAuth() {
		if (fingerAuthDialog == null) {
			fingerAuthDialog = new FingerAuthDialogFragment();
		}
		if (loginNavigation != null)
			loginNavigation.showFingerAuthDialog(fingerAuthDialog);
	}

	/**
	 * Hides the action controls and the header close icon and shows the progress bar while the
	 * flow request runs.
	 */
	private void showProgress() {
		binding.authTextProceed.setVisibility(View.INVISIBLE);
		binding.authCancelTransaction.setVisibility(View.INVISIBLE);
		binding.universalAuthContainer.setVisibility(View.INVISIBLE);
		binding.authLinearProgress.setVisibility(View.VISIBLE);
		binding.authHeader.setHeaderRightActionIconID(0);
	}

	/**
	 * Needs the stored fingerprint token, the fed challenge code and the paired user; if any of
	 * them is empty, it falls back to the MFA dialog. The token is encrypted with the challenge
	 * code to form the signature. The flow then starts with the user and the token but no signing
	 * data, the reverse of the PIN path, which sends signing data and no user or token.
	 */
	private void validateTouchId() {
		String userName = viewModel.getPairedUserId();
		String touchTokenId = fingerprintDbHelper.getAndroidFPToken();
		Logger2.debug("UAuth validateTouchID --userName-- " + userName);
		// The token, the challenge code and the signature appear in these logs only as "***" or an
		// empty string.
		Logger2.debug("UAuth validateTouchID --touchIDToken-- " + (TextUtils.isEmpty(touchTokenId) ? "" : "***"));
		Logger2.debug("UAuth validateTouchID --fedChallengeCode-- " + (TextUtils.isEmpty(fedChallengeCode) ? "" : "***"));
		if (!TextUtils.isEmpty(touchTokenId) && !TextUtils.isEmpty(fedChallengeCode) && !TextUtils.isEmpty(userName)) {
			String tidSignature = fingerprintAuthenticator.encrypt(touchTokenId, fedChallengeCode);
			Logger2.debug("UAuth validateTouchID --tidSignature-- " + (TextUtils.isEmpty(tidSignature) ? "" : "***"));
			if (!TextUtils.isEmpty(tidSignature)) {
				String timestamp = fingerprintAuthenticator.getTimeStamp();
				viewModel.startAuthFlow(viewModel.txnRefNoField.get(), userName, touchTokenId, "", tidSignature, timestamp);
				showProgress();
			} else {
				Logger2.debug("UAuth validateTouchID --delete touchId token and show obneza-- ");
				// An empty signature opens the obneza sheet with the touch ID change title and
				// message.
				showBottomSheet(tidChangeTitle, tidChangeMessage, errorButton, "", codeObneza);
			}
		} else {
			showUniversalMfa(false);
		}
	}

	/**
	 * Sets a six-digit PIN, scrolls to the bottom after layout and picks the navigator from the
	 * host activity; any other host leaves both navigators null.
	 */
	private void initView() {
		binding.authViewPassword.setPinLength(6);
		binding.authScrollView.post(() -> binding.authScrollView.fullScroll(ScrollView.FOCUS_DOWN));
		if (getActivity() instanceof LoginActivity) {
			loginNavigation = (LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController();
		} else if (getActivity() instanceof DashboardTabbarActivity) {
			dashboardNavigator = (DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController();
		}
	}

	/**
	 * Writes the bound strings to the views and gives the confirm view's title and body a fixed
	 * text colour.
	 */
	private void applyContentToViews() {
		binding.authHeader.setHeaderTitleText(headerTitle);
		binding.authTextDone.setText(doneText);
		binding.authTextProgress.setText(progressText);
		binding.authViewConfirm.setTitleText(successText);
		binding.authViewConfirm.setTitleColor(Color.parseColor("#333333"));
		binding.authViewConfirm.setBodyText(instructionText);
		binding.authViewConfirm.setBodyTextColor(Color.parseColor("#333333"));
		binding.authUnlockCode.setText(unlockCodeText);
		binding.authSmsMessage.setText(smsSwitchText);
		binding.authTextProceed.setText(proceedText);
		binding.authCancelTransaction.setText(cancelText);
	}

	/**
	 * Any fingerprint or MFA dialog that is showing is closed first, and a new static sheet
	 * replaces the old one, closing it if it is open. The click and dismiss listeners are set on every call, so
	 * the sheet acts on the code from the latest call.
	 */
	private void showBottomSheet(String header, String message, String yes, String no, int errorCode) {
		dismissSheets();
		// Dismissing the old sheet also runs that sheet's own dismiss listener with its own code
		// before the new sheet replaces it.
		if (bottomSheet != null && bottomSheet.isShowing()) {
			bottomSheet.dismiss();
		}
		bottomSheet = new CitiBottomSheet(getContext());
		bottomSheet.createBottomSheet("QUESTION", header, message, R.drawable.ic_qatar_logo, yes, no);
		bottomSheet.show();
		// Cancel and obneza sheets keep the flow fragments in place so the user can come back to
		// them. Every other sheet marks itself visible and removes the flow fragments from the
		// activity.
		if (errorCode != codeCancel && errorCode != codeObneza) {
			bottomSheetVisible = true;
			getBaseActivity().removeAutoAuthFlowFragments();
		}
		// Only locked, timeout and source-cancelled sheets log an error state here.
		if (errorCode == codeLocked) {
			analyticsTracker.trackStateWithData("AutoAuth Transaction Error", AuthAnalyticsTracker.getInstance().errorTracking("LOCKED", "Account Locked"));
		} else if (errorCode == codeTimeout) {
			analyticsTracker.trackStateWithData("AutoAuth Transaction Error", AuthAnalyticsTracker.getInstance().errorTracking("TIME_OUT", "Transaction Expired"));
		} else if (errorCode == codeSourceCancelled) {
			analyticsTracker.trackStateWithData("AutoAuth Transaction Error", AuthAnalyticsTracker.getInstance().errorTracking("SOURCE_CANCELLED", "Transaction cancelled at Source"));
		}
		bottomSheet.setPrimaryButtonClickListener(view -> onSheetPrimaryClick(errorCode, view));
		// The secondary button only closes the sheet and logs; the dismiss handler still runs with
		// the sheet's code.
		bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bottomSheet != null && bottomSheet.isShowing()) {
					bottomSheet.dismiss();
				}
				analyticsTracker.trackStateWithData("AutoAuth Transaction Leave Now", AuthAnalyticsTracker.getInstance().leaveNowTracking(false));
			}
		});
		bottomSheet.setOnDismissListener(dialogInterface -> onSheetDismissed(errorCode, dialogInterface));
	}

	/**
	 * Only visible dialogs are closed and released; a dialog that is not visible keeps its
	 * instance for reuse.
	 */
	private void dismissSheets() {
		if (fingerAuthDialog != null && fingerAuthDialog.isVisible()) {
			fingerAuthDialog.dismiss();
			fingerAuthDialog = null;
		}
		if (mfaDialog != null && mfaDialog.isVisible()) {
			mfaDialog.dismiss();
			mfaDialog = null;
		}
	}

	// Returns the part after the first underscore, or "101" when the code cannot be read
	private String extractCode(String orig) {
		String deflt = "101";
		try {
			if (!orig.equals(deflt)) {
				// The split keeps at most two parts, so "E_404" gives "404" and "A_B_C" gives
				// "B_C"; text without an underscore is returned unchanged.
				String[] split = orig.split("_", 2);
				if (split.length > 1)
					orig = split[1];
			}
		} catch (Exception ex) {
			// A null code throws on equals and therefore yields "101".
			orig = deflt;
		}
		return orig;
	}

	/**
	 * Slides the whole screen down by its height over 200 ms. When the animation ends, it may open
	 * the 3DS app URL, then rechecks pending transactions and removes the flow fragments. Called
	 * from the bus event, the retry event and a confirmed cancel sheet.
	 */
	public void slideOutAndRedirect() {
		Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
		slideDown.setDuration(200);
		slideDown.setFillAfter(false);
		binding.authRelaParent.startAnimation(slideDown);
		slideDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The URL opens only when a retry set redirectPending and the view model enables
				// 3DS redirect; otherwise redirectPending keeps its value.
				if (redirectPending && viewModel.is3dsRedirectEnabled()) {
					if (!TextUtils.isEmpty(viewModel.threeDSAppUrlField.get())) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.threeDSAppUrlField.get()));
						browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (getBaseActivity() != null) {
							getBaseActivity().onSessionStart();
							// The browser starts only when some activity can handle the URL, which
							// avoids ActivityNotFoundException; the session is restarted either
							// way.
							if (browserIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
								startActivity(browserIntent);
							}
						}
						// Clears the URL so a later slide-out does not open it again.
						viewModel.threeDSAppUrlField.set("");
					}
					redirectPending = false;
				}
				// Runs on every animation end, whether or not a redirect happened.
				viewModel.checkPendingTransactions();
				if (getBaseActivity() != null) {
					getBaseActivity().removeAutoAuthFlowFragments();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

	}

}
