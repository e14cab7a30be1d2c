/*
 * Base for bottom-sheet dialogs that places the dialog window and reads user ID and password
 * length limits from the rules manager. It also offers keyboard, loader, error-alert and NGA-init
 * helpers. onCreate applies the style and reads the limits, so mRulesManager must be injected by
 * then. onActivityCreated then pins the window to the bottom at full width, so setBackgroundColor
 * and setWindowStyleAnimation take effect only if called before it. The loader, alert and NGA
 * helpers reach the view model only when it is a LoginBaseViewModel.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import rules.RulesManager;

import app.logging2.Logger2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.model.GenericErrorContent;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import javax.inject.Inject;

public abstract class FlashBaseBottomSheetDialogFragment<V extends BaseViewModel> extends BaseBottomSheetDialogFragment {

    /**
     * -1 means no animation was set, and onActivityCreated then leaves the window's animation
     * unchanged.
     */
    private int mAnimResId = -1;
    private ColorDrawable mBgColorDrawable;
    /**
     * Counts status emissions seen by every observer that proceedApiCallWithNGAInitCheck
     * registers; it is never reset, so the count is shared across calls.
     */
    private int mNGAInitCallCount = 0;
    /**
     * Once true, later calls with a successCall run it at once instead of observing again.
     */
    private boolean mNGAInitSuccessed = false;
    /**
     * These four limits are defaults, kept when the rules manager has no value for the matching
     * key; onCreate may replace them.
     */
    protected int mPasswordMinLengthRules = 6;
    protected int mPasswordMaxLengthRules = 14;
    protected int mUserIdMinLengthRules = 5;
    protected int mUserIdMaxLengthRules = 50;
    @Inject
    PreLoginFlashErrorHandler mErrorHandler;
    @Inject
    StorageSession mSessionManager;
    @Inject
    RulesManager mRulesManager;
    @Inject
    Gson mGson;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (getActivity() != null) {
            // Closes the keyboard before dismissing; with no activity attached, neither step runs.
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.FlashDialogBottomSheet);
        initUserIdAndPasswordLengthRule();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }
    }

    /** Hook: a sheet that keeps a second view model of its own builds it here. */
    protected void initializeViewModel() {
    }

    private LoginBaseViewModel getLoginBaseViewModel() {
        // Returns null when the view model is missing or of another type, which the helpers below
        // treat as nothing to do.
        if (getViewModel() != null && getViewModel() instanceof LoginBaseViewModel) {
            return (LoginBaseViewModel) getViewModel();
        }
        return null;
    }

    private void initUserIdAndPasswordLengthRule() {
        // Each rule is read twice, once to test for null and once to use it; a missing rule keeps
        // the default, so with no SignOn userIDMinLength the minimum stays 5.
        if (mRulesManager.getIntegerRule("SignOn", "userIDMinLength") != null) {
            mUserIdMinLengthRules = mRulesManager.getIntegerRule("SignOn", "userIDMinLength");
        }

        if (mRulesManager.getIntegerRule("SignOn", "userIDMaxLength") != null) {
            mUserIdMaxLengthRules = mRulesManager.getIntegerRule("SignOn", "userIDMaxLength");
        }

        // Password limits come from the SensitiveField2RegexRegFUIP group when that feature rule
        // is on, otherwise from SignOn. For example, with the feature on and no passwordMaxLength
        // in that group, the maximum stays 14 even if SignOn sets one.
        if (isSensitivePwdRuleCheck()) {
            if (mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMinLength") != null) {
                mPasswordMinLengthRules = mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMinLength");
            }
            if (mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMaxLength") != null) {
                mPasswordMaxLengthRules = mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMaxLength");
            }
        } else {
            if (mRulesManager.getIntegerRule("SignOn", "passwordMinLength") != null) {
                mPasswordMinLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMinLength");
            }
            if (mRulesManager.getIntegerRule("SignOn", "passwordMaxLength") != null) {
                mPasswordMaxLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMaxLength");
            }
        }
    }

    private boolean isSensitivePwdRuleCheck() {
        if (mRulesManager != null) {
            return RuleUtils.isFeatureRuleEnable("SensitiveField2RegexRegFUIP", mRulesManager);
        }
        return false;
    }

    protected int initDefaultPeekHeight(LinearLayout lnr) {
        // A layout not yet measured reports height 0, which is returned as is; only a null layout
        // falls back to the screen height.
        return lnr != null ? lnr.getHeight() : getScreenHeight();
    }

    @Override
    protected int getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(displaymetrics);
        }
        // With no activity the metrics are never filled, and the height returned is 0.
        return displaymetrics.heightPixels;
    }

    protected void setCredFocus(OdysseyTextInputEditText primaryTextInputEditText) {
        // Waits 1000 ms on the main thread before focusing, and shows the keyboard only if the
        // fragment still has an activity then; until the delay ends, the posted task keeps this
        // fragment and the field referenced.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            primaryTextInputEditText.setFocusable(true);
            primaryTextInputEditText.getTextInputEditText().requestFocus();
            if (getActivity() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(primaryTextInputEditText.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    public void setWindowStyleAnimation(int animId) {
        mAnimResId = animId;
    }

    protected void setBackgroundColor(ColorDrawable colorDrawable) {
        mBgColorDrawable = colorDrawable;
    }

    @Override
    protected void hideKeypad(View view) {
        // Does nothing without an activity or a view, since the window token comes from the view.
        if (getActivity() != null && view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void forceCloseSoftKeyboard() {
        // close keyboard immediately
        if (getActivity() != null && KeyboardListener.isKeyboardVisible(getActivity())) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public PreLoginFlashErrorHandler getFlashErrorHandler() {
        return mErrorHandler;
    }

    public String getFlashSensitiveFieldMessage(String key) {
        // Looks the key up through the injected error handler, so mErrorHandler must be set before
        // this is called.
        return mErrorHandler.getErrorMessage(key);
    }

    protected void initTransparentLoaderListener(CitiFullScreenLoader transparentLoader) {
        if (getLoginBaseViewModel() != null) {
            // Observes with this fragment as lifecycle owner and ignores a null value; the loader
            // is shown or hidden only when its current state differs.
            getLoginBaseViewModel().getIsLoading().observe(this, isLoading -> {
                if (isLoading != null) {
                    if (isLoading) {
                        if (!transparentLoader.isShown()) {
                            transparentLoader.showTransparentLoading();
                        }
                    } else {
                        if (transparentLoader.isShown()) {
                            transparentLoader.hideLoading();
                        }
                    }
                }
            });
        }
    }

    protected void showGenericErrorAlert() {
        if (getLoginBaseViewModel() != null && getLoginBaseViewModel().getGenericErrorContent() != null) {
            // Shows nothing unless the view model is a LoginBaseViewModel with generic error
            // content; the content is fetched again for each of its three fields.
            mErrorHandler.showFlashErrorAlert(getContext(), getLoginBaseViewModel().getGenericErrorContent().genericErrorTitle, getLoginBaseViewModel().getGenericErrorContent().genericErrorMsg, getLoginBaseViewModel().getGenericErrorContent().genericErrorButtonText, true,
                    null);
        }
    }

    protected void showMaxAttemptErrorAlert() {
        LoginBaseViewModel ngaBaseViewModel = getLoginBaseViewModel();
        // Same flow as the generic alert but with the signon 212 content, read once into a local.
        if (ngaBaseViewModel != null && ngaBaseViewModel.getSignon212ErrorContent() != null) {
            GenericErrorContent content = ngaBaseViewModel.getSignon212ErrorContent();
            mErrorHandler.showFlashErrorAlert(getContext(), content.genericErrorTitle, content.genericErrorMsg, content.genericErrorButtonText, true,
                    null);
        }
    }

    protected void proceedApiCallWithNGAInitCheck(Runnable successCall, Runnable failureCall) {
        // Takes the shortcut only when init has already succeeded and a successCall exists; a null
        // successCall falls through to observing.
        if (mNGAInitSuccessed && successCall != null) {
            successCall.run();
            return;
        }
        if (getLoginBaseViewModel() != null) {
            // Each call adds another observer, and all of them bump the same counter. A first
            // failed status gives count 1 and a retry through initNgaIfNeeded. A second failed
            // status gives count 2 and runs failureCall, and any later non-success does nothing.
            // Failed followed by success runs successCall at count 2.
            getLoginBaseViewModel().getNgaInitStatus().observe(this, status -> {
                Logger2.debug("TestFlash---NGA init result--" + status);
                mNGAInitCallCount++;
                if (TextUtils.equals(status, "success")) {
                    if (successCall != null) {
                        successCall.run();
                    }
                    // Set only after successCall has run, so calls made later skip the observer.
                    mNGAInitSuccessed = true;
                } else {
                    if (mNGAInitCallCount == 2) {
                        if (failureCall != null) {
                            failureCall.run();
                        }
                    } else if (mNGAInitCallCount == 1) {
                        getLoginBaseViewModel().initNgaIfNeeded();
                    }
                }
            });
        }
    }

}
