/*
 * Builds the settings home screen: a list of settings rows driven by a view model, plus an
 * optional segment-change banner. When the activity is created, it reads offer data and message
 * strings from the hosting activity's store to decide whether the banner text, link and progress
 * bar show. It then observes the view model's content, settings, error and loading streams, and
 * each of these rebuilds one items list that the adapter renders. Row clicks come back through the
 * adapter's listener interface and mostly go straight to the dashboard navigator. Three clicks
 * first send a code through the MFA presenter, with the activity's loading flag set before the
 * call and cleared on error or completion.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.offers.SettingsAdapter;

import app.dashboard.ProfileSettingsViewModel;

import app.bridge.StorageSession;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.mfa.MfaPresenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class CMSettingsHomeFragment extends BaseBindingFragment<ProfileSettingsViewModel, FragmentSettingsBinding> implements SettingsAdapter.SettingsActionListener {
    @Inject
    DashboardNavigator navigator;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator dashboardNavigator;

    @Inject
    StorageSession storageSession;

    @Inject
    FingerprintAuthenticator fingerprintAuthenticator;
    @Inject
    MfaPresenter mfaPresenter;


    /**
     * Set in onCreateView and used by every later step, so onActivityCreated, the observers and
     * the click handlers all rely on onCreateView having run first.
     */
    private FragmentSettingsBinding binding;
    /**
     * Assigned only inside getViewModel, and read from onActivityCreated on, so getViewModel must
     * have run before then.
     */
    private ProfileSettingsViewModel viewModel;
    private SettingsAdapter adapter;
    /**
     * Mixed row list handed to the adapter once, then cleared and refilled in place on each
     * rebuild. It can hold the Integer 1 as the first entry, String section titles, card models, a
     * Boolean true marking the no-product row, and the login response as the last row.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Only ever set to true in this class, so its value carries over from one call of
     * populateCardSettings to the next.
     */
    private boolean cardSectionAdded = false;
    /**
     * Looked up from the fragment's view in onActivityCreated and shown or hidden by the loading
     * observer.
     */
    CitiFullScreenLoader loader;

    /**
     * Creates the fragment with an empty argument bundle; no code in this class reads arguments
     * back.
     */
    public static CMSettingsHomeFragment newInstance() {
        Bundle args = new Bundle();
        CMSettingsHomeFragment fragment = new CMSettingsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list needs a layout manager before it can show rows; a linear one stacks one row per
        // item.
        binding.settingsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loader = (CitiFullScreenLoader) getView().findViewById(R.id.full_screen_loader);
        binding.setViewmodel(viewModel);
        bindHeaderClicks();
        // If the offers object, its list response or its segment-change offer is null, the outer
        // else branch hides all three banner views and the message strings are never read.
        CMOffersResponse customerOffers = (CMOffersResponse) getBaseActivity().getViewBinding().getStore().get("CustomerOffers");
        if (customerOffers != null && customerOffers.getOfferListResponse() != null && customerOffers.getOfferListResponse().getCustomerSegmentChangeOffer() != null) {
            String messageText = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferMsg");
            String messageCode = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferCode");
            String messageText1 = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferLink");
            String messageText2 = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferLinkForSettings");
            String messageText3 = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferMsgForSettings");
            // The transition percentage may be absent from the store; the null check below then
            // gives the bar a zero range instead.
            Float selectedSegmentOfferTransitionPerc = new Float(0.0);
            selectedSegmentOfferTransitionPerc = (Float) getBaseActivity().getViewBinding().getStore().get("SelectedSegmentOfferTransitionPerc");

            // Only the listed codes can reach the banner; a null code or any other code falls to
            // the else branch that hides it. The eight SSC codes inside this set are hidden as
            // well, so only the USC codes reach the visible path.
            if (messageCode != null && (messageCode.equals("CBUSC2") || messageCode.equals("CBUSC3") || messageCode.equals("CBUSC4") || messageCode.equals("CBUSC5") || messageCode.equals("CBUSC6") || messageCode.equals("CBUSC7")
                    || messageCode.equals("CBUSC8") || messageCode.equals("CBUSC9") || messageCode.equals("CPUSC1") || messageCode.equals("CPUSC2") || messageCode.equals("CPUSC3") || messageCode.equals("CPUSC4") || messageCode.equals("CPUSC5")
                    || messageCode.equals("CPUSC6") || messageCode.equals("CPUSC7")|| messageCode.equals("CGUSC1")|| messageCode.equals("CPSSC1")|| messageCode.equals("CPSSC2")|| messageCode.equals("CPSSC3")|| messageCode.equals("CPSSC3A")|| messageCode.equals("CGSSC1")|| messageCode.equals("CGSSC2")|| messageCode.equals("CGSSC3")|| messageCode.equals("CGSSC3A"))) {

                // The segment transition message is not shown in settings for the SSC codes
                if (messageCode != null && (messageCode.equals("CPSSC1") || messageCode.equals("CPSSC2") || messageCode.equals("CPSSC3") || messageCode.equals("CPSSC3A") ||messageCode.equals("CGSSC1") || messageCode.equals("CGSSC2") || messageCode.equals("CGSSC3") || messageCode.equals("CGSSC3A"))) {
                    binding.segmentChangeText.setVisibility(View.GONE);
                    binding.segmentChangeLink.setVisibility(View.GONE);
                    binding.segmentBar.setVisibility(View.GONE);
                } else {


                    // The settings-specific text takes precedence: the general message is set
                    // first and replaced only when the settings variant is non-null and non-empty.
                    // For example, with a general message and an empty settings message, the
                    // general one stays on screen.
                    binding.segmentChangeText.setText(messageText);
                    if(messageText3 != null && !"".equals(messageText3)) {
                        binding.segmentChangeText.setText(messageText3);
                    }
                    // The link label follows the same override rule as the text above, and both
                    // label forms end in " >".
                    binding.segmentChangeLink.setText(messageText1 + " >");
                    if(messageText2 != null && !"".equals(messageText2)) {
                        binding.segmentChangeLink.setText(messageText2 + " >");
                    }
                    // Segment link color
                    if (messageCode.equals("CBUSC2") || messageCode.equals("CBUSC3") || messageCode.equals("CBUSC4") || messageCode.equals("CBUSC5")) {
                        binding.segmentChangeLink.setTextColor(Color.parseColor("#FF056DAE"));
                    }
                    else{
                        binding.segmentChangeLink.setTextColor(Color.parseColor("#FFB4975A"));
                    }
                    binding.segmentChangeLink.setAllCaps(false);
                    // A missing percentage falls back to a zero range so the bar can still be
                    // started below.
                    if(selectedSegmentOfferTransitionPerc != null) {
                        binding.segmentBar.setRange(selectedSegmentOfferTransitionPerc);
                    }
                    else{
                        binding.segmentBar.setRange(0.0f);
                    }
                    // These four codes replace the bar's shader with a gradient from the dark
                    // primary theme color to the normal primary color; other codes leave the bar's
                    // shader unchanged.
                    if(messageCode.equals("CBUSC6") || messageCode.equals("CBUSC7") || messageCode.equals("CBUSC8") || messageCode.equals("CBUSC9")) {
                        int start = getContext().getResources().getColor(R.color.colorPrimary_dark);
                        int end = getContext().getResources().getColor(R.color.colorPrimary);
                        binding.segmentBar.setShaderColor(start, end);

                    }
                    // Started only after the range and any shader colors have been applied.
                    binding.segmentBar.start();
                    // The click handler reads the first segment-change offer through this
                    // reference and checks each level for null again, so an empty offer list makes
                    // the click do nothing.
                    CMOffersResponse finalCustomerOffers = customerOffers;
                    binding.segmentChangeLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (finalCustomerOffers != null && finalCustomerOffers.getOfferListResponse() != null && finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer() != null) {
                                if (finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().size() > 0 && finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode() != null) {
                                    // The payload is built from the first offer only; if a put
                                    // throws JSONException, the trace is printed and the partly
                                    // filled object is still sent on.
                                    JSONObject visaObj = new JSONObject();
                                    try {
                                        visaObj.put("scenario", finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode());
                                        visaObj.put("targetTrbDifferenceAmount", finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getTargetTrbDifferenceAmount());
                                        visaObj.put("segmentCategory", finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getCurrentCustomerSegment());
                                        visaObj.put("campaignId", finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getCampaignId());
                                        visaObj.put("waveId", finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getWaveId());
                                        // Marks this screen as the place the banner was tapped.
                                        visaObj.put("bannerLocation", "Settings_Nav");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dashboardNavigator.openCopsSegment(visaObj);
                                    // For these eight codes the banner is hidden right after the
                                    // segment screen opens, and refetchOffers is set to true in
                                    // the activity store. For the other codes the banner stays
                                    // visible.
                                    if (finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode() != null && (finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC4") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC5") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC8") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC9") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC4") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC5") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC6") || finalCustomerOffers.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC7"))) {
                                        binding.segmentChangeText.setVisibility(View.GONE);
                                        binding.segmentChangeLink.setVisibility(View.GONE);
                                        binding.segmentBar.setVisibility(View.GONE);
                                        getBaseActivity().getViewBinding().getStore().put("refetchOffers", true);

                                    }
                                }

                            }
                        }
                    });

                }


            } else {
                // Reached when the offers exist but the code is null or not in the list above.
                binding.segmentChangeText.setVisibility(View.GONE);
                binding.segmentChangeLink.setVisibility(View.GONE);
                binding.segmentBar.setVisibility(View.GONE);
            }
        } else {
            binding.segmentChangeText.setVisibility(View.GONE);
            binding.segmentChangeLink.setVisibility(View.GONE);
            binding.segmentBar.setVisibility(View.GONE);
        }

        // Sets the sign-out label, then either asks the view model to fetch card settings, whose
        // response arrives through the settings observer below, or shows only the header marker
        // and the logout row. Any exception inside is printed and swallowed, so the list keeps its
        // previous rows.
        viewModel.contentLoaded.observe(this, s -> {
            try {
                binding.headerView.setHeaderLeftActionText(viewModel.getProfileValue("Txt_Setting_SignOut"));

                if (viewModel.hasAccountTabFour()) {
                    viewModel.fetchSettings();
                } else {
                    items.clear();
                    items.add(1);
                    items.add(viewModel.getLoginResponse());
                    adapter.notifyDataSetChanged();
                    binding.setLoginResponse(viewModel.getLoginResponse());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Every settings response rebuilds the whole list rather than adding to it.
        viewModel.getSettingsResponse().observe(this, response -> {

            populateCardSettings(response);
        });

        // Any error replaces the list with the header marker, the no-product marker and the logout
        // row.
        viewModel.getErrorEvent().observe(this, exception -> {
            showErrorState(exception);
        });
        viewModel.getIsLoading().observe(this, isLoading -> {
            setLoadingState(isLoading);
        });
        // The adapter gets the same items instance that the observers and populateCardSettings
        // refill.
        adapter = new SettingsAdapter(getActivity(), viewModel, items, this);
        binding.settingsList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding inflated here is the one the rest of the class uses; passing false leaves
        // attaching the root to the container to the fragment framework.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        // The fade-in plays each time the view is created, including when returning to this
        // fragment.
        playFadeInAnimation(binding.getRoot());
        return binding.getRoot();
    }


    /**
     * Groups rows by making three passes over the same card list: primary credit cards, then
     * supplementary cards, then a no-product marker that is added only when no such section was
     * added but a debit card exists. For example, cards [supplementary S, primary credit P,
     * primary debit D] give 1, the credit-card title, P, the supplementary title, S, and then the
     * login row. D adds nothing because a section was already added.
     */
    private void populateCardSettings(CMSettingsResponse response) {

        // The response and its card list must be non-null; an empty list skips all three loops and
        // leaves only the header marker and the login row.
        int size = response.getCardDetails().size();
        items.clear();
        // Old recycled row views are dropped, and the adapter is told the list is empty, before
        // the list is refilled.
        binding.settingsList.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();

        // Since section header needs to be added dynamically.
        items.add(1);

        //Loading Primary Card
        for (int index = 0; index < size; index++) {
            if ((response.getCardDetails().get(index).getCardHolderType() != null) && (response.getCardDetails().get(index).getCardHolderType().equals("PRIMARY"))) {
                if ((response.getCardDetails().get(index).getSubCardType().equals("CREDIT"))) {
                    // The section title goes in once, just before the first matching card;
                    // contains compares strings by equality, so later cards skip it.
                    if (!items.contains(viewModel.getProfileValue("Txt_Setting_MyCC")))
                        items.add(viewModel.getProfileValue("Txt_Setting_MyCC"));
                    items.add(response.getCardDetails().get(index));
                    cardSectionAdded = true;
                }
            }
        }

        //loading Supplementary Card
        for (int index = 0; index < size; index++) {

            if ((response.getCardDetails().get(index).getCardHolderType() != null) && (response.getCardDetails().get(index).getCardHolderType().equals("SUPPLEMENTARY"))) {

                // The supplementary title is added once, before the first supplementary card, in
                // the same way.
                if (!items.contains(viewModel.getProfileValue("Txt_Setting_SuppCards")))
                    items.add(viewModel.getProfileValue("Txt_Setting_SuppCards"));
                items.add(response.getCardDetails().get(index));
                cardSectionAdded = true;
            }
        }

        // No Product found for the user.
        for (int index = 0; index < size; index++) {
            // The true marker is added at most once, and only while no credit or supplementary
            // rows have been added; a list with no such cards and no debit card gets no marker.
            if ((response.getCardDetails().get(index).getSubCardType().equals("DEBIT"))){
                if (!cardSectionAdded)
                    items.add(true);
                cardSectionAdded = true;
            }
        }

        // Login response is added last as the logout row.
        items.add(viewModel.getLoginResponse());
        // The adapter is notified once, after every row is in place.
        adapter.notifyDataSetChanged();

        binding.setLoginResponse(viewModel.getLoginResponse());
    }

    /**
     * The exception is not read, so every error shows the same fixed rows.
     */
    private void showErrorState(BaseException exception) {
        items.clear();
        items.add(1);
        items.add(true);
        items.add(viewModel.getLoginResponse());

        adapter.notifyDataSetChanged();

        binding.setLoginResponse(viewModel.getLoginResponse());

    }

    /**
     * The transparent loader covers the screen while the flag is true and is hidden when it turns
     * false.
     */
    private void setLoadingState(Boolean isLoading) {
        if (isLoading)
            loader.showTransparentLoading();
        else
            loader.hideLoading();
    }

    /**
     * Asks the injected factory for a view model on each call and stores it in the field that the
     * rest of the class reads.
     */
    @Override
    protected ProfileSettingsViewModel getViewModel() {
        viewModel = viewModelFactory.create(ProfileSettingsViewModel.class);
        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Clears the navigator's back stack each time the fragment resumes.
     */
    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        dashboardNavigator.clearBackStack();
    }


    /**
     * Sets the activity loading flag, then asks the MFA presenter to send a code under
     * "riskProfile". The success lambda opens the risk profile, and the error and completion
     * handlers both clear the flag. The other two MFA-gated clicks follow the same pattern with
     * their own keys.
     */
    @Override
    public void onInvestmentProfileClick() {
        getBaseActivity().getActivityViewModel().setIsLoading(true);
        mfaPresenter.sendCode(
                "riskProfile",
                () -> {
                    dashboardNavigator.openRiskProfile();
                },
                this::onRiskProfileError,
                this::onRiskProfileComplete);
    }



    @Override
    public void onInvestmentKnowledgeClick() {
        getBaseActivity().getActivityViewModel().setIsLoading(true);

        // The success lambda opens the knowledge screen; loading is cleared by the error and
        // completion handlers.
        mfaPresenter.sendCode(
                "ke",
               () -> {
                    dashboardNavigator.openKeScreen();
                },
                this::onKeError,
                this::onKeComplete);
    }

    @Override
    public void onViewType2Click() {
        dashboardNavigator.viewType2Account();
    }

    @Override
    public void onDigitalSignatureClick() {
        dashboardNavigator.openOverviewWithoutData();
    }

    @Override
    public void onGenMobileTokenClick() {

        // The dialog gets its content with the activity's fragment manager before it is shown; it
        // can be cancelled and is shown with an empty tag.
        OtpGeneratorAlertDialog otpGeneratorAlertDialog = OtpGeneratorAlertDialog.newInstance();
        otpGeneratorAlertDialog.setContentView(getActivity().getSupportFragmentManager(), getContext());
        otpGeneratorAlertDialog.setWindowStyleAnimation(R.style.DialogAnimation);
        otpGeneratorAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        otpGeneratorAlertDialog.setCancelable(true);
        otpGeneratorAlertDialog.show(getActivity().getSupportFragmentManager(), "");

    }

    @Override
    public void onResetPinClick() {
        dashboardNavigator.openResetAtmPin();
    }

    @Override
    public void onRebindType1Click() {
        dashboardNavigator.openSetPasscodeScreen();
    }

    @Override
    public void onEmploymentInfoClick() {
        dashboardNavigator.openMyProfile();
    }

    @Override
    public void onKnowledgeAssessmentClick() {
        getBaseActivity().getActivityViewModel().setIsLoading(true);

        // The success lambda opens the assessment screen; loading is cleared by the matching error
        // and completion handlers.
        mfaPresenter.sendCode(
                "cka",
                () -> {
                    dashboardNavigator.openCka();
                },
                this::onCkaError,
                this::onCkaComplete);
    }

    @Override
    public void onPaymentsPayeesClick() {
        Bundle bundle = new Bundle();
        // The value 1 under MANAGE_FLOWS and the "paymentManagement" key go to the navigator
        // unchanged.
        bundle.putInt("MANAGE_FLOWS", 1);
        dashboardNavigator.showPaymentsSettings(bundle, "paymentManagement");
    }

    @Override
    public void onOpenType3Click() {
        dashboardNavigator.openType3Account();
    }

    @Override
    public void onOpenType2Click() {
        dashboardNavigator.openType2Account();
    }

    /**
     * The error and completion handlers for the three MFA-gated clicks only clear the loading flag
     * set before sendCode; the throwable is not inspected.
     */
    private void onCkaError(Throwable source) throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onCkaComplete() throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onKeError(Throwable source) throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onKeComplete() throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onRiskProfileError(Throwable source) throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    private void onRiskProfileComplete() throws Throwable {
        getBaseActivity().getActivityViewModel().setIsLoading(false);
    }

    @Override
    public void onFingerprintClick() {
        // The enrollment status is computed from the current context at click time and passed to
        // the setup screen.
        dashboardNavigator.openTouchIdSetup(viewModel.getFingerPrintEnrollmentStatus(getContext()));
    }

    @Override
    public void onOverseasUsageClick() {
        dashboardNavigator.navigateToCrda(false);
    }

    @Override
    public void onAppDiagnosticsClick() {
        // Navigation happens inside the callback, so it runs only after the stored value arrives.
        // The error argument is not used.
        viewModel.getDiagnosticLoggingEnabled().subscribe(((enabled, ex) -> {
            // Only 1 counts as enabled: a value of 1 sends true in the bundle, and 0 or any other
            // value sends false.
            boolean isEnabled = enabled == 1;
            Bundle bundle = new Bundle();
            bundle.putBoolean("AppDiagnosticsEnabled", isEnabled);
            dashboardNavigator.openAppDiagnostics(bundle);
        }));
    }

    @Override
    public void onAccountLinkageClick() {
        dashboardNavigator.navigateToCardLinkage();
    }

    @Override
    public void onOffersClick() {
        dashboardNavigator.openInAppOffers();
    }

    @Override
    public void onUpdateRiskProfileClick() {
        dashboardNavigator.openRiskUpdateWidget();
    }

    @Override
    public void onAccountReactivationClick() {
        dashboardNavigator.navigateToAccountReactivation();
    }

    @Override
    public void onManageMobileTokenClick() {

        // The refresh flag is written to the session store before the enrollment status is read
        // and passed to the navigator.
        storageSession.getStore().put("CitiMobileTokenRefresh", "true");
        JSONObject enrollmentStatus = viewModel.getObnezaEnrollmentStatus();
        dashboardNavigator.navigateToManageMobileToken(enrollmentStatus);
    }

    @Override
    public void onAlertsNotificationClick() {

        // When the view model reports Play services unavailable, the click does nothing.
        if (viewModel.isPlayServicesAvailable(getActivity()))
            dashboardNavigator.openManageAlerts(null, false);
    }

    /**
     * The position indexes items directly, so it must point at a card model row; any other entry
     * type there would fail the cast. Cards whose holder type is SUPPLEMENTARY, compared ignoring
     * case, are not opened. Other cards open their settings with the card id and product name as
     * the payload.
     */
    @Override
    public void onCardItemClick(int position) {

        String cardId = ((CMSettingsResponse.SettingsCardModel) items.get(position)).getCardId();
        String productCode = ((CMSettingsResponse.SettingsCardModel) items.get(position)).getProductName();
        if (!((CMSettingsResponse.SettingsCardModel) items.get(position)).getCardHolderType().equalsIgnoreCase("SUPPLEMENTARY")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cloakedAccountNumber", cardId);
                jsonObject.put("cardTitle", productCode);
            } catch (JSONException e) {
                // A failed put is printed and the payload is still sent, possibly without both
                // fields.
                e.printStackTrace();
            }
            dashboardNavigator.openCardSettings(jsonObject, false);
        }
    }

    private void playFadeInAnimation(View view) {
        // Uses the platform's built-in fade-in animation.
        Animation fade = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        view.startAnimation(fade);
    }


    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // The status bar is made translucent first, then colored from the theme's header
        // background attribute.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.headerBGColor1),
                true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Applies the same header-based status bar color as on entry, without the translucent
        // step.
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.headerBGColor1),
                true);
    }


    /**
     * Plays the slide animation, then posts the back-stack pop after the system's long animation
     * time so the slide can show before the screen leaves. The runnable disables navigation, then
     * pops.
     */
    private void handleRightIconClick(View view3) {
        playSlideInAnimation(binding.getRoot());
        int shortAnimationDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
        PopBackRunnable popBackRunnable = new PopBackRunnable(this);
        // The Handler is tied to the looper of the thread running this click handler.
        new Handler().postDelayed(popBackRunnable, (long) shortAnimationDuration);
    }


    private void handleLeftTextClick(View view3) {
        ((BaseActivity) getActivity()).navigateTo("");
    }

    private void playSlideInAnimation(View view) {
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        view.startAnimation(slideIn);
    }

    /**
     * Called from onActivityCreated once the binding exists; it wires the header's right icon and
     * left text to the handlers above.
     */
    public void bindHeaderClicks() {
        binding.headerView.setRightIconOnClickListener(view -> handleRightIconClick(view));
        binding.headerView.setLeftTextOnClickListener(view -> handleLeftTextClick(view));
    }
}
