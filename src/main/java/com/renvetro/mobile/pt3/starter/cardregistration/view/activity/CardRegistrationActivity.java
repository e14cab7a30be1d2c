/*
 * Runs the card activation screen. On create it asks the view model to start activation. Once the
 * unmasked card number reaches the configured length, it requests card info, and that response
 * decides which of the PIN, CVV and date-of-birth fields appear. Text watchers keep each field's
 * value and validity flag; these flags enable the next button and answer the field validators.
 * Next builds a validation request from the card info and the entered values, and the result's
 * transaction ID picks the navigator call before the activity finishes. Field lengths and date
 * bounds start from defaults and are overwritten from the responses' registration fields.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.view.activity;

import app.auth.viewmodel.CardActivationViewModel;

import cardregistration.nav.CardRegistrationNavigator;

import contract.DashboardContract;

import app.bridge.StorageSession;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ActivityCardregistrationBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingActivity;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;
import app.bootstrap.DONO;

/**
 * Supplies the navigator, the view model's storage session and the dagger fragment injector
 * through the overrides near the end of the class. All network results come in through view model
 * LiveData registered in observeViewModel.
 */
public class CardRegistrationActivity extends BaseBindingActivity<CardActivationViewModel, ActivityCardregistrationBinding> implements DashboardContract, app.inject.SupportFragmentInjectorProvider {


    /**
     * Null until onInitSuccess. While it is null the card number watcher builds no card-info
     * request, though it still marks a request as pending.
     */
    private InitCardActivationResponse initResponse;
    /**
     * Set by onCardInfoReceived. onNextClicked does nothing while it is null, and its credit and
     * debit flags decide which entered values go into the validation request.
     */
    private GetCardInfoResponse cardInfo;
    private ValidateCardResponse validateResponse;
    private CitiFloatingLabelEditText cardNumberField, pinField, cvvField, dobField;
    private CitiNextButton nextButton;
    /**
     * Set once the card number reaches full length, so later edits that keep that length send no
     * second card-info request. It is cleared whenever the length changes away from full, which
     * lets the next full entry send a new request.
     */
    private boolean requestPending = false;
    /**
     * Default length that is replaced from the init and card-info responses. The card number
     * watcher compares the unmasked digit count against it with exact equality.
     */
    private int cardNumberLength = 16;
    private int cardNumberMinLength = 10;

    /**
     * Passed as min and max to isValidTextLength. pinMaxLength also sizes the PIN length filter
     * and the masked display shown when the field loses focus.
     */
    private int pinMaxLength = 6;
    private int pinMinLength = 4;

    /**
     * Replaced from the card-info CVV field. cvvMaxLength also sizes the CVV length filter and the
     * masking applied on focus loss.
     */
    private int cvvMaxLength = 3;
    private int cvvMinLength = 3;

    /**
     * Neither bound is changed by any response, so the masked date text is always checked against
     * these same two values before any date parsing.
     */
    private int dobMaxLength = 10;
    private int dobMinLength = 10;

    /**
     * cardNumber holds the unmasked digits, while pin, cvv and dob hold the text as typed.
     * dobMinDate and dobMaxDate are filled from the card-info date-of-birth field, and the range
     * check is skipped while either is empty.
     */
    private String cardNumber = StringIndexer._getString("3728"), pin = StringIndexer._getString("3728"),
            dob = StringIndexer._getString("3728"), cvv = StringIndexer._getString("3728"),
            dobMinDate = StringIndexer._getString("3728"), dobMaxDate = StringIndexer._getString("3728");

    /**
     * The four validity flags are written only by the text watchers and read by the validators and
     * the next-button logic. isFlowResult comes from an intent extra and is passed to every
     * navigation after validation.
     */
    private boolean cardNumberValid = false, pinValid = false, cvvValid = false, dobValid = false, isFlowResult = false;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until the view model's error-code map is observed. Until then the validators report
     * failure without setting any error text.
     */
    private HashMap<String, String> validationErrors;
    @Inject
    CardRegistrationNavigator navigationController;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    DateUtils dateUtils;
    @Inject
    TextFieldMaskUtils maskUtils;
    @Inject
    TextFieldValidationUtils validationUtils;
    private CitiBottomSheet bottomSheet3;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Assigned in setupDataBinding and getViewModel8. setupViews and observeViewModel dereference
     * both, so they must be set before either runs.
     */
    ActivityCardregistrationBinding binding3;
    CardActivationViewModel viewModel35;


