/*
 * Asks the user to allow notifications. When the system has notifications on for the app it shows
 * an enrollment alert dialog, and when they are off it shows an alert bottom sheet. Whether
 * arguments were supplied picks one of two modes. Without them, each choice goes to analytics and
 * to LoginActivity's onboarding handler. With them, allowing starts enrollment in the view model,
 * whose done, error and loading LiveData drive the button spinner and back navigation.
 * onCreateView sets the binding and view model before onActivityCreated reads arguments, fetches
 * the navigation controller and registers observers, so those callbacks can rely on all of them.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import navigation.DashboardNavigator;

import app.onboarding2.SecurityViewModel;

import app.login3.LoginNavigationControllerImpl;

import app.analytics2.AnalyticsTracker;

import app.analytics4.PreLoginQuaviTroHelper;

import app.identity.IdentityServiceApi;

import rules.RulesManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentNotificationEnrollBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Dialog-style fragment backed by SecurityViewModel. It reuses one AlertDialog, keeps the latest
 * notification texts, and fixes its mode flags once in onActivityCreated.
 */
@SuppressLint("ValidFragment")
public class PushNotificationDialogFragment extends BaseDialogFragment<SecurityViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Receives the decision under autoAuthIsPNAccepted: "Y" on allow and "N" on decline, written
     * before any other step of the click handler.
     */
    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    PreLoginQuaviTroHelper analyticsParams;

    /**
     * Its isSNInOnboardingApplicable rule switches each choice event between the
     * security-notification and plain notification names. With the rule off, the screen-view and
     * prompt-shown events are not sent at all.
     */
    @Inject
    RulesManager featureToggles;

    /**
     * Only isPushOtpEnabled is read from it. That flag gates the dashboard back arrow and whether
     * non-login flows pop back after a decision or result.
     */
    @Inject
    IdentityServiceApi onboardingConfig;

    /**
     * Assigned only inside getViewModel.
     */
    private SecurityViewModel viewModel;

    private FragmentNotificationEnrollBinding binding;

    private BaseNavigationControllerImpl navigationController;

    /**
     * Created lazily by showEnrollDialog and reused afterwards. The click handlers dismiss it and
     * are only attached by that method.
     */
    private AlertDialog dialog;
    private Bundle arguments;
    /**
     * Set to true exactly when getArguments() returned a bundle. True selects the flow that
     * enrolls through the view model and navigates via the controller; false selects the
     * onboarding flow that reports to LoginActivity.
     */
    private boolean hasArguments = false;
    /**
     * Read from "IsCardHolder" (false if absent) and passed to setSwipeEnabled whenever a
     * LoginNavigationControllerImpl flow finishes.
     */
    private boolean isCardHolder;
    /**
     * While null, showEnrollDialog leaves the inflated layout's own texts and skips the
     * accessibility refocus.
     */
    private SecurityViewModel.NotificationContent pushContent;
    /**
     * From "FROM_OTP_MANAGE", default false. When true, each exit path first posts a
     * PUSH_OTP_MANAGE result to the parent fragment manager.
     */
    private boolean fromOtpManage;

    /**
     * Used when notifications are off at the system level: an ALERT-kind sheet with the given
     * title and body, one primary button and an empty second label. The lambda captures the sheet
     * so the click handler dismisses that same instance.
     */
    private void showNoPermissionSheet(String title, String body, String primaryButtonText) {
        CitiBottomSheet sheet = new CitiBottomSheet(getContext());
        sheet.createBottomSheet(
                "ALERT",
                title,
                body,
                2131231983,
                primaryButtonText,
                ""
        );
        sheet.setPrimaryButtonClickListener(view -> onPrimaryButtonClick(sheet, view));
        sheet.show();
    }

    /**
     * In the onboarding flow this counts as a decline and reports false to the onboarding handler.
     * In the argument flow it only restores swipe and hides the content. Unlike onDeclineClick, it
     * stores no decision and sends no analytics event.
     */
    private void onPrimaryButtonClick(CitiBottomSheet sheet, View view) {
        if (hasArguments) {
            if ((navigationController instanceof LoginNavigationControllerImpl)) {
                ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
            }
            binding.notificationParentLinear.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).getOnboardingHandler().onPushNotificationDecision(false);
            }
        }
        sheet.dismiss();
    }

    private void setPushContent(SecurityViewModel.NotificationContent pushContent) {
        this.pushContent = pushContent;
    }

    /**
     * Second half of the refocus begun in showEnrollDialog. It makes the title focusable, moves
     * accessibility focus onto it, marks it important again after it was hidden, and sets
     * voiceOverTitle as its description in place of the visible text.
     */
    private void focusForAccessibility(TextView title) {
        title.setFocusable(true);
        title.setClickable(true);
        title.requestFocus();
        title.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        title.setContentDescription(pushContent.voiceOverTitle);
    }

    /**
     * "N" is stored in both modes. With arguments, a login controller only gets swipe restored;
     * otherwise, with push OTP enabled, the optional result is posted and the screen pops; with
     * neither, only the dialog closes.
     */
    private void onDeclineClick(View view) {
        keyValueStore.storeItem("autoAuthIsPNAccepted", "N");
        if (hasArguments) {
            if ((navigationController instanceof LoginNavigationControllerImpl)) {
                ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
            } else if (onboardingConfig.isPushOtpEnabled()) {
                if (fromOtpManage) {
                    getParentFragmentManager().setFragmentResult("PUSH_OTP_MANAGE", null);
                }
                navigationController.popBackStack();
            }
        } else {
            if (featureToggles.isRuleEnabled("isSNInOnboardingApplicable")) {
                analytics.trackStateWithData("Onboard Security Notification Enable Denied",
                        (analyticsParams.getSecurityNotificationChoiceData(false)));
            } else {
                analytics.trackStateWithData("Onboard Notification Disallowed",
                        (analyticsParams.getNotificationChoiceData(false)));
            }
            if (getActivity() instanceof LoginActivity){
                ((LoginActivity) getActivity()).getOnboardingHandler().onPushNotificationDecision(false);
            }
            binding.notificationParentLinear.setVisibility(View.GONE);
        }
        // Dismissal comes last so every branch closes the dialog.
        dialog.dismiss();
    }

    private void onAllowClick(View view) {
        keyValueStore.storeItem("autoAuthIsPNAccepted", "Y");
        if (hasArguments) {
            // This only starts enrollment. The spinner stays on until the done, prompt-done or
            // error observer in initListener clears it and navigates.
            getViewModel().enableSecurityNotifications();
            binding.buttonNotificationEnrollEnable.setLoading(true);
        } else {
            if (featureToggles.isRuleEnabled("isSNInOnboardingApplicable")) {
                analytics.trackStateWithData("Onboard Security Notification Enable Allow",
                        (analyticsParams.getSecurityNotificationChoiceData(true)));
            } else {
                analytics.trackStateWithData("Onboard Notification Allowed",
                        (analyticsParams.getNotificationChoiceData(true)));
            }
            // Only the no-argument path reports true to the onboarding handler and hides the
            // content right away.
            if (getActivity() instanceof LoginActivity){
                ((LoginActivity) getActivity()).getOnboardingHandler().onPushNotificationDecision(true);
            }

            binding.notificationParentLinear.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    /**
     * Sets no arguments, so an instance used as returned runs in the no-argument onboarding mode.
     */
    public static PushNotificationDialogFragment newInstance() {
        return new PushNotificationDialogFragment();
    }


    /**
     * If the single dialog is already showing, it is dismissed and shown again with freshly
     * inflated content and rebound listeners. setContentView comes after show() because showing an
     * AlertDialog the first time installs its own layout, which would replace a view set earlier.
     */
    private void showEnrollDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext()).create();
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View v = View.inflate(getContext(), 2131558983, null);
        TextView titleTv = v.findViewById(R.id.title);
        TextView descriptionTv = v.findViewById(R.id.description);
        Button cancelBtn = v.findViewById(R.id.button_notification_cancel);
        Button okBtn = v.findViewById(R.id.button_notification_ok);

        if (pushContent != null) {
            titleTv.setText(pushContent.title);
            descriptionTv.setText(pushContent.description);
            cancelBtn.setText(pushContent.dontAllowLabel);
            okBtn.setText(pushContent.okLabel);

            // The refocus only runs when content was supplied, since focusForAccessibility reads
            // pushContent.voiceOverTitle.
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                // Clear the title's accessibility focus, then focus it again after a short delay
                titleTv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                titleTv.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                // The no-argument Handler posts to the current thread's looper, so the refocus
                // runs on this UI thread 200 ms later.
                new Handler().postDelayed(() -> focusForAccessibility(titleTv), 200);
            }
        }

        cancelBtn.setOnClickListener(view -> onDeclineClick(view));

        okBtn.setOnClickListener(view -> onAllowClick(view));

        dialog.getWindow().setContentView(v);
    }

    /**
     * Registers the header back action and all observers with this fragment as lifecycle owner, so
     * LiveData stops delivering once it is destroyed. Must run after navigationController and the
     * mode flags are set, because the callbacks read them.
     */
    private void initListener() {

        binding.header.setLeftIconOnClickListener(v -> {
            if (fromOtpManage) {
                getParentFragmentManager().setFragmentResult("PUSH_OTP_MANAGE", null);
            }
            navigationController.popBackStack();
        });
        viewModel.getNotificationState().observe(this, this::setPushContent);

        viewModel.getSecurityPromptShownState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShown) {
                if (isShown) {
                    if (featureToggles.isRuleEnabled("isSNInOnboardingApplicable")) {
                        analytics.trackStateWithData("Onboard Security Notification Enable",
                                analyticsParams.getSecurityNotificationEnableData());
                    }
                    // The Y/N string is only compared straight back, so the branch follows
                    // areNotificationsEnabled directly.
                    String isPushEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? "Y" : "N";
                    if ("Y".equalsIgnoreCase(isPushEnabled)) {
                        showEnrollDialog();
                    } else {
                        // Each text is looked up twice in authContent and falls back to an empty
                        // string when the key has no value, so the sheet still opens with blank
                        // fields.
                        String title = getViewModel().authContent.get("CitiMobileTokenPush_900").get("Hdr_Error_No_PN_Permission") != null ?
                                getViewModel().authContent.get("CitiMobileTokenPush_900").get("Hdr_Error_No_PN_Permission") : "";
                        String body = getViewModel().authContent.get("CitiMobileTokenPush_900").get("Txt_Error_No_PN_Permission_Android") != null ?
                                getViewModel().authContent.get("CitiMobileTokenPush_900").get("Txt_Error_No_PN_Permission_Android") : "";
                        String primaryButtonText = getViewModel().authContent.get("CitiMobileTokenPush_Common").get("Lnk_Close") != null ?
                                getViewModel().authContent.get("CitiMobileTokenPush_Common").get("Lnk_Close") : "";
                        showNoPermissionSheet(title, body, primaryButtonText);
                    }
                }
            }
        });

        // Only ever makes the content visible. A false value leaves it unchanged, and hiding is
        // left to the click handlers.
        viewModel.getAuthLoadedState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean authLoaded) {
                if (authLoaded) {
                    binding.notificationParentLinear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Shows the enroll dialog on any emitted value, including false.
        viewModel.getSecurityAcceptedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAccepted) {
                showEnrollDialog();
            }
        });
        // Only this observer treats the dashboard specially, and only with a DashboardNavigator
        // and push OTP enabled. Outside OTP management it pops this screen and then opens push OTP
        // management; from OTP management it posts the result and pops back instead.
        viewModel.getSecurityPromptDoneLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDone) {
                if (isDone) {
                    binding.buttonNotificationEnrollEnable.setLoading(false);
                    if ((navigationController instanceof LoginNavigationControllerImpl)) {
                        ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
                    } else if ((navigationController instanceof DashboardNavigator) && onboardingConfig.isPushOtpEnabled()) {
                        if (!fromOtpManage) {
                            navigationController.popBackStack();
                            ((DashboardNavigator) navigationController).openPushOtpManage();
                        } else {
                            getParentFragmentManager().setFragmentResult("PUSH_OTP_MANAGE", null);
                            navigationController.popBackStack();
                        }
                    }
                }
            }
        });

        // Error and done (below) are handled alike. The spinner stops, then a login controller
        // gets swipe restored, or, with push OTP enabled, the optional result is posted and the
        // screen pops.
        viewModel.getSecurityErrorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isError) {
                if (isError) {
                    binding.buttonNotificationEnrollEnable.setLoading(false);
                    if ((navigationController instanceof LoginNavigationControllerImpl)) {
                        ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
                    } else if (onboardingConfig.isPushOtpEnabled()) {
                        if (fromOtpManage) {
                            getParentFragmentManager().setFragmentResult("PUSH_OTP_MANAGE", null);
                        }
                        navigationController.popBackStack();
                    }
                }
            }
        });

        viewModel.getSecurityDoneLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDone) {
                if (isDone) {
                    binding.buttonNotificationEnrollEnable.setLoading(false);
                    if ((navigationController instanceof LoginNavigationControllerImpl)) {
                        ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
                    } else if (onboardingConfig.isPushOtpEnabled()) {
                        if (fromOtpManage) {
                            getParentFragmentManager().setFragmentResult("PUSH_OTP_MANAGE", null);
                        }
                        navigationController.popBackStack();
                    }
                }
            }
        });
        viewModel.getIsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    binding.buttonNotificationEnrollEnable.setLoading(true);
                } else {
                    binding.buttonNotificationEnrollEnable.setLoading(false);
                }
            }
        });
    }

    /**
     * Looks the view model up on every call. ViewModelProviders returns the same instance for this
     * fragment, so calls share state, and each one also refreshes the viewModel field.
     */
    @NonNull
    @Override
    protected SecurityViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SecurityViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here rather than at creation, so the flags hold their real values
        // only from this point on. getBoolean returns false for missing keys.
        arguments = this.getArguments();
        if (arguments != null) {
            hasArguments = true;
            isCardHolder = arguments.getBoolean("IsCardHolder");
            fromOtpManage = arguments.getBoolean("FROM_OTP_MANAGE", false);
        }
        if (featureToggles.isRuleEnabled("isSNInOnboardingApplicable")) {
            analytics.trackStateWithData("Onboard Security Notification",
                    analyticsParams.getSecurityNotificationData());
        }
        if (getActivity() != null) {
            // Clearing FLAG_LAYOUT_NO_LIMITS keeps the host window laid out within the screen
            // instead of extending past it.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (getBaseActivity() != null) {
            this.navigationController = getBaseActivity().getNavigationController();
        }

        if (onboardingConfig.isPushOtpEnabled() && getActivity() instanceof com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity) {
            // Show the back arrow when opened from the dashboard
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.header.getHeaderLeftActionIcon().getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            binding.header.getHeaderLeftActionIcon().setLayoutParams(params);
            binding.header.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the header.
            binding.header.getHeaderLeftActionIcon().setVisibility(View.INVISIBLE);
        }

        // Runs last because the observers and back action read navigationController, hasArguments,
        // isCardHolder and fromOtpManage, all set above.
        initListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_enroll, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }
}
