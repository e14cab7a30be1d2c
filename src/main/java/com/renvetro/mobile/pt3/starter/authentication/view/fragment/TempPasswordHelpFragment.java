/*
 * Shows a temporary-password help screen bound to TempPasswordHelpViewModel, whose doneLabel
 * LiveData supplies the done button's text. onCreateView inflates the binding and fetches the view
 * model, and onActivityCreated attaches the done listener to that binding, so the listener step
 * depends on onCreateView having run first. Tapping done records the click and pops the login
 * navigation back stack, and the exit status-bar hook reads that record.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentTempPasswordHelpBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import javax.inject.Inject;
import javax.inject.Named;

public class TempPasswordHelpFragment extends BaseBindingFragment<TempPasswordHelpViewModel, FragmentTempPasswordHelpBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    ErrorHandler errorHandler;

    private TempPasswordHelpViewModel viewModel;
    private FragmentTempPasswordHelpBinding binding;
    /**
     * Set only by the done listener; it decides whether leaving the screen switches the status bar
     * to dark.
     */
    private boolean doneClicked = false;
    public static TempPasswordHelpFragment newInstance() {

        return new TempPasswordHelpFragment();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The binding used here is the one created in onCreateView.
        binding.doneButton.setRightTextOnClickListener(view -> {
            doneClicked = true;
            navigator.popBackStack();
        });
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        setLightStatusBar(getResources().getColor(R.color.rose_100));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // If the screen is left without tapping done, this method leaves the light rose status bar
        // set on entry unchanged.
        if(doneClicked) {
            setDarkStatusBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_temp_password_help, viewGroup, false);
        // getViewModel also assigns the viewModel field, and the observe call on the next line
        // needs that field, so this line must come first.
        binding.setViewmodel(getViewModel());
        // The fragment is the lifecycle owner, so label updates reach the button only while the
        // fragment is active.
        viewModel.doneLabel.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                binding.doneButton.setHeaderRightActionText(content);
            }
        });
        return binding.getRoot();
    }

    @Override
    protected TempPasswordHelpViewModel getViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so repeated calls return the
        // same view model instead of a new one.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TempPasswordHelpViewModel.class);
        return viewModel;
    }
}
