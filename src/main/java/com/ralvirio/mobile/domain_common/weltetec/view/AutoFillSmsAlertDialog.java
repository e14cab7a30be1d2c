/*
 * Shows an SMS one-time-passcode entry inside the inherited multi-factor dialog, swapping out the
 * PIN pad when the "mfaType" argument names OTP. Digits reach the field in two ways: the user
 * types them, and a text watcher keeps pin in step and enables Continue at the view model's
 * passcode length; or an event-bus subscription made in onActivityCreated receives a code read
 * from an SMS and fills the field. Continue passes pin to startBauAuth, and errors come back
 * through onAutoFillAuth onto the field. The SMS retriever listens between onResume and onPause
 * and is restarted when an OTP is cancelled, while content JSON supplies the texts that
 * bindContent applies.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBorderOtpEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.Constants.MfaType;
import com.ralvirio.mobile.domain_common.common.Constants.MfaView;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import sms.SmsOtpRetriever;
import logging.Logger;

public class AutoFillSmsAlertDialog extends MFAAlertDialog {

    /**
     * These three texts stay null until onMfaContentUpdated reads them from content JSON, so a
     * bindContent call made before that binds no text.
     */
    private String messageText;
    private String continueText;
    private String buttonDescription;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    protected TextView titleView;
    protected CitiBorderOtpEditText otpField;
    protected CitiButton continueButton;
    protected LinearLayout otpLayout;

    /**
     * The enum name is stored under "mfaType"; onCreateView reads it back and compares it with
     * MfaType.OTP.name(), so only OTP instances build the passcode view.
     */
    public static AutoFillSmsAlertDialog newInstance(MfaType mfaType) {
        AutoFillSmsAlertDialog alertDialog = new AutoFillSmsAlertDialog();

        Bundle bundle = new Bundle();
        bundle.putString("mfaType", mfaType.name());
        alertDialog.setArguments(bundle);

        return alertDialog;
    }

    @Override
    protected void onAutoFillHook() {
        otpField.hideError();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObserver();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides cancel so the soft keyboard is hidden through the fragment view's window token
        // before dismissal; this is skipped when the fragment has no activity or no view yet.
        return new Dialog(getActivity(), getTheme()) {
            @Override public void cancel() {
                if(getActivity() != null && getView() != null) {
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getView().getWindowToken(),0);
                }
                super.cancel();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the inherited onCreateView, and the lookups below expect it to
        // contain the auto-SMS views.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        titleView = rootView.findViewById(R.id.autoSMSTitle);
        otpField = rootView.findViewById(R.id.autoSMSOTP);
        continueButton = rootView.findViewById(R.id.autoSMSContinue);
        otpLayout = rootView.findViewById(R.id.autoSMSLayout);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // The argument replaces the inherited mfaType; without arguments the inherited value
            // is compared as is.
            mfaType = bundle.getString("mfaType");
        }
        if (mfaType.equals(MfaType.OTP.name())) {
            setupOtpView();
        }

        return rootView;
    }

    /**
     * Hides the inherited pinView and keyboardView, shows the OTP views, restyles the resend
     * button, then wires input, clears it, binds texts and opens the keyboard. onLayoutUpdated
     * runs this again, and each run adds another text watcher, while the click listener is
     * replaced.
     */
    private void setupOtpView(){

        otpField.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.VISIBLE);
        pinView.setVisibility(View.GONE);
        keyboardView.setVisibility(View.GONE);

        subTitleText.setLineSpacing(1.5f,1.0f);
        // A colour value of 0 is fully transparent, so the resend layout loses its background.
        resendSmsLayout.setBackgroundColor(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.size50dp));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.size15dp),0,getResources().getDimensionPixelSize(R.dimen.size15dp),0);
        resendSmsButton.setLayoutParams(params);
        resendSmsButton.setGravity(Gravity.CENTER);
        if(getContext() != null) {
            resendSmsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mfa_grey));
        }
        // Numeric keyboard, digits masked as a password, and no suggestion strip.
        otpField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        otpField.getEditText().requestFocus();
        // The length filter caps input at the view model's passcode length for this mfaType, so
        // the watcher's >= check can only be met by an exact-length code.
        otpField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getPasscodeLength(mfaType))});
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSoftKeyboard();
                // pin has already been kept equal to the field text by the watcher or by fillOtp.
                startBauAuth(pin, MfaView.AUTO_FILL);

            }
        });
        otpField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for programmatic setText too, so fillOtp and resetPinInput also update pin.
                pin = s.toString();
                otpField.clearErrorBackground();
                // The title shows only while the field has text, so resetPinInput at the end of
                // setup hides the title that was made visible above.
                if (!TextUtils.isEmpty(s.toString())) {
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                // Example with a passcode length of 6: "12345" keeps Continue disabled and
                // "123456" enables it.
                if (pin.length() >= getViewModel().getPasscodeLength(MfaType.OTP.name())) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
            }
        });
        // The clear runs after the watcher is attached, so it also resets pin to "", hides the
        // title and disables Continue.
        resetPinInput();
        bindContent();
        showSoftKeyboard();

    }

    @Override protected void cancelOtp() {
        // SMS listening restarts before the inherited cancel, and the field is cleared afterwards.
        resetSmsRetriever();
        super.cancelOtp();
        resetPinInput();
    }

    private void initObserver() {
        // The subscription is owned by the view model's composite disposable, not by this view. It
        // filters on the SMS code event and delivers on the UI scheduler, so fillOtp touches views
        // on the main thread.
        viewModel.getCompositeDisposable().add(EventBus.getInstance()
                .listen(BusEvent.class)
                .filter(event -> isSmsCodeEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(event -> onOtpMessage(event)));
    }

    private void resetSmsRetriever() {
        SmsOtpRetriever.getInstance().stopListening(getActivity());
        // Listening is stopped first and consent is then requested again, passing the activity in
        // both roles as onResume does.
        SmsOtpRetriever.getInstance().requestSmsConsent(getActivity(), getActivity());
    }

    private void fillOtp(String otp) {
        toggleSoftKeyboard();
        hideKeypad(rootView);
        // setText runs the length filter, so a longer code is cut to the passcode length, and the
        // watcher fires, updating pin and Continue.
        otpField.getEditText().setText(otp);
        otpField.getEditText().setSelection(otpField.getEditText().getText().length());
        this.pin = otpField.getEditText().getText().toString();
        // This runs after the watcher, so Continue ends enabled at any length, including the empty
        // string onOtpMessage passes when no code is present.
        continueButton.setEnabled(true);


    }

    @Override protected void resetPinInput() {
        // Clearing goes through the watcher, which resets pin, the title and Continue.
        otpField.getEditText().setText("");
    }

    @Override protected void resetAndAnimatePin() {
        // Instead of animating, the whole OTP view is rebuilt through onLayoutUpdated.
        onLayoutUpdated();
    }

    @Override protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override protected void onAutoFillAuth(String title, String message) {
        // The title and message appear as the field's error; with accessibility on, both are also
        // announced through the formatted string resource.
        otpField.setError(title, message);
        if (accessibilityManager.isEnabled()) {
            otpField.announceForAccessibility(String.format(getString(R.string.accessibility_content_appending), title, message));
        }
    }

    @Override protected void onMfaContentUpdated(JSONObject jsonObject) {
        // OTP is recorded as the selected option before parsing, so this happens even when the
        // JSON fails.
        viewModel.saveSelectedMfaOption(MfaType.OTP);
        try {
            // Content may arrive wrapped under "SMS_200" or already unwrapped; each key is
            // optional, and a missing key keeps the earlier value.
            if (jsonObject.has("SMS_200")) {
                jsonObject = jsonObject.getJSONObject("SMS_200");
            }
            if (jsonObject.has("Txt_SMS_200_Desc3")) {
                messageText = jsonObject.getString("Txt_SMS_200_Desc3");
            }
            if (jsonObject.has("Btn_SMS_200_Continue")) {
                continueText = jsonObject.getString("Btn_SMS_200_Continue");
            }
            if (jsonObject.has("Txt_Heading")) {
                headingText = jsonObject.getString("Txt_Heading");
            }
            if (jsonObject.has("Txt_Button")) {
                buttonDescription = jsonObject.getString("Txt_Button");
            }

            bindContent();

        } catch (JSONException e) {
            Logger.error("mfa alert JSONException" + e.getMessage());
        }
    }

    private void bindContent() {
        titleView.setText(messageText);
        // The heading is appended to the spoken description only when accessibility is on and a
        // heading exists.
        if (accessibilityManager.isEnabled() && !TextUtils.isEmpty(headingText)) {
            titleView.setContentDescription(messageText + " " + headingText);
        }
        continueButton.setText(continueText);
        if (accessibilityManager.isEnabled() && !TextUtils.isEmpty(buttonDescription)) {
            AccessibilityManager.addAccessInfoRoleDesc(continueButton, buttonDescription);
        }
       // The same message text doubles as the field hint.
       otpField.getEditText().setHint(messageText);
    }

    @Override protected void onLayoutUpdated() {
        setupOtpView();
    }

    @Override protected void onAuthDone() {
        // This is the reverse of setupOtpView: the OTP views and keyboard are hidden and the PIN
        // pad is shown again.
        otpField.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        hideKeypad(otpField);
        pinView.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);


    }

    protected void hideKeypad(View view) {
        // Does nothing once the fragment has no activity; the window token comes from the given
        // view.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening runs only while the dialog is resumed and pairs with stopListening in onPause.
        SmsOtpRetriever.getInstance().start(getActivity(), getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        SmsOtpRetriever.getInstance().stopListening(getActivity());
    }

    private void showSoftKeyboard() {
        try {
            // Any exception is swallowed, so a keyboard failure cannot break setupOtpView.
            // toggleSoftInput flips the current keyboard state and runs only when focus was
            // gained.
            boolean tempFocus = otpField.requestFocus();
            if (tempFocus) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception ignored) {

        }
    }

    private void toggleSoftKeyboard() {
        try {
            if (getActivity() == null) return;
            // When the keyboard is already visible the toggle hides it, which is how Continue and
            // fillOtp put it away.
            if (KeyboardListener.isKeyboardVisible(getActivity()) || otpField.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception ignored) {

        }
    }

    // event code posted on the bus when an OTP has been read from an SMS
    private static boolean isSmsCodeEvent(BusEvent event) throws Throwable {
        return event.getCode() == 7789;
    }

    private void onOtpMessage(BusEvent event) throws Throwable {
        // A missing "otpFromMessage" becomes an empty string; the value is cast to String.
        String message = event.getData().get("otpFromMessage") != null? (String) event.getData().get("otpFromMessage") : "";
        fillOtp(message);
    }
}
