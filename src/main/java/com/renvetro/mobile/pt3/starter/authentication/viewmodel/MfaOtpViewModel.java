/*
 * Drives the one-time-passcode step of multi-factor sign-in. sendOtp requests a code for a mobile
 * number and verifyOtp checks an entered code; both go through the login service on the worker
 * scheduler and post results to public LiveEvents on the main scheduler. sendOtp must run before
 * verifyOtp, because it stores the mobile number that verifyOtp sends. The constructor also
 * fetches the "mfa" content into mfaOptions. The timeout and passcode-length lookups read the
 * rules manager for each MFA type and fall back to defaults on any failure.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.content.Context;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.Constants;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import login.service.LoginService;
import rules.RulesManager;
import app.logging2.Logger2;

public class MfaOtpViewModel extends LoginBaseViewModel {
    /**
     * Receives the service message from a successful send. A failed send is only logged and posts
     * nothing here.
     */
    public LiveEvent<String> otp = new LiveEvent<>();
    /**
     * Receives the service message from a successful verification. Failures are only logged.
     */
    public LiveEvent<String> otpVerification = new LiveEvent<>();
    private LiveEvent<JSONObject> mfaOptions = new LiveEvent<>();
    private LoginService otpService;
    private ContentApi contentService;
    /**
     * Written by sendOtp and read by verifyOtp. It is null until a code has been requested.
     */
    private String mobileNumber;
    private StorageSession mfaPolicy;
    private RulesManager configService;
    private Context context;

    public MfaOtpViewModel(ContentApi contentService,
                           LoginService otpService,
                           Context context,
                           StorageSession mfaPolicy,
                           RulesManager configService) {
        this.mfaPolicy = mfaPolicy;
        this.otpService = otpService;
        this.contentService = contentService;
        this.configService = configService;
        this.context = context;
        loadMfaOptions();
    }

    public void sendOtp(String mobileNo) {
        this.mobileNumber = mobileNo;
        this.otpService.loadUnlockCode(mobileNo, true)
                .subscribeOn(SchedulerProvider.workerScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(this::onOtpSent, MfaOtpViewModel::onOtpSendError);
    }

    private void onOtpSent(String msg) throws Throwable {
        otp.setValue(msg);
    }

    private static void onOtpSendError(Throwable error) throws Throwable {
        Logger2.error("error while generating otp", error.getMessage());
    }

    public void verifyOtp(String otpString) {
        this.otpService.generateVascoOtp(mobileNumber, otpString)
                .subscribeOn(SchedulerProvider.workerScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(this::onOtpVerified, MfaOtpViewModel::onOtpVerifyError);
    }

    private void onOtpVerified(String msg) throws Throwable {
        otpVerification.setValue(msg);
    }

    private static void onOtpVerifyError(Throwable error) throws Throwable {
        Logger2.error("error while generating otp", error.getMessage());
    }

    public void loadMfaOptions() {
        try {
            // No schedulers are applied, so the fetch and setValue run on whatever thread the
            // content API emits on. Stream errors and synchronous exceptions are both swallowed,
            // which leaves mfaOptions with no value.
            this.contentService.fetchJson("mfa")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            getMfaOptions().setValue(content);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
        }
    }

    public LiveEvent<JSONObject> getMfaOptions() {
        return mfaOptions;
    }

    public int getOtpTimeoutMillis(String name) {
        // The default is 96000 ms (96 s). Only OBNEZA_NO_SMS reads cmtOTPTimeout, in seconds:
        // 120 gives 120000 ms.
        int timeOutMillis = 96000;
        // A null name throws inside the try, so it also returns the default.
        try {
            if (name.equals(Constants.MfaType.OBNEZA_NO_SMS.name())) {
                // The config value is unboxed straight to int. A missing value or one that is not
                // an Integer throws, and the catch keeps 96000.
                int cmtOtpTimeout = (int) configService.getConfig("MFAConfig", "cmtOTPTimeout");
                timeOutMillis = cmtOtpTimeout * 1000;
            }
        } catch (Exception e) {
        }
        return timeOutMillis;
    }

    public int getPasscodeLength(String name) {
        // Defaults to 6 digits. OBNEZA_NO_SMS takes cmtUnlockPasscodeLength when present, and
        // OBNEZA_TXN_SIGN is fixed at 10.
        int length = 6;
        try {
            if (name.equals(Constants.MfaType.OBNEZA_NO_SMS.name())) {
                // A value of another type throws ClassCastException, which is caught and keeps 6.
                // A null value also keeps 6.
                Integer passocdeLength = (Integer) configService.getConfig("MFAConfig", "cmtUnlockPasscodeLength");
                if (passocdeLength != null) {
                    length = passocdeLength;
                }
            } else if (name.equals(Constants.MfaType.OBNEZA_TXN_SIGN.name())) {
                length = 10;
            }
        } catch (Exception e) {
        }
        return length;
    }

    public boolean isMfaSupported() {
        // Reports the session policy's readiness flag unchanged.
        if (this.mfaPolicy.isReady()) {
            return true;
        } else return false;
    }
}
