/*
 * Runs a screen where the user types a new password twice to replace a temporary or expired one,
 * then submits it. Two text watchers check each entry against the password rules through
 * encodePassword and against each other. They keep passwordFilled and confirmFilled, and the
 * confirm button is enabled only when both are true; the field validators reuse those flags and
 * the stored messages. onViewCreated reads fromMustChangeReset from the arguments, and it picks
 * which of two view-model calls gets the submission. Results return through LiveData observers
 * that stop the loading state and then move to the next screen or show an error sheet or alert,
 * with errorShown gating the error display.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.bridge.StorageSession;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.model.GenericErrorContent;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import app.imageloader.FeatureFlags;

import analytics.perf.PerfTracker;

import app.logging2.Logger2;

import app.auth.api.MasAuthManager;

import app.auth.api.AuthSessionState;

import sqr.SqrManager;

/**
 * onCreateView calls getViewModel, which stores viewModel before onViewCreated, initViews and the
 * observers use it.
 */
public class TempPasswordFragment extends BaseBindingFragment<TempPasswordResetViewModel, FragmentTempPasswordBinding> {

    /**
     * Factory named "FRAGMENT" that getViewModel passes to ViewModelProviders to build the view
     * model.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    PreLoginQuaviTroHelper errorHelper;

    @Inject
    FeatureFlags configHelper;

    @Inject
    PreLoginFlashErrorHandler flashErrorHandler;

    @Inject
    StorageSession helper;

    /**
     * Its isSupported(MASFlowType.OTHERS) check decides whether rule messages are kept or replaced
     * by form error text, and whether servicing events are sent in the must-change flow.
     */
    @Inject
    MasAuthManager masFeatureChecker;

    /**
     * Read only in onResetSuccess, where isNGAPasswordResetEnabled is one condition for going
     * straight to the password-changed screen.
     */
    @Inject
    SqrManager featureToggle;

    @Inject
    Gson gson;

    /**
     * When isEnabled is true, onResetSuccess moves on to the password-changed screen without an
     * identity check.
     */
    @Inject
    AuthSessionState sessionManager;

    /**
     * Root view found by id fl_root; it shows the transparent loading overlay during a submission.
     */
    private CitiFullScreenLoader loader;

    private TempPasswordResetViewModel viewModel;

    private FragmentTempPasswordBinding binding;
    private CitiFloatingLabelEditText passwordField;
    private CitiFloatingLabelEditText confirmPasswordField;

    /**
     * Kept so the same bundle can be passed to every navigation call; navigateBackAfterCancel
     * writes one extra flag into it.
     */
    private Bundle arguments;
    /**
     * Filled from viewModel.closeLabel and used as the error sheet's button label; it stays null
     * until the first emission.
     */
    private String primaryButtonText;
    /**
     * Form error texts keyed by name; null until getFormErrors emits, so every lookup checks for
     * null first.
     */
    private HashMap<String, String> errorMessages;
    /**
     * Set by onCancelClicked so that setStatusBarColorWhenExit switches to the dark status bar
     * only after a cancel.
     */
    private boolean cancelled = false;
    private boolean corePasswordExpired = false;
    /**
     * True while an error display is active; further errors are not shown until dismissErrorSheet
     * clears it.
     */
    private boolean errorShown = false;
    /**
     * Debounce flag for the help link; cleared by a delayed callback 1000 ms after each tap.
     */
    private boolean helpRequested = false;
    /**
     * True only when the first field is non-empty and encodePassword returns no message for it.
     */
    private boolean passwordFilled = false;
    /**
     * True when the second field is non-empty, passes the rules, and matches the first field
     * whenever both are checked together.
     */
    private boolean confirmFilled = false;
    private boolean fromMustChangeReset = false;
    /**
     * Regex rules taken from the arguments and used by encodePassword only in the must-change
     * flow.
     */
    private NGARegexValidationResponse regexValidation;
    /**
     * Last rule message for the first field, where empty means no rule failed; passwordValidator
     * shows it on demand.
     */
    private String passwordError = "";
    private String confirmPasswordError = "";
    /**
     * Paired user id from the arguments, stored through the view model once the reset succeeds; it
     * is null when the key is absent.
     */
    private String userId;
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String newPassword = editable.toString();
            String confirmPassword = confirmPasswordField.getEditText().getText().toString();

