/*
 * Shows a bottom-sheet dialog where the user types an application id and taps continue. onCreate
 * reads the labels from the fragment arguments, setupDialog inflates the layout and wires the
 * sheet behavior, and onActivityCreated applies window gravity, background and animation and
 * tracks the landing page. Each edit re-checks the id against the minimum length and enables or
 * disables continue. Continue shows the loader, locks the sheet and passes the upper-cased id to
 * the parent LoginFragment. The parent can call displayError to make the sheet editable again; the
 * next focus change on the field then clears the error.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * The view model is never created here: it stays null until the parent calls setViewModel, and
 * getViewModel just returns that reference.
 */
public class OdysseyFcoBottomSheet extends BaseBottomSheetDialogFragment<LoginFragmentViewModel>
{
    /**
     * Obtained in initializeView; setCredsFocus uses it one second after a text change to show the
     * keyboard.
     */
    private InputMethodManager inputMethodManager;
    private OdysseyTextInputEditText txtAppID;
    private BottomSheetBehavior mBottomSheetBehavior;

    private ImageView imgDownArrow;
    private String mTitle;
    private String mLblAppId;
    private String mLblContinue;
    private TextView titleTextView;

    /**
     * -1 means no custom window animation, so onActivityCreated keeps the theme's animation unless
     * setWindowStyleAnimation stored a style.
     */
    private int animeResId = -1;
    private String mErrorMessage;
    /**
     * Stays null unless setBackgroudColor is called before onActivityCreated, which passes it as
     * the window background.
     */
    private ColorDrawable bgColorDrawable;
    private CUCiruclarProgressButton btnContinue;
    private LoginFragmentViewModel mViewModel;
    private CitiFullScreenLoader mLoader;
    private LinearLayout mContainerLayout;
    /**
     * Defaults of 12 and 15 characters are replaced in initializeView by the fcoInputValidation
     * rule values when those are non-null. Only the minimum gates the continue button; the maximum
     * caps the field length.
     */
    private int mApplicationIdMinLength = 12;
    private int mApplicationIdMaxLength = 15;
    /**
     * True from displayError until the field next changes focus. While it is true,
     * textChangeActions makes the field non-focusable instead of posting a focus request, and a
     * rebuilt view re-attaches the error-clearing focus listener.
     */
    private boolean mIsErrorCallback = false;

    @Inject
    RulesManager mRulesManager;

    @Inject
    AnalyticsTracker mQuaviTroManager;

    /**
     * Use this factory method to create a new instance of this fragment. Bundle
     * can be used to send params to the newly created fragment.
     *
     * @return A new instance of fragment OdysseyFcoBottomSheet.
     */
    public static OdysseyFcoBottomSheet newInstance() {
        OdysseyFcoBottomSheet fragment = new OdysseyFcoBottomSheet();
        // The bundle starts empty. Unless the caller adds the applicationIdFCO,
        // enterApplicationIdFCO, continueFCO and errorFCO keys, getBundle sets every label to the
        // missing-content constant.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.AppBottomSheetDialogTheme);
        // The labels must be read before initializeView runs from setupDialog, because it copies
        // them into the button text, title and hint.
        getBundle();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Pins the dialog window to the bottom edge at full screen width and content height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        if (animeResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = animeResId;
        }

        // Picks the landing-page link from the view model's auto-navigation flag, so the view
        // model should already be set when the activity is created.
        feedQuaviTroWithFcoApplicationId();

    }

    @Override
    public void setupDialog(final Dialog dialog, final int style)
    {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_user_idfco,
            null);
        dialog.setContentView(contentView);