    /**
     * Each call returns a new filter that delegates to filterDigitsOnly.
     */
    private InputFilter createDigitFilter() {
        return (source, start, end, dest, dstart, dend) -> filterDigitsOnly(source, start, end, dest, dstart, dend);
    }

    /**
     * Builds, but does not show, a sheet with the card-back image. Its secondary button only
     * dismisses it. The third argument goes through as the last createBottomSheet argument;
     * showBottomSheet passes the prompt's button title there.
     */
    private CitiBottomSheet createBottomSheet2(String title, String description, String cardInfo) {
        final CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
        bottomSheet.createBottomSheet(StringIndexer._getString("3730"), title, description, R.drawable.ic_card_back, StringIndexer._getString("3729"), cardInfo);
        bottomSheet.setSecondaryButtonClickListener(view -> bottomSheet.dismiss());
        return bottomSheet;
    }

    /**
     * The result is the pattern check ANDed with the range check. The range check runs only when
     * both bounds are non-empty and otherwise counts as passed. For example, with no bounds
     * received, a date matching the pattern returns true.
     */
    private boolean isValidDateOfBirth(String dateOfBirth, String minDateStr, String maxDateStr) {
        boolean validPattern = dateUtils.isValidDate(dateOfBirth, StringIndexer._getString("3732"));
        boolean isWithinRange = true;
        if(!TextUtils.isEmpty(minDateStr) && !TextUtils.isEmpty(maxDateStr))
            isWithinRange = dateUtils.isInDateRange(minDateStr, maxDateStr, dateOfBirth, StringIndexer._getString("3733"), Locale.ENGLISH);
        // Age check result is not part of the returned validity
        dateUtils.isInDateRange(dateUtils.getCurrentDate(StringIndexer._getString("3732"), Locale.ENGLISH), dateUtils.getTheDateGivenYearsBack(18, StringIndexer._getString("3732"), Locale.ENGLISH), dateOfBirth, StringIndexer._getString("3734"), Locale.ENGLISH);
        return (validPattern && isWithinRange);
    }

    /**
     * Order matters: the field references must be assigned before resetFields touches them. The
     * next button stays disabled until a watcher enables it.
     */
    private void setupViews() {
        loaderDialog = new CitiFullScreenLoaderDialog(this);
        nextButton = binding3.nextBtn;
        cardNumberField = binding3.inCardnumber;
        pinField = binding3.inPin;
        cvvField = binding3.inCvv;
        dobField = binding3.inDob;
        nextButton.setEnabled(false);

        // Hides and clears PIN, CVV and date of birth so that only the card number shows until
        // card info arrives.
        resetFields();
        cardNumberField.getEditText().requestFocus();
        cardNumberField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cardNumberField.getEditText().addTextChangedListener(cardNumberWatcher);
        cardNumberField.setOnFocusChangeListener(cardNumberFocusListener);
        cardNumberField.setValidation(cardNumberValidator);

        pinField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        pinField.getEditText().addTextChangedListener(pinWatcher);
        pinField.setOnFocusChangeListener(pinFocusListener);
        pinField.setValidation(pinValidator);

        // Sends keyboard "next" navigation from CVV to the date-of-birth field.
        cvvField.getEditText().setNextFocusRightId(dobField.getId());
        cvvField.getEditText().setNextFocusDownId(dobField.getId());
        // Hides CVV digits from the start. The focus listener later replaces or clears this
        // transformation.
        cvvField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        cvvField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        cvvField.getEditText().addTextChangedListener(cvvWatcher);
        cvvField.setOnFocusChangeListener(cvvFocusListener);
        cvvField.setValidation(cvvValidator);

        dobField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dobField.getEditText().addTextChangedListener(dobWatcher);
        dobField.setValidation(dobValidator);

        // Both layouts share one touch listener, so a tap on either can move focus away from an
        // incomplete card number.
        binding3.rootLayout.setOnTouchListener(rootTouchListener);
        binding3.cardDetailsLayout.setOnTouchListener(rootTouchListener);


        // The loader shows after the request is made and is hidden by onInitSuccess or
        // onInitError. The result still reaches them because LiveData delivers its latest value to
        // observers registered afterwards in observeViewModel.
        viewModel35.requestCardActivation();
        loaderDialog.showLoading();
        // Without the extra, isFlowResult keeps its false default.
        if (getIntent().hasExtra(StringIndexer._getString("3731"))) {
            isFlowResult = getIntent().getBooleanExtra(StringIndexer._getString("3731"), false);
        }
    }

