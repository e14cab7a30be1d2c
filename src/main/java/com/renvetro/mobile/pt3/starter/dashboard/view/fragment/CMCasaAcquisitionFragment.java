/*
 * Shows a section of CASA offers. While data loads, the recycler view holds a vertical shimmer
 * placeholder; when the view model reports that offers are available, it switches to a horizontal,
 * page-snapping offers list. After the view is created, the header title is set, LiveData
 * observers are registered and the pending application is requested. A non-null pending response
 * leaves for a thank-you acquisition screen, while a null one loads offer content instead. Tapping
 * an offer opens a question sheet; answering "see more" fetches offers for the offer's product and
 * may then show an alert sheet whose callback restarts the whole flow.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.CasaOffersViewModel;
import app.dashboard.ui.CMOffersDialogs;
import app.offers.OffersAdapter;
import navigation.DashboardNavigator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.databinding.FragmentCasaAcquisitionBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse.ApplicationDetails;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The handlers below read viewModel, binding and context, which are only assigned in getViewModel
 * and onCreateView.
 */
public class CMCasaAcquisitionFragment extends BaseBindingFragment<CasaOffersViewModel, FragmentCasaAcquisitionBinding> {

    /**
     * Used in getViewModel to build the view model directly, not through a ViewModelProvider.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    private FragmentCasaAcquisitionBinding binding;

    private CasaOffersViewModel viewModel;
    private Context context;
    private OffersAdapter offersAdapter;
    private ApplicationDetails pendingAppInquiry;
    private LinearLayoutManager layoutManager;
    private boolean hasPendingInquiry;
    CitiFullScreenLoaderDialog loaderDialog;

    /**
     * Installs a vertical manager and full width so the placeholder rows fill the section;
     * showOffersList later restores the horizontal manager and wrap-content width.
     */
    private void setupShimmerList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.recyclerView.setLayoutParams(params);
        binding.recyclerView.setAdapter(new ShimmerAdapter(getContext(), 3, 11));

    }

    /**
     * Setup offers list.
     */
    private void setupOffersList() {
        // Kept in a field because setupShimmerList swaps it out and showOffersList reinstalls this
        // same instance.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Snapping settles horizontal scrolling on one offer card at a time.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        // setupShimmerList soon replaces this adapter, and showOffersList puts it back once offers
        // arrive.
        offersAdapter = new OffersAdapter(context);
        binding.recyclerView.setAdapter(offersAdapter);
        offersAdapter.setOfferClickListener(this::onOfferClicked);
    }

    private void observeViewModel() {
        binding.headerView.setHeaderTitleText(viewModel.getAcquisitionLabel());
        // Placeholders go in before the observers, so they stay visible until offers are
        // available.
        setupShimmerList();
        viewModel.getSectionVisible().observe(this, this::handleLoading);
        viewModel.getOffersLoaded().observe(this, this::handleRetry);
        viewModel.getOffersAvailable().observe(this, this::handleOffersAvailable);
        // LiveData hands its latest value to a newly added observer, so a result posted before the
        // next line still reaches handlePendingInquiry.
        viewModel.loadPendingApplication();
        viewModel.getPendingApplication().observe(this, this::handlePendingInquiry);
    }

    private void handleLoading(Boolean loading) {
        // A null value counts as false and hides the loader.
        if (loading != null && loading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void handleRetry(Boolean retry) {
        // Calls checkCustomerOffers on every emission, whatever the value, including false or
        // null.
        viewModel.checkCustomerOffers();
    }

    private void handleOffersAvailable(Boolean offersAvailable) {
        // Only true switches to the offers list; false or null leaves the shimmer in place.
        if (offersAvailable != null && offersAvailable) {
            showOffersList();
        }
    }

    private void handlePendingInquiry(CMPendingAppInquiryResponse casaProdAppInquiryResponse) {
        hasPendingInquiry = false;
        if (casaProdAppInquiryResponse != null) {
            List<ApplicationDetails> appList = casaProdAppInquiryResponse.getApplicationDetailsList();
            if (appList != null) {
                for (ApplicationDetails details : appList) {
                    details.getCampaignOfferDetails();
                }
            }
            // Any non-null response navigates away, even when its application list is null or
            // empty.
            navigateToOffersTab();
        } else {
            // A null response means there is no pending application, so offer content is loaded;
            // that load later feeds getOffersAvailable.
            viewModel.loadOffersContent();
        }
    }

    /**
     * Alert-sheet callback that ignores its argument, restores the shimmer and requests the
     * pending application again, restarting the flow from observeViewModel.
     */
    private void resetAfterRefresh(Boolean refresh) throws Throwable {
        setupShimmerList();
        viewModel.loadPendingApplication();
    }

    private void onEligibilityChecked(CMOffersModel offerModel, Boolean isSuccessful) {
        // The alert sheet appears only for true; false or null does nothing.
        if (isSuccessful != null && isSuccessful) {
            CMOffersDialogs.showAlertSheet(context, offerModel.getOfferCTAContent(), this::resetAfterRefresh);
        }
    }

    private void handleOfferSelected(CMOffersModel offerModel, Boolean seeMore) throws Throwable {
        if (seeMore != null && seeMore) {
            // Splits on a literal asterisk: "A*B" gives ["A","B"] and calls fetchOffers("A","B").
            // "A", "A*" (the trailing empty part is dropped) and "A*B*C" give lengths 1, 1 and 3,
            // so nothing is fetched.
            String[] productSubProductKey = offerModel.getProductKey().split("[*]");
            if (productSubProductKey.length == 2) {
                viewModel.fetchOffers(productSubProductKey[0], productSubProductKey[1]);
                // The banner-visibility value is treated as the eligibility result for this
                // specific offer.
                viewModel.getBannerVisible().observe(this, offer -> onEligibilityChecked(offerModel, offer));
            }
        }
    }

    private void navigateToOffersTab() {
        // Pops the back stack first, then opens the thank-you screen with a bundle carrying the
        // current header title and a fixed module name.
        navigator.popBackStack();
        Bundle b = new Bundle();
        b.putString("screenName", binding.headerView.getHeaderTitleText());
        b.putString("moduleName", "ACCOUNTSTAB_OFFERS");
        navigator.openThankYouAcquisition(b);
    }

    private void onOfferClicked(CMOffersModel offerModel) {
        // Offers without CTA content are ignored, because both sheets are built from that content.
        if (offerModel != null && offerModel.getOfferCTAContent() != null) {
            CMOffersDialogs.showQuestionSheet(context, offerModel.getOfferCTAContent(),
                    seeMore -> handleOfferSelected(offerModel, seeMore));
        }
    }

    private void showOffersList() {
        // Undoes setupShimmerList: the stored horizontal manager comes back and the width returns
        // to wrap-content.
        binding.recyclerView.setLayoutManager(this.layoutManager);
        ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.recyclerView.setLayoutParams(params);
        if (hasPendingInquiry) {
            ApplicationDetails pendingDetails = this.pendingAppInquiry;
            if (pendingDetails != null) {
                pendingDetails.getCampaignOfferDetails();
                throw new NullPointerException();
            }
        }

        // Offers are read from the view model when availability turns true, not passed in through
        // the LiveData value.
        List<CMOffersModel> accountsList = viewModel.getCampaignOffers();
        offersAdapter.updateAccountsOffersList(accountsList);
        // The adapter is reattached only if the shimmer adapter is still installed, so an attached
        // list is not reset.
        if (!(binding.recyclerView.getAdapter() instanceof OffersAdapter)) {
            binding.recyclerView.setAdapter(offersAdapter);
        }
    }

    private void initViews() {
        // Stored for the loader dialog, the offers adapter and both offer sheets.
        this.context = getContext();
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        setupOffersList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, which configures binding.recyclerView.
        this.binding = FragmentCasaAcquisitionBinding.inflate(inflater, container, false);
        initViews();
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered with the fragment as lifecycle owner once the view exists.
        observeViewModel();
    }

    @Override
    protected CasaOffersViewModel getViewModel() {
        // Each call creates a new view model through the factory and overwrites the field.
        this.viewModel = this.viewModelFactory.create(CasaOffersViewModel.class);
        return this.viewModel;
    }
}
