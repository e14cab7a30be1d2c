/*
 * Runs the bottom sheet where a user picks a user ID and password during pre-login registration,
 * then drives registration and the login that follows through FlashUserRegistrationViewModel. Text
 * watchers and focus listeners keep three validity flags, and the create button is enabled only
 * when all three are true. Pressing it opens a terms sheet whose Continue button calls
 * apiCallCheck, which registers at once or first checks user ID availability and resumes from the
 * availability observer. LiveData observers set up in setupDialog turn register, login and error
 * results into navigation, field errors or dismissal. isFlowCompleteWithSuccess decides whether
 * closing the sheet also resets the session.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.identity.IdentityServiceApi;
import app.imageloader.FeatureFlags;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;
import sqr.SqrManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * onCreate reads mViewModel directly, so getViewModel must already have assigned it by then. The
 * inherited mAccessibilityManager, length rules and error helpers are used throughout without
 * local null checks.
 */
public class OdysseyPreLoginFlashBottomSheetCreateUser extends FlashBaseBottomSheetDialogFragment<FlashUserRegistrationViewModel> {
    /**
     * Both start as empty strings so that showEstatementDrawer can still build its
     * SpannableStrings when the view model has no terms content.
     */
    protected String mEstatementDescription1 = "";
    protected String mEstatementDescription2 = "";
    protected View inflatedView;
    protected FlashUserRegistrationViewModel mViewModel;
    @Inject
    LoginNavigationControllerImpl mNavigationController;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;
    @Inject
    IKeyValueStore mIKeyValueStore;
    @Inject
    SqrManager mSqrManager;
    @Inject
    AnalyticsTracker mQuaviTroManager;
    @Inject
    FeatureFlags mTransmitManager;
    @Inject
    ErrorHandler mGeneralErrorHandler;
    @Inject
    RulesManager mRulesManager;
    @Inject
    MasAuthManager mMasManager;
    @Inject
    IdentityServiceApi mIdentityService;
    @Inject
    AuthSessionState mAppManager;
    /**
     * One shared callback for every sheet state change. Only two states act: a drag is undone
     * while dragging is locked, and a hidden sheet either releases the session or just dismisses.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    // Setting the state back to the inherited saved state cancels the drag the
                    // user started, so a locked sheet springs back instead of moving.
                    if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    // The keyboard is closed before anything else so it does not stay open over
                    // the host screen once the sheet is gone.
                    forceCloseSoftKeyboard();
                    // Sign off and re-init only if the flow did not complete.
                    if (!isFlowCompleteWithSuccess) {
                        makeSignOffReInit();
                    } else {
                        dismiss();
                    }
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
            }
        }
    };
    private BottomSheetBehavior mBottomSheetBehavior;
    private ImageView mImgCreateArrowDown;
    private LinearLayout mContainerLayout;
    private String mLblCreateRegistrationTitle;
    private String mLblCreateUserName;
    private String mLblCreateUserNameHint;
    private String mLblCreatePassword;
    private String mLblCreatePasswordHint;
    private String mLblCreateConfirmPassword;
    private String mLblCreateConfirmPasswordHint;
    protected String mLblCreateNow;
    private String mLblFlashPwdRules;
    private SharedPreferences mSharedpreferences;
    private TextView mTxtCreateTitle;
    private TextView mTxtFlashPwdRules;
    protected RelativeLayout mRelaLearnMore;
    private TextView mTextViewLearnMore;
    protected OdysseyTextInputEditText mCreateEditConfirmPassword;
    private OdysseyTextInputEditText mCreateEditUserId;
    protected OdysseyTextInputEditText mCreateEditPassword;
    protected CUCiruclarProgressButton mBtnCreateNext;
    private CitiFullScreenLoader mLoadingLayout;
    private String mLearnMoreTitle;
    private String mLearnMoreDes1;
    private String mLearnMoreDes2;
    private TextView mLearnMoreTextViewDone;
    private TextView mLearnMoreTextViewLearnMoreTitle;
    private TextView mLearnMoreTextViewLearnMoreDes1;
    private TextView mLearnMoreTextViewLearnMoreDes2;
    private String mHelpLicenseTitle;
    private String mHelpLicenseClose;
    private Handler mHandler;
    private String mUserIdCreateError = "";
    /**
     * Set to true only by a "0000" availability result. While it is false, apiCallCheck asks for
     * availability again before it will register.
     */
    private boolean mIsUserIdAvailable = false;
    /**
     * True from the moment apiCallCheck requests availability until the availability observer
     * handles the answer. This lets the observer resume registration on success or reset the
     * button on failure.
     */
    private boolean mNeedContinueRegister = false;
    /**
     * This flag and the two below are ANDed to enable the create button. Each watcher recomputes
     * its own flag and then reapplies the combined value.
     */
    private boolean mIsValidUserId = false;
    private boolean mIsCreateUserValidNewPassword = false;
    private boolean mIsCreateUserValidConfirmPassword = false;
    /**
     * Read once in onCreate from the rules manager. When true, a password equal to the user ID in
     * any letter case is rejected, so ID "JohnDoe1" with password "johndoe1" fails. When false,
     * only an exact match fails.
     */
    private boolean mCheckEqualsIgnoreCaseEligible = false;
    private String mUserIdText = "";
    private String mCreateUserPasswordText = "";
    private String mCreateUserConfirmPasswordText = "";
    private String mUserIdNotAvailableError = "";
    private String mPasswordMismatch = "";
    private String mLblDone;
    private String mNewPasswordError = "";
    private String mUsernamePasswordSameError = "";
    private String mConfirmPasswordError = "";
    private String mLearnMoreLbl = "";
    private TextView mTipsTextView;
    private String mSensitiveMismatch = "";
    private boolean mIsUserFromLogin = false;
    private boolean mNeedShowEStatement = false;
    private boolean mIsFromPreCardActive = false;
    /**
     * Set only by the register observer on a "0000" result. Both the hidden-state callback and
     * onDestroy read it to skip makeSignOffReInit after a successful registration.
     */
    private boolean isFlowCompleteWithSuccess;
    /**
     * Filled from session storage in getViewModel. When true, onResume refills the three fields
     * from the saved strings and locks them instead of moving focus.
     */
    private boolean isRegOblaVoFlow = false;

    public static OdysseyPreLoginFlashBottomSheetCreateUser newInstance() {
        return new OdysseyPreLoginFlashBottomSheetCreateUser();
    }

    /**
     * Listens on the global event bus for events with code 7003 and fades the given sheet view out
     * to a transparent background, then closes the keyboard. The subscription is added to the view
     * model's composite disposable, which ties its disposal to that composite. Results are
     * observed on the main thread because the handler changes views.
     */
    private void OblavoUIUpdate(View view) {
        mViewModel.getCompositeDisposable().add(EventBus.getInstance().observe(BusEvent.class)
                .filter(busEvent -> busEvent.getCode() == 7003)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(busEvent -> {
                    if (busEvent.getCode() == 7003) {
                        view.setAlpha((float) 0.0);
                        view.setBackgroundColor(Color.TRANSPARENT);
                        closeKryboard();
                    }
                })
        );

    }