    /**
     * Follows the InputFilter contract. Returning null accepts the inserted text, and a returned
     * string replaces the whole inserted range. Deletions (end <= start) always pass. If any
     * inserted character is not a digit, the entire insertion is replaced by a fixed string; for
     * example, pasting "12a4" inserts none of its digits.
     */
    private static CharSequence filterDigitsOnly(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end <= start) return null;

        char[] allowedCharacters = new char[]{'0','1','2','3','4','5','6','7','8','9'};
        for (int i = start; i < end; i++) {
            if (!String.valueOf(new String(allowedCharacters)).contains(String.valueOf(source.charAt(i)))) {
                return StringIndexer._getString("3735");
            }
        }
        return null;
    }

    /**
     * Reformats the card number as the user types and sends the card-info request when the number
     * is complete.
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        private boolean applying = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // applyInputMask edits the Editable, which fires afterTextChanged again. The flag
            // makes that nested call return at once instead of masking recursively.
            if (applying) {
                return;
            }
            applying = true;
            String mask = StringIndexer._getString("3299");
            char separator = ' ';
            maskUtils.applyInputMask(editable, mask, separator);
            applying = false;

            // Strips the mask separator before measuring. For example, 16 digits shown with spaces
            // unmask to 16 characters, which equals the default length and takes the request path.
            cardNumber = maskUtils.getUnMaskedText(editable.toString(), mask, separator);
            // Exact equality, so a number longer than the configured length falls into the else
            // branch like a short one.
            if(cardNumber.length() == cardNumberLength) {
                cardNumberValid = true;
                if(!requestPending) {
                    if(initResponse != null) {
                        GetCardInfoRequest cardInfoRequest = new GetCardInfoRequest();
                        cardInfoRequest.setCardNumber(cardNumber);
                        cardInfoRequest.setEiName(initResponse.getEiName());
                        cardInfoRequest.setFekName(initResponse.getFekName());
                        cardInfoRequest.setFek(initResponse.getFek());
                        cardInfoRequest.setRegUserFields(initResponse.getRegUserFields());
                        // Clears the dependent fields before the new card info decides which of
                        // them to show.
                        resetFields();
                        KeyboardListener.forceCloseKeyboard(cardNumberField);
                        viewModel35.requestCardInfo(cardInfoRequest);
                        loaderDialog.showLoading();
                    }
                    requestPending = true;
                }
            } else {
                cardNumberValid = false;
                requestPending = false;
                resetFields();
            }
        }
    };

    private TextWatcher pinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable editable) {
            // The next button follows PIN validity alone, since a debit card needs only the PIN
            // here.
            pin = editable.toString();
            pinValid = validationUtils.isValidTextLength(pin, pinMinLength, pinMaxLength);
            nextButton.setEnabled(pinValid);
        }
    };

    private TextWatcher cvvWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable editable) {
            cvv = editable.toString();
            cvvValid = validationUtils.isValidTextLength(cvv, cvvMinLength, cvvMaxLength);
            // Both CVV and date of birth must be valid before the button enables.
            nextButton.setEnabled(cvvValid && dobValid);
        }
    };

    private TextWatcher dobWatcher = new TextWatcher() {
        private boolean applying = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable editable) {
            if (applying) {
                return;
            }
            applying = true;
            // The same re-entry guard as the card number watcher. The mask inserts '/' separators
            // as digits are typed.
            maskUtils.applyInputMask(editable, StringIndexer._getString("3209"), '/');
            applying = false;
            dob = editable.toString();
            // The length is checked first, so partial dates never reach the date parsing.
            if(validationUtils.isValidTextLength(dob, dobMinLength, dobMaxLength))
                dobValid = isValidDateOfBirth(dob, dobMinDate, dobMaxDate);
            else
                dobValid = false;
            nextButton.setEnabled(cvvValid && dobValid);
        }
    };

    /**
     * While unfocused, the card number is displayed through a masking transformation with fixed
     * arguments 0 and 14 and a bullet character. On focus the transformation is removed so the
     * digits can be edited. The stored text never changes, only its display.
     */
    private View.OnFocusChangeListener cardNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                cardNumberField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0,14, '•'));
            } else {
                cardNumberField.getEditText().setTransformationMethod(null);
            }
        }
    };

    private View.OnFocusChangeListener cvvFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                // cvvMaxLength is read at each focus change, so a maximum updated from card info
                // applies here.
                cvvField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0,cvvMaxLength, '•'));
            } else {
                cvvField.getEditText().setTransformationMethod(null);
            }
        }
    };

    private View.OnFocusChangeListener pinFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                pinField.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0,pinMaxLength, '•'));
            } else {
                pinField.getEditText().setTransformationMethod(null);
            }
        }
    };

    /**
     * Each validator returns the flag its watcher last computed. Error text is set only when the
     * field is invalid and the error map has arrived. The message comes from a fixed key, and a
     * key absent from the map yields null.
     */
    CitiFloatingLabelEditText.CitiEditTextValidator cardNumberValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!cardNumberValid && validationErrors != null) {
                cardNumberField.setFlErrorText(validationErrors.get(StringIndexer._getString("3882")));
            }
            return cardNumberValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator pinValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!pinValid && validationErrors != null) {
                pinField.setFlErrorText(validationErrors.get(StringIndexer._getString("3758")));
            }
            return pinValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator cvvValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!cvvValid && validationErrors != null) {
                cvvField.setFlErrorText(validationErrors.get(StringIndexer._getString("2596")));
            }
            return cvvValid;
        }
    };

    CitiFloatingLabelEditText.CitiEditTextValidator dobValidator = new CitiFloatingLabelEditText.CitiEditTextValidator() {
        @Override
        public boolean isValidationSuccess(AppCompatEditText editText) {
            if (!dobValid && validationErrors != null) {
                dobField.setFlErrorText(validationErrors.get(StringIndexer._getString("3381")));

            }
            return dobValid;
        }
    };

    /**
     * Tapping outside while the card number is incomplete and focused moves focus to the CVV
     * field. Returning false leaves the touch unconsumed for other handlers.
     */
    private View.OnTouchListener rootTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(!cardNumberValid && cardNumberField.getEditText().hasFocus()) {
                cardNumberField.getEditText().clearFocus();
                cvvField.getEditText().requestFocus();
            }
            return false;
        }
    };

    /**
     * Closes the keyboard, then finishes 100 ms later through a callback posted on the clicked
     * view.
     */
    private void onCloseClicked(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        v.postDelayed(this::finish, 100);
    }

    /**
     * Shows nothing until a CVV prompt has built the sheet.
     */
    private void onHelpClicked(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        if (bottomSheet3 != null) {
            bottomSheet3.show();
        }
    }

    /**
     * Credit and debit are checked separately, so a card with both flags set gets CVV, date of
     * birth and PIN. The shared key fields come from the card-info response, not the init
     * response. The button stays in progress until a validation result, a validation error or the
     * completion signal clears it.
     */
    private void onNextClicked(View v) {
        KeyboardListener.forceCloseKeyboard(v);
        if(cardInfo != null) {
            ValidateCardRequest validateCardRequest = new ValidateCardRequest();
            if(cardInfo.isCreditCard()){
                validateCardRequest.setCardNumber(cardNumber);
                validateCardRequest.setCvvNumber(cvv);
                validateCardRequest.setDateOfBirth(dob);
                validateCardRequest.setCreditCard(cardInfo.isCreditCard());
            }
            if(cardInfo.isDebitCard()) {
                validateCardRequest.setCardNumber(cardNumber);
                validateCardRequest.setPin(pin);
                validateCardRequest.setDebitCard(cardInfo.isDebitCard());
            }
            validateCardRequest.setEiName(cardInfo.getEiName());
            validateCardRequest.setFekName(cardInfo.getFekName());
            validateCardRequest.setFek(cardInfo.getFek());
            validateCardRequest.setRegUserFields(cardInfo.getRegUserFields());
            viewModel35.validateCard(validateCardRequest);
            binding3.nextBtn.setInProgress(true);
        }
    }

    /**
     * Stores the response so the card number watcher can build the card-info request, then applies
     * the card number lengths it carries.
     */
    private void onInitSuccess(InitCardActivationResponse response) {
        initResponse = response;
        loaderDialog.hideLoading();
        applyInitFields(response);
        KeyboardListener.toggleKeyboardVisibility(cardNumberField.getContext());
    }

    private void onInitError(BaseException e) {
        loaderDialog.hideLoading();
        navigationController.showError(e);
        KeyboardListener.toggleKeyboardVisibility(cardNumberField.getContext());
    }

    /**
     * Hides the loader even when the response is null. A null response leaves the previous card
     * info and fields as they were.
     */
    private void onCardInfoReceived(GetCardInfoResponse response) {
        loaderDialog.hideLoading();
        if(response == null) return;
        cardInfo = response;
        applyCardInfoFields(response);
    }

    private void onCardInfoError(BaseException e) {
        loaderDialog.hideLoading();
        navigationController.showError(e);
    }

    /**
     * The card number and the card-type flags from the card-info response are copied onto the
     * response before navigation. The transaction ID is compared case-insensitively with three
     * fixed values; for the third, isFlowResult chooses between the user registration and
     * create-PIN routes. The activity finishes whether or not any value matched.
     */
    private void onValidateSuccess(ValidateCardResponse response) {
        if(response == null) return;
        validateResponse = response;
        validateResponse.setCardNumber(cardNumber);
        binding3.nextBtn.setInProgress(false);
        if(cardInfo != null) {
            validateResponse.setCreditCard(cardInfo.isCreditCard());
            validateResponse.setDebitCard(cardInfo.isDebitCard());
            validateResponse.setCVV2Present(cardInfo.isCVV2Present());
        }
        if(response.getTransID().equalsIgnoreCase(StringIndexer._getString("3736"))){
            navigationController.navigateToCreatePinWithResponse(validateResponse, isFlowResult);
        }else if(response.getTransID().equalsIgnoreCase(StringIndexer._getString("3737"))) {
            navigationController.navigateToCreatePin(validateResponse, isFlowResult);
        }else if(response.getTransID().equalsIgnoreCase(StringIndexer._getString("3738"))) {
            if (isFlowResult) {
                navigationController.navigateToUserRegistration(validateResponse, isFlowResult);
            } else {
                navigationController.navigateToCreatePinWithResponse(validateResponse, isFlowResult);
            }
        }
        this.finish();
    }

    private void onValidateError(BaseException e) {
        binding3.nextBtn.setInProgress(false);
        navigationController.showError(e);
    }

    /**
     * Only a true signal clears the next button's progress; false leaves it as is.
     */
    private void onRequestFinished(final Boolean isComplete) {
        if (isComplete) {
            binding3.nextBtn.setInProgress(false);
        }
    }

    private static void onFieldMapChanged(final ObservableMap<String, ObservableMap<String, String>> contentMap) {
    }

    private void setValidationErrors(HashMap<String, String> codeMessageMap) {
        validationErrors = codeMessageMap;
    }

    /**
     * Keeps only the most recent prompt's sheet, which onHelpClicked shows. A null prompt leaves
     * any earlier sheet in place.
     */
    private void showBottomSheet(CardActivationViewModel.CvvPrompt cvvPrompt) {
        if(cvvPrompt == null)return;
        bottomSheet3 = createBottomSheet2(cvvPrompt.title, cvvPrompt.description, cvvPrompt.buttonTitle);
    }

    /**
     * Setting the text here fires each field's watcher, which recomputes that field's value,
     * validity flag and next-button state from the cleared text.
     */
    private void resetFields() {
        pinField.setVisibility(View.INVISIBLE);
        cvvField.setVisibility(View.INVISIBLE);
        dobField.setVisibility(View.INVISIBLE);
        pinField.getEditText().setText(StringIndexer._getString("3739"));
        cvvField.getEditText().setText(StringIndexer._getString("3739"));
        dobField.getEditText().setText(StringIndexer._getString("3739"));
        pinField.setFlErrorText(StringIndexer._getString("3739"));
        cvvField.setFlErrorText(StringIndexer._getString("3739"));
        dobField.setFlErrorText(StringIndexer._getString("3739"));
    }

    /**
     * Scans every registration field for one fixed key and reads its minimum and maximum card
     * number lengths. Integer.parseInt throws NumberFormatException if a value is not numeric.
     */
    private void applyInitFields(InitCardActivationResponse response) {
        if(response == null) return;
        for(InitCardActivationResponse.RegUserFields regUserFields : response.getRegUserFields()) {
            for(InitCardActivationResponse.RegFields regFields : regUserFields.getRegFields()) {
                if(!regFields.getFieldKey().equals(StringIndexer._getString("3749"))) {
                    continue;
                }
                for(InitCardActivationResponse.RegValidation regValidation : regFields.getRegValidation()) {
                    if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3750"))) {
                        cardNumberMinLength = Integer.parseInt(regValidation.getValue());
                    }
                    if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3751"))) {
                        cardNumberLength = Integer.parseInt(regValidation.getValue());
                    }
                }
            }
        }
    }

    /**
     * Each field key shows and configures one input. The PIN and CVV branches read the same two
     * validation keys. The CVV branch matches either of two keys, and the last branch only updates
     * the card number lengths without showing anything. When both PIN and CVV appear, the one
     * listed later ends up with focus.
     */
    private void applyCardInfoFields(GetCardInfoResponse response) {
        if(response == null) return;
        for(GetCardInfoResponse.RegUserFields regUserFields : response.getRegUserFields()) {
            for(GetCardInfoResponse.RegFields regFields : regUserFields.getRegFields()) {
                String fieldKey = regFields.getFieldKey();
                if(fieldKey.equals(StringIndexer._getString("3745"))) {
                    for(GetCardInfoResponse.RegValidation regValidation : regFields.getRegValidation()) {
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3747"))) {
                            dobMinDate = regValidation.getValue();
                        }
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3748"))) {
                            dobMaxDate = regValidation.getValue();
                        }
                    }
                    dobField.setVisibility(View.VISIBLE);
                    dobField.setFloatingLabelText(regFields.getFieldLabel());
                    dobField.setHintText(regFields.getFieldPlaceHolder());
                    // setFilters replaces any earlier filters, so date of birth gets a digits-only
                    // filter with no length filter.
                    dobField.getEditText().setFilters(new InputFilter[]{createDigitFilter()});
                } else if(fieldKey.equals(StringIndexer._getString("3744"))) {
                    for(GetCardInfoResponse.RegValidation regValidation : regFields.getRegValidation()) {
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3741"))) {
                            pinMinLength = Integer.parseInt(regValidation.getValue());
                        }
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3740"))) {
                            pinMaxLength = Integer.parseInt(regValidation.getValue());
                        }
                    }
                    pinField.setVisibility(View.VISIBLE);
                    pinField.setFloatingLabelText(regFields.getFieldLabel());
                    pinField.setHintText(regFields.getFieldPlaceHolder());
                    pinField.getEditText().requestFocus();
                    // The length filter is built after the loop, so it uses the maximum just
                    // parsed. For example, with a maximum of 6, a seventh digit is dropped.
                    pinField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinMaxLength), createDigitFilter()});
                    KeyboardListener.toggleKeyboardVisibility(pinField.getContext());
                } else if(fieldKey.equals(StringIndexer._getString("3746")) || fieldKey.equals(StringIndexer._getString("3743"))) {
                    for(GetCardInfoResponse.RegValidation regValidation : regFields.getRegValidation()) {
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3741"))) {
                            cvvMinLength = Integer.parseInt(regValidation.getValue());
                        }
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3740"))) {
                            cvvMaxLength = Integer.parseInt(regValidation.getValue());
                        }
                    }
                    cvvField.setVisibility(View.VISIBLE);
                    cvvField.setFloatingLabelText(regFields.getFieldLabel());
                    cvvField.setHintText(regFields.getFieldPlaceHolder());
                    cvvField.getEditText().requestFocus();
                    cvvField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvMaxLength), createDigitFilter()});
                    KeyboardListener.toggleKeyboardVisibility(cvvField.getContext());
                } else if(fieldKey.equals(StringIndexer._getString("3742"))) {
                    for(GetCardInfoResponse.RegValidation regValidation : regFields.getRegValidation()) {
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3741"))) {
                            cardNumberMinLength = Integer.parseInt(regValidation.getValue());
                        }
                        if(regValidation.getKey().equalsIgnoreCase(StringIndexer._getString("3740"))) {
                            cardNumberLength = Integer.parseInt(regValidation.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the click handlers and every view model observer with this activity as the
     * lifecycle owner, so callbacks stop when the activity is destroyed.
     */
    private void observeViewModel() {
        binding3.header.getHeaderRightActionIcon().setOnClickListener(this::onCloseClicked);
        cvvField.setRightActionIconOnClickListener(this::onHelpClicked);
        nextButton.setNextButtonOnClickListener(this::onNextClicked);

        // Response & Request data
        viewModel35.getCardActivationResult().observe(this, this::onInitSuccess);
        viewModel35.getCardActivationError().observe(this, this::onInitError);
        viewModel35.getCardInfoResult().observe(this, this::onCardInfoReceived);
        viewModel35.getCardInfoError().observe(this, this::onCardInfoError);
        viewModel35.getCardValidationResult().observe(this, this::onValidateSuccess);
        viewModel35.getCardValidationError().observe(this, this::onValidateError);
        // For Loader
        viewModel35.getCompletionSignal().observe(this, this::onRequestFinished);
        viewModel35.getContentMap().observe(this, CardRegistrationActivity::onFieldMapChanged);
        // Validation Error map
        viewModel35.getErrorCodeMessages().observe(this, this::setValidationErrors);
        // CVV info
        viewModel35.getCvvPrompt().observe(this, this::showBottomSheet);
    }

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return navigationController;
    }

    /**
     * Returns the view model's storage session rather than the data binding.
     */
    @Override
    public StorageSession getViewBinding() {
        return viewModel35.getConfigManager();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Gets the view model from the injected factory, which also assigns viewModel35 as a side
     * effect. ViewModelProviders returns the same instance for this activity across configuration
     * changes.
     */
    @Override
    public CardActivationViewModel getViewModel8() {
        viewModel35 = ViewModelProviders.of(this, viewModelFactory).get(CardActivationViewModel.class);
        return viewModel35;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * DONO.gtO7 runs before the superclass setup. setupViews must come before observeViewModel
     * because the observers and click handlers use the fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DONO.gtO7(this,savedInstanceState);
        super.onCreate(savedInstanceState);
        ThemeManager.setTheme(this);
        setupViews();
        observeViewModel();
    }


    @Override
    protected ActivityCardregistrationBinding setupDataBinding() {
        // Inflates the layout and binds the view model, which getViewModel8 creates or fetches
        // here.
        binding3 = DataBindingUtil.setContentView(this, R.layout.activity_cardregistration);
        binding3.setViewModel(getViewModel8());
        return binding3;
    }

    /**
     * The event goes to DONO.v6bs first. When that returns true, this method returns true without
     * normal dispatch, so no view receives the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean DONOluso = DONO.v6bs(event);
        return DONOluso ? DONOluso : super.dispatchTouchEvent(event);
    }

    @Override
    public void onPause() {
        // DONO's pause and resume hooks run before the superclass handlers.
        DONO.ytFD(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DONO.Qqoa(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Follows the same pattern as dispatchTouchEvent: a true result from DONO.Ct2K is returned
        // and the superclass handling is skipped.
        boolean DONOluso = DONO.Ct2K(event);
        return DONOluso ? DONOluso: super.onTouchEvent(event);
    }

}
