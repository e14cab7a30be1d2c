/*
 * Drives a registration screen where a user, arriving with a validated card passed in the
 * launching Intent, chooses a user ID and password and is then signed in and sent on to login.
 * Text watchers recompute a validity flag for each field on every edit, and the register button is
 * enabled only when all three flags hold. Field validators turn those same flags into error text.
 * When a valid user ID loses focus, the LoginViewModel is asked whether it is available; the
 * answer can move focus on, refresh the card values, reset the user ID state, and change the
 * length bounds. A register response with the matching transaction ID starts a login, and a
 * successful login stores the user ID and navigates away.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.view.activity;

import app.auth.viewmodel.LoginViewModel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import app.bootstrap.ActivityHooks;
import cardregistration.nav.CardRegistrationNavigator;
import app.bridge.StorageSession;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ActivityUserRegisterationBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingActivity;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;

/**
 * Form state lives in plain fields shared by the watchers, the validators and the view-model
 * observers that bindListeners registers with this activity as owner.
 */
public class UserRegisterationActivity extends BaseBindingActivity<LoginViewModel, ActivityUserRegisterationBinding> {

    /**
     * Created in initViews, so getNavigationController returns null until onCreate has run
     * initViews.
     */
    CardRegistrationNavigator navigator;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * defaultHintText is shown while the user ID fails the length check; defaultErrorText is shown
     * after an availability check rejects the ID.
     */
    private String defaultErrorText = StringIndexer._getString("4063"), defaultHintText = StringIndexer._getString("4064");
    LoginViewModel viewModel;
    ActivityUserRegisterationBinding binding;
    private CitiFloatingLabelEditText userIdField, passwordField, confirmPasswordField;
    /**
     * userIdError holds whichever of the two texts userIdValidator will show; initViews starts it
     * at the hint text.
     */
    private String userIdError = StringIndexer._getString("4065"), pendingToken, pendingCode;
    private UserAvailabilityResponse availabilityResponse;
    ValidateCardResponse cardResponse;
    /**
     * The register button is enabled only while isUserIdValid, isPasswordValid and isConfirmValid
     * are all true; isCardOnly comes from the launching Intent.
     */
    private boolean isCardOnly = false, isUserIdValid = false, isPasswordValid = false, isConfirmValid = false;
    /**
     * Latest text of each field, copied in by the watchers; the registration request and
     * onLoginSuccess read userId and password from here.
     */
    private String userId = StringIndexer._getString("4065"), password = StringIndexer._getString("4065"), confirmPassword = StringIndexer._getString("4065");
    /**
     * Filled by bindDialogStrings and read only when a dialog is opened, so a later content update
     * does not change a dialog that is already showing.
     */
    String dialogTitle = StringIndexer._getString("4065"), dialogMessage = StringIndexer._getString("4065"), dialogDetail = StringIndexer._getString("4065"), dialogButtonText = StringIndexer._getString("4065");
    String secondaryTitle = StringIndexer._getString("4065"), secondaryMessage = StringIndexer._getString("4065");
    /**
     * Default bounds: user ID 5 to 50 characters, password 6 to 14. applyRegFieldValidations can
     * replace any of them with server values.
     */
    private int userIdMinLength = 5, userIdMaxLength = 50, passwordMinLength = 6, passwordMaxLength = 14;
    private CitiFullScreenLoaderDialog loaderDialog;

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        // Returns whatever initViews created; before initViews this is null.
        return navigator;
    }

    // Sets the dialog strings
    private void bindDialogStrings(ObservableMap<String, ObservableMap<String, String>> dialogMap) {

        // A null map leaves every dialog text at its previous value.
        if (dialogMap == null) return;

        // Each section is applied only when its outer key is present, so a map holding only the
        // secondary section keeps the primary texts unchanged.
        if (dialogMap.containsKey(StringIndexer._getString("4066"))) {
            dialogButtonText = dialogMap.get(StringIndexer._getString("4066")).get(StringIndexer._getString("4067"));
            dialogTitle = dialogMap.get(StringIndexer._getString("4066")).get(StringIndexer._getString("4068"));
            dialogMessage = dialogMap.get(StringIndexer._getString("4066")).get(StringIndexer._getString("4069"));
            dialogDetail = dialogMap.get(StringIndexer._getString("4066")).get(StringIndexer._getString("4070"));
        }

        // These two texts feed showSecondaryDialog, while dialogButtonText above is shared by both
        // dialogs.
        if (dialogMap.containsKey(StringIndexer._getString("4071"))) {
            secondaryTitle = dialogMap.get(StringIndexer._getString("4071")).get(StringIndexer._getString("4072"));
            secondaryMessage = dialogMap.get(StringIndexer._getString("4071")).get(StringIndexer._getString("4073"));
        }
    }

    // inits all VARs and views
    private void initViews() {
        // The navigator is built first so that the error and navigation calls made later have a
        // target.
        navigator = new CardRegistrationNavigator(this);

        userIdField = binding.userId;
        passwordField = binding.password;
        confirmPasswordField = binding.confirmPassword;

        // Starts disabled; only the watchers turn it on, once all three fields pass.
        binding.registerBtn.setEnabled(false);
        loaderDialog = new CitiFullScreenLoaderDialog(this);
        userIdError = defaultHintText;
        // Card data is optional here; without the extra cardResponse stays null, and the
        // availability and register requests read from it.
        if (getIntent().hasExtra(StringIndexer._getString("4074")))
            cardResponse = (ValidateCardResponse) getIntent().getSerializableExtra(StringIndexer._getString("4074"));

        // Each LengthFilter caps typing at the maximum in effect now (50 and 14 by default). Later
        // bound changes from applyRegFieldValidations reach the length checks, but not these
        // filters.
        userIdField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(userIdMaxLength)});
        passwordField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});
        confirmPasswordField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});

        userIdField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        userIdField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        userIdField.getEditText().addTextChangedListener(userIdWatcher);
        userIdField.setValidation(userIdValidator);

        passwordField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        passwordField.getEditText().addTextChangedListener(passwordWatcher);
        passwordField.setValidation(passwordValidator);

        confirmPasswordField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordField.getEditText().addTextChangedListener(confirmWatcher);
        confirmPasswordField.setValidation(confirmValidator);

        // isCardOnly stays false unless the Intent carries the extra.
        if (getIntent().hasExtra(StringIndexer._getString("4075")))
            isCardOnly = getIntent().getBooleanExtra(StringIndexer._getString("4075"), false);

        KeyboardListener.toggleKeyboardVisibility(userIdField.getContext());
    }

    private TextWatcher userIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            userId = s.toString();

            // With the default bounds, "abcd" (4 characters) gives false and "abcde" gives true.
            isUserIdValid = isUserIdLengthValid(userId);

            binding.registerBtn.setEnabled(isUserIdValid && isPasswordValid && isConfirmValid);

            // Only an invalid ID resets the text to the hint. The rejection text set by
            // resetUserIdFields is therefore shown only until the next edit.
            if (!isUserIdValid)
                userIdError = defaultHintText;
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            password = s.toString();

            // isConfirmValid is recomputed here, so it always reflects the current password.
            isPasswordValid = isPasswordLengthValid(password);

            // Compares against the last confirm text, so editing the password after the confirm
            // field also updates the match. "secret1" against "secret" gives false.
            isConfirmValid = password.equals(confirmPassword);

            binding.registerBtn.setEnabled(isUserIdValid && isPasswordValid && isConfirmValid);
        }
    };

    private TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the text before the comparison, so passwordWatcher later compares against the
            // current confirm value.
            confirmPassword = s.toString();

            isConfirmValid = isPasswordLengthValid(confirmPassword);

            // The length result from the line above is overwritten here, so only equality with
            // password decides this flag. Two empty fields are equal, but register stays disabled
            // because isPasswordValid is false for an empty password.
            isConfirmValid = password.equals(confirmPassword);

            // Uses the same three-flag rule as the other two watchers, so the button state is set
            // by whichever watcher ran last.
            binding.registerBtn.setEnabled(isUserIdValid && isPasswordValid && isConfirmValid);
        }
    };

    /**
     * Target of the getCustomerSegment observer registered in observeLoginResults.
     */
    private void setPendingToken(String token) {
        pendingToken = token;
    }

    /**
     * Target of the getSegmentUpgrade observer registered in observeLoginResults.
     */
    private void setPendingCode(String code) {
        pendingCode = code;
    }

    CitiFloatingLabelEditText.CitiEditTextValidator userIdValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText cAppCompatEditText) {
            // Reads the flag the watcher last computed instead of checking the text again, and
            // shows userIdError, which is the hint or the rejection text.
            if (!isUserIdValid) userIdField.setFlErrorText(userIdError);
            return isUserIdValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator passwordValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText cAppCompatEditText) {
            // Shows a fixed error text whenever the last password edit failed the length bounds.
            if (!isPasswordValid) passwordField.setFlErrorText(StringIndexer._getString("3223"));
            return isPasswordValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator confirmValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText cAppCompatEditText) {
            // Shows a fixed error text whenever the confirm text does not equal the password.
            if (!isConfirmValid)
                confirmPasswordField.setFlErrorText(StringIndexer._getString("3215"));
            return isConfirmValid;
        }
    };

    private void onLoginSuccess(LoginActivity.LoginSuccessState state) {
        // Hides the loader that observeLoginResults showed.
        loaderDialog.hideLoading();

        viewModel.storePairedUserId(userId);

        // isUnifiedFlow is true only when the success state is IS_CARDONLY_CUSTOMER; every other
        // state gives false.
        boolean isUnifiedFlow = state == (LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);

        viewModel.storeOnboardingLoaded(0);
        navigator.navigateToLogin(userId, isUnifiedFlow);

        // Finishing removes this screen from the back stack, so returning from login does not
        // reopen registration.
        finish();


    }

    private void onLoginError(BaseException error) {
        // On a login failure the loader is hidden and the error goes to the navigator; the screen
        // stays open.
        loaderDialog.hideLoading();
        navigator.showError(error);
    }

    private void observeLoginResults() {

        // Login starts before the observers below are attached; all four are registered within
        // this same call.
        viewModel.login(StringIndexer._getString("4078"),StringIndexer._getString("4078"));


        loaderDialog.showLoading();

        // The segment values go to pendingToken and pendingCode, and the success and error states
        // go to the handlers above.
        viewModel.getCustomerSegment().observe(this, this::setPendingToken);
        viewModel.getSegmentUpgrade().observe(this, this::setPendingCode);
        viewModel.getLoginSuccessState().observe(this, this::onLoginSuccess);
        viewModel.getLoginError().observe(this, this::onLoginError);

    }

    private void applyRegFieldValidations(UserAvailabilityResponse response) {

        // A null response leaves all four bounds unchanged.
        if (response == null) return;

        // Walks every field of every group. For the two field keys it matches, the minimum and
        // maximum entries replace the bounds; for example, a minimum entry with value "8" on the
        // user ID field raises userIdMinLength from 5 to 8. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException, and the entries after it are not applied.
        for (UserAvailabilityResponse.RegUserFields regUserField : response.getRegUserFields()) {
            for (UserAvailabilityResponse.RegFields regField : regUserField.getRegFields()) {

                String fieldKey = regField.getFieldKey();

                if (fieldKey.equals(StringIndexer._getString("4081"))) {
                    for (UserAvailabilityResponse.RegValidation regValidation : regField.getRegValidation()) {

                        // Validation keys are compared ignoring case, while field keys above must
                        // match exactly.
                        if (regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("4080")))
                            userIdMinLength = Integer.parseInt(regValidation.getValue());
                        if (regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("4079")))
                            userIdMaxLength = Integer.parseInt(regValidation.getValue());
                    }
                } else if (fieldKey.equals(StringIndexer._getString("4082"))) {
                    for (UserAvailabilityResponse.RegValidation regValidation : regField.getRegValidation()) {

                        if (regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("4080")))
                            passwordMinLength = Integer.parseInt(regValidation.getValue());
                        if (regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("4079")))
                            passwordMaxLength = Integer.parseInt(regValidation.getValue());
                    }
                }
            }
        }
    }

    private void resetUserIdFields() {
        // Marks the ID invalid with the rejection text, so userIdValidator now fails and shows
        // defaultErrorText.
        userIdError = defaultErrorText;
        isUserIdValid = false;

        // Moves focus through the user ID field and back, so focus ends where it started. Because
        // isUserIdValid is already false, the user ID losing focus does not send another
        // availability check.
        if (passwordField.hasFocus()) {
            userIdField.requestFocus();
            userIdField.clearFocus();
            passwordField.requestFocus();
        }

        if (confirmPasswordField.hasFocus()) {
            userIdField.requestFocus();
            userIdField.clearFocus();
            confirmPasswordField.requestFocus();
        }

    }

    // Attach all the listeners to the required UI elements
    private void bindListeners() {

        // All of these bindings need the fields and the navigator from initViews, so onCreate
        // calls initViews first.
        userIdField.setOnFocusChangeListener((view, hasFocus) -> onUserIdFocusChanged(view, hasFocus));

        // The button stays disabled until the watchers enable it, so this handler runs only with
        // all three fields valid.
        binding.registerBtn.setOnClickListener(this::onRegisterClicked);

        // Success, failure and plain response updates arrive separately; only the success path
        // changes focus and card values.
        viewModel.getAvailabilitySuccess().observe(this, this::onAvailabilityLoaded);

        viewModel.getAvailabilityFailure().observe(this, this::onAvailabilityError);

        viewModel.getAvailabilityResponse().observe(this, this::onAvailabilityUpdated);

        // Content updates feed both the dialog texts and the clickable terms and learn-more lines.
        viewModel.getContentMap().observe(this, this::onDialogStringsChanged);

        viewModel.getRegistrationSuccess().observe(this, this::onRegistrationResponse);

        viewModel.getRegistrationFailure().observe(this, this::onRegistrationError);

        binding.skip.setOnClickListener(this::onSkipClicked);
    }

    private void onUserIdFocusChanged(View view, boolean hasFocus) {
        // Only a valid ID that loses focus is checked; gaining focus, or an ID of the wrong
        // length, sends nothing.
        if (!hasFocus && isUserIdValid) {
            UserAvailabilityRequest request = new UserAvailabilityRequest();
            request.setUserId(userId);
            // Reads the card values from cardResponse, which an earlier successful availability
            // check may have refreshed.
            request.setFekName(cardResponse.getFekName());
            request.setFek(cardResponse.getFek());
            request.setEiName(cardResponse.getEiName());
            viewModel.checkUserAvailability(request);
        }
    }

    private void onRegisterClicked(View view) {
        // Builds the request from the current card values, both fields and the enrollment switch.
        UserAvailabilityRequest request = new UserAvailabilityRequest();
        request.setFek(cardResponse.getFek());
        request.setEiName(cardResponse.getEiName());
        request.setFekName(cardResponse.getFekName());
        request.setUserId(userId);
        request.setPassword(password);
        request.setEnrollStatement(binding.switchEnroll.isSwitchOn());
        viewModel.registerUser(request);
        // The loading state is cleared again by onRegistrationResponse or onRegistrationError.
        binding.registerBtn.setLoading(true);
        KeyboardListener.forceCloseKeyboard(view);
    }

    private void onAvailabilityLoaded(UserAvailabilityResponse response) {
        // A null response is ignored, and the previous availabilityResponse and bounds stay as
        // they were.
        if (response == null) return;
        availabilityResponse = response;
        // Any transaction ID other than the expected one resets the user ID state.
        if (!availabilityResponse.getTransID().equalsIgnoreCase(StringIndexer._getString("4076")))
            resetUserIdFields();
        // On the expected ID, focus moves to the password field, and the card values from the
        // response replace those in cardResponse so that the register request uses them.
        if (availabilityResponse.getTransID().equalsIgnoreCase(StringIndexer._getString("4076"))) {
            passwordField.requestFocus();
            if (cardResponse != null) {
                cardResponse.setFek(availabilityResponse.getFek());
                cardResponse.setEiName(availabilityResponse.getEiName());
                cardResponse.setFekName(availabilityResponse.getFekName());
            }
        }
        // Bounds are applied whichever branch ran above.
        applyRegFieldValidations(response);
    }

    private void onAvailabilityError(BaseException error) {
        // A failed availability call is handled like a rejected ID.
        resetUserIdFields();
    }

    private void onAvailabilityUpdated(UserAvailabilityResponse response) {
        applyRegFieldValidations(response);
    }

    private void onDialogStringsChanged(ObservableMap contentMap) {
        // Both binders take the same map and ignore null.
        bindDialogStrings(contentMap);
        bindTermsAndLinks(contentMap);
    }

    private void onRegistrationResponse(UserRegistrationResponse response) {
        // Loading is cleared before the null check, so a null response still frees the button.
        binding.registerBtn.setLoading(false);
        if (response == null) return;
        // Only the matching transaction ID leads to login; any other response just stops the
        // loading state.
        if (response.getTransID().equalsIgnoreCase(StringIndexer._getString("4077"))) {
            observeLoginResults();
        }
    }

    private void onRegistrationError(BaseException error) {
        // On a registration failure the button becomes usable again and the error goes to the
        // navigator.
        binding.registerBtn.setLoading(false);
        navigator.showError(error);
    }

    private void onSkipClicked(View view) {
        // The keyboard is closed before the confirmation sheet opens.
        KeyboardListener.forceCloseKeyboard(view);
        showBottomSheet();
    }

    //open or dismiss the learn more dialog
    private void showPrimaryDialog() {

        // Inflate the dialog content
        View dialogContent = getLayoutInflater().inflate(R.layout.fedreg_dialog_learn_more, null);

        // customize window animation
        CitiDialogFragment citiDialog = new CitiDialogFragment();
        citiDialog.setContentView(getSupportFragmentManager(), dialogContent);
        citiDialog.setWindowStyleAnimation(R.style.access_mobile_authentication_learn_more_box_dialog_animation);
        citiDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // The dialog is shown before its texts are filled. Because dialogContent is the same view
        // object, the texts set below still appear.
        citiDialog.show();

        // set button text
        Button actionButton = dialogContent.findViewById(R.id.sign_into_citi_button);
        // Uses the text loaded at the moment the dialog opens.
        actionButton.setText(dialogButtonText);

        // set data to UI
        TextView titleTV = dialogContent.findViewById(R.id.title_TV);
        TextView descTV = dialogContent.findViewById(R.id.learn_more_desc_TV);
        TextView detailDescTV = dialogContent.findViewById(R.id.learn_more_detail_desc_TV);

        titleTV.setText(dialogTitle);
        descTV.setText(dialogMessage);
        detailDescTV.setText(dialogDetail);

        // close btn click listener
        actionButton.setOnClickListener(view -> {
            // The button only closes the dialog; nothing else on the screen changes.
            citiDialog.dismiss();
        });
    }

    private void showBottomSheet() {

        // Build the skip confirmation sheet
        CitiBottomSheet confirmationSheet = new CitiBottomSheet(this);
        String message = getString(R.string.sign_into_digital_faster), dismiss = getString(R.string.remind_me_later), info = getString(R.string.skipping_this_may_mean_you_wont_receive_alerts_and_enhanced_security_features), signIn = getString(R.string.sign_into_citi);
        // Uses the card logo, with the sign-in and remind-me-later texts as the primary and
        // secondary buttons.
        confirmationSheet.createBottomSheet(StringIndexer._getString("4089"), message, info, R.drawable.ic_mastercard_black_logo, signIn, dismiss);
        // The secondary button only closes the sheet.
        confirmationSheet.setSecondaryButtonClickListener(view -> confirmationSheet.dismiss());
        // The primary button closes the sheet and finishes the activity, which leaves
        // registration.
        confirmationSheet.setPrimaryButtonClickListener(view -> {
            confirmationSheet.dismiss();
            finish();
        });
        confirmationSheet.show();
    }

    //open or dismiss the terms and conditions dialog
    private void showSecondaryDialog() {

        // Inflate the dialog content
        View dialogContent = getLayoutInflater().inflate(R.layout.fedreg_dialog_terms_and_conditions, null);

        // customize window animation
        CitiDialogFragment citiDialog = new CitiDialogFragment();
        citiDialog.setContentView(getSupportFragmentManager(), dialogContent);
        citiDialog.setWindowStyleAnimation(R.style.access_mobile_authentication_learn_more_box_dialog_animation);
        citiDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        citiDialog.show();

        // set button text
        Button actionButton = dialogContent.findViewById(R.id.sign_into_citi_button);
        // Shares dialogButtonText with the primary dialog.
        actionButton.setText(dialogButtonText);

        // set data to UI
        TextView titleTV = dialogContent.findViewById(R.id.title_TV);
        TextView supportTV = dialogContent.findViewById(R.id.support_TV);

        // Uses the secondary texts that bindDialogStrings loaded.
        titleTV.setText(secondaryTitle);
        supportTV.setText(secondaryMessage);

        // close btn click listener
        actionButton.setOnClickListener(view -> {
            citiDialog.dismiss();
        });
    }

    private void bindTermsAndLinks(ObservableMap<String, ObservableMap<String, String>> contentMap) {
        // A null map leaves both lines as they were.
        if (contentMap == null) return;

        // Resource strings are the defaults; the content map below replaces all four when its key
        // is present.
        String termsPrefix = getResources().getString(R.string.terms_and_conditions),
                termsString = getResources().getString(R.string.terms_and_conditions1),
                learnMoreString = getResources().getString(R.string.learn_more),
                learnMorePrefix = getResources().getString(R.string.why_register);

        if(contentMap.containsKey(StringIndexer._getString("4083"))){
            termsPrefix = contentMap.get(StringIndexer._getString("4083")).get(StringIndexer._getString("4084"));
            termsString = contentMap.get(StringIndexer._getString("4083")).get(StringIndexer._getString("4085"));
            learnMoreString = contentMap.get(StringIndexer._getString("4083")).get(StringIndexer._getString("4086"));
            learnMorePrefix = contentMap.get(StringIndexer._getString("4083")).get(StringIndexer._getString("4087"));
        }

        // setText restarts the line on every call, so repeated content updates do not keep
        // appending segments.
        SpannableString termsAndConditions = new SpannableString(termsPrefix);
        binding.termsAndConditions.setText(termsAndConditions);

        // Terms and conditions
        ClickableSpan termsAndConditionSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                KeyboardListener.forceCloseKeyboard(widget);
                showSecondaryDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.constantTeal03));
            }
        };
        // The whole segment is teal, bold and clickable.
        SpannableString terms1 = new SpannableString(termsString);
        terms1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.constantTeal03)), 0, terms1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms1.setSpan(termsAndConditionSpan, 0, terms1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms1.setSpan(new StyleSpan(Typeface.BOLD), 0, terms1.length(), 0);
        // The separator is appended first, then the clickable segment.
        binding.termsAndConditions.append(StringIndexer._getString("4088"));
        binding.termsAndConditions.append(terms1);
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan.
        binding.termsAndConditions.setMovementMethod(new LinkMovementMethod());

        SpannableString learnMore = new SpannableString(learnMoreString);
        // The plain leading text comes from learnMoreString, and the clickable part below comes
        // from learnMorePrefix.
        binding.learnmore.setText(learnMore);

        //Learn More
        ClickableSpan learnMoreSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                KeyboardListener.forceCloseKeyboard(widget);
                showPrimaryDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.constantTeal03));
            }
        };
        // Styled the same way as the terms segment, but it opens the learn-more dialog.
        SpannableString learnMoreString2 = new SpannableString(learnMorePrefix);
        learnMoreString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.constantTeal03)), 0, learnMoreString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        learnMoreString2.setSpan(learnMoreSpan, 0, learnMoreString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        learnMoreString2.setSpan(new StyleSpan(Typeface.BOLD), 0, learnMoreString2.length(), 0);
        binding.learnmore.append(StringIndexer._getString("4088"));
        binding.learnmore.append(learnMoreString2);
        // Without this movement method the learn-more span would not receive taps.
        binding.learnmore.setMovementMethod(new LinkMovementMethod());

    }

    public boolean isPasswordLengthValid(String password) {
        // With bounds 6 to 14, "pass12" (6 characters) passes and "pass1" fails. The emptiness
        // check only matters if the minimum is set to 0.
        return (password.length() >= passwordMinLength && password.length() <= passwordMaxLength && !TextUtils.isEmpty(password));
    }

    public boolean isUserIdLengthValid(String userId) {
        // With bounds 5 to 50, an ID of 51 characters fails even though the LengthFilter usually
        // prevents typing one.
        return (userId.length() >= userIdMinLength && userId.length() <= userIdMaxLength && !TextUtils.isEmpty(userId));
    }

    @Override
    protected ActivityUserRegisterationBinding setupDataBinding() {
        // Stores the binding in the field that initViews and the watchers read.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_registeration);
        binding.setViewModel(getViewModel8());
        return binding;
    }

    @Override
    public LoginViewModel getViewModel8() {
        // Stores the view model in the field that bindListeners, the handlers and getViewBinding
        // use.
        viewModel = P.b(this, viewModelFactory).get(LoginViewModel.class);
        return viewModel;
    }

    @Override
    public StorageSession getViewBinding() {
        // Depends on viewModel, which getViewModel8 sets.
        return viewModel.getConfigManager();
    }
