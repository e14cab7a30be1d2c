/*
 * Shows a bottom-sheet dialog that takes a card number, masks it into four-digit groups as the
 * user types, and sends the digits to CardNumberVerifyViewModel for verification. setupDialog
 * inflates the layout, finds the sheet's BottomSheetBehavior, wires the views, then registers the
 * LiveData observers that fill in labels and handle results and errors. The unmasked digits in
 * mEnterCardNumber are shared state: the text watcher writes them, and the focus listener,
 * continue button and result observer read them. A successful result goes to the parent
 * RegResetFragment's view model in the reset flow and otherwise to the navigation controller. The
 * flow flags are read from arguments in onCreate and from the key-value store whenever the card
 * texts arrive.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import flash.FlashManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.api.ServiceApi;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Binds the base sheet to CardNumberVerifyViewModel, which getViewModel supplies and stores in
 * mViewModel.
 */
public class OdysseyCardTypeVerificationBottomSheet extends BaseBottomSheetDialogFragment<CardNumberVerifyViewModel> {

    ImageView mImageViewDropDown;
    private OdysseyTextInputEditText mEditTextCardNumber;
    private CUCiruclarProgressButton mButtonContinue;
    private TextView mTextViewCardTitle;
    private TextView mTextViewResetDesc;
    private TextView mTextViewNoCard;
    private LinearLayout mContainerLayout;
    private String mLblCnTitle;
    private String mLblCnDesc;
    private String mLblCnHintDigit;
    private String mLblCnDigit;
    private String mErrorCardNo;
    private String mLblNoPhysicalCard;
    private String mLblContinue;
    /**
     * Re-read from the key-value store on every card-text emission; it gates analytics and whether
     * the sheet dismisses itself after a successful result.
     */
    private boolean isMASCardActivationFlow;
    private boolean isFromAddCvvCardActivationFlow;
    /**
     * Comes from the "PRE_LOGIN_NGA_RESET" argument in onCreate, which runs before setupDialog
     * builds the views that depend on it.
     */
    private boolean isPreLoginNGAReset;

    @Inject
    TextFieldMaskUtils mTextFieldMaskUtils;
    @Inject
    sqr.SqrManager mSqrManager;

    @Inject
    PreLoginFlashErrorHandler mErrorHandler;

    @Inject
    LoginNavigationControllerImpl mNavigationController;
    @Inject
    FlashManager mFlashManager;
    @Inject
    ServiceApi mE2EManager;

    @Inject
    AnalyticsTracker mQuaviTroManager;

    @Inject
    ErrorHandler mGeneralErrorHandler;
    @Inject
    IKeyValueStore mKeyValueStore;

    private CardNumberVerifyViewModel mViewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;


    private Bundle mBundle;
    /**
     * -1 means no custom window animation; onActivityCreated only applies values other than -1.
     */
    private int mAnimResId = -1;
    private ColorDrawable mBgColorDrawable;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Starts empty so every length check reads 0 before the user types anything.
     */
    private String mEnterCardNumber = "";


