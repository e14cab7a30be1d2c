/*
 * Shows a bottom-sheet dialog that asks for a card's three-digit security code and hands the
 * encrypted code to the hosting parent fragment for verification. onCreate reads labels and card
 * data from the arguments, setupDialog inflates the layout, sizes the sheet to the screen height
 * and wires the views, and onActivityCreated pins the window to the bottom. Pressing continue
 * locks the sheet against cancel and drag, then onContinueClick either reports a length error or
 * pads and encrypts the code and calls the parent. displayError clears the field, shows a message
 * and unlocks the sheet, while the arrow, skip and cancel paths lead to the navigation listener's
 * goToDashboard.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import app.logging2.Logger2;

import rules.RulesManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class OdysseyCvvBottomSheet extends BaseBottomSheetDialogFragment<LoginFragmentViewModel> {

    /**
     * The bundle starts empty, so the caller must put keys such as cardId, last4Digits and the
     * label keys into getArguments() before onCreate runs. Otherwise each string falls back to
     * Constants.UiStringConstants.missingContent.
     */
    public static OdysseyCvvBottomSheet newInstance() {
        OdysseyCvvBottomSheet cvvBottomSheet = new OdysseyCvvBottomSheet();
        Bundle bundle = new Bundle();
        cvvBottomSheet.setArguments(bundle);
        return cvvBottomSheet;
    }

    /**
     * Set through OdysseyCvvBottomSheet_MembersInjector and used only in onContinueClick to
     * encrypt the padded code.
     */
    @Inject
    SecurityManager mSecurityManager;
    /**
     * Callback for navigating back to the dashboard.
     */
    public interface NavigationListener {
        /**
         * Must be set through setmNavigationListener before the arrow or skip button is tapped,
         * because those handlers call it directly.
         */
        void goToDashboard();
    }

    private CUCiruclarProgressButton mSkipButton;
    private CitiFullScreenLoader mLoader;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ColorDrawable bgColorDrawable;
    /**
     * -1 means no custom window animation, since onActivityCreated applies this only when it
     * differs from -1. setWindowStyleAnimation must therefore run before that callback.
     */
    private int animeResId = -1;
    private NavigationListener mNavigationListener;
    /**
     * Application context captured in onCreate and passed to encryptApiProxyFieldData.
     */
    private Context mContext;

    /*
     * The instance of the RulesManager class
     */
    @Inject
    RulesManager mRulesManager;

    private ImageView mImageDownArrow;
    private TextView mTitleTextView;
    private TextView mCard3DigitsTextView;
    private TextView mSecurityMsgTextView;
    private InputMethodManager mInputMethodManager;
    private LinearLayout mContainerLayout;
    private CUCiruclarProgressButton mButtonContinue;
    private OdysseyTextInputEditText mCvvEditText;
    private String mTitle;
    private String mCvvFloatingLbl;
    private String mEnterCvvAppend;

    private String mCard3DigitsLbl;
    private String mSerurityMsgLbl;
    private String mContinueLbl;
    private String mSkipLbl;
    private String mErrorLbl;
    private String mLengthErrorLbl;
    private String mCardId;
    private String mLast4Digits;
    private String mCardType;
    private String mActivatePhysicalCard;
    /**
     * Becomes true in displayError and false again on the field's next focus change. While it is
     * true, textChangeActions drops focus instead of scheduling a refocus.
     */
    private boolean mIsErrorCallback = false;
    /**
     * Taken from the isFirstLogin argument, which defaults to false. The security message is made
     * visible only when this is true; otherwise it keeps the layout's own visibility.
     */
    private boolean mShouldShowSecurityMsg = false;
    private final String mTitleSeparator = " **** ";
    private final String mTooltipSeparator = "   ";


    @Override
    protected LoginFragmentViewModel getViewModel() {
        return null;
    }

    @Override
    public View getView() {
        return super.getView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppCompatAlertDialogStyle);
        // The arguments are read here, before setupDialog, so the label fields are already filled
        // when initializeView applies them.
        mContext = getBaseActivity().getApplicationContext();
        // Get the arguments bundle
        getBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing every registered listener first means repeated resumes leave only this
        // fragment's one listener.
        KeyboardListener.removeAllKeyboardToggleListeners();
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        initBottomSheet();
    }

    private void initBottomSheet() {
        // Posting delays the height read until the pending layout pass has run, so the peek height
        // matches the container's laid-out height. It is re-run after errors and text edits so the
        // peek follows the container's current height.
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight()));
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View view = View.inflate(getContext(), R.layout.cvv_bottom_sheet_layout, null);
        dialog.setContentView(view);
        // view.getParent() is the frame the dialog wraps around the content, so this cast only
        // works after setContentView has run.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        mBottomSheetBehavior = BottomSheetBehavior.from(parent);
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // heightPixels stays 0 when there is no activity or window manager, and the sheet is then
        // given a height of 0.
        int height = metrics.heightPixels;
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The sheet is made as tall as the screen in pixels, for example 2340 on a 2340-pixel-high
        // display.
        params.height = height;
        parent.setLayoutParams(params);
        initializeView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Display display;
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
        }
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // bgColorDrawable stays null unless setBackgroudColor was called before this callback.
        getDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        if (animeResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = animeResId;
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // While the continue handler holds the drag lock, any drag snaps the sheet back to the
            // state it saved.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                if (isBottomSheetDragLocked()) {
                    mBottomSheetBehavior.setState(getSavedState());
                }
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                forceCloseSoftKeyboard();
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    private int initDefaultPeekHeight() {
        // Needs initializeView to have set mContainerLayout, and returns 0 if the container has
        // not been laid out yet.
        return mContainerLayout.getHeight();
    }

    private void initializeView(View view) {
        mButtonContinue = view.findViewById(R.id.continue_button);
        if (TextUtils.equals(mCardType, "DC"))
            mButtonContinue.setText(mActivatePhysicalCard);
        else
            mButtonContinue.setText(mContinueLbl);
        mSkipButton = view.findViewById(R.id.cvv_bottom_sheet_btn_skip);
        mSkipButton.setText(mSkipLbl);
        mButtonContinue.setText(mContinueLbl);
        mImageDownArrow = view.findViewById(R.id.cvv_bottom_sheet_img_down_arrow);
        mTitleTextView = view.findViewById(R.id.cvv_bottom_sheet_title);
        mTitleTextView.setText(getFullTitle());
        mCard3DigitsTextView = view.findViewById(R.id.cvv_bottom_sheet_info_card_3_digits);
        mCard3DigitsTextView.setText(mCard3DigitsLbl);
        mSecurityMsgTextView = view.findViewById(R.id.cvv_bottom_sheet_info_security_msg);

        SpannableStringBuilder securityMsg = new SpannableStringBuilder();
        securityMsg.append(mSerurityMsgLbl);
        mSecurityMsgTextView.setText(securityMsg);
        if (mShouldShowSecurityMsg)
            mSecurityMsgTextView.setVisibility(View.VISIBLE);
        mCvvEditText = view.findViewById(R.id.cvv_bottom_sheet_edt_cc);
        mCvvEditText.setFloatingLableHint(mCvvFloatingLbl);

        // Tapping the eye icon removes the password transformation so the digits show, and nothing
        // in this class puts the masking back.
        mCvvEditText.setRightActionIcon(getResources().getDrawable(R.drawable.ic_show_password_eye));
        mCvvEditText.getRightActionIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCvvEditText.getTextInputEditText().setTransformationMethod(null);
            }
        });
        // A limit of three matches the exact-length check in onContinueClick.
        mCvvEditText.setMaxLength(3);
        mCvvEditText.getTextInputEditText().setMaxLines(1);
        if (getContext() != null) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gotham_rounded_book);
            mCvvEditText.getTextInputEditText().setTypeface(typeface);
        }
        // Digits only, shown masked, with no keyboard suggestions.
        mCvvEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


        mCvvEditText.getTextInputEditText().addTextChangedListener(cvvTextChangeListener);
        // The arrow and skip buttons behave the same way: hide the keypad, dismiss, then go to the
        // dashboard.
        mImageDownArrow.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
            mNavigationListener.goToDashboard();
        });
        mSkipButton.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
            mNavigationListener.goToDashboard();
        });
        // The flag is only set by displayError, so the focus listener is re-attached only when the
        // view is rebuilt after an error.
        if (mIsErrorCallback)
            updateCvvFocusListener();
        mButtonContinue.setOnClickListener(v -> {
            // If startLoading throws because the button is not fully set up, the exception is
            // logged and the click still goes on to verify.
            try {
                mButtonContinue.startLoading();
            } catch (UninitializedPropertyAccessException exception) {
                Logger2.error("UninitializedPropertyAccessException ---", exception.getMessage());
            }
            hideKeypad(v);
            // The sheet cannot be cancelled or dragged until displayError unlocks both. The locks
            // come first, so a length error that onContinueClick shows at once unlocks them.
            setBottomSheetCancelable(false);
            setBottomSheetDragLock(true, mBottomSheetBehavior.getState());
            onContinueClick();
        });

        mLoader = view.findViewById(R.id.cvv_loader);
        // Found after the click listeners are set, but only read later from posted or click
        // callbacks, so the order is harmless.
        mContainerLayout = view.findViewById(R.id.container_constraint_layout);
        if (getActivity() != null)
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void setTextFocus(OdysseyTextInputEditText editText) {
        // After one second on the main looper, makes the field focusable, focuses its input and
        // asks for the soft keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.getTextInputEditText().requestFocus();
                mInputMethodManager.showSoftInput(editText.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    /**
     * Used instead of setTextFocus while an error is showing, so no delayed refocus or keyboard
     * pop-up is scheduled.
     */
    private void disableCredsFocus(OdysseyTextInputEditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(true);
    }

    private Bundle getBundle() {
        // With null arguments every field stays null, and mShouldShowSecurityMsg stays false.
        // onCreate ignores the returned bundle.
        Bundle bundle = getArguments();

        if (bundle != null) {
            mTitle = bundle.getString("cvvBottomSheetTitle", Constants.UiStringConstants.missingContent);
            mCvvFloatingLbl = bundle.getString("cvvBottomSheetFloatCvv", Constants.UiStringConstants.missingContent);
            mCard3DigitsLbl = bundle.getString("cvvBottomSheetLast3Digit", Constants.UiStringConstants.missingContent);
            mSerurityMsgLbl = bundle.getString("cvvBottomSheetSecurityMsg", Constants.UiStringConstants.missingContent);
            mSkipLbl = bundle.getString("cvvBottomSheetSkip", Constants.UiStringConstants.missingContent);
            mContinueLbl = bundle.getString("cvvBottomSheetContinue", Constants.UiStringConstants.missingContent);
            mErrorLbl = bundle.getString("cvvBottomSheetError", Constants.UiStringConstants.missingContent);
            mLengthErrorLbl = bundle.getString("cvvBottomSheetLengthError", Constants.UiStringConstants.missingContent);
            mShouldShowSecurityMsg = bundle.getBoolean("isFirstLogin");
            mCardId = bundle.getString("cardId", Constants.UiStringConstants.missingContent);
            mLast4Digits = bundle.getString("last4Digits", Constants.UiStringConstants.missingContent);
            mCardType = bundle.getString("cardType", Constants.UiStringConstants.missingContent);
            mActivatePhysicalCard = bundle.getString("cvvBottomSheetActivatePhysicalCard", Constants.UiStringConstants.missingContent);
            mEnterCvvAppend = bundle.getString("cvvBottomSheetEnterCvvAppend", Constants.UiStringConstants.missingContent);
        }
        return bundle;
    }

    /**
     * For example, with title "Card" and last four digits "1234", other card types get "Card ****
     * 1234". Card type DC also gets a space and mEnterCvvAppend added at the end.
     */
    private String getFullTitle() {
        if (TextUtils.equals(mCardType, "DC"))
            return mTitle + mTitleSeparator + mLast4Digits + " " + mEnterCvvAppend;
        else
            return mTitle + mTitleSeparator + mLast4Digits;
    }

    private void setBottomSheetCancelable(boolean isCancelable){
        setCancelable(isCancelable);
    }

    private void setPeekHeight(int peekHeight){
        mBottomSheetBehavior.setPeekHeight(peekHeight);
    }

    public void onContinueClick() {
        // Does nothing when there is no parent fragment or the text is null.
        if (getParentFragment() != null && mCvvEditText.getTextInputEditText().getText() != null) {
            String cvvText = mCvvEditText.getTextInputEditText().getText().toString();
            // Any length other than exactly three, including empty, shows the length error through
            // displayError(true).
            if (cvvText.length() != 3)
                displayError(true);
            else {
                if (!TextUtils.isEmpty(cvvText))
                    cvvText = new TextFieldMaskUtils().encryptableNumericFieldPadding(mCvvEditText.getTextInputEditText().getText().toString(), 'F', 16);

                String encryptedCvv = mSecurityManager.encryptApiProxyFieldData(cvvText, mContext);

                // The parent must be either LoginHomeFragment or LoginFragment. Any other parent
                // type fails the cast with a ClassCastException.
                if (getParentFragment() instanceof LoginHomeFragment)
                    ((LoginHomeFragment) getParentFragment()).verifyCvv(encryptedCvv, mCardId);
                else
                    ((LoginFragment) getParentFragment()).verifyCardCvv(encryptedCvv, mCardId);
            }
        }
    }

    /**
     * Registered in onResume after all other listeners are removed; its body does nothing when the
     * keyboard opens or closes.
     */
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener = isOpen -> {
    };

    public void setWindowStyleAnimation(int styleAnimeResId) {
        animeResId = styleAnimeResId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back press or an outside tap, but only while an activity is attached. The
        // continue handler turns cancel off, so this path cannot run until displayError turns it
        // back on.
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            dialog.dismiss();
            if (mNavigationListener != null) {
                mNavigationListener.goToDashboard();
            }
        }
    }

    private void hideErrorMsg(OdysseyTextInputEditText text) {
        text.hideErrorMsg();
    }

    public void setmNavigationListener(NavigationListener mNavigationListener) {
        this.mNavigationListener = mNavigationListener;
    }

    /**
     * Must be called before onActivityCreated, which is where the drawable is applied.
     */
    public void setBackgroudColor(ColorDrawable colorDrawable) {
        bgColorDrawable = colorDrawable;
    }

    /**
     * Checks the rule for Encryption as per the rules file.
     */
    private boolean isRuleEncryptionRequired() {
        try {
            // A rule that is missing counts as encryption required. A rule that is present returns
            // its own enabled flag.
            if (mRulesManager.getRule("isEncryptionRequired") != null)
                return mRulesManager.isRuleEnabled("isEncryptionRequired");
            else
                return true;
        } catch (Exception ex) {
            // an error while reading the rule counts as the rule being off
            return false;
        }
    }


    /**
     * Hides the loader, clears the field, shows either the length message or the general error,
     * resets the continue button and unlocks cancel and drag. It then re-measures the peek and
     * enters error mode.
     */
    public void displayError(boolean isLengthError) {
        try {
            if (mLoader != null) {
                mLoader.hideLoading();
            }
            // Clearing the digits fires the text watcher, which hides any error and schedules a
            // refocus because the flag is still false. The message is set only after this, so it
            // stays visible.
            if (mCvvEditText.getTextInputEditText().getText() != null)
                mCvvEditText.getTextInputEditText().getText().clear();
            if (isLengthError) {
                mCvvEditText.setErrorMsg(mLengthErrorLbl);
            } else {
                mCvvEditText.setErrorMsg(mErrorLbl);
            }

            mButtonContinue.stopLoading();
            mButtonContinue.resetButton();
            setBottomSheetCancelable(true);
            setBottomSheetDragLock(false);
            initBottomSheet();
            mIsErrorCallback = true;
            updateCvvFocusListener();
        } catch (UninitializedPropertyAccessException exception) {
            Logger2.error("displayError", exception.getMessage());
        }
    }

    private void updateCvvFocusListener() {
        // Any focus change, gained or lost, hides the error and runs textChangeActions.
        // textChangeActions runs while the flag is still true, so it drops focus instead of
        // scheduling a refocus; the flag is cleared only afterwards.
        mCvvEditText.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            hideErrorMsg(mCvvEditText);
            textChangeActions(mCvvEditText);
            mIsErrorCallback = false;
        });
    }

    private boolean shouldContinueButtonEnabled() {
        String cvvText = "";
        if (mCvvEditText.getTextInputEditText().getText() != null)
            cvvText = mCvvEditText.getTextInputEditText().getText().toString();
        // Returns true only for exactly three characters. Null text is treated as empty and gives
        // false.
        return cvvText.length() == 3;
    }

    private TextWatcher cvvTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit clears the error background, re-measures the peek, refocuses or drops
            // focus, then hides the error message.
            textChangeActions(mCvvEditText);
            hideErrorMsg(mCvvEditText);
        }
    };

    private void textChangeActions(OdysseyTextInputEditText editText) {
        editText.clearErrorBackground();
        initBottomSheet();
        // Each call made while not in error mode posts a new one-second refocus, so several quick
        // edits queue several refocuses.
        if (!mIsErrorCallback)
            setTextFocus(mCvvEditText);
        else
            disableCredsFocus(mCvvEditText);
    }


}
