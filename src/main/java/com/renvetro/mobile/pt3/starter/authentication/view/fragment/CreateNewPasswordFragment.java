/*
 * Drives a create-new-password screen: two masked fields are checked as the user types, and the
 * confirm button is enabled only while both pass. The text watchers set the shared
 * isNewPasswordValid and isConfirmPasswordValid flags and error strings, and the field validators
 * and focus listeners read them to pick which error to show. onActivityCreated reads the arguments
 * before initViews and bindActions, because both use passwordInfo, description and flashFromReset.
 * Submission goes straight to the view model, or, when flashFromReset is set, waits for NGA
 * initialization to succeed. Results come back through LiveData observers and lead to navigation,
 * inline field errors or an error bottom sheet.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.tooltips.CitiTooltipHelper;
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCreateNewPasswordBinding;
import com.renvetro.mobile.pt3.services.identity.model.PasswordFormat;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CreateNewPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.google.gson.Gson;

import app.login3.LoginNavigationControllerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import analytics.perf.TransmitErrorUtils;

import app.logging2.Logger2;

import auth.api.AuthService;
import auth.api.SessionState;

import features.FeatureFlags;

/**
 * Protected hooks and overridable steps let a subclass add work around password-field setup, react
 * to keyboard dismissal and skip the delayed auto-focus, without changing the validation flow.
 */
public class CreateNewPasswordFragment extends BaseBindingFragment<CreateNewPasswordViewModel, FragmentCreateNewPasswordBinding> {

  /**
   * Title and message pair that buildErrorDetails produces for the error bottom sheet.
   */
  public class ErrorDetails {
        public String title;
        public String message;
     public ErrorDetails(String title, String message) {
            this.title = title;
            this.message = message;
        }
  }

  /**
   * Every listener reaches the fields through these accessors rather than the fields themselves,
   * so a subclass that overrides them changes which views all validation works on.
   */
  protected CitiBorderLabelEditText getConfirmField() {
    return confirmField;
  }

  protected void setConfirmField(CitiBorderLabelEditText confirmField) {
    this.confirmField = confirmField;
  }

  protected CitiBorderLabelEditText getPasswordField() {
    return passwordField;
  }


  protected void setPasswordField(CitiBorderLabelEditText passwordField) {
    this.passwordField = passwordField;
  }

  /**
   * Factory used by getViewModel to obtain the fragment-scoped view model.
   */
  @Inject @Named("FRAGMENT") ViewModelProvider.Factory viewModelFactory;
  @Inject protected LoginNavigationControllerImpl navigator;
  @Inject AnalyticsTracker analytics;
  @Inject PreLoginQuaviTroHelper configManager;
  @Inject AuthService sessionManager;
  @Inject ErrorHandler errorHandler;
  @Inject protected PreLoginFlashErrorHandler flashErrorHandler;
  @Inject protected Gson gson;
  @Inject protected RulesManager preloginConfig;
  @Inject FeatureFlags featureToggle;
  @Inject SessionState progressController;
  @Inject AppFlowPerfLogger perfLogger;
  /**
   * Assigned only in getViewModel, which onCreateView calls; every watcher and listener
   * dereferences it, so none of them may run before the view is created.
   */
  private CreateNewPasswordViewModel viewModel;
  private CitiBorderLabelEditText passwordField;
  private CitiBorderLabelEditText confirmField;
  protected FragmentCreateNewPasswordBinding binding;
  private Bundle arguments;
  protected String description;
  /**
   * Read from the NewPasswordInfo argument; supplies the user id compared against the new
   * password, the display name, and the format checklist used by validatePasswordFormat.
   */
  protected NewPasswordInfo passwordInfo;
  protected CitiFullScreenLoader loadingIndicator;
  /**
   * Filled by storeErrorMessages when the view model emits; it stays null until then, which is why
   * each lookup of a message key checks it first.
   */
  protected HashMap<String, String> errorMessages;
  protected CitiTooltipHelper rulesTooltip;
  protected List<SensitiveFieldRules> sensitiveFieldRules;
  /**
   * Built by storeFormats from the view model's rule messages. While it is null or empty,
   * showPasswordRules shows no tooltip and the new-password validator falls back to inline error
   * text.
   */
  protected List<PasswordFormat> passwordFormats;
  protected String secondaryButtonLabel;
  private String pendingErrorTitle;
  /**
   * True only when the FupPasswordResetState argument is IS_TROUBLE_LOGGING; passed into the
   * analytics flow data.
   */
  private boolean isTroubleLogging = false;
  /**
   * Chooses the submit path in submitPassword; handleFlashReset writes false back into the
   * arguments bundle so a later read of the same bundle does not repeat the reset.
   */
  protected boolean flashFromReset = false;
  /**
   * Set after the first successful NGA init result, so later submits run immediately instead of
   * observing the init status again.
   */
  private boolean ngaInitialized = false;
  /**
   * Keeps onResetError from opening a second bottom sheet while one is open; onSheetDismiss clears
   * it.
   */
  private boolean errorAlertShown = false;
  /**
   * Both flags must be true for the confirm button to be enabled and for the IME send action to
   * submit.
   */
  protected boolean isNewPasswordValid = false;
  protected boolean isConfirmPasswordValid = false;
  /**
   * Defaults of 6 and 14 characters; isPasswordValidForRule overwrites them from config, and the
   * new values persist for later calls whose rule has no configured length.
   */
  protected int minPasswordLength = 6;
  protected int maxPasswordLength = 14;
  /**
   * Empty means no error. The watchers set these and the validators show them, so a message
   * appears only after the matching watcher has run.
   */
  protected String newPasswordError = "";
  protected String sameAsUserIdError = "";
  protected String confirmPasswordError = "";
  /**
   * Counts every NGA init result delivered to onNgaInitResult, across all submit attempts.
   */
  private int initResultCount;
  /**
   * elapsedRealtime of the last accepted close tap, used to ignore repeat taps within one second.
   */
  private long lastClickTime = 0;
  /**
   * Last non-empty temporary-password error from the view model; showPasswordError prefers it over
   * the local format error.
   */
  private String customErrorMessage;
  /**
   * Held as fields so runWhenNgaReady receives the same callbacks on every submit.
   */
  private final Runnable genericErrorAction = this::showGenericErrorAlert;
  private final Runnable sendPasswordAction = this::sendPasswordInput;