    /**
     * Posts the work to the main looper so callers on any thread can use it. Keyboard toggle
     * listeners are removed before the forced close, so the close does not fire them.
     */
    private void closeKryboard() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // handle UI component here
                KeyboardListener.removeAllKeyboardToggleListeners();
                KeyboardListener.forceCloseKeyboard(inflatedView);
            }
        });
    }

    /**
     * Resets the session with an empty argument on the computation scheduler and continues on the
     * main thread. Once the reset completes, it refreshes registration state, resets the UI and
     * dismisses. The dismiss is skipped when the fragment is no longer attached by the time the
     * reset finishes.
     */
    private void makeSignOffReInit() {
        mViewModel.getCompositeDisposable().add(mViewModel.getSessionManager().resetSession("")
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(() -> {
                            mViewModel.refreshFlashRegistration();
                            mViewModel.resetUiIfNeeded();
                            if (getActivity() != null && isAdded()) {
                                dismiss();
                            }
                        }
                ));
    }

    /**
     * Applies the customer segment from the "ProfileData" session item. Each link of the storage
     * chain is null-checked first. An item that is not a LoginResponse, or one with no segment,
     * changes nothing.
     */
    private void handleSegment() {
        if (mViewModel.getSessionManager() != null && mViewModel.getSessionManager().getStorage() != null && mViewModel.getSessionManager().getStorage().getItem("ProfileData") != null) {
            Object data = mViewModel.getSessionManager().getStorage().getItem("ProfileData");
            if (data instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) data;
                if (loginResponse.getCustomerSegment() != null) {
                    mIKeyValueStore.storeItem("CustomerSegmentOdysseySplash", loginResponse.getCustomerSegment());
                    UIUtils.setThemeForSegment(getActivity(), loginResponse.getCustomerSegment(), mRulesManager);
                }
            }
        }
    }

    @Override
    protected void initializeViewModel() {

    }

    /**
     * The view model is scoped to this fragment. A stored OBLAVO_REG_FLOW value must be a
     * Boolean for the cast.
     */
    @Override
    protected FlashUserRegistrationViewModel getViewModel() {
        // Each call fetches the view model again and refreshes isRegOblaVoFlow from storage.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(FlashUserRegistrationViewModel.class);
        if (mViewModel.getSessionManager() != null && mViewModel.getSessionManager().getStorage() != null && mViewModel.getSessionManager().getStorage().getItem("OBLAVO_REG_FLOW") != null) {
            // When the key is missing the flag keeps its previous value, false at first. A stored
            // value is cast straight to boolean.
            isRegOblaVoFlow = (boolean) mViewModel.getSessionManager().getStorage().getItem("OBLAVO_REG_FLOW");
        }
        return mViewModel;
    }

    /**
     * Reads the launch arguments. A missing key gives false through getBoolean, so a fragment with
     * no arguments behaves as not-from-login with no eStatement preset and leaves the view model's
     * reset flag and regex untouched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsUserFromLogin = getArguments().getBoolean("flashFromLogin");
            mNeedShowEStatement = getArguments().getBoolean("flashNeedShowEStatement");
            mViewModel.setResetUi(mIsUserFromLogin);
            mViewModel.setRegexValidationResponse(getArguments().getParcelable("ngaCardRegex"));
        }
        // getContext is dereferenced directly, so this relies on the fragment being attached
        // during onCreate.
        mSharedpreferences = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        // The pre-card-active flag, read once here, picks the analytics event names in this method
        // and in every result observer below.
        mIsFromPreCardActive = mViewModel.isCalledByPreCardActive();
        if (mIsFromPreCardActive) {
            mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveLoad());
        } else {
            mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getHelper().getFlashVerifyLoad());
        }
        // mHandler exists only when accessibility is enabled. Every use of it in this class sits
        // behind the same isAccessibilityEnabled check.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            mHandler = new Handler();
        }

        // getRule is called twice: once for the null test and once for the cast. A missing rule
        // yields false, meaning an exact-case comparison.
        mCheckEqualsIgnoreCaseEligible = mRulesManager.getRule("prelogin", "checkEqualIgnoreCaseEligible") != null ? (boolean) mRulesManager.getRule("prelogin", "checkEqualIgnoreCaseEligible") : false;

    }

    /**
     * Clears per-flow view model state, drops any delayed accessibility announcements still queued
     * on mHandler, and resets the session unless registration succeeded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.clearControlFlowId();

        mViewModel.clearPreCardActive();

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        // Release the session unless registration succeeded.
        if (!isFlowCompleteWithSuccess) {
            makeSignOffReInit();
        }
    }

    /**
     * Runs on every resume, so the peek height is recomputed and focus goes back to the right
     * field each time the sheet returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initBottomSheet();
        // Focus goes to the user ID field when it is empty and to the password field otherwise.
        // The same rule is used when the learn-more dialog closes.
        if (!isRegOblaVoFlow) {
            setCredFocus(StringUtils.isNullOrEmpty(mCreateEditUserId.getTextInputEditText().getText().toString()) ? mCreateEditUserId : mCreateEditPassword);
        }
        // Setting the saved texts runs the watchers registered in initializeView, so validation
        // and the create button state are rebuilt from the restored values. Making the fields
        // non-focusable keeps the user from editing them in this flow.
        if (isRegOblaVoFlow) {
            updateCreateUserViewContent();
            mCreateEditUserId.getTextInputEditText().setText(mUserIdText);
            mCreateEditPassword.getTextInputEditText().setText(mCreateUserPasswordText);
            mCreateEditConfirmPassword.getTextInputEditText().setText(mCreateUserConfirmPasswordText);
            mCreateEditUserId.setFocusable(false);
            mCreateEditPassword.setFocusable(false);
            mCreateEditConfirmPassword.setFocusable(false);
            closeKryboard();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread for the UI
     * callers here. Posting defers the peek height until after the pending layout pass, so the
     * container height it reads is current.
     */
    private void initBottomSheet() {

        new Handler().post(
                () -> setPeekHeight(initDefaultPeekHeight(mContainerLayout))
        );
    }

    /**
     * Builds the sheet's content. The view must be inflated and set as content before its parent,
     * the bottom sheet container, can be read. Views are bound before the observers are registered
     * because the content observers write straight into those views.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        inflatedView = View.inflate(getContext(), R.layout.fragment_flash_signon_create_user_v2, null);
        dialog.setContentView(inflatedView);
        dialog.setCanceledOnTouchOutside(false);

        // The cast assumes the sheet container sits in a CoordinatorLayout. Only a
        // BottomSheetBehavior on it receives the callback here.
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) ((View) inflatedView.getParent()).getLayoutParams());
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View bottomSheet = (View) inflatedView.getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The container is made full screen height, so the sheet can grow to the full display. The
        // collapsed height comes separately from the peek height set in initBottomSheet.
        params.height = getScreenHeight();
        bottomSheet.setLayoutParams(params);

        // Order matters: initializeView binds the views, setupCreateUserEvents then needs
        // mLoadingLayout from it, and initCreateUserContent pushes texts into the bound views.
        initFlashErrorContent();
        initializeView(inflatedView);
        setupCreateUserEvents();
        initCreateUserContent();
        // When the identity service is ready, the host's loading state is cleared and the sheet
        // starts listening for the bus event that fades it out.
        if (mIdentityService != null && mIdentityService.isReady()) {
            getBaseActivity().getViewModel().setIsLoading(false);
            OblavoUIUpdate(bottomSheet);
        }
    }

    /**
     * Copies the general error content into the flash error handler only when some content exists,
     * so an earlier setting is not overwritten with null.
     */
    private void initFlashErrorContent() {
        if (mGeneralErrorHandler.getErrorContent() != null) {
            getFlashErrorHandler().setContent(mGeneralErrorHandler.getErrorContent());
        }
    }

    /**
     * Binds the views and installs the validation listeners. The three fields share one pattern: a
     * focus listener shows errors when the field loses focus, and a watcher recomputes validity
     * and the button on every edit.
     */
    private void initializeView(final View view) {
        mLoadingLayout = view.findViewById(R.id.loader);

        mContainerLayout = view.findViewById(R.id.dialog_container);
        // Create button initialization
        mBtnCreateNext = view.findViewById(R.id.btn_create_next);
        // The create button starts disabled and is enabled only by the watchers once the ID,
        // password and confirmation are all valid.
        mBtnCreateNext.setEnabled(false);
        mRelaLearnMore = view.findViewById(R.id.rl_create_learn_more);
        mTextViewLearnMore = view.findViewById(R.id.tv_create_learn_more);
        mTxtFlashPwdRules = view.findViewById(R.id.txt_flash_view_pwd_rule);
        mTxtCreateTitle = view.findViewById(R.id.txt_flash_create_title);
        mCreateEditUserId = view.findViewById(R.id.edit_create_userid);
        mCreateEditPassword = view.findViewById(R.id.edit_create_password);
        mCreateEditConfirmPassword = view.findViewById(R.id.edit_create_confirm_password);
        mImgCreateArrowDown = view.findViewById(R.id.img_create_arrow_up);
        // Close arrow. When a session manager exists and the logout rule is on, the session is
        // reset and makeSignOffReInit dismisses. Otherwise the sheet is dismissed directly and
        // either login restarts for card activation or the UI is reset.
        mImgCreateArrowDown.setOnClickListener(v -> {
            hideKeypad(v);
            if (mViewModel.getSessionManager() != null && RuleUtils.isFeatureRuleEnable("isNGALogoutRequiredAfterETBRegistration", mRulesManager)) {
                makeSignOffReInit();
            } else {
                // blockingGet waits on the calling main thread until the store answers. Only the
                // exact string "true" counts, and a missing value defaults to "false".
                final boolean isFromMasFlow = "true".equals(mIKeyValueStore.retrieveString("isFromMASCardActivation", "false").blockingGet());
                dismiss();
                if (isFromMasFlow) {
                    mNavigationController.restartLoginForCardActivation();
                } else {
                    mViewModel.resetUiIfNeeded();
                }
            }
        });
        mRelaLearnMore.setOnClickListener(v -> {
            hideKeypad(v);
            showLearnMoreDialog();
        });

        // The alternate learn-more layout is used only when login after registration is required
        // and both feature flags are on. The state flag observer can switch to it later as well.
        if (mViewModel.isLoginRequiredAfterRegistration() && mTransmitManager.isFeatureThreeEnabled() && mTransmitManager.isFeatureOneEnabled()) {
            handleTransmitUI(view);
        }

        mCreateEditUserId.getTextInputEditText().setMaxLines(1);
        // The length filter silently drops characters typed past the inherited maximum, so the ID
        // can never exceed it.
        mCreateEditUserId.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mUserIdMaxLengthRules)});
        Typeface tfInterMedium = ResourcesCompat.getFont(getContext(), R.font.medium);
        mCreateEditUserId.getTextInputEditText().setTypeface(tfInterMedium);
        // The visible-password variation with no suggestions shows the characters but keeps the
        // keyboard from offering suggestions for the ID.
        mCreateEditUserId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        mCreateEditUserId.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // On losing focus, a valid ID triggers a server availability check. An invalid one shows
        // the validator's message, or a single space when the validator returns none. For example,
        // a too-short ID that the validator does not itself reject still gets an error state.
        mCreateEditUserId.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (mIsValidUserId) {
                    mViewModel.checkUserIdAvailability(mUserIdText);
                } else {
                    String errorMsg = "";
                    if (TextUtils.isEmpty(mViewModel.validateUserId(mUserIdText))) {
                        errorMsg = " ";
                    } else {
                        errorMsg = mViewModel.validateUserId(mUserIdText);
                    }
                    mCreateEditUserId.setErrorMsg(errorMsg);
                    announceEditTextErrorMessage(errorMsg, mCreateEditUserId);
                }
                // The hint is cleared when focus leaves and restored when focus returns, so the
                // placeholder shows only while the field is being edited.
                mCreateEditUserId.getTextInputEditText().setHint("");
            } else {
                mCreateEditUserId.getTextInputEditText().setHint(mLblCreateUserNameHint);
            }
        });
        // Each edit first calls the updateUserText hook, clears the field error and saves the
        // text. It then re-validates, and finally reapplies the combined button state.
        mCreateEditUserId.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateUserText(editable);
                mCreateEditUserId.hideErrorMsg();
                mCreateEditUserId.clearErrorBackground();
                mUserIdText = editable.toString();
                initBottomSheet(); // Added to provide the behaviour of vertical drag only.
                // Validation runs only from the minimum length up. With a minimum of 6, "abc"
                // simply marks the ID invalid with no message, while "abcdef" is sent to
                // validateUserId, and an empty result marks it valid.
                if (!TextUtils.isEmpty(mUserIdText) && mUserIdText.length() >= mUserIdMinLengthRules) {
                    if (TextUtils.isEmpty(mViewModel.validateUserId(mUserIdText))) {
                        mIsValidUserId = true;
                    } else {
                        mUserIdCreateError = mViewModel.validateUserId(mUserIdText);
                        mCreateEditUserId.setErrorMsg(mUserIdCreateError);
                        announceEditTextErrorMessage(mUserIdCreateError, mCreateEditUserId);
                        mIsValidUserId = false;
                    }
                } else {
                    mIsValidUserId = false;
                }
                // The button needs all three flags. Editing the ID here does not recompute the two
                // password flags.
                mBtnCreateNext.setEnabled(mIsValidUserId && mIsCreateUserValidNewPassword && mIsCreateUserValidConfirmPassword);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        mCreateEditPassword.getTextInputEditText().setMaxLines(1);
        mCreateEditPassword.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mCreateEditPassword.getTextInputEditText().setTypeface(tfInterMedium);
        mCreateEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCreateEditPassword.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());
        // On losing focus, a lone space is cleared. That setText runs the watcher again, which
        // marks the password invalid. An error is then shown only if the validator produced a
        // message.
        mCreateEditPassword.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String checkEntry = mCreateEditPassword.getTextInputEditText().getText().toString();
                // Only a field holding exactly one space is cleared. Longer text with spaces is
                // left for the validator.
                if (checkEntry.length() == 1) {
                    if (checkEntry.charAt(0) == ' ') {
                        mCreateEditPassword.getTextInputEditText().setText("");
                    }
                }
                // Valid passwords skip this block, so no error is shown for them on blur.
                if (!mIsCreateUserValidNewPassword) {
                    String errorMsg = "";
                    if (TextUtils.isEmpty(mViewModel.validatePassword(mCreateUserPasswordText))) {
                        errorMsg = "";
                    } else {
                        errorMsg = mViewModel.validatePassword(mCreateUserPasswordText);
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        mCreateEditPassword.setErrorMsg(errorMsg);
                    }
                    announceEditTextErrorMessage(errorMsg, mCreateEditPassword);
                }
                mCreateEditPassword.getTextInputEditText().setHint("");
            } else {
                mCreateEditPassword.getTextInputEditText().setHint(mLblCreatePasswordHint);
            }

        });
        // Recomputes password validity in three steps. The format comes first, then the password
        // must differ from the user ID, and if a confirmation is already typed, its match flag is
        // updated too. The mismatch error is stored in mNewPasswordError but shown on the
        // confirmation field.
        mCreateEditPassword.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mCreateEditPassword.hideErrorMsg();
                mCreateEditPassword.clearErrorBackground();
                mCreateUserPasswordText = editable.toString();
                // An empty password marks mIsCreateUserValidNewPassword invalid. Only non-empty
                // text is re-validated.
                if (!TextUtils.isEmpty(mCreateUserPasswordText)) {
                    if (TextUtils.isEmpty(mViewModel.validatePassword(mCreateUserPasswordText))) {
                        mIsCreateUserValidNewPassword = true;
                    } else {
                        mNewPasswordError = mViewModel.validatePassword(mCreateUserPasswordText);
                        mIsCreateUserValidNewPassword = false;
                    }
                } else {
                    mIsCreateUserValidNewPassword = false;
                }
                if (mIsCreateUserValidNewPassword) {
                    // The rule-driven flag picks equalsIgnoreCase or an exact TextUtils.equals. An
                    // equal user ID turns an otherwise valid password invalid and shows the
                    // same-credential error.
                    if (mCheckEqualsIgnoreCaseEligible ? mCreateUserPasswordText.equalsIgnoreCase(mUserIdText) : TextUtils.equals(mUserIdText, mCreateUserPasswordText))
                    {
                        mIsCreateUserValidNewPassword = false;
                        mNewPasswordError = mUsernamePasswordSameError;
                        mCreateEditPassword.setErrorMsg(mNewPasswordError);
                        announceEditTextErrorMessage(mNewPasswordError, mCreateEditPassword);
                    } else if (!TextUtils.isEmpty(mCreateUserConfirmPasswordText)) {
                        if (TextUtils.equals(mCreateUserConfirmPasswordText, mCreateUserPasswordText)) {
                            mIsCreateUserValidConfirmPassword = true;
                            mCreateEditConfirmPassword.hideErrorMsg();
                            mCreateEditConfirmPassword.clearErrorBackground();
                        } else {
                            mNewPasswordError = mPasswordMismatch;
                            mCreateEditConfirmPassword.setErrorMsg(mNewPasswordError);
                            announceEditTextErrorMessage(mNewPasswordError, mCreateEditConfirmPassword);
                            mIsCreateUserValidConfirmPassword = false;
                        }
                    }

                }
                initBottomSheet(); // Added to provide the behaviour of vertical drag only.
                mBtnCreateNext.setEnabled(mIsValidUserId && mIsCreateUserValidNewPassword && mIsCreateUserValidConfirmPassword);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        mCreateEditConfirmPassword.getTextInputEditText().setMaxLines(1);
        mCreateEditConfirmPassword.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mCreateEditConfirmPassword.getTextInputEditText().setTypeface(tfInterMedium);
        mCreateEditConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mCreateEditConfirmPassword.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());
        // On losing focus, a confirmation that is still invalid shows an error. When its format
        // passes the validator, the failure must come from a mismatch or a shorter entry, so the
        // mismatch message is shown instead.
        mCreateEditConfirmPassword.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String checkEntry = mCreateEditConfirmPassword.getTextInputEditText().getText().toString();
                if (checkEntry.length() == 1) {
                    if (checkEntry.charAt(0) == ' ') {
                        mCreateEditConfirmPassword.getTextInputEditText().setText("");
                    }
                }
                if (!mIsCreateUserValidConfirmPassword) {
                    String errorMsg = "";
                    // The validator result is used only to choose the message here. The mismatch
                    // text is used whenever format validation passes.
                    if (TextUtils.isEmpty(mViewModel.validatePassword(mCreateUserConfirmPasswordText))) {
                        errorMsg = mPasswordMismatch;
                    } else {
                        errorMsg = mViewModel.validatePassword(mCreateUserConfirmPasswordText);
                    }
                    mCreateEditConfirmPassword.setErrorMsg(errorMsg);
                    announceEditTextErrorMessage(errorMsg, mCreateEditConfirmPassword);
                }
                mCreateEditConfirmPassword.getTextInputEditText().setHint("");
            } else {
                mCreateEditConfirmPassword.getTextInputEditText().setHint(mLblCreateConfirmPasswordHint);
            }

        });
        // Recomputes confirmation validity. Format and the same-as-ID check run only when the text
        // is non-empty, so an empty confirmation keeps whatever flag it had. After that, the
        // comparison with the password decides.
        mCreateEditConfirmPassword.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mCreateEditConfirmPassword.hideErrorMsg();
                mCreateEditConfirmPassword.clearErrorBackground();
                mCreateUserConfirmPasswordText = editable.toString();
                if (!TextUtils.isEmpty(mCreateUserConfirmPasswordText)) {
                    if (TextUtils.isEmpty(mViewModel.validatePassword(mCreateUserConfirmPasswordText))) {
                        mIsCreateUserValidConfirmPassword = true;
                        // Same comparison rule as the password watcher, applied to the
                        // confirmation, with the same-credential message.
                        if (mCheckEqualsIgnoreCaseEligible ? mCreateUserConfirmPasswordText.equalsIgnoreCase(mUserIdText) : TextUtils.equals(mUserIdText, mCreateUserConfirmPasswordText))
                        {
                            mIsCreateUserValidConfirmPassword = false;
                            mConfirmPasswordError = mUsernamePasswordSameError;
                            mCreateEditConfirmPassword.setErrorMsg(mUsernamePasswordSameError);
                            announceEditTextErrorMessage(mConfirmPasswordError, mCreateEditConfirmPassword);
                        }
                    } else {
                        mConfirmPasswordError = mViewModel.validatePassword(mCreateUserConfirmPasswordText);
                        mIsCreateUserValidConfirmPassword = false;
                    }
                }
                // The lengths decide when to report a mismatch. With password "Abcd1234" (8
                // characters), confirmation "Abcd" (4) is quietly invalid while typing continues,
                // "Abcd12345" (9) shows a mismatch at once, and an 8-character entry is compared
                // exactly.
                if (mIsCreateUserValidConfirmPassword) {
                    if (!TextUtils.isEmpty(mCreateUserPasswordText)) {
                        // Equal lengths allow a full comparison, so only here can the confirmation
                        // become valid against a typed password.
                        if (mCreateUserPasswordText.length() == mCreateUserConfirmPasswordText.length()) {

                            if (!TextUtils.equals(mCreateUserPasswordText, mCreateUserConfirmPasswordText)) {
                                mConfirmPasswordError = mPasswordMismatch;
                                mCreateEditConfirmPassword.setErrorMsg(mConfirmPasswordError);
                                announceEditTextErrorMessage(mConfirmPasswordError, mCreateEditConfirmPassword);
                                mIsCreateUserValidConfirmPassword = false;
                            } else {
                                mIsCreateUserValidConfirmPassword = true;
                            }
                        } else if (mCreateUserPasswordText.length() < mCreateUserConfirmPasswordText.length()) {
                            mConfirmPasswordError = mPasswordMismatch;
                            mCreateEditConfirmPassword.setErrorMsg(mConfirmPasswordError);
                            announceEditTextErrorMessage(mConfirmPasswordError, mCreateEditConfirmPassword);
                            mIsCreateUserValidConfirmPassword = false;
                        } else {
                            mIsCreateUserValidConfirmPassword = false;
                        }
                    } else {
                        mCreateEditConfirmPassword.hideErrorMsg();
                        mCreateEditConfirmPassword.clearErrorBackground();
                    }
                }
                initBottomSheet(); // Added to provide the behaviour of vertical drag only.
                mBtnCreateNext.setEnabled(mIsValidUserId && mIsCreateUserValidNewPassword && mIsCreateUserValidConfirmPassword);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Toggles the keyboard using the user ID field's context once all listeners are installed.
        KeyboardListener.toggleKeyboardVisibility(mCreateEditUserId.getContext());
        // Create button: it starts the button's loading animation, closes all three keyboards and
        // opens the terms sheet. The actual API call waits for that sheet's Continue button. The
        // animation keeps running until a result observer stops it or the sheet is dismissed.
        mBtnCreateNext.setOnClickListener(view1 -> {
            try {
                // For screen reader users, the button's loading announcement comes from the
                // current placeholders when the view model has them.
                if (mAccessibilityManager.isAccessibilityEnabled()) {
                    FlashUserRegistrationViewModel.SignonPlaceholders signonPlaceholders = mViewModel.getSignonPlaceholders().getValue();
                    if (signonPlaceholders != null) {
                        mBtnCreateNext.setLoadingAnnouncement(signonPlaceholders.buttonLoader);
                    }
                }
                Logger2.debug("FlashJob registerUser call ---");
                mBtnCreateNext.startAnimation();
                KeyboardListener.forceCloseKeyboard(mCreateEditUserId);
                KeyboardListener.forceCloseKeyboard(mCreateEditPassword);
                KeyboardListener.forceCloseKeyboard(mCreateEditConfirmPassword);
                showEstatementDrawer();
                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveCreateCta());
                } else {
                    mQuaviTroManager.trackStateWithData("flash_verify_create", PreLoginQuaviTroHelper.getHelper().getFlashVerifyCreateCta());
                }
            } catch (UninitializedPropertyAccessException e) {
                // Only this Kotlin uninitialized-property exception is caught, and it is just
                // logged, so the click ends wherever the exception was raised.
                Logger2.error("UninitializedPropertyAccessException ---", e.getMessage());
            }
        });
        // lambda for setting content description
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            // Each placeholder update refreshes the content descriptions of the close arrow, the
            // three fields and the learn-more row. The learn-more text is the label joined with
            // the button role through a format string resource.
            mViewModel.getSignonPlaceholders().observe(this, value -> {
                AccessibilityManager.addAccessInfoContentDesc(mImgCreateArrowDown, value.closeLabel);
                mCreateEditUserId.setEditTextParentContentDesc(value.field1Placeholder);
                mCreateEditPassword.setEditTextParentContentDesc(value.field2Placeholder);
                mCreateEditConfirmPassword.setEditTextParentContentDesc(value.confirmField2Placeholder);
                final String learnMore = String.format(getResources().getString(R.string.learn_horizontal_string), mLearnMoreLbl, value.button);
                AccessibilityManager.addAccessInfoContentDesc(mRelaLearnMore, learnMore);
                final boolean isEmpty = StringUtils.isNullOrEmpty(mCreateEditUserId.getTextInputEditText().getText().toString());
                // After 100 ms, the placeholder of the field that is meant to get focus is
                // announced, using the same empty-ID rule as onResume.
                mHandler.postDelayed(() -> (isEmpty ? mCreateEditUserId : mCreateEditPassword).announceForAccessibility(isEmpty ? value.field1Placeholder : value.field2Placeholder), 100);
            });
        }
    }

    /**
     * Error messages are announced for screen readers only. Empty messages are skipped, while a
     * single space counts as non-empty.
     */
    private void announceEditTextErrorMessage(String errorMessage, OdysseyTextInputEditText editText) {
        if (mAccessibilityManager.isAccessibilityEnabled() && !TextUtils.isEmpty(errorMessage)) {
            // The field first gets accessibility action 64 after 100 ms, then the message is
            // announced after 500 ms. The gap keeps the announcement after the action.
            mHandler.postDelayed(() -> editText.performAccessibilityAction(64, null), 100L);
            mHandler.postDelayed(() -> editText.announceForAccessibility(errorMessage), 500L);
        }
    }

    /**
     * Method responsible to show the eStatement dialog.
     */
    protected void showEstatementDrawer() {

        // Without an activity, no sheet can be built, so the flow skips straight to apiCallCheck.
        // With one, a non-cancelable sheet is shown and apiCallCheck waits for its Continue
        // button.
        if (getActivity() != null)
        {
            CitiBottomSheet sheetEstatement = new CitiBottomSheet(getActivity());

            View view = getLayoutInflater().inflate(R.layout.fragment_estatement, null);
            TextView textViewRegistrationAgreement = view.findViewById(R.id.tv_estatement_registration_agreement);
            LinearLayout mLinearLayoutTermsOfUseWrapper = view.findViewById(R.id.ll_estatement_term_of_use_wrapper);
            View viewDivider = view.findViewById(R.id.view_estatement_divider);
            TextView textViewTermsOfUseTitle = view.findViewById(R.id.tv_estatement_term_of_use_title);
            CitiSwitch cSwitchAcceptTerms = view.findViewById(R.id.switch_estatement_accept_terms);
            TextView textViewTermsOfUseDescription = view.findViewById(R.id.tv_estatement_term_of_use_description);
            TextView textViewTermsOfUseSubtitle = view.findViewById(R.id.tv_estatement_term_of_use_subtitle);
            CitiButton mButtonContinue = view.findViewById(R.id.btn_estatement_continue);

            //Hide the terms of use wrapper
            mLinearLayoutTermsOfUseWrapper.setVisibility(View.GONE);

            //Static switch content
            if (mNeedShowEStatement) {
                // When the eStatement preset argument is on, the divider shows and the switch
                // starts on. enrollment is then seeded from the same argument, so it matches the
                // switch's starting state.
                viewDivider.setVisibility(View.VISIBLE);
                cSwitchAcceptTerms.setSwitchOn(true);
            } else {
                viewDivider.setVisibility(View.GONE);
            }

            //Observable variables
            mViewModel.eStatementEnrollment.set(mNeedShowEStatement);

            // Later switch changes overwrite the view model's enrollment value, so the value sent
            // later is the one on screen when Continue is pressed.
            cSwitchAcceptTerms.setOnCheckedChangeListener((button, isChecked) -> {
                mViewModel.eStatementEnrollment.set(isChecked);
            });

            //Update the estatement content
            if (mViewModel.getTermsContent() != null) {
                // Missing text fields become empty strings. desc4 and tncLabel are kept in fields
                // for the agreement line built below.
                FlashUserRegistrationViewModel.TermsContent termsContent = mViewModel.getTermsContent();
                textViewTermsOfUseTitle.setText(TextUtils.isEmpty(termsContent.estatementLabel) ? "" : termsContent.estatementLabel);
                textViewTermsOfUseSubtitle.setText(TextUtils.isEmpty(termsContent.desc5) ? "" : termsContent.desc5);
                mButtonContinue.setText(TextUtils.isEmpty(termsContent.registerLabel) ? "" : termsContent.registerLabel);
                mEstatementDescription1 = TextUtils.isEmpty(termsContent.desc4) ? "" : termsContent.desc4;
                mEstatementDescription2 = TextUtils.isEmpty(termsContent.tncLabel) ? "" : termsContent.tncLabel;

                // desc3 gets a clickable document link only when the view model reports a terms
                // link and desc3 is non-empty. Otherwise it is shown as plain text.
                if (mViewModel.hasTncLink() && !TextUtils.isEmpty(termsContent.desc3)) {
                    spanStatementContent(textViewTermsOfUseDescription, termsContent.desc3, termsContent.closeLabel);
                } else {
                    textViewTermsOfUseDescription.setText(TextUtils.isEmpty(termsContent.desc3) ? "" : termsContent.desc3);
                }
            }

            //Span description content
            SpannableString newString = new SpannableString(mEstatementDescription1);
            // The agreement line is desc4, then a space, then the tncLabel text styled purple,
            // bold and clickable. Both the span and, under accessibility, the whole TextView open
            // the terms dialog.
            textViewRegistrationAgreement.setText(newString);
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                // With a screen reader, spans inside the text are hard to reach, so the whole
                // TextView also opens the terms dialog and gets the button role description.
                textViewRegistrationAgreement.setOnClickListener(v -> {
                    KeyboardListener.forceCloseKeyboard(v);
                    showTNCDialog();
                });
                FlashUserRegistrationViewModel.SignonPlaceholders signonPlaceholders = mViewModel.getSignonPlaceholders().getValue();
                if (signonPlaceholders != null) {
                    AccessibilityManager.addAccessInfoRoleDesc(textViewRegistrationAgreement, signonPlaceholders.button);
                }
            }
            // The span opens the terms dialog. updateDrawState removes the default link underline
            // and sets the color, and it reads getActivity, so it runs only while attached.
            ClickableSpan clickableSpanTnc = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    KeyboardListener.forceCloseKeyboard(widget);
                    showTNCDialog();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // Setting this to false removes the underline
                    ds.setColor(getActivity().getResources().getColor(R.color.purple_citi)); // Setting text color
                }
            };

            SpannableString spannableStringTnc = new SpannableString(mEstatementDescription2);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.purple_citi));

            // Set the span to the entire text
            spannableStringTnc.setSpan(foregroundSpan, 0, spannableStringTnc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringTnc.setSpan(clickableSpanTnc, 0, spannableStringTnc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableStringTnc.setSpan(boldSpan, 0, spannableStringTnc.length(), 0);

            textViewRegistrationAgreement.append(" ");
            textViewRegistrationAgreement.append(spannableStringTnc);
            // LinkMovementMethod is what routes taps to the ClickableSpan. Without it the span
            // would render but ignore touches.
            textViewRegistrationAgreement.setMovementMethod(new LinkMovementMethod());

            sheetEstatement.createBottomSheet("ERROR", "", view, -1, "", "");

            // The sheet ignores outside taps and back presses, so Continue is the only way to
            // leave it and carry on to apiCallCheck.
            sheetEstatement.setCanceledOnTouchOutside(false);

            sheetEstatement.setCancelable(false);

            // Continue closes the terms sheet, records the pre-card-active action when relevant,
            // and starts the availability or registration step.
            mButtonContinue.setOnClickListener(v -> {
                sheetEstatement.dismiss();

                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackScreen("preCardActiveFlashCreateAction");
                }
                apiCallCheck();
            });

            sheetEstatement.show();
        } else {
            apiCallCheck();
        }
    }

    /**
     * Splits findText around the link part the view model extracts. The part's bracket group
     * becomes the clickable text and its parenthesis group becomes the document URI. The text
     * before the part is shown, then the link, then the text after it.
     */
    private void spanStatementContent(TextView tv, String findText, String eStatementClose) {
        String fullStringPat1 = mViewModel.extractBracketOrParenthesis(findText);
        String stringPat1 = mViewModel.extractRegexGroup(fullStringPat1, "bracketRegX");
        String stringPat2 = mViewModel.extractRegexGroup(fullStringPat1, "parenthesisRegX");
        // The link part becomes "_" and the text is split on "_". For "Read X now" with part "X",
        // this gives ["Read ", " now"]. With the part at the end, Java drops the trailing empty
        // piece and p2 is "". Any extra underscore gives more than two pieces, so p2 is also "".
        String[] separatedText = findText.replace(fullStringPat1, "_").split("_");
        String p1 = separatedText.length > 0 ? separatedText[0] : "";
        String p2 = separatedText.length == 2 ? separatedText[1] : "";

        SpannableString clickableString = new SpannableString(stringPat1);
        // requireActivity throws IllegalStateException when the fragment is detached. The
        // exception is logged and the link keeps its default color.
        try {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(requireActivity().getResources().getColor(R.color.purple_citi, null));
            clickableString.setSpan(foregroundSpan, 0, clickableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalStateException e) {
            Logger2.error("Fragment not attached to an activity.");
        }

        // The click opens PDFViewActivity with the parenthesis group as its data URI, marked as
        // coming from the eStatement, with the close label passed along. Nothing happens when
        // there is no activity.
        ClickableSpan clickableSpanLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                    intent.putExtra("isFromEStatement", true);
                    intent.setData(Uri.parse(stringPat2));
                    intent.putExtra("e_statement_close", eStatementClose);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // Setting this to false removes the underline
                try {
                    ds.setColor(requireActivity().getResources().getColor(R.color.purple_citi, null));
                } catch (IllegalStateException e) {
                    Logger2.error("Fragment not attached to an activity.");
                }
            }
        };

        // Set the span to the entire text
        clickableString.setSpan(clickableSpanLink, 0, clickableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Make the text bold
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        clickableString.setSpan(boldSpan, 0, clickableString.length(), 0);

        // The text is cleared before appending so that repeated calls do not stack copies.
        tv.setText("");
        tv.append(p1);
        tv.append(clickableString);
        tv.append(p2);

        // Apply the clickable behavior to the text view
        tv.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Show the TNC dialog from the registration webview link
     */
    protected void showTNCDialog() {

        // Builds and shows the license dialog with a WebView, using the activity's fragment
        // manager. getActivity is used without a null check, so callers must be attached.
        View view = getActivity().getLayoutInflater().inflate(R.layout.help_license_popup, null);
        CitiDialogFragment licenceDialog = new CitiDialogFragment();
        licenceDialog.setContentView(getActivity().getSupportFragmentManager(), view);
        licenceDialog.setWindowStyleAnimation(R.style.DialogAnimation);
        licenceDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        WebView webView = view.findViewById(R.id.webview_license_content);
        // A low initial scale together with overview mode and a wide viewport fits the whole page
        // to the screen width. Users can zoom in with the built-in controls.
        webView.setInitialScale(12);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        String stringEnUrlPath;
        // The page depends on the terms link: the registration terms page when the view model has
        // one, otherwise the EULA page.
        if (mViewModel.hasTncLink()) {
            stringEnUrlPath = "/m63/assets/retail/html/RegistrationTnC.html";
        } else {
            stringEnUrlPath = "/m63/assets/retail/html/EULA.html";
        }
        // For a non-English content locale, "_" plus the locale is inserted before ".html". With
        // locale "es", for example, the EULA path ends in "EULA_es.html". English ("en", compared
        // ignoring case) keeps the plain path.
        String contentLocal = mViewModel.getContentLocale();
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (!Locale.ENGLISH.getLanguage().equalsIgnoreCase(contentLocal)) {
                webView.loadUrl("https://mobile.portal.example" + stringEnUrlPath.replace(".html", "_" + contentLocal + ".html"));
            } else {
                webView.loadUrl("https://mobile.portal.example" + stringEnUrlPath);
            }
        } else {
            // Without a network connection, a bundled asset page is loaded instead of the remote
            // one.
            webView.loadUrl("file:///android_asset/help/help_licencing_agreement.html");
        }
        TextView closeTextView = view.findViewById(R.id.tv_close);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            FlashUserRegistrationViewModel.SignonPlaceholders signonPlaceholders = mViewModel.getSignonPlaceholders().getValue();
            if (signonPlaceholders != null) {
                AccessibilityManager.addAccessInfoRoleDesc(closeTextView, signonPlaceholders.button);
            }
        }
        TextView titleTextView = view.findViewById(R.id.tv_title);
        // The close button only dismisses the dialog. Title and close texts replace the layout
        // defaults only once the help content has loaded them.
        closeTextView.setOnClickListener(v1 -> licenceDialog.dismiss());
        if (!TextUtils.isEmpty(mHelpLicenseClose)) {
            closeTextView.setText(mHelpLicenseClose);
        }
        if (!TextUtils.isEmpty(mHelpLicenseTitle)) {
            titleTextView.setText(mHelpLicenseTitle);
        }
        licenceDialog.show();
    }

    /**
     * Registers the observers that turn view model results into UI actions. The availability
     * observer can resume registration, the register observer either finishes or reports field
     * errors, and the login observers navigate or show a generic error.
     */
    private void setupCreateUserEvents() {
        mViewModel.getUserIdAvailability().observe(this, errorCode -> {
            Logger2.debug("FlashJob---FlashUserIdAvailable errorCode--" + errorCode);
            // "0000" marks the ID available. If the Continue button was waiting on this check,
            // registration goes ahead through proceedApiCallWithNGAInitCheck with the register
            // runnable, or the generic-error runnable on its failure path.
            if ("0000".equalsIgnoreCase(errorCode)) {
                mIsUserIdAvailable = true;
                if (mNeedContinueRegister) {
                    mNeedContinueRegister = false;
                    proceedApiCallWithNGAInitCheck(registerCallRunnable, showGenericRunnable);
                }
            } else if ("invalidRequest".equalsIgnoreCase(errorCode) || "userNameNotConformant".equalsIgnoreCase(errorCode) || "userNameAlreadyExists".equalsIgnoreCase(errorCode) || "userNameAlreadyAssigned".equalsIgnoreCase(errorCode)) {
                // The four user-name codes show the not-available error on the ID field and cancel
                // any pending registration.
                mIsUserIdAvailable = false;
                setUserIdNotAvailableError();
                mNeedContinueRegister = false;
            } else if ("userAccountSoftLocked".equalsIgnoreCase(errorCode)) {
                // A soft-locked account closes the keyboard, opens the lock screen and dismisses
                // this sheet.
                KeyboardListener.forceCloseKeyboard(mCreateEditUserId);
                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveError(errorCode));
                }
                mNavigationController.openFlashAccountLock();
                dismiss();
            } else if ("maximumAttemptsLimitExceeded".equalsIgnoreCase(errorCode)) {
                // Too many attempts is tracked and alerted, then the sheet is dismissed, whether
                // or not a registration was pending.
                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveError(errorCode));
                } else {
                    mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getHelper().getFlashVerifyError(errorCode));
                }
                showMaxAttemptErrorAlert();
                dismiss();
            } else if (!mIsUserIdAvailable && mNeedContinueRegister) {
                // Any other code ends the flow only while a registration is pending and the ID is
                // not known to be available. Otherwise, such as after a focus-loss check, it is
                // ignored.
                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveError(errorCode));
                } else {
                    mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getHelper().getFlashVerifyError(errorCode));
                }
                mViewModel.resetUiIfNeeded();
                showGenericErrorAlert();
                dismiss();
            }
        });
        // Handles the server's register result. Success finishes the flow, credential codes put
        // errors on the fields and restore the button, and any other code ends with a generic
        // error.
        mViewModel.getRegisterResult().observe(this, errorCode -> {
            Logger2.debug("FlashJob---FlashRegister errorCode--" + errorCode);
            if ("0000".equalsIgnoreCase(errorCode)) {
                // In success case prevent makeSignOffReInit call.
                isFlowCompleteWithSuccess = true;
                // On success, the user is sent either to the register-success screen, with a
                // non-empty ID stored as the paired user, or into callLoginApi to log in.
                if (mViewModel.isRegisterSuccessToLoginEnabled()) {
                    if (mCreateEditUserId.getTextInputEditText().getText() != null && !TextUtils.isEmpty(mCreateEditUserId.getTextInputEditText().getText().toString())) {
                        mViewModel.storePairedUserId(mCreateEditUserId.getTextInputEditText().getText().toString());
                    }
                    mNavigationController.openUserRegisterSuccess();
                    dismiss();

                } else {
                    callLoginApi();
                }
            } else if ("passwordNotConformant".equalsIgnoreCase(errorCode) || "weakSensitiveField2Control".equalsIgnoreCase(errorCode) || "sensitiveField2NotConformant".equalsIgnoreCase(errorCode)) {
                // passwordNotConformant and sensitiveField2NotConformant show the sensitive-values
                // message, or the mismatch message when that one is empty. The weak code gets its
                // own message from getFlashSensitiveFieldMessage. An empty result becomes a single
                // space so the error state still shows.
                String errorMessage = "";
                if ("passwordNotConformant".equalsIgnoreCase(errorCode) || "sensitiveField2NotConformant".equalsIgnoreCase(errorCode)) {
                    if (!TextUtils.isEmpty(mSensitiveMismatch)) {
                        errorMessage = mSensitiveMismatch;
                    } else {
                        errorMessage = mPasswordMismatch;
                    }
                } else {
                    errorMessage = getFlashSensitiveFieldMessage(errorCode);
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = " ";
                }
                mCreateEditConfirmPassword.setErrorMsg(errorMessage);
                announceEditTextErrorMessage(errorMessage, mCreateEditConfirmPassword);
                setCredFocus(mCreateEditPassword);
                mBtnCreateNext.stopAnimation();
                mBtnCreateNext.revertAnimation();
                // The button is stopped, reverted and disabled. It is enabled again only when a
                // watcher next recomputes all three flags after an edit.
                mBtnCreateNext.setEnabled(false);
                mBtnCreateNext.setText(mLblCreateNow);
            } else if ("userNameAlreadyExists".equalsIgnoreCase(errorCode)) {
                // A taken user name puts focus and the not-available message on the ID field, or a
                // single space when that message is empty.
                setCredFocus(mCreateEditUserId);
                String errorMessage = "";
                if (!TextUtils.isEmpty(mUserIdNotAvailableError)) {
                    errorMessage = mUserIdNotAvailableError;
                } else {
                    errorMessage = " ";
                }
                mCreateEditUserId.setErrorMsg(errorMessage);
                announceEditTextErrorMessage(errorMessage, mCreateEditUserId);
                mBtnCreateNext.stopAnimation();
                mBtnCreateNext.revertAnimation();
                mBtnCreateNext.setEnabled(false);
                mBtnCreateNext.setText(mLblCreateNow);
            } else {

                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveError(errorCode));
                } else {
                    mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getHelper().getFlashVerifyError(errorCode));
                }
                mViewModel.resetUiIfNeeded();
                showGenericErrorAlert();
                dismiss();
            }
        });
        // A closed MFA step resets the UI and dismisses the sheet. A false value does nothing.
        mViewModel.getMfaClosed().observe(this, aBoolean -> {
            if (aBoolean) {
                Logger2.error("FlashJob---performInterdiction mfa closed ---");
                mViewModel.resetUiIfNeeded();
                dismiss();
            }
        });
        // After a successful login, a bus event with code 814 is posted and the profile segment is
        // applied. If the ID field exists, its text, the card-only flag and the pre-card-active
        // flag are passed to the success screen. The sheet is dismissed either way.
        mViewModel.getLoginSuccessState().observe(this, state -> {
            Logger2.debug("TestFlash---login success");
            BusEvent be = new BusEvent("webview", 814);
            EventBus.getInstance().post(be);
            handleSegment();
            // Only the card-only login state counts as a card holder.
            boolean isCardHolder = state == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER;
            if (mCreateEditUserId != null && mCreateEditUserId.getTextInputEditText().getText() != null) {
                if (mIsFromPreCardActive) {
                    mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveLogin());
                }

                Bundle args = new Bundle();
                args.putString("flashUserID", mCreateEditUserId.getTextInputEditText().getText().toString());
                args.putBoolean("flashIsCardHolder", isCardHolder);
                args.putBoolean("isCalledByPreCardActive", mIsFromPreCardActive);
                mNavigationController.openFlashRegisterSuccess(args);
            }
            dismiss();
        });
        // A login failure is tracked with the error's message, the UI is reset, a generic alert is
        // shown and the sheet is closed.
        mViewModel.getLoginError().observe(this, loginErrorState -> {
            Logger2.debug("TestFlash---login error--" + loginErrorState.toString());
            if (mIsFromPreCardActive) {
                mQuaviTroManager.trackLinkWithData("preCardActiveFlashCreateUser", PreLoginQuaviTroHelper.getHelper().getPreCardActiveError(loginErrorState.getMessage()));
            } else {
                mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getHelper().getFlashVerifyError(loginErrorState.getMessage()));
            }
            mViewModel.resetUiIfNeeded();
            showGenericErrorAlert();
            dismiss();
        });
        // The EULA title and close label are stored for showTNCDialog, which reads them the next
        // time it opens. A dialog already open is not updated.
        mViewModel.helpContentLoaded.observe(this, content -> {
            mHelpLicenseTitle = mViewModel.helpContent.get("CitiEULA100").get("Txt_HelpSupportPrivacyCitiEULAHeader");
            mHelpLicenseClose = mViewModel.helpContent.get("CitiEULA100").get("Lbl_OverlayClose");
        });
        // Uses the loader bound in initializeView, which is why setupDialog calls initializeView
        // before this method.
        initTransparentLoaderListener(mLoadingLayout);
        // Stores the staff flag in the launch shared preferences. When a segment is present, it
        // persists and applies it, then marks "isFreshInstallForStaff" as "N".
        mViewModel.getLoginResponse().observe(this, loginResponse -> {
            mSharedpreferences.edit().putString("staffIndFlag", loginResponse.getStaffIndFlag()).apply();
            if (loginResponse.getCustomerSegment() != null) {
                mIKeyValueStore.storeItem("CustomerSegmentOdysseySplash", loginResponse.getCustomerSegment());
                UIUtils.setThemeForSegment(getActivity(), loginResponse.getCustomerSegment(), mRulesManager);
            }
            mIKeyValueStore.storeItem("isFreshInstallForStaff", "N");
        });
    }

    /**
     * Caches the server-driven texts, turning missing values into empty strings, and pushes them
     * into the bound views. Other observers fill the learn-more dialog, switch to the alternate
     * layout and set the bottom description.
     */
    private void initCreateUserContent() {
        mViewModel.getRegistrationTexts().observe(this, value -> {
            mLblCreateRegistrationTitle = TextUtils.isEmpty(value.title) ? "" : value.title;
            mLblCreateUserName = TextUtils.isEmpty(value.usernameLabel) ? "" : value.usernameLabel;
            mLblCreateUserNameHint = TextUtils.isEmpty(value.usernamePlaceHolder) ? "" : value.usernamePlaceHolder;
            mLblCreatePassword = TextUtils.isEmpty(value.passwordLabel) ? "" : value.passwordLabel;
            mLblCreatePasswordHint = TextUtils.isEmpty(value.passwordPlaceHolder) ? "" : value.passwordPlaceHolder;
            mLblCreateConfirmPassword = TextUtils.isEmpty(value.rePasswordLabel) ? "" : value.rePasswordLabel;
            mLblCreateConfirmPasswordHint = TextUtils.isEmpty(value.rePasswordPlaceHolder) ? "" : value.rePasswordPlaceHolder;
            mPasswordMismatch = TextUtils.isEmpty(value.passwordMismatchMessage) ? "" : value.passwordMismatchMessage;
            mSensitiveMismatch = TextUtils.isEmpty(value.sensitiveValuesMismatchMessage) ? "" : value.sensitiveValuesMismatchMessage;
            mUserIdNotAvailableError = TextUtils.isEmpty(value.userIdAvailableText) ? "" : value.userIdAvailableText;
            mUsernamePasswordSameError = TextUtils.isEmpty(value.sameCredentialError) ? "" : value.sameCredentialError;
            mLblCreateNow = TextUtils.isEmpty(value.registerLabel) ? "" : value.registerLabel;
            mLearnMoreLbl = TextUtils.isEmpty(value.learnMoreLabel) ? "" : value.learnMoreLabel;
            mLblFlashPwdRules = TextUtils.isEmpty(value.desc2) ? "" : value.desc2;
            updateCreateUserViewContent();
        });
        // The done label is cached for the next learn-more dialog and also applied to one already
        // open, since that dialog's TextView is kept in a field.
        mViewModel.getDoneLabel().observe(this, doneStr -> {
            if (!TextUtils.isEmpty(doneStr)) {
                mLblDone = doneStr;
                if (null != mLearnMoreTextViewDone) {
                    mLearnMoreTextViewDone.setText(mLblDone);
                }
            }
        });
        mViewModel.getLearnMoreContent().observe(this, learnMore -> {
            if (learnMore != null) {
                mLearnMoreTitle = TextUtils.isEmpty(learnMore.title) ? "" : learnMore.title;
                mLearnMoreDes1 = TextUtils.isEmpty(learnMore.desc1) ? "" : learnMore.desc1;
                mLearnMoreDes2 = TextUtils.isEmpty(learnMore.desc2) ? "" : learnMore.desc2;
                updateLearnMoreContent(mLearnMoreTitle, mLearnMoreDes1, mLearnMoreDes2);
            }
        });
        // A true state flag switches to the alternate learn-more layout. null and false leave the
        // layout as it is.
        mViewModel.getStateFlag().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                handleTransmitUI(inflatedView);
            }
        });

        // The bottom description can show only after handleTransmitUI has set mTipsTextView.
        // Values that arrive earlier are dropped.
        mViewModel.getBottomDescription().observe(this, s -> {
            if (mTipsTextView != null) {
                mTipsTextView.setText(s);
            }
        });


    }

    /**
     * Hides the standard learn-more row, shows the alternate one and records its text view as the
     * target for the bottom description.
     */
    private void handleTransmitUI(View view) {
        RelativeLayout mRelayoutLearnMore = view.findViewById(R.id.relayout_learn_more);
        mTipsTextView = view.findViewById(R.id.contentText);
        mRelaLearnMore.setVisibility(View.GONE);
        mRelayoutLearnMore.setVisibility(View.VISIBLE);
    }

    protected void privacyTipsContent() {

    }

    /**
     * The null check covers a peek-height post that runs before setupDialog has assigned the
     * behavior.
     */
    private void setPeekHeight(int peekHeight) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }


    /**
     * Shows the non-cancelable learn-more dialog. Its TextViews are kept in fields so later
     * LiveData updates can refresh an open dialog. Texts not loaded yet show as empty.
     */
    private void showLearnMoreDialog() {
        if (getActivity() == null) {
            return;
        }
        View learnMoreView = getActivity().getLayoutInflater().inflate(R.layout.popup_flash_signon_learn_more, null);
        final CitiDialogFragment learnMoreDialog = new CitiDialogFragment();
        learnMoreDialog.setContentView(getActivity().getSupportFragmentManager(), learnMoreView);
        learnMoreDialog.setWindowStyleAnimation(R.style.DialogAnimation);
        learnMoreDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // These field assignments are what give updateLearnMoreContent and the done-label observer
        // a target. Until the dialog is first shown they stay null.
        mLearnMoreTextViewDone = learnMoreView.findViewById(R.id.tv_delete);
        mLearnMoreTextViewLearnMoreTitle = learnMoreView.findViewById(R.id.tv_title);
        mLearnMoreTextViewLearnMoreDes1 = learnMoreView.findViewById(R.id.tv_content);
        mLearnMoreTextViewLearnMoreDes2 = learnMoreView.findViewById(R.id.password_rules);
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            FlashUserRegistrationViewModel.SignonPlaceholders signonPlaceholders = mViewModel.getSignonPlaceholders().getValue();
            if (signonPlaceholders != null) {
                AccessibilityManager.addAccessInfoRoleDesc(mLearnMoreTextViewDone, signonPlaceholders.button);
            }
        }
        String doneStr = TextUtils.isEmpty(mLblDone) ? "" : mLblDone;
        mLearnMoreTextViewDone.setText(doneStr);
        String title = TextUtils.isEmpty(mLearnMoreTitle) ? "" : mLearnMoreTitle;
        mLearnMoreTextViewLearnMoreTitle.setText(title);
        // Tabs in the first description become six spaces, the same as in updateLearnMoreContent.
        String des1 = TextUtils.isEmpty(mLearnMoreDes1) ? "" : mLearnMoreDes1.replace("\t", "      ");
        mLearnMoreTextViewLearnMoreDes1.setText(des1);
        String des2 = TextUtils.isEmpty(mLearnMoreDes2) ? "" : mLearnMoreDes2;
        mLearnMoreTextViewLearnMoreDes2.setText(des2);
        mLearnMoreTextViewDone.setOnClickListener(v -> {
            learnMoreDialog.dismiss();
            // Done closes the dialog and puts focus back using the same empty-ID rule as onResume.
            setCredFocus(StringUtils.isNullOrEmpty(mCreateEditUserId.getTextInputEditText().getText().toString()) ? mCreateEditUserId : mCreateEditPassword);
        });
        learnMoreDialog.setCancelable(false);
        learnMoreDialog.show();
    }

    /**
     * Each view is updated only when the dialog has already bound it. Missing texts become empty,
     * and tabs in des1 are widened to six spaces.
     */
    private void updateLearnMoreContent(final String title, final String des1, String des2) {
        if (mLearnMoreTextViewLearnMoreTitle != null) {
            mLearnMoreTextViewLearnMoreTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        if (mLearnMoreTextViewLearnMoreDes1 != null) {
            mLearnMoreTextViewLearnMoreDes1.setText(TextUtils.isEmpty(des1) ? "" : des1.replace("\t", "      "));
        }
        if (mLearnMoreTextViewLearnMoreDes2 != null) {
            mLearnMoreTextViewLearnMoreDes2.setText(TextUtils.isEmpty(des2) ? "" : des2);
        }
    }

    /**
     * Applies the cached texts to the bound views and recomputes the peek height, since the
     * content height may have changed.
     */
    private void updateCreateUserViewContent() {
        // The cached ID error is reset to the not-available message each time the texts are
        // applied.
        mUserIdCreateError = mUserIdNotAvailableError;
        mBtnCreateNext.setText(mLblCreateNow);
        mTxtCreateTitle.setText(mLblCreateRegistrationTitle);
        mCreateEditUserId.setFloatingLableHint(mLblCreateUserName);
        mCreateEditPassword.setFloatingLableHint(mLblCreatePassword);
        mCreateEditConfirmPassword.setFloatingLableHint(mLblCreateConfirmPassword);
        // An empty learn-more label hides its text. The password-rules text is shown or hidden
        // both ways.
        if (TextUtils.isEmpty(mLearnMoreLbl)) {
            mTextViewLearnMore.setVisibility(View.GONE);
        } else {
            mTextViewLearnMore.setText(mLearnMoreLbl);
        }
        if (TextUtils.isEmpty(mLblFlashPwdRules)) {
            mTxtFlashPwdRules.setVisibility(View.GONE);
        } else {
            mTxtFlashPwdRules.setText(mLblFlashPwdRules);
            mTxtFlashPwdRules.setVisibility(View.VISIBLE);
        }
        initBottomSheet(); // Added to provide the behaviour of vertical drag only.
    }

    /**
     * Empty hook, called first in the user ID watcher with the new text, before the error is
     * cleared or the text is stored.
     */
    protected void updateUserText(Editable editable) {

    }


    /**
     * Shows the not-available message and marks the ID invalid. When a registration was pending,
     * the button's animation is reverted with a no-op listener and the button is disabled so the
     * user can edit the ID.
     */
    private void setUserIdNotAvailableError() {

        mUserIdCreateError = mUserIdNotAvailableError;
        mCreateEditUserId.setErrorMsg(mUserIdCreateError);
        announceEditTextErrorMessage(mUserIdCreateError, mCreateEditUserId);
        mIsValidUserId = false;
        Logger2.debug("FlashJob--mNeedContinueRegister--" + mNeedContinueRegister);
        if (mNeedContinueRegister) {
            mBtnCreateNext.revertAnimationWithListener(() -> null);
            mBtnCreateNext.setEnabled(false);
            KeyboardListener.toggleKeyboardVisibility(mCreateEditUserId.getContext());
        }

    }

    protected void apiCallCheck() {
        //API call check
        if (mIsUserIdAvailable) {
            // With the ID already known to be available, registration runs now. Otherwise the
            // pending flag is raised and the availability result decides, so one Continue press
            // may take two server calls.
            proceedApiCallWithNGAInitCheck(registerCallRunnable, showGenericRunnable);
        } else {
            mNeedContinueRegister = true;
            mViewModel.checkUserIdAvailability(mUserIdText);
        }
    }

    /**
     * Decides how to continue after registration. If SQR is enabled, feature three is off or the
     * app manager is enabled, it goes straight to navigateToNext. Otherwise it starts the Oblavo
     * registration, marking the flow first when the identity service is ready, and lets the
     * observers below finish it.
     */
    protected void callLoginApi() {
        if (mSqrManager.isSqrEnabled() || !mTransmitManager.isFeatureThreeEnabled() || mAppManager.isEnabled()) {
            navigateToNext();
        } else {
            if (mIdentityService != null && mIdentityService.isReady()) {
                //Mark it as oblavo flow.
                mViewModel.markOblavoRegFlow();
            }
            mViewModel.startOblavoRegistration();
        }
        // Any error-message value ends the Oblavo step: loading is hidden, the Oblavo keys are
        // cleared and navigation goes on. These observers are registered on the direct path too.
        mViewModel.getErrorMessage().observe(this, s -> {
            Logger2.debug("TestBindCall---bind success" + s);
            getBaseActivity().hideLoading();
            clearOblavoValue();
            navigateToNext();
        });

        // A visible host progress indicator starts the Oblavo registration again. A hidden one
        // pushes an empty error message, which triggers the observer above and moves on to
        // navigation.
        getBaseActivity().getViewModel().getProgressVisible().observe(this, aBoolean -> {
            if (aBoolean) {
                mViewModel.startOblavoRegistration();
            } else {
                mViewModel.getErrorMessage().setValue("");
            }
        });

    }

    /**
     * Deletes the three Oblavo keys from session storage, but only when the identity service is
     * ready and storage is reachable.
     */
    protected void clearOblavoValue() {
        if (mIdentityService != null && mIdentityService.isReady() && mViewModel.getSessionManager() != null && mViewModel.getSessionManager().getStorage() != null) {
            mViewModel.getSessionManager().getStorage().deleteItem("OBLAVO_REG_FLOW");
            mViewModel.getSessionManager().getStorage().deleteItem("OBLAVO_PASSED_BY");
            mViewModel.getSessionManager().getStorage().deleteItem("idVerificationStatus");
        }
    }

    /**
     * With login required after registration and feature three on, it opens the bind success
     * screen for the typed ID and dismisses. SQR being off is passed as the last flag. Otherwise
     * it flags the login, stores the paired ID and logs in with empty credentials.
     */
    private void navigateToNext() {
        if (mViewModel.isLoginRequiredAfterRegistration() && mTransmitManager.isFeatureThreeEnabled()) {
            if (mCreateEditUserId != null && mCreateEditUserId.getTextInputEditText().getText() != null) {
                mNavigationController.openFlashRegisterSuccessWithBind(mCreateEditUserId.getTextInputEditText().getText().toString(), "", !mSqrManager.isSqrEnabled());
                dismiss();
                return;
            }

        }
        // This step is also reached when the ID field's text is null, even if the bind path was
        // selected.
        mViewModel.addLoginFlag();
        mViewModel.storePairedUserId(mUserIdText);
        mViewModel.login("", "");
    }

    /**
     * Reads the ID and password fields only when run, so the text current at that moment is
     * submitted.
     */
    private Runnable registerCallRunnable = new Runnable() {
        @Override
        public void run() {
            mViewModel.submitRegistration(mUserIdText, mCreateUserPasswordText);
        }
    };

    /**
     * Failure path handed to proceedApiCallWithNGAInitCheck: it shows the generic alert and closes
     * the sheet.
     */
    private Runnable showGenericRunnable = () -> {
        showGenericErrorAlert();
        dismiss();
    };

    /**
     * Cancelling resets the view model UI. A session reset happens only through onDestroy or the
     * hidden-state callback.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.resetUiIfNeeded();
    }
}
