/*
 * Drives a registration screen where the user picks a user ID, enters a password and repeats it,
 * then submits through a bottom-sheet drawer that can also enrol the user in e-statements. Three
 * text watchers recompute one validity flag per field on every edit, and each of them enables the
 * Next button from all three flags; the field validators later only display error text those
 * watchers stored. View-model LiveData observers, attached in bindViewModelObservers after
 * initView has bound the fields, feed content strings, availability results, length rules and
 * registration results back into the fragment's state. A confirmed registration either relaunches
 * login or, through observeViewModel, logs in silently and routes to upgrade, downgrade,
 * post-login terms, language selection or onboarding setup.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import app.analytics2.AnalyticsTracker;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentUserRegistrationBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel3;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.analytics4.PreLoginQuaviTroHelper;
import auth.api.AuthService;
import app.payment.qr.PaymentUtils;
import features.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;
import app.bridge.StorageSession;
import ixtenex.IxteNexManager;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The generic base binds LoginViewModel3 and the generated binding. Five protected no-op hooks
 * (onFieldsBound, onEnterPressed, setupExtras, onRequestPrepared, onEstatementEnabled) and the
 * protected password-field accessors let a subclass replace fields or add behaviour without
 * touching the validation and navigation flow below.
 */
public class UserRegistrationFragment extends BaseBindingFragment<LoginViewModel3, FragmentUserRegistrationBinding> {

    /**
     * Used only by getViewModel; the named qualifier selects which factory binding is injected, so
     * a binding under that name must exist in the injection graph.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    LoginNavigationControllerImpl navigator;
    /**
     * Its sendCode call in proceedWithPersonalInfo gates the post-login personal-info step and
     * chooses between the fco web flow and the fallback navigation.
     */
    @Inject
    MfaPresenter registrationService;
    @Inject
    ErrorHandler errorHandler;
    /**
     * resetLoginState is called only when the user confirms leaving from the skip sheet, before
     * login is relaunched.
     */
    @Inject
    AuthService sessionManager;
    @Inject
    TextFieldValidationUtils textFieldValidationUtils;
    /**
     * fcoSdkManager and fcoEventTracker are used together by trackFcoSdkDownload, which writes a
     * download-success marker into the session store when engine data is present.
     */
    @Inject
    app.ocr.OcrEngineDataManager fcoSdkManager;
    @Inject
    StorageSession fcoEventTracker;
    /**
     * fcoManager and networkStatus are both FeatureFlags instances; fcoManager gates the fco path
     * in setPendingTarget, onLanguageSelected and proceedWithPersonalInfo, while networkStatus is
     * read only for isFeatureThreeEnabled once registration is confirmed.
     */
    @Inject
    FeatureFlags fcoManager;
    /**
     * Despite its name this is the RulesManager: it supplies the case-insensitive password rule,
     * password length limits, the session interdiction flag, the feature toggle for extra
     * onboarding strings and the segment theme.
     */
    @Inject
    RulesManager featureFlags;
    /**
     * Activated with "TELLETRO" only on the fco branch of onLanguageSelected, and only when it is
     * not already active.
     */
    @Inject
    IxteNexManager telletroManager;
    @Inject
    FeatureFlags networkStatus;
    /**
     * Receives the customer segment and the fresh-install marker written after the silent login in
     * storeLoginResponse.
     */
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * binding is set in onCreateView and viewModel as a side effect of getViewModel, which
     * onCreateView calls; the watchers and observers below dereference both, so none of them may
     * run before onCreateView.
     */
    protected FragmentUserRegistrationBinding binding;
    protected LoginViewModel3 viewModel;
    public String eulaTitle;
    public String eulaCloseLabel;
    /**
     * Card data passed in through newInstance; availability responses overwrite its fek fields so
     * the later registration request carries the newest values. The blur listener,
     * handleAvailabilityFields and the submit button read it directly, so callers are expected to
     * pass a non-null value.
     */
    protected ValidateCardResponse validateCardResponse;
    private CitiFullScreenLoaderDialog progressView;
    /**
     * pendingTarget and flowType are filled by observers that observeViewModel attaches, and
     * onLoginSuccess reads them to choose the upgrade, downgrade or normal route.
     */
    private String pendingTarget;
    private String flowType;
    private UserAvailabilityResponse availabilityResponse;
    protected CitiFloatingLabelEditText userIdField;
    private CitiFloatingLabelEditText passwordField;
    private CitiFloatingLabelEditText confirmPasswordField;
    private String alertTitle;
    private String alertDescription;
    private String alertYesText;
    private String alertNoText;
    private String fallbackErrorTitle;
    /**
     * defaultUserId holds the current user-ID error message, not a default ID: the watcher stores
     * a validator's message here, setUserIdNotAvailableError stores userIdAvailableText, and
     * userIdValidator displays it. Empty means no message.
     */
    private String userIdAvailableText = "";
    private String initialUserId = "";
    private String defaultUserId = "";
    /**
     * Filled from content section Userregistration_210 in applyRegistrationTexts; until content
     * arrives it stays empty, so a mismatch sets empty error text on the confirm field.
     */
    protected String passwordMismatchText = "";
    private boolean isNewUser = false;
    /**
     * Per-field validity recomputed by the three watchers; Next is enabled from their conjunction,
     * the field validators return them, and announceDisabledFields reads them to name the blocking
     * fields.
     */
    protected boolean userIdValid = false, passwordValid = false, confirmPasswordValid = false;
    private String userId = "";
    protected String password = "", confirmPassword = "";
    String title = "";
    String descriptionTitle1 = "";
    String descriptionTitle2 = "";
    String done = "";
    String applaunchTncTitle = "";
    String applaunchTncDescription = "";
    /**
     * Length limits start at these defaults and parseValidationRules overwrites them from
     * availability responses; the password limits are also overwritten from config on each
     * isPasswordLengthValid call when config has a value, so config wins over server rules at
     * check time.
     */
    private int userIdMinLength = 5;
    private int userIdMaxLength = 50;
    private int passwordMinLength = 6;
    private int passwordMaxLength = 14;
    /**
     * Messages returned by the view-model validators; empty means the format check passed, and the
     * field validators push only non-empty text.
     */
    protected String passwordError = "";
    protected String sameAsUserIdError = "";
    protected String confirmPasswordError = "";
    //Estatement
    private String estatementDesc = "";
    /**
     * Texts for the e-statement drawer and the learn-more line, filled by applyRegistrationTexts;
     * estatementDesc and tncLinkText start from local string resources and are replaced when
     * content has Userregistration_210.
     */
    private String tncLinkText = "";
    private String estatementLabel = "";
    private String estatementDesc3 = "";
    private String submitLabel = "";
    private String estatementDesc5 = "";
    private TextView estatementLink;
    /**
     * Set while the cashpin error sheet is showing so further registration errors do not stack
     * sheets; onErrorDialogConfirmed clears it.
     */
    private boolean isErrorShown = false;
    /**
     * Becomes true once a card or availability response lists a field group with e-statement
     * enrolment "Y"; it reveals the enrolment switch in the drawer and stops
     * handleAvailabilityFields from scanning again.
     */
    private boolean hasEstatementOption = false;
    /**
     * Created afresh each time Next is pressed, so it stays null until then; success and error
     * paths dismiss it.
     */
    private CitiBottomSheet estatementSheet;
    /**
     * Opened in bindViewModelObservers and written in storeLoginResponse, which therefore relies
     * on observers having been bound first.
     */
    private SharedPreferences launcherPrefs;
    private String closeLabel;
    private String successMessage;
    private String userIdLabel;
    private String zurichPrompt;
    private String zurichTitle;
    private String zurichDesc;
    private boolean isCreditCard;

