/*
 * Shows a screen that lists which onboarding enrollments are still pending, and closes it when
 * Done is tapped. initViews reads the three pending flags from the view model, shows one item per
 * pending enrollment and binds the Done label, while setClickListeners wires Done to popping the
 * back stack. With accessibility enabled, it also sets spoken labels from the content map, clears
 * the header text and moves accessibility focus to the Done text after 200 ms.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardLearnMoreBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import javax.inject.Inject;
import javax.inject.Named;

import app.login3.LoginNavigationControllerImpl;
import app.servicing.ServicingEventRepository;
import app.onboarding2.ContentViewModel;

public class OnboardLearnMoreFragment extends BaseBindingFragment<ContentViewModel, FragmentOnboardLearnMoreBinding> {
    /**
     * These flags are static, so all instances share them; each run of initViews overwrites them.
     */
    private static boolean fingerprintEnabled;
    private static boolean pushEnabled;
    private static boolean cmtEnabled;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    ServicingEventRepository settings;

    private FragmentOnboardLearnMoreBinding binding;
    private ContentViewModel viewModel;

    /**
     * Acts only when the map is not null, accessibility is enabled and both "Onboarding_800" and
     * "Onboarding_700" are present; otherwise nothing changes. The Done description is formatted
     * from the string resource with the Done label and the button text. Each section value is cast
     * to ObservableMap before lookup.
     */
    private void applyAccessibilityLabels(ObservableMap alerts) {
        if (alerts != null) {
            if (mAccessibilityManager.isAccessibilityEnabled()) {
                if (alerts.containsKey("Onboarding_800") && alerts.containsKey("Onboarding_700")) {
                    String headerRightActionStringAccesibilityforDone = String.format(getString(R.string.header_right_action_text_content_description_for_done), ((ObservableMap)alerts.get("Onboarding_800")).get("Lbl_Done"), ((ObservableMap)alerts.get("Onboarding_700")).get("Txt_Button"));
                    binding.doneButton.setHeaderRightActionTextContentDesc(headerRightActionStringAccesibilityforDone);
                    binding.txtCmt.setContentDescription((CharSequence) ((ObservableMap)alerts.get("Onboarding_800")).get("Txt_Onboarding_200_CMT_VoiceOver"));
                }
            }
        }
    }

    /*This function does header accessibility action*/
    private void performHeaderAccessibilityAction(){
        // Gives accessibility focus to the right header text, so a screen reader starts on Done.
        View rightHeaderActionTextView = binding.doneButton.getHeaderRightActionTextView();
        rightHeaderActionTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Done closes this screen by popping the back stack.
     */
    private void onDoneClicked(View view) {
        navigator.popBackStack();
    }

    private void hideLeftIconFromAccessibility(View view){
        // Removes the left icon and all its children from the accessibility tree.
        binding.doneButton.getHeaderLeftActionIcon().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public static OnboardLearnMoreFragment newInstance() {
        return new OnboardLearnMoreFragment();
    }

    private  void setClickListeners() {
        binding.doneButton.setRightTextOnClickListener(
                view -> onDoneClicked(view)
        );
        // here we are disabling left icon for Accessibility mode because on back press function is already managed by header right action 'Done' icon/text.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            // This listener is set only when accessibility is on; otherwise the left action keeps
            // whatever handler it already had.
            binding.doneButton.setLeftTextOnClickListener(
                    view -> hideLeftIconFromAccessibility(view)

            );
        }


    }

    private void initViews() {
        fingerprintEnabled = viewModel.isPendingFingerprintEnrolment();
        pushEnabled = viewModel.isPendingPushNotificationEnrolment();
        cmtEnabled = viewModel.isPendingMobileTokenEnrolment();
        binding.itemAndroidFp.setVisibility(fingerprintEnabled ? View.VISIBLE : View.GONE);
        // The notification item also requires servicing to be disabled, which is the same rule the
        // enrollment screen applies before offering push. For example, pending push with servicing
        // enabled stays GONE.
        binding.itemNotification.setVisibility(pushEnabled && !settings.isServicingEnabled() ? View.VISIBLE : View.GONE);
        binding.itemMobileToken.setVisibility(cmtEnabled ? View.VISIBLE : View.GONE);
        // The header's right text follows the view model's doneLabel for as long as this
        // fragment's lifecycle is active.
        viewModel.doneLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.doneButton.setHeaderRightActionText(s);
            }
        });
        viewModel.getContentState().observe(this, OnboardLearnMoreFragment.this::applyAccessibilityLabels);
        // clear the header text and move accessibility focus to the done button after a short delay
        if (mAccessibilityManager.isAccessibilityEnabled()){
            binding.doneButton.setHeaderRightActionText("");
            binding.doneButton.getHeaderRightActionTextView().setFocusable(true);
            // The handler is created in onActivityCreated on the main thread, so the delayed focus
            // request runs on that thread.
            final Handler handler = new Handler();
            handler.postDelayed(() ->{
                performHeaderAccessibilityAction();

            }, 200);
        }

    }

    @Override
    protected ContentViewModel getViewModel() {
        // Caches the view model in the field. onCreateView calls this, so initViews can use it
        // later.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ContentViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_learn_more, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

}