    /**
     * While dragging is locked the sheet snaps back to its saved state, and a hidden sheet
     * notifies the parent, closes the keyboard and dismisses.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    onCloseBottomSheet();
                    forceCloseSoftKeyboard();
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private void getCVVCardActivationFlowValue() {
        // blockingGet waits for the stored value; only the exact string "true" counts, so a
        // missing key, which returns the default "false", leaves the flag off.
        isFromAddCvvCardActivationFlow = mKeyValueStore.retrieveString("isFromAddCvvCardActivation", "false").blockingGet().equals("true");
    }

    // Observe the verification result and errors
    private void initAPIObserver() {

        // Only responses with a non-empty verification type are handled; any other emission
        // changes nothing, including the button state.
        mViewModel.getRegistrationResult().observe(this, response -> {
            if (response != null && !TextUtils.isEmpty(response.getVerificationType())) {
                // Attaches the unmasked digits so whoever receives the response knows which card
                // was verified.
                response.setCardId(mEnterCardNumber);
                // In the reset flow, the response is handed to the parent's view model instead of
                // navigating from here.
                if(isPreLoginNGAReset&&getParentFragment() instanceof RegResetFragment){
                    ((RegResetFragment) getParentFragment()).getViewModel().getRegistrationResponseData().setValue(response);
                } else {
                    if(isFromAddCvvCardActivationFlow){
                        mViewModel.storeSubCardType(response.getSubCardType());
                    }
                    mNavigationController.showCardAuthVerification(response);
                    // In the normal flow the sheet stays open under the next screen; it closes
                    // itself only in these two activation flows.
                    if (isMASCardActivationFlow || isFromAddCvvCardActivationFlow) {
                        dismiss();
                    }
                }
                // The button is restored in both branches so it is usable if the user comes back
                // to this sheet.
                mButtonContinue.setText(mLblContinue);
                mButtonContinue.stopLoading();
                mButtonContinue.resetState();
            }
        });
        // The button is reset first so it is clickable again whichever kind of error arrives.
        mViewModel.getErrorCode().observe(this, response -> {
            mButtonContinue.stopLoading();
            mButtonContinue.resetState();
            mButtonContinue.setText(mLblContinue);
            //For invalidRequest show the error on the card number field, all other errors show an alert
            if (response != null && response.getError().equalsIgnoreCase("invalidRequest")) {
                // Keeps the sheet open with an inline error; continue stays disabled until the
                // text watcher re-enables it on the next edit with 16 or more digits, and
                // setCredFocus refocuses the field after its one-second delay.
                mEditTextCardNumber.setErrorMsg(mErrorHandler.getErrorMessage(mErrorHandler.getNgaErrorCode(response)));
                mButtonContinue.setEnabled(false);
                setCredFocus(mEditTextCardNumber);
            } else {
                // Any other error shows an alert whose callback sends the parent a cancel message
                // and closes the sheet.
                mErrorHandler.showTransmitErrorAlert(getContext(), response, () -> {
                    onCloseBottomSheet();
                    dismiss();
                });
            }
        });
    }

    private void initCardNumberContent() {

        mViewModel.getCardTypeTexts().observe(this, response -> {
            if (response != null) {
                // Null or empty labels become "" so the views never receive a null text.
                mLblCnTitle = TextUtils.isEmpty(response.desc1) ? "" : response.desc1;
                mLblCnDesc = TextUtils.isEmpty(response.desc2) ? "" : response.desc2;
                mLblCnHintDigit = TextUtils.isEmpty(response.cardNumberLabel) ? "" : response.cardNumberLabel;
                mLblCnDigit = TextUtils.isEmpty(response.cardLengthLabel) ? "" : response.cardLengthLabel;
                mLblNoPhysicalCard = TextUtils.isEmpty(response.noPhysicalCardLink) ? "" : response.noPhysicalCardLink;
                mLblContinue = TextUtils.isEmpty(response.continueButtonLabel) ? "" : response.continueButtonLabel;
                updateCardNumberContent();
            }
            // Runs after the labels are assigned because its analytics call reads mLblCnTitle; it
            // also runs when the emission is null.
            initMASCardActivationLog();
            getCVVCardActivationFlowValue();
        });
        mViewModel.getMinLength().observe(this, response -> {
            if (response != null) {
                // Kept for the focus listener, which shows it when fewer than 16 digits are
                // entered.
                mErrorCardNo = TextUtils.isEmpty(response.minLengthError) ? "" : response.minLengthError;
            }
        });
    }

    /**
     * Default peek height: the container height, or the screen height if the container is missing
     */
    private int initDefaultPeekHeight() {
        // Before layout the container reports a height of 0, which is why initBottomSheet defers
        // this call with a post.
        return mContainerLayout != null ? mContainerLayout.getHeight() : getScreenHeight();
    }

    private void initMASCardActivationLog() {
        isMASCardActivationFlow = mKeyValueStore.retrieveString("isFromMASCardActivation", "false").blockingGet().equals("true");
        if (isMASCardActivationFlow) {
            // Reports the current title as state data only when the stored activation flag is
            // "true".
            mQuaviTroManager.trackLinkWithData("State_cardActivation", PreLoginQuaviTroHelper.getInstance().getStateData(mLblCnTitle));
        }
    }

    private void initNgaErrorContent() {
        // Copies the shared error content into the pre-login handler so the messages used in
        // initAPIObserver come from it.
        if (mGeneralErrorHandler.getErrorContent() != null) {
            mErrorHandler.setContent(mGeneralErrorHandler.getErrorContent());
        }
    }