    /**
     * Runs on each user-ID edit: strips spaces, checks non-empty, then runs the market-specific
     * check and recomputes the Next state.
     */
    private TextWatcher userIdtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All spaces are removed, not just trimmed, so "ab c d" becomes "abcd".
            userId = editable.toString().replaceAll(" ", "");
            // Writing the cleaned text back re-enters afterTextChanged; the second pass finds no
            // spaces, so this comparison ends the recursion, and moving the selection keeps the
            // cursor at the end after the rewrite.
            if (!editable.toString().equals(userId)) {
                userIdField.getEditText().setText(userId);
                userIdField.getEditText().setSelection(userId.length());
            }
            userIdValid = isValidUserId(userId);
            boolean isAllValid = false;
            if (userIdValid) {
                //EMEA Validation Changes
                String marketType = UIUtils.getMarketType("HK");
                // The market type selects the validator: EMEA checks the ID against the card
                // response, other markets check format only. Either returns a message, and any
                // non-empty message marks the ID invalid even though it passed the non-empty
                // check.
                if (marketType.equals("EMEA")) {
                    defaultUserId = viewModel.validateUserIdWithCard(userId, validateCardResponse);
                } else {
                    defaultUserId = viewModel.validateUserIdFormat(userId);
                }
                if (!TextUtils.isEmpty(defaultUserId)) {
                    userIdValid = false;
                }
            }
            // Every watcher repeats this conjunction, so an edit in any field can enable or
            // disable Next.
            isAllValid = userIdValid && passwordValid && confirmPasswordValid;
            binding.nextBtn.setEnabled(isAllValid);
        }
    };

    /**
     * Validates length, then format, then rejects a password equal to the user ID, and finally
     * re-checks an already filled confirm field against the new value.
     */
    private TextWatcher passwordtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The stored password is trimmed, so " abc123 " becomes "abc123"; the EMEA branch
            // below validates the untrimmed editable text instead.
            password = editable.toString().trim();
            passwordValid = isValidPassword(password);
            boolean isAllValid = false;
            if (passwordValid) {
                //EMEA Validation Changes
                String marketType = UIUtils.getMarketType("HK");
                if (marketType.equals("EMEA")) {
                    passwordError = viewModel.validatePasswordWithCard(editable.toString(), validateCardResponse);
                } else {
                    passwordError = viewModel.validatePasswordFormat(password);
                }
                boolean checkEqualIgnoreCase;
                // A missing config entry means a case-sensitive comparison; when present the rule
                // value is cast to boolean, so the rule must hold a Boolean.
                if (featureFlags.getConfigValue("prelogin", "checkEqualIgnoreCaseEligible") == null) {
                    checkEqualIgnoreCase = false;
                } else {
                    checkEqualIgnoreCase = (boolean) featureFlags.getRuleValue("prelogin", "checkEqualIgnoreCaseEligible");
                }
                if (TextUtils.isEmpty(passwordError)) {
                    // With the flag on, user ID "Alice01" and password "alice01" are rejected;
                    // with it off only an exact "Alice01" is. The early return disables Next while
                    // passwordError stays empty, so passwordValidator falls back to
                    // sameAsUserIdError.
                    if (checkEqualIgnoreCase) {
                        if (password.equalsIgnoreCase(userId)) {
                            passwordValid = false;
                            isAllValid = userIdValid && passwordValid && confirmPasswordValid;
                            binding.nextBtn.setEnabled(isAllValid);
                            return;
                        }
                    } else if (TextUtils.equals(userId, password)) {
                        passwordValid = false;
                        isAllValid = userIdValid && passwordValid && confirmPasswordValid;
                        binding.nextBtn.setEnabled(isAllValid);
                        return;
                    }
                    // A confirm value that no longer matches is marked invalid with the mismatch
                    // message at once. This branch only clears confirmPasswordValid; it becomes
                    // true again only when the confirm watcher runs.
                    if (!TextUtils.isEmpty(confirmPassword) && !confirmPassword.equals(password)) {
                        getConfirmPasswordField().setFlErrorText(passwordMismatchText);
                        confirmPasswordValid = false;
                    }
                } else {
                    passwordValid = false;
                }
            }
            isAllValid = userIdValid && passwordValid && confirmPasswordValid;
            binding.nextBtn.setEnabled(isAllValid);
        }
    };
    /**
     * Mirrors the password checks for the repeated value, then compares it with the current
     * password.
     */
    private TextWatcher confirmPasswordtextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            confirmPassword = editable.toString().trim();
            confirmPasswordValid = isValidPassword(confirmPassword);
            boolean isAllValid = false;
            if (confirmPasswordValid) {
                //EMEA Validation Changes
                String marketType = UIUtils.getMarketType("HK");
                if (marketType.equals("EMEA")) {
                    confirmPasswordError = viewModel.validatePasswordWithCard(editable.toString(), validateCardResponse);
                } else {
                    confirmPasswordError = viewModel.validatePasswordFormat(confirmPassword);
                }
                // A format error takes priority and is shown later by confirmValidator; only when
                // the format passes is the mismatch checked, and that message goes onto the field
                // immediately. An empty password skips the comparison.
                if (!TextUtils.isEmpty(confirmPasswordError)) {
                    confirmPasswordValid = false;
                } else if (!TextUtils.isEmpty(password) && !confirmPassword.equals(password)) {
                    getConfirmPasswordField().setFlErrorText(passwordMismatchText);
                    confirmPasswordValid = false;
                }
            }
            isAllValid = userIdValid && passwordValid && confirmPasswordValid;
            binding.nextBtn.setEnabled(isAllValid);
        }
    };
    /**
     * Because setText fires passwordtextWatcher, clearing the lone space also recomputes
     * passwordValid and the Next state.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // clear a value that is only a single space
                if (getPasswordField().getEditText() != null) {
                    String passwordValue = getPasswordField().getEditText().getText().toString();
                    if (passwordValue.length() == 1 && passwordValue.charAt(0) == ' ') {
                        getPasswordField().getEditText().setText("");
                    }
                }
            }
        }
    };
    /**
     * Same blur rule as focusChangeListener, applied to the confirm field and its watcher.
     */
    private View.OnFocusChangeListener focusConfirmChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // clear a value that is only a single space
                if (getConfirmPasswordField().getEditText() != null) {
                    String confirmPasswordValue = getConfirmPasswordField().getEditText().getText().toString();
                    if (confirmPasswordValue.length() == 1 && confirmPasswordValue.charAt(0) == ' ') {
                        getConfirmPasswordField().getEditText().setText("");
                    }
                }
            }
        }
    };
    /**
     * Delegates to onEditorAction, which acts only on the Done action set for the confirm field.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);
    /**
     * The validators recompute nothing: each returns the flag its watcher set and, when false,
     * pushes the stored message onto the field. A false userIdValid with an empty defaultUserId,
     * as for an empty ID, returns false without text.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator userIdValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!userIdValid && !TextUtils.isEmpty(defaultUserId)) {
                userIdField.setFlErrorText(defaultUserId);
            }
            return userIdValid;
        }
    };
    /**
     * passwordError takes precedence; sameAsUserIdError is shown when the format check passed but
     * the field is still invalid.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator passwordValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!passwordValid) {
                if (!TextUtils.isEmpty(passwordError)) {
                    getPasswordField().setFlErrorText(passwordError);
                } else if (!TextUtils.isEmpty(sameAsUserIdError)) {
                    getPasswordField().setFlErrorText(sameAsUserIdError);
                }
            }
            return passwordValid;
        }
    };
    CitiFloatingLabelEditText.CitiEditTextValidator confirmValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!confirmPasswordValid && !TextUtils.isEmpty(confirmPasswordError)) {
                getConfirmPasswordField().setFlErrorText(confirmPasswordError);
            }
            return confirmPasswordValid;
        }
    };

    /**
     * Both argument keys are read back in initView; the card response travels through
     * putSerializable, so ValidateCardResponse must implement Serializable.
     */
    public static UserRegistrationFragment newInstance(boolean isNewUser, ValidateCardResponse validateCardResponse) {
        UserRegistrationFragment loginFragment = new UserRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("newuser", isNewUser);
        bundle.putSerializable("gmob_reg_checkAvailability", validateCardResponse);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    /**
     * initView must run first because bindViewModelObservers attaches listeners to userIdField and
     * reads the password fields that initView assigns.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindViewModelObservers();
    }

    /**
     * getViewModel is called before skipLabel is observed because that call is what assigns the
     * viewModel field.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_user_registration, container, false);
        binding.setViewModel(getViewModel());

        // Observed with the fragment as lifecycle owner; each emitted label replaces the header's
        // right action text.
        viewModel.skipLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String newNickName) {
                binding.skip.setHeaderRightActionText(newNickName);
            }
        });

        return binding.getRoot();
    }

    /**
     * Called at the end of initView after every listener and validator is attached.
     */
    protected void onFieldsBound() {
    }

    /**
     * Called when Done is pressed on the confirm field, after its keyboard closes.
     */
    protected void onEnterPressed() {
    }

    /**
     * Watchers, focus listeners and validators reach the password fields only through these
     * accessors, so a subclass that swaps a field with the setter in setupExtras gets the
     * listeners attached to its own field.
     */
    protected CitiFloatingLabelEditText getConfirmPasswordField() {
        return confirmPasswordField;
    }

    protected void setConfirmPasswordField(CitiFloatingLabelEditText fld) {
        this.confirmPasswordField = fld;
    }

    protected CitiFloatingLabelEditText getPasswordField() {
        return passwordField;
    }

    protected void setPasswordField(CitiFloatingLabelEditText passwordField) {
        this.passwordField = passwordField;
    }

    /**
     * Entry and exit apply the same setup: a translucent status bar with dark icons, tinted from
     * the theme attribute white_0_color.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.white_0_color));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.white_0_color));
    }

    /**
     * Registers UI listeners and view-model observers in one pass; it also records the page
     * navigation and opens the launcher preferences that storeLoginResponse later writes to.
     */
    protected void bindViewModelObservers() {
        analyticsTracker.postPageNavigation("createuserid", null);
        launcherPrefs = getContext().getSharedPreferences("citiLaunch", 0);
        // Leaving the user-ID field with a locally valid ID sends an availability check carrying
        // the card's fek fields, unless cashpin is supported. Results return through the
        // availability success, error and error-response observers.
        userIdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && userIdValid) {
                    UserAvailabilityRequest userAvailabilityRequest = new UserAvailabilityRequest();
                    userAvailabilityRequest.setUserId(userId);
                    userAvailabilityRequest.setFekName(validateCardResponse.getFekName());
                    userAvailabilityRequest.setFek(validateCardResponse.getFek());
                    userAvailabilityRequest.setEiName(validateCardResponse.getEiName());
                    if (!viewModel.isCashpinSupported()) {
                        viewModel.checkUserAvailability(userAvailabilityRequest);
                    }
                }
            }
        });
        binding.nextBtn.setNextButtonOnClickListener(view -> onNextClicked(view));
        // With accessibility enabled, accessibility focus on the disabled Next button schedules
        // announceDisabledFields after 200 ms, so the reader hears which fields block it.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.nextBtn.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                private void retry() {
                    announceDisabledFields();
                }

                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    if (!binding.nextBtn.isEnabled() && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        new Handler().postDelayed(this::retry, 200);
                    }
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }

        // A transID of "regUserAvailability" means the ID is free: focus moves to the password
        // field and the card response takes the returned fek values. Any other transID marks the
        // ID unavailable. Rules are parsed in both cases.
        viewModel.getAvailabilitySuccess().observe(this, userAvailabilityResponse -> {
            if (userAvailabilityResponse != null) {
                availabilityResponse = userAvailabilityResponse;
                if (!userAvailabilityResponse.getTransID().equalsIgnoreCase("regUserAvailability")) {
                    setUserIdNotAvailableError();
                }
                if (availabilityResponse.getTransID().equalsIgnoreCase("regUserAvailability")) {
                    getPasswordField().requestFocus();
                    if (validateCardResponse != null) {
                        validateCardResponse.setFek(availabilityResponse.getFek());
                        validateCardResponse.setEiName(availabilityResponse.getEiName());
                        validateCardResponse.setFekName(availabilityResponse.getFekName());
                    }
                }
                parseValidationRules(userAvailabilityResponse);
            }
        });
        viewModel.getValidationError().observe(this, error -> showErrorDialog(error));
        // Each availability error marks the ID unavailable; the soft-lock code also goes to the
        // navigator's error display. A null error only marks it unavailable.
        viewModel.getAvailabilityError().observe(this, new Observer<BaseException>() {
            @Override
            public void onChanged(@Nullable final BaseException error) {
                setUserIdNotAvailableError();
                if (error != null && (error.getCode().equalsIgnoreCase("UREG_ACCT_SOFTLOCKED"))) {
                    navigator.showError(error, null);
                }
            }
        });
        // Rules are parsed even from error responses. A soft-lock code is wrapped in a
        // ModuleException with dialog display type before being shown.
        viewModel.getAvailabilityErrorResponse().observe(this, userAvailabilityResponse -> {
            parseValidationRules(userAvailabilityResponse);
            if (userAvailabilityResponse != null && userAvailabilityResponse.getErrorCode().equalsIgnoreCase("UREG_ACCT_SOFTLOCKED")) {
                BaseException baseException = new ModuleException(userAvailabilityResponse.getErrorCode(), "Error", userAvailabilityResponse.getErrorMsg());
                baseException.setDisplayType(Error.DisplayType.DIALOG);
                navigator.showError(baseException, null);
            }
        });
        // Content arrival drives applyTexts, which loads every label, alert string and
        // accessibility description used on this screen.
        viewModel.getContentState().observe(this, userLoginResponse -> {
            applyTexts(userLoginResponse);
        });
        viewModel.helpContentLoaded.observe(this, response -> loadEulaTexts(response));
        // Registration results and errors arrive on separate streams; the page title is kept as
        // the fallback title for error sheets built without an exception.
        viewModel.getRegistrationSuccess().observe(this, response -> {
            handleRegistrationResponse(response);
        });
        viewModel.getPageTitle().observe(this, pageTitle -> setFallbackErrorTitle(pageTitle));
        viewModel.getRegistrationError().observe(this, error -> {
            showRegistrationError(error);
        });
        binding.skip.setRightTextOnClickListener(v -> onSkipClicked(v));
        // Availability state updates the card's fek and, while no e-statement option is known,
        // scans field groups and parses rules.
        viewModel.getAvailabilityState().observe(this, userAviResponse -> handleAvailabilityFields(userAviResponse));
        // When the keyboard hides while the confirm field has focus, the keyboard is force-closed
        // through the password field view.
        com.renvetro.mobile.framework.ui.utils.KeyboardListener.addKeyboardToggleListener(getActivity(),
                new com.renvetro.mobile.framework.ui.utils.KeyboardListener.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (!isVisible) {
                    if (getConfirmPasswordField().hasFocus()) {
                        KeyboardListener.forceCloseKeyboard(getPasswordField());
                    }
                }
            }
        });
        // A validation message from the view model replaces the stored userId, with spaces
        // removed, without touching the text field.
        viewModel.getValidationMessage().observe(this, s -> setUserId(s));
    }

    protected void onRequestPrepared(UserAvailabilityRequest request) {
    }

    @Override
    protected LoginViewModel3 getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel3.class);
        return viewModel;
    }

    /**
     * Closes the keyboard first, then asks the user to confirm leaving through the leave-now
     * sheet.
     */
    private void onSkipClicked(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        showLeaveNowSheet();
    }

    private void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    /**
     * The secondary button only dismisses; the primary button resets login state and launches
     * login with the terms-agreed flag. With cashpin support the launch waits for the paired user
     * ID, and the observer is attached before the fetch starts.
     */
    private void showLeaveNowSheet() {
        analyticsTracker.postPageNavigation("leavenow", null);
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
        citiBottomSheet.createBottomSheet("ERROR", alertTitle, alertDescription, 2131231983, alertYesText,
                alertNoText);
        citiBottomSheet.setSecondaryButtonClickListener(v1 -> {
            analyticsTracker.postState("Leave Now", PreLoginQuaviTroHelper
                    .getInstance().buildLeaveNowEvent(alertNoText));
            citiBottomSheet.dismiss();
        });
        citiBottomSheet.setPrimaryButtonClickListener(v2 -> {
            analyticsTracker.postState("Leave Now", PreLoginQuaviTroHelper
                    .getInstance().buildLeaveNowEvent(alertYesText));
            citiBottomSheet.dismiss();
            sessionManager.resetLoginState();
            Bundle args = new Bundle();
            args.putBoolean("PreLoginTermsAgreed", true);
            if (viewModel.isCashpinSupported()) {
                viewModel.getPairedUserIdLive().observe(this, s -> openLoginWithBundle(args, s));
                viewModel.fetchPairedUserId();
            } else {
                navigator.launchLogin(args);
            }
        });
        citiBottomSheet.show();
    }

    /**
     * An empty paired ID launches login with the given arguments only; a non-empty one adds the ID
     * and, when hosted by LoginActivity, whether biometrics are available for it. The passed
     * bundle is modified in place.
     */
    private void openLoginWithBundle(Bundle bundle, String pairedUserId) {
        if (!TextUtils.isEmpty(pairedUserId)) {
            bundle.putString("UserIdPaired", pairedUserId);
            if (getActivity() instanceof LoginActivity) {
                bundle.putBoolean("BioMetricsAvailable", ((LoginActivity) getActivity()).isBiometricsAvailable(pairedUserId));
            }
        }
        navigator.launchLogin(bundle);
    }

    /**
     * A non-null application ID starts the fco flow as a side effect of being stored; null just
     * clears the target.
     */
    private void setPendingTarget(String applicationId) {
        this.pendingTarget = applicationId;
        if (fcoManager != null && applicationId != null) {
            fcoManager.startFcoFlow();
        }
    }

    /**
     * On the fco path with fco enabled, the TELLETRO session is activated if inactive, then the
     * interdiction flag chooses between the personal-info step and enabling swipe. Otherwise fco
     * is switched off, download status recorded, the session-data observer attached and the
     * personal-info step started; a null language gives an empty locale ID.
     */
    private void onLanguageSelected(boolean isSegmentUp, LanguageSelection.SupportedLanguages languageSelection) {
        if (viewModel.isFcoFlow() && fcoManager.isFcoEnabled()) {
            if (!telletroManager.isActive()) {
                telletroManager.activate("TELLETRO");
            }
            if (featureFlags.getBooleanConfig("FCORegistrationFlow", "isSessionMFAInterdictable")) {
                proceedWithPersonalInfo(isSegmentUp, languageSelection != null ? languageSelection.getCountrySpecificLocaleId() : "");
            } else {
                navigator.setSwipeEnabled(isSegmentUp);
            }
        } else {
            viewModel.setFcoFlow(false);
            trackFcoSdkDownload();
            observeTelletroStatus(isSegmentUp);
            proceedWithPersonalInfo(isSegmentUp, languageSelection != null ? languageSelection.getCountrySpecificLocaleId() : "");
        }
    }

    /**
     * sendCode takes a success action and two fallback callbacks. Success either enables swipe on
     * the fco path or opens the fco web flow with the application ID and locale; both fallbacks go
     * straight to navigateAfterLogin.
     */
    private void proceedWithPersonalInfo(boolean isSegmentUp, String localeId) {
        registrationService.sendCode("personalInfo",
                () -> {
                    if (viewModel.isFcoFlow() && fcoManager.isFcoEnabled()) {
                        navigator.setSwipeEnabled(isSegmentUp);
                    } else {
                        navigator.openFcoCordova(viewModel.getApplicationId(), localeId, Constants.Defaults.fcoSource);
                    }
                },
                throwable -> {
                    navigateAfterLogin(isSegmentUp);
                },
                () -> navigateAfterLogin(isSegmentUp));
    }

    /**
     * The legacy flow only toggles swipe. Otherwise the registration screen is popped and
     * onboarding setup opens with the registered ID, card-holder flag and Userregistration_700
     * strings; the three extra prompt strings and the credit-card flag are added only when the
     * card-activation entry feature is enabled.
     */
    private void navigateAfterLogin(boolean isCardHolder) {
        if (viewModel.isLegacyLoginFlow()) {
            navigator.setSwipeEnabled(isCardHolder);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("UserIdPaired", userId);
            bundle.putBoolean("IsCardHolder", isCardHolder);
            bundle.putString("LoginDrawerScreenFlow", "UserRegisteration");
            bundle.putString("close", closeLabel);
            bundle.putString("success", successMessage);
            bundle.putString("userIDLabel", userIdLabel);
            if (featureFlags.isFeatureEnabled("isPreloginCardActivationZurichEntryEnabled")) {
                bundle.putString("zurichPrompt", zurichPrompt);
                bundle.putString("zurichTitle", zurichTitle);
                bundle.putString("zurichDesc", zurichDesc);
                bundle.putBoolean("isCreditCard", isCreditCard);
            }
            navigator.popBackStack();
            navigator.openOnboardSetup(bundle);
        }
    }

    /**
     * The status value is cast to String. Linking out needs status "TELLETRO" and a non-empty
     * eventType; anything else continues to onboarding.
     */
    private void observeTelletroStatus(boolean isSegmentUp) {
        // Each non-null emission records the download status before the route is chosen; a null
        // map is ignored.
        viewModel.getSessionData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> loginDrawerContentFlags) {
                if (loginDrawerContentFlags != null) {
                    String status = (String) loginDrawerContentFlags.get("status");
                    String eventType = (String) loginDrawerContentFlags.get("eventType");
                    trackFcoSdkDownload();
                    if (status.equalsIgnoreCase("TELLETRO") && !TextUtils.isEmpty(eventType)) {
                        navigator.openTelleTro(eventType);
                    } else {
                        navigateAfterLogin(isSegmentUp);
                    }
                }
            }
        });
    }

    /**
     * Runs after a confirmed registration: the typed ID is stored, a login is started with empty
     * user and password arguments, and observers for the pending application, segment flow,
     * success, error and raw response are attached.
     */
    private void observeViewModel() {
        viewModel.storeTempName(userId);
        viewModel.login("", "");
        viewModel.getPendingApplicationId().observe(this, s -> setPendingTarget(s));
        viewModel.getSegmentUpgradeState().observe(this, s -> setFlowType(s));
        viewModel.getLoginSuccessState().observe(this, isCardOnlyCustomer -> onLoginSuccess(isCardOnlyCustomer));
        viewModel.getLoginError().observe(this, error -> onLoginError(error));
        viewModel.getLoginResponse().observe(this, response -> {
            storeLoginResponse(response);
        });
    }

    /**
     * isSegmentUp is true only for IS_CARDONLY_CUSTOMER, and the view model's paired ID is
     * preferred over the typed one. UPGRADE and DOWNGRADE flows pop this screen and hand
     * pendingTarget on; otherwise onboarding state is reset and the transID chooses post-login
     * terms, language selection for fco, or onboarding.
     */
    private void onLoginSuccess(LoginActivity.LoginSuccessState isCardOnlyCustomer) {
        estatementSheet.dismiss();
        String pairUserId = (!TextUtils.isEmpty(viewModel.getPairedUserId())) ? viewModel.getPairedUserId() : userId;
        if (viewModel.isCashpinSupported()) {
            viewModel.storePairedUserIdAndCheck(pairUserId, getContext(), false, false);
        }
        boolean isSegmentUp = (isCardOnlyCustomer == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
        if (flowType != null && flowType.equals("UPGRADE")) {
            navigator.popBackStack();
            navigator.noOpEvent(pendingTarget, isSegmentUp);
        } else if (flowType != null && flowType.equals("DOWNGRADE")) {
            navigator.popBackStack();
            navigator.noOpStatus(pendingTarget, isSegmentUp);
        } else {
            viewModel.storeOnboardingLoaded(0);
            viewModel.updatePendingEnrolments(getContext(), false);
            // TransID "termsAndConditions" routes through the paired-ID fetch to post-login terms,
            // with onboarding marked as already seen.
            if (viewModel.getTransId().equalsIgnoreCase("termsAndConditions")) {
                awaitLoginAndOnboard(isSegmentUp);
            } else if (viewModel.isFcoFlow()) {
                viewModel.getSelectedLanguage().observe(this, languageSelection ->
                        onLanguageSelected(isSegmentUp, languageSelection));
                viewModel.fetchLanguageSelection();
            } else {
                navigateAfterLogin(isSegmentUp);
            }
        }
    }

    private void onLoginError(BaseException error) {
        navigator.showError(error, null);
    }

    /**
     * The staff flag goes to preferences, and the segment, when present, is stored and applied as
     * the activity theme; the fresh-install marker is set to "N" in every case.
     */
    private void storeLoginResponse(LoginResponse response) {
        launcherPrefs.edit().putString("staffIndFlag", response.getStaffIndFlag()).apply();
        if (response.getCustomerSegment() != null) {
            keyValueStore.storeItem("CustomerSegmentOdysseySplash", response.getCustomerSegment());
            UIUtils.setThemeForSegment(getActivity(), response.getCustomerSegment(), featureFlags);
        }
        keyValueStore.storeItem("isFreshInstallForStaff", "N");
    }

    /**
     * The paired ID arrives through LiveData; each emission opens post-login terms with that ID.
     */
    private void awaitLoginAndOnboard(boolean isSegmentUp) {
        viewModel.fetchPairedUserId();
        viewModel.getPairedUserIdLive().observe(this, s -> {
            navigateToOnboarding(isSegmentUp, s);
        });
    }

    private void navigateToOnboarding(boolean isSegmentUp, String s) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsCardHolder", isSegmentUp);
        bundle.putString("UserIdPaired", s);
        bundle.putBoolean("UserSeenOnboarding", true);
        navigator.openPostLoginTerms(bundle);
    }

    /**
     * Only IME_ACTION_DONE is consumed: it closes the keyboard and calls onEnterPressed. Other
     * actions return false so the default handling runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardListener.forceCloseKeyboard(getConfirmPasswordField());
            onEnterPressed();
            return true;
        }
        return false;
    }

    /**
     * A null response is ignored. Success needs status "success" and error code "0000"; it
     * dismisses the drawer, stores the paired ID and may stop at the success screen. Otherwise,
     * failed statuses included, transID "regConfirm" continues: with feature three the drawer
     * closes and login opens after 1000 ms, else a silent login starts through observeViewModel.
     */
    private void handleRegistrationResponse(UserRegistrationResponse userRegistrationResponse) {
        if (userRegistrationResponse == null) return;
        if (userRegistrationResponse.getStatus().equals("success")
                && userRegistrationResponse.getErrorCode().equals("0000")) {
            if (estatementSheet != null) estatementSheet.dismiss();
            viewModel.storePairedUserId(userId);
            if (viewModel.isCashpinSupported()) {
                viewModel.storePairedUserIdAndCheck(userId, getContext(), false, false);
            }
            if (viewModel.isNeedShowSuccessScreenAfterRegistration()) {
                navigator.openUserRegisterSuccess();
                return;
            }
        }

        if (userRegistrationResponse.getTransID().equalsIgnoreCase("regConfirm")) {
            if (networkStatus.isFeatureThreeEnabled()) {
                estatementSheet.dismiss();
                new Handler().postDelayed(this::proceedAfterTerms, 1000);
            } else {
                observeViewModel();
            }
        }
    }

    /**
     * Pops registration and relaunches login with terms agreed and the new ID passed as the paired
     * ID.
     */
    private void proceedAfterTerms() {
        Bundle args = new Bundle();
        args.putBoolean("PreLoginTermsAgreed", true);
        args.putString("UserIdPaired", userId);
        navigator.popBackStack();
        navigator.launchLogin(args);
    }

    private void setFallbackErrorTitle(String pageTitle) {
        this.fallbackErrorTitle = pageTitle;
    }

    /**
     * With cashpin support the error becomes a local sheet built by buildErrorContent and shown at
     * most once until confirmed; otherwise the navigator shows it. The drawer is dismissed in both
     * branches.
     */
    private void showRegistrationError(BaseException error) {
        if (viewModel.isCashpinSupported()) {
            ErrorContent errorContent = buildErrorContent(error);
            if (estatementSheet != null) estatementSheet.dismiss();
            if (!isErrorShown) {
                isErrorShown = true;
                showErrorSheet(errorContent.title, errorContent.message, errorContent.buttonText);
            }
        } else {
            if (estatementSheet != null) estatementSheet.dismiss();
            navigator.showError(error, null);
        }
    }

    /**
     * Reads arguments, binds fields, attaches watchers, validators and focus listeners, decides
     * the e-statement option and header, sends the first availability request, then sets touch and
     * accessibility behaviour. Next starts disabled because all three flags start false.
     */
    private void initView() {
        if (getArguments() != null) {
            isNewUser = getArguments().getBoolean("newuser", false);
            validateCardResponse = (ValidateCardResponse) getArguments().getSerializable("gmob_reg_checkAvailability");
        }
        userIdField = binding.userId;
        // The assignment inside the argument sets the private field and the setter stores the same
        // view again, so field and accessor agree.
        setPasswordField(passwordField = binding.password);
        setConfirmPasswordField(confirmPasswordField = binding.confirmPassword);

        binding.nextBtn.setEnabled(false);
        progressView = new CitiFullScreenLoaderDialog(getContext());
        defaultUserId = initialUserId;
        userIdField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        userIdField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        userIdField.getEditText().addTextChangedListener(userIdtextWatcher);
        userIdField.setValidation(userIdValidator);

        // Focus is requested after a 300 ms delay rather than immediately.
        new Handler().postDelayed(() -> userIdField.requestFocus(), 300);
        // setupExtras runs before listeners attach to the password fields, so a subclass can swap
        // fields with the setters here and have the watchers bound to the replacements.
        setupExtras();
        if (getPasswordField().getEditText() != null) {
            getPasswordField().getEditText().setTransformationMethod(new PasswordTransformationMethod());
            getPasswordField().getEditText().addTextChangedListener(passwordtextWatcher);
            getPasswordField().setValidation(passwordValidator);
        }
        getPasswordField().setOnFocusChangeListener(focusChangeListener);
        if (getConfirmPasswordField().getEditText() != null) {
            getConfirmPasswordField().getEditText().setTransformationMethod(new PasswordTransformationMethod());
            getConfirmPasswordField().getEditText().addTextChangedListener(confirmPasswordtextWatcher);
            getConfirmPasswordField().setValidation(confirmValidator);
        }
        getConfirmPasswordField().setOnFocusChangeListener(focusConfirmChangeListener);
        if (getConfirmPasswordField().getEditText() != null) {
            getConfirmPasswordField().getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            getConfirmPasswordField().getEditText().setOnEditorActionListener(editorActionListener);
        }

        onFieldsBound();
        // The first field group whose e-statement enrolment is "Y", in any case, enables the
        // option; a null or empty value counts as not supported.
        if (validateCardResponse != null && validateCardResponse.getRegUserFields() != null && validateCardResponse.getRegUserFields().size() > 0) {
            for (RegUserFields userFields : validateCardResponse.getRegUserFields()) {
                String enrollStatementSupport = !TextUtils.isEmpty(userFields.geteStatementEnrollSupported()) ? userFields.geteStatementEnrollSupported() : "";
                if (enrollStatementSupport.equalsIgnoreCase("Y")) {
                    hasEstatementOption = true;
                    break;
                }
            }
        }
        // With cashpin support the header carrying the skip action is shown in place of the plain
        // view.
        if (viewModel.isCashpinSupported()) {
            binding.skip.setVisibility(View.VISIBLE);
            binding.view.setVisibility(View.GONE);
        } else {
            binding.skip.setVisibility(View.GONE);
            binding.view.setVisibility(View.VISIBLE);
        }
        KeyboardListener.toggleKeyboardVisibility(userIdField.getContext());
        sendAvailabilityRequest();

        // A tap released under 1000 ms and less than 15 dp from the press closes the keyboard and
        // returns false; every other event returns true. At density 2.0, a 20 px move is 10 dp and
        // still counts as a tap.
        binding.scrollViewLl.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long duration = System.currentTimeMillis() - downTime;
                        float distance = distanceDp(downX, downY, event.getX(), event.getY());
                        if (duration < 1000 && distanceDp(downX, downY, event.getX(), event.getY()) < 15) { // 15dp threshold
                            KeyboardListener.forceCloseKeyboard(v);
                            return false;
                        }
                        break;
                    }
                }
                return true;
            }

            // Straight-line distance in pixels, divided by display density to give dp.
            private float distanceDp(float startX, float startY, float endX, float endY) {
                float dx = startX - endX;
                float dy = startY - endY;
                return toDp((float) Math.sqrt(dx * dx + dy * dy));
            }

            private float toDp(float px) {
                return px / getResources().getDisplayMetrics().density;
            }
        });
        // With accessibility on, the root view is made non-focusable, selected views clickable,
        // and after 200 ms accessibility focus moves to the user-ID field's root layout.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (getView() != null) {
                getView().setClickable(false);
                getView().setFocusable(false);
            }
            binding.pswdDesc.setClickable(true);
            binding.scrollViewLl.setClickable(false);
            binding.header.setClickable(true);
            new Handler().postDelayed(() -> {
                focusRootLayout();
            }, 200);
        }
    }

    private void focusRootLayout() {
        userIdField.getRootLayout().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    protected void setupExtras() {
    }

    /**
     * Without a card response nothing is sent; otherwise the same request as the blur check goes
     * through the update variant, skipped with cashpin support.
     */
    private void sendAvailabilityRequest() {
        if (validateCardResponse == null) return;

        UserAvailabilityRequest userAvailabilityRequest = new UserAvailabilityRequest();
        userAvailabilityRequest.setUserId(userId);
        userAvailabilityRequest.setFekName(validateCardResponse.getFekName());
        userAvailabilityRequest.setFek(validateCardResponse.getFek());
        userAvailabilityRequest.setEiName(validateCardResponse.getEiName());
        if (!viewModel.isCashpinSupported()) {
            viewModel.checkUserAvailabilityUpdate(userAvailabilityRequest);
        }
    }

    /**
     * Learn-more and registration texts load first so their fields are set before the
     * accessibility descriptions and the e-statement hook; the descriptions apply only with
     * accessibility on and Userregistration_210 present.
     */
    private void applyTexts(ObservableMap<String, ObservableMap<String, String>> customerSegment) {
        applyLearnMoreTexts(customerSegment);
        applyRegistrationTexts(customerSegment);
        if (mAccessibilityManager.isAccessibilityEnabled() && customerSegment != null && customerSegment.containsKey("Userregistration_210")) {
            Map<String, String> configs = customerSegment.get("Userregistration_210");
            binding.userId.setEditTextParentContentDesc(configs.get("Txt_SensitiveField1Placeholder"));
            getPasswordField().setEditTextParentContentDesc(configs.get("Txt_SensitiveField2Placeholder"));
            getConfirmPasswordField().setEditTextParentContentDesc(configs.get("Txt_ConfirmSensitiveField2Placeholder"));
            binding.nextBtn.setNextButtonDescription(configs.get("Txt_Next"));
        }
        if (viewModel.isCfcaKeyboardEnabled()) {
            onEstatementEnabled();
        }
    }

    protected void onEstatementEnabled() {
    }

    /**
     * Null content leaves the existing texts; each section is read only when its key is present.
     */
    private void applyLearnMoreTexts(ObservableMap<String, ObservableMap<String, String>> customerSegment) {
        if (customerSegment == null) return;

        if (customerSegment.containsKey("LearnMore_100")) {
            done = customerSegment.get("LearnMore_100").get("Lbl_LearnMore_100_Done");
            title = customerSegment.get("LearnMore_100").get("Txt_LearnMore_100_Title");
            descriptionTitle1 = customerSegment.get("LearnMore_100").get("Txt_LearnMore_100_Desc1");
            descriptionTitle2 = customerSegment.get("LearnMore_100").get("Txt_LearnMore_100_Desc2");
        }
        if (customerSegment.containsKey("ApplaunchTNC_100")) {
            applaunchTncTitle = customerSegment.get("ApplaunchTNC_100").get("Txt_ApplaunchTNC_100_Title");
            applaunchTncDescription = customerSegment.get("ApplaunchTNC_100").get("Txt_ApplaunchTNC_100_Desc");
        }
    }

    /**
     * Local resources seed the e-statement description, link text and learn-more strings;
     * Userregistration_210 replaces them and supplies the alert texts with local fallbacks, and
     * Userregistration_700 supplies onboarding strings. The learn-more line is then rebuilt as
     * plain text plus a bold clickable link.
     */
    private void applyRegistrationTexts(ObservableMap<String, ObservableMap<String, String>> customerSegment) {
        if (customerSegment == null) return;
        estatementDesc = getResources().getString(R.string.register_email_desc_4);
        tncLinkText = getResources().getString(R.string.register_email_desc_4_tnc);
        String estatementDesc1 = getResources().getString(R.string.register_email_desc);
        String link = getResources().getString(R.string.signon_learn1);
        if (customerSegment.containsKey("Userregistration_210")) {
            estatementDesc = customerSegment.get("Userregistration_210").get("Txt_Userregistration_210_Desc4");
            tncLinkText = customerSegment.get("Userregistration_210").get("Lbl_Userregistration_210_TNC");
            estatementDesc1 = customerSegment.get("Userregistration_210").get("Txt_Userregistration_210_Desc1");
            link = customerSegment.get("Userregistration_210").get("Txt_Signon_learnmore");
            estatementLabel = customerSegment.get("Userregistration_210").get("Txt_Userregistration_210_estatement");
            estatementDesc3 = customerSegment.get("Userregistration_210").get("Txt_Userregistration_210_Desc3");
            estatementDesc5 = customerSegment.get("Userregistration_210").get("Txt_Userregistration_210_Desc5");
            submitLabel = customerSegment.get("Userregistration_210").get("Lbl_Userregistration_210_Reg");
            passwordMismatchText = customerSegment.get("Userregistration_210").get("Txt_PasswordMismatch");
            userIdAvailableText = customerSegment.get("Userregistration_210").get("Lbl_UserIDAvailableText");
            sameAsUserIdError = customerSegment.get("Userregistration_210").get("Err_UsernamePasswordSame");
            alertTitle = PaymentUtils.getMapValueOrDefault("Userregistration_210", "Txt_Userregistration_210_AlertTitle", customerSegment, getString(R.string.personalinfo_backtostop_title));
            alertDescription = PaymentUtils.getMapValueOrDefault("Userregistration_210", "Txt_Userregistration_210_AlertDescription", customerSegment, getString(R.string.personalinfo_backtostop_message));
            alertYesText = PaymentUtils.getMapValueOrDefault("Userregistration_210", "Txt_Userregistration_210_AlertCTAYes", customerSegment, getString(R.string.yes));
            alertNoText = PaymentUtils.getMapValueOrDefault("Userregistration_210", "Txt_Userregistration_210_AlertCTANo", customerSegment, getString(R.string.no));
        }
        if (customerSegment.containsKey("Userregistration_700")) {
            closeLabel = customerSegment.get("Userregistration_700").get("Link_UR700_close");
            successMessage = customerSegment.get("Userregistration_700").get("Txt_UR700_registeredSuccess");
            userIdLabel = customerSegment.get("Userregistration_700").get("Txt_UR700_userID");
            zurichPrompt = customerSegment.get("Userregistration_700").get("Txt_Zurich_Prompt");
            zurichTitle = customerSegment.get("Userregistration_700").get("Txt_Zurich_Title");
            zurichDesc = customerSegment.get("Userregistration_700").get("Txt_Zurich_Desc");
        }

        // setText resets the view before the link is appended after a space, so repeated content
        // updates replace the line rather than accumulate links.
        SpannableString ss = new SpannableString(estatementDesc1);
        binding.learnmore.setText(ss);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.learnmore.setOnClickListener(v -> {
                KeyboardListener.forceCloseKeyboard(v);
                navigator.openLearnMore();
            });
            // With accessibility on, the whole line is also clickable and gets a button role
            // description read from viewModel.loginContent.
            AccessibilityManager.addAccessInfoRoleDesc(binding.learnmore, viewModel.loginContent.get("Userregistration_210").get("Txt_Button"));
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                KeyboardListener.forceCloseKeyboard(widget);
                navigator.openLearnMore();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without underline in violet_700; when the fragment is detached
                // the colour step is skipped.
                ds.setUnderlineText(false);
                if (getActivity() == null || getActivity().getResources() == null)
                    return;
                ds.setColor(getResources().getColor(R.color.violet_700));
            }
        };

        // Colour, click and bold spans cover the whole link text; LinkMovementMethod is required
        // for the ClickableSpan to receive clicks.
        SpannableString spannableString = new SpannableString(link);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.violet_700)), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);

        binding.learnmore.append(" ");
        binding.learnmore.append(spannableString);
        binding.learnmore.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * A non-cancellable sheet that closes only through its primary button; the third parameter is
     * the button label. Nothing is shown when the fragment is detached.
     */
    public void showErrorSheet(String title, String message, String description) {
        if (getActivity() != null) {
            if (getView() != null) KeyboardListener.forceCloseKeyboard(getView());
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
            citiBottomSheet.createBottomSheet("ERROR", title, message,
                    2131231529, description, null);
            citiBottomSheet.setCancelable(false);
            citiBottomSheet.setCanceledOnTouchOutside(false);
            citiBottomSheet.setPrimaryButtonClickListener(v -> onErrorDialogConfirmed(citiBottomSheet, v));
            citiBottomSheet.show();
        }
    }

    /**
     * Clears the guard only with cashpin support, the same condition under which
     * showRegistrationError sets it.
     */
    private void onErrorDialogConfirmed(CitiBottomSheet citiBottomSheet, View v) {
        if (viewModel.isCashpinSupported()) {
            isErrorShown = false;
        }
        citiBottomSheet.dismiss();
    }

    /**
     * Only non-empty is checked here; format and availability checks happen in the watcher and on
     * blur.
     */
    public boolean isValidUserId(String userId) {
        return !TextUtils.isEmpty(userId);
    }

    /**
     * Starts from non-empty, then rejects lengths outside the limits, after reading config
     * overrides under the given key. With limits 6 and 14, "abc12" fails, "abc123" passes and a
     * 15-character value fails.
     */
    public boolean isPasswordLengthValid(String password, String configKey) {
        boolean isLengthOK = false;
        if (!TextUtils.isEmpty(password)) {
            isLengthOK = true;
        }
        if (featureFlags.getIntConfig(configKey, "passwordMinLength") != null) {
            passwordMinLength = featureFlags.getIntConfig(configKey, "passwordMinLength");
        }
        if (featureFlags.getIntConfig(configKey, "passwordMaxLength") != null) {
            passwordMaxLength = featureFlags.getIntConfig(configKey, "passwordMaxLength");
        }
        if (password.length() < passwordMinLength || password.length() > passwordMaxLength) {
            isLengthOK = false;
        }
        return isLengthOK;
    }

    /**
     * Non-empty by default; the regex flag uses limits under SensitiveField2RegexRegFUIP, else
     * cashpin support uses SignOn, so the regex flag wins when both hold.
     */
    public boolean isValidPassword(String password) {
        boolean isPassOk = !TextUtils.isEmpty(password);
        if (viewModel.isSensitiveFieldRegexEnabled()) {
            isPassOk = isPasswordLengthValid(password, "SensitiveField2RegexRegFUIP");
        } else if (viewModel.isCashpinSupported()) {
            isPassOk = isPasswordLengthValid(password, "SignOn");
        }
        return isPassOk;
    }

    /**
     * The keyboard is closed from all three fields before the drawer opens.
     */
    private void onNextClicked(View v) {
        KeyboardListener.forceCloseKeyboard(userIdField);
        KeyboardListener.forceCloseKeyboard(getConfirmPasswordField());
        KeyboardListener.forceCloseKeyboard(getPasswordField());
        showEstatementDrawer();
    }

    /**
     * Builds a fresh drawer view on each press, fills texts set by applyRegistrationTexts, appends
     * the terms link and wires submit. The enrolment switch is shown only when hasEstatementOption
     * is true.
     */
    private void showEstatementDrawer() {
        estatementSheet = new CitiBottomSheet(getActivity());
        View view = getLayoutInflater().inflate(R.layout.layout_estatement_drawer, null);
        estatementLink = (TextView) view.findViewById(R.id.estatementLink);
        TextView estatementLabelView = (TextView) view.findViewById(R.id.estatementLabel);
        TextView estatementTitleDesc = (TextView) view.findViewById(R.id.estatementTitleDesc);
        TextView estatementTitleDesc1 = (TextView) view.findViewById(R.id.estatementTitleDesc1);
        CitiButton submitBtn = (CitiButton) view.findViewById(R.id.estatementSubmit);
        CitiSwitch estatementSwitch = (CitiSwitch) view.findViewById(R.id.eStatementSwitch);
        LinearLayout estSwitchLayout = (LinearLayout) view.findViewById(R.id.estSwitchLayout);

        estatementTitleDesc.setText(estatementDesc3);
        estatementLabelView.setText(estatementLabel);
        estatementTitleDesc1.setText(estatementDesc5);
        submitBtn.setText(submitLabel);
        // With accessibility on, the link is hidden from the reader until focusHelpButton makes it
        // important again after the sheet shows.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            estatementLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            estatementLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
            estatementLink.setContentDescription("");
        }

        SpannableString ss = new SpannableString(estatementDesc);
        estatementLink.setText(ss);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View visibility) {
                KeyboardListener.forceCloseKeyboard(visibility);
                showTNCDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (getActivity() == null || getActivity().getResources() == null)
                    return;
                ds.setColor(getActivity().getResources().getColor(R.color.violet_700));
            }
        };

        SpannableString spannableString = new SpannableString(tncLinkText);
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.violet_700)), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        estatementLink.append(" ");
        estatementLink.append(spannableString);
        estatementLink.setMovementMethod(new LinkMovementMethod());
        estatementSheet.createBottomSheet("ERROR", "", view, -1, "", "");
        if (hasEstatementOption) {
            estSwitchLayout.setVisibility(View.VISIBLE);
        }
        // Submit builds the request from the card fek data and typed credentials.
        // onRequestPrepared runs only with the cfca keyboard and before the enrolment flag is set.
        // Enrolment follows the switch only when its layout is visible, else false; the button
        // then shows loading.
        submitBtn.setOnClickListener(v -> {
            UserAvailabilityRequest userAvailabilityRequest = new UserAvailabilityRequest();
            userAvailabilityRequest.setFek(validateCardResponse.getFek());
            userAvailabilityRequest.setEiName(validateCardResponse.getEiName());
            userAvailabilityRequest.setFekName(validateCardResponse.getFekName());
            userAvailabilityRequest.setUserId(userId);
            userAvailabilityRequest.setPassword(password);
            if (viewModel.isCfcaKeyboardEnabled()) {
                onRequestPrepared(userAvailabilityRequest);
            }
            if (estSwitchLayout.getVisibility() == View.VISIBLE) {
                userAvailabilityRequest.setEnrollStatement(estatementSwitch.isSwitchOn());
            } else {
                userAvailabilityRequest.setEnrollStatement(false);
            }
            viewModel.registerUser(userAvailabilityRequest);
            submitBtn.setLoading(true);
            KeyboardListener.forceCloseKeyboard(v);
            analyticsTracker.postState("Create User ID", PreLoginQuaviTroHelper
                    .getInstance().buildEnrollEvent(userAvailabilityRequest.isEnrollStatement()));
        });
        estatementSheet.show();
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            new Handler().postDelayed(this::focusAccessibilityButton, 100);
            estatementLink.setOnClickListener(v -> onEstatementLinkClicked(v));
        }
    }

    /**
     * Announces the disabled-state text followed by a separator and label for each invalid field;
     * with only the password invalid it reads disabled text, separator, password label. Nothing is
     * announced without Userregistration_210 content.
     */
    private void announceDisabledFields() {
        if (viewModel != null && viewModel.loginContent != null && viewModel.loginContent.containsKey("Userregistration_210")) {
            StringBuilder sb = new StringBuilder();
            sb.append(viewModel.loginContent.get("Userregistration_210").get("Txt_Next_DisabledState"));
            if (!userIdValid) {
                sb.append(getString(R.string._comma));
                sb.append(viewModel.loginContent.get("Userregistration_210").get("Txt_Userregistration_UserID"));
            }
            if (!passwordValid) {
                sb.append(getString(R.string._comma));
                sb.append(viewModel.loginContent.get("Userregistration_210").get("Txt_Userregistration_210_Password"));
            }
            if (!confirmPasswordValid) {
                sb.append(getString(R.string._comma));
                sb.append(viewModel.loginContent.get("Userregistration_210").get("Txt_Userregistration_210_ConfPassword"));
            }
            binding.nextBtn.announceForAccessibility(sb);
        }
    }

    /**
     * Walks groups, fields and validation entries; USERID and PASSWORD update their Min and Max
     * limits and other keys are ignored, with later entries overwriting earlier ones. A value that
     * is not a decimal integer makes Integer.parseInt throw, and nothing here catches it.
     */
    private void parseValidationRules(UserAvailabilityResponse userAvailabilityResponse) {
        if (userAvailabilityResponse == null) {
            return;
        }
        if (userAvailabilityResponse.getRegUserFields() != null) {
            for (UserAvailabilityResponse.RegUserFields regUserFields : userAvailabilityResponse.getRegUserFields()) {
                if (regUserFields.getRegFields() != null) {
                    for (UserAvailabilityResponse.RegFields regFields : regUserFields.getRegFields()) {
                        switch (regFields.getFieldKey()) {
                            case "USERID":
                                for (UserAvailabilityResponse.RegValidation regValidation : regFields.getRegValidation()) {
                                    if (regValidation.getKey().equalsIgnoreCase("Min")) {
                                        userIdMinLength = Integer.parseInt(regValidation.getValue());
                                    }
                                    if (regValidation.getKey().equalsIgnoreCase("Max")) {
                                        userIdMaxLength = Integer.parseInt(regValidation.getValue());
                                    }
                                }
                                break;
                            case "PASSWORD":
                                for (UserAvailabilityResponse.RegValidation regValidation : regFields.getRegValidation()) {
                                    if (regValidation.getKey().equalsIgnoreCase("Min")) {
                                        passwordMinLength = Integer.parseInt(regValidation.getValue());
                                    }
                                    if (regValidation.getKey().equalsIgnoreCase("Max")) {
                                        passwordMaxLength = Integer.parseInt(regValidation.getValue());
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the not-available text as the user-ID message and invalidates the ID. If a password
     * field has focus, focus bounces through the user-ID field and back; since userIdValid is now
     * false, that blur sends no new availability request.
     */
    private void setUserIdNotAvailableError() {
        defaultUserId = userIdAvailableText;
        userIdValid = false;
        if (getPasswordField().hasFocus()) {
            userIdField.requestFocus();
            userIdField.clearFocus();
            getPasswordField().requestFocus();
        }
        if (getConfirmPasswordField().hasFocus()) {
            userIdField.requestFocus();
            userIdField.clearFocus();
            getConfirmPasswordField().requestFocus();
        }
    }

    /**
     * The page path depends on cashpin support; a non-English content locale inserts an underscore
     * and the locale before ".html", so "EULA.html" with "zh" becomes "EULA_zh.html". Offline, a
     * bundled asset loads instead. Close and title labels apply only when loaded.
     */
    private void showTNCDialog() {
        View tncView = getActivity().getLayoutInflater().inflate(R.layout.layout_web_container, null);
        final CitiDialogFragment citiDialogBoxFragment = new CitiDialogFragment();
        citiDialogBoxFragment.setContentView(getActivity().getSupportFragmentManager(), tncView);
        citiDialogBoxFragment.setWindowStyleAnimation(R.style.animation_fade);
        citiDialogBoxFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        WebView webView = (WebView) tncView.findViewById(R.id.webview);
        webView.setInitialScale(12);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        String pageURL;
        if (viewModel.isCashpinSupported()) {
            pageURL = "/m63/assets/retail/html/RegistrationTnC.html";
        } else {
            pageURL = "/m63/assets/retail/html/EULA.html";
        }
        String contentLocale = viewModel.getContentLocale();
        //Check if internet is available.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (!Locale.ENGLISH.getLanguage().equalsIgnoreCase(contentLocale)) {
                //load with regional country code
                webView.loadUrl("https://mobile.bank.example" + pageURL.replace(".html", "_" + contentLocale + ".html"));
            } else {
                //No regional country path is required here. Default to English.
                webView.loadUrl("https://mobile.bank.example" + pageURL);
            }
        } else {
            //get from local if there is no internet.
            webView.loadUrl("file:///android_asset/help/help_licencing_agreement.html");
        }

        TextView close = (TextView) tncView.findViewById(R.id.close);
        TextView title = (TextView) tncView.findViewById(R.id.title);
        close.setOnClickListener(v -> onTncDismissed(citiDialogBoxFragment, v));
        if (!TextUtils.isEmpty(eulaCloseLabel))
            close.setText(eulaCloseLabel);
        if (!TextUtils.isEmpty(eulaTitle))
            title.setText(eulaTitle);
        citiDialogBoxFragment.show();
        // With accessibility on, the title becomes focusable after 200 ms and the close button
        // gets a description combining the close label and the button role text.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            new Handler().postDelayed(() -> makeFocusable(title), 200);
            close.setContentDescription(String.format(getResources().getString(R.string.close_button_web_view), eulaCloseLabel,
                    viewModel.loginContent.get("Userregistration_210").get("Txt_Button")));
        }
    }

    private static void makeFocusable(TextView title) {
        title.setFocusable(true);
    }

    /**
     * Dismisses the dialog and, with accessibility on and the drawer link present, returns
     * accessibility focus to that link.
     */
    private void onTncDismissed(CitiDialogFragment citiDialogBoxFragment, View v1) {
        citiDialogBoxFragment.dismiss();
        if (mAccessibilityManager.isAccessibilityEnabled() && estatementLink != null) {
            focusHelpButton();
        }
    }

    private void focusAccessibilityButton() {
        focusHelpButton();
    }

    /**
     * Focuses the drawer link, makes it important for accessibility again and adds the button role
     * description.
     */
    private void focusHelpButton() {
        estatementLink.requestFocus();
        estatementLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        estatementLink.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityManager.addAccessInfoRoleDesc(estatementLink, viewModel.loginContent.get("Userregistration_210").get("Txt_Button"));
    }

    private void onEstatementLinkClicked(View visibility) {
        KeyboardListener.forceCloseKeyboard(visibility);
        showTNCDialog();
    }

    /**
     * The fek is overwritten first. While no option is known, groups are scanned: "CREDITCARDP"
     * marks a credit card and the first "Y" enrolment ends the scan, so a credit-card group after
     * it is not seen. Rules are parsed only in this branch.
     */
    private void handleAvailabilityFields(UserAvailabilityResponse userAviResponse) {
        validateCardResponse.setFek(userAviResponse.getFek());
        if (!hasEstatementOption) {
            if (userAviResponse.getRegUserFields() != null) {
                for (UserAvailabilityResponse.RegUserFields userFields : userAviResponse.getRegUserFields()) {
                    if (TextUtils.equals("CREDITCARDP", userFields.getFieldGroupKey())) {
                        isCreditCard = true;
                    }
                    if ("Y".equalsIgnoreCase(userFields.geteStatementEnrollSupported())) {
                        hasEstatementOption = true;
                        break;
                    }
                }
            }
            parseValidationRules(userAviResponse);
        }
    }

    /**
     * The argument is not read; both texts come from the help content's EULA section.
     */
    private void loadEulaTexts(String pageTitle) {
        eulaTitle = viewModel.helpContent.get("CitiEULA100").get("Txt_HelpSupportPrivacyCitiEULAHeader");
        eulaCloseLabel = viewModel.helpContent.get("CitiEULA100").get("Lbl_OverlayClose");
    }

    /**
     * Each of the three texts comes from the error handler's default entries, or from
     * missingContent when that content is null.
     */
    private void showErrorDialog(BaseException error) {
        showErrorSheet(errorHandler.getErrorContent() != null ? errorHandler.getErrorContent().optString("Title_Default") : Constants.Defaults.missingContent,
                errorHandler.getErrorContent() != null ? errorHandler.getErrorContent().optString("Msg_Default") : Constants.Defaults.missingContent,
                errorHandler.getErrorContent() != null ? errorHandler.getErrorContent().optString("Txtok_Default") : Constants.Defaults.missingContent);
    }

    private void setUserId(String userId) {
        this.userId = userId.replaceAll(" ", "");
    }

    /**
     * Value holder returned by buildErrorContent; being non-static, each instance keeps a
     * reference to the fragment.
     */
    public class ErrorContent {
        public String title;
        public String message;
        public String buttonText;

        public ErrorContent(String title, String message, String buttonText) {
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }
    }

    /**
     * The message is looked up by the code suffix; the title comes from the exception, or from the
     * stored page title when error is null, in which case the button text is empty.
     */
    private ErrorContent buildErrorContent(BaseException error) {
        String message;
        String title;
        String buttonText;
        if (error != null) {
            message = errorHandler.getErrorMessage(extractErrorCode(error.getCode()));
            title = error.getTitle();
            buttonText = getViewModel().getDefaultMessages().optString("Txtok_Default");
        } else {
            message = errorHandler.getErrorMessage(extractErrorCode("101"));
            title = fallbackErrorTitle;
            buttonText = "";
        }
        return new ErrorContent(title, message, buttonText);
    }

    /**
     * Keeps the part after the first underscore: "UREG_ACCT_SOFTLOCKED" gives "ACCT_SOFTLOCKED",
     * "E500" stays "E500", "101" stays "101", and a null code throws inside the try and yields
     * "101".
     */
    private String extractErrorCode(String code) {
        String errorCode = "101";
        try {
            if (!code.equals("101")) {
                String[] errorParts = code.split("_", 2);
                errorCode = errorParts.length > 1 ? errorParts[1] : code;
            } else {
                errorCode = code;
            }
        } catch (Exception ex) {
            // fall back to the default code
        }
        return errorCode;
    }

    /**
     * Exceptions are printed and swallowed, so a tracking failure does not stop the navigation
     * step that called it.
     */
    private void trackFcoSdkDownload() {
        try {
            if (fcoSdkManager.isEngineDataAvailable()) {
                fcoEventTracker.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
