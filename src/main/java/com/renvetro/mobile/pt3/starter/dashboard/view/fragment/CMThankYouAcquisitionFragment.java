/*
 * Fills a thank-you layout whose banner, sizing and texts depend on whether the arguments name the
 * CARDSTAB_OFFERS module. onCreateView inflates the binding and wires the banner's view-all
 * listener. onViewCreated then fills the header, banner and thank-you widget from the arguments,
 * taking the strings from the AcquisitionContentViewModel. That view model is stored only by
 * getViewModel, so bindArguments expects it to have run first. Tapping view all clears the
 * dashboard back stack and adds a WebviewFragment above this screen.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.AcquisitionContentViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentThankYouAcquisitionBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class CMThankYouAcquisitionFragment extends BaseBindingFragment<AcquisitionContentViewModel, FragmentThankYouAcquisitionBinding> {
    private FragmentThankYouAcquisitionBinding binding;
    private AcquisitionContentViewModel viewModel;
    private Context context;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    public CMThankYouAcquisitionFragment() {
    }

    /**
     * Does nothing when the fragment has no arguments, leaving the layout as inflated. The
     * moduleName check ignores case: "cardstab_offers" or "CARDSTAB_OFFERS" shows the banner,
     * fills it from the arguments and lets the widget wrap its content. Any other value, including
     * a missing key (read as ""), hides the banner and the widget body and stretches the widget to
     * its parent.
     */
    private void bindArguments() {
        Bundle args = getArguments();
        if (args != null) {
            binding.headerView.setHeaderTitleText(args.getString("screenName",""));
            boolean isModuleCWP = "CARDSTAB_OFFERS".equalsIgnoreCase(args.getString("moduleName", ""));
            ViewGroup.LayoutParams layoutParams = binding.thankYouAcqWidget.getLayoutParams();
            if (isModuleCWP) {
                binding.cwpBannerWidget.setVisibility(View.VISIBLE);
                applyBannerArguments(args);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                binding.cwpBannerWidget.setVisibility(View.GONE);
                binding.thankYouAcqWidget.setThankYouBodyVisibility(View.GONE);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // The same flag selects which title, description and body strings the view model
            // returns, so the texts match the banner mode chosen above.
            binding.thankYouAcqWidget.setTitleText(viewModel.getTitle(isModuleCWP));
            binding.thankYouAcqWidget.setDescText(viewModel.getDescription(isModuleCWP));
            binding.thankYouAcqWidget.setBodyText(viewModel.getDescription1(isModuleCWP));
            // The layout params object was changed in place above; setting it back makes the view
            // apply the new height.
            binding.thankYouAcqWidget.setLayoutParams(layoutParams);
        }
    }

    /**
     * The Boolean from the click listener is ignored. The cast assumes the fragment is hosted by
     * DashboardTabbarActivity. The back stack is cleared before the transaction, so the web view
     * is added onto an emptied stack.
     */
    private void onViewAllClicked(Boolean b) {
        DashboardNavigator navigator = (DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController();
        navigator.clearBackStack();
        openWebviewFragment();
    }

    /**
     * Opens the webview fragment on top of the current screen.
     */
    private void openWebviewFragment() {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = WebviewFragment.newEmptyInstance();
        // The fragment goes into the cwp_listView container with its class's simple name as tag,
        // and addToBackStack lets Back remove it again.
        fragmentTransaction.add(R.id.cwp_listView, fragment, WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Returns a new instance of this fragment with the given arguments, if any.
     */
    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new CMThankYouAcquisitionFragment();
        if (arguments != null)
            fragment.setArguments(arguments);
        return fragment;
    }

    private void applyBannerArguments(Bundle args) {
        // A missing exclusive-deals entry shows as empty text, while a missing view-all entry
        // falls back to the missingContent constant.
        binding.cwpBannerWidget.setExclusiveDealsText(args.getString("CWP_EXCLUSIVE_DATA", ""));
        binding.cwpBannerWidget.setViewAllText(args.getString("CWP_VIEW_ALL_DATA", Constants.UiStringConstants.missingContent));
    }

    private void initViews() {
        context = getContext();
        binding.cwpBannerWidget.setViewAllOnClickListener(showLoader -> onViewAllClicked(showLoader));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentThankYouAcquisitionBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindArguments();
    }

    @Override
    protected AcquisitionContentViewModel getViewModel() {
        // Calls the factory directly and keeps the result in viewModel, the field that
        // bindArguments reads.
        viewModel = viewModelFactory.create(AcquisitionContentViewModel.class);
        return viewModel;
    }
}