    private void initializeView(View parent) {
        mContainerLayout = parent.findViewById(R.id.ll_card_verify_container);
        mTextViewCardTitle = parent.findViewById(R.id.tv_title);
        mTextViewResetDesc = parent.findViewById(R.id.tv_desc_pin_code);
        mEditTextCardNumber = parent.findViewById(R.id.edt_card_number);
        mTextViewNoCard = parent.findViewById(R.id.tv_btn_no_card);
        mButtonContinue = parent.findViewById(R.id.btn_continue);
        // The reset description shows only in the reset flow.
        mTextViewResetDesc.setVisibility(isPreLoginNGAReset ? View.VISIBLE : View.GONE);

        // Continue starts disabled and the text watcher enables it once 16 digits are entered.
        mButtonContinue.setEnabled(false);
        mImageViewDropDown = parent.findViewById(R.id.iv_dropdown);
        // Closing by the dropdown icon hides the keypad and tells the parent it was cancelled
        // before dismissing.
        mImageViewDropDown.setOnClickListener(view -> {
            hideKeypad(view);
            onCloseBottomSheet();
            dismiss();
        });

        mEditTextCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditTextCardNumber.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputFilter[] filters = new InputFilter[1];
        // 19 characters fits the mask "#### #### #### ####": 16 digits plus 3 separator spaces.
        filters[0] = new InputFilter.LengthFilter(19);
        mEditTextCardNumber.getTextInputEditText().setFilters(filters);
        mEditTextCardNumber.getTextInputEditText().setMaxLines(1);
        mEditTextCardNumber.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.opensans_regular));
        mEditTextCardNumber.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            // applyInputMask edits the Editable, which fires afterTextChanged again; this flag
            // makes that nested call return at once.
            private boolean isFormatting = false;
            private int lastLength, cursorPosition, lastCursor = 0;

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) {
                    return;
                } else {
                    cursorPosition = mEditTextCardNumber.getTextInputEditText().getSelectionStart();
                    isFormatting = true;
                    mTextFieldMaskUtils.applyInputMask(s, "#### #### #### ####", ' ');
                    // The digits are read back without the mask, and these, not the displayed
                    // text, are checked and sent.
                    mEnterCardNumber = mTextFieldMaskUtils.getUnMaskedText(s.toString(), "#### #### #### ####", ' ');
                    isFormatting = false;
                    // Clear error background and hide error message while typing
                    mEditTextCardNumber.clearErrorBackground();
                    mEditTextCardNumber.hideErrorMsg();

                    // At least 16 unmasked digits enable continue; deleting below 16 disables it
                    // again.
                    if (mEnterCardNumber.length() >= 16) {
                        mButtonContinue.setEnabled(true);
                    } else {
                        mButtonContinue.setEnabled(false);
                    }

                    // Re-adjust the bottom sheet height after the text changes
                    initBottomSheet();

                    lastLength = s.length();
                    if (lastCursor <= cursorPosition) {
                        if (lastLength == cursorPosition + 1) {
                            cursorPosition = lastLength;
                        }
                    } else {
                        if (lastLength == cursorPosition - 1) {
                            cursorPosition = lastLength;
                        }
                    }

                    // The caret always goes to the end of the text so the spaces inserted by the
                    // mask never leave it in the middle of a group.
                    mEditTextCardNumber.getTextInputEditText().setSelection(mEditTextCardNumber.getTextInputEditText().length());
                    lastCursor = cursorPosition;

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mEditTextCardNumber.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // On focus the digit hint shows and a short entry shows the length error, but an
                // empty field has the error and its background cleared again, so focusing an empty
                // field shows no error.
                if (isFocus) {
                    mEditTextCardNumber.getTextInputEditText().setHint(mLblCnDigit);
                    if (mEnterCardNumber.length() < 16) {
                        mEditTextCardNumber.setErrorMsg(mErrorCardNo);
                    }
                    if (TextUtils.isEmpty(mEditTextCardNumber.getTextInputEditText().getText())) {
                        mEditTextCardNumber.hideErrorMsg();
                        mEditTextCardNumber.clearErrorBackground();
                    }
                } else {
                    // On losing focus the hint is cleared, and the length error appears only if
                    // something was typed and it is still under 16 digits.
                    mEditTextCardNumber.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextCardNumber.getTextInputEditText().getText()) && mEnterCardNumber.length() < 16) {
                        mEditTextCardNumber.setErrorMsg(mErrorCardNo);
                    }
                }
            }
        });

        // Starts loading, drops focus and the keyboard, clears the service session and resets it
        // before verifying; the outcome comes back through the observers set in initAPIObserver.
        mButtonContinue.setOnClickListener(view -> {
            try {
                if (isMASCardActivationFlow) {
                    mQuaviTroManager.trackStateWithData("Action_cardActivation", PreLoginQuaviTroHelper.getInstance().getActionData(mLblContinue));
                }
                mButtonContinue.startLoading();
                mEditTextCardNumber.clearFocus();
                com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(mEditTextCardNumber);
                mE2EManager.clearSession();
                mE2EManager.reset();
                mViewModel.startVerification(mEnterCardNumber);
            } catch (UninitializedPropertyAccessException e) {
                // The exception is only logged, with no other handling.
                Logger2.error("UninitializedPropertyAccessException ---", e.getMessage());
            }
        });
        mTextViewNoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the next sheet opens, and the reset flag and
                // original arguments are passed on.
                dismiss();
                mNavigationController.showNricSheetWithFlags(isPreLoginNGAReset, false, mBundle);
            }
        });
    }

    /**
     * Creates a new instance of the bottom sheet
     */
    public static OdysseyCardTypeVerificationBottomSheet newInstance() {
        return new OdysseyCardTypeVerificationBottomSheet();
    }

    /**
     * Only a RegResetFragment parent gets the "CANCEL" message; with any other parent this does
     * nothing.
     */
    private void onCloseBottomSheet() {
        if(getParentFragment() instanceof RegResetFragment){
            ((RegResetFragment)getParentFragment()).getViewModel().getMessageData().setValue("CANCEL");
        }
    }

    /**
     * Shows the no physical card link only if flash is enabled, sqr is disabled and the link text is not empty
     */
    private void setNoPhysicalCardTextViewVisibility() {
        boolean isLinkEmpty = TextUtils.isEmpty(mLblNoPhysicalCard);

        // All three conditions must hold, so an empty link label hides the link even when the
        // feature checks pass.
        if (mFlashManager.isFlashEnabled() && !mSqrManager.isSqrEnabled() && !isLinkEmpty) {
            mTextViewNoCard.setVisibility(View.VISIBLE);
        } else {
            mTextViewNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes the labels into the views and then refreshes the peek height, since new text can
     * change the content's height.
     */
    private void updateCardNumberContent() {
        mTextViewCardTitle.setText(mLblCnTitle);
        mTextViewResetDesc.setText(mLblCnDesc);
        mEditTextCardNumber.setFloatingLableHint(mLblCnHintDigit);
        mTextViewNoCard.setText(mLblNoPhysicalCard);
        mButtonContinue.setText(mLblContinue);
        setNoPhysicalCardTextViewVisibility();
        initBottomSheet();
    }

    /**
     * Init bottom sheet with max peekHeight dynamically
     */
    public void initBottomSheet() {
        // Posting waits until after the current layout pass so the container height is measured
        // rather than 0.
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The window sits at the bottom, full width, with height following its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set background color
        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);
        // Set animation resource
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }

        // Sends the entry analytics event once per activity creation.
        mQuaviTroManager.trackLinkWithData("enteraccountdetails", null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or cancel first notifies the parent; the keyboard is closed and the dialog
        // dismissed only while an activity is attached.
        onCloseBottomSheet();
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the pre-login bottom-sheet style.
        setStyle(STYLE_NO_TITLE, R.style.PreLoginBottomSheet);
        if (getArguments() != null) {
            mBundle = getArguments();
            isPreLoginNGAReset = mBundle.getBoolean("PRE_LOGIN_NGA_RESET", false);
            // Set the skipVerification flag to True if its a Pre-Login NGA Reset scenario
            mViewModel.setSkipVerification(isPreLoginNGAReset);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All keyboard listeners are removed first so only this sheet's listener is registered
        // after each resume.
        KeyboardListener.removeAllKeyboardToggleListeners();
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        // The peek height is refreshed and the field refocused every time the sheet returns to the
        // foreground.
        initBottomSheet();
        setCredFocus(mEditTextCardNumber);
    }

    public void setBackgroundColor(ColorDrawable colorDrawable) {
        mBgColorDrawable = colorDrawable;
    }

    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener = bVisible -> {
    };

    protected void setCredFocus(OdysseyTextInputEditText editText) {
        // The 1000 ms delay lets the dialog finish appearing before focus is requested and the
        // keyboard shown; the keyboard is requested only while an activity is attached.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editText.setFocusable(true);
            editText.getTextInputEditText().requestFocus();
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    public void setPeekHeight(int peekHeight) {
        // Does nothing until setupDialog has created the behavior.
        if (mBottomSheetBehavior != null) mBottomSheetBehavior.setPeekHeight(peekHeight);
    }

    public void setWindowStyleAnimation(int animResId) {
        mAnimResId = animResId;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_card_verify, null);
        dialog.setContentView(contentView);
        // Taps outside the sheet do not close it; only the dropdown, the back key, a hide, or code
        // can.
        dialog.setCanceledOnTouchOutside(false);
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        View bottomSheet = (View) contentView.getParent();
        // The behavior belongs to the container that wraps the inflated view, so it is looked up
        // from contentView's parent.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        ((BottomSheetBehavior) mBottomSheetBehavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The sheet is laid out at full screen height while its peek height follows the container
        // height.
        layoutParams.height = getScreenHeight();
        bottomSheet.setLayoutParams(layoutParams);
        // Views are found before the observers are registered because the observers write into
        // them.
        initializeView(contentView);
        initCardNumberContent();
        initNgaErrorContent();
        initAPIObserver();

    }

    @Override
    protected CardNumberVerifyViewModel getViewModel() {
        // mViewModel is set only here, scoped to this fragment through the injected factory; any
        // code that reads mViewModel relies on this having run first.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CardNumberVerifyViewModel.class);
        return mViewModel;
    }
}
