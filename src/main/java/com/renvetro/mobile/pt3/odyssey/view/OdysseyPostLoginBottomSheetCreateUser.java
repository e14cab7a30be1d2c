/*
 * Runs a bottom sheet that collects a user id (or shows an already paired one), a password and its
 * confirmation, then submits them through PasswordEnrollmentViewModel. setupDialog inflates the
 * sheet and binds the views, then subscribes to availability, regex and error results, and finally
 * to screen text and enrollment results. Text watchers and focus listeners keep the validity flags
 * current, and the Next button is enabled only when all three flags are true. The outcome goes
 * back through the FieldValidator passed to the constructor: validate("PASSWORD", TRUE) after a
 * successful enrollment, or FALSE when the user closes or cancels the sheet.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.logging2.Logger2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey.R;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PasswordEnrollmentViewModel;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import validation.FieldValidator;

import javax.inject.Inject;
import javax.inject.Named;

public class OdysseyPostLoginBottomSheetCreateUser extends FlashBaseBottomSheetDialogFragment<FlashUserRegistrationViewModel> {

    @Inject
    AnalyticsTracker mQuaviTroManager;

    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Receives the result of the sheet. TRUE is passed only from the enrollment-done observer, and
     * FALSE from the close button and from onCancel.
     */
    private final FieldValidator mISettingNewUserCallback;

    /**
     * Set only by getViewModel; every other method reads the view model through this field.
     */
    protected PasswordEnrollmentViewModel mViewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    private LinearLayout mContainerLayout;

    private TextView mTxtCreateTitle;

    private String mUserIdCreateError = "";
    /**
     * True only after the server reports the id as available, or when a paired id is shown. Each
     * edit of the id field resets it to false.
     */
    private boolean mIsUserIdAvailable = false;
    /**
     * True when the id meets the minimum length and the view model returns no validation message
     * for it.
     */
    private boolean mIsValidUserId = false;
    private OdysseyTextInputEditText mCreateEditUserId;

    private boolean mIsCreateUserValidNewPld = false;
    private boolean mIsCreateUserValidConfirmPld = false;
    private OdysseyTextInputEditText mCreateEditPld;
    private OdysseyTextInputEditText mCreateEditConfirmPld;
    private CitiNextButton mBtnCreateNext;

    /**
     * Holds the id with every space removed, so the checks and the submit never see a space.
     */
    private String mUserIdText = "";
    private String mCreateUserPldText = "";
    private String mCreateUserConfirmPldText = "";

    private String mLblCreateRegistrationTitle;
    private String mLblCreateUserName;
    private String mLblCreateUserNameHint;
    private String mUserIdNotAvailableError = "";
    private String mPldMismatch = "";
    private String mLblCreatePld;
    private String mLblCreatePldHint;
    private String mLblCreateConfirmPld;
    private String mNewPldError = "";
    private String mUsernamePldSameError = "";
    private String mConfirmPldError = "";
    private String mLearnMoreLbl = "";
    private String mLblDone;
    private String mLearnMoreTitle;
    private String mLearnMoreDes1;
    private String mLearnMoreDes2;
    private TextView mTextViewLearnMore;
    private TextView mLearnMoreTextViewDone;
    private TextView mLearnMoreTextViewLearnMoreTitle;
    private TextView mLearnMoreTextViewLearnMoreDes1;
    private TextView mLearnMoreTextViewLearnMoreDes2;
    private CitiFullScreenLoader mLoadingLayout;
    /**
     * Stays null until a response with at least one credential validation arrives. Until then the
     * validation calls get null.
     */
    private NGARegexValidationResponse mRegexValidationResponse;

    public OdysseyPostLoginBottomSheetCreateUser(FieldValidator mISettingNewUserCallback) {
        this.mISettingNewUserCallback = mISettingNewUserCallback;
    }

    /**
     * Returns defaultValue only for null. An empty string passes through unchanged.
     */
    private String getValuesOrDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Posts the peek-height update to the handler so that it runs after the current event finishes
     * rather than in the middle of a text or layout change. It is a no-op until setupDialog has
     * set mBottomSheetBehavior.
     */
    private void initBottomSheet() {
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight(mContainerLayout)));
    }

    /**
     * Wires the LiveData observers that fill labels and handle the enrollment result. It must run
     * after initializeView because every callback writes to bound views such as mTxtCreateTitle
     * and mBtnCreateNext.
     */
    private void initCreateUserContent(){
        mViewModel.getScreenDetails().observe(this, screenDetailsContent -> {
            // A missing label becomes a single space. That keeps the fields non-null, and
            // TextUtils.isEmpty treats a space as text, so the Learn More label below is set
            // rather than hidden.
            mLblCreateRegistrationTitle = getValuesOrDefault(screenDetailsContent.getTitle(), " ");
            mLblCreateUserName = getValuesOrDefault(screenDetailsContent.getUserID(), " ");
            mLblCreateUserNameHint = getValuesOrDefault(screenDetailsContent.getWelcome(), " ");
            mLblCreatePld = getValuesOrDefault(screenDetailsContent.getPassword(), " ");
            mLblCreatePldHint = getValuesOrDefault(screenDetailsContent.getPswdHint(), " ");
            mLblCreateConfirmPld = getValuesOrDefault(screenDetailsContent.getConfPassword(), " ");
            mPldMismatch = getValuesOrDefault(screenDetailsContent.getPswdMismatch(), " ");
            mUserIdNotAvailableError = getValuesOrDefault(screenDetailsContent.getUserIdAvailability(), " ");
            mUsernamePldSameError = getValuesOrDefault(screenDetailsContent.getErrorMsg(), " ");
            mLearnMoreLbl = getValuesOrDefault(screenDetailsContent.getKeepSecure(), " ");
            updateCreateUserViewContent();
        });

        // Keeps the Done label for later dialogs and also updates the dialog's view if it has
        // already been inflated.
        mViewModel.getDoneLabel().observe(this, doneLabel -> {
            if(!TextUtils.isEmpty(doneLabel)){
                mLblDone = doneLabel;
                if(mLearnMoreTextViewDone != null){
                    mLearnMoreTextViewDone.setText(doneLabel);
                }
            }
        });

        mViewModel.getLearnMoreContent().observe(this, learnMoreContent -> {
            if(learnMoreContent != null){
                mLearnMoreTitle =getValuesOrDefault(learnMoreContent.getTitle()," ");
                mLearnMoreDes1 =getValuesOrDefault(learnMoreContent.getDesc1()," ");
                mLearnMoreDes2 =getValuesOrDefault(learnMoreContent.getDesc2()," ");
                updateLearnMoreContent(mLearnMoreTitle,mLearnMoreDes1,mLearnMoreDes2);
            }
        });

        // In both outcomes the Next button's progress state is cleared once handling is complete.
        // A non-true result, including null, shows the generic error and leaves the sheet open.
        mViewModel.getEnrollmentDone().observe(this, isDone -> {
            if(Boolean.TRUE.equals(isDone)) {
                dismiss();
                mISettingNewUserCallback.validate("PASSWORD", Boolean.TRUE);
            } else {
                showGenericErrorAlert();
            }
            mBtnCreateNext.setInProgress(false);
        });
    }

    /**
     * Binds the views, chooses between the id entry and the paired-id display, and installs the
     * listeners that maintain the three validity flags.
     */
    private void initializeView(View view){
        RelativeLayout mLearnMoreLayout;
        mLoadingLayout = view.findViewById(R.id.loaderLogin);
        mContainerLayout = view.findViewById(R.id.containerlayout);
        // Forces the container to fill its parent before the peek height is measured from it.
        mContainerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mContainerLayout.requestLayout();
        mBtnCreateNext = view.findViewById(R.id.btn_create_next);
        mBtnCreateNext.setEnabled(false);
        mLearnMoreLayout = (RelativeLayout) view.findViewById(R.id.rl_learnmore_layout);
        mTextViewLearnMore = (TextView) view.findViewById(R.id.tv_learn_more);
        ImageView mImageViewClose;

        mTxtCreateTitle = (TextView) view.findViewById(R.id.txt_create_title);
        mCreateEditUserId = view.findViewById(R.id.cet_user_id);

        mCreateEditPld = view.findViewById(R.id.cet_pld);

        mCreateEditConfirmPld = view.findViewById(R.id.cet_confirm_pld);

        mImageViewClose = view.findViewById(R.id.btn_create_close);

        TextView mTvPairedUserLabel = view.findViewById(R.id.tv_paired_userid_label);
        TextView mTvPairedUserValue = view.findViewById(R.id.tv_paired_userid_value);

        // With a paired id there is nothing to type or check, so both id flags start as true and
        // only the password fields gate the Next button.
        if (Boolean.TRUE.equals(mViewModel.isUserIdCreationRequired())) {
            mTvPairedUserLabel.setVisibility(View.GONE);
            mTvPairedUserValue.setVisibility(View.GONE);
            mCreateEditUserId.setVisibility(View.VISIBLE);
        } else {
            mTvPairedUserLabel.setVisibility(View.VISIBLE);
            mTvPairedUserValue.setVisibility(View.VISIBLE);
            mTvPairedUserValue.setText(mViewModel.getPairedUserId());
            mCreateEditUserId.setVisibility(View.GONE);
            mIsValidUserId = true;
            mIsUserIdAvailable = true;
        }

        // Hides the keyboard before dismissing, then reports FALSE so the caller knows no password
        // was set.
        mImageViewClose.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
            mISettingNewUserCallback.validate("PASSWORD", Boolean.FALSE);
        });

        mLearnMoreLayout.setOnClickListener(v -> {
            hideKeypad(v);
            showLearnMoreDialog();
        });

        mCreateEditUserId.getTextInputEditText().setMaxLines(1);
        // The length filter stops input at the maximum, so the watcher only ever sees ids within
        // that limit.
        mCreateEditUserId.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mUserIdMaxLengthRules)});
        mCreateEditUserId.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.citi_text_regular));
        mCreateEditUserId.setInputType(524433);
        mCreateEditUserId.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // On leaving the field, a well-formed id that is not yet confirmed triggers a server
        // availability check, and a malformed one shows its message. A single space is passed when
        // the view model returns no message, so an error is still set. The hint is shown only
        // while the field has focus.
        mCreateEditUserId.getTextInputEditText().setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                if(!mIsUserIdAvailable){
                    if(mIsValidUserId) {
                        mViewModel.checkUserAvailability(mUserIdText);
                    }else{
                        mCreateEditUserId.setErrorMsg(TextUtils.isEmpty(mViewModel.getUserIdValidationMessage(mUserIdText, mRegexValidationResponse)) ? " " : mViewModel.getUserIdValidationMessage(mUserIdText, mRegexValidationResponse));
                    }
                }
                mCreateEditUserId.getTextInputEditText().setHint("");
            } else {
                mCreateEditUserId.getTextInputEditText().setHint(mLblCreateUserNameHint);
            }

        });
        mCreateEditUserId.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the old error and invalidates the earlier availability result,
                // because the server checked a different id.
                mCreateEditUserId.hideErrorMsg();
                mCreateEditUserId.clearErrorBackground();
                mUserIdText = s.toString().replace(" ", "");
                mIsUserIdAvailable = false;
                // Writing back the space-free text fires this watcher again. On that pass the text
                // already equals mUserIdText, so the recursion stops. For example, "ab c" becomes
                // "abc", the watcher runs once more with "abc" and leaves it. The cursor is moved
                // to the end.
                if (!s.toString().equals(mUserIdText)) {
                    mCreateEditUserId.getTextInputEditText().setText(mUserIdText);
                    mCreateEditUserId.getTextInputEditText().setSelection(mUserIdText.length());
                }
                initBottomSheet();
                // Length is tested before the regex message, so short ids are marked invalid
                // without showing an error while the user is still typing.
                if(!TextUtils.isEmpty(mUserIdText) && mUserIdText.length() >= mUserIdMinLengthRules){
                    if (TextUtils.isEmpty(mViewModel.getUserIdValidationMessage(mUserIdText, mRegexValidationResponse))){
                        mIsValidUserId = true;
                    } else {
                        mUserIdCreateError = mViewModel.getUserIdValidationMessage(mUserIdText, mRegexValidationResponse);
                        mCreateEditUserId.setErrorMsg(mUserIdCreateError);
                        mIsValidUserId = false;
                    }
                } else {
                    mIsValidUserId = false;
                }
                // Evaluates to mIsValidUserId && mIsCreateUserValidNewPld &&
                // mIsCreateUserValidConfirmPld, so one false flag disables Next.
                mBtnCreateNext.setEnabled(!(!mIsValidUserId || !mIsCreateUserValidNewPld || !mIsCreateUserValidConfirmPld));
            }
        });

        mCreateEditPld.getTextInputEditText().setMaxLines(1);
        mCreateEditPld.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mCreateEditPld.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.citi_text_regular));
        mCreateEditPld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCreateEditPld.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());

        // A field holding only one space is cleared on focus loss. Since the watcher trims, that
        // text already counts as empty, and the clear resets the field itself.
        mCreateEditPld.getTextInputEditText().setOnFocusChangeListener((view12, hasFocus) -> {
            if (!hasFocus) {
                if (mCreateEditPld.getTextInputEditText().getText().toString().length() == 1 && mCreateEditPld.getTextInputEditText().getText().toString().charAt(0) == ' ') {
                    mCreateEditPld.getTextInputEditText().setText("");
                }
                if(!mIsCreateUserValidNewPld){
                    mCreateEditPld.setErrorMsg(TextUtils.isEmpty(mViewModel.getPasswordValidationMessage(mCreateUserPldText, mRegexValidationResponse)) ? " " : mViewModel.getPasswordValidationMessage(mCreateUserPldText, mRegexValidationResponse));
                }
                mCreateEditPld.getTextInputEditText().setHint("");
            } else {
                mCreateEditPld.getTextInputEditText().setHint(mLblCreatePldHint);
            }
        });

        mCreateEditPld.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCreateEditPld.hideErrorMsg();
                mCreateEditPld.clearErrorBackground();
                // The password is trimmed, so leading and trailing spaces are neither validated
                // nor submitted.
                mCreateUserPldText = s.toString().trim();
                mIsCreateUserValidNewPld = false;
                if(!TextUtils.isEmpty(mCreateUserPldText)){
                    if (TextUtils.isEmpty(mViewModel.getPasswordValidationMessage(mCreateUserPldText, mRegexValidationResponse))) {
                        mIsCreateUserValidNewPld =true;
                    } else {
                        mNewPldError = mViewModel.getPasswordValidationMessage(mCreateUserPldText, mRegexValidationResponse);
                        mIsCreateUserValidNewPld =false;
                    }
                }
                // A password that passes the regex must still differ from the id. The case rule
                // comes from the rules manager, and a missing rule means a case-sensitive
                // comparison. For example, id "Alice1" with password "alice1" is rejected when the
                // rule is true and allowed when it is absent or false.
                if(mIsCreateUserValidNewPld) {
                    Boolean isCheckEqualIgnoreCaseEligible = (Boolean) mViewModel.getRulesManager().getRule("prelogin", "checkEqualIgnoreCaseEligible");
                    boolean isrecoveryPasswordCompValid = (isCheckEqualIgnoreCaseEligible == null ? false : isCheckEqualIgnoreCaseEligible);
                    if (!(isrecoveryPasswordCompValid ? mCreateUserPldText.equalsIgnoreCase(mUserIdText)
                            : TextUtils.equals(mUserIdText, mCreateUserPldText))) {
                        // When a confirmation has already been typed, it is re-checked against the
                        // new password so the confirm flag and its error follow password edits. An
                        // empty confirmation is left as it is.
                        if(!TextUtils.isEmpty(mCreateUserConfirmPldText)){
                            if(!TextUtils.equals(mCreateUserConfirmPldText, mCreateUserPldText)){
                                mNewPldError = mPldMismatch;
                                mCreateEditConfirmPld.setErrorMsg(mNewPldError);
                                mIsCreateUserValidConfirmPld =false;
                            } else {
                                mIsCreateUserValidConfirmPld =true;
                                mCreateEditConfirmPld.hideErrorMsg();
                                mCreateEditConfirmPld.clearErrorBackground();
                            }
                        }
                    } else {
                        mNewPldError = mUsernamePldSameError;
                        mCreateEditPld.setErrorMsg(mNewPldError);
                        mIsCreateUserValidNewPld =false;
                    }
                }
                initBottomSheet();

                mBtnCreateNext.setEnabled(!(!mIsValidUserId || !mIsCreateUserValidNewPld || !mIsCreateUserValidConfirmPld));
            }
        });

        mCreateEditConfirmPld.getTextInputEditText().setMaxLines(1);
        mCreateEditConfirmPld.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mCreateEditConfirmPld.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.citi_text_regular));
        mCreateEditConfirmPld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCreateEditConfirmPld.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());
        mCreateEditConfirmPld.getTextInputEditText().setOnFocusChangeListener((view13, hasFocus) -> {
            if (!hasFocus) {
                if (mCreateEditConfirmPld.getTextInputEditText().getText().toString().length() == 1 && mCreateEditConfirmPld.getTextInputEditText().getText().toString().charAt(0) == ' ') {
                    mCreateEditConfirmPld.getTextInputEditText().setText("");
                }
                if(!mIsCreateUserValidConfirmPld) {
                    mCreateEditConfirmPld.setErrorMsg(TextUtils.isEmpty(mViewModel.getPasswordValidationMessage(mCreateUserConfirmPldText, mRegexValidationResponse)) ? " " : mViewModel.getPasswordValidationMessage(mCreateUserConfirmPldText, mRegexValidationResponse));
                }
                mCreateEditConfirmPld.getTextInputEditText().setHint("");
            } else {
                mCreateEditConfirmPld.getTextInputEditText().setHint(mLblCreateConfirmPld);
            }
        });

        mCreateEditConfirmPld.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCreateEditConfirmPld.hideErrorMsg();
                mCreateEditConfirmPld.clearErrorBackground();
                // The confirmation is trimmed like the password, so the two compare on the same
                // basis.
                mCreateUserConfirmPldText = s.toString().trim();
                if(!TextUtils.isEmpty(mCreateUserConfirmPldText)){
                    if (TextUtils.isEmpty(mViewModel.getPasswordValidationMessage(mCreateUserConfirmPldText, mRegexValidationResponse))) {
                        mIsCreateUserValidConfirmPld =true;
                    } else {
                        mConfirmPldError = mViewModel.getPasswordValidationMessage(mCreateUserConfirmPldText, mRegexValidationResponse);
                        mIsCreateUserValidConfirmPld =false;
                    }
                }
                // Once the confirmation passes the regex it is compared with the password. Equal
                // length requires an exact match. A longer confirmation is an immediate mismatch
                // error. A shorter one is only marked invalid, without an error, because the user
                // may still be typing: with password "abc12", "abc" is silently invalid and
                // "abc123" shows the mismatch.
                if(mIsCreateUserValidConfirmPld) {
                    if(!TextUtils.isEmpty(mCreateUserPldText)){
                        if (mCreateUserPldText.length() == mCreateUserConfirmPldText.length()) {
                            if (!TextUtils.equals(mCreateUserPldText, mCreateUserConfirmPldText)) {
                                mConfirmPldError = mPldMismatch;
                                mCreateEditConfirmPld.setErrorMsg(mConfirmPldError);
                                mIsCreateUserValidConfirmPld =false;
                            } else {
                                mIsCreateUserValidConfirmPld = true;
                            }
                        } else if (mCreateUserPldText.length() < mCreateUserConfirmPldText.length()) {
                            mConfirmPldError = mPldMismatch;
                            mCreateEditConfirmPld.setErrorMsg(mConfirmPldError);
                            mIsCreateUserValidConfirmPld =false;
                        } else {
                            mIsCreateUserValidConfirmPld = false;
                        }
                    } else {
                        // With no password entered yet, no mismatch is shown and the confirm flag
                        // keeps its regex result.
                        mCreateEditConfirmPld.hideErrorMsg();
                        mCreateEditConfirmPld.clearErrorBackground();
                    }
                }
                initBottomSheet();
                mBtnCreateNext.setEnabled(!(!mIsValidUserId || !mIsCreateUserValidNewPld || !mIsCreateUserValidConfirmPld));
            }
        });

        KeyboardListener.toggleKeyboardVisibility(mCreateEditUserId.getContext());
        // Closes the keyboard from all three fields. Next submits only after availability has been
        // confirmed. Otherwise it starts the check, and a "0000" result only sets the flag, so the
        // user must press Next again to submit.
        mBtnCreateNext.getNextButton().setOnClickListener(v -> {
            KeyboardListener.forceCloseKeyboard(mCreateEditUserId);
            KeyboardListener.forceCloseKeyboard(mCreateEditPld);
            KeyboardListener.forceCloseKeyboard(mCreateEditConfirmPld);
            if(mIsUserIdAvailable) {
                mBtnCreateNext.setInProgress(true);
                // Sends the confirmation text as the password. Next is enabled only when it
                // matches the password exactly.
                mViewModel.submitPassword(mUserIdText,mCreateUserConfirmPldText);
            } else {
                mViewModel.checkUserAvailability(mUserIdText);
            }
        });
    }

    private void setPeekHeight(int height) {
        if(mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(height);
        }
    }

    /**
     * Shows the not-available message on the id field and marks the id invalid until it is edited
     * again.
     */
    private void setUserIdNotAvailableError() {
        mUserIdCreateError = mUserIdNotAvailableError;
        mCreateEditUserId.setErrorMsg(mUserIdCreateError);
        mIsValidUserId = false;
    }

    private void setupCreateUserEvents() {
        // Listed rejection codes mark the id unavailable and show the error. Too many attempts
        // records an analytics event, shows the limit alert and closes the sheet. Any other code
        // is ignored.
        mViewModel.getAvailabilityResult().observe(this, errorCode -> {
            Logger2.debug("FlashJob---FlashUserIdAvailable errorCode--"+errorCode);
            if("0000".equalsIgnoreCase(errorCode)){
                mIsUserIdAvailable = true;
            } else if ("invalidRequest".equalsIgnoreCase(errorCode) ||
                    "userNameNotConformant".equalsIgnoreCase(errorCode) ||
                    "userNameAlreadyExists".equalsIgnoreCase(errorCode) ||
                    "userNameAlreadyAssigned".equalsIgnoreCase(errorCode)) {
                mIsUserIdAvailable = false;
                setUserIdNotAvailableError();
            } else if("maximumAttemptsLimitExceeded".equalsIgnoreCase(errorCode)){
                mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().buildErrorData(errorCode));
                showMaxAttemptErrorAlert();
                dismiss();
            }
        });
        initTransparentLoaderListener(mLoadingLayout);
        // A null or empty response is ignored, so the last usable rule set stays in effect.
        mViewModel.getRegexValidation().observe(this, regexValidationResponse -> {
            if(regexValidationResponse != null && !regexValidationResponse.getCredentialsValidations().isEmpty()){
                mRegexValidationResponse = regexValidationResponse;
            }
        });
        mViewModel.getNgaError().observe(this, ngaErrorCode -> {
            showGenericErrorAlert();
        });
    }

    /**
     * Builds a new Learn More dialog each time and stores its text views in fields, so later label
     * updates from the view model can reach an open dialog.
     */
    private void showLearnMoreDialog() {
        if(getActivity()==null){
            return;
        }
        View learnMoreView = getActivity().getLayoutInflater().inflate(R.layout.citi_learn_more_layout, null);
        CitiDialogFragment citiDialogFragmentLearnMore = new CitiDialogFragment();
        citiDialogFragmentLearnMore.setContentView(getActivity().getSupportFragmentManager(), learnMoreView);
        citiDialogFragmentLearnMore.setWindowStyleAnimation(R.style.citi_custome_dialog_window_style);
        citiDialogFragmentLearnMore.setBackgroudColor(new ColorDrawable(Color.WHITE));

        mLearnMoreTextViewDone = learnMoreView.findViewById(R.id.tv_learn_more_done);
        mLearnMoreTextViewLearnMoreTitle = learnMoreView.findViewById(R.id.tv_learn_more_title);
        mLearnMoreTextViewLearnMoreDes1 = learnMoreView.findViewById(R.id.tv_learn_more_des_1);
        mLearnMoreTextViewLearnMoreDes2 = learnMoreView.findViewById(R.id.tv_learn_more_des_2);

        mLearnMoreTextViewDone.setText(TextUtils.isEmpty(mLblDone) ? "" : mLblDone);
        mLearnMoreTextViewLearnMoreTitle.setText(TextUtils.isEmpty(mLearnMoreTitle) ? "" : mLearnMoreTitle);
        // Tabs in the first description are expanded to six spaces before display.
        mLearnMoreTextViewLearnMoreDes1.setText(TextUtils.isEmpty(mLearnMoreDes1) ? "" : mLearnMoreDes1.replace("\t", "      "));
        mLearnMoreTextViewLearnMoreDes2.setText(!TextUtils.isEmpty(mLearnMoreDes2) ? mLearnMoreDes2 : "");

        // Since the dialog is not cancelable, Done is the only way to close it. It returns focus
        // to the id field when that is empty and to the password field otherwise.
        mLearnMoreTextViewDone.setOnClickListener(view -> {
            citiDialogFragmentLearnMore.dismiss();
            OdysseyTextInputEditText odysseyTextInputEditText = StringUtils.isNullOrEmpty(mCreateEditUserId.getTextInputEditText().getText().toString()) ? mCreateEditUserId
                    : mCreateEditPld;
            setCredFocus(odysseyTextInputEditText);
        });
        citiDialogFragmentLearnMore.setCancelable(false);
        citiDialogFragmentLearnMore.show();
    }

    /**
     * Applies the labels from the latest screen details, resets the stored id error to the
     * not-available text and re-measures the peek height for the new content.
     */
    private void updateCreateUserViewContent(){
        mUserIdCreateError = mUserIdNotAvailableError;
        mTxtCreateTitle.setText(mLblCreateRegistrationTitle);
        mCreateEditUserId.setFloatingLableHint(mLblCreateUserName);
        mCreateEditPld.setFloatingLableHint(mLblCreatePld);
        mCreateEditConfirmPld.setFloatingLableHint(mLblCreateConfirmPld);
        if(TextUtils.isEmpty(mLearnMoreLbl)) {
            mTextViewLearnMore.setVisibility(View.GONE);
        } else {
            mTextViewLearnMore.setText(mLearnMoreLbl);
        }
        initBottomSheet();
    }

    /**
     * Each view is updated only if the Learn More dialog has been opened, because the text views
     * are null until showLearnMoreDialog binds them.
     */
    private void updateLearnMoreContent(String title, String desc1, String desc2){
        if(mLearnMoreTextViewLearnMoreTitle != null){
            mLearnMoreTextViewLearnMoreTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        if(mLearnMoreTextViewLearnMoreDes1 != null){
            mLearnMoreTextViewLearnMoreDes1.setText(TextUtils.isEmpty(desc1) ? "" : desc1.replace("\t", "      "));
        }
        if(mLearnMoreTextViewLearnMoreDes2 != null){
            mLearnMoreTextViewLearnMoreDes2.setText(TextUtils.isEmpty(desc2) ? "" : desc2);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        dismiss();
        mISettingNewUserCallback.validate("PASSWORD", Boolean.FALSE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading the validation rules early, so they are usually available before the user
        // begins typing. This relies on mViewModel having been set through getViewModel.
        mViewModel.fetchRegexValidations();
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();
        initBottomSheet();
        // Puts focus on the id field when it is empty and on the password field otherwise, so that
        // a resumed sheet continues where the user left off.
        OdysseyTextInputEditText odysseyTextInputEditText = StringUtils.isNullOrEmpty(mCreateEditUserId.getTextInputEditText().getText().toString()) ? mCreateEditUserId
                : mCreateEditPld;
        setCredFocus(odysseyTextInputEditText);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflates the sheet, stops taps outside from dismissing it and takes the behavior from
        // the parent view that the dialog wraps around the content.
        View bottomSheetView = View.inflate(getContext(), R.layout.odyssey_layout_bottom_sheet_create_user, null);
        dialog.setContentView(bottomSheetView);
        dialog.setCanceledOnTouchOutside(false);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) (bottomSheetView.getParent())).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior)behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);

        View bottomSheet = (View) ((View)bottomSheetView.getParent());
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);

        // Sets the sheet's height to the screen height so the content can expand to full height.
        layoutParams.height = getScreenHeight();
        bottomSheet.setLayoutParams(layoutParams);

        // This order matters: views are bound first, then the result observers, then the label
        // observers that write into those views.
        initializeView(bottomSheetView);
        setupCreateUserEvents();
        initCreateUserContent();
    }

    /**
     * A hidden state closes the keyboard and dismisses the sheet. Dragging while the drag lock is
     * on snaps the sheet back to the saved state, which keeps it in place. All other states are
     * ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View view, int newState) {

            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    forceCloseSoftKeyboard();
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    if(isBottomSheetDragLocked()) {
                        if (mBottomSheetBehavior != null) {
                            mBottomSheetBehavior.setState(getSavedState());
                        }
                    }
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                case BottomSheetBehavior.STATE_SETTLING:
                case BottomSheetBehavior.STATE_EXPANDED:
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    break;
            }
        }
    };

    @Override
    protected PasswordEnrollmentViewModel getViewModel() {
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PasswordEnrollmentViewModel.class);
        return mViewModel;
    }

}
