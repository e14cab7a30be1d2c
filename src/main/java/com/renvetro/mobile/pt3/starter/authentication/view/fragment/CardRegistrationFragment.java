package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import events.BusEvent;
import events.EventBus;

import features.FeatureFlags;
import features.FlashManager;

import rules.RulesManager;

import glassbox.GlassboxManager;

import security4.CertEncryptionUtil;

import app.analytics2.AnalyticsTracker;

import app.billing.CardFieldLengthConfig;

import app.analytics4.PreLoginQuaviTroHelper;

import app.common.model.ItemInfo;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import auth.api.AuthService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardRegistrationBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Fragment that lets the user enter card details for registration.
 * The card fields prompted for vary with the card info response,
 * e.g. CVV + expiry fields, PIN or CVV/DOB.
 */
public class CardRegistrationFragment extends BaseBindingFragment<CardActivationViewModel2, FragmentCardRegistrationBinding> {

    /**
     * Argument keys written by newInstance and read back in initView; a missing key reads as
     * false, so a fragment created without arguments behaves as an existing user with no TW
     * activation.
     */
    private static final String NEW_USER = "newuser";
    private static final String IS_TW_CARD_ACTIVATED = "isTwCardActivated";
    /**
     * Holds the last completion value reported by the init status observer; it is cleared by
     * handleCardAuthResponse and checked by the header close handler, which resets the init only
     * while this is true.
     */
    private boolean pendingInitialize = false;
    private boolean isDismissed = false;

    /**
     * Card number max length as per the card info response
     */
    private int cardNumberMaxLength = 16;


    /**
     * Length of prefix used while detecting the card type
     */
    private int lookupPrefixLength = 10;

    /**
     * Pin max length as per the card info response
     */
    private int pinMaxLength = 6;
    /**
     * Pin min length as per the card info response
     */
    private int pinMinLength = 4;

    /**
     * CVV max length as per the card info response
     */
    private int cvvMaxLength = 3;
    /**
     * CVV min length as per the card info response
     */
    private int cvvMinLength = 3;

    /**
     * Length bounds for the national ID field, overwritten either by the NATIONALID field rules or
     * by the pre-login length config, and checked by nationalIdWatcher on every edit.
     */
    private int nationalIdMinLength = 4;
    private int nationalIdMaxLength = 4;


    /**
     * Date of birth max length as per the card info response
     */
    private int dobMaxLength = 10;
    /**
     * Date of birth min length as per the card info response
     */
    private int dobMinLength = 10;
    /**
     * Expiry date max length as per the card info response
     */
    private int expiryMaxLength = 5;
    /**
     * Expiry date min length as per the card info response
     */
    private int expiryMinLength = 5;

    /**
     * Card number length from which the card details are loaded
     */
    private int fullCardNumberLength = 14;

    /**
     * NRIC max length
     */
    private int idNumberMaxLength = 4;

    /**
     * NRIC min length
     */
    private int idNumberMinLength = 4;

    /**
     * Pattern for the ID number field taken from the rules
     */
    private String idNumberPattern;

    /**
     * Date range bounds for the DOB check, read from the Min_Date and Max_Date rules outside the
     * "EMEA" market; they are passed with dobFormat to dateUtils.isValidDateOfBirth and stay empty
     * when no rule supplies them.
     */
    private String dobMaxDate = "";
    private String dobMinDate = "";

    /**
     * Format of date-of-birth received as response from server.
     */
    private String dobFormat = "";

    /**
     * Date range bounds for the expiry check; the "EMEA" market sets fixed slash-free values,
     * while the other markets read Min_Date and Max_Date from the EXPDATE field rules.
     */
    private String expiryMaxDate = "";
    private String expiryMinDate = "";

    /**
     * Format of Expiry date received as response from server.
     */
    private String expiryFormat = "";

    /**
     * Set to true when the card number has reached its max length.
     */
    private boolean isCardNumberComplete = false;
    /**
     * Set to true when valid CVV is entered.
     */
    protected boolean isCvvValid = false;
    /**
     * Set to true when valid DOB is entered.
     */
    protected boolean isDobValid = false;
    /**
     * Set to true when valid PIN is entered.
     */
    protected boolean isPinValid = false;

    /**
     * Validity flags for expiry, ID number and national ID, each recomputed by its own field
     * watcher and combined with the others to decide whether Next is enabled.
     */
    protected boolean isExpiryValid = false;
    protected boolean isIcnValid = false;
    protected boolean isNationalIdValid = false;

    /**
     * Card number digits only, with the display spaces stripped by the card number watcher; lookup
     * prefixes, card info and card type requests, and the validate request all use this value.
     */
    private String cardNumber = "";
    /**
     * CVV entered by the user.
     */
    protected String cvvNumber = "";
    /**
     * DOB entered by the user.
     */
    private String dateOfBirth = "";
    /**
     * PIN or account number entered by the user.
     */
    protected String pin = "";

    /**
     * Expiry text exactly as it sits in the field, including a '/' when present; it is sent
     * unchanged in both the validate request and the pre-login authentication call.
     */
    private String expiryDate = "";

    /**
     * ID number typed into the icn field; it is sent as the card ICN for switch-supported cards in
     * debit and switch mode.
     */
    private String icn = "";

    /**
     * National ID or resident certificate number, depending on isNationalIdSelected; sent in the
     * cash PIN validate request and in pre-login authentication.
     */
    private String nationalId = "";
    /**
     * Flag indicates the user flow.
     * If false corresponds to existing user flow.
     * If true corresponds to new user creation flow.
     */
    private boolean isNewUser = false;
    /**
     * True when the ACCTNO rule configured the PIN field for an account number; the value in pin
     * is then sent as the account number instead of a PIN, and the account error text is used.
     */
    private boolean isAccountNumber = false;
    /**
     * Labels and placeholders pushed by the view model's pin placeholder LiveData;
     * applyRegUserFields copies them into the PIN field, so they must arrive before card info is
     * applied or the field gets empty strings.
     */
    public String pinPlaceholder = "";
    public String pinLabel = "";
    public String accountPlaceholder = "";
    public String accountLabel = "";

    /**
     * Set to true when the card detail fields have been shown for the entered card.
     */
    private boolean isCardInfoLoaded = false;

    /**
     * Card number prefix of the last card info request.
     */
    private String pendingCardNumber = "";

    /**
     * Fragment arguments bundle.
     */
    private Bundle fragmentArguments;

    /**
     * Counter of card info requests.
     */
    private int cardInfoCallCount = 0;
    /**
     * Set to true when a card lookup error was shown.
     */
    private boolean isErrorState = false;
    /**
     * Set when the header close button is pressed so that a resetForm running during teardown does
     * not request focus on the card number field again.
     */
    private boolean isClosing = false;
    /**
     * Set by the no-card link just before popping back; onExitAnimationFinished consumes it once
     * and opens the NRIC sheet after this screen's exit animation.
     */
    private boolean shouldReturnToFlashVerify = false;
    /**
     * TW card activated flag from arguments.
     */
    private boolean isTwCardActivated = false;
    /**
     * True when the national ID option (button 3) is chosen in pre-login activation and false for
     * the resident certificate option (button 4); it picks the error text and the id type sent for
     * authentication.
     */
    private boolean isNationalIdSelected = false;
    /**
     * Holds CARD_TYPE_SWITCH, CARD_TYPE_DEBIT or CARD_TYPE_KEYPAD; it decides which fields the
     * validate request carries and whether further typing in the card number reloads the detail
     * fields.
     */
    protected int cardTypeSelection = 0;
    /**
     * Privacy consent text from the content map, made partly clickable in applyContent when no TnC
     * checkbox is used.
     */
    private String privacyText = "";
    /**
     * Read from the "register" rule in onCreateView and false when absent; when true, the TnC
     * checkbox must be ticked as well before Next enables for PIN entry or for CVV with ID entry.
     */
    protected boolean shouldShowTnc;
    /**
     * TnC checkbox checked flag.
     */
    protected boolean isTncChecked;

    /**
     * Read from the "register" rule in onCreateView and false when the rule is absent; the
     * watchers unbox it, and it is set before initView attaches them, so it is never null while
     * they run.
     */
    protected Boolean isSwitchSupported;

    @Inject
    FeatureFlags featureFlags;
    @Inject
    EventBus eventBus;
    /**
     * Card lookup exception waiting to be shown to the user.
     */
    private BaseException lastException;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    ItemInfo itemInfo;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Certificate configuration handed to CertEncryptionUtil when the CVV is encrypted for
     * pre-login card authentication.
     */
    @Inject
    CertConfig certConfig;

    /**
     * Handles the screen changes, back stack pops and error displays triggered from this fragment.
     */
    @Inject
    LoginNavigationControllerImpl navigationController;

    @Inject
    AuthService authService;

    /**
     * Source of the "register" rules for switch support, TnC display and the ID number pattern,
     * and of the CVV double-encryption switch checked at submit.
     */
    @Inject
    RulesManager rulesManager;

    /**
     * Consulted after the init step completes so that the follow-up card lookup is skipped while
     * an error dialog is open.
     */
    @Inject
    ErrorDialogUtil errorDialogUtil;

    /**
     * Set in onCreateView; initView takes every field view from it, and resetForm and the option
     * handlers change visibility through it directly.
     */
    protected FragmentCardRegistrationBinding binding;

    /**
     * Various UI views related to the card entry screen
     */
    protected CitiFloatingLabelEditText cardNumberField;
    /**
     * Views bound from the layout in initView; which of them are visible decides which validity
     * flags the Next button, the TnC listener and the accessibility announcement consider.
     */
    protected CitiFloatingLabelEditText pinField;
    protected CitiFloatingLabelEditText cvvField;
    protected CitiFloatingLabelEditText dobField;
    protected CitiFloatingLabelEditText expiryField;
    /** CVV2 is entered in the CVV field (the CVV and CVV2 specs configure the same field). */
    protected CitiFloatingLabelEditText cvv2Field;
    protected CitiFloatingLabelEditText icnField;
    private CitiFloatingLabelEditText nationalIdField;
    /**
     * Enabled only by the field watchers and the TnC listener; submitCardDetails checks its
     * enabled state again, so keyboard SEND actions obey the same rules as a tap on the button.
     */
    protected CitiNextButton nextButton;
    /**
     * Link shown for switch-supported debit cards with CVV and ID entry; tapping it switches the
     * form to PIN entry through onSwitchToPinClicked.
     */
    private TextView fieldSwitchView;

    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxManager;

    /**
     * Assigned as a side effect of getViewModel, which onCreateView calls through
     * binding.setViewModel, so it is set before initView and before any listener or observer runs.
     */
    protected CardActivationViewModel2 viewModel;

    /**
     * Error texts from the view model; while this is null the validators set no message but still
     * return their validity flag.
     */
    private HashMap<String, String> textMap;

    /**
     * CVV tooltip sheet prebuilt by onCvvTooltipChanged and shown by the CVV icon; it stays null
     * until the tooltip content arrives, and showing is skipped until then.
     */
    private CitiBottomSheet bottomSheet;

    /**
     * Full screen loader indicator view.
     */
    private CitiFullScreenLoaderDialog loaderDialog;

    /**
     * Additional input validations
     */

    @Inject
    TextFieldValidationUtils textFieldValidationUtils;
    /**
     * Applies and strips the input masks of the card number, expiry and DOB fields.
     */
    @Inject
    TextFieldMaskUtils textFieldMaskUtils;
    /**
     * Checks DOB and expiry strings against a minimum date, a maximum date and a format from the
     * field rules.
     */
    @Inject
    DateUtils dateUtils;
    /**
     * Its availability is one of the conditions for showing the no-card link in setupObservers.
     */
    @Inject
    FlashManager flashManager;

    /**
     * Card info response; cleared when card info is requested again.
     */
    private GetCardInfoResponse cardInfoResponse;

    // Copy of the card info response used to fill the validate request; not cleared on a new card info request.
    private GetCardInfoResponse cardInfoResult;
    /**
     * Last validation response, enriched with the typed card number and the card type flags; the
     * activation handlers update it and pass it on to the next screens.
     */
    private ValidateCardResponse validateCardResponse;

    /**
     * Last card type result for pre-login activation; when non-null in that mode, loadCardDetails
     * shows the authentication form and submitCardDetails starts the init step.
     */
    private ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse> cardTypeResponseWrapper;

    /**
     * Group key of the chosen or only field group in cash PIN mode; sent in the validate request
     * so the server knows which field set was filled.
     */
    private String fieldGroupKey;

    // ==================== TextWatchers ====================

    private TextWatcher cardNumberWatcher = new TextWatcher() {
        private int cursorPosition;
        // Set while the mask is applied, because applying it edits the Editable and calls
        // afterTextChanged again; the nested call then returns at once instead of masking twice.
        private boolean isFormatting = false;
        private int previousLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormatting) {
                return;
            }

            // Get the cursor position
            cursorPosition = cardNumberField.getEditText().getSelectionStart();


            // Initialize previousLength if it's 0 (first time editing)
            if (previousLength == 0) {
                previousLength = s.length();
            }
            isFormatting = true;
            // The mask groups digits in fours separated by spaces, so 16 digits take 19
            // characters, which matches the length filter set on this field in initView.
            textFieldMaskUtils.applyInputMask(s, "#### #### #### ####", ' ');
            isFormatting = false;
            // Stripping the mask leaves only the digits, for example "1234 5678 90" becomes
            // "1234567890", and that raw value drives every check below.
            cardNumber = textFieldMaskUtils.getUnMaskedText(s.toString(), "#### #### #### ####", ' ');

            // Complete only at exactly cardNumberMaxLength digits, 16 unless a CARDNO Max rule
            // changed it; the card number validator and the accessibility announcement read this
            // flag.
            isCardNumberComplete = cardNumber.length() == cardNumberMaxLength;


