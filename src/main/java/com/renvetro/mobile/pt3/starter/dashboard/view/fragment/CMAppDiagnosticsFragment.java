/*
 * Shows a settings screen with one switch for sending diagnostic data, whose labels come from
 * profile content and whose changes go to ProfileContentViewModel. onCreateView inflates the
 * binding and obtains the view model. onActivityCreated then needs both to set the switch from the
 * arguments, observe content and wire listeners. Each time content-loaded fires, the header, title
 * and description are rebound from profile keys. The back icon pops the navigator's back stack,
 * and the status bar is recoloured on resume and on exit.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.ProfileContentViewModel;
import app.logging2.Logger2;
import navigation.DashboardNavigator;

import rules.RulesManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.AppDiagnosticsFragmentBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class CMAppDiagnosticsFragment extends BaseBindingFragment<ProfileContentViewModel, AppDiagnosticsFragmentBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    RulesManager remoteConfig;
    private Bundle arguments;
    private AppDiagnosticsFragmentBinding binding;
    private boolean diagnosticsEnabled;
    private ProfileContentViewModel viewModel;

    /**
     * Rebinds all three texts from profile keys on every content-loaded emission; the emitted
     * value itself is not read.
     */
    private void bindTexts(final Boolean loaded) {

        this.binding.headerView.setHeaderTitleText(this.viewModel.getProfileValue("Txt_DiagnosticHeaderTitle"));
        this.binding.txtSendDiagnosticData.setText(this.viewModel.getProfileValue("Txt_DiagnosticTitle"));
        this.binding.LblSettingsActivationOverseasUsage.setText(this.viewModel.getProfileValue("Txt_DiagnosticDesc"));
    }

    private void onHeaderBackClicked(final View view) {
        this.navigator.popBackStack();
    }

    /**
     * Forwards the switch's current checked state to the view model on every toggle.
     */
    private void onDiagnosticsSwitchChanged(final SwitchButton switchButton, final boolean isChecked) {

        this.viewModel.setDiagnosticLoggingEnabled(switchButton.isChecked());
    }

    /**
     * The arguments are an empty bundle, so onActivityCreated finds them non-null and the switch
     * falls back to its default of checked.
     */
    public static CMAppDiagnosticsFragment newInstance() {
        final Bundle args = new Bundle();
        final CMAppDiagnosticsFragment fragment = new CMAppDiagnosticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModel() {
        viewModel.getContentLoaded().observe(this, this::bindTexts);
    }

    @Override
    protected ProfileContentViewModel getViewModel() {

        // Stores the provider-scoped instance in viewModel, which bindTexts, the switch handler
        // and observeViewModel all read; onCreateView calls this before onActivityCreated uses the
        // field.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory)
                .get(ProfileContentViewModel.class);
        return viewModel;
    }

    public void setupListeners() {
        this.binding.headerView.setLeftIconOnClickListener(this::onHeaderBackClicked);
        this.binding.swSendDiagnosticData.setOnCheckedChangeListener(this::onDiagnosticsSwitchChanged);
    }

    @Override
    public View getViewForTopInset() {
        return this.binding.headerView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.arguments = this.getArguments();
        if(null != arguments) {
            // A missing AppDiagnosticsEnabled key defaults to true, so the switch starts on.
            diagnosticsEnabled = arguments.getBoolean("AppDiagnosticsEnabled", true);
            // This runs before setupListeners, so the initial state does not reach
            // onDiagnosticsSwitchChanged.
            binding.swSendDiagnosticData.getSwitch().setChecked(diagnosticsEnabled);
        }

        // Both steps touch views inflated in onCreateView, so they must run after the binding
        // exists.
        this.observeViewModel();
        this.setupListeners();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = AppDiagnosticsFragmentBinding.inflate(inflater, container, false);
        this.binding.setViewModel(this.getViewModel());
        return this.binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        Logger2.info("onFragmentResumed is invoked");
        // Colours the status bar from the theme's toolbarTitleColor attribute, then makes it
        // translucent.
        CitiStatusBarUtil.setStatusBarColor(this.getActivity(),
                resolveThemeColorForStatusBar(this.getContext().getTheme(),
                        R.attr.toolbarTitleColor), true);
        CitiStatusBarUtil.setTranslucent(this.getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // When the enableGMRefreshMenu rule is on, picks one of two fixed colours depending on
        // whether SettingsUtil reports the CPC theme; otherwise uses the theme's
        // toolbarTitleColor, as on resume.
        if(RuleUtils.isFeatureRuleEnable("enableGMRefreshMenu", this.remoteConfig)) {
            setLightStatusBarForOdyssey(getResources().
                    getColor(SettingsUtil.isCPCTheme(getActivity())
                                    ? R.color.odyssey_cpc_status_bar_color
                                    : R.color.odyssey_citi_status_bar_color));
        } else {
            CitiStatusBarUtil.setStatusBarColor(
                    this.getActivity(),
                    resolveThemeColorForStatusBar(this.getContext().getTheme(), R.attr.toolbarTitleColor),
                    true);
        }

    }
}
