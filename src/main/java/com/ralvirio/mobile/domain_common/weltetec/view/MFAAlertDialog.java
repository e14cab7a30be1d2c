/*
 * Shows a bottom dialog where the user enters a one-time code or a mobile-token code, and switches
 * between those methods. onViewCreated reads mfaType from the arguments, registers the observers,
 * asks the view model to load MFA, error and prelogin content, and picks a starting layout by
 * type. When MFA content arrives, observeContent applies the section that matches the type and
 * then parseContentLabels caches labels from every section; switchToSmsOtp and switchToMobileToken
 * later reuse those cached fields. A full pin reaches onDone, and startBauAuth swaps the form for
 * a progress view while the view model checks the code; errors come back through onPinError, which
 * restores the form. The drawable and dimension code reads the context field, so setContentView
 * supplies it; when it is null and a base activity exists, they call handleMissingContext instead.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import app.bridge.StorageSession;

import app.mfa.otp.MfaOtpViewModel;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.onPinCompleted;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed on MfaOtpViewModel for the base dialog; implementing onPinCompleted lets the pin view call
 * onDone once every digit is entered.
 */
public class MFAAlertDialog extends CommonBaseDialogFragment<MfaOtpViewModel> implements onPinCompleted {

	/**
	 * Factory that getViewModel passes to ViewModelProviders, so the view model is scoped to this
	 * fragment.
	 */
	@Inject
	@Named("FRAGMENT")
	ViewModelProvider.Factory viewModelFactory;

	@Inject
	EventBus eventBus;

	/**
	 * Read for login state in onResetUnlockCodeClick, and its storage receives the notification
	 * flag in onDone.
	 */
	@Inject
	StorageSession userSession;

	/**
	 * Reassigned by every getViewModel call; getMfaViewModel returns it as is, so it is null until
	 * getViewModel first runs in onViewCreated.
	 */
	MfaOtpViewModel viewModel;

	/**
	 * Set only through setContentView; used for display metrics and header icon drawables.
	 */
	protected Context context;
	protected View rootView;
	protected String headingText;
	protected TextView subTitleText;
	protected String buttonText;
	protected KeyboardView keyboardView;
	/**
	 * Name of a Constants.MfaType taken from the "mfaType" argument in onViewCreated and compared
	 * as a string throughout; null before that.
	 */
	protected String mfaType;
	protected TextView resendSmsButton;
	protected TextView cancelButton;
	protected LinearLayout resendSmsLayout;
	protected String swipeVoiceOverText;
	protected String pinViewDescription;
	/**
	 * Last completed code, stored by onDone before submission.
	 */
	protected String pin;
	protected PinCodeRoundView pinView;

	/**
	 * -1 keeps the dialog's default window animation; any other value is written into the window
	 * attributes in onViewCreated.
	 */
	private int windowAnimations = -1;
	/**
	 * True while the more options section is collapsed; toggleMoreOptions flips it and
	 * switchToSmsOtp resets it to true.
	 */
	private boolean optionsCollapsed = true;
	// true when the resend SMS row is shown instead of the OTP generator row
	private boolean showResendLayout;
	/**
	 * Root view height measured on each window focus change and compared with screenHeight.
	 */
	private int contentHeight = 0;
	/**
	 * Display height in pixels, captured in onResume.
	 */
	private int screenHeight;
	private LinearLayout moreOptionsLayout;
	private FragmentManager fragmentManager;
	/**
	 * View kind recorded by startBauAuth; onPinError and hideError send AUTO_FILL to the subclass
	 * hooks and anything else to the pin view.
	 */
	private Constants.MfaView mfaView;
	/**
	 * The "MFA_content" object from the latest config update; null until the first one arrives, so
	 * every reader checks for null first.
	 */
	private JSONObject mfaContent;
	// View containers:
	private TextView titleText, optionsText, authContentText, authContentText1, authCodeText, resetUnlockCodeText,
			sendOtpViaSmsButton, otpGeneratorButton;

	/**
	 * Container for the option rows that the more options toggle shows and hides.
	 */
	RelativeLayout dynamicContentLayout;
	private ConstraintLayout mfaContainer;
	private LinearLayout progressLayout, otpGeneratorLayout, resetUnlockLayout, resendProgressLayout;
	/**
	 * Set by setBackgroudColor and applied to the window in onViewCreated, so it has to be set
	 * before the view is created.
	 */
	private ColorDrawable backgroundDrawable;

	private TextView resetUnlockCodeButton;
	private TextView resendButton;
	private View separator;
	ImageView optionsArrowIcon;
	/**
	 * SMS or email texts cached by the content setters so switchToSmsOtp can restore them after a
	 * switch to the token view.
	 */
	private String headerTitle, subTitle, tokenAuthLabel;
	private ImageView headerIcon;
	/**
	 * Error title from the "Error_100" section; null until error content arrives, and onPinError
	 * passes it on as is.
	 */
	private String titleDefault;
	/**
	 * These cached labels start empty, so switching method before content loads shows empty text
	 * instead of failing.
	 */
	private String mobileTokenDesc2 = "";
	private String resendLabel = "";
	private String mobileTokenDesc1 = "";
	private String mobileTokenTitle = "";
	private String mobileTokenBody = "";
	private String moreOptionsLabel = "";
	private String lessOptionsLabel = "";
	/**
	 * Spaces that applyLayoutDimensions resizes when the screen is nearly full.
	 */
	private Space topSpace, pinSpace, moreOptionsSpace;
	/**
	 * Sizes in dp; the focus listener in onCreateView overwrites them before applyLayoutDimensions
	 * converts them to pixels.
	 */
	private int pinSpaceHeight = 30, listHeight = 50, spaceHeight = 5;
	private float iconSize = 35.0F;
	/**
	 * Set from the view model in onViewCreated; it changes the starting layout, the section used
	 * for offline token content, and what reset, resend and error handling do.
	 */
	private boolean isSecondaryFlow = false;
	private String incorrectCodeMessage;

	/**
	 * Only acts in the secondary flow. A logged-in user gets the bottom sheet closed through the
	 * view model and event 280 posted; otherwise event 281 is posted and the dialog dismissed
	 * here. Outside the secondary flow a click does nothing.
	 */
	private void onResetUnlockCodeClick(View view) {
		if (isSecondaryFlow) {
			if (userSession.isLoggedIn()) {
				viewModel.closeBottomSheet();
				EventBus.getInstance().post(new BusEvent("manage_mobile_token", 280));
			} else {
				EventBus.getInstance().post(new BusEvent("manage_mobile_token_prelogin", 281));
				dismiss();
			}
		}
	}