  /**
   * Rechecks the new password on each edit and also rechecks the match with the confirm field,
   * because changing either side can break or restore the match.
   */
  private TextWatcher newPasswordWatcher = new TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Masks the text again if the eye toggle left it visible.
      applyPasswordMask(getPasswordField());

    }

    public void afterTextChanged(Editable editable) {
      String newPassword = editable.toString();
      // Falls back to the empty constant when the field has no inner edit text, so the match check
      // below is skipped.
      String confirmNewPassword = getConfirmField().getEditText()!=null?getConfirmField().getEditText().getText().toString(): Constants.UiStringConstants.empty;
      // Baseline rule: non-empty. The rule-based check below replaces this result when either view
      // model flag is on.
      isNewPasswordValid = !TextUtils.isEmpty(newPassword);

      // perform the validations on change in password as well
      viewModel.onPasswordInputChanged(newPassword);
      // Only one length rule applies; the sensitive-field rule wins when both flags are set. With
      // lengths 6 and 14, "abc12" fails (5 characters) and "abcdef" passes.
      if (viewModel.isSensitiveFieldRegexEnabled()) {
        isNewPasswordValid = isPasswordValidForRule(newPassword, "SensitiveField2RegexRegFUIP");
      } else if (viewModel.isCashpinSupported()) {
        isNewPasswordValid = isPasswordValidForRule(newPassword, "SignOn");
      }

      if(isNewPasswordValid){
        if(viewModel.isNewPasswordUiEnabled()){
          getPasswordField().clearErrorBackground();
        }
        // An empty result means every format rule passed; any label marks the password invalid and
        // is kept for the validator to show.
        newPasswordError = validatePasswordFormat(newPassword);
        // The config value decides the user id comparison: with it true, "jsmith" matches a user
        // id "JSmith"; with it false or absent, only an exact match counts.
        boolean shouldAllowIgnoreCase = preloginConfig.getValue("prelogin", "checkEqualIgnoreCaseEligible") == null ? false : (boolean) preloginConfig.getValue("prelogin", "checkEqualIgnoreCaseEligible");
        if (!TextUtils.isEmpty(newPasswordError)) {
          isNewPasswordValid = false;
        } else if (shouldAllowIgnoreCase ? (newPassword.equalsIgnoreCase(passwordInfo.getUserId())) : TextUtils.equals(passwordInfo.getUserId(), newPassword)) {
          if (errorMessages != null) {
            sameAsUserIdError = errorMessages.get("Err_UsernamePasswordSame");
          }
          isNewPasswordValid = false;
        } else {
          // With an empty confirm field the confirm flag is left as it was, so the button stays
          // disabled until the user types a confirmation.
          if (!TextUtils.isEmpty(confirmNewPassword)) {
            if (TextUtils.equals(confirmNewPassword, newPassword)) {
              isConfirmPasswordValid = true;
            } else {
              if (errorMessages != null) {
                getConfirmField().setFlErrorText(errorMessages.get("Err_PasswordMismatch"));
              }
              isConfirmPasswordValid = false;
            }
          }
        }
      }
      // Equivalent to isNewPasswordValid && isConfirmPasswordValid.
      binding.ConfirmButton.setEnabled(!(!isNewPasswordValid || !isConfirmPasswordValid));
    }
  };

  private TextWatcher confirmPasswordWatcher = new TextWatcher() {

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
      applyPasswordMask(getConfirmField());

    }

    // Mirrors the new-password watcher for the confirmation, but it skips the user id comparison
    // and compares only when the new password is non-empty.
    public void afterTextChanged(Editable editable) {
      String newPassword = getPasswordField().getEditText()!=null?getPasswordField().getEditText().getText().toString(): Constants.UiStringConstants.empty;
      String confirmNewPassword = editable.toString();
      isConfirmPasswordValid = !TextUtils.isEmpty(confirmNewPassword);

      // Applies the same length rule to the confirmation, so a too-short confirmation fails even
      // when it matches.
      if (viewModel.isSensitiveFieldRegexEnabled()) {
        isConfirmPasswordValid = isPasswordValidForRule(confirmNewPassword, "SensitiveField2RegexRegFUIP");
      } else if (viewModel.isCashpinSupported()) {
        isConfirmPasswordValid = isPasswordValidForRule(confirmNewPassword, "SignOn");
      }

      if(isConfirmPasswordValid) {
        confirmPasswordError = validatePasswordFormat(confirmNewPassword);
        if (!TextUtils.isEmpty(confirmPasswordError)) {
          isConfirmPasswordValid = false;
        } else if (!TextUtils.isEmpty(newPassword)) {
          if (TextUtils.equals(confirmNewPassword, newPassword)) {
            isConfirmPasswordValid = true;
            if(viewModel.isNewPasswordUiEnabled()){
              getConfirmField().clearErrorBackground();
            }
          } else {
            if (errorMessages != null) {
              getConfirmField().setFlErrorText(errorMessages.get("Err_PasswordMismatch"));
            }
            isConfirmPasswordValid = false;
          }
        }
      }
      binding.ConfirmButton.setEnabled(!(!isNewPasswordValid || !isConfirmPasswordValid));
    }
  };

  /**
   * Runs when the field asks for validation. It shows inline text only under the old UI or when no
   * format list exists, because otherwise the rules tooltip already shows which rule fails. The
   * format error takes precedence over the same-as-user-id error.
   */
  CitiFloatingLabelEditText.CitiEditTextValidator newPasswordValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
    @Override
    public boolean isValidationSuccess(AppCompatEditText editText) {
      if (!isNewPasswordValid) {
        if (!TextUtils.isEmpty(newPasswordError) && (!viewModel.isNewPasswordUiEnabled() || GMPAppUtils.isEmptyList(passwordFormats) )  ) {
          getPasswordField().setFlErrorText(newPasswordError);
        } else if (!TextUtils.isEmpty(sameAsUserIdError) && (!viewModel.isNewPasswordUiEnabled() || GMPAppUtils.isEmptyList(passwordFormats) )) {
          getPasswordField().setFlErrorText(sameAsUserIdError);
        }
      }

      return isNewPasswordValid;
    }
  };

  /**
   * Shows the confirmation's stored format error when invalid. A mismatch message is set by the
   * watchers themselves, not here.
   */
  CitiFloatingLabelEditText.CitiEditTextValidator confirmPasswordValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
    @Override
    public boolean isValidationSuccess(AppCompatEditText editText) {
      if (!isConfirmPasswordValid && !TextUtils.isEmpty(confirmPasswordError)) {
          getConfirmField().setFlErrorText(confirmPasswordError);
      }

      return isConfirmPasswordValid;
    }
  };


  /**
   * On blur, clears a lone space and, under the new UI, hides the rules tooltip and marks the
   * border. On focus with text already entered, reopens the tooltip.
   */
  private View.OnFocusChangeListener newPasswordFocusListener = new View.OnFocusChangeListener() {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

      if (!hasFocus) {
        String newPassword = getPasswordField().getEditText()!=null?getPasswordField().getEditText().getText().toString(): Constants.UiStringConstants.empty;
        // removing the space input in the field
        if (getPasswordField().getEditText()!=null && newPassword.length() == 1 && newPassword.charAt(0) == ' ') {
          getPasswordField().getEditText().setText("");
        }

        if (viewModel.isNewPasswordUiEnabled()) {
          // On Focus lost on field hide the rules
          dismissRulesTooltip();
          applyUnfocusedBorder();
        }
      } else {
        String newPassword = getPasswordField().getEditText()!=null?getPasswordField().getEditText().getText().toString(): Constants.UiStringConstants.empty;
        if (viewModel.isNewPasswordUiEnabled() && newPassword.length() > 0) {
          showPasswordRules(newPassword);
        }
      }
    }

     // Runs only while the password is invalid and the fragment is attached. When a format list
     // exists the inline error is hidden, leaving the border and tooltip to signal the problem.
     private void applyUnfocusedBorder() {
      if (isNewPasswordValid || getContext() == null || !isAdded()) return;

      getPasswordField().setBackgroundBorderColor(ContextCompat.getDrawable(getContext(), 2131231501));
      if (!GMPAppUtils.isEmptyList(passwordFormats)) {
        getPasswordField().hideFlError();
      }
    }
  };

  /**
   * On blur, clears a lone space. Under the new UI it also flags a confirmation equal to the
   * displayed user name, which may be the clear name rather than the user id.
   */
  private View.OnFocusChangeListener confirmPasswordFocusListener = new View.OnFocusChangeListener() {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

      if (!hasFocus) {
        String confirmNewPassword = getConfirmField().getEditText()!=null?getConfirmField().getEditText().getText().toString() : Constants.UiStringConstants.empty;
        // removing the space input in the field
        if (getConfirmField().getEditText()!=null &&confirmNewPassword.length() == 1 && confirmNewPassword.charAt(0) == ' ') {
          getConfirmField().getEditText().setText("");
        }

        if (viewModel.isNewPasswordUiEnabled() && confirmNewPassword.equals(binding.txtUserid.getText().toString())) {
          isConfirmPasswordValid = false;
          if (errorMessages != null) {
            getConfirmField().showError(errorMessages.get("Err_UsernamePasswordSame"));
          }
        }
      }
    }
  };

  /**
   * Moves focus to the confirmation on the keyboard's next action; other actions fall through to
   * the default handling.
   */
  private TextView.OnEditorActionListener newPasswordEditorListener = (textView, actionId, keyEvent) -> {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_NEXT && getConfirmField().getEditText()!=null) {
      getConfirmField().getEditText().requestFocus();
      handled = true;
    }
    return handled;
  };

  /**
   * Consumes the send action even when the flags block submission, so the keyboard never runs its
   * own default for it.
   */
  private TextView.OnEditorActionListener confirmPasswordEditorListener = (textView, actionId, keyEvent) -> {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      if (isNewPasswordValid && isConfirmPasswordValid) {
        submitPassword(textView);
      }
      handled = true;
    }
    return handled;
  };

  public static CreateNewPasswordFragment newInstance(){
    return new CreateNewPasswordFragment();
  }

  @Override
  protected void setStatusBarColorWhenEnter(){
    setLightStatusBar(getResources()
      .getColor(R.color.colorPrimary));
  }

  @Override
  protected void setStatusBarColorWhenExit(){
    setDarkStatusBar();
  }

  /**
   * Also stores the result in viewModel, which the rest of the fragment reads directly.
   */
  @Override
  protected CreateNewPasswordViewModel getViewModel() {
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreateNewPasswordViewModel.class);
    return viewModel;
  }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      // Inflates with attachToRoot false, because the fragment manager adds the returned root
      // itself.
      binding = DataBindingUtil.inflate(inflater,
              R.layout.fragment_create_new_password, container, false);
      binding.setViewmodel(getViewModel());
      return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Rebinds the view model and flushes pending bindings so bound views are current before
    // initViews changes them.
    binding.setVariable(27, viewModel);
    binding.executePendingBindings();

    // Without arguments, description, passwordInfo and both flags keep their defaults.
    arguments = getArguments();
    if (arguments != null) {
      description = arguments.getString("FupCreatePasswordDesc");
      passwordInfo = arguments.getParcelable("NewPasswordInfo");
      flashFromReset = arguments.getBoolean("flashFromReset", false);
      // Missing or other states give false, since only an exact match with IS_TROUBLE_LOGGING
      // counts.
      isTroubleLogging = (arguments.getSerializable("FupPasswordResetState") == LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING);
    }

    // initViews must run before bindActions: the observers bound there touch the fields and loader
    // that initViews sets up.
    initViews();
    bindActions();
    analytics.trackLinkWithData("forgotpassword_createnewpassword",configManager.buildFlowData(isTroubleLogging));
  }

  /**
   * Sets up the header text, both password fields, touch-to-dismiss handling and accessibility.
   * The confirm button starts disabled and is enabled only by the watchers.
   */
  protected void initViews() {
    loadingIndicator = getView().findViewById(R.id.fp_loading_indicator);
    loadingIndicator.setClickable(true);

    binding.ConfirmButton.setEnabled(false);
    // Pro options show the user name and the rule hints fed by observeInfoMessages; otherwise the
    // plain description and important-info text are shown.
    if (viewModel.isProOptionsEnabled()) {
      binding.txtDesc1.setVisibility(View.VISIBLE);
      binding.txtLblUserid.setVisibility(View.VISIBLE);
      binding.txtUserid.setVisibility(View.VISIBLE);
      binding.txtUserid.setText(getDisplayUserName());

      observeInfoMessages();
    } else {
      binding.txtDesc.setVisibility(View.VISIBLE);
      binding.txtDesc.setText(description);
      binding.tvImportantInfo.setVisibility(View.VISIBLE);
    }

    setPasswordField(binding.inRegpassword);
    setConfirmField(binding.inRegconfpassword);

    onBeforePasswordSetup();

    if(viewModel.isNewPasswordUiEnabled()){
      // Passing the negated flag, which is false in this branch, switches both fields to the
      // bordered non-floating style.
      getPasswordField().setFloatingLabelEditText(!viewModel.isNewPasswordUiEnabled());
      getConfirmField().setFloatingLabelEditText(!viewModel.isNewPasswordUiEnabled());
      // The toggle icons start in the on state; applyPasswordMask uses the icon state to decide
      // when to re-mask.
      if (!viewModel.shouldHideEyeIcon()) {
        getPasswordField().setRightActionIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pwd_toggle_on, null));
        getPasswordField().setShowPasswordTouchListener(R.drawable.ic_pwd_toggle_on, R.drawable.ic_pwd_toggle_off);
        getConfirmField().setRightActionIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pwd_toggle_on, null));
        getConfirmField().setShowPasswordTouchListener(R.drawable.ic_pwd_toggle_on, R.drawable.ic_pwd_toggle_off);
      }
    } else {
      getPasswordField().setFloatingLabelEditText(true);
      getConfirmField().setFloatingLabelEditText(true);
    }
        getPasswordField().getEditText().setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if(getPasswordField().getEditText()!=null){
            getPasswordField().getEditText().setTransformationMethod(new PasswordTransformationMethod());
            getPasswordField().getEditText().addTextChangedListener(newPasswordWatcher);
        }
        getPasswordField().setValidation(newPasswordValidator);
        if(getPasswordField().getEditText()!=null){
            getPasswordField().getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
            getPasswordField().getEditText().setOnEditorActionListener(newPasswordEditorListener);
            getPasswordField().getEditText().setNextFocusDownId(getConfirmField().getId());
        }
        getPasswordField().setOnFocusChangeListener(newPasswordFocusListener);


        onAfterPasswordSetup();

        // Stored for the error sheet's secondary button; until it emits, showErrorSheet uses
        // "Close".
        viewModel.closeLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                secondaryButtonLabel = s;
            }
        });

        // Focuses the new-password field two seconds after setup; shouldSkipFocus lets a subclass
        // cancel this.
        final Handler handler = new Handler();
        handler.postDelayed(CreateNewPasswordFragment.this::focusPasswordField,2 * 1000);

        getConfirmField().getEditText().setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if(getConfirmField()!=null){
            getConfirmField().getEditText().setTransformationMethod(new PasswordTransformationMethod());
            getConfirmField().getEditText().addTextChangedListener(confirmPasswordWatcher);
        }
        getConfirmField().setValidation(confirmPasswordValidator);
        if(getConfirmField()!=null){
            getConfirmField().getEditText().setImeOptions(EditorInfo.IME_ACTION_SEND);
            getConfirmField().getEditText().setOnEditorActionListener(confirmPasswordEditorListener);
        }
        getConfirmField().setOnFocusChangeListener(confirmPasswordFocusListener);

        // A touch on the root closes the keyboard without consuming the event.
        binding.rootLayout.setOnTouchListener(this::onRootTouch);

        // Treats a touch as a tap when it lifts within 1000 ms and less than 15 dp from where it
        // went down; only then does it close the keyboard and clear focus from both fields.
        binding.scrollViewRl.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Record the time and coordinates of the touch down
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Calculate the time and distance the finger moved
                        long duration = System.currentTimeMillis() - downTime;
                        float distance = distance(downX, downY, event.getX(), event.getY());
                        if (duration < 1000 && distance < 15) {

                            // Perform action when the touch is on-tap
                            KeyboardListener.forceCloseKeyboard(v);
                            if(getPasswordField().getEditText() != null) {
                                getPasswordField().getEditText().clearFocus();
                            }
                            if(getConfirmField().getEditText() != null) {
                                getConfirmField().getEditText().clearFocus();
                            }
                            onKeyboardDismissRequested(v, true);
                            return false;
                        }
                        break;
                }

                return true;
            }

            private float distance(float x1, float y1, float x2, float y2) {
                float dx = x1 - x2;
                float dy = y1 - y2;
                // Converts the pixel distance to dp; at density 2.0, a 20 px move is 10 dp and
                // still counts as a tap.
                return toDp((float) Math.sqrt(dx * dx + dy * dy));
            }

            private float toDp(float pixels) {
                return pixels / getResources().getDisplayMetrics().density;
            }

        });

        // Fills accessibility descriptions whenever the view model's content map changes.
        viewModel.getContentLiveData().observe(this, this::applyAccessibilityText);

    }

  //--------------------------------------------------------------------------------
  // Hooks for presenters
  //--------------------------------------------------------------------------------

  protected void onBeforePasswordSetup() {
   //Presenter can override this if they need to do something extra
  }

  /**
   * Called after the new-password field is fully wired and before the confirmation is configured.
   */
  protected void onAfterPasswordSetup() {
      //Presenter can override this if they need to do something extra
  }

  /**
   * Called with true after the root tap, the scroll-area tap and the close button have closed the
   * keyboard.
   */
  protected void onKeyboardDismissRequested(View v, boolean isEnabled) {
  }

  /**
   * Called at the end of applyAccessibilityText, whether or not accessibility was enabled.
   */
  protected void onAccessibilitySetupDone() {

  }

  private boolean onRootTouch(View view, MotionEvent motionEvent) {
      KeyboardListener.forceCloseKeyboard(view);
      onKeyboardDismissRequested(view,true);
      return false;
  }





    /**
     * Target of the delayed post in initViews; it does nothing if the field already has focus.
     */
    private void focusPasswordField(){
        if (shouldSkipFocus()) {
          return;
        }
        if(getPasswordField().getEditText()!=null && !getPasswordField().getEditText().hasFocus()) {
            //this method is for get focus of newpassword field programmatically
            getPasswordField().getEditText().requestFocus();
        }
    }

    protected boolean shouldSkipFocus() {
      return false;
  }

    /**
     * With an open tooltip, the rules are rebuilt from the input and the tooltip closes once all
     * pass. Without one, a tooltip is built: from the bare format list the first time, since
     * sensitiveFieldRules is null, and from the input afterwards. It is skipped when every rule
     * already passes for non-empty input. A tooltip that exists but is already dismissed takes
     * neither branch.
     */
    protected void showPasswordRules(String newPassword) {

        if (GMPAppUtils.isEmptyList(passwordFormats)) {
            return;
        }

        if (rulesTooltip != null && !rulesTooltip.isDismissed()) {
            sensitiveFieldRules = viewModel.buildSensitiveRules(newPassword, passwordFormats, binding.txtUserid.getText().toString());
          if (viewModel.areAllRulesValid(passwordFormats)) {
                dismissRulesTooltip();
            } else {
                rulesTooltip.updateRulesList((ArrayList<SensitiveFieldRules>) sensitiveFieldRules);
            }
        } else if (rulesTooltip == null) {
            sensitiveFieldRules = sensitiveFieldRules == null ? viewModel.buildSensitiveRulesFromList(passwordFormats) :
              viewModel.buildSensitiveRules(newPassword, passwordFormats, binding.txtUserid.getText().toString());
          if (viewModel.areAllRulesValid(passwordFormats) && newPassword.length() > 0) {
                // All rules are already satisfied, so the tooltip is not shown
                return;
            }
            if(getPasswordField().getEditText() != null) {
                rulesTooltip = buildRulesTooltip(getPasswordField().getEditText(), (ArrayList<SensitiveFieldRules>) sensitiveFieldRules);
            }

            if (rulesTooltip != null) {
                rulesTooltip.show();
            }
        }

    }

    /**
     * Clearing the reference lets the next showPasswordRules build a new tooltip.
     */
    protected void dismissRulesTooltip(){
        if (rulesTooltip != null && !rulesTooltip.isDismissed()) {
                rulesTooltip.dismiss();
                rulesTooltip = null;
        }
    }



    /**
     * Runs r at once after an earlier success; otherwise it observes the init status, adding one
     * more observer on each such call, and onNgaInitResult decides what runs.
     */
    protected void runWhenNgaReady(Runnable r, Runnable errorFallback) {
        if (ngaInitialized && r != null) {
            r.run();
        } else {
            viewModel.getNgaInitStatus().observe(this,res->onNgaInitResult(r, errorFallback, res));
        }
    }

    /**
     * Only the first checklist entry's formats are used; with no checklist, null formats are
     * passed to the view model check. Callers treat an empty result as a pass.
     */
    protected String validatePasswordFormat(String password) {
        List<NewPasswordInfo.FUIPFormats> formats = null;
        if (passwordInfo != null && passwordInfo.getForgotUIDPWdCheckList() != null && !passwordInfo.getForgotUIDPWdCheckList().isEmpty()) {
            formats = passwordInfo.getForgotUIDPWdCheckList().get(0).getfUIPFormats();
        }
        return CreateNewPasswordViewModel.findFailedRuleLabel(password, formats);
    }

    /**
     * Returns null when detached from an activity; callers then show nothing.
     */
    protected CitiTooltipHelper buildRulesTooltip(View anchor, ArrayList<SensitiveFieldRules> rules) {
      if (getActivity() != null) {
        return new CitiTooltipHelper.Builder(getActivity())
          .setAnchorView(anchor)
          .setParentView(binding.rootLayout)
          .setColor(R.color.color_FFFFFF)
          .setArrowPosition(getResources().getDimension(R.dimen.dimen_47dp))
          .setListData(rules)
          .build();
      }
      return null;
    }


    /**
     * Reads the length limits for ruleName from config and checks the input against them. With min
     * 8 and max 12, "abcdefg" (7) fails, "abcdefghijklm" (13) fails and "abcdefgh" passes.
     */
    public boolean isPasswordValidForRule(String input, String ruleName) {
        boolean isValidForPattern = !TextUtils.isEmpty(input);
        if (preloginConfig.getIntValue(ruleName, "passwordMinLength") != null) {
            minPasswordLength = preloginConfig.getIntValue(ruleName, "passwordMinLength");
        }
        if (preloginConfig.getIntValue(ruleName, "passwordMaxLength") != null) {
            maxPasswordLength = preloginConfig.getIntValue(ruleName, "passwordMaxLength");
        }
        if (input.length() < minPasswordLength) {
            return false;
        } else if (input.length() > maxPasswordLength) {
            return false;
        }
        return isValidForPattern;
    }

    /**
     * Registers the click handlers and all result observers; handleFlashReset also starts the NGA
     * reset when flashFromReset is set.
     */
    protected void bindActions() {
        binding.CloseLink.setRightIconOnClickListener(this::onCloseClick);
        binding.ConfirmButton.setOnClickListener(this::onConfirmClick);

        observeResetResults();
        observeAccountData();
        handleFlashReset();
        observeFormData();
    }

    /**
     * Starts NGA reset and initialization and subscribes to the flash result streams only for the
     * flash-reset path.
     */
    private void handleFlashReset() {
        if (flashFromReset) {
            arguments.putBoolean("flashFromReset", false);
            viewModel.resetAndInitNga();
            observeFlashData();
        }
    }

  /**
   * The response body is not read; any emission counts as success and opens the password-changed
   * screen with the original arguments.
   */
  private void onFlashResponse(FlashGeneralResponse response) {
       navigator.openPasswordChanged(arguments);
        KeyboardListener.forceCloseKeyboard(getConfirmField());
    }

  /**
   * Conformance and invalid-request codes show the stored temporary-password message, or else the
   * local format error. The weak-password code shows its mapped message, or else the format error.
   * Empty or unknown codes show the generic alert, which also leaves the screen.
   */
  private void showPasswordError(String errorCode) {
    if (TextUtils.isEmpty(errorCode)) {
      showGenericErrorAlert();
      return;
    }
    switch (errorCode) {
      case "passwordNotConformant":
      case "invalidRequest":
        focusFieldWithError(getPasswordField());
        getPasswordField().setFlErrorText(TextUtils.isEmpty(customErrorMessage) ? newPasswordError : customErrorMessage);
        binding.ConfirmButton.setLoading(false);
        break;
      case "weakSensitiveField2Control":
        focusFieldWithError(getPasswordField());
        getPasswordField().setFlErrorText(TextUtils.isEmpty(errorHandler.getErrorMessage(errorCode))?newPasswordError:errorHandler.getErrorMessage(errorCode));
        binding.ConfirmButton.setLoading(false);
        break;
      default:
        showGenericErrorAlert();
    }
  }

    /**
     * Keeps the last non-empty message; empty emissions leave the previous one in place.
     */
    private void storeCustomErrorMessage(String str) {
        if(!TextUtils.isEmpty(str)) {
            customErrorMessage = str;
        }

    }

  /**
   * Posts to the main looper one second later, so focus and the keyboard return after the loading
   * state and sheet changes settle.
   */
  protected void focusFieldWithError(CitiFloatingLabelEditText field) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> focusAndShowKeyboard(field), 1000L);
  }

    private void navigateBack() {
        navigator.popBackStack();
    }

    /**
     * elapsedRealtime is monotonic, so the one-second debounce holds even if the wall clock
     * changes. Login state is reset at once, and navigation back waits one second.
     */
    private void onCloseClick(View close){

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        KeyboardListener.forceCloseKeyboard(close);
        onKeyboardDismissRequested(close,true);
        viewModel.clearEvent();
        sessionManager.resetLoginState();
        final Handler handler = new Handler();
        handler.postDelayed(this::navigateBack, 1000L);
    }

    private void onConfirmClick(View confirmButton){
        if(!TextUtils.isEmpty(binding.ConfirmButton.getButtonText())) {
            // Passes the button data as a HashMap, copying it when the helper returns another Map
            // type.
            analytics.trackStateWithData(null, PreLoginQuaviTroHelper.getInstance().buildButtonData(binding.ConfirmButton.getButtonText()) instanceof HashMap ? (HashMap) PreLoginQuaviTroHelper.getInstance().buildButtonData(binding.ConfirmButton.getButtonText()) : new HashMap<>(PreLoginQuaviTroHelper.getInstance().buildButtonData(binding.ConfirmButton.getButtonText())));
        }

        submitPassword(confirmButton);
    }

  /**
   * Stops both loading indicators, re-enables progress when the feature flag is on, navigates with
   * the original arguments, then deletes the QR scan database.
   */
  private void onResetSuccess(PasswordReset passwordReset) {
    Logger2.debug("Success: "+passwordReset.toString());
    binding.ConfirmButton.setLoading(false);
    loadingIndicator.hideLoading();
    if (featureToggle.isEnabled()) {
      progressController.setEnabled(true);
    }
    navigator.openPasswordChanged(arguments);
    KeyboardListener.forceCloseKeyboard(getView());
    QRScanLoginDBHelper.getDBHelper(getActivity()).deleteQRScanDataBase();
  }

  /**
   * Stops loading and opens at most one error sheet at a time; later errors are dropped while
   * errorAlertShown is true.
   */
  private void onResetError(BaseException error) {
    Logger2.debug("Error: "+error);
    binding.ConfirmButton.setLoading(false);
    loadingIndicator.hideLoading();
    CreateNewPasswordFragment.ErrorDetails details = buildErrorDetails(error);
    if (!errorAlertShown) {
      errorAlertShown = true;
      showErrorSheet(details.title, details.message);
    }
  }

  /**
   * Nulling sensitiveFieldRules makes the next showPasswordRules start from the bare format list,
   * and closing the tooltip lets it be rebuilt.
   */
  private void onFormsUpdated(Void v) {
    sensitiveFieldRules = null;
    viewModel.resetRuleFlags(passwordFormats);
    dismissRulesTooltip();
  }

  /**
   * The alert is shown only when error content exists, but the back stack is popped either way.
   */
  private void showGenericErrorAlert() {
    if (viewModel.getErrorContent() != null) {
      flashErrorHandler.showFlashErrorAlert(getContext(),
        viewModel.getGenericErrorContent().genericErrorTitle,
        viewModel.getGenericErrorContent().genericErrorMsg,
        viewModel.getGenericErrorContent().genericErrorButtonText, true, null);
    }

    navigator.popBackStack();
  }

    private void observeResetResults() {
        viewModel.getPasswordReset().observe(this, this::onResetSuccess);
        viewModel.getErrors().observe(this, this::onResetError);
    }

    private void observeFlashData() {
        viewModel.getFlashResetResponse().observe(this, this::onFlashResponse);
        viewModel.getFlashResetError().observe(this, this::showPasswordError);
        viewModel.getTemporaryPasswordError().observe(this,this::storeCustomErrorMessage);
    }

    /**
     * The sheet's secondary button is its only action here; it clears errorAlertShown through
     * onSheetDismiss.
     */
    private void showErrorSheet(String title, String message) {
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet("ERROR", title, message, R.drawable.ic_close_24, null, TextUtils.isEmpty(secondaryButtonLabel)?"Close":secondaryButtonLabel);
        sheet.setSecondaryButtonClickListener((view -> onSheetDismiss(sheet,view)));

        sheet.show();
    }

    /**
     * Each non-empty hint reveals its own info line in one shared format; empty hints leave their
     * lines as they were, and no line is hidden again by a later emission.
     */
    private void observeInfoMessages() {
        viewModel.getRules().observe(
                this,
                new Observer<CreateNewPasswordViewModel.PasswordRules>() {
                    @Override
                    public void onChanged(CreateNewPasswordViewModel.PasswordRules label) {
                        if(label != null) {
                            if (!TextUtils.isEmpty(label.specialCharsHint)) {
                                binding.tvInfo1.setVisibility(View.VISIBLE);
                                binding.tvInfo1.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.specialCharsHint));
                            }
                            if (!TextUtils.isEmpty(label.oneWordHint)) {
                                binding.tvInfo2.setVisibility(View.VISIBLE);
                                binding.tvInfo2.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.oneWordHint));
                            }
                            if (!TextUtils.isEmpty(label.lengthHint)) {
                                binding.tvInfo3.setVisibility(View.VISIBLE);
                                binding.tvInfo3.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.lengthHint));
                            }
                            if (!TextUtils.isEmpty(label.blankHint)) {
                                binding.tvInfo4.setVisibility(View.VISIBLE);
                                binding.tvInfo4.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.blankHint));
                            }
                            if (!TextUtils.isEmpty(label.consecutiveHint)) {
                                binding.tvInfo5.setVisibility(View.VISIBLE);
                                binding.tvInfo5.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.consecutiveHint));
                            }
                            if (!TextUtils.isEmpty(label.userSeqNumHint)) {
                                binding.tvInfo6.setVisibility(View.VISIBLE);
                                binding.tvInfo6.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.userSeqNumHint));
                            }
                            if (!TextUtils.isEmpty(label.userSeqCharHint)) {
                                binding.tvInfo7.setVisibility(View.VISIBLE);
                                binding.tvInfo7.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.userSeqCharHint));
                            }
                            if (!TextUtils.isEmpty(label.userIdHint)) {
                                binding.tvInfo8.setVisibility(View.VISIBLE);
                                binding.tvInfo8.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.userIdHint));
                            }
                            if (!TextUtils.isEmpty(label.formatHint)) {
                                binding.tvInfo9.setVisibility(View.VISIBLE);
                                binding.tvInfo9.setText(String.format(getString(R.string.str_Info_FUP), getString(R.string.str_Info_special), Constants.UiStringConstants.doubleSpace, label.formatHint));
                            }
                            if (!TextUtils.isEmpty(label.bottomDescHint)) {
                                binding.tvImportantInfo.setVisibility(View.VISIBLE);
                                binding.tvImportantInfo.setText(label.bottomDescHint);
                            }
                        }
                    }
                }
        );
    }

    private void onSheetDismiss(CitiBottomSheet sheet, View v) {
        errorAlertShown = false;
        sheet.dismiss();
    }

    /**
     * Prefers the clear user name, falls back to the user id, and gives "" without passwordInfo.
     */
    private String getDisplayUserName() {
        return passwordInfo != null ? !TextUtils.isEmpty(passwordInfo.getClrUsrNm()) ? passwordInfo.getClrUsrNm() : passwordInfo.getUserId() : "";
    }

  /**
   * A null error falls back to the message for code "101" and the title stored by
   * storeFallbackErrorTitle.
   */
  private CreateNewPasswordFragment.ErrorDetails buildErrorDetails(BaseException error) {
    if (error != null) {
      Logger2.debug("Error = "+error);
      String code = extractErrorCode(error.getCode());
      String message = errorHandler.getErrorMessage(code);
      return new CreateNewPasswordFragment.ErrorDetails(error.getTitle(), message);
    }
    String message = errorHandler.getErrorMessage(extractErrorCode("101"));
    return new CreateNewPasswordFragment.ErrorDetails(pendingErrorTitle, message);
  }

    /**
     * Keeps everything after the first underscore: "ERR_123_X" becomes "123_X", a code without one
     * is unchanged, and "101" is never split. A null code throws inside the try and yields "101".
     */
    private String extractErrorCode(String code) {
        try {
            if (!code.equals("101")) {
                String[] parts = code.split("_", 2);
                if (parts.length > 1) {
                    code = parts[1];
                }
            }
        } catch (Exception e) {
            return "101";
        }
        return code;
    }

    /**
     * Stores the message map and fallback title that error handling reads later.
     */
    private void observeAccountData() {
        viewModel.getErrorMessages().observe(this, this::storeErrorMessages);
        viewModel.getTitle().observe(this, this::storeFallbackErrorTitle);
    }

    /**
     * Sends only the confirmation text; when submission is allowed it equals the new password.
     */
    private void sendPasswordInput() {
        if (getConfirmField().getEditText() != null && getConfirmField().getEditText().getText() != null) {
            viewModel.resetPassword(getConfirmField().getEditText().getText().toString());
        }
    }

    /**
     * Stores the rule formats, shows rules for each password value emitted, and resets rule state
     * on clear events.
     */
    private void observeFormData() {
        viewModel.getRuleMessages().observe(this, this::storeFormats);
        viewModel.getPasswordInput().observe(this, this::onValidationMessage);
        viewModel.getClearEvent().observe(this, this::onFormsUpdated);
    }

    /**
     * Rebuilds the format list from the message map and passwordInfo on each emission.
     */
    private void storeFormats(Map v) {
        passwordFormats = viewModel.buildRuleFields(v, passwordInfo);
    }

    private void onValidationMessage(String msg) {
        showPasswordRules(msg);

    }

    /**
     * initResultCount counts every result, successes included, and is never reset. A non-success
     * that is the first result asks the view model to initialize again, one that is the second
     * runs errorFallback, and any later one does nothing.
     */
    private void onNgaInitResult(Runnable r, Runnable errorFallback, String res) {
        Logger2.debug("TestFlash---NGA init result--"+res);
        initResultCount++;
        if (r != null && TextUtils.equals(res, "success")) {
            r.run();
            ngaInitialized = true;
        }
        else {
            if (initResultCount == 1) {
                viewModel.initNgaIfNeeded();
            } else if (initResultCount == 2) {
               errorFallback.run();
            }
        }
    }

    /**
     * Re-masks only under the new UI, when the text is visible and the toggle icon is in its on
     * state; the cursor is kept at the end and the icon reset.
     */
    private void applyPasswordMask(CitiBorderLabelEditText field) {
        if (viewModel.isNewPasswordUiEnabled() && field.getEditText().getTransformationMethod() == null && field.getRightIconState()) {
            field.getEditText().setTransformationMethod(new PasswordTransformationMethod());
            field.getEditText().setSelection(field.getEditText().length());
            field.setRightActionIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pwd_toggle_on, null));
        }
    }

    private void storeErrorMessages(HashMap v) {
        errorMessages = v;
    }

    private void storeFallbackErrorTitle(String v) {
        pendingErrorTitle = v;
    }

  /**
   * The close text from the "Forgotlogin_200" section is reused in the confirm button description,
   * and stays "" when that section is absent.
   */
  private void applyAccessibilityText(final ObservableMap<String, ObservableMap<String, String>> content) {
    if (mAccessibilityManager.isAccessibilityEnabled() && content != null) {
      String close = "";
      if (content.containsKey("Forgotlogin_200")) {
        close = content.get("Forgotlogin_200").get("Txt_Button");
        String accessibilityText = String.format(getString(R.string.accesibility_maximize_messages), content.get("Forgotlogin_200").get("Txt_Close"), close);
        binding.CloseLink.setHeaderRightActionIconDesc(accessibilityText);
      }
      if (content.containsKey("Forgotlogin_710")) {
        String confirmBtnFormat = String.format(getString(R.string.accesibility_maximize_messages), content.get("Forgotlogin_710").get("Lbl_Forgotlogin_710_Confirm"), close);
        binding.ConfirmButton.setContentDescription(confirmBtnFormat);
        String passwordDesc = content.get("Forgotlogin_710").get("Txt_Userregistration_Password");
        String confPasswordDesc = content.get("Forgotlogin_710").get("Txt_Userregistration_ConfPassword");
        getPasswordField().getRootEditTextLayout().setContentDescription(passwordDesc);
        getConfirmField().getRootEditTextLayout().setContentDescription(confPasswordDesc);
      }
      binding.llValidationBottomViews.setFocusable(true);
    }
    onAccessibilitySetupDone();
  }

  /**
   * Makes the field focusable before requesting focus, then opens the keyboard if still attached.
   */
  private void focusAndShowKeyboard(CitiFloatingLabelEditText citiFloatingLabelEditText) {
    citiFloatingLabelEditText.setFocusable(true);
    citiFloatingLabelEditText.getEditText().requestFocus();
    if(getActivity() != null) {
      KeyboardListener.showKeyBoard(getActivity());
    }
  }

  /**
   * Shows both loading indicators and closes the keyboard before sending. The flash path sends the
   * confirmation once NGA is ready or shows the generic alert; the other path sends both values
   * with passwordInfo.
   */
  private void submitPassword(View v) {
    loadingIndicator.showTransparentLoading();
    String newPassword = getPasswordField().getEditText()!=null?getPasswordField().getEditText().getText().toString():Constants.UiStringConstants.empty;
    String confirmPassword = getConfirmField().getEditText()!=null?getConfirmField().getEditText().getText().toString():Constants.UiStringConstants.empty;

    binding.ConfirmButton.setLoading(true);
    KeyboardListener.forceCloseKeyboard(binding.ConfirmButton);
    TransmitErrorUtils.logLegacyUriError(perfLogger, "NFUIP_FORGOTUID/flow.action","CreateNewPasswordFragment.java","setConfirmButtonClick");
    if (flashFromReset) {
      runWhenNgaReady(sendPasswordAction,genericErrorAction);
    } else {
      viewModel.sendNewPassword(newPassword, confirmPassword, passwordInfo);
    }
  }

}
