/*
 * Shows a title-less, transparent dialog that runs a fingerprint scan and reports the outcome as
 * events on the shared bus. Each resume wires the cancel button, installs a callback on the
 * injected authenticator and starts a scan, and each pause stops listening. Success posts code 807
 * and dismisses. The cancel button or a fourth rejected finger posts 808 and dismisses. Messages
 * from the callback go through updateStatusMessage, which swaps the icon and turns the text red.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.view;

import events.BusEvent;
import events.EventBus;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.auth.fingerprint.FingerprintCallback;
import app.logging2.Logger2;
import app.bridge.StorageSession;
import app.fingerprint.FingerprintViewModel;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentFingerAuthBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class FingerAuthDialogFragment extends CommonBaseBindingDialogFragment<FingerprintViewModel, FragmentFingerAuthBinding> {
    private FragmentFingerAuthBinding binding;
    /**
     * Counts rejected fingers in a row. Only a non-cancel error resets it, and it keeps its value
     * across pause and resume because startFingerprintAuth never clears it.
     */
    private int failedAttempts = 0;
    private FingerprintViewModel viewModel;
    @Inject
    FingerprintAuthenticator fingerprintAuthenticator;
    @Inject
    StorageSession authTracker;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentViewModelFactory;

    public FingerAuthDialogFragment() {
    }

    /**
     * Looks the view model up through the named fragment factory and caches it in viewModel.
     * Repeated calls on the same fragment return the same scoped instance.
     */
    @Override
    protected FingerprintViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, fragmentViewModelFactory).get(FingerprintViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finger_auth, container, false);
        binding.setViewModel(viewModel);
        // Assumes the fragment is shown as a dialog, since getDialog() is dereferenced without a
        // check.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Pairs with startFingerprintAuth in onResume, so no scan keeps listening while the dialog
        // is hidden.
        super.onPause();
        if (null != fingerprintAuthenticator) {
            fingerprintAuthenticator.stopListening();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancel the auth process if user push the cancel button
        binding.fingerAuthCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fingerprintAuthenticator.stopListening();
                sendFlowEventAndDismiss();
            }
        });
        // A fresh callback is installed and a new scan started on every resume.
        startFingerprintAuth();
    }

    private void startFingerprintAuth() {
        fingerprintAuthenticator.setCallback(new FingerprintCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Logger2.debug("TestUniversal --onAuthenticationError()--errorCode--" + errorCode + "--charSequence--" + errString.toString());
                // Canceled errors change neither the counter nor the message. Any other error
                // resets the count to zero and shows errString.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    // A cancelled scan leaves the message unchanged
                } else {
                    failedAttempts = 0;
                    updateStatusMessage(errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                Logger2.debug("TestUniversal --onAuthenticationHelp()");
                updateStatusMessage(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Logger2.debug("TestUniversal --onAuthenticationSucceeded()");
                EventBus.getInstance().post(new BusEvent("universal_auth_flow_event", 807));
                dismiss();
            }


            @Override
            public void onAuthenticationFailed() {
                Logger2.debug("TestUniversal --onAuthenticationFailed()");
                failedAttempts++;
                // At a count of 1 or 2 the invalid text shows, and at 3 the locked text shows. The
                // fourth failure posts 808 and closes the dialog.
                if (failedAttempts < 3) {
                    updateStatusMessage(getViewModel().invalidFingerprintText);
                } else if (failedAttempts == 3) {
                    updateStatusMessage(getViewModel().lockedFingerprintText);
                } else {
                    sendFlowEventAndDismiss();
                }
            }

        });
        // Begins the scan with the fragment's context once the callback is in place.
        fingerprintAuthenticator.enroll(getContext());
    }

    private void updateStatusMessage(CharSequence message) {
        // Null or empty messages fall back to the view model's invalid-fingerprint text, so the
        // label is never blank.
        if (TextUtils.isEmpty(message)) {
            message = getViewModel().invalidFingerprintText;
        }
        binding.fingerIcon.setImageResource(R.drawable.ic_fingerprint_monocolor_60);
        binding.fingerAuthMessage.setText(message);
        binding.fingerAuthMessage.setTextColor(getResources().getColor(R.color.principal_red));
    }

    /**
     * Shared by the cancel button and the fourth failed attempt. The event is posted before the
     * dialog is dismissed.
     */
    private void sendFlowEventAndDismiss() {
        EventBus.getInstance().post(new BusEvent("universal_auth_flow_event", 808));
        FingerAuthDialogFragment.this.dismiss();
    }
}
