/*
 * Shows a bottom-sheet login dialog with a user ID field and a masked password field, checks their
 * lengths against sign-on rules, and reports results or errors back to its parent login screen.
 * onCreate reads the fragment arguments into fields through getBundle. setupDialog inflates the
 * sheet and calls initializeView, then handleErrorMessage. After that, onActivityCreated styles
 * the window and onResume sets the peek height and focus. Text watchers route each edit through
 * textChangeActions and shouldLoginButtonEnabled, and a login click ends in onLoginClick, which
 * casts the parent fragment to LoginFragment. Forgot-password, learn-more and biometric actions
 * dismiss the sheet and go out through the EventBus or listeners, and protected hooks let
 * subclasses use their own secure keyboard.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import app.analytics2.AnalyticsTracker;

import ixtenex.IxteNexManager;

import events.EventBus;
import events.BusEvent;

import app.logging2.Logger2;

import analytics.perf.TransmitErrorUtils;

import app.analytics4.PasswordResetListener;
import app.analytics4.PreLoginQuaviTroHelper;

import app.resources.ResourceHelper;

import rules.RulesManager;

import sqr.SqrManager;

import validation.ExpiryValidator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * This Fragment shows the bottom sheet view for user login.
 * Users shall be able to use their MF-A to sign into the app.
 * This form also has options for Fingerprint Login and Forgot Password.
 */
public class OdysseyLoginBottomSheet extends BaseBottomSheetDialogFragment<LoginFragmentViewModel> {
    private static final int DEFAULT_FOCUS_DELAY = 200;

    /**
     * Supplies the "SignOn" integer rules and feature flags read in initializeView, so injection
     * must be done before setupDialog runs.
     */
    @Inject
    RulesManager mRulesManager;
    @Inject
    SqrManager mSqrManager;
    /**
     * Holds the login timing markers written on a login click and the customer segment that
     * onLoginClick reads with a blocking call.
     */
    @Inject
    IKeyValueStore mIKeyValueStore;

    protected boolean mIsBiometricAuthenticatorEnabled;
    /**
     * Set only through setViewModel and may stay null; every accessibility text lookup checks it
     * for null before use.
     */
    protected LoginFragmentViewModel mViewModel;
    /**
     * Pending error set by setErrorMessage; handleErrorMessage shows it once and then resets it to
     * null.
     */
    protected String mErrorMessage;
    protected OdysseyTextInputEditText txtUserID;
    /**
     * Read and written through getSecureTxt and setSecureTxt, so a subclass can supply a different
     * secure field.
     */
    protected OdysseyTextInputEditText txtPassword;
    protected String mLblUseFinger;
    protected CUCiruclarProgressButton mBtnUseFinger;

    /**
     * Stored by setContentView and used by both show overloads, so setContentView has to be called
     * before show().
     */
    protected FragmentManager fm;
    private Context context;
    private TextView titleTextView;
    private ImageView imgDownArrow;
    /**
     * Becomes the dialog window background in onActivityCreated; if setBackgroudColor was never
     * called, null is passed.
     */
    private ColorDrawable bgColorDrawable;
    private CUCiruclarProgressButton btnLogin;
    private CUCiruclarProgressButton btnResetPassword;
    /**
     * When non-empty, this ID is used instead of typed text, the user ID field is hidden, and user
     * ID validation is skipped.
     */
    private String pairedUserId = "";
    private TextView txtError;
    private TextView mUserIdTextview;
    /**
     * -1 means no custom window animation; any other value replaces the window's animation style
     * in onActivityCreated.
     */
    private int animeResId = -1;
    private TextView mTvErrorMsg;
    private LinearLayout mLayoutErrorMsg;
    @Inject
    AnalyticsTracker mQuaviTroManager;
    @Inject
    IxteNexManager mIxteNexManager;
    @Inject
    AppFlowPerfLogger mAppFlowPerfLogger;
    @Inject
    PreLoginQuaviTroHelper mPreLoginQuaviTroHelper;

    /**
     * Set only when the parent fragment implements ExpiryValidator. Its isValid decides whether
     * the fingerprint button is shown, and its reset is called when switching to fingerprint.
     */
    private ExpiryValidator mOdysseyLoginListener;
    /**
     * Supplied by the caller. It is told when the dialog is dismissed or cancelled, and about
     * password reset clicks in the transmit QR flow.
     */
    private PasswordResetListener mEvleRixListener;

    private String mLblUserId;
    private String mLblPassword;
    private String mLblSensitiveAccessability;
    private String mLblNewPasswordReset;
    private String mLblLogin;
    private String mLblResetPassword;
    protected String mLblFieldPasswordHint;
    private LinearLayout mNewForgotLayout;
    /**
     * Assigned in setupDialog. initBottomSheet and onLoginClick dereference it, so they depend on
     * setupDialog having run.
     */
    protected BottomSheetBehavior mBottomSheetBehavior;
    private boolean mIsMultiUserLogin = false;
    private LinearLayout mContainerLayout;
    /**
     * Text shown in the error banner by blockUserLogin when the parent reports that the user may
     * not log in.
     */
    private String mCOPRErrMsg;

    /** Loader to show the transparent loading view */
    protected CitiFullScreenLoader mLoader;