        // After setContentView the inflated view's parent is the sheet container inside a
        // CoordinatorLayout, so its layout params carry the sheet behavior used here.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView
            .getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior)
        {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        final View parentView = (View) contentView.getParent();
        parentView.setFitsSystemWindows(true);
        mBottomSheetBehavior = BottomSheetBehavior.from(parentView);

        // The screen height in pixels becomes the container height below; on a 1080x2340 display,
        // for example, params.height becomes 2340.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;

        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // let the sheet take the full screen height
        params.height = heightPixels;
        parentView.setLayoutParams(params);

        // Runs after mBottomSheetBehavior is stored, because the continue handler set up here
        // reads its state.
        initializeView(contentView);

    }

    /**
     * method used to initialize all the ui components
     */
    private void initializeView(View contentView)
    {
        btnContinue = contentView.findViewById(R.id.btn_continue);
        // Starts disabled; textChangeActions enables it once the text reaches the minimum length.
        btnContinue.setEnabled(false);
        btnContinue.setText(mLblContinue);

        imgDownArrow = contentView.findViewById(R.id.img_down_arrow);

        titleTextView = contentView.findViewById(R.id.txt_user_id_title);
        titleTextView.setText(mTitle);

        txtAppID = contentView.findViewById(R.id.txt_app_id);
        txtAppID.setFloatingLableHint(mLblAppId);
        txtAppID.getTextInputEditText().setMaxLines(1);
        txtAppID.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(),R.font.roboto_regular));
        // The visible-password variation keeps the keyboard from offering suggestions or
        // autocorrect while the text stays readable, and the caps flag asks for upper-case input.
        txtAppID.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        txtAppID.setIsCopyPasteAllowed(true);
        // getRuleValue is called twice per key, once for the null check and once for the value. A
        // null result keeps the default length.
        if(mRulesManager.getRuleValue("fcoInputValidation", "fcoApplicationNumberMinLength") != null){
            mApplicationIdMinLength = mRulesManager.getRuleValue("fcoInputValidation", "fcoApplicationNumberMinLength");
        }
        if(mRulesManager.getRuleValue("fcoInputValidation","fcoApplicationNumberMaxLength") != null){
            mApplicationIdMaxLength = mRulesManager.getRuleValue("fcoInputValidation", "fcoApplicationNumberMaxLength");
        }
        txtAppID.setMaxLength(mApplicationIdMaxLength);
        txtAppID.getTextInputEditText().addTextChangedListener(userIdTextChangeListener);


        imgDownArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the keyboard first, then dismisses even if the host's state has already
                // been saved.
                hideKeypad(v);
                dismissAllowingStateLoss();
            }
        });

        // This is true here only when the view is rebuilt after displayError and before any focus
        // change, so the error-clearing focus listener is put back on the new field.
        if(mIsErrorCallback){
            updateTextAppIdFocusListener();
        }
        btnContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mAccessibilityManager.isEnabled()) {
                    if(mViewModel != null){
                        btnContinue.setLoadingAnnouncement(mViewModel.getContent("Signon_210" , "Txt_ButtonLoader"));
                    }
                }
                // If startLoading throws UninitializedPropertyAccessException, the exception is
                // logged so that the rest of the click still runs.
                try{
                    btnContinue.startLoading();
                }catch(UninitializedPropertyAccessException e){
                    Logger2.error("UninitializedPropertyAccessException ---", e.getMessage());
                }
                hideKeypad(v);
                // The hand-off happens before the sheet is made non-cancelable and drag-locked, so
                // the user cannot dismiss it while the request runs; displayError undoes both
                // locks.
                onContinueClick();
                setBottomSheetCancelable(false);
                // lock dragging at the current sheet state
                setBottomSheetDragLock(true , mBottomSheetBehavior.getState());
            }
        });
        mLoader = contentView.findViewById(R.id.fragment_fco_listing_loader);
        mContainerLayout = contentView.findViewById(R.id.layout_container);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (mAccessibilityManager.isEnabled()) {
            if(mViewModel != null){
                imgDownArrow.setContentDescription(mViewModel.getContent("Signon_210" , "Txt_Collapse"));
            }
        }

        btnContinue.setBtnHeight(44f);
        // Together with the 44f button height, this gives both tappable controls a 44-unit touch
        // size.
        UIUtils.setViewTouchTarget44(imgDownArrow);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    protected LoginFragmentViewModel getViewModel()
    {
        return mViewModel;
    }

    @Override
    public void onCancel(final DialogInterface dialog)
    {
        // Without an attached activity, the keyboard is not closed and dismiss is not called here.
        if (getActivity() != null)
        {
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    /**
     * Each label falls back to the missing-content constant when its key is absent. With no
     * arguments at all, the fields stay null.
     */
    private Bundle getBundle() {
        Bundle extras = getArguments();
        if (extras != null) {
            mTitle = extras.getString("applicationIdFCO", Constants.UiStringConstants.missingContent);
            mLblAppId = extras.getString("enterApplicationIdFCO", Constants.UiStringConstants.missingContent);
            mLblContinue = extras.getString("continueFCO" ,Constants.UiStringConstants.missingContent);
            mErrorMessage = extras.getString("errorFCO",Constants.UiStringConstants.missingContent);
        }
        return extras;
    }


    /**
     * method use to disable the application id field for focus (when error screen)
     *
     * @param textAppId the application id field
     */
    private void disableCredsFocus(final OdysseyTextInputEditText textAppId)
    {
        textAppId.setFocusable(false);
        textAppId.setFocusableInTouchMode(true);
    }

    private void hideErrorMsg(final OdysseyTextInputEditText txtAppID)
    {
        txtAppID.hideErrorMsg();
    }

    /**
     * Called by the parent when the id is rejected. It reverses what continue did: loader hidden,
     * button reset to its label and disabled, cancel and drag unlocked, and the peek height
     * re-measured. The button stays disabled until the text changes again.
     */
    public void displayError(String accountIdErrorMsg){

        try{
            if(mLoader != null){
                mLoader.hideLoading();
            }

            // A null or empty message falls back to the errorFCO label read in getBundle.
            if(null == accountIdErrorMsg || TextUtils.isEmpty(accountIdErrorMsg)){
                txtAppID.setErrorMsg(mErrorMessage);
            }else{
                txtAppID.setErrorMsg(accountIdErrorMsg);
            }

            btnContinue.stopLoading();
            btnContinue.resetButton();
            btnContinue.setEnabled(false);
            btnContinue.setText(mLblContinue);
            setBottomSheetCancelable(true);
            setBottomSheetDragLock(false);
            initBottomSheet();
            // The flag and the focus listener together make the next focus gain or loss clear the
            // error and re-run validation.
            mIsErrorCallback = true;
            updateTextAppIdFocusListener();
        }catch(UninitializedPropertyAccessException e) {
            Logger2.error("displayError", e.getMessage());
        }

    }

    private void updateTextAppIdFocusListener()
    {
        // Fires on both gaining and losing focus and stays attached afterwards. Each call hides
        // the error, re-validates, and resets the error flag.
        txtAppID.getTextInputEditText().setOnFocusChangeListener(
                (v, hasFocus) -> {
                        hideErrorMsg(txtAppID);
                        textChangeActions(txtAppID);
                        mIsErrorCallback = false;
                });
    }

    /**
     * No action needed when the soft keyboard is toggled
     */
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener =
        new KeyboardListener.SoftKeyboardToggleListener()
        {
            @Override
            public void onToggleSoftKeyboard(final boolean isVisible)
            {

            }
        };

    private void initBottomSheet()
    {
        // Posted to the current thread's looper so the container's height is read after the
        // pending layout pass, instead of reading 0 from an unmeasured view.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                setPeekHeight(initDefaultPeekHeight());
            }
        });
    }

    /**
     * The peek height equals the container's measured height; a 600-pixel container gives a
     * 600-pixel peek.
     */
    private int initDefaultPeekHeight(){
        return mContainerLayout.getHeight();
    }


    private void setPeekHeight(final int height)
    {
        mBottomSheetBehavior.setPeekHeight(height);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onStateChanged(final View bottomSheet, final int newState)
        {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    if (isBottomSheetDragLocked()) {
                        // restore the saved state while dragging is locked
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                // Swiping the sheet fully down closes the keyboard and dismisses the dialog, so a
                // hidden sheet does not stay attached.
                case BottomSheetBehavior.STATE_HIDDEN:
                    forceCloseSoftKeyboard();
                    dismissAllowingStateLoss();
                    break;
            }
        }

        @Override
        public void onSlide(final View bottomSheet, final float slideOffset)
        {
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        // Removes every registered toggle listener before adding this sheet's own, so only this
        // sheet's listener stays registered.
        KeyboardListener.removeAllKeyboardToggleListeners();
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        // Re-measures the peek height each time the sheet resumes, because the container height
        // can differ after returning.
        initBottomSheet();
    }

    /**
     * text change listener / validation
     */
    private TextWatcher userIdTextChangeListener = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after)
        {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count)
        {

        }

        @Override
        public void afterTextChanged(final Editable s)
        {
            // Runs on every edit, including paste: validation first, then the field's error is
            // hidden.
            textChangeActions(txtAppID);
            hideErrorMsg(txtAppID);
        }
    };

    /**
     * Clears the error background, sets the button from the length check, and re-measures the
     * peek. It then either posts a delayed focus request or, right after an error, makes the field
     * non-focusable.
     */
    private void textChangeActions(final OdysseyTextInputEditText txtAppID)
    {
        txtAppID.clearErrorBackground();

        if (shouldContinueButtonEnabled())
        {
            btnContinue.setEnabled(true);
        }else
        {
            btnContinue.setEnabled(false);
        }
        initBottomSheet();

        if(!mIsErrorCallback){
            setCredsFocus(txtAppID);
        }else{
            disableCredsFocus(txtAppID);
        }

    }

    /**
     * method use to focus the application id field and show the keyboard
     *
     * @param txtAppID the application id field
     */
    private void setCredsFocus(final OdysseyTextInputEditText txtAppID)
    {
        // Runs one second later on the main looper. Each text change posts its own request, so
        // typing several characters queues several requests.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                txtAppID.setFocusable(true);
                txtAppID.getTextInputEditText().requestFocus();
                inputMethodManager
                    .showSoftInput(txtAppID.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    private boolean shouldContinueButtonEnabled()
    {
        // Reads the field's current text, so the result always reflects what is on screen rather
        // than a cached value.
        return isValidUserId(txtAppID.getTextInputEditText().getText().toString());
    }

    /**
     * Method to validate the entered id
     *
     * @param userID id to be validated
     * @return true if valid, else false
     */
    public boolean isValidUserId(String userID)
    {
        // Only the minimum is checked, and spaces count as characters. With the default 12, an
        // 11-character id returns false and a 12-character id returns true.
        return userID.length()  >= mApplicationIdMinLength ? true : false;
    }

    public void onContinueClick() {
        // Does nothing without a parent fragment. The parent must be a LoginFragment, or the cast
        // throws ClassCastException.
        if (getParentFragment() != null) {
            if(mLoader != null){
                mLoader.showTransparentLoading();
            }
            feedQuaviTroWithContinueBtn();
            ((LoginFragment) getParentFragment()).showDelayedLoading(txtAppID.getTextInputEditText().getText().toString().toUpperCase());
        }
    }

    /**
     * Must be called before onActivityCreated, because the drawable is only read there.
     */
    public void setBackgroudColor(ColorDrawable color){
        bgColorDrawable = color;
    }

    /**
     * Also only read in onActivityCreated; pass a window animation style resource.
     */
    public void setWindowStyleAnimation(int AnimStyle){
        animeResId = AnimStyle;
    }

    private void setBottomSheetCancelable(boolean cancelable)
    {
        setCancelable(cancelable);
    }

    /**
     * Tracks nothing when the view model is null. The helper is called again for each use: a
     * HashMap result is passed as-is, and any other map is copied into a new HashMap.
     */
    private void feedQuaviTroWithContinueBtn(){
        if(mViewModel != null){
            if(QuaviTroHelper.getInstance().getContinueActionBtnClicked(mViewModel.isAutoFcoNavigation()) instanceof HashMap){
                mQuaviTroManager.trackStateWithData("fcoapplicationidactionpage", (HashMap) QuaviTroHelper.getInstance().getContinueActionBtnClicked(mViewModel.isAutoFcoNavigation()));
            }else{
                mQuaviTroManager.trackStateWithData("fcoapplicationidactionpage", new HashMap<>(QuaviTroHelper.getInstance().getContinueActionBtnClicked(mViewModel.isAutoFcoNavigation())));
            }
        }
    }

    private void feedQuaviTroWithFcoApplicationId(){
        // A null view model takes the else branch, so the fcoapplicationidlandingpage link is
        // tracked.
        if(mViewModel != null && mViewModel.isAutoFcoNavigation()) {
            mQuaviTroManager.trackLinkWithData("applicationIdLandingPageNTB" , null);
        }else {
            mQuaviTroManager.trackLinkWithData("fcoapplicationidlandingpage", null);
        }
    }

    /**
     * Should be called before the sheet is shown, since accessibility strings, tracking and the
     * auto-navigation flag all read this reference.
     */
    public void setViewModel(LoginFragmentViewModel viewModel){
        mViewModel = viewModel;
    }
}
