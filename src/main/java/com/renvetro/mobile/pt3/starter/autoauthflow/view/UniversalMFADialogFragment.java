/*
 * Shows a bottom-anchored dialog, 80 percent of the screen high, where the user types a six-digit
 * pin or asks for an SMS code instead. It reuses the view model of the AutoAuthFlowFragment given
 * to newInstance, so results travel back through that view model's events. The setters must run
 * before onActivityCreated, where initView reads the texts and the error flag once. A typed pin is
 * published through getMessageEvent2 after a 20 ms hop, and an SMS request calls requestCancel.
 * Closing with neither, while the session-expired event exists and its f() is false, sets the
 * token-cleared event to true.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.logging2.Logger2;
import app.fingerprint.AutoAuthViewModel;

import com.renvetro.mobile.framework.ui.utils.OnPinRestarted;
import com.renvetro.mobile.framework.ui.utils.onPinCompleted;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentAuthUniversalMfaBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

@SuppressLint("ValidFragment")
public class UniversalMFADialogFragment extends CommonBaseBindingDialogFragment<AutoAuthViewModel, FragmentAuthUniversalMfaBinding> implements onPinCompleted, OnPinRestarted {
    private FragmentAuthUniversalMfaBinding binding;
    private AutoAuthViewModel viewModel;
    private boolean showError;
    private boolean pinVerified = false;
    private boolean smsRequested = false;
    private String errorMessage;
    private String titleText;
    private String contentText;
    private String smsMessageText;
    /**
     * Held in a plain field rather than in fragment arguments, so it stays null if the dialog is
     * created through the empty constructor.
     */
    private AutoAuthFlowFragment autoAuthFlowFragment;

    public UniversalMFADialogFragment() {
    }

    public static UniversalMFADialogFragment newInstance(AutoAuthFlowFragment autoAuthFlowFragment) {
        UniversalMFADialogFragment f = new UniversalMFADialogFragment();
        f.autoAuthFlowFragment = autoAuthFlowFragment;
        return f;
    }

    private void initView() {
        // Links the pin view to the keyboard binding, so onDone and restartedToType below fire as
        // the user types.
        binding.universalMfaPinCode.setPinLength(6);
        binding.universalMfaPinCode.setPinRestartedListener(this);
        binding.universalMfaPinCode.setonCompletedListener(this, binding.universalMfaViewKeyboard);
        // When showError is set, pinVerified goes back to false and errorMessage is shown, or an
        // empty error if none was set.
        if (showError) {
            pinVerified = false;
            binding.universalMfaPinCode.setError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
        }
        // Each text falls back to the shared missing-content string when it is null or empty.
        binding.universalMfaTitle.setText(TextUtils.isEmpty(titleText) ? Constants.UiStringConstants.missingContent : titleText);
        binding.universalMfaContent.setText(TextUtils.isEmpty(contentText) ? Constants.UiStringConstants.missingContent : contentText);
        binding.universalAuthSmsMessage.setText(TextUtils.isEmpty(smsMessageText) ? Constants.UiStringConstants.missingContent : smsMessageText);
        binding.universalAuthSmsMessage.setOnClickListener(view -> {
            // User requests Sms code
            onSmsRequested(view);
        });
    }

    private void onSmsRequested(View view) {
        // The flag stops the dismiss listener from also firing the token-cleared event.
        smsRequested = true;
        viewModel.requestCancel();
    }

    @Override
    protected AutoAuthViewModel getViewModel() {
        // Reuses the flow fragment's view model instead of creating one, so autoAuthFlowFragment
        // must be non-null when this runs.
        viewModel = autoAuthFlowFragment.getViewModel();
        return viewModel;
    }

    /**
     * These values are read only in initView, so changing them after onActivityCreated has no
     * visible effect.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSmsMessageText(String smsMessageText) {
        this.smsMessageText = smsMessageText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // setting dialog with 80 percent of the height of the screen.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For example, a display 2000 pixels high gives (int)(2000 * 0.8) = 1600 pixels, at
            // full width.
            int height = (int) (displayMetrics.heightPixels * 0.8);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.setCancelable(true);
            // Every back key event is consumed, so the back button never closes the dialog even
            // though it is cancelable.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The token is cleared only when no pin was submitted and no SMS was
                    // requested, and the session-expired event exists with f() returning false.
                    if (!pinVerified && !smsRequested && viewModel.getSessionExpiredEvent() != null && !viewModel.getSessionExpiredEvent().f()) {
                        viewModel.getTokenClearedEvent().setValue(true);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Any cancel becomes dismissAllowingStateLoss, which does not throw if the
                    // state was already saved.
                    UniversalMFADialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }
        initView();
    }

    /**
     * Returns true for every event with KEYCODE_BACK, press and release alike, and false for other
     * keys, which then get normal handling.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.renvetro.mobile.pt3.R.layout.fragment_auth_universal_mfa, container, false);
        // Binds whatever viewModel holds at this moment, since only getViewModel assigns it.
        binding.setViewModel(viewModel);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return binding.getRoot();
    }

    /**
     * The 20 ms timer runs on the computation scheduler, and submitPin is observed on the main
     * thread.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onDone(String pin, PinCodeRoundView pinView) {
        Logger2.debug("TestUniversal Mfa pin code entered");
        // Submit the pin after a short delay, back on the main thread
        Observable.timer(20L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> this.submitPin(pin, tick));
    }

    private void submitPin(String pinStr, Long tick) throws Throwable {
        // Publish the entered pin and close the dialog
        viewModel.getMessageEvent2().setValue(pinStr);
        // Set before dismiss so the dismiss listener sees a submitted pin and skips the
        // token-cleared event.
        pinVerified = true;
        dismiss();
    }

    @Override
    public void restartedToType() {
        // Typing started again, so the earlier pin no longer counts as submitted.
        pinVerified = false;
    }

}