    /**
     * Length defaults that replace themselves with "SignOn" rules when present. With these
     * defaults a 6 to 14 character password passes, and a user ID needs at least 5 characters.
     */
    private int mLoginPasswordMinLengthRules = 6;
    protected int mLoginPasswordMaxLengthRules = 14;
    private int mLoginUserIdMinLengthRules = 5;
    /**
     * The user ID maximum is enforced only by the input filter in initializeView; isValidUserId
     * checks the minimum alone.
     */
    private int mLoginUserIdMaxLengthRules = 50;
    private String strForgotPwd = "";
    private String strLoginTitle = "";
    private String strHelpMore = "";
    /**
     * When true, the paired user ID label stays hidden even though the ID field is replaced.
     */
    private boolean mIsRuleEnabledToHideUserId = false;
    private String mMaskedUserID = "";
    /**
     * True while an error is pending or shown. It stops onResume from auto-focusing a field, and
     * it is cleared the first time the password field's focus changes.
     */
    protected boolean mIsErrorCallback = false;
    private Bundle bundle;
    private boolean mIsDvp = false;
    private boolean mIsHnw = false;
    private boolean mIsTransmitQrFlow;
    /**
     * From the "cardAuthenticationRequired" argument; makes handleErrorMessage also block login
     * through displayBnplError.
     */
    private boolean isCardAuthenticationReqError = false;