            // Nothing is looked up before lookupPrefixLength digits exist; the first ten digits
            // then key the view model caches, for example "1234567890123" gives the prefix
            // "1234567890". While a request is in progress every branch below is skipped and the
            // result observers take over when it arrives.
            if (cardNumber.length() >= lookupPrefixLength) {
                String cardNoPrefix = cardNumber.substring(0, lookupPrefixLength);
                // Check if we have cached info for this prefix
                if (!viewModel.isRequestInProgress() && viewModel.getCardInfoByNumber().containsKey(cardNoPrefix) && viewModel.getCardInfoByNumber().get(cardNoPrefix) != null) {
                    if (!isCardInfoLoaded && cardNumber.length() >= fullCardNumberLength) {
                        // With the cfca keyboard the subclass hook decides; otherwise details load
                        // unless a switch-supported card was already switched to PIN entry, since
                        // reloading would hide the PIN field again through applyCardInfoRegFields.
                        if (viewModel.isCfcaKeyboardEnabled()) {
                            onCardTypeDetected(isSwitchSupported, cardTypeSelection);
                        } else if (!isSwitchSupported || pinField.getVisibility() != View.VISIBLE || cardTypeSelection != CARD_TYPE_KEYPAD) {
                            loadCardDetails();
                        }
                    } else if (cardNumber.length() < fullCardNumberLength) {
                        resetForm(true);
                    }
                } else if (!viewModel.isRequestInProgress() && viewModel.getCardTypeResults().containsKey(cardNoPrefix) && viewModel.getCardTypeResults().get(cardNoPrefix) != null && isPreloginActivation()) {
                    // Branch 2, pre-login activation only: a cached card type result for this
                    // prefix lets a CREDIT sub card type go on to the details, while any other
                    // type marks the number incomplete so its validator reports an error.
                    if (!isCardInfoLoaded && cardNumber.length() >= fullCardNumberLength) {
                        if (viewModel.getCardTypeResults().get(cardNoPrefix).getResponseData() != null && "CREDIT".equals(viewModel.getCardTypeResults().get(cardNoPrefix).getResponseData().getSubCardType())) {
                            loadCardDetails();
                        } else {
                            isCardNumberComplete = false;
                        }
                    } else if (cardNumber.length() < fullCardNumberLength) {
                        resetForm(true);
                    }
                } else if (!viewModel.isRequestInProgress() && viewModel.getCardInfoByNumber().containsKey(cardNoPrefix) && viewModel.getCardInfoByNumber().get(cardNoPrefix) == null && viewModel.getLastError() != null) {
                    // Card info was requested for this prefix but the lookup failed
                    if (cardNumber.length() >= fullCardNumberLength) {
                        // Branch 3, a failed lookup for this prefix: the error is moved into
                        // lastException, shown with the reset action and cleared in the view
                        // model, and isErrorState keeps branch 4 from starting new lookups until
                        // the number drops below ten digits.
                        lastException = viewModel.getLastError();
                        KeyboardListener.toggleKeyboardVisibility(getActivity());
                        navigationController.showError(lastException, resetClickListener);
                        isErrorState = true;
                        viewModel.setLastError(null);
                    } else {
                        resetForm(true);
                    }
                } else if (!viewModel.isRequestInProgress() && !viewModel.getCardInfoByNumber().containsKey(cardNoPrefix) && !isErrorState) {
                    // Branch 4: a prefix never requested triggers one lookup. The fields are
                    // hidden first; requestCardInfo records the prefix but sends the full typed
                    // number in its request.
                    resetForm(true);
                    // Need to fetch card info for this prefix
                    requestCardInfo(cardNoPrefix, true, true);
                } else if (!viewModel.isRequestInProgress()) {
                    // Branch 5, the remaining idle cases such as a failed prefix with no stored
                    // error or a new prefix while isErrorState is set: an error is shown only if
                    // the view model now holds one.
                    lastException = viewModel.getLastError();
                    if (lastException != null) {
                        KeyboardListener.toggleKeyboardVisibility(getActivity());
                        navigationController.showError(lastException, resetClickListener);
                        isErrorState = true;
                        viewModel.setLastError(null);
                        lastException = null;
                    }
                }
            } else {
                // Reset state when card number is too short
                isErrorState = false;
                resetForm(true);

                // Clearing the prefix cache forces a fresh lookup the next time ten digits are
                // typed, so a changed card start is never matched against old results.
                viewModel.getCardInfoByNumber().clear();
            }
        }
    };

    private TextWatcher pinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the raw PIN or account number and checks only its length against the bounds
            // from the PIN or ACCTNO rules, 4 to 6 by default; the TnC tick is also required when
            // the checkbox is in use.
            pin = s.toString();
            isPinValid = textFieldValidationUtils.isValidTextLength(pin, pinMinLength, pinMaxLength);
            if (shouldShowTnc) {
                nextButton.setEnabled(isPinValid && isTncChecked);
            } else {
                nextButton.setEnabled(isPinValid);
            }
        }
    };

    private TextWatcher cvvWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // CVV validity is combined by mode: switch-supported cards need the ID number too,
            // plus the TnC tick when shown; otherwise either DOB or the national ID with expiry
            // completes the form, so a valid CVV and DOB enable Next with expiry still empty.
            cvvNumber = s.toString();
            isCvvValid = textFieldValidationUtils.isValidTextLength(cvvNumber, cvvMinLength, cvvMaxLength);
            if (isSwitchSupported) {
                if (shouldShowTnc) {
                    nextButton.setEnabled(isCvvValid && isIcnValid && isTncChecked);
                } else {
                    nextButton.setEnabled(isCvvValid && isIcnValid);
                }
            } else {
                nextButton.setEnabled((isCvvValid && isDobValid) || (isCvvValid && isNationalIdValid && isExpiryValid));
            }
        }
    };

    private TextWatcher expiryWatcher = new TextWatcher() {
        private boolean isFormatting = false;
        private int cursorPosition;
        private int selectionEnd;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns for the nested call caused by the mask edit below, which would otherwise
            // apply the mask a second time.
            if (isFormatting) {
                return;
            }

            // Get the cursor position
            cursorPosition = expiryField.getEditText().getSelectionStart();
            // Only pre-login activation masks the expiry, and only when the configured format
            // contains '/', such as the default "MM/yy"; a slash-free format such as the "EMEA"
            // "MMyy" is left as typed.
            if (isPreloginActivation() && expiryFormat.contains(String.valueOf('/'))) {
                isFormatting = true;
                textFieldMaskUtils.applyInputMask(s, "##/##", '/');
                isFormatting = false;
            }

            expiryDate = s.toString();
            // Length is checked first so the date check only sees complete input; the DOB date
            // check is reused here with the expiry range and format.
            if (textFieldValidationUtils.isValidTextLength(expiryDate, expiryMinLength, expiryMaxLength)) {
                isExpiryValid = dateUtils.isValidDateOfBirth(expiryDate, expiryMinDate, expiryMaxDate, expiryFormat);
            } else {
                isExpiryValid = false;
            }
            // Next needs expiry with DOB, or CVV with national ID and expiry; either combination
            // is enough on its own.
            nextButton.setEnabled((isExpiryValid && isDobValid) || (isCvvValid && isNationalIdValid && isExpiryValid));

            //Making sure to update length after the mask has been applied
            int total2 = s.length();
            selectionEnd = total2;

            // Move the cursor to the end when one character was added or removed
            if (total2 == cursorPosition + 1 || total2 == cursorPosition - 1) {
                // After masking, if the text is exactly one character longer or shorter than the
                // old cursor index, the cursor moves to the end; for example a cursor at 3 and a
                // masked length of 4 puts it at 4, while other edits keep the cursor where it was.
                cursorPosition = total2;

            }
            expiryField.getEditText().setSelection(cursorPosition);
        }

    };

    private TextWatcher icnWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked, against the IDNUMBER Min and Max rules (4 and 4 by
            // default); Next also needs a valid CVV and, when the checkbox is in use, the TnC
            // tick.
            icn = s.toString();
            isIcnValid = textFieldValidationUtils.isValidTextLength(icn, idNumberMinLength, idNumberMaxLength);
            if (shouldShowTnc) {
                nextButton.setEnabled(isCvvValid && isIcnValid && isTncChecked);
            } else {
                nextButton.setEnabled((isCvvValid && isIcnValid));
            }
        }
    };

    private TextWatcher nationalIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Next requires CVV, national ID and expiry together; this watcher ignores DOB and the
            // TnC tick.
            nationalId = s.toString();
            isNationalIdValid = textFieldValidationUtils.isValidTextLength(nationalId, nationalIdMinLength, nationalIdMaxLength);
            nextButton.setEnabled((isCvvValid && isNationalIdValid && isExpiryValid));

        }
    };

    private TextWatcher dobWatcher = new TextWatcher() {
        private boolean isFormatting = false;
        private int cursorPosition;
        private int selectionEnd;
        private int previousLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns for the nested call caused by the mask edit below.
            if (isFormatting) {
                return;
            }

            // Get the cursor position
            cursorPosition = dobField.getEditText().getSelectionStart();

            // The "EMEA" market masks the DOB only when its server format contains '/'; every
            // other market always applies the "##/##/####" mask whatever the format says.
            boolean isEMEA = UIUtils.getMarketType("HK").equals("EMEA");
            if (isEMEA) {
                if (!TextUtils.isEmpty(dobFormat) && dobFormat.contains("/")) {
                    isFormatting = true;
                    textFieldMaskUtils.applyInputMask(s, "##/##/####", '/');
                    isFormatting = false;
                }
            } else {
                isFormatting = true;
                textFieldMaskUtils.applyInputMask(s, "##/##/####", '/');
                isFormatting = false;
            }
            dateOfBirth = s.toString();
            // Same two-step check as expiry: the length bounds (10 and 10 by default) first, then
            // the date range and format through dateUtils.
            if (textFieldValidationUtils.isValidTextLength(dateOfBirth, dobMinLength, dobMaxLength)) {
                isDobValid = dateUtils.isValidDateOfBirth(dateOfBirth, dobMinDate, dobMaxDate, dobFormat);
            } else {
                isDobValid = false;
            }
            // Next needs DOB together with either CVV or expiry.
            nextButton.setEnabled((isCvvValid && isDobValid) || (isExpiryValid && isDobValid));

            int total2 = s.length();
            selectionEnd = total2;

            if (previousLength <= cursorPosition) {
                // Moving forward
                if (total2 == cursorPosition + 1) {
                    cursorPosition = total2;
                }
            } else {
                // Moving backward or deleting the previous char
                if (total2 == cursorPosition - 1) {
                    cursorPosition = total2;
                }
            }
            // The cursor is placed at the end of the text in every case; previousLength keeps the
            // cursor index computed above for the comparison on the next edit.
            dobField.getEditText().setSelection(dobField.getEditText().length());
            // Save the current position for the next comparison
            previousLength = cursorPosition;
        }
    };

    // ==================== Focus Listeners ====================

    private View.OnFocusChangeListener cardNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus with the cfca keyboard enabled also closes that keyboard explicitly
            // before the number is shown masked.
            if (!hasFocus) {
                if (viewModel.isCfcaKeyboardEnabled()) {
                    KeyboardListener.forceCloseKeyboard(cardNumberField);
                }
                //Mask all but the last four digits of the supplied card number
                cardNumberField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 14, '\u2022'));
            } else {
                // Removing the transformation on focus shows the full number while editing, and
                // the cursor moves to the end so digits append.
                cardNumberField.getEditText().setTransformationMethod(null);
                cardNumberField.getEditText().setSelection(cardNumberField.getEditText().length());
            }
        }
    };

    private View.OnFocusChangeListener cvvFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change, gained or lost, moves the CVV cursor to the end of its text.
            cvvField.getEditText().setSelection(cvvField.getEditText().length());
        }
    };

    private View.OnFocusChangeListener expiryFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The display transformation is reinstalled on every focus change; a
            // TransformationMethod only changes what is drawn, so expiryDate still holds the typed
            // text.
            expiryField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 5, '\u2022', '/'));
            if (hasFocus) {
                expiryField.getEditText().setSelection(expiryField.getEditText().length());
            }
        }
    };

    private View.OnFocusChangeListener icnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Like the card number, the ID number is masked over its configured maximum length
            // while unfocused and shown plainly while being edited.
            if (!hasFocus) {
                icnField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, idNumberMaxLength, '\u2022'));
            } else {
                icnField.getEditText().setTransformationMethod(null);
                icnField.getEditText().setSelection(icnField.getEditText().length());
            }
        }
    };

    private View.OnFocusChangeListener pinFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                pinField.getEditText().setSelection(pinField.getEditText().length());
            }
        }
    };
    private View.OnFocusChangeListener dobFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Like expiry, the DOB display transformation is reinstalled on every focus change;
            // losing focus with the cfca keyboard enabled also closes that keyboard.
            dobField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '\u2022', '/'));
            if (hasFocus) {
                dobField.getEditText().setSelection(dobField.getEditText().length());
            } else if (viewModel.isCfcaKeyboardEnabled()) {
                KeyboardListener.forceCloseKeyboard(dobField);
            }
        }
    };
    private View.OnFocusChangeListener nationalIdFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                nationalIdField.getEditText().setSelection(nationalIdField.getEditText().length());
            }
        }
    };

    // ==================== Click Listeners ====================

    private View.OnClickListener cardNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cardNumberField.getEditText().setSelection(cardNumberField.getEditText().getText().length());
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator cardNumberValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // Called by the floating label field when it validates; the message depends on the
            // mode, and a missing text map only skips the message while the flag is still
            // returned.
            if (!isCardNumberComplete && textMap != null) {
                if (isPreloginActivation()) {
                    cardNumberField.setFlErrorText(textMap.get("Err_CardActCardNum"));
                } else {
                    cardNumberField.setFlErrorText(textMap.get("Errcode_minlengthcard"));
                }
            }
            return isCardNumberComplete;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator pinValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // Account number mode uses its own message because the PIN field then holds an account
            // number with different length rules.
            if (!isPinValid && textMap != null) {
                if (isAccountNumber) {
                    pinField.setFlErrorText(textMap.get("Errcode_minlengthaccno"));
                } else {
                    pinField.setFlErrorText(textMap.get("Errcode_minlengthpin"));
                }
            }
            return isPinValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator cvvValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // Pre-login activation reports an incorrect CVV; other flows report a length problem.
            if (!isCvvValid && textMap != null) {
                if (isPreloginActivation()) {
                    cvvField.setFlErrorText(textMap.get("Err_CardActIncorrectCVV"));
                } else {
                    cvvField.setFlErrorText(textMap.get("Errcode_minlengthcvv"));
                }
            }
            return isCvvValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator expiryValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // Pre-login activation reports an incorrect expiry date; other flows report a length
            // problem, which also covers a date outside the allowed range.
            if (!isExpiryValid && textMap != null) {
                if (isPreloginActivation()) {
                    expiryField.setFlErrorText(textMap.get("Err_CardActIncorrectExpDt"));
                } else {
                    expiryField.setFlErrorText(textMap.get("Errcode_minlengthexpdate"));
                }
            }
            return isExpiryValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator dobValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // A single message covers both a wrong length and a date outside the range, since
            // isDobValid merges the two checks.
            if (!isDobValid && textMap != null) {
                dobField.setFlErrorText(textMap.get("Errcode_minlengthdob"));
            }
            return isDobValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator icnValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // The ID number error is reported as one generic invalid message whatever the cause.
            if (!isIcnValid && textMap != null) {
                icnField.setFlErrorText(textMap.get("Errcode_invalidIC"));
            }
            return isIcnValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator nationalIdValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editTextView) {
            // Pre-login activation picks the national ID or resident certificate message from the
            // selected option; other flows use a generic length message.
            if (!isNationalIdValid && textMap != null) {
                if (isPreloginActivation()) {
                    if (isNationalIdSelected) {
                        nationalIdField.setFlErrorText(textMap.get("Err_CardActIncorrectNatID"));
                    } else {
                        nationalIdField.setFlErrorText(textMap.get("Err_CardActIncorrectResiCert"));
                    }
                } else {
                    nationalIdField.setFlErrorText(textMap.get("Errcode_minlengthnationalId"));
                }
            }
            return isNationalIdValid;
        }
    };

    // ==================== Editor Action Listeners ====================

    private TextView.OnEditorActionListener pinEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // SEND submits only with a valid PIN but returns true either way, marking the action
            // handled so no default IME behaviour runs for an incomplete PIN.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (isPinValid) {
                    submitCardDetails(v);
                }
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener dobEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Uses the same condition as the DOB watcher's rule for enabling Next.
                if ((isCvvValid && isDobValid) || (isExpiryValid && isDobValid)) {
                    submitCardDetails(v);
                }
                return true;
            }

            return false;
        }
    };

    /**
     * The NEXT listeners below move focus explicitly; they are swapped onto fields as rules
     * appear, so the keyboard's Next key follows whichever fields are visible.
     */
    private TextView.OnEditorActionListener focusDobListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                dobField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener icnEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Submits on SEND with valid CVV and ID number; the TnC tick is not checked here,
                // but submitCardDetails still refuses when Next is disabled.
                if ((isCvvValid && isIcnValid)) {
                    submitCardDetails(v);
                }
                return true;
            }

            return false;
        }
    };

    private TextView.OnEditorActionListener nationalIdEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Submits on SEND with valid CVV and national ID; submitCardDetails still refuses
                // unless Next is enabled, which also needs a valid expiry.
                if ((isCvvValid && isNationalIdValid)) {
                    submitCardDetails(v);
                }
                return true;
            }

            return false;
        }
    };

    private TextView.OnEditorActionListener focusPinListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                pinField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener focusCvvListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                cvvField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener focusExpiryFromCardListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expiryField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener focusIcnListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                icnField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener focusExpiryFromCvvListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expiryField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    private TextView.OnEditorActionListener focusNationalIdListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                nationalIdField.getEditText().requestFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Error displays use this to clear the entered values while keeping the current field layout,
     * because false skips hiding the detail fields.
     */
    private View.OnClickListener resetClickListener = v -> resetForm(false);

    // Constants
    private static final String FRAGMENT_AUTH_USER_METHOD = "manageCard";
    /**
     * Method names and path sent with the pre-login card type and verification method request.
     */
    private static final String TRANS_AUTH_USER_METHOD = "cardTypeAndVerifyNGA";
    private static final String URI = "/GMP/REST/globalMobile/api/uris.jws/v1/cards/types/verificationMethods/retrieve";
    /**
     * Values of cardTypeSelection: SWITCH is the starting value per field group, DEBIT marks a
     * switch-supported debit card shown with CVV and ID entry, and KEYPAD marks the user's switch
     * to PIN entry.
     */
    private static final int CARD_TYPE_SWITCH = 0;
    private static final int CARD_TYPE_DEBIT = 1;
    private static final int CARD_TYPE_KEYPAD = 2;

    public CardRegistrationFragment() {
    }

    /**
     * Stores the flow flag in the arguments bundle so initView can read it; the TW activation flag
     * then defaults to false.
     */
    public static CardRegistrationFragment newInstance(boolean isNewUser) {
        CardRegistrationFragment args = new CardRegistrationFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(NEW_USER, isNewUser);
        args.setArguments(arguments);
        return args;
    }

    /**
     * Also stores the TW activation flag, which together with the view model switch turns on
     * pre-login activation mode.
     */
    public static CardRegistrationFragment newInstance(boolean isNewUser, boolean isTwCardActivated) {
        CardRegistrationFragment args = new CardRegistrationFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(NEW_USER, isNewUser);
        arguments.putBoolean(IS_TW_CARD_ACTIVATED, isTwCardActivated);
        args.setArguments(arguments);
        return args;
    }

    @Override
    protected CardActivationViewModel2 getViewModel() {
        // Caches the view model in the field as a side effect; the provider returns the same
        // instance for this fragment on later calls.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(CardActivationViewModel2.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setupObservers, because the listeners and observers registered
        // there use the fields bound in initView.
        initView();
        setupObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflating through data binding lets the layout read the view model set on the next line.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_registration, container, false);
        binding.setViewModel(getViewModel());
        // Rules are read here, before initView attaches the watchers that unbox isSwitchSupported;
        // a missing rule means false, and the casts expect Boolean rule values.
        isSwitchSupported = rulesManager.getRuleValue("register", "isSwitchSupported") == null ? false : (Boolean) rulesManager.getRuleValue("register", "isSwitchSupported");
        shouldShowTnc = rulesManager.getRuleValue("register", "shouldShowTnc") != null ? (Boolean) rulesManager.getRuleValue("register", "shouldShowTnc") : false;

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The soft input mode is set to adjust resize when the feature flag is on, both on resume
        // and when the view is destroyed.
        applyAdjustResize();
    }

    @Override
    public void onDestroyView() {
        applyAdjustResize();
        super.onDestroyView();
    }

    @Override
    protected void onExitAnimationFinished() {
        // Runs once after the exit animation: the no-card link set this flag before popping back,
        // and the NRIC sheet opens with the arguments this fragment received.
        if (shouldReturnToFlashVerify) {
            shouldReturnToFlashVerify = false;
            navigationController.showNricSheetWithFlags(false, false, fragmentArguments);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        // Enter and exit apply the same translucent status bar setup with the same theme
        // attribute.
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }

    private void applyAdjustResize() {
        if (featureFlags.isEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    protected void initView() {
        // Arguments may be absent when the fragment is created without newInstance; the flags then
        // keep their false defaults.
        fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            isNewUser = fragmentArguments.getBoolean(NEW_USER, false);
            isTwCardActivated = fragmentArguments.getBoolean(IS_TW_CARD_ACTIVATED, false);
        }
        // The loader dialog is created here but shown by no code in this fragment.
        loaderDialog = new CitiFullScreenLoaderDialog(getContext());

        nextButton = binding.nextBtn;
        // Next starts hidden and disabled, appears after 1000 ms with a slide-in animation, and is
        // enabled only by the watchers and the TnC listener.
        nextButton.setVisibility(View.INVISIBLE);
        cardNumberField = binding.inCardnumber;
        pinField = binding.inPin;
        cvvField = binding.inCvv;
        cvv2Field = binding.inCvv;
        dobField = binding.inDob;
        expiryField = binding.inExpDate;
        icnField = binding.inIcn;
        fieldSwitchView = binding.inFieldSwitch;
        nationalIdField = binding.inNationalId;
        nextButton.setEnabled(false);

        new Handler().postDelayed(() -> {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.slideFromBottom();
        }, 1000);

        // Card number entry is numeric; spaces reach the field only through the mask, since the
        // mask edit is not typed input.
        cardNumberField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberField.getEditText().addTextChangedListener(cardNumberWatcher);
        cardNumberField.setOnFocusChangeListener(cardNumberFocusListener);
        cardNumberField.setValidation(cardNumberValidator);
        cardNumberField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // 19 characters fit 16 digits plus the three spaces the mask inserts.
        cardNumberField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

        pinField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        pinField.getEditText().addTextChangedListener(pinWatcher);
        pinField.setOnFocusChangeListener(pinFocusListener);
        // PIN, CVV and, in cash PIN mode, national ID entries are drawn with the password
        // transformation.
        pinField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        pinField.setValidation(pinValidator);
        pinField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        pinField.getEditText().setOnEditorActionListener(pinEditorListener);

        // CVV and expiry first hand focus to DOB; applyRegUserFields, showCvvFields and
        // applyCardLengthConfig rewire these links once the real field set is known.
        cvvField.getEditText().setNextFocusRightId(dobField.getId());
        cvvField.getEditText().setNextFocusDownId(dobField.getId());
        cvvField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        cvvField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvField.getEditText().addTextChangedListener(cvvWatcher);
        cvvField.setOnFocusChangeListener(cvvFocusListener);
        cvvField.setValidation(cvvValidator);
        cvvField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cvvField.getEditText().setOnEditorActionListener(focusDobListener);

        expiryField.getEditText().setNextFocusRightId(dobField.getId());
        expiryField.getEditText().setNextFocusDownId(dobField.getId());
        expiryField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryField.getEditText().addTextChangedListener(expiryWatcher);
        expiryField.setOnFocusChangeListener(expiryFocusListener);
        expiryField.setValidation(expiryValidator);
        expiryField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        expiryField.getEditText().setOnEditorActionListener(focusDobListener);

        // The ID number gets no numeric input type; its letters-and-digits filter is installed
        // when the IDNUMBER rule is applied.
        icnField.getEditText().addTextChangedListener(icnWatcher);
        icnField.setOnFocusChangeListener(icnFocusListener);
        icnField.setValidation(icnValidator);
        icnField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        icnField.getEditText().setOnEditorActionListener(icnEditorListener);


        // DOB entry is numeric with SEND as its action, so it is treated as the last field of its
        // form.
        dobField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dobField.getEditText().addTextChangedListener(dobWatcher);
        dobField.setValidation(dobValidator);
        dobField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        dobField.getEditText().setOnEditorActionListener(dobEditorListener);
        dobField.setOnFocusChangeListener(dobFocusListener);

        // The national ID field's watcher, validator and listeners are attached only in cash PIN
        // mode.
        if (viewModel.isCashpinSupported()) {
            nationalIdField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            nationalIdField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
            nationalIdField.getEditText().addTextChangedListener(nationalIdWatcher);
            nationalIdField.setValidation(nationalIdValidator);
            nationalIdField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
            nationalIdField.getEditText().setOnEditorActionListener(nationalIdEditorListener);
            nationalIdField.setOnFocusChangeListener(nationalIdFocusListener);
        }


        // Touches on the scroll area: any touch down removes focus from DOB, and a short tap
        // dismisses the keyboard.
        binding.scrollViewRl.setOnTouchListener(new View.OnTouchListener() {

            private long mTime;
            private float mStartX;
            private float mStartY;

            // Returns the distance in dp so the tap threshold does not depend on screen density;
            // 30 px at density 3.0 is 10 dp.
            private float distance(float x1, float y1, float x2, float y2) {
                float dx = x1 - x2;
                float dy = y1 - y2;

                float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);

                return toDp(distanceInPx);
            }

            private float toDp(float px) {
                return px / getResources().getDisplayMetrics().density;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mTime = System.currentTimeMillis();
                        mStartX = event.getX();
                        mStartY = event.getY();

                        // Remove focus from the date of birth field
                        if (dobField.hasFocus()) {
                            dobField.clearFocus();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A tap is shorter than 1000 ms and moves under 15 dp; it closes the
                        // keyboard and returns false so the touch is not consumed, while every
                        // other event returns true.
                        long duration = System.currentTimeMillis() - mTime;

                        float distance = distance(mStartX, mStartY, event.getX(), event.getY());

                        // A short tap closes the keyboard
                        if (duration < 1000 && distance(mStartX, mStartY, event.getX(), event.getY()) < 15) {
                            KeyboardListener.forceCloseKeyboard(v);
                            return false;
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Used by the delayed focus request in applyContent when accessibility is off.
     */
    private void requestCardNumberFocus() {
        cardNumberField.getEditText().requestFocus();
    }

    // ==================== UI Action Handlers ====================

    class CardTypeClickListener implements View.OnClickListener {

        public CardTypeClickListener() {
        }

        @Override
        public void onClick(View view) {

            // The tag is the field group set by setupDynamicCardButtons; both buttons are
            // deselected, the group's rules applied and its key kept for the validate request.
            GetCardInfoResponse.RegUserFields regUserField = (GetCardInfoResponse.RegUserFields) view.getTag();
            if (regUserField != null) {

                binding.creditCardDynamicButton1.setSelected(false);
                binding.creditCardDynamicButton2.setSelected(false);

                applyRegUserFields(regUserField);

                fieldGroupKey = regUserField.getFieldGroupKey();

                // Only these two group keys change visibility and mark the clicked button
                // selected; other keys apply their rules and leave both buttons unselected.
                switch (regUserField.getFieldGroupKey()) {
                    case "PLAN with Cash PIN":
                        showPinFields();
                        view.setSelected(true);
                        break;
                    case "CREDITCARDP":
                        showCvvFields();
                        view.setSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * Switching to PIN clears CVV, expiry and national ID first; clearing the text runs their
     * watchers, so stored values and flags are recomputed for empty input before the fields hide.
     */
    private void showPinFields() {
        cvvField.getEditText().setText("");
        expiryField.getEditText().setText("");
        nationalIdField.getEditText().setText("");
        cvvField.hideError();
        expiryField.hideError();
        nationalIdField.hideError();
        cvvField.getEditText().clearFocus();
        expiryField.getEditText().clearFocus();
        nationalIdField.getEditText().clearFocus();
        cvvField.setVisibility(View.GONE);
        expiryField.setVisibility(View.GONE);
        nationalIdField.setVisibility(View.GONE);
        pinField.setVisibility(View.VISIBLE);
        pinField.getEditText().requestFocus();
    }

    /**
     * Switching to CVV entry clears the PIN the same way and chains focus from CVV to expiry to
     * national ID.
     */
    private void showCvvFields() {
        pinField.getEditText().setText("");
        pinField.hideError();
        pinField.getEditText().clearFocus();
        pinField.setVisibility(View.GONE);
        cvvField.setVisibility(View.VISIBLE);
        expiryField.setVisibility(View.VISIBLE);
        nationalIdField.setVisibility(View.VISIBLE);
        cvvField.getEditText().requestFocus();
        cvvField.getEditText().setNextFocusDownId(expiryField.getId());
        cvvField.getEditText().setOnEditorActionListener(focusExpiryFromCvvListener);
        expiryField.getEditText().setNextFocusDownId(nationalIdField.getId());
        expiryField.getEditText().setOnEditorActionListener(focusNationalIdListener);
    }

    /**
     * Pre-login length rules: the String.valueOf then parseInt round trip accepts a number or
     * numeric text and throws NumberFormatException for anything else.
     */
    private void applyCardLengthConfig(CardFieldLengthConfig config) {
        cvvMinLength = Integer.parseInt(String.valueOf(config.getCvvMinLength()));
        cvvMaxLength = Integer.parseInt(String.valueOf(config.getCvvMaxLength()));
        cvvField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvMaxLength), createDigitsFilter()});
        cardNumberField.getEditText().setNextFocusDownId(cvvField.getId());
        cardNumberField.getEditText().setOnEditorActionListener(focusCvvListener);

        //set min max length for Expiry
        expiryFormat = config.getExpDateFormat();
        // An empty format falls back to "MM/yy", whose five characters become both the minimum and
        // maximum expiry length; a format of "MM/yyyy" would give 7.
        if (TextUtils.isEmpty(expiryFormat)) {
            expiryFormat = "MM/yy";
        }
        final int maxADLength = expiryFormat.length();
        expiryMinLength = expiryMaxLength = maxADLength;

        expiryField.getEditText().setFilters(new InputFilter[]{createDigitsFilter(), new InputFilter.LengthFilter(expiryMaxLength)});
        cvvField.getEditText().setNextFocusDownId(expiryField.getId());
        cvvField.getEditText().setOnEditorActionListener(focusExpiryFromCvvListener);

        nationalIdMinLength = Integer.parseInt(String.valueOf(config.getNationalIdMinLength()));
        nationalIdMaxLength = Integer.parseInt(String.valueOf(config.getNationalIdMaxLength()));
        nationalIdField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(nationalIdMaxLength), createDigitsFilter()});
        expiryField.getEditText().setNextFocusDownId(nationalIdField.getId());
    }

    /**
     * true also hides every detail field group and deselects the four option buttons; false keeps
     * the layout. Either way all values, focus, errors and the TnC tick are cleared, and clearing
     * each text runs its watcher.
     */
    protected void resetForm(boolean lastExc) {
        isCardInfoLoaded = false;
        if (lastExc) {
            binding.inPin.setVisibility(View.GONE);
            binding.inCvv.setVisibility(View.GONE);
            binding.inDob.setVisibility(View.GONE);
            binding.inExpDate.setVisibility(View.GONE);
            binding.inIcn.setVisibility(View.GONE);
            binding.inFieldSwitch.setVisibility(View.GONE);
            binding.relativelayoutTnc.setVisibility(View.GONE);
            binding.inNationalId.setVisibility(View.GONE);
            binding.txtAuthenticate.setVisibility(View.GONE);
            binding.llCvvCashpin.setVisibility(View.GONE);
            binding.llTwPreLogin.setVisibility(View.GONE);

            binding.creditCardDynamicButton1.setSelected(false);
            binding.creditCardDynamicButton2.setSelected(false);
            binding.creditCardDynamicButton3.setSelected(false);
            binding.creditCardDynamicButton4.setSelected(false);
        }
        pinField.getEditText().setText("");
        cvvField.getEditText().setText("");
        dobField.getEditText().setText("");
        expiryField.getEditText().setText("");
        icnField.getEditText().setText("");
        nationalIdField.getEditText().setText("");
        pinField.getEditText().clearFocus();
        cvvField.getEditText().clearFocus();
        dobField.getEditText().clearFocus();
        expiryField.getEditText().clearFocus();
        icnField.getEditText().clearFocus();
        nationalIdField.getEditText().clearFocus();
        pinField.hideError();
        cvvField.hideError();
        dobField.hideError();
        expiryField.hideError();
        icnField.hideError();
        nationalIdField.hideError();
        binding.checkBoxTnc.setChecked(false);

        // Skipped while closing so the departing screen does not request focus again.
        if (!isClosing) {
            cardNumberField.getEditText().requestFocus();
            cardNumberField.getEditText().performClick();
        }
    }

    /**
     * Pre-login activation needs both the view model switch and the TW argument; requests, texts,
     * analytics and forms branch on this throughout the fragment.
     */
    protected boolean isPreloginActivation() {
        return viewModel.isPreloginCcActivationEnabled() && isTwCardActivated;
    }

    /**
     * Empty hook for subclasses, called instead of loadCardDetails when the cfca keyboard is
     * enabled.
     */
    protected void onCardTypeDetected(boolean isSwitchSupported, int selection) {
    }

    /**
     * Empty hook called after each field group is applied while the cfca keyboard is enabled.
     */
    protected void onFieldSwitchChanged(TextView switchView, int type) {
    }

    // ==================== Form Validation and Submission ====================

    /**
     * this method sets up the listeners and observers of the fragment
     */
    protected void setupObservers() {

        // Tracks the screen once, plus a separate pre-login event in activation mode.
        analyticsTracker.trackLinkWithData("enteraccountdetails", null);

        if (isPreloginActivation()) {
            analyticsTracker.trackLinkWithData("pre_card_activation_card_details", null);
        }


        binding.header.setRightIconOnClickListener(v -> onHeaderCloseClicked(v));
        // The CVV right-hand icon opens the tooltip sheet built from the tooltip content.
        cvvField.setRightActionIconOnClickListener(v -> onRetryClick(v));
        nextButton.setNextButtonOnClickListener(v -> onNextClicked(v));

        // Observers use the fragment as lifecycle owner; each handler drives one step of the
        // lookup, validation or activation chain.
        viewModel.getCardActivationResult().observe(this, response -> onCardInitResponse(response));
        viewModel.getCardActivationError().observe(this, e -> onCardInitError(e));
        viewModel.getCardInfoResult().observe(this, response -> onCardInfoLoaded(response));
        viewModel.getCardTypeResult().observe(this, response -> onCardTypeResponse(response));
        viewModel.getCardInfoError().observe(this, e -> handleLookupError(e));
        viewModel.getValidateCardResult().observe(this, response -> onValidateCardResponse(response));
        viewModel.getValidateCardError().observe(this, e -> onValidateCardFailed(e));
        // The init status arrives as text; only "success" counts as completed.
        viewModel.getNganInitStatus().observe(this, completed -> onNganInitComplete("success".equals(completed)));

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // With accessibility on, focusing the disabled Next button announces the missing
            // fields after a 200 ms delay.
            nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                private void announceState() {
                    announceMissingFields();
                }

                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    if (!nextButton.isEnabled() && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        new Handler().postDelayed(() -> {
                            announceState();
                        }, 200);
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }
        // Content, error texts, tooltip and placeholders arrive asynchronously; each observer
        // stores or applies its part whenever it changes.
        viewModel.getContentResult().observe(this, content -> applyContent(content));
        viewModel.getErrorMessages().observe(this, map -> onTextMapChanged(map));
        viewModel.getCvvTooltip().observe(this, tooltip -> onCvvTooltipChanged(tooltip));
        viewModel.getPinPlaceholders().observe(this, ph -> applyPinPlaceholders(ph));
        binding.checkBoxTnc.setOnCheckedChangeListener((buttonView, isChecked) -> onTncCheckedChanged(buttonView, isChecked));
        // The no-card link shows only for a new user or when the view model asks for it, and only
        // while the manager is available, not blocked and token attempts remain.
        if ((isNewUser || viewModel.isFlashLinkDisplayed()) && flashManager.isAvailable() && !viewModel.isFlashVerifyBlocked() && viewModel.hasFlashTokenAttemptsLeft()) {
            binding.txtNoCard.setVisibility(View.VISIBLE);
            analyticsTracker.trackLinkWithData("flashVerify",
                    PreLoginQuaviTroHelper.getInstance().getFlashVerifyData());
            binding.txtNoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDarkStatusBar();
                    KeyboardListener.forceCloseKeyboard(v);
                    // Popping back with shouldReturnToFlashVerify set makes
                    // onExitAnimationFinished open the NRIC sheet once this screen is gone.
                    navigationController.popBackStack();
                    shouldReturnToFlashVerify = true;
                    analyticsTracker.trackStateWithData("flash_verify_link", PreLoginQuaviTroHelper.getInstance().getFlashVerifyLinkData());
                }
            });
        } else {
            binding.txtNoCard.setVisibility(View.GONE);
        }
        // The card authentication, certificate encryption and init error observers serve only the
        // pre-login activation chain.
        viewModel.getCardAuthenticationResult().observe(this, response -> handleCardAuthResponse(response));
        viewModel.getCertEncryptionResult().observe(this, result -> onCertEncryptionResult(result));
        viewModel.getNganInitError().observe(this, e -> handleNganInitError(e));
    }

    /**
     * Uses what is cached: a card info response becomes fields (CRDA layout for existing "EMEA"
     * users, option buttons in cash PIN mode, plain rules otherwise); a pre-login card type result
     * shows the authentication form; with neither, card info is fetched for the full number. Only
     * the first path sets isCardInfoLoaded.
     */
    protected void loadCardDetails() {
        if (cardInfoResponse != null) {
            if (UIUtils.getMarketType("HK").equals("EMEA") && !isNewUser) {
                applyCrdaFields(cardInfoResponse);
            } else {
                if (viewModel.isCashpinSupported()) {
                    setupDynamicCardButtons();
                } else {
                    applyCardInfoRegFields(cardInfoResponse);
                }
            }
            isCardInfoLoaded = true;
        } else if (cardTypeResponseWrapper != null && isPreloginActivation()) {
            showCardAuthForm();
        } else {
            GetCardInfoRequest getCardInfoRequestBody = new GetCardInfoRequest();
            getCardInfoRequestBody.setCardNumber(cardNumber);
            getCardInfoRequestBody.setNewUser(isNewUser);
            viewModel.fetchCardInfo(getCardInfoRequestBody);
        }
    }

    /**
     * Applies one field group's rules in list order; each case sets length bounds, filters, labels
     * and the card number's next-focus target, so a later field overrides an earlier one's target.
     * Min and Max keys match case-insensitively and their values go through Integer.parseInt.
     */
    private void applyRegUserFields(GetCardInfoResponse.RegUserFields regUserFields) {
        List<GetCardInfoResponse.RegFields> regFields = regUserFields.getRegFields();
        for (GetCardInfoResponse.RegFields field : regFields) {

            switch (field.getFieldKey()) {

                case "CARDNO":
                    List<GetCardInfoResponse.RegValidation> validationList = field.getRegValidation();
                    for (GetCardInfoResponse.RegValidation validations : validationList) {
                        validations.getKey().equalsIgnoreCase("Min");
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            // Only Max is used for the card number; it becomes the exact length
                            // required by isCardNumberComplete.
                            cardNumberMaxLength = Integer.parseInt(validations.getValue());

                        }
                    }
                    break;

                case "PIN":
                    List<GetCardInfoResponse.RegValidation> validationPinList = field.getRegValidation();
                    for (GetCardInfoResponse.RegValidation validations : validationPinList) {
                        if (validations.getKey().equalsIgnoreCase("Min")) {
                            pinMinLength = Integer.parseInt(validations.getValue());
                        }
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            pinMaxLength = Integer.parseInt(validations.getValue());
                        }
                    }
                    // PIN mode: the field shows the PIN label and placeholder, and its filter caps
                    // the length at the Max rule with digits only.
                    isAccountNumber = false;
                    pinField.setVisibility(View.VISIBLE);
                    pinField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinMaxLength), createDigitsFilter()});
                    pinField.setFloatingLabelText(pinLabel);
                    pinField.setHintText(pinPlaceholder);
                    cardNumberField.getEditText().setNextFocusDownId(pinField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusPinListener);
                    if (viewModel.isCfcaKeyboardEnabled()) {
                        onPinFieldConfigured(pinMinLength, pinMaxLength, pinLabel, pinPlaceholder, isAccountNumber);
                    }

                    break;

                case "ACCTNO":
                    List<GetCardInfoResponse.RegValidation> validationAccountList = field.getRegValidation();
                    // Account numbers default to 10 to 16 digits before the rules are read.
                    pinMaxLength = 16;
                    pinMinLength = 10;
                    for (GetCardInfoResponse.RegValidation validations : validationAccountList) {
                        if (validations.getKey().equalsIgnoreCase("Min")) {
                            pinMinLength = Integer.parseInt(validations.getValue());
                        }
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            pinMaxLength = Integer.parseInt(validations.getValue());
                        }
                    }
                    isAccountNumber = true;
                    pinField.setVisibility(View.VISIBLE);
                    pinField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinMaxLength), createDigitsFilter()});
                    pinField.setFloatingLabelText(accountLabel);
                    pinField.setHintText(accountPlaceholder);
                    cardNumberField.getEditText().setNextFocusDownId(pinField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusPinListener);
                    break;

                // CVV and CVV2 share one field and one set of bounds.
                case "CVV":
                case "CVV2":
                    List<GetCardInfoResponse.RegValidation> validationCvvList = field.getRegValidation();
                    for (GetCardInfoResponse.RegValidation validations : validationCvvList) {
                        if (validations.getKey().equalsIgnoreCase("Min")) {
                            cvvMinLength = Integer.parseInt(validations.getValue());
                        }
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            cvvMaxLength = Integer.parseInt(validations.getValue());
                        }
                    }

                    cvvField.setVisibility(View.VISIBLE);
                    cvvField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvMaxLength), createDigitsFilter()});
                    cardNumberField.getEditText().setNextFocusDownId(cvvField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusCvvListener);
                    if (viewModel.isCfcaKeyboardEnabled()) {
                        onCvvLengthChanged(cvvMinLength, cvvMaxLength);
                    }
                    break;

                case "EXPDATE":
                    //set min max length for Expiry
                    if (UIUtils.getMarketType("HK").equals("EMEA")) {
                        // The "EMEA" market ignores the server rules and uses fixed slash-free
                        // values: "02/19" becomes "0219", "MM/yy" becomes "MMyy", so the minimum
                        // and maximum length are both 4.
                        expiryMinDate = "02/19".replaceAll("/", "");
                        expiryMaxDate = "02/59".replaceAll("/", "");
                        expiryFormat = "MM/yy".replaceAll("/", "");

                        expiryMinLength = 4;
                        expiryMaxLength = 4;
                    } else if (UIUtils.getMarketType("HK").equals("TW")) {
                        // The "TW" market reads lengths, date range and format from the rules; the
                        // format is taken on every loop pass, so it is set whenever at least one
                        // rule exists.
                        List<GetCardInfoResponse.RegValidation> regExpDateValidationList = field.getRegValidation();
                        for (GetCardInfoResponse.RegValidation validations : regExpDateValidationList) {
                            if (validations.getKey().equalsIgnoreCase("Min")) {
                                expiryMinLength = Integer.parseInt(validations.getValue());
                            }
                            if (validations.getKey().equalsIgnoreCase("Max")) {
                                expiryMaxLength = Integer.parseInt(validations.getValue());
                            }
                            if (validations.getKey().equalsIgnoreCase("Min_Date")) {
                                expiryMinDate = validations.getValue();
                            }
                            if (validations.getKey().equalsIgnoreCase("Max_Date")) {
                                expiryMaxDate = validations.getValue();
                            }
                            expiryFormat = field.getFieldFormat();
                        }
                    } else {
                        // Other markets read only the date range and format and keep the current
                        // length bounds, 5 and 5 unless changed elsewhere.
                        List<GetCardInfoResponse.RegValidation> regValidationList = field.getRegValidation();
                        for (GetCardInfoResponse.RegValidation validations : regValidationList) {
                            if (validations.getKey().equalsIgnoreCase("Min_Date")) {
                                expiryMinDate = validations.getValue();
                            }
                            if (validations.getKey().equalsIgnoreCase("Max_Date")) {
                                expiryMaxDate = validations.getValue();
                            }
                            expiryFormat = field.getFieldFormat();
                            Logger2.debug("formatForDob == " + dobFormat);

                        }
                    }
                    expiryField.setVisibility(View.VISIBLE);


                    // Filter order: digits and '/' first, then the length cap.
                    expiryField.getEditText().setFilters(new InputFilter[]{createDigitsFilter(), new InputFilter.LengthFilter(expiryMaxLength)});
                    cardNumberField.getEditText().setNextFocusDownId(expiryField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusExpiryFromCardListener);
                    break;


                case "IDNUMBER":
                    List<GetCardInfoResponse.RegValidation> validationIndNumberList = field.getRegValidation();
                    for (GetCardInfoResponse.RegValidation validations : validationIndNumberList) {
                        if (validations.getKey().equalsIgnoreCase("Min")) {
                            idNumberMinLength = Integer.parseInt(validations.getValue());
                        }
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            idNumberMaxLength = Integer.parseInt(validations.getValue());
                        }
                    }

                    // The ID pattern comes from the "register" rule, or is empty when there is
                    // none.
                    if (rulesManager.getRuleValue("register", "IDNumberPattern") != null) {
                        idNumberPattern = String.valueOf(rulesManager.getRuleValue("register", "IDNumberPattern"));
                    } else {
                        idNumberPattern = "";
                    }

                    icnField.setVisibility(View.VISIBLE);
                    // ID numbers allow ASCII letters and digits; the label and placeholder come
                    // straight from the field rule.
                    icnField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(idNumberMaxLength), createAlphanumericFilter()});
                    icnField.setFloatingLabelText(field.getFieldLabel());
                    icnField.setHintText(field.getFieldPlaceHolder());

                    // ID entry follows CVV in focus order.
                    cvvField.getEditText().setNextFocusDownId(icnField.getId());
                    cvvField.getEditText().setOnEditorActionListener(focusIcnListener);
                    break;

                case "DOB":
                    // For "EMEA" the DOB rules give length bounds; elsewhere they give the date
                    // range and the lengths stay 10 and 10 unless changed.
                    if (UIUtils.getMarketType("HK").equals("EMEA")) {
                        List<GetCardInfoResponse.RegValidation> emeaValidationList = field.getRegValidation();
                        for (GetCardInfoResponse.RegValidation validations : emeaValidationList) {
                            if (validations.getKey().equalsIgnoreCase("Min")) {
                                dobMinLength = Integer.parseInt(validations.getValue());
                            }
                            if (validations.getKey().equalsIgnoreCase("Max")) {
                                dobMaxLength = Integer.parseInt(validations.getValue());
                            }
                        }

                    } else {
                        List<GetCardInfoResponse.RegValidation> regFieldsList = field.getRegValidation();
                        for (GetCardInfoResponse.RegValidation validations : regFieldsList) {
                            if (validations.getKey().equalsIgnoreCase("Min_Date")) {
                                dobMinDate = validations.getValue();
                            }
                            if (validations.getKey().equalsIgnoreCase("Max_Date")) {
                                dobMaxDate = validations.getValue();
                            }
                        }
                    }

                    // The format is taken for every market and used both for the DOB mask decision
                    // and for the date check.
                    dobFormat = field.getFieldFormat();
                    Logger2.debug("formatForDob == " + dobFormat);
                    dobField.setVisibility(View.VISIBLE);

                    dobField.getEditText().setFilters(new InputFilter[]{createDigitsFilter(), new InputFilter.LengthFilter(dobMaxLength)});
                    break;

                case "NATIONALID":
                    List<GetCardInfoResponse.RegValidation> validationNationalIdList = field.getRegValidation();
                    for (GetCardInfoResponse.RegValidation validations : validationNationalIdList) {
                        if (validations.getKey().equalsIgnoreCase("Min")) {
                            nationalIdMinLength = Integer.parseInt(validations.getValue());
                        }
                        if (validations.getKey().equalsIgnoreCase("Max")) {
                            nationalIdMaxLength = Integer.parseInt(validations.getValue());
                        }
                    }
                    nationalIdField.setVisibility(View.VISIBLE);
                    nationalIdField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(nationalIdMaxLength), createDigitsFilter()});

                    // National ID follows expiry in focus order.
                    expiryField.getEditText().setNextFocusDownId(nationalIdField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(nationalIdEditorListener);
                    break;

            }
        }
    }

    /**
     * Returns null to keep an insertion or "" to drop it whole: one character other than a digit
     * or '/' rejects the entire chunk, so pasting "12a4" inserts nothing while "12/4" passes;
     * deletions have an empty source and pass.
     */
    private InputFilter createDigitsFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            // Allow only digits and '/' and block everything else
            if (end > start) {
                char[] acceptedChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '/'};
                for (; start < end; start++) {
                    if (!new String(acceptedChars).contains(String.valueOf(source.charAt(start)))) {
                        return "";
                    }
                }
            }
            return null; // Accept the input
        };
    }

    /**
     * Unlike the digits filter, keeps the allowed characters and drops only the rest, so pasting
     * "AB-12" inserts "AB12"; returning null when nothing was dropped keeps the source unchanged.
     */
    private InputFilter createAlphanumericFilter() {
        return (source, start, end, dest, dstart, dend) -> {

            //Allow only AlphaNumeric (both Upper case and Lower case) and block everything else
            if (end > start) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char Char = source.charAt(i);
                    if ((Char >= '0' && Char <= '9') || (Char >= 'a' && Char <= 'z') || (Char >= 'A' && Char <= 'Z')) {
                        kept.append(Char);
                    }
                }
                if (kept.length() == end - start) {
                    return null;
                }
                return kept.toString();
            }
            return null; // Accept the input
        };
    }

    /**
     * Walks every field group: the selection starts as SWITCH for each group and becomes DEBIT for
     * a switch-supported CREDITCARDP group marked DEBIT, so the last group decides
     * cardTypeSelection.
     */
    private void applyCardInfoRegFields(GetCardInfoResponse cardInfoResponse) {
        if (cardInfoResponse == null || cardInfoResponse.getRegUserFields() == null) {
            return;
        }

        List<GetCardInfoResponse.RegUserFields> debitRegFieldList = cardInfoResponse.getRegUserFields();
        for (GetCardInfoResponse.RegUserFields regUserFields : debitRegFieldList) {
            if (regUserFields != null) {
                cardTypeSelection = CARD_TYPE_SWITCH;
                if (isSwitchSupported && "CREDITCARDP".equals(regUserFields.getFieldGroupKey()) && "DEBIT".equals(regUserFields.getCardTypeIdentifier())) {
                    cardTypeSelection = CARD_TYPE_DEBIT;
                }
                applyRegUserFields(regUserFields);
                // A debit card showing both CVV and ID entry gets the switch-to-PIN link, with PIN
                // hidden and focus going from the card number to CVV.
                if (cardTypeSelection == CARD_TYPE_DEBIT && cvvField.getVisibility() == View.VISIBLE && icnField.getVisibility() == View.VISIBLE) {
                    cardNumberField.getEditText().setNextFocusDownId(cvvField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusCvvListener);
                    fieldSwitchView.setVisibility(View.VISIBLE);
                    pinField.setVisibility(View.GONE);
                    fieldSwitchView.setOnClickListener(v -> onSwitchToPinClicked(v));
                }
                if (viewModel.isCfcaKeyboardEnabled()) {
                    onFieldSwitchChanged(fieldSwitchView, cardTypeSelection);
                }
                // The TnC row is shown only when the rule asks for it.
                if (shouldShowTnc) {
                    binding.relativelayoutTnc.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Keeps the response in both fields, then loads the detail fields only if the number already
     * has 14 digits, the view model cache holds a non-null entry for its prefix and nothing is
     * loaded yet; otherwise the card number watcher loads them from the cache later.
     */
    private void onCardInfoLoaded(GetCardInfoResponse response) {
        if (response == null) {
            return;
        }
        cardInfoResponse = response;
        cardInfoResult = response;

        if (cardNumber.length() < lookupPrefixLength) {
            return;
        }
        String cardNoPrefix = cardNumber.substring(0, lookupPrefixLength);

        if (!viewModel.isRequestInProgress() && viewModel.getCardInfoByNumber().containsKey(cardNoPrefix) && viewModel.getCardInfoByNumber().get(cardNoPrefix) != null && !isCardInfoLoaded && cardNumber.length() >= fullCardNumberLength) {
            loadCardDetails();
        }
    }

    /**
     * Cash PIN mode with more than one field group: the first two become option buttons labelled
     * from "Lbl_" plus the group key with spaces as underscores, so "PLAN with Cash PIN" gives
     * "Lbl_PLAN_with_Cash_PIN"; each group rides on its button's tag for CardTypeClickListener.
     * Groups past the second get no button.
     */
    private void setupDynamicCardButtons() {
        if (cardInfoResponse != null) {
            if (cardInfoResponse.getRegUserFields().size() > 1) {
                binding.txtAuthenticate.setVisibility(View.VISIBLE);
                binding.llCvvCashpin.setVisibility(View.VISIBLE);

                binding.txtAuthenticate.setText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Lbl_Authenticate", viewModel.content, Constants.DefaultValues.DEFAULT_200));

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                binding.creditCardDynamicButton1.findViewById(R.id.item_text).setLayoutParams(layoutParams);
                binding.creditCardDynamicButton2.findViewById(R.id.item_text).setLayoutParams(layoutParams);

                StringBuilder cardDisplayButtonField = new StringBuilder();
                cardDisplayButtonField.append("Lbl_").append(cardInfoResponse.getRegUserFields().get(0).getFieldGroupKey().replaceAll(" ", "_"));

                binding.creditCardDynamicButton1.setText(PaymentUtils.getMapValueOrDefault("Userregistration_200", cardDisplayButtonField.toString(), viewModel.content, Constants.DefaultValues.DEFAULT_200));
                cardDisplayButtonField.setLength(0); // Clear content
                cardDisplayButtonField.append("Lbl_").append(cardInfoResponse.getRegUserFields().get(1).getFieldGroupKey().replaceAll(" ", "_"));

                binding.creditCardDynamicButton2.setText(PaymentUtils.getMapValueOrDefault("Userregistration_200", cardDisplayButtonField.toString(), viewModel.content, Constants.DefaultValues.DEFAULT_200));


                binding.creditCardDynamicButton1.setTag(cardInfoResponse.getRegUserFields().get(0));
                binding.creditCardDynamicButton1.setOnClickListener(new CardTypeClickListener());

                binding.creditCardDynamicButton2.setTag(cardInfoResponse.getRegUserFields().get(1));
                binding.creditCardDynamicButton2.setOnClickListener(new CardTypeClickListener());

            } else {
                // A single group is applied at once and its key kept for the request; this path
                // expects at least one group in the list.
                applyCardInfoRegFields(cardInfoResponse);
                fieldGroupKey = cardInfoResponse.getRegUserFields().get(0).getFieldGroupKey();
            }
        }
    }

    /**
     * Pre-login activation form: lengths come from the view model config, and CVV, expiry and
     * national ID show with activation labels. Button 3 (national ID) is selected unless button 4
     * already is, and the labels and isNationalIdSelected follow that choice.
     */
    private void showCardAuthForm() {
        applyCardLengthConfig(viewModel.getPreloginCcActivationConfig());
        binding.llCvv.setVisibility(View.VISIBLE);
        binding.llCvvCashpin.setVisibility(View.GONE);
        binding.llTwPreLogin.setVisibility(View.VISIBLE);
        nationalIdField.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        binding.creditCardDynamicButton3.findViewById(R.id.item_text).setLayoutParams(layoutParams);
        binding.creditCardDynamicButton4.findViewById(R.id.item_text).setLayoutParams(layoutParams);


        if (binding.creditCardDynamicButton4.isSelected()) {
            binding.creditCardDynamicButton3.setSelected(false);
            nationalIdField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActResiCert", viewModel.content, Constants.DefaultValues.DEFAULT_200));
            nationalIdField.setHintText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActResiCertdesc", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        } else {
            binding.creditCardDynamicButton3.setSelected(true);
            nationalIdField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActNatID", viewModel.content, Constants.DefaultValues.DEFAULT_200));
            nationalIdField.setHintText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActNatIDdesc", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        }

        isNationalIdSelected = binding.creditCardDynamicButton3.isSelected();
        binding.creditCardDynamicButton3.setOnClickListener(v -> onNationalIdSelected(v));
        binding.creditCardDynamicButton4.setOnClickListener(v -> onResidentCertSelected(v));
        cvvField.setVisibility(View.VISIBLE);
        expiryField.setVisibility(View.VISIBLE);
        binding.txtAuthenticate.setVisibility(View.GONE);
        cvvField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Lbl_CardActCVV", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        expiryField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Lbl_CardActExpDt", viewModel.content, Constants.DefaultValues.DEFAULT_200));
    }

    /**
     * The wrapper is stored even when null, which clears the previous result. A CREDIT sub card
     * type on a complete number loads the details, reaching showCardAuthForm through
     * loadCardDetails when no card info is cached; any other type marks the number incomplete.
     */
    private void onCardTypeResponse(ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse> response) {
        cardTypeResponseWrapper = response;
        if (response == null) {
            return;
        }

        if (!viewModel.isRequestInProgress() && !isCardInfoLoaded && cardNumber.length() >= fullCardNumberLength) {
            // Only credit cards continue to the card detail fields
            if (response.getResponseData() != null && "CREDIT".equals(response.getResponseData().getSubCardType())) {
                loadCardDetails();
            } else {
                isCardNumberComplete = false;
            }
        }

    }

    /**
     * Full-screen dialog showing the data privacy page in a web view; links open inside the same
     * view because shouldOverrideUrlLoading loads them itself and returns true. Focus is cleared
     * from the fields first.
     */
    void showDataPrivacyDialog() {
        cardNumberField.clearFocus();
        cvvField.clearFocus();
        dobField.clearFocus();
        expiryField.clearFocus();
        icnField.clearFocus();

        final View view = getActivity().getLayoutInflater().inflate(R.layout.layout_privacy_dialog, null);

        final CitiDialogFragment dialog = new CitiDialogFragment();
        dialog.setContentView(getActivity().getSupportFragmentManager(), view);
        dialog.setWindowStyleAnimation(R.style.DialogFullScreen);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));

        TextView txtPrivacyHeader = view.findViewById(R.id.txtHeaderTitle);
        txtPrivacyHeader.setVisibility(View.GONE);

        WebView webViewTerms = view.findViewById(R.id.privacy_web_view);
        WebSettings webSettings = webViewTerms.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webViewTerms.loadUrl("https://www.bank.example/dpa");
        webViewTerms.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        View doneView = view.findViewById(R.id.btnDone);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the prebuilt CVV tooltip; nothing happens when the tooltip content has not arrived
     * yet.
     */
    private void showTooltipSheet() {
        if (bottomSheet != null) {
            bottomSheet.show();
            GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
        }
    }

    /**
     * Builds but does not show the tooltip sheet; with accessibility on, its button gets a role
     * description from content, and tapping it dismisses the sheet.
     */
    private CitiBottomSheet createTooltipSheet(String cvvTooltipHeader, String cvvTooltipContent, String cvvTooltipButtonText) {

        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        bottomSheet.createBottomSheet("TOOLTIP", cvvTooltipHeader,
                cvvTooltipContent, R.drawable.ic_cvv_msg_icon, "", cvvTooltipButtonText);

        if (mAccessibilityManager.isAccessibilityEnabled() && viewModel != null && viewModel.content != null && viewModel.content.containsKey("Userregistration_200")) {
            AccessibilityManager.addAccessInfoRoleDesc(bottomSheet.getSecondaryButton(), viewModel.content.get("Userregistration_200").get("Txt_Button"));
        }
        bottomSheet.setSecondaryButtonClickListener(v -> {
            onTooltipSecondaryClicked(bottomSheet, v);
        });

        return bottomSheet;
    }

    /**
     * Error sheet for pre-login lock and verification failures: it cannot be cancelled by back or
     * an outside tap, so its button is the only way out, and its body is replaced by text carrying
     * the tappable phone link.
     */
    private void showErrorSheet(String cardErrorHeader, String cardErrorContent, String cardErrorButtonText, boolean isDismissed) {

        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        bottomSheet.createBottomSheet("ERROR", cardErrorHeader,
                cardErrorContent, R.drawable.ic_baseline_error_24, null, cardErrorButtonText
        );
        TextView txtVerifyTou = (TextView) bottomSheet.findViewById(R.id.txtBottomSheetBody);

        txtVerifyTou.setText(buildLockDescription(cardErrorContent));
        // LinkMovementMethod is required for the clickable phone span to receive taps.
        txtVerifyTou.setMovementMethod(LinkMovementMethod.getInstance());
        bottomSheet.setSecondaryButtonClickListener(v -> {
            onDataPrivacyDismissed(bottomSheet, isDismissed, v);

        });
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Concatenates in order: the given text, a lock description, the phone label as a coloured
     * link, a dial description, two number texts in the custom typeface and the "or" text between
     * them. Each piece is looked up in content with a default value.
     */
    private SpannableStringBuilder buildLockDescription(String header) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();

        final Typeface citiTypeface = ResourcesCompat.getFont(getContext(), R.font.citisansregular);
        if (!TextUtils.isEmpty(header)) {
            sb.append(header);
        }
        sb.append(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActLockDesc2", viewModel.content, Constants.DefaultValues.DEFAULT_900));
        String citiPhone = PaymentUtils.getMapValueOrDefault("Userregistration_900", "Lbl_CardActCitiphoneBank", viewModel.content, Constants.DefaultValues.DEFAULT_900);
        if (!TextUtils.isEmpty(citiPhone)) {
            SpannableString phoneNumber = new SpannableString(citiPhone);

            phoneNumber.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.generic_action_color))
                    , 0, phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneNumber.setSpan(new CustomTypeFaceClickableSpan(citiTypeface) {
                @Override
                public void onClick(View widget) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent toCiti = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" +
                                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Lbl_CardActCitiphoneBankPhoneNo", viewModel.content, Constants.DefaultValues.DEFAULT_900)));
                    startActivity(toCiti);
                }
            }, 0, phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(phoneNumber);
        }
        sb.append(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActDialDesc", viewModel.content, Constants.DefaultValues.DEFAULT_900));
        SpannableString phoneNumber1 = new SpannableString(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActNumberDesc", viewModel.content, Constants.DefaultValues.DEFAULT_900));
        phoneNumber1.setSpan(new CustomTypefaceSpan(citiTypeface), 0, phoneNumber1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(phoneNumber1);

        sb.append(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActOr", viewModel.content, Constants.DefaultValues.DEFAULT_900));

        SpannableString phoneNumber2 = new SpannableString(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActNumber2Desc", viewModel.content, Constants.DefaultValues.DEFAULT_900));
        phoneNumber2.setSpan(new CustomTypefaceSpan(citiTypeface), 0, phoneNumber2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(phoneNumber2);
        return sb;
    }

    /**
     * Makes characters start to end of message a link to the pre-login terms, drawn bold, without
     * underline and in the link colour; without a base activity the text is returned plain.
     */
    private SpannableString createTncSpan(String message, int start, int end) {
        SpannableString spanString = new SpannableString(message);
        if (getBaseActivity() != null) {
            int linkColor = ContextCompat.getColor(getBaseActivity(), 2131099772);
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    KeyboardListener.forceCloseKeyboard(widget);
                    navigationController.openPreLoginTerms(new Bundle());
                    if (viewModel.isCfcaKeyboardEnabled()) {
                        onBeforeSubmit();
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(linkColor);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    /**
     * Stores the error texts the validators read; the cfca hook receives them too.
     */
    private void onTextMapChanged(HashMap<String, String> textMap) {
        this.textMap = textMap;
        if (viewModel.isCfcaKeyboardEnabled()) {
            onTextMapReady(this.textMap);
        }
    }

    protected void onTextMapReady(HashMap<String, String> textMap) {
    }

    /**
     * Builds the tooltip sheet as soon as its text arrives, so the CVV icon tap only has to show
     * it.
     */
    private void onCvvTooltipChanged(CardActivationViewModel2.CvvTooltip cvvTooltip) {
        if (cvvTooltip == null) {
            return;
        }
        bottomSheet = createTooltipSheet(
                cvvTooltip.header,
                cvvTooltip.text,
                cvvTooltip.closeLink
        );
        if (viewModel.isCfcaKeyboardEnabled()) {
            onTooltipReady(bottomSheet);
        }
    }

    private void applyPinPlaceholders(CardActivationViewModel2.PinPlaceholders ph) {
        pinPlaceholder = ph.pinPlaceholder;
        pinLabel = ph.pinLabel;
        accountPlaceholder = ph.accountPlaceholder;
        accountLabel = ph.accountLabel;
    }

    /**
     * Runs whenever content arrives: sets up the TnC link or the privacy consent link, the
     * mode-dependent heading and card number label, accessibility descriptions, the no-card link
     * spacing and the initial focus.
     */
    private void applyContent(ObservableMap<String, ObservableMap<String, String>> content) {
        if (shouldShowTnc) {
            if (content.get("Userregistration_200") != null) {
                final String lblTacLink = TextUtils.isEmpty(content.get("Userregistration_200").get("Lbl_Userregistration_200_TACLink")) ? "" : content.get("Userregistration_200").get("Lbl_Userregistration_200_TACLink");
                final String lblAgree = TextUtils.isEmpty(content.get("Userregistration_200").get("Lbl_Userregistration_200_Agree")) ? "" : content.get("Userregistration_200").get("Lbl_Userregistration_200_Agree");
                final String message = lblAgree + " " + lblTacLink;
                final int indexStart = message.indexOf(lblTacLink);
                final SpannableString spanString = createTncSpan(message, indexStart, indexStart + lblTacLink.length());
                binding.tvTnc.setText(spanString);
                binding.tvTnc.setHighlightColor(getResources().getColor(android.R.color.transparent));
                binding.tvTnc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            // Without TnC, the consent text shows only for existing users; this branch expects the
            // registration content group to be present.
            privacyText = content.get("Userregistration_200").get("Lbl_Userregistration_200_DataPrivacyActConsent");
            if (isNewUser) {
                binding.privacyContent.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(privacyText)) {
                    binding.privacyContent.setVisibility(View.VISIBLE);
                    if (viewModel.isDataPrivacyLabelShown()) {
                        // The clickable range runs from the first "www" through the end of the
                        // first "dpa" (hence the +3), so both markers must occur in the consent
                        // text.
                        int start = privacyText.indexOf("www");
                        int end = privacyText.indexOf("dpa");
                        KeyboardClosingClickableSpan clickAction = new KeyboardClosingClickableSpan(this);
                        binding.privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
                        binding.privacyContent.setText(privacyText, TextView.BufferType.SPANNABLE);

                        Spannable spans = (Spannable) binding.privacyContent.getText();
                        spans.setSpan(clickAction, start, end + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        // Pre-login activation uses its own heading and card number label.
        if (isPreloginActivation()) {
            binding.txtHeading.setText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txt_CardActCardNumdesc", viewModel.content, Constants.DefaultValues.DEFAULT_200));
            binding.inCardnumber.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Lbl_CardActCardNum", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        } else {
            binding.txtHeading.setText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txt_Userregistration_200_Desc1", viewModel.content, Constants.DefaultValues.DEFAULT_200));
            binding.inCardnumber.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Lbl_Userregistration_200_Cardnumber", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        }
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (content != null && content.containsKey("Userregistration_200")) {
                ObservableMap<String, String> map = content.get("Userregistration_200");
                String txtCloseBtn = String.format(getString(R.string.acc_button_for_action), map.get("Txt_Close"), map.get("Txt_Button"));
                binding.header.setHeaderRightActionIconDesc(txtCloseBtn);
                AccessibilityManager.addAccessInfoContentDesc(binding.inCvv.getRightImageView(), map.get("Txt_Tooltip"));
                nextButton.setNextButtonDescription(map.get("Txt_Next"));
                // With accessibility on, the no-card link is also hidden when the view model
                // reports no physical card link.
                if (!viewModel.hasPhysicalCardLink()) {
                    binding.txtNoCard.setVisibility(View.GONE);
                }
                AccessibilityManager.addAccessInfoRoleDesc(binding.txtNoCard, map.get("Txt_Button"));
                cardNumberField.setEditTextParentContentDesc(map.get("Txt_CardPlaceholder"));
                cvvField.setEditTextParentContentDesc(map.get("Txt_CVVPlaceholder"));
                dobField.setEditTextParentContentDesc(map.get("Txt_DOBPlaceholder"));
                pinField.setEditTextParentContentDesc(map.get("Lbl_userRegistration_200_pinPlaceHolder"));
            }
        }
        RelativeLayout.LayoutParams rLPtxtNoCard = (RelativeLayout.LayoutParams) binding.txtNoCard.getLayoutParams();
        rLPtxtNoCard.setMargins(0, 0, 0, 0);
        binding.txtNoCard.setLayoutParams(rLPtxtNoCard);
        // Zero margins and 44-pixel padding on every side enlarge the link's touch area.
        binding.txtNoCard.setPadding(44, 44, 44, 44);
        // Accessibility users get accessibility focus on the card number container at once; others
        // get input focus after 1000 ms.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.txtHeading.setClickable(true);
            if (getView() != null) {
                getView().setClickable(false);
                getView().setFocusable(false);
            }
            cardNumberField.getRootLayout().requestFocus();
            cardNumberField.getRootLayout().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        } else {
            new Handler().postDelayed(() -> requestCardNumberFocus(), 1000);
        }
        if (viewModel.isCfcaKeyboardEnabled()) {
            onContentMapReady(content);
        }
    }

    protected void onContentMapReady(ObservableMap<String, ObservableMap<String, String>> content) {

    }

    private void onTooltipSecondaryClicked(CitiBottomSheet bottomSheet, View v) {
        if (viewModel.isCfcaKeyboardEnabled()) {
            onCfcaTooltipAction(v);
        }
        bottomSheet.dismiss();
    }

    protected void onCfcaTooltipAction(View v) {
    }

    protected void onTooltipReady(CitiBottomSheet bottomSheet) {
    }

    /**
     * With CVV and ID entry visible, Next needs CVV, ID and the tick; otherwise the PIN path is
     * assumed. The cfca mode hands the decision to the subclass hook.
     */
    private void onTncCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isTncChecked = isChecked;
        if (viewModel.isCfcaKeyboardEnabled()) {
            onNextButtonStateChanged(nextButton, isIcnValid, isTncChecked, isPinValid);
        } else if (cvvField.getVisibility() == View.VISIBLE && icnField.getVisibility() == View.VISIBLE) {
            nextButton.setEnabled(isCvvValid && isIcnValid && isTncChecked);
        } else {
            nextButton.setEnabled(isPinValid && isTncChecked);
        }
    }

    /**
     * Records the completion for the close handler. On success it stops the progress and, unless
     * an error dialog is open, runs requestCardInfo with the first nine digits, which clears the
     * typed values but keeps the layout; the request itself is skipped in keypad mode. This needs
     * at least nine digits.
     */
    private void onNganInitComplete(Boolean completed) {
        pendingInitialize = completed;
        if (completed) {
            binding.nextBtn.setInProgress(false);
            String cardNoPrefix = cardNumber.substring(0, 9);
            boolean enableLoader = cardTypeSelection != CARD_TYPE_KEYPAD;
            if (!errorDialogUtil.isErrorDialogOpened()) {
                requestCardInfo(cardNoPrefix, false, enableLoader);
            }
        }
    }

    /**
     * Counts and logs each call, keeps the prefix, resets the form as asked, and, when
     * shouldLoadCard is true, sends the full number: a card type request in pre-login activation,
     * otherwise a card info request after clearing cardInfoResponse so the old response cannot
     * load for the new number.
     */
    private void requestCardInfo(String cardNo, boolean shouldReset, boolean shouldLoadCard) {
        Logger2.debug("CARD NO () getCardInfo() -- " + (++cardInfoCallCount));
        pendingCardNumber = cardNo;
        resetForm(shouldReset);
        if (shouldLoadCard) {
            if (isPreloginActivation()) {
                GetCardTypeAndVerificationMethodRequest getCardTypeAndVerificationMethodRequest = new GetCardTypeAndVerificationMethodRequest(FRAGMENT_AUTH_USER_METHOD, TRANS_AUTH_USER_METHOD, URI);
                getCardTypeAndVerificationMethodRequest.setCardNumber(cardNumber);
                viewModel.verifyCardType(getCardTypeAndVerificationMethodRequest);
            } else {
                cardInfoResponse = null;
                GetCardInfoRequest getCardInfoRequestBody = new GetCardInfoRequest();
                getCardInfoRequestBody.setCardNumber(cardNumber);
                getCardInfoRequestBody.setNewUser(isNewUser);
                viewModel.fetchCardInfo(getCardInfoRequestBody);
            }
        }
    }

    /**
     * Empty hooks for subclasses; each is called only when the cfca keyboard is enabled.
     */
    protected void onCvvLengthChanged(int minLength, int maxLength) {
    }

    protected void onPinFieldConfigured(int minLength, int maxLength, String label, String placeholder, Boolean isAccountNo) {
    }

    protected void onNextButtonStateChanged(CitiNextButton button, Boolean isIcnValid, Boolean isTncChecked, Boolean isPinValid) {

    }

    /**
     * This method when invoked is used to submit the validated card details
     * to the server.
     */
    protected void submitCardDetails(View v) {
        // The cfca hooks run first, and the keyboard closes even when submission is refused below.
        if (viewModel.isCfcaKeyboardEnabled()) {
            onBeforeSubmit();
            viewModel.clearFocusState();

        }
        KeyboardListener.forceCloseKeyboard(v);
        // Returning on a disabled Next makes keyboard SEND actions follow the same field rules as
        // the button.
        if (!nextButton.isEnabled()) {
            return;
        }
        // Normal path using the kept card info result: debit with CVV and ID sends those, keypad
        // sends the PIN as a debit card, and otherwise the credit, debit, account number and
        // first-screen parts are each added when their flag is set, so one request can carry
        // several.
        if (cardInfoResult != null) {
            ValidateCardRequest body = new ValidateCardRequest();
            if (isSwitchSupported && cardTypeSelection == CARD_TYPE_DEBIT) {
                body.setCardNumber(cardNumber);
                body.setCvvNumber(cvvNumber);
                body.setCardIcn(icn);
                body.setCreditCard(cardInfoResult.isCreditCard());
            } else if (isSwitchSupported && cardTypeSelection == CARD_TYPE_KEYPAD) {
                body.setCardNumber(cardNumber);
                body.setPin(pin);
                body.setDebitCard(true);
            } else {
                if (isSwitchSupported && cardTypeSelection == CARD_TYPE_SWITCH) {
                    body.setCardIcn(icn);
                }
                if (cardInfoResult.isCreditCard()) {
                    body.setCardNumber(cardNumber);
                    body.setCvvNumber(cvvNumber);
                    body.setDateOfBirth(dateOfBirth);
                    body.setExpDate(expiryDate);
                    if (viewModel.isCashpinSupported()) {
                        body.setmFieldGroupKey(fieldGroupKey);
                        body.setmNationalId(nationalId);
                        body.setPin(pin);
                    }
                    body.setCreditCard(cardInfoResult.isCreditCard());
                }
                if (cardInfoResult.isDebitCard()) {
                    if (viewModel.isCashpinSupported()) {
                        body.setmFieldGroupKey(fieldGroupKey);
                    }
                    body.setCardNumber(cardNumber);
                    // In account number mode the pin value goes out as the account number, not as
                    // a PIN.
                    if (!isAccountNumber) {
                        body.setPin(pin);
                    }
                    body.setDebitCard(cardInfoResult.isDebitCard());
                }
                if (isAccountNumber) {
                    body.setAccountNo(pin);
                }
                if (cardInfoResult.isFirstScreenFields()) {
                    body.setCardNumber(cardNumber);
                    body.setExpDate(expiryDate);
                    body.setDateOfBirth(dateOfBirth);
                }
            }

            // With the double-encryption rule on, the random string is attached only when a CVV is
            // present; it comes from cardInfoResponse, which is null after a new lookup, so a
            // string from an older lookup is never sent.
            if (rulesManager.isRuleEnabled("isCvvDoubleEncryptedEnable")) {
                if (cardInfoResponse != null && !TextUtils.isEmpty(cardInfoResponse.getRandomString()) && !TextUtils.isEmpty(body.getCvvNumber())) {
                    body.setRandomString(cardInfoResponse.getRandomString());
                }
            }
            // The ei name, fek name, fek value and field groups always come from the card info
            // result.
            body.setEiName(cardInfoResult.getEiName());
            body.setFekName(cardInfoResult.getFekName());
            body.setFek(cardInfoResult.getFek());
            body.setRegUserFields(cardInfoResult.getRegUserFields());
            body.setNewUser(isNewUser);
            if (viewModel.isCfcaKeyboardEnabled()) {
                onValidateRequestReady(body);
            }
            viewModel.validateCard(body);
            binding.nextBtn.setInProgress(true);
        } else if (cardTypeResponseWrapper != null && isPreloginActivation()) {
            // Pre-login activation instead starts the init step; the init status observer
            // continues the chain from there.
            viewModel.startNganInit();
            binding.nextBtn.setInProgress(true);
            analyticsTracker.trackScreen("pre_card_activation_card_details_action");
        }

    }

    protected void onBeforeSubmit() {
    }

    protected void onValidateRequestReady(ValidateCardRequest body) {
    }

    private void onNextClicked(View v) {
        submitCardDetails(v);
    }

    /**
     * Resets a completed init and marks the screen as closing before popping back.
     */
    private void onHeaderCloseClicked(View v) {
        if (pendingInitialize) {
            viewModel.resetNganInit();
        }
        isClosing = true;
        KeyboardListener.forceCloseKeyboard(v);
        navigationController.popBackStack();

    }

    /**
     * The tooltip sheet is shown 100 ms after the keyboard close request.
     */
    private void onRetryClick(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        new Handler().postDelayed(() -> showTooltipSheet(), 100);
    }

    /**
     * This method when invoked is used to process the card validation response.
     * Based on the next transaction Id the response is processed and appropriate action
     * is taken (ex: Navigation to appropriate fragment in this case).
     *
     * @param response the response from the validate card API
     */
    private void onValidateCardResponse(ValidateCardResponse response) {
        // Null responses are ignored; otherwise progress stops and the response is routed by
        // transaction id.
        if (response == null) {
            return;
        }
        com.renvetro.mobile.framework.ui.utils.KeyboardListener.hideKeyBoard(getActivity());
        validateCardResponse = response;
        // The response is enriched with the typed number and the card type flags so later screens
        // receive them.
        validateCardResponse.setCardNumber(cardNumber);
        binding.nextBtn.setInProgress(false);

        if (cardInfoResult != null) {
            validateCardResponse.setCreditCard(cardInfoResult.isCreditCard());
            validateCardResponse.setDebitCard(cardInfoResult.isDebitCard());
            validateCardResponse.setCVV2Present(cardInfoResult.isCVV2Present());
        }

        if (validateCardResponse != null) {
            if (featureFlags.isEnabled()) {
                BusEvent cardActivatedEvent = new BusEvent("webview", 814);
                eventBus.post(cardActivatedEvent);
            }
            // userIdStatus takes the already-registered value of the last group that has an
            // e-statement enrolment value, and stays "" otherwise.
            List<RegUserFields> regUserFieldsList = validateCardResponse.getRegUserFields();
            String userIdStatus = "";
            if (regUserFieldsList != null && validateCardResponse.getRegUserFields().size() > 0) {
                for (RegUserFields regUserFields : validateCardResponse.getRegUserFields()) {
                    if (!TextUtils.isEmpty(regUserFields.geteStatementEnrollSupported())) {
                        userIdStatus = regUserFields.getIsAlreadyRegistered();
                    }
                }
            }
            // New users: already registered or "regForm" go to login, "showActivation" submits a
            // skipped activation whose response picks login or registration, anything else opens
            // registration. Transaction ids compare case-insensitively.
            if (isNewUser) {
                if (userIdStatus.equalsIgnoreCase("Y") || response.getTransID().equalsIgnoreCase("regForm")) {
                    navigateToLoginFlow();
                } else if (response.getTransID().equalsIgnoreCase("showActivation")) {
                    ActivateNowRequest request = new ActivateNowRequest();
                    request.setFek(validateCardResponse.getFek());
                    request.setEiName(validateCardResponse.getEiName());
                    request.setFekName(validateCardResponse.getFekName());
                    request.setSkip(true);
                    viewModel.submitActivation(request);
                    viewModel.getActivateNowResult().observe(this, this::handleSkipActivationResponse);
                } else {
                    navigationController.popBackStack();
                    navigationController.openUserRegistration(isNewUser, validateCardResponse);
                }
            } else {
                // Existing users route by transaction id; ids not listed here leave the screen as
                // it is with the progress already stopped.
                if (response.getTransID().equalsIgnoreCase("alreadyRegistered")) {
                    navigateToLoginFlow();
                } else if (response.getTransID().equalsIgnoreCase("crda")) {
                    // An unregistered card is activated now and handled by
                    // handleRegUseridPwdResponse; a registered one with an account user id goes to
                    // login; otherwise nothing happens.
                    if (response.getCardNotRegistered().equalsIgnoreCase("true")) {
                        ActivateNowRequest request = new ActivateNowRequest();
                        request.setFek(validateCardResponse.getFek());
                        request.setEiName(validateCardResponse.getEiName());
                        request.setFekName(validateCardResponse.getFekName());
                        viewModel.activateNow(request);
                        viewModel.getActivateNowResult().observe(this, this::handleRegUseridPwdResponse);
                    } else if (!TextUtils.isEmpty(viewModel.getAccountUserId(response))) {
                        navigateToLoginFlow();
                    }
                } else if (response.getTransID().equalsIgnoreCase("showActivation")) {
                    // PIN setup is offered only when setup PIN support is exactly "Y".
                    handleActivationResult(!TextUtils.isEmpty(validateCardResponse.getSetupPINSupportd()) && TextUtils.equals(validateCardResponse.getSetupPINSupportd(), "Y"));
                } else if (response.getTransID().equalsIgnoreCase("crda-security-pin")) {
                    handleActivationResult(true);
                } else if (response.getTransID().equalsIgnoreCase("regUseridPwd")) {
                    navigationController.popBackStack();
                    // This branch runs only when isNewUser is false, so the card activated screen
                    // is the one opened.
                    if (isNewUser) {
                        navigationController.openUserRegistration(isNewUser, validateCardResponse);
                    } else {
                        navigationController.openCardActivatedWithResponse(isNewUser, validateCardResponse);
                    }
                } else if (response.getTransID().equalsIgnoreCase("crda-security-pin-bypass")) {
                    handleActivationResult(false);
                }
            }
        }
    }

    /**
     * true opens the card PIN screen; false submits a non-skipped activation and routes its result
     * to handleActivateNowResponse and its error to onActivateNowError.
     */
    private void handleActivationResult(boolean shouldNavigateToCardPinOrSubmit) {
        if (shouldNavigateToCardPinOrSubmit) {
            navigationController.popBackStack();
            navigationController.openCardPin(isNewUser, validateCardResponse);
        } else {
            ActivateNowRequest request = new ActivateNowRequest();
            request.setFek(validateCardResponse.getFek());
            request.setEiName(validateCardResponse.getEiName());
            request.setFekName(validateCardResponse.getFekName());
            request.setSkip(false);
            viewModel.submitActivation(request);
            viewModel.getActivateNowResult().observe(this, this::handleActivateNowResponse);
            viewModel.getActivateNowError().observe(this, this::onActivateNowError);
        }
    }

    /**
     * The message starts with the disabled-state text, then adds, for each incomplete visible
     * requirement, the max-length phrase and that field's label; DOB is checked only when CVV is
     * visible.
     */
    private void announceMissingFields() {
        if (viewModel != null && viewModel.content != null && viewModel.content.containsKey("Userregistration_200")) {
            StringBuilder desc = new StringBuilder();
            desc.append(viewModel.content.get("Userregistration_200").get("Txt_Next_DisabledState"));
            if (!isCardNumberComplete) {
                desc.append(getString(R.string.acc_maximum_lenght));
                desc.append(viewModel.content.get("Userregistration_200").get("Lbl_Userregistration_200_Cardnumber"));
            }
            if (cvvField.getVisibility() == View.VISIBLE) {
                if (!isCvvValid) {
                    desc.append(getString(R.string.acc_maximum_lenght));
                    desc.append(viewModel.content.get("Userregistration_200").get("Lbl_Userregistration_200_CVV"));
                }
                if (!isDobValid) {
                    desc.append(getString(R.string.acc_maximum_lenght));
                    desc.append(viewModel.content.get("Userregistration_200").get("Txt_DOB"));
                }
            }
            if (pinField.getVisibility() == View.VISIBLE && !isPinValid) {
                desc.append(getString(R.string.acc_maximum_lenght));
                desc.append(viewModel.content.get("Userregistration_200").get("Lbl_Userregistration_200_Pin"));
            }
            nextButton.announceForAccessibility(desc);
        }
    }

    /**
     * Clears the session, stores the paired user id, sets the login-now flag in the launch
     * preferences (mode 0 is private), and opens login with the paired ids and a flow name that
     * depends on isNewUser.
     */
    private void navigateToLoginFlow() {
        authService.clearSession();
        String pairedId = viewModel.getAccountUserId(validateCardResponse);
        String displayUser = viewModel.getUserId(validateCardResponse);
        viewModel.storePairedUserId(pairedId);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("citiLaunch", 0).edit();
        editor.putBoolean("fuipLoginNow", true);
        editor.apply();
        Bundle arguments = new Bundle();
        arguments.putBoolean("PreLoginTermsAgreed", true);
        arguments.putString("UserIdPaired", pairedId);
        arguments.putString("DisplayUserIdPaired", displayUser);
        arguments.putString("LoginDrawerScreenFlow", isNewUser ? "newAlreadyRegisterUser" : "ActivateCardFlow");
        navigationController.popBackStack();
        navigationController.launchLogin(arguments);
    }

    /**
     * Same steps as navigateToLoginFlow but always in the activation flow; in pre-login activation
     * without a validate response, the given user name serves as both ids.
     */
    private void navigateToLoginAfterActivation(String email) {
        authService.clearSession();
        String pairedId;
        String displayUser;
        if (validateCardResponse == null && isPreloginActivation()) {
            pairedId = email;
            displayUser = email;
        } else {
            pairedId = viewModel.getAccountUserId(validateCardResponse);
            displayUser = viewModel.getUserId(validateCardResponse);
        }
        viewModel.storePairedUserId(pairedId);
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("citiLaunch", 0).edit();
        editor.putBoolean("fuipLoginNow", true);
        editor.apply();
        Bundle arguments = new Bundle();
        arguments.putBoolean("PreLoginTermsAgreed", true);
        arguments.putString("UserIdPaired", pairedId);
        arguments.putString("DisplayUserIdPaired", displayUser);
        arguments.putString("LoginDrawerScreenFlow", "ActivateCardFlow");
        navigationController.popBackStack();
        navigationController.launchLogin(arguments);
    }

    /**
     * This method when invoked is used to process the card validation error response.
     *
     * @param e the error response from the validate card API
     */
    private void onValidateCardFailed(BaseException e) {
        // The reset action on the error clears the entered values but keeps the fields.
        binding.nextBtn.setInProgress(false);
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        navigationController.showError(e, resetClickListener);
    }

    /**
     * Lookup errors are shown here only once the number reaches 14 digits; a shorter number gets
     * no error from this handler, and the watcher shows a view model error once the number is
     * complete.
     */
    private void handleLookupError(BaseException e) {
        if (cardNumber.length() >= fullCardNumberLength) {
            lastException = e;
            KeyboardListener.toggleKeyboardVisibility(getActivity());
            navigationController.showError(lastException, resetClickListener);
            isErrorState = true;
            viewModel.setLastError(null);
            if (isPreloginActivation()) {
                analyticsTracker.trackLinkWithData("pre_card_activation_error",
                        PreLoginQuaviTroHelper.getInstance().mapErrorCode(e.getContent()));
            }
        }
    }

    /**
     * No reset action is attached, so the form keeps its values behind the error.
     */
    private void onActivateNowError(BaseException e) {
        navigationController.showError(e, null);
    }

    /**
     * Processes the activation response and navigates based on its transaction Id.
     *
     * @param response the response from the activate now API
     */
    private void handleActivateNowResponse(ActivateNowResponse response) {
        // Copies the new transaction id and user id list into the kept validate response, then a
        // confirmation goes to login, an already-activated code opens the card activated screen,
        // and any other id shows the activation error sheet.
        if (response == null)
            return;
        if (validateCardResponse != null) {
            validateCardResponse.setTransID(response.getTransID());
            validateCardResponse.setUserIdList(response.getUserIdList());
        }
        if (response.getTransID().equalsIgnoreCase("activationConfirmation") || response.getTransID().equalsIgnoreCase("crda-confirmation")) {
            navigateToLoginAfterActivation(null);
        } else if (response.getTransID().equalsIgnoreCase("M63coreAlreadyRegActivated")) {
            navigationController.popBackStack();
            navigationController.openCardActivatedWithResponse(isNewUser, validateCardResponse);
        } else {
            showActivationErrorSheet(response);
        }
    }

    /**
     * Processes the response of the skipped activation for a new user.
     *
     * @param response the response from the activate now API
     */
    private void handleSkipActivationResponse(ActivateNowResponse response) {
        // The last group's already-registered value wins; "Y" goes to login, anything else to
        // registration.
        if (response == null)
            return;
        if (validateCardResponse != null) {
            validateCardResponse.setTransID(response.getTransID());
            validateCardResponse.setUserIdList(response.getUserIdList());
        }
        String isAlreadyUserRegistered = "";
        if (response.getRegUserFields() != null && response.getRegUserFields().size() > 0) {
            for (RegUserFields regUserFields : response.getRegUserFields()) {
                isAlreadyUserRegistered = regUserFields.getIsAlreadyRegistered();
            }
        }
        if (isAlreadyUserRegistered.equalsIgnoreCase("Y")) {
            navigateToLoginFlow();
        } else {
            navigationController.popBackStack();
            navigationController.openUserRegistration(isNewUser, validateCardResponse);
        }
    }

    /**
     * Processes the activation response of a card that is not registered yet.
     *
     * @param response the response from the activate now API
     */
    private void handleRegUseridPwdResponse(ActivateNowResponse response) {
        // Only "regUseridPwd" continues: the new keys and field groups replace those in the kept
        // validate response before the card activated screen opens with it.
        if (response == null)
            return;
        if (response.getTransID().equalsIgnoreCase("regUseridPwd")) {
            validateCardResponse.setFek(response.getFek());
            validateCardResponse.setFekName(response.getFekName());
            validateCardResponse.setEiName(response.getEiName());
            validateCardResponse.setRegUserFields(response.getRegUserFields());

            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            navigationController.popBackStack();
            navigationController.openCardActivatedWithResponse(isNewUser, validateCardResponse);
        } else {
            showActivationErrorSheet(response);
        }
    }

    /**
     * Shows the bottom sheet for a failed card activation.
     *
     * @param response the response from the activate now API
     */
    private void showActivationErrorSheet(ActivateNowResponse response) {
        // Only the first group is checked, since the loop breaks at once. Already registered users
        // get a single button to login; others get registration as the primary button and a
        // retry-labelled secondary button.
        List<RegUserFields> regUserFieldsList = response.getRegUserFields();
        boolean isAlreadyRegistered = false;
        if (regUserFieldsList != null && regUserFieldsList.size() > 0) {
            for (RegUserFields regUserFields : regUserFieldsList) {
                isAlreadyRegistered = regUserFields.getIsAlreadyRegistered().equalsIgnoreCase("Y");
                break;
            }
        }
        if (isAlreadyRegistered) {

            CitiBottomSheet registerBS = new CitiBottomSheet(getContext());
            registerBS.createBottomSheet("ERROR",
                    "Something went wrong",
                    "You can create User ID and password without need to re-enter your account/card details.",
                    R.drawable.ic_activation_register_icon,
                    "",
                    getString(R.string.label_user_registration_button));

            registerBS.setSecondaryButtonClickListener(v -> {
                onRegistrationFallbackClicked(registerBS, v);
            });

            registerBS.show();

            GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, registerBS.getBottomSheetRootView(), "CitiBottomSheet");


        } else {

            CitiBottomSheet registerBS = new CitiBottomSheet(getContext());
            registerBS.createBottomSheet("ERROR",
                    "Something went wrong",
                    "You can create User ID and password without need to re-enter your account/card details.",
                    R.drawable.ic_activation_register_icon,
                    getString(R.string.label_user_registration_button),
                    getString(R.string.retry));

            registerBS.setSecondaryButtonClickListener(v -> {
                onErrorSecondaryClicked(registerBS, v);
            });

            registerBS.setPrimaryButtonClickListener(v -> {
                onUserRegistrationClicked(registerBS, v);
            });
            registerBS.show();
            GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, registerBS.getBottomSheetRootView(), "CitiBottomSheet");
        }
    }

    private void onUserRegistrationClicked(CitiBottomSheet bottomSheet, View v) {
        bottomSheet.dismiss();
        navigationController.popBackStack();
        navigationController.openUserRegistration(isNewUser, validateCardResponse);
    }

    /**
     * Handles the button of the activation error sheet shown for an already registered user.
     *
     * @param bottomSheet the activation error sheet
     * @param param       the clicked view
     */
    private void onRegistrationFallbackClicked(CitiBottomSheet bottomSheet, View param) {
        // Like navigateToLoginFlow but without the preference flag or the flow name.
        authService.clearSession();
        bottomSheet.dismiss();
        String pairedId = viewModel.getAccountUserId(validateCardResponse);
        String displayUser = viewModel.getUserId(validateCardResponse);
        viewModel.storePairedUserId(pairedId);
        Bundle arguments = new Bundle();
        arguments.putBoolean("PreLoginTermsAgreed", true);
        arguments.putString("UserIdPaired", pairedId);
        arguments.putString("DisplayUserIdPaired", displayUser);
        navigationController.popBackStack();
        navigationController.launchLogin(arguments);
    }

    /**
     * The secondary button closes the sheet, clears the session and leaves the screen.
     */
    private void onErrorSecondaryClicked(CitiBottomSheet bottomSheet, View v) {
        bottomSheet.dismiss();
        authService.clearSession();
        navigationController.popBackStack();

    }

    /**
     * Keypad mode: CVV and ID hide, PIN shows empty and follows the card number in focus order;
     * the card number watcher then skips reloading details that would hide PIN again.
     */
    private void onSwitchToPinClicked(View v) {
        cardTypeSelection = CARD_TYPE_KEYPAD;
        fieldSwitchView.setVisibility(View.GONE);
        cvvField.setVisibility(View.GONE);
        icnField.setVisibility(View.GONE);
        pinField.setVisibility(View.VISIBLE);
        pinField.getEditText().setText("");
        cardNumberField.getEditText().setNextFocusDownId(pinField.getId());
        cardNumberField.getEditText().setOnEditorActionListener(focusPinListener);
    }

    /**
     * Error sheet button: lock errors leave the screen, while other failures clear the values for
     * another attempt.
     */
    private void onDataPrivacyDismissed(CitiBottomSheet bottomSheet, boolean isDismissed, View v) {
        bottomSheet.dismiss();
        if (isDismissed) {
            navigationController.popBackStack();
        } else {
            resetForm(false);
        }
    }

    /**
     * Handles the card activation init response.
     *
     * @param response the response from the card activation init API
     */
    private void onCardInitResponse(InitCardActivationResponse response) {
        // Refocuses the card number, then reads its maximum length from the init response.
        cardNumberField.getEditText().requestFocus();
        applyInitCardFields(response);
    }

    /**
     * Handles the card activation init error response.
     *
     * @param e the error response from the card activation init API
     */
    private void onCardInitError(BaseException e) {
        navigationController.showError(e, resetClickListener);
    }

    /**
     * Reads only the CARDNO Max rule of every group; other keys are ignored.
     */
    private void applyInitCardFields(InitCardActivationResponse cardInfoResponse) {
        if (cardInfoResponse == null) {
            return;
        }
        List<InitCardActivationResponse.RegUserFields> debitRegFieldList = cardInfoResponse.getRegUserFields();
        for (InitCardActivationResponse.RegUserFields fields : debitRegFieldList) {
            List<InitCardActivationResponse.RegFields> regFields = fields.getRegFields();
            for (InitCardActivationResponse.RegFields field : regFields) {

                switch (field.getFieldKey()) {
                    case "CARDNO":
                        List<InitCardActivationResponse.RegValidation> validationList = field.getRegValidation();
                        for (InitCardActivationResponse.RegValidation validations : validationList) {
                            validations.getKey().equalsIgnoreCase("Min");
                            if (validations.getKey().equalsIgnoreCase("Max")) {
                                cardNumberMaxLength = Integer.parseInt(validations.getValue());

                            }
                        }
                        break;

                }
            }
        }
    }

    /**
     * Always clears the pending init and stops progress, even for a null response. Internet
     * banking customers with a user name go to login with it; others see the card activated
     * screen, offered e-statement enrolment only when allowed and the status is "NOTENROLLED".
     */
    private void handleCardAuthResponse(CardAuthenticationResponse response) {
        pendingInitialize = false;
        binding.nextBtn.setInProgress(false);

        if (response == null) {
            return;
        }

        if (response.isInternetBankingCustomerFlag() && !TextUtils.isEmpty(response.getUserName())) {
            navigateToLoginAfterActivation(response.getUserName());
            return;
        }

        boolean isStatementEnabled = response.iseStatementEnrollmentAllowedFlag()
                && "NOTENROLLED".equalsIgnoreCase(response.geteStatementEnrolmentStatus());
        navigationController.popBackStack();
        navigationController.openCardActivated(isStatementEnabled);
    }

    /**
     * On "success" the CVV is encrypted with the certificate config and sent with the number,
     * expiry, ID type and ID; the ID type follows the option chosen in the form.
     */
    private void onCertEncryptionResult(String result) {
        if (TextUtils.equals("success", result)) {
            String idType = isNationalIdSelected ? "TWID" : "RESIDENTCERT";
            viewModel.authenticateCard(CertEncryptionUtil.encryptApiProxyKey(getActivity(), cvvNumber, certConfig, itemInfo.isVisible()), cardNumber, expiryDate, idType, nationalId);
        }
    }

    /**
     * Layout for existing users in the "EMEA" market: CARDNO sets the maximum length, DOB its
     * bounds and format, EXPDATE fixed slash-free values and focus from the card number. Fields
     * without a key are skipped.
     */
    private void applyCrdaFields(GetCardInfoResponse cardInfoResponse) {
        if (cardInfoResponse == null) {
            return;
        }

        if (cardInfoResponse.getCrdaFields() != null) {
            List<GetCardInfoResponse.CrdaFields> crdaFieldsList = cardInfoResponse.getCrdaFields();
            for (GetCardInfoResponse.CrdaFields crdaFields : crdaFieldsList) {


                if (crdaFields.getListofFields() != null) {
                    List<GetCardInfoResponse.ListofFields> regFields = crdaFields.getListofFields();
                    for (GetCardInfoResponse.ListofFields field : regFields) {

                        if (field.getFieldKey() != null) {
                            switch (field.getFieldKey()) {
                                case "CARDNO":
                                    cardNumberMaxLength = field.getValidate().getMax();

                                    break;
                                case "DOB":
                                    if (field.getValidate() != null) {
                                        dobMinLength = field.getValidate().getMin();
                                        dobMaxLength = field.getValidate().getMax();
                                        dobFormat = field.getValidate().getFormat();
                                        Logger2.debug("formatForDob == " + dobFormat);
                                    }
                                    dobField.setVisibility(View.VISIBLE);
                                    dobField.getEditText().setFilters(new InputFilter[]{createDigitsFilter(), new InputFilter.LengthFilter(dobMaxLength)});

                                    break;
                                case "EXPDATE":
                                    //set min max length for Expiry
                                    if (UIUtils.getMarketType("HK").equals("EMEA")) {
                                        expiryMinDate = "02/19".replaceAll("/", "");
                                        expiryMaxDate = "02/59".replaceAll("/", "");
                                        expiryFormat = "MM/yy".replaceAll("/", "");

                                        expiryMinLength = 4;
                                        expiryMaxLength = 4;
                                    }
                                    expiryField.setVisibility(View.VISIBLE);


                                    expiryField.getEditText().setFilters(new InputFilter[]{createDigitsFilter(), new InputFilter.LengthFilter(expiryMaxLength)});
                                    cardNumberField.getEditText().setNextFocusDownId(expiryField.getId());
                                    cardNumberField.getEditText().setOnEditorActionListener(focusExpiryFromCardListener);

                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The error code picks the handling: an invalid card clears values and marks the number
     * incomplete, lock and access block show a sheet that leaves the screen, and any other code
     * shows a sheet that resets the form. Analytics are sent in every case.
     */
    private void handleNganInitError(BaseException e) {
        binding.nextBtn.setInProgress(false);
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        if ("invalidCard".equals(e.getCode())) {
            resetForm(false);
            isCardNumberComplete = false;
            cardNumberField.getEditText().clearFocus();
        } else if ("maximumAttemptsLimitExceeded".equals(e.getCode())) {
            showErrorSheet(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActLockHeader", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActLockDesc1", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Lbl_CardActClose", viewModel.content, Constants.DefaultValues.DEFAULT_200), true);
        } else if ("accessBlocked".equals(e.getCode())) {
            showErrorSheet(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActTmxDenyHeader", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActTmxDenyDesc", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Lbl_CardActClose", viewModel.content, Constants.DefaultValues.DEFAULT_200), true);
        } else {
            showErrorSheet(PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActUnabletoVerifyHeader", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Txt_CardActUnabletoVerifyDesc1", viewModel.content, Constants.DefaultValues.DEFAULT_200),
                    PaymentUtils.getMapValueOrDefault("Userregistration_900", "Lbl_CardActClose", viewModel.content, Constants.DefaultValues.DEFAULT_200), false);
        }
        analyticsTracker.trackLinkWithData("pre_card_activation_error",
                PreLoginQuaviTroHelper.getInstance().mapErrorCode(e.getContent()));
    }

    /**
     * Choosing an ID type relabels the field and clears it, so its watcher recomputes validity for
     * the new type; onResidentCertSelected mirrors this for the other option.
     */
    private void onNationalIdSelected(View v) {
        isNationalIdSelected = true;
        binding.creditCardDynamicButton3.setSelected(true);
        binding.creditCardDynamicButton4.setSelected(false);
        nationalIdField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActNatID", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        nationalIdField.setHintText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActNatIDdesc", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        nationalIdField.hideError();
        nationalIdField.getEditText().setText("");
    }

    private void onResidentCertSelected(View v) {
        isNationalIdSelected = false;
        binding.creditCardDynamicButton3.setSelected(false);
        binding.creditCardDynamicButton4.setSelected(true);
        nationalIdField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActResiCert", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        nationalIdField.setHintText(PaymentUtils.getMapValueOrDefault("Userregistration_200", "Txtbox_CardActResiCertdesc", viewModel.content, Constants.DefaultValues.DEFAULT_200));
        nationalIdField.hideError();
        nationalIdField.getEditText().setText("");
    }

}
