/*
 * Shows a locked-account sign-on error screen. onCreateView inflates the layout and caches its
 * four views. onActivityCreated then asks SignonErrorViewModel to load its texts and observes
 * signonErrors, so each SignonErrorInfo it emits is copied into those views by renderState. The
 * only action is the button, which pops the navigation back stack. On enter the status bar is made
 * translucent and white; on exit it goes back to the theme's primaryColor.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SignonErrorViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class FlashAccountLockFragment extends BaseFragment<SignonErrorViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    private SignonErrorViewModel viewModel;

    private TextView titleView;
    private TextView subtitleView;
    private TextView messageView;
    private CUCiruclarProgressButton submitButton;

    /**
     * Creates or fetches the fragment-scoped view model through the injected factory and caches it
     * in viewModel. This is the only place the field is assigned, and initListener dereferences
     * it, so this must have run before onActivityCreated reaches initListener.
     */
    @Override protected SignonErrorViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignonErrorViewModel.class);
        return viewModel;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }

    @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with attachToRoot false because the fragment framework attaches the returned
        // root view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.flash_error_signon, container, false);

        titleView = root.findViewById(R.id.signError);
        subtitleView = root.findViewById(R.id.signErrorTxt);
        messageView = root.findViewById(R.id.signErrorLocked);
        submitButton = root.findViewById(R.id.signErrorContinueBtn);

        return root;
    }

    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color_white), false);
    }

    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.primaryColor));
    }

    private void initListener() {
        // The load is requested before the observer is added. LiveData hands its current value to
        // a newly active observer, so a value that loadSignonErrors has already set still reaches
        // renderState.
        viewModel.loadSignonErrors();
        viewModel.signonErrors.observe(this,this::renderState);
        // The observer is tied to the fragment, not the view lifecycle. The button only pops the
        // back stack and does not look at the loaded texts.
        submitButton.setOnClickListener(v -> navigator.popBackStack());
    }

    private void renderState(SignonErrorViewModel.SignonErrorInfo signError) {
        // TextUtils.isEmpty treats null and "" alike, so a missing field always reaches the view
        // as an empty string.
        titleView.setText(TextUtils.isEmpty(signError.error) ? "" : signError.error);
        subtitleView.setText(TextUtils.isEmpty(signError.accountLocked) ? "" : signError.accountLocked);
        messageView.setText(TextUtils.isEmpty(signError.errorDescription) ? "" : signError.errorDescription);
        submitButton.setText(TextUtils.isEmpty(signError.okayLabel) ? "" : signError.okayLabel);
    }
}
