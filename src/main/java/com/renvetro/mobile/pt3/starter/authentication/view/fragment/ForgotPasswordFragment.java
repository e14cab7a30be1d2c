/*
 * Runs a forgot-password screen where the user types a card number, the view model fetches the
 * field rules for that card, and the screen then shows only the verification fields those rules
 * name, such as PIN, CVV, expiry, dob, account number, icn or national ID. Text watchers copy each
 * field into a value string and a valid flag held on the fragment, and enable the next button when
 * the visible combination is valid. The validators reuse those flags to show error texts from an
 * error map the view model delivers. Card info and errors arrive through LiveData observers, and
 * isCardDataReady decides whether they are acted on at once or once 14 digits are typed.
 * Submitting sends every value to the view model, and the reset result clears stored login state
 * and picks the next screen. onCreateView must set viewModel before onActivityCreated runs
 * initViews, and initViews must assign the field references before setupListeners uses them.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import events.BusEvent;
import events.EventBus;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentForgotPasswordBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.payment.qr.PaymentUtils;

import features.FeatureFlags;
import features.FlashManager;

import app.imageloader.BnplFeatureChecker;

import glassbox.GlassboxManager;

import app.identity.IdentityServiceApi;

import app.logging2.Logger2;

import app.login3.LoginNavigationControllerImpl;

import analytics.perf.TransmitErrorUtils;

import rules.RulesManager;

import sqr.SqrManager;

import app.servicing.ServicingEventRepository;

import auth.api.SessionState;

import app.analytics4.PreLoginQuaviTroHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Depends on the injected collaborators below. mAccessibilityManager, the status-bar helpers and
 * the exit-animation hook come from the base class, because this class uses them without declaring
 * them.
 */
