/*
 * Drives an enhanced-security screen that reacts to three LiveData streams from PreLoginViewModel.
 * It routes the user to a TransmitReenrollFragment dialog, an already-enrolled error sheet, a
 * retry sheet or the dashboard. Each load signal makes setContent copy labels from the view
 * model's content maps into fields. It then opens the re-enroll dialog, or for an authenticated
 * session it signs out and registers the device. The device-group and completion streams choose
 * between the sheets, and the buttons on the sheets and the dialog's exits all lead to
 * navigateToDashboard. The label fields are shared state: any sheet built before setContent has
 * filled them shows whatever they hold, which is null at first.
 */
package com.renvetro.mobile.pt3.odyssey.enhanced_security;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentEnhancedSecurityLayoutBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitReenrollFragment;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.AuthResultListener;

import app.identity.IdentityServiceApi;

import app.startup.PreLoginViewModel;

public class EnhancedSecurityFragment extends BaseFragment<PreLoginViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned in getViewModel and read by observeViewModel and setContent, so getViewModel has to
     * run before onCreate reaches observeViewModel, or these reads fail.
     */
    private PreLoginViewModel securityViewModel;
    private FragmentEnhancedSecurityLayoutBinding binding;

    /**
     * Replaced by a new sheet on each showRetryBottomSheet call; the button handlers dismiss
     * whichever sheet this field holds at click time.
     */
    private CitiBottomSheet bottomSheet;

    /**
     * The retry-sheet message built in setContent; it carries colour and typeface spans only if an
     * activity was attached when it was built.
     */
    private SpannableStringBuilder eotMessage;
    private String closeLabel;
    private String unsuccessfulMessage;
    private String alreadyEnrolledHeading;
    private String alreadyEnrolledDescription;
    private String alreadyEnrolledCtaLabel;

    @Inject
    IdentityServiceApi sessionManager;

    @Inject
    ErrorDialogUtil errorDialogUtil;


    public static EnhancedSecurityFragment newInstance() {
        return new EnhancedSecurityFragment();
    }

    @Override
    protected PreLoginViewModel getViewModel() {
        // Calls the injected factory's create directly instead of going through a
        // ViewModelProvider, so no provider store caches the result. The result is kept in
        // securityViewModel so later code can use it without a cast.
        securityViewModel = viewModelFactory.create(PreLoginViewModel.class);
        return securityViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the base activity prepare its UI before the observers are registered; this is
        // skipped when no base activity is attached.
        if (getBaseActivity() != null)
            getBaseActivity().onPrepareUi();
        // Observers use this fragment as lifecycle owner, so they deliver only while it is at
        // least started and are removed when it is destroyed.
        observeViewModel();
    }

    /**
     * Setup LiveData observers for this interface
     */
    private void observeViewModel() {
        // Every loadResult emission, true or false, triggers setContent; the Boolean value itself
        // is ignored.
        securityViewModel.loadResult.observe(this, this::onEnrollmentFlagChanged);
        // deviceGroup carries the indicator string that onEnrollmentResultChanged maps either to a
        // sheet or to a modality reset.
        securityViewModel.deviceGroup.observe(this, this::onEnrollmentResultChanged);

        securityViewModel.getCompleted().observe(this, this::onReenrollFlagChanged);

    }

    private void onEnrollmentFlagChanged(Boolean aBoolean) {
        setContent();
    }

    /**
     * Compares case-insensitively. "true" or "TRUE" opens the already-enrolled error sheet, and
     * "false" resets the modality through mViewModel. Null, empty or any other text, such as
     * "yes", opens the retry sheet.
     */
    private void onEnrollmentResultChanged(String indicator) {
        if (indicator == null || indicator.isEmpty()) {
            showRetryBottomSheet();
        } else if ("true".equalsIgnoreCase(indicator)) {
            showErrorBottomSheet();
        } else if ("false".equalsIgnoreCase(indicator)) {
            mViewModel.resetModality();
        } else {
            showRetryBottomSheet();
        }
    }

    /**
     * The Boolean is unboxed in the test, so the stream is expected to emit only true or false:
     * true opens the re-enroll dialog, false opens the retry sheet.
     */
    private void onReenrollFlagChanged(Boolean aBoolean) {
        if (aBoolean) {
            showReenrollDialog();
        } else {
            showRetryBottomSheet();
        }
    }

    /**
     * Fills the labels from two content maps. A missing map leaves its fields at their earlier
     * values, which are null on the first load, and the sheets later show them as they are.
     */
    private void setContent() {
        //for retry message content
        ObservableMap<String, String> commonMap = securityViewModel.contentMap.get("TransmitIndicator_900");
        if (commonMap != null) {
            unsuccessfulMessage = securityViewModel.getValueOrDefault(commonMap, "Lbl_TransmitEnroll_UnsuccessfulMessage");
            // With an activity, buildEotMessage styles the message. Without one, the four parts
            // are joined as plain text, so parts "A", "B", "C" and "D" give an unstyled "ABCD".
            if (getActivity() != null) {
                eotMessage = buildEotMessage(ResourcesCompat.getFont(getActivity(), R.font.citi_text_regular_custom),
                        securityViewModel.getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc1"),
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc2"),
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc3"),
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc4"));
            } else {
                eotMessage = new SpannableStringBuilder(securityViewModel.getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc1") +
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc2") +
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc3") +
                        ((PreLoginViewModel) viewModel).getValueOrDefault(commonMap, "Lbl_TransmitEnroll_EOTMessageDesc4"));
            }
            closeLabel = securityViewModel.getValueOrDefault(commonMap, "Lbl_TransmitEnroll_Close");
        }

        ObservableMap<String, String> alreadyEnrolledMap = securityViewModel.contentMap.get("TransmitAlreadyEnrolled_700");
        if (alreadyEnrolledMap != null) {
            alreadyEnrolledHeading = securityViewModel.getValueOrDefault(alreadyEnrolledMap, "Txt_AlreadyEnrolled_Heading");
            alreadyEnrolledDescription = securityViewModel.getValueOrDefault(alreadyEnrolledMap, "Txt_AlreadyEnrolled_Description");
            alreadyEnrolledCtaLabel = securityViewModel.getValueOrDefault(alreadyEnrolledMap, "Txt_AlreadyEnrolled_CTA_Label");
        }
        // An unauthenticated session goes straight to the re-enroll dialog; an authenticated one
        // is handled as already enrolled.
        if (!sessionManager.isAuthenticated()) {
            showReenrollDialog();
        } else {
            handleAlreadyEnrolled();
        }
    }

    private void handleAlreadyEnrolled() {
        // Sign-out runs before registerDevice, so device registration starts only after the
        // session has been told to sign out.
        sessionManager.signOut(0, null, getBaseActivity());
        securityViewModel.registerDevice();
    }


    /**
     * Shows the re-enrollment dialog and handles its result.
     */
    private void showReenrollDialog() {
        TransmitReenrollFragment reenrollFragment =
                TransmitReenrollFragment.newInstance("ENHANCED_SECURITY");
        // Success exits to the dashboard. An error message of "N", in any case, also exits, while
        // any other message, such as "E", reopens the retry sheet. The anonymous listener reaches
        // the fragment through the static helpers at the end of the class.
        reenrollFragment.setCallback(new AuthResultListener() {
            @Override
            public void onSuccess() {
                exitToDashboard(EnhancedSecurityFragment.this);
            }

            @Override
            public void onError(String errorMsg) {
                if (!errorMsg.equalsIgnoreCase("N")) {
                    retryAfterReenroll(EnhancedSecurityFragment.this);
                } else {
                    exitToDashboard(EnhancedSecurityFragment.this);
                }
            }
        });
        // Without an attached activity there is no fragment manager, so the dialog is built but
        // never shown.
        if (getActivity() != null)
            reenrollFragment.show(getActivity().getSupportFragmentManager(), TransmitReenrollFragment.class.getSimpleName());
    }


    /**
     * Create error bottom sheet for already enrolled device
     */
    private void showErrorBottomSheet() {
        View.OnClickListener clickListener = this::onErrorSheetButtonClicked;
        // Uses the already-enrolled labels loaded by setContent and a single negative-button
        // layout; the button click leads to navigateToDashboard.
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", alreadyEnrolledHeading, alreadyEnrolledDescription, alreadyEnrolledCtaLabel, 2131232153, true, clickListener);
    }

    private void onErrorSheetButtonClicked(View view) {
        if (getBaseActivity() != null) {
            navigateToDashboard();
        }
    }

    /**
     * Shows the retry bottom sheet.
     */
    private void showRetryBottomSheet() {
        // Does nothing when the fragment is detached. Each call otherwise builds a fresh sheet and
        // stores it in bottomSheet, replacing any earlier reference.
        if (getActivity() != null) {
            bottomSheet = new CitiBottomSheet(getActivity());
            // The message argument is only the string form of eotMessage, which drops its spans.
            // The setText call below puts the styled builder back into the message view, so the
            // colour and typeface survive.
            bottomSheet.createBottomSheet("RETRY",
                    unsuccessfulMessage,
                    eotMessage + "",
                    R.drawable.help_trasnsmit,
                    R.drawable.transmit,
                    "",
                    closeLabel);
            ((TextView) bottomSheet.findViewById(R.id.message)).setText(eotMessage);
            // Both buttons dismiss the sheet and then navigate. Cancelling by back press or an
            // outside touch only navigates, because a cancelled dialog is already closing.
            bottomSheet.setSecondaryButtonClickListener(v -> onSecondaryButtonClicked(v));
            bottomSheet.setCloseButtonClickListerner(v -> onCloseButtonClicked(v));
            bottomSheet.setOnCancelListener(dialog -> onRetrySheetCancelled(dialog));
            if (!bottomSheet.isShowing()) {
                bottomSheet.show();
            }
        }
    }

    private void onSecondaryButtonClicked(View v) {
        bottomSheet.dismiss();
        navigateToDashboard();
    }

    private void onCloseButtonClicked(View v) {
        bottomSheet.dismiss();
        navigateToDashboard();
    }

    private void onRetrySheetCancelled(DialogInterface dialogInterface) {
        navigateToDashboard();
    }

    /**
     * Does nothing without a base activity. Otherwise it pops the navigation back stack when a
     * controller exists, then casts the host to DashboardTabbarActivity; a host of any other type
     * makes the cast throw.
     */
    private void navigateToDashboard() {
        if (getBaseActivity() != null) {
            if (getBaseActivity().getNavigationController() != null)
                getBaseActivity().getNavigationController().popBackStack();

            ((DashboardTabbarActivity) getActivity()).checkAccessAndOpenDashboard();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching the view to the container, because the fragment manager adds
        // the returned root itself.
        binding = FragmentEnhancedSecurityLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    // Builds the EOT message with the second part highlighted
    protected SpannableStringBuilder buildEotMessage(Typeface citiTypeFaceRegular,
                                                     String eotmsg1,
                                                     String eotmsg2,
                                                     String eotmsg3,
                                                     String eotmsg4) {
        // Appends the four parts in order, and only part two gets spans. For "Call ", "our help
        // line", " or " and "visit a branch", the text reads as one sentence, with "our help line"
        // (indexes 0 to 13 of its own SpannableString) coloured blue and carrying the typeface
        // span.
        SpannableStringBuilder eotMessageBuilder = new SpannableStringBuilder();
        eotMessageBuilder.append(eotmsg1);
        SpannableString spannableString = new SpannableString(eotmsg2);
        // getContext() must be non-null here, which holds because setContent calls this only when
        // getActivity() is non-null. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's
        // start would join the span, while text inserted at its end would not.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.rawBlue)),
                0,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span is constructed with the passed typeface, and its onClick is empty, so tapping
        // the highlighted text triggers nothing in this class.
        spannableString.setSpan(
                new CustomTypeFaceClickableSpan(citiTypeFaceRegular) {
                    @Override
                    public void onClick(@NonNull View view) {
                    }
                },
                0,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        eotMessageBuilder.append(spannableString);
        eotMessageBuilder.append(eotmsg3);
        eotMessageBuilder.append(new SpannableString(eotmsg4));
        return eotMessageBuilder;
    }

    /**
     * These static wrappers let the anonymous AuthResultListener call the private navigation and
     * retry-sheet methods on a given fragment instance.
     */
    static void exitToDashboard(EnhancedSecurityFragment fragment) {
        fragment.navigateToDashboard();
    }

    static void retryAfterReenroll(EnhancedSecurityFragment fragment) {
        fragment.showRetryBottomSheet();
    }
}