    /**
     * Runs after every user ID edit, so the login button follows the current input.
     */
    private TextWatcher userIdTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int i1, final int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int i1, final int i2) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            textChangeActions(txtUserID);
            // Errors are shown on the password field, so editing the user ID clears the message
            // there.
            hideErrorMsg(getSecureTxt());
        }
    };
    private TextWatcher passwordTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int start, final int i1, final int i2) {
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int start, final int i1, final int i2) {
        }

        @Override
        public void afterTextChanged(final Editable e) {
            // The password field clears its own error background and then its error text.
            textChangeActions(getSecureTxt());
            hideErrorMsg(getSecureTxt());
        }
    };
    /**
     * Method used for config for CFCA secure EditText for login.
     * Subclasses using the CFCA keyboard override this method.
     */
    protected void onConfigForCFCASipEditText() {
        // Hook for subclasses
    }
    protected boolean isCFCAKeyboardEnabledForLogin() {
        // Subclasses using the CFCA keyboard return true
        return false;
    }

    /**
     * Copies the arguments into fields, using a fallback for each missing key. With no arguments
     * the field initializers stay and null is returned. newInstance passes an empty bundle, so
     * labels become defaults such as "User ID" and "Log in". mMaskedUserID has no fallback and can
     * be null, which the TextUtils.isEmpty check in initializeView tolerates.
     */
    protected Bundle getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsDvp = bundle.getBoolean("isDvp", false);
            mIsHnw = bundle.getBoolean("isHNW", false);
            mIsMultiUserLogin = bundle.getBoolean("multiUserLogin", false);
            pairedUserId = bundle.getString("UserIdPaired", "");
            strForgotPwd = bundle.getString("forgot_password", "Forgot?");
            strLoginTitle = bundle.getString("login_title", "LoginTitle");
            strHelpMore = bundle.getString("learn_more", "Learn more");
            mLblUserId = bundle.getString("userid", "User ID");
            mLblPassword = bundle.getString("password", "password");
            mLblSensitiveAccessability = bundle.getString("Lbl_MFA_Accessibility_AndroidSensitive", "password");
            mLblLogin = bundle.getString("login", "Log in");
            mLblUseFinger = bundle.getString("usefingerPrint", "Use finger print");
            mIsRuleEnabledToHideUserId = bundle.getBoolean("isRuleEnabledToShowUserId");
            mMaskedUserID = bundle.getString("maskedUserID");
            // These three labels fall back to the shared missing-content constant rather than to
            // literal text.
            mLblResetPassword = bundle.getString("Btn_Pwd_Reset", Constants.UiStringConstants.missingContent);
            mLblFieldPasswordHint = bundle.getString("Txt_Pwd_Field_Hint", Constants.UiStringConstants.missingContent);
            mLblNewPasswordReset = bundle.getString("Btn_New_Pwd_Reset", Constants.UiStringConstants.missingContent);
            mCOPRErrMsg = bundle.getString("errMshBlockedLogin", "");
            mIsBiometricAuthenticatorEnabled = bundle.getBoolean("isBiometricAuthenticatorEnabled", false);
            isCardAuthenticationReqError = bundle.getBoolean("cardAuthenticationRequired", false);
        }
        return bundle;
    }

    /**
     * Reacts to sheet state changes. A drag while the lock is on is snapped back to the saved
     * state, and a hidden sheet closes the keyboard, dismisses itself and then calls the
     * onDragDown hook.
     */
    protected BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull final View view, final int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING: {
                    // The lock and the saved state are set in onLoginClick. Restoring the state
                    // here stops the user from dragging the sheet away while a login is running.
                    if (isBottomSheetDragLocked()) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                }
                case BottomSheetBehavior.STATE_EXPANDED: {
                    break;
                }
                case BottomSheetBehavior.STATE_COLLAPSED: {
                    break;
                }
                case BottomSheetBehavior.STATE_HIDDEN: {
                    // The keyboard is closed before dismissal so it does not stay open over the
                    // screen underneath; this case then falls through to the settling branch and
                    // stops.
                    forceCloseSoftKeyboard();
                    dismissAllowingStateLoss();
                    onDragDown();
                }
                default:
                case BottomSheetBehavior.STATE_SETTLING: {
                    break;
                }
            }
        }

        @Override
        public void onSlide(@NonNull final View view, final float slideOffset) {
        }
    };

    /**
     * Keyboard visibility changes need no handling here.
     */
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener = new KeyboardListener.SoftKeyboardToggleListener() {
        @Override
        public void onToggleSoftKeyboard(final boolean isVisible) {
        }
    };



    /**
     * Turns the sheet into a blocked state. It shows the blocking message, hides the title and
     * user ID field, turns the password field into a disabled display of the hint text, and swaps
     * the login button for the reset button.
     */
    private void blockUserLogin() {
        // The banner layout is only shown when its text view exists; both views are found together
        // in initializeView.
        if (mTvErrorMsg != null) {
            mTvErrorMsg.setText(mCOPRErrMsg);
            mLayoutErrorMsg.setVisibility(View.VISIBLE);
        }
        if (titleTextView != null && txtUserID != null) {
            txtUserID.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
        }
        if (getSecureTxt() != null) {
            disablePasswordField();
        }
        disableSecureFieldForChildClass();
        // mNewForgotLayout is used here without a null check, so this relies on initializeView
        // having completed.
        if (btnLogin != null && btnResetPassword != null) {
            mNewForgotLayout.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            btnResetPassword.setVisibility(View.VISIBLE);
        }
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // The accessibility focus request is posted with a 200 ms delay so it runs after the
            // visibility changes above.
            new Handler().postDelayed(() -> imgDownArrow.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null), 200L);
        }
    }

    /**
     * Puts the password field into a read-only display. The hint label is written as the field's
     * actual text, shown unmasked, and the field can no longer be focused or edited.
     */
    private void disablePasswordField() {
        // The max length is set to 100 before the hint is written in, because initializeView
        // capped the inner field with a length filter at the password maximum.
        getSecureTxt().setMaxLength(100);
        getSecureTxt().setRightActionText("");
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setText(mLblFieldPasswordHint);
            // A null transformation method shows the hint text in plain characters rather than as
            // password dots.
            getSecureTxt().getTextInputEditText().setTransformationMethod(null);
        }
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // Hides the field and its children from screen readers, since it can no longer be
            // used.
            getSecureTxt().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setEnabled(false);
            getSecureTxt().getTextInputEditText().setFocusableInTouchMode(false);
            getSecureTxt().getTextInputEditText().setFocusable(false);
        }
        // Restyling needs a context, so on a detached fragment only the earlier state changes
        // apply.
        if (getContext() != null) {
            getSecureTxt().getTextInputLayout().setBackground(ContextCompat.getDrawable(getContext(), 2131231499));
            if (getSecureTxt().getTextInputEditText() != null) {
                getSecureTxt().getTextInputEditText().setHintTextColor(ContextCompat.getColor(getContext(), 2131100349));
            }
            getSecureTxt().getTextInputLayout().setDefaultHintTextColor(ResourceHelper.getColorStateList(getContext(), 2131100543));

            if (getSecureTxt().getTextInputEditText() != null) {
                getSecureTxt().getTextInputEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                getSecureTxt().getTextInputEditText().setTypeface(ResourcesCompat.getFont(this.getContext(), 2131296256));
                getSecureTxt().getTextInputEditText().setTextColor(ContextCompat.getColor(getContext(), 2131100644));
            }
        }
    }

    /**
     * Sets the title-less dialog style and loads the argument fields. This must happen before
     * setupDialog, which reads those fields while building the views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style;
        style = DialogFragment.STYLE_NO_TITLE;
        setStyle(style, 2132017416);
        bundle = getBundle();
        // If the parent does not implement ExpiryValidator, the listener stays null and
        // initializeView never makes the fingerprint button visible.
        if (getParentFragment() instanceof ExpiryValidator) {
            mOdysseyLoginListener = (ExpiryValidator) getParentFragment();
        }
    }



    /**
     * Instance of this
     *
     * @return instance of this
     */
    public static OdysseyLoginBottomSheet newInstance() {
        OdysseyLoginBottomSheet fragment = new OdysseyLoginBottomSheet();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private void setLoginButtonColorFilter(int colorId) {
        // BlendMode.SRC paints the given color over the button background; BlendModeColorFilter
        // needs Android API 29 or higher.
        btnLogin.buttonBackground.setColorFilter(new BlendModeColorFilter(colorId, BlendMode.SRC));
    }

    /**
     * Sets the fonts of the user id and password fields.
     */
    private void setUsernameFont() {
        // Called from onActivityCreated, after initializeView, so it replaces the typefaces set
        // there.
        if (txtUserID != null && getSecureTxt() != null) {
            txtUserID.getTextInputEditText().setTypeface(ResourcesCompat.getFont(this.getContext(), 2131296258));
            setSecureTypeface();
        }
    }

    private void showSoftInputKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard visibility, so a call while the keyboard is
        // showing hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Separated so subclasses with a different secure field can apply their own typeface.
     */
    protected void setSecureTypeface() {
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setTypeface(ResourcesCompat.getFont(this.getContext(), 2131296258));
        }
    }

    /**
     * Must be set before setupDialog for the accessibility descriptions and the loading
     * announcement to be filled in.
     */
    public void setViewModel(final LoginFragmentViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setWindowStyleAnimation(int resId_animation) {
        animeResId = resId_animation;
    }

    /**
     * Builds the sheet content. It registers the state callback, makes the sheet container as tall
     * as the display, wires up all views, and then shows any error that was set in advance.
     */
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        View contentView = View.inflate(getContext(), 2131559444, null);
        dialog.setContentView(contentView);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            dialog.getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // The inflated view's parent is the bottom sheet container inside a CoordinatorLayout;
        // this cast depends on that structure.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(this.mBottomSheetBehaviorCallback);
        }

        View mView = (View) contentView.getParent();
        mView.setFitsSystemWindows(true);
        mBottomSheetBehavior = BottomSheetBehavior.from(mView);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The container is given the full display height, for example 2400 px on a 1080x2400
        // screen. The peek height set later decides how much of it shows when collapsed.
        params.height = height;
        ((View) contentView.getParent()).setLayoutParams(params);
        // Views must exist before handleErrorMessage, because showing an error writes into the
        // password field and the login button.
        initializeView(contentView);
        handleErrorMessage();
        super.setupDialog(contentView);

    }

    /**
     * Handles the error message, if present
     */
    protected void handleErrorMessage() {
        if (!TextUtils.isEmpty(mErrorMessage)) {
            if(mIsTransmitQrFlow){
                displayErrorWithoutStateChange(mErrorMessage);
            }else{
                displayError(mErrorMessage);
            }
            if(isCardAuthenticationReqError){
                displayBnplError(mErrorMessage);
            }
            mErrorMessage = null;
        }
    }

    /**
     * Finds and configures every view and reads the length and paste rules. It then attaches the
     * login, reset, dismiss, learn-more and fingerprint listeners and applies the eligibility
     * checks, so the order of these steps matters.
     */
    protected void initializeView(View contentView) {
        btnLogin = (CUCiruclarProgressButton) contentView.findViewById(R.id.odysseyLoginButton);
        btnResetPassword = (CUCiruclarProgressButton) contentView.findViewById(2131365359);
        mBtnUseFinger = (CUCiruclarProgressButton) contentView.findViewById(2131365363);

        // The button starts disabled; text watchers enable it only once shouldLoginButtonEnabled
        // passes.
        btnLogin.setEnabled(false);
        btnLogin.setText(mLblLogin);
        btnResetPassword.setText(mLblResetPassword);
        imgDownArrow = (ImageView) contentView.findViewById(R.id.imageView);
        titleTextView = (TextView) contentView.findViewById(2131366874);
        txtError = (TextView) contentView.findViewById(2131367391);
        titleTextView.setText(strLoginTitle);
        mUserIdTextview = (TextView) contentView.findViewById(2131367726);

        txtUserID = (OdysseyTextInputEditText) contentView.findViewById(2131367392);
        mNewForgotLayout = (LinearLayout) contentView.findViewById(2131364912);
        ((TextView) contentView.findViewById(2131367246)).setText(mLblNewPasswordReset);

        // The password field is stored before the initializeAddView hook, so a subclass can
        // replace it there before the rest of this method configures it.
        setSecureTxt((OdysseyTextInputEditText) contentView.findViewById(2131367369));
        initializeAddView(contentView);
        mTvErrorMsg = (TextView) contentView.findViewById(2131367355);
        mLayoutErrorMsg = (LinearLayout) contentView.findViewById(2131364798);
        txtUserID.setFloatingLableHint(mLblUserId);
        txtUserID.getTextInputEditText().setMaxLines(1);
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setMaxLines(1);
        }
        getSecureTxt().setFloatingLableHint(mLblPassword);
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setTypeface(ResourcesCompat.getFont(this.getContext(), 2131296275));
        }
        txtUserID.getTextInputEditText().setTypeface(ResourcesCompat.getFont(this.getContext(), 2131296275));

        // The password is masked. The user ID uses the visible-password variation with no
        // suggestions, so it is shown in plain text and keyboards offer no word suggestions.
        int textType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        getSecureTxt().setInputType(textType);
        int textType1 = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        txtUserID.setInputType(textType1);
        getSecureTxt().setRightActionText(strForgotPwd);

        // A null rule means it is not configured and the default stays. For example, a
        // passwordMaxLength rule of 20 raises both the filter cap and the validation maximum to
        // 20.
        if (mRulesManager.getIntegerRule("SignOn", "passwordMinLength") != null) {
            mLoginPasswordMinLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMinLength");
        }
        if (mRulesManager.getIntegerRule("SignOn", "passwordMaxLength") != null) {
            mLoginPasswordMaxLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMaxLength");
        }
        if (getSecureTxt().getTextInputEditText() != null) {
            // The filter is built after the rules are read, so it uses the rule's maximum rather
            // than the default.
            getSecureTxt().getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLoginPasswordMaxLengthRules)});
        }
        if (mRulesManager.getIntegerRule("SignOn", "userIDMinLength") != null) {
            mLoginUserIdMinLengthRules = mRulesManager.getIntegerRule("SignOn", "userIDMinLength");
        }
        if (mRulesManager.getIntegerRule("SignOn", "userIDMaxLength") != null) {
            mLoginUserIdMaxLengthRules = mRulesManager.getIntegerRule("SignOn", "userIDMaxLength");
        }
        txtUserID.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLoginUserIdMaxLengthRules)});

        // If the rule lookup throws, the stack trace is printed and the field keeps its own
        // copy-paste setting.
        try {
            if (RuleUtils.isFeatureRuleEnable("enablePasteInPwdField", mRulesManager)) {
                getSecureTxt().setIsCopyPasteAllowed(true);
            } else {
                getSecureTxt().setIsCopyPasteAllowed(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appendText();
        txtUserID.getTextInputEditText().addTextChangedListener(userIdTextChangeListener);

        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().addTextChangedListener(passwordTextChangeListener);
        }

        // Tapping the down arrow runs onDialogDismiss, which also tells the reset listener.
        imgDownArrow.setOnClickListener(OdysseyLoginBottomSheet.this::onDialogDismiss);


        getSecureTxt().getRightActionText().setOnClickListener(view -> onClickPasswordReset());

        // The Dvp styling also changes the user ID hint appearance, while the Hnw styling changes
        // only the password field.
        if (mIsDvp) {
            getSecureTxt().getRightActionText().setTextColor(ContextCompat.getColor(getContext(), 2131100065));
            getSecureTxt().getTextInputLayout().setHintTextAppearance(2132018411);
            txtUserID.getTextInputLayout().setHintTextAppearance(2132018411);
        } else if (mIsHnw) {
            getSecureTxt().getRightActionText().setTextColor(ContextCompat.getColor(getContext(), 2131099827));
            getSecureTxt().getTextInputLayout().setHintTextAppearance(2132018412);
        }

        // When an error was set before the views existed, the focus listener is installed so the
        // first focus change clears that error.
        if (mIsErrorCallback) {
            updateTextPasswordFocusListener();
        }

        // Records instrumentation when it is enabled, shows the loading state, closes both the
        // system keyboard and the subclass keyboard, and then starts the login.
        btnLogin.setOnClickListener(view -> {
            if (LogUtil.isLoginIntrumentationEnabled(mRulesManager)) {
                // Stores the click time in epoch milliseconds and a "true" flag under fixed keys
                // in the key-value store.
                mIKeyValueStore.storeItem("logStartTime", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                mIKeyValueStore.storeItem("isRecordLoginTime", "true");
                TransmitErrorUtils.logTransmitError(mAppFlowPerfLogger, "Login_Instrumentation",
                        "Login_Screen",
                       TransmitErrorUtils.buildLogLine(
                                "Login_Instrumentation",
                                LogUtil.logMsg("Login button clicked through Password")));
            }
            if (mAccessibilityManager.isAccessibilityEnabled() && mViewModel != null) {
                btnLogin.setLoadingAnnouncement(mViewModel.getContent(
                        "Signon_210",
                        "Txt_ButtonLoader"));
            }

            // This Kotlin exception comes from a lateinit property that has not been set; it is
            // logged so the login still goes ahead without the spinner.
            try {
                btnLogin.startLoading();
            } catch (UninitializedPropertyAccessException e) {
                Logger2.error("UninitializedPropertyAccessException ---", e.getMessage());
            }
            hideKeypad(view);
            onCloseSpecificKeyboard();
            onLoginClick();
        });

        btnResetPassword.setOnClickListener(view -> onClickPasswordReset());

        // With a paired ID, the title and ID field are hidden. The label shows the masked ID when
        // one was passed, and otherwise the raw paired ID, unless the hide flag is set.
        if (!pairedUserId.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
            txtUserID.setVisibility(View.GONE);

            if (!mIsRuleEnabledToHideUserId) {
                mUserIdTextview.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mMaskedUserID)) {
                    mUserIdTextview.setText(mMaskedUserID);
                } else {
                    mUserIdTextview.setText(pairedUserId);
                }
            }
            shouldLoginButtonEnabled();
        }
        // The fingerprint button is shown only when the parent listener exists and reports valid.
        // In the transmit QR flow it is hidden again if the biometric authenticator is disabled.
        if (mOdysseyLoginListener != null && mOdysseyLoginListener.isValid()) {
            if (!TextUtils.isEmpty(mLblUseFinger)) {
                mBtnUseFinger.setText(mLblUseFinger);
            }
            mBtnUseFinger.setVisibility(View.VISIBLE);
            if (mIsTransmitQrFlow) {
                if (!mIsBiometricAuthenticatorEnabled){
                    mBtnUseFinger.setVisibility(View.GONE);
                }
            }
        }
        // The click listener is attached even when the button is hidden.
        mBtnUseFinger.setOnClickListener(OdysseyLoginBottomSheet.this::onSwitchToFp);

        mLoader = contentView.findViewById(R.id.loadingLayout);
        mContainerLayout = (LinearLayout) contentView.findViewById(R.id.container);

        // Kept for setCredsFocus, which onResume triggers after setupDialog has assigned this
        // value.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (mAccessibilityManager.isAccessibilityEnabled() && mViewModel != null) {
            imgDownArrow.setContentDescription(mViewModel.getContent(
                    "Signon_210",
                    "Txt_Collapse"));
            getSecureTxt().setEditTextParentContentDesc(mLblSensitiveAccessability);
            // The forgot link's description combines the forgot text with the button role text
            // from the view model content.
            String forgotSignOntxt = String.format(getString(2131951764),
                    mViewModel.getContent(
                            "Signon_230",
                            "Txt_Signon_Forgot"
                    ),
                    mViewModel.getContent(
                            "Signon_200",
                            "Txt_Button"));
            getSecureTxt().getRightActionText().setContentDescription(forgotSignOntxt);
            txtUserID.setEditTextParentContentDesc(mLblUserId);
            txtPassword.setEditTextParentContentDesc(mLblPassword);
        }

        // Gives all three buttons a 44 height, matching the 44 touch target applied to the arrow
        // below.
        btnLogin.setBtnHeight(44f);
        mBtnUseFinger.setBtnHeight(44f);
        btnResetPassword.setBtnHeight(44f);


        //Touch target for cross ICON.
        UIUtils.setViewTouchTarget44(imgDownArrow);
        // Ineligible users get the blocked layout. Otherwise, when the Sqr flag is on, the forgot
        // link moves from the password field's action text to its own tappable layout; when it is
        // off, that layout is hidden.
        if (!isUserEligibleToLogin()) {
            blockUserLogin();
        } else if (mSqrManager.isSqrEnabled()) {
            txtPassword.setRightActionText("");
            mNewForgotLayout.setVisibility(View.VISIBLE);
            mNewForgotLayout.setOnClickListener(view -> onClickPasswordReset());
        } else {
            mNewForgotLayout.setVisibility(View.GONE);
        }
        // The secure-keyboard hook runs last so it can override any field setup done above.
        onConfigForCFCASipEditText();
    }

    protected void initializeAddView(final View contentView) {
        //This is intentionaly left empty for initializing objects from child class
    }

    /**
     * Additional config for secure EditText (for login) before click login button.
     */
    protected void onLoginClickForChildClass() {
        // Hook for subclasses
    }

    protected void disableSecureFieldForChildClass() {
        // Hook for subclasses
    }

    /**
     * The post delays the measurement until after layout, so the peek height equals the
     * container's measured height. For example, a 600 px container peeks 600 px.
     */
    protected void initBottomSheet() {

        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight()));
    }

    protected void setPeekHeight(int initDefaultPeekHeight) {
        mBottomSheetBehavior.setPeekHeight(initDefaultPeekHeight);
    }

    protected int initDefaultPeekHeight() {
        return mContainerLayout.getHeight();
    }

    /**
     * method is to update the status of focus for user name and password EditText
     * when the fields must not take focus
     */
    private void disableCredsFocus(OdysseyTextInputEditText odysseyTextInputEditText) {
        odysseyTextInputEditText.setFocusable(false);
        odysseyTextInputEditText.setFocusableInTouchMode(true);
    }

    /**
     * Any focus change on the password field, gained or lost, clears the error, recomputes the
     * button and ends the error state. Installing it replaces the field's previous focus listener.
     */
    protected void updateTextPasswordFocusListener() {
        if (getSecureTxt().getTextInputEditText() != null) {
            getSecureTxt().getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
                hideErrorMsg(getSecureTxt());
                textChangeActions(getSecureTxt());
                mIsErrorCallback = false;
            });
        }
    }

    private void hideErrorMsg(OdysseyTextInputEditText odysseyTextInputEditText) {
        odysseyTextInputEditText.hideErrorMsg();
    }

    /**
     * Appends a space and the learn-more text as a clickable span. LinkMovementMethod is required
     * for the span to receive taps, and the transparent highlight hides the press color.
     */
    private void appendText() {
        titleTextView.append(setSpanString(" " + strHelpMore));
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        titleTextView.setHighlightColor(Color.TRANSPARENT);
        // With accessibility on, the whole title also opens learn-more, because screen reader
        // users cannot easily target the span. A role description is added when the view model
        // content provides it.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            titleTextView.setOnClickListener(v -> learnMoreClicked());
            if (mViewModel != null) {
                Map<String, ? extends Map<String, String>> content = mViewModel.content;
                if (content != null) {
                    if (content.get("Signon_210") != null && mViewModel.content.get("Signon_210").get("Txt_Button") != null) {
                        AccessibilityManager.addAccessInfoRoleDesc(titleTextView, mViewModel.content.get("Signon_210").get("Txt_Button"));
                    }
                }
            }
        }
    }

    /**
     * Every span covers the whole string; RelativeSizeSpan of 1 keeps the normal size, and only
     * the color depends on the Dvp flag.
     */
    private SpannableString setSpanString(String spanString) {
        SpannableString spanStr = new SpannableString(spanString);

        spanStr.setSpan(new RelativeSizeSpan((float) 1), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mIsDvp) {
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131100065)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131099772)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 1);

        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                hideKeypad(widget);
                onCloseSpecificKeyboard();
                learnMoreClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turning off the underline makes the link look like styled text rather than a
                // default link.
                ds.setUnderlineText(false);
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * Only the fragment manager and context are stored here; show() depends on fm being set first.
     */
    public void setContentView(final FragmentManager fm, final Context context) {
        this.context = context;
        this.fm = fm;
    }

    public void show(String TAG) {
        this.show(fm, TAG);
    }

    public void show() {
        this.show(fm, "");
    }

    /**
     * Logic for Dialog dismiss
     *
     * @param view The dialog dismiss image view
     */
    protected void onDialogDismiss(View view) {
        hideKeypad(view);
        onCloseSpecificKeyboard();
        if (mEvleRixListener != null) {
            mEvleRixListener.onDialogDismiss();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (mEvleRixListener != null) {
            mEvleRixListener.onDialogDismiss();
        }
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            onCloseSpecificKeyboard();
            mIxteNexManager.clear();
            dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Sets the error message shown when the view is set up.
     *
     * @param errorMessage Message String
     */
    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
        mIsErrorCallback = true;
    }

    /**
     * Shows the error message on the password field and resets the login button.
     *
     * @param errorMessage Error message
     */
    public void displayError(String errorMessage) {
        try {
            if (mLoader != null) {
                mLoader.hideLoading();
            }
            // Clearing the password fires the password watcher, which recomputes the button before
            // it is explicitly disabled below.
            if (getSecureTxt().getTextInputEditText() != null && getSecureTxt().getTextInputEditText().getText() != null) {
                getSecureTxt().getTextInputEditText().getText().clear();
                getSecureTxt().getTextInputEditText().clearFocus();
            }

            getSecureTxt().setErrorMsg(errorMessage);

            if (mAccessibilityManager.isAccessibilityEnabled()) {
                getSecureTxt().announceForAccessibility(errorMessage);
                getSecureTxt().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
            displayErrorForChildClass(errorMessage);
            btnLogin.stopLoading();
            btnLogin.resetState();
            btnLogin.setEnabled(false);
            btnLogin.setText(mLblLogin);
            setBottomSheetCancelable(true);
            setBottomSheetDragLock(false);
            // The peek height is recomputed because the error message changes the container's
            // height.
            initBottomSheet();
            mIsErrorCallback = true;
            updateTextPasswordFocusListener();
        } catch (UninitializedPropertyAccessException e) {
            Logger2.error("displayError", e.getMessage());
        }

        // Eligibility is checked again after every error, even if a lateinit failure cut the block
        // above short, so a newly blocked user sees the blocked layout.
        if (!isUserEligibleToLogin()) {
            blockUserLogin();
        }

    }

    /**
     * Blocks login and then replaces the blocking banner text with the given message. It also
     * empties the password field again, which removes the hint that disablePasswordField wrote
     * into it, and clears the field's error state.
     */
    public void displayBnplError(String errorMessage) {
        if (mLoader != null) {
            mLoader.hideLoading();
        }
        blockUserLogin();
        if (mTvErrorMsg != null) {
            mTvErrorMsg.setText(errorMessage);
        }

        if (getSecureTxt() != null){
            if ((getSecureTxt().getTextInputEditText() != null)) {
                getSecureTxt().getTextInputEditText().setText("");
            }
            hideErrorMsg(getSecureTxt());
            getSecureTxt().clearErrorBackground();
        }
    }

    protected void displayErrorForChildClass(String errorMessage) {
        // Override this in child class
    }

    /**
     * Used in the transmit QR flow; it leaves the loader, button state and sheet lock unchanged.
     */
    protected void displayErrorWithoutStateChange(String errorMessage) {
        if (getSecureTxt().getTextInputEditText() != null && getSecureTxt().getTextInputEditText().getText() != null) {
            getSecureTxt().getTextInputEditText().getText().clear();
            getSecureTxt().getTextInputEditText().clearFocus();
        }
        getSecureTxt().setErrorMsg(errorMessage);
        updateTextPasswordFocusListener();
        if (!isUserEligibleToLogin()) {
            blockUserLogin();
        }
    }


    /**
     * This method is called when the "learn more" link inside
     * the title text is clicked.
     */
    public void learnMoreClicked() {
        dismissAllowingStateLoss();
        EventBus.getInstance().post(new BusEvent("learn_more_clicked", 815));
    }

    /**
     * Posts event 812 and records a "Forgot" analytics action built by the pre-login helper.
     */
    public void forgotPwdClicked() {
        dismissAllowingStateLoss();
        EventBus.getInstance().post(new BusEvent("forgot_pwd_clicked", 812));
        mQuaviTroManager.trackAction("Forgot", mPreLoginQuaviTroHelper.getForgotData());
    }

    /**
     * In the transmit QR flow the listener is told first; the common forgot path runs in every
     * case.
     */
    protected void onClickPasswordReset() {
        if (mIsTransmitQrFlow && mEvleRixListener != null) {
            mEvleRixListener.onClickPasswordReset();
        }
        forgotPwdClicked();
    }

    @Override
    public void onDestroyView() {
        try {
            btnLogin.stopLoading();
            pairedUserId = "";
            mUserIdTextview.setText("");
            txtUserID.getTextInputEditText().getText().clear();
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
        if (getSecureTxt() != null && getSecureTxt().getTextInputEditText() != null) {
            if (getSecureTxt().getTextInputEditText().getText() != null) {
                getSecureTxt().getTextInputEditText().getText().clear();
            }
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onDestroyView();
    }

    /**
     * Closes keyboards and dismisses the sheet. The transmit QR flow then posts event 366, and
     * otherwise the parent listener is reset.
     */
    protected void onSwitchToFp(View view) {
        hideKeypad(view);
        onCloseSpecificKeyboard();
        dismissAllowingStateLoss();
        if (mIsTransmitQrFlow) {
            EventBus.getInstance().post(new BusEvent("melraViaLoginSwitchToBiometric",
                    366));
        } else if (mOdysseyLoginListener != null) {
            mOdysseyLoginListener.reset();
        }
    }

    protected void setBottomSheetCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
    }

    protected void onDragDown() {
        // Hook for subclasses, called when the sheet is dragged away
    }

    /**
     * onCloseSpecificKeyboard method (used inside loginClick method) is to update
     * the status of the closing of the app specific keyboard as per login stack.
     */
    protected void onCloseSpecificKeyboard() {
        // Hook for subclasses that use their own keyboard
    }

    @Override
    protected LoginFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public void setEvleRixListener(PasswordResetListener mEvleRixListener) {
        this.mEvleRixListener = mEvleRixListener;
    }

    public void setIsTransmitQrFlow(boolean isTransmitQrFlow) {
        this.mIsTransmitQrFlow = isTransmitQrFlow;
    }

    public void setBackgroudColor(ColorDrawable colorDrawable){
        this.bgColorDrawable = colorDrawable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout((int) ViewGroup.LayoutParams.MATCH_PARENT, (int) ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        if (animeResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = animeResId;
        }

        setUsernameFont();
    }

    /**
     * Starts the login with the entered credentials.
     */
    public void onLoginClick() {
        if (mLoader != null) {
            mLoader.showTransparentLoading();
        }

        if (getParentFragment() != null) {
            // The segment is added only when a customer segment is stored and this is neither a
            // multi-user login nor the transmit QR flow.
            if (!getCustomerSegmentFromPref().isEmpty()) {
                if (!mIsMultiUserLogin && !mIsTransmitQrFlow) {
                    ((LoginFragment) getParentFragment()).addLoginSegment();
                }
            }
            if (isCFCAKeyboardEnabledForLogin()) {
                onLoginClickForChildClass();
            } else if (getSecureTxt().getTextInputEditText() != null) {
                ((LoginFragment) getParentFragment()).clearInvalidSession(getUserId(), getSecureTxt().getTextInputEditText().getText().toString());
            }
        }
        setBottomSheetCancelable(false);
        // The current state is saved with the lock so the drag callback can snap back to it.
        setBottomSheetDragLock(true, mBottomSheetBehavior.getState());
        mQuaviTroManager.trackAction("Log in", mPreLoginQuaviTroHelper.getLoginData("attempt"));
        // The segment is read again with a blocking call; when it is non-empty and the same two
        // flags are off, the sheet closes straight away.
        String customerSegment = mIKeyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
        if (!customerSegment.isEmpty()) {
            if (!mIsMultiUserLogin && !mIsTransmitQrFlow) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Gets the stored customer segment.
     *
     * @return the customer segment, or an empty string
     */

    public String getCustomerSegmentFromPref() {
        return mIKeyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
    }

    /**
     * Gets the user logging in user Id either form pairedUserId in the case of having a paired user id or the User Id inputed
     * by the user.
     *
     * @return the user id
     */
    protected String getUserId() {
        String userId;
        if (!TextUtils.isEmpty(pairedUserId)) {
            userId = pairedUserId;
        } else {
            userId = txtUserID.getTextInputEditText().getText().toString();
        }

        return userId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCFCAKeyboardEnabledForLogin()) {
            KeyboardListener.removeAllKeyboardToggleListeners();
            KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        }
        initBottomSheet();
        // Without a paired ID the user ID field gets focus; with one, the password field does,
        // since the ID field is hidden.
        if (!mIsErrorCallback && isUserEligibleToLogin()) {
            // focus the user id field unless a paired user id exists
            setCredsFocus(StringUtils.isNullOrEmpty(pairedUserId) ? txtUserID : getSecureTxt());
        } else {
            disableCredsFocus(StringUtils.isNullOrEmpty(pairedUserId) ? txtUserID : getSecureTxt());
        }
    }

    /**
     * This function should have the logic when user text change.
     */
    protected void textChangeActions(OdysseyTextInputEditText odysseyTextInputEditText) {
        odysseyTextInputEditText.clearErrorBackground();
        btnLogin.setEnabled(shouldLoginButtonEnabled());
        if (getContext() != null) {
            if (mIsDvp) {
                setLoginButtonColorFilter(ContextCompat.getColor(getContext(), shouldLoginButtonEnabled() ? 2131100065 : 2131099937));
            } else if (mIsHnw) {
                setLoginButtonColorFilter(ContextCompat.getColor(getContext(), shouldLoginButtonEnabled() ? 2131099825 : 2131099937));
            }
        }
        initBottomSheet();
    }

    /**
     * Both checks must pass. For example, with no paired ID, the ID "abc" fails the 5 minimum;
     * "abcde" with the password "secret1" (7 characters, within 6 to 14) passes.
     */
    protected boolean shouldLoginButtonEnabled() {
        String password = setSecureMsgString();
        boolean validPassword = true;
        boolean validUserId = true;

        if (TextUtils.isEmpty(pairedUserId)) {
            validUserId = isValidUserId(Objects.requireNonNull(txtUserID.getTextInputEditText().getText()).toString());
        }
        if (!isValidPassword(password)) {
            validPassword = false;
        }

        return validUserId && validPassword ? true : false;
    }

    /**
     * Returns the shared empty constant when the secure field has no inner edit text, so
     * validation then fails.
     */
    protected String setSecureMsgString() {
        return getSecureTxt().getTextInputEditText() == null ? Constants.UiStringConstants.empty : Objects.requireNonNull(getSecureTxt().getTextInputEditText().getText()).toString();
    }

    /**
     * Checks the password length against the configured limits.
     *
     * @param pwd The password value entered by user.
     * @return True if the pwd is valid.
     */
    public boolean isValidPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        } else if ((pwd.length() >= mLoginPasswordMinLengthRules) && (pwd.length() <= mLoginPasswordMaxLengthRules)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the user id length against the configured minimum.
     *
     * @param userid The User Id value entered by user.
     * @return True if the userid is valid.
     */
    public boolean isValidUserId(String userid) {
        if (TextUtils.isEmpty(userid)) {
            return false;
        } else if (userid.length() >= mLoginUserIdMinLengthRules) {
            return true;
        } else {
            return false;
        }
    }

    protected void setSecureTxt(OdysseyTextInputEditText odysseyTextInputEditText) {
        txtPassword = odysseyTextInputEditText;
    }

    protected OdysseyTextInputEditText getSecureTxt() {
        return txtPassword;
    }

    /**
     * Waits one second on the main looper before focusing, and skips the focus entirely when
     * accessibility is on. This uses the inputMethodManager assigned in initializeView.
     */
    protected void setCredsFocus(OdysseyTextInputEditText odysseyTextInputEditText) {
        final OdysseyTextInputEditText input =  odysseyTextInputEditText;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!mAccessibilityManager.isAccessibilityEnabled()) {
                    input.setFocusable(true);
                    input.getTextInputEditText().requestFocus();
                    inputMethodManager.showSoftInput(input.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 1000L);
    }

    /**
     * Assigned in initializeView and used by the delayed focus request in setCredsFocus.
     */
    protected InputMethodManager inputMethodManager;

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Asks the parent LoginFragment and treats a sheet with no parent as eligible; a parent of any
     * other type makes the cast throw.
     */
    protected boolean isUserEligibleToLogin() {
        if (getParentFragment() != null) {
            return ((LoginFragment) getParentFragment()).isUserEligibleToLogin();
        } else {
            return true;
        }
    }
}