@Override
protected void onCreate(Bundle savedInstanceState) {
 // The hook runs before the superclass setup.
 ActivityHooks.onActivityCreated(this,savedInstanceState);
    super.onCreate(savedInstanceState);
    ThemeManager.setTheme(this);

    // initViews must run before bindListeners, which uses the fields and the navigator that
    // initViews sets.
    initViews();
    bindListeners();
}
@Override
public boolean dispatchTouchEvent(MotionEvent ev){
boolean result = ActivityHooks.onDispatchTouchEvent(ev);
    // When the hook reports true, that result is returned and the normal dispatch is skipped;
    // otherwise the touch goes to the superclass.
    return !result?super.dispatchTouchEvent(ev):result;
    }
    @Override
public void onPause(){
 // The hook is told about the pause before the superclass handles it.
 ActivityHooks.onActivityPaused(this);
    super.onPause();
}
@Override
public void onResume(){
    // The hook is told about the resume before the superclass handles it.
    ActivityHooks.onActivityResumed(this);
        super.onResume();
}
@Override
public boolean onTouchEvent(MotionEvent e){
 boolean result=ActivityHooks.onTouchEvent(e);
    // When the hook reports true, that result is returned and the normal handling is skipped;
    // otherwise the superclass handles the touch.
    return(!result)?super.onTouchEvent(e):result;
}
}