public class ForgotPasswordFragment extends BaseBindingFragment<ForgotPasswordViewModel, FragmentForgotPasswordBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AppFlowPerfLogger appFlowPerfLogger;

    /**
     * Read under the "register" section for the debit switch flag and the ID number pattern.
     * bindCardInfoFields counts a null switch value as false.
     */
    @Inject
    RulesManager remoteConfig;

    @Inject
    DateUtils dateUtils;

    @Inject
    TextFieldMaskUtils textFieldMaskUtils;

    @Inject
    TextFieldValidationUtils textFieldValidationUtils;

    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Supplies the analytics payload sent from onActivityCreated, which differs for the
     * trouble-logging flow.
     */
    @Inject
    PreLoginQuaviTroHelper sessionManager;

    @Inject
    ErrorHandler errorHandler;

    /**
     * When enabled, the window is set to resize for the soft keyboard on resume and on view
     * destruction, and session state is enabled after a reset.
     */
    @Inject
    FeatureFlags deviceHelper;

    /**
     * The no-card link is shown only if this toggle is on, securityChecker is inactive and the
     * view model reports no physical-card link.
     */
    @Inject
    FlashManager featureToggles;

    @Inject
    BnplFeatureChecker flexiAccountSwitch;

    /**
     * Enabled after a reset only when deviceHelper is enabled.
     */
    @Inject
    SessionState appEventTracker;

    @Inject
    IKeyValueStore keyValueStore;

    /**
     * After a reset for a different user, an active session here is cleared before popping back;
     * without an active session the screen pops back at once.
     */
    @Inject
    IdentityServiceApi sessionStore;

    /**
     * After a reset for a different user, its servicing flag is set and a CLEARDATA/SUCCESS event
     * history request is sent.
     */
    @Inject
    ServicingEventRepository userPreferences;

    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;

    @Inject
    SqrManager securityChecker;

    /**
     * Assigned in getViewModel, which onCreateView calls, so every later lifecycle step can use
     * it.
     */
    protected ForgotPasswordViewModel viewModel;
    protected FragmentForgotPasswordBinding binding;
    protected CitiFullScreenLoader loader;
    protected CitiNextButton nextButton;
    /**
     * The "citiLaunch" preferences file, opened in onActivityCreated; onPasswordReset writes
     * "staffIndFlag" = "N" to it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * The fragment's own arguments bundle, which can be null. The reset and close paths write
     * extra keys into it before navigating, so the next screen receives them.
     */
    private Bundle arguments;
    /**
     * Built only when CVV tooltip content arrives. Until then it is null, and tapping the tooltip
     * icon shows nothing.
     */
    private CitiBottomSheet tooltipSheet;

    /**
     * Each field reference is assigned in initViews from the binding, and is null before initViews
     * runs.
     */
    protected CitiFloatingLabelEditText cardNumberField;
    private CitiFloatingLabelEditText accountNumberField;
    protected CitiFloatingLabelEditText pinField;
    protected CitiFloatingLabelEditText cvvField;
    private CitiFloatingLabelEditText nationalIdField;
    protected CitiFloatingLabelEditText dobField;
    private CitiFloatingLabelEditText expiryField;
    protected CitiFloatingLabelEditText icnField;
    private TextView fieldSwitchView;

    /**
     * Sent with the card data on submit. It is set from the only field group, or from the group
     * the user picks, and stays null otherwise.
     */
    protected String fieldGroupKey;
    /**
     * Error texts keyed by error code, from the view model. While it is null the validators still
     * return their flags but set no error text.
     */
    private HashMap<String, String> cardValidationErrors;
    private String defaultErrorTitle;
    private ForgotPasswordCardInfo cardInfo;
    private String secondaryButtonText;
    private String idNumberPattern;
    private String errorTitle;
    private String errorMessage;

    /**
     * Each flag is written only by its field's watcher. Every watcher enables the next button from
     * its own combination of these flags, so the combination depends on which field changed last.
     */
    private boolean cardNumberValid = false;
    private boolean accountNumberValid = false;
    protected boolean pinValid = false;
    protected boolean cvvValid = false;
    private boolean nationalIdValid = false;
    private boolean dobValid = false;
    private boolean expiryValid = false;
    protected boolean icnValid = false;

    /**
     * The card number is held as unmasked digits, while the other values are the raw field text;
     * the dob value still contains its slashes.
     */
    protected String cardNumber = "";
    protected String accountNumber = "";
    protected String pin = "";
    protected String cvv = "";
    protected String nationalId = "";
    protected String dob = "";
    protected String expiry = "";
    protected String icn = "";

    /**
     * Defaults used until configureField overwrites them from the card info spec. cardNumberLength
     * is the prefix length whose change triggers a new fetch, and cardNumberFullLength is the
     * digit count at which the card counts as complete.
     */
    private int cardNumberMaxLength = 16;
    private int cardNumberLength = 10;
    private int accountNumberMaxLength = 16;
    private int accountNumberMinLength = 10;
    private int pinMaxLength = 6;
    private int pinMinLength = 4;
    private int cvvMaxLength = 3;
    private int cvvMinLength = 3;
    private int nationalIdMinLength = 4;
    private int nationalIdMaxLength = 4;
    private int idNumberMaxLength = 4;
    private int idNumberMinLength = 4;
    private int dobMaxLength = 10;
    private int dobMinLength = 10;
    /**
     * Expiry length bounds passed to isValidTextLength as minimum (expiryValidLength) and maximum
     * (expiryFilterLength). EMEA sets both to 4, and TW sets both to the spec pattern length.
     */
    private int expiryFilterLength = 5;
    private int expiryValidLength = 5;
    private int cardNumberFullLength = 14;

    /**
     * Date bounds and patterns stay empty until configureField reads the DOB and EXPDATE specs.
     */
    private String dobRangeMax = "";
    private String dobRangeMin = "";
    private String dobPattern = "";
    private String expiryRangeMax = "";
    private String expiryRangeMin = "";
    private String expiryPattern = "";

    /**
     * Set while an error sheet is showing, so a second error cannot stack another sheet; both
     * close paths of the sheet clear it.
     */
    private boolean isErrorSheetShown = false;
    private boolean isTroubleLoggingFlow = false;
    private boolean isLoadFromLogin = false;
    /**
     * Allows one error sheet per completed card entry. It is set when the entry reaches full
     * length or a fetch fails, and cleared once processCardInfo shows the sheet.
     */
    private boolean pendingCardError = false;
    private String createPasswordDescription = "";
    private boolean cardDataLoaded = false;
    /**
     * The prefix of the last card-info request. Empty means no request yet, which makes the
     * watcher fetch as soon as the prefix is complete.
     */
    private String lastCardPrefix = "";
    /**
     * Only counts requests for the debug log.
     */
    private int cardInfoRequestCount = 0;
    private boolean isStatusBarDarkOnExit = false;
    /**
     * isCardDataReady marks that the full length is typed, so fetch results are processed as they
     * arrive. isCardFlowStarted stops the same full entry from being processed twice.
     * isCardPrefixReady records that the fetch was issued at exactly the prefix length.
     */
    private boolean isCardDataReady = false;
    private boolean isCardFlowStarted = false;
    private boolean isCardPrefixReady = false;
    /**
     * Derived from the retry state, and cleared after a reset when servicing is available and
     * active. putLoginExtras receives it.
     */
    private boolean isRetryBlocked = false;
    /**
     * Elapsed-realtime timestamp of the last accepted close click, used for a 1000 ms debounce.
     */
    private long lastClickTime = 0L;
    // Navigation flags handled once the exit animation has finished
    private boolean pendingNavigation = false;
    /**
     * Set by the flexi account link before popping back; onExitAnimationFinished consumes it.
     */
    private boolean pendingHomeNavigation = false;
    /**
     * Mirrors the last retry result. While it is true, closing the screen re-initialises the view
     * model store.
     */
    private boolean isRequestPending = false;
    /**
     * 0 is the default, 1 means a DEBIT card in the CREDITCARDP group where the CVV/icn pair can
     * be switched to PIN, and 2 means the user has made that switch.
     */
    protected int fieldGroupMode = 0;

    /**
     * Watchers
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        private int currentLength;
        private int cursorPosition;
        private Runnable cardInfoRunnable;
        private Runnable processRunnable;
        // applyInputMask edits the Editable, which calls afterTextChanged again. This flag makes
        // that nested call return at once.
        private boolean updatingMask = false;
        private int previousLength = 0;
        // Both handlers post to the main thread, where the view model and the views are touched.
        private Handler cardInfoHandler = new Handler(Looper.getMainLooper());
        private Handler processHandler = new Handler(Looper.getMainLooper());

        // Fetches the card info again only when the card prefix has changed
        private void requestCardInfoIfChanged(String cardPrefix) {
            if (!TextUtils.equals(cardPrefix, lastCardPrefix)) {
                errorMessage = null;
                errorTitle = null;
                requestCardInfo(cardPrefix, true, true, true);
            }
        }

        // When a fetch is still running, nothing is done here: onCardInfoReceived or
        // onCardInfoError will call processCardInfo themselves, because isCardDataReady is already
        // true.
        private void processCardInfoIfIdle() {
            if (!viewModel.isCardInfoInProgress()) {
                processCardInfo();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updatingMask) {
                return;
            }
            // The position is read before masking changes the text.
            cursorPosition = cardNumberField.getEditText().getSelectionStart();
            // Capture previous length once
            if (previousLength == 0) {
                previousLength = s.length();
            }
            updatingMask = true;
            // Spaces are inserted after every four digits, for example "1234567890123456" becomes
            // "1234 5678 9012 3456". getUnMaskedText then strips them again for cardNumber.
            textFieldMaskUtils.applyInputMask(s, "#### #### #### ####", ' ');
            updatingMask = false;
            cardNumber = textFieldMaskUtils.getUnMaskedText(s.toString(), "#### #### #### ####", ' ');
            // For example, 14 or more digits count as valid, while 13 digits do not.
            cardNumberValid = cardNumber.length() >= cardNumberFullLength;
            String cardPrefix;
            // For example, with "123456789012" the prefix is "1234567890". Below 10 digits the
            // prefix is empty.
            if (cardNumber.length() >= cardNumberLength) {
                cardPrefix = cardNumber.substring(0, cardNumberLength);
            } else {
                cardPrefix = "";
            }
            Logger2.debug("CARD NO (all digits) length = " + cardNumber.length());
            Logger2.debug("CARD NO (first 10 digits) set = " + !TextUtils.isEmpty(lastCardPrefix));
            // No prefix requested yet
            if (TextUtils.isEmpty(lastCardPrefix)) {
                if (cardNumber.length() == cardNumberLength) {
                    isCardPrefixReady = true;
                    requestCardInfo(cardPrefix, true, true, true);
                }
            } else if (cardNumber.length() >= cardNumberLength) {
                cardInfoHandler.removeCallbacks(cardInfoRunnable);
                cardInfoRunnable = () -> requestCardInfoIfChanged(cardPrefix);
                cardInfoHandler.postDelayed(cardInfoRunnable, 800);
            }

            // Only exactly 14 digits start processing. The 15th and 16th digits skip both
            // branches, so the already-started flow is kept.
            if (cardNumber.length() == cardNumberFullLength) {
                isCardDataReady = true;
                if (!isCardFlowStarted) {
                    if (isCardPrefixReady) {
                        // Card info was requested at the prefix length -> process data immediately
                        isCardPrefixReady = false;
                        // Fields are drawn now if the card info has already arrived; otherwise
                        // onCardInfoReceived draws them, because isCardDataReady is now true.
                        processCardInfo();
                    } else {
                        // Card info was not requested at the prefix length (backspace case) -> delay
                        // process
                        processHandler.removeCallbacks(processRunnable);
                        processRunnable = () -> processCardInfoIfIdle();
                        cardInfoHandler.postDelayed(processRunnable, 1200);
                    }
                    isCardFlowStarted = true;
                    pendingCardError = true;
                }
            } else {
                // Dropping below 14 digits after a started flow hides and clears every
                // verification field and refocuses the card field, so values never stay paired
                // with a different card number.
                if (cardNumber.length() > 0 && cardNumber.length() < cardNumberFullLength) {
                    if (isCardFlowStarted) {
                        resetAllFields(true, true);
                    }
                    isCardDataReady = false;
                    isCardFlowStarted = false;
                }
            }

            // Cursor handling
            currentLength = s.length();
            if (previousLength <= cursorPosition) {
                // text added
                if (currentLength == cursorPosition + 1) {
                    cursorPosition = currentLength;
                } else {
                    if (cursorPosition > 0) {
                        if (s.length() >= cursorPosition) {
                            // For example, with "1234 5" and the cursor at 5, the character before
                            // it is a space, so the position moves to 6.
                            if (s.toString().charAt(cursorPosition - 1) == ' ') {
                                // cursor in front of space -> move forward
                                cursorPosition = cursorPosition + 1;
                            }
                        } else {
                            cursorPosition = s.length();
                        }
                    }
                }
            } else {
                // text removed
                if (previousLength > cursorPosition) {
                    if (currentLength == cursorPosition - 1) {
                        cursorPosition = currentLength;
                    }
                }
            }
            cardNumberField.getEditText().setSelection(cardNumberField.getEditText().length());
            previousLength = cursorPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * The account number alone decides the next button, using the min and max lengths from the
     * ACCOUNTNUMBER spec.
     */
    private TextWatcher accountNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            accountNumber = s.toString();
            accountNumberValid = textFieldValidationUtils.isValidTextLength(accountNumber, accountNumberMinLength,
                    accountNumberMaxLength);
            nextButton.setEnabled(accountNumberValid);
        }
    };

    /**
     * The PIN alone decides the next button, using the PIN spec lengths (defaults 4 to 6).
     */
    private TextWatcher pinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            pin = s.toString();
            pinValid = textFieldValidationUtils.isValidTextLength(pin, pinMinLength, pinMaxLength);
            nextButton.setEnabled(pinValid);
        }
    };

    /**
     * A valid CVV also needs a valid dob before the next button is enabled.
     */
    private TextWatcher cvvWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            cvv = s.toString();
            cvvValid = textFieldValidationUtils.isValidTextLength(cvv, cvvMinLength, cvvMaxLength);
            nextButton.setEnabled(cvvValid && dobValid);
        }
    };

    /**
     * Used only where configureNationalIdField attached it. It needs a valid CVV and a valid
     * national ID.
     */
    private TextWatcher nationalIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            nationalId = s.toString();
            nationalIdValid = textFieldValidationUtils.isValidTextLength(nationalId, nationalIdMinLength,
                    nationalIdMaxLength);
            nextButton.setEnabled(cvvValid && nationalIdValid);
        }
    };

    /**
     * Validates the expiry once its length is within range, and enables the next button only when
     * the dob is also valid.
     */
    private TextWatcher expiryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private int currentLength;
        private int cursorPosition;
        private boolean updatingMask = false;
        private int previousLength = 0;

        @Override
        public void afterTextChanged(Editable s) {
            if (updatingMask) {
                return;
            }

            // Store cursor position before validation
            cursorPosition = expiryField.getEditText().getSelectionStart();

            expiry = s.toString();
            if (textFieldValidationUtils.isValidTextLength(expiry, expiryValidLength, expiryFilterLength)) {
                if (viewModel.isCashpinSupported()) {
                    try {
                        // The range bounds are parsed as yyyyMMdd and the typed value as MMyy, and
                        // all three are reformatted to MMyyyy so they can be compared in one
                        // format. For example, "0527" becomes "052027".
                        SimpleDateFormat formatIn = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat formatOut = new SimpleDateFormat("MMyyyy");
                        SimpleDateFormat formatIn2 = new SimpleDateFormat("MMyy");
                        Date date1 = formatIn.parse(expiryRangeMin);
                        Date date2 = formatIn.parse(expiryRangeMax);
                        Date date3 = formatIn2.parse(expiry);
                        expiryValid = dateUtils.isValidDateOfBirth(formatOut.format(date3), formatOut.format(date1),
                                formatOut.format(date2), "MMyyyy");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // In EMEA configureField sets this pattern to "MMyy", with the range "0219" to
                    // "0259", so a four-digit value such as "0526" is checked against those
                    // bounds.
                    expiryValid = dateUtils.isValidDateOfBirth(expiry, expiryRangeMin, expiryRangeMax, expiryPattern);
                }
            } else {
                expiryValid = false;
            }

            nextButton.setEnabled(expiryValid && dobValid);
            currentLength = s.length();

            if (previousLength <= cursorPosition) {
                if (currentLength == cursorPosition + 1) {
                    cursorPosition = currentLength;
                }
            } else {
                if (currentLength == cursorPosition - 1) {
                    cursorPosition = currentLength;
                }
            }
            expiryField.getEditText().setSelection(expiryField.getEditText().length());
            previousLength = cursorPosition;
        }
    };

    /**
     * Masks the dob as "##/##/####" and checks it against the range and pattern from the DOB spec.
     */
    private TextWatcher dobWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private int currentLength;
        private int cursorPosition;
        private boolean updatingMask = false;
        private int previousLength = 0;

        @Override
        public void afterTextChanged(Editable s) {
            if (updatingMask) {
                return;
            }

            // Store cursor position before applying mask
            cursorPosition = dobField.getEditText().getSelectionStart();

            // EMEA masks only when the spec pattern contains a slash; every other market always
            // masks. For example, "01021990" becomes "01/02/1990", which is 10 characters and fits
            // the default length bounds.
            if (UIUtils.getMarketType("HK").equals("EMEA")) {
                if (!TextUtils.isEmpty(dobPattern) && dobPattern.contains("/")) {
                    updatingMask = true;
                    textFieldMaskUtils.applyInputMask(s, "##/##/####", '/');
                    updatingMask = false;
                }
            } else {
                updatingMask = true;
                textFieldMaskUtils.applyInputMask(s, "##/##/####", '/');
                updatingMask = false;
            }
            dob = s.toString();

            if (textFieldValidationUtils.isValidTextLength(dob, dobMinLength, dobMaxLength)) {
                dobValid = dateUtils.isValidDateOfBirth(dob, dobRangeMin, dobRangeMax, dobPattern);
            } else {
                dobValid = false;
            }
            // The dob counts only together with a valid CVV or a valid expiry, matching whichever
            // group the card uses.
            nextButton.setEnabled((cvvValid && dobValid) || (expiryValid && dobValid));
            currentLength = s.length();
            if (previousLength <= cursorPosition) {
                if (currentLength == cursorPosition + 1) {
                    cursorPosition = currentLength;
                }
            } else {
                if (currentLength == cursorPosition - 1) {
                    cursorPosition = currentLength;
                }
            }
            dobField.getEditText().setSelection(dobField.getEditText().length());
            previousLength = cursorPosition;
        }
    };

    /**
     * icn needs a valid CVV and card number too. The alphanumeric filter and the length limit come
     * from the IDNUMBER spec.
     */
    private TextWatcher icnWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            icn = s.toString();

            icnValid = textFieldValidationUtils.isValidTextLength(icn, idNumberMinLength, idNumberMaxLength);
            nextButton.setEnabled(cvvValid && cardNumberValid && icnValid);
        }
    };

    /**
     * Listeners
     */
    private View.OnFocusChangeListener cardNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!hasFocus) {
                        // The keyboard is closed on blur only when the view model enables the CVV
                        // keyboard.
                        if (viewModel.isCvvKeyboardEnabled()) {
                            KeyboardListener.forceCloseKeyboard(cardNumberField);
                        }
                        cardNumberField.getEditText().setTransformationMethod(
                                new TextFieldMaskUtils.FieldTransformationMethod(0, 14, '\u2022'));
                    } else {
                        cardNumberField.getEditText().setTransformationMethod(null);
                        cardNumberField.getEditText().setSelection(cardNumberField.getEditText().length());
                    }
                }
            });
        }
    };

    private View.OnFocusChangeListener accountNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            accountNumberField.getEditText().setSelection(accountNumberField.getEditText().length());
        }
    };

    private View.OnFocusChangeListener pinFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            pinField.getEditText().setSelection(pinField.getEditText().length());
        }
    };

    /**
     * Masks the icn with bullets up to idNumberMaxLength while unfocused, and shows it in plain
     * text with the cursor at the end while focused.
     */
    private View.OnFocusChangeListener icnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                icnField.getEditText().setTransformationMethod(
                        new TextFieldMaskUtils.FieldTransformationMethod(0, idNumberMaxLength, '\u2022'));
            } else {
                icnField.getEditText().setTransformationMethod(null);
                icnField.getEditText().setSelection(icnField.getEditText().length());
            }
        }
    };

    private View.OnFocusChangeListener cvvFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            cvvField.getEditText().setSelection(cvvField.getEditText().length());
        }
    };

    /**
     * The bullet mask, which keeps the slash, is reapplied on every focus change; the cursor moves
     * to the end only on gaining focus.
     */
    private View.OnFocusChangeListener expiryFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            expiryField.getEditText().setTransformationMethod(
                    new TextFieldMaskUtils.FieldTransformationMethod(0, 5, '\u2022', '/'));
            if (hasFocus) {
                expiryField.getEditText().setSelection(expiryField.getEditText().length());
            }
        }
    };

    /**
     * Reapplies the bullet mask on every focus change. On losing focus it also closes the keyboard
     * when the CVV keyboard is enabled.
     */
    private View.OnFocusChangeListener dobFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            dobField.getEditText().setTransformationMethod(
                    new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '\u2022', '/'));
            if (hasFocus) {
                dobField.getEditText().setSelection(dobField.getEditText().length());
            } else if (viewModel.isCvvKeyboardEnabled()) {
                KeyboardListener.forceCloseKeyboard(dobField);
            }
        }
    };

    private View.OnFocusChangeListener nationalIdFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            nationalIdField.getEditText().setSelection(nationalIdField.getEditText().length());
        }
    };

    private View.OnClickListener cardNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cardNumberField.getEditText().setSelection(cardNumberField.getEditText().getText().length());
        }
    };

    /**
     * Each validator returns the flag its watcher computed. When that flag is false and the error
     * map has arrived, it sets the field's error text from the map entry for its own code.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator cardNumberValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!cardNumberValid && cardValidationErrors != null) {
                cardNumberField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthcard"));
            }
            return cardNumberValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator accountNumberValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!accountNumberValid && cardValidationErrors != null) {
                accountNumberField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthaccno"));
            }
            return accountNumberValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator pinValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!pinValid && cardValidationErrors != null) {
                pinField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthpin"));
            }
            return pinValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator cvvValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!cvvValid && cardValidationErrors != null) {
                cvvField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthcvv"));
            }
            return cvvValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator nationalIdValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!nationalIdValid && cardValidationErrors != null) {
                nationalIdField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthnationalId"));
            }
            return nationalIdValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator expiryValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!expiryValid && cardValidationErrors != null) {
                expiryField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthexpdate"));
            }
            return expiryValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator dobValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!dobValid && cardValidationErrors != null) {
                dobField.setFlErrorText(cardValidationErrors.get("Errcode_minlengthdob"));
            }
            return dobValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator icnValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!icnValid && cardValidationErrors != null) {
                icnField.setFlErrorText(cardValidationErrors.get("Errcode_invalidIC"));
            }
            return icnValid;
        }
    };

    /**
     * Each send-action listener submits only when its fields are valid, and always consumes the
     * send action, so an invalid send does nothing. Any other action falls through to the default
     * handling.
     */
    private TextView.OnEditorActionListener accountEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_SEND) {
            if (accountNumberValid) {
                submitNextStep(textView);
            }
            return true; // Return true to consume the event
        } else {
            return false; // Return false to let the default handler handle the event
        }
    };

    private TextView.OnEditorActionListener pinEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_SEND) {
            if (pinValid) {
                submitNextStep(textView);
            }
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener dobEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_SEND) {
            if ((cvvValid && dobValid) || (expiryValid && dobValid)) {
                submitNextStep(textView);
            }
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener nationalIdEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_SEND) {
            if (cvvValid && nationalIdValid) {
                submitNextStep(textView);
            }
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener icnEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_SEND) {
            if (cvvValid && icnValid) {
                submitNextStep(textView);
            }
            return true;
        } else {
            return false;
        }
    };

    /**
     * Each focus-moving listener answers only the Next action. configureField and showCvvFields
     * attach them according to which fields the card uses.
     */
    private TextView.OnEditorActionListener focusDobEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            dobField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener focusAccountNumberEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            accountNumberField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener focusPinEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            pinField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener focusCvvEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            cvvField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener focusExpiryEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            expiryField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener focusIcnEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            icnField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    /**
     * The card field starts with this listener, so its IME action does nothing until
     * configureField attaches a focus-moving one.
     */
    private TextView.OnEditorActionListener alwaysConsumeEditorActionListener = (textView, i, keyEvent) -> true; // Always consumes the event

    /**
     * Attached by showCvvFields, so the CVV field moves to expiry instead of dob.
     */
    private TextView.OnEditorActionListener cvvToExpiryEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            expiryField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    private TextView.OnEditorActionListener expiryToNationalIdEditorActionListener = (textView, i, keyEvent) -> {
        if (i == EditorInfo.IME_ACTION_NEXT) { // Next button pressed
            nationalIdField.getEditText().requestFocus();
            return true;
        } else {
            return false;
        }
    };

    /**
     * Fields are bound later: getViewModel in onCreateView, references in initViews.
     */
    public ForgotPasswordFragment() {
    }

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    // Hooks for subclasses, no-op by default
    protected void onAccessibilityMapReady(ObservableMap<String, ObservableMap<String, String>> contentMap) {}

    /**
     * Every hook here is called only when viewModel.isCvvKeyboardEnabled() returns true, so a
     * subclass override has no effect in markets where it is off.
     */
    protected void onTooltipShown(CitiBottomSheet tooltipSheet) {}

    protected void onOptionsShown(HashMap<String, String> optionsMap) {}

    protected void onFieldSwitchShown(TextView fieldSwitchView, int fieldGroupMode) {}

    protected void onPinLengthsSet(int maxLength, int minLength) {}

    protected void onCvvLengthsSet(int minLength, int maxLength) {}

    protected void onTooltipDismissed(View view) {}

    /**
     * Title and message pair built by createErrorInfo for the error sheet.
     */
    public class ErrorInfo {
        public String title;
        public String message;

        public ErrorInfo(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    // Retrieve all child views from the current view hierarchy
    private ArrayList<View> getAllChildViews(View v) {
        // A non-group view yields a list holding itself. For a group, each child contributes the
        // group followed by that child's subtree, so the order is depth-first in layout order;
        // clearAndFocusNextField relies on that order. An exception is logged and the list
        // gathered so far is returned.
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<>();
        try {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                ArrayList<View> viewArrayList = new ArrayList<>();
                viewArrayList.add(v);
                viewArrayList.addAll(getAllChildViews(child));
                result.addAll(viewArrayList);
            }
        } catch (Exception e) {
            Logger2.error("Error while getting all Child view in fragment");
        }
        return result;
    }

    private void requestCardInfo(String prefix, boolean hideFields, boolean refetch, boolean requestFocus) {
        // Records the prefix before resetting, so the debounced check in the watcher compares
        // against it. refetch set to false keeps the current cardInfo and only clears the fields.
        Logger2.debug("CARD NO () getCardInfo() -- " + (++cardInfoRequestCount));
        lastCardPrefix = prefix;
        resetAllFields(hideFields, requestFocus);
        if (refetch) {
            // cardInfo is cleared first so processCardInfo cannot draw fields from the previous
            // card while the new fetch runs. The fetch uses the whole typed number, not only the
            // prefix.
            cardInfo = null;
            viewModel.fetchCardInfo(cardNumber);
        }
    }

    private void applySoftInputMode() {
        // Called from onResume and again from onDestroyView, and it sets the resize mode only
        // while deviceHelper is enabled.
        if (deviceHelper.isEnabled()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private ErrorInfo createErrorInfo(BaseException error) {
        String errorMessageSource;
        String errorTitleSource;
        // A null error falls back to code "101" and to the default title from the view model,
        // which is null until that title has arrived.
        if (error != null) {
            Logger2.debug("Error = " + error);
            errorMessageSource = errorHandler.getErrorMessage(extractErrorCode(error.getCode()));
            errorTitleSource = error.getTitle();
        } else {
            errorMessageSource = errorHandler.getErrorMessage(extractErrorCode("101"));
            errorTitleSource = defaultErrorTitle;
        }
        return new ErrorInfo(errorTitleSource, errorMessageSource);
    }

    // Shows only the PIN field for the cash PIN field group
    private void showPinField() {
        // The text is cleared first so the watchers reset the CVV, expiry and national ID flags
        // before those fields are hidden.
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
     * Strips the prefix before the first underscore from an error code; "101" and failures give "101".
     */
    private String extractErrorCode(String rawErrorCode) {
        // For example, "ERR_1234" gives "1234", "A_B_C" gives "B_C" because the split keeps at
        // most two parts, and a code without an underscore is returned as it is. A null code fails
        // inside the try and gives "101".
        String result = "101";
        try {
            if (!rawErrorCode.equals("101")) {
                String[] parts = rawErrorCode.split("_", 2);
                if (parts.length > 1) {
                    rawErrorCode = parts[1];
                }
            }
            result = rawErrorCode;
        } catch (Exception e) {
        }
        return result;
    }

    // Shows CVV, expiry and national ID fields for the credit card field group
    private void showCvvFields() {
        // The PIN text is cleared so pinValid drops to false before the field is hidden. The focus
        // chain then becomes card, CVV, expiry, national ID.
        pinField.getEditText().setText("");
        pinField.hideError();
        pinField.getEditText().clearFocus();
        pinField.setVisibility(View.GONE);
        cvvField.setVisibility(View.VISIBLE);
        expiryField.setVisibility(View.VISIBLE);
        nationalIdField.setVisibility(View.VISIBLE);
        cvvField.getEditText().requestFocus();
        cvvField.getEditText().setNextFocusDownId(expiryField.getId());
        cvvField.getEditText().setOnEditorActionListener(cvvToExpiryEditorActionListener);
        expiryField.getEditText().setNextFocusDownId(nationalIdField.getId());
        expiryField.getEditText().setOnEditorActionListener(expiryToNationalIdEditorActionListener);
    }

    private void observeCvvContent() {
        viewModel.getCvvContent().observe(this, this::onTooltipReceived);
    }

    // Close the keyboard and delay the navigation to allow the keyboard to close
    private void closeKeyboardThenNavigate(View view) {
        // new Handler() here binds to the calling thread's looper, which is the main thread for
        // the click that reaches this method.
        KeyboardListener.forceCloseKeyboard(view);
        new Handler().postDelayed(this::navigateBackOrHome, 100);
    }

    private InputFilter createAlphanumericFilter() {
        return ForgotPasswordFragment::filterAlphanumeric;
    }

    private void observeErrorMessages() {
        viewModel.getErrorMessages().observe(this, this::onValidationErrorsReceived);
        viewModel.getTitleDefault().observe(this, this::onDefaultErrorTitleReceived);
    }

    private static CharSequence filterDigitsAndSlash(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // A deletion (end equals start) is always allowed. Otherwise any character other than a
        // digit or slash rejects the whole inserted chunk, because an empty result replaces it; a
        // null result keeps the input. This filter is attached to the PIN, CVV, national ID,
        // expiry, dob and account fields.
        if (end > start) {
            char[] allowedCharacters = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '/'};
            for (int i = start; i < end; i++) {
                if (!new String(allowedCharacters).contains(String.valueOf(source.charAt(i)))) {
                    return ""; // Block the input
                }
            }
        }
        return null; // Allow the input
    }

    private void dismissTooltip(CitiBottomSheet sheet, View v) {
        // Subclass hook first, then the sheet is closed either way.
        if (viewModel.isCvvKeyboardEnabled()) {
            onTooltipDismissed(v);
        }
        sheet.dismiss();
    }

    // Configure input fields based on card data
    private void bindCardInfoFields(ForgotPasswordCardInfo cardInfo) {
        // fieldGroupMode is reset for each group, so after the loop it reflects the last non-null
        // group.
        for (ForgotPasswordCardInfo.ForgotUIDPWdFieldList fieldGroup : cardInfo.getForgotUIDPWdFieldList()) {
            if (fieldGroup != null) {
                fieldGroupMode = 0;

                // Switch mode needs three things at once: the remote flag true (null counts as
                // false), group key CREDITCARDP and card type DEBIT.
                if ((remoteConfig.s("register", "isSwitchSupported") == null ? false
                        : (Boolean) remoteConfig.s("register", "isSwitchSupported"))
                        && "CREDITCARDP".equals(fieldGroup.getFieldGroupKey())
                        && "DEBIT".equals(fieldGroup.getCardTypeIdentifier())) {
                    fieldGroupMode = 1;
                }

                configureField(fieldGroup);

                // The switch link appears only when both CVV and icn became visible for that
                // group. It also hides the PIN field and routes Next from the card field to the
                // CVV field.
                if (fieldGroupMode == 1 && cvvField.getVisibility() == View.VISIBLE
                        && icnField.getVisibility() == View.VISIBLE) {
                    cardNumberField.getEditText().setNextFocusDownId(cvvField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusCvvEditorActionListener);
                    fieldSwitchView.setVisibility(View.VISIBLE);
                    pinField.setVisibility(View.GONE);
                    fieldSwitchView.setOnClickListener(this::onFieldSwitchClicked);
                }

                // Customization hook for subclasses
                if (viewModel.isCvvKeyboardEnabled()) {
                    onFieldSwitchShown(fieldSwitchView, fieldGroupMode);
                }
            }
        }
    }

    private void navigateBackOrHome() {
        // Opened from login: pop back to it. Otherwise launch login with the splash slide turned
        // off in the arguments, when there are arguments.
        if (isLoadFromLogin) {
            navigator.popBackStack();
        } else {
            if (arguments != null) {
                arguments.putBoolean("SlideSpalshLayout", false);
            }
            navigator.launchLogin(arguments);
        }
    }

    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // Only the first character of an inserted chunk is tested against a-z, A-Z and 0-9. For
        // example, typing "-" is rejected while typing "7" is kept.
        if (end > start) {
            char c = source.charAt(start);
            // Allow only a-z, A-Z, 0-9
            if ((c < '0' || c > '9') && (c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
                return ""; // Block the input
            }
        }
        return null; // Allow the input
    }

    // Clears and focuses the second visible input field
    private void clearAndFocusNextField() {
        // The first floating-label field in traversal order is skipped whether it is visible or
        // not. After it, hidden fields are passed over, and the first visible one is emptied and
        // focused.
        ArrayList<View> rootLayout = getAllChildViews(getView());
        int count = 0;
        for (int i = 0; i < rootLayout.size(); i++) {
            if (rootLayout.get(i) instanceof CitiFloatingLabelEditText) {
                if (count == 1) {
                    CitiFloatingLabelEditText field = (CitiFloatingLabelEditText) rootLayout.get(i);
                    if (field.getVisibility() == View.VISIBLE) {
                        field.getEditText().setText("");
                        field.getEditText().requestFocus();
                        return;
                    }
                } else {
                    count++;
                }
            }
        }
    }

    private void showNextButton() {
        nextButton.setVisibility(View.VISIBLE);
        // Runs 100 ms after initViews hides the button, so it slides in from the bottom once the
        // layout is on screen.
        nextButton.slideFromBottom();
    }

    // Configure individual field validation, filters and navigation based on field type
    private void configureField(ForgotPasswordCardInfo.ForgotUIDPWdFieldList fieldGroup) {
        // Spec minimum and maximum values go through Integer.parseInt, so each must be a numeric
        // string or the call throws. Several cases replace the card field's editor listener and
        // next-focus id, so the last such field in the list decides where Next goes from the card
        // field.
        for (ForgotPasswordCardInfo.ForgotUIDPWdFieldListSub field : fieldGroup.getForgotUIDPWdFieldListSub()) {
            String pattern = "";
            switch (field.getFieldKey()) {
                case "CARDNO":
                    cardNumberMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    break;

                case "IDNUMBER":
                    idNumberMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    idNumberMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                    // The pattern defaults to an empty string when the remote value is null.
                    if (remoteConfig.s("register", "IDNumberPattern") != null) {
                        pattern = String.valueOf(remoteConfig.s("register", "IDNumberPattern"));
                    }
                    idNumberPattern = pattern;
                    icnField.setVisibility(View.VISIBLE);
                    icnField.setFloatingLabelText(field.getFieldLabel());
                    icnField.setHintText(field.getFieldPlaceHolder());
                    // Alphanumeric input only, cut at the spec maximum. After this, Next from the
                    // CVV field goes to the icn field instead of the dob field.
                    icnField.getEditText().setFilters(new InputFilter[]{createAlphanumericFilter(),
                            new InputFilter.LengthFilter(idNumberMaxLength)});

                    cvvField.getEditText().setNextFocusDownId(icnField.getId());
                    cvvField.getEditText().setOnEditorActionListener(focusIcnEditorActionListener);
                    break;

                case "PIN":
                    pinMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    pinMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                    pinField.setVisibility(View.VISIBLE);

                    pinField.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(pinMaxLength),
                            createDigitsFilter()});

                    cardNumberField.getEditText().setNextFocusDownId(pinField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusPinEditorActionListener);
                    if (viewModel.isCvvKeyboardEnabled()) {
                        onPinLengthsSet(pinMaxLength, pinMinLength);
                    }
                    break;

                case "CVV2":
                    cvvMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    cvvMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                    cvvField.setVisibility(View.VISIBLE);
                    cvvField.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(cvvMaxLength),
                            createDigitsFilter()});

                    cardNumberField.getEditText().setNextFocusDownId(cvvField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusCvvEditorActionListener);
                    if (viewModel.isCvvKeyboardEnabled()) {
                        onCvvLengthsSet(cvvMinLength, cvvMaxLength);
                    }
                    break;

                case "NATIONALID":
                    nationalIdMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    nationalIdMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                    nationalIdField.setVisibility(View.VISIBLE);
                    nationalIdField.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(nationalIdMaxLength),
                            createDigitsFilter()});
                    expiryField.getEditText().setNextFocusDownId(nationalIdField.getId());
                    // NATIONALID gives the card field the submit listener, which sends when the
                    // CVV and national ID are valid.
                    cardNumberField.getEditText().setOnEditorActionListener(nationalIdEditorActionListener);
                    break;

                case "EXPDATE":
                    // EMEA uses fixed bounds with slashes removed: "02/19" becomes "0219", "02/59"
                    // becomes "0259" and the pattern becomes "MMyy", with four characters allowed.
                    // TW takes everything from the spec, with the pattern length as the length
                    // limit, and other markets take the range from the spec and the pattern from
                    // the field value.
                    if (UIUtils.getMarketType("HK").equals("EMEA")) {
                        expiryRangeMin = "02/19".replaceAll("/", "");
                        expiryRangeMax = "02/59".replaceAll("/", "");
                        expiryPattern = "MM/yy".replaceAll("/", "");
                        expiryValidLength = 4;
                        expiryFilterLength = 4;
                    } else if (UIUtils.getMarketType("HK").equals("TW")) {
                        expiryValidLength = field.getFieldSpecObj().getSpecPattern().length();
                        expiryFilterLength = field.getFieldSpecObj().getSpecPattern().length();
                        expiryRangeMin = field.getFieldSpecObj().getSpecMin();
                        expiryRangeMax = field.getFieldSpecObj().getSpecMax();
                        expiryPattern = field.getFieldSpecObj().getSpecPattern();
                    } else {
                        expiryRangeMin = field.getFieldSpecObj().getSpecMinRange();
                        expiryRangeMax = field.getFieldSpecObj().getSpecMaxRange();
                        expiryPattern = field.getFieldValueObj().getValue();
                    }
                    Logger2.debug("formatForExpDate == " + expiryPattern);
                    expiryField.setVisibility(View.VISIBLE);
                    expiryField.getEditText().setFilters(new InputFilter[]{
                            createDigitsFilter(),
                            new InputFilter.LengthFilter(expiryFilterLength)});

                    cardNumberField.getEditText().setNextFocusDownId(expiryField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusExpiryEditorActionListener);
                    break;

                case "DOB":
                    // Without a spec object the default 10-character bounds and empty range stay
                    // in place. EMEA reads lengths and pattern from the spec, and other markets
                    // read the range and take the pattern from the field value.
                    if (field.getFieldSpecObj() != null) {
                        if (UIUtils.getMarketType("HK").equals("EMEA")) {
                            dobMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                            dobMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                            dobPattern = field.getFieldSpecObj().getSpecPattern();
                        } else {
                            dobRangeMin = field.getFieldSpecObj().getSpecMinRange();
                            dobRangeMax = field.getFieldSpecObj().getSpecMaxRange();
                            dobPattern = field.getFieldValueObj().getValue();
                        }
                    }
                    Logger2.debug("formatForDob == " + dobPattern);
                    dobField.setVisibility(View.VISIBLE);
                    dobField.getEditText().setFilters(new InputFilter[]{
                            createDigitsFilter(),
                            new InputFilter.LengthFilter(dobMaxLength)});
                    break;

                case "ACCOUNTNUMBER":
                    accountNumberMaxLength = Integer.parseInt(field.getFieldSpecObj().getSpecMax());
                    accountNumberMinLength = Integer.parseInt(field.getFieldSpecObj().getSpecMin());
                    accountNumberField.setVisibility(View.VISIBLE);
                    accountNumberField.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(accountNumberMaxLength),
                            createDigitsFilter()});

                    cardNumberField.getEditText().setNextFocusDownId(accountNumberField.getId());
                    cardNumberField.getEditText().setOnEditorActionListener(focusAccountNumberEditorActionListener);
                    break;

                default:
                    break;
            }
        }
    }

    private void focusCardNumber() {
        if (!cardNumberField.getEditText().hasFocus()) {
            cardNumberField.getEditText().requestFocus();
        }
    }

    private void applyAccessibilityLabels(ObservableMap<String, ObservableMap<String, String>> contentMap) {
        // Runs on each content emission. Labels are applied only when accessibility is on and the
        // map has the Forgotlogin_200 section, while the no-card link visibility is recomputed on
        // every emission.
        if (mAccessibilityManager.isAccessibilityEnabled() && contentMap != null
                && contentMap.containsKey("Forgotlogin_200")) {
            String closeDescription = String.format(getString(R.string.accessibility_button_state),
                    contentMap.get("Forgotlogin_200").get("Txt_Close"),
                    contentMap.get("Forgotlogin_200").get("Txt_Button"));
            binding.closeButton.setHeaderRightActionIconDesc(closeDescription);
            nextButton.setNextButtonDescription(contentMap.get("Forgotlogin_200").get("Txt_Next"));
            AccessibilityManager.addAccessInfoContentDesc(binding.inCvv.getRightImageView(),
                    contentMap.get("Forgotlogin_200").get("Txt_Tooltip"));
            AccessibilityManager.addAccessInfoRoleDesc(binding.txtNoCard,
                    contentMap.get("Forgotlogin_200").get("Txt_Button"));
            AccessibilityManager.addAccessInfoRoleDesc(binding.txtFlexiAccountHolder,
                    contentMap.get("Forgotlogin_200").get("Txt_Button"));
            cardNumberField.setEditTextParentContentDesc(contentMap.get("Forgotlogin_200").get("Txt_CardPlaceholder"));
            cvvField.setEditTextParentContentDesc(contentMap.get("Forgotlogin_200").get("Txt_CVVPlaceholder"));
            expiryField.setEditTextParentContentDesc(contentMap.get("Forgotlogin_200").get("Txt_EXPIRY_placeHolder"));
            dobField.setEditTextParentContentDesc(contentMap.get("Forgotlogin_200").get("Txt_DOBPlaceholder"));
            pinField.setEditTextParentContentDesc(contentMap.get("Forgotlogin_200").get("Txt_PinPlaceholer"));
        }
        if (viewModel.isCvvKeyboardEnabled()) {
            onAccessibilityMapReady(contentMap);
        }

        if (featureToggles.isEnabled() && !securityChecker.isActive() && viewModel.hasNoPhysicalCardLink()) {
            binding.txtNoCard.setVisibility(View.VISIBLE);
            binding.txtNoCard.setOnClickListener(new NoCardClickListener(this));
        } else {
            binding.txtNoCard.setVisibility(View.GONE);
        }
    }

    private void focusRootForAccessibility() {
        // Moves accessibility focus to the card field, 200 ms after initViews when accessibility
        // is on.
        cardNumberField.getRootLayout().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        cardNumberField.getRootLayout().requestFocus();
    }

    private void observeCardInfo() {
        viewModel.getCardInfoResult().observe(this, this::onCardInfoReceived);
        viewModel.getCardInfoError().observe(this, this::onCardInfoError);
    }

    private void observeTitleContent() {
        viewModel.getTroubleContent().observe(this, this::onTitleContentReceived);
    }

    // Hides the keyboard and clears focus on a short tap outside the fields
    private void setupTouchDismiss() {
        binding.scrollViewRl.setOnTouchListener(new View.OnTouchListener() {
            private long downTime;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 1000L
                            && distanceInDp(downX, downY, event.getX(), event.getY()) < 15.0F) {
                        KeyboardListener.forceCloseKeyboard(v);
                        cardNumberField.getEditText().clearFocus();
                        cvvField.getEditText().clearFocus();
                        nationalIdField.getEditText().clearFocus();
                        dobField.getEditText().clearFocus();
                        cardNumberField.getEditText().clearFocus();
                        accountNumberField.getEditText().clearFocus();
                        expiryField.getEditText().clearFocus();
                        icnField.getEditText().clearFocus();
                        return false;
                    }
                } else {
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            }
        });
    }

    private float distanceInDp(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        // For example, a 30 px move on a density-3 screen is 10 dp, which is still a tap.
        return toDp((float) Math.sqrt(dx * dx + dy * dy));
    }

    private float toDp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    private void observeSendCardInfo() {
        viewModel.getNewPasswordResult().observe(this, this::onPasswordResetRequested);
        viewModel.getSendCardError().observe(this, this::onSendCardInfoError);
        viewModel.getRetryResult().observe(this, this::onRetryResult);
    }

    private void processCardInfo() {
        // Called from the watcher and from both fetch callbacks. If cardInfo is present the fields
        // are drawn; if it is absent and an error is pending, the keyboard closes and one error
        // sheet shows with the stored title and message.
        isCardFlowStarted = true;
        refreshCardDisplay();
        if (cardInfo == null && pendingCardError) {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            if (!isErrorSheetShown) {
                isErrorSheetShown = true;
                showErrorSheet(errorTitle, errorMessage);
            }
            pendingCardError = false;
        }
    }

    // Refresh the card display UI
    private void refreshCardDisplay() {
        // With cash PIN support the user first picks a field group; otherwise every group's fields
        // are configured directly.
        if (cardInfo != null) {
            if (viewModel.isCashpinSupported()) {
                renderCreditCardButtons();
            } else {
                bindCardInfoFields(cardInfo);
            }
            cardDataLoaded = true;
        }
    }

    private void showErrorSheet(String title, String message) {
        if (getContext() != null) {
            CitiBottomSheet sheet = new CitiBottomSheet(getContext());
            // The close label comes from the view model's closeLabel and falls back to "Close"
            // while it is empty.
            sheet.createBottomSheet("ERROR",
                    title,
                    message,
                    R.drawable.ic_info,
                    null,
                    TextUtils.isEmpty(secondaryButtonText) ? "Close" : secondaryButtonText);

            // Both ways of closing the sheet recover in the same way. The fields are cleared but
            // stay visible, and a refetch happens only when a prefix was requested before and the
            // typed prefix now differs from it.
            sheet.setSecondaryButtonClickListener(v -> {
                isErrorSheetShown = false;
                sheet.dismiss();
                if (getContext() != null) {
                    KeyboardListener.toggleKeyboardVisibility(getContext());
                }
                int len = cardNumber.length();
                String newCardPrefix = (len >= cardNumberLength)
                        ? cardNumber.substring(0, cardNumberLength)
                        : "";

                // Refetch only when the card prefix has changed
                boolean shouldFetchNewCard = !TextUtils.isEmpty(lastCardPrefix) && !TextUtils.equals(newCardPrefix, lastCardPrefix);

                requestCardInfo(newCardPrefix, false, shouldFetchNewCard, true);
            });

            sheet.setOnDismissListener(dialog -> {
                isErrorSheetShown = false;
                if (getContext() != null) {
                    KeyboardListener.toggleKeyboardVisibility(getContext());
                }
                int len = cardNumber.length();
                String newCardPrefix = (len >= cardNumberLength)
                        ? cardNumber.substring(0, cardNumberLength)
                        : "";

                // Refetch only when the card prefix has changed
                boolean shouldFetchNewCard = !TextUtils.isEmpty(lastCardPrefix) && !TextUtils.equals(newCardPrefix, lastCardPrefix);

                requestCardInfo(newCardPrefix, false, shouldFetchNewCard, true);
            });

            sheet.show();
            GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, sheet.getBottomSheetRootView(), "CitiBottomSheet");
        }
    }

    private void renderCreditCardButtons() {
        if (cardInfo != null) {
            // With more than one group, buttons are made for the first two groups only. Each is
            // labelled from the content key "Lbl_" plus its group key and tagged with its group
            // for FieldGroupClickListener.
            if (cardInfo.getForgotUIDPWdFieldList().size() > 1) {
                binding.txtAuthenticate.setVisibility(View.VISIBLE);
                binding.llCvvCashpin.setVisibility(View.VISIBLE);
                binding.txtAuthenticate.setText(PaymentUtils.getMapValueOrDefault("Forgotlogin_200",
                        "Lbl_Authenticate", viewModel.contentMap, Constants.UiStringConstants.missingContent));

                RelativeLayout.LayoutParams paramsButton = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.creditCardDynamicButton1.findViewById(R.id.btn_dynamic).setLayoutParams(paramsButton);
                binding.creditCardDynamicButton2.findViewById(R.id.btn_dynamic).setLayoutParams(paramsButton);

                // Set button text based on field group keys
                binding.creditCardDynamicButton1.setText(PaymentUtils.getMapValueOrDefault("Forgotlogin_200",
                        "Lbl_" + cardInfo.getForgotUIDPWdFieldList().get(0).getFieldGroupKey(), viewModel.contentMap,
                        Constants.UiStringConstants.missingContent));
                binding.creditCardDynamicButton2.setText(PaymentUtils.getMapValueOrDefault("Forgotlogin_200",
                        "Lbl_" + cardInfo.getForgotUIDPWdFieldList().get(1).getFieldGroupKey(), viewModel.contentMap,
                        Constants.UiStringConstants.missingContent));

                binding.creditCardDynamicButton1.setTag(cardInfo.getForgotUIDPWdFieldList().get(0));
                binding.creditCardDynamicButton1.setOnClickListener(new FieldGroupClickListener());
                binding.creditCardDynamicButton2.setTag(cardInfo.getForgotUIDPWdFieldList().get(1));
                binding.creditCardDynamicButton2.setOnClickListener(new FieldGroupClickListener());
            } else {
                // With one group its fields are bound directly and its key is kept for submit. The
                // list must not be empty, since get(0) follows.
                bindCardInfoFields(cardInfo);
                // Set the field group key for this card
                this.fieldGroupKey = cardInfo.getForgotUIDPWdFieldList().get(0).getFieldGroupKey();
                cardInfo.setmFieldGroupKey(fieldGroupKey);
            }
        }
    }

    private void onRetryStateChanged(Integer retryAction) {
        // A value of 0 sets isRetryBlocked; any other value clears it.
        isRetryBlocked = retryAction.equals(0);
    }

    private void onTooltipReceived(ForgotPasswordViewModel.CvvContent cvvContent) {
        // The sheet is built once per content emission and kept for the tooltip icon to show
        // later.
        tooltipSheet = createTooltipSheet(cvvContent.cvvTitle, cvvContent.cvvDesc, cvvContent.cvvButtonTitle);
        if (viewModel.isCvvKeyboardEnabled()) {
            onTooltipShown(tooltipSheet);
        }
    }

    private void onValidationErrorsReceived(HashMap<String, String> errors) {
        cardValidationErrors = errors;
        if (viewModel.isCvvKeyboardEnabled()) {
            onOptionsShown(cardValidationErrors);
        }
    }

    private void onDefaultErrorTitleReceived(String title) {
        defaultErrorTitle = title;
    }

    private void onFieldSwitchClicked(View view) {
        fieldGroupMode = 2;
        fieldSwitchView.setVisibility(View.GONE);
        cvvField.setVisibility(View.GONE);
        icnField.setVisibility(View.GONE);
        pinField.setVisibility(View.VISIBLE);
        pinField.getEditText().setText("");
        cardNumberField.getEditText().setNextFocusDownId(pinField.getId());
        cardNumberField.getEditText().setOnEditorActionListener(focusPinEditorActionListener);
    }

    /**
     * The result is stored but drawn only once the full card number is typed; otherwise the
     * watcher processes it when the 14th digit arrives.
     */
    private void onCardInfoReceived(ForgotPasswordCardInfo info) {
        Logger2.debug("getCardInfo() Success = " + info.toString());
        cardInfo = info;
        if (isCardDataReady) {
            processCardInfo();
        }
    }

    private void onCardInfoError(BaseException error) {
        // The error is kept with pendingCardError set, so processCardInfo shows it, either now or
        // when the number becomes complete.
        Logger2.debug("getCardInfo() - Error");
        ErrorInfo errorInfo = createErrorInfo(error);
        pendingCardError = true;
        errorMessage = errorInfo.message;
        errorTitle = errorInfo.title;
        // Full card number already entered -> show the error now
        if (isCardDataReady) {
            processCardInfo();
        }
    }

    private void showTooltipSheet() {
        if (tooltipSheet != null) {
            tooltipSheet.show();
            GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, tooltipSheet.getBottomSheetRootView(), "CitiBottomSheet");
        }
    }

    // Tooltip icon click handler
    private void onTooltipClicked(View view) {
        // The click data is sent as a HashMap, copied into a new one when it is another map type.
        analyticsTracker.trackStateWithData(null,
                PreLoginQuaviTroHelper.getInstance().getTooltipClickData() instanceof HashMap
                        ? (HashMap) PreLoginQuaviTroHelper.getInstance().getTooltipClickData()
                        : new HashMap<>(PreLoginQuaviTroHelper.getInstance().getTooltipClickData()));
        KeyboardListener.forceCloseKeyboard(view);
        new Handler().postDelayed(this::showTooltipSheet, 100);
    }

    // Close button handler
    private void onCloseClicked(View view) {
        // This runs before the debounce, so even a click ignored by the debounce re-initialises
        // the store while a retry is pending.
        if (isRequestPending) {
            viewModel.initStore();
        }
        // Debounce repeated clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Makes setStatusBarColorWhenExit switch to a dark status bar.
        isStatusBarDarkOnExit = true;
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        closeKeyboardThenNavigate(view);
    }

    // Next button handler
    private void onNextClicked(View view) {
        submitNextStep(view);
    }

    private boolean onRootTouched(View v, MotionEvent event) {
        // Returns false so the touch still reaches other handlers after every field has lost
        // focus.
        v.performClick();
        KeyboardListener.forceCloseKeyboard(v);
        cardNumberField.getEditText().clearFocus();
        cvvField.getEditText().clearFocus();
        nationalIdField.getEditText().clearFocus();
        dobField.getEditText().clearFocus();
        cardNumberField.getEditText().clearFocus();
        accountNumberField.getEditText().clearFocus();
        expiryField.getEditText().clearFocus();
        icnField.getEditText().clearFocus();
        return false;
    }

    private void onTitleContentReceived(ForgotPasswordViewModel.TroubleContent troubleR2) {
        // The trouble-logging flow and the other flow show different content strings; the chosen
        // description is later passed on under FupCreatePasswordDesc.
        if (isTroubleLoggingFlow) {
            binding.txtTitle.setText(troubleR2.trouble1Title);
            binding.txtDesc.setText(troubleR2.trouble1Desc);
            createPasswordDescription = troubleR2.trouble2Title;
        } else {
            binding.txtTitle.setText(troubleR2.trouble2Desc);
            binding.txtDesc.setText(troubleR2.trouble3Title);
            createPasswordDescription = troubleR2.trouble3Desc;
        }
    }

    /**
     * Both outcomes of clearing the session end in the same pop back.
     */
    private void onPopBack(Boolean result) throws Throwable {
        navigator.popBackStack();
    }

    private void onPopBackError(Throwable error) throws Throwable {
        navigator.popBackStack();
    }

    /**
     * A reset for the same user as the paired id only pops back. A different user causes an active
     * session to be cleared before popping back, then resets servicing, onboarding, stored login
     * keys, the customer segment and the staff flag, and posts a refresh_login_page event. Both
     * cases end in navigateAfterReset, without waiting for the session clear to complete.
     */
    private void onPasswordReset(NewPasswordInfo newPasswordInfo, String pairedUserId) {
        if (arguments != null) {
            // A clone is stored, so later changes to newPasswordInfo do not reach the arguments.
            arguments.putParcelable("NewPasswordInfo", (NewPasswordInfo) newPasswordInfo.clone());
            arguments.putString("FupPairedUserId", pairedUserId);
        }
        String userId = newPasswordInfo.getUserId();
        KeyboardListener.hideKeyBoard(getActivity());
        if (arguments != null) {
            arguments.putString("FupCreatePasswordDesc", createPasswordDescription);
            arguments.putBoolean("isPreLoginFUIPDone", true);
        }
        if (pairedUserId != null && pairedUserId.equalsIgnoreCase(userId)) {
            navigator.popBackStack();
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
        } else {
            if (sessionStore.hasActiveSession()) {
                sessionStore.clearAll()
                        .subscribe(
                                response -> onPopBack(response),
                                error -> onPopBackError(error));
            } else {
                navigator.popBackStack();
            }

            if (userPreferences.isServicingAvailable() && userPreferences.isServicingActive()) {
                isRetryBlocked = false;
            }
            userPreferences.setServicingFlag(true);
            userPreferences.fetchEventHistory(ServicingEventHistoryRequest.createMoeEventRequest(
                    "CLEARDATA",
                    "SUCCESS",
                    "resetPassword"));
            if (arguments != null) {
                arguments.putBoolean("UserSeenOnboarding", false);
                viewModel.onLoginWithBundle(arguments, getContext());
                viewModel.putLoginExtras(arguments, isRetryBlocked);
            }
            keyValueStore.storeItem("newusercheck", "newusercheck").subscribe();
            keyValueStore.storeItem("isFristTimeNgaLogin", Integer.valueOf(0)).subscribe();
            keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "false");
            viewModel.saveCustomerSegment(null);
            sharedPreferences.edit().putString("staffIndFlag", "N").apply();
            EventBus.getInstance().post(new BusEvent("refresh_login_page", 271));
        }
        if (deviceHelper.isEnabled()) {
            appEventTracker.setEnabled(true);
        }
        navigateAfterReset(newPasswordInfo);
    }

    private void onPasswordResetRequested(NewPasswordInfo newPasswordInfo) {
        // A new paired-user observer is added each time a result arrives, and each emission it
        // receives runs onPasswordReset.
        nextButton.setInProgress(false);
        loader.hideLoading();
        viewModel.clearPendingState();
        viewModel.getPairedUserIdResult()
                .observe(this, pairedUserId -> onPasswordReset(newPasswordInfo, pairedUserId));
    }

    private void onSendCardInfoError(BaseException error) {
        // Stops the progress state that submitNextStep started, then shows at most one error
        // sheet.
        Logger2.debug("sendCardInfo() - Error" + error.getCode());
        nextButton.setInProgress(false);
        loader.hideLoading();
        KeyboardListener.hideKeyBoard(getActivity());

        ErrorInfo errorInfo = createErrorInfo(error);
        if (!isErrorSheetShown) {
            isErrorSheetShown = true;
            showErrorSheet(errorInfo.title, errorInfo.message);
        }
    }

    private void announceNextDisabledState() {
        // Builds one spoken message: the disabled-state text followed by the labels of the invalid
        // fields, separated by the accessibility comma. For example, an invalid card and an
        // invalid CVV give the disabled text, the card label, then the CVV label. CVV and dob are
        // checked only when the CVV field is visible, and PIN only when the PIN field is visible.
        if (viewModel != null && viewModel.contentMap != null
                && viewModel.contentMap.containsKey("Forgotlogin_200")) {
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append(viewModel.contentMap.get("Forgotlogin_200").get("Txt_Next_DisabledState"));

            if (!cardNumberValid) {
                errorMessage.append(getString(R.string.accessibility_comma)).append(viewModel.contentMap.get("Forgotlogin_200").get("Lbl_Cardnumber"));
            }
            if (cvvField.getVisibility() == View.VISIBLE) {
                if (!cvvValid) {
                    errorMessage.append(getString(R.string.accessibility_comma)).append(viewModel.contentMap.get("Forgotlogin_200").get("Lbl_CVV"));
                }
                if (!dobValid) {
                    errorMessage.append(getString(R.string.accessibility_comma)).append(viewModel.contentMap.get("Forgotlogin_200").get("Txt_DOB"));
                }
            }
            if (pinField.getVisibility() == View.VISIBLE && !pinValid) {
                errorMessage.append(getString(R.string.accessibility_comma)).append(viewModel.contentMap.get("Forgotlogin_200").get("Lbl_Pin"));
            }
            nextButton.announceForAccessibility(errorMessage);
        }
    }

    // Retry result handler
    private void onRetryResult(Boolean retry) {
        // A retry refetches for the current prefix, except after the user switched to PIN (mode
        // 2), and clears the fields without hiding them. The number must have at least 10 digits
        // for the substring.
        isRequestPending = retry;
        if (retry) {
            nextButton.setInProgress(false);
            loader.hideLoading();
            requestCardInfo(cardNumber.substring(0, cardNumberLength), false, fieldGroupMode != 2, false);
            clearAndFocusNextField();
        }
    }

    private InputFilter createDigitsFilter() {
        return ForgotPasswordFragment::filterDigitsAndSlash;
    }

    private CitiBottomSheet createTooltipSheet(String title, String description, String buttonText) {
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        // The sheet's secondary button closes it through dismissTooltip, so the subclass hook runs
        // first.
        sheet.createBottomSheet("TOOLTIP", title, description, R.drawable.ic_question_info, "", buttonText);
        sheet.setSecondaryButtonClickListener(v -> dismissTooltip(sheet, v));
        return sheet;
    }

    private void configureNationalIdField() {
        // Only set up when cash PIN is supported. The national ID is numeric, hidden like a
        // password, and submits with the send action.
        nationalIdField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        nationalIdField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        nationalIdField.getEditText().addTextChangedListener(nationalIdWatcher);
        nationalIdField.setValidation(nationalIdValidator);
        nationalIdField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        nationalIdField.getEditText().setOnEditorActionListener(nationalIdEditorActionListener);
        nationalIdField.setOnFocusChangeListener(nationalIdFocusListener);
    }

    protected void resetAllFields(boolean hideFields, boolean requestFocus) {
        // cardDataLoaded is cleared either way. Setting each text to empty also runs the field
        // watchers, which drop the valid flags and update the next button. The card number field
        // itself is not cleared.
        cardDataLoaded = false;
        if (hideFields) {
            binding.inAccountNo.setVisibility(View.GONE);
            binding.inPin.setVisibility(View.GONE);
            binding.inCvv.setVisibility(View.GONE);
            binding.inDob.setVisibility(View.GONE);
            binding.inIcn.setVisibility(View.GONE);
            binding.inExpDate.setVisibility(View.GONE);
            binding.inFieldSwitch.setVisibility(View.GONE);
            binding.inNationalId.setVisibility(View.GONE);
            binding.txtAuthenticate.setVisibility(View.GONE);
            binding.llCvvCashpin.setVisibility(View.GONE);
            binding.creditCardDynamicButton1.setSelected(false);
            binding.creditCardDynamicButton2.setSelected(false);
        }

        // Clear all field inputs
        binding.inAccountNo.getEditText().setText("");
        binding.inPin.getEditText().setText("");
        binding.inCvv.getEditText().setText("");
        binding.inDob.getEditText().setText("");
        binding.inExpDate.getEditText().setText("");
        binding.inIcn.getEditText().setText("");
        binding.inNationalId.getEditText().setText("");

        // Clear focus from all fields
        binding.inAccountNo.getEditText().clearFocus();
        binding.inPin.getEditText().clearFocus();
        binding.inCvv.getEditText().clearFocus();
        binding.inDob.getEditText().clearFocus();
        binding.inExpDate.getEditText().clearFocus();
        binding.inIcn.getEditText().clearFocus();
        binding.inNationalId.getEditText().clearFocus();

        // Hide errors on all fields
        binding.inAccountNo.hideError();
        binding.inPin.hideError();
        binding.inCvv.hideError();
        binding.inDob.hideError();
        binding.inExpDate.hideError();
        binding.inIcn.hideError();
        binding.inNationalId.hideError();

        if (requestFocus) {
            cardNumberField.getEditText().requestFocus();
        }
    }

    @Override
    protected ForgotPasswordViewModel getViewModel() {
        // Called from onCreateView, so viewModel is set before onActivityCreated uses it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel.class);
        return viewModel;
    }

    protected void setupListeners() {
        observeErrorMessages();
        observeTitleContent();
        observeCvvContent();
        cvvField.setRightActionIconOnClickListener(this::onTooltipClicked);
        binding.closeButton.setRightIconOnClickListener(this::onCloseClicked);
        nextButton.setNextButtonClicklistener(this::onNextClicked);
        binding.rootlayout.setOnTouchListener(this::onRootTouched);
        observeCardInfo();
        observeSendCardInfo();
        setupTouchDismiss();

        // The announcement fires only when the next button is disabled and gains accessibility
        // focus, after a 200 ms delay.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // Announce the missing fields when the disabled next button gets accessibility focus
            nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    if (!nextButton.isEnabled()
                            && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        // Delay announcement slightly so it doesn't overlap with the focused view announcement
                        new Handler().postDelayed(() -> announceNextDisabledState(), 200);
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }
    }

    /**
     * Sends every collected value, and hidden fields contribute whatever was last left in them,
     * which resetAllFields and the group switches clear. The progress state stays until the result
     * or the error observer ends it.
     */
    protected void submitNextStep(View view) {
        analyticsTracker.trackStateWithData(null,
                PreLoginQuaviTroHelper.getInstance().getNextClickData() instanceof HashMap
                        ? (HashMap) PreLoginQuaviTroHelper.getInstance().getNextClickData()
                        : new HashMap<>(PreLoginQuaviTroHelper.getInstance().getNextClickData()));
        KeyboardListener.forceCloseKeyboard(view);
        TransmitErrorUtils.logLegacyUriError(appFlowPerfLogger, "NFUIP_FORGOTUID/flow.action", "ForgotPasswordFragment.java",
                "setNextButtonClick");
        viewModel.sendCardInfo2(cardNumber, cvv, expiry, dob, pin, accountNumber, icn, nationalId, fieldGroupKey);
        nextButton.setInProgress(true);
        loader.showTransparentLoading();
    }

    protected void initViews() {
        // The store is initialised before any LiveData is observed. The next button starts
        // invisible and disabled, slides in after 100 ms, and the card field gets focus after 1000
        // ms only when accessibility is off.
        viewModel.initStore();

        loader = (CitiFullScreenLoader) getView().findViewById(R.id.loadingLayout);
        loader.setClickable(true);
        nextButton = binding.nextBtn;
        nextButton.setVisibility(View.INVISIBLE);
        cardNumberField = binding.inCardnumber;
        accountNumberField = binding.inAccountNo;
        pinField = binding.inPin;
        cvvField = binding.inCvv;
        nationalIdField = binding.inNationalId;
        dobField = binding.inDob;
        expiryField = binding.inExpDate;
        icnField = binding.inIcn;
        fieldSwitchView = binding.inFieldSwitch;
        nextButton.setEnabled(false);
        new Handler().postDelayed(this::showNextButton, 100);

        // Only focus card number field when accessibility is off
        if (!mAccessibilityManager.isAccessibilityEnabled()) {
            new Handler().postDelayed(this::focusCardNumber, 1000);
        }

        cardNumberField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberField.getEditText().addTextChangedListener(cardNumberWatcher);
        cardNumberField.setOnFocusChangeListener(cardNumberFocusListener);
        cardNumberField.setValidation(cardNumberValidator);
        cardNumberField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // 19 characters fits 16 digits plus the 3 spaces the mask inserts.
        cardNumberField.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(19)});
        cardNumberField.getEditText().setOnEditorActionListener(alwaysConsumeEditorActionListener);

        accountNumberField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        accountNumberField.getEditText().addTextChangedListener(accountNumberWatcher);
        accountNumberField.setOnFocusChangeListener(accountNumberFocusListener);
        accountNumberField.setValidation(accountNumberValidator);
        accountNumberField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        accountNumberField.getEditText().setOnEditorActionListener(accountEditorActionListener);

        pinField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        pinField.getEditText().addTextChangedListener(pinWatcher);
        pinField.setOnFocusChangeListener(pinFocusListener);
        pinField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        pinField.setValidation(pinValidator);
        pinField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        pinField.getEditText().setOnEditorActionListener(pinEditorActionListener);

        // By default CVV and expiry both move to the dob field; showCvvFields and the IDNUMBER
        // case change this.
        cvvField.getEditText().setNextFocusRightId(dobField.getId());
        cvvField.getEditText().setNextFocusDownId(dobField.getId());
        cvvField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        cvvField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvField.getEditText().addTextChangedListener(cvvWatcher);
        cvvField.setOnFocusChangeListener(cvvFocusListener);
        cvvField.setValidation(cvvValidator);
        cvvField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cvvField.getEditText().setOnEditorActionListener(focusDobEditorActionListener);

        expiryField.getEditText().setNextFocusRightId(dobField.getId());
        expiryField.getEditText().setNextFocusDownId(dobField.getId());
        expiryField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        expiryField.getEditText().addTextChangedListener(expiryWatcher);
        expiryField.setOnFocusChangeListener(expiryFocusListener);
        expiryField.setValidation(expiryValidator);
        expiryField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        expiryField.getEditText().setOnEditorActionListener(focusDobEditorActionListener);

        dobField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dobField.getEditText().addTextChangedListener(dobWatcher);
        dobField.setValidation(dobValidator);
        dobField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        dobField.getEditText().setOnEditorActionListener(dobEditorActionListener);
        dobField.setOnFocusChangeListener(dobFocusListener);

        // The icn field's next focus points to itself.
        icnField.getEditText().setNextFocusRightId(icnField.getId());
        icnField.getEditText().setNextFocusDownId(icnField.getId());
        icnField.getEditText().addTextChangedListener(icnWatcher);
        icnField.setOnFocusChangeListener(icnFocusListener);
        icnField.setValidation(icnValidator);
        icnField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        icnField.getEditText().setOnEditorActionListener(icnEditorActionListener);

        if (viewModel.isCashpinSupported()) {
            configureNationalIdField();
        }

        // This label replaces "Close" on error sheets.
        viewModel.closeLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                secondaryButtonText = s;
            }
        });

        if (flexiAccountSwitch.isEnabled()) {
            binding.txtFlexiAccountHolder.setVisibility(View.VISIBLE);
            binding.txtFlexiAccountHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDarkStatusBar();
                    com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(v);
                    // The sheet opens from onExitAnimationFinished after popping back, not here.
                    pendingHomeNavigation = true;
                    navigator.popBackStack();
                }
            });
        } else {
            binding.txtFlexiAccountHolder.setVisibility(View.GONE);
        }
        viewModel.getContentLiveData().observe(this, this::applyAccessibilityLabels);

        // Margins are zeroed, and the 44 padding values are in pixels.
        ViewGroup.MarginLayoutParams labelParams = (RelativeLayout.LayoutParams) binding.txtNoCard.getLayoutParams();
        labelParams.setMargins(0, 0, 0, 0);
        binding.txtNoCard.setLayoutParams(labelParams);
        binding.txtNoCard.setPadding(44, 44, 44, 44);

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.txtTitle.setClickable(true);
            binding.txtDesc.setClickable(true);

            // Prevent root layout from taking focus directly
            binding.rootlayout.setClickable(false);
            binding.rootlayout.setFocusable(false);

            new Handler().postDelayed(this::focusRootForAccessibility, 200);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        // Arguments and flags must be read before initViews and setupListeners, since those use
        // them, and the analytics call depends on isTroubleLoggingFlow.
        sharedPreferences = context.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        arguments = getArguments();
        if (arguments != null) {
            isTroubleLoggingFlow = arguments.getSerializable("FupPasswordResetState")
                    == LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING;
            isLoadFromLogin = arguments.getBoolean("FupLoadFromLogin");
        }
        viewModel.loadContent();
        viewModel.getRetryState().observe(this, this::onRetryStateChanged);
        initViews();
        setupListeners();
        analyticsTracker.trackLinkWithData("forgotpassword_carddetails",
                sessionManager.getCardDetailsData(isTroubleLoggingFlow));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // getViewModel runs here, so viewModel exists before onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, parent, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        applySoftInputMode();
        super.onDestroyView();
    }

    @Override
    protected void onExitAnimationFinished() {
        // Both flags are checked independently, so both sheets can be requested in one pass; each
        // flag is cleared before its call.
        if (pendingNavigation) {
            pendingNavigation = false;
            navigator.showNricSheetWithFlags(true, false, arguments);
        }
        if (pendingHomeNavigation) {
            pendingHomeNavigation = false;
            navigator.showNricSheet(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applySoftInputMode();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAdded()) {
            setLightStatusBar(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Only the close button sets this flag, so the other exit paths keep the current status
        // bar.
        if (isStatusBarDarkOnExit) {
            setDarkStatusBar();
        }
    }

    public void navigateAfterReset(NewPasswordInfo newPasswordInfo) {
        String transId = newPasswordInfo.getTransId();
        // Both "nfuipUIDPWDReset" and any unmatched id open create-password; only "nfuipOptions"
        // shows the reset sheet.
        switch (transId) {
            case "nfuipUIDPWDReset":
                navigator.openCreatePassword(arguments);
                break;
            case "nfuipOptions":
                navigator.showResetPasswordSheet(arguments);
                break;
            default:
                navigator.openCreatePassword(arguments);
        }
    }

    /**
     * When set, the next finished exit animation opens the sheet with flags (true, false) and the
     * arguments.
     */
    void setPendingNavigation(boolean pendingNavigation) {
        this.pendingNavigation = pendingNavigation;
    }

    // Field group selection (credit card or cash PIN)
    class FieldGroupClickListener implements View.OnClickListener {
        public FieldGroupClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The tag holds the field group set in renderCreditCardButtons. Both buttons are
            // deselected, the group's fields are configured, and then only the clicked one is
            // selected for a known key; an unknown key configures fields but selects nothing.
            ForgotPasswordCardInfo.ForgotUIDPWdFieldList item = (ForgotPasswordCardInfo.ForgotUIDPWdFieldList) view.getTag();
            if (item != null) {
                binding.creditCardDynamicButton1.setSelected(false);
                binding.creditCardDynamicButton2.setSelected(false);
                configureField(item);
                fieldGroupKey = item.getFieldGroupKey();
                // Store field group key in cardInfo for the API call
                if (cardInfo != null) {
                    cardInfo.setmFieldGroupKey(fieldGroupKey);
                }

                switch (item.getFieldGroupKey()) {
                    case "CREDITCARDP":
                        showCvvFields();
                        view.setSelected(true);
                        break;
                    case "PLANWITHCASHPIN":
                        showPinField();
                        view.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
