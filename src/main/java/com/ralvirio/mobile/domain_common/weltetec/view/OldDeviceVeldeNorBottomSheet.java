/*
 * Shows a bottom sheet that waits while another device authorises a push device change, then ends
 * the flow through the presenter with a status code. initListener wires everything: an event bus
 * subscription that can stop polling or cancel, button and LiveData observers, and the first
 * pollStatus call. Each polling response either finishes with a status, calls onAuthorised, or
 * triggers another poll, so polling is a loop driven by the observer. A timer sets mHasTimeOut
 * after the configured seconds; after that, one last poll is made and the next non-final response
 * cancels. mViewModel is only assigned in getViewModel, so that must have run before
 * onViewCreated.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import app.mfa.otp.OldDevicePresenter;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import app.bridge.StorageSession;
import app.logging2.Logger2;
import rules.RulesManager;

import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.databinding.BottomSheetEmbargoAuthoriseBinding;
import com.ralvirio.mobile.domain_common.weltetec.model.EmbargoPollingStatusResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import io.reactivex.rxjava3.core.Observable;

public class OldDeviceVeldeNorBottomSheet extends CommonBaseBottomSheetDialogFragment<OldDevicePresenter> {
    /**
     * Rule key for the timeout in seconds; when present it replaces the 105-second default.
     */
    public static final String PUSH_DEVICE_CHANGE_AUTH_TIMEOUT = "pushDeviceChangeAuthTimeout";
    /**
     * Rule key whose value is passed to the presenter's setPollingInterval.
     */
    public static final String PUSH_DEVICE_CHANGE_AUTH_TIMEOUT_INTERVAL = "pushDeviceChangeAuthTimeInterval";
    public static final String OLD_DEVICE_AUTH_ERROR = "OLD_DEVICE_AUTH_ERROR";
    /**
     * Transaction status codes compared with the polling response: 32 calls onAuthorised, 34, 35
     * and 37 end the flow with that code, and any other code, including 30 and 31, keeps polling.
     */
    public static final String STATUS_CODE_INITIATED = "30";
    public static final String STATUS_CODE_ACTING = "31";
    public static final String STATUS_CODE_SUCCESS = "32";
    public static final String STATUS_CODE_CANCELLED = "37";
    public static final String STATUS_CODE_FETCH_TOKEN_FAILED = "FETCH_TOKEN_FAILED";
    public static final String STATUS_CODE_ACCOUNT_LOCK = "34";
    public static final String STATUS_CODE_TMX_DENY = "35";
    private BottomSheetEmbargoAuthoriseBinding mBinding;
    private CUCiruclarProgressButton mBtnSkip;
    private CUCiruclarProgressButton mBtnAuthorise;
    private TextView mTvHeader;
    private TextView mTvDesc;
    private OldDevicePresenter mViewModel;

    @Inject
    RulesManager mRulesManager;
    @Inject
    StorageSession mSessionManager;
    @Inject
    @Named(
            "OldDevice"
    )
    ViewModelProvider.Factory mViewModelFactory;
    /**
     * Set when a poll is made after the timeout; the next non-final response then finishes as
     * cancelled.
     */
    private boolean mIsFinalCall = false;
    private boolean mIsSkipTapped = false;
    /**
     * Written only by the mTimer callback once the timeout has elapsed.
     */
    private boolean mHasTimeOut;
    private Disposable mTimer;
    private int veldeNorDefaultTimeout = 105; // second
    /**
     * Set by bus event code 200001; once true, every later polling response is ignored.
     */
    private boolean mIsStopPollingRequired = false;


    public static OldDeviceVeldeNorBottomSheet newInstance() {
        Bundle args = new Bundle();
        OldDeviceVeldeNorBottomSheet fragment = new OldDeviceVeldeNorBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Dismissal by cancel is reported to the presenter as the cancelled status 37.
        mViewModel.finishWithStatus(STATUS_CODE_CANCELLED);
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetThemeCurved);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the dialog attaches the root, whose parent onStart later
        // casts to FrameLayout.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_embargo_authorise, null, false);
        // Flag stays true in the session store while the view exists and is reset to false in
        // onDestroyView.
        mSessionManager.getStore().put("OLD_DEVICE_IS_SHOWING", true);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSessionManager.getStore().put("OLD_DEVICE_IS_SHOWING", false);
        // Disposing the timer keeps its callback from setting mHasTimeOut after the view is gone.
        if (mTimer != null) mTimer.dispose();
        // Any exception from releasing button progress is logged rather than rethrown, so teardown
        // continues.
        try {
            mBtnAuthorise.releaseProgress();
            mBtnSkip.releaseProgress();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the sheet fully expanded each time it starts instead of using its default state.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) mBinding.getRoot().getParent());
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow()
                .getAttributes() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomSheetThemeToggle;
        // Back press and outside touches no longer dismiss the sheet; it closes through dismiss
        // calls in this class.
        setCancelable(false);
        // initView must run first because initListener uses the button and text fields it assigns.
        initView();
        initListener();
    }

    private void initView() {
        mBtnSkip = mBinding.btnSkip;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc1;
        mBtnAuthorise = mBinding.btnAuthorise;
        // Posted so the progress starts only once the button has been attached and can run its
        // message queue work.
        mBtnAuthorise.post(() -> {
            try {
                mBtnAuthorise.initialiseProgress();
                mBtnAuthorise.startProgress();
            } catch (UninitializedPropertyAccessException e) {
                Logger2.error("UninitializedPropertyAccessException ---", e.getMessage());
            }
        });


    }

    private void initListener() {

        //Observing EMBARGO_PUSH_OLD_DEVICE_EVENT
        mViewModel.getCompositeDisposable().add(EventBus.getInstance().toObservable(BusEvent.class)
                .filter(event -> "EMBARGO_PUSH_OLD_DEVICE_EVENT".equals(event.getTag()))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> {
                    // Code 200001 stops the timer and freezes polling; code 200002 ends the flow
                    // as cancelled; other codes are ignored.
                    if (event.getCode() == 200001) {

                        //Stop the timer and ignore further polling results
                        if (mTimer != null) mTimer.dispose();
                        mIsStopPollingRequired = true;
                    } else if (event.getCode() == 200002) {
                        mViewModel.finishWithStatus(STATUS_CODE_CANCELLED);
                    }
                }));

        // Skip does not finish directly: it shows loading, sets mIsSkipTapped from the loading
        // callback, and lets the next polling response end the flow.
        mBtnSkip.setOnClickListener(view -> {
            mBtnSkip.setClickable(false);
            mBtnSkip.setText("");
            mBtnSkip.showLoading(() -> {
                mIsSkipTapped = true;
                return null;
            });
            mBtnAuthorise.setVisibility(View.GONE);
        });
        mBtnAuthorise.setOnClickListener(view -> {
        });
        // Texts are filled only when the content-loaded value is exactly TRUE; false or null
        // leaves the layout text.
        mViewModel.getContentLoaded().observe(getViewLifecycleOwner(), b1 -> {
            if (Boolean.TRUE.equals(b1)) {
                initData();
            }
        });
        mViewModel.getPollingStatus().observe(getViewLifecycleOwner(), response -> {
            //Polling results are ignored once polling has been stopped
            if (mIsStopPollingRequired) {
                return;
            }
            String statusCode = response.getTransactionStatusCode();
            /*
             * After skip, do not poll again: finish with the account lock status,
             * otherwise as cancelled.
             * */
            if (mIsSkipTapped) {
                // After skip, 34 is passed through and every other code, success included, becomes
                // cancelled.
                if (STATUS_CODE_ACCOUNT_LOCK.equals(statusCode)) {
                    mViewModel.finishWithStatus(statusCode);

                } else {
                    mViewModel.finishWithStatus(STATUS_CODE_CANCELLED);
                }
            } else {
                switch (statusCode) {

                    //Authorize cancelled or failed
                    case STATUS_CODE_ACCOUNT_LOCK:
                    case STATUS_CODE_TMX_DENY:
                    case STATUS_CODE_CANCELLED:
                        mViewModel.finishWithStatus(statusCode);
                        break;
                    //Authorize success
                    case STATUS_CODE_SUCCESS:
                        mViewModel.onAuthorised();
                        break;
                    // Example with the 105-second default: responses before 105 s re-poll; the
                    // first non-final response after the timer fires sets mIsFinalCall and polls
                    // once more; the next one finishes as cancelled.
                    default:
                        if (mHasTimeOut && mIsFinalCall) {
                            mViewModel.finishWithStatus(STATUS_CODE_CANCELLED);
                        } else if (mHasTimeOut) {
                            mIsFinalCall = true;
                            Logger2.debug("call last time");
                            mViewModel.pollStatus();
                        } else {
                            mViewModel.pollStatus();
                        }
                        break;
                }
            }
        });
        // The sheet is dismissed for any result; only an exact FALSE also posts the event with
        // code 601.
        mViewModel.getCallbackResult().observe(getViewLifecycleOwner(), b1 -> {
            if (Boolean.FALSE.equals(b1)) {
                //Report the missing interdiction callback
                EventBus.getInstance().post(new BusEvent("INTERDICTION_CALLBACK_MISSING", 601));
            }
            dismiss();
        });

        // Each rule is read twice; a null rule keeps the current value, so e.g. a rule of 60 gives
        // a 60-second timer, none gives 105.
        if (mRulesManager.getIntegerRule(PUSH_DEVICE_CHANGE_AUTH_TIMEOUT) != null)
            veldeNorDefaultTimeout = mRulesManager.getIntegerRule(PUSH_DEVICE_CHANGE_AUTH_TIMEOUT).intValue();
        if (mRulesManager.getIntegerRule(PUSH_DEVICE_CHANGE_AUTH_TIMEOUT_INTERVAL) != null) {
            long timeInt = mRulesManager.getIntegerRule(PUSH_DEVICE_CHANGE_AUTH_TIMEOUT_INTERVAL);
            mViewModel.setPollingInterval(timeInt);
        }

        // Only the first poll is made here; later polls come from the polling status observer.
        mViewModel.pollStatus();
        // Observable.timer emits on RxJava's computation scheduler, so mHasTimeOut is set off the
        // main thread.
        mTimer = Observable.timer(veldeNorDefaultTimeout, TimeUnit.SECONDS).subscribe(l -> {
            Logger2.debug(veldeNorDefaultTimeout + "s passed");
            mHasTimeOut = true;
        });

    }

    private void initData() {
        // The header, body and skip label are looked up by key in the presenter's resource map
        // named PushDeviceChange_210.
        ObservableMap resourceMap = mViewModel.resourceMaps.get("PushDeviceChange_210");
        mTvHeader.setText(mViewModel.getContentValue(resourceMap, "Hdr_PUSHDeviceChange_210_Title"));
        mTvDesc.setText(mViewModel.getContentValue(resourceMap, "Hdr_PUSHDeviceChange_210_Body"));
        mBtnSkip.setText(mViewModel.getContentValue(resourceMap, "Btn_PUSHDeviceChange_210_Skip"));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed immediately while allowing state loss, so showing after the state is saved
        // still goes ahead; an IllegalStateException is logged and the sheet is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
        }

    }

    @Override
    protected OldDevicePresenter getViewModel() {
        // Builds the presenter with the factory injected under the name OldDevice and caches it in
        // mViewModel for the listeners and lifecycle methods.
        mViewModel = P.a(this, mViewModelFactory).get(OldDevicePresenter.class);
        return mViewModel;
    }
}