            passwordFilled = !TextUtils.isEmpty(newPassword);
            if (passwordFilled) {
                passwordError = encodePassword(newPassword);
                if (!TextUtils.isEmpty(passwordError)) {
                    // When MASFlowType.OTHERS is not supported and form errors are loaded, the
                    // specific rule message is swapped for the generic incorrect-password text.
                    if (!masFeatureChecker.isSupported(MASFlowType.OTHERS) && null != errorMessages) {
                        passwordError = errorMessages.get("Err_tempPwd_incorrectPwd");
                    }
                    passwordFilled = false;
                } else if (!TextUtils.isEmpty(confirmPassword)) {
                    if (!confirmPassword.equals(newPassword)) {
                        if (null != errorMessages) {
                            binding.inRegconfpassword.setFlErrorText(errorMessages.get("Err_tempPwd_incorrectConfirmPwd"));
                        }
                        confirmFilled = false;
                    } else {
                        confirmFilled = true;
                    }
                }
            }

            // The button state is recomputed on every edit, so clearing either field disables it
            // at once.
            binding.ConfirmButton.setEnabled(passwordFilled && confirmFilled);
        }

    };

    private TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String newPassword = passwordField.getEditText().getText().toString();
            String confirmPassword = editable.toString();
            confirmFilled = !TextUtils.isEmpty(confirmPassword);
            if (confirmFilled) {
                confirmPasswordError = encodePassword(confirmPassword);
                if (!TextUtils.isEmpty(confirmPasswordError)) {
                    if (!masFeatureChecker.isSupported(MASFlowType.OTHERS) && null != errorMessages) {
                        confirmPasswordError = errorMessages.get("Err_tempPwd_incorrectConfirmPwd");
                    }
                    confirmFilled = false;
                } else if (!TextUtils.isEmpty(newPassword)) {
                    if (!confirmPassword.equals(newPassword)) {
                        if (null != errorMessages) {
                            binding.inRegconfpassword.setFlErrorText(errorMessages.get("Err_tempPwd_incorrectConfirmPwd"));
                        }
                        confirmFilled = false;
                    } else {
                        confirmFilled = true;
                    }
                }
            }

            binding.ConfirmButton.setEnabled(passwordFilled && confirmFilled);
        }

    };

    /**
     * Does not re-run the rules; it reports the flag the watcher computed and shows the stored
     * message. An empty field with no stored message returns false and shows no error text.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator passwordValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!passwordFilled && !TextUtils.isEmpty(passwordError)) {
                binding.inRegpassword.setFlErrorText(passwordError);
            }
            return passwordFilled;
        }
    };

    /**
     * Same as passwordValidator, but for the confirm field's flag and message.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator confirmValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!confirmFilled && !TextUtils.isEmpty(confirmPasswordError)) {
                binding.inRegconfpassword.setFlErrorText(confirmPasswordError);
            }
            return confirmFilled;
        }
    };

    /**
     * When the field loses focus and holds a single space, it is emptied; setText fires
     * passwordWatcher, which then clears passwordFilled.
     */
    private View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                String passwordValue = passwordField.getEditText().getText().toString();
                if(passwordValue.length() == 1 && passwordValue.charAt(0) == '\u0020') {
                    passwordField.getEditText().setText("");
                }
            }
        }
    };

    /**
     * Same single-space cleanup for the confirm field; setText fires confirmWatcher, which sets
     * confirmFilled to false.
     */
    private View.OnFocusChangeListener confirmFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                String confirmValue = confirmPasswordField.getEditText().getText().toString();
                if(confirmValue.length() == 1 && confirmValue.charAt(0) == '\u0020') {
                    confirmPasswordField.getEditText().setText("");
                }
            }
        }
    };

    private TextView.OnEditorActionListener passwordEditorListener = (v, actionId, event) -> onPasswordEditorAction(v, actionId, event);

    private TextView.OnEditorActionListener confirmEditorListener = (v, actionId, event) -> onConfirmEditorAction(v, actionId, event);

    /**
     * The provider is scoped to this fragment, so repeated calls return the same instance, and
     * each call also refreshes the viewModel field.
     */
    @Override
    protected TempPasswordResetViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TempPasswordResetViewModel.class);
        return viewModel;
    }

    /**
     * Sets no arguments; unless arguments are supplied later, onViewCreated leaves every flag at
     * false and userId and regexValidation at null.
     */
    public static TempPasswordFragment newInstance() {
        return new TempPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
        // Binding the view model here is what first assigns viewModel, which initViews depends on.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_temp_password, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initViews because initViews branches on corePasswordExpired;
        // missing keys give false or null.
        arguments = getArguments();
        if (null != arguments) {
            corePasswordExpired = arguments.getBoolean("CorePasswordExpired");
            regexValidation = arguments.getParcelable("ngaCardRegex");
            userId = arguments.getString("UserIdPaired");
            fromMustChangeReset = arguments.getBoolean("isFromMustChangeReset");
        }
        initViews();
        bindListeners();

        if (fromMustChangeReset) {
            // In the must-change flow the view model loads its default error content and resets
            // before any submission can be made.
            viewModel.parseDefaultErrorContent();
            viewModel.resetAndInitNga();
        }

        // The "SHOW" event is sent only when both conditions hold, and it carries the view model's
        // migrationRequired value.
        if(fromMustChangeReset)
            if(masFeatureChecker.isSupported(MASFlowType.OTHERS))
                getBaseActivity().sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest("MCP_RESET",
                        "SHOW", PerfTracker.join("MCP_RESET_SHOW", "pwdMigrationRequiredFlag=" + viewModel.migrationRequired)));
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        setLightStatusBar(getResources().getColor(R.color.colorWhite));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (cancelled) {
            setDarkStatusBar();
        }
    }

    private void initViews() {
        // getView() is non-null here because initViews runs from onViewCreated.
        loader = getView().findViewById(R.id.fl_root);
        loader.setClickable(true);
        // An expired core password shows the help description instead of the help link and hides
        // txtDesc; otherwise txtDesc is shown, at size 14 when migration is required.
        if (corePasswordExpired) {
            binding.tempPwdHelpLink.setVisibility(View.GONE);
            binding.tempPwdHelpDesc.setVisibility(View.VISIBLE);
            binding.txtDesc.setVisibility(View.GONE);
        } else {
            binding.tempPwdHelpLink.setVisibility(View.VISIBLE);
            binding.tempPwdHelpDesc.setVisibility(View.GONE);
            if(viewModel.migrationRequired) {
                binding.txtDesc.setTextSize(14);
            }
            binding.txtDesc.setVisibility(View.VISIBLE);
        }

        // The button starts disabled; only the two watchers enable it.
        binding.ConfirmButton.setEnabled(false);

        passwordField = binding.inRegpassword;
        confirmPasswordField = binding.inRegconfpassword;

        // The password input type together with PasswordTransformationMethod masks the typed
        // characters.
        passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        passwordField.getEditText().addTextChangedListener(passwordWatcher);
        passwordField.setValidation(passwordValidator);

        passwordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordField.getEditText().setOnEditorActionListener(passwordEditorListener);
        // Moves focus down to the confirm field, as onPasswordEditorAction also does for the Next
        // key.
        passwordField.getEditText().setNextFocusDownId(confirmPasswordField.getId());
        passwordField.setOnFocusChangeListener(passwordFocusListener);

        viewModel.closeLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                primaryButtonText = s;
            }
        });

        // Focus is requested after a 1000 ms delay; focusPasswordField skips the request if the
        // field already has focus.
        new Handler().postDelayed(this::focusPasswordField, 1000);

        confirmPasswordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordField.getEditText().addTextChangedListener(confirmWatcher);
        confirmPasswordField.setValidation(confirmValidator);

        // The Send action reaches onConfirmEditorAction, which submits only when both flags are
        // true.
        confirmPasswordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
        confirmPasswordField.getEditText().setOnEditorActionListener(confirmEditorListener);
        confirmPasswordField.setOnFocusChangeListener(confirmFocusListener);
    }

    /**
     * The observers are attached after initViews, so the fields and loader exist before any result
     * can arrive.
     */
    private void bindListeners() {
        setupTouchListeners();
        binding.CloseLink.setRightIconOnClickListener(((View v) -> onCancelClicked(v)));
        binding.ConfirmButton.setOnClickListener(((View v) -> onConfirmClicked(v)));
        observeViewModel();
        observeErrorMessages();
        binding.tempPwdHelpLink.setOnClickListener(v -> onHelpLinkClicked(v));
    }

    private void setupTouchListeners() {
        binding.rootLayout.setOnTouchListener((view, motionEvent) -> onRootTouch(view, motionEvent));
        // A short tap (under a second and under 15dp of movement) closes the keyboard and clears focus
        binding.scrollViewRl.setOnTouchListener(new View.OnTouchListener() {
            // Time and position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from
            // a drag.
            private long downTime;
            private float downX;
            private float downY;

            // Converts pixels to dp by density; for example, 30 px at density 2.0 gives 15 dp.
            private float toDp(float px) {
                return px / getResources().getDisplayMetrics().density;
            }

            // Straight-line distance between the two points, converted to dp.
            private float distance(float x1, float y1, float x2, float y2) {
                float dx = x1 - x2;
                float dy = y1 - y2;
                return toDp((float) Math.sqrt(dx * dx + dy * dy));
            }

            // ACTION_DOWN returns true so the later events of the gesture arrive here. A release
            // within 1000 ms and under 15 dp returns false after closing the keyboard; for
            // example, a 300 ms tap moving 10 px at density 2.0 is 5 dp and counts. Every other
            // event is consumed.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        long timeElapsed = System.currentTimeMillis() - downTime;
                        float distance = distance(downX, downY, motionEvent.getX(), motionEvent.getY());
                        if (timeElapsed < 1000 && distance(downX, downY, motionEvent.getX(), motionEvent.getY()) < 15) {
                            KeyboardListener.forceCloseKeyboard(view);
                            passwordField.getEditText().clearFocus();
                            confirmPasswordField.getEditText().clearFocus();
                            return false;
                        }
                }
                return true;
            }
        });
    }

    /**
     * Closes the keyboard and returns false so the touch is not consumed.
     */
    private static boolean onRootTouch(View view, MotionEvent motionEvent) {
        KeyboardListener.forceCloseKeyboard(view);
        return false;
    }

    private void focusPasswordField() {
        if(!passwordField.getEditText().hasFocus())
            passwordField.getEditText().requestFocus();
    }

    /**
     * 5 is the value of EditorInfo.IME_ACTION_NEXT, which initViews set on this field; the action
     * moves focus to the confirm field and is consumed.
     */
    private boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == 5) {
            confirmPasswordField.getEditText().requestFocus();
            return true;
        }
        return false;
    }

    private boolean onConfirmEditorAction(TextView view, int actionId, KeyEvent event) {
        // 4 is the value of EditorInfo.IME_ACTION_SEND. The action is consumed even when
        // submission is skipped, so it does nothing while either flag is false.
        if (actionId == 4) {
            if (passwordFilled && confirmFilled) {
                submitPasswordReset(view);
            }
            return true;
        }
        return false;
    }

    private void clearHelpRequested() {
        helpRequested = false;
    }

    /**
     * Only the first tap opens help. Each tap posts its own reset, so the first reset fires 1000
     * ms after the first tap, whatever taps follow.
     */
    private void onHelpLinkClicked(View view) {
        KeyboardListener.forceCloseKeyboard(view);
        if (!helpRequested) {
            helpRequested = true;
            navigator.openTempPasswordHelp();
        }
        new Handler().postDelayed(this::clearHelpRequested, 1000);
    }

    /**
     * cancelled is set before navigation so the exit status bar turns dark. Navigation runs 1000
     * ms later, after the "CANCEL" event has been sent.
     */
    private void onCancelClicked(View view) {
        cancelled = true;
        KeyboardListener.forceCloseKeyboard(view);
        new Handler().postDelayed(this::navigateBackAfterCancel, 1000);

        if(fromMustChangeReset)
            if(masFeatureChecker.isSupported(MASFlowType.OTHERS))
                getBaseActivity().sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest("MCP_RESET",
                        "CANCEL", PerfTracker.join("MCP_RESET_CANCEL", "pwdMigrationRequiredFlag=" + viewModel.migrationRequired)));
    }

    private void onConfirmClicked(View view) {
        submitPasswordReset(view);
    }

    /**
     * Runs from a delayed callback, so the activity may be gone. The checks guard only the cast
     * and navigateTo, while the pop and the login launch always run, passing arguments, which may
     * be null.
     */
    private void navigateBackAfterCancel() {
        if (null != arguments)
            arguments.putBoolean("SlideSpalshLayout", false);

        if(getActivity()!=null)
        {
            if(getActivity() instanceof BaseActivity&&isAdded())
            {
                ((BaseActivity)getActivity()).navigateTo("");
            }
        }
        navigator.popBackStack();
        navigator.launchLogin(arguments);
    }

    /**
     * Each emission replaces the whole map.
     */
    private void setErrorMessages(HashMap<String,String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    private void observeErrorMessages() {
        viewModel.getFormErrors().observe(this, errMsgs -> {
            setErrorMessages(errMsgs);
        });
    }

    /**
     * Only the first field's text is sent, because both triggers require confirmFilled. The loader
     * and the button's loading state stay on until a result handler stops them.
     */
    private void submitPasswordReset(View view) {
        loader.showTransparentLoading();
        binding.ConfirmButton.setLoading(true);
        KeyboardListener.forceCloseKeyboard(binding.ConfirmButton);
        if (fromMustChangeReset) {
            viewModel.resetPassword2(passwordField.getEditText().getText().toString());
        } else {
            viewModel.sendNewPasswordInfo2(passwordField.getEditText().getText().toString());
        }
    }

    /**
     * Apart from the identity-check branch in onResetSuccess, each handler here stops the loading
     * that submitPasswordReset started.
     */
    private void observeViewModel() {
        viewModel.getPasswordResetResult().observe(this, this::onPasswordResetSuccess);
        viewModel.getErrorEvent().observe(this, this::onResetFailure);

        viewModel.getPasswordResetResponse().observe(this, this::onResetSuccess);
        viewModel.getPasswordMessage().observe(this, this::onBindSuccess);
        viewModel.getNgaResetError().observe(this, this::onResetError);
    }

    private void onResetFailure(BaseException error) {
        Logger2.debug("Error: " + error);
        binding.ConfirmButton.setLoading(false);
        loader.hideLoading();
        // For error code "101", the content is replaced by the Txt_GenericError_Title form text
        // when the form errors are loaded.
        if ("101".equals(error.getCode())) {
            if (null != errorMessages) {
                error.setContent(errorMessages.get("Txt_GenericError_Title"));
            }
        }
        // Shows the sheet only when no error is active; the sheet's button clears errorShown
        // again.
        if (!errorShown) {
            errorShown = true;
            showErrorSheet(error.getTitle(), error.getContent());
        }
    }

    private void onPasswordResetSuccess(TempPasswordReset resetData) {
        Logger2.debug("Success: " + resetData.toString());
        binding.ConfirmButton.setLoading(false);
        loader.hideLoading();
        // Moves on with the same arguments that were received.
        navigator.openTempPasswordChanged(arguments);
        KeyboardListener.forceCloseKeyboard(getView());
    }

    private void onResetSuccess(FlashGeneralResponse response) {
        Logger2.debug("NGA" + " MustChangePass Reset " + " API SUCCESS--");
        // The user id is stored before the branch, so it is saved on both paths.
        viewModel.storePairedUserId(userId);
        // Moves on directly when the session is enabled, or when MASFlowType.OTHERS is supported
        // and the reset toggle is on. Otherwise requestIdentityCheck runs and the loader stays
        // shown.
        if (sessionManager.isEnabled() || (masFeatureChecker.isSupported(MASFlowType.OTHERS)&&featureToggle.isNGAPasswordResetEnabled())) {
            binding.ConfirmButton.setLoading(false);
            loader.hideLoading();
            navigator.openTempPasswordChanged(arguments);
            KeyboardListener.forceCloseKeyboard(getView());
        } else {
            viewModel.requestIdentityCheck();
        }

        if(fromMustChangeReset)
            if(masFeatureChecker.isSupported(MASFlowType.OTHERS))
                getBaseActivity().sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest("MCP_RESET",
                        "SUCCESS", PerfTracker.join("MCP_RESET_SUCCESS", "pwdMigrationRequiredFlag=" + viewModel.migrationRequired)));
    }

    /**
     * Ends the same way as the direct path in onResetSuccess: it stops loading and opens the
     * password-changed screen.
     */
    private void onBindSuccess(String termsId) {
        Logger2.debug("TestBindCall---bind success" + termsId);
        binding.ConfirmButton.setLoading(false);
        loader.hideLoading();
        navigator.openTempPasswordChanged(arguments);
        KeyboardListener.forceCloseKeyboard(getView());
    }

    private void onResetError(String errorCode) {
        Logger2.debug("NgaMustChangePassReset" + "--- errorCode--" + errorCode);
        binding.ConfirmButton.setLoading(false);
        loader.hideLoading();

        // The "ERROR" event carries a fixed statusCode text together with the received code.
        if(fromMustChangeReset)
            if(masFeatureChecker.isSupported(MASFlowType.OTHERS))
                getBaseActivity().sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest("MCP_RESET",
                        "ERROR", PerfTracker.join("MCP_RESET_ERROR", "screenName=pwdResetV2",
                                "statusCode=400/500/422", "errorCode=" + errorCode, "pwdMigrationRequiredFlag=" + viewModel.migrationRequired)));

        // errorShown is set before either kind of display, and only dismissErrorSheet, wired to
        // the bottom sheet, resets it.
        if (!errorShown) {
            errorShown = true;
            if (!TextUtils.isEmpty(errorCode)) {
                // Codes are compared ignoring case. "PasswordNotConformant" shows the
                // incorrect-password sheet only when the form errors and generic content are
                // loaded; otherwise it is tracked and falls through to the generic alert.
                if ((null != errorMessages) && (viewModel.getGenericErrorContent() != null)
                        && (errorCode.equalsIgnoreCase("passwordNotConformant") || errorCode.equalsIgnoreCase("invalidRequest"))) {
                    showErrorSheet(viewModel.getGenericErrorContent().genericErrorTitle, errorMessages.get("Err_tempPwd_incorrectPwd"));
                } else if (errorCode.equalsIgnoreCase("maximumAttemptsLimitExceeded")) {
                    Logger2.error("NgaJob--- reset maximumAttemptsLimitExceeded---");
                    analyticsTracker.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().toErrorMap(errorCode));
                    showMaxAttemptErrorAlert();
                } else {
                    analyticsTracker.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().toErrorMap(errorCode));
                    showGenericErrorAlert();
                }
            } else {
                analyticsTracker.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().toErrorMap(errorCode));
                showGenericErrorAlert();
            }
        }
    }

    private void showErrorSheet(String title, String message) {
        // The secondary button both dismisses the sheet and clears errorShown; without it, later
        // errors would stay hidden.
        final CitiBottomSheet snakeBarSheet = new CitiBottomSheet(getContext());
        snakeBarSheet.createBottomSheet(
                "ERROR",
                title,
                message,
                R.drawable.ic_popup_generic_error_v1,
                null,
                (TextUtils.isEmpty(primaryButtonText)) ? Constants.UiStringConstants.missingContent : primaryButtonText);
        snakeBarSheet.setSecondaryButtonClickListener(view -> dismissErrorSheet(snakeBarSheet, view));
        snakeBarSheet.show();
    }

    private void dismissErrorSheet(CitiBottomSheet snakeBarSheet, View view) {
        errorShown = false;
        snakeBarSheet.dismiss();
    }

    // Returns the message of the rule the password breaks, empty when none is broken
    private String encodePassword(String password) {
        // The must-change flow checks the regex from the arguments; the other flow checks the view
        // model's rule list through findFailedRule.
        if (fromMustChangeReset) {
            return viewModel.getPasswordValidationMessage(password, regexValidation);
        }
        return TempPasswordResetViewModel.findFailedRule(password, viewModel.getPasswordRules());
    }

    /**
     * Shows nothing when getErrorContent is null; otherwise the title, message and button text
     * come from the generic error content.
     */
    protected void showGenericErrorAlert() {
        if (null != viewModel.getErrorContent()) {
            flashErrorHandler.showFlashErrorAlert(getContext(),
                    viewModel.getGenericErrorContent().genericErrorTitle,
                    viewModel.getGenericErrorContent().genericErrorMsg,
                    viewModel.getGenericErrorContent().genericErrorButtonText,
                    true,
                    null);
        }
    }

    /**
     * Shows nothing when the Signon212 content is missing; otherwise that content fills the alert.
     */
    protected void showMaxAttemptErrorAlert() {
        if (null != viewModel.getSignon212ErrorContent()) {
            GenericErrorContent gError = viewModel.getSignon212ErrorContent();
            flashErrorHandler.showFlashErrorAlert(getContext(),
                    gError.genericErrorTitle,
                    gError.genericErrorMsg,
                    gError.genericErrorButtonText,
                    true,
                    null);
        }
    }
}
