/*
 * Shows the onboarding terms screen. Its header's right-hand done action returns to the previous
 * screen. onCreateView binds the view model, keeps the done text in step with doneLabel, and
 * watches the content map to build an accessibility description for the done action. With
 * accessibility on, it also makes the header and title focusable and moves focus to the done
 * action shortly after the view is returned. onActivityCreated then attaches the click handlers.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import app.onboarding2.TermsViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardTermsBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import app.login3.LoginNavigationControllerImpl;

public class OnboardTermsFragment extends BaseBindingFragment<TermsViewModel, FragmentOnboardTermsBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;


    private TermsViewModel viewModel;
    private FragmentOnboardTermsBinding binding;

    @Override
    protected TermsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TermsViewModel.class);
        return viewModel;
    }

    private void onBackClicked(View view) {
        navigator.popBackStack();
    }

    public static OnboardTermsFragment newInstance() {
        return new OnboardTermsFragment();
    }

    private void setupListeners() {
        // The right-hand header text acts as done and pops the back stack.
        binding.doneButton.setRightTextOnClickListener(this::onBackClicked);
        // Only with accessibility on, a click on the left-hand action hides its icon and all its
        // descendants from accessibility services.
        if(mAccessibilityManager.isAccessibilityEnabled()) {
            binding.doneButton.setLeftTextOnClickListener(this::hideLeftIconFromAccessibility);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
    }

    private void updateDoneDescription(ObservableMap<String, ObservableMap<String, String>> contentMap) {
        // Does nothing when the map is null or accessibility is off, and needs both the
        // "GenericTNC_100" and "Onboarding_700" entries before it builds the description.
        if (contentMap != null && mAccessibilityManager.isAccessibilityEnabled()) {
            if (contentMap.containsKey("GenericTNC_100") && contentMap.containsKey("Onboarding_700")) {
                String doneDesc = String.format(getString(R.string.key_1_space_key_2),
                        contentMap.get("GenericTNC_100").get("Lbl_Done"),
                        contentMap.get("Onboarding_700").get("Txt_Button"));
                binding.doneButton.setHeaderRightActionTextContentDesc(doneDesc);
            }
        }
    }


    private void announceDoneAction() {
        // Moves accessibility focus onto the done text so a screen reader announces it first.
        binding.doneButton.getHeaderRightActionTextView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void hideLeftIconFromAccessibility(View v){
        binding.doneButton.getHeaderLeftActionIcon().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragmentOnboardTermsBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_onboard_terms, container, false);
        binding.setViewmodel(getViewModel());
        // Each new label replaces the header's right-hand text.
        viewModel.doneLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.doneButton.setHeaderRightActionText(s);
            }
        });

        viewModel.getContentStateLiveData().observe(this, this::updateDoneDescription);

        // Clears the visible done text at this point; the doneLabel observer above still sets it
        // whenever it delivers a value.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            binding.doneButton.setHeaderRightActionText("");
            binding.doneButton.getHeaderRightActionTextView().setFocusable(true);
            binding.tvTermsAndCondTitle.setFocusable(true);
            // The Handler is bound to this thread's looper, so the focus request runs on it 200 ms
            // after this method returns the view.
            new Handler().postDelayed(() -> {
                announceDoneAction();
            }, 200);
        }

        return binding.getRoot();
    }
}
