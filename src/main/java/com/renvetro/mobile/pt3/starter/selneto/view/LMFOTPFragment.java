/*
 * Fragment that turns the activity loading flag on, starts the OTP flow through its view model,
 * and reacts to the three callbacks it passes in. Arguments are captured in onCreate so that the
 * verify callback can forward them later. The verified and failed callbacks both clear loading,
 * pop this screen and disable navigation. viewModel is assigned only inside getViewModel, so
 * onActivityCreated relies on that call having run first.
 */
package com.renvetro.mobile.pt3.starter.selneto.view;

import navigation.DashboardNavigator;

import viewmodel.LMFOTPViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.databinding.FragmentLmfOtpBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Runs the OTP step for "localMutualFund". The bundle the fragment was created with is forwarded
 * unchanged to navigator.openSelneTo.
 */
public class LMFOTPFragment extends BaseFragment {

    /**
     * Used in getViewModel to build the LMFOTPViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;


    private LMFOTPViewModel viewModel;
    private FragmentLmfOtpBinding binding;

    /**
     * Read back in onCreate. It is null when the fragment was created with a null bundle, and it
     * is then forwarded as null.
     */
    private Bundle arguments;

    /**
     * Stores the bundle as fragment arguments so that it survives fragment recreation and onCreate
     * can read it back.
     */
    public static LMFOTPFragment newInstance(Bundle arguments) {
        LMFOTPFragment fragment = new LMFOTPFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLmfOtpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading is turned on before the flow starts and is turned off only by the verified or
        // failed callback.
        getBaseActivity().getActivityViewModel().setIsLoading(true);
        viewModel.startOtpFlow("localMutualFund", this::verifyOtp, this::onOtpVerified, this::onOtpFailed);
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Calls create on the factory directly, so each call builds a new instance, which is
        // cached in viewModel.
        viewModel = viewModelFactory.create(LMFOTPViewModel.class);
        return viewModel;
    }

    private void verifyOtp() {
        navigator.openSelneTo(arguments);
    }

    private void onOtpVerified() {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
        closeOtpScreen();
    }

    private void onOtpFailed() {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
        closeOtpScreen();
    }

    /**
     * Pops this screen first and then disables navigation; success and failure both run this same
     * sequence.
     */
    private void closeOtpScreen() {
        navigator.popBackStack();
        navigator.disableNavigation();
    }
}
