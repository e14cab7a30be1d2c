/*
 * Shows a help and disclaimer screen whose content is picked by an integer page flow. The flow is
 * passed in through newInstance and read back from the arguments in onCreateView. Once the view
 * model's content-loaded LiveData emits true, init hides all eight header and description views.
 * It then refills only those the flow needs, from getDashboardText200, 230, 260 or 330 depending
 * on the flow. setHtmlText renders each entry as HTML and leaves it hidden when blank. The close
 * icon pops the back stack and disables navigation only for flows 0 and 3, and opening the view
 * records a "wealth_your_data" analytics link.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import wealth.dashboard.WealthDashboard200ViewModel;

import app.analytics2.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtDataDisclaimerBinding;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

@SuppressLint("ValidFragment")
public class WTDataDisclaimerFragment extends
        WTBaseFragment<WealthDashboard200ViewModel, FragmentWtDataDisclaimerBinding> {


    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Hides the base class's navigator field; this class's code uses this one.
     */
    @Inject
    DashboardNavigator navigator;

    @Inject
    AnalyticsTracker analytics;

    private WealthDashboard200ViewModel viewModel;

    private FragmentWtDataDisclaimerBinding binding;
    /**
     * Selects the content in init: 0, 1 and 2 each show one header and description, and 3 to 5
     * show four pairs. Any other value leaves every disclaimer view hidden, because the switch has
     * no default.
     */
    private int pageFlow;

//******************************************************************************************************************
//  <<< GET ViewModel
//******************************************************************************************************************

    @Override
    protected WealthDashboard200ViewModel getViewModel() {
        // Each call replaces the field with what the factory creates. onCreateView and
        // onActivityCreated read this field, so this must have run before them.
        viewModel = viewModelFactory.create(WealthDashboard200ViewModel.class);
        return viewModel;
    }

//******************************************************************************************************************
//  <<< LIFECYCLE HOOKS
//******************************************************************************************************************

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding and pageFlow are already set when the observer and
        // close listener are attached.
        super.onActivityCreated(savedInstanceState);

        // Subscribe for content load updates
        viewModel.getContentLoaded().observe(this, this::onDataChanged);

        // set listener on the header close icon
        binding.wealthDisclaimerHeaderView.setRightIconOnClickListener(this::onBackClicked);

    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_ffffff), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // On exit, restores the theme's colorPrimaryDark, passing true where entry passes false.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimaryDark), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflating Binding
        binding = FragmentWtDataDisclaimerBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Arguments are absent when the fragment is built without newInstance, and a missing key
        // also reads as 0; in both cases pageFlow is 0.
        Bundle bundle = getArguments();
        if(bundle != null) {
            pageFlow = bundle.getInt("dormeVikPageFlow", 0);
        }
        // Recorded on every onCreateView call, whatever the pageFlow.
        analytics.trackLinkWithData("wealth_your_data", null);
        return binding.getRoot();
    }

