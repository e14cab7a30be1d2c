/*
 * Shows the screen that follows a card activation and decides where its single create-now button
 * leads. Arguments carry either a validated card response, or an e-statement flag that marks the
 * pre-login flow when the pre-login activation feature rule is on. Each time the view model's
 * content state arrives, the texts are filled in and two flags for the MAS and CVV activation
 * flows are reread from the key value store. The button then checks CVV, MAS, pre-login and
 * finally plain registration, in that order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.databinding.FragmentCardActivatedBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.PreLoginQuaviTroHelper;

import app.logging2.Logger2;

import app.registration.RegistrationRouter;

public class CardActivatedFragment extends BaseBindingFragment<CardActivatedViewModel, FragmentCardActivatedBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    @Inject
    RulesManager loginFlow;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    IKeyValueStore store;

    /**
     * Set in onCreateView before initView and bindListeners use it.
     */
    private FragmentCardActivatedBinding binding;

    private CardActivatedViewModel viewModel;

    private CitiFullScreenLoaderDialog loader;

    private boolean isNewUser = false;

    private String cardNumber = "";
    private ValidateCardResponse cardResponse;
    private boolean showEStatement = false;

    private boolean isPreLoginFlow = false;
    /**
     * Both are read from the store in onScreenLoaded; until content first arrives they stay false.
     */
    private boolean isFromMasActivation;
    private boolean isFromCvvActivation;

    /**
     * The card response key wins when both keys are present. The e-statement key counts only if
     * the isPreloginCCActivationEnabled rule is on, and then it sets the pre-login flow and logs
     * its page link.
     */
    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            isNewUser = args.getBoolean("newuser", false);
            if (args.containsKey("gmob_reg_accDetailsValidate")) {
                cardResponse = (ValidateCardResponse) args.getSerializable("gmob_reg_accDetailsValidate");
                if (cardResponse != null) {
                    cardNumber = cardResponse.getCardNumber();
                }
            } else if (args.containsKey("flashNeedShowEStatement") && RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", loginFlow)) {
                showEStatement = args.getBoolean("flashNeedShowEStatement");
                isPreLoginFlow = true;
                analytics.trackLinkWithData("pre_card_activation_almost_done", null);
            }
        }
        loader = new CitiFullScreenLoaderDialog(getContext());
    }

    /**
     * The pre-login flow skips the card-activated page event, having already logged its own link
     * in initView.
     */
    private void bindListeners() {
        if (!isPreLoginFlow) {
            analytics.trackStateWithData("Card Activated", PreLoginQuaviTroHelper.getInstance().buildPageData(getString(2131952416)));
        }
        this.viewModel.getIsLoading().observe(this, this::showLoadingState);
        this.viewModel.getContentState().observe(this, this::onScreenLoaded);
        binding.createnowButton.setOnClickListener(this::onCreateNowClicked);
    }

    private void showLoadingState(Boolean isLoading) {
        if (isLoading) {
            loader.showLoading();
        } else {
            loader.hideLoading();
        }
    }

    /**
     * Sets the flags the button checks, so taps before the first content update fall through to
     * the pre-login or registration branches.
     */
    private void onScreenLoaded(ObservableMap contentScreen) {
        updateDescriptions(contentScreen);
        initMASCardActivationLog();
        getCVVCardActivationFlowValue();
    }

    /**
     * The CVV and MAS flows both open login through the router; only MAS also logs the button
     * text.
     */
    private void onCreateNowClicked(View v) {

        if (this.isFromCvvActivation) {
            //On CVV Activation flow
            RegistrationRouter.openLoginScreen(navigator);
        } else if (this.isFromMasActivation) {
            //On MAS Activation flow
            RegistrationRouter.openLoginScreen(navigator);
            analytics.trackStateWithData("Action_cardActivation", PreLoginQuaviTroHelper.getInstance().buildActionData((binding.createnowButton.getText())));
        } else if (isPreLoginFlow) {
            // Pre-login card activation flow
            navigator.popBackStack();
            // Stores "Y" under isCalledByPreCardActive in the view model's settings store, then
            // opens the create-user sheet with flashFromLogin off and the e-statement choice.
            getViewModel().getSettings().getStore().put("isCalledByPreCardActive", "Y");
            Bundle bundle = new Bundle();
            bundle.putBoolean("flashFromLogin", false);
            bundle.putBoolean("flashNeedShowEStatement", showEStatement);
            navigator.showCreateUserSheet(bundle);
            analytics.trackScreen("pre_card_activation_almost_done_action");
        } else {
            navigator.openUserRegistration(isNewUser, cardResponse);
        }

    }

    /**
     * Builds the pre-login variant; initView honours this flag only when the feature rule is
     * enabled.
     */
    public static CardActivatedFragment newInstance(boolean showEStatement) {
        CardActivatedFragment fragment = new CardActivatedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flashNeedShowEStatement", showEStatement);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isAddSkipFlow is stored under "newuser" and becomes isNewUser in initView.
     */
    public static CardActivatedFragment newInstance(boolean isAddSkipFlow, ValidateCardResponse validateCardResponse) {
        CardActivatedFragment fragment = new CardActivatedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("newuser", isAddSkipFlow);
        bundle.putSerializable("gmob_reg_accDetailsValidate", validateCardResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All three texts come from the Cardactivation_700 section; with null content each is set to
     * an empty string.
     */
    private void updateDescriptions(ObservableMap<String, ObservableMap<String, String>> content) {
        String description1 = "", description2 = "", createButton = "";
        if (content != null) {
            description1 = content.get("Cardactivation_700").get("Txt_Cardactivation_700_Desc11");
        }
        binding.desc1.setText(description1);
        if (content != null) {
            description2 = content.get("Cardactivation_700").get("Txt_Cardactivation_700_Desc22");
        }
        binding.desc2.setText(description2);
        if (content != null) {
            createButton = content.get("Cardactivation_700").get("Btn_Cardactivation_700_createNow");
        }
        binding.createnowButton.setText(createButton);

    }

    /**
     * The flag is true only when the stored value is exactly "true", and a missing value defaults
     * to "false". blockingGet waits for the store on the calling thread. Any failure reading the
     * title is logged, and the event is still sent with an empty title.
     */
    private void initMASCardActivationLog() {
        this.isFromMasActivation = this.store.retrieveString("isFromMASCardActivation", "false").blockingGet().equals("true");
        if (this.isFromMasActivation) {
            String screenTitle = "";
            try {
                screenTitle = this.viewModel.content.get("CardActivation_200").get("Txt_Cardactivation_Title");
            } catch (Exception e) {
                Logger2.error("Exception: Screen title is null or empty");
            }
            analytics.trackLinkWithData("State_cardActivation", PreLoginQuaviTroHelper.getInstance().buildStateData(screenTitle));
        }

    }

    /**
     * Same rule as the MAS flag, applied to the isFromAddCvvCardActivation key.
     */
    private void getCVVCardActivationFlowValue() {
        this.isFromCvvActivation = this.store.retrieveString("isFromAddCvvCardActivation", "false").blockingGet().equals("true");
    }

    /**
     * Re-resolves the view model on every call and refreshes the viewModel field.
     */
    @Override
    protected CardActivatedViewModel getViewModel() {
        viewModel = P.a(this, viewModelFactory).get(CardActivatedViewModel.class);
        return viewModel;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindListeners();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558844, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    /**
     * Same status bar handling as the activate screen: light on enter, translucent and dark on
     * exit.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        setLightStatusBar(getResources().getColor(2131100036));
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114));
    }
}
