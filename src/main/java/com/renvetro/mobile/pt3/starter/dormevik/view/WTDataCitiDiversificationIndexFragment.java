/*
 * Shows a static explanatory screen, filling thirteen text views from the view model's
 * getDashboardText360 entries once its content-loaded LiveData emits. getViewModel is the only
 * place the viewModel field is assigned, and both onCreateView and onActivityCreated use that
 * field, so getViewModel must have run before them. onActivityCreated wires the observer and the
 * header close icon; clicking the icon pops the back stack and disables navigation. When
 * accessibility is on, six headings get upper-cased spoken descriptions, and the close icon gets a
 * label and a focus event.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import wealth.dashboard.WealthDashboard230ViewModel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtDataCitiDiversificationIndexBinding;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressLint("ValidFragment")
public class WTDataCitiDiversificationIndexFragment extends WTBaseFragment<WealthDashboard230ViewModel, FragmentWtDataCitiDiversificationIndexBinding>{

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Redeclares the base class's navigator, hiding it; code in this class uses this field.
     */
    @Inject
    DashboardNavigator navigator;

    private WealthDashboard230ViewModel viewModel;

    private FragmentWtDataCitiDiversificationIndexBinding binding;

//******************************************************************************************************************
//  <<<<GET VIEW MODEL
//******************************************************************************************************************

    @Override
    protected WealthDashboard230ViewModel getViewModel() {
        // Each call reassigns the field with whatever the factory's create returns, so repeated
        // calls replace the instance the rest of this class sees.
        viewModel = viewModelFactory.create(WealthDashboard230ViewModel.class);
        return viewModel;
    }

//******************************************************************************************************************
//  <<< LIFECYCLE HOOKS
//******************************************************************************************************************

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already inflated when the close listener is
        // attached below. The observer uses the fragment itself as its lifecycle owner.
        super.onActivityCreated(savedInstanceState);

        // Subscribe for content load updates
        viewModel.getContentLoaded().observe(this, this::onDataChanged);

        //Back Button Event Click Listener
        binding.headerViewCdiDisclaimer.setRightIconOnClickListener(this::onBackClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflating Binding
        binding = FragmentWtDataCitiDiversificationIndexBinding.inflate(inflater, container, false);
        // Binds the view model to the layout; if getViewModel has not run yet, this passes null.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

//******************************************************************************************************************
//  <<<LOCAL HANDLERS/METHODS
//******************************************************************************************************************

    private void onDataChanged(Boolean isLoaded) {
        // The Boolean is not checked, so init refills every text on each emission, whether the
        // value is true, false or null.
        init();
    }

    private void onBackClicked(View view) {
        // Both steps run on every close, unlike the disclaimer screen, which disables navigation
        // only for some flows.
        navigator.popBackStack();
        navigator.disableNavigation();
    }
//******************************************************************************************************************
//  <<<FACTORY INSTANCE
//******************************************************************************************************************

    public static WTDataCitiDiversificationIndexFragment newInstance() {

        // Takes no arguments, so no Bundle is set on the new fragment.
        WTDataCitiDiversificationIndexFragment f = new WTDataCitiDiversificationIndexFragment();

        return f;
    }

//******************************************************************************************************************
//  <<< Accessibility
//******************************************************************************************************************

    private void setAccessibilityDescription(TextView textView, String desc ) {
        // Leaves the view's existing description untouched when accessibility is off, the view is
        // null or the text is empty.
        if(mAccessibilityManager.isEnabled() && textView!=null && !TextUtils.isEmpty(desc)){
            textView.setContentDescription(desc);
        }
    }

    private void applyAccessibilityIcon() {
        if(mAccessibilityManager.isEnabled()){
            // Joins the two localized words with a space, so for example "Close" and "button" give
            // "Close button".
            binding.headerViewCdiDisclaimer.getHeaderRightActionIcon().setContentDescription(String.format("%s %s", viewModel.getDashboardText230("Txt_Cross"), viewModel.getDashboardText230("Txt_Button")));
            // Sends a focus event from the icon's container so a screen reader moves to and
            // announces the close control.
            binding.headerViewCdiDisclaimer.getHeaderRightActionIconLL().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

//******************************************************************************************************************
//  <<< HELPER METHODS
//******************************************************************************************************************

    private void init() {

        // Headers and descriptions are paired by key, for example Txt_MakeUp_CDI heads
        // Txt_MakeUp_CDI_Text. The first header has two description views, desc1 and desc12.
        binding.header1CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_WhatIs_CDI"));
        binding.desc1CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Text1"));
        binding.desc12CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Text2"));
        binding.header2CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_MakeUp_CDI"));
        binding.desc2CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_MakeUp_CDI_Text"));
        binding.header3CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_Measurements_AAI"));
        binding.desc3CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_Measurements_AAI_Text"));
        binding.header4CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_Measurements_PHI"));
        binding.desc4CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_Measurements_PHI_Text"));
        binding.footerHeader1CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Disclaimer_Title"));
        binding.footerDesc1CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Disclaimer_Text"));
        binding.footerHeader2CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Source_Title"));
        binding.footerDesc2CdiDisclaimer.setText(viewModel.getDashboardText360("Txt_CDI_Source_Text"));

        //accessibility
        setAccessibilityDescription(binding.header1CdiDisclaimer, String.format("%S %S %S", binding.header1CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
        // As with the first heading, %S converts each argument to a string and upper-cases it.
        // Header text "What is it" with "heading" and "level one" becomes "WHAT IS IT HEADING
        // LEVEL ONE", and a null argument prints as "NULL".
        setAccessibilityDescription(binding.header2CdiDisclaimer, String.format("%S %S %S", binding.header2CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
        setAccessibilityDescription(binding.header3CdiDisclaimer, String.format("%S %S %S", binding.header3CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
        setAccessibilityDescription(binding.header4CdiDisclaimer, String.format("%S %S %S", binding.header4CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
        // Footer titles are announced as level-one headings too, using the same two suffix words.
        setAccessibilityDescription(binding.footerHeader1CdiDisclaimer, String.format("%S %S %S", binding.footerHeader1CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
        setAccessibilityDescription(binding.footerHeader2CdiDisclaimer, String.format("%S %S %S", binding.footerHeader2CdiDisclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));

        // Called after all texts are set, so the focus event is the last accessibility step of
        // each refresh.
        applyAccessibilityIcon();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_ffffff), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // On exit, restores the status bar to the current theme's colorPrimaryDark, passing true
        // where entry passes false.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimaryDark), true);
    }
}