//******************************************************************************************************************
//  <<< LOCAL HANDLERS/ METHODS
//******************************************************************************************************************

    private void setHtmlText(TextView view, String text){
        // text must not be null, since trim is called on it; whitespace-only text counts as empty
        // and hides the view.
        if(!TextUtils.isEmpty(text.trim())) {
            // The HTML is parsed before display, so tags are not shown and links become spans.
            view.setText(Html.fromHtml(text));
            view.setVisibility(View.VISIBLE);
            // Links are made tappable only when accessibility is off; with it on, the spans still
            // show but no LinkMovementMethod handles touches.
            if (!mAccessibilityManager.isEnabled()) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void onDataChanged(Boolean isLoaded) {
        // Guards the unboxing: null and false do nothing, so the screen fills only after a true
        // emission.
        if(isLoaded != null && isLoaded) {
            init();
            applyAccessibilityIcon();
        }
    }

    private void onBackClicked(View view) {
        navigator.popBackStack();
        // For example, pageFlow 1, 2, 4 or 5 only pops the back stack and leaves navigation
        // enabled.
        if(pageFlow == 0 || pageFlow == 3) {
            navigator.disableNavigation();
        }
    }

//******************************************************************************************************************
//  <<< Factory Instance
//******************************************************************************************************************

    public static WTDataDisclaimerFragment newInstance(int pageFlow) {

        WTDataDisclaimerFragment f = new WTDataDisclaimerFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that onCreateView reads back.
        bundle.putInt("dormeVikPageFlow", pageFlow);
        f.setArguments(bundle);
        return f;
    }

//******************************************************************************************************************
//  <<< HELPER METHODS
//******************************************************************************************************************

    private void hideAllDisclaimers() {
        // Every refresh starts with all eight views hidden. Views the chosen flow does not fill,
        // such as the second to fourth pairs for flows 0 to 2, stay gone.
        binding.header1Disclaimer.setVisibility(View.GONE);
        binding.desc1Disclaimer.setVisibility(View.GONE);
        binding.header2Disclaimer.setVisibility(View.GONE);
        binding.desc2Disclaimer.setVisibility(View.GONE);
        binding.header3Disclaimer.setVisibility(View.GONE);
        binding.desc3Disclaimer.setVisibility(View.GONE);
        binding.header4Disclaimer.setVisibility(View.GONE);
        binding.desc4Disclaimer.setVisibility(View.GONE);
    }

//******************************************************************************************************************
//  <<< Accessibility
//******************************************************************************************************************

    private void setAccessibilityDescription(TextView textView, String contentDescription) {
        // Leaves the existing description in place when accessibility is off, the view is null or
        // the text is empty.
        if (mAccessibilityManager.isEnabled() && textView != null && !TextUtils.isEmpty(contentDescription)) {
            textView.setContentDescription(contentDescription);
        }
    }

    private void applyAccessibilityIcon() {
        if(mAccessibilityManager.isEnabled()){
            // The label is the two localized words joined by a space, as on the diversification
            // index screen.
            binding.wealthDisclaimerHeaderView.getHeaderRightActionIcon().setContentDescription(String.format("%s %s", viewModel.getDashboardText230("Txt_Cross"), viewModel.getDashboardText230("Txt_Button")));
            // The focus event goes to the icon's container so a screen reader moves to the close
            // control.
            binding.wealthDisclaimerHeaderView.getHeaderRightActionIconLL().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private void init() {
        hideAllDisclaimers();
        switch (pageFlow) {
            case 0:
                setHtmlText(binding.header1Disclaimer, viewModel.getDashboardText200("Txt_TotalAssetValue_HelpTitle"));
                setHtmlText(binding.desc1Disclaimer, viewModel.getDashboardText200("Txt_TotalAssetValue_HelpText"));
                // Accessibility Screen Reader - heading description
                setAccessibilityDescription(binding.header1Disclaimer, String.format("%S %S %S", binding.header1Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                break;

            case 1:
                // Flow 1 uses the getDashboardText260 entries, while the heading suffix words
                // still come from getDashboardText230.
                setHtmlText(binding.header1Disclaimer, viewModel.getDashboardText260("Txt_Deposits_HelpTitle"));
                setHtmlText(binding.desc1Disclaimer, viewModel.getDashboardText260("Txt_Deposits_HelpText"));
                // The description is built from getText after setHtmlText, so it speaks the
                // rendered text without tags, upper-cased by %S. For example, "Deposits" becomes
                // "DEPOSITS HEADING LEVEL ONE" when the two suffix words are "heading" and "level
                // one".
                setAccessibilityDescription(binding.header1Disclaimer, String.format("%S %S %S", binding.header1Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                break;

            case 2:
                // Flow 2 reads both texts from getDashboardText230.
                setHtmlText(binding.header1Disclaimer, viewModel.getDashboardText230("Txt_PortfolioValue_HelpTitle"));
                setHtmlText(binding.desc1Disclaimer, viewModel.getDashboardText230("Txt_PortfolioValue_HelpText"));
                setAccessibilityDescription(binding.header1Disclaimer, String.format("%S %S %S", binding.header1Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                break;

            // Flows 3, 4 and 5 share one layout of four header and description pairs taken from
            // getDashboardText330.
            case 3:
            case 4:
            case 5:
                // Each header's description is set right after its own text, since it is built
                // from that view's current text.
                setHtmlText(binding.header1Disclaimer, viewModel.getDashboardText330("Txt_LearnMore_YourData"));
                setAccessibilityDescription(binding.header1Disclaimer, String.format("%S %S %S", binding.header1Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                setHtmlText(binding.desc1Disclaimer, viewModel.getDashboardText330("Txt_YourData_Text"));
                setHtmlText(binding.header2Disclaimer, viewModel.getDashboardText330("Txt_LearnMore_TotalAssetValue"));
                setAccessibilityDescription(binding.header2Disclaimer, String.format("%S %S %S", binding.header2Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                setHtmlText(binding.desc2Disclaimer, viewModel.getDashboardText330("Txt_TotalAssetValue_Text"));
                setHtmlText(binding.header3Disclaimer, viewModel.getDashboardText330("Txt_LearnMore_CurrencyImpact"));
                setAccessibilityDescription(binding.header3Disclaimer, String.format("%S %S %S", binding.header3Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                setHtmlText(binding.desc3Disclaimer, viewModel.getDashboardText330("Txt_CurrencyImpact_Text"));
                setHtmlText(binding.header4Disclaimer, viewModel.getDashboardText330("Txt_LearnMore_InvestmentReturns"));
                setAccessibilityDescription(binding.header4Disclaimer, String.format("%S %S %S", binding.header4Disclaimer.getText(), viewModel.getDashboardText230("Txt_Heading"), viewModel.getDashboardText230("Txt_Level_one")));
                setHtmlText(binding.desc4Disclaimer, viewModel.getDashboardText330("Txt_InvestmentReturns_Text"));
                break;

        }
    }
}
