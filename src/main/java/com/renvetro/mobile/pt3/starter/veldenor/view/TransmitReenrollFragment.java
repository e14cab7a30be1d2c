/*
 * A dialog fragment that runs the biometric re-enrollment flow and reports the outcome to an
 * AuthResultListener set through setCallback. newInstance stores a source string, and
 * onViewCreated restores it from the arguments. That source picks the education and completion
 * steps and is joined into servicing-history event names. After the view is created, observers on
 * the AuthContentViewModel and on the host activity's view model drive the flow. Status strings go
 * to handleStatus, the prelogin flag opens the education sheet, and biometric and opt-out results
 * lead either to a session refresh or to an error report. The handlers show another bottom sheet,
 * refresh the session, or notify the callback and dismiss.
 */
package com.renvetro.mobile.pt3.starter.veldenor.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import analytics.perf.PerfTracker;

import app.analytics4.AuthResultListener;
import app.bridge.StorageSession;
import app.callbacks2.SecureActionListener;
import app.identity.IdentityServiceApi;
import rules.RulesManager;

import auth.content.AuthContentViewModel;

import auth2.LoginContext;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.databinding.FragmentAuthDialogBinding;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduMigrationBottomSheet;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class TransmitReenrollFragment extends BaseDialogFragment<AuthContentViewModel> {

    /**
     * getViewModel builds the view model from this factory, so the factory must be injected before
     * anything asks for the view model.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    StorageSession session;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    IdentityServiceApi settings;
    @Inject
    RulesManager ruleProvider;
    @Inject
    AppFlowPerfLogger perfLogger;

    private FragmentAuthDialogBinding binding;
    /**
     * Set only by getViewModel. The accessors, observers and handlers here all dereference it, so
     * they depend on getViewModel having run first.
     */
    private AuthContentViewModel viewModel;
    /**
     * May stay null. Every use checks it first, so without a listener the flow still runs and only
     * the reports are skipped.
     */
    private AuthResultListener callback;

    // Variable to store source value this is used for perf tracking
    private String source = "";

    // accessors for ReenrollCancelCallback
    static AuthContentViewModel viewModelOf(TransmitReenrollFragment fragment) {
        // Package-level static access lets ReenrollCancelCallback read these members while the
        // fields themselves stay private.
        return fragment.viewModel;
    }

    static String sourceOf(TransmitReenrollFragment fragment) {
        return fragment.source;
    }

    static void completeWith(TransmitReenrollFragment fragment, String status) {
        // Delegates to the private instance method, so a cancel on the skip prompt goes through
        // the same NONE-modality check as an unmatched status.
        fragment.completeWith(status);
    }

    /**
     * Receives each value posted to the view model's error-message LiveData. A hidden dialog, for
     * example after the education sheet's retry or dismiss handlers, is shown again before any
     * branch runs. A null status would throw NullPointerException at the switch.
     */
    private void handleStatus(String status) {

        // ensure dialog is reenabled
        if (getDialog() != null && !getDialog().isShowing()) {
            getDialog().show();
        }

        switch(status) {
            // The prompt gets the content stored under Biometricskip_200 and a callback carrying
            // this status, which is then reported if the user cancels.
            case "defaultUserCancel":
                // show a prompt where the user can cancel or continue
                BiometricSkipBottomSheetDialog biometricSkipBottomSheetDialog =
                        new BiometricSkipBottomSheetDialog(getContext(),
                                viewModel.preloginContent.get("Biometricskip_200"),
                                new ReenrollCancelCallback(TransmitReenrollFragment.this, status));
                // Back press or an outside touch does not close the prompt, so it ends only
                // through its own actions.
                biometricSkipBottomSheetDialog.setCancelable(false);
                biometricSkipBottomSheetDialog.show();
                break;

            case "Y":
                // "Y" goes straight to the completion sheet, without the modality check.
                showCompletion();
                break;

            case "SCREEN_LOCK_NOT_ENABLED":
                // The status is reported without dismissing, so the dialog stays open.
                if (callback != null) {
                    callback.onError("SCREEN_LOCK_NOT_ENABLED");
                }
                break;

            // any other status completes the flow
            default:
                this.completeWith(status);
                break;
        }
    }

    private void completeWith(String status) {
        // Only the presence of the NONE modality's JWT name as a key counts, not its Boolean
        // value. Example: if the map has that key, any status is dropped and the completion sheet
        // appears. If the map is null or lacks the key, a status such as "N" goes to onError and
        // the dialog is dismissed.
        HashMap<String, Boolean> modality = settings.getModality();

        if (modality != null && modality.containsKey(Modality.NONE.getJwtName())) {

            // in case of 'NONE' modality show the completion sheet
            this.showCompletion();
        }

        // otherwise report the status as an error
        else {

            // inform auth listener
            if (callback != null) {
                callback.onError(status);
            }

            this.dismiss();
        }
    }

    /**
     * Observes the host activity's biometric result.
     */
    private void onBiometricResult(Boolean success) {

        // make sure current dialog is visible
        if (getDialog() != null && !getDialog().isShowing()) {
            getDialog().show();
        }

        // Boolean.TRUE.equals treats null the same as false. Both complete with an empty status,
        // which reaches onError as "" unless the NONE modality applies.
        if (Boolean.TRUE.equals(success)) {

            // show general loading
            if (getBaseActivity() != null) {
                getBaseActivity().onPrepareUi();
            }

            // all good, refresh session
            viewModel.refreshSession();
        } else {
            // something went wrong, just complete the flow
            this.completeWith("");
        }
    }

    private void onSuccessEvent(Boolean success) {
        // Only a true prelogin flag opens the education sheet; false does nothing.
        if (success) {
            this.showEducation();
        }
    }

    private void onOptOutResult(Boolean success) {
        // Success shows loading and refreshes the session, just like a true biometric result.
        if (success) {
            getBaseActivity().onPrepareUi();
            viewModel.refreshSession();
        } else {
            // On failure the event name joins only the push-cancel label and the source. Then "N"
            // is reported and the dialog is dismissed.
            viewModel.requestServicingHistory(
                    ServicingEventHistoryRequest.createVeldeNorEventRequest(
                            true,
                            "FAILURE",
                            PerfTracker.join("REENROLLMENT_PUSH_CANCEL", source),
                            "REENROLLMENT_PUSH",
                            LoginContext.currentDateTime(),
                            null)
            );
            if (callback != null) callback.onError("N");
            this.dismiss();
        }
    }

    private void onContinueClicked(View view) {
        // Continue on the migration sheet finishes the migration and then starts the session on
        // the host activity. Cancelling that sheet finishes the migration without starting the
        // session.
        this.completeMigration();
        getBaseActivity().onSessionStart();
    }

    private void onDialogCancelled(DialogInterface dialog) {
        this.completeMigration();
    }

    /**
     * Reports success, records migrationEnd under STORAGE_KEY_MIGRATED and dismisses. The store
     * call is subscribed with no handlers, so its result and any error are not checked here.
     */
    private void completeMigration() {
        if (callback != null) {
            callback.onSuccess();
        }
        keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationEnd").subscribe();
        this.dismiss();
    }

    /**
     * Create education flow for transmit
     */
    private void showEducation() {

        // determine the education step from the source
        String formStep = source.contains("ENHANCED_SECURITY") ? "CSAP" : "reenrollStart";

        // get the user account from session
        if (session.getStore().getItem("ProfileData") instanceof LoginResponse) {
            // Example: a source containing ENHANCED_SECURITY gives step CSAP, and any other
            // source, including the empty default, gives reenrollStart. ProfileData is read twice;
            // the instanceof check guards the later cast.
            viewModel.requestServicingHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(
                    true,
                    "SUCCESS",
                    PerfTracker.join("REENROLLMENT_PUSH_EDU", source),
                    "REENROLLMENT_PUSH",
                    LoginContext.currentDateTime(),
                    null)
            );

            // cast the profile to proper template
            LoginResponse response = (LoginResponse) session.getStore().getItem("ProfileData");

            // The sheet's listener has three actions. onRetry and onDismiss2 both show loading,
            // mark single pass as passed by reenrollBS, hide this dialog and refresh the session.
            // onDismiss2 marks single pass only when it is enabled and the activity is a
            // BaseActivity. onComplete2 logs a FAILURE cancel event, reports "N" and dismisses.
            EduIntroBottomSheetDialog eduDialog = new EduIntroBottomSheetDialog(getContext(),
                    viewModel.preloginContent,
                    new SecureActionListener() {
                        @Override
                        public void onRetry() {
                            if (getBaseActivity() != null) {
                                getBaseActivity().setSinglePassPassedBy("reenrollBS");
                                getBaseActivity().onPrepareUi();
                            }

                            // hide keeps the fragment and its observers in place, so the status
                            // produced by refreshSession can still reach handleStatus, which shows
                            // the dialog again.
                            if (getDialog() != null)
                                getDialog().hide();

                            viewModel.refreshSession();
                        }

                        @Override
                        public void onDismiss2() {
                            if (getBaseActivity() != null) {
                                getBaseActivity().onPrepareUi();
                            }

                            if (settings.isSinglePassEnabled() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).setSinglePassPassedBy("reenrollBS");
                            }

                            if (getDialog() != null)
                                getDialog().hide();

                            viewModel.refreshSession();
                        }

                        @Override
                        public void onComplete2() {
                            viewModel.requestServicingHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(
                                    true,
                                    "FAILURE",
                                    PerfTracker.join("REENROLLMENT_PUSH_CANCEL", source),
                                    "REENROLLMENT_PUSH",
                                    LoginContext.currentDateTime(),
                                    null)
                            );


                            if (callback != null) callback.onError("N");
                            TransmitReenrollFragment.this.dismiss();
                        }
                    }, formStep, response.isDevicePortingStatus(), RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", ruleProvider), perfLogger, ruleProvider);
            // The sheet also receives the device-porting flag from the profile and whether the
            // isEduFromHtmlEnabled rule is on.
            eduDialog.show();
        } else {
            // something went wrong dismiss flow
            this.dismiss();
        }
    }

    /**
     * Create completion flow for transmit
     */
    private void showCompletion() {
        // get the user account from session
        if (session.getStore().getItem("ProfileData") instanceof LoginResponse) {
            // This runs only when ProfileData is a LoginResponse. Otherwise the method does
            // nothing and, unlike showEducation, leaves the dialog open.
            viewModel.requestServicingHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(
                    true,
                    "SUCCESS",
                    PerfTracker.join("REENROLLMENT_PUSH_COMPLETION", source),
                    "REENROLLMENT_PUSH",
                    LoginContext.currentDateTime(),
                    null)
            );

            // cast the profile to proper template
            LoginResponse response = (LoginResponse) session.getStore().getItem("ProfileData");

            // determine step based on the source
            final String formStep = source.contains("ENHANCED_SECURITY") ? "enhanced_security" : "reenrollEnd";

            // show the migration bottom sheet
            EduMigrationBottomSheet migrationDialog = new EduMigrationBottomSheet(this.getContext(), viewModel.preloginContent, formStep, response.isDevicePortingStatus());
            // Continue goes to onContinueClicked, which finishes the migration and starts the
            // session.
            migrationDialog.setClickListeners(this::onContinueClicked);

            // Example: a source containing ENHANCED_SECURITY gives a cancellable sheet whose
            // cancel reaches onDialogCancelled. Any other source gives reenrollEnd and a sheet
            // that back press or an outside touch cannot close.
            if (formStep.equalsIgnoreCase("enhanced_security")) {
                migrationDialog.setCancelable(true);
            } else {
                migrationDialog.setCancelable(false);
            }
            migrationDialog.setOnCancelListener(this::onDialogCancelled);
            migrationDialog.show();
        }
    }

    /**
     * The observers are bound to this fragment's lifecycle. If there is no base activity,
     * biometric results are never observed.
     */
    private void initObserver() {

        // start observing status updates
        viewModel.getErrorMessage().observe(this, this::handleStatus);

        // status inform core auth about biometric result
        if (getBaseActivity() != null) {
            getBaseActivity().getViewModel8().getBiometricResult().observe(this, this::onBiometricResult);
        }
    }

    @Override
    protected AuthContentViewModel getViewModel() {
        // Each call creates the view model directly through the factory and keeps it in viewModel
        // for the observers and accessors.
        return viewModel = viewModelFactory.create(AuthContentViewModel.class);
    }

    public void setCallback(AuthResultListener callback) {
        this.callback = callback;
    }

    /**
     * A null or empty source leaves both the field and the arguments unset, so the empty default
     * stays. The arguments copy survives fragment recreation, when the field goes back to empty.
     */
    public static TransmitReenrollFragment newInstance(String sourceValue) {
        TransmitReenrollFragment reenrollFragment = new TransmitReenrollFragment();
        if (!TextUtils.isEmpty(sourceValue)) {
            reenrollFragment.source = sourceValue;
            Bundle args = new Bundle();
            args.putString("source", sourceValue);
            reenrollFragment.setArguments(args);
        }
        return reenrollFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthDialogBinding.inflate(inflater, container, false);
        // if this is dialog that means it is in a dialog fragment so set this as backgroundless and transparent
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.0F);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The dialog itself cannot be cancelled; the flow ends through the dismiss calls in the
        // handlers.
        setCancelable(false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty stored source does not overwrite the field, which therefore keeps a non-null
        // value for the contains checks.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("source"))) {
            source = getArguments().getString("source");
        }
        // This relies on viewModel already being set by getViewModel, because both this call and
        // the next one dereference it.
        initObserver();
        viewModel.getPreloginFlag().observe(this, this::onSuccessEvent);

        // status inform core auth about opt out result
        if (getBaseActivity() != null) {
            // Without a base activity, opt-out results are never observed.
            getBaseActivity().getViewModel8().getOptOutResult().observe(this, this::onOptOutResult);
        }
    }
}