	/**
	 * Records OTP as the chosen option, restores the SMS texts and asks for a new code; the option
	 * is saved before requestOtp runs.
	 */
	private void onSendOtpViaSmsClick(View view) {
		this.viewModel.saveSelectedMfaOption(Constants.MfaType.OTP);
		// For OBNEZA_OFFLINE the dialog opened with token content, so the SMS header, icon and
		// labels are applied before switching. This step is skipped when SMS is unavailable.
		if (mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE.name())) {
			MfaOtpViewModel viewModel = this.viewModel;
			if (viewModel != null && !viewModel.isSmsUnavailable()) {
				JSONObject content = mfaContent;
				if (content != null) {
					setSmsContent(content);
				}
			}
		}
		// onMfaContentUpdated gets the whole MFA_content here, but only the SMS section when
		// setSmsContent calls it. On the offline path it therefore runs twice, with different
		// shapes.
		JSONObject content = mfaContent;
		if (content != null) {
			onMfaContentUpdated(content);
		}
		// The switch resets the pin and sets its length to the OTP length before the new code is
		// requested.
		switchToSmsOtp();
		this.viewModel.requestOtp();
	}

	/**
	 * In the secondary flow it first restores the SMS title and subtitle, clears any error and
	 * resets the pin; in every flow it then records OTP, sets the OTP pin length and requests a
	 * code.
	 */
	private void onResendClick(View view) {
		if (isSecondaryFlow) {
			titleText.setText(headerTitle);
			// The title description joins header and heading only while accessibility is on and a
			// heading has been loaded.
			if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(headingText)) {
				titleText.setContentDescription(headerTitle + " " + headingText);
			}
			subTitleText.setText(subTitle);
			setSubTitleContentDescription(swipeVoiceOverText);
			hideError();
			resetAndAnimatePin();
			JSONObject content = mfaContent;
			if (content != null) {
				onMfaContentUpdated(content);
			}
		}
		MfaOtpViewModel viewModel = this.viewModel;
		Constants.MfaType type = Constants.MfaType.OTP;
		viewModel.saveSelectedMfaOption(type);
		// The length comes from the OTP type, so a pin view sized for a token code changes to the
		// OTP length.
		pinView.setPinLength(this.viewModel.getPasscodeLength(type.name()));
		this.viewModel.requestOtp();
	}

	/**
	 * Receives the view model's error messages. The message goes to onAutoFillAuth when the last
	 * submission was AUTO_FILL, otherwise to the pin view; titleDefault may still be null if error
	 * content has not loaded.
	 */
	private void onPinError(String message) {
		if (mfaView != null && Constants.MfaView.AUTO_FILL.name().equals(mfaView.name())) {
			onAutoFillAuth(titleDefault, message);
		} else {
			showPinError(titleDefault, message);
		}
		// Undoes startBauAuth: re-enables cancel and swaps the progress view back for the form.
		setCancelable(true);
		progressLayout.setVisibility(View.GONE);
		mfaContainer.setVisibility(View.VISIBLE);
		// For offline transaction signing, the challenge code shown is refreshed from the view
		// model's current value.
		if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())) {
			authCodeText.setText(viewModel.getChallengeCode());
		}
		// In the secondary flow a failed code switches the rows to the reset unlock layout and
		// applies its labels.
		if (isSecondaryFlow) {
			showResetUnlockOptions();
			setResetUnlockCodeLabels();
		}
	}

	/**
	 * Loading-state observer. While true it hides whichever option row showResendLayout selects
	 * and shows the progress row; false reverses it, so only the selected row comes back.
	 */
	private void onGenerateOtpEvent(Boolean inProgress) {
		Logger2.debug("getGenerateOtpEvent value is " + inProgress);
		if (inProgress) {
			if (showResendLayout) {
				resendSmsLayout.setVisibility(View.GONE);
			} else {
				otpGeneratorLayout.setVisibility(View.GONE);
			}
			resendProgressLayout.setVisibility(View.VISIBLE);
		} else {
			resendProgressLayout.setVisibility(View.GONE);
			if (showResendLayout) {
				resendSmsLayout.setVisibility(View.VISIBLE);
			} else {
				otpGeneratorLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only hides the button; nothing in this class makes the resend SMS button visible again, so
	 * it stays gone for the life of the dialog.
	 */
	private void onHideResendEvent(Boolean hide) {
		if (hide) {
			resendSmsButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles prelogin content and only sets the cancel label when "Lbl_Cancel" is present; JSON
	 * errors are logged and the label is left as it was.
	 */
	private void onCommonContent(JSONObject content) {
		try {
			if (content.has("Lbl_Cancel")) {
				cancelButton.setText(content.getString("Lbl_Cancel"));
			}
		} catch (JSONException e) {
			Logger2.error("Content exception" + e);
		}
	}

	/**
	 * The fragment is the lifecycle owner, so these callbacks stop when the fragment is destroyed.
	 */
	private void observeGenerateOtpEvent() {
		viewModel.getLoadingState().observe(this, this::onGenerateOtpEvent);
	}

	private void observeHideResendEvent() {
		viewModel.getResendLimitState().observe(this, this::onHideResendEvent);
	}

	// Expands or collapses the more options section
	private void toggleMoreOptions() {
		// Expanding shows the row chosen by showResendLayout and makes the other invisible; the
		// arrow, its description and the label change to the less options text, which is
		// announced.
		if (optionsCollapsed) {
			if (showResendLayout) {
				resendSmsLayout.setVisibility(View.VISIBLE);
				hideView(otpGeneratorLayout);
			} else {
				otpGeneratorLayout.setVisibility(View.VISIBLE);
				hideView(resendSmsLayout);
			}
			dynamicContentLayout.setVisibility(View.VISIBLE);
			optionsArrowIcon.setBackgroundResource(R.drawable.ic_expand_less_black_24dp);
			optionsArrowIcon.setContentDescription(lessOptionsLabel);
			optionsText.setText(lessOptionsLabel);
			optionsText.announceForAccessibility(lessOptionsLabel);
			optionsCollapsed = false;
		} else {
			// Collapsing uses hideView, so the container becomes invisible but keeps its space in
			// the layout.
			hideView(dynamicContentLayout);
			optionsArrowIcon.setBackgroundResource(R.drawable.ic_expand_more_black_24dp);
			optionsArrowIcon.setContentDescription(moreOptionsLabel);
			optionsText.setText(moreOptionsLabel);
			optionsText.announceForAccessibility(moreOptionsLabel);
			optionsCollapsed = true;
		}
	}

	/**
	 * Stores the type's name under "mfaType", which onViewCreated reads back; a dialog built
	 * without this argument leaves mfaType unset.
	 */
	public static MFAAlertDialog newInstance(Constants.MfaType type) {
		MFAAlertDialog dialog = new MFAAlertDialog();
		Bundle bundle = new Bundle();
		bundle.putString("mfaType", type.name());
		dialog.setArguments(bundle);
		return dialog;
	}

	private void resetUnlockCode() {}

	/**
	 * Converts the dp fields to pixels with the context's display metrics; for example,
	 * spaceHeight 20 at density 2.0 gives 40 px. The top and more options spaces share one value,
	 * the pin space has its own, and the icon is made square at iconSize.
	 */
	private void applyLayoutDimensions() {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int spacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceHeight, displayMetrics);
		ConstraintLayout.LayoutParams topSpaceParams = (ConstraintLayout.LayoutParams) topSpace.getLayoutParams();
		topSpaceParams.height = spacePx;
		topSpace.setLayoutParams(topSpaceParams);
		int pinSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pinSpaceHeight, displayMetrics);
		ConstraintLayout.LayoutParams pinSpaceParams = (ConstraintLayout.LayoutParams) pinSpace.getLayoutParams();
		pinSpaceParams.height = pinSpacePx;
		pinSpace.setLayoutParams(pinSpaceParams);
		ConstraintLayout.LayoutParams moreOptionsSpaceParams = (ConstraintLayout.LayoutParams) moreOptionsSpace
				.getLayoutParams();
		moreOptionsSpaceParams.height = spacePx;
		moreOptionsSpace.setLayoutParams(moreOptionsSpaceParams);
		// A single LayoutParams instance sized at listHeight dp is given to both option rows, so
		// they always share the same height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listHeight, displayMetrics);
		otpGeneratorLayout.setLayoutParams(params);
		resendSmsLayout.setLayoutParams(params);
		ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) headerIcon.getLayoutParams();
		iconParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, displayMetrics);
		iconParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, displayMetrics);
		headerIcon.setLayoutParams(iconParams);
	}

	// Reads the labels of every MFA section so that switching between them can reuse them
	private void parseContentLabels(JSONObject content) {
		// Reads the SMS, token OTP and token auth sections in that order. Each section that has
		// its description overwrites swipeVoiceOverText and the pin description, so the last one
		// present wins; when all three have one, the auth section's values remain. A missing
		// section makes getJSONObject throw, which skips every later step and is only logged.
		try {
			JSONObject smsContent = content.getJSONObject("SMS_200");
			boolean hasSmsDescription = smsContent.has("Txt_SMS_200_Desc1");
			String pinDescription = "";
			if (hasSmsDescription) {
				subTitle = smsContent.getString("Txt_SMS_200_Desc1");
				swipeVoiceOverText = smsContent.has("Txt_Swipe_Right_Voice_Over")
						? smsContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String smsPinDescription;
				if (smsContent.has("Txt_OTPPinView")) {
					smsPinDescription = smsContent.getString("Txt_OTPPinView");
				} else {
					smsPinDescription = "";
				}
				pinViewDescription = smsPinDescription;
				pinView.setContentDesc(smsPinDescription);
				pinView.announceForAccessibility(pinViewDescription);
			}
			if (smsContent.has("Hdr_SMS_200")) {
				headerTitle = smsContent.getString("Hdr_SMS_200");
			}
			if (smsContent.has("Lbl_CitiMobileTokenAuth")) {
				tokenAuthLabel = smsContent.getString("Lbl_CitiMobileTokenAuth");
			}
			if (smsContent.has("Lbl_lessoptions")) {
				lessOptionsLabel = smsContent.getString("Lbl_lessoptions");
			}
			if (smsContent.has("Lbl_moreoptions")) {
				moreOptionsLabel = smsContent.getString("Lbl_moreoptions");
			}
			// Only this method gives the cancel and resend SMS buttons the role text from the SMS
			// section.
			if (AccessibilityManager.getAccessibilityEnabled() && smsContent.has("Txt_Button")) {
				String role = smsContent.getString("Txt_Button");
				AccessibilityManager.addAccessInfoRoleDesc(cancelButton, role);
				AccessibilityManager.addAccessInfoRoleDesc(resendSmsButton, role);
			}
			// Because parsing runs after the type setter in observeContent, the pin description it
			// sets here replaces the one that setter applied.
			JSONObject tokenOtpContent = content.getJSONObject("CitiMobileTokenOTP_200");
			if (tokenOtpContent.has("Txt_CitiMobileToken_200_Desc1")) {
				mobileTokenDesc1 = tokenOtpContent.getString("Txt_CitiMobileToken_200_Desc1");
				swipeVoiceOverText = tokenOtpContent.has("Txt_Swipe_Right_Voice_Over")
						? tokenOtpContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String tokenPinDescription;
				if (tokenOtpContent.has("Txt_OTPPinView")) {
					tokenPinDescription = tokenOtpContent.getString("Txt_OTPPinView");
				} else {
					tokenPinDescription = "";
				}
				pinViewDescription = tokenPinDescription;
				pinView.setContentDesc(tokenPinDescription);
				pinView.announceForAccessibility(pinViewDescription);
			}
			JSONObject tokenAuthContent = content.getJSONObject("CitiMobileTokenAuth_200");
			if (tokenAuthContent.has("Txt_CitiMobileToken_200_Desc2")) {
				mobileTokenBody = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc2");
				swipeVoiceOverText = tokenAuthContent.has("Txt_Swipe_Right_Voice_Over")
						? tokenAuthContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String authPinDescription;
				if (tokenAuthContent.has("Txt_OTPPinView")) {
					authPinDescription = tokenAuthContent.getString("Txt_OTPPinView");
				} else {
					authPinDescription = "";
				}
				pinViewDescription = authPinDescription;
				pinView.setContentDesc(authPinDescription);
				pinView.announceForAccessibility(pinViewDescription);
			}
			// For OBNEZA and OBNEZA_NO_SMS, the Desc1 text replaces the Desc2 text stored just
			// above as mobileTokenBody.
			if ((mfaType.equals(Constants.MfaType.OBNEZA.name())
					|| mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name()))
					&& tokenAuthContent.has("Txt_CitiMobileToken_200_Desc1")) {
				mobileTokenBody = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc1");
				swipeVoiceOverText = tokenAuthContent.has("Txt_Swipe_Right_Voice_Over")
						? tokenAuthContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				if (tokenAuthContent.has("Txt_OTPPinView")) {
					pinDescription = tokenAuthContent.getString("Txt_OTPPinView");
				}
				pinViewDescription = pinDescription;
				pinView.setContentDesc(pinDescription);
				pinView.announceForAccessibility(pinViewDescription);
			}
			// mobileTokenDesc2 always holds Desc2, even when mobileTokenBody was given Desc1
			// above.
			if (tokenAuthContent.has("Txt_CitiMobileToken_200_Desc2")) {
				mobileTokenDesc2 = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc2");
			}
			if (AccessibilityManager.getAccessibilityEnabled() && tokenAuthContent.has("Txt_Button")) {
				// The assignment inside the call also stores the role text in buttonText.
				setButtonRoleDescription(buttonText = tokenAuthContent.getString("Txt_Button"));
			}
		} catch (Exception e) {
			Logger2.error("Exception" + e.getMessage());
		}
	}

	/**
	 * Applies only while accessibility is on; empty roles are ignored.
	 */
	private void setButtonRoleDescription(String role) {
		if (!TextUtils.isEmpty(role) && AccessibilityManager.getAccessibilityEnabled()) {
			AccessibilityManager.addAccessInfoRoleDesc(moreOptionsLayout, role);
			AccessibilityManager.addAccessInfoRoleDesc(optionsArrowIcon, role);
			AccessibilityManager.addAccessInfoRoleDesc(optionsText, role);
			AccessibilityManager.addAccessInfoRoleDesc(otpGeneratorButton, role);
			AccessibilityManager.addAccessInfoRoleDesc(resetUnlockCodeButton, role);
			AccessibilityManager.addAccessInfoRoleDesc(resendButton, role);
			AccessibilityManager.addAccessInfoRoleDesc(resendSmsButton, role);
			AccessibilityManager.addAccessInfoRoleDesc(resetUnlockCodeText, role);
			AccessibilityManager.addAccessInfoRoleDesc(cancelButton, role);
			AccessibilityManager.addAccessInfoRoleDesc(sendOtpViaSmsButton, role);
		}
	}

	/**
	 * Puts the SMS section's reset label on resendButton and the token auth section's label on
	 * resetUnlockCodeButton. getJSONObject throws when a section is missing, so an absent SMS
	 * section also skips the second label.
	 */
	private void setResetUnlockCodeLabels() {
		JSONObject content = mfaContent;
		if (content != null) {
			try {
				JSONObject smsContent = content.getJSONObject("SMS_200");
				if (smsContent != null && smsContent.has("Lbl_Resetunlockcode")) {
					resendButton.setText(smsContent.getString("Lbl_Resetunlockcode"));
				}
				JSONObject tokenAuthContent = mfaContent.getJSONObject("CitiMobileTokenAuth_200");
				if (tokenAuthContent != null && tokenAuthContent.has("Lbl_Resetunlockcode")) {
					resetUnlockCodeButton.setText(tokenAuthContent.getString("Lbl_Resetunlockcode"));
				}
			} catch (JSONException e) {
				Logger2.error(e.getMessage());
			}
		}
	}

	/**
	 * Appends the voice-over to the subtitle's current text, so it must run after setText; "Enter
	 * code" plus "Swipe right" gives "Enter code Swipe right". If the voice-over is empty or
	 * accessibility is off, the previous description stays.
	 */
	private void setSubTitleContentDescription(String voiceOver) {
		if (!TextUtils.isEmpty(voiceOver) && AccessibilityManager.getAccessibilityEnabled()) {
			String text = subTitleText.getText().toString();
			subTitleText.setContentDescription(text + " " + voiceOver);
		}
	}

	/**
	 * Applies the "SMS_200" section to the view and caches the header, subtitle, resend and token
	 * labels that switchToSmsOtp shows later.
	 */
	private void setSmsContent(JSONObject content) {
		try {
			JSONObject smsContent = content.getJSONObject("SMS_200");
			if (smsContent.has("Hdr_SMS_200")) {
				headerTitle = smsContent.getString("Hdr_SMS_200");
				titleText.setText(smsContent.getString("Hdr_SMS_200"));
			}
			if (smsContent.has("Txt_Heading")) {
				headingText = smsContent.getString("Txt_Heading");
				// If the header key was absent, this joins whatever headerTitle already held,
				// which may be null.
				titleText.setContentDescription(headerTitle + " " + headingText);
			}
			if (smsContent.has("Txt_SMS_200_Desc1")) {
				subTitle = smsContent.getString("Txt_SMS_200_Desc1");
				subTitleText.setText(smsContent.getString("Txt_SMS_200_Desc1"));
				swipeVoiceOverText = smsContent.has("Txt_Swipe_Right_Voice_Over")
						? smsContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String pinDescription;
				if (smsContent.has("Txt_OTPPinView")) {
					pinDescription = smsContent.getString("Txt_OTPPinView");
				} else {
					pinDescription = "";
				}
				pinViewDescription = pinDescription;
				pinView.setContentDesc(pinDescription);
				pinView.announceForAccessibility(pinViewDescription);
				setSubTitleContentDescription(swipeVoiceOverText);
			}
			if (smsContent.has("Lbl_Resetunlockcode")) {
				resendSmsButton.setText(smsContent.getString("Lbl_Resetunlockcode"));
				resendLabel = smsContent.getString("Lbl_Resetunlockcode");
			}
			if (smsContent.has("Lbl_CitiMobileTokenAuth")) {
				otpGeneratorButton.setText(smsContent.getString("Lbl_CitiMobileTokenAuth"));
				tokenAuthLabel = smsContent.getString("Lbl_CitiMobileTokenAuth");
			}
			// The hook receives only the SMS section here, not the whole MFA content.
			onMfaContentUpdated(smsContent);
			if (context == null && getBaseActivity() != null) {
				getBaseActivity().handleMissingContext("");
			} else {
				headerIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sms_otp));
				if (smsContent.has("Txt_LockImage")) {
					headerIcon.setContentDescription(smsContent.getString("Txt_LockImage"));
				}
			}
			if (smsContent.has("Lbl_lessoptions")) {
				lessOptionsLabel = smsContent.getString("Lbl_lessoptions");
			}
			if (smsContent.has("Lbl_moreoptions")) {
				moreOptionsLabel = smsContent.getString("Lbl_moreoptions");
			}
			if (AccessibilityManager.getAccessibilityEnabled() && smsContent.has("Txt_Button")) {
				setButtonRoleDescription(buttonText = smsContent.getString("Txt_Button"));
			}
		} catch (JSONException e) {
			Logger2.error("mfa alert JSONException" + e.getMessage());
		}
	}

	/**
	 * Fills the auth content views from "TransactionSigning_200" and hides the subtitle. The first
	 * block logs its JSON errors, but the icon step reads the section again outside the try, so a
	 * missing section is thrown to observeContent, which catches it.
	 */
	private void setTransactionSigningContent(JSONObject content) throws JSONException {
		try {
			JSONObject signingContent = content.getJSONObject("TransactionSigning_200");
			if (signingContent.has("Hdr_CitiMobileToken_200")) {
				titleText.setText(signingContent.getString("Hdr_CitiMobileToken_200"));
			}
			subTitleText.setVisibility(View.GONE);
			if (signingContent.has("Txt_Heading")) {
				headingText = signingContent.getString("Txt_Heading");
				// optString yields an empty string when the header key is missing, so the
				// description starts with a space.
				titleText.setContentDescription(signingContent.optString("Hdr_CitiMobileToken_200") + " " + headingText);
			}
			if (signingContent.has("Txt_CitiMobileToken_200_Desc1")) {
				authContentText.setText(signingContent.getString("Txt_CitiMobileToken_200_Desc1"));
			}
			if (signingContent.has("Txt_CitiMobileToken_200_Desc2")) {
				authContentText1.setText(signingContent.getString("Txt_CitiMobileToken_200_Desc2"));
			}
			if (AccessibilityManager.getAccessibilityEnabled() && signingContent.has("Txt_Button")) {
				setButtonRoleDescription(buttonText = signingContent.getString("Txt_Button"));
			}
		} catch (JSONException e) {
			Logger2.error("mfa alert JSONException" + e.getMessage());
		}
		if (context == null && getBaseActivity() != null) {
			getBaseActivity().handleMissingContext("");
		} else {
			headerIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.authorise));
			JSONObject signingContent = content.getJSONObject("TransactionSigning_200");
			if (signingContent.has("Txt_LockImage")) {
				headerIcon.setContentDescription(signingContent.getString("Txt_LockImage"));
			}
		}
		// The subtitle is hidden again after the icon step.
		subTitleText.setVisibility(View.GONE);
	}

	/**
	 * Loads the animation from getContext(), not the context field, and only plays it; the view's
	 * visibility is left unchanged.
	 */
	private void slideOutRight(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_out_right));
	}

	/**
	 * Applies the "CitiMobileTokenAuth_200" section. The subtitle first gets Desc2 and then Desc1
	 * for OBNEZA, OBNEZA_NO_SMS or the secondary flow; with both keys present, an OBNEZA dialog
	 * shows Desc1 while mobileTokenDesc2 keeps Desc2.
	 */
	private void setMobileTokenAuthContent(JSONObject content) {
		try {
			JSONObject tokenAuthContent = content.getJSONObject("CitiMobileTokenAuth_200");
			if (tokenAuthContent.has("Hdr_CitiMobileToken_200")) {
				titleText.setText(tokenAuthContent.getString("Hdr_CitiMobileToken_200"));
				mobileTokenTitle = tokenAuthContent.getString("Hdr_CitiMobileToken_200");
			}
			if (tokenAuthContent.has("Txt_Heading")) {
				headingText = tokenAuthContent.getString("Txt_Heading");
				titleText.setContentDescription(mobileTokenTitle + " " + headingText);
			}
			boolean hasDescription = tokenAuthContent.has("Txt_CitiMobileToken_200_Desc2");
			// Starts empty, so when Desc1 applies but "Txt_OTPPinView" is missing, the second
			// branch clears the pin description set by the first.
			String pinDescription = "";
			if (hasDescription) {
				subTitleText.setText(tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc2"));
				mobileTokenBody = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc2");
				swipeVoiceOverText = tokenAuthContent.has("Txt_Swipe_Right_Voice_Over")
						? tokenAuthContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String authPinDescription;
				if (tokenAuthContent.has("Txt_OTPPinView")) {
					authPinDescription = tokenAuthContent.getString("Txt_OTPPinView");
				} else {
					authPinDescription = "";
				}
				pinViewDescription = authPinDescription;
				pinView.setContentDesc(authPinDescription);
				pinView.announceForAccessibility(pinViewDescription);
				setSubTitleContentDescription(swipeVoiceOverText);
			}
			if ((mfaType.equals(Constants.MfaType.OBNEZA.name())
					|| mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name()) || isSecondaryFlow)
					&& tokenAuthContent.has("Txt_CitiMobileToken_200_Desc1")) {
				subTitleText.setText(tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc1"));
				mobileTokenBody = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc1");
				swipeVoiceOverText = tokenAuthContent.has("Txt_Swipe_Right_Voice_Over")
						? tokenAuthContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				if (tokenAuthContent.has("Txt_OTPPinView")) {
					pinDescription = tokenAuthContent.getString("Txt_OTPPinView");
				}
				pinViewDescription = pinDescription;
				pinView.setContentDesc(pinDescription);
				pinView.announceForAccessibility(pinViewDescription);
				setSubTitleContentDescription(swipeVoiceOverText);
			}
			if (tokenAuthContent.has("Txt_CitiMobileToken_200_Desc2")) {
				mobileTokenDesc2 = tokenAuthContent.getString("Txt_CitiMobileToken_200_Desc2");
			}
			if (tokenAuthContent.has("Lbl_sms")) {
				sendOtpViaSmsButton.setText(tokenAuthContent.getString("Lbl_sms"));
			}
			// The SMS section is read here only for the resend label; if it is missing, the throw
			// also skips the icon description and the role text below.
			JSONObject smsContent = content.getJSONObject("SMS_200");
			if (smsContent.has("Lbl_Resetunlockcode")) {
				resendLabel = smsContent.getString("Lbl_Resetunlockcode");
			}
			if (tokenAuthContent.has("Txt_LockImage")) {
				headerIcon.setContentDescription(tokenAuthContent.getString("Txt_LockImage"));
			}
			if (AccessibilityManager.getAccessibilityEnabled() && tokenAuthContent.has("Txt_Button")) {
				setButtonRoleDescription(buttonText = tokenAuthContent.getString("Txt_Button"));
			}
		} catch (JSONException e) {
			Logger2.error("mfa alert JSONException" + e.getMessage());
		}
	}

	/**
	 * Applies the "CitiMobileTokenOTP_200" section and caches its title and Desc1 so that later
	 * switches can reuse them.
	 */
	private void setMobileTokenOtpContent(JSONObject content) {
		try {
			JSONObject tokenOtpContent = content.getJSONObject("CitiMobileTokenOTP_200");
			if (tokenOtpContent.has("Hdr_CitiMobileToken_200")) {
				titleText.setText(tokenOtpContent.getString("Hdr_CitiMobileToken_200"));
				mobileTokenTitle = tokenOtpContent.getString("Hdr_CitiMobileToken_200");
			}
			if (tokenOtpContent.has("Txt_Heading")) {
				headingText = tokenOtpContent.getString("Txt_Heading");
				titleText.setContentDescription(mobileTokenTitle + " " + headingText);
			}
			if (tokenOtpContent.has("Txt_CitiMobileToken_200_Desc1")) {
				subTitleText.setText(tokenOtpContent.getString("Txt_CitiMobileToken_200_Desc1"));
				mobileTokenDesc1 = tokenOtpContent.getString("Txt_CitiMobileToken_200_Desc1");
				boolean hasVoiceOver = tokenOtpContent.has("Txt_Swipe_Right_Voice_Over");
				String pinDescription = "";
				swipeVoiceOverText = hasVoiceOver ? tokenOtpContent.getString("Txt_Swipe_Right_Voice_Over") : "";
				if (tokenOtpContent.has("Txt_OTPPinView")) {
					pinDescription = tokenOtpContent.getString("Txt_OTPPinView");
				}
				pinViewDescription = pinDescription;
				pinView.setContentDesc(pinDescription);
				pinView.announceForAccessibility(pinViewDescription);
				setSubTitleContentDescription(swipeVoiceOverText);
			}
			if (tokenOtpContent.has("Lbl_sms")) {
				sendOtpViaSmsButton.setText(tokenOtpContent.getString("Lbl_sms"));
			}
			if (tokenOtpContent.has("Txt_LockImage")) {
				headerIcon.setContentDescription(tokenOtpContent.getString("Txt_LockImage"));
			}
			if (AccessibilityManager.getAccessibilityEnabled() && tokenOtpContent.has("Txt_Button")) {
				setButtonRoleDescription(buttonText = tokenOtpContent.getString("Txt_Button"));
			}
		} catch (JSONException e) {
			Logger2.error("mfa alert JSONException" + e.getMessage());
		}
	}

	/**
	 * Runs last in onViewCreated, so its row and container visibility override what
	 * configureTokenLayout or the signing layouts set. The toggle text and arrow start hidden, and
	 * the container is shown only for types with an SMS option while SMS is available and the flow
	 * is not secondary.
	 */
	private void setupOptionsVisibility() {
		optionsText.setVisibility(View.GONE);
		optionsArrowIcon.setVisibility(View.GONE);
		if (showResendLayout) {
			resendSmsLayout.setVisibility(View.VISIBLE);
			otpGeneratorLayout.setVisibility(View.GONE);
		} else {
			otpGeneratorLayout.setVisibility(View.VISIBLE);
			resendSmsLayout.setVisibility(View.GONE);
		}
		if (!mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name())
				&& !mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name())
				&& !mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name())
				&& !mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())
				&& !viewModel.isSmsUnavailable() && !isSecondaryFlow) {
			dynamicContentLayout.setVisibility(View.VISIBLE);
		} else {
			dynamicContentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies the "Userregistration_240" section into the same cached fields the SMS path uses, so
	 * switchToSmsOtp shows these email texts; the resend label comes from its own button key.
	 */
	private void setEmailOtpContent(JSONObject content) {
		try {
			JSONObject registrationContent = content.getJSONObject("Userregistration_240");
			if (registrationContent.has("Hdr_Userresgistration_240")) {
				headerTitle = registrationContent.getString("Hdr_Userresgistration_240");
				titleText.setText(registrationContent.getString("Hdr_Userresgistration_240"));
			}
			if (registrationContent.has("Txt_Heading")) {
				headingText = registrationContent.getString("Txt_Heading");
				titleText.setContentDescription(headerTitle + " " + headingText);
			}
			if (registrationContent.has("Txt_Userresgistration_240")) {
				subTitle = registrationContent.getString("Txt_Userresgistration_240");
				subTitleText.setText(registrationContent.getString("Txt_Userresgistration_240"));
				swipeVoiceOverText = registrationContent.has("Txt_Swipe_Right_Voice_Over")
						? registrationContent.getString("Txt_Swipe_Right_Voice_Over")
						: "";
				String pinDescription;
				if (registrationContent.has("Txt_OTPPinView")) {
					pinDescription = registrationContent.getString("Txt_OTPPinView");
				} else {
					pinDescription = "";
				}
				pinViewDescription = pinDescription;
				pinView.setContentDesc(pinDescription);
				pinView.announceForAccessibility(pinViewDescription);
				setSubTitleContentDescription(swipeVoiceOverText);
			}
			if (registrationContent.has("Btn_Userresgistration_240_resend")) {
				resendSmsButton.setText(registrationContent.getString("Btn_Userresgistration_240_resend"));
				resendLabel = registrationContent.getString("Btn_Userresgistration_240_resend");
			}
			if (registrationContent.has("Lbl_CitiMobileTokenAuth")) {
				otpGeneratorButton.setText(registrationContent.getString("Lbl_CitiMobileTokenAuth"));
				tokenAuthLabel = registrationContent.getString("Lbl_CitiMobileTokenAuth");
			}
			if (context == null && getBaseActivity() != null) {
				getBaseActivity().handleMissingContext("");
			} else {
				// The email path uses the same header drawable as SMS.
				headerIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sms_otp));
				if (registrationContent.has("Txt_LockImage")) {
					headerIcon.setContentDescription(registrationContent.getString("Txt_LockImage"));
				}
			}
			if (registrationContent.has("Lbl_lessoptions")) {
				lessOptionsLabel = registrationContent.getString("Lbl_lessoptions");
			}
			if (registrationContent.has("Lbl_moreoptions")) {
				moreOptionsLabel = registrationContent.getString("Lbl_moreoptions");
			}
			if (AccessibilityManager.getAccessibilityEnabled() && registrationContent.has("Txt_Button")) {
				setButtonRoleDescription(buttonText = registrationContent.getString("Txt_Button"));
			}
		} catch (JSONException e) {
			Logger2.error("mfa alert JSONException" + e.getMessage());
		}
	}

	/**
	 * Must run after onCreateView has found the views. The resend SMS button goes through
	 * cancelOtp, which requests a new code.
	 */
	private void setClickListeners() {
		otpGeneratorButton.setOnClickListener(this::onOtpGeneratorClick);
		resetUnlockCodeButton.setOnClickListener(this::onResetUnlockCodeClick);
		sendOtpViaSmsButton.setOnClickListener(this::onSendOtpViaSmsClick);
		resendButton.setOnClickListener(this::onResendClick);
		resendSmsButton.setOnClickListener(view -> cancelOtp());
		resetUnlockCodeText.setOnClickListener(view -> resetUnlockCode());
		cancelButton.setOnClickListener(this::onCancelClick);
	}

	/**
	 * With the SMS option it shows only the send-via-SMS button among these. Without it, every
	 * option row, button and the toggle are hidden, and the reset unlock row is shown inside the
	 * container unless SMS is unavailable.
	 */
	private void configureTokenLayout(boolean isOffline, boolean showSmsOption) {
		if (showSmsOption) {
			separator.setVisibility(View.GONE);
			sendOtpViaSmsButton.setVisibility(View.VISIBLE);
			otpGeneratorButton.setVisibility(View.GONE);
			resendButton.setVisibility(View.GONE);
		} else {
			resendSmsLayout.setVisibility(View.GONE);
			otpGeneratorLayout.setVisibility(View.GONE);
			resetUnlockCodeButton.setVisibility(View.GONE);
			sendOtpViaSmsButton.setVisibility(View.GONE);
			resendButton.setVisibility(View.GONE);
			moreOptionsLayout.setVisibility(View.GONE);
			if (viewModel.isSmsUnavailable()) {
				this.dynamicContentLayout.setVisibility(View.GONE);
			} else {
				this.dynamicContentLayout.setVisibility(View.VISIBLE);
				resetUnlockLayout.setVisibility(View.VISIBLE);
				resetUnlockCodeText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Uses the activity as lifecycle owner, unlike the other observers, which use the fragment.
	 */
	private void observePinError() {
		viewModel.getErrorMessages().observe(getActivity(), this::onPinError);
	}

	/**
	 * Reuses the OTP generator row: the generator button is hidden and the reset unlock button
	 * shown. The resend button and separator follow isResendEnabled for the current type.
	 */
	private void showResetUnlockOptions() {
		otpGeneratorButton.setVisibility(View.GONE);
		otpGeneratorLayout.setVisibility(View.VISIBLE);
		resetUnlockCodeButton.setVisibility(View.VISIBLE);
		resetUnlockLayout.setVisibility(View.GONE);
		resendSmsLayout.setVisibility(View.GONE);
		if (viewModel.isResendEnabled(mfaType)) {
			separator.setVisibility(View.VISIBLE);
			resendButton.setVisibility(View.VISIBLE);
		} else {
			separator.setVisibility(View.GONE);
			resendButton.setVisibility(View.GONE);
		}
		dynamicContentLayout.setVisibility(View.VISIBLE);
	}

	private void switchToMobileToken() {
		// The pin length follows mfaType, not the OBNEZA type set by the caller. The titles come
		// from fields cached by the content setters and stay empty until content has loaded.
		pinView.setPinLength(viewModel.getPasscodeLength(mfaType));
		incorrectCodeMessage = getString(R.string.incorrect_code);
		titleText.setText(mobileTokenTitle);
		if (AccessibilityManager.getAccessibilityEnabled()) {
			titleText.setContentDescription(mobileTokenTitle + " " + headingText);
		}
		subTitleText.setText(mobileTokenBody);
		setSubTitleContentDescription(swipeVoiceOverText);
		separator.setVisibility(View.GONE);
		sendOtpViaSmsButton.setVisibility(View.VISIBLE);
		otpGeneratorButton.setVisibility(View.GONE);
		resendButton.setVisibility(View.GONE);
		// Clears any digits already entered before the pin view slides out.
		resetPinInput();
		slideOutRight(pinView);
		// For OBNEZA_OFFLINE, the OTP section texts replace the title and body applied above.
		if (mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE.name())) {
			JSONObject content = mfaContent;
			if (content != null) {
				setMobileTokenOtpContent(content);
			}
		}
		// The token view offers no options toggle.
		moreOptionsLayout.setVisibility(View.GONE);
		// Hook for subclasses, called after the switch is complete.
		onAuthDone();
	}

	/**
	 * Restores the cached SMS or email title, subtitle and labels, sets the pin to the OTP length
	 * and shows the options toggle in its collapsed state; onLayoutUpdated runs last so subclasses
	 * see the final layout.
	 */
	private void switchToSmsOtp() {
		titleText.setText(headerTitle);
		if (AccessibilityManager.getAccessibilityEnabled()) {
			titleText.setContentDescription(headerTitle + " " + headingText);
		}
		subTitleText.setText(subTitle);
		setSubTitleContentDescription(swipeVoiceOverText);
		otpGeneratorButton.setText(tokenAuthLabel);
		resendButton.setText(resendLabel);
		resetPinInput();
		pinView.setPinLength(viewModel.getPasscodeLength(Constants.MfaType.OTP.name()));
		slideOutRight(pinView);
		resetUnlockCodeButton.setVisibility(View.GONE);
		sendOtpViaSmsButton.setVisibility(View.GONE);
		otpGeneratorButton.setVisibility(View.VISIBLE);
		resendButton.setVisibility(View.VISIBLE);
		moreOptionsLayout.setVisibility(View.VISIBLE);
		optionsArrowIcon.setVisibility(View.VISIBLE);
		optionsText.setVisibility(View.VISIBLE);
		hideView(dynamicContentLayout);
		optionsArrowIcon.setBackgroundResource(R.drawable.ic_expand_more_black_24dp);
		optionsText.setText(moreOptionsLabel);
		// Marked collapsed so the next toggle expands the section that was just made invisible.
		optionsCollapsed = true;
		onLayoutUpdated();
	}

	/**
	 * Hides the toggle and SMS button. The invisible states of the resend row and container are
	 * later replaced by setupOptionsVisibility, which shows the resend row and removes the
	 * container for OBNEZA_TXN_SIGN.
	 */
	private void setupTransactionSigningLayout() {
		optionsArrowIcon.setVisibility(View.GONE);
		moreOptionsLayout.setVisibility(View.GONE);
		resendSmsLayout.setVisibility(View.INVISIBLE);
		dynamicContentLayout.setVisibility(View.INVISIBLE);
		resendSmsButton.setVisibility(View.GONE);
	}

	/**
	 * Shows the challenge code read from the view model at creation time, together with both auth
	 * texts, and removes the subtitle and all options.
	 */
	private void setupOfflineTransactionSigningLayout() {
		subTitleText.setVisibility(View.GONE);
		authCodeText.setText(viewModel.getChallengeCode());
		authCodeText.setVisibility(View.VISIBLE);
		authContentText.setVisibility(View.VISIBLE);
		authContentText1.setVisibility(View.VISIBLE);
		moreOptionsLayout.setVisibility(View.GONE);
		dynamicContentLayout.setVisibility(View.GONE);
	}

	/** What the host calls when the user backs out of the code entry: closes it as cancel does. */
	public interface MfaCallback {
		void onMfaCancelled();
	}

	/**
	 * Returns a new lambda on each call; it reads viewModel when invoked, not when created.
	 */
	public MfaCallback getMfaCallback() {
		return () -> viewModel.closeBottomSheet();
	}

	/**
	 * Closes through the view model; with accessibility on, it also closes the custom keyboard if
	 * it exists.
	 */
	private void onCancelClick(View view) {
		viewModel.closeBottomSheet();
		if (AccessibilityManager.getAccessibilityEnabled()) {
			KeyboardView keyboardView = this.keyboardView;
			if (keyboardView != null) {
				KeyboardListener.forceCloseKeyboard(keyboardView);
			}
		}
	}

	/**
	 * Records OBNEZA as the chosen option before switching the view.
	 */
	private void onOtpGeneratorClick(View view) {
		viewModel.saveSelectedMfaOption(Constants.MfaType.OBNEZA);
		switchToMobileToken();
	}

	/**
	 * Blocks back-cancel while the code is checked, hides the form behind the progress view and
	 * records the view kind; onPinError undoes the first three steps.
	 */
	protected void startBauAuth(String pin, Constants.MfaView mfaView) {
		setCancelable(false);
		viewModel.submitPin(pin);
		mfaContainer.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		this.mfaView = mfaView;
	}

	/**
	 * Requests a fresh code; the resend SMS button reaches it through setClickListeners.
	 */
	protected void cancelOtp() {
		viewModel.requestOtp();
	}

	protected void resetPinInput() {
		pinView.resetPin();
	}

	/**
	 * INVISIBLE keeps the view's space in the layout, unlike GONE.
	 */
	protected void hideView(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Registers three observers on the fragment: MFA config content, error content and prelogin
	 * content.
	 */
	public void observeContent() {
		getViewModel().getMfaConfigState().observe(this, new Observer<JSONObject>() {
			@Override
			public void onChanged(JSONObject content) {
				if (content != null) {
					JSONObject mfaSection = null;
					try {
						mfaSection = content.getJSONObject("MFA_content");
						// mfaContent changes only when "MFA_content" exists; otherwise the earlier
						// value is kept and mfaSection stays null.
						mfaContent = content.getJSONObject("MFA_content");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Dispatch by type. OBNEZA and OBNEZA_NO_SMS use the token auth section.
					// Offline token types use auth in the secondary flow and OTP otherwise.
					// TXN_SIGN uses auth, TXN_SIGN_OFFLINE uses signing, OTP_EMAIL uses
					// registration, and any other type uses SMS.
					if (!mfaType.equals(Constants.MfaType.OBNEZA.name())
							&& !mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name())) {
						if (!mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE.name())
								&& !mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name())) {
							if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name())) {
								setMobileTokenAuthContent(mfaSection);
							} else if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())) {
								try {
									setTransactionSigningContent(mfaSection);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else if (mfaType.equals(Constants.MfaType.OTP_EMAIL.name())) {
								setEmailOtpContent(mfaSection);
							} else {
								setSmsContent(mfaSection);
							}
						} else if (isSecondaryFlow) {
							setMobileTokenAuthContent(mfaSection);
						} else {
							setMobileTokenOtpContent(mfaSection);
						}
					} else {
						setMobileTokenAuthContent(mfaSection);
					}
					// Runs for every type, so the cached labels of all sections are filled
					// whichever setter ran above.
					parseContentLabels(mfaSection);
					// The custom keyboard is closed after each content update.
					KeyboardView keyboardView = MFAAlertDialog.this.keyboardView;
					if (keyboardView != null) {
						KeyboardListener.forceCloseKeyboard(keyboardView);
					}
				}
			}
		});
		// titleDefault is set only when "Error_100" has "Title_Default"; otherwise it keeps its
		// earlier value.
		getViewModel().getErrorContentState().observe(this, new Observer<JSONObject>() {
			@Override
			public void onChanged(JSONObject content) {
				if (content != null) {
					try {
						JSONObject errorContent = content.getJSONObject("Error_100");
						if (errorContent.has("Title_Default")) {
							titleDefault = errorContent.getString("Title_Default");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		getViewModel().getPreloginContentState().observe(this, this::onCommonContent);
	}

	/**
	 * Empty hook; AUTO_FILL errors show nothing unless a subclass overrides it.
	 */
	protected void onAutoFillAuth(String title, String message) {}

	/**
	 * Shows the error on the pin view and, with accessibility on, announces title and message
	 * joined through the accessibility_content_appending format string.
	 */
	protected void showPinError(String title, String message) {
		pinView.setError(title, message);
		if (AccessibilityManager.getAccessibilityEnabled()) {
			pinView.announceForAccessibility(
					String.format(getString(R.string.accessibility_content_appending), title, message));
		}
	}

	/**
	 * Empty hook; it receives the whole MFA content from the click paths and only the SMS section
	 * from setSmsContent.
	 */
	protected void onMfaContentUpdated(JSONObject content) {}

	protected void onAuthDone() {}

	@Override
	public View getView() {
		return super.getView();
	}

	/**
	 * Empty hook that switchToSmsOtp calls after rearranging the layout.
	 */
	protected void onLayoutUpdated() {}

	@Override
	protected MfaOtpViewModel getViewModel() {
		// Each call fetches the fragment-scoped instance and stores it in the field;
		// observeContent makes the first call, before any other method needs viewModel.
		return viewModel = ViewModelProviders.of(this, viewModelFactory).get(MfaOtpViewModel.class);
	}

	/**
	 * Returns the field without fetching, so it is null before onViewCreated has run.
	 */
	public MfaOtpViewModel getMfaViewModel() {
		return viewModel;
	}

	protected void onAutoFillHook() {}

	/**
	 * Follows the same AUTO_FILL routing as onPinError, so errors are cleared where they were
	 * shown.
	 */
	protected void hideError() {
		if (mfaView != null && Constants.MfaView.AUTO_FILL.name().equals(mfaView.name())) {
			onAutoFillHook();
		} else {
			pinView.hideError();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's own layout_ attributes are not applied;
		// the dialog window sizes it instead.
		rootView = inflater.inflate(R.layout.mfa_layout, null);
		// The title bar is removed here, before the dialog is shown.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		mfaContainer = (ConstraintLayout) rootView.findViewById(R.id.mfaRL);
		progressLayout = (LinearLayout) rootView.findViewById(R.id.mfaPrgressLL);
		pinView = (PinCodeRoundView) rootView.findViewById(R.id.citipasscode);
		pinView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		keyboardView = (KeyboardView) rootView.findViewById(R.id.mfa_keyboard);
		// The pin view calls onDone on this dialog when complete and is linked to the custom
		// keyboard.
		pinView.setonCompletedListener(this, keyboardView);
		moreOptionsLayout = (LinearLayout) rootView.findViewById(R.id.mfa_dailog_moreOptionsLL);
		moreOptionsLayout.setOnClickListener(view -> toggleMoreOptions());
		optionsArrowIcon = (ImageView) rootView.findViewById(R.id.mfs_dialog_optionsArrowTxt);
		optionsArrowIcon.setOnClickListener(view -> toggleMoreOptions());
		optionsText = (TextView) rootView.findViewById(R.id.optionstxt);
		optionsText.setOnClickListener(view -> toggleMoreOptions());
		dynamicContentLayout = (RelativeLayout) rootView.findViewById(R.id.mfa_dynamicContentLL);
		otpGeneratorLayout = (LinearLayout) rootView.findViewById(R.id.mfa_otpGeneratorLL);
		resendSmsLayout = (LinearLayout) rootView.findViewById(R.id.resendSmsLL);
		titleText = (TextView) rootView.findViewById(R.id.mfa_titleHeader);
		subTitleText = (TextView) rootView.findViewById(R.id.mfa_subTitle);
		otpGeneratorButton = (TextView) rootView.findViewById(R.id.otpGeneratorBtn);
		resendButton = (TextView) rootView.findViewById(R.id.resendBtn);
		resendSmsButton = (TextView) rootView.findViewById(R.id.resendsmsBtn);
		resetUnlockCodeButton = (TextView) rootView.findViewById(R.id.resetUnlockCodeBtn);
		sendOtpViaSmsButton = (TextView) rootView.findViewById(R.id.sendOtpViaSmsBtn);
		separator = rootView.findViewById(R.id.separator);
		authCodeText = (TextView) rootView.findViewById(R.id.mfa_auth_code);
		authContentText = (TextView) rootView.findViewById(R.id.mfa_auth_content);
		authContentText1 = (TextView) rootView.findViewById(R.id.mfa_auth_content_1);
		resetUnlockLayout = (LinearLayout) rootView.findViewById(R.id.resetUnlockLL);
		resetUnlockCodeText = (TextView) rootView.findViewById(R.id.resetUnlockCodeTxtView);
		resendProgressLayout = (LinearLayout) rootView.findViewById(R.id.resendPrgrsBarLL);
		cancelButton = (TextView) rootView.findViewById(R.id.cancelButton);
		setClickListeners();
		// Shrinks the dialog spacing when its content nearly fills the screen
		rootView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				// Runs on every focus change, gained or lost. With screenHeight 2000 and content
				// 1850, the gap 150 is below 200, so spaces become 10 dp, pin space 15 dp, icon 20
				// dp and the window 1800 px tall. Otherwise spaces become 20, rows 70 and pin
				// space 30, and the icon keeps its earlier size.
				contentHeight = MFAAlertDialog.this.getView().getHeight();
				if (screenHeight - contentHeight < 200) {
					spaceHeight = 10;
					pinSpaceHeight = 15;
					iconSize = 20.0F;
					MFAAlertDialog.this.getDialog().getWindow()
							.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.9));
				} else {
					spaceHeight = 20;
					listHeight = 70;
					pinSpaceHeight = 30;
				}
				if (context == null && getBaseActivity() != null) {
					getBaseActivity().handleMissingContext("");
				} else {
					applyLayoutDimensions();
				}
			}
		});
		headerIcon = (ImageView) rootView.findViewById(R.id.headerIcon);
		headerIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		topSpace = (Space) rootView.findViewById(R.id.space);
		pinSpace = (Space) rootView.findViewById(R.id.pin_space);
		moreOptionsSpace = (Space) rootView.findViewById(R.id.more_options_space);
		// The cancel button is forced visible only with accessibility on; otherwise its visibility
		// comes from the layout.
		if (AccessibilityManager.getAccessibilityEnabled()) {
			cancelButton.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	@Override
	public void onDone(String pin, PinCodeRoundView view) {
		// Saves "Y" or "N" for the notification setting before the code is submitted.
		String notificationsEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? "Y" : "N";
		userSession.getStorage().save("autoAuthIsNotificationEnable", notificationsEnabled);
		this.pin = pin;
		startBauAuth(pin, Constants.MfaView.BAU);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, so screenHeight is set before the dialog can gain focus and run
		// the sizing listener.
		Window window = getDialog().getWindow();
		Point point = new Point();
		window.getWindowManager().getDefaultDisplay().getSize(point);
		screenHeight = point.y;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The observers are registered before the load calls so the results reach them;
		// observeContent also obtains the view model first.
		observeContent();
		super.trackView(getView());
		getViewModel().loadMfaContent();
		getViewModel().loadErrorContent();
		getViewModel().loadPreloginContent();
		observeGenerateOtpEvent();
		observeHideResendEvent();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Anchors the dialog to the bottom, full width and wrapped height, with the background and
		// animation set through the setters.
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
		if (windowAnimations != -1) {
			getDialog().getWindow().getAttributes().windowAnimations = windowAnimations;
		}
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Sets the initial pin length for the given type; without arguments mfaType stays
			// null.
			String type = mfaType = arguments.getString("mfaType");
			pinView.setPinLength(viewModel.getPasscodeLength(type));
		}
		// Depends on mfaType being read above. A secondary flow with resend enabled takes priority
		// over the per-type layouts; for example, OBNEZA_OFFLINE with SMS unavailable gets
		// configureTokenLayout(true, false).
		isSecondaryFlow = viewModel.isSecondaryFlow(mfaType);
		if (isSecondaryFlow && viewModel.isResendEnabled(mfaType)) {
			configureTokenLayout(false, false);
		} else if (mfaType.equals(Constants.MfaType.OBNEZA.name())) {
			if (viewModel.isSmsUnavailable()) {
				configureTokenLayout(false, false);
			} else {
				configureTokenLayout(false, true);
			}
		} else if (mfaType.equals(Constants.MfaType.OBNEZA_NO_SMS.name())) {
			configureTokenLayout(false, false);
		} else if (mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE.name())) {
			if (viewModel.isSmsUnavailable()) {
				configureTokenLayout(true, false);
			} else {
				configureTokenLayout(true, true);
			}
		} else if (mfaType.equals(Constants.MfaType.OBNEZA_OFFLINE_NO_SMS.name())) {
			configureTokenLayout(true, false);
		} else if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name())) {
			// Transaction signing and every remaining type use the resend SMS row instead of the
			// OTP generator row.
			showResendLayout = true;
			setupTransactionSigningLayout();
		} else if (mfaType.equals(Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE.name())) {
			setupOfflineTransactionSigningLayout();
		} else {
			showResendLayout = true;
		}
		setupOptionsVisibility();
		observePinError();
	}

	/**
	 * Must be called before onViewCreated, where the drawable is applied to the window.
	 */
	public void setBackgroudColor(ColorDrawable backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	/**
	 * Supplies the context used for drawables and metrics and stores the fragment manager; call it
	 * before content loads.
	 */
	public void setContentView(FragmentManager fragmentManager, Context context) {
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Must be called before onViewCreated; -1 keeps the default animation.
	 */
	public void setWindowStyleAnimation(int windowAnimations) {
		this.windowAnimations = windowAnimations;
	}

	/**
	 * Clears the entered digits and plays the slide-out animation on the pin view.
	 */
	protected void resetAndAnimatePin() {
		resetPinInput();
		slideOutRight(pinView);
	}
}
