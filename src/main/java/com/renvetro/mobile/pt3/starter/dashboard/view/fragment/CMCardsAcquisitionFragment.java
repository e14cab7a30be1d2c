/*
 * Shows card offers for acquisition: a horizontally snapping list of cards and, for the selected
 * card, its banner, incentives, bullet points and a contact button. onCreateView inflates the
 * views and builds the recyclers, adapters and loader. onViewCreated then subscribes to the view
 * model and starts loading the pending application. A pending application sends the user to a
 * thank-you screen; otherwise offer content is loaded, cards are listed and the first is selected.
 * When the card scroll settles, a new card is selected, and its subtitle is the key used to look
 * up its offer. Applying through the contact button ends in resetOffersView, which clears the
 * screen and repeats the pending-application check.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import account2.AccountSummary;

import app.dashboard.CardOffersViewModel;
import app.dashboard.ui.CMOffersDialogs;
import app.offers.CardsAdapter;
import app.offers.OffersAdapter2;

import navigation.DashboardNavigator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.dashboard.adapters.OffsetItemDecoration;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardsAcquisitionBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CMCardsAcquisitionFragment extends BaseBindingFragment<CardOffersViewModel, FragmentCardsAcquisitionBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;
    private FragmentCardsAcquisitionBinding binding;
    private Context context;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * These are fragment-owned lists handed to the adapters; loadCards and bindBullets clear and
     * refill them rather than replacing them.
     */
    private List<AccountSummary> cards = new ArrayList<>();
    private List<String> bullets = new ArrayList<>();
    private CardsAdapter cardsAdapter;
    private OffersAdapter2 bulletsAdapter;

    private CardOffersViewModel viewModel;

    private void setupBannerWidget() {
        // The View All action clears the navigation back stack and opens an empty web view screen.
        binding.cwpBannerWidget.setViewAllOnClickListener(res -> onViewAllClicked(res));
    }

    private void showBulletsShimmer() {
        // This placeholder adapter stays until bindBullets swaps the real adapter back in.
        binding.recyclerViewBullets.setAdapter(new ShimmerAdapter(getContext(), 1, 11));
    }

    private void setupBulletsRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerViewBullets.setLayoutManager(mLayoutManager);
        bulletsAdapter = new OffersAdapter2(context);
        binding.recyclerViewBullets.setAdapter(bulletsAdapter);
        // Turns off nested scrolling on the bullet list so scrolling is handled by the enclosing
        // page.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerViewBullets, false);
    }

    private void setupCardsRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewCards.setLayoutManager(mLayoutManager);
        binding.recyclerViewCards.addItemDecoration(new OffsetItemDecoration(context));
        // The snap helper settles one card in place, and the idle-state listener below then
        // selects the first fully visible card.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerViewCards);
        cardsAdapter = new CardsAdapter(context);
        binding.recyclerViewCards.setAdapter(cardsAdapter);
        binding.recyclerViewCards.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int centerCard = layoutManager.findFirstCompletelyVisibleItemPosition();
                    selectCardAt(centerCard);
                }
            }
        });
    }

    /**
     * Sizes the background to 35% of the screen width; a 1080 px wide screen gives a height of 378
     * px.
     */
    private void setupBackgroundHeight(){
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = binding.backgroundView.getLayoutParams();
        layoutParams.height= (int) (width * 0.35);
        binding.backgroundView.setLayoutParams(layoutParams);
    }

    private void observeViewModel() {
        binding.headerView.setHeaderTitleText(viewModel.getAcquisitionLabel());
        showBulletsShimmer();

        // The observers chain the load: offers loaded triggers checkCustomerOffers, and offers
        // available fills the card list and selects the first card.
        viewModel.getSectionVisible().observe(this, res -> toggleLoader(res));
        viewModel.getOffersLoaded().observe(this, res -> onExclusiveChanged(res));
        viewModel.getOffersAvailable().observe(this, res -> onCardsRefreshed(res));

        // Starts the pending-application request, whose result decides between the thank-you
        // screen and loading offers.
        viewModel.loadPendingApplication();
        viewModel.getPendingApplication().observe(this, res -> onPendingInquiryLoaded(res));
    }

    private void onViewAllClicked(Boolean res) throws Throwable {
        ((DashboardNavigator)((DashboardTabbarActivity)getActivity()).getNavigationController()).clearBackStack();
        showWebviewFragment();
    }

    private void toggleLoader(Boolean res) {
        // Null is treated as false, so the loader hides.
        if (res != null && res) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private void onExclusiveChanged(Boolean res) {
        viewModel.checkCustomerOffers();
    }

    private void onCardsRefreshed(Boolean res) {
        // Only a true value reloads the cards; selecting position 0 then shows the first card's
        // offer.
        if (res != null && res) {
            loadCards();
            selectCardAt(0);
        }
    }

    private void onPendingInquiryLoaded(CMPendingAppInquiryResponse res) {
        // Any non-null response means an application is pending.
        if (res != null) {
            openOffersTab();
        } else {
            viewModel.loadOffersContent();
        }
    }

    private void onOffersRefreshed(Boolean res) throws Throwable {
        // The sheet's result value is not read; any callback resets the screen.
        resetOffersView();
    }

    private void showOfferPopup(CMOffersModel offer, Boolean res) {
        // The alert sheet opens only when the banner flag is true.
        if (res != null && res) {
            CMOffersDialogs.showAlertSheet(context, offer.getOfferCTAContent(), res1 -> onOffersRefreshed(res1));
        }
    }

    private void applyOffer(CMOffersModel offer, Boolean res) throws Throwable {
        // Submits the offer, then waits for bannerVisible before showing the follow-up sheet for
        // this same offer.
        viewModel.submitCrossSell(offer);
        viewModel.getBannerVisible().observe(this, res1 -> showOfferPopup(offer, res1));
    }

    private void onContactMeClicked(CMOffersModel.OfferCtaContent content, CMOffersModel offer, View v) {
        // Without CTA content no sheet opens, so the click does nothing.
        if (content != null) {
            CMOffersDialogs.showQuestionSheet(context, content, res -> applyOffer(offer, res));
        }
    }

    private void openOffersTab() {
        // Pops this screen first, then opens the thank-you screen with the header title, module
        // name and banner texts.
        navigator.popBackStack();
        Bundle cwpThankYouBundle = new Bundle();
        cwpThankYouBundle.putString("screenName", binding.headerView.getHeaderTitleText());
        cwpThankYouBundle.putString("moduleName", "CARDSTAB_OFFERS");
        cwpThankYouBundle.putString("CWP_EXCLUSIVE_DATA", viewModel.getBannerDescription());
        cwpThankYouBundle.putString("CWP_VIEW_ALL_DATA", viewModel.getViewAllText());
        navigator.openThankYouAcquisition(cwpThankYouBundle);
    }

    private void showWebviewFragment(){

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The web view is added, not replaced, into R.id.container with a back-stack entry, so
        // Back removes it again.
        fragmentTransaction.add(R.id.container, WebviewFragment.newEmptyInstance(), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Returns the screen to its loading state: shimmer bullets, no cards, and hidden button,
     * banner and incentives. It then reruns the pending-application check.
     */
    private void resetOffersView() {
        showBulletsShimmer();
        cards.clear();
        cardsAdapter.setCards(cards);
        viewModel.loadPendingApplication();

        binding.btnContactMe.setVisibility(View.GONE);
        binding.cwpBannerWidget.setVisibility(View.GONE);
        binding.incentivesWidget.setVisibility(View.GONE);
    }

    private void bindContactButton(CMOffersModel offer) {
        binding.btnContactMe.setText(offer.getOfferCtaLabel());
        final CMOffersModel.OfferCtaContent content = offer.getOfferCTAContent();
        binding.btnContactMe.setOnClickListener(v -> onContactMeClicked(content, offer, v));
        binding.btnContactMe.setVisibility(View.VISIBLE);
    }

    private void bindBannerTexts() {
        binding.cwpBannerWidget.setExclusiveDealsText(viewModel.getBannerDescription());
        binding.cwpBannerWidget.setViewAllText(viewModel.getViewAllText());
    }

    private void selectCardAt(int position) {
        // Positions at or past the list size are ignored.
        if (cards != null && position < cards.size()) {
            // The card's subtitle doubles as the offer ID for the lookup.
            String offerID = cards.get(position).getSubtitle();
            showCardOfferDetails(offerID);
        }
    }

    private void showCardOfferDetails(String offerID) {
        // An empty ID leaves the detail views as they are.
        if(!TextUtils.isEmpty(offerID)) {
           CMOffersModel offer = viewModel.findOffer(offerID);
           if (offer != null) {
               binding.rlCardOfferDetails.setVisibility(View.VISIBLE);
               binding.cwpBannerWidget.setVisibility(View.VISIBLE);
               bindBannerTexts();
               bindContactButton(offer);
               binding.incentivesWidget.setIncentives(offer);
               bindBullets(offer.getOfferBulletsSectionList());
           } else {
               binding.rlCardOfferDetails.setVisibility(View.GONE);
               binding.cwpBannerWidget.setVisibility(View.GONE);
           }
        }
    }

    private void bindBullets(List<String> bulletsList) {
        this.bullets.clear();
        // Null or empty input leaves the list empty, which clears the bullets shown.
        if(bulletsList != null && !bulletsList.isEmpty()) {
            this.bullets.addAll(bulletsList);
        }

        bulletsAdapter.updateOffersList(bullets);
        // Swaps the real adapter back in if the shimmer placeholder is still attached.
        if (!(binding.recyclerViewBullets.getAdapter() instanceof OffersAdapter2))
        {
            binding.recyclerViewBullets.setAdapter(bulletsAdapter);
        }
    }

    private void loadCards() {
        cards.clear();

        final List<AccountSummary> allCards = viewModel.getOffersToDisplay();

        // Null or empty results leave the card list empty.
        if(allCards != null && !allCards.isEmpty()) {
            cards.addAll(allCards);
        }

        cardsAdapter.setCards(cards);
        if (!(binding.recyclerViewCards.getAdapter() instanceof CardsAdapter))
        {
            binding.recyclerViewCards.setAdapter(cardsAdapter);
        }
    }

    private void initViews() {
        // Runs from onCreateView, so context is captured there and the loader and recyclers are
        // ready before observeViewModel subscribes in onViewCreated.
        this.context = getContext();
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        setupBackgroundHeight();
        setupCardsRecycler();
        setupBulletsRecycler();
        setupBannerWidget();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCardsAcquisitionBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
    }

    @Override
    protected CardOffersViewModel getViewModel() {
        // Asks the factory directly rather than going through a ViewModelProvider, and stores the
        // result in viewModel, which observeViewModel and the handlers read.
        viewModel = viewModelFactory
                .create(CardOffersViewModel.class);
        return viewModel;
    }
}
